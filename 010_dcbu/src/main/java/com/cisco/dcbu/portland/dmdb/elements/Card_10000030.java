/*
 * Describes card type 10000030, an N5KCard whose children are a status LED and N5KQSFPEthPort
 * ports. getChildren lists the child kinds and getChildPos gives their pixel positions.
 * getChildSubclass sends N5KQSFPEthPort queries to port discovery, and getEthPortClass names that
 * same class. Card_10000031 and Card_10000032 inherit all of this.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000030 extends N5KCard
{
	final static Class[] CHILDREN = {com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED.class, N5KQSFPEthPort.class};
	final static int X_OFFSET = 39;
	final static int Y_OFFSET = 22;
	final static int[] PORT_X_POS = {21, -1, -1, -1, -1, -1};
	final static int[] PORT_Y_POS = {14, -1};
	final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	final static int[][] CARD_STATUS_LED_POS = {{22, 3}};

	public int[][] getChildPos(Class pChild)
	{
		if (pChild == N5KQSFPEthPort.class)
		{
			return PORT_POS;
		}
		// Every class other than N5KQSFPEthPort gets the single LED position.
		return CARD_STATUS_LED_POS;
	}

	/**
	 * Override the SubclassDiscovery to be able to return a N5KQSFPEthPort class type
	 */
	public Class[] getChildSubclass(Class pClass) throws Exception
	{
		if (pClass == N5KQSFPEthPort.class)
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
		// Only the first index is kept, lowered by one, so {3} becomes {2}. Extra entries are
		// dropped, and an empty array throws ArrayIndexOutOfBoundsException.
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
		return 10000030;
	}

	public String getBitmap()
	{
		return "card-5600.gif";
	}
}
