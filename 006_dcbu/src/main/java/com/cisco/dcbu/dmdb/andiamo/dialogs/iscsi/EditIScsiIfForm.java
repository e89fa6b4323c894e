/*
 * Customizes the iSCSI interface edit form and its table view so that dependent fields are enabled
 * only when the enable check box and the address-assign choice allow them. For a single-row form,
 * build wires the check box and the radio buttons to enableLabels, and updateForm reruns it after
 * data loads so the fields match the loaded values. In table mode, ISCSIIfTableModel applies the
 * same dependencies per cell and range-checks the port VSAN. The constants serve both as form
 * field positions and as table column numbers.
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

/** This form contains the interface configurations.
 */
public class EditIScsiIfForm extends EditIScsiForm {
    /**
     * Field positions in _labels/_values, which ISCSIIfTableModel also uses as column numbers.
     */
    private static final int PORTVSAN = 7;
    private static final int ENABLE = 9;
    private static final int ADDR_ASSIGN = 10;
    private static final int PORT_WWN = 11;
    private static final int NODE_WWN = 12;

    public EditIScsiIfForm(String vars[]) {
        super(vars);
    }

    /**
     * The vsanIfVsan field becomes a VSAN picker limited to 1..4094, and each key typed in it is
     * reported to the form through DMPanel.ChangedFieldListener.
     */
    protected JComponent buildComponent(String mibVar,
                                        MibNode mibNode,
                                        int index) {
        if (mibVar.equals("vsanIfVsan")) {
            VsanIdMenuButton vsanId = new VsanIdMenuButton(null, getPeer(), Discover.getRoot());
            vsanId.setParent(this);
            FieldPanel vsanIdPanel = new FieldPanel(5, vsanId);
            vsanIdPanel.getField().addKeyListener(new DMPanel.ChangedFieldListener(this));
            vsanIdPanel.setRange(1, 4094);
            return vsanIdPanel;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * Listeners are added only for a single-row form; in table mode, the model's isCellActive
     * applies the same rules.
     */
    protected void build() {
        super.build();
        if (!isMultiple()) {
            JCheckBox enableBox = (JCheckBox)getComponentAt(ENABLE);
            ToggleEnablePanel l = new ToggleEnablePanel();
            enableBox.addActionListener(l);
            RadioButtonPanel buttonPanel = (RadioButtonPanel)getComponentAt(ADDR_ASSIGN);
            ToggleAddrAssign addrAssignListener = new ToggleAddrAssign();
            for(int i = 0; i < buttonPanel.getComponentCount(); i++)
                buttonPanel.getButton(i).addActionListener(addrAssignListener);
        }
    }
    /**
     * Reruns enableLabels after new values are loaded, so enablement follows the fetched check box
     * and radio state, not the previous row's.
     */
    protected void updateForm(SnmpPDU pdu) {
        super.updateForm(pdu);
        enableLabels();
    }

    /**
     * In table mode an 'A' action is followed by a second pass with 'R', after the status line has
     * been blanked.
     */
    protected void doIt(char rw, ActionEvent e) throws Exception {
        super.doIt(rw, e);
        if (rw == 'A' && isMultiple()) {
            setStatus(" ");
            super.doIt('R', e);
        }
    }

    protected DmTableModel buildTableModel() {
        return new ISCSIIfTableModel();
    }

    /**
     * Being static, this model reads only the outer class's static column positions.
     */
    static class ISCSIIfTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // A null ENABLE cell counts as false. The address-assign cell is editable only when
            // ENABLE is true, and the WWN cells also need the address-assign text to be exactly
            // "manual".
            if (col == ADDR_ASSIGN)
                return getValueAt(row, ENABLE) == null? false :
                (Boolean)getValueAt(row, ENABLE);
            else if (col >= PORT_WWN && col <= NODE_WWN) {
                boolean enable = getValueAt(row, ENABLE) == null ? false : (Boolean)getValueAt(row, ENABLE);
                boolean manual = getValueAt(row, ADDR_ASSIGN) == null? false : getValueAt(row, ADDR_ASSIGN).toString().equals("manual");
                return enable && manual;
            } else
                return super.isCellActive(row, col);
        }

        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name,
                                    int row, int col) throws Exception {
            // Port VSAN values outside 1..4094 are rejected with a message such as "<name> should
            // be in range 1..4094"; other columns use the default check.
            if (col == PORTVSAN) {
				int value = ((SnmpInt)v).getValue();

				if (value >= 1 && value <= 4094)
					return v;
				else {
					throw new Exception(name + " should be in range " + 1 + ".." +
                                         4094 + "");
				}
			}
			else
				return super.checkCell(v, mibNode, name, row, col);
        }
    }

    class ToggleEnablePanel implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            enableLabels();
        }
    }

    /**
     * Enables the address-assign label and buttons to match the ENABLE box and records the last
     * selected button index, or -1 if none is selected. No selection, button 0, or an unchecked
     * box disables both WWN fields; button 1 enables them; a higher index leaves them unchanged.
     */
    private void enableLabels() {
        boolean intrProxyMode = ((JCheckBox)_values[ENABLE]).isSelected();

        _labels[ADDR_ASSIGN].setEnabled(intrProxyMode);
        RadioButtonPanel buttonPanel = (RadioButtonPanel)_values[ADDR_ASSIGN];
        int selectedButton = -1;
        for (int i = 0; i < buttonPanel.getComponentCount(); i++) {
            buttonPanel.getButton(i).setEnabled(intrProxyMode);
            if (buttonPanel.getButton(i).isSelected()) selectedButton = i;
        }
        if (selectedButton < 1 || !intrProxyMode) {
            _labels[PORT_WWN].setEnabled(false);
            ((KTextField)_values[PORT_WWN]).setEnabled(false);
            _labels[NODE_WWN].setEnabled(false);
            ((KTextField)_values[NODE_WWN]).setEnabled(false);
        } else if (selectedButton == 1) {
            _labels[PORT_WWN].setEnabled(true);
            ((KTextField)_values[PORT_WWN]).setEnabled(true);
            _labels[NODE_WWN].setEnabled(true);
            ((KTextField)_values[NODE_WWN]).setEnabled(true);
        }
    }

    class ToggleAddrAssign implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            enableLabels();
        }
    }
}
