/*
 * Runs one SNMP session over a connected TCP socket with two threads that share a bounded hand-off
 * queue, a synchronized map of outstanding requests keyed by request id, and a locked session
 * state. Callers queue requests through writePdu(SnmpPDU). The sender thread takes each one,
 * registers it as outstanding with an expiry time, then encodes and writes it under a write
 * semaphore. The session thread runs the receive loop: it reads each length-prefixed frame and
 * decodes it with the security settings of the matching request. It completes that request either
 * by waking a thread that waits on it or by passing it to the shared callback handler. Expiry
 * checks happen only in monitorRequests, and close stops both threads and notifies the session
 * callback.
 */
package com.cisco.dcbu.lib.snmp.transport;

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
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.SyncedInt;

import java.io.IOException;
import java.io.InputStream;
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
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Extends Thread, and its run method is the receive loop; the inner sender thread drains queued
 * requests, and one instance serves one connected socket.
 */
final class TcpSession extends Thread 
{
    /**
     * The cast makes this -128 as an int, so in decodeLength the mask ~ASN_LONG_LEN is 127 and
     * strips the top bit of the length byte to leave the count of length bytes that follow.
     */
    static final int ASN_LONG_LEN = (byte)0x80;
    /**
     * Number of bytes read before the frame length is decoded; the header state fills exactly this
     * many, and decoded lengths below it are treated as corrupt.
     */
    static final int PRE_READ_LEN = 6;

    /**
     * States of the receive loop, held in _sessionState; other threads read them through
     * isPduReady and change them only through setSessionState.
     */
    static final byte STATE_READ_HEADER = 1;
    static final byte STATE_READ_PAYLOAD = 2;
    static final byte STATE_PDU_READY = 3;
    static final byte STATE_CLOSE = 4;

    private String _sessionId;
    /**
     * Shared between the receive thread and callers of close and readPdu; every change goes
     * through setSessionState under this object's lock.
     */
    private SyncedInt _sessionState = new SyncedInt(STATE_READ_HEADER);
    private Socket _socket;
    private SessionCallbackIf _callback;
    /**
     * Receive buffer that header and payload fill from _bufPos onward; readPdu hands this array
     * out and takes the packet's array in exchange, so any array swapped in must hold
     * RESP_BUF_SIZE bytes.
     */
    private byte[] _buf = new byte[RESP_BUF_SIZE];
    private int _bufPos = 0;
    /**
     * Full frame length from decodeLength, including tag and length bytes; zero means no complete
     * frame is held.
     */
    private int _pduLen = 0;
    /**
     * A single permit, so writes from the sender thread and direct callers of writePdu(byte[],
     * int) never interleave bytes on the stream.
     */
    private Semaphore _writingLock = new Semaphore(1);
    private Logger _log = LogManager.getLogger("snmp.tcp");
    /**
     * Capacity of the encoding buffer _requestBuf used for outgoing requests.
     */
    private static final int BUF_SIZE = 6192;
    /**
     * Largest frame accepted from the peer; a larger decoded length closes the session.
     */
    public static final int RESP_BUF_SIZE = 6000;
    
    /**
     * Read once from the system property snmp.qsize, default 128; it bounds the hand-off queue and
     * sizes the outstanding map.
     */
    public static final int _MaxQueueSize = Integer.getInteger("snmp.qsize",128);

    /**
     * Set only by close(); both the receive loop and the sender loop test it to stop.
     */
    private boolean _close = false;
    
    /**
     * Priority increment for the receive thread, from snmp.rcvThreadPriInc, default 1;
     * _sender_pri_inc below comes from snmp.sndThreadPriInc, also default 1.
     */
    public int _receiver_pri_inc;
    public int _sender_pri_inc;

    private int _nRequests; // # of requests (sent)
    private int _nResponses; // # of responses (received)
    private long _requestLen; // total bytes of requests (sent)
    private long _responseLen; // total bytes of responses (received)
    private int _nTimeouts; // # of request timeouts
    private int _nResends; // # of request resends (due to timeout)
    /**
     * Largest received frame in bytes, updated in processPacket for matched responses.
     */
    private int _nMaxResponseLen;
    /**
     * Longest wait in milliseconds between a request's queued time and the sender thread taking
     * it.
     */
    private long _nMaxQueueTime;
    private int _nMaxOutstanding; // Max outstanding
    private int _nMaxHandoff;//  Max handoff
    
    /**
     * handleSend adds entries, processPacket removes one when a response matches its id, and
     * monitorRequests removes expired ones.
     */
    private Map<Integer, SnmpPDU> _outstandingList; // List of outstanding PDUs
    /**
     * writePdu(SnmpPDU) and resend offer to it with a one-second wait, and only the sender thread
     * takes from it.
     */
    private ArrayBlockingQueue<SnmpPDU> _handoffQueue; // Requests handoff queue between worker threads and sender thread

    /**
     * Shared encode buffer, guarded by the synchronized block in writePDU.
     */
    private SnmpOutputStream _requestBuf = new SnmpOutputStream(BUF_SIZE);
    /**
     * Static, so all sessions share one handler; the first constructor that finds it null fetches
     * it.
     */
    private static CallbackHandler _CallbackHandler;
    
    /**
     * Built by a field initializer, which runs before the constructor body, and started at the end
     * of the constructor.
     */
    Thread senderThread = new SenderThread();
    
    /**
     * constructor
     * @param group
     * @param threadName
     * @param socket
     * @param userName
     * @param callback
     */
    public TcpSession(ThreadGroup group,
                      String threadName,
                      Socket socket,
                      String userName,
                      SessionCallbackIf callback)
    {
        // The session object itself is the receive thread; starting it is left to the caller.
        super(group, threadName);
        _socket = socket;
        _callback = callback;
        // The identity has the form <host>/<port>, plus /<user> when a user name is given;
        // toString returns it and log lines use it.
        _sessionId = _socket.getInetAddress().getHostAddress() + "/" +
                    _socket.getPort() + (userName == null ? "" : ("/" + userName));
        
        _receiver_pri_inc = Integer.getInteger("snmp.rcvThreadPriInc",1);
        _sender_pri_inc = Integer.getInteger("snmp.sndThreadPriInc",1);
        setPriority(getPriority()+_receiver_pri_inc);
        
        /*
         * Initialize Async send requirements.
         */
        _handoffQueue = new ArrayBlockingQueue<>(_MaxQueueSize);
        // synchronizedMap makes single calls atomic, but iterating its views needs the map's lock,
        // as monitorRequests and getStatsInfo take it.
        _outstandingList = Collections.synchronizedMap(new HashMap<Integer, SnmpPDU>(_MaxQueueSize, 0.75f));
        if (_CallbackHandler == null) {
            _CallbackHandler = CallbackHandler.getInstance();
        }
        // Because the sender starts here, requests can be queued and written as soon as the object
        // exists, before the receive thread runs.
        senderThread.start();
    }

    /**
     * Returns session identity
     * @return
     */
    public String getSessionId()
    {
        return _sessionId;
    }

    /**
     * Returns InetAddress from the TCP socket connection
     * @return
     */
    public InetAddress getInetAddress() {
        // Returns null once destroy() has cleared the socket.
        if (_socket == null)
            return null;
        else
            return _socket.getInetAddress();
    }
    
    /**
     * Returns Local InetAddress from the TCP socket connection
     * 
     */
    public InetAddress getLocalInetAddress(){
        if (_socket == null)
            return null;
        else
            return _socket.getLocalAddress();
    }    
    
    /**
     * Returns port number from the TCP socket connection
     * @return
     */
    public int getPort() 
    {
       // Needs a live socket; unlike getInetAddress there is no null check here.
       return _socket.getPort();
    }    
    
    /**
     * Returns TransportOptions from the TCP socket connection
     * @return
     */
    public TcpTransportOptions getTransportOptions() 
    {
       // Combines the remote address and port with the local host name and local port.
       return new TcpTransportOptions(_socket.getInetAddress(),
                                      _socket.getPort(),
                                      _socket.getLocalAddress().getHostName(),
                                      _socket.getLocalPort() );
    }

    /**
     * Returns true or false based if client connection exists
     * @return
     */
    public boolean isConnected()
    {
    	// Socket.isConnected stays true after the socket is closed if it ever connected, so this
    	// does not detect a closed session.
    	if (_socket == null)
    		return false;
    	else
    		return _socket.isConnected();
    }

    /**
     * Returns true or false if TCP socket reads PDU
     * @return
     */
    public boolean isPduReady()
    {
        // True only between a complete payload read and readPdu resetting the state to header
        // reading.
        return (_sessionState.get() == STATE_PDU_READY);
    }

    /**
     * Read PDU packet
     * @param packet
     * @return
     */
    public int readPdu(SnmpTransportPacket packet)
    {
        // Stays 0 when no complete frame is held, which receiver treats as nothing to process.
        int len = 0;

        if (_sessionState.get() == STATE_PDU_READY && _pduLen != 0)
        {
            // use temp buffer for the packet and swap buffers to avoid overrun
            byte[] buf = packet.getData();
            // The packet takes the filled receive buffer and the packet's old array becomes the
            // next receive buffer, so no bytes are copied and new reads never touch the frame
            // being processed.
            packet.setData(_buf);
            packet.setLength(_pduLen);
            packet.setAddress(_socket.getInetAddress());
            packet.setPort(_socket.getPort());
            len = _pduLen;
            _bufPos = 0;
            _pduLen = 0;
            _buf = buf;
            // Returning to header state lets the receive loop start the next frame; if the session
            // closed meanwhile, setSessionState leaves it closed.
            setSessionState(STATE_READ_HEADER);
        }

        return( len );
    }

    /**
     * Write PDU packets to client socket
     * @param data
     * @param len
     * @throws IOException
     */
    public void writePdu( byte[] data, int len )
            throws IOException
    {
        // Records whether the permit was taken, so finally releases only a permit that is actually
        // held.
        boolean acquired = false;
        try
        {
            // If the thread is interrupted while waiting for the permit, nothing is written and
            // the method returns normally.
            _writingLock.acquire();
            acquired = true;
            // Write and flush both happen under the permit, so each frame leaves as one piece.
            OutputStream os = _socket.getOutputStream();
            os.write(data, 0, len);
            os.flush();
            if( _log.isTraceEnabled() )
            {
                _log.trace(_sessionId + ": " + len + " bytes sent");
            }
        }
        catch( IOException ioe )
        {
            // reset on exception
            try
            {
                // Any write failure closes the session with its callback, which also stops the
                // sender thread, before the exception reaches the caller.
                close();
            }
            catch( IOException ioe2 )
            {
                // ignored
            }

            // rethrow exception
            throw( ioe );
        }
        catch( InterruptedException ie )
        {
            // ignored for now
        }
        finally
        {
            if( acquired )
                _writingLock.release();
        }
    }

    /**
     * Add packets to request queue
     * @param pdu
     * @throws SnmpException 
     */
    public void writePdu(SnmpPDU pdu) throws SnmpException{
        // Clearing the flag lets a fresh request have its one engine-time resend in processPacket.
        pdu.setNotInTimeWindowResend(false);// Reset Time Window Flag 
        try
        {
            // Waits at most one second for space; a queue still full after that fails the request
            // with an exception instead of blocking longer.
            if (!_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS))
            {
                pdu.getLogger().warn("request sending timed out, queue full");
                // Sets a process-wide system property; nothing in this class clears it.
                System.setProperty("rqst_queue_full", "true");
                throw new SnmpException("timeout, request queue full");
            }
            // Peak queue depth, reported by getStatsInfo.
            if (_handoffQueue.size() > _nMaxHandoff)
                _nMaxHandoff = _handoffQueue.size();
        }
        catch( InterruptedException iex )
        {
            pdu.getLogger().warn("request sending interrupted");
            throw new SnmpException("timeout, request interrupted");
        }
    }    
    
    /**
     * Sender Thread
     */
    class SenderThread  extends Thread
    {
        /**
         * The thread joins the session's thread group and takes the session's name plus a
         * .SenderThread suffix.
         */
        SenderThread()
        {
            super(TcpSession.this.getThreadGroup(), TcpSession.this.getName() + ".SenderThread");
            /*
             * Set Sender Thread priority to incremented to _sender_pri_inc
             */
            setPriority(getPriority()+_sender_pri_inc);
        }
    	/**
    	 * Takes requests one at a time in queue order and sends each through handleSend; the loop
    	 * ends once close() sets the flag and interrupts a blocked take.
    	 */
    	public void run()
        {
            SnmpPDU pdu = null;
            while (!_close)
            {
                try
                {
                    // Blocks until a request arrives; close() interrupts this wait.
                    pdu = _handoffQueue.take();
                    // The queued time must be set on the PDU before it is queued; resend sets it,
                    // and the result feeds the peak-wait statistic.
                    long queueTime = System.currentTimeMillis() - pdu.getTimeQueued();
                    if (queueTime > _nMaxQueueTime){
                        _nMaxQueueTime = queueTime;
                    }
                    handleSend(pdu);
                }
                catch(InterruptedException ie)
                {
                    // An interrupt that does not come from close just resumes waiting for
                    // requests.
                    if( _close )
                        break;
                }
                catch(Exception ex)
                {
                    if( _close )
                        break;
                    
                    // Errors go to the request's own logger, and the loop keeps running for later
                    // requests.
                    if (pdu != null)
                    {
                        pdu.getLogger().log(Level.ERROR, "RequestQueue error", ex);
                    }
                }
            }
        }
    }
    
    /*
     * Handles Request Send
     */
    private void handleSend(SnmpPDU pdu)
    {
        // Clears any failure from an earlier attempt, because a resent PDU passes through here
        // again.
        pdu.setSendException(null);
        pdu.setTimeSent(System.currentTimeMillis());
        // Example: with timeout 2000 and retries 3, the first send (remaining 3) expires at
        // sent+2000; each resend, after monitorRequests lowers remaining, expires at sent+4000.
        long timeExpires = pdu.getTimeSent() + (pdu.getRemainingRetries()==pdu.getRetries()
        		? pdu.getTimeout():pdu.getTimeout()*2L);
        pdu.setTimeExpires(timeExpires); // First request at normal SnmpPeer Timeout interval,all subsequent messages at 2X SnmpPeer Timeout interval
        // Registered before writing, so a response that arrives quickly on the receive thread can
        // still find the request.
        _outstandingList.put(pdu.getReqid(), pdu);
        /*
         * Keep track of the maximum number of outstanding requests
         */
        int size = _outstandingList.size();
        // Peak outstanding count, reported by getStatsInfo.
        if (size > _nMaxOutstanding)
            _nMaxOutstanding = size;
            
        try
        {

            
            writePDU(pdu);            
            
        }
        catch (Throwable ex)
        {
            // On failure the request leaves the outstanding map so monitorRequests won't also time
            // it out, and error -1 plus the send exception go back to the requester.
            _outstandingList.remove(pdu.getReqid());
            if (ex instanceof SnmpException)
                pdu.setSendException((SnmpException)ex);
            else
                pdu.setSendException(new SnmpException(ex.getMessage(), ex));
            pdu.setError(-1);
            // A PDU without a target has a thread waiting on its monitor, so it is woken directly;
            // one with a target completes through the shared callback handler, and processPacket
            // and monitorRequests follow the same split.
            if (pdu.getTarget() == null)
            {
                    synchronized (pdu)
                    {
                        pdu.notifyAll();
                    }
            }
            else
            {
               _CallbackHandler.add(pdu);
            }
            pdu.getLogger().log(Level.ERROR, "request sending error: <" + pdu + ">", ex);
        }
    }    

    /**
     * Writes PDU for TCP
     * @param SnmpPDU pdu
     * @throws SnmpException
     */
    private void writePDU(SnmpPDU pdu) throws SnmpException
    {
        if (pdu.getLogger().isDebugEnabled())
            pdu.getLogger().debug(pdu);
        
        // Locks the shared encode buffer, so two encodings can never mix in it.
        synchronized ( _requestBuf )
        {
            // reset starts encoding at position zero, so after encode _pos is the frame length.
            _requestBuf.reset();
            pdu.encode( _requestBuf );
                
            // Encode TCP packets            
            SnmpTransportPacket tpacket = new SnmpTransportPacket(pdu.getAddress(),
                                                                  pdu.getPort(),
                                                                  pdu.getUserName(), 
                                                                  _requestBuf._buf, 
                                                                  _requestBuf._pos,
                                                                  pdu.getReqid() );
            try {     
                writePdu(tpacket.getData(), tpacket.getLength() );
                // Request counters only move after a successful write.
                _nRequests++;
                _requestLen += _requestBuf._pos;
            } catch (IOException ioe) {
                
                // Pass the timeout exception on to the sync client
                if (ioe.getMessage().indexOf("Timeout") != -1) {
                	// An IOException whose message contains "Timeout" becomes a plain
                	// SnmpException before any address checks.
                	throw new SnmpException(ioe.getMessage());
                }
                                
                // The local address comes from this socket and is null after destroy().
                InetAddress localAddr = getLocalAddress();
                InetAddress targetAddr = pdu.getAddress();

                if (targetAddr == null) {
                    throw new SnmpException("PDU target address is null.");
                }

                if (pdu.getLogger().isTraceEnabled())
                {
                    pdu.getLogger().log(Level.TRACE, 
                                        "Send PDU Transport provider: UDP Session Address "
                                        + NetUtil.getHostAddress(localAddr) + " Type : " + ((localAddr==null || localAddr instanceof Inet4Address) ? "V4":"V6")
                                        + "Target Address "
                                        + NetUtil.getHostAddress(targetAddr) + " Type : " + (targetAddr instanceof Inet4Address ? "V4":"V6")
                    		, ioe);
                }
                
                // When target and local address are the same family, or the local address is
                // unknown, the cause stays in the SnmpException; otherwise a family-mismatch
                // message replaces it.
                if ((targetAddr instanceof Inet4Address && (localAddr == null || localAddr instanceof Inet4Address)) ||
                	 targetAddr instanceof Inet6Address && (localAddr == null || localAddr instanceof Inet6Address)) 
	            {               	
                    if( ioe instanceof SocketException )
                    {
                        throw( new SnmpException(ioe.getMessage(), ioe) );
                    }
                    else if( ioe instanceof SnmpTcpConnectionException )
                    {
                        SnmpTcpConnectionException tcpEx = (SnmpTcpConnectionException)ioe;
                        throw( new SnmpException("send PDU: " + ioe.getMessage(),tcpEx) );
                    }
                    else
                    {
                        throw( new SnmpException("send PDU: " + ioe.getMessage(), ioe) );
                    }
	            }
                else
                {
                    // Example: an IPv6 target on a socket bound to an IPv4 local address gives the
                    // IPv4 message; an IPv4 target on an IPv6-bound socket gives the other.
                    if (localAddr != null && !(localAddr instanceof Inet6Address))
                    {
                        throw( new SnmpException("Host bound to IPv4 Address, Cannot connect to IPv6 Target"));
                    }
                    else 
                    {
                        throw( new SnmpException("Host bound to IPv6 Address, Cannot connect to IPv4 Target"));
                    }

                }

            }             

            
        }
    }
    
    /**
     * Close TCP socket session
     * @throws IOException
     */
    public void close()
    throws IOException
    {
        // Same as close(true), so the session callback is notified.
        close( true );
    }
    
    /**
     * Close TCP session, notifying the callback if requested
     * @param withCallback
     * @throws IOException
     */
    public void close( boolean withCallback )
    throws IOException
    {
    	/* 
    	 * Let a known peer check its SNMP connection before closing
    	 */
    	
    	if( _socket != null && SnmpPeer.findPeer(_socket.getInetAddress()) != null )
    		SnmpPeer.findPeer(_socket.getInetAddress()).checkSnmpConnection();
    		
        // Setting CLOSE first freezes the state, since setSessionState refuses changes after it,
        // and lets the receive loop's exit path skip a second close.
        setSessionState( STATE_CLOSE );

        if( !_socket.isClosed() )
        {
            _socket.close();
        }

        if( withCallback )
        {
            // The callback runs on whichever thread called close, including the receive thread or
            // the sender thread after a failed write.
            _callback.update(this, STATE_CLOSE); // notify close (reset)
        }
        
        // The flag is set before the interrupt, so the sender sees it when its take is interrupted
        // and leaves its loop.
        _close = true;
        senderThread.interrupt();
    }

    /**
     * Destroy connection
     */
    public void destroy()
    {
        // Meant for after close: close, readPdu and setSessionState all dereference fields cleared
        // here, and the receive loop ends once _socket is null.
        _socket = null;
        _buf = null;
        _bufPos = 0;
        _pduLen = 0;
        _sessionId = null;
        _sessionState = null;
        _callback = null;
    }

    /**
     * Receive loop: reads one frame at a time, first six header bytes and then the rest, and hands
     * each complete frame to receiver on this same thread; it closes the session on end of stream,
     * a bad length or any exception.
     */
    public void run()
    {
        while( _socket != null && !_socket.isClosed() && !_close )
        {
            // Local marker; setting it to STATE_CLOSE leaves the loop after this pass.
            int state = 0;
          
            //Receives a message and blocks if socket receive buffer is empty
            try
            {
                InputStream is = _socket.getInputStream();
       
                switch( _sessionState.get() )
                {
                    // read header to get PDU size
                    case STATE_READ_HEADER:
                        // A read may return fewer bytes than asked; _bufPos keeps the partial
                        // count, so the next pass asks only for the missing ones.
                        int readlen = is.read(_buf, _bufPos, PRE_READ_LEN - _bufPos);
    
                        // -1 means the peer closed its side of the stream.
                        if (readlen < 0)
                        {
                            _log.error("SNMP/TCP session " + _sessionId + " read header <0,  reset: readlen is -1");
                            state = STATE_CLOSE;
                        }
                        else
                        {
                            _bufPos += readlen;
                            if( _bufPos == PRE_READ_LEN )
                            {
                                // Example: header bytes 30 82 01 2C decode to 300 plus 4 header
                                // bytes, so the frame is 304 bytes in all.
                                _pduLen = decodeLength( _buf );
                                // A frame longer than the receive buffer cannot fit, so the
                                // session closes instead of reading it.
                                if( _pduLen > RESP_BUF_SIZE )
                                {
                                    // reset due to PDU being too large
                                    _log.error("SNMP/TCP session " + _sessionId + " reset due to large PDU size: " + _pduLen);
                                    state = STATE_CLOSE;
                                }
                                else if( _pduLen >= PRE_READ_LEN ) // check for bugus size
                                {
                                    // set state to read next part of the packet
                                    setSessionState( STATE_READ_PAYLOAD );
                                }
                                else // bugus
                                {
                                    // reset due to PDU length failure
                                    _log.error("SNMP/TCP session " + _sessionId + " decoding PDU length error: " + _pduLen + "\n" + new Date() + " " + _bufPos + " bytes read:" + GenUtil.dump(_buf, 0, _bufPos));
                                    state = STATE_CLOSE;
                                }
                            }
                        }
                        break;
    
                    // read PDU payload
                    case STATE_READ_PAYLOAD:
                        // The payload lands right after the six header bytes already in the
                        // buffer, until _pduLen bytes are held in total.
                        int readlength = is.read(_buf, _bufPos, _pduLen - _bufPos);
                        if( readlength < 0 )
                        {
                            _log.error("SNMP/TCP session " + _sessionId + " read payload <0, reset: readlen is -1");
                            state = STATE_CLOSE;
                        }
                        else
                        {
                            _bufPos += readlength;
                            if( _bufPos == _pduLen )
                            {
                            	// The state changes before receiver runs, so isPduReady is true
                            	// while the frame is handled; readPdu inside receiver resets it.
                            	setSessionState( STATE_PDU_READY );
                                // Process the received packet
                                receiver();
                            }
                        }
                        break;
    
                    // wait for PDU to be read
                    case STATE_PDU_READY:
                        // Waits in 100 ms slices; setSessionState's notifyAll ends a wait early.
                        synchronized( _sessionState.getLock() )
                        {
                            /*
                             *  Wait for a state change, waking up periodically to poll
                             */
                            _sessionState.getLock().wait(100);
                        }
                        break;
    
                    // session is closing, break out
                    case STATE_CLOSE:
                    default:
                        // Any unknown state is treated as closing.
                        state = STATE_CLOSE;
                }
            }
            catch( Exception ex )
            {
                // _sessionState is null after destroy(), and then nothing is logged.
                if( _sessionState != null)
                {
                    // Exceptions after a deliberate close, such as a read on the closed socket,
                    // are logged only at debug level.
                    if( _sessionState.get() == STATE_CLOSE )
                    {
                        _log.debug("SNMP/TCP session " + _sessionId + " closed " + new Date());
                    }
                    else if( !_socket.isConnected() )
                    {
                        _log.debug("SNMP/TCP session " + _sessionId + " lost connection " + new Date());
                    }
                    else
                    {
                        _log.error("SNMP/TCP session " + _sessionId + ": " + ex.getMessage() + " "+ new Date());
                    }
                }
                // Every exception ends the loop.
                break;
            }

            if( state == STATE_CLOSE )
            {
                // leave the receive loop on read errors and when closing
                break;
            }
        }

        // Closes the session, with its callback, only when nothing has closed it already, for
        // example after end of stream or a bad length.
        if( _sessionState != null && _sessionState.get() != STATE_CLOSE )
        {
            // close socket (which was not closed already (e.g., by remote peer)) and notify
            try
            {
                close();
            }
            catch( IOException ioe )
            {
                // ignored
            }
        }
    }

    /**
     * Sets the session state.
     * The session state is shared among threads, hence synchronizing 
     * @param newState
     */
    private void setSessionState( byte newState )
    {
        // Shared lock with the PDU-ready wait in run, so a change and its notification are seen
        // together.
        synchronized( _sessionState.getLock() )
        {
            /*
             * Check whether the session is closed , if it is closed no further state manipulation of sessions
             */
            if( _sessionState.get() != STATE_CLOSE)
            {
                // Wakes the receive loop if it waits in the PDU-ready state.
                _sessionState.set( newState );
                _sessionState.getLock().notifyAll();
            }
            else
                _log.debug("Cannot set state for  " + _sessionId + "session is closed already");
        }
    }

    /**
     * Decodes packet length
     * @param byte[] buf
     * @return int
     */
    public static int decodeLength(byte[] buf) throws ArrayIndexOutOfBoundsException
    {
        // Index 0 holds the tag byte, so the length starts at index 1.
        int pos = 1;
        // The byte is sign-extended, so a value below zero means the top bit is set and the long
        // form follows.
        int len = buf[pos++];
        if( len < 0 )
        {
            // Example: length byte 0x82 gives j = 2, so the next two bytes form the length, most
            // significant first.
            int j = len & (~ASN_LONG_LEN);
            for( len = 0; j-- > 0; )
            {
                len = (len << 8) | (buf[pos++] & 0xFF);
            }
        }

        // Adds the header size, so the result is the whole frame length; short form 0x30 gives 48
        // + 2 = 50.
        return len + pos;
    }
    
    /**
     * Returns a string representation of the object
     * @return String
     */
    public String toString() {
        return _sessionId;
    }
    
    /**
     * Response packet (received) handler
     */
    private void receiver()
    {
        // A fresh array for each frame, because readPdu keeps it as the next receive buffer while
        // the packet takes the filled one.
        byte[] _responseBuf = new byte[RESP_BUF_SIZE];
        SnmpTransportPacket tpacket;

        tpacket = new SnmpTransportPacket( _responseBuf );
        // Set to the full array for now; readPdu replaces it with the frame length.
        tpacket.setLength(_responseBuf.length);
	
        try
        {
            // Take the received PDU
            int status = readPdu( tpacket );

            // A zero status means the state was no longer PDU-ready, as after a close on another
            // thread.
            if( status != 0 )
                processPacket( tpacket );
            else
                _log.info("UDP provider is closed");
        } catch( Exception ex ) {
            // Errors are logged and swallowed, so the receive loop goes on to the next frame.
            _log.log(Level.ERROR, this + " receiver error", ex);
        }
    }
    
    /**
     * handles received packet.
     * @param packet
     */
    private void processPacket( SnmpTransportPacket packet )
    {
        // A one-byte packet is dropped without any decoding.
        if( packet.getLength() == 1 ) return; // receiver killed?

        // Construct a PDU
        SnmpPDU pdu = new SnmpPDU(new VarBindList());
        // The receive time is taken before decoding, so round-trip times exclude decode work.
        pdu.setTimeReceived(System.currentTimeMillis());
        pdu.setAddress(packet.getAddress());
        pdu.setPort(packet.getPort());

        SnmpInputStream is = new SnmpInputStream(packet.getData(), packet.getLength());

        // Find a PDU in the request queue that has the same request id
        int reqId;
        try
        {
            // Only the request id is read first, so the matching request's security settings can
            // be applied before full decoding.
            reqId = SnmpPDU.decodeReqId(is);
        }
        catch( Exception ex )
        {
            _log.log(Level.ERROR, "decodeReqId: bad packet from " + pdu.getAddress() + ", " + pdu.getPort(), ex);
            return; // discard this bad packet
        }

        SnmpPDU qPdu = null;

        // Id 0 never matches a request and is logged as a bad packet.
        if (reqId != 0)
        {
            // remove both finds and claims the request, so a second response with the same id is
            // later handled as a late arrival.
            qPdu = _outstandingList.remove( reqId );

            SnmpPeer peer = null;

            if( qPdu != null )
            {
                // Restore information
                if (qPdu.getLogger().isDebugEnabled())
                {
                    if (!pdu.getAddress().equals(qPdu.getAddress()))
                        qPdu.getLogger().debug("restore req " + reqId + " IP " + pdu.getAddress() + " --> " + qPdu.getAddress());
                }

                // Copies peer, session, address, target, security settings and logger from the
                // request, so decode uses the request's keys and the response logs where the
                // request did.
                peer = qPdu.getPeer();
                pdu.setPeer(qPdu.getPeer());
                pdu.setSession(qPdu.getSession());
                pdu.setAddress(qPdu.getAddress());
                pdu.setTarget(qPdu.getTarget());
                pdu.setAuthProtocol(qPdu.getAuthProtocol());
                pdu.setPrivacyProtocol(qPdu.getPrivacyProtocol());
                pdu.setPrivacyKey(qPdu.getPrivacyKey());
                pdu.setLogger(qPdu.getLogger());
                pdu.setVarBindMask(qPdu.getVarBindMask());
                // Round-trip time is receive time minus the last send time, so after a resend it
                // covers only the latest attempt.
                pdu.setRountTripTime(pdu.getTimeReceived() - qPdu.getTimeSent());
            }

            // An unmatched response still looks up a peer by sender address, for key material and
            // delay counts.
            if (peer == null)
                peer = SnmpPeer.findPeer(pdu.getAddress());


            if (peer != null)
            {
                // -1 and null mean unset on the response; only then are the peer's settings used.
                pdu.setPrivacyProtocol(pdu.getPrivacyProtocol() != -1 ? pdu.getPrivacyProtocol() : peer.getPrivProtocol());
                pdu.setPrivacyKey(pdu.getPrivacyKey() != null ? pdu.getPrivacyKey() : peer.getPrivKey());
            }
            
            // decode PDU
            try
            {
                pdu.decode( is );

                // SNMPv3 responses refresh the peer's engine time and boots, which monitorRequests
                // copies into resent requests.
                if( peer != null && pdu.getVersion() == 3 ) // SNMPv3
                {
                    peer.setEngineTime(pdu.getEngineTime());
                    peer.setEngineBoots(pdu.getEngineBoots());
                }
                if (pdu.getLogger().isDebugEnabled())
                    pdu.getLogger().debug(pdu);
            }
            catch( Exception ex )
            {
                // A decode failure counts as a delay on the peer and drops the packet; a matched
                // request was already removed from the outstanding map.
                pdu.getLogger().log(Level.ERROR, "pdu.decode: bad packet from " + pdu.getAddress() + ", " + pdu.getPort(), ex);
                if (peer != null)
                    peer.setNDelays(peer.getNDelays() + 1);
                return; // discard this bad packet
            }


            // No matching request: the response is logged and counted as a delay but not
            // delivered.
            if (qPdu == null)
            {
                // Probably a late arrival response
                pdu.getLogger().warn("Response after timeout (in process packet): " + pdu);
                if (peer != null)
                    peer.setNDelays(peer.getNDelays() + 1);
            }
            else
            {
                // =====> SUCCESS! Dispatch PDU for processing
                if (peer != null)
                {
                    // The peer's delay is a running total across responses; dividing by its
                    // response count gives an average.
                    peer.setRoundTripDelay(peer.getRoundTripDelay() + (pdu.getTimeReceived() - qPdu.getTimeSent()));
                    peer.setNResponses(peer.getNResponses() + 1);
                    peer.setResponseLen(peer.getResponseLen() + packet.getLength());
                }

                // Update stats
                _nResponses++;
                _responseLen += packet.getLength();
                if (packet.getLength() > _nMaxResponseLen)
                    _nMaxResponseLen = packet.getLength();

                // For a report, the error code comes from the OID of the first varbind.
                if( pdu.getCommand() == SnmpPDU.REPORT_MSG )
                {
                    pdu.setError(SnmpReportException.getError(pdu.getOid(0).getValue()));

                    // For codes 27 and 25 the peer takes the report's engine id, boots and time.
                    if( (pdu.getError() == 27) ||
                            (pdu.getError() == 25) )
                    {
                        if( peer != null )
                        {
                            peer.setEngineId( pdu.getEngineId() );
                            peer.setEngineBoots(pdu.getEngineBoots());
                            peer.setEngineTime(pdu.getEngineTime());
                        }

                        // At most one resend per request: discovery requests (no variables) and
                        // requests already resent fall through and complete with the report error;
                        // writePdu(SnmpPDU) clears the flag for each new request.
                        if( qPdu.getVariables().size() != 0 && !qPdu.isNotInTimeWindowResend() ) // resend if request is not a discovery request and first transgression 
                        {
                            // re-send packet for for authorization
                            qPdu.setEngineId( pdu.getEngineId() );
                            qPdu.setEngineTime( pdu.getEngineTime() );
                            qPdu.setEngineBoots( pdu.getEngineBoots() );
                            qPdu.setNotInTimeWindowResend( true );// Set real time sync failure flag for request
                            resend(qPdu); // resend request
                            return;
                        }
                        else if( qPdu.getEngineTime() > 0)
                        	qPdu.getLogger().warn("Time Sync Failure on " + qPdu + "\n\t SENT time,boots: " + qPdu.getEngineTime() + ","  + 
                        			qPdu.getEngineBoots() + ". RECV " + pdu.getEngineTime() + ","  + pdu.getEngineBoots());
                    }
                    else if( (pdu.getError() == 26) ||
                            (pdu.getError() == 28) ||
                            (pdu.getError() == 24) )  
                    {
                        // AAA Auth
                        if( (pdu.getError() == 26 ||
                                pdu.getError() == 24 ||
                                pdu.getError() == 28) &&
                                !qPdu.isAaaAuthenticated() && (peer != null) && peer.canTryAaaAuth() )
                        {
                            // Reached only for codes 26, 24 or 28 on a request not yet
                            // re-authenticated, with a peer that allows AAA authentication.
                            try
                            {
                                // re-authenticate ONCE 
                                pdu.getLogger().info("Attempting to reauthenticate user due to SNMP command failure.");
                                // The finally block marks both PDUs authenticated whether this
                                // succeeds or fails, so a second such report completes with the
                                // error.
                                peer.aaaAuthenticate();
                                resend(qPdu); // resend request
                                return;
                            }
                            catch( Exception ex )
                            {
                                pdu.getLogger().log(Level.ERROR, pdu.getHostAddress() + ": AAA validation failed!", ex);
                            }
                            catch( Throwable t)
                            {
                                pdu.getLogger().log(Level.ERROR, pdu.getHostAddress() + ": AAA validation failed!", t);
                            }
                            finally
                            {
                                qPdu.setAaaAuthenticated( true );
                                pdu.setAaaAuthenticated( true );
                            }
                        }
                    }
                }


                // Error 0: a set counts toward the peer's set total unless the request says to
                // ignore it; for a get-next whose first varbind error is not 21, an unchanged OID
                // sets error 3.
                if (pdu.getError() == 0)
                {
                    // if not exception, increment the set count
                    if (peer != null && qPdu.getCommand() == SnmpPDU.SET_REQ_MSG )
                    {
                        if (!qPdu.isIgnoreSetCount()) peer.incrementSets();
                    }
                    else if (qPdu.getCommand() == SnmpPDU.GETNEXT_REQ_MSG &&
                            pdu.getVariables().getVb(0).getError() != 21)
                    {
                        // Check for end-of-mib on get-next
                        if (SnmpOID.equals(qPdu.getOid(0).getValue(), pdu.getOid(0).getValue()))
                            pdu.setError(3);
                    }
                }
                else if (pdu.getError() == 13 && qPdu.getRemainingRuaRetries() > 0)
                {
                    // re-send packet (RUA) for for authorization
                    qPdu.setRemainingRuaRetries((short)(qPdu.getRemainingRuaRetries() - 1));
                    // Code 13 resends while RUA retries remain, each resend lowering the count by
                    // one.
                    resend(qPdu);
                    return;
                }

                // Dispatching response
                qPdu.setResponse(pdu);
                // The response is attached before completion, so a woken waiter or the callback
                // handler finds it.
                if (qPdu.getTarget() == null)
                {
                        synchronized (qPdu)
                        {
                            qPdu.notifyAll();
                        }
                }
                else
                {
                    _CallbackHandler.add(qPdu);
                }
            }
        }
        else
        {
            // Reached only for request id 0.
            _log.log(Level.ERROR, "decodeReqId: bad packet from " + pdu.getAddress() + ", " + pdu.getPort());
        }
    }    
    
    /**
     * Queues a request packet for resending
     * @param pdu
     */
    private void resend(SnmpPDU pdu)
    {
        // A fresh queued time, so the sender's queue-wait statistic measures this wait.
        pdu.setTimeQueued(System.currentTimeMillis());
        // Does nothing if the request is already queued; if the queue stays full for a second, the
        // request goes back into the outstanding map, and monitorRequests handles it again when it
        // expires.
        try
        {
            // Check to avoid duplicate request
            if (!_handoffQueue.contains(pdu)
                    && !_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS))
                _outstandingList.put(pdu.getReqid(), pdu);
        }
        catch( Exception ex )
        {
            // Errors, including an interrupted offer, are logged and the request is not requeued.
            pdu.getLogger().log(Level.ERROR, "resend", ex);
        }

        // Peak queue depth, the same statistic writePdu(SnmpPDU) updates.
        if (_handoffQueue.size() > _nMaxHandoff)
            _nMaxHandoff = _handoffQueue.size();
        
    }    
    
    /**
     * Monitors requests for resend if times out
     */
    public void monitorRequests()
    {
        // One timestamp for the whole scan, so every request is judged against the same instant.
        long now = System.currentTimeMillis(); // expiration check time
        List<SnmpPDU> timeouts = new ArrayList<>();
        List<SnmpPDU> resends = new ArrayList<>();
        
        // Check request timeout
        synchronized (_outstandingList)
        {
            // Holds the map's lock while iterating, as synchronizedMap requires, and only collects
            // entries; notifying and requeuing happen after the lock is released.
            for (Iterator<SnmpPDU> it = _outstandingList.values().iterator(); it.hasNext();)
            {
                SnmpPDU pdu = it.next();
                if (pdu.getTimeExpires() < now)
                {
                    // Removed before the resend, so a response arriving now counts as late until
                    // handleSend registers the request again.
                    it.remove();
                    // Example with retries 2: expiries at remaining 2 and 1 cause resends, and an
                    // expiry at remaining 0 is a timeout, giving three sends in all.
                    if (pdu.getRemainingRetries() > 0)
                    {
                        // Needs to be re-send
                        resends.add(pdu);
                    }
                    else
                    {
                        // No more chance
                        timeouts.add(pdu);
                    }
                }
            }
        }
        // Handle timeouts
        _nTimeouts += timeouts.size();
        for (SnmpPDU pdu : timeouts)
        {
            // Error -1 with a null response tells the requester the request timed out.
            pdu.setError(-1);
            pdu.setResponse(null);
            pdu.getLogger().warn("TIMEOUT " + SnmpPDU._TimeFormat.format(new java.util.Date()) +
            		" elapsed=" + (System.currentTimeMillis() - pdu.getTimeSent()) + 
            		" Udp Transport " + pdu.toString());
            if (pdu.getTarget() == null)
            {
                    synchronized (pdu)
                    {
                        pdu.notifyAll();
                    }
            }
            else{

                _CallbackHandler.add(pdu);
            }
        }
        // Send requests
        _nResends += resends.size();
        for (SnmpPDU pdu : resends)
        {
            // The decrement comes before the resend, so handleSend sees remaining below retries
            // and uses the doubled timeout.
            pdu.setRemainingRetries((short)(pdu.getRemainingRetries() - 1));
            if (pdu.getPeer() != null)
            {
                // Copies the peer's current engine time and boots into the request before it is
                // encoded again.
                pdu.setEngineTime(pdu.getPeer().getEngineTime());
                pdu.setEngineBoots(pdu.getPeer().getEngineBoots());
            }
            resend(pdu);
            pdu.getLogger().info("RESEND PDU: " + 
            		" elapsed=" + (System.currentTimeMillis() - pdu.getTimeSent()) + 
            		" Udp Transport" + pdu.toString());
        }
        
    }
    
    /**
     * Returns the local address of the socket.
     * @return InetAddress
     */
    public InetAddress getLocalAddress() 
    {
        // Null after destroy(), the same rule getInetAddress follows.
        return _socket != null
               ? _socket.getLocalAddress()
               : null;
    }

    /**
     * Returns session statistics information for TCP
     * @return String
     */
    public String getStatsInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n" + "TCP Session " + getName());

        // Averages print only for nonzero counts, avoiding division by zero, and integer division
        // truncates them.
        if (_nRequests > 0)
        {
            sb.append("\n\tTx Total: ").append(_nRequests).append(" packets, ").append(_requestLen).append(" bytes")
            	.append(" (").append(_requestLen/_nRequests).append(" avg)");
        }
        if (_nResponses > 0)
        {
            sb.append("\n\tRx Total: ").append(_nResponses).append(" packets, ").append(_responseLen).append(" bytes")
        		.append(" (").append(_responseLen/_nResponses).append(" avg, ").append(_nMaxResponseLen).append(" max)");
        }
        sb.append("\n\tTotal Timeout: ").append(_nTimeouts)
            .append("\n\tTotal Resend: ").append(_nResends)
            .append("\n\tMax Outstanding: ").append(_nMaxOutstanding)
            .append("\n\tMax Queued: ").append(_nMaxHandoff)
            .append("\n\tMax Queued Time (ms): ").append(_nMaxQueueTime)
            .append("\n\tCurrent outstanding requests: ").append(_outstandingList.size());

        // Holds the map's lock while listing the entries, as iteration over a synchronizedMap
        // requires.
        synchronized (_outstandingList)
        {
            for (Map.Entry<Integer, SnmpPDU> entry : _outstandingList.entrySet())
            {
                sb.append("\n\t\t").append(entry.getKey()).append(" > ").append(entry.getValue());
            }
        }

        sb.append("\n\tCurrent queued requests: ").append(_handoffQueue.size());
        // ArrayBlockingQueue's iterator is weakly consistent, so listing works while other threads
        // add or take requests.
        for (Iterator<SnmpPDU> it=_handoffQueue.iterator(); it.hasNext(); )
        {
            sb.append("\n\t\t").append(it.next());
        }

        return sb.toString();
    }
}
