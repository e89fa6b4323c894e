package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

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
 *         &lt;element ref="{}address-table"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "addressTable"
})
@XmlRootElement(name = "mac")
public class Mac {

    // JAXB binds this field directly, so its name must match the propOrder entry. When
    // address-table is missing the field stays null despite required, so walking show, mac and
    // address-table needs a null check at each level.
    @XmlElement(name = "address-table", required = true)
    protected AddressTable addressTable;

    /**
     * Gets the value of the addressTable property.
     *
     * @return possible object is
     *         {@link AddressTable }
     */
    public AddressTable getAddressTable() {
        return addressTable;
    }

    /**
     * Sets the value of the addressTable property.
     *
     * @param value allowed object is
     *              {@link AddressTable }
     */
    public void setAddressTable(AddressTable value) {
        this.addressTable = value;
    }

}
