/*
 * Holds a labelled slot entry with an optional note, a storage mode and a status; only the status
 * and label can change after construction, and equality compares slot, mode, label and status but
 * not the note or the defaulted flag.
 */
package app.ui;

public class Envelope {
	private String label;
	private NoteStatus status;
	private int slot;
	private StorageMode mode;
	private String note;
	private boolean defaulted;
	
	/**
	 * The no-argument form yields slot 2, an empty label, no note and defaulted true, which
	 * isDefaulted reports.
	 */
	public Envelope(){
		slot = 2;
		label = "";
		mode = StorageMode.CURRENT;
		status = NoteStatus.CURRENT;
		defaulted = true;
	}

	public Envelope(int slot, String label) {
		this.slot = slot;
		this.label = label;
		mode = StorageMode.CURRENT;
		status = NoteStatus.CURRENT;
		defaulted = false;
		note = null;
	}
	
	public Envelope(int slot, String label, String note) {
		this.slot = slot;
		this.label = label;
		mode = StorageMode.CURRENT;
		status = NoteStatus.CURRENT;
		defaulted = false;
		this.note = note;
	}
	
	public boolean isDefaulted() {
		return defaulted;
	}
	
	public boolean equals(Object object) {
		if (!(object instanceof Envelope)) {
			return false;
		}
		Envelope that = (Envelope)object;
		return this.slot == that.slot && this.mode == that.mode && this.label.equals(that.label) && this.status == that.status;
	}

	public String getLabel() {
		return label;
	}

	public int getSlot() {
		return slot;
	}

	public NoteStatus getStatus() {
		return status;
	}

	public String getNote() {
		return note;
	}

	public void setStatus(NoteStatus status) {
		this.status = status;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}	
}
