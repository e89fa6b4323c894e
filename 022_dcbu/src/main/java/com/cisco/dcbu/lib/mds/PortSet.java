package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Snmp variable format of Port Set dispension.
 * The card number starts from 0..15. The port starts from 0..63 per card.
 * The view should translate the number into slot: 1.. and port: 1..
 */
public class PortSet extends com.cisco.dcbu.lib.snmp.SnmpString {
	/**
	 * Maximum ports per line card is 64.
	 */
	public static final int MAX_PORT_PER_CARD = 64;
	/**
	 * Bit position = card * 64 + port. 16 cards x 64 ports = 1024 bits, so MAX_PORT_BYTES = 64 / 8
	 * * 16 = 128 bytes.
	 */
	public static final int MAX_CARD_PER_BOX = 16;
	public static final int MAX_PORT_BYTES = MAX_PORT_PER_CARD / 8 * MAX_CARD_PER_BOX;
	static final int CARD_SHIFT = 6;
	/**
	 * Information for indexing the front panel and converting between index an port name.
	 */
	private IfIndexIf _ifIndexIf;
	public PortSet(byte[] byteValue) {
		super(byteValue);
	}
	public void setIfIndexIf(IfIndexIf ifIndexIf) { _ifIndexIf = ifIndexIf; }
	/**
	 * Size in bits.
	 */
	public final int size() { return _byteValue.length * 8; }
	/**
	 * Get the port bit value, card starts from 0..15 and port starts from 0..63 per card.
	 */
	public static boolean getBit(byte[] b, int card, int port) {
		// Example: card 2, port 5 gives (2 << 6) + 5 = 133, which is byte 16, bit 5. Bit 0 of each
		// byte is its least significant bit.
		int pos = (card << CARD_SHIFT) + port;
		return getBit(b, pos);
	}
	public static boolean getBit(byte[] b, int pos) {
		int shift = pos % 8;
		if (shift == 8) shift = 0;
		return ((b[pos / 8] >> shift) & 1) != 0;
	}
	/**
	 * Set the specific bit value. The index starting from 0..(MAX_PORT_PER_CARD-1).
	 */
	public static void setBit(byte[] b, int card, int port) {
		int pos = (card << CARD_SHIFT) + port;
		setBit(b, pos);
	}
	public static void setBit(byte[] b, int pos) {
		int shift = pos % 8;
		if (shift == 8) shift = 0;
		b[pos / 8] |= (1 << shift);
	}
	protected void encode(SnmpOutputStream os) throws SnmpException {
		int i;
		// In SNMP encoding, trailing zero are removed.
		for (i = _byteValue.length; --i > 1; ) {
			if (_byteValue[i] != 0) break;
		}
		encode(os, i+1);
	}
	public String toString() {
		return toString(null);
	}
	public String toString(PortEditorCardAttribute[] slotMembers) {
		if (_byteValue.length == 0) return null;
		// The first rendering is cached, so later calls return it even when given different
		// slotMembers.
		if (_value != null) return _value;
		StringBuffer sb = new StringBuffer();
		int max = _byteValue.length*8;
		int i;
		// Example without slotMembers: bits 0, 1, 2 and 5 render as "1/1-1/3,1/6".
		for (i = 0; i < max && !getBit(_byteValue, i); i++);
		while (i < max) {
			if (sb.length() > 0) sb.append(',');
			sb.append(portToName(i, slotMembers));
			while (i < max) {
				int j;
				// A run of consecutive set bits is rendered as a range.
				for (j = i+1; j < max && getBit(_byteValue, j); j++);
				if (j > i+1) {
					sb.append('-');
					sb.append(portToName(j-1, slotMembers));
				}
				for (i = j; i < max && !getBit(_byteValue, i); i++);
				if (i < max) {
					sb.append(',');
					sb.append(portToName(i, slotMembers));
				}
			}
		}
		_value = sb.toString();
		return _value;
	}
	/**
	 * Parses a comma separated list of interface names; a dash between two names selects the range between them.
	 */
	public static PortSet parse(String portSet) throws SnmpException {
		return parse(portSet, null);
	}
	public static PortSet parse(String portSet, PortEditorCardAttribute[] slotMembers) throws SnmpException {
		return parse(portSet, slotMembers, null);
	}
    public static PortSet parse(String portSet, PortEditorCardAttribute[] slotMembers, Integer[] excludePortIfTypes) throws SnmpException {
        List excludePortIfTypesList = null;
        if (excludePortIfTypes != null) {
            excludePortIfTypesList = Arrays.asList(excludePortIfTypes);
        } else {
            excludePortIfTypesList = new java.util.ArrayList();
        }
        byte[] b = new byte[MAX_PORT_BYTES];
        PortSet set = new PortSet(b);
		// Delimiters come back as tokens. A "-" marks the next name as the end of a range starting
		// at the previous name.
		StringTokenizer st = new StringTokenizer(portSet, ",-", true);
		boolean thru = false;
		int startCard = 0, startPort = 0;
		while (st.hasMoreTokens()) {
			String t = st.nextToken().trim();
			if (t.charAt(0) == ',') continue;
			if (t.charAt(0) == '-') {
			    thru = true;
			    continue;
			}
			int ifIndex = IfIndexUtil.nameToIfIndex(t);
			int card = IfIndexUtil.ifIndex2Card(ifIndex);
			int port = IfIndexUtil.ifIndex2Port(ifIndex);
			int portIfType = IfIndexUtil.ifNameToifType(t);
			// Offsets apply only when slotMembers covers this card and the port is within its port
			// count. portToName subtracts the same amounts.
			if (slotMembers != null
					&& card <= slotMembers.length - 1
					&& slotMembers[card] != null
					&& port <= slotMembers[card]._numOfPorts) {
			    if (portIfType == 2) {
				if (slotMembers[card]._cardType == 22
					|| slotMembers[card]._cardType == 27) {
				    port = port + 14;
				} else if (slotMembers[card]._cardType == 39
				    || slotMembers[card]._cardType == 41) {
				    port = port + 18;
				}
			    } else if (portIfType == 1) {
				if (slotMembers[card]._cardType == 10000002
				    || slotMembers[card]._cardType == 30000003) {
				    port = port + 4;
				}
			    }
			}
			if (thru) {
				// The range covers every bit position from the start name through the end name,
				// continuing across card boundaries.
				for (int i = (startCard << CARD_SHIFT) + startPort; i <= (card << CARD_SHIFT) + port; i++) {
					// Exclusion tests the interface type of the range's end name only.
					if (!excludePortIfTypesList.contains(portIfType)) {
						setBit(b, i);
					}
				}
				thru = false;
				// continue skips updating the start, so a further "-" reuses the earlier start.
				continue;
			} else {
			    if (!excludePortIfTypesList.contains(portIfType)) {
			        setBit(b, card, port);
			    }
			}
			startCard = card;
			startPort = port;
		}
		return set;
	}
	String portToName(int pos, PortEditorCardAttribute[] slotMembers) {
		StringBuffer sb = new StringBuffer();
		// Stored card and port are 0-based; names are 1-based.
		int port = getPort(pos) + 1;
		int card = getCard(pos) + 1;
		if (slotMembers != null
				&& card <= slotMembers.length
				&& slotMembers[card-1] != null
				&& port <= slotMembers[card-1]._numOfPorts ) {
			// Falls back to the shared MibVariableFormat._IfIndexIf when none was set on this set.
			IfIndexIf ifIndexIf = _ifIndexIf != null? _ifIndexIf : MibVariableFormat._IfIndexIf;
			sb.append(ifIndexIf.ifTypeToifName(slotMembers[card-1]._ifTypes[port-1]));
			if ((slotMembers[card-1]._cardType == 22
				|| slotMembers[card-1]._cardType == 27) && port > 14) {
			    port = port - 14;
			} else if ((slotMembers[card-1]._cardType == 39
				|| slotMembers[card-1]._cardType == 41) && port > 18) {
			    port = port - 18;
			} else if (slotMembers[card-1]._cardType == 10000002
				|| slotMembers[card-1]._cardType == 30000003) {
			    if (port > 4)
			        port = port - 4;
			}
		}
	        String cardStr = slotMembers != null && card <= slotMembers.length && slotMembers[card-1] != null
	                ? slotMembers[card-1].getCardStr() : null;
	        sb.append(cardStr != null ? cardStr : (Object) Integer.valueOf(card));
		sb.append('/');
		sb.append(port);
		return sb.toString();
	}
	static int getCard(int pos) { return pos >> CARD_SHIFT; }
	static int getPort(int pos) { return pos % MAX_PORT_PER_CARD; }
	
	/**
	 * Get the cards of the PortSet.
	 * @return Integer array of cards in the PortSet
	 */
	public Integer[] getCards() {
		// One entry per set bit, so a card repeats once for each of its ports. getPorts lists the
		// matching ports in the same order.
		if (_byteValue.length == 0) return null;
		ArrayList rows = new ArrayList();
		int card;
		for (int i=0; i < _byteValue.length*8; i++) {
			if (!getBit(_byteValue, i)) continue;
			card = getCard(i) + 1;
			rows.add(Integer.valueOf(card));
		}
		return (Integer[])rows.toArray(new Integer[0]);
	}

	/**
	 * Get the ports of the PortSet.
	 * @return Integer array of ports in the PortSet
	 */
	public Integer[] getPorts() {
		if (_byteValue.length == 0) return null;
		ArrayList rows = new ArrayList();
		int port;
		for (int i=0; i < _byteValue.length*8; i++) {
			if (!getBit(_byteValue, i)) continue;
			port = getPort(i) + 1;
			rows.add(Integer.valueOf(port));
		}
		return (Integer[])rows.toArray(new Integer[0]);
	}
}
