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
 * Binding is by field. Each propOrder entry must match a field name exactly, and every mapped
 * field must be listed, or JAXB context creation fails. The list also sets the order in which
 * elements are written on marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "peerLinkId",
    "peerlinkIfindex",
    "peerLinkPortState",
    "peerUpVlanBitset"
})
@XmlRootElement(name = "ROW_peerlink")
public class ROWPeerlink {

    // BigInteger holds an integer of any size without overflow. It is null when the element is
    // missing, because required is not checked on unmarshalling.
    @XmlElement(name = "peer-link-id", required = true)
    protected BigInteger peerLinkId;
    // The adapter trims leading and trailing whitespace and collapses inner runs to one space, so
    // "  a   b " is stored as "a b".
    @XmlElement(name = "peerlink-ifindex", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String peerlinkIfindex;
    @XmlElement(name = "peer-link-port-state", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String peerLinkPortState;
    // This field has no adapter, so the bitset text keeps its whitespace and line breaks exactly
    // as received.
    @XmlElement(name = "peer-up-vlan-bitset", required = true)
    protected String peerUpVlanBitset;

    /**
     * Gets the value of the peerLinkId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPeerLinkId() {
        return peerLinkId;
    }

    /**
     * Sets the value of the peerLinkId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPeerLinkId(BigInteger value) {
        this.peerLinkId = value;
    }

    /**
     * Gets the value of the peerlinkIfindex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeerlinkIfindex() {
        return peerlinkIfindex;
    }

    /**
     * Sets the value of the peerlinkIfindex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeerlinkIfindex(String value) {
        this.peerlinkIfindex = value;
    }

    /**
     * Gets the value of the peerLinkPortState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeerLinkPortState() {
        return peerLinkPortState;
    }

    /**
     * Sets the value of the peerLinkPortState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeerLinkPortState(String value) {
        this.peerLinkPortState = value;
    }

    /**
     * Gets the value of the peerUpVlanBitset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeerUpVlanBitset() {
        return peerUpVlanBitset;
    }

    /**
     * Sets the value of the peerUpVlanBitset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeerUpVlanBitset(String value) {
        this.peerUpVlanBitset = value;
    }
}
