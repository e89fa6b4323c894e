/*
 * Gives JAXB a registry for this package's model classes. No-argument methods each return a fresh,
 * empty instance of one model class. One method per global XML element wraps a String or
 * BigInteger value in a JAXBElement tagged with that element's qualified name. All element names
 * share one namespace and are held as static QName constants built once at class load, so each
 * factory call reuses the same QName object. A JAXBContext built over this package reads the
 * @XmlElementDecl annotations here to map element names to Java types when unmarshalling replies
 * and marshalling values back. The class keeps no mutable state, so one instance can be shared and
 * its methods called in any order.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each constant pairs the shared namespace URI with one local element name. Being static
     * final, they are built once, so the create methods below never allocate a QName per call. Of
     * the 53 names, 11 are typed BigInteger by their create method and 42 are typed String.
     */
    private final static QName _VpcKeepaliveUdpPort_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-udp-port");
    private final static QName _DualActiveExcludedVlans_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "dual-active-excluded-vlans");
    private final static QName _DualActiveDetected_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "dual-active-detected");
    private final static QName _VpcKeepaliveDest_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-dest");
    private final static QName _PeerGateway_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "peer-gateway");
    private final static QName _VpcSystemPrio_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-system-prio");
    private final static QName _VpcRole_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-role");
    private final static QName _VpcIfindex_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-ifindex");
    /**
     * Receive and send timestamps, both VLAN bitsets, the header and end markers, es-attr,
     * vpc-not-es, lastupdate and the keepalive up-time make up the 11 String names whose create
     * methods carry no CollapsedStringAdapter. Their text therefore keeps its original whitespace.
     */
    private final static QName _VpcKeepaliveReceiveTstamp_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-receive-tstamp");
    private final static QName _VpcKeepaliveVrf_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-vrf");
    private final static QName _VpcType2ConsistencyStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-type-2-consistency-status");
    private final static QName _VpcGracefulConsistencyCheckStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-graceful-consistency-check-status");
    private final static QName _VpcSystemMac_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-system-mac");
    private final static QName _VpcCurrentRole_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-current-role");
    private final static QName _VpcAutoRecoveryStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-auto-recovery-status");
    private final static QName _PeerLinkId_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "peer-link-id");
    private final static QName _VpcPeerConsistency_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-consistency");
    private final static QName _VpcKeepaliveReceiveStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-receive-status");
    private final static QName _VpcPeerStatusReason_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-status-reason");
    private final static QName _VpcKeepaliveHoldTimeout_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-hold-timeout");
    private final static QName _VpcKeepaliveSendTstamp_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-send-tstamp");
    private final static QName _VpcKeepaliveInterval_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-interval");
    private final static QName _VpcKeepaliveTimeout_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-timeout");
    private final static QName _VpcKeepaliveSendStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-send-status");
    private final static QName _UpVlanBitset_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "up-vlan-bitset");
    private final static QName _VpcKeepaliveSendInterface_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-send-interface");
    private final static QName _VpcKeepaliveTos_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-tos");
    private final static QName _VpcKeepaliveLastupdate_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-lastupdate");
    private final static QName _VpcPeerLinkHdr_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-link-hdr");
    private final static QName _EsAttr_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "es-attr");
    private final static QName _VpcNotEs_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-not-es");
    private final static QName _VpcKeepaliveReceiveInterface_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-keepalive-receive-interface");
    private final static QName _VpcPerVlanPeerConsistency_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-per-vlan-peer-consistency");
    private final static QName _VpcPeerKeepaliveUpTime_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-keepalive-up-time");
    private final static QName _VpcPeerKeepaliveStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-keepalive-status");
    private final static QName _VpcPeerStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-status");
    /**
     * One of the BigInteger-typed names. BigInteger has no fixed width, so a count read from XML
     * cannot overflow the Java type, whatever its size.
     */
    private final static QName _NumOfVpcs_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "num-of-vpcs");
    private final static QName _VpcHdr_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-hdr");
    private final static QName _VpcEnd_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-end");
    private final static QName _VpcId_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-id");
    private final static QName _PeerLinkPortState_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "peer-link-port-state");
    private final static QName _VpcPeerConsistencyStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-peer-consistency-status");
    private final static QName _PeerUpVlanBitset_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "peer-up-vlan-bitset");
    private final static QName _VpcType2Consistency_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-type-2-consistency");
    private final static QName _VpcPortState_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-port-state");
    private final static QName _VpcLocalSystemPrio_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-local-system-prio");
    private final static QName _OperationalL3Peer_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "operational-l3-peer");
    private final static QName _VpcThruPeerlink_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-thru-peerlink");
    private final static QName _PeerlinkIfindex_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "peerlink-ifindex");
    private final static QName _VpcLocalSystemMac_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-local-system-mac");
    private final static QName _VpcConsistencyStatus_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-consistency-status");
    private final static QName _VpcDomainId_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-domain-id");
    private final static QName _VpcConsistency_QNAME = new QName("http://www.cisco.com/nxos:1.0:mcecm", "vpc-consistency");

    /**
     * Each no-argument create method calls the default constructor and returns a new, unshared
     * object, so JAXB or a caller can fill it field by field. Nothing is cached: two calls never
     * return the same instance.
     */
    public PeerKeepalive createPeerKeepalive() {
        return new PeerKeepalive();
    }

    public ROWPeerlink createROWPeerlink() {
        return new ROWPeerlink();
    }

    /**
     * When a JAXBContext is built from this package name, the classes it knows are those reachable
     * from this registry's create methods. A new model class added to the package therefore needs
     * its own create method here to be picked up that way.
     */
    public RpcReply createRpcReply() {
        return new RpcReply();
    }

    public Vpc createVpc() {
        return new Vpc();
    }

    public XMLOPTCmdShowVpcPeerKeepaliveReadonly createXMLOPTCmdShowVpcPeerKeepaliveReadonly() {
        return new XMLOPTCmdShowVpcPeerKeepaliveReadonly();
    }

    public TABLEVpc createTABLEVpc() {
        return new TABLEVpc();
    }

    /**
     * Like the other no-argument methods, this one sets no fields. Any element missing from a
     * parsed reply leaves the matching field of the new object at its Java default.
     */
    public Data createData() {
        return new Data();
    }

    public Readonly createReadonly() {
        return new Readonly();
    }

    public TABLEPeerlink createTABLEPeerlink() {
        return new TABLEPeerlink();
    }

    public XMLOPTCmdShowVpcRoleReadonly createXMLOPTCmdShowVpcRoleReadonly() {
        return new XMLOPTCmdShowVpcRoleReadonly();
    }

    public XMLOPTCmdShowVpcBriefReadonly createXMLOPTCmdShowVpcBriefReadonly() {
        return new XMLOPTCmdShowVpcBriefReadonly();
    }

    public ROWVpc createROWVpc() {
        return new ROWVpc();
    }

    public Show createShow() {
        return new Show();
    }

    public Role createRole() {
        return new Role();
    }

    public XMLOPTCmdShowVpcBriefVpcNumber createXMLOPTCmdShowVpcBriefVpcNumber() {
        return new XMLOPTCmdShowVpcBriefVpcNumber();
    }

    /**
     * Wraps value in a JAXBElement named vpc-keepalive-udp-port with declared type BigInteger.
     * Passing null as the scope makes JAXBElement record it as a global element, which matches
     * this package-level declaration. A null value is accepted and yields an element whose isNil()
     * is true.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-udp-port")
    public JAXBElement<BigInteger> createVpcKeepaliveUdpPort(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcKeepaliveUdpPort_QNAME, BigInteger.class, null, value);
    }

    /**
     * CollapsedStringAdapter collapses whitespace on unmarshal: leading and trailing whitespace is
     * dropped and each inner run of spaces, tabs or newlines becomes one space. For example, "
     * 1-10,\n  20 " is read as "1-10, 20". On marshal the adapter returns the string unchanged.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "dual-active-excluded-vlans")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDualActiveExcludedVlans(String value) {
        return new JAXBElement<String>(_DualActiveExcludedVlans_QNAME, String.class, null, value);
    }

    /**
     * Same collapsing rule as above, so a status word padded with spaces or a trailing newline in
     * the reply reaches the caller as a single trimmed token.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "dual-active-detected")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDualActiveDetected(String value) {
        return new JAXBElement<String>(_DualActiveDetected_QNAME, String.class, null, value);
    }

    /**
     * Collapsed like the other adapter-marked elements, so comparisons against the destination
     * text need not strip padding first.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-dest")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcKeepaliveDest(String value) {
        return new JAXBElement<String>(_VpcKeepaliveDest_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "peer-gateway")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createPeerGateway(String value) {
        return new JAXBElement<String>(_PeerGateway_QNAME, String.class, null, value);
    }

    /**
     * Priority is typed BigInteger, so any integer text in the reply fits. No range check is
     * applied here: zero or a negative value is wrapped exactly as given.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-system-prio")
    public JAXBElement<BigInteger> createVpcSystemPrio(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcSystemPrio_QNAME, BigInteger.class, null, value);
    }

    /**
     * The role text is whitespace-collapsed on unmarshal. The separate vpc-current-role element
     * further down has its own name and create method, so the two values are never merged here.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-role")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcRole(String value) {
        return new JAXBElement<String>(_VpcRole_QNAME, String.class, null, value);
    }

    /**
     * Although an index could look numeric, this element is typed String with collapsing, so its
     * text is kept as written after trimming and is never parsed as a number.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-ifindex")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcIfindex(String value) {
        return new JAXBElement<String>(_VpcIfindex_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-receive-tstamp")
    public JAXBElement<String> createVpcKeepaliveReceiveTstamp(String value) {
        return new JAXBElement<String>(_VpcKeepaliveReceiveTstamp_QNAME, String.class, null, value);
    }

    /**
     * Whitespace-collapsed String. An empty element yields an empty string rather than null,
     * because collapsing an empty string leaves it empty.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-vrf")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcKeepaliveVrf(String value) {
        return new JAXBElement<String>(_VpcKeepaliveVrf_QNAME, String.class, null, value);
    }

    /**
     * One of several consistency-status strings, each bound to its own QName. Editing one create
     * method leaves the others untouched.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-type-2-consistency-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcType2ConsistencyStatus(String value) {
        return new JAXBElement<String>(_VpcType2ConsistencyStatus_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-graceful-consistency-check-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcGracefulConsistencyCheckStatus(String value) {
        return new JAXBElement<String>(_VpcGracefulConsistencyCheckStatus_QNAME, String.class, null, value);
    }

    /**
     * The system MAC is handled as plain collapsed text, not as bytes, so its format is whatever
     * the reply carries.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-system-mac")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcSystemMac(String value) {
        return new JAXBElement<String>(_VpcSystemMac_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-current-role")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcCurrentRole(String value) {
        return new JAXBElement<String>(_VpcCurrentRole_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-auto-recovery-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcAutoRecoveryStatus(String value) {
        return new JAXBElement<String>(_VpcAutoRecoveryStatus_QNAME, String.class, null, value);
    }

    /**
     * Typed BigInteger, unlike peerlink-ifindex further down, which is a String. The two link
     * identifiers are therefore read and written in different Java types.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "peer-link-id")
    public JAXBElement<BigInteger> createPeerLinkId(BigInteger value) {
        return new JAXBElement<BigInteger>(_PeerLinkId_QNAME, BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-consistency")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPeerConsistency(String value) {
        return new JAXBElement<String>(_VpcPeerConsistency_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-receive-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcKeepaliveReceiveStatus(String value) {
        return new JAXBElement<String>(_VpcKeepaliveReceiveStatus_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-status-reason")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPeerStatusReason(String value) {
        return new JAXBElement<String>(_VpcPeerStatusReason_QNAME, String.class, null, value);
    }

    /**
     * Hold timeout, interval and timeout are each wrapped as BigInteger with no check between
     * them. A timeout smaller than the interval, or a value of zero, passes through unchanged.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-hold-timeout")
    public JAXBElement<BigInteger> createVpcKeepaliveHoldTimeout(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcKeepaliveHoldTimeout_QNAME, BigInteger.class, null, value);
    }

    /**
     * Like the receive timestamp above, this one is not collapsed, so its text is kept exactly as
     * in the reply, including any inner runs of spaces.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-send-tstamp")
    public JAXBElement<String> createVpcKeepaliveSendTstamp(String value) {
        return new JAXBElement<String>(_VpcKeepaliveSendTstamp_QNAME, String.class, null, value);
    }

    /**
     * Integer-typed like the neighbouring timeout values. Text such as "1000" unmarshals to
     * BigInteger 1000 and marshals back as the same digits.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-interval")
    public JAXBElement<BigInteger> createVpcKeepaliveInterval(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcKeepaliveInterval_QNAME, BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-timeout")
    public JAXBElement<BigInteger> createVpcKeepaliveTimeout(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcKeepaliveTimeout_QNAME, BigInteger.class, null, value);
    }

    /**
     * Collapsed status text. This element and vpc-keepalive-receive-status use separate QNames, so
     * the send and receive states stay distinct values.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-send-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcKeepaliveSendStatus(String value) {
        return new JAXBElement<String>(_VpcKeepaliveSendStatus_QNAME, String.class, null, value);
    }

    /**
     * The bitset is kept verbatim, without collapsing, so any spacing or line breaks in the reply
     * reach the caller unchanged. The same holds for peer-up-vlan-bitset further down.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "up-vlan-bitset")
    public JAXBElement<String> createUpVlanBitset(String value) {
        return new JAXBElement<String>(_UpVlanBitset_QNAME, String.class, null, value);
    }

    /**
     * The interface name is collapsed, so a value padded in the reply, such as " mgmt0 ", is read
     * as "mgmt0".
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-send-interface")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcKeepaliveSendInterface(String value) {
        return new JAXBElement<String>(_VpcKeepaliveSendInterface_QNAME, String.class, null, value);
    }

    /**
     * Wrapped as BigInteger with no bound, so any integer value, even one outside a field's usual
     * width, is accepted as given.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-tos")
    public JAXBElement<BigInteger> createVpcKeepaliveTos(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcKeepaliveTos_QNAME, BigInteger.class, null, value);
    }

    /**
     * Not collapsed, so any inner spacing in this text is preserved as received.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-lastupdate")
    public JAXBElement<String> createVpcKeepaliveLastupdate(String value) {
        return new JAXBElement<String>(_VpcKeepaliveLastupdate_QNAME, String.class, null, value);
    }

    /**
     * Header text without an adapter. Because no collapsing is applied, a header made only of
     * whitespace stays non-empty.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-link-hdr")
    public JAXBElement<String> createVpcPeerLinkHdr(String value) {
        return new JAXBElement<String>(_VpcPeerLinkHdr_QNAME, String.class, null, value);
    }

    /**
     * No adapter is applied, so the raw element text, including line breaks, is stored in the
     * JAXBElement.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "es-attr")
    public JAXBElement<String> createEsAttr(String value) {
        return new JAXBElement<String>(_EsAttr_QNAME, String.class, null, value);
    }

    /**
     * Kept verbatim like es-attr above. It is a separate element with its own QName, not a negated
     * form of that value.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-not-es")
    public JAXBElement<String> createVpcNotEs(String value) {
        return new JAXBElement<String>(_VpcNotEs_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-keepalive-receive-interface")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcKeepaliveReceiveInterface(String value) {
        return new JAXBElement<String>(_VpcKeepaliveReceiveInterface_QNAME, String.class, null, value);
    }

    /**
     * Per-VLAN consistency text is collapsed, so a multi-line value in the reply is joined into
     * one line with single spaces.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-per-vlan-peer-consistency")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPerVlanPeerConsistency(String value) {
        return new JAXBElement<String>(_VpcPerVlanPeerConsistency_QNAME, String.class, null, value);
    }

    /**
     * Up-time text is left uncollapsed, so multiple spaces between its parts survive
     * unmarshalling.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-keepalive-up-time")
    public JAXBElement<String> createVpcPeerKeepaliveUpTime(String value) {
        return new JAXBElement<String>(_VpcPeerKeepaliveUpTime_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-keepalive-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPeerKeepaliveStatus(String value) {
        return new JAXBElement<String>(_VpcPeerKeepaliveStatus_QNAME, String.class, null, value);
    }

    /**
     * The peer status and vpc-peer-status-reason above are separate collapsed strings. Nothing
     * here keeps them in step with each other.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPeerStatus(String value) {
        return new JAXBElement<String>(_VpcPeerStatus_QNAME, String.class, null, value);
    }

    /**
     * The value is wrapped as given. Nothing in this factory compares it with the other elements
     * of a reply.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "num-of-vpcs")
    public JAXBElement<BigInteger> createNumOfVpcs(BigInteger value) {
        return new JAXBElement<BigInteger>(_NumOfVpcs_QNAME, BigInteger.class, null, value);
    }

    /**
     * Header and end markers are left uncollapsed, so their text round-trips through marshal and
     * unmarshal unchanged.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-hdr")
    public JAXBElement<String> createVpcHdr(String value) {
        return new JAXBElement<String>(_VpcHdr_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-end")
    public JAXBElement<String> createVpcEnd(String value) {
        return new JAXBElement<String>(_VpcEnd_QNAME, String.class, null, value);
    }

    /**
     * Typed BigInteger, so an identifier read from XML keeps full precision however long its digit
     * string.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-id")
    public JAXBElement<BigInteger> createVpcId(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcId_QNAME, BigInteger.class, null, value);
    }

    /**
     * The port state is collapsed on unmarshal, so "  up\n" arrives as "up", ready for direct
     * string comparison.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "peer-link-port-state")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createPeerLinkPortState(String value) {
        return new JAXBElement<String>(_PeerLinkPortState_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-peer-consistency-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPeerConsistencyStatus(String value) {
        return new JAXBElement<String>(_VpcPeerConsistencyStatus_QNAME, String.class, null, value);
    }

    /**
     * The peer bitset is kept verbatim, exactly like up-vlan-bitset, so both bitsets arrive in the
     * same raw form for any side-by-side comparison.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "peer-up-vlan-bitset")
    public JAXBElement<String> createPeerUpVlanBitset(String value) {
        return new JAXBElement<String>(_PeerUpVlanBitset_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-type-2-consistency")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcType2Consistency(String value) {
        return new JAXBElement<String>(_VpcType2Consistency_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-port-state")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcPortState(String value) {
        return new JAXBElement<String>(_VpcPortState_QNAME, String.class, null, value);
    }

    /**
     * The local priority is BigInteger, like vpc-system-prio, but bound to its own QName, so the
     * two values unmarshal into separate elements.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-local-system-prio")
    public JAXBElement<BigInteger> createVpcLocalSystemPrio(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcLocalSystemPrio_QNAME, BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "operational-l3-peer")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createOperationalL3Peer(String value) {
        return new JAXBElement<String>(_OperationalL3Peer_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-thru-peerlink")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcThruPeerlink(String value) {
        return new JAXBElement<String>(_VpcThruPeerlink_QNAME, String.class, null, value);
    }

    /**
     * A String with collapsing, unlike the BigInteger peer-link-id. Its text is trimmed but never
     * converted to a number.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "peerlink-ifindex")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createPeerlinkIfindex(String value) {
        return new JAXBElement<String>(_PeerlinkIfindex_QNAME, String.class, null, value);
    }

    /**
     * The local MAC follows the same collapsed-text rule as vpc-system-mac, keeping the two
     * comparable as strings after trimming.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-local-system-mac")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcLocalSystemMac(String value) {
        return new JAXBElement<String>(_VpcLocalSystemMac_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-consistency-status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcConsistencyStatus(String value) {
        return new JAXBElement<String>(_VpcConsistencyStatus_QNAME, String.class, null, value);
    }

    /**
     * The domain identifier is BigInteger and unbounded. Zero or a negative value is wrapped
     * unchanged, because this factory does no validation.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-domain-id")
    public JAXBElement<BigInteger> createVpcDomainId(BigInteger value) {
        return new JAXBElement<BigInteger>(_VpcDomainId_QNAME, BigInteger.class, null, value);
    }

    /**
     * This is the last of the 31 adapter-marked String elements. Each builds a JAXBElement the
     * same way, differing only in its QName constant.
     */
    @XmlElementDecl(namespace = "http://www.cisco.com/nxos:1.0:mcecm", name = "vpc-consistency")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVpcConsistency(String value) {
        return new JAXBElement<String>(_VpcConsistency_QNAME, String.class, null, value);
    }

}
