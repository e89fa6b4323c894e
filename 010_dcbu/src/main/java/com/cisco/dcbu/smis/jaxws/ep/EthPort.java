/*
 * Holds the data for one Ethernet interface as a plain bean for SOAP exchange. It carries the
 * interface's identifiers, name, description and alias, current and maximum speed, integer type
 * and status codes, a last-scan timestamp, and address strings. Axis creates instances with the
 * no-argument constructor and fills them through the setters, matched by property name against the
 * XML type set in the static type descriptor. No method computes or checks anything; every value
 * passes through as stored.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "EthPort" of the FM web services (the server side is
 * EthPortDO); Axis reads and writes it through its properties.
 */
public class EthPort implements java.io.Serializable {
    private Wwn fWwn;
    private int ifIndex;
    private String ifName;
    private String ifDescr;
    private long speed;
    /**
     * Kept separate from speed. Nothing checks that speed stays at or below this value.
     */
    private long maxspeed;
    private int ifType;
    /**
     * A raw long whose unit is not fixed here. Zero means either an unset value or a literal zero.
     */
    private long lastScanTime;
    private int operMode;
    /**
     * An int code here, while the field of the same name in EndPort is a String. Values cannot
     * move between the two beans without converting them.
     */
    private int operStatusCause;
    private int status;
    private Wwn swWwn;
    private String address;
    private String ipAddress;
    private int ifOperStatus;
    private int fcIfAdminMode;
    private String ifAlias;

    /**
     * Used by Axis to create the bean before it applies the setters. All fields start as null, 0
     * or false.
     */
    public EthPort() {
    }

    /**
     * Sets all seventeen fields by position. The many int and long parameters make a swapped
     * argument compile silently, so follow the parameter order exactly.
     */
    public EthPort(Wwn fWwn, int ifIndex, String ifName, String ifDescr, long speed, long maxspeed, int ifType, long lastScanTime, int operMode, int operStatusCause, int status, Wwn swWwn, String address, String ipAddress, int ifOperStatus, int fcIfAdminMode, String ifAlias) {
        this.fWwn = fWwn;
        this.ifIndex = ifIndex;
        this.ifName = ifName;
        this.ifDescr = ifDescr;
        this.speed = speed;
        this.maxspeed = maxspeed;
        this.ifType = ifType;
        this.lastScanTime = lastScanTime;
        this.operMode = operMode;
        this.operStatusCause = operStatusCause;
        this.status = status;
        this.swWwn = swWwn;
        this.address = address;
        this.ipAddress = ipAddress;
        this.ifOperStatus = ifOperStatus;
        this.fcIfAdminMode = fcIfAdminMode;
        this.ifAlias = ifAlias;
    }

    public Wwn getFWwn() {
        return fWwn;
    }

    public void setFWwn(Wwn fWwn) {
        this.fWwn = fWwn;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getIfDescr() {
        return ifDescr;
    }

    public void setIfDescr(String ifDescr) {
        this.ifDescr = ifDescr;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(long maxspeed) {
        this.maxspeed = maxspeed;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public int getOperStatusCause() {
        return operStatusCause;
    }

    public void setOperStatusCause(int operStatusCause) {
        this.operStatusCause = operStatusCause;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Wwn getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(Wwn swWwn) {
        this.swWwn = swWwn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getIfOperStatus() {
        return ifOperStatus;
    }

    public void setIfOperStatus(int ifOperStatus) {
        this.ifOperStatus = ifOperStatus;
    }

    public int getFcIfAdminMode() {
        return fcIfAdminMode;
    }

    public void setFcIfAdminMode(int fcIfAdminMode) {
        this.fcIfAdminMode = fcIfAdminMode;
    }

    public String getIfAlias() {
        return ifAlias;
    }

    public void setIfAlias(String ifAlias) {
        this.ifAlias = ifAlias;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EthPort.class);
    static {
        // Sets the XML type name that Axis uses to map this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "EthPort"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
