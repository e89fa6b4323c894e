/*
 * Display row holding a host name and its disk and tape membership strings, all null until set.
 * print writes the three values at warn level to the SME logger.
 */
package com.cisco.dcbu.sme.common;

import org.apache.log4j.Logger;

public class HostInfoDisplay
{
	/*
	 * @return String
	 */
	public String getDiskMembership()
	{
		return diskMembership;
	}

	/*
	 * @param diskMembership
	 */
	public void setDiskMembership(String diskMembership)
	{
		this.diskMembership = diskMembership;
	}

	/*
	 * @return String
	 */
	public String getHostName()
	{
		return hostName;
	}

	/*
	 * @param hostName
	 */
	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	/*
	 * @return String
	 */
	public String getTapeMembership()
	{
		return tapeMembership;
	}

	/*
	 * @param tapeMembership
	 */
	public void setTapeMembership(String tapeMembership)
	{
		this.tapeMembership = tapeMembership;
	}

	private String hostName;
	private String diskMembership;
	private String tapeMembership;
	
	static Logger _Logger = Logger.getLogger("SME");
	/**
	 * Writes three separate warn entries; string concatenation logs a null field as the word null.
	 */
	public void print()
	{
		_Logger.warn("HostName: " + hostName);
		_Logger.warn("diskMembership: " + diskMembership);
		_Logger.warn("tapeMembership: " + tapeMembership);
	}
}
