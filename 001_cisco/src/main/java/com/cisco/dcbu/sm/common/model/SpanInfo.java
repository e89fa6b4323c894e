/*
 * Public, mutable holder of a switch WWN, switch name, span index and ntopEth value, all set by
 * the constructor.
 */
package com.cisco.dcbu.sm.common.model;

public class SpanInfo {
	public String _swWwn;
	public String _swName;
	public int _spIndex;
	public String _ntopEth;
	
	public SpanInfo(String swWwn, String swName, int spIndex, String ntopEth) {
		_swWwn = swWwn;
		_swName = swName;
		_spIndex = spIndex;
		_ntopEth = ntopEth;
	}
}
