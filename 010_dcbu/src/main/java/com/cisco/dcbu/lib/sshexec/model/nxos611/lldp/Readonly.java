package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bound to __readonly__, and the same class sits under both XMLOPT readonly wrappers. It has slots
 * for both the summary table and the detail table. Each one is null when its element is absent,
 * since required is not enforced on unmarshal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "neighHdr",
    "tableNbor",
    "tableNborDetail",
    "neighCount"
})
@XmlRootElement(name = "__readonly__")
public class Readonly {

    // Collapsed on read: surrounding whitespace is dropped and inner runs become one space.
    @XmlElement(name = "neigh_hdr", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String neighHdr;
    @XmlElement(name = "TABLE_nbor", required = true)
    protected TABLENbor tableNbor;
    @XmlElement(name = "TABLE_nbor_detail", required = true)
    protected TABLENborDetail tableNborDetail;
    // Taken as given. Nothing here checks that it equals the number of rows in either table.
    @XmlElement(name = "neigh_count", required = true)
    protected BigInteger neighCount;

    /**
     * Gets the value of the neighHdr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNeighHdr() {
        return neighHdr;
    }

    /**
     * Sets the value of the neighHdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNeighHdr(String value) {
        this.neighHdr = value;
    }

    /**
     * Gets the value of the tableNbor property.
     * 
     * @return
     *     possible object is
     *     {@link TABLENbor }
     *     
     */
    public TABLENbor getTABLENbor() {
        // The upper-case accessor name has no effect on parsing. Binding uses the field and its
        // annotation name, TABLE_nbor.
        return tableNbor;
    }

    /**
     * Sets the value of the tableNbor property.
     * 
     * @param value
     *     allowed object is
     *     {@link TABLENbor }
     *     
     */
    public void setTABLENbor(TABLENbor value) {
        this.tableNbor = value;
    }

    /**
     * Gets the value of the tableNborDetail property.
     * 
     * @return
     *     possible object is
     *     {@link TABLENborDetail }
     *     
     */
    public TABLENborDetail getTABLENborDetail() {
        return tableNborDetail;
    }

    /**
     * Sets the value of the tableNborDetail property.
     * 
     * @param value
     *     allowed object is
     *     {@link TABLENborDetail }
     *     
     */
    public void setTABLENborDetail(TABLENborDetail value) {
        this.tableNborDetail = value;
    }

    /**
     * Gets the value of the neighCount property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNeighCount() {
        return neighCount;
    }

    /**
     * Sets the value of the neighCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNeighCount(BigInteger value) {
        this.neighCount = value;
    }

}
