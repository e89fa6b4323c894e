package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * This class is used to represent an unsupported Sat module.
 */
public class Chassis_Unsupported_Sat extends Chassis_Sat
{

	/**
	 * Used to hide children
	 * @see com.cisco.dcbu.portland.dmdb.elements.Chassis_Sat#getChildren()
	 */
	public Class[] getChildren()
	{
		// No children are returned, whether collapsed or expanded.
		return null;
	}
	
	/**
	 * Return null since there is no status
	 * @see com.cisco.dcbu.portland.dmdb.elements.Chassis_Sat#getStatusVar()
	 */
	public SnmpVarBind[] getStatusVar()
	{
		return null;
	}
	
    public String getExpandedBitmap()
    {
		return "";
    }

	/** 
	 * Returns the bitmap for an unsupported sat module
	 */
	public String getBitmap()
	{
		// getBitmap is overridden here, so the collapsed and expanded choice in
		// Chassis_Sat.getBitmap does not apply.
		return "unsupportedchassis-" + "sat.gif";
	}

}
