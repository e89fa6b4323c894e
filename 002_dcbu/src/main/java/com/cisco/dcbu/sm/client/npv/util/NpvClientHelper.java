/*
 * Gathers switch, port, VSAN and link data for NPV and NPIV setup on the client, and forwards
 * configuration requests to the server. Capability filters pick switches by version, feature flags
 * and manageability. Port queries such as queryAllPorts convert Switch lists to SwitchBase lists,
 * fetch the ports of all of them in one remote call, and key the results back by Switch. Pairing
 * methods use NPV links and ISLs to build NpvPortPairCfg objects, which the port-setting and VSAN
 * methods then act on. Each *Async method checks its parallel lists, sends one request through
 * getNPVRif and returns the request id. A single shared instance holds a SwitchBase-to-Switch
 * cache that refreshSanSwMap rebuilds and querySwitchFromSAN reads.
 */
package com.cisco.dcbu.sm.client.npv.util;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.TimeWatch;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.dto.NpvPortPairCfg;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

public class NpvClientHelper
{
    /**
     * Trace output is guarded by isTraceEnabled, so TimeWatch objects and long list dumps are only
     * made when trace logging is on; the debug calls below are not guarded.
     */
    public static final Logger                 _Logger     = Logger.getLogger(NpvClientHelper.class);

    /**
     * Minimum OS versions compared through Switch.isVersionGreaterThanEqual. NPV_MIN_VERSION gates
     * isNpvCapable, NPIV_MIN_VERSION gates isNpivCapable, STATIC_CFS_MIN_VERSION gates
     * getStaticCfsNpvEnabledDevices and TE_MIN_VERSION gates getTECapableDevices. A switch
     * reporting exactly the listed version passes, since the test is greater-than-or-equal.
     */
    public static final String                 NPV_MIN_VERSION   = "3.2(2)";
    public static final String                 NPIV_MIN_VERSION  = "3.2(1)";
    public static final String                 STATIC_CFS_MIN_VERSION  = "3.4(1)";
    public static final String                 TE_MIN_VERSION  = "3.4(1)";

    /**
     * Lazily created shared instance. It also owns the sanSwMap cache, so dropping it through
     * destoryInstance drops the cached SwitchBase-to-Switch lookups too.
     */
    private static NpvClientHelper             _Helper = null;

    /**
     * Synchronized on the class so concurrent first callers cannot each build an instance and end
     * up reading different caches. Returns the same object until destoryInstance resets the field.
     */
    public synchronized static NpvClientHelper getInstance()
    {
        if (_Helper == null)
            _Helper = new NpvClientHelper();
        return _Helper;
    }
    
    /**
     * Empties the cache of the current instance and drops the instance, so the next getInstance
     * starts with no cached switches. It dereferences _Helper, so it needs an instance created by
     * getInstance since the last destroy.
     */
    public synchronized static void destoryInstance()
    {
       _Helper.clear();
       _Helper = null;
    }

    /**
     * Builds a comma-separated list of interface names for a switch's ports. The input is copied
     * before sorting so the caller's list keeps its order, names come from sw.ifIndexToName, and
     * the trailing separator is cut. For two ports named A and B the result is "A,B"; an empty or
     * null list gives "". sw must be non-null whenever the list is not empty.
     */
    public static String getPortsString(Switch sw, List<FcPortBase> ports)
    {
        if (ports == null)
        {
            return "";
        }
        List<FcPortBase> sortedPorts = new ArrayList<FcPortBase>(ports);
        Collections.sort(sortedPorts);
        StringBuffer sb = new StringBuffer();
        for (FcPortBase p : sortedPorts)
        {
            sb.append(sw.ifIndexToName(p.getIfIndex()));
            sb.append(",");
        }
        // The trailing comma is only dropped when at least one name was appended; on an empty list
        // the buffer is empty and deleteCharAt would throw.
        if (sb.length() > 0)
        {
            sb.deleteCharAt(sb.length() - 1);
        }
        sortedPorts.clear();
        return sb.toString();
    }

    /**
     * Same output as the static overload, but takes a SwitchBase and resolves it to a Switch
     * through the sanSwMap cache. If the switch is not in the cache, the raw numeric ifIndex is
     * written instead of a name, so numbers in the output mean the switch lookup failed.
     */
    public String getPortsString(SwitchBase swb, List<FcPortBase> ports)
    {
        if (ports == null)
        {
            return "";
        }
        List<FcPortBase> sortedPorts = new ArrayList<FcPortBase>(ports);
        Collections.sort(sortedPorts);
        StringBuffer sb = new StringBuffer();
        // This may build the cache on first use; the lookup is done once before the loop rather
        // than once per port.
        Switch sw = querySwitchFromSAN(swb);

        for (FcPortBase p : sortedPorts)
        {
            if (sw != null)
                sb.append(sw.ifIndexToName(p.getIfIndex()));
            else
                sb.append(p.getIfIndex());

            sb.append(",");

        }
        if (sb.length() > 0)
        {
            sb.deleteCharAt(sb.length() - 1);
        }
        sortedPorts.clear();
        return sb.toString();
    }

    /**
     * Merges per-switch port lists from one map into another. For each source key, ports are
     * appended to the target's existing list if there is one, otherwise to a new list, and the key
     * is then put into the target. Ports are appended without removing duplicates, so copying the
     * same map twice doubles each list. Returns silently if either map is null.
     */
    public static void copyMapList(Map<Switch, List<FcPortBase>> from, Map<Switch, List<FcPortBase>> to)
    {
        if (from == null || to == null)
        {
            return;
        }
        Iterator<Map.Entry<Switch, List<FcPortBase>>> it = from.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<Switch, List<FcPortBase>> entry = it.next();
            // Fetching the existing target list lets the merge extend it in place, so any other
            // holder of that list object sees the added ports.
            List<FcPortBase> plist = to.get(entry.getKey());
            if (entry.getValue() != null)
            {
                if (plist == null)
                {
                    plist = new ArrayList<FcPortBase>();
                }
                if (entry.getValue() != null)
                    plist.addAll(entry.getValue());

            }
            // This runs for every source key. When the source value is null, plist is whatever the
            // target already held, so the target entry stays as it was, or becomes null if the key
            // was new.
            to.put(entry.getKey(), plist);
        }
    }

    /**
     * Empties each port list in place and then the map itself, so any other code still holding one
     * of these list objects also sees it emptied.
     */
    public static void clearMapList(Map<Switch, List<FcPortBase>> from)
    {
        if (from == null)
        {
            return;
        }
        Iterator<Map.Entry<Switch, List<FcPortBase>>> it = from.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<Switch, List<FcPortBase>> entry = it.next();
            if (entry.getValue() != null)
            {
                entry.getValue().clear();
            }
        }
        from.clear();
    }

    /**
     * Calls ClientController.assertNPV on each use rather than storing the result here, so every
     * remote request and port query goes to whatever interface the controller returns at that
     * moment.
     */
    public NPVRif getNPVRif() throws Exception
    {
        return ClientController.getInstance().assertNPV();
    }

    /**
     * Passes in any of three cases: (1) version at least NPV_MIN_VERSION, isParadise true and the
     * base not isMinishan; (2) version at least NPV_MIN_VERSION, isMinishan, and already an NPV
     * device per isNpvDevice; (3) isN5K, an NPV device, and findPorts(1) returning at least one
     * port. So a minishan switch qualifies only once NPV is on, and the isN5K case has no version
     * test. A null switch throws IllegalArgumentException.
     */
    public boolean isNpvCapable(Switch sw)
    {
        if (sw == null)
        {
            throw new IllegalArgumentException("Switch object cannot be null");
        }
        return ((sw.isVersionGreaterThanEqual(NPV_MIN_VERSION) && sw.isParadise() && !sw.getSwitchBase()
            .isMinishan()) || (sw.isVersionGreaterThanEqual(NPV_MIN_VERSION) && sw.getSwitchBase().isMinishan() && isNpvDevice(sw)) || (sw
            .isN5K() && isNpvDevice(sw) && sw.findPorts(1).size() > 0));
    }

    /**
     * Reads the manageable flag of the underlying SwitchBase. The capability filters combine it
     * with the feature tests so that unmanageable switches are left out of their results.
     */
    public boolean isManageableByServer(Switch sw)
    {
        if (sw == null)
        {
            throw new IllegalArgumentException("Switch object cannot be null");
        }
        return sw.getSwitchBase().isManageable();
    }

    /**
     * True when the version is at least NPIV_MIN_VERSION, NPV is not enabled and isN7K is false.
     * For example, a switch at exactly 3.2(1) with NPV turned on fails, since the isNpvEnabled
     * test excludes it.
     */
    public boolean isNpivCapable(Switch sw)
    {
        if (sw == null)
        {
            throw new IllegalArgumentException("Switch object cannot be null");
        }
        return (sw.isVersionGreaterThanEqual(NPIV_MIN_VERSION) && !sw.isNpvEnabled() && (!sw.isN7K()));
    }

    /**
     * Requires both the NPV feature flag and isManageableByBoth, so an NPV-enabled switch that is
     * not manageable by both does not count as an NPV device here. The link and pairing methods
     * below test isNpvEnabled directly instead.
     */
    public boolean isNpvDevice(Switch sw)
    {
        if (sw == null)
        {
            throw new IllegalArgumentException("Switch object cannot be null");
        }
        return sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag()) && sw.isManageableByBoth();
    }

    /**
     * Only the NPIV feature flag is checked, with no version or manageability test. isNpivCapable,
     * by contrast, looks for switches that could enable the feature.
     */
    public boolean isNpvCoreSwitch(Switch sw)
    {
        if (sw == null)
        {
            throw new IllegalArgumentException("Switch object cannot be null");
        }
        return sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPIV.flag());
    }

    //filter out all switches that is capable of enabling npv feature
    public List<Switch> getNpvCapableSwitches(List<Switch> swList, boolean includeUCS)
    {
        // Keeps switches that could enable NPV and are manageable by the server; switches with
        // isUCS true are kept only when includeUCS is set. A null list yields an empty list, while
        // a null element makes isNpvCapable throw. Input order is preserved.
        List<Switch> npvswList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                if (isNpvCapable(sw) && isManageableByServer(sw) && (!sw.isUCS() || includeUCS))
                {
                    npvswList.add(sw);
                }
            }
        }
        return npvswList;
    }

    public List<Switch> getNpvDevices(List<Switch> swList)
    {
        // Keeps switches passing isNpvDevice, in input order; null input gives an empty list.
        List<Switch> npvDeviceList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                if (isNpvDevice(sw))
                {
                    npvDeviceList.add(sw);
                }
            }
        }
        return npvDeviceList;
    }

    public Vector<Switch> getSwitchListAsVector(List<Switch> swList)
    {
        // Copies the switches into a new Vector in the same order with no filtering, whatever the
        // local variable name suggests; null input gives an empty Vector.
        Vector<Switch> npvDeviceList = new Vector<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                npvDeviceList.add(sw);
            }
        }
        return npvDeviceList;
    }
    
    /**
     * The method to return devices which can support Traffic Engineering.
     * Support from NXOS version is 3.4(1). Also TE is not yet supported on N5K.
     * @param swList
     * @return
     */
    public List<Switch> getTECapableDevices(List<Switch> swList)
    {
        List<Switch> npvDeviceList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                // All four tests must hold: NPV device, version at least TE_MIN_VERSION,
                // manageable by both, and not isN5K. A null list gives an empty result.
                if(    isNpvDevice(sw)
                    && sw.isVersionGreaterThanEqual(TE_MIN_VERSION)
                    && sw.isManageableByBoth()
                    && !sw.isN5K())
                {
                    npvDeviceList.add(sw);
                }
            }
        }
        return npvDeviceList;
    }

    /**
     * The method to return devices which have the NPV feature enabled
     * @param swList
     * @return
     */
    public List<Switch> getNpvEnabledDevices(List<Switch> swList)
    {
        // Applies exactly the same isNpvDevice test as getNpvDevices, so both return equal lists
        // for the same input.
        List<Switch> npvDeviceList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                if (isNpvDevice(sw))
                {
                    npvDeviceList.add(sw);
                }
            }
        }
        return npvDeviceList;
    }

    
    /**
     * Adds the STATIC_CFS_MIN_VERSION threshold and excludes isN5K switches on top of isNpvDevice;
     * null input gives an empty list.
     */
    public List<Switch> getStaticCfsNpvEnabledDevices(List<Switch> swList)
    {
        List<Switch> npvDeviceList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                if (isNpvDevice(sw) && sw.isVersionGreaterThanEqual(STATIC_CFS_MIN_VERSION) && !sw.isN5K())
                {
                    npvDeviceList.add(sw);
                }
            }
        }
        return npvDeviceList;
    }
    

    //filter out all switches that is capable of enabling npiv feature
    public List<Switch> getNpivCapableSwitches(List<Switch> swList)
    {
        // Keeps switches for which both isNpivCapable and isManageableByServer hold, in input
        // order; a null element throws from isNpivCapable.
        List<Switch> npivswList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                if (isNpivCapable(sw) && isManageableByServer(sw))
                {
                    npivswList.add(sw);
                }
            }
        }
        return npivswList;
    }

    public List<Switch> getNpivSwitches(List<Switch> swList)
    {
        // Keeps switches already running NPIV, as tested by isNpvCoreSwitch, regardless of
        // manageability or version.
        List<Switch> npivswList = new ArrayList<Switch>();
        if (swList != null)
        {
            for (Switch sw : swList)
            {
                if (isNpvCoreSwitch(sw))
                {
                    npivswList.add(sw);
                }
            }
        }
        return npivswList;
    }

    //collect keys of NPIV core switches linked to the given NPV devices by the given NPV links
    public Set queryAssociatedNpvCores(List<NpvLinkBase> npvLinks, List<Switch> npvDevices)
    {
        // Builds a set of the devices' primary keys, then keeps the core key of each link whose
        // edge key is in that set. Example: devices {A} with links A-C1, B-C2, A-C1 give {C1}; the
        // repeated link collapses in the set. The result holds WwnKey values, not Switch objects.
        // Null arguments throw.
        if (npvLinks == null || npvDevices == null)
        {
            throw new IllegalArgumentException("Parameters cannot be null");
        }
        Set<WwnKey> deviceSet = new HashSet<WwnKey>();
        for (Switch sw : npvDevices)
        {
            deviceSet.add(sw.getSwitchPK());
        }
        Set<WwnKey> coreSet = new HashSet<WwnKey>();
        for (NpvLinkBase link : npvLinks)
        {
            if (deviceSet.contains(link.getEdgeSwitchPK()))
            {
                coreSet.add(link.getCoreSwitchPK());
            }
        }
        return coreSet;
    }

    //convert list of Switch objects to list of SwitchBase objects
    public List<SwitchBase> convertToSwitchBase(Collection<Switch> swList)
    {
        // Maps each Switch to its SwitchBase in iteration order. Null input returns null rather
        // than an empty list. findSwitchFcPortBase rejects that null with
        // IllegalArgumentException, so the port queries below fail on a null device list.
        if (swList == null)
        {
            return null;
        }

        List<SwitchBase> swbList = new ArrayList<SwitchBase>();
        for (Switch sw : swList)
        {
            swbList.add(sw.getSwitchBase());
        }

        return swbList;
    }

    //query an FC port object from given switch->ports map
    public FcPortBase queryPort(Map<SwitchBase, List<FcPortBase>> swPortMap, SwitchBase sw, int portIfIndex)
    {
        // Linear search of one switch's list for the first port whose ifIndex matches. Returns
        // null for a null map or switch, a negative ifIndex, a switch absent from the map, or no
        // match. The map is keyed by SwitchBase, so the lookup depends on SwitchBase equality.
        if (swPortMap == null || (sw == null) || (portIfIndex < 0))
        {
            return null;
        }
        List<FcPortBase> ports = swPortMap.get(sw);
        if (ports == null)
        {
            return null;
        }

        for (FcPortBase port : ports)
        {
            if (portIfIndex == port.getIfIndex())
            {
                return port;
            }
        }
        return null;

    }

    //query all fabrics from ClientController
    public List<Fabric> getAllFabrics()
    {
        // Copies the controller's fabric array into a fresh list, so callers may clear it without
        // touching the controller; getAllSwitches and getAllVsans do that after use.
        List<Fabric> fabList = new ArrayList<Fabric>();
        Fabric[] fabrics = ClientController.getInstance().getFabrics();
        for (Fabric fab : fabrics)
        {
            fabList.add(fab);
        }
        if (_Logger.isTraceEnabled())
            _Logger.trace("getAllFabrics return: " + fabList);
        return fabList;
    }

    //get switches from fabric
    public List<Switch> getSwitches(Fabric fab)
    {
        // Copies the fabric's switch array into a list in array order; fab must be non-null.
        List<Switch> swList = new ArrayList<Switch>();
        Switch[] switches = fab.getSwitches();
        for (Switch sw : switches)
        {
            swList.add(sw);
        }
        if (_Logger.isTraceEnabled())
            _Logger.trace("getAllSwitches return: " + swList);
        return swList;
    }

    //get all switches from all fabrics
    public List<Switch> getAllSwitches()
    {
        // Flattens the switches of every fabric, in fabric order, with no deduplication.
        List<Switch> swList = new ArrayList<Switch>();
        List<Fabric> fabList = getAllFabrics();
        for (Fabric fab : fabList)
        {
            Switch[] switches = fab.getSwitches();
            for (Switch sw : switches)
            {
                swList.add(sw);
            }
        }

        fabList.clear();
        if (_Logger.isTraceEnabled())
            _Logger.trace("getAllSwitches return: " + swList);
        return swList;
    }

    //get vsans from fabric
    public List<Vsan> getVsans(Fabric fab)
    {
        // Copies the fabric's VSAN collection into a list in iteration order.
        List<Vsan> vsanList = new ArrayList<Vsan>();
        Iterator<Vsan> it = fab.getVsansCollection().iterator();
        while (it.hasNext())
        {
            Vsan vsan = it.next();
            vsanList.add(vsan);
        }
        if (_Logger.isTraceEnabled())
            _Logger.trace("getAllVsans return: " + vsanList);
        return vsanList;
    }

    //get all vsan objects from all fabrics
    public List<Vsan> getAllVsans()
    {
        // Gathers the VSANs of every fabric into one list without deduplication, then clears the
        // temporary fabric list.
        List<Vsan> vsanList = new ArrayList<Vsan>();
        List<Fabric> fabList = getAllFabrics();
        for (Fabric fab : fabList)
        {
            Iterator<Vsan> it = fab.getVsansCollection().iterator();
            while (it.hasNext())
            {
                Vsan vsan = it.next();
                vsanList.add(vsan);
            }
        }
        fabList.clear();
        if (_Logger.isTraceEnabled())
            _Logger.trace("getAllVsans return: " + vsanList);
        return vsanList;
    }

    //get user objects associated with switches
    public List<SnmpUserOpt> getSwitchUsers(List<Switch> swList)
    {
        // Returns one entry per input switch at the same index, so the result lines up with the
        // switch list the way the *Async methods expect. For each switch, the fabrics are searched
        // by WWN and the first fabric containing it supplies its SnmpUserOpt; if none does, null
        // is stored at that index. Null input gives an empty list.
        List<SnmpUserOpt> swUserList = new ArrayList<SnmpUserOpt>();
        if (swList != null)
        {
            Fabric[] fabrics = ClientController.getInstance().getFabrics();
            int index = 0;
            for (Switch sw : swList)
            {
                SnmpUserOpt swUser = null;
                for (Fabric fab : fabrics)
                {
                    if (fab.findSwitchByWwn(sw.getWwn()) != null)
                    {
                        swUser = fab.getSnmpUserOpt();
                        break;
                    }
                }
                swUserList.add(swUser);
            }
            fabrics = null;
        }
        if (_Logger.isTraceEnabled())
        {
            _Logger.trace("getSwitchUsers swList:" + swList);
            _Logger.trace("getSwitchUsers swUserList:" + swUserList);
        }
        return swUserList;
    }

    /**
     * Returns the union of the selected devices and the NPV core switch of each pair config. A set
     * removes duplicates and the result is sorted by Switch's natural order. Cores are resolved
     * through a freshly rebuilt sanSwMap; a core that cannot be found is logged and skipped.
     * Example: devices {D1, D2} with pairs D1-C1 and D2-C1 give the sorted list of D1, D2 and C1.
     */
    public List<Switch> queryAllVsanSwitches(List<Switch> selectedNpvDevList, List<NpvPortPairCfg> npvPairCfgList)
    {
        List<Switch> swList = new ArrayList<Switch>();
        Set<Switch> swSet = new HashSet<Switch>();
        if (selectedNpvDevList != null)
        {
            swSet.addAll(selectedNpvDevList);
        }
        if (npvPairCfgList != null)
        {
            // Rebuilt once before the loop so core lookups see the SAN's current switch objects
            // rather than a cache built earlier.
            refreshSanSwMap();
            for (NpvPortPairCfg pcfg : npvPairCfgList)
            {
                SwitchBase swb = pcfg.getNpvCore();
                Switch coreSw = querySwitchFromSAN(swb);
                if (coreSw == null)
                {
                    _Logger.warn("Cannot query core switch object:" + swb);
                    continue;
                }
                swSet.add(coreSw);
            }
        }
        swList.addAll(swSet);
        Collections.sort(swList);
        swSet.clear();
        _Logger.debug("queryAllVsanSwitches return:" + swList);
        return swList;
    }

    /**
     * Fetches the ports of all selected switches with one remote call and re-keys the result from
     * SwitchBase to Switch. A switch the server did not return maps to null. A null list fails
     * with IllegalArgumentException from findSwitchFcPortBase, because convertToSwitchBase passes
     * the null through.
     */
    public Map<Switch, List<FcPortBase>> queryAllPorts(List<Switch> selectedNpvDevList) throws Exception
    {
        Map<Switch, List<FcPortBase>> portSwMap = new HashMap<Switch, List<FcPortBase>>();
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryAllPorts");
        }
        List<SwitchBase> npvDevList = convertToSwitchBase(selectedNpvDevList);
        Map<SwitchBase, List<FcPortBase>> npvPM = findSwitchFcPortBase(npvDevList);
        for (Switch sw : selectedNpvDevList)
        {
            portSwMap.put(sw, npvPM.get(sw.getSwitchBase()));
        }
        // Clears only the temporary SwitchBase list; the port lists placed in portSwMap are the
        // same list objects found in the server reply map.
        npvDevList.clear();
        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryAllPorts used time:" + timer.getTimeDisplay());
        }
        _Logger.debug("queryAllPorts  return:" + portSwMap);
        return portSwMap;
    }

    //query all vfc interface indexes
    public Map<Switch, List<Integer>> queryAllVFCIndexes(List<Switch> selectedNpvDevList) throws Exception
    {
        // Looks up VFC ifIndexes through the model facade rather than the NPV interface, passing
        // switch primary keys. Results keyed by SwitchBase are mapped back to Switch, and a switch
        // missing from the reply maps to null. A null input list throws NullPointerException at
        // the size call.
        Map<Switch, List<Integer>> portSwMap = new HashMap<Switch, List<Integer>>();
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryAllVFCIndexes");
        }
        List<WwnKey> swPKs = new ArrayList<WwnKey>(selectedNpvDevList.size());
        for (Switch sw : selectedNpvDevList)
            swPKs.add(sw.getSwitchPK());
        Map<SwitchBase, List<Integer>> swVfcMap = ClientController.getInstance().assertModelFacade().findVFCIfIndices(swPKs);
        for (Switch sw : selectedNpvDevList)
        {
            portSwMap.put(sw, swVfcMap.get(sw.getSwitchBase()));
        }
        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryAllVFCIndexes used time:" + timer.getTimeDisplay());
        }
        _Logger.debug("queryAllVFCIndexes  return:" + portSwMap);
        return portSwMap;

    }

    /**
     * Same flow as queryAllPorts, but goes through findSwitchFcIndexes, so each value is a list of
     * ifIndex numbers with null ports dropped.
     */
    public Map<Switch, List<Integer>> queryAllPortIndexes(List<Switch> selectedNpvDevList) throws Exception
    {
        Map<Switch, List<Integer>> portSwMap = new HashMap<Switch, List<Integer>>();
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryAllPortIndexes");
        }
        List<SwitchBase> npvDevList = convertToSwitchBase(selectedNpvDevList);
        Map<SwitchBase, List<Integer>> npvPM = findSwitchFcIndexes(npvDevList);
        for (Switch sw : selectedNpvDevList)
        {
            portSwMap.put(sw, npvPM.get(sw.getSwitchBase()));
        }
        npvDevList.clear();
        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryAllPortIndexes used time:" + timer.getTimeDisplay());
        }
        _Logger.debug("queryAllPortIndexes  return:" + portSwMap);
        return portSwMap;
    }

    /**
     * Builds the switch-to-port map for VSAN assignment in two stages: first the ports of the
     * selected devices, then the core F ports named in each pair config. With includeNpvSw false,
     * NPV-enabled devices are left out, and a core gets a new entry only if it is not
     * NPIV-enabled; the F ports of an NPIV-enabled core are gathered into a list that is not
     * stored. Null for either list gives an empty map.
     */
    public Map<Switch, List<FcPortBase>> queryAllVsanPorts(List<Switch> selectedNpvDevList,
            List<NpvPortPairCfg> npvPairCfgList, boolean includeNpvSw) throws Exception
    {
        Map<Switch, List<FcPortBase>> portSwMap = new HashMap<Switch, List<FcPortBase>>();
        if (selectedNpvDevList == null || npvPairCfgList == null)
        {
            return portSwMap;
        }
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryAllVsanPorts");
        }
        List<SwitchBase> npvDevList = convertToSwitchBase(selectedNpvDevList);

        Map<SwitchBase, List<FcPortBase>> npvPM = findSwitchFcPortBase(npvDevList);
        for (Switch sw : selectedNpvDevList)
        {
            if (includeNpvSw)
                portSwMap.put(sw, npvPM.get(sw.getSwitchBase()));
            else
            {
                if (!sw.isNpvEnabled()) //add list of f port to a map
                    portSwMap.put(sw, npvPM.get(sw.getSwitchBase()));
            }
        }
        npvDevList.clear();
        // Refreshed after the device stage and before the cores are resolved, so the lookups use
        // current switch objects.
        refreshSanSwMap();

        for (NpvPortPairCfg pair : npvPairCfgList)
        {
            SwitchBase swb = pair.getNpvCore();
            Switch sw = querySwitchFromSAN(swb);
            if (sw == null)
            {
                _Logger.warn("Cannot query switch object:" + swb);
                continue;
            }
            // If the core is also a selected device, its port list from the first stage is reused,
            // so the core F ports are appended to that server-returned list itself.
            List<FcPortBase> npivPorts = portSwMap.get(sw);
            if (npivPorts == null)
            {
                npivPorts = new ArrayList<FcPortBase>();
                if (includeNpvSw)
                    portSwMap.put(sw, npivPorts);
                else if (!sw.isNpivEnabled())
                {
                    portSwMap.put(sw, npivPorts);
                }
            }
            List<FcPortBase> plist = pair.getCoreFPorts();
            if (plist != null)
            {
                for (FcPortBase p : plist)
                {
                    // Skips ports already listed, using FcPortBase equality, so a port named by
                    // two pair configs appears once; each check scans the whole list.
                    if (!npivPorts.contains(p))
                        npivPorts.add(p);
                }
            }
        }

        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryAllVsanPorts used time:" + timer.getTimeDisplay());
        }
        _Logger.debug("queryAllVsanPorts  return:" + portSwMap);
        return portSwMap;
    }

    /**
     * Runs the first stage of queryAllVsanPorts on its own: device ports keyed by Switch, with
     * NPV-enabled devices left out when includeNpvSw is false. Null input gives an empty map.
     */
    public Map<Switch, List<FcPortBase>> queryVsanPorts(List<Switch> selectedNpvDevList, boolean includeNpvSw)
            throws Exception
    {
        Map<Switch, List<FcPortBase>> portSwMap = new HashMap<Switch, List<FcPortBase>>();
        if (selectedNpvDevList == null)
        {
            return portSwMap;
        }

        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryAllVsanPorts");
        }
        List<SwitchBase> npvDevList = convertToSwitchBase(selectedNpvDevList);

        Map<SwitchBase, List<FcPortBase>> npvPM = findSwitchFcPortBase(npvDevList);
        for (Switch sw : selectedNpvDevList)
        {
            if (includeNpvSw)
                portSwMap.put(sw, npvPM.get(sw.getSwitchBase()));
            else
            {
                if (!sw.isNpvEnabled()) //add list of f port to a map
                    portSwMap.put(sw, npvPM.get(sw.getSwitchBase()));
            }
        }
        npvDevList.clear();
        return portSwMap;
    }

    /**
     * Pairs each core with every switch it is attached to that is also in the device list, giving
     * [device, core] arrays in core-list order. Example: core C1 attached to D1, D2 and X, with
     * devices {D1, D2}, gives [D1,C1] and [D2,C1] in the set's iteration order. Either list null
     * gives an empty result.
     */
    public List<Switch[]> queryConnectedPair(List<Switch> npvDevList, List<Switch> npvCoreList)
    {
        List<Switch[]> pairList = new ArrayList<Switch[]>();
        if (npvDevList == null || npvCoreList == null)
        {
            return pairList;
        }
        Set<Switch> npvDevSet = new HashSet<Switch>(npvDevList);
        for (Switch coreSw : npvCoreList)
        {
            Set<Switch> attachedSwitches = findAttachedSwitches(coreSw);
            for (Switch attSw : attachedSwitches)
            {
                if (npvDevSet.contains(attSw))
                {
                    Switch[] pair = new Switch[2];
                    pair[0] = attSw;
                    pair[1] = coreSw;
                    pairList.add(pair);
                }
            }
        }
        if (_Logger.isTraceEnabled())
        {
            _Logger.trace("queryConnectedPair:");
            for (Switch[] pair : pairList)
            {
                _Logger.trace("Device-Core:" + pair[0] + "<--->" + pair[1]);
            }
        }
        _Logger.debug("queryConnectedPair return:" + pairList);
        return pairList;
    }

    /**
     * Collects neighbours from two sources: NPV links when the switch has NPV enabled or the NPIV
     * feature on, and ISLs when NPV is not enabled. An NPIV core therefore gets both its NPV-link
     * edges and its ISL peers, while an NPV-enabled device gets only its link peers. The switch
     * and its fabric must be non-null.
     */
    public Set<Switch> findAttachedSwitches(Switch sw)
    {
        Set<Switch> attachedSwSet = new HashSet<Switch>(); //stores switches attached to this switch

        if (sw.isNpvEnabled() || sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPIV.flag()))
        //this is NPV device or NPIV core switch
        {
            NpvLink[] links = sw.getFabric().getNpvLinks();

            for (NpvLink link : links)
            {
                // A link whose edge is this switch contributes its core, and the reverse. Null
                // links and null ends are skipped, and the set drops repeats coming from parallel
                // links.
                if (link != null && link.getEdgeSwitch() != null && link.getEdgeSwitch().equals(sw)) //validity checking
                {
                    attachedSwSet.add(link.getCoreSwitch());
                }
                else if (link != null && link.getCoreSwitch() != null && link.getCoreSwitch().equals(sw)) //validity checking
                {
                    attachedSwSet.add(link.getEdgeSwitch());
                }
            }
        }

        if (!sw.isNpvEnabled()) //try query from ISLs
        {
            Isl[] isls = sw.getFabric().getIsls();
            for (Isl isl : isls)
            {
                if (isl.getSwitch1().equals(sw))
                {
                    attachedSwSet.add(isl.getSwitch2());
                }
                else if (isl.getSwitch2().equals(sw))
                {
                    attachedSwSet.add(isl.getSwitch1());
                }
            }
        }
        if (_Logger.isTraceEnabled())
            _Logger.trace(sw + " findAttachedSwitches: " + attachedSwSet);
        return attachedSwSet;
    }

    /**
     * For each selected device that is not NPV-enabled, finds the manageable neighbours that are
     * neither chosen as its cores nor selected devices themselves. Example: D attached to C1, C2
     * and C3, with pairs D→{C1} and C3 unmanageable, leaves {C2}, so D→{C2} is reported. A null or
     * empty device list gives an empty map.
     */
    public Map<Switch, Set<Switch>> queryMaySegmentPairs(Map<Switch, Set<Switch>> selectedSwPairs,
            List<Switch> selectedNpvDeviceList)
    {
        Map<Switch, Set<Switch>> segmentPairs = new HashMap<Switch, Set<Switch>>();
        if (selectedNpvDeviceList == null || selectedNpvDeviceList.size() == 0)
        {
            return segmentPairs;
        }

        for (Switch npvDev : selectedNpvDeviceList)
        {
            if (npvDev.isNpvEnabled())
            {
                continue;//do not check switches connect with NPV devices
            }

            Set<Switch> attachedSwSet = findAttachedSwitches(npvDev); //stores switches attached to this NPV switch
            Set<Switch> attachedCores = null;
            if (selectedSwPairs != null)
            {
                attachedCores = selectedSwPairs.get(npvDev);
            }
            if (attachedCores != null) //remove selected switches from all attached switches
            {
                for (Switch core : attachedCores)
                {
                    attachedSwSet.remove(core);
                }
            }

            // Removals are gathered first and applied after the loop, because removing from a
            // HashSet while iterating it with for-each throws ConcurrentModificationException.
            Set<Switch> removeMe = new HashSet<Switch>();
            for (Switch sw : attachedSwSet)
            {
                if (!sw.getSwitchBase().isManageable()) //remove unmanageable switches first
                    removeMe.add(sw);
            }

            for (Switch sw : removeMe)
            {
                attachedSwSet.remove(sw);//attachedSwSet has only manageable switches now
            }
            //left over switches should not be selected NPV device
            attachedSwSet.removeAll(selectedNpvDeviceList);

            // Only devices with leftover neighbours get an entry, so an empty result means no such
            // neighbours were found.
            if (attachedSwSet.size() > 0)
                segmentPairs.put(npvDev, attachedSwSet);
        }
        _Logger.debug("queryMaySegmentPairs: " + segmentPairs);
        return segmentPairs;
    }

    /**
     * Sorts pair configs into five maps kept at fixed list positions, which callers read by index.
     * Position 0 holds new NP ports per device, 1 core F ports per core, 2 computed F ports per
     * device, and 3 existing NP ports per device. Devices or cores that cannot be resolved by WWN
     * are logged and skipped.
     */
    public List<Map<Switch, List<FcPortBase>>> getNpvPortSettings(List<NpvPortPairCfg> npvCfgList) throws Exception
    {
        List<Map<Switch, List<FcPortBase>>> portMaps = new ArrayList<Map<Switch, List<FcPortBase>>>();
        //npPorts
        portMaps.add(new HashMap<Switch, List<FcPortBase>>());

        //npivPorts
        portMaps.add(new HashMap<Switch, List<FcPortBase>>());

        //fports
        portMaps.add(new HashMap<Switch, List<FcPortBase>>());

        //existing np ports
        portMaps.add(new HashMap<Switch, List<FcPortBase>>());

        portMaps.add(new HashMap<Switch, List<FcPortBase>>());

        // Empty or null input still returns all five empty maps, so callers can read any position
        // without a size check.
        if (npvCfgList == null || npvCfgList.size() == 0)
        {
            return portMaps;
        }

        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("getNpvPortSettings npvCfgList:" + npvCfgList);
        }

        Set<SwitchBase> devSet = new HashSet<SwitchBase>();
        for (NpvPortPairCfg pcfg : npvCfgList)
        {
            // Switches are resolved through ClientController's fabric lookup by WWN, not through
            // sanSwMap.
            Switch devSw = ClientController.findFabricSwitchByWwn(pcfg.getDevice().getWwn());
            Switch coreSw = ClientController.findFabricSwitchByWwn(pcfg.getNpvCore().getWwn());
            if (devSw == null || coreSw == null)
            {
                _Logger.warn("Cannot resolve switches of " + devSw + "," + coreSw);
                continue;
            }

            // NP ports from several pair configs of one device build up in one list. The device
            // goes into devSet only when this config carries new NP ports, so only such devices
            // are queried for their full port list below.
            List<FcPortBase> npPorts = portMaps.get(0).get(devSw);
            if (pcfg.getNPPorts() != null && pcfg.getNPPorts().size() > 0)
            {
                if (npPorts == null)
                {
                    npPorts = new ArrayList<FcPortBase>();
                    portMaps.get(0).put(devSw, npPorts);
                }
                npPorts.addAll(pcfg.getNPPorts());
                devSet.add(pcfg.getDevice());
            }

            // Existing NP ports are gathered separately so they can be excluded from the F port
            // computation.
            List<FcPortBase> oldNpPorts = portMaps.get(3).get(devSw);
            if (pcfg.getExistingNPPorts() != null && pcfg.getExistingNPPorts().size() > 0)
            {
                if (oldNpPorts == null)
                {
                    oldNpPorts = new ArrayList<FcPortBase>();
                    portMaps.get(3).put(devSw, oldNpPorts);
                }
                oldNpPorts.addAll(pcfg.getExistingNPPorts());
            }

            List<FcPortBase> npivPorts = portMaps.get(1).get(coreSw);

            // Core F ports are recorded only when the config also has new NP ports, so a pair
            // without NP ports adds nothing to position 1.
            if (pcfg.getCoreFPorts() != null && pcfg.getCoreFPorts().size() > 0 && pcfg.getNPPorts() != null
                    && pcfg.getNPPorts().size() > 0)
            {
                if (npivPorts == null)
                {
                    npivPorts = new ArrayList<FcPortBase>();
                    portMaps.get(1).put(coreSw, npivPorts);
                }
                npivPorts.addAll(pcfg.getCoreFPorts());
            }

        } //for npvCfgList

        List<SwitchBase> devList = new ArrayList<SwitchBase>();
        devList.addAll(devSet);

        // One remote call returns every port of each device with new NP ports; the loop below
        // walks the keys of position 0, which are those same devices.
        Map<SwitchBase, List<FcPortBase>> portsOnDevices = findSwitchFcPortBase(devList); //all ports
        Iterator<Map.Entry<Switch, List<FcPortBase>>> npIt = portMaps.get(0).entrySet().iterator();
        while (npIt.hasNext())
        {
            Map.Entry<Switch, List<FcPortBase>> entry = npIt.next();
            Switch devSw = entry.getKey();
            List<FcPortBase> allPorts = portsOnDevices.get(devSw.getSwitchBase());
            Set<FcPortBase> npPortSet = new HashSet<FcPortBase>();
            if (entry.getValue() != null)
            {
                npPortSet.addAll(entry.getValue());
            }

            List<FcPortBase> oldNpPorts = portMaps.get(3).get(devSw);
            if (oldNpPorts != null)
            {
                npPortSet.addAll(oldNpPorts);
            }

            // F ports are all ports of the device minus the new and existing NP ports. Example:
            // ports p1..p4 with new NP {p1} and existing NP {p2} give F ports {p3, p4}.
            List<FcPortBase> fPorts = new ArrayList<FcPortBase>();
            for (FcPortBase p : allPorts)
            {
                if (!npPortSet.contains(p))
                    fPorts.add(p);
            }

            if (fPorts.size() > 0)
            {
                // The F list is stored at position 2 only for devices without NPV enabled, and
                // position 3 for the device is set to this same list object.
                if (!devSw.isNpvEnabled())
                    portMaps.get(2).put(devSw, fPorts);
                portMaps.get(3).put(devSw, fPorts); //for existing NP ports
            }
            // Clears the server-returned list once the F list is built; fPorts is a separate list,
            // so it is unaffected.
            allPorts.clear();
        }
        devList.clear();
        portsOnDevices.clear();
        devSet.clear();

        if (_Logger.isTraceEnabled())
        {
            if (timer != null)
            {
                timer.stop();
                _Logger.trace("getNpvPortSettings used time:" + timer.getTimeDisplay());
            }

            for (int i = 0; i < 4; i++)
            {
                Iterator<Map.Entry<Switch, List<FcPortBase>>> pIt = portMaps.get(1).entrySet().iterator();
                if (i == 0)
                {
                    _Logger.trace("getNpvPortSettings npPorts:");
                }
                else if (i == 1)
                {
                    _Logger.trace("getNpvPortSettings autoPorts:");
                }
                else if (i == 2)
                {
                    _Logger.trace("getNpvPortSettings fPorts:");
                }
                else if (i == 3)
                {
                    _Logger.trace("getNpvPortSettings existing npPorts:");
                }

                pIt = portMaps.get(i).entrySet().iterator();
                while (pIt.hasNext())
                {
                    Map.Entry<Switch, List<FcPortBase>> entry = pIt.next();
                    _Logger.trace("Switch: " + entry.getKey() + " ports: size=" + entry.getValue().size() + "list="
                            + entry.getValue());
                }
            }

        }
        _Logger.debug("getPortSettings: " + portMaps);
        return portMaps;
    }

    /**
     * Turns selected device-to-core pairs into NpvPortPairCfg objects appended to the caller's
     * list, and returns true when at least one pair ends up without ports derived from ISLs.
     * NPV-enabled devices are paired from their NPV links and always set the flag. Other devices
     * get one config per core, filled with licensed ISL ports when there are any. Null or empty
     * pairs, or a null output list, return false with nothing added.
     */
    public boolean queryNpvPortPairsfromIsls(Map<Switch, Set<Switch>> npvPairList, List<NpvPortPairCfg> npvPairCfgList)
            throws Exception
    {
        if (npvPairList == null || npvPairList.size() == 0 || npvPairCfgList == null)
        {
            return false;
        }
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryNpvPortPairsfromIsls switchPairList:" + npvPairList);
        }

        // Fetches device and core ports in two remote calls; fewer than two maps means no ports
        // could be gathered, which is treated as an error.
        Array<Map<SwitchBase, List<FcPortBase>>> portMaps = getPortsOfNpvPair(npvPairList);
        if (portMaps.size() < 2)
        {
            throw new Exception("Cannot get ports of npv pairs");
        }
        Map<SwitchBase, List<FcPortBase>> npvDevMap = portMaps.elementAt(0);
        Map<SwitchBase, List<FcPortBase>> npvCoreMap = portMaps.elementAt(1);

        //set device ports and core ports of NpvPortPairCfg objects
        Set<Map.Entry<Switch, Set<Switch>>> pairSet = npvPairList.entrySet();
        boolean hasNoneISLPairs = false;
        for (Map.Entry<Switch, Set<Switch>> entry : pairSet)
        {
            Switch devSw = entry.getKey();
            Set<Switch> coreSwSet = entry.getValue();
            //NPV-enabled devices are paired through their NPV links instead of ISLs
            if (devSw.isNpvEnabled())
            {
                hasNoneISLPairs = true;
                // The device's links are grouped by core, keeping only the cores selected for it.
                // Each core gets one config holding the F ports at the core end of the links,
                // found by the link's F port ifIndex; no NP ports are set.
                List<NpvLink> links = devSw.getFabric().findNpvLinksByNpvSwitchPK(devSw.getSwitchPK());
                if (links != null && links.size() > 0)
                {
                    Map<Switch, List<FcPortBase>> coreNpivPorts = new HashMap<Switch, List<FcPortBase>>();
                    for (NpvLink link : links)
                    {
                        Switch coreSw = link.getCoreSwitch();
                        if (coreSwSet.contains(coreSw))
                        {
                            List<FcPortBase> npivPortList = coreNpivPorts.get(coreSw);
                            if (npivPortList == null)
                            {
                                npivPortList = new ArrayList<FcPortBase>();
                                coreNpivPorts.put(coreSw, npivPortList);
                            }

                            npivPortList.add(queryPort(npvCoreMap, coreSw.getSwitchBase(), link.getFPortIfIndex()));
                        }
                    }

                    Set<Map.Entry<Switch, List<FcPortBase>>> entrySet = coreNpivPorts.entrySet();
                    for (Map.Entry<Switch, List<FcPortBase>> ent : entrySet)
                    {
                        NpvPortPairCfg pair = new NpvPortPairCfg(devSw.getSwitchBase(), ent.getKey().getSwitchBase());
                        pair.setCoreFPorts(ent.getValue());
                        npvPairCfgList.add(pair);
                    }
                    coreNpivPorts.clear();
                }
                continue;
            }

            for (Switch coreSw : coreSwSet)
            {
                Array<Isl> isls = devSw.getFabric().findIslsBySwitches(devSw, coreSw);
                if (_Logger.isTraceEnabled())
                {
                    _Logger.trace("devSw, coreSw==>" + devSw + "----" + coreSw);
                    _Logger.trace("islsize ==>" + isls.size());
                }
                // The config is added before the ISL check, so a pair without ISLs still appears
                // in the result, just with no ports.
                NpvPortPairCfg pairCfg = new NpvPortPairCfg(devSw.getSwitchBase(), coreSw.getSwitchBase());
                npvPairCfgList.add(pairCfg);
                if (isls == null || isls.size() == 0)
                {
                    hasNoneISLPairs = true;
                    continue;
                }

                List<FcPortBase> npPorts = new ArrayList<FcPortBase>();
                List<FcPortBase> npivPorts = new ArrayList<FcPortBase>();
                for (int i = 0; i < isls.size(); i++)
                {
                    Isl isl = isls.elementAt(i);
                    if (_Logger.isTraceEnabled())
                    {
                        _Logger.trace("isl ==>" + isl);
                    }
                    FcPortBase npPort = null;
                    FcPortBase npivPort = null;
                    // An ISL can list the device at either end; the device's end becomes the NP
                    // port and the other end the core F port. If either port is missing from the
                    // fetched maps, the whole call aborts with IllegalArgumentException.
                    if (isl.getSwitch1().equals(devSw))
                    {
                        npPort = queryPort(npvDevMap, isl.getSwitch1().getSwitchBase(), isl.getIfIndex1());
                        npivPort = queryPort(npvCoreMap, isl.getSwitch2().getSwitchBase(), isl.getIfIndex2());
                        if (npPort == null || npivPort == null)
                        {
                            throw new IllegalArgumentException("Cannot resolve ISL with ports");
                        }
                    }
                    else
                    {
                        npPort = queryPort(npvDevMap, isl.getSwitch2().getSwitchBase(), isl.getIfIndex2());
                        npivPort = queryPort(npvCoreMap, isl.getSwitch1().getSwitchBase(), isl.getIfIndex1());
                        if (npPort == null || npivPort == null)
                        {
                            throw new IllegalArgumentException("Cannot resolve ISL with ports");
                        }
                    }
                    // Only ISLs licensed at both ends are used. The two lists grow together, so
                    // npPorts.get(i) and npivPorts.get(i) are the two ends of the same ISL.
                    if (npPort.isPortLicensed() && npivPort.isPortLicensed())
                    {
                        npPorts.add(npPort);
                        npivPorts.add(npivPort);
                    }

                } //for

                // With no licensed ISL, the config stays in the list without ports and the flag is
                // set.
                if (npPorts.size() == 0)
                {
                    hasNoneISLPairs = true;
                    continue;
                }

                pairCfg.setNPPorts(npPorts);
                pairCfg.setCoreFPorts(npivPorts);

            } //for core switch

        } //for npvPairList

        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryNpvPortPairsfromIsls used time:" + timer.getTimeDisplay());
        }

        _Logger.debug("queryNpvPortPairsfromIsls result:\n" + npvPairCfgList);
        return hasNoneISLPairs;
    }

    /**
     * Returns every ISL between each device and each of its cores that is a port channel or FCIP
     * port channel, in map iteration order. Pairs without ISLs are skipped; a null or empty map
     * gives an empty list.
     */
    public ArrayList<Isl> queryPortChannelFromIsl(Map<Switch, Set<Switch>> npvPairList) throws Exception
    {
        ArrayList<Isl> pc = new ArrayList<Isl>();
        if (npvPairList == null || npvPairList.size() == 0)
        {
            return pc;
        }
        
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryPortChannel switchPairList:" + npvPairList);
        }

        //collect port channel ISLs between each device and its core switches
        Set<Map.Entry<Switch, Set<Switch>>> pairSet = npvPairList.entrySet();
        for (Map.Entry<Switch, Set<Switch>> entry : pairSet)
        {
            Switch devSw = entry.getKey();
            Set<Switch> coreSwSet = entry.getValue();
            for (Switch coreSw : coreSwSet)
            {
                Array<Isl> isls = devSw.getFabric().findIslsBySwitches(devSw, coreSw);
                if (_Logger.isTraceEnabled())
                {
                    _Logger.trace("devSw, coreSw==>" + devSw + "----" + coreSw);
                    _Logger.trace("islsize ==>" + isls.size());
                }
                
                if (isls == null || isls.size() == 0)
                {
                	continue;
                }

                for (int i = 0; i < isls.size(); i++)
                {
                    Isl isl = isls.elementAt(i);
                    if (isl.isPortChannel() || isl.isFcipPortChannel())
                    {
                      pc.add(isl);
                    }
                } //for isl
            } //for core switch
        } //for npvPairList

        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryPortChannel used time:" + timer.getTimeDisplay());
        }

        return pc;
    }

    /**
     * Scans every port returned for the devices and then for the cores, keeping those whose
     * ifIndex type is IfIndexUtil.PCHANNEL_TYPE. It looks at all ports of these switches, not only
     * ports on ISLs between the pairs. A null or empty map gives an empty list.
     */
    public ArrayList<FcPortBase> queryPortChannelPort(Map<Switch, Set<Switch>> npvPairList) throws Exception
    {
    	ArrayList<FcPortBase> pc = new ArrayList<FcPortBase>();
        if (npvPairList == null || npvPairList.size() == 0)
        {
            return pc;
        }
        
        TimeWatch timer = null;
        if (_Logger.isTraceEnabled())
        {
            timer = new TimeWatch();
            timer.start();
            _Logger.trace("queryNpvPortPairsfromIsls switchPairList:" + npvPairList);
        }
        
        Array<Map<SwitchBase, List<FcPortBase>>> portMaps = getPortsOfNpvPair(npvPairList);
        if (portMaps.size() < 2)
        {
            throw new Exception("Cannot get ports of npv pairs");
        }
        Map<SwitchBase, List<FcPortBase>> npvDevMap = portMaps.elementAt(0);
        Map<SwitchBase, List<FcPortBase>> npvCoreMap = portMaps.elementAt(1);

        Iterator<Map.Entry<SwitchBase, List<FcPortBase>>> devItr = npvDevMap.entrySet().iterator();
        while(devItr.hasNext())
        {
        	Map.Entry<SwitchBase, List<FcPortBase>> entry = devItr.next();
        	SwitchBase sw = entry.getKey();
        	List<FcPortBase> value = entry.getValue();
        	for (FcPortBase port : value)
        	{
        		IfIndexUtil.getType(port.getIfIndex());
        		port.toString();
        		// ifIndex type 4 is a port channel
        		if (IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.PCHANNEL_TYPE)
        		{
        			pc.add(port);
        		}
        	}
        }
        
        Iterator<Map.Entry<SwitchBase, List<FcPortBase>>> coreItr = npvCoreMap.entrySet().iterator();
        while(coreItr.hasNext())
        {
        	Map.Entry<SwitchBase, List<FcPortBase>> entry = coreItr.next();
        	List<FcPortBase> value = entry.getValue();
        	for (FcPortBase port : value)
        	{
        		IfIndexUtil.getType(port.getIfIndex());
        		port.toString();
        		if (IfIndexUtil.getType(port.getIfIndex()) == IfIndexUtil.PCHANNEL_TYPE)
        		{
        			pc.add(port);
        		}
        	}
        }
        
        if (_Logger.isTraceEnabled() && timer != null)
        {
            timer.stop();
            _Logger.trace("queryNpvPortPairsfromIsls used time:" + timer.getTimeDisplay());
        }

        return pc;
    }

    /**
     * Checks three preconditions in order: no null argument, a non-empty switch list, and a user
     * list of the same size, with user i applying to switch i. It then sends one request to enable
     * the NPV core feature, passing the handler's communication object, and returns the server's
     * request id. Any exception, including the validation ones, is logged at warn level and
     * rethrown.
     */
    public long enableSwitchNpivAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList,
            PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if (swbList.size() != swUserList.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with switch user list");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("swEnableNpivAsync  switches:" + swbList);
                _Logger.trace("swEnableNpivAsync  users:" + swUserList);
            }

            long requestId = getNPVRif().enableNPVCoreFeature(swbList, swUserList, handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("swEnableNpivAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to enable switch Npiv, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from enableSwitchNpivAsync:", e);
            throw e;
        }

    }

    /**
     * Same checks and flow as enableSwitchNpivAsync, but this request enables the NPV feature on
     * the switches.
     */
    public long enableSwitchNpvAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList,
            PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if (swbList.size() != swUserList.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with switch user list");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("enableSwitchNpvAsync  switches:" + swbList);
                _Logger.trace("enableSwitchNpvAsync  users:" + swUserList);
            }

            long requestId = getNPVRif().enableNPVFeature(swbList, swUserList, handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("enableSwitchNpvAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to enable switch NPV, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from enableSwitchNpvAsync:", e);
            throw e;
        }

    }

    /**
     * Same checks as the enable calls; the request asks each switch to save its running
     * configuration.
     */
    public long saveSwitchCfgAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList, PtoPEventHandler handler)
            throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if (swbList.size() != swUserList.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with switch user list");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("saveSwitchCfgAsync  switches:" + swbList);
                _Logger.trace("saveSwitchCfgAsync  users:" + swUserList);
            }

            long requestId = getNPVRif()
                    .saveRunningConfigOnSwitch(swbList, swUserList, handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("saveSwitchCfgAsyncc used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to save switch config, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from saveSwitchCfgAsync:", e);
            throw e;
        }

    }

    /**
     * Takes three parallel lists, where switch i, user i and port list i belong together, and one
     * port type for all of them. The type is checked before dispatch, so the switch statement
     * below always reaches one case: 1 goes to setPortsToAuto, 2 to setFPorts and 16 to
     * setNPPorts. Any other value, such as 4, throws IllegalArgumentException before a request is
     * sent.
     */
    public long setPortTypeAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList,
            List<List<FcPortBase>> portLists, short portType, PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || portLists == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if ((swbList.size() != swUserList.size()) || swbList.size() != portLists.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with other list");
            }

            // port types: 16 = NP, 2 = F, 1 = Auto
            if (portType != 16 && portType != 2
                    && portType != 1)
            {
                throw new IllegalArgumentException("Only support F, NP, Auto type, invalid port type: " + portType);
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
            }
            // Starts at 0 and is overwritten by whichever case runs.
            long requestId = 0;
            String ptypeStr = "";
            switch (portType)
            {
                case 1:
                    ptypeStr = "Auto Port";
                    requestId = getNPVRif().setPortsToAuto(swbList, swUserList, portLists,
                            handler.getCommunicationObject());
                    break;
                case 2:
                    ptypeStr = "F Port";
                    requestId = getNPVRif().setFPorts(swbList, swUserList, portLists, handler.getCommunicationObject());
                    break;
                case 16:
                    ptypeStr = "NP Port";
                    requestId = getNPVRif().setNPPorts(swbList, swUserList, portLists, handler
                            .getCommunicationObject());
                    break;
            }

            if (_Logger.isTraceEnabled())
            {
                if (timer != null)
                {
                    timer.stop();
                    _Logger.trace("setPortTypeAsync used time(ms)" + timer.getTime());
                }
                // Trace logging errors are caught here, so a failure while formatting port names
                // cannot turn a request that was already sent into a thrown exception.
                try
                {
                    _Logger.trace("setProtTypeAsync portype: " + ptypeStr);
                    for (int i = 0; i < swbList.size(); i++)
                    {
                        SwitchBase swb = swbList.get(i);
                        List<FcPortBase> ports = portLists.get(i);
                        _Logger.trace("setPortTypeAsync switch=" + swbList.get(i).getIpAddress() + ", users="
                                + swUserList.get(i) + ", ports=" + getPortsString(swb, ports));
                    }
                }
                catch (Exception e)
                {
                    _Logger.trace(e);
                }
            }
            _Logger.debug("send request to set port type on list of ports, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from setPortTypeAsync:", e);
            throw e;
        }
    }

    /**
     * Same parallel-list checks as setPortTypeAsync, without a port type; the request enables the
     * listed ports.
     */
    public long setPortsEnabledAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList,
            List<List<FcPortBase>> portLists, PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || portLists == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if ((swbList.size() != swUserList.size()) || swbList.size() != portLists.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with other list");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("setPortsEnabledAsync  switches:" + swbList);
                _Logger.trace("setPortsEnabledAsync users:" + swUserList);
                _Logger.trace("setPortsEnabledAsync ports: " + portLists);

            }
            long requestId = getNPVRif().setPortsToEnable(swbList, swUserList, portLists,
                    handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("setPortsEnabledAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("send request to set port type on list of ports, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from setPortsEnabledAsync:", e);
            throw e;
        }

    }

    /**
     * Unlike the other senders, it has no empty-list check and takes the channel or queue object
     * directly instead of a handler. Mode must be 0 or 1; any other value throws before the
     * request is sent.
     */
    public long setFlexAttachMode(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, int mode,
            Object channelOrQueue) throws Exception
    {
        try
        {
            if (switches == null || snmpUserOpts == null)

            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (mode != 0 && mode != 1)
            {
                throw new IllegalArgumentException("Invalid WWN mode");
            }

            if (switches.size() != snmpUserOpts.size())
            {
                throw new IllegalArgumentException("Switch list and user opt size do not match");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("setFlexAttachWWNMode switches:" + switches);
                _Logger.trace("setFlexAttachWWNMode users:" + snmpUserOpts);
                _Logger.trace("setFlexAttachWWNMode WWN mode:" + mode);
            }

            long requestId = getNPVRif().setFlexAttachWWNMode(switches, snmpUserOpts, mode, channelOrQueue);

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("setFlexAttachWWNMode used time(ms)" + timer.getTime());
            }

            _Logger.debug("send request to set WWN mode, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from setFlexAttachWWNMode:", e);
            throw e;
        }
    }

    /**
     * Central port query: one remote call returns the ports of every listed switch keyed by
     * SwitchBase, so callers holding Switch objects look results up with getSwitchBase(). A null
     * list throws IllegalArgumentException, which is logged and rethrown like server errors.
     */
    public Map<SwitchBase, List<FcPortBase>> findSwitchFcPortBase(List<SwitchBase> swbList) throws Exception
    {
        try
        {
            if (swbList == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("findSwitchFcPortBase switches:" + swbList);
            }
            Map<SwitchBase, List<FcPortBase>> swPortsMap = getNPVRif().findFcPortBase(swbList);

            if (_Logger.isTraceEnabled() && timer != null)
            {
                _Logger.trace("findSwitchFcPortBase used time:" + timer.getTimeDisplay());
            }
            _Logger.debug("findSwitchFcPortBase return = " + swPortsMap);
            return swPortsMap;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from findSwitchFcPortBase:", e);
            throw e;
        }
    }

    /**
     * Runs the same remote query as findSwitchFcPortBase, reduced to each switch's ifIndex numbers
     * in the order returned, with null ports skipped. Every switch key returned by the server gets
     * a list, possibly empty.
     */
    public Map<SwitchBase, List<Integer>> findSwitchFcIndexes(List<SwitchBase> swbList) throws Exception
    {
        try
        {
            if (swbList == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("findSwitchFcPortBase switches:" + swbList);
            }
            Map<SwitchBase, List<FcPortBase>> swPortsMap = getNPVRif().findFcPortBase(swbList);

            Map<SwitchBase, List<Integer>> swPortIndexMap = new HashMap<SwitchBase, List<Integer>>();
            for (SwitchBase sw : swPortsMap.keySet())
            {
                List<FcPortBase> ports = swPortsMap.get(sw);
                List<Integer> ifIndexes = new ArrayList<Integer>();
                for (FcPortBase port : ports)
                {
                    if (port != null)
                    {
                        ifIndexes.add(port.getIfIndex());
                    }
                }
                swPortIndexMap.put(sw, ifIndexes);
            }

            if (_Logger.isTraceEnabled() && timer != null)
            {
                _Logger.trace("findSwitchFcPortBase used time:" + timer.getTimeDisplay());
            }
            _Logger.debug("findSwitchFcPortBase return = " + swPortsMap);
            return swPortIndexMap;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from findSwitchFcPortBase:", e);
            throw e;
        }
    }

    /**
     * Takes parallel lists of switches and port keys. For each index i, the first key's switch WWN
     * must equal switch i's WWN, otherwise an exception names the index; an empty inner key list
     * fails when its first key is read. Result element i holds every port the server returned for
     * switch i, not only the keyed ports.
     */
    public List<List<FcPortBase>> queryFcPortBases(List<SwitchBase> swbList, List<List<SwitchIntKey>> portKeyList)
            throws Exception
    {
        try
        {
            if (swbList == null || portKeyList == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("queryFcPortBases  switches:" + swbList);
                _Logger.trace("queryFcPortBases ports: " + portKeyList);
            }

            Map<SwitchBase, List<FcPortBase>> swPortsMap = findSwitchFcPortBase(swbList);

            if (_Logger.isTraceEnabled() && timer != null)
            {
                _Logger.trace("queryFcPortBasese used time:" + timer.getTimeDisplay());
            }

            List<List<FcPortBase>> portLists = new ArrayList<List<FcPortBase>>();
            for (int i = 0; i < portKeyList.size(); i++)
            {
                List<SwitchIntKey> swPortKeyList = portKeyList.get(i);
                SwitchBase sw = swbList.get(i);
                if (sw.getWwn() == null || !sw.getWwn().equals(swPortKeyList.get(0)._swPK._wwn))
                {
                    throw new Exception("Switch List does not with port key list on index:" + i);
                }
                portLists.add(swPortsMap.get(sw));
            }

            // Clearing the map does not affect the port lists already placed by reference into
            // portLists.
            swPortsMap.clear();

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("queryFcPortBases used time(ms)" + timer.getTime());
            }
            _Logger.debug("queryFcPortBases from FMS:" + portLists);

            if (portLists == null || (portLists.size() != portKeyList.size()))
            {
                _Logger.warn("Could not get valid ports from server.");
            }
            return portLists;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from  queryFcPortBases:", e);
            throw e;
        }
    }

    /**
     * Same argument checks as the other senders, plus a VSAN id range of 1 to 4096 inclusive, so 0
     * or 4097 is rejected before any request is made.
     */
    public long addSwitchesToVsanAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList, int vsanId,
            VsanBase vsanbase, PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if ((swbList.size() != swUserList.size()))
            {
                throw new IllegalArgumentException("Switches list size does not match with switch user list");
            }

            if (!(vsanId >=1 && vsanId <= 4096))
            {
                throw new IllegalArgumentException("Invalid vsan Id: " + vsanId);
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("addSwitchesToVsanAsync  switches:" + swbList);
                _Logger.trace("addSwitchesToVsanAsync users:" + swUserList);
            }
            long requestId = getNPVRif().addSwitchesToVsan(swbList, swUserList, vsanId, vsanbase,
                    handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("addSwitchesToVsanAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to add switches to VSAN, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from  addSwitchesToVsanAsync:", e);
            throw e;
        }
    }

    /**
     * Three parallel lists plus the same VSAN id range. The remote call takes the port lists
     * before the user lists, unlike the order of this method's own parameters.
     */
    public long addPortsToVsanAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList,
            List<List<FcPortBase>> portLists, int vsanId, VsanBase vsanbase, PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || portLists == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if ((swbList.size() != swUserList.size()) || swbList.size() != portLists.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with other list");
            }

            if (!(vsanId >=1 && vsanId <= 4096))
            {
                throw new IllegalArgumentException("Invalid vsan Id: " + vsanId);
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("addPortsToVsanAsyncc  switches:" + swbList);
                _Logger.trace("addPortsToVsanAsync  users:" + swUserList);
                _Logger.trace("addPortsToVsanAsync ports: " + portLists);

            }
            long requestId = getNPVRif().addPortsToVsan(swbList, portLists, swUserList, vsanId, vsanbase,
                    handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("addPortsToVsanAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to add ports to VSAN, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from addPortsToVsanAsync:", e);
            throw e;
        }
    }

    /**
     * Checks for nulls and equal list sizes but not for emptiness, so two empty lists still go out
     * as a request.
     */
    public long authenSwitchUsersAsync(List<SwitchBase> swbList, List<SnmpUserOpt> swUserList, PtoPEventHandler handler)
            throws Exception
    {
        try
        {
            if (swbList == null || swUserList == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (swbList.size() != swUserList.size())
            {
                throw new IllegalArgumentException("Sizes of switch list and user list do not match:"
                        + swbList.size() + "," + swUserList.size());
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("authenSwitchUsersAsync  switches:" + swbList);
                _Logger.trace("authenSwitchUsersAsync  users:" + swUserList);
            }
            long requestId = getNPVRif().authenticateSwitch(swbList, swUserList, handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("authenSwitchUsersAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to authenticate switch user, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from authenSwitchUsersAsync:", e);
            throw e;
        }
    }

    /**
     * Returns two maps: element 0 holds the ports of every device key, and element 1 the ports of
     * every core named in any value set. Cores shared by several devices are fetched once and null
     * sets are skipped. Null or empty input returns an empty Array after a warning, which callers
     * detect by checking for a size below 2.
     */
    public Array<Map<SwitchBase, List<FcPortBase>>> getPortsOfNpvPair(Map<Switch, Set<Switch>> npvPairList)
            throws Exception
    {
        Array<Map<SwitchBase, List<FcPortBase>>> portMaps = new Array<Map<SwitchBase, List<FcPortBase>>>();
        try
        {
            if (npvPairList == null || npvPairList.size() == 0)
            {
                _Logger.warn("From getPortsOfNpvPair: npvPairList is empty");
                return portMaps;
            }

            //find ports of all devices and core switches selected
            List<SwitchBase> npvDevList = convertToSwitchBase(npvPairList.keySet());
            portMaps.addElement(findSwitchFcPortBase(npvDevList));

            Set<Switch> allCoreSet = new HashSet<Switch>();
            Iterator<Set<Switch>> sit = npvPairList.values().iterator();
            while (sit.hasNext())
            {
                Set<Switch> swSet = sit.next();
                if (swSet != null)
                {
                    allCoreSet.addAll(swSet);
                }
            }

            List<SwitchBase> npvCoreList = convertToSwitchBase(allCoreSet);
            portMaps.addElement(findSwitchFcPortBase(npvCoreList));

            allCoreSet.clear();
            return portMaps;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from getPortsOfNpvPair:", e);
            throw e;
        }
    }

    /**
     * Asks the server to build port configs for the given pairs, passing numberNPPorts along. Null
     * or empty input is returned unchanged without a remote call.
     */
    public List<NpvPortPairCfg> queryAutoNpvPairPortCfg(List<NpvPortPairCfg> pairs, int numberNPPorts) throws Exception
    {
        try
        {
            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("queryAutoNpvPairPortCfg input:" + pairs + ", " + numberNPPorts);
            }

            if (pairs == null || pairs.size() == 0)
            {
                return pairs;
            }

            List<NpvPortPairCfg> cfgList = getNPVRif().getNpvPairPortCfg(pairs, numberNPPorts);
            if (_Logger.isTraceEnabled())
            {
                _Logger.trace("queryAutoNpvPairPortCfg used time:" + timer.getTimeDisplay());
            }
            _Logger.debug("queryAutoNpvPairPortCfg return = " + cfgList);
            return cfgList;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from queryAutoNpvPairPortCfg:", e);
            throw e;
        }
    }

    /**
     * Cache from SwitchBase to the client Switch object, built from every switch that
     * San.getInstance() reports. It stays as built until refreshSanSwMap runs;
     * queryAllVsanSwitches and queryAllVsanPorts refresh it before use, while getPortsString only
     * builds it when it is missing.
     */
    private Map<SwitchBase, Switch> sanSwMap = null;

    /**
     * Builds a new map and swaps it in, discarding all earlier entries.
     */
    public void refreshSanSwMap()
    {
        sanSwMap = new HashMap<SwitchBase, Switch>();
        ArrayList<Switch> swList = San.getInstance().getSwitches(null);
        for (Switch sw : swList)
        {
            sanSwMap.put(sw.getSwitchBase(), sw);
        }
    }

    /**
     * Builds the cache on first use; after that it returns the cached Switch, or null when the
     * SwitchBase was not present at the last build.
     */
    public Switch querySwitchFromSAN(SwitchBase swb)
    {
        if (sanSwMap == null)
        {
            sanSwMap = new HashMap<SwitchBase, Switch>();
            ArrayList<Switch> swList = San.getInstance().getSwitches(null);
            for (Switch sw : swList)
            {
                sanSwMap.put(sw.getSwitchBase(), sw);
            }
        }
        return sanSwMap.get(swb);
    }
    
    /**
     * Only empties the map; the field keeps the same object, so a later querySwitchFromSAN on this
     * instance sees an empty, non-null map and returns null without rebuilding.
     */
    private void clear()
    {
        if(sanSwMap != null)
            sanSwMap.clear();
    }
    
    /**
     * Empties the cache when the garbage collector finalizes the instance, then defers to
     * Object.finalize.
     */
    @Override
    protected void finalize () throws Throwable
    {
        clear();
        super.finalize();
    }

    /**
     * Sends one query for all the given switches, pairing each with the same SnmpUserOpt so the
     * two lists line up by index. A null or empty set returns an empty list without a remote call;
     * a RemoteException is wrapped in a plain Exception.
     */
    public List<TrafficMap> getTrafficMap(Set<Switch> npvDev, SnmpUserOpt snmpUserOpt) throws Exception
    {
        if (npvDev == null || npvDev.size() < 1)
        {
            return new ArrayList<TrafficMap>();
        }

        List<TrafficMap> tMap = null;
        List<SwitchBase> switches = new ArrayList<SwitchBase>();
        List<SnmpUserOpt> snmpUserOpts = new ArrayList<SnmpUserOpt>();

        for (Switch sw : npvDev)
        {
            snmpUserOpts.add(snmpUserOpt);
            switches.add(sw.getSwitchBase());
        }

        try
        {
            tMap = getNPVRif().getTrafficMap(switches, snmpUserOpts);
        }
        catch (RemoteException re)
        {
            _Logger.equals(re.getMessage());
            throw new Exception(re);
        }
        return tMap;
    }

    /**
     * Same request setup as getTrafficMap. The reply, keyed by SwitchBase, is re-keyed by the
     * caller's Switch objects, and a switch absent from the reply maps to null.
     */
    public Map<Switch, Map> getCnpvServerIfTable(Set<Switch> npvDev, SnmpUserOpt snmpUserOpt) throws Exception
    {
        if (npvDev == null || npvDev.size() < 1)
        {
            return new HashMap<Switch, Map>();
        }
        List<SwitchBase> switches = new ArrayList<SwitchBase>();
        List<SnmpUserOpt> snmpUserOpts = new ArrayList<SnmpUserOpt>();
        for (Switch sw : npvDev)
        {
            snmpUserOpts.add(snmpUserOpt);
            switches.add(sw.getSwitchBase());
        }
        try
        {
            Map<SwitchBase, Map> results = getNPVRif().getCnpvServerIfTable(switches, snmpUserOpts);
            Map<Switch, Map> resultsToReturn = new HashMap<Switch, Map>();
            for (Switch sw : npvDev)
            {
                Map map = results.get(sw.getSwitchBase());
                resultsToReturn.put(sw, map);
            }
            return resultsToReturn;
        }
        catch (RemoteException re)
        {
            _Logger.equals(re.getMessage());
            throw new Exception(re);
        }

    }

    /**
     * Checks switches and users like the other senders; the traffic map list is not checked and
     * goes to the server as given.
     */
    public long setTrafficMapAsync(List<SwitchBase> switches, List<TrafficMap> maps, List<SnmpUserOpt> swUserList,
            PtoPEventHandler handler) throws Exception
    {
        try
        {
            if (switches == null || swUserList == null || handler == null)
            {
                throw new IllegalArgumentException("Parameters cannot be null");
            }

            if (switches.size() == 0)
            {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }

            if (switches.size() != swUserList.size())
            {
                throw new IllegalArgumentException("Switches list size does not match with switch user list");
            }

            TimeWatch timer = null;
            if (_Logger.isTraceEnabled())
            {
                timer = new TimeWatch();
                timer.start();
                _Logger.trace("setTrafficMapAsync  switches:" + switches);
                _Logger.trace("setTrafficMapAsync users:" + swUserList);
            }
            long requestId = getNPVRif().setTrafficMap(switches, swUserList, maps, handler.getCommunicationObject());

            if (_Logger.isTraceEnabled() && timer != null)
            {
                timer.stop();
                _Logger.trace("setTrafficMapAsync used time(ms)" + timer.getTime());
            }
            _Logger.debug("Send request to set traffic map, Request Id = " + requestId);
            return requestId;
        }
        catch (Exception e)
        {
            _Logger.warn("Got exception from  setTrafficMapAsync:", e);
            throw e;
        }
    }

    //compare port number of given FcPortBase objects
    public static int compare(FcPortBase port1, FcPortBase port2)
    {
        // Orders ports by card and port numbers read from ifIndex bits, comparing card first: the
        // card is bits 19 to 23 plus 1 and the port is bits 12 to 18 plus 1. Example:
        // (2<<19)|(5<<12) = 1069056 gives card 3, port 6, and (2<<19)|(7<<12) = 1077248 gives card
        // 3, port 8, so the first compares as -1. Other bits are ignored, so two ifIndexes
        // differing only there compare as 0.
        int index1 = port1.getIfIndex();
        int cardnum1 = ((index1 >> 19) & 0x1f) + 1;
        int portnum1 = ((index1 >> 12) & 0x7f) + 1;

        int index2 = port2.getIfIndex();
        int cardnum2 = ((index2 >> 19) & 0x1f) + 1;
        int portnum2 = ((index2 >> 12) & 0x7f) + 1;

        if (cardnum1 == cardnum2)
        {
            if (portnum1 == portnum2)
            {
                return 0;
            }
            if (portnum1 > portnum2)
            {
                return 1;
            }

            return -1;
        }

        if (cardnum1 > cardnum2)
        {
            return 1;
        }

        return -1;
    }

    //compare port number of given ifIndexes
    public static int compare(int index1, int index2)
    {
        // Same ordering as the FcPortBase overload, applied to raw ifIndex numbers; it returns
        // only -1, 0 or 1. Example: card 1 port 9 against card 2 port 1 gives -1, because the card
        // is checked before the port.
        int cardnum1 = ((index1 >> 19) & 0x1f) + 1;
        int portnum1 = ((index1 >> 12) & 0x7f) + 1;

        int cardnum2 = ((index2 >> 19) & 0x1f) + 1;
        int portnum2 = ((index2 >> 12) & 0x7f) + 1;

        if (cardnum1 == cardnum2)
        {
            if (portnum1 == portnum2)
            {
                return 0;
            }
            if (portnum1 > portnum2)
            {
                return 1;
            }

            return -1;
        }

        if (cardnum1 > cardnum2)
        {
            return 1;
        }

        return -1;
    }

    public static boolean contains(List<Switch> sws, Switch sw)
    {
        // Linear search by Switch.equals that returns on the first match; sws must be non-null.
        for (Switch s : sws)
        {
            if (s.equals(sw))
                return true;
        }
        return false;
    }

    public static boolean contains(Set<Switch> sws, Switch sw)
    {
        // Scans instead of calling Set.contains, so matching relies on equals alone and not on
        // hashCode.
        for (Switch s : sws)
        {
            if (s.equals(sw))
                return true;
        }
        return false;
    }

    /**
     * Checks external interfaces
     * 
     * @param value
     * @param sw
     * @throws Exception
     */
    public static void checkXternalIf(String value, Switch sw) throws Exception
    {
        // Parses the interface list text against the switch, then throws on the first ifIndex seen
        // twice, naming it by interface name. Nothing is returned, so a normal return means the
        // list has no repeats.
        int[] ifs = SnmpIntList.parse(value, sw);

        // Check for duplicate entries
        ArrayList<Integer> ifsList = new ArrayList<Integer>();
        for (int ifNext : ifs)
        {
            if (ifsList.contains(ifNext))
                throw new Exception("Duplicate entry found in the External Interface list: "
                        + sw.ifIndexToName(ifNext) + ".\nPlease remove all duplicate entries.");
            ifsList.add(ifNext);
        }
    }

    public static int[] checkIfs(String value, Switch sw) throws Exception
    {
        ArrayList<Integer> array = new ArrayList<Integer>();
        // Splits on commas, trims each token and converts it with nameToIfIndex; a result of 0 is
        // treated as an unknown name and aborts with an exception. Order and duplicates are kept,
        // and an empty string gives an empty array.
        StringTokenizer tokenizer = new StringTokenizer(value, ",");
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();

            int ifIndex = sw.nameToIfIndex(token.trim());
            if (ifIndex == 0)
            {
                throw new Exception("Bad interface " + token.trim());
            }
            array.add(ifIndex);
        } // while tokens

        int[] ret = new int[array.size()];
        for (int i = 0; i < array.size(); i++)
        {
            ret[i] = array.get(i);
        }
        return ret;
    }

    /**
     * Given a list of ports, find the intersection of the ports and a list of ifnames
     * 
     * @param ports
     * @param sw
     * @param ifNames
     * @throws Exception
     *             Only errors checking
     * @return
     */
    public static Integer[] findPortIfIndexes(List<Integer> ports, Switch sw, String ifNames, boolean channelsOk)
            throws Exception
    {
        // Each parsed ifIndex must be in ports. One that is not is accepted only when channelsOk
        // is set and its name begins with "Channel" or "channel". Any rejection aborts the whole
        // call, and the message quotes the full input text rather than the bad entry. Result order
        // follows the parsed list.
        int[] ifIndexes = SnmpIntList.parse(ifNames, sw);
        ArrayList<Integer> retPorts = new ArrayList<Integer>();
        // See if all of these ports are valid

        for (int ifI : ifIndexes)
        {
            if (!ports.contains(ifI))
            {
                if (channelsOk)
                {
                    // See if this is a channel
                    String name = sw.ifIndexToName(ifI);
                    if (!name.startsWith("Channel") && !name.startsWith("channel"))
                        throw new Exception("Bad interface " + ifNames);
                    retPorts.add(ifI);
                }
                else
                    throw new Exception("Bad interface " + ifNames);
            }
            else
                retPorts.add(ifI);
        }
        return retPorts.toArray(new Integer[] {});

    }

    /**
     * Given a list of portbase, find the intersection of the ports and a list of ifnames
     * 
     * @param ports
     * @param sw
     * @param ifNames
     * @throws Exception
     *             Only errors checking
     * @return
     */
    public static FcPortBase[] findPortBase(List<FcPortBase> ports, Switch sw, String ifNames) throws Exception
    {
        // Maps each parsed ifIndex to its FcPortBase from ports. The first one with no match
        // aborts with an exception quoting the whole input, so a result is returned only when it
        // covers every entry.
        int[] ifIndexes = SnmpIntList.parse(ifNames, sw);
        ArrayList<FcPortBase> retPorts = new ArrayList<FcPortBase>();
        // See if all of these ports are valid

        for (int ifI : ifIndexes)
        {
            FcPortBase fc = findPortBase(ports, ifI);
            if (fc == null)
                throw new Exception("Bad interface " + ifNames);
            retPorts.add(fc);
        }
        return retPorts.toArray(new FcPortBase[] {});

    }

    /**
     * Linear search returning the first port with the given ifIndex, or null when none matches;
     * ports must be non-null.
     */
    public static FcPortBase findPortBase(List<FcPortBase> ports, int ifIndex)
    {
        for( FcPortBase port : ports)
        {
            if(port.getIfIndex() == ifIndex)
            {
                return port;
            }
        }
        return null;
    }

}
