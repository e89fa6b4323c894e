/*
 * Holds the state of one Fibre Channel port, keyed by a switch key plus an ifindex, with most
 * attributes read back through getters and a modified flag set through setModified. Most setters
 * compare the old and new values before flagging a change, but setFWwn and setIfAlias flag
 * unconditionally, and several others (admin speed, FC-SP modes, license, oper cause, IP address)
 * never touch the flag. sync refreshes an existing instance in place from another one by assigning
 * fields directly. Virtual FC binding is tracked by a bind type plus either a bound ifindex or a
 * bound MAC address, and the display name is rebuilt from ifname and bind target.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FcPortBase extends AbstractPortBase<SwitchIntKey, WwnKey> {
    static final long serialVersionUID = 1L;

    // Event Attribute ID.
    public final static short PORT_ATTR = 2048;
    /**
     * Attribute IDs run consecutively from PORT_ATTR + 1, so ATTR_ISPRESENT is 2049 and
     * ATTR_IFOPERMODE is 2081; the int sums are compile-time constants that fit in a short, so no
     * cast is needed.
     */
    public final static short ATTR_ISPRESENT = PORT_ATTR + 1;
    public final static short ATTR_IFNAME = PORT_ATTR + 2;
    public final static short ATTR_IFTYPE = PORT_ATTR + 3;
    public final static short ATTR_IFSPEED = PORT_ATTR + 4;
    public final static short ATTR_PARENT = PORT_ATTR + 5;
    public final static short ATTR_FWWN = PORT_ATTR + 6;
    public final static short ATTR_FCOPERMODE = PORT_ATTR + 7;
    public final static short ATTR_OPERSTATUSCAUSE = PORT_ATTR + 8;
    public final static short ATTR_TRUNKMODE = PORT_ATTR + 9;
    public final static short ATTR_FICONADDR = PORT_ATTR + 10;
    public final static short ATTR_VSAN = PORT_ATTR + 11;
    public final static short ATTR_SMESTATE = PORT_ATTR + 12;
    public final static short ATTR_CLUSTERID = PORT_ATTR + 13;
    public final static short ATTR_CONNTYPE = PORT_ATTR + 14;
    public final static short ATTR_IFDESCR = PORT_ATTR + 15;
    public final static short ATTR_IOASTATE = PORT_ATTR + 16;

    public final static short ATTR_IFMTU= PORT_ATTR + 17;
    public final static short ATTR_IFPHYADDR= PORT_ATTR + 18;
    public final static short ATTR_ACTIVEVLANS= PORT_ATTR + 19;
    public final static short ATTR_CHANNEL= PORT_ATTR + 20;

    public final static short ATTR_VFCBINDTYPE= PORT_ATTR + 21;
    public final static short ATTR_VFCBINDMAC = PORT_ATTR + 22;
    public final static short ATTR_ACCESSVLAN= PORT_ATTR + 23;
    public final static short ATTR_NATIVEVLAN= PORT_ATTR + 24;
    public final static short ATTR_VFCBINDTO= PORT_ATTR + 25;
    public final static short ATTR_SHAREDMODE = PORT_ATTR + 26;
    public final static short ATTR_IPADDR = PORT_ATTR + 27;
    public final static short ATTR_IFALIAS = PORT_ATTR + 28;
    public final static short ATTR_VFCBINDIFINDEX = PORT_ATTR + 29;
    public final static short ATTR_IFOPERSTATUS = PORT_ATTR + 30;
    public final static short ATTR_FCPORTTYPE = PORT_ATTR + 31;
    public final static short ATTR_IFADMINSTATUS = PORT_ATTR + 32;
    public final static short ATTR_IFOPERMODE = PORT_ATTR + 33;   


    /**
     * The 33 names line up in order with the 33 ATTR_ constants, so position i names ID PORT_ATTR
     * + 1 + i, for example position 0 "isPresent" for 2049 and position 8 "trunk" for
     * ATTR_TRUNKMODE.
     */
    public final static String[] _Attrs = { 
            "isPresent", "ifName", "ifType", "ifSpeed", "parent", "fwwn", 
            "fcOperMode", "operStatusCause", "trunk", "ficonAddr", "vsan", "smeState",
            "clusterId", "connectorType", "ifDescription", "ioaState", "ifMtu", 
            "ifPhyAddr", "activeVlans","channel","vfcBindType","vfcBindMac","accessVlan",
            "nativeVlan","vfcBindTo","sharedMode","ipAddress","ifAlias","vfcBindIfindex",
            "ifOperStatus","fcPortType","ifAdminStatus", "ifOperMode" 		
    };
    /**
     * Port mode codes compared against the inherited _ifOperMode; isTrunk treats 12, 17 and 18 as
     * trunking.
     */
    public final static short FCPORT_AUTO = 1;
    public final static short FCPORT_F = 2;
    public final static short FCPORT_FL = 3;
    public final static short FCPORT_E = 4;
    public final static short FCPORT_B = 5;
    public final static short FCPORT_FX = 6;
    public final static short FCPORT_SD = 7;
    public final static short FCPORT_TL = 8;
    public final static short FCPORT_N = 9;
    public final static short FCPORT_NL = 10;
    public final static short FCPORT_NX = 11;
    public final static short FCPORT_TE = 12;
    public final static short FCPORT_FV = 13;
    public final static short FCPORT_DOWN = 14;
    public final static short FCPORT_ST = 15;
    public final static short FCPORT_NPV = 16;
    public static final short FCPORT_TF = 17;
    public static final short FCPORT_TNP = 18;

    // connector types
    public final static short CONNTYPE_UNKNOWN = 1;
    public final static short CONNTYPE_OTHER = 2;
    public final static short CONNTYPE_GBIC = 3;
    public final static short CONNTYPE_EMBEDDED = 4;
    public final static short CONNTYPE_GLM = 5;
    public final static short CONNTYPE_GBICWID = 6;
    public final static short CONNTYPE_GBICWOID = 7;
    public final static short CONNTYPE_SFPWID= 8;
    public final static short CONNTYPE_SFPWOID= 9;
    public final static short CONNTYPE_XFP = 10;
    public final static short CONNTYPE_X2SHORT = 11;
    public final static short CONNTYPE_X2MEDIUM = 12;
    public final static short CONNTYPE_X2TALL = 13;
    public final static short CONNTYPE_XPAKSHORT = 14;
    public final static short CONNTYPE_XPAKMEDUIM = 15;
    public final static short CONNTYPE_XPAKTALL = 16;
    public final static short CONNTYPE_XENPAK = 17;
    public final static short CONNTYPE_SFPDWDM = 18;
    public static final short CONNTYPE_QSFP = 19;
    public static final short CONNTYPE_X2DWDM = 20;


    // reasons for a port being down
    public static final short REASON_NONE = 2; //Port is down with no particular reason
    public static final short REASON_LINKFAILURE = 7; //Link Failure or not connected.
    public static final short REASON_OFFLINE = 8; //FabricSwitch Offline
    public static final short REASON_INITIALIZING = 10; //Switch Initializing
    public static final short REASON_VSANINACTIVE = 11;
    public static final short REASON_ADMINDOWN = 12;
    public static final short REASON_TRUNK_INCOMPLETE =108;

    //this parameter represents the TrunkAdminMode 
    public static final short OFF = 1;
    public static final short AUTO_PASSIVE = 2;
    public static final short AUTO_ACTIVE = 3;
    public static final short ON = 4;

    public static final short OPER_NoneTrunk = 1;
    public static final short OPER_Trunk = 2;

    protected int _parentIfindex;
    protected String _ifDescr;
    protected Wwn _fwwn;
    /**
     * A new port reports cause 2 until setOperStatusCause or sync changes it.
     */
    protected short _fcOperStatusCause = REASON_NONE; 
    protected long _fcIfAdminSpeed;
    protected short _fcifAdminMode;
    protected String _ifAlias;
    protected boolean _isPhysical = true;

    protected String _fcOperStatusCauseDescr;
    protected int _fcspMode = -1;
    protected int _fcspEspMode = -1;
    protected int _fcIfPortType;
    protected short _fcConnType;
    /**
     * Defaults to 2, which isPortLicensed reports as licensed because only 1 counts as unlicensed.
     */
    protected int _portLicense = 2;
    /**
     * setVsans and sync store the given list reference, so later addVsan calls also change the
     * list held by the caller or the other instance.
     */
    protected List<VsanPK> _vsanPKs = new ArrayList<VsanPK>();;
    /**
     * The -1 default shows in toString as 0xFFFFFFFF.
     */
    protected int     _ficonAddr = -1;
    protected short   _smeState = -1;
    protected String  _clusterId;
    protected MacAddress _ifPhyAddr;
    protected String _ipAddress;
    protected short _ioaState = -1;

    //Constants for vfc binding type which indicates if vfc is bound to physical fc port or ethernet port
    public static final short VfcBindType_IfIndex = 1 ; //vfc is bound to physical fc port using ifindex
    public static final short VfcBindType_MacAddr = 2; //vfc is bound to ethernet physical port using mac address
    /**
     * The -1 default matches neither bind type constant, so isVfcBound returns false until a type
     * is set.
     */
    protected short _vfcBindType = -1;

    //used when vfc is bound to a fc physical port 
    protected int _vfcBindIfindex = -1;
    //used when vfc is bound to a ethernet physical port 
    protected MacAddress _vfcBindMacAddr = null;
    protected String _vfcBindTo = null;

    /**
     * An ifindex that IfIndexUtil.isFmWwnPidIdx accepts gets the display name "unknown" at once,
     * the same name setIfname gives FMFI-prefixed names.
     */
    public FcPortBase(WwnKey swPK, int ifindex)
    {
        super(new SwitchIntKey(swPK,ifindex));
        if(IfIndexUtil.isFmWwnPidIdx(ifindex))
            _displayName = "unknown";
    }

    /**
     * Assigns fields directly, so none of this class's setters run for them and their change
     * checks are bypassed. _fcIfAdminSpeed, _fcifAdminMode, _ifAlias, _fcspMode and _fcspEspMode
     * are not copied and keep this instance's values; a new field needs its own line here to be
     * refreshed.
     */
    public void sync(FcPortBase other)
    {
        super.sync(other);

        _parentIfindex = other._parentIfindex;
        _fwwn = other._fwwn;
        _fcOperStatusCause = other._fcOperStatusCause;
        _fcOperStatusCauseDescr = other._fcOperStatusCauseDescr;
        _fcIfPortType = other._fcIfPortType;
        _fcConnType = other._fcConnType;
        _portLicense =  other._portLicense;
        _vsanPKs = other._vsanPKs;
        _ficonAddr = other._ficonAddr;
        _smeState = other._smeState;
        _clusterId = other._clusterId;
        _ioaState = other._ioaState;
        _ifDescr = other._ifDescr;

        // copy the physical address bytes when it differs
        if(other._ifPhyAddr != null && other._ifPhyAddr.getBytes() != null)
        {
            // When the other address has bytes and differs from the current one, a new MacAddress
            // is built over a fresh copy of those bytes, so this instance does not hold the
            // other's byte array; an equal address just takes the other's reference.
            if (other._ifPhyAddr.compareTo(_ifPhyAddr) != 0) {
                byte[] phyAddrBytes = other._ifPhyAddr.getBytes();
                byte[] b = new byte[phyAddrBytes.length];
                System.arraycopy(phyAddrBytes, 0, b, 0, phyAddrBytes.length);
                _ifPhyAddr = new MacAddress(b);
            } else
                _ifPhyAddr = other._ifPhyAddr;
        }
        else
            _ifPhyAddr = other._ifPhyAddr;

        _vfcBindType = other._vfcBindType;
        _vfcBindIfindex = other._vfcBindIfindex;
        _vfcBindMacAddr = other._vfcBindMacAddr;
        _vfcBindTo = other._vfcBindTo;
        _displayName = other._displayName;
        _isPhysical = other._isPhysical;
        _ipAddress = other._ipAddress;
    }

    @Override
    public WwnKey getSwitchPK() { return _pkey.getSwitchKey();}

    public String getIfDescr() {
        return _ifDescr;
    }

    public void setIfDescr(String ifDescr) {
        // Only a value that GenUtil.equals reports as different is stored, and only then is the
        // record flagged.
        boolean changed = !GenUtil.equals(_ifDescr, ifDescr);
        if(changed)
        {
            setModified(true);
            _ifDescr = ifDescr;
        }
    }

    public Wwn getFWwn() {
        return _fwwn;
    }

    public void setFWwn(Wwn fwwn) {
        // Flags modified even when the same WWN is passed again.
        setModified(true);
        this._fwwn = fwwn;
    }

    public void setFcIfAdminSpeed(long fcIfAdminSpeed) {
        this._fcIfAdminSpeed = fcIfAdminSpeed;
    }

    public long getFcIfAdminSpeed() {
        return _fcIfAdminSpeed;
    }

    public void setFcspMode(int fcspMode) {
        this._fcspMode = fcspMode;
    }

    public int getFcspMode() {
        return _fcspMode;
    }

    public void setFcspEspMode(int fcspEspMode) {
        this._fcspEspMode = fcspEspMode;
    }

    public int getFcspEspMode() {
        return _fcspEspMode;
    }

    public void setFcIfPortType(int fcIfPortType) {
        this._fcIfPortType = fcIfPortType;
    }

    public int getFcIfPortType() {
        return _fcIfPortType;
    }

    public short getFcConnectorType() {
        return _fcConnType;
    }

    public void setFcConnectorType(short connType) {
        // Passes the comparison result straight in, so an unchanged value still calls
        // setModified(false) instead of skipping the call.
        setModified(_fcConnType != connType);
        _fcConnType = connType;
    }

    public boolean isDWDM() {
        return ( getFcConnectorType() == CONNTYPE_SFPDWDM || getFcConnectorType() == CONNTYPE_X2DWDM);
    }

    public boolean isInternalPort() {
        // Port type 1 is the only value counted as internal.
        return this._fcIfPortType == 1;
    }

    public void setPortLicense(int lic) {
        this._portLicense = lic;
    }

    public int getPortLicense() {
        return _portLicense;
    }

    public boolean isPortLicensed() {
        // Any value other than 1 counts as licensed, including the default 2 and 0.
        return this._portLicense != 1;
    }

    public int getParent() {
        return _parentIfindex;
    }

    public void setParent(int parentIfindex) {
        setModified(_parentIfindex != parentIfindex);
        this._parentIfindex = parentIfindex;
    }

    @Override
    public short getOperStatusCause() {
        return _fcOperStatusCause;
    }

    public void setOperStatusCause(short fcOperStatusCause) {
        // Neither this setter nor setOperStatusCauseDescription flags the record as modified.
        this._fcOperStatusCause = fcOperStatusCause;
    }

    public String getOperStatusCauseDescription() {
        return _fcOperStatusCauseDescr;
    }

    public void setOperStatusCauseDescription(String fcOperStatusCauseDescr) {
        this._fcOperStatusCauseDescr = fcOperStatusCauseDescr;
    }

    public boolean isTrunk()
    {
        // Compares the inherited oper mode against TE (12), TF (17) and TNP (18); for example an E
        // port (4) returns false.
        return (_ifOperMode == FCPORT_TE ||
        		_ifOperMode == FCPORT_TF ||
        		_ifOperMode == FCPORT_TNP);
    }

    public int getFiconAddress() {
        return _ficonAddr;
    }

    public void setFiconAddress(int ficonAddr)  {
        setModified(_ficonAddr != ficonAddr);
        _ficonAddr = ficonAddr;
    }

    public short[] getVsanMembership() {
        // Returns a new array of VSAN ids in list order, with one slot for each entry, so it is
        // empty when the list is empty.
        short vids[] = new short[_vsanPKs.size()];
        int i=0;
        for (VsanPK vsanPK : _vsanPKs)
            vids[i++] = vsanPK._id;
        return vids;
    }

    public void setVsans(List<VsanPK> vsanPKs)  {
        this._vsanPKs = vsanPKs;
    }

    public void addVsan(VsanPK vsanPK) {
        // Duplicates are skipped through VsanPK.equals, but setVsans can still bring in a list
        // that holds duplicates.
        if (!_vsanPKs.contains(vsanPK))
            _vsanPKs.add(vsanPK);
    }

    public int getNumVsans() {
        return _vsanPKs.size();
    }

    public boolean isMemberOfVsan(int vid) {
        // Linear scan; the short _id is widened to int for the comparison.
        for (VsanPK vsanPK : _vsanPKs) {
            if (vsanPK._id == vid)
                return true;
        }
        return false;
    }


    public String getVsansAsString() {
        // Returns an empty string when the list is null, otherwise formatting is left to VsanBase.
        return (_vsanPKs != null) ? VsanBase.getVsansAsString(getVsanMembership()) : "";
    }

    public short getSMEState() { return _smeState;}

    public void setSMEState(short smeState)  {
        setModified(_smeState != smeState);
        _smeState = smeState;
    }


    public short getIOAState() { return _ioaState;}

    public void setIOAState(short ioaState) {
        setModified(_ioaState != ioaState);
        _ioaState = ioaState;
    }

    public String getClusterId() { return _clusterId; }

    public void setClusterId(String clusterId)  {
        boolean changed = !GenUtil.equals(_clusterId, clusterId);
        if(changed)
        {
            setModified(true);
            _clusterId = clusterId;
        }
    }

    public MacAddress getIfPhysicalAddress() { return _ifPhyAddr; }

    public void setIfPhysicalAddress(MacAddress physicalAddress)  {
        this._ifPhyAddr = physicalAddress;
    }

    // interface type 30 is vfc
    public boolean isVfc(SwitchBase swb) {
        // A given switch decides the type from its own view of the ifindex; without one, the type
        // is decoded from the ifindex alone.
        if(swb != null)
            return 30 == swb.getType(getIfIndex());
        else
            return 30 == IfIndexUtil.getType(getIfIndex());
    }

    public short getVfcBindType() {
        return _vfcBindType;
    }

    public void setVfcBindType(short vfcBindType) {
        setModified(_vfcBindType != vfcBindType);
        this._vfcBindType = vfcBindType;
    }

    public int getVfcBindIfindex(){
        return _vfcBindIfindex;
    }

    public void setVfcBindIfindex(int vfcBindIfIndex)
    {
        // A negative ifindex is ignored completely, leaving both binding fields unchanged; a
        // non-negative one clears the MAC binding.
        if (vfcBindIfIndex >= 0) {
            setModified(_vfcBindIfindex != vfcBindIfIndex);
            this._vfcBindIfindex = vfcBindIfIndex;
            _vfcBindMacAddr = null;
        }
    }

    public MacAddress getVfcBindMacAddress() {
        return _vfcBindMacAddr;
    }

    public void setVfcBindMacAddress(MacAddress vfcMacAddress)
    {
        boolean changed = !GenUtil.equals(_vfcBindMacAddr, vfcMacAddress);
        if(changed)
        {
            setModified(true);
            this._vfcBindMacAddr = vfcMacAddress;
            // Only a non-null MAC resets the ifindex to -1; setting the MAC to null leaves any
            // ifindex binding in place.
            if (vfcMacAddress != null)
                this._vfcBindIfindex = -1;
        }
    }


    public boolean isVfcBound(){
        // An ifindex binding needs a value above 0, so an ifindex of 0, which setVfcBindIfindex
        // accepts, still reports unbound.
        if (_vfcBindType == VfcBindType_IfIndex )
        {
            return _vfcBindIfindex > 0;
        }
        else if (_vfcBindType == VfcBindType_MacAddr )
        {
            return _vfcBindMacAddr != null;
        }
        return false;
    }

    public String getVFCBindTo() { return _vfcBindTo; }

    public void setVFCBindTo(String vfcBindTo) {
        this._vfcBindTo = vfcBindTo;
        // The display name becomes ifname followed by the target in parentheses, such as
        // "vfc5(Ethernet1/5)"; a null target gives "vfc5(null)" because string concatenation
        // prints null as text.
        this.setDisplayName(this.getIfname() + "(" + this._vfcBindTo + ")");
    }

    public boolean isMgmtPort() {
        // This check and the two below decode the type from the ifindex only, with no switch
        // lookup as isVfc can do.
        return ( IfIndexUtil.getType(getIfIndex()) == 5 );
    }

    public boolean isPhyEthPort() {
        return ( IfIndexUtil.getType(getIfIndex()) == 2 );
    }

    public boolean isEthChannelPort() {
        return ( IfIndexUtil.getType(getIfIndex()) == 22 );
    }

    @Override
    public void setIfname(String ifname)
    {
        // super.setIfname runs first so getIfname already returns the new name when the display
        // name is built below.
        super.setIfname(ifname);
        // A bound port with a known target keeps the "name(target)" form; an FMFI-prefixed name
        // becomes "unknown"; any other name is used as the display name unchanged.
        if(this.isVfcBound() && _vfcBindTo != null)
        {
            this.setDisplayName(this.getIfname() + "(" + this._vfcBindTo + ")");
        } else if(ifname.startsWith(IfIndexUtil.IfType.FMFI.getName())) {
            this.setDisplayName("unknown");
        }else
            this.setDisplayName(ifname);
    }

    @Override
    public void setDisplayName(String displayName) {
        // The name is stored and the record flagged only when it differs from the current one.
        boolean changed = !GenUtil.equals(_displayName, displayName);
        if(changed)
        {
            setModified(true);
            _displayName = displayName;
        }
    }

    @Override
    public String getDisplayName() {
        return _displayName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The FICON address is printed as uppercase hex, so 26 shows as 0x1A.
        sb.append(_ifname).append(", ifIndex=").append(this._pkey._index).append(", displayName=").append(_displayName)
        .append(", fwwn=").append(_fwwn != null ? _fwwn:"none").append(", operMode=").append(_ifOperMode).append(", ficonAddr=").append("0x").append(Integer.toHexString(this._ficonAddr).toUpperCase())
        .append(", operStatusCause=").append(this._fcOperStatusCause).append(", operStatusCauseDescr=").append(this._fcOperStatusCauseDescr)
        .append(", ifSpeed=").append(_ifSpeed).append(", fcIfPortType=").append(_fcIfPortType)
        .append(", fcConnType=").append(_fcConnType).append(", isDWDMConnector=").append(isDWDM()).append(", ifType=").append(_ifType)
        .append(", portLicense=").append(_portLicense).append(", ifPhyAddr=").append(this._ifPhyAddr).append(", ipAddress=").append(this._ipAddress)
        .append(", ifAdminStatus=").append(_ifAdminStatus).append(", fcIfAdminSpeed=").append(_fcIfAdminSpeed)
        .append(", ifOperStatus=").append(this._ifOperStatus).append(", fcifAdminMode=").append(this._fcifAdminMode)
        .append(", ifAlias=").append(this._ifAlias)
        .append(", fcspMode=").append(this._fcspMode).append(", fcspEspMode=").append(this._fcspEspMode);
        short vsans[] = this.getVsanMembership();
        sb.append(", vsanMembership=");
        if (vsans != null) {
            // Sorting the freshly built id array orders the output without changing the order of
            // _vsanPKs.
            Arrays.sort(vsans);
            sb.append(Arrays.toString(vsans));
        }
        // Binding details are printed only for names starting with "vfc"; an ifindex binding
        // prints _vfcBindTo, or a name derived from the bound ifindex when that is null, and any
        // other bind type prints the MAC address, which String.valueOf renders as "null" when
        // unset.
        if (this._ifname != null && this._ifname.startsWith("vfc")) {
            if(_vfcBindType == FcPortBase.VfcBindType_IfIndex)
            {
                sb.append(", vfcBindTo=").append(_vfcBindTo != null ? _vfcBindTo : IfIndexUtil.ifIndexToName(this._vfcBindIfindex));
            } else {
                sb.append(", vfcBindTo=").append(String.valueOf(_vfcBindMacAddr));
            }
        }
        return sb.toString();
    }


    @Override
    public boolean isFcObject() {
        return true;
    }

    @Override
    public boolean isEthObject() {
        return false;
    }


    public short getFcifAdminMode() {
        return _fcifAdminMode;
    }

    public void setFcifAdminMode(short fcifAdminMode) {
        this._fcifAdminMode = fcifAdminMode;
    }

    public String getIfAlias() {
        return _ifAlias;
    }

    public void setIfAlias(String ifAlias) {
        // Flags modified on every call, even when the alias does not change.
        setModified(true);
        this._ifAlias = ifAlias;
    }
    public boolean isPhysical() { return _isPhysical;}

    public void setPhysical(boolean physical) {
        // Like setFcConnectorType, calls setModified(false) when the value is unchanged.
        setModified(_isPhysical!= physical);
        this._isPhysical= physical;
    }

    public String getIpAddress() {
        return _ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        // Stores the address without flagging the record as modified.
        this._ipAddress = ipAddress;
    }
}
