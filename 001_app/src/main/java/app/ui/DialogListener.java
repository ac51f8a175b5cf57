package app.ui;

/** Listener for DialogResult */
public interface DialogListener
{
	public void onResult( DialogResult result , Dialog2 dialog) ;
}
