/*
 * Modal dialog that collects a new zone's name and its options (read only, QoS with a priority,
 * broadcast restriction, smart zoning) and checks them before closing. The constructor seeds each
 * control from its arguments and hides the ones the ZoneCapability does not support.
 * actionPerformed handles both the QoS checkbox toggle and the dialog's close commands. A caller
 * reads the results through the getters after the dialog is disposed, and getZoneName returns null
 * after a cancel.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
class NewZone extends JDialog implements ActionListener {

    static final String IVR_ZN_PREFIX = "IVRZ";
    /**
     * Shown only for non-IVR zones whose name starts with the prefix, and the user may still
     * confirm the name.
     */
    static final String IVR_ZONE_WARNING = "The zone name begining with \'" + IVR_ZN_PREFIX + "\' is used by the system for IVR zones.";
    /**
     * Loaded once when the class is initialized and shared by every dialog; combo index i stands
     * for priority value i + 1.
     */
    static final MibEnum[] _qosPriorityEnums = MibNode.get("zoneQosPriority").getEnums();

    private static final String[] _names = {"Zone Name:"};

    private JLabel[] _labels;
    private JCheckBox _readOnlyChkBox;
    private JCheckBox _qosChkBox;
    private JComboBox _qosPriority;
    private JCheckBox _BroadCastChkBox;
    private FieldPanel _zoneName;

    private JCheckBox _smartZoneChkBox;

    /**
     * Set to the trimmed field text when an 'O' command is handled and set to null by any other
     * close command; getZoneName returns it.
     */
    private String _selName;
    /**
     * Picks the IVR title, skips the IVR name-prefix warning, and makes isQos also require a
     * priority above the first entry.
     */
    private boolean _isIvr;
    private ZoneCapability _capability;

    NewZone(JFrame parent, String defVal, boolean isReadOnly, boolean isIvr, boolean qos, int qosPriority, boolean broadcast, 
            boolean smtzone, ZoneCapability capability, boolean showSmartZone) {
        this(parent, defVal, isReadOnly, isIvr, qos, qosPriority, broadcast, smtzone, capability, showSmartZone, false);
    }
    
    NewZone(JFrame parent, String defVal, boolean isReadOnly, boolean isIvr, boolean qos, int qosPriority, boolean broadcast, 
                                              boolean smtzone, ZoneCapability capability, boolean showSmartZone, boolean isClone) {
        super(parent);
        _capability = capability;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        _isIvr = isIvr;
        _labels = DialogUtil.buildLabels(_names);

        setTitle((isIvr ? "Create IVR Zone" : "Create Zone") + ClientController.getInstance().getDialogFabricTitlePostfix());
        JComponent[] values = new JComponent[_labels.length];
        values[0] = _zoneName = new FieldPanel(20);
        _zoneName.setText(defVal);

        // Selecting the whole default name lets the first keystroke replace it.
        _zoneName.getField().setSelectionStart(0);
        _zoneName.getField().setSelectionEnd(_zoneName.getText().length());

        _readOnlyChkBox = new JCheckBox("Read Only");
        _readOnlyChkBox.setSelected(isReadOnly);

        _qosChkBox = new JCheckBox("Permit QoS Traffic with Priority: ");
        _qosChkBox.setSelected(qos);
        // The command starts with 'Q', so actionPerformed routes it to the branch that keeps the
        // priority combo enabled in step with this box.
        _qosChkBox.setActionCommand("QOS");
        _qosChkBox.addActionListener(this);

        _qosPriority = new JComboBox(_qosPriorityEnums);
        // Priorities are 1-based and combo indices 0-based, so priority 3 selects index 2. Zero,
        // negative or out-of-range values, or no QoS support, leave the combo's default selection.
        if (_capability.isQosSupported() && qosPriority > 0 && qosPriority - 1 < _qosPriority.getItemCount()) {
            _qosPriority.setSelectedIndex(qosPriority - 1);
        }
        _qosPriority.setEnabled(qos);

        _BroadCastChkBox = new JCheckBox("Restrict Broadcast Frames to Zone Members");

        _readOnlyChkBox.setVisible(_capability.isROSupported());
        _qosChkBox.setVisible(_capability.isQosSupported());
        _qosPriority.setVisible(_capability.isQosSupported());
        _BroadCastChkBox.setVisible(_capability.isBroadcastSupported());

        _BroadCastChkBox.setSelected(broadcast);
        
        _smartZoneChkBox = new JCheckBox("Smart Zoning");
        _smartZoneChkBox.setVisible(showSmartZone);
        _smartZoneChkBox.setSelected(smtzone);
        
        
        // For a clone the option checkboxes are disabled and the priority combo is made
        // non-editable, so the passed-in settings are shown as they are.
        if(isClone) {
            _readOnlyChkBox.setEnabled(false);
            _qosChkBox.setEnabled(false);
            _qosPriority.setEditable(false);
            _BroadCastChkBox.setEnabled(false);
            _smartZoneChkBox.setEnabled(false);
        }
            
        
        // Read only sits on top, the QoS row with broadcast under it in the middle, and smart
        // zoning at the bottom after a blank spacer label; the name field panel goes above all of
        // these.
        JPanel pnl = new JPanel(new BorderLayout());

        pnl.add(_readOnlyChkBox, BorderLayout.NORTH);
        JPanel pnl1 = new JPanel(new BorderLayout());
        pnl1.add(_qosChkBox, BorderLayout.WEST);

        JPanel pnl11 = new JPanel(new BorderLayout());
        pnl11.add(_qosPriority, BorderLayout.WEST);
        pnl1.add(pnl11, BorderLayout.CENTER);

        pnl1.add(_BroadCastChkBox, BorderLayout.SOUTH);
        pnl.add(pnl1, BorderLayout.CENTER);

        JPanel pnl2 = new JPanel(new BorderLayout());
        pnl2.add(new JLabel("   "), BorderLayout.NORTH);
        pnl2.add(_smartZoneChkBox, BorderLayout.SOUTH);
        pnl.add(pnl2, BorderLayout.SOUTH);
        
        JPanel pnl3 = DialogUtil.buildPanel(_labels, values);
        JPanel mainpnl = new JPanel(new BorderLayout());
        mainpnl.add(pnl3, BorderLayout.NORTH);
        mainpnl.add(pnl, BorderLayout.CENTER);
        DialogUtil.buildDialog(this, parent, mainpnl);

        // Being modal, a caller that shows the dialog blocks until actionPerformed disposes it and
        // can then read the getters.
        setModal(true);
        setResizable(true);
    }

    String getZoneName() {
        return _selName;
    }

    boolean isReadOnly() {
        return _readOnlyChkBox.isSelected();
    }

    boolean isQos() {
        // For IVR a checked box with priority index 0 still reports false; for other zones the
        // checkbox alone decides.
        return _isIvr ? _qosChkBox.isSelected() && (_qosPriority.getSelectedIndex() > 0) : _qosChkBox.isSelected();
    }

    int getQosPriority() {
        // Reverses the constructor mapping: index 2 gives priority 3.
        return _qosPriority.getSelectedIndex() + 1;
    }

    boolean isBroadCast() {
        return _BroadCastChkBox.isSelected();
    }
    boolean isSmartZone () {
        return _smartZoneChkBox.isSelected();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the first character is compared: 'O' confirms, 'Q' comes from the QoS checkbox, and
        // anything else cancels.
        char cmd = e.getActionCommand().charAt(0);

        switch (cmd) {
        case 'O':
            // Each failed check below returns without dispose so the user can correct the input,
            // although _selName already holds the trimmed text.
            _selName = _zoneName.getText().trim();
            if (_selName.length() == 0) {
                Util.errorMessage(NewZone.this, "Please type a valid name.");
                return;
            }
            if (!_isIvr && _selName.startsWith(IVR_ZN_PREFIX)) {
                if (JOptionPane.showConfirmDialog((JFrame) SwingUtilities.windowForComponent(this), IVR_ZONE_WARNING + "\nDo you still want to use the name " + _selName + "?",
                        getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // With QoS supported and checked, priority index 0 is rejected, so a confirmed QoS
            // zone always has a priority of 2 or more.
            if (_capability.isQosSupported() && _qosChkBox.isSelected() && _qosPriority.getSelectedIndex() == 0) {
                Util.errorMessage(NewZone.this, "Please Specify QoS Priority.");
                return;
            }
            break;
        case 'Q':
            _qosPriority.setEnabled(_qosChkBox.isSelected());
            // Returning here keeps a checkbox toggle from closing the dialog.
            return;

        default:
            // Clearing the name lets the caller tell a cancel apart from a confirmed name.
            _selName = null;
        }
        dispose();
    }
}
