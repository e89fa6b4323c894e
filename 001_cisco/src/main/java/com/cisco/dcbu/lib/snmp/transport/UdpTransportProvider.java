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
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UdpTransportProvider extends Thread implements SnmpTransportProviderIf
{
	/**
     * Number of milliseconds that must elapse between rebind attempts.
     */
	static final int RETRY_TIME = 10 * 1000; // default: 10 Seconds [ms]

	public static final int _MaxQueueSize = Integer.getInteger("snmp.qsize", 128);

	private DatagramSocket _socket = null;
    private boolean _close = false; // tbd -- protect access!!
    private Object _lockForSock = new Object();
    private UdpTransportOptions _opt;
    private long _lastBindTime;
    private DatagramPacket _rcvPacket; // tbd -- local ???
    private String _snmpSrcAddr = null;
    private boolean _supportIPv6;

    Logger _log = LogManager.getLogger("snmp.udp");
    
    // ThreadLocal user name variable, initially null
    private ThreadLocal<String> pduUserName = new ThreadLocal<String>();
    
    public void setPduUserName(String username)
    {
    	this.pduUserName.set(username);
    }


    public int _receiver_pri_inc; // receiver ThreadPriority increment
    public int _sender_pri_inc; // sender ThreadPriority increment

    { // initializer
    
        _rcvPacket = new DatagramPacket(new byte[1], 1);
        // tbd -- static init once for class vs instance init ??
        _receiver_pri_inc = Integer.getInteger("snmp.rcvThreadPriInc",
            1).intValue();
        _sender_pri_inc = Integer.getInteger("snmp.sndThreadPriInc",
            1).intValue();
        setPriority(getPriority() + _receiver_pri_inc); // receiver priority
    }

    // traffic stats at different layer, some have a slightly
    // different definition, more info see UdpTransportProvider
    // and SnmpSession
    private int _nRequests; // tbd -- needs sync, or AtomicInteger
    private int _nResponses; // may overflow !!
    private long _requestLen; // long string => _requestLen / _nRequests
    private long _responseLen;
    private int _nTimeouts; 
    private int _nResends; 
    private int _nMaxResponseLen; 
    private long _nMaxQueueTime;
    private int _nMaxOutstanding; 
    private int _nMaxHandoff;

    private static final int BUF_SIZE = 6192;

    private Map<Integer, SnmpPDU> _outstandingList;

    private ArrayBlockingQueue<SnmpPDU> _handoffQueue;
    private SnmpOutputStream _requestBuf = new SnmpOutputStream(BUF_SIZE);

    private Thread _senderThread;
    
    private static CallbackHandler _CallbackHandler;

    // Datagram socket management methods //
    public UdpTransportProvider()
    {
        super();
        _outstandingList = Collections
            .synchronizedMap(new HashMap<Integer, SnmpPDU>(_MaxQueueSize, 0.75F));
        _handoffQueue = new ArrayBlockingQueue<SnmpPDU>(_MaxQueueSize);
    }

    /**
     * no callback needed
     */
    public void 
    setCallback(TransportCallbackIf callback)
    { // empty
    }

    /**
     * Set up for UDP transport.
     */
    public boolean 
    open(TransportOptionsIf options) throws IOException
    {
        if (options == null || !(options instanceof UdpTransportOptions))
        {
            throw new IllegalArgumentException("Invalid UDP transport options.");
        }

        /* Default local bind source address is dual-stack */
        String defaultLocalSrcAddr = "::";
        boolean isSucceed = false;

        try
        {
            isSucceed = openSocket(options, defaultLocalSrcAddr);
            _supportIPv6 = true;
        }
        catch (IOException ex)
        {
            if (ex.getMessage().toLowerCase().indexOf("protocol family") == -1)
                throw new IOException(ex.getMessage());
            else
            {
                _log.info("No IPv6 or dual IPv4/6 stack supported, using IPv4");
                /* IPv6 isn't supported, attempt IPv4 */
                defaultLocalSrcAddr = "0.0.0.0";
                isSucceed = openSocket(options, defaultLocalSrcAddr);
            }
        }

        if (!isAlive())
        {
            start();
            _senderThread = new SenderThread();
            _senderThread.start();
        }

        return isSucceed;
    }

    public boolean 
    supportIPv6()
    {
        return _supportIPv6;
    }

    /**
     * Bind the socket to network address of a local interface.
     *
     * @param options
     * UDP transport options giving the local hostname and port to bind.
     * A local port of zero lets the operating system pick any local port.
     *
     * @param defaultLocalSrcAddr
     * Address to bind when no local hostname is given.
     *
     * @return false if the socket is already bound as requested
     */
    private boolean 
    openSocket(TransportOptionsIf options, String defaultLocalSrcAddr) throws IOException
    {
        UdpTransportOptions udpOpt = (UdpTransportOptions)options;
        InetAddress localaddr = udpOpt.getLocalHostname() == null ? InetAddress.getByName(defaultLocalSrcAddr) : 
        	NetUtil.getLocalAddressByName(udpOpt.getLocalHostname());

        /* no need to rebind, if socket already is set appropriately */
        if (_socket != null
        		&& _socket.isBound()
        		&& _socket.getLocalAddress().equals(localaddr)
        		&& (udpOpt.getLocalPort() == 0 ||
        			udpOpt.getLocalPort() == _socket.getLocalPort()))
        {
        	return false;
        }

        try
        {
            DatagramSocket newSocket = new DatagramSocket(udpOpt.getLocalPort(),
            		localaddr);

            if (udpOpt.getSendBufferSize() != 0)
            {
                try
                {
                    newSocket.setSendBufferSize(udpOpt.getSendBufferSize());
                }
                catch (SocketException se)
                {
                    // might not be an error ... if setting bufsize
                    // not supported.
                    _log.log(Level.ERROR, "setSendBufferSize error", se);
                }
            }

            if (udpOpt.getReceiveBufferSize() != 0)
            {
                try
                {
                    newSocket.setReceiveBufferSize(udpOpt.getReceiveBufferSize());
                }
                catch (SocketException se)
                {
                    // might not be an error ... if setting bufsize
                    // not supported.
                    _log.log(Level.WARN, "setReceiveBufferSize error", se);
                }
            }

            // this is a little awkward, but we want to guarantee
            // that assignments and notifyAll occur atomically ...
            DatagramSocket oldSocket = _socket;
            synchronized (_lockForSock)
            {
                _socket = newSocket;
                _opt = udpOpt; // after binding !!
                _lastBindTime = System.currentTimeMillis();
                _lockForSock.notifyAll();
            }

            _log.info("UDP transport bound to " + _socket.getLocalSocketAddress());

            if (oldSocket != null)
            {
                try
                {
                    oldSocket.close();
                }
                catch (Exception ex)
                {
                } // ignore
            }
        }
        catch (Exception ex)
        {
            throw new IOException("open UDP transport failed: " + ex.getMessage());
        }
        
        /* this is much better tracking of an issue in SNMP stack
         * than even the debug/info/info logs
         */
    	if(_log.isTraceEnabled())
        {
        	_log.trace(localaddr + " udp opened socket:" + _socket,new Exception("TraceLogger") );
        }
        
        return true;
    }

    /**
     * Close this SnmpTransportProviderIf. The socket is closed, which will force
     * reader threads in queues to throw exceptions. they need to be notified
     * and interrupted, as well as sender thread in RequestQueue.
     *
     * @exception IOException
     */
    @Override
	public void 
    close() throws IOException
    {
        if (_lockForSock == null)
        {
            return; // tbd -- no conversation
        }
        Logger log = _log;

        synchronized (_lockForSock)
        {
            if (_close)
            {
                return;
            }

            _close = true;

            if (_socket != null)
            {
                _socket.close();
                _socket = null;
            }

            _lockForSock.notifyAll();
        }

        if (_senderThread != null)
        {
            _senderThread.interrupt();
        }

        if (_CallbackHandler != null && !isAlive())
        {
            // call finish outside the lock
            _CallbackHandler.finish();
        }

        log.info(getName() + " closed");
        _rcvPacket = null; // hint gc
        _opt = null;
    }

    // SnmpTransportProviderIf methods //
    /**
     * Fill packet from the wire.
     *
     * @param transPacket
     * SnmpTransportPacket to hold transport data
     *
     * @return Number of bytes received, or -1 once closed
     *
     * @exception IOException
     */
    public int 
    read(SnmpTransportPacket transPacket) throws IOException
    {
        if (transPacket == null)
        {
            throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
        }

        byte[] buf = transPacket.getData();
        _rcvPacket.setData(buf);
        _rcvPacket.setLength(buf.length);

        while (true)
        {
            // if the socket is closed, we still loop until
            // the other thread changes _close to true
            DatagramSocket s = null;
            synchronized (_lockForSock)
            {
                if (_close)
                {
                    break;
                }
                if (_socket == null || !_socket.isBound())
                {
                    try
                    {
                        _lockForSock.wait(RETRY_TIME);
                    }
                    catch (InterruptedException ie)
                    {
                    }
                    continue;
                }
                s = _socket;
            }

            _rcvPacket.setAddress(null); // tbd -- needed?
            try
            {
                s.receive(_rcvPacket);
                break;
            }
            catch (IOException ioe)
            {
                synchronized (_lockForSock)
                {
                    if (_close)
                    {
                        break;
                    }
                    if (s == _socket)
                    {
                        // Otherwise it is nearly certainly just an exception from
                        // recv() due to the socket being closed.  In this case our
                        // looping will allow us to pick up a new socket and loop.
                        //
                        // Ideally we would catch this in our receive() and
                        // throw an IOException that only indicates permanent
                        // errors.

                        // we could check for the specific error "Bad descriptor"
                        // but then we must check for this in receive() too.
                        _log.log(Level.ERROR, "UdpTransportProvider::read() error", ioe);
                    }
                }
            }
        }

        if (_close)
        {
            _rcvPacket = null; // hint gc
            _opt = null;
            _socket = null;
            _lockForSock = null;
            return -1;
        }

        transPacket.setAddress(_rcvPacket.getAddress());
        transPacket.setPort(_rcvPacket.getPort());
        transPacket.setLength(_rcvPacket.getLength()); // for RequestQueue

        return _rcvPacket.getLength();
    }
    
    /**
     * Fill packet to the wire.
     *
     * @param transPacket
     * SnmpTransportPacket to hold transport data
     *
     * @exception IOException
     */
    public void 
    write(SnmpTransportPacket transPacket) throws IOException
    {
        if (_close)
        {
            throw new IOException("UdpTransportProvider is closed.");
        }
        if (transPacket == null)
        {
            throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
        }

        if (transPacket.getAddress() == null)
        {
            throw new IOException("Target address is not specified.");
        }
        if (transPacket.getPort() == 0)
        {
            throw new IOException("Target port is not specified.");
        }
        
        byte[] data = transPacket.getData();
        if (data == null || data.length == 0 || transPacket.getLength() == 0)
        {
            throw new IOException("Transport data is not specified.");
        }
        DatagramPacket udppacket = new DatagramPacket(data, transPacket.getLength(),
            transPacket.getAddress(), transPacket.getPort());

        for (int i = 0; i < 2; i++)
        {
            try
            {
                synchronized (_lockForSock)
                {
                    if (_socket == null || !_socket.isBound())
                    {
                        throw new IOException("UDP transport provider is disconnected");
                    }
                    _socket.send(udppacket);
                }
                break;
            }
            catch (SocketException se)
            {
                if (i != 0)
                {
                    throw se;
                }
            }

            rebind();
        }
    }

    /**
     * enqueue pdu for xmt to managed agent
     *
     * @param pdu
     * The PDU to enqueue
     */
    @Override
    public void 
    write(SnmpPDU pdu) throws SnmpException
    {
        pdu.setNotInTimeWindowResend(false);
        try
        {
            // add to queue, wait if queue is full
            if (!_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS))
            {
                pdu.getLogger().warn("request sending timed out, queue full");
                
                // flag the full request queue to the rest of the application
                System.setProperty("rqst_queue_full", "true");
                
                throw new SnmpException("timeout, request queue full");
            }
            
            // to track the size of queue
            if (_handoffQueue.size() > _nMaxHandoff)
            {
                _nMaxHandoff = _handoffQueue.size(); // not settable
            }
        }
        catch (InterruptedException iex)
        {
            pdu.getLogger().warn("request sending interrupted");
            throw new SnmpException("timeout, request interrupted");
        }
    }

    /*
     * Takes queued requests and sends them until the provider is closed.
     */
    class 
    SenderThread extends Thread
    {
        SenderThread()
        {
            super(UdpTransportProvider.this.getThreadGroup(), UdpTransportProvider.this.getName() + ".SenderThread");
            setPriority(getPriority() + _sender_pri_inc);
        }

        /*
         * Sending request from non-snmp receiver thread
         */
        @Override
		public void 
        run()
        {
            SnmpPDU pdu = null;
            while (!_close)
            {
                try
                {
                    // get from queue, wait if queue is empty
                    pdu = _handoffQueue.take();
                    long queueTime = System.currentTimeMillis() - pdu.getTimeQueued();
                    if (queueTime > _nMaxQueueTime)
                    {
                        _nMaxQueueTime = queueTime;
                    }
                    handleSend(pdu);
                }
                catch (Exception ex)
                {
                    if (_close)
                    {
                        break;
                    }
                    if (pdu != null)
                    {
                        pdu.getLogger().log(Level.ERROR, "RequestQueue error", ex);
                    }
                }
            }
        }
    }

    private void 
    handleSend(SnmpPDU pdu)
    {
        pdu.setSendException(null);
        pdu.setTimeSent(System.currentTimeMillis());

        long timeExpires = pdu.getTimeSent()
            + ((pdu.getRemainingRetries() == pdu.getRetries()) ? pdu.getTimeout()
                : (pdu.getTimeout() * 2L));
        
        pdu.setTimeExpires(timeExpires);

        // tbd -- is it OK to add pdu to _outstandingList before block write???
        _outstandingList.put(pdu.getReqid(), pdu);
        int size = _outstandingList.size();
        if (size > _nMaxOutstanding)
        {
            _nMaxOutstanding = size; // not settable
        }
        
        try
        {
            writePDU(pdu);
        }
        catch (Throwable ex)
        {
            _outstandingList.remove(pdu.getReqid());

            if (ex instanceof SnmpException)
                pdu.setSendException((SnmpException)ex);
            else
                pdu.setSendException(new SnmpException(ex.getMessage(), ex));

            pdu.setError(-1);
            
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

    private void 
    resend(SnmpPDU pdu)
    {
        pdu.setTimeQueued(System.currentTimeMillis()); // replace with new time
        try
        {
            if (!_handoffQueue.contains(pdu)
                && !_handoffQueue.offer(pdu, 1, TimeUnit.SECONDS)) // asynchronously handle resend
            {
                _outstandingList.put(pdu.getReqid(), pdu);
            }
        }
        catch (Exception ex)
        {
            pdu.getLogger().log(Level.ERROR, "resend", ex);
        }

        if (_handoffQueue.size() > _nMaxHandoff)
        {
            _nMaxHandoff = _handoffQueue.size(); // not settable
        }
    }

    private void 
    writePDU(SnmpPDU pdu) throws SnmpException
    {
		if (pdu.getLogger().isDebugEnabled())
		{
			pdu.getLogger().debug(pdu);
		}

		/*
		 * Note:
		 * The _requestBuf is shared by all senders of this provider, so
		 * access to it is protected by sync(...).
		 */
		synchronized (_requestBuf)
		{
			_requestBuf.reset(); // sync !!
			pdu.encode(_requestBuf);

			SnmpTransportPacket tpacket = new SnmpTransportPacket(pdu.getAddress(), pdu
					.getPort(), pdu.getUserName(), _requestBuf._buf, _requestBuf._pos, pdu
					.getReqid());
			try
			{
				write(tpacket);
				_nRequests++;
				_requestLen += _requestBuf._pos;
			}
			catch(IOException ioe)
			{
				// Sending timed out other exception must be rethrown
				if (ioe.getMessage().indexOf("Timeout") != -1)
				{
					throw new SnmpException(ioe.getMessage());
				}

				// There are several common problems with writing on the socket.
				// First, the source address does not match the destination address
				// or we are bound to all interfaces and it could be writing to
				// either an IPv4 or IPv6 address. We typically check the
				// source address and see if it matches the destination. If the
				// source is 'ANY' we have to assume that it will work.
				// Secondly, the target address might not be listening for this type
				// of request. Finally, the host might be unavailable or is in the 
				// process of being shutdown or rebooted.
				InetAddress localAddr = getLocalAddress();
				InetAddress targetAddr = pdu.getAddress();

				if(targetAddr == null)
				{
					throw new SnmpException("PDU target address is null.");
				}

				if(pdu.getLogger().isTraceEnabled())
				{
					pdu.getLogger().log(Level.TRACE,
							"Send PDU Transport provider: UDP Session Address " +
							NetUtil.getHostAddress(localAddr)+ " Type : " +
							(((localAddr == null || (localAddr instanceof Inet4Address)) ? "V4" : "V6")) +
							"Target Address " + NetUtil.getHostAddress(targetAddr) + " Type : " +
							((targetAddr instanceof Inet4Address ? "V4" : "V6")),
							ioe);
				}

				if (((targetAddr instanceof Inet4Address) && ((localAddr == null)
						|| (localAddr instanceof Inet4Address)))
						|| (((targetAddr instanceof Inet6Address) && ((localAddr == null)
						|| (localAddr instanceof Inet6Address)))))
				{
					// Just the connection errors...
					if (ioe instanceof java.net.SocketException)
					{
						throw new SnmpException(ioe.getMessage(),ioe);
					}
					else if (ioe instanceof SnmpTcpConnectionException)
					{
						SnmpTcpConnectionException tcpEx = (SnmpTcpConnectionException)ioe;
						throw new SnmpException("send PDU: " + ioe.getMessage(), tcpEx);
					}
					else
					{
						throw new SnmpException("send PDU: " + ioe.getMessage(), ioe);
					}
				}
				else if (localAddr == null || (localAddr instanceof Inet6Address))
					throw new SnmpException("Host bound to IPv6 Address, Cannot connect to IPv4 Target");
				else
					throw new SnmpException("Host bound to IPv4 Address, Cannot connect to IPv6 Target");
			}
		}
    }

    /**
     * Start a receiver thread
     */
    public void 
    run()
    {
        if (_CallbackHandler == null)
        {
            _CallbackHandler = CallbackHandler.getInstance();
        }
        receiver();
    }

    // tbd -- this belongs in RequestQueue
    private void 
    receiver()
    {
        int pktSize = 6000;
        byte[] _responseBuf = new byte[pktSize];
        SnmpTransportPacket tpacket = new SnmpTransportPacket(_responseBuf); // input
        Logger log = _log;

        while (!_close)
        {
            // set packet buffer length
            tpacket.setLength(_responseBuf.length);

            try
            {
                if (read(tpacket) != -1)
                {
                    // package received response for callback
                    processPacket(tpacket);
                }
                else
                {
                    log.info("UDP provider is closed");
                }
            }
            catch (Exception ex)
            {
                log.log(Level.ERROR, this + " receiver error", ex);
            }
        }

        //close the provider once the read fails
        try
        {
        	this.close();
        }
        catch(IOException ioe)
        {
        	log.log(Level.ERROR, "receive() close transProvider error", ioe);
        }

        log.debug(getName() + " closed " + new Date());
    }

    private void 
    processPacket(SnmpTransportPacket packet)
    {
		if (packet.getLength() == 1)
		{ // wakeup
			return;
		}

		//// tbd -- check that packet sender is destination of original
		//// request.  perform other authentication checks here??
		//// package received response for callback
		//// set peer, address, perhaps other associated data ???

        SnmpPDU pdu = new SnmpPDU(new VarBindList());         
        pdu.setTimeReceived(System.currentTimeMillis());
		pdu.setAddress(packet.getAddress()); // set peer
		pdu.setPort(packet.getPort());
		
		SnmpInputStream is = new SnmpInputStream(packet.getData(), packet.getLength());

		int reqId;
		try
		{
			reqId = SnmpPDU.decodeReqId(is);
		}
		catch(Exception ex)
		{
			_log.log(Level.ERROR, "decodeReqId: bad packet from "
					+ pdu.getAddress() + ", " + pdu.getPort(), ex);
			return;
		}

		// tbd -- check that packet sender is destination of original
		// tbd -- perform other authentication checks here??
		SnmpPDU qPdu = null;
		if (reqId == 0)
		{
			_log.log(Level.ERROR, "decodeReqId: bad packet from "
					+ pdu.getAddress() + ", " + pdu.getPort());
			return;
		}
		
		qPdu = _outstandingList.remove(Integer.valueOf(reqId));
		SnmpPeer peer = null;
		
		if (qPdu != null)
		{
			if (qPdu.getLogger().isDebugEnabled())
			{ // reverse this test && remove code !! <------------------------
				if (!pdu.getAddress().equals(qPdu.getAddress()))
				{
					qPdu.getLogger().debug(
							"restore req " + reqId + " IP " + pdu.getAddress()
									+ " --> " + qPdu.getAddress());
				}
			}

			peer = qPdu.getPeer();
			pdu.setPeer(qPdu.getPeer()); // circular ref, peer will know session
			pdu.setSession(qPdu.getSession());
			pdu.setAddress(qPdu.getAddress()); // restore destination to management agent
			pdu.setTarget(qPdu.getTarget()); // set for CallbackHandler
			pdu.setAuthProtocol(qPdu.getAuthProtocol());
			pdu.setAuthKey(qPdu.getAuthKey1(), qPdu.getAuthKey2());
			pdu.setPrivacyProtocol(qPdu.getPrivacyProtocol());
			pdu.setPrivacyKey(qPdu.getPrivacyKey());
			pdu.setLogger(qPdu.getLogger());
			pdu.setVarBindMask(qPdu.getVarBindMask());
			pdu.setRountTripTime(pdu.getTimeReceived() - qPdu.getTimeSent());
		}
		
		if (peer == null)
		{
			// Derive privacy protocol and privacy key
			// from peer.
			peer = SnmpPeer.findPeer(pdu.getAddress());
		}

		if (peer != null)
        {
			pdu.setPrivacyProtocol(pdu.getPrivacyProtocol() != -1 ? pdu
					.getPrivacyProtocol()
					: peer.getPrivProtocol());
			pdu.setPrivacyKey(pdu.getPrivacyKey() != null ? pdu.getPrivacyKey()
					: peer.getPrivKey());
        }

		try
		{
			pdu.decode(is); // decode PDU
			if (peer != null && pdu.getVersion() == 3)
			{
				peer.setEngineTime(pdu.getEngineTime());
				peer.setEngineBoots(pdu.getEngineBoots());
			}
			if (pdu.getLogger().isDebugEnabled())
			{
				pdu.getLogger().debug(pdu);
			}

		}
		catch (Exception ex)
		{
			pdu.getLogger().log(Level.ERROR,
					"pdu.decode: bad packet from " + pdu.getAddress() + ", "
							+ pdu.getPort(), ex);
			if (peer != null)
			{
				peer.setNDelays(peer.getNDelays() + 1);
			}
			return;
		}
		
		if (qPdu == null)
		{ // async  <------------------------ ?????
			pdu.getLogger().warn("Response after timeout (in process packet): " + pdu);
			if (peer != null)
			{
				peer.setNDelays(peer.getNDelays() + 1);
			}
		}
		else
		{ // normal response
			// to track round trip delay
			if (peer != null)
			{ // should synchronize !!!
				peer.setRoundTripDelay(peer.getRoundTripDelay()
						+ (pdu.getTimeReceived() - qPdu.getTimeSent()));
				peer.setNResponses(peer.getNResponses() + 1);
                peer.setResponseLen(peer.getResponseLen() + packet.getLength());
			}
			// some random permanent stats
			_nResponses++; // tbd -- sync!!
			_responseLen += packet.getLength(); // tbd -- sync!!
			if (packet.getLength() > _nMaxResponseLen)
			{
				_nMaxResponseLen = packet.getLength(); // set "max"
			}

			// report PDU
			if (pdu.getCommand() == SnmpPDU.REPORT_MSG)
			{
				int errCode = SnmpReportException.getError(pdu.getOid(0)
						.getValue());
				pdu.setError(errCode);

				// engineTime mismatch
				if (pdu.getError() == 27
						|| pdu.getError() == 25)
				{
					/*
					 * EngineId mismatch
					 */
					if (peer != null)
					{
						peer.setEngineId(pdu.getEngineId());
						peer.setEngineBoots(pdu.getEngineBoots());
						peer.setEngineTime(pdu.getEngineTime());
					}

					/**
					 * add Boolean to ensure only 1 re-send
					 */
					if (qPdu.getVariables().size() != 0 && !qPdu.isNotInTimeWindowResend())
					{
						// This the right reply to what we sent so repeat the packet
						// after storing engineId valud in both Peer and Pdu.
						qPdu.setEngineId(pdu.getEngineId());
						qPdu.setEngineTime(pdu.getEngineTime());
						qPdu.setEngineBoots(pdu.getEngineBoots());

						// turn on this way we only resend onetime so we don't
						// go into infinite loop.
						qPdu.setNotInTimeWindowResend(true);
						resend(qPdu); // asyc
						//// tbd -- normal rtn -- psb return -77 to avoid restore later?
						return;
					}
					else
					{ // normal reply
						if (qPdu.getEngineTime() > 0)
						{
							/*
							 * Invalidate session due to time mismatch
							 */
							qPdu.getLogger().warn(
									"Time Sync Failure on " + qPdu
											+ "\n\t SENT time,boots: "
											+ qPdu.getEngineTime() + ","
											+ qPdu.getEngineBoots()
											+ ". RECV "
											+ pdu.getEngineTime() + ","
											+ pdu.getEngineBoots());
						}
					}
				}
				else
				{ // authentication failure may indicate AAA credentials have changed, attempt reauthentication.
					if (((pdu.getError() == 26)
							|| (pdu.getError() == 28)
							|| (pdu.getError() == 24))
							&& !qPdu.isAaaAuthenticated() && (peer != null) && peer.canTryAaaAuth())
					{
						try
						{
							pdu.getLogger().info("Attempting to reauthenticate user due to SNMP command failure.");
							peer.aaaAuthenticate();
							
							// Try the request again
							resend(qPdu); //asyc
							return;
						}
						catch(Exception ex)
						{
							pdu.getLogger().log(Level.ERROR,
								pdu.getHostAddress() + ": AAA validation failed!", ex);
						}
						catch(Throwable e)
						{
							pdu.getLogger().log(Level.ERROR,
								pdu.getHostAddress() + ": AAA validation failed!", e);
						}
						finally
						{
							qPdu.setAaaAuthenticated(true);
							pdu.setAaaAuthenticated(true);
						}
					}
				}
			}

			if (pdu.getError() == 0)
			{
				// if SNMP SET, increment peer stats
				if ((peer != null) && (qPdu.getCommand() == SnmpPDU.SET_REQ_MSG)
						&& !qPdu.isIgnoreSetCount())
				{
					peer.incrementSets();
				}
				else
				{
					if (qPdu.getCommand() == SnmpPDU.GETNEXT_REQ_MSG)
					{
						// a response whose first OID equals the requested one is flagged as an error
						if (pdu.getVariables().getVb(0).getError() != 21
								&& SnmpOID.equals(qPdu.getOid(0).getValue(), pdu.getOid(0).getValue()))
						{
							pdu.setError(3);
						}
					}
				}
			}
			else
			{
				// Look for snmpV3 Remote user already exist error in response.
				if (pdu.getError() == 13)
				{
					//Handle the error by sending the request again.
					if (qPdu.getRemainingRuaRetries() > 0)
					{
						qPdu.setRemainingRuaRetries((short) (qPdu
								.getRemainingRuaRetries()- 1));
						resend(qPdu); // async
						//// tbd -- normal rtn -- psb return -77 to avoid restore later?
						return;
					}
				}
			}

			qPdu.setResponse(pdu); // restore old pdu and _notify_ request

			// tbd -- target is/was set above NOT HERE !!!! <---------------
			if (qPdu.getTarget() == null)
			{
				synchronized (qPdu)
				{
					qPdu.notifyAll(); // tbd -- maybe should notifyOne() or unreentrant lock
				}
			}
			else
			{
				// add to callback
				_CallbackHandler.add(qPdu); // tbd -- debug this path !!!! <-----------------
			}
		}
    } // end of processPacket()

    /**
     * setup for resend due to timeout or not in time window.
     */
    @Override
	public void 
    monitorRequests()
    {
        long now = System.currentTimeMillis();
        List<SnmpPDU> timeouts = new ArrayList<SnmpPDU>();
        List<SnmpPDU> resends = new ArrayList<SnmpPDU>();

        synchronized (_outstandingList)
        {
            Iterator<SnmpPDU> it = _outstandingList.values().iterator();
            while (it.hasNext())
            {
                SnmpPDU pdu = it.next();
                if (pdu.getTimeExpires() < now)
                {
                    it.remove();
                    if (pdu.getRemainingRetries() > 0)
                    {
                        resends.add(pdu);
                    }
                    else
                    {
                        timeouts.add(pdu);
                    }
                }
            }
        }

        _nTimeouts += timeouts.size();
        Iterator<SnmpPDU> it = timeouts.iterator();
        while (it.hasNext())
        {
            SnmpPDU pdu = it.next();
            pdu.setError(-1);
            pdu.setResponse(null);
            pdu.getLogger().warn("TIMEOUT " + SnmpPDU._TimeFormat.format(new Date())
                + " elapsed=" + (System.currentTimeMillis() - pdu.getTimeSent())
                + " Udp Transport " + pdu.toString());

            if (pdu.getTarget() == null)
            {
                synchronized (pdu)
                {
                    pdu.notifyAll();
                }
            }
            else
            {
                // add to callback
                _CallbackHandler.add(pdu);
            }
        }

        _nResends += resends.size();
        it = resends.iterator();
        while (it.hasNext())
        {
            SnmpPDU pdu = it.next();
            pdu.setRemainingRetries((short)(pdu.getRemainingRetries() - 1));

            if (pdu.getPeer() != null)
            { // recalc new authKey/privKey
                pdu.setEngineTime(pdu.getPeer().getEngineTime());
                pdu.setEngineBoots(pdu.getPeer().getEngineBoots());
            }

            resend(pdu); // asynchronously handle resend
            pdu.getLogger().info("RESEND PDU: " + " elapsed="
                + (System.currentTimeMillis() - pdu.getTimeSent()) + " Udp Transport"
                + pdu.toString());
        }
    }

    boolean 
    rebind()
    {
        if (_close)
        {
            return false;
        }

        if (_socket.getLocalAddress().isAnyLocalAddress())
        {
            return false;
		}
		
		// retry if retryTime has passed since last bind attempt
		if (System.currentTimeMillis() - _lastBindTime < RETRY_TIME)
        {
            return false;
        }

        InetAddress bindAddr = null;
        DatagramSocket newSocket = null;
        DatagramSocket oldSocket = _socket;
        try
        {
            if (_opt.getLocalHostname() == null)	
            {
            	// if user has not specified the source address
            	// then bind to ANY local address
            	// Avoid DNS resolution while using new interface which support IPV6
            	// Otherwise there will be exception for IPV6
            	bindAddr = InetAddress.getByName("0.0.0.0");
            }
            else
            {
            	bindAddr = NetUtil.getLocalAddressByName(_opt.getLocalHostname());
            }

            if (bindAddr == null)
            {
                return false;
            }

            if (bindAddr.isLoopbackAddress())
            {
                return false; // tbd -- get policy into _opt???
            }

            if (oldSocket != null && bindAddr.equals(oldSocket.getLocalAddress()))
            {
                // don't rebind if already bound to the desired localaddr
                return false;
            }

            newSocket = new DatagramSocket(_opt.getLocalPort(), bindAddr);
            if (_opt.getReceiveBufferSize() != 0)
            {
                newSocket.setReceiveBufferSize(_opt.getReceiveBufferSize());
            }

            // this is a little awkward, but we want to guarantee
            // that assignments and notifyAll occur atomically ...
            synchronized (_lockForSock)
            {
                _socket = newSocket;
                _lastBindTime = System.currentTimeMillis();
                _lockForSock.notifyAll();
            }

            if (oldSocket != null)
            {
                oldSocket.close();
            }

            _log.info("UDP transport rebound to " + _socket.getLocalSocketAddress());
            return true;
        }
        catch (IOException ioe)
        {
            _log.error("not able to rebind to any address");
        }

        return false;
    }

    /**
     * A test accessor.
     *
     * @return
     * logger
     */
    public Logger 
    getLogger()
    {
        return (_log);
    }

    /**
     * A test accessor.
     */
    public void 
    setLogger(Logger logger)
    {
        _log = logger;
    }

    /**
     * Called by SnmpSession.setReceiveBufferSize()
     */
    void 
    setReceiveBufferSize(int bufsize) throws IllegalArgumentException,
        java.net.SocketException
    {
        if (_socket != null)
        {
            _socket.setReceiveBufferSize(bufsize);
        }

        if (_opt != null)
        {
            _opt.setReceiveBufferSize(bufsize);
        }
    }

    @Override
	public InetAddress 
    getLocalAddress()
    {
        return ((_socket != null) ? _socket.getLocalAddress() : null);
    }

    public InetAddress 
    getSnmpSourceAddress()
    {
        InetAddress addr = null;

        if (_socket != null)
        {
            addr = _socket.getLocalAddress();
            if (addr.isAnyLocalAddress())
            {
                try
                {
                    addr = InetAddress.getLocalHost();
                }
                catch (UnknownHostException uhe)
                { /* Fine, we can't */
                }
            }
        }

        return addr;
    }

    public String 
    getSnmpSourceAddress(InetAddress host)
    {
        try
        {
            String addr = NetUtil.getHtml(host.getHostAddress(),
                "cgi-bin/ip.jnlp");
            if (_snmpSrcAddr == null)
            {
                _snmpSrcAddr = addr;
            }
            return addr;
        }
        catch (IOException ex)
        {
            if (_snmpSrcAddr != null)
            {
                return _snmpSrcAddr;
            }

            InetAddress addr = getSnmpSourceAddress();
            if (addr != null)
            {
                return addr.getHostAddress();
            }
            else
            {
                return null;
            }
        }
    }
    
    public int
    getSnmpSourcePort()
    {
        return ((_socket != null) ? _socket.getLocalPort() : -1);
    }
    
    @Override
	public String 
    toString()
    {
        return ("UDP transport provider bound on " + 
            ((_socket != null) ? _socket.getLocalAddress().getHostAddress() + "/" +
            _socket.getLocalPort() : "none"));
    }

    public String 
    getStatsInfo()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\nUDP provider");
        if (_nRequests > 0)
        {
            sb.append("\n\tTx Total: ").append(_nRequests).append(" packets, ").append(
                _requestLen).append(" bytes (").append((_requestLen / _nRequests)).append(" avg)");//tbd - overflow
        }
        if (_nResponses > 0)
        {
            sb.append("\n\tRx Total: ").append(_nResponses).append(" packets, ").append(
              _responseLen ).append(" bytes (").append((_responseLen / _nResponses)).append(" avg, ").append(_nMaxResponseLen).append(" max)");
        }
        sb.append("\n\tTotal Timeout: ").append(_nTimeouts);
        sb.append("\n\tTotal Resend: ").append(_nResends);
        sb.append("\n\tMax Outstanding: ").append(_nMaxOutstanding);
        sb.append("\n\tMax Queued: ").append(_nMaxHandoff);
        sb.append("\n\tMax Queued Time (ms): ").append(_nMaxQueueTime);

        sb.append("\n\tCurrent outstanding requests: ").append(_outstandingList.size());

        {
            for (Map.Entry<Integer,SnmpPDU> entry : _outstandingList.entrySet())
            {
                sb.append("\n\t\t").append(entry.getKey()).append(" > ").append(entry.getValue());
            }
        }
        sb.append("\n\tCurrent queued requests: ").append(_handoffQueue.size());

        {
            Iterator<SnmpPDU> it = _handoffQueue.iterator();
            while (it.hasNext())
            {
                sb.append("\n\t\t").append(it.next());
            }
		}

        return sb.toString();
	}

}// end of UdpTransportProvider
