/*
 * Holds one interface's ifIndex, name, PAgP group ifIndex and speed, built per row from an
 * interface reply in Cdp.
 */
package com.cisco.dcbu.tools;

class IfIndexToNameEtc {
    int _ifIndex;
    String _ifName;
    int _pagpGroupIfIndex;
    long _ifSpeed;
    public IfIndexToNameEtc(int ifIndex,String ifName,int pagpGroupIfIndex,long ifSpeed) {
        _ifIndex = ifIndex;
        _ifName = ifName;
        _pagpGroupIfIndex = pagpGroupIfIndex;
        _ifSpeed = ifSpeed;
    }
}
