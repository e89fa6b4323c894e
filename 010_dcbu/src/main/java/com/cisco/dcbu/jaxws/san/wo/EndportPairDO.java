/*
 * Pairs a host end port with a storage end port and carries the VSAN, fabric and zoning data for
 * that pair. Ordering uses the text "host - storage" from toString, while equals(EndportPairDO)
 * compares the two names directly.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.util.ArrayList;
import java.util.Comparator;

public class EndportPairDO implements Comparator, Comparable {

	public String epNameHost;

	public String epDisplayNameHost;

	public String epNameStorage;

	public String epDisplayNameStorage;

	public ArrayList vsanIdLst;

	public ArrayList vsanDBIDLst;

	public long fabricDBID;

	public String fabricName;

	public int zoningFormat;

	public String znName = "";

	public String details;

	public ArrayList zoneList = new ArrayList();

	public ArrayList<String> zoningCommandLst;

	public String principalSw;

	public boolean mismatchVsan;

	public String toString() {
		return epNameHost + " - " + epNameStorage;
	}

	@Override
	public int compareTo(Object arg0) {

		return this.compare(this, arg0);
	}

	@Override
	public int compare(Object arg0, Object arg1) {

		// Compares toString text, so any two objects can be ordered, not only pairs.
		return arg0.toString().compareTo(arg1.toString());
	}

	public boolean equals(EndportPairDO epDst) {
		return epNameHost.equals(epDst.epNameHost)
				&& epNameStorage.equals(epDst.epNameStorage);
	}
}
