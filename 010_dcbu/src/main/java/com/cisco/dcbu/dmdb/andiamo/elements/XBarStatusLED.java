package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Image;

public class XBarStatusLED extends PhysicalElement
{
	final static int [][] STATUS_VAR = {MibNode.get("cefcFRUPowerOperStatus").getOid()};
	final static int UP=2;
	final static int UP_BADFAN=9;
		
	/**
	 * Method getBitmap.
	 * @return String
	 * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
	 */
	public String getBitmap()
	{
		return DmId.isChassisGrayBackGound(Discover.getSysObjectID())?"led_XBOW.gif":"led.gif";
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
		SnmpVar v = varBindList.get(offset).getVar();
		if(v.getType() == SnmpVar.INTEGER) {
			int oper=((SnmpInt) v).getValue();
						
			// UP and UP_BADFAN both draw color 0, 3 draws color 4, and any other value draws color
			// 2.
			int color = 2;
			if ((oper==UP)||(oper==UP_BADFAN))
				color=0;
			else if (oper==3)
				color=4;
			view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[color]);
			
			//Additional Bad Fan image indicator
			if (oper==UP_BADFAN) {
				try {
					Image image=Discover.getInstance().getImage("led.gif");
					// The extra indicator is drawn to the right of the main LED, at half its width
					// plus 2 pixels. For example, a 10-pixel-wide image puts it at x+7. A failure
					// here is only logged, and the main LED color stays drawn.
					view.updateImage(image, _rect.x+_image.getWidth(view)/2+2, _rect.y, AbstractPort._Colors[2]);
				}
				catch(Exception ex) {DefaultLogger._DefLogger.debug(ex);}
			}
			
			//update the status of the parent PowerSupply		
			if (getParent() instanceof PowerSupply) {
				((PowerSupply)getParent())._status=oper;
				((PowerSupply)getParent())._toolTipText=null;
			}
		}	
		else {
			// A non-integer value is treated as the card being gone and forces rediscovery. The
			// parent is not updated in that case.
			throw new RediscoverException(" XBar removed.");	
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
		int snmpIndex[] = new int[1];
		// The first index component alone selects the status row.
		snmpIndex[0] = index[0];	// slot number
		return snmpIndex;
	}	
	
	/**
	 * Method isSelectable.
	 * @return boolean
	 * @see com.cisco.dcbu.dm.PhysicalElement#isSelectable()
	 */
	public boolean isSelectable() { return false; }	
}
