/*
 * Builds the insert form for service N ports, with an interface chooser, a VSAN field and a hidden
 * PWWN field. When the dialog carries an index, build() fills the interface field with the name of
 * its first element, and the hidden PWWN field yields null instead of a value.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertSvcNPorts extends InsertForm
{
    private static final int INTERFACE = 0;
    private static final int VSAN = 2;
    private static final int PWWN = 3;

    MdsPortChooser _ports;

    public InsertSvcNPorts(InsertDialog parent, EditTable table)
    {
	super(parent, table);
    }

    protected void build ()
    {
        super.build();
        int[] index = getIndex();
        // Without an index, the interface field keeps its default text.
        if (index != null && index.length > 0)
          setComponentText(INTERFACE, Discover.getRoot().ifIndexToName(index[0]));
        setComponentVisibleAt(PWWN, false);
    }


    protected JComponent buildComponent(String mibVar, MibNode mibNode,
					int index)
    {
        if (index == INTERFACE) {
	    _ports = new MdsPortChooser(Discover.getDeviceName(),
					true, getPeer(),
					Discover.getRoot(), 14
					);
	    return _ports;
        }
        else if (index == VSAN) {
            FieldPanel vsanPanel = new FieldPanel(5,
                                               new VsanIdMenuButton(null,
								    getPeer(),
								    Discover.getRoot()));
            // The VSAN id can only be set through the menu button, not typed, and is kept within
            // 1..4093.
            vsanPanel.getField().setEditable(false);
            vsanPanel.setRange(1, 4093);
            return vsanPanel;
	}
        return super.buildComponent(mibVar, mibNode, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        // PWWN is hidden in build(), so it contributes no value.
        if (index == PWWN)
            return null;
        else
            return super.getComponentValue(index);
    }

    public void dispose()
    {
	// _ports exists only once the interface field has been built.
	if (_ports != null) _ports.dismiss();
	super.dispose();
    }
}
