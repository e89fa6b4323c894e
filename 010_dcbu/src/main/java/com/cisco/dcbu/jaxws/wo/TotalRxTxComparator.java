package com.cisco.dcbu.jaxws.wo;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;

import java.util.Comparator;

/**
 * Sorts statistics in descending order of getRxTx(), so the largest totals come first.
 */
public class TotalRxTxComparator implements Comparator<StatisticsDataDO> 
{

    public int compare(StatisticsDataDO o1, StatisticsDataDO o2) {
		StatisticsDataDO sd1, sd2;
		// A null argument fails instanceof and throws ClassCastException, not
		// NullPointerException.
		if (o1 instanceof StatisticsDataDO
			&& o2 instanceof StatisticsDataDO)
		{
			sd1 = o1;
			sd2 = o2;
		}	
		else
			throw new ClassCastException();

		// Comparing sd2 with sd1 gives descending order. For example, comparing 10 with 30 yields a positive result, so
		// the 30 row sorts ahead of the 10 row.
		return Double.compare(sd2.getRxTx(), sd1.getRxTx());
    }
}
