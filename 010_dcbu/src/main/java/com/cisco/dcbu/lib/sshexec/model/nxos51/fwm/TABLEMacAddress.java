package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}ROW_mac_address" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "rowMacAddress"
})
@XmlRootElement(name = "TABLE_mac_address")
public class TABLEMacAddress {

    // Holds every ROW_mac_address element in document order, duplicates included. There is no
    // setter; rows are added or edited through the live list returned by getROWMacAddress().
    @XmlElement(name = "ROW_mac_address", required = true)
    protected List<ROWMacAddress> rowMacAddress;

    /**
     * Gets the value of the rowMacAddress property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rowMacAddress property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getROWMacAddress().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ROWMacAddress }
     *
     * @return the {@link List}&lt;{@link ROWMacAddress}&gt; property.
     */
    public List<ROWMacAddress> getROWMacAddress() {
        // The list is created on first access, so the getter never returns null. A table with no
        // rows yields an empty list, and later calls return the same list instance.
        if (rowMacAddress == null) {
            rowMacAddress = new ArrayList<ROWMacAddress>();
        }
        return rowMacAddress;
    }

}
