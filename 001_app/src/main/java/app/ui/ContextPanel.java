/*
 * An exception that carries a table filter context and exposes its payload as the selected table
 * options.
 */
package app.ui;

@SuppressWarnings("serial")
public class ContextPanel extends BaseException {
	private TableFilter2 context;

	public ContextPanel() {
		super();
	}

	public TableFilter2 getContext() {
		return context;
	}

	public void setContext(TableFilter2 context) {
		this.context = context;
	}

	public TableOptions getSelectedItem() {
		return (TableOptions) getPayload();
	}
}
