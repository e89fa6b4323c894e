package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This binds the __readonly__ element, and fields are bound directly. Every mapped field must
 * appear in propOrder under its exact Java name. Adding a field without listing it, or listing a
 * name with no matching field, makes JAXB context creation fail. The 43 entries also fix the order
 * in which elements are written on marshalling, and the same sequence appears in a generated
 * schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "vpcDomainId",
    "vpcPeerStatus",
    "vpcPeerStatusReason",
    "vpcPeerKeepaliveStatus",
    "vpcPeerConsistency",
    "vpcPerVlanPeerConsistency",
    "vpcPeerConsistencyStatus",
    "vpcType2Consistency",
    "vpcType2ConsistencyStatus",
    "vpcRole",
    "numOfVpcs",
    "peerGateway",
    "dualActiveExcludedVlans",
    "vpcGracefulConsistencyCheckStatus",
    "vpcAutoRecoveryStatus",
    "operationalL3Peer",
    "vpcPeerLinkHdr",
    "tablePeerlink",
    "tableVpc",
    "vpcEnd",
    "vpcHdr",
    "vpcNotEs",
    "vpcCurrentRole",
    "dualActiveDetected",
    "vpcSystemMac",
    "vpcSystemPrio",
    "vpcLocalSystemMac",
    "vpcLocalSystemPrio",
    "vpcKeepaliveDest",
    "vpcKeepaliveLastupdate",
    "vpcKeepaliveReceiveInterface",
    "vpcKeepaliveReceiveStatus",
    "vpcKeepaliveReceiveTstamp",
    "vpcKeepaliveSendInterface",
    "vpcKeepaliveSendStatus",
    "vpcKeepaliveSendTstamp",
    "vpcPeerKeepaliveUpTime",
    "vpcKeepaliveInterval",
    "vpcKeepaliveTimeout",
    "vpcKeepaliveHoldTimeout",
    "vpcKeepaliveVrf",
    "vpcKeepaliveUdpPort",
    "vpcKeepaliveTos"
})
@XmlRootElement(name = "__readonly__")
public class Readonly {

    // BigInteger takes integers of any size, so a large domain number cannot overflow.
    // Unmarshalling does not enforce required, so this is null when the element is missing.
    // Callers check for null before use.
    @XmlElement(name = "vpc-domain-id", required = true)
    protected BigInteger vpcDomainId;
    // Every string with the collapsed adapter has leading and trailing whitespace removed. Inner
    // runs of spaces, tabs and newlines become one space, so "  peer   ok " is stored as "peer
    // ok".
    @XmlElement(name = "vpc-peer-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPeerStatus;
    // The reason text is stored as received after collapsing. It is not mapped to an enum, so any
    // wording in the element is accepted.
    @XmlElement(name = "vpc-peer-status-reason", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPeerStatusReason;
    // Status strings in this class are free text. Comparisons against them with equals are exact
    // and case-sensitive, even after collapsing.
    @XmlElement(name = "vpc-peer-keepalive-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPeerKeepaliveStatus;
    @XmlElement(name = "vpc-peer-consistency", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPeerConsistency;
    // Per-VLAN consistency is held apart from the overall consistency fields around it. Nothing
    // here keeps the two in agreement.
    @XmlElement(name = "vpc-per-vlan-peer-consistency", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPerVlanPeerConsistency;
    @XmlElement(name = "vpc-peer-consistency-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPeerConsistencyStatus;
    @XmlElement(name = "vpc-type-2-consistency", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcType2Consistency;
    @XmlElement(name = "vpc-type-2-consistency-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcType2ConsistencyStatus;
    // vpcRole and vpcCurrentRole come from separate elements and are stored independently. Nothing
    // here keeps them consistent.
    @XmlElement(name = "vpc-role", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcRole;
    // This count is stored as read, not derived from tableVpc. It can therefore differ from the
    // number of rows held in that table.
    @XmlElement(name = "num-of-vpcs", required = true)
    protected BigInteger numOfVpcs;
    @XmlElement(name = "peer-gateway", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String peerGateway;
    // The VLAN list is kept as one string, not parsed into numbers. Collapsing turns "1-5,   10"
    // into "1-5, 10" but changes nothing else.
    @XmlElement(name = "dual-active-excluded-vlans", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dualActiveExcludedVlans;
    @XmlElement(name = "vpc-graceful-consistency-check-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcGracefulConsistencyCheckStatus;
    @XmlElement(name = "vpc-auto-recovery-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcAutoRecoveryStatus;
    @XmlElement(name = "operational-l3-peer", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String operationalL3Peer;
    // This header string has no adapter, so padding and line breaks inside it reach callers
    // unchanged.
    @XmlElement(name = "vpc-peer-link-hdr", required = true)
    protected String vpcPeerLinkHdr;
    // Element names match exactly and case-sensitively. Only an element spelled TABLE_peerlink
    // binds to this field. Either table field is null when its element is absent.
    @XmlElement(name = "TABLE_peerlink", required = true)
    protected TABLEPeerlink tablePeerlink;
    @XmlElement(name = "TABLE_vpc", required = true)
    protected TABLEVpc tableVpc;
    // vpcEnd, vpcHdr and vpcNotEs also have no adapter and keep their whitespace as received.
    @XmlElement(name = "vpc-end", required = true)
    protected String vpcEnd;
    @XmlElement(name = "vpc-hdr", required = true)
    protected String vpcHdr;
    @XmlElement(name = "vpc-not-es", required = true)
    protected String vpcNotEs;
    @XmlElement(name = "vpc-current-role", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcCurrentRole;
    @XmlElement(name = "dual-active-detected", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dualActiveDetected;
    // MAC addresses are held as text with no format check. Collapsing only strips surrounding
    // whitespace and merges inner runs, so any spelling of the address passes through.
    @XmlElement(name = "vpc-system-mac", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcSystemMac;
    // Priority has no range check on binding. Compare values with compareTo or equals, never ==.
    @XmlElement(name = "vpc-system-prio", required = true)
    protected BigInteger vpcSystemPrio;
    // The local MAC and priority are stored apart from the system pair above. No field here
    // relates the two pairs.
    @XmlElement(name = "vpc-local-system-mac", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcLocalSystemMac;
    @XmlElement(name = "vpc-local-system-prio", required = true)
    protected BigInteger vpcLocalSystemPrio;
    // The destination is a string, not an address object. No lookup or address parsing happens
    // during unmarshalling.
    @XmlElement(name = "vpc-keepalive-dest", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcKeepaliveDest;
    // Timestamp texts have no adapter and are not parsed into date types. Surrounding whitespace
    // stays in place, and callers parse the text themselves.
    @XmlElement(name = "vpc-keepalive-lastupdate", required = true)
    protected String vpcKeepaliveLastupdate;
    @XmlElement(name = "vpc-keepalive-receive-interface", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcKeepaliveReceiveInterface;
    @XmlElement(name = "vpc-keepalive-receive-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcKeepaliveReceiveStatus;
    // This is kept raw, like the last-update text.
    @XmlElement(name = "vpc-keepalive-receive-tstamp", required = true)
    protected String vpcKeepaliveReceiveTstamp;
    @XmlElement(name = "vpc-keepalive-send-interface", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcKeepaliveSendInterface;
    @XmlElement(name = "vpc-keepalive-send-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcKeepaliveSendStatus;
    // This is kept raw, like the receive timestamp.
    @XmlElement(name = "vpc-keepalive-send-tstamp", required = true)
    protected String vpcKeepaliveSendTstamp;
    // The up time stays as raw text, with no duration parsing.
    @XmlElement(name = "vpc-peer-keepalive-up-time", required = true)
    protected String vpcPeerKeepaliveUpTime;
    // The interval and both timeouts are BigInteger values with no unit stored here. Any integer
    // in the element is accepted.
    @XmlElement(name = "vpc-keepalive-interval", required = true)
    protected BigInteger vpcKeepaliveInterval;
    @XmlElement(name = "vpc-keepalive-timeout", required = true)
    protected BigInteger vpcKeepaliveTimeout;
    @XmlElement(name = "vpc-keepalive-hold-timeout", required = true)
    protected BigInteger vpcKeepaliveHoldTimeout;
    @XmlElement(name = "vpc-keepalive-vrf", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcKeepaliveVrf;
    // Port and ToS are BigInteger, so no range applies on binding. To get an int, intValueExact
    // throws ArithmeticException when the value does not fit; 3000000000, for example, throws
    // while 3343 converts.
    @XmlElement(name = "vpc-keepalive-udp-port", required = true)
    protected BigInteger vpcKeepaliveUdpPort;
    @XmlElement(name = "vpc-keepalive-tos", required = true)
    protected BigInteger vpcKeepaliveTos;

    /**
     * Gets the value of the vpcDomainId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcDomainId() {
        // This returns null when the element was missing.
        return vpcDomainId;
    }

    /**
     * Sets the value of the vpcDomainId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcDomainId(BigInteger value) {
        // Setting null clears the field, and the element is then left out of marshalled output.
        this.vpcDomainId = value;
    }

    /**
     * Gets the value of the vpcPeerStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerStatus() {
        return vpcPeerStatus;
    }

    /**
     * Sets the value of the vpcPeerStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerStatus(String value) {
        this.vpcPeerStatus = value;
    }

    /**
     * Gets the value of the vpcPeerStatusReason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerStatusReason() {
        return vpcPeerStatusReason;
    }

    /**
     * Sets the value of the vpcPeerStatusReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerStatusReason(String value) {
        this.vpcPeerStatusReason = value;
    }

    /**
     * Gets the value of the vpcPeerKeepaliveStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerKeepaliveStatus() {
        return vpcPeerKeepaliveStatus;
    }

    /**
     * Sets the value of the vpcPeerKeepaliveStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerKeepaliveStatus(String value) {
        this.vpcPeerKeepaliveStatus = value;
    }

    /**
     * Gets the value of the vpcPeerConsistency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerConsistency() {
        return vpcPeerConsistency;
    }

    /**
     * Sets the value of the vpcPeerConsistency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerConsistency(String value) {
        this.vpcPeerConsistency = value;
    }

    /**
     * Gets the value of the vpcPerVlanPeerConsistency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPerVlanPeerConsistency() {
        return vpcPerVlanPeerConsistency;
    }

    /**
     * Sets the value of the vpcPerVlanPeerConsistency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPerVlanPeerConsistency(String value) {
        this.vpcPerVlanPeerConsistency = value;
    }

    /**
     * Gets the value of the vpcPeerConsistencyStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerConsistencyStatus() {
        return vpcPeerConsistencyStatus;
    }

    /**
     * Sets the value of the vpcPeerConsistencyStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerConsistencyStatus(String value) {
        this.vpcPeerConsistencyStatus = value;
    }

    /**
     * Gets the value of the vpcType2Consistency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcType2Consistency() {
        return vpcType2Consistency;
    }

    /**
     * Sets the value of the vpcType2Consistency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcType2Consistency(String value) {
        this.vpcType2Consistency = value;
    }

    /**
     * Gets the value of the vpcType2ConsistencyStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcType2ConsistencyStatus() {
        return vpcType2ConsistencyStatus;
    }

    /**
     * Sets the value of the vpcType2ConsistencyStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcType2ConsistencyStatus(String value) {
        this.vpcType2ConsistencyStatus = value;
    }

    /**
     * Gets the value of the vpcRole property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcRole() {
        return vpcRole;
    }

    /**
     * Sets the value of the vpcRole property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcRole(String value) {
        this.vpcRole = value;
    }

    /**
     * Gets the value of the numOfVpcs property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNumOfVpcs() {
        // Check for null before calling intValue, which would otherwise throw
        // NullPointerException.
        return numOfVpcs;
    }

    /**
     * Sets the value of the numOfVpcs property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNumOfVpcs(BigInteger value) {
        this.numOfVpcs = value;
    }

    /**
     * Gets the value of the peerGateway property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeerGateway() {
        return peerGateway;
    }

    /**
     * Sets the value of the peerGateway property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeerGateway(String value) {
        this.peerGateway = value;
    }

    /**
     * Gets the value of the dualActiveExcludedVlans property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDualActiveExcludedVlans() {
        return dualActiveExcludedVlans;
    }

    /**
     * Sets the value of the dualActiveExcludedVlans property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDualActiveExcludedVlans(String value) {
        this.dualActiveExcludedVlans = value;
    }

    /**
     * Gets the value of the vpcGracefulConsistencyCheckStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcGracefulConsistencyCheckStatus() {
        return vpcGracefulConsistencyCheckStatus;
    }

    /**
     * Sets the value of the vpcGracefulConsistencyCheckStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcGracefulConsistencyCheckStatus(String value) {
        this.vpcGracefulConsistencyCheckStatus = value;
    }

    /**
     * Gets the value of the vpcAutoRecoveryStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcAutoRecoveryStatus() {
        return vpcAutoRecoveryStatus;
    }

    /**
     * Sets the value of the vpcAutoRecoveryStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcAutoRecoveryStatus(String value) {
        this.vpcAutoRecoveryStatus = value;
    }

    /**
     * Gets the value of the operationalL3Peer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperationalL3Peer() {
        return operationalL3Peer;
    }

    /**
     * Sets the value of the operationalL3Peer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperationalL3Peer(String value) {
        this.operationalL3Peer = value;
    }

    /**
     * Gets the value of the vpcPeerLinkHdr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerLinkHdr() {
        return vpcPeerLinkHdr;
    }

    /**
     * Sets the value of the vpcPeerLinkHdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerLinkHdr(String value) {
        this.vpcPeerLinkHdr = value;
    }

    /**
     * Gets the value of the tablePeerlink property.
     * 
     * @return
     *     possible object is
     *     {@link TABLEPeerlink }
     *     
     */
    public TABLEPeerlink getTABLEPeerlink() {
        // This returns the stored table object itself, not a copy, so changes made through it show
        // in this instance. The TABLE casing of the getter name has no effect on the mapping.
        return tablePeerlink;
    }

    /**
     * Sets the value of the tablePeerlink property.
     * 
     * @param value
     *     allowed object is
     *     {@link TABLEPeerlink }
     *     
     */
    public void setTABLEPeerlink(TABLEPeerlink value) {
        // This stores the given reference. Later changes the caller makes to that object are seen
        // here.
        this.tablePeerlink = value;
    }

    /**
     * Gets the value of the tableVpc property.
     * 
     * @return
     *     possible object is
     *     {@link TABLEVpc }
     *     
     */
    public TABLEVpc getTABLEVpc() {
        // As with the peer-link table, the object is returned, not copied.
        return tableVpc;
    }

    /**
     * Sets the value of the tableVpc property.
     * 
     * @param value
     *     allowed object is
     *     {@link TABLEVpc }
     *     
     */
    public void setTABLEVpc(TABLEVpc value) {
        // This stores the reference without copying, and null clears the table.
        this.tableVpc = value;
    }

    /**
     * Gets the value of the vpcEnd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcEnd() {
        return vpcEnd;
    }

    /**
     * Sets the value of the vpcEnd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcEnd(String value) {
        this.vpcEnd = value;
    }

    /**
     * Gets the value of the vpcHdr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcHdr() {
        return vpcHdr;
    }

    /**
     * Sets the value of the vpcHdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcHdr(String value) {
        this.vpcHdr = value;
    }

    /**
     * Gets the value of the vpcNotEs property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcNotEs() {
        return vpcNotEs;
    }

    /**
     * Sets the value of the vpcNotEs property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcNotEs(String value) {
        this.vpcNotEs = value;
    }

    /**
     * Gets the value of the vpcCurrentRole property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcCurrentRole() {
        return vpcCurrentRole;
    }

    /**
     * Sets the value of the vpcCurrentRole property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcCurrentRole(String value) {
        this.vpcCurrentRole = value;
    }

    /**
     * Gets the value of the dualActiveDetected property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDualActiveDetected() {
        return dualActiveDetected;
    }

    /**
     * Sets the value of the dualActiveDetected property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDualActiveDetected(String value) {
        this.dualActiveDetected = value;
    }

    /**
     * Gets the value of the vpcSystemMac property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcSystemMac() {
        return vpcSystemMac;
    }

    /**
     * Sets the value of the vpcSystemMac property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcSystemMac(String value) {
        this.vpcSystemMac = value;
    }

    /**
     * Gets the value of the vpcSystemPrio property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcSystemPrio() {
        // This is null when absent, so unboxing it with intValue would throw.
        return vpcSystemPrio;
    }

    /**
     * Sets the value of the vpcSystemPrio property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcSystemPrio(BigInteger value) {
        this.vpcSystemPrio = value;
    }

    /**
     * Gets the value of the vpcLocalSystemMac property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcLocalSystemMac() {
        return vpcLocalSystemMac;
    }

    /**
     * Sets the value of the vpcLocalSystemMac property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcLocalSystemMac(String value) {
        this.vpcLocalSystemMac = value;
    }

    /**
     * Gets the value of the vpcLocalSystemPrio property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcLocalSystemPrio() {
        return vpcLocalSystemPrio;
    }

    /**
     * Sets the value of the vpcLocalSystemPrio property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcLocalSystemPrio(BigInteger value) {
        this.vpcLocalSystemPrio = value;
    }

    /**
     * Gets the value of the vpcKeepaliveDest property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveDest() {
        return vpcKeepaliveDest;
    }

    /**
     * Sets the value of the vpcKeepaliveDest property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveDest(String value) {
        this.vpcKeepaliveDest = value;
    }

    /**
     * Gets the value of the vpcKeepaliveLastupdate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveLastupdate() {
        return vpcKeepaliveLastupdate;
    }

    /**
     * Sets the value of the vpcKeepaliveLastupdate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveLastupdate(String value) {
        this.vpcKeepaliveLastupdate = value;
    }

    /**
     * Gets the value of the vpcKeepaliveReceiveInterface property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveReceiveInterface() {
        return vpcKeepaliveReceiveInterface;
    }

    /**
     * Sets the value of the vpcKeepaliveReceiveInterface property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveReceiveInterface(String value) {
        this.vpcKeepaliveReceiveInterface = value;
    }

    /**
     * Gets the value of the vpcKeepaliveReceiveStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveReceiveStatus() {
        return vpcKeepaliveReceiveStatus;
    }

    /**
     * Sets the value of the vpcKeepaliveReceiveStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveReceiveStatus(String value) {
        this.vpcKeepaliveReceiveStatus = value;
    }

    /**
     * Gets the value of the vpcKeepaliveReceiveTstamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveReceiveTstamp() {
        return vpcKeepaliveReceiveTstamp;
    }

    /**
     * Sets the value of the vpcKeepaliveReceiveTstamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveReceiveTstamp(String value) {
        this.vpcKeepaliveReceiveTstamp = value;
    }

    /**
     * Gets the value of the vpcKeepaliveSendInterface property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveSendInterface() {
        return vpcKeepaliveSendInterface;
    }

    /**
     * Sets the value of the vpcKeepaliveSendInterface property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveSendInterface(String value) {
        this.vpcKeepaliveSendInterface = value;
    }

    /**
     * Gets the value of the vpcKeepaliveSendStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveSendStatus() {
        return vpcKeepaliveSendStatus;
    }

    /**
     * Sets the value of the vpcKeepaliveSendStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveSendStatus(String value) {
        this.vpcKeepaliveSendStatus = value;
    }

    /**
     * Gets the value of the vpcKeepaliveSendTstamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveSendTstamp() {
        return vpcKeepaliveSendTstamp;
    }

    /**
     * Sets the value of the vpcKeepaliveSendTstamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveSendTstamp(String value) {
        this.vpcKeepaliveSendTstamp = value;
    }

    /**
     * Gets the value of the vpcPeerKeepaliveUpTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPeerKeepaliveUpTime() {
        return vpcPeerKeepaliveUpTime;
    }

    /**
     * Sets the value of the vpcPeerKeepaliveUpTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPeerKeepaliveUpTime(String value) {
        this.vpcPeerKeepaliveUpTime = value;
    }

    /**
     * Gets the value of the vpcKeepaliveInterval property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcKeepaliveInterval() {
        return vpcKeepaliveInterval;
    }

    /**
     * Sets the value of the vpcKeepaliveInterval property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcKeepaliveInterval(BigInteger value) {
        this.vpcKeepaliveInterval = value;
    }

    /**
     * Gets the value of the vpcKeepaliveTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcKeepaliveTimeout() {
        return vpcKeepaliveTimeout;
    }

    /**
     * Sets the value of the vpcKeepaliveTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcKeepaliveTimeout(BigInteger value) {
        this.vpcKeepaliveTimeout = value;
    }

    /**
     * Gets the value of the vpcKeepaliveHoldTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcKeepaliveHoldTimeout() {
        return vpcKeepaliveHoldTimeout;
    }

    /**
     * Sets the value of the vpcKeepaliveHoldTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcKeepaliveHoldTimeout(BigInteger value) {
        this.vpcKeepaliveHoldTimeout = value;
    }

    /**
     * Gets the value of the vpcKeepaliveVrf property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcKeepaliveVrf() {
        return vpcKeepaliveVrf;
    }

    /**
     * Sets the value of the vpcKeepaliveVrf property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcKeepaliveVrf(String value) {
        this.vpcKeepaliveVrf = value;
    }

    /**
     * Gets the value of the vpcKeepaliveUdpPort property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcKeepaliveUdpPort() {
        // The value is returned as read, with no port-range check.
        return vpcKeepaliveUdpPort;
    }

    /**
     * Sets the value of the vpcKeepaliveUdpPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcKeepaliveUdpPort(BigInteger value) {
        this.vpcKeepaliveUdpPort = value;
    }

    /**
     * Gets the value of the vpcKeepaliveTos property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcKeepaliveTos() {
        return vpcKeepaliveTos;
    }

    /**
     * Sets the value of the vpcKeepaliveTos property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcKeepaliveTos(BigInteger value) {
        this.vpcKeepaliveTos = value;
    }
}
