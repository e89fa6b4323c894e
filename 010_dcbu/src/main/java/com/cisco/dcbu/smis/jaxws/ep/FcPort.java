/*
 * Carries one port's state as twenty-six mutable properties. They cover identifiers (two Wwn
 * values, interface index, name, description and alias), many int and long codes for type, mode
 * and status, VSAN membership, and a connector type taken from the FCConnectorType enumeration.
 * Each getter and setter touches only its own field, so no property is derived from another. A
 * static block records the XML type name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcPort" of the FM web services (the server side is
 * FcPortDO); Axis reads and writes it through its properties.
 */
public class FcPort implements java.io.Serializable {
    /**
     * A new FCConnectorType built in this package with the same string would not equal the
     * matching constant, because equality there is by identity; take values from the constants or
     * from FCConnectorType.fromValue.
     */
    private FCConnectorType connectorType;
    private int ficonAddress;
    private Wwn fWwn;
    private int ifIndex;
    private String ifName;
    private String ifDescr;
    private long speed;
    private int ifType;
    /**
     * A raw long; this class applies and checks no unit or clock for it.
     */
    private long lastScanTime;
    private int operMode;
    private int operStatusCause;
    private String status;
    private Wwn swWwn;
    private int trunkMode;
    private int numVsan;
    private short[] vsanMembership;
    private int smeState;
    private String smeClusterId;
    private long channelId;
    private int fcIfPortType;
    private int ifAdminStatus;
    /**
     * Both this and speed are plain longs; this class attaches no unit to either and does not
     * relate one to the other.
     */
    private long fcIfAdminSpeed;
    private int ifOperStatus;
    private int fcIfAdminMode;
    private String ifAlias;
    private boolean npvEnabled;

    /**
     * Leaves object fields null, numeric fields 0 and npvEnabled false; since 0 can also be a
     * stored code, a default instance looks the same as one explicitly set to zero.
     */
    public FcPort() {
    }

    /**
     * Stores its twenty-six arguments unchanged in field order, keeping the Wwn values and the
     * vsanMembership array by reference; many adjacent int and long parameters share a type, so
     * swapped arguments still compile, and calls need checking against the field order.
     */
    public FcPort(FCConnectorType connectorType, int ficonAddress, Wwn fWwn, int ifIndex, String ifName, String ifDescr, long speed, int ifType, long lastScanTime, int operMode, int operStatusCause, String status, Wwn swWwn, int trunkMode, int numVsan, short[] vsanMembership, int smeState, String smeClusterId, long channelId, int fcIfPortType, int ifAdminStatus, long fcIfAdminSpeed, int ifOperStatus, int fcIfAdminMode, String ifAlias, boolean npvEnabled) {
        this.connectorType = connectorType;
        this.ficonAddress = ficonAddress;
        this.fWwn = fWwn;
        this.ifIndex = ifIndex;
        this.ifName = ifName;
        this.ifDescr = ifDescr;
        this.speed = speed;
        this.ifType = ifType;
        this.lastScanTime = lastScanTime;
        this.operMode = operMode;
        this.operStatusCause = operStatusCause;
        this.status = status;
        this.swWwn = swWwn;
        this.trunkMode = trunkMode;
        this.numVsan = numVsan;
        this.vsanMembership = vsanMembership;
        this.smeState = smeState;
        this.smeClusterId = smeClusterId;
        this.channelId = channelId;
        this.fcIfPortType = fcIfPortType;
        this.ifAdminStatus = ifAdminStatus;
        this.fcIfAdminSpeed = fcIfAdminSpeed;
        this.ifOperStatus = ifOperStatus;
        this.fcIfAdminMode = fcIfAdminMode;
        this.ifAlias = ifAlias;
        this.npvEnabled = npvEnabled;
    }

    public FCConnectorType getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(FCConnectorType connectorType) {
        this.connectorType = connectorType;
    }

    public int getFiconAddress() {
        return ficonAddress;
    }

    public void setFiconAddress(int ficonAddress) {
        this.ficonAddress = ficonAddress;
    }

    /**
     * The name after "get" starts with two capitals, so JavaBeans introspection keeps the property
     * name as FWwn rather than lowering it to fWwn, which differs from the field name.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Wwn getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(Wwn swWwn) {
        this.swWwn = swWwn;
    }

    public int getTrunkMode() {
        return trunkMode;
    }

    public void setTrunkMode(int trunkMode) {
        this.trunkMode = trunkMode;
    }

    public int getNumVsan() {
        return numVsan;
    }

    /**
     * Independent of vsanMembership: setting one never updates the other, so storing a
     * three-element array there leaves numVsan at whatever it held before.
     */
    public void setNumVsan(int numVsan) {
        this.numVsan = numVsan;
    }

    /**
     * Returns the stored short array itself, not a copy, so writes into it change this port's
     * membership.
     */
    public short[] getVsanMembership() {
        return vsanMembership;
    }

    public void setVsanMembership(short[] vsanMembership) {
        this.vsanMembership = vsanMembership;
    }

    public int getSmeState() {
        return smeState;
    }

    public void setSmeState(int smeState) {
        this.smeState = smeState;
    }

    public String getSmeClusterId() {
        return smeClusterId;
    }

    public void setSmeClusterId(String smeClusterId) {
        this.smeClusterId = smeClusterId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public int getFcIfPortType() {
        return fcIfPortType;
    }

    public void setFcIfPortType(int fcIfPortType) {
        this.fcIfPortType = fcIfPortType;
    }

    public int getIfAdminStatus() {
        return ifAdminStatus;
    }

    public void setIfAdminStatus(int ifAdminStatus) {
        this.ifAdminStatus = ifAdminStatus;
    }

    public long getFcIfAdminSpeed() {
        return fcIfAdminSpeed;
    }

    public void setFcIfAdminSpeed(long fcIfAdminSpeed) {
        this.fcIfAdminSpeed = fcIfAdminSpeed;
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

    /**
     * JavaBeans introspection pairs this is-prefixed getter with setNpvEnabled to form the boolean
     * property npvEnabled.
     */
    public boolean isNpvEnabled() {
        return npvEnabled;
    }

    public void setNpvEnabled(boolean npvEnabled) {
        this.npvEnabled = npvEnabled;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcPort.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcPort"));
    }

    /**
     * Calling this forces class initialization first, so the descriptor it returns already has the
     * XML type from the static block.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
