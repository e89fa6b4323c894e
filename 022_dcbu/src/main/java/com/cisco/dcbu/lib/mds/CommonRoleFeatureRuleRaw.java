package com.cisco.dcbu.lib.mds;

/**
 * A Raw feature in NxOS Common Role.
 */
class CommonRoleFeatureRuleRaw {
    int _ruleIndex;
    String _name;
    /**
     * The constructor takes oper before permit, unlike the order in its javadoc; swapping the two
     * arguments silently mixes the bitmaps.
     */
    int _oper;
    int _permit;

    /**
     * Constructor.
     * @param ruleIndex the rule index.
     * @param name the unique feature name which may contain glob special characters..
     * @param permit the NxOS Common Role's permit bitmap for supported operations of this feature.
     * @param oper the NxOS Common Role's oper bitmap for supported type, must read-oper for ROS.
     */
    public CommonRoleFeatureRuleRaw(int ruleIndex, String name, int oper, int permit) {
        _ruleIndex = ruleIndex;
        _name = name;
        _oper = oper;
        _permit = permit;
    }

    public String getName() {return _name;}
    public int getRuleIndex() {return _ruleIndex;}
    /**
     * @return the NxOS Common Role's oper bitmap for supported type, must read-oper for ROS.
     */
    public int getOperations() {return _oper;}
    public int getPermits() {return _permit;}
}
