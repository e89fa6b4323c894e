/*
 * Orders rows by host name in case-sensitive String order, so "Zeta" comes before "alpha".
 */
package com.cisco.dcbu.sme.common;

import java.util.Comparator;

public class HostInfoDisplayComparator implements Comparator<HostInfoDisplay>
{
	// Sorts by host name
	@Override
	public int compare(HostInfoDisplay o1, HostInfoDisplay o2)
	{
		return o1.getHostName().compareTo(o2.getHostName());
	}
}
