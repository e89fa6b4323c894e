/*
 * Describes one discovered device with five flags, name, address, platform, version and change
 * strings, a hop count, a device index and a status reason. The no-argument constructor leaves the
 * flags false, hopCount zero and the strings null. The full constructor sets all thirteen fields
 * in the order they are declared. Axis maps the bean through its getters and setters and through
 * the TypeDesc built below.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "AdminShallowDiscoverNode" of the FM web services (the server side is
 * AdminShallowDiscoverNodeDO); Axis reads and writes it through its properties.
 */
public class AdminShallowDiscoverNode implements java.io.Serializable {
    /**
     * Primitive booleans cannot hold null, so a flag that is never set reads as false; this
     * applies to all five flags.
     */
    private boolean reachable;
    private boolean auth;
    private boolean known;
    private boolean valid;
    private boolean selectable;
    /**
     * Null until set; the same holds for every String field below.
     */
    private String sysName;
    /**
     * Kept as a string; no address parsing or validation happens here.
     */
    private String ipaddr;
    private String platform;
    private String version;
    /**
     * A string, not a numeric or date type, so any ordering or comparison is left to the caller.
     */
    private String lastChange;
    /**
     * Primitive int, so it reads zero when never set.
     */
    private int hopCount;
    /**
     * Held as a string, unlike hopCount, so any numeric use means parsing by the caller.
     */
    private String deviceIndex;
    private String statusReason;

    public AdminShallowDiscoverNode() {
    }

    /**
     * Arguments follow declaration order. The five booleans come first and several Strings follow,
     * so swapping two of the same type still compiles and silently stores wrong values.
     */
    public AdminShallowDiscoverNode(boolean reachable, boolean auth, boolean known, boolean valid, boolean selectable, String sysName, String ipaddr, String platform, String version, String lastChange, int hopCount, String deviceIndex, String statusReason) {
        this.reachable = reachable;
        this.auth = auth;
        this.known = known;
        this.valid = valid;
        this.selectable = selectable;
        this.sysName = sysName;
        this.ipaddr = ipaddr;
        this.platform = platform;
        this.version = version;
        this.lastChange = lastChange;
        this.hopCount = hopCount;
        this.deviceIndex = deviceIndex;
        this.statusReason = statusReason;
    }

    public boolean isReachable() {
        return reachable;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean isKnown() {
        return known;
    }

    public void setKnown(boolean known) {
        this.known = known;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastChange() {
        return lastChange;
    }

    public void setLastChange(String lastChange) {
        this.lastChange = lastChange;
    }

    public int getHopCount() {
        return hopCount;
    }

    public void setHopCount(int hopCount) {
        this.hopCount = hopCount;
    }

    public String getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(String deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AdminShallowDiscoverNode.class);
    static {
        // Fixes the qualified XML name that getTypeDesc reports. It runs once, during class
        // initialization.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "AdminShallowDiscoverNode"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
