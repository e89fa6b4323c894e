/*
 * Receives SNMP traps on a UDP port and passes the accepted ones into the event pipeline of
 * AbstractReceiver. All instances share one static trap session and one filter; only the first
 * constructor call reads the service properties and opens the port. MyTrapFilter counts each
 * packet and each rejection, and checks packets against the source addresses and extra OIDs set by
 * loadConfig(). Accepted PDUs go through send(), and normalize() turns each one into an
 * SnmpTrapEntry on the internal thread. start() must come after construction and registers the
 * listener before listening is switched on; stop() switches listening off first, then shuts any
 * trap store.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTrapListenerIf;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.snmp.TrapFilter;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Properties;

import org.apache.log4j.Level;

class SnmpTrapReceiver extends AbstractReceiver  implements SnmpTrapListenerIf
{
    /**
     * Read from events.maxIncoming, default 3000, and used as the throttle point for incoming
     * traps.
     */
    static int _MAX_INCOMING=3000;
    static SnmpTrapSession _trapSession;
    static MyTrapFilter _trapFilter;
    private InetAddress _regAddr;
    int _localPort=2162;
    int[] _srcs;
    
    SnmpTrapStore _store;
    long _received;
    long _dropped;
    boolean _isEnabled;
    
    SnmpTrapReceiver() throws Exception {
        this((EventManagerService)ServiceConfig.findService("Event Manager Service"));
    }
    
    SnmpTrapReceiver(EventManagerService emService) throws Exception {
        // A property value that is not an integer makes parseInt throw, and construction fails.
        super("SNMP Trap Receiver", 1);
        String value = System.getProperty("events.maxIncoming", "3000");
		_MAX_INCOMING = Integer.parseInt(value);  

        setThrottlePoint(_MAX_INCOMING);
        enableThrottle(true);
        // Later instances find the session already open and skip this block, so they keep
        // _isEnabled false, _regAddr null and the default port.
        if (_trapSession == null) {            
            Properties props = emService.getProperties();
            
            String regStr =  props.getProperty("trap.registaddress");
            if (regStr != null && regStr.trim().length() > 0) {
                try {
                    regStr=regStr.trim();
                    _regAddr = NetUtil.getLocalAddressByName(regStr);
                }
                catch (Exception ex) {
                    _Logger.log(Level.WARN, "Invalid trap registration address "+regStr, ex);
                }
            }
            // An empty, missing or unresolvable registration address falls back to
            // NetUtil.getLocalAddr(null).
            if (_regAddr == null) _regAddr = NetUtil.getLocalAddr(null);
            String portStr =  props.getProperty("trap.port");
            // The value is trimmed before parsing. A value that still fails to parse is logged,
            // and the port stays 2162.
            if (portStr != null && portStr.trim().length() > 0) {
                try {
                    _localPort = Integer.parseInt(portStr.trim());
                }
                catch (Exception e) {
                    _Logger.log(Level.WARN, "Invalid trap port "+portStr+", using "+_localPort, e);
                }
            }
            _Logger.info("Opening trap session on "+_localPort);
            _trapSession = new SnmpTrapSession(EventThread._DaGroup);
            // Listening stays off until start() has registered this receiver as a listener.
            _trapSession.enableListening(false);
            try {
                _trapSession.open(_localPort);
            } catch (IOException ex) {
                // The static session is cleared so a later construction can try to open the port
                // again.
                _trapSession =null; 
                throw ex;
            }
            
            _trapFilter = new MyTrapFilter();
            _trapSession.setTrapFilter(_trapFilter);
            
            String enabledStr =  props.getProperty("trap.listen");
            // Boolean.valueOf gives true only for "true" in any letter case; a missing property
            // means traps are not listened for.
            _isEnabled = Boolean.valueOf(enabledStr).booleanValue();
            
        }
    }

    public InetAddress getRegisterAddress() {
        return _regAddr;
    }
    
    void start() {
        super.start();
        _trapSession.addTrapListener(this);
        _trapSession.enableListening(_isEnabled);
    }
    
    void stop() {
        // Listening stops before the receiver thread stops, so no new traps are handed in while it
        // shuts down.
        _trapSession.enableListening(false);
        super.stop();
        _trapSession.removeTrapListener(this);
        if (_store != null) {
            _store.shut();
            ((EventManagerService)ServiceConfig.findService("Event Manager Service")).delConsumer(_store, 1);
            _store = null;
        }
    }
    
    void loadConfig(EventManagerService emService) {
        InetAddress[] srcs =  emService.getSources();
        if ( srcs != null) {
            _srcs = new int[srcs.length];
            for (int i=0; i < srcs.length; i++) {
                // Only each source's hashCode goes to the filter; for an IPv4 InetAddress that is
                // the 32-bit address value. With no sources the filter gets an empty array.
                _srcs[i] = srcs[i].hashCode();
            }
        }
        else {
            _srcs = new int[0];
        }
        _trapFilter.setIpAddresses(_srcs);
        // Store type 1 controls trap tracing. The store is created and registered once while
        // tracing is on, and unregistered and dropped when it is turned off.
        if (emService.store(1)) {
            if (_store ==  null) {
                _store =  SnmpTrapStore.getSnmpTrapStore();
                emService.addConsumer(_store, null, 1, (byte[][])null);
            }
        }
        else if (_store != null) {
            emService.delConsumer(_store, 1);
            _store=null;
        }
        super.loadConfig(emService);
        
        //Find the super set of all extra oids.
        //if no tracing in place. Compute the super set.
        byte[][] oids = (byte[][])null;
        // The extra OID arrays of all consumers are concatenated in order, with duplicates kept;
        // for example, 2 OIDs from one consumer and 3 from another give 5. While tracing is on, or
        // when no consumer has extras, the filter gets null.
        if (_store == null && _consumers != null) {
            for (int i=0; i < _consumers.length; i++) {
                if (_consumers[i].getExtra() != null) {
                    byte[][] oids1 = (byte[][])(_consumers[i].getExtra());
                    if (oids1 != null) {
                        if (oids == null) oids = new byte[0][];
                        byte[][] oids2 = new byte[oids.length+oids1.length][];
                        System.arraycopy(oids, 0, oids2, 0, oids.length);
                        System.arraycopy(oids1, 0, oids2, oids.length, oids1.length);
                        oids = oids2;
                    }
                }
            }
        }
        _trapFilter.setFilteredOids(oids);
    }

    void loadConfig() {
        EventManagerService emService = (EventManagerService)ServiceConfig.findService("Event Manager Service");
        loadConfig(emService);
    }

    public void trapReceived(SnmpSession session, SnmpPDU pdu) {
        send(pdu);
    }
        
    //Runs in internal thread
    Object normalize(Object event) {
        SnmpPDU pdu = (SnmpPDU)event;
        SnmpTrapEntry t =  new SnmpTrapEntry(pdu);
        _processed++;
        return t;
    }

    public String toString() {
        StringBuffer buff = new StringBuffer("Listening is on ");
        buff.append(_localPort);
        if (_regAddr != null)  buff.append(" (Registration Address ").append(NetUtil.getHostAddress(_regAddr)).append(")");
        buff.append("\n");
        if ( _store != null) {
            buff.append("Trap tracing is on, see ").append(new File(ClientCache.getTrapsDir()).getAbsolutePath()).append(" for traps stored.\n");
            if (_store.getError() != null) buff.append("Last error: ").append(_store.getError()).append("\n");
        }
        // Average time is an integer division guarded against zero; for example, 250 ms over 4
        // processed traps shows 62.
        buff.append("Statistics: ").append(_received).append(" received, ").append(_dropped).append(" dropped, ").append(_processed).append(" processed, ").append(_processed!=0 ? (_totalProcTime/_processed):0).append(" ms avg time\n");
        return buff.toString();
    }
    
    public String toHtml() {
        StringBuffer buff = new StringBuffer("Listening is on ");
        buff.append(_localPort);
        if (_regAddr != null)  buff.append(" (Registration Address ").append(NetUtil.getHostAddress(_regAddr)).append(")");
        buff.append("<br>");
        if ( _store != null) {
            buff.append("Trap tracing is on.<br>");
            if (_store.getError() != null) buff.append("Last error: ").append(_store.getError()).append("<br>");
        }
        buff.append("Statistics: ").append(_received).append(" received, ").append(_dropped).append(" dropped, ").append(_processed).append(" processed");
        return buff.toString();
    }
    
    public String htmlStatistics() {
        StringBuffer buff = new StringBuffer();
        buff.append("(");
        buff.append(_received);
        buff.append(" received, ");
        buff.append(_dropped);
        buff.append(" dropped, ");
        buff.append(_processed);
        buff.append(" processed)");
        return buff.toString();
    }
    
    class MyTrapFilter extends TrapFilter {
        
        MyTrapFilter() {
            super((byte) 7, new int[]{1, 3}, (byte) -89, (byte[][])null);
        }
        
        public boolean validate(DatagramPacket pkt) {
            // Every packet counts as received before it is checked; only rejected ones also count
            // as dropped. Both counters are updated outside the lock.
            _received++;
            boolean b;
            synchronized (_lock) {
                // The parent check runs under _lock, and notifyAll then wakes any thread waiting
                // on that lock.
                b = super.validate(pkt);
                _lock.notifyAll();
            }
            if (!b) _dropped++;
            return b;
        }
    }
}
