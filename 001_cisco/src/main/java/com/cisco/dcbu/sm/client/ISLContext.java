/*
 * Collects inter-switch links for a client action as four parallel lists and an action name. Index
 * i of the switch1, ifName1, switch2 and ifName2 lists together describes one link. A fifth list
 * holds the distinct switch addresses in first-seen order.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

public class ISLContext extends ClientContext
{
	protected java.lang.String islActionName = null;
	
	private java.util.ArrayList<String> switchArrayList   = new java.util.ArrayList<String> ();
	private java.util.ArrayList<String> switch1ArrayList  = new java.util.ArrayList<String> ();
	private java.util.ArrayList<String> switch2ArrayList  = new java.util.ArrayList<String> ();
	private java.util.ArrayList<String> ifName1ArrayList  = new java.util.ArrayList<String> ();
	private java.util.ArrayList<String> ifName2ArrayList  = new java.util.ArrayList<String> ();
	
	public ISLContext ()
	{
		super ();
	}
	
	public void clear()
	{
		super.clear();
		
		switchArrayList.clear ();
		switch1ArrayList.clear ();
		switch2ArrayList.clear ();
		ifName1ArrayList.clear ();
		ifName2ArrayList.clear ();

		islActionName = null;
	}
	
	/**
	 * Duplicate links are stored again; only the distinct-switch list skips repeats. For example,
	 * addISL(a, x, b, y) then addISL(b, z, c, w) gives switch1 [a, b], switch2 [b, c] and distinct
	 * switches [a, b, c].
	 */
	public void addISL (String switchIP1, String ifName1, String switchIP2, String ifName2)
	{
		switch1ArrayList.add (switchIP1);
		switch2ArrayList.add (switchIP2);
		ifName1ArrayList.add (ifName1);
		ifName2ArrayList.add (ifName2);
		
		if (!switchArrayList.contains (switchIP1))
			switchArrayList.add (switchIP1);
		
		if (!switchArrayList.contains (switchIP2))
			switchArrayList.add (switchIP2);
	}
	
	/**
	 * Works like the String overload, except that IfIndexUtil turns each ifIndex into an interface
	 * name before it is stored.
	 */
	public void addISL (String switchIP1, int ifIndex1, String switchIP2, int ifIndex2)
	{
		switch1ArrayList.add (switchIP1);
		switch2ArrayList.add (switchIP2);
		
		ifName1ArrayList.add ( IfIndexUtil.ifIndexToName ( ifIndex1 ) );
		ifName2ArrayList.add ( IfIndexUtil.ifIndexToName ( ifIndex2 ) );
		
		if (!switchArrayList.contains (switchIP1))
			switchArrayList.add (switchIP1);
		
		if (!switchArrayList.contains (switchIP2))
			switchArrayList.add (switchIP2);
	}
	
	/**
	 * The getters hand out the live lists, so changes made by callers alter this context.
	 */
	public java.util.ArrayList<String> getSwitchArrayList ()
	{
		return switchArrayList;
	}
	
	public java.lang.String getISLActionName()
	{
		return this.islActionName;
	}
	
	public void setISLActionName(java.lang.String islActionName)
	{
		this.islActionName = islActionName;
	}
	
	public java.util.ArrayList<String> getSwitch1ArrayList()
	{
		return switch1ArrayList;
	}
	
	public java.util.ArrayList<String> getSwitch2ArrayList()
	{
		return switch2ArrayList;
	}
	
	public java.util.ArrayList<String> getIfName1ArrayList()
	{
		return ifName1ArrayList;
	}
	
	public java.util.ArrayList<String> getIfName2ArrayList()
	{
		return ifName2ArrayList;
	}
}
