/*
 * Mutable holder of one table's id, name, seats, two name arrays and connection info, filled
 * through its setters from the table-details reply.
 */
package app.ui;

/**
 * Details of one table as the table-details reply carries them.
 */
public class TableDetails
{
    private int id;
    private String name;
    private SeatInfo4[] seats;
    private String[] firstNames;
    private String[] secondNames;
    private ConnectionInfo connectionInfo;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the same array instance given to setSeats, so a change made through either reference
     * is seen through both.
     */
    public SeatInfo4[] getSeats()
    {
        return seats;
    }

    public void setSeats(SeatInfo4[] seats)
    {
        this.seats = seats;
    }

    public String[] getFirstNames()
    {
        return firstNames;
    }

    public void setFirstNames(String[] firstNames)
    {
        this.firstNames = firstNames;
    }

    public String[] getSecondNames()
    {
        return secondNames;
    }

    public void setSecondNames(String[] secondNames)
    {
        this.secondNames = secondNames;
    }

    public ConnectionInfo getConnectionInfo()
    {
        return connectionInfo;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }
}
