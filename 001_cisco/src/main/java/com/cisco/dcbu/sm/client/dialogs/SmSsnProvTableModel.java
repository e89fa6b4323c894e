/*
 * Provisioning table model that adds a "Reboot Module on Delete" checkbox to the shared data
 * view's toolbar and accepts only some card types. actionPerformed copies the checkbox state into
 * _forceRemove. While it is set, deleteRowsAction asks the user to confirm, and processDeleteRow
 * adds ssmSsnProvFeatureForceRemove = 1, indexed by the row's index, to each delete PDU built by
 * the superclass. isValidCard accepts only card types 39, 41 and 68 on switches whose version is
 * above 3.4(0). Constructing the model replaces the data view's button panel.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SmSsnProvTableModel extends SmAsmBaseTableModel implements ActionListener
{
    JCheckBox _allChkBox;
    boolean _forceRemove = false;
    /**
     * Resolved once, when the class loads, from the MIB node named ssmSsnProvFeatureForceRemove.
     */
    static final int[] _ssnProvFeatureForceRemoveOid = MibNode.get("ssmSsnProvFeatureForceRemove").getOid();

    public SmSsnProvTableModel()
    {
        super();
        // Raises the superclass timeout to 60000 for this table.
        _asmTimeout = 60000;

        // modify default button panel to include options
        DataView dataView = BrowserFrame.getDataView();
        JPanel actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _allChkBox = new JCheckBox("Reboot Module on Delete");
        _allChkBox.setToolTipText("Force reboot module when delete selected rows");
        _allChkBox.addActionListener(this);

        actPanel.add(_allChkBox);

        // The default buttons come first and the checkbox panel follows, both right-aligned.
        JPanel newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2,
                2));
        newToolbar.add(dataView.getDefaultButtonPanel());
        newToolbar.add(actPanel);

        dataView.replaceButtonPanel(newToolbar);
    }

    protected boolean isValidCard(Switch sw, Card card)
    {
        // A switch at or below 3.4(0) rejects every card. Above that version, only the three
        // listed card types are accepted and any other type falls through to false.
        if (sw.isVersionGreaterThan("3.4(0)")) {
            // card types that support SSN provisioning
            switch (card.getType()) {
                case 39:
                case 41:
                case 68:
                    return true;
            }
        }
        return false;
    }

    /**
     * The confirmation appears only while the checkbox is selected. Cancel is option 1 and aborts
     * the delete. Closing the dialog returns -1, which also aborts the delete.
     */
    public boolean deleteRowsAction(int[] rowArray) throws Exception
    {
        if (_forceRemove) {
            // Show warning to confirm deletion
            Object[] options =  { "Continue", "Cancel"};
            String warning = "<html>Reboot card could possibly bring the switch down and essentially cause data loss.<p>" +
                "Are you sure you want to reboot card when delete the selected row?</html>";
            int n = JOptionPane.showOptionDialog(BrowserFrame.getInstance(),
                    warning,
                    "DCNM-SAN",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    options,
                    options[0]);
            if (n != 0) return false;
        }

        return super.deleteRowsAction(rowArray);
    }
    
    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu,
            int rowN)
    {
        // The force-remove variable goes into the PDU that the superclass built for this row, so
        // it travels in the same request as the delete.
        SnmpPDU newPdu = super.processDeleteRow(node, pdu, rowN);
        if (_forceRemove) {
            newPdu.addVar(new SnmpOID(_ssnProvFeatureForceRemoveOid, getIndex(rowN)), new SnmpInt(1));
        }
        return newPdu;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JCheckBox) {
            // _forceRemove is updated on every checkbox toggle, and events from other sources are
            // ignored.
            _forceRemove = ((JCheckBox)e.getSource()).isSelected();
        }
    }

}
