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
 * Mapping is by field, as in the other row class. Renaming a field means renaming its propOrder
 * entry too. Reordering propOrder changes the element order of marshalled output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "vpcId",
    "vpcIfindex",
    "vpcPortState",
    "vpcThruPeerlink",
    "vpcConsistency",
    "vpcConsistencyStatus",
    "upVlanBitset",
    "esAttr"
})
@XmlRootElement(name = "ROW_vpc")
public class ROWVpc {

    // This is a BigInteger, so compare ids with equals or compareTo, not ==. It is null when the
    // element is missing.
    @XmlElement(name = "vpc-id", required = true)
    protected BigInteger vpcId;
    // The collapsed strings in this class lose leading and trailing whitespace, and inner runs
    // become one space, before they are stored. Comparisons against them need no extra trimming.
    @XmlElement(name = "vpc-ifindex", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcIfindex;
    @XmlElement(name = "vpc-port-state", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcPortState;
    @XmlElement(name = "vpc-thru-peerlink", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcThruPeerlink;
    @XmlElement(name = "vpc-consistency", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcConsistency;
    @XmlElement(name = "vpc-consistency-status", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String vpcConsistencyStatus;
    // upVlanBitset and esAttr have no adapter. They keep all whitespace, including newlines, as
    // received.
    @XmlElement(name = "up-vlan-bitset", required = true)
    protected String upVlanBitset;
    @XmlElement(name = "es-attr", required = true)
    protected String esAttr;

    /**
     * Gets the value of the vpcId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVpcId() {
        // This returns the stored reference, which may be null.
        return vpcId;
    }

    /**
     * Sets the value of the vpcId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVpcId(BigInteger value) {
        // Passing null clears the value. A null field is left out of marshalled output rather than
        // written as an empty element.
        this.vpcId = value;
    }

    /**
     * Gets the value of the vpcIfindex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcIfindex() {
        return vpcIfindex;
    }

    /**
     * Sets the value of the vpcIfindex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcIfindex(String value) {
        this.vpcIfindex = value;
    }

    /**
     * Gets the value of the vpcPortState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcPortState() {
        return vpcPortState;
    }

    /**
     * Sets the value of the vpcPortState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcPortState(String value) {
        this.vpcPortState = value;
    }

    /**
     * Gets the value of the vpcThruPeerlink property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcThruPeerlink() {
        return vpcThruPeerlink;
    }

    /**
     * Sets the value of the vpcThruPeerlink property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcThruPeerlink(String value) {
        this.vpcThruPeerlink = value;
    }

    /**
     * Gets the value of the vpcConsistency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcConsistency() {
        return vpcConsistency;
    }

    /**
     * Sets the value of the vpcConsistency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcConsistency(String value) {
        this.vpcConsistency = value;
    }

    /**
     * Gets the value of the vpcConsistencyStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVpcConsistencyStatus() {
        return vpcConsistencyStatus;
    }

    /**
     * Sets the value of the vpcConsistencyStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVpcConsistencyStatus(String value) {
        this.vpcConsistencyStatus = value;
    }

    /**
     * Gets the value of the upVlanBitset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpVlanBitset() {
        return upVlanBitset;
    }

    /**
     * Sets the value of the upVlanBitset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpVlanBitset(String value) {
        this.upVlanBitset = value;
    }

    /**
     * Gets the value of the esAttr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEsAttr() {
        return esAttr;
    }

    /**
     * Sets the value of the esAttr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEsAttr(String value) {
        this.esAttr = value;
    }
}
