/*
 * Models one managed fabric switch around a SwitchBase value object: most setters compare a new
 * value with the stored one, write it and raise propertyChanged with a numeric property id only on
 * a difference. Ports are indexed by interface index and by fabric WWN key, and loops over the
 * index map hold its lock. An SNMP peer is built lazily from the management and per-VSAN
 * addresses, and address changes can rebuild it and flip the manageable state that fabric seed
 * selection reads. A DISC_* bitmask tracks pending discovery steps, and static JDBC helpers load
 * and save switch rows by column position.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.dto.FeatureRegion;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.model.SMEPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The constructor is package-private, so instances are made inside this package, as loadDBRecord
 * does through SanManager.createSwitch. Rows are identified by the DB id inherited from the base
 * class, while in-memory lookups go through the switch WWN key held in _base.
 */
public final class SwitchImpl extends AbstractModelObjectImpl implements SwitchIf {
    static Logger _Logger;
    static TraceLogger _Tracer;
    /**
     * loadDBRecord reads this column order by position: 1 id, 3 wwn, 4 ip_address, 5 is_mds, 12
     * sys_uptime, 13 active_sup_slot, 27 module_index_offset, 28 oper_mode, 31 sign, 32
     * lic_details, 36 vdc_mac, 37 primary_ip and 38 secondary_ip. The filtered variants below
     * repeat the same list, so inserting a column anywhere but the end shifts every getter index
     * in loadDBRecord.
     */
    static final String QuerySQL = "select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch";
    static final String QuerySQLByFabricID = "select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where fabric_id=?";
    static final String QuerySQLByWwn = "select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where wwn=?";
    static final String QuerySQLByFabricIDWwn = "select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where fabric_id=? and wwn=?";
    /**
     * Forty-eight placeholders, written in groups of five plus three. setupInsertStatement binds
     * them in exactly this order as parameters 1 to 48. last_update_time, the per-speed port
     * counts and l_report are written here but are not in the select lists above, so loading never
     * reads them back.
     */
    static final String InsertSQL = "insert into switch(id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, last_update_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, num_40g_port, num_100g_port, l_report, primary_ip, secondary_ip) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
    /**
     * The same 47 columns as the insert, minus id, are bound as parameters 1 to 47 by
     * setupUpdateStatement. The row id is bound last, as parameter 48, for the where clause.
     */
    static final String UpdateSQL = "update switch set fabric_id=?, wwn=?, ip_address=?, is_mds=?, type=?, is_managable=?, non_mds_model=?, sys_name=?, sys_contact=?, sys_location=?, sys_uptime=?, active_sup_slot=?, conn_unit_status=?, standby_sup_state=?, features_string=?, is_license_violation=?, version=?, is_present=?, serial_number=?,  unmanagable_cause=?, last_scan_time=?, last_update_time=?, num_ports=?, is_trap_registered =?,is_syslog_registered=?,standby_sup_slot=?, module_index_offset=?, oper_mode=?, cpu_usage=?, mem_usage=?, sign=?, lic_details=?, is_vdc=?, vdc_id=?, fcoe_capable=?, vdc_mac=?, num_1g_port=?, num_2g_port=?, num_4g_port=?, num_8g_port=?, num_10g_port=?, num_16g_port=?, num_40g_port=?, num_100g_port=?, l_report=?, primary_ip=?, secondary_ip=? where id=?";
    /**
     * This query can return several rows per switch. loadFromDB turns all of them into the
     * management address list, while findSwitchMgmtAddrByPK stops at the first IPv4 row.
     */
    static final String QueryMgmtAddrSQLBySwitchID = "select mgmt_address, mgmt_type from switch_mgmt_address where switch_id=?";
    static final String QuerySQLByIPAddress = "select id from switch where ip_address=?";
    static final String QuerySQLByFabricIDIPAddress = "select id from switch where fabric_id=? and ip_address=?";
    static final String QueryIPAddrSQLBySwitchID = "select ip_address from switch where id=?";
    static final String QuerySwitchIDsSQLByFabricID = "select id, wwn  from switch where fabric_id=?";
    /**
     * is_ech_support is written as 1 or 0. This statement has no where clause, so it touches every
     * switch row, and setNoECHSupportList relies on that before it marks its listed ids.
     */
    static final String ResetISECHSUPPORT = "update switch set is_ech_support = ?";
    static final String UpdateISECHSUPPORTBySwitchID = "update switch set is_ech_support =? where id=?";
    static final String isECHSUPPORTBySwitchID = "select is_ech_support from switch where id=?";
    static final String GetNoECHSwitchList = "select distinct id from switch where is_ech_support = ?";
    static final String TableName = "switch";
    /**
     * Each DISC_* constant is a single bit, and bit n is named by DISC_FLAGS[n]. For example,
     * DISC_FEATURES is 8, which is bit 3 and prints as "Features" in toDiscFlagString.
     */
    public static final int DISC_SYSINFO = 1;
    public static final int DISC_FCSWINFO = 2;
    public static final int DISC_CONNUNITINFO = 4;
    public static final int DISC_FEATURES = 8;
    public static final int DISC_VSANS = 16;
    public static final int DISC_FICONVSANS = 32;
    public static final int DISC_FCPORTS = 64;
    public static final int DISC_FICONPORTS = 128;
    public static final int DISC_EVENTREG = 256;
    public static final int DISC_VIRTENCL = 512;
    public static final int DISC_PCMBRS = 1024;
    public static final int DISC_SME = 2048;
    public static final int DISC_IOA = 4096;
    public static final int DISC_CFSREGION = 8192;
    public static final int DISC_FLOGIPORT = 16384;
    public static final int DISC_VFCBIND = 32768;
    public static final int DISC_VPNINFO = 65536;
    /**
     * The full set for a regular switch: all seventeen bits except DISC_PCMBRS (1024) and
     * DISC_VFCBIND (32768). 1023 for bits 0 to 9, plus 2048, 4096, 8192, 16384 and 65536, gives
     * 97279. The constructor and loadFromDB start non-NPV switches from this value.
     */
    public static final int DISC_FCSW = 97279;
    /**
     * The reduced set used once NPV is on: SysInfo, FcSwInfo, ConnUnitInfo, Features, FcPorts,
     * EventReg and FlogiPort. That is 1+2+4+8+64+256+16384 = 16719, which setFeatureFlags and
     * loadFromDB assign wholesale.
     */
    public static final int DISC_NPVSW = 16719;
    /**
     * The mask 0xC54F that setDiscFlag applies on NPV switches: the DISC_NPVSW bits plus
     * DISC_PCMBRS and DISC_VFCBIND, so 16719+1024+32768 = 50511. DISC_VSANS (16) and
     * DISC_FICONPORTS (128) fall outside it, so requesting them on an NPV switch has no effect.
     */
    public static final int DISC_NPVSW_ALLOWED = 50511;
    /**
     * Filled in the static initializer with seventeen names in bit order. Its length also limits
     * which bits toDiscFlagString prints.
     */
    public static final String[] DISC_FLAGS;
    public static final String DISC_NPV_DISABLED = "unmanaged no NPV discovery";
    /**
     * Holds every attribute that is persisted or shared with clients. The setters here write into
     * it and raise change events, while loadDBRecord writes into it directly, so loading fires
     * none of them.
     */
    private final SwitchBase _base;
    private FabricImpl _fabric;
    /**
     * The SNMP peer for the in-use management address. It stays null until getPeer or createPeer
     * succeeds, and selectManagementAddress and resetPeer replace or drop it. A peer stored here
     * is registered with SnmpPeer.addPeer, and SnmpPeer.removePeer is called on it before it is
     * discarded.
     */
    private SnmpPeer _peer;
    /**
     * The primary port index, keyed by interface index. The wrapper only makes single calls
     * atomic, so every loop over values() here runs inside synchronized on this map, and any new
     * iteration must do the same to avoid concurrent modification.
     */
    private Map<Integer, FcPortBase> _portByIfIndex = Collections.synchronizedMap(new HashMap<Integer, FcPortBase>());
    /**
     * A secondary index by fabric WWN key, filled only by createPort(WwnKey, int). removePort(int)
     * clears the matching entry, but addPort never adds one.
     */
    private Map<WwnKey, FcPortBase> _portByWwnKey = Collections.synchronizedMap(new HashMap<WwnKey, FcPortBase>());
    private boolean _hasFCoECard = false;
    /**
     * Pending FLOGI lookups, where each value is a two-element array {port WWN, fabric WWN}.
     * Writers also synchronize on the map, so add, remove and clear are serialized with one
     * another. Marking the field transient keeps it out of serialized copies.
     */
    private final transient Map<VsanFcIdKey, Wwn[]> _flogiQueryByVsanFcid = new ConcurrentHashMap();
    /**
     * End ports waiting on a fabric WWN, grouped into sets. The sets are plain HashSets, which
     * addPEndingEP fills while holding this map's monitor.
     */
    private final transient Map<Wwn, Set<EndPortImpl>> _pendingEps = new ConcurrentHashMap();
    /**
     * Starts at -1, which is distinct from any real change time. syncSwitch copies it unchanged
     * from one switch to another.
     */
    public long _entLastChangeTime = -1L;
    public long _smeLastChangeTime = 0L;
    public long _basesvcLastChangeTime = 0L;
    /**
     * The last VSAN change value seen. A different value sets DISC_VSANS through
     * setVsanLastChange.
     */
    private long _vsanLastChange;
    /**
     * The last name-server table change value seen. setPresent resets it to 0 when the switch goes
     * from present to absent, so the next non-zero value always counts as a change.
     */
    private long _fcnsTableLastChange;
    private long _statusChgTime;
    private long _cfgChgTime;
    private long _connUnitTableChgTime;
    private int _numConnUnits;
    private int _numVsanConfigured;
    private int _numLicFeatures;
    private int _numConnLinks;
    private int _numSnsEntries;
    private int _numFeModules;
    private int _daShowCfg;
    private int _ivrShowCfg;
    private String[] _mgmtAddrs;
    /**
     * A bitmask of pending discovery steps, built from the DISC_* constants. For NPV switches,
     * setDiscFlag and setFeatureFlags narrow it.
     */
    private int _discFlags;
    private HashMap<Long, IslImpl> _islById;
    /**
     * Maps the text form of each local address to its network interface. It is built on the first
     * isHostReachable call and dropped by clean().
     */
    private HashMap<String, NetworkInterface> hostNICCache;
    private boolean _assignLicenseTried;
    private LicenseInfo _fmServerPkgLicenseInfo;
    private boolean _trapRegisterTried;

    /**
     * swPK may be null, and the Quail WWN check runs only when it is not. A switch with such a WWN
     * gets model type 514 and is marked non-MDS directly on _base, with no change events.
     * Discovery starts from the full DISC_FCSW set (97279).
     */
    SwitchImpl(final WwnKey swPK, final InetAddress swIp) {
        super();
        this._discFlags = 97279;
        this._islById = new HashMap<Long, IslImpl>();
        this.hostNICCache = null;
        this._assignLicenseTried = false;
        this._fmServerPkgLicenseInfo = null;
        this._trapRegisterTried = false;
        this._base = new SwitchBase(swPK, swIp);
        if (swPK != null && WwnDictionary.isQuailWwn(swPK._wwn.getValue())) {
            this._base.setModelType(514);
            this._base.setMDS(false);
        }
    }

    @Override
    public BaseModelObject getBaseObject() {
        return this._base;
    }

    public SwitchBase getBase() {
        return this._base;
    }

    @Override
    public WwnKey getSwitchPK() {
        return this._base.getSwitchPK();
    }

    @Override
    public SerialNumKey getChassisKey() {
        return this._base.getChassisKey();
    }

    public FabricPK getFabricPK() {
        return this._base.getFabricPK();
    }

    @Override
    public boolean isCdpEnabled() {
        return this._base.isCdpEnabled();
    }

    public void setVdc(boolean isVdc) {
        this._base.setVdc(isVdc);
    }

    /**
     * The setter shape used throughout this class: read the old value from _base, then write and
     * raise propertyChanged only when the value differs. The new value passed is the one read back
     * from _base, so listeners see what was actually stored.
     */
    public void setVdcId(final int vdcId) {
        final int oldValue = this._base.getVdcId();
        if (oldValue != vdcId) {
            this._base.setVdcId(vdcId);
            this.propertyChanged((short)1071, oldValue, this._base.getVdcId());
        }
    }

    public void setVdcMacAddress(final MacAddress macAddr) {
        MacAddress oldValue = this._base.getVdcMacAddress();
        if (!GenUtil.equals(oldValue, macAddr)) {
            this._base.setVdcMacAddress(macAddr);
            this.propertyChanged((short)1073, oldValue, this._base.getVdcMacAddress());
        }
    }

    /**
     * A change also re-runs updateFCoECapable, so the derived FCoE-capable flag is recomputed from
     * the new state.
     */
    public void setVdcFCoECapability(final short fcoeCapability) {
        short oldValue = this._base.getFCoECapability();
        if (oldValue != fcoeCapability) {
            this._base.setFCoECapability(fcoeCapability);
            this.propertyChanged((short)1072, oldValue, this._base.getFCoECapability());
            this.updateFCoECapable();
        }
    }

    /**
     * A null stored status always counts as a change. No event is raised for the status itself;
     * only the recomputed flag in updateFCoECapable may raise one.
     */
    public void setFCoEFeatureSetStatus(final int status) {
        AbstractSwitchBase.FeatureStatus oldValue = this._base.getFCoFeatureSetStatus();
        if (oldValue == null || oldValue.value() != status) {
            this._base.setFCoEFeatureSetStatus(status);
            this.updateFCoECapable();
        }
    }

    /**
     * Arrays.equals compares contents and treats two nulls as equal, so sending an identical range
     * again raises no event.
     */
    public void setFiconPortRange(final byte[] ficonPortRange) {
        byte[] oldValue = this._base.getFiconPortRange();
        if (!Arrays.equals(oldValue, ficonPortRange)) {
            this._base.setFiconPortRange(ficonPortRange);
            this.propertyChanged((short)1076, oldValue, this._base.getFiconPortRange());
        }
    }

    /**
     * Rebuilds the per-card Ethernet port summary. Ports are grouped by 1-based slot, then by
     * ifIndex type, keeping only types 26 and 1, into sorted sets of 1-based port numbers, and
     * that map is stored on _base. Each card's count is the size of its type-26 set, which is
     * pushed to InventoryManager with the card's group and summed into setNumEthPorts. Nothing
     * runs when no cards are known, so the old totals remain.
     */
    private void updateCardEthPorts() {
        List<Card> cards = InventoryManager.getInstance().findCards(this.getPK());
        if (cards != null && cards.size() > 0) {
            HashMap<Integer, HashMap<Integer, TreeSet<Integer>>> cardPorts = new HashMap<Integer, HashMap<Integer, TreeSet<Integer>>>();
            // The port map lock is held for the whole rebuild, including the inventory calls, so
            // no port can be added or removed between grouping and counting.
            synchronized (this._portByIfIndex) {
                for (FcPortBase port : this._portByIfIndex.values()) {
                    // IfIndexUtil returns 0-based card and port positions, and adding 1 makes both
                    // 1-based. A port at card 0, position 3 is therefore filed under slot 1 as
                    // port 4.
                    final int portSlot = IfIndexUtil.ifIndex2Card(port.getIfIndex()) + 1;
                    int ifType = IfIndexUtil.getType(port.getIfIndex());
                    if (ifType == 26 || ifType == 1) {
                        HashMap<Integer, TreeSet<Integer>> portByIfType = cardPorts.get(portSlot);
                        if (portByIfType == null) {
                            portByIfType = new HashMap();
                            cardPorts.put(portSlot, portByIfType);
                        }
                        TreeSet<Integer> ports = portByIfType.get(ifType);
                        if (ports == null) {
                            ports = new TreeSet();
                            portByIfType.put(ifType, ports);
                        }
                        ports.add(IfIndexUtil.ifIndex2Port(port.getIfIndex()) + 1);
                    }
                }
                this._base.setCardPorts(cardPorts);
                int totalSwitchNumEthPorts = 0;
                for (int i = 0; i < cards.size(); ++i) {
                    final Card card = cards.get(i);
                    // Cards are matched to port groups by subtracting 21 from the entity physical
                    // index, so physical index 22 pairs with slot 1. A card with no group, or an
                    // empty one, is not sent to the inventory and adds nothing to the total.
                    final int cardSlot = card.getPhysicalIndex() - 21;
                    final HashMap<Integer, TreeSet<Integer>> portByIfType2 = cardPorts.get(cardSlot);
                    if (portByIfType2 != null && !portByIfType2.isEmpty()) {
                        // Only type-26 ports are counted. Type-1 ports stay in the stored map but
                        // add nothing to the Ethernet totals.
                        final TreeSet<Integer> ethNoNIPSPorts = portByIfType2.get(26);
                        int totalEthPorts = 0;
                        if (ethNoNIPSPorts != null && ethNoNIPSPorts.size() > 0) {
                            totalEthPorts += ethNoNIPSPorts.size();
                        }
                        totalSwitchNumEthPorts += totalEthPorts;
                        InventoryManager.getInstance().updateCardEthPortNumAndPortType(card, totalEthPorts, portByIfType2);
                    }
                }
                this.setNumEthPorts(totalSwitchNumEthPorts);
            }
        }
    }

    /**
     * Starts from the version-based capability and narrows it by platform. isN7K() needs FCoE
     * installed, FCoE allowed and an FCoE card; isN5K() keeps the version answer; isCAT() is never
     * capable; isMDS() needs FCoE installed and an FCoE card; any other platform keeps the version
     * answer. The event fires only when the result changes.
     */
    public void updateFCoECapable() {
        boolean oldValue = this._base.isFCoECapable();
        boolean fcoeCapable = this._base.isFCoECapableVersion();
        if (fcoeCapable) {
            if (this._base.isN7K()) {
                fcoeCapable = (this._base.hasFCoEInstalled() && this._base.isFCoEAllowed() && this.hasFCoECard());
            }
            else if (!this._base.isN5K()) {
                if (this._base.isCAT()) {
                    fcoeCapable = false;
                }
                else if (this._base.isMDS()) {
                    fcoeCapable = (this._base.hasFCoEInstalled() && this.hasFCoECard());
                }
            }
        }
        if (oldValue != fcoeCapable) {
            this._base.setFCoECapable(fcoeCapable);
            this.propertyChanged((short)1066, oldValue, this._base.isFCoECapable());
        }
    }

    /**
     * Refreshes the per-slot card type array and the FCoE-card flag from the inventory. The array
     * has one entry per front slot of the model type, each 0 until a card fills it. Slot ids are
     * 1-based and move down by one, while a slot id of 0 stays at index 0. After storing the
     * types, it rebuilds the Ethernet port summary. FCoE capability is recomputed only when the
     * FCoE-card flag changes.
     */
    public void checkCards() {
        boolean oldValue = this._hasFCoECard;
        List<Card> cards = InventoryManager.getInstance().findCards(this.getPK());
        // With no card list, the flag is cleared but the stored card types and port summary are
        // left as they were.
        if (cards == null) {
            this._hasFCoECard = false;
        }
        else {
            this._hasFCoECard = false;
            final int[] cardTypes = new int[FRUConstants.getNumFrontSlots(this.getBase().getModelType())];
            for (int i = 0; i < cardTypes.length; ++i) {
                cardTypes[i] = 0;
            }
            for (Card card : cards) {
                int slot = card.getSlotId();
                if (slot > 0) {
                    --slot;
                }
                // Cards beyond the front-slot count are skipped entirely, including the FCoE test.
                // With 4 front slots, a card in slot 5 maps to index 4 and is ignored.
                if (slot >= cardTypes.length) {
                    continue;
                }
                cardTypes[slot] = card.getType();
                if (!FRUConstants.isFCoECapableCardType(card.getType())) {
                    continue;
                }
                this._hasFCoECard = true;
            }
            this.setCardTypes(cardTypes);
            this.updateCardEthPorts();
        }
        if (oldValue != this._hasFCoECard) {
            this.updateFCoECapable();
        }
    }

    /**
     * Null input is ignored. A change means no old array, a different length, or any slot whose
     * type differs; the loop stops at the first difference.
     */
    public void setCardTypes(final int[] cardTypes) {
        if (cardTypes == null) {
            return;
        }
        int[] oldValue = this._base.getCardTypeInSlots();
        boolean changed = oldValue == null || cardTypes.length != oldValue.length;
        if (!changed) {
            for (int i = 0; i < cardTypes.length; ++i) {
                if (oldValue[i] != cardTypes[i]) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            this._base.setCardTypeInSlots(cardTypes);
            this.propertyChanged((short)1037, oldValue, this._base.getCardTypeInSlots());
        }
    }

    private boolean hasFCoECard() {
        return this._hasFCoECard;
    }

    @Override
    public FabricImpl getFabric() {
        return this._fabric;
    }

    /**
     * Builds the peer lazily on first use. A failed build is only logged at debug level and null
     * is returned, so callers must check for null.
     */
    public SnmpPeer getPeer() {
        if (this._peer == null) {
            try {
                this._peer = this.createPeer();
            }
            catch (SnmpException e) {
                SwitchImpl._Logger.debug(e.getMessage());
            }
        }
        return this._peer;
    }

    public SnmpPeer getPeerWithoutCreate() {
        return this._peer;
    }

    public PlatformType getPlatformType() {
        return this._base.getPlatformType();
    }

    /**
     * Returns a snapshot copy, so later changes to the port map do not affect the list;
     * getAllPorts below does the same.
     */
    public List<FcPortBase> getPorts() {
        ArrayList<FcPortBase> ports = new ArrayList<FcPortBase>();
        ports.addAll(this._portByIfIndex.values());
        return ports;
    }

    /**
     * Attaches or detaches the switch and keeps the fabric's switch list in step. With the same
     * fabric, it only re-adds the switch if the fabric cannot find it by DB id. From null to a
     * fabric, it adds the switch and reports property 1026 with the old and new fabric keys. From
     * a fabric to null, it removes the switch and reports on the old fabric. Moving straight
     * between two fabrics throws IllegalStateException, so callers must detach with null first.
     */
    public void setFabric(final FabricImpl fabric) {
        if (this._fabric == fabric) {
            if (this._fabric != null && this._fabric.findSwitchByDbId(this.getDBID()) == null) {
                this._fabric.addSwitch(this);
            }
        }
        else {
            FabricPK oldKey = this._base.getFabricPK();
            FabricPK newKey = (fabric == null) ? null : fabric.getPK();
            this._base.setFabricPK(newKey);
            if (this._fabric != null && fabric == null) {
                this._fabric.removeSwitch(this);
                this._fabric.modelObjectChanged(this._base.getPK(), (short)1026, oldKey, newKey);
            }
            else if (this._fabric == null && fabric != null) {
                fabric.addSwitch(this);
                fabric.modelObjectChanged(this._base.getPK(), (short)1026, oldKey, newKey);
            }
            else if (this._fabric != fabric) {
                throw new IllegalStateException("SwitchImpl object cannot directly migrate from one fabric to another by setFabric()");
            }
            this._fabric = fabric;
        }
    }

    /**
     * Returns the previous presence. Marking a switch absent, even one already absent, gives up
     * its IVR seed role and makes the fabric choose a new alias seed, so _fabric must be set. Only
     * a change from present to absent resets the name-server change time to 0.
     */
    @Override
    public boolean setPresent(final boolean isPresent) {
        boolean wasPresent = this._base.isPresent();
        if (wasPresent ^ isPresent) {
            this._base.setPresent(isPresent);
            this.propertyChanged((short)1025, wasPresent, isPresent);
            if (SwitchImpl._Logger.isTraceEnabled()) {
                SwitchImpl._Logger.trace("SwitchImpl trace setPresent: old=" + wasPresent + "-->new=" + isPresent + " for " + this, new Exception("TraceLogger"));
            }
        }
        if (!isPresent) {
            if (this._fabric.getIvrSeed() == this) {
                this._fabric.setIvrSeed(null);
            }
            if (this._fabric.getAliasSeed() == this) {
                this._fabric.selectAliasSeed();
            }
            if (wasPresent) {
                this._fcnsTableLastChange = 0L;
            }
        }
        return wasPresent;
    }

    public Wwn getWwn() {
        return this._base.getWwn();
    }

    /**
     * The WWN can be assigned only once; later calls are ignored. On the first assignment, the
     * switch is registered with SanManager under its key, and a Quail WWN forces model type 514.
     * The argument must be non-null.
     */
    public void setWwn(final Wwn wwn) {
        if (this._base.getWwn() == null) {
            this._base.setWwn(wwn);
            SanManager.getInstance().addSwitchByPK(this);
            if (WwnDictionary.isQuailWwn(wwn.getValue())) {
                this.setModelType(514);
            }
        }
    }

    public Wwn getVsanWwn(final short vsanId) {
        return this._base.getVsanWwn(vsanId);
    }

    /**
     * Reports a newly added vendor OUI as a property change with no old value. Null is ignored.
     */
    public void addNewOUI(final WwnVendor v) {
        if (v == null) {
            return;
        }
        this.propertyChanged((short)1070, null, v);
    }

    public String getSysName() {
        return this._base.getSysName();
    }

    /**
     * When SnmpAdapter.TrimDomain is on, the domain part is stripped before comparing, so a name
     * that differs only by domain raises no event.
     */
    public void setSysName(String newSysName) {
        if (SnmpAdapter.TrimDomain && newSysName != null) {
            newSysName = GenUtil.trimDomain(newSysName);
        }
        String oldSysName = this._base.getSysName();
        if (!GenUtil.equals(oldSysName, newSysName)) {
            this._base.setSysName(newSysName);
            this.propertyChanged((short)1027, oldSysName, newSysName);
        }
    }

    /**
     * Stores the description and, on a change, parses a firmware version or model name out of it,
     * depending on the vendor string already set. The vendor must be non-null here. In the first
     * vendor branch, a description with neither marker only updates the description.
     */
    public void setSysDescr(final String newSysDescr) {
        String oldSysDescr = this._base.getSysDescr();
        if (!GenUtil.equals(oldSysDescr, newSysDescr)) {
            this._base.setSysDescr(newSysDescr);
            this.propertyChanged((short)1052, oldSysDescr, newSysDescr);
            if (this._base.getVendor().equals("Cisco")) {
                // The offsets 16 and 8 skip the marker plus one following space, since "Interim
                // version" is 15 characters and "Version" is 7. The version then runs to the next
                // comma (char 44) or the end, so "... Version 8.4(2), RELEASE" gives "8.4(2)".
                int pos1 = newSysDescr.indexOf("Interim version");
                if (pos1 != -1) {
                    pos1 += 16;
                }
                else {
                    pos1 = newSysDescr.indexOf("Version");
                    if (pos1 == -1) {
                        return;
                    }
                    pos1 += 8;
                }
                int pos2 = newSysDescr.indexOf(44, pos1);
                String version = newSysDescr.substring(pos1, (pos2 != -1) ? pos2 : newSysDescr.length()).trim();
                // An empty result, such as when the description ends right after the marker,
                // leaves the stored version unchanged.
                if (version == null || version.length() == 0) {
                    return;
                }
                this.setVersion(version);
            }
            else if (this._base.getVendor().equals("McData")) {
                // In the second vendor branch, the version is everything after "firmware" plus one
                // space (8 + 1 characters). The model name is the text before the space that
                // precedes "Fibre", searching after the first space (char 32).
                int pos2 = newSysDescr.indexOf("firmware");
                if (pos2 != -1) {
                    this.setVersion(newSysDescr.substring(pos2 + 9));
                }
                pos2 = newSysDescr.indexOf(32);
                if (pos2 != -1) {
                    int end = newSysDescr.indexOf("Fibre", pos2 + 1);
                    if (end != -1) {
                        this.setModelName(newSysDescr.substring(0, end - 1));
                    }
                }
            }
            else if (this._base.getVendor().equals("QLogic")) {
                // The model name is the text before the space that precedes "FC Switch".
                int pos = newSysDescr.indexOf("FC Switch");
                if (pos != -1) {
                    this.setModelName(newSysDescr.substring(0, pos - 1));
                }
            }
        }
    }

    /**
     * The cast narrows each object identifier component to a byte, so 9 stays 9 and 200 becomes
     * -56. Null or empty input leaves the stored id unchanged, and no event is raised.
     */
    public void setSysObjectID(final int[] objectId) {
        if (objectId == null || objectId.length == 0) {
            return;
        }
        byte[] objId = new byte[objectId.length];
        for (int i = 0; i < objectId.length; ++i) {
            objId[i] = (byte)objectId[i];
        }
        this._base.setSysObjectId(objId);
    }

    public void setContact(final String newSysContact) {
        String oldSysContact = this._base.getSysContact();
        if (!GenUtil.equals(oldSysContact, newSysContact)) {
            this._base.setSysContact(newSysContact);
            this.propertyChanged((short)1028, oldSysContact, newSysContact);
        }
    }

    public void setLocation(final String newSysLocation) {
        String oldSysLocation = this._base.getSysLocation();
        if (!GenUtil.equals(oldSysLocation, newSysLocation)) {
            this._base.setSysLocation(newSysLocation);
            this.propertyChanged((short)1029, oldSysLocation, newSysLocation);
        }
    }

    /**
     * True when the stored unmanageable cause contains the lowercase word "timeout". A null cause
     * gives false.
     */
    public boolean isManageTimeOut() {
        String str = this._base.getUnmanageableCause();
        return str != null && str.indexOf("timeout") != -1;
    }

    public String getUnmanageableCause() {
        return this._base.getUnmanageableCause();
    }

    @Override
    public long getSysUpTime() {
        return this._base.getSysUpTime();
    }

    /**
     * Ignored when isMDS() holds and the version is greater than 3.2(0). Otherwise the uptime, in
     * ticks of 1/100 s, becomes a boot time of now minus upTime*10 ms, so 360000 ticks gives a
     * boot time one hour ago. The change test allows a tolerance of the peer timeout divided by
     * 10, or 1000 without a peer. An uptime of 0 stores a boot time of 0.
     */
    public void setSysUpTime(final long upTime) {
        if (this._base.isMDS() && this._base.isVersionGreaterThan("3.2(0)")) {
            return;
        }
        if (Math.abs(this._base.getSysUpTime() - upTime) > ((this._peer != null) ? (this._peer.getTimeout() / 10) : 1000)) {
            long oldTime = this._base.getSysLastBootTime();
            long newTime = (upTime == 0L) ? 0L : (System.currentTimeMillis() - upTime * 10L);
            this._base.setSysLastBootTime(newTime);
            this.propertyChanged((short)1030, new Long(oldTime), new Long(newTime));
        }
    }

    public void setSysCpuUsage(final int usage) {
        this._base.setSysCpuUsage(usage);
    }

    public void setSysMemoryUsage(final int usage) {
        this._base.setSysMemoryUsage(usage);
    }

    public long getSysLastBootTime() {
        return this._base.getSysLastBootTime();
    }

    /**
     * Boot times within 5000 ms of the stored one count as the same, so jitter between polls
     * raises no event. 1,000,000 followed by 1,004,000 is ignored; 1,000,000 followed by 1,006,000
     * is stored.
     */
    public void setSysLastBootTime(final long time) {
        long oldTime = this._base.getSysLastBootTime();
        if (Math.abs(oldTime - time) > 5000L) {
            this._base.setSysLastBootTime(time);
            this.propertyChanged((short)1030, new Long(oldTime), new Long(time));
        }
    }

    public void setSwitchLastBootTime(final long time) {
        long oldTime = this._base.getSwitchLastBootTime();
        if (Math.abs(oldTime - time) > 5000L) {
            this._base.setSwitchLastBootTime(time);
            this.propertyChanged((short)1069, new Long(oldTime), new Long(time));
        }
    }

    public boolean isTrapRegistered() {
        return this._base.isTrapRegistered();
    }

    /**
     * The XOR is true only when the flag changes. The event's old value is !b, because a boolean
     * can only change from the opposite value. The boolean setters that follow use the same
     * pattern.
     */
    @Override
    public void setTrapRegistered(final boolean b) {
        if (b ^ this._base.isTrapRegistered()) {
            this._base.setTrapRegistered(b);
            this.propertyChanged((short)1048, !b, b);
        }
    }

    public void setSyslogRegistered(final boolean b) {
        if (b ^ this._base.isSyslogRegistered()) {
            this._base.setSyslogRegistered(b);
            this.propertyChanged((short)1049, !b, b);
        }
    }

    public void setTelnetEnabled(final boolean b) {
        if (b ^ this._base.isTelnetEnabled()) {
            this._base.setTelnetEnabled(b);
            this.propertyChanged((short)1055, !b, b);
        }
    }

    public void setDelayLinkEnabled(final boolean b) {
        if (b ^ this._base.isDelayLinkEnabled()) {
            this._base.setDelayLinkEnabled(b);
            this.propertyChanged((short)1067, !b, b);
        }
    }

    public void setSSHEnabled(final boolean b) {
        if (b ^ this._base.isSSHEnabled()) {
            this._base.setSSHEnabled(b);
            this.propertyChanged((short)1057, !b, b);
        }
    }

    /**
     * Returns the type classification of an ifIndex as computed by _base. Several port finders
     * below compare it with fixed numbers instead of using the port's own ifType.
     */
    public int getType(final int ifIndex) {
        return this._base.getType(ifIndex);
    }

    @Override
    public String getVersion() {
        return this._base.getVersion();
    }

    /**
     * On a change, the inventory is asked to poll the switch with argument 31, and FCoE capability
     * is recomputed if the platform type includes FCoE. For the vendor string compared below, the
     * second character of the version picks a model name. '2' to '6' (chars 50 to 54) map to fixed
     * names, so "v5.1.0" yields "3900-48000"; any other character clears the model name.
     */
    public void setVersion(final String newVersion) {
        String oldVersion = this._base.getVersion();
        if (!GenUtil.equals(oldVersion, newVersion)) {
            this._base.setVersion(newVersion);
            this.propertyChanged((short)1031, oldVersion, newVersion);
            InventoryManager.getInstance().poll(this.getSwitchPK(), 31);
            if (this._base.getVendor().equals("Brocade") && newVersion.length() > 1) {
                switch (newVersion.charAt(1)) {
                    case 50: {
                        this.setModelName("2xx0");
                        break;
                    }
                    case 51: {
                        this.setModelName("3200/3800");
                        break;
                    }
                    case 52: {
                        this.setModelName("3900/12000");
                        break;
                    }
                    case 53: {
                        this.setModelName("3900-48000");
                        break;
                    }
                    case 54: {
                        this.setModelName("3900-48000");
                        break;
                    }
                    default: {
                        this.setModelName(null);
                        break;
                    }
                }
            }
            if (PlatformType.isTypeOf(this._base.getPlatformType(), PlatformType.FCOE)) {
                this.updateFCoECapable();
            }
        }
    }

    public void setFcFeModuleId(final int id) {
        if (this._base.getFcFeModuleId() != id) {
            Integer old = new Integer(this._base.getFcFeModuleId());
            this._base.setFcFeModuleId(id);
            this.propertyChanged((short)1053, old, new Integer(id));
        }
    }

    public void setPlatform(PlatformType platform) {
        this._base.setPlatformType(platform);
    }

    @Override
    public int getModuleIndexOffset() {
        return this._base.getModuleIndexOffset();
    }

    public void setModuleIndexOffset(int offset) {
        if (this._base.getModuleIndexOffset() != offset) {
            Integer old = new Integer(this._base.getModuleIndexOffset());
            this._base.setModuleIndexOffset(offset);
            this.propertyChanged((short)1054, old, new Integer(offset));
        }
    }

    public String getSerialNumber() {
        return this._base.getSerialNumber();
    }

    public void setSerialNumber(String serialNum) {
        String oldNum = this._base.getSerialNumber();
        if (!GenUtil.equals(oldNum, serialNum)) {
            this._base.setSerialNumber(serialNum);
            this.propertyChanged((short)1032, oldNum, serialNum);
        }
    }

    public void setNumEthPorts(int numPorts) {
        if (this._base.getNumEthPorts() != numPorts) {
            Integer oldNum = new Integer(this._base.getNumEthPorts());
            this._base.setNumEthPorts(numPorts);
            this.propertyChanged((short)1064, oldNum, new Integer(numPorts));
        }
    }

    public void setNumFcPorts(int numPorts) {
        if (this._base.getNumFcPorts() != numPorts) {
            Integer oldNum = new Integer(this._base.getNumFcPorts());
            this._base.setNumFcPorts(numPorts);
            this.propertyChanged((short)1033, oldNum, new Integer(numPorts));
        }
    }

    public int getNum1gPort() {
        return this._base.getNum1gPorts();
    }

    /**
     * The per-speed port counters only update _base and raise no property-change event. Their
     * values reach the database through the num_1g_port to num_100g_port parameters of the insert
     * and update statements.
     */
    public void setNum1gPorts(int num1gPorts) {
        if (this._base.getNum1gPorts() != num1gPorts) {
            Integer oldNum = new Integer(this._base.getNum1gPorts());
            this._base.setNum1gPorts(num1gPorts);
        }
    }

    public int getNum2gPort() {
        return this._base.getNum2gPorts();
    }

    public void setNum2gPorts(int num2gPorts) {
        if (this._base.getNum2gPorts() != num2gPorts) {
            Integer oldNum = new Integer(this._base.getNum2gPorts());
            this._base.setNum2gPorts(num2gPorts);
        }
    }

    public int getNum4gPort() {
        return this._base.getNum4gPorts();
    }

    public void setNum4gPorts(int num4gPorts) {
        if (this._base.getNum4gPorts() != num4gPorts) {
            Integer oldNum = new Integer(this._base.getNum4gPorts());
            this._base.setNum4gPorts(num4gPorts);
        }
    }

    public int getNum8gPort() {
        return this._base.getNum8gPorts();
    }

    public void setNum8gPorts(int num8gPorts) {
        if (this._base.getNum8gPorts() != num8gPorts) {
            Integer oldNum = new Integer(this._base.getNum8gPorts());
            this._base.setNum8gPorts(num8gPorts);
        }
    }

    public int getNum10gPort() {
        return this._base.getNum10gPorts();
    }

    public void setNum10gPorts(int num10gPorts) {
        if (this._base.getNum10gPorts() != num10gPorts) {
            Integer oldNum = new Integer(this._base.getNum10gPorts());
            this._base.setNum10gPorts(num10gPorts);
        }
    }

    public int getNum16gPort() {
        return this._base.getNum16gPorts();
    }

    public void setNum16gPorts(int num16gPorts) {
        if (this._base.getNum16gPorts() != num16gPorts) {
            Integer oldNum = new Integer(this._base.getNum16gPorts());
            this._base.setNum16gPorts(num16gPorts);
        }
    }

    public int getNum40gPort() {
        return this._base.getNum40gPorts();
    }

    public void setNum40gPorts(int num40gPorts) {
        if (this._base.getNum40gPorts() != num40gPorts) {
            Integer oldNum = new Integer(this._base.getNum40gPorts());
            this._base.setNum40gPorts(num40gPorts);
        }
    }

    public int getNum100gPort() {
        return this._base.getNum100gPorts();
    }

    public void setNum100gPorts(int num100gPorts) {
        if (this._base.getNum100gPorts() != num100gPorts) {
            Integer oldNum = new Integer(this._base.getNum100gPorts());
            this._base.setNum100gPorts(num100gPorts);
        }
    }

    /**
     * The display name falls back in order: a non-empty sysName, then the peer's text form, then
     * the stored IP text, then the WWN text, then an empty string. The insert and update
     * statements store this value in sys_name, so a switch without a sysName is saved under its
     * address or WWN.
     */
    @Override
    public String getName() {
        String name = this._base.getSysName();
        if (name != null && name.length() != 0) {
            return name;
        }
        if (this._peer != null) {
            return this._peer.toString();
        }
        if (this._base.getIpAddress() != null) {
            return this._base.getIpAddress();
        }
        return (this._base.getWwn() == null) ? "" : this._base.getWwn().toString();
    }

    public boolean isMDS() {
        return this._base.isMDS();
    }

    public boolean isBrocade() {
        return this._base.isBrocade();
    }

    public boolean isN5K() {
        return this._base.isN5K();
    }

    public boolean isN6K() {
        return this._base.isN6K();
    }

    public boolean isN7K() {
        return this._base.isN7K();
    }

    public boolean isFCoEEnabled() {
        return this._base.isFCoEEnabled();
    }

    public boolean isFCoECapable() {
        return this._base.isFCoECapable();
    }

    public boolean isUCS() {
        return this._base.isUCS();
    }

    public boolean isMDSOrQuail() {
        return this._base.isMDSOrQuail();
    }

    public void setMDS(final boolean isMDS) {
        boolean wasMDS = this._base.isMDS();
        if (wasMDS != isMDS) {
            this._base.setMDS(isMDS);
            this.propertyChanged((short)1034, wasMDS, isMDS);
        }
    }

    public boolean isQuail() {
        return this._base.isQuail();
    }

    public boolean isManageableMDS() {
        return this._base.isManageableMDS();
    }

    public String getVendor() {
        return this._base.getVendor();
    }

    /**
     * Compares by reference, so an equal string held in a different object is still written. No
     * event is raised for vendor changes.
     */
    public void setVendor(String vendor) {
        String old = this._base.getVendor();
        if (vendor != old) {
            this._base.setVendor(vendor);
        }
    }

    public int getModelType() {
        return this._base.getModelType();
    }

    public void setModelType(final int newType) {
        int oldType = this._base.getModelType();
        if (oldType != newType) {
            this._base.setModelType(newType);
            this.propertyChanged((short)1035, new Integer(oldType), new Integer(newType));
        }
    }

    public void setModelName(final String newModel) {
        String oldModel = this._base.getModelName();
        if (!GenUtil.equals(oldModel, newModel)) {
            this._base.setModelName(newModel);
            this.propertyChanged((short)1036, oldModel, newModel);
        }
    }

    public int getNumSlots() {
        return this._base.getNumSlots();
    }

    public int getActiveSupSlot() {
        return this._base.getActiveSupSlot();
    }

    public int getActiveSupPhysicalIndex() {
        return this._base.getActiveSupPhysicalIndex();
    }

    /**
     * Besides storing the index, flips the inventory's active flags: the card at the new index
     * becomes active and the card at the old index inactive, each only if the inventory finds it.
     * Returns true only when the index changed.
     */
    public boolean setActiveSupPhysicalIndex(final int newPhyIndex) {
        int oldPhyIndex = this._base.getActiveSupPhysicalIndex();
        if (oldPhyIndex != newPhyIndex) {
            this._base.setActiveSupPhysicalIndex(newPhyIndex);
            Card activeCard = InventoryManager.getInstance().findCardByPhysicalIndex(this.getSwitchPK(), newPhyIndex);
            if (activeCard != null) {
                activeCard.setActive(true);
            }
            Card preActiveCard = InventoryManager.getInstance().findCardByPhysicalIndex(this.getSwitchPK(), oldPhyIndex);
            if (preActiveCard != null) {
                preActiveCard.setActive(false);
            }
            this.propertyChanged((short)1042, new Integer(oldPhyIndex), new Integer(newPhyIndex));
            return true;
        }
        return false;
    }

    public int getStandbySupSlot() {
        return this._base.getStandbySupSlot();
    }

    public void setStandbySupSlot(final int newSlotNum) {
        int oldSlotNum = this._base.getStandbySupSlot();
        if (oldSlotNum != newSlotNum) {
            this._base.setStandbySupSlot(newSlotNum);
            this.propertyChanged((short)1043, new Integer(oldSlotNum), new Integer(newSlotNum));
        }
    }

    @Override
    public String getIpAddress() {
        return this._base.getIpAddress();
    }

    @Override
    public InetAddress getInetAddress() {
        return this._base.getInetAddress();
    }

    public void setManagementAddressInUse(InetAddress newAddr) {
        if (!GenUtil.equals(this._base.getInetAddress(), newAddr)) {
            InetAddress oldAddr = this._base.getInetAddress();
            this._base.setManagementAddressInUse(newAddr);
            if (SwitchImpl._Logger.isTraceEnabled()) {
                SwitchImpl._Logger.trace("setManagementAddressInUse: update management IP of switch '" + this.getName() + "' with '" + newAddr + "'");
            }
            this.propertyChanged((short)1041, oldAddr, newAddr);
        }
    }

    @Override
    public InetAddress[] getManagementAddresses() {
        return this._base.getManagementAddresses();
    }

    public void setManagementAddresses(InetAddress[] newAddrs) {
        if (newAddrs != null && newAddrs.length > 1) {
            Arrays.sort(newAddrs, NetUtil._InetAddrComparator);
        }
        final InetAddress[] oldAddrs = this._base.getManagementAddresses();
        if (!Arrays.equals(oldAddrs, newAddrs)) {
            final InetAddress oldAddrInUse = this._base.getInetAddress();
            this._base.setManagementAddresses(newAddrs);
            if (SwitchImpl._Logger.isTraceEnabled()) {
                SwitchImpl._Logger.trace("setManagementAddresses: update management IP of switch '" + this.getName() + "' with '" + Arrays.asList(newAddrs) + "'");
            }
            this.propertyChanged((short)1040, oldAddrs, newAddrs);
            SanManager.getInstance().switchIpChanged(this, oldAddrs, newAddrs);
            if (oldAddrInUse == null || GenUtil.linearSearch((Object[])newAddrs, oldAddrInUse) < 0 || !this.isManageable()) {
                this.selectManagementAddress();
            }
        }
    }

    /**
     * Collects the per-VSAN addresses that are set, following the order of the ids from _base.
     * Returns null rather than an empty array when there are none.
     */
    public InetAddress[] getVsanIps() {
        short[] vids = this._base.getVsanIds();
        ArrayList<InetAddress> l = new ArrayList<InetAddress>(5);
        for (int max = (vids != null) ? vids.length : 0, i = 0; i < max; ++i) {
            final InetAddress vip = this._base.getVsanIp(vids[i]);
            if (vip != null) {
                l.add(vip);
            }
        }
        return (l.size() != 0) ? l.toArray(new InetAddress[l.size()]) : null;
    }

    /**
     * A VSAN address is written only when none is stored yet, or when an IPv4 address replaces an
     * IPv6 one. Once an IPv4 address is known it wins, and any later address is ignored. If the
     * switch is currently unmanageable, the new address gets a chance through
     * selectManagementAddress.
     */
    public void setVsanIp(final short vid, final InetAddress newAddr) {
        InetAddress oldAddr = this._base.getVsanIp(vid);
        if (oldAddr == null || (newAddr instanceof Inet4Address && oldAddr instanceof Inet6Address)) {
            this._base.setVsanIp(vid, newAddr);
            if (!this.isManageable()) {
                this.selectManagementAddress();
            }
        }
    }

    /**
     * Management addresses come first and VSAN addresses after; createPeer(InetAddress[]) tries
     * them in that order. When one group is empty, the other array is returned as is; when both
     * are empty, the result is null.
     */
    public InetAddress[] getAllAddresses() {
        InetAddress[] mgmtAddrs = this.getManagementAddresses();
        InetAddress[] vsanIps = this.getVsanIps();
        if (mgmtAddrs == null || mgmtAddrs.length == 0) {
            if (vsanIps == null || vsanIps.length == 0) {
                return null;
            }
            return vsanIps;
        }
        else {
            if (vsanIps == null || vsanIps.length == 0) {
                return mgmtAddrs;
            }
            InetAddress[] addrs = new InetAddress[mgmtAddrs.length + vsanIps.length];
            System.arraycopy(mgmtAddrs, 0, addrs, 0, mgmtAddrs.length);
            System.arraycopy(vsanIps, 0, addrs, mgmtAddrs.length, vsanIps.length);
            return addrs;
        }
    }

    /**
     * Picks the address used to reach the switch, in one of three ways depending on what already
     * exists.
     */
    private void selectManagementAddress() {
        InetAddress[] addrs = this.getAllAddresses();
        // With no address at all, it clears the in-use address and drops the peer. The switch is
        // marked unmanageable with cause noMgmtAddr only if a peer existed.
        if (addrs == null || addrs.length == 0) {
            this.setManagementAddressInUse(null);
            if (this._peer != null) {
                SnmpPeer.removePeer(this._peer);
                this.setManageable(false, "noMgmtAddr");
            }
            this._peer = null;
            return;
        }
        if (this._peer == null) {
            InetAddress addr = null;
            for (int i = 0; i < addrs.length; ++i) {
                if (!addrs[i].isLinkLocalAddress() && !addrs[i].isMulticastAddress() && (addr == null || (addrs[i] instanceof Inet4Address && addr instanceof Inet6Address))) {
                    addr = addrs[i];
                }
            }
            if (addr != null) {
                this.setManagementAddressInUse(addr);
            }
            return;
        }
        // With a peer, it builds a new peer over all addresses and registers it before removing
        // the old one, so a registered peer exists at every moment. It then marks the switch
        // manageable.
        try {
            SnmpPeer peer = this.createPeer(addrs);
            SnmpPeer.addPeer(peer);
            SnmpPeer.removePeer(this._peer);
            this._peer = peer;
            this.setManagementAddressInUse(peer.getAddress());
            this.setManageable(true, null);
        }
        catch (SnmpException se) {
            // On failure, the old peer is kept only while the switch is still manageable and the
            // peer's address is still in the list. In every case, the switch is marked
            // unmanageable with the error message.
            if (!this.isManageable() || GenUtil.linearSearch((Object[])addrs, this._peer.getAddress()) < 0) {
                SnmpPeer.removePeer(this._peer);
                this._peer = null;
            }
            this.setManageable(false, se.getMessage());
        }
    }

    public boolean isManageable() {
        return this._base.isManageable();
    }

    /**
     * Does nothing before the switch has a primary key. The cause is stored whenever it differs,
     * but an event is raised only for a non-null cause, so clearing the cause is silent. Being
     * unmanageable hands off every seed role: the fabric IVR seed is cleared, a new alias seed is
     * chosen, and each member VSAN whose FC alias seed is this switch selects a new one.
     */
    public void setManageable(final boolean isManageable, final String cause) {
        if (this.getPK() == null) {
            return;
        }
        if (this._base.isManageable() ^ isManageable) {
            this._base.setManageable(isManageable);
            this.propertyChanged((short)1038, !isManageable, isManageable);
        }
        if (!GenUtil.equals(this._base.getUnmanageableCause(), cause)) {
            this._base.setUnmanageableCause(cause);
            if (cause != null) {
                this.propertyChanged((short)1039, null, cause);
            }
        }
        if (!isManageable) {
            if (this._fabric != null && this._fabric.getIvrSeed() == this) {
                this._fabric.setIvrSeed(null);
            }
            if (this._fabric != null && this._fabric.getAliasSeed() == this) {
                this._fabric.selectAliasSeed();
            }
            VsanDomain[] vdKeys = this._base.getVsanDomains();
            if (vdKeys != null && this._fabric != null) {
                for (int i = 0; i < vdKeys.length; ++i) {
                    VsanImpl v = this._fabric.findVsan(vdKeys[i]._vsanPK);
                    if (v != null && v.getFcAliasSeed() == this) {
                        v.reselectFcAliasSeed();
                    }
                }
            }
        }
    }

    public int getStandbySupState() {
        return this._base.getStandbySupState();
    }

    /**
     * _base.setStandbySupState returns the previous value, so the comparison happens after the
     * write. setConnUnitStatus below works the same way.
     */
    public void setStandbySupState(final int newState) {
        int oldState = this._base.setStandbySupState(newState);
        if (oldState != newState) {
            this.propertyChanged((short)1044, new Integer(oldState), new Integer(newState));
        }
    }

    public void setConnUnitStatus(final int newStatus) {
        int oldStatus = this._base.setConnUnitStatus(newStatus);
        if (oldStatus != newStatus) {
            this.propertyChanged((short)1045, new Integer(oldStatus), new Integer(newStatus));
        }
    }

    public void setIsLicenseViolation(final boolean violation) {
        if (this._base.isLicenseViolation() != violation) {
            this._base.setLicenseViolation(violation);
            this.propertyChanged((short)1050, !violation, violation);
        }
    }

    public boolean isVersionGreaterThanEqual(String version) {
        return this._base.isVersionGreaterThanEqual(version);
    }

    public boolean isVersionGreaterThan(String version) {
        return this._base.isVersionGreaterThan(version);
    }

    public boolean isVersionEqual(String version) {
        return this._base.isVersionEqual(version);
    }

    /**
     * These seed tests compare object identity with the fabric's choice, so _fabric must be set.
     */
    public boolean isFabricSeed() {
        return this._fabric.getSeed() == this;
    }

    public boolean isAliasSeed() {
        return this._fabric.getAliasSeed() == this;
    }

    public boolean isIvrSeed() {
        return this._fabric.getIvrSeed() == this;
    }

    public boolean isIvrEnabled() {
        return this._base.isIvrEnabled();
    }

    public boolean isNpvEnabled() {
        return this._base.isNpvEnabled();
    }

    public boolean isDelayLinkEnabled() {
        return this._base.isDelayLinkEnabled();
    }

    public boolean isCfsFeatureEnabled() {
        return this._base.isCfsFeatureEnabled();
    }

    public boolean isFeatureEnabled(final int featureFlag) {
        return this._base.isFeatureEnabled(featureFlag);
    }

    /**
     * oldFlags is indexed directly, so a stored array must exist before this call. On a change,
     * the first matching rule adjusts discovery. FICON turned off resets each member VSAN's FICON
     * state to 0. FICON turned on requests DISC_FICONPORTS. NPV or FCOENPV turned on, or still on
     * while DISC_VSANS is pending, replaces the mask with DISC_NPVSW. Both turned off restores
     * DISC_FCSW. Only one rule runs per call, so turning on FICON and NPV together applies only
     * the FICON rule.
     */
    public void setFeatureFlags(final boolean[] flags) {
        boolean[] oldFlags = this._base.getFeatureFlags();
        if (!Arrays.equals(oldFlags, flags)) {
            this._base.setFeatureFlags(flags);
            this.propertyChanged((short)1046, oldFlags, flags);
            if (oldFlags[AbstractSwitchBase.Feature.FICON.flag()] && !flags[AbstractSwitchBase.Feature.FICON.flag()]) {
                VsanDomain[] vdks = this._base.getVsanDomains();
                if (vdks != null) {
                    for (int i = 0; i < vdks.length; ++i) {
                        VsanImpl vsan = this._fabric.findVsan(vdks[i]._vsanPK);
                        if (vsan != null) {
                            vsan.setFiconState((byte)0);
                        }
                    }
                }
            }
            else if (!oldFlags[AbstractSwitchBase.Feature.FICON.flag()] && flags[AbstractSwitchBase.Feature.FICON.flag()]) {
                // 128 is DISC_FICONPORTS. Because it goes through setDiscFlag, an NPV switch masks
                // it away.
                this.setDiscFlag(128);
            }
            else if ((!oldFlags[AbstractSwitchBase.Feature.NPV.flag()] && !oldFlags[AbstractSwitchBase.Feature.FCOENPV.flag()] && (flags[AbstractSwitchBase.Feature.NPV.flag()] || flags[AbstractSwitchBase.Feature.FCOENPV.flag()])) || (this.isDiscFlagSet(16) && (flags[AbstractSwitchBase.Feature.NPV.flag()] || flags[AbstractSwitchBase.Feature.FCOENPV.flag()]))) {
                // Assigned directly, which discards any pending bits outside DISC_NPVSW.
                this._discFlags = 16719;
            }
            else if ((oldFlags[AbstractSwitchBase.Feature.NPV.flag()] || oldFlags[AbstractSwitchBase.Feature.FCOENPV.flag()]) && !flags[AbstractSwitchBase.Feature.NPV.flag()] && !flags[AbstractSwitchBase.Feature.FCOENPV.flag()]) {
                // Restores the full DISC_FCSW mask, so every regular discovery step runs again.
                this._discFlags = 97279;
            }
        }
        // Runs on every call, whether the flags changed or not. An IVR-enabled, manageable switch
        // becomes the IVR seed when there is none, or when its version is greater than the current
        // seed's. A switch that is the seed but no longer has IVR makes the fabric select another.
        if (this._base.isIvrEnabled()) {
            if (this._base.isManageable() && (this._fabric.getIvrSeed() == null || this._base.isVersionGreaterThan(this._fabric.getIvrSeed().getVersion()))) {
                this._fabric.setIvrSeed(this);
            }
        }
        else if (this._fabric.getIvrSeed() == this) {
            this._fabric.setIvrSeed(this._fabric.selectIvrSeed());
        }
    }

    /**
     * Indexes outside 0 to NUM_FEATURES-1 are rejected with a warning. Unlike setFeatureFlags,
     * this only raises the event; it leaves discovery flags and seed roles alone.
     */
    public void setFeatureEnabled(final int feature, final boolean enabled) {
        if (feature < 0 || feature > SwitchBase.NUM_FEATURES - 1) {
            SwitchImpl._Logger.warn("invalid feature " + feature);
            return;
        }
        boolean[] oldFlags = this._base.getFeatureFlags();
        this._base.setFeatureFlag(feature, enabled);
        boolean[] flags = this._base.getFeatureFlags();
        if (!Arrays.equals(oldFlags, flags)) {
            this.propertyChanged((short)1046, oldFlags, flags);
        }
    }

    public boolean isMemberOfVsan(final short vsanId) {
        return this._base.isMemberOfVsan(vsanId);
    }

    public int getNumVsans() {
        return this._base.getNumVsans();
    }

    /**
     * Copies the membership collection into a primitive array in the collection's iteration order.
     * An empty membership gives a zero-length array, never null.
     */
    public short[] getVsanIds() {
        Collection<Short> list = this._base.getVsanMembership();
        short[] vids = new short[list.size()];
        int i = 0;
        for (short vid : list) {
            vids[i++] = vid;
        }
        return vids;
    }

    public Collection<Short> getVsanMembership() {
        return this._base.getVsanMembership();
    }

    /**
     * Member VSAN ids whose VsanImpl the fabric cannot find are left out, so the map may hold
     * fewer entries than getNumVsans reports.
     */
    public Map<Short, VsanImpl> getVsans() {
        Map<Short, VsanImpl> hash = new HashMap<Short, VsanImpl>(this._base.getNumVsans());
        Collection<Short> list = this._base.getVsanMembership();
        for (short vid : list) {
            VsanImpl v = this.getVsan(vid);
            if (v != null) {
                hash.put(vid, v);
            }
        }
        return hash;
    }

    /**
     * The event fires whenever _base.addVsan returns something other than the new object. When the
     * returned entry carries a different VSAN key, the switch is detached from that older VSAN.
     * The exception is an NPV switch where both VSANs share the id and are segmented: the switch
     * stays in both, and this is only logged.
     */
    public void addVsan(final VsanImpl vsan, final short domainId, final Wwn vwwn) {
        VsanDomain newVdid = new VsanDomain(vsan.getVsanPK(), domainId, vwwn);
        VsanDomain oldVdid = this._base.addVsan(newVdid);
        if (newVdid != oldVdid) {
            this.propertyChanged((short)1047, oldVdid, newVdid);
            if (oldVdid != null && !oldVdid._vsanPK.equals(newVdid._vsanPK)) {
                VsanImpl v = this._fabric.findVsan(oldVdid._vsanPK);
                if (v != null) {
                    if (this.isNpvEnabled() && vsan.getId() == v.getId() && vsan.isSegmented() && v.isSegmented()) {
                        SwitchImpl._Logger.info(this + " is in the segmented vsans: " + vsan + "," + v);
                    }
                    else {
                        SwitchImpl._Logger.debug(this + " is removed from vsan: " + v + ", new vsan is " + vsan);
                        v.removeSwitch(this);
                    }
                }
            }
        }
    }

    /**
     * The VSAN key is compared by identity, so only the VsanImpl whose key object is stored for
     * that id can remove the entry. A stale instance with the same numeric id leaves the entry in
     * place.
     */
    void removeVsan(final VsanImpl vsan) {
        if (this._base.getVsanDomain(vsan.getId()) != null && vsan.getVsanPK() == this._base.getVsanDomain(vsan.getId())._vsanPK) {
            VsanDomain vd = this._base.removeVsan(vsan.getId());
            if (vd != null) {
                this.propertyChanged((short)1047, vd, null);
            }
        }
    }

    public boolean hasFiconVsan() {
        VsanDomain[] vdkeys = this._base.getVsanDomains();
        if (vdkeys != null) {
            for (int i = 0; i < vdkeys.length; ++i) {
                VsanImpl vsan = this._fabric.findVsan(vdkeys[i]._vsanPK);
                if (vsan != null && vsan.isFicon()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the id through the stored VSAN key and then the fabric. Returns null when the
     * switch has no entry for that id.
     */
    public VsanImpl getVsan(final short vid) {
        VsanPK vpk = this._base.getVsanPK(vid);
        return (vpk == null) ? null : this._fabric.findVsan(vpk);
    }

    public int getDomainId(final short vid) {
        return this._base.getDomainId(vid);
    }

    public VsanDomain[] getVsanDomains() {
        return this._base.getVsanDomains();
    }

    public VsanDomain getVsanDomain(final short vsanId) {
        return this._base.getVsanDomain(vsanId);
    }

    public ArrayList<Integer> getCfsRegionIds() {
        return this._base.getCfsRegionIds();
    }

    public InetAddress getVsanIp(short vsanId) {
        return this._base.getVsanIp(vsanId);
    }

    public byte[] getFiconPortRange() {
        return this._base.getFiconPortRange();
    }

    /**
     * Finds the neighbour through this switch's VSAN. Returns null when the switch is not in that
     * VSAN or no switch there has the domain id.
     */
    public SwitchImpl findNeighborSwitch(final short vid, final int domainId) {
        VsanImpl vsan = this.getVsan(vid);
        return (vsan != null) ? vsan.findSwitchByDomainId(domainId) : null;
    }

    public Wwn getPrincipalSwitchWwn(final short vsanId) {
        VsanImpl v = this.getVsan(vsanId);
        return (v != null) ? v.getPrincipalSwitchWwn() : null;
    }

    /**
     * Puts the port under its interface index and returns the port it replaced, or null. The WWN
     * index is not updated.
     */
    public FcPortBase addPort(final FcPortBase port) {
        if (port == null) {
            return null;
        }
        FcPortBase oldPort = null;
        synchronized (this._portByIfIndex) {
            oldPort = this._portByIfIndex.get(port.getIfIndex());
            this._portByIfIndex.put(port.getIfIndex(), port);
        }
        return oldPort;
    }

    /**
     * Gets or creates the port while holding the map lock, so two callers asking for the same
     * index receive the same object. A new port takes its name and physical flag from _base.
     */
    public FcPortBase createPort(final int ifindex) {
        FcPortBase port;
        synchronized (this._portByIfIndex) {
            port = this._portByIfIndex.get(ifindex);
            if (port == null) {
                port = new FcPortBase(this._base.getSwitchPK(), ifindex);
                port.setIfname(this.ifIndexToName(ifindex));
                port.setPhysical(this._base.isIfPhysical(ifindex));
                this._portByIfIndex.put(ifindex, port);
            }
        }
        return port;
    }

    /**
     * Removes the port from the index map. When the port has a fabric WWN, the WWN index entry
     * under that key is removed as well.
     */
    public FcPortBase removePort(final int ifindex) {
        FcPortBase port = this._portByIfIndex.remove(ifindex);
        if (port != null && port.getFWwn() != null) {
            this._portByWwnKey.remove(port.getFWwn());
        }
        return port;
    }

    /**
     * Looks up by fabric WWN first, so a known WWN returns its port even when the ifindex differs.
     * Otherwise it gets or creates the port by ifindex and files it under the WWN. The WWN map
     * lock is held while createPort(int) takes the index map lock, so code that needs both locks
     * should take them in this order. A null WWN behaves like createPort(int).
     */
    public FcPortBase createPort(final WwnKey fwwn, final int ifindex) {
        FcPortBase port = null;
        synchronized (this._portByWwnKey) {
            if (fwwn != null) {
                port = this._portByWwnKey.get(fwwn);
            }
            if (port == null) {
                port = this.createPort(ifindex);
                if (fwwn != null) {
                    this._portByWwnKey.put(fwwn, port);
                }
            }
        }
        return port;
    }

    /**
     * Removes only the WWN index entry; the port stays in the interface index map.
     */
    public void removePort(final WwnKey fwwn) {
        this._portByWwnKey.remove(fwwn);
    }

    public List<FcPortBase> getAllPorts() {
        return new ArrayList<FcPortBase>(this._portByIfIndex.values());
    }

    @Override
    public String ifIndexToName(final int ifIndex) {
        return this._base.ifIndexToName(ifIndex);
    }

    /**
     * Converts an FSPF port index to an interface index. isMDS() switches use IfIndexUtil's
     * mapping. Quail switches pass portIndex + 1 to nameToIfIndex with first and last arguments of
     * 1, so index 0 becomes 1. Other switches use the index unchanged.
     */
    public int fspfPortIndexToIfIndex(final int portIndex) {
        if (this._base.isMDS()) {
            return IfIndexUtil.fspfPortIndexToIfIndex(portIndex);
        }
        if (this._base.isQuail()) {
            return IfIndexUtil.nameToIfIndex(1, portIndex + 1, 1);
        }
        return portIndex;
    }

    /**
     * Lookup without locking. A single get on the synchronized wrapper is atomic on its own.
     */
    public FcPortBase findPort(final int ifindex) {
        return this._portByIfIndex.get(ifindex);
    }

    public List<FcPortBase> findPortChannelPorts() {
        ArrayList<FcPortBase> pcports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                if (IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.PCHANNEL_TYPE) {
                    pcports.add(port);
                }
            }
        }
        return pcports;
    }

    public List<FcPortBase> findGigaEthPorts() {
        ArrayList<FcPortBase> gEports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                // Keeps ports with ifType 117 or 135 whose name begins with "Gig" or "IPStorage";
                // both tests must pass.
                if ((port.getIfType() == 117 || port.getIfType() == 135) && (port.getIfname().startsWith("Gig") || port.getIfname().startsWith("IPStorage"))) {
                    gEports.add(port);
                }
            }
        }
        return gEports;
    }

    public List<FcPortBase> findMgmtPorts() {
        ArrayList<FcPortBase> mgmtPorts = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                // Management ports need ifType 6 or 62 and a name starting with "mgmt".
                if ((port.getIfType() == 6 || port.getIfType() == 62) && port.getIfname().startsWith("mgmt")) {
                    mgmtPorts.add(port);
                }
            }
        }
        return mgmtPorts;
    }

    public List<FcPortBase> findFcPorts() {
        ArrayList<FcPortBase> gFcports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (FcPortBase port : this._portByIfIndex.values()) {
                // Requires ifType 56 and an ifIndex type of FC_TYPE or VFC_TYPE. The variant below
                // also accepts FCIP_TYPE.
                if (port.getIfType() == 56 && (IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.FC_TYPE || IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.VFC_TYPE)) {
                    gFcports.add(port);
                }
            }
        }
        return gFcports;
    }

    public List<FcPortBase> findFcPortsIncFcip() {
        ArrayList<FcPortBase> gFcports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (FcPortBase port : this._portByIfIndex.values()) {
                if (port.getIfType() == 56 && (IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.FC_TYPE || IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.VFC_TYPE || IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.FCIP_TYPE)) {
                    gFcports.add(port);
                }
            }
        }
        return gFcports;
    }

    public List<FcPortBase> findFexEthPorts() {
        ArrayList<FcPortBase> eports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                // Selected by the ifIndex value itself, which must be at least 526581760, together
                // with ifType 31.
                if (port.getIfIndex() >= 526581760 && port.getIfType() == 31) {
                    eports.add(port);
                }
            }
        }
        return eports;
    }

    public List<FcPortBase> findNonIPSEthPorts() {
        ArrayList<FcPortBase> eports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                if (port.getIfType() == 6 && port.getIfname().startsWith("Ethernet")) {
                    eports.add(port);
                }
            }
        }
        return eports;
    }

    public List<FcPortBase> findGigEthPorts() {
        ArrayList<FcPortBase> eports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                if (port.getIfType() == 117 && port.getIfname().startsWith("GigabitEthernet")) {
                    eports.add(port);
                }
            }
        }
        return eports;
    }

    public List<FcPortBase> findNonIPSEthPortChannels() {
        ArrayList<FcPortBase> eports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                // Classified by _base.getType on the ifIndex (22 here), not by the port's own
                // ifType. The vEth and iSCSI finders below do the same with 28 and 11.
                if (this._base.getType(port.getIfIndex()) == 22) {
                    eports.add(port);
                }
            }
        }
        return eports;
    }

    public List<FcPortBase> findVEthPorts() {
        ArrayList<FcPortBase> eports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                if (this.getType(port.getIfIndex()) == 28) {
                    eports.add(port);
                }
            }
        }
        return eports;
    }

    public List<FcPortBase> findIscsiPorts() {
        ArrayList<FcPortBase> eports = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                if (this.getType(port.getIfIndex()) == 11) {
                    eports.add(port);
                }
            }
        }
        return eports;
    }

    public List<SMEPortBase> findSMEPortsWithSysName() {
        ArrayList<SMEPortBase> smePorts = new ArrayList<SMEPortBase>();
        synchronized (this._portByIfIndex) {
            for (FcPortBase port : this._portByIfIndex.values()) {
                // A port with SME state -1 counts as non-SME. Each match is wrapped in a new
                // SMEPortBase that also carries the switch IP, key and sysName.
                if (port.getSMEState() != -1) {
                    SMEPortBase smePort = new SMEPortBase(port);
                    smePort.setIpAddr(this.getIpAddress());
                    smePort.setSwitchPK(this.getSwitchPK());
                    smePort.setSysName(this.getSysName());
                    smePorts.add(smePort);
                }
            }
        }
        return smePorts;
    }

    public List<FcPortBase> findSMEPorts() {
        ArrayList<FcPortBase> smePorts = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (FcPortBase port : this._portByIfIndex.values()) {
                if (port.getSMEState() != -1) {
                    smePorts.add(port);
                }
            }
        }
        return smePorts;
    }

    public List<FcPortBase> findIOAPorts() {
        ArrayList<FcPortBase> ioaPorts = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (FcPortBase port : this._portByIfIndex.values()) {
                if (port.getIOAState() != -1) {
                    ioaPorts.add(port);
                }
            }
        }
        return ioaPorts;
    }

    public List<FcPortBase> findFcipPorts() {
        ArrayList<FcPortBase> fcipPorts = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (FcPortBase port : this._portByIfIndex.values()) {
                if (port.getIfType() == 56 && IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.FCIP_TYPE) {
                    fcipPorts.add(port);
                }
            }
        }
        return fcipPorts;
    }

    /**
     * Returns the ifIndexes of ports whose ifIndex type is 1 and that are neither E ports nor Fx
     * ports, as listed by findIfIndices. Returns null, not an empty array, when none remain.
     */
    public int[] findOtherFcPortsNonENonFxNonPCnl() {
        IntArray portsEandFx = new IntArray();
        int[] findIndexResults = this.findIfIndices();
        if (findIndexResults != null) {
            portsEandFx.add(this.findIfIndices());
        }
        IntArray otherPorts = new IntArray();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                final int portType = IfIndexUtil.getType(port.getIfIndex());
                if (portType != 4 && portType == 1) {
                    if (!portsEandFx.contains(port.getIfIndex())) {
                        otherPorts.add(port.getIfIndex());
                    }
                }
            }
        }
        return (otherPorts.size() > 0) ? otherPorts.toArray() : null;
    }

    /**
     * The same selection as findOtherFcPortsNonENonFxNonPCnl, but it returns the port objects, and
     * an empty list when none match.
     */
    public List<FcPortBase> findOtherNonENonFxNonPCnlFcPorts() {
        IntArray portsEandFx = new IntArray();
        int[] findIndexResults = this.findIfIndices();
        if (findIndexResults != null) {
            portsEandFx.add(this.findIfIndices());
        }
        ArrayList<FcPortBase> otherPorts = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                final int portType = IfIndexUtil.getType(port.getIfIndex());
                if (portType != 4 && portType == 1) {
                    if (!portsEandFx.contains(port.getIfIndex())) {
                        otherPorts.add(port);
                    }
                }
            }
        }
        return otherPorts;
    }

    /**
     * Keeps every port that is neither a port channel by ifIndex type nor of ifType 1.
     */
    public List<FcPortBase> findNonFcNonPChnlPorts() {
        ArrayList<FcPortBase> otherPorts = new ArrayList<FcPortBase>();
        synchronized (this._portByIfIndex) {
            for (final FcPortBase port : this._portByIfIndex.values()) {
                if (IfIndexUtil.getType(port.getIfIndex()) != IfIndexUtil.PCHANNEL_TYPE && port.getIfType() != 1) {
                    otherPorts.add(port);
                }
            }
        }
        return otherPorts;
    }

    /**
     * Concatenates the E-port indexes from the fabric with the Fx-port indexes from member VSANs,
     * E ports first, keeping duplicates between the two lists. Returns null only when both sources
     * are null. Requires _fabric.
     */
    public int[] findIfIndices() {
        final int[] ifindices1 = this._fabric.findEPortIfIndexesBySwitchPK(this.getSwitchPK());
        final int[] ifindices2 = this.findFxPortIfIndices();
        if (ifindices1 == null) {
            return ifindices2;
        }
        if (ifindices2 == null) {
            return ifindices1;
        }
        final int[] ifindices3 = new int[ifindices1.length + ifindices2.length];
        System.arraycopy(ifindices1, 0, ifindices3, 0, ifindices1.length);
        System.arraycopy(ifindices2, 0, ifindices3, ifindices1.length, ifindices2.length);
        return ifindices3;
    }

    /**
     * Works on a snapshot from getPorts, so no lock is needed. Ports whose _base type is 30 are
     * returned in the snapshot's order.
     */
    public List<Integer> findVFCIfIndices() {
        List<FcPortBase> ports = this.getPorts();
        List<Integer> portIndices = new ArrayList<Integer>();
        for (int k = 0; k < ports.size(); ++k) {
            FcPortBase nextPort = ports.get(k);
            int ifIndex = nextPort.getIfIndex();
            if (30 == this._base.getType(ifIndex)) {
                portIndices.add(ifIndex);
            }
        }
        return portIndices;
    }

    public int[] findEPortIfIndices() {
        return this._fabric.findEPortIfIndexesBySwitchPK(this.getSwitchPK());
    }

    /**
     * Gathers, over every member VSAN, the interface indexes of end ports attached to this switch.
     * The HashSet drops duplicates from end ports seen in several VSANs, so the array order is
     * unspecified. Returns null when the switch has no VSAN entries or no matching end port. A
     * null switch key is logged with a stack trace.
     */
    public int[] findFxPortIfIndices() {
        final VsanDomain[] vdks = this._base.getVsanDomains();
        final SanManager sm = SanManager.getInstance();
        HashSet<Integer> ifIndexes = new HashSet<Integer>();
        int[] ret = null;
        if (this.getSwitchPK() == null) {
            SwitchImpl._Logger.warn(this + " switchPK is null", new Exception());
        }
        if (vdks != null) {
            for (int i = 0; i < vdks.length; ++i) {
                VsanImpl v;
                if ((v = this.getVsan(vdks[i]._vsanPK._id)) != null) {
                    for (final EndPortImpl ep : v.getEndPorts()) {
                        if (this.getSwitchPK().equals(ep.getSwitchPK())) {
                            if (!ifIndexes.contains(ep.getIfIndex())) {
                                ifIndexes.add(ep.getIfIndex());
                            }
                        }
                    }
                }
            }
            if (ifIndexes.size() > 0) {
                ret = new int[ifIndexes.size()];
                int i = 0;
                for (final Integer ifindex : ifIndexes) {
                    ret[i++] = ifindex;
                }
            }
        }
        return ret;
    }

    /**
     * Returns null when the inventory reports no ILC for the switch, and also when no port
     * qualifies. Otherwise it lists the present, virtualized end ports on this switch across all
     * member VSANs. Unlike findFxPortIfIndices, it does not remove duplicates.
     */
    public List findFvPorts() {
        if (!InventoryManager.getInstance().hasILC(this._base.getSwitchPK())) {
            return null;
        }
        VsanDomain[] vdks = this._base.getVsanDomains();
        ArrayList<EndPortImpl> fvPorts = new ArrayList<EndPortImpl>();
        if (vdks != null) {
            for (int i = 0; i < vdks.length; ++i) {
                VsanImpl v;
                if ((v = this.getVsan(vdks[i]._vsanPK._id)) != null) {
                    for (EndPortImpl ep : v.getEndPorts()) {
                        if (ep.isPresent() && ep.isVirtualized() && this._base.getSwitchPK().equals(ep.getSwitchPK())) {
                            fvPorts.add(ep);
                        }
                    }
                }
            }
        }
        return (fvPorts.size() != 0) ? fvPorts : null;
    }

    public FcPortBase findPort(final WwnKey fwwn) {
        return this._portByWwnKey.get(fwwn);
    }

    /**
     * -1 from getIfIndexByFwwnInMap means there is no mapping, so an existing mapping is never
     * overwritten. To change the index, remove the mapping first.
     */
    public void addFwwn2IfIndex(final Wwn fwwn, final int ifindex) {
        if (this._base.getIfIndexByFwwnInMap(fwwn) == -1) {
            Map<Wwn, Integer> oldValue = this._base.getFwwn2IfIndexMap();
            this._base.addFwwn2IfIndex(fwwn, ifindex);
            this.propertyChanged((short)1063, (Serializable)oldValue, (Serializable)this._base.getFwwn2IfIndexMap());
        }
    }

    public void removeFwwn2IfIndex(final Wwn fwwn) {
        if (this._base.getIfIndexByFwwnInMap(fwwn) != -1) {
            Map<Wwn, Integer> oldValue = this._base.getFwwn2IfIndexMap();
            this._base.removeFwwn2IfIndex(fwwn);
            this.propertyChanged((short)1063, (Serializable)oldValue, (Serializable)this._base.getFwwn2IfIndexMap());
        }
    }

    /**
     * Raises the event only when the map held entries before it was cleared.
     */
    public void clearFwwn2IfIndexMap() {
        Map<Wwn, Integer> oldValue = this._base.getFwwn2IfIndexMap();
        if (oldValue.size() > 0) {
            this._base.clearIfIndexByFwwnInMap();
            this.propertyChanged((short)1063, (Serializable)oldValue, (Serializable)this._base.getFwwn2IfIndexMap());
        }
    }

    /**
     * A null VSAN/FCID key or fabric WWN is ignored. A second query for the same key replaces the
     * first.
     */
    public void addFlogiQuery(final VsanFcIdKey vsanFcid, final Wwn pwwn, final Wwn fwwn) {
        if (vsanFcid == null || fwwn == null) {
            return;
        }
        synchronized (this._flogiQueryByVsanFcid) {
            this._flogiQueryByVsanFcid.put(vsanFcid, new Wwn[] { pwwn, fwwn });
        }
    }

    /**
     * Returns the removed {port WWN, fabric WWN} pair, or null when no query was pending for that
     * key.
     */
    public Wwn[] removeFlogiQuery(final VsanFcIdKey vsanFcid) {
        synchronized (this._flogiQueryByVsanFcid) {
            return this._flogiQueryByVsanFcid.remove(vsanFcid);
        }
    }

    public int getNumOfFlogiQueries() {
        return this._flogiQueryByVsanFcid.size();
    }

    public Wwn[] getFlogiQuery(final VsanFcIdKey vsanFcid) {
        return this._flogiQueryByVsanFcid.get(vsanFcid);
    }

    /**
     * Returns a copy, so callers may iterate over it while queries are added or removed.
     */
    public Map<VsanFcIdKey, Wwn[]> getFlogiQueries() {
        return new HashMap<VsanFcIdKey, Wwn[]>(this._flogiQueryByVsanFcid);
    }

    public void clearFlogiQueries() {
        synchronized (this._flogiQueryByVsanFcid) {
            this._flogiQueryByVsanFcid.clear();
        }
    }

    /**
     * Null arguments are ignored. Adding the same end port twice keeps one entry, because the
     * group is a set.
     */
    public void addPendingEP(final Wwn fwwn, final EndPortImpl ep) {
        if (fwwn == null || ep == null) {
            return;
        }
        synchronized (this._pendingEps) {
            Set<EndPortImpl> eps = this._pendingEps.get(fwwn);
            if (eps == null) {
                eps = new HashSet<EndPortImpl>();
                this._pendingEps.put(fwwn, eps);
            }
            eps.add(ep);
        }
    }

    /**
     * Returns and forgets the whole group for the WWN. Returns null for a null or unknown WWN.
     */
    public Set<EndPortImpl> removePendingEp(final Wwn fwwn) {
        if (fwwn != null) {
            synchronized (this._pendingEps) {
                return this._pendingEps.remove(fwwn);
            }
        }
        return null;
    }

    public void clearPendingEps() {
        synchronized (this._pendingEps) {
            this._pendingEps.clear();
        }
    }

    /**
     * Returns the live set, without locking and without copying. Returns null for a null WWN or
     * when nothing is pending.
     */
    public Set<EndPortImpl> findPendingEp(final Wwn fwwn) {
        if (fwwn != null) {
            return this._pendingEps.get(fwwn);
        }
        return null;
    }

    /**
     * Null leaves the map unchanged; use clearVlanByVsanMap to empty it. A change means a
     * different size or any key whose stored VLAN differs, with GenUtil.equals handling nulls. The
     * labelled break leaves the loop at the first difference.
     */
    public void setVlanByVsanMap(final Map<Short, Short> newMap) {
        if (newMap == null) {
            return;
        }
        Map<Short, Short> oldValue = this._base.getVlanByVsanMap();
        boolean changed = oldValue.size() != newMap.size();
        Label_0136: {
            if (!changed) {
                for (final Map.Entry<Short, Short> ent : newMap.entrySet()) {
                    if (!GenUtil.equals(oldValue.get(ent.getKey()), ent.getValue())) {
                        changed = true;
                        break Label_0136;
                    }
                }
            }
        }
        if (changed) {
            this._base.setVlanByVsanMap(newMap);
            this.propertyChanged((short)1065, (Serializable)oldValue, (Serializable)this._base.getVlanByVsanMap());
        }
    }

    /**
     * Replaces the stored map with a new empty one. An event is raised only when something was
     * stored.
     */
    public void clearVlanByVsanMap() {
        Map<Short, Short> oldValue = this._base.getVlanByVsanMap();
        if (oldValue.size() != 0) {
            this._base.setVlanByVsanMap(new HashMap<Short, Short>());
            this.propertyChanged((short)1065, (Serializable)oldValue, (Serializable)this._base.getVlanByVsanMap());
        }
    }

    /**
     * Drops the NIC cache, so the next isHostReachable call reads the host's interfaces again.
     */
    public void clean() {
        if (this.hostNICCache != null) {
            this.hostNICCache.clear();
            this.hostNICCache = null;
        }
    }

    public TraceLogger getLogger() {
        return SwitchImpl._Tracer;
    }

    public boolean isPeerCreated() {
        return this._peer != null;
    }

    /**
     * Synchronized, so concurrent callers build at most one peer, and an existing peer is returned
     * unchanged. Unless the system property fabric.managementIpOverwrite is "true", a switch that
     * already has an in-use address tries only that address; otherwise all known addresses are
     * tried. With no address at all, it throws noMgmtAddr without changing the manageable state.
     */
    public synchronized SnmpPeer createPeer() throws SnmpException {
        if (this._peer != null) {
            return this._peer;
        }
        InetAddress[] addrs = null;
        if (!Boolean.parseBoolean(System.getProperty("fabric.managementIpOverwrite")) && this.getInetAddress() != null) {
            addrs = new InetAddress[] { this.getInetAddress() };
        }
        else {
            addrs = this.getAllAddresses();
        }
        if (addrs == null || addrs.length == 0) {
            throw new SnmpException("noMgmtAddr");
        }
        // On success, the peer becomes current, its address becomes the in-use one, the switch is
        // marked manageable, and the peer is registered globally.
        try {
            SnmpPeer peer = this.createPeer(addrs);
            this._peer = peer;
            this.setManagementAddressInUse(peer.getAddress());
            this.setManageable(true, null);
            SnmpPeer.addPeer(peer);
        }
        catch (SnmpException se) {
            // On failure with a single candidate, that address is still recorded as in use, so
            // dump and the saved ip_address show it. The switch is marked unmanageable with the
            // error text, any peer is reset, and the exception is rethrown.
            if (addrs.length == 1) {
                this.setManagementAddressInUse(addrs[0]);
            }
            this.setManageable(false, se.getMessage());
            this.resetPeer();
            throw se;
        }
        return this._peer;
    }

    /**
     * Removes the peer from the global registry and marks the switch unmanageable with a null
     * cause, which also clears any stored cause without an event. Does nothing when there is no
     * peer.
     */
    public synchronized void resetPeer() {
        if (this._peer != null) {
            SnmpPeer.removePeer(this._peer);
            this._peer = null;
            this.setManageable(false, null);
        }
    }

    /**
     * Tries the addresses in order, skipping nulls, link-local and multicast entries. It keeps the
     * first address for which the peer and its credentials can be set up, taking timeout and
     * retries from the fabric. A failure on one address moves on to the next, keeping only the
     * last error. If none succeeds, it marks the switch unmanageable and throws that error, or
     * noMgmtAddr when no address was tried.
     */
    private SnmpPeer createPeer(InetAddress[] addrs) throws SnmpException {
        SnmpPeer peer = null;
        SnmpException ex = null;
        if (addrs == null || addrs.length == 0) {
            throw new SnmpException("noMgmtAddr");
        }
        for (int i = 0; i < addrs.length; ++i) {
            if (addrs[i] != null) {
                if (!addrs[i].isLinkLocalAddress()) {
                    if (!addrs[i].isMulticastAddress()) {
                        try {
                            peer = new SnmpPeer(addrs[i]);
                            this.setCredentials(peer, this._fabric.getCredentials());
                            peer.setTimeout(this._fabric.getTimeout());
                            peer.setRetries(this._fabric.getRetries());
                            // When fm.standalone is set to true, the peer logs its SNMP traffic to
                            // the "snmp.discovery" logger.
                            String standAlone = System.getProperty("fm.standalone");
                            if (standAlone != null && Boolean.parseBoolean(standAlone)) {
                                peer.setLogger(Logger.getLogger("snmp.discovery"));
                            }
                            // For a non-SNMPv3 peer whose switch WWN passes this dictionary vendor
                            // test, the fabric credentials are replaced by a community user. The
                            // community is the snmp.defaultCommunity property, or "public" when
                            // that is unset or blank.
                            if (this._base.getWwn() != null && peer.getVersion() != 3 && WwnDictionary.isBrocadeWwn(this._base.getWwn().getValue())) {
                                String community = System.getProperty("snmp.defaultCommunity");
                                if (community == null || community.trim().equals("")) {
                                    community = "public";
                                }
                                CommunityUser user = new CommunityUser(community);
                                // Version 0 is used for both peer and user when the switch version
                                // is unknown or contains "3." or "4."; otherwise version 1 is set
                                // on the peer only. So "4.1.0" gives 0 and "7.0.2" gives 1.
                                if (this.getVersion() == null || (this.getVersion() != null && (this.getVersion().indexOf("3.") >= 0 || this.getVersion().indexOf("4.") >= 0))) {
                                    peer.setVersion(0);
                                    user.setVersion(0);
                                }
                                else {
                                    peer.setVersion(1);
                                }
                                this.setCredentials(peer, user);
                            }
                            break;
                        }
                        catch (SnmpException se) {
                            peer = null;
                            ex = se;
                        }
                    }
                }
            }
        }
        if (peer == null) {
            if (ex == null) {
                ex = new SnmpException("noMgmtAddr");
            }
            this.setManageable(false, ex.getMessage());
            throw ex;
        }
        return peer;
    }

    /**
     * Applies credentials again to the current peer. With no peer, it returns without doing
     * anything.
     */
    public void setCredentials(final SnmpUser user) throws SnmpException {
        if (this._peer == null) {
            return;
        }
        // isMDS() switches, and Quail switches given a community user, let the user object
        // configure the peer. Security model 3 uses the SanManager session; other models use the
        // "udp" session.
        if (this.isMDS() || (this.isQuail() && user instanceof CommunityUser)) {
            if (user.getSecurityModel() == 3) {
                user.initPeer(this._peer, SanManager.getSnmpSession());
            }
            else {
                user.initPeer(this._peer, SnmpSession.getInstance("udp"));
            }
        }
        else {
            // Other switches use plain read and write communities. For security model 3, these
            // come from SnmpCommunity's per-address lookup. Otherwise they come from a stored
            // per-address entry when one exists, or else the user's single community is used for
            // both. That fallback casts to CommunityUser.
            boolean v3 = false;
            String rc;
            String wc;
            if (user.getSecurityModel() == 3) {
                v3 = true;
                rc = SnmpCommunity.getRead(this._base.getInetAddress());
                wc = SnmpCommunity.getWrite(this._base.getInetAddress());
            }
            else {
                SnmpCommunity sc = SnmpCommunity.getCommunity(this._base.getInetAddress());
                if (sc != null) {
                    rc = sc.getRead();
                    wc = sc.getWrite();
                }
                else {
                    rc = ((CommunityUser)user).getCommunity();
                    wc = ((CommunityUser)user).getCommunity();
                }
            }
            // A read community equal to the literal $IGNORE_COMMUNITY$ stops here with
            // "noCommunity", before any credentials are set on the peer.
            if ("$IGNORE_COMMUNITY$".equals(rc)) {
                throw new SnmpException("noCommunity");
            }
            if (v3) {
                this._peer.setCredentials(SanManager.getSnmpSession(), rc, wc);
            }
            else {
                this._peer.setCredentials(SnmpSession.getInstance("udp"), rc, wc);
            }
        }
    }

    /**
     * Applies the same rules as setCredentials(SnmpUser) to a given peer and is used while a peer
     * is being built. A null user throws. The one difference is the session on the model-3
     * community path: SnmpSession.getInstance() here, rather than the SanManager session.
     */
    void setCredentials(final SnmpPeer peer, final SnmpUser user) throws SnmpException {
        if (user == null) {
            throw new SnmpException("No valid snmp user");
        }
        if (this.isMDS() || (this.isQuail() && user instanceof CommunityUser)) {
            if (user.getSecurityModel() == 3) {
                user.initPeer(peer, SanManager.getSnmpSession());
            }
            else {
                user.initPeer(peer, SnmpSession.getInstance("udp"));
            }
        }
        else {
            boolean v3 = false;
            String rc;
            String wc;
            if (user.getSecurityModel() == 3) {
                v3 = true;
                rc = SnmpCommunity.getRead(this._base.getInetAddress());
                wc = SnmpCommunity.getWrite(this._base.getInetAddress());
            }
            else {
                SnmpCommunity sc = SnmpCommunity.getCommunity(this._base.getInetAddress());
                if (sc != null) {
                    rc = sc.getRead();
                    wc = sc.getWrite();
                }
                else {
                    rc = ((CommunityUser)user).getCommunity();
                    wc = ((CommunityUser)user).getCommunity();
                }
            }
            if ("$IGNORE_COMMUNITY$".equals(rc)) {
                throw new SnmpException("noCommunity");
            }
            if (v3) {
                peer.setCredentials(SnmpSession.getInstance(), rc, wc);
            }
            else {
                peer.setCredentials(SnmpSession.getInstance("udp"), rc, wc);
            }
        }
    }

    /**
     * Decides whether the given raw address belongs to this server. A non-blank
     * server.translatedAddr property overrides everything, and the answer is then only whether it
     * equals the address text. Otherwise the address is looked up among the local interfaces'
     * addresses, which are cached after the first call. Any exception, such as a byte array that
     * is neither 4 nor 16 bytes long, gives false.
     */
    public boolean isHostReachable(final byte[] hostIP) {
        try {
            String hostIPAddr = InetAddress.getByAddress(hostIP).getHostAddress();
            String svrIp = System.getProperty("server.translatedAddr");
            if (svrIp != null) {
                svrIp = svrIp.trim();
                if (svrIp.length() > 0) {
                    return GenUtil.equals(svrIp, hostIPAddr);
                }
            }
            if (this.hostNICCache == null) {
                Enumeration<NetworkInterface> netEnum = NetworkInterface.getNetworkInterfaces();
                if (netEnum != null) {
                    this.hostNICCache = new HashMap<String, NetworkInterface>();
                    while (netEnum.hasMoreElements()) {
                        NetworkInterface ni = netEnum.nextElement();
                        Enumeration<InetAddress> ipEnum = ni.getInetAddresses();
                        long st = System.currentTimeMillis();
                        while (ipEnum.hasMoreElements()) {
                            String ipAddr = ipEnum.nextElement().getHostAddress();
                            this.hostNICCache.put(ipAddr, ni);
                        }
                    }
                }
            }
            NetworkInterface ni = null;
            if (this.hostNICCache != null && (ni = this.hostNICCache.get(hostIPAddr)) != null) {
                return true;
            }
        }
        catch (Exception e) {
            if (SwitchImpl._Logger.isDebugEnabled()) {
                SwitchImpl._Logger.debug("Caught exception in check host ip ", e);
            }
        }
        return false;
    }

    /**
     * ORs the requested bits into the mask. On an NPV switch, setDiscFlag(16) leaves the mask as
     * it was, because 16 lies outside 0xC54F.
     */
    public void setDiscFlag(final int type) {
        this._discFlags |= type;
        if (this._base.isNpvEnabled()) {
            // NPV switches keep only the flags in DISC_NPVSW_ALLOWED
            this._discFlags &= 0xC54F;
        }
    }

    public void resetDiscFlag(final int type) {
        this._discFlags &= ~type;
    }

    /**
     * True when any bit of the given mask is set, not only when all are. isDiscFlagSet(3) holds
     * with just DISC_SYSINFO pending.
     */
    public boolean isDiscFlagSet(final int type) {
        return (this._discFlags & type) != 0x0;
    }

    /**
     * Replaces the whole mask, without the NPV narrowing that setDiscFlag applies.
     */
    public void setDiscFlags(final int types) {
        this._discFlags = types;
    }

    public String toDiscFlagString() {
        return toDiscFlagString(this._discFlags);
    }

    public int getDiscFlag() {
        return this._discFlags;
    }

    public boolean isHotStandby() {
        return this._base.isHotStandby();
    }

    /**
     * Builds the list of end ports whose first VSAN/FCID key should be queried. Targets and ports
     * with a symbolic node name are taken only when they are iSCSI, attached to this switch and
     * still without a symbolic name. Every other port is taken when its port WWN's vendor id is
     * 201 or 57483, whichever switch it is on. Ports without VSAN/FCID keys are skipped, and null
     * is returned when nothing qualifies.
     */
    public VsanFcIdKey[] getHostPortsToQuery() {
        final EndPortImpl[] eps = this._fabric.getEndPorts();
        if (eps == null) {
            return null;
        }
        ArrayList<VsanFcIdKey> l = new ArrayList<VsanFcIdKey>();
        for (int i = 0; i < eps.length; ++i) {
            if (eps[i].isTarget() || eps[i].getSymNodeName() != null) {
                if (eps[i].isISCSI() && eps[i].getSwitch() == this && eps[i].getSymNodeName() == null) {
                    VsanFcIdKey[] fcids = eps[i].getVsanFcIds();
                    if (fcids != null) {
                        l.add(fcids[0]);
                    }
                }
            }
            else {
                int vendorId = WwnDictionary.getVendorId(eps[i].getPortWwn().getValue());
                if (vendorId == 201 || vendorId == 57483) {
                    VsanFcIdKey[] fcids = eps[i].getVsanFcIds();
                    if (fcids != null) {
                        l.add(fcids[0]);
                    }
                }
            }
        }
        return (l.size() == 0) ? null : l.toArray(new VsanFcIdKey[l.size()]);
    }

    /**
     * Returns targets attached to this switch whose enclosure exists but has no SCSI target yet,
     * or null when there are none.
     */
    public EndPortImpl[] getTargetPortsToQuery() {
        final EndPortImpl[] eps = this._fabric.getEndPorts();
        if (eps == null) {
            return null;
        }
        ArrayList<EndPortImpl> l = new ArrayList<EndPortImpl>();
        for (int i = 0; i < eps.length; ++i) {
            if (eps[i].isTarget() && eps[i].getSwitch() == this) {
                EnclosureImpl enc = eps[i].getEnclosure();
                if (enc != null && enc.getScsiTarget() == null) {
                    l.add(eps[i]);
                }
            }
        }
        return (l.size() == 0) ? null : l.toArray(new EndPortImpl[l.size()]);
    }

    public int getNumVsanConfigured() {
        return this._numVsanConfigured;
    }

    /**
     * A changed VSAN count requests VSAN discovery again through setDiscFlag. On an NPV switch
     * that request is masked away, but the count is still stored.
     */
    public void setNumVsanConfigured(final int vsanNum) {
        if (this._numVsanConfigured != vsanNum) {
            this.setDiscFlag(16);
            this._numVsanConfigured = vsanNum;
        }
    }

    public void setVsanLastChange(final long lastChange) {
        if (this._vsanLastChange != lastChange) {
            this.setDiscFlag(16);
            this._vsanLastChange = lastChange;
        }
    }

    public int getNumLicensedFeatures() {
        return this._numLicFeatures;
    }

    public void setNumLicensedFeatures(final int num) {
        this._numLicFeatures = num;
    }

    /**
     * A new name-server change time makes every member VSAN set its own discovery flag 2. That
     * flag lives in VsanImpl, not in this switch's mask.
     */
    public void setFcnsTableLastChange(final long lastChange) {
        if (this._fcnsTableLastChange != lastChange) {
            this._fcnsTableLastChange = lastChange;
            Collection<Short> vids = this._base.getVsanMembership();
            for (short vid : vids) {
                VsanImpl vsan = this.getVsan(vid);
                if (vsan != null) {
                    vsan.setDiscFlag(2);
                }
            }
        }
    }

    public int getNumConnUnits() {
        return this._numConnUnits;
    }

    public void setNumConnUnits(final int num) {
        this._numConnUnits = num;
    }

    public int getNumConnLinks() {
        return this._numConnLinks;
    }

    public void setNumConnLinks(final int num) {
        this._numConnLinks = num;
    }

    public int getNumSnsEntries() {
        return this._numSnsEntries;
    }

    public void setNumSnsEntries(final int num) {
        this._numSnsEntries = num;
    }

    public int getNumFeModules() {
        return this._numFeModules;
    }

    public void setNumFeModules(final int num) {
        this._numFeModules = num;
    }

    public void setStatusChangeTime(final long time) {
        this._statusChgTime = time;
    }

    public long getConfigChangeTime() {
        return this._cfgChgTime;
    }

    public void setConfigChangeTime(final long time) {
        this._cfgChgTime = time;
    }

    /**
     * Sets DISC_CONNUNITINFO (4) directly rather than through setDiscFlag. The bit is within the
     * NPV allowed set, so the result is the same.
     */
    public void setConnUnitTableChangeTime(final long time) {
        if (this._connUnitTableChgTime != time) {
            this._connUnitTableChgTime = time;
            this._discFlags |= 0x4;
        }
    }

    public int getDeviceAliasMode() {
        return this._base.getDeviceAliasMode();
    }

    public void setDeviceAliasMode(final int newMode) {
        if (this._base.getDeviceAliasMode() != newMode) {
            Integer oldMode = new Integer(this._base.getDeviceAliasMode());
            this._base.setDeviceAliasMode(newMode);
            this.propertyChanged((short)1056, oldMode, new Integer(newMode));
        }
    }

    public int getDeviceAliasShowCfg() {
        return this._daShowCfg;
    }

    public void setDeviceAliasShowCfg(final int opt) {
        this._daShowCfg = opt;
    }

    public int getCfsFeatureOpStatus() {
        return this._base.getCfsFeatureOpStatus();
    }

    public void setCfsFeatureOpStatus(final int opStat) {
        this._base.setCfsFeatureOpStatus(opStat);
    }

    public int getIvrShowCfg() {
        return this._ivrShowCfg;
    }

    public void setIvrShowCfg(final int opt) {
        this._ivrShowCfg = opt;
    }

    public int getCfsRegionId(String feature) {
        return this._base.getCfsRegionId(feature);
    }

    /**
     * The event fires whenever _base.addCfsRegionId returns something other than the newly built
     * region object.
     */
    public void addCfsRegionId(final String feature, final int regionId) {
        FeatureRegion newRid = new FeatureRegion(feature, (short)regionId);
        FeatureRegion oldRid = this._base.addCfsRegionId(feature, regionId);
        if (newRid != oldRid) {
            this.propertyChanged((short)1074, oldRid, newRid);
        }
    }

    /**
     * A null feature is ignored. An event is raised only when the feature had a region.
     */
    public void removeFeatureRegion(final String feature) {
        if (feature != null) {
            FeatureRegion fr = this._base.removeFeatureRegion(feature);
            if (fr != null) {
                this.propertyChanged((short)1074, fr, null);
            }
        }
    }

    /**
     * Removes every feature mapped to the region's id, raising one event per removed feature. The
     * array from _base must be non-null.
     */
    public void removeCfsRegion(final CfsRegionPK reg) {
        FeatureRegion[] frs = this._base.getFeatureRegions();
        for (int i = 0; i < frs.length; ++i) {
            if (frs[i] != null && frs[i]._regionId == reg._id) {
                FeatureRegion fr = this._base.removeFeatureRegion(frs[i]._feature);
                if (fr != null) {
                    this.propertyChanged((short)1074, fr, null);
                }
            }
        }
    }

    /**
     * Null leaves the attributes unchanged. A change means a different size or any new value that
     * is not equal to the stored one for its VSAN. New values must be non-null, because equals is
     * called on them.
     */
    public void setVsanZoneAttrs(final Map<Short, DefaultZoneAttributes> zoneAttrs) {
        if (zoneAttrs == null) {
            return;
        }
        Map<Short, DefaultZoneAttributes> oldValue = this._base.getVsanZoneAttrs();
        boolean changed = false;
        Label_0135: {
            if (oldValue.size() != zoneAttrs.size()) {
                changed = true;
            }
            else {
                for (Map.Entry<Short, DefaultZoneAttributes> ent : zoneAttrs.entrySet()) {
                    DefaultZoneAttributes v = oldValue.get(ent.getKey());
                    if (!ent.getValue().equals(oldValue.get(ent.getKey()))) {
                        changed = true;
                        break Label_0135;
                    }
                }
            }
        }
        if (changed) {
            this._base.setVsanZoneAttrs(zoneAttrs);
            this.propertyChanged((short)1068, (Serializable)oldValue, (Serializable)this._base.getVsanZoneAttrs());
        }
    }

    public boolean isTrapRegisterTried() {
        return this._trapRegisterTried;
    }

    public void setTrapRegisterTried(final boolean b) {
        this._trapRegisterTried = b;
    }

    public boolean isAssignedLicenseTried() {
        return this._assignLicenseTried;
    }

    public void setAssignedLicenseTried(final boolean b) {
        this._assignLicenseTried = b;
    }

    public boolean isMdsDirector() {
        return this._base.isMdsDirector();
    }

    /**
     * This helper and the two that follow return an empty array, never null, when the inventory
     * has no entries, so callers can loop without a null check.
     */
    public int[] getCardPhysicalIndices() {
        List<Card> cards = InventoryManager.getInstance().findCards(this._base.getPK());
        if (cards != null && cards.size() > 0) {
            final int[] indices = new int[cards.size()];
            for (int i = 0; i < cards.size(); ++i) {
                Card cr = cards.get(i);
                indices[i] = cr.getPhysicalIndex();
            }
            return indices;
        }
        return new int[0];
    }

    public int[] getPSPhysicalIndices() {
        final List<PowerSupply> pws = InventoryManager.getInstance().findPowerSupplies(((SwitchBase)this.getBaseObject()).getPK());
        if (pws != null && pws.size() > 0) {
            final int[] indices = new int[pws.size()];
            for (int i = 0; i < pws.size(); ++i) {
                PowerSupply pw = pws.get(i);
                indices[i] = pw.getPhysicalIndex();
            }
            return indices;
        }
        return new int[0];
    }

    public int[] getFanPhysicalIndices() {
        final List<HwInventoryComponent> pws = InventoryManager.getInstance().findFans(((SwitchBase)this.getBaseObject()).getPK());
        if (pws != null && pws.size() > 0) {
            final int[] indices = new int[pws.size()];
            for (int i = 0; i < pws.size(); ++i) {
                HwInventoryComponent pw = pws.get(i);
                indices[i] = pw.getPhysicalIndex();
            }
            return indices;
        }
        return new int[0];
    }

    /**
     * Builds a multi-line diagnostic text. Each line starts with FabricImpl.LIL[level] for the
     * header, level+1 for fields, and level+2 for cards, ports and VSANs, so level+2 must be a
     * valid index there. Missing values print as n/a.
     */
    public String dump(final int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(FabricImpl.LIL[level]).append("Switch: ").append(this._base.getWwn()).append(FabricImpl.LIL[level + 1]).append("Management Addresses: ");
        InetAddress[] addrs = this._base.getManagementAddresses();
        if (addrs != null) {
            for (int i = 0; i < addrs.length; ++i) {
                if (addrs[i] != null) {
                    sb.append(addrs[i].getHostAddress()).append(addrs[i].equals(this._base.getInetAddress()) ? "(in use) " : " ");
                }
            }
        }
        else {
            sb.append("n/a");
        }
        sb.append(FabricImpl.LIL[level + 1]).append("Manageable: ").append(this._base.isManageable());
        if (!this._base.isManageable()) {
            sb.append(FabricImpl.LIL[level + 1]).append("Unmanageable Cause: ").append(this._base.getUnmanageableCause());
        }
        sb.append(FabricImpl.LIL[level + 1]).append("Model: ").append((this._base.getModel() == null) ? this._base.getVendor() : this._base.getModel()).append(FabricImpl.LIL[level + 1]).append("Version: ");
        if (this._base.getVersion() == null) {
            sb.append("n/a");
        }
        else {
            sb.append(this._base.getVersion());
        }
        sb.append(FabricImpl.LIL[level + 1]).append("SerialNo: ");
        if (this._base.getSerialNumber() == null) {
            sb.append("n/a");
        }
        else {
            sb.append(this._base.getSerialNumber());
        }
        if (this.getBase().isVdc()) {
            sb.append(FabricImpl.LIL[level + 1]).append("isVDC: ").append(this.getBase().isVdc()).append(", isDefaultVdc:").append(this.getBase().isDefaultVdc());
        }
        SwitchLicenseDetails licDetails = this._base.getLicenseDetails();
        if (licDetails != null) {
            sb.append(FabricImpl.LIL[level + 1]).append(licDetails.toString());
        }
        // Switch-level uptime and boot time are shown when positive; otherwise the SNMP system
        // values are used.
        long uptime = (this._base.getSwitchUpTime() > 0L) ? this._base.getSwitchUpTime() : this._base.getSysUpTime();
        long lastBootTime = (this._base.getSwitchLastBootTime() > 0L) ? this._base.getSwitchLastBootTime() : this._base.getSysLastBootTime();
        sb.append(FabricImpl.LIL[level + 1]).append("SysUpTime: ").append(SnmpTimeticks.formatTimeElapsed(uptime)).append(FabricImpl.LIL[level + 1]).append("LastBootTime: ").append(new Date(lastBootTime)).append(FabricImpl.LIL[level + 1]).append("SysName: ").append((this._base.getSysName() == null) ? "n/a" : this._base.getSysName()).append(FabricImpl.LIL[level + 1]).append("SysDescription: ").append((this._base.getSysDescr() == null) ? "n/a" : this._base.getSysDescr()).append(FabricImpl.LIL[level + 1]).append("SysContact: ").append((this._base.getSysContact() == null) ? "n/a" : this._base.getSysContact()).append(FabricImpl.LIL[level + 1]).append("SysLocation: ").append((this._base.getSysLocation() == null) ? "n/a" : this._base.getSysLocation()).append(FabricImpl.LIL[level + 1]).append("Cpu Usage %: ").append((this._base.getSysContact() == null) ? "n/a" : Integer.valueOf(this._base.getSysCpuUsage())).append(FabricImpl.LIL[level + 1]).append("Memory Usage %: ").append((this._base.getSysContact() == null) ? "n/a" : Integer.valueOf(this._base.getSysMemoryUsage())).append(FabricImpl.LIL[level + 1]).append("ConnUnitStatus: ").append((this._base.getConnUnitStatus() == 0) ? "n/a" : String.valueOf(this._base.getConnUnitStatus())).append(FabricImpl.LIL[level + 1]).append("Enabled Feature(s): ").append((!this._base.isAnyFeatureEnabled()) ? "n/a" : this._base.getFeatureString()).append(FabricImpl.LIL[level + 1]).append("fcoeCapable: ").append(this._base.isFCoECapable()).append(", versionCapable=").append(this._base.isFCoECapableVersion()).append(", featureSet=").append(this._base.getFCoFeatureSetStatus()).append(FabricImpl.LIL[level + 1]).append("IVR Buffer: ").append((this._ivrShowCfg == 0) ? "n/a" : ((this._ivrShowCfg == 1) ? "running" : "pending")).append(FabricImpl.LIL[level + 1]).append("Device Alias Mode: ").append((this._base.getDeviceAliasMode() == 0) ? "n/a" : ((this._base.getDeviceAliasMode() == 1) ? "basic" : "enhanced")).append(FabricImpl.LIL[level + 1]).append("Device Alias Buffer: ").append((this._daShowCfg == 0) ? "n/a" : ((this._daShowCfg == 1) ? "running" : "pending")).append(FabricImpl.LIL[level + 1]).append("Num of Slots: ").append(this._base.getNumSlots()).append(FabricImpl.LIL[level + 1]).append("Card Offset: ").append(this._base.getModuleIndexOffset()).append(FabricImpl.LIL[level + 1]).append("Num of Cards: ");
        List<Card> cards = InventoryManager.getInstance().findCards(this._base.getPK());
        if (cards == null || cards.size() == 0) {
            sb.append("n/a");
        }
        else {
            sb.append(cards.size());
            // Sorts the inventory's list in place by Card's natural order before printing one line
            // per card.
            Collections.sort(cards);
            for (final Card card : cards) {
                sb.append(FabricImpl.LIL[level + 2]).append("Slot: ").append(card.getSlotId()).append(", Type: ").append(card.getModelName()).append(", ").append(card.getType()).append(", Name: ").append(card.getName()).append(", Num of Ports: ").append(card.getNumPorts()).append(", HwRev: ").append(card.getHardwareRevision()).append(", SwRev: ").append(card.getSoftwareRevision()).append(", SerialNo: ").append(card.getSerialNumber()).append(", AssetID: ").append(card.getAssetId()).append(", DMM State: ").append(card.getDmmState()).append(", Power OperStatus: ").append(card.getPowerOperStatus()).append(", OperStatus: ").append((card.getOperStatus() == 2) ? "up" : String.valueOf(card.getOperStatus()));
            }
        }
        if (this._base.isMDS()) {
            sb.append(FabricImpl.LIL[level + 1]).append("ActiveSupSlot: ");
            if (this._base.getActiveSupSlot() == -1) {
                sb.append("n/a");
            }
            else {
                sb.append(this._base.getActiveSupSlot());
            }
            sb.append(FabricImpl.LIL[level + 1]).append("StandbySupSlot: ");
            int slot = this._base.getStandbySupSlot();
            if (slot == -1) {
                sb.append("n/a");
            }
            else {
                sb.append(slot);
            }
            sb.append(FabricImpl.LIL[level + 1]).append("StandbySupState: ");
            if (this._base.getStandbySupState() == 0) {
                sb.append("n/a");
            }
            else {
                sb.append(this._base.getStandbySupState());
            }
            sb.append(FabricImpl.LIL[level + 1]).append("Trap Registered: ").append(this._base.isTrapRegistered()).append(FabricImpl.LIL[level + 1]).append("Syslog Registered: ").append(this._base.isSyslogRegistered()).append(FabricImpl.LIL[level + 1]).append("Telnet Enabled: ").append(this._base.isTelnetEnabled());
        }
        else if (this._base.isQuail()) {
            sb.append(FabricImpl.LIL[level + 1]).append("FC-FE Module ID: ").append(this._base.getFcFeModuleId());
        }
        sb.append(FabricImpl.LIL[level + 1]).append("Num of FC Ports: ").append(this._base.getNumFcPorts());
        List<FcPortBase> fports = this.getPorts();
        Collections.sort(fports);
        for (FcPortBase fport : fports) {
            sb.append(FabricImpl.LIL[level + 2]).append(fport);
        }
        sb.append(FabricImpl.LIL[level + 1]).append("License Violation: ").append(this._base.isLicenseViolation());
        short[] vids = this.getVsanIds();
        sb.append(FabricImpl.LIL[level + 1]).append("FabricPK=").append(this.getFabricPK());
        sb.append(FabricImpl.LIL[level + 1]).append(vids.length).append(" VSAN configured");
        if (vids != null) {
            Arrays.sort(vids);
            for (int i = 0; i < vids.length; ++i) {
                sb.append(FabricImpl.LIL[level + 2]).append("VSAN: ").append(vids[i]);
                VsanDomain vdomain = this._base.getVsanDomain(vids[i]);
                if (vdomain == null) {
                    sb.append("down");
                }
                else {
                    VsanImpl v = this.getVsan(vids[i]);
                    if (v != null) {
                        sb.append(" (").append(v.isUp() ? "up" : "down").append("), ");
                        Wwn prinswwn = v.getPrincipalSwitchWwn();
                        // On NPV switches only the low 8 bits of the domain id are printed, so a
                        // stored value of -3 shows as 253.
                        sb.append("Domain ID: ").append(this._base.isNpvEnabled() ? (vdomain._domainId & 0xFF) : (int)vdomain._domainId).append(", ").append(vdomain.getVsanWwn()).append(", Principal: ");
                        // The principal is shown as self; otherwise as its IP when that switch is
                        // known in this fabric; otherwise as its WWN; and, with no principal WWN,
                        // as the WWN from the VSAN key.
                        if (this.getWwn().equals(prinswwn)) {
                            sb.append("self");
                        }
                        else if (prinswwn != null) {
                            SwitchImpl prin = SanManager.getInstance().findSwitch(prinswwn, this._base.getFabricPK());
                            if (prin != null && prin.getIpAddress() != null) {
                                sb.append(prin.getIpAddress());
                            }
                            else {
                                sb.append(prinswwn);
                            }
                        }
                        else {
                            sb.append(v.getVsanPK()._prinSwwn);
                        }
                    }
                    else {
                        sb.append("VSAN " + vids[i] + " has broken reference");
                    }
                }
                InetAddress vip = this._base.getVsanIp(vids[i]);
                if (vip != null) {
                    sb.append(", IP: ").append(vip.getHostAddress());
                }
                DefaultZoneAttributes defZoneAttrs = this._base.getZoneAttrsByVsanId(vids[i]);
                if (defZoneAttrs != null) {
                    sb.append(", DefaultZonePolicy=").append(defZoneAttrs.isPermitDefaultPolicy() ? "permit" : "deny");
                }
            }
        }
        sb.append(FabricImpl.LIL[level + 1]).append("Discovery Flags: ").append(toDiscFlagString(this._discFlags));
        return sb.toString();
    }

    /**
     * Lists the name of each set bit from 0 to 16, each followed by a space, so 5 gives "SysInfo
     * ConnUnitInfo ". Bits above 16 are ignored.
     */
    public static String toDiscFlagString(final int flags) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < SwitchImpl.DISC_FLAGS.length; ++i) {
            if ((flags >> i & 0x1) != 0x0) {
                sb.append(SwitchImpl.DISC_FLAGS[i]).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Channel ISLs are keyed by their DB id, so a second ISL with the same id replaces the first.
     */
    public void addChannelIsl(IslImpl islImpl) {
        this._islById.put(islImpl.getDBID(), islImpl);
    }

    /**
     * The id is boxed into a Long for the lookup. Returns null when no channel ISL has that id.
     */
    public IslImpl findChannelIsl(final long id) {
        return this._islById.get(new Long(id));
    }

    public void clearIslHash() {
        this._islById.clear();
    }

    /**
     * Looks up an existing row so the save becomes an update instead of an insert. With a WWN the
     * key is fabric id plus WWN; without one it is fabric id plus IP; with neither, it returns and
     * leaves the DB id at 0. The first matching row's id is adopted. SQL errors are only printed,
     * so the caller goes on to insert.
     */
    void checkPreexistRecord(final Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            if (this.getWwn() != null) {
                stat = con.prepareStatement("select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where fabric_id=? and wwn=?");
                this.setupCheckExistenceByFabricIdWwnStatement(stat);
            }
            else {
                if (this.getInetAddress() == null) {
                    return;
                }
                stat = con.prepareStatement("select id from switch where fabric_id=? and ip_address=?");
                this.setupCheckExistenceByFabricIdIpStatement(stat);
            }
            rs = stat.executeQuery();
            if (rs.next()) {
                this.setDBID(rs.getLong(1));
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    @Override
    public PreparedStatement getUpdateSql(final Connection con) throws DBException, SQLException {
        if (this.getDBID() == 0L) {
            this.checkPreexistRecord(con);
        }
        if (this.getDBID() == 0L) {
            this.setDBID(Sequence.getSequence().getPK());
            final PreparedStatement stat = con.prepareStatement("insert into switch(id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, last_update_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, num_40g_port, num_100g_port, l_report, primary_ip, secondary_ip) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)");
            this.setupInsertStatement(stat);
            return stat;
        }
        final PreparedStatement stat = con.prepareStatement("update switch set fabric_id=?, wwn=?, ip_address=?, is_mds=?, type=?, is_managable=?, non_mds_model=?, sys_name=?, sys_contact=?, sys_location=?, sys_uptime=?, active_sup_slot=?, conn_unit_status=?, standby_sup_state=?, features_string=?, is_license_violation=?, version=?, is_present=?, serial_number=?,  unmanagable_cause=?, last_scan_time=?, last_update_time=?, num_ports=?, is_trap_registered =?,is_syslog_registered=?,standby_sup_slot=?, module_index_offset=?, oper_mode=?, cpu_usage=?, mem_usage=?, sign=?, lic_details=?, is_vdc=?, vdc_id=?, fcoe_capable=?, vdc_mac=?, num_1g_port=?, num_2g_port=?, num_4g_port=?, num_8g_port=?, num_10g_port=?, num_16g_port=?, num_40g_port=?, num_100g_port=?, l_report=?, primary_ip=?, secondary_ip=? where id=?");
        this.setupUpdateStatement(stat);
        return stat;
    }

    @Override
    public String getDBTableName() {
        return "switch";
    }

    /**
     * Prefers the management address table, and falls back to the switch row's ip_address when
     * that gives nothing.
     */
    public static InetAddress findSwitchMgmtAddrByPK(final long id) {
        InetAddress ip = findSwitchMgmtAddrByPK(id, "select mgmt_address, mgmt_type from switch_mgmt_address where switch_id=?");
        if (ip == null) {
            ip = findSwitchMgmtAddrByPK(id, "select ip_address from switch where id=?");
        }
        return ip;
    }

    /**
     * Reads only the switch row's ip_address. Returns null when that is unset or cannot be read.
     */
    public static InetAddress findSwitchAddrinDB(final long id) {
        return findSwitchMgmtAddrByPK(id, "select ip_address from switch where id=?");
    }

    /**
     * Maps each switch id in the fabric to its WWN, skipping rows whose WWN is null. Any error is
     * logged and returns null instead of a partial map.
     */
    public static Map<Long, Wwn> findSwitchIdsByFabircId(final long id) {
        final Map<Long, Wwn> ret = new HashMap();
        Connection con = null;
        PreparedStatement queryAddrStat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            queryAddrStat = con.prepareStatement("select id, wwn  from switch where fabric_id=?");
            queryAddrStat.setLong(1, id);
            rs = queryAddrStat.executeQuery();
            while (rs.next()) {
                final byte[] bwwn = rs.getBytes(2);
                if (bwwn != null) {
                    ret.put(rs.getLong(1), new Wwn(bwwn));
                }
            }
        }
        catch (SQLException ex) {
            SwitchImpl._Logger.error("findSwitchIdsByFabircId error", ex);
            return null;
        }
        catch (Exception ex2) {
            SwitchImpl._Logger.error("findSwitchIdsByFabircId error", ex2);
            return null;
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(queryAddrStat);
            DbUtil.close(con);
        }
        return ret;
    }

    /**
     * Returns the ids of switches whose is_ech_support is 0. Errors are logged and rethrown.
     */
    public static Set<Long> getNoECHSupportList() throws SQLException {
        Connection con = null;
        PreparedStatement querySw = null;
        ResultSet rs = null;
        HashSet<Long> swlist = new HashSet<Long>();
        try {
            con = ConnectionManager.getConnection();
            querySw = con.prepareStatement("select distinct id from switch where is_ech_support = ?");
            querySw.setLong(1, 0L);
            rs = querySw.executeQuery();
            while (rs.next()) {
                swlist.add(rs.getLong(1));
            }
        }
        catch (SQLException ex) {
            SwitchImpl._Logger.error(ex.getMessage());
            throw ex;
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(querySw);
            DbUtil.close(con);
        }
        return swlist;
    }

    /**
     * Works in two steps. Every row is first set to 1, and that statement runs before auto-commit
     * is turned off. Each listed id is then set back to 0 in one batch, committed together. An
     * empty list leaves every switch marked 1.
     */
    public static void setNoECHSupportList(final List<Long> swlist) throws SQLException {
        Connection con = null;
        PreparedStatement updateAll = null;
        PreparedStatement updateStr = null;
        try {
            con = ConnectionManager.getConnection();
            updateAll = con.prepareStatement("update switch set is_ech_support = ?");
            updateAll.setInt(1, 1);
            updateAll.executeUpdate();
            updateStr = con.prepareStatement("update switch set is_ech_support =? where id=?");
            con.setAutoCommit(false);
            for (long num : swlist) {
                updateStr.setInt(1, 0);
                updateStr.setLong(2, num);
                updateStr.addBatch();
            }
            updateStr.executeBatch();
            con.commit();
        }
        catch (SQLException ex) {
            SwitchImpl._Logger.error(ex.getMessage());
            throw ex;
        }
        finally {
            DbUtil.close(updateAll);
            DbUtil.close(updateStr);
            DbUtil.close(con);
        }
    }

    /**
     * Copies version, serial, supervisor and module data and the licensed feature count from
     * source to dest through dest's setters, so dest raises its own change events. The entity
     * change time is copied directly. Returns false when either switch is null.
     */
    public static boolean syncSwitch(final SwitchImpl source, final SwitchImpl dest) {
        if (source != null && dest != null) {
            dest.setModuleIndexOffset(source.getModuleIndexOffset());
            dest.setVersion(source.getVersion());
            dest.setSerialNumber(source.getSerialNumber());
            dest.setStandbySupSlot(source.getStandbySupSlot());
            dest.setActiveSupPhysicalIndex(source.getActiveSupPhysicalIndex());
            dest.setStandbySupState(source.getStandbySupState());
            dest.setNumLicensedFeatures(source.getNumLicensedFeatures());
            dest._entLastChangeTime = source._entLastChangeTime;
            return true;
        }
        return false;
    }

    /**
     * Runs a query that takes one long parameter and returns a raw address in its first column.
     * The first IPv4 row is returned at once. Without one, the last row's address is returned, so
     * rows [v6, v4] give the v4 address and [v6a, v6b] give v6b. No rows, or any error, gives
     * null.
     */
    public static InetAddress findSwitchMgmtAddrByPK(final long id, final String queryStr) {
        InetAddress ip = null;
        Connection con = null;
        PreparedStatement queryAddrStat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            queryAddrStat = con.prepareStatement(queryStr);
            queryAddrStat.setLong(1, id);
            rs = queryAddrStat.executeQuery();
            while (rs.next()) {
                ip = InetAddress.getByAddress(rs.getBytes(1));
                if (ip instanceof Inet4Address) {
                    return ip;
                }
            }
        }
        catch (SQLException ex) {
            SwitchImpl._Logger.error("findSwitchMgmtAddrByPk error", ex);
            return null;
        }
        catch (Exception ex2) {
            SwitchImpl._Logger.error("findSwitchMgmtAddrByPk error", ex2);
            return null;
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(queryAddrStat);
            DbUtil.close(con);
        }
        return ip;
    }

    /**
     * True only when the stored value is 1. A missing row is reported as an SQLException, and
     * every SQLException is logged and rethrown with a new message.
     */
    public static boolean isSwitchIsECHSupported(final long id) throws SQLException {
        Connection con = null;
        PreparedStatement selectStat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            selectStat = con.prepareStatement("select is_ech_support from switch where id=?");
            selectStat.setLong(1, id);
            rs = selectStat.executeQuery();
            if (!rs.next()) {
                throw new SQLException("No data entry can be retrieve for switch id: " + id);
            }
            return rs.getInt(1) == 1;
        }
        catch (SQLException ex) {
            SwitchImpl._Logger.error("isSwitchIsECHSupported error", ex);
            throw new SQLException("Querying Switch is_ech_support error: " + ex.getMessage());
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(selectStat);
            DbUtil.close(con);
        }
    }

    /**
     * True when at least one row was updated; false for an unknown id.
     */
    public static boolean updateSwitchIsECHSupported(final long id, final boolean is_ech_support) throws SQLException {
        Connection con = null;
        PreparedStatement updateStat = null;
        int num = 0;
        try {
            con = ConnectionManager.getConnection();
            updateStat = con.prepareStatement("update switch set is_ech_support =? where id=?");
            updateStat.setInt(1, is_ech_support ? 1 : 0);
            updateStat.setLong(2, id);
            num = updateStat.executeUpdate();
            return num > 0;
        }
        catch (SQLException ex) {
            SwitchImpl._Logger.error("updateSwitchIsECHSupported error", ex);
            throw new SQLException("Updating Switch is_ech_support error: " + ex.getMessage());
        }
        finally {
            DbUtil.close(updateStat);
            DbUtil.close(con);
        }
    }

    /**
     * Loads every switch of the fabric. Each one is attached to the fabric and given the full or
     * NPV discovery mask according to its stored feature flags. Its management addresses then come
     * from the address table, and address rows that cannot be read are skipped. An SQLException
     * makes the method return null.
     */
    public static ArrayList loadFromDB(final FabricImpl fImpl) throws SQLException {
        final Connection con = ConnectionManager.getConnection();
        PreparedStatement queryStat = null;
        PreparedStatement queryAddrStat = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        try {
            queryStat = con.prepareStatement("select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where fabric_id=?");
            queryAddrStat = con.prepareStatement("select mgmt_address, mgmt_type from switch_mgmt_address where switch_id=?");
            queryStat.setLong(1, fImpl.getDBID());
            rs1 = queryStat.executeQuery();
            ArrayList al = loadDBRecord(rs1, fImpl);
            for (int i = 0; i < al.size(); ++i) {
                SwitchImpl swIpl = (SwitchImpl)al.get(i);
                swIpl.setFabric(fImpl);
                if (swIpl.isNpvEnabled()) {
                    swIpl.setDiscFlags(16719);
                }
                else {
                    swIpl.setDiscFlags(97279);
                }
                queryAddrStat.setLong(1, swIpl.getDBID());
                rs2 = queryAddrStat.executeQuery();
                ArrayList<InetAddress> ips = new ArrayList<InetAddress>();
                while (rs2.next()) {
                    try {
                        final InetAddress ip = InetAddress.getByAddress(rs2.getBytes(1));
                        final byte type = rs2.getByte(2);
                        ips.add(ip);
                    }
                    catch (Exception ex) {}
                }
                // Only a non-empty list is applied, so a switch with no address rows keeps the
                // address it was created with. setManagementAddresses may then pick a new in-use
                // address.
                if (ips.size() > 0) {
                    InetAddress[] addrs = new InetAddress[ips.size()];
                    for (int j = 0; j < ips.size(); ++j) {
                        addrs[j] = ips.get(j);
                    }
                    swIpl.setManagementAddresses(addrs);
                }
                DbUtil.close(rs2);
            }
            return al;
        }
        catch (SQLException ex2) {}
        finally {
            DbUtil.close(rs1);
            DbUtil.close(rs2);
            DbUtil.close(queryStat);
            DbUtil.close(queryAddrStat);
            DbUtil.close(con);
        }
        return null;
    }

    /**
     * Builds switches from a result set that follows the QuerySQL column order. A bad WWN leaves
     * the WWN null, and a bad IP is printed and left null. Most fields go straight into _base, so
     * loading raises no events; setMDS and addNewOUI go through the event path.
     */
    public static ArrayList<SwitchImpl> loadDBRecord(final ResultSet rs, final FabricImpl fImpl) throws SQLException {
        final ArrayList<SwitchImpl> al = new ArrayList<SwitchImpl>();
        while (rs.next()) {
            Wwn wwn = null;
            try {
                wwn = new Wwn(rs.getBytes(3));
            }
            catch (Exception ex) {}
            InetAddress ip = null;
            try {
                final byte[] b = rs.getBytes(4);
                if (b != null) {
                    ip = InetAddress.getByAddress(b);
                }
            }
            catch (UnknownHostException ex2) {
                ex2.printStackTrace();
            }
            final boolean isMDS = rs.getBoolean(5);
            WwnVendor v = null;
            // For an isMDS row whose WWN vendor id is missing from WwnDictionary, the OUI is
            // registered at runtime as a discovered one and then reported through addNewOUI.
            if (isMDS && wwn != null) {
                final int vendorId = WwnDictionary.getVendorId(wwn.getValue());
                if (WwnDictionary.findWwnVendor(vendorId) == null) {
                    v = WwnDictionary.addDiscoveredOUI(vendorId, "Cisco", 32);
                    if (v != null) {
                        SwitchImpl._Logger.info("***** Add new discovered OUI to WwnDictionary:" + WwnVendor.format(v) + "; please add the new OUI to server.properties->newOUIs as permanent one.");
                    }
                }
            }
            final SwitchImpl sw = SanManager.getInstance().createSwitch(wwn, ip, fImpl);
            sw.setMDS(isMDS);
            if (v != null) {
                sw.addNewOUI(v);
            }
            sw.setDBID(rs.getLong(1));
            sw._base.setModelType(rs.getInt(6));
            sw._base.setManageable(rs.getBoolean(7));
            sw._base.setModelName(rs.getString(8));
            sw._base.setSysName(rs.getString(9));
            sw._base.setSysContact(rs.getString(10));
            sw._base.setSysLocation(rs.getString(11));
            // The sys_uptime column carries the last boot time in both directions; the insert and
            // update statements write getSysLastBootTime into it.
            sw._base.setSysLastBootTime(rs.getLong(12));
            final int activeSupSlot = rs.getInt(13);
            sw._base.setConnUnitStatus(rs.getInt(14));
            sw._base.setStandbySupState(rs.getInt(15));
            sw._base.setFeatureFlagsDB(rs.getString(16));
            sw._base.setLicenseViolation(rs.getBoolean(17));
            sw._base.setVersion(rs.getString(18));
            sw._base.setPresent(rs.getBoolean(19));
            sw._base.setSerialNumber(rs.getString(20));
            sw._base.setUnmanageableCause(rs.getString(21));
            sw._base.setLastScanTime(rs.getLong(22));
            sw._base.setNumFcPorts(rs.getInt(23));
            sw._base.setTrapRegistered(rs.getBoolean(24));
            sw._base.setSyslogRegistered(rs.getBoolean(25));
            sw._base.setStandbySupSlot(rs.getInt(26));
            final int moduleOffset = rs.getInt(27);
            sw._base.setModuleIndexOffset(moduleOffset);
            // The active supervisor's physical index is the stored slot plus the module offset, so
            // slot 1 with offset 10 gives 11.
            sw._base.setActiveSupPhysicalIndex(activeSupSlot + moduleOffset);
            // device alias mode is stored in the oper_mode column
            sw._base.setDeviceAliasMode(rs.getInt(28));
            sw._base.setSysCpuUsage(rs.getInt(29));
            sw._base.setSysMemoryUsage(rs.getInt(30));
            // FileLicensingHelper decodes the sign and lic_details columns together into _base.
            FileLicensingHelper.handleLicenseDecodingFromDBValue(sw._base, rs.getString(31), rs.getString(32));
            sw._base.setVdc(rs.getBoolean(33));
            sw._base.setVdcId(rs.getInt(34));
            sw._base.setFCoECapable(rs.getBoolean(35));
            final byte[] macBytes = rs.getBytes(36);
            if (macBytes != null) {
                sw._base.setVdcMacAddress(new MacAddress(macBytes));
            }
            sw._base.setPrimaryIp(rs.getString(37));
            sw._base.setSecondaryIp(rs.getString(38));
            al.add(sw);
        }
        return al;
    }

    /**
     * These string getters return the same text as the matching constants, for callers outside
     * this class.
     */
    public static String getInsertSqlStr() {
        return "insert into switch(id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, last_update_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, num_40g_port, num_100g_port, l_report, primary_ip, secondary_ip) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
    }

    public static String getUpdateSqlStr() {
        return "update switch set fabric_id=?, wwn=?, ip_address=?, is_mds=?, type=?, is_managable=?, non_mds_model=?, sys_name=?, sys_contact=?, sys_location=?, sys_uptime=?, active_sup_slot=?, conn_unit_status=?, standby_sup_state=?, features_string=?, is_license_violation=?, version=?, is_present=?, serial_number=?,  unmanagable_cause=?, last_scan_time=?, last_update_time=?, num_ports=?, is_trap_registered =?,is_syslog_registered=?,standby_sup_slot=?, module_index_offset=?, oper_mode=?, cpu_usage=?, mem_usage=?, sign=?, lic_details=?, is_vdc=?, vdc_id=?, fcoe_capable=?, vdc_mac=?, num_1g_port=?, num_2g_port=?, num_4g_port=?, num_8g_port=?, num_10g_port=?, num_16g_port=?, num_40g_port=?, num_100g_port=?, l_report=?, primary_ip=?, secondary_ip=? where id=?";
    }

    public static String getCheckExistenceByWwnSqlStr() {
        return "select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where wwn=?";
    }

    public static String getCheckExistenceByFabricIdWwnSqlStr() {
        return "select id, fabric_id, wwn, ip_address, is_mds, type, is_managable, non_mds_model, sys_name, sys_contact, sys_location, sys_uptime, active_sup_slot, conn_unit_status, standby_sup_state, features_string, is_license_violation, version, is_present, serial_number, unmanagable_cause, last_scan_time, num_ports, is_trap_registered, is_syslog_registered, standby_sup_slot, module_index_offset, oper_mode, cpu_usage, mem_usage, sign, lic_details, is_vdc, vdc_id, fcoe_capable, vdc_mac, primary_ip, secondary_ip from switch where fabric_id=? and wwn=?";
    }

    public static String getCheckExistenceByIpSqlStr() {
        return "select id from switch where ip_address=?";
    }

    public static String getCheckExistenceByFabricIdIpSqlStr() {
        return "select id from switch where fabric_id=? and ip_address=?";
    }

    /**
     * Binds parameters 1 to 48 in InsertSQL order, so _fabric must be set. A missing WWN, address
     * or VDC MAC is bound as SQL NULL of type -2, which is java.sql.Types.BINARY. sys_name
     * receives getName(), and last_update_time receives the current time.
     */
    public void setupInsertStatement(final PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setLong(1, this.getDBID());
        stat.setLong(2, this._fabric.getDBID());
        if (this._base.getWwn() != null) {
            stat.setBytes(3, this._base.getWwn().getValue());
        }
        else {
            stat.setNull(3, -2);
        }
        if (this._base.getInetAddress() != null) {
            stat.setBytes(4, this._base.getInetAddress().getAddress());
        }
        else {
            stat.setNull(4, -2);
        }
        stat.setBoolean(5, this._base.isMDS());
        stat.setInt(6, this._base.getModelType());
        stat.setBoolean(7, this._base.isManageable());
        stat.setString(8, this._base.getModelName());
        stat.setString(9, this.getName());
        stat.setString(10, this._base.getSysContact());
        stat.setString(11, this._base.getSysLocation());
        stat.setLong(12, this._base.getSysLastBootTime());
        stat.setInt(13, this._base.getActiveSupSlot());
        stat.setInt(14, this._base.getConnUnitStatus());
        stat.setInt(15, this._base.getStandbySupState());
        stat.setString(16, this._base.getFeatureFlagsDB());
        stat.setBoolean(17, this._base.isLicenseViolation());
        stat.setString(18, this._base.getVersion());
        stat.setBoolean(19, this.isPresent());
        stat.setString(20, this._base.getSerialNumber());
        stat.setString(21, this._base.getUnmanageableCause());
        stat.setLong(22, this._base.getLastScanTime());
        stat.setTimestamp(23, new Timestamp(System.currentTimeMillis()));
        stat.setInt(24, this._base.getNumFcPorts());
        stat.setBoolean(25, this._base.isTrapRegistered());
        stat.setBoolean(26, this._base.isSyslogRegistered());
        stat.setInt(27, this._base.getStandbySupSlot());
        stat.setInt(28, this._base.getModuleIndexOffset());
        stat.setInt(29, this._base.getDeviceAliasMode());
        stat.setInt(30, this._base.getSysCpuUsage());
        stat.setInt(31, this._base.getSysMemoryUsage());
        // If the license data cannot be prepared, the error is logged and the row is still
        // written, with sign possibly null and the details empty. The l_report flag below comes
        // from the details object, not from this outcome.
        String sign = null;
        String licDetails = "";
        try {
            sign = ((this._base.getLicenseDetails() == null) ? "" : this._base.getLicenseDetails().getSign());
            licDetails = FileLicensingHelper.processLicDetailStringForDB(this._base);
        }
        catch (Exception e) {
            SwitchImpl._Logger.error("Unable to encrypt switch license details for DB, switch will show as unlicensed - " + this._base, e);
        }
        stat.setString(32, sign);
        stat.setString(33, licDetails);
        stat.setBoolean(34, this._base.isVdc());
        stat.setInt(35, this._base.getVdcId());
        stat.setBoolean(36, this._base.isFCoECapable());
        if (this._base.getVdcMacAddress() != null) {
            stat.setBytes(37, this._base.getVdcMacAddress().getBytes());
        }
        else {
            stat.setNull(37, -2);
        }
        stat.setInt(38, this._base.getNum1gPorts());
        stat.setInt(39, this._base.getNum2gPorts());
        stat.setInt(40, this._base.getNum4gPorts());
        stat.setInt(41, this._base.getNum8gPorts());
        stat.setInt(42, this._base.getNum10gPorts());
        stat.setInt(43, this._base.getNum16gPorts());
        stat.setInt(44, this._base.getNum40gPorts());
        stat.setInt(45, this._base.getNum100gPorts());
        stat.setBoolean(46, this._base.getLicenseDetails() == null ? false : this._base.getLicenseDetails().isLicensed());
        stat.setString(47, this._base.getPrimaryIp());
        stat.setString(48, this._base.getSecondaryIp());
    }

    /**
     * Binds the same values as setupInsertStatement without the id, so every parameter number is
     * one lower. The DB id is bound last, as 48, for the where clause.
     */
    public void setupUpdateStatement(final PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setLong(1, this._fabric.getDBID());
        if (this._base.getWwn() != null) {
            stat.setBytes(2, this._base.getWwn().getValue());
        }
        else {
            stat.setNull(2, -2);
        }
        if (this._base.getInetAddress() != null) {
            stat.setBytes(3, this._base.getInetAddress().getAddress());
        }
        else {
            stat.setNull(3, -2);
        }
        stat.setBoolean(4, this._base.isMDS());
        stat.setInt(5, this._base.getModelType());
        stat.setBoolean(6, this._base.isManageable());
        stat.setString(7, this._base.getModelName());
        stat.setString(8, this.getName());
        stat.setString(9, this._base.getSysContact());
        stat.setString(10, this._base.getSysLocation());
        stat.setLong(11, this._base.getSysLastBootTime());
        stat.setInt(12, this._base.getActiveSupSlot());
        stat.setInt(13, this._base.getConnUnitStatus());
        stat.setInt(14, this._base.getStandbySupState());
        stat.setString(15, this._base.getFeatureFlagsDB());
        stat.setBoolean(16, this._base.isLicenseViolation());
        stat.setString(17, this._base.getVersion());
        stat.setBoolean(18, this.isPresent());
        stat.setString(19, this._base.getSerialNumber());
        stat.setString(20, this._base.getUnmanageableCause());
        stat.setLong(21, this._base.getLastScanTime());
        stat.setTimestamp(22, new Timestamp(System.currentTimeMillis()));
        stat.setInt(23, this._base.getNumFcPorts());
        stat.setBoolean(24, this._base.isTrapRegistered());
        stat.setBoolean(25, this._base.isSyslogRegistered());
        stat.setInt(26, this._base.getStandbySupSlot());
        stat.setInt(27, this._base.getModuleIndexOffset());
        stat.setInt(28, this._base.getDeviceAliasMode());
        stat.setInt(29, this._base.getSysCpuUsage());
        stat.setInt(30, this._base.getSysMemoryUsage());
        String sign = null;
        String licDetails = "";
        try {
            sign = ((this._base.getLicenseDetails() == null) ? "" : this._base.getLicenseDetails().getSign());
            licDetails = FileLicensingHelper.processLicDetailStringForDB(this._base);
        }
        catch (Exception e) {
            SwitchImpl._Logger.error("Unable to encrypt switch license details for DB, switch will show as unlicensed - " + this._base, e);
        }
        stat.setString(31, sign);
        stat.setString(32, licDetails);
        stat.setBoolean(33, this._base.isVdc());
        stat.setInt(34, this._base.getVdcId());
        stat.setBoolean(35, this._base.isFCoECapable());
        if (this._base.getVdcMacAddress() != null) {
            stat.setBytes(36, this._base.getVdcMacAddress().getBytes());
        }
        else {
            stat.setNull(36, -2);
        }
        stat.setInt(37, this._base.getNum1gPorts());
        stat.setInt(38, this._base.getNum2gPorts());
        stat.setInt(39, this._base.getNum4gPorts());
        stat.setInt(40, this._base.getNum8gPorts());
        stat.setInt(41, this._base.getNum10gPorts());
        stat.setInt(42, this._base.getNum16gPorts());
        stat.setInt(43, this._base.getNum40gPorts());
        stat.setInt(44, this._base.getNum100gPorts());
        stat.setBoolean(45, this._base.getLicenseDetails() == null ? false : this._base.getLicenseDetails().isLicensed());
        stat.setString(46, this._base.getPrimaryIp());
        stat.setString(47, this._base.getSecondaryIp());
        stat.setLong(48, this.getDBID());
    }

    /**
     * getWwn() must be non-null. Only the WWN is bound, so the statement matches across all
     * fabrics.
     */
    public void setupCheckExistenceByWwnStatement(final PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setBytes(1, this.getWwn().getValue());
    }

    /**
     * The fabric id is bound as an int taken from the fabric key. getWwn() must be non-null, which
     * checkPreexistRecord checks before choosing this statement.
     */
    public void setupCheckExistenceByFabricIdWwnStatement(final PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setInt(1, this.getFabricPK().get_fid());
        stat.setBytes(2, this.getWwn().getValue());
    }

    public void setupCheckExistenceByIpStatement(final PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        if (this.getInetAddress() != null) {
            stat.setBytes(1, this.getInetAddress().getAddress());
        }
        else {
            stat.setNull(1, -2);
        }
    }

    /**
     * A missing address is bound as NULL. In SQL, ip_address=NULL matches no row, so the check
     * then finds nothing.
     */
    public void setupCheckExistenceByFabricIdIpStatement(final PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setInt(1, this.getFabricPK().get_fid());
        if (this.getInetAddress() != null) {
            stat.setBytes(2, this.getInetAddress().getAddress());
        }
        else {
            stat.setNull(2, -2);
        }
    }

    public SwitchLicenseDetails getLicenseDetails() {
        return this._base.getLicenseDetails();
    }

    public void setLicenseDetails(final SwitchLicenseDetails licDetails) {
        this._base.setLicenseDetails(licDetails);
    }

    public LicenseInfo getFmServerPkgLicenseInfo() {
        return this._fmServerPkgLicenseInfo;
    }

    public void setFmServerPkgLicenseInfo(final LicenseInfo fmServerPkgLicenseInfo) {
        this._fmServerPkgLicenseInfo = fmServerPkgLicenseInfo;
    }

    static {
        // Every instance shares the "fms.model" logger. DISC_FLAGS lists seventeen names in bit
        // order, from SysInfo (1) to VpnInfo (65536).
        SwitchImpl._Logger = LogManager.getLogger("fms.model");
        SwitchImpl._Tracer = new TraceLogger(SwitchImpl._Logger, SanManager.Test, false, false, false);
        DISC_FLAGS = new String[] { "SysInfo", "FcSwInfo", "ConnUnitInfo", "Features", "Vsans", "FiconVsans", "FcPorts", "FiconPorts", "EventReg", "VirtEncl", "PcMbrs", "SME", "IOA", "CfsRegion", "FlogiPort", "VfcBind", "VpnInfo" };
    }
}
