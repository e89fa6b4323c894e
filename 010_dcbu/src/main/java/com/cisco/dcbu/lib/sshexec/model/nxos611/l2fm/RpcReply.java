package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}data"/>
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}rpc-error"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "data", "rpcError" })
@XmlRootElement(name = "rpc-reply", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class RpcReply {

    // The reply schema is a choice, so normally only one of data and rpcError is set and the other
    // stays null. Callers should test for rpcError before reading data.
    @XmlElement(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected Data data;
    // The name and namespace must match the root declaration on RpcError, or errors from the
    // device are silently dropped.
    @XmlElement(name = "rpc-error", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
    protected RpcError rpcError;

    /**
     * Gets the value of the data property.
     * 
     * @return possible object is {@link Data }
     * 
     */
    public Data getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *            allowed object is {@link Data }
     * 
     */
    public void setData(Data value) {
        this.data = value;
    }

    /**
     * Gets the value of the rpcError property.
     * 
     * @return possible object is {@link RpcError }
     * 
     */
    public RpcError getRpcError() {
        // A non-null result means the device reported a failure. In that case, data is not
        // expected to be present.
        return rpcError;
    }

    /**
     * Sets the value of the rpcError property.
     * 
     * @param value
     *            allowed object is {@link RpcError }
     * 
     */
    public void setRpcError(RpcError value) {
        this.rpcError = value;
    }

}
