/*
 * Describes one NTP peer entry as plain data. Axis creates it with the no-argument constructor,
 * fills it through setters, reads it through getters, and takes its XML type name from the static
 * getTypeDesc.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "NtpPeer" of the FM web services (the server side is
 * NtpPeerInfoDO); Axis reads and writes it through its properties.
 */
public class NtpPeer implements java.io.Serializable {
    private int id;
    private boolean configured;
    /**
     * mode and peerType are typed fields rather than strings, so their allowed values are whatever
     * NtpPeerMode and InetAddressType define.
     */
    private NtpPeerMode mode;
    private boolean preferredPeer;
    private InetAddressType peerType;
    private String peerName;

    /**
     * Empty so Axis can create the bean first; id starts at 0, both flags false and the references
     * null.
     */
    public NtpPeer() {
    }

    /**
     * configured and preferredPeer are both booleans, so passing one in the other's place compiles
     * unnoticed.
     */
    public NtpPeer(int id, boolean configured, NtpPeerMode mode, boolean preferredPeer, InetAddressType peerType, String peerName) {
        this.id = id;
        this.configured = configured;
        this.mode = mode;
        this.preferredPeer = preferredPeer;
        this.peerType = peerType;
        this.peerName = peerName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean getters use the is prefix, which gives the bean properties "configured" and
     * "preferredPeer".
     */
    public boolean isConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public NtpPeerMode getMode() {
        return mode;
    }

    public void setMode(NtpPeerMode mode) {
        this.mode = mode;
    }

    public boolean isPreferredPeer() {
        return preferredPeer;
    }

    public void setPreferredPeer(boolean preferredPeer) {
        this.preferredPeer = preferredPeer;
    }

    public InetAddressType getPeerType() {
        return peerType;
    }

    public void setPeerType(InetAddressType peerType) {
        this.peerType = peerType;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NtpPeer.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "NtpPeer"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
