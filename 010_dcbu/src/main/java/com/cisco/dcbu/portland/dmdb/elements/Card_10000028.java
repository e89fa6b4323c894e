/*
 * Card model with Ethernet ports only. It has one port table, built from the same inputs as
 * Card_10000026's SFP table, and getChildPos returns it for any class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Nexus supervisor card
 */
public class Card_10000028 extends N5KCard
{
	static final Class [] CHILDREN = new Class[]  { N5KEthPort.class };

	static final int X_OFFSET = 20;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] {       16,-1,-1,-1,-1,-1,-1,-1,
														  -1,-1,-1,-1,263,-1,-1,-1,
															-1,-1,-1,-1,-1,-1,-1,-1};
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int [][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

	public int[][] getChildPos(Class pChild)
	{
		return PORT_POS;
	}

	/**
	 * The Ethernet port subclasses come from discoverPorts rather than a fixed list. Other child
	 * types go to the parent class, and exceptions from either propagate to the caller.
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
		return PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000028;
	}

	public String getBitmap()
	{
		return "card-norcal6001-sup.gif";
	}
}
