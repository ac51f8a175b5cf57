/*
 * Shared singleton supplying table layout slots: the left, right and center lists come from the
 * ComboBoxOptions lobby, game and variant option lists, with the center list fixed to
 * GameType2.TWO.
 */
package app.ui;

public class GameDataProvider implements TableLayoutProvider {

	private GameType2 variant = GameType2.TWO;
	private static GameDataProvider INSTANCE = new GameDataProvider();

	public LabeledItem[] getLeftSlots() {
		return ComboBoxOptions.getLobbyOptions();
	}

	public LabeledItem[] getRightSlots() {
		return ComboBoxOptions.getGameOptions();
	}

	public LabeledItem[] getCenterSlots() {
		return ComboBoxOptions.getOptionsFor(variant, null);
	}


	/**
	 * The feature argument is ignored; the lookup uses the ident alone.
	 */
	public LabeledItem findSlot(Ident ident, Feature feature) {
		return ComboBoxOptions.findOption(ident);
	}

	public static TableLayoutProvider getInstance() {
		return INSTANCE;
	}
}
