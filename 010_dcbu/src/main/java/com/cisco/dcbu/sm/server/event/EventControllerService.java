/*
 * Links the event manager service to the rest of the server. Trap and trap-registration events are
 * queued and handled on a dedicated worker thread, while helper methods forward sources, events
 * and accounting to the event manager and register or deregister trap destinations on switches.
 * initImpl must run before startImpl, because it builds the queue, looks up the event manager,
 * subscribes this object as a consumer and trap-register listener, and creates the thread that
 * startImpl starts. consume and trapRegisterStatusChanged add to the shared queue, and run is the
 * only method that removes from it; the queue object is both lock and wait/notify monitor.
 * getEventSrcs polls switches over SNMP and blocks until its reply count reaches zero, then
 * returns what it found for each address.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.lib.channel.ChannelIf;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.mds.TrapRegisterListener;
import com.cisco.dcbu.lib.mds.TrapRegistrationEvent;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Event Controller Service class
 */
public class EventControllerService extends AbstractService implements
        ChannelConsumerRif, Runnable, TrapRegisterListener {

    /** Call home property - enable or not */
    public static final String PROP_CALL_HOME_ENABLE =
            "server.callhome.enable";

    /** Max syslog entries */
    private static final int MAX_SYSLOG_ENTRIES = 3;

    /** Max trap entries */
    private static final int MAX_TRAP_ENTRIES = 10;

    /** 10 seconds delay for the first try */
    private static final int SMIS_TIMER_DELAY = 10000;

    /** 5 minutes period for the subsequent tries */
    private static final int SMIS_TIMER_PERIOD = 5*60*1000;

    /** Our thread group! */
    protected ThreadGroup _threadGroup = new ThreadGroup(getClass().getName());

    /** The service thread !. */
    protected Thread _serviceThread;

    /** event manager */
    private EventManagerService _eventMgr;

    /** event queue */
    private LinkedList _eventQueue;

    /** trap handler */
    private TrapHandler _trapHandler;

    /** trap reference address */
    private InetAddress _trapRefAddress;

    /** trap registering address - if user supplied */
    private InetAddress _trapPropRegAddr;

    /** well known value */
    static final int[] _SnmpTargetOid =
            MibNode.get("snmpTargetAddrTAddress").getOid();

    /** well known value */
    static final int[] _SysLogOid =
            MibNode.get("cseSyslogServerAddressType").getOid();

    /** well known value */
    static final int[] _SysLogSeverityOid =
            MibNode.get("cseSyslogMessageSeverity").getOid();

    /** Info level accouting */
    static final int SYSLOG_SEVERITY_INFO = 7;

    /** Loger */
    static Logger _Logger = LogManager.getLogger("fms.em");

    /**
     * Create an EventControllerService
     */
    public EventControllerService() {
        // Only passes the service name to the base class; the queue, handlers and thread are
        // created later, in initImpl.
        super("Event Controller Service");
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.serviceconf.AbstractService#
     * initImpl(java.lang.Object[])
     */
    protected void initImpl(Object[] params) throws Exception {
        // The queue must exist before this object is handed to the event manager or the trap
        // register below, because consume and trapRegisterStatusChanged lock and append to it.
        _eventQueue = new LinkedList();
        _trapHandler = new TrapHandler();

        // SMIS detection is skipped entirely in standalone mode.
        if (!FMStandalone.isStandAlone())  {
            if(SMISNotifications.initSmisStatus()) {
                _Logger.debug("SMIS service is detected in EventController "
                    + "Service startup");
                SMISNotifications.getInstance();
            }
            else {
                _Logger.debug("No SMIS service is detected in EventController "
                    + "Service startup for the first try ...");
                // When SMIS is not found at startup, a background timer retries the check, first
                // after SMIS_TIMER_DELAY (10000 ms) and then every SMIS_TIMER_PERIOD (5*60*1000 =
                // 300000 ms), until a check succeeds.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        if(SMISNotifications.initSmisStatus()) {
                            _Logger.debug("SMIS service is detected in "
                                    + "EventController Service startup for "
                                    + "another try");
                            SMISNotifications.getInstance();
                            // Cancelling this TimerTask ends the periodic retries after the first
                            // successful detection.
                            cancel();
                        }
                        else {
                            _Logger.debug("No SMIS service is detected in "
                                    + "EventController Service startup for "
                                    + "another try...");
                        }
                    }
                }, SMIS_TIMER_DELAY, SMIS_TIMER_PERIOD);
            }
        }

        // Integer.getInteger reads the java.rmi.registry.port system property as an int, falling
        // back to 4447 when it is unset or not a number.
        int rmiPort = Integer.getInteger("java.rmi.registry.port", 4447);

        // getting the registry - which must be created previously.
        Registry registry = LocateRegistry.getRegistry(rmiPort);

        // If no registry reference comes back, initialization ends here, before the event manager
        // lookup, the consumer and listener registration and the thread creation below.
        if (registry == null) {
            return;
        }

        /** cache event manager */
        _eventMgr = (EventManagerService)
                ServiceConfig.findService("Event Manager Service");
        // Subscribes this object as a consumer, with TrapHandler._FilteredOids as the filter
        // argument; delivered events arrive through consume and land on _eventQueue.
        _eventMgr.addConsumer(this, null, TrapHandler._FilteredOids);

        String value = System.getProperty("trap.registaddress");

        // Only a non-blank trap.registaddress is resolved, using its trimmed value. If the lookup
        // throws, a warning is logged and _trapPropRegAddr stays null, which getEventSrcs checks
        // later.
        if ((value != null) && (value.trim().length() > 0)) {
            try {
                _trapPropRegAddr = NetUtil.getLocalAddressByName(value.trim());
            } catch (Exception ex) {
                _Logger.warn("Invalid trap.registaddress value"
                          + " in server configuration file");
            }
        }

        /** register for trap registration event */
        TrapRegister.getInstance().addTrapRegisterListener(this);

        // The thread is created here but not started; startImpl starts it, so initImpl must come
        // first.
        _serviceThread = new Thread(_threadGroup, this, getName());

    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.serviceconf.AbstractService#
     * startImpl()
     */
    protected void startImpl() throws Exception {
        _serviceThread.start();
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.serviceconf.AbstractService#stopImpl()
     */
    protected void stopImpl() {
    	// SMIS notifications are stopped only outside standalone mode and only when SMIS is
    	// enabled, matching the standalone check in initImpl.
    	if (!FMStandalone.isStandAlone() && SMISNotifications.isSmisEnable()) {
            SMISNotifications.getInstance().stop();
        }
        _serviceThread.interrupt();
    }

    /*
     * (non-Javadoc) event loop
     * @see java.lang.Runnable#run()
     */
    public void run() {

        // Worker loop: waits while the queue is empty, otherwise removes the head and dispatches
        // it by type.
        while (true) {

            // After any wake-up, including an interrupt, continue sends control back to this size
            // check rather than assuming an element is present.
            if (getSize() == 0) {

                try {
                    synchronized (_eventQueue) {
                        _eventQueue.wait();
                    }
                }
                catch (InterruptedException ie) {

                }

                continue;
            }

            Object curEvt = null;

            synchronized (_eventQueue) {

                try {
                    // getFirst throws NoSuchElementException on an empty list; the catch logs it
                    // and keeps the loop going instead of ending the thread.
                    curEvt = _eventQueue.getFirst();
                }
                catch (NoSuchElementException ex) {
                    _Logger.warn("event queue getFirst error");
                    continue;
                }
                // The head is read and removed inside one synchronized block, so producers
                // appending under the same lock cannot interleave between the two calls.
                _eventQueue.removeFirst();
            }

            // Registration results update per-switch flags: _type == 1 marks the switch
            // trap-registered, and any other type clears the flag.
            if (curEvt instanceof TrapRegistrationEvent) {
                _Logger.log(Level.DEBUG, curEvt.toString());

                TrapRegistrationEvent trapEvent = (TrapRegistrationEvent) curEvt;

                /** update the mds trap-registered flag */
                FabricPK[] pks = SanManager.getInstance().getFabricPKs();
                // The same IP is looked up in every fabric, so a switch found in several fabrics
                // is updated in each. A failed registration (_success false) leaves the SAN switch
                // flags untouched.
                for (FabricPK fKey : pks) {
                    SwitchImpl sw =
                            SanManager.getInstance().findSwitch(trapEvent._ip,
                                    fKey);

                    if (sw != null && trapEvent._success) {
                        sw.setTrapRegistered(trapEvent._type == 1);
                    }
                }

                EthSwitchImpl ethSw =
                        DCManager.getInstance().findEthSwitchBySwIp(
                                trapEvent._ip);

                // Unlike the SAN switches, the Ethernet switch flag is set without checking
                // _success.
                if (ethSw != null) {
                    ethSw.setTrapRegistered(trapEvent._type == 1);
                }
            } else {

                // a trap entry

                _Logger.log(Level.INFO, "a trap dispatch to trap handler");

                // Every event that is not a TrapRegistrationEvent is cast to SnmpTrapEntry, so
                // consume must receive only these two kinds. TrapHandler always gets the trap; the
                // later handlers get it only when their flags allow.
                _trapHandler.trapReceived((SnmpTrapEntry) curEvt);

                if (!VinciTrapHandler.VinciSnmpTrapDisabled) {
                    VinciTrapHandler.getInstance().trapReceived((SnmpTrapEntry) curEvt);
                }

                if (SMISNotifications.isSmisEnable()) {
                    _Logger.log(Level.INFO, "a trap dispatch to trap handle, "
                            + "isSmisEnable" + SMISNotifications.isSmisEnable());
                    SMISNotifications.getInstance().trapReceived(
                            (SnmpTrapEntry) curEvt);
                }

                // if its an EMC Trap - try the call home

                if (Boolean.getBoolean(PROP_CALL_HOME_ENABLE)) {
                    // Boolean.getBoolean is true only when the server.callhome.enable system
                    // property equals "true", ignoring case; otherwise the call-home handler is
                    // skipped.
                    EmcCallHomeHandler.getInstance().trapReceived(
                            (SnmpTrapEntry) curEvt);
                }
            }

        }

    }

    /**
     * Get event queue size
     * @return size of event queue
     */
    private int getSize() {

        // Locks the queue so that the size is read under the same monitor that producers append
        // under.
        synchronized (_eventQueue) {
            return _eventQueue.size();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.rmi.ChannelConsumerRif#consume(
     * com.cisco.dcbu.lib.channel.ChannelIf, java.lang.Object)
     */
    public void consume(ChannelIf channel, Object evtObj) throws RemoteException {
        // Appends the event and wakes the worker blocked in run. notifyAll must be called while
        // holding the queue monitor, hence the synchronized block.
        synchronized (_eventQueue) {
            _eventQueue.add(evtObj);
            _eventQueue.notifyAll();
        }

    }

    /**
     * Publish an event
     * @param evt LogEvent
     */
    public void publishEvent(LogEvent evt) {

        try {
            // Failures from the event manager are logged and swallowed, so callers never see an
            // exception from publishing.
            _eventMgr.sendEvent(evt);
        }
        catch (Exception ex) {
            _Logger.log(Level.WARN, "Event Manager SendEvent", ex);
        }

    }

    /**
     * Publish an accounting event
     * @param se SyslogEntry
     */
    public void publishAccounting(SyslogEntry se) {

        try {
            // Same log-and-continue handling as publishEvent, here through the event manager's
            // sentAccounting method.
            _eventMgr.sentAccounting(se);
        }
        catch (Exception ex) {
            _Logger.log(Level.WARN, "Event Manager SendAccounting", ex);
        }
    }

    /**
     * Trap istening or not?
     */
    public boolean isTrapListening() {

        try {
            return _eventMgr.isTrapListening();
        }
        catch (Exception ex) {
            _Logger.log(Level.ERROR, "Event Manager isTrapListening", ex);
            // Any failure is reported as "not listening" rather than propagated.
            return false;
        }
    }

    /**
     * Trap desitnation address
     * @return trap reference address
     */
    public InetAddress getTrapRefAddress() {
        // Null until a registerTrap call gets through asyncRegister without throwing; after that
        // it holds the address from the most recent such call.
        return _trapRefAddress;
    }

    /**
     * Return trap listener port
     * @return trap port
     */
    public int getTrapPort() {
        try {
            return _eventMgr.getTrapPort();
        }
        catch (Exception ex) {
            // Returns 0 when the event manager cannot report its port; registerTrap passes this
            // value straight on to asyncRegister.
            _Logger.log(Level.WARN, "Event Manager getTrapPort", ex);
            return 0;
        }
    }

    /**
     * Get status from event manager
     * @return event manager status
     */
    public String getStatus() {
        try {
            return _eventMgr.getStatus();
        }
        catch (Exception ex) {
            _Logger.log(Level.ERROR, "Event Manager getStatus", ex);
            // Returns null on failure, so callers must handle a null status.
            return null;
        }
    }


    /**
     * Utility method to properly add a source to event manager
     * @param sw Switch interface
     */
    public void addSource(SwitchIf<PKIf> sw) {
        // register the ip with the event manager

        try {
            // Switches without an address are skipped silently; registration errors are logged,
            // not thrown.
            if (sw.getInetAddress() != null) {
                _eventMgr.addSource(sw.getInetAddress());
            }
        } catch (Exception ex) {
            _Logger.warn("Register with event manager for " + sw + " error: "
                    + ex.getMessage());
        }
    }


    /**
     * Register trap on an SnmpPeer
     * @param peer SnmpPeer
     */
    public void registerTrap(SnmpPeer peer) {
        InetAddress regaddr = null;

        // The property is re-read and resolved on each call, separately from the value cached in
        // initImpl. When it is blank or fails to resolve, regaddr stays null and is passed to
        // asyncRegister as is.
        String value = System.getProperty("trap.registaddress");

        if ((value != null) && (value.trim().length() != 0)) {

            _Logger.info("parse user supplied regsitering address");

            try {
                regaddr = NetUtil.getLocalAddressByName(value);
            }
            catch (Exception ex) {
                _Logger.warn("Invalid trap.registaddress value"
                             + " in server configuration file");
           }
        }

        try {

            // Asks the switch to send traps to getTrapPort(); the address of the returned socket
            // address is remembered as _trapRefAddress.
            InetSocketAddress socketAddr =
                    TrapRegister.getInstance()
                            .asyncRegister(peer, regaddr, getTrapPort(), false);

            _trapRefAddress = socketAddr.getAddress();

            if (_Logger.isDebugEnabled()) {
                _Logger.debug("trap destination registered on "
                              + peer.getAddress().getHostAddress() + " with "
                              + socketAddr);
            }
        }
        catch (Exception ex) {
            // Any failure, including a null socket address that makes the getAddress call throw,
            // is logged with the peer's address and not rethrown.
            _Logger.warn("Register trap at "
                            + peer.getAddress().getHostAddress() + " error: "
                            + ex.getMessage());
        }
    }

    /**
     * A helper method to handle de-registration of source/sink/local consumer.
     * @param sw Switch interface
     */
    public void delSource(SwitchIf<PKIf> sw) {
        // does processing of switch for dispose

        try {
            if (sw.getInetAddress() != null) {
                // Mirrors addSource: switches without an address are skipped, and errors are only
                // logged.
                _eventMgr.deleteSource(sw.getInetAddress());
            }
        }
        catch (Exception ex) {
            _Logger.warn("Deregister with event manager for " + sw + " error: "
                         + ex.getMessage());
        }
    }


    /**
     * Deregister trao from SnmpPeer
     * @param peer SnmpPeer
     * @param doneSignal CountDownLatch
     */
    public void deregisterTrap(SnmpPeer peer, CountDownLatch doneSignal) {
        try {
            // doneSignal is not touched here; it is only handed on to asyncDeregister.
            TrapRegister.getInstance().asyncDeregister(peer, doneSignal);

            if (_Logger.isDebugEnabled()) {
                _Logger.debug("trap deregistered on "
                                + peer.getAddress().getHostAddress());
            }

        } catch (Exception ex) {
            _Logger.warn("Deregistering trap on "
                                 + peer.getAddress().getHostAddress()
                                 + " error: " + ex.getMessage());
        }
    }


    /**
     * Deregister trao from SnmpPeer
     * @param peer SnmpPeer
     */
    public void deregisterTrap(SnmpPeer peer) {
       try {
            // Same as the latch variant, but without a completion signal for the caller.
            TrapRegister.getInstance().asyncDeregister(peer);

            if (_Logger.isDebugEnabled()) {
                _Logger.debug("trap deregistered on "
                                + peer.getAddress().getHostAddress());
            }
        } catch (Exception ex) {
            _Logger.warn("Deregistering trap on "
                                 + peer.getAddress().getHostAddress()
                                 + " error: " + ex.getMessage());
        }
    }


    /**
     * Get registered event sources
     * @return HashMap of registered sources
     */
    public HashMap getEventSrcs() {
        // Collects a peer for each switch passing isManageableMDS() with a created peer in every
        // known fabric, plus each manageable Ethernet switch with a peer, and then checks them all
        // in one batch.
        ArrayList<SnmpPeer> sourceSws = new ArrayList<SnmpPeer>();

        SanManager sm = SanManager.getInstance();
        FabricPK[] fPks = sm.getFabricPKs();

        for (int j = 0; j < fPks.length; j++) {
            FabricPK fPk = fPks[j];
            FabricImpl fabric = sm.findFabric(fPk);

            // A fabric key may have no fabric object, and such keys are skipped.
            if (fabric == null) {
                continue;
            }
            SwitchImpl[] sws = fabric.getSwitches();

            for (int k = 0; k < sws.length; k++) {

                if (!sws[k].isManageableMDS() || !sws[k].isPeerCreated()) {
                    continue;
                }

                try {
                    // A switch whose peer cannot be built is left out instead of failing the whole
                    // query.
                    sourceSws.add(sws[k].createPeer());
                }
                catch (SnmpException se) {
                    continue;
                }
            }
        }

        LanImpl lan = DCManager.getInstance().getLan();

        if (lan != null) {

            List<EthSwitchImpl> ethSws = lan.getEthSwitches();

            if (ethSws != null) {
                for (EthSwitchImpl s : ethSws) {
                    if (s.isManageable() && s.isPeerCreated()) {
                        sourceSws.add(s.getPeer());
                    }
                }
            }
        }

        return getEventSrcs(sourceSws);
    }


    /**
     * Get registered event sources by an IP address
     * @param switchIpAddr String
     * @return HashMap of registered sources
     */
    public HashMap getEventSrcs(String switchIpAddr) {
        // Same collection as the no-argument variant, narrowed to the fabric found by this IP and
        // the Ethernet switch with this IP. Either lookup may fail and be logged, leaving only the
        // other one's peers.
        ArrayList<SnmpPeer> sourceSws = new ArrayList<SnmpPeer>();

        SanManager sm = SanManager.getInstance();

        FabricImpl fabric = null;

        try {
            fabric = sm.findFabric(switchIpAddr);
        }
        catch (Exception ex) {
            _Logger.info("Error looking up fabric by " + switchIpAddr +
                ": " + ex.getMessage());
        }
        if (fabric != null) {
            SwitchImpl[] sws = fabric.getSwitches();

            for (int k = 0; k < sws.length; k++) {

                if (!sws[k].isManageableMDS() || !sws[k].isPeerCreated()) {
                    continue;
                }

                try {
                    sourceSws.add(sws[k].createPeer());
                }
                catch (SnmpException se) {
                    continue;
                }
            }
        }

        LanImpl lan = DCManager.getInstance().getLan();

        if (lan != null) {

            try {
                EthSwitchImpl s =
                        lan.findEthSwitchByIp(InetAddress.getByName(switchIpAddr));
                if (s != null) {
                    if (s.isManageable() && s.isPeerCreated()) {
                        sourceSws.add(s.getPeer());
                    }
                }
            }
            catch (UnknownHostException e) {
                _Logger.info("Error looking up ethswitch by " + switchIpAddr +
                    ": " + e.getMessage());
            }
        }

        return getEventSrcs(sourceSws);
    }


    /**
     * Get registered event sources
     *
     * @param sourceSws List of SnmpPeer
     * @return HashMap of registered sources
     */
    private HashMap getEventSrcs(ArrayList<SnmpPeer> sourceSws) {

        // With no peers the result is an empty map, not null.
        if ((sourceSws == null) || (sourceSws.size() == 0)) {
            return new HashMap();
        }

        // Each peer gets one target-address GETBULK and one syslog GETBULK, and each is answered
        // by one callback; for example, 3 peers make the callback count down from 6.
        int pending = sourceSws.size() * 2; // 2 requests (2 callbacks ) per peer

        Object lock = new Object();

        /** make sure it has some local address */
        if (_trapPropRegAddr == null) {
            String[] localAddrs = NetUtil.getLocalIPAddresses();
            if (localAddrs == null) {
                return null;
            }
        }

        SnmpPeer peer;
        CheckSrcCb cbs = new CheckSrcCb(lock, pending);

        // begin loop

        for (int i = 0; i < sourceSws.size(); i++) {

            char numTries = '0';

            // getbulk for target
            peer = sourceSws.get(i);

            // A single repeating varbind starting at the target-address column, with up to
            // MAX_TRAP_ENTRIES (10) repetitions, fetches the trap destinations configured on the
            // switch.
            VarBindList vbl = new VarBindList(1);
            vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTargetOid)));

            try {
                // An SnmpException from either request is ignored, and the loop goes on to the
                // next request.
                new SnmpFetch().getBulk(peer, vbl, MAX_TRAP_ENTRIES, cbs);
            }
            catch (SnmpException se) {
            }

            // get syslog

            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
            // With one non-repeater, the severity varbind (asked from instance 1239) yields a
            // single value, while the address-type and address varbinds repeat up to
            // MAX_SYSLOG_ENTRIES (3) times. A reply therefore holds the severity followed by
            // type/address pairs at indexes 1-2, 3-4 and 5-6.
            pdu.setMaxRptr(MAX_SYSLOG_ENTRIES);
            pdu.setNonRptr(1);
            pdu.addNull(new SnmpOID(MibNode.get("cseSyslogMessageSeverity")
                    .getOid(), 1239));
            pdu.addNull(new SnmpOID(_SysLogOid));
            pdu.addNull(new SnmpOID(MibNode.get("cseSyslogServerAddress")
                    .getOid()));

            try {
                peer.send(pdu, cbs);
            } catch (SnmpException ex) {
            }
        }

        // Blocks the caller until the callback count drops to zero. done() is re-checked inside
        // the lock before each wait, and an interrupt just loops back to the check.
        while (!cbs.done()) {

            synchronized (lock) {
                if (!cbs.done()) {
                    try {
                        lock.wait();
                    }
                    catch (InterruptedException ex) {

                    }

                }
            }
        }

        // Keys are the addresses taken from the reply PDUs; each value is a list of Object[]
        // {address, kind, flag} rows built by CheckSrcCb.
        HashMap results = cbs.getResults();

        return results;

    } // end of getEventSrcs


    /**
     * Receive a trap register status changed event
     * @param event TrapRegistrationEvent
     */
    public void trapRegisterStatusChanged(TrapRegistrationEvent event) {

        // Registration results go on the same queue as traps, so their flag updates run on the
        // worker thread in arrival order.
        synchronized (_eventQueue) {
            _eventQueue.add(event);
            _eventQueue.notifyAll();
        }
    }


    /**
     * One shared callback for every request of a single getEventSrcs call. It classifies each
     * reply by its first OID, records rows for the reply's address, and counts down the expected
     * replies, waking the waiting caller on the last one.
     */
    class CheckSrcCb implements SnmpCallbackIf {

        Object _lock;

        HashMap<InetAddress, List<Object>> _results;

        /**
         * Replies still expected; starts at two per peer.
         */
        int _requests;

        CheckSrcCb(Object lock, int requests) {
            _lock = lock;
            _results = new HashMap<InetAddress, List<Object>>();
            _requests = requests;
        }

        boolean done() {
            return _requests <= 0;
        }

        HashMap getResults() {
            return _results;
        }

        // the callback

        public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
                boolean timedOut) {
            int state = -1; // TIMEOUT/ERROR = 0, TRAP = 1, SYSLOG = 2

            // b becomes true when a reply shows a local address of this server among the switch's
            // trap or syslog destinations.
            boolean b = false;
            boolean sendSyslogAccting = false;

            InetAddress addr = pdu.getAddress();

            // Timeouts and SNMP errors leave state at 0, so the address still gets a result list
            // but no rows.
            if (timedOut) {
                state = 0;
                _Logger.info("Error checking syslog srcs SNMP Timeout "
                        + pdu.getAddress());
            }
            else if (pdu.getError() != 0) {
                state = 0;
                _Logger.info("Error checking syslog srcs "
                             + SnmpException.toError(pdu.getError())
                             + " from " + pdu.getAddress());
            }
            else {

                VarBindList vbl = pdu.getVariables();

                // An empty varbind list leaves state at -1 and likewise adds no rows.
                if (vbl.size() > 0) {

                    int firstOid[] = vbl.getVb(0).getOid().getValue();

                    // The reply kind is recognised from the first OID alone: the severity prefix
                    // means the syslog request, and the target-address prefix means the trap
                    // request.
                    if (SnmpOID.startsWith(firstOid, _SysLogSeverityOid)) {
                        state = 2;

                        String dnsName = "";
                        InetAddress[] addrs = NetUtil.getLocalAddresses();
                        // lens is 0 when no local addresses are known, which leaves b false. The
                        // accounting flag set next is true only when the first returned OID ends
                        // in 1240 and its integer value equals SYSLOG_SEVERITY_INFO (7).
                        int lens = addrs == null ? 0 : addrs.length;

                        // set accouting

                        sendSyslogAccting =
                                ((firstOid[firstOid.length - 1] == 1240)
                                        && (vbl.intValue(0) ==
                                                SYSLOG_SEVERITY_INFO));

                        // For each local address, the type/address pairs are scanned. Type 16
                        // compares the address as text with the local host-address string, and any
                        // other type compares raw bytes. The first match leaves both loops.
                        LOOK_LOCAL: for (int j = 0; j < lens; j++) {
                            for (int i = 1; i < vbl.size() && !b; i += 2) {
                                if (vbl.intValue(i) == 16) {
                                    b = dnsName.equals(vbl.stringValue(i + 1))
                                            || NetUtil.getHostAddress(addrs[j])
                                                    .equals(vbl
                                                            .stringValue(i + 1));
                                }
                                else {
                                    b =
                                            SnmpString.equals(addrs[j]
                                                    .getAddress(), vbl
                                                    .byteValue(i + 1));
                                }

                                if (b) {
                                    break LOOK_LOCAL;
                                }

                            }
                        }

                    }
                    else if (SnmpOID.startsWith(firstOid, _SnmpTargetOid)) {
                        // Each target-address value is expected to be 6 bytes, and its first four
                        // bytes are read as an IPv4 address and checked against the local host.
                        // The scan stops at the first value of another length or at the first
                        // local match.
                        state = 1;
                        SnmpVarBind vb;

                        for (int i = 0; i < vbl.size(); i++) {
                            vb = vbl.getVb(i);

                            byte[] value = ((SnmpString) vb.getVar()).getValue();

                            if (value == null || value.length != 6) {
                                break;
                            }
                            byte[] ipbytes = new byte[4];
                            System.arraycopy(value, 0, ipbytes, 0, 4);
                            try {
                                if (NetUtil.isLocalHost(InetAddress
                                        .getByAddress(ipbytes))) {
                                    b = true;
                                    break;
                                }
                            }
                            catch (UnknownHostException uhe) {
                            }
                        }
                    }
                }
            }

            // A list is created for each reply address, even on timeout or error, so every address
            // heard from appears in the map.
            List<Object> peer2Srcs = _results.get(addr);

            if (peer2Srcs == null) {
                peer2Srcs = new ArrayList<Object>(0);
                _results.put(addr, peer2Srcs);
            }

            // Kind 1 rows tell whether this server is a trap destination, and kind 2 rows whether
            // it is a syslog server; each syslog reply also adds a kind 5 row carrying the
            // accounting flag. For example, a switch that sends traps here but not syslog gives
            // {addr,1,TRUE}, {addr,2,FALSE} and {addr,5,...}.
            if (state == 1) {
                Object[] objs = { addr, new Integer(1),
                        (b ? Boolean.TRUE : Boolean.FALSE) };
                peer2Srcs.add(objs);
            }
            else if (state == 2) {
                Object[] objs = { addr, new Integer(2),
                        (b ? Boolean.TRUE : Boolean.FALSE) };
                peer2Srcs.add(objs);

                // set accounting

                objs = new Object[] { addr, new Integer(5),
                        (sendSyslogAccting ? Boolean.TRUE : Boolean.FALSE) };
                peer2Srcs.add(objs);
            }

            // Decremented once per callback whatever the outcome; only the call that brings the
            // count to exactly zero notifies the waiter in getEventSrcs.
            _requests--;

            if (_requests == 0) {
                synchronized (_lock) {
                    _lock.notifyAll(); // work done
                }

            }

        } // end of callback

    }

}
