package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The netconf data element of an rpc-reply; it holds the show element of the command's output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "show"
})
@XmlRootElement(name = "data", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class Data {

    @XmlElement(required = true)
    protected Show show;

    public Show getShow() {
        return show;
    }

    public void setShow(Show value) {
        this.show = value;
    }
}
