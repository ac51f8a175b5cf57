package util.transport.client;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import app.ui.AbstractDataStore;
import app.ui.AbstractValueHolder;
import app.ui.ChannelMux;
import app.ui.ColumnSource;
import app.ui.Connection;
import app.ui.ExpiryTask;
import app.ui.GameView;
import app.ui.IntMap;
import app.ui.ItemSource;
import app.ui.PacketCodec;
import app.ui.ProtocolException;
import app.ui.ProtocolRegistry;
import app.ui.Reply;
import app.ui.ServerAddress;
import app.ui.TargetAddress;
import app.ui.Timeframe;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents the client-side of the transport layer.
 *
 */
public class ClientTransport extends AbstractDataStore implements GameView {	

	private final static Log log = LogFactory.getLog(ClientTransport.class);

	/**
	 * One Timeframe is shared by every Connection that process creates, and getState returns it.
	 */
	private final Timeframe senderPool;

	// -1 unconfigured, 0 stopped, 1 running
	private int state;

	// contains ServerAddress -> ChannelMux mappings
	private Map targets;

	// contains Integer -> ChannelMux mappings
	private IntMap targetTable;

	// contains AbstractValueHolder (Listener) -> Message2 mappings
	private Map channelByListener;

	// reaper working on the target map
	private ExpiryTask reaper;

	// configuration parameters
	private int establishTimeout;

	private int beatTimeout;

	private int reaperInterval;

	private int reaperMaxAge;

	private int reconnectMax;

	private int reconnectDelay;

	private int reconnectRandom;

	private int reconnectIncrement;

	/**
	 * Starts unconfigured, so start() throws until load has been called.
	 */
	public ClientTransport() {
		setUnconfigured();
		// This map is also handed to the reaper in start(), so it is wrapped for access from other
		// threads.
		targets = Collections.synchronizedMap(new HashMap());
		targetTable = new IntMap();
		channelByListener = Collections.synchronizedMap(new HashMap());
		senderPool = new Timeframe();
	}

	public ChannelMux findRecord(TargetAddress message) throws ProtocolException {
		// Targets are looked up by the message index, the same key that insert and addItem use.
		ChannelMux mux = (ChannelMux) targetTable.get(message.getIndex());
		if (mux == null) {
			throw new ProtocolException("no such target: targetId=" + message.getIndex());
		}
		return mux;
	}

	public void insert(ChannelMux channelMux, int targetId) throws ProtocolException {
		targetTable.put(targetId, channelMux);
	}

	public void remove(ChannelMux channelMux, int targetId) {
		targetTable.remove(targetId);
	}

	public void dispatch(TargetAddress message, AbstractValueHolder listener) {
		channelByListener.put(listener, message);
	}

	/**
	 * Sends the reply to a request the server sent (dispatch recorded its target), with the request's message id.
	 */
	public void reply(AbstractValueHolder request, Reply reply) throws ProtocolException {
		// Removed rather than read, so each recorded request can be answered only once. A second
		// reply throws.
		TargetAddress target = (TargetAddress) channelByListener.remove(request);
		if (target == null) {
			throw new ProtocolException("no such request: " + request);
		}
		findRecord(target).sendBytes(PacketCodec.marshalReply(reply, target.getIndex(), request.getValue()));
	}

	public ColumnSource find(int targetId) throws ProtocolException {
		// Always throws, whatever targetId is given.
		throw new ProtocolException("no such target, targetId=" + targetId);
	}

	/**
	 * Configure a client transport parameters.
	 * 
	 * @param config
	 *            the configuration properties for the transport segment
	 */
	public synchronized void load(Properties config) {
		// All fields are assigned before the state check, so a call while running still overwrites
		// them before throwing.
		establishTimeout = getIntProperty(config, "transport.establish.timeout");
		beatTimeout = getIntProperty(config, "transport.beat.timeout");
		reaperInterval = getIntProperty(config, "transport.reaper.interval");
		reaperMaxAge = getIntProperty(config, "transport.reaper.maxage");

		reconnectMax = getIntProperty(config, "transport.reconnect.max");
		reconnectDelay = getIntProperty(config, "transport.reconnect.delay");
		reconnectRandom = getIntProperty(config, "transport.reconnect.random");
		reconnectIncrement = getIntProperty(config, "transport.reconnect.increment");

		// getSize returns the state code, and 1 means running.
		if (getSize() == 1) {
			throw new IllegalStateException("ClientTransport: error configuring, illegal state (RUNNING), expected STOPPED or UNCONFIGURED");
		} else {
			setStopped();
		}
	}

	/**
	 * Opens a request to the server at serverAddress. If no channel mux exists for
	 * that server yet, one is created; a terminating or terminated mux gets a new
	 * connection.
	 * @param serverAddress server address
	 * @param columnSource request content
	 * @param targetId value passed on to the channel mux
	 */
	public void process(ServerAddress serverAddress, ColumnSource columnSource, long targetId) throws ProtocolException {
		boolean modifyMap = false;
		ChannelMux channelMux = null;
		// Lookup, creation, connection and registration happen under one lock, so concurrent calls
		// for the same server share a single mux.
		synchronized (this) {
			channelMux = (ChannelMux) targets.get(serverAddress);
			if (channelMux == null) {
				// connection to server is not yet initiated - initiate it
				modifyMap = true;
				channelMux = new ChannelMux(this, null);
			}

			// check if channel is terminating (4) or terminated (5)
			int channelState = channelMux.getStateCode();
			if (channelState == 4 || channelState == 5) {
				// create a new connection for the mux
				Connection c = new Connection(serverAddress, channelMux, establishTimeout, beatTimeout, reconnectMax, reconnectDelay,
							reconnectRandom, reconnectIncrement, senderPool);
				channelMux.setState(c);
				// The receiver is started while the lock is still held, before the mux is put in
				// the map.
				c.runReceiver();
			}

			// register a newly created mux
			if (modifyMap) {				
				targets.put(serverAddress, channelMux);
			}
		}

		// Column registration and open run outside the lock, so they do not block process calls
		// for other servers.
		ProtocolRegistry registry = ProtocolRegistry.getInstance();
		ItemSource[] columns = columnSource.getColumns();
		for (int i = 0; i < columns.length; i++) {
			registry.register(columns[i]);
		}

		channelMux.open(columnSource, targetId);
	}

	public synchronized void addItem(TargetAddress message) {
		// The target is removed from the table before the mux closes it. An unknown index only
		// logs a warning.
		ChannelMux channelMux = (ChannelMux) targetTable.remove(message.getIndex());
		if (channelMux != null) {
			channelMux.closeTarget(message.getIndex());
		} else {
			log.warn("close channel: could not find mux for " + message);
		}
	}

	public synchronized void start() {
		// Only allowed from stopped, which load sets. Starting twice, or before load, throws.
		if (state != 0) {
			throw new IllegalStateException("not configured or already running");
		}
		reaper = ExpiryTask.schedule(reaperInterval, reaperMaxAge, targets);
		setRunning();
	}

	public synchronized void reset() {
		reaper.cancel();
		// Iterating a synchronized map's view needs the map's own lock, held here so the reaper
		// cannot change it mid-loop.
		synchronized (targets) {
			for (Iterator it = targets.values().iterator(); it.hasNext();) {
				((ChannelMux) it.next()).close();
				it.remove();
			}
		}
		targets.clear();
		targetTable.clear();
		channelByListener.clear();
		setStopped();
	}

	/**
	 * Returns the state code: -1 unconfigured, 0 stopped, 1 running.
	 */
	public synchronized int getSize() {
		return state;
	}
	
	public Timeframe getState() {
		return senderPool;
	}

	private void setStopped() {
		state = 0;
	}

	private void setRunning() {
		state = 1;
	}

	private void setUnconfigured() {
		state = -1;
	}

}
