/*
 * Represents one link between two discovered devices, stored with its ends ordered by device id so
 * that reports from either end describe the same object. Equality and hashing use the two node
 * identities and the two interface names, which lets Cdp's link map merge duplicate reports.
 * Ordering compares only the first node's device id.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.mds.MibVariableFormat;

import java.util.Comparator;

class CdpIsl implements Comparator, Comparable {
    CdpNode _node1;
    String _ifName1;
    int _ifIndex1;
    int _pagpGroupIfIndex1;
    CdpNode _node2;
    String _ifName2;
    int _ifIndex2;
    int _pagpGroupIfIndex2;
    int _nativeVlan;
    long _ifSpeed;
    String _vtpDomain;

    /**
     * The ends are swapped when node1's device id sorts after node2's; equal ids keep the given
     * order.
     */
    public CdpIsl (CdpNode node1,String ifName1,CdpNode node2,String ifName2,int nativeVlan,String vtpDomain,long ifSpeed) {
        if (node1._deviceId.compareTo(node2._deviceId) > 0) {
            _node1 = node2;
            _ifName1 = ifName2;
            _node2 = node1;
            _ifName2 = ifName1;
        } else {
            _node1 = node1;
            _ifName1 = ifName1;
            _node2 = node2;
            _ifName2 = ifName2;
        }
        _nativeVlan = nativeVlan;
        _vtpDomain = vtpDomain;
        _ifSpeed = ifSpeed;
    }
    /**
     * Picks the side by node identity; any node other than _node1 fills side 2.
     */
    public void setIfIndex(CdpNode node, int ifIndex, int pagpGroupIfIndex) {
        if (node == _node1) {
            _ifIndex1 = ifIndex;
            _pagpGroupIfIndex1 = pagpGroupIfIndex;
        } else {
            _ifIndex2 = ifIndex;
            _pagpGroupIfIndex2 = pagpGroupIfIndex;
        }
    }
    public String toString() {
        StringBuffer sb = new StringBuffer(_node1._deviceId + " " + _ifName1);
        // A channel group is shown only when it is positive and differs from the port's own
        // ifIndex.
        if (_pagpGroupIfIndex1 > 0 && _pagpGroupIfIndex1 != _ifIndex1) {
            sb.append(" PC " + _pagpGroupIfIndex1);
        }
        sb.append(" <-> " + _node2._deviceId + " " + _ifName2);
        if (_pagpGroupIfIndex2 > 0 && _pagpGroupIfIndex2 != _ifIndex2) {
            sb.append(" PC " + _pagpGroupIfIndex2);
        }
        if (_nativeVlan != 0) {
            sb.append(", VLAN" + _nativeVlan);
        }
        if (_vtpDomain.length() > 0) {
            sb.append(", VTP " + _vtpDomain);
        }
        sb.append(" " + MibVariableFormat.speedBasic(_ifSpeed));
        return sb.toString();
    }
    public int hashCode() {
        // XOR of the same four fields that equals compares, so equal links hash alike.
        return _node1.hashCode()^_ifName1.hashCode()^_node2.hashCode()^_ifName2.hashCode();
    } 
    public boolean equals(Object obj) {
        if (this==obj) { return true; }
        if ( !(obj==null || !(obj instanceof CdpIsl))) {
            CdpIsl isl = (CdpIsl) obj;
            return _node1==isl._node1 && _node2==isl._node2 && _ifName1.equals(isl._ifName1) && _ifName2.equals(isl._ifName2);
        }
        return false;
    }
    public int compareTo(Object o) {
        return this.compare(this,o);
    }
    /**
     * Nulls sort first; two links with the same first device compare as 0 whatever their other
     * fields hold.
     */
    public int compare(Object o1,Object o2) {
        if (o1 == o2) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        } else {
            CdpIsl isl1 = (CdpIsl) o1;
            CdpIsl isl2 = (CdpIsl) o2;
            return isl1._node1._deviceId.compareTo(isl2._node1._deviceId);
        }
    }
}
