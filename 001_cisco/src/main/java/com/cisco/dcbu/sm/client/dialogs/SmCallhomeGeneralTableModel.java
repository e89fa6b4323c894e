/*
 * Table model for call-home general settings that rebuilds edits to the contact column as
 * SnmpString values when the existing cell already holds one.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionListener;

public class SmCallhomeGeneralTableModel extends SmTableModel
{
	static final int CONTACT = 1;

	public SmCallhomeGeneralTableModel(String bitmap, String tooltip, int insertBefore, String action, ActionListener listener){
		super(bitmap, tooltip, insertBefore, action, listener);
	}
	
    /**
     * For the contact column, a fresh SnmpString is built from the new value's text and returned
     * without the base conversion. Other columns, and contact cells that do not hold an
     * SnmpString, use the inherited path.
     */
    public Object getSetValueAt(Object aValue, int row, int col)
	{
		if (col == CONTACT){
			Object[] data = (Object[])getData().elementAt(row);
			Object target = data[col];
			if (target instanceof SnmpString) {// do this if this value is using SnmpString
				aValue = new SnmpString(aValue.toString(), true);
				return aValue;
			}
		}
		return super.getSetValueAt(aValue, row, col);
	}
}
