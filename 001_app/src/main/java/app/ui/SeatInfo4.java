/*
 * Serializable record of one seat's state: number, status code, player, wallet, position and
 * flags. Status codes -1 to 3 have readable names, and toString adds player details only for seats
 * that are neither available nor disabled.
 */
package app.ui;

import java.io.Serializable;

public class SeatInfo4 implements Serializable {
    public int seatNo;
    public int status;
    public PlayerIdentity hand;
    public Amount2 wallet;
    public SeatPosition kind;
    public boolean connected;
    public boolean sittingOut;
    public boolean autoFold;
    public int delay;

    /**
     * A bare seat: no player, zero wallet, EMPTY position, all flags false and delay 0.
     */
    public SeatInfo4(int seatNo, int status) {
        this(seatNo, status, null, Amount2.ZERO, SeatPosition.EMPTY, false, false, false, 0);
    }

    public SeatInfo4(int seatNo, int status, PlayerIdentity playerIdentity, Amount2 money2, SeatPosition seatPosition, boolean connected, boolean sittingOut, boolean autoFold, int delay) {
        this.seatNo = seatNo;
        this.status = status;
        this.hand = playerIdentity;
        this.wallet = money2;
        this.kind = seatPosition;
        this.connected = connected;
        this.sittingOut = sittingOut;
        this.autoFold = autoFold;
        this.delay = delay;
    }

    /**
     * Any status outside -1 to 3 is shown as ??.
     */
    public String getStatusName() {
        String str;
        switch (this.status) {
            case -1:
                str = "disabled";
                break;
            case 0:
                str = "available";
                break;
            case 1:
                str = "reserved";
                break;
            case 2:
                str = "occupied";
                break;
            case 3:
                str = "leaving";
                break;
            default:
                str = "??";
                break;
        }
        return str;
    }

    /**
     * For example, seat 3 with status 0 prints [seatNo:3 status:available]. Other statuses also
     * append the player's text when present, the wallet, and y/n flags for connection and sitting
     * out.
     */
    public String toString() {
        String str = "[seatNo:" + this.seatNo + " status:" + getStatusName();
        if (this.status != 0 && this.status != -1) {
            if (this.hand != null) {
                str = str + this.hand.toString();
            }
            str = str + " wallet:" + this.wallet + " conn:" + (this.connected ? "y" : "n") + " sitOut:" + (this.sittingOut ? "y" : "n");
        }
        return str + "]";
    }
}
