/*
 * ISL link variant drawn dot-dashed; VisioMapFactory uses it for NPV links.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioNpvLink extends VisioIslLink 
{
	public VisioNpvLink() 
	{		
	}
	  
	@Override
	public boolean isDotDashed() {
		return true;
	}
}
