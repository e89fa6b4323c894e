package com.cisco.dcbu.dm;

/**
 ** Things that may be collapsed.
 ** 
 */
public interface CollapsibleIf {

	boolean isCollapsed ();
	void setCollapsed (boolean value);
}
