package com.cisco.dcbu.lib.mds;

/**
 * Class for editing a MAC address in a table.
 *
 */
public class MACAddressCellEditor extends AbstractFormattedCellEditor
{
	public MACAddressCellEditor() {}
	
	/**
	 * Six colon-separated pairs, one per MAC address byte.
	 */
	public String getFormattingMask() { return "HH:HH:HH:HH:HH:HH"; }

}
