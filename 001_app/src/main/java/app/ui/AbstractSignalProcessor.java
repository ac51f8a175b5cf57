/*
 * Queues incoming cell values and transport signals and drains them on the Swing event thread.
 * Signals go to a state switch, and other messages go to the subclass's handleMessage. enqueue
 * puts each item on the message queue and posts processMessages through invokeLater.
 * processMessages stops early while the stop flag is set, and reschedules itself if items remain.
 * pauseProcessing and resumeProcessing toggle that shared flag.
 */
package app.ui;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractSignalProcessor implements ColumnSource {

	private static final Log log = LogFactory.getLog(AbstractSignalProcessor.class);
	private final ValueHolder connection;
	private final ConnectionStatusObservable signalQueue;
	private final BlockingMessageQueue messageQueue;
	private final int clientId;
	private final MutableBoolean stopFlag = new MutableBoolean(false);
	private final ServerLink cache;
	/**
	 * Set by shutdown; afterwards processMessages discards ordinary messages but still handles
	 * queued signal events.
	 */
	private volatile boolean stopped;
	private volatile boolean available;

	public AbstractSignalProcessor(int clientId) {
		this.signalQueue = new ConnectionStatusObservable();
		this.clientId = clientId;
		this.messageQueue = new BlockingMessageQueue();
		this.connection = new ValueHolder(clientId);
		this.cache = new ServerLink(clientId);
	}

	public AbstractSignalProcessor(ValueHolder connection) {
		this.signalQueue = new ConnectionStatusObservable();
		this.connection = connection;
		this.clientId = connection.getValue();
		this.messageQueue = new BlockingMessageQueue();
		this.cache = new ServerLink(clientId);
	}

	/**
	 * Marks this processor stopped and hands a TargetAddress for its clientId to the registry's
	 * transport.
	 */
	public void shutdown() {
		stopped = true;
		TransportRegistry.getTransport().addItem(new TargetAddress(clientId));
	}

	/**
	 * Receives state messages; does nothing.
	 */
	public static void logState(String message) {
	}

	public boolean isStopRequested() {
		return stopFlag.getValue();
	}

	public final ConnectionStatusObservable getSignalQueue() {
		return signalQueue;
	}

	public BlockingMessageQueue getMessageQueue() {
		return messageQueue;
	}

	/**
	 * Returns the clientId, which also appears in the state strings built by handleTransportState.
	 */
	public final int getColumnCount() {
		return clientId;
	}

	public final ValueHolder getConnection() {
		return connection;
	}

	public ServerLink getCache() {
		return cache;
	}

	public void setCellValue(SerializableMessage value, String toolTipText) {
		enqueue(value);
	}

	public void onEvent(final int signal, final String minLabel, final String maxLabel, final MacAddress validator) {
		enqueue(new SignalEvent(signal));
	}

	public void scheduleRun() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				processMessages();
			}
		});
	}

	public boolean isAvailable() {
		return available;
	}

	public void postSignal(final int signal) {
		getSignalQueue().setStatus(signal);
	}

	public void processMessages() {
		if (getMessageQueue().isEmpty()) {
			return;
		}
		try {
			while (!getMessageQueue().isEmpty() && !isStopRequested()) {
				Object message = null;
				try {
					message = getMessageQueue().take();
				} catch (InterruptedException ie) {
					return;
				}
				// Each message has its own try, so one failing handler is logged and the loop
				// continues with the next message.
				try {
					if (message instanceof SignalEvent) {
						handleTransportState(((SignalEvent) message).value);
					} else {
						if (!stopped) {
							handleMessage((SerializableMessage) message);
						}
					}
				} catch (Exception e) {
					log.error("Uncaught Exception while processing " + message, e);
				}
			}
		} finally {
			// Also runs after an interrupted take; another pass is posted only if items remain and
			// no pause is requested.
			if (!getMessageQueue().isEmpty() && !isStopRequested()) {
				scheduleRun();
			}
		}
	}

	public abstract boolean handleMessage(SerializableMessage value);

	/**
	 * onStateChanged runs first for every state, including unrecognised ones. For example, state 2
	 * sets available to true and posts status 4, while states 4 and 5 both post status 1.
	 */
	public void handleTransportState(int state) {
		onStateChanged(state);
		switch (state) {
			case 1: {
				logState("OPENED " + getColumnCount());
				available = false;
				postSignal(5);
				break;
			}
			case 2: {
				logState("AVAILABLE " + getColumnCount());
				available = true;
				postSignal(4);
				break;
			}
			case 3: {
				logState("UNAVAILABLE " + getColumnCount());
				available = false;
				postSignal(3);
				break;
			}
			case 4: {
				logState("CLOSED " + getColumnCount());
				available = false;
				postSignal(1);
				break;
			}
			case 5: {
				logState("DESTROYED " + getColumnCount());
				available = false;
				postSignal(1);
				break;
			}
			default: {
				log.error("Signal (from transport) not recognized: " + state);
				break;
			}
		}
	}

	/**
	 * If put is interrupted the message is not queued, but a processing pass is still scheduled.
	 */
	private void enqueue(Object message) {
		try {
			getMessageQueue().put(message);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		scheduleRun();
	}

	public abstract void onStateChanged(int state);

	/**
	 * Returns the previous flag value; the current drain loop ends after its current message and
	 * does not reschedule.
	 */
	public boolean pauseProcessing() {
		return stopFlag.getAndSet(true);
	}

	/**
	 * Returns the previous flag value after clearing it; a drain pass has already been posted for
	 * any waiting items.
	 */
	public boolean resumeProcessing() {
		scheduleRun();
		return stopFlag.getAndSet(false);
	}

	/**
	 * Queued marker carrying a transport signal.
	 */
	private static final class SignalEvent {
		/**
		 * Transport state passed to handleTransportState when this marker is taken from the queue.
		 */
		public final int value;

		SignalEvent(int value) {
			this.value = value;
		}

		public String toString() {
			return "SignalEvent[signal=" + value + "]";
		}
	}
}
