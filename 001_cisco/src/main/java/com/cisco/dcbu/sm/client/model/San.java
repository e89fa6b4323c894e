package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.EventDispatcher;
import com.cisco.dcbu.sm.client.map.ShortestPathAlgorithm;
import com.cisco.dcbu.sm.client.map.ShortestPathLinkIf;
import com.cisco.dcbu.sm.client.map.ShortestPathNodeIf;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ModelEventType;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Only one instance exists: the constructor is private and the static initializer creates it.
 * Because inited() returns true, every "added" or "removed" event that is guarded by inited() is
 * queued whenever its condition is met.
 */
@SuppressWarnings("unchecked")
public class San extends AbstractMgmtDomain {

    /**
     * Returned by getName and used by getPath, so with '/' as separator the path is "/SAN".
     */
    public static final String NAME = "SAN";
    public static final String TAB_NAME = "Paths";

    /**
     * Lock object taken by getEnclosures, getEnclosures(FabricPK), findEnclosureByPK,
     * addEnclosure, removeEnclosure and renameEnclosure around their reads and writes of the two
     * enclosure maps.
     */
    private Object _enclosureSync = new Object();
    /**
     * Index from each member port WWN to its enclosure; filled from getMemberPKs in addEnclosure
     * and from enclosureMemberAdded, read by findEnclosureByPWwn and thinned by removeEnclosure
     * and enclosureMemberRemoved.
     */
    private HashMap<Wwn, Enclosure> _enclosureByPWwn = new HashMap<Wwn, Enclosure>();
    /**
     * Enclosures keyed by their name key; addEnclosure keeps the first object stored under a key,
     * and removeEmptyEnclosures replaces this map with a new instance.
     */
    private HashMap<NameKey, Enclosure> _enclosureByPK = new HashMap<NameKey, Enclosure>();
    /**
     * Open fabrics keyed by their primary key; getFabrics turns an empty map into null rather than
     * an empty array, so every caller checks for null.
     */
    private HashMap<FabricPK, Fabric> _fabricByPK = new HashMap<FabricPK, Fabric>();

    /**
     * Set once in the static block and returned by getInstance; refreshRestrictdTopology's calls
     * through getInstance() therefore reach this same object.
     */
    private static San _Instance;
    /**
     * Static pool shared by all code in this class: it runs switch authentication for
     * addSwitch(WwnKey) and fabricMembersChanged, and DestroyFabric for removeFabric.
     */
    private static PooledThreadExecutor _executor = new PooledThreadExecutor("FabricThreadPool", 2, 20,
            20 * 1000L);
    /**
     * Used as a set, each key mapped to itself; setFabricLoading adds or removes, isFabricLoading
     * tests, removeFabric drops one entry and closeAll clears it.
     */
    private HashMap<FabricPK, FabricPK> _loadingFabrics = new HashMap<FabricPK, FabricPK>();

    // switches, links and dangling links of the restricted topology
    private HashMap<WwnKey, Switch> _switchByPK = new HashMap<WwnKey, Switch>();
    /**
     * Restricted-topology switches by management address; addSwitchByIpAddress keeps the first
     * switch stored for an address, and every removal path that drops a switch from _switchByPK
     * also drops its address here.
     */
    private HashMap<InetAddress, Switch> _switchByIpAddress = new HashMap<InetAddress, Switch>();
    /**
     * Each ISL is stored twice, once under each end's SwitchIntKey, so it can be found from either
     * port; getRestrictdTopologyIsls filters to the entry keyed by the ISL's _p1 to count each
     * link once.
     */
    private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
    /**
     * One entry per NPV link, keyed by its F port key; getRestrictdTopologyNpvLinks returns only
     * entries whose key equals the link's own getFPortPK.
     */
    private HashMap<SwitchIntKey, NpvLink> _npvLinkByFPortPK = new HashMap<SwitchIntKey, NpvLink>();
    /**
     * Maps each port-channel member key of an NPV link to the parent link; kept in step in
     * addNpvLink, removeNpvLink, removeLongerIsls, removeDeadEndIsls and the children change in
     * fabricMembersChanged.
     */
    private HashMap<SwitchIntKey, NpvLink> _npvLinkByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, NpvLink>();
    /**
     * Maps both end keys of each port-channel member ISL to the parent ISL; findIslBySwitchIntKey
     * looks here only when called with checkPCMembers true.
     */
    private HashMap<SwitchIntKey, Isl> _islByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, Isl>();
    /**
     * ISL bases whose Isl wrapper had exactly one switch missing; addDanglingLinks retries them
     * from the server each time addSwitch(SwitchBase, Fabric) runs.
     */
    private ArrayList<IslBase> _danglingIsls = new HashedArrayList<IslBase>();
    /**
     * NPV link bases whose core or edge switch could not be added; retried by addDanglingLinks in
     * the same way as the dangling ISLs.
     */
    private ArrayList<NpvLinkBase> _danglingNpvLinks = new HashedArrayList<NpvLinkBase>();

    /**
     * Copy of the ports passed to the latest refreshRestrictdTopology; null before the first
     * refresh, and addEndPorts returns at once while it is null or empty.
     */
    private ArrayList<EndPort> _selectedEndPorts = null;
    /**
     * Picks which zone partners addZoneMembersToMap keeps: targets when true, initiators when
     * false.
     */
    private boolean _restrictByHost = true;

    /**
     * Used as a set of the end ports in the topology: the selected ports that have VSANs plus the
     * zone partners that pass the role filter.
     */
    private HashMap<EndPort, EndPort> _restrictedTopologyEndPorts = new HashMap<EndPort, EndPort>();
    /**
     * Fabric of each selected port mapped to the set of VSANs those ports use there; a fabric is
     * only stored with at least one non-null VSAN.
     */
    private HashMap<Fabric, HashMap<Vsan, Vsan>> _restrictedTopologyFabrics = new HashMap<Fabric, HashMap<Vsan, Vsan>>();
    /**
     * Switches hosting a target port of the topology; with _sourceSwitches they define the edge
     * switches for isEdgeSwitch, the FABRIC_CLOUD link sorting and the ends of each shortest-path
     * search.
     */
    private HashMap<WwnKey, Switch> _targetSwitches = new HashMap<WwnKey, Switch>();
    /**
     * Switches hosting an initiator port of the topology; a switch with both kinds of ports is
     * stored in both maps.
     */
    private HashMap<WwnKey, Switch> _sourceSwitches = new HashMap<WwnKey, Switch>();
    /**
     * Switches hosting members of IVR zones (zones with a null VSAN); in SHORTEST_PATHS mode they
     * are kept even when no shortest path crosses them.
     */
    private HashMap<WwnKey, Switch> _ivrSwitches = new HashMap<WwnKey, Switch>();

    /**
     * Links touching a target switch but not joining a target switch to a source switch; filled
     * only in FABRIC_CLOUD mode and returned live by its getter.
     */
    private ArrayList<AbstractFcLink> _restrictedTopologyTargetSwitchLinks = new HashedArrayList<AbstractFcLink>();
    /**
     * Links touching a source switch but no target switch; filled only in FABRIC_CLOUD mode.
     */
    private ArrayList<AbstractFcLink> _restrictedTopologySourceSwitchLinks = new HashedArrayList<AbstractFcLink>();
    /**
     * Links whose one end is a target switch and whose other end is a source switch; filled only
     * in FABRIC_CLOUD mode.
     */
    private ArrayList<AbstractFcLink> _restrictedTopologySourceToTargetSwitchLinks = new HashedArrayList<AbstractFcLink>();

    /**
     * Path-type codes; each value is also the index of its label in
     * _restrictedTopologyPathTypeAsString, so the two must stay in the same order.
     */
    public static final int FABRIC_CLOUD = 0;
    public static final int ALL_PATHS = 1;
    public static final int SHORTEST_PATHS = 2;

    /**
     * Current path type, chosen by setRestrictedTopologyPathType and read by the switch at the end
     * of refreshRestrictdTopology.
     */
    private int _pathType = FABRIC_CLOUD;

    private String _restrictedTopologyName = "";

    /**
     * Labels in the order of the codes: index 0 is FABRIC_CLOUD, 1 ALL_PATHS, 2 SHORTEST_PATHS.
     */
    public static final String[] _restrictedTopologyPathTypeAsString = { "Fabric Paths", "All Paths",
            "First Shortest Path" };

    /**
     * Raw map into which closeAll puts each closed fabric's key, mapped to itself.
     */
    public static HashMap destroyFabricMap;

    static {
        _Instance = new San();
        destroyFabricMap = new HashMap();
    }

    /**
     * With item "Fabric" each open fabric dumps itself; any other item also logs a header line
     * with the seed switch first. Nothing is logged while no fabric is open, because getFabrics
     * returns null then.
     */
    public void dump(String item) {
        Fabric[] fabrics = getFabrics();
        if (fabrics != null) {
            for (int i = 0; i < fabrics.length; i++) {
                if (item.equals("Fabric")) {
                    fabrics[i].dump(item);
                }
                else {
                    dump(fabrics[i], item, true);
                }
            }
        }

    }

    /**
     * Builds one log line from the fabric and, if present, its seed switch's address, prefixed
     * with entries of LIL, then lets the fabric dump the item and, when inDetail is true, logs its
     * persistent flag.
     */
    private void dump(Fabric fabric, String item, boolean inDetail) {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[0]).append(fabric.toString());
        if (fabric.getSeedSwitch() != null) {
            sb.append(LIL[1]).append("discovery seed switch: ").append(
                    fabric.getSeedSwitch().getIpAddress());
        }
        DefaultLogger._DumpLogger.info(sb);
        fabric.dump(item);
        if (inDetail) {
            DefaultLogger._DumpLogger.info("Fabric persistent: " + fabric.isPersistent());
        }
    }

    /**
     * Looks only in the restricted-topology map, not in the fabrics; removeDeadEndIsls relies on
     * this to tell whether both ends of a link are still in the topology.
     */
    public Switch findSwitchByPKInRestrictedTopology(PKIf swWwnKey) {
        return _switchByPK.get(swWwnKey);
    }

    /**
     * False while no fabric is open; otherwise true only if every fabric has a full or an
     * evaluation license, e.g. one licensed and one evaluation fabric gives true, while one fabric
     * with neither gives false.
     */
    public boolean fabricsAreLicensed() {
        Fabric[] fabrics = getFabrics();
        if (fabrics == null) {
            return false;
        }

        for (int i = 0; i < fabrics.length; i++) {
            if (!fabrics[i].isLicensed() && !fabrics[i].isEvalLicensed()) {
                return false;
            }
        }

        return true;
    }

    // begin restricted topology
    public void setRestrictedTopologyPathType(int pathType) {
        // Values above SHORTEST_PATHS fall back to FABRIC_CLOUD, e.g. 3 is stored as 0.
        if (pathType > SHORTEST_PATHS) {
            pathType = FABRIC_CLOUD;
        }
        _pathType = pathType;
    }

    public int getRestrictedTopologyPathType() {
        return _pathType;
    }

    /**
     * Picks the label by the stored code, e.g. ALL_PATHS (1) gives "All Paths".
     */
    public String getRestrictedTopologyPathTypeAsString() {
        return _restrictedTopologyPathTypeAsString[_pathType];
    }

    /**
     * Rebuilds the whole restricted topology for the given ports: clear state, map fabrics to
     * VSANs, copy matching switches and links, add zone partners, then apply the path type. byHost
     * is kept for addZoneMembersToMap. Every map is cleared first, so nothing from an earlier
     * selection survives; the method ends by starting setPeersUsingSanSwitches, which runs in its
     * own thread.
     */
    public void refreshRestrictdTopology(ArrayList<EndPort> selectedEndPorts, boolean byHost) {
        if (_switchByPK != null) {
            _switchByPK.clear();
        }
        if (_switchByIpAddress != null) {
            _switchByIpAddress.clear();
        }
        if (_islBySwitchIntKey != null) {
            _islBySwitchIntKey.clear();
        }
        if (_npvLinkByFPortPK != null) {
            _npvLinkByFPortPK.clear();
        }
        if (_npvLinkByPCMemberSwitchIntKey != null) {
            _npvLinkByPCMemberSwitchIntKey.clear();
        }
        if (_islByPCMemberSwitchIntKey != null) {
            _islByPCMemberSwitchIntKey.clear();
        }
        if (_danglingIsls != null) {
            _danglingIsls.clear();
        }
        if (_danglingNpvLinks != null) {
            _danglingNpvLinks.clear();
        }
        if (_restrictedTopologyFabrics != null) {
            _restrictedTopologyFabrics.clear();
        }

        if (_restrictedTopologyEndPorts != null) {
            _restrictedTopologyEndPorts.clear();
        }

        if (_targetSwitches != null) {
            _targetSwitches.clear();
        }

        if (_sourceSwitches != null) {
            _sourceSwitches.clear();
        }

        if (_ivrSwitches != null) {
            _ivrSwitches.clear();
        }

        if (_restrictedTopologyTargetSwitchLinks != null) {
            _restrictedTopologyTargetSwitchLinks.clear();
        }

        if (_restrictedTopologySourceSwitchLinks != null) {
            _restrictedTopologySourceSwitchLinks.clear();
        }

        if (_restrictedTopologySourceToTargetSwitchLinks != null) {
            _restrictedTopologySourceToTargetSwitchLinks.clear();
        }

        // The caller's list is copied, so later changes to it do not alter the stored selection.
        _selectedEndPorts = new HashedArrayList<EndPort>();
        _selectedEndPorts.addAll(selectedEndPorts);
        _restrictByHost = byHost;

        HashMap<Vsan, Vsan> restrictedTopologyVsans = null;
        _restrictedTopologyFabrics = new HashMap<Fabric, HashMap<Vsan, Vsan>>();
        Vsan[] vsans = null;
        EndPort host = null;
        Fabric f = null;

        // build map of fabric, vsans that the hosts use
        for (int i = 0; i < _selectedEndPorts.size(); i++) {
            // A port that is null, has no fabric or has no VSANs adds nothing to the fabric map.
            host = _selectedEndPorts.get(i);
            if (host == null) {
                continue;
            }

            f = host.getFabric();
            if (f == null) {
                continue;
            }

            vsans = host.getVsans();
            if (vsans == null || vsans.length == 0) {
                continue;
            }

            // Ports in the same fabric share one VSAN set, e.g. one port in VSANs 10 and 20 and
            // another in 20 and 30 of fabric F leave F mapped to {10, 20, 30}.
            restrictedTopologyVsans = _restrictedTopologyFabrics.get(f);
            if (restrictedTopologyVsans == null) {
                restrictedTopologyVsans = new HashMap<Vsan, Vsan>();
            }

            Vsan vsan = null;
            for (int k = 0; k < vsans.length; k++) {
                vsan = vsans[k];
                if (vsan != null) {
                    restrictedTopologyVsans.put(vsan, vsan);
                }
            }

            // Only fabrics with at least one non-null VSAN are stored;
            // isMemberOfRestrictedTopology(Fabric) depends on this to decide which fabrics are
            // scanned below.
            if (restrictedTopologyVsans.size() > 0) {
                _restrictedTopologyFabrics.put(f, restrictedTopologyVsans);
            }
        }

        // for each fabric, find all the switches and links that are candidates
        // for inclusion in our paths
        Switch[] switches = null;
        SwitchBase switchBase = null;
        IslBase islBase = null;
        Isl[] isls = null;
        NpvLink[] npvLinks = null;
        NpvLinkBase npvLinkBase = null;
        Fabric fabric = null;

        Fabric[] fabrics = getInstance().getFabrics();
        if (fabrics != null && fabrics.length > 0) {
            for (int i = 0; i < fabrics.length; i++) {
                fabric = fabrics[i];
                // Within each chosen fabric a switch, ISL or NPV link is copied only when it
                // shares a VSAN with the selected ports of that fabric, as checked by the
                // isMemberOfRestrictedTopology overloads.
                if (getInstance().isMemberOfRestrictedTopology(fabric)) {
                    switches = fabric.getSwitches();

                    for (int j = 0; j < switches.length; j++) {
                        // The base model object is what addSwitch(SwitchBase, Fabric) wraps in a
                        // new Switch, so a switch without one is skipped.
                        switchBase = (SwitchBase) switches[j].getBaseModelObject();
                        if (switchBase != null
                                && getInstance().isMemberOfRestrictedTopology(switches[j])) {
                            addSwitch(switchBase, fabric);
                        }
                    }

                    // addIsl resolves both end switches through addSwitch(WwnKey), which may fetch
                    // a switch from the server that is not yet in the map; an ISL with one end
                    // still missing goes to the dangling list instead.
                    isls = fabric.getIsls();
                    for (int j = 0; j < isls.length; j++) {
                        islBase = (IslBase) isls[j].getBaseModelObject();
                        if (islBase != null && getInstance().isMemberOfRestrictedTopology(isls[j])) {
                            addIsl(islBase, fabric);
                        }
                    }

                    // addNpvLink resolves core and edge switches the same way and parks the link
                    // as dangling if either cannot be added.
                    npvLinks = fabric.getNpvLinks();
                    for (int j = 0; j < npvLinks.length; j++) {
                        npvLinkBase = (NpvLinkBase) npvLinks[j].getBaseModelObject();
                        if (npvLinkBase != null
                                && getInstance().isMemberOfRestrictedTopology(npvLinks[j])) {
                            addNpvLink(npvLinkBase, fabric);
                        }
                    }
                }
            }
        }

        // we've got all the fabrics, vsans and isls
        // now get the zoned hosts

        addEndPorts();

        // addEndPorts, called just above, has filled _targetSwitches and _sourceSwitches, which
        // every branch of the path-type switch below depends on.
        AbstractFcLink[] links = null;
        WwnKey sw1PK = null;
        WwnKey sw2PK = null;

        // if we're doing a fibrechannel fabric cloud, we need to find the switches
        // connected to the edge switches. i.e. edge-to-edge and edge-to-interfabric
        // switches
        switch (_pathType) {

        case FABRIC_CLOUD:
            // Each ISL and NPV link is sorted into at most one of three lists by the roles of its
            // end switches; lists are only filled here, so they stay empty in the other modes.
            links = getRestrictdTopologyAbstractFcLinks(); // isls + npv links
            if (links != null) {
                for (int i = 0; i < links.length; i++) {
                    sw1PK = links[i].getSwitch1PK();
                    sw2PK = links[i].getSwitch2PK();

                    // A link missing either switch key goes into none of the lists.
                    if (sw1PK == null || sw2PK == null) {
                        continue;
                    }

                    // Order of tests sets priority. Example: target switch T, source switch S,
                    // plain switch P. Link T-S (either direction) goes to source-to-target; T-P to
                    // target links; S-P to source links; P-P to none. A link between two switches
                    // that are both targets and sources matches the first test.
                    if (_targetSwitches.get(sw1PK) != null && _sourceSwitches.get(sw2PK) != null) {
                        _restrictedTopologySourceToTargetSwitchLinks.add(links[i]);
                    }
                    else if (_targetSwitches.get(sw2PK) != null
                            && _sourceSwitches.get(sw1PK) != null) {
                        _restrictedTopologySourceToTargetSwitchLinks.add(links[i]);
                    }
                    else if (_targetSwitches.get(sw1PK) != null
                            || _targetSwitches.get(sw2PK) != null) {
                        _restrictedTopologyTargetSwitchLinks.add(links[i]);
                    }
                    else if (_sourceSwitches.get(sw2PK) != null || _sourceSwitches.get(sw1PK) != null) {
                        _restrictedTopologySourceSwitchLinks.add(links[i]);
                    }
                }
            }
            break;

        case ALL_PATHS:

            // we're doing 'all fc paths', so trim the dead end switches
            int numSwitchesRemoved = 0;

            // Repeats until one full pass removes nothing, since a removal can turn a neighbour
            // into a dead end. Example: chain E-A-B where only E hosts an end port: pass 1 drops B
            // (one neighbour), pass 2 drops A, pass 3 finds nothing and the loop ends.
            do {
                numSwitchesRemoved = removeDeadEndSwitches();
                numSwitchesRemoved += removeSwitchOnlyLoops();
            } while (numSwitchesRemoved > 0);

            break;

        case SHORTEST_PATHS:

            // Union of the switches found on any shortest path plus the IVR switches; every other
            // switch is dropped from the topology below.
            HashMap<WwnKey, Switch> _shortestPathSwitchByPK = new HashMap<WwnKey, Switch>();

            ShortestPathAlgorithm shortestPathAlgorithm = new ShortestPathAlgorithm();
            ArrayList<ShortestPathNodeIf> shortestPath = null;
            Switch targetSwitch = null;
            Switch sourceSwitch = null;
            Iterator<Switch> sourceIterator = _sourceSwitches.values().iterator();
            Iterator<Switch> targetIterator = null;

            while (sourceIterator.hasNext()) {
                sourceSwitch = sourceIterator.next();

                targetIterator = _targetSwitches.values().iterator();

                while (targetIterator.hasNext()) {
                    targetSwitch = targetIterator.next();

                    // Only source and target switches in the same fabric are paired, so with 3
                    // sources and 4 targets all in one fabric there are 12 searches.
                    if (targetSwitch.getFabric().equals(sourceSwitch.getFabric())) {
                        // Each search runs over the current restricted switches and links and
                        // returns the path as nodes, which are cast back to Switch; the single
                        // algorithm object created above is also the one whose
                        // getShortestFcLinksHashMap decides afterwards which links stay.
                        shortestPath = shortestPathAlgorithm.findShortestPath(
                                getRestrictdTopologySwitches(), getRestrictdTopologyAbstractFcLinks(),
                                sourceSwitch, targetSwitch);
                        if (shortestPath != null) {
                            Switch sw = null;
                            _logger.debug("shortestPath between " + sourceSwitch.getName() + " "
                                    + targetSwitch.getName());
                            for (int k = 0; k < shortestPath.size(); k++) {
                                sw = (Switch) shortestPath.get(k);
                                _logger.debug("shortestPath " + k + " " + sw.getName());
                                _shortestPathSwitchByPK.put(sw.getSwitchPK(), sw);
                            }
                            _logger.debug("");
                        }
                    }
                }
            }

            // IVR switches are kept whether or not any path crosses them.
            Switch ivrSwitch = null;
            Iterator<Switch> ivrSwitchIterator = _ivrSwitches.values().iterator();
            while (ivrSwitchIterator.hasNext()) {
                ivrSwitch = ivrSwitchIterator.next();
                _shortestPathSwitchByPK.put(ivrSwitch.getSwitchPK(), ivrSwitch);
            }

            // Iterates a copy of the keys because switches are removed from _switchByPK inside the
            // loop; iterating the live key set of the HashMap while removing would throw
            // ConcurrentModificationException.
            ArrayList<PKIf> sws = new HashedArrayList<PKIf>(_switchByPK.keySet());
            if (sws != null) {
                PKIf swPK = null;
                for (int i = 0; i < sws.size(); i++) {
                    swPK = sws.get(i);
                    if (swPK != null) {
                        Switch switchInShortestPath = _shortestPathSwitchByPK.get(swPK);
                        if (switchInShortestPath == null) {
                            Switch sw = _switchByPK.remove(swPK);
                            if (sw != null) {
                                _logger.debug("removed  switch=" + swPK);
                                if (sw.getInetAddress() != null) {
                                    removeSwitchByIpAddress(sw.getInetAddress());
                                }
                                // After each switch removal, ISLs and NPV links with an end no
                                // longer in the topology are dropped at once.
                                removeDeadEndIsls();
                            }
                        }
                    }
                }
            }

            // With only path switches left, every ISL and NPV link whose key is missing from the
            // algorithm's link map is removed too.
            removeLongerIsls(shortestPathAlgorithm.getShortestFcLinksHashMap());

            break;
        }

        // Starts the background peer copy for the switches now in the topology; this call returns
        // before it finishes.
        getInstance().setPeersUsingSanSwitches();
    }

    // removes the switches that have no source or target end port
    // and returns how many were removed
    int removeNonEdgeSwitches() {
        // Iterates an array snapshot from getRestrictdTopologySwitches, so removing entries from
        // _switchByPK inside the loop is allowed.
        PKIf swPK = null;
        int numSwitchesRemoved = 0;
        Switch[] sws = getRestrictdTopologySwitches();
        Switch sw = null;

        if (sws != null) {
            for (int i = 0; i < sws.length; i++) {
                swPK = sws[i].getPK();
                // A switch that hosts neither a target nor an initiator port of the topology is
                // removed with its address entry; its links are left in place here.
                if (_targetSwitches.get(swPK) == null && _sourceSwitches.get(swPK) == null) {
                    sw = _switchByPK.remove(swPK);
                    if (sw != null) {
                        _logger.debug("removed  switch=" + swPK);
                        if (sw.getInetAddress() != null) {
                            removeSwitchByIpAddress(sw.getInetAddress());
                        }
                        numSwitchesRemoved++;
                    }
                }
            }

        }
        return numSwitchesRemoved;
    }

    /**
     * Builds an undirected neighbour map from restricted ISLs and NPV links, collects switches
     * with exactly two neighbours and no topology end port, and for each asks
     * getCircularSwitchPath for a series. The first series that removes a switch is taken out of
     * _switchByPK and the address map, its hanging links are dropped, and the count is returned at
     * once; otherwise 0 is returned.
     */
    int removeSwitchOnlyLoops() {
        PKIf sw1pk;
        PKIf sw2pk;
        int numSwitchesRemoved = 0;
        HashMap<PKIf, ArrayList<PKIf>> connectedSwitch = new HashMap<PKIf, ArrayList<PKIf>>();

        sw1pk = null;
        sw2pk = null;

        Isl[] isls = getRestrictdTopologyIsls();
        if (isls != null) {
            Isl isl = null;
            for (int i = 0; i < isls.length; i++) {
                isl = isls[i];
                if (isl != null && isl.getSwitch1() != null && isl.getSwitch2() != null) {
                    sw1pk = isl.getSwitch1().getPK();
                    sw2pk = isl.getSwitch2().getPK();

                    // Both directions are recorded so the map holds each switch's full neighbour
                    // list; addSwitch skips duplicates, so parallel links between one pair count
                    // as one neighbour.
                    addSwitch(sw1pk, sw2pk, connectedSwitch);
                    addSwitch(sw2pk, sw1pk, connectedSwitch);
                }
            }
        }

        NpvLink[] npvls = getRestrictdTopologyNpvLinks();
        if (npvls != null) {
            NpvLink npvl = null;
            for (int i = 0; i < npvls.length; i++) {
                npvl = npvls[i];
                if (npvl != null && npvl.getSwitch1() != null && npvl.getSwitch2() != null) {
                    sw1pk = npvl.getSwitch1().getPK();
                    sw2pk = npvl.getSwitch2().getPK();

                    addSwitch(sw1pk, sw2pk, connectedSwitch);
                    addSwitch(sw2pk, sw1pk, connectedSwitch);
                }
            }
        }

        // Used as a set of the switches that host an end port of the topology; such switches are
        // never chosen for removal here.
        HashMap<PKIf, PKIf> endPortSwitch = new HashMap<PKIf, PKIf>();
        ArrayList<EndPort> endPortList = new HashedArrayList<EndPort>(
                getRestrictdTopologyEndPorts().keySet());
        EndPort endPort = null;
        if (endPortList != null) {
            for (int i = 0; i < endPortList.size(); i++) {
                endPort = endPortList.get(i);
                // Several ports on one switch give one entry, since the key is the switch's key.
                if (endPort != null && endPortSwitch.get(endPort.getSwitch().getPK()) == null) {
                    endPortSwitch.put(endPort.getSwitch().getPK(), endPort.getSwitch().getPK());
                }
            }
        }

        ArrayList<PKIf> sws = new HashedArrayList<PKIf>(connectedSwitch.keySet());
        PKIf swPK = null;
        if (sws != null) {
            // gather switches with only 2 connections that don't connect
            // to end points
            HashMap<PKIf, PKIf> map = new HashMap<PKIf, PKIf>();
            for (int i = 0; i < sws.size(); i++) {
                swPK = sws.get(i);
                if (swPK != null && endPortSwitch.get(swPK) == null) {
                    ArrayList<PKIf> sw2pks = connectedSwitch.get(swPK);
                    if (sw2pks != null && sw2pks.size() == 2) {
                        map.put(swPK, swPK);
                    }
                }
            }

            ArrayList<PKIf> linearConnectedSwitch = new HashedArrayList<PKIf>(map.keySet());
            if (linearConnectedSwitch != null) {
                // now remove them, checking each series to close the loop
                for (int i = 0; i < linearConnectedSwitch.size(); i++) {
                    // The series is computed from the neighbour map built at the start of this
                    // call, which does not change while switches are removed.
                    ArrayList<PKIf> circle = getCircularSwitchPath(linearConnectedSwitch.get(i),
                            connectedSwitch);
                    if (circle != null && circle.size() > 0) {
                        // now edit out the series
                        for (int j = 0; j < circle.size(); j++) {
                            swPK = circle.get(j);
                            _logger.debug("REMoving switch=" + swPK);
                            Switch sw = _switchByPK.remove(swPK);
                            if (sw != null) {
                                _logger.debug("removed  switch=" + swPK);
                                if (sw.getInetAddress() != null) {
                                    removeSwitchByIpAddress(sw.getInetAddress());
                                    numSwitchesRemoved++;
                                }
                            }
                        }
                        // Returns after the first series that removed something, so the caller's
                        // loop rebuilds the neighbour map before looking again.
                        if (numSwitchesRemoved > 0)
                        {
                        	removeDeadEndIsls();
                        	return numSwitchesRemoved;
                        }
                    }
                }
            }
        }

        return numSwitchesRemoved;
    }

    /**
     * Needs sw1PK to have exactly two non-null neighbours; builds a path from each with
     * getLinearSwitchPath and returns null unless both are non-empty and end on the same key.
     * Otherwise the shared last key is dropped from both and they are joined, e.g. paths [X, Y, Z]
     * and [W, Z] give [X, Y, W].
     */
    ArrayList<PKIf> getCircularSwitchPath(PKIf sw1PK, HashMap<PKIf, ArrayList<PKIf>> connectedSwitch) {
        if (sw1PK == null || connectedSwitch == null) {
            return null;
        }

        ArrayList<PKIf> sw2pks = connectedSwitch.get(sw1PK);
        if (sw2pks == null || sw2pks.size() != 2) {
            return null;
        }

        if (sw2pks.get(0) == null || sw2pks.get(1) == null) {
            return null;
        }

        ArrayList<PKIf> circularSwitchPathA = getLinearSwitchPath(sw2pks.get(0), connectedSwitch);
        ArrayList<PKIf> circularSwitchPathB = getLinearSwitchPath(sw2pks.get(1), connectedSwitch);

        if (circularSwitchPathA == null || circularSwitchPathA.size() == 0) {
            return null;
        }

        if (circularSwitchPathB == null || circularSwitchPathB.size() == 0) {
            return null;
        }

        PKIf swPK_a = circularSwitchPathA.get(circularSwitchPathA.size() - 1);
        PKIf swPK_b = circularSwitchPathB.get(circularSwitchPathB.size() - 1);
        if (swPK_a == null || swPK_b == null) {
            return null;
        }

        if (!swPK_a.equals(swPK_b)) {
            return null;
        }

        circularSwitchPathA.remove(circularSwitchPathA.size() - 1);
        circularSwitchPathB.remove(circularSwitchPathB.size() - 1);

        circularSwitchPathA.addAll(circularSwitchPathB);
        return circularSwitchPathA;
    }

    /**
     * Repeatedly asks getOtherSwitch for the next key from the current one, appending each
     * returned key whose own neighbour list has exactly two entries; stops at the first null
     * result or the first key with another count, and returns the keys collected, possibly none.
     */
    ArrayList<PKIf> getLinearSwitchPath(PKIf swpk, HashMap<PKIf, ArrayList<PKIf>> connectedSwitch) {
        ArrayList<PKIf> linearSwitchPath = new ArrayList<PKIf>();

        PKIf swpkNext = null;

        while (true) {
            swpkNext = getOtherSwitch(swpk, connectedSwitch);
            if (swpkNext == null) {
                break;
            }

            ArrayList<PKIf> sw2pks = connectedSwitch.get(swpkNext);
            if (sw2pks == null || sw2pks.size() != 2) {
                break;
            }
            linearSwitchPath.add(swpkNext);
            swpk = swpkNext;
        }
        return linearSwitchPath;
    }

    /**
     * Reads the two-entry list stored for sw1PK; if its first entry equals sw1PK the second is
     * returned, if its second entry does the first is returned, and otherwise null. A null key or
     * map, or a list whose size is not two, also gives null.
     */
    PKIf getOtherSwitch(PKIf sw1PK, HashMap<PKIf, ArrayList<PKIf>> connectedSwitch) {
        if (sw1PK == null || connectedSwitch == null) {
            return null;
        }

        ArrayList<PKIf> sw2pks = connectedSwitch.get(sw1PK);
        if (sw2pks == null || sw2pks.size() != 2) {
            return null;
        }

        if (sw2pks.get(0) != null && sw2pks.get(0).equals(sw1PK)) {
            return sw2pks.get(1);
        }

        if (sw2pks.get(1) != null && sw2pks.get(1).equals(sw1PK)) {
            return sw2pks.get(0);
        }
        return null;
    }

    // removes a switch without end ports that connects to at most one other
    // switch, then all switches without end ports or links;
    // returns how many were removed
    int removeDeadEndSwitches() {
        PKIf sw1pk;
        PKIf sw2pk;
        int numSwitchesRemoved = 0;
        HashMap<PKIf, ArrayList<PKIf>> connectedSwitch = new HashMap<PKIf, ArrayList<PKIf>>();

        sw1pk = null;
        sw2pk = null;

        Isl[] isls = getRestrictdTopologyIsls();
        if (isls != null) {
            Isl isl = null;
            for (int i = 0; i < isls.length; i++) {
                isl = isls[i];
                if (isl != null && isl.getSwitch1() != null && isl.getSwitch2() != null) {
                    sw1pk = isl.getSwitch1().getPK();
                    sw2pk = isl.getSwitch2().getPK();

                    addSwitch(sw1pk, sw2pk, connectedSwitch);
                    addSwitch(sw2pk, sw1pk, connectedSwitch);
                }
            }
        }

        NpvLink[] npvls = getRestrictdTopologyNpvLinks();
        if (npvls != null) {
            NpvLink npvl = null;
            for (int i = 0; i < npvls.length; i++) {
                npvl = npvls[i];
                if (npvl != null && npvl.getSwitch1() != null && npvl.getSwitch2() != null) {
                    sw1pk = npvl.getSwitch1().getPK();
                    sw2pk = npvl.getSwitch2().getPK();

                    addSwitch(sw1pk, sw2pk, connectedSwitch);
                    addSwitch(sw2pk, sw1pk, connectedSwitch);
                }
            }
        }

        // Set of switches hosting a topology end port; those switches are kept by both removal
        // steps below.
        HashMap<PKIf, PKIf> endPortSwitch = new HashMap<PKIf, PKIf>();
        ArrayList<EndPort> endPortList = new HashedArrayList<EndPort>(
                getRestrictdTopologyEndPorts().keySet());
        EndPort endPort = null;
        if (endPortList != null) {
            for (int i = 0; i < endPortList.size(); i++) {
                endPort = endPortList.get(i);
                if (endPort != null && endPortSwitch.get(endPort.getSwitch().getPK()) == null) {
                    endPortSwitch.put(endPort.getSwitch().getPK(), endPort.getSwitch().getPK());
                }
            }
        }

        // Removes at most one switch that has no end port and at most one distinct neighbour, then
        // stops, because the neighbour map no longer matches the topology after the removal; the
        // caller's loop runs this method again.
        ArrayList<PKIf> sws = new HashedArrayList<PKIf>(connectedSwitch.keySet());
        if (sws != null) {
            PKIf swPK = null;
            for (int i = 0; i < sws.size(); i++) {
                swPK = sws.get(i);

                if (swPK != null && endPortSwitch.get(swPK) == null) {
                    ArrayList<PKIf> sw2pks = connectedSwitch.get(swPK);
                    if (sw2pks != null && sw2pks.size() <= 1) {
                        Switch sw = _switchByPK.remove(swPK);
                        if (sw != null) {
                            _logger.debug("removed  switch=" + swPK);
                            if (sw.getInetAddress() != null) {
                                removeSwitchByIpAddress(sw.getInetAddress());
                            }
                            removeDeadEndIsls();
                            numSwitchesRemoved++;
                            break;
                        }
                    }
                }
            }
        }

        // Then drops switches that have no end port and did not appear in any restricted ISL or
        // NPV link when the neighbour map was built, i.e. isolated switches.
        sws = new HashedArrayList<PKIf>(_switchByPK.keySet());
        if (sws != null) {
            PKIf swPK = null;
            for (int i = 0; i < sws.size(); i++) {
                swPK = sws.get(i);
                if (swPK != null && endPortSwitch.get(swPK) == null && connectedSwitch.get(swPK) == null) {
                    _logger.debug("REMoving switch=" + swPK);
                    Switch sw = _switchByPK.remove(swPK);
                    if (sw != null) {
                        _logger.debug("removed  switch=" + swPK);
                        if (sw.getInetAddress() != null) {
                            removeSwitchByIpAddress(sw.getInetAddress());
                            numSwitchesRemoved++;
                        }
                    }
                }
            }
        }

        return numSwitchesRemoved;
    }

    /**
     * Adds sw2pk to sw1pk's neighbour list, creating the list on first use; a null argument does
     * nothing. Duplicates are skipped, so two ISLs between A and B leave A with [B], a single
     * neighbour.
     */
    private void addSwitch(PKIf sw1pk, PKIf sw2pk, HashMap<PKIf, ArrayList<PKIf>> hashMap) {

        if (sw1pk == null || sw2pk == null || hashMap == null) {
            return;
        }

        ArrayList<PKIf> arrayList = hashMap.get(sw1pk);
        if (arrayList == null) {
            arrayList = new HashedArrayList<PKIf>();
            hashMap.put(sw1pk, arrayList);
        }
        if (!arrayList.contains(sw2pk)) {
            arrayList.add(sw2pk);
        }
    }

    /**
     * Keeps only links whose key is in shortestLinks: for each other ISL both end keys and all
     * member keys are unmapped, and each other NPV link is removed with its members. Both loops
     * walk array snapshots, so removing from the maps while looping is allowed. No removal events
     * are queued.
     */
    private void removeLongerIsls(HashMap<PKIf, ShortestPathLinkIf> shortestLinks) {
        Isl[] isls = getRestrictdTopologyIsls();
        if (isls != null) {
            Isl isl = null;
            for (int i = 0; i < isls.length; i++) {
                isl = isls[i];
                if (isl == null) {
                    continue;
                }

                IslPK islPK = (IslPK) isl.getPK();
                // ISLs are matched by their IslPK; the member entries are cleared too so
                // findIslBySwitchIntKey with checkPCMembers cannot still reach the parent.
                if (!shortestLinks.containsKey(islPK)) {
                    removeIsl(islPK.getSwitchIntKey1());
                    removeIsl(islPK.getSwitchIntKey2());

                    if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                        List<Isl> members = isl.getPCMemberLinksAsIsls();
                        ChannelMemberIsl mem = null;
                        IslPK pk = null;
                        for (int j = 0; j < members.size(); j++) {
                            mem = (ChannelMemberIsl) members.get(j);
                            pk = (IslPK) mem.getPK();
                            _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey1());
                            _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey2());
                        }
                    }
                }
            }
        }

        NpvLink[] npvls = getRestrictdTopologyNpvLinks();
        if (npvls != null) {
            NpvLink npvl = null;
            for (int i = 0; i < npvls.length; i++) {
                npvl = npvls[i];
                if (npvl == null) {
                    continue;
                }

                if (!shortestLinks.containsKey(npvl.getPK())) {
                    // we'll remove bundled links as well
                    npvl = _npvLinkByFPortPK.remove(npvl.getFPortPK());

                    if (npvl != null && npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                        List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
                        ChannelMemberNpvLink mem = null;
                        SwitchIntKey pk = null;
                        for (int j = 0; j < members.size(); j++) {
                            mem = (ChannelMemberNpvLink) members.get(j);
                            pk = (SwitchIntKey) mem.getPK();
                            _npvLinkByPCMemberSwitchIntKey.remove(pk);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every ISL and NPV link with an end switch that findSwitchByPKInRestrictedTopology no
     * longer finds. It uses the private key removal, so unlike removeIsl(IslPK) and removeNpvLink
     * it queues no removal event.
     */
    private void removeDeadEndIsls() {
        Isl[] isls = getRestrictdTopologyIsls();
        if (isls != null) {
            Isl isl = null;
            for (int i = 0; i < isls.length; i++) {
                isl = isls[i];
                if (isl == null) {
                    continue;
                }

                if (findSwitchByPKInRestrictedTopology(isl.getSwitch1PK()) == null
                        || findSwitchByPKInRestrictedTopology(isl.getSwitch2PK()) == null) {
                    _logger.debug("removing isl=" + isl.getPK());

                    IslPK islPK = (IslPK) isl.getPK();
                    if (isl == null || !islPK.equals(isl.getPK())) {
                        continue;
                    }

                    Isl removedIsl = null;
                    // The ISL lives under both end keys, so both entries are removed.
                    removedIsl = (Isl) removeIsl(islPK.getSwitchIntKey1());
                    removedIsl = (Isl) removeIsl(islPK.getSwitchIntKey2());

                    if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                        List<Isl> members = isl.getPCMemberLinksAsIsls();
                        ChannelMemberIsl mem = null;
                        IslPK pk = null;
                        for (int j = 0; j < members.size(); j++) {
                            mem = (ChannelMemberIsl) members.get(j);
                            pk = (IslPK) mem.getPK();
                            removedIsl = _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey1());
                            removedIsl = _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey2());
                        }
                    }
                }
            }
        }

        NpvLink[] npvls = getRestrictdTopologyNpvLinks();
        if (npvls != null) {
            NpvLink npvl = null;
            for (int i = 0; i < npvls.length; i++) {
                npvl = npvls[i];
                if (npvl == null) {
                    continue;
                }

                if (findSwitchByPKInRestrictedTopology(npvl.getSwitch1PK()) == null
                        || findSwitchByPKInRestrictedTopology(npvl.getSwitch2PK()) == null) {
                    _logger.debug("removing npvl=" + npvl.getPK());

                    NpvLink removedNpvLink = null;
                    // we'll remove bundled links as well
                    removedNpvLink = npvl = _npvLinkByFPortPK.remove(npvl.getFPortPK());

                    if (npvl != null && npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                        List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
                        ChannelMemberNpvLink mem = null;
                        SwitchIntKey pk = null;
                        for (int j = 0; j < members.size(); j++) {
                            mem = (ChannelMemberNpvLink) members.get(j);
                            pk = (SwitchIntKey) mem.getPK();
                            removedNpvLink = _npvLinkByPCMemberSwitchIntKey.remove(pk);
                        }
                    }
                }
            }
        }
    }

    /**
     * A port counts only if it has a fabric and is in the topology's end-port set.
     */
    public boolean isMemberOfRestrictedTopology(EndPort endPort) {
        if (endPort == null) {
            return false;
        }

        Fabric f = endPort.getFabric();
        if (f == null) {
            return false;
        }

        return _restrictedTopologyEndPorts.get(endPort) != null;
    }

    /**
     * True as soon as any member port of the enclosure is in the topology's end-port set; false
     * when that set is empty or the enclosure has no members.
     */
    public boolean isMemberOfRestrictedTopology(Enclosure enclosure) {
        HashMap<EndPort, EndPort> topology = getInstance().getRestrictdTopologyEndPorts();
        if (enclosure == null || topology == null || topology.size() == 0) {
            return false;
        }

        ArrayList<EndPort> endPorts = enclosure.getMembers();
        if (endPorts == null || endPorts.size() == 0) {
            return false;
        }

        EndPort endPort = null;
        for (int i = 0; i < endPorts.size(); i++) {
            endPort = endPorts.get(i);

            if (endPort == null) {
                continue;
            }

            if (topology.get(endPort) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the switch's fabric is in the topology and the switch shares at least one VSAN
     * with it, e.g. topology VSANs {10, 20} and switch VSANs {1, 20} give true, while {1, 30}
     * gives false.
     */
    public boolean isMemberOfRestrictedTopology(Switch sw) {
        HashMap<Fabric, HashMap<Vsan, Vsan>> topology = _restrictedTopologyFabrics;

        if (sw == null) {
            return false;
        }

        if (topology == null || topology.size() == 0) {
            return false;
        }

        Fabric f = sw.getFabric();

        if (f == null) {
            return false;
        }

        HashMap<Vsan, Vsan> topologyVsans = topology.get(f);
        if (topologyVsans == null || topologyVsans.size() == 0) {
            return false;
        }

        Vsan[] switchVsans = sw.getVsans();
        if (switchVsans == null || switchVsans.length == 0) {
            return false;
        }

        for (int i = 0; i < switchVsans.length; i++) {
            if (topologyVsans.get(switchVsans[i]) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same fabric-and-shared-VSAN test as for switches, using the ISL's own fabric and VSAN list.
     */
    public boolean isMemberOfRestrictedTopology(Isl isl) {

        HashMap<Fabric, HashMap<Vsan, Vsan>> topology = _restrictedTopologyFabrics;
        if (isl == null) {
            return false;
        }

        if (topology == null || topology.size() == 0) {
            return false;
        }

        Fabric f = isl.getFabric();

        if (f == null) {
            return false;
        }

        HashMap<Vsan, Vsan> topologyVsans = topology.get(f);
        if (topologyVsans == null || topologyVsans.size() == 0) {
            return false;
        }

        Vsan[] islVsans = isl.getVsans();
        if (islVsans == null || islVsans.length == 0) {
            return false;
        }

        for (int i = 0; i < islVsans.length; i++) {
            if (topologyVsans.get(islVsans[i]) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same fabric-and-shared-VSAN test as for switches, using the NPV link's fabric and VSANs.
     */
    public boolean isMemberOfRestrictedTopology(NpvLink npvLink) {

        HashMap<Fabric, HashMap<Vsan, Vsan>> topology = _restrictedTopologyFabrics;
        if (npvLink == null) {
            return false;
        }

        if (topology == null || topology.size() == 0) {
            return false;
        }

        Fabric f = npvLink.getFabric();

        if (f == null) {
            return false;
        }

        HashMap<Vsan, Vsan> topologyVsans = topology.get(f);
        if (topologyVsans == null || topologyVsans.size() == 0) {
            return false;
        }

        Vsan[] npvLinkVsans = npvLink.getVsans();
        if (npvLinkVsans == null || npvLinkVsans.length == 0) {
            return false;
        }

        for (int i = 0; i < npvLinkVsans.length; i++) {
            if (topologyVsans.get(npvLinkVsans[i]) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only for fabrics that refreshRestrictdTopology stored, which always have a non-empty
     * VSAN set.
     */
    public boolean isMemberOfRestrictedTopology(Fabric fabric) {
        return _restrictedTopologyFabrics.get(fabric) != null;
    }

    /**
     * Adds to map the members of zone that pass the role filter, but only when the zone contains
     * selectedEndPort. For each kept member it also adds the member's switch to the topology if
     * needed and marks it as target or source; members of IVR zones also mark their switch as IVR.
     */
    private void addZoneMembersToMap(EndPort selectedEndPort, EnforcedZone zone,
            HashMap<EndPort, EndPort> map) {
        if (zone == null || map == null) {
            return;
        }

        EndPort e = null;
        Vsan vsan = zone.getVsan();

        HashMap<EndPort, EndPort> zoneMembers = new HashMap<EndPort, EndPort>();
        zoneMembers = zone.getEndPortsAsHashMap();

        // Zones that do not contain the selected port add nothing, so only partners sharing a zone
        // with it are pulled in.
        if (zoneMembers == null || zoneMembers.get(selectedEndPort) == null) {
            return;
        }

        Set keys = zoneMembers.keySet();

        Iterator it = keys.iterator();
        PKIf pk = null;
        Switch sw = null;
        while (it.hasNext()) {
            e = (EndPort) it.next();

            // && binds tighter than ||, so the test keeps (byHost and target) or (not byHost and
            // initiator). With byHost true, a zone holding the selected host, a disk target and
            // another host keeps only the target; with it false, initiators are kept.
            if (!(e != null && _restrictByHost && e.isTarget() || !_restrictByHost && e.isInitiator())) {
                continue;
            }

            if (vsan == null) {
                // null vsan indicates IVR zone
                map.put(e, e);

                // The member's switch is looked up in the topology first and otherwise added
                // through addSwitch(WwnKey), which may fetch it from the server; a null result
                // leaves the port in the map with no switch role recorded.
                pk = e.getSwitch().getPK();
                sw = findSwitchByPKInRestrictedTopology(pk);
                if (sw == null) {
                    sw = addSwitch((WwnKey) pk);
                }

                if (sw != null) {
                    _ivrSwitches.put((WwnKey) pk, sw);
                    if (e.isTarget()) {
                        _targetSwitches.put((WwnKey) pk, sw);
                    }

                    if (e.isInitiator()) {
                        _sourceSwitches.put((WwnKey) pk, sw);
                    }
                }
                continue;
            }

            // For an ordinary zone the member must belong to the zone's VSAN by id, so a port
            // zoned in one VSAN is not added through a zone of another.
            if (!e.isMemberOfVsan(vsan.getId())) {
                continue;
            }

            map.put(e, e);

            pk = e.getSwitch().getPK();
            sw = findSwitchByPKInRestrictedTopology(pk);
            if (sw == null) {
                sw = addSwitch((WwnKey) pk);
            }

            if (sw != null) {
                if (e.isTarget()) {
                    _targetSwitches.put((WwnKey) pk, sw);
                }

                if (e.isInitiator()) {
                    _sourceSwitches.put((WwnKey) pk, sw);
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy; it is cleared and refilled by refreshRestrictdTopology.
     */
    public HashMap<EndPort, EndPort> getRestrictdTopologyEndPorts() {
        return _restrictedTopologyEndPorts;
    }

    /**
     * For each selected port it adds IVR zone partners from the port's fabric, then zone partners
     * from each of the port's VSANs, then the port itself and the role of its switch. Each zone
     * stage has its own try, so a failure there is logged and the next stage still runs; the outer
     * try keeps one failing port from stopping the rest.
     */
    public void addEndPorts() {
        if (_selectedEndPorts == null || _selectedEndPorts.size() == 0) {
            return;
        }

        EndPort endPort = null;
        Vsan vsan = null;
        Vsan[] vsans = null;
        EnforcedZone[] zones = null;
        EnforcedZone zone = null;

        for (int i = 0; i < _selectedEndPorts.size(); i++) {
        	try {
	            endPort = _selectedEndPorts.get(i);
	            if (endPort == null) {
	                continue;
	            }
	
	            try {
	                if (endPort != null && endPort.getFabric() != null) {
	                    zones = endPort.getFabric().getIvrEnforcedZones();
	                    if (zones != null) {
	                        for (int k = 0; k < zones.length; k++) {
	                            zone = zones[k];
	                            if (zone != null) {
	                                addZoneMembersToMap(endPort, zone, _restrictedTopologyEndPorts);
	                            }
	                        }
	                    }
	                }
	            }
	            catch (Exception ex) {
	                _logger.error("error adding IVR zone members", ex);
	            }
	
	            // A port with no VSANs stops here, so it gets its IVR partners but is never added
	            // to the topology itself.
	            vsans = endPort.getVsans();
	            if (vsans == null || vsans.length == 0) {
	                continue;
	            }
	
	            for (int j = 0; j < vsans.length; j++) {
	                vsan = vsans[j];
	                if (vsan == null) {
	                    continue;
	                }
	
	                try {
	                    zones = vsan.getEnforcedZones();
	                    if (zones != null) {
	                        for (int k = 0; k < zones.length; k++) {
	                            zone = zones[k];
	                            if (zone != null) {
	                                addZoneMembersToMap(endPort, zone, _restrictedTopologyEndPorts);
	                            }
	                        }
	                    }
	                }
	                catch (Exception ex) {
	                    _logger.error("error adding zone members", ex);
	                }
	            }
	
	            // Reached only for ports with at least one VSAN; the selected port joins the
	            // topology even if none of its zones matched.
	            _restrictedTopologyEndPorts.put(endPort, endPort);
	
	            PKIf pk = null;
	            Switch sw = null;
	
	            // The port's own switch is marked by the port's role; a port that is both target
	            // and initiator marks its switch as both.
	            pk = endPort.getSwitch().getPK();
	            sw = findSwitchByPKInRestrictedTopology(pk);
	            if (sw == null) {
	                sw = addSwitch((WwnKey) pk);
	            }
	
	            if (sw != null) {
	                if (endPort.isTarget()) {
	                    _targetSwitches.put((WwnKey) pk, sw);
	                }
	
	                if (endPort.isInitiator()) {
	                    _sourceSwitches.put((WwnKey) pk, sw);
	                }
	            }
            }
            catch(Exception ex)
            {
            	_logger.error("error in getRestrictdTopologyEndPorts", ex);
            }
        }
    }

    public Fabric[] getRestrictdTopologyFabrics() {
        // Copies the keys while holding the map's own monitor and returns an array, so later
        // changes to the map do not alter the result.
        ArrayList<Fabric> fabrics = new HashedArrayList<Fabric>(_restrictedTopologyFabrics.size());

        Fabric f = null;

        Iterator it = null;
        synchronized (_restrictedTopologyFabrics) {
            it = _restrictedTopologyFabrics.keySet().iterator();
            while (it.hasNext()) {
                f = (Fabric) it.next();
                fabrics.add(f);
            }
        }
        return fabrics.toArray(new Fabric[fabrics.size()]);
    }

    public Switch[] getRestrictdTopologySwitches() {
        // Returns an array snapshot of the restricted switches, so callers may remove switches
        // while looping over it.
        ArrayList<Switch> switches = new HashedArrayList<Switch>(_switchByPK.size());

        Iterator it = null;
        Map.Entry entry = null;
        Switch sw = null;

        synchronized (_switchByPK) {
            it = _switchByPK.entrySet().iterator();
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                sw = (Switch) entry.getValue();
                switches.add(sw);
            }
        }
        return switches.toArray(new Switch[switches.size()]);
    }

    public Isl[] getRestrictdTopologyIsls() {
        ArrayList<Isl> isls = new HashedArrayList<Isl>(_islBySwitchIntKey.size());

        Iterator it = null;
        Map.Entry entry = null;
        Isl isl = null;

        synchronized (_islBySwitchIntKey) {
            it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                isl = (Isl) entry.getValue();
                // Each ISL appears under both end keys; only the entry whose key equals the ISL
                // key's _p1 is taken, so an ISL stored under k1 and k2 with _p1 = k1 is returned
                // once.
                if (((PKIf) entry.getKey()).equals(((IslPK) isl.getPK())._p1)) {
                    isls.add(isl);
                }
            }
        }
        return isls.toArray(new Isl[isls.size()]);
    }

    public NpvLink[] getRestrictdTopologyNpvLinks() {
        ArrayList<NpvLink> npvLinks = new HashedArrayList<NpvLink>(_npvLinkByFPortPK.size());

        Iterator it = null;
        Map.Entry entry = null;
        NpvLink isl = null;

        synchronized (_npvLinkByFPortPK) {
            it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                isl = (NpvLink) entry.getValue();
                // Only entries keyed by the link's own F port key are returned, so each NPV link
                // appears once.
                if (((SwitchIntKey) entry.getKey()).equals(isl.getFPortPK())) {
                    npvLinks.add(isl);
                }
            }
        }
        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    public AbstractFcLink[] getRestrictdTopologyAbstractFcLinks() {
        // gather up isls
        Isl[] islList = getRestrictdTopologyIsls();
        NpvLink[] npvLinkList = getRestrictdTopologyNpvLinks();

        // ISLs come first and NPV links after, e.g. 3 ISLs and 2 NPV links give an array of 5 with
        // the NPV links at indexes 3 and 4.
        int linkCount = islList.length + npvLinkList.length;
        ArrayList<AbstractFcLink> fcLinkArray = new HashedArrayList<AbstractFcLink>(linkCount);

        for (int i = 0; i < islList.length; i++) {
            fcLinkArray.add(islList[i]);
        }

        for (int i = 0; i < npvLinkList.length; i++) {
            fcLinkArray.add(npvLinkList[i]);
        }

        return fcLinkArray.toArray(new AbstractFcLink[linkCount]);
    }

    // end restricted topology

    private Switch addSwitch(SwitchBase switchBase, Fabric fabric) {

        // Wraps the base in a new Switch only when its key is not yet in the topology, copying the
        // FC port map from the fabric's switch of the same key; then registers it by key and
        // address, queues "switchAdded" only for a new wrapper, and retries the dangling links.
        // Null fabric, null base or null fabric key give null with nothing stored.
        if (fabric == null) {
          return null;
        }

        if (switchBase == null) {
          _logger.debug("addSwitch() switchBase == null", new NullPointerException());
          return null;
        }

        if (switchBase.getFabricPK() == null) {
          _logger.debug("addSwitch() switchBase.getFabricPK() == null",
          new NullPointerException());
          return null;
        }

        Switch sw = _switchByPK.get(switchBase.getPK());

        boolean added = false;
    
        if (sw == null) {
          sw = new Switch(switchBase, fabric, this);
          added = true;
      
          sw.setFCPortMap(fabric.findSwitchByPK(switchBase.getPK()).getFCPortMap());
        }

        // An existing entry is kept, so a repeat call for the same switch changes nothing here and
        // queues no event.
        if(_switchByPK.get(switchBase.getPK())==null)
        {
        	_switchByPK.put(switchBase.getSwitchPK(), sw);
        }

        if (switchBase.getPK() == null) {
          _logger.debug("addSwitch() switchBase.getPK()==null" + sw,
          new NullPointerException());
        }

        addSwitchByIpAddress(sw);

        // inited() returns true, so the event is queued whenever a new wrapper was built in this
        // call.
        if (inited() && added) {
          addPropertyChangeEvent(new PropertyChangeEvent(this, "switchAdded", null, sw));
        }

        // Runs on every call, so each switch added may let waiting ISLs and NPV links complete.
        addDanglingLinks();

        return sw;
    }

    /**
     * A switch without an address is only logged; otherwise it is stored unless another switch
     * already holds that address.
     */
    private void addSwitchByIpAddress(Switch sw) {
        if (sw.getInetAddress() == null) {
            _logger.debug("addSwitchByIpAddress() sw.getInetAddress()==null sw=" + sw);
            return;
        }

        if (sw.getInetAddress() != null
                && _switchByIpAddress.get(sw.getInetAddress()) == null) {
            _switchByIpAddress.put(sw.getInetAddress(), sw);
        }
    }

    /**
     * Returns the topology switch for the key, fetching its base from the server when missing;
     * returns null while the server is inactive, when the server does not know the key, or when no
     * open fabric holds the switch. Any exception is logged and the value reached so far returned.
     */
    Switch addSwitch(WwnKey switchKey) {

        Switch sw = _switchByPK.get(switchKey);
        if (sw != null) {
            return sw;
        }

        if (!ClientController.getInstance().isServerActive()) {
            return null;
        }

        try {
            _logger.debug("adding switch - " + switchKey);

            SwitchBase swBase = ClientController.getInstance().assertModelFacade()
                    .findSwitchByPK(switchKey);

            if (swBase == null) {
                _logger.debug("addSwitch " + switchKey + " swBase == null",
                        new NullPointerException());
                return null;
            }

            // The fabric is found by searching open fabrics for the key; a null fabric makes
            // addSwitch(SwitchBase, Fabric) return null without storing anything.
            sw = addSwitch(swBase,
                    getInstance().getFabricBySwitchPK(swBase.getPK()));
            _logger.debug("switch added for switchkey - " + switchKey + " - " + sw);

            if (sw != null) {
                if (inited()) {
                    // Queued events are sent later on the Swing event thread, not in the caller's
                    // thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            firePropertyChangeEvents();
                        }
                    });
                }

                final Switch swtch = sw;
                // Authentication runs on the shared pool, so this method returns before it
                // completes.
                Runnable authSw = new Runnable() {
                    public void run() {
                        _logger.debug("authenticating switch - " + swtch);
                        swtch.authenticate();
                        _logger.debug("DONE authenticating switch - " + swtch);
                    }
                };

                _executor.execute(authSw);

            }
        } catch (Exception ex) {
            _logger.error("Error in addSwitch " + switchKey, ex);
        }

        return sw;
    }

    /**
     * Resolves both end switches, wraps the base in an Isl, and stores it only when both ends are
     * present. With exactly one end missing the base is parked as dangling and null returned; with
     * both missing it is dropped. A stored ISL is mapped under both end keys and all member keys,
     * and "islAdded" is queued.
     */
    private Isl addIsl(IslBase islBase, Fabric fabric) {
    	_logger.trace("addIsl(IslBase)");
        if (islBase == null) {
            return null;
        }

        Isl isl = null;

        WwnKey switch1PK = islBase.getSwitch1PK();
        WwnKey switch2PK = islBase.getSwitch2PK();

        if(switch1PK!=null){
        	addSwitch(switch1PK);
        }
        
        if(switch2PK!=null){
        	addSwitch(switch2PK); 
        }
        
        isl = new Isl(islBase, fabric, this);
        
        // These checks use the switches the new wrapper reports, after addSwitch above has had its
        // chance to add them.
        if (isl.getSwitch1() == null && isl.getSwitch2() == null) {
            _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_BOTH_SWITCHES",
                    new NullPointerException());
            return null;
        } else if (isl.getSwitch1() == null) {
            _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_1",
                    new NullPointerException());
            // indexOf and set replace an equal stored base with this newer one, so the list holds
            // one entry per such ISL.
            int i = _danglingIsls.indexOf(islBase);
            if (i == -1) {
                _danglingIsls.add(islBase);
            } else {
                _danglingIsls.set(i, islBase);
            }
            return null;
        } else if (isl.getSwitch2() == null) {
            _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_2",
                    new NullPointerException());
            int i = _danglingIsls.indexOf(islBase);
            if (i == -1) {
                _danglingIsls.add(islBase);
            } else {
                _danglingIsls.set(i, islBase);
            }
            return null;
        }

        _logger.trace("addIsl() islAdded " + islBase.toString());
        _logger.trace("addIsl() islAdded " + isl.toString());

        // Stored under both end keys so a lookup from either port finds it.
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey1(), isl);
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey2(), isl);

        // Member ISLs of a port channel map both their end keys to the parent, for
        // findIslBySwitchIntKey with checkPCMembers.
        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
            List<Isl> members = isl.getPCMemberLinksAsIsls();
            ChannelMemberIsl mem = null;
            IslPK pk = null;
            for (int i = 0; i < members.size(); i++) {
                mem = (ChannelMemberIsl) members.get(i);
                pk = (IslPK) mem.getPK();
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey1(), isl);
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey2(), isl);
            }
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "islAdded", null, isl));
        return isl;
    }

    /**
     * Adds core and edge switches through addSwitch(WwnKey); if either returns null the base is
     * parked as dangling (an equal entry is replaced) and null returned. A null end key is not
     * checked. On success the link is stored by F port key, its members by their keys, and
     * "npvLinkAdded" is queued.
     */
    private NpvLink addNpvLink(NpvLinkBase npvlBase, Fabric fabric) {

        if (npvlBase == null) {
            return null;
        }

        NpvLink npvl = null;

        WwnKey coreSwitchPK = npvlBase.getCoreSwitchPK();
        WwnKey edgeSwitchPK = npvlBase.getEdgeSwitchPK();

        Switch coreSwitch = null;
        if (coreSwitchPK != null) {
            coreSwitch = addSwitch(coreSwitchPK);
            if (coreSwitch == null) {
                int i = _danglingNpvLinks.indexOf(npvlBase);
                if (i == -1) {
                    _danglingNpvLinks.add(npvlBase);
                } else {
                    _danglingNpvLinks.set(i, npvlBase);
                }
                _logger
                        .info("addNpvLink failed: core switch not found in client & server "
                                + coreSwitchPK);
                return null;
            }
        }

        Switch edgeSwitch = null;
        if (edgeSwitchPK != null) {
            edgeSwitch = addSwitch(edgeSwitchPK);
            if (edgeSwitch == null) {
                int i = _danglingNpvLinks.indexOf(npvlBase);
                if (i == -1) {
                    _danglingNpvLinks.add(npvlBase);
                } else {
                    _danglingNpvLinks.set(i, npvlBase);
                }
                _logger
                        .info("addNpvLink failed: edge switch not found in client & server "
                                + edgeSwitchPK);
                return null;
            }
        }

        npvl = new NpvLink(npvlBase, fabric, this);
        _npvLinkByFPortPK.put(npvlBase.getFPortPK(), npvl);

        if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
            List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
            ChannelMemberNpvLink mem = null;
            SwitchIntKey pk = null;
            for (int i = 0; i < members.size(); i++) {
                mem = (ChannelMemberNpvLink) members.get(i);
                pk = (SwitchIntKey) mem.getPK();
                _npvLinkByPCMemberSwitchIntKey.put(pk, npvl);
            }
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "npvLinkAdded", null, npvl));
        return npvl;
    }

    private void addDanglingLinks() {
        if (_danglingIsls != null && _danglingIsls.size() > 0) {
            Isl isl = null;
            IslBase islBase1 = null;
            IslBase islBase2 = null;
            // Walks from the end down so removing index i does not shift entries still to be
            // visited.
            for (int i = _danglingIsls.size() - 1; i >= 0; i--) {
                // Nested calls through addIsl, addSwitch and back into this method can shrink the
                // list, so an index past the end is skipped.
                if (i >= _danglingIsls.size()) {
                    continue;
                }
                IslBase dangling = _danglingIsls.get(i);
                try {
                    // Asks the server for the ISL at each end key; the entry is dropped when
                    // either is unknown or the two answers are different ISLs.
                    islBase1 = ClientController.getInstance().assertModelFacade()
                            .findIslBySwitchIntKey(dangling.getIslPK().getSwitchIntKey1());
                    islBase2 = ClientController.getInstance().assertModelFacade()
                            .findIslBySwitchIntKey(dangling.getIslPK().getSwitchIntKey2());

                    if (islBase1 == null || islBase2 == null
                            || !(islBase1.getIslPK().equals(islBase2.getIslPK()))) {
                        _danglingIsls.remove(i);
                        continue;
                    }

                    isl = addIsl(islBase1, getInstance().getFabricByIslSwitchIntKey(
                            islBase1.getIslPK().getSwitchIntKey1()));
                    if (isl != null) {
                        // Removed by object, since nested calls may have moved it to another
                        // index.
                        _danglingIsls.remove(dangling);
                    }
                } catch (Exception ex) {
                    _danglingIsls.remove(dangling);
                    _logger.warn(ex);
                }
            }
        }

        if (_danglingNpvLinks != null && _danglingNpvLinks.size() > 0) {
            NpvLink npvLink = null;
            NpvLinkBase npvLinkBase = null;
            for (int i = _danglingNpvLinks.size() - 1; i >= 0; i--) {
                try {
                    // query the server again for the dangling link
                    npvLinkBase = ClientController.getInstance().assertModelFacade()
                            .findNpvLinkByFPortPK(_danglingNpvLinks.get(i).getFPortPK());
                    if (npvLinkBase == null) {
                        _danglingNpvLinks.remove(i);
                        continue;
                    }

                    npvLink = addNpvLink(npvLinkBase, getInstance()
                            .getFabricByNpvLinkByFportKey(npvLinkBase.getFPortPK()));
                    if (npvLink != null) {
                        _danglingNpvLinks.remove(i);
                    }
                } catch (Exception ex) {
                    _danglingNpvLinks.remove(i);
                    _logger.warn(ex);
                }
            }
        }
    }

    // copies the snmp peers of the fabric switches onto the restricted topology
    // switches, retrying every 10 seconds while some switches are unmatched
    public void setPeersUsingSanSwitches() {
        // The switch array is taken before the thread starts, so switches added later are not
        // covered by this run.
        final Switch[] sws = getRestrictdTopologySwitches();
        Thread t = new Thread("San setPeersUsingSanSwitches Thread") {
            public void run() {
                if (sws == null) {
                    return;
                }

                int unmanagableMDS = sws.length;
                do {
                    for (int i = 0; sws != null && i < sws.length; i++) {
                        if (sws[i] == null) {
                            unmanagableMDS--;
                            continue;
                        }

                        try {
                            SnmpPeer peer = null;
                            Switch swFromSan = San.getInstance().getSwitchByPK(sws[i].getPK());
                            if (swFromSan != null) {
                                // Each topology switch takes the SNMP peer of the fabric switch
                                // with the same key, and the topology switch's non-empty sysName
                                // is pushed into that peer.
                                sws[i].setSnmpPeer(peer = swFromSan.getSnmpPeer());
                                String sysName = sws[i].getSysName();
                                if (peer != null && sysName != null && sysName.length() > 0) {
                                    peer.setSysName(sysName);
                                }
                                unmanagableMDS--;
                            }
                        } catch (Exception ex) {
                            _logger.debug(ex.getMessage(), ex);
                        }
                    }

                    // Sleeps 10 seconds between passes while the counter is still positive; an
                    // interrupt only ends the current sleep.
                    if (unmanagableMDS > 0) {
                        try {
                            sleep(10000L);
                        } catch (InterruptedException ex) {
                        }
                    }
                } while (unmanagableMDS > 0);

                // Events are fired from this background thread after the loop, not on the Swing
                // thread.
                firePropertyChangeEvents();
            }
        };
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    /**
     * Handles only the listed property ids, whose new value is a Boolean present flag, and returns
     * true when it did. A false value stamps the object's last scan time before present is
     * cleared; a null object or value gives false.
     */
    private boolean checkIsPresent(short propId, AbstractModelObject obj, Serializable nval) {
        if (obj == null || nval == null) {
            return false;
        }

        // only the property ids carrying the present flag
        if (propId != 769 && propId != 1025 && propId != 1281 && propId != 3073 && propId != 1537
                && propId != 1793) {
            return false;
        }

        if (!((Boolean) nval)) {
            obj.setLastScanTime(System.currentTimeMillis());
        }
        obj.setPresent((Boolean) nval);
        if (ClientController.isTrace()) {
            ClientController.trace(obj.toString() + " :::isPresent: " + obj.isPresent());
        }
        return true;
    }

    /**
     * Returns a stored ISL at once; otherwise, while the server is active, fetches it by this key
     * and adds it only when the server reports it present, then fires queued events in the
     * caller's thread. Errors are logged and null returned.
     */
    public Isl addIsl(SwitchIntKey swIntKey) {
        _logger.trace("addIsl(SwitchIntKey)");
        Isl isl = _islBySwitchIntKey.get(swIntKey);
        if (isl != null || !ClientController.getInstance().isServerActive()) {
            return isl;
        }

        try {
            IslBase islBase = ClientController.getInstance().assertModelFacade()
                    .findIslBySwitchIntKey(swIntKey);
            if (islBase == null || !islBase.isPresent()) {
                return null;
            }

            isl = addIsl(islBase, getInstance().getFabricByIslSwitchIntKey(
                    islBase.getIslPK().getSwitchIntKey1()));
            if (inited()) {
                firePropertyChangeEvents();
            }
        } catch (Exception ex) {
            _logger.error("Error in addIsl " + swIntKey, ex);
        }

        return isl;
    }

    /**
     * Looks in the main map, then in the member map when checkPCMembers is true, and only then
     * asks the server through addIsl, so a miss can cost a server round trip.
     */
    public Isl findIslBySwitchIntKey(PKIf swIntKey, boolean checkPCMembers) {
        Isl isl = _islBySwitchIntKey.get(swIntKey);
        if (isl == null && checkPCMembers) {
            isl = _islByPCMemberSwitchIntKey.get(swIntKey);
        }
        if (isl == null) {
            isl = addIsl((SwitchIntKey) swIntKey);
        }
        return isl;
    }

    /**
     * Local lookup only; unlike findIslBySwitchIntKey it never asks the server.
     */
    public NpvLink findNpvLinkByFportKey(SwitchIntKey fpkey) {
        return _npvLinkByFPortPK.get(fpkey);
    }

    public void fabricMembersAdded(BaseModelObject[] added) {
    }

    /**
     * Applies a batch of server property changes to restricted-topology switches, ISLs and NPV
     * links, then fires the queued events once. Each entry has its own try, so a bad value is
     * logged and the next entry processed. It does nothing unless the controller is in
     * restricted-topology mode.
     */
    public void fabricMembersChanged(ChangedModelObject[] changed) {
        if (!ClientController.getInstance().isRestrictedTopology()) {
            return;
        }

        if (changed == null || changed.length == 0) {
            return;
        }

        AbstractModelObject obj = null;
        for (int i = 0; i < changed.length; i++) {
            try {
                if (changed[i] == null) {
                    continue;
                }

                PKIf pk = changed[i].getPK();
                short propId = changed[i]._propId;
                // the high byte of the property id selects the kind of model object
                short attrType = (short) ((propId & 0xff00) >> 8 << 8);
                Serializable oval = changed[i].getOldValue();
                Serializable nval = changed[i].getNewValue();
                obj = null;

                switch (attrType) {
                // continue skips the per-entry logging too; the cases below leave obj null, so
                // they log "Couldn't find".
                case 512:
                    continue;
                case 768:
                case 1536:
                case 1792:
                case 2048:
                case 2304:
                case 2560:
                    break;
                case 1024: {
                    // switch attributes
                    Switch sw = findSwitchByPK((WwnKey) pk);
                    // return leaves the method, so later entries of this batch are not applied and
                    // no events are fired here.
                    if (sw == null || sw.getUserObject() == null) {
                        return;
                    }

                    obj = sw;
                    switch (propId) {
                    case 1025: {
                        // After the present flag is stored, a switch that became present is
                        // authenticated again on the pool.
                        checkIsPresent(propId, obj, nval);
                        if ((Boolean) nval) {
                            final Switch swtch = sw;
                            Runnable authSw = new Runnable() {
                                public void run() {
                                    _logger.debug("authenticating switch - " + swtch);
                                    swtch.authenticate();
                                    _logger.debug("DONE authenticating switch - " + swtch);
                                }
                            };
                            _executor.execute(authSw);
                        }
                        break;
                    }
                    case 1027:
                        sw.setSysName((String) nval);
                        break;
                    case 1028:
                        sw.setSysContact((String) nval);
                        break;
                    case 1029:
                        sw.setSysLocation((String) nval);
                        break;
                    case 1030:
                        sw.setSysLastBootTime((Long) nval);
                        break;
                    case 1031:
                        sw.setVersion((String) nval);
                        break;
                    case 1032:
                        sw.setSerialNumber((String) nval);
                        break;
                    case 1033:
                        sw.setNumFcPorts((Integer) nval);
                        break;
                    case 1034:
                        sw.setMDS((Boolean) nval);
                        break;
                    case 1035:
                        sw.setModelType((Integer) nval);
                        break;
                    case 1036:
                        sw.setModelName((String) nval);
                        break;
                    case 1038:
                        sw.setManageable((Boolean) nval);
                        break;
                    case 1039:
                        ((SwitchBase) sw._baseModelObject).setUnmanageableCause((String) nval);
                        break;
                    case 1040:
                        sw.setManagementAddresses((InetAddress[]) nval);
                        break;
                    case 1041: {
                        sw.setManagementAddressInUse((InetAddress) nval);
                        // The new address is mapped only if no switch holds it yet;
                        // authenticate(true) is queued only for switches manageable by the server.
                        if (nval != null && !_switchByIpAddress.containsKey(nval)) {
                            _switchByIpAddress.put((InetAddress) nval, sw);
                        }
                        final Switch swtch = sw;
                        Runnable authSw = new Runnable() {
                            public void run() {
                                _logger.debug("authenticating switch - " + swtch);
                                swtch.authenticate(true);
                                _logger.debug("DONE authenticating switch - " + swtch);
                            }
                        };
                        if (sw.isManageableByServer()) {
                            _executor.execute(authSw);
                        }
                        break;
                    }
                    case 1042:
                        sw.setActiveSupPhysicalIndex((Integer) nval);
                        break;
                    case 1043:
                        sw.setStandbySupSlot((Integer) nval);
                        break;
                    case 1044:
                        sw.setStandbySupState((Integer) nval);
                        break;
                    case 1045:
                        sw.setConnUnitStatus((Integer) nval);
                        break;
                    case 1046:
                        sw.setFeatureFlags((boolean[]) nval);
                        break;
                    case 1047: {
                        // A new VSAN domain is added to the switch; with a null new value the old
                        // domain's VSAN id is removed.
                        VsanDomain oldDomain = (VsanDomain) oval;
                        VsanDomain newDomain = (VsanDomain) nval;
                        if (newDomain != null) {
                            sw.addVsan(newDomain);
                        } else if (oldDomain != null) {
                            sw.removeVsan(oldDomain._vsanPK._id);
                        }
                        break;
                    }
                    case 1048:
                        sw.setTrapRegistered((Boolean) nval);
                        break;
                    case 1049:
                        sw.setSyslogRegistered((Boolean) nval);
                        break;
                    case 1050:
                        sw.setIsLicenseViolation((Boolean) nval);
                        break;
                    case 1051:
                        sw.setLicenses((LicenseInfo[]) nval);
                        break;
                    case 1052:
                        sw.setSysDescr((String) nval);
                        break;
                    case 1053:
                        sw.setFcFeModuleId((Integer) nval);
                        break;
                    case 1054:
                        sw.setModuleIndexOffset((Integer) nval);
                        break;
                    case 1055:
                        sw.setTelnetEnabled((Boolean) nval);
                        break;
                    case 1056:
                        sw.setDeviceAliasMode((Integer) nval);
                        break;
                    case 1057:
                        sw.setSSHEnabled((Boolean) nval);
                        break;
                    case 1065:
                        sw.setVlanByVsanMap((Map) nval);
                        break;
                    case 1066:
                        sw.setFCoECapable((Boolean) nval);
                        break;
                    case 1067:
                        sw.setDelayLinkEnabled((Boolean) nval);
                        break;
                    case 1068:
                        sw.setVsanZoneAttrs((Map) nval);
                        break;
                    case 1069:
                        sw.setSwitchLastBootTime((Long) nval);
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 1280: {
                    // isl attributes
                    obj = findIslBySwitchIntKey(((IslPK) pk).getSwitchIntKey1(), false);
                    if (obj == null || obj.getUserObject() == null) {
                        return;
                    }

                    Isl isl = (Isl) obj;
                    if (isl == null) {
                        break;
                    }

                    switch (propId) {
                    case 1282:
                        isl.setOperMode((Short) nval);
                        break;
                    case 1283:
                        isl.setOperStatusCause(((Short) nval).shortValue());
                        break;
                    case 1284:
                        isl.setVsanMembership((List) nval);
                        break;
                    case 1285:
                        isl.setAutoCreated((Boolean) nval);
                        break;
                    case 1286:
                        isl.setConfigChildCount((Short) nval);
                        break;
                    case 1287:
                        // Member keys are unmapped before setChildren and remapped from the new
                        // list after it, so the member map matches the new port-channel members.
                        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                            List members = isl.getPCMemberLinks();
                            for (int j = 0; j < members.size(); j++) {
                                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                IslPK islpk = (IslPK) mem.getPK();
                                _islByPCMemberSwitchIntKey.remove(islpk.getSwitchIntKey1());
                                _islByPCMemberSwitchIntKey.remove(islpk.getSwitchIntKey2());
                            }
                        }
                        isl.setChildren((List) nval);
                        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                            List members = isl.getPCMemberLinks();
                            for (int j = 0; j < members.size(); j++) {
                                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                IslPK islpk = (IslPK) mem.getPK();
                                _islByPCMemberSwitchIntKey.put(islpk.getSwitchIntKey1(), isl);
                                _islByPCMemberSwitchIntKey.put(islpk.getSwitchIntKey2(), isl);
                            }
                        }
                        break;
                    case 1288:
                        isl.setSpeed((Long) nval);
                        break;
                    case 1289:
                        isl.setFiconAddresses((Integer) nval);
                        break;
                    case 1290:
                        isl.setFcConnectorType((Short) nval);
                        break;
                    case 1292:
                        isl.setFcspAuthenticated((Boolean) nval);
                        break;
                    case 1293:
                        isl.setEspSecure((Boolean) nval);
                        break;
                    case 1294:
                        isl.setEspReady((Boolean) nval);
                        break;
                    case 1295: {
                        PCMemberTrustSec pcTS = (PCMemberTrustSec) nval;
                        isl.getIslBase().addTrustSec(pcTS.getIfIndexPair(), pcTS);
                        break;
                    }
                    default:
                        break;
                    }
                    // Runs for every ISL change after the property switch; only the ids
                    // checkIsPresent lists change anything.
                    checkIsPresent(propId, obj, nval);
                    break;
                }
                case 3072: {
                    // npv link attributes
                    NpvLink npvl = findNpvLinkByFportKey((SwitchIntKey) pk);
                    obj = npvl;
                    if (npvl == null || npvl.getUserObject() == null) {
                        return;
                    }

                    switch (propId) {
                    case 3074:
                        // The cause may arrive as Short or Integer, and each goes to its own
                        // setter.
                        if (nval instanceof Short) {
                            npvl.setOperStatusCause(((Short) nval).shortValue());
                        } else {
                            npvl.setOperStatusCause((Integer) nval);
                        }
                        break;
                    case 3075:
                        npvl.setSpeed((Long) nval);
                        break;
                    case 3076:
                        npvl.setVsanMembership((List) nval);
                        break;
                    case 3077:
                        npvl.setNpPortPK((SwitchIntKey) nval);
                        break;
                    case 3078:
                        npvl.setNpPortWwn((Wwn) nval);
                        break;
                    case 3079:
                        npvl.setConfigChildCount((Short) nval);
                        break;
                    case 3080:
                        // Same unmap, set children, remap order as for ISL members, keyed by each
                        // member's F port key.
                        if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                            List members = npvl.getPCMemberLinks();
                            for (int j = 0; j < members.size(); j++) {
                                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                _npvLinkByPCMemberSwitchIntKey.remove(fPortPK);
                            }
                        }
                        npvl.setChildren((List) nval);
                        if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                            List members = npvl.getPCMemberLinks();
                            for (int j = 0; j < members.size(); j++) {
                                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                _npvLinkByPCMemberSwitchIntKey.put(fPortPK, npvl);
                            }
                        }
                        break;
                    case 3081:
                        npvl.setOperMode((Short) nval);
                        break;
                    case 3082:
                        npvl.setAutoCreated((Boolean) nval);
                        break;
                    default:
                        break;
                    }
                    // Present-flag ids for NPV links are handled after the property switch, as for
                    // ISLs.
                    checkIsPresent(propId, obj, nval);
                    break;
                }
                default:
                    if (ClientController.isTrace()) {
                        ClientController.trace("Unknown type changed : " + attrType + ": "
                                + changed[i].getClass().getName() + ": " + changed[i]);
                    }
                    break;
                }

                if (obj != null) {
                    _logger.debug("CHANGED: " + changed[i] + " ::: " + propId + " : " + oval + " -> "
                            + nval);
                } else {
                    _logger.debug("Couldn't find(CHANGED): " + changed[i] + " ::: " + propId + " : "
                            + oval + " -> " + nval);
                }
            } catch (Exception ex) {
                _logger.error("Error in fabricMemeberChanged " + changed[i], ex);
            }
        }

        // One fire per batch, after all entries, so listeners see the changes together.
        firePropertyChangeEvents();
    }

    public void fabricMembersRemoved(PKIf[] pks) {
    }

    /**
     * Removes purged objects from the restricted topology by key type: a SwitchIntKey is treated
     * as an NPV link F port key, a WwnKey as a switch, an IslPK as an ISL. A null or empty array
     * or any FabricPK runs purgeAll; a FabricPK also ends the loop. Events are fired once at the
     * end.
     */
    public void fabricMembersPurged(PKIf[] pks) {
        if (!ClientController.getInstance().isRestrictedTopology()) {
            return;
        }

        if (pks == null || pks.length == 0) {
            purgeAll();
            firePropertyChangeEvents();
            return;
        }

        AbstractModelObject obj = null;
        for (int i = 0; i < pks.length; i++) {
            try {
                if (pks[i] == null) {
                    continue;
                }

                obj = null;
                _logger.debug("REMOVED: " + pks[i]);

                if (pks[i] instanceof VsanPK) {
                    // nothing to purge
                } else if (pks[i] instanceof SwitchIntKey) {
                    obj = (AbstractModelObject) removeNpvLink((SwitchIntKey) pks[i]);
                } else if (pks[i] instanceof WwnKey) {
                    obj = removeSwitch(pks[i]);
                } else if (pks[i] instanceof IslPK) {
                    obj = (Isl) removeIsl((IslPK) pks[i]);
                } else if (pks[i] instanceof ClusterPK) {
                    // nothing to purge
                } else if (pks[i] instanceof FabricPK) {
                    purgeAll();
                    break;
                }

                if (obj != null && ClientController.isTrace()) {
                    _logger.info("Removed : " + obj);
                }
            } catch (Exception ex) {
                _logger.error("Error in fabricMembersRemoved " + pks[i], ex);
            }
        }

        firePropertyChangeEvents();
    }

    /**
     * Removes ISLs, switches and address entries whose objects report not present, queues one
     * "purge" event with the removed keys, and returns them; the event is queued, not fired.
     * Removing through the iterator is what allows deletion during iteration.
     */
    public PKIf[] purgeAll() {
        List<PKIf> purgedKeys = new HashedArrayList<PKIf>(0);

        Iterator it = null;
        Map.Entry entry = null;
        Isl isl = null;

        synchronized (_islBySwitchIntKey) {
            it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                isl = (Isl) entry.getValue();
                if (!isl.isPresent()) {
                    // each isl is kept under both of its keys, report it once
                    if (((IslPK) isl.getPK())._p1.equals(entry.getKey())) {
                        purgedKeys.add(isl.getPK());
                    }
                    it.remove();
                }
            }
        }

        purgedKeys.addAll(purge(_switchByPK));
        // Address entries are purged too, but their keys are not reported.
        purge(_switchByIpAddress);

        addPropertyChangeEvent(new PropertyChangeEvent(this, "purge", null,
                purgedKeys.toArray(new PKIf[purgedKeys.size()])));
        return purgedKeys.toArray(new PKIf[purgedKeys.size()]);
    }

    /**
     * Removes map entries whose object reports not present and returns their keys; since
     * endportHash stays false here, only isPresent decides. The size/4 is only an initial
     * capacity. On an exception the error is logged and the keys gathered so far returned.
     */
    List<PKIf> purge(HashMap map) {
        ArrayList<PKIf> purgedKeys = new HashedArrayList<PKIf>(map.size() / 4);
        boolean endportHash = false;

        try {
            synchronized (map) {
                Iterator en = map.entrySet().iterator();
                Map.Entry entry = null;
                AbstractModelObject mo = null;
                while (en.hasNext()) {
                    entry = (Map.Entry) en.next();
                    mo = (AbstractModelObject) entry.getValue();
                    if (mo.isPresent()
                            && (!endportHash || (((EndPort) mo).getSwitch() != null && ((EndPort) mo)
                                    .getSwitch().isPresent()))) {
                        continue;
                    }
                    en.remove();
                    purgedKeys.add(mo.getPK());
                }
            }
        } catch (Exception ex) {
            _logger.error("Error in purge", ex);
        }
        return purgedKeys;
    }

    /**
     * Removes the NPV link stored under fportPK together with its member entries and queues
     * "npvLinkRemoved"; returns null when none was stored.
     */
    public Object removeNpvLink(SwitchIntKey fportPK) {
        NpvLink npvl = _npvLinkByFPortPK.remove(fportPK);
        if (npvl != null) {
            if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
                ChannelMemberNpvLink mem = null;
                SwitchIntKey pk = null;
                for (int i = 0; i < members.size(); i++) {
                    mem = (ChannelMemberNpvLink) members.get(i);
                    pk = (SwitchIntKey) mem.getPK();
                    _npvLinkByPCMemberSwitchIntKey.remove(pk);
                }
            }

            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "npvLinkRemoved", npvl, null));
            }
        }
        return npvl;
    }

    /**
     * Removes the switch and its address entry and queues "switchRemoved"; links to it are left in
     * place.
     */
    public Switch removeSwitch(PKIf switchPK) {
        Switch sw = _switchByPK.remove(switchPK);
        if (sw != null) {
            if (sw.getInetAddress() != null) {
                removeSwitchByIpAddress(sw.getInetAddress());
            }

            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "switchRemoved", sw, null));
            }
        }
        return sw;
    }

    private void removeSwitchByIpAddress(InetAddress swIpAddr) {
        _switchByIpAddress.remove(swIpAddr);
        _logger.info("removeSwitchByIpAddress switch removed swIpAddr=" + swIpAddr);
    }

    /**
     * Acts only when the ISL stored under the first end key has exactly this key, so a stale key
     * is ignored; then removes both end entries and member entries and queues "islRemoved".
     */
    public Object removeIsl(IslPK islPK) {
        Isl isl = _islBySwitchIntKey.get(islPK.getSwitchIntKey1());
        if (isl == null || !islPK.equals(isl.getPK())) {
            return null;
        }

        removeIsl(islPK.getSwitchIntKey1());
        removeIsl(islPK.getSwitchIntKey2());

        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
            List<Isl> members = isl.getPCMemberLinksAsIsls();
            ChannelMemberIsl mem = null;
            IslPK pk = null;
            for (int i = 0; i < members.size(); i++) {
                mem = (ChannelMemberIsl) members.get(i);
                pk = (IslPK) mem.getPK();
                _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey1());
                _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey2());
            }
        }

        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "islRemoved", isl, null));
        }
        return isl;
    }

    /**
     * Removes one key entry only and queues no event; callers remove both end keys themselves.
     */
    private Object removeIsl(PKIf switchIntKey) {
        return _islBySwitchIntKey.remove(switchIntKey);
    }

    private San() {
    }

    public static San getInstance() {
        return _Instance;
    }

    @Override
    protected boolean inited() {
        return true;
    }

    @Override
    public boolean isSan() {
        return true;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Prefixes the name with the separator, e.g. '/' gives "/SAN".
     */
    @Override
    public String getPath(char separator) {
        return separator + getName();
    }

    /**
     * A null key is ignored; otherwise the key is added to or removed from the loading set.
     */
    public void setFabricLoading(FabricPK fabricPK, boolean isLoading) {
        if (fabricPK == null) {
            return;
        }

        if (isLoading) {
            _loadingFabrics.put(fabricPK, fabricPK);
        } else {
            _loadingFabrics.remove(fabricPK);
        }
    }

    public boolean isFabricLoading(FabricPK fabricPK) {
        if (fabricPK == null) {
            return false;
        }

        if (_loadingFabrics.get(fabricPK) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a Fabric from the base, sets both license flags and stores it at once, replacing any
     * fabric with the same key; the add event is queued and fired later on the Swing thread, named
     * "fabricAddedForResync" when isResync is true. Build and event times are logged only when
     * info logging is on.
     */
    public synchronized void addFabric(FabricBase fabricBase, SnmpUserOpt fabricOpt,
            final boolean isResync, boolean licensed, boolean evalLicensed) {
        if (fabricBase == null) {
            return;
        }
        long fStart = System.currentTimeMillis();
        final Fabric fabric = new Fabric(fabricBase, fabricOpt);
        fabric.setLicensed(licensed);
        fabric.setEvalLicensed(evalLicensed);
        long fStop = System.currentTimeMillis();

        StringBuffer result = new StringBuffer();
        if (_logger.isInfoEnabled()) {
            result.append((fStop - fStart));
            result.append(" ms");

            _logger.info("time in new Fabric(FabricBase, SnmpUserOpt) method - " + result.toString());
        }

        _fabricByPK.put(fabricBase.getPK(), fabric);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                long fStart = System.currentTimeMillis();
                _logger.debug("adding fabric added event to queue");
                if (isResync) {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "fabricAddedForResync", null,
                            fabric));
                } else {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "fabricAdded", null, fabric));
                }
                _logger.debug("firing events");
                firePropertyChangeEvents();
                long fStop = System.currentTimeMillis();

                StringBuffer result = new StringBuffer();
                if (_logger.isInfoEnabled()) {
                    result.append((fStop - fStart));
                    result.append(" ms");

                    _logger
                            .info("time in fabricAdded propertyChangeEvent and firePropertyChangeEvents - "
                                    + result.toString());
                }
            }
        });
    }

    /**
     * Removes the fabric, then enqueues a FABRIC_OPENED model event for its key on the Swing
     * thread; it returns null in every case.
     */
    public static Fabric reopenFabric(Fabric fabric) {
        if (fabric == null) {
            return null;
        }

        final FabricPK fabricPK = (FabricPK) fabric.getPK();
        _Instance.removeFabric(fabric);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                EventDispatcher.getInstance().enqueue(
                        new ModelEvent(fabricPK, ModelEventType.FABRIC_OPENED, (Object[]) null));
            }
        });
        return null;
    }

    /**
     * Clears the loading flag, and if the fabric was open removes it, fires "fabricRemoved" at
     * once and runs DestroyFabric on the pool; returns the removed fabric or null.
     */
    public Fabric removeFabric(Fabric fabric) {
        if (fabric == null) {
            return null;
        }

        _loadingFabrics.remove(fabric.getPK());
        Fabric f = _fabricByPK.remove(fabric.getPK());
        if (f != null) {
            addPropertyChangeEvent(new PropertyChangeEvent(_Instance, "fabricRemoved", f, null));
            firePropertyChangeEvents();
            _executor.execute(new DestroyFabric(f));
        }
        return f;
    }

    @Override
    public Fabric getFabric() {
        // Returns the controller's first fabric, or null while no fabric is open here.
        if (_fabricByPK == null || _fabricByPK.size() == 0) {
            return null;
        } else {
            return ClientController.getInstance().getFirstFabric();
        }
    }

    public void setName(String name) {
    }

    /**
     * Null, not an empty array, when no fabric is open.
     */
    public Fabric[] getFabrics() {
        if (_fabricByPK == null || _fabricByPK.size() == 0) {
            return null;
        }
        return (_fabricByPK.values().toArray(new Fabric[_fabricByPK.size()]));
    }

    public Fabric getFabric(FabricPK fabricPK) {
        if (fabricPK == null || _fabricByPK == null || _fabricByPK.size() == 0) {
            return null;
        }
        return (_fabricByPK.get(fabricPK));
    }

    /**
     * Returns only enclosures whose getSan() is this instance; null when the map is empty, but an
     * empty array when none match.
     */
    public Enclosure[] getEnclosures() {
        synchronized (_enclosureSync) {
            if (_enclosureByPK == null || _enclosureByPK.size() == 0) {
                return null;
            }

            Enclosure encl = null;
            ArrayList<Enclosure> enclosureList = new HashedArrayList<Enclosure>();

            Iterator it = _enclosureByPK.values().iterator();
            while (it.hasNext()) {
                encl = (Enclosure) it.next();

                if (encl.getSan() == this) {
                    enclosureList.add(encl);
                }
            }
            return (enclosureList.toArray(new Enclosure[enclosureList.size()]));
        }
    }

    // return only enclosures & end ports that are allowed by the passed in restricted topology
    public Enclosure[] getEnclosures(HashMap<EndPort, EndPort> map) {

        // Each enclosure is cloned and reduced to the end ports in map, and clones left without
        // members are omitted, so the stored enclosures are not changed.
        ArrayList<Enclosure> enclosureList = new HashedArrayList<Enclosure>();
        Enclosure enclosureClone = null;

        Enclosure[] enclosures = getEnclosures();

        if (enclosures != null) {
            for (int i = 0; i < enclosures.length; i++) {
                enclosureClone = getEnclosureForRestrictedTopology(enclosures[i], map);
                if (enclosureClone != null && enclosureClone.getMemberCount() > 0) {
                    enclosureList.add(enclosureClone);
                }
            }
        }

        return (enclosureList.toArray(new Enclosure[enclosureList.size()]));
    }

    /**
     * Makes a shallow clone with a fresh member list and adds a clone of each member found in map,
     * pointing it back at the enclosure clone. If cloning fails, the stack trace is printed and
     * the clone as far as built, possibly null, is returned.
     */
    private Enclosure getEnclosureForRestrictedTopology(Enclosure enclosure,
            HashMap<EndPort, EndPort> map) {
        if (enclosure == null || enclosure.getMemberCount() == 0) {
            return null;
        }

        Enclosure enclosureClone = null;

        try {
            // get a shallow copy
            enclosureClone = (Enclosure) enclosure.clone();
            enclosureClone._san = enclosure._san;
            enclosureClone.lnkEndPort = new HashedArrayList<EndPort>();
            ArrayList<EndPort> members = enclosure.getMembers();

            EndPort endPort = null;
            EndPort endPortClone = null;

            for (int i = 0; i < members.size(); i++) {
                endPort = members.get(i);
                if (endPort == null || map.get(endPort) == null) {
                    continue;
                }

                endPortClone = (EndPort) endPort.clone();
                enclosureClone.lnkEndPort.add(endPortClone);
                endPortClone.lnkEnclosure = enclosureClone;
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return enclosureClone;
    }

    /**
     * Returns enclosures that report membership in the fabric, null when the map is empty and an
     * empty array when none match.
     */
    public Enclosure[] getEnclosures(FabricPK fabricPK) {
        synchronized (_enclosureSync) {
            if (_enclosureByPK.size() == 0) {
                return null;
            }

            Enclosure encl = null;
            ArrayList<Enclosure> enclosureList = new HashedArrayList<Enclosure>();

            Iterator it = _enclosureByPK.values().iterator();
            while (it.hasNext()) {
                encl = (Enclosure) it.next();

                if (encl.isMemberOf(fabricPK)) {
                    enclosureList.add(encl);
                }
            }
            return (enclosureList.toArray(new Enclosure[enclosureList.size()]));
        }
    }

    public int getEnclosureCount() {
        return _enclosureByPK.size();
    }

    /**
     * Checks the local map first, then asks the server and adds what it returns through
     * addEnclosure, which also queues "enclosureAdded"; errors are logged and null returned. The
     * enclosure lock is held during the server call.
     */
    public Enclosure findEnclosureByPK(PKIf enclPK) {
        synchronized (_enclosureSync) {
            Enclosure encl = _enclosureByPK.get(enclPK);

            if (encl == null) {
                EnclosureBase enclosureBase = null;
                try {
                    enclosureBase = ClientController.getInstance().assertModelFacade()
                            .findEnclosureByPK((NameKey) enclPK);
                    if (enclosureBase != null) {
                        encl = addEnclosure(enclosureBase);
                    }
                } catch (Exception ex) {
                    _logger.error("Error in findEnclosureByPK " + enclPK, ex);
                }
            }
            return encl;
        }
    }

    public Enclosure findEnclosureByName(String name) {
        if (name == null) {
            return null;
        }

        // Wraps the name in a NameKey and uses the same local-then-server lookup.
        return findEnclosureByPK(new NameKey(name));
    }

    public Enclosure getEnclosure(String name) {
        return (findEnclosureByName(name));
    }

    public Enclosure getEnclosure(NameKey name) {
        return (findEnclosureByPK(name));
    }

    public void addEnclosures(EnclosureBase[] list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            addEnclosure(list[i]);
        }
    }

    public Enclosure addEnclosure(EnclosureBase enclosureBase) {
        if (enclosureBase == null) {
            return null;
        }
        return addEnclosure(new Enclosure(enclosureBase, this));
    }

    /**
     * Keeps any enclosure already stored under the key, but always maps the argument's member WWNs
     * to the argument; "enclosureAdded" is queued, not fired, and the argument is returned.
     */
    public Enclosure addEnclosure(Enclosure enclosure) {
        if (enclosure == null) {
            return null;
        }

        PKIf enclosurePK = enclosure.getPK();

        synchronized (_enclosureSync) {
            if (!_enclosureByPK.containsKey(enclosurePK)) {
                _enclosureByPK.put((NameKey) enclosurePK, enclosure);
            }

            List epKeys = enclosure.getMemberPKs();
            if (epKeys != null) {
                for (int i = 0; i < epKeys.size(); i++) {
                    _enclosureByPWwn.put(((WwnKey) epKeys.get(i))._wwn, enclosure);
                }
            }
        }

        PropertyChangeEvent event = new PropertyChangeEvent(this, "enclosureAdded", null, enclosure);
        addPropertyChangeEvent(event);

        return enclosure;
    }

    /**
     * Removes the enclosure, unmaps each member WWN and clears each member's enclosure while
     * walking a copy of the member list. The removal event is added to each distinct open fabric
     * of the enclosure and to this object, then fired here first and on the fabrics after.
     */
    public Enclosure removeEnclosure(PKIf enclNameKey) {
        synchronized (_enclosureSync) {
            Enclosure encl = _enclosureByPK.remove(enclNameKey);
            if (encl == null) {
                return null;
            }

            ArrayList list = encl.getFabricPKs();
            ArrayList memberList = encl.getMembers() != null ? (ArrayList) encl.getMembers().clone()
                    : null;

            if (memberList != null && memberList.size() > 0) {
                EndPort ep = null;
                for (int i = 0; i < memberList.size(); i++) {
                    ep = (EndPort) memberList.get(i);
                    _enclosureByPWwn.remove(ep.getPortWwn());
                    ep.setEnclosure(null);
                }
            }

            PropertyChangeEvent event = new PropertyChangeEvent(this, "enclosureRemoved", encl, null);

            Fabric f = null;
            ArrayList<Fabric> fabrics = new HashedArrayList<Fabric>(list.size());

            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    f = getFabric((FabricPK) list.get(i));
                    if (f != null && !fabrics.contains(f)) {
                        fabrics.add(f);
                        f.addPropertyChangeEvent(event);
                    }
                }
            }
            addPropertyChangeEvent(event);

            firePropertyChangeEvents();
            for (int i = 0; i < fabrics.size(); i++) {
                f = fabrics.get(i);
                f.firePropertyChangeEvents();
            }
            return encl;
        }
    }

    /**
     * Maps the port's WWN to the enclosure; a null argument does nothing.
     */
    public void enclosureMemberAdded(Enclosure enclosure, EndPort ep) {
        if (enclosure == null || ep == null) {
            return;
        }

        _enclosureByPWwn.put(ep.getPortWwn(), enclosure);
    }

    /**
     * Drops the port's WWN from the index; a null argument does nothing.
     */
    public void enclosureMemberRemoved(Enclosure enclosure, EndPort ep) {
        if (enclosure == null || ep == null) {
            return;
        }

        _enclosureByPWwn.remove(ep.getPortWwn());
    }

    /**
     * Returns false when the name is unchanged. Otherwise it removes the old key, takes the
     * server's enclosure for the new name (given the old address) or builds one from the old
     * enclosure, syncs it from the old one, points every former member at it, and queues name
     * events on the matching fabrics and here before firing.
     */
    public boolean renameEnclosure(Enclosure enclosure, String name) {
        synchronized (_enclosureSync) {
            String oldName = ((EnclosureBase) enclosure.getBaseModelObject()).getEnclosureName();

            if (GenUtil.equals(oldName, name)) {
                return false;
            }

            ArrayList memberList = enclosure.getMembers() != null ? (ArrayList) enclosure
                    .getMembers().clone() : null;

            Enclosure old = _enclosureByPK.remove(enclosure.getPK());
            if (old == null) {
                old = enclosure;
            }

            EnclosureBase enclosureBase = null;
            if (ClientController.getInstance().isServerActive()) {

                try {
                    enclosureBase = ClientController.getInstance().assertModelFacade()
                            .findEnclosureByPK(new NameKey(name));
                    if (enclosureBase != null) {
                        enclosureBase.setIpAddress(old.getIpAddress());
                    }
                } catch (Exception ex) {
                    _logger.error("Error in renameEnclosure " + oldName + "->" + name, ex);
                }
            }

            if (enclosureBase == null) {
                enclosureBase = new EnclosureBase(name, old.getIpAddress(), old.isVirtual());
            }

            // A null name gives no new enclosure, so the members below are set to a null
            // enclosure.
            Enclosure encl = name == null ? null : addEnclosure(enclosureBase);
            if (encl != null) {
                encl.sync(old);
                // The second call finds the key already stored, so it only maps the synced member
                // WWNs to the new enclosure and queues another add event.
                addEnclosure(encl);
            }

            ArrayList list = old.getFabricPKs();

            PropertyChangeEvent event = new PropertyChangeEvent(old, "enclosureName", old.getName(), name);

            Fabric f = null;

            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    f = getFabric((FabricPK) list.get(i));
                    if (f != null && enclosure.isMemberOf((FabricPK) f.getPK())) {
                        f.addPropertyChangeEvent(event);
                    }
                }
            }

            addPropertyChangeEvent(event);

            if (memberList != null && memberList.size() > 0) {
                for (int i = 0; i < memberList.size(); i++) {
                    ((EndPort) memberList.get(i)).setEnclosure(encl);
                }
            }

            addPropertyChangeEvent(event);

            old.firePropertyChangeEvents();
            firePropertyChangeEvents();
            return true;
        }
    }

    /**
     * Index lookup only; null for a null WWN or an unknown one.
     */
    public Enclosure findEnclosureByPWwn(Wwn pwwn) {
        if (pwwn == null) {
            return null;
        } else {
            return _enclosureByPWwn.get(pwwn);
        }
    }

    public int getFabricCount() {
        return (_fabricByPK == null) ? 0 : _fabricByPK.size();
    }

    public FabricPK[] getFabricPKs() {
        if (_fabricByPK == null) {
            return null;
        }

        return _fabricByPK.keySet().toArray(new FabricPK[_fabricByPK.size()]);
    }

    /**
     * Returns an empty array, not null, when the address is null, no fabric is open or no fabric
     * has a switch at that address.
     */
    public FabricPK[] getFabricPKsForSwitch(InetAddress ipAddress) {
        if (ipAddress == null) {
            return new FabricPK[0];
        }
        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return new FabricPK[0];
        }
        ArrayList<FabricPK> list = new HashedArrayList<FabricPK>();
        for (int i = 0; i < fabrics.length; i++) {
            if (fabrics[i].findSwitchByIpAddress(ipAddress) != null) {
                list.add((FabricPK) fabrics[i].getPK());
            }
        }
        return list.toArray(new FabricPK[list.size()]);
    }

    /**
     * Returns the first open fabric whose getSwitchByPK finds the WWN; fabrics are scanned in the
     * HashMap's value order.
     */
    public Fabric getFabricBySwitchWwn(Wwn swWwn) {
        if (swWwn == null) {
            return null;
        }
        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return null;
        }
        for (int i = 0; i < fabrics.length; i++) {
            if (fabrics[i].getSwitchByPK(new WwnKey(swWwn)) != null) {
                return fabrics[i];
            }
        }
        return null;
    }

    /**
     * Same scan as getFabricBySwitchWwn, using the fabric's findSwitchByPK.
     */
    public Fabric getFabricBySwitchPK(PKIf swWwnKey) {
        if (swWwnKey == null) {
            return null;
        }
        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return null;
        }
        for (int i = 0; i < fabrics.length; i++) {
            if (fabrics[i].findSwitchByPK(swWwnKey) != null) {
                return fabrics[i];
            }
        }
        return null;
    }

    /**
     * Returns the first open fabric that finds an ISL for this end key.
     */
    public Fabric getFabricByIslSwitchIntKey(PKIf swIntKey) {
        if (swIntKey == null) {
            return null;
        }
        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return null;
        }
        for (int i = 0; i < fabrics.length; i++) {
            if (fabrics[i].findIslBySwitchIntKey(swIntKey) != null) {
                return fabrics[i];
            }
        }
        return null;
    }

    /**
     * Returns the first open fabric that finds an NPV link for this F port key.
     */
    public Fabric getFabricByNpvLinkByFportKey(SwitchIntKey fpkey) {
        if (fpkey == null) {
            return null;
        }
        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return null;
        }
        for (int i = 0; i < fabrics.length; i++) {
            if (fabrics[i].findNpvLinkByFportKey(fpkey) != null) {
                return fabrics[i];
            }
        }
        return null;
    }

    @Override
    public SnmpPeer[] getSnmpPeers() {
        return getSnmpPeers(false);
    }

    @Override
    public SnmpPeer[] getSnmpPeers(boolean needQuail) {
    	return getSnmpPeers(needQuail, false);
    }

    /**
     * Same filter as the list form, but returns null when no peer qualifies.
     */
    public SnmpPeer[] getSnmpPeers(boolean needQuail, boolean filterNPV) {
        ArrayList<SnmpPeer> modlist = getSnmpPeers(null, needQuail, filterNPV);
        return modlist.size() == 0 ? null : modlist.toArray(new SnmpPeer[modlist
                .size()]);
    }

    public ArrayList<SnmpPeer> getSnmpPeers(ArrayList<SnmpPeer> list) {
        return getSnmpPeers(list, false);
    }

    /**
     * Collects the peers of locally manageable switches that pass isMDS(), or isQuail() when
     * needQuail is true, and have a peer; fabric switches are used, not the restricted topology.
     */
    public ArrayList<SnmpPeer> getSnmpPeers(ArrayList<SnmpPeer> list, boolean needQuail) {
        if (list == null) {
            list = new HashedArrayList<SnmpPeer>();
        }

        Switch[] switches = getSwitches();
        if (switches == null || switches.length == 0) {
            return list;
        }
        Switch sw;

        int j;
        for (j = 0; j < switches.length; j++) {
            sw = switches[j];
            if ((sw.isMDS() || (needQuail && sw.isQuail())) && sw.isLocallyManageable()
                    && sw.getPeer() != null) {
                list.add(sw.getPeer());
            }
        }
        return list;
    }

	public ArrayList<SnmpPeer> getSnmpPeers(ArrayList<SnmpPeer> list, boolean needQuail, boolean filterNPV) {
        if (list == null) {
            list = new HashedArrayList<SnmpPeer>();
        }

        Switch[] switches = getSwitches();
        if (switches == null || switches.length == 0) {
            return list;
        }
        Switch sw;

        int j;
        for (j = 0; j < switches.length; j++) {
            sw = switches[j];
            // With filterNPV true, isMDS() switches with isNpvEnabled() are skipped, while the
            // needQuail branch is not filtered; e.g. an NPV-enabled isMDS() switch is listed only
            // when filterNPV is false.
            if (((sw.isMDS() && ((!sw.isNpvEnabled() && filterNPV) || !filterNPV)) || (needQuail && sw.isQuail()))
            		&& sw.isLocallyManageable() && sw.getPeer() != null) {
                list.add(sw.getPeer());
            }
        }
        return list;
	}

    @Override
    public Switch[] getSwitches() {
        ArrayList<Switch> list = new HashedArrayList<Switch>();
        getSwitches(list);
        // Returns an empty array, not null, when no switch is found.
        return (list.size() == 0) ? new Switch[0] : list
                .toArray(new Switch[list.size()]);
    }

    public ArrayList<Switch> getSwitches(ArrayList<Switch> list) {
        if (list == null) {
            list = new HashedArrayList<Switch>();
        }

        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return list;
        }

        Switch sw;
        Switch[] switches;
        int i, j;
        for (i = 0; i < fabrics.length; i++) {
            switches = fabrics[i].getSwitches();
            if (switches == null || switches.length == 0) {
                continue;
            }
            for (j = 0; j < switches.length; j++) {
                sw = switches[j];
                // contains keeps a switch seen in more than one fabric from being listed twice.
                if (!list.contains(sw)) {
                    list.add(sw);
                }
            }
        }
        return list;
    }

    @Override
    public ArrayList<Isl> getIsls(ArrayList<Isl> list) {
        if (list == null) {
            list = new HashedArrayList<Isl>();
        }

        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return list;
        }

        Isl isl;
        Isl[] isls;
        int i, j;
        for (i = 0; i < fabrics.length; i++) {
            isls = fabrics[i].getIsls();
            if (isls == null || isls.length == 0) {
                continue;
            }
            for (j = 0; j < isls.length; j++) {
                isl = isls[j];
                // The same ISL object from several fabrics is listed once.
                if (!list.contains(isl)) {
                    list.add(isl);
                }
            }
        }
        return list;
    }

    @Override
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> list) {
        if (list == null) {
            list = new HashedArrayList<NpvLink>();
        }

        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return list;
        }

        NpvLink isl;
        NpvLink[] npvLinks;
        int i, j;
        for (i = 0; i < fabrics.length; i++) {
            npvLinks = fabrics[i].getNpvLinks();
            if (npvLinks == null || npvLinks.length == 0) {
                continue;
            }
            for (j = 0; j < npvLinks.length; j++) {
                isl = npvLinks[j];
                // The same NPV link object from several fabrics is listed once.
                if (!list.contains(isl)) {
                    list.add(isl);
                }
            }
        }
        return list;
    }

    @Override
    public EndPort[] getEndPorts(boolean target) {
        ArrayList<EndPort> newlist = getEndPorts(null, target);
        // Null, not an empty array, when no port matches.
        return newlist.size() == 0 ? null : newlist
                .toArray(new EndPort[newlist.size()]);
    }

    @Override
    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean target) {
        ArrayList<EndPort> list = new HashedArrayList<EndPort>();
        this.getEndPorts(list);

        EndPort ep;
        int i;

        if (endPorts == null) {
            endPorts = new HashedArrayList<EndPort>(list.size());
        }

        for (i = 0; i < list.size(); i++) {
            ep = list.get(i);
            // With target true only targets are kept; with false every port that is not a target
            // is kept, including ports of neither role. Matches are appended to endPorts when
            // given.
            if (target) {
                if (ep.isTarget()) {
                	if (!endPorts.contains(ep)) {
                        endPorts.add(ep);
                    }
                }
            } else {
                if (!ep.isTarget()) {
                	if (!endPorts.contains(ep)) {
                        endPorts.add(ep);
                    }
                }
            }
        }
        return endPorts;
    }

    @Override
    public ArrayList<EndPort> getEndPortsAsList() {
        ArrayList<EndPort> list = new HashedArrayList<EndPort>();
        this.getEndPorts(list);
        return list;
    }

    @Override
    public EndPort[] getEndPorts() {
        ArrayList<EndPort> list = getEndPortsAsList();
        return list.size() == 0 ? null : list.toArray(new EndPort[list.size()]);
    }

    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list) {
        if (list == null) {
            list = new HashedArrayList<EndPort>();
        }

        Fabric[] fabrics = getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return list;
        }

        HashSet eps;
        int i;

        // A HashSet merges ports seen in several fabrics, so the list order is unspecified.
        HashSet<EndPort> epsAll = new HashSet<EndPort>();
        for (i = 0; i < fabrics.length; i++) {
            eps = fabrics[i].getEndPortsAsSet();
            epsAll.addAll(eps);

        }
        list.addAll(epsAll);
        return list;
    }

    public void closeAll() {
        closeAll(null, false);
    }

    /**
     * Clears loading flags and user-defined groups, then removes each open fabric through the
     * iterator, records its key in destroyFabricMap, and fires a removal event for it at once. The
     * event is "fabricRemovedForResync" on a resync or for a fabric in fabricPKsToReopen, else
     * "fabricRemoved"; teardown runs later on the Swing thread.
     */
    public void closeAll(List<FabricPK> fabricPKsToReopen, boolean isResync) {
        _loadingFabrics.clear();
        UserDefinedGroupManager.getInstance().clear();

        if (_fabricByPK.size() > 0) {
            Fabric fabric = null;
            Iterator itr = _fabricByPK.values().iterator();
            while (itr.hasNext()) {
                try {
                    fabric = (Fabric) itr.next();
                    destroyFabricMap.put(fabric.getPK(), fabric.getPK());
                    itr.remove();

                    if (!isResync
                            && (fabricPKsToReopen == null || !fabricPKsToReopen
                                    .contains(fabric.getPK()))) {
                        addPropertyChangeEvent(new PropertyChangeEvent(this, "fabricRemoved", fabric,
                                null));
                    } else {
                        addPropertyChangeEvent(new PropertyChangeEvent(this,
                                "fabricRemovedForResync", fabric, null));
                    }

                    firePropertyChangeEvents();

                    SwingUtilities.invokeLater(new DestroyFabric(fabric));
                } catch (Exception ex) {
                    _logger.error("Error in closeAll", ex);
                }
            }
        }
    }

    /**
     * Uses the fabric's full ISL list and compares switches by identity; returns null when no ISL
     * touches sw.
     */
    public Switch[] findAttachedSwitches(Switch sw) {
        HashSet<Switch> sws = new HashSet<Switch>();
        Isl[] isls = sw.getFabric().getIsls();
        Isl isl;
        for (int i = 0; i < isls.length; i++) {
            isl = isls[i];
            if (isl.getSwitch1() == sw) {
                sws.add(isl.getSwitch2());
            } else if (isl.getSwitch2() == sw) {
                sws.add(isl.getSwitch1());
            }
        }
        return sws.size() == 0 ? null : sws.toArray(new Switch[sws.size()]);
    }

    // switches that may not be in the current fabric may be present in another fabric
    public Switch getSwitchByPK(PKIf swWwnKey) {
        // Searches open fabrics with getSwitchByPK; findSwitchByPK below differs only in calling
        // the fabric's findSwitchByPK.
        Switch sw = null;
        if (_fabricByPK.size() > 0) {
            Fabric fabric = null;
            Iterator itr = _fabricByPK.values().iterator();
            while (itr.hasNext()) {
                fabric = (Fabric) itr.next();
                if (fabric != null) {
                    sw = fabric.getSwitchByPK(swWwnKey);
                    if (sw != null) {
                        return sw;
                    }
                }
            }
        }
        return null;
    }

    public Switch findSwitchByPK(PKIf swWwnKey) {
        Switch sw = null;
        if (_fabricByPK.size() > 0) {
            Fabric fabric = null;
            Iterator itr = _fabricByPK.values().iterator();
            while (itr.hasNext()) {
                fabric = (Fabric) itr.next();
                if (fabric != null) {
                    sw = fabric.findSwitchByPK(swWwnKey);
                    if (sw != null) {
                        return sw;
                    }
                }
            }
        }
        return null;
    }

    public void resync() {
        // The "resync" event is queued and fired at once in the caller's thread.
        addPropertyChangeEvent(new PropertyChangeEvent(San.getInstance(),
                "resync", null, null));
        firePropertyChangeEvents();
    }

    // used to determine if this is an edge switch
    public boolean isEdgeSwitch(WwnKey pk) {
        // Based on the target and source maps of the latest refresh.
        if (_targetSwitches.get(pk) != null || _sourceSwitches.get(pk) != null) {
            return true;
        }

        return false;
    }

    public ArrayList<AbstractFcLink> getRestrictedTopologySourceSwitchLinks() {
        // Returns the live list, filled only in FABRIC_CLOUD mode and cleared by each refresh.
        return _restrictedTopologySourceSwitchLinks;
    }

    public ArrayList<AbstractFcLink> getRestrictedTopologyTargetSwitchLinks() {
        return _restrictedTopologyTargetSwitchLinks;
    }

    public ArrayList<AbstractFcLink> getRestrictedTopologySourceToTargetSwitchLinks() {
        return _restrictedTopologySourceToTargetSwitchLinks;
    }

    public String getRestrictedTopologyName() {
        return _restrictedTopologyName;
    }

    public void setRestrictedTopologyName(String name) {
        _restrictedTopologyName = name;
    }
    
    /**
     * Keeps only enclosures with at least one member in both maps; each map is rebuilt and
     * replaced by a new instance, so references to the old maps do not see the change.
     */
    public void removeEmptyEnclosures()
    {
        if(_enclosureByPK != null && _enclosureByPK.size() > 0)
        {
        	Enclosure encl = null;
        	HashMap<NameKey, Enclosure> newEnclosureByPK = new HashMap<NameKey, Enclosure>();
        	for(NameKey nameKey:_enclosureByPK.keySet())
        	{
        		encl = _enclosureByPK.get(nameKey);
        		if(encl != null && encl.getMemberCount() > 0)
        		{
        			newEnclosureByPK.put(nameKey, encl);
        		}
        	}
        	_enclosureByPK = newEnclosureByPK;
        }
        
        if(_enclosureByPWwn != null && _enclosureByPWwn.size() > 0)
        {
        	Enclosure encl = null;
        	HashMap<Wwn, Enclosure> newEnclosureByPWwn = new HashMap<Wwn, Enclosure>();
        	for(Wwn wwn:_enclosureByPWwn.keySet())
        	{
        		encl = _enclosureByPWwn.get(wwn);
        		if(encl != null && encl.getMemberCount() > 0)
        		{
        			newEnclosureByPWwn.put(wwn, encl);
        		}
        	}
        	_enclosureByPWwn = newEnclosureByPWwn;
        }
    }
}
