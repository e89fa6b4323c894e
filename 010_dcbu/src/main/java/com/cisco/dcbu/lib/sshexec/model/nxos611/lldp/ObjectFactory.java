/*
 * JAXB uses this registry to build the lldp model and to map element names to Java values. The
 * no-argument create methods each return a fresh, empty instance of one complex type. The
 * @XmlElementDecl methods wrap a single String or BigInteger in a JAXBElement, tagged with one of
 * the static QName constants. Error fields use the NETCONF base namespace, and neighbor fields use
 * the lldp namespace. The constants are the only state, and they never change, so the methods can
 * be called in any order and from any thread.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _ErrorTag_QNAME = new QName(
            "urn:ietf:params:xml:ns:netconf:base:1.0", "error-tag");
    /**
     * From here on, the constants that use the lldp namespace sit among the four NETCONF error
     * constants.
     */
    private static final QName _Capability_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "capability");
    private static final QName _ChassisId_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "chassis_id");
    private static final QName _ErrorSeverity_QNAME = new QName(
            "urn:ietf:params:xml:ns:netconf:base:1.0", "error-severity");
    private static final QName _ChassisType_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "chassis_type");
    private static final QName _LPortId_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "l_port_id");
    private static final QName _PortType_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "port_type");
    private static final QName _PortDesc_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "port_desc");
    private static final QName _ErrorMessage_QNAME = new QName(
            "urn:ietf:params:xml:ns:netconf:base:1.0", "error-message");
    private static final QName _MgmtAddr_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "mgmt_addr");
    private static final QName _ErrorType_QNAME = new QName(
            "urn:ietf:params:xml:ns:netconf:base:1.0", "error-type");
    private static final QName _Ttl_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "ttl");
    private static final QName _SysDesc_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "sys_desc");
    private static final QName _NeighCount_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "neigh_count");
    private static final QName _SysName_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "sys_name");
    private static final QName _NeighHdr_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "neigh_hdr");
    private static final QName _MgmtAddrType_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "mgmt_addr_type");
    private static final QName _VlanId_QNAME = new QName(
            "http://www.cisco.com/nxos:1.0:lldp", "vlan_id");

    /**
     * Every call builds a new object, and nothing is cached, so two calls never share state; its
     * fields stay null until a setter or unmarshalling fills them.
     */
    public RpcReply createRpcReply() {
        return new RpcReply();
    }

    public Data createData() {
        return new Data();
    }

    public Show createShow() {
        return new Show();
    }

    public PortId createPortId() {
        return new PortId();
    }

    public Neighbors createNeighbors() {
        return new Neighbors();
    }

    public TABLENbor createTABLENbor() {
        return new TABLENbor();
    }

    public XMLOPTCmdLldpShowNeighborsReadonly createXMLOPTCmdLldpShowNeighborsReadonly() {
        return new XMLOPTCmdLldpShowNeighborsReadonly();
    }

    public XMLOPTCmdLldpShowNeighborsDetailReadonly createXMLOPTCmdLldpShowNeighborsDetailReadonly() {
        return new XMLOPTCmdLldpShowNeighborsDetailReadonly();
    }

    public Readonly createReadonly() {
        return new Readonly();
    }

    public ROWNborDetail createROWNborDetail() {
        return new ROWNborDetail();
    }

    public XMLOPTCmdLldpShowNeighborsInterface createXMLOPTCmdLldpShowNeighborsInterface() {
        return new XMLOPTCmdLldpShowNeighborsInterface();
    }

    public ROWNbor createROWNbor() {
        return new ROWNbor();
    }

    public Lldp createLldp() {
        return new Lldp();
    }

    public RpcError createRpcError() {
        return new RpcError();
    }

    public TABLENborDetail createTABLENborDetail() {
        return new TABLENborDetail();
    }

    /**
     * CollapsedStringAdapter trims the text and turns every run of whitespace into one space, so "
     * in-use   \n  " is read as "in-use".
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-tag")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorTag(String value) {
        // The JAXBElement constructor takes the element name, the declared type, a scope, and the
        // value. A null scope marks a global element; a null value gives an element whose isNil()
        // is true.
        return new JAXBElement<String>(_ErrorTag_QNAME, String.class,
                null, value);
    }

    /**
     * BigInteger holds any xs:integer text with no fixed range, so a value past Long.MAX_VALUE
     * still parses instead of overflowing; this factory gives no upper or lower bound.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "capability")
    public JAXBElement<BigInteger> createCapability(BigInteger value) {
        return new JAXBElement<BigInteger>(_Capability_QNAME,
                BigInteger.class, null, value);
    }

    /**
     * Same whitespace collapsing as error-tag, so padding around the chassis id is removed before
     * the value reaches callers.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "chassis_id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createChassisId(String value) {
        return new JAXBElement<String>(_ChassisId_QNAME, String.class,
                null, value);
    }

    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-severity")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorSeverity(String value) {
        return new JAXBElement<String>(_ErrorSeverity_QNAME,
                String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "chassis_type")
    public JAXBElement<BigInteger> createChassisType(BigInteger value) {
        return new JAXBElement<BigInteger>(_ChassisType_QNAME,
                BigInteger.class, null, value);
    }

    /**
     * No adapter here, so the port id text keeps its spaces and line breaks exactly as received.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "l_port_id")
    public JAXBElement<String> createLPortId(String value) {
        return new JAXBElement<String>(_LPortId_QNAME, String.class,
                null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "port_type")
    public JAXBElement<BigInteger> createPortType(BigInteger value) {
        return new JAXBElement<BigInteger>(_PortType_QNAME,
                BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "port_desc")
    public JAXBElement<String> createPortDesc(String value) {
        return new JAXBElement<String>(_PortDesc_QNAME, String.class,
                null, value);
    }

    /**
     * Unlike error-type, error-tag and error-severity, the message has no collapsing adapter, so
     * its inner line breaks and spacing survive.
     */
    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-message")
    public JAXBElement<String> createErrorMessage(String value) {
        return new JAXBElement<String>(_ErrorMessage_QNAME,
                String.class, null, value);
    }

    /**
     * Collapsed like chassis_id; mgmt_addr_type below is a separate BigInteger element, and
     * nothing here links the two values.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "mgmt_addr")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createMgmtAddr(String value) {
        return new JAXBElement<String>(_MgmtAddr_QNAME, String.class,
                null, value);
    }

    @XmlElementDecl(namespace = "urn:ietf:params:xml:ns:netconf:base:1.0", name = "error-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorType(String value) {
        return new JAXBElement<String>(_ErrorType_QNAME, String.class,
                null, value);
    }

    /**
     * Wrapped as BigInteger like the other numeric fields, so a very large count still fits
     * without a cast or overflow.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "ttl")
    public JAXBElement<BigInteger> createTtl(BigInteger value) {
        return new JAXBElement<BigInteger>(_Ttl_QNAME, BigInteger.class,
                null, value);
    }

    /**
     * sys_desc is kept uncollapsed, while sys_name below is collapsed; a multi-line description
     * therefore keeps its lines.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "sys_desc")
    public JAXBElement<String> createSysDesc(String value) {
        return new JAXBElement<String>(_SysDesc_QNAME, String.class,
                null, value);
    }

    /**
     * The count is stored as declared, and the factory never checks it against how many rows
     * exist.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "neigh_count")
    public JAXBElement<BigInteger> createNeighCount(BigInteger value) {
        return new JAXBElement<BigInteger>(_NeighCount_QNAME,
                BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "sys_name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSysName(String value) {
        return new JAXBElement<String>(_SysName_QNAME, String.class,
                null, value);
    }

    /**
     * Collapsed, so a header padded with spaces or tabs comes back as one line of single-spaced
     * words.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "neigh_hdr")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createNeighHdr(String value) {
        return new JAXBElement<String>(_NeighHdr_QNAME, String.class,
                null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "mgmt_addr_type")
    public JAXBElement<BigInteger> createMgmtAddrType(BigInteger value) {
        return new JAXBElement<BigInteger>(_MgmtAddrType_QNAME,
                BigInteger.class, null, value);
    }

    /**
     * Last element declaration; like the other integers, an empty or negative value is not
     * rejected here, and any range check is left to whoever reads it.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:lldp", name = "vlan_id")
    public JAXBElement<BigInteger> createVlanId(BigInteger value) {
        return new JAXBElement<BigInteger>(_VlanId_QNAME, BigInteger.class,
                null, value);
    }

}
