/*
 * Builds the insert form for FC ID persistency rows, replacing field 0 with a VSAN id entry field
 * that has a VSAN menu button and a range of 1..4093, while every other field keeps the base
 * form's default component.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertFcIdPersistency extends InsertForm {
    static final int VSANID = 0;

    public InsertFcIdPersistency(InsertDialog parent, EditTable table) {
        super(parent, table);
        
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == VSANID) {
            FieldPanel f = new FieldPanel(5, new VsanIdMenuButton(null, getPeer(), Discover.getRoot()));
            f.setRange(1, 4093);
            return f;
        }

        return super.buildComponent(mibVar, mibNode, index);
    }

}
