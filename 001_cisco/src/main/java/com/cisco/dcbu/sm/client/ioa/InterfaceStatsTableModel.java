/*
 * Turns a list of InterfaceStats into table rows, one row of eight cells per entry, with the in
 * and out counters joined into single text cells.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;

import java.util.ArrayList;

public class InterfaceStatsTableModel extends IOATableModel  {
    private static final long serialVersionUID = 1L;
	static final String[] LABELS = {"Switch", "IP Address", "Interface", "Device Packets In/Out","Device Bytes In/Out", "Compression Ratio", "Errors"};
	static final int SWITCH = 0;
	static final int IP = 1;
	static final int INTERFACE = 2;
	static final int DP = 3;
	static final int DB = 4;
	static final int COMP = 5;
	static final int ERR = 6;
	/**
	 * Index past the seven headers that carries the source InterfaceStats; getObjectIndex points
	 * callers at it.
	 */
	static final int THEOBJECT = 7;
	
	InterfaceStatsTableModel() {
		super();
		setHeaders(LABELS);
	}

	@Override
	public int getObjectIndex() {
		return THEOBJECT;
	}
	
	@Override
	public void updateData(ArrayList memberList) {
		ArrayList<Object[]> theData = new ArrayList<Object[]>();
		// A null list leaves the table empty rather than failing.
		if (memberList != null) {
			Object[] o;
			for (Object theMember : memberList) {
				InterfaceStats stats = (InterfaceStats)theMember;
				o = new Object[8];
				o[0] = stats.getHostname();
				o[1] = stats.getIpAddress();
				o[2] = stats.getIfName();
				// For example, 120 packets in and 80 out show as "120 / 80".
				o[3] = stats.getDevicePacketsIn() + " / "+stats.getDevicePacketsOut();
				o[4] = stats.getDeviceBytesIn() + " / "+stats.getDeviceBytesOut();
				o[5] = stats.getCompressionRatio();
				o[6] = stats.getErrors();
				o[7] = stats;
				theData.add(o);
			}
		}
		setData(theData);

	}
}
