package app.ui;

public interface DataSource
{
    public Packet getPacket();
}
