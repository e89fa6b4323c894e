/*
 * Reads the storage-network model kept by the fabric manager and turns it into the cluster,
 * fabric, VSAN, zone, interface, host and target objects this package works with. It also writes
 * cluster records and interface cluster ids back to the model. A typical query starts from the
 * global list of fabric keys. For each fabric it asks FMServerImpl which server manages that
 * fabric, then gets that server's remote SanServiceRif through getSanServiceBean. Remote failures
 * in queries are mostly logged and turn into empty or partial results, while the cluster-writing
 * and interface-clearing methods let RemoteException reach the caller. Target discovery groups
 * initiators first, then resolves zoned enclosures or zone members to port WWNs through
 * getZoneMemberWwn.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SMEPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sm.common.rif.SanServiceRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.zone.ZoneService;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterSourceEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.HostEnclosure;
import com.cisco.dcbu.sme.common.IfindexHelper;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.InterfaceStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SwitchInfo;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;
import com.cisco.dcbu.sme.common.ZoneMemberInfo;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * ModelMgr EJB that exposes the SAN model.
 */
@Stateless
public class ModelMgrBean implements ModelMgr {
	
    /**
     * Static log4j logger on the "SME" category, shared by every instance of the stateless bean;
     * most steps log at debug level so each remote lookup can be traced.
     */
    static Logger             _Logger                  = Logger.getLogger("SME");
    /**
     * Per-instance map from an integer key to a remote SanServiceRif proxy; ConcurrentHashMap lets
     * concurrent callers read and write it without extra locking.
     */
    ConcurrentHashMap<Integer, SanServiceRif> sanServices = new ConcurrentHashMap<Integer, SanServiceRif>();
    /**
     * Cluster type code. The query methods report only clusters whose getType() equals it, and
     * createCluster stamps it on every cluster it creates, so changing it hides clusters already
     * stored with the old code.
     */
    public static final short CLUSTER_TYPE_SME = 1;

    /**
     * Resolves the remote service for one fabric in two hops: FMServerImpl names the server
     * address that manages the fabric, then the address overload does the remote lookup. Any
     * exception from either hop is swallowed, and a null address also gives null, so every caller
     * must test for null and treat it as "fabric unreachable".
     */
    private SanServiceRif getSanServiceBean (SMEContext ctx, FabricPK pk) {
    	SanServiceRif sanServiceBean = null;
    	try {
    		String fmAddress = FMServerImpl.getInstance().getServerForFabric(pk);
    		if (fmAddress != null) {
    			sanServiceBean = getSanServiceBean(ctx, fmAddress);
    		}
    	} catch (Exception e) {}
    	
    	return sanServiceBean;
    }
    
    // Function to get the fabrics. 
    private ArrayList<FabricPK> getFabricPKs (SMEContext ctx) {
    	// Returns the fabric keys of the global view, or null when the global manager has none.
    	// Callers react to null in different ways: some return an empty list and others return
    	// null.
    	ArrayList<FabricPK> fPKs = null;
    	_Logger.debug("Get all fabrics from global view");
    	// ctx is not consulted, so every caller sees the same fabrics whatever context it passes.
    	fPKs = (ArrayList<FabricPK>)GlobalFabricManager.getInstance().getAllFabricPKs();
    	if (fPKs == null) {
    		_Logger.warn("GlobalFabricManager.getFabricBases - return null");
    	}
    	return fPKs;
    }

    /**
     * Builds one tree node per distinct SME cluster name across all fabrics. For each fabric with
     * a reachable service it lists switches and clusters and keeps clusters of type
     * CLUSTER_TYPE_SME. A name already added is skipped, so the first fabric that reports a usable
     * cluster decides its id and master address. A null fabric list gives an empty list, and a
     * RemoteException ends the scan and returns the nodes gathered so far.
     */
    @Override
    public ArrayList<ClusterTreeNode> getClusterTreeNodes (SMEContext ctx) {
        _Logger.debug("modelMgr.getClusterTreeNodes - entry");
        ArrayList<ClusterTreeNode> clusterNodes = new ArrayList<ClusterTreeNode>();
        ArrayList<FabricPK> fabrics = null;

        try {
        	
        	fabrics = this.getFabricPKs(ctx);
            if (fabrics == null) {
                _Logger.warn("getAllFabricPks - return null");
                return clusterNodes;
            }
            _Logger.debug("Found " + fabrics.size() + " fabrics ");

            for (FabricPK fabric : fabrics) {
                if (fabric != null) {
                    _Logger.debug("  fabric " + fabric.getName());
                    // Each fabric may be managed by a different server, so the service is resolved
                    // per fabric inside the loop.
                    SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
                    if (sanServiceBean != null) {
                    	// Switches are fetched before clusters so getIp can map a master address
                    	// given as a switch name to that switch's IP address.
                    	SwitchBase[] switchArray = sanServiceBean.findAllSwitches();
                    	ClusterBase[] cba = sanServiceBean.findClusters(fabric);
                    	for (int j=0;j<cba.length;j++) {
                            if (cba[j].getType() == CLUSTER_TYPE_SME) {
                            	_Logger.debug("    has cluster " + cba[j].getName());
                                boolean found = false;
                                // Deduplicates by exact, case-sensitive name with a linear scan,
                                // which keeps the nodes in first-seen order.
                                for (ClusterTreeNode cn : clusterNodes) {
                                    if (cn.getClusterName().compareTo(cba[j].getName()) == 0) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    ClusterTreeNode node = new ClusterTreeNode();
                                    node.setClusterName(cba[j].getName());
                                    node.setClusterId(cba[j].getClusterId());
                                    // Only the else branch adds the node, and a cluster without a
                                    // usable address is not remembered. A later fabric reporting
                                    // the same name with an address can therefore still add it.
                                    if (cba[j].getMasterInetAddr() == null || cba[j].getMasterInetAddr().length() == 0) {
                                     	_Logger.debug("    cluster has broken ip: " + cba[j].getMasterInetAddr() + " by pass.");
                                    } else {
                                    	// Nodes built here are always marked Online with source
                                    	// FM_MODEL; no reachability check is made on the master
                                    	// address.
                                    	String masterIp = getIp(cba[j].getMasterInetAddr(), switchArray);
                                    	node.setMasterIPAddr(masterIp);
                                    	node.setStatus(ClusterStatusEnum.Online);
                                    	node.setSource(ClusterSourceEnum.FM_MODEL);
                                    	clusterNodes.add(node);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (RemoteException e) {
            _Logger.warn("Exception getClusterTreeNodes: " + e.getMessage());
        }
        _Logger.debug("Returning list of " + clusterNodes.size() + " clusterTreeNodes");
        return clusterNodes;
    }

    /**
     * Collects one ClusterInfo for the named SME cluster, plus every fabric that reports it. The
     * first matching cluster record fixes the name, id and master address; each further match only
     * appends a FabricInfo. For example, a cluster seen in fabrics 3 and 7 returns one ClusterInfo
     * whose fabric list holds ids "3" and "7", and two records of that name in one fabric add that
     * fabric twice. Returns null when there is no fabric list, on a RemoteException, or when no
     * fabric reports the name. clusterName must be non-null because compareTo is called on it.
     */
    @Override
    public ClusterInfo getClusterInfo (SMEContext ctx, String clusterName) {
        _Logger.debug("modelMgr.getClusterInfo - entry");
        _Logger.debug("  looking for cluster info for " + clusterName);
        ClusterInfo clusterInfo = null;
        ArrayList<FabricInfo> fabricInfoList = new ArrayList<FabricInfo>();
        ArrayList<FabricPK> fabrics = null;
        
        try {
        	fabrics = this.getFabricPKs(ctx);
            if (fabrics == null) {
                _Logger.warn("getAllFabricPks - return null");
                return null;
            }
            _Logger.debug("Found " + fabrics.size() + " fabrics ");

            for (FabricPK fabric : fabrics) {
                if (fabric != null) {
                    _Logger.debug("  fabric " + fabric.getName());
                    SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
                    if (sanServiceBean != null) {
                    	SwitchBase[] switchArray = sanServiceBean.findAllSwitches();
                    	ClusterBase[] cba = sanServiceBean.findClusters(fabric);
                    	for (int j=0;j<cba.length;j++) {
                            if (cba[j].getType() == CLUSTER_TYPE_SME) {
                            	_Logger.debug("    has cluster " + cba[j].getName());
                                if (clusterName.compareTo(cba[j].getName()) == 0) {
                                    if (clusterInfo == null) {
                                        clusterInfo = new ClusterInfo();
                                        clusterInfo.setClusterName(cba[j].getName());
                                        clusterInfo.setClusterId(cba[j].getClusterId());
                                        // Unlike getClusterTreeNodes, a null or empty master
                                        // address is not filtered out here; getIp passes null
                                        // through unchanged.
                                        String masterIp = getIp(cba[j].getMasterInetAddr(), switchArray);
                                        clusterInfo.setMasterIPAddr(masterIp);
                                        clusterInfo.setSource(ClusterSourceEnum.FM_MODEL);
                                    }
                                    FabricInfo info = new FabricInfo();
                                    // The fabric id travels as a decimal string; methods that take
                                    // a FabricInfo parse it back with Integer.valueOf.
                                    info.setFabricId("" + fabric.get_fid());
                                    info.setFabricName(fabric.getName());
                                    fabricInfoList.add(info);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RemoteException e) {
            _Logger.warn("Exception getClusterInfo: " + e.getMessage());
            return null;
        }
        if (clusterInfo != null) {
            _Logger.debug("Got cluster from FM model: " + clusterInfo.getClusterName()
                + " Master Inet Address: " + clusterInfo.getMasterIPAddr());
            // Fabrics are attached only after the loop, so the list holds every matching fabric
            // and not just those seen before the first match.
            clusterInfo.setFabrics(fabricInfoList);
        } else {
            _Logger.warn("Could not get cluster from FM model: " + clusterName);
        }
        return clusterInfo;
    }
    
	/**
	 * Normalises a master address. A resolvable name or literal goes through InetAddress.getByName
	 * and comes back as its textual IP. If resolution fails, the first switch whose sysName equals
	 * the input supplies its IP address, or the input itself when that switch has none. Null
	 * input, and names matching no switch, are returned unchanged: an unresolvable "swA" with no
	 * switch named "swA" returns "swA". getByName may perform a name-service query, so this call
	 * can block.
	 */
	public String getIp(String ipCheck, SwitchBase[]switchArray) {
		if (ipCheck == null) {
			return ipCheck;
		}
		try {
			InetAddress inetAddr = InetAddress.getByName(ipCheck);
			return inetAddr.getHostAddress();
		} catch (UnknownHostException e) {
			if (switchArray != null) {
				for (SwitchBase sb : switchArray) {
					if (sb.getSysName() != null && sb.getSysName().equals(ipCheck)) {
						if (sb.getIpAddress() == null) {
							return ipCheck;
						} else {
							return sb.getIpAddress();
						}
					}
				}
			}
		}
		return ipCheck;
	}

    /**
     * Lists every VSAN of each fabric that hosts the named SME cluster. For every matching cluster
     * record the fabric's whole VSAN list is added, so a fabric with two records of that name
     * contributes its VSANs twice. Segmented VSANs carry the seed switch in their name: VSAN "v10"
     * seeded by switch "sw1" becomes "v10(sw1)", or "v10(Unknown)" without a seed. Returns null
     * when the fabric list is null. After a RemoteException the partial list is still sorted and
     * returned.
     */
    @Override
    public ArrayList<VsanInfo> getVSANs (SMEContext ctx, String clusterName) {
        _Logger.debug("modelMgr.getVSANS - entry");
        ArrayList<VsanInfo> vsanList = new ArrayList<VsanInfo>();
        ArrayList<FabricPK> fabrics = null;
        
        try {
        	fabrics = this.getFabricPKs(ctx);
            if (fabrics == null) {
                _Logger.warn("getAllFabricPks - return null");
                return null;
            }
            _Logger.debug("Found " + fabrics.size() + " fabrics ");

            for (FabricPK fabric : fabrics) {
                if (fabric != null) {
                    _Logger.debug("  fabric " + fabric.getName());
                    SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
                    if (sanServiceBean != null) {
                    	ClusterBase[] cba = sanServiceBean.findClusters(fabric);
                    	for (int j=0;j<cba.length;j++) {
                            if (cba[j].getType() == CLUSTER_TYPE_SME &&
                            		(clusterName.compareTo(cba[j].getName()) == 0)) {
                            	// The VSAN query is per fabric; the cluster test only decides
                            	// whether this fabric's VSANs belong in the result.
                            	VsanBase[] vbase = sanServiceBean.findVsans(fabric);
                            	for (int k = 0; k < vbase.length; k++) {
                            		_Logger.debug("    cluster " + cba[j].getName() + " has Vsan "
                            				+ vbase[k].getName());
                            		VsanInfo info = new VsanInfo();
                            		info.setFabricName(fabric.getName());
                            		info.setVsanId(vbase[k].getId());
                            		if (vbase[k].isSegmented()) {
                            			if (vbase[k].getSeedSwitchPK() != null) {
                            				info.setVsanName(vbase[k].getName()
                            						+ "("
                            						+ getSwitchName(ctx, fabric, vbase[k].getSeedSwitchPK()._wwn)
                            						+ ")");
                            			} else {
                            				info.setVsanName(vbase[k].getName() + "(Unknown)");
                            			}

                            		} else {
                            			info.setVsanName(vbase[k].getName());
                            		}
                            		// This key string is what later steps match on: getZoneMembers
                            		// and getHostsByVsan pair zones and VSANs by it.
                            		info.setVsanPK(vbase[k].getVsanPK().getVsanPKAsString());
                            		vsanList.add(info);
                            	}
                            }
                        }
                    }
                }
            }
        } catch (RemoteException e) {
            _Logger.warn("Exception getVSANs: " + e.getMessage());
        }
        // Sorting uses VsanInfo's natural order, so the result order does not follow fabric or
        // model order.
        Collections.sort(vsanList);
        _Logger.debug("Returning list of " + vsanList.size() + " vsans");
        return vsanList;
    }

    /**
     * Same VSAN listing as getVSANs, but for one fabric given by id and with no cluster filter.
     * The fabric id must parse as an integer; otherwise Integer.valueOf throws
     * NumberFormatException, which is not caught here. A null fabricInfo or an unreachable service
     * gives an empty list, and a RemoteException leaves the list as built so far.
     */
    @Override
    public ArrayList<VsanInfo> getVsansForFabric (SMEContext ctx, FabricInfo fabricInfo) {
        _Logger.debug("modelMgr.getVsansForFabric - entry");
        ArrayList<VsanInfo> vsanList = new ArrayList<VsanInfo>();
        if (fabricInfo == null) {
            _Logger.warn("getVsansForFabric - FabricInfo is null");
            return vsanList;
        }
        // Only the numeric fabric id identifies the fabric here; the fabric name shown to callers
        // comes from fabricInfo, not from the model.
        FabricPK pk = new FabricPK(Integer.valueOf(fabricInfo.getFabricId()));
        try {
            SanServiceRif sanServiceBean = getSanServiceBean(ctx, pk);
            if (sanServiceBean != null) {
            	VsanBase[] vbase = sanServiceBean.findVsans(pk);
            	_Logger.debug("Found " + vbase.length + " vsans");
            	for (int k = 0; k < vbase.length; k++) {
            		_Logger.debug("  vsan " + vbase[k].getName() + " (id=" + vbase[k].getId() + ")");
            		VsanInfo info = new VsanInfo();
            		info.setFabricName(fabricInfo.getFabricName());
            		info.setVsanId(vbase[k].getId());
            		if (vbase[k].isSegmented()) {
            			if (vbase[k].getSeedSwitchPK() != null) {
            				info.setVsanName(vbase[k].getName()
            						+ "("
            						+ getSwitchName(ctx, pk, vbase[k].getSeedSwitchPK()._wwn)
            						+ ")");
            			} else {
            				info.setVsanName(vbase[k].getName() + "(Unknown)");
            			}
            		} else {
            			info.setVsanName(vbase[k].getName());
            		}
            		info.setVsanPK(vbase[k].getVsanPK().getVsanPKAsString());
            		vsanList.add(info);
            	}
            }

        } catch (RemoteException e) {
            _Logger.warn("Exception getVsansForFabric: " + e.getMessage());
        }
        Collections.sort(vsanList);
        _Logger.debug("Returning list of " + vsanList.size() + " vsans");
        return vsanList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<FabricInfo> getFabrics (SMEContext ctx) {
        // Lists all fabrics of the global view as FabricInfo pairs of decimal id and name,
        // skipping null keys and sorting by FabricInfo's natural order. Returns null, not an empty
        // list, when the global view has no fabric list; no remote call is made.
        _Logger.debug("modelMgr.getFabrics - entry");
        ArrayList<FabricInfo> fabricList = new ArrayList<FabricInfo>();
        ArrayList<FabricPK> fabrics = null;
        
        fabrics = this.getFabricPKs(ctx);
        if (fabrics == null) {
            _Logger.warn("getAllFabricPks - return null");
            return null;
        }
        _Logger.debug("Found " + fabrics.size() + " fabrics ");

        for (FabricPK fabric : fabrics) {
        	if (fabric != null) {
        		_Logger.debug("  fabric " + fabric.getName() + " (id=" + fabric.get_fid() + ")");
        		FabricInfo info = new FabricInfo();
        		info.setFabricId(new String("" + fabric.get_fid()));
        		info.setFabricName(fabric.getName());
        		fabricList.add(info);
        	}
        }
        Collections.sort(fabricList);
        _Logger.debug("Returning list of " + fabricList.size() + " fabrics");
        return fabricList;
    }

    /**
     * Returns the fabrics that carry an SME cluster with exactly the given name. A null name gives
     * an empty list, but a missing global fabric list gives null, so callers must handle both. A
     * fabric holding two records with that name is listed twice. A RemoteException stops the scan,
     * and the partial list is still sorted and returned. IVR zone listing, target discovery,
     * interface clearing, getFabricInfo and findHostsForCluster all start from this list.
     */
    @Override
    public ArrayList<FabricInfo> getFabricsByCluster (SMEContext ctx, String clusterName) {
        _Logger.debug("modelMgr.getFabricsByCluster - entry " + clusterName);
        ArrayList<FabricInfo> fabricList = new ArrayList<FabricInfo>();
        
        if (clusterName == null) return fabricList;
        
        try {
        	ArrayList<FabricPK> fabrics = this.getFabricPKs(ctx);
        	if (fabrics == null) {
                _Logger.warn("getAllFabricPks - return null");
                return null;
            }
        	_Logger.debug("Found " + fabrics.size() + " fabrics ");
	
        	for (FabricPK fabric : fabrics) {
        		if (fabric != null) {
        			_Logger.debug("  fabric " + fabric.getName());
        			SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
                    if (sanServiceBean != null) {
                    	ClusterBase[] cba = sanServiceBean.findClusters(fabric);
                    	for (int j=0;j<cba.length;j++) {
                            // Null cluster entries and null names are skipped here before the name
                            // comparison.
                            if (cba[j] != null && cba[j].getType() == CLUSTER_TYPE_SME) {
                    			String cbaName = cba[j].getName();
                    			if (cbaName != null && (clusterName.compareTo(cbaName) == 0)) {
                    				_Logger.debug("  fabric " + fabric.getName() + " (id="
                    						+ fabric.get_fid() + ")");
                    				FabricInfo info = new FabricInfo();
                    				info.setFabricId(new String("" + fabric.get_fid()));
                    				info.setFabricName(fabric.getName());
                    				fabricList.add(info);
                    			}
                    		}
                    	}
                    }
                }
            }
        } catch (RemoteException e) {
            _Logger.warn("Exception getFabricsByCluster: " + e.getMessage());
        }
        Collections.sort(fabricList);
        _Logger.debug("Returning list of " + fabricList.size() + " fabrics");
        return fabricList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<InterfaceInfo> 
    getSMEInterfacesforFabric (SMEContext ctx, FabricInfo fabric) {
        // Lists the SME interfaces of one fabric that are still free, meaning their FC port has a
        // null or empty cluster id; ports already bound to a cluster are logged and skipped. Each
        // InterfaceInfo carries the interface name, the raw ifIndex, the switch key and a
        // SwitchInfo. The SwitchInfo's display name is the IP address or the system name,
        // depending on Config.isUseIP(). fabric must be non-null and its id numeric. An
        // unreachable service or a null port array gives an empty list.
        _Logger.debug("modelMgr.getSMEInterfacesforFabric - entry");
        ArrayList<InterfaceInfo> interfaceList = new ArrayList<InterfaceInfo>();
        Config conf = Config.getInstance();

        try {
            // The key carries both id and name, as in the clearInterface methods.
            FabricPK pk = new FabricPK(Integer.valueOf(fabric.getFabricId()));
            pk.setName(fabric.getFabricName());
            
            SanServiceRif sanServiceBean = getSanServiceBean(ctx, pk);
            if (sanServiceBean != null) {
	            SMEPortBase[] ports = sanServiceBean.findSMEInterfaces(pk);
	            if (ports == null) {
	                _Logger.warn("sanService.findSMEInterfaces - null, returning empty list");
	                return interfaceList;
	            }
	            _Logger.debug("Found " + ports.length + " sme interfaces for fabric "
	                    + fabric.getFabricName());
	            for (int i = 0; i < ports.length; i++) {
	                // IfindexHelper turns the numeric ifIndex into the interface name that is
	                // shown as the interface id.
	                String ifIndex = IfindexHelper.getSMEIfName(ports[i].getFcPort().getIfIndex());
	                _Logger.debug("  SME interface " + ifIndex);
	
	                if (ports[i].getFcPort().getClusterId() != null
	                        && ports[i].getFcPort().getClusterId().length() != 0) {
	                    _Logger.debug("    is already in use by cluster: "
	                        + ports[i].getFcPort().getClusterId());
	                } else {
	                    InterfaceInfo info = new InterfaceInfo();
	                    // This numeric id is overwritten below by the interface name, so the name
	                    // is what callers see; the number stays available through setIfIndex.
	                    info.setInterfaceId("" + ports[i].getFcPort().getIfIndex());
	                    info.setIfIndex(ports[i].getFcPort().getIfIndex());
	                    info.setKey(ports[i].getSwitchPK());
	                    SwitchInfo swInfo = new SwitchInfo();
	                    swInfo.setFabricName(fabric.getFabricName());
	                    info.setInterfaceId(ifIndex);
	                    swInfo.setIpAddress(ports[i].getIpAddr());
	                    if (conf.isUseIP()) {
	                        swInfo.setSwitchName(ports[i].getIpAddr());
	                    } else {
	                        swInfo.setSwitchName(ports[i].getSysName());
	                    }
	                    info.setSwitchInfo(swInfo);
	                    // SME state 0 maps to Initializing, 1 to Online, and every other value to
	                    // Offline, so an unknown state never shows as Online.
	                    switch (ports[i].getFcPort().getSMEState()) {
	                        case 0:
	                            info.setStatus(InterfaceStatusEnum.Initializing);
	                            break;
	                        case 1:
	                            info.setStatus(InterfaceStatusEnum.Online);
	                            break;
	                        default:
	                            info.setStatus(InterfaceStatusEnum.Offline);
	                    }
	                    interfaceList.add(info);
	                }
	            }
            }
        } catch (RemoteException e) {
            _Logger.warn("Exception getSMEInterfacesforFabric: " + e.getMessage());
        }
        _Logger.debug("Returning list of " + interfaceList.size() + " SMEInterfaces");
        return interfaceList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEndPortNameByWwn (SMEContext ctx, String fabricName, String wwn) {
        // Resolves the fabric name to its key and delegates. An unknown name gives a null key, for
        // which the overload returns the WWN unchanged.
        _Logger.debug("modelMgr.getEndPortNameByWwn - entry");
        FabricPK fpk = getFabricPK(ctx, fabricName);
        return getEndPortNameByWwn(ctx, fpk, wwn);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getEndPortNameByWwn (SMEContext ctx, FabricPK fabric, String wwn) {
        // Looks up the display name of the end port with this WWN. It falls back to the WWN string
        // itself for an empty WWN, a null fabric, a null name from the service, or a
        // RemoteException. When no service can be reached for the fabric, the initial empty string
        // is returned. The fabric key only chooses which server to ask; the lookup itself is by
        // WWN alone, parsed by new Wwn(wwn, true).
        _Logger.debug("modelMgr.getEndPortNameByWwn - entry");
        String endPortName = "";

        
        if (wwn.length() == 0) {
            return wwn;
        }
        
        if (fabric == null) {
            return wwn;
        }

        WwnKey key = new WwnKey(new Wwn(wwn, true));
        
        try {
            SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
            if (sanServiceBean != null) {
            	endPortName = sanServiceBean.findEndPortNameByWwn(key);
            	_Logger.debug("Found name:" + endPortName);
            	if (endPortName == null) {
            		_Logger.debug("No name found, using wwn instead:" + endPortName);
            		endPortName = wwn;
            	}
            }
        } catch (RemoteException e) {
            _Logger.info("Exception: " + e.getMessage());
            _Logger.debug("Exception in getting name, using wwn instead:" + endPortName);
            endPortName = wwn;
        }
        return endPortName;
    }

    /**
     * Finds the model FabricBase for the initiator's fabric by a case-insensitive name match
     * against the cluster's fabrics. Only the first matching entry is tried: the loop breaks after
     * it whether or not the remote lookup succeeded. A null result therefore means no name match,
     * no reachable service, or a failed lookup.
     */
    private FabricBase getFabricBase(SMEContext ctx, 
    		ArrayList<FabricInfo> modelFabrics, Initiator init) {
        FabricBase fa = null;
        Iterator faIter = modelFabrics.iterator();
        while (faIter.hasNext()) {
            FabricInfo fInfo = (FabricInfo) faIter.next();
            // The initiator's fabric name must be non-null, because equalsIgnoreCase is called on
            // it.
            if (init.getFabricName().equalsIgnoreCase(fInfo.getFabricName())) {
            	try {
    				FabricPK pk = new FabricPK(Integer.valueOf(fInfo
    						.getFabricId()));
    				pk.setName(fInfo.getFabricName());
    				
    				SanServiceRif sanServiceBean = getSanServiceBean(ctx, pk);
    	            if (sanServiceBean != null) {
    	            	fa = sanServiceBean.findFabric(pk);
    	            }
    			} catch (RemoteException e) {
    				_Logger.warn("No fabrics found for initiator  " + init.getHostName());
    			}
                break;
            }
        }
        return fa;
	}
    
    /**
     * Picks the VSAN of fabric fa whose numeric id and key string both equal the initiator's; both
     * must match. fa must be non-null. The result is null when nothing matches, no service is
     * reachable, or a RemoteException occurs.
     */
    private VsanBase getVsanBase(SMEContext ctx, FabricBase fa, Initiator init) {
    	VsanBase vsan = null;
    	try {
    		SanServiceRif sanServiceBean = getSanServiceBean(ctx, fa.getPK());
            if (sanServiceBean != null) {
	            VsanBase[] vbase = sanServiceBean.findVsans(fa.getPK());
	            _Logger.debug("Found " + vbase.length + " vsans");
	            for (int k = 0; k < vbase.length; k++) {
	                if ((init.getVsanId() == vbase[k].getId())
	                        && (init.getVsanPK().equals(vbase[k].getVsanPK()
	                            .getVsanPKAsString()))) {
	                    vsan = vbase[k];
	                    break;
	                }
	            }
            }
        } catch (RemoteException e) {
            _Logger.warn("No vsans found for initiator  " + init.getHostName());
        }
    	return vsan;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public ArrayList<ZoneInfo> getZonesForVSAN(SMEContext ctx, 
			ArrayList<VsanInfo> vsanList) {
        // Expands each VSAN into ZoneInfo entries for its zones, copying the fabric name, VSAN id,
        // VSAN name and key onto each zone. The fabric is resolved by name for each VSAN. An
        // unreachable service skips that VSAN, and a RemoteException for one VSAN is logged while
        // the rest continue. vsanList must be non-null; an empty list gives an empty result.
        ArrayList<ZoneInfo> zoneList = new ArrayList<ZoneInfo>();
        
        for (VsanInfo vsan : vsanList) {
        	
            FabricPK fpk = getFabricPK(ctx, vsan.getFabricName());
            
        	SanServiceRif sanServiceBean = getSanServiceBean(ctx, fpk);
            if (sanServiceBean != null) {
            	try {
					// Zones are requested by the VSAN key string, the same string getZoneMembers
					// later uses to find them again.
					ZoneBase[] zones = sanServiceBean.getZonesForVsan(fpk, vsan.getVsanPK());
					if (zones != null) {
						for (ZoneBase z : zones) {
	                		ZoneInfo zi = new ZoneInfo();
	                        zi.setFabricName(vsan.getFabricName());
	                        zi.setVsanId(vsan.getVsanId());
	                        zi.setVsanName(vsan.getVsanName());
	                        zi.setZoneName(z.getName());
	                        zi.setVsanPK(vsan.getVsanPK());
	                        zoneList.add(zi);
	                	}
					}
				} catch (RemoteException e) {
					_Logger.warn("Problem getting zones for vsan " + vsan.getVsanName(), e);
				}
            }
        }
        return zoneList;
	}
	
	@Override
	public ArrayList<ZoneInfo> getZonesForIVR(SMEContext ctx) {
        // Lists the IVR zones of every fabric that hosts the context's cluster, so the context
        // must hold a cluster. Each zone is flagged IVR so that the zone filter in
        // getIVRTargetsZonedforHosts can pick it out with isIVR().
        ArrayList<ZoneInfo> zoneList = new ArrayList<ZoneInfo>();
        
        ArrayList<FabricInfo> fabricList = this.getFabricsByCluster(ctx, ctx.getCluster().getClusterName());
        
        for (FabricInfo fi : fabricList) {
            FabricPK fpk = getFabricPK(ctx, fi.getFabricName());
        	SanServiceRif sanServiceBean = getSanServiceBean(ctx, fpk);
            if (sanServiceBean != null) {
            	try {
					ZoneBase[] zones = sanServiceBean.getIvrZones(fpk);
					if (zones != null) {
						for (ZoneBase z : zones) {
	                		ZoneInfo zi = new ZoneInfo();
	                        zi.setFabricName(fi.getFabricName());
	                        // ivr zones are not bound to a single vsan, so they get
	                        // vsanId -1 and the vsanPK "IVR"
	                        zi.setVsanId(-1);
	                        zi.setZoneName(z.getName());
	                        zi.setVsanPK("IVR");
	                        zi.setIVR(true);
	                        zoneList.add(zi);
	                	}
					}
				} catch (RemoteException e) {
					_Logger.warn("Problem getting zones for ivr in fabric " + fi.getFabricName(), e);
				}
            }
        }
        return zoneList;
	}


    /**
     * {@inheritDoc}
     */
	@Override
	public ArrayList<ZoneMemberInfo> getZoneMembers(SMEContext ctx, 
			ZoneInfo zoneInfo) {

        // Get zone members for passed in zone
		ArrayList<ZoneMemberInfo> memberList = new ArrayList<ZoneMemberInfo>();

        // Resolves the members of one zone to hex WWNs in a chain of steps: fabric key by name,
        // remote service, FabricBase, the fabric's VSANs, the VSAN matching the zone's id and key,
        // that VSAN's zones, the zone with the same name, then each member through
        // getZoneMemberWwn. Any failed step returns the list empty, and a member that cannot be
        // resolved is skipped.
        FabricPK fpk = getFabricPK(ctx, zoneInfo.getFabricName());
        SanServiceRif sanServiceBean = getSanServiceBean(ctx, fpk);
        if (sanServiceBean == null) {
        	return memberList;
        }

        // Find fabric base to handle
        FabricBase fa = null;
        try {
			fa  = sanServiceBean.findFabric(fpk);
		} catch (RemoteException e) {
			_Logger.warn("Problem getting zone members for zone " + 
		            zoneInfo.getZoneName(), e);
		}
        // fa is null either when the model has no such fabric or when the lookup threw; both end
        // the search.
        if ( fa == null ) {
        	return memberList;
        }

        // Find base for vsan passed in
        VsanBase [] vbaseList = null;
        try {
			vbaseList = sanServiceBean.findVsans(fa.getPK());
		} catch (RemoteException e) {
			_Logger.warn("Problem getting zone members for zone " + 
		            zoneInfo.getZoneName(), e);
		}
        if (vbaseList == null) {
        	return memberList;
        }
        
        // Both the id and the key string must match, the same rule getVsanBase applies to
        // initiators.
        VsanBase vsanBase = null;
        for (int k=0; k< vbaseList.length; k++) {
        	if ( (zoneInfo.getVsanId() == vbaseList[k].getId()) 
        			&&
        			(zoneInfo.getVsanPK().equals(vbaseList[k].getVsanPK().getVsanPKAsString()))) {
        		vsanBase = vbaseList[k];
        		break; // vsan found, break out of loop
        	}
        }
        if (vsanBase == null) {
        	// If vsan base not found return empty list.
        	return memberList;
        }

        ZoneBase zones[] = null;
        try {
			// Zones are fetched by the key string from zoneInfo, while members are resolved
			// against the VsanBase found above, so both must describe the same VSAN.
			zones = sanServiceBean.getZonesForVsan(fpk, zoneInfo.getVsanPK());
		} catch (RemoteException e) {
			_Logger.warn("Problem getting zone members for zone " + 
		            zoneInfo.getZoneName(), e);
		}

		if (zones != null) {
	        for (ZoneBase z : zones) {
	        	// Every zone with this name contributes members, so a name repeated in the remote
	        	// list adds its members again.
	        	if (z.getName().equals(zoneInfo.getZoneName())) {
	        		// This is the zone.  Get the members.
	        		Array zoneMembers = z.getMembers(); // this is an array of ZoneMemberBase objects
					if (zoneMembers != null) {
						com.cisco.dcbu.sme.common.ZoneInfo zi = new com.cisco.dcbu.sme.common.ZoneInfo();
		        		zi.setFabricName(zoneInfo.getFabricName());
		        		zi.setVsanId(zoneInfo.getVsanId());
		        		zi.setZoneName(z.getName());
						for (int i=0; i < zoneMembers.size(); ++i) {
							Wwn memWwn = null;
							ZoneMemberBase zmb = (ZoneMemberBase) zoneMembers.elementAt(i);
							memWwn = this.getZoneMemberWwn(zmb, vsanBase, fa);
							if (memWwn != null) {
								ZoneMemberInfo zmi = new ZoneMemberInfo();
								// Members are reported as hex WWN strings, the same form
								// getHostsByVsan builds when it checks membership.
								String strwwn = SnmpString.toHexString(memWwn.getValue());
								zmi.setWwn(strwwn);
								zmi.setZoneName(z.getName());
								memberList.add(zmi);
							}
						}
					}
	        	}
	        }
        }
        return memberList;
	}
	

    /**
     * {@inheritDoc}
     */
	@Override
	public ArrayList<Target> getTargetsZonedforHosts(SMEContext ctx, 
			ArrayList<Initiator> hosts, int type ) {
		// Overload without a zone filter; the four-argument version then uses the unfiltered
		// findTargetEnclosures call.
		return getTargetsZonedforHosts( ctx, hosts, type, null);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Target> getTargetsZonedforHosts(SMEContext ctx, 
    		ArrayList<Initiator> hosts, int type, ArrayList<ZoneInfo> zoneFilterList ) {
        // Finds targets zoned to the given initiators, deduplicated by WWN. Phase one looks up
        // each initiator's enclosure and groups initiators into HostEnclosure entries. A new group
        // also needs the initiator's FabricBase and VsanBase, and an initiator is dropped when any
        // of these lookups fails. Phase two queries, per initiator, the enclosures zoned to a
        // one-port enclosure built from it, and keeps ports whose vendor type passes the type
        // mask. Each kept port either adds the initiator to a known target or becomes a new
        // Target. The result is sorted.
        _Logger.debug("getTargetsZonedforHosts - entry");
    	String clusterName = ctx.getCluster().getClusterName();
        ArrayList<Target> targetList = new ArrayList<Target>();

        // Determine fabrics for supported cluster
        ArrayList<FabricInfo> modelFabrics = getFabricsByCluster(ctx, clusterName);
        // Null comes back only when the global view has no fabrics. An empty list passes this
        // check, but getFabricBase then finds no match, so every new group is skipped.
        if (modelFabrics == null) {
            _Logger.debug("No fabrics found for cluster  " + clusterName);
            return targetList;
        }

        // group hosts by enclosure, vsan and fabric
        ArrayList<HostEnclosure> hostEncList = new ArrayList<HostEnclosure>();
        Iterator iter = hosts.iterator(); 
        while (iter.hasNext()) {
        	Initiator init = (Initiator) iter.next();
        	// lookup enclosure for host initiator wwn
            WwnKey key = new WwnKey(new Wwn(init.getWwn(), true));
            EnclosureBase initEnclosure;
            try {
            	_Logger.debug("looking for enclosure for KEY " + init.getWwn());
            	// The service is chosen by the initiator's own fabric name; the cluster's fabric
            	// list is used only later, for the FabricBase.
            	SanServiceRif sanServiceBean = getSanServiceBean(ctx, getFabricPK(ctx, init.getFabricName()));
            	 if (sanServiceBean == null) {
            		_Logger.warn("Error looking for enclosure for key: " 
                        + init.getWwn() + ". Failed to access San Service");
            		// unable to query host's enclosure to find targets continue on 
            		continue;
            	 }
				initEnclosure = sanServiceBean.findEnclosureByWwn(key);
				_Logger.debug("Found enclosure: " + initEnclosure.getEnclosureName());
			} catch (RemoteException e) {
                _Logger.warn("Exception looking for enclosure for KEY: " 
		                        + init.getWwn()+ " Error: " + e.getMessage());
                // unable to query host's enclosure to find targets continue on 
                continue;
			}
            // The key is stored on the initiator before grouping, because phase two builds each
            // one-port enclosure from getWwnKey().
            init.setWwnKey(key);

            // look to see if this is a host we already know about, 
            // if so add it to the list of initiators for this HostEnclosure obj
            HostEnclosure newHe = new HostEnclosure();
            newHe.setEnclosureName(init.getEnclosureName());
            newHe.setEnclosure(initEnclosure);
            newHe.setFabricName(init.getFabricName());
            newHe.setVsanId(init.getVsanId());
            boolean found = false;
            for (HostEnclosure he : hostEncList) {
            	if (he.equals(newHe)) {
            		he.getInitList().add(init);
            		found = true;
            		break;
            	}
            }
            // if we dont have the host enclosure in the list, so add it 
            if (!found) {
            	// FabricBase and VsanBase are looked up only for the first initiator of a group;
            	// later initiators in the same group reuse them.
            	FabricBase fa = getFabricBase(ctx, modelFabrics, init);
            	if (fa == null) {
            		_Logger.warn("No fabric found for initiator " + init.getWwn() + ", skipping");
            		continue;
            	}
            	VsanBase vsan = getVsanBase(ctx, fa, init);
            	if (vsan == null) {
            		_Logger.warn("No vsan found for initiator " + init.getWwn() + ", skipping");
            		continue;
            	}
            	newHe.setFa(fa);
            	newHe.setVsan(vsan);
            	newHe.getInitList().add(init);
            	hostEncList.add(newHe);
            }
        }

        // Now we have a list of HostEnclosure objects with lists of initiators
        // for each hostEnclosure obj, find all the targets
        for (HostEnclosure he : hostEncList) {
            ArrayList<ZoneInfo> matchingZones = new ArrayList<ZoneInfo>();
            if (zoneFilterList != null) {
                for (ZoneInfo z : zoneFilterList) {
                    if (z.getVsanPK().equals(he.getVsan().getVsanPK()
                            .getVsanPKAsString())) {
                        matchingZones.add(z);
                    }
                }
            }
            // With a non-null filter that has no zone for this VSAN the array is empty, and the
            // filtered remote call is still used with it.
            String[] stringZones = new String[matchingZones.size()];
            for (int i = 0; i < matchingZones.size(); i++) {
                stringZones[i] = matchingZones.get(i).getZoneName();
            }
        	for (int j=0;j<he.getInitList().size();j++) {
   				// A fresh one-port enclosure per initiator, so each initiator is matched on its
   				// own and its WWN can be recorded on every target it reaches.
   				EnclosureBase host = new EnclosureBase(he.getEnclosure().getEnclosureName(),
   						he.getInitList().get(j).getIpAddress(),
   						he.getInitList().get(j).isVirtual());
	            host.addEndPort(he.getInitList().get(j).getWwnKey());
	            
	            _Logger.debug("Finding targets for host "+ he.getEnclosure().getEnclosureName());
	            EnclosureBase[] targets = null;
	            try {
	            	SanServiceRif sanServiceBean = getSanServiceBean(ctx, he.getFa().getPK());
	            	if (sanServiceBean != null) {
		            	// The remote overload is chosen by whether a filter list was passed at
		            	// all, not by whether it matched any zone.
		            	if (zoneFilterList != null) {
		            		targets = sanServiceBean.findTargetEnclosures(host, he.getVsan(), he.getFa(), 
		            				stringZones);
		            	} else {
		            		targets = sanServiceBean.findTargetEnclosures(host, he.getVsan(), he.getFa());
		            	}
	            	}
	            } catch (RemoteException e) {
	            	_Logger.warn("Exception getTargetsZonedforHosts: " + e.getMessage());
	            	continue;
	            }
	
	            if (targets != null) {
	                _Logger.debug("found " + targets.length + " targets");
	                for (int i = 0; i < targets.length; i++) {
	                    EnclosureBase eb = targets[i];
	                    boolean match = false;
	                    for (int w = 0; w < eb.getEndPortPKs().size(); w++) {
	                        // Each end port of each returned enclosure is handled on its own, so
	                        // an enclosure with two ports can give two targets.
	                        byte[] wwnAr = eb.getEndPortPKs().get(w)._wwn.getValue();
	                        // The mask keeps a port when its vendor type shares a bit with type,
	                        // and unknown vendors always pass. With type 6, vendor type 4 passes
	                        // (6 & 4 = 4), while vendor type 1 is skipped (6 & 1 = 0).
	                        String wwn = SnmpString.toHexString(wwnAr);
	                        // check device type for endpoint
	                        WwnVendor epType = WwnDictionary.getWwnVendor(wwnAr);
	                        // if its unknown, we accept, otherwise we compare to 
	                        // requested filter type
	                        if (epType == null 
		                      	|| (epType.getType() & type) !=0) {
			                        // Linear search of the growing target list by exact hex WWN; a
			                        // match only records one more zoned initiator.
			                        for (int k = 0; k < targetList.size(); k++) {
			                            Target check = targetList.get(k);
			                            if (check.getWwn().compareTo(wwn) == 0) {
			                                // We have seen this target before, add to list
			                                // of zoned initiators
			                                check.addZonedInitiator(he.getInitList().get(j).getWwn());
			                                match = true;
			                                _Logger.debug("  target " + wwn
			                                    + " already known");
			                                break;
			                            }
			                        }
			                        if (!match) {
			                            // found a new target
			                            Target t = new Target();
			                            t.setFabricName(he.getInitList().get(j).getFabricName());
			                            t.setWwn(wwn);
			                            // Each new target costs one more remote name lookup;
			                            // without a name the WWN itself is used.
			                            String targetName = getEndPortNameByWwn(ctx,
			                                    t.getFabricName(), t.getWwn());
			                            t.setTargetName(targetName);
			                            // The target's VSAN id is taken from the initiator.
			                            t.setVsanId((he.getInitList().get(j).getVsanId()));
			                            t.setZonedToInitiatorWwn(he.getInitList().get(j).getWwn());
			                            // also add it to the list of initiators it is zoned to
			                            t.addZonedInitiator(he.getInitList().get(j).getWwn());
			                            t.setEnclosureName(eb.getEnclosureName());
			                            _Logger.debug("  target " + wwn + " unknown, adding!");
			                            targetList.add(t);
			                        }
	                        }else {
	                                // A vendor built with the requested mask exists only to format
	                                // the expected type for the warning.
	                                WwnVendor testType = new WwnVendor(1,"",type);
	                                _Logger.warn("  skipped target " + wwn + " due to explicit type mismatch.  Expect: "
                                            + testType.getTypeString() + " found: " + epType.getTypeString() 
                                            + ".  If this is an error update your OUI definitions");
	                        }
	                    }
	                }
	            }
            }
        }
        
        // Targets are sorted by Target's natural order before returning.
        Collections.sort(targetList);
        _Logger.debug("Returning list of " + targetList.size() + " Targets");
        return targetList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext ctx, 
    		ArrayList<Initiator> hosts, ArrayList<VsanInfo> vsanList, int type ) {
    	// Overload without a zone filter, so every IVR zone of each initiator's fabric is
    	// considered.
    	return getIVRTargetsZonedforHosts( ctx, hosts, vsanList, type, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext ctx, 
    		ArrayList<Initiator> hosts, ArrayList<VsanInfo> vsanFilterList, 
    		int type, ArrayList<ZoneInfo> zoneFilterList ) {
        // Finds targets reachable from the initiators through IVR zones. For each initiator it
        // loads the fabric's IVR zones and all its VSANs. It keeps zones that pass the optional
        // IVR zone-name filter and contain the initiator in its own VSAN. Every member of those
        // zones must pass the optional VSAN filter, resolve to a WWN through its own IVR VSAN, be
        // a target end port, and pass the vendor type mask. Known WWNs get the initiator added,
        // and new ones become Targets with the member's VSAN id. A failure for one initiator or
        // member skips only that one.
        _Logger.debug("modelMgr.getIVRTargetsZonedforHosts - entry");
        String clusterName = ctx.getCluster().getClusterName();

        ArrayList<Target> targetList = new ArrayList<Target>();
        // An empty host list returns before any remote call; hosts must be non-null.
        if (hosts.isEmpty()) {
        	return targetList;
        }

        // Determine fabrics for supported cluster
        ArrayList<FabricInfo> modelFabrics = getFabricsByCluster(ctx, clusterName);
        if (modelFabrics == null) {
            _Logger.debug("No fabrics found for cluster  " + clusterName);
            return targetList;
        }

        Iterator iter = hosts.iterator(); 
        while (iter.hasNext()) {
        	Initiator init = (Initiator) iter.next();
        	// key for host initiator wwn
            WwnKey key = new WwnKey(new Wwn(init.getWwn(), true));
            
            // get zones
            FabricPK pk = getFabricPK(ctx, init.getFabricName());
            FabricBase fa = getFabricBase(ctx, modelFabrics, init);
            if (fa == null) {
            	_Logger.warn("No fabric found for initiator " + init.getWwn() + ", skipping");
            	continue;
            }
            // vsanBase may be null here; it is only used to resolve the initiator's own membership
            // below.
            VsanBase vsanBase = getVsanBase(ctx, fa, init);
            
            ZoneBase [] ivrZoneBases = null;
            VsanBase [] vsanBases = null;
            SanServiceRif sanServiceBean = null;
            try {
            	sanServiceBean = getSanServiceBean(ctx, pk);
            	if (sanServiceBean != null) {
	    	    	ivrZoneBases = sanServiceBean.getIvrZones(pk);
	    	    	vsanBases = sanServiceBean.findVsans(fa.getPK());
            	}
            }
            catch (RemoteException e) {
            	String errStr = "Exception getTargetsZonedforHosts: fabric=" + init.getFabricName();
            	if (init.getWwn() != null)
            		errStr += " host wwn=" + init.getWwn();
            	_Logger.warn(errStr, e);
            	continue;
            }

            // Either list missing, for example when no service was reachable, skips this
            // initiator.
            if (ivrZoneBases == null || vsanBases == null)
            	// skip to next initiator
            	continue;
            
            // Now evaluate the zones
            for (ZoneBase zone : ivrZoneBases) {
                if (zoneFilterList != null) {
                	boolean filtermatch = false;
                    for (ZoneInfo zi : zoneFilterList) {
                        // Only filter entries flagged as IVR count, so a regular zone with the
                        // same name does not let an IVR zone through.
                        if (zi.isIVR() && zone.getName().equals(zi.getZoneName()))
                            filtermatch = true;
                    }
                    if (!filtermatch)
                        // This zone is not in the zone filter
                    	continue;
                 }

                Array members = zone.getMembers(); // this is an array of
                // ZoneMemberBase objects
                if ( members != null && members.getData() != null && members.size() > 0) {
                	Object [] allMembers = members.getData();
                	
                	// check for host membership in zone
                	boolean hostFound = false;
                	// Membership is tested only on members in the initiator's VSAN, each resolved
                	// against the initiator's VSAN base; the loop goes on after a match.
                	for (int k = 0; k < members.size(); k++) {
                		ZoneMemberBase mem = (ZoneMemberBase)allMembers[k];
                		if (init.getVsanId() == mem.getIvrVsanId()) {
                			Wwn memWwn = getZoneMemberWwn( mem, vsanBase, fa );
                			if (memWwn != null && memWwn.equals(key._wwn)) {
                				hostFound = true;
                			}
                		}
                	}
                	
                	if (hostFound) {
                		// Host is a member of this zone, look at the rest of the zone members. 
                		for (int k = 0; k < members.size(); k++) {
                			ZoneMemberBase mem = (ZoneMemberBase)allMembers[k];
                			boolean vsanFilterMatch = false;
                			if (vsanFilterList != null) {
                				for (VsanInfo vi: vsanFilterList) {
                					// A member passes when any filter VSAN equals either the
                					// initiator's VSAN or the member's, so a filter holding the
                					// initiator's VSAN lets every member through. With the
                					// initiator in VSAN 10 and filter {20}, a member in VSAN 20
                					// passes and a member in VSAN 30 is skipped.
                					if (vi.getVsanId() == init.getVsanId() ||
                							vi.getVsanId() == mem.getIvrVsanId()) {
                						vsanFilterMatch = true;
                					}
                				}
                				if (!vsanFilterMatch)
                					continue;  // Vsan Filter does not allow use of this vsan
                			}

                            // get proper vsan base for current member
                            // this vsan base may differ than vsan base associated with source host
                            VsanBase vsanMatch = null;
                            // When several VSAN bases carry the member's id, the last one in the
                            // list wins; with none, the member is skipped.
                            for (VsanBase vi : vsanBases) {
                                if (vi.getVsanPK()._id == mem.getIvrVsanId()) {
                                    vsanMatch = vi;
                                }
                            }

                            if (vsanMatch != null) {
                                Wwn memWwn = getZoneMemberWwn( mem, vsanMatch, fa );
                                if (memWwn == null)
                                    // memWwn is null if the ZoneMemberBase type could not be resolved
                                	// to an end port; skip this member and move to next.
                                	continue;

                                // check membership type to make sure member is a target
                                EndPortBase epb = null;
                                try {
                                    // Only end ports that the model marks as targets are kept,
                                    // which drops the initiator itself and other hosts in the
                                    // zone.
                                    epb = sanServiceBean.findEndPortBaseByWwn(new WwnKey(memWwn));
                                }
                                catch (RemoteException e) {
                                    continue;
                                }
                                if (epb == null || !epb.isTarget()) {
                                    continue;
                                }

                                byte[] wwnAr = memWwn.getValue();
                                String wwn = SnmpString.toHexString(wwnAr);
                                // Same mask rule as the non-IVR search: unknown vendors pass, and
                                // known ones need a bit in common with type.
                                WwnVendor epType = WwnDictionary.getWwnVendor(wwnAr);
                                // enforce filters
                                if (epType != null &&
                                        (epType.getType() & type) == 0) {
                                    WwnVendor testType = new WwnVendor(1, "", type);
                                    _Logger.warn("  skipped target " + wwn + " due to explicit type mismatch.  Expect: "
                                            + testType.getTypeString() + " found: " + epType.getTypeString()
                                            + ".  If this is an error update your OUI definitions");
                                    continue;
                                }

                                // check to see if we already have this device in the list
                                boolean match = false;
                                // Deduplication is by exact hex WWN across all initiators, so a
                                // target zoned to several hosts appears once with each host in its
                                // zoned list.
                                for (Target check : targetList) {
										if (check.getWwn().compareTo(wwn) == 0) {
                                        // We have seen this target before, add to list of zoned initiators
                                        check.addZonedInitiator(init.getWwn());
                                        match = true;
                                        _Logger.debug("  target " + wwn + " already known");
                                        break;
                                    }
                                }
                                if (!match) {
                                    EnclosureBase eb = null;
                                    try {
                                        // The enclosure supplies the target's enclosure name; if
                                        // the lookup throws, the member is skipped and no Target
                                        // is created for it on this pass.
                                        eb = sanServiceBean.findEnclosureByWwn(new WwnKey(memWwn));
                                    }
                                    catch (RemoteException e) {
                                        continue;
                                    }

                                    // found a new target
                                    Target t = new Target();
                                    t.setFabricName(init.getFabricName());
                                    t.setWwn(wwn);
                                    String targetName = getEndPortNameByWwn(ctx,
                                            t.getFabricName(), t.getWwn());
                                    t.setTargetName(targetName);
                                    // Unlike getTargetsZonedforHosts, the target's VSAN id comes
                                    // from the member's own VSAN, not the initiator's.
                                    t.setVsanId(vsanMatch.getVsanPK()._id);
                                    t.setZonedToInitiatorWwn(init.getWwn());
                                    // also add it to the list of initiators it is zoned to
                                    t.addZonedInitiator(init.getWwn());
                                    t.setEnclosureName(eb.getEnclosureName());
                                    _Logger.debug("  target " + wwn + " unknown, adding!");
                                    targetList.add(t);
                                }

                            }
                		}
                	}
                }
            }
        }
        
        Collections.sort(targetList);
        _Logger.debug("Returning list of " + targetList.size() + " Targets");
        return targetList;
    }
    
    /*
	 * Helper method to pull zone member WWN from a ZoneMemberBase
	 * 
	 * @param ZoneMemberBase mem, VsanBase vsan, FabricBase fa
	 * 
	 * @return a Wwn or null
	 */
    private Wwn getZoneMemberWwn(ZoneMemberBase mem, VsanBase vsan, FabricBase fa) {
    	// get endports attached to this member
    	EndPortBase epb;
    	// Maps a zone member to one port WWN by its type code. Types 1, 3, 5, 10, 11 and 12
    	// resolve directly to one end port through ZoneService.getEndPort. Types 2, 4, 6, 7, 8 and
    	// 9 go through ZoneService.getAttachedEndPorts and return the first non-null port's WWN,
    	// so a member that covers several ports reports only one. Any other type, or a lookup that
    	// finds nothing, gives null, which callers treat as "skip this member".
    	switch(mem.getType()) {
    	// simple endport types 
    	case 1 :
    	case 3 :
    	case 5 :
    	case 10 :
    	case 11 :
    	case 12 :
    		epb = ZoneService.getEndPort(mem.getType(), mem.getId(), vsan, fa);
			if (epb != null) {
				Wwn epbWwn = epb.getPortWwn();
				return epbWwn;
			}
			break;
    	// types that look up attached end ports
    	case 2 :
    	case 4 :
    	case 6 :
    	case 7 :
    	case 8 :
    	case 9 :
    	{
        	ArrayList endportList = ZoneService.getAttachedEndPorts(fa, 
        			mem.getType(), mem.getId(), vsan);
        	if (endportList != null) {
         		for (int i=0; i < endportList.size(); ++i) {
        			epb = (EndPortBase)endportList.get(i);
        			if (epb != null) {
        				Wwn epbWwn = epb.getPortWwn();
        				return epbWwn;
        			}
        		}
        	}
    		break;
    	}
		default:
			break;
    	}
    	// only reachable when mem type could not be served.
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<EnclosureBase> findHostEnclosures(SMEContext ctx, String fabricName,
            VsanPK pkey) {
        // Resolves the name to a fabric key and delegates; an unknown name gives a null key, which
        // is passed on to getSanServiceBean.
        FabricPK fpk = getFabricPK(ctx, fabricName);
        return findHostEnclosures(ctx, fpk, pkey);
    }

    private ArrayList<EnclosureBase> findHostEnclosures(SMEContext ctx, FabricPK fabric,
            VsanPK pkey) {
        // Returns the host enclosures of one VSAN as a list and never returns null: a
        // RemoteException or an unreachable service gives an empty list. pkey must be non-null,
        // since it is logged before any remote call.
        _Logger.debug("modelMgr.findHostEnclosures - entry");
        _Logger.debug("looking for hosts for vsan " + pkey.getVsanPKAsString());
        ArrayList<EnclosureBase> list = new ArrayList<EnclosureBase>();
        EnclosureBase[] hosts = null;
        try {
        	SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
            if (sanServiceBean != null) {
            	hosts = sanServiceBean.findHostEnclosures(pkey);
            }
        } catch (RemoteException e) {
            _Logger.warn("Exception findHostEnclosures: " + e.getMessage());
            return list;
        }

        if (hosts != null) {
            _Logger.debug("found " + hosts.length + " hosts");
            for (int i = 0; i < hosts.length; i++) {
                list.add(hosts[i]);
            }
        }

        _Logger.debug("Returning list of " + list.size() + " Hosts");
        return list;
    }

    @Override
    public ArrayList<Initiator> getHostsByVsan(SMEContext ctx, 
    		ArrayList<VsanInfo> vsans, ArrayList<ZoneInfo> zones ) {
        // Builds the initiator list for the given VSANs, limited to end ports that are members of
        // the given zones. For each VSAN it gathers the member WWNs of every zone with the same
        // key string, then walks that VSAN's host enclosures and their end ports. A port is kept
        // only if the model knows it, it has a named fabric, it is in the member list, it is not
        // internal, it is present, and it belongs to this VSAN. Null or empty VSAN or zone lists
        // return an empty list at once. Duplicates are dropped by Initiator equality, and the
        // result is sorted.
        _Logger.debug("modelMgr.getHostsByVsan - entry");
        ArrayList<Initiator> initiatorList = new ArrayList<Initiator>();

        if (vsans == null) {
            _Logger.debug("modelMgr.getHostsByVsan - vsan list is null, returning");
            return initiatorList;
        }
        if (vsans.size() == 0) {
        	_Logger.debug("modelMgr.getHostsByVsan - vsan list is empty, returning");
        	return initiatorList;
        }
        if (zones == null) {
            _Logger.debug("modelMgr.getHostsByVsan - zone list is null, returning");
            return initiatorList;
        }
        if (zones.size() == 0) {
        	_Logger.debug("modelMgr.getHostsByVsan - zone list is empty, returning");
        	return initiatorList;
        }

        Iterator iter = vsans.iterator();
        while (iter.hasNext()) {
            VsanInfo info = (VsanInfo) iter.next();
            // The parsed key drives the enclosure query, while the string form is kept for
            // matching zones by key.
            VsanPK pk = VsanPK.getVsanPKFromString(info.getVsanPK());
            _Logger.debug("looking for hosts for vsan " + info.getVsanId());
            // get the zone members list first; end ports not in it are skipped below
            ArrayList<ZoneMemberInfo> membersList = new ArrayList<ZoneMemberInfo>();
            for (ZoneInfo zi : zones) {
            	if ( (zi.getVsanPK().equals(info.getVsanPK())) ) {
            		_Logger.debug("looking for members for zone " + zi.getZoneName());
            		// getZoneMembers makes several remote calls per zone, so this step grows with
            		// the number of zones passed in.
            		membersList.addAll(this.getZoneMembers(ctx, zi));
            	}
            }
            FabricPK fpk = getFabricPK(ctx, info.getFabricName());
            // An unknown fabric name skips this VSAN after its members were already gathered.
            if (fpk == null) {
            	_Logger.debug("fabric lookup failed, skipping to next vsan");
            	continue; // skip to next vsan
            }
             
            SanServiceRif sanServiceBean = getSanServiceBean(ctx, fpk);
            if (sanServiceBean == null) {
            	_Logger.debug("san service lookup failed, skipping to next vsan");
            	continue;  // skip to next vsan
            }
            // findHostEnclosures never returns null, so an unreachable service shows up here as an
            // empty list.
            ArrayList<EnclosureBase> hosts = findHostEnclosures(ctx, fpk, pk);
            if (hosts == null) {
                _Logger.debug("no host enclosures found for vsan " + info.getVsanId());
                continue;
            }
            _Logger.debug("looking through " + hosts.size() + " host enclosures");

            Iterator iter2 = hosts.iterator();
            while (iter2.hasNext()) {
                EnclosureBase host = (EnclosureBase) iter2.next();
                if (host == null) {
                    _Logger.debug("Skipped null host");
                    continue;
                }
                if (host.getEndPortPKs() == null) {
                    _Logger.debug("Skipped host: " + host.getEnclosureName()
                    + " null list of endports");
                    continue;
                }
                _Logger.debug("found host " + host.getEnclosureName() + " with "
                    + host.getEndPortPKs().size() + " ports");
                
                for (int w = 0; w < host.getEndPortPKs().size(); w++) {
                    EndPortBase port = null;
				    try {
				    	// get end port.  
				    	port = sanServiceBean.findEndPortBaseByWwn(host.getEndPortPKs().get(w));
					} catch (RemoteException e) {
						_Logger.warn("Failed to get end port from FM model");
						continue;
					}
					// ensure we have a valid endport for the host
					if (port == null)
						continue;
					
					// Ports without a fabric key or fabric name are skipped, because the
					// initiator's fabric name and VSAN key are read from the port below.
					if (port.getFabricPK() == null) {
						_Logger.debug("end port missing fabric, skipping");
						continue;
					}

					if (port.getFabricPK().getName() == null) {
						_Logger.debug("end port missing fabric name, skipping");
						continue;
					}

					if (!info.getFabricName().equals(port.getFabricPK().getName())) {
						_Logger.debug("end port " + port.getNodeWwn() + " fabricName different, expected: " 
								+ info.getFabricName() + " got: " + port.getFabricPK().getName() + " skipping");
						// a fabric mismatch is only logged; the end port's own fabric is used below
					}

				    //  Check to make sure the end port is in the zone membership list
                    ZoneMemberInfo zmiCheck = new ZoneMemberInfo();
                    // The probe carries only the WWN, so contains() relies on
                    // ZoneMemberInfo.equals, and the hex text must match the form getZoneMembers
                    // produced.
                    zmiCheck.setWwn(SnmpString.toHexString(host.getEndPortPKs().get(w)._wwn.getValue()));
                    if (!membersList.contains(zmiCheck)) {
                    	_Logger.debug("skipping wwn not found in members " + zmiCheck.getWwn() );
                    	continue;
                    }
                    
                    // skip internal end ports
                    if (port.isInternal()) {
                        _Logger.debug("end port " + port.getNodeWwn() + " is internal, skipping");
                        continue;
                    }

                    // if this endport is present/online
                    if (!port.isPresent()) {
                        _Logger.debug("end port " + port.getNodeWwn()
                            + " is not present, skipping");
                        continue;
                    }

                    //  Make sure end port has a vsan membership
                    short[] portVsans = port.getVsanMembership();
                    // A port with no VSAN membership cannot match the VSAN being processed, so it
                    // is skipped before the loop.
                    if (portVsans == null || portVsans.length == 0) {
                        _Logger.debug("end port " + port.getNodeWwn()
                        		+ " has no vsan membership, skipping");
                    	continue;
                    }

                    boolean found = false;
                    for (int i = 0; i < portVsans.length; i++) {
                        _Logger.debug("end port " + port.getNodeWwn()
                            + " is member of vsan " + portVsans[i]);
                        // A port in several VSANs yields an initiator only for the VSAN being
                        // processed; the VSAN key comes from the port's own membership for that
                        // id.
                        if (info.getVsanId() == portVsans[i]) {
                            Initiator init = new Initiator();
                            init.setFabricName(port.getFabricPK().getName());
                            init.setWwn(SnmpString
                                .toHexString(host.getEndPortPKs().get(w)._wwn.getValue()));
                            // The host name is the end port's model name, falling back to the WWN.
                            init.setHostName(getEndPortNameByWwn(ctx, port.getFabricPK(),
                                    init.getWwn()));
                            init.setVsanId(portVsans[i]);
                            init.setVsanPK(port.getVsanPK(init.getVsanId()).getVsanPKAsString());
                            init.setIpAddress(host.getIpAddress());
                            init.setVirtual(host.isVirtual());
                            init.setEnclosureName(host.getEnclosureName());
                            // Duplicates are detected with Initiator.equals on the fully built
                            // object.
                            if (!initiatorList.contains(init)) {
                                _Logger.debug("adding end port " + port.getNodeWwn());
                                initiatorList.add(init);
                            } else {
                                _Logger.debug("found match for end port " + port.getNodeWwn()
                                    + " but its already in the list");
                            }
                        }
                    }
                }
            }
        }
        Collections.sort(initiatorList);
        _Logger.debug("Returning list of " + initiatorList.size() + " Hosts");
        return initiatorList;
    }

    @Override
    public ClusterBase createCluster  (SMEContext ctx, FabricPK pkey, String clusterId,
            String name, short state, 
            short masterInetAddrType,
            String masterInetAddr) throws RemoteException {
        // Creates an SME-typed cluster on the server managing pkey and returns the created record.
        // Returns null without a remote call when no service is reachable; a RemoteException from
        // the create call reaches the caller.
        _Logger.debug("Created cluster in FM model: " + name + " Master Inet Address: "
            + masterInetAddr);
        ClusterBase cluster = null;
        SanServiceRif sanServiceBean = getSanServiceBean(ctx, pkey);
        if (sanServiceBean != null) {
        	cluster = sanServiceBean.createCluster(pkey, clusterId, name, CLUSTER_TYPE_SME, 
				    state, masterInetAddrType, masterInetAddr);
        }

        return cluster;
    }

    @Override
    public void deleteCluster (SMEContext ctx, FabricPK pkey, String clusterId, 
    		String name) throws RemoteException {
    	// Deletes through the fabric's service, and does nothing when no service is reachable; a
    	// RemoteException reaches the caller.
    	_Logger.debug("Deleted cluster in FM model: " + name);
        SanServiceRif sanServiceBean = getSanServiceBean(ctx, pkey);
        if (sanServiceBean != null) {
        	sanServiceBean.deleteCluster(pkey, clusterId, name);
        }
    }

    @Override
    public void setClusterId (SMEContext ctx, WwnKey pkey, int ifIndex, String clusterId, 
    		String fabricName)
            throws RemoteException {
        // Sets, or with a null clusterId clears, the cluster id of interface ifIndex on the switch
        // keyed by pkey; the clearInterface methods rely on the null form. The fabric is resolved
        // by name, and an unknown name is only logged.
        FabricPK fpk = getFabricPK(ctx, fabricName);
        if (fpk != null) {
        	SanServiceRif sanServiceBean = getSanServiceBean(ctx, fpk);
	        if (sanServiceBean != null) { 
	        	_Logger.debug("Set Cluster " + clusterId + " for " + ifIndex + " on fabric "
	        			+ fabricName + " switch " + pkey);
	        	sanServiceBean.setClusterId(pkey, ifIndex, clusterId);
	        }
        } else {
            _Logger.debug("Attempt to set Cluster " + clusterId + " for " + ifIndex + " on fabric "
            	+ fabricName + " failed");
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearInterface(SMEContext ctx, final String clusterName, final FabricInfo fabric) 
    		throws RemoteException {
        // Clears the cluster id of every SME interface in one fabric whose current cluster id
        // equals clusterName exactly; ports without one are left alone. Each clear is a separate
        // setClusterId call that resolves the fabric again by name. A RemoteException reaches the
        // caller and stops the remaining ports.
        _Logger.debug("modelMgr.clearInterface - entry");
        _Logger.debug("clearing interface for cluster " + clusterName + " on fabric "
            + fabric.getFabricName());
        
        try {
            FabricPK pk = new FabricPK(Integer.valueOf(fabric.getFabricId()));
            pk.setName(fabric.getFabricName());
            
            SanServiceRif sanServiceBean = getSanServiceBean(ctx, pk);
            if (sanServiceBean != null) { 
	            SMEPortBase[] ports = sanServiceBean.findSMEInterfaces(pk);
	            if (ports != null) {
	                _Logger.debug("findSMEInterfaces got " + ports.length + "SMEInterfaces");
	                for (int i = 0; i < ports.length; i++) {
	                	SMEPortBase smeport = ports[i];
	            		if (smeport != null) {
		                    FcPortBase fcport = smeport.getFcPort();
		                    if (fcport != null) {
		                        String portClusterId = fcport.getClusterId();
		                        // if there isnt a clusterId for this interface this interface
		                        // will be skipped
		                        if (portClusterId != null && portClusterId.length() != 0
		                            && (portClusterId.compareTo(clusterName) == 0)) {
		                            _Logger.debug("found a match for interface "
		                                + fcport.getIfIndex() + ", clearing clusterId");
		                            // Passing null as the cluster id is what clears the binding.
		                            setClusterId(ctx, smeport.getSwitchPK(),
		                                    fcport.getIfIndex(), null, fabric.getFabricName());
		                        }
		                    }
	            		}
	                }
	            }
            }
        } catch (RemoteException e) {
            throw e;
        }

    }
    /**
     * {@inheritDoc}
     */
	@Override
	public void clearInterface(SMEContext ctx, String clusterName, String nodeName) throws RemoteException {
        // Same clearing as the fabric overload, but over every fabric of the cluster and only for
        // SME ports on the node named by nodeName, matched against either the port's switch IP or
        // its system name. A null fabric list ends with a warning, and an empty list does nothing.
        _Logger.debug("modelMgr.clearInterface - entry");
        _Logger.debug("clearing interface for cluster " + clusterName + " node " + nodeName);
        ArrayList<FabricInfo> modelFabrics = getFabricsByCluster(ctx, clusterName);
        if (modelFabrics == null) {
            _Logger.warn("No fabrics found for cluster  " + clusterName
                + ". Couldnot remove interfaces for node " + nodeName);
            return;
        }

        Iterator iter = modelFabrics.iterator();
        while (iter.hasNext()) {
            FabricInfo fInfo = (FabricInfo) iter.next();
            try {
                FabricPK pk = new FabricPK(Integer.valueOf(fInfo.getFabricId()));
                pk.setName(fInfo.getFabricName());
                
                SanServiceRif sanServiceBean = getSanServiceBean(ctx, pk);
                if (sanServiceBean != null) { 
		            SMEPortBase[] ports = sanServiceBean.findSMEInterfaces(pk);
		            if (ports != null) {
		                _Logger.debug("findSMEInterfaces got " + ports.length + " SME interfaces");
		                for (int i = 0; i < ports.length; i++) {
		                	SMEPortBase smeport = ports[i];
		                	if (smeport == null) {
		                		continue;
		                	}
		                	String switchName = smeport.getSysName();
		                	String switchIP = smeport.getIpAddr();
		                    // nodeName must be non-null, since equals is called on it.
		                    if (!(nodeName.equals(switchIP) || nodeName.equals(switchName))) {
	                            continue;
	                        }

	                        FcPortBase fcport = smeport.getFcPort();
		                    if (fcport != null) {
		                        String portClusterId = fcport.getClusterId();
		                        // if there isnt a clusterId for this interface this interface
		                        // will be skipped
		                        if (portClusterId != null && portClusterId.length() != 0
		                            && (portClusterId.compareTo(clusterName) == 0)) {
		                            _Logger.debug("found a match for interface "
		                                + fcport.getIfIndex() + ", clearing clusterId");
		                            setClusterId(ctx, smeport.getSwitchPK(),
		                                    fcport.getIfIndex(), null, fInfo.getFabricName());
		                        }
		                    }
		                }
		            }
                }
            } catch (RemoteException e) {
                throw e;
            }
        }

    }

	@Override
	public void clearInterface(SMEContext ctx, String clusterName,
			String nodeName, int ifIndex) throws RemoteException {
        // Clears a single interface. In each fabric of the cluster it looks for a switch whose IP
        // or name equals nodeName, then clears only the SME port with that ifIndex, on that
        // switch, whose cluster id equals clusterName. Fabrics without the switch are skipped, and
        // a RemoteException reaches the caller.
        _Logger.debug("modelMgr.clearInterface - entry");
        _Logger.debug("clearing interface for cluster " + clusterName + " node " + nodeName 
        		+ " ifIndex " + ifIndex);
        ArrayList<FabricInfo> modelFabrics = getFabricsByCluster(ctx, clusterName);
        if (modelFabrics == null) {
            _Logger.warn("No fabrics found for cluster  " + clusterName
            		+ ". Couldnot remove interface " + ifIndex);
            return;
        }

        Iterator iter = modelFabrics.iterator();
        while (iter.hasNext()) {
            FabricInfo fInfo = (FabricInfo) iter.next();
            try {
                FabricPK pk = new FabricPK(Integer.valueOf(fInfo.getFabricId()));
                pk.setName(fInfo.getFabricName());
                
                SanServiceRif sanServiceBean = getSanServiceBean(ctx, pk);
                if (sanServiceBean != null) { 
                	SwitchBase matchingSwitch = null;
                    SwitchBase[] switchList = sanServiceBean.findAllSwitches();
                    if (switchList != null) {
                        // The loop does not stop at a match, so when several switches match, the
                        // last one in the list wins.
                        for (int i = 0; i < switchList.length; i++) {
                        	SwitchBase sw = switchList[i];
							if (sw.getIpAddress() != null && sw.getIpAddress().equals(nodeName)) {
								matchingSwitch = sw;
							} else if (sw.getName() != null && sw.getName().equals(nodeName)) {
	                            matchingSwitch = sw;
	                        }
                        }
                    }

                    if (matchingSwitch == null) {
                    	_Logger.debug("No matching switch " + nodeName + " found in fabric " + fInfo.getFabricName());
                    	continue;
                    	
                    }
                    
                	_Logger.debug("Switch " + nodeName + " found in fabric " + fInfo.getFabricName());
		            SMEPortBase[] ports = sanServiceBean.findSMEInterfaces(pk);
		            if (ports != null) {
		                _Logger.debug("findSMEInterfaces got " + ports.length + "SMEInterfaces");
		                for (int i = 0; i < ports.length; i++) {
		                	SMEPortBase smeport = ports[i];
		            		if (smeport != null) {
			                    FcPortBase fcport = smeport.getFcPort();
			                    if (fcport != null) {
			                        String portClusterId = fcport.getClusterId();
			                        // if there isnt a clusterId for this interface this interface
			                        // will be skipped
			                        if (portClusterId != null && portClusterId.length() != 0
			                           && (portClusterId.compareTo(clusterName) == 0)
			                           && (fcport.getIfIndex() == ifIndex)
			                           && (smeport.getSwitchPK()._wwn.equals(matchingSwitch.getWwn()))) {
			                            _Logger.debug("found a match for interface "
			                                + fcport.getIfIndex() + ", clearing clusterId");
			                            setClusterId(ctx, smeport.getSwitchPK(),
			                                    fcport.getIfIndex(), null, fInfo.getFabricName());
			                        }
			                    }
		            		}
		                }
		            }
                }
            } catch (RemoteException e) {
                throw e;
            }
        }
	}
	
    /**
     * Gets a switch display name by WWN from the fabric's service; without a service, or on a
     * RemoteException, returns the WWN as hex text instead.
     */
    private String getSwitchName(SMEContext ctx, FabricPK fabric, Wwn wwn) {
        try {
            SanServiceRif sanServiceBean = getSanServiceBean(ctx, fabric);
            if (sanServiceBean != null) { 
            	return sanServiceBean.getSwitchName(wwn);
            } 
        } catch (RemoteException e) {
        }
        return SnmpWWN.toHexString(wwn.getValue());
    }

    @Override
    public FabricInfo getFabricInfo (SMEContext ctx, String fabricName, String clusterName) {
        // Returns the cluster's fabric whose name equals fabricName exactly, or null when either
        // argument is null or nothing matches.
        if (fabricName != null && clusterName != null) {

            ArrayList<FabricInfo> fabrics = getFabricsByCluster(ctx, clusterName);

            for (FabricInfo f : fabrics) {
                if (f.getFabricName().equals(fabricName)) {
                    return f;
                }
            }
            _Logger.debug("No matching fabric found in model for fabric " + fabricName
                + " cluster " + clusterName);
            return null;
        } else {
            return null;
        }
    }    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<EnclosureBase> findHostsForCluster(SMEContext ctx, 
    		String clusterName) {
        // Collects the distinct host enclosures of every VSAN on every fabric of the cluster.
        // Duplicates across VSANs and fabrics collapse in a HashSet, so equality follows
        // EnclosureBase.equals and hashCode, and the list order follows the set's iteration rather
        // than the model. A RemoteException stops the scan but keeps what was already found.
        _Logger.debug("hostMgr.findHostsForCluster - entry");
        _Logger.debug("looking for hosts for cluster " + clusterName);
        ArrayList<EnclosureBase> hostEnclosureList = new ArrayList<EnclosureBase>();
    	Set<EnclosureBase> hostEnclosures = new HashSet<EnclosureBase>();
        ArrayList<FabricInfo> fabrics = getFabricsByCluster(ctx, clusterName);
       
		try {
		    if (fabrics == null) {
		    	_Logger.warn("sanService.findFabrics - return null");
		        return hostEnclosureList;
		    } else {
		        _Logger.debug("Found " + fabrics.size() + " fabrics ");
		        for (FabricInfo fInfo : fabrics) {
		            if (fInfo != null) {
		        		_Logger.debug("  fabric" + fInfo.getFabricName());
		        		FabricPK fpk = new FabricPK(Integer.valueOf(fInfo
		        				.getFabricId()));
		        		fpk.setName(fInfo.getFabricName());
		        		SanServiceRif sanServiceBean = getSanServiceBean(ctx, fpk);
		                if (sanServiceBean != null) { 
			        		VsanBase vbase[] = sanServiceBean.findVsans(fpk);
		                	for (int k=0;k<vbase.length;k++) {
			        			// findHostEnclosures returns an empty list rather than null on
			        			// failure, so this loop needs no null test.
			        			ArrayList<EnclosureBase> encVsanList = findHostEnclosures(ctx, fpk, vbase[k].getVsanPK());
			        			for (int p=0;p<encVsanList.size() ;p++) {
			        				hostEnclosures.add(encVsanList.get(p));
			        			}
			        		}
		                }
		            }
		        }
		   }
		} catch (RemoteException e) {
			_Logger.warn("Exception findHostsForCluster: " + e.getMessage());
		}

    	// The set is copied into the list only after the scan, including after a RemoteException.
    	Iterator it = hostEnclosures.iterator();
        while (it.hasNext()) {
    		hostEnclosureList.add((EnclosureBase) it.next());
        }
        
        _Logger.debug("Returning list of " + hostEnclosureList.size() + 
        		" Hosts");
        return hostEnclosureList;
     }
    
    @Override
    public FabricPK getFabricPK(SMEContext ctx, String fabricName) {
        // Finds the first fabric key in the global view whose name equals fabricName exactly. The
        // match is case-sensitive, unlike getFabricBase. A null name, a missing global list or no
        // match gives null.
        _Logger.debug("modelMgr.getFabricsByCluster - entry");
        
        if (fabricName == null) return null;
        
        List<FabricPK> fPKs = null;
        
        _Logger.debug("Get all fabrics from global view");
    	fPKs = GlobalFabricManager.getInstance().getAllFabricPKs();
    	if (fPKs == null) {
    		_Logger.warn("GlobalFabricManager.getFabricBases - return null");
    		return null;
    	}
    	for (FabricPK fPK : fPKs) {
    		if ( (fPK != null) && (fPK.getName().compareTo(fabricName) == 0) ) {
    			return fPK;
    		}
    	}
    	_Logger.debug("No fabric found in model " + fabricName);
        return null;
    }
    
    /**
     * Looks up the remote SanServiceBean on the given server through EjbRegistry. server.useSsl is
     * true only when that system property equals "true", ignoring case, as Boolean.getBoolean
     * reads it; server.port defaults to 4447. Both properties are read on every call, so a change
     * takes effect on the next lookup. Any failure is logged and gives null.
     */
    private SanServiceRif getSanServiceBean(SMEContext ctx, String ipAddr) {
        boolean _useSsl =  Boolean.getBoolean("server.useSsl");
        String port = System.getProperty("server.port", "4447");
        try {
            return (SanServiceRif) EjbRegistry.getInstance().getRemoteService(ipAddr, port, _useSsl, "SanServiceBean", SanServiceRif.class.getName());
        } catch (Exception e) {
            _Logger.error("Error looking up Key Manager implementation connecting to " + ipAddr + ":" + port, e);
            return null;
        }
    }

}
