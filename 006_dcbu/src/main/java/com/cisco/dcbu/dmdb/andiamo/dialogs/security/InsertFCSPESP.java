package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.SAMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Insert form for an FC-SP ESP entry: an interface chooser plus egress and SA number fields.
 */
public class InsertFCSPESP extends InsertForm {

    private static final int INTERFACE = 0;
    private static final int ENGRESS = 2;
    private static final int SA1       = 3;
    private static final int SA2       = 4;


    MdsPortChooser _ports;

    /**
     * Sized 5 so the field constants up to SA2 (4) can index it; only slots 2 to 4 are filled.
     */
    FieldPanel[] _fields = new FieldPanel[5];

    /**
     * Construct new dialog.
     */
    public InsertFCSPESP(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    /**
     * Create components based on the type and formatting defined in MibNode.
     * @param objname the object name of the field.
     * @param node the MIB information containing the formatting of the object.
     * @param field the index of the field being created.
     * @return the component to be placed onto the dialog box.
     */
    protected JComponent buildComponent(String objname, MibNode node, int field) {
        if (field == INTERFACE) {
            _ports = new MdsPortChooser(Discover.getDeviceName(),
                Discover.isSysVersionlessThanEqual("4.2(1)") ? 1 : 3,
                true, Discover.getRoot(), DmSystem.getCardAttributes(),
                new PortEditorFilter(FRUConstants.getAllFCSP_ESPCapableCardTypes(), new int[]{1, 153, 152}),
                Discover.getPeer(), 7);
            return _ports;
        }
        else if ((field == ENGRESS) ||  (field == SA1) || (field == SA2)) {
            String units = (String)SnmpTableModel._Units.get(objname);
            JLabel label;
            if (units == null) {
                label = new JLabel("");
            }
            else {
                label = new JLabel(" "+units);
            }
            label.setFont(ChangedCellRenderer.getNormalFont());
            // The inner panel is kept so its text can be read; the returned wrapper only adds the
            // units label.
            _fields[field] = new FieldPanel(5, new SAMenuButton(null, getPeer(), Discover.getRoot()));
            return new FieldPanel(_fields[field], label, 5);
        }
        
        return super.buildComponent(objname, node, field);
    }

    /**
     * Override to dismiss the port chooser on dispose.
     */
    public void dispose() {
        if (_ports != null) {
            _ports.dismiss();
        }
        super.dispose();
    }

    /**
     * Return the value of a field, checking the interface and SA fields.
     */
    protected SnmpVar getComponentValue(int field) throws NumberFormatException, Exception {

        if ((field == ENGRESS) || (field == SA1) ||  (field == SA2)) {
            int val = FieldPanel.getNumber(_fields[field].getText());
            if (field == SA1 || field == SA2) {
                // An SA of 0 is accepted; any other SA, like every egress value, must fall in
                // 256..65536 inclusive.
                if (val != 0) {
                    if ((val < 256) || (val > 65536)) throw new NumberFormatException("not in range");
                }
                
            }
            else if ((val < 256) || (val > 65536)) throw new NumberFormatException("not in range");
            // The value is built from the field text, not from val.
            return new SnmpInt(_fields[field].getText());
        }
        else if (field == INTERFACE) {
            // A blank or whitespace-only interface is rejected before the insert.
            if (((MdsPortChooser)_values[field]).getText().trim().equals("")) {
                throw new Exception("Interface: Can not be blank.");
            }
        }

        return super.getComponentValue(field);
    }
}
