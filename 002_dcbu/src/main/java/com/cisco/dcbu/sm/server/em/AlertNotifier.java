/*
 * Forwards log events to subscribers as email or SNMP trap notifications. Forwarding rules live in
 * the EVENT_FORWARD table, are loaded at init into per-severity in-memory maps (one set for email,
 * one for traps), and are kept in step by the add and remove methods. forwardEvent checks the
 * enable flag, the snooze window and the license, then queues one work item per forwarding kind
 * that has rules at the event's severity. A single Sender thread takes items, filters the rules
 * for that severity against the event, and sends mail through JavaMail or encodes a trap PDU and
 * sends it over a shared UDP socket. init must build the maps and thread before events are queued,
 * and reinit tears all of it down and rebuilds it.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.PortLogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Handle email and trap notification event forwarding.
 */

public enum AlertNotifier {

    /**
     * Sole instance; creating it runs init, so the first reference to the enum loads rules from
     * the database, opens the trap socket and starts the Sender thread.
     */
    INSTANCE;

    /**
     * Fifteen placeholders in column order; addEventForward binds them as parameters 1 to 15, with
     * the new sequence key first.
     */
    private static final String _AddSql =
        "INSERT INTO EVENT_FORWARD(ID,TYPE,SEVERITY,ADDRESS,EVENTTYPE,SUBTYPE,LAST_UPDATE_TIME, FID, VSAN_SCOPE, GID, ISLAN, FACILITY, SYSTYPE, desRegx, PGID) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * SEVERITY uses >=, so an existing rule with the same target and filters and an equal or
     * higher severity value counts as a duplicate, and no new row is inserted.
     */
    private static final String _CheckSql =
        "SELECT ID FROM EVENT_FORWARD WHERE TYPE = ? AND SEVERITY >= ? AND ADDRESS = ? AND EVENTTYPE = ? AND SUBTYPE = ? AND FID = ? AND VSAN_SCOPE = ? AND GID = ? AND ISLAN = ? AND FACILITY = ? AND SYSTYPE = ? AND desRegx = ? AND PGID = ?";

    /**
     * Column order differs from the insert: loadFromDB reads by position, so EVENTTYPE is column
     * 5, FID 6, VSAN_SCOPE 7 and SUBTYPE 8; reordering this list requires changing those indexes.
     */
    private static final String _SelSql =
        "Select ID,TYPE,SEVERITY, ADDRESS,EVENTTYPE,FID,VSAN_SCOPE,SUBTYPE, GID, ISLAN, FACILITY, SYSTYPE, desRegx, PGID from EVENT_FORWARD";

    /**
     * Deletes exactly one rule by primary key; reused by both removeEventForward overloads.
     */
    private static final String _RemoveSql = "DELETE FROM EVENT_FORWARD WHERE ( ID = ? )";

    /**
     * Finds every rule bound to one data-center id of one kind (the islan flag), for the bulk
     * removal overload.
     */
    private static final String _SelEid =
        "select id from event_forward where fid = ? and islan = ?";
    
    /**
     * A scope equal to this string, blank or null parses to the single-element array holding
     * _FullVsanScope.
     */
    private static final String FULL_VSAN_SCOPE_STR = "All";
    /**
     * Sentinel stored as the first element of a parsed scope to mean every VSAN; getMatching tests
     * element 0 against it.
     */
    public static final short _FullVsanScope = -1;

    /**
     * Read once by init; when false, init skips all setup and forwardEvent returns false for every
     * event.
     */
    public static final String PROP_EVENT_FORWARD_ENABLE = "server.forward.event.enable"; // default is true

    public static final String PROP_FROM_EMAIL = "server.forward.email.fromAddress";
    public static final String PROP_BCC_EMAIL = "server.forward.email.mailBCC";
    public static final String PROP_CC_EMAIL = "server.forward.email.mailCC";
    public static final String PROP_SMTP_HOST = "server.forward.email.smtphost";

    /**
     * Trap community string; both PDU builders fall back to "public" when it is unset.
     */
    public static final String PROP_FORWARD_COMMUNITY = "server.forward.event.community";
    /**
     * Selects the SNMPv2c trap PDU instead of SNMPv1; read on every trap, so changes apply without
     * reinit.
     */
    public static final String PROP_TRAP_SNMPV2C_ENABLE = "server.forward.event.SNMPV2Cenabled";
    /**
     * Takes effect only when the SNMPv2c property is also true; otherwise the original varbind
     * layout is used.
     */
    public static final String PROP_STANDARDMIF_ENABLE = "server.forward.event.useStandardMIB";

    /**
     * Read with Boolean.getBoolean on every forwardEvent call; the start and end properties bound
     * the window only when they parse.
     */
    public static final String PROP_EVENT_FORWARD_SNOOZE = "server.forward.event.snooze";
    public static final String PROP_EVENT_FORWARD_SNOOZE_START = "server.forward.event.start";
    public static final String PROP_EVENT_FORWARD_SNOOZE_END = "server.forward.event.end";

    static final int[] _SnmpTrapOID = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};
    static final int[] _SysUpTime = {1, 3, 6, 1, 2, 1, 1, 3, 0};

    // CISCOFMEVENT-MIB::ciscofmeEvent
    static final int[] _CiscoFMEvent = {1, 3, 6, 1, 4, 1, 9, 9, 40999, 0, 1};
    // CISCOFMEVENT-MIB::ciscofmeType
    static final int[] _CiscoFMEType = {1, 3, 6, 1, 4, 1, 9, 9, 40999, 1, 1, 1, 0};
    // CISCOFMEVENT-MIB::ciscofmeDescription
    static final int[] _CiscoFMEDescription = {1, 3, 6, 1, 4, 1, 9, 9, 40999, 1, 1, 3, 0};
    // CISCOFMEVENT-MIB::ciscofmeFacility
    static final int[] _CiscoFMEFacility = {1, 3, 6, 1, 4, 1, 9, 9, 40999, 1, 1, 4, 0};
    // CISCOFMEVENT-MIB::ciscofmeSourceAddr
    static final int[] _CiscoFMESourceAddr = {1, 3, 6, 1, 4, 1, 9, 9, 40999, 1, 1, 5, 0};
    // Cisco enterprise OID
    static final int[] _EnterpriseOid = {1, 3, 6, 1, 4, 1, 9};
    /**
     * Base for the per-severity trap number: the severity value is added to it, so severity value
     * 3 gives specific trap type 40993.
     */
    static final int _SpecificTrapType = 40990;

    /**
     * Set when the class loads; the elapsed milliseconds since then are passed as sysUpTime and
     * the alarm timestamps.
     */
    static final long _StartTime = System.currentTimeMillis();

    private Logger _Logger = LogManager.getLogger("fms.forward");

 	 //Optional logger to help debug in the field w/o going to trace
 	 private Logger _optionalLogger = null;

    /**
     * High-water mark of the pending queue, updated by forwardEvent callers and only reported by
     * toString.
     */
    private int _queueMax;
    /**
     * Per-severity counts of delivered mails, indexed by Severity.getValue(); incremented only
     * after Transport.send returns, and zeroed by reinit.
     */
    private int[] _emailCount = new int[Severity.values().length];
    /**
     * Per-severity counts of sent traps, incremented only after the datagram send returns.
     */
    private int[] _trapCount = new int[Severity.values().length];
    /**
     * Trap OID per severity for SNMPv2c traps in the original layout, filled once by the static
     * block.
     */
    private static HashMap<Severity, int[]> _TrapOids = new HashMap<Severity, int[]>();
    /**
     * Incremented for every trap and used as the PDU request id; it is not reset by reinit.
     */
    private static int _ReqId;
    /**
     * Row index for standard-MIB alarm traps, starting at 1 and increasing by one per trap for the
     * life of the process.
     */
    private AtomicLong cenIdx = new AtomicLong(1L);
    /**
     * One encode buffer reused for every trap; sendTrap resets it first, and only the Sender
     * thread calls sendTrap.
     */
    private final SnmpOutputStream _outBuf = new SnmpOutputStream(2000);
    /**
     * Null when the socket could not be opened in init or after reinit closes it.
     */
    private DatagramSocket _sock;

    /**
     * Refreshed from system properties at the start of each sendMail, so these hold the settings
     * last used rather than the ones read at init.
     */
    private volatile String _smtpHostName = null;
    private volatile String _fromAddress = null;
    private volatile String _mailCc = null;
    private volatile String _mailBcc = null;
    private volatile boolean _forwardEnabled = true;

    /**
     * Index i holds the email rules that apply to events of severity value i, keyed by rule id;
     * addEntry places a rule with severity s at every index from 0 to s.
     */
    private ArrayList<Map<Long, EventForwardRec>> _emailList =
        new ArrayList<Map<Long, EventForwardRec>>(Severity.values().length);
    /**
     * Same layout as _emailList, for trap rules.
     */
    private ArrayList<Map<Long, EventForwardRec>> _trapList =
        new ArrayList<Map<Long, EventForwardRec>>(Severity.values().length);

    /**
     * Subject and body of the last mail built, kept only so toString can show them.
     */
    private String _mailSubject = null;
    private String _mailMessage = null;

    /**
     * Unbounded hand-off from forwardEvent callers to the single Sender thread; reinit does not
     * drain it.
     */
    private LinkedBlockingQueue<EventForwardObject> _eventQueue =
        new LinkedBlockingQueue<EventForwardObject>();
    private Sender _sender;
    /**
     * Set only at the end of a successful init, so add and remove calls update the in-memory maps
     * only while setup is complete.
     */
    private AtomicBoolean _inited = new AtomicBoolean();
    /**
     * Lets only one reinit tear down state at a time; a caller that fails tryAcquire skips the
     * teardown but still calls init.
     */
    private Semaphore _sema = new Semaphore(1);

    static {
        // Each trap OID is the 7-part enterprise OID plus 9 plus the per-severity trap number; for
        // severity value 3 that gives a 9-part OID ending in 9.40993.
        int len = _EnterpriseOid.length;

        for (Severity s : Severity.values()) {
            int[] trapoid = new int[len + 2];
            System.arraycopy(_EnterpriseOid, 0, trapoid, 0, len);
            trapoid[len] = 9;
            trapoid[len + 1] = _SpecificTrapType + s.getValue();
            _TrapOids.put(s, trapoid);
        }
    }

    /**
     * Returns the enum constant, whose construction has already run init.
     */
    public static AlertNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Enum constants are built once, so this init runs once per class load; later setup goes
     * through reinit.
     */
    AlertNotifier() {
        init();
    }

    /**
     * Builds the maps, loads rules, opens the trap socket and starts the Sender, in that order. If
     * already inited it returns at once; if forwarding is disabled it returns without creating
     * maps and leaves _inited false.
     */
    void init() {
        if (_inited.get()) return;

        String value = System.getProperty(PROP_EVENT_FORWARD_ENABLE);
        // An unset or empty property means enabled; any other value goes through Boolean.valueOf,
        // so only a case-insensitive "true" keeps forwarding on.
        _forwardEnabled = value != null && value.length() > 0 ? Boolean.valueOf(value).booleanValue() : true;
        if (!_forwardEnabled) {
            _Logger.info("Email/Trap forwarding not enabled, init skipped");
            return;
        }
        // SMTP problems are only logged and do not stop init; mail sending reads the host again on
        // every send.
        try{
            _smtpHostName = System.getProperty(PROP_SMTP_HOST);
            if ( _smtpHostName == null || _smtpHostName.length() == 0 ) {
            	_Logger.warn(PROP_SMTP_HOST + " is not set.");
            }
            // Probes TCP port 25 with a 1000 ms timeout only to warn early; the result changes
            // nothing.
            if ( !NetUtil.isReachable(_smtpHostName, 25, 1000) ) {
            	_Logger.warn("could not reach SMTP server " + _smtpHostName
                                + " in TCP");
            }
        }catch(Exception ex){
        	_Logger.warn("reading "+PROP_SMTP_HOST+" error: "+ex);
        }
        _fromAddress = System.getProperty(PROP_FROM_EMAIL);
        _mailCc = System.getProperty(PROP_CC_EMAIL);
        _mailBcc = System.getProperty(PROP_BCC_EMAIL);

        // One synchronized map per severity position, added at index i, so index equals position
        // 0..n-1 and lookups elsewhere use Severity.getValue() as that index.
        for (int i = 0; i < Severity.values().length; i++) {
            _emailList.add(i, Collections.synchronizedMap(new HashMap<Long, EventForwardRec>()));
            _trapList.add(i, Collections.synchronizedMap(new HashMap<Long, EventForwardRec>()));
        }

        // Runs after the maps exist, because addEntry only stores into indexes the lists already
        // have.
        loadFromDB();

        try {
            // Port 0, the default, lets the operating system pick a free local port; the
            // snmp.forward.udp.port property fixes it instead.
            int port = Integer.parseInt(System.getProperty("snmp.forward.udp.port", "0"));
            _sock = new DatagramSocket(port);
            _Logger.info("Trap forwarding port inited: " + _sock.getLocalPort());
        } catch (Exception e) {
            // A failed socket leaves _sock null but init continues, so the Sender still starts and
            // email forwarding is unaffected.
            _sock = null;
            _Logger.warn("Trap forwarding port init failed: " + e);
        }

        // The Sender starts before _inited is set, so it may already be taking queued items while
        // init finishes.
        _sender = new Sender();
        _sender.start();

        _Logger.info("Email/Trap forwarding started");
        _inited.set(true);
    }

    /**
     * Stops the Sender, closes the socket, drops the maps and counters, then runs init again so
     * rules are reloaded from the database.
     */
    public void reinit() {
        if (_inited.get()) {
            if (_sema.tryAcquire()) {
                if (_sender != null) {
                    // The flag is set before the interrupt so the Sender's interrupt handler sees
                    // a requested stop and exits its loop without the unexpected-stop warning.
                    _sender._stopped = true;
                    if (_sender.isAlive()) {
                        _sender.interrupt();
                    }
                    _sender = null;
                }

                if (_sock != null) {
                    if (_sock.isClosed() == false) _sock.close();
                    _sock = null;
                }

                // Clearing the lists removes the per-severity maps themselves, not just their
                // entries; init adds fresh maps before loadFromDB fills them.
                _emailList.clear();
                _trapList.clear();
                for (int i = 0; i < Severity.values().length; i++) {
                    _emailCount[i] = 0;
                    _trapCount[i] = 0;
                }

                // Cleared before init runs so its early-return check does not skip the rebuild.
                _inited.set(false);

                _sema.release();
            }
        }

        // Runs whether or not the teardown above happened, including on the first call when
        // nothing was inited yet.
        init();
    }

    /**
     * Reads every EVENT_FORWARD row into the in-memory maps; a SQL error is logged and leaves
     * whatever rows were read before it in place.
     */
    private void loadFromDB() {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int i = 0;

        try {
            con = ConnectionManager.getConnection();
            stmt = con.prepareStatement(AlertNotifier._SelSql);
            rs = stmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    i++;

                    // Stored FID goes through FabricImpl.findDbIdByFPK before being kept, and the
                    // stored scope string is parsed into a short array; the other columns pass
                    // through as read.
                    addEntry(rs.getLong(1), rs.getInt(2), rs.getString(4),
                        LogEventType.valueOf(rs.getInt(5)), rs.getInt(8), rs.getInt(3),
                        FabricImpl.findDbIdByFPK(rs.getLong(6)), parseVsanScope(rs.getString(7)),
                        rs.getLong(9), rs.getInt(10), rs.getString(11), rs.getString(12),
                        rs.getString(13), rs.getInt(14));

                    _Logger.debug("Read from database: " + rs.getLong(1) + " " + rs.getString(4));
                }
            }
        } catch (SQLException ex) {
            _Logger.warn("Reading from DB error: " + ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        // Counts rows read, including any that later failed to store because the lists were empty.
        _Logger.info("read " + i + " DB entries for event forwarding");
    }

    /**
     * Shortcut for a rule with no sub type, group or port group (all -1), DC type 0 and blank
     * wildcards, which the full overload turns into "*".
     */
    public boolean addEventForward(int type, String address, LogEventType eventType, long dcid,
        String vsanScope, int severity) throws Exception {
        return addEventForward(type, address, eventType, -1, dcid, vsanScope, severity, -1L, 0,
            "", "", "", -1);
    }

    /**
     * Inserts a rule unless an equivalent one with equal or higher severity exists, and returns
     * true in either case. The in-memory maps are updated only after the database work and only
     * while inited.
     */
    public boolean addEventForward(int type, String address, LogEventType eventType,
        int subEventType, long fid, String vsanScope, int severity, long gid, int dctype,
        String facility, String sysType, String desRegx, int portGroupId) throws Exception {
        boolean added = false;
        Connection conn = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        ResultSet rs = null;
        int defLevel = Connection.TRANSACTION_READ_COMMITTED;
        long eid = -1L;
        int subType = -1;

        // A blank scope is stored as a single space so _CheckSql compares a fixed value;
        // parseVsanScope treats it as full scope.
        vsanScope = (vsanScope == null || vsanScope.trim().length() == 0) ? " " : vsanScope;

        // Blank filter strings become "*" so a missing filter matches anything once addEntry turns
        // it into ".*".
        facility = (facility == null || facility.trim().length() == 0) ? "*" : facility.trim();
        sysType = (sysType == null || sysType.trim().length() == 0) ? "*" : sysType.trim();
        desRegx = (desRegx == null || desRegx.trim().length() == 0) ? "*" : desRegx.trim();

        // The duplicate check and the insert run in one transaction at read-committed isolation
        // when the driver supports it; the finally block restores the original isolation level and
        // autocommit.
        try {
            conn = ConnectionManager.getConnection();
            defLevel = conn.getTransactionIsolation();
            DatabaseMetaData dbMd = conn.getMetaData();
            if (dbMd.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED)) {
                conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            }
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(_CheckSql);

            // Limit the eventforward check as the following to avoid duplication
            // 1, TYPE is same.
            // 2, EVENT TYPE is same.
            // 3, a, SUB EVENT TYPE is same
            // b, SEVERITY is larger and equal, use the existing eventfoward config.
            // 4, TO address is same.

            stmt.setInt(1, type);
            // Bound against SEVERITY >= ?, so an existing rule at this or a higher severity
            // suppresses the insert.
            stmt.setInt(2, severity);
            stmt.setString(3, address);
            // A null event type is stored and checked as LogEventType.ALL.
            stmt.setInt(4, eventType == null ? LogEventType.ALL.value() : eventType.value());
            // Only the three port event types carry a sub type; for every other type the sub type
            // stays -1.
            if (eventType != null && (eventType.equals(LogEventType.PORT_ALARM) || eventType.equals(LogEventType.PORT_UP)
                || eventType.equals(LogEventType.PORT_DOWN))) {
                if ((subEventType < PortLogEventType.ALL.value())
                    || (subEventType > PortLogEventType.NPLINK.value())) {
                    // A plain Exception, not a SQLException, so the catch below does not handle it
                    // and it reaches the caller, while the finally block still restores the
                    // connection settings.
                    throw new Exception("The port sub type not in the proper range");
                }
                subType = subEventType;
            }
            stmt.setInt(5, subType);
            stmt.setLong(6, fid);
            stmt.setString(7, vsanScope);
            stmt.setLong(8, gid);
            stmt.setInt(9, dctype);
            stmt.setString(10, facility);
            stmt.setString(11, sysType);
            stmt.setString(12, desRegx);
            stmt.setInt(13, portGroupId);

            rs = stmt.executeQuery();

            // No row means no equivalent rule, so a new one is inserted under a fresh key from
            // Sequence.
            if (rs.next() == false) { // no same or less severity
                stmt2 = conn.prepareStatement(_AddSql);

                eid = Sequence.getSequence().getPK();
                stmt2.setLong(1, eid);
                stmt2.setInt(2, type);
                stmt2.setInt(3, severity);
                stmt2.setString(4, address);
                stmt2.setInt(5, eventType == null ? LogEventType.ALL.value() : eventType.value());
                if (eventType != null && (eventType.equals(LogEventType.PORT_ALARM)
                    || eventType.equals(LogEventType.PORT_UP)
                    || eventType.equals(LogEventType.PORT_DOWN))) {
                    if ((subEventType < PortLogEventType.ALL.value())
                        || (subEventType > PortLogEventType.NPLINK.value())) {
                        throw new Exception("The port sub type not in the proper range");
                    }
                    subType = subEventType;
                }
                stmt2.setInt(6, subType);
                // Stamped with the current server time in LAST_UPDATE_TIME.
                stmt2.setTimestamp(7, new Timestamp(new java.util.Date().getTime()));
                stmt2.setLong(8, fid);
                stmt2.setString(9, vsanScope);
                stmt2.setLong(10, gid);
                stmt2.setInt(11, dctype);
                stmt2.setString(12, facility);
                stmt2.setString(13, sysType);
                stmt2.setString(14, desRegx);
                stmt2.setInt(15, portGroupId);

                int rows = stmt2.executeUpdate();
                added = rows > 0;
                _Logger.info("Added  " + eid + " " + address);
            } else {
                // An equivalent rule exists, so its id is reused. For example, an existing
                // severity-4 rule and a request at severity 2 reuse the old id, and addEntry then
                // writes this request's values at indexes 0 to 2 under that id.
                added = true;
                eid = rs.getLong(1);
            }
            // Commit covers both the check and any insert.
            conn.commit();
        } catch (SQLException ex) {
            // Rolled back only on SQL errors; the method then reports false and skips the
            // in-memory update.
            if (conn != null) conn.rollback();
            _Logger.log(Level.WARN, "Unable to add row", ex);
            added = false;
        } finally {
            if (conn != null) {
                conn.setTransactionIsolation(defLevel);
                conn.setAutoCommit(true);
            }
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(stmt2);
            DbUtil.close(conn);
        }

        // Before init completes, rules are only written to the database; loadFromDB picks them up
        // when init runs.
        if (added && _inited.get())
            addEntry(eid, type, address, eventType, subType, severity, FabricImpl
                .findDbIdByFPK(fid), parseVsanScope(vsanScope), gid, dctype, facility, sysType,
                desRegx, portGroupId);

        return added;
    }

    /**
     * Turns the filters into uppercase regexes, then stores one record per severity index from 0
     * to the rule's severity. Type 2 goes to the email maps, and any other type goes to the trap
     * maps.
     */
    private void addEntry(long eid, int type, String address, LogEventType eventType,
        int subEveType, int severity, long fid, short[] vsanScope, long gid, int dctype,
        String facility, String sysType, String desRegx, int pgid) {
        if (facility == null) facility = "*";
        // Example: facility "kern*" becomes "KERN.*", then convert makes it ".*KERN.*"; a bare "*"
        // becomes ".*" and stays that way.
        facility = facility.replace("*", ".*").toUpperCase();
        facility = convert(facility);
        if (sysType == null) sysType = "*";
        sysType = sysType.replace("*", ".*").toUpperCase();
        sysType = convert(sysType);
        if (desRegx == null) desRegx = "*";
        desRegx = desRegx.replace("*", ".*").toUpperCase();
        desRegx = convert(desRegx);

        // A rule with severity value 2 is stored at indexes 0, 1 and 2, so an event of severity
        // value v finds every rule whose severity is at least v.
        for (int i = 0; i <= severity; i++) {
            if (type == 2) {
                // The size check skips indexes the list lacks, so while the maps are absent
                // nothing is stored.
                if (_emailList.size() > i)
                    _emailList.get(i).put(eid, new EventForwardRec(eid, type, address, eventType,
                        subEveType, i, fid, vsanScope, gid, dctype, facility, sysType, desRegx, pgid));
            } else {
                if (_trapList.size() > i)
                    _trapList.get(i).put(eid, new EventForwardRec(eid, type, address, eventType,
                        subEveType, i, fid, vsanScope, gid, dctype, facility, sysType, desRegx, pgid));
            }
        }
    }

    /**
     * Wraps the pattern in ".*" on both sides, so String.matches acts as a contains test; "ERR"
     * becomes ".*ERR.*", while ".*X.*" is left as it is.
     */
    private String convert(String facility) {
        if (!facility.startsWith(".*"))
            facility = ".*" + facility;
        if (!facility.endsWith(".*"))
            facility = facility + ".*";

        return facility;
    }

    /**
     * Returns whether a row was deleted; while inited, the in-memory records for the id are
     * removed whatever the delete returned.
     */
    public boolean removeEventForward(long eid) throws Exception {
        boolean removed = false;
        Connection conn = null;
        PreparedStatement stmt = null;

        try {
            conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement(_RemoveSql);

            stmt.setLong(1, eid);

            int rows = stmt.executeUpdate();
            removed = rows > 0;
            _Logger.info("Removed from database " + eid);
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "Unable to remove row ", ex);
            removed = false;
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(conn);
        }

        if (_inited.get()) removeEntry(eid);
        return removed;
    }

    /**
     * Removes every rule for one data center and kind, and returns how many ids were found.
     * In-memory records are dropped as each id is read, before the batched deletes run; on a SQL
     * error the count so far is returned.
     */
    public int removeEventForward(long dcId, int islan) {
        Connection conn = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        ResultSet rs = null;
        int count = 0;

        try {
            conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement(_SelEid);
            stmt.setLong(1, dcId);
            stmt.setInt(2, islan);
            rs = stmt.executeQuery();

            stmt2 = conn.prepareStatement(_RemoveSql);
            while (rs.next()) {
                long eid = rs.getLong(1);
                stmt2.setLong(1, eid);
                stmt2.addBatch();

                if (_inited.get()) removeEntry(eid);
                count++;
            }
            // All deletes for the data center go to the database in one batch after the scan ends.
            stmt2.executeBatch();
        } catch (SQLException ex) {
            _Logger.warn(ex.getMessage());
            return count;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(stmt2);
            DbUtil.close(conn);
        }

        return count;
    }

    /**
     * A rule is stored at several severity indexes of one kind, so the id is removed from every
     * index of both kinds.
     */
    private void removeEntry(long eid) {
        for (int i = 0; i < Severity.values().length; i++) {
            if (_emailList.get(i) != null && _emailList.size() > i)
                _emailList.get(i).remove(eid);
            if (_trapList.get(i) != null && _trapList.size() > i)
                _trapList.get(i).remove(eid);
        }
    }

    /**
     * Returns false when forwarding is off, the snooze window is active, the fabric is unlicensed,
     * or the thread is interrupted while queueing; otherwise true, even when no rule needed the
     * event.
     */
    public boolean forwardEvent(LogEvent e) {
        // If current time is within the snooze interval do not forward the event
        boolean isLicensed = true;
		// Boolean.getBoolean is true only when the system property equals "true", ignoring case.
		boolean snoozeEnabled = Boolean.getBoolean(PROP_EVENT_FORWARD_SNOOZE);      	
	    Date start=  null;
	    Date end = null;
	    if(snoozeEnabled){		 
	    	// Time settings
	        String startStr = System.getProperty(PROP_EVENT_FORWARD_SNOOZE_START);              	
	        String endStr = System.getProperty(PROP_EVENT_FORWARD_SNOOZE_END);
	         	        	    	
	        // Pattern expects the weekday, month, day, a 1-24 hour with minutes and seconds, a GMT
	        // offset, and the year, in that order.
	        DateFormat df = new SimpleDateFormat("EEE MMM dd kk:mm:ss 'GMT'Z yyyy");
			try {
				 // If the start fails to parse, the end is never parsed, and both stay null; a
				 // null bound does not limit the window, so with both null snoozing stays on.
				 start = df.parse(startStr);
				 end = df.parse(endStr);
			} catch (ParseException e1) {
				_Logger.warn("The snooze time parsing: ",e1);					 
			}
	        Date now = new Date();
	        // Snoozing stays on only between start and end: a start in the future or an end in the
	        // past turns it off for this call.
	        if((start!=null && start.after(now)) || (end!=null && end.before(now))){
	        	snoozeEnabled = false;
	        }	        
	    }
	    // only fabric events (DC type 0) are checked against the license
	    if (e.getDCType() == 0){
			// Fabric events carry a FabricPK source, which is what the license check takes.
			isLicensed = LicenseManager.getInstance().isFmLicensed((FabricPK) e.getSource());
		}
		  
        if (!_forwardEnabled || snoozeEnabled || !isLicensed) return false;

        // forward type 2 is email, 1 is trap
        try {
            // An event can be queued twice, once for email and once for traps; each item is
            // matched separately by the Sender.
            if (needForward(e.getSeverity(), 2)) {
                _eventQueue.put(new EventForwardObject(e, 2));
                // Read and updated without locking by concurrent callers; it is only a statistic.
                if (_queueMax < _eventQueue.size()) _queueMax = _eventQueue.size();
            }
            if (needForward(e.getSeverity(), 1)) {
                _eventQueue.put(new EventForwardObject(e, 1));
                if (_queueMax < _eventQueue.size()) _queueMax = _eventQueue.size();
            }
        } catch (InterruptedException ie) {
            _Logger.warn("Event forwarder stopped, event cannot be forwarded");
            return false;
        }
        return true;
    }

    /**
     * Single consumer of _eventQueue; for each item it finds matching rules and sends one mail or
     * trap per rule address.
     */
    class Sender extends Thread {
        boolean _stopped = false;

        Sender() {
            super("event-forwarder");
        }

        @Override
        public void run() {
            // Reset at start, so a flag left set before the thread ran does not stop it.
            _stopped = false;
            _Logger.trace("Event forwarder started");
            while (_stopped == false) {
                try {
                    EventForwardObject efo = _eventQueue.take();
                    try {
                        // Null when no rule matches, in which case nothing is sent.
                        EventForwardRec[] efc = getMatching(efo);
                        if (efc != null) {
                            for (int i = 0; i < efc.length; i++) {
                                if (efo.getEvtFwdType() == 2) {
                                    sendMail(efo.getLogEvent(), efc[i]._address);
                                } else {
                                    sendTrap(efo.getLogEvent(), efc[i]._address);
                                }
                            }
                        }
                    } catch (Throwable ex) {
                        _Logger.warn("Forwarding event error: " + ex);
                        if (Boolean.getBoolean("debug.stacktrace")) {
                            ex.printStackTrace();
                        }
                    }
                } catch (InterruptedException ie) {
                    if (!_stopped) {
                        _stopped = true;
                        _Logger.warn("Event forwarder stopped unexpectedly");
                    }
                }
            }
        }
    }

    /**
     * True when the map for the event's severity value holds any rule of the kind; type 2 selects
     * email and anything else traps. The maps must exist, so init must have completed.
     */
    boolean needForward(Severity sev, int type) {
        List<Map<Long, EventForwardRec>> map = type == 2 ? _emailList : _trapList;
            return map.get(sev.getValue()).size() > 0;       
    }

    /**
     * Keeps a rule only when the event passes each check in turn: port group or DC type, event
     * type, port sub type, syslog facility and system type, description pattern, and finally
     * scope. Returns null rather than an empty array when nothing matches.
     */
    private EventForwardRec[] getMatching(EventForwardObject efo) {
    	List<EventForwardRec> list = new ArrayList<EventForwardRec>();
        List<Map<Long, EventForwardRec>> map = efo.getEvtFwdType() == 2 ? _emailList : _trapList;
        Iterator<EventForwardRec> it = map.get(efo.getSeverity().getValue()).values().iterator();
        EventForwardRec efc;
        LogEvent le = efo.getLogEvent();

        while (it.hasNext()) {
            // Rules come from the map for the event's own severity, so severity is already
            // filtered by the map.
            efc = it.next();
            // without a port group, LAN records match DC type 1 and fabric records DC type 0
            if(efc._pgid<0?
               (efc._islan? efo.getLogEvent().getDCType()!=1 : efo.getLogEvent().getDCType()!=0)
               :!efo.getLogEvent().get_pgGroupIds().contains(efc._pgid))
            	continue;            
            // Event Category Tab 
            if (efc._eventType != null) {
                // A rule for ALL matches every event type except SYSLOG, so syslog events are
                // forwarded only by rules that name SYSLOG.
                if (efc._eventType != LogEventType.ALL) {
                    // One event type
                    if (efc._eventType != efo.getLogEvent().getType())
                        continue;
                } else {
                    // All Event Type
                    if (efo.getLogEvent().getType() == LogEventType.SYSLOG)
                        continue;
                }
            }
            // For port events the sub type is judged by the description prefix, using the
            // PortLogEventType names.
            if (efc._eventType == LogEventType.PORT_ALARM
                || efc._eventType == LogEventType.PORT_UP
                || efc._eventType == LogEventType.PORT_DOWN) {
                boolean subTypeMatch = false;
                // Example: sub type 1 matches a description starting with the STORAGE name; 0
                // matches one starting with none of the four names; any value outside -1..4 never
                // matches.
                switch (efc._subEveType) {
                    case -1: // All sub event Types
                        subTypeMatch = true;
                        break;
                    case 0: // Other Switch Ports
                        if (le != null && le.getDescription() != null
                            && !le.getDescription().startsWith(PortLogEventType.STORAGE.toString())
                            && !le.getDescription().startsWith(PortLogEventType.HOST.toString())
                            && !le.getDescription().startsWith(PortLogEventType.ISL.toString())
                            && !le.getDescription().startsWith(PortLogEventType.NPLINK.toString()))
                            subTypeMatch = true;
                        break;
                    case 1: // Storage Ports
                        if (le != null && le.getDescription() != null
                            && le.getDescription().startsWith(PortLogEventType.STORAGE.toString()))
                            subTypeMatch = true;
                        break;
                    case 2: // Host Ports
                        if (le != null && le.getDescription() != null
                            && le.getDescription().startsWith(PortLogEventType.HOST.toString()))
                            subTypeMatch = true;
                        break;
                    case 3: // Inter Switch Ports
                        if (le != null && le.getDescription() != null
                            && le.getDescription().startsWith(PortLogEventType.ISL.toString()))
                            subTypeMatch = true;
                        break;
                    case 4: // Inter NPIV Ports
                        if (le != null && le.getDescription() != null
                            && le.getDescription().startsWith(PortLogEventType.NPLINK.toString()))
                            subTypeMatch = true;
                        break;
                    default:
                        break;
                }
                if (!subTypeMatch)
                    continue;
            }

            // Both sides are uppercase, because addEntry uppercased the patterns, so the facility
            // and system type tests ignore case.
            if (efc._eventType == LogEventType.SYSLOG) {
                if (!le.getFacility().toUpperCase().matches(efc._facility)
                    || !le.getSysType().toUpperCase().matches(efc._sysType))
                    continue;
            }
            // Applied to every rule; the default "*" became ".*", which matches any single-line
            // description.
            if (!le.getDescription().toUpperCase().matches(efc._desRegx))
                continue;

            SwitchImpl sw = null;
            FabricImpl fbi = null;
            // A non-LAN rule limited to specific VSANs needs the event's switch. It is found
            // through the event's fabric key, or else its DC id, or else the switch address stored
            // in the database.
            if (!efc._islan && efc._vsanScope[0] != _FullVsanScope) { // One VSAN
                if (le.getSource() != null) {
                    fbi = SanManager.getInstance().findFabric((FabricPK) le.getSource());
                    if (fbi != null) {
                        sw = fbi.findSwitchByDbId(le.getSwitchId());
                    }
                } else if (le.getDCId() > 0) {
                    FabricPK fpk = null;
                    try {
                        fpk = FabricImpl.findFPKByDbId(le.getDCId());
                    } catch (SQLException e) {
                        _Logger.debug(e);
                    }
                    if (fpk != null) {
                        fbi = SanManager.getInstance().findFabric(fpk);
                        if (fbi != null) {
                            sw = fbi.findSwitchByDbId(le.getSwitchId());
                        }
                    }
                } else {
                    sw =
                        SanManager.getInstance().findSwitchByIP(
                            SwitchImpl
                                .findSwitchAddrinDB(le.getSwitchId()));
                }
                _Logger.trace("Switch " + (sw != null ? sw.getName() : "No"));
                _Logger.trace("Found Fabric " + fbi);

                // A rule with no DC id (zero or less) matches any data center; otherwise the
                // event's DC id must equal it.
                if (sw != null && FabricImpl.inScope(efc._vsanScope, sw)) {
                    if (efc._dcid <= 0) {
                        list.add(efc);
                    } else if (efc._dcid > 0 && efc._dcid == efo.getLogEvent().getDCId()) {
                        list.add(efc);
                    }
                }
            } else if (!efc._islan && efc._dcid > 0) { // All Vsan with FMS
                if (efc._dcid == efo.getLogEvent().getDCId()) list.add(efc);
            } else if (!efc._islan) { // All Vsan with FMS
                list.add(efc);
            } else {
                // LAN rules: a group id of zero or less means every group. Otherwise the event's
                // group, or when it has none the navigation group of its switch, must equal the
                // rule's group or be listed in its group list.
                if (efc._gid <= 0) { // All groups
                    list.add(efc);
                } else {
                    long groupId = le.getGroupId();
                    long swId = le.getSwitchId();
                    if (groupId <= 0 && swId > 0)
                        groupId = DbUtil.getNavGroupId(swId, 4);

                    if (efc._gid == groupId || efc._gidls.contains(groupId)) list.add(efc);
                }
            }
        } // while

        // Converts to an array only when something matched, so callers test for null, not length.
        return list.size() > 0 ? list.toArray(new EventForwardRec[list.size()])
            : null;
    }

    /**
     * Reports the enable and init state, mail and trap settings, queue and thread state, and
     * per-severity send counts. Mail settings are read from the system properties at the time of
     * the call.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Alert Notifier: ");
        sb.append(_forwardEnabled ? "enabled" : "disabled").append(", ").append(
            _inited.get() ? "inited" : "un-inited");

        if (_forwardEnabled) {
            sb.append("\n\tMail settings: ").append("SMTP server=").append(
                System.getProperty(PROP_SMTP_HOST)).append(", from address=").append(
                System.getProperty(PROP_FROM_EMAIL)).append(", subject=").append(_mailSubject)
                .append(", message=").append(_mailMessage).append(", cc=").append(
                    System.getProperty(PROP_CC_EMAIL)).append(", bcc=").append(
                    System.getProperty(PROP_BCC_EMAIL)).append("\n\tTrap settings: ").append("sendingPort=").append(
                    _sock != null ? String.valueOf(_sock.getLocalPort()) : "none");
        }

        if (_inited.get()) {
            sb.append("\nPending events: ").append(_eventQueue.size()).append(",\tnotifier thread: ").append(
                _sender != null && _sender.isAlive() ? "alive" : "inactive");
        }
        sb = sb.append("\n\tMax Queue Size = ").append(_queueMax).append("\n\tEmails statistics: ");
        for (int i = 0; i < Severity.values().length; i++) {
            // Counts are printed by index, with Severity.valueOf(i) giving the label for each
            // position.
            sb.append("\n\t").append(Severity.valueOf(i).toString()).append(" : ").append(
                _emailCount[i]);
        }
        sb.append("\n\tTraps statistics: ");
        for (int i = 0; i < Severity.values().length; i++) {
            sb.append("\n\t").append(Severity.valueOf(i).toString()).append(" : ").append(
                _trapCount[i]);
        }

        return sb.toString();
    }

    /**
     * Splits on commas only. Malformed entries are skipped and left out of the array. A
     * string of only commas, such as ",,", splits to no entries and returns null; a null string
     * throws.
     */
    static InternetAddress[] parseInternetAddresses(String addressList) {
        String[] addr = addressList.split(",");
        if (addr.length < 1)
            return null;

        List<InternetAddress> iaddr = new ArrayList<InternetAddress>();
        // Each comma-separated part is parsed separately; when every part is malformed the result
        // is an empty array, unlike the null returned for a comma-only string.
        for (int i = 0; i < addr.length; i++) {
            try {
                iaddr.add(new InternetAddress(addr[i]));
            } catch (Exception ex) {
            	// ignore
            }
        }
        return iaddr.toArray(new InternetAddress[iaddr.size()]);
    }

    /**
     * Destination has the form host:port, split at the last colon; for example "host:162" gives
     * host "host" and port 162. Any failure, including a bad port or a send error, is only traced
     * and leaves the count unchanged.
     */
    private void sendTrap(LogEvent e, String destination) {
        try {
        	logOptionalLogger("FMS Fowarding: sendTrap.");
            // The shared buffer still holds the previous trap until reset.
            _outBuf.reset();

            SnmpPDU pdu;
            if (Boolean.valueOf(System.getProperty(PROP_TRAP_SNMPV2C_ENABLE, "false")).booleanValue()) {
                pdu = new SnmpPDU(SnmpPDU.TRP2_REQ_MSG); // SNMPv2 trap PDU
            } else {
                pdu = new SnmpPDU(SnmpPDU.TRP_REQ_MSG); // SNMPv1 trap PDU
            }

            // Pre-increment, so the first trap carries request id 1.
            pdu.setReqid(++_ReqId);

            InetAddress address =
                InetAddress.getByName(destination.substring(0, destination.lastIndexOf(':')));
            int port = Integer.parseInt(destination.substring(destination.lastIndexOf(':') + 1));

            // The agent address is the event's switch address, or else the event origin resolved
            // as a host name. If neither yields an address, the method returns and no trap is
            // sent.
            SwitchIf sw = getSwitch(e);
			InetAddress agentAddr = null;
			if (sw != null) {
				agentAddr = sw.getInetAddress();
			} else {
				try {
					agentAddr = InetAddress.getByName(e.getOrigin());
				} catch (UnknownHostException he) {
				}
			}
			if (agentAddr == null)
				return; // Do not send out the traps if valid IP address is not found

            // Standard-MIB layout requires both properties; with only the standard-MIB one set,
            // the original layout is used.
            if (Boolean.valueOf(System.getProperty(PROP_STANDARDMIF_ENABLE, "false")).booleanValue()
                && Boolean.valueOf(System.getProperty(PROP_TRAP_SNMPV2C_ENABLE, "false"))
                    .booleanValue()) {
                buildPduNew(e, pdu, agentAddr);
            } else {
                buildPduOrig(e, pdu, agentAddr);
            }

            // Encoding fills _outBuf; the datagram below sends its bytes up to _pos.
            pdu.encode(_outBuf);

            _Logger.trace("\nForwarding Trap :"
                + ((sw != null) ? (" switch " + sw.getName())
                    : (((e.getOrigin() == null || e.getOrigin().length() == 0)) ? "no IP"
                        : ("Cisco DCNM " + e.getOrigin()))) + " type : " + e.getType().toString()
                + " Severity : " + e.getSeverity().getValue() + " Description : "
                + e.getDescription());

            logOptionalLogger("\nForwarding Trap :"
                + ((sw != null) ? (" switch " + sw.getName())
                    : (((e.getOrigin() == null || e.getOrigin().length() == 0)) ? "no IP"
                        : ("Cisco DCNM " + e.getOrigin()))) + " type : " + e.getType().toString()
                + " Severity : " + e.getSeverity().getValue() + " Description : "
                + e.getDescription());

            // Sent from the socket opened in init; the trap count for the severity rises only
            // after the send returns.
            _sock.send(new DatagramPacket(_outBuf._buf, _outBuf._pos, address, port));
            _trapCount[e.getSeverity().getValue()]++;
        } catch (Exception ex) {
		    _Logger.trace("Event Trap forwarding: exception " + ex.getMessage());
			logOptionalLogger("Event Trap forwarding: exception " + ex.getMessage());
        }
    }

    /**
     * Resolves the event's switch. Fabric events (DC type 0) look up the fabric by source key,
     * then by DC id, then fall back to the fabric seed; other events look up the LAN the same way,
     * then fall back to the first IP of the first CDP seed. Returns null when nothing resolves.
     */
    private SwitchIf getSwitch(LogEvent e) {
        SwitchIf sw = null;
        if (e.getDCType() == 0) {
            FabricImpl fbi = null;
            if (e.getSource() != null) {
                fbi = SanManager.getInstance().findFabric((FabricPK) e.getSource());
                if (fbi != null) {
                    sw = fbi.findSwitchByDbId(e.getSwitchId());
                } else if (e.getDCId() > 0) {
                    // Reached only when a source is present but its fabric was not found; the DC
                    // id is narrowed to int to build the key.
                    fbi = SanManager.getInstance().findFabric(new FabricPK((int) e.getDCId()));
                    if (fbi != null) {
                        sw = fbi.findSwitchByDbId(e.getSwitchId());
                    }
                }
            }
            if (sw == null && fbi != null)
                sw = fbi.getSeed();
        } else {
            LanImpl lan = null;
            if (e.getSource() != null) {
                lan = DCManager.getInstance().findLan((LanPK) e.getSource());
                if (lan != null) {
                    sw = lan.findEthSwitchByDBID(e.getSwitchId());
                } else if (e.getDCId() > 0) {
                    lan = DCManager.getInstance().findLan(new LanPK((int) e.getDCId()));
                    if (lan != null) {
                        sw = lan.findEthSwitchByDBID(e.getSwitchId());
                    }
                }
            }
            // Fallback only: the switch is looked up by the first seed IP when one exists, and
            // stays null otherwise.
            if (sw == null && lan != null) { // optional step
                if (!lan.getCdpSeeds().isEmpty()) {
                    List<InetAddress> swips = lan.getCdpSeeds().get(0).getSeedIPs().isEmpty() ? null : lan.getCdpSeeds().get(0).getSeedIPs();
                    if (swips != null && !swips.isEmpty()) {
                        sw = lan.findEthSwitchByIp(swips.get(0));
                    }
                }
            }
        }
        return sw;
    }

    /**
     * Builds the standard alarm notification, with every varbind OID suffixed by one index taken
     * from cenIdx and narrowed to int. Example: index 9 gives OID suffix 9 and an instance and
     * alert id of "11", its octal form.
     */
    private void buildPduNew(LogEvent e, SnmpPDU pdu, InetAddress agentAddr) {
        long idx = cenIdx.getAndIncrement();

        VarBindList vbl = new VarBindList(5);
        pdu.setVariables(vbl);
        pdu.setVersion(1);
        pdu.addSysUpTime(System.currentTimeMillis() - _StartTime);
        // Trap OID and each column OID are looked up by name in the loaded MIB tree, so those
        // names must resolve there.
        pdu.addTrapOid(MibNode.get("ciscoEpmNotificationAlarm").getOid());

        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmIndex").getOid(), (int) idx),
            new SnmpUnsignedInt(idx)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmVersion").getOid(), (int) idx),
            new SnmpString("200207281420Z.0")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmTimestamp").getOid(), (int) idx),
            new SnmpTimeticks(System.currentTimeMillis() - _StartTime)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmUpdatedTimestamp").getOid(),
            (int) idx), new SnmpTimeticks(System.currentTimeMillis() - _StartTime)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmInstanceID").getOid(), (int) idx),
            new SnmpString(Long.toOctalString(idx))));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmStatus").getOid(), (int) idx),
            new SnmpInt(1))); // 1 - active, 2 - clear, 3 - acknowledged

        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmStatusDefinition").getOid(),
            (int) idx), new SnmpString("NA")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmType").getOid(), (int) idx),
            new SnmpInt(2))); // 1 - cleared, 2 - new, 3 - changed
        // Category is the event type value plus 100; type value 5 gives 105.
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmCategory").getOid(), (int) idx),
            new SnmpInt(e.getType().value() + 100)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmCategoryDefinition").getOid(),
            (int) idx), new SnmpString(e.getType().toString())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmServerAddressType").getOid(),
            (int) idx), new SnmpInt(1)));
        // Server address is the current server's address bytes, in the same form as the
        // managed-object address below.
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmServerAddress").getOid(), (int) idx),
            new SnmpInetAddress(FMServerImpl.getInstance().getCurrentServerInetAddr().getAddress())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmManagedObjectClass").getOid(),
            (int) idx), new SnmpString("Switch")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmManagedObjectAddressType").getOid(),
            (int) idx), new SnmpInt(1)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmManagedObjectAddress").getOid(),
            (int) idx), agentAddr != null ? new SnmpInetAddress(agentAddr.getAddress()) : null));
        String event = e.getDescription();
        // Descriptions longer than 255 characters are cut to their first 255; shorter ones go
        // unchanged.
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmDescription").getOid(), (int) idx),
            new SnmpString(event.length() > 255 ? event.substring(0, 255) : event)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmSeverity").getOid(), (int) idx),
            new SnmpInt(e.getSeverity().getValue())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmSeverityDefinition").getOid(),
            (int) idx), new SnmpString(e.getSeverity().toString())));

        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmTriageValue").getOid(), (int) idx),
            new SnmpInt(1)));
        // The event count is sent as text in the event id list column.
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenEventIDList").getOid(), (int) idx),
            new SnmpString(Long.toString(e.getCount()))));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenUserMessage1").getOid(), (int) idx),
            new SnmpString("NA")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenUserMessage2").getOid(), (int) idx),
            new SnmpString("NA")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenUserMessage3").getOid(), (int) idx),
            new SnmpString("NA")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlarmMode").getOid(), (int) idx),
            new SnmpInt(3)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenPartitionNumber").getOid(), (int) idx),
            new SnmpUnsignedInt(1L)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenPartitionName").getOid(), (int) idx),
            new SnmpString("DCNM")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenCustomerIdentification").getOid(),
            (int) idx), new SnmpString("NA")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenCustomerRevision").getOid(), (int) idx),
            new SnmpString("NA")));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cenAlertID").getOid(), (int) idx),
            new SnmpString(Long.toOctalString(idx))));

        // Community is read on every trap, defaulting to "public".
        pdu.setCommunity(System.getProperty(PROP_FORWARD_COMMUNITY, "public"));
    }

    /**
     * Original layout: for SNMPv2c it sets the version, sysUpTime, the per-severity trap OID and a
     * source-address varbind; for SNMPv1 it sets the enterprise, the specific trap type and the
     * agent address. Both then add type, facility and description.
     */
    private void buildPduOrig(LogEvent e, SnmpPDU pdu, InetAddress agentAddr) {

        VarBindList vbl = new VarBindList(4);
        pdu.setVariables(vbl);

        if (Boolean.valueOf(System.getProperty(PROP_TRAP_SNMPV2C_ENABLE, "false")).booleanValue()) {
            // Version field 1 is SNMPv2c and 0 is SNMPv1 in SNMP encoding.
            pdu.setVersion(1);
            pdu.addSysUpTime(System.currentTimeMillis() - _StartTime);
            pdu.addTrapOid(_TrapOids.get(e.getSeverity()));
            vbl.add(new SnmpVarBind(new SnmpOID(_CiscoFMESourceAddr), new SnmpIpAddress(
                agentAddr != null ? agentAddr.getAddress() : null)));
        } else {
            pdu.setVersion(0);
            pdu.setEnterpriseOid(_EnterpriseOid);
            // Specific type is 40990 plus the severity value, matching the last part of the v2c
            // trap OID built in the static block.
            pdu.setSpecificTrapType(_SpecificTrapType + e.getSeverity().getValue());
            pdu.setAgentAddress(agentAddr);

        }

        vbl.add(new SnmpVarBind(new SnmpOID(_CiscoFMEType), new SnmpString(e.getType().toString())));

        vbl.add(new SnmpVarBind(new SnmpOID(_CiscoFMEFacility), new SnmpString(e
            .getFacility().toString())));

        String event = e.getDescription();

        // Same 255-character limit as the standard layout.
        vbl.add(new SnmpVarBind(new SnmpOID(_CiscoFMEDescription), new SnmpString(
            event.length() > 255 ? event.substring(0, 255) : event)));

        pdu.setCommunity(System.getProperty(PROP_FORWARD_COMMUNITY, "public"));
    }

    /**
     * Reads mail settings from system properties on every call, so changes apply without reinit.
     * Any failure inside is only traced, so the declared exception does not reach the Sender.
     */
    private void sendMail(LogEvent e, String to) throws Exception {
        _smtpHostName = System.getProperty(PROP_SMTP_HOST);
        _fromAddress = System.getProperty(PROP_FROM_EMAIL);
        _mailCc = System.getProperty(PROP_CC_EMAIL);
        _mailBcc = System.getProperty(PROP_BCC_EMAIL);

        try {
        	logOptionalLogger("FMS Fowarding: sendMail.");
            Properties properties = new Properties();
            // Only the SMTP host is configured; JavaMail defaults apply to everything else.
            properties.put("mail.smtp.host", _smtpHostName);

            Session session = Session.getInstance(properties, null);
            
            // Enable mail session debugging when SNMP tracing is on
            if (SnmpSession.isTrace())
            	session.setDebug(true);

            MimeMessage mimemessage = new MimeMessage(session);

            if (_fromAddress != null && _fromAddress.length() > 0) {
                mimemessage.setFrom(new InternetAddress(_fromAddress));
            }

            if (_mailCc != null && _mailCc.length() > 0) {
                // Cc and Bcc lists use the same comma parsing as the recipient list.
                mimemessage.addRecipients(Message.RecipientType.CC, parseInternetAddresses(_mailCc));
            }
            if (_mailBcc != null && _mailBcc.length() > 0) {
                mimemessage.addRecipients(Message.RecipientType.BCC, parseInternetAddresses(_mailBcc));
            }

            InternetAddress[] internetAddress = parseInternetAddresses(to);

            mimemessage.addRecipients(Message.RecipientType.TO, internetAddress);

            // Source label: the event source's text, else its origin, else a fixed product name.
            // For LAN events with a resolved switch it becomes the navigation group name when one
            // is found.
            String srcName = (e.getSource() == null ? (e.getOrigin() == null ? "Cisco DCNM" : e.getOrigin()) : e.getSource()).toString();
            SwitchIf sw = getSwitch(e);
            if (e.getDCType() == 1 && sw != null) {
                long gid = e.getGroupId();
                if (gid <= 0) gid = DbUtil.getNavGroupId(e.getSwitchId(), 4);
                if (gid > 0) {
                    srcName = NavigationUtil.getInstance().getGroupName(gid);
                }
            }
            String sname = sw != null ? sw.getName() : "";
            // The switch name is appended after a backslash; group "Core" and switch "sw1" give
            // "Core\sw1".
            srcName = (sname != null && sname.length() != 0) ? (srcName + '\\' + sname) : srcName;

            // Link scheme follows the mds.web.https property; without web.port the port defaults
            // to 443 for https and 80 for http.
            boolean _isHttps = Boolean.getBoolean("mds.web.https");
            String method = _isHttps ? "https://" : "http://";
            String port = System.getProperty("web.port");
            port = port == null ? (_isHttps ? "443" : "80") : port;
            // Body lists time, source, facility, severity and description, then a link to the
            // element-manager JNLP on the current server.
            _mailMessage =
                "       Time: " + new Date(e.getTimeStamp()).toString() + "\n"
                    + "     Source: " + srcName + "\n" + "   Facility: " + e.getFacility() + "\n"
                    + "   Severity: " + e.getSeverity() + "\n" + "Description: "
                    + e.getDescription() + "\n" + "DM download: " + method
                    + FMServerImpl.getInstance().getCurrentServerIP() + ":" + port
                    + "/element-manager.jnlp";
            mimemessage.setText(_mailMessage);
            // Syslog events name the switch when one is known, for example "Syslog on sw1"; all
            // other cases use the event type and origin.
            _mailSubject =
                ("" + (e.getType() == LogEventType.SYSLOG ? "Syslog" : e.getType()) + " on " + ((e.getType() == LogEventType.SYSLOG && sname != null && sname.length() > 0) ? sname : e.getOrigin()));
            mimemessage.setSubject(_mailSubject);
            mimemessage.setHeader("Content-type", "text/plain; charset=\"utf-8\"");
            mimemessage.setHeader("Content-Transfer-Encoding", "base64");

            _Logger.trace("sending out email " + to + "\n" + _mailSubject + "\n" + _mailMessage);

            logOptionalLogger("AlertNotifier sendMail: host=" + _smtpHostName);
            logOptionalLogger("sending out email " + to + "\n" + _mailSubject + "\n" + _mailMessage);

            Transport.send(mimemessage);

            // Counted only after Transport.send returns without throwing.
            _emailCount[e.getSeverity().getValue()]++;
        } catch (Exception e1) {
            _Logger.trace("ERROR forwarding Email to SMTP host " + _smtpHostName);
		    logOptionalLogger("ERROR forwarding Email to SMTP host "+ _smtpHostName);
        }
    }

    /**
     * Parses a comma list of VSAN ids and ranges into shorts. "1,3-5" gives [1,3,4,5], while blank
     * or "All" gives [-1]. A reversed range such as "5-3" is skipped, and a non-numeric part
     * throws NumberFormatException to the caller.
     */
    static short[] parseVsanScope(String vsan) {
        short[] rval = new short[1];
        rval[0] = _FullVsanScope;
        if (vsan == null || vsan.trim().length() == 0 || vsan.trim().equals(FULL_VSAN_SCOPE_STR)) {
            return rval;      
        }
        // Values are collected here first, then copied into an array of the exact count.
        short[] vsans = new short[1024];
        String[] parts = vsan.trim().split(",");
        String[] bounds;
        int lower, upper;
        int count = 0;
        for (int i = 0; i < parts.length; ++i) {
            if (parts[i].indexOf('-') != -1) {
                /* parse it */
                bounds = parts[i].split("-");
                if (bounds == null || bounds.length == 0 || bounds.length > 2)
                    continue;
                lower = Integer.parseInt(bounds[0]);
                upper = Integer.parseInt(bounds[1]);
                if (lower > upper)
                    continue;
                for (int j = lower; j <= upper; ++j) {
                    // Each value is narrowed to short, as getMatching compares scopes as shorts.
                    vsans[count++] = (short) j;
                }
            } else {
                vsans[count++] = (short) Integer.parseInt(parts[i]);
            }
        }
        // If nothing was collected, for example only reversed ranges, the full-scope array [-1] is
        // returned, so the rule applies to every VSAN.
        if (count > 0) {
            short[] ret = new short[count];
            System.arraycopy(vsans, 0, ret, 0, count);
            return ret;
        }
        return rval;
    }

  	// Set the non null optional logger 
    public void setOptionalLogger(Logger log) {
    	_optionalLogger = log;
    }

   	/**
   	 * Writes at debug level only when a logger has been set, and ignores any exception from it;
   	 * passing null to setOptionalLogger turns it off.
   	 */
   	private void logOptionalLogger(String msg) {
   		if(_optionalLogger != null) {
	    	try {
    				_optionalLogger.debug(msg);
    		} catch(Exception ex) { //ignore logging error
    		}
    	}
   	}

    /**
     * Referencing the instance runs init, so this starts full setup, then bulk-removes rules for
     * DC id -1 with islan 0.
     */
    public static void main(String[] args) {
        AlertNotifier notif = AlertNotifier.getInstance();
        try {
            notif.removeEventForward(-1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
