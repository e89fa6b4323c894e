package com.cisco.dcbu.sm.client;

/**
 * Context naming the switches an action is about, by IP address.
 */
public class SwitchContext extends ClientContext
{
	/**
	 * Holds each switch IP once, in first-seen order.
	 */
	private java.util.ArrayList<String> switchArrayList = new java.util.ArrayList<String> ();

	public SwitchContext ()
	{
		super ();
	}

	/**
	 * Empties the switch list, so the context can be reused.
	 */
	public void clear()
	{
		super.clear();
		switchArrayList.clear ();
	}

	public void addSwitch (String switchIP)
	{
		if (switchIP != null && !switchArrayList.contains (switchIP))
			switchArrayList.add (switchIP);
	}

	public java.util.ArrayList<String> getSwitchArrayList ()
	{
		return switchArrayList;
	}
}
