/*
 * String keys under which the merge wizard panels store and fetch shared values through
 * setModelValue and getModelValue.
 */
package com.cisco.dcbu.sm.client.zm.merge;

public interface ZModelKeys
{
    public static final String SOURCE_PEER = "SOURCE_PEER";
    public static final String SOURCE_VER2 = "SOURCE_VER2";
    public static final String SOURCE_ZONESET = "SOURCE_ZONESET";
    public static final String SOURCE_ZONES = "SOURCE_ZONES";
    public static final String TARGET_PEER = "TARGET_PEER";
    public static final String TARGET_VER2 = "TARGET_VER2";
    public static final String TARGET_ZONESET = "TARGET_ZONESET";
    public static final String TARGET_ZONES = "TARGET_ZONES";
    public static final String VSAN = "VSAN";
    public static final String SOURCE_CLI = "SOURCE_CLI";
    public static final String TARGET_CLI = "TARGET_CLI";
    /**
     * Holds the ZMergeTableModel, while POOL holds the SmZoneData searched for existing zoneset
     * names.
     */
    public static final String MODEL = "MODEL";
    public static final String POOL = "POOL";
    public static final String NEW_NAME = "NEW_NAME";
}
