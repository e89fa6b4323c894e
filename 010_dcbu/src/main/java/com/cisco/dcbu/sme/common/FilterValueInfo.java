package com.cisco.dcbu.sme.common;

import java.io.Serializable;

// Range/Set: Start value
// A member in the filter array may be either a single value (FilterValueInfo) or a range (FilterValueRangeInfo).
// The range is of the form: [ value, valueEnd ]. Like single values, the range end points are inclusive.
public class FilterValueInfo extends FilterInfo implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private String	value;

	/**
	 * The no-arg form leaves value null until setStart is called.
	 */
	public FilterValueInfo()
	{	
	}

	public FilterValueInfo(String start)
	{
		value = start;
	}

	/*
	 * @return String
	 */
	public String getValue()
	{
		return value;
	}

	/*
	 * @param start
	 */
	
	public void setStart(String start)
	{
		// Sets the single value, or a range's start in the subclass. The matching getter is
		// getValue.
		value = start;
	}

}
