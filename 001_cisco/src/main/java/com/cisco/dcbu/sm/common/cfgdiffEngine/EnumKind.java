package com.cisco.dcbu.sm.common.cfgdiffEngine;

/**
 * Common accessors for enums that expose a numeric ordinal and a display name.
 */
public interface EnumKind
{
	/**
	 * Return a numeric value associated with this Enum object
	 * @return int
	 */
	int getOrdinal();
	
	/**
	 * Return a string value associated with this Enum object
	 * @return String
	 */
	String getName();
}
