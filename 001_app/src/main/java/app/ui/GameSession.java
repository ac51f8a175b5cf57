/*
 * Lifecycle contract for a game session: begin, pause, resume, reset, finish and close can each
 * fail with SessionEngine.SessionException, and createState produces the engine's State object.
 */
package app.ui;

public abstract class GameSession {
   public abstract void begin() throws SessionEngine.SessionException;

   public abstract void finish() throws SessionEngine.SessionException;

   public abstract void pause() throws SessionEngine.SessionException;

   public abstract void resume() throws SessionEngine.SessionException;

   public abstract void reset() throws SessionEngine.SessionException;

   public abstract void close() throws SessionEngine.SessionException;

   public abstract SessionEngine.State createState();
}
