/*
 * Modal dialog for editing the default zone attributes, seeded from a DefaultZoneAttributes and a
 * ZoneCapability. It shows only the controls the capability supports, and on OK it builds a new
 * DefaultZoneAttributes from those controls. Combo box indexes map to MIB enum values offset by
 * one, so index 0 holds value 1. After the dialog closes, the caller checks isCancelled and
 * getSelectedValues; the latter stays null unless OK passed validation.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

class DefaultAttributeDlg extends JDialog implements ActionListener {
    /**
     * Item lists for the combo boxes, read from the MIB node definitions when the class loads and
     * shared by every instance.
     */
    static final MibEnum _qosPriorityEnums[] = MibNode.get("zoneQosPriority")
            .getEnums();

    static final MibEnum _defZonePolicyEnums[] = MibNode
            .get("zoneDefaultZoneBehaviour").getEnums();

    static final MibEnum _zonePropagationEnums[] = MibNode.get("zoneSetPropagationMode")
            .getEnums();

    private JComboBox _defZonePolicy;

    private JComboBox _zonePropagation;

    private JCheckBox _readOnlyChkBox;

    private JCheckBox _qosChkBox;

    private JComboBox _qosPriority;

    private JCheckBox _BroadCastChkBox;

    private ZoneCapability _capability;

    private DefaultZoneAttributes _attSel;

    private boolean _cancelled = false;

    DefaultAttributeDlg(JFrame parent, DefaultZoneAttributes att, ZoneCapability capability) {
        super(parent);
        _capability = capability;
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Modify Default Zone Properties"
                + ClientController.getInstance().getDialogFabricTitlePostfix());

        _readOnlyChkBox = new JCheckBox("Read Only");
        _readOnlyChkBox.setSelected(att._readOnly);

        _qosChkBox = new JCheckBox("Permit QoS Traffic with Priority: ");
        _qosChkBox.setSelected(att._qos);
        _qosChkBox.setActionCommand("QOS");
        _qosChkBox.addActionListener(this);
        _qosPriority = new JComboBox(_qosPriorityEnums);
        if (_capability.isQosSupported()) {
            // The stored priority is 1-based, so priority 3 selects index 2. A value of zero or
            // out of range leaves the first item selected.
            if (att._qosPriority > 0 && att._qosPriority - 1 < _qosPriority.getItemCount()) {
                _qosPriority.setSelectedIndex(att._qosPriority - 1);
            }
        }
        _qosPriority.setEnabled(att._qos);

        _BroadCastChkBox = new JCheckBox("Restrict Broadcast Frames to Zone Members");

        _readOnlyChkBox.setVisible(_capability.isROSupported());
        _qosChkBox.setVisible(_capability.isQosSupported());
        _qosPriority.setVisible(_capability.isQosSupported());
        _BroadCastChkBox.setVisible(_capability.isBroadcastSupported());
        _BroadCastChkBox.setSelected(att._broadcast);
        _defZonePolicy = new JComboBox(_defZonePolicyEnums);
        // Values 0 and 1 both select index 0, and a policy of 2 selects index 1; propagation below
        // uses the same mapping.
        _defZonePolicy.setSelectedIndex(att._defaultZonePolicy > 1 ? att._defaultZonePolicy - 1 : 0);
        _zonePropagation = new JComboBox(_zonePropagationEnums);
        _zonePropagation.setSelectedIndex(att._zonePropagation > 1 ? att._zonePropagation - 1 : 0);

        JPanel pnl1 = new JPanel(new BorderLayout());
        pnl1.add(_qosChkBox, BorderLayout.WEST);

        JPanel pnl11 = new JPanel(new BorderLayout());
        pnl11.add(_qosPriority, BorderLayout.WEST);
        pnl1.add(pnl11, BorderLayout.CENTER);

        // The three null labels leave the checkbox rows without captions.
        String labels[] = new String[] {"Policy:", "Propagation:", null, null, null};

        DialogUtil.buildDialog(this,
                parent,
                DialogUtil.buildPanel(DialogUtil.buildLabels(labels),
                                      new JComponent[] {_defZonePolicy,
                                                        _zonePropagation,
                                                        _readOnlyChkBox,
                                                        pnl1,
                                                        _BroadCastChkBox}));
        // Modal, so the caller's setVisible call blocks until dispose runs.
        setModal(true);
        setResizable(true);
    }

    boolean isReadOnly() {
        return _readOnlyChkBox.isSelected();
    }

    /**
     * Dispatches on the first letter of the action command: 'O' accepts, 'Q' comes from the QoS
     * checkbox's "QOS" command, and any other command cancels. Closing the window never reaches
     * this method, so _cancelled stays false and _attSel stays null.
     */
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand().charAt(0)) {
            case 'O':
                // Priority index 0 counts as no priority chosen when QoS is checked; the dialog
                // stays open so the user can pick one.
                if (_capability.isQosSupported() && _qosChkBox.isSelected()
                        && _qosPriority.getSelectedIndex() == 0) {
                    Util.errorMessage(this, "Please Specify QoS Priority.");
                    return;
                }
                _attSel = new DefaultZoneAttributes();
                _attSel._broadcast = _BroadCastChkBox.isSelected();
                // Each index is turned back into its 1-based value; for example, index 1 is saved
                // as 2.
                _attSel._defaultZonePolicy = _defZonePolicy.getSelectedIndex() + 1;
                _attSel._qos = _qosChkBox.isSelected();
                _attSel._qosPriority = _qosPriority.getSelectedIndex() + 1;
                _attSel._readOnly = _readOnlyChkBox.isSelected();
                _attSel._zonePropagation = _zonePropagation.getSelectedIndex() + 1;
                break;
            case 'Q':
                // Only toggles the priority combo and returns without dispose, so the dialog stays
                // open.
                _qosPriority.setEnabled(_qosChkBox.isSelected());
                return;
            default:
                _cancelled = true;
        }
        dispose();
    }

    DefaultZoneAttributes getSelectedValues() {
        return _attSel;
    }

    boolean isCancelled() {
        return _cancelled;
    }
}
