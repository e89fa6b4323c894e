/*
 * Answers remote queries about the SAN inventory by reading the SanManager instance and turning
 * server-side model objects (switches, fabrics, VSANs, enclosures, clusters, end ports) into
 * transferable base objects through getBaseObject or getFabricBase. Most lookups first resolve a
 * fabric or VSAN key and return null when that key is unknown. The findTargetEnclosures overloads
 * go from a host enclosure's first end port to its switch and then its fabric. They keep only the
 * storage enclosures that DMMHelper reports as zoned with the host. Cluster methods create, update
 * or remove ClusterImpl entries on a fabric, and the zone methods return enforced zone lists.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SMEPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.rif.SanServiceRif;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.dmm.DMMHelper;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.zone.ZoneService;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * 
 * SanServiceBean is the EJB facade for the SanServiceRif service.
 *  	
 */

@Remote(SanServiceRif.class)
@Stateless
public class SanServiceBean implements SanServiceRif {
	private static final long serialVersionUID=1L;
	private static SanServiceBean _Instance = null;
	// Local reference to SanManager
	private SanManager _sanManager = SanManager.getInstance();
	// Local reference to DMMHelper
	private DMMHelper _helper = DMMHelper.getInstance();

	/**
	 * Field initializers run before this empty body, so each pooled bean instance holds the
	 * SanManager and DMMHelper instances obtained at construction.
	 */
	public SanServiceBean() throws RemoteException {
	}
	
	/**
	 * Builds one SwitchBase for each switch that SanManager returns, in the same order.
	 */
	@Override
	public SwitchBase[] findAllSwitches() throws RemoteException
	{
		SwitchImpl[] sws = _sanManager.getSwitches();
		SwitchBase[] ret = new SwitchBase[sws.length];
		for (int i = 0; i < sws.length; i++)
			ret[i] = (SwitchBase)sws[i].getBaseObject();
		
		return ret;
	}
	
	/**
	 * Scans every fabric for the cluster and resolves each cluster interface's switch address to a
	 * switch within that same fabric. Returns null, not an empty array, when no switch matches.
	 * Any lookup failure, such as an unresolvable address, is rethrown as RemoteException.
	 */
	@Override
	public SwitchBase[] findSwitches(ClusterPK ckey) throws RemoteException 
	{
		SwitchBase[] sorted = null;
		
		FabricImpl[] fabs = _sanManager.getFabrics();
		List sws = new ArrayList();
		
		for(int i = 0; fabs != null && i < fabs.length; i++) {
			ClusterImpl cl = fabs[i].findCluster(ckey);
			if(cl != null) {
				ClusterInterfBase[] cbs = cl.getClusterInterfs();
				for(int j = 0; cbs != null && j < cbs.length; j++) {
					String inetAddr = cbs[j].getSwInetAddrStr();
					try {
						// getByName accepts a literal IP string or a host name; a name that cannot
						// be resolved throws UnknownHostException, which the catch below rethrows
						// as RemoteException.
						InetAddress ipAddr = InetAddress.getByName(inetAddr);
						SwitchImpl sw = _sanManager.findSwitch(ipAddr, 
								fabs[i].getPK());				
						if(sw != null)
							sws.add(sw.getBaseObject());	
					} catch (Exception ex) {
						throw new RemoteException(ex.getMessage(), ex);		
					}
				}
			}
		}
		
		if (sws.size() > 0)
			sorted = (SwitchBase[])sws.toArray(new SwitchBase[sws.size()]);
				
		return sorted;
	}
	
	@Override
	public EnclosureBase[] findAllEnclosures()
		throws RemoteException
	{
		EnclosureImpl[] encls = _sanManager.getEnclosures();
		EnclosureBase[] ret = new EnclosureBase[encls.length];
		for (int i = 0; i < encls.length; i++)
			ret[i] = (EnclosureBase)encls[i].getBaseObject();
		
		return ret;
	}

	/**
	 * Returns null for an unknown fabric key instead of throwing.
	 */
	@Override
	public FabricBase findFabric(FabricPK pkey)
		throws RemoteException
	{
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric == null) return null;
		return fabric.getFabricBase(null);
	}

	public FabricPK[] getFabricPKs()
		throws RemoteException
	{
		return _sanManager.getFabricPKs();
	}
	
	/**
	 * Returns null when SanManager has no fabric list; otherwise returns one FabricBase per
	 * fabric, at the same index.
	 */
	@Override
	public FabricBase[] findFabrics() 
		throws RemoteException
	{
		FabricImpl[] fabricList = _sanManager.getFabrics();
		if(fabricList == null) 
			return null;
		
		FabricBase[] fbList = new FabricBase[fabricList.length];
		for(int i = 0; i < fabricList.length; i++)
			fbList[i] = fabricList[i].getFabricBase(null);
		
		return fbList;
	}
	
	/**
	 * Returns null both for an unknown fabric and for a fabric without a VSAN list, so callers
	 * cannot tell these two cases apart.
	 */
	@Override
	public VsanBase[] findVsans(FabricPK pkey) 
		throws RemoteException
	{
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric== null) return null;
		
		VsanImpl[] vsanList = fabric.getVsans();
		if(vsanList == null) return null;
		
		VsanBase[] vsList = new VsanBase[vsanList.length];
		for(int i = 0; i < vsanList.length; i++)
			vsList[i] = (VsanBase)vsanList[i].getBaseObject();
		
		return vsList;
	}
	
	/**
	 * Fetches the SanManager instance directly instead of using the field. Any exception raised
	 * while converting enclosures is wrapped in RemoteException; an unknown VSAN gives null.
	 */
	@Override
	public EnclosureBase[] findHostEnclosures(VsanPK pkey) 
			throws RemoteException
	{
		EnclosureBase[] ecList = null;	
		try{
			VsanImpl vsan = SanManager.getInstance().findVsan(pkey);			
			if(vsan == null)
				return null;
			
			ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
			if(encls == null) return null;

			ecList = new EnclosureBase[encls.size()];
			for(int i = 0; i < encls.size(); i++)
				ecList[i] = (EnclosureBase)encls.get(i).getBaseObject();
		
		}catch(Exception ex){
			throw new RemoteException(ex.getMessage(), ex);				
		}
		return ecList;
	}
	
	/**
	 * Only the host's first end port places it in a fabric. For example, a host with ports in two
	 * fabrics is matched only against the fabric of the port listed first. A null host, an unknown
	 * port or an unknown switch gives an empty array, but a host with no end ports throws.
	 */
	@Override
	public EnclosureBase[] findTargetEnclosures(
		EnclosureBase hostEnclosure)
		throws RemoteException
	{
		SanManager sanManager = SanManager.getInstance();
		if (hostEnclosure == null)
			return new EnclosureBase[0];
		
		List list = hostEnclosure.getEndPortPKs();
		if (list == null || list.size() == 0)
			throw new RemoteException("host enclosure does not have endPoints");
		
		WwnKey epWwn = (WwnKey)list.get(0);
		EndPortImpl port = sanManager.findEndPortByPK(epWwn);
		if (port == null)
			return new EnclosureBase[0];

		SwitchImpl switcher = sanManager.findSwitch(port.getSwitchPK(),
								port.getFabricPK());
		if(switcher == null)
			return new EnclosureBase[0];

		FabricImpl fabric = sanManager.findFabricBySwitchPK(
			switcher.getSwitchPK(), switcher.getFabricPK());

		List ret = new ArrayList();
		// 2 selects the target (storage) enclosures
		EnclosureImpl[] storage = fabric.getEnclosures(2);
		for (int i = 0; i < storage.length; i++) {
			EnclosureBase base = (EnclosureBase)storage[i].getBaseObject();

			// A storage enclosure is kept only when DMMHelper finds it in a zone shared with the
			// host in this fabric.
			if(!_helper.isHostTargetInSameZoneMember(fabric, hostEnclosure, 
				(EnclosureBase)storage[i].getBaseObject())) {
				continue;
			}

			ret.add(base);
		}
		// Sorting relies on the natural ordering of EnclosureBase, so the result order does not
		// depend on the fabric's enclosure order.
		Collections.sort(ret);
		
		// An empty array is returned instead of null, so callers can iterate without a null check.
		if (ret.size() > 0)
			return (EnclosureBase[])ret.toArray(new EnclosureBase[ret.size()]);
		
		return new EnclosureBase[0];
	}
	
	/**
	 * Differs from the single-argument overload in two ways: the host port is looked up within the
	 * given fabric key, and the zone check is limited to the VSAN's enforced zones.
	 */
	@Override
	public EnclosureBase[] findTargetEnclosures(
		EnclosureBase hostEnclosure, VsanBase vsan, FabricBase fa)
		throws RemoteException
	{
		SanManager sanManager = SanManager.getInstance();
		if (hostEnclosure == null)
			return new EnclosureBase[0];
		
		List list = hostEnclosure.getEndPortPKs();
		if (list == null || list.size() == 0)
			throw new RemoteException("host enclosure does not have endPoints");
		
		WwnKey epWwn = (WwnKey)list.get(0);
		EndPortImpl port = sanManager.findEndPort(epWwn, fa.getPK());
		if (port == null)
			return new EnclosureBase[0];

		SwitchImpl switcher = sanManager.findSwitch(port.getSwitchPK(),
								port.getFabricPK());
		if(switcher == null)
			return new EnclosureBase[0];

		FabricImpl fabric = sanManager.findFabricBySwitchPK(
			switcher.getSwitchPK(), switcher.getFabricPK());

		List ret = new ArrayList();
		ZoneBase[] zoneBases = vsan.getEnforcedZones();

		EnclosureImpl[] storage = fabric.getEnclosures(2);
		for (int i = 0; i < storage.length; i++) {
			EnclosureBase base = (EnclosureBase)storage[i].getBaseObject();

			if(!_helper.isHostTargetInSameZoneMember(fabric, hostEnclosure, 
				(EnclosureBase)storage[i].getBaseObject(), vsan, fa, zoneBases)) {
				continue;
			}

			ret.add(base);
		}
		Collections.sort(ret);
		
		if (ret.size() > 0)
			return (EnclosureBase[])ret.toArray(new EnclosureBase[ret.size()]);
		
		return new EnclosureBase[0];
	}

	/**
	 * Narrows the VSAN's enforced zones to the names in includeZones. It then tests each storage
	 * port on its own rather than each whole enclosure.
	 */
	@Override
	public EnclosureBase[] findTargetEnclosures(
		EnclosureBase hostEnclosure, VsanBase vsan, FabricBase fa, 
		String[] includeZones)
		throws RemoteException
	{
		SanManager sanManager = SanManager.getInstance();
		if (hostEnclosure == null)
			return new EnclosureBase[0];
		
		List list = hostEnclosure.getEndPortPKs();
		if (list == null || list.size() == 0)
			throw new RemoteException("host enclosure does not have endPoints");
		
		WwnKey epWwn = (WwnKey)list.get(0);
		EndPortImpl port = sanManager.findEndPort(epWwn, fa.getPK());
		if (port == null)
			return new EnclosureBase[0];

		SwitchImpl switcher = sanManager.findSwitch(port.getSwitchPK(),
								port.getFabricPK());
		if(switcher == null)
			return new EnclosureBase[0];

		FabricImpl fabric = sanManager.findFabricBySwitchPK(
			switcher.getSwitchPK(), switcher.getFabricPK());

		List ret = new ArrayList();
		ZoneBase[] zoneBases = vsan.getEnforcedZones();
		// Keep only the enforced zones whose names are in includeZones
		ArrayList<ZoneBase> filterZones = new ArrayList<ZoneBase>();
		// A null includeZones keeps all enforced zones, while an empty array leaves no zones. A
		// name listed twice adds the matching zone twice. For example, {"a","a"} yields zone a two
		// times.
		if (includeZones != null) {
			for(int i = 0; i < includeZones.length; i++) {
				for(int j = 0; j < zoneBases.length; j++) {
					if(zoneBases[j].getName().equals(includeZones[i]))
						filterZones.add(zoneBases[j]);
				}
			}
			zoneBases = new ZoneBase[filterZones.size()];
			zoneBases = filterZones.toArray(zoneBases);
		}
		
		EnclosureImpl[] storage = fabric.getEnclosures(2);
		// Each storage end port becomes its own single-port EnclosureBase copy with the
		// enclosure's name, address and virtual flag. For example, an array with four ports, two
		// of them zoned with the host, produces two entries.
		for (int i = 0; i < storage.length; i++) {
			EnclosureBase base = (EnclosureBase)storage[i].getBaseObject();
			
			List<WwnKey> storePorts = base.getEndPortPKs();
			for(WwnKey storeKey : storePorts){
				EnclosureBase tempEnc = new EnclosureBase(
					base.getEnclosureName(), base.getIpAddress(), base.isVirtual());
				tempEnc.addEndPort(storeKey);
				if(!_helper.isHostTargetInSameZoneMember(fabric, hostEnclosure, 
							tempEnc, vsan ,fa, zoneBases)){
						
					continue;
				}

				ret.add(tempEnc);
			}
		}
		Collections.sort(ret);
		
		if (ret.size() > 0) {
			return (EnclosureBase[])ret.toArray(new EnclosureBase[ret.size()]);
		}
		return new EnclosureBase[0];
	}

	/**
	 * Gathers the SME ports of every switch in the fabric through findSMEPortsWithSysName. Returns
	 * null, not an empty array, when the fabric is unknown or no port is found.
	 */
	@Override
	public SMEPortBase[] findSMEInterfaces(FabricPK pkey) 
		throws RemoteException
	{	
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric == null) return null;
		
		SwitchImpl[] swList = fabric.getSwitches();
		if(swList == null) return null;
		
		List smeList = new ArrayList();
		for(int i = 0; i < swList.length; i++)	
			smeList.addAll(swList[i].findSMEPortsWithSysName());
		
		if (smeList.size() > 0)
			return (SMEPortBase[])smeList.
				toArray(new SMEPortBase[smeList.size()]);

		return null;
	}
	
	/**
	 * Reuses the fabric overload for each fabric that contains the cluster. It then keeps only the
	 * ports whose FC port cluster id equals pkey.getName(); ports with a null cluster id are
	 * skipped.
	 */
	@Override
	public SMEPortBase[] findSMEInterfaces(ClusterPK pkey) 
		throws RemoteException
	{
		FabricImpl[] fabList = _sanManager.getFabrics();
		if(fabList == null)
			return null;
		
		List smes = new ArrayList();
		for(int i = 0; i < fabList.length; i++) {
			if(fabList[i].findCluster(pkey) != null) {
				SMEPortBase[] tmpList = findSMEInterfaces(fabList[i].getPK());
				if(tmpList != null) {
					for(int j = 0; j < tmpList.length; j++) {
						String clusterId = tmpList[j].getFcPort().getClusterId();
						if(clusterId != null && clusterId.equals(pkey.getName()))
							smes.add(tmpList[j]);
					}
				}
			}
		}
		if (smes.size() > 0)
			return (SMEPortBase[])smes.toArray(new SMEPortBase[smes.size()]);	

		return null;
	}

	@Override
	public ClusterBase[] findClusters(FabricPK pkey)
		throws RemoteException 
	{	
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric== null) return null;
		
		ClusterImpl[] cluList = fabric.getClusters();
		if(cluList == null) return null;
		
		ClusterBase[] cList = new ClusterBase[cluList.length];
		for(int i = 0; i < cluList.length; i++)	 
			cList[i] = (ClusterBase)cluList[i].getBaseObject();
		
		return cList;
	}
	
	/**
	 * Converts the fabric's initiator list, whose elements are cast to EndPortImpl, into
	 * EndPortBase objects in the same order.
	 */
	@Override
	public EndPortBase[] findHostPorts(FabricPK pkey)
		throws RemoteException
	{
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric == null) return null;
		ArrayList eps = fabric.getInitiators();
		if(eps == null) return null;
		
		EndPortBase[] epList = new EndPortBase[eps.size()];
		for(int i = 0; i < eps.size(); i++) 
			epList[i] = (EndPortBase)
				((EndPortImpl)eps.get(i)).getBaseObject();
		
		return epList;
	}

	/**
	 * Passes the call straight to DMMHelper.
	 */
	@Override
	public EndPortBase[] findZonedTargetPorts(EndPortBase hostPort,
		EnclosureBase targetEnclosure)
		throws RemoteException
	{
		return _helper.findTargetPortsInSameZone(hostPort, targetEnclosure);
	}

	/**
	 * Looks the end port up by WWN and returns the enclosure that owns it, or null when the WWN is
	 * unknown.
	 */
	@Override
	public EnclosureBase findEnclosureByWwn(WwnKey key)
		throws RemoteException
	{
		EndPortImpl port = _sanManager.findEndPortByPK(key);
		if (port == null)
			return null;

		return (EnclosureBase)port.getEnclosure().getBaseObject();
	}
	
	/**
	 * Returns the port's device alias, which is null both for an unknown WWN and for whatever
	 * getDeviceAlias returns.
	 */
	@Override
	public String findEndPortNameByWwn(WwnKey key)
		throws RemoteException
	{
		EndPortImpl port = _sanManager.findEndPortByPK(key);
		if (port == null)
			return null;

		return port.getDeviceAlias();
	}
	
	@Override
	public EndPortBase findEndPortBaseByWwn(WwnKey key)
		throws RemoteException
	{
		EndPortImpl port = _sanManager.findEndPortByPK(key);
		if (port == null)
			return null;

		return (EndPortBase)port.getBaseObject();
	}

	/**
	 * Acts as an upsert. A missing cluster is created and linked back to its fabric. An existing
	 * cluster gets only its state and master address updated; its type is left unchanged. Returns
	 * null for an unknown fabric or a failed create.
	 */
	@Override
	public ClusterBase createCluster(FabricPK pkey, String clusterId,
		String name, short type, short state, short masterInetAddrType,
		String masterInetAddr) 
		throws RemoteException 
	{
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric== null) return null;

		ClusterImpl cluster = null;

		// deleteCluster builds the key the same way, so the two methods address the same cluster
		// entry.
		ClusterPK cKey = new ClusterPK(clusterId, name, 1);
		if((cluster = fabric.findCluster(cKey)) == null) {
			cluster = fabric.createCluster(cKey, type, state,
				masterInetAddrType, masterInetAddr, null);
			if(cluster != null)
				cluster.setFabric(fabric);
		}
		else {
			cluster.setState(state);
			cluster.setMasterInetAddrType(masterInetAddrType);
			cluster.setMasterInetAddr(masterInetAddr);
		}

		if(cluster == null) return null;
		return (ClusterBase)cluster.getBaseObject();
	}

	/**
	 * Visits every fabric in which the switch with this WWN is found and sets the cluster id on
	 * the port that createPort(ifIndex) returns. A switch found in two fabrics therefore gets its
	 * port set twice.
	 */
	@Override
	public void setClusterId(WwnKey pkey, int ifIndex, String clusterId) 
		throws RemoteException 
	{
		FabricPK[] fpks = SanManager.getInstance().getFabricPKs();
		for (int i=0; fpks != null && i < fpks.length; i++) {
			SwitchImpl sw = _sanManager.findSwitch(pkey, fpks[i]);
			if(sw==null) continue;

			FcPortBase port = sw.createPort(ifIndex);
			if(port != null)
				port.setClusterId(clusterId);
		}
	}

	/**
	 * Does nothing if the fabric or the cluster is not found.
	 */
	@Override
	public void deleteCluster(FabricPK pkey, String clusterId, String name)
		throws RemoteException 
	{
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric== null) return;

		ClusterPK cKey = new ClusterPK(clusterId, name, 1);
		ClusterImpl cl = fabric.findCluster(cKey);
		if (cl != null)
			fabric.removeCluster(cl);
	}

	/**
	 * Returns two parallel String arrays, VSAN names first and VSAN key strings second, sorted by
	 * VSAN natural order. Entry k in each array describes the same VSAN. Returns null when the
	 * fabric has no VSANs.
	 */
	@Override
	public Object[] findVsans(int fId)
		throws RemoteException
	{
		VsanBase[] vBase = findVsans(new FabricPK(fId));
		if ((vBase == null) || (vBase.length <= 0)) {
			return null;
		}
		
		// Sort the Vsans by their natural order.
		Arrays.sort(vBase);

		String vName[] = new String[vBase.length];
		String vPK[] = new String[vBase.length];
		for(int k=0; k < vBase.length; ++k) {
			vName[k]	= vBase[k].getName();
			vPK[k]    	= vBase[k].getVsanPK().getVsanPKAsString();
		}
		return new Object[] {vName, vPK};
	}
	
	/**
	 * Parses the VSAN key string and returns the names of its enforced zones as an Object array.
	 * Returns null for an unparsable key, an unknown VSAN or a VSAN with no enforced zones.
	 */
	@Override
	public Object[] findZones(String vsanPk)
		throws RemoteException
	{
		VsanPK vPk = VsanPK.getVsanPKFromString(vsanPk);
		Object[] data = null;
		if(vPk != null) {
			VsanImpl vImpl = SanManager.getInstance().
				findVsan(vPk);
			if(vImpl != null) {
				VsanBase vBase = (VsanBase)vImpl.getBaseObject();
				ZoneBase[] zones = vBase.getEnforcedZones();
				if (zones != null) {
					data = new Object[zones.length];
					for(int z=0; z < zones.length; ++z)
						data[z] = zones[z].getName();
				}
			}
		}
		return data;
	}

	/**
	 * Returns the fabric's IVR enforced zones as given, or null for an unknown fabric.
	 */
	@Override
	public ZoneBase[] getIvrZones(FabricPK pkey) 
		throws RemoteException 
	{	
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric== null) return null;

		ZoneBase[] ivrZoneBases = fabric.getIvrEnforcedZones();

		return ivrZoneBases;
	}

	/**
	 * Finds the VSAN only inside the given fabric, unlike findZones, which asks SanManager.
	 * Returns null for an unknown fabric, an unparsable key or an unknown VSAN.
	 */
	@Override
	public ZoneBase[] getZonesForVsan(FabricPK pkey, String vsanPk)
		throws RemoteException
	{
		FabricImpl fabric = _sanManager.findFabric(pkey);
		if(fabric== null) return null;
		
		VsanPK vPk = VsanPK.getVsanPKFromString(vsanPk);
		if(vPk != null) {
			VsanImpl vsan = fabric.findVsan(vPk);
			if(vsan == null) return null;
			ZoneBase[] zones = vsan.getEnforcedZones();
			return zones;
		}
		return null;
	}
	
	/**
	 * Static passthrough to ZoneService; type and id are forwarded unchanged.
	 */
	public static EndPortBase getEndPort(int type, byte[] id, VsanBase vsan, 
		FabricBase fa) {
		return ZoneService.getEndPort(type, id, vsan, fa);
	}
	
	public static ArrayList getAttachedEndPorts(FabricBase fa, int type,
			byte[] id, VsanBase vsan) {
		return ZoneService.getAttachedEndPorts(fa, type, id, vsan);
	}

	/**
	 * Returns the switch's system name, or the hex form of the WWN bytes when no switch has that
	 * WWN, so a caller always gets some label.
	 */
	@Override
	public String getSwitchName(Wwn wwn)
		throws RemoteException
	{
		SanManager sanManager = SanManager.getInstance();
		SwitchImpl sw =
			sanManager.findSwitchByPK(new WwnKey(wwn));
		if (sw != null)
			return sw.getSysName();
		return SnmpWWN.toHexString(wwn.getValue());
	}
}
