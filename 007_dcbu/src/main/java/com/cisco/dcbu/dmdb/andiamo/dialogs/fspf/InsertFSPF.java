package com.cisco.dcbu.dmdb.andiamo.dialogs.fspf;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

/**
 * The dialog to create new FSPF interface entries.
 */
public class InsertFSPF extends InsertForm {
    final static int VSANID = 0;
    final static int IFINDEX = 1;
    final static int SETTODEFAULT = 2;

    /**
     * True only when the second variable is ifIndex. This decides the Set To Default field and the
     * "Interface" label.
     */
    boolean _isFSPFInterfaceCreation = _vars[1].equals("ifIndex");

    public InsertFSPF(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    /**
     * Return the component for the given variable.
     * Override to provide custom components
     */
    protected JComponent buildComponent(String var, MibNode mibNode, int row) {
        // The VSAN ID row gets a menu button of known VSANs, and input is limited to 1 through
        // 4093.
        if (row == VSANID) {
            FieldPanel f = new FieldPanel(5, new VsanIdMenuButton(null, getPeer(), Discover.getRoot()));
            f.setRange(1, 4093);
            return f;
        } else {
            return super.buildComponent(var, mibNode, row);
        }
    }

    /**
     * Override from parent to keep the Set To Default component
     * for creation of FSPF interface only
     */
    protected void buildForm() {
        super.buildForm();
        // Component 2 is the Set To Default field, which is kept only when creating an FSPF
        // interface.
        if (!_isFSPFInterfaceCreation) {
        	removeComponentAt(2);
	    }
    }

    /**
     * Override to provide a different label
     */
    protected String getFormLabel(String var, int i) {
        if (i == IFINDEX && _isFSPFInterfaceCreation) {
            return "Interface";
        } else {
            return super.getFormLabel(var, i);
        }
    }
}
