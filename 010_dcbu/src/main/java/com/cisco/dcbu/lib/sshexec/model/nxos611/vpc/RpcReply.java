/*
 * Top of the "show vpc" binding tree. Unmarshalling starts here and reads down through Data, Show
 * and Vpc, and each level is null when its element is missing.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The netconf reply of a "show vpc" command.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "data"
})
@XmlRootElement(name = "rpc-reply", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class RpcReply {

    // The data child is matched in the netconf namespace, the same one that the root element
    // names.
    @XmlElement(name = "data", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data value) {
        this.data = value;
    }
}
