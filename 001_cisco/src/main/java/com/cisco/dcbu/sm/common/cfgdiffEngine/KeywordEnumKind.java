package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.io.Serializable;

/**
 * Adds a lookup keyword to EnumKind; ConfigFile.getInstance(String) matches on it.
 */
public interface KeywordEnumKind extends EnumKind, Serializable
{
	/**
	 * Return a keyword associated with this Enum object
	 * @return String
	 */
	String getKeyword();
}
