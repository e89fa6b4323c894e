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
 *         &lt;element ref="{}__XML__OPT_Cmd_show_mac_addr_tbl_count"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblCount"
})
@XmlRootElement(name = "address-table")
public class AddressTable {

    // JAXB binds this field directly, and propOrder must name it exactly, so renaming the field
    // alone breaks context creation. The schema places this element in no namespace. It is marked
    // required, yet unmarshalling does not enforce that, so an absent element just leaves the
    // field null.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_count", required = true)
    protected XMLOPTCmdShowMacAddrTblCount xmloptCmdShowMacAddrTblCount;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblCount property.
     *
     * @return possible object is
     * {@link XMLOPTCmdShowMacAddrTblCount }
     */
    public XMLOPTCmdShowMacAddrTblCount getXMLOPTCmdShowMacAddrTblCount() {
        return xmloptCmdShowMacAddrTblCount;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblCount property.
     *
     * @param value allowed object is
     *              {@link XMLOPTCmdShowMacAddrTblCount }
     */
    public void setXMLOPTCmdShowMacAddrTblCount(XMLOPTCmdShowMacAddrTblCount value) {
        this.xmloptCmdShowMacAddrTblCount = value;
    }

}
