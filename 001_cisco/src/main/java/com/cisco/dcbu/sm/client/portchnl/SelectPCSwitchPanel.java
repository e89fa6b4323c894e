/*
 * Builds the first wizard page, which lists pairs of linked, manageable switches and lets the user
 * pick one pair and choose whether to create a new port channel or edit an existing one. refresh
 * finds the fabric from the given peer or from the wizard's SEED_PEER. It groups ISLs and NPV
 * links into SwitchPair entries, one per switch pair, and fills the list from whichever link type
 * the upper radio panel selects. Selecting a row updates the create/edit buttons, and switching
 * the link type refills the list. doNext checks the selection and compares it with the model; when
 * something changed, it rebuilds the later wizard panels and stores the peers, modes and FICON
 * state.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * First page of the port channel wizard: selects the switch pair.
 *
 * Reads SEED_PEER when no fabric peer is given. Sets the model values
 * PCHNL_MODE (2 if the user wishes to create a new port channel, 1 if the
 * user wishes to edit existing port channels), PEER_A, PEER_B,
 * PCHNL_NPV_MODE and FICON_ENABLED.
 */
public class SelectPCSwitchPanel extends WizardPanel implements
        ListSelectionListener, ItemListener {

    static final String[] _Labels = { null, null };
    /**
     * Button 0 means create (mode 2) and button 1 means edit (mode 1); refresh, refreshMode and
     * doNext all rely on this order.
     */
    static final String[] _Selector = { "Create New", "Edit Existing" };
    /**
     * Index 0 shows the ISL pairs and index 1 the NPV pairs, as chosen in updateSwitchPairList.
     */
    static final String[] _SelectorIsl = { "Non NPV Switches", "NPV Switches" };

    private JList _switchPairLst;
    private JScrollPane _scrLst;
    private SnmpPeer _fabricPeer;
    /**
     * _initialSw1 and _initialSw2 hold a pair to preselect on the first refresh; refresh clears
     * them after use, so later refreshes fall back to the first row.
     */
    private SnmpPeer _initialSw1;
    private SnmpPeer _initialSw2;
    private RadioButtonPanel _select = new RadioButtonPanel(_Selector);
    /**
     * This panel is passed as the item listener, so toggling the link type calls itemStateChanged
     * and refills the list.
     */
    private RadioButtonPanel _selectIslType = new RadioButtonPanel(
            _SelectorIsl, 3, this);
    /**
     * Both pair arrays are built by refresh, so updateSwitchPairList can switch the shown list
     * without querying the fabric again.
     */
    Array _swPairIsl;
    Array _swPairNpv;
    /**
     * Chooses which link type is selected when refresh runs; only the five-argument constructor
     * sets it, and otherwise it stays false, which selects ISLs.
     */
    boolean _isNpvMode;

    /**
     * Constructor method
     */
    private SelectPCSwitchPanel() {
        this(null);
    }

    /**
     * Constructor method
     */
    public SelectPCSwitchPanel(JWizard wizard) {
        super("1 of 3: Select Switch Pair",
                "Select switch pair to be linked by an FC Port Channel.",
                wizard, PChnlWizard._ImagePc);

        _switchPairLst = new JList();
        _switchPairLst.setVisibleRowCount(10);
        // Selection changes call valueChanged, which keeps the create/edit buttons in step with
        // the chosen pair.
        _switchPairLst.getSelectionModel().addListSelectionListener(this);
        _scrLst = new JScrollPane(_switchPairLst);
        _switchPairLst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JPanel p1 = new JPanel(new GridBagLayout());
        DialogUtil.buildPanel(p1, new JComponent[] { null },
                new JComponent[] { _select });
        JPanel p2 = new JPanel(new GridBagLayout());
        DialogUtil.buildPanel(p2, new JComponent[] { null },
                new JComponent[] { _selectIslType });

        // The link type selector sits on top, the pair list in the middle and the create/edit
        // selector below.
        JPanel p = new JPanel(new BorderLayout());
        p.add(p2, BorderLayout.NORTH);
        p.add(_scrLst, BorderLayout.CENTER);
        p.add(p1, BorderLayout.SOUTH);
        this.add(p, BorderLayout.CENTER);
    }

    /**
     * Opens the wizard with a known pair: refresh preselects peer1/peer2, then the model gets the
     * peers, the mode read from the create button, and the FICON state, which is false if the SNMP
     * query fails. setDataValid(true) is only a starting state, because doNext clears it whenever
     * the pair, the mode or the NPV mode differs from the model.
     */
    public SelectPCSwitchPanel(SnmpPeer fabricPeer, SnmpPeer peer1,
            SnmpPeer peer2, JWizard wizard, boolean npvMode) {
        this(wizard);
        _initialSw1 = peer1;
        _initialSw2 = peer2;
        _fabricPeer = fabricPeer;
        _isNpvMode = npvMode;

        refresh();
        try {
            updateSwitchFiconStatus(peer1, peer2);
        } catch (SnmpException ex) {
            setModelValue("FICON_ENABLED", Boolean.FALSE);
        }

        // Read after refresh, because the list selection made there may already have moved the
        // create/edit buttons.
        setModelValue("PCHNL_MODE", new Integer(
                _select.getButton(0).isSelected() ? 2 : 1));
        setModelValue("PEER_A", peer1);
        setModelValue("PEER_B", peer2);
        setDataValid(true);
    }

    /**
     * Used when no pair is known in advance; refresh then selects the first listed pair.
     */
    public SelectPCSwitchPanel(SnmpPeer fabricPeer, JWizard wizard) {
        this(wizard);
        _fabricPeer = fabricPeer;
        refresh();
        setDataValid(true);
    }

    /**
     * Filters out FCoE ISLs (and null entries) from the ISL list.
     */
    private Isl[] filterOutFCoE(Isl[] isls) {
        // A null input yields an empty array rather than null, and buildConnectedSwList treats an
        // empty array as no links.
        ArrayList<Isl> arrayList = new ArrayList<Isl>();
        if (isls != null) {
            for (int i = 0; i < isls.length; i++) {
                if ((isls[i] != null) && (!isls[i].isFCoE())) {
                    arrayList.add(isls[i]);
                }
            }
        }
        return arrayList.toArray(new Isl[arrayList.size()]);
    }

    /**
     * Returns false and schedules the wizard's disposal when there is no seed peer or when neither
     * link type has a qualifying pair. Disposal goes through invokeLater, so it runs after the
     * message dialog closes and after this call returns.
     */
    @Override
    public boolean refresh() {
        refreshMode();
        _switchPairLst.removeAll();

        // A peer given to a constructor wins; otherwise the SEED_PEER model value is used and kept
        // for later refreshes.
        if (null == _fabricPeer) {
            Object obPeer = getModelValue("SEED_PEER");
            if ((null == obPeer) || (!(obPeer instanceof SnmpPeer))) {
                JOptionPane.showMessageDialog(this, "No seed switch is available.");
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getWizard().dispose();
                    }

                });
                return false;
            }
            _fabricPeer = (SnmpPeer) obPeer;
        }

        Fabric f = ClientController.findFabricSwitchByIpAddress(
                _fabricPeer.getAddress()).getFabric();

        // initialize the switch pairs.
        // note: FCoE isls are left out of the list.
        _swPairIsl = buildConnectedSwList(filterOutFCoE(f.getIsls()), false);
        // NPV links are passed unfiltered because buildConnectedSwList skips FCoE NPV links
        // itself.
        _swPairNpv = buildConnectedSwList(f.getNpvLinks(), true);

        // The ISL type is set before the list is filled, so the pair and mode below come from the
        // list that stays shown.
        _selectIslType.setSelected(_isNpvMode ? 1 : 0);
        Array swPair = updateSwitchPairList();

        // The wizard closes only when both types are empty; if only the shown type is empty, the
        // list stays empty and the user can switch to the other type.
        if ((_swPairIsl.size() + _swPairNpv.size()) == 0) {
            Boolean npvMode = (Boolean) getModelValue("PCHNL_NPV_MODE");
            JOptionPane.showMessageDialog(this,
                    (((npvMode != null) && npvMode.booleanValue()) ? "No NP Links"
                            : "No ISLs") + " connecting to "
                            + "MDS or Nexus 5000 switches"
                            + " are available.");
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getWizard().dispose();
                }

            });
            return false;
        }

        Object[] listData = new Object[swPair.size()];
        int MAXI = swPair.size();
        for (int i = 0; i < MAXI; i++) {
            listData[i] = swPair.elementAt(i);
        }
        _switchPairLst.setListData(listData);

        // setSelectedValue matches through SwitchPair.equals, which compares the switch references
        // in either order.
        if ((null != _initialSw1) && (null != _initialSw2)) {
            _switchPairLst.setSelectedValue(new SwitchPair(_initialSw1,
                    _initialSw2), true);
            _initialSw1 = null;
            _initialSw2 = null;
        } else {
            // Without a preset pair the first row is selected, and the mode becomes edit (1) if
            // that pair already has a port channel, else create (2). On an empty list no row
            // exists, so swPrr is null and the mode is create.
            _switchPairLst.setSelectedIndex(0);
            SwitchPair swPrr = (SwitchPair) _switchPairLst.getSelectedValue();

            boolean hasPortChnl = swPrr != null ? swPrr.hasPortChannel()
                    : false;

            _select.setSelected(hasPortChnl ? 1 : 0);
            setModelValue("PCHNL_MODE",
                    hasPortChnl ? new Integer(1)
                            : new Integer(2));
        }

        // Applies the stored mode to the buttons again, overriding what valueChanged set during
        // the selection; mode 2 selects button 0 (create) and any other value selects button 1.
        Integer mode = (Integer) getModelValue("PCHNL_MODE");
        if (mode != null)
            _select.setSelected(mode.intValue() == 2 ? 0
                    : 1);

        return true;
    }

    /**
     * Fills the list from the pair array that matches the link type selector and sets the wizard
     * status text (a note for NPV, blank for ISL); returns the array shown so refresh can reuse
     * it.
     */
    private Array updateSwitchPairList() {
        _switchPairLst.removeAll();
        Array swPair = _selectIslType.getSelected() == 0 ? _swPairIsl
                : _swPairNpv;
        Object[] listData = new Object[swPair.size()];
        int MAXI = swPair.size();
        for (int i = 0; i < MAXI; i++)
            listData[i] = swPair.elementAt(i);
        _switchPairLst.setListData(listData);

        if (_selectIslType.getSelected() == 1)
            getWizard()
                    .setStatus(
                            "<html>Cisco MDS Switch version 4.1(1) and above support Port Channel for NP link."
                                    + "<br>Cisco Nexus 5000 Switch version 4.2(1) and above support Port Channel for NP link.</html>");
        else
            getWizard().setStatus(" ");
        return swPair;
    }

    /**
     * Groups links by unordered switch pair, keeping only present links whose two switches pass
     * the model, manageability and version checks. Example: ISLs A-B, B-A and A-C give two
     * entries, A-B and A-C, because findEquals uses SwitchPair.equals. For NPV input, a new pair
     * is added only if its core switch reports the EVFP host feature; if that query throws, the
     * pair is still added.
     */
    private Array buildConnectedSwList(AbstractModelObject[] islOb,
            boolean isNpv) {
        Array arSw = new Array();

        if (null != islOb && islOb.length > 0) {
            // all the AbstractModelObject[] objects are either of type ISL or
            // NPV
            boolean isNpvLink = islOb[0] instanceof NpvLink;
            for (int i = 0; i < islOb.length; i++) {
                // FCoE NPV links are skipped here; FCoE ISLs were already removed by filterOutFCoE
                // in refresh.
                if (!(isNpvLink && ((NpvLink) islOb[i]).isFCoE())) {
                    Switch sw1 = isNpvLink ? ((NpvLink) islOb[i])
                            .getCoreSwitch() : ((Isl) islOb[i]).getSwitch1();
                    Switch sw2 = isNpvLink ? ((NpvLink) islOb[i])
                            .getEdgeSwitch() : ((Isl) islOb[i]).getSwitch2();

                    // N5K switches need version 4.2(1) or later
                    if ((!sw1.isN5K() || sw1
                            .isVersionGreaterThanEqual("4.2(1)"))
                            && (!sw2.isN5K() || sw2
                                    .isVersionGreaterThanEqual("4.2(1)"))
                            && islOb[i].isPresent() && sw1.isManageable()
                            && sw1.isMDS() && sw2.isManageable() && sw2.isMDS()) {
                        SwitchPair pr = new SwitchPair(sw1, sw2);
                        // An existing equal pair is reused, so all links between the same two
                        // switches collect on one entry.
                        int index = arSw.findEquals(pr);

                        if (index == -1) {
                            // a new NPV pair is skipped when EVFP host is not
                            // enabled on its core switch
                            try {
                                if (isNpv) {
                                    PChnlWizard wizard = (PChnlWizard) getWizard();
                                    if (!PChnlWizard.isEvfpHostEnabled(sw1
                                            .getPeer()))
                                        continue;
                                }
                            } catch (SnmpException exx) {
                            }
                            arSw.addElement(pr);
                        } else {
                            pr = (SwitchPair) arSw.elementAt(index);
                        }
                        // addIsl sorts the link into the port-channel or plain list, and
                        // hasPortChannel later uses that split to choose the create/edit default.
                        pr.addIsl(islOb[i]);
                    }
                }
            }
        }
        return arSw;
    }

    /**
     * Same grouping for ISLs alone, without the FCoE, version or EVFP host checks.
     */
    private Array buildConnectedSwList(Isl[] isl) {
        Array arSw = new Array();
        if (null != isl) {
            for (int i = 0; i < isl.length; i++) {
                Switch sw1 = isl[i].getSwitch1();
                Switch sw2 = isl[i].getSwitch2();
                if (isl[i].isPresent() && sw1.isManageable() && sw1.isMDS()
                        && sw2.isManageable() && sw2.isMDS()) {
                    SwitchPair pr = new SwitchPair(isl[i].getSwitch1(), isl[i]
                            .getSwitch2());
                    int index = arSw.findEquals(pr);
                    if (index == -1) {
                        arSw.addElement(pr);
                    } else {
                        pr = (SwitchPair) arSw.elementAt(index);
                    }
                    pr.addIsl(isl[i]);
                }
            }
        }
        return arSw;
    }

    /**
     * Queries the FICON auto-save object on both peers in one aggregate request; pdu[0] and pdu[1]
     * follow the order of the peer array. SnmpException propagates so each caller picks its
     * fallback: the constructor stores false, and doNext shows an error and stays on the page.
     */
    private void updateSwitchFiconStatus(SnmpPeer peer1, SnmpPeer peer2)
            throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cficonAutoSaveState").getOid(), 0);
        SnmpPDU[] pdu = (new SnmpAggregrate()).get(
                new SnmpPeer[] { peer1, peer2 }, vbl);
        // FICON counts as enabled only if both switches return a value of type other than 5
        setModelValue("FICON_ENABLED", !(pdu[0].getVar(0).getType() == SnmpVar.NULL || pdu[1]
                .getVar(0).getType() == SnmpVar.NULL));
    }

    /**
     * Validates the selected pair, then marks the data invalid if the peers, the create/edit mode
     * or the NPV mode differ from the model. Only then are the later panels rebuilt and the model
     * updated, so going back and forward without changes leaves the existing later panels in
     * place.
     */
    @Override
    public void doNext() {
        SwitchPair swPair = (SwitchPair) _switchPairLst.getSelectedValue();
        if (swPair == null) {
            Util.errorMessage(getWizard(), "Please select a switch pair");
            return;
        }

        // A pair counts as NPV if either switch has NPV enabled, whichever link type was shown.
        boolean isNpv = swPair._sw1.isNpvEnabled()
                || swPair._sw2.isNpvEnabled();

        SnmpPeer peer1 = swPair._sw1.getPeer(), peer2 = swPair._sw2.getPeer();

        try {
            if (isNpv) {
                PChnlWizard wizard = (PChnlWizard) this.getWizard();
                // Stops on this page when the first switch lacks the EVFP host feature; an SNMP
                // failure during the check also stops here and shows its message.
                if (!PChnlWizard.isEvfpHostEnabled(peer1)) {
                    JOptionPane.showMessageDialog(
                            getWizard(),
                            "The feature fport-channel-trunk feature should be enabled on "
                                    + swPair._sw1
                                    + " to create a NP port channel. \n"
                                    + "Port Channel creation may fail.",
                                    "NP Channel", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        } catch (SnmpException ex) {
            Util.errorMessage(getWizard(), ex.getMessage());
            return;
        }

        Object ob1 = getModelValue("PEER_A");
        Object ob2 = getModelValue("PEER_B");
        int curMode = 0, newMode;

        Object ob = getModelValue("PCHNL_MODE");
        if (null != ob)
            curMode = ((Integer) ob).intValue();
        newMode = (_select.getButton(0).isSelected() ? 2
                : 1);

        // Addresses are compared in order, so the same pair stored as B-A counts as changed.
        if (((null != ob1) && (null != ob2)) && (curMode == newMode)) {
            SnmpPeer ob1pr = (SnmpPeer) ob1, ob2pr = (SnmpPeer) ob2;
            if (!(ob1pr.getAddress().equals(peer1.getAddress()) && ob2pr
                    .getAddress().equals(peer2.getAddress()))) {
                setDataValid(false);
            }
        } else {
            setDataValid(false);
        }

        Boolean npvMode = (Boolean) getModelValue("PCHNL_NPV_MODE");
        // PCHNL_NPV_MODE is not set by the constructors, so if it is still missing the first Next
        // always rebuilds.
        if (npvMode == null || npvMode.booleanValue() != isNpv) {
            setDataValid(false);
        }

        if (!isDataValid()) {
            setModelValue("PCHNL_MODE", new Integer(newMode));

            // The type of the next panel shows whether the panel set already matches the chosen
            // mode, so the panels are rebuilt only on a mismatch.
            WizardPanel nextPnl = getWizard().getNext();

            // Edit mode: the later panels become AddPortChannelPanel followed by SelectPCISL.
            if (!_select.getButton(0).isSelected()) {
                if (!(nextPnl instanceof AddPortChannelPanel)) {
                    int count = getWizard().getPanelCount();
                    while (count > 1) {
                        getWizard().removePanelAt(count);
                        count--;
                    }
                    getWizard().addPanel("add ISLs to existing port channel",
                            new AddPortChannelPanel(getWizard()));
                    getWizard().addPanel("select isls",
                            new SelectPCISL(getWizard()));
                }
            }
            else {
                // Create mode: the later panels become SelectPCISL followed by PortChannelPanel.
                if (!(nextPnl instanceof SelectPCISL)) {
                    int count = getWizard().getPanelCount();
                    while (count > 1) {
                        getWizard().removePanelAt(count);
                        count--;
                    }

                    getWizard().addPanel("select isls",
                            new SelectPCISL(getWizard()));
                    getWizard().addPanel("create new port channel",
                            new PortChannelPanel(getWizard()));
                }
            }

            // Stored only when something changed; the next doNext compares against these values.
            setModelValue("PEER_A", peer1);
            setModelValue("PEER_B", peer2);
            setModelValue("PCHNL_NPV_MODE", isNpv);

            // A FICON query failure keeps the wizard on this page, although the model already
            // holds the new peers and modes.
            try {
                updateSwitchFiconStatus(peer1, peer2);
            } catch (SnmpException ex) {
                Util.errorMessage(this, ex);
                return;
            }
        }
        super.doNext();
    }

    /**
     * Sets the create button from the stored mode, choosing create when no mode is stored.
     */
    void refreshMode() {
        Object ob = getModelValue("PCHNL_MODE");
        if (null != ob) {
            int curMode = ((Integer) ob).intValue();
            _select.getButton(0).setSelected(
                    2 == curMode);
        } else
            _select.getButton(0).setSelected(true);
    }

    ////////////////////////////////////////////////
    // Interface methods
    ////////////////////////////////////////////////

    // ListSelectionListener interface methods
    public void valueChanged(ListSelectionEvent e) {
        // Ignores intermediate events while a selection gesture is still in progress.
        if (e.getValueIsAdjusting())
            return;
        SwitchPair pr = (SwitchPair) _switchPairLst.getSelectedValue();
        if (pr != null) {
            boolean hasPortChannel = ((SwitchPair) _switchPairLst
                    .getSelectedValue()).hasPortChannel();
            // Defaults to edit when the pair has port channels and disables edit when it has none,
            // so edit can only be chosen for a pair that has an existing channel.
            _select.setSelected(hasPortChannel ? 1 : 0);
            _select.getButton(1).setEnabled(hasPortChannel);
        }
    }

    // ItemListener interface methods
    public void itemStateChanged(ItemEvent e) {
        // Only the link type buttons trigger a refill; replacing the list data clears the current
        // selection.
        if (e.getSource() == _selectIslType.getButton(0)
                || e.getSource() == _selectIslType.getButton(1)) {
            updateSwitchPairList();
        }
    }
}
