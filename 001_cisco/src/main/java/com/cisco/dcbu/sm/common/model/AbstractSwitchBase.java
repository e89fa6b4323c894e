/*
 * Models a managed switch: system identity, management addresses, supervisor and slot layout,
 * licence state and per-feature flags. Subclasses supply the platform predicates, version
 * comparisons and port counts. The Feature, FeatureSet and FeatureStatus enums turn the numbers a
 * device reports into typed values. Feature flags live in a boolean array indexed by each
 * Feature's declaration position, and that array is also saved to and loaded from a string of '0'
 * and '1' characters. sync copies one instance's state onto another, and the copy constructor
 * depends on it. compare orders switches by in-use management address, then by primary key.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * SwitchIf's all sub-models share this class.
 *
 */
public abstract class AbstractSwitchBase<E extends PKIf> extends BaseModelObject implements SwitchIf, SwitchAttrIf {
    static final long serialVersionUID = 1L;

    /**
     * Feature set/flag enum defined in Cisco features.mib.
     */
    public enum Feature {
        /**
         * allTypes follows declaration order, so getFeatureByFlag(n) returns the n-th declared
         * entry, whose flag() is n whatever its mibIndex.
         */
        IVR(1, "IVR"),
        FCIP(2, "FCIP"),
        FCSP(3, "FCSP"),
        FICON(4, "FICON"),
        ISCSI(5, "iSCSI"),
        TACACS(6, "TACACS"),
        QOS(7, "Qos"),
        PORTSEC(8, "Port Security"),
        FABRICBIND(9, "Fabric Binding"),
        ISCSIIFVSAN(10, "iSCSI Interface Vsan Membership"),
        IKE(11, "IKE"),
        ISNS(12, "iSNS"),
        IPSEC(13, "IPSec"),
        PORTTRACKER(14, "Port Tracker"),
        SCHEDULER(15, "Scheduler"),
        NPIV(16, "NPIV"),
        SANEXTTUNER(17, "SAN Extension Tuner"),
        DPVM(18, "DPVM"),
        EXTCREDIT(19, "Extended Credit"),
        CLOUDDISC(20, "Cloud Discovery"),
        ISIS(21, "IS-IS"),
        OSPF(22, "OSPF"),
        OSPFV(23, "OSPFv3"),
        RIP(24, "RIP"),
        BGP(25, "BGP"),
        PIM(26, "PIM"),
        IGM(27, "IGMP"),
        MSDP(28, "MSDP"),
        PIM6(29, "PIM6"),
        EIGRP(30, "EIGRP"),
        SDV(31, "SDV"),
        CLUSTER(32, "CLUSTER"),
        SME(33, "SME"),
        LACP(34, "LACP"),
        AMT(35, "AMT"),
        DOT1X(36, "DOT1X"),
        NPV(37, "NPV"),
        L2NAC(38, "L2NAC"),
        GLBP(39, "GLBP"),
        DHCPSNOOP(40, "DHCPSnoop"),
        HSRP(41, "HSRP"),
        SVI(42, "SVI"),
        VMM(43, "VMM"),
        PVLAN(44, "PLVLAN"),
        TM(45, "tunnelManager"),
        ETHPORTSEC(46, "ethPortSec"),
        LISP(47, "LISP"),
        CTS(48, "CTS"),
        COPP(49, "COPP"),
        UDLD(50, "UDLD"),
        MCECM(51, "MCECM"),
        PBR(52, "PBR"),
        NFM(53, "NFM"),
        ISAPI(54, "ISAPI"),
        VRRP(55, "VRRP"),
        NETSIFT(56, "NETSIFT"),
        ISISL2(57, "ISISL2"),
        CIMSVR(58, "CIM_SERVER"),
        OTV(59, "OTV"),
        SANTAP(60, "SAN_TAP"),
        NASB(61, "NASB"),
        DMM(62, "DMM"),
        U2RIB(63, "U2RIB"),
        ISISOTV(64, "isisOtv"),
        ORIB(65, "ORIB"),
        FCOE(66, "FCOE"),
        SIASERVICEBROKER(67, "siaServiceBorker"),
        EVFP(68, "Fport channel trunk"),
        VTP(69, "VTP"),
        SPLITTER(70, "SPITTER"),
        SFM(71, "SFM"),
        IOA(72, "IOA"),
        TELNET(73, "TELNET_SERVER"),
        SSH(74, "SSH_SERVER"),
        HTTP(75, "HTTP_SERVER"),
        WCCP(76, "WCCP"),
        SIASVE(77, "SIASVE"),
        XCVRFREQ(78, "XCVRFREQ"),
        ASSOCMGR(79, "ASSOCMGR"),
        LLDP(80, "LLDP"),
        RSVP(81, "RSVP"),
        LDP(82, "LDP"),
        TE(83, "TE"),
        MPLSOAM(84, "MPLSOAM"),
        L2VPN(85, "L2VPN"),
        DRAP(86, "DRAP"),
        BFD(87, "BFD"),
        BFDAPP(88, "BFD_APP"),
        FEX(89, "FEX"),
        PONG(90, "PONG"),
        PTP(91, "PTP"),
        LDAP(92, "LDAP"),
        PRIVILEGE(93, "PRIVILEGE"),
        OIM(94, "OIM"),
        MPLSMGR(95, "MPLSMGR"),
        ULIB(96, "ULIB"),
        SCP(97, "SCP"),
        SFTP(98, "SFTP"),
        L3VPN(99, "L3VPN"),
        L2VPNIP(100, "L2VPN"),
        MVPN(101, "MVPN"),
        IPPOOL(102, "IPPOOL"),
        UUFB(103, "UUFB"),
        UMFB(104, "UMFB"),
        FCOENPV(105, "FCOE_NPV"),
        WCCP_CLIENT(106, "WCCP_CLIENT"),
        SCADAGW(107, "SCADAGW"),
        POE(108, "POE"),
        FLEXLINK(109, "FLEXLINK"),
        NIV(110, "NIV"),
        VEM(111, "VEM"),
        EWISE(112, "EWISE"),
        ONEP(113, "ONEP"),
        SLAS(114, "SLA_SENDER"),
        SLAR(115, "SLA_RECEIVER"),
        RISE(116, "RISE"),
        PPPMGR(117, "PPP_MANAGER"),
        ITRON_MCASTAGENT(118, "ITRON_MCAST_AGENT"),
        VSM_AGGREGATION(119, "VSM_AGGREGATION"),
        SEGMENTATION(120, "SEGMENTATION"),
        VRRPV3(121, "VRRPV3"),
        VTRACKER(122, "VTRACKER"),
        FDMI(123, "FDMI"),
        CMM(124, "CMM"),
        NTP(125, "NTP"),
        FABRICMGR(126, "FABRICMGR"),
        NAT(127, "NAT"),
        VLAN_VNSEG(128, "VLAN_VNSEG"),
        BULK_STAT(129, "BULK_STAT"),
        BBU(130, "BBU"),
        VN_SEGMENT(131, "VN_SEGMENT"),
        EVB(132, "EVB"),
        L2MP(133, "FABRICPATH"),
        NG_MVPN(134, "NG_MVPN"),
        HMM(135, "HMM"),
        VX_LAN(136, "VX_LAN"),
        MVRP(137, "MVRP"),
        EVMED(138, "EVMED"),
        NSE_MGR(139, "NETWORK_SEGMENTATION"),
        POAP(200, "POAP");

        /**
         * Value from the MIB that getFeatureByMib matches on. It can differ from the array
         * position: POAP's index is 200, but POAP sits at position 139.
         */
        private int _mibIndex;
        private String _name;
        /**
         * Built once in declaration order and shared by every lookup below. NUM_FEATURES and the
         * flag array length come from its size, so adding an entry changes both.
         */
        public static Feature[] allTypes = values();

        Feature(int mibIndex, String name) {
            _mibIndex = mibIndex;
            _name = name;
        }

        @Override
        public String toString() {
            return _name;
        }

        public int mibIndex() {
            return _mibIndex;
        }

        /**
         * The flag is the position in declaration order, e.g. IVR (1) gives 0, NSE_MGR (139) gives
         * 138 and POAP (200) gives 139. It is used directly as the position in _featureFlags and in
         * the DB string.
         */
        public int flag() {
            return ordinal();
        }

        /**
         * Returns null for a mib index that no entry has.
         */
        public static Feature getFeatureByMib(int mibIndex) {
            // Linear scan over the entries, first match wins. For example, 200 finds POAP, while
            // 150 matches no entry and the loop falls through to null.
            for (Feature f : Feature.allTypes) {
                if (f._mibIndex == mibIndex)
                    return f;
            }
            return null;
        }

        public static Feature getFeatureByFlag(int flag) {
            // Bounds check keeps a stored position from throwing. A negative value or a position
            // of 140 or more gives null instead of an ArrayIndexOutOfBoundsException.
            if (flag >= 0 && flag < Feature.allTypes.length)
                return Feature.allTypes[flag];
            return null;
        }

        public static Feature getFeature(String name) {
            // Matches the display name, not the constant name, ignoring case, so "ipsec" finds
            // IPSEC. L2VPN and L2VPNIP share the display name "L2VPN", so the earlier-declared
            // L2VPN always wins. A null name matches nothing, because equalsIgnoreCase(null) is
            // false, and the result is null.
            for (Feature f : Feature.allTypes) {
                if (f._name.equalsIgnoreCase(name))
                    return f;
            }
            return null;
        }
    }

    /**
     * Every entry from IVR to NSE_MGR plus POAP, which comes to 140. This is the required length
     * for the flag array, for setFeatureFlags input and for the string read by setFeatureFlagsDB.
     */
    public final static int NUM_FEATURES = Feature.allTypes.length;

    /**
     * Feature set enum defined in Cisco features.mib.
     */
    public enum FeatureSet {
        FCOE(1, "FCOE"),
        L2MP(2, "FABRICPATH"),
        FEX(3, "FEX"),
        MPLS(4, "MPLS");

        private int _mibIndex;
        private String _name;
        public static FeatureSet[] allTypes = values();

        FeatureSet(int mibIndex, String name) {
            _mibIndex = mibIndex;
            _name = name;
        }

        @Override
        public String toString() {
            return _name;
        }

        public int mibIndex() {
            return _mibIndex;
        }

        public static FeatureSet getFeatureSetByMib(int mibIndex) {
            // Relies on the mib indexes being 1 to 4 in declaration order, so subtracting one
            // gives the position. For example, mib 3 gives position 2, which is FEX, and mib 0 or
            // 5 gives null. Adding an entry out of sequence would make this lookup return the
            // wrong set.
            return getFeatureSetByFlag(mibIndex - 1);
        }

        public static FeatureSet getFeatureSetByFlag(int flag) {
            if (flag >= 0 && flag < FeatureSet.allTypes.length)
                return FeatureSet.allTypes[flag];
            return null;
        }

        public static FeatureSet getFeatureSet(String name) {
            // Compares display names ignoring case, so "fabricpath" finds L2MP and a null or
            // unknown name gives null.
            for (FeatureSet f : FeatureSet.allTypes) {
                if (f._name.equalsIgnoreCase(name))
                    return f;
            }
            return null;
        }
    }

    public final static int NUM_FEATURESETS = FeatureSet.allTypes.length;

    /**
     * Primary key passed to the constructor. getSwitchPK and getPK both return it, and compare
     * uses it as the tie-breaker.
     */
    protected E _pkey;
    protected SerialNumKey _chassisKey;

    protected boolean _isManageable;
    protected String _unmanageableCause;

    protected InetAddress[] _mgmtAddrs;
    protected InetAddress _mgmtAddrInUse;

    /**
     * Mirrors the contents of _mgmtAddrs so containsMgmtAddr is a hash lookup instead of an array
     * scan. setManagementAddresses and sync keep the two in step; assigning _mgmtAddrs directly
     * would leave this set stale.
     */
    protected HashSet _mgmtAddrSet = new HashSet(); // for fast addr checking
    protected byte[] _sysObjectId;
    protected String _sysName;
    protected String _sysDescr;
    protected String _sysContact;
    protected String _sysLocation;
    protected long _sysUpTime;
    protected long _swUpTime;
    protected int _sysCpuUsage;
    protected int _sysMemoryUsage;
    protected String _version;
    protected String _vendorId; // Vendor Id (Brocade, Cisco, Quail, Sabre,
                                // Paradise)

    public enum FeatureStatus {
        /**
         * Each constant carries the integer a device reports. getStatus maps that integer back,
         * and anything outside 1 to 5 becomes unknown.
         */
        unknown(1), enabled(2), disabled(3), installed(4), uninstalled(5);

        private int _value;
        final public static FeatureStatus[] _statuses = values();

        FeatureStatus(int value) {
            _value = value;
        }

        public int value() {
            return _value;
        }

        public static FeatureStatus getStatus(int value) {
            // Any unmatched value, such as 0 or 7, falls back to unknown instead of null. That is
            // why the feature-set status fields hold a constant after a setter call.
            for (FeatureStatus status : _statuses) {
                if (status.value() == value) {
                    return status;
                }
            }
            return unknown;
        }
    }

    protected String _platformName;
    /**
     * UNKNOWN means no platform type is set. The capability checks then fall back to _type, and to
     * false if _type is still -1.
     */
    protected PlatformType _platformType = PlatformType.UNKNOWN;
    /**
     * -1 means no model type is set. This is the sentinel the capability checks test for.
     */
    protected int _type = -1;
    protected String _modelName;

    protected SwitchLicenseDetails _licDetails = null;

    protected String _name;
    protected String _primaryIp;
    protected String _secondaryIp;

    /**
     * The -1 defaults here mean "not known". getActiveSupSlot and getStandbySupSlot return -1 when
     * neither the slot nor the physical index has been set.
     */
    protected int _activeSupPhyIndex = -1; // switch-entity MIB index pointing at active supervision module
    protected int _standbySupPhyIndex = -1; // switch-entity MIB index pointing at standby supervision module
    protected int _activeSupSlot = -1; // slot number of active supervision module
    protected int _standbySupSlot = -1; // slot number of standby supervision module

    protected int _activeSupState = -1;
    protected int _standbySupState = -1;

    protected int _connUnitStatus;
    /**
     * 9999 is a sentinel for "no offset set". While it holds, getModuleIndexOffset returns a
     * per-platform default instead.
     */
    protected int _cardOffset = 9999;

    // 0/false by default.
    protected boolean _isTelnetEnabled = false;
    protected boolean _isSSHEnabled = false;
    protected boolean _isLicenseViolation = false;
    protected boolean _isTrapRegistered = false;
    protected boolean _isSyslogRegistered = false;

    protected boolean _isCdpEnabled = false;
    protected boolean _isFCoECapable = false;
    protected boolean _isDelayLinkEnabled = false;
    protected boolean _isVdc = false;
    protected boolean _isFex = false;

    // -1 when the FCoE capability is not known
    protected short _fcoeCapability = -1;

    /**
     * Indexed by Feature.flag(), so position 0 is IVR and the last position is POAP. The field is
     * final, so sync and the setters copy into it rather than replacing it.
     */
    protected final boolean[] _featureFlags = new boolean[NUM_FEATURES];

    protected FeatureStatus _fcoeFeatureSetStatus = FeatureStatus.unknown;
    protected FeatureStatus _fexFeatureSetStatus = FeatureStatus.unknown;

    // <slot number, card type> pairs
    protected HashMap<Integer, Integer> _cardTypesMap = new HashMap<Integer, Integer>();

    /**
     * Sets only the key. Every other field keeps its declared default until setters or sync run.
     */
    protected AbstractSwitchBase(E swPK) {
        _pkey = swPK;
    }

    protected AbstractSwitchBase(AbstractSwitchBase<E> sw) {
        // Chains to the key constructor first, so the key is in place before sync copies the rest
        // of the state.
        this(sw.getSwitchPK());
        sync(sw);
    }

    public void sync(AbstractSwitchBase<E> sw) {
        // Lets the base model copy its own state before the switch-specific fields are copied.
        super.sync(sw);
        _isManageable = sw._isManageable;
        _unmanageableCause = sw._unmanageableCause;
        _mgmtAddrs = sw._mgmtAddrs;
        // Refills this instance's own set instead of sharing the source's set, so later changes to
        // either switch do not leak into the other. _mgmtAddrs, by contrast, is assigned by
        // reference.
        _mgmtAddrSet.clear();
        _mgmtAddrSet.addAll(sw._mgmtAddrSet); // populate with switch mgmt addrs
        _mgmtAddrInUse = sw._mgmtAddrInUse;
        _sysObjectId = sw._sysObjectId;
        _sysName = sw._sysName;
        _sysDescr = sw._sysDescr;
        _sysContact = sw._sysContact;
        _sysLocation = sw._sysLocation;
        _sysUpTime = sw._sysUpTime;
        _swUpTime = sw._swUpTime;
        _sysCpuUsage = sw._sysCpuUsage;
        _sysMemoryUsage = sw._sysMemoryUsage;
        _version = sw._version;
        _chassisKey = sw._chassisKey;

        _chassisKey = sw._chassisKey;
        _vendorId = sw._vendorId;

        _platformType = sw._platformType;
        _platformName = sw._platformName;
        _type = sw._type;
        _modelName = sw._modelName;

        _licDetails = sw._licDetails;
        _name = sw._name;

        _activeSupPhyIndex = sw._activeSupPhyIndex;
        _standbySupPhyIndex = sw._standbySupPhyIndex;
        _activeSupSlot = sw._activeSupSlot;
        _standbySupSlot = sw._standbySupSlot;
        _activeSupState = sw._activeSupState;
        _standbySupState = sw._standbySupState;

        _connUnitStatus = sw._connUnitStatus;
        _cardOffset = sw._cardOffset;

        _isTelnetEnabled = sw._isTelnetEnabled;
        _isSSHEnabled = sw._isSSHEnabled;
        _isLicenseViolation = sw._isLicenseViolation;
        _isTrapRegistered = sw._isTrapRegistered;
        _isSyslogRegistered = sw._isSyslogRegistered;
        _isCdpEnabled = sw._isCdpEnabled;
        _isFCoECapable = sw._isFCoECapable;
        _isDelayLinkEnabled = sw._isDelayLinkEnabled;
        _isVdc = sw._isVdc;
        _fcoeCapability = sw._fcoeCapability;
        // Element-wise copy, because _featureFlags is final and cannot be reassigned. Both arrays
        // always have NUM_FEATURES entries, so the copy cannot overrun.
        System.arraycopy(sw._featureFlags, 0, _featureFlags, 0, NUM_FEATURES);
        _fcoeFeatureSetStatus = sw._fcoeFeatureSetStatus;
        _fexFeatureSetStatus = sw._fexFeatureSetStatus;

        // A null source map just empties this map. Otherwise this map is cleared and refilled with
        // the source entries, so it never shares the source's map object.
        if (sw._cardTypesMap == null) {
            _cardTypesMap.clear();
        }
        else {
            _cardTypesMap.clear();
            _cardTypesMap.putAll(sw._cardTypesMap);
        }
    }

    @Override
    public InetAddress[] getManagementAddresses() {
        return _mgmtAddrs;
    }

    public void setManagementAddresses(InetAddress[] addrs) {
        // Rebuilds the lookup set from the new array. A null array leaves the set empty, and
        // duplicate addresses collapse into one entry.
        _mgmtAddrs = addrs;
        _mgmtAddrSet.clear();
        if (_mgmtAddrs != null) {
            for (InetAddress addr: _mgmtAddrs) {
                _mgmtAddrSet.add(addr);
            }
        }
    }

    public boolean containsMgmtAddr(InetAddress addr) {
        if (addr == null) return false;
        // Null input returns false without touching the set, and any other address is a hash
        // lookup in _mgmtAddrSet.
        return _mgmtAddrSet.contains(addr);
    }

    public int getNumOfMgmtAddrs() {
        // Counts distinct addresses in the set, so it can be smaller than the array length when
        // the array holds duplicates.
        return _mgmtAddrSet.size();
    }

    @Override
    public String getIpAddress() {
        // Text form of the address currently used to reach the switch, or null when no address in
        // use has been set.
        return (_mgmtAddrInUse != null)
            ? _mgmtAddrInUse.getHostAddress()
            : null;
    }

    @Override
    public InetAddress getInetAddress() {
        return _mgmtAddrInUse;
    }

    public void setManagementAddressInUse(InetAddress addr) {
        _mgmtAddrInUse = addr;
    }

    public InetAddress getManagementAddressInUse() {
        return _mgmtAddrInUse;
    }

    // Base-class properties

    public byte[] getSysObjectId() {
        return _sysObjectId;
    }

    public void setSysObjectId(byte[] objectId) {
        _sysObjectId = objectId;
    }

    public String getSysName() {
        return _sysName;
    }

    public void setSysName(String newName) {
        _sysName = newName;
    }

    public String getSysDescr() {
        return _sysDescr;
    }

    public void setSysDescr(String newDescr) {
        _sysDescr = newDescr;
    }

    public String getSysLocation() {
        return _sysLocation;
    }

    public void setSysLocation(String newLocation) {
        _sysLocation = newLocation;
    }

    public String getSysContact() {
        return _sysContact;
    }

    public void setSysContact(String newContact) {
        _sysContact = newContact;
    }

    @Override
    public long getSysUpTime() {
        return _sysUpTime;
    }

    public void setSysUpTime(long sysUpTime) {
        _sysUpTime = sysUpTime;
    }

    public long getSwitchUpTime() {
        return _swUpTime;
    }

    public void setSwitchUpTime(long swUpTime) {
        _swUpTime = swUpTime;
    }

    /**
     * Get overall CPU usage, 1 minute average.
     * Return cpu usage in range 0-100, but it could also return -1 as "not
     * known/does not apply".
     */
    public int getSysCpuUsage() {
        return _sysCpuUsage;
    }

    /**
     * Set overall CPU usage, 1 minute average.
     */
    public void setSysCpuUsage(int usage) {
        _sysCpuUsage = usage;
    }

    /**
     * Get overall Memory usage.
     * Return memory usage in range 0-100, but it could also return -1 as "not
     * known/does not apply".
     */
    public int getSysMemoryUsage() {
        return _sysMemoryUsage;
    }

    /**
     * Set overall Memory usage.
     */
    public void setSysMemoryUsage(int usage) {
        _sysMemoryUsage = usage;
    }

    /**
     * Get serial number of this switch.
     */
    public String getSerialNumber() {
        // The serial number lives inside the chassis key, so with no key there is no serial number
        // to report.
        if (_chassisKey == null) {
            return null;
        }
        return _chassisKey._serialNum;
    }

    public void setSerialNumber(String serialNum) {
        // Null or empty input is ignored, and so is a serial equal to the current key's. A new
        // SerialNumKey is built only when the serial actually changes, so an unchanged serial
        // keeps the existing key object.
        if ((serialNum != null) && (serialNum.length() > 0) &&
            (_chassisKey == null || !serialNum.equals(_chassisKey._serialNum))) {
            _chassisKey = new SerialNumKey(serialNum);
        }
    }

    public void setChassisKey(SerialNumKey snKey) {
        // A null key is ignored, so once a key is set this setter cannot clear it.
        if (snKey != null) {
            _chassisKey = snKey;
        }
    }

    @Override
    public SerialNumKey getChassisKey() {
        return _chassisKey;
    }

    public boolean isManageable() {
        return _isManageable;
    }

    public void setManageable(boolean isManageable) {
        this._isManageable = isManageable;
    }

    public String getUnmanageableCause() {
        return _unmanageableCause;
    }

    public void setUnmanageableCause(String cause) {
        this._unmanageableCause = cause;
    }

    public boolean isTelnetEnabled() {
        return _isTelnetEnabled;
    }

    public void setTelnetEnabled(boolean b) {
        this._isTelnetEnabled = b;
    }

    public boolean isDelayLinkEnabled() {
        return _isDelayLinkEnabled;
    }

    public void setDelayLinkEnabled(boolean b) {
        this._isDelayLinkEnabled = b;
    }

    public boolean isSSHEnabled() {
        return _isSSHEnabled;
    }

    public void setSSHEnabled(boolean b) {
        this._isSSHEnabled = b;
    }

    @Override
    public boolean isCdpEnabled() {
        return _isCdpEnabled;
    }

    public void setCdpEnabled(boolean enabled) {
        this._isCdpEnabled = enabled;
    }

    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    /**
     * Get the default maximum bandwidth for FCIP Profiles configured on this
     * Switch.
     */
    @Override
    public int getFCIPMaxBWDefault(int ifHighSpeed) {
        // Only speeds of exactly 1000 and 10000 have defaults, giving 1000000 and 5000000. Any
        // other speed gives 0.
        if (ifHighSpeed == 1000)
            return 1000000;
        else if (ifHighSpeed == 10000)
            return 5000000;
        else
            return 0;
    }

    /**
     * Get the default minimum available bandwidth for FCIP Profiles configured
     * on this Switch.
     */
    @Override
    public int getFCIPMinAvailBWDefault(int portSpeed) {
        // Same speed cases as the maximum default: 1000 gives 15000, 10000 gives 4000000, and
        // anything else gives 0.
        if (portSpeed == 1000)
            return 15000;
        else if (portSpeed == 10000)
            return 4000000;
        else
            return 0;
    }

    // Switch Properties

    @Override
    public String getVersion() {
        return _version;
    }

    public void setVersion(String newVersion) {
        this._version = newVersion;
    }

    public String getPlatformName() {
        return _platformName;
    }

    public void setPlatformName(String name) {
        // Reference comparison: the platform type is looked up again only when a different String
        // object arrives. Passing the same object keeps whatever type was set, including one from
        // setPlatformType.
        if (name != _platformName)
            _platformType = PlatformType.getTypeByDeviceKey(name);
        _platformName = name;
    }

    public PlatformType getPlatformType() {
        return _platformType;
    }

    /**
     * Overrides the type derived in setPlatformName until the next call to setPlatformName with a
     * different name object.
     */
    public void setPlatformType(PlatformType type) {
        _platformType = type;
    }

    /**
     * Get type of model.
     */
    public int getModelType() {
        return _type;
    }

    public void setModelType(int type) {
        _type = type;
    }

    /**
     * Get model name defined in the MIB as a text string.
     */
    public String getModelName() {
        return _modelName;
    }

    /**
     * Set model name of this given Switch.
     */
    public void setModelName(String newModel) {
        this._modelName = newModel;
    }

    public String getVendor() {
        return _vendorId;
    }

    public void setVendor(String vendorId) {
        _vendorId = vendorId;
    }

    public void setLicenseViolation(boolean violation) {
        _isLicenseViolation = violation;
    }

    public boolean isLicenseViolation() {
        return _isLicenseViolation;
    }

    public boolean isTrapRegistered() {
        return _isTrapRegistered;
    }

    @Override
    public void setTrapRegistered(boolean b) {
        _isTrapRegistered = b;
    }

    public boolean isSyslogRegistered() {
        return _isSyslogRegistered;
    }

    public void setSyslogRegistered(boolean b) {
        _isSyslogRegistered = b;
    }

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
        _standbySupPhyIndex = standbySupPhyIndex;
    }

    public int getActiveSupState() {
        return _activeSupState;
    }

    public int setActiveSupState(int newState) {
        // Returns the previous state, so a caller can detect a transition by comparing it with the
        // new one.
        int oldState = _activeSupState;
        _activeSupState = newState;
        return oldState;
    }

    public int getStandbySupState() {
        return _standbySupState;
    }

    public int setStandbySupState(int newState) {
        // Returns the previous standby state, in the same way as setActiveSupState.
        int oldState = _standbySupState;
        _standbySupState = newState;
        return oldState;
    }

    public boolean isHotStandby() {
        // 9 is the hot-standby supervisor state
        return _standbySupState == 9;
    }

    public int getActiveSupSlot() {
        // An explicitly set slot wins. Otherwise the slot is derived from the physical index, and
        // -1 is returned when that is unset too. For example, index 27 with the default offset of
        // 21 gives slot 6.
        if (_activeSupSlot != -1) {
            return _activeSupSlot;
        }
        if (_activeSupPhyIndex == -1) {
            return _activeSupPhyIndex;
        }
        return _activeSupPhyIndex - getModuleIndexOffset();
    }

    public void setActiveSupSlot(int slot) {
        _activeSupSlot = slot;
    }

    public int getStandbySupSlot() {
        // Same precedence as the active supervisor: explicit slot first, then physical index minus
        // the module index offset, else -1.
        if (_standbySupSlot != -1) {
            return _standbySupSlot;
        }
        if (_standbySupPhyIndex == -1) {
            return _standbySupPhyIndex;
        }
        return _standbySupPhyIndex - getModuleIndexOffset();
    }

    public void setStandbySupSlot(int slot) {
        _standbySupSlot = slot;
    }

    @Override
    public int getModuleIndexOffset() {
        // An explicitly set offset wins. With the 9999 sentinel still in place, isCAT() switches
        // the default to 999, and every other switch uses 21.
        return (_cardOffset != 9999) ? _cardOffset : (isCAT() ? 999 : 21);
    }

    public void setModuleIndexOffset(int offset) {
        _cardOffset = offset;
    }

    public int getConnUnitStatus() {
        return _connUnitStatus;
    }

    public int setConnUnitStatus(int status) {
        int oldStatus = _connUnitStatus;
        _connUnitStatus = status;
        return oldStatus;
    }

    public SwitchLicenseDetails getLicenseDetails() {
        return _licDetails;
    }

    public void setLicenseDetails(SwitchLicenseDetails licDetails) {
        _licDetails = licDetails;
    }

    public boolean isLicensed() {
        // No licence details means not licensed. Otherwise the answer comes from the details
        // object.
        if (_licDetails == null) { return false; }

        return _licDetails.isLicensed();
    }

    @Override
    public E getSwitchPK() {
        return _pkey;
    }

    @Override
    public PKIf getPK() {
        return _pkey;
    }

    public boolean isChassis() {
        return true;
    }

    @Override
    public int getCardType4IfIndex(int portIfIndex) {

        Integer cardtype = null;
        // The computed slot is one more than the card value, because the map is keyed by slot
        // number.
        int slot = ifIndex2Card(portIfIndex) + 1;

        // get the satellite switch id of the portIfIndex
        int satSwitchId = IfIndexUtil.ifIndex2SatSwitchId(portIfIndex) + 1;
        // A satellite switch id takes priority over the slot. Only when the adjusted id is 0 or
        // less is the slot used as the key. A missing entry in either case gives -1.
        if (satSwitchId > 0) // look it up by satellite switch id first
            cardtype = _cardTypesMap.get(Integer.valueOf(satSwitchId));
        else
            // satSwitchId == 0 (non ports in FI Clusters)
            cardtype = _cardTypesMap.get(Integer.valueOf(slot));
        return (cardtype != null) ? cardtype : -1;
    }

    @Override
    public int getCardType4Slot(int satSwitchId, int slot) {
        Integer cardtype = null;
        // The same precedence as getCardType4IfIndex. Here the slot argument is zero-based, so one
        // is added before the lookup. For example, slot 2 reads map key 3.
        if (satSwitchId > 0) // look it up by satellite switch id first
            cardtype = _cardTypesMap.get(Integer.valueOf(satSwitchId));
        else
            // satSwitchId == 0 (non ports in FI Clusters)
            cardtype = _cardTypesMap.get(Integer.valueOf(slot + 1));
        return (cardtype != null) ? cardtype : -1;
    }

    /**
     * Card types indexed by slot number - 1, sized to the highest slot number.
     */
    public int[] getCardTypeInSlots() {
        // First pass finds the highest key so the array can be sized. Slot numbers missing from
        // the map stay 0. For example, {1: 5, 3: 7} gives [5, 0, 7], and an empty map gives an
        // empty array.
        Set<Integer> keys = _cardTypesMap.keySet();
        int highestSlotNumber = 0;
        for (Integer nextKey : keys) {
            if (nextKey > highestSlotNumber) {
                highestSlotNumber = nextKey;
            }
        }

        int[] cardTypes = new int[highestSlotNumber];
        for (Integer nextKey : keys) {
            cardTypes[nextKey - 1] = _cardTypesMap.get(nextKey);
        }

        return cardTypes;
    }

    /**
     * Returns the live map, so changes made by the caller change this switch's card data.
     */
    public HashMap<Integer, Integer> getCardTypeInSlotsHash() {
        return _cardTypesMap;
    }

    /**
     * Replaces the map reference itself. Unlike sync, it does not copy the entries.
     */
    public void setCardTypeInSlotsHash(HashMap<Integer, Integer> cardTypesMap) {
        _cardTypesMap = cardTypesMap;
    }

    public String getPrimaryIp() {
        return _primaryIp;
    }

    public void setPrimaryIp(String _primaryIp) {
        this._primaryIp = _primaryIp;
    }

    public final String getSecondaryIp() {
        return _secondaryIp;
    }

    public final void setSecondaryIp(String secondaryIp) {
        this._secondaryIp = secondaryIp;
    }

    public boolean[] getFeatureFlags() {
        // Returns a copy, so callers cannot change this switch's flags through the result.
        boolean[] featureFlagsCopy = new boolean[NUM_FEATURES];
        System.arraycopy(_featureFlags, 0, featureFlagsCopy, 0, NUM_FEATURES);
        return featureFlagsCopy;
    }

    public void setFeatureFlags(boolean[] flags) {
        // Input that is null or not exactly NUM_FEATURES long is ignored without error, and the
        // current flags stay as they are.
        if (flags == null || flags.length != NUM_FEATURES)
            return;
        System.arraycopy(flags, 0, _featureFlags, 0, NUM_FEATURES);
    }

    public boolean isFeatureEnabled(String featureName) {
        Feature feature = Feature.getFeature(featureName);
        if (feature != null) {
            return isFeatureEnabled(feature);
        }
        return false;
    }

    /**
     * Joins the display names of the set flags with ", ", then trims the last separator. For
     * example, positions 0 and 1 set give "IVR, FCIP". A shorter array reads only its own length,
     * and null or no set flags give "".
     */
    public static String getFeatureString(boolean[] flags) {
        if (flags == null)
            return "";
        int len = Math.min(NUM_FEATURES, flags.length);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (flags[i])
                sb.append(Feature.allTypes[i].toString()).append(", ");
        }
        if (sb.length() > 2) {
            sb.setLength(sb.length() - 2);
        }
        return sb.toString();
    }

    public String getFeatureString() {
        return getFeatureString(_featureFlags);
    }

    public boolean isFeatureEnabled(Feature feature) {
        // Indexes by declaration position, not mib index. A null feature throws a
        // NullPointerException.
        return _featureFlags[feature.flag()];
    }

    public boolean isFeatureEnabled(int featureFlag) {
        // No bounds check: a position outside 0 to NUM_FEATURES - 1 throws
        // ArrayIndexOutOfBoundsException.
        return _featureFlags[featureFlag];
    }

    public void setFeatureFlag(Feature feature, boolean value) {
        _featureFlags[feature.flag()] = value;
    }

    public void setFeatureFlag(int flag, boolean value) {
        // Positional write with no bounds check. Feature.flag() gives the correct position for a
        // given feature.
        _featureFlags[flag] = value;
    }

    public String getFeatureFlagsDB() {
        // Builds one character per flag in declaration order, '1' for set and '0' otherwise,
        // giving exactly NUM_FEATURES characters. Because positions follow declaration order,
        // inserting or reordering entries would shift the meaning of stored strings.
        String dbRepStr = new String();
        for (boolean b : _featureFlags) {
            if (b)
                dbRepStr += "1";
            else
                dbRepStr += "0";
        }
        return dbRepStr;
    }

    public void setFeatureFlagsDB(String dbRepStr) {
        if (dbRepStr == null)
            return;
        // A string of any other length is ignored. So after Feature gains an entry, strings saved
        // with the earlier count are no longer loaded.
        if (dbRepStr.length() != NUM_FEATURES)
            return;

        for (int i = 0; i < NUM_FEATURES; i++) {
            char c = dbRepStr.charAt(i);
            // Only '1' sets a flag; any other character, not just '0', clears it.
            if (c == '1')
                _featureFlags[i] = true;
            else
                _featureFlags[i] = false;
        }
    }

    public boolean isAnyFeatureEnabled() {
        for (int i = 0; i < NUM_FEATURES; i++)
            if (_featureFlags[i])
                return true;
        return false;
    }

    public void setFCoECapable(boolean capable) {
        _isFCoECapable = capable;
    }

    public boolean isFCoECapable() {
        return _isFCoECapable;
    }

    public boolean isFCoECapableVersion() {
        // A known platform type takes priority over the model type. With neither set, the result
        // is false without consulting FRUConstants.
        if (_platformType != PlatformType.UNKNOWN) {
            return FRUConstants.isFCoECapableVersion(_platformType, _version);
        }
        else if (_type != -1) {
            return FRUConstants.isFCoECapableVersion(_type, _version);
        }
        return false;
    }

    public void setFCoEFeatureSetStatus(int value) {
        // Unrecognised values are stored as unknown, which hasFCoEInstalled treats as not
        // installed.
        _fcoeFeatureSetStatus = FeatureStatus.getStatus(value);
    }

    public FeatureStatus getFCoFeatureSetStatus() {
        return _fcoeFeatureSetStatus;
    }

    public boolean hasFCoEInstalled() {
        // Order matters: the isCAT check comes first, so a switch for which both isCAT and
        // isNuovaFamily are true reports false.
        if (isCAT())
            return false;

        if (isNuovaFamily()) {
            // Nexus family switches always count as having FCoE installed
            return true;
        }

        // installed, enabled and disabled all count as installed, while unknown and uninstalled do
        // not.
        if (_fcoeFeatureSetStatus == null)
            return false;
        // disabled FCoE is installed but not enabled
        return (_fcoeFeatureSetStatus == FeatureStatus.installed) ||
            (_fcoeFeatureSetStatus == FeatureStatus.enabled) ||
            (_fcoeFeatureSetStatus == FeatureStatus.disabled);
    }

    public void setVdc(boolean vdc) {
        _isVdc = vdc;
    }

    public boolean isVdc() {
        return _isVdc;
    }

    public boolean isDefaultVdc() {
        return false;
    }

    public short getFCoECapability() {
        return _fcoeCapability;
    }

    public void setFCoECapability(short capability) {
        _fcoeCapability = capability;
    }

    public boolean isVdcCapableVersion() {
        // Same precedence as the FCoE check: platform type, then model type, then false.
        if (_platformType != PlatformType.UNKNOWN) {
            return FRUConstants.isVdcCapableVersion(_platformType, _version);
        }
        else if (_type != -1) {
            return FRUConstants.isVdcCapableVersion(_type, _version);
        }
        return false;
    }

    /**
     * Default no-op device methods; subclasses may override them.
     */
    public void setDeviceId(String id) {
    }

    public String getDeviceId() {
        return "";
    }

    public void setGlobalDeviceId(String id) {
    }

    public String getGlobalDeviceId() {
        return "";
    }

    public void setVtpMgmtDomain(byte[] vtpDomain) {
    }

    public byte[] getVtpMgmtDomain() {
        return null;
    }

    public void setNumEthPorts(int num) {
    }

    public boolean isFex() {
        return _isFex;
    }

    public void setFexFeatureSetStatus(int value) {
        // As with the FCoE setter, any value outside 1 to 5 is stored as unknown.
        _fexFeatureSetStatus = FeatureStatus.getStatus(value);
    }

    public FeatureStatus getFexFeatureSetStatus() {
        return _fexFeatureSetStatus;
    }

    public boolean hasFexInstalled() {
        // Mirrors hasFCoEInstalled: isCAT is checked first, then isNuovaFamily, then the stored
        // FEX status.
        if (isCAT())
            return false;

        if (isNuovaFamily()) {
            // Nexus family switches always count as having FEX installed
            return true;
        }

        if (_fexFeatureSetStatus == null)
            return false;
        // disabled FEX is installed but not enabled
        return (_fexFeatureSetStatus == FeatureStatus.installed) ||
            (_fexFeatureSetStatus == FeatureStatus.enabled) ||
            (_fexFeatureSetStatus == FeatureStatus.disabled);
    }

    public boolean isFexCapableVersion() {
        // Platform type first, then model type, then false when neither is known.
        if (_platformType != PlatformType.UNKNOWN) {
            return FRUConstants.isFexCapableVersion(_platformType, _version);
        }
        else if (_type != -1) {
            return FRUConstants.isFexCapableVersion(_type, _version);
        }
        return false;
    }

    /* abstract methods */
    public abstract String getModel();

    public abstract boolean isBrocade();

    public abstract boolean isCisco();

    public abstract boolean isMdsDirector();

    /**
     * @return true if it is Quail
     */
    @Override
    public abstract boolean isQuail();

    /**
     * @return true if it is Paradise
     */
    public abstract boolean isParadise();

    /**
     * @return true if it is Sabre
     */
    public abstract boolean isSabre();

    /**
     * @return true if it is an MDS switch
     */
    @Override
    public abstract boolean isMDS();

    public abstract void setMDS(boolean mds);

    public abstract boolean isCAT();

    public abstract boolean isN4K();

    @Override
    public abstract boolean isN5K();

    public abstract boolean isN6K();

    public abstract boolean isUCS();

    @Override
    public abstract boolean isN7K();

    public abstract boolean isN9K();

    public abstract boolean allowDiscoverMoreOnFC();

    public abstract boolean allowDiscoverMoreOnCDP();

    @Override
    public abstract boolean isVersionGreaterThan(String version);

    /**
     * @param version
     * @return true if this switch version is greater than or equal to given version
     */
    @Override
    public abstract boolean isVersionGreaterThanEqual(String version);

    /**
     * @param version
     * @return true if this switch version is lesser than given version
     */
    public abstract boolean isVersionLessThan(String version);

    /**
     * @param version
     * @return true if this switch version is lesser than or equal to given version
     */
    public abstract boolean isVersionLessThanEqual(String version);

    /**
     * @return true if this is version is 1.0 for the switch type.
     */
    public abstract boolean isVersion1_0();

    /**
     * Get number of max possible ports.
     */
    public abstract int getNumPorts();

    /**
     * Get number of line cards/slots on a chassied based switch.
     */
    public abstract int getNumSlots();

    /**
     * Get number of Fibre Channel ports.
     */
    public abstract int getNumFcPorts();

    /**
     * Get number of Ethernet ports.
     */
    public abstract int getNumEthPorts();

    @Override
    public int compare(Object o1, Object o2) {
        // The same reference, including two nulls, is equal. A non-null argument that is not an
        // AbstractSwitchBase throws ClassCastException at the casts below.
        if (o1 == o2) {
            return 0;
        }

        AbstractSwitchBase sw1 = (AbstractSwitchBase) o1;
        AbstractSwitchBase sw2 = (AbstractSwitchBase) o2;
        // A null switch sorts before any non-null one.
        if (sw1 == null) {
            return -1;
        }
        if (sw2 == null) {
            return 1;
        }

        // Compare IP addresses 1st
        //
        int ret = IpUtil.compare(sw1.getInetAddress(), sw2.getInetAddress());
        // The in-use management address is the primary sort key, so the primary key only breaks
        // ties between switches with equal addresses.
        if (ret != 0) {
            return ret;
        }

        // Keys are compared for identity equality
        // If not, the class names of the keys are compared
        // If those are not equal, then Strings are compared for the keys
        //
        if (sw1.getPK() == sw2.getPK()) {
            return 0;
        }
        if (sw1.getPK() == null && sw2.getPK() != null) {
            return -1;
        }
        if (sw2.getPK() == null) {
            return 1;
        }

        // Keys of the same class use that class's own compare. Keys of different classes fall back
        // to comparing their text forms, and String.valueOf keeps that step from failing.
        if (sw1.getPK().getClass() == sw2.getPK().getClass()) {
            return sw1.getPK().compare(sw1.getPK(), sw2.getPK());
        }
        return sw1.getPK().toString().compareTo(String.valueOf(sw2.getPK()));
    }

    @Override
    public int compareTo(Object o) {
        // Natural ordering delegates to compare, with this switch as the first argument.
        return compare(this, o);
    }

    @Override
    public String toString() {
        // Returns the name set through setName, so it is null until a name is set.
        return getName();
    }
}
