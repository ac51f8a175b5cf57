/*
 * Multiplexes many numbered targets over one connection state. Outgoing opens, closes and requests
 * take ids from a shared counter and sit in the pending map until a reply packet carrying the same
 * id arrives. If sending fails, they go on a queue that is resent when signal 2 reports the
 * connection available. Incoming packets reach handlePacket, which switches on the first byte to
 * deliver requests and events to bound targets, complete pending requests, or open and close
 * targets, sending back any header reply it builds. Signals 4 and 5 release every target and
 * invalidate all pending requests. Most methods lock the instance, while the last-activity time
 * has its own lock.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChannelMux {

    private static final Log log = LogFactory.getLog(ChannelMux.class);

    /**
     * Told when targets are bound or released; it also looks up targets by id and receives
     * incoming requests.
     */
    private TableActionListener            provider;
    private String                         name;
    /**
     * Target id to the bound ColumnSource; only targets in this map receive requests, events and
     * signals.
     */
    private IntMap                         targets;
    /**
     * Message id to the PendingRequest waiting for its reply; entries leave when a reply arrives,
     * on timeout in open, or through failPending.
     */
    private IntMap                         pending;
    /**
     * Starts at 1 and is advanced only by nextId(), so ids from one mux do not repeat until the
     * int wraps.
     */
    private int                            nextId;
    /**
     * PendingRequests whose send failed; they are not in pending while here and are resent by
     * flushQueued.
     */
    private ArrayList                      queued;
    private ConnectionState                state;
    /**
     * Set at construction and refreshed when signal 3 arrives; guarded by activityLock.
     */
    private long                           lastActivity;
    private final Object activityLock;

    public ChannelMux(TableActionListener newProvider, String newName) {
        provider     = newProvider;
        name         = newName;
        state        = ConnectionState.DESTROYED;
        targets      = new IntMap();
        nextId       = 1;
        queued       = new ArrayList();
        pending      = new IntMap();
        lastActivity = System.currentTimeMillis();
        activityLock = new Object();
    }

    /**
     * Asks the provider to remove each bound target, empties the map, invalidates all pending
     * requests and drops the send queue. Targets get no event here, so callers notify them first.
     */
    private synchronized void releaseAll() {
        for (Enumeration e = targets.keys(); e.hasMoreElements();) {
            final int id = ((Integer) e.nextElement()).intValue();

            provider.remove(this, id);
        }

        targets.clear();

        failPending();
        queued.clear();
    }

    /**
     * Tell the connection to no longer deliver events for the designated target. This will do
     * nothing if the target is not active.
     */
    public void closeTarget(int targetId) {
        // Removing first means a repeated call for the same id finds nothing and sends nothing.
        // The local target hears event 4 before the 0x40 packet goes out under a fresh id; that
        // packet is pending, so a 0x47 or 0x4f reply removes it.
        ColumnSource channel = (ColumnSource) targets.remove(targetId);

        if (channel != null) {
            channel.onEvent(4, name, null, null);

            int id = nextId();

            sendPacket(new PendingRequest((byte) 0x40, targetId, id));
        }
    }

    /**
     * Closes the mux and releases all targets that are associated with it.
     */
    public synchronized void close() {
        // The old code is read before the swap so signal 4 is raised only when the mux was not
        // already at code 4 or 5. releaseAll runs either way, and after signal 4 it just finds
        // empty maps.
        final int oldStateCode = state.getStateCode();

        // The old state is closed before being replaced, so nothing more is sent through it.
        state.close();
        state = ConnectionState.CLOSED;

        if ((oldStateCode != 5) && (oldStateCode != 4)) {
            signal(4, null, null);
        }

        releaseAll();
    }

    // informational messages are discarded
    private void logInfo(String s) {
    }

    /**
     * Destroys the mux and all targets that are associated with it.
     */
    public synchronized void destroy() {
        final int oldStateCode = state.getStateCode();

        // Same sequence as close, but the old state is shut down and signal 5 is raised instead of
        // 4.
        state.shutdown();
        state = ConnectionState.DESTROYED;

        if ((oldStateCode != 5) && (oldStateCode != 4)) {
            signal(5, null, null);
        }

        releaseAll();
    }

    /**
     * Each bound target gets the event code together with the mux name, address and session.
     */
    private void notifyTargets(int event, String address, MacAddress session) {
        for (Enumeration e = targets.elements(); e.hasMoreElements();)
            ((ColumnSource) e.nextElement()).onEvent(event, name, address, session);
    }

    /**
     * Blocking request: the message is marshalled with a new id, sent or queued as pending, and
     * then the reply bytes are awaited for up to millis and unmarshalled into a Reply. A
     * ProtocolException from the wait is logged with the elapsed time and rethrown.
     */
    public Reply request(AbstractValueHolder message, int targetId, long millis)
                  throws ProtocolException {
        int id = nextId(); // nextId() is synchronized, so we don't need to hold the lock here

        byte[] buf = PacketCodec.marshalRequest(message, targetId, id);

        PendingRequest msg = new PendingRequest(buf, id, null);
        final long start;

        sendPacket(msg);
        // Timing starts after sendPacket returns, so the logged duration covers only the wait.
        start = System.currentTimeMillis();

        byte[] reply;

        try {
            reply = msg.awaitReply(millis);
        } catch (ProtocolException ex) {
            long duration = System.currentTimeMillis() - start;

            logException("Request " + message + " timed out (i.e. no response within " + millis
                         + " ms). getReply duration [ms]=" + duration, ex);
            throw ex;
        }

        return PacketCodec.unmarshalResponse(reply);
    }

    private void logError(String s) {
        log.error("[" + name + "] " + s);
    }

    private void logException(String msg, Exception e) {
        log.error("[" + name + "] " + msg, e);
    }

    private synchronized int nextId() {
        return nextId++;
    }

    public int getStateCode() {
        return state.getStateCode();
    }

    public int getTargetCount() {
        return targets.size();
    }

    public String getName() {
        return name;
    }

    /**
     * Reads under activityLock rather than the instance lock, so it never waits behind
     * handlePacket or a send.
     */
    public long getLastActivity() {
        synchronized (activityLock) {
            return lastActivity;
        }
    }



    /**
     * Byte 0 is the packet code. Most codes have a target id at offset 1 and a message id at
     * offset 5, read with PacketCodec.readInt. Only the request code also reads a third int at
     * offset 9.
     */
    public synchronized void handlePacket(byte[] packet) {
        byte code = packet[0];
        byte[] response = null; // default: no immediate response, start with null,
        // where null is interpreted as no response needed

        switch (code) {
            // Incoming request. For a bound target, the message id is stored in the unmarshalled
            // message, the provider dispatches it with the target id and mux name, and then the
            // target gets it. A request for an unbound target is only logged, and no response is
            // sent either way.
            case -114:

                // pass the incoming call to the target
                int targetId = PacketCodec.readInt(packet, 1);
                int messageId = PacketCodec.readInt(packet, 5);
                int comboId = PacketCodec.readInt(packet, 9);

                // look-up target in the map
                ColumnSource target = (ColumnSource) targets.get(targetId);

                if (target == null) {
                    logWarning("received REQUEST for unbound target, targetId=" + targetId
                               + ", requestId=" + messageId + ", eventId=" + comboId);
                } else {
                    try {
                        AbstractValueHolder        message = PacketCodec.unmarshalRequest(packet);

                        // store the incoming message ID in the request
                        message.setValue(messageId);

                        TargetAddress  tmp  = new TargetAddress(targetId, name);

                        provider.dispatch(tmp, message);
                        target.setCellValue(message, name);
                    } catch (Exception ex) {
                        // Failures in unmarshalling, dispatch or delivery are logged and
                        // swallowed, so one bad packet does not stop later ones.
                        logException("PKT_REQUEST, unmarshal failure", ex);
                    }
                }

                break;

            // Incoming event: it has no message id, so the int at offset 5 is the event id, and no
            // response is sent.
            case -25:

                // pass incoming call to the target
                targetId = PacketCodec.readInt(packet, 1);
                comboId = PacketCodec.readInt(packet, 5);

                // look-up target in the map
                target = (ColumnSource) targets.get(targetId);

                if (target == null) {
                    logWarning("received EVENT for unbound target, targetId=" + targetId + ", eventId="
                               + comboId);
                } else {
                    try {
                        SerializableMessage msg = PacketCodec.unmarshalMessage(packet);
                        target.setCellValue(msg, name);
                    } catch (Exception ex) {
                        logException("PKT_EVENT, unmarshal failure", ex);
                    }
                }

                break;

            // Reply codes complete the pending request with the same message id by handing it the
            // whole packet. A reply whose id is no longer pending, for example after open timed
            // out, is dropped.
            case -24:
            case 63: // 0x3f
            case 71: // 0x47
            case 79: // 0x4f
                messageId = PacketCodec.readInt(packet, 5);

                PendingRequest request = (PendingRequest) pending.remove(messageId);

                if (request != null) {
                    request.setReply(packet); // returns immediately
                }

                break;

            // Incoming open. The response defaults to success 0x37, so a duplicate open is still
            // answered 0x37 and only logged. A ProtocolException from the provider turns the
            // answer into failure 0x3f.
            case 48: // 0x30
                targetId = PacketCodec.readInt(packet, 1);
                messageId = PacketCodec.readInt(packet, 5);
                response = PacketCodec.buildHeader((byte) 0x37, targetId, messageId); // success
                // message

                if (targets.get(targetId) != null) {
                    logWarning("received OPEN for already open channel, targetId=" + targetId);
                } else {
                    // try to find the target via provider
                    try {
                        target = provider.find(targetId);
                        // The target is registered with the provider before the map, then hears
                        // event 1 with the state's address and session and then event 2.
                        provider.insert(this, targetId);
                        targets.put(targetId, target);
                        target.onEvent(1, name, state.getAddress(),
                                            state.getSession());
                        target.onEvent(2, name, null, null);
                    } catch (ProtocolException ex) {
                        response = PacketCodec.buildHeader((byte) 0x3f, targetId, messageId); // failure message
                        logWarning("received OPEN for unbound target, targetId=" + targetId);
                    }
                }

                break;

            // Success reply to our own open: the pending request carries the channel given to
            // open(), and getColumnCount supplies its target id.
            case 55: // 0x37
                messageId = PacketCodec.readInt(packet, 5);

                PendingRequest msg = (PendingRequest) pending.remove(messageId);

                if (msg != null) {
                    try {
                        target = msg.getRequest();
                        targetId = target.getColumnCount();
                        provider.insert(this, targetId);
                        targets.put(targetId, target);
                        target.onEvent(1, name, state.getAddress(),
                                            state.getSession());
                        target.onEvent(2, name, null, null);
                        // setReply comes last, so the thread waiting in open() is released only
                        // after the target is bound and notified.
                        msg.setReply(packet);
                    } catch (ProtocolException ex) {
                        logError("open channel failed for incoming PKT_OPEN: " + ex);
                    }
                }

                break;

            // Peer closes a target. An unknown id gets error 0x4f; otherwise the provider releases
            // it, the target hears event 4, and 0x47 confirms.
            case 64: // 0x40
                targetId = PacketCodec.readInt(packet, 1);
                messageId = PacketCodec.readInt(packet, 5);
                target = (ColumnSource) targets.remove(targetId);

                if (target == null) {
                    response = PacketCodec.buildHeader((byte) 0x4f, targetId, messageId); // error
                    // message
                } else {
                    provider.remove(this, targetId);
                    target.onEvent(4, name, null, null);
                    response = PacketCodec.buildHeader((byte) 0x47, targetId, messageId); // close
                    // message
                }

                break;

            default:
                // A negative code not handled above prints sign-extended, e.g. -1 as ffffffff.
                logError("received invalid packet: code 0x" + Integer.toHexString(code));
        }

        // got a response? then send it back
        if (response != null) {
            try {
                sendBytes(response);
            } catch (ProtocolException ex) {
                logError("failed to send reply on request, reply=" + PacketCodec.describePacket(response)
                         + " (" + ex.toString() + ")");
            }
        }
    }

    //--> SIGNALS
    public synchronized void signal(int signal, String address, MacAddress session) {
        switch (signal) {
            case 1 :
                logInfo("connection OPENED");
                break;

            case 2 :
                logInfo("connection AVAILABLE");
                notifyTargets(signal, address, session);
                // Targets are told first, then requests that failed to send while the connection
                // was down are resent.
                flushQueued();

                break;

            case 3 :
                synchronized (activityLock) {
                    lastActivity = System.currentTimeMillis();
                }

                notifyTargets(signal, address, session);
                // Waiters on pending requests are released with an invalidated result; queued
                // requests stay for the next signal 2.
                failPending();
                logInfo("connection UNAVAILABLE");

                break;

            case 4 :
                logInfo("connection CLOSED");
                // The state is replaced before targets hear the event and before releaseAll runs.
                state = ConnectionState.CLOSED;
                notifyTargets(signal, address, session);
                releaseAll();

                break;

            case 5 :
                logInfo("connection DESTROYED");
                state = ConnectionState.DESTROYED;
                notifyTargets(signal, address, session);
                releaseAll();

                break;

            default :
                logInfo("ChannelMux: invalid signal: " + signal);

                break;
        }
    }

    /**
     * Swaps in the new state, then signals from the old code. Leaving code 2 raises signal 3;
     * leaving code 4 or 5 raises signal 1 with the new state's address and session. The old state
     * is shut down last.
     */
    public synchronized void setState(ConnectionState newState) {
        ConnectionState oldState = state;
        state = newState;

        switch (oldState.getStateCode()) {
            case 2:
                signal(3, null, null);
                break;

            case 4:
            case 5:
                signal(1, newState.getAddress(), newState.getSession());
                break;

            default:
                // do nothing
        }

        oldState.shutdown();
    }

    /**
     * Invalidates every waiting request, then clears the map so late replies with those ids are
     * ignored.
     */
    private synchronized void failPending() {
        for (Enumeration e = pending.elements(); e.hasMoreElements();) {
            ((PendingRequest) e.nextElement()).invalidate();
        }

        pending.clear();
    }

    /**
     * Blocking open: a 0x30 packet carrying the channel is sent, and the reply is awaited for up
     * to millis. On timeout the pending entry is removed, so a late reply is dropped instead of
     * binding the target.
     */
    public void open(ColumnSource channel, long millis) throws ProtocolException {
        int id = nextId(); // nextId() is synchronized, so we don't need to hold the lock here

        PendingRequest msg = new PendingRequest((byte) 0x30, channel, id);

        sendPacket(msg);

        byte[] result;

        try {
            result = msg.awaitReply(millis);
        } catch (ProtocolException ex) {
            pending.remove(id);
            throw ex;
        }

        // Any reply other than 0x37 fails with error code 1; a 0x3f failure reply gives the
        // message "open failed: 0x3f".
        if (result[0] != 0x37) {
            throw new ProtocolException("open failed: 0x" + Integer.toHexString(result[0]),
                                        1);
        }
    }

    /**
     * Fire-and-forget: no message id, no pending entry, and a send failure is thrown rather than
     * queued.
     */
    public void sendMessage(SerializableMessage message, int targetId) throws ProtocolException {
        byte[] packet = PacketCodec.marshalPacket(message, targetId);

        sendBytes(packet);
    }

    /**
     * Sends the packet directly without queueing it; failures are thrown to the caller.
     */
    public void sendBytes(byte[] packet) throws ProtocolException {
        // Holding the instance lock keeps sends serialized and stops setState, close or destroy
        // from swapping the state in the middle of a send.
        synchronized (this) {
            state.send(packet);
        }
    }

    /**
     * Non-blocking variant of request. The handler travels inside the PendingRequest, and the
     * method returns once the packet is sent or queued.
     */
    public void requestAsync(AbstractValueHolder message, int targetId, ReplyHandler request)
                      throws ProtocolException {
        int messageid = nextId();
        byte[] packet = PacketCodec.marshalRequest(message, targetId, messageid);

        sendPacket(new PendingRequest(packet, messageid, request));
    }

    /**
     * The request is registered under its id before sending. If the send throws, the entry is
     * removed again and the request is queued, so it cannot match a reply until flushQueued
     * resends it.
     */
    private synchronized void sendPacket(PendingRequest packet) {
        pending.put(packet.getMessageId(), packet);

        try {
            sendBytes(packet.getPayload());
        } catch (ProtocolException ex) {
            // could not send message right now, so enqueue it
            pending.remove(packet.getMessageId());
            queued.add(packet);
        }
    }

    private synchronized void flushQueued() {
        // Copying and clearing first matters because sendPacket puts requests that fail again back
        // onto queued; iterating the live list would meet them again.
        ArrayList messages = (ArrayList) queued.clone();

        queued.clear();

        for (Iterator i = messages.iterator(); i.hasNext();) {
            PendingRequest packet = (PendingRequest) i.next();

            sendPacket(packet);
        }
    }

    /**
     * The new name shows up in later log prefixes, target events and TargetAddress values.
     */
    public void setName(String newName) {
        name = newName;
    }

    private void logWarning(String s) {
        log.warn("[" + name + "] " + s);
    }
}
