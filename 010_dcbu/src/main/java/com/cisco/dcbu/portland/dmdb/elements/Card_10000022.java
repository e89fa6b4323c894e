/*
 * Card type 10000022 reuses everything from Card_10000017, except that a child-subclass query for
 * N5KEthPort returns the ports found by discovery.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000022 extends Card_10000017
{
	public Class[] getChildSubclass(Class pClass) throws Exception
	{
		if (pClass == N5KEthPort.class)
		{
			return discoverPorts();
		}
		return super.getChildSubclass(pClass);
	}

	public int getCardType()
	{
		return 10000022;
	}

}
