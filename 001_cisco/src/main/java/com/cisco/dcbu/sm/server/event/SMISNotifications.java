/*
 * Turns switch traps, syslog lines and model updates into typed SMIS event objects and publishes
 * each one as a JMS ObjectMessage on one topic. A single shared instance is created lazily and
 * connects to the topic through remote JNDI. For a trap, trapReceived matches the trap OID by
 * prefix against a table, and processTrap uses the table position to pick a handler. The handler
 * reads positional var-binds and sometimes makes extra SNMP GETs or a database query, then adds
 * the fabric name, fabric id and switch WWN before calling queue. The session fields are shared by
 * queue, onException, setupPubSub and disconnect, and stop ends publishing for good.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;
import com.cisco.dcbu.sm.common.event.smis.EndPortChange;
import com.cisco.dcbu.sm.common.event.smis.FRUChange;
import com.cisco.dcbu.sm.common.event.smis.FanChange;
import com.cisco.dcbu.sm.common.event.smis.LinkStateChange;
import com.cisco.dcbu.sm.common.event.smis.NameServerDBChange;
import com.cisco.dcbu.sm.common.event.smis.PowerChange;
import com.cisco.dcbu.sm.common.event.smis.SwitchChange;
import com.cisco.dcbu.sm.common.event.smis.TempChange;
import com.cisco.dcbu.sm.common.event.smis.UserChange;
import com.cisco.dcbu.sm.common.event.smis.VsanChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneEnhDBChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneSetChange;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.smis.SMISServerImpl;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.SocketException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SMISNotifications implements ExceptionListener {

    private static final String TOPIC_FM = "jms/topic/smisTopic";
    private static volatile SMISNotifications _Instance = null;
    /**
     * The first parameter is the zone_member type and the second is the member id. getZoneName
     * binds type 1 and a switch WWN's raw bytes, and reads only the name column of the first row.
     */
    static final String QueryZNameByMemberID = "select z.name, zm.type from zone z, zone_member zm where z.id = zm.zone_id and zm.type = ? and zm.member_id = ? ";
    /**
     * The order is significant: the position of each trap OID here must equal the byte constant
     * below that names it, because processTrap switches on the index where trapReceived found the
     * match.
     */
    static final int[][] _AffectSMISTrapOids = {
            MibNode.get("cefcFanTrayStatusChange").getOid(),
            MibNode.get("linkDown").getOid(),
            MibNode.get("linkUp").getOid(),
            MibNode.get("cefcFRUInserted").getOid(),
            MibNode.get("cefcFRURemoved").getOid(),
            MibNode.get("cefcModuleStatusChange").getOid(),
            MibNode.get("fcNameServerEntryAdd").getOid(),
            MibNode.get("fcNameServerEntryDelete").getOid(),
            MibNode.get("cefcPowerStatusChange").getOid(),
            MibNode.get("entSensorThresholdNotification").getOid(),
            MibNode.get("vsanStatusChange").getOid(),
            MibNode.get("zoneActivateNotify").getOid(),
            MibNode.get("civrZoneActivationDoneNotify").getOid(),
            MibNode.get("civrZoneDeactivationDoneNotify").getOid(),
            MibNode.get("vsanPortMembershipChange").getOid(),
            MibNode.get("czsezoneEnhDbChngNotif").getOid(),

    };

    /**
     * Each value is the index of its trap OID in _AffectSMISTrapOids, not a value carried in the
     * trap. For FRU events, onFRUChange converts these values into operation codes 0, 1 and 2.
     */
    static final byte FAN_STATUS = 0;
    static final byte LINK_DOWN = 1;
    static final byte LINK_UP = 2;
    static final byte FRU_INSERTED = 3;
    static final byte FRU_REMOVED = 4;
    static final byte FRU_CHANGED = 5;
    static final byte NS_ENTRY_ADD = 6;
    static final byte NS_ENTRY_DEL = 7;
    static final byte POWER_STATUS = 8;
    static final byte ENT_SENSOR_THR = 9;
    static final byte VSAN_CHANGE = 10;
    static final byte ZONE_ACTIVATE_NOTIFY = 11;
    static final byte IVRZONE_ACT = 12;
    static final byte IVRZONE_DEACT = 13;
    static final byte VSAN_PORT_CHANGE = 14;
    static final byte ZONE_ENHANCEDDB_CHANGE = 15;
    static Logger _Logger = LogManager.getLogger("fms.event.smis");
    /**
     * Static, so it is shared by every caller. initSmisStatus sets it and stop clears it. Nothing
     * in this class reads it before publishing.
     */
    private static AtomicBoolean _SmisEnable = new AtomicBoolean();
    /**
     * Cached after the first successful lookup. While it stays null, each call to initSmisStatus
     * tries the lookup again.
     */
    private static String _Currentip = null;
    private TopicConnection _conn = null;
    private TopicSession _session = null;
    private Topic _topic = null;
    private TopicPublisher _sender = null;
    /**
     * Set once by stop. After that, onException neither logs nor reconnects, so closing the
     * connection during shutdown does not start a reconnect loop.
     */
    private AtomicBoolean _isShuttingDown = new AtomicBoolean();

    SMISNotifications() {}

    /**
     * Double-checked locking on the volatile _Instance means only one instance is built. If
     * setupPubSub fails, the error is logged and the instance is still returned without a session.
     * assertSession then tries to connect again on the next publish.
     */
    public static SMISNotifications getInstance() {
        if (_Instance == null) {
            synchronized(SMISNotifications.class) {
                if (_Instance == null) {
                    _Instance = new SMISNotifications();

                    try {
                        _Instance.setupPubSub();
                    }
                    catch(JMSException jex) {
                        _Logger.log(Level.ERROR, "JMSEventForwarder setupPubSub", jex);
                    }
                    catch(NamingException ex) {
                        _Logger.log(Level.ERROR, "JMSEventForwarder.setupPubSub ", ex);
                    }
                }
            }
        }

        return _Instance;
    }

    public static boolean isSmisEnable() {
        return _SmisEnable.get();
    }

    /**
     * Returns false, and leaves the flag unchanged, when the server IP cannot be found. Otherwise
     * it stores and returns whether SMIS is running on that IP. An IP found once is reused, so
     * later calls only re-check the running state.
     */
    public static boolean initSmisStatus() {
        boolean status = false;
        if(_Currentip == null) {
            try {
                _Currentip = FMServerImpl.getInstance().getCurrentServerIP();
            } catch (Exception e) {
                _Logger.warn("Cant not get current ip for checkling SMIS status: "+ e.getMessage());
            }
        }

        if (_Currentip != null) {
            status = SMISServerImpl.isSmisRunning(_Currentip);
            _SmisEnable.set(status);
        }

        return status;
    }


    @Override
    public void onException(JMSException ex) {
        if (_isShuttingDown.get()) {
            return;
        }

        _Logger.error("onException(): SMISNotifications receive JMS Exception", ex);
        if (ex instanceof javax.jms.IllegalStateException ||
            ex.getCause() instanceof SocketException ||
            ex.getCause() instanceof IOException ||
            ex.getCause() instanceof EOFException) {

            //try to re-establish the connection
            synchronized(this) {
                disconnect();
                try {
                    setupPubSub();
                }
                catch(Exception jex) {
                    _Logger.error("EventForward Re-establish connection", jex);
                }
            }
        }
    }

    /**
     * Order matters: the flag is set before disconnect so the exception that closing may raise is
     * ignored by onException instead of reconnecting.
     */
    public void stop() {
        //do not send any more event during shutdown
        _SmisEnable.set(false);
        _isShuttingDown.set(true);
        disconnect();
    }

    /**
     * Closes the session before its connection and ignores any error from either close. The
     * finally block always nulls the fields, so assertSession sees a null session and rebuilds on
     * the next publish.
     */
    protected void disconnect() {
        try {
            if (_session != null) {
                _session.close();
            }

            if(_conn != null) {
                _conn.close();
            }

        } catch (Throwable t) {

        }
        finally {
        	_topic = null;
        	_session = null;
        	_conn = null;
        }
    }

    public synchronized void setupPubSub() throws JMSException, NamingException {
        Integer port = Integer.getInteger("server.port", new Integer(4447));
        String server = System.getProperty("server.bindaddrs", "localhost");

        if (server == null || server.equals("")) {
            server="localhost";
        }

        String serverUrl = "remote://" + server + ":" + port;

        try {
        	Properties properties = new Properties();   
        	properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.jboss.naming.remote.client.InitialContextFactory");
        	properties.put(Context.PROVIDER_URL, serverUrl);

        	InitialContext iniCtx = new InitialContext(properties);

            Object tmp = iniCtx.lookup("jms/RemoteConnectionFactory");
            TopicConnectionFactory tcf = (TopicConnectionFactory) tmp;

            // The connection is started before the publisher is created, and the exception
            // listener is registered last. A JMSException from any of these steps goes to the
            // caller.
            _conn = tcf.createTopicConnection();
            _topic = (Topic) iniCtx.lookup(TOPIC_FM);
            _session = (_conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE));
            _conn.start();

            _sender = (_session.createPublisher(_topic));
            _conn.setExceptionListener(this);
        }
        catch(NamingException ex) {
            _Logger.error("can not get initial context from: " + serverUrl + ":" + ex.getMessage());
        }
    }

    @Override
    public String toString()
    {
        return "EventForwarder";
    }

    /**
     * Returns true only if a session exists, either already or after one more setupPubSub attempt.
     * Setup errors are logged and reported as false.
     */
    private boolean assertSession()
    {
        if (_session == null) {
            try {
                setupPubSub();
            } catch(Exception ex) {
                _Logger.error("can not re-establish topic connection: ");
            }
        }

        return  _session != null;
    }

    /**
     * Calls assertSession first, so a null event can still trigger a reconnect before it is
     * dropped. Event classes must be Serializable, or the cast throws ClassCastException, which is
     * not caught here. A publish failure is passed to onException, and that event is not sent
     * again.
     */
    private void queue(Object evtObj) {
        if (!assertSession()) {
            _Logger.error("SMISNotification.queue(): cannot send message, topic session is down");
            return;
        }

        try {

            if (evtObj == null) {
                return;
            }

            ObjectMessage obj = _session.createObjectMessage();
            obj.setObject((Serializable) evtObj);
            _sender.publish(obj);
        }
        catch(JMSException ex) {
            _Logger.error("SMISNotification.queue(): cannot send message. " + ex.getMessage());
            onException(ex);
        }
    }

    /**
     * Traps from addresses that match no known switch are dropped, as are empty traps or traps
     * with no binding list. The value at position 1 is used as the trap OID, so payload bindings
     * start at index 2 in every handler.
     */
    public void trapReceived(SnmpTrapEntry trapEntry)
    {
        InetAddress trapSrc = trapEntry.getAddr();
        SwitchImpl sw = SanManager.getInstance().findSwitchByIP(trapSrc);

        VarBindList vbl = trapEntry.getVarBindList();
        if (sw == null || trapEntry.getLength() == 0 || vbl == null) {
            _Logger.debug("SMIS Notificaion: bad trap " + trapEntry);
            return;
        }

        SnmpOID trapOid = (SnmpOID) trapEntry.getVar(1);
        // Matches by prefix and stops at the first hit, so a trap OID that extends an entry is
        // handled as that entry. A trap that matches no entry is ignored.
        for(int i = 0; i < _AffectSMISTrapOids.length; i++) {
            if(trapOid.startsWith(_AffectSMISTrapOids[i]))  {
                _Logger.debug("SMIS Notificaion " + trapEntry);
                processTrap(sw, i, vbl);
                break;
            }
        }
    }

    /**
     * trapNo is the matched table index, so each case label must stay equal to its OID's position
     * in _AffectSMISTrapOids.
     */
    private void processTrap(SwitchImpl sw, int trapNo, VarBindList vbl) {
        switch(trapNo) {
        case FAN_STATUS:
            // there might be a trap with "0" status and not var-binds
            if (vbl.size() > 2) {
                onFanStatusChangeTrap(sw, vbl);
            }
            break;

        case LINK_DOWN:
            onLinkStateChangeTrap(sw, vbl, 1);
            break;

        case LINK_UP:
            onLinkStateChangeTrap(sw, vbl, 0);
            break;

        case FRU_INSERTED:
            // The physical index of the module is the last sub-identifier of binding 2's OID.
            onFRUChange(sw, vbl.getVb(2).getOid().getIndexFromEnd(0),FRU_INSERTED);
            break;

        case FRU_REMOVED:
            onFRUChange(sw, vbl.getVb(2).getOid().getIndexFromEnd(0), FRU_REMOVED);
            break;

        case FRU_CHANGED:
            onFRUChange(sw, vbl.getVb(2).getOid().getIndexFromEnd(0), FRU_CHANGED);
            break;

        case NS_ENTRY_ADD:
        case NS_ENTRY_DEL:
            onNsEntryTrap(sw, vbl);
            break;

        case POWER_STATUS:
            onPowerStatusChangeTrap(sw, vbl);
            break;

        case ENT_SENSOR_THR:
            // there might be a trap with reserved status and not var-binds
            if (vbl.size() > 3) {
                onEntThresholdNotice(sw, vbl);
            }
            break;

        case VSAN_CHANGE:
            onVsanChangeTrap(sw, vbl);
            break;
        case ZONE_ACTIVATE_NOTIFY:
            onZoneActivateNotify(sw, vbl, true);
            break;
        case IVRZONE_ACT:
        case IVRZONE_DEACT:
            onIvrActivationTrap(sw, vbl);
            break;
        case VSAN_PORT_CHANGE:
            onVsanPortChange(sw, vbl);
            break;
        case ZONE_ENHANCEDDB_CHANGE:
            onZoneEnhDBChange(sw, vbl);
            break;
        default:
            break;
        }
    }

    /**
     * linkState is 1 for a linkDown trap and 0 for linkUp. Bindings 2, 3 and 4 are taken in order
     * as the interface index, the admin status and the oper status.
     */
    private void onLinkStateChangeTrap(SwitchImpl sw, VarBindList vbl, int linkState) {

        FabricInfoBuilder fb = new FabricInfoBuilder(sw);
        int ifIndex = vbl.intValue(2);

        int ifAdminStatus = vbl.intValue(3);
        int ifOperStatus = vbl.intValue(4);

        LinkStateChange eventObj = new LinkStateChange(
                                              fb._fname,
                                              fb._fid ,
                                              fb._swWwn,
                                              linkState,
                                              ifIndex,
                                              ifAdminStatus,
                                              ifOperStatus);

        _Logger.log(Level.INFO, "SMISNotification: inside onLinkStateChangeTrap LinkState" + linkState);
        queue(eventObj);
    }

    /**
     * Uses the inventory card with the same physical index when one exists. Otherwise it rebuilds
     * the card details with one SNMP GET of 18 entity and module objects. If that GET fails,
     * eventObj stays null and queue drops it.
     */
    private void onFRUChange(SwitchImpl sw, int phyIndex, int trapNo) {

        FabricInfoBuilder fb = new FabricInfoBuilder(sw);
        int operType = 0;

        Wwn newWwn = new Wwn(fb._swWwn);

        WwnKey key = new WwnKey(newWwn);
        List<Card> invList = InventoryManager.getInstance().findCards(key);

		//search for particular card
		Card card = null;

		if (invList != null) {
		    for (Card c : invList) {
				_Logger.log(Level.DEBUG, ("Card is : " + c.toString()));
		        if (c.getPhysicalIndex() == phyIndex) {
		            card = c;
		            break;
		        }
		    }
		}

        if(card == null) {
            _Logger.log(Level.WARN, ("No information available for the card with phyIndex " +
                                     phyIndex + " in the switch " +sw.getIpAddress()));
        }


        // Maps the trap index to the operation code sent in the event: inserted is 0, removed is 1
        // and changed (module status) is 2.
        if(trapNo == FRU_INSERTED) {
            operType = 0;
        }
        if(trapNo == FRU_REMOVED) {
            operType = 1;
        }
        if(trapNo == FRU_CHANGED) {
            operType = 2;
        }

        FRUChange eventObj = null;

        if(card != null) {
            eventObj = new FRUChange(
                    fb._fname,
                    fb._fid ,
                    fb._swWwn,
                    phyIndex,
                    operType,
                    card);

        }   else {

            // The order of these OIDs fixes the read order below. Each one is indexed by phyIndex,
            // so response positions 0 through 17 follow this list.
            SnmpOID[] oids = {
                    new SnmpOID((MibNode.get("entPhysicalDescr").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalVendorType").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalClass").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalParentRelPos").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalName").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalHardwareRev").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalFirmwareRev").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalSoftwareRev").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalSerialNum").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalMfgName").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalModelName").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalAlias").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalAssetID").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("entPhysicalIsFRU").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("cefcModuleAdminStatus").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("cefcModuleOperStatus").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("cefcModuleResetReasonDescription").getOid()), phyIndex),
                    new SnmpOID((MibNode.get("cefcModuleStatusLastChangeTime").getOid()), phyIndex)

                };

            VarBindList vbl = new VarBindList();
            for (SnmpOID o : oids) {
                vbl.add(new SnmpVarBind(o));
            }

            SnmpPeer peer = sw.getPeer();
            try {
                SnmpPDU rPdu = SnmpFetch.get(peer, vbl);
                 vbl = rPdu.getVariables();
                int i = 0;

                String physDescr = vbl.stringValue(i++);

                SnmpOID vendorOid = (SnmpOID)(vbl.getVb(i++)).getVar();
                int[] vendorType = null;
                // Drops the first six arcs of the vendor-type OID. For example, a 12-arc OID
                // yields a 6-element array. With six arcs or fewer, vendorType stays null and is
                // passed to getModuleType as null.
                int [] oid = vendorOid.getValue();
                if (oid != null && oid.length > 6) {
                    vendorType = new int[oid.length - 6];
                    System.arraycopy(oid, 6, vendorType, 0, vendorType.length);
                }

                int modelType = FRUConstants.getModuleType(vendorType);

                // entPhysicalClass is read only to move the cursor and its value is not used. The
                // next value, entPhysicalParentRelPos, becomes the slot number.
                vbl.intValue(i++);
                int index = vbl.intValue(i++);
                String name = vbl.stringValue(i++);
                String hwVer = vbl.stringValue(i++);
                String fwVer = vbl.stringValue(i++);
                String swVer = vbl.stringValue(i++);
                String serialNo = ((SnmpString) vbl.get(i++).getVar()).toString();
                String mfg = vbl.stringValue(i++);

                SnmpString snmpStr = (SnmpString)(vbl.get(i++).getVar());

                String model = snmpStr.toString();
                // entPhysicalAlias is skipped.
                i++;
                String assetId = vbl.stringValue(i++);
                // entPhysicalIsFRU is skipped.
                i++;
                // Always "n/a", since no secondary serial number is requested above.
                String secSerialNum = "n/a";

                // The cursor is at 14 here. Position 15 is read twice, as the oper status number
                // and as its enum text, before the cursor moves on. Position 16 is the reset
                // reason and position 17 the last-change time, so the 18 response bindings line up
                // with the request.
                int adminStatus = vbl.intValue(i++);
                int operStatus = vbl.intValue(i);

                String statusDescr = vbl.enumValue(i++);

                String resetReason = vbl.stringValue(i++);
                long chgTime = vbl.longValue(i);


                eventObj = new FRUChange(
                                fb._fname,
                                fb._fid ,
                                fb._swWwn,
                                phyIndex,
                                operType,
                                modelType,
                                adminStatus,
                                operStatus,
                                resetReason,
                                FRUConstants.getNumPorts(modelType),
                                index, // slot #
                                chgTime,
                                statusDescr,
                                hwVer,
                                fwVer,
                                swVer,
                                serialNo,
                                secSerialNum,
                                mfg,
                                model,
                                assetId,
                                physDescr,
                                name);

            } catch (SnmpException e) {
                _Logger.log(Level.WARN, ("Failed to information available for the card with phyIndex " +
                phyIndex + " in the switch " +sw.getIpAddress()));
            }
            catch (Exception e1) {
                // Any other failure, such as a cast error when reading the response, is logged,
                // and eventObj stays null.
                _Logger.error("Error: " + e1.getMessage());
            }
        }


        queue(eventObj);
    }

    private void onFanStatusChangeTrap(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);
        // The fan tray's physical index is the last arc of binding 2's OID, and its status is that
        // binding's value.
        int phyIndex = vbl.getVb(2).getOid().getIndexFromEnd(0);
        int status = vbl.intValue(2);

        FanChange eventObj = new FanChange (
                fb._fname,
               fb._fid,
               fb._swWwn,
               phyIndex,
               status);

        _Logger.log(Level.INFO, "SMISNotification: inside onFanStatusChangeTrap status" + status);
        queue(eventObj);
    }

    private void onNsEntryTrap(SwitchImpl sw, VarBindList vbl) {

        FabricInfoBuilder fb = new FabricInfoBuilder(sw);

        // Add or delete is decided again from the trap OID in binding 1 against the NS_ENTRY_ADD
        // prefix. The event gets 0 for an add and 1 for a delete.
        boolean add = ((SnmpOID) vbl.getVb(1).getVar()).startsWith(_AffectSMISTrapOids[NS_ENTRY_ADD]);
        String pwwn = new Wwn(vbl.byteValue(2)).toString();
        int type = vbl.intValue(3);
        // getIndexFromEnd(0) is the last arc, so 3 picks the fourth arc from the end. For an index
        // ending in 20.a.b.c, the VSAN id is 20.
        int vsanid = vbl.getVb(2).getOid().getIndexFromEnd(3);

        NameServerDBChange eventObj = new NameServerDBChange(
                            fb._fname ,
                            fb._fid ,
                            fb._swWwn,
                            add ? 0 : 1,
                            pwwn,
                            type,
                            vsanid);
        _Logger.log(Level.INFO, "SMISNotification: inside onNsEntryTrap entryState" + add);
        queue(eventObj);
    }

    /**
     * Oper and admin status come from bindings 2 and 3. The current draw needs a separate
     * cefcFRUCurrent GET. If that GET fails, fruCurrent stays 0 and the event is still published.
     */
    private void onPowerStatusChangeTrap(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);
        int phyIndex = vbl.getVb(2).getOid().getIndexFromEnd(0);
        int operStatus = vbl.getVb(2).intValue();
        int adminStatus = vbl.getVb(3).intValue();

        int fruCurrent = 0;
        VarBindList svbl = new VarBindList();
        svbl.add(MibNode.get("cefcFRUCurrent").getOid(), phyIndex);

        try {
            SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), svbl);
            VarBindList rspVbl = rspPdu.getVariables();
            fruCurrent = rspVbl.intValue(0);
        } catch (SnmpException e) {
            _Logger.log(Level.WARN,  ("Failed to get information available for the power module phyIndex " +
                    phyIndex + " in the switch " +sw.getIpAddress()), e);
        }

        PowerChange eventObj = new PowerChange (
                fb._fname,
                fb._fid,
                fb._swWwn,
                phyIndex,
                fruCurrent,
                adminStatus,
                operStatus);
        _Logger.log(Level.INFO, "SMISNotification: inside onPowerStatusChangeTrap operStatus" + operStatus);
        queue(eventObj);

    }

    private void onEntThresholdNotice(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);

        // The sensor's physical index and reading come from binding 3. The threshold index is the
        // last arc of binding 2, and the threshold value is binding 2's value.
        int phyIndex = vbl.getVb(3).getOid().getIndexFromEnd(0);
        int sensorValue = vbl.getVb(3).intValue();
        int thresholdIndex = vbl.getVb(2).getIndexFromEnd(0);
        int thresholdValue = vbl.getVb(2).intValue();

        TempChange eventObj = new TempChange (
                fb._fname,
                fb._fid ,
                fb._swWwn,
                phyIndex,
                sensorValue,
                thresholdIndex,
                thresholdValue);
        _Logger.log(Level.INFO, "SMISNotification: inside onEntThresholdNotice thresholdValue" + thresholdValue);
        queue(eventObj);

    }

    private void onVsanChangeTrap(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);

        // Binding 2 is the VSAN id and binding 4 is passed through as the action. -1 fills the
        // last argument because this trap carries no value for it.
        VsanChange eventObj = new VsanChange(
        		fb._fname,
                fb._fid,
        		fb._swWwn,
        		vbl.intValue(2),
        		vbl.intValue(4),
        		-1);
        _Logger.log(Level.INFO, "SMISNotification: inside onVsanChangeTrap");
        queue(eventObj);
    }

    private void onVsanPortChange(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);

        // Reported as action 2 on the VSAN in binding 4, with binding 3 as the last argument.
        VsanChange eventObj = new VsanChange(
        		fb._fname,
                fb._fid,
        		fb._swWwn,
        		vbl.intValue(4), // vsan id
        		2, // modify action
        		vbl.intValue(3));
        _Logger.log(Level.INFO, "SMISNotification: inside onVsanPortChange");
        queue(eventObj);
    }

    private void onZoneEnhDBChange(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);
        ZoneEnhDBChange eventObj = new ZoneEnhDBChange(
        		fb._fname,
                fb._fid,
        		fb._swWwn,
        		vbl.intValue(2));
        queue(eventObj);
    }

    /**
     * Binding 2's result must be 1 or 3. Result 1 gives state 0 and result 3 gives state 1, and
     * any other result publishes nothing. The boolean parameter is not read.
     */
    private void onZoneActivateNotify(SwitchImpl sw, VarBindList vbl, boolean b) {
        FabricInfoBuilder fb = new FabricInfoBuilder(sw);

        int zoneSetActivateResult = vbl.intValue(2);

        if(zoneSetActivateResult != 1 && zoneSetActivateResult != 3) {
            return; //ignore any that do not have a status of success or failed
        }

        // Binding 3 holds the WWN of the switch that ran the activation. It is used both as the
        // zone-member key for the name lookup and as the event's device WWN.
        Wwn  zoneSwitchWwn = new Wwn(vbl.byteValue(3));

        int vsan = vbl.getVb(2).getOid().getIndexFromEnd(0);

        String zoneName = null;
        String zoneSetName = null;
        //--------------------
        try {
            zoneName = getZoneName(zoneSwitchWwn);
        } catch (SQLException e) {//these must be tolerate SQL query exception
        }
        //--------------------
        int state = 0;
        if (zoneSetActivateResult == 3) {
            state = 1;
        }

        ZoneChange eventObj = new ZoneChange(fb._fname, fb._fid, vsan, fb._swWwn, zoneName, state);
        eventObj.setDeviceWwn(zoneSwitchWwn.toString());

        queue(eventObj);

        //--------------------
        try {
            zoneSetName = sw.createPeer().send(buildPDU(sw, MibNode.get("zoneEnforcedZoneSetName").getOid(), vsan)).getVariables().stringValue(0);
        } catch (SnmpException e) {}
        //--------------------
        ZoneSetChange zsetEvent = new ZoneSetChange(fb._fname, fb._fid, vsan, fb._swWwn, zoneSetName, state);
        queue(zsetEvent);

    }

    /**
     * Builds a one-binding GET to the switch on the standard SNMP port 161, using the shared peer
     * timeout. With zero retries, one lost reply ends the request.
     */
    private SnmpPDU buildPDU(SwitchImpl _sw, int[] _entP, int index)
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));

        pdu.addVar(new SnmpOID(_entP, index));
        pdu.setAddress(_sw.getInetAddress());
        pdu.setTimeout(SnmpPeer._Timeout);
        pdu.setPort(161);
        pdu.setRetries(0);

        return(pdu);
    }

    /**
     * SQL errors inside the query are swallowed and give null. Only a failure to get a connection
     * reaches the caller. The result set, statement and connection are closed in all cases.
     */
    private static String getZoneName(Wwn zoneSwitchWwn) throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        String zoneName = null;

        try {
            stat = con.prepareStatement(QueryZNameByMemberID);
            stat.setInt(1, 1);
            stat.setBytes(2, zoneSwitchWwn.getValue());

            rs = stat.executeQuery();

            if (rs.next()) {
                zoneName = rs.getString(1);
            }
        }
        catch (SQLException ex) {
            //return null and do nothing
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return zoneName;
    }

    /**
     * When the fabric has an IVR seed switch, only traps from that seed are reported, so a
     * fabric-wide activation is published once. With no seed, any switch's trap is used.
     */
    private void onIvrActivationTrap(SwitchImpl sw, VarBindList vbl) {
        FabricInfoBuilder tmp = new FabricInfoBuilder(sw);

        if (sw.getFabric().getIvrSeed() != null && sw.getFabric().getIvrSeed() != sw) {
            return;
        }

        int iResult = vbl.intValue(3);
        // Only results 1 and 9 are published: 1 gives state 0 and 9 gives state 1. The VSAN is -1
        // because the zone set named in binding 2 is not tied to one VSAN here.
        if (iResult != 1 && iResult != 9) {
            return;
        }
        int state = 0;
        if (iResult == 9) {
            state = 1;
        }

        String zoneset = vbl.stringValue(2);
        ZoneSetChange zsEvent = new ZoneSetChange(tmp._fname, tmp._fid, -1, tmp._swWwn, zoneset, state);
        queue(zsEvent);
    }
    
    /**
     * Builds the event from the keys alone, with no switch lookup. A VSAN added gives action 3 and
     * a VSAN removed gives action 4. The switch WWN is the hex form of the VSAN's principal
     * switch. Null keys publish nothing.
     */
    public void VsanSMISNotif(FabricPK fpk, boolean added, VsanPK vpk) {
    	if (fpk == null || vpk == null) {
        	return;
        }
        VsanChange event = new VsanChange(fpk.getName(),
        		fpk._fid,
        		SnmpString.toHexString(vpk._prinSwwn.getValue()),
        		vpk._id,
        		added ? 3 : 4,
        		-1);
        queue(event);
    }

    /**
     * Same action codes as the other overload. The switch WWN comes from the given switch key and
     * the VSAN id from the domain entry's key.
     */
    public void VsanSMISNotif(FabricPK fpk, boolean added, WwnKey switchPk, VsanDomain vd) {
    	if (fpk == null || switchPk == null || vd == null) {
        	return;
        }
        VsanChange event = new VsanChange(fpk.getName(),
        		fpk._fid,
        		SnmpString.toHexString(switchPk._wwn.getValue()),
        		vd._vsanPK._id,
        		added ? 3 : 4,
        		-1);
        queue(event);
    }

    /**
     * Only switches and end ports produce events, and other model types are ignored. A switch
     * without a WWN is skipped because FabricInfoBuilder needs that WWN.
     */
    public void SMISNotif(AbstractModelObjectImpl o, int state)
    {
        if (o instanceof SwitchImpl) {
             SwitchImpl sw = (SwitchImpl)o;
             if (sw.getWwn() == null) {
                _Logger.log(Level.DEBUG, "Suppressing the event as the Switch : "+ sw.toString() + " has no wwn ");
                return;
            }
            FabricInfoBuilder fb = new FabricInfoBuilder(sw);
            SwitchChange swEvent = new SwitchChange(
                    fb._fname,
                    fb._fid,
                    fb._swWwn,
                    sw.getIpAddress(),
                    state );

            queue(swEvent);
        }
       else if (o instanceof EndPortImpl) {
            EndPortImpl endPort = (EndPortImpl)o;
            String priKey = endPort.getEndPortPK().toString();
            String nwwn = endPort.getNodeWwn().toString();
            EndPortChange eporevent = new EndPortChange(priKey,nwwn,endPort.getIfName(),state);
            queue(eporevent);
        }
    }

    /**
     * Maps user-account syslog messages to UserChange action codes. At severity 3, an
     * authentication failure gives 4. At severity 5, add gives 1, delete gives 2 and a password
     * change gives 3. Any other message or severity publishes nothing.
     */
    public void SMISNotify(InetAddress swAddr, String syslog, int sev)
    {
        // Trimming keeps leading whitespace from creating an empty first token, which would shift
        // the fixed token positions used below.
        syslog = syslog.trim();

        SwitchImpl sw = SanManager.getInstance().findSwitchByIP(swAddr);
        if (sw == null || sw.getWwn() == null) {
            if (sw == null) {
                _Logger.log(Level.DEBUG, "Suppressing the event as the Switch : sw object is null");
            }else {
                _Logger.log(Level.DEBUG, "Suppressing the event as the Switch : "+ sw.toString() + " has no wwn ");
            }
         return;
        }

        FabricInfoBuilder fb = new FabricInfoBuilder(sw);
        UserChange usrEvent = null;
      
      
        if (sev == 3) {
            if (syslog.contains("Authentication failed for user")) {
                // The user name is taken by whitespace token position, which assumes the message
                // starts with the matched phrase. For example, "New user added with username
                // admin1" puts admin1 at index 5, and "Deleted user admin1" puts it at index 2. A
                // message with fewer tokens throws ArrayIndexOutOfBoundsException.
                String[] result = syslog.split("\\s");
                usrEvent = new UserChange( fb._fname,
                        fb._fid,
                        fb._swWwn,
                        4,
                        result[4]);
            }
        } else if (sev == 5) {

            if (syslog.contains("New user added with username")) {
                String[] result = syslog.split("\\s");
                usrEvent = new UserChange( fb._fname,
                        fb._fid,
                        fb._swWwn,
                        1,
                        result[5]);
            }
            else if (syslog.contains("Deleted user")) {
                String[] result = syslog.split("\\s");
                usrEvent = new UserChange( fb._fname,
                        fb._fid,
                        fb._swWwn,
                        2,
                        result[2]);
            }
            else if (syslog.contains("Password changed for user")) {
                String[] result = syslog.split("\\s");
                usrEvent = new UserChange( fb._fname,
                        fb._fid,
                        fb._swWwn,
                        3,
                        result[4]);
            }
        }
        
        if (usrEvent != null) {
            queue(usrEvent);
        }
    }

    /**
     * Holds the fabric id, fabric name and switch WWN (as hex) copied once from the switch. The
     * switch must have a WWN and a fabric key, or the constructor throws NullPointerException.
     */
    private static class FabricInfoBuilder {
        int _fid;
        String _fname;
        String _swWwn;
        FabricInfoBuilder(SwitchImpl sw) {
            FabricPK fpk = sw.getFabricPK();
            _swWwn = SnmpString.toHexString(sw.getWwn().getValue());
            _fid = fpk._fid;
            _fname = fpk.getName();
        }
    }
}
