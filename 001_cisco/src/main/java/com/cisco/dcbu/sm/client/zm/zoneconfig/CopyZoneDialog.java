/*
 * Lets the user copy zone data in one of two modes chosen by the base class's _select buttons.
 * Button 0 copies a VSAN's active zones into the full zone database on the chosen destination
 * switch. Button 1 copies a full zone database from a source VSAN and switch to a destination VSAN
 * and switch. buildUI fills the four combo boxes and the auto-created-zone checkbox before calling
 * the CopyDialogBase build, and itemStateChanged keeps the switch lists and the checkbox in step
 * with the chosen VSANs. copyAction checks the choice and asks for confirmation, then either sends
 * the active-to-full SNMP set at once or returns a CopyThread running a CopyFullZoneAction, with a
 * zone commit attached when the destination is in enhanced mode.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.CopyFullZoneAction;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.ZoneCommitAction;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CopyZoneDialog extends CopyDialogBase implements ItemListener {
    private JComboBox _sourceVsanCb;
    private JComboBox _destinationVsanCb;
    private JComboBox _sourceSwitchCb;
    private JComboBox _destinationSwitchCb;
    /**
     * Enabled only in active-to-full mode and for switches at 3.0(1) or later; its checked state
     * is sent only while it is both enabled and visible.
     */
    private JCheckBox _copyActiveToFullMode;

    public CopyZoneDialog(JFrame parent, Vsan v) throws SnmpException {
        super(parent, v);
    }

    public CopyZoneDialog(JDialog parent, Vsan v) throws SnmpException {
        super(parent, v);
    }

    /**
     * Labels pair by position with the components from getNameComps, so both arrays must keep the
     * same order and length (five each).
     */
    JLabel[] getNames() {
        return DialogUtil.buildLabels(new String[] {"Copy Zone Database:",
                                                    "Source VSAN:",
                                                    "Source Switch:",
                                                    "Destination VSAN:",
                                                    "Destination Switch:"});
    }

    JComponent[] getNameComps() {
        // The mode buttons and the checkbox share the first row in a nested panel that has two
        // blank labels.
        JComponent cmp[] = new JComponent[] {_select, _copyActiveToFullMode};
        JPanel cmpPnl = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] {"", ""}), cmp);

        return new JComponent[] {cmpPnl,
                                 _sourceVsanCb,
                                 _sourceSwitchCb,
                                 _destinationVsanCb,
                                 _destinationSwitchCb};
    }

    @Override
    void buildUI(JFrame parent, Vsan v) throws SnmpException {
        setTitle("Copy Full Zone Database" +
                 ClientController.getInstance().getDialogFabricTitlePostfix());

        Vsan vsans[] = ClientController.getInstance().getFabric().getVsans();
        // Sorted once, so both VSAN lists show the fabric's VSANs in the same sorted order.
        Arrays.sort(vsans);
        _copyActiveToFullMode = new JCheckBox("Include Auto Created Zone");
        _sourceVsanCb = new JComboBox();
        _sourceSwitchCb = new JComboBox(v.getSnmpPeers(true, true, true));
        _destinationVsanCb = new JComboBox(new DefaultComboBoxModel(vsans));
        _destinationSwitchCb = new JComboBox(v.getSnmpPeers(true, true, true));
        _sourceVsanCb.setModel(new DefaultComboBoxModel(vsans));
        // The initial selections are made before the listeners are registered, so they do not fire
        // itemStateChanged and the switch lists built from v above are kept.
        _sourceVsanCb.setSelectedItem(v);
        _destinationVsanCb.setSelectedItem(v);
        _sourceVsanCb.addItemListener(this);
        _destinationVsanCb.addItemListener(this);

        // Every combo box and the checkbox is created before this call, so anything the base class
        // reads through getNameComps from here is non-null.
        super.buildUI(parent, v);
    }

    void setDestinationVsanPeer(Vsan v, SnmpPeer peer) {
        // In active-to-full mode the destination VSAN follows the source, so only the source combo
        // is set and itemStateChanged mirrors it to the destination.
        if (_select.getButton(0).isSelected()) {
            _sourceVsanCb.setSelectedItem(v);
        } else {
            _destinationVsanCb.setSelectedItem(v);
        }
        _destinationSwitchCb.setSelectedItem(peer);
    }

    void updateSourcePeerAndAction(SnmpPeer peer, int action) {
        _sourceSwitchCb.setSelectedItem(peer);
        // When the peer's address matches no fabric switch, the checkbox keeps its current enabled
        // state.
        Switch sww = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        if (sww != null) {
            _copyActiveToFullMode.setEnabled(sww
                              .isVersionGreaterThanEqual("3.0(1)"));
        }
        super.upDateAction(action);
    }

    void setDestinationControls() {
        // Active-to-full mode works within one VSAN on one switch. The destination VSAN is copied
        // from the source and the source switch from the destination, and both of those combos are
        // then disabled.
        if (_select.getButton(0).isSelected()) {
            _destinationVsanCb.setSelectedItem(_sourceVsanCb.getSelectedItem());
            _sourceSwitchCb.setSelectedItem(_destinationSwitchCb.getSelectedItem());
        }
        // Runs on every mode change and overrides the version-based enabling done in
        // itemStateChanged and updateSourcePeerAndAction.
        _copyActiveToFullMode.setEnabled(_select.getButton(0).isSelected());
        _destinationVsanCb.setEnabled(_select.getButton(1).isSelected());
        _sourceSwitchCb.setEnabled(_select.getButton(1).isSelected());
    }

    /**
     * Returns null when the copy is refused or cancelled, or when the copy has already been done
     * here with no enhanced-mode commit to run; otherwise it returns a CopyThread for the caller
     * to run. The Quail and overwrite checks run before any switch is queried, and the
     * pending-commit check runs before a commit action is created.
     */
    CopyDialogBase.CopyThread copyAction() throws SnmpException {

        Vsan srcVsan = (Vsan) _sourceVsanCb.getSelectedItem();
        SnmpPeer destPeer = (SnmpPeer) _destinationSwitchCb.getSelectedItem();
        // In active-to-full mode the destination VSAN is always the source VSAN, whatever the
        // destination combo shows.
        Vsan destVsan = _select.getSelected() == 0
                ? srcVsan
                : (Vsan) _destinationVsanCb.getSelectedItem();

        Switch destSwitch = destVsan.getFabric().findSwitchByIpAddress(destPeer.getAddress());

        // Quail switches do not support copying active zones to the local full database
        if (destSwitch.isQuail() && _select.getSelected() == 0) {
            Util.errorMessage(this, "Copying Active Zones to local full Zone Database "
                                    + "is not supported for " + destSwitch + ".");
            return null;
        }

        // "Yes" is option index 0, which equals OK_OPTION, so only "Yes" continues; "No" (1) or
        // closing the prompt (CLOSED_OPTION, -1) returns null.
        if(JOptionPane.showOptionDialog(this,
                "The local full configuration will be overwritten.\nDo you want to continue?",
                getTitle(),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                new String[]{"Yes", "No"},
                "No") != JOptionPane.OK_OPTION) {
            return null;
        }

        // check if desination is in pending commit state
        ZoneMode destMode = getOperationMode((Vsan) _destinationVsanCb.getSelectedItem(), destPeer);
        if (destMode.isCommitPending()) {
            // cannot copy, there is pending commit, so error out
            Util.errorMessage(this, "There are pending commits on switch " + destPeer + ".");
            return null;
        }

        // for enhanced zone db mode, we have to commit, for basic db and
        // unknown(commit possibly not needed)commit manger is not created
        PollerManager manager[] = null;
        // manager stays null outside enhanced mode, and the later branches dereference it only
        // under the same isEnhanced condition.
        if (destMode.isEnhanced()) {
            manager = new PollerManager[1];
            manager[0] = new PollerManager(this, SmZoneUtil.getSwitchPeer(destSwitch));
            ZoneCommitAction.createAction(SmZoneUtil.buildVersionnPeer(destSwitch),
                    ((Vsan) _destinationVsanCb.getSelectedItem()).getId(), manager[0], this);
        }
        // Active-to-full copy within the source VSAN is done right here, with one SNMP set on the
        // destination switch rather than in a thread.
        if (srcVsan.equals((Vsan) _destinationVsanCb.getSelectedItem()) && _select.getSelected() == 0) {
            if (srcVsan.isSegmented() && JOptionPane.showConfirmDialog(this,
                    "The VSAN " + srcVsan + " is segmented."
                            + "\nThe active zonesets for this VSAN may be different on different switches.\n"
                            + "Do you want to continue?",
                    getTitle() + "(Segmented VSAN)", JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION) {
                return null;
            }
            SnmpPeer destPr = (SnmpPeer) _destinationSwitchCb.getSelectedItem();
            // If the checkbox is disabled or hidden, false is passed, which becomes mode 2
            // (auto-created zones left out) in the PDU.
            SnmpPDU pdu = buildCopyActive2LocalDBForVSANPDU(destPr,
                                                     ((Vsan) _sourceVsanCb.getSelectedItem()).getId(),
                                                     _copyActiveToFullMode.isEnabled()
                                                         && _copyActiveToFullMode.isVisible()
                                                         ? _copyActiveToFullMode.isSelected()
                                                         : false);
            ((SnmpPeer) _destinationSwitchCb.getSelectedItem()).set(pdu);
            _status.setText("Success");
            // The set has already completed, so this thread carries no copy action and only runs
            // the commit in enhanced mode.
            if (manager != null && destMode.isEnhanced()) {
                CopyThread cpTh = new CopyThread(this, null);
                cpTh.setCommitAction(manager[0]);
                return cpTh;
            }
            return null;

        } else if (_sourceSwitchCb.getSelectedItem().toString().equals(
                _destinationSwitchCb.getSelectedItem().toString())
                && srcVsan.equals((Vsan) _destinationVsanCb.getSelectedItem())) {

            // Reached when both ends name the same switch (compared by display string) and the
            // same VSAN, which would copy a database onto itself.
            Util.errorMessage(this, "Please choose a different destination VSAN or destination"
                                    + " switch.");
            return null;

        } else {
            // Copies from the source switch and VSAN to the destination switch and VSAN, with each
            // switch passed through buildVersionnPeer before reaching the action.
            CopyThread cpTh = new CopyThread(this, new CopyFullZoneAction(null,
                    this,
                    SmZoneUtil.buildVersionnPeer(SmZoneUtil
                            .getSwitch((SnmpPeer) _sourceSwitchCb.getSelectedItem())),
                    SmZoneUtil.buildVersionnPeer(SmZoneUtil
                            .getSwitch((SnmpPeer) _destinationSwitchCb.getSelectedItem())),
                    srcVsan.getId(), ((Vsan) _destinationVsanCb.getSelectedItem()).getId()));
            if (destMode.isEnhanced()) {
                // manager[0] exists here because it was created above under the same isEnhanced
                // condition.
                cpTh.setCommitAction(manager[0]);
            }
            return cpTh;
        }
    }

    /**
     * Builds the SET request for the active-to-full copy without sending it. Switches at 3.0(1) or
     * later get three variables (spin lock, mode, VSAN); older switches get a single variable
     * holding the VSAN id.
     */
    private SnmpPDU buildCopyActive2LocalDBForVSANPDU(
        SnmpPeer pr, int vsanId, boolean includeAutoZones) throws SnmpException {

        Switch sww = ClientController.getInstance().findFabricSwitchByIpAddress(pr.getAddress());
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new com.cisco.dcbu.lib.snmp.VarBindList());

        if (sww.isVersionGreaterThanEqual("3.0(1)")) {
            com.cisco.dcbu.lib.snmp.VarBindList vbl = new com.cisco.dcbu.lib.snmp.VarBindList();
            vbl.add(MibNode.get("zoneCopyActToFullSpinLock").getOid(), 0);
            // get the spin lock to send to the switch
            int spinLock = pr.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0);
            vbl.clear();
            vbl.add(MibNode.get("zoneCopyActToFullSpinLock").getOid(), 0, new SnmpInt(spinLock));
            // Mode 1 includes auto-created zones and mode 2 leaves them out.
            vbl.add(MibNode.get("zoneCopyActToFullMode").getOid(), 0,
                    new SnmpInt(includeAutoZones ? 1 : 2));
            vbl.add(MibNode.get("zoneCopyActToFullVsan").getOid(), 0, new SnmpInt(vsanId));
            pdu.setVariables(vbl);

        } else {
            // Takes the VSAN id from the source combo instead of vsanId; the only caller passes
            // that same combo's id, so the two agree.
            pdu.addVar(new SnmpOID(MibNode.get("zoneCopyActiveToFullOnVsan").getOid(), 0),
                       new SnmpInt(((Vsan) _sourceVsanCb.getSelectedItem()).getId()));
        }
        return pdu;
    }

    /**
     * Combo boxes also fire DESELECTED for the old item, so only SELECTED events are handled.
     * Example: picking VSAN 20 as source in active-to-full mode reloads the source switch list and
     * sets the destination VSAN to 20, which fires a second event that reloads the destination
     * switch list.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            SnmpPeer prr[] = null;
            if (e.getSource() == _sourceVsanCb) {
                Vsan v = (Vsan) _sourceVsanCb.getSelectedItem();
                prr = v.getSnmpPeers(true, true);
                _sourceSwitchCb.setModel(new DefaultComboBoxModel(prr));
                if (_select.getButton(0).isSelected()) {
                    _destinationVsanCb.setSelectedItem(v);
                }
            } else if (e.getSource() == _destinationVsanCb) {
                Vsan v = (Vsan) _destinationVsanCb.getSelectedItem();
                prr = v.getSnmpPeers(true, true);
                _destinationSwitchCb.setModel(new DefaultComboBoxModel(prr));
            }
            // The checkbox is cleared and then enabled by the version of the first switch in the
            // new list. An empty list or an unknown switch leaves it as it was.
            if (prr != null && prr.length > 0) {
                Switch sww = ClientController.getInstance().findFabricSwitchByIpAddress(prr[0]
                        .getAddress());
                if (sww != null) {
                    _copyActiveToFullMode.setSelected(false);
                    _copyActiveToFullMode.setEnabled(sww
                            .isVersionGreaterThanEqual("3.0(1)"));
                }
            }

        }
    }

}
