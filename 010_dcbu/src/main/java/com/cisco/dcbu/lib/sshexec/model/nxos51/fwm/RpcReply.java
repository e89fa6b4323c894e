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
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}data"/>
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}rpc-error"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "data",
    "rpcError"
})
@XmlRootElement(name = "rpc-reply", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class RpcReply {

    // Neither element is required, so a reply may hold data, rpc-error, both or neither; check
    // getRpcError() for null before relying on getData(). With no name given, this field binds to
    // the element "data".
    @XmlElement(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected Data data;
    @XmlElement(name = "rpc-error", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected RpcError rpcError;

    public Data getData() {
        return data;
    }

    public void setData(Data value) {
        this.data = value;
    }

    public RpcError getRpcError() {
        return rpcError;
    }

    public void setRpcError(RpcError value) {
        this.rpcError = value;
    }
}
