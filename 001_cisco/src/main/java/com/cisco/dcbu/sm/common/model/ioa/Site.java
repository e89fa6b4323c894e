/*
 * Holds a named group of Switch objects. The member list is never exposed as null: both
 * constructors create it, and its getter and setter recreate it if needed. Equality and hashing
 * use only the name, with a null name treated as an empty string.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Site implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	private ArrayList<Switch> memberList;
	private String name;
	
	
	
	public Site()
	{
		memberList = new ArrayList<Switch>();
		
		name = "";
		
	}
	
	public Site(String siteName, ArrayList<Switch> memberList)
	{
		this.name = siteName;
		
		// Copies the caller's elements into a new list, so later changes to the argument list are
		// not seen here.
		this.memberList = new ArrayList<Switch>();
		
		if(memberList != null)
		{
			this.memberList.addAll(memberList);
		}
		
	}
	
	/**
	 * @return the name
	 */
	public String getName() 
	{
		if(name == null)
			return "";
		return name;
	}
	/**
	 * @param siteName the name to set
	 */
	public void setName(String siteName) 
	{
		this.name = siteName;
	}
	/**
	 * @return the memberList
	 */
	public ArrayList<Switch> getMemberList() 
	{
		// Returns the live list, so callers that add or remove entries change this site's members.
		if(memberList == null)
			memberList = new ArrayList<Switch>();
		return memberList;
	}
	/**
	 * @param memberList the memberList to set
	 */
	public void setMemberList(List<Switch> memberList) {
		if(this.memberList == null)
			this.memberList = new ArrayList<Switch>();
		
		// A null argument leaves the current members untouched; otherwise the contents are
		// replaced by a copy of the argument.
		if(memberList != null)
		{
			this.memberList.clear();
			this.memberList.addAll(memberList);
		}
	}
	
	public String toString()
	{
		return this.getName();
	}
	
	public boolean equals(Object o)
	{
		if(o instanceof Site)
		{
			Site s = (Site)o;
			
			// Both sides go through getName, so two sites whose names are null and "" compare
			// equal.
			return this.getName().equals(s.getName());
		}
		return false;
	}
	
	public int hashCode()
	{
		return getName().hashCode();
	}
	
}
