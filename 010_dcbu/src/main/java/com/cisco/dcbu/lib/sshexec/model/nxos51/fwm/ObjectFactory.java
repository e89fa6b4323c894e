package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.cisco.dcbu.lib.sshexec.model.nxos51.fwm package.
 * <p>An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _ErrorTag_QNAME = new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-tag");
    private static final QName _DispIsStatic_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_is_static");
    private static final QName _DispMacAddr_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_mac_addr");
    private static final QName _DispVlan_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_vlan");
    private static final QName _ErrorSeverity_QNAME = new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-severity");
    private static final QName _DispLid_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_lid");
    private static final QName _DispPort_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_port");
    private static final QName _DispIsNtfy_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_is_ntfy");
    private static final QName _DispSswid_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_sswid");
    private static final QName _ErrorMessage_QNAME = new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-message");
    private static final QName _DispSwid_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_swid");
    private static final QName _ErrorType_QNAME = new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-type");
    private static final QName _DispAge_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_age");
    private static final QName _DispType_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_type");
    private static final QName _DispVdc_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_vdc");
    private static final QName _DispIsSecure_QNAME = new QName("http://www.cisco.com/nxos:1.0:fwm", "disp_is_secure");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.cisco.dcbu.lib.sshexec.model.nxos51.fwm
     */
    public ObjectFactory() {
    }

    /**
     * @return a {@link RpcError} instance
     */
    public RpcError createRpcError() {
        // @XmlRegistry makes these classes known to a JAXBContext built from this package. Each
        // creator returns a new instance.
        return new RpcError();
    }

    /**
     * @return a {@link Show} instance
     */
    public Show createShow() {
        return new Show();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTblAddress} instance
     */
    public XMLOPTCmdShowMacAddrTblAddress createXMLOPTCmdShowMacAddrTblAddress() {
        return new XMLOPTCmdShowMacAddrTblAddress();
    }

    /**
     * @return a {@link Readonly} instance
     */
    public Readonly createReadonly() {
        return new Readonly();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTbl} instance
     */
    public XMLOPTCmdShowMacAddrTbl createXMLOPTCmdShowMacAddrTbl() {
        return new XMLOPTCmdShowMacAddrTbl();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTblReadonly} instance
     */
    public XMLOPTCmdShowMacAddrTblReadonly createXMLOPTCmdShowMacAddrTblReadonly() {
        return new XMLOPTCmdShowMacAddrTblReadonly();
    }

    /**
     * @return a {@link TABLEMacAddress} instance
     */
    public TABLEMacAddress createTABLEMacAddress() {
        // The new table holds no list yet; its getter creates an empty one on first call.
        return new TABLEMacAddress();
    }

    /**
     * @return a {@link Mac} instance
     */
    public Mac createMac() {
        // Mac, Show and Readonly come back with a null child, so a caller building a reply by hand
        // must create and set each level itself.
        return new Mac();
    }

    /**
     * @return a {@link RpcReply} instance
     */
    public RpcReply createRpcReply() {
        return new RpcReply();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTblStatic} instance
     */
    public XMLOPTCmdShowMacAddrTblStatic createXMLOPTCmdShowMacAddrTblStatic() {
        return new XMLOPTCmdShowMacAddrTblStatic();
    }

    /**
     * @return a {@link AddressTable} instance
     */
    public AddressTable createAddressTable() {
        return new AddressTable();
    }

    /**
     * @return a {@link ROWMacAddress} instance
     */
    public ROWMacAddress createROWMacAddress() {
        return new ROWMacAddress();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTblInterface} instance
     */
    public XMLOPTCmdShowMacAddrTblInterface createXMLOPTCmdShowMacAddrTblInterface() {
        return new XMLOPTCmdShowMacAddrTblInterface();
    }

    /**
     * @return a {@link Data} instance
     */
    public Data createData() {
        return new Data();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTblVlan} instance
     */
    public XMLOPTCmdShowMacAddrTblVlan createXMLOPTCmdShowMacAddrTblVlan() {
        return new XMLOPTCmdShowMacAddrTblVlan();
    }

    /**
     * @return a {@link XMLOPTCmdShowMacAddrTblCount} instance
     */
    public XMLOPTCmdShowMacAddrTblCount createXMLOPTCmdShowMacAddrTblCount() {
        return new XMLOPTCmdShowMacAddrTblCount();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-tag")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorTag(String value) {
        // The declaration scope is null, so each created element is global rather than local to a
        // containing type. The collapsing adapter trims the text and reduces inner whitespace runs
        // to one space, so "  no  such " becomes "no such".
        return new JAXBElement<String>(_ErrorTag_QNAME, String.class, null,
            value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_is_static")
    public JAXBElement<BigInteger> createDispIsStatic(BigInteger value) {
        // Numeric disp_* values are BigInteger, so large counters cannot overflow; text such as
        // "300" becomes a BigInteger of 300.
        return new JAXBElement<BigInteger>(_DispIsStatic_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_mac_addr")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispMacAddr(String value) {
        // Collapsed like the other adapted strings, so padding and line breaks around the address
        // text are removed before it is stored.
        return new JAXBElement<String>(_DispMacAddr_QNAME, String.class,
            null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_vlan")
    public JAXBElement<BigInteger> createDispVlan(BigInteger value) {
        return new JAXBElement<BigInteger>(_DispVlan_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-severity")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorSeverity(String value) {
        return new JAXBElement<String>(_ErrorSeverity_QNAME,
        		String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_lid")
    public JAXBElement<BigInteger> createDispLid(BigInteger value) {
        return new JAXBElement<BigInteger>(_DispLid_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_port")
    public JAXBElement<String> createDispPort(String value) {
        // Unlike most string elements here, disp_port has no collapsing adapter, so leading or
        // trailing whitespace and newlines are kept as read; trim before comparing port names.
        return new JAXBElement<String>(_DispPort_QNAME, String.class,
            null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_is_ntfy")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispIsNtfy(String value) {
        return new JAXBElement<String>(_DispIsNtfy_QNAME, String.class,
            null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_sswid")
    public JAXBElement<BigInteger> createDispSswid(BigInteger value) {
        return new JAXBElement<BigInteger>(_DispSswid_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-message")
    public JAXBElement<String> createErrorMessage(String value) {
        // error-message also has no adapter, so a multi-line message keeps its line breaks and
        // spacing exactly.
        return new JAXBElement<String>(_ErrorMessage_QNAME,
        		String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_swid")
    public JAXBElement<BigInteger> createDispSwid(BigInteger value) {
        return new JAXBElement<BigInteger>(_DispSwid_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorType(String value) {
        // Same NETCONF namespace as the other error elements; keep these four consistent with the
        // fields in RpcError, which declare the namespace again on each field.
        return new JAXBElement<String>(_ErrorType_QNAME, String.class,
            null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_age")
    public JAXBElement<BigInteger> createDispAge(BigInteger value) {
        // disp_age is numeric like disp_vlan; a missing element leaves the bound field null, not
        // zero.
        return new JAXBElement<BigInteger>(_DispAge_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispType(String value) {
        return new JAXBElement<String>(_DispType_QNAME, String.class,
            null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link BigInteger}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_vdc")
    public JAXBElement<BigInteger> createDispVdc(BigInteger value) {
        return new JAXBElement<BigInteger>(_DispVdc_QNAME,
        		BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value the value
     * @return a {@link JAXBElement}&lt;{@link String}&gt; instance
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:fwm", name = "disp_is_secure")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispIsSecure(String value) {
        // disp_is_secure and disp_is_ntfy are collapsed strings while disp_is_static is a
        // BigInteger, so code testing these flags must use the matching type for each.
        return new JAXBElement<String>(_DispIsSecure_QNAME, String.class,
            null, value);
    }

}
