package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:l2fm}ROW_mac_address" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rowMacAddress" })
@XmlRootElement(name = "TABLE_mac_address")
public class TABLEMacAddress {

    // Every ROW_mac_address child is appended here in document order. Marking it required does not
    // stop the table from unmarshalling with zero rows.
    @XmlElement(name = "ROW_mac_address", required = true)
    protected List<ROWMacAddress> rowMacAddress;

    /**
     * Gets the value of the rowMacAddress property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the rowMacAddress property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getROWMacAddress().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ROWMacAddress }
     * 
     * 
     */
    public List<ROWMacAddress> getROWMacAddress() {
        // The list is created on first access, so this getter never returns null. A table with no
        // rows yields an empty list.
        if (rowMacAddress == null) {
            rowMacAddress = new ArrayList<ROWMacAddress>();
        }
        // The live list is returned, so edits made by callers change this object directly.
        return this.rowMacAddress;
    }

}
