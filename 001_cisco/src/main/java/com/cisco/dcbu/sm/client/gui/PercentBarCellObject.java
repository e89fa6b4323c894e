/*
 * Holds the display text, value and maximum of one percent bar, returned unchanged through
 * PercentBarInterface.
 */
package com.cisco.dcbu.sm.client.gui;

public class PercentBarCellObject implements PercentBarInterface			

{

	String	displayText;

	int		value;
	
	int		max;
	
	/**
	 * There is no check that value lies between zero and max.
	 */
	public PercentBarCellObject(String displayText, int value, int max)
	
	{
	
		this.displayText	= displayText;
	
		this.value		= value;
	
		this.max		= max;
	
	}
	
	/**
	 * Hash and equality both use only value, so cells with the same value are equal even if their
	 * text or max differ. This keeps hashCode consistent with equals.
	 */
	@Override
	
	public int hashCode()
	
	{
	
		final int prime = 31;
	
		int result = 1;
	
		result = prime * result + value;
	
		return result;
	
	}
	
	@Override
	
	public boolean equals(Object obj)
	
	{
	
		if (this == obj)
	
			return true;
	
		if (obj == null)
	
			return false;
	
		if (getClass() != obj.getClass())
	
			return false;
	
		PercentBarCellObject other = (PercentBarCellObject) obj;
	
		if (value != other.value)
	
			return false;
	
		return true;
	
	}

	@Override

	public String getDisplayText()

	{
	
		return displayText;
	
	}

	@Override

	public int getMax()

	{
	
		return max;
	
	}

	@Override

	public int getValue()

	{
	
		return value;
	
	}

}
