/*
 * Turns the current topology-map selection into the matching attribute tables and runs a few link
 * actions on it. actionPerformed dispatches on the action command. execute sorts a mixed selection
 * into end devices, edge links, NPV links or fabric links, then sends each group to
 * endDeviceAttributes, edgeAttributes or fcLinkAttributes, which build SmFilter row sets keyed by
 * SnmpPeer and open a data-view tab. validate enables the menu items from the same selection, and
 * MapMenuListener calls it whenever a menu opens. The SNMP work is a blocking per-peer get of
 * port-channel member lists, which callback completes through the shared _numOutstanding counter,
 * and paired admin-down/admin-up sets that re-enable links. The instance field _graph holds the
 * map the helpers read, and actionPerformed, validate and getSelectedIslsFcip refresh it.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmHostTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceEndDeviceTab;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceIslTab;
import com.cisco.dcbu.sm.client.linksecurity.LinkSecurityWizard;
import com.cisco.dcbu.sm.client.map.EdgeMapLink;
import com.cisco.dcbu.sm.client.map.ISLMapLink;
import com.cisco.dcbu.sm.client.map.LoopLink;
import com.cisco.dcbu.sm.client.map.LoopNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.NpvMapLink;
import com.cisco.dcbu.sm.client.map.PCMapLink;
import com.cisco.dcbu.sm.client.map.PCNpvMapLink;
import com.cisco.dcbu.sm.client.map.PlatformNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.CustomCollection;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.FcLinkIf;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.portchnl.PChnlWizard;
import com.cisco.dcbu.sm.client.sanexttuner.SanExtTunerWizard;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.apache.log4j.Logger;

/**
 * Action class for all Attributes on this map.
 */
public class AttributesAction extends MapActionAdapter implements SnmpCallbackIf {
    /**
     * Result map of getFcipIfs, keyed by SnmpPeer, each value an ArrayList of Integer member
     * ifIndexes. getFcipIfs assigns a new map at the start of every call and callback writes into
     * whichever map is current, so the map belongs to the most recent fetch round.
     */
    private static HashMap _peers2FcipIfs = null;
    private static int _requests = 0;
    /**
     * OID prefixes resolved once from MibNode when the class loads. The member-list prefix is
     * suffixed with a 1-based channel number in getFcipIfs, and the admin-status prefix with an
     * ifIndex in reEnableIsl and reEnableNpvLink.
     */
    static final int[] _portChannelMemberListOid = MibNode.get("portChannelMemberList").getOid();
    static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();

    public static Logger _Logger = Logger.getLogger(AttributesAction.class);

    /**
     * Returns the same lazily created singleton as getInstance.
     */
    public static AttributesAction getSharedInstance()
    {
        return getInstance();
    }

    /**
     * Creates the singleton on first use, without locking. getFcipIfs passes _Instance as the SNMP
     * callback target, so getInstance must have run once before a fetch is started.
     */
    public static AttributesAction getInstance() {
        if (_Instance == null) _Instance = new AttributesAction();
        return _Instance;
    }

    /** Invoked when the action is selected from the menu or pulldown. */
    public void actionPerformed(ActionEvent e) {
        // The data view is only used by the "pcMembership" branch below; the other branches look
        // it up themselves.
        DataView dv = BrowserFrame.getDataView();
        // Refreshed on every action so that the helpers reading _graph (switchAttributes,
        // getSelectedIslsPC and the others) see the map that is selected now.
        _graph = SmMap.getSelectedMap();

        // These flags are only read by execute. A null event or a null command turns on
        // defaultAction, so the plain selection is classified the same way as the programmatic
        // execute().
        boolean interfaceAttributes = false;
        boolean portGuard = false;
        boolean defaultAction = false;
        if (e != null && e.getActionCommand() != null) {
            // A command fully handled in the chain leaves done true and returns.
            // "interfaceAttributes", "portGuard" and any unrecognised command clear it and fall
            // through to execute with their flags.
            boolean done = true;
            // Filter code 2 makes fcLinkAttributes treat every port-channel link as a request for
            // its member interfaces, which are fetched over SNMP.
            if (e.getActionCommand().equals("pcMemberAttributes"))
                fcLinkAttributes(getSelectedIslsPC(), 2);
            else if (e.getActionCommand().equals("switchAttributes"))
                switchAttributes();
            else if (e.getActionCommand().equals("switchPhysicalAttributes"))
                switchPhysicalAttributes();
            else if (e.getActionCommand().equals("interfaceAttributes")) {
                interfaceAttributes = true;
                done = false;
            } else if (e.getActionCommand().equals("fcInterfaceAttributes")) fcInterfaceAttributes();
            else if (e.getActionCommand().equals("vfcInterfaceAttributes")) vfcInterfaceAttributes();
            else if (e.getActionCommand().equals("portGuard")) {
                portGuard = true;
                done = false;
            } else if (e.getActionCommand().equals("fcLogicalInterfaceAttributes")) {
                logicalFcInterfaceAttributes();
            } else if (e.getActionCommand().equals("ethernetInterfaceAttributes")) {
                ethernetInterfaceAttributes();
            } else if (e.getActionCommand().equals("ipInterfaceAttributes")) {
                ipInterfaceAttributes();
            } else if (e.getActionCommand().equals("pcMembership")) {
                // Builds one SmFilter for each end of each selected port channel whose switch has
                // a peer, passes isMDS() and isLocallyManageable(), and whose ifIndex is not an FM
                // ifIndex. Each filter's single row holds the 1-based channel number from
                // getPCIndex. Non-port-channel links are skipped.
                ArrayList elements = new HashedArrayList();
                FcLinkIf[] fcLinks = getSelectedIslsPC();
                if (fcLinks == null || fcLinks.length <= 0) return;
                for (int i = 0; i < fcLinks.length; i++) {
                    if (!fcLinks[i].isPortChannel()) continue;

                    if (fcLinks[i].getSwitch1().getPeer() != null && fcLinks[i].getSwitch1().isMDS()
                            && fcLinks[i].getSwitch1().isLocallyManageable()
                            && !IfIndexUtil.isFmIfIndex(fcLinks[i].getIfIndex1()))
                        elements.add(new SmFilter(fcLinks[i].getSwitch1().getPeer(), new int[][] { { getPCIndex(fcLinks[i].getIfIndex1()) } }));
                    if (fcLinks[i].getSwitch2().getPeer() != null && fcLinks[i].getSwitch2().isMDS()
                            && fcLinks[i].getSwitch2().isLocallyManageable()
                            && !IfIndexUtil.isFmIfIndex(fcLinks[i].getIfIndex2()))
                        elements.add(new SmFilter(fcLinks[i].getSwitch2().getPeer(), new int[][] { { getPCIndex(fcLinks[i].getIfIndex2()) } }));

                }
                // When no end qualified, no tab is opened.
                if (elements.size() == 0) return;
                SmCommand.portChannelTab(dv, "Selected Port Channels", null,
                        (SmFilter[]) elements.toArray(new SmFilter[elements.size()]), null, null);
            } else if (e.getActionCommand().equals("fcipAttribute")) fcipAttribute();
            else if (e.getActionCommand().equals("showStatistics")) showStat();
            else if (e.getActionCommand().equals("reenableIsl")) reEnableIsl();
            else if (e.getActionCommand().equals("reenableNpvLink")) reEnableNpvLink();
            else if (e.getActionCommand().equals("enableFSCP")) enableFCSP();
            else if (e.getActionCommand().equals("createPortChannel")) {
                PChnlWizard.createPortChannel(BrowserFrame.getInstance(), true);
            } else if (e.getActionCommand().equals("sanExtTuner")) {
                invokeSanExtTuner();
            } else if (e.getActionCommand().equals("launchESPLinkSecurityWizard")) {
                // With no ISL selected the wizard is not started. A failure while creating the
                // wizard is logged and its message shown in an error dialog.
                Isl[] isls = getSelectedIsls();
                if (isls.length == 0) return;
                try {
                    LinkSecurityWizard lsWizard = LinkSecurityWizard.createInstance(BrowserFrame.getInstance(),
                            Arrays.asList(isls));
                    // A wizard that comes back already visible is brought in front of the other
                    // windows.
                    if (lsWizard != null && lsWizard.isVisible()) {
                        lsWizard.toFront();
                    }
                } catch (Exception ex) {
                    _Logger.warn(ex.getMessage(), ex);
                    Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
                }
            } else done = false;

            if (done) return;
        } else
            defaultAction = true;
        // Reached for "interfaceAttributes", "portGuard", unrecognised commands and the no-command
        // default. Nothing happens when no map is selected.
        if (_graph != null)
            execute(_graph.getSelectedNodes(), _graph.getSelectedLinks(), interfaceAttributes, portGuard, defaultAction);
    }

    /**
     * Takes the low 8 bits of the ifIndex and adds 1 to give a 1-based channel number; bits 8–19
     * are read into subIf, and both branches return the same value. Example: 0x04000005 has low
     * byte 5 and subIf 0, so the method returns 6.
     */
    private int getPCIndex(int ifIndex) {
        int subIf = (ifIndex >> 8) & 0xfff;
        if (subIf == 0) {
            return (ifIndex & 0xff) + 1;
        } else {
            return (ifIndex & 0xff) + 1;
        }
    }

    /**
     * Invoked when the action is selected programatically.
     */
    public void execute() {
        // Programmatic entry point. It uses the adapter's stored nodes and links, with
        // defaultAction set and the other flags cleared.
        execute(getNodes(), getLinks(), false, false, true);
    }

    /**
     * Classifies nodes and links into model objects in flist and picks one tab for them. End ports
     * taken from nodes win: links are only examined when the nodes produced none. Each element
     * sits in its own try, so one bad element is logged and skipped without aborting the rest.
     */
    public void execute(Collection nodes, Collection links, boolean interfaceAttributes, boolean portGuard,
            boolean defaultAction) {
        TopologyNode n = null;
        TopologyLink l = null;

        // Prefers _graph, then the selected map, then the singleton map. g supplies the fabric
        // key, the end-port link lookups and the final repaint.
        SmMap g = (SmMap) (_graph != null ? _graph : SmMap.getSelectedMap());
        if (g == null) g = SmMap.getInstance();

        // fabricPK is null when the map has no fabric; it is passed to Enclosure.getMembers to
        // choose the members.
        FabricPK fabricPK = g.getFabric() == null ? null : (FabricPK) g.getFabric().getPK();

        // flist gathers the model objects that are shown, skipping duplicates through contains
        // checks. list holds the TopologyLinks resolved in the links pass.
        ArrayList flist = new HashedArrayList();
        ArrayList list = new HashedArrayList();

        // These counters alone choose the branch in the decision chain after the loops.
        int numEndPorts = 0;
        int numNpvLinks = 0;
        int numEdgeLinks = 0;
        int numPCs = 0;
        int numVFCLinks = 0;
        if (nodes != null && nodes.size() > 0) {
            for (Iterator itr = nodes.iterator(); itr.hasNext();)
                try {
                    Object obj = itr.next();
                    if (obj instanceof TopologyNode) {
                        n = (TopologyNode) obj;
                        if (n == null) continue;

                        Object o = n.getModel();
                        // A node whose model is an EndPort is added directly. Loop nodes and
                        // enclosures expand to their member end ports, and contains() skips ports
                        // already gathered, so a port reached twice is counted once.
                        if (o instanceof EndPort) {
                            flist.add(o);
                            ++numEndPorts;
                        } else if ((n instanceof LoopNode) || o instanceof Enclosure) {
                            // For a LoopNode whose model is not an Enclosure, the model is cast to
                            // Hub. A ClassCastException there is caught by the per-element catch
                            // below, which logs it and skips that node.
                            ArrayList members = o instanceof Enclosure ? ((Enclosure) o).getMembers(fabricPK)
                                    : ((Hub) o).getMembers();
                            if (members != null && members.size() > 0)
                                for (int i = 0; i < members.size(); i++) {
                                    EndPort ep = (EndPort) members.get(i);
                                    if (!flist.contains(ep)) {
                                        flist.add(ep);
                                        ++numEndPorts;
                                    }
                                }
                        }
                    } else if (obj instanceof EndPort) {
                        // A bare EndPort in the collection, rather than a map node, also counts as
                        // a selected end port.
                        n = MapFactory.getInstance().getNode((AbstractModelObject) obj);
                        flist.add(obj);
                        ++numEndPorts;
                    }
                } catch (Exception e) {

                    _Logger.error(e.getMessage(), e);
                }
        }
        // Because this pass only runs when numEndPorts is 0, a selection mixing devices and links
        // shows the devices only.
        if (numEndPorts == 0 && links != null && links.size() > 0) {
            for (Iterator itr = links.iterator(); itr.hasNext();) {
                try {
                    Object obj = itr.next();
                    // For a loop link, the LoopNode end is found. Every EndPort model on that
                    // node's incoming and outgoing edges is then added and counted as an edge
                    // link. Edges identical to l, the link last resolved by the else branch (null
                    // until then), are skipped.
                    if (obj instanceof LoopLink) {
                        n = ((LoopLink) obj).getToNode();
                        if (!(n instanceof LoopNode)) n = ((LoopLink) obj).getFromNode();

                        {
                            Iterator itr1 = n.inedges();
                            while (itr1.hasNext()) {
                                TopologyLink li = (TopologyLink) itr1.next();
                                if (li == l) continue;
                                if (li.getModel() == null) continue;
                                if (li.getModel() instanceof EndPort) {
                                    if (!flist.contains(li.getModel())) {
                                        flist.add(li.getModel());
                                        ++numEdgeLinks;

                                    }
                                }
                            }
                            itr1 = n.outedges();
                            while (itr1.hasNext()) {
                                TopologyLink li = (TopologyLink) itr1.next();
                                if (li == l) continue;
                                if (li.getModel() == null) continue;
                                if (li.getModel() instanceof EndPort) {
                                    if (!flist.contains(li.getModel())) {
                                        flist.add(li.getModel());
                                        ++numEdgeLinks;

                                    }
                                }
                            }
                        }
                    } else {
                        // Other elements are normalised to a TopologyLink: map links are kept as
                        // they are, NpvLink and Isl models are looked up through MapFactory, and
                        // an EndPort is resolved with g.getLink(ep, true). Anything else is
                        // ignored.
                        if ((obj instanceof TopologyLink)) l = (TopologyLink) obj;
                        else if ((obj instanceof NpvLink)) l = MapFactory.getInstance().getLink((NpvLink) obj);
                        else if ((obj instanceof Isl)) l = MapFactory.getInstance().getLink((Isl) obj);
                        else if ((obj instanceof EndPort)) l = g.getLink((EndPort) obj, true);
                        else continue;
                        list.add(l);
                    }
                } catch (Exception e) {
                    _Logger.error(e.getMessage(), e);
                }
            }
            // Example: selecting an ISL and then an edge link sets isEdgeLink to true, so only the
            // edge link's EndPort is collected and the ISL is dropped. The same two links selected
            // in the opposite order collect only the ISL.
            boolean isEdgeLink = false;
            if (numEndPorts == 0 && list.size() > 0) {
                if (numEdgeLinks == 0) {
                    // the last selected link decides whether these are edge links
                    Object model = ((TopologyLink) list.get(list.size() - 1)).getModel();
                    isEdgeLink = !(model instanceof Isl) && !(model instanceof NpvLink);
                }
                // numPCs and numVFCLinks count every entry in list, collected or not. numNpvLinks
                // only counts NpvLinks newly added to flist, so a duplicate model is not counted
                // twice.
                for (int i = 0; i < list.size(); i++) {
                    l = (TopologyLink) list.get(i);
                    if ((l instanceof PCMapLink) || l instanceof PCNpvMapLink) ++numPCs;
                    if ((l.getModel() instanceof Isl) && ((Isl) l.getModel()).isFCoE()) ++numVFCLinks;
                    if (!isEdgeLink) {
                        if (l.getModel() instanceof Isl || l.getModel() instanceof NpvLink) {
                            if (!flist.contains(l.getModel())) {
                                flist.add(l.getModel());
                                if (l.getModel() instanceof NpvLink) ++numNpvLinks;
                            }
                        }
                    } else {
                        if (l.getModel() instanceof EndPort) {
                            if (!flist.contains(l.getModel())) {
                                flist.add(l.getModel());
                                ++numEdgeLinks;

                            }
                        }
                    }
                }
            }
        }
        // The first matching branch wins. When every collected object is an NpvLink, the filter is
        // 1 if any port-channel link was in list, otherwise 6 if any FCoE ISL was, otherwise 0.
        if (numNpvLinks > 0 && numNpvLinks == flist.size()) //the selected is npv links
        {
            fcLinkAttributes((NpvLink[]) flist.toArray(new NpvLink[flist.size()]), numPCs > 0 ? 1
                    : numVFCLinks > 0 ? 6 : 0);
        } else if (!interfaceAttributes && (numEndPorts > 0 || numEdgeLinks > 0 && numEdgeLinks == flist.size()
                && !defaultAction)) {
            // Reached when interfaceAttributes is off and either end ports were selected or,
            // because && binds tighter than ||, every collected object came from edge links and
            // the action is not the default one.
            endDeviceAttributes(flist);
        } else if ((numEdgeLinks > 0 && numEdgeLinks == flist.size())
                || (numEndPorts > 0 && interfaceAttributes == true)) {
            // Reached for pure edge-link selections (for example the default action or
            // "interfaceAttributes"), or for selected end ports with "interfaceAttributes". The
            // ports are shown as switch interfaces rather than as devices.
            edgeAttributes((EndPort[]) flist.toArray(new EndPort[flist.size()]));

        } else if (numEdgeLinks > 0 && numEdgeLinks != flist.size()) {
            // Edge-link ports mixed with other objects open nothing, and the repaint below is
            // skipped.
            return;
        } else if (portGuard) {
            // "portGuard" uses filter code 5. Otherwise the ISLs go out with filter 1 only if
            // every collected link is a port channel, 6 only if all are FCoE, and 0 otherwise.
            // Example: two port-channel links and one plain ISL give numPCs 2 against a flist size
            // of 3, so filter 0.
            fcLinkAttributes((Isl[]) flist.toArray(new Isl[flist.size()]), 5);
        } else
            fcLinkAttributes((Isl[]) flist.toArray(new Isl[flist.size()]), numPCs > 0 && numPCs == flist.size() ? 1
                    : numVFCLinks > 0 && numVFCLinks == flist.size() ? 6 : 0);

        g.repaint();
    }

    /**
     * Returns the model of each selected link that maps to a PCMapLink or PCNpvMapLink. Isl and
     * NpvLink models are first resolved to their map links through MapFactory. The array is never
     * null, only empty when nothing matches, and lookup failures are traced and skipped.
     */
    FcLinkIf[] getSelectedIslsPC() {
        ArrayList list = new HashedArrayList();

        SmMap g = (SmMap) (_graph == null ? SmMap.getInstance() : _graph);
        ArrayList links = g.getSelectedLinks();

        TopologyLink l = null;
        if (links != null && links.size() > 0)
            for (Iterator itr = links.iterator(); itr.hasNext();)
                try {
                    Object obj = itr.next();
                    if (obj instanceof TopologyLink) {
                        l = (TopologyLink) obj;
                    } else if (obj instanceof NpvLink) {
                        l = MapFactory.getInstance().getLink((NpvLink) obj);
                    } else if (obj instanceof Isl) {
                        l = MapFactory.getInstance().getLink((Isl) obj);
                    } else {
                        continue;
                    }

                    if (l instanceof PCMapLink) list.add(l.getModel());
                    else if (l instanceof PCNpvMapLink) list.add(l.getModel());
                } catch (Exception e) {
                    _Logger.trace("logEmptyCatch", e);
                }
        return (FcLinkIf[]) list.toArray(new FcLinkIf[list.size()]);
    }

    /**
     * Same walk as getSelectedIslsPC, but it keeps only NPV port channels (PCNpvMapLink) and
     * ignores Isl models entirely.
     */
    NpvLink[] getSelectedNpvLinksPC() {
        ArrayList list = new HashedArrayList();

        SmMap g = (SmMap) (_graph == null ? SmMap.getInstance() : _graph);
        ArrayList links = g.getSelectedLinks();

        TopologyLink l = null;
        if (links != null && links.size() > 0)
            for (Iterator itr = links.iterator(); itr.hasNext();)
                try {
                    Object obj = itr.next();
                    if (obj instanceof TopologyLink) {
                        l = (TopologyLink) obj;
                    } else if (obj instanceof NpvLink) {
                        l = MapFactory.getInstance().getLink((NpvLink) obj);
                    } else {
                        continue;
                    }

                    if (l instanceof PCNpvMapLink) list.add(l.getModel());
                } catch (Exception e) {
                    _Logger.trace("logEmptyCatch", e);
                }
        return (NpvLink[]) list.toArray(new NpvLink[list.size()]);
    }

    /**
     * Enables or disables the menu item according to the current map selection.
     */
    public void validate(JMenuItem mi, TopologyGraph g) {
        // Matches the item's visible text, not its action command. The prefix tests run in order,
        // so "FCIP" has to be tested before "FC", or FCIP items would take the FC rule. The map
        // argument g is only used by the final fallback branch.
        _graph = SmMap.getSelectedMap();
        String cmd = mi.getText();
        // An item with empty text is left as it is.
        if (cmd == null || cmd.length() == 0) return;
        boolean devAttributes = cmd.equals("Device Attributes");
        boolean intAttributes = cmd.equals("Interface Attributes");

        if (cmd.startsWith("Physical")) {
            mi.setEnabled(isSelectedSwitchHasMDS());
        } else if (cmd.startsWith("System")) {
            mi.setEnabled(isSelectedSwitchHasMDS());
        } else if (cmd.startsWith("FCIP")) {
            mi.setEnabled(isSelectedLinksFcip());
        } else if (cmd.startsWith("FC")) {
            mi.setEnabled(isSelectedSwitchHasMDS());
        } else if (cmd.startsWith("IPS")) {
            mi.setEnabled(isSelectedSwitchHasMDS() && !isSelectedSwitchHasVDC());
        } else if (cmd.startsWith("Ethernet")) {
            mi.setEnabled(isSelectedSwitchHasMDS());
        } else if (cmd.equals("GigE")) {
            mi.setEnabled(isSelectedSwitchHasIPS());
        } else if ("Enable FC-SP".equals(cmd)) {
            // FC-SP is offered when at least one selected ISL is not a port channel and both its
            // switches pass isMDS() and report a version of at least "1.3(0)". With no ISL
            // selected the item is disabled.
            boolean showMenu = false;
            Isl[] isls = getSelectedIsls();
            if (isls == null || isls.length == 0) {
                mi.setEnabled(false);
                return;
            }
            for (int i = 0; i < isls.length; ++i) {
                Switch sw1 = isls[i].getSwitch1();
                Switch sw2 = isls[i].getSwitch2();

                if (sw1.isMDS() && sw2.isMDS() && sw1.isVersionGreaterThanEqual("1.3(0)")
                        && sw2.isVersionGreaterThanEqual("1.3(0)")
                        && !isls[i].isPortChannel()) {
                    showMenu = true;
                    break;
                }
            }
            mi.setEnabled(showMenu);
        } else if ("Create Port Channel...".equals(cmd)) {
            boolean showMenu = false;
            Isl[] isls = getSelectedIsls();
            NpvLink[] npvLinks = getSelectedNpvLinks();
            // Both arrays come from toArray and are never null, so numLinks is just the count of
            // selected ISL and NPV links.
            int numLinks = (isls == null ? 0 : isls.length) + (npvLinks == null ? 0 : npvLinks.length);
            if (numLinks == 0) {
                mi.setEnabled(false);
                return;
            }
            // Enabled by any non-port-channel ISL between two isMDS() switches. Failing that, it
            // is enabled by any NPV link whose core and edge switches both report versions
            // strictly greater than "4.0(2)".
            for (int i = 0; i < isls.length; ++i) {
                Switch sw1 = isls[i].getSwitch1();
                Switch sw2 = isls[i].getSwitch2();

                if (sw1.isMDS() && sw2.isMDS() && !isls[i].isPortChannel()) {
                    showMenu = true;
                    break;
                }
            }

            if (showMenu == false) {
                for (int i = 0; i < npvLinks.length; ++i) {
                    Switch sw1 = npvLinks[i].getCoreSwitch();
                    Switch sw2 = npvLinks[i].getEdgeSwitch();

                    if (sw1.isMDS() && sw2.isMDS() && sw1.isVersionGreaterThan("4.0(2)") 
                    && sw2.isVersionGreaterThan("4.0(2)")) {
                        showMenu = true;
                        break;
                    }
                }
            }

            mi.setEnabled(showMenu);
        } else if (cmd.equals("Re-enable")) {
            // NPV links are checked first, and any one with both ends passing isMDS() enables the
            // item. Only when none does are the ISLs checked the same way. An empty ISL selection
            // then disables the item.
            boolean showMenu = false;
            NpvLink[] npvLinks = getSelectedNpvLinks();
            for (int i = 0; i < npvLinks.length; ++i) {
                Switch sw1 = npvLinks[i].getCoreSwitch();
                Switch sw2 = npvLinks[i].getEdgeSwitch();

                if (sw1.isMDS() && sw2.isMDS()) {
                    showMenu = true;
                    break;
                }
            }
            if (showMenu) {
                mi.setEnabled(showMenu);
            } else {
                Isl[] isls = getSelectedIsls();
                if (isls == null || isls.length == 0) {
                    mi.setEnabled(false);
                    return;
                }
                for (int i = 0; i < isls.length; ++i) {
                    Switch sw1 = isls[i].getSwitch1();
                    Switch sw2 = isls[i].getSwitch2();

                    if (sw1.isMDS() && sw2.isMDS()) {
                        showMenu = true;
                        break;
                    }
                }
                mi.setEnabled(showMenu);
            }
        } else if (cmd.startsWith("SAN Ext")) {
            mi.setEnabled(isSelectedSingleFcipLink());
        } else {
            // Fallback for the remaining items, such as "Device Attributes" and "Interface
            // Attributes". It uses the map argument when one is given.
            SmMap map = (SmMap) (g == null ? SmMap.getSelectedMap() : g);
            boolean valid = false;
            boolean exists = false;
            // For "Interface Attributes", a selected end port passing isFiconCup(), or an
            // enclosure whose first member does, disables the item at once. An enclosure with no
            // members throws on get(0); the exception is traced and that node skipped.
            if (intAttributes) {
                ArrayList nodes = map.getSelectedNodes();
                for (int i = 0; i < nodes.size(); ++i) {
                    try {
                        MapNode n = (MapNode) nodes.get(i);
                        AbstractModelObject model = (AbstractModelObject) n.getModel();
                        if (model instanceof EndPort) {
                            if (((EndPort) model).isFiconCup()) {
                                mi.setEnabled(false);
                                return;
                            } else {
                                continue;
                            }
                        } else if (model instanceof Enclosure) {
                            EndPort ep = ((Enclosure) model).getMembers().get(0);
                            if (ep.isFiconCup()) {
                                mi.setEnabled(false);
                                return;
                            }
                        } else {
                            continue;
                        }
                    } catch (Exception ex) {
                        _Logger.trace("logEmptyCatch", ex);
                    }
                }
            }
            // The item ends up enabled when at least one selected link has a model and at least
            // one link qualified. With no links selected it is always enabled, whatever the nodes
            // are.
            ArrayList links = map.getSelectedLinks();
            if (links.size() > 0) exists = false;
            for (int i = 0; i < links.size(); ++i) {
                try {
                    TopologyLink l = (TopologyLink) links.get(i);
                    AbstractModelObject model = (AbstractModelObject) l.getModel();
                    if (model != null) {
                        exists = true;
                        // An ISL qualifies if either end passes isMDS() or isQuail(), and an NPV
                        // link always qualifies. An edge link qualifies for "Device Attributes"
                        // outright, otherwise by its port's switch. A loop link qualifies by its
                        // hub's switch.
                        if ((l instanceof ISLMapLink)) {
                            if (((Isl) model).getSwitch1().isMDS() || ((Isl) model).getSwitch1().isQuail()) valid = true;
                            if (((Isl) model).getSwitch2().isMDS() || ((Isl) model).getSwitch2().isQuail()) valid = true;
                        } else if (l instanceof NpvMapLink)
                        valid = true;
                        else if (l instanceof EdgeMapLink) {
                            if (devAttributes) valid = true;
                            else {
                                // Under "Interface Attributes", an isFiconCup() port clears valid
                                // and undoes any earlier qualifying link. A later qualifying link
                                // sets it again, so the result depends on the order of the
                                // selection.
                                EndPort ep = (EndPort) model;
                                if (ep.isFiconCup() == false) {
                                    if (ep.getSwitch().isMDS() || ep.getSwitch().isQuail()) valid = true;
                                } else if (intAttributes) valid = false;
                            }
                        } else if ((l instanceof LoopLink)) {
                            if (((Hub) model).getSwitch().isMDS() || ((Hub) model).getSwitch().isQuail()) valid = true;
                        }
                    }
                } catch (Exception e) {
                    _Logger.trace("logEmptyCatch", e);
                }
            }
            if (links.size() > 0) mi.setEnabled(valid && exists);
            else mi.setEnabled(true);
        }
    }

    /**
     * Reads _graph, so actionPerformed must have set it first. Collects the distinct models of the
     * selected SwitchNodes, skipping nodes with no model, and opens the module table for them.
     */
    private void switchPhysicalAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            switchPhysicalAttributes(sws);
        }
    }

    /**
     * The switches are wrapped in a CustomCollection, which the tab takes as its management domain
     * instead of the whole fabric.
     */
    private void switchPhysicalAttributes(ArrayList sws) {
        CustomCollection mgmtDomain = new CustomCollection();
        mgmtDomain.setSwitches(sws);
        SmCommand.moduleTab(BrowserFrame.getDataView(), "Selected Switch(es)/System", mgmtDomain, null, null, null);
    }

    /**
     * Same distinct-switch collection as switchPhysicalAttributes, leading to the hardware report
     * table for those switches.
     */
    private void switchAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            switchAttributes(sws);
        }
    }

    /**
     * Opens only the switch report table, scoped to the given switches through a CustomCollection.
     */
    private void switchAttributes(ArrayList sws) {
        CustomCollection mgmtDomain = new CustomCollection();
        mgmtDomain.setSwitches(sws);
        SmCommand.switchReportTableOnly(BrowserFrame.getDataView(), "Selected Switch(es)/Hardware", mgmtDomain, null, null,
                null);
    }

    /**
     * Collects the selected switches and opens the physical Ethernet interface report. The report
     * is opened by name through SmCommandDispatcher rather than through an SmCommand method.
     */
    private void ethernetInterfaceAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            CustomCollection mgmtDomain = new CustomCollection();
            mgmtDomain.setSwitches(sws);
            SmCommandDispatcher.invoke("physicalethInterfaceReport", BrowserFrame.getDataView(), mgmtDomain, null,
                    "Selected Ethernet Interface(s)", null, null);
        }
    }

    /**
     * Collects the selected switches and opens the physical IP interface report, titled for GigE
     * interfaces.
     */
    private void ipInterfaceAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            CustomCollection mgmtDomain = new CustomCollection();
            mgmtDomain.setSwitches(sws);
            SmCommand.physicalipInterfaceReport(BrowserFrame.getDataView(), "Selected GigE Interface(s)", mgmtDomain,
                    null, null, null);
        }
    }

    /**
     * Collects the selected switches and opens the physical FC interface report for them.
     */
    private void fcInterfaceAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            CustomCollection mgmtDomain = new CustomCollection();
            mgmtDomain.setSwitches(sws);
            SmCommand.physicalfcInterfaceReport(BrowserFrame.getDataView(), "Selected FC Interface(s)", mgmtDomain, null,
                    null, null);
        }
    }

    /**
     * Collects the selected switches and opens the vFC interface report scoped to them.
     */
    private void vfcInterfaceAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            CustomCollection mgmtDomain = new CustomCollection();
            mgmtDomain.setSwitches(sws);
            SmCommand.vfcInterfaceReport(BrowserFrame.getDataView(), "Selected VFC Interface(s)", mgmtDomain, null, null,
                    null);
        }
    }

    /**
     * Collects the selected switches and opens the same physical FC interface report as
     * fcInterfaceAttributes, under the same title.
     */
    private void fcPortGuardAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            CustomCollection mgmtDomain = new CustomCollection();
            mgmtDomain.setSwitches(sws);
            SmCommand.physicalfcInterfaceReport(BrowserFrame.getDataView(), "Selected FC Interface(s)", mgmtDomain, null,
                    null, null);
        }
    }

    /**
     * Collects the selected switches and opens the logical FC interface report.
     */
    private void logicalFcInterfaceAttributes() {
        Collection c = _graph.getSelectedNodes();
        if (c != null & c.size() > 0) {
            ArrayList sws = new HashedArrayList(c.size());
            for (Iterator itr = c.iterator(); itr.hasNext();) {
                MapNode n = (MapNode) itr.next();
                if (n.getModel() == null) continue;
                if (!(n instanceof SwitchNode)) continue;
                if (sws.contains(n.getModel())) continue;
                sws.add(n.getModel());
            }
            CustomCollection mgmtDomain = new CustomCollection();
            mgmtDomain.setSwitches(sws);
            SmCommand.logicalfcInterfaceReport(BrowserFrame.getDataView(), "Selected Interface(s)", mgmtDomain, null,
                    null, null);
        }
    }
    /**
     * Uses the default title "Selected End Devices".
     */
    void endDeviceAttributes(ArrayList eps) {
        endDeviceAttributes(eps, null);
    }
    void endDeviceAttributes(ArrayList eps, String title) {
        // An empty or null list opens nothing. Every element must be an EndPort, or the cast in
        // the loop below throws.
        if (eps == null || eps.size() == 0) return;
        if (title == null || title.length() == 0) title = "Selected End Devices";
        DataView dv = BrowserFrame.getDataView();
        int type = 0; // 0 = none selected, 1 = target, 2 = initiator, 3 =
        // mixed
        for (int i = 0; i < eps.size(); i++) {
            if (((EndPort) eps.get(i)).isTarget()) type |= 1;
            else type |= 2;
            if ((type & 1) == 0 && (type & 2) == 0) break;
        }
        // The tab is scoped to the controller's selected domain and gets eps as its explicit row
        // list.
        SmCommand.endPortTab(dv, title, ClientController.getInstance().getSelectedDomain(), null, null, eps);
    }

    /**
     * Builds one SmFilter for each run of consecutive ports sharing a peer, each row holding one
     * ifIndex. Ports are skipped when their switch passes neither isMDS() nor isQuail(), or has no
     * peer.
     */
    private void edgeAttributes(EndPort[] eps) {
        if (eps == null || eps.length == 0) return;
        // Sorting uses EndPort's natural order. Only consecutive ports with the same peer share a
        // filter, so a peer that is not contiguous in that order gets several filters.
        Arrays.sort(eps);
        ArrayList filters = new HashedArrayList();

        SnmpPeer lastPeer = null;
        // Holds one entry per selected port, enough for any run. The array is reused for every
        // peer, and numIndeces marks how much of it is in use.
        int[][] indeces = new int[eps.length][1];
        int numIndeces = 0;
        int lastIfIndex = 0;
        EndPort ep;
        boolean isSVC = false;
        boolean isISCSI = false;
        boolean isFCoE = false;
        for (int i = 0; i < eps.length; i++) {
            ep = eps[i];
            if (!ep.getSwitch().isMDS() && !ep.getSwitch().isQuail()) continue;
            if (ep.getSwitch().getPeer() == null) continue;

            // The first iSCSI port drops everything gathered so far and restarts the runs; FCoE
            // does the same below. Example: ports fc A, iSCSI B, fc C keep only B and C, and the
            // iSCSI report is chosen.
            if (ep.isISCSI() && !isISCSI) {
                isISCSI = true;
                filters.clear();
                numIndeces = 0;
                lastIfIndex = 0;
                lastPeer = null;
            }
            if (ep.isFCoE() && !isFCoE) {
                isFCoE = true;
                filters.clear();
                numIndeces = 0;
                lastIfIndex = 0;
                lastPeer = null;
            }

            // On a change of peer the finished run is flushed into a filter, and the shared
            // indeces array is reused from slot 0.
            if (ep.getSwitch().getPeer() != lastPeer) {
                if (lastPeer != null) if (numIndeces > 0) filters.add(SmHostTableModel.createFilter(lastPeer, indeces,
                        numIndeces));
                lastPeer = ep.getSwitch().getPeer();
                numIndeces = 0;
                lastIfIndex = 0;
            }

            // Consecutive ports with the same ifIndex give a single row. Example: ifIndexes 10,
            // 10, 12 on one peer give rows {10} and {12}, with numIndeces 2.
            if (lastIfIndex != ep.getIfIndex()) {
                ep.getSwitch();
                lastIfIndex = ep.getIfIndex();
                indeces[numIndeces++][0] = lastIfIndex;
            }
        }
        // Flushes the last run, which the peer-change check inside the loop never reaches.
        if (numIndeces > 0) filters.add(SmHostTableModel.createFilter(lastPeer, indeces, numIndeces));
        // The report is chosen in a fixed order: the SVC tab, then iSCSI, then FCoE, then the
        // generic edge-interface tab. So a selection with both iSCSI and FCoE ports opens the
        // iSCSI report.
        if (filters.size() > 0) if (isSVC) {
            SmCommand.svcTab(BrowserFrame.getDataView(), "Selected SVCs", null,
                    (SmFilter[]) filters.toArray(new SmFilter[filters.size()]), "Interfaces", null);
        } else if (isISCSI) {
            SmCommand.iSCSIInterfaceReport(BrowserFrame.getDataView(), "Selected iSCSIs", null,
                    (SmFilter[]) filters.toArray(new SmFilter[filters.size()]), "Interfaces", null);
        } else if (isFCoE) {
            SmCommand.vfcInterfaceReport(BrowserFrame.getDataView(), "Selected vFC interfaces",
                    ClientController.getInstance().getSelectedDomain(), (SmFilter[]) filters.toArray(new SmFilter[filters
                            .size()]), "Interfaces", null);
        } else {
            String title = "Selected Edge Interfaces...";
            new InterfaceEndDeviceTab().refresh(BrowserFrame.getDataView(), title, null, (SmFilter[]) filters.toArray(new SmFilter[filters.size()]), null, null);
        }
    }

    /**
     * Filter codes: 2 fetches port-channel members over SNMP, 1 shows port-channel interfaces, 5
     * opens the port-guard tab, 6 the vFC report, and any other code the ISL tab with that code.
     * Each link takes one of three branches: member fetch, interface rows, or member rows taken
     * from getChildren.
     */
    private void fcLinkAttributes(FcLinkIf[] fcLinks, int filter) {
        if (fcLinks == null || fcLinks.length == 0) return;

        ArrayList elements = new HashedArrayList();
        boolean fcip = false;
        boolean upMDS = false;
        HashMap peer2PcIfs = new HashMap();
        for (int i = 0; i < fcLinks.length; i++) {
            // Recomputed for every link. It decides whether this link's switch2 side gets a member
            // list in the port-channel members branch.
            if (fcLinks[i].getSwitch2().getPeer() != null && fcLinks[i].getSwitch2().isMDS()) upMDS = true;
            else upMDS = false;
            // This is set from the first link only, and stays set until a non-FCIP link clears it
            // in the single-interface branch below.
            if (i == 0) fcip = (fcLinks[i].isFCIP());
            if (fcLinks[i].isPortChannel() && filter == 2) // Port Channel
            // Member
            // Attribute only
            {
                // Filter 2: for each end whose switch has a peer, passes isMDS() and is locally
                // manageable, the port-channel ifIndex is queued under its peer. getFcipIfs later
                // turns these into member interfaces.
                SnmpPeer peer1 = fcLinks[i].getSwitch1().getPeer();
                SnmpPeer peer2 = fcLinks[i].getSwitch2().getPeer();
                if (peer1 != null && fcLinks[i].getSwitch1().isMDS()
                        && fcLinks[i].getSwitch1().isLocallyManageable()) {
                    // now get the fcip-portchannel interfaces
                    ArrayList fcipIfs = (ArrayList) peer2PcIfs.get(peer1);
                    if (fcipIfs == null) {
                        fcipIfs = new HashedArrayList();
                        peer2PcIfs.put(peer1, fcipIfs);
                    }
                    fcipIfs.add(new Integer(fcLinks[i].getIfIndex1()));
                }
                if (peer2 != null && fcLinks[i].getSwitch2().isMDS()
                        && fcLinks[i].getSwitch2().isLocallyManageable()) {
                    // now get the fcip-portchannel interfaces
                    ArrayList fcipIfs = (ArrayList) peer2PcIfs.get(peer2);
                    if (fcipIfs == null) {
                        fcipIfs = new HashedArrayList();
                        peer2PcIfs.put(peer2, fcipIfs);
                    }
                    fcipIfs.add(new Integer(fcLinks[i].getIfIndex2()));
                }
            } else if (filter == 1 || !fcLinks[i].isPortChannel()) // Port
                // Channel
                // only Or
                // not PortChannel
            {
                // Interface rows, used for filter 1 or any non-port-channel link. Each end is
                // judged on its own. An isQuail() switch maps the ifIndex to a port with
                // ifIndex2Port plus 1, other switches keep the raw ifIndex, and FM ifIndexes are
                // left out.
                if (fcLinks[i].getSwitch2().getPeer() != null
                        && (fcLinks[i].getSwitch2().isMDS() || fcLinks[i].getSwitch2().isQuail())) {
                    if (fcip && !fcLinks[i].isFCIP()) fcip = false; // mixed FCIP and non-FCIP links

                    Switch sw2 = fcLinks[i].getSwitch2();
                    if (sw2.isQuail()) {
                        if (fcLinks[i].getSwitch2().getPeer() != null
                                && fcLinks[i].getSwitch2().isLocallyManageable()
                                && !IfIndexUtil.isFmIfIndex(fcLinks[i].getIfIndex2()))
                            elements.add(new SmFilter(fcLinks[i].getSwitch2().getPeer(), new int[][] { { sw2
                                    .ifIndex2Port(fcLinks[i].getIfIndex2())
                                    + 1 } }));
                    } else {
                        if (fcLinks[i].getSwitch2().getPeer() != null
                                && fcLinks[i].getSwitch2().isLocallyManageable()
                                && !IfIndexUtil.isFmIfIndex(fcLinks[i].getIfIndex2()))
                            elements.add(new SmFilter(fcLinks[i].getSwitch2().getPeer(),
                                    new int[][] { { fcLinks[i].getIfIndex2() } }));
                    }
                }

                if (fcLinks[i].getSwitch1().getPeer() != null
                        && (fcLinks[i].getSwitch1().isMDS() || fcLinks[i].getSwitch1().isQuail())) {
                    if (fcip && !fcLinks[i].isFCIP()) fcip = false; // mixed FCIP and non-FCIP links

                    Switch sw1 = fcLinks[i].getSwitch1();
                    if (sw1.isQuail()) {
                        if (fcLinks[i].getSwitch1().getPeer() != null
                                && fcLinks[i].getSwitch1().isLocallyManageable()
                                && !IfIndexUtil.isFmIfIndex(fcLinks[i].getIfIndex1()))
                            elements.add(new SmFilter(fcLinks[i].getSwitch1().getPeer(), new int[][] { { sw1
                                    .ifIndex2Port(fcLinks[i].getIfIndex1())
                                    + 1 } }));
                    } else {
                        if (fcLinks[i].getSwitch1().getPeer() != null
                                && fcLinks[i].getSwitch1().isLocallyManageable()
                                && !IfIndexUtil.isFmIfIndex(fcLinks[i].getIfIndex1()))
                            elements.add(new SmFilter(fcLinks[i].getSwitch1().getPeer(),
                                    new int[][] { { fcLinks[i].getIfIndex1() } }));
                    }
                }
            } else
            // Port Channel members
            {
                // Port-channel member rows, used when the filter is neither 1 nor 2. Each child
                // pair holds the side-1 ifIndex at index 0 and the side-2 ifIndex at index 1.
                // Example: children [a,b] and [c,d] give list1 {{a},{c}}, and list2 {{b},{d}} when
                // upMDS is true.
                int count = fcLinks[i].getChildCount();
                List<int[]> mem = fcLinks[i].getChildren();
                int[] isl;
                int[][] list1 = new int[count][];
                int[][] list2 = upMDS ? new int[count][] : null;
                for (int j = 0; j < count; j++) {
                    isl = mem.get(j);
                    list1[j] = new int[] { isl[0] };
                    if (upMDS) list2[j] = new int[] { isl[1] };
                }
                // only if at least 1 exists:
                if (fcLinks[i].getSwitch1().getPeer() != null && fcLinks[i].getSwitch1().isLocallyManageable()
                        && list1.length > 0) {
                    elements.add(new SmFilter(fcLinks[i].getSwitch1().getPeer(), list1));
                }
                if (upMDS && fcLinks[i].getSwitch2().getPeer() != null
                        && fcLinks[i].getSwitch2().isLocallyManageable() && list2.length > 0)
                    elements.add(new SmFilter(fcLinks[i].getSwitch2().getPeer(), list2));
            }
        }

        // now set fcip portchannel info
        HashMap peers2FcipIfs = null;
        // Runs only when the filter-2 branch queued something. An SnmpException is traced, and the
        // elements gathered so far are still shown.
        if (peer2PcIfs.size() != 0) try {
            peers2FcipIfs = getFcipIfs(peer2PcIfs);
        } catch (SnmpException ex) {
            _Logger.trace("logEmptyCatch - getFcipIfs", ex);
        }
        // Each peer's returned member ifIndexes become a single SmFilter with one row per ifIndex.
        if (peers2FcipIfs != null && peers2FcipIfs.size() != 0) for (Iterator it = peers2FcipIfs.keySet().iterator(); it
                .hasNext();) {
            SnmpPeer peer = (SnmpPeer) it.next();
            ArrayList ifList = (ArrayList) peers2FcipIfs.get(peer);
            int[][] ifArray = new int[ifList.size()][1];
            for (int j = 0; j < ifList.size(); j++) {
                ifArray[j][0] = ((Integer) ifList.get(j)).intValue();
            }
            if (peer != null && ifArray.length > 0) elements.add(new SmFilter(peer, ifArray));
        }
        if (elements.size() == 0) return;
        String title;
        // The count is of filters, not links. Example: one plain ISL whose two ends are both
        // manageable yields two filters, so its title is "Selected ISLs" rather than the "sw1
        // port<->sw2 port" form.
        if (elements.size() == 1)
        title = fcLinks[0].getSwitch1().getName() + ' ' + fcLinks[0].getIfIndex1Name() + "<->"
                + fcLinks[0].getSwitch2().getName() + ' ' + fcLinks[0].getIfIndex2Name();
        else
            title = "Selected ISLs";
        // Tab choice in order: port guard (5), then FCIP, then port channels (1), then vFC (6),
        // and otherwise the ISL tab, which also receives the filter code. FCIP is only reached
        // while every link examined in the interface branch was FCIP.
        if (filter == 5) // port guard
        {
            SmCommand.portGuardTab(BrowserFrame.getDataView(), title, null,
                    (SmFilter[]) elements.toArray(new SmFilter[elements.size()]), null, null);
        } else if (fcip) {
            SmCommand.fcipInterfaceReport(BrowserFrame.getDataView(), "Selected FCIPs", null,
                    (SmFilter[]) elements.toArray(new SmFilter[elements.size()]), "Interfaces", null);
        } else if (filter == 1)
            SmCommand.pcInterfaceReport(BrowserFrame.getDataView(), "Selected PortChannels", null, (SmFilter[]) elements
                    .toArray(new SmFilter[elements.size()]), "Interfaces", null);
        else if (filter == 6) // VFC
        {
            SmCommand.vfcInterfaceReport(BrowserFrame.getDataView(), "Selected vFC interfaces", ClientController
                    .getInstance().getSelectedDomain(), (SmFilter[]) elements.toArray(new SmFilter[elements.size()]),
                    "Interfaces", null);
        } else {
            new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, (SmFilter[]) elements
                    .toArray(new SmFilter[elements.size()]), null, null, filter);
        }
    }

    private static AttributesAction _Instance = null;

    /**
     * Map the helpers read, set by actionPerformed, validate and getSelectedIslsFcip. When it is
     * null, the helpers fall back to the selected or singleton map.
     */
    private TopologyGraph _graph = null;

    /**
     * Number of SNMP gets still awaiting callback. Its own monitor is what getFcipIfs waits on and
     * what callback notifies.
     */
    private final static SyncedInt _numOutstanding = new SyncedInt(0);

    /**
     * Sends one SNMP get per peer, holding one member-list varbind for each queued port channel,
     * then blocks until every callback has arrived or the timeout passes. Peers that timed out or
     * answered with an error are missing from the returned map.
     */
    public static HashMap getFcipIfs(HashMap peer2PcIfs) throws SnmpException {
        _peers2FcipIfs = new HashMap();
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) { // prevent execution until
            // all requests made

            for (Iterator it = peer2PcIfs.keySet().iterator(); it.hasNext();) {
                SnmpPeer peer = (SnmpPeer) it.next();
                ArrayList ifList = (ArrayList) peer2PcIfs.get(peer);
                VarBindList vbl = new VarBindList();
                for (int i = 0; i < ifList.size(); i++) {
                    // Example: ifIndex2PortChannel returning 4 gives pcId 5, and the get asks for
                    // the member-list OID with suffix 5.
                    int pcId = IfIndexUtil.ifIndex2PortChannel(((Integer) ifList.get(i)).intValue()) + 1;
                    vbl.add(_portChannelMemberListOid, pcId);//base 1
                }
                SnmpFetch f = new SnmpFetch();
                f.get(peer, vbl, _Instance);
                _numOutstanding.increment();
            }
        } // synchronized (_numOutstanding.getLock())
        // The wait is skipped only when no request was counted. It is bounded by _Timeout ×
        // (_Retries + 1) plus 5000 ms; for example, with a _Timeout of 2000 and 1 retry it is 2000
        // × 2 + 5000 = 9000 ms.
        if (_numOutstanding.get() > 0) {
            try {
                synchronized (_numOutstanding) {
                    _numOutstanding.wait(SnmpPeer._Timeout * (SnmpPeer._Retries + 1) + 5000);
                }
            } catch (InterruptedException ex) {
                _Logger.trace("logEmptyCatch", ex);
            }
        } // if (_numOutstanding.get() > 0)
        return _peers2FcipIfs;
    }

    /**
     * Finds the peer by the response address. On success, each non-null varbind holds an octet
     * string, which SnmpIntList.valueOf decodes into member ifIndexes; all of them are stored
     * under that peer. The count is decremented even on a timeout or error, so the waiter is never
     * left waiting on a failed peer.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (!timedOut && pdu.getError() == 0) {
            VarBindList vbl = pdu.getVariables();
            ArrayList fcipIfs = new HashedArrayList();
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVar v = vbl.getVb(i).getVar();
                if (!(v instanceof SnmpNull)) {
                    int[] ifindices = SnmpIntList.valueOf(((SnmpString) v).getValue());
                    for (int j = 0; j < ifindices.length; j++) {
                        fcipIfs.add(new Integer(ifindices[j]));
                    }
                }
            }
            _peers2FcipIfs.put(node, fcipIfs);
        }
        _numOutstanding.decrement();
        // Wakes getFcipIfs once the last outstanding response has arrived.
        if (_numOutstanding.get() <= 0) {
            try {
                synchronized (_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                _Logger.trace("logEmptyCatch", ex);
            }
        }
    }

    /**
     * Sets _graph to the selected map. It returns the selected FCIP ISLs, replacing each FCIP port
     * channel with its member ISLs, and ignores non-ISL links.
     */
    public Isl[] getSelectedIslsFcip() {
        ArrayList fcipList = new HashedArrayList();
        SmMap g;
        _graph = g = SmMap.getSelectedMap();
        for (Iterator itr = g.getSelectedLinks().iterator(); itr.hasNext();) {
            TopologyLink l = (TopologyLink) itr.next();
            if (!(l instanceof ISLMapLink)) continue;
            Isl isl = (Isl) l.getModel();
            if (isl.isFCIP()) {
                if (isl.isPortChannel()) {
                    List<Isl> pcMembers = isl.getPCMemberLinksAsIsls();
                    for (int i = 0; i < pcMembers.size(); i++) {
                        fcipList.add(pcMembers.get(i));
                    }
                } else {
                    fcipList.add(isl);
                }
            }
        }
        return (Isl[]) fcipList.toArray(new Isl[fcipList.size()]);
    }

    /**
     * True if any selected SwitchNode's AbstractSwitch model reports isVdc(). Null nodes and other
     * node types are ignored.
     */
    boolean isSelectedSwitchHasVDC() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        for (Iterator itr = g.getSelectedNodes().iterator(); itr.hasNext();) {
            MapNode n = (MapNode) itr.next();
            if (n == null) continue;
            if (!(n instanceof SwitchNode)) continue;
            if (!(n.getModel() instanceof AbstractSwitch)) continue;

            AbstractSwitch sw = (AbstractSwitch) n.getModel();
            if (sw.isVdc()) return true;
        }
        return false;
    }
    /**
     * Same scan as isSelectedSwitchHasVDC, testing isN5K().
     */
    boolean isSelectedSwitchHasN5K() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        for (Iterator itr = g.getSelectedNodes().iterator(); itr.hasNext();) {
            MapNode n = (MapNode) itr.next();
            if (n == null) continue;
            if (!(n instanceof SwitchNode)) continue;
            if (!(n.getModel() instanceof AbstractSwitch)) continue;

            AbstractSwitch sw = (AbstractSwitch) n.getModel();
            if (sw.isN5K()) return true;
        }
        return false;
    }

    /**
     * Same scan as isSelectedSwitchHasVDC, testing isUCS().
     */
    boolean isSelectedSwitchHasUCS() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        for (Iterator itr = g.getSelectedNodes().iterator(); itr.hasNext();) {
            MapNode n = (MapNode) itr.next();
            if (n == null) continue;
            if (!(n instanceof SwitchNode)) continue;
            if (!(n.getModel() instanceof AbstractSwitch)) continue;

            AbstractSwitch sw = (AbstractSwitch) n.getModel();
            if (sw.isUCS()) return true;
        }
        return false;
    }

    /**
     * Same scan as isSelectedSwitchHasVDC, testing isMDS(); most menu entries in validate depend
     * on it.
     */
    boolean isSelectedSwitchHasMDS() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        for (Iterator itr = g.getSelectedNodes().iterator(); itr.hasNext();) {
            MapNode n = (MapNode) itr.next();
            if (n == null) continue;
            if (!(n instanceof SwitchNode)) continue;
            if (!(n.getModel() instanceof AbstractSwitch)) continue;

            AbstractSwitch sw = (AbstractSwitch) n.getModel();
            if (sw.isMDS()) return true;
        }
        return false;
    }
    /**
     * The model of a SwitchNode is cast to Switch without a type check. A failure propagates out
     * of validate to MapMenuListener's catch, which leaves the item's state unchanged.
     */
    boolean isSelectedSwitchHasIPS() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        for (Iterator itr = g.getSelectedNodes().iterator(); itr.hasNext();) {
            MapNode n = (MapNode) itr.next();
            if (!(n instanceof SwitchNode)) continue;
            Switch sw = (Switch) n.getModel();
            if (sw.hasIPSCard()) return true;
        }
        return false;
    }

    /**
     * True if any selected ISL map link is FCIP; port channels count by their own isFCIP() result.
     */
    boolean isSelectedLinksFcip() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        for (Iterator itr = g.getSelectedLinks().iterator(); itr.hasNext();) {
            TopologyLink l = (TopologyLink) itr.next();
            if (!(l instanceof ISLMapLink)) continue;
            Isl isl = (Isl) l.getModel();
            if (isl.isFCIP()) return true;
        }
        return false;
    }
    
    /**
     * True only for exactly one selected link that is an FCIP ISL whose two ends pass isMDS(),
     * fail isQuail(), and report a version of at least "2.1(2)".
     */
    public boolean isSelectedSingleFcipLink() {
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        ArrayList sels = g.getSelectedLinks();
        if (sels.size() != 1)
            return false;
        TopologyLink l = (TopologyLink) sels.get(0);
        if (!(l instanceof ISLMapLink))
            return false;
        Isl isl = (Isl) l.getModel();
        Switch sw1 = isl.getSwitch1();
        Switch sw2 = isl.getSwitch2();
        
        if (isl.isFCIP() && !sw1.isQuail() && sw1.isMDS() && sw1.isVersionGreaterThanEqual("2.1(2)") && !sw2.isQuail()
                && sw2.isMDS() && sw2.isVersionGreaterThanEqual("2.1(2)"))
            return true;
        return false;
    }
    
    /**
     * Only one tuner wizard may exist at a time. The first selected link is cast to ISLMapLink,
     * which validate makes hold by enabling the item only through isSelectedSingleFcipLink.
     */
    public void invokeSanExtTuner() {
        if (SanExtTunerWizard.getInstance() != null) {
            Util.errorMessage(BrowserFrame.getInstance(), "There is another SAN Extension Tuner Wizard already "
                    + "running, please wait for it to finish before "
                    + "invoke a new one.");
            return;
        }
        SmMap g = (SmMap) (_graph == null ? SmMap.getSelectedMap() : _graph);
        Isl isl = (Isl) ((ISLMapLink) g.getSelectedLinks().get(0)).getModel();
        SanExtTunerWizard ste = new SanExtTunerWizard(BrowserFrame.getInstance(), isl);
        ste.setVisible(true);
    }

    /**
     * Each FCIP ISL end, with port channels already expanded, adds a row {-1, tunnelId} under its
     * peer, but only when its switch passes isMDS() and is locally manageable. Example: two
     * tunnels on one peer produce one filter with rows {-1,t1} and {-1,t2}.
     */
    void fcipAttribute() {
        Isl[] isls = getSelectedIslsFcip();
        HashMap peer2Fcip = new HashMap();
        for (int i = 0; i < isls.length; i++) {
            SnmpPeer p1 = isls[i].getSwitch1().getPeer();
            SnmpPeer p2 = isls[i].getSwitch2().getPeer();

            int ifIndex1 = isls[i].getIfIndex1();
            int ifIndex2 = isls[i].getIfIndex2();
            int tunnelId1 = IfIndexUtil.ifIndex2Fcip(ifIndex1);
            int tunnelId2 = IfIndexUtil.ifIndex2Fcip(ifIndex2);

            if (p1 != null && isls[i].getSwitch1().isMDS() && isls[i].getSwitch1().isLocallyManageable()) {
                ArrayList indexList1 = (ArrayList) peer2Fcip.get(p1);
                if (indexList1 == null) {
                    indexList1 = new HashedArrayList();
                    peer2Fcip.put(p1, indexList1);
                }
                indexList1.add(new int[] { -1, tunnelId1 });
            }
            if (p2 != null && isls[i].getSwitch2().isMDS() && isls[i].getSwitch2().isLocallyManageable()) {
                ArrayList indexList2 = (ArrayList) peer2Fcip.get(p2);
                if (indexList2 == null) {
                    indexList2 = new HashedArrayList();
                    peer2Fcip.put(p2, indexList2);
                }
                indexList2.add(new int[] { -1, tunnelId2 });
            }
        }

        // peers and invoker are filled from the same keySet in the same order, so invoker[i]
        // carries the rows of peers[i].
        SmFilter[] invoker = new SmFilter[peer2Fcip.size()];
        SnmpPeer[] peers = (SnmpPeer[]) peer2Fcip.keySet().toArray(new SnmpPeer[peer2Fcip.size()]);
        for (int i = 0; i < invoker.length; i++) {
            ArrayList indexList = (ArrayList) peer2Fcip.get(peers[i]);
            invoker[i] = new SmFilter(peers[i], (int[][]) indexList.toArray(new int[indexList.size()][]));
        }
        SmCommand.fcipMapTab(BrowserFrame.getDataView(), "FCIP", null, invoker, null, null);

    }

    /**
     * Asks first, with "No" as the default answer. It then builds two SET PDUs per peer, one
     * setting ifAdminStatus to 2 and one setting it to 1. Each link contributes its F port on the
     * core switch and its NP port on the edge switch.
     */
    void reEnableNpvLink() {
        int userChoice = JOptionPane.showOptionDialog(BrowserFrame.getDataView(),
                "This process will disrupt traffic, do you want to continue?", "DCNM-SAN", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, new String[] { "Yes", "No" }, "No");
        if (userChoice != JOptionPane.YES_OPTION) return;
        NpvLink[] npvLinks = getSelectedNpvLinks();
        HashMap peer2VblDwn = new HashMap();
        HashMap peer2VblUp = new HashMap();
        SnmpPDU pduDwn = null;
        SnmpPDU pduUp = null;
        for (int i = 0; i < npvLinks.length; ++i) {
            SnmpPeer peer1 = npvLinks[i].getCoreSwitch().getPeer();
            int ifIndex1 = npvLinks[i].getFPortIfIndex();
            SnmpPeer peer2 = npvLinks[i].getEdgeSwitch().getPeer();
            int ifIndex2 = npvLinks[i].getNpPortIfIndex();

            if (peer1 != null) {
                pduDwn = (SnmpPDU) peer2VblDwn.get(peer1);
                pduUp = (SnmpPDU) peer2VblUp.get(peer1);
                if (pduDwn == null) {
                    // SNMP set request PDUs
                    pduDwn = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblDwn.put(peer1, pduDwn);
                    pduUp = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblUp.put(peer1, pduUp);
                }
                pduDwn.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex1), new SnmpInt(2)); // down
                pduUp.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex1), new SnmpInt(1)); // up
            }
            if (peer2 != null) {
                pduDwn = (SnmpPDU) peer2VblDwn.get(peer2);
                pduUp = (SnmpPDU) peer2VblUp.get(peer2);
                if (pduDwn == null) {
                    pduDwn = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblDwn.put(peer2, pduDwn);
                    pduUp = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblUp.put(peer2, pduUp);
                }
                pduDwn.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex2), new SnmpInt(2)); // down
                pduUp.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex2), new SnmpInt(1)); // up
            }
        }
        // Both maps are filled together, so this returns only when no link end had a peer.
        if (peer2VblDwn.size() == 0 || peer2VblUp.size() == 0) return;

        // All down sets are issued before any up set. A failure in the down step is traced only,
        // and the up step still runs.
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        // set down var
        try {
            aggregrate.set(peer2VblDwn.keySet().iterator(), peer2VblDwn.values().iterator(), peer2VblDwn.keySet()
                    .iterator(), null);
        } catch (Exception ex) {
            _Logger.trace("logEmptyCatch - peer2VblDwn", ex);
        }

        // set up var
        try {
            aggregrate.set(peer2VblUp.keySet().iterator(), peer2VblUp.values().iterator(), peer2VblUp.keySet()
                    .iterator(), null);
        } catch (Exception ex) {
            _Logger.trace("logEmptyCatch - peer2VblUp", ex);
        }
    }

    /**
     * Opens the server's stats pages in the browser. The SSO token is fetched once and reused. An
     * empty URL shows an error and ends the whole method, so devices are skipped if an ISL fails.
     */
    void showStat() {
        // for isl
        Isl[] isls = getSelectedIsls();
        String token = null;
        for (int i = 0; i < isls.length; i++) {
            Isl isl = isls[i];
            isl.getPK();
            String url = null;
            try {
                url = ClientController.getInstance().assertPM().getIslStatsUrl(isl.getPK());
                if (token == null) token = ClientController.getInstance().assertSession().getSSOToken();
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            }
            if (url == null || url.equals("")) {
                Util.errorMessage(BrowserFrame.getInstance(), "Please make sure PM is collecting stats for this fabric");
                return;
            }
            try {
                // The page address is protocol, then server, then the relative URL from
                // assertPM(), with "&token=" and the token appended.
                url = getProtocolString() + ClientController.getInstance().getServer() + url;
                _Logger.debug(url);
                ExternalTools.openURL(url + "&token=" + token);
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            }
        }
        // for devices
        WwnKey[] devices = getSelectedDevices();
        // Every end-port key of every selected enclosure opens its own page. The first one without
        // a URL stops the remaining ones.
        for (int i = 0; i < devices.length; i++) {
            WwnKey link = devices[i];
            String url = null;
            try {
                url = ClientController.getInstance().assertPM().getDeviceStatsUrl(link);
                if (token == null) token = ClientController.getInstance().assertSession().getSSOToken();
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            }
            if (url == null || url.equals("")) {
                Util.errorMessage(BrowserFrame.getInstance(),
                        "Historic statistic is not available for the selected device. Please make sure this fabric is in PM Collection.");
                return;
            }
            try {
                url = getProtocolString() + ClientController.getInstance().getServer() + url;
                _Logger.debug(url);
                ExternalTools.openURL(url + "&token=" + token);
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            }
        }

    }

    /**
     * Chooses https unless the server property "mds.web.https" is exactly "false".
     */
    private String getProtocolString() throws RemoteException {
        String protocol = "http://";
        String useHttps = ClientController.getInstance().getServerSession().getServerProperty("mds.web.https");
        if (!useHttps.equals("false")) {
            protocol = "https://";
        }
        return protocol;
    }

    /**
     * Same two-phase down-then-up sequence as reEnableNpvLink, using each selected ISL's two
     * switch ends and their ifIndexes.
     */
    void reEnableIsl() {
        int userChoice = JOptionPane.showOptionDialog(BrowserFrame.getDataView(),
                "This process will disrupt traffic, do you want to continue?", "DCNM-SAN", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, new String[] { "Yes", "No" }, "No");
        if (userChoice != JOptionPane.YES_OPTION) return;
        Isl[] isls = getSelectedIsls();
        HashMap peer2VblDwn = new HashMap();
        HashMap peer2VblUp = new HashMap();
        SnmpPDU pduDwn = null;
        SnmpPDU pduUp = null;
        for (int i = 0; i < isls.length; ++i) {
            SnmpPeer peer1 = isls[i].getSwitch1().getPeer();
            int ifIndex1 = isls[i].getIfIndex1();
            SnmpPeer peer2 = isls[i].getSwitch2().getPeer();
            int ifIndex2 = isls[i].getIfIndex2();
            if (peer1 != null) {
                pduDwn = (SnmpPDU) peer2VblDwn.get(peer1);
                pduUp = (SnmpPDU) peer2VblUp.get(peer1);
                if (pduDwn == null) {
                    // SNMP set request PDUs
                    pduDwn = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblDwn.put(peer1, pduDwn);
                    pduUp = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblUp.put(peer1, pduUp);
                }

                pduDwn.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex1), new SnmpInt(2)); // down
                pduUp.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex1), new SnmpInt(1)); // up
            }
            if (peer2 != null) {
                pduDwn = (SnmpPDU) peer2VblDwn.get(peer2);
                pduUp = (SnmpPDU) peer2VblUp.get(peer2);
                if (pduDwn == null) {
                    pduDwn = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblDwn.put(peer2, pduDwn);
                    pduUp = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblUp.put(peer2, pduUp);
                }

                pduDwn.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex2), new SnmpInt(2)); // down
                pduUp.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex2), new SnmpInt(1)); // up
            }
        }
        if (peer2VblDwn.size() == 0 || peer2VblUp.size() == 0) return;

        SnmpAggregrate aggregrate = new SnmpAggregrate();
        // set down var
        try {
            aggregrate.set(peer2VblDwn.keySet().iterator(), peer2VblDwn.values().iterator(), peer2VblDwn.keySet()
                    .iterator(), null);
        } catch (Exception ex) {
            _Logger.trace("logEmptyCatch - peer2VblDwn", ex);
        }

        // set up var
        try {
            aggregrate.set(peer2VblUp.keySet().iterator(), peer2VblUp.values().iterator(), peer2VblUp.keySet()
                    .iterator(), null);
        } catch (Exception ex) {
            _Logger.trace("logEmptyCatch - peer2VblUp", ex);
        }
    }

    /**
     * Reads the selected map directly rather than _graph, falling back to the singleton map. It
     * returns the models of ISL map links only.
     */
    public Isl[] getSelectedIsls() {
        ArrayList islList = new HashedArrayList();
        SmMap map = SmMap.getSelectedMap();
        if (map == null) {
            map = SmMap.getInstance();
        }
        for (Iterator itr = map.getSelectedLinks().iterator(); itr.hasNext();) {
            TopologyLink l = (TopologyLink) itr.next();
            if (!(l instanceof ISLMapLink)) continue;
            islList.add(l.getModel());
        }
        return (Isl[]) islList.toArray(new Isl[islList.size()]);
    }

    /**
     * Any selected LoopNode shows an error and returns an empty array. Other nodes are cast to
     * PlatformNode, and each enclosure among them contributes the keys of all its end ports.
     */
    public WwnKey[] getSelectedDevices() {
        ArrayList list = new HashedArrayList();
        SmMap map = SmMap.getSelectedMap();
        if (map == null) {
            map = SmMap.getInstance();
        }
        for (Iterator itr = map.getSelectedNodes().iterator(); itr.hasNext();) {
            MapNode mnode = (MapNode) itr.next();
            if (mnode instanceof LoopNode) { // if is Loop node, do not show statistics
                Util.errorMessage(BrowserFrame.getInstance(), "Loop device stats is not supported");
                return new WwnKey[0];
            } else {
                PlatformNode node = (PlatformNode) mnode;
                if (node.getModel() instanceof Enclosure) {
                    EnclosureBase encl = (EnclosureBase) ((Enclosure) node.getModel()).getBaseModelObject();
                    list.addAll(encl.getEndPortPKs()); // get every port
                }
            }
        }
        return (WwnKey[]) list.toArray(new WwnKey[list.size()]); // keys of the selected devices' ports
    }

    /**
     * Returns the models of the selected NpvMapLinks; like getSelectedIsls, it ignores _graph.
     */
    public NpvLink[] getSelectedNpvLinks() {
        ArrayList npvLinkList = new HashedArrayList();
        SmMap map = SmMap.getSelectedMap();
        if (map == null) map = SmMap.getInstance();
        for (Iterator itr = map.getSelectedLinks().iterator(); itr.hasNext();) {
            TopologyLink l = (TopologyLink) itr.next();
            if (!(l instanceof NpvMapLink)) continue;
            npvLinkList.add(l.getModel());
        }
        return (NpvLink[]) npvLinkList.toArray(new NpvLink[npvLinkList.size()]);
    }

    /**
     * Passes the selected ISLs to FcspAction and calls its start(); the outcome is not awaited
     * here.
     */
    void enableFCSP() {
        Isl[] isls = getSelectedIsls();
        FcspAction thread = new FcspAction(isls);
        thread.start();
    }

    private static MapMenuListener _MapMenuListener;

    /**
     * Lazily creates one listener shared by every menu that registers it.
     */
    public static MapMenuListener getMapMenuListener() {
        if (_MapMenuListener == null) _MapMenuListener = new MapMenuListener();
        return _MapMenuListener;
    }

    /**
     * On opening a menu, calls validate on the first MapAction among each item's listeners.
     * Components that are not JMenuItems, such as separators, fail the cast; the exception is
     * logged at info level and the loop goes on with the next item.
     */
    static class MapMenuListener implements MenuListener {

        public void menuCanceled(MenuEvent e) {
        }

        public void menuDeselected(MenuEvent e) {
        }

        public void menuSelected(MenuEvent e) {
            JMenu m = (JMenu) e.getSource();
            for (int i = 0; i < m.getMenuComponentCount(); ++i)
                try {
                    JMenuItem mi = (JMenuItem) m.getMenuComponent(i);
                    ActionListener[] al = mi.getActionListeners();
                    if (al != null) {
                        for (int j = 0; j < al.length; ++j) {
                            if (al[j] == null) continue;
                            if (!(al[j] instanceof MapAction)) continue;
                            ((MapAction) al[j]).validate(mi, SmMap.getSelectedMap());
                            break;
                        }
                    }
                } catch (Exception ex) {
                    _Logger.info("logEmptyCatch", ex);
                }
        }
    }
}
