package app.ui;

public interface ClientEvent extends BaseListener
{
}
