/*
 * Serial qualifier of type Range that collects SerialRangeInfo entries in a list.
 */
package com.cisco.dcbu.sme.common;

import java.util.ArrayList;

public class SerialQualifierRangeInfo extends SerialQualiferInfo {
	private static final long serialVersionUID = 1L;
	private ArrayList<SerialRangeInfo> rangeList;

	public SerialQualifierRangeInfo() {
		setType(SerialQualifierTypeEnum.Range);
	}

	public ArrayList<SerialRangeInfo> getRangeList() {
		return rangeList;
	}

	public void setRangeList(ArrayList<SerialRangeInfo> rangeList) {
		this.rangeList = rangeList;
	}

	/**
	 * Creates the list on the first add, so getRangeList returns null until a range is added or a
	 * list is set.
	 */
	public synchronized void addRange(SerialRangeInfo range) {
		if (rangeList == null) {
			rangeList = new ArrayList<SerialRangeInfo>();
		}
		rangeList.add(range);
	}
}
