/*
 * Builds the insert form for route flow rows, with a module number bounded by the chassis slot
 * count, a checkbox that controls fields 4 to 6, and a VSAN id field. The checkbox is sent as a
 * bit string whose extra bits mark the DestId/SrcId fields as in use. build() registers the form
 * as the checkbox listener, so actionPerformed can enable or disable those fields. Fields 4 to 6
 * are parsed as FC address ids, and the module number is offset before it is sent.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class InsertRouteFlow extends InsertForm
{
    private static final int MODULE = 0;
    private static final int IS_USE_DESTID = 2;
    private static final int VSANID = 3;

    public InsertRouteFlow(InsertDialog parent, EditTable table)
    {
	super(parent, table);
    }

    protected void build()
    {
	super.build();
	// Defaults: field 1 and the VSAN id start at 1, and field 6 starts at 0xffffff.
	setComponentText(1, "1");
	setComponentText(3, "1");
	setComponentText(6, "0xffffff");
	((JCheckBox)getComponentAt(IS_USE_DESTID)).addActionListener(this);
	// Fields 4 to 6 stay disabled until the checkbox is checked, matching its unchecked start.
	for(int c = 4; c <= 6; c++) setEnabled(c, false);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any checkbox event switches fields 4 to 6 together; all other events go to the base
        // form.
        if(e.getSource() instanceof JCheckBox) {
            boolean isSelected = ((JCheckBox)e.getSource()).isSelected();
            setEnabled(4, isSelected);
            setEnabled(5, isSelected);
            setEnabled(6, isSelected);
        } else super.actionPerformed(e);
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode,
					int index)
    {
        // The slot count is looked up on every call, though only the module field uses it, as its
        // upper bound.
        int numberOfSlot = DmSystem.getCoreSwitchChassis().getNumberOfSlot();
        
        if (index == MODULE) {
	    return new FieldPanel(3, 1, numberOfSlot, null);
        }
	else if (index == IS_USE_DESTID)
        return new JCheckBox("Use DestId, SrcId");
	else if (index == VSANID) {
	    FieldPanel f = new FieldPanel(5,
					  new VsanIdMenuButton(null, getPeer(),
							       Discover.getRoot()));
	    f.setRange(1, 4093);
	    return f;
	}
	else 
	    return super.buildComponent(mibVar, mibNode, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception 
    {
        // bit 1 is always set; bits 2 and 3 are added when the checkbox is selected
        if (index == IS_USE_DESTID) {
            byte[] b = new byte[1];
            int len = ((JCheckBox)_values[index]).isSelected() ? 3 : 1, selected[] = new int[len];
            selected[0] = 1;
            if (len > 1) { selected[1]=2; selected[2]=3; }
            for (int i=0; i<selected.length; i++) {
                SnmpString.setBit(b, selected[i]);
            }
            return new SnmpString(b);
        } else {
            return super.getComponentValue(index);
        }
    }

    //fields 4 to 6 hold FC address ids
    protected SnmpVar getVarFromString(String text, int index)
	throws Exception, NumberFormatException
    {
	SnmpVar v;

	// This is checked before the base conversion, so these fields are parsed as FC address ids
	// instead.
	if(index == 4 || index == 5 || index == 6){	     
	    v = new SnmpFcAddressId(text);
	} else {
	    v = super.getVarFromString(text, index);
	}

	if (index == MODULE) {
	    // The module field is never 4 to 6, so the base conversion produced an SnmpInt here; for
	    // example, module 2 entered in the form is sent as 23.
	    SnmpInt i = (SnmpInt)v;
	    // the module number is sent with an offset of 21
	    i.setValue(i.getValue() + 21); 	
	}

	return v;
    }

    protected JLabel createFormLabel(String mibVar, int index) {
	if (index == MODULE) {
	    return new JLabel("Module:", JLabel.RIGHT);
	} else {
	    return super.createFormLabel(mibVar, index);
	}
    }    
    
}
