package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ErrorTag_QNAME =
        new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-tag");
    private final static QName _ErrorSeverity_QNAME =
        new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-severity");
    /**
     * Local names keep the underscores exactly as they appear in the XML, even though the Java
     * names drop them.
     */
    private final static QName _DispIsStatic_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_is_static");
    private final static QName _Header_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "header");
    private final static QName _DispMacAddr_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_mac_addr");
    private final static QName _DispVlan_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_vlan");
    private final static QName _ErrorMessage_QNAME =
        new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-message");
    private final static QName _DispPort_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_port");
    private final static QName _DispIsNtfy_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_is_ntfy");
    private final static QName _ErrorType_QNAME =
        new QName("urn:ietf:params:xml:ns:netconf:base:1.0", "error-type");
    private final static QName _DispIsSecure_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_is_secure");
    private final static QName _DispAge_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_age");
    private final static QName _DispType_QNAME =
        new QName("http://www.cisco.com/nxos:1.0:l2fm", "disp_type");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Mac }
     * 
     */
    public Mac createMac() {
        // Each create method returns a fresh, empty instance with all fields null. Nothing is
        // shared between calls.
        return new Mac();
    }

    /**
     * Create an instance of {@link TABLEMacAddress }
     * 
     */
    public TABLEMacAddress createTABLEMacAddress() {
        return new TABLEMacAddress();
    }

    /**
     * Create an instance of {@link XMLOPTCmdShowMacAddrTblReadonly }
     * 
     */
    public XMLOPTCmdShowMacAddrTblReadonly createXMLOPTCmdShowMacAddrTblReadonly() {
        return new XMLOPTCmdShowMacAddrTblReadonly();
    }

    /**
     * Create an instance of {@link XMLOPTCmdShowMacAddrTblStatic }
     * 
     */
    public XMLOPTCmdShowMacAddrTblStatic createXMLOPTCmdShowMacAddrTblStatic() {
        return new XMLOPTCmdShowMacAddrTblStatic();
    }

    /**
     * Create an instance of {@link AddressTable }
     * 
     */
    public AddressTable createAddressTable() {
        return new AddressTable();
    }

    /**
     * Create an instance of {@link Show }
     * 
     */
    public Show createShow() {
        return new Show();
    }

    /**
     * Create an instance of {@link Data }
     * 
     */
    public Data createData() {
        return new Data();
    }

    /**
     * Create an instance of {@link RpcError }
     * 
     */
    public RpcError createRpcError() {
        return new RpcError();
    }

    /**
     * Create an instance of {@link RpcReply }
     * 
     */
    public RpcReply createRpcReply() {
        return new RpcReply();
    }

    /**
     * Create an instance of {@link ROWMacAddress }
     * 
     */
    public ROWMacAddress createROWMacAddress() {
        return new ROWMacAddress();
    }

    /**
     * Create an instance of {@link Readonly }
     * 
     */
    public Readonly createReadonly() {
        return new Readonly();
    }

    /**
     * Create an instance of {@link XMLOPTCmdShowMacAddrTblAddress }
     * 
     */
    public XMLOPTCmdShowMacAddrTblAddress createXMLOPTCmdShowMacAddrTblAddress() {
        return new XMLOPTCmdShowMacAddrTblAddress();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-tag")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorTag(String value) {
        // The null scope makes this a global element, so error-tag can be unmarshalled wherever it
        // appears. CollapsedStringAdapter trims the text and reduces inner whitespace runs to one
        // space, so " a  b " becomes "a b".
        return new JAXBElement<String>(_ErrorTag_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-severity")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorSeverity(String value) {
        return new JAXBElement<String>(_ErrorSeverity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_is_static")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispIsStatic(String value) {
        // The disp_is_* flags are collapsed, so stray spaces around a flag value do not affect
        // comparisons.
        return new JAXBElement<String>(_DispIsStatic_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "header")
    public JAXBElement<String> createHeader(String value) {
        // header has no adapter, so its whitespace is kept exactly as received, unlike the
        // collapsed disp_* strings.
        return new JAXBElement<String>(_Header_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_mac_addr")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispMacAddr(String value) {
        // disp_mac_addr is collapsed the same way, so the stored address has no leading or
        // trailing whitespace.
        return new JAXBElement<String>(_DispMacAddr_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_vlan")
    public JAXBElement<BigInteger> createDispVlan(BigInteger value) {
        // BigInteger holds any xs:integer without overflow, so a disp_vlan value of any size fits.
        return new JAXBElement<BigInteger>(_DispVlan_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-message")
    public JAXBElement<String> createErrorMessage(String value) {
        // error-message keeps its whitespace. Only error-tag, error-severity and error-type are
        // collapsed.
        return new JAXBElement<String>(_ErrorMessage_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_port")
    public JAXBElement<String> createDispPort(String value) {
        // disp_port is not collapsed, so leading or trailing spaces in the element text remain in
        // the value.
        return new JAXBElement<String>(_DispPort_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_is_ntfy")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispIsNtfy(String value) {
        return new JAXBElement<String>(_DispIsNtfy_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorType(String value) {
        return new JAXBElement<String>(_ErrorType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_is_secure")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDispIsSecure(String value) {
        return new JAXBElement<String>(_DispIsSecure_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_age")
    public JAXBElement<BigInteger> createDispAge(BigInteger value) {
        // disp_age is unbounded like disp_vlan. Narrowing it with intValue keeps only the low 32
        // bits.
        return new JAXBElement<BigInteger>(_DispAge_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:l2fm", name = "disp_type")
    public JAXBElement<String> createDispType(String value) {
        // disp_type, like disp_port and header, is not collapsed.
        return new JAXBElement<String>(_DispType_QNAME, String.class, null, value);
    }

}
