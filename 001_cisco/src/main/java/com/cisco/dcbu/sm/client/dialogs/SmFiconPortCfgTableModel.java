package com.cisco.dcbu.sm.client.dialogs;

/**
 * Table model for FICON port configuration.
 */
public class SmFiconPortCfgTableModel extends SmMultiIndexedTableModel 
{
	//
	// custom columns
	//
	final static int PORT_NAME = 2;
	final static int BLOCK = 3;
	final static int PROHIBIT = 4;

	
	/**
	 * override SnmpTableModel.build() to disable some of the edit fields
	 */
	public void build(
			String[] mibVars,
			String[] prefixes,
			int offset)
	{
		super.build(mibVars, prefixes, offset);

		//
		// disable editting for some fields
		//
		boolean[] isEditable = getEditable();
		// Indices 2 to 4 are PORT_NAME, BLOCK and PROHIBIT. This must follow super.build, which
		// creates the flags.
		isEditable[2] = false; // name
		isEditable[3] = false; // block
		isEditable[4] = false; // prohibit
		setEditable(isEditable);
	}
}
