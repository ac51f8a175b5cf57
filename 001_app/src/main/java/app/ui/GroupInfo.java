/*
 * A static table of group descriptors, each holding a size, a localized label and an optional
 * boolean mask, indexed by position in GROUPS. Slot 0 is null, so lookups must use 1 to 14 or
 * check for null.
 */
package app.ui;

public class GroupInfo {
	public final static GroupInfo[] GROUPS = new GroupInfo[15];

	static {
		GROUPS[0] = null;
		GROUPS[1] = new GroupInfo(1, GameListMessages.getMessage("GroupInfo.0"), null); //$NON-NLS-1$
		GROUPS[2] = new GroupInfo(2, GameListMessages.getMessage("GroupInfo.1"), null); //$NON-NLS-1$
		// Index and size part ways from here on: entries 2 and 3 both have size 2, 4 and 5 size 4,
		// and 6 and 7 size 6. From 8 on, the size equals the index again.
		GROUPS[3] = new GroupInfo(2, GameListMessages.getMessage("GroupInfo.2"), null); //$NON-NLS-1$
		GROUPS[4] = new GroupInfo(4, GameListMessages.getMessage("GroupInfo.3"), null); //$NON-NLS-1$
		GROUPS[5] = new GroupInfo(4, GameListMessages.getMessage("GroupInfo.4"), null); //$NON-NLS-1$
		GROUPS[6] = new GroupInfo(6, GameListMessages.getMessage("GroupInfo.5"), null); //$NON-NLS-1$
		GROUPS[7] = new GroupInfo(6, GameListMessages.getMessage("GroupInfo.6"), null); //$NON-NLS-1$
		GROUPS[8] = new GroupInfo(8, GameListMessages.getMessage("GroupInfo.7"), null); //$NON-NLS-1$
		GROUPS[9] = new GroupInfo(9, GameListMessages.getMessage("GroupInfo.8"), null); //$NON-NLS-1$
		GROUPS[10] = new GroupInfo(10, GameListMessages.getMessage("GroupInfo.9"), null); //$NON-NLS-1$
		GROUPS[11] = new GroupInfo(11, GameListMessages.getMessage("GroupInfo.10"), null); //$NON-NLS-1$
		GROUPS[12] = new GroupInfo(12, GameListMessages.getMessage("GroupInfo.11"), null); //$NON-NLS-1$
		GROUPS[13] = new GroupInfo(13, GameListMessages.getMessage("GroupInfo.12"), null); //$NON-NLS-1$
		// This is the only entry with a mask, and that mask holds eight values. Every other
		// entry's mask is null.
		GROUPS[14] = new GroupInfo(14, GameListMessages.getMessage("GroupInfo.13"), new boolean[] { true, true, //$NON-NLS-1$
		false, true, true, true, false, false });
	}

	private final int size;
	private final boolean[] mask;
	private final String label;

	public GroupInfo(int size, String label, boolean[] mask) {
		this.size = size;
		this.label = label;
		this.mask = mask;
	}

	public int getSize() {
		return size;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it changes the shared GROUPS entry
	 * for everyone.
	 */
	public boolean[] getMask() {
		return mask;
	}
}
