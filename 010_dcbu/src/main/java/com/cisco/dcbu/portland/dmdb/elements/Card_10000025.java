/*
 * Card model with a status LED and two port kinds, SFP-positioned N5KEthPort ports and QSFP ones,
 * each with its own offsets and column table. getChildPos chooses among three tables by exact
 * class, and getNumPorts adds the two port tables' lengths. Only the Ethernet port subclasses are
 * found at run time, through discoverPorts.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000025 extends N5KCard{

	static final Class [] CHILDREN = new Class[] { CardStatusLED.class,  N5KEthPort.class,  N5KQSFPGEMEthPort.class };

	static final int SFP_X_OFFSET = 20;
	static final int SFP_Y_OFFSET = 17;

	static final int[] SFP_PORT_X_POS = new int[] {       28,-1,-1,-1,-1,-1,-1,-1,
															-1,-1,-1,-1};
	static final int[] SFP_PORT_Y_POS = new int[] { 20, -1 };

	static final int [][] SFP_PORT_POS = buildPortPos(SFP_PORT_X_POS, SFP_PORT_Y_POS, SFP_X_OFFSET, SFP_Y_OFFSET, true);

	static final int QSFP_X_OFFSET = 25;
	static final int QSFP_Y_OFFSET = 17;

	/**
	 * This is a single column entry with no -1 after it. The QSFP ports use larger offsets, 25 by
	 * 17, than the SFP ones.
	 */
	static final int[] QSFP_PORT_X_POS = new int[] {       282};
	static final int[] QSFP_PORT_Y_POS = new int[] { 20, -1 };

	static final int [][] QSFP_PORT_POS = buildPortPos(QSFP_PORT_X_POS, QSFP_PORT_Y_POS, QSFP_X_OFFSET, QSFP_Y_OFFSET, true);

	static final int [][] CARD_STATUS_LED_POS = { { 16, 12 } };

	public int[][] getChildPos(Class pChild)
	{
		if( pChild == N5KEthPort.class ) {

			return SFP_PORT_POS;

		} else if (pChild == N5KQSFPGEMEthPort.class) {

			return QSFP_PORT_POS;

		}

			// This return is reached for CardStatusLED and for any other class, null included.
			return CARD_STATUS_LED_POS;

	}

	/**
	 * For N5KEthPort, the subclasses come from discoverPorts. N5KQSFPGEMEthPort and CardStatusLED
	 * take the parent class's path.
	 */
	public Class[] getChildSubclass(Class child) throws Exception
	{
		if( child == N5KEthPort.class){

			return discoverPorts();

		}
		else{

			return super.getChildSubclass(child);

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
		return 10000025;
	}

	public String getBitmap()
	{
		return "card-norcal56128-ugem.gif";
	}
}
