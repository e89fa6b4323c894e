package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.NetUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Comparator;

/**
 * Defines a Katoni Switch cluster member
 *
 */
public class ClusterMemberBase implements Comparator, Comparable, Serializable {

    /**
     * One switch in a cluster. Its identity is the address text; the parsed InetAddress plays no
     * part in comparisons.
     */
    static final long serialVersionUID = 1L;

    /**
     * IP Address of the switch
     */
    private String _swInetAddrStr;

    /**
     * IP Address of the switch
     */
    private InetAddress _swInetAddr;

    /**
     * Constructor for the ClusterMemberBase class
     *
     * @param swInetAddrStr
     *            swInetAddrStr
     */
    public ClusterMemberBase(String swInetAddrStr) {
        _swInetAddrStr = swInetAddrStr;

        // Parsed once here. setSwInetAddrStr and setSwInetAddr later change only their own field.
        _swInetAddr = NetUtil.parseIpAddress(swInetAddrStr);

    }

    /**
     * Gets the switch IP address.
     *
     * @return the IP address of the switch
     */

    public InetAddress getSwInetAddr() {
        return _swInetAddr;
    }

    /**
     * Sets the switch IP address.
     *
     * @param inetAddr
     *            the IP address of the switch to set
     */

    public void setSwInetAddr(InetAddress inetAddr) {
        _swInetAddr = inetAddr;
    }

    /**
     * Gets the switch IP address.
     *
     * @return the IP address of the switch
     */

    public String getSwInetAddrStr() {
        return _swInetAddrStr;
    }

    /**
     * Sets the switch IP address.
     *
     * @param inetAddr
     *            the IP address of the switch to set
     */

    public void setSwInetAddrStr(String inetAddr) {
        _swInetAddrStr = inetAddr;
    }

    /**
     * Object is converted to string.
     *
     * @return the string representation of this object.
     */

    public String toString() {
        return getSwInetAddrStr();
    }

    /**
     * Compares two objects.
     *
     * @param o1
     *            the 1st Object
     * @param o2
     *            the 2nd Object
     * @return Returns negative integer, 0 or positive interger as o1 is less
     *         than, equal to, or greater than o2.
     */

    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        ClusterMemberBase v1 = (ClusterMemberBase) o1;
        ClusterMemberBase v2 = (ClusterMemberBase) o2;

        return v1._swInetAddrStr.compareTo(v2._swInetAddrStr);
    }

    /**
     * Compares two objects.
     *
     * @param o
     *            the other object
     * @return Returns negative integer, 0 or positive interger as this object
     *         is less than, equal to, or greater than o.
     */

    public int compareTo(Object o) {
        return compare(this, o);
    }

    /**
     * Object comparison.
     *
     * @param p
     *            the other ClusterMemberBase object
     * @return true if this object is equal to p, false otherwise.
     */

    public boolean equals(ClusterMemberBase p) {
        // Overload chosen only for a statically typed ClusterMemberBase argument; p and this
        // object's address text must be non-null.
        return _swInetAddrStr.equals(p._swInetAddrStr);
    }

    /**
     * Object comparison.
     *
     * @param x
     *            the other object
     * @return true if this object is equal to x, false otherwise.
     */

    public boolean equals(Object x) {
        if (x == this)
            return true;

        // Equal when the address texts match; the parsed InetAddress is ignored.
        if (x != null && x instanceof ClusterMemberBase)
            return ((ClusterMemberBase) x)._swInetAddrStr.equals(_swInetAddrStr);
        else
            return false;
    }

    /**
     * Hash code consistent with equals; based on the address text only.
     *
     * @return the hash code of this object.
     */

    public int hashCode() {
        return _swInetAddrStr == null ? 0 : _swInetAddrStr.hashCode();
    }

}
