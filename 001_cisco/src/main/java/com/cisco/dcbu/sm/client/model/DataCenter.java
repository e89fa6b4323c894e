/*
 * Keeps one client-side index of the Fibre Channel switches, inter-switch links (ISLs) and NPV
 * links of every fabric that San holds, on top of the Ethernet model inherited from Lan. refresh
 * empties the maps and rebuilds them by walking each fabric. addSwitch, addIsl and addNpvLink fill
 * the maps, fetch missing switches from the server through the ClientController model facade, and
 * park links whose switches cannot be resolved yet in dangling lists, which are retried after each
 * later switch addition. Server change notifications arrive through fabricMembersAdded,
 * fabricMembersChanged and fabricMembersRemoved, which update model objects and maps, queue
 * property change events and fire them once at the end. Switch authentication and SNMP peer
 * sharing run off the calling thread, on a shared pool and on a background thread.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.NpvSwitchIntKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * DataCenter is the entity that represents the actual top level view of the managed data
 * center. At the highest level, it contains all of the Fabrics (using the San object) and the ethernet
 * lan (using the Lan base class and the EthIsl for mapping).
 * 
 */

public class DataCenter extends Lan {
    /**
     * Used as the path element, as the model name, and as the dump item that selects the summary
     * dump.
     */
    public static final String                 NAME                              = "DataCenter";
    /**
     * Single shared instance, built eagerly in the static block below and returned by getInstance.
     */
    private static DataCenter                  _Instance;

    /**
     * Primary switch index, keyed by the switch WWN key. getSwitches, getSnmpPeers and purgeAll
     * all read their switches from the values of this map, so each switch object is listed once
     * per key.
     */
    private HashMap<WwnKey, Switch>            _switchByPK                       = new HashMap<WwnKey, Switch>();
    /**
     * Switch index by management address. addSwitchByIpAddress keeps the first switch registered
     * for an address, while switchIpAddressesChanged and the address-in-use change overwrite or
     * add entries.
     */
    private HashMap<InetAddress, Switch>       _switchByIpAddress                = new HashMap<InetAddress, Switch>();
    /**
     * Each ISL is stored twice, once under the interface key of each end. Lookups can therefore
     * start from either switch, and getIsls keeps only the entry keyed by the ISL's _p1 so that
     * each link is listed once.
     */
    private HashMap<SwitchIntKey, Isl>         _islBySwitchIntKey                = new HashMap<SwitchIntKey, Isl>();
    /**
     * NPV links keyed by their F port key. A port channel link's members are kept in the separate
     * map below, so getNpvLinks can list each link once.
     */
    private HashMap<SwitchIntKey, NpvLink>     _npvLinkByFPortPK                 = new HashMap<SwitchIntKey, NpvLink>();
    /**
     * Maps the key of each port channel member of an NPV link to the parent NpvLink. It is kept in
     * step by addNpvLink, removeNpvLink and the children-change handling.
     */
    private HashMap<SwitchIntKey, NpvLink>     _npvLinkByPCMemberSwitchIntKey    = new HashMap<SwitchIntKey, NpvLink>();
    /**
     * Maps both end keys of every ISL port channel member to the parent Isl. findIslBySwitchIntKey
     * consults it only when checkPCMembers is true.
     */
    private HashMap<SwitchIntKey, Isl>         _islByPCMemberSwitchIntKey        = new HashMap<SwitchIntKey, Isl>();
    /**
     * ISL descriptions that could not be added because one end switch was unresolved.
     * addDanglingLinks retries them. Callers replace an equal entry through indexOf/set, so
     * repeated failures for the same link do not add new entries.
     */
    private ArrayList<IslBase>                 danglingIsls                      = new HashedArrayList<IslBase>();
    /**
     * NPV link descriptions whose core or edge switch could not be resolved. They are retried by
     * addDanglingLinks in the same way as the dangling ISLs.
     */
    private ArrayList<NpvLinkBase>             danglingNpvLinks                  = new HashedArrayList<NpvLinkBase>();

    /**
     * Coexisting switch PK pairs from the server. refresh replaces this map, and
     * getAllCoexistSwPKs hands the map out as it is.
     */
    private Map<PKIf, PKIf>                    allCoexistSwPKs                   = new HashMap<PKIf, PKIf>();

    /**
     * Pool shared by every switch authentication task in this class. authenticate therefore runs
     * off the thread that delivered the event or did the refresh.
     */
    private static PooledThreadExecutor        _executor                         = new PooledThreadExecutor("SwitchThreadPool", 1, 10, 20000);
    /**
     * Set true only at the end of refresh. Until then dump forces a refresh, and several add and
     * remove paths skip queuing or firing property change events.
     */
    protected boolean                          _inited                           = false;

    // Created after the executor has been initialized
    static {
        // Eager creation in the class initializer means getInstance needs no locking and returns
        // this object from the first call on.
        _Instance = new DataCenter();
    }

    /**
     * Reports whether refresh has completed at least once.
     */
    public boolean inited() {
        return _inited;
    }

    /**
     * The constructor is protected, so outside subclasses the only instance is the one created in
     * the static block.
     */
    protected DataCenter() {
    }

    /**
     * Always the object created in the static initializer.
     */
    public static DataCenter getInstance() {
        return _Instance;
    }

    /**
     * The data center is the top of the path, so no parent prefix is added. For example, a
     * separator of '/' gives "/DataCenter".
     */
    public String getPath(char separator) {
        return separator + NAME;
    }

    /**
     * Overrides the Lan answers, so callers holding a Lan reference can tell the data center apart
     * from a plain LAN.
     */
    public boolean isDataCenter() {
        return true;
    }

    public boolean isLAN() {
        return false;
    }

    /**
     * Fibre Channel switches from _switchByPK come first, followed by the Ethernet switches that
     * Lan supplies. The result array is sized to the combined count.
     */
    public AbstractSwitch[] getAbstractSwitches() {
        Switch[] switchList = getSwitches();
        EthSwitch[] ethSwitchList = getEthSwitches();
        ArrayList<AbstractSwitch> abstractSwitchList = new HashedArrayList<AbstractSwitch>(switchList.length + ethSwitchList.length);
        if (switchList != null)
            for (int i = 0; i < switchList.length; i++) {
                abstractSwitchList.add(switchList[i]);
            }
        if (ethSwitchList != null)
            for (int i = 0; i < ethSwitchList.length; i++) {
                abstractSwitchList.add(ethSwitchList[i]);
            }

        return abstractSwitchList.toArray(new AbstractSwitch[abstractSwitchList.size()]);
    }

    /**
     * Appends Ethernet links, then Fibre Channel ISLs, then NPV links to the caller's list and
     * returns that same list. A new list is created only when null is passed, so a reused list
     * keeps its earlier contents.
     */
    public ArrayList<AbstractLink> getAbstractLinks(ArrayList<AbstractLink> isls) {
        ArrayList<EthIsl> ethernetLinks = getEthIsls(null);
        ArrayList<Isl> fcLinks = getIsls(null);
        ArrayList<NpvLink> npvLinks = getNpvLinks(null);
        if (isls == null) {
            isls = new HashedArrayList<AbstractLink>(ethernetLinks.size() + fcLinks.size() + npvLinks.size());
        }
        if (ethernetLinks != null)
            isls.addAll(ethernetLinks);
        if (fcLinks != null)
            isls.addAll(fcLinks);
        if (npvLinks != null)
            isls.addAll(npvLinks);
        return isls;
    }

    /**
     * Displays information about the client model by the item specified. Allows
     * for a menu type system to create specific information output.
     * 
     */
    public void dump(String item) {
        // Building the indexes on demand makes a dump taken before any refresh still show data.
        if (!inited())
            refresh(false);
        // For the data center item, Lan is asked to dump its "LAN" view and the summary below
        // follows. Any other item goes to Lan unchanged and then, if it matches one of the local
        // names, gets the local section too. An unknown item yields Lan's output only.
        if (item.equals(NAME)) {
            super.dump("LAN");
        } else {
            super.dump(item);
        }
        if (item.equals(NAME)) {
            // The summary form, without per-object detail.
            DefaultLogger._DumpLogger.info(dumpDataCenter(false));
        } else if (item.equals("Switches")) {
            DefaultLogger._DumpLogger.info(dumpSwitches(true, 0));
        } else if (item.equals("ISLs")) {
            DefaultLogger._DumpLogger.info(dumpIsls(true, 0));
        } else if (item.equals("NP Links")) {
            DefaultLogger._DumpLogger.info(dumpNpvLinks(true, 0));
        } else if (item.equals("Hashes")) {
            DefaultLogger._DumpLogger.info(dumpHashes());
        }
    }

    /**
     * Dumps data center information based on whether we only want the summary information or we want all of the details.
     * 
     */
    public String dumpDataCenter(boolean inDetail) {
        // Switches, ISLs and NPV links are appended in that order, each preceded by a newline and
        // dumped at indent level 1.
        StringBuffer sb = new StringBuffer();
        sb.append('\n').append(dumpSwitches(inDetail, 1));
        sb.append('\n').append(dumpIsls(inDetail, 1));
        sb.append("\n").append(dumpNpvLinks(inDetail, 1));
        return sb.toString();
    }

    /**
     * Dump all the primary hash maps, useful for debugging.
     */
    public String dumpHashes() {
        // Reflection finds every field declared on the runtime class and prints those holding a
        // Map, with their size and every entry. Lists, the executor and the flags are skipped by
        // the instanceof test.
        StringBuilder sb = new StringBuilder();
        Field[] flds = getClass().getDeclaredFields();
        for (Field field : flds) {
            try {
                // Reading a field through reflection can throw. The catch below logs the failure
                // and moves on to the next field, so one bad field does not stop the dump.
                Object o = field.get(this);
                if (o instanceof Map) {
                    String name = field.getName();
                    Map map = (Map) o;
                    sb.append('\n');
                    // A leading underscore is dropped from the label, so "_switchByPK" prints as
                    // "switchByPK" while "allCoexistSwPKs" prints unchanged.
                    if (name.charAt(0) == '_')
                        sb.append(name.substring(1));
                    else
                        sb.append(name);
                    sb.append(": ");
                    if (map == null)
                        sb.append("none");
                    else {
                        sb.append(map.size());
                        Set<Map.Entry> s = map.entrySet();
                        for (Map.Entry ent : s) {
                            sb.append("\n\tkey=").append(ent.getKey()).append(" \tvalue=").append(ent.getValue());
                            // For the two switch indexes, each entry also shows the stored
                            // switch's own PK and address, which makes it visible when the key
                            // differs from the switch's current values.
                            if (name.contains("switchByPK") || name.contains("switchByIpAddress")) {
                                Object value = ent.getValue();
                                if (value != null && value instanceof AbstractSwitch) {
                                    AbstractSwitch sw = (AbstractSwitch) value;
                                    sb.append(" \tpk=").append(sw.getPK()).append(" \tip=").append(sw.getInetAddress());
                                }

                            }
                        }
                    }
                    sb.append('\n');
                }
            } catch (Exception ex) {
                _logger.warn(ex.getMessage(), ex);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the cached map of coexisting switch PKs.
     * 
     * @return PK map of coexisting switches.
     */
    public Map<PKIf, PKIf> getAllCoexistSwPKs() {
        // Returns the live map, not a copy. refresh clears the old map before replacing the field,
        // so a reference held across a refresh ends up empty.
        return allCoexistSwPKs;
    }

    /**
     * Clears the dangling link lists.
     */
    public void destroy() {
        // Only the dangling link lists are emptied. The switch and link indexes keep their
        // contents.
        if (danglingIsls != null)
            danglingIsls.clear();
        if (danglingNpvLinks != null)
            danglingNpvLinks.clear();
    }

    /**
     * Clear existing local data and refresh our information based on
     * data from the server and the Fabrics.
     */
    @SuppressWarnings("all")
    public void refresh(boolean force) {
        // The parameter is overwritten, so the guarded block below runs on every call whatever the
        // caller passed.
        force = true;
        if (!inited() || force) {
            // Cache the coexisting switch PKs from the server
            try {
                if (allCoexistSwPKs != null)
                    allCoexistSwPKs.clear();
                // If this call throws, the field keeps the map that was just cleared. If it
                // returns null, later code that tests the field for null skips it.
                allCoexistSwPKs = ClientController.getInstance().getAllCoexistSwPKs();
            } catch (Exception e1) {
                _logger.error(e1.getMessage(), e1);
            }

            // The Ethernet side inherited from Lan is rebuilt first. The Fibre Channel indexes
            // below are then emptied and rebuilt from San.
            super.refresh(force);
            // Clear all of the caches for the lookups
            if (_switchByPK != null)
                _switchByPK.clear();
            if (_switchByIpAddress != null)
                _switchByIpAddress.clear();

            if (_islBySwitchIntKey != null)
                _islBySwitchIntKey.clear();
            if (_npvLinkByFPortPK != null)
                _npvLinkByFPortPK.clear();
            if (_npvLinkByPCMemberSwitchIntKey != null)
                _npvLinkByPCMemberSwitchIntKey.clear();
            if (_islByPCMemberSwitchIntKey != null)
                _islByPCMemberSwitchIntKey.clear();
            if (danglingIsls != null)
                danglingIsls.clear();
            if (danglingNpvLinks != null)
                danglingNpvLinks.clear();
            // For each fabric, switches are added before its ISLs and NPV links. The links can
            // then find their end switches in _switchByPK instead of fetching them from the server
            // or being parked as dangling.
            Fabric[] fabrics = San.getInstance().getFabrics();
            if (fabrics != null)
                for (int i = 0; i < fabrics.length; i++) {
                    Switch[] switches = fabrics[i].getSwitches();
                    if (switches != null) {
                        for (int j = 0; j < switches.length; j++) {
                            Switch sw = switches[j];
                            // Wrappers without a base model object are skipped because addSwitch,
                            // addIsl and addNpvLink all work from the base object.
                            if (sw != null && sw.getBaseModelObject() != null)
                                addSwitch((SwitchBase) sw.getBaseModelObject(), fabrics[i]);
                        }
                    }
                    Isl[] isls = fabrics[i].getIsls();
                    if (isls != null) {
                        for (int j = 0; j < isls.length; j++) {
                            Isl isl = isls[j];
                            if (isl != null && isl.getBaseModelObject() != null)
                                addIsl((IslBase) isl.getBaseModelObject(), fabrics[i]);
                        }
                    }
                    NpvLink[] npvLinks = fabrics[i].getNpvLinks();
                    if (npvLinks != null) {
                        for (int j = 0; j < npvLinks.length; j++) {
                            NpvLink isl = npvLinks[j];
                            if (isl != null && isl.getBaseModelObject() != null)
                                addNpvLink((NpvLinkBase) isl.getBaseModelObject(), fabrics[i]);
                        }
                    }
                }

            try {
                // This only starts a background thread, so refresh returns before any peers are
                // shared. The catch covers failures in starting that thread.
                setPeersUsingSanSwitches();
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
            // Set after the rebuild, so the first refresh queues no "switchAdded" events. A later
            // refresh runs with the flag already true and does queue them for switches not yet
            // indexed.
            _inited = true;
        }
    }

    /**
     * Add specific NpvLinkBase to our data center
     * 
     * @param npvlBase Npv link base info
     * @param fabric The fabric the link belongs to
     * @return The constructed NpvLink object that was added to our
     * data center
     */
    private NpvLink addNpvLink(NpvLinkBase npvlBase, Fabric fabric) {
        // Both ends must resolve through addSwitch(WwnKey), which checks the cache first and then
        // the server. If either end fails, the description is parked in danglingNpvLinks and null
        // is returned. An end whose key is null is not checked. On success the link is indexed
        // under its F port key and under each port channel member key, and "npvLinkAdded" is
        // queued but not fired.
        if (npvlBase == null)
            return null;
        WwnKey coreSwitchPK = npvlBase.getCoreSwitchPK();
        WwnKey edgeSwitchPK = npvlBase.getEdgeSwitchPK();

        if (coreSwitchPK != null)
            if (addSwitch(coreSwitchPK) == null) {
                // Replacing an equal entry keeps one parked copy per link, holding the most recent
                // description.
                int i = danglingNpvLinks.indexOf(npvlBase);
                if (i == -1) {
                    danglingNpvLinks.add(npvlBase);
                } else
                    danglingNpvLinks.set(i, npvlBase);
                if (_logger.isInfoEnabled())
                    _logger.info("addNpvLink failed: core switch not found in client & server " + coreSwitchPK);
                return null;
            }

        if (edgeSwitchPK != null)
            if (addSwitch(edgeSwitchPK) == null) {
                int i = danglingNpvLinks.indexOf(npvlBase);
                if (i == -1) {
                    danglingNpvLinks.add(npvlBase);
                } else
                    danglingNpvLinks.set(i, npvlBase);
                if (_logger.isInfoEnabled())
                    _logger.info("addNpvLink failed: edge switch not found in client & server " + edgeSwitchPK);
                return null;
            }
        // Built only after both end switches are known to exist in _switchByPK, or have no key at
        // all.
        NpvLink npvl = new NpvLink(npvlBase, fabric, this);
        _npvLinkByFPortPK.put(npvlBase.getFPortPK(), npvl);
        // Each member key maps to the parent link, so a lookup by a member's F port finds the
        // whole channel.
        if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
            List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
            for (int i = 0; i < members.size(); i++) {
                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(i);
                SwitchIntKey pk = (SwitchIntKey) mem.getPK();
                _npvLinkByPCMemberSwitchIntKey.put(pk, npvl);
            }
        }
        // The event is queued whether or not refresh has finished. The caller, or the next
        // firePropertyChangeEvents, delivers it.
        addPropertyChangeEvent(new PropertyChangeEvent(this, "npvLinkAdded", null, npvl));
        return npvl;
    }

    /**
     * Add Isl to our data center
     * 
     * @param islBase Isl info
     * @param fabric Fabric the ISL belongs to
     * @return The constructed Isl object that was added to our
     * data center
     */
    private Isl addIsl(IslBase islBase, Fabric fabric) {
        // Both end switches are first resolved through addSwitch(WwnKey), and then the new Isl is
        // checked for which ends it could attach. If both ends are missing, the link is dropped
        // and not parked, so addDanglingLinks never retries it. If one end is missing, it is
        // parked in danglingIsls. Otherwise it is indexed under both end keys and all member keys,
        // and "islAdded" is queued.
        _logger.trace("addIsl(IslBase)");
        if (islBase == null)
            return null;
        WwnKey switch1PK = islBase.getSwitch1PK();
        WwnKey switch2PK = islBase.getSwitch2PK();
        // The return values are ignored here. Whether an end was found is judged from the Isl's
        // own switch references after construction.
        if (switch1PK != null)
            addSwitch(switch1PK);
        if (switch2PK != null)
            addSwitch(switch2PK);

        Isl isl = new Isl(islBase, fabric, this);

        if (isl.getSwitch1() == null && isl.getSwitch2() == null) {
            if (_logger.isInfoEnabled())
                _logger.info("addIsl() " + "isl=" + isl.getPK().toString() + " MISSING_SWITCH_BOTH_SWITCHES", new NullPointerException());
            return null;
        } else if (isl.getSwitch1() == null) {
            if (_logger.isInfoEnabled())
                _logger.info("addIsl() " + "isl=" + isl.getPK().toString() + " MISSING_SWITCH_1", new NullPointerException());
            // Same replace-or-append rule as for NPV links, so one parked copy is kept per equal
            // ISL description.
            int i = danglingIsls.indexOf(islBase);
            if (i == -1)
                danglingIsls.add(islBase);
            else
                danglingIsls.set(i, islBase);
            return null;
        } else if (isl.getSwitch2() == null) {
            if (_logger.isInfoEnabled())
                _logger.info("addIsl() " + "isl=" + isl.getPK().toString() + " MISSING_SWITCH_2", new NullPointerException());
            int i = danglingIsls.indexOf(islBase);
            if (i == -1)
                danglingIsls.add(islBase);
            else
                danglingIsls.set(i, islBase);
            return null;
        }
        _logger.trace("addIsl() islAdded " + islBase.toString());
        _logger.trace("addIsl() islAdded " + isl.toString());

        // Registering both ends lets findIslBySwitchIntKey find the link from either switch.
        // removeIsl(IslPK) removes both entries again.
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey1(), isl);
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey2(), isl);
        // Member ISLs have their own end keys, and both are mapped to the parent channel ISL.
        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
            List<Isl> members = isl.getPCMemberLinksAsIsls();
            for (int i = 0; i < members.size(); i++) {
                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(i);
                IslPK pk = (IslPK) mem.getPK();
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey1(), isl);
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey2(), isl);
            }
        }
        addPropertyChangeEvent(new PropertyChangeEvent(this, "islAdded", null, isl));
        return isl;
    }

    /**
     * Add switch based on switch key. Gets the switch and uses that SwitchBase to build the local switch
     * 
     * @return The constructed Switch object that was added to our
     * data center
     */
    Switch addSwitch(WwnKey switchKey) {
        // Cache first. The server is queried only on a miss and only while it is active. A found
        // switch is placed in the fabric that San reports for its PK. After a successful add,
        // events are fired later on the Swing event thread (once refresh has finished), and
        // authentication is queued on the pool. The method returns the cached or newly added
        // switch, or null when the switch is unknown, the server is inactive or an error occurred.
        Switch sw = _switchByPK.get(switchKey);
        if (sw == null && ClientController.getInstance().isServerActive()) {
            try {
                if (_logger.isDebugEnabled())
                    _logger.debug("adding switch - " + switchKey);

                SwitchBase swBase = ClientController.getInstance().assertModelFacade().findSwitchByPK(switchKey);
                if (swBase == null) {
                    if (_logger.isDebugEnabled())
                        _logger.debug("addSwitch " + switchKey + " swBase == null", new NullPointerException());
                    return null;
                }
                // This may return null when San knows no fabric for the PK. No events or
                // authentication follow in that case.
                sw = addSwitch(swBase, San.getInstance().getFabricBySwitchPK(swBase.getPK()));

                if (_logger.isDebugEnabled())
                    _logger.debug("switch added for switchkey - " + switchKey + " - " + sw);

                if (sw != null) {
                    if (inited())
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                firePropertyChangeEvents();
                            }
                        });
                    // sw is reassigned above, so a final copy is needed for the anonymous Runnable
                    // to capture it.
                    final Switch swtch = sw;

                    Runnable authSw = new Runnable() {
                        public void run() {
                            if (_logger.isDebugEnabled())
                                _logger.debug("authenticating switch - " + swtch);
                            swtch.authenticate();
                            if (_logger.isDebugEnabled())
                                _logger.debug("DONE authenticating switch - " + swtch);
                        }
                    };
                    // Authentication is asynchronous, so the switch returned below may not be
                    // authenticated yet.
                    _executor.execute(authSw);
                }
            } catch (Exception ex) {
                _logger.error("Error in addSwitch " + switchKey, ex);
            }
        }
        return sw;
    }

    /**
     * Add a given switch information to our list of switches within the Fabric.
     * 
     * @param switchBase The switch info from server
     * @param fabric Fabric to find our switch with
     * @return The newly constructed and added Switch object
     */
    private Switch addSwitch(SwitchBase switchBase, Fabric fabric) {
        // This method requires a fabric, a base object and a fabric PK on that base object, and
        // returns null without indexing anything if any is missing. An existing switch object
        // under the same PK is reused. A new one is built and given the port map of the fabric's
        // switch with that PK. The switch is then indexed by PK and address, and every dangling
        // link is retried, because this switch may be the end they were waiting for.
        if (fabric == null)
            return null;
        if (switchBase == null) {
            if (_logger.isDebugEnabled())
                _logger.debug("addSwitch() switchBase == null", new NullPointerException());
            return null;
        }
        if (switchBase.getFabricPK() == null) {
            if (_logger.isDebugEnabled())
                _logger.debug("addSwitch() switchBase.getFabricPK() == null", new NullPointerException());
            return null;
        }

        // Lookup by getPK while the insert below uses getSwitchPK. The insert happens only when
        // the getPK lookup misses, so an existing entry is not replaced.
        Switch sw = _switchByPK.get(switchBase.getPK());
        boolean added = false;
        if (sw == null) {
            sw = new Switch(switchBase, fabric, this);
            added = true;
            // The port map is taken only when the object is new. A reused switch keeps the map it
            // already has.
            sw.setFCPortMap(fabric.findSwitchByPK(switchBase.getPK()).getFCPortMap());
        }
        if (_switchByPK.get(switchBase.getPK()) == null)
            _switchByPK.put(switchBase.getSwitchPK(), sw);
        if (switchBase.getPK() == null) {
            if (_logger.isDebugEnabled())
                _logger.debug("addSwitch() switchBase.getPK()==null" + sw, new NullPointerException());
        }
        // addSwitchByIpAddress leaves an address alone if another switch already holds it.
        addSwitchByIpAddress(sw);
        // Only a newly built switch after the first refresh produces "switchAdded". Reuse or
        // initial loading queues nothing.
        if (inited() && added) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "switchAdded", null, sw));
        }
        //Configure dangling links.
        addDanglingLinks();
        return sw;
    }

    /**
     * Attempts to move dangling links to our links hash of our data center
     */
    private void addDanglingLinks() {
        // Check for dangling isls
        if (danglingIsls != null && danglingIsls.size() > 0) {
            // The walk runs from the end so that removing an entry never shifts an entry that has
            // not been visited yet. An entry that addIsl appends again lands above i and is not
            // revisited in this pass.
            for (int i = danglingIsls.size() - 1; i >= 0; i--) {
                // A nested call through addIsl and addSwitch can run this method again and shrink
                // the list, so an index past the current end is skipped.
                if (i >= danglingIsls.size())
                    continue;
                IslBase dangling = danglingIsls.get(i);
                try {
                    // Both ends are looked up again on the server. The parked entry is kept only
                    // if both keys return the same ISL, and only until addIsl succeeds with it.
                    IslBase islBase1 = ClientController.getInstance().assertModelFacade().findIslBySwitchIntKey(dangling.getIslPK().getSwitchIntKey1());
                    IslBase islBase2 = ClientController.getInstance().assertModelFacade().findIslBySwitchIntKey(dangling.getIslPK().getSwitchIntKey2());
                    // A link the server no longer knows, or whose ends now belong to different
                    // links, is dropped for good.
                    if (islBase1 == null || islBase2 == null || !islBase1.getIslPK().equals(islBase2.getIslPK())) {
                        danglingIsls.remove(dangling);
                    } else {
                        // The fabric is chosen by the first end's interface key, in the same way
                        // as in fabricMembersAdded and addIsl(SwitchIntKey).
                        Isl isl = addIsl(islBase1, San.getInstance().getFabricByIslSwitchIntKey(islBase1.getIslPK().getSwitchIntKey1()));
                        // When addIsl fails again it parks the fresh description itself, so the
                        // entry stays in the list for the next switch addition.
                        if (isl != null)
                            danglingIsls.remove(dangling);
                    }
                } catch (Exception ex) {
                    // Any error while retrying drops the entry, so a failing lookup is not retried
                    // on every later switch addition.
                    danglingIsls.remove(dangling);
                    _logger.warn(ex);
                }
            }
        }

        // Check for dangling NpvLinks.
        if (danglingNpvLinks != null && danglingNpvLinks.size() > 0) {
            // Same reverse walk for NPV links, removing by index. A link is refetched by its F
            // port key and dropped if the server no longer has it.
            for (int i = danglingNpvLinks.size() - 1; i >= 0; i--) {
                try {
                    NpvLinkBase npvLinkBase = ClientController.getInstance().assertModelFacade().findNpvLinkByFPortPK(danglingNpvLinks.get(i).getFPortPK());
                    if (npvLinkBase == null) {
                        danglingNpvLinks.remove(i);
                    } else {
                        // The fabric comes from San's lookup by F port key. A null fabric still
                        // lets addNpvLink build the link, because only the end switches are
                        // checked there.
                        NpvLink npvLink = addNpvLink(npvLinkBase, San.getInstance().getFabricByNpvLinkByFportKey(npvLinkBase.getFPortPK()));
                        if (npvLink != null) {
                            danglingNpvLinks.remove(i);
                        }
                    }
                } catch (Exception ex) {
                    danglingNpvLinks.remove(i);
                    _logger.warn(ex);
                }
            }
        }
    }

    /**
     * Add switch to hash, mapping it's IP address to this switch
     * 
     * @param sw Switch to store in hash
     */
    private void addSwitchByIpAddress(Switch sw) {
        // A switch without a management address is simply not indexed by address. It stays
        // reachable through _switchByPK.
        if (sw.getInetAddress() == null) {
            if (_logger.isDebugEnabled())
                _logger.debug("addSwitchByIpAddress() sw.getInetAddress()==null" + " sw=" + sw);
            return;
        }
        // The first switch to claim an address keeps it. A later switch reporting the same address
        // is not stored here.
        if (sw.getInetAddress() != null && _switchByIpAddress.get(sw.getInetAddress()) == null) {
            _switchByIpAddress.put(sw.getInetAddress(), sw);
        }
    }

    /**
     * Returns a switch based on IP address.
     * 
     * @param ipAddr Ip Address being searched for.
     * @return The actual switch for that IP address
     */
    public AbstractSwitch findSwitchByIpAddress(InetAddress ipAddr) {
        // Fibre Channel switches are checked first. A miss falls back to Lan, which resolves
        // Ethernet switches.
        AbstractSwitch sw = _switchByIpAddress.get(ipAddr);
        if (sw != null)
            return sw;
        else
            return super.findSwitchByIpAddress(ipAddr);
    }

    /**
     * Based on WWN of switch, return the switch object.
     * 
     * @param swWwnKey WWN key of switch.
     * @return The actually Switch object
     */
    public Switch getSwitchByPK(WwnKey swWwnKey) {
        // Pure cache lookup: never fetches from the server and never adds. findSwitchByPK is the
        // variant that adds.
        if ((swWwnKey == null) || (_switchByPK == null)) {
            return null;
        }
        return _switchByPK.get(swWwnKey);
    }

    /**
     * Based on WWN of switch, return the switch object. Adds the switch if not already
     * in the hash.
     * 
     * @param swWwnKey WWN key of switch.
     * @return The actually Switch object
     */
    public Switch findSwitchByPK(WwnKey swWwnKey) {
        // On a cache miss, addSwitch(WwnKey) may fetch the switch from the server. After
        // initialisation the queued events are then fired right away on the calling thread, in
        // addition to the later firing that addSwitch schedules on the Swing thread.
        if ((swWwnKey == null) || (_switchByPK == null)) {
            return null;
        }
        Switch sw = _switchByPK.get(swWwnKey);
        if (sw == null) {
            sw = addSwitch(swWwnKey);
            if (inited() && sw != null) {
                firePropertyChangeEvents();
            }
        }
        return sw;
    }

    /**
     * Based on WWN of switch, return the switch object. Does not attempt to add if not found.
     * 
     * @param swWwnKey WWN key of switch.
     * @return The actually Switch object
     */
    public Switch findSwitchByPKNoAdd(PKIf swWwnKey) {
        // Same as getSwitchByPK but accepts any key type. fabricMembersRemoved uses it so that
        // removal never pulls a switch in from the server.
        if ((swWwnKey == null) || (_switchByPK == null)) {
            return null;
        }
        return _switchByPK.get(swWwnKey);
    }

    /**
     * Retrieves FCSwitch links and adds them to the passed ArrayList
     * 
     * @param list
     * @return ArrayList of Isl objects
     */
    public ArrayList<Isl> getIsls(ArrayList<Isl> list) {
        // The capacity is the number of map entries, roughly twice the number of ISLs, because
        // each link is stored under both ends. The lock on the map is the same one purgeAll takes
        // while it deletes entries.
        if (list == null)
            list = new HashedArrayList<Isl>(_islBySwitchIntKey.size());
        synchronized (_islBySwitchIntKey) {
            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();
                // Each ISL is stored under both ends; only take the entry keyed by the first end
                if (((PKIf) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    list.add(isl);
            }
        }
        return list;
    }

    /**
     * @return NAME of DataCenter
     */
    public String getName() {
        return NAME;
    }

    /**
     * @param list
     * @return ArrayList of NpvLinks for the data center
     */
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> list) {
        // A new list is created only when null is passed. Otherwise links are appended to the
        // caller's list.
        if (list == null)
            list = new HashedArrayList<NpvLink>(_npvLinkByFPortPK.size());
        synchronized (_npvLinkByFPortPK) {
            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();
                // Only entries whose key equals the link's own F port key are taken, so any entry
                // stored under another key is not listed.
                if (((SwitchIntKey) entry.getKey()).equals(isl.getFPortPK()))
                    list.add(isl);
            }
        }
        return list;
    }

    /**
     * All SnmpPeers of FCSwitches under the Data Center are obtained.
     */
    public SnmpPeer[] getSnmpPeers() {
        // Same as getSnmpPeers(false, false).
        return getSnmpPeers(false);
    }

    public SnmpPeer[] getSnmpPeers(boolean needQuail) {
        return getSnmpPeers(needQuail, false);
    }

    public SnmpPeer[] getSnmpPeers(boolean needQuail, boolean filterNPV) {
        ArrayList<SnmpPeer> modlist = getSnmpPeers(null, needQuail, filterNPV);
        // Returns null, not an empty array, when no switch qualifies, so callers must test for
        // null.
        return (modlist.size() == 0) ? null : modlist.toArray(new SnmpPeer[modlist.size()]);
    }

    /**
     * Candidates come from _switchByPK. With no switches, a new empty list is returned and the
     * caller's list is left untouched.
     */
    private ArrayList<SnmpPeer> getSnmpPeers(ArrayList<SnmpPeer> list, boolean needQuail, boolean filterNPV) {
        Switch[] switches = getSwitches();
        if ((switches == null) || (switches.length == 0))
            return new HashedArrayList<SnmpPeer>();
        if (list == null)
            list = new HashedArrayList<SnmpPeer>(switches.length);
        for (int j = 0; j < switches.length; j++) {
            Switch sw = switches[j];
            // A switch qualifies when isMDS() holds and either filterNPV is off or NPV is not
            // enabled on it, or when needQuail is set and isQuail() holds. It must also be locally
            // manageable and have a peer. For example, with filterNPV true, a switch whose isMDS()
            // and isNpvEnabled() hold but not isQuail() is left out.
            if (((sw.isMDS() && ((!sw.isNpvEnabled() && filterNPV) || (!filterNPV))) || (needQuail && sw.isQuail())) && sw.isLocallyManageable() && sw.getPeer() != null)
                list.add(sw.getPeer());
        }
        return list;
    }

    /**
     * If the switch is found within the data center and if it is found within our Fabric,
     * setup the SNMP Peer.
     * 
     * @param switchPK WWN of switch to look for.
     */
    public void setupPeer(WwnKey switchPK) {
        // findSwitchByPK may fetch and add the switch from the server first. The SNMP peer is then
        // copied from San's switch with the same PK, and events fire only when both switches
        // exist. Errors are logged at debug level only.
        try {
            Switch swFromDC = findSwitchByPK(switchPK);
            Switch swFromSan = San.getInstance().getSwitchByPK(switchPK);
            if ((swFromDC != null) && (swFromSan != null)) {
                swFromDC.setSnmpPeer(swFromSan.getSnmpPeer());
                firePropertyChangeEvents();
            }
        } catch (Exception ex) {
            if (_logger.isDebugEnabled())
                _logger.debug(ex.getMessage(), ex);
        }
    }

    /**
     * Setup the peer information using the information stored in SAN switches.
     * 
     */
    public void setPeersUsingSanSwitches() {
        // The switch array is taken on the calling thread, so switches added after this call are
        // not visited by the background thread.
        final Switch dcSwitches[] = getSwitches();
        Thread t = new Thread("DataCenter setPeersUsingSanSwitches Thread") {
            public void run() {
                if (dcSwitches == null)
                    return;
                // The thread makes passes over the snapshot. In each pass, a switch without a peer
                // takes the peer of San's switch with the same PK. The counter starts at the array
                // length and drops for each null switch, each switch that already has a peer and
                // each peer newly set, so what is left counts switches still lacking a peer.
                int numLoopsExecuted = 0;
                int numPeersSet = 0;
                int numUnmanagedSW = dcSwitches.length;
                do {
                    numUnmanagedSW = dcSwitches.length;
                    if (_logger.isDebugEnabled())
                        _logger.debug("do numUnmanagedSW=" + numUnmanagedSW + " numLoopsExecuted=" + numLoopsExecuted);

                    for (int i = 0; i < dcSwitches.length; i++) {
                        if ((dcSwitches[i] != null) && dcSwitches[i].getPeer() == null) {
                            try {
                                Switch sanSwitch = San.getInstance().getSwitchByPK(dcSwitches[i].getPK());
                                if ((sanSwitch != null) && sanSwitch.getPeer() != null) {
                                    dcSwitches[i].setSnmpPeer(sanSwitch.getSnmpPeer());
                                    if (_logger.isDebugEnabled())
                                        _logger.debug("Sharing peer " + dcSwitches[i].getName());
                                    numPeersSet++;
                                    numUnmanagedSW--;
                                }
                            } catch (Exception ex) {
                                if (_logger.isDebugEnabled())
                                    _logger.debug(ex.getMessage(), ex);
                            }
                        } else
                            numUnmanagedSW--;
                    }
                    // Events fire once per pass, and only if that pass set at least one peer.
                    if (numPeersSet > 0) {
                        numPeersSet = 0;
                        if (_logger.isDebugEnabled())
                            _logger.debug("firePropertyChangeEvents");
                        firePropertyChangeEvents();
                    }
                    // Waits ten seconds before the next pass while some switches still lack a
                    // peer. An interrupt only cuts the wait short.
                    if (numUnmanagedSW > 0) {
                        try {
                            if (_logger.isDebugEnabled())
                                _logger.debug("sleep numUnmanagedSW=" + numUnmanagedSW);
                            sleep(10 * 1000);
                        } catch (InterruptedException ex) {
                        }
                    }
                    numLoopsExecuted++;
                } while (numUnmanagedSW > 0 && numLoopsExecuted <= 12);
                if (_logger.isDebugEnabled())
                    _logger.debug("done numUnmanagedSW=" + numUnmanagedSW);

            }
        };
        // Lowest priority, so the peer polling yields to the UI and event threads.
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    /**
     * Retrieve all of the switches found within our data center and return as an array of our switch objects.
     * 
     * @return An array of switch objects.
     */
    public Switch[] getSwitches() {
        // The order follows HashMap iteration over _switchByPK and is not stable between calls.
        ArrayList<Switch> list = new HashedArrayList<Switch>();
        getSwitches(list);
        if (list == null)
            return new Switch[0];
        else
            return list.toArray(new Switch[list.size()]);
    }

    /**
     * Returns all of the switches located in our data center and returns the resulting list.
     * 
     * @param list List to populate with switches
     * @return New list that was populated.
     */
    public ArrayList<Switch> getSwitches(ArrayList<Switch> list) {
        // Appends every switch stored in _switchByPK to the caller's list, or to a new list when
        // null is passed.
        if (list == null)
            list = new HashedArrayList<Switch>();
        synchronized (_switchByPK) {
            Iterator it = _switchByPK.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Switch sw = (Switch) entry.getValue();
                list.add(sw);
            }
        }
        return list;
    }

    /**
     * @return The Fabrics we have stored in the San object.
     */
    public Fabric[] getFabrics() {
        // The data center owns no fabrics itself and delegates the question to San.
        return San.getInstance().getFabrics();
    }

    /**
     * @return null because DataCenter doesn't have an assosciated Fabric object.
     */
    public Fabric getFabric() {
        return null;
    }

    /**
     * Each object is handled in its own try, so one failure is logged and the rest are still
     * processed. Events are fired once at the end. Switches are added or synced and then
     * re-authenticated. ISLs and NPV links are added or synced. End ports, VSANs and clusters are
     * ignored here.
     */
    public void fabricMembersAdded(BaseModelObject[] objects) {
        if ((objects == null) || (objects.length == 0))
            return;
        AbstractModelObject obj = null;
        for (int i = 0; i < objects.length; i++) {
            try {
                if (objects[i] == null)
                    continue;
                if (objects[i] instanceof SwitchBase) {
                    // A known switch has its base model object synced from the incoming one. An
                    // unknown switch is built through addSwitch with the fabric that San reports
                    // for its PK.
                    Switch sw = _switchByPK.get(objects[i].getPK());
                    if (sw == null) {
                        SwitchBase swBase = (SwitchBase) objects[i];
                        sw = addSwitch(swBase, San.getInstance().getFabricBySwitchPK(swBase.getPK()));
                    } else {
                        sw.getBaseModelObject().sync(objects[i]);
                    }
                    final Switch swtch = sw;

                    Runnable authSw = new Runnable() {
                        public void run() {
                            if (_logger.isDebugEnabled())
                                _logger.debug("authenticating switch - " + swtch);
                            swtch.authenticate();
                            if (_logger.isDebugEnabled())
                                _logger.debug("DONE authenticating switch - " + swtch);
                        }
                    };
                    // Authentication is queued for both new and existing switches. The new one may
                    // be null when San has no fabric for it, and its task then runs with a null
                    // switch.
                    _executor.execute(authSw);

                    obj = sw;
                } else if (objects[i] instanceof EndPortBase) {
                } else if (objects[i] instanceof VsanBase) {
                } else if (objects[i] instanceof IslBase) {
                    IslPK islPK = (IslPK) objects[i].getPK();
                    // Looked up by the first end key only, without member keys. On a miss,
                    // findIslBySwitchIntKey may already add the link from the server through
                    // addIsl(SwitchIntKey).
                    Isl isl = findIslBySwitchIntKey(islPK.getSwitchIntKey1(), false);
                    if (isl == null) {
                        IslBase islBase = (IslBase) objects[i];
                        isl = addIsl(islBase, San.getInstance().getFabricByIslSwitchIntKey(islBase.getIslPK().getSwitchIntKey1()));
                    } else {
                        // The same PK means the same link: its base is synced and "islSynced" is
                        // queued with the ISL itself as the event source.
                        if (islPK.equals(isl.getPK())) {
                            isl.getBaseModelObject().sync(objects[i]);
                            addPropertyChangeEvent(new PropertyChangeEvent(isl, "islSynced", null, isl));
                        } else { // A different ISL is stored under this key; replace it
                            // removeIsl(IslPK) removes both end entries and the member entries of
                            // the old link before the new one is added in their place.
                            IslPK removeIslPK = (IslPK) isl.getPK();
                            removeIsl(removeIslPK);
                            IslBase islBase = (IslBase) objects[i];
                            isl = addIsl(islBase, San.getInstance().getFabricByIslSwitchIntKey(islBase.getIslPK().getSwitchIntKey1()));
                        }
                    }
                    obj = isl;
                } else if (objects[i] instanceof NpvLinkBase) {
                    // NPV links are matched by F port key. An existing link is synced and queued
                    // under the same "islSynced" name that ISLs use.
                    NpvLink npvLink = findNpvLinkByFportKey((SwitchIntKey) objects[i].getPK());
                    if (npvLink == null) {
                        NpvLinkBase npvlBase = (NpvLinkBase) objects[i];
                        npvLink = addNpvLink(npvlBase, San.getInstance().getFabricByNpvLinkByFportKey(npvlBase.getFPortPK()));
                    } else {
                        npvLink.getBaseModelObject().sync(objects[i]);
                        addPropertyChangeEvent(new PropertyChangeEvent(npvLink, "islSynced", null, npvLink));
                    }
                    obj = npvLink;
                } else if (objects[i] instanceof ClusterBase) {
                }
                if (ClientController.isTrace() && obj != null) {
                    ClientController.trace("ADDED: " + obj);

                }
            } catch (Exception ex) {
                _logger.error("Error in fabricMembersAdded " + objects[i], ex);
            }
        }
        firePropertyChangeEvents();
    }

    /**
     * Cache-only lookup by F port key. Member keys are not consulted.
     */
    public NpvLink findNpvLinkByFportKey(SwitchIntKey fpkey) {
        return _npvLinkByFPortPK.get(fpkey);
    }

    /**
     * Checks the end-key map, then the member map if asked, then falls back to
     * addIsl(SwitchIntKey), which may fetch the link from the server. The key is cast to
     * SwitchIntKey for that fallback.
     */
    public Isl findIslBySwitchIntKey(PKIf swIntKey, boolean checkPCMembers) {
        Isl isl = _islBySwitchIntKey.get(swIntKey);
        if (isl == null && checkPCMembers)
            isl = _islByPCMemberSwitchIntKey.get(swIntKey);
        if (isl == null)
            isl = addIsl((SwitchIntKey) swIntKey);
        return isl;
    }

    /**
     * Only links that the server reports as present are added. Events are fired right away once
     * refresh has finished. A cached link is returned as is, and null comes back when the server
     * is inactive, the link is absent or a lookup fails.
     */
    public Isl addIsl(SwitchIntKey swIntKey) {
        _logger.trace("addIsl(SwitchIntKey)");
        Isl isl = _islBySwitchIntKey.get(swIntKey);
        if (isl == null && ClientController.getInstance().isServerActive()) {
            try {
                IslBase islBase = ClientController.getInstance().assertModelFacade().findIslBySwitchIntKey(swIntKey);
                if (islBase != null && islBase.isPresent()) {
                    isl = addIsl(islBase, San.getInstance().getFabricByIslSwitchIntKey(islBase.getIslPK().getSwitchIntKey1()));
                    if (inited())
                        firePropertyChangeEvents();
                } else
                    isl = null;
            } catch (Exception ex) {
                _logger.error("Error in addIsl " + swIntKey, ex);
            }
        }
        return isl;
    }

    /**
     * Check whether this property id changed the isPresent property of the given object.
     * 
     * @param propId
     * @param obj
     * @param nval
     * @return Whether isPresent property was affected.
     */
    private boolean checkIsPresent(short propId, AbstractModelObject obj, Serializable nval) {
        // Handles only the property ids listed below, whose new value is a Boolean. A false value
        // stamps the current time as the last scan time before presence is cleared. Returns true
        // when the id was handled, and false for any other id or for a null object or value.
        if ((obj == null) || (nval == null))
            return false;

        switch (propId) {
            case 769:
            case 1025:
            case 1281:
            case 3073:
            case 1537:
            case 1793:
                if (!((Boolean) nval).booleanValue())
                    obj.setLastScanTime(System.currentTimeMillis());
                obj.setPresent(((Boolean) nval).booleanValue());
                if (ClientController.isTrace())
                    ClientController.trace(obj.toString() + " :::isPresent: " + obj.isPresent());
                return true;
            default:
                return false;
        }
    }

    /**
     * Only one switch-group property is acted on here: it makes ClientController reload its OUI
     * data. Every other change, and any exception, is ignored without logging.
     */
    public void nonFabricMembersChanged(ChangedModelObject[] changes) {
        if ((changes == null) || (changes.length == 0))
            return;
        for (int i = 0; i < changes.length; i++) {
            try {
                if (changes[i] == null)
                    continue;
                short propId = changes[i]._propId;
                // Keeps the high byte as the attribute group. For example, 1070 is 0x042E, which
                // gives 0x0400 = 1024.
                short attrType = (short) ((((propId & 0xFF00) >> 8) << 8) & 0xFFFF);
                switch (attrType) {
                    case 1024:
                        switch (propId) {
                            case 1070:
                                ClientController.getInstance().loadNewOUIs();
                                break;
                        }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each change is routed by the group in the high byte of its property id, for example 1041
     * (0x0411) to 1024, 1287 (0x0507) to 1280 and 3074 (0x0C02) to 3072. Within a group the id
     * picks the setter, and the new value is cast to that setter's type. Each change runs in its
     * own try, and events are fired once after the loop.
     */
    public void fabricMembersChanged(ChangedModelObject[] changes) {
        if ((changes == null) || (changes.length == 0))
            return;
        AbstractModelObject obj = null;
        for (int i = 0; i < changes.length; i++) {
            try {
                if (changes[i] == null)
                    continue;
                PKIf pk = changes[i].getPK();
                short propId = changes[i]._propId;
                short attrType = (short) ((((propId & 0xFF00) >> 8) << 8) & 0xFFFF);
                Serializable oval = changes[i].getOldValue();
                Serializable nval = changes[i].getNewValue();
                // Reset per change, so the found/not-found log below reflects only the current
                // change.
                obj = null;
                switch (attrType) {
                    case 512:
                        // Group 512 is skipped entirely, including the change log below.
                        continue;
                    case 768:
                    case 1536:
                    case 1792:
                    case 2048:
                    case 2304:
                    case 2560:
                        // These groups are accepted but not applied, so they are logged as not
                        // found.
                        break;
                    case 1024: { // switch attributes
                        // findSwitchByPK already tries the server on a miss. An unknown switch is
                        // only added, and the change itself is not applied to it.
                        Switch sw = findSwitchByPK((WwnKey) pk);
                        if (sw == null) {
                            if (ClientController.getInstance().isServerActive())
                                obj = addSwitch((WwnKey) pk);
                        } else {
                            obj = sw;
                            switch (propId) {
                                case 1025: {
                                    // Presence is updated first. A switch that turns present is
                                    // then queued for authentication again.
                                    checkIsPresent(propId, obj, nval);
                                    if (((Boolean) nval).booleanValue()) {
                                        final Switch swtch = sw;

                                        Runnable authSw = new Runnable() {
                                            public void run() {
                                                if (_logger.isDebugEnabled())
                                                    _logger.debug("authenticating switch - " + swtch);
                                                swtch.authenticate();
                                                if (_logger.isDebugEnabled())
                                                    _logger.debug("DONE authenticating switch - " + swtch);
                                            }
                                        };
                                        _executor.execute(authSw);
                                    }
                                }
                                    break;
                                case 1027:
                                    // The remaining cases copy the new value into the switch
                                    // through its setter, each casting the value to the type that
                                    // setter expects.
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
                                    sw.setNumFcPorts(((Integer) nval).intValue());
                                    break;
                                case 1034:
                                    sw.setMDS(((Boolean) nval).booleanValue());
                                    break;
                                case 1035:
                                    sw.setModelType(((Integer) nval).intValue());
                                    break;
                                case 1036:
                                    sw.setModelName((String) nval);
                                    break;
                                case 1037:
                                    sw.setCardTypeInSlots((int[]) nval);
                                    break;
                                case 1038:
                                    sw.setManageable(((Boolean) nval).booleanValue());
                                    break;
                                case 1039:
                                    ((SwitchBase) sw._baseModelObject).setUnmanageableCause((String) nval);
                                    break;
                                case 1040:
                                    sw.setManagementAddresses((InetAddress[]) nval);
                                    break;
                                case 1041: {
                                    sw.setManagementAddressInUse((InetAddress) nval);
                                    // The address now in use is added to the address index only if
                                    // no switch holds it yet, and the switch is re-authenticated
                                    // with the boolean argument set to true.
                                    if (nval != null && !_switchByIpAddress.containsKey(nval))
                                        _switchByIpAddress.put((InetAddress) nval, sw);
                                    final Switch swtch = sw;
                                    Runnable authSw = new Runnable() {
                                        public void run() {
                                            if (_logger.isDebugEnabled())
                                                _logger.debug("authenticating switch - " + swtch);
                                            swtch.authenticate(true);
                                            if (_logger.isDebugEnabled())
                                                _logger.debug("DONE authenticating switch - " + swtch);
                                        }
                                    };
                                    _executor.execute(authSw);
                                }

                                    break;
                                case 1042:
                                    sw.setActiveSupPhysicalIndex(((Integer) nval).intValue());
                                    break;
                                case 1043:
                                    sw.setStandbySupSlot(((Integer) nval).intValue());
                                    break;
                                case 1044:
                                    sw.setStandbySupState(((Integer) nval).intValue());
                                    break;
                                case 1045:
                                    sw.setConnUnitStatus(((Integer) nval).intValue());
                                    break;
                                case 1046:
                                    sw.setFeatureFlags((boolean[]) nval);
                                    break;
                                case 1047: {
                                    VsanDomain oldDomain = (VsanDomain) oval;
                                    VsanDomain newDomain = (VsanDomain) nval;
                                    // A new domain adds a VSAN. With no new domain, the VSAN named
                                    // by the old domain's PK id is removed.
                                    if (newDomain != null)
                                        sw.addVsan(newDomain);
                                    else if (oldDomain != null)
                                        sw.removeVsan(oldDomain._vsanPK._id);
                                }
                                    break;
                                case 1048:
                                    sw.setTrapRegistered(((Boolean) nval).booleanValue());
                                    break;
                                case 1049:
                                    sw.setSyslogRegistered(((Boolean) nval).booleanValue());
                                    break;
                                case 1050:
                                    sw.setIsLicenseViolation(((Boolean) nval).booleanValue());
                                    break;
                                case 1051:
                                    sw.setLicenses((LicenseInfo[]) nval);
                                    break;
                                case 1052:
                                    sw.setSysDescr((String) nval);
                                    break;
                                case 1053:
                                    sw.setFcFeModuleId(((Integer) nval).intValue());
                                    break;
                                case 1054:
                                    sw.setModuleIndexOffset(((Integer) nval).intValue());
                                    break;
                                case 1055:
                                    sw.setTelnetEnabled(((Boolean) nval).booleanValue());
                                    break;
                                case 1056:
                                    sw.setDeviceAliasMode(((Integer) nval).intValue());
                                    break;
                                case 1057:
                                    sw.setSSHEnabled(((Boolean) nval).booleanValue());
                                    break;
                                case 1064:
                                    sw.setNumEthPorts(((Integer) nval).intValue());
                                    break;
                                case 1065:
                                    sw.setVlanByVsanMap((Map) nval);
                                    break;
                                case 1066:
                                    sw.setFCoECapable(((Boolean) nval).booleanValue());
                                    break;
                                case 1067:
                                    sw.setDelayLinkEnabled(((Boolean) nval).booleanValue());
                                    break;
                                case 1068:
                                    sw.setVsanZoneAttrs((Map) nval);
                                    break;
                                case 1069:
                                    sw.setSwitchLastBootTime((Long) nval);
                                    break;
                                case 1071:
                                    ((SwitchBase) sw._baseModelObject).setVdcId((Integer) nval);
                                    break;
                                case 1072:
                                    ((SwitchBase) sw._baseModelObject).setFCoECapability((Short) nval);
                                    break;
                            }
                        }
                        break;
                    }
                    case 1280: { // ISL attributes
                        IslPK islpk = (IslPK) pk;
                        // The ISL is looked up by its first end key, which may fetch it from the
                        // server. If it is unknown or has no user object, it is added from the
                        // server if possible and this change is not applied.
                        obj = findIslBySwitchIntKey(islpk.getSwitchIntKey1(), false);
                        if (obj == null || obj.getUserObject() == null) {
                            if (ClientController.getInstance().isServerActive()) {
                                IslBase islBase = ClientController.getInstance().assertModelFacade().findIslBySwitchIntKey(islpk.getSwitchIntKey1());
                                if (islBase != null)
                                    obj = addIsl(islBase, San.getInstance().getFabricByIslSwitchIntKey(islBase.getIslPK().getSwitchIntKey1()));
                            }
                            break;
                        }
                        // Another link stored under the same end key is not the one being changed,
                        // so the change is dropped and logged as not found.
                        if (!pk.equals(obj.getPK()))
                            obj = null;
                        Isl isl = (Isl) obj;
                        if (isl == null)
                            break;

                        switch (propId) {
                            case 1282:
                                isl.setOperMode(((Short) nval).shortValue());
                                break;
                            case 1283:
                                ((Isl) obj).setOperStatusCause(((Short) nval).shortValue());
                                break;
                            case 1284:
                                isl.setVsanMembership((List<Short>) nval);
                                break;
                            case 1285:
                                ((Isl) obj).setAutoCreated(((Boolean) nval).booleanValue());
                                break;
                            case 1286:
                                isl.setConfigChildCount(((Short) nval).shortValue());
                                break;
                            case 1287:
                                // The member keys are removed before the children change and
                                // re-added after it. Members that disappear lose their entries,
                                // and new members are mapped to this ISL.
                                if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                                    List members = isl.getPCMemberLinks();
                                    for (int j = 0; j < members.size(); j++) {
                                        ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                        IslPK islpk1 = (IslPK) mem.getPK();
                                        _islByPCMemberSwitchIntKey.remove(islpk1.getSwitchIntKey1());
                                        _islByPCMemberSwitchIntKey.remove(islpk1.getSwitchIntKey2());
                                    }
                                }
                                isl.setChildren((List<int[]>) nval);
                                if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                                    List members = isl.getPCMemberLinks();
                                    for (int j = 0; j < members.size(); j++) {
                                        ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                        IslPK islpk1 = (IslPK) mem.getPK();
                                        _islByPCMemberSwitchIntKey.put(islpk1.getSwitchIntKey1(), isl);
                                        _islByPCMemberSwitchIntKey.put(islpk1.getSwitchIntKey2(), isl);
                                    }
                                }
                                break;
                            case 1288:
                                ((Isl) obj).setSpeed(((Long) nval).longValue());
                                break;
                            case 1289:
                                ((Isl) obj).setFiconAddresses(((Integer) nval).intValue());
                                break;
                            case 1290:
                                ((Isl) obj).setFcConnectorType(((Short) nval).shortValue());
                                break;
                            case 1292: {
                                ((Isl) obj).setFcspAuthenticated(((Boolean) nval).booleanValue());
                            }
                                break;
                            case 1293:
                                ((Isl) obj).setEspSecure(((Boolean) nval).booleanValue());
                                break;
                            case 1294:
                                ((Isl) obj).setEspReady(((Boolean) nval).booleanValue());
                                break;
                            case 1295:
                                PCMemberTrustSec pcTS = (PCMemberTrustSec) nval;
                                ((Isl) obj).getIslBase().addTrustSec(pcTS.getIfIndexPair(), pcTS);
                                break;
                        } //switch(propId)
                        // Runs for every ISL change. Only the presence ids listed in
                        // checkIsPresent have an effect.
                        checkIsPresent(propId, obj, nval);
                        break;
                    }
                    case 3072: { // NPV link attributes
                        SwitchIntKey fportPK = (SwitchIntKey) pk;
                        NpvLink npvl = findNpvLinkByFportKey(fportPK);
                        obj = npvl;
                        // Same rule as for ISLs: an unknown link or one without a user object is
                        // only added, and the change is not applied.
                        if (npvl == null || npvl.getUserObject() == null) {
                            if (ClientController.getInstance().isServerActive()) {
                                NpvLinkBase npvlBase = ClientController.getInstance().assertModelFacade().findNpvLinkByFPortPK(fportPK);
                                if (npvlBase != null)
                                    obj = npvl = addNpvLink(npvlBase, San.getInstance().getFabricByNpvLinkByFportKey(npvlBase.getFPortPK()));
                            }
                            break;
                        }
                        switch (propId) {
                            case 3074:
                                // The cause may arrive as either a Short or an Integer, so both
                                // forms are accepted.
                                if (nval instanceof Short) {
                                    npvl.setOperStatusCause((((Short) nval)).shortValue());
                                } else
                                    npvl.setOperStatusCause(((Integer) nval).intValue());
                                break;
                            case 3075:
                                npvl.setSpeed(((Long) nval).longValue());
                                break;
                            case 3076:
                                npvl.setVsanMembership((List<Short>) nval);
                                break;
                            case 3077:
                                npvl.setNpPortPK((SwitchIntKey) nval);
                                break;
                            case 3078:
                                npvl.setNpPortWwn((Wwn) nval);
                                break;
                            case 3079:
                                npvl.setConfigChildCount((((Short) nval)).shortValue());
                                break;
                            case 3080:
                                // Member F port keys are dropped before the children change and
                                // re-registered after it, so the member map matches the new member
                                // set.
                                if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                                    List members = npvl.getPCMemberLinks();
                                    for (int j = 0; j < members.size(); j++) {
                                        ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                        SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                        _npvLinkByPCMemberSwitchIntKey.remove(fPortPK);
                                    }
                                }
                                npvl.setChildren((List<int[]>) nval);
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
                                npvl.setOperMode(((Short) nval).shortValue());
                                break;
                            case 3082:
                                npvl.setAutoCreated(((Boolean) nval).booleanValue());
                                break;
                        }
                        // Applies the presence rule in checkIsPresent to NPV link changes, in the
                        // same way as for ISLs.
                        checkIsPresent(propId, obj, nval);
                    }
                        break;
                    default:
                        if (ClientController.isTrace())
                            ClientController.trace("Unknown type changed : " + attrType + ": " + changes[i].getClass().getName() + ": " + changes[i]);
                }
                if (obj != null) {
                    if (_logger.isDebugEnabled())
                        _logger.debug("CHANGED: " + changes[i] + " ::: " + propId + " : " + oval + " -> " + nval);
                } else if (_logger.isDebugEnabled())
                    _logger.debug("Couldn't find(CHANGED): " + changes[i] + " ::: " + propId + " : " + oval + " -> " + nval);
            } catch (Exception ex) {
                _logger.error("Error in fabricMemeberChanged " + changes[i], ex);
            }
        }

        firePropertyChangeEvents();
    }

    public void fabricMembersRemoved(PKIf[] keys) {
        // A null or empty key list purges every non-present ISL and switch instead of removing
        // specific keys.
        if ((keys == null) || (keys.length == 0)) {
            purgeAll();
            firePropertyChangeEvents();
            return;
        }
        AbstractModelObject obj = null;
        for (int i = 0; i < keys.length; i++) {
            try {
                if (keys[i] == null)
                    continue;
                obj = null;
                if (_logger.isDebugEnabled())
                    _logger.debug("REMOVED: " + keys[i]);
                if (keys[i] instanceof VsanPK) {
                } else if (keys[i] instanceof SwitchIntKey) {
                    SwitchIntKey switchIntKey = (SwitchIntKey) keys[i];
                    // NPV F port keys remove the NPV link. Any other interface key removes one
                    // Fibre Channel port from the switch found without fetching from the server.
                    if (switchIntKey instanceof NpvSwitchIntKey) {
                        obj = (AbstractModelObject) removeNpvLink(switchIntKey);
                    } else {
                        Switch sw = findSwitchByPKNoAdd(switchIntKey.getSwitchKey());
                        if (sw != null)
                            sw.removeFCPort((switchIntKey).getIfindex());
                    }
                } else if (keys[i] instanceof WwnKey) {
                    // Removing a switch leaves the ISLs and NPV links that reference it in their
                    // maps.
                    obj = removeSwitch((WwnKey) keys[i]);
                } else if (keys[i] instanceof IslPK) {
                    obj = (Isl) removeIsl((IslPK) keys[i]);
                } else if (keys[i] instanceof ClusterPK) {
                } else if (keys[i] instanceof FabricPK) {
                    // A fabric key purges all non-present objects and ends the loop, so any later
                    // keys in the array are not handled.
                    purgeAll();
                    break;
                } else if (keys[i] instanceof NameKey) {
                }
                // The removal is logged only when client tracing and info logging are both on.
                if (obj != null && ClientController.isTrace())
                    if (_logger.isInfoEnabled()) {
                        _logger.info("Removed : " + obj);
                    }
            } catch (Exception ex) {
                _logger.error("Error in fabricMembersRemoved " + keys[i], ex);
            }
        }
        firePropertyChangeEvents();
    }

    /**
     * Removes the NpvLink stored under the given F port key, together with its port channel member entries.
     * 
     * @param fportPK
     * @return Npv Link object that was removed
     */
    public Object removeNpvLink(SwitchIntKey fportPK) {
        // Removes the F port entry and every member key entry of the link. "npvLinkRemoved" is
        // queued only after refresh has finished. Returns the removed link, or null if none was
        // stored under the key.
        NpvLink npvl = _npvLinkByFPortPK.remove(fportPK);
        if (npvl != null) {
            if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0) {
                List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
                for (int i = 0; i < members.size(); i++) {
                    ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(i);
                    SwitchIntKey pk = (SwitchIntKey) mem.getPK();
                    _npvLinkByPCMemberSwitchIntKey.remove(pk);
                }
            }

            if (inited())
                addPropertyChangeEvent(new PropertyChangeEvent(this, "npvLinkRemoved", npvl, null));
        }
        return npvl;
    }

    /**
     * Removes the Switch object from our hash and generates a property notification
     * 
     * @param switchPK
     * @return Switch object removed.
     */
    public Switch removeSwitch(PKIf switchPK) {
        // Removes the switch from both the PK index and, when it has a management address, the
        // address index. "switchRemoved" is queued only after the first refresh.
        Switch sw = _switchByPK.remove(switchPK);
        if (sw != null) {
            if (sw.getInetAddress() != null)
                removeSwitchByIpAddress(sw.getInetAddress());
            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "switchRemoved", sw, null));
            }
        }
        return sw;
    }

    /**
     * Removes the switch based on it's IP address from out hash.
     * 
     * @param swIpAddr
     */
    private void removeSwitchByIpAddress(InetAddress swIpAddr) {
        // The address entry is removed whichever switch it points to.
        _switchByIpAddress.remove(swIpAddr);
        if (_logger.isInfoEnabled()) {
            _logger.info("removeSwitchByIpAddress switch removed" + " swIpAddr=" + swIpAddr);
        }
    }

    /**
     * The ISL stored under the first end key is removed only if it has exactly this PK. For
     * example, if another link occupies that key, nothing is removed and null is returned.
     * Otherwise both end entries and all member entries are deleted and "islRemoved" is queued
     * after initialisation.
     */
    public Object removeIsl(IslPK islPK) {
        Isl isl = _islBySwitchIntKey.get(islPK.getSwitchIntKey1());
        if (isl != null && islPK.equals(isl.getPK())) {
            // These calls go to the private PKIf overload because the end keys are not IslPK
            // values.
            removeIsl(islPK.getSwitchIntKey1());
            removeIsl(islPK.getSwitchIntKey2());
            if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
                List<Isl> members = isl.getPCMemberLinksAsIsls();
                for (int i = 0; i < members.size(); i++) {
                    ChannelMemberIsl mem = (ChannelMemberIsl) members.get(i);
                    IslPK pk = (IslPK) mem.getPK();
                    _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey1());
                    _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey2());
                }
            }
            if (inited())
                addPropertyChangeEvent(new PropertyChangeEvent(this, "islRemoved", isl, null));
            return isl;
        } else
            return null;
    }

    /**
     * Remove the ISL entry stored under one of its switch interface keys.
     * 
     * @param switchIntKey
     * @return The object removed
     */
    private Object removeIsl(PKIf switchIntKey) {
        // Removes just the one end-key entry. The caller removes the other end and the members.
        return _islBySwitchIntKey.remove(switchIntKey);
    }

    public void fabricMembersPurged(PKIf[] pks) {
        // Purging is handled exactly like removal.
        fabricMembersRemoved(pks);
    }

    /**
     * ISLs that are no longer present are removed from the end-key map, each PK reported once
     * through its _p1 entry. Non-present switches are then removed from the PK and address
     * indexes. Only the ISL and PK-index keys are reported, both in the queued "purge" event and
     * in the returned array. NPV and member maps are not purged.
     */
    public PKIf[] purgeAll() {
        List<PKIf> purgedKeys = new HashedArrayList<PKIf>(0);
        synchronized (_islBySwitchIntKey) {
            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();
                if (isl.isPresent()) {
                    continue;
                }
                if (((IslPK) isl.getPK())._p1.equals(entry.getKey()))
                    purgedKeys.add(isl.getPK());
                it.remove();
            }
        }
        purgedKeys.addAll(purge(_switchByPK));
        purge(_switchByIpAddress);

        addPropertyChangeEvent(new PropertyChangeEvent(this, "purge", null, purgedKeys.toArray(new PKIf[purgedKeys.size()])));

        return purgedKeys.toArray(new PKIf[purgedKeys.size()]);
    }

    /**
     * Removes every entry whose model object is not present and returns the PKs of the removed
     * objects, in iteration order. Errors are logged and the keys collected so far are returned.
     */
    java.util.List<PKIf> purge(HashMap map) {
        ArrayList<PKIf> purgedKeys = new HashedArrayList<PKIf>(map.size() / 4);
        boolean endportHash = false;
        try {
            synchronized (map) {
                Iterator en = map.entrySet().iterator();
                while (en.hasNext()) {
                    Map.Entry entry = (Map.Entry) en.next();
                    AbstractModelObject mo = (AbstractModelObject) entry.getValue();
                    if (mo.isPresent() && (!endportHash || (((EndPort) mo).getSwitch() != null && ((EndPort) mo).getSwitch().isPresent())))
                        continue;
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
     * Updates the IP address map when the management addresses of a switch change.
     */
    void switchIpAddressesChanged(Switch sw, InetAddress[] oldAddrs, InetAddress[] newAddrs) {
        // Addresses are diffed under the map's lock. An old address missing from the new set is
        // removed, and a new address missing from the old set is mapped to this switch, replacing
        // any other owner. For example, old {A, B} and new {B, C} removes A and maps C. If any new
        // address is null, no old address is removed.
        synchronized (_switchByIpAddress) {
            boolean doRemove = true;
            for (int i = 0; newAddrs != null && i < newAddrs.length; i++) {
                if (newAddrs[i] == null)
                    doRemove = false;
            }
            if (oldAddrs != null && doRemove)
                for (int i = 0; i < oldAddrs.length; i++) {
                    if (newAddrs == null || GenUtil.linearSearch(newAddrs, oldAddrs[i]) < 0) {
                        _switchByIpAddress.remove(oldAddrs[i]);
                        _logger.warn("switchIpAddressesChanged removed _switchByIpAddress oldAddrs=" + oldAddrs[i]);
                    }
                }
            if (newAddrs != null)
                for (int i = 0; i < newAddrs.length; i++) {
                    if (oldAddrs == null || GenUtil.linearSearch(oldAddrs, newAddrs[i]) < 0) {
                        _switchByIpAddress.put(newAddrs[i], sw);
                        _logger.warn("switchIpAddressesChanged newAddrs=" + newAddrs[i] + " for switch=" + sw);
                    }
                }
        }
    }

    public void removeSwitchByVsanDomainPK(VsanDomain vsanDomain) {
    }

    public void addSwitchByVsanDomainPK(Switch sw, VsanDomain dom) {
    }

    /** when ip address display type changed,we call this method to refresh the switch names. */
    public void ipAddressDisplayTypeChanged() {
        // Only switches that have an address get a "name" event. The events are queued here and
        // delivered by the next firePropertyChangeEvents.
        AbstractSwitch[] sws = getAbstractSwitches();
        if (sws != null && sws.length > 0) {
            for (int i = 0; i < sws.length; i++) {
                if (sws[i].getInetAddress() != null)
                    addPropertyChangeEvent(new PropertyChangeEvent(sws[i], "name", null, sws[i].getName()));
            }
        }
    }

    /**
     * Handles InventoryChangedEvents 
     */
    public void inventoryEventReceived(InventoryChangeEvent event) {
        // Only hardware inventory events are handled. Serial-number and VDC keys go to Lan. Any
        // other key is treated as a WWN key and the event is passed to the matching Fibre Channel
        // switch, found without fetching from the server. If no switch matches, the event is
        // logged and dropped.
        if (event == null)
            return;
        InventoryComponent comp = event.getEntity();
        if (comp instanceof HwInventoryComponent) {
            HwInventoryComponent hwComp = (HwInventoryComponent) comp;
            PKIf swPK = hwComp.getSwitchPK();
            if (swPK instanceof SerialNumKey) {
                super.inventoryEventReceived(event);
            } else if (swPK instanceof VdcPK) {
                super.inventoryEventReceived(event);
            } else {
                WwnKey switchPK = (WwnKey) swPK;
                AbstractSwitch sw = getSwitchByPK(switchPK);
                if (sw != null) {
                    if (sw instanceof Switch)
                        ((Switch) sw).inventoryEventReceived(event);
                    else {
                        if (_logger.isInfoEnabled())
                            _logger.info("inventoryEventReceived, rejected in LAN for Ethernet switch as DataCenter expects LAN to update inventory events for these switches: switchPK=" + swPK);
                    }
                } else {
                    if (_logger.isInfoEnabled())
                        _logger.info("inventoryEventReceived, rejected due to LAN not contain switch: switchPK=" + swPK);
                }
            }
        }
    }
}
