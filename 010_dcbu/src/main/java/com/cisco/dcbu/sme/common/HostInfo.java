/*
 * Extends HostBase with a membership string and its Disk or Tape type.
 */
package com.cisco.dcbu.sme.common;

import org.apache.log4j.Logger;

public class HostInfo extends HostBase
{
	private String membership;
	private HostMembershipTypeEnum membershipType;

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
	
	/**
	 * log4j returns one logger per name, so this shares the SME logger with the other classes
	 * here.
	 */
	static Logger _Logger = Logger.getLogger("SME");

	/**
	 * Runs the parent's print first, then logs the membership type and membership at warn level.
	 */
	@Override
	public void print()
	{
		super.print();
		_Logger.warn("MembershipType: " + membershipType);
		_Logger.warn("Membership: " + membership);
	}
}
