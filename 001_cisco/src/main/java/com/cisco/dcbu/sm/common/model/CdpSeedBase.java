/*
 * Holds one discovery task's seed definition: its key, task type, seed addresses, SNMP credential,
 * hop limit, group, timestamps, discovery state and status, and the set of discovered Ethernet
 * switch keys. The public constructors fix the task type: the single-address constructor makes a
 * max-hop task and the list constructors make an iplist task. setSeedIp and addSeedIp check that
 * type before changing the seeds. The credential is held in two forms, and each setter rebuilds
 * the other form so they stay in step. Equality, hashing and ordering rest on the task key alone,
 * and dump, print and toString render the task as text.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.TaskKey;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CdpSeedBase
        extends BaseModelObject
                implements DumpIf {
    static final long serialVersionUID = 1L;

    /** All the CDP related properties are defined here */
    public static final String Cdp_Prop_MaxHops = "cdp.maxhops";
    public static final String Cdp_Prop_IncDevices = "cdp.incDevices";
    public static final String Cdp_Prop_PollInterval = "cdp.poll.interval";
    public static final String Cdp_Prop_RediscvInterval = "cdp.rediscover.interval";

    /**
     * The base code and the three attribute codes share one block, and _Attrs lists three names in
     * the same order as the three ATTR_ codes.
     */
    public static final short CDPSEED_ATTR = 0xD00;
    public static final short ATTR_NAME = 0xD01;
    public static final short ATTR_TASKPK = 0xD02;
    public static final short ATTR_DISCETHSWS = 0xD03;

    public static final String[] _Attrs = new String[] {"cdpSeedName", "taskPK", "discEthSws"};

    // Use to set the default MAX HOP for the System. It can be overridden by
    // maxHop in CdpSeed
    public static final int Cdp_Default_MaxHops = 5;

    public static final PlatformType[] Cdp_Default_IncDevices = new PlatformType[] {
            PlatformType.N5K,
            PlatformType.N6K,
            PlatformType.N7K,
            PlatformType.CAT
    } ;

    // Use to set the polling interval for Device polling (CDP Packet)
    // Unit: second
    public static final int Cdp_Default_PollInterval = 10 * 60; // 10 minutes

    // Use to set the re-discovery interval (max hop discovery)
    // Unit: minute
    public static final int Cdp_Default_RediscvInterval = 5; // 5 minutes

    /* Default seed type */
    public static final int SeedType_Default = 1;

    /* Seeds are from Fabric Manager Import */
    public static final int SeedType_FcImport = 2;

    /**
     * Read once, at class load, from the JVM system property cdp.maxhops by Integer.getInteger; if
     * the property is absent or not a parseable integer, the value is Cdp_Default_MaxHops (5). The
     * field is not final, so it can be reassigned at run time.
     */
    public static int Cdp_System_MaxHops = Integer.getInteger(CdpSeedBase.Cdp_Prop_MaxHops,
            CdpSeedBase.Cdp_Default_MaxHops);

    private TaskKey _pk = null;
    private DiscTaskType _taskType = null;
    /**
     * A set, so a seed given twice is kept once; it has no order, which is why getSeedIPs sorts a
     * copy.
     */
    private final HashSet<InetAddress> _seedIPs = new HashSet<InetAddress>();
    /**
     * _snmpUser and _credential are two forms of one credential; setSnmpUserOpt and setCredential
     * each convert one into the other, so set either one through its setter rather than directly.
     */
    private SnmpUserOpt _snmpUser = null;
    private SnmpUser _credential = null;
    private String _enablePwd = null;

    // For import and ip range discover only
    private String _ipRangeStr = null;
    private String _maskStr = null;
    private String _subnetStr = null;

    private String _dcnmUser = null;
    private int _maxHop = 5;
    private long _groupDBID = 1;
    private long _createTime = 0;

    /**
     * -1 marks "no deep task"; haveDeepTask tests for a value above 0, so an id of 0 also counts
     * as none.
     */
    private long _deepTaskId = -1;
    private long _deepUpdateTime = 0;

    private boolean _manageable = true;

    private boolean _fwsm = false;

    // Deep network discovery (LAN / ETHERNET)
    private boolean _deepDisc = false;

    private int _peerTimeout;
    private int _peerRetries;

    private long _initTime = 0;

    /**
     * A new task starts unmanaged with an INIT status, and its deep discovery starts as UNMANAGED.
     */
    private DiscStateType _discState = DiscStateType.UNMANAGE;
    private DiscStatusType _discStatus = DiscStatusType.INIT;
    private DiscStatusType _deepDiscStatus = DiscStatusType.UNMANAGED;

    /**
     * Wrapped in a synchronized set because switch keys may be added and read from different
     * threads; duplicate keys are dropped.
     */
    private final Set<PKIf> _discEthSwitchPKs = Collections.synchronizedSet(new HashSet<PKIf>());

    private PKIf _seedSwPK = null;

    private String _deepDiscDescription;

    @SuppressWarnings("unused")
    private CdpSeedBase(TaskKey key) {
        super();
        _pk = key;
    }


    // Creates a maxHop task
    public CdpSeedBase(TaskKey pk,
            InetAddress seedIP,
            int maxHop,
            SnmpUserOpt snmpUser,
            String enablePwd,
            long groupDBID,
            long createTime,
            String dcnmUser,
            boolean deepDisc) {
        super();
        _pk = pk;
        _seedIPs.clear();
        _seedIPs.add(seedIP);
        _maxHop = maxHop;
        _snmpUser = snmpUser;
        // The credential is converted only when an SNMP user is given; with null, both forms stay
        // null.
        if (_snmpUser != null) {
            _credential = SnmpUserOpt.convertToSnmpUser(snmpUser);
        }
        _enablePwd = enablePwd;

        // The task type is fixed here and has no setter, so this task stays a max-hop task.
        _taskType = DiscTaskType.LAN_MAXHOP;
        _groupDBID = groupDBID;
        _createTime = createTime;
        _dcnmUser = dcnmUser;
        _deepDisc = deepDisc;
    }

    // Creates an iplist task
    public CdpSeedBase(TaskKey pk,
            List<InetAddress> seedIPs,
            int maxHop,
            SnmpUserOpt snmpUser,
            String enablePwd,
            long groupDBID,
            long createTime,
            String dcnmUser,
            boolean deepDisc) {
        super();
        _pk = pk;
        _seedIPs.clear();
        // The list is copied into the set, so later changes to the caller's list do not reach this
        // task, and repeated addresses collapse to one.
        _seedIPs.addAll(seedIPs);
        _maxHop = maxHop;
        _snmpUser = snmpUser;
        if (_snmpUser != null) {
            _enablePwd = enablePwd;
        }
        _credential = SnmpUserOpt.convertToSnmpUser(snmpUser);
        _taskType = DiscTaskType.LAN_IPLIST;
        _groupDBID = groupDBID;
        _createTime = createTime;
        _dcnmUser = dcnmUser;
        _deepDisc = deepDisc;
    }


    // Creates an iplist task with a max hop of 1
    public CdpSeedBase(TaskKey pk,
            List<InetAddress> seedIPs,
            SnmpUserOpt snmpUser,
            String enablePwd,
            long groupDBID,
            long createTime,
            String dcnmUser,
            boolean deepDisc) {
        // Delegates with maxHop 1, so such a task only looks at the listed addresses themselves.
        this(pk, seedIPs, 1, snmpUser, enablePwd, groupDBID, createTime, dcnmUser, deepDisc);
    }


    /**
     * Copies the source's seeds, credential, times, state, status, switch keys and deep-task
     * fields onto this object. The task type, the key, the user name, the seed switch key, the
     * deep flag and the address-range strings are not assigned here, so they keep the receiver's
     * values.
     */
    public void sync(CdpSeedBase task) {
        super.sync(task);
        this._seedIPs.clear();
        this._seedIPs.addAll(task._seedIPs);
        this._maxHop = task._maxHop;
        this._snmpUser = task._snmpUser;
        this._credential = task._credential;
        this._enablePwd = task._enablePwd;
        this._groupDBID = task._groupDBID;
        this._createTime = task._createTime;
        this._peerTimeout = task._peerTimeout;
        this._peerRetries = task._peerRetries;
        this._initTime = task._initTime;
        this._discState = task._discState;
        this._discStatus = task._discStatus;
        // Cleared before the copy so the receiver ends with exactly the source's switch keys, not
        // a union of both sets.
        this._discEthSwitchPKs.clear();
        this._discEthSwitchPKs.addAll(task._discEthSwitchPKs);
        this._deepTaskId = task._deepTaskId;
        this._deepUpdateTime = task._deepUpdateTime;
    }


    public PKIf getPK() {
        return _pk;
    }


    public TaskKey getTaskKey() {
        return _pk;
    }


    public String getSeedIpAddress() {
        List<InetAddress> ipList = getSeedIPs();
        if ( (ipList == null) || (ipList.size() == 0)) {
            return null;
        }
        return ipList.get(0).getHostAddress();
    }


    public InetAddress getSeedIp() {
        // For maxHop seed.
        List<InetAddress> ipList = getSeedIPs();
        if ( (ipList == null) || (ipList.size() == 0)) {
            return null;
        }
        return ipList.get(0);
    }


    /**
     * Returns the previous first seed even when nothing changes. The seeds are replaced only for a
     * max-hop task and a non-null address, so on an iplist task this call just reports the current
     * first seed.
     */
    public InetAddress setSeedIp(InetAddress seedIP) {
        // For maxHop seed.
        InetAddress oldIp = getSeedIp();
        if (seedIP != null && isMaxHopTask()) {
            _seedIPs.clear();
            _seedIPs.add(seedIP);
        }
        return oldIp;
    }


    public void addSeedIp(InetAddress seedIP) {
        // For iplist seed
        if (seedIP != null && isIPListTask()) {
            _seedIPs.add(seedIP);
        }
    }


    public void removeSeedIp(InetAddress seedIP) {
        if (seedIP != null) {
            _seedIPs.remove(seedIP);
        }
    }


    public PKIf getSeedSwPK() {
        return _seedSwPK;
    }


    public void setSeedSwPK(PKIf swPK) {
        _seedSwPK = swPK;
    }


    public String getSubnetStr() {
        return _subnetStr;
    }


    public void setSubnetStr(String subnetStr) {
        this._subnetStr = subnetStr;
    }


    public String getIpRangeStr() {
        return _ipRangeStr;
    }


    public void setIpRangeStr(String ipRangeStr) {
        this._ipRangeStr = ipRangeStr;
    }


    public String getMaskStr() {
        return _maskStr;
    }


    public void setMaskStr(String maskStr) {
        this._maskStr = maskStr;
    }


    public String getDcnmUser() {
        return _dcnmUser;
    }


    public void setDcnmUser(String dcnmUser) {
        this._dcnmUser = dcnmUser;
    }


    public List<InetAddress> getSeedIPs() {
        // A sorted copy, so callers may change the returned list without touching the task's
        // seeds.
        List<InetAddress> ret = new ArrayList<InetAddress>(_seedIPs);
        Collections.sort(ret, IpUtil.IPComparator);
        return ret;
    }


    public int getMaxHop() {

        return _maxHop;
    }


    public void setMaxHop(int maxHop) {
        _maxHop = maxHop;
    }


    public SnmpUser getCredential() {
        return _credential;
    }


    public void setCredential(SnmpUser credential) {
        _credential = credential;
        // Passing null clears both credential forms.
        if (_credential == null) {
            this._snmpUser = null;
        } else {
            this._snmpUser = SnmpUserOpt.convertToSnmpUserOpt(this._credential);
        }
    }


    public SnmpUserOpt getSnmpUserOpt() {
        return _snmpUser;
    }


    public void setSnmpUserOpt(SnmpUserOpt snmpUser) {
        _snmpUser = snmpUser;
        if (_snmpUser == null) {
            this._credential = null;
        } else {
            this._credential = SnmpUserOpt.convertToSnmpUser(this._snmpUser);
        }
    }


    public String getUser() {
        return (_snmpUser == null) ? null : _snmpUser.getUsername();
    }


    public String getPassword() {
        return (_snmpUser == null) ? null : _snmpUser.getPassword();
    }


    public int getSnmpAuthType() {
        // 0 when no SNMP user is set.
        return (_snmpUser == null) ? 0 : _snmpUser.getSnmpV3Security();
    }


    public boolean isSnmpV3() {
        return (_snmpUser == null) ? false : _snmpUser.isV3();
    }


    public String getEnablePwd() {
        return _enablePwd;
    }


    public void setEnablePwd(String enablePwd) {
        _enablePwd = enablePwd;
    }


    public long getGroup() {
        return _groupDBID;
    }


    public void setGroup(long group) {
        _groupDBID = group;
    }


    public int getPeerTimeout() {
        return _peerTimeout;
    }


    public void setPeerTimeout(int timeout) {
        _peerTimeout = timeout;
    }


    public int getPeerRetries() {
        return _peerRetries;
    }


    public void setPeerRetries(int retries) {
        _peerRetries = retries;
    }


    public DiscTaskType getTaskType() {
        return _taskType;
    }


    public boolean isMaxHopTask() {
        return _taskType == DiscTaskType.LAN_MAXHOP;
    }


    public boolean isIPListTask() {
        return _taskType == DiscTaskType.LAN_IPLIST;
    }


    public boolean isFcImportTask() {
        return _taskType == DiscTaskType.LAN_FCIMPORT;
    }


    public boolean isDeepLanTask() {
        return _taskType == DiscTaskType.LAN_FCIMPORT;
    }


    public void setInitTime(long time) {
        _initTime = time;
    }


    public long getInitTime() {
        return _initTime;
    }


    public DiscStateType getDiscState() {
        return _discState;
    }


    public void setDiscState(DiscStateType state) {
        _discState = state;
    }


    public DiscStatusType getDiscStatus() {
        return _discStatus;
    }


    public void setDiscStatus(DiscStatusType status) {
        _discStatus = status;
    }


    public DiscStatusType getDeepDiscStatus() {
        return _deepDiscStatus;
    }


    public void setDeepDiscStatus(DiscStatusType status) {
        _deepDiscStatus = status;
    }


    public long getCreateTime() {
        return _createTime;
    }


    public long getDeepTaskId() {
        return _deepTaskId;
    }


    public void setDeepTaskId(long deepTaskId) {
        _deepTaskId = deepTaskId;
    }


    public boolean haveDeepTask() {
        return _deepTaskId > 0;
    }


    public long getDeepUpdateTime() {
        return _deepUpdateTime;
    }


    public void setDeepUpdateTime(long deepUpdateTime) {
        _deepUpdateTime = deepUpdateTime;
    }


    public boolean isManageable() {
        return _manageable;
    }


    public void setManageable(boolean manageable) {
        _manageable = manageable;
    }


    public boolean isFwsm() {
        return _fwsm;
    }


    public void setFwsm(boolean fwsm) {
        _fwsm = fwsm;
    }


    public boolean isDeepDisc() {
        return _deepDisc;
    }


    public void setDeepDisc(boolean deepDisc) {
        this._deepDisc = deepDisc;
    }

    public String getDeepDiscDescription() {
        return _deepDiscDescription;
    }

    public void setDeepDiscDescription(String _deepDiscDescription) {
        this._deepDiscDescription = _deepDiscDescription;
    }


    /**
     * Counts distinct switch keys, since the set drops duplicates.
     */
    public int getNumEthSwitches() {
        return _discEthSwitchPKs.size();
    }


    public boolean addEthSwitch(PKIf swPK) {
        return _discEthSwitchPKs.add(swPK);
    }


    public boolean removeEthSwitch(PKIf swPK) {
        return _discEthSwitchPKs.remove(swPK);
    }


    public boolean containsEthSwitch(PKIf swPK) {
        return _discEthSwitchPKs.contains(swPK);
    }


    public List<PKIf> getEthSwitches() {
        List<PKIf> list = new ArrayList<PKIf>();
        // ArrayList.addAll takes the set's contents through toArray, which the synchronized
        // wrapper runs under its lock, so the copy is consistent even while other threads add
        // keys.
        list.addAll(_discEthSwitchPKs);
        return list;
    }


    public void clearEthSwitches() {
        _discEthSwitchPKs.clear();
    }


    @Override
    public boolean isEthObject() {
        return true;
    }


    @Override
    public boolean isFcObject() {
        return false;
    }


    @Override
    public boolean equals(Object obj) {
        // Two tasks are equal when their keys are equal, whatever their seeds or state; hashCode
        // uses the same key, so a HashSet or HashMap keeps at most one task per key.
        if ( (obj != null) && (obj instanceof CdpSeedBase)) {
            CdpSeedBase that = (CdpSeedBase) obj;
            return _pk.equals(that._pk);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return _pk.hashCode();
    }


    /**
     * Arguments that are not CdpSeedBase are treated like null and sort before real tasks, and two
     * such arguments compare as 0. Keys of the same class use that key's own compare. Otherwise
     * the keys' toString forms are compared, so a key printing as "A-7" sorts before one printing
     * as "B-1".
     */
    @Override
    public int compare(Object obj1, Object obj2) {
        CdpSeedBase o1 = null;
        CdpSeedBase o2 = null;
        if (obj1 instanceof CdpSeedBase) {
            o1 = (CdpSeedBase) obj1;
        }
        if (obj2 instanceof CdpSeedBase) {
            o2 = (CdpSeedBase) obj2;
        }

        if (o1 == o2) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }

        if (o1._pk.getClass().equals(o2._pk.getClass())) {
            return o1._pk.compare(o1._pk, o2._pk);
        } else {
            return o1._pk.toString().compareTo(o2._pk.toString());
        }
    }


    /**
     * Same order as compare; a null argument sorts before this task, so the result is 1.
     */
    public int compareTo(CdpSeedBase o) {
        return this.compare(this, o);
    }


    /**
     * Clamps the level into the bounds of LIL: a level of -3 uses entry 0, and a level past the
     * end uses the last entry.
     */
    @Override
    public String indent(int level) {
        if (level < 0) {
            return LIL[0];
        } else if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        } else {
            return LIL[level];
        }
    }


    /**
     * The task's own lines use level and the detail lines use level + 1. Each time is rendered
     * through java.util.Date, so a time still at 0 prints as the epoch.
     */
    public String dump(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(indent(level))
          .append("DiscTask: ").append(this.getPK())
          .append(indent(level + 1))
          .append("Type: ").append(_taskType)
          .append(indent(level + 1))
          .append("Manageable: ").append(_manageable)
          .append(indent(level + 1))
          .append("Max Hop: ").append(_maxHop)
          .append(indent(level + 1))
          .append("Seeds: ").append(_seedIPs);

        if (inDetail) {
            sb.append(indent(level + 1))
              .append("LastScanTime: ").append(new java.util.Date(this.getLastScanTime()))
              .append(", Created Time: ").append(new java.util.Date(this.getCreateTime()))
              .append(", Init Time: ").append(new java.util.Date(this.getInitTime()))
              .append(indent(level + 1))
              .append("Group: ").append(_groupDBID)
              .append(indent(level + 1))
              .append("State: ").append(_discState)
              .append(indent(level + 1))
              .append("Status: ").append(_discStatus)
              .append(indent(level + 1))
              .append("deepTaskId: ").append(_deepTaskId)
              .append("deepUpdateTime: ").append(new java.util.Date(this.getDeepUpdateTime()))
              .append(indent(level + 1))
              .append("Num of Discovered Switches: ").append(_discEthSwitchPKs.size());
        }
        return sb.toString();
    }


    /**
     * A one-line form. For example, with withDecor and without detail it gives
     * "DiscTask-7[Type=LAN_MAXHOP, MaxHop=3, Seeds=[...]]", where 7 is the key's id. Without
     * decor, neither bracket is written.
     */
    public String print(boolean inDetail, boolean withDecor) {
        StringBuilder sb = new StringBuilder();
        sb.append("DiscTask").append("-").append(getTaskKey().getId()).append(withDecor ? "[" : "")
          .append("Type=").append(_taskType)
          .append(", MaxHop=").append(_maxHop)
          .append(", Seeds=").append(_seedIPs);
        if (inDetail) {
            sb.append(", Group=").append(_groupDBID)
              .append(", State=").append(_discState)
              .append(", Status=").append(_discStatus)
              .append(", DeepTaskId=").append(_deepTaskId)
              .append(" deepUpdate=").append(new java.util.Date(_deepUpdateTime))
              .append(" LastScan=").append(new java.util.Date(_lastScanTime))
              .append(" Created=").append(new java.util.Date(_createTime))
              .append(" Init=").append(new java.util.Date(_initTime))
              .append(", discoveredSwitchPKs=").append(_discEthSwitchPKs);
        }

        if (withDecor) {
            sb.append("]");
        }
        return sb.toString();
    }


    @Override
    public String toString() {
        return print(false, true);
    }


    /**
     * Builds a bare copy with the same key and fills it through sync, so the copy holds only the
     * fields sync assigns.
     */
    public CdpSeedBase clone() {
        CdpSeedBase newOne = new CdpSeedBase(_pk);
        newOne.sync(this);
        return newOne;
    }
}
