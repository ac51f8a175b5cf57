package app.ui;

/**
 * Provides a data source for retrieving ServerMessage items.
 */
public interface ItemSource {
    ServerMessage getItem(int row);

    int getItemCount();

    int getCapacity();
}
