package app.ui;

/**
 * Provides a data source for retrieving SerializableMessage items.
 */
public interface ItemSource {
    /**
     * The capacity is reported separately from the current item count.
     */
    SerializableMessage getItem(int row);

    int getItemCount();

    int getCapacity();
}
