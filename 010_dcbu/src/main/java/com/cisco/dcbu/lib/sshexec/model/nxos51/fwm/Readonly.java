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
     *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}TABLE_mac_address"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "tableMacAddress"
    })
    @XmlRootElement(name = "__readonly__")
    public class Readonly {

        // JAXB binds this field directly to TABLE_mac_address, and its name must match the
        // propOrder entry tableMacAddress. When the table element is absent the field stays null,
        // so check getTABLEMacAddress() for null before calling getROWMacAddress() on it.
        @XmlElement(name = "TABLE_mac_address", required = true)
        protected TABLEMacAddress tableMacAddress;

        /**
         * Gets the value of the TABLEMacAddress property.
         *
         * @return possible object is
         * {@link TABLEMacAddress }
         */
        public TABLEMacAddress getTABLEMacAddress() {
            return tableMacAddress;
        }

        /**
         * Sets the value of the TABLEMacAddress property.
         *
         * @param value allowed object is
         *              {@link TABLEMacAddress }
         */
        public void setTABLEMacAddress(TABLEMacAddress value) {
            this.tableMacAddress = value;
        }

    }
