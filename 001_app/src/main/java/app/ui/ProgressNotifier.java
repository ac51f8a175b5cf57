/*
 * Lazily created singleton that passes Progress values to its Observers from its own daemon
 * thread. publish stores the value and wakes the thread. Of the values set before the thread runs,
 * only the latest gets delivered.
 */
package app.ui;

import java.util.Observable;

public class ProgressNotifier extends Observable implements Runnable
{
    private static ProgressNotifier instance = null;
    
	public static synchronized ProgressNotifier getInstance()
	{
       if( instance == null ) {
            instance = new ProgressNotifier() ;
        }

        return instance ;
    }

    public synchronized static void reset() {
        if ( instance != null) {
            // Only the reference is dropped; the old thread keeps waiting, and a later getInstance
            // starts another.
            instance = null;
        }
    }

    private Progress pending = null;

	private ProgressNotifier()
	{
		Thread t = new Thread( this, "Progress Notifier" );
		t.setDaemon( true );
		t.start();
	}
	
	private void notifyProgress( Progress p )
	{
		setChanged();
		notifyObservers( p );
	}

	public void publish( Progress p )
	{
		synchronized( this )
		{
			pending = p;
			notify();
		}
	}

	public void run()
	{
		synchronized( this )
		{
			while( ! Thread.interrupted() )
			{
				if( pending != null )
					notifyProgress( pending );
					
				try { wait(); }
				catch( InterruptedException e ) { break; }
			}
		}
	}
}
