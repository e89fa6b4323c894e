/*
 * Implements the wizard step where the user picks the transition VSAN that bridges the selected
 * end ports, and sees which transit switches it uses. refresh() reads the selected ports and port
 * type from the wizard model and derives the candidate transition VSANs. It then selects a default
 * VSAN, and handleVsanIdChange() and updateForNewTVsan() fill the hop table and the switch-to-VSAN
 * map. The VSAN menu, the recompute button and doNext() all reuse that same path, through
 * validateVsan() for IDs typed by the user. Results pass to later steps through shared model keys
 * such as TRANSITION_SWITCH_LIST, IVR_ZONE_SWITCH_VSAN, TOPOLOGY_VARBIND and TRANSITION_VSAN_ID.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class TopologyPanel extends WizardPanel implements ActionListener {
    /**
     * Column headers for the transit table; each row built in updateForNewTVsan is a 1-based hop
     * number, the switch, and an "in, out" VSAN text in this order.
     */
    static final String[] LABELS = { "Hop", "Switch", "VSANs" };

    private VsanMenuButton _vsanMenuBtn;

    private FieldPanel _vsanField;

    private KTable _vsanTopoTbl;

    private KTableModel _vsanTopoTblMdl;

    /**
     * VSANs offered in the menu; null when refresh finds no candidate, in which case validateVsan
     * treats every typed ID as new.
     */
    private Vsan[] _transitionVsans = null;

    /**
     * Distinct transit switches of the current transition VSAN in first-seen order; the same list
     * object is stored in the model, so clearing it here also empties the model entry.
     */
    private ArrayList _transitionSwitches = new ArrayList();

    /**
     * Maps each switch to the distinct VSAN IDs it bridges, with empty lists for IVR-enabled
     * switches that are not transit switches; stored in the model as IVR_ZONE_SWITCH_VSAN.
     */
    private HashMap _map = new HashMap();

    private JButton _validateBtn;

    protected JCheckBox _fabricBindingChkBox;
    
    /**
     * Used as the largest allowed path length for FICON ports, both when filtering existing
     * transition VSANs and when checking a typed one.
     */
    static final int MIN_ALLOWED_FICON_HOPS=2;

    TopologyPanel(JWizard wiz) {
        super("", "", wiz, IvrZoneWizardController.IMAGE_ZONE);

        // Prefixes the shared step title for step 4 of the wizard.
        setTitle(((ZoneMemWizard) getWizard()).getStepTitle(4)
                + "Select Transition VSAN");

        buildControls();
    }

    private void buildControls() {
        // DialogUtil pairs labels and values by index, so the field row carries the only label and
        // the other two rows are unlabeled.
        JLabel[] labels = { new JLabel("Transition VSAN:"), null, null };

        JComponent[] values = new JComponent[labels.length];

        _fabricBindingChkBox = new JCheckBox("Enable Fabric Binding");

        _vsanMenuBtn = new VsanMenuButton(null, this);
        _validateBtn = new JButton("Recompute Transit Switches");
        _validateBtn.addActionListener(this);
        _vsanMenuBtn.addActionListener(this);

        JPanel btnPnl = new JPanel(new FlowLayout());
        btnPnl.add(_vsanMenuBtn);
        btnPnl.add(_validateBtn);

        // Index order, not assignment order, fixes the layout: field row, then the checkbox, then
        // the separator.
        values[0] = _vsanField = new FieldPanel(10, btnPnl);
        values[2] = new DialogSeparator("Transit Switches");
        values[1] = _fabricBindingChkBox;
        // Only an initial state; refresh() overwrites both the selection and the visibility from
        // the port type.
        _fabricBindingChkBox.setSelected(true);
        // build the panel
        JPanel pnl = DialogUtil.buildPanel(labels, values);

        // build table
        _vsanTopoTblMdl = new KTableModel();
        _vsanTopoTblMdl.setHeaders(LABELS);

        _vsanTopoTbl = new KTable(_vsanTopoTblMdl);

        JScrollPane sp = new JScrollPane(_vsanTopoTbl);
        // Narrows the hop column, which only holds small hop numbers.
        _vsanTopoTbl.getColumnModel().getColumn(0).setMaxWidth(30);
        _vsanTopoTbl.getColumnModel().getColumn(1).setWidth(160);

        JPanel pnlFinal = new JPanel(new BorderLayout());

        pnlFinal.add(pnl, BorderLayout.NORTH);
        pnlFinal.add(sp, BorderLayout.CENTER);

        add(pnlFinal, BorderLayout.CENTER);
    }

    /**
     * Collects FICON transition VSANs into tvsanFicon and returns the shortest path length among
     * them, or Integer.MAX_VALUE if none is FICON. Example: FICON paths of size 3 and 2 give 2.
     */
    private int filterTVsansbyPathLengthAndType(TVsan[] theTvsan,ArrayList tvsanFicon)
    {
        int minHops=Integer.MAX_VALUE;
        for (int i = 0; i < theTvsan.length; i++) {
            if (theTvsan[i].getVsan().isFicon()) {
                tvsanFicon.add(theTvsan[i]);
                int hops = theTvsan[i].getPath().size();
                minHops = (minHops < hops) ? minHops : hops;
            }
        }
        return minHops;
    }
    
    /**
     * Recomputes the candidate VSANs each time the step is shown; returning false after
     * doPrevious() keeps the wizard on the earlier step.
     */
    public boolean refresh() {
        Array selected = (Array) getModelValue("NXPORTS");
        TVsan[] theTvsan = TVsan.getTVsans(selected);
        TVsan[] tvsan;
        int selVsanId;
        // Port type 2 is handled as FICON here; for it the VSAN field is disabled, so only listed
        // FICON VSANs can be picked.
        boolean ficonPorts = (((Integer) getModelValue("PORT_TYPE"))
                .intValue() == 2);
        _fabricBindingChkBox.setSelected(ficonPorts);
        _fabricBindingChkBox.setVisible(ficonPorts);
        _vsanField.getField().setEnabled(!ficonPorts);

        if (ficonPorts && theTvsan.length > 0) {
            ArrayList tvsanFicon = new ArrayList();
            int minHops=filterTVsansbyPathLengthAndType(theTvsan, tvsanFicon);
            if (tvsanFicon == null || tvsanFicon.size() == 0) {
                doPrevious();
                Util.errorMessage(
                                getWizard(),
                                "There are no FICON Transit VSANs available between selected end devices.\n"
                                                + "Please create a transit FICON VSAN between end devices and restart the wizard.");
                return false;
            }
            // A shortest path of 2 passes and 3 fails, since only values above the limit are
            // rejected.
            if(minHops>MIN_ALLOWED_FICON_HOPS)
            {
                doPrevious();
                Util.errorMessage(
                                getWizard(),
                                "IVR with FICON is supported only if FICON devices are 2 switches apart.");
                return false;
            }
            tvsan = (TVsan[]) tvsanFicon.toArray(new TVsan[tvsanFicon.size()]);
        } else {
            tvsan = theTvsan;
        }

        // The unfiltered list is stored, so handleVsanIdChange can still find non-FICON entries by
        // ID.
        setModelValue("IVR_T_VSAN_MAP", theTvsan);
        if (tvsan.length > 0) {
            _transitionVsans = new Vsan[tvsan.length];
            // Default selection is the first candidate unless an end port rule below overrides it.
            selVsanId = tvsan[0].getVsanId();
            IvrEndPort selIvrEp = (IvrEndPort) selected.elementAt(0);
            ArrayList epSwitches = new ArrayList();
            ArrayList epVsans = new ArrayList();
            for (int k = 0; k < selected.size(); k++) {
                IvrEndPort ivrEp = (IvrEndPort) selected.elementAt(k);
                EndPort epp = ivrEp.getEndPort();
                Switch epSw = epp.getSwitch();
                Vsan epVsan = ivrEp.getVsan();
                if (!epSwitches.contains(epSw)) {
                    epSwitches.add(epSw);
                }
                if (!epVsans.contains(epVsan)) {
                    epVsans.add(epVsan);
                }
            }

            // When all end ports sit on one switch, the end ports' own VSANs become the choices
            // and the first port's VSAN is selected.
            if (epSwitches.size() == 1) {
                _transitionVsans = (Vsan[]) epVsans.toArray(new Vsan[epVsans
                        .size()]);
                selVsanId = selIvrEp.getVsan().getId();
            } else {
                // Otherwise the candidate VSANs are offered, and the first port's VSAN is
                // preferred if it is a candidate. Example: candidates 10 and 20 with the first
                // port in VSAN 20 select 20.
                epVsans = new ArrayList();
                for (int i = 0; i < tvsan.length; i++) {
                    _transitionVsans[i] = tvsan[i].getVsan();
                    if (selIvrEp.getVsan().getId() == tvsan[i].getVsanId()) {
                        selVsanId = selIvrEp.getVsan().getId();
                    }
                }
            }

            // Must run before the Next button check below, because it refills _transitionSwitches.
            handleVsanIdChange(selVsanId);
            _vsanField.setText(Integer.toString(selVsanId));
        } else {
            _transitionVsans = null;
            _vsanField.setText("");
            // -1 matches no transition VSAN, so the table is emptied; _transitionSwitches keeps
            // its earlier content.
            handleVsanIdChange(-1);
        }
        getWizard().getNavigator().getNextBtn().setEnabled(
                _transitionSwitches.size() != 0);

        if (_transitionVsans != null) {
            _vsanMenuBtn.buildMenu(_transitionVsans);
        }

        setModelValue("TRANSITION_VSAN_LIST", _transitionVsans);

        buildInformation(_transitionSwitches);

        return true;
    }

    /**
     * Looks up the argument as a VSAN ID in IVR_T_VSAN_MAP and shows its hops; an unknown ID
     * leaves the table empty and the shared switch state untouched.
     */
    private void handleVsanIdChange(int vsanIndex) {

        Array modelData = new Array();

        TVsan[] tvsan = (TVsan[]) getModelValue("IVR_T_VSAN_MAP");

        if (tvsan == null || tvsan.length <= 0) {
            // shouldn't happen
        } else {
            // find the right transition vsan
            int index = -1;
            for (int i = 0; i < tvsan.length; i++) {
                if (tvsan[i].getVsanId() == vsanIndex) {
                    index = i;
                    break;
                }
            }

            if (index >= 0 && index < tvsan.length) {
                modelData = updateForNewTVsan(tvsan[index]);
            }
        }

        _vsanTopoTblMdl.setData(modelData);
        _vsanTopoTblMdl.fireTableDataChanged();
    }

    /**
     * Rebuilds _transitionSwitches and _map from the transition points of tvsan and returns the
     * table rows. Example: two points on switch A bridging 10 to 20 and 20 to 30 map A to [10, 20,
     * 30] and add rows "1" and "2".
     */
    private Array updateForNewTVsan(TVsan tvsan) {

        Array modelData = new Array();

        int transitionPoints = tvsan.getNumTPoints();
        // Both collections are cleared first, so only the new VSAN's switches remain.
        _map.clear();
        _transitionSwitches.clear();
        for (int j = 0; j < transitionPoints; j++) {

            Switch sw = tvsan.getTPointSwitch(j);
            if (!_transitionSwitches.contains(sw))
                _transitionSwitches.add(sw);
            ArrayList vsanIds = (ArrayList) _map.get(sw);
            if (vsanIds == null)
                vsanIds = new ArrayList();
            Integer inVsan = new Integer(tvsan.getTPointInVsanId(j));
            Integer outVsan = new Integer(tvsan.getTPointOutVsanId(j));
            if (!vsanIds.contains(inVsan)) {
                vsanIds.add(inVsan);
            }

            if (!vsanIds.contains(outVsan)) {
                vsanIds.add(outVsan);
            }
            _map.put(sw, vsanIds);

            Vsan inV = tvsan.getTPointInVsan(j);
            Vsan outV = tvsan.getTPointOutVsan(j);
            // Falls back to the numeric ID when no VSAN object is known for that side.
            String vsanText = (inV == null ? Integer.toString(tvsan
                    .getTPointInVsanId(j)) : inV.toString())
                    + ", "
                    + (outV == null ? Integer.toString(tvsan
                            .getTPointOutVsanId(j)) : outV.toString());
            modelData.addElement(new Object[] { Integer.toString(j + 1), sw,
                    vsanText });
        }

        setModelValue("TRANSITION_SWITCH_LIST", _transitionSwitches);

        // Add Unused Switches to _map
        ArrayList swLst = (ArrayList) getModelValue("IVR_ZONE_SWITCH_OBJECT_LIST");
        // IVR-enabled switches outside the transit path get empty VSAN lists, so the map covers
        // every IVR switch.
        ArrayList ivrEnabledSw = SmZoneUtil
                .buildSwitchLFromVerPeerList(IvrZoneSwitch.getIvrSwitches(
                        swLst, true));
        for (int i = 0; i < ivrEnabledSw.size(); i++) {
            if (!_transitionSwitches.contains(ivrEnabledSw.get(i))) {
                _map.put(ivrEnabledSw.get(i), new ArrayList());
            }
        }
        setModelValue("IVR_ZONE_SWITCH_VSAN", _map);

        return modelData;
    }

    /**
     * Reuses the stored data when the ID is already a listed transition VSAN. Otherwise it builds
     * and checks a new one, replacing the shared switch state only if the check passes.
     */
    private void validateVsan(short vsanId) throws SnmpException {
        // check if vsanId is already a transition vsan
        boolean newVsan = true;
        if (_transitionVsans != null) {
            for (int i = 0; i < _transitionVsans.length; i++) {
                if (_transitionVsans[i].getId() == vsanId) {
                    newVsan = false;
                    break;
                }
            }
        }

        if (newVsan) {
            // build TVsan object and verify if switches can support it.
            TVsan tvsan = new TVsan(vsanId);

            // FICON ports limit the path length; other port types do not.
            Array selected = (Array) getModelValue("NXPORTS");
            boolean ficonPorts = (((Integer) getModelValue("PORT_TYPE"))
                    .intValue() == 2);
            // A non-null message means the switches cannot support the VSAN; it is thrown so
            // callers show it as an error.
            String message = tvsan.check(selected,
                    ficonPorts ? MIN_ALLOWED_FICON_HOPS
                            : Integer.MAX_VALUE);
            if (message != null) {
                throw new SnmpException(message);
            }
            Array modelData = updateForNewTVsan(tvsan);
            _vsanTopoTblMdl.setData(modelData);
            _vsanTopoTblMdl.fireTableDataChanged();
        } else {
            handleVsanIdChange(vsanId);
        }
    }

    private Array getSelectedEndPorts(Array selIvrEndPorts) {
        Array newAr = new Array();
        if (selIvrEndPorts != null) {
            for (int i = 0; i < selIvrEndPorts.size(); i++) {
                newAr.addElement(((IvrEndPort) selIvrEndPorts.elementAt(i))
                        .getEndPort());
            }
        }

        return newAr;
    }

    /**
     * Sets the step description from whether transit switches were found and whether ports are
     * FICON; the result is always true.
     */
    private boolean buildInformation(ArrayList transitionSwitches) {
        StringBuffer sb = new StringBuffer();

        if (transitionSwitches.size() == 0) {
            sb
                    .append("Transition VSAN is used to bridge the source and destination VSAN. "
                            + "We were unable to find an existing transition VSAN. Please create a new transition VSAN.");
        } else {
            sb
                    .append("Transition VSAN is used to bridge the source and destination VSAN. "
                            + "Please select one of the VSANs in the list or type in an id for new VSAN which will be used as transition VSAN.");
        }

        sb.append(" (Please ensure the allowed VSAN list for trunk ISL "
                + "between selected ports includes the new VSAN.)\n");
        boolean ficonPorts = (((Integer) getModelValue("PORT_TYPE"))
                .intValue() == 2);
        if (ficonPorts) {
            sb
                    .append("(For FICON ports, please create a transit FICON Vsan between transit switches)");

        }

        setDescription(sb.toString());
        return true;
    }

    /**
     * Order matters: every model value is written before the topology check, and the wizard
     * advances only if that check passes or the user accepts conflicts.
     */
    public void doNext() {
        try {
            if (_transitionSwitches.size() == 0) {
                Util
                        .errorMessage(
                                getWizard(),
                                "We could not find a trunk path or IVR capable switches.\n"
                                        + "You can modify the ISL trunk properties by selecting the attribute of ISL's from map.");
                return;
            }

            // Find the ivr capable switches incase we need to
            // enable ones not included
            ArrayList enableIvrSws = new ArrayList();
            ArrayList zoneSwitches = (ArrayList) getModelValue("IVR_ZONE_SWITCH_OBJECT_LIST");
            ArrayList ivrEnabledSw = SmZoneUtil
                    .buildSwitchLFromVerPeerList(IvrZoneSwitch.getIvrSwitches(
                            zoneSwitches, true));
            // find Transition Switches not enabled for IVR
            for (int i = 0; i < _transitionSwitches.size(); i++) {
                if (!ivrEnabledSw.contains(_transitionSwitches.get(i)))
                    enableIvrSws.add(_transitionSwitches.get(i));
            }
            setModelValue("IVR_TO_ENABLE_SWITCHES", enableIvrSws);
            // Set the Seed Switch for Topology dialog
            Switch sw = (Switch) getModelValue("IVR_ZONE_SWITCH");
            // An existing seed switch is kept. Otherwise the fabric's first seed switch is used if
            // it is manageable and MDS, else the first transit switch, which exists after the
            // check above.
            if (sw == null) {
                sw = ((Fabric) getModelValue("IVR_SELECTED_FABRIC"))
                        .getFirstIvrSeedSwitch();
                if (sw == null || !sw.isManageable() || !sw.isMDS()) {
                    sw = (Switch) _transitionSwitches.get(0);
                }
                setModelValue("IVR_ZONE_SWITCH", sw);
            }
            setModelValue("ENABLE_FABRIC_BINDING", _fabricBindingChkBox
                    .isSelected());

            // Throws NumberFormatException for non-numeric text; getVsanId then enforces the
            // range, and validateVsan may rebuild the map used below.
            Integer vsanId = Integer.valueOf(_vsanField.getText());
            validateVsan(getVsanId());

            Integer cachedVsanId = (Integer) getModelValue("TRANSITION_VSAN_ID");
            // The topology is rebuilt only when the VSAN differs from the one already accepted.
            // The ID is cached only after the DID check succeeds, so a declined check is repeated
            // on the next attempt.
            if (cachedVsanId == null || cachedVsanId.intValue() != vsanId.intValue()) {
                setDataValid(false);
                // build IVR vsan connectivity map for the topology panel
                HashMap topoMap = (HashMap) getModelValue("IVR_ZONE_SWITCH_VSAN");
                if (topoMap == null) {
                    throw new SnmpException(
                            "No VSAN topology information is available.");
                }

                VarBindList vbTopo = null;
                VarBindList activeTopo = (VarBindList) getModelValue("IVR_ACTIVE_TOPOLOGY_VBL");
                vbTopo = Ivr1Results.buildTopologyVarBind(SmZoneUtil
                        .getSwitchPeer(sw), topoMap, activeTopo);
                // Returning here leaves the wizard on this step with the data marked invalid.
                if (!validateTopVsansForDids(vbTopo))
                    return;
                setModelValue("TRANSITION_VSAN_ID", vsanId);
                setModelValue("TOPOLOGY_VARBIND", vbTopo);
            }

            super.doNext();
        } catch (NumberFormatException ex) {
            boolean ficonPorts = (((Integer) getModelValue("PORT_TYPE"))
                    .intValue() == 2);

            if (ficonPorts)
                Util
                        .errorMessage(
                                getWizard(),
                                "Please create a transit FICON Vsan between transit switches for FICON ports\n"
                                        + "and restart the wizard.");
            Util.errorMessage(getWizard(), "Please enter a valid VSAN Id.");
        } catch (SnmpException ex) {
            Util.errorMessage(getWizard(), ex.getMessage());
        }
    }

    /**
     * Accepts IDs 1 to 4093; for example "4094" or "0" parse but are rejected with the same
     * exception type as bad text.
     */
    private short getVsanId() throws NumberFormatException {
        short tfVsanId = Short.parseShort(_vsanField.getText());
        if (tfVsanId > 0 && tfVsanId < 4094) {
            return tfVsanId;
        } else {
            throw new NumberFormatException("VSAN Id out of range");
        }

    }

    /**
     * The panel also listens to the menu button, but only the recompute button is handled here;
     * menu selections go through VsanMenuButton.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _validateBtn) {
            try {
                validateVsan(getVsanId());
                // Validation may have rebuilt the transit switch list, so Next is re-enabled or
                // disabled from it.
                getWizard().getNavigator().getNextBtn().setEnabled(
                        _transitionSwitches.size() != 0);
            } catch (NumberFormatException ex) {
                Util.errorMessage(getWizard(), "Please enter a valid VSAN Id.");
            } catch (SnmpException ex) {
                Util.errorMessage(getWizard(), ex);
            }

            return;
        }
    }

    /**
     * Verify whether the topology active vsans contain any duplicate DIDs
     */
    boolean validateTopVsansForDids(VarBindList topology) {

        Array selected = (Array) getModelValue("NXPORTS");
        EndPort portOne = ((IvrEndPort) selected.elementAt(0)).getEndPort();
        // The result maps each conflicting domain ID to the VSANs where it repeats.
        HashMap map = Ivr1Results.getConflictingDids(
                WizardCopyTopologyAction.buildVsanList(topology,
                        (Fabric) getModelValue("IVR_SELECTED_FABRIC")));
        if (map.size() > 0) {
            // Ask the user whether to continue despite the conflicts
            StringBuffer buf = new StringBuffer();
            buf
                    .append("The following switches do not have unique Domain Ids in active topology VSANs.\n");
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry obEntry = (Map.Entry) itr.next();
                Integer did = (Integer) obEntry.getKey();
                ArrayList vsanList = (ArrayList) obEntry.getValue();

                for (int k = 0; k < vsanList.size(); k++) {
                    Vsan v = (Vsan) vsanList.get(k);
                    // Switches are looked up in the first end port's fabric by VSAN and domain ID;
                    // a miss is reported as an unknown switch.
                    Switch sw = portOne.getFabric().findSwitchByVsanDomainId(
                            v.getId(), did);

                    // Domain IDs are shown in hex, e.g. 26 appears as 0x1a.
                    buf.append((sw != null ? sw.toString() : "Unknown Switch")
                            + ": Domain Id 0x" + Integer.toHexString(did.intValue())
                            + " in " + v + "\n");

                }
            }

            buf.append("IVR may not work correctly. Continue?");
            return JOptionPane.showConfirmDialog(getWizard(), buf.toString(),
                    getWizard().getTitle(), JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;

        }

        return true;
    }

    /**
     * Returns the IVR-enabled switches plus any transit switch not already among them, without
     * duplicates.
     */
    private ArrayList buildIvrSwitches() {
        ArrayList swLst = (ArrayList) getModelValue("IVR_ZONE_SWITCH_OBJECT_LIST");

        ArrayList sws = SmZoneUtil.buildSwitchLFromVerPeerList(SmIvrZoneSwitch
                .getIvrSwitches(swLst, true));

        if (_transitionSwitches != null) {
            for (int i = 0; i < _transitionSwitches.size(); i++) {
                if (!sws.contains(_transitionSwitches.get(i))) {
                    sws.add(_transitionSwitches.get(i));
                }
            }
        }

        return sws;
    }

    /**
     * Menu button listing the transition VSANs; choosing an item copies its ID into the field and
     * refreshes the table.
     */
    public class VsanMenuButton extends MenuButton {
        private TopologyPanel _pnl;

        public VsanMenuButton(JMenu menu, TopologyPanel pnl) {
            super(menu);
            _pnl = pnl;
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof JMenuItem) {
                String source = ((JMenuItem) e.getSource()).getText();
                // Item text ends in "ID:" plus the number (see buildMenuItem), so the text after
                // that marker is the VSAN ID, e.g. "ID:10" gives "10".
                int index = source.indexOf("ID:");
                _vsanField.setText(source.substring(index + 3));
                try {
                    int vsanId = Integer.parseInt(_vsanField.getText());
                    _pnl.handleVsanIdChange(vsanId);
                } catch (NumberFormatException ex) {
                    Util.errorMessage(_pnl.getWizard(),
                            "Please enter a valid VSAN Id.");
                }

                return;
            }

            // if it is not a menu item let base class handle it
            super.actionPerformed(e);

        }

        /**
         * Override method so that VSAN's are sorted.
         */
        public JMenu buildMenu(Object[] items) {
            // just sort the items. base class does the rest.
            Arrays.sort(items);
            // Arrays.sort reorders the passed array in place using its elements' natural order, so
            // the panel's _transitionVsans array is reordered too.
            return super.buildMenu(items);
        }

        /**
         * @see com.cisco.dcbu.lib.ui.MenuButton#buildMenuItem(java.lang.Object)
         */
        protected JMenuItem buildMenuItem(Object item) {
            Vsan v = (Vsan) item;
            // The ", ID:" suffix is the marker actionPerformed parses back.
            JMenuItem mi = new JMenuItem(v + ", ID:" + v.getId());
            mi.addActionListener(this);
            return mi;
        }
    }
}
