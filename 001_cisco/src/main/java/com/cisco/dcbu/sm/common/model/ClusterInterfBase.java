package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Comparator;

/**
 * Defines a Katoni Cluster Interface object.
 *
 */
public class ClusterInterfBase implements Comparator, Comparable, Serializable {

    /**
     * One interface of a cluster. The address is held both as text and in parsed form, and
     * identity is built from the interface index plus the address text.
     */
    static final long serialVersionUID = 1L;

    /**
     * The IP address of the interface
     */
    private String _swInetAddrStr;

    /**
     * The IP address of the interface
     */
    private InetAddress _swInetAddr;

    /**
     * Interface index
     */
    protected int _ifindex;

    /**
     * Interface name
     */
    protected String _ifname;

    /**
     * Operational status: up, down
     */
    private short _status;

    /**
     * Leaves address, name and status unset. compare(Object, Object), compareTo, equals and
     * hashCode all read the address text, so set it with setSwInetAddrStr before using any of
     * them.
     */
    public ClusterInterfBase(int ifindex) {
        _ifindex = ifindex;
    }

    /**
     * Constructor with attributes
     *
     * @param ifindex
     *            ifindex
     * @param swInetAddrStr
     *            interface IP
     * @param status
     *            operational status
     */
    public ClusterInterfBase(int ifindex, String swInetAddrStr, short status) {
        _ifindex = ifindex;
        _swInetAddrStr = swInetAddrStr;
        // The parsed address and the interface name are derived once here. setSwInetAddrStr,
        // setSwInetAddr and setIfindex change only their own field and do not keep the pairs in
        // step.
        _swInetAddr = NetUtil.parseIpAddress(swInetAddrStr);

        _ifname = IfIndexUtil.ifIndexToName(ifindex);
        _status = status;
    }

    /**
     * Gets the IP address of the interface.
     *
     * @return the IP address of the interface
     */
    public InetAddress getSwInetAddr() {
        return _swInetAddr;
    }

    /**
     * Sets the IP address of the interface.
     *
     * @param inetAddr
     *            the IP address of the interface
     */
    public void setSwInetAddr(InetAddress inetAddr) {
        _swInetAddr = inetAddr;
    }

    /**
     * Gets the IP address of the interface.
     *
     * @return the IP address of the interface
     */
    public String getSwInetAddrStr() {
        return _swInetAddrStr;
    }

    /**
     * Sets the IP address of the interface.
     *
     * @param inetAddr
     *            the IP address of the interface
     */
    public void setSwInetAddrStr(String inetAddr) {
        _swInetAddrStr = inetAddr;
    }

    /**
     * Returns the operational status: up, down
     *
     * @return operational status
     */
    public short getStatus() {
        return _status;
    }

    /**
     * Set the operational status: up, down
     *
     * @param status
     *            operational status
     */
    public void setStatus(short status) {
        _status = status;
    }

    /*
     * Returns the interface index.
     */
    public int getIfindex() {
        return _ifindex;
    }

    /*
     * Sets the interface index.
     */

    public void setIfindex(int ifindex) {
        _ifindex = ifindex;
    }

    /*
     * Returns the interface name.
     */
    public String getIfName() {
        return _ifname;
    }

    /*
     * Sets the interface name.
     */

    public void setIfName(String ifname) {
        _ifname = ifname;
    }

    /**
     * Compares two ClusterInterfBase by interface index.
     *
     * @param p1
     *            the 1st ClusterInterfBase
     * @param p2
     *            the 2nd ClusterInterfBase
     * @return Returns negative integer, 0 or positive interger as p1 is less
     *         than, equal to, or greater than p2.
     */
    public int compare(ClusterInterfBase p1, ClusterInterfBase p2) {
        // Orders by interface index alone, e.g. indexes 5 and 3 give 2. Overload resolution picks
        // this method only when both arguments are statically typed as ClusterInterfBase.
        return p1._ifindex - p2._ifindex;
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
        // Both arguments must be ClusterInterfBase with a non-null address text; anything else
        // throws a ClassCastException or NullPointerException.
        if (o1 == o2)
            return 0;
        ClusterInterfBase v1 = (ClusterInterfBase) o1;
        ClusterInterfBase v2 = (ClusterInterfBase) o2;
        int result;

        result = v1._swInetAddrStr.compareTo(v2._swInetAddrStr);

        int indexDiff = v1._ifindex - v2._ifindex;
        return (indexDiff != 0) ? indexDiff : result;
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
        // Routes through compare(Object, Object), so the address text counts as well as the index.
        return compare(this, o);
    }

    /**
     * Overloaded object comparison.
     *
     * @param p
     *            the other ClusterInterfBase object
     * @return true if this object is equal to p, false otherwise.
     */

    public boolean equals(ClusterInterfBase p) {
        // This is an overload, not an override. It is chosen only when the argument's static type
        // is ClusterInterfBase, and a null argument reaches compare.
        if (compareTo(p) == 0)
            return true;
        else
            return false;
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
        if (x == null)
            return false;
        if (x instanceof ClusterInterfBase) {
            if (compareTo(x) == 0)
                return true;
            else
                return false;
        }
        return false;
    }

    /*
     * Hashcode.
     */

    public int hashCode() {
        // Built from the same two fields that compare reads.
        return _ifindex + _swInetAddrStr.hashCode();
    }

}
