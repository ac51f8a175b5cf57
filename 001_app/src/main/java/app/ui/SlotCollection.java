/*
 * Holds up to ten seat entries indexed by seat number, where a null slot means the seat is empty.
 */
package app.ui;

public class SlotCollection {
    private final SeatInfo4[] slots = new SeatInfo4[10];


    /**
     * force clears every slot first. Otherwise slots missing from infos keep their old entries. A
     * null infos leaves the slots empty when forced and unchanged when not. Each seatNo must be
     * between 0 and 9.
     */
    public void update(SeatInfo4[] infos, boolean force) {
        if (force) {
            clearAll();
        }
        if (infos == null)
            return;
        for (int i = 0; i < infos.length; i++) {
            if (infos[i] != null) {
                slots[infos[i].seatNo] = infos[i];
            }
        }

    }

    private void clearAll() {
        for (int i = 0; i < slots.length; i++)
            slots[i] = null;
    }

    /** Keeps the seat's player; a seat without one is free. */
    public void put(int index, SeatInfo4 info) {
        // info must not be null; index must be between 0 and 9.
        slots[index] = info.hand == null ? null : info;
    }

    public SeatInfo4 getSlot(int index) {
        return slots[index];
    }

    public boolean hasSlot(int index) {
        return slots[index] != null;
    }

   public int size() {
       return slots.length;
   }
}
