/*
 * Sends SNMP PDUs through a proxy over one TCP session and matches each response to its request by
 * request id. Callers queue PDUs with write(SnmpPDU) into a bounded hand-off queue. A SenderThread
 * takes them, records each in the outstanding map keyed by reqid, encodes it and writes it through
 * the session. This object is also the receiver thread: run reads packets and processPacket
 * removes the matching outstanding PDU, decodes the reply, and either requeues the request or
 * completes it by notifying the waiting caller or the CallbackHandler. monitorRequests, called
 * from outside, expires outstanding PDUs and either resends them or times them out. The session,
 * options and bind time are swapped under _lockForSession, and open must succeed first because it
 * opens the session and starts both threads.
 */
package com.cisco.dcbu.lib.snmp.proxy;

import com.cisco.dcbu.lib.snmp.CallbackHandler;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInputStream;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpReportException;
import com.cisco.dcbu.lib.snmp.SnmpTcpConnectionException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportPacket;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TransportCallbackIf;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Proxy based implementation of SnmpTransport interface.
 * <p>
 * Requests are queued and sent by a sender thread over a TCP session to the
 * proxy; this thread receives the responses and matches them to the
 * outstanding requests.
 */
public class ProxyTransportProvider extends Thread implements
        SnmpTransportProviderIf, Observer {
    /**
     * Used in two places: the longest wait in read before it checks again for a session, and the
     * shortest interval between reconnect attempts in rebind.
     */
    static final int RETRY_TIME = 10 * 1000;

    /** Maximum number of outstanding requests */
    public static final int _MaxQueueSize = Integer.getInteger("snmp.qsize", 128);
    /**
     * Options from the last successful open; rebind reopens with them and toString dereferences
     * them.
     */
    private ProxyTransportOptions _opt;
    /**
     * Current proxy session, or null while disconnected; it is replaced or cleared under
     * _lockForSession.
     */
    private TcpClientSession _session;
    /**
     * Once set by close, nothing shown resets it; the read, receiver and sender loops all stop on
     * it.
     */
    private boolean _close = false;
    /**
     * Monitor for swapping _session; read waits on it while no session exists, and open and close
     * call notifyAll on it.
     */
    private Object _lockForSession = new Object();
    /**
     * Time of the last successful open, which rebind uses to throttle reconnects.
     */
    private long _lastBindTime;
    Logger _log = LogManager.getLogger("snmp.proxy");

    /**
     * Kept per thread, so a name set by one caller thread is not seen by another.
     */
    private ThreadLocal<String> pduUserName = new ThreadLocal<String>();

    /**
     * Thread priority increment for Receiver thread, 0 means same as main thread
     */
    public int _receiver_pri_inc;

    /**
     * Thread priority increment for Sender thread, 0 means same as main thread
     */
    public int _sender_pri_inc;

    /**
     * Statistics reported by getStatsInfo; the request counters are updated from writePDU on the
     * sender thread, the response counters in processPacket on the receiver thread.
     */
    private int _nRequests;
    private int _nResponses;
    private long _requestLen;
    private long _responseLen;
    private int _nTimeouts;
    private int _nResends;
    private int _nMaxResponseLen;
    private long _nMaxQueueTime;
    private int _nMaxOutstanding;
    private int _nMaxHandoff;

    /**
     * Starting capacity of the shared encode buffer.
     */
    private static final int BUF_SIZE = 6192;
    /**
     * Requests that were sent but not yet answered, keyed by reqid; an entry leaves on a matched
     * response, a send failure or expiry in monitorRequests, and a second put with the same reqid
     * replaces the first.
     */
    private Map<Integer, SnmpPDU> _outstandingList;

    /**
     * Bounded to _MaxQueueSize, so write(SnmpPDU) blocks and then fails once that many PDUs are
     * waiting.
     */
    private ArrayBlockingQueue<SnmpPDU> _handoffQueue;

    /**
     * Shared by every send; writePDU holds its monitor from reset through the transport write so
     * no other encode can change its contents meanwhile.
     */
    private SnmpOutputStream _requestBuf = new SnmpOutputStream(BUF_SIZE);
    /**
     * Static, so one handler is shared by all instances; run sets it the first time a receiver
     * thread starts.
     */
    private static CallbackHandler _CallbackHandler;

    /**
     * Raises this (receiver) thread's priority by the increment, default 1; Thread.setPriority
     * throws IllegalArgumentException if the sum exceeds Thread.MAX_PRIORITY.
     */
    public ProxyTransportProvider() {
        _receiver_pri_inc = Integer.getInteger("snmp.rcvThreadPriInc", 1);
        _sender_pri_inc = Integer.getInteger("snmp.sndThreadPriInc", 1);
        setPriority(getPriority() + _receiver_pri_inc);

        _handoffQueue = new ArrayBlockingQueue<SnmpPDU>(_MaxQueueSize);
        // Wrapped in a synchronized map so the sender, receiver and monitor threads can add and
        // remove entries; iteration, as in monitorRequests, must hold the map's own lock.
        _outstandingList = Collections.synchronizedMap(new HashMap<Integer, SnmpPDU>(_MaxQueueSize, 0.75f));
    }

    @Override
    public void setPduUserName(String username) {
        // Stored only for the calling thread.
        pduUserName.set(username);
    }

    @Override
    public void setCallback(TransportCallbackIf callback) {
        // we don't have callback
    }

    /**
     * Returns false with no reconnect when the current session already matches the proxy address,
     * port, local address and local port; otherwise connects and handshakes a new session, swaps
     * it in, closes the old one, sends the open command and starts both threads on first use.
     */
    @Override
    public boolean open(TransportOptionsIf options) throws IOException {
        if (options == null || !(options instanceof ProxyTransportOptions)) {
            throw new IllegalArgumentException("Invalid proxy transport options.");
        }

        ProxyTransportOptions proxyOpt = (ProxyTransportOptions) options;

        // With no local hostname, the socket binds to the IPv4 wildcard address.
        InetAddress localaddr = proxyOpt.getLocalHostname() == null
                ? InetAddress.getByName("0.0.0.0") : NetUtil
                        .getLocalAddressByName(proxyOpt.getLocalHostname());

        // A value of 0 on local port means we don't care.
        if (_session != null
                && _session.getRemoteAddress().equals(proxyOpt.getProxyAddress())
                && _session.getRemotePort() == proxyOpt.getProxyPort()
                && _session.getLocalAddress().equals(localaddr)) {
            // Example: a requested local port of 0 accepts any existing session port, so open
            // returns false; a requested 5000 against a session on 5001 falls through and
            // reconnects.
            if (proxyOpt.getLocalPort() == 0
                    || proxyOpt.getLocalPort() == _session.getLocalPort()) {
                return false;
            }
        }

        // The connect and handshake run before the lock is taken, so a slow connect never holds
        // _lockForSession while readers and writers wait for it.
        TcpClientSession newSession = createSession(proxyOpt.getProxyAddress(),
                proxyOpt.getProxyPort(), localaddr);
        TcpClientSession oldSession = _session;

        // notifyAll ends the wait of a read that is blocked for lack of a session.
        synchronized (_lockForSession) {
            _session = newSession;
            _opt = proxyOpt;
            _lastBindTime = System.currentTimeMillis();
            _lockForSession.notifyAll();
        }
        _log.info("Proxy transport initialized: " + _session);

        // Closing old session if it is valid
        if (oldSession != null) {
            // The old session is closed only after the new one is installed, so when the reader's
            // receive on it fails, read sees s != _session and leaves the new session in place.
            oldSession.close();
            oldSession = null;
        }

        // When session is established, immediately send OPEN command.
        _session.sendRequest((byte) 0x01);

        // Both threads are started only when this thread is not running yet; later opens on a live
        // provider only swap the session.
        if (!isAlive()) {
            start();
            Thread t = new SenderThread();
            t.start();
        }

        return true;
    }

    /**
     * Runs once: it sends the close command as a best effort, drops the session, sets _close and
     * wakes any read waiting on the lock; later calls do nothing.
     */
    @Override
    public void close() throws java.io.IOException {
        synchronized (_lockForSession) {
            if (!_close) {
                if (_session != null) {
                    try {
                        // A failure here is only logged, so the session is still closed and
                        // cleared.
                        _session.sendRequest((byte) 0x02);
                    } catch (Exception ex) {
                        _log.log(Level.ERROR, "Sending close command failed", ex);
                    }
                    _session.close();
                    _session = null;
                }

                _close = true;
                _lockForSession.notifyAll();
            }
        }
    }

    /**
     * Reads the next packet from the transport. This is a blocking call that
     * waits until a packet arrives or the provider is closed.
     * <p>
     *
     * @param transPacket
     *            transport packet container, new data will be written to it
     *
     * @return Length of the payload data, or -1 if the provider is closed
     *
     * @exception IOException
     *                if reading fails
     */
    public int read(SnmpTransportPacket transPacket) throws java.io.IOException {
        if (transPacket == null) {
            throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
        }

        int i = 0;

        // Loops until one packet is received or the provider is closed, and outlives lost sessions
        // by waiting for open to install a new one.
        while (!_close) {
            TcpClientSession s = null;
            synchronized (_lockForSession) {
                if (_session == null) {
                    // wait for a session to be (re)established
                    try {
                        // Waits at most RETRY_TIME and then loops to check again; notifyAll from
                        // open or close ends the wait early.
                        _lockForSession.wait(RETRY_TIME);
                    } catch (InterruptedException ie) {
                    }
                    continue;
                }

                // Only the reference is taken under the lock; receive then blocks outside it so
                // writers can still use the lock.
                s = _session;
            }

            try {
                i = s.receive(transPacket);
                break;
            } catch (IOException ioe) {
                // After close, the socket error is expected and the loop just ends.
                if (_close) {
                    break;
                }

                synchronized (_lockForSession) {
                    s.close();
                    // Clears _session only if it is still the session that failed; if open already
                    // installed a new one, that one is kept.
                    if (s == _session) {
                        _session = null;
                    }
                }

                if (_session == null) {
                    _log.warn("Proxy transport connection lost: " + ioe);
                }
            }
        }

        // Returns -1 whenever the provider is closed, even if a packet was just read.
        return _close ? -1 : i;
    }

    /**
     * Validates the packet, then sends it through the current session; it makes at most two
     * attempts and can reconnect once through rebind when no session exists.
     */
    public void write(SnmpTransportPacket transPacket)
            throws java.io.IOException {
        if (_close) {
            throw new IOException("ProxyTransportProvider is closed.");
        }

        if (transPacket == null) {
            throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
        }

        if (transPacket.getAddress() == null) {
            throw new IOException("Target address is not specified.");
        }

        if (transPacket.getPort() == 0) {
            throw new IOException("Target port is not specified.");
        }

        final byte[] data = transPacket.getData();
        if (data == null || data.length == 0 || transPacket.getLength() == 0) {
            throw new IOException("Transport data is not specified.");
        }

        // Trace: on attempt 0 with no session, a true rebind continues to attempt 1; a false
        // rebind throws, is logged because i is 0, and attempt 1 then throws to the caller if
        // there is still no session. A send failure on attempt 0 is also logged and retried once.
        for (int i = 0; i < 2; i++) {
            try {
                synchronized (_lockForSession) {
                    if (_session != null) {
                        _session.sendSnmpRequest(transPacket);
                        break;
                    }
                    // rebind calls open, which takes _lockForSession again; Java monitors are
                    // reentrant, so this thread already holding it does not block.
                    if (i == 0 && rebind()) {
                        continue;
                    }
                    throw new IOException("Proxy transport provider is disconnected");
                }
            } catch (IOException ioe) {
                if(i != 0) {
                    throw ioe;
                }
                _log.log(Level.ERROR, "Sending UDP error", ioe);
            }
        }
    }

    /**
     * Add a PDU object to send queue.
     *
     * @param pdu
     *            PDU to be queued for sending
     * @exception SnmpException
     *                if queue is full
     */
    @Override
    public void write(SnmpPDU pdu) throws com.cisco.dcbu.lib.snmp.SnmpException {
        // Clearing the flag on every new write allows one engine-resync resend per request in
        // processPacket.
        pdu.setNotInTimeWindowResend(false);
        // All requests must be queued (on a single queue) to
        // ensure and enforce ordering of SNMP Sets.
        try {
            // Waits up to 1 second for space; with the default size the 129th waiting PDU waits,
            // then fails if no slot frees.
            if (_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS)) {
                // Keeps the high-water mark of queued requests for getStatsInfo.
                if (_handoffQueue.size() > _nMaxHandoff) {
                    _nMaxHandoff = _handoffQueue.size();
                }
            } else {
                pdu.getLogger().warn("request sending timed out, queue full");
                // Records the full-queue condition as a JVM-wide system property; nothing here
                // clears it.
                System.setProperty("rqst_queue_full", "true");
                throw new com.cisco.dcbu.lib.snmp.SnmpException("timeout, request queue full");
            }
        } catch (InterruptedException iex) {
            pdu.getLogger().warn("request sending interrupted");
            throw new com.cisco.dcbu.lib.snmp.SnmpException("timeout, request interrupted");
        }
    }

    /**
     * Thread for sending UDP requests
     */
    class SenderThread extends Thread {
        /**
         * Shares this provider's thread group and name plus a suffix, which makes it easy to pair
         * with the receiver in thread dumps.
         */
        SenderThread() {
            super(ProxyTransportProvider.this.getThreadGroup(), ProxyTransportProvider.this
                    .getName()
                    + ".SenderThread");
            // A new thread starts with its creator's priority, so the increment is added to the
            // priority of the thread that called open.
            setPriority(getPriority() + _sender_pri_inc);
        }

        @Override
        public void run() {
            SnmpPDU pdu = null;

            while (!_close) {
                try {
                    // Blocks until a PDU is queued, so requests are sent one at a time in queue
                    // order.
                    pdu = _handoffQueue.take();

                    // track the longest time a request waited in the queue
                    long queueTime = System.currentTimeMillis()
                            - pdu.getTimeQueued();
                    if (queueTime > _nMaxQueueTime) {
                        _nMaxQueueTime = queueTime;
                    }

                    handleSend(pdu);
                } catch (Exception ex) {
                    // While open, an error is logged against the PDU and the loop goes on with the
                    // next one; after close the thread ends.
                    if (!_close) {
                        if (pdu != null) {
                            pdu.getLogger().log(Level.ERROR, "RequestQueue error", ex);
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stamps the send time and expiry, registers the PDU as outstanding, then writes it; on any
     * failure it completes the PDU with error -1 and the exception.
     */
    private void handleSend(SnmpPDU pdu) {
        pdu.setSendException(null); // only to clear last send error
        pdu.setTimeSent(System.currentTimeMillis());

        // The first try uses the timeout and later tries double it: timeout 2000, retries 3,
        // remaining 3 expires at sent+2000; after one resend remaining is 2, so it expires at
        // sent+4000.
        long timeExpires = pdu.getTimeSent() + ((pdu.getRemainingRetries() == pdu.getRetries()) ? pdu.getTimeout() : pdu.getTimeout() * 2L);
        pdu.setTimeExpires(timeExpires);

        // Registered before the write so that a response arriving before writePDU returns can
        // still be matched.
        _outstandingList.put(pdu.getReqid(), pdu);

        int size = _outstandingList.size();
        if (size > _nMaxOutstanding) {
            _nMaxOutstanding = size;
        }

        try {
            writePDU(pdu);
        } catch (java.lang.Throwable ex) {
            // Removed on failure so monitorRequests does not later also time out a request that
            // has already been completed.
            _outstandingList.remove(pdu.getReqid());

            if (ex instanceof com.cisco.dcbu.lib.snmp.SnmpException) {
                pdu.setSendException((com.cisco.dcbu.lib.snmp.SnmpException) ex);
            } else {
                pdu.setSendException(new com.cisco.dcbu.lib.snmp.SnmpException(ex.getMessage(), ex));
            }

            // -1 is the same marker monitorRequests sets on timeout.
            pdu.setError(-1);

            // wake up the waiting caller or dispatch to CallbackHandler
            if (pdu.getTarget() == null) {
                synchronized (pdu) {
                    pdu.notifyAll();
                }
            } else {
                _CallbackHandler.add(pdu);
            }
            pdu.getLogger().log(Level.ERROR, "request sending error: <" + pdu + ">", ex);
        }
    }

    /**
     * Requeue a request for sending again.
     */
    private void resend(SnmpPDU pdu) {
        // Resetting the queue time makes the sender's wait statistic count from this requeue.
        pdu.setTimeQueued(System.currentTimeMillis());

        try {
            // The contains check keeps a PDU from being queued twice. If offer fails, the request
            // goes back to the outstanding list, so it is retried or times out.
            if (!_handoffQueue.contains(pdu)
                    && !_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS)) {
                _outstandingList.put(pdu.getReqid(), pdu);
            }
        } catch (Exception ex) {
            pdu.getLogger().log(Level.ERROR, "resend", ex);
        }

        // Updated even when the PDU was not queued, so it reflects the queue as it stands.
        if (_handoffQueue.size() > _nMaxHandoff) {
            _nMaxHandoff = _handoffQueue.size();
        }
    }

    /**
     * Encodes the PDU and sends it through write(SnmpTransportPacket), then turns any IOException
     * into an SnmpException whose message depends on the cause and address families.
     */
    private void writePDU(SnmpPDU pdu) throws com.cisco.dcbu.lib.snmp.SnmpException {
        if (pdu.getLogger().isDebugEnabled()) {
            pdu.getLogger().debug(pdu);
        }

        synchronized (_requestBuf) {
            _requestBuf.reset();
            pdu.encode(_requestBuf);

            // In the proxy transport, use this object to convey necessary SNMP info
            SnmpTransportPacket tpacket = new SnmpTransportPacket(pdu.getAddress(),
                    pdu.getPort(), pdu.getUserName(), _requestBuf._buf,
                    _requestBuf._pos, pdu.getReqid());

            try {
                // This goes through the validation and rebind path of the packet write above; the
                // counters advance only when it returns.
                write(tpacket);
                _nRequests++;
                _requestLen += _requestBuf._pos;
            } catch (java.io.IOException ioe) {

                // A message containing "Timeout" is rethrown with that text only, before the
                // address checks.
                if (ioe.getMessage().indexOf("Timeout") != -1) {
                    throw new com.cisco.dcbu.lib.snmp.SnmpException(ioe.getMessage());
                }
                // The local and target address families are compared to choose the error message.
                InetAddress localAddr = getLocalAddress();
                InetAddress targetAddr = pdu.getAddress();

                if (targetAddr == null) {
                    throw new com.cisco.dcbu.lib.snmp.SnmpException("PDU target address is null.");
                }

                if (pdu.getLogger().isTraceEnabled()) {
                    pdu.getLogger().log(
                            Level.TRACE,
                            ("Send PDU Transport provider: UDP Session Address "
                                    + NetUtil.getHostAddress(localAddr) + " Type : " + (localAddr == null
                                    ? "V4" : localAddr instanceof Inet4Address ? "V4" : "V6"))
                                    + "Target Address " + NetUtil.getHostAddress(targetAddr)
                                    + " Type : " + (targetAddr instanceof Inet4Address
                                            ? "V4" : "V6"), ioe);
                }
                // Address families match: report the send failure itself,
                // otherwise report the address family mismatch.
                if (((targetAddr instanceof Inet4Address)
                        && ((localAddr == null) || (localAddr instanceof Inet4Address)))
                        || ((targetAddr instanceof Inet6Address)
                                && ((localAddr == null) || (localAddr instanceof Inet6Address)))) {
                    // A SocketException keeps its message unchanged, while other send errors get a
                    // "send PDU: " prefix.
                    if (ioe instanceof SocketException) {
                        throw new com.cisco.dcbu.lib.snmp.SnmpException(ioe.getMessage(), ioe);
                    }
                    if (ioe instanceof SnmpTcpConnectionException) {
                        SnmpTcpConnectionException tcpEx = (SnmpTcpConnectionException) ioe;
                        throw new com.cisco.dcbu.lib.snmp.SnmpException("send PDU: " + ioe.getMessage(), tcpEx);
                    }
                    throw new com.cisco.dcbu.lib.snmp.SnmpException("send PDU: " + ioe.getMessage(), ioe);
                } else if ((localAddr != null) && !(localAddr instanceof Inet6Address)) {
                    throw new com.cisco.dcbu.lib.snmp.SnmpException("Host bound to IPv4 Address, Cannot connect to IPv6 Target");
                } else {
                    // Reached when the local address is IPv6 and the target is not.
                    throw new com.cisco.dcbu.lib.snmp.SnmpException("Host bound to IPv6 Address, Cannot connect to IPv4 Target");
                }
            }

        }
    }

    /**
     * Thread for receiving UDP packets
     */
    @Override
    public void run() {
        // Sets the shared handler once, when the first receiver thread starts.
        if (_CallbackHandler == null) {
            _CallbackHandler = CallbackHandler.getInstance();
        }

        receiver();
    }

    /**
     * Reads and processes packets until read returns -1 or the provider closes; an error on one
     * packet is logged and the loop goes on, and on exit the provider is closed.
     */
    private void receiver() {
        byte[] _responseBuf = new byte[6000];
        SnmpTransportPacket tpacket = new SnmpTransportPacket(_responseBuf);
        int i = 0;

        while (!_close) {
            // The full capacity is restored before each read, because a packet's length is used as
            // its payload size in processPacket.
            tpacket.setLength(_responseBuf.length);
            try {
                i = read(tpacket);
                if (i == -1) {
                    _log.info("UDP provider is closed");
                    break;
                }
                processPacket(tpacket);
            } catch (Exception ex) {
                _log.log(Level.ERROR, this + " receiver error", ex);
            }
        } // while !closed

        try {
            // close runs only once, so calling it after an explicit close is harmless.
            close();
        } catch (IOException ioe) {
            _log.log(Level.ERROR, "receive() close transProvider error", ioe);
        }
        _log.debug(getName() + " closed " + new Date());
    }

    private void processPacket(SnmpTransportPacket packet) {

        // A one-byte packet is treated as a keepalive and dropped.
        if (packet.getLength() == 1) { // keepalive
            return;
        }

        // A new PDU holds the response, and its address and port start as those the packet arrived
        // with.
        SnmpPDU pdu = new SnmpPDU(new VarBindList());
        pdu.setTimeReceived(System.currentTimeMillis());
        pdu.setAddress(packet.getAddress());
        pdu.setPort(packet.getPort());

        SnmpInputStream is = new SnmpInputStream(packet.getData(), packet.getLength());

        // Minimal decode of the request id so the response can be matched;
        // a bad packet is only logged.
        int reqId;
        try {
            reqId = SnmpPDU.decodeReqId(is);
        } catch (Exception ex) {
            _log.log(Level.ERROR, "decodeReqId: bad packet from " + pdu.getAddress() + ", "
                    + pdu.getPort(), ex);
            return;
        }
        SnmpPDU qPdu = null;
        // A reqid of 0 cannot be matched and falls to the error log at the end.
        if (reqId != 0) {
            // remove both finds and claims the request, so this method and monitorRequests, which
            // also removes before acting, never both complete it.
            qPdu = _outstandingList.remove(reqId);
            // if qPdu==null here ... then response came after timeout
            SnmpPeer peer = null;
            if (qPdu != null) {
                if (qPdu.getLogger().isDebugEnabled() && !pdu.getAddress().equals(qPdu.getAddress())) {
                    qPdu.getLogger().debug("restore req " + reqId + " IP " + pdu.getAddress()
                            + " --> " + qPdu.getAddress());
                }
                // carry pertinent context over to the response
                peer = qPdu.getPeer();
                pdu.setPeer(qPdu.getPeer());
                pdu.setSession(qPdu.getSession());
                // Use origin requester address for client.
                pdu.setAddress(qPdu.getAddress());

                pdu.setTarget(qPdu.getTarget());
                pdu.setAuthProtocol(qPdu.getAuthProtocol());
                pdu.setPrivacyProtocol(qPdu.getPrivacyProtocol());
                pdu.setPrivacyKey(qPdu.getPrivacyKey());
                // redirect log4j to client desired destination
                pdu.setLogger(qPdu.getLogger());
                pdu.setVarBindMask(qPdu.getVarBindMask());

                // Round-trip time is measured from the latest send, so after a resend it covers
                // only the last attempt.
                pdu.setRountTripTime(pdu.getTimeReceived() - qPdu.getTimeSent());
            }

            // With no matching request, the peer is looked up by the sender's address so its
            // privacy settings can still decode the packet.
            if (peer == null) {
                peer = SnmpPeer.findPeer(pdu.getAddress());
            }
            if (peer != null) {
                // fall back to the peer's privacy protocol and key if not set
                pdu.setPrivacyProtocol(((pdu.getPrivacyProtocol() != -1)
                        ? pdu.getPrivacyProtocol()
                        : peer.getPrivProtocol()));
                pdu.setPrivacyKey(((pdu.getPrivacyKey() != null) ? pdu.getPrivacyKey()
                        : peer.getPrivKey()));
            }

            try {
                pdu.decode(is);
                // Engine time and boots are copied to the peer only for version 3 replies.
                if (peer != null && pdu.getVersion() == 3) {
                    // synch the peer engine data
                    {
                        peer.setEngineTime(pdu.getEngineTime());
                        peer.setEngineBoots(pdu.getEngineBoots());
                    }
                }
                if (pdu.getLogger().isDebugEnabled()) {
                    pdu.getLogger().debug(pdu);
                }
            } catch (Exception ex) {
                pdu.getLogger().log(Level.ERROR, "pdu.decode: bad packet from " + pdu.getAddress()
                        + ", " + pdu.getPort(), ex);
                // A decode failure counts as a delay on the peer; the claimed request is not put
                // back.
                if (peer != null) {
                    peer.setNDelays(peer.getNDelays() + 1);
                }
                return;
            }

            //////////////////////////////
            /// COMPLETE RECEIVED PDU ///
            //////////////////////////////

            // if we get a response after we've given up on the request
            // then must discard
            if (qPdu == null) {
                pdu.getLogger().warn("Response after timeout (in process packet): " + pdu);
                if (peer != null) {
                    peer.setNDelays(peer.getNDelays() + 1);
                }
            } else {
                if (peer != null) {
                    // Total delay and response counts accumulate on the peer, so its average delay
                    // is their quotient.
                    peer.setRoundTripDelay(peer.getRoundTripDelay()
                            + (pdu.getTimeReceived() - qPdu.getTimeSent()));
                    peer.setNResponses(peer.getNResponses() + 1);
                    peer.setResponseLen(peer.getResponseLen() + packet.getLength());
                }

                _nResponses++;
                _responseLen += packet.getLength();

                if (packet.getLength() > _nMaxResponseLen) {
                    _nMaxResponseLen = packet.getLength();
                }

                // For a REPORT the error code is derived from the first varbind's OID.
                if (pdu.getCommand() == SnmpPDU.REPORT_MSG) {
                    pdu
                            .setError(SnmpReportException.getError(pdu
                                    .getOid(0).getValue()));
                    // engine discovery / time window reports: resync engine data and resend
                    if (pdu.getError() == 27
                            || pdu.getError() == 25) {
                        if (peer != null) {
                            peer.setEngineId(pdu.getEngineId());
                            peer.setEngineBoots(pdu.getEngineBoots());
                            peer.setEngineTime(pdu.getEngineTime());
                        }

                        // The resend happens only when the request has variables and has not
                        // already been resent this way; write(SnmpPDU) clears the flag for new
                        // requests.
                        if (qPdu.getVariables().size() != 0
                                && !qPdu.isNotInTimeWindowResend()) {

                            // engineID and time need to be set so that the
                            // updated PDU is encoded with them on resend
                            qPdu.setEngineId(pdu.getEngineId());
                            qPdu.setEngineTime(pdu.getEngineTime());
                            qPdu.setEngineBoots(pdu.getEngineBoots());

                            qPdu.setNotInTimeWindowResend(true);
                            // resend requeues qPdu, and handleSend puts it back in the outstanding
                            // map with a new expiry.
                            resend(qPdu);
                            return;
                        }

                        // if we cannot resend, log the time sync data
                        if (qPdu.getEngineTime() > 0) {
                            qPdu
                                    .getLogger()
                                    .warn(
                                            "Time Sync Failure on "
                                                    + qPdu
                                                    + "\n\t SENT time,boots: " + qPdu.getEngineTime()
                                                    + "," + qPdu.getEngineBoots() + ". RECV "
                                                    + pdu.getEngineTime() + ","
                                                    + pdu.getEngineBoots());
                        }
                    } else if ((pdu.getError() == 26
                            || pdu.getError() == 28
                            || pdu.getError() == 24)
                            && !qPdu.isAaaAuthenticated()
                            && peer != null && peer.canTryAaaAuth()) {
                        // request rejected by the device: try to reauthenticate once
                        try {
                            pdu
                                    .getLogger()
                                    .info(
                                            "Attempting to reauthenticate user due to SNMP command failure.");
                            peer.aaaAuthenticate();
                            resend(qPdu);
                            // do not do the callback until the resend has completed
                            return;
                        } catch (Exception ex) {
                            pdu.getLogger().log(Level.ERROR,
                                    pdu.getHostAddress() + ": AAA validation failed!", ex);
                        } finally {
                            qPdu.setAaaAuthenticated(true);
                            pdu.setAaaAuthenticated(true);
                        }
                    }
                }

                if (pdu.getError() == 0) {
                    // On success a SET counts on the peer unless ignored; for a GETNEXT whose
                    // first varbind has no 21 error and whose first OID equals the requested OID,
                    // the error becomes 3.
                    if ((peer != null) && (qPdu.getCommand() == SnmpPDU.SET_REQ_MSG) && !qPdu.isIgnoreSetCount()) {
                        peer.incrementSets();
                    } else if ((qPdu.getCommand() == SnmpPDU.GETNEXT_REQ_MSG)
                            && (pdu.getVariables().getVb(0).getError() != 21)
                            && (SnmpOID.equals(qPdu.getOid(0).getValue(),
                                    pdu.getOid(0).getValue()))) {
                        pdu.setError(3);
                    }
                } else if ((pdu.getError() == 13)
                        && qPdu.getRemainingRuaRetries() > 0) {
                    qPdu.setRemainingRuaRetries((short) (qPdu.getRemainingRuaRetries() - 1));
                    resend(qPdu);
                    return;
                }

                // The response is attached to the original request, which is then completed the
                // same way as in handleSend.
                qPdu.setResponse(pdu);
                if (qPdu.getTarget() == null) {
                    synchronized (qPdu) {
                        qPdu.notifyAll();
                    }
                } else {
                    _CallbackHandler.add(qPdu);
                }
            }
        } else {
            _log.log(Level.ERROR, "decodeReqId: bad packet from " + pdu.getAddress() + ", "
                    + pdu.getPort());
        }
    }

    /**
     * Monitor request queue for timed out requests
     */
    @Override
    public void monitorRequests() {
        long now = System.currentTimeMillis();

        List<SnmpPDU> timeouts = new ArrayList<SnmpPDU>();
        List<SnmpPDU> resends = new ArrayList<SnmpPDU>();

        synchronized (_outstandingList) {
            Iterator<SnmpPDU> it = _outstandingList.values().iterator();
            while (it.hasNext()) {
                SnmpPDU pdu = it.next();
                // The comparison is strict, so a PDU expiring exactly now survives until the next
                // call.
                if (pdu.getTimeExpires() < now) {
                    it.remove();
                    if (pdu.getRemainingRetries() > 0) {
                        resends.add(pdu);
                    } else {
                        timeouts.add(pdu);
                    }
                }
            }
        }

        _nTimeouts += timeouts.size();
        Iterator<SnmpPDU> iter = timeouts.iterator();
        while (iter.hasNext()) {
            SnmpPDU pdu = iter.next();
            // -1 with a null response marks the timeout for the waiter or callback.
            pdu.setError(-1);
            pdu.setResponse(null);
            pdu.getLogger().warn(
                    "TIMEOUT " + SnmpPDU._TimeFormat.format(new Date()) + " elapsed="
                            + (System.currentTimeMillis() - pdu.getTimeSent()) + " Udp Transport "
                            + pdu.toString());
            if (pdu.getTarget() == null) {
                synchronized (pdu) {
                    pdu.notifyAll();
                }
            } else {
                _CallbackHandler.add(pdu);
            }
        }

        _nResends += resends.size();
        iter = resends.iterator();
        while (iter.hasNext()) {
            SnmpPDU pdu = iter.next();

            // The count drops before the resend, so handleSend doubles the timeout: retries 2 goes
            // from remaining 2 to 1, and 1 != 2 gives timeout*2.
            pdu.setRemainingRetries((short) (pdu.getRemainingRetries() - 1));

            if (pdu.getPeer() != null) {
                // Engine time and boots are refreshed from the peer so the resend carries its
                // current values.
                pdu.setEngineTime(pdu.getPeer().getEngineTime());
                pdu.setEngineBoots(pdu.getPeer().getEngineBoots());
            }
            resend(pdu);

            pdu.getLogger().info(
                    "RESEND PDU:  elapsed=" + (System.currentTimeMillis() - pdu.getTimeSent())
                            + " Udp Transport" + pdu.toString());
        }
    }

    /**
     * Reopen the session unless closed or last bound less than RETRY_TIME ago
     * @return true if succeeded or false if not succeeded
     */
    boolean rebind() {
        // Throttled: a bind 4 seconds ago returns false, while 12 seconds ago tries open again; a
        // successful open resets _lastBindTime.
        if (_close || ((System.currentTimeMillis() - _lastBindTime) < RETRY_TIME)) {
            return false;
        }
        try {
            return open(_opt);
        } catch (IOException ioe) {
            _log.log(Level.ERROR, "Re-establishing TCP session failed", ioe);
            return false;
        }
    }

    /**
     * Whenever TcpClientSession gets disconnected, flush it off.
     */
    @Override
    public void update(Observable o, Object arg) {
        // Compared by reference, so only a notice about the current session clears it; notices
        // about older sessions are ignored.
        if (arg == _session) {
            synchronized (_lockForSession) {
                _session.close();
                _session = null;
            }
        }
    }

    @Override
    public java.net.InetAddress getLocalAddress() {
        // Null while disconnected, and writePDU treats null as matching either address family.
        return _session != null ? _session.getLocalAddress() : null;
    }

    @Override
    public InetAddress getSnmpSourceAddress() {
        return _session != null ? _session.getSnmpSourceAddress() : null;
    }

    @Override
    public String getSnmpSourceAddress(InetAddress host) {
        // Null while disconnected; otherwise the session answers for the given host.
        if (_session == null)
            return null;
        else
            return _session.getSnmpSourceAddressRequest(host);
    }

    /** All enclosing logging operations use this log4j Logger object */
    @Override
    public Logger getLogger() {
        return _log;
    }
    @Override
    public void setLogger(Logger logger) {
        _log = logger;
    }

    /**
     * Averages use integer division and are printed only when the count is above zero: 3 requests
     * totalling 250 bytes show "83 avg".
     */
    public String getStatsInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("\nProxy provider");
        if (_nRequests > 0) {
            sb.append("\n\tTx Total: ").append(_nRequests).append(" packets, ").append(
                    _requestLen).append(" bytes (").append(_requestLen / _nRequests).append(
                    " avg)");
        }
        if (_nResponses > 0) {
            sb.append("\n\tRx Total: ").append(_nResponses).append(" packets, ").append(
                    _responseLen).append(" bytes (").append(_responseLen / _nResponses).append(
                    " avg, ").append(_nMaxResponseLen).append(" max)");
        }
        sb.append("\n\tTotal Timeout: ").append(_nTimeouts).append("\n\tTotal Resend: ").append(
                _nResends).append("\n\tMax Outstanding: ").append(_nMaxOutstanding).append(
                "\n\tMax Queued: ").append(_nMaxHandoff).append("\n\tMax Queued Time (ms): ")
                .append(_nMaxQueueTime).append("\n\tCurrent outstanding requests: ").append(
                        _outstandingList.size());
        // Lists each outstanding reqid with its PDU, then the requests still waiting in the
        // hand-off queue.
        Iterator<Map.Entry<Integer, SnmpPDU>> it = _outstandingList.entrySet().iterator();
        Map.Entry<Integer, SnmpPDU> entry;
        while (it.hasNext()) {
            entry = it.next();
            sb.append("\n\t\t").append(entry.getKey()).append(" > ").append(entry.getValue());
        }
        sb.append("\n\tCurrent queued requests: ").append(_handoffQueue.size());
        Iterator<SnmpPDU> iter = _handoffQueue.iterator();
        while (iter.hasNext()) {
            sb.append("\n\t\t").append(iter.next());
        }
        return sb.toString();
    }

    /**
     * Return a description of this transport provider.
     */
    @Override
    public String toString() {
        // Dereferences _opt, which is set by a successful open.
        StringBuffer sb = new StringBuffer("proxy transport provider to ").append(
                _opt.getProxyAddress().getHostAddress()).append("/").append(_opt.getProxyPort());
        if (_session == null) {
            sb.append(" disconnected");
        } else {
            sb.append(" bound to ").append(_session.getLocalAddress().getHostAddress()).append(
                    "/").append(_session.getLocalPort());
            sb.append(", SNMP socket bound to ");
            if (_session.getSnmpSourceAddress() != null) {
                sb.append(_session.getSnmpSourceAddress().getHostAddress());
            } else {
                // A null SNMP source address is shown as "all(any)".
                sb.append("all(any)");
            }
            sb.append("/").append(_session.getSnmpSourcePort());
        }
        return sb.toString();
    }

    /* handshake method can be overridden in sub-classes for specific logics. */
    boolean handshake(Socket s) {
        // Sends one length byte and then the name bytes in the platform's default charset;
        // OutputStream.write(int) keeps only the low 8 bits, so the length must stay under 256.
        try {
            // Send length and magic text
            byte[] packageName = "com.cisco.dcbu.lib.snmp.proxy".getBytes();
            OutputStream out = s.getOutputStream();
            out.write(packageName.length);
            out.write(packageName);
            out.flush();

            // Expecting a confirmation '0x7f'
            int code = s.getInputStream().read();
            // Any other byte, or -1 at end of stream, counts as a failed handshake.
            if (code != 0x7f) {
                return false;
            }
            _log.debug("connection handshake succeeded");
            return true;
        } catch (IOException ioe) {
            _log.log(Level.ERROR, "connection handshake failed", ioe);
            return false;
        }
    }

    /**
     * Establishes new outgoing connection to the proxy server. Override this method in
     * derived classes for alternative session implementations.
     *
     * @return a connected client session
     * @throws IOException if unable to establish connection (with handshake)
     */
    TcpClientSession createSession(InetAddress remoteAddr, int port, InetAddress localAddr)
            throws IOException {
        // Local port 0 lets the operating system pick the source port.
        Socket socket = new Socket(remoteAddr, port, localAddr, 0);
        if (!handshake(socket)) {
            // The socket is closed before throwing, so a failed handshake leaves no open
            // connection.
            socket.close();
            throw new IOException("Handshake failed.");
        }
        // This provider and its logger are passed to the new session.
        return new TcpClientSession(socket, this, _log);
    }
}
