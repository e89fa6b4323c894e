package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * THe table model for the Interface SME General Details
 * in theory this is the "enable" state for the interface
 * the SmTableModel supports a scalar table, but we need the
 * offset to use a matrix 
 * 
 * This model also append the VSAN to each row
 * 
 */
public class SmIfs3PartyGeneralTableModel extends SmTableModel {

	public static final int SWITCH_COL 	 	= 0;
	public static final int INDEX_COL	 	= 1;
	public static final int ADMIN_MODE_COL	= 2;
	public static final int OPER_MODE_COL	= 3;
	/**
	 * This column does not come from SNMP; addElement fills it for each row.
	 */
	public static final int VSAN_COL		= 4;
	

	/**
	 * Sets the minimal set of attributes of this object. These
	 * attributes may be specified at construction time or set using
	 * this method later.
	 *  
	 * @param vars contains a list of MIB variable names to be used 
	 * to populate this table model
	 * @param prefixes is a String array containing MIB variable name
	 * prefixes to be removed when displaying MIB variable names (e.g.
	 * it might be useful to remove a "ie" prefix from all Interface MIB
	 * variables)
	 * @param index the index of this model
	 * @param isScalar true if the data is scalar (offset 1), false for
	 * a table (offset 2)
	 */
	public void setAttr(String[] vars, String[] prefixes,
		int index, boolean isScalar) {
		_isScalar = isScalar;
		// build runs before _index and _vars are assigned, so a build override must not rely on
		// them.
		build(vars, prefixes, _isScalar ? 1 : 2);
		_index = index;
		_vars = vars;
	}
	
	@Override
	public void build(String[] mibVars, String[] prefixes, int offset) {
		// set this as none scalar data (truly a "table") with a columns (+ the row index col)
		super.build(mibVars, prefixes, offset);
		
		// change the editable cells for the row
		boolean[] isEditable = getEditable();
		// Set after super.build, so the flag applies to the column set that build produced.
		isEditable[VSAN_COL] = true;
		setEditable(isEditable);
	}
	
	/**
	 * Add the VSAN for the switch to the row element
	 */
	@Override
	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		Object[] row = super.addElement(vbl, node, index);
		
		ClientController cc = ClientController.getInstance();
		
		// A switch that is not found gives an empty VSAN cell, not an error.
		Switch sw = cc.findFabricSwitchByIpAddress(node.getAddress());
		
		// set the VSAN
		if (sw != null)
			row[VSAN_COL] = sw.getVsansAsString();
		else
			row[VSAN_COL] = "";
		
		return row;
	}
}
