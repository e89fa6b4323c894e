/*
 * Insert form for a profile whose first field is a name. Field 0 gets a 16-column text field with
 * a hint about the allowed length. getInsertIndex adds the length in front of the base index,
 * which is how SNMP encodes variable-length string indexes.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertIpFilterProfile extends InsertForm {

    public SmInsertIpFilterProfile(SnmpPeer[] peers,
                                   InsertDialog parent,
                                   SmTableModel table) {
        super(peers, parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int i) {
        if (i == 0) {
            return new FieldPanel(new KTextField(16),
                                  new JLabel("(1-29 chars, case insensitive)"));
        } else {
            return super.buildComponent(mibVar, mibNode, i);
        }
    }

    // prefixes the index with its length
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        // For example, a base index {97, 98, 99} becomes {3, 97, 98, 99}.
        int[] index = super.getInsertIndex(values);
        int[] newIndex = new int[index.length + 1];
        System.arraycopy(index, 0, newIndex, 1, index.length);
        newIndex[0] = index.length;
        return newIndex;
    }
    
}
