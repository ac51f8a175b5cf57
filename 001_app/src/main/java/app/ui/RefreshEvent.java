/*
 * An ActionEvent carrying an AccountField mode; isRefresh tells whether that mode is REFRESH.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class RefreshEvent extends ActionEvent {
	private final AccountField mode;

	public RefreshEvent(Component source, AccountField param) {
		super(source, ActionEvent.ACTION_FIRST, null);
		mode = param;
	}

	public boolean isRefresh() {
		return mode == AccountField.REFRESH;
	}
}
