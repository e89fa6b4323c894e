/*
 * Groups a host name with three lists: its memberships, its disk details and its tape entries.
 * There is no constructor logic, so every list is null until its setter runs. Each setter keeps
 * the caller's list object, so later changes made through either reference are shared.
 */
package com.cisco.dcbu.sme.common;

import java.util.ArrayList;

public class HostDetailInfo
{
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
	 * @return ArrayList
	 */
	public ArrayList<HostMembershipInfo> getMembershipList()
	{
		return membershipList;
	}

	/*
	 * @param membershipList
	 */
	public void setMembershipList(ArrayList<HostMembershipInfo> membershipList)
	{
		// Stores the list reference without copying it.
		this.membershipList = membershipList;
	}

	/*
	 * @return ArrayList
	 */
	public ArrayList<DiskDetailInfo> getDiskInfoList()
	{
		return diskInfoList;
	}

	/*
	 * @param diskInfoList
	 **/
	public void setDiskInfoList(ArrayList<DiskDetailInfo> diskInfoList)
	{
		this.diskInfoList = diskInfoList;
	}

	/*
	 * @return ArrayList
	 **/
	public ArrayList<TapeInfo> getTapeInfoList()
	{
		return tapeInfoList;
	}

	/*
	 * @param tapeInfoList
	 */
	public void setTapeInfoList(ArrayList<TapeInfo> tapeInfoList)
	{
		this.tapeInfoList = tapeInfoList;
	}

	private String hostName;
	private ArrayList<HostMembershipInfo> membershipList;
	private ArrayList<TapeInfo> tapeInfoList;
	private ArrayList<DiskDetailInfo> diskInfoList;
}
