/*
 * Describes card type 10000035, an N5KCard with a status LED and N5KQSFPEthPort ports, drawn with
 * card-norcal6004-lem.gif. The port positions come from a two-entry X seed and a six-entry Y seed.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000035 extends N5KCard
{
	final static Class[] CHILDREN = {com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED.class, N5KQSFPEthPort.class};
	final static int X_OFFSET = 29;
	final static int Y_OFFSET = 24;
	final static int[] PORT_X_POS = {4, -1};
	final static int[] PORT_Y_POS = {8, -1, -1, -1, -1, -1};
	final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	
	final static int[][] CARD_STATUS_LED_POS = {{22, 3}};

	public int[][] getChildPos(Class pChild)
	{
		if (pChild == N5KQSFPEthPort.class)
			return PORT_POS;
		else
			return CARD_STATUS_LED_POS;
	}

	/**
	 * Port discovery runs only for an N5KEthPort query, while getChildPos and getEthPortClass work
	 * with N5KQSFPEthPort. Any other class goes to the N5KCard handling.
	 */
	public Class[] getChildSubclass(Class pClass) throws Exception
	{
		if (pClass == N5KEthPort.class)
		{
			return discoverPorts();
		}
		return super.getChildSubclass(pClass);
	}	
	
	protected Class getEthPortClass()
	{
		return N5KQSFPEthPort.class;
	}
	
	public int[] getStatusIndex(int[] pIndex)
	{
		// Returns a new one-element array holding the first index minus one, so {1} gives {0}. Any
		// further entries are ignored.
		int[] index = {pIndex[0] - 1};
		return index;		
	}
	
	public int getNumPorts()
	{
		return PORT_POS.length;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}
	
	public int getCardType()
	{
		return 10000035;
	}

	public String getBitmap()
	{
		return "card-norcal6004-lem.gif";
	}
}
