/*
 * Edits iSCSI interface settings in a form. In single edit, build attaches listeners to the Enable
 * checkbox and the address assign radio buttons, and updateForm also calls enableLabels. The
 * address assign controls are enabled only while Enable is checked, and the two WWN fields only
 * while the second radio button is also chosen. For multiple edit, ISCSIIfTableModel applies its
 * own cell rules, using the "manual" value, and checks the port VSAN range. The index constants
 * address both the form's _values/_labels arrays and the table columns.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * EditIScsiIfForm
 *
 */
public class EditIScsiIfForm extends EditIScsiForm {

    private static final int PORTVSAN = 7;
    private static final int ENABLE = 10;
    private static final int ADDR_ASSIGN = 11;
    private static final int PORT_WWN = 12;
    private static final int NODE_WWN = 13;

    /**
     * EditIScsiIfForm
     * @param vars
     */
    public EditIScsiIfForm(final String[] vars) {

        super(vars);
    }

    /**
     * buildComponent
     * @param mibVar
     * @param mibNode
     * @param row
     * @return component
     */
    protected JComponent buildComponent(final String mibVar,
                                        final MibNode mibNode,
                                        final int row) {

        // The VSAN field gets a menu button wrapped in a FieldPanel built with 5, limited to
        // 1..4094 and fitted with the panel's ChangedFieldListener on key input.
        if (mibVar.equals("vsanIfVsan")) {
            final VsanIdMenuButton vsanId =
                new VsanIdMenuButton(null, getPeer(), Discover.getRoot());
            vsanId.setParent(this);
            final FieldPanel vsanIdPanel =
                new FieldPanel(5, vsanId);
            vsanIdPanel.getField().
                addKeyListener(new DMPanel.ChangedFieldListener(this));
            vsanIdPanel.setRange(1,
                                 4094);
            return vsanIdPanel;
        }

        return super.buildComponent(mibVar, mibNode, row);
    }

    /**
     * build
     * @see DMPanel#DMPanel
     */
    protected void build() {

        super.build();

        // Listeners go on only for single-row editing; multiple editing relies on the table
        // model's isCellActive instead.
        if (!isMultiple()) {
            // add ActionListener to Enable box
            final JCheckBox enableBox = (JCheckBox)getComponentAt(ENABLE);
            final ToggleEnablePanel enablePanelListener =
                new ToggleEnablePanel();
            enableBox.addActionListener(enablePanelListener);
            // add listener to the address assign buttons
            final RadioButtonPanel buttonPanel =
                (RadioButtonPanel)getComponentAt(ADDR_ASSIGN);
            final ToggleAddrAssign addrAssignListener = new ToggleAddrAssign();
            for (int i=0; i<buttonPanel.getComponentCount(); i++) {
                buttonPanel.getButton(i).addActionListener(addrAssignListener);
            }
        }
    }

    /**
     * updateForm
     * @param pdu
     */
    protected void updateForm(final SnmpPDU pdu) {

        super.updateForm(pdu);
        // Reapplies the enable rules so that the controls match the values just loaded.
        enableLabels();
    }

    /**
     * doIt
     * @param ch
     * @param e
     * @throws Exception
     */
    protected void doIt(final char ch, final ActionEvent e) throws Exception {

        super.doIt(ch, e);

        // After 'A' in multiple mode, the status is cleared and the base action 'R' runs as well.
        if (ch == 'A' && isMultiple()) {
            setStatus(" ");
            super.doIt('R', e);
        }
    }

    /**
     * buildTableModel
     * @return DmTableModel
     */
    protected DmTableModel buildTableModel() {

        return new ISCSIIfTableModel();
    }

    class ToggleEnablePanel implements ActionListener {

        public void actionPerformed(final ActionEvent evt) {
            enableLabels();
        }
    }

    class ToggleAddrAssign implements ActionListener {

        public void actionPerformed(final ActionEvent evt) {
            enableLabels();
        }
    }

    /**
     * enableLabels
     */
    private void enableLabels() {

        final boolean intrProxyMode = ((JCheckBox)_values[ENABLE]).isSelected();

        _labels[ADDR_ASSIGN].setEnabled(intrProxyMode);
        final RadioButtonPanel buttonPanel =
            ((RadioButtonPanel)_values[ADDR_ASSIGN]);
        int selectedButton = -1;
        for (int i=0; i<buttonPanel.getComponentCount(); i++) {
            buttonPanel.getButton(i).setEnabled(intrProxyMode);
            if (buttonPanel.getButton(i).isSelected()) {
                selectedButton = i;
            }
        }

        // Enable unchecked, or no button or button 0 selected, disables the WWN fields; button 1
        // with Enable checked enables them. A selection above 1 leaves their current state
        // unchanged.
        if (selectedButton < 1 || !intrProxyMode) {
            enableMacAddresses(false);
        } else {
            if (selectedButton == 1) {
                enableMacAddresses(true);
            }
        }
    }

    /**
     * Each label is switched along with its text field, for both the port and the node WWN.
     */
    private void enableMacAddresses(boolean current) {

        _labels[PORT_WWN].setEnabled(current);
        ((KTextField)_values[PORT_WWN]).setEnabled(current);

        _labels[NODE_WWN].setEnabled(current);
        ((KTextField)_values[NODE_WWN]).setEnabled(current);
    }

    /**
     * ISCSIIfTableModel
     *
     */
    static class ISCSIIfTableModel extends DmTableModel {

        public boolean isCellActive(final int row, final int col) {

            if (col == ADDR_ASSIGN) {
                // Active only when the ENABLE cell holds Boolean true; a null value counts as
                // false.
                return (getValueAt(row, (ENABLE)) == null ? false :
                        ((Boolean)getValueAt(row, ENABLE)).booleanValue());
            } else if (col >= PORT_WWN && col <= NODE_WWN) {
                // Columns 12 and 13 need Enable true and an address assign value whose string is
                // exactly "manual".
                final boolean enable =
                     getValueAt(row, ENABLE) == null ? false :
                    ((Boolean)getValueAt(row, ENABLE)).booleanValue();
                final boolean manual =
                     getValueAt(row, ADDR_ASSIGN) == null ? false :
                     getValueAt(row, ADDR_ASSIGN).toString().equals("manual");
                return enable && manual;
            }

            return super.isCellActive(row, col);
        }

        /*
        ** checkCell
        ** @param v
        ** @param mibNode
        ** @param name
        ** @param row
        ** @param col
        ** @return SnmpVar
        ** @throws Exception
        */
        protected SnmpVar checkCell(final SnmpVar v,
                                    final MibNode mibNode,
                                    final String name,
                                    final int row,
                                    final int col) throws Exception {

            if (col == PORTVSAN) {
                // PORT VSAN
                final int value = ((SnmpInt)v).getValue();
                // Port VSAN values outside 1..4094 are rejected; for example 0 throws "<name>
                // should be in range 1..4094". Other columns go to the base check.
                if (1 > value ||
                    4094 < value) {
                    throw new Exception(name +
                                        " should be in range " +
                                        1 + ".." +
                                        4094);
                }
            } else {
                return super.checkCell(v, mibNode, name, row, col);
            }

            // A valid port VSAN is returned unchanged.
            return v;
        }
    }
}
