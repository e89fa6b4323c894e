/*
 * Lists the opcodes a table request header can carry, each an action on a cluster, its node or
 * interface, a flow, a site, an nport site or the interface table. JAXB maps each constant through
 * its XmlEnumValue string, so the XML spelling has one underscore where the constant name has
 * three; renaming a constant leaves the XML unchanged, but editing the string changes it.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of IOAOpcodeEnum in the IOA XML messages.
 */
@XmlType(name = "IOAOpcodeEnum")
@XmlEnum
public enum IOAOpcodeEnum {

    @XmlEnumValue("CREATE_CLUSTER")
    CREATE___CLUSTER,
    @XmlEnumValue("CREATE_FLOW")
    CREATE___FLOW,
    @XmlEnumValue("CREATE_SITE")
    CREATE___SITE,
    @XmlEnumValue("DELETE_CLUSTER")
    DELETE___CLUSTER,
    @XmlEnumValue("DELETE_CLUSTER_INTERFACE")
    DELETE___CLUSTER___INTERFACE,
    @XmlEnumValue("DELETE_CLUSTER_NODE")
    DELETE___CLUSTER___NODE,
    @XmlEnumValue("DELETE_FLOW")
    DELETE___FLOW,
    @XmlEnumValue("DELETE_SITE")
    DELETE___SITE,
    @XmlEnumValue("ENABLE_TRANSPORT_SECURITY")
    ENABLE___TRANSPORT___SECURITY,
    @XmlEnumValue("GET_CLUSTER")
    GET___CLUSTER,
    @XmlEnumValue("GET_CLUSTER_INTERFACE")
    GET___CLUSTER___INTERFACE,
    @XmlEnumValue("GET_CLUSTER_NODE")
    GET___CLUSTER___NODE,
    @XmlEnumValue("GET_FLOWS")
    GET___FLOWS,
    @XmlEnumValue("GET_INTERFACE")
    GET___INTERFACE,
    @XmlEnumValue("GET_SITE")
    GET___SITE,
    @XmlEnumValue("UPDATE_CLUSTER_INTERFACE")
    UPDATE___CLUSTER___INTERFACE,
    @XmlEnumValue("UPDATE_CLUSTER_NODE")
    UPDATE___CLUSTER___NODE,
    @XmlEnumValue("UPDATE_FLOW")
    UPDATE___FLOW,
    @XmlEnumValue("UPDATE_NPORT_SITE")
    UPDATE___NPORT___SITE;
}
