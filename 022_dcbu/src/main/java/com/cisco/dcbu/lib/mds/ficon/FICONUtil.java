/*
 * Maps a FICON port number to a physical interface index and back, using a ports-per-slot count
 * and a switch type kept in static fields. Every getInstance call rewrites both fields for all
 * users of the one shared instance, and any type other than TYPE_9100 gets 32 ports per slot.
 */
package com.cisco.dcbu.lib.mds.ficon;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

public class FICONUtil {

	static int _numOfPortPerSlot;

	public static final int TYPE_DEFAULT  = 1;
	public static final int TYPE_9100     = 2;
	public static final int TYPE_9500     = 3;
	static int _type;

	static FICONUtil _instance;

	public static FICONUtil getInstance(int type) {
		if (_instance == null) _instance = new FICONUtil();
		switch(type){
			case TYPE_9100:
				_numOfPortPerSlot = 40;
				break;
			default:
			case TYPE_DEFAULT:
				_numOfPortPerSlot = 32;
		}
		_type = type;
		return _instance;
	}

    public int getPhysicalIfIndex(int FICONPortNum) {
		int card = FICONPortNum/_numOfPortPerSlot +1;
		// On TYPE_9500, cards past the fourth skip two slot numbers: port 130 gives card 130/32+1
		// = 5, which moves to 7, with port 2.
		if(_type == TYPE_9500 && card>4) {
			card = card+2;
		}
		int port = FICONPortNum%_numOfPortPerSlot;
		return IfIndexUtil.nameToIfIndex(card, port, 1);
	}

	public int getFICONPortNum(int ifIndex) {
		int card = IfIndexUtil.ifIndex2Card(ifIndex)+1;
		if(_type == TYPE_9500 && card>4) {
			card = card -2;
		}
		int port = IfIndexUtil.ifIndex2Port(ifIndex)+1;
		return (card-1)*_numOfPortPerSlot+port;
	}

}
