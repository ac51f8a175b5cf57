package app.ui;

public class SeatEvent extends BaseException
{
	public PlayerSeat seat;
	
	public SeatEvent( PlayerSeat seat )
	{
		this.seat = seat;
	}
}
