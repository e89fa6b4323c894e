/*
 * Combines a route table with a form holding one Routing Enabled checkbox that maps to
 * ipForwarding.0. formSet sends only that scalar, and only when the box has changed. The interface
 * column, INTERFACE (2), gets a port-picker editor. On that column the model holds interface
 * objects or names instead of formatted text, and getChangedCell converts them back into an
 * SnmpInt ifIndex before a set.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class EditIpRouteTable extends EditFormTable {
    static final int INTERFACE = 2;
    
    public EditIpRouteTable(String[] vars, String[] formVars) {
		super(vars, formVars);
    }
    
    protected Array getButtons(){
    	Array btns = super.getButtons();
    	// older system versions get a separate Apply button
    	if( Discover.isSysVersionlessThan("3.0(0)") )
			btns.insertElementAt("Apply", 2);
    	return btns;
    }
    
    protected JComponent buildFormComponent(int index){
		JCheckBox cb = new JCheckBox("Routing Enabled");
		// The shared listener is what lets isChanged(0) see user edits later.
		cb.addItemListener(new DMPanel.ChangedFieldListener());
		return cb;
    }
    
    protected void updateFormComponent(int index, SnmpVar v){
		// A value of 1 checks the box and any other value clears it; setFont(null) returns it to
		// the inherited font.
		boolean isEnabled = ((SnmpInt)v).getValue() == 1;

		JCheckBox cb = (JCheckBox)_formVars[index];
		cb.setSelected(isEnabled);
		cb.setFont(null);
    }
    
    /**
     * Modify the field
     */
    protected void formSet() throws Exception{
		// check if we may skip set
		if (!isChanged(0)) // for the Routing Enabled checkbox
			return;

		// make a set request PDU
		boolean isSelected = ((JCheckBox)_formVars[0]).isSelected();
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		// ipForwarding takes 1 for a checked box and 2 for a cleared one.
		pdu.addVar( new SnmpOID( MibNode.get("ipForwarding").getOid(), 0), new SnmpInt(isSelected ? 1 : 2) );
		
		// send request to modify values
		sendPdu(pdu);
		// update the fonts
		((JCheckBox)_formVars[0]).setFont(null);		// Routing Enabled value
	}

    protected void buildTable() {
        super.buildTable();
        int type = 2;
        PortEditorFilter filter = null;
        // N5K devices use editor type 2 without a filter, and other devices use type 3 with a
        // filter on {2}.
        if(!DmId.isN5K(Discover.getSysObjectID())) {
        	type = 3;
        	filter = new PortEditorFilter(new int [] { 2 });
        }
        InterfacePortsCellEditor editorRenderer = new InterfacePortsCellEditor(Discover.getDeviceName(), type, true, Discover.getRoot(), DmSystem.getCardAttributes(), filter, getPeer(), 5);
        _table.getColumnModel().getColumn(INTERFACE).setCellEditor(editorRenderer);
    }

    protected DmTableModel buildTableModel() {
		return new SnmpIpRouteTableModel();
    }


    class SnmpIpRouteTableModel extends DmTableModel {
	protected Object getTextConventionFormat(MibNode mibNode, String tc, SnmpVar v, int col){
	   if( col == INTERFACE){
		   // Returning the raw variable here skips text-convention formatting, so toCellEditTable
		   // can wrap the integer itself.
		   return v;
	   }
	   return super.getTextConventionFormat(mibNode, tc, v, col);
	}
    	
	public Object toCellEditTable(MibNode mibNode,
				      SnmpPDU pdu,
				      SnmpVarBind vb,
				      String var,
				      SnmpOID index,
				      int row,
				      int col) {
	    SnmpVar v = vb.getVar();
	    if(var.equals("cInetCidrRouteIfIndex")) {   
		// interface index wrapped with the interface list
		try {
		   // The index is wrapped with the interface list so the editor can show it; if the list
		   // fetch throws SnmpException the cell is null.
		   return new InterfaceIndex((SnmpInt)v, getIfIndexIf( 0 )); 	
		} catch (SnmpException ex) {
		    return null;
		}
	    } else {
		return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);  
	    }
	}
    	
	/*
	 * The object returned from the cell editor in the interfaces column may be the Interface Name.
	 * In that case it is converted to the index using the device root
	 */
	protected SnmpVar getChangedCell(int row, int col) throws Exception{
		// Column 2 is INTERFACE; the editor may leave a String name there, which is mapped through
		// Discover.getRoot() to an ifIndex.
		if( col == 2){
			Object o = getValueAt(row, col);
			if( o instanceof String){
				return new SnmpInt(Discover.getRoot().nameToIfIndex((String)getValueAt( row, col))); 	
			} else
				return (SnmpVar)o;
			 
		} else
		   return super.getChangedCell(row, col);
	    
	}
    	
    }

   
}
