/*
 * Models one managed switch: its identity (generic primary key and chassis serial key), SNMP
 * system values, management addresses, supervisor and card layout, license state, and a
 * per-feature enable flag for each Feature constant, while subclasses supply the platform tests,
 * version comparisons and port counts. Feature flags live in a boolean array indexed by each
 * constant's declaration position and can be saved and restored as a string of '0' and '1'
 * characters of that same length. The copy constructor and sync() copy the state of another
 * instance into this one. compare() orders switches by the management address in use, then by
 * primary key, and toString() gives the switch name.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;

/**
 * High level abstract base class for all switch-models.
 *
 * This class implements <tt>SwitchIf</tt> with easy methods to manipulate properties.
 */
public abstract class AbstractSwitchBase<E extends PKIf>
   extends BaseModelObject implements SwitchIf, SwitchAttrIf
{
   static final long serialVersionUID = 1L;
    
    /**
     * The boolean flag arrays and the '0'/'1' strings made by getFeatureFlagsDB index features by
     * declaration position, so inserting or reordering constants shifts the meaning of every later
     * flag. Adding a constant also changes NUM_FEATURES, so strings of the old length are then
     * rejected by setFeatureFlagsDB.
     */
    public static enum Feature {
       IVR(1, "IVR"), // also known as InterVsan
       FCIP(2, "FCIP"),
       FCSP(3, "FCSP"), // fibre channel security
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
       EXTCREDIT(19, "Extended Credit"), // feture crediting (buffer to buffer crediting)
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
       CLUSTER(32, "CLUSTER"), // service module / cluster mgr
       SME(33, "SME"),
       LACP(34, "LACP"),
       AMT(35, "AMT"),
       DOT1X(36, "DOT1X"),
       NPV(37, "NPV"),
       L2NAC(38, "L2NAC"),
       GLBP(39, "GLBP"),
       DHCPSNOOP(40, "DHCPSnoop"),
       HSRP(41, "HSRP"),
       SVI(42, "SVI"), // ethernet vlan interface
       VMM(43, "VMM"), // virtual machine manager
       PVLAN(44, "PLVLAN"), // private vlan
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
       SIASERVICEBROKER(67, "siaServiceBorker"), // FC Service Broker
       EVFP(68, "Fport channel trunk"),
       VTP(69, "VTP"),
       SPLITTER(70, "SPITTER"),
       SFM(71, "SFM"), // slow drain forensics
       IOA(72, "IOA"),
       TELNET(73, "TELNET_SERVER"),
       SSH(74, "SSH_SERVER"),
       HTTP(75, "HTTP_SERVER"),
       WCCP(76, "WCCP"), // web caching control protocol
       SIASVE(77, "SIASVE"), // streaming iscsi advanced volume emulation SAN I/O accel
       XCVRFREQ(78, "XCVRFREQ"),
       ASSOCMGR(79, "ASSOCMGR"), // management associations for PRVM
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
       OIM(94, "OIM"), // Octnet Image Manager MPB
       MPLSMGR(95, "MPLSMGR"), // MPLS Manager MPB

       ULIB(96, "ULIB"),
       SCP(97, "SCP"),
       SFTP(98, "SFTP"),
       L3VPN(99, "L3VPN"),
       L2VPNIP(100, "L2VPN"),
       MVPN(101, "MVPN"),
       IPPOOL(102, "IPPOOL"),
       UUFB(103, "UUFB"), // Unidirectional Unicast Flooding Blocking

       UMFB(104, "UMFB"), // UnManaged multicast flooded packet BLocking
       FCOENPV(105, "FCOE_NPV"), // FCoE NPV
       WCCP_CLIENT(106, "WCCP_CLIENT"), // WCCP Cilent

       SCADAGW(107, "SCADAGW"),

       POE(108, "POE"),
       FLEXLINK(109, "FLEXLINK"),
       NIV(110, "NIV"),  // Network Interface Virtualization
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

       FDMI(123, "FDMI"), // Fabric Device Membership Information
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
       NG_MVPN(134, "NG_MVPN"), //NG-MVPN
       HMM(135, "HMM"),
       VX_LAN(136, "VX_LAN"),
       MVRP(137, "MVRP"),
       EVMED(138, "EVMED"),
       NSE_MGR(139, "NETWORK_SEGMENTATION"),
       POAP(200, "POAP"),
       ;

      /**
       * Cached once so that the lookups below neither call values() again nor allocate a new array
       * each time; the index into it is the constant's ordinal.
       */
      public static Feature[] allTypes = values();

      /**
       * The index the device reports for the feature; it matches flag() + 1 for IVR through
       * NSE_MGR but not for POAP, whose MIB index is 200 and whose flag is 139.
       */
      public int mibIndex() {return _mibIndex;}
      /**
       * Zero-based position of this feature in the flag arrays, its position in declaration order,
       * for example 0 for IVR, 65 for FCOE and 139 for POAP (MIB index 200).
       */
      public int flag() {return ordinal();}

      @Override
      public String toString(){return _name;}

      /**
       * The feature with this MIB index, so getFeatureByMib(3) returns FCSP and getFeatureByMib(200)
       * POAP; an index that no constant has gives null.
       */
      public static Feature getFeatureByMib(int mibIndex) {
         // Linear scan in declaration order over all constants.
         for (Feature f : allTypes)
            if (f._mibIndex == mibIndex) return f;
         return null;
      }
      /**
       * Looks the flag up by position in declaration order, the inverse of flag().
       */
      public static Feature getFeatureByFlag(int flag) {
         if (flag >= 0 && flag < allTypes.length)
            return allTypes[flag];
         else return null;
      }
      /**
       * Case-insensitive match on the display name, so "qos" finds QOS; a null name matches
       * nothing and gives null. Both L2VPN and L2VPNIP carry the name "L2VPN", and the scan
       * returns the first, L2VPN.
       */
      public static Feature getFeature(String name) {
      for (Feature f : allTypes)
         if (f._name.equalsIgnoreCase(name))
            return f;
         return null;
      }

      private Feature(int mibIndex, String name) {
         _mibIndex = mibIndex;
         _name = name;
      }

      private int _mibIndex;
      private String _name;
   }
   /**
    * 140 constants, the required length of the flag arrays and of the DB string.
    */
   public static final int NUM_FEATURES = Feature.allTypes.length;

   
   /**
    * Unlike Feature, the MIB indexes here run 1 to 4 in declaration order, and getFeatureSetByMib
    * depends on that.
    */
   public static enum FeatureSet {
       FCOE(1, "FCOE"),
       L2MP(2, "FABRICPATH"),
       FEX(3, "FEX"),
       MPLS(4, "MPLS");
           
       public static FeatureSet[] allTypes = values();

       public int mibIndex() {return _mibIndex;}

       @Override
       public String toString(){return _name;}

       /**
        * Converts the MIB index to a position by subtracting one, e.g. 2 gives position 1, L2MP; 0
        * or 5 fall outside the range and give null.
        */
       public static FeatureSet getFeatureSetByMib(int mibIndex) {
          return getFeatureSetByFlag(mibIndex-1);
       }
       public static FeatureSet getFeatureSetByFlag(int flag) {
          if (flag >= 0 && flag < allTypes.length)
             return allTypes[flag];
          else return null;
       }
       /**
        * Case-insensitive name match, so L2MP is found by "fabricpath", not by "L2MP".
        */
       public static FeatureSet getFeatureSet(String name) {
       for (FeatureSet f : allTypes)
          if (f._name.equalsIgnoreCase(name))
             return f;
          return null;
       }

       private FeatureSet(int mibIndex, String name) {
          _mibIndex = mibIndex;
          _name = name;
       }

       private int _mibIndex;
       private String _name;
   }
   
   public static final int NUM_FEATURESETS = FeatureSet.allTypes.length;

    
    /**
     * The numeric values are the ones device reports use; setFCoEFeatureSetStatus and
     * setFexFeatureSetStatus convert them through getStatus.
     */
    public static enum FeatureStatus {
       unknown(1),
       enabled(2),
       disabled(3),
       installed(4),
       uninstalled(5);

      public static final FeatureStatus[] _statuses = values();

      private int _value;

      public int value() {return _value;}

      FeatureStatus(int value) {
         _value = value;
      }

      /**
       * Any value without a constant, such as 0 or 6, maps to unknown instead of null, so the
       * status fields never become null through this path.
       */
      public static FeatureStatus getStatus(int value) {
         for (FeatureStatus status : _statuses) {
            if (status.value() == value)
               return status;
         }
         return unknown;
      }
   }
    
   ///////////////////////////////////////////////////////////////////////////////
   // member variables
   ///////////////////////////////////////////////////////////////////////////////
   protected E _pkey;
   /**
    * Built from the serial number by setSerialNumber or set directly by setChassisKey; null until
    * one of them receives usable input.
    */
   protected SerialNumKey _chassisKey;
   protected boolean _isManageable;
   protected String _unmanageableCause;
   
   /**
    * _mgmtAddrs keeps the order the addresses were given in, while _mgmtAddrSet holds the same
    * addresses for lookup. setManagementAddresses and sync update both together, so assigning the
    * array field alone leaves containsMgmtAddr and getNumOfMgmtAddrs out of date.
    */
   protected InetAddress[] _mgmtAddrs;
   protected InetAddress _mgmtAddrInUse;
   
   // fast search of management addresses
   protected HashSet _mgmtAddrSet = new HashSet();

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
   protected String _vendorId;
   /**
    * UNKNOWN makes the capable-version checks fall back to _type.
    */
   protected PlatformType _platformType = PlatformType.UNKNOWN;
   protected String _platformName;
    
   /**
    * -1 means the model type is not known, and the capable-version checks then return false.
    */
   protected int _type = -1; // model type of switch
   protected String _modelName;
   protected SwitchLicenseDetails _licDetails = null;
   protected String _name;

   protected String _primaryIp; // primary and secondary ip address
   protected String _secondaryIp;
   
   /**
    * -1 marks an unset physical index; getActiveSupSlot and getStandbySupSlot test for it.
    */
   protected int _activeSupPhyIndex = -1;
   protected int _standbySupPhyIndex = -1; // optional
   
   /**
    * An explicit slot other than -1 takes priority over the one derived from the physical index.
    */
   protected int _activeSupSlot = -1;
   protected int _standbySupSlot = -1;

   protected int _activeSupState = -1; 
   protected int _standbySupState = -1;

   protected int _connUnitStatus; // overall status of device
   
   // offset between physical index number and card slot number
   protected int _cardOffset = 9999;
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
   protected short _fcoeCapability = -1;
   
   /**
    * Final, so sync and the setters copy values into it instead of replacing it; indexed by
    * Feature.flag().
    */
   protected final boolean[] _featureFlags = new boolean[NUM_FEATURES];
   
   protected FeatureStatus _fcoeFeatureSetStatus = FeatureStatus.unknown;
   protected FeatureStatus _fexFeatureSetStatus = FeatureStatus.unknown;
   
   /**
    * Position i holds the card type of slot i + 1, with 0 for an empty slot, as
    * getCardTypeInSlotsHash reads it.
    */
   protected int[] _cardTypes = null;
   ///////////////////////////////////////////////////////////////////////////////
   // methods
   ///////////////////////////////////////////////////////////////////////////////
   protected AbstractSwitchBase(E swPK) {
      // Only the primary key is set; every other field keeps its declared default until the
      // setters or sync assign it.
      _pkey = swPK;
   }
   protected AbstractSwitchBase(AbstractSwitchBase<E> sw) {
      // The key comes from getSwitchPK() before sync copies the remaining state from the source.
      this(sw.getSwitchPK());
      sync(sw);
   }
   @SuppressWarnings("unchecked")
   public void sync(AbstractSwitchBase<E> sw) {
      // Most fields are copied by reference, so both instances share the management address array,
      // the object id bytes, the chassis key and the license details. The address set, the feature
      // flags and the card types are copied into storage owned by this instance. _primaryIp,
      // _secondaryIp and _isFex are not assigned here, so this instance keeps its own values for
      // them.
      super.sync(sw);
      _isManageable = sw._isManageable;
      _unmanageableCause = sw._unmanageableCause;
      _mgmtAddrs = sw._mgmtAddrs;
      _mgmtAddrSet.clear();
      _mgmtAddrSet.addAll(sw._mgmtAddrSet);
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
      _vendorId =sw._vendorId;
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
      
      // Copied value by value because the flag array is final and each instance owns its own.
      System.arraycopy(sw._featureFlags, 0, _featureFlags, 0, NUM_FEATURES);
      
      _fcoeFeatureSetStatus = sw._fcoeFeatureSetStatus;
      _fexFeatureSetStatus = sw._fexFeatureSetStatus;
      
      // A fresh array is made so later changes to the source's card types do not show up here.
      if(sw._cardTypes == null) {
        _cardTypes = null;
      } else {
        _cardTypes = new int[sw._cardTypes.length];
        System.arraycopy(sw._cardTypes, 0, _cardTypes, 0, _cardTypes.length);
      }
   }
   //
   // methods for SwitchAttrIf
   //

   @Override
   public InetAddress[] getManagementAddresses() {
      return _mgmtAddrs;
   }

   /**
    * Rebuilds the lookup set from the array; a null array leaves the set empty, and duplicate
    * addresses collapse, so [a, a, b] gives getNumOfMgmtAddrs() == 2.
    */
   public void setManagementAddresses(InetAddress[] addrs) {
      _mgmtAddrs = addrs;
      _mgmtAddrSet.clear();
      if(_mgmtAddrs != null) {
        for(InetAddress addr: _mgmtAddrs) _mgmtAddrSet.add(addr);
      }
   }
   
   /**
    * A null address is answered false without consulting the set.
    */
   public boolean containsMgmtAddr(InetAddress addr) {
     if(addr == null) return false;
     return _mgmtAddrSet.contains(addr);
   }

   /**
    * Counts distinct addresses, which can be fewer than the length of getManagementAddresses().
    */
   public int getNumOfMgmtAddrs() {
     return _mgmtAddrSet.size();
   }
   
   @Override
   public String getIpAddress() {
      return _mgmtAddrInUse != null ?  _mgmtAddrInUse.getHostAddress() : null;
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
   /*
    * getSysUpTime
    * 
    * Get the sysUpTime of the system.
    * 
    * @return uptime of the device in terms of 1/100 seconds since it was booted up.
    */
   @Override
   public long getSysUpTime() {
      return _sysUpTime;
   }
   /*
    * setSysUpTime
    * 
    * Set the sysUpTime of the system.
    * 
    * @param sysUpTime up time
    */
   public void setSysUpTime(long sysUpTime) {
      _sysUpTime = sysUpTime;
   }
   public long getSwitchUpTime() {
      return _swUpTime;
   }
   public void setSwitchUpTime(long swUpTime) {
      _swUpTime = swUpTime;
   }
   public int getSysCpuUsage() {
      return _sysCpuUsage;
   }
   public void setSysCpuUsage(int usage) {
      _sysCpuUsage = usage;
   }
   public int getSysMemoryUsage() {
      return _sysMemoryUsage;
   }
   public void setSysMemoryUsage(int usage) {
      _sysMemoryUsage = usage;
   }

   /**
    * Null when no chassis key has been set.
    */
   public String getSerialNumber() {
      if (_chassisKey == null)
         return null;
      return _chassisKey._serialNum;
   }
   
   public void setSerialNumber(String serialNum) {
      // A null or empty serial number is ignored and the current key stays. A new key object is
      // created only when the serial differs, so setting the same serial again keeps the existing
      // key.
      if (serialNum != null && serialNum.length() > 0) {
         if (_chassisKey == null || !serialNum.equals(_chassisKey._serialNum))
            _chassisKey = new SerialNumKey(serialNum);
      }
   }
   public void setChassisKey(SerialNumKey snKey) {
      // A null key is ignored, so these setters cannot clear an existing chassis key.
      if (snKey != null)
         _chassisKey = snKey;
   }
   @Override
   public SerialNumKey getChassisKey() {
      return _chassisKey;
   }
   public boolean isManageable() {
      return _isManageable;
   }
   public void setManageable(boolean isManageable) {
      _isManageable = isManageable;
   }
   public String getUnmanageableCause() {
      return _unmanageableCause;
   }
   public void setUnmanageableCause(String cause) {
      _unmanageableCause = cause;
   }
   public boolean isTelnetEnabled () {
      return _isTelnetEnabled;
   }
   public void setTelnetEnabled (boolean b) {
      _isTelnetEnabled = b;
   }
   public boolean isDelayLinkEnabled () {
       return _isDelayLinkEnabled;
   }
   public void setDelayLinkEnabled (boolean b) {
      _isDelayLinkEnabled = b;
   }

   public boolean isSSHEnabled () {
      return _isSSHEnabled;
   }
   public void setSSHEnabled (boolean b) {
      _isSSHEnabled = b;
   }



    @Override
    public boolean isCdpEnabled() {
        return _isCdpEnabled;
    }
    public void setCdpEnabled(boolean enabled) {
        _isCdpEnabled = enabled;
    }
   //
   // methods for Switch interface - SwitchIf
   //
   
   @Override
   public String getName() {
      return _name;
   }
   public void setName(String name) {
      _name = name;
   }

   // default FCIP maximum bandwidth for the given interface speed
   @Override
   public int getFCIPMaxBWDefault(int ifHighSpeed) {
      // Only the speeds 1000 and 10000 have a default; any other speed gives 0.
      if (ifHighSpeed == 1000)
         return 1000000;
      if (ifHighSpeed == 10000)
         return 5000000;
      return 0;
   }

   // default FCIP minimum available bandwidth for the given port speed
   @Override
   public int getFCIPMinAvailBWDefault(int portSpeed) {
      // The same two speeds as above have defaults, with different values; other speeds give 0.
      if (portSpeed == 1000)
         return 15000;
      if (portSpeed == 10000)
         return 4000000;
      return 0;
   }

   public abstract boolean isBrocade();
   
   public abstract boolean isCisco();
   
   public abstract boolean isMdsDirector();
   
   @Override
   public abstract boolean isQuail();
   
   public abstract boolean isParadise();
   
   public abstract boolean isSabre();
   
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

   
   /**
    * @param minVer the version flag
    * @return true if current version is greater than <tt>minVer</tt>
    */
   public abstract boolean isVersionGreaterThan(String minVer);
   
   /**
    * @param minVer the version flag
    * @return true if current version is greater than or equals to <tt>minVer</tt>
    */
   @Override
   public abstract boolean isVersionGreaterThanEqual(String minVer);
   /**
    * @param maxVer the version flag
    * @return true if current version is less than <tt>maxVer</tt>
    */
   public abstract boolean isVersionLessThan(String maxVer);
   /**
    * @param maxVer the version flag
    * @return true if current version is less than or equals to <tt>maxVer</tt>
    */
   public abstract boolean isVersionLessThanEqual(String maxVer);
  
   public abstract boolean isVersion1_0();
  

   public abstract int getNumPorts(); 
   
   public abstract int getNumSlots(); 
   

   public abstract int getNumFcPorts();
   
   public abstract int getNumEthPorts();
   
   
   @Override
   public String getVersion() {
      return _version;
   }

   public void setVersion(String newVersion) {
      _version = newVersion ;
   }

   public String getPlatformName() {
      return _platformName;
   }

   public void setPlatformName(String name) {
      // The check compares references, so an equal but distinct string still re-derives the
      // platform type, while passing the same string object keeps a type set earlier through
      // setPlatformType.
      if (name != _platformName)
         _platformType = PlatformType.getTypeByDeviceKey(name);
      _platformName = name;
   }
   
   public PlatformType getPlatformType() {
      return _platformType;
   }
   
   public void setPlatformType(PlatformType type) {
      _platformType = type;
   }
   
   public int getModelType() {
      return _type;
   }

   public void setModelType(int type) {
      _type = type;
   }

   public String getModelName() {
      return _modelName;
   }

   public void setModelName(String newModel) {
      _modelName = newModel ;
   }

   public String getVendor() {
      return _vendorId;
   }

   public void setVendor(String vendorId) {
      _vendorId = vendorId;
   }
   public void setLicenseViolation (boolean violation) {
      _isLicenseViolation = violation;
   }
   public boolean isLicenseViolation () {
      return _isLicenseViolation;
   }

   public boolean isTrapRegistered () {
      return _isTrapRegistered;
   }
    @Override
   public void setTrapRegistered (boolean b) {
      _isTrapRegistered = b;
   }
   public boolean isSyslogRegistered () {
       return _isSyslogRegistered;
   }
   public void setSyslogRegistered (boolean b) {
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
   /**
    * Returns the state that was replaced so the caller can see whether it changed.
    */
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
      return _standbySupState == 9; // hot standby supervisor state
   }

   public int getActiveSupSlot() {
      // An explicit slot wins; otherwise the slot is derived from the physical index, e.g. index
      // 22 with the default non-CAT offset 21 gives slot 1. When neither is known the result is
      // -1.
      if (_activeSupSlot != -1)
         return _activeSupSlot;
      if (_activeSupPhyIndex == -1)
         return _activeSupPhyIndex;
      return _activeSupPhyIndex - getModuleIndexOffset();
   }
   
   public void setActiveSupSlot(int slot) {
      _activeSupSlot = slot;
   }   
   
   public int getStandbySupSlot() {
      // Same derivation as getActiveSupSlot, for the standby supervisor.
      if (_standbySupSlot != -1)
         return _standbySupSlot;
      if (_standbySupPhyIndex == -1)
         return _standbySupPhyIndex;
      return _standbySupPhyIndex - getModuleIndexOffset();
   }

   public void setStandbySupSlot(int slot) {
      _standbySupSlot = slot;
   }
   
   @Override
   public int getModuleIndexOffset() {
      // 9999 is the unset marker for _cardOffset; until setModuleIndexOffset is called, CAT
      // switches use 999 and all others 21.
      return (_cardOffset != 9999) ? _cardOffset : (isCAT() ? 999 : 21); // default offset value
   }
   
   public void setModuleIndexOffset(int offset) {
      _cardOffset = offset;
   }
   public int getConnUnitStatus() {
      return _connUnitStatus;
   }
   /**
    * Returns the previous status, like the supervisor state setters.
    */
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

   /**
    * No license details counts as unlicensed.
    */
   public boolean isLicensed() {
     if(_licDetails == null) return false;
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
   
   /**
    * Always true here; a subclass may override it.
    */
   public boolean isChassis() {
      return true;
   }
   
   @Override
   public int getCardType4IfIndex(int portIfIndex) {
      // Uses ifIndex2Card to turn the port ifIndex into an index into _cardTypes; with no card
      // types or an index past the end the result is -1.
      int slot = ifIndex2Card(portIfIndex);
      return _cardTypes != null && slot < _cardTypes.length ? _cardTypes[slot] : -1;
   }
   
   public int getCardType4Slot(int satSwitchId, int slot) {
     // satSwitchId is not used here; the slot is used directly as the array index.
     return _cardTypes != null && slot < _cardTypes.length ? _cardTypes[slot] : -1;
   }
   @Override
   public int[] getCardTypeInSlots() {return _cardTypes;}
   public void setCardTypeInSlots(int[] cardTypes) {_cardTypes = cardTypes;}

   /**
    * The card types keyed by 1-based slot number; empty slots (type 0) are left out.
    */
   public HashMap<Integer, Integer> getCardTypeInSlotsHash() {
      // No card types gives null, not an empty map.
      if (_cardTypes == null) {
         return null;
      }
      // Example: [0, 5, 0, 7] becomes {2=5, 4=7}; the zero entries for slots 1 and 3 are skipped.
      HashMap<Integer, Integer> cardTypesMap = new HashMap<Integer, Integer>();
      for (int i = 0; i < _cardTypes.length; i++) {
         if (_cardTypes[i] != 0) {
            cardTypesMap.put(i + 1, _cardTypes[i]);
         }
      }
      return cardTypesMap;
   }

   /**
    * Stores the card types keyed by 1-based slot number at index slot - 1 (slot 0 at index 0).
    */
   public void setCardTypeInSlotsHash(HashMap<Integer, Integer> cardTypesMap) {
      if (cardTypesMap == null) {
         _cardTypes = null;
         return;
      }
      // The array is sized by the highest key, so {2=5, 4=7} yields [0, 5, 0, 7], the inverse of
      // getCardTypeInSlotsHash.
      int highestSlot = 0;
      for (Integer slot : cardTypesMap.keySet()) {
         highestSlot = Math.max(highestSlot, slot);
      }
      // At least one entry, so an empty map gives [0] rather than an empty array.
      int[] cardTypes = new int[Math.max(highestSlot, 1)];
      for (Integer slot : cardTypesMap.keySet()) {
         // Keys of 0 or below all land at index 0, and a later one overwrites an earlier one.
         cardTypes[slot > 0 ? slot - 1 : 0] = cardTypesMap.get(slot);
      }
      _cardTypes = cardTypes;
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
      _secondaryIp = secondaryIp;
   }
   
   public boolean[] getFeatureFlags() {
      // The caller receives a copy, so changing it leaves this switch's flags unchanged.
      boolean[] featureFlagsCopy = new boolean[NUM_FEATURES];
      System.arraycopy(_featureFlags, 0, featureFlagsCopy, 0, NUM_FEATURES);
      return featureFlagsCopy;
   }
   public void setFeatureFlags(boolean[] flags) {
      // An array of the wrong length or null is ignored silently and the current flags stay.
      if (flags == null || flags.length != NUM_FEATURES)
         return ;
      System.arraycopy(flags, 0, _featureFlags, 0, NUM_FEATURES);
   }

   // looks up the feature by name, ignoring case
   public boolean isFeatureEnabled(String featureName) {
      // Unknown or null names report false rather than failing.
      Feature feature = Feature.getFeature(featureName);
      if (feature != null)
         return isFeatureEnabled(feature);
      else return false;
   }
   
   public static String getFeatureString(boolean[] flags) {
      if (flags == null)
         return "";
      // A shorter array is read only as far as it goes; entries beyond NUM_FEATURES are ignored.
      int len = Math.min(NUM_FEATURES, flags.length);
      StringBuilder sb = new StringBuilder();
      // Example: flags set only at positions 0 and 1 give "IVR, FCIP".
      for (int i = 0; i < len; i++)
         if (flags[i])
            sb.append(Feature.allTypes[i].toString()).append(", ");
      // Removes the trailing ", " left by the last appended name; with no flag set the result is
      // "".
      if (sb.length()>2)
         sb.setLength(sb.length()-2);
      return sb.toString();
   }
   public String getFeatureString() {
      return getFeatureString(_featureFlags);
   }
   public boolean isFeatureEnabled(Feature feature) {
      // Indexes by declaration position; a null feature throws NullPointerException.
      return _featureFlags[feature.flag()];
   }
   public boolean isFeatureEnabled(int featureFlag) {
      // A flag outside 0 to NUM_FEATURES - 1 throws ArrayIndexOutOfBoundsException, as does the
      // int form of setFeatureFlag.
      return _featureFlags[featureFlag];
   }
   public void setFeatureFlag(Feature feature, boolean value) {
      _featureFlags[feature.flag()] = value;
   }
   public void setFeatureFlag(int flag, boolean value) {
      _featureFlags[flag] = value;
   }
   /**
    * One character per feature in flag order, e.g. only FCIP enabled gives "01" followed by 138
    * zeros.
    */
   public String getFeatureFlagsDB() {
      String dbRepStr = new String();
      for (boolean b : _featureFlags) {
         if (b) dbRepStr += '1';
         else dbRepStr += '0';
      }
      return dbRepStr;
   }
   public void setFeatureFlagsDB(String dbRepStr) {

      if (dbRepStr == null)
         return;

      // Only a string of exactly NUM_FEATURES characters is applied; anything else leaves every
      // flag as it was.
      if (dbRepStr.length() != NUM_FEATURES)
         return;

      char c;
      for (int i = 0; i < NUM_FEATURES; i++) {
         c = dbRepStr.charAt(i);
         // Any character other than '1' clears the flag.
         if (c == '1') _featureFlags[i] = true;
         else _featureFlags[i] = false;
      }
   }

   /**
    * True as soon as one flag is set.
    */
   public boolean isAnyFeatureEnabled()
   {
      for (int i = 0; i < NUM_FEATURES; i++)
         if (_featureFlags[i]) return true;
      return false;
   }
   
   public void setFCoECapable(boolean capable) {
      _isFCoECapable = capable;
   }
   
   public boolean isFCoECapable() {
      return _isFCoECapable;
   }
   
   public boolean isFCoECapableVersion() {
      // Platform type is consulted first, then model type; with neither known the switch is
      // treated as not capable.
      if (_platformType != PlatformType.UNKNOWN)
         return FRUConstants.isFCoECapableVersion(_platformType, _version);
      if (_type != -1)
         return FRUConstants.isFCoECapableVersion(_type, _version);
      return false;
   }
   
   public void setFCoEFeatureSetStatus(int value) {
      _fcoeFeatureSetStatus = FeatureStatus.getStatus(value);
   }
   
   public FeatureStatus getFCoFeatureSetStatus() {
      return _fcoeFeatureSetStatus;
   }

   public boolean hasFCoEInstalled() {
      // FCoE FeatureSet is enabled for all Nuova devices except for those done by CAT
      if (isCAT()) return false;
      if (isNuovaFamily()) return true;
      // Outside the two cases above, installed, enabled and disabled all count as installed, while
      // unknown and uninstalled do not.
      if (_fcoeFeatureSetStatus == null) return false;
      return (_fcoeFeatureSetStatus == FeatureStatus.installed ||
              _fcoeFeatureSetStatus == FeatureStatus.enabled ||
              _fcoeFeatureSetStatus == FeatureStatus.disabled);
   }
   
   public void setVdc(boolean vdc) {
      _isVdc = vdc;
   }
   
   public boolean isVdc() {
      return _isVdc;
   }
   
   /**
    * Always false here; a subclass may override it.
    */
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
      if (_platformType != PlatformType.UNKNOWN)
         return FRUConstants.isVdcCapableVersion(_platformType, _version);
      if (_type != -1)
         return FRUConstants.isVdcCapableVersion(_type, _version);
      return false;
   }

   /**
    * Device id, global device id and VTP domain setters store nothing here, so their getters
    * return an empty string or null unless a subclass overrides both.
    */
   public void setDeviceId(String id)
   {    /* no-op by default */
   }
   public String getDeviceId()
   {
      return "";
   }
 
   public void setGlobalDeviceId(String id)
   {    /* no-op by default */
   }
   public String getGlobalDeviceId()
   {
      return "";
   }
   
   public void setVtpMgmtDomain(byte[] vtpDomain)
   {/* no-op by default */}

   public byte[] getVtpMgmtDomain()
   {return null;}
		 
 
   /**
    * Has no effect here; the port counts come from the abstract getters.
    */
   public void setNumEthPorts(int num) {
   }

   /**
    * No setter for _isFex exists in this class, so this stays false unless a subclass assigns the
    * protected field.
    */
   public boolean isFex() {
      return _isFex;
   }
        
   public void setFexFeatureSetStatus(int value) {
      _fexFeatureSetStatus = FeatureStatus.getStatus(value);
   }
   
   public FeatureStatus getFexFeatureSetStatus() {
      return _fexFeatureSetStatus;
   }

   public boolean hasFexInstalled() {
      // FEX FeatureSet is enabled for all Nuova devices except for those done by CAT
      if (isCAT()) return false;
      if (isNuovaFamily()) return true;
      // Same rules as hasFCoEInstalled, applied to the FEX feature-set status.
      if (_fexFeatureSetStatus == null) return false;
      return (_fexFeatureSetStatus == FeatureStatus.installed ||
              _fexFeatureSetStatus == FeatureStatus.enabled ||
              _fexFeatureSetStatus == FeatureStatus.disabled);
   }


   public boolean isFexCapableVersion() {
      // Same fallback order as isFCoECapableVersion: platform type, then model type, else false.
      if (_platformType != PlatformType.UNKNOWN)
         return FRUConstants.isFexCapableVersion(_platformType, _version);
      if (_type != -1)
         return FRUConstants.isFexCapableVersion(_type, _version);
      return false;
   }
   
   public abstract String getModel();
   
	@Override
	public int compare(Object o1, Object o2) {
		// Identical references, including two nulls, are equal.
		if (o1 == o2) return 0;
		// Arguments that are not switches fail here with ClassCastException; null passes the cast
		// and is handled below.
		AbstractSwitchBase sw1 = (AbstractSwitchBase) o1;
		AbstractSwitchBase sw2 = (AbstractSwitchBase) o2;
		// A null switch sorts before any non-null one.
		if (sw1 == null) return -1;
		if (sw2 == null) return 1;
		// The management address in use is the first sort key.
		int ret = IpUtil.compare(sw1.getInetAddress(),sw2.getInetAddress());
		if (ret != 0) return ret;
		
		// The same key object, or two null keys, counts as equal.
		if (sw1.getPK() == sw2.getPK()) return 0;
		
		// A null key on the first switch sorts it first.
		if (sw1.getPK() == null && sw2.getPK() != null) return -1;
		
		// Keys of the same class use their own comparison; otherwise the string forms are
		// compared, and String.valueOf turns a null second key into "null".
		if (sw1.getPK().getClass() == sw2.getPK().getClass())
			return sw1.getPK().compare(sw1.getPK(),sw2.getPK());
		else
			return sw1.getPK().toString().compareTo(String.valueOf(sw2.getPK()));
	}
	
  @Override
  @SuppressWarnings({"unchecked"})
  public int compareTo(Object o) {
    // This switch is passed as the first argument, so the order is the one compare defines.
    return compare(this, o);
  }		
	
   @Override
   public String toString() {
      // The switch name, which is null until setName is called.
      return getName();
   }
}
