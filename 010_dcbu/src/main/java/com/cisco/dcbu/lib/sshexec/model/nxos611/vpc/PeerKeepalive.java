package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the XML element name comes from the field annotation. The getter
 * and setter names, with their different casing, play no part in the mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowVpcPeerKeepaliveReadonly"
})
@XmlRootElement(name = "peer-keepalive")
public class PeerKeepalive {

    // Unmarshalling without schema validation does not enforce required. This stays null when the
    // element is absent.
    @XmlElement(name = "__XML__OPT_Cmd_show_vpc_peer_keepalive___readonly__", required = true)
    protected XMLOPTCmdShowVpcPeerKeepaliveReadonly xmloptCmdShowVpcPeerKeepaliveReadonly;

    /**
     * Gets the value of the xmloptCmdShowVpcPeerKeepaliveReadonly property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowVpcPeerKeepaliveReadonly }
     *     
     */
    public XMLOPTCmdShowVpcPeerKeepaliveReadonly getXMLOPTCmdShowVpcPeerKeepaliveReadonly() {
        return xmloptCmdShowVpcPeerKeepaliveReadonly;
    }

    /**
     * Sets the value of the xmloptCmdShowVpcPeerKeepaliveReadonly property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowVpcPeerKeepaliveReadonly }
     *     
     */
    public void setXMLOPTCmdShowVpcPeerKeepaliveReadonly(XMLOPTCmdShowVpcPeerKeepaliveReadonly value) {
        this.xmloptCmdShowVpcPeerKeepaliveReadonly = value;
    }
}
