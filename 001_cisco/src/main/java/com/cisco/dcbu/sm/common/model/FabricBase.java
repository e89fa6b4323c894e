/*
 * Keeps an in-memory, serializable model of one fabric: its key, seed switch details, collections
 * of VSANs, switches, ISLs, ports, NPV links, CFS regions and clusters, plus IVR and device-alias
 * state kept per CFS region. Per-region maps use region ID -1 for the entry that the accessors
 * without a region argument read and write. Device aliases are indexed twice, by name then region
 * and by port WWN, and createDeviceAlias keeps both indexes in step while holding the name map's
 * lock. getScopedFabric makes a shallow copy through the copy constructor, which shares every
 * collection and map reference. It then replaces the topology collections with lists filtered by a
 * sorted VSAN ID array through the inScope overloads.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.DataStore;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class FabricBase implements Serializable
{
	static final long serialVersionUID = 1;

	/**
	 * Name index: alias name, then CFS region ID, then alias, so one name can hold a separate
	 * alias in each region.
	 */
	protected ConcurrentHashMap<String, ConcurrentHashMap<Integer, FcPortAlias>> _deviceAliasByName = new ConcurrentHashMap<String, ConcurrentHashMap<Integer, FcPortAlias>> ();
	/**
	 * WWN index: one entry per port WWN whatever the region, so when aliases in two regions share
	 * a WWN only the last one written stays here.
	 */
	protected ConcurrentHashMap<Wwn, FcPortAlias> _deviceAliasByWwn = new ConcurrentHashMap<Wwn, FcPortAlias> ();
			
	//
	// General Info
	//
	public static final short FABRIC_ATTR					= 0x0200;
	/**
	 * The ATTR_ codes run in order from 0x0201 to 0x020D, thirteen values, one above FABRIC_ATTR,
	 * and _Attrs holds thirteen names in the same order.
	 */
	public static final short ATTR_NAME						= 0x0201;
	public static final short ATTR_SEEDPK					= 0x0202;
	public static final short ATTR_IVRSEEDPK				= 0x0203;
	public static final short ATTR_IVRENFZONESETNAME		= 0x0204;
	public static final short ATTR_IVRENFZONESETTIME		= 0x0205;
	public static final short ATTR_IVRENFZONES				= 0x0206;
	public static final short ATTR_PERSISTENCE				= 0x0207;
	public static final short ATTR_ALIASSEEDPK				= 0x0208;
	public static final short ATTR_DEVICEALIAS				= 0x0209;
	public static final short ATTR_USEFCALIAS				= 0x020A;
	public static final short ATTR_GROUPS					= 0x020B;
	public static final short ATTR_CLUSTER					= 0x020C;
	public static final short ATTR_COEXISTMAP				= 0x020D;
	
	public static final String[] _Attrs =
	{
			"fabricName",
			"fabricSeed",
			"ivrSeedSwitch",
			"ivrEnforcedZonesetName",
			"ivrEnforcedZonesetActivateTime",
			"ivrActiveZones",
			"persistent",
			"aliasSeedSwitch",
			"deviceAlias",
			"useFcAlias",
			"groups",
			"cluster",
			"coexistmap",
	};
		
	/**
	 * The reference is final but the key object is not: setFabricName changes the name inside it,
	 * and copies of this fabric share the same key object.
	 */
	protected final FabricPK 	_pkey;	
	protected WwnKey 			_seedSwPK;	
	protected String 			_seedSwName;
	protected InetAddress		_seedIP;
	protected boolean 			_licensed;	
		
	protected long 				_lastUpdateTime = 0;
	
	// Data
	protected Collection<VsanBase> 				_vsans;
	protected Collection<CfsRegion> 			_cfsRegions;
	protected Collection<SwitchBase> 			_switches;
	protected Collection<IslBase>				_isls;
	protected Collection<EndPortBase> 			_endports;
	protected Collection<FcPortBase> 			_fcports;
	protected Collection<NpvLinkBase>			_npvLinks;
	protected Collection<FcPortAlias>			_deviceAliases;
	protected Collection<ClusterBase>			_clusters;
	protected Collection<DataStore>				_dataStores;
	protected HashMap<PKIf, PKIf>				_coexistSwPKs;	
	protected WwnKey 							_ivrSeedSwPK;

	/**
	 * These maps are keyed by CFS region ID, and -1 is the key that the overloads without a region
	 * argument use.
	 */
	protected ConcurrentHashMap<Integer, String>		_ivrEnfZoneSetName;
	protected ConcurrentHashMap<Integer, Long> 			_ivrEnfZoneSetActivateTime;
	protected ConcurrentHashMap<Integer, ZoneBase[]> 	_ivrEnfZones;
	protected ConcurrentHashMap<Integer, WwnKey> 		_ivrSeedByCfsRegion;
	protected ConcurrentHashMap<Integer, WwnKey> 		_aliasSeedByCfsRegion;

	protected boolean 							_useFcAlias;
	protected WwnKey 							_aliasSeedSwPK;

	protected boolean 							_isPersistent;	

	protected String _includedVsanList;
	protected String _excludedVsanList;
	
	//
	// Constructor
	//
	public FabricBase(FabricPK pkey)
	{		
		_pkey = pkey;
	}
	
	// Copy Constructor
	public FabricBase(FabricBase fabric)
	{
		// Shallow copy: each collection and map is the same object as in the source, so a change
		// through either fabric shows in both, and getScopedFabric reassigns only the collections
		// it filters. _dataStores, _coexistSwPKs and the two VSAN list strings are not assigned
		// here and keep their defaults.
		_pkey = fabric._pkey;
		_seedSwPK = fabric._seedSwPK;
		_seedSwName = fabric.getSeedSwitchName();
		_seedIP = fabric.getSeedSwitchIP();
		_lastUpdateTime = fabric._lastUpdateTime;
		_licensed = fabric.isLicensed();				
		_lastUpdateTime = fabric._lastUpdateTime;
		_ivrSeedSwPK = fabric._ivrSeedSwPK;
		_ivrEnfZoneSetName = fabric._ivrEnfZoneSetName;
		_ivrEnfZoneSetActivateTime = fabric._ivrEnfZoneSetActivateTime;
		_ivrEnfZones = fabric._ivrEnfZones;		
		_ivrSeedByCfsRegion = fabric._ivrSeedByCfsRegion;
		_aliasSeedByCfsRegion = fabric._aliasSeedByCfsRegion;
		_useFcAlias = fabric._useFcAlias;
		_aliasSeedSwPK = fabric._aliasSeedSwPK;
		_isPersistent = fabric._isPersistent;
		_vsans = fabric._vsans;
		_cfsRegions = fabric._cfsRegions;
		_switches = fabric._switches;
		_isls = fabric._isls;
		_npvLinks = fabric._npvLinks;
		_endports = fabric._endports;
		_fcports = fabric._fcports;
		_deviceAliases = fabric._deviceAliases;
		_clusters = fabric._clusters;
		_deviceAliasByName = fabric._deviceAliasByName;
		_deviceAliasByWwn = fabric._deviceAliasByWwn;
	}
	
	public void setDeviceAliasMap (FabricBase fabric)
	{
		// After this call both fabrics share the same two alias indexes, so an alias added or
		// removed in one is seen in the other.
		_deviceAliasByName = fabric._deviceAliasByName;
		_deviceAliasByWwn = fabric._deviceAliasByWwn;
	}

	//
	// getPK()
	// toString()
	// equals()
	//
	public FabricPK getPK()
	{	
		return _pkey;
	}
	
	public String toString() 
	{
		return _pkey.toString();
	}
	
	public boolean equals(FabricBase fabric)
	{
		// This overloads rather than overrides Object.equals, so hash-based collections do not use
		// it; it compares primary keys only.
		return fabric.getPK().equals(_pkey);		
	}

	//
	// getFabricName()
	//
	public String getFabricName()
	{
		return _pkey.getName();		
	}

	public void setFabricName(String name)
	{
		// Renames through the shared key object, so scoped copies and copy-constructed fabrics see
		// the new name as well.
		_pkey.setName (name);		
	}
	
	//
	// getSeedSwitchPK()
	//
	public WwnKey getSeedSwitchPK()
	{
		return _seedSwPK;
	}

	public void setSeedSwitchPK(WwnKey swPK)
	{
		_seedSwPK = swPK;
	}
	
	//
	// getSeedSwitchName()
	//
	public String getSeedSwitchName()
	{
		return _seedSwName;
	}
	
	public void setSeedSwitchName(String name)
	{
		_seedSwName = name;
	}	
	
	//
	// getSeedSwitchIP()
	//
	public InetAddress getSeedSwitchIP()
	{
		return _seedIP;
	}
		
	//
	// isLicensed()
	//
	public boolean isLicensed()
	{
		return _licensed;
	}
	
	//
	// getLastUpdateTime
	//
	public Long getLastUpdateTime()
	{	
		return _lastUpdateTime;
	}
	
	public boolean isPersistent()
	{
		return _isPersistent;
	}
	
	public void setPersistent (boolean isPersistent)
	{
		_isPersistent = isPersistent;
	}

	//
	// IVR Seed Switch
	//	
	public WwnKey getIvrSeedSwitchPK()
	{		
		return _ivrSeedSwPK;		
	}
	
	public WwnKey getFirstIvrSeedSwitchPK()
	{		
		// Returns whichever value the map's enumeration gives first, with no ordering by region
		// ID, or null when the map is null or empty.
		return (_ivrSeedByCfsRegion!=null && _ivrSeedByCfsRegion.elements()!=null && _ivrSeedByCfsRegion.elements().hasMoreElements()) ?
				_ivrSeedByCfsRegion.elements().nextElement() : null; 		
	}
	
	public void setIvrSeedSwitchPK(WwnKey swPK)
	{
		_ivrSeedSwPK = swPK;		
	}
	
	public WwnKey getRegionIvrSeed (int cfsRegionId)
	{		
		return (_ivrSeedByCfsRegion!=null) ? _ivrSeedByCfsRegion.get(cfsRegionId) : null;
	}
	
	public void setRegionIvrSeed (int cfsRegionId, WwnKey swPK)
	{
		// The map is created on first use. A null swPK removes that region's seed; a null swPK for
		// a region with no seed changes nothing.
		if(_ivrSeedByCfsRegion==null)
			_ivrSeedByCfsRegion = new ConcurrentHashMap<Integer, WwnKey> ();
		
		if (swPK==null && _ivrSeedByCfsRegion.get(cfsRegionId)!=null)
			_ivrSeedByCfsRegion.remove (cfsRegionId);
		else
		if (swPK!=null)
			_ivrSeedByCfsRegion.put(cfsRegionId, swPK);
	}
	
	public WwnKey getRegionAliasSeed (int cfsRegionId)
	{		
		return _aliasSeedByCfsRegion.get(cfsRegionId);
	}
	
	public void setRegionAliasSeed (int cfsRegionId, WwnKey swPK)
	{	
		// Same rules as setRegionIvrSeed: the map is created on first use, a null swPK removes the
		// region's entry, and a non-null one replaces it.
		if(_aliasSeedByCfsRegion==null)
			_aliasSeedByCfsRegion = new ConcurrentHashMap<Integer, WwnKey> ();
		
		if (swPK==null && _aliasSeedByCfsRegion.get(cfsRegionId)!=null)
			_aliasSeedByCfsRegion.remove(cfsRegionId);
		else
		if(swPK!=null)
			_aliasSeedByCfsRegion.put(cfsRegionId, swPK);
	}
	
	//
	// IVR zone-set enforcement info
	//	

	public String getIvrEnforcedZoneSetName()
	{
		// Key -1 holds the name set through the overload without a region argument.
		return _ivrEnfZoneSetName.get (-1);
	}
	
	public String getIvrEnforcedZoneSetName(int cfsRegionId)
	{
		return _ivrEnfZoneSetName.get(cfsRegionId);
	}
	
	public ConcurrentHashMap<Integer, String> getAllIvrEnforcedZoneSetName()
	{
		return _ivrEnfZoneSetName;
	}
	
	public ConcurrentHashMap<Integer, ZoneBase[]> getAllIvrEnforcedZones()
	{
		return _ivrEnfZones;
	}
	
	public void setIvrEnforcedZoneSetName(String newName)
	{
		setIvrEnforcedZoneSetName (-1, newName);		
	}
	
	public void setIvrEnforcedZoneSetName(int cfsRegionId, String newName)
	{			
		// A null name removes the entry, since ConcurrentHashMap does not accept null values.
		if (newName==null)
			_ivrEnfZoneSetName.remove (cfsRegionId);
		else
			_ivrEnfZoneSetName.put (cfsRegionId, newName);
	}
	
	public long getIvrEnforcedZoneSetActivateTime()
	{	
		return getIvrEnforcedZoneSetActivateTime (-1);
	}
	
	public long getIvrEnforcedZoneSetActivateTime(int cfsRegionId)
	{	
		Long val = _ivrEnfZoneSetActivateTime.get (cfsRegionId);
		// -1 means no time is recorded; a region that was never set returns -1.
		return val == null ? -1 : val.longValue();
	}
	
	public void setIvrEnforcedZoneSetActivateTime(long time)
	{
		// Unlike the region overload, this one stores -1 as a value instead of removing the entry,
		// and the getter still reads it back as -1.
		_ivrEnfZoneSetActivateTime.put (-1, time);
	}
	
	public void setIvrEnforcedZoneSetActivateTime(int cfsRegionId, long time)
	{
		// Passing -1 deletes the entry to match the getter's sentinel: after set(3, -1), get(3)
		// returns -1.
		if(time==-1)
			_ivrEnfZoneSetActivateTime.remove (cfsRegionId);
		else
			_ivrEnfZoneSetActivateTime.put (cfsRegionId, new Long(time));
	}
	
	public ZoneBase[] getIvrEnforcedZones()
	{
		return getIvrEnforcedZones (-1);
	}
	
	public ZoneBase[] getIvrEnforcedZones(int cfsRegionId)
	{
		return _ivrEnfZones.get (cfsRegionId);
	}
	
	public void setIvrEnforcedZones(ZoneBase[] zones)
	{
		setIvrEnforcedZones (-1, zones);
	}
	
	public void setIvrEnforcedZones(int cfsRegionId, ZoneBase[] zones)
	{		
		// A null array removes the region's entry, for the same reason as the zone-set name
		// setter.
		if (zones==null)
			_ivrEnfZones.remove (cfsRegionId);
		else
			_ivrEnfZones.put (cfsRegionId, zones);
	}

	//
	// FC Alias
	//
	public boolean useFcAlias()
	{		
		return _useFcAlias;				
	}

	public void useFcAlias(boolean b)
	{		
		_useFcAlias = b;
	}

	public WwnKey getAliasSeedSwitchPK()
	{
		return _aliasSeedSwPK;
	}
	
	public void setAliasSeedSwitchPK(WwnKey swPK)
	{
		_aliasSeedSwPK = swPK;		
	}
		
	//
	// getNumVsans()
	// getVsans()	
	//
	public int getNumVsans()
	{
		// The count methods return 0 for a null collection, while the matching getters return the
		// null itself.
		return _vsans != null ? _vsans.size() : 0;
	}
	
	public Collection<VsanBase> getVsans()
	{
		return _vsans;
	}

	//
	// getNumCfsRegions()
	// getCfsRegions()	
	//
	public int getNumCfsRegions()
	{
		return _cfsRegions != null ? _cfsRegions.size() : 0;
	}
	
	public Collection<CfsRegion> getCfsRegions()
	{
		return _cfsRegions;
	}
	
	//
	// getNumSwitches()
	// getSwitches()	
	//
	public int getNumSwitches()
	{
		return _switches != null ? _switches.size() : 0;
	}
	
	public Collection<SwitchBase> getSwitches()
	{
		return _switches;
	}

	//
	// getNumDeviceAliases()
	// getDeviceAliases()
	//
	public int getNumDeviceAliases()
	{
		return _deviceAliases != null ? _deviceAliases.size() : 0;
	}

	public Collection<FcPortAlias> getDeviceAliases()
	{
		// When the list is null or empty it is rebuilt as a snapshot of the WWN index. Once it is
		// non-empty it is returned as it stands, so aliases added later through createDeviceAlias
		// do not reach it.
		if(_deviceAliases == null || _deviceAliases.size() == 0)
		{
			_deviceAliases = new ArrayList<FcPortAlias>(_deviceAliasByWwn.values());
		}
		return _deviceAliases;
	}
	
	//
	// getNumClusters()
	// getClusters()	
	//
	public int getNumClusters()
	{
		return _clusters != null ? _clusters.size() : 0;
	}
	
	public Collection<ClusterBase> getClusters()
	{
		return _clusters;
	}

	//
	// getNumIsls()
	// getIsls()	
	//
	public int getNumIsls()
	{
		return _isls != null ? _isls.size() : 0;
	}
	
	public Collection<IslBase> getIsls()
	{
		return _isls;
	}
	
	//
	// getNumNpvLinks()
	// getNpvLinks()
	//
	public int getNumNpvLinks()
	{
		return _npvLinks != null ? _npvLinks.size() : 0;
	}

	public Collection<NpvLinkBase> getNpvLinks()
	{
		return _npvLinks;
	}

	//
	// getNumEndPorts()
	// getEndPorts()
	//
	public int getNumEndPorts()
	{
		return _endports != null ? _endports.size() : 0;
	}

	public Collection<EndPortBase> getEndPorts()
	{
		return _endports;
	}

	public Collection<FcPortBase> getFcPorts()
	{
		return _fcports;
	}
	
	//
	// Return a scoped version of this model
	//
	public FabricBase getScopedFabric(short[] vsanScope)
	{
		// A null scope returns this same object, not a copy.
		if (vsanScope==null)
			return this;
		
		// New Fabric
		FabricBase scopedFabric = new FabricBase (this);
		
		// VSANs
		scopedFabric._vsans = new ArrayList<VsanBase> (_vsans.size());
		// vsanScope must be sorted ascending because inScope uses a binary search. Each source
		// collection is read without a null check, so all of them must be set before a scope is
		// passed.
		for (VsanBase v : _vsans)
		{
			if (inScope(vsanScope, v))
				scopedFabric._vsans.add (v);
		}
		
		// Switches
		scopedFabric._switches = new ArrayList<SwitchBase> (_switches.size());
		for (SwitchBase sw : _switches)
		{
			if (inScope(vsanScope, sw))
				scopedFabric._switches.add (sw);
		}		

		// CFS regions
		scopedFabric._cfsRegions = new ArrayList<CfsRegion>(_cfsRegions.size());
		// Regions are rebuilt from in-scope switches, and the set keeps each ID once: switches
		// reporting regions [1, 2] and [2] give new CfsRegion objects for 1 and 2, keyed by this
		// fabric's PK.
		HashSet<Integer> seenRegionIds = new HashSet<Integer>();
		for (SwitchBase sw : _switches)
		{
			if(inScope(vsanScope, sw))
			{
				ArrayList<Integer> regionIds = sw.getCfsRegionIds();
				for(Integer regionId : regionIds)
				{
					int rId = regionId.intValue();
					if (seenRegionIds.add(rId))
						scopedFabric._cfsRegions.add(new CfsRegion(getPK(), rId));
				}
				
			}
		}
	
		// ISLs		
		scopedFabric._isls = new ArrayList<IslBase> (_isls.size() / 2);
		// Half the source size is only the starting capacity; the list grows if more ISLs match.
		for (IslBase isl : _isls)
		{
			if (inScope(vsanScope, isl))				
				scopedFabric._isls.add (isl);
		}

		// EndPorts
		scopedFabric._endports = new ArrayList<EndPortBase> (_endports.size());
		for (EndPortBase ep : _endports)
		{
			if (inScope(vsanScope, ep))
				scopedFabric._endports.add (ep);
		}

		// FcPorts
		scopedFabric._fcports = new ArrayList<FcPortBase> (_fcports.size());
		for (FcPortBase fcp : _fcports)
		{
			if (inScope(vsanScope, fcp))
				scopedFabric._fcports.add (fcp);
		}

		// NpvLinks
		scopedFabric._npvLinks = new ArrayList<NpvLinkBase> (_npvLinks.size());
		for (NpvLinkBase npl : _npvLinks)
		{
			if (inScope(vsanScope, npl))
				scopedFabric._npvLinks.add (npl);
		}

		// Device aliases, clusters and the per-region IVR and alias-seed maps are not filtered and
		// stay shared with this fabric.
		return scopedFabric;		
	}
	
	//
	// Group scoping is not applied; the model is returned as is
	//
	public FabricBase getScopedFabric(GroupBase group)
	{
		if (group==null)
			return this;
		
		return this;
	}
	
	//
	// inScope()
	//
	public static boolean inScope (short[] vsanScope, VsanBase v)
	{
		return inScope (vsanScope, v.getVsanPK());
	} 
	
	public static boolean inScope (short[] vsanScope, VsanPK vkey)
	{
		// A null scope matches everything; otherwise the ID must be found by a binary search of
		// the sorted scope.
		return vsanScope==null ? true : Arrays.binarySearch(vsanScope, vkey._id) >= 0;
	}
	
	public static boolean inScope (short[] vsanScope, SwitchBase sw)
	{
		return vsanScope==null ? true : inScope (vsanScope, sw.getVsanIds());
	}
	
	public static boolean inScope (short[] vsanScope, IslBase isl)
	{
		return vsanScope==null ? true : inScope (vsanScope, isl.getVsanIds());
	}
	
	public static boolean inScope (short[] vsanScope, short[] vids)
	{
		// A null ID list is out of scope. For scope {1, 10, 20} and IDs {5, 20}, 5 is not found,
		// 20 is found at index 2, so the result is true.
		if(vids==null)
			return false;
		
		for(int i=0; i<vids.length; i++)
		{
			if(Arrays.binarySearch(vsanScope, vids[i]) >= 0)
				return true;
		}
		
		return false;
	}
	
	public static boolean inScope (short[] vsanScope, EndPortBase ep)
	{
		return vsanScope==null ? true : inScope (vsanScope, ep.getVsanMembership());
	}
	
	
	public static boolean inScope (short[] vsanScope, FcPortBase fcp)
	{
		return vsanScope==null ? true : inScope (vsanScope, fcp.getVsanMembership());
	}
	

	public static boolean inScope (short[] vsanScope, NpvLinkBase npl)
	{
		return vsanScope==null ? true : inScope (vsanScope, npl.getVsanIds());
	}
	
	public int getDeviceAlliasCount()
	{
		// Counts the WWN index, so aliases that share a WWN count once.
		return _deviceAliasByWwn != null ? _deviceAliasByWwn.size() : 0;
	}
	
	public FcPortAlias[] getDeviceAliasesByName()
	{			
		FcPortAlias[] aliass;
		
		// Holds the same monitor as createDeviceAlias, so the flattened array never sees an alias
		// that is only partly created.
		synchronized (_deviceAliasByName)
		{
			// Flatten the per-region maps into one array of aliases
			ArrayList<FcPortAlias> all = new ArrayList<FcPortAlias> ();
			for (ConcurrentHashMap<Integer, FcPortAlias> byRegion : _deviceAliasByName.values())
				all.addAll(byRegion.values());
			aliass = all.toArray(new FcPortAlias[0]);
		}
			
		return aliass;
	}
	
	
	public FcPortAlias[] getDeviceAliasesByWwn()
	{		
		FcPortAlias[] aliass;
		
		synchronized (_deviceAliasByWwn)
		{
			// The array is a snapshot; later changes to the map do not affect it.
			aliass = _deviceAliasByWwn.values().toArray(new FcPortAlias[0]);
		}
			
		return aliass;
	}
	
	
	public ArrayList<String> getDeviceAliasNames()
	{							
		// Region -1 is the default region used by the lookups without a region argument.
		return getDeviceAliasNames(-1);
	}
	
	
	public ArrayList<String> getDeviceAliasNames(int regionId)
	{			
		ArrayList<String> aliasList = new ArrayList<String> ();
		FcPortAlias da;
				
		// Filters the WWN index, not the name index, so an alias replaced in the WWN index by a
		// later one with the same WWN is not listed.
		for(Iterator<FcPortAlias> iter = _deviceAliasByWwn.values().iterator(); iter.hasNext(); ) {
			da = iter.next();
			if (da.getCfsRegionId()==regionId)
			{
				aliasList.add (da.getAlias());
			}
		}
		
		return aliasList;
	}
	
	
	public ArrayList<FcPortAlias> getDeviceAliases(int regionId)
	{			
		ArrayList<FcPortAlias> aliasList = new ArrayList<FcPortAlias> ();
		FcPortAlias da;
				
		for(Iterator<FcPortAlias> iter = _deviceAliasByWwn.values().iterator(); iter.hasNext(); ) {
			da = iter.next();
			if (da.getCfsRegionId()==regionId)
			{
				aliasList.add (da);
			}
		}
		
		return aliasList;
	}
	
	
	public void removeDeviceAlias(String alias)
	{		
		// Drops the name for every region at once; the WWN index keeps its entries, so
		// getDeviceAliasWwn can still return them.
		_deviceAliasByName.remove (alias);
	}

	
	public void removeDeviceAlias(String alias, int regionId)
	{		
		if (alias==null)
			return;
		
        ConcurrentHashMap<Integer, FcPortAlias> aliasByCfsId = _deviceAliasByName.get(alias);
        if (aliasByCfsId != null) {
        	// Removing a name's last region leaves an empty inner map under that name, and
        	// getDeviceAlias then returns null for it.
        	aliasByCfsId.remove(Integer.valueOf(regionId));
        }
	}
	
	
	public FcPortAlias getDeviceAlias(String alias)
	{		
		return getDeviceAlias(alias, -1);	
	}

	
	public FcPortAlias getDeviceAlias(String alias, int cfsRegionId)
	{
		if (alias==null)
			return null;
						
        ConcurrentHashMap<Integer, FcPortAlias> aliasByCfsId = _deviceAliasByName.get(alias);
        if (aliasByCfsId != null) {
        	return aliasByCfsId.get(cfsRegionId);
        }	
        
        return null;
	}

	
	public void removeDeviceAliasWwn(Wwn alias)
	{
		_deviceAliasByWwn.remove (alias);
	}

	
	public FcPortAlias getDeviceAliasWwn(Wwn alias)
	{
		return _deviceAliasByWwn.get (alias);	
	}
	

	public FcPortAlias createDeviceAlias(Wwn pwwn, String alias, int cfsRegionId)
	{	
		FcPortAlias da;
		
		synchronized (_deviceAliasByName)
		{					
	        // There are three cases: an unknown name gets a new inner map and alias; a known name
	        // without this region gets a new alias in its map; an existing alias is returned, with
	        // its WWN moved when it differs. For example, ("db1", W1, 5) then ("db1", W2, 5) gives
	        // one alias whose WWN is W2.
	        ConcurrentHashMap<Integer, FcPortAlias> aliasByCfsId = _deviceAliasByName.get(alias);
	        if (aliasByCfsId == null)
	        {
	        	aliasByCfsId = new ConcurrentHashMap<Integer, FcPortAlias> ();
	        	da = new FcPortAlias(alias, pwwn, cfsRegionId);
	        	aliasByCfsId.put (cfsRegionId, da);
	        	_deviceAliasByName.put (alias, aliasByCfsId);
	        	_deviceAliasByWwn.put (pwwn, da);  
	        } 
	        else
	        {
	        	da = aliasByCfsId.get(cfsRegionId);
	        	if (da==null)
		        {
		        	da = new FcPortAlias(alias, pwwn, cfsRegionId);
		        	aliasByCfsId.put (cfsRegionId, da);
		        	_deviceAliasByName.put (alias, aliasByCfsId);	
	            	_deviceAliasByWwn.put (pwwn, da);
		        }
	        	else
	        	if (!da.getWwn().equals (pwwn))
	        	{
	        		// The old WWN key is removed before the same alias object is stored under the
	        		// new WWN, so the WWN index keeps no stale entry for it.
	        		_deviceAliasByWwn.remove (da.getWwn());	
	        		da.setWwn (pwwn);
	            	_deviceAliasByWwn.put (pwwn, da); 
	        	}
	        }
		}
			
		return da;	
	}
	
	
	//
	// Return mappings of transient coexist switches to original coexist switches 
	//
	public HashMap<PKIf, PKIf> getCoexistSwitchPKs()
	{
		return _coexistSwPKs;		
	}

	
	public void setCoexistSwitchPKs(HashMap<PKIf, PKIf> coexistSwPKs)
	{
		_coexistSwPKs = coexistSwPKs;		
	}
	
	public String getIncludedVsanList()
	{
		return _includedVsanList;
	}
	
	public void setIncludedVsanList(String includedVsanList)
	{
		_includedVsanList = includedVsanList;
	}
	
	public String getExcludedVsanList()
	{
		return _excludedVsanList;
	}
	
	public void setExcludedVsanList(String excludedVsanList)
	{
		_excludedVsanList = excludedVsanList;
	}
	
	public boolean isVsanScoped()
	{
		// A fabric is scoped when either list is non-null and non-empty, for example an included
		// list of null with an excluded list of "5".
		return (_includedVsanList != null && !_includedVsanList.equals(""))
		|| (_excludedVsanList != null && !_excludedVsanList.equals(""));
	}
}
