/*
 * Callback that receives a dialog's result along with the dialog itself.
 */
package app.ui;

import java.awt.Dialog;

/** Listener for DialogResult */
public interface DialogListener
{
	public void onResult( DialogResult result , Dialog dialog) ;
}
