/*
 * Registers this host as an SNMP trap receiver on a switch and removes that registration, by
 * reading and writing rows of the switch's target address and target params tables through an
 * SnmpPeer, or, through RegisterQuail, a row of a trapReg table. A target index is built from the
 * local address and port; a GET reports which rows exist, and a SET creates or destroys them. The
 * synchronous paths, register and deregister, block on the GET, while the async paths send the GET
 * with a Register or RegisterQuail callback that issues the SET. Every SET built by addTarget or
 * deleteTarget is answered in this singleton's callback, which records status, flips the added
 * flag, counts down an optional latch and notifies listeners. The target index is shared state:
 * deregistration reuses the index built by the most recent registration.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import javax.swing.JTextField;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class TrapRegister implements SnmpCallbackIf
{
    //
    // Maximum length of the owner in the trap target entry
    //
    static final int MAXLEN_OWNERSTRING    = 39;

    /**
     * Transport-domain OIDs written to snmpTargetAddrTDomain; addTarget picks the IPv6 one when
     * the parsed host address is 16 bytes long and the other one otherwise.
     */
    static final int[] _UDPDomain     = { 1,3,6,1,6,1,1};
    static final int[] _Ipv6UDPDomain = { 1,3,6,1,2,1,100,1,2};
    /**
     * Default port used by register(SnmpPeer); it is public and mutable, so changing it affects
     * later calls that omit the port.
     */
    public static int _Port = 1162;

    static TrapRegister _Instance;
    static Logger _Log;
    /**
     * Flipped by each successful callback, so a successful register makes it true and a successful
     * deregister makes it false again; deregister(SnmpPeer) does nothing while it is false.
     */
    boolean _isTrapReceiverAdded;
    /**
     * Appended to the target index after a '/' as its character code, so '0' adds 48; the value
     * '-' leaves the suffix off and lowers the truncation limit to 30.
     */
    char _numTries = '0';
    /**
     * Index of the last registered target, written by the synchronous path, Register and
     * RegisterQuail alike; every deregistration reads it, so a registration must set it first.
     */
    int [] _targetIndex;
    /**
     * Text of the last SET outcome; stays null until the first callback runs.
     */
    String _status;
    private JTextField _statusLine;
    
    //
    // We allow clients who are interested to be notified about the trap registration status.
    //
    private TrapRegisterListener[] _listeners = null;
    
    /**
     * Optional latch from asyncDeregister(peer, latch); counted down by each SET callback, and by
     * Register.callback when no delete is sent.
     */
    private CountDownLatch  _doneSignal = null;

    private TrapRegister()
    {
        // The logger is static but assigned here, so it exists only once getInstance has built the
        // instance.
        _Log = LogManager.getLogger("snmp.trap");
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static TrapRegister getInstance()
    {
        if (_Instance == null) {
            _Instance = new TrapRegister();
        }
        return _Instance;
    }

    public void register(SnmpPeer peer) throws Exception
    {
        register(peer, _Port);
    }

    /**
     * Blocks on the existence GET, then sends the create SET asynchronously, so the outcome
     * arrives later in callback. A target whose address row already exists is left unchanged, even
     * when its params row is missing.
     */
    public void register(SnmpPeer peer, int port) throws Exception
    {
        _isTrapReceiverAdded = false;
        // getLocalHost may resolve to loopback, which the switch cannot reach, so it is swapped
        // for the address toward the switch when that is found.
        InetAddress localAddr = towardSwitch(peer, InetAddress.getLocalHost());
        String ipAddressString = localAddr.getHostAddress() + "/" + port;
         _targetIndex =  getTargetIndex(localAddr, port, _numTries, ipAddressString);
         int status = targetExists(peer, _targetIndex);
         if (status < 0) {
             // -2: neither the address entry nor the params entry exists
             addTarget(peer, _targetIndex, ipAddressString, status == -2);
         }
    }

        /**
         * Answers the SETs sent by addTarget and deleteTarget. The latch is counted down before
         * the outcome is examined, so a waiter wakes on timeouts and errors too.
         */
        @Override
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        if (_doneSignal != null)
        {
            _doneSignal.countDown();    
        }
        
        VarBindList vbl = pdu.getVariables();
        // The first varbind holds the first RowStatus written: deleteTarget writes 6 and addTarget
        // writes 4, so 6 marks a deregister and any other value a register.
        int type = vbl.intValue(0);
        boolean success = false;
        String error = null;
        String reg =  (type == 6) ? "deregister " : "register ";

        // Failures update the status text and the optional status line; success is only logged at
        // debug level and leaves the status line as it was.
        if (timedOut)
        {
            error = "timeout";
            _status = pdu.getAddress() + " trap " + reg + " " + error;
            _Log.warn(_status);
            if (_statusLine != null) {
                _statusLine.setText(_status);
            }
        }
        else if (pdu.getError() != 0)
        {
            error = SnmpException.toError(pdu.getError());
            _status = pdu.getAddress() + " trap " + reg + " " + error;
            _Log.warn(_status);
            if (_statusLine != null) {
                _statusLine.setText(_status);
            }
        }
        else
        {
            success = true;
            _status = pdu.getAddress() + " trap " + reg + "succeeded";
            _isTrapReceiverAdded = !_isTrapReceiverAdded;
            _Log.debug(_status);
        }
       
        TrapRegistrationEvent event;
        if (type == 6) {
            // The event carries the same success flag and error text; error stays null on success.
            event = new TrapRegistrationEvent(pdu.getAddress(), TrapRegistrationEvent.DEREGISTER, success, error);
        } else {
            event = new TrapRegistrationEvent(pdu.getAddress(), TrapRegistrationEvent.REGISTER, success, error);
        }
        notifyListeners(event);
    }
    
    /**
     * Listeners run in the order they were added, on the thread that runs the callback; a listener
     * that throws stops the ones after it.
     */
    private void notifyListeners(TrapRegistrationEvent event) {
        if ((_listeners == null) || (_listeners.length == 0)) {
            return;
        }
        for (int i = 0; i < _listeners.length; i++) {
            _listeners[i].trapRegisterStatusChanged(event);
        }
    }
  
     /**
      * Does nothing unless a register callback has succeeded and an index exists. Blocks on the
      * GET, then sends the destroy asynchronously; the params row is destroyed only for status 1,
      * when both rows exist.
      */
     public void deregister(SnmpPeer peer) throws SnmpException
    {
         if (!_isTrapReceiverAdded || _targetIndex == null) {
             return ;
         }
         int status = targetExists(peer, _targetIndex);
         if (status >= 0) {
             deleteTarget(peer, _targetIndex, status == 1);
         }
    }

    public final String getStatus() {
        return _status;
    }

     /**
      * Reads one column of each table at the index in one GET without retries and encodes the
      * result: 1 both rows, 0 address row only, -1 params row only, -2 neither. A varbind still
      * typed NULL in the response counts as a missing row.
      */
     public int targetExists(SnmpPeer peer, int[] index) throws  SnmpException
     {
        SnmpPDU pdu = new SnmpPDU(
                SnmpPDU.GET_REQ_MSG,
                new VarBindList( 2));

        // do not retry for this GET
        //
        pdu.setRetries(0);

        //
        // Get snmpTargetAddrTable and snmpTargetParamsTable
        //
        pdu.addNull(new SnmpOID(
            MibNode.get("snmpTargetAddrTAddress").getOid(),
            index));
        pdu.addNull(new SnmpOID(
            MibNode.get("snmpTargetParamsMPModel").getOid(),
            index));

        SnmpPDU resp = peer.send(pdu);
        boolean tExists = resp.getVar(0).getType() != SnmpVar.NULL;

        boolean tpExists = resp.getVar(1).getType() != SnmpVar.NULL;
        
        int status = ((tExists) ? ((tpExists) ? 1 : 0) :
            ((tpExists) ? -1: -2));

        return status;
     }
     /*
     * Add an entry into snmpTargetAddrTable
     */
     public void addTarget(SnmpPeer peer, int[] index, String ipAddressString, boolean addParam)
       throws Exception
     {

           // Builds one SET that creates the rows with RowStatus 4 (createAndGo), the params row
           // first when addParam is true, and sends it asynchronously so that callback receives
           // the result.
           SnmpPDU pdu = new SnmpPDU(
                        SnmpPDU.SET_REQ_MSG,
                         new VarBindList( 10));

        //
        // setup params to avoid conflict
        //
        if (addParam) {
        // Params row values: message processing model 1 and security model 2 (SNMPv2c), security
        // name public, security level 1 (noAuthNoPriv).
        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetParamsRowStatus").getOid(),
            index), new SnmpInt(4));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetParamsMPModel").getOid(),
            index), new SnmpInt(1));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetParamsSecurityModel").getOid(),
            index), new SnmpInt(2));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetParamsSecurityName").getOid(),
            index), new SnmpString("public"));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetParamsSecurityLevel").getOid(),
            index), new SnmpInt(1));
        }

         // The index sub-identifiers, cast to bytes, become the params name stored in the address
         // row, so the address row refers to the params row with the same index.
         byte[] b = new byte[index.length];
         for(int i = 0; i < index.length; i++)
            b[i] = (byte)index[i];

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetAddrRowStatus").getOid(),
            index), new SnmpInt(4));

        // Host bytes followed by the two port bytes, as built by getTargetAddress.
        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetAddrTAddress").getOid(),
            index), new SnmpString(getTargetAddress(ipAddressString)));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetAddrParams").getOid(),
            index), new SnmpString(b));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetAddrTagList").getOid(),
            index), new SnmpString("trap"));

        // Re-parses the host part before the '/' to choose the domain; a 16-byte result selects
        // the IPv6 domain.
        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetAddrTDomain").getOid(),
            index), new SnmpOID(
              ( SnmpIpAddress.parse(ipAddressString.substring(0,ipAddressString.indexOf('/'))).length == 16 ) ? _Ipv6UDPDomain : _UDPDomain));

            pdu.setIgnoreSetCount(true);
        peer.send(pdu, this);
      }

    /**
     * Walks the sensor notification entries and sets every entry
     * whose value is not 1 to 1.
     */
    public void setSensorNotification(SnmpPeer peer)
    {
        // Sends GETBULK requests of up to 48 entries, starting after entSensorOid.0.0; each round
        // moves the two-part index to the last matching entry seen, so the next request continues
        // after it.
        int[] entSensorOid = { 1,3,6,1,4,1,9,9,91,2,0,1 };
        int[] index = new int[2];

        index[0] = 0;
        index[1] = 0;
        SnmpPDU pdu;

        // Ends when a response holds no entry under the prefix, meaning the walk has left the
        // column, or when a GET fails; SET failures are ignored and the walk goes on.
        while (true)
        {
            pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG,
                              new VarBindList(1));
            pdu.setRetries(0);
            pdu.addNull(new SnmpOID(entSensorOid, index));

            pdu.setMaxRptr(48);

            try
            {
                //
                // send the request and get the response
                //
                pdu = peer.send(pdu);
            }
            catch (Exception ex)
            {
                return;
            }

            VarBindList vbl = pdu.getVariables();
            SnmpVarBind vb;
            int asize = 0;
            int ssize = 0;
            int max = vbl.size();

            for (int i=0; i < max; i++)
            {
                vb = vbl.get(i);
                if (vb.getOid().startsWith(entSensorOid))
                {
                    index[0] = vb.getOid().getIndexFromEnd(1);
                    index[1] = vb.getOid().getIndexFromEnd(0);
                    asize++;
                    // Values are cast to SnmpInt, so the column is taken to hold integers.
                    if (((SnmpInt)vb.getVar()).getValue() != 1)
                    {
                        ssize++;
                    }
                }
            }

            // Example: 48 matching entries with 3 of them not equal to 1 give asize 48 and ssize
            // 3, so a SET of 3 varbinds follows; with ssize 0 the next GETBULK simply starts after
            // the 48th entry.
            if (asize < 1)
            {
                break;
            }

            if (ssize < 1)
            {
                continue;
            }

            //
            // Set every entry that is not yet 1 to 1
            //
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                              new VarBindList( ssize));
            // Walks the same response a second time; it leaves index at the last matching entry,
            // as the first pass did, so the next GETBULK resumes after it.
            max = vbl.size();
            for (int i=0; i < max; i++)
            {
                vb = vbl.get(i);
                if (vb.getOid().startsWith(entSensorOid))
                {
                    index[0] = vb.getOid().getIndexFromEnd(1);
                    index[1] = vb.getOid().getIndexFromEnd(0);
                    if (((SnmpInt)vb.getVar()).getValue() != 1)
                    {
                        pdu.addVar(new SnmpOID(entSensorOid, index),
                                   new SnmpInt(1));
                    }
                }
            }
            pdu.setIgnoreSetCount(true);
            try
            {
                pdu = peer.send(pdu);
            }
            catch (SnmpException e)
            {
            }
        }
    }

        ////////////////////////////////////
        //remove target from snmpTargetAddrTable
        //////////////////////////////////

    public void deleteTarget(SnmpPeer peer, int[] index, boolean delParam)
       throws SnmpException
    {

        // Sends RowStatus 6 (destroy) for the address row and, when delParam is set, for the
        // params row, in one asynchronous SET answered by callback, which reads the leading 6 to
        // report a deregister.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                          new VarBindList( 2));

        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetAddrRowStatus").getOid(),
            index),
            new SnmpInt(6));

        if (delParam)
        pdu.addVar(new SnmpOID(
            MibNode.get("snmpTargetParamsRowStatus").getOid(),
            index),
            new SnmpInt(6));

        pdu.setIgnoreSetCount(true);
        peer.send(pdu, this);

    }


    //////////////////////
    //get the address string in the format of byte array.............
    //////////////////////

    public static byte[] getTargetAddress(String text)
        throws Exception
    {
        int slash = text.indexOf('/');

        if (slash == -1)
        {
            return SnmpIpAddress.parse(text);
        }

        byte[] ip = SnmpIpAddress.parse(text.substring(0, slash));
        int port;
        String strErrPort = "bad port value: must between 1-65535";
        try
        {
            // An empty or non-numeric port and a value outside 1 to 65535 end in the same
            // exception message.
            port = Integer.parseInt(text.substring(slash + 1));
        }
        catch (Exception ex)
        {
            throw new Exception(strErrPort);
        }
        if (port < 1 || port > 65535)
        {
            throw new Exception(strErrPort);
        }
        byte[] addr = new byte[ip.length + 2];
        System.arraycopy(ip, 0, addr, 0, ip.length);
        addr[addr.length - 2] = (byte)((port >> 8) & 0xff);
        addr[addr.length - 1] = (byte)(port & 0xff);
        return addr;
    }


    /**
     * Turns the address string into an index whose sub-identifiers are its bytes, appends '/' and
     * the try counter unless numTries is '-', and cuts the result to 32 sub-identifiers, or 30
     * without the suffix. Example: fe80::1234:5678:9abc:def0/1162 has 30 characters, so with the
     * suffix it reaches 32 and is kept whole; a longer string loses its tail, suffix included.
     */
    public static int[] getTargetIndex(InetAddress ipAddr, int port, char numTries, String ipAddressString)
    {
        ipAddr.getAddress();
        int targetIndexLength = ( numTries == '-' ) ?  ipAddressString.length() : ipAddressString.length() + 2;
        int[] targetIndex = new int[ targetIndexLength ];
        SnmpString st = new SnmpString(ipAddressString, true);
        byte[] b = st.getValue();
        for (int i = 0; i < b.length; i++)
        {
            targetIndex[i] = b[i] & 0xff;
        }
        //
        // Append "/" and the try counter
        //
        if ( numTries != '-' ) {
            targetIndex[targetIndex.length - 2] = 47;
            targetIndex[targetIndex.length - 1] = numTries;
        }
        //
        // Truncate the target index to at most 32 (or 30) sub-identifiers
        //
        int max = ( numTries != '-' ) ? 32 : 30;
        // Cutting keeps the leading sub-identifiers, so two strings that share their first 32
        // characters map to the same index.
        if (targetIndex.length > max) {
            int[] index = new int[max];
            System.arraycopy(
                targetIndex,
                0,
                index,
                0,
                index.length);
            return index;
        }
        else {
            return targetIndex;                
        }
    }
    
    /**
     * Field that callback fills with failure messages; with null those messages go only to the
     * log.
     */
    public void setStatusLine(JTextField statusLine) {
        _statusLine = statusLine;
    }
    
    //
    // Asynchronously registers this host as an SNMP trap receiver
    // with the MDS switch.
    // 
    
    public InetSocketAddress asyncRegister(
        SnmpPeer		peer,
        InetAddress    	ipAddr,
        int				port) throws Exception
    {
        return asyncRegister(peer, ipAddr, port, true);
    }

    /**
     * @param setSensorDefaults false to leave the switch's sensor notification settings as they
     *            are
     */
    public InetSocketAddress asyncRegister(
        SnmpPeer		peer,
        InetAddress    	ipAddr,
        int				port,
        boolean			setSensorDefaults) throws Exception
    {
        // A null or loopback address is replaced, first by the source address toward the switch,
        // then by the first local address that resolves and is not link-local; with neither, an
        // exception is thrown before anything is sent.
        if ((ipAddr == null) || ipAddr.isLoopbackAddress())
        {
            try
            {
                //
                // Find out the source address to use for the
                // default route
                //
                ipAddr = NetUtil.detectSourceAddress(peer.getAddress());
            }
            catch (Exception ex)
            {
            }
            if (ipAddr == null)
            {
                String[] localAddresses = NetUtil.getLocalIPAddresses();
                if (localAddresses != null)
                {
                    for (String ip : localAddresses)
                    {
                        try
                        {
                            ipAddr = InetAddress.getByName(ip);
                            if (!ipAddr.isLinkLocalAddress())
                            {
                                break;
                            }
                            // Cleared so that a link-local address tried last does not leave the
                            // loop as the chosen address.
                            ipAddr = null;
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                }
            }
            if (ipAddr == null)
            {
                throw new Exception("Failed to register trap to " +
                                    peer.getAddress() +
                                    ": no valid local ip");
            }

        }
        //add the trap destination and register
        Register reg = new Register();
        // Only sends the existence GET; the create SET follows in Register.callback, so a returned
        // address does not mean registration has finished. The sensor walk below blocks until it
        // ends.
        reg.register(peer, ipAddr, port);
        //
        // Set sensor notification defaults
        //
        if (setSensorDefaults)
            setSensorNotification(peer);
        return(new InetSocketAddress(ipAddr, port));
    }
    
    public void asyncDeregister(SnmpPeer peer) throws SnmpException {
        new Register().deregister (peer);
    }

    /**
     * The latch is counted down once the deregistration ends: in Register.callback when no delete
     * is needed, otherwise in callback after the delete response.
     */
    public void asyncDeregister(SnmpPeer peer, CountDownLatch doneSignal) throws SnmpException {        
        _doneSignal =  doneSignal;
        new Register().deregister (peer);      
    } 
    
    /**
     * Sends the existence GET asynchronously and acts on the answer in its own callback; it writes
     * the outer target index, so later deregistrations use the index built here.
     */
    final class Register implements SnmpCallbackIf
    {
        SnmpPeer _peer;
        void register(SnmpPeer peer, InetAddress ipAddr, int port) throws Exception
        {
            _peer = peer;
            _register = true;
            _ipAddressString = ipAddr.getHostAddress() + "/" + port;
            _targetIndex = getTargetIndex(ipAddr, port, _numTries, _ipAddressString);
            targetExists();
        }
        
        void deregister(SnmpPeer peer) throws SnmpException
        {
            _peer = peer;
            _register = false;
            if (_targetIndex == null) {
                return;
            }
            targetExists();
          
        }
        void targetExists() throws SnmpException
        {
            SnmpPDU pdu = new SnmpPDU(
                    SnmpPDU.GET_REQ_MSG,
                    new VarBindList( 2));

            // do not retry for this GET
            //
            pdu.setRetries(0);
            pdu.addNull(new SnmpOID(
                MibNode.get("snmpTargetAddrTAddress").getOid(),
                _targetIndex));
            pdu.addNull(new SnmpOID(
                MibNode.get("snmpTargetParamsMPModel").getOid(),
                _targetIndex));
            
            _peer.send(pdu, this);
        }
        
        /**
         * Address row missing while registering: create it, adding params only when they are
         * missing too. Address row present while deregistering: destroy it, with params when
         * present. Other combinations send nothing. Exceptions, including those from a response
         * without two varbinds, are dropped.
         */
        public void callback(SnmpSession session, int reqid,
                SnmpPDU pdu, boolean timedOut)
        {
            boolean setDoneSignal = true;            
            try {
                boolean tExists = pdu.getVar(0).getType() != SnmpVar.NULL;
                boolean tpExists = pdu.getVar(1).getType() != SnmpVar.NULL;
                if (! tExists) {
                    if (_register) {
                        addTarget(_peer, _targetIndex, _ipAddressString, !tpExists);
                    }
                } else if (! _register) {
                    deleteTarget(_peer, _targetIndex, tpExists);
                    setDoneSignal = false;//delete has to finish            
                } 
            } catch (Exception ex) {}

            if ((_doneSignal !=null)&& setDoneSignal)// a pending delete counts down in its own callback
            {
                _doneSignal.countDown();    
            }
        }
        
        boolean _register;
        private  String _ipAddressString;
    }
    
    public void asyncRegisterQuail(
            SnmpPeer		peer,
            InetAddress    	ipAddr,
            int				port) throws Exception
    {
        // Uses the trapReg table instead of the target tables; a loopback address is first swapped
        // for the address toward the switch.
        new RegisterQuail().register(peer, towardSwitch(peer, ipAddr), port);
    }

    /**
     * As in asyncRegister, a loopback address is replaced by this host's address toward the
     * switch, which cannot reach this host's loopback; it stays when that address is not found.
     */
    private static InetAddress towardSwitch(SnmpPeer peer, InetAddress addr)
    {
        if (addr.isLoopbackAddress()) {
            try {
                return NetUtil.detectSourceAddress(peer.getAddress());
            } catch (Exception ex) {
            }
        }
        return addr;
    }

    
    public void asyncDeregisterQuail(SnmpPeer peer) throws SnmpException {
        new RegisterQuail().deregister (peer);
    } 
    
    /**
     * Works as a small state machine: each GET or SET it sends is answered in its own callback,
     * which picks the next step from _register, _isSetFilter and the returned varbind.
     */
    final class RegisterQuail implements SnmpCallbackIf
    {
        SnmpPeer _peer;
        void register(SnmpPeer peer, InetAddress ipAddr, int port) throws Exception
        {
            _peer = peer;
            _register = true;
	    _targetIndex = new int[5];
	    SnmpString st = new SnmpIpAddress(ipAddr.getHostAddress()); 
	    byte[] b = st.getValue();
	    for (int i = 0; i < b.length; i++)
            {
		_targetIndex[i] = b[i] & 0xff;
            }
	    _targetIndex[_targetIndex.length - 1] = port;
            targetExists();
        }
        
        void deregister(SnmpPeer peer) throws SnmpException
        {
            _peer = peer;
            _register = false;
            if (_targetIndex == null) {
                return;
            }
            targetExists();          
        }
        void targetExists() throws SnmpException
        {
            SnmpPDU pdu = new SnmpPDU(
                    SnmpPDU.GET_REQ_MSG,
                    new VarBindList( 1));

            // do not retry for this GET
            //
	    pdu.setRetries(0);
            // Only the filter column is read; a NULL-typed value counts as no row.
            pdu.addNull(new SnmpOID(
		MibNode.get("trapRegFilter").getOid(),
		_targetIndex));
            
            _peer.send(pdu, this);
        }

        /**
         * Creates the row by writing 3 to its row state; the reply reaches callback with _register
         * true, which then checks the returned value against the filter level.
         */
        public void addTargetQuail(SnmpPeer peer, int[] index) throws Exception
        {
	    _register = true;	
            SnmpPDU pdu = new SnmpPDU(
                         SnmpPDU.SET_REQ_MSG,
                         new VarBindList( 1));
	
            pdu.addVar(new SnmpOID(
                MibNode.get("trapRegRowState").getOid(), 
		index),
	      	new SnmpInt(3));

	    pdu.setIgnoreSetCount(true);
	    peer.send(pdu, this);
        }

	/**
	 * Writes 8 to the filter; callback then finds 8 in the reply and logs success, or warns when
	 * the reply differs and _isSetFilter is already set.
	 */
	public void changeTrapFilter(SnmpPeer peer, int[] index) throws Exception 
	{
	    _register = true;

            SnmpPDU pdu = new SnmpPDU(
                         SnmpPDU.SET_REQ_MSG,
                         new VarBindList( 1));
	
            pdu.addVar(new SnmpOID(
                MibNode.get("trapRegFilter").getOid(),
                    index),

		new SnmpInt(8));
	   
	    pdu.setIgnoreSetCount(true);
	    peer.send(pdu, this);
	 }


       /**
        * Writes 1 to the row state; the reply's first OID then lies under trapRegRowState, which
        * callback takes as a finished deregister.
        */
       public void deleteTargetQuail(SnmpPeer peer, int[] index) throws SnmpException 
       {
            _register = false;

            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                          new VarBindList( 2));

            pdu.addVar(new SnmpOID(
		MibNode.get("trapRegRowState").getOid(),
                index),
                new SnmpInt(1));

            pdu.setIgnoreSetCount(true);
	    peer.send(pdu, this);
        }



        /**
         * Register trace for a new row: the GET returns NULL, so the row-state SET is sent; its
         * reply holds 3, not 8, so with _isSetFilter false the filter SET follows; its reply holds
         * 8 and success is logged. Deregister trace: the GET returns the filter OID, not under
         * trapRegRowState, so the delete SET is sent; its reply is under trapRegRowState and
         * success is logged.
         */
        public void callback(SnmpSession session, int reqid,
                SnmpPDU pdu, boolean timedOut)
        {
	    boolean tExists;
	    String reg = (_register) ? "register " : "deregister ";
	    if (timedOut)
	    {
            	_Log.warn(pdu.getAddress() + " trap " + reg + "timeout");
		return;
            }
            if (pdu.getError() != 0)
            {
            	_Log.warn(pdu.getAddress() + " trap " + reg + SnmpException.toError(pdu.getError()));
                return;    
            }
	    
	    try
	    {
		tExists = pdu.getVar(0).getType() != SnmpVar.NULL;
		if (! tExists)
                 {
		     if (_register)
                     {
			 // Cleared so that one filter SET follows the create; a later reply still without 8
			 // then only warns.
			 _isSetFilter = false;
			 addTargetQuail(_peer, _targetIndex);
		         }
		 }
		else if (! _register)
 		{
	  	      if(SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(), MibNode.get("trapRegRowState").getOid()))
                      	{
			  _Log.debug(pdu.getAddress() + " trap deregister succeeded");
		     	}
		      else 
                      {
			  deleteTargetQuail(_peer, _targetIndex);
		    }
		}
		else if (_register)
		{
		    int tmp = pdu.getVariables().intValue(0);
		    if ( tmp != 8)// 8 is the INFO trap filter level
		    {
			// True only after a filter SET was sent, so a reply still not 8 means the switch
			// reports another value after the write, and no further SET is tried.
			if (_isSetFilter)
			{
			    _Log.warn(pdu.getAddress() + " failed to set trapfilter to INFO");			
			}
			else
			{
			     _isSetFilter = true;
			     changeTrapFilter(_peer, _targetIndex);
			}
		    }
		    else
		    {	                
		   	_Log.debug(pdu.getAddress() + " trap register succeeded");
		    }
		}
	    }
	    catch (Exception ex){}

	}

        private  String _ipAddressString;
	boolean _register;
	boolean _isSetFilter = false;

    }	
    /**
     * Add a new listener to TrapRegister.
     */
    synchronized public void addTrapRegisterListener(TrapRegisterListener l) {
        // Ignores null; each call copies the array into one a slot longer, so a listener added
        // twice is notified twice.
        if (l == null) {
            return;
        }

        if (_listeners == null) {
            _listeners = new TrapRegisterListener[] {l};
        } else {
            TrapRegisterListener[] na = new TrapRegisterListener[_listeners.length+1];
            System.arraycopy(_listeners, 0, na, 0, _listeners.length);
            na[_listeners.length] = l;
            _listeners = na;
        } 
    }
}
