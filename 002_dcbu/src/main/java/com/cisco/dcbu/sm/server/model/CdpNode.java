/*
 * Models one network device found by CDP neighbour discovery, identified by its IP address and
 * holding its SNMP system data, platform and version, chassis serial key, VDC and feature
 * settings, discovery flags and an SNMP peer. A node is built from a seed, from neighbour data
 * (address, device id, platform, version, VTP domain) or from an existing switch object. Equality
 * and ordering use the address first and the device id second, while getSwitchPK picks the key
 * that names the switch itself. Setting a device id can also fill in the chassis key and sysName.
 * The peer is created on first use from the seed's credentials, registered with the SnmpPeer
 * server registry, and dropped by resetPeer or handlePeerOutage.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.type.IpKey;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Comparator;
import java.util.HashSet;

import org.apache.log4j.Level;

/**
 * Both Comparable and Comparator are served by compare, so natural order and the comparator order
 * are the same.
 */
public class CdpNode implements EthNodeIf, Serializable, Comparable<EthNodeIf>, Comparator<EthNodeIf>
{
    /**
     * Shared logger taken from DCManager when the node is built, used for peer creation failures.
     */
    TraceLogger _Tracer = DCManager._Tracer;

    private final IpKey _nodePK;

    private CdpSeedImpl _seed      = null;

    private SerialNumKey _chassisKey = null;
    /**
     * The last arc of this OID also becomes the model type through setSysObjectID.
     */
    private int[]  _sysObjectID;
    private String _sysDescr;
    private long   _sysUpTime;
    private String _sysContact;
    private String _sysName;
    private String _sysLocation;

    private boolean     _cdpEnabled;

    private String      _globalDeviceId;

    private long        _lastCdpChangeTime;
    private String      _phyModelName;
    private String      _vendorId;

    /**
     * Model type used by the capability checks when the platform type is UNKNOWN; it starts at 0
     * unless set.
     */
    private int    _type;

    private String _version;

    // CDP device id; may carry the chassis serial number
    private String _deviceId;

    private String _platform;
    private PlatformType _platformType;

    private byte[] _vtpMgmtDomain;

    /**
     * Discovery hop at which the node was found; nodes built from switch objects use -1.
     */
    private int _currHop = 0;

    // -- VDC parameters
    private boolean _isVdc;
    private VdcPK   _vdcKey;

    private MacAddress _parentVdcMac;
    private short      _fcoeVdcCapable;
    private boolean[]  _featureFlags = new boolean[AbstractSwitchBase.NUM_FEATURES]; // true  if FEATURE(f) is enabled in it; else false

    private int _fcoeFeatureSetStatus;
    private int _fexFeatureSetStatus;

    // Private data members
    private long _lastScanTime = 0;
    private HashSet<Integer> _linkPorts = new HashSet<Integer>(5); // stores list of all node's ports that are part of a link

    /**
     * Transient fields are not serialized, so after deserialization the peer is null, the flags
     * are 0 and _reachable reads false, because field initializers do not run again for a
     * Serializable class.
     */
    private transient SnmpPeer _peer = null;
    private transient int _discFlags = 0;
    private transient boolean _reachable = true; // flag to indicate if the device represented by this node is reachable
    private transient String _unReachableCause = null;
    private transient boolean _continueProbe  = false;

    /**
     * Leaves the seed null, so the peer passed in is the only one the node has until resetPeer;
     * getPeer cannot rebuild it without a seed.
     */
    public CdpNode(SnmpPeer peer) {
        _peer = peer;
        _nodePK = new IpKey(peer.getAddress());
    }

    /**
        Creates a node for the given seed
    */
    public CdpNode(CdpSeedImpl seed, InetAddress addr, int currHop)
    {
        _nodePK = new IpKey(addr);
        _seed = seed;
        _currHop = currHop;
    }

    /**
     * Builds a node from neighbour data; the model name is the platform string passed through
     * GenUtil.trimCisco, and only when platform is non-null.
     */
    public CdpNode(InetAddress addr, int currHop, String deviceId, String platform, String version, Bits capability, byte[] vtpMgmtDomain)
    {
        _nodePK = new IpKey(addr);
        _currHop = currHop;
        _platform = platform;
        if (platform != null)
            _phyModelName = GenUtil.trimCisco(platform);
        // The platform type is looked up even when platform is null, so getPlatformType shows what
        // the lookup returns for null.
        _platformType = PlatformType.getTypeByDeviceKey(_platform);
        _version = version;

        _vtpMgmtDomain = vtpMgmtDomain;

        // setDeviceId also derives the chassis key and sysName, so it runs after the other fields
        // are set.
        if (deviceId != null) {
            setDeviceId(deviceId);
        }
    }

    /**
     * Copies identity and platform data from a switch object, reading from a VdcBase for a VDC and
     * from an EthSwitchBase otherwise, so a VDC node also keeps its VdcPK for getSwitchPK.
     */
    public CdpNode(EthSwitchImpl sw)
    {
        // The VDC flag is set before the branch so isVdc is correct by the time getSwitchPK can be
        // called.
        setVdc(sw.isVdc());
        if (sw.isVdc()) {
            // This is a vdc object.
            VdcImpl vdc = (VdcImpl)sw;
            VdcBase base = vdc.getBase();
            _nodePK = new IpKey(base.getInetAddress());
            _chassisKey = base.getChassisKey();
            _vdcKey = base.getVdcPK();

            // -1 marks a node that came from an existing switch object and was not reached by a
            // discovery hop.
            _currHop = -1;

            _platform = base.getPlatformName();
            _platformType = base.getPlatformType();
            _version = base.getVersion();
            _vtpMgmtDomain = base.getVtpMgmtDomain();
            setDeviceId(base.getDeviceId());

        } else {
            EthSwitchBase base = sw.getBase();

            _nodePK = new IpKey(base.getInetAddress());
            _chassisKey = base.getChassisKey();
            _vdcKey = null;

            _currHop = -1;

            _platform = base.getPlatformName();
            _platformType = base.getPlatformType();
            _version = base.getVersion();
            _vtpMgmtDomain = base.getVtpMgmtDomain();
            setDeviceId(base.getDeviceId());
        }
    }

    /**
     * Two nodes are equal when their IpKeys compare as 0 and their device ids match, with two null
     * ids counting as equal.
     */
    public boolean equals(Object obj) 
    {
        if (!(obj instanceof CdpNode)) {
            return false;
        }

        CdpNode that = (CdpNode) obj;
        if (this == that) {
            return true;
        }

        // first compare by nodeKey
        int ret = _nodePK.compare(_nodePK, that._nodePK);
        // Same address alone is not enough, since VDCs on one chassis can share an IP address and
        // differ only in device id.
        if (ret != 0) {
            return false;
        } else {
            // second compare by deviceId; because EthSwitch could be VDC which has the same IP address.
            if (_deviceId == null) {
                return (that._deviceId == null);
            } else {
                return _deviceId.equals(that._deviceId);
            }
        }
    }

    /**
     * Mixes the address key and device id with XOR, falling back to whichever is non-null, and to
     * identity hash if both are null.
     */
    public int hashCode() 
    {
        if (_nodePK != null && _deviceId != null) {
            return _nodePK.hashCode() ^ _deviceId.hashCode();
        } else if (_nodePK != null) {
            return _nodePK.hashCode();
        } else if (_deviceId != null) {
            return _deviceId.hashCode();
        } else {
          return super.hashCode();
        }
    }

    /**
     * Orders null first, then by address through IpUtil.compare, then by device id, where a node
     * with a device id sorts before one without.
     */
    public int compare(EthNodeIf o1, EthNodeIf o2) 
    {
        if (o1 == o2) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        } else {

        int ret = IpUtil.compare(o1.getInetAddress(), o2.getInetAddress());
        if (ret != 0) {
            return ret;

        } else {
            if (o1.getDeviceId() != null) {

                // Example: same address, o1 id "A" and o2 id null gives -1; ids "A" and "B" give
                // the negative result of String.compareTo.
                return (o2.getDeviceId() == null) ? -1 : o1.getDeviceId().compareTo(o2.getDeviceId());

            } else if (o2.getDeviceId() != null) {

                return 1;
            }
        }

        return 0;
        }
    }

    public int compareTo(EthNodeIf o)
    {
        return compare(this, o);
    }

    public IpKey getPK()
    {
        return _nodePK;
    }

    public IpKey getNodeKey()
    {
        return _nodePK;
    }

    /**
     * Picks the switch key in fixed order: VDC key for an N7K VDC; for an N7K below 5.2(0), a key
     * from host name or address; then the chassis key; then a serial parsed from the device id;
     * then a key from the raw device id; last a key from host name or address.
     */
    public PKIf getSwitchPK()
    {
        // for N7K vdc, use the vdc pk
        if ((_platformType != null) && (_platformType == PlatformType.N7K) && (isVdc())) {
            return _vdcKey;
        } else if ((_platformType != null) && (_platformType == PlatformType.N7K) && (isVersionLessThan("5.2(0)"))) {
            // getHostName on InetAddress may do a reverse name lookup, so this branch can block on
            // name resolution.
            if (IpUtil.isValidMgmtAddress(_nodePK._addr)) {
                return (new SerialNumKey(_nodePK._addr.getHostName()));
            } else {
                return (new SerialNumKey(_nodePK._addr.getHostAddress()));
            }
        } else if (_chassisKey != null) {
            return _chassisKey;
        } else if ((_deviceId != null) && (!_deviceId.equalsIgnoreCase("switch"))) {
            // Caches a parsed serial as the chassis key, so later calls return it from the
            // _chassisKey branch; a device id of "switch" in any case is skipped.
            String snStr = GenUtil.getCiscoSerialNumber(_deviceId);
            if (snStr != null) {
                setChassisKey(new SerialNumKey(snStr));
                return _chassisKey;
            } else {
                // no serial number could be parsed, so use the device id itself
                return (new SerialNumKey(_deviceId));
            }
        } else if (IpUtil.isValidMgmtAddress(_nodePK._addr)) {
            return (new SerialNumKey(_nodePK._addr.getHostName()));
            
        } else {
            return (new SerialNumKey(_nodePK._addr.getHostAddress()));
        }
    }

    public CdpSeedImpl getSeed()
    {
        return _seed;
    }

    public void setSeed(CdpSeedImpl seed)
    {
        _seed = seed;
    }

    public int  getCurrentHop()
    {
        return _currHop;
    }

    /**
     * Ports are stored in a set, so adding the same ifIndex twice keeps one entry.
     */
    public void addLinkPort(int ifindex)
    {
        _linkPorts.add(ifindex);
    }

    /**
     * Returns the live set, so changes made by callers are seen by this node.
     */
    public HashSet<Integer> getLinkPorts()
    {
        return _linkPorts;
    }

    /**
     * Null is ignored; a missing chassis key is set, and an existing one is replaced only when its
     * serial contains a dot, so a real serial overrides a key built from an address, while a key
     * without a dot is never changed here.
     */
    public void setSerialNum(String serialNum)
    {
        if (serialNum == null) {
            return;
        }

        if (_chassisKey == null) {
            setChassisKey(new SerialNumKey(serialNum));

        } else {
            // in case we find out about serailNum of chassis only later.
            if (_chassisKey._serialNum.indexOf(".") >= 0) {
                setChassisKey(new SerialNumKey(serialNum));
            }
        }
    }

    public String getSysContact()
    {
        return _sysContact;
    }

    public void setSysContact(String contact)
    {
        _sysContact = contact;
    }

    public String getSysLocation()
    {
        return _sysLocation;
    }

    public void setSysLocation(String location)
    {
        _sysLocation = location;
    }

    public String getSysName()
    {
        return _sysName;
    }

    public void setSysName(String name)
    {
        _sysName = name;
    }

    public String getSysDescr()
    {
        return _sysDescr;
    }

    public void setSysDescr(String descr)
    {
        _sysDescr = descr;
    }

    public int[] getSysObjectID()
    {
        return _sysObjectID;
    }

    /**
     * The last OID element becomes the model type, for example {1,2,3,42} gives type 42; null or
     * empty arrays leave the type alone.
     */
    public void setSysObjectID(int[] objectID)
    {
        _sysObjectID = objectID;
        if (objectID != null && objectID.length > 0) {
            setModelType(objectID[objectID.length-1]);
        }
    }

    public long getSysUpTime()
    {
        return _sysUpTime;
    }

    public void setSysUpTime(long upTime)
    {
        _sysUpTime = upTime;
    }

    /**
     * Returns the text "null", not a null reference, when there is no address key.
     */
    public String getIpAddress()
    {
        if (_nodePK != null)
        {
            return _nodePK._addr.getHostAddress();
        }
        return "null";
    }

    public InetAddress getInetAddress()
    {
        return _nodePK._addr;
    }

    public boolean isCdpEnabled()
    {
        return _cdpEnabled;
    }

    public void setCdpEnabled(boolean enabled)
    {
        _cdpEnabled = enabled;
    }

    public String getDeviceId()
    {
        return _deviceId;
    }

    /**
     * Null ids are ignored and an unchanged id does nothing, so the serial parse and sysName
     * lookup run only once for each new id.
     */
    public void setDeviceId(String id)
    {
        if (id == null) {
            return;
        }

        if ((_deviceId == null) || (_deviceId.equals(id) == false)) {
            //when we have a new name, check if we have to change serialNum
            //but we only get serialNum once when we change the deviceId
            _deviceId = id;

            // for example: _deviceId is "SW-EXAMPLE-01(ABC1234DEF5)" -> serialNm == "ABC1234DEF5"
            String snStr = GenUtil.getCiscoSerialNumber(_deviceId);
            // A parsed serial replaces the chassis key only when no key exists or the current one
            // is not a real serial, so a known real serial is kept.
            if ((snStr != null) && (!snStr.equalsIgnoreCase("switch"))) {
                if ((_chassisKey == null) || (_chassisKey.isRealSN() == false)) {
                    setChassisKey(new SerialNumKey(snStr));

                }
            }

            // sysName is derived from the device id only while none has been set, so a value from
            // SNMP is never overwritten here.
            if (_sysName == null) {
                String sysName = GenUtil.getSysName(_deviceId);
                if (sysName != null)
                    setSysName(sysName);
            }
        }
    }

    public String getGlobalDeviceId()
    {
        return _globalDeviceId;
    }

    public void setGlobalDeviceId(String deviceId)
    {
        _globalDeviceId = deviceId;
    }

    public long getLastScanTime()
    {
        return _lastScanTime;
    }

    public void setLastScanTime(long scanTime)
    {
        _lastScanTime = scanTime;
    }

    // modelName like N7K, C4948, AIR-LAP1242AG-A-K9
    public String getModelName()
    {
        return _phyModelName;
    }

    public void setModelName(String modelName)
    {
        _phyModelName = modelName;
    }

    public int getModelType()
    {
        return _type;
    }

    public void setModelType(int type)
    {
        _type = type;
    }

    /**
     * Null keys are ignored, so once set the chassis key cannot be cleared through this method.
     */
    public void setChassisKey(SerialNumKey snKey)
    {
        if (snKey == null) {
            return;
        }

        _chassisKey = snKey;
    }

    public SerialNumKey getChassisKey()
    {
        return _chassisKey;
    }

    // returns non-null value if we were able to set a real
    // serial number and we had previously set a generated key
    public SerialNumKey setSerialNumber( String serialNum) {
    	// Returns the replaced key only when a real serial replaced an older different one.
    	// Example: key "A1" and new "B2" returns the "A1" key and stores "B2"; new "1.2" or "A1"
    	// changes nothing and returns null, as does a first-time set.
    	SerialNumKey oldChassisKey = null;
    	if ( serialNum == null) {
    		return oldChassisKey; // don't set anything as the new serial number is null
    	}
    	        if (_chassisKey == null) {
            setChassisKey(new SerialNumKey(serialNum));
        } else {

            if (((serialNum.indexOf(".") < 0)) && (_chassisKey._serialNum.equals(serialNum) == false)) {
                // in case we only find out about serailNum of chassis later on.
                oldChassisKey = _chassisKey;

                //serialNum has changed
                setChassisKey(new SerialNumKey(serialNum));
            }
        }
        return oldChassisKey;
    }

    public PlatformType getPlatformType()
    {
        return _platformType;
    }

    // this is platform string in device Key format
    public String getPlatform()
    {
        return _platform;
    }

    /**
     * Keeps the string and type in step by looking up the type from the device key string.
     */
    public void setPlatform(String platform)
    {
        _platform = platform;
        _platformType = PlatformType.getTypeByDeviceKey(_platform);
    }

    /**
     * Sets the string from the type's device key; a null type throws NullPointerException.
     */
    public void setPlatform(PlatformType type)
    {
        _platform = type.getDeviceKey();
        _platformType = type;
    }

    public String getVersion()
    {
        return _version;
    }

    public void setVersion(String _version)
    {
        this._version = _version;
    }

    public byte[] getVtpMgmtDomain()
    {
        return _vtpMgmtDomain;
    }

    public void setVtpMgmtDomain(byte[] mgmtDomain)
    {
        _vtpMgmtDomain = mgmtDomain;
    }

    public String getVendor()
    {
        return _vendorId;
    }

    public void setVendor(String id)
    {
        _vendorId = id;
    }

    public boolean isReachable()
    {
        return _reachable;
    }

    public void setReachable(boolean reachable)
    {
        _reachable = reachable;
    }

    public String getUnReachableCause()
    {
        return _unReachableCause;
    }

    public void setUnReachableCause(String cause)
    {
        _unReachableCause = cause;
    }

    public boolean continueProbe()
    {
        return _continueProbe;
    }

    public void setContinueProble(boolean continueProbe)
    {
        _continueProbe = continueProbe;
    }

    public void setVdc(boolean isVdc)
    {
        _isVdc = isVdc;
    }

    public boolean isVdc()
    {
        return _isVdc;
    }

    public void setVdcKey(VdcPK vdcKey)
    {
        _vdcKey = vdcKey;
    }

    public VdcPK getVdcKey()
    {
        return _vdcKey;
    }

    public void setParentVdcMac(MacAddress macAddr)
    {
        _parentVdcMac = macAddr;
    }

    public MacAddress getParentMac()
    {
        return _parentVdcMac;
    }

    public void setVdcFCoECapability(short capable)
    {
        _fcoeVdcCapable = capable;
    }

    public short getFcoeCapability()
    {
        return _fcoeVdcCapable;
    }

    /**
     * Reads the FCoE slot only when the array has exactly NUM_FEATURES entries, otherwise reports
     * false.
     */
    public boolean isFCoEEnabled()
    {
        if ((_featureFlags == null) || (_featureFlags.length != AbstractSwitchBase.NUM_FEATURES)) {
            return false;
        }

        return _featureFlags[AbstractSwitchBase.Feature.FCOE.flag()];
    }

    public void setFCoEEnabled(boolean enabled)
    {
        setFeatureFlag(AbstractSwitchBase.Feature.FCOE.flag(), enabled);
    }

    public boolean[] getFeatureFlags()
    {
        return (_featureFlags);
    }

    /**
     * Arrays of the wrong length or null are ignored; otherwise the values are copied into the
     * node's own array, not shared with the caller.
     */
    public void setFeatureFlags(boolean[] flags)
    {
        if (flags == null  ||  flags.length != AbstractSwitchBase.NUM_FEATURES) {
            return;
        }

        System.arraycopy(flags, 0, _featureFlags, 0, AbstractSwitchBase.NUM_FEATURES);
    }

    /**
     * Indexes outside 0 to NUM_FEATURES-1 are ignored.
     */
    public void setFeatureFlag(int flag, boolean enabled)
    {
        if ((flag < 0)  ||  (flag >= AbstractSwitchBase.NUM_FEATURES)) {
            return;
        }
        _featureFlags[flag] = enabled;
    }


    /**
     * Asks FRUConstants by platform type when it is not UNKNOWN, else by model type unless it is
     * -1; since _type starts at 0, the model-type check runs unless -1 was set.
     */
    public boolean isFCoECapableVersion()
    {
        if (_platformType != PlatformType.UNKNOWN) {
            return FRUConstants.isFCoECapableVersion(_platformType, _version);

        } else if (_type != -1) {
            return FRUConstants.isFCoECapableVersion(_type, _version);
        }

        return false;
    }

    public void setFCoEFeatureSetStatus(int status)
    {
        _fcoeFeatureSetStatus = status;
    }

    public int getFCoEFeatureSetStatus()
    {
        return _fcoeFeatureSetStatus;
    }

    public boolean isFexEnabled()
    {
        if ((_featureFlags == null) || (_featureFlags.length != AbstractSwitchBase.NUM_FEATURES)) {
            return false;
        }
        return _featureFlags[AbstractSwitchBase.Feature.FEX.flag()];
    }

    public void setFexEnabled(boolean enabled)
    {
        setFeatureFlag(AbstractSwitchBase.Feature.FEX.flag(), enabled);
    }

    /**
     * Same choice of platform type first, then model type, as the FCoE check.
     */
    public boolean isFexCapableVersion()
    {
        if (_platformType != PlatformType.UNKNOWN) {
            return FRUConstants.isFexCapableVersion(_platformType, _version);

        } else if (_type != -1) {
            return FRUConstants.isFexCapableVersion(_type, _version);
        }

        return false;
    }

    public void setFexFeatureSetStatus(int status)
    {
        _fexFeatureSetStatus = status;
    }

    public int getFexFeatureSetStatus()
    {
        return _fexFeatureSetStatus;
    }

    /**
     * Discovery flags are bit masks OR-ed together; for example setting 1 and then 4 leaves 5.
     */
    public void setDiscFlag(int type)
    {
        _discFlags |= type;
    }

    /**
     * Clears only the bits in the mask, leaving the others.
     */
    public void resetDiscFlag(int type)
    {
        _discFlags &= (~type);
    }

    public boolean isDiscFlagSet(int type)
    {
        return ((_discFlags & type) != 0);
    }

    public void setDiscFlags(int types)
    {
        _discFlags = types;
    }

    /**
     * Tests for a positive value, so a set containing the top bit, which makes the int negative,
     * reports false.
     */
    public boolean hasDiscFlags() 
    {
        return _discFlags > 0;
    }

    /**
     * Bit i maps to DISC_FLAGS[i]; flags 5 give names 0 and 2, each followed by "|", including
     * after the last one.
     */
    public String getDiscFlagsInString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DISC_FLAGS.length; i ++){
            if (isDiscFlagSet(1<<i)) {
                sb.append(DISC_FLAGS[i]).append("|");
            }
        }
        return sb.toString();
    }

    /**
        Resets the peer of this node on a peer outage.
    */
    public void handlePeerOutage(String outageMsg)
    {
        resetPeer();
    }

    /**
     * Creates the peer on first use; an SnmpException marks the node unreachable with its message,
     * any exception is logged, and null is returned when creation fails.
     */
    public SnmpPeer getPeer()
    {
        if (_peer == null) {
            try {
                createAndSetPeer();
            } catch (Exception ex) {
                // Only SNMP failures change reachability; other exceptions, such as a
                // NullPointerException from a node with no seed, are only logged.
                if (_peer == null && ex instanceof SnmpException)
                {
                    setReachable(false);
                    setUnReachableCause(ex.getMessage());
                }
                _Tracer.log(Level.WARN, this+" getPeer() failed", ex);
            }
        }
        return _peer;
    }

    public boolean hasPeer()
    {
        return _peer != null;
    }

    /**
     * Synchronized so two threads creating a peer do not each register one; the new peer is stored
     * before the old one leaves the server registry.
     */
    private synchronized void createAndSetPeer() throws SnmpException {

        SnmpPeer oldPeer = _peer;
        SnmpPeer peer = createPeer();
        if (peer != null) {
            _peer = peer;
            if (oldPeer != null) {
                SnmpPeer.removeServerPeer(oldPeer, true);
            }
            SnmpPeer.addServerPeer(_peer);
        }
    }

    /**
     * Removes the peer from both SnmpPeer registries and clears it, so the next getPeer builds a
     * fresh one.
     */
    public void resetPeer()
    {
        if (_peer != null) {
            SnmpPeer.removePeer(_peer);
            SnmpPeer.removeServerPeer(_peer, true);
            _peer = null;
        }
    }

    /**
     * Needs a seed, whose base supplies credential, timeout and retries; the DCManager session is
     * asked to prefer TCP.
     */
    private SnmpPeer createPeer() throws SnmpException
    {
        SnmpPeer peer = null;
        try {
            peer = ServiceUtil.createSnmpPeer(_nodePK._addr, _seed.getBase().getCredential(), DCManager.getInstance().getSnmpSession(), SnmpSession._PreferTcp);
            peer.setTimeout(_seed.getBase().getPeerTimeout());
            peer.setRetries(_seed.getBase().getPeerRetries());
            return peer;

        } catch (SnmpException se) {
            peer = null;
            _Tracer.log(Level.DEBUG, this+" cannot creat peer from "+_nodePK._addr, se);
            throw se;
        }
    }

    public String toString()
    {
        return getPrintString(false, true);
    }

    /**
     * Detailed output calls getSwitchPK, which can set the chassis key as a side effect of
     * printing.
     */
    public String getPrintString(boolean inDetail, boolean withDecor)
    {
        StringBuilder sb = new StringBuilder();
        if (withDecor) {
            sb.append("CdpNode").append("@").append(_nodePK);
        } else {
            sb.append(_nodePK);
        }
        if (inDetail) {
            sb.append("[").
            append(", deviceId=").append(_deviceId).
            append(", currHop=").append(_currHop).
            append(", platformType=").append(_platformType).
            append(", globalDeviceId=").append(_globalDeviceId).
            append(", currHop=").append(_currHop).
            append(", cdpEnabled=").append(_cdpEnabled).
            append(", phyModelName=").append(_phyModelName).
            append(", platforme=").append(_platform).
            append(", chassisKey=").append(_chassisKey).
            append(", isVdc=").append(_isVdc).
            append(", vdcKey=").append(_vdcKey).
            append(", swKey=").append(getSwitchPK()).
            append(", fcoeEnabled=").append(_fcoeVdcCapable).
            append(", discFlag=").append(_discFlags).
            append("]");
        }
        return sb.toString();
    }

    /**
     * Needs a seed; a node without one throws NullPointerException here.
     */
    public String getSeedPrintString(boolean inDetail)
    {
        return _seed.getBase().print(inDetail, true);
    }

    /**
        true if this node's version is lower than the given version
    */
    public boolean isVersionLessThan(String version)
    {
        // A null own version makes the result false whatever the target is.
        SwitchVersion devVersion = new SwitchVersion(_version);
        SwitchVersion targetVersion = new SwitchVersion(version);
        return ((_version != null) && (devVersion.lessThan(targetVersion)));
    }
}
