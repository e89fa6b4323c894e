package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class SvcDiskLED extends PhysicalElement
{
	/**
	 * There is one OID, so setStatus reads exactly one varbind at the given offset.
	 */
	private final static int [][] STATUS_VAR = {MibNode.get("csiInterfaceDiskLEDColor").getOid()};
	/**
	 * Indexed directly by the raw integer value, so only values 0 to 5 are accepted. Values 2, 3
	 * and 4 show green, orange and red, and every other value shows black.
	 */
	private final static Color [] COLORS = {Color.black, Color.black, Color.green, Color.orange, Color.red, Color.black};
		
	/**
	 * Method getBitmap.
	 * @return String
	 * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
	 */
	public String getBitmap()
	{
		return DmId.isChassisGrayBackGound(Discover.getSysObjectID())? "led_XBOW.gif":"led.gif";
	}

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
		SnmpVar snmpVar = varBindList.get(offset).getVar();
		// Non-integer values fall back to 1, which is black.
		int color = 1;
		if(snmpVar.getType() == SnmpVar.INTEGER) {
			color=((SnmpInt) snmpVar).getValue();
		}
		view.updateImage(_image, _rect.x, _rect.y, COLORS[color]);			
	}

	/**
	 * Method getStatusIndex.
	 * @param index int[]
	 * @return int[]
	 * @see com.cisco.dcbu.dm.PhysicalElement#getStatusIndex(int[])
	 */
	public int[] getStatusIndex(int[] index)
	{
		// The first index component alone selects the status row.
		return new int[]{index[0]};
	}	
	
	/**
	 * Method isSelectable.
	 * @return boolean
	 * @see com.cisco.dcbu.dm.PhysicalElement#isSelectable()
	 */
	public boolean isSelectable() { return false; }	
}
