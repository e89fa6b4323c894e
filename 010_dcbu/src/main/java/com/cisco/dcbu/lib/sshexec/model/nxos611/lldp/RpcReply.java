package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Neither data nor rpc-error is required, and nothing here prevents both being set or both being
 * absent. Callers must null-check each before use.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "data",
    "rpcError"
})
@XmlRootElement(name = "rpc-reply", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class RpcReply {

    @XmlElement(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected Data data;
    // Holds a single RpcError. If the reply carries several rpc-error elements, this one field
    // cannot keep them all.
    @XmlElement(name = "rpc-error", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected RpcError rpcError;

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link Data }
     *     
     */
    public Data getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link Data }
     *     
     */
    public void setData(Data value) {
        this.data = value;
    }

    /**
     * Gets the value of the rpcError property.
     * 
     * @return
     *     possible object is
     *     {@link RpcError }
     *     
     */
    public RpcError getRpcError() {
        return rpcError;
    }

    /**
     * Sets the value of the rpcError property.
     * 
     * @param value
     *     allowed object is
     *     {@link RpcError }
     *     
     */
    public void setRpcError(RpcError value) {
        this.rpcError = value;
    }

}
