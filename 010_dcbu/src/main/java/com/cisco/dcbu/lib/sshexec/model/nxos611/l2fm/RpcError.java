package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="error-type" type="{urn:ietf:params:xml:ns:netconf:base:1.0}error-type-type"/>
 *         &lt;element name="error-tag" type="{urn:ietf:params:xml:ns:netconf:base:1.0}error-tag-type"/>
 *         &lt;element name="error-severity" type="{urn:ietf:params:xml:ns:netconf:base:1.0}error-severity-type"/>
 *         &lt;element name="error-message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "errorType", "errorTag", "errorSeverity", "errorMessage" })
@XmlRootElement(name = "rpc-error", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0")
public class RpcError {

    // The NETCONF namespace is given on each field because this package defaults to the l2fm
    // namespace. Without it, these elements would not bind and the field would stay null.
    @XmlElement(name = "error-type", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorType;
    @XmlElement(name = "error-tag", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorTag;
    @XmlElement(name = "error-severity", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorSeverity;
    // Unlike the other three fields, the message has no adapter, so its whitespace and line breaks
    // are kept as sent.
    @XmlElement(name = "error-message", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    protected String errorMessage;

    /**
     * Gets the value of the errorType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getErrorType() {
        // This is null when the reply had no error-type element. The required flag does not make
        // unmarshalling fail on its own.
        return errorType;
    }

    /**
     * Sets the value of the errorType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setErrorType(String value) {
        this.errorType = value;
    }

    /**
     * Gets the value of the errorTag property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getErrorTag() {
        // This returns the collapsed tag, or null if the element was absent.
        return errorTag;
    }

    /**
     * Sets the value of the errorTag property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setErrorTag(String value) {
        this.errorTag = value;
    }

    /**
     * Gets the value of the errorSeverity property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getErrorSeverity() {
        // This returns the collapsed severity, or null if the element was absent.
        return errorSeverity;
    }

    /**
     * Sets the value of the errorSeverity property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setErrorSeverity(String value) {
        this.errorSeverity = value;
    }

    /**
     * Gets the value of the errorMessage property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getErrorMessage() {
        // This returns the message text unmodified, or null if the element was absent.
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

}
