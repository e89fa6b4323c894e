/*
 * Shows SNMP agent health as an LED. It polls an error flag and an error message, paints the LED
 * green when the flag is 0 and red otherwise, and puts the message in the tooltip.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Image;

public class SnmpStatusLED extends PhysicalElement
{
	private String  _toolTipText;

	/**
	 * setStatus relies on this order: the flag at offset, the message at offset+1.
	 */
	static final int[][] STATUS_VAR =
	{
		MibNode.get("prErrorFlag").getOid(),
		MibNode.get("prErrMessage").getOid()
	};

	static Image _warninImage;

	public String getBitmap()
	{
		return "led.gif";
	}

	public SnmpVarBind[] getStatusVar()
	{
		return buildStatusVar(STATUS_VAR);
	}

	public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
			throws RediscoverException
	{
		if (varBindList.intValue(offset) == 0)
		{
			view.updateImage(_image, _rect.x, _rect.y, Color.green);
			_toolTipText = "SNMP Agent ok";
		}
		else // FAILURE
		{
			// Any nonzero flag counts as a failure, and only then is the message read.
			view.updateImage(_image, _rect.x, _rect.y, Color.red);
			_toolTipText = "SNMP Agent Problem: "
				+ varBindList.stringValue(offset + 1);
		}
	}

	public int[] getStatusIndex(int[] index)
	{
		// The incoming index is ignored; both variables are always read at instance 1.
		return new int[] {1};
	}

	public boolean isSelectable()
	{
		return true;
	}

	public String getToolTipText()
	{
		// Returns null until setStatus has run once.
		return _toolTipText;
	}
}
