/*
 * Supplies a raw, untyped list of items to callers.
 */
package app.ui;

import java.util.List;

public interface ListSource {
	public abstract List getItems();
}
