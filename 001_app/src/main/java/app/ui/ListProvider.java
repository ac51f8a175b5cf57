/*
 * Single-method interface for anything that can supply a List of items.
 */
package app.ui;

import java.util.List;

public interface ListProvider {
    List getItems();
}
