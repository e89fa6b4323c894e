/*
 * Filter member covering an inclusive range; the start lives in the inherited value field and the
 * end in valueEnd.
 */
package com.cisco.dcbu.sme.common;

// Range: end value
public class FilterValueRangeInfo extends FilterValueInfo
{

	private static final long serialVersionUID = 2L;
  private String	valueEnd;

	/**
	 * The no-arg form leaves both ends null.
	 */
	public FilterValueRangeInfo()
	{	
	}

	public FilterValueRangeInfo(String start, String end)
	{
		super(start);
		valueEnd = end;
	}

	/*
	 * @return String
	 */
	public String getValueEnd()
	{
		return valueEnd;
	}

	/*
	 * @param end
	 */
	public void setValueEnd(String end)
	{
		valueEnd = end;
	}
}
