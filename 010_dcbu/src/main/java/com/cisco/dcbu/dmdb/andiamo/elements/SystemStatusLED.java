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

public class SystemStatusLED extends PhysicalElement
{
	/**
	 * There is one OID, so setStatus reads one varbind at the given offset.
	 */
	private final static int [][] STATUS_VAR = {MibNode.get("ceExtEntityLEDColor").getOid()};
		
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
		// Non-integer values leave the image unchanged. The integer indexes Card._Colors directly,
		// so it must lie within that array.
		if(snmpVar.getType() == SnmpVar.INTEGER) {
			int color=((SnmpInt) snmpVar).getValue();
			view.updateImage(_image, _rect.x, _rect.y, Card._Colors[color]);			
		}
	}

	/**
	 * Method getStatusIndex.
	 * @param index int[]
	 * @return int[]
	 * @see com.cisco.dcbu.dm.PhysicalElement#getStatusIndex(int[])
	 */
	public int[] getStatusIndex(int[] index)
	{
		int snmpIndex[] = new int[2];
		snmpIndex[0] = index[0];	// slot number
		// The second index component is fixed at 2 for every slot.
		snmpIndex[1] = 2;
		return snmpIndex;
	}	
	
	/**
	 * Method isSelectable.
	 * @return boolean
	 * @see com.cisco.dcbu.dm.PhysicalElement#isSelectable()
	 */
	public boolean isSelectable() { return false; }	
}
