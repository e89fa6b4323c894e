/*
 * Customizes the generic insert form for a transform-set row. build replaces the protocol field
 * with a two-box check panel whose first box is locked on, and starts with the authentication
 * choices and the two AES-CTR encryption options disabled. Ticking or clearing the second box goes
 * through actionPerformed, which switches those controls together and falls back to the AES-128
 * option if a now-disabled choice was selected. When the row is written, getComponentValue turns
 * the check panel into one integer, and getInsertIndex puts the inherited index's length in front
 * of it.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cIpsecXFormSetTable for MDS.
 */
public class SmInsertIpsecXFormSet extends InsertForm {
    /**
     * Positions of the form's fields in _values, in the order the inherited form builds them;
     * PROTO, ENCRYPT and AUTH are the ones this class rewires.
     */
    static final int NAME = 0;
    static final int PROTO = 1;
    static final int ENCRYPT = 2;
    static final int AUTH = 3;
    static final int MODE = 4;
    
    /**
     * Positions of the two boxes in the protocol panel, and the integers written for that field:
     * 0x02 when only the first box is ticked, 0x0C when the second is ticked too.
     */
    static final int ESP_ENCRYP = 0;
    static final int ESP_AUTH = 1;
    static final int SNM_ESP_ENCRP_VAL = 0x02; 
    static final int SNM_ESP_ENCRP_AUTH_VAL = 0x0C;  //0b'1100'

    /**
     * Button positions inside the encryption and authentication radio panels; ENCRYP_AES_128 is
     * the selection restored when the AES-CTR options get disabled.
     */
    static final int AUTH_NONE = 0;
    static final int ENCRYP_AES_128 = 2;
    static final int ENCRYP_AESCTR_128 = 4;
    static final int ENCRYP_AESCTR_256 = 5;

    /** Constructor for IPSec transform.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertIpsecXFormSet(SnmpPeer[] peers, InsertDialog parent, 
                                 SmTableModel table) {
        super(peers, parent, table);
    }

    protected void build() throws Exception {
        super.build();
        CheckBoxPanel protoPanel = (CheckBoxPanel)_values[PROTO];
        for (int i = 0; i < protoPanel.getComponentCount(); i++) {
            // First item must be checked
            if (i == 0) {
                ((JCheckBox)protoPanel.getButton(i)).setSelected(true);
                ((JCheckBox)protoPanel.getButton(i)).setEnabled(false);
            }
            // Every box reports the command "protocol", which is how actionPerformed tells these
            // clicks apart from the form's own events.
            protoPanel.getButton(i).addActionListener(this);
            protoPanel.getButton(i).setActionCommand("protocol");
        }
        RadioButtonPanel ecrypPanel = (RadioButtonPanel)_values[ENCRYPT];
        ((JRadioButton)ecrypPanel.getButton(ENCRYP_AESCTR_128)).setEnabled(false);
        ((JRadioButton)ecrypPanel.getButton(ENCRYP_AESCTR_256)).setEnabled(false);
 
        RadioButtonPanel authPanel = (RadioButtonPanel)_values[AUTH];
        authPanel.setEnabled(false);
        authPanel.getButton(AUTH_NONE).setVisible(false);
    }


    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == PROTO) {
            // These labels must match the "ESP-Auth" text that actionPerformed compares against,
            // or toggling the second box will no longer enable the authentication panel.
            return new CheckBoxPanel(new String[]{"ESP-Encryption","ESP-Auth"}, 2);            
        } else {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }


    protected SnmpVar getComponentValue(int index)
        throws NumberFormatException, Exception {
        SnmpVar val;
        if (index == PROTO) {
            CheckBoxPanel protoPanel = (CheckBoxPanel)_values[index];
            if (((JCheckBox)protoPanel.getButton(ESP_AUTH)).isSelected()) {
                val = new SnmpInt(SNM_ESP_ENCRP_AUTH_VAL);
            }
            else {
                val = new SnmpInt(SNM_ESP_ENCRP_VAL);
            }
        }
        else {
            val = super.getComponentValue(index);
        }
        return val;
    }

    protected int[] getInsertIndex(SnmpVar[] vars) throws Exception {
        //returns something like "1.9" where the first number (1) is
	//the number of subids that follow and the second number is the
	//cIpsecXFormSetIndex.
	
        int[] index = super.getInsertIndex(vars);
        // Example: an inherited index {9} becomes {1, 9}, and {4, 7} would become {2, 4, 7}.
        int[] newIndex = new int[index.length + 1];
        System.arraycopy(index, 0, newIndex, 1, index.length);
        newIndex[0] = index.length;
        return newIndex;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("protocol")) {
            JCheckBox protoBtn = (JCheckBox)e.getSource();
            String cmd = protoBtn.getText();
            RadioButtonPanel authPanel = (RadioButtonPanel)_values[AUTH];
            if (cmd.equals("ESP-Auth")) {
                boolean isEspAuth = protoBtn.isSelected();
                authPanel.setEnabled(isEspAuth);
                RadioButtonPanel ecrypPanel = (RadioButtonPanel)_values[ENCRYPT];
                ((JRadioButton)ecrypPanel.getButton(ENCRYP_AESCTR_128)).setEnabled(isEspAuth);
                ((JRadioButton)ecrypPanel.getButton(ENCRYP_AESCTR_256)).setEnabled(isEspAuth);
                // A selected AES-CTR option is reset only when the second box is being cleared,
                // because that option has just been disabled and must not be submitted.
                int encrypSel = ecrypPanel.getSelected();
                if (!isEspAuth && (encrypSel == ENCRYP_AESCTR_128 || encrypSel == ENCRYP_AESCTR_256)) {
                    //back to initial default value
                    ecrypPanel.setSelected(ENCRYP_AES_128);
                }
            }
            // Protocol events end here and are never passed to the superclass.
            return;
        }
        else {
            super.actionPerformed(e);
        }
    }
    
}
