/*
 * Builds an insert form whose interface field is a text field with a VSAN-ID menu button, and
 * enables the preempt check box only for interfaces whose ifIndex type is 8 or 5. The check runs
 * again when the field loses focus and after a menu item is picked from the button. An empty field
 * leaves the check box as it was, and a name that nameToIfIndex rejects with
 * IllegalArgumentException shows its message in an error dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class InsertVRRPOpV6 extends InsertForm {
	static final int INTERFACE=2;
	static final int PREEMPT= 5;
	    
    public InsertVRRPOpV6(InsertDialog parent, EditTable table) {
    	super(parent, table);
    }
    
    protected JLabel createFormLabel(String mibVar, int index) {
        if (index==INTERFACE) {
        	return new JLabel("Interface:", SwingConstants.RIGHT);
        }
        else {
        	return super.createFormLabel(mibVar, index);     
        }
    }
	
    /**
     * The focus listener is attached after super.buildForm, because the interface field exists in
     * _values only from that point on.
     */
    protected void buildForm() {
    	super.buildForm();
    	((FieldPanel) _values[INTERFACE]).getField().addFocusListener(new PreemptListener());
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
    	if (index == INTERFACE) {
    		return new FieldPanel(mibNode.getMaxWidth(), new MyInterfaceMenuButton(null, getPeer(), 2));
        }
    	return super.buildComponent(mibVar, mibNode, index);
    }
    
    private void updatePreempt() {
    	String ifIndex= getComponentText(INTERFACE);
    	if (ifIndex.equals("")) return;
    	try {
	    	int type= IfIndexUtil.getType(Discover.getRoot().nameToIfIndex(ifIndex));
	    	((JCheckBox)_values[PREEMPT]).setEnabled(type==8 || type==5);
    	}
    	catch(IllegalArgumentException e) {
    		Util.errorMessage(_parent,e.getMessage());
    	}
    	
    }
    
    class PreemptListener extends FocusAdapter {
    	
    	public PreemptListener() {
    	}
    		
    	public void focusLost(FocusEvent e) {
    	 	 updatePreempt();
    	}
    }
    
    class MyInterfaceMenuButton extends VsanIdMenuButton {
      
    	MyInterfaceMenuButton(JMenu menu, SnmpPeer peer, int type) {
    		 super(menu, peer,	type, Discover.getRoot());
    	}
    	
    	public void actionPerformed(ActionEvent e) {
            super.actionPerformed(e);
            // Only menu item picks made while the button sits in a FieldPanel rerun the preempt
            // check, and events from other sources do not.
            if (e.getSource() instanceof JMenuItem && getParent() instanceof FieldPanel) {
            	updatePreempt();
            }
        }
    }
}
