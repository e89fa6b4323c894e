/*
 * Models a link seen through CDP between two nodes as parallel two-slot arrays, with slot 0 for
 * the first node's side and slot 1 for the second's. Equality, hashing and ordering use only the
 * two nodes and the two interface indexes; names, native VLAN and speed take no part in them.
 */
package com.cisco.dcbu.sm.server.model;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.log4j.Logger;

/**
 * Represents a link between two seen CDP nodes.
 */
public class CdpLink implements Serializable, Comparable<CdpLink>, Comparator<CdpLink> {
    public static final Logger _Logger = Logger.getLogger("fms.model");
    
    public final CdpNode _nodes[] = new CdpNode[2];  // node1, node2
    public final int     _ifIndexes[] = new int[2];   // node1's ifIndex, node2's ifIndex
    public final String  _ifNames[] = new String[2];  // node1's ifName, node2's ifName
    public short         _nativeVlan;               
    public long          _ifSpeed;

    /**
     * Only the first node's ifIndex and the second node's ifName are set here; _ifIndexes[1]
     * starts at 0 and _ifNames[0] at null until a caller assigns them through the public arrays.
     */
    public CdpLink(CdpNode node1, int ifIndex1, CdpNode node2, String ifName2, short nativeVLAN) {
        if(node1 == null || node2 == null) {
            throw new IllegalArgumentException("Invalid arguments:" + node1 + ", " + node2);
        }
        _nodes[0] = node1;
        _ifIndexes[0] = ifIndex1;
        _nodes[1] = node2;
        _ifNames[1] = ifName2;
        _nativeVlan = nativeVLAN;
    }

    public boolean equals(Object obj) {
        if(!(obj instanceof CdpLink)) {
            return false;
        }
        final CdpLink that = (CdpLink) obj;
        if(this == obj) {
            return true;
        } else {
            // Nodes are matched by reference, not by equals.
            return _nodes[0] == that._nodes[0] && _nodes[1] == that._nodes[1] && _ifIndexes[0] == that._ifIndexes[0] && _ifIndexes[1] == that._ifIndexes[1];
        }
    }

    public int hashCode() {
        return _nodes[0].hashCode() ^ _ifIndexes[0] ^ _nodes[1].hashCode() ^ _ifIndexes[1];
    }

    public int compare(CdpLink o1, CdpLink o2) {
        if (o1 == o2) {
            return 0;
        }
        // A null link sorts before any non-null link.
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        // Keys are compared in order: first node, first ifIndex, second node, second ifIndex. For
        // example, two links sharing node 1 with ifIndexes 3 and 5 give -1 without looking at node
        // 2.
        int ret = o1._nodes[0].compareTo(o2._nodes[0]);
        if (ret != 0) {
            return ret;
        }
        if (o1._ifIndexes[0] > o2._ifIndexes[0]) {
            return 1;
        } else if (o1._ifIndexes[0] < o2._ifIndexes[0]) {
            return -1;
        }
        ret = o1._nodes[1].compareTo(o2._nodes[1]);
        if (ret != 0) {
            return ret;
        }
        if (o1._ifIndexes[1] > o2._ifIndexes[1]) {
            return 1;
        } else if (o1._ifIndexes[1] < o2._ifIndexes[1]) {
            return -1;
        } else {
            return 0;
        }
    }

    public int compareTo(CdpLink o) {
        return compare(this, o);
    }

    public String toString() {
        // When the first side has no name, its ifIndex is printed instead, so a link built by the
        // constructor with ifIndex 7 prints as node1,7<->node2,ifName2.
        return _nodes[0].getPrintString(false, true) + "," + (_ifNames[0] == null ? String.valueOf(_ifIndexes[0]) : _ifNames[0]) + "<->" + _nodes[1].getPrintString(false, true) + "," + _ifNames[1];
    }
}
