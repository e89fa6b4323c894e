/*
 * Binds the vpc element under Show, with one optional child for each sub-command, each read by
 * JAXB straight into its field. A missing child leaves its field null. propOrder makes marshalling
 * write the children in the order brief, role, peer-keepalive.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The vpc element: one child for each of the brief, role and peer-keepalive commands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowVpcBriefVpcNumber",
    "role",
    "peerKeepalive"
})
@XmlRootElement(name = "vpc")
public class Vpc {

    // The element name must match the reply's spelling exactly; otherwise JAXB leaves this field
    // null when unmarshalling.
    @XmlElement(name = "__XML__OPT_Cmd_show_vpc_brief_vpc_number")
    protected XMLOPTCmdShowVpcBriefVpcNumber xmloptCmdShowVpcBriefVpcNumber;

    @XmlElement(name = "role")
    protected Role role;

    // The hyphenated XML name peer-keepalive maps to this camel-case field only through this
    // annotation.
    @XmlElement(name = "peer-keepalive")
    protected PeerKeepalive peerKeepalive;

    public XMLOPTCmdShowVpcBriefVpcNumber getXMLOPTCmdShowVpcBriefVpcNumber() {
        return xmloptCmdShowVpcBriefVpcNumber;
    }

    public void setXMLOPTCmdShowVpcBriefVpcNumber(XMLOPTCmdShowVpcBriefVpcNumber value) {
        this.xmloptCmdShowVpcBriefVpcNumber = value;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role value) {
        this.role = value;
    }

    public PeerKeepalive getPeerKeepalive() {
        return peerKeepalive;
    }

    public void setPeerKeepalive(PeerKeepalive value) {
        this.peerKeepalive = value;
    }
}
