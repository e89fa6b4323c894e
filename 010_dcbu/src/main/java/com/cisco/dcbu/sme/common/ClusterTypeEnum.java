package com.cisco.dcbu.sme.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the type of the cluster
 *
 */
public enum ClusterTypeEnum
{
    Tape, Disk, DiskSignature;

    /**
     * Provides a map which consists of values from ClusterTypeEnum mapped to its respective integer values.
     */
    private static final Map<Integer, ClusterTypeEnum> typeMap;

    /**
     * Keys are ordinals, so 0 is Tape, 1 is Disk and 2 is DiskSignature; reordering the constants
     * changes what each number means.
     */
    static
    {
        typeMap = new HashMap<Integer, ClusterTypeEnum>();

        for (ClusterTypeEnum type : EnumSet.allOf(ClusterTypeEnum.class))
        {
            typeMap.put(type.ordinal(), type);
        }
    }

    /**
     * Any number outside 0 to 2, such as -1 or 5, returns Tape.
     */
    public static ClusterTypeEnum map(int val)
    {
        ClusterTypeEnum type = typeMap.get(val);
        if ( type == null){
        	// default is Tape.
        	type = Tape;
        }
        return type;
    }
}
