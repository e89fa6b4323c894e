/*
 * Insert form for AAA servers. build wires the protocol radio buttons to reset the port fields and
 * pre-fills the index field with the last index plus one, capped at the column's upper bound when
 * one is defined. After each insert the index field moves on by one until the casIndex maximum is
 * reached, after which it is cleared.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.InsertInetAddrIn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public class InsertAAASvr extends InsertInetAddrIn {
	
	private static final int PROTOCOL_TYPE = 0;
	private static final int INDEX = 1;
	private static final int ADDR = 2;
	private static final int AUTH_PORT = 4;
	private static final int ACCT_PORT = 5;

	/**
	 * The values of the CiscoAAAProtocol convention, in the order of the protocol buttons.
	 */
	public static final MibEnum[] CiscoAAAProtocolEnums = MibNode.get("casProtocol").getEnums();
	
    public InsertAAASvr(InsertDialog parent, EditTable table, Object inetAddrPos,
    				 Object inetAddrVar) {
        super(parent, table, inetAddrPos, inetAddrVar);
    }

    protected void build() {
        super.build();
        
        RadioButtonPanel protoTypePanel = (RadioButtonPanel) _values[PROTOCOL_TYPE];
        for (int i=0; i<protoTypePanel.getComponentCount(); i++) {
        	protoTypePanel.getButton(i).addActionListener(this);
        	protoTypePanel.getButton(i).setActionCommand("protoType");
        }
        
		// With no previous row the index starts at 1; a last index of 4 gives 5. An upper bound of
		// 0 is treated as no limit.
		int nextValue = getLastIndex()==null ? 1 : getLastIndex()[1]+1; // Default is 1
        int hi = _mibNodes[1].getHi()==0 ? -1 : _mibNodes[1].getHi();   // Any casIndex
        if (hi != -1) {
        	if (nextValue > hi) {                                       // Upper bounded by max
        		nextValue = hi;                                         // index value.
        	}
        }
        
        setComponentText(1, Integer.toString(nextValue));  
    }
    
    public void actionPerformed(ActionEvent event) {
    	if (event.getActionCommand().equals("protoType")) {
    		// A protocol button whose label starts with 't' sets both port fields to 49; any other
    		// protocol sets 1812 and 1813.
    		char start = ((AbstractButton)event.getSource()).getText().charAt(0);
    		if (start =='t') {
        		((FieldPanel)_values[AUTH_PORT]).setText("49");
        		((FieldPanel)_values[ACCT_PORT]).setText("49"); 
    		} else {
        		((FieldPanel)_values[AUTH_PORT]).setText("1812");
        		((FieldPanel)_values[ACCT_PORT]).setText("1813"); 
    		}
    	} else {
    		super.actionPerformed(event);
    	}
    }
    
    protected void insert() throws Exception {
		super.insert();
    	int max = MibNode.get("casIndex").getHi();
    	int linkId = Integer.parseInt(getComponentText(1));
    	// With max 10, an inserted index of 9 advances the field to 10, while 10 clears it. A max
    	// of 0 also clears the field.
    	if(linkId < max && max != 0) {
			int index = Integer.parseInt(getComponentText(1)) + 1;
			setComponentText(1, Integer.toString(index));
		} else {
			setComponentText(1, "");
		}
	}

}
