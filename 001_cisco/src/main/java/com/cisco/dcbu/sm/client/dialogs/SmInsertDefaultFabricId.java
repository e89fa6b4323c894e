/*
 * The switch field is a menu of the fabric's MDS switches at 2.1(0) or later, in sorted order. The
 * fabric ID field is a numeric field that build relabels and starts at 1. Both fields replace the
 * components the base form would build for the two indexes.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.WwnSwitchMenuButton;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;

/**
 * Dialog for inserting the default fabric ID of a switch (civrTopologyDefaultAfid): a switch WWN
 * chosen from the MDS switches at 2.1(0) or later, and a fabric ID from 1 to 64.
 */
public class SmInsertDefaultFabricId extends InsertForm {
    protected int SWITCHWWN = 0;
    protected int DEFAULTFA = 1;

    public SmInsertDefaultFabricId(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
        // The form is given the same 2.1(0) minimum that the switch menu filter uses.
        setSwVersionSupportedGreaterThanEqual("2.1(0)");
    }

    protected void build() throws Exception {
        super.build();
        // Sets the label and the start value on what super.build produced for the fabric ID field.
        _labels[DEFAULTFA].setText("Fabric ID:");
        ((FieldPanel) _values[DEFAULTFA]).setText("1");
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == SWITCHWWN) {
            WwnSwitchMenuButton swMenuBtn = new WwnSwitchMenuButton(null);
            Switch[] sw = ClientController.getInstance().getFabric().getSwitches();
            ArrayList sw21 = new ArrayList();
            for (int i = 0; i < sw.length; i++) {
                // Switches failing either test are left out, so the menu is empty when no switch
                // qualifies.
                if (sw[i].isMDS() && sw[i].isVersionGreaterThanEqual("2.1(0)"))
                    sw21.add(sw[i]);
            }
            // Sorted by Switch's natural order, which is the order the menu shows.
            Collections.sort(sw21);
            swMenuBtn.buildMenu(sw21.toArray());
            return new FieldPanel(20, swMenuBtn);
        } else if (index == DEFAULTFA) {
            return new FieldPanel(20, 1, 1, 64);
        }
        return super.buildComponent(mibVar, mibNode, index);
    }
}
