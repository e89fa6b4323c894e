/*
 * ISL link subclass that adds no behaviour beyond VisioIslLink.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioPCLink extends VisioIslLink
{

	public VisioPCLink() 
	{
		super();
	}
}
