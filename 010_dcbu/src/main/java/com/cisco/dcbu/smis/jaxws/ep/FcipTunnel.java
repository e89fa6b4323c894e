/*
 * Carries one link record of a switch named by a SwitchNameKey. The record holds the local entity
 * and link numbers, the remote side's Wwn, id, address and mode, and the TCP connection settings
 * and ports. It is a JavaBean that Apache Axis fills through the no-argument constructor and
 * setters, or that code fills through the 21-argument constructor. Every field is independent: no
 * method checks, derives or cross-checks values, so local and remote settings can disagree without
 * complaint.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcipTunnel" of the FM web services (the server side is
 * FcipTunnelDO); Axis reads and writes it through its properties.
 */
public class FcipTunnel implements java.io.Serializable {
    /**
     * null until set, like the other object fields: the two FcEntityMode values, the Wwn, the
     * address type, the address text and tcpConnPurpose. The primitive fields start at 0 or false.
     */
    private SwitchNameKey switchKey;
    private int entityId;
    /**
     * linkIndex and linkIfIndex are two separate ints with no relation enforced between them or to
     * entityId.
     */
    private int linkIndex;
    private int linkIfIndex;
    private int linkCost;
    /**
     * Local and remote modes share the type FcEntityMode. Swapping them in the constructor call
     * compiles and silently reverses the two ends.
     */
    private FcEntityMode linkLocalFcipEntityMode;
    private Wwn linkRemFcipEntityWWN;
    private int linkRemFcipEntityId;
    /**
     * As in the local profile bean, the type and the address text are stored separately and never
     * checked against each other.
     */
    private InetAddressType linkRemFcipEntityAddrType;
    private String linkRemFcipEntityAddress;
    private FcEntityMode linkRemFcipEntityMode;
    private int linkEthIfIndex;
    /**
     * This and the other port fields are plain ints with no range check, so any int, including
     * negatives, is stored as given.
     */
    private int linkTcpRemPort;
    /**
     * ipComp is an int while ipSec is a boolean. Nothing ties the two settings together.
     */
    private int ipComp;
    private boolean ipSec;
    private int tcpConnLocalPort;
    private int tcpConnRemPort;
    private TcpConnPurpose tcpConnPurpose;
    /**
     * The window, segment-size and timeout values are raw ints. The class attaches no unit to
     * them.
     */
    private int tcpConnRWSize;
    private int tcpConnMSS;
    private int tcpConnTimeOut;

    public FcipTunnel() {
    }

    /**
     * Copies all 21 arguments into the fields in declaration order, with no checks and no copying
     * of object arguments. Long runs of int parameters, such as the ports at positions 13, 16 and
     * 17, let a misplaced argument compile unnoticed, so callers must follow the order exactly.
     */
    public FcipTunnel(SwitchNameKey switchKey, int entityId, int linkIndex, int linkIfIndex, int linkCost, FcEntityMode linkLocalFcipEntityMode, Wwn linkRemFcipEntityWWN, int linkRemFcipEntityId, InetAddressType linkRemFcipEntityAddrType, String linkRemFcipEntityAddress, FcEntityMode linkRemFcipEntityMode, int linkEthIfIndex, int linkTcpRemPort, int ipComp, boolean ipSec, int tcpConnLocalPort, int tcpConnRemPort, TcpConnPurpose tcpConnPurpose, int tcpConnRWSize, int tcpConnMSS, int tcpConnTimeOut) {
        this.switchKey = switchKey;
        this.entityId = entityId;
        this.linkIndex = linkIndex;
        this.linkIfIndex = linkIfIndex;
        this.linkCost = linkCost;
        this.linkLocalFcipEntityMode = linkLocalFcipEntityMode;
        this.linkRemFcipEntityWWN = linkRemFcipEntityWWN;
        this.linkRemFcipEntityId = linkRemFcipEntityId;
        this.linkRemFcipEntityAddrType = linkRemFcipEntityAddrType;
        this.linkRemFcipEntityAddress = linkRemFcipEntityAddress;
        this.linkRemFcipEntityMode = linkRemFcipEntityMode;
        this.linkEthIfIndex = linkEthIfIndex;
        this.linkTcpRemPort = linkTcpRemPort;
        this.ipComp = ipComp;
        this.ipSec = ipSec;
        this.tcpConnLocalPort = tcpConnLocalPort;
        this.tcpConnRemPort = tcpConnRemPort;
        this.tcpConnPurpose = tcpConnPurpose;
        this.tcpConnRWSize = tcpConnRWSize;
        this.tcpConnMSS = tcpConnMSS;
        this.tcpConnTimeOut = tcpConnTimeOut;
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

    public int getLinkIndex() {
        return linkIndex;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    public int getLinkIfIndex() {
        return linkIfIndex;
    }

    public void setLinkIfIndex(int linkIfIndex) {
        this.linkIfIndex = linkIfIndex;
    }

    public int getLinkCost() {
        return linkCost;
    }

    public void setLinkCost(int linkCost) {
        this.linkCost = linkCost;
    }

    public FcEntityMode getLinkLocalFcipEntityMode() {
        return linkLocalFcipEntityMode;
    }

    public void setLinkLocalFcipEntityMode(FcEntityMode linkLocalFcipEntityMode) {
        this.linkLocalFcipEntityMode = linkLocalFcipEntityMode;
    }

    public Wwn getLinkRemFcipEntityWWN() {
        return linkRemFcipEntityWWN;
    }

    public void setLinkRemFcipEntityWWN(Wwn linkRemFcipEntityWWN) {
        this.linkRemFcipEntityWWN = linkRemFcipEntityWWN;
    }

    public int getLinkRemFcipEntityId() {
        return linkRemFcipEntityId;
    }

    public void setLinkRemFcipEntityId(int linkRemFcipEntityId) {
        this.linkRemFcipEntityId = linkRemFcipEntityId;
    }

    public InetAddressType getLinkRemFcipEntityAddrType() {
        return linkRemFcipEntityAddrType;
    }

    public void setLinkRemFcipEntityAddrType(InetAddressType linkRemFcipEntityAddrType) {
        this.linkRemFcipEntityAddrType = linkRemFcipEntityAddrType;
    }

    public String getLinkRemFcipEntityAddress() {
        return linkRemFcipEntityAddress;
    }

    public void setLinkRemFcipEntityAddress(String linkRemFcipEntityAddress) {
        this.linkRemFcipEntityAddress = linkRemFcipEntityAddress;
    }

    public FcEntityMode getLinkRemFcipEntityMode() {
        return linkRemFcipEntityMode;
    }

    public void setLinkRemFcipEntityMode(FcEntityMode linkRemFcipEntityMode) {
        this.linkRemFcipEntityMode = linkRemFcipEntityMode;
    }

    public int getLinkEthIfIndex() {
        return linkEthIfIndex;
    }

    public void setLinkEthIfIndex(int linkEthIfIndex) {
        this.linkEthIfIndex = linkEthIfIndex;
    }

    public int getLinkTcpRemPort() {
        return linkTcpRemPort;
    }

    public void setLinkTcpRemPort(int linkTcpRemPort) {
        this.linkTcpRemPort = linkTcpRemPort;
    }

    public int getIpComp() {
        return ipComp;
    }

    public void setIpComp(int ipComp) {
        this.ipComp = ipComp;
    }

    /**
     * A primitive boolean, so the is-prefixed getter defines the property ipSec under Introspector
     * rules.
     */
    public boolean isIpSec() {
        return ipSec;
    }

    public void setIpSec(boolean ipSec) {
        this.ipSec = ipSec;
    }

    public int getTcpConnLocalPort() {
        return tcpConnLocalPort;
    }

    public void setTcpConnLocalPort(int tcpConnLocalPort) {
        this.tcpConnLocalPort = tcpConnLocalPort;
    }

    public int getTcpConnRemPort() {
        return tcpConnRemPort;
    }

    public void setTcpConnRemPort(int tcpConnRemPort) {
        this.tcpConnRemPort = tcpConnRemPort;
    }

    public TcpConnPurpose getTcpConnPurpose() {
        return tcpConnPurpose;
    }

    public void setTcpConnPurpose(TcpConnPurpose tcpConnPurpose) {
        this.tcpConnPurpose = tcpConnPurpose;
    }

    public int getTcpConnRWSize() {
        return tcpConnRWSize;
    }

    public void setTcpConnRWSize(int tcpConnRWSize) {
        this.tcpConnRWSize = tcpConnRWSize;
    }

    public int getTcpConnMSS() {
        return tcpConnMSS;
    }

    public void setTcpConnMSS(int tcpConnMSS) {
        this.tcpConnMSS = tcpConnMSS;
    }

    public int getTcpConnTimeOut() {
        return tcpConnTimeOut;
    }

    public void setTcpConnTimeOut(int tcpConnTimeOut) {
        this.tcpConnTimeOut = tcpConnTimeOut;
    }

    /**
     * Class-level Axis metadata naming the XML type. No field descriptions are added to it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcipTunnel.class);
    static {
        // Must follow the initializer above. Changing the qualified name breaks the match with the
        // type the service sends.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcipTunnel"));
    }

    /**
     * Axis calls this by reflection. It returns the shared object.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
