/*
 * Filter built from an ordered list of single values and ranges, with a barcode membership test.
 * containsBarcode walks the list and returns true at the first member that matches. Before
 * comparing, it left-pads the strings with zeroes to a common length.
 */
package com.cisco.dcbu.sme.common;

import java.util.ArrayList;
import java.util.Iterator;

// The filter is an array of FilterValueInfo objects.
public class FilterValueSetInfo extends FilterInfo 
{

	private static final long serialVersionUID = 3L;
	private ArrayList<FilterValueInfo> members;
 
	/**
	 * Starts with an empty list. The other constructor and setMembers store the caller's list
	 * itself, so later changes to that list show up here.
	 */
	public FilterValueSetInfo()
	{
		members = new ArrayList<FilterValueInfo>();
	}

	public FilterValueSetInfo(ArrayList<FilterValueInfo> inMembers)
	{
		members = inMembers;
	}
	
	/*
	 * @return ArrayList
	 */
	public ArrayList<FilterValueInfo> getMembers()
	{
		return members;
	}

	/*
	 * @param members
	 */
	public void setMembers(ArrayList<FilterValueInfo> members)
	{
		this.members = members;
	}

	/*
	 * @param filterValueInfo
	 */
	public void addMember(FilterValueInfo filterValueInfo)
	{
		// Creates the list lazily if it was set to null.
		if (members == null)
			members = new ArrayList<FilterValueInfo>();

		members.add(filterValueInfo); 
	}

	/*
	 * @param barcode
	 * @return boolean
	 */
	public boolean containsBarcode(String barcode)
	{
		Iterator<FilterValueInfo> itr = members.iterator();
		while (itr.hasNext())
		{
			FilterValueInfo fvi = itr.next();
			// The range case must be tested first, because a FilterValueRangeInfo is also a
			// FilterValueInfo and would otherwise fall into the single-value branch.
			if (fvi instanceof FilterValueRangeInfo)
			{
				FilterValueRangeInfo fvri = (FilterValueRangeInfo) fvi;
				String floor = new String(fvri.getValue());		// Place string in temporary to avoid prepend impacting real string
				String ceiling = new String(fvri.getValueEnd());
				String value = new String(barcode);
				int max = floor.length();
				if (ceiling.length() > max)
					max = ceiling.length();
				if (value.length() > max)
					max = value.length();

				while (floor.length() < max)		// Prepend zeroes on to make the sizes equal
					floor = '0' + floor;
				while (ceiling.length() < max)
					ceiling = '0' + ceiling;
				while (value.length() < max)
					value = '0' + value;
				
				// Padding makes digit strings compare like numbers. For the range [100, 250] and
				// barcode 99, the barcode pads to 099, and 100 sorts after it, so there is no
				// match. For barcode 0200, the ends pad to 0100 and 0250, and the barcode falls
				// inside.
				int floorVal = floor.compareToIgnoreCase(value);
				int ceilingVal = ceiling.compareToIgnoreCase(value);
				if ((floorVal <= 0) && (ceilingVal >= 0))
		      return true;
			}
			else {
				String check = new String(fvi.getValue());
				String value = new String(barcode);
				int max = check.length();
				if (value.length() > max)
					max = value.length();

				while (check.length() < max)
					check = '0' + check;
				while (value.length() < max)
					value = '0' + value;

				 if (check.compareToIgnoreCase(value) == 0)
				   return true;
			}
		}
		return false;
	}
}
