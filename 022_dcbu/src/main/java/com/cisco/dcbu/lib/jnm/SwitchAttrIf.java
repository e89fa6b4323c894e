package com.cisco.dcbu.lib.jnm;

/**
 * Adds switch version comparison and per-slot card types to IfIndexIf.
 */
public interface SwitchAttrIf extends IfIndexIf {
    boolean isVersionGreaterThanEqual(String versionComparison);
    
    /** get a list of card types in all slots. */
    int[] getCardTypeInSlots();
}
