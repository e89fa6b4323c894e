/*
 * Shows a crossbar card's module operational state and power state from two SNMP values polled
 * together. setStatus reads them at offset and offset+1 in the order of STATUS_VAR, colors the
 * card image, and stores _status and _powerStatus. getStatus turns _status into a label using the
 * module-state enums, which are loaded once and shared by all instances.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class XBar_Card extends Card
{
	private final static int [][] STATUS_VAR = {MibNode.get("cefcModuleOperStatus").getOid(), 
			                            MibNode.get("cefcFRUPowerOperStatus").getOid()};
	static javax.swing.JPopupMenu _Menu;
	
	public int _status;	
	static MibEnum[] _States;
	String _toolTipText;
	
	/**
	 * Method getStatusVar.
	 * @return SnmpVarBind[]
	 * @see com.cisco.dcbu.dm.PhysicalElement#getStatusVar()
	 */
	public SnmpVarBind[] getStatusVar()
	{
		return buildStatusVar(STATUS_VAR);
	}

	/**
	 * Method setStatus.
	 * @param varBindList VarBindList
	 * @param offset int
	 * @param view PhysicalView
	 * @throws RediscoverException
	 * @see com.cisco.dcbu.dm.PhysicalElement#setStatus(VarBindList, int, PhysicalView)
	 */
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException
	{
		SnmpVar v = varBindList.get(offset).getVar();
		if(v.getType() == SnmpVar.INTEGER) {
			int oper=((SnmpInt) v).getValue();
			// An oper value of 2 uses color 0, and 5 or 6 use orange; any other integer uses color
			// 2.
			if (oper==2)				
				view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[0]);
			else if (oper==5||oper==6)	
				view.updateImage(_image, _rect.x, _rect.y, Color.orange);				
			else
				view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[2]);
			this._status = oper;
			_toolTipText=null;
		}
		else {
			// A non-integer value stores -1 and grays the card.
			this._status = -1;
			view.updateImage(_image, _rect.x, _rect.y, Color.gray);
		}
		
		// The power value must come right after the module value; if it is not an integer,
		// _powerStatus keeps its previous value.
		v=varBindList.get(offset+1).getVar();
		if(v.getType() == SnmpVar.INTEGER) {
			this._powerStatus=((SnmpInt) v).getValue();
		}
	}
	
	/**
	 * Method disable.
	 * @see com.cisco.dcbu.dm.PhysicalElement#disable()
	 */
	public void disable()
	{		
		_view.updateImage(_image, _rect, Color.lightGray);
	}
	
	/**
	 * Method getStatus.
	 * @return String
	 * @see com.cisco.dcbu.dm.PhysicalElement#getStatus()
	 */
	public String getStatus()
	{
		if(_States==null) _States=MibNode.get("cefcModuleOperStatus").getEnums();
		// When no enum value equals _status, the method returns "n/a".
		for(int i=0; i<_States.length; i++) { if(_status == _States[i].getValue()) { return _States[i].getLabel(); } }
		return "n/a"; 
	}	
}
