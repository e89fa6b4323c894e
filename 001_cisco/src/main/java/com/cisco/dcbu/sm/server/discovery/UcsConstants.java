/*
 * Holds the attribute and record names read from UCS XML responses. UcsUtil passes them to CliUtil
 * to split records and pull attribute values, and UcsManager relies on the objects built from
 * them.
 */
package com.cisco.dcbu.sm.server.discovery;

/**
 * Silences warnings about non-externalized string literals, since these strings are protocol keys
 * and not user-facing text.
 */
@SuppressWarnings("nls")
public class UcsConstants {

    /**
     * General object and attribute names; MODE and ADDRESS are read from the cluster element by
     * UcsUtil.getUcsCluster.
     */
    public static final String COMPUTE_BLADE = "computeBlade";
    public static final String MGMT_IF = "mgmtIf";
    public static final String ERROR_CODE = "errorCode";
    /**
     * UcsUtil compares this attribute's value with "cluster", ignoring case, to decide between
     * cluster and standalone mode.
     */
    public static final String MODE = "mode";
    public static final String ADDRESS = "address";

    // Server Properties
    public static final String ADMIN_POWER = "adminPower";
    /**
     * Attribute names of a compute server record, grouped under the server comment above.
     */
    public static final String ADMIN_STATE = "adminState";
    public static final String ASSIGNED_TO_DN = "assignedToDn";
    public static final String ASSOCIATION = "association";
    public static final String AVAILABILITY = "availability";
    public static final String AVAILABLE_MEMORY = "availableMemory";
    public static final String CHASSIS_ID = "chassisId";
    public static final String DESCR = "descr";
    /**
     * UcsUtil treats a non-empty dn as required and drops network elements and clusters that lack
     * one.
     */
    public static final String DN = "dn";
    public static final String LOW_VOLTAGE_MEMORY = "lowVoltageMemory";
    public static final String MANAGING_INST = "managingInst";
    public static final String MEMORY_SPEED = "memorySpeed";
    /**
     * Read by UcsUtil as the network element model, which UcsManager copies to the primary or
     * secondary model.
     */
    public static final String MODEL = "model";
    public static final String NAME = "name";
    public static final String NUM_OF_ADAPTORS = "numOfAdaptors";
    public static final String NUM_OF_CORES = "numOfCores";
    public static final String NUM_OF_CORES_ENABLED = "numOfCoresEnabled";
    public static final String NUM_OF_CPUS = "numOfCpus";
    public static final String NUM_OF_ETH_HOST_IFS = "numOfEthHostIfs";
    public static final String NUM_OF_FC_HOST_IFS = "numOfFcHostIfs";
    public static final String NUM_OF_TRHEADS = "numOfThreads";
    public static final String OPER_POWER = "operPower";
    public static final String OPER_QUALIFIER = "operQualifier";
    public static final String OPER_STATE = "operState";
    public static final String OPERABILITY = "operability";
    public static final String ORIGINAL_UUID = "originalUuid";
    public static final String PRESENCE = "presence";
    public static final String REVISION = "revision";
    public static final String SERIAL = "serial";
    public static final String SERVERID = "serverId";
    public static final String SLOTID = "slotId";
    public static final String TOTAL_MEMORY = "totalMemory";
    public static final String UUID = "uuid";
    public static final String VENDOR = "vendor";

    // End Point Properties
    public static final String ACCESS = "access";
    public static final String DISCOVERY = "discovery";
    public static final String EPDN = "epDn";
    public static final String EXT_BROADCAST = "extBroadcast";
    public static final String EXT_GW = "extGw";
    public static final String EXT_IP = "extIp";
    public static final String EXT_MASK = "extMask";
    /**
     * Holds the same "id" text as ID below, so either constant matches the same attribute.
     */
    public static final String IF_ID = "id";
    public static final String IF_ROLE = "ifRole";
    public static final String IF_TYPE = "ifType";
    public static final String IP = "ip";
    public static final String LOCALE = "locale";
    public static final String MAC = "mac";
    public static final String MASK = "mask";
    public static final String PEER_CHASSIS_ID = "peerChassisId";
    public static final String PEER_DN = "peerDn";
    public static final String PEER_PORT_ID = "peerPortId";
    public static final String PEER_SLOT_ID = "peerSlotId";
    public static final String PORTID = "portId";
    public static final String STATE_QUAL = "stateQual";
    public static final String SUBJECT = "subject";
    public static final String SWITCHID = "switchId";
    public static final String TRANSPORT = "transport";
    public static final String TYPE = "type";
    public static final String VNET = "vnet";

    // record name of a network element
    public static final String NETWORK_ELEMENT = "networkElement";

    // for network element
    public static final String ID = "id";
    /**
     * Read as the network element IP, which UcsManager uses as the primary or secondary address
     * and for a second session.
     */
    public static final String OOBIF_IP = "oobIfIp";

}
