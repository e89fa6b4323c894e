/*
 * Server-side model of one discovered Ethernet switch. Every setter writes into a serializable
 * EthSwitchBase held in _base and raises a property-change event when the value really changes.
 * Copies built by dupWithMgmtInfo are the exception: their events stay suppressed until differ
 * runs on them. Beside the base it keeps transient runtime indexes of ports (by ifindex, name and
 * DB id), fexes, EthIslImpl links, VPC end points and status maps, plus an SNMP peer built from
 * the management addresses and a credential taken from the switch or its discovery seed.
 * Persistence is positional SQL: getUpdateSql picks insert or update after probing for a row by
 * device id or address, and loadDBRecord rebuilds objects column by column in the order of
 * QuerySQL. differ compares one instance against another field by field, then by ports, fexes and
 * VTEP mapping, and tells the lan about added and removed ports.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.DumpIf;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.FexBase;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.IpKey;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.vinci.rest.resources.CablePlan;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The persistence methods below also serve the VdcImpl and FexImpl subclasses. They branch on
 * instanceof to fill or read the extra VDC and fex columns, so a new subclass with its own columns
 * has to be handled in the insert, update and load code together.
 */
public class EthSwitchImpl extends AbstractModelObjectImpl implements SwitchIf, EthNodeIf, DumpIf, EthDBObjectIf {

    /**
     * Class-wide logger. The debug traces in setPresent and the VLAN methods pass a fresh
     * Exception so the log carries the calling stack, and they are only built when isDebuggable()
     * is true.
     */
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    // DB
    public static final String TableName = "ethswitch";

    /**
     * Sixty-seven columns matched by sixty-seven placeholders. setupInsertStatement binds them
     * strictly by position, so adding, removing or moving a column here needs the same change in
     * that method, in UpdateSQL and setupUpdateStatement, and, for columns that are read back, in
     * QuerySQL and loadDBRecord.
     */
    public static final String InsertSQL = "insert into ethswitch"
            + "(id, license_id, ip_address, type, is_manageable, unmanageable_cause, num_ports, " + "global_device_id, device_id, capability, "
            + "vtp_mgmt_domain, vlan_list, sys_name, sys_contact, sys_location, sys_uptime, " + "version, is_present, serial_number, last_update_time, " + "last_scan_time, sys_description, vendor, "
            + "model_name, is_vdc, vdc_id, vdc_mac, vdc_name, default_vdc_mac, vdc_state, " + "fcoe_capable, fcoe_enabled, "
            + "cpu_usage, mem_usage, is_fex, fex_id, fex_enabled, " + "disc_status, disc_descr, lanswitch_classid, "
            + "num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, " + "num_40g_port, num_100g_port, sign, lic_details," + " is_fwsm, is_deep_disc, l_report, features_string,"
            + " primary_ip, secondary_ip, tier_level, tier_enabled, cable_plan_enabled, " + "cable_plan_name, cable_plan_deploy_time, cable_plan_md5, switch_role, is_routereflector, fabric_id, nve_enabled, podname) "
            + "values(?,?,?,?,?, ?,?,?,?,?, " + "?,?,?,?,?, ?,?,?,?,?, " + "?,?,?,?,?, ?,?,?,?,?, " + "?,?,?,?,?, ?,?,?,?,?, "
            + "?,?,?,?,?, ?,?,?,?,?, " + "?,?,?,?,?, ?,?,?,?,?, " + "?,?,?,?,?,?,?)";

    public static final String DeleteSQL = "delete from ethswitch where id=?";

    /**
     * Same columns as InsertSQL without id, which moves to the final where parameter.
     * setupUpdateStatement therefore starts at license_id as parameter 1 and binds the DB id last,
     * as parameter 67.
     */
    public static final String UpdateSQL = "update ethswitch set license_id=?, ip_address=?, type=?, is_manageable=?, " + "unmanageable_cause=?, num_ports=?, "
            + "global_device_id=?, device_id=?, capability=?, " + "vtp_mgmt_domain=?, vlan_list=?, sys_name=?, sys_contact=?,"
            + " sys_location=?, sys_uptime=?, " + "version=?, is_present=?, serial_number=?, last_update_time=?, "
            + "last_scan_time=?, sys_description=?, vendor=?, " + "model_name=?, is_vdc=?, vdc_id=?, vdc_mac=?, "
            + "vdc_name=?, default_vdc_mac=?, vdc_state=?, fcoe_capable=?, fcoe_enabled=?,"
            + " cpu_usage=?, mem_usage=?, is_fex=?, fex_id=?, fex_enabled=?, " + "disc_status=?, disc_descr=?,"
            + " lanswitch_classid=?, num_1g_port=?, num_2g_port=?, " + "num_4g_port=?, num_8g_port=?, num_10g_port=?,"
            + " num_16g_port=?, num_40g_port=?, num_100g_port=?, sign=?, lic_details=?, " + "is_fwsm=?, is_deep_disc=?,"
            + " l_report=?, features_string=?," + " primary_ip=?, secondary_ip=?, tier_level=?, tier_enabled=?, " + "cable_plan_enabled=?, cable_plan_name=?, "
            + "cable_plan_deploy_time=?, cable_plan_md5=?, " + "switch_role=?, is_routereflector=?, fabric_id=?, nve_enabled=?, podname=? "
            + "where id=?";

    /**
     * Selects 66 columns, every inserted column except l_report. So features_string is column 53
     * and every later column sits one position earlier than in InsertSQL. loadDBRecord reads by
     * these indexes: ip_address is 3, device_id 9, sys_name 13, serial_number 19, is_vdc 25,
     * is_fex 35, podname 66.
     */
    public static final String QuerySQL = "select id, license_id, ip_address, type, is_manageable, unmanageable_cause, num_ports, "
            + "global_device_id, device_id, capability, " + "vtp_mgmt_domain, vlan_list, sys_name, sys_contact, sys_location, sys_uptime, "
            + "version, is_present, serial_number, last_update_time, " + "last_scan_time, sys_description, vendor, "
            + " model_name, is_vdc, vdc_id, vdc_mac, vdc_name, default_vdc_mac, vdc_state, " + "fcoe_capable, fcoe_enabled, "
            + "cpu_usage, mem_usage, is_fex, fex_id, fex_enabled, " + "disc_status, disc_descr, lanswitch_classid, "
            + "num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, " + "num_40g_port, num_100g_port, sign, lic_details," + " is_fwsm, is_deep_disc, features_string,"
            + " primary_ip, secondary_ip, tier_level, tier_enabled, cable_plan_enabled, " + "cable_plan_name, cable_plan_deploy_time, cable_plan_md5, switch_role, is_routereflector, fabric_id, nve_enabled, podname from ethswitch";

    /**
     * Restricts the base query to switches linked to one lan through lanswitch_map; the single
     * parameter is the lan's DB id, bound by loadFromDB.
     */
    public static final String QuerySQL_ByLanDBID = QuerySQL + " where ethswitch.id in (select ethsw.id " + "from lanswitch_map lsm, ethswitch ethsw "
            + "where ethsw.id=lsm.id and lsm.lan_id=?)";

    /**
     * Single-switch form of the base query, used by querySwitchByDbId; the result set has the same
     * column positions as QuerySQL.
     */
    public static final String QuerySQL_ByDBID = QuerySQL + " where ethswitch.id=?";

    /**
     * Existence probe run before the first write. A row matches on either the device id or the raw
     * IP bytes, and checkPreexistRecord reads only the id and the deep-discovery flag back.
     */
    public static final String QuerySQL_ByDeviceIdOrIp = "select id, is_deep_disc from ethswitch " + "where ethswitch.device_id=? or ethswitch.ip_address=?";

    /**
     * Each row holds one management address as raw address bytes; loadFromDB and querySwitchByDbId
     * skip rows that InetAddress.getByAddress rejects and keep the rest in row order.
     */
    public static final String QuerySQL_MgmtAddrBySwitchDBID = "select mgmt_address, mgmt_type from switch_mgmt_address where switch_id=?";

    public static final String InsertLanSQL = "insert into lanswitch_map(id, lan_id, last_update_time, last_scan_time) " + "values(?,?,?,?) ";

    public static final String DeleteLanSQL_BySwitchDBID = "delete from lanswitch_map where id=?";

    public static final String UpdateLanSQL = "update lanswitch_map set last_update_time=?, " + "last_scan_time=? where id=? and lan_id=? ";

    public static final String QueryLanSQL_DBIDBySwitchDBIDLanDBID = "select id from lanswitch_map " + "where id=? and lan_id=?";

    public static final String VlanTableName = "ethswitch_vlan";

    public static final String QueryVlanSQL_DBIDBySwitchVlanDBID = "select id from ethswitch_vlan " + "where ethswitch_id=? and vlan_id=?";

    public static final String InsertVlanSQL = "insert into ethswitch_vlan (ethswitch_id, " + "vlan_id, last_update_time) values(?,?,?) ";

    public static final String DeleteVlanSQL_BySwitchDBID = "delete from ethswitch_vlan where ethswitch_id=?";

    public static final String UpdateVlanSQL = "update ethswitch_vlan set last_update_time=? " + "where ethswitch_id=? and vlan_id=? ";

    /**
     * Read by loadAssocVlansFromDB, which resolves each returned vlan_id value through the lan's
     * findVlanByDBID, not by VLAN number.
     */
    public static final String QueryVlanSQL_VlanDBIDBySwitchDBID = "select vlan_id from " + "ethswitch_vlan where ethswitch_id=?";

    public static final String EthSwitchFexTableName = "ethswitch_fex";

    public static final String QueryFexSQL_DBIDBySwitchFexDBID = "select id from switch_fex " + "where switch_id=? and fex_id=?";

    public static final String InsertFexSQL = "insert into ethswitch_fex (switch_id, " + "fex_id, last_update_time) values(?,?,?) ";

    public static final String DeleteFexSQL_BySwitchDBID = "delete from ethswitch_fex where switch_id=?";

    public static final String UpdateFexSQL = "update ethswitch_fex set last_update_time=? " + "where switch_id=? and fex_id=? ";

    /**
     * Read by loadAssocFexesFromDB; each returned fex_id value is resolved through the lan as the
     * DB id of a switch object and cast to FexImpl.
     */
    public static final String QueryFexSQL_FexDBIDBySwitchDBID = "select fex_id from " + "ethswitch_fex where switch_id=?";

    /**
     * The three class-id queries below each take one string parameter: a MAC in its text form, a
     * chassis serial, or the management IP text; loadLanSwitchClassIdFomDB picks one of them by
     * switch kind.
     */
    public static final String QuerySQL_LanSwitchClassIdBySwitchMac = "select ne.instanceclassid from abstractnetworkelement ne " + " where ne.macaddress = ?";

    public static final String QuerySQL_LanSwitchClassIdBySwitchSerial = "select ne.instanceclassid from abstractnetworkelement ne, chassis c " + " where ne.chassis_id = c.hardware_id and c.serialnumber = ?";

    public static final String QuerySQL_LanSwitchClassIdBySwitchIpVirtual = "select ne.instanceclassid from abstractnetworkelement ne " + " where ne.mgmtipaddress = ? and ne.class_type = 'virtual'";

    /**
     * Read by computeVtepDiff to list the stored (ifname, vtep_ip) pairs of one switch by its DB
     * id.
     */
    public static final String QueryVTEP_MAP = "select ifname, vtep_ip from ethswitch_vtep where ethswitch_id=?";

    /**
     * All of the switch's serializable state. Nearly every getter and setter goes through it, so
     * it must be assigned before use; the no-argument constructor leaves it null.
     */
    protected EthSwitchBase _base;

    /**
     * Recomputed by checkFCoECard from the inventory cards and read through hasFCoECard when
     * updateFCoECapable evaluates N7K VDCs and MDS types.
     */
    protected boolean _hasFCoECard = false;

    /**
     * Parsed form of the version text; setVersion replaces it only when SwitchVersion accepts the
     * new text, so it can lag behind a version string that failed to parse.
     */
    protected SwitchVersion _swVersion = null;
    private int _numLicFeatures;
    /**
     * Client address and user name are transient, so they are lost when the object is serialized;
     * this class only stores and returns them.
     */
    private transient InetAddress _clientIp = null;
    private transient String _userName = null;

    /**
     * Shared by reference with copies made by dupWithMgmtInfo. Discovery status, deep-discovery,
     * trap-registration, license-try, removal and config-sync values written through either object
     * are therefore seen by both.
     */
    private SwMgmtInfo _swMgmtInfo = new SwMgmtInfo();
    /**
     * Holds the sup indexes, slots, states and the module index offset; like _swMgmtInfo it is
     * shared with duplicates, while _base is not.
     */
    private SwHwInfo _swHwInfo = new SwHwInfo();

    /**
     * True only on copies built by dupWithMgmtInfo. While it is set, propertyChanged drops every
     * event. differ clears it on the object it is called on.
     */
    private boolean _discoveringMode = false;

    /**
     * Primary port index. Its monitor is the lock that addEthPort and createPort hold, so the read
     * of an existing entry and the writes to this map and the name map happen as one step.
     */
    protected final transient ConcurrentHashMap<Integer, EthPortImpl> _ethPortsByIfindex = new ConcurrentHashMap<Integer, EthPortImpl>();
    /**
     * Secondary index by interface name, written and removed alongside the ifindex map; a second
     * port with the same name replaces the first entry here only.
     */
    protected final transient ConcurrentHashMap<String, EthPortImpl> _ethPortsByIfname = new ConcurrentHashMap<String, EthPortImpl>();
    /**
     * Keyed by the fex id read from each fex's base. addFex, removeFex, setFexes and updateFexId
     * keep it in step with the fex keys stored in _base.
     */
    protected final transient ConcurrentHashMap<Integer, FexImpl> _fexsByIfindex = new ConcurrentHashMap<Integer, FexImpl>();
    /**
     * EthIslImpl links keyed by their composite key of two switch keys and two ifindexes;
     * addEthIsl overwrites an entry with an equal key.
     */
    private final transient ConcurrentHashMap<EthIslPK, EthIslImpl> _fexIslsByPK = new ConcurrentHashMap<EthIslPK, EthIslImpl>();
    private transient VpcSettings vpcSettings = new VpcSettings();

    /**
     * Built on demand from the management addresses and registered as a server peer while held.
     * Every replacement or reset unregisters the old one first.
     */
    protected transient SnmpPeer _peer; // we do not want to serialize this peer
    /**
     * Once a credential is set, changing it through setCredential rebuilds the peer.
     * asyncCreatePeer fills it from the discovery seed only while it is still null.
     */
    protected SnmpUser _credential;
    private CdpSeedImpl _seed = null;

    /**
     * Bitmask of discovery flags in which bit i corresponds to DISC_FLAGS[i] for
     * getDiscFlagsInString and toDiscFlagString.
     */
    protected transient int _discFlags = 0;
    protected transient boolean _reachable = true;
    protected transient boolean _continueProbe = false;
    public long _entLastChangeTime = -1;
    /**
     * Set only through setLastUpdateTime and never persisted; the last_update_time column receives
     * the current time when a statement is bound.
     */
    protected long _lastUpdateTime = 0;

    /**
     * Only ports whose DB id is non-zero are indexed here; addEthPort adds them and removeEthPort
     * removes them by that id.
     */
    protected final transient ConcurrentHashMap<Long, EthPortImpl> _ethPortsByDBID = new ConcurrentHashMap<Long, EthPortImpl>();
    /**
     * Keyed by VPC id, so adding an end point whose id is already present replaces the earlier
     * one.
     */
    protected final transient ConcurrentHashMap<Integer, VpcEndPoint> _vpcEndPoints = new ConcurrentHashMap<Integer, VpcEndPoint>();

    /**
     * Two independent key/value stores that callers fill and clear through the add, remove and get
     * methods near the end of the class.
     */
    protected final transient ConcurrentHashMap<String, String> _ifVinciStatusMap = new ConcurrentHashMap<String, String>();
    protected final transient ConcurrentHashMap<String, FabricInterConnect> _ifVinciFabricMap = new ConcurrentHashMap<String, FabricInterConnect>();

    // cable plan, VRF names and VTEP IP mapping
    protected transient HashSet _vrfNames = new HashSet();
    protected transient ArrayList<CablePlan> _cablePlanList = new ArrayList<CablePlan>();
    /**
     * Compared by computeVtepDiff against the rows stored under the same switch's DB id;
     * setVtepIpMap replaces the whole list reference.
     */
    protected transient ArrayList<VtepIpMap> _vtepIpMap = new ArrayList<VtepIpMap>();

    /**
     * Leaves _base null, so whoever uses this constructor must assign _base before any accessor
     * runs.
     */
    protected EthSwitchImpl() {
    }

    /**
     * Starts a switch keyed by chassis serial with the given address; everything else keeps its
     * default until discovery or loadDBRecord fills it.
     */
    public EthSwitchImpl(SerialNumKey swPK, InetAddress ip) {
        _base = new EthSwitchBase<SerialNumKey>(swPK, ip);
    }

    protected EthSwitchImpl(VdcPK swPK, InetAddress ip) {
    }

    public VpcSettings getVpcSettings() {
        return vpcSettings;
    }

    public void setVpcSettings(VpcSettings vpcSettings) {
        this.vpcSettings = vpcSettings;
    }

    @Override
    public BaseModelObject getBaseObject() {
        return _base;
    }

    public EthSwitchBase getBase() {
        return _base;
    }

    public PKIf getSwitchPK() {
        return this._base.getSwitchPK();
    }

    public IpKey getNodeKey() {
        return _base.getNodeKey();
    }

    public SerialNumKey getChassisKey() {
        return _base.getChassisKey();
    }

    public FabricImpl getFabric() {
        // Ethernet switches belong to a lan rather than a fabric, so any call fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Invalid call for ethernet objects");
    }

    @Override
    public LanImpl getLan() {
        // The lan is resolved through the DCManager singleton on each call rather than stored, so
        // every switch reports the same lan.
        return DCManager.getInstance().getLan();
    }

    @Override
    public boolean setPresent(boolean isPresent) {
        // Returns the previous presence, not the new one. The event and the debug trace fire only
        // on a real transition, so repeated calls with the same value are silent.
        boolean oldValue = _base.isPresent();
        if (oldValue != isPresent) {
            _base.setPresent(isPresent);
            propertyChanged((short) 1025, oldValue, this._base.isPresent());
            if (_Tracer.isDebuggable()) {
                _Tracer
                        .log(Level.DEBUG,
                                "EthSwitchImpl trace setPresent: old=" + oldValue + "-->new=" + isPresent + " for " + print(false, true),
                                new Exception("TraceLogger"));
            }
        }
        return oldValue;
    }

    public InetAddress[] getManagementAddresses() {
        return _base.getManagementAddresses();
    }

    /**
     * The address list is replaced only when it differs from the stored list as a set; optionally
     * the SNMP peer is rebuilt afterwards.
     */
    public void setManagementAddresses(InetAddress[] newAddrs, boolean createPeer) {
        InetAddress[] oldAddrs = _base.getManagementAddresses();
        InetAddress oldAddrInUse = getInetAddress();
        boolean changed = false;

        // Non-null input counts as unchanged only when its count matches and every new address is
        // already known. Order does not matter, so replacing {A, B} with {B, A} is no change.
        if (newAddrs != null) {
            if (this.getBase().getNumOfMgmtAddrs() == newAddrs.length) {
                for (InetAddress addr : newAddrs) {
                    if (!this.getBase().containsMgmtAddr(addr)) {
                        changed = true;
                        break;
                    }
                }
            } else
                changed = true;
        } else {
            // Null input is a change only when a list is currently stored.
            changed = (newAddrs == oldAddrs) ? false : true;
        }

        if (changed) {
            this._base.setManagementAddresses(newAddrs);
            propertyChanged((short) 1040, oldAddrs, this._base.getManagementAddresses());
            // The lan receives both the old and the new list so its address-based cache can follow
            // the change.
            getLan().checkAndUpdateCacheByMgmtAddrs(this, oldAddrs, newAddrs);

            if (createPeer) {
                if (oldAddrInUse == null || !this.isManageable() || !this._base.containsMgmtAddr(oldAddrInUse)) {
                    createAndSetPeer();
                }
            }
        }
    }

    public String getIpAddress() {
        return _base.getIpAddress();
    }

    public InetAddress getInetAddress() {
        return this._base.getInetAddress();
    }

    protected void setManagementAddressInUse(InetAddress newAddr) {
        // Fires only when the address in use really changes. asyncCreateAndSetPeer calls this with
        // the new peer's address, or with null after a failed rebuild.
        if (!GenUtil.equals(this._base.getInetAddress(), newAddr)) {
            InetAddress oldAddr = _base.getInetAddress();
            _base.setManagementAddressInUse(newAddr);
            propertyChanged((short) 1041, oldAddr, newAddr);
        }
    }

    public boolean isManageable() {
        return this._base.isManageable();
    }

    public void setManageable(boolean isManageable, String cause) {
        // The XOR is true only when the flag flips, so calling again with the same state raises
        // nothing.
        if (this._base.isManageable() ^ isManageable) {
            this._base.setManageable(isManageable);
            propertyChanged((short) 1038, !isManageable, isManageable);
        }
        // A changed cause is always stored, but an event fires only for a non-null cause, so
        // clearing the cause to null happens silently.
        if (!GenUtil.equals(this._base.getUnmanageableCause(), cause)) {

            this._base.setUnmanageableCause(cause);

            if (cause != null) {
                propertyChanged((short) 1039, null, cause);
            }
        }
    }

    public String getUnmanageableCause() {
        return _base.getUnmanageableCause();
    }

    public boolean isManageTimeOut() {
        // Only the exact cause text "timeout" counts; a null cause gives false.
        String str = _base.getUnmanageableCause();
        if (str != null && str.equals("timeout"))
            return true;
        return false;
    }

    public void setSysObjectID(int[] objectId) {
        // Null or empty ids are ignored and leave both the stored object id and the model type
        // untouched.
        if (objectId == null || objectId.length == 0)
            return;
        byte[] objId = new byte[objectId.length];
        for (int i = 0; i < objectId.length; i++) {
            // Each arc is narrowed to a byte, keeping only its low 8 bits, so an arc of 300 is
            // stored as 44.
            objId[i] = (byte) objectId[i];
        }
        _base.setSysObjectId(objId);
        // The last arc, before narrowing, becomes the model type: {1,3,6,1,2,1,300} stores bytes
        // ending in 44 but sets model type 300.
        int type = objectId[objectId.length - 1];
        setModelType(type);
    }

    public void setSysName(String newSysName) {
        // When domain trimming is switched on in LanImpl, the name is trimmed before comparing, so
        // a name that differs only in its domain part raises no event.
        if (LanImpl.CdpTrimDomain && newSysName != null) {
            newSysName = GenUtil.trimDomain(newSysName);
        }
        String oldSysName = _base.getSysName();
        if (!GenUtil.equals(oldSysName, newSysName)) {
            _base.setSysName(newSysName);
            propertyChanged((short) 1027, oldSysName, newSysName);
        }
    }

    public void setSysDescr(String newSysDescr) {
        String newStr = newSysDescr;
        // Descriptions of 255 or more characters keep only their first 253; a text of exactly 254
        // characters is stored whole. A 300-character description therefore becomes 253
        // characters.
        if (newSysDescr != null && newSysDescr.length() >= 255) {
            newStr = newSysDescr.substring(0, 253);
        }
        String oldSysDescr = _base.getSysDescr();
        if (!GenUtil.equals(oldSysDescr, newStr)) {
            _base.setSysDescr(newStr);
            propertyChanged((short) 1052, oldSysDescr, newStr);
        }
    }

    public void setSysLocation(String newSysLocation) {
        String oldSysLocation = _base.getSysLocation();
        if (!GenUtil.equals(oldSysLocation, newSysLocation)) {
            _base.setSysLocation(newSysLocation);
            propertyChanged((short) 1029, oldSysLocation, newSysLocation);
        }
    }

    public void setSysCpuUsage(int usage) {
        int oldValue = this._base.getSysCpuUsage();
        if (usage != oldValue) {
            this._base.setSysCpuUsage(usage);
        }
    }

    public void setSysMemoryUsage(int usage) {
        int oldValue = this._base.getSysMemoryUsage();
        if (usage != oldValue) {
            this._base.setSysMemoryUsage(usage);
        }
    }

    public void setSysUpTime(long upTime) {
        long oldTime = _base.getSysUpTime();
        // A zero or unchanged uptime is ignored entirely, so neither the uptime nor any boot time
        // moves.
        if (upTime != 0 && upTime != oldTime) {
            _base.setSysUpTime(upTime);

            this._base.setSwitchUpTime(upTime);

            long newBootTime;
            // The boot time is recomputed only when the uptime moved by more than the peer timeout
            // divided by ten, or by 1000 when there is no peer. With a timeout of 5000 the
            // threshold is 500, so going from 500000 to 500600 recomputes.
            if (Math.abs(oldTime - upTime) > (_peer != null ? (_peer.getTimeout() / 10) : 1000)) {
                // Uptime counts hundredths of a second, so it is multiplied by 10 to get
                // milliseconds; an uptime of 360000 gives a boot time one hour before now.
                newBootTime = (upTime == 0) ? 0 : System.currentTimeMillis() - upTime * 10;
                setSysLastBootTime(newBootTime);

                this.setSwitchLastBootTime(newBootTime);
            }
        }
    }

    public void setSysLastBootTime(long time) {
        long oldTime = this._base.getSysLastBootTime();
        // Changes of 5000 ms or less are dropped, so the small drift of a boot time recomputed at
        // each poll neither stores nor fires. Old 1,000,000 and new 1,004,000 keep the old value.
        if ((Math.abs(oldTime - time)) > 5000) {
            this._base.setSysLastBootTime(time);
            propertyChanged((short) 1030, new Long(oldTime), new Long(time));
        }
    }

    public void setSwitchLastBootTime(long time) {
        long oldTime = this._base.getSwitchLastBootTime();
        // Applies the same 5-second tolerance as setSysLastBootTime to the separate switch boot
        // time kept in the base.
        if ((Math.abs(oldTime - time)) > 5000) {
            this._base.setSwitchLastBootTime(time);
            propertyChanged((short) 1069, new Long(oldTime), new Long(time));
        }
    }

    public SerialNumKey setSerialNumber(String serialNum) {
        // Returns the previous key, which is null on a switch created without one. The event
        // carries the serial strings rather than the key objects.
        SerialNumKey oldValue = _base.getChassisKey();
        if (oldValue == null || !GenUtil.equals(oldValue._serialNum, serialNum)) {
            this._base.setSerialNumber(serialNum);
            propertyChanged((short) 1032, oldValue == null ? null : oldValue._serialNum, this._base.getChassisKey()._serialNum);
        }
        return oldValue;
    }

    public void setSysContact(String newSysContact) {
        String oldSysContact = _base.getSysContact();
        if (!GenUtil.equals(oldSysContact, newSysContact)) {
            _base.setSysContact(newSysContact);
            propertyChanged((short) 1028, oldSysContact, newSysContact);
        }
    }

    public void setTelnetEnabled(boolean b) {
        // The telnet, SSH and CDP setters share this XOR test, so each stores and fires only when
        // the flag flips.
        if (b ^ this._base.isTelnetEnabled()) {
            _base.setTelnetEnabled(b);
            propertyChanged((short) 1055, !b, b);
        }
    }

    public void setSSHEnabled(boolean b) {
        if (b ^ this._base.isSSHEnabled()) {
            _base.setSSHEnabled(b);
            propertyChanged((short) 1057, !b, b);
        }
    }

    public void setCdpEnabled(boolean b) {
        if (b ^ this._base.isCdpEnabled()) {
            _base.setCdpEnabled(b);
            propertyChanged((short) 1058, !b, b);
        }
    }

    public boolean isCdpEnabled() {
        return this._base.isCdpEnabled();
    }

    public String getName() {
        // Returns the first usable label in this order: base name, then system name (each only if
        // non-empty), then the peer's text, IP address, global device id, and finally the switch
        // key as text.
        String name = _base.getName();
        if (name != null && name.length() != 0)
            return name;

        name = _base.getSysName();
        if (name != null && name.length() != 0)
            return name;

        if (_peer != null)
            return _peer.toString();

        if (_base.getIpAddress() != null)
            return _base.getIpAddress();

        if (getGlobalDeviceId() != null)
            return getGlobalDeviceId();

        return String.valueOf(this.getSwitchPK());
    }

    public void setVersion(String rawVersion) {
        // Parsing happens before the comparison, so two raw strings that yield the same version
        // text raise no event.
        String newVersion = parseVersion(rawVersion);
        String oldVersion = _base.getVersion();
        if (!GenUtil.equals(oldVersion, newVersion)) {
            // SwitchVersion validates the text first. When it throws NumberFormatException,
            // neither the parsed nor the stored version is replaced and no event fires.
            try {
                _swVersion = new SwitchVersion(newVersion);
                _base.setVersion(newVersion);
                propertyChanged((short) 1031, oldVersion, newVersion);
            } catch (NumberFormatException e) {
                _Tracer.log(Level.WARN, "Invalid version: " + e.getMessage());
            }

            // For FCoE platform types the capability recheck runs whenever the parsed text
            // differed, even if the parse failed.
            if (PlatformType.isTypeOf(_base.getPlatformType(), PlatformType.FCOE))
                updateFCoECapable();
        }
    }

    public String getVersion() {
        return _base.getVersion();
    }

    public SwitchVersion getSwVersion() {
        return _swVersion;
    }

    public long getSysUpTime() {
        return _base.getSysUpTime();
    }

    public void setVendor(String vendor) {
        String old = _base.getVendor();
        if (vendor != old) {
            _base.setVendor(vendor);
        }
    }

    public void setPlatform(String name) {
        _base.setPlatformName(name);
    }

    public void setPlatformType(PlatformType type) {
        _base.setPlatformType(type);
    }

    public void setModelType(int newType) {
        int oldType = this._base.getModelType();
        if (oldType != newType) {
            _base.setModelType(newType);
            propertyChanged((short) 1035, new Integer(oldType), new Integer(newType));
        }
    }

    public void setModelName(String newModel) {
        String oldModel = _base.getModelName();
        if (!GenUtil.equals(oldModel, newModel)) {
            _base.setModelName(newModel);
            propertyChanged((short) 1036, oldModel, newModel);
        }
    }

    public String getModelName() {
        return this._base.getModelName();
    }

    public int getModuleIndexOffset() {
        // Delegates to the shared hardware info, which falls back to a platform default when no
        // offset was ever set.
        return _swHwInfo.getModuleIndexOffset(_base.isCAT());
    }

    public void setLicenseViolation(boolean violation) {
        if ((this._base.isLicenseViolation()) != violation) {
            this._base.setLicenseViolation(violation);
            propertyChanged((short) 1050, !violation, violation);
        }
    }

    public boolean isTrapRegistered() {
        return _swMgmtInfo._isTrapRegistered;
    }

    public void setTrapRegistered(boolean b) {
        // The flag is kept both in the shared management info and in the base, so duplicates see
        // it and the serialized base carries it.
        if (b ^ this._swMgmtInfo._isTrapRegistered) {
            this._swMgmtInfo._isTrapRegistered = b;
            this._base.setTrapRegistered(b);
            propertyChanged((short) 1048, !b, b);
        }
    }

    public void setSyslogRegistered(boolean b) {
        if (b ^ this._base.isSyslogRegistered()) {
            _base.setSyslogRegistered(b);
            propertyChanged((short) 1049, !b, b);
        }
    }

    /*
     * The device id is usually "Device-name" or "Device-name(FOX1111)". When no sys name is known yet, the device name
     * is taken from the device id.
     */
    public void setDeviceId(String newId) {
        // Unlike most setters here, a null id is ignored rather than stored, and the domain is
        // trimmed first when LanImpl asks for it.
        if (LanImpl.CdpTrimDomain && newId != null) {
            newId = GenUtil.trimDomain(newId);
        }
        String oldId = _base.getDeviceId();
        if (newId != null && !GenUtil.equals(oldId, newId)) {
            _base.setDeviceId(newId);
            propertyChanged((short) 1060, oldId, newId);

            // A system name is only filled in from the device id when none is known yet; an
            // existing name is never overwritten here.
            if (_base.getSysName() == null) {
                String sysName = GenUtil.getSysName(newId);
                if (sysName != null)
                    setSysName(sysName);
            }
        }
    }

    public String getDeviceId() {
        return _base.getDeviceId();
    }

    public void setGlobalDeviceId(String newId) {
        String oldId = _base.getGlobalDeviceId();
        if (!GenUtil.equals(oldId, newId)) {
            _base.setGlobalDeviceId(newId);

            propertyChanged((short) 1059, oldId, newId);
        }
    }

    public String getGlobalDeviceId() {
        return this._base.getGlobalDeviceId();
    }

    public PlatformType getPlatformType() {
        return this._base.getPlatformType();
    }

    public long getLastUpdateTime() {
        return _lastUpdateTime;
    }

    public void setLastUpdateTime(long updateTime) {
        _lastUpdateTime = updateTime;
    }

    public boolean setActiveSupPhyIndex(int newPhyIndex) {
        // The previous index is read from the shared hardware info, not from the base.
        int oldPhyIndex = _swHwInfo.getActiveSupPhysicalIndex();
        if (oldPhyIndex != newPhyIndex) {
            _base.setActiveSupPhysicalIndex(newPhyIndex);
            _swHwInfo.setActiveSupPhysicalIndex(newPhyIndex);

            // The card at the new index is marked active and the card at the old index inactive.
            // Either lookup may find nothing, for example the -1 left before any active sup was
            // known.
            Card activeCard = InventoryManager.getInstance().findCardByPhysicalIndex(getSwitchPK(), newPhyIndex);
            if (activeCard != null)
                activeCard.setActive(true);

            Card preActiveCard = InventoryManager.getInstance().findCardByPhysicalIndex(getSwitchPK(), oldPhyIndex);
            if (preActiveCard != null)
                preActiveCard.setActive(false);

            propertyChanged((short) 1042, new Integer(oldPhyIndex), new Integer(newPhyIndex));
            return true;
        }
        return false;
    }

    public boolean setStandbySupPhyIndex(int newPhyIndex) {
        // Unlike the active setter, this touches no card flags and fires no event.
        int oldPhyIndex = _swHwInfo.getStandbySupPhysicalIndex();
        if (oldPhyIndex != newPhyIndex) {
            _base.setStandbySupPhysicalIndex(newPhyIndex);
            _swHwInfo.setStandbySupPhysicalIndex(newPhyIndex);
            return true;
        }
        return false;
    }

    public boolean setActiveSupSlot(int slot) {
        // Compares against the slot that getActiveSupSlot reports, which may be derived from the
        // physical index. Passing that same derived value therefore leaves the explicit slot
        // unset.
        int oldSlot = _swHwInfo.getActiveSupSlot(_base.isCAT());
        if (oldSlot != slot) {
            this._base.setActiveSupSlot(slot);
            this._swHwInfo.setActiveSupSlot(slot);
            return true;
        }
        return false;
    }

    public boolean setStandbySupSlot(int slot) {
        int oldSlot = _swHwInfo.getStandbySupSlot(_base.isCAT());
        // Only the standby slot change raises an event; the active slot setter above changes
        // silently.
        if (oldSlot != slot) {
            this._base.setStandbySupSlot(slot);
            this._swHwInfo.setStandbySupSlot(slot);
            propertyChanged((short) 1043, new Integer(oldSlot), new Integer(slot));
            return true;
        }
        return false;
    }

    public void setModuleIndexOffset(int offset) {
        // Compares with the effective offset, so setting the platform default (21 on a non-CAT
        // switch with no offset stored yet) leaves the stored sentinel in place.
        int oldOffset = _swHwInfo.getModuleIndexOffset(_base.isCAT());
        if (oldOffset != offset) {
            this._base.setModuleIndexOffset(offset);
            this._swHwInfo.setModuleIndexOffset(offset);
        }
    }

    public void setActiveSupState(int newState) {
        // The active state changes without an event; only the standby state setter reports
        // changes.
        _swHwInfo.setActiveSupState(newState);
        this._base.setActiveSupState(newState);
    }

    public void setStandbySupState(int newState) {
        // SwHwInfo returns the state it replaced, which decides whether the event fires.
        int oldState = _swHwInfo.setStandbySupState(newState);
        this._base.setStandbySupState(newState);

        if (oldState != newState)
            propertyChanged((short) 1044, new Integer(oldState), new Integer(newState));
    }

    /**
     * rawVersion must be non-null. For the one vendor name tested, an "Interim version" marker is
     * preferred over "Version"; the offsets 16 and 8 step past the marker and the single character
     * that follows it.
     */
    protected String parseVersion(String rawVersion) {
        String retVersion = rawVersion;
        if (_base.getVendor() != null && _base.getVendor().equals("Cisco")) {
            int pos1;

            pos1 = rawVersion.indexOf("Interim version");
            if (pos1 != -1)
                pos1 = pos1 + 16;
            else {
                pos1 = rawVersion.indexOf("Version");
                if (pos1 != -1)
                    pos1 = pos1 + 8;
            }

            if (pos1 != -1) {
                // The version runs up to the next comma, or to the end, and is trimmed: "Software,
                // Version 7.0(3), RELEASE" yields "7.0(3)". An empty result keeps the raw text
                // unchanged.
                int pos2 = rawVersion.indexOf(',', pos1);

                String version = rawVersion.substring(pos1, (pos2 != -1) ? pos2 : rawVersion.length()).trim();
                if (version != null && version.length() != 0)
                    retVersion = version;
            }
        } else {
            // Other vendors are searched only for the plain "Version" marker, with the same comma
            // and trimming rules.
            int pos1 = rawVersion.indexOf("Version");
            if (pos1 != -1)
                pos1 = pos1 + 8;

            if (pos1 != -1) {
                int pos2 = rawVersion.indexOf(',', pos1);
                String version = rawVersion.substring(pos1, (pos2 != -1) ? pos2 : rawVersion.length()).trim();
                if (version != null && version.length() != 0)
                    retVersion = version;
            }
        }

        // Results of 254 characters or more keep their first 253, so the stored version never
        // exceeds 253 characters.
        if (retVersion.length() >= 254) {
            retVersion = retVersion.substring(0, 253);
        }
        return retVersion;
    }

    public boolean isFwsm() {
        return this._base.isFwsm();
    }

    public boolean isN5K() {
        return this._base.isN5K();
    }

    public boolean isN5K5() {
        // These model checks return true only when the platform flag matches and the model name
        // starts with, or equals, one of the listed patterns; a null model name gives false.
        String modelName = getModelName();

        if (modelName == null)
            return false;

        return _base.isN5K() && (modelName.startsWith("N5K-C55") || modelName.equals("Nexus5548") || modelName.equals("Nexus5596") || modelName.equals("Nexus 5596"));
    }

    public boolean isN5K6() {
        String modelName = getModelName();

        if (modelName == null)
            return false;
        return _base.isN5K() && modelName.startsWith("N5K-C56");
    }
    
    public boolean isN3K5() {
        String modelName = getModelName();

        if (modelName == null)
            return false;
        return _base.isN3K() && modelName.startsWith("N3K-C35");
    }

    public boolean isN6K() {
        return this._base.isN6K();
    }

    public void setFwsm(boolean fwsm) {
        // Only true is acted on, by setting the FWSM platform type; passing false leaves whatever
        // platform type is already set.
        if (fwsm) {
            this._base.setPlatformType(PlatformType.FWSM);
        }
    }

    public boolean isReachable() {
        return this._reachable;
    }

    public void setReachable(boolean b) {
        this._reachable = b;
    }

    public boolean isDeepDisc() {
        return _swMgmtInfo._deepDisc;
    }

    public void setDeepDisc(boolean deepDisc) {
        this._swMgmtInfo._deepDisc = deepDisc;
    }

    public void setConfigSyncState(String state) {
        this._swMgmtInfo._configSyncState = state;
    }

    public String getConfigSyncState() {
        return _swMgmtInfo._configSyncState;
    }

    public void setConfigSyncStateReason(String reason) {
        _swMgmtInfo._configSyncStateReason = reason;
    }

    public String getConfigSyncStateReason() {
        return _swMgmtInfo._configSyncStateReason;
    }

    public void setFeatureFlags(boolean[] flags) {
        // The array must have exactly NUM_FEATURES entries; null or any other length is ignored
        // without error.
        if (flags == null || flags.length != AbstractSwitchBase.NUM_FEATURES)
            return;

        boolean[] oldValue = this.getBase().getFeatureFlags();
        boolean hasChange = false;
        // Stops at the first differing entry. The stored array is indexed with the same positions,
        // so it must be at least as long as the new one.
        for (int i = 0; i < flags.length; i++) {
            if (oldValue[i] != flags[i]) {
                hasChange = true;
                break;
            }
        }
        if (hasChange) {
            this.getBase().setFeatureFlags(flags);
            propertyChanged((short) 1046, oldValue, flags);
        }
    }

    public boolean isAssignedLicenseTried() {
        return this._swMgmtInfo._assignLicenseTried;
    }

    public void setAssignedLicenseTried(boolean b) {
        this._swMgmtInfo._assignLicenseTried = b;
    }

    public SwitchLicenseDetails getLicenseDetails() {
        return this._base.getLicenseDetails();
    }

    public void setLicenseDetails(SwitchLicenseDetails licDetails) {
        this._base.setLicenseDetails(licDetails);
    }

    public InetAddress getClientIp() {
        return _clientIp;
    }

    public void setClientIp(InetAddress _clientIp) {
        this._clientIp = _clientIp;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String _userName) {
        this._userName = _userName;
    }

    public boolean supportPortVlans() {

        // Port VLANs count as supported on CAT, MDS and Nuova family switches outright, and on
        // N4K, N7K and N9K types only when the version is FCoE-capable.
        boolean support = _base.isCAT() || _base.isMDS() || _base.isNuovaFamily() || ((_base.isN4K() || _base.isN7K() || _base.isN9K()) && _base.isFCoECapableVersion());
        return support;
    }

    public void setVlans(ArrayList<Short> vlanIds) {
        // Null means nothing is known and changes nothing; an empty list, by contrast, clears
        // every VLAN and unlinks the switch from them.
        if (vlanIds == null)
            return;

        // The same size with every new id already present counts as unchanged, whatever the order.
        boolean hasChange = (_base.getNumVlans() != vlanIds.size());
        if (!hasChange) {
            for (int i = 0; i < vlanIds.size(); i++) {
                if (!_base.containVlan(vlanIds.get(i))) {
                    hasChange = true;
                    break;
                }
            }
        }

        if (hasChange) {
            List<Short> oldValue = _base.getVlans();
            _base.setVlans(vlanIds);
            propertyChanged((short) 1061, (Serializable) oldValue, (Serializable) this._base.getVlans());
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, _base.print(false, true) + "--EthSwitchImpl trace setVlans:old=" + oldValue + "-->new=" + _base.getVlans(),
                        new Exception("TraceLogger"));
            }
            // All old VLANs drop this switch before the new ones add it, so a VLAN in both lists
            // ends up linked. Old {10, 20} and new {20, 30} remove 10 and 20, then add 20 and 30.
            for (short vlanId : oldValue) {
                VlanImpl vlan = getLan().findVlanById(vlanId);
                if (vlan != null) {
                    vlan.removeSwitch(this);
                }
            }

            for (short vlanId : vlanIds) {
                VlanImpl vlan = getLan().findVlanById(vlanId);
                if (vlan != null) {
                    vlan.addSwitch(this);
                }
            }
        }
    }

    public void addVlan(short vlanId) {
        // An id already present returns at once, so no second event or VLAN link is made.
        if (_base.containVlan(vlanId))
            return;

        // The old list is read before the base changes so the event can carry both states, and the
        // VLAN object is linked only if the base reports the add.
        List<Short> oldValue = _base.getVlans();
        if (_base.addVlan(vlanId)) {
            propertyChanged((short) 1061, (Serializable) oldValue, (Serializable) this._base.getVlans());
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, _base.print(false, true) + "--EthSwitchImpl trace addVlan:" + vlanId + "--old=" + oldValue + "-->new=" + _base.getVlans(),
                        new Exception("TraceLogger"));
            }
            VlanImpl vlan = getLan().findVlanById(vlanId);
            if (vlan != null) {
                vlan.addSwitch(this);
            }
        }
    }

    public void removeVlan(short vlanId) {
        // An absent id returns at once; otherwise the event fires and the VLAN object drops this
        // switch only when the base reports the removal.
        if (!_base.containVlan(vlanId)) {
            return;
        }

        List<Short> oldValue = _base.getVlans();
        if (_base.removeVlan(vlanId)) {
            propertyChanged((short) 1061, (Serializable) oldValue, (Serializable) this._base.getVlans());
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, _base.print(false, true) + "--EthSwitchImpl trace removeVlan:" + vlanId + "--old=" + oldValue + "-->new=" + _base.getVlans(),
                        new Exception("TraceLogger"));
            }
            VlanImpl vlan = getLan().findVlanById(vlanId);
            if (vlan != null) {
                vlan.removeSwitch(this);
            }
        }
    }

    public void clearVlans() {
        // An empty list returns without an event; otherwise every VLAN in the old list drops this
        // switch.
        if (_base.getNumVlans() == 0)
            return;

        List<Short> oldValue = _base.getVlans();
        _base.clearVlans();
        propertyChanged((short) 1061, (Serializable) oldValue, (Serializable) this._base.getVlans());

        for (short vlanId : oldValue) {
            VlanImpl vlan = getLan().findVlanById(vlanId);
            if (vlan != null) {
                vlan.removeSwitch(this);
            }
        }
    }

    public List<Short> getVlanIds() {
        return _base.getVlans();
    }

    public void setVtpMgmtDomain(byte[] newDomains) {
        byte[] oldDomains = _base.getVtpMgmtDomain();
        _base.setVtpMgmtDomain(newDomains);
        propertyChanged((short) 1062, oldDomains, newDomains);
    }

    public void updateCatIfMapping(int ifindex, String ifname) {
        if (ifindex < 0 || ifname == null || ifname.length() == 0 || !Character.isLetter(ifname.charAt(0))) {
            // only interface names starting with a letter, like 'Gi' or 'Fa', are supported
            return;
        }

        // The old table is read first; the event fires only when the base reports that the mapping
        // changed.
        HashMap<String, String> oldMapping = this.getBase().getIfMappingTable();
        if (this.getBase().updateIfMapping(ifindex, ifname)) {
            propertyChanged((short) 1063, oldMapping, this.getBase().getIfMappingTable());
        }
    }

    public void updateCatIfMappingTable(HashMap<String, String> newMapping) {
        // Null or empty tables are ignored, so this method never passes an empty table to the
        // base.
        if (newMapping == null || newMapping.size() == 0) {
            return;
        }

        HashMap<String, String> oldMapping = this.getBase().getIfMappingTable();
        if (this.getBase().updateIfMappingTable(newMapping)) {
            propertyChanged((short) 1063, oldMapping, this.getBase().getIfMappingTable());
        }
    }

    public boolean addEthPort(EthPortImpl ethPort) {
        if (ethPort == null)
            return false;

        // A port that belongs to another switch key is rejected with false and nothing is indexed.
        if (!ethPort.getSwitchPK().equals(getSwitchPK())) {
            return false;
        }

        // The lock covers reading the old entry and writing all three maps, and createPort takes
        // the same lock, so concurrent adds for one ifindex cannot interleave.
        synchronized (_ethPortsByIfindex) {
            // The result is false only when this exact object was already stored under its ifindex
            // (a modify). Storing a different object for an existing ifindex still returns true.
            EthPortImpl oldValue = _ethPortsByIfindex.get(ethPort.getIfIndex());
            _ethPortsByIfindex.put(ethPort.getIfIndex(), ethPort);
            _ethPortsByIfname.put(ethPort.getIfname(), ethPort);
            updateNumEthPorts();
            // Ports without a DB id stay out of the DB index until they are added again after
            // being saved.
            if (ethPort.getDBID() != 0) {
                _ethPortsByDBID.put(ethPort.getDBID(), ethPort);
            }

            // if old and new are ref equal (that is the same) then it's modify
            // otherwise it's an add
            return !(oldValue != null && oldValue == ethPort);
        }
    }

    /**
     * The port of an ifindex; a missing one is made, named and stored (without updating the port
     * count, the DB id index or the lan).
     */
    public EthPortImpl createPort(int ifindex) {
        EthPortImpl port = null;
        // Holding the addEthPort lock means two callers asking for the same ifindex receive the
        // same port object.
        synchronized (_ethPortsByIfindex) {
            port = _ethPortsByIfindex.get(ifindex);
            if (port == null) {
                port = new EthPortImpl(this, ifindex);
                port.setIfname(ifIndexToName(ifindex));
                port.setPhysical(_base.isIfPhysical(ifindex));
                _ethPortsByIfindex.put(ifindex, port);
                _ethPortsByIfname.put(port.getIfname(), port);
            }
        }
        return port;
    }

    public EthPortImpl removeEthPort(int ifindex, boolean purgeDB) {
        EthPortImpl ethPort = findEthPort(ifindex);
        // Returns the port only when it was actually removed from the ifindex map; an unknown
        // ifindex or a port of another switch gives null.
        if (removeEthPort(ethPort, purgeDB))
            return ethPort;
        return null;
    }

    public boolean removeEthPort(EthPortImpl ethPort, boolean purgeDB) {
        if (ethPort == null) {
            return false;
        }

        if (!this.getSwitchPK().equals(ethPort.getSwitchPK())) {
            return false;
        }

        // The name entry is removed only when the ifindex entry existed; the DB index entry is
        // removed whenever the port has a DB id.
        boolean removed = _ethPortsByIfindex.remove(ethPort.getIfIndex()) != null;
        if (removed) {
            _ethPortsByIfname.remove(ethPort.getIfname());
        }

        if (ethPort.getDBID() != 0) {
            _ethPortsByDBID.remove(ethPort.getDBID());
        }

        // The lan hears of the removal when the port was indexed, and also for an unindexed port
        // unless the whole switch is being removed.
        if (removed || !isBeingRemoved())
            getLan().modelObjectRemoved(ethPort.getPK());

        // Purge failures are logged rather than thrown, so the in-memory removal stands even if
        // the DB row remains.
        if (purgeDB) {
            try {
                LanPersistentManager.getInstance().purgeEthPort(this.getLan(), ethPort);
            } catch (Exception e) {
                _Tracer.log(Level.WARN, this + " purge failed on eth port:" + ethPort, e);
            }
        }

        return removed;
    }

    public boolean isBeingRemoved() {
        return _swMgmtInfo._switchBeingRemoved;
    }

    public void setBeingRemoved(boolean flag) {
        // The flag lives in the shared management info, so a duplicate made for discovery sees the
        // removal too.
        this._swMgmtInfo._switchBeingRemoved = flag;
        // Make sure the switch is also put offline
        this.setPresent(false);
    }

    public ArrayList<EthPortImpl> getAllPorts() {
        // Returns a snapshot copy; later changes to the port maps do not show up in it.
        ArrayList<EthPortImpl> ports = new ArrayList<EthPortImpl>(_ethPortsByIfindex.values());
        return ports;
    }

    public EthPortImpl findEthPort(int ifindex) {
        return _ethPortsByIfindex.get(ifindex);
    }

    public ArrayList<EthPortImpl> findEthPort(String ifName) {
        // Linear scan over a snapshot that can return several ports sharing a name, unlike
        // findEthPortByName, which returns the single entry in the name index.
        ArrayList<EthPortImpl> ports = getAllPorts();
        ArrayList<EthPortImpl> foundPorts = new ArrayList<EthPortImpl>();

        for (EthPortImpl port : ports) {
            if (port.getIfname() != null) {
                if (port.getIfname().equals(ifName)) {
                    foundPorts.add(port);
                }
            }
        }
        return foundPorts;
    }

    public EthPortImpl findEthPortByName(String ifname) {
        return _ethPortsByIfname.get(ifname);
    }

    public void setNumEthPorts(int ethPorts) {
        int oldValue = this._base.getNumEthPorts();
        if (oldValue != ethPorts) {
            this._base.setNumEthPorts(ethPorts);
            propertyChanged((short) 1064, oldValue, _base.getNumEthPorts());
        }
    }

    public void updateNumEthPorts() {
        // The count is the size of the ifindex map, so channel ports and ports made by createPort
        // are included.
        int ethPorts = _ethPortsByIfindex.size();
        setNumEthPorts(ethPorts);
    }

    public int[] getIfindexes() {
        // Returns a sorted ascending copy of the keys: ifindexes {12, 3, 7} give [3, 7, 12].
        ArrayList<Integer> ifindexList = new ArrayList<Integer>(_ethPortsByIfindex.keySet());
        Collections.sort(ifindexList);
        int[] ifindexAry = new int[ifindexList.size()];
        for (int i = 0; i < ifindexAry.length; i++) {
            ifindexAry[i] = ifindexList.get(i);
        }
        return ifindexAry;
    }

    public String ifIndexToName(int ifIndex) {
        return this._base.ifIndexToName(ifIndex);
    }

    public int ifNameToIndex(String ifName) {
        return this._base.nameToIfIndex(ifName);
    }

    public List<EthPortImpl> getEthPorts() {
        return new ArrayList<EthPortImpl>(_ethPortsByIfindex.values());
    }

    public int getNum1gPort() {
        return _base.getNum1gPorts();
    }

    public void setNum1gPorts(int num1gPorts) {
        if (_base.getNum1gPorts() != num1gPorts) {
            Integer oldValue = new Integer(this._base.getNum1gPorts());
            _base.setNum1gPorts(num1gPorts);
        }
    }

    public int getNum2gPort() {
        return _base.getNum2gPorts();
    }

    public void setNum2gPorts(int num2gPorts) {
        if (_base.getNum2gPorts() != num2gPorts) {
            Integer oldValue = new Integer(this._base.getNum2gPorts());
            _base.setNum2gPorts(num2gPorts);
        }
    }

    public int getNum4gPort() {
        return _base.getNum4gPorts();
    }

    public void setNum4gPorts(int num4gPorts) {
        if (_base.getNum4gPorts() != num4gPorts) {
            Integer oldValue = new Integer(this._base.getNum4gPorts());
            _base.setNum4gPorts(num4gPorts);
        }
    }

    public int getNum8gPort() {
        return _base.getNum8gPorts();
    }

    public void setNum8gPorts(int num8gPorts) {
        if (_base.getNum8gPorts() != num8gPorts) {
            Integer oldValue = new Integer(this._base.getNum8gPorts());
            _base.setNum8gPorts(num8gPorts);
        }
    }

    public int getNum10gPort() {
        return _base.getNum10gPorts();
    }

    public void setNum10gPorts(int num10gPorts) {
        if (_base.getNum10gPorts() != num10gPorts) {
            Integer oldValue = new Integer(this._base.getNum10gPorts());
            _base.setNum10gPorts(num10gPorts);
        }
    }

    public int getNum16gPort() {
        return _base.getNum16gPorts();
    }

    public void setNum16gPorts(int num16gPorts) {
        if (_base.getNum16gPorts() != num16gPorts) {
            Integer oldValue = new Integer(this._base.getNum16gPorts());
            _base.setNum16gPorts(num16gPorts);
        }
    }

    public int getNum40gPort() {
        return _base.getNum40gPorts();
    }

    public void setNum40gPorts(int num40gPorts) {
        if (_base.getNum40gPorts() != num40gPorts) {
            Integer oldValue = new Integer(this._base.getNum40gPorts());
            _base.setNum40gPorts(num40gPorts);
        }
    }

    public int getNum100gPort() {
        return _base.getNum100gPorts();
    }

    public void setNum100gPorts(int num100gPorts) {
        if (_base.getNum100gPorts() != num100gPorts) {
            Integer oldValue = new Integer(this._base.getNum100gPorts());
            _base.setNum100gPorts(num100gPorts);
        }
    }

    public int getNumLicensedFeatures() {
        return this._numLicFeatures;
    }

    public void setNumLicensedFeatures(int num) {
        this._numLicFeatures = num;

    }

    /*
     * Links a child port to a channel port, detaching it first from any channel port it was linked to before.
     */
    public void addChildPort(EthPortImpl channelPort, EthPortImpl childPort) {
        // Null arguments are logged at debug level and ignored.
        if (channelPort == null || childPort == null) {
            _Tracer.log(Level.DEBUG, this + " cannot add child port to channel:" + channelPort + "," + childPort);
            return;
        }

        // The first port must be a channel and the second must not be one; any other combination
        // links nothing.
        if (!channelPort.getBase().isChannel() || childPort.getBase().isChannel()) {
            _Tracer.log(Level.DEBUG, this + " cannot add child port to channel:" + channelPort + "," + childPort);
            return;
        }

        int childIfindex = childPort.getIfIndex();
        // A port that is already a child is first taken out of its old parent's child set, found
        // by the channel ifindex it stores, before it joins the new channel.
        if (childPort.getBase().isChild()) {
            // move from link connected with another channel port
            EthPortImpl oldParent = this.findEthPort(childPort.getBase().getChannelIfindex());
            if (oldParent != null)
                oldParent.removeChild(childIfindex);
        }

        // Both sides are updated: the channel records the child's ifindex and the child records
        // the channel's ifindex.
        channelPort.addChild(childIfindex);
        childPort.setChannelIfindex(channelPort.getIfIndex());
    }

    public void addChildPort(int channelIfindex, int childIfindex) {
        // Missing ports are created through DCManager and added with addEthPort, which raises the
        // port count. The channel flag is then forced on for the parent and off for the child
        // before linking.
        EthPortImpl channelPort = this.findEthPort(channelIfindex);
        EthPortImpl childPort = this.findEthPort(childIfindex);
        if (channelPort == null) {
            channelPort = DCManager.getInstance().createEthPort(this, channelIfindex);
            this.addEthPort(channelPort);
        }
        channelPort.setChannel(true);

        if (childPort == null) {
            childPort = DCManager.getInstance().createEthPort(this, childIfindex);
            this.addEthPort(childPort);
        }
        childPort.setChannel(false);

        this.addChildPort(channelPort, childPort);
    }

    public void removeChildPort(EthPortImpl channelPort, EthPortImpl childPort) {
        if (channelPort == null || childPort == null) {
            _Tracer.log(Level.DEBUG, this + " cannot remove child port to channel:" + channelPort + "," + childPort);
            return;
        }

        if (!channelPort.getBase().isChannel() || childPort.getBase().isChannel()) {
            _Tracer.log(Level.DEBUG, this + " cannot remove child port to channel:" + channelPort + "," + childPort);
            return;
        }

        // The child's link is cleared through its base's reset rather than by setting an ifindex.
        int childIfindex = childPort.getIfIndex();
        channelPort.removeChild(childIfindex);
        childPort.getBase().resetChannelIfindex();
    }

    public void removeChildPort(int channelIfindex, int childIfindex) {
        EthPortImpl channelPort = this.findEthPort(channelIfindex);
        EthPortImpl childPort = this.findEthPort(childIfindex);
        // If either ifindex is unknown, nothing is unlinked.
        if (channelPort == null || childPort == null) {
            return;
        }
        this.removeChildPort(channelPort, childPort);
    }

    public List<Integer> getChannelIfindexes() {
        // Linear scan of the ifindex map; the capacity of 5 is only a sizing hint.
        List<Integer> channels = new ArrayList<Integer>(5);
        for (EthPortImpl ethport : _ethPortsByIfindex.values()) {
            if (ethport.getBase().isChannel()) {
                channels.add(ethport.getIfIndex());
            }
        }
        return channels;
    }

    public List<EthPortImpl> getChannelEthPorts() {
        List<EthPortImpl> channelPorts = new ArrayList<EthPortImpl>(5);
        for (EthPortImpl ethport : _ethPortsByIfindex.values()) {
            if (ethport.getBase().isChannel()) {
                channelPorts.add(ethport);
            }
        }
        return channelPorts;
    }

    public EthPortImpl findChannelPortByChild(int childIfindex) {
        EthPortImpl childPort = this.findEthPort(childIfindex);
        if (childPort == null)
            return null;

        int parentIfindex = childPort.getBase().getChannelIfindex();
        // A stored parent ifindex of zero or below means the port belongs to no channel.
        if (parentIfindex <= 0)
            return null;

        EthPortImpl channelPort = this.findEthPort(parentIfindex);
        // A parent that is missing or no longer a channel yields null plus a debug log.
        if (channelPort == null || !channelPort.getBase().isChannel()) {
            _Tracer.log(Level.DEBUG, this + " cannot find channel port for " + childPort + "," + channelPort);
            return null;
        }
        return channelPort;
    }

    public boolean isVdc() {
        return this._base.isVdcObject();

    }

    public void setVdc(boolean isVdc) {

    }

    public void setVdcFCoECapability(short capability) {

    }

    public boolean isFCoEEnabled() {
        return this._base.isFcoeEnabled();
    }

    public void setFCoEEnabled(boolean enabled) {
        // The same state returns early. Otherwise the FCoE feature flag changes with an event and
        // capability is recomputed, since it depends on this flag.
        if (_base.isFcoeEnabled() == enabled) {
            return;
        }

        boolean[] oldValue = _base.getFeatureFlags();
        _base.setFeatureFlag(AbstractSwitchBase.Feature.FCOE, enabled);
        propertyChanged((short) 1046, oldValue, _base.getFeatureFlags());
        updateFCoECapable();
    }

    public boolean isFCoECapableVersion() {
        return this._base.isFCoECapableVersion();
    }

    public void setFCoEFeatureSetStatus(int status) {
        AbstractSwitchBase.FeatureStatus oldValue = _base.getFCoFeatureSetStatus();
        // A null previous status always counts as a change, and each change triggers the
        // capability check.
        if (oldValue == null || oldValue.value() != status) {
            _base.setFCoEFeatureSetStatus(status);
            updateFCoECapable();
        }
    }

    public void updateFCoECapable() {

        // Enabled FCoE alone makes the switch capable. Otherwise the version must be FCoE-capable,
        // and then the platform decides.
        boolean oldValue = _base.isFCoECapable();
        boolean fcoeCapable = _base.isFcoeEnabled();
        if (!fcoeCapable) {
            fcoeCapable = _base.isFCoECapableVersion();
            if (fcoeCapable) {
                // On N7K types only a VDC can be capable, and it needs FCoE installed, FCoE
                // allowed for the VDC and a capable card; the non-VDC object is never capable.
                if (_base.isN7K()) {
                    if (_base.isVdc()) {
                        fcoeCapable = _base.hasFCoEInstalled() && ((VdcBase) _base).isFCoEAllowed() && hasFCoECard();
                    } else {
                        fcoeCapable = false;
                    }
                } else if (_base.isNuovaFamily()) {
                    // capable by version alone
                } else if (_base.isCAT()) {
                    // CAT types are never capable, MDS types need FCoE installed plus a capable
                    // card, and types not named in this chain stay capable on the version alone.
                    fcoeCapable = false;
                } else if (_base.isMDS()) {
                    fcoeCapable = _base.hasFCoEInstalled() && hasFCoECard();
                }
            }
        }

        // The result is stored and reported only when it differs from the stored capability.
        if (oldValue != fcoeCapable) {
            _base.setFCoECapable(fcoeCapable);
            propertyChanged((short) 1066, oldValue, this._base.isFCoECapable());
        }
    }

    public void checkFCoECard() {
        // check FCoE capable card or card type
        boolean oldValue = _hasFCoECard;

        // Cards are looked up in the inventory by this object's key.
        List<Card> cards = InventoryManager.getInstance().findCards(this.getPK());
        // With no card list the flag is cleared and the stored slot types are left as they were.
        if (cards == null) {
            _hasFCoECard = false;
        } else {
            _hasFCoECard = false;

            HashMap<Integer, Integer> cardTypes = new HashMap<Integer, Integer>();
            for (Card card : cards) {
                int slot = card.getSlotId();
                int cardType = card.getType();
                // Cards accepted by FRUConstants.isXBar are left out of both the capability test
                // and the slot map.
                if (FRUConstants.isXBar(cardType))
                    continue;

                if (FRUConstants.isFCoECapableCardType(cardType)) {
                    _hasFCoECard = true;
                }
                // A later card in the same slot replaces the type recorded for the earlier one.
                cardTypes.put(slot, cardType);
            }

            setCardTypes(cardTypes);
        }

        // Capability is recomputed only when the card-based flag flipped.
        if (oldValue != _hasFCoECard) {
            // cards changed (trigger check)
            updateFCoECapable();
        }
    }

    public void setCardTypes(HashMap<Integer, Integer> cardTypes) {
        if (cardTypes == null) {
            return; // will not try to reset the initial null value
        }

        HashMap<Integer, Integer> oldValue = this._base.getCardTypeInSlotsHash();
        // A change is a missing old map, a size difference or unequal contents; {1→5} against
        // {1→6} has the same size but is still a change.
        boolean changed = oldValue == null || cardTypes.size() != oldValue.size();
        if (!changed && !cardTypes.equals(oldValue)) {
            changed = true;
        }

        if (changed) {
            this._base.setCardTypeInSlotsHash(cardTypes);
            propertyChanged((short) 1037, oldValue, this._base.getCardTypeInSlotsHash());
        }
    }

    private boolean hasFCoECard() {
        return _hasFCoECard;
    }

    protected boolean hasManageableSeed() {
        // A seed found by switch key must also report itself manageable.
        CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(getSwitchPK());
        return seed != null && seed.isManageable();
    }

    public boolean isFexEnabled() {
        return this._base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX);
    }

    public void setFexEnabled(boolean enabled) {
        if (isFexEnabled() == enabled) {
            return;
        }

        boolean[] oldValue = _base.getFeatureFlags();
        _base.setFeatureFlag(AbstractSwitchBase.Feature.FEX, enabled);
        propertyChanged((short) 1046, oldValue, _base.getFeatureFlags());
    }

    public boolean isFexCapableVersion() {
        return this._base.isFexCapableVersion();
    }

    public void setFexFeatureSetStatus(int status) {
        AbstractSwitchBase.FeatureStatus oldValue = _base.getFexFeatureSetStatus();
        if (oldValue == null || oldValue.value() != status) {
            _base.setFexFeatureSetStatus(status);
        }
    }

    public boolean addFex(FexImpl fex) {
        // A fex whose key is already in the base is refused and the index is left untouched.
        if (fex != null && !_base.containsFex(fex.getFexPK())) {
            this._base.addFex(fex.getFexPK());
            _fexsByIfindex.put(fex.getBase().getFexId(), fex);
            return true;
        } else {
            return false;
        }
    }

    public boolean removeFex(FexImpl fex) {
        if (fex == null || !_base.containsFex(fex.getFexPK())) {
            return false;
        } else {
            _base.removeFex(fex.getFexPK());
            // The two-argument remove deletes the index entry only while it still maps to this
            // very fex object.
            _fexsByIfindex.remove(fex.getBase().getFexId(), fex);
            return true;
        }
    }

    public void setFexes(List<FexImpl> fexList) {
        if (fexList == null) {
            return;
        }

        // The same count with every new key already present means no change, and the method
        // returns without touching anything.
        boolean changed = fexList.size() != _base.getNumOfFex();
        if (!changed) {
            // check the new fexes
            for (FexImpl fex : fexList) {
                if (!_base.containsFex(fex.getFexPK())) {
                    changed = true;
                    break;
                }
            }
        }
        if (!changed) {
            return;
        }

        // reset the fexes by the new list
        _base.clearFexes();
        // Otherwise the base keys and the index are cleared and rebuilt from the list in list
        // order.
        _fexsByIfindex.clear();
        for (FexImpl fex : fexList) {
            this._base.addFex(fex.getFexPK());
            _fexsByIfindex.put(fex.getBase().getFexId(), fex);
        }
    }

    public void clearFexes() {
        _base.clearFexes();
        _fexsByIfindex.clear();
    }

    public List<FexImpl> getFexes() {
        return new ArrayList<FexImpl>(_fexsByIfindex.values());
    }

    public int getNumFex() {
        return this.getBase().getNumOfFex();
    }

    public void updateFexId(int oldId, FexImpl fex) {
        // Re-keys a fex whose id changed; the caller passes the id it was indexed under.
        _fexsByIfindex.remove(oldId);
        _fexsByIfindex.put(fex.getBase().getFexId(), fex);
    }

    public FexImpl findFexById(int fexId) {
        return _fexsByIfindex.get(fexId);
    }

    public boolean containsFex(FexImpl fex) {
        // Linear search over the indexed fexes using equals.
        return _fexsByIfindex.values().contains(fex);
    }

    public void addEthIsl(EthIslImpl isl) {
        if (isl == null)
            return;

        _fexIslsByPK.put(isl.getIslPK(), isl);
    }

    public EthIslImpl findEthIsl(PKIf sw1PK, PKIf sw2PK, int ifindex1, int ifindex2) {
        EthIslPK islPK = new EthIslPK(sw1PK, sw2PK, ifindex1, ifindex2);
        return findEthIsl(islPK);
    }

    public EthIslImpl findEthIsl(EthIslPK islPK) {
        if (islPK == null)
            return null;

        return _fexIslsByPK.get(islPK);
    }

    public Set<EthIslImpl> getAllFexIsls() {
        // With no links it returns the shared immutable empty set, so callers must not add to it;
        // otherwise it returns a fresh copy.
        if (_fexIslsByPK.size() == 0)
            return Collections.emptySet();

        HashSet<EthIslImpl> ret = new HashSet<EthIslImpl>(_fexIslsByPK.values());
        return ret;
    }

    public void setDiscFlag(int type) {
        // ORs the bits in: flags 0b001 with type 0b100 give 0b101. resetDiscFlag clears them again
        // with AND NOT.
        _discFlags = _discFlags | type;
    }

    public void resetDiscFlag(int type) {
        _discFlags = _discFlags & ~type;
    }

    public boolean isDiscFlagSet(int type) {
        return (_discFlags & type) != 0;
    }

    public void setDiscFlags(int types) {
        this._discFlags = types;
    }

    public boolean hasDiscFlags() {
        return _discFlags > 0;
    }

    public int getDiscFlags() {
        return _discFlags;
    }

    public String getDiscFlagsInString() {
        StringBuilder sb = new StringBuilder();
        // Bit i is tested for each name in DISC_FLAGS, and every set bit appends its name followed
        // by "|". Flags 0b101 therefore list names 0 and 2, each with a trailing bar.
        for (int i = 0; i < DISC_FLAGS.length; i++) {
            if (isDiscFlagSet(0x01 << i)) {
                sb.append(DISC_FLAGS[i]).append("|");
            }
        }
        return sb.toString();
    }

    public void cleanCache() {
        // Clears the ifindex, name and fex indexes; the DB-id port index, links and VPC data are
        // kept.
        _ethPortsByIfindex.clear();
        _ethPortsByIfname.clear();
        _fexsByIfindex.clear();
    }

    public int getSwitchDiscStatus() {
        return _swMgmtInfo._discStatus;
    }

    public void setSwitchDiscStatus(int status) {
        _swMgmtInfo._discStatus = status;
    }

    public String getSwitchDiscDescr() {
        return _swMgmtInfo._discDescr;
    }

    public void setSwitchDiscDescr(String descr) {
        _swMgmtInfo._discDescr = descr;
    }

    public long getLanSwitchClassId() {
        return _swMgmtInfo._lanswitchClassId;
    }

    public void setLanSwitchClassId(long classId) {
        _swMgmtInfo._lanswitchClassId = classId;
    }

    public CdpSeedImpl getCdpSeed() {
        return _seed;
    }

    public void setCdpSeed(CdpSeedImpl seed) {
        this._seed = seed;
    }

    public void handleDisconnection() {
    }

    public void setCredential(SnmpUser user) throws SnmpException {
        // A null credential is ignored and the current one stays.
        if (user == null) {
            return;
        }

        // The first credential is stored without building a peer.
        if (_credential == null) {
            _credential = user;
        } else if (!GenUtil.equals(_credential, user)) {
            // A different credential replaces the old one, unregisters the current peer and builds
            // a new one; an equal credential changes nothing.
            _credential = user;

            if (_peer != null) {
                SnmpPeer.removeServerPeer(_peer, true);
                _peer = null;
            }
            createAndSetPeer();
        }
    }

    public void setCredentialNoPeer(SnmpUser user) {
        if (user == null) {
            return;
        }
        // Stores a different credential without touching the peer, which keeps using the old one
        // until it is rebuilt.
        if (!GenUtil.equals(_credential, user)) {

            _credential = user;

        }
    }

    public SnmpUser getCredential() {
        return _credential;
    }

    public boolean isPeerCreated() {
        return _peer != null;
    }

    public void setPeer(SnmpPeer peer) {
        _peer = peer;
    }

    public SnmpPeer getPeer() {

        // Creates the peer on first use. The result can still be null if creation failed, and in
        // that case the switch has been marked unmanageable.
        if (_peer == null) {
            asyncCreateAndSetPeer();
        }
        return _peer;
    }

    public SnmpPeer getPeerWithoutCreate() {
        return _peer;
    }

    public void createAndSetPeer() {
        asyncCreateAndSetPeer();
    }

    /**
     * Follows the same steps as the no-argument form below, except that the transport preference
     * passed to createSnmpPeer comes from usePrefer.
     */
    protected SnmpPeer asyncCreatePeer(boolean usePrefer) throws SnmpException {
        InetAddress[] addrs = this._base.getManagementAddresses();
        SnmpPeer peer = null;

        if (addrs == null || addrs.length == 0)
            throw new SnmpException("noMgmtAddr");

        // sort addrs, so ipv4 will be in the front, and ipv6 at end
        InetAddress[] sortedAddrs = new InetAddress[addrs.length];
        int v4Idx = 0;
        int v6Idx = addrs.length - 1;
        for (InetAddress addr : addrs) {
            if (addr instanceof Inet4Address)
                sortedAddrs[v4Idx++] = addr;
            else
                sortedAddrs[v6Idx--] = addr;
        }

        // check credential, if null assign first available credential from seed
        CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(getSwitchPK());
        if (seed == null) {
            for (InetAddress addr : sortedAddrs) {
                seed = DCManager.getInstance().findTaskBySwIp(addr);
                if (seed != null) {
                    break;
                }
            }
        }

        if (seed != null && _credential == null) {
            _credential = seed.getCredential();
        }
        if (_credential == null) {
            throw new SnmpException("noMgmtUser");
        }

        for (InetAddress addr : sortedAddrs) {
            if (!IpUtil.isValidMgmtAddress(addr))
                continue;

            try {
                peer = ServiceUtil.createSnmpPeer(addr, _credential, DCManager.getInstance().getSnmpSession(), usePrefer);

                // retrieve the configured timeout and retries
                if (seed != null) {
                    peer.setTimeout(seed.getBase().getPeerTimeout());
                    peer.setRetries(seed.getBase().getPeerRetries());
                }
                return peer;
            } catch (Exception ex) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, addr + " cannot create peer with " + _credential.getSecurityName(), ex);
                }
            }
        }
        return peer;
    }

    protected SnmpPeer asyncCreatePeer() throws SnmpException {
        // Throws "noMgmtAddr" when no management address is stored, and "noMgmtUser" when neither
        // the switch nor a seed supplies a credential.
        InetAddress[] addrs = this._base.getManagementAddresses();
        SnmpPeer peer = null;

        if (addrs == null || addrs.length == 0)
            throw new SnmpException("noMgmtAddr");

        // sort addrs, so ipv4 will be in the front, and ipv6 at end
        InetAddress[] sortedAddrs = new InetAddress[addrs.length];
        // IPv4 addresses fill the array from the front in input order and all others fill it from
        // the back, so the others end up reversed. [v6a, v4a, v6b, v4b] becomes [v4a, v4b, v6b,
        // v6a].
        int v4Idx = 0;
        int v6Idx = addrs.length - 1;
        for (InetAddress addr : addrs) {
            if (addr instanceof Inet4Address)
                sortedAddrs[v4Idx++] = addr;
            else
                sortedAddrs[v6Idx--] = addr;
        }

        // check credential, if null assign first available credential from seed
        CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(getSwitchPK());
        if (seed == null) {
            for (InetAddress addr : sortedAddrs) {
                seed = DCManager.getInstance().findTaskBySwIp(addr);
                if (seed != null) {
                    break;
                }
            }
        }

        // A seed credential is used only when the switch has none, so a credential set explicitly
        // always wins.
        if (seed != null && _credential == null) {
            _credential = seed.getCredential();
        }
        if (_credential == null) {
            throw new SnmpException("noMgmtUser");
        }

        for (InetAddress addr : sortedAddrs) {
            // Addresses that IpUtil rejects are skipped, and the first address that yields a peer
            // is used.
            if (!IpUtil.isValidMgmtAddress(addr))
                continue;

            try {
                peer = ServiceUtil.createSnmpPeer(addr, _credential, DCManager.getInstance().getSnmpSession(), SnmpSession._PreferTcp);

                // retrieve the configured timeout and retries
                if (seed != null) {
                    peer.setTimeout(seed.getBase().getPeerTimeout());
                    peer.setRetries(seed.getBase().getPeerRetries());
                }
                return peer;
            } catch (Exception ex) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, addr + " cannot create peer with " + _credential.getSecurityName(), ex);
                }
            }
        }
        return peer;
    }

    protected void asyncCreateAndSetPeer() {
        SnmpPeer newPeer = null;
        Exception err = null;
        try {
            // The exception is kept so its message can become the unmanageable cause.
            newPeer = asyncCreatePeer();
        } catch (Exception ex) {
            err = ex;
        }

        SnmpPeer oldPeer = _peer;
        // The old peer is unregistered before the outcome is checked, so even a failed rebuild
        // leaves no old peer registered.
        if (oldPeer != null)
            SnmpPeer.removeServerPeer(oldPeer, true); // mark as replace

        if (newPeer != null) {
            // The new peer's address becomes the address in use before the peer is registered.
            _peer = newPeer;
            setManagementAddressInUse(_peer.getAddress());

            SnmpPeer.addServerPeer(newPeer);
            return;
        }

        // On failure the address in use is cleared and the switch is marked unmanageable with the
        // exception's message, or with "nonMgmtPeer" when creation returned null without throwing.
        _peer = null;

        // nullify the management address in use
        setManagementAddressInUse(null);

        setManageable(false, (err == null ? "nonMgmtPeer" : err.getMessage()));
    }

    public void resetPeer() {
        // Removes the peer from both registries and drops it without building a new one; the next
        // getPeer call builds a replacement.
        if (_peer != null) {
            SnmpPeer.removePeer(_peer);
            SnmpPeer.removeServerPeer(_peer, true); // mark as replace
            _peer = null;
        }
    }

    public boolean hasPeer() {
        return _peer != null;
    }

    protected void testVPN() {
    }

    public String toString() {
        return print(false, true);
    }

    public String indent(int level) {
        // Clamps the level into the LIL table, so -1 uses the first entry and any level beyond the
        // end uses the last.
        if (level < 0) {
            return LIL[0];
        }
        if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        }
        return LIL[level];
    }

    public String dump(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getBase().dump(inDetail, level));
        sb.append(indent(level + 1)).append("DBID: ").append(super.getDBID());
        sb.append(indent(level + 1)).append("isRemoved: ").append(this.isBeingRemoved());
        // FCoE details appear only in detailed dumps of non-CAT switches; the VDC-allowed value is
        // read from the VDC base, and true is shown for other switches.
        if (inDetail && !_base.isCAT()) {
            StringBuilder fcoeSb = new StringBuilder();
            fcoeSb.append("FcoeCapable: ").append(this._base.isFCoECapable()).append(", VersionCapable=").append(isFCoECapableVersion()).append(", FeatureSetCapable=")
                    .append(_base.getFCoFeatureSetStatus()).append(", HasFcoeCard=").append(hasFCoECard()).append(", FcoeVdcAllowed=")
                    .append(isVdc() ? ((VdcImpl) this).getBase().isFCoEAllowed() : true).append(indent(level + 1));

            // The FCoE text is inserted before the first "SysUpTime" occurrence when that lies
            // after position 0; otherwise it is appended at the end.
            int pos = sb.indexOf("SysUpTime");
            if (pos > 0) {
                sb.insert(pos, fcoeSb.toString());
            } else {
                sb.append(fcoeSb.toString());
            }
        }

        SwitchLicenseDetails licDetails = _base.getLicenseDetails();
        if (licDetails != null) {
            sb.append(FabricImpl.LIL[level + 1]).append(licDetails.toString());
        }
        sb.append(indent(level + 1)).append("Num of Ethernet Ports: ").append(this.getBase().getNumEthPorts());

        if (inDetail) {
            int ifindexes[] = getIfindexes();
            // Ports are dumped in ascending ifindex order, two levels deeper. A port removed
            // between taking the snapshot and the lookup is skipped.
            for (int ifindex : ifindexes) {
                EthPortImpl port = _ethPortsByIfindex.get(ifindex);
                if (port != null)
                    sb.append(port.getBase().dump(true, level + 2));
            }

            LanImpl lan = this.getLan();
            if (lan != null) {
                sb.append(indent(level + 1)).append("LanPK=").append(lan.getPK());

                sb.append(indent(level + 1)).append(_base.getNumVlans()).append(" VLANs discovered");
                if (_base.getNumVlans() > 0) {
                    sb.append(": ").append(_base.getVlanIdsAsString());
                }
            }

        }

        sb.append(indent(level + 1)).append("Discovery Flags: ").append(SwitchImpl.toDiscFlagString(_discFlags));

        return sb.toString();
    }

    public String print(boolean inDetail, boolean withDecor) {
        // Flag names are added only to detailed output; getPrintString below builds exactly the
        // same text.
        return getBase().print(inDetail, withDecor) + ((inDetail) ? (" DiscFlags:" + SwitchImpl.toDiscFlagString(_discFlags)) : "");
    }

    public String getPrintString(boolean inDetail, boolean withDecor) {
        return getBase().print(inDetail, withDecor) + ((inDetail) ? (" DiscFlags:" + SwitchImpl.toDiscFlagString(_discFlags)) : "");
    }

    public static String toDiscFlagString(int flags) {
        StringBuilder sb = new StringBuilder();
        // Same bit-to-name mapping as getDiscFlagsInString, but each name is followed by a space
        // instead of a bar.
        for (int i = 0; i < DISC_FLAGS.length; i++) {
            if (((flags >> i) & 0x1) != 0)
                sb.append(DISC_FLAGS[i]).append(" ");
        }
        return sb.toString();
    }

    public String printPorts() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getBase().dump(false, 1));
        sb.append(indent(1)).append("Num of Ethernet Ports: ").append(this.getBase().getNumEthPorts());
        List<EthPortImpl> plist = getEthPorts();
        // Sorted by EthPortImpl's natural order before each port's name, ifindex and DB id are
        // listed.
        Collections.sort(plist);
        for (EthPortImpl p : plist) {
            sb.append(indent(2)).append(p.getIfname()).append(": ifindex=").append(p.getIfIndex()).append(", dbid").append(p.getDBID());
        }
        return sb.toString();
    }

    @Override
    public void setDBID(long dbid) {
        super.setDBID(dbid);
    }

    @Override
    public String getDBTableName() {
        return TableName;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static boolean checkExistenceByIpAddress(InetAddress ipAddr) {
        boolean status = false;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            // Matches raw address bytes, four for IPv4 and sixteen for IPv6; ipAddr must not be
            // null.
            stat = con.prepareStatement("select id from ethswitch where ethswitch.ip_address=?");
            stat.setBytes(1, ipAddr.getAddress());
            rs = stat.executeQuery();
            if (rs.next()) {
                status = true;
            }
        } catch (SQLException ex) {
            // SQL failures are logged and reported as the address not existing.
            _Tracer.log(Level.WARN, "Ethswitch checkExistenceByIp failed", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return status;
    }

    @Override
    public void checkPreexistRecord(Connection con) throws SQLException {
        // Without a base there is nothing to match, so the DB id stays as it is.
        if (getBase() == null) {
            return;
        }

        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = getCheckExistanceStatement(con);
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();
            // Only the first matching row is used, and its id becomes this object's DB id.
            if (rs.next()) {
                setDBID(rs.getLong(1));
                // The stored deep-discovery flag can only switch the in-memory flag on, never off.
                if (rs.getBoolean(2) && !isDeepDisc()) {
                    setDeepDisc(true);
                }
            }
        } catch (Exception ex) {
            // Any failure is logged and swallowed, so the caller goes on as if no row existed.
            _Tracer.log(Level.WARN, "Ethswitch checkPreexistRecord failed", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    @Override
    public PreparedStatement getUpdateSql(Connection con) throws SQLException {
        // A DB id of 0 means no row is known yet, so the probe by device id or address runs first.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }

        PreparedStatement stat = null;
        // Still 0 after the probe, a fresh id from Sequence is assigned before binding, because
        // the insert writes the id as its first parameter.
        if (getDBID() == 0) {
            // no existing record: allocate a new id and insert
            setDBID(Sequence.getSequence().getPK());
            stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
        } else {
            stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
        }
        // The caller receives the bound statement and must execute and close it.
        return stat;
    }

    @Override
    public PreparedStatement getCheckExistanceStatement(Connection con) throws SQLException {
        return con.prepareStatement(QuerySQL_ByDeviceIdOrIp);
    }

    @Override
    public PreparedStatement getInsertStatement(Connection con) throws SQLException {
        return con.prepareStatement(InsertSQL);
    }

    @Override
    public PreparedStatement getUpdateStatement(Connection con) throws SQLException {
        return con.prepareStatement(UpdateSQL);
    }

    @Override
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        // A missing device id or address is replaced with a fixed placeholder value, so neither
        // parameter is bound as null.
        String deviceId = "Unknown";
        byte[] ipBytes = new byte[0];

        if (getDeviceId() != null)
            deviceId = getDeviceId();

        if (this.getInetAddress() != null)
            ipBytes = this.getInetAddress().getAddress();

        stat.setString(1, deviceId);
        stat.setBytes(2, ipBytes);
    }

    /**
     * Looks up the class id by management IP for the virtual switch types, by VDC MAC for VDCs,
     * and by chassis serial otherwise. The first readable row wins. All
     * failures are swallowed and leave the class id unchanged.
     */
    public void loadLanSwitchClassIdFomDB(Connection con) throws SQLException {
        PreparedStatement queryClassIdStat = null;
        ResultSet rs = null;
        try {
            if (this._base.isN1KV() || this._base.isN1K1()) {

                // instance class id by management ip of the virtual switch
                queryClassIdStat = con.prepareStatement(QuerySQL_LanSwitchClassIdBySwitchIpVirtual);
                queryClassIdStat.setString(1, this._base.getIpAddress());

            } else if (this instanceof VdcImpl) {

                VdcImpl vdc = (VdcImpl) this;
                // instance class id by vdc mac address
                MacAddress vdcMac = vdc.getBase().getVdcPK()._macAddr;
                // The VDC MAC is bound in its text form, matching the macaddress column the query
                // compares it with.
                String macAddr = vdcMac.toString();
                queryClassIdStat = con.prepareStatement(QuerySQL_LanSwitchClassIdBySwitchMac);
                queryClassIdStat.setString(1, macAddr);
            } else {

                // instance class id by chassis serial number
                queryClassIdStat = con.prepareStatement(QuerySQL_LanSwitchClassIdBySwitchSerial);
                queryClassIdStat.setString(1, this._base.getSerialNumber());
            }

            rs = queryClassIdStat.executeQuery();
            // Only one value is taken; closing in the finally block still runs after the early
            // return.
            while (rs.next()) {
                try {
                    setLanSwitchClassId(rs.getLong(1));
                    return;
                } catch (Exception ex) {
                    // try the next row
                }
            }
        } catch (Exception ex) {

        } finally {
            if (rs != null) {
                DbUtil.close(rs);
            }
            DbUtil.close(queryClassIdStat);

        }
    }

    public boolean differ(EthSwitchImpl ethSw, HashMap<String, Integer> portOperModeChange) {
        // A null other switch or a missing base counts as different without any comparison.
        if (ethSw == null || this.getBase() == null)
            return true;

        // Clears discovery mode on this object, so events suppressed since dupWithMgmtInfo flow
        // again from this call on.
        _discoveringMode = false;

        // Every compare result is added to diffStatus, and the switch counts as changed when the
        // final total is above zero. Property id 0 is passed for fields without their own id.
        DiffUtil diff = new DiffUtil(this.getPK(), getIpAddress());
        int diffStatus = 0;
        try {
            diffStatus += diff.compare(1057, "SSHEnabled", _base.isSSHEnabled(), ethSw._base.isSSHEnabled());

            diffStatus += diff.compare(1055, "TelnetEnabled", _base.isTelnetEnabled(), ethSw._base.isTelnetEnabled());

            diffStatus += diff.compare(1058, "CdpEnabled", _base.isCdpEnabled(), ethSw._base.isCdpEnabled());

            diffStatus += diff.compare(1050, "LicenseViolation", _base.isLicenseViolation(), ethSw._base.isLicenseViolation());

            diffStatus += diff.compare(1048, "TrapRegistered", _base.isTrapRegistered(), ethSw._base.isTrapRegistered());

            diffStatus +=
                    diff.compare(1049, "SyslogRegistered", _base.isSyslogRegistered(), ethSw._base.isSyslogRegistered());

            diffStatus += diff.compare(1041, "IpAddress", _base.getInetAddress(), ethSw._base.getInetAddress());

            diffStatus += diff.compare(1035, "ModelType", _base.getModelType(), ethSw._base.getModelType());

            diffStatus += diff.compare(1038, "Manageable", isManageable(), ethSw.isManageable());

            diffStatus +=
                    diff.compare(1039, "UnmanageableCause", getUnmanageableCause(), ethSw.getUnmanageableCause());

            diffStatus += diff.compare(1064, "NumPorts", _base.getNumPorts(), ethSw._base.getNumPorts());

            diffStatus +=
                    diff.compare(1059, "GlobalDeviceId", _base.getGlobalDeviceId(), ethSw._base.getGlobalDeviceId());

            diffStatus +=
                    diff.compare(1062, "VtpMgmtDomain", _base.getVtpMgmtDomain(), ethSw._base.getVtpMgmtDomain());

            diffStatus +=
                    diff.compare(1061, "VlanId", _base.getVlanIdsAsString(), ethSw._base.getVlanIdsAsString());

            diffStatus += diff.compare(1027, "SysName", _base.getSysName(), ethSw._base.getSysName());

            diffStatus += diff.compare(1028, "SysContact", _base.getSysContact(), ethSw._base.getSysContact());

            diffStatus += diff.compare(1029, "SysLocation", _base.getSysLocation(), ethSw._base.getSysLocation());

            diffStatus += diff.compare(1031, "Version", _base.getVersion(), ethSw._base.getVersion());

            diffStatus += diff.compare(1025, "Present", isPresent(), ethSw._base.isPresent());

            // Serials containing "n/a" compare as null, so two such serials are equal. A null
            // serial throws here, and the outer catch logs it and skips all remaining field
            // checks.
            String serialNum1 = _base.getSerialNumber();
            String serialNum2 = ethSw._base.getSerialNumber();
            diffStatus +=
                    diff.compare(1032, "SerialNumber", (serialNum1.indexOf("n/a") != -1) ? null : serialNum1,
                            (serialNum2.indexOf("n/a") != -1) ? null : serialNum2);
            diffStatus += diff.compare(1052, "SysDescr", _base.getSysDescr(), ethSw._base.getSysDescr());

            diffStatus += diff.compare(0, "Vendor", _base.getVendor(), ethSw._base.getVendor());

            diffStatus += diff.compare(1036, "ModelName", _base.getModelName(), ethSw._base.getModelName());

            diffStatus += diff.compare(0, "", isVdc(), ethSw.isVdc());

            // VDC keys, parent MAC and FCoE capability are compared only when both objects are
            // VDCs; when only one is, the type mismatch itself is counted.
            if (this instanceof VdcImpl && ethSw instanceof VdcImpl) {
                VdcImpl vdc1 = (VdcImpl) this;
                VdcImpl vdc2 = (VdcImpl) ethSw;

                diffStatus += diff.compare(0, "VdcId", vdc1.getBase().getVdcPK()._id, vdc2.getBase().getVdcPK()._id);
                diffStatus +=
                        diff.compare(0, "VdcMacAddr", vdc1.getBase().getVdcPK()._macAddr.toString(), vdc2.getBase().getVdcPK()._macAddr.toString());

                diffStatus += diff.compare(0, "VdcName", vdc1.getBase().getVdcPK().getName(), vdc2.getBase().getVdcPK().getName());

                diffStatus +=
                        diff.compare(0, "ParentMacAddress", vdc1.getBase().getParentMacAddress().getBytes(), vdc2.getBase().getParentMacAddress()
                                .getBytes());
                diffStatus +=
                        diff.compare(1066, "FCoECapability", vdc1.getBase().getFCoECapability(), vdc2.getBase()
                                .getFCoECapability());
            } else if (this instanceof VdcImpl || ethSw instanceof VdcImpl) {
                diffStatus += diff.compare(0, "isVdc", this instanceof VdcImpl, ethSw instanceof VdcImpl);
            }

            diffStatus += diff.compare(0, "FcoeEnabled", _base.isFcoeEnabled(), ethSw._base.isFcoeEnabled());

            diffStatus += diff.compare(0, "isFex", _base.isFex(), ethSw._base.isFex());
            // The fex id is compared only when both are fexes; when only one is, the mismatch is
            // counted again.
            if (this._base.isFex() && ethSw._base.isFex()) {
                diffStatus += diff.compare(0, "FexId", ((FexBase) _base).getFexId(), ((FexBase) ethSw._base).getFexId());

            } else if (_base.isFex() || ethSw._base.isFex()) {
                diffStatus += diff.compare(0, "isFex", _base.isFex(), ethSw._base.isFex());
            }

            diffStatus += diff.compare(0, "Feature.FEX", _base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX), ethSw._base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX));

            diffStatus += diff.compare(0, "Num1gPorts", _base.getNum1gPorts(), ethSw._base.getNum1gPorts());
            diffStatus += diff.compare(0, "Num2gPorts", _base.getNum2gPorts(), ethSw._base.getNum2gPorts());
            diffStatus += diff.compare(0, "Num4gPorts", _base.getNum4gPorts(), ethSw._base.getNum4gPorts());
            diffStatus += diff.compare(0, "Num8gPorts", _base.getNum8gPorts(), ethSw._base.getNum8gPorts());
            diffStatus += diff.compare(0, "Num10gPorts", _base.getNum10gPorts(), ethSw._base.getNum10gPorts());
            diffStatus += diff.compare(0, "Num40gPorts", _base.getNum40gPorts(), ethSw._base.getNum40gPorts());

            String sign1 = null;
            String licDetails1 = "";
            String sign2 = null;
            String licDetails2 = "";
            // License sign and details are compared in their DB-encoded form; if encoding throws,
            // the values not yet computed keep their initial values and the error is logged.
            try {
                sign1 = (this._base.getLicenseDetails() == null) ? "" : this._base.getLicenseDetails().getSign();
                licDetails1 = FileLicensingHelper.processLicDetailStringForDB(this._base);

                sign2 = (ethSw._base.getLicenseDetails() == null) ? "" : ethSw._base.getLicenseDetails().getSign();
                licDetails2 = FileLicensingHelper.processLicDetailStringForDB(ethSw._base);
            } catch (Exception e) {
                _Tracer.log(Level.ERROR, "Unable to encrypt switch license details for DB, switch will show as unlicensed - " + this._base, e);
            }
            diffStatus += diff.compare(0, "Sign", sign1, sign2);
            diffStatus += diff.compare(0, "LicenseDetails", licDetails1, licDetails2);

            diffStatus += diff.compare(0, "Fwsm", this._base.isFwsm(), ethSw._base.isFwsm());
            diffStatus += diff.compare(0, "TierLevel", this._base.getTierLevel(), ethSw._base.getTierLevel());
            diffStatus += diff.compare(0, "TierEnabled", this._base.isTierEnabled(), ethSw._base.isTierEnabled());
            diffStatus += diff.compare(0, "CablePlanEnabled", this._base.isCablePlanEnabled(), ethSw._base.isCablePlanEnabled());
            diffStatus += diff.compare(0, "CablePlanName", this._base.getCablePlanName(), ethSw._base.getCablePlanName());
            diffStatus += diff.compare(0, "CablePlanDeployTime", this._base.getCablePlanLastDeployedTime(), ethSw._base.getCablePlanLastDeployedTime());
            diffStatus += diff.compare(0, "CablePlanMD5", this._base.getCablePlanMD5(), ethSw._base.getCablePlanMD5());
            diffStatus += diff.compare(0, "SwitchRole", this._base.getSwitchRole(), ethSw._base.getSwitchRole());
            diffStatus += diff.compare(0, "vnienabled", this._base.isNveFeatureEnabled(), ethSw._base.isNveFeatureEnabled());
            diffStatus += diff.compare(1046, "FeatureFlags", this._base.getFeatureFlagsDB(), ethSw._base.getFeatureFlagsDB());
            diffStatus += diff.compare(0, "PrimaryIp", this._base.getPrimaryIp(), ethSw._base.getPrimaryIp());
            diffStatus += diff.compare(0, "SecondaryIp", this._base.getSecondaryIp(), ethSw._base.getSecondaryIp());
            diffStatus += diff.compare(0, "RouteReflector", this._base.isRouteReflector(), ethSw._base.isRouteReflector());
            diffStatus += diff.compare(0, "FacricId", this._base.getFabricId(), ethSw._base.getFabricId());
        } catch (Exception ex) {
            // A runtime error in the field checks is logged at INFO, and the port, fex and VTEP
            // checks still run afterwards.
            _Tracer.log(Level.INFO, "Runtime error in differing EthSwitchImpl: " + ex.getLocalizedMessage(), ex);
        }

        List<EthPortImpl> myEthPorts = this.getEthPorts();
        List<EthPortImpl> swEthPorts = ethSw.getEthPorts();

        // The other switch's ports are indexed by ifindex and removed as they are matched, so
        // whatever remains exists only there.
        HashMap<Integer, EthPortImpl> swPortMap = new HashMap<Integer, EthPortImpl>();
        for (EthPortImpl p : swEthPorts) {
            swPortMap.put(p.getIfIndex(), p);
        }
        // Walks this object's ports. Ports also found in the other switch are compared by
        // EthPortImpl.differ, which can record oper-mode changes in portOperModeChange. Ports
        // found only here are announced to the lan as added; each one adds to the count.
        for (EthPortImpl port : myEthPorts) {
            EthPortImpl port2 = swPortMap.remove(port.getIfIndex());
            if (port2 != null) {
                // ok, check differences
                if (port.differ(ethSw.getName(), port2, portOperModeChange)) {
                    diffStatus += 1;
                }
            } else {
                // port not present in the other switch: report it as added
                this.getLan().modelObjectAdded(port);
                diffStatus += 1;
            }
        }
        if (swPortMap.size() > 0) {
            // ports left only in the other switch are reported as removed
            _Tracer.log(Level.INFO, "The following ports are removed: " + swPortMap.keySet());
            // Ports left only in the other switch are announced to the lan as removed, by key.
            for (EthPortImpl removedPort : swPortMap.values()) {
                this.getLan().modelObjectRemoved(removedPort.getPK());
            }
            diffStatus = swPortMap.size();
        }

        /*
         * When comparing the fex list, there are two scenarios to consider: 1. one FEX module is added/removed. 2.
         * One/More FEX modules are added/removed.
         */
        boolean fexDiffStatus = false;
        // The argument's fex list is the one the code calls old; a different size alone marks a
        // fex difference.
        List<FexImpl> oldFexList = ethSw.getFexes();
        if (this.getFexes().size() != oldFexList.size()) {
            fexDiffStatus = true; // If the size of the FEX list is different,
                                  // we know the FEX status is changed.
        }
        // Each fex of the other switch that is missing here, or present here under a different DB
        // id, is marked not present and offered to this object with addFex. addFex refuses it when
        // a fex with the same key is already held.
        for (FexImpl fex : oldFexList) {
            FexImpl thisFex = this.findFexById(fex.getFexId());
            if (thisFex == null) {
                // Add the old FEX to the list if it is not in the new FEX list
                _Tracer.log(Level.INFO, "The following fex has changed: " + fex.getFexId());
                fexDiffStatus = true;
                fex.setPresent(false);
                this.addFex(fex);
            } else if (thisFex.getDBID() != fex.getDBID()) {

                _Tracer.log(Level.INFO, "The following fex has changed: " + fex.getFexId());
                fexDiffStatus = true;
                fex.setPresent(false);
                this.addFex(fex);
            }
        }
        if (fexDiffStatus == true) {
            _Tracer.log(Level.INFO, "Found FEX module difference for the switch " + ethSw.getIpAddress());
            diffStatus += 1;
        }

        // The VTEP comparison adds at most one to the count.
        boolean vtepDiff = computeVtepDiff(ethSw);
        if (vtepDiff == true) {
            _Tracer.log(Level.INFO, "Found VTEP IP address difference for this switch:" + ethSw.getIpAddress());
            diffStatus += 1;
        } else
            _Tracer.log(Level.INFO, "No differences in VTEP IP for this switch:" + ethSw.getIpAddress());

        return diffStatus > 0;
    }

    /**
     * Compares the argument's in-memory VTEP map with the rows stored under the argument's DB id;
     * this object's own map is not read.
     */
    private boolean computeVtepDiff(EthSwitchImpl ethSw) {

        PreparedStatement queryStat = null;
        ResultSet rs1 = null;
        Connection con = null;

        // VTEP IP mapping stored in the DB versus the one of the given switch
        ArrayList<VtepIpMap> origList = new ArrayList<VtepIpMap>();
        ArrayList<VtepIpMap> newList = new ArrayList<VtepIpMap>();

        try {

            con = ConnectionManager.getConnection();
            queryStat = con.prepareStatement(QueryVTEP_MAP);
            queryStat.setLong(1, ethSw.getDBID());
            rs1 = queryStat.executeQuery();
            // DB errors are logged and leave the stored list empty or partial, so any in-memory
            // entry missing from it then reads as a difference.
            while (rs1.next()) {

                String ifname = rs1.getString(1);
                String vtep_ip = rs1.getString(2);
                VtepIpMap vmap = new VtepIpMap(ifname, vtep_ip);
                _Tracer.log(Level.INFO, "Adding to origList: " + "ifname:" + ifname + " and vtep_ip:" + vtep_ip);
                origList.add(vmap);

            }
        } catch (SQLException ex) {
            _Tracer.log(Level.INFO, "Caught SQL exception while parsing the VTEP map from db for ethswitch Id:" + ethSw.getDBID() + ex);
        } catch (Exception ex) {
            _Tracer.log(Level.INFO, "Caught exception while parsing the VTEP map from db for ethswitch Id:" + ethSw.getDBID() + ex);
        } finally {
            DbUtil.close(rs1);
            DbUtil.close(queryStat);
            DbUtil.close(con);
        }
        newList = ethSw.getVtepIpMap();
        _Tracer.log(Level.INFO, "Newlist size is:" + newList.size() + "Oldlist size is:" + origList.size());
        // An in-memory entry absent from the stored list, or a stored entry absent from memory,
        // decides at once, using VtepIpMap equality.
        for (Iterator<VtepIpMap> it = newList.iterator(); it.hasNext();) {
            VtepIpMap obj = it.next();
            if (!origList.contains(obj))
                return true;
            _Tracer.log(Level.INFO, "newList is:" + obj);

        }

        for (Iterator<VtepIpMap> it = origList.iterator(); it.hasNext();) {
            VtepIpMap obj = it.next();
            if (!newList.contains(obj))
                return true;
            _Tracer.log(Level.INFO, "origList is:" + obj);

        }

        if (newList.size() != origList.size())
            return true;
        return false;
    }

    @Override
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat == null || this.getBase() == null) {
            return;
        }

        // Values are bound strictly in InsertSQL column order, with i advancing once per column;
        // every branch must bind the same number of values to keep the later positions aligned.
        int i = 1;

        stat.setLong(i++, getDBID());

        // license_id
        stat.setNull(i++, Types.INTEGER);

        // The address in use is written when set, otherwise the base address, as raw bytes; with
        // neither, the column is null.
        if (this._base.getManagementAddressInUse() != null) {
            stat.setBytes(i++, this._base.getManagementAddressInUse().getAddress());
        } else if (this._base.getInetAddress() != null) {
            stat.setBytes(i++, this._base.getInetAddress().getAddress());
        } else {
            stat.setNull(i++, Types.BINARY);
        }

        stat.setInt(i++, this._base.getModelType());

        stat.setBoolean(i++, isManageable());

        stat.setString(i++, getUnmanageableCause());

        stat.setInt(i++, this._base.getNumPorts());

        stat.setString(i++, this._base.getGlobalDeviceId());
        // device_id falls back to the global device id when no device id is known.
        if (this._base.getDeviceId() != null) {
            stat.setString(i++, this._base.getDeviceId());
        } else {
            stat.setString(i++, this._base.getGlobalDeviceId());
        }

        // The capability column is always written as null.
        stat.setNull(i++, Types.BINARY);

        stat.setBytes(i++, this._base.getVtpMgmtDomain());

        stat.setString(i++, this._base.getVlanIdsAsString());

        stat.setString(i++, this._base.getSysName());

        stat.setString(i++, this._base.getSysContact());

        stat.setString(i++, this._base.getSysLocation());

        // The sys_uptime column receives the last boot time, and loadDBRecord reads column 16 back
        // into the boot time.
        stat.setLong(i++, this._base.getSysLastBootTime());

        stat.setString(i++, this._base.getVersion());

        stat.setBoolean(i++, isPresent());

        String serialNum = this._base.getSerialNumber();

        // Serials containing "n/a" are written as null; the serial itself must be non-null, or
        // indexOf throws.
        if (serialNum.indexOf("n/a") >= 0)
            stat.setString(i++, null);
        else
            stat.setString(i++, serialNum);

        // last_update_time is the current time at binding, not _lastUpdateTime.
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));

        stat.setLong(i++, getLastScanTime());

        stat.setString(i++, this._base.getSysDescr());

        stat.setString(i++, this._base.getVendor());

        stat.setString(i++, this._base.getModelName());

        stat.setBoolean(i++, isVdc());

        // VDCs fill six columns from their key and base, with vdc_state null and fcoe_capable
        // taken from the VDC's capability; other switches bind six nulls so later positions still
        // line up.
        if (this instanceof VdcImpl) {
            VdcImpl vdc = (VdcImpl) this;
            stat.setInt(i++, vdc.getBase().getVdcPK()._id);
            stat.setString(i++, vdc.getBase().getVdcPK()._macAddr.toString());
            stat.setString(i++, vdc.getBase().getVdcPK().getName());
            MacAddress ma = vdc.getBase().getParentMacAddress();
            stat.setBytes(i++, ma.getBytes());

            stat.setNull(i++, Types.INTEGER);
            stat.setInt(i++, vdc.getBase().getFCoECapability());
        } else {
            stat.setNull(i++, Types.INTEGER);
            stat.setNull(i++, Types.VARCHAR);
            stat.setNull(i++, Types.VARCHAR);
            stat.setNull(i++, Types.BINARY);
            stat.setNull(i++, Types.INTEGER);
            stat.setNull(i++, Types.INTEGER);
        }

        stat.setBoolean(i++, this._base.isFcoeEnabled());

        stat.setInt(i++, this._base.getSysCpuUsage());

        stat.setInt(i++, this._base.getSysMemoryUsage());

        stat.setBoolean(i++, this._base.isFex());

        // Non-fex switches store -1 as the fex id.
        if (this._base.isFex()) {
            stat.setInt(i++, ((FexBase) _base).getFexId());
        } else {
            stat.setInt(i++, -1);
        }

        stat.setBoolean(i++, this._base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX));

        stat.setInt(i++, this._swMgmtInfo._discStatus);

        if (this._swMgmtInfo._discDescr != null) {
            stat.setString(i++, this._swMgmtInfo._discDescr);
        } else {
            stat.setNull(i++, Types.VARCHAR);
        }

        stat.setLong(i++, this._swMgmtInfo._lanswitchClassId);

        stat.setInt(i++, this._base.getNum1gPorts());
        stat.setInt(i++, this._base.getNum2gPorts());
        stat.setInt(i++, this._base.getNum4gPorts());
        stat.setInt(i++, this._base.getNum8gPorts());
        stat.setInt(i++, this._base.getNum10gPorts());
        stat.setInt(i++, this._base.getNum16gPorts());
        stat.setInt(i++, this._base.getNum40gPorts());
        stat.setInt(i++, this._base.getNum100gPorts());

        String sign = null;
        String licDetails = "";
        // If reading the sign throws, sign stays null; if encoding the details throws, they keep
        // their initial value. Either way the error is logged and the row is still written.
        try {
            sign = (this._base.getLicenseDetails() == null) ? "" : this._base.getLicenseDetails().getSign();

            licDetails = FileLicensingHelper.processLicDetailStringForDB(this._base);
        } catch (Exception e) {
            _Tracer.log(Level.ERROR, "Unable to encrypt switch license details for DB, switch will show as unlicensed - " + this._base, e);
        }
        stat.setString(i++, sign);
        stat.setString(i++, licDetails);

        stat.setBoolean(i++, this._base.isFwsm());

        stat.setBoolean(i++, isDeepDisc());

        // l_report is true only when license details exist and report licensed; it is written here
        // but QuerySQL does not read it back.
        stat.setBoolean(i++, this._base.getLicenseDetails() == null ? false : this._base.getLicenseDetails().isLicensed());

        stat.setString(i++, this._base.getFeatureFlagsDB());

        stat.setString(i++, _base.getPrimaryIp());
        stat.setString(i++, this._base.getSecondaryIp());

        stat.setInt(i++, this._base.getTierLevel());
        stat.setBoolean(i++, this._base.isTierEnabled());
        stat.setBoolean(i++, this._base.isCablePlanEnabled());
        stat.setString(i++, this._base.getCablePlanName());
        stat.setString(i++, this._base.getCablePlanLastDeployedTime());
        stat.setString(i++, this._base.getCablePlanMD5());
        stat.setString(i++, this._base.getSwitchRole());
        stat.setBoolean(i++, this._base.isRouteReflector());
        stat.setInt(i++, this._base.getFabricId());
        stat.setBoolean(i++, this._base.isNveFeatureEnabled());
        stat.setString(i++, this._base.getPodName());
    }

    @Override
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null || this.getBase() == null) {
            return;
        }

        // Same binding as setupInsertStatement minus the leading id: license_id is parameter 1,
        // and the DB id is bound last as parameter 67 for the where clause.
        int i = 1;
        // license_id
        stat.setNull(i++, Types.INTEGER);

        if (this._base.getManagementAddressInUse() != null) {
            stat.setBytes(i++, this._base.getManagementAddressInUse().getAddress());
        } else if (this._base.getInetAddress() != null) {
            stat.setBytes(i++, this._base.getInetAddress().getAddress());
        } else {
            stat.setNull(i++, Types.BINARY);
        }

        stat.setInt(i++, this._base.getModelType());

        stat.setBoolean(i++, isManageable());

        stat.setString(i++, getUnmanageableCause());

        stat.setInt(i++, this._base.getNumPorts());

        stat.setString(i++, this._base.getGlobalDeviceId());
        if (this._base.getDeviceId() != null) {
            stat.setString(i++, this._base.getDeviceId());
        } else {
            stat.setString(i++, this._base.getGlobalDeviceId());
        }

        stat.setNull(i++, Types.BINARY);

        stat.setBytes(i++, this._base.getVtpMgmtDomain());

        stat.setString(i++, this._base.getVlanIdsAsString());

        stat.setString(i++, this._base.getSysName());

        stat.setString(i++, this._base.getSysContact());

        stat.setString(i++, this._base.getSysLocation());

        stat.setLong(i++, this._base.getSysLastBootTime());

        stat.setString(i++, this._base.getVersion());

        stat.setBoolean(i++, isPresent());

        String serialNum = this._base.getSerialNumber();

        if (serialNum.indexOf("n/a") >= 0)
            stat.setString(i++, null);
        else
            stat.setString(i++, serialNum);

        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));

        stat.setLong(i++, getLastScanTime());

        stat.setString(i++, this._base.getSysDescr());

        stat.setString(i++, this._base.getVendor());

        stat.setString(i++, this._base.getModelName());

        stat.setBoolean(i++, isVdc());

        if (this instanceof VdcImpl) {
            VdcImpl vdc = (VdcImpl) this;
            stat.setInt(i++, vdc.getBase().getVdcPK()._id);
            stat.setString(i++, vdc.getBase().getVdcPK()._macAddr.toString());
            stat.setString(i++, vdc.getBase().getVdcPK().getName());
            stat.setBytes(i++, vdc.getBase().getParentMacAddress().getBytes());

            stat.setNull(i++, Types.INTEGER);
            stat.setInt(i++, vdc.getBase().getFCoECapability());
        } else {
            stat.setNull(i++, Types.INTEGER);
            stat.setNull(i++, Types.VARCHAR);
            stat.setNull(i++, Types.VARCHAR);
            stat.setNull(i++, Types.BINARY);
            stat.setNull(i++, Types.INTEGER);
            stat.setNull(i++, Types.INTEGER);
        }

        stat.setBoolean(i++, this._base.isFcoeEnabled());

        stat.setInt(i++, this._base.getSysCpuUsage());

        stat.setInt(i++, this._base.getSysMemoryUsage());

        stat.setBoolean(i++, this._base.isFex());

        if (this._base.isFex()) {
            stat.setInt(i++, ((FexBase) _base).getFexId());
        } else {
            stat.setInt(i++, -1);
        }

        stat.setBoolean(i++, this._base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX));

        stat.setInt(i++, this._swMgmtInfo._discStatus);

        if (this._swMgmtInfo._discDescr != null) {
            stat.setString(i++, this._swMgmtInfo._discDescr);
        } else {
            stat.setNull(i++, Types.VARCHAR);
        }

        stat.setLong(i++, this._swMgmtInfo._lanswitchClassId);

        stat.setInt(i++, this._base.getNum1gPorts());
        stat.setInt(i++, this._base.getNum2gPorts());
        stat.setInt(i++, this._base.getNum4gPorts());
        stat.setInt(i++, this._base.getNum8gPorts());
        stat.setInt(i++, this._base.getNum10gPorts());
        stat.setInt(i++, this._base.getNum16gPorts());
        stat.setInt(i++, this._base.getNum40gPorts());
        stat.setInt(i++, this._base.getNum100gPorts());

        String sign = null;
        String licDetails = "";
        try {
            sign = (this._base.getLicenseDetails() == null) ? "" : this._base.getLicenseDetails().getSign();

            licDetails = FileLicensingHelper.processLicDetailStringForDB(this._base);
        } catch (Exception e) {
            _Tracer.log(Level.ERROR, "Unable to encrypt switch license details for DB, switch will show as unlicensed - " + this._base, e);
        }

        stat.setString(i++, sign);
        stat.setString(i++, licDetails);

        stat.setBoolean(i++, this._base.isFwsm());

        stat.setBoolean(i++, isDeepDisc());

        stat.setBoolean(i++, this._base.getLicenseDetails() == null ? false : this._base.getLicenseDetails().isLicensed());

        stat.setString(i++, this._base.getFeatureFlagsDB());

        stat.setString(i++, _base.getPrimaryIp());
        stat.setString(i++, this._base.getSecondaryIp());

        stat.setInt(i++, this._base.getTierLevel());
        stat.setBoolean(i++, this._base.isTierEnabled());
        stat.setBoolean(i++, this._base.isCablePlanEnabled());
        stat.setString(i++, this._base.getCablePlanName());
        stat.setString(i++, this._base.getCablePlanLastDeployedTime());
        stat.setString(i++, this._base.getCablePlanMD5());
        stat.setString(i++, this._base.getSwitchRole());
        stat.setBoolean(i++, this._base.isRouteReflector());
        stat.setInt(i++, this._base.getFabricId());
        stat.setBoolean(i++, this._base.isNveFeatureEnabled());
        stat.setString(i++, this._base.getPodName());

        // id
        stat.setLong(i++, getDBID());
    }

    public void flushed() {
        this.getBase().setFlushed(true);
    }

    /*
     * Loads the ethernet switches of the LAN by its persistent id.
     */
    public static ArrayList loadFromDB(LanImpl lan) throws SQLException {
        // Every statement and the connection are closed in finally; any failure is logged and null
        // is returned instead of a partial list.
        Connection con = ConnectionManager.getConnection();

        PreparedStatement queryStat = null;
        PreparedStatement queryAddrStat = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;

        try {
            queryStat = con.prepareStatement(QuerySQL_ByLanDBID);
            queryStat.setLong(1, lan.getDBID());

            rs1 = queryStat.executeQuery();
            // All rows are decoded and created first; addresses, VLANs and fexes are then attached
            // per switch, reusing one address statement.
            ArrayList<EthSwitchImpl> list = loadDBRecord(rs1, lan);
            queryAddrStat = con.prepareStatement(QuerySQL_MgmtAddrBySwitchDBID);
            for (EthSwitchImpl ethSw : list) {

                ArrayList<InetAddress> ips = new ArrayList<InetAddress>();
                queryAddrStat.setLong(1, ethSw.getDBID());
                // A failing address query or an unreadable address row is skipped, so one bad
                // switch does not stop the load.
                try {
                    rs2 = queryAddrStat.executeQuery();
                    while (rs2.next()) {
                        InetAddress ip;
                        try {
                            ip = InetAddress.getByAddress(rs2.getBytes(1));
                            ips.add(ip);
                        } catch (Exception ex) {
                            // ignore bad ip
                        }
                    }
                } catch (Exception ex) {
                    // ignore bad ip
                } finally {
                    if (rs2 != null) {
                        DbUtil.close(rs2);
                    }
                }
                // Addresses are applied without creating a peer, so loading opens no SNMP
                // sessions.
                if (ips.size() > 0) {
                    InetAddress[] addrs = new InetAddress[ips.size()];
                    for (int j = 0; j < ips.size(); j++) {
                        addrs[j] = ips.get(j);
                    }
                    ethSw.setManagementAddresses(addrs, false);
                }

                loadAssocVlansFromDB(ethSw);
                // Fex records are handed to the lan as fexes; other switches first get their fex
                // list and are then added to the lan.
                if (!ethSw.getBase().isFex()) {
                    loadAssocFexesFromDB(ethSw);
                    lan.addEthSwitch(ethSw, false);
                } else {
                    lan.addFex((FexImpl) ethSw);
                }
            }
            return list;
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, lan + " load ethswitch from DB failed", ex);
        } finally {
            DbUtil.close(rs1);
            DbUtil.close(queryStat);
            DbUtil.close(queryAddrStat);
            DbUtil.close(con);
        }
        return null;
    }

    public static ArrayList<EthSwitchImpl> loadDBRecord(ResultSet rs, LanImpl lan) throws SQLException {
        ArrayList<EthSwitchImpl> list = new ArrayList<EthSwitchImpl>();

        // Each row is read by the fixed column numbers of QuerySQL.
        while (rs.next()) {
            InetAddress swIp = null;
            try {
                byte[] b = rs.getBytes(3);
                if (b != null) {
                    swIp = InetAddress.getByAddress(b);
                }
            } catch (UnknownHostException ex) {
                _Tracer.log(Level.DEBUG, " EthSwitchImpl load ethsw ip failed", ex);
            }

            EthSwitchImpl ethSw = null;
            SerialNumKey chassisKey = null;

            String serialNum = rs.getString(19);
            String deviceId = rs.getString(9);
            if (serialNum != null && serialNum.indexOf("n/a") < 0) {
                chassisKey = new SerialNumKey(serialNum);
            } else {
                if (swIp != null) {
                    chassisKey = new SerialNumKey(swIp.getHostAddress());
                } else if (deviceId != null) {
                    chassisKey = new SerialNumKey(deviceId);
                } else {
                    continue;
                }
            }

            boolean isVdc = rs.getBoolean(25);
            boolean isFex = rs.getBoolean(35);
            String sysName = rs.getString(13);
            // VDC rows need a MAC in column 27 and are skipped without one; their key combines the
            // chassis key, the VDC MAC and the VDC id.
            if (isVdc) {
                int vdcId = rs.getInt(26);
                String vdcMacStr = rs.getString(27);
                if (vdcMacStr == null) {
                    continue;
                }
                MacAddress vdcMac = new MacAddress(vdcMacStr);

                String vdcName = rs.getString(28);

                byte[] b = rs.getBytes(29);
                MacAddress defaultVdcMac = new MacAddress(b);

                int vdcFCoeCapability = rs.getInt(31);

                VdcPK vdcKey = new VdcPK(chassisKey, vdcMac, vdcId);
                vdcKey.setName(vdcName);
                ethSw = DCManager.getInstance().createEthSwitch(lan, vdcKey, sysName, swIp);
                ((VdcImpl) ethSw).setParentMacAddress(defaultVdcMac);
                ((VdcImpl) ethSw).setVdcFCoECapability((short) vdcFCoeCapability);
            } else if (isFex) {
                int fexId = rs.getInt(36);
                ethSw = (EthSwitchImpl) DCManager.getInstance().createFex(lan, chassisKey, fexId);
            } else {
                ethSw = DCManager.getInstance().createEthSwitch(lan, chassisKey, sysName, swIp);
            }

            // DCManager may return no object, in which case the row is skipped.
            if (ethSw == null)
                continue;

            ethSw.setDBID(rs.getLong(1));

            // Most values go straight into the base, so no property events fire for them; the few
            // routed through this class's setters still run their change checks.
            ethSw._base.setModelType(rs.getInt(4));
            ethSw._base.setManageable(rs.getBoolean(5));
            ethSw._base.setUnmanageableCause(rs.getString(6));
            ethSw._base.setNumEthPorts(rs.getInt(7));
            ethSw._base.setGlobalDeviceId(rs.getString(8));
            ethSw._base.setDeviceId(deviceId);
            ethSw._base.setVtpMgmtDomain(rs.getBytes(11));

            ethSw._base.setSysName(sysName);
            if (ethSw instanceof FexImpl)
                ((FexImpl) ethSw).setName(sysName);

            ethSw._base.setSysContact(rs.getString(14));
            ethSw._base.setSysLocation(rs.getString(15));
            ethSw._base.setSysLastBootTime(rs.getLong(16));
            ethSw._base.setVersion(rs.getString(17));
            ethSw._base.setPresent(rs.getBoolean(18));

            ethSw._base.setLastScanTime(rs.getLong(21));
            ethSw._base.setSysDescr(rs.getString(22));

            ethSw._base.setVendor(rs.getString(23));
            ethSw._base.setModelName(rs.getString(24));
            // The platform type is derived from the model name and applied only when recognised,
            // otherwise the type set at creation stays.
            PlatformType platform = PlatformType.getTypeByDeviceKey(rs.getString(24));
            if (platform != PlatformType.UNKNOWN) {
                ethSw.setPlatformType(platform);
            }

            // Goes through setFCoEEnabled so FCoE capability is recomputed from the loaded flag.
            ethSw.setFCoEEnabled(rs.getBoolean(32));

            ethSw._base.setSysCpuUsage(rs.getInt(33));
            ethSw._base.setSysMemoryUsage(rs.getInt(34));

            ethSw.setFexEnabled(rs.getBoolean(37));

            ethSw.setSwitchDiscStatus(rs.getInt(38));
            ethSw.setSwitchDiscDescr(rs.getString(39));

            ethSw.setLanSwitchClassId(rs.getInt(40));

            ethSw.setNum1gPorts(rs.getInt(41));
            ethSw.setNum2gPorts(rs.getInt(42));
            ethSw.setNum4gPorts(rs.getInt(43));
            ethSw.setNum8gPorts(rs.getInt(44));
            ethSw.setNum10gPorts(rs.getInt(45));
            ethSw.setNum16gPorts(rs.getInt(46));
            ethSw.setNum40gPorts(rs.getInt(47));
            ethSw.setNum100gPorts(rs.getInt(48));

            String sign = rs.getString(49);
            String licDetails = rs.getString(50);
            // The stored sign and details are decoded back into the base's license state.
            FileLicensingHelper.handleLicenseDecodingFromDBValue(ethSw.getBase(), sign, licDetails);

            ethSw.setFwsm(rs.getBoolean(51));

            ethSw.setDeepDisc(rs.getBoolean(52));

            ethSw._base.setFeatureFlagsDB(rs.getString(53));
            ethSw._base.setPrimaryIp(rs.getString(54));
            ethSw._base.setSecondaryIp(rs.getString(55));
            ethSw._base.setTierLevel(rs.getInt(56));
            ethSw._base.setTierEnabled(rs.getBoolean(57));
            ethSw._base.setCablePlanEnabled(rs.getBoolean(58));
            ethSw._base.setCablePlanName(rs.getString(59));
            ethSw._base.setCablePlanLastDeployedTime(rs.getString(60));
            ethSw._base.setCablePlanMD5(rs.getString(61));
            ethSw._base.setSwitchRole(rs.getString(62));
            ethSw._base.setRouteReflector(rs.getBoolean(63));
            ethSw._base.setFabricId(rs.getInt(64));
            ethSw._base.setNveFeatureEnabled(rs.getBoolean(65));
            ethSw._base.setPodName(rs.getString(66));

            list.add(ethSw);
        }

        return list;
    }

    public static EthSwitchImpl querySwitchByDbId(LanImpl lan, long dbId) throws SQLException {
        Connection con = ConnectionManager.getConnection();

        PreparedStatement queryStat = null;
        ResultSet rs1 = null;

        PreparedStatement queryAddrStat = null;
        ResultSet rs2 = null;

        try {
            // Loads one switch by DB id and attaches its addresses, VLANs and fexes as loadFromDB
            // does; returns null when no row is found or on any failure.
            queryStat = con.prepareStatement(QuerySQL_ByDBID);
            queryStat.setLong(1, dbId);

            rs1 = queryStat.executeQuery();

            // loadDBRecord advances the result set itself
            List<EthSwitchImpl> list = EthSwitchImpl.loadDBRecord(rs1, lan);
            if (list == null || list.size() == 0)
                return null;

            // Only the first decoded switch is used.
            EthSwitchImpl ethSw = list.get(0);

            queryAddrStat = con.prepareStatement(QuerySQL_MgmtAddrBySwitchDBID);
            queryAddrStat.setLong(1, ethSw.getDBID());
            rs2 = queryAddrStat.executeQuery();
            ArrayList<InetAddress> ips = new ArrayList<InetAddress>();
            while (rs2.next()) {
                InetAddress ip;
                try {
                    ip = InetAddress.getByAddress(rs2.getBytes(1));
                    ips.add(ip);
                } catch (Exception ex) {
                    // ignore bad ip
                }
            }
            if (ips.size() > 0) {
                InetAddress[] addrs = new InetAddress[ips.size()];
                for (int j = 0; j < ips.size(); j++) {
                    addrs[j] = ips.get(j);
                }
                ethSw.setManagementAddresses(addrs, false);
            }

            loadAssocVlansFromDB(ethSw);
            if (!ethSw.getBase().isFex()) {
                loadAssocFexesFromDB(ethSw);
            }

            // The switch joins the lan only when a lan was given.
            if (lan != null) {
                lan.addEthSwitch(ethSw, false);
            }

            return ethSw;
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, lan + " querySwitchByDbId failed:" + dbId, ex);
        } finally {
            DbUtil.close(rs1);
            DbUtil.close(rs2);
            DbUtil.close(queryStat);
            DbUtil.close(queryAddrStat);
            DbUtil.close(con);
        }

        return null;

    }

    public static ArrayList loadAssocVlansFromDB(EthSwitchImpl ethSw) throws SQLException {
        if (ethSw == null) {
            return null;
        }

        // Each call opens and closes its own connection.
        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        ArrayList<Short> vlanIds = new ArrayList<Short>();
        LanImpl lan = ethSw.getLan();
        try {
            stat = con.prepareStatement(QueryVlanSQL_VlanDBIDBySwitchDBID);
            stat.setLong(1, ethSw.getDBID());
            rs = stat.executeQuery();

            // Each stored value is resolved through the lan as a VLAN DB id; unknown ones are
            // skipped, and the resolved VLAN's own id is kept.
            while (rs.next()) {
                long vlanDBID = rs.getLong(1);
                VlanImpl vlan = lan.findVlanByDBID(vlanDBID);
                if (vlan == null)
                    continue;

                vlanIds.add(vlan.getVlanPK()._id);
            }

            // The base list is replaced directly, so no VLAN event fires, and every resolved VLAN
            // gets this switch linked.
            ethSw._base.setVlans(vlanIds);
            for (short vid : vlanIds) {
                VlanImpl vlan = lan.findVlanById(vid);
                if (vlan != null) {
                    vlan.addSwitch(ethSw);
                }
            }
            return vlanIds;
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, ethSw + " loadAssocVlansFromDB failed", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return null;
    }

    public static ArrayList<FexImpl> loadAssocFexesFromDB(EthSwitchImpl ethSw) throws SQLException {
        if (ethSw == null) {
            return null;
        }

        Connection con = ConnectionManager.getConnection();

        PreparedStatement stat = null;
        ResultSet rs = null;

        ArrayList<FexImpl> fexList = new ArrayList<FexImpl>();
        LanImpl lan = ethSw.getLan();
        try {
            stat = con.prepareStatement(QueryFexSQL_FexDBIDBySwitchDBID);
            stat.setLong(1, ethSw.getDBID());

            rs = stat.executeQuery();
            // Each stored value is resolved through the lan as a switch DB id and cast to FexImpl;
            // unknown ids are skipped.
            while (rs.next()) {
                long fexDBID = rs.getLong(1);
                FexImpl fex = (FexImpl) lan.findEthSwitchByDBID(fexDBID);
                if (fex == null)
                    continue;

                fexList.add(fex);
            }

            // setFexes rebuilds the base keys and the index only when the list differs from what
            // is held.
            ethSw.setFexes(fexList);
            return fexList;
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, ethSw + " loadAssocFexesFromDB failed", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return null;
    }

    // VPC end points

    public void addVpcEndPoint(VpcEndPoint vpcEndPoint) {
        // Replaces any end point with the same VPC id; the argument must be non-null.
        _vpcEndPoints.put(vpcEndPoint.getVpcID(), vpcEndPoint);
    }

    public void removeVpcEndPoint(VpcEndPoint vpcEndPoint) {
        _vpcEndPoints.remove(vpcEndPoint.getVpcID());
    }

    public ConcurrentHashMap<Integer, VpcEndPoint> getVpcEndPoints() {
        // Returns the live map, so callers see, and can change, the stored end points.
        return _vpcEndPoints;
    }

    public VpcEndPoint getVpcEndPoint(int vpcId) {
        return _vpcEndPoints.get(vpcId);
    }

    public void addIfVinciStatus(String key, String value) {
        _ifVinciStatusMap.put(key, value);
    }

    public void removeIfVinciStatus(String key) {
        _ifVinciStatusMap.remove(key);
    }

    /**
     * Returns the live map rather than a copy.
     */
    public ConcurrentHashMap<String, String> getIfVinciStatusMap() {
        return _ifVinciStatusMap;
    }

    public String getIfVinciStatus(String key) {
        return _ifVinciStatusMap.get(key);
    }

    public void addIfVinciFabricStatus(String key, FabricInterConnect value) {
        _ifVinciFabricMap.put(key, value);
    }

    public void removeIfVinciFabricStatus(String key) {
        _ifVinciFabricMap.remove(key);
    }

    public FabricInterConnect getIfVinciFabricStatus(String key) {
        return _ifVinciFabricMap.get(key);
    }

    public ConcurrentHashMap<String, FabricInterConnect> getIfVinciFabricStatusMap() {
        return _ifVinciFabricMap;
    }

    // cable plan, VRF names and VTEP IP mapping

    public void setCablePlanList(ArrayList<CablePlan> plan) {
        // The list reference itself is stored, so later changes by the caller show up here.
        _cablePlanList = plan;
    }

    public ArrayList<CablePlan> getCablePlanList() {
        return _cablePlanList;
    }

    public void setVtepIpMap(ArrayList<VtepIpMap> vtepmap) {
        _vtepIpMap = vtepmap;
    }

    public ArrayList getVtepIpMap() {
        return _vtepIpMap;
    }

    public void addVrfName(String name) {
        _vrfNames.add(name);
    }

    /**
     * Returns the live set, so callers share its contents with this object.
     */
    public HashSet<String> getVrfNames() {
        return _vrfNames;
    }

    public void clearVrfNames() {
        _vrfNames.clear();
    }

    public String getSwitchRole() {
        return this._base.getSwitchRole();
    }

    protected boolean isDiscoveringMode() {
        return _discoveringMode;
    }

    /*
     * Property changes are not propagated while this object is a discovery copy being compared.
     */
    protected void propertyChanged(short propId, Serializable oldValue, Serializable newValue) {
        if (this._discoveringMode)
            return;
        super.propertyChanged(propId, oldValue, newValue);
    }

    /**
     * The copy keeps the same key, address and DB id but holds none of the ports, VLANs, fexes or
     * peer; differ later compares it against another instance.
     */
    public EthSwitchImpl dupWithMgmtInfo() {

        EthSwitchImpl dupEthSw = null;
        if (this instanceof VdcImpl) {
            dupEthSw = new VdcImpl(((VdcImpl) this).getBase().getVdcPK(), this.getInetAddress());
        } else {
            dupEthSw = new EthSwitchImpl(this.getBase().getSerialNumKey(), this.getInetAddress());
        }

        // Discovery mode silences the copy's property events until differ clears it.
        dupEthSw._discoveringMode = true;
        dupEthSw._dbID = this._dbID;

        dupEthSw._base.setManageable(this._base.isManageable());
        dupEthSw._base.setUnmanageableCause(this._base.getUnmanageableCause());
        dupEthSw._base.setTrapRegistered(isTrapRegistered());

        // dup the license
        dupEthSw.setLicenseDetails(this.getLicenseDetails());

        // The management and hardware info are shared, not copied, so values such as deep
        // discovery or removal written through the copy change the original too.
        dupEthSw._swMgmtInfo = this._swMgmtInfo; // sharing the same container
        dupEthSw._swHwInfo = this._swHwInfo; // sharing the same container

        // The card-type map is passed by reference from the original base.
        dupEthSw._base.setCardTypeInSlotsHash(_base.getCardTypeInSlotsHash());

        return dupEthSw;
    }

    /**
     * Per-switch management state kept apart from the base so duplicates can share it; writing
     * these fields fires no events.
     */
    static class SwMgmtInfo {
        private boolean _deepDisc = false;

        private int _discStatus = 0;
        private String _discDescr = null;

        /**
         * -1 until a class id is loaded or set; persisted in the lanswitch_classid column.
         */
        private long _lanswitchClassId = -1; // this is the same as instance class id.

        private boolean _isTrapRegistered = false;
        private boolean _assignLicenseTried = false;
        private boolean _switchBeingRemoved = false;
        private String _configSyncState = "";
        private String _configSyncStateReason = "";
    }

    /**
     * Sup location and state, where -1 means unknown and an offset of 9999 means no offset was
     * set.
     */
    static class SwHwInfo {
        private int _activeSupPhyIndex = -1;
        private int _standbySupPhyIndex = -1;
        private int _activeSupSlot = -1;
        private int _standbySupSlot = -1;
        private int _activeSupState = -1;
        private int _standbySupState = -1;
        private int _cardOffset = 9999;

        public int getActiveSupPhysicalIndex() {
            return _activeSupPhyIndex;
        }

        public void setActiveSupPhysicalIndex(int activeSupPhyIndex) {
            _activeSupPhyIndex = activeSupPhyIndex;
        }

        public int getStandbySupPhysicalIndex() {
            return _standbySupPhyIndex;
        }

        public void setStandbySupPhysicalIndex(int standbySupPhyIndex) {
            this._standbySupPhyIndex = standbySupPhyIndex;
        }

        public int getActiveSupState() {
            return _activeSupState;
        }

        public int setActiveSupState(int newState) {
            int oldState = _activeSupState;
            _activeSupState = newState;
            return oldState;
        }

        public int getStandbySupState() {
            return _standbySupState;
        }

        public int setStandbySupState(int newState) {
            int oldState = _standbySupState;
            _standbySupState = newState;
            return oldState;
        }

        public boolean isHotStandby() {
            // Only a standby state of exactly 9 reports true.
            return _standbySupState == 9;
        }

        public int getActiveSupSlot(boolean isCat) {
            // An explicit slot wins. Without one, a known physical index minus the module offset
            // gives the slot: index 22 on a non-CAT switch with no offset stored gives 22 - 21 =
            // 1.
            if (_activeSupSlot != -1)
                return _activeSupSlot;
            if (_activeSupPhyIndex == -1)
                return _activeSupPhyIndex;
            return _activeSupPhyIndex - getModuleIndexOffset(isCat);
        }

        public void setActiveSupSlot(int slot) {
            // when no slot is set, it is derived from the physical index minus the module index offset
            _activeSupSlot = slot;
        }

        public int getStandbySupSlot(boolean isCat) {
            // Same rule for the standby sup: explicit slot, else -1 while the physical index is
            // unknown, else index minus offset.
            if (_standbySupSlot != -1)
                return _standbySupSlot;
            if (_standbySupPhyIndex == -1)
                return _standbySupPhyIndex;
            return _standbySupPhyIndex - getModuleIndexOffset(isCat);
        }

        public void setStandbySupSlot(int slot) {
            _standbySupSlot = slot;
        }

        public int getModuleIndexOffset(boolean isCat) {
            // With no offset stored, CAT switches use 999 and all others 21.
            return _cardOffset != 9999 ? _cardOffset : isCat ? 999 : 21;
        }

        public void setModuleIndexOffset(int offset) {
            _cardOffset = offset;
        }
    }
}
