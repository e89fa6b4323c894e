/*
 * Enumerates the states of a vPC inconsistency, each carrying a display name and a keyword that
 * are identical here, and converts an ordinal or a keyword back to a constant. Both lookups reject
 * input matching no constant with IllegalArgumentException.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import com.cisco.dcbu.sm.common.cfgdiffEngine.KeywordEnumKind;

public enum VpcInconsistencyStatus implements KeywordEnumKind {
	
	INCONSISTENT      ("InConsistent"          ,"InConsistent"),
	RESOLVED        ("Resolved"        ,"Resolved"),
	Failed     ("Failed",  "Failed"),
	ALREADYRESOLVED  ("Already Resolved", "Already Resolved");
	
	private static final long serialVersionUID = 1L;

    private final transient String keyValue;
    private final transient String keyWord;
    
    VpcInconsistencyStatus(String aName, String aKeyword) {
        keyValue = aName;
        keyWord = aKeyword;
    }
    
    public int getOrdinal() {
        return ordinal();
    }
    
    public static int minOrdinal() {
        return 0;
    }
    
    public static int maxOrdinal() {
        return values().length-1;
    }
    
    public static VpcInconsistencyStatus minEnum() {
        return (values())[0];
    }
    
    public static VpcInconsistencyStatus maxEnum() {
        return (values())[(values().length-1)];
    }
    
    /**
     * Valid range is 0 to values().length-1, which is 0..3 with the four constants, so
     * getInstance(1) gives RESOLVED and getInstance(4) throws.
     */
    public static VpcInconsistencyStatus getInstance(int aOrdinal) {
        if (aOrdinal >= minOrdinal() && aOrdinal <= maxOrdinal()) {
            return (values())[aOrdinal];
        }

        throw new IllegalArgumentException("VpcInconsistencyStatus ordinal must be between [" + minOrdinal() + "," + maxOrdinal() + "], but was " + aOrdinal);
    }
    
    /**
     * Exact, case-sensitive keyword match: "Already Resolved" gives ALREADYRESOLVED, "resolved"
     * throws, and null also throws because equals(null) is false.
     */
    public static VpcInconsistencyStatus getInstance(String aKeyword) {
        for(VpcInconsistencyStatus a : values()) {
            if( a.getKeyword().equals(aKeyword) ) {
                return a;
            }
        }
        
        throw new IllegalArgumentException("VpcInconsistencyStatus keyword name [" + aKeyword + "] does not exist");
    }

    public final String getKeyword() {
        return keyWord;
    }
    
    @Override
    public final String toString() {
        // Formats as name(ordinal, keyword), so RESOLVED prints Resolved(1, Resolved).
        return getName() + "(" + getOrdinal() + ", " + getKeyword() + ")";
    } 	
    
    public final String getName() {
    	return keyValue;
    }
	



}
