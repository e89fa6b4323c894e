package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds __readonly__: a list of header strings followed by one TABLE_mac_address. propOrder keeps
 * the headers before the table when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "tableMacAddress"
})
@XmlRootElement(name = "__readonly__")
public class Readonly {

    // No name is given, so the element name defaults to the field name, header. Each repeated
    // header element adds one entry, in document order.
    @XmlElement(required = true)
    protected List<String> header;
    @XmlElement(name = "TABLE_mac_address", required = true)
    protected TABLEMacAddress tableMacAddress;

    /**
     * Gets the value of the header property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the header property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHeader().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getHeader() {
        // The list is created on first access, so the getter never returns null. An empty list
        // marshals as no header elements at all.
        if (header == null) {
            header = new ArrayList<String>();
        }
        return this.header;
    }

    /**
     * Gets the value of the tableMacAddress property.
     * 
     * @return
     *     possible object is
     *     {@link TABLEMacAddress }
     *     
     */
    public TABLEMacAddress getTABLEMacAddress() {
        return tableMacAddress;
    }

    /**
     * Sets the value of the tableMacAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link TABLEMacAddress }
     *     
     */
    public void setTABLEMacAddress(TABLEMacAddress value) {
        this.tableMacAddress = value;
    }

}
