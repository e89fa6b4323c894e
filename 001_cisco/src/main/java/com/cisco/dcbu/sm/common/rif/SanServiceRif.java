/*
 * Declares remote SAN lookups and cluster changes over the model types. Lookups are keyed by
 * fabric, cluster or VSAN primary-key objects, by WwnKey or Wwn values, or by a host enclosure,
 * and return typed model arrays or single objects. Two lookups instead take a fabric as an int or
 * a String and return Object arrays. createCluster, deleteCluster and setClusterId are the only
 * methods not named find or get.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SMEPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Defines service rif for SAN.
 */
public interface SanServiceRif extends Remote
{
    public SwitchBase[] findAllSwitches()
            throws RemoteException;
    public SwitchBase[] findSwitches(ClusterPK p_clusterPK)
            throws RemoteException;
    public EnclosureBase[] findAllEnclosures()
            throws RemoteException;
    public FabricBase findFabric(FabricPK p_fabricPK)
            throws RemoteException;
    public FabricBase[] findFabrics()
            throws RemoteException;
    public VsanBase[] findVsans(FabricPK p_fabricPK)
            throws RemoteException;
    public EnclosureBase[] findHostEnclosures(VsanPK p_vsanPK)
            throws RemoteException;
    /**
     * Three overloads each add parameters to the one before: a host enclosure alone, then with a
     * VSAN and fabric, then also an array of WWN strings to exclude.
     */
    public EnclosureBase[] findTargetEnclosures(
            EnclosureBase p_hostEnclosure)
            throws RemoteException;
    public EnclosureBase[] findTargetEnclosures(
            EnclosureBase p_hostEnclosure,
            VsanBase p_vsan, FabricBase p_fabric)
            throws RemoteException;
    public EnclosureBase[] findTargetEnclosures(
            EnclosureBase p_hostEnclosure,
            VsanBase p_vsan, FabricBase p_fabric, String[] p_wwnsToExclude)
            throws RemoteException;
    public SMEPortBase[] findSMEInterfaces(FabricPK p_fabricPK)
            throws RemoteException;
    public SMEPortBase[] findSMEInterfaces(ClusterPK p_clusterPK)
            throws RemoteException;
     public ClusterBase[] findClusters(FabricPK p_fabricPK)
            throws RemoteException;
    public EndPortBase[] findHostPorts(FabricPK p_fabricPK)
            throws RemoteException;
    public EndPortBase[] findZonedTargetPorts(EndPortBase p_sourcePort,
            EnclosureBase p_targetEnclosure)
            throws RemoteException;
    /**
     * Shares its name with findVsans(FabricPK); Java picks the overload by argument type, so an
     * int argument yields this untyped Object array instead of VsanBase[].
     */
    public Object[] findVsans(int selectedFabric)
            throws RemoteException;
    public Object[] findZones(String selectedFabric)
            throws RemoteException;
    /**
     * This and the next two lookups take the same WwnKey and return an enclosure, a name string
     * and an EndPortBase respectively.
     */
    public EnclosureBase findEnclosureByWwn(WwnKey sessiounId)
            throws RemoteException;
    public String findEndPortNameByWwn(WwnKey sessionId)
            throws RemoteException;
    public EndPortBase findEndPortBaseByWwn(WwnKey sessionId)
            throws RemoteException;
    /**
     * The three short parameters accept no plain int argument, not even a literal, without a cast,
     * since Java method calls do not narrow int to short.
     */
    public ClusterBase createCluster(FabricPK p_fabricId,
                                     String p_clusterName,
                                     String p_deviceAlias,
                                     short p_idleInterval,
                                     short p_localCluster,
                                     short p_fastFailover,
                                     String p_fabricAddress)
            throws RemoteException;
    /**
     * Takes the cluster id as a String, whereas setClusterId takes its new id as an int.
     */
    public void deleteCluster(FabricPK p_fabricId,
                              String p_clusterId,
                              String p_userName)
            throws RemoteException;
    public void setClusterId(WwnKey p_sessionId,
                             int p_newClusterId,
                             String p_switchIp)
            throws RemoteException;
    /**
     * Keyed by a Wwn rather than the WwnKey used by the lookups above.
     */
    public String getSwitchName (Wwn sessionId)
            throws RemoteException;
    public ZoneBase[] getIvrZones(FabricPK p_fabricPK)
            throws RemoteException;
    public ZoneBase[] getZonesForVsan(FabricPK fabricId,
                                      String vsanId)
            throws RemoteException;
}
