/*
 * Keeps its parent's layout but takes Ethernet port subclasses from port discovery, passing other
 * child classes upward.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public final class Card_10000019 extends Card_10000010 {
    public Class[] getChildSubclass( Class child ) throws Exception {
        if (child == N5KEthPort.class) {
            return discoverPorts();
        }
        return super.getChildSubclass( child );
    }


	public int getCardType() {
		return 10000019;
	}
}
