/*
 * Sorts row objects by the entry at one fixed column, comparing with the entry's own compareTo.
 */
package com.cisco.dcbu.jaxws.wo;

import java.util.Comparator;

public class DbRowDOComparator implements Comparator
{
	int sortIndex = -1;

	public DbRowDOComparator(int sortIdx)
	{
		sortIndex = sortIdx;
	}

	public int compare(Object dbRowDO1, Object dbRowDO2)
	{
		try {
			// A null row, a null entry array, a column past either array's end or a failed cast
			// makes the two rows compare as equal.
			if (dbRowDO1 == null || dbRowDO2 == null || ((DBRowDO)dbRowDO1).getEntry() == null
					|| ((DBRowDO)dbRowDO2).getEntry() == null || sortIndex >= ((DBRowDO) dbRowDO1).getEntry().length
					|| sortIndex >= ((DBRowDO) dbRowDO2).getEntry().length) {
				return 0;
			}
		} catch (Exception ex) {
			return 0;
		}

		return ((DBRowDO)dbRowDO1).getEntry()[sortIndex].compareTo(((DBRowDO)dbRowDO2).getEntry()[sortIndex]);
	}
}
