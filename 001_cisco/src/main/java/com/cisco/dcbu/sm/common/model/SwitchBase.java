/*
 * Models one switch in a fabric, keyed by its WWN. It holds the attributes discovered for the
 * switch: VSAN domains, CFS feature regions, per-VSAN zone attributes, VLAN ids, port counts, boot
 * times and VDC data. It classifies the chassis from the numeric `_type`, the `_platformType` and
 * WWN dictionary lookups, and those predicates steer every branch in the interface translation
 * methods. Those methods convert between interface names, ifIndex values and fWWNs, using the
 * encoding that fits the chassis type. fWWN resolution looks in the learned `_fwwn2IfIndexMap`
 * first, then decodes the fWWN bytes per platform, and falls back to the FM decoding when nothing
 * else matches.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf.FwwnInfo;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.dto.FeatureRegion;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SwitchBase extends AbstractSwitchBase<WwnKey> implements SysUpTimeIf
{
		static final long serialVersionUID = 1L;

		/**
		 * Base code for switch attributes; each ATTR_ constant below is this base plus one, two
		 * and so on up to 0x0434.
		 */
		public static final short SW_ATTR					= 0x0400;
		public static final short ATTR_ISPRESENT			= 0x0401;
		public static final short ATTR_FABRIC				= 0x0402;
		public static final short ATTR_SYSNAME				= 0x0403;
		public static final short ATTR_SYSCONTACT			= 0x0404;
		public static final short ATTR_SYSLOCATION			= 0x0405;
		public static final short ATTR_SYSLASTBOOTTIME		= 0x0406;
		public static final short ATTR_VERSION				= 0x0407;
		public static final short ATTR_SERIALNO				= 0x0408;
		public static final short ATTR_NUMFCPORTS			= 0x0409;
		public static final short ATTR_ISMDS				= 0x040A;
		public static final short ATTR_TYPE					= 0x040B;
		public static final short ATTR_MODELNAME			= 0x040C;
		public static final short ATTR_CARDTYPES			= 0x040D;
		public static final short ATTR_MANAGEABILITY		= 0x040E;
		public static final short ATTR_UNMANAGEABLECAUSE	= 0x040F;
		public static final short ATTR_MGMTADDRS			= 0x0410;
		public static final short ATTR_MGMTADDRINUSE		= 0x0411;
		public static final short ATTR_ACTSUPPHYINDEX		= 0x0412;
		public static final short ATTR_STANDBYSUPSLOT		= 0x0413;
		public static final short ATTR_CRFPEERUNITSTATE		= 0x0414;
		public static final short ATTR_CONNUNITSTATUS		= 0x0415;
		public static final short ATTR_FEATUREFLAGS			= 0x0416;
		public static final short ATTR_VSANDOMAINID			= 0x0417;
		public static final short ATTR_TRAPREGIST			= 0x0418;
		public static final short ATTR_SYSLOGREGIST			= 0x0419;
		public static final short ATTR_LICVIOLATION			= 0x041A;
		public static final short ATTR_LICENSES				= 0x041B;
		public static final short ATTR_SYSDESCR				= 0x041C;
		public static final short ATTR_FCFEMODULEID			= 0x041D;
		public static final short ATTR_CARDOFFSET			= 0x041E;
		public static final short ATTR_TELNETENB			= 0x041F;

		public static final short ATTR_DAMODE				= 0x0420;
		public static final short ATTR_SSHENB				= 0x0421;
		public static final short ATTR_CDPENB				= 0x0422;
		public static final short ATTR_GLOBALDEVID			= 0x0423;
		public static final short ATTR_DEVID				= 0x0424;
		public static final short ATTR_VLANIDS				= 0x0425;
		public static final short ATTR_VTPDOMAINS			= 0x0426;
		public static final short ATTR_IFMAP				= 0x0427;
		public static final short ATTR_NUMETHPORTS			= 0x0428;
		public static final short ATTR_VSANVLANMAP			= 0x0429;
		public static final short ATTR_FCOECAPABLE			= 0x042A;
		public static final short ATTR_DELAYLINKENB			= 0x042B;
		public static final short ATTR_ZONEATTRS			= 0x042C;
		public static final short ATTR_SWLASTBOOTTIME		= 0x042D;
		public static final short ATTR_NEWOUI				= 0x042E;
		public static final short ATTR_VDCID				= 0x042F;

		public static final short ATTR_VDCFCOECAPA			= 0x0430;
		public static final short ATTR_VDCMACADDR			= 0x0431;
		public static final short ATTR_FEATUREREGIONID      = 0x0432;
		public static final short ATTR_FEXID				= 0x0433;
		public static final short ATTR_FICONPORTRANGE		= 0x0434;
		

		/**
		 * Lines up with the ATTR_ codes, so the index (code - 0x0401) gives the attribute's name.
		 * For example, ATTR_SYSNAME 0x0403 gives index 2, "sysName", and ATTR_FICONPORTRANGE
		 * 0x0434 gives index 51, "ficonPortRange".
		 */
		public static final String[] _Attrs = {
			"isPresent", "fabric", "sysName", "sysContact", "sysLocation",
			"sysLastBootTime", "version", "serialNo", "numFCPorts", "isMDS",
			"type",	"model", "cardTypes", "isManageable", "unmanageableCause",
			"mgmtAddresses", "mgmtAddressInUse","activeSupSlot", "standbySupSlot", "standbySuState",
			"connUnitStatus", "featureFlags", "VsanDomainIds", "trapRegistered", "syslogRegistered",
			"licenseViolated", "licenses", "sysDescr", "fcfeModuleId", "cardOffset",
			"telnetEnabled", "deviceAliasMode", "sshEnabled", "cdpEnabled", "globalDeviceId",
			"deviceId", "vlanIds", "vtpDomains", "ifMapping", "numEthPorts",
			"vsanvlanMap", "fcoeCapable", "delayLinkEnabled", "ZoneAttrs", "swLastBootTime",
                        "newOUI", "vdcId", "vdcFCoECapa", "vdcMacAddr", "featureRegionId",
                        "fexId","ficonPortRange"
		};

		/**
		 * isHotStandby compares `_standbySupState` against this value.
		 */
		public static final int STANDBY_HOT = 9;

		public static final int CONN_UNIT_WARNING = 4;
		public static final int CONN_UNIT_FAILED  = 5;

		/**
		 * Raw CFS feature operational status; isCfsFeatureEnabled treats only the value 2 as
		 * enabled.
		 */
		protected int         _featureOpStat;
		protected FabricPK    _fabricPK;

		/**
		 * Set by the constructor from the WWN and changeable through setMDS. It gates all five
		 * version comparison methods, which return false when neither this nor isQuail holds.
		 */
		protected boolean _isMDS;

		protected int  _numFcPorts;

		protected int _num1gPorts;
		protected int _num2gPorts;
		protected int _num4gPorts;
		protected int _num8gPorts;
		protected int _num10gPorts;
		protected int _num16gPorts;
		protected int _num40gPorts;
		protected int _num100gPorts;

		/**
		 * A boot time of zero means unknown; the matching uptime getter then reports 0 instead of
		 * the time since the epoch.
		 */
		protected long _sysLastBootTime ;
		protected long _switchLastBootTime ;
		protected int  _fcfeModuleId;
		protected int _daMode;

		/**
		 * These maps are wrapped with Collections.synchronizedMap. Single calls are locked, but
		 * iterating a view must hold the map's own lock, as getVsanIds does.
		 */
		protected Map<Short, VsanDomain> _domainByVid = Collections.synchronizedMap(new HashMap<Short, VsanDomain>(10));
		protected Map<String, FeatureRegion> _cfsIdByFeature = Collections.synchronizedMap(new HashMap<String, FeatureRegion>(10));
		protected Map<Short, DefaultZoneAttributes> _zoneAttrsByVid = Collections.synchronizedMap(new HashMap<Short, DefaultZoneAttributes>(10));

		/**
		 * The outer key is the 1-based slot, the inner key is an interface type, and the value is
		 * the sorted set of port numbers. nonVfcIfWwn2IfIndex reads inner key 1. It is a plain
		 * HashMap and setCardPorts replaces it wholesale.
		 */
		protected HashMap<Integer,HashMap<Integer,TreeSet<Integer>>> _cardPorts = new HashMap<Integer,HashMap<Integer,TreeSet<Integer>>>();
		
		protected Set<Short>						_vlanIds = Collections.synchronizedSet(new HashSet<Short>());
		/**
		 * Plain HashMap with no locking; the getter hands out a copy, and the setter replaces the
		 * contents in place.
		 */
		protected Map<Short,Short>					_vlanByVsanMap = new HashMap<Short,Short>();
		protected int								_numEthPorts = 0;

	    /**
	     * -1 means no VDC id has been set; isDefaultVdc is true only for 1.
	     */
	    protected int         _vdcId = -1;
	    protected MacAddress _vdcMacAddr = null;
	    protected byte[] _ficonPortRange = null;
	    

        /**
         * fWWN to ifIndex mappings learned through addFwwn2IfIndex. ifWwn2IfIndex consults them
         * before any byte decoding.
         */
        protected Map<Wwn, Integer> _fwwn2IfIndexMap = Collections.synchronizedMap(new HashMap<Wwn, Integer>(10));
		public SwitchBase(WwnKey swPK, InetAddress ipaddr)
		{
			super(swPK);
			// A null key leaves `_isMDS` false; otherwise the WWN dictionary decides.
			if (swPK !=null && WwnDictionary.isMDSWwn(swPK._wwn.getValue())){
				_isMDS = true;
			}
			// A non-null address becomes both the only management address and the address in use.
			if (ipaddr != null){
				_mgmtAddrs = new InetAddress[]{ipaddr};
				_mgmtAddrInUse = ipaddr;
			}
		}


		/**
		 * Copies discovered state from another instance of the same switch into this one.
		 */
		public void sync(SwitchBase sw)
		{
			super.sync(sw);
			_fabricPK         = sw._fabricPK;
			_numFcPorts       = sw._numFcPorts;
			_sysLastBootTime  = sw._sysLastBootTime ;
			_switchLastBootTime  = sw._switchLastBootTime ;

			_activeSupPhyIndex= sw._activeSupPhyIndex;
			_standbySupState = sw._standbySupState;
			_connUnitStatus   = sw._connUnitStatus;
			// These two maps are assigned by reference, so this object and sw share the same map
			// instances afterwards.
			_domainByVid      = sw._domainByVid;
			_cfsIdByFeature   = sw._cfsIdByFeature;
			_fcfeModuleId     = sw._fcfeModuleId;
			_cardOffset = sw._cardOffset;
			_daMode = sw._daMode;
				// VLAN ids and zone attributes are copied into this object's own collections
				// instead, so later changes to sw do not reach them.
				_vlanIds.clear();
			_vlanIds.addAll(sw._vlanIds);
			_zoneAttrsByVid.clear();
			_zoneAttrsByVid.putAll(sw._zoneAttrsByVid);
			_vdcId = sw._vdcId;
		}

		public FabricPK getFabricPK() {
			return _fabricPK;
		}

		public void setFabricPK(FabricPK  fabricPK) {
			_fabricPK = fabricPK;
		}


		@Override
		public String getVendor()
		{
			// Computed once and cached in `_vendorId`. With a null key the cache stays null, and
			// the method is re-evaluated on each call.
			if(_vendorId == null && _pkey != null)
				if (WwnDictionary.isCiscoWwn(_pkey._wwn.getValue()) || isSN5428()) {
					_vendorId = "Cisco";
				} else {
					_vendorId = WwnDictionary.getVendor(_pkey._wwn.getValue());
				}
			return _vendorId;
		}

		@Override
		public boolean isQuail() {
			// Matches either on chassis type 514 or on the WWN dictionary, so a switch with no
			// type yet can still be recognised from its key.
			return  (_type == 514) ||
					((_pkey != null) && WwnDictionary.isQuailWwn(_pkey._wwn.getValue()));
		}

		@Override
		public String getModel(){
			// Falls back to the same WWN vendor lookup as getVendor, so `_pkey` must be non-null
			// while no model name has been set.
			if(_modelName == null)
				_modelName = WwnDictionary.getVendor(_pkey._wwn.getValue());
			return _modelName;
		}


		@Override
		public boolean isMdsDirector(){
			return _type == 375 || _type == 376 ||_type == 377 || _type == 1327 ;
		}

		public boolean is9100(){
			return _type == 411 || _type == 414 || _type == 1326 || _type == 1491 ;
		}
		public boolean isBladeServer(){
			return (_type == 601) || 606 == _type || 843 == _type || 773 == _type ;
		}

		public boolean isCassino(){
			return 843 == _type;
		}

		@Override
	        public boolean isNuovaFamily(){
	            return  FRUConstants.isNuovaFamily(_type);
		}


		@Override
		public boolean isN4K(){
			return false;
		}

		@Override
	        public boolean isN5K(){
			return  FRUConstants.isN5K(_type);
		}
		
		@Override
	        public boolean isN6K(){
                return  FRUConstants.isN6K(_type);
		}
		
		public boolean isN5KVerLT503(){
			// isVersionLessThan returns false unless `_isMDS` or isQuail holds, so an N5K with
			// neither flag never counts as below 5.0(3).
			return isN5K() && isVersionLessThan("5.0(3)");
		}

		@Override
	        public boolean isUCS(){
	            return  FRUConstants.isUCS(_type);
		}

		@Override
		public boolean isBrocade()
		{
			return _pkey != null && WwnDictionary.isBrocadeWwn(_pkey._wwn.getValue())
		   ;
		}

        public boolean isMcData()
        {
            return ((_pkey != null) && (WwnDictionary.isMcDataWwn(_pkey._wwn.getValue())));
        }
		
		@Override
		public boolean isParadise(){
			return _type == 587 || _type == 601 || _type == 606 || _type == 773 ||_type == 616 || isSabre();
		}

		@Override
	    public boolean isSabre(){
		    return _type == 841 || _type==1491 || _type == 843 ;
		}

		// Only MDS 9222i
		public boolean is9222I(){
			return _type == 651 ;
		}
		
		public boolean isAlishan(){
			return _type == 1326 ;
		}
		
		public boolean isMinishan() {
			return _type == 1491;
		}

		public boolean is91x4Model(){
			return _type == 587 || _type == 616 || _type == 30 || _type == 35 || _type == 40 || _type == 35;
		}
		
		@Override
		public int getNumSlots() 
		{
			return FRUConstants.getNumSlots( _type );
		}
		
		@Override
		public int getNumFcPorts() 		{ return _numFcPorts; }
		public void setNumFcPorts(int numPorts)	{ _numFcPorts = numPorts; }

		public Wwn getWwn()
	    { return _pkey != null ? _pkey._wwn : null; }

		public void setWwn(Wwn wwn){
			// Only fills in a missing key; once a key exists, later calls leave it unchanged.
			if (_pkey == null){
				_pkey = new WwnKey(wwn);
			}
		}

		public Wwn getVsanWwn(short vsanId)
		{
			VsanDomain vd = _domainByVid.get(vsanId);
			// Null when the switch is not a member of that VSAN.
			return (vd != null) ? vd.getVsanWwn() : null;
		}


		@Override
		public SerialNumKey getChassisKey() { return _chassisKey;}

		@Override
		public boolean isVersionGreaterThan(String version){
			// Non-MDS, non-Quail switches never satisfy a version test, and a null `_version` also
			// yields false. The ordering comes from SwitchVersion rather than plain string order.
			if (!_isMDS && !isQuail()){
				return false;
			}
			SwitchVersion devVersion = new SwitchVersion(_version);
			SwitchVersion targetVersion = new SwitchVersion(version);
			return ((_version != null) && (devVersion.compareTo(targetVersion)> 0));
		}

		@Override
		public boolean isVersionGreaterThanEqual(String version){
			if (!_isMDS && !isQuail()){
				return false;
			}
			SwitchVersion devVersion = new SwitchVersion(_version);
			SwitchVersion targetVersion = new SwitchVersion(version);
			return ((_version != null) && (devVersion.compareTo(targetVersion)>= 0));
		}

		@Override
		public boolean isVersionLessThan(String version){
			if (!_isMDS && !isQuail()){
				return false;
			}
			SwitchVersion devVersion = new SwitchVersion(_version);
			SwitchVersion targetVersion = new SwitchVersion(version);
			return ((_version != null) && (devVersion.lessThan(targetVersion)));
		}

		@Override
		public boolean isVersionLessThanEqual(String version){
			if (!_isMDS && !isQuail()){
				return false;
			}
			SwitchVersion devVersion = new SwitchVersion(_version);
			SwitchVersion targetVersion = new SwitchVersion(version);
			return ((_version != null) && (devVersion.lessThanEqual(targetVersion)));
		}

		public boolean isVersionEqual(String version){
			if (!_isMDS && !isQuail()){
				return false;
			}
			SwitchVersion devVersion = new SwitchVersion(_version);
			SwitchVersion targetVersion = new SwitchVersion(version);
			return ((_version != null) && (devVersion.equals(targetVersion)));
		}


		@Override
	        public boolean isVersion1_0()
		{
			// A plain prefix test on the version string, limited to MDS switches.
			return _isMDS && _version != null && _version.startsWith("1.0");
		}


		public int getFcFeModuleId() { return _fcfeModuleId;}
		public void setFcFeModuleId(int id){ _fcfeModuleId=id; }

		public boolean isIvrCapable(){
			// Uses String.compareTo, not SwitchVersion. Paradise types need a version strictly
			// above "5.2(1)"; every type needs at least "1.3", must not be N5K, and must not have
			// NPV enabled.
			boolean incParadiseForIVR = isParadise() ? (this._version != null && this._version.compareTo("5.2(1)")>0) : true;
			return _isMDS && _version != null && _version.compareTo("1.3") >= 0 && !this.isN5K() && incParadiseForIVR && !isNpvEnabled();
		}
		public boolean isIvrEnabled(){
			return isFeatureEnabled(Feature.IVR);
		}
		public boolean isNpvEnabled(){
			// Either the NPV or the FCOENPV feature flag counts as NPV.
			return isFeatureEnabled(Feature.NPV) || isFeatureEnabled(Feature.FCOENPV);
		}

		public boolean isNpivEnabled(){
			return isFeatureEnabled(Feature.NPIV);
		}

		public int getSupProcessorId()
		{
		    // getActiveSupSlot is 1-based, and the subtraction turns it into the zero-based slot
		    // that getModuleProcessorId expects.
		    return getModuleProcessorId(getActiveSupSlot() - 1);
		}

		public int getModuleProcessorId(int slot)
		{
		    // The offset table depends on the platform family, and both tables depend on whether
		    // the version is at least 3.0(0). With 2 processors per card and an offset of 10,
		    // zero-based slot 3 gives 3*2+10 = 16.
		    int processOffset = (is9100()||isParadise()) ? FRUConstants.getProcessorOffset_9100(isVersionGreaterThanEqual("3.0(0)")) : FRUConstants.getProcessorOffset(isVersionGreaterThanEqual("3.0(0)"));
            int processorPerCard =  FRUConstants.getProcessorPerCard(isVersionGreaterThanEqual("3.0(0)"));
            return (slot*processorPerCard + processOffset );
		}

    public boolean isSN5428(){ return (_type == 475 || _type == 529); }
    @Override
    public String getName()
    {
        // Fallback order: a non-empty sysName, then the IP address, then the WWN text. The result
        // is null when all three are missing.
        String name = getSysName();

        if(name != null && name.length() != 0)
            return name;

        name = getIpAddress();
        if (name != null){
            return name ;
        }else if (getWwn() != null){
            return getWwn().toString();
        }

        return null;
    }

    public boolean isMemberOfVsan(short vsanId) { return (_domainByVid.get(vsanId) != null);}

	public int getDomainId(short vsanId)
	{
		VsanDomain vd = _domainByVid.get(vsanId);
		// The mask keeps the low 8 bits, so a stored -17 reads as 239. A VSAN with no domain entry
		// gives 0.
		return vd != null ? (vd._domainId & 0xFF) : 0;
	}

	public int getCfsRegionId(String feature)
    {
        FeatureRegion fr = _cfsIdByFeature.get(feature);
        // -1 when no region is registered for the feature.
        return fr != null ? (int)fr._regionId : -1;
    }

	public FeatureRegion[] getFeatureRegions(){
		return  _cfsIdByFeature.values().toArray(new FeatureRegion[_cfsIdByFeature.size()]);
	}

	public FeatureRegion getFeatureRegion(String feature){
		return  _cfsIdByFeature.get(feature);
	}
	
	
    public int getIvrCfsRegionId() { return getCfsRegionId("ivr"); }
    public ArrayList<Integer> getCfsRegionIds()
    {
        // Collects each distinct region id once, in the map's iteration order; features that share
        // a region add it only once.
        if (_cfsIdByFeature != null) {
            ArrayList<Integer> regions = new ArrayList<Integer>();
            Iterator itr = _cfsIdByFeature.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry entry = (Map.Entry)itr.next();
                FeatureRegion fr = ((FeatureRegion)entry.getValue());
                if(fr != null){
                    Integer regionId = new Integer((int)fr._regionId);
                    if(!regions.contains(regionId)){
                        regions.add(regionId);
                    }
                }
            }
            return regions;
        } else {
            return null;
        }
    }

		public VsanDomain addVsan(VsanDomain newDomain)
		{
			// The return value tells the caller what happened. It is the replaced domain when the
			// stored entry differed (null if the VSAN was new), or newDomain itself when an equal
			// entry was already stored and nothing changed.
			VsanDomain oldDomain = _domainByVid.get(newDomain._vsanPK._id);
			if (!newDomain.equals(oldDomain))
			{
				_domainByVid.put(newDomain._vsanPK._id, newDomain);
				return oldDomain;
			}
			return newDomain;
		}

		public VsanDomain removeVsan(short vid) { return _domainByVid.remove(vid); }

		public FeatureRegion addCfsRegionId(String feature, int id)
		{
			// The id is narrowed to short, so 40000 is stored as -25536. The return value follows
			// the same contract as addVsan.
			FeatureRegion newCfsId = new FeatureRegion(feature, (short)id);
			FeatureRegion oldCfsId = _cfsIdByFeature.get(feature);
			if (!newCfsId.equals(oldCfsId))
			{
				_cfsIdByFeature.put(feature, newCfsId);
				return oldCfsId;
			}
			return newCfsId;
		}
		
		public FeatureRegion removeFeatureRegion(String feature){
			return  _cfsIdByFeature.remove(feature);
		}
		
		public FeatureRegion removeCfsRegion(int regionId){
			// Matching feature names are gathered first and removed in a second pass, so the map
			// is not modified while its entry set is being iterated. Returns the last removed
			// region, or null if none matched.
			List<String> featureList = new ArrayList<String>();
			for (Map.Entry<String, FeatureRegion> entry: _cfsIdByFeature.entrySet()){ 
				int rId = (int)entry.getValue()._regionId;
				if ( rId ==  regionId){
					featureList.add(entry.getKey());
				}
			}
			FeatureRegion fr = null;
			for (int i=0; i < featureList.size(); i++){
				fr = _cfsIdByFeature.remove(featureList.get(i));
			}
			return fr;
		}

			public short[] getVsanIds()
			{
				short[] vids ;
                // Sizing the array and walking the keys under the map's lock keeps the count and
                // the contents consistent. The ids come out in hash order, not sorted.
                synchronized (_domainByVid) {
                    vids = new short[_domainByVid.size()];
                    int i = 0;
                    for(short vid : _domainByVid.keySet())
                        vids[i++] = vid;
	                }
				return vids;
			}

			public Collection<Short> getVsanMembership() {
				// A read-only view backed by the live key set, so it reflects later joins and
				// removals. Iterating it still needs the `_domainByVid` lock.
				return Collections.unmodifiableCollection(_domainByVid.keySet());}

			public int getNumVsans()
			{
				return _domainByVid.size();
			}

			public VsanPK getVsanPK(short vsanId)
			{
				VsanDomain vdk = _domainByVid.get(vsanId);
				return (vdk != null) ? vdk._vsanPK : null;
			}

			public VsanDomain getVsanDomain(short vsanId)
			{
				return _domainByVid.get(vsanId);
			}

      public VsanDomain[] getVsanDomains()
    {
        return _domainByVid.values().toArray(new VsanDomain[_domainByVid.size()]);
    }


			public InetAddress getVsanIp(short vsanId)
			{
				VsanDomain vdk = _domainByVid.get(vsanId);
				return (vdk != null) ? vdk.getVsanIp() : null;
			}

			public void setVsanIp(short vsanId, InetAddress vsanIp)
			{
				VsanDomain vdk = _domainByVid.get(vsanId);
				if (vdk != null)  vdk.setVsanIp(vsanIp);
			}

			public String getVsansAsString()
			{
				// Returns "n/a" for a switch in no VSAN; otherwise the ids go to
				// StringUtil.getRangeString in the map's iteration order.
				return _domainByVid.size() != 0 ? StringUtil.getRangeString(getVsanIds()) : "n/a";
			}
      
      public Map<Short, DefaultZoneAttributes> getVsanZoneAttrs() {
        // Returns a copy, so callers can modify it without touching this switch.
        return new HashMap<Short, DefaultZoneAttributes>(_zoneAttrsByVid);
      }
      
      public void setVsanZoneAttrs(Map<Short, DefaultZoneAttributes> zoneAttrs) {
        // Replaces the contents but keeps the same synchronized map instance.
        _zoneAttrsByVid.clear();
        _zoneAttrsByVid.putAll(zoneAttrs);
      }
      
      public void clearVanZoneAttrs() {
        _zoneAttrsByVid.clear();
      }
      
      public DefaultZoneAttributes getZoneAttrsByVsanId(short vsanId) {
        return _zoneAttrsByVid.get(vsanId);
      }

	public boolean isMDSOrQuail() {
	    return _isMDS  || isQuail();
	}

    @Override
        public boolean isMDS(){
		return _isMDS;
	}

	@Override
        public void setMDS(boolean isMDS){
		_isMDS = isMDS;
	}
		public boolean isManageableMDS()
		{ return _isMDS && _isManageable; }

		@Override
	        public boolean isHotStandby()
		{ return _standbySupState == STANDBY_HOT; }

		@Override
	        public int getConnUnitStatus() { return _connUnitStatus; }

		@Override
	    public int setConnUnitStatus(int status)
		{
		    // Returns the previous status, so the caller can detect a transition such as a change
		    // into CONN_UNIT_FAILED.
		    int oldStatus = _connUnitStatus;
			_connUnitStatus=status;
			return oldStatus;
		}

		@Override
	        public int nameToIfIndex(int card, int port, int type, int cardType){
			// Only the low 8 bits of type count, so 0x1C7 is treated like 0xC7, which always takes
			// the FM path first.
			type = type & 0xFF;
			if (type == 0xC7) {
				return IfIndexUtil.fmIfName2IfIndex(IfIndexUtil.IfType.FMFI, card, port, 0); 
			}

			// These card types are addressed by a constructed name; card 2, port 5 becomes
			// "Ethernet2/5". Every other card type falls through to the three-argument overload.
			if (FRUConstants.isAutodromoCard(cardType)){
			    String ifName = "Ethernet"+card+'/'+port;
			    if (FRUConstants.isAuto100(cardType)){
			        return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 10);
			    }else{
			        return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 4);
			    }
			}
			return nameToIfIndex(card, port, type);
		}
		@Override
	        public int nameToIfIndex(int card, int port, int type){
			type = type & 0xFF;
			if (type == 0xC7) {
				return IfIndexUtil.fmIfName2IfIndex(IfIndexUtil.IfType.FMFI, card, port, 0); 
			}

			// Chassis types 601, 606/773 and 843 each have their own layout; all other chassis use
			// the generic encoding.
			if (_type == 601){
				return IfIndexUtil.nameToIfIndexInagua( card, port);
			}else if (_type == 606 || _type == 773){
				return IfIndexUtil.nameToIfIndexChester( card, port, type);
			}else if (_type == 843){
				return IfIndexUtil.nameToIfIndexCassino(card, port, type);
			}else{
				return IfIndexUtil.nameToIfIndex(card, port, type);
			}
		}
		@Override
	        public int nameToIfIndex(String ifName) throws IllegalArgumentException{
			// FM names are checked first, then N5K below 5.0(3), then the chassis-specific
			// parsers. Only the generic path applies the platform checks and throws
			// IllegalArgumentException.
			if (IfIndexUtil.isFmWwnPidIfName(ifName)) {
				return IfIndexUtil.fmIfName2IfIndex(ifName);
			}
			if (isN5KVerLT503()){
				return IfIndexUtil.nameToIfIndexForN5KLT503(ifName);
			}else if (_type == 601){
				return IfIndexUtil.nameToIfIndexInagua(ifName);
			}else if (_type == 606 || _type == 773){
				return IfIndexUtil.nameToIfIndexChester( ifName);
			}else if (_type == 843){
				return IfIndexUtil.nameToIfIndexCassino(ifName);
			}else{
				// Prefixes are compared in lower case, so "IPStorage1/1" and "ipstorage1/1" are
				// treated alike. IPStorage names are refused on platforms without that capability,
				// and gigE names are refused on platforms that have it.
				if (ifName.toLowerCase().startsWith("ipstorage")&& !FRUConstants.isIPStorageCapablePlatform(_type)){
					throw new IllegalArgumentException("bad interface: IPStorage not supported");
				}
				
				if (ifName.toLowerCase().startsWith("gige") && FRUConstants.isIPStorageCapablePlatform(_type)){
					throw new IllegalArgumentException("bad interface: gigE not supported");
				}
				if (this.isN5K()){
					return IfIndexUtil.nameToIfIndexForN5K(ifName, _cardTypes);
				}
				return IfIndexUtil.nameToIfIndex(ifName);
			}
		}

		@Override
	        public String ifIndexToName(int ifIndex) {
			// FM ifIndexes are recognised before any chassis test. The N5K test below 5.0(3) must
			// stay ahead of the general N5K branch, because both match such switches.
			if (IfIndexUtil.isFmWwnPidIdx(ifIndex)) {
				return IfIndexUtil.fmIfIndex2IfName( ifIndex);
			}else if (isN5KVerLT503()){
			    return IfIndexUtil.ifIndexToNameForN5KLT503(ifIndex);
			}else if (isN5K()){
				return IfIndexUtil.ifIndexToNameForN5K(ifIndex, _type);
			}else{
				String ifName;
				switch  (_type) {
					case 514: 
				        ifName = IfIndexUtil.ifIndexToName(ifIndex);
				        // When the utility returns just the decimal index, for example "7" for 7,
				        // the name is completed as "fc1/7".
				        if (ifName!=null && ifName.equals(Integer.toString(ifIndex)))
				            return "fc1/"+ifName;
				        return ifName;
					case 529:
						// Index 0 or 15 gives "fcip0" or "fcip15"; any other index, such as 3,
						// gives "fc3".
						if (ifIndex == 0 || ifIndex == 0xF) return "fcip" + ifIndex;
						return "fc"+ ifIndex;
					case 601:
						return IfIndexUtil.ifIndexToNameInagua(ifIndex);
					case 606:
					case 773:
						return IfIndexUtil.ifIndexToNameChester(ifIndex);
					case 843:
						return IfIndexUtil.ifIndexToNameCassino(ifIndex);
					default:
						ifName =  IfIndexUtil.ifIndexToName(ifIndex);
						// MDS names are rewritten for IPStorage-capable platforms. Non-MDS
						// switches are named from the integer index, with a flag for McData.
						if (_isMDS ){
						    return  FRUConstants.isIPStorageCapablePlatform(_type) ? IfIndexUtil.convertIfName4IPStorage(ifName) : ifName;
						}else{
						    return IfIndexUtil.getIfNameOfInteger(ifIndex, isMcData());
						}
				}
			}
		}

		@Override
	    public String ifTypeToifName(int ifType) {
			return IfIndexUtil.convertIfName4ChassisType(ifType, _type);
		}
		/** ================================= IfIndexIf Interface ================================= */
		@Override
	        public int ifIndex2Card(int ifIndex) {
			// Blade server types always report card 0 and Quail always reports card 1, whatever
			// the ifIndex. The blade test runs first.
			if (isBladeServer()) return 0;
			if (isQuail()){
			    return 1;
			}else{
			    return IfIndexUtil.ifIndex2Card(ifIndex);
		}
		}
		@Override
	        public int ifIndex2Port(int ifIndex) {
			// Uses the same chassis-type split as nameToIfIndex(int, int, int), so both directions
			// agree for 601, 606/773 and 843.
			if (_type == 601){
				return IfIndexUtil.ifIndex2PortInagua(ifIndex);
			}else if (_type == 606 || _type == 773){
				return IfIndexUtil.ifIndex2PortChester(ifIndex);
			}else if (_type == 843){
				return IfIndexUtil.ifIndex2PortCassino(ifIndex);
			}else{
				return IfIndexUtil.ifIndex2Port(ifIndex);
		}
		}
		@Override
	    public int getType(int ifIndex)
		{
			// N5K switches below 5.0(3) use their own type encoding; this instance method is what
			// isIfPhysical relies on.
			if (isN5KVerLT503()) {
				return IfIndexUtil.getTypeForN5kLT503(ifIndex);
			} else {
				return IfIndexUtil.getType(ifIndex);
			}
		}
		@Override
	        public int getActualType(int type) {
			if (isN5KVerLT503()){
				return IfIndexUtil.getActualN5KType(type);
			}else{
				return type;
			}
		}
		@Override
	    public int ifWwn2IfIndex(byte[] fwwn, FwwnInfo info) {
			// A null fWWN returns -1 without consulting the map or any decoder.
			if (null == fwwn) return -1 ;
			new Wwn(fwwn);
			// Learned mappings override all computed decoding.
			int ifindex = getIfIndexByFwwnInMap(new Wwn(fwwn));
			
			if (ifindex != -1) {
		        return ifindex;
			}
			// Cisco-style decoding applies when a model type is known, or when the WWN is a Cisco
			// one and not Quail. McData, Brocade and Quail switches go to nonMdsIfWwn2Port. Any -1
			// from these paths falls through to the FM decoding below.
			if (getModelType() > 0 || (isCisco() && !isQuail())) {
				if (isN5K()) {
					ifindex = n5kIfWwn2IfIndex(fwwn, info);
					if (ifindex != -1) {
						return ifindex;
					}
				}else{
					if (info == FwwnInfo.VFC) return IfIndexUtil.fmFwwn2IfIndex(fwwn);
					
					ifindex = nonVfcIfWwn2IfIndex(fwwn, info);
					if (ifindex != -1) {
						return ifindex;
					}
				}
			}else{
				if(isMcData()||isBrocade()||isQuail()){
					ifindex = nonMdsIfWwn2Port(fwwn);
					if (ifindex != -1) {
						return ifindex;
					}
				}
			}
		    // Last resort for every fWWN that no other path resolved.
		    ifindex = IfIndexUtil.fmFwwn2IfIndex(fwwn);
			return ifindex ;
		}

		@Override
	        public String ifWwn2IfName(byte[] fWwn, FwwnInfo info)
		{
			// A failed resolution passes its result straight to ifIndexToName, so the name
			// reflects whatever index the FM fallback produced.
			int ifIndex = ifWwn2IfIndex(fWwn, info);
			return ifIndexToName(ifIndex);
		}

		@Override
	        public byte[] ifIndex2wwn(int ifIndex, byte[] swWwn) {
			return IfIndexUtil.ifIndex2wwn(ifIndex, swWwn, isN5K());
		}
		
		
		public int addFwwn2IfIndex(Wwn fwwn, int ifindex)
		{
			int oldValue = getIfIndexByFwwnInMap(fwwn);
			// FM ifIndexes are never stored. The method then returns -1, the same value it returns
			// when a new fWWN had no previous mapping.
			if (!IfIndexUtil.isFmIfIndex(ifindex)){
		        _fwwn2IfIndexMap.put(fwwn, ifindex);
		        return oldValue;
			}
			return -1;
		}

		public int removeFwwn2IfIndex(Wwn fwwn)
		{
			// -1 means the fWWN had no mapping.
			Integer oldIfindex =  _fwwn2IfIndexMap.remove(fwwn);
			if (oldIfindex != null){
			    return oldIfindex;
			}
			return -1;
		}
		
		public int getIfIndexByFwwnInMap(Wwn fwwn) {
			Integer ifindex =  _fwwn2IfIndexMap.get(fwwn);
			if (ifindex != null){
		        return ifindex;
			}
			return -1;
		}
		public Map<Wwn, Integer> getFwwn2IfIndexMap(){
		    // A snapshot copy; later changes to the learned map are not visible in it.
		    return new HashMap<Wwn, Integer>(_fwwn2IfIndexMap);
		}
		
		public void clearIfIndexByFwwnInMap(){
			_fwwn2IfIndexMap.clear();
		}
		
		@Override
	    public boolean isPortRangeSupport() {
		    return ! isBladeServer();
		}

		public boolean isVfcIfIndex(int ifindex){
			return IfIndexUtil.isVfcIfIndex(ifindex);
		}
		
		public boolean isPCIfIndex(int ifindex){
		    // Calls IfIndexUtil.getType directly, so the N5K below 5.0(3) variant of getType does
		    // not apply here.
		    return IfIndexUtil.getType(ifindex)==4;
		}
		
		private int n5kIfWwn2IfIndex(byte[] fwwn, FwwnInfo info)
		{
			// Taking the existing example 20:ef:00:05:9b:7a:17:7f, byte 7 is 0x7f, and 0x7f & 0x3F
			// gives 63.
			if (!isN5K()) return -1;
			//Example fwwn: 20:ef:00:05:9b:7a:17:7f
			int mac = fwwn[7] & 0x003F;
			// For the example, vsi = ((0x20 & 0x0F) << 8) | 0xef = 239. With mac 63 the offset
			// term is 8192*0, so vfcIndexToIfIndex receives 240. With mac 62 the index would be
			// 239+8192+1 = 8432. Any other value of the low six bits is decoded as a physical
			// port.
			if (mac == 63 || mac == 62) {
				// virtual interface: VSI from the first two bytes, offset by the last MAC bits
				int vsi = ((fwwn[0] & 0x000F) << 8) | (fwwn[1] & 0x00FF);
				int offset = 8192;
				int vsifNum =  (vsi + (offset * (0x003F - mac)));
				return IfIndexUtil.vfcIndexToIfIndex(vsifNum+1, 30);
			} else {
				return nonVfcIfWwn2IfIndex(fwwn, info);
			}
		}
		
		private int nonVfcIfWwn2IfIndex(byte[] fwwn, FwwnInfo info)
		{
			// Only Cisco WWNs that are not Quail are decoded here; everything else returns -1.
			if (!isCisco() || isQuail()) return -1;
			// The utility's card number is zero-based and is shifted to a 1-based slot; the port
			// number is used as returned.
			int slotFrom1 = IfIndexUtil.ifWwn2Card(fwwn)+ 1;
			int portFrom1 = IfIndexUtil.ifWwn2Port(fwwn) ;
			int ctype = -1;
			int ifindex = -1;

			// The limit is the larger of 16 and the model's front slot count. With 10 front slots,
			// slot 17 is out of range and slot 16 is not.
			boolean slotOutRange = slotFrom1 > Math.max(16, FRUConstants.getNumFrontSlots(getModelType()));
			// ctype stays -1 when the card type array is missing or too short for this slot.
			if (_cardTypes != null && _cardTypes.length > slotFrom1 -1) {
				ctype = _cardTypes[slotFrom1 -1];
			}

	        // The FwwnInfo kind is tested in a fixed order, and each of SVC, iSCSI, PcMember,
	        // FC_Port, FC_Channel and NPV returns without looking at slot validity. The only
	        // exception is NPV, which uses slotOutRange to choose between a port channel and a
	        // port.
	        if (info == FwwnInfo.EP_SVC) {
				ifindex = IfIndexUtil.fWwn2SvcIfIndex(fwwn);
				return ifindex;
			}
			if (info == FwwnInfo.EP_ISCSI ){
				// The iSCSI encoding depends on the card type in the slot; card types 22 and 39
				// have their own decoders.
				if (ctype == 22){
					ifindex = IfIndexUtil.fWwn2IscsiIfIndex14K9(fwwn);
				} else if (ctype == 39){
					ifindex = IfIndexUtil.fWwn2IscsiIfIndex18K9(fwwn);
				}else{
					ifindex = IfIndexUtil.fWwn2IscsiIfIndex(fwwn);
				}
				return ifindex;
			}

			if (info == FwwnInfo.PcMember) {
				ifindex = IfIndexUtil.nameToIfIndex(slotFrom1, portFrom1, 1);
				return ifindex;
			} else if (info == FwwnInfo.FC_Port) {
				ifindex = IfIndexUtil.nameToIfIndex(slotFrom1, portFrom1, 1);
				return ifindex;
			} else if (info == FwwnInfo.FC_Channel) {
				ifindex = IfIndexUtil.fWwn2PortChannelIfIndex(fwwn);
				return ifindex;
			}else if (info == FwwnInfo.NPV){
				if (slotOutRange) {
				    ifindex = IfIndexUtil.fWwn2PortChannelIfIndex(fwwn);
				    return ifindex;
				}else {
						ifindex = IfIndexUtil.nameToIfIndex(slotFrom1, portFrom1, 1);
						return ifindex;
				}
				
			}else if (this.isN5K()){
				ifindex = IfIndexUtil.nameToIfIndex(slotFrom1, portFrom1, 1);
				return ifindex;
			}
			
	        	
	        // Config fWWNs beyond the slot range decode as port channels; all other remaining
	        // out-of-range fWWNs are rejected below.
	        if (info == FwwnInfo.Config && slotOutRange){
				ifindex = IfIndexUtil.fWwn2PortChannelIfIndex(fwwn);
				return ifindex;
			}
			
	
			
			if (slotOutRange){
			    return -1;
			}
			
			if (ctype > 0) {
				// For unified port modules, the port must be listed under interface type 1 in
				// `_cardPorts` for that slot; otherwise the result is -1.
				if(FRUConstants.isUnifiedPortModule(ctype)){
					HashMap<Integer, TreeSet<Integer>> portByIfType = _cardPorts.get(slotFrom1);
					TreeSet<Integer> fcPorts = (portByIfType == null) ? null : portByIfType.get(1);
					if(fcPorts != null && fcPorts.contains(portFrom1))
				{
					ifindex = IfIndexUtil.nameToIfIndex(slotFrom1, portFrom1, 1);
					return ifindex;
				}
					else{
						return -1;
					}
				}
				else{
					// For fixed modules, the card must be of interface type 1 and the port must be
					// within its port count. For example, port 49 on a 48-port card returns -1. A
					// ctype of zero or less also ends in -1.
					int ifType = FRUConstants.getIfType(ctype);
					int numPorts = FRUConstants.getNumPorts(ctype);
					if (ifType == 1 && portFrom1<=numPorts){
					ifindex = IfIndexUtil.nameToIfIndex(slotFrom1, portFrom1, 1);
					return ifindex;
				}
				}
			}
			return -1;
		}
		
		/**
		 * For unified ports: the ports of each card by interface type, used to map
		 * an fWWN to the ifIndex of an FC port.
		 */
		public void setCardPorts(HashMap<Integer, HashMap<Integer, TreeSet<Integer>>> cardPorts) {
			// The caller's map is stored by reference, not copied.
			_cardPorts = cardPorts;
		}	
		
		private int nonMdsIfWwn2Port(byte[] fwwn)
		{
			// MDS switches and non-Quail Cisco WWNs are not handled here and return -1.
			if (isMDS() || WwnDictionary.isCiscoWwn(fwwn) && !WwnDictionary.isQuailWwn(fwwn)) return -1;
			// An fWWN that is not exactly 8 bytes long returns 0, not -1.
			if (null == fwwn || fwwn.length != 8) {
				return 0;
			}
			
			int ifIndex = -1 ;
			if (WwnDictionary.getVendorId(fwwn) == 1775) {
				// Bytes 4 to 7 are read as a big-endian integer, so 00 00 01 02 gives 258.
				ifIndex = (((fwwn[4] & 0xFF) << 24) + ((fwwn[5] & 0xFF) << 16) + ((fwwn[6] & 0xFF) << 8) + (fwwn[7] & 0xFF));
			}else{
				// The low nibble of byte 0 and all of byte 1 form a 12-bit index; 0x21 0x05 gives
				// 261. Quail adds 1 (an offset of -1), giving 262.
				ifIndex = ((fwwn[0]&0x0F) << 8) + (fwwn[1]&0xFF);
				int offset = 0;
				if( WwnDictionary.isQuailWwn(fwwn)){
					offset = -1 ;
				}else{
					// The offset comes from a JVM system property whose name includes some of the
					// fWWN's bytes in hex. Integer.getInteger returns 0 when the property is
					// absent or not a number.
					String key = "ifwwn2port.offset.0x"+SnmpString.toHexString(fwwn ,2, 5, false);
					offset =  Integer.getInteger(key, 0);
				}
				ifIndex = ifIndex - offset;
			}
			return ifIndex;
		}	
		
		public boolean isIfPhysical(int ifindex)
		{
			// Uses this switch's getType, so the N5K below 5.0(3) encoding is respected; only the
			// listed type codes count as physical.
			int type = getType(ifindex);
			return (type == 1 ||
					type == 2 ||
					type == 5 ||
					type == 26 ||
					type == 31 ||
					type == 0 ||
					type == 0 ||
					type == 153 ||
					type == 152);
		}
		
	
	@Override
            public long getSysUpTime()
	{
		// Milliseconds divided by 10 gives hundredths of a second, so a switch booted 5000 ms ago
		// reports 500. A boot time of zero reports 0.
		return (_sysLastBootTime == 0) ? 0 : (System.currentTimeMillis() - _sysLastBootTime) / 10 ;
	}

	@Override
            public long getSwitchUpTime()
	{
		return (_switchLastBootTime == 0) ? 0 : (System.currentTimeMillis() - _switchLastBootTime) / 10 ;
	}

	public long getSysLastBootTime()
        { return _sysLastBootTime; }

    public void setSysLastBootTime(long time) {_sysLastBootTime = time;}

    public long getSwitchLastBootTime()
        { return _switchLastBootTime; }
    public void setSwitchLastBootTime(long time) {_switchLastBootTime=time; }
    public int getDeviceAliasMode( ) { return _daMode; }
    public void setDeviceAliasMode(int mode) { _daMode = mode; }

	@Override
	public String toString()
	{
		// Can return null when getName finds neither a name, an address nor a WWN.
		return getName();
	}

	@Override
    public boolean isCisco() {
		// SN5428 types count as Cisco even when their WWN is not in the Cisco range.
		if( (_pkey != null && WwnDictionary.isCiscoWwn(_pkey._wwn.getValue())) || 
				isSN5428() ){
			return true;
		}else{
			return false;
		}
	}

	@Override
        public boolean isEthObject() {
		return false;
	}

	@Override
        public boolean isFcObject() {
		return true;
	}

	@Override
        public boolean isCAT() {
		return false;
	}


	@Override
	public boolean isN7K() {
		// A known platform type takes precedence; the numeric type table is used only when the
		// platform is null or UNKNOWN.
		if(_platformType != null && _platformType != PlatformType.UNKNOWN)
			return (_platformType == PlatformType.N7K);
		return FRUConstants.isN7K(_type);
	}
    
    @Override
	public boolean isN9K() {
		if(_platformType != null && _platformType != PlatformType.UNKNOWN)
			return (_platformType == PlatformType.N9K);
		return FRUConstants.isN9K(_type);
	}

    public boolean isMdsFamilyType() {
        return FRUConstants.isMdsFamilyType( _type )  ;
    }
	@Override
	public boolean allowDiscoverMoreOnFC(){
		return false;
	}

	@Override
	public boolean allowDiscoverMoreOnCDP(){
		// CDP discovery continues from N5K, UCS6K and MDS switches only; FC discovery is never
		// extended from this class.
		if(isN5K()|_platformType == PlatformType.UCS6K)
			return true;
		if(isMDS()){
			return true;
		}
		return false;
	}
 
	public List<Short> getVlanIds(){
		// Returns a sorted copy, so callers get ascending ids and cannot change the stored set.
		List<Short> retList = new ArrayList<Short>();
		retList.addAll(_vlanIds);
		Collections.sort(retList);
		return retList;
	}
  public boolean setVlanIds(List<Short> vlanIds) {
				_vlanIds.clear();
				// Always returns true. The clear and the add are two separate locked calls on the
				// set.
				_vlanIds.addAll(vlanIds);
				return true;
		}
 
	public boolean addVlanId(int vlanId){
	        // Accepts 0 through 4096 inclusive. An id outside that range, such as 5000, or one
	        // already present returns false and stores nothing.
	        if(vlanId >= 0) {
	            if(vlanId <= 4096) { 
	                return _vlanIds.add((short)vlanId);
	            }
		}
		return false;
	}
	
	public boolean removeVlanId(int vlanId){
		// Uses the same 0 to 4096 range as addVlanId; an id outside it returns false without
		// touching the set.
		if(vlanId >= 0){
		if(vlanId <=4096)
			return _vlanIds.remove((short)vlanId);
		}
		return  false;
	}
	
	public void cleanVlanIds(){
		_vlanIds.clear();
	}
	
	public boolean isFCoEEnabled(){
	    return isFeatureEnabled(Feature.FCOE);
	}
	
	public void setFcoeEnabled(boolean enabled){
	    setFeatureFlag(Feature.FCOE, enabled);
	}
	
	public void setVdcMacAddress(MacAddress macAddr){
	    this._vdcMacAddr = macAddr;
	}
	
	public MacAddress getVdcMacAddress(){
	    return this._vdcMacAddr;
	}

        public MacAddress getChassisMacAddress(){
            // A stored VDC MAC is converted to the base MAC; otherwise the MAC is derived from the
            // switch WWN.
            if (this._vdcMacAddr != null){
                return WwnDictionary.convertCiscoVdcMacToBaseMac(this._vdcMacAddr);
            }else{
                return WwnDictionary.convertCiscoWwn2Mac(this.getWwn());
            }
        }
	
	public void setVdcId(int vdcId){
	    this._vdcId = vdcId;
	}
	
	public int getVdcId(){
	    return this._vdcId;
	}
	
	@Override
        public boolean isDefaultVdc(){
	    // The default -1 means unset, so a switch with no VDC id is not the default VDC.
	    return (_vdcId == 1);
	}
	
	public boolean isFCoEAllowed(){
	    // Only a capability value of 2 allows FCoE.
	    return (_fcoeCapability == 2);
	}
	
	public void setVlanByVsanMap(Map<Short, Short> newMap){
		_vlanByVsanMap.clear();
		_vlanByVsanMap.putAll(newMap);
	}

	public Map<Short, Short> getVlanByVsanMap(){
	    return new HashMap<Short, Short>(_vlanByVsanMap);
	}
	
	public short getVlanByVsan(short vsanId){
	    // The VSAN must be present in the map: unboxing a missing entry to short throws
	    // NullPointerException.
	    return _vlanByVsanMap.get(vsanId);
	}
	
	public void clearVlanByVsanMap(){
		_vlanByVsanMap.clear();
	}
	
	@Override
	public void setNumEthPorts(int numEthPorts){
		_numEthPorts = numEthPorts;
	}
	
	@Override
	public int getNumEthPorts(){
		return _numEthPorts;
	}
	
	public void setNum1gPorts(int num1gPorts){
		_num1gPorts = num1gPorts;
	}
	
	public int getNum1gPorts(){
		return _num1gPorts;
	}
	
	public void setNum2gPorts(int num2gPorts){
		_num2gPorts = num2gPorts;
	}
	
	public int getNum2gPorts(){
		return _num2gPorts;
	}
	
	public void setNum4gPorts(int num4gPorts){
		_num4gPorts = num4gPorts;
	}
	
	public int getNum4gPorts(){
		return _num4gPorts;
	}
	
	public void setNum8gPorts(int num8gPorts){
		_num8gPorts = num8gPorts;
	}
	
	public int getNum8gPorts(){
		return _num8gPorts;
	}
	
	public void setNum10gPorts(int num10gPorts){
		_num10gPorts = num10gPorts;
	}
	
	public int getNum10gPorts(){
		return _num10gPorts;
	}
	
	public void setNum16gPorts(int num16gPorts){
		_num16gPorts = num16gPorts;
	}
	
	public int getNum16gPorts(){
		return _num16gPorts;
	}
	
	public void setNum40gPorts(int num40gPorts){
		_num40gPorts = num40gPorts;
	}
	
	public int getNum40gPorts(){
		return _num40gPorts;
	}
	
	public void setNum100gPorts(int num100gPorts){
		_num100gPorts = num100gPorts;
	}
	
	public int getNum100gPorts(){
		return _num100gPorts;
	}
	
	@Override
	public int getNumPorts(){
		// Counts FC and Ethernet ports only; the per-speed counters are separate and are not added
		// in.
		return _numFcPorts + _numEthPorts;
	}
        
        public boolean isCfsFeatureEnabled(){
            // Only operational status 2 counts as enabled.
            return (_featureOpStat == 2);
        }
        
        public int getCfsFeatureOpStatus(){
            return _featureOpStat;
        }
        
        public void setCfsFeatureOpStatus(int opStat){
            _featureOpStat = opStat;
        }

		public void setFiconPortRange(byte[] ficonPortRange){
			// The array is stored and returned as the same instance, so changes made by a caller
			// show up here.
			_ficonPortRange = ficonPortRange;
		}
		public byte[] getFiconPortRange(){
			return _ficonPortRange;
		}
}
