/*
 * Host membership entry holding a membership name, its Disk or Tape type and a TapeGroupStatusEnum
 * status. Equality and hashCode use only the name and type, so entries that differ only in status
 * are equal and collapse to one entry in a HashSet.
 */
package com.cisco.dcbu.sme.common;

import org.apache.log4j.Logger;

public class HostMembershipInfo
{
	/*
	 * @return String
	 */
	public String getMembership()
	{
		return membership;
	}

	/*
	 * @param membership
	 */
	public void setMembership(String membership)
	{
		this.membership = membership;
	}

	/*
	 * @return HostMembershipTypeEnum
	 */
	public HostMembershipTypeEnum getMembershipType()
	{
		return membershipType;
	}

	/*
	 * @param membershipType
	 */
	public void setMembershipType(HostMembershipTypeEnum membershipType)
	{
		this.membershipType = membershipType;
	}

	/*
	 * @return TapeGroupStatusEnum
	 */
	public TapeGroupStatusEnum getStatus()
	{
		return status;
	}

	/*
	 * @param status
	 */
	public void setStatus(TapeGroupStatusEnum status)
	{
		this.status = status;
	}

	private String membership;
	private HostMembershipTypeEnum membershipType;
	private TapeGroupStatusEnum status;
	
	static Logger _Logger = Logger.getLogger("SME");
	public void print()
	{
		_Logger.warn("MembershipType: " + membershipType);
		_Logger.warn("Membership: " + membership);		
	}


	@Override
	public boolean equals(Object o)
	{
		// equals dereferences the argument's two fields and hashCode uses this object's, so both
		// fields should be set before entries go into collections.
		if ((o instanceof HostMembershipInfo)
				&& ((HostMembershipInfo) o).membership.equals(this.membership)
				&& ((HostMembershipInfo) o).membershipType.
						equals(this.membershipType))
			return true;

		return false;
	}

	@Override
	public int hashCode()
	{
		// Sum of the two hashes; equal name and type give equal sums, as equals requires.
		return membership.hashCode() + membershipType.hashCode(); 
	}
}
