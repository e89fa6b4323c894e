/*
 * Models an Ethernet switch for inventory and discovery, adding Ethernet-specific state on top of
 * AbstractSwitchBase. Version text passed to setVersion is cut down to _trimmedVersion. Every
 * version comparison and the N5K-specific interface routines rely on that value, so the version
 * should be set before indexes or names are translated. Interface translation first consults the
 * two-way _ifMappingTable, filled by updateIfMapping or updateIfMappingTable, and then falls back
 * to IfIndexUtil routines chosen by platform type and numeric model type. VLAN ids and attached
 * FEX keys are kept in sets, and dump and print render the whole state as text.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.type.IpKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Generic over the key type E; the constructor derives the chassis key from E when it is a
 * SerialNumKey or VdcPK. SysUpTimeIf is served by the two boot-time fields and DumpIf by dump.
 */
public class EthSwitchBase<E extends PKIf> extends AbstractSwitchBase<E> implements SysUpTimeIf, DumpIf {
    private static final long serialVersionUID = 1L;

    protected int _numEthPorts; // number of ethernet ports
    /**
     * Zero means unset, in which case getNumSlots derives the count from the model type instead.
     */
    protected int _numSlot = 0;
    protected String _globalDeviceId;
    protected String _deviceId;
    /**
     * Raw bytes as reported; dump prints them with Arrays.toString rather than as text.
     */
    protected byte[] _vtpMgmtDomain;
    protected boolean _isChassis;

    /**
     * One map holds both directions: decimal ifIndex strings map to names, and names map back to
     * index strings. Single calls are synchronized by the wrapper, and multi-step updates lock the
     * map itself so both directions change together.
     */
    protected final Map<String, String> _ifMappingTable = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Writers synchronize on the set itself; addVlan, removeVlan and containVlan refuse ids
     * outside 0..4096.
     */
    protected final HashSet<Short> _activeVlanIds = new HashSet<Short>();

    // serialNumKeys of FEX connected to this switch
    protected HashSet<SerialNumKey> _fexPKs = new HashSet<SerialNumKey>();

    /**
     * First token of the version after "Version "; it is set only in setVersion and read by all
     * version comparisons.
     */
    protected String _trimmedVersion;

    /**
     * Cache for getNodeKey, rebuilt whenever the in-use address changes.
     */
    protected IpKey _nodeKey = null;

    /**
     * Boot times in epoch milliseconds; 0 means unknown and makes the matching up time 0.
     */
    protected long _sysLastBootTime;
    protected long _switchLastBootTime;
    
    /**
     * Per-speed port counts, reached only through their accessors; sync does not copy them.
     */
    protected int _num1gPorts;
    protected int _num2gPorts;
    protected int _num4gPorts;
    protected int _num8gPorts;
    protected int _num10gPorts;
    protected int _num16gPorts;
    protected int _num40gPorts;
    protected int _num100gPorts;

    // fabric settings of the switch, kept with its row in the database
    protected boolean _tierEnabled;
    protected int _tierLevel;
    protected boolean _cablePlanEnabled;
    protected String _cablePlanName;
    protected String _cablePlanLastDeployedTime;
    protected String _cablePlanMD5;
    protected String _switchRole;
    protected boolean _routeReflector;
    protected int _fabricId;
    protected boolean _nveFeatureEnabled;
    protected String _podName;

    /**
     * Other key types leave the inherited _chassisKey untouched. A non-null address becomes the
     * only management address, the address in use and a member of the address set; a null address
     * leaves all three as inherited.
     */
    public EthSwitchBase(E swPK, InetAddress swIP) {
        super(swPK);
        if (swPK instanceof SerialNumKey) {
            _chassisKey = (SerialNumKey) swPK;
        }
        else if (swPK instanceof VdcPK) {
            _chassisKey = ((VdcPK) swPK)._chassisKey;
        }
        if (swIP != null) {
            _mgmtAddrs = new InetAddress[] { swIP };
            _mgmtAddrInUse = swIP;
            _mgmtAddrSet.add(swIP);
        }
    }

    /**
     * Copies identity fields, replaces the interface map and the VLAN set with the other switch's
     * contents, and takes its trimmed version. Slot count, port-speed counts, fabric settings, the
     * chassis flag and FEX keys are not copied.
     */
    public void sync(EthSwitchBase<E> sw) {
        super.sync(sw);
        this._numEthPorts = sw._numEthPorts;
        this._globalDeviceId = sw._globalDeviceId;
        this._deviceId = sw._deviceId;
        this._vtpMgmtDomain = sw._vtpMgmtDomain;

        // Clearing first means entries absent from sw are dropped rather than kept alongside the
        // new ones.
        this._ifMappingTable.clear();
        this._ifMappingTable.putAll(sw.getIfMappingTable());

        this._activeVlanIds.clear();
        this._activeVlanIds.addAll(sw._activeVlanIds);

        _trimmedVersion = sw._trimmedVersion;
    }

    @Override
    public String getIpAddress() {
        // Falls back to the first management address in text form when the base class has none;
        // the result is null if neither exists.
        String ipStr = super.getIpAddress();

        if (ipStr == null && getManagementAddresses() != null && getManagementAddresses().length > 0)
            ipStr = getManagementAddresses()[0].getHostAddress();

        return ipStr;
    }

    @Override
    public InetAddress getInetAddress() {
        InetAddress ip = super.getInetAddress();

        if (ip == null && getManagementAddresses() != null && getManagementAddresses().length > 0)
            ip = getManagementAddresses()[0];

        return ip;
    }

    /**
     * @return IpKey of the current address, or null if no address is known
     */
    public IpKey getNodeKey() {
        // Reuses the cached key while its address equals the current one, so repeated calls return
        // the same IpKey object; a changed address replaces the cache.
        InetAddress ip = this.getInetAddress();

        if (ip == null)
            return null;

        if (_nodeKey == null || !_nodeKey._addr.equals(ip)) {
            _nodeKey = new IpKey(ip);
        }
        return _nodeKey;
    }

    @Override
    public void setSerialNumber(String serialNum) {
        // A null serial number passes this check and leads to a SerialNumKey built from null.
        if (serialNum != null && serialNum.indexOf('.') >= 0)
            return; // serial numbers containing '.' are ignored

        SerialNumKey oldKey = getChassisKey();
        // Replaces the key only when the value differs, so repeated identical updates keep the
        // existing key object.
        if (oldKey == null || !oldKey._serialNum.equals(serialNum)) {
            setChassisKey(new SerialNumKey(serialNum));
        }
    }

    @Override
    public String getSerialNumber() {
        SerialNumKey chassisKey = getChassisKey();
        // Keys containing '.' can still arrive through setChassisKey or the constructor; they are
        // reported as "n/a", which matches hasSerialNumber.
        if (chassisKey != null && chassisKey._serialNum.indexOf('.') < 0) {
            return chassisKey._serialNum;
        }
        return "n/a";
    }

    public SerialNumKey getSerialNumKey() {
        return getChassisKey();
    }

    public boolean hasSerialNumber() {
        SerialNumKey chassisKey = getChassisKey();
        return (chassisKey != null && chassisKey._serialNum.indexOf('.') < 0);
    }

    /**
     * Example: booted at 1,000,000 ms and now 1,250,000 ms gives 250,000 / 10 = 25,000 ticks, i.e.
     * 250 seconds.
     */
    @Override
    public long getSysUpTime() {
        // converts the last boot time into an up time in timeticks
        return (_sysLastBootTime == 0) ? 0 : ((System.currentTimeMillis() - _sysLastBootTime) / 10L);
    }

    /**
     * @return Switch's up time in 0.01 second (timeticks)
     */
    @Override
    public long getSwitchUpTime() {
        // converts the last boot time into an up time in timeticks
        return (_switchLastBootTime == 0) ? 0 : ((System.currentTimeMillis() - _switchLastBootTime) / 10L);
    }

    public long getSysLastBootTime() {
        return _sysLastBootTime;
    }

    /**
     * Takes epoch milliseconds; 0 marks the boot time as unknown and makes getSysUpTime return 0.
     */
    public void setSysLastBootTime(long time) {
        this._sysLastBootTime = time;
    }

    public long getSwitchLastBootTime() {
        return _switchLastBootTime;
    }

    public void setSwitchLastBootTime(long time) {
        this._switchLastBootTime = time;
    }

    /**
     * Example: "Software, Version 5.2(1)N1(1), RELEASE" is cut after "Version " to "5.2(1)N1(1),
     * RELEASE", and splitting on commas and spaces keeps "5.2(1)N1(1)". Text without "Version " is
     * tokenized whole. A null version leaves _trimmedVersion unchanged. Text with no token after
     * the cut makes nextToken throw NoSuchElementException, after super.setVersion has already
     * stored the full text.
     */
    @Override
    public void setVersion(String newVersion) {
        super.setVersion(newVersion);

        if (newVersion != null) {
            String searchStr = "Version ";
            int idx = newVersion.indexOf(searchStr);
            String temp;

            if (idx >= 0)
                temp = newVersion.substring(idx + searchStr.length());
            else
                temp = newVersion;

            StringTokenizer strTok = new StringTokenizer(temp, ", ");
            _trimmedVersion = strTok.nextToken();
        }
    }

    @Override
    public String getDeviceId() {
        return _deviceId;
    }

    @Override
    public void setDeviceId(String id) {
        this._deviceId = id;
    }

    @Override
    public String getGlobalDeviceId() {
        return _globalDeviceId;
    }

    @Override
    public void setGlobalDeviceId(String deviceId) {
        this._globalDeviceId = deviceId;
    }

    @Override
    public boolean isChassis() {
        return this._isChassis;
    }

    public void setChassis(boolean chassis) {
        this._isChassis = chassis;
    }

    @Override
    public byte[] getVtpMgmtDomain() {
        return _vtpMgmtDomain;
    }

    @Override
    public void setVtpMgmtDomain(byte[] mgmtDomain) {
        this._vtpMgmtDomain = mgmtDomain;
    }

    @Override
    public String getName() {
        // Falls back to deviceId, then sysName, then the IP address
        if (_name != null && _name.length() > 0)
            return _name;

        if (_deviceId != null && _deviceId.length() > 0)
            return _deviceId;

        if (_sysName != null && _sysName.length() > 0)
            return _sysName;

        // Reached when name, deviceId and sysName are all null or empty; the result is null when
        // no address is known either.
        return getIpAddress();
    }

    /**
     * Ethernet switches report no FC ports, and getNumPorts counts only Ethernet ports.
     */
    @Override
    public int getNumFcPorts() {
        return 0;
    }

    @Override
    public int getNumPorts() {
        return getNumEthPorts();
    }

    /**
     * Example: with _numSlot 0, a non-CAT switch asks FRUConstants for the slot count of _type,
     * while a CAT switch reports 0.
     */
    @Override
    public int getNumSlots() {
        if (_numSlot != 0) {
            return _numSlot;
        }

        if (!isCAT()) {
            return FRUConstants.getNumSlots(_type);
        }
        return 0;
    }
    
    public void setNumSlot(int slot){
        this._numSlot = slot;
    }
    
    public void setNum1gPorts(int num1gPorts){
        this._num1gPorts = num1gPorts;
    }
    
    public  int getNum1gPorts(){
        return _num1gPorts;
    }
    
    public void setNum2gPorts(int num2gPorts){
        this._num2gPorts = num2gPorts;
    }
    
    public  int getNum2gPorts(){
        return _num2gPorts;
    }
    
    public void setNum4gPorts(int num4gPorts){
        this._num4gPorts = num4gPorts;
    }
    
    public  int getNum4gPorts(){
        return _num4gPorts;
    }
    
    public void setNum8gPorts(int num8gPorts){
        this._num8gPorts = num8gPorts;
    }
    
    public  int getNum8gPorts(){
        return _num8gPorts;
    }
    
    public void setNum10gPorts(int num10gPorts){
        this._num10gPorts = num10gPorts;
    }
    
    public  int getNum10gPorts(){
        return _num10gPorts;
    }
    
    public void setNum16gPorts(int num16gPorts){
        this._num16gPorts = num16gPorts;
    }
    
    public  int getNum16gPorts(){
        return _num16gPorts;
    }
    
    public void setNum40gPorts(int num40gPorts){
        this._num40gPorts = num40gPorts;
    }
    
    public  int getNum40gPorts(){
        return _num40gPorts;
    }

    public void setNum100gPorts(int num100gPorts){
        this._num100gPorts = num100gPorts;
    }
    
    public  int getNum100gPorts(){
        return _num100gPorts;
    }

    public boolean isTierEnabled() {
        return _tierEnabled;
    }

    public void setTierEnabled(boolean tierEnabled) {
        this._tierEnabled = tierEnabled;
    }

    public int getTierLevel() {
        return _tierLevel;
    }

    public void setTierLevel(int tierLevel) {
        this._tierLevel = tierLevel;
    }

    public boolean isCablePlanEnabled() {
        return _cablePlanEnabled;
    }

    public void setCablePlanEnabled(boolean cablePlanEnabled) {
        this._cablePlanEnabled = cablePlanEnabled;
    }

    public String getCablePlanName() {
        return _cablePlanName;
    }

    public void setCablePlanName(String cablePlanName) {
        this._cablePlanName = cablePlanName;
    }

    public String getCablePlanLastDeployedTime() {
        return _cablePlanLastDeployedTime;
    }

    public void setCablePlanLastDeployedTime(String cablePlanLastDeployedTime) {
        this._cablePlanLastDeployedTime = cablePlanLastDeployedTime;
    }

    public String getCablePlanMD5() {
        return _cablePlanMD5;
    }

    public void setCablePlanMD5(String cablePlanMD5) {
        this._cablePlanMD5 = cablePlanMD5;
    }

    public String getSwitchRole() {
        return _switchRole;
    }

    public void setSwitchRole(String switchRole) {
        this._switchRole = switchRole;
    }

    public boolean isRouteReflector() {
        return _routeReflector;
    }

    public void setRouteReflector(boolean routeReflector) {
        this._routeReflector = routeReflector;
    }

    public int getFabricId() {
        return _fabricId;
    }

    public void setFabricId(int fabricId) {
        this._fabricId = fabricId;
    }

    public boolean isNveFeatureEnabled() {
        return _nveFeatureEnabled;
    }

    public void setNveFeatureEnabled(boolean nveFeatureEnabled) {
        this._nveFeatureEnabled = nveFeatureEnabled;
    }

    public String getPodName() {
        return _podName;
    }

    public void setPodName(String podName) {
        this._podName = podName;
    }

    /**
     * Method to determine whether switch is Brocade
     * 
     * @return true if switch is Brocade and false if it is not
     */
    @Override
    public boolean isBrocade() {
        int vendorOid = -1;

        // Reads the seventh OID element, the same position isCisco uses, and compares it to 1588;
        // a missing or shorter OID gives false.
        if (_sysObjectId != null && _sysObjectId.length >= 7) {
            return _sysObjectId[6] == 1588;
        }

        return false;
    }

    /**
     * Method to determine whether switch is cisco. Please make sure you call the method after setting the sysObjectId
     * 
     * @return true if switch is cisco and false if it is not
     */
    @Override
    public boolean isCisco() {
        int vendorOid = -1;

        // We can tell the vendor from the sysObjectID
        // The first 6 elements of the OID specify the organization
        // identifier prefix : 1.3.6.1.4.1.
        // We are interested in the 7th element
        // which specifies the actual organization identifier
        if (_sysObjectId != null && _sysObjectId.length >= 7) {
            // Example: an OID of the form 1.3.6.1.4.1.9.x has 9 at index 6 and gives true; an OID
            // shorter than seven elements gives false.
            return _sysObjectId[6] == 9;
        }

        return false;
    }

    @Override
    public boolean isEthObject() {
        return true;
    }

    @Override
    public boolean isFcObject() {
        return false;
    }

    /**
     * Decided only by the numeric model type _type, independently of _platformType.
     */
    @Override
    public boolean isMdsDirector() {
        return _type == 375 || 
               _type == 376 || 
               _type == 377;
    }

    /*
     * These handles are not for Ethernet based switches, hence the basic implementation remains. Override the
     * ones which are specific to the derived classes
     */
    @Override
    public boolean isParadise() {
        return false;
    }

    @Override
    public boolean isSabre() {
        return false;
    }

    @Override
    public boolean isQuail() {
        return false;
    }

    @Override
    public boolean isNuovaFamily() {
        // True for any of the N5K, N6K or UCS6K platform types.
        return isN5K() || isN6K() || isUCS();
    }

    @Override
    public boolean isN4K() {
        return _platformType == PlatformType.N4K;
    }

    @Override
    public boolean isN5K() {
        return _platformType == PlatformType.N5K;
    }

    @Override
    public boolean isN6K() {
        return _platformType == PlatformType.N6K;
    }

    @Override
    public boolean isUCS() {
        return _platformType == PlatformType.UCS6K;
    }

    @Override
    public boolean isN7K() {
        return _platformType == PlatformType.N7K;
    }

    @Override
    public boolean isN9K() {
        return _platformType == PlatformType.N9K;
    }
    
    @Override
    public boolean isCAT() {
        // Uses PlatformType.isTypeOf rather than equality, so any platform type that isTypeOf
        // relates to CAT also counts.
        return PlatformType.isTypeOf(_platformType, PlatformType.CAT);
    }
    
    @Override
    public boolean isMDS() {
        return PlatformType.isMdsSwitch(_platformType);
    }
    
    /**
     * Empty body; MDS status follows from _platformType in isMDS, so the flag passed in has no
     * effect.
     */
    @Override
    public void setMDS(boolean isMDS) {}

    public boolean isN1K() {
        return _platformType == PlatformType.N1K;
    }

    public boolean isN1K1() {
        return _platformType == PlatformType.N1K1;
    }

    public boolean isN1KV() {
        return _platformType == PlatformType.N1KV;
    }

    public boolean isN3K() {
        return _platformType == PlatformType.N3K;
    }
    
    public boolean isFwsm() {
        return _platformType == PlatformType.FWSM;
    }

    /*
     * Differentiates a Switch from a VDC. A plain switch returns false.
     * May be used in conjunction with isEthObject() & isFcObject()
     */
    public boolean isVdcObject() {
        // Always false here; dump uses it to choose the "Vdc: " label and to decide whether to
        // print the supervisor section.
        return false;
    }

    @Override
    public boolean allowDiscoverMoreOnFC() {
        // Example: an N7K qualifies only while the FCOE feature flag is set, while MDS, N5K, N6K
        // and UCS6K qualify regardless of features.
        if (isMDS() || isNuovaFamily() || _platformType == PlatformType.UCS6K || (isN7K() && isFcoeEnabled()))
            return true;

        return false;
    }

    @Override
    public boolean allowDiscoverMoreOnCDP() {
        return false;
    }
    
    @Override
    public String getModel() {
        // Prefers the model name from the base class and falls back to the platform name when it
        // is null.
        String modelName = super.getModelName();
        if( modelName != null ) {
            return modelName;
        }
        return getPlatformName();
    }
    
    /*
     * Version checking methods, to be used wherever versions are compared.
     * Should be invoked after the version has been set.
     */
    @Override
    public boolean isVersion1_0() {
        // Only a prefix test on the trimmed string, so both "1.0(2)" and "1.0" match.
        return (_trimmedVersion != null && _trimmedVersion.startsWith("1.0"));
    }

    @Override
    public boolean isVersionGreaterThan(String version) {
        // Relies on setVersion having produced _trimmedVersion; the ordering itself comes from
        // SwitchVersion, and a true result requires a non-null trimmed version.
        SwitchVersion devVersion = new SwitchVersion(_trimmedVersion);
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_trimmedVersion != null && devVersion.compareTo(targetVersion) > 0);
    }

    @Override
    public boolean isVersionGreaterThanEqual(String version) {
        SwitchVersion devVersion = new SwitchVersion(_trimmedVersion);
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_trimmedVersion != null && devVersion.compareTo(targetVersion) >= 0);
    }

    @Override
    public boolean isVersionLessThan(String version) {
        // Uses SwitchVersion.lessThan rather than compareTo; isN5KVerLT503 and isN5KVerLT521 build
        // on this method.
        SwitchVersion devVersion = new SwitchVersion(_trimmedVersion);
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_trimmedVersion != null && devVersion.lessThan(targetVersion));
    }

    @Override
    public boolean isVersionLessThanEqual(String version) {
        SwitchVersion devVersion = new SwitchVersion(_trimmedVersion);
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_trimmedVersion != null && devVersion.lessThanEqual(targetVersion));
    }

    /**
     * Equality comes from SwitchVersion.equals, so it follows that class's notion of equal
     * versions rather than plain string identity.
     */
    public boolean isVersionEqual(String version) {
        SwitchVersion devVersion = new SwitchVersion(_trimmedVersion);
        SwitchVersion targetVersion = new SwitchVersion(version);
        return (_trimmedVersion != null && devVersion.equals(targetVersion));
    }

    // Whether the FCoE feature is enabled
    public boolean isFcoeEnabled() {
        // Backed by the FCOE entry of the shared feature flags, so this value drives
        // allowDiscoverMoreOnFC for N7K and appears in printDetails.
        return isFeatureEnabled(Feature.FCOE);
    }

    public void setFcoeEnabled(boolean enabled) {
        setFeatureFlag(Feature.FCOE, enabled);
    }

    @Override
    public int getNumEthPorts() {
        return _numEthPorts;
    }

    @Override
    public void setNumEthPorts(int ethPorts) {
        this._numEthPorts = ethPorts;
    }

    // returns a copy of the mapping table
    public HashMap<String, String> getIfMappingTable() {
        // Callers may modify the returned map freely; their changes do not reach _ifMappingTable.
        return new HashMap<String, String>(_ifMappingTable);
    }

    /**
     * Gets the ifName for the ifindex specified.
     * 
     * @param ifindex
     */
    protected String getIfMapping(int ifindex) {
        // Looks up the decimal form of the index, so 5 becomes key "5"; it returns null when no
        // name is stored.
        return _ifMappingTable.get(String.valueOf(ifindex));
    }

    /**
     * Gets the ifindex for the ifname specified.
     * 
     * @param ifname
     */
    protected int getIfMapping(String ifname) {
        // Returns -1 when the name is absent or its stored value is not a decimal integer;
        // nameToIfIndex treats -1 as not found.
        String idxStr = _ifMappingTable.get(ifname);
        if (idxStr == null) {
            return -1;
        }
        try {
            return Integer.parseInt(idxStr);
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Checks whether ifname has a mapping in table
     * 
     * @param ifname
     * @return true if ifname, ifindex pair exists
     */
    public boolean haveIfMapping(String ifname) {
        // CAT names are normalized with formatIfName before lookup, matching the formatting
        // nameToIfIndex applies before its own reverse lookup.
        if (isCAT())
            ifname = IfIndexUtil.formatIfName(ifname, true);

        return _ifMappingTable.get(ifname) != null;
    }

    /**
     * Checks whether ifIndex has a mapping in table
     * 
     * @param ifindex
     * @return true if ifIndex, ifname pair exists
     */
    public boolean haveIfMapping(int ifindex) {
        // Checks only the index-to-name direction, keyed by the decimal string of ifindex.
        return _ifMappingTable.get(String.valueOf(ifindex)) != null;
    }

    /**
     * Updates mapping for a cat switch
     * 
     * @param ifindex
     * @param ifname
     * @return true if the mapping changed
     */
    public boolean updateIfMapping(int ifindex, String ifname) {
        // Only names starting with a letter are stored, in both directions
        boolean changed = false;
        // A name must start with a letter, so it can never equal the decimal key of a non-negative
        // index, since both kinds of key share one map. Example: (5, "Eth1/5") stores
        // "5"->"Eth1/5" and "Eth1/5"->"5"; repeating the call changes nothing and returns false.
        // Negative indexes and null or empty names are ignored.
        if (ifindex >= 0 && ifname != null && ifname.length() > 0 && Character.isLetter(ifname.charAt(0))) {
            // Locking the map keeps the two puts together, so no synchronized reader sees one
            // direction without the other.
            synchronized (_ifMappingTable) {
                String v = _ifMappingTable.put(String.valueOf(ifindex), ifname);
                if ((v == null) || !(v.equals(ifname))) {
                    changed = true;
                }
                v = _ifMappingTable.put(ifname, String.valueOf(ifindex));
                if ((v == null) || !(v.equals(String.valueOf(ifindex)))) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Updates ifmappings for a cat switch
     * 
     * @param ifMappingTable
     * @return true if mapping has changed
     */
    public boolean updateIfMappingTable(HashMap<String, String> ifMappingTable) {
        boolean changed = false;
        // Entries are copied as given, without the letter check of updateIfMapping, and existing
        // entries missing from the argument stay. A null or empty argument changes nothing and
        // returns false.
        if (ifMappingTable != null && ifMappingTable.size() > 0) {
            synchronized (_ifMappingTable) {
                for (Map.Entry<String, String> ent : ifMappingTable.entrySet()) {
                    String v = _ifMappingTable.put(ent.getKey(), ent.getValue());
                    if ((v == null) || !(v.equals(ent.getValue()))) {
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Clear device to ifIndex mapping
     */
    public void clearIfMappingTable() {
        _ifMappingTable.clear();
    }

    /**
     * Gets slot number from ifIndex
     * 
     * @param ifIndex
     */

    @Override
    public int ifIndex2Card(int ifIndex) {
        // Three sources are tried in order: a stored CAT name parsed by fmIfName2Card, the card
        // element of a decoded FM index, then the generic decoder. A CAT switch with no stored
        // name falls through to the other two.
        if (isCAT()) {
            String ifname = getIfMapping(ifIndex);
            if (ifname != null) {
                return IfIndexUtil.fmIfName2Card(ifname);
            }
        }

        if (IfIndexUtil.isFmIfIndex(ifIndex)) {
            // Element 1 of the array from fmIfIndexToNameSat is taken as the card, and
            // ifIndex2Port takes element 2 as the port.
            return IfIndexUtil.fmIfIndexToNameSat(ifIndex)[1];
        }

        return IfIndexUtil.ifIndex2Card(ifIndex);
    }

    /**
     * Gets portNumber from ifIndex. Port number range changes depending on the type of port
     * 
     * @param ifIndex
     */

    @Override
    public int ifIndex2Port(int ifIndex) {
        // Mirrors ifIndex2Card with the port-side helpers, so one index yields a card and port
        // from the same source.
        if (isCAT()) {
            String ifname = getIfMapping(ifIndex);
            if (ifname != null) {
                return IfIndexUtil.fmIfName2Port(ifname);
            }
        }

        if (IfIndexUtil.isFmIfIndex(ifIndex)) {
            return IfIndexUtil.fmIfIndexToNameSat(ifIndex)[2];
        }

        return IfIndexUtil.ifIndex2Port(ifIndex);
    }

    /**
     * Gets string representation of ifindex
     * 
     * @param ifIndex
     */

    @Override
    public String ifIndexToName(int ifIndex) {
        try {
            String ifname = null;

            // The stored mapping wins on every platform, so a name learned from the device
            // overrides any computed one.
            ifname = getIfMapping(ifIndex);
            if (ifname != null) {
                return ifname;
            }

            if (IfIndexUtil.isFmIfIndex(ifIndex)) {
                ifname = IfIndexUtil.fmIfIndex2IfName(ifIndex);
                return ifname;
            }

            // N5K before 5.0(3) has its own translation routine
            if (isN5KVerLT503()) {
                return IfIndexUtil.ifIndexToNameForN5KLT503(ifIndex);
            }

            if (isN5K() || isN6K()) {
                // Passes the last element of sysObjectId as an extra input, so the OID must be set
                // before translating on these platforms.
                return IfIndexUtil.ifIndexToNameForN5K(ifIndex, getSysObjectId()[getSysObjectId().length - 1]);
            }
            if (isMDS()) {
                // Translators are selected by the numeric _type; other MDS types fall through to
                // the generic routine below.
                switch (_type) {
                    case 606:
                    case 773:
                        return IfIndexUtil.ifIndexToNameChester(ifIndex);

                    case 843:
                        return IfIndexUtil.ifIndexToNameCassino(ifIndex);

                    case 601:
                        return IfIndexUtil.ifIndexToNameInagua(ifIndex);

                    case 529:
                        // Example: index 3 gives "fc3", while indexes 0 and 15 give "fcip0" and
                        // "fcip15".
                        if (ifIndex != 0 && ifIndex != 15)
                            return "fc" + ifIndex;
                        return "fcip" + ifIndex;

                    case 514: {
                        // Example: a generic result of "7" for index 7 becomes "fc1/7", while a
                        // name that differs from the bare number is returned unchanged.
                        String ifName = IfIndexUtil.ifIndexToName(ifIndex);
                        // a bare index is given the fc1/ prefix
                        if (ifName != null && ifName.equals(Integer.toString(ifIndex)))
                            return "fc1/" + ifName;
                        else
                            return ifName;
                    }
                    default:
                        break;
                }
            }
            return IfIndexUtil.ifIndexToName(ifIndex);

        } catch (Exception e) {
            // Any failure in the helpers still yields a name, namely the decimal index, e.g. "42".
            e.printStackTrace();
            return Integer.toString(ifIndex);
        }
    }

    @Override
    public String ifTypeToifName(int ifType) {
        // FM interface types have their own name table; all other types go to the generic
        // converter.
        if (IfIndexUtil.isFmIfType(ifType)) {
            return IfIndexUtil.fmIfType2IfName(ifType);
        }
        else
            return IfIndexUtil.ifTypeToifName(ifType);
    }

    /**
     * Gets the type of port
     * 
     * @param ifIndex
     * @return -1 for a CAT port without an FM ifIndex, value<0..n> otherwise
     */

    @Override
    public int getType(int ifIndex) {

        // On CAT, only FM-form indexes get a type; anything else returns -1, which isIfPhysical
        // treats as not physical.
        if (isCAT()) {
            if (IfIndexUtil.isFmIfIndex(ifIndex))
                return IfIndexUtil.getType(ifIndex);
            else
                return -1;
        }

        if (isN5KVerLT503()) {
            return IfIndexUtil.getTypeForN5kLT503(ifIndex);
        }

        return IfIndexUtil.getType(ifIndex);

    }

    /**
     * Gets the actual type of a port type, applicable only for n5k(version<5.0(3))
     * 
     * @param type
     * @return value<0..n>
     */
    @Override
    public int getActualType(int type) {

        // Only an N5K below 5.0(3) remaps types; every other platform gets its input back
        // unchanged.
        if (isN5KVerLT503()) {
            return IfIndexUtil.getActualN5KType(type);
        }

        return type;
    }

    /**
     * Gets the ifIndex based on wwn; not supported on Ethernet switches
     * 
     * @param fWwn
     * @param info
     * @return ifIndex
     */
    @Override
    public int ifWwn2IfIndex(byte[] fWwn, IfIndexIf.FwwnInfo info) {
        // Native Eth switches report the ifName/ifIndex directly.
        throw new UnsupportedOperationException("EthSwitch does not use fwwn for ports");
    }

    /**
     * Gets the ifName based on wwn; not supported on Ethernet switches
     * 
     * @param fWwn
     * @param info
     * @return ifName
     */
    public String ifWwn2IfName(byte[] fWwn, IfIndexIf.FwwnInfo info) {
        // Native Eth switches report the ifName/ifIndex directly.
        throw new UnsupportedOperationException("EthSwitch does not use fwwn for ports");
    }

    /**
     * Gets the wwn based on ifIndex; not supported on Ethernet switches
     * 
     * @param ifIndex
     * @param swWwn switch wwn
     * @return wwn
     */
    @Override
    public byte[] ifIndex2wwn(int ifIndex, byte[] swWwn) {
        // Native Eth switches report the ifName/ifIndex directly.
        throw new UnsupportedOperationException("EthSwitch does not use fwwn for ports");
    }

    /**
     * To check if the n5k switch is of version < 5.0(3)
     * 
     * @return true if n5k Switch is of version < 5.0(3), otherwise false.
     */

    public boolean isN5KVerLT503() {
        // Selects the older N5K translators in ifIndexToName, getType, getActualType and
        // nameToIfIndex.
        return isN5K() && isVersionLessThan("5.0(3)");
    }

    /**
     * Same shape as isN5KVerLT503, with 5.2(1) as the bound.
     */
    public boolean isN5KVerLT521() {
        return isN5K() && isVersionLessThan("5.2(1)");
    }

    @Override
    public boolean isPortRangeSupport() {
        return true;
    }

    /**
     * Gets ifIndex from the port number. Port number represents real switch card and port number
     * 
     * @param card
     * @param port
     * @return ifIndex
     */

    public int nameToIfIndex(int card, int port, int type, int cardType) {
        // An Autodromo card gets a name of the form "Ethernet<card>/<port>" (card 3, port 12 gives
        // "Ethernet3/12"), passed to nameToIfIndexForAutodromo with 10 for Auto100 cards and 4
        // otherwise; the type argument is not used on that path.
        if (FRUConstants.isAutodromoCard(cardType)) {
            String ifName = "Ethernet" + card + '/' + port;
            if (FRUConstants.isAuto100(cardType)) {
                return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 10);
            }
            else {
                return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 4);
            }
        }
        return IfIndexUtil.nameToIfIndex(card, port, type);
        
    }
    
    @Override
    public int nameToIfIndex(int card, int port, int type) {
        // Unlike the four-argument form, this never looks at the card type and always uses the
        // generic encoder.
        return IfIndexUtil.nameToIfIndex(card, port, type);
    }

    /**
     * Gets ifIndex from an interface name
     * 
     * @param ifName
     * @return ifIndex, or -1 if it cannot be resolved
     */
    @Override
    public int nameToIfIndex(String ifName) {
        // Null or empty names map straight to -1, before any formatting or lookup.
        if (ifName == null || ifName.length() == 0)
            return -1;

        try {
            // Normalizes with the CAT flag first, then tries the stored reverse mapping before
            // computing anything.
            ifName = IfIndexUtil.formatIfName(ifName, isCAT());
            int ifindex = getIfMapping(ifName); // reverse ifIndex lookup
            if (ifindex != -1) {
                return ifindex;
            }

            if (isCAT()) {
                return IfIndexUtil.fmIfName2IfIndex(ifName);
            }

            // For Ethernet names on N7K, a provisional ifIndex from the generic encoder gives the
            // slot, and the card the inventory holds in that slot decides whether the Autodromo
            // encoding applies; otherwise the generic encoding is returned.
            if (isN7K()) {
                String tmpifName = ifName.toLowerCase();
                if (tmpifName.startsWith("eth")) {
                    int tmpIfIndex = IfIndexUtil.nameToIfIndex(ifName);
                    int slot = IfIndexUtil.getIfIndexCard(tmpIfIndex);
                    // Depends on InventoryManager already holding this switch's cards; a missing
                    // card or a non-Autodromo card keeps the generic encoding.
                    Card card = InventoryManager.getInstance().findCard(this.getSwitchPK(), slot);
                    if (card != null && card.isAutodromoCard()) {
                        if (card.isAuto100()) {
                            return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 10);
                        }
                        else {
                            return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 4);
                        }
                    }
                    return IfIndexUtil.nameToIfIndex(ifName);
                }
                else {
                    return IfIndexUtil.nameToIfIndex(ifName);
                }
            }

            // The checks run in this order, so an N5K below 5.0(3) never reaches the combined
            // N5K/N6K branch further down.
            if (isN5KVerLT503()) {
                // N5K before 5.0(3) has its own translation routine
                return IfIndexUtil.nameToIfIndexForN5KLT503(ifName);
            }
            if (isN1K()) {
                // N1K switches use FM Interfaces
                return IfIndexUtil.fmIfName2IfIndex(ifName);
            }
            if (isN1KV()) {
                // N1K VSM switches has its own translation routine
                return IfIndexUtil.nameToIfIndexN1KV(ifName);
            }
            // For N5K/N6K 5.0(3) and above
            if (isN5K() || isN6K()) {
                // The newer N5K and N6K encoding also depends on this switch's card types in
                // _cardTypes.
                return IfIndexUtil.nameToIfIndexForN5K(ifName, this._cardTypes);
            }
            return IfIndexUtil.nameToIfIndex(ifName);

        } catch (Throwable e) {
            // Catches Throwable, so even errors end as -1; the trace identifies the switch through
            // print(false, true), i.e. "EthSwitch@" followed by its address.
            new Exception(print(false, true) + " cannot get ifindex from name:" + ifName, e).printStackTrace();
            return -1;
        }
    }

    public boolean isIfPhysical(int ifindex) {
        // Physical if getType returns one of the listed codes; a CAT port without an FM index gets
        // -1 and therefore counts as not physical.
        int type = getType(ifindex);
        return (type == 1 ||
                type == 2 ||
                type == 5 ||
                type == 26 ||
                type == 31 ||
                type == 0 ||
                type == 0 ||
                type == 153 ||
                type == 152 ||
                type == 56 ||
                type == 57 ||
                type == 58);
    }

    /**
     * Add a vlanId to active Vlan List. Valid Vlan Id range: 0-4096
     * 
     * @param vlanId
     * @return true if add successful, false otherwise
     */
    public boolean addVlan(short vlanId) {
        // The range check runs before locking; ids below 0 or above 4096 return false here, as in
        // removeVlan and containVlan.
        if (vlanId < 0 || vlanId > 4096) {
            return false;
        }

        synchronized (_activeVlanIds) {
            // Returns false for a duplicate, so the result tells whether the set actually grew.
            if (!_activeVlanIds.contains(vlanId)) {
                _activeVlanIds.add(vlanId);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Remove a vlanId from active Vlan List
     * 
     * @param vlanId
     * @return true if vlanId removed; false otherwise (not found in the list)
     */
    public boolean removeVlan(short vlanId) {
        if (vlanId < 0 || vlanId > 4096) {
            return false;
        }

        synchronized (_activeVlanIds) {
            // Returns false when the id was not present, so the result tells whether the set
            // actually shrank.
            if (_activeVlanIds.contains(vlanId)) {
                _activeVlanIds.remove(vlanId);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Check if switch contains a specific vlan id
     * 
     * @param vlanId
     * @return true if vlanId exists in the list; false otherwise
     */
    public boolean containVlan(short vlanId) {
        if (vlanId < 0 || vlanId > 4096) {
            return false;
        }

        return _activeVlanIds.contains(vlanId);
    }

    public int getNumVlans() {
        return _activeVlanIds.size();
    }

    /**
     * get all the active vlan ids, sorted
     * 
     * @return a list
     */
    public List<Short> getVlans() {
        // Copies before sorting, so callers get an ascending list they may change without touching
        // the set; e.g. a set {30, 1, 10} yields [1, 10, 30].
        List<Short> list = new ArrayList<Short>(_activeVlanIds);
        Collections.sort(list);
        return list;
    }

    /**
     * Replace old vlan list with a new one.
     * 
     * @param vlanIds
     */
    public void setVlans(List<Short> vlanIds) {
        // Values are taken as given, without the 0..4096 check of addVlan, and duplicates in the
        // list collapse into one entry.
        synchronized (_activeVlanIds) {
            _activeVlanIds.clear();
            _activeVlanIds.addAll(vlanIds);
        }
    }

    /**
     * reset the vlan list to empty
     */
    public void clearVlans() {
        synchronized (_activeVlanIds) {
            _activeVlanIds.clear();
        }
    }

    /**
     * Return current vlan list as a string (ranged)
     * 
     * @return string
     */
    public String getVlanIdsAsString() {
        // Passes the sorted list to StringUtil.getRangeString to produce ranged text.
        return StringUtil.getRangeString(getVlans());
    }

    public int getNumOfFex() {
        // Every FEX method throws UnsupportedOperationException when this object itself reports
        // isFex(), so FEX keys are kept only on a parent switch.
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        return _fexPKs.size();
    }

    public boolean haveFex() {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        return _fexPKs.size() > 0;
    }

    // this operation is done only on the parent switch
    public void addFex(SerialNumKey fexPK) {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        // Null keys are ignored on add and remove, and containsFex reports false for them.
        if (fexPK == null)
            return;
        _fexPKs.add(fexPK);
    }

    public void removeFex(SerialNumKey fexPK) {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        if (fexPK == null)
            return;
        _fexPKs.remove(fexPK);
    }

    public boolean containsFex(SerialNumKey fexPK) {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        if (fexPK == null)
            return false;
        return _fexPKs.contains(fexPK);

    }

    public void clearFexes() {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");

        _fexPKs.clear();
    }

    /**
     * Clears first, so the given list becomes the whole set; duplicate keys collapse into one.
     */
    public void setFexes(List<SerialNumKey> fexPKs) {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        _fexPKs.clear();
        _fexPKs.addAll(fexPKs);
    }

    public List<SerialNumKey> getFexes() {
        if (isFex())
            throw new UnsupportedOperationException("Fex does not support this switch operation");
        // Returns a copy in set order, so callers can change it without touching _fexPKs.
        return new ArrayList<SerialNumKey>(_fexPKs);
    }

    public boolean allowDeepDiscovery() {
        // True for exactly these eight platform types; any other type, N9K included, gives false.
        return _platformType == PlatformType.N7K || 
               _platformType == PlatformType.N6K || 
               _platformType == PlatformType.N5K ||
               _platformType == PlatformType.UCS6K || 
               _platformType == PlatformType.CAT6K || 
               _platformType == PlatformType.N4K ||
               _platformType == PlatformType.N3K ||
               _platformType == PlatformType.N1K;
    }

    public String indent(int level) {
        // Clamps level into the bounds of LIL: a level below 0 uses the first entry, and a level
        // at or past the length uses the last. Example: with five entries, level 7 returns LIL[4].
        if (level < 0) {
            return LIL[0];
        }
        if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        }
        return LIL[level];
    }

    /**
     * @return readable description of the switch, with cards and supervisor state if inDetail
     */
    @Override
    public String dump(boolean inDetail, int level) {
        // Builds up to three sections: basic information always, then system details, cards and
        // supervisor state only when inDetail is set. Each line is led by indent(level + n), so
        // nesting follows the level argument.
        StringBuilder sb = new StringBuilder();

        // (1) basic information
        sb.append(indent(level)).append((isVdcObject() ? "Vdc: " : "Switch: ")).append(getPK())
                .append(indent(level + 1)).append("Status: ").append((isPresent() ? "up" : "down"))
                .append(", LastScanTime=" + new Date(getLastScanTime())).append(indent(level + 1))
                .append("Management Addresses: ");
        InetAddress[] addrs = getManagementAddresses();
        if (addrs != null) {
            for (int i = 0; i < addrs.length; i++) {
                // The address equal to getInetAddress is marked "(in use)"; a null address array
                // prints "n/a" instead.
                sb.append(addrs[i].getHostAddress()).append((addrs[i].equals(getInetAddress()) ? "(in use) " : " "));
            }
        }
        else {
            sb.append("n/a");
        }
        sb.append(indent(level + 1)).append("Manageable: ").append(isManageable())
                .append((isManageable() ? "" : (" Reason: " + getUnmanageableCause()))).append(indent(level + 1))
                .append("Device Id: ").append((getDeviceId() == null) ? "n/a" : getDeviceId()).append(indent(level + 1))
                .append("Model: ").append((getModel() == null) ? getVendor() : getModel()).append(indent(level + 1))
                .append("Version: ").append((getVersion() == null) ? "n/a" : getVersion()).append(indent(level + 1))
                .append("SerialNo: ").append((getSerialNumber() == null) ? "n/a" : getSerialNumber()).append(indent(level + 1))
                .append("Enabled Feature(s): ").append(getFeatureString());

        if (inDetail) {
            if (isMDS() || isN7K() || isN5K() || isN6K()) {
                sb.append(indent(level + 1)).append("Telnet Enabled: ").append(this.isTelnetEnabled())
                        .append(indent(level + 1)).append("Ssh Enabled: ").append(this.isSSHEnabled());
            }

            // The up time is the boot-time-based value from getSysUpTime, formatted as elapsed
            // time by SnmpTimeticks.
            sb.append(indent(level + 1)).append("SysUpTime: ")
                    .append(SnmpTimeticks.formatTimeElapsed(this.getSysUpTime())).append(indent(level + 1))
                    .append("SysName: ").append((this.getSysName() == null) ? "n/a" : this.getSysName())
                    .append(indent(level + 1)).append("SysDescription: ")
                    .append((this.getSysDescr() == null) ? "n/a" : this.getSysDescr()).append(indent(level + 1))
                    .append("SysContact: ").append((this.getSysContact() == null) ? "n/a" : this.getSysContact())
                    .append(indent(level + 1)).append("SysLocation: ")
                    .append((this.getSysLocation() == null) ? "n/a" : this.getSysLocation()).append(indent(level + 1))
                    .append("VTP MgmtDomain: ")
                    .append((this.getVtpMgmtDomain() == null) ? "n/a" : Arrays.toString(this.getVtpMgmtDomain()));
        }

        if (inDetail) {
            // (2) physical units in the chassis
            sb.append(indent(level + 1)).append("Num of Slots: ").append(FRUConstants.getNumSlots(getModelType()))
               .append(indent(level + 1)).append("Num of Cards: ");
            // Cards come from InventoryManager by this switch's key and are sorted in place by
            // their natural ordering before printing.
            List<Card> cards = InventoryManager.getInstance().findCards(getPK());
            if (cards.size() == 0)
                sb.append("n/a");
            else {
                sb.append(cards.size());
                Collections.sort(cards);
                // OperStatus 2 prints as "up" and any other value as its number; an active
                // supervisor card gets " (active)" appended.
                for (Card card : cards)
                    sb.append(indent(level + 2)).append("Slot: ").append(card.getSlotId()).append(", Type: ")
                            .append(card.getModelName()).append(", ").append(card.getType()).append(", Name: ")
                            .append(card.getName()).append(", Descr: ").append(card.getPhysicalDescr())
                            .append(", HwRev: ").append(card.getHardwareRevision()).append(", SwRev: ")
                            .append(card.getSoftwareRevision()).append(", SerialNo: ").append(card.getSerialNumber())
                            .append(", AssetID: ").append(card.getAssetId()).append(", Power OperStatus: ")
                            .append(card.getPowerOperStatus()).append(", OperStatus: ")
                            .append((card.getOperStatus() == 2 ? "up" : String.valueOf(card.getOperStatus())))
                            .append(card.isSupervisor() && card.isActive() ? " (active)" : "");
            }
            // (3) supervisor state
            if (!isVdcObject() && (isMDS() || isCAT() || isN5K() || isN6K() || isN7K())) {
                // Shown only for non-VDC objects on MDS, CAT, N5K, N6K or N7K; a slot of -1 prints
                // as "n/a".
                sb.append(indent(level + 1)).append("ActiveSupSlot: ");
                if (this.getActiveSupSlot() == -1)
                    sb.append("n/a");
                else
                    sb.append(this.getActiveSupSlot());
                sb.append(indent(level + 1)).append("StandbySupSlot: ");
                int slot = this.getStandbySupSlot();
                if (slot == -1)
                    sb.append("n/a");
                else
                    sb.append(slot);
                sb.append(indent(level + 1)).append("StandbySupState: ");
                // The standby state is hidden when it is 0 or when there is no standby slot; e.g.
                // slot -1 with state 3 still prints "n/a".
                if ((this.getStandbySupState() == 0) || (slot == -1))
                    sb.append("n/a");
                else
                    sb.append(this.getStandbySupState());
            }
        }

        return sb.toString();
    }

    /**
     * Appends comma-separated key=value fields to the caller's builder without brackets; print
     * supplies the "[PK=" prefix and the closing "]".
     */
    public void printDetails(StringBuilder sb) {
        sb.append(", deviceId=").append(_deviceId).append(", Status: ").append((isPresent() ? "up" : "down"))
                .append(", LastScanTime=").append(new Date(getLastScanTime())).append(", Manageable=")
                .append(isManageable()).append(" ").append(getUnmanageableCause()).append(", globalDeviceId=")
                .append(_globalDeviceId).append(", serialNum=").append(getChassisKey()).append(", cdpEnabled=")
                .append(_isCdpEnabled).append(", fcoeCapable=").append(isFCoECapable()).append(", versionFCoE=")
                .append(isFCoECapableVersion()).append(", featureSetFCoE=").append(getFCoFeatureSetStatus())
                .append(", fcoeEnabled=").append(isFcoeEnabled()).append(", modelName=").append(_modelName)
                .append(", platforme=").append(_platformName).append(", platformType=").append(_platformType);

        // Telnet and SSH flags are appended only for these four platform families, the same ones
        // dump uses.
        if (isMDS() || isN7K() || isN5K() || isN6K()) {
            sb.append(", telnetEnabled=").append(this.isTelnetEnabled()).append(", sshEnabled=").append(this.isSSHEnabled());
        }

        // The VLAN set prints in its own iteration order, not sorted as getVlans returns it.
        sb.append(", vlan=").append(_activeVlanIds);
    }

    @Override
    public String print(boolean inDetail, boolean withDecor) {
        StringBuilder sb = new StringBuilder();

        // Decorated output puts "EthSwitch@" before the address; in both branches the address
        // comes from getIpAddress and may print as null.
        if (withDecor) {
            String singleCore = "EthSwitch";
            sb.append(singleCore).append("@").append(getIpAddress());
        }
        else {
            sb.append(getIpAddress());
        }

        if (inDetail) {
            sb.append("[PK=" + this.getPK());
            this.printDetails(sb);
            sb.append("]");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Uses the getName fallback chain, so the text changes as name, deviceId, sysName or
        // address become set.
        return getName();
    }

}
