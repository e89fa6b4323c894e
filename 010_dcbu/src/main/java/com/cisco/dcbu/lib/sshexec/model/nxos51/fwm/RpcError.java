package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}error-type"/>
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}error-tag"/>
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}error-severity"/>
 *         &lt;element ref="{urn:ietf:params:xml:ns:netconf:base:1.0}error-message"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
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

    // Each field sets the NETCONF base namespace explicitly, so these elements are matched in that
    // namespace whatever the package defaults are; dropping the namespace attribute changes which
    // tags match. propOrder fixes the marshalling order: type, tag, severity, message.
    @XmlElement(name = "error-type", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorType;
    @XmlElement(name = "error-tag", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorTag;
    // The first three values are collapsed, so " error " reads as "error" and they can be compared
    // as short tokens.
    @XmlElement(name = "error-severity", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String errorSeverity;
    // errorMessage has no adapter, so free text keeps its line breaks and spacing; trim before
    // showing or comparing. All four are marked required, yet a missing element leaves the field
    // null.
    @XmlElement(name = "error-message", namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", required = true)
    protected String errorMessage;

    /**
     * Gets the value of the errorType property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorType() {
        return errorType;
    }

    /**
     * Sets the value of the errorType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorType(String value) {
        this.errorType = value;
    }

    /**
     * Gets the value of the errorTag property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorTag() {
        return errorTag;
    }

    /**
     * Sets the value of the errorTag property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorTag(String value) {
        this.errorTag = value;
    }

    /**
     * Gets the value of the errorSeverity property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorSeverity() {
        return errorSeverity;
    }

    /**
     * Sets the value of the errorSeverity property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorSeverity(String value) {
        this.errorSeverity = value;
    }

    /**
     * Gets the value of the errorMessage property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

}
