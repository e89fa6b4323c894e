/*
 * Insert form for an FC-SP ESP entry. The interface column uses a port chooser, and the egress and
 * two SA columns are numeric fields with an SA menu button and a unit label. Other columns use the
 * base form's components. getComponentValue checks the numeric fields against a range before
 * returning them as integers.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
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

public class InsertFCSPESP extends InsertForm {
    private static final int INTERFACE = 0;

    private static final int ENGRESS = 2;
    private static final int SA1 = 3;
    private static final int SA2 = 4;
    
    MdsPortChooser _ports;
    
    /**
     * Indexed directly by column number, so only slots 2 to 4 (ENGRESS, SA1, SA2) are filled.
     */
    FieldPanel[] _fields = new FieldPanel[5];

    public InsertFCSPESP(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == INTERFACE) {
            // The chooser is built for the discovered device and uses a filter with fixed numeric
            // lists.
            _ports = new MdsPortChooser(Discover.getDeviceName(), 1, true, Discover.getRoot(), DmSystem.getCardAttributes(),
                    new PortEditorFilter(new int[] { 42, 43, 46 }, new int[] { 1, 153, 152 }), Discover.getPeer(), 15);
            return _ports;
        } 
        else if (index == ENGRESS || index == SA1 || index == SA2) 
        {
        	
            // The unit text comes from the base form's _Units map for this MIB variable; a missing
            // entry gives an empty label.
            String units = (String) _Units.get(mibVar);
            JLabel l;
            if (units == null)
                l = new JLabel("");
            else
                l = new JLabel(" " + units);
            l.setFont(ChangedCellRenderer.getNormalFont());
            _fields[index] = new FieldPanel(5, new SAMenuButton(null, getPeer(), Discover.getRoot()));
            // The entry field is wrapped together with its unit label. _fields keeps the inner
            // panel so that its text can be read later.
            return new FieldPanel(_fields[index], l, 5);
        } 
        else 
        {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {

        if (index == ENGRESS || index == SA1 || index == SA2) {

            int val = FieldPanel.getNumber(_fields[index].getText());
            // SA fields accept 0 or 256 to 65536. Egress requires 256 to 65536, so 0 is rejected
            // there. Example: 100 in SA1 throws, 0 in SA1 passes, and 0 in egress throws.
            if (index == SA1 || index == SA2) {
                if (val != 0) {
                    if (val < 256 || val > 65536)
                        throw new NumberFormatException("not in range");
                }
            } 
            else 
            {
                if (val < 256 || val > 65536)
                    throw new NumberFormatException("not in range");
            }

            // The returned integer is built from the raw field text, while the range check above
            // uses the parsed value.
            return new SnmpInt(_fields[index].getText());
        }

        return super.getComponentValue(index);
    }
}
