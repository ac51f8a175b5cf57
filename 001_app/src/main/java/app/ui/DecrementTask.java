package app.ui;

public class DecrementTask implements Runnable
{
  public final LobbyTimerTask source;
  
  public DecrementTask( LobbyTimerTask task )
  {
    this.source = task;
  }
  
  // Takes the countdown out, lowers it by one and registers it again.
  public void run()
  {
    Lobby.getModel(this.source.lobby).getTimers().remove(this.source.countdown);
    // No lower bound here: a countdown at 0 becomes -1 on the next run.
    this.source.countdown.setRemaining(this.source.countdown.getRemaining() - 1);
    Lobby.getModel(this.source.lobby).getTimerQueue().add(this.source.countdown);
  }
}
