/*
 * A zone member that also records an interface index taken from its id for port-based formats, and
 * 0 for all other formats. Ordering uses only that index, while equality needs both the superclass
 * fields and the index to match.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;

import java.util.Comparator;

public class IfIndexZoneMember extends ZoneMember implements Comparable, Comparator {
	private int ifIndex;

	public IfIndexZoneMember(int vsanId,
			int index, 
			int type,
			int parentId,
			int format,
			byte[] id,
			byte[] lunId, 
			int ivrFaIndex,
			int ivrVsanIndex) {

		super(vsanId, index, type, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex);
		// Only port-based member formats carry an interface index
		switch(format) {
		case 2:
		case 4:
		case 6:
		case 7:
			// Takes the first int from the first element that getSwitchPort returns for this
			// format and id.
			ifIndex = ((int[]) ZoneMemberFormat.getSwitchPort(format, id)[0])[0];
			break;
		default:
			ifIndex = 0;
			break;
		}
	}

	//Sort on basis of the interface value.
	public int compare(Object o1, Object o2) {
		// Orders by the difference of the indexes; for example, indexes 5 and 9 give -4, so 5
		// sorts first. Members with equal indexes compare as 0 even when equals is false.
		if (o1 == o2) return 0;
		IfIndexZoneMember z1 = (IfIndexZoneMember)o1;
		IfIndexZoneMember z2 = (IfIndexZoneMember)o2;
		return z1.ifIndex - z2.ifIndex;
	}

	public int compareTo(Object o) {
		return compare(this, o);
	}     

	public boolean equals(Object x) {
		if (x == this) return true;
		if (x == null || !(x instanceof IfIndexZoneMember)) return false;

		IfIndexZoneMember z = (IfIndexZoneMember)x;
		return  super.equals(x) && z.ifIndex == ifIndex;
	}

	public int getIfIndex(){
		return ifIndex;
	}

}
