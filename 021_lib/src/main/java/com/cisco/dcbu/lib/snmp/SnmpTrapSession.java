package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelImpl;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Class SnmpTrapSession traps trap received by the SNMP UDP port.
 */
public final class SnmpTrapSession extends Thread {
    public static final int TRAP_PORT = 1162;

    public static final String TRAP_V3_USER = "TrapUserV3";
    
    // 1.3.6.1.6.3.15.1.1.4.0
    static int[] _UsmStatsUnknownEngineIDs = 
            {1,3,6,1,6,3,15,1,1,4,0};

    static final int BUF_SIZE  = 2000;
    static final int MAX_QSIZE = 1000;
    static int _NTraps;
    static int _NTossedTraps;

    private DatagramSocket _sock;
    private byte[] _responseBuf = new byte[BUF_SIZE];

    private ArrayList<SnmpTrapListenerIf> _trapListeners;
    private ChannelImpl<SnmpPDU> _trapChannel;

    private PacketFilterIf _filter;
    private boolean 	  _enabled  	= true;

    static Logger _Log = LogManager.getLogger("snmp.trap");

    /**
     * Trap Session without ThreadGroup.
     */
    public SnmpTrapSession() {
        super("SnmpTrapSession");
    }

    /**
     * Trap Session using ThreadGroup.
     */
    public SnmpTrapSession(ThreadGroup tg) {
        super(tg, "SnmpTrapSession");
    }

    /**
     * Register a trap listener. The local port and address for receiving traps
     * are set by the SnmpTrapSession.open() method.
     */
    public synchronized void addTrapListener(SnmpTrapListenerIf trapListener) {
        if (_trapListeners == null)
            _trapListeners = new ArrayList<>();
        _trapListeners.add(trapListener);
    }

    /**
     * Unregister a trap listener.
     */
    public synchronized void removeTrapListener(SnmpTrapListenerIf trapListener) {
        if (_trapListeners != null) 
            _trapListeners.remove(trapListener);
    }

    /**
     * Get a channel of trap PDUs.
     */
    public Channel getTrapChannel() {
        if (_trapChannel == null) {
            _trapChannel = new ChannelImpl<>("TrapChannel");
            _trapChannel.setLogger(_Log);
            if (_sock != null)
                initChannel();
        }
        return(_trapChannel);
    }

    /**
     * Assign a filter for trapped packets.
     */
    public synchronized void setTrapFilter(PacketFilterIf filter) {
        _filter = filter;
    }

    /**
     * Get some statistics about traps received, e.g. "Traps Rx: 100 (6 ignored)".
     */
    public static String getStatsInfo() {
        return "Traps Rx: " + _NTraps + " (" + _NTossedTraps + " ignored)";
    }
   
    /**
     * Start thread for trapChannel. 
     */
    private void initChannel() {
        Thread t = new Thread(_trapChannel);
        t.setPriority(Thread.NORM_PRIORITY);
        t.start();
    }
    
    private void rebind(int localPort, InetAddress localAddr) throws SocketException {
  	  DatagramSocket sockToClose = _sock;
  	  _sock = new DatagramSocket(localPort, localAddr);
  	  _sock.setReceiveBufferSize(Integer.parseInt(System.getProperty("snmp.udp.recvbuf", "65536")));
  	  sockToClose.close();
    }

    /**
     * Open the trap session with a specified port and local address for packet sending.
     * @param localAddr if null, it defaults to INADDR_ANY
     * @exception SocketException if the port number can not be assigned.
     */
    public void open(InetAddress localAddr, int localPort) throws IOException {
        _sock = new DatagramSocket(localPort, localAddr);
        _sock.setReceiveBufferSize(Integer.parseInt(System.getProperty("snmp.udp.recvbuf", "65536")));

        if (!isAlive()) start();

        if (_trapChannel != null)
            initChannel();

    }

    /**
     * Open the trap session with a specified port and local address for packet sending.
     * @param localHostname Hostname or IP address. If null, it defaults to INADDR_ANY
     * @exception SocketException if the port number can not be assigned.
     */
    public void open(String localHostname, int localPort) throws IOException {
        if (localHostname == null) {
            open((InetAddress) null, localPort);
        } else {
            open(NetUtil.getLocalAddressByName(localHostname), localPort);
        }
    }

    /**
     * Open the trap session with a specified port.
     * @exception SocketException if the port number can not be assigned.
     */
    public void open(int localPort) throws IOException {
        open((InetAddress)null, localPort);
    }

    /**
     * Get the local port used by the receive socket.
     * @return port number, or 0 if socket not open.
     */
    public int getLocalPort() {
        return (_sock != null) ? _sock.getLocalPort() : 0;
    }

    /**
     * Change the port, if the socket if open.
     * @exception SocketException if the port number can not be assigned.
     */
    public void setLocalPort(int localPort) throws SocketException {
    if (_sock != null && (_sock.isBound()))
        rebind(localPort, _sock.getLocalAddress());
    }

    /**
     * Get the local address used by the receive socket.
     */
    public InetAddress getLocalAddress() {
        return(_sock != null ? _sock.getLocalAddress() : null);
    }

    /**
     * Change the adddress, if the socket if open.
     * @exception SocketException if the address can not be assigned.
     */
    public void setLocalAddress(String localIp) throws UnknownHostException, SocketException {
        if (_sock != null && _sock.isBound())
            rebind(_sock.getLocalPort(), InetAddress.getByName(localIp));
    }

    /**
     * Is Trap Session open and trap thread running?
     * @return true if trap receiver thread is actively receiving traps.
     */
    public boolean isActive() {
        if (_sock != null && (_sock.isBound()) && isAlive())
            return true;
        else
            return false;
    }

    /**
     * The trap receiver thread. Use start() to start the thread, not this run() method.
     * @see #open
     */
    @Override
    public void run() {
        receiver();
    }

    /**
     * Close the receive socket. The receiver thread keeps running and idles
     * until a socket is opened again.
     */
    public void close() {
        _sock.close();
        _sock = null;
    }

        /**
         * Listen or ignore SNMP traps.
         */
	public synchronized void enableListening(boolean enabled) {
            _enabled = enabled;
	}

        /**
         * True if receiving traps.
         */
	public synchronized boolean isEnabled() {
		return(_enabled);
	}

    /**
     * The trap receiver thread loop. Use start() to start the thread, not this run() method.
     * @see #open
     */
    void receiver() {
        DatagramPacket packet = new DatagramPacket(_responseBuf, _responseBuf.length);
        while (true) {
            if (_sock != null) {
                packet.setLength(_responseBuf.length);
                try {
                    _sock.receive(packet);
                    if (_enabled)
                        processPacket(packet);
                } catch (Exception ex) {
                    _Log.error("TrapSession receiver: " + ex);
                }
            } else Thread.yield();
        }
    }

    /**
     * Process a trap packet.
     */
    void processPacket(DatagramPacket packet) {
        SnmpPDU pdu;
        

        if (_filter != null && !_filter.validate(packet)) {
            _NTossedTraps++;
            return;
        }

        pdu = new SnmpPDU(new VarBindList());
        pdu._timeReceived = System.currentTimeMillis();
        pdu._address = packet.getAddress();
        pdu._port = packet.getPort();

        SnmpPeer peer = SnmpPeer.findPeer(pdu._address);
        if (peer != null) {
            pdu._authProtocol = peer._authProtocol;
            pdu._privKey = peer._privkey;
        }

        try {
            SnmpInputStream is = new SnmpInputStream(packet.getData(), packet.getLength());
            pdu.decode(is);

            if (_Log.isDebugEnabled())
                _Log.debug(pdu);

            // 0xA0 PDU: answer with an engine discovery report
            if (_trapListeners != null && pdu.getCommand() == -96) {
                respondToEngine(pdu, true);
                return;
            }
            // 0xA6 inform: acknowledge, then handle as a trap (0xA7)
            if (pdu.getCommand() == -90) {
                if (pdu.getVersion() == 3)
                    respondToEngine(pdu, false);
                else {
                    packet.getData()[pdu._cmdPosition] = -94;
                    _sock.send(packet);
                }
                pdu._command = -89;
            }
            if (pdu.getCommand() != -89)
                return;

            if (_trapChannel != null && _trapChannel.getSize() >= MAX_QSIZE){
               _Log.error("Trap is tossed due to maximum trap queue size limit.");
              return;
            }

            _NTraps++;

            if (_trapChannel != null)
                _trapChannel.queue(pdu);

            if (_trapListeners != null) {
                for (int i = 0; i < _trapListeners.size(); i++)
		    _trapListeners.get(i).trapReceived(pdu._session, pdu);
            }

        } catch (Exception ex) {
            _Log.error("bad packet from " + pdu.getHostAddress() + ", " + pdu._port + ": " + ex.getMessage());
        }
    }

    /**
     * send the RFC3414 report with usmStatsUnknownEngineIDs to the SNMP engine
     */
    void respondToEngine(SnmpPDU pdu, boolean isDiscovery) throws SnmpException, IOException {
        pdu._command = -88; 

        pdu.setEngineId(SnmpSession.getMyEngineId()); 

        pdu.setReqid(pdu.getMsgId());

        if (isDiscovery)
            pdu.addVar(new SnmpOID(_UsmStatsUnknownEngineIDs), new SnmpCounter(1L));

        SnmpOutputStream requestBuf = new SnmpOutputStream(BUF_SIZE);
        pdu.encode(requestBuf);

        DatagramPacket respPacket = new DatagramPacket(requestBuf._buf, requestBuf._pos,
                        pdu._address, pdu._port); 

        // send response
        _sock.send(respPacket);

        if (_Log.isDebugEnabled())
                _Log.debug(pdu);
    }

    /**
     * Get the Trap channel's logger.
     */
    public static Logger getLogger() {
        return _Log;
    }

    /**
     * Get Trap channel's logging level.
     * If trace level is enabled, true is returned, otherwise false.
     */
    public static boolean isTrace() {
	    return _Log.isTraceEnabled();
    }

    /**
     * Set Trap channel logging to all levels, or off (set to WARN).
     */
    public static void setTrace(boolean b) {
	 _Log.setLevel(b ? Level.ALL : Level.WARN);
    }
}
