package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the top of the l2fm path. Mac holds address-table, which holds the static level.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "addressTable"
})
@XmlRootElement(name = "mac")
public class Mac {

    // The XML name address-table is fixed here, while propOrder above uses the field name.
    // Renaming the field means updating both places.
    @XmlElement(name = "address-table", required = true)
    protected AddressTable addressTable;

    /**
     * Gets the value of the addressTable property.
     * 
     * @return
     *     possible object is
     *     {@link AddressTable }
     *     
     */
    public AddressTable getAddressTable() {
        return addressTable;
    }

    /**
     * Sets the value of the addressTable property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddressTable }
     *     
     */
    public void setAddressTable(AddressTable value) {
        this.addressTable = value;
    }

}
