/*
 * Sorts one switch's interfaces into four ifIndex lists: end-device ports, inter-switch link ports
 * (including port-channel members), port-channel interfaces, and ports used by neither. The
 * constructor works over a card-by-port grid in a fixed order: end ports fill slots first, ISLs
 * then mark more slots, and any slot still zero becomes an other port. The getters return the
 * built arrays directly, and all four stay null when the switch reports no cards.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.List;

public class IfCache {

	int _fxIfIndeces[];
	int _xeIfIndeces[];
	int _otherIfIndeces[];
	int _channelIfIndeces[];

	IfCache(Switch s) {
		// get all the ports from the switch
		Card swCards[] = s.getCards();
		if (swCards == null)
			return;

		int ifIndeces[][] = new int[swCards.length][];
		for (int i = 0; i < swCards.length; i++) {
			// Null cards and cards of interface type 5 get a zero-length row, so no port on them
			// ever passes checkIndeces.
			if (swCards[i] == null || swCards[i].getIfType() == 5) {
				ifIndeces[i] = new int[0];
			} else {
				ifIndeces[i] = new int[swCards[i].getNumPorts()];
			}
		}

		int numFxIfIndeces = 0, card, port;
		EndPort eps[] = s.getFabric().getEndPorts();
		for (int i = 0; i < eps.length; i++) {
			EndPort ep = eps[i];
			if (ep.getSwitch() == s) {
				card = IfIndexUtil.ifIndex2Card(ep.getIfIndex());
				port = IfIndexUtil.ifIndex2Port(ep.getIfIndex());
				if (!checkIndeces(ifIndeces, card, port)) {
					continue;
				}
				// Only the first end port at a slot is counted, so a duplicate does not change
				// numFxIfIndeces and the count matches the nonzero slots.
				if (ifIndeces[card][port] == 0) {
					ifIndeces[card][port] = ep.getIfIndex();
					numFxIfIndeces++;
				}
			}
		}

		// Copied before ISLs mark the grid, so this holds end ports only, in card then port order.
		_fxIfIndeces = new int[numFxIfIndeces];
		numFxIfIndeces = 0;
		for (int i = 0; i < ifIndeces.length; i++) {
			for (int j = 0; j < ifIndeces[i].length; j++) {
				if (ifIndeces[i].length == 0 || ifIndeces[i][j] == 0)
					continue;
				_fxIfIndeces[numFxIfIndeces++] = ifIndeces[i][j];
			}
		}

		Isl isls[] = s.getFabric().getIsls();
		// Upper bound: each ISL adds either its members or one ifIndex, e.g. 3 ISLs with one
		// having 4 members gives 7.
		int maxXeIfIndeces = isls.length;
		for (int j = 0; j < isls.length; j++) {
			List<int[]> islChildren = isls[j].getChildren();
			if (islChildren != null)
				maxXeIfIndeces += islChildren.size();
		}

		int tempChannelIfIndeces[] = new int[isls.length];
		int numChannelIfIndeces = 0;
		int tempXeIfIndeces[] = new int[maxXeIfIndeces];
		int numXEIfIndeces = 0;	// xe's + channel members
		for (int j = 0; j < isls.length; j++) {
			Isl isl = isls[j];
			if (!isl.isPresent())
				continue;

			if (isl.isFCIP() || isl.isFcipPortChannel())
				continue;

			// for port channels this is the member column (0 or 1), otherwise the ifIndex itself
			int ifIndex = 0;

			// figure out if this switch is 1 or 2
			if (isl.getSwitch1() == s) {
				if (isl.isPortChannel()) {
					tempChannelIfIndeces[numChannelIfIndeces++] = isl.getIfIndex1();
				} else {
					ifIndex = isl.getIfIndex1();
				}
			} else if (isl.getSwitch2() == s) {
				if (isl.isPortChannel()) {
					tempChannelIfIndeces[numChannelIfIndeces++] = isl.getIfIndex2();
					// For switch2 column 1 of each member pair is read; switch1 keeps the initial
					// 0 and reads column 0.
					ifIndex = 1;
				} else {
					ifIndex = isl.getIfIndex2();
				}
			} else {
				continue;
			}

			List<int[]> children = isl.getChildren();
			if (isl.isPortChannel() && children != null && children.size() > 0) {
				for (int[] child : children) {
					card = IfIndexUtil.ifIndex2Card(child[ifIndex]);
					port = IfIndexUtil.ifIndex2Port(child[ifIndex]);
					if (!checkIndeces(ifIndeces, card, port))
						continue;
					// Marking the slot keeps member ports out of the other list; members outside
					// the grid are skipped entirely.
					ifIndeces[card][port] = child[ifIndex];
					tempXeIfIndeces[numXEIfIndeces++] = child[ifIndex];
				}
			} else {
				card = IfIndexUtil.ifIndex2Card(ifIndex);
				port = IfIndexUtil.ifIndex2Port(ifIndex);
				if (checkIndeces(ifIndeces, card, port))
					ifIndeces[card][port] = ifIndex;
				// Unlike members, this ifIndex is recorded even when its card and port fall
				// outside the grid.
				tempXeIfIndeces[numXEIfIndeces++] = ifIndex;
			}
		}

		_channelIfIndeces = new int[numChannelIfIndeces];
		System.arraycopy(tempChannelIfIndeces, 0, _channelIfIndeces, 0, numChannelIfIndeces);

		_xeIfIndeces = new int[numXEIfIndeces];
		System.arraycopy(tempXeIfIndeces, 0, _xeIfIndeces, 0, numXEIfIndeces);

		// Counts the slots still zero, then a second pass fills an array of exactly that size.
		int numOtherIfIndeces = 0;
		for (int i = 0; i < ifIndeces.length; i++) {
			for (int j = 0; j < ifIndeces[i].length; j++) {
				if (ifIndeces[i].length == 0 || ifIndeces[i][j] != 0)
					continue;
				numOtherIfIndeces++;
			}
		}
		_otherIfIndeces = new int[numOtherIfIndeces];
		numOtherIfIndeces = 0;
		for (int i = 0; i < ifIndeces.length; i++) {
			for (int j = 0; j < ifIndeces[i].length; j++) {
				if (ifIndeces[i].length == 0 || ifIndeces[i][j] != 0)
					continue;
				// Grid positions are zero-based, so row 0 column 3 is passed as card 1 port 4.
				_otherIfIndeces[numOtherIfIndeces++] =
					IfIndexUtil.nameToIfIndex(i + 1, j + 1, 1);
			}
		}
	}

	public int[] getFxIfIndeces() {
		return _fxIfIndeces;
	}

	public int[] getXEIfIndeces() {
		return _xeIfIndeces;
	}

	public int[] getOtherIfIndeces() {
		return _otherIfIndeces;
	}

	public int[] getChannelIfIndeces() {
		return _channelIfIndeces;
	}

	boolean checkIndeces(int ifIndeces[][], int card, int port) {
		// A negative or too-large card or port fails, and so does any port on a zero-length row.
		return !(card < 0 || card >= ifIndeces.length || port < 0 || port >= ifIndeces[card].length);
	}
}

//IfCache
