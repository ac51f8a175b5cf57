/*
 * Fixed set of three note load states; the private constructor prevents any other instances.
 */
package app.ui;

public class NoteStatus extends NamedEnum {

	public static final NoteStatus LOADING = new NoteStatus("LOADING");
	public static final NoteStatus UNKNOWN = new NoteStatus("UNKNOWN");
	public static final NoteStatus CURRENT = new NoteStatus("CURRENT");

	private NoteStatus(String name) {
		super(name);
	}
}
