package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.HashMap;

/**
 * Helper class to track which pairs of switch keys
 * belong together.
 */
public class FCoEHelper
{
    //maps each switch key to the key it is paired with
    private static HashMap<WwnKey, WwnKey> instance;

    static
    {
        instance = new HashMap<WwnKey, WwnKey>();
    }

    private FCoEHelper(){};

    public static void add(String ip,WwnKey swPK)
    {
    	// does nothing
    }

    static public WwnKey getOtherPK(WwnKey swPK) 
    {
    	return instance.get(swPK);
    }

    public static void addPKPair(WwnKey sw1PK, WwnKey sw2PK)
    {
        // Both directions are stored so either key finds its partner. Re-pairing a key overwrites
        // its entry but leaves the old partner's reverse entry in place.
        instance.put(sw1PK, sw2PK);
        instance.put(sw2PK, sw1PK);
    }

    public static void removePKPair(WwnKey swPK) {
        WwnKey otherPK = getOtherPK(swPK);
        // Removes both directions; for an unpaired key, otherPK is null and HashMap.remove(null)
        // does nothing.
        instance.remove(swPK);
        instance.remove(otherPK);
    }
}
