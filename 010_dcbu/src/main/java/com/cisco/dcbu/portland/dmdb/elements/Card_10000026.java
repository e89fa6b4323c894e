/*
 * Card model with SFP Ethernet ports and QSFP ports and no status LED. Each port kind has its own
 * column table and offsets, getChildPos picks between the two tables, and getNumPorts sums their
 * lengths.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Nexus supervisor card
 */
public class Card_10000026 extends N5KCard
{
	private static final Class [] CHILDREN = new Class[]  { N5KEthPort.class, N5KQSFPGEMEthPort.class };

	static final int SFP_X_OFFSET = 20;
	static final int SFP_Y_OFFSET = 17;

	/**
	 * This is the same 24-entry column table as Card_10000028, with explicit values at indexes 0
	 * and 12.
	 */
	static final int[] SFP_PORT_X_POS = new int[] {       16,-1,-1,-1,-1,-1,-1,-1,
														  -1,-1,-1,-1,263,-1,-1,-1,
															-1,-1,-1,-1,-1,-1,-1,-1};
	static final int[] SFP_PORT_Y_POS = new int[] { 22, -1 };

	static final int [][] SFP_PORT_POS = buildPortPos(SFP_PORT_X_POS, SFP_PORT_Y_POS, SFP_X_OFFSET, SFP_Y_OFFSET, true);

	static final int QSFP_X_OFFSET = 25;
	static final int QSFP_Y_OFFSET = 17;

	static final int[] QSFP_PORT_X_POS = new int[] {      518,-1};
	static final int[] QSFP_PORT_Y_POS = new int[] { 22, -1 };

	static final int [][] QSFP_PORT_POS = buildPortPos(QSFP_PORT_X_POS, QSFP_PORT_Y_POS, QSFP_X_OFFSET, QSFP_Y_OFFSET, true);

	public int[][] getChildPos(Class pChild)
	{
		if( pChild == N5KEthPort.class ) {

			return SFP_PORT_POS;

		} else {

			return QSFP_PORT_POS;

		}
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public int getNumPorts()
	{
		return SFP_PORT_POS.length + QSFP_PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000026;
	}

	public String getBitmap()
	{
		return "card-norcal56128P-sup.gif";
	}
}
