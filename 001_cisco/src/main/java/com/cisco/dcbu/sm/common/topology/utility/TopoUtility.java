/*
 * Static predicates that compare an integer device type code with fixed values; the private
 * constructor keeps the class from being instantiated.
 */
package com.cisco.dcbu.sm.common.topology.utility;

public class TopoUtility {
    private TopoUtility() {
        // can't be instantiated
    }

    public static boolean isQuail(int _type) {
        return _type == 514;
    }

    public static boolean isMdsDirector(int _type) {
        return _type == 375
                        || _type == 376
                        || _type == 377;
    }

    public static boolean isSN5428(int _type) {
        return _type == 475 || _type == 529;
    }
}
