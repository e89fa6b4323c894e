/*
 * Colors the interface status LED from the parent Chassis's first card status and the power status
 * of every Card in the view. On versions before 2.1(2b) it also colors the SystemStatusLED from
 * each Fan's _status[0] and the two chassis power supply statuses. It polls cefcModuleOperStatus
 * at the fixed index 22, but setStatus reads only values the Chassis and other elements already
 * hold.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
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
import java.awt.Rectangle;

public class InterfaceStatusLED extends PhysicalElement {
	
	private static final int [][] STATUS_VAR = new int [][]  {MibNode.get("cefcModuleOperStatus").getOid()};

    @Override
    public String getBitmap() {
        return (DmId.isChassisGrayBackGound(Discover.getSysObjectID())) ? "led_XBOW.gif" : "led.gif";
    }

    @Override
    public SnmpVarBind[] getStatusVar() {
    	return buildStatusVar(STATUS_VAR);
	}

	@Override
	public int[] getStatusIndex(int[] index) {
		// Always index 22, whatever this element's own index is.
		int [] statusIndex = new int [] {22};
		return statusIndex;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.dm.PhysicalElement#setStatus(com.cisco.dcbu.lib.snmp.VarBindList, int, com.cisco.dcbu.dm.PhysicalView)
	 */
	@Override
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
		throws RediscoverException {
		SnmpVar v;
		// The reply passed in is not read; the color comes from the first card status cached on
		// the parent Chassis.
		v = ((Chassis) getParent())._cardStatus[0];
		
		Color systemColor = Color.green;
		// A status of 2 gives _Colors[0]; any other integer, or a non-integer value, gives orange.
		if (v.getType() == SnmpVar.INTEGER) {
			int oper = ((SnmpInt) v).getValue();
			if (oper == 2)
				systemColor = AbstractPort._Colors[0];
			else
				systemColor = Color.orange;
		} else {
				systemColor = Color.orange;
		}
        //Loop: check status for sup modules first.
        //If all sup modules are green, then loop through all modules.
        //  if we found one with powerStatus = 4, the system LED turns orange
		if (systemColor == Color.green)
			for (int i = view.getElements().size() - 1; i >=0; i--) {
				// The card scan runs only while systemColor is the Color.green object itself (==
				// compares references); any Card with _powerStatus 4 turns the LED orange.
				PhysicalElement e = (PhysicalElement)view.getElements().elementAt(i);
				if (e instanceof Card)
					if (((Card)e)._powerStatus == 4) {
						systemColor = Color.orange;
						break;
					}
			}
		
		view.updateImage(_image, _rect.x, _rect.y, systemColor);
		
        // From version 2.1(2b) on, only this LED is updated and the system LED is left alone.
        if (Discover.isSysVersionGreaterThanEqual("2.1(2b)"))
            return;
		// The system LED is found by the parent's first index.
		PhysicalElement systemLed = 
			view.find(SystemStatusLED.class, getParent().getIndex()[0]);
		systemColor = Color.green;
		//the oper for fans and power supplies
		for (int i = view.getElements().size() - 1; i >= 0; i--) {
			PhysicalElement e = (PhysicalElement)view.getElements().elementAt(i);
			// Any fan whose _status[0] is not 2 turns the system LED orange.
			if (e instanceof Fan)
				if (((Fan)e)._status[0] != 2) {
					systemColor = Color.orange;
					break;
				}
		}
		if (systemColor == Color.green) {
			// Checked only if all fans are fine; either power supply with an integer status other
			// than 2 turns it orange, and non-integer values are ignored.
			v = ((Chassis) getParent())._psStatus[0];
			if (v.getType() == SnmpVar.INTEGER) {
				int oper = ((SnmpInt) v).getValue();
				if (oper != 2)
					systemColor = Color.orange;
			}             
			v = ((Chassis) getParent())._psStatus[1];
			if (v.getType() == SnmpVar.INTEGER) {
				int oper = ((SnmpInt) v).getValue();
				if (oper != 2) 
					systemColor = Color.orange;
			}             
		}
		Rectangle r = systemLed.getRect();
		view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);
	}

    //cannot select led device - otherwise it becomes possible for one to
    //drag and drop it to another place.
    @Override
    public boolean isSelectable() {
        return false;
    }
}
