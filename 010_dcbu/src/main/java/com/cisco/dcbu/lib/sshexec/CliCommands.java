/*
 * Holds the switch CLI command lines and software version thresholds as public static strings that
 * adapters send over SSH. The XML variants are built by appending the same ' | xml' text that
 * XML_SUFFIX holds. The derived strings are concatenated once when the class initialises, so
 * reassigning a base string later leaves them unchanged. CliAdapterFactory compares the version
 * strings with String.compareTo, which is lexicographic: '6.0(2)' sorts below '6.1' and above
 * '5.1', so it gets the base adapters.
 */
package com.cisco.dcbu.lib.sshexec;

public class CliCommands
{
    /**
     * Lowest version accepted by the version-based adapter factory methods; anything sorting below
     * it raises NotSupportedException.
     */
    public static String SWVER_5_1 = "5.1";
    public static String SWVER_5_2 = "5.2";
    /**
     * Versions sorting at or above this get the 6.1 LLDP and vPC adapters.
     */
    public static String SWVER_6_1 = "6.1";

    public static String SHOW_HARDWARE = "show hardware";
    
    public static String SHOW_LLDP_NEIGHTBORS = "show lldp neighbors";

    public static String SHOW_LLDP_NEIGHTBORS_XML = SHOW_LLDP_NEIGHTBORS + " | xml";

    public static String SHOW_LLDP_NEIGHTBORS_DETAIL = SHOW_LLDP_NEIGHTBORS + " detail";

    /**
     * Appends ' detail | xml' to the base command directly rather than to the detail variant.
     */
    public static String SHOW_LLDP_NEIGHTBORS_DETAIL_XML = SHOW_LLDP_NEIGHTBORS + " detail | xml";

    public static String SHOW_MAC_ADDRESS_TABLE = "show mac address-table";

    /**
     * The '| i' filter keeps only output lines containing the word that follows.
     */
    public static String SHOW_MAC_ADDRESS_TABLE_STATIC = "show mac address-table | i static";

    public static String SHOW_MAC_ADDRESS_TABLE_DYNAMIC = "show mac address-table | i dynamic";

    public static String SHOW_MAC_ADDRESS_TABLE_XML = SHOW_MAC_ADDRESS_TABLE + " | xml";

    public static String SHOW_IP_ARP = "show ip arp";

    public static String SHOW_IP_ARP_XML = SHOW_IP_ARP + " | xml";

    public static String SHOW_VPC_BRIEF_XML = "show vpc brief | xml";
    
    public static String SHOW_VPC_ROLE_XML = "show vpc role | xml";

    public static String SHOW_VPC_PEER_KEEP_ALIVE_XML = "show vpc peer-keepalive | xml";

    public static String SHOW_INTERFACE_BRIEF_XML = "show interface brief | xml";

    public static String SHOW_INTERFACE_SNMP_IFINDEX_XML = "show interface snmp-ifindex | xml";

    public static String SHOW_UCS_CLUSTER_STATE = "show cluster state";

    public static String SHOW_UCS_FABRIC_INTERCONNECT = "show fabric-interconnect detail";

    public static String SHOW_UCS_SYSTEM = "show system detail";

    public static String SHOW_UCS_VERSION = "show version";

    /**
     * Ends with a space so a module number can be appended directly; the test suffix starts with a
     * space for the same reason.
     */
    public static String GOLD_DIAGNOSTIC_START = "diagnostic start module ";

    public static String GOLD_DIAGNOSTIC_TEST_NON_DISRUOTIVE = " test non-disruptive";

    public static String GOLD_SHOW_DIAGNOSTIC_RESULT = "show diagnostic result module ";

    public static String SHOW_LOGGING_LOGFILE_20 = "show logging logfile | last 20";

    public static String SHOW_MST_CONFIGURATION = "show spanning-tree mst configuration | xml";

    public static String SHOW_NVE_INTERFACE = "show nve interface nve 1 | xml";

    public static String SHOW_NVE_FEATURE = "show feature | include nve";

    public static String SHOW_FABIRC_CONNECTIVITY_CLI = "show fabric connectivity neighbors all";

    public static String SHOW_FABRIC_FORWARDING_CLI = "show fabric forwarding";

    public static String SHOW_FABRIC_CONN_CABLE_PLAN_CLI = "show fabric connectivity cable-plan";

    public static String SHOW_RUN_BGP_CLI = "show running-config bgp";

    public static String SHOW_RUN_FILTER_BY_POD_CLI = "show running-config | include pod";

    public static String SHOW_VRF_ALL_CLI = "show vrf all";

    public static String SHOW_VPC_CONSISTENCY_GLOBAL_XML = "show vpc consistency-parameters global | xml";

    /**
     * The port-channel number and XML_SUFFIX follow, e.g. "show vpc consistency-parameters
     * interface port-channel 10 | xml".
     */
    public static String SHOW_VPC_CONSISTENCY_PORTCHANNEL = "show vpc consistency-parameters interface port-channel ";

    /**
     * The port-channel number and XML_SUFFIX follow.
     */
    public static String SHOW_PORTCHANNEL_SUMMARY_INTERFACE = "show port-channel summary interface port-channel ";

    /**
     * The port-channel number and XML_SUFFIX follow.
     */
    public static String SHOW_INTERFACE_PORTCHANNEL = "show interface port-channel ";

    public static String XML_SUFFIX = " | xml";
}
