/*
 * Stands for an unsupported satellite chassis: it has no children and no status variables, and it
 * shows one fixed bitmap in place of the collapsed or expanded choice.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * Implement the UnSupported Sat Chassis
 *
 *
 */
public class UnsupportedSatChassis extends SatChassis
{
	@Override
	public Class[] getChildren()
	{
		return null;
	}
	
	@Override
	public SnmpVarBind[] getStatusVar()
	{
		return null;
	}
	@Override
	public String getExpandedBitmap()
	{
		return "";
	}
	@Override
	public String getBitmap()
	{
		return "unsupportedchassis-sat.gif";
	}

}
