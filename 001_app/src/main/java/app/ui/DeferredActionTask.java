/*
 * Runnable that resubmits the request held by a Lobby$12 task: it puts the request back on the
 * session queue, raises its attempt count by one and hands it to the session scheduler.
 */
package app.ui;

public class DeferredActionTask implements Runnable {
   public final Lobby$12 sourceTask;

   public DeferredActionTask(Lobby$12 sourceTask) {
      this.sourceTask = sourceTask;
   }

   public void run() {
      Lobby.getSession(this.sourceTask.outer).getQueue().add(this.sourceTask.request);
      this.sourceTask.request.setAttempts(this.sourceTask.request.getAttempts() + 1);
      Lobby.getSession(this.sourceTask.outer).getScheduler().add(this.sourceTask.request);
   }
}
