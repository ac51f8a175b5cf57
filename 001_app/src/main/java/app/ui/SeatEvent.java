package app.ui;

public class SeatEvent extends BaseException
{
	public PlayerSeat seat;

	/** The change (1 reserved, 2 released, 3 reservation time noted, 4 time cleared) and its seat's number. */
	public int type;
	public int seatNumber;
	
	/**
	 * type and seatNumber stay 0 with this constructor.
	 */
	public SeatEvent( PlayerSeat seat )
	{
		this.seat = seat;
	}

	/**
	 * seat stays null with this constructor.
	 */
	public SeatEvent( int type, int seatNumber )
	{
		this.type = type;
		this.seatNumber = seatNumber;
	}

	public PlayerSeat getSeat()
	{
		return seat;
	}
}
