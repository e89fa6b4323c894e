/*
 * Carries one profile record of a switch named by a SwitchNameKey: an entity number, an address
 * given as a type plus text, port numbers, TCP options and a bandwidth figure. It is a JavaBean
 * that Apache Axis fills by calling the no-argument constructor and then the setters, or that code
 * fills through the 14-argument constructor. No method validates or combines fields, and getters
 * return exactly what was last set.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcipProfile" of the FM web services (the server side is
 * FcipProfileDO); Axis reads and writes it through its properties.
 */
public class FcipProfile implements java.io.Serializable {
    /**
     * null until set. entityAddressType and entityStatus are the other object fields that start
     * null; the rest start at 0 or false.
     */
    private SwitchNameKey switchKey;
    private int entityId;
    /**
     * The address type and the address text are stored separately, and nothing checks that the
     * text fits the type.
     */
    private InetAddressType entityAddressType;
    private String entityAddress;
    private int entityTcpConnPort;
    /**
     * Held as an int, not a boolean like the options beside it, so any int value passes through.
     */
    private int entitySACKOption;
    private boolean entitySeqNumWrap;
    private boolean entityPHBSupport;
    private RowStatus entityStatus;
    /**
     * The port fields and the timeout and retry values are plain ints with no range check, so
     * negative values are kept as given.
     */
    private int entityTcpLocalPort;
    private int tcpKeepAliveTO;
    private int tcpMaxReTx;
    /**
     * The field is spelled pMTUEnable, but the property Axis sees comes from the
     * isPMTUEnable/setPMTUEnable pair.
     */
    private boolean pMTUEnable;
    private int maxBandwidth;

    public FcipProfile() {
    }

    /**
     * Stores the 14 arguments in declaration order without checking or copying them. Most are ints
     * or booleans of the same types in a row, so arguments in the wrong position can still
     * compile.
     */
    public FcipProfile(SwitchNameKey switchKey, int entityId, InetAddressType entityAddressType, String entityAddress, int entityTcpConnPort, int entitySACKOption, boolean entitySeqNumWrap, boolean entityPHBSupport, RowStatus entityStatus, int entityTcpLocalPort, int tcpKeepAliveTO, int tcpMaxReTx, boolean pMTUEnable, int maxBandwidth) {
        this.switchKey = switchKey;
        this.entityId = entityId;
        this.entityAddressType = entityAddressType;
        this.entityAddress = entityAddress;
        this.entityTcpConnPort = entityTcpConnPort;
        this.entitySACKOption = entitySACKOption;
        this.entitySeqNumWrap = entitySeqNumWrap;
        this.entityPHBSupport = entityPHBSupport;
        this.entityStatus = entityStatus;
        this.entityTcpLocalPort = entityTcpLocalPort;
        this.tcpKeepAliveTO = tcpKeepAliveTO;
        this.tcpMaxReTx = tcpMaxReTx;
        this.pMTUEnable = pMTUEnable;
        this.maxBandwidth = maxBandwidth;
    }

    public SwitchNameKey getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(SwitchNameKey switchKey) {
        this.switchKey = switchKey;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public InetAddressType getEntityAddressType() {
        return entityAddressType;
    }

    public void setEntityAddressType(InetAddressType entityAddressType) {
        this.entityAddressType = entityAddressType;
    }

    public String getEntityAddress() {
        return entityAddress;
    }

    public void setEntityAddress(String entityAddress) {
        this.entityAddress = entityAddress;
    }

    public int getEntityTcpConnPort() {
        return entityTcpConnPort;
    }

    public void setEntityTcpConnPort(int entityTcpConnPort) {
        this.entityTcpConnPort = entityTcpConnPort;
    }

    public int getEntitySACKOption() {
        return entitySACKOption;
    }

    public void setEntitySACKOption(int entitySACKOption) {
        this.entitySACKOption = entitySACKOption;
    }

    public boolean isEntitySeqNumWrap() {
        return entitySeqNumWrap;
    }

    public void setEntitySeqNumWrap(boolean entitySeqNumWrap) {
        this.entitySeqNumWrap = entitySeqNumWrap;
    }

    public boolean isEntityPHBSupport() {
        return entityPHBSupport;
    }

    public void setEntityPHBSupport(boolean entityPHBSupport) {
        this.entityPHBSupport = entityPHBSupport;
    }

    public RowStatus getEntityStatus() {
        return entityStatus;
    }

    public void setEntityStatus(RowStatus entityStatus) {
        this.entityStatus = entityStatus;
    }

    public int getEntityTcpLocalPort() {
        return entityTcpLocalPort;
    }

    public void setEntityTcpLocalPort(int entityTcpLocalPort) {
        this.entityTcpLocalPort = entityTcpLocalPort;
    }

    public int getTcpKeepAliveTO() {
        return tcpKeepAliveTO;
    }

    public void setTcpKeepAliveTO(int tcpKeepAliveTO) {
        this.tcpKeepAliveTO = tcpKeepAliveTO;
    }

    public int getTcpMaxReTx() {
        return tcpMaxReTx;
    }

    public void setTcpMaxReTx(int tcpMaxReTx) {
        this.tcpMaxReTx = tcpMaxReTx;
    }

    /**
     * Introspector keeps a name unchanged when its first two letters are capitals, so this pair
     * defines a property named PMTUEnable, not pMTUEnable. Rename it with care, because the XML
     * element naming follows the property.
     */
    public boolean isPMTUEnable() {
        return pMTUEnable;
    }

    public void setPMTUEnable(boolean pMTUEnable) {
        this.pMTUEnable = pMTUEnable;
    }

    public int getMaxBandwidth() {
        return maxBandwidth;
    }

    public void setMaxBandwidth(int maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
    }

    /**
     * One shared TypeDesc per class, carrying only the XML type name.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcipProfile.class);
    static {
        // Uses the instance created just above, so it must stay after that initializer.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcipProfile"));
    }

    /**
     * Reached by Axis through reflection. It returns the shared instance, not a copy.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
