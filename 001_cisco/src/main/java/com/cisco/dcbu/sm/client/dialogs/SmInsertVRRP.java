/*
 * Insert form whose ifIndex column is typed as an interface name rather than a number. The
 * constructor finds that column's position by name. buildComponent, createFormLabel and
 * getComponentValue each check that position: they give a text field with an example hint, an
 * "Interface:" label, and at insert time the name converted to an ifIndex through
 * getSelectedIfIndexIf.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SmInsertVRRP extends InsertForm
{
    /**
     * The position of the ifIndex in insert varbind
     */
    protected int _interfacePos;

    public SmInsertVRRP(
            SnmpPeer[] peers,
            InsertDialog parent,
            SmTableModel table)
    {
        super(peers, parent, table, false);
        // Looked up once by column name and reused by subclasses, which read _interfacePos
        // directly.
        _interfacePos = getVarIndex("ifIndex");
    }

    /**
     * Interface name text field for the ifIndex field
     */
    protected JComponent buildComponent(
        String mibVar,
        MibNode mibNode,
        int index)
    {
        if (index == _interfacePos) {
            // getComponentValue reads the text back from this FieldPanel, so the component must
            // stay a FieldPanel.
            return new FieldPanel(new KTextField(mibNode.getMaxWidth()),
                                  new JLabel("(eg. Vsan1, mgmt0 or gigE1/1)"));
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * Special handling for the ifIndex field
     */
    protected SnmpVar getComponentValue(int index)
        throws NumberFormatException, Exception
    {
        if (index == _interfacePos) {
            String ifName = ((FieldPanel)_values[index]).getText();
            // The name is resolved against the selected switch only when values are collected, not
            // while typing.
            return new SnmpInt(getSelectedIfIndexIf().nameToIfIndex(ifName));
        } else {
            return super.getComponentValue(index);
        }
    }

    /**
     * Special label for the ifIndex field
     */
    protected JLabel createFormLabel(String mibVar, int index)
    {
        if (index == _interfacePos) {
            return new JLabel("Interface:", SwingConstants.RIGHT);
        } else {
            return super.createFormLabel(mibVar, index);
        }
    }
}
