/*
 * Observer that keeps a game frame in step with a connection status. Each update refreshes the
 * frame title, forwards the event to the content view, and on status 1 or 3 shows the frame unless
 * the options mark it hidden.
 */
package app.ui;

import java.util.Observable;
import java.util.Observer;

public class FrameNotifier implements Observer {
	public final GameFrame target;
	public final FrameLauncherTask owner;

	public FrameNotifier(FrameLauncherTask enclosing, GameFrame target) {
		this.owner = enclosing;
		this.target = target;
	}

	public void update(Observable o, Object arg) {
		// This assumes registration only on a ConnectionStatusObservable, because any other
		// Observable throws ClassCastException here.
		ConnectionStatusObservable g = (ConnectionStatusObservable) o;
		target.setFormattedTitle(owner.game.getName(), owner.game.getId(), g.getStatus());
		target.getContentView().update(o, arg);

		if ((g.getStatus() == 1) || (g.getStatus() == 3)) {
			FrameLauncher.log.debug("Got notification signal " + g + " for " + owner.game); //$NON-NLS-1$ //$NON-NLS-2$
			if (!owner.options.isHidden()) {
				FrameLauncher.log.debug("Will show frame for " + owner.game); //$NON-NLS-1$
				if (!target.isVisible()) {
					target.setVisible(true);
				}
			}
		}
	}
}
