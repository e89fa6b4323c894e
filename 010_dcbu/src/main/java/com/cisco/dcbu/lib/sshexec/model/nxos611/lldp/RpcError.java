package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Both the root and every child are qualified with the NETCONF base namespace. An element with the
 * same local name in another namespace, or in none, does not bind, and the field stays null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "errorType",
    "errorTag",
    "errorSeverity",
    "errorMessage"
})
@XmlRootElement(name = "rpc-error", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class RpcError {

    // Type, tag and severity are collapsed, so " a  b \n" reads as "a b". Compare them with string
    // equality without extra trimming.
    @XmlElement(name = "error-type", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorType;
    @XmlElement(name = "error-tag", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorTag;
    @XmlElement(name = "error-severity", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorSeverity;
    // error-message has no adapter, so its whitespace and line breaks are preserved verbatim. Trim
    // before display or matching if needed.
    @XmlElement(name = "error-message", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    protected String errorMessage;

    /**
     * Gets the value of the errorType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorType() {
        return errorType;
    }

    /**
     * Sets the value of the errorType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorType(String value) {
        this.errorType = value;
    }

    /**
     * Gets the value of the errorTag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorTag() {
        return errorTag;
    }

    /**
     * Sets the value of the errorTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorTag(String value) {
        this.errorTag = value;
    }

    /**
     * Gets the value of the errorSeverity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorSeverity() {
        return errorSeverity;
    }

    /**
     * Sets the value of the errorSeverity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorSeverity(String value) {
        this.errorSeverity = value;
    }

    /**
     * Gets the value of the errorMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

}
