package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the address wrapper. propOrder refers to field names, so renaming the field without
 * updating propOrder makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblAddress"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_static")
public class XMLOPTCmdShowMacAddrTblStatic {

    // required marks the element as mandatory only in a generated schema. Unmarshalling without a
    // schema does not reject a missing address.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_address", required = true)
    protected XMLOPTCmdShowMacAddrTblAddress xmloptCmdShowMacAddrTblAddress;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblAddress property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowMacAddrTblAddress }
     *     
     */
    public XMLOPTCmdShowMacAddrTblAddress getXMLOPTCmdShowMacAddrTblAddress() {
        return xmloptCmdShowMacAddrTblAddress;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowMacAddrTblAddress }
     *     
     */
    public void setXMLOPTCmdShowMacAddrTblAddress(XMLOPTCmdShowMacAddrTblAddress value) {
        this.xmloptCmdShowMacAddrTblAddress = value;
    }

}
