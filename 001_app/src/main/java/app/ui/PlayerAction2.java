/*
 * Holds a player option id, an action id and a module; read fills them from a stream and write
 * sends them back in the same order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerAction2 {
	private int optionId;
	private int actionId;
	private SerializableMessage2 mod;

	@Override
	public boolean equals(Object o) {
		if (o instanceof PlayerAction2) {
			PlayerAction2 other = (PlayerAction2) o;
			// Calls mod.equals, so mod is expected to have been set by read first.
			return (optionId == other.optionId) && (actionId == other.actionId) && mod.equals(other.mod);
		}
		return false;
	}

	public SerializableMessage2 getMod() {
		return mod;
	}

	public int getActionId() {
		return actionId;
	}

	public int getOptionId() {
		return optionId;
	}

	public void read(DataInputStream payload) throws IOException {
		// Each id is read as an unsigned byte, so it lies between 0 and 255, and write keeps only
		// its low eight bits.
		optionId = payload.readUnsignedByte();
		actionId = payload.readUnsignedByte();
		mod = ModuleFactory.readModule(payload);
	}

	@Override
	public String toString() {
		String option = HandText.actionTag(optionId);
		String action = HandText.actionName(actionId);
		return "[playerOptionId=" + option + ",playerActionId=" + action + ",mod=" + mod + "]";
	}

	public void write(DataOutputStream data) throws IOException {
		data.writeByte(optionId);
		data.writeByte(actionId);
		mod.writeTo(data);
	}
}
