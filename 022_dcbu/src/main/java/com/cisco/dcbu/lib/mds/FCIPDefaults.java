/*
 * Pairs an interface index with its default TCP maximum and minimum, which the constructor stores
 * as given and the getters return; code in the same package can also write the fields.
 */
package com.cisco.dcbu.lib.mds;

public class FCIPDefaults {
    int _ifIndex;
    int _defaultTCPmax;
    int _defaultTCPmin;

    public FCIPDefaults(int ifIndex, int defaultTCPmax, int defaultTCPmin) {
        _ifIndex=ifIndex;
        _defaultTCPmax=defaultTCPmax;
        _defaultTCPmin=defaultTCPmin;
    }

    public int getIfIndex() {
        return _ifIndex;
    }

    public int getDefaultTCPmax() {
        return _defaultTCPmax;
    }

    public int getDefaultTCPmin() {
        return _defaultTCPmin;
    }
}
