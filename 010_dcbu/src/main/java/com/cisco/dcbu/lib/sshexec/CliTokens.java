/*
 * Fixed label and value strings for recognising parts of switch CLI output: status words, the
 * field labels printed by LLDP neighbor detail and hardware listings, and key names for
 * mac-address table entries. Several hardware labels end in a space or a colon, so the value
 * starts right after the label.
 */
package com.cisco.dcbu.lib.sshexec;

public class CliTokens
{
    public static String NOT_ADVERTISED = "not advertised";
    
    public static String ENABLED = "enabled";
    
    public static String DISABLED = "disabled";
    
    /**
     * Capitalised, unlike the other status words, so a case-sensitive comparison has to use this
     * exact form.
     */
    public static String UNKNOWN = "Unknown";
	/*
	 * LLDP neighbor details from 'show lldp neighbors detail'
	 */
    public static String LLDP_CHASSIS_ID = "Chassis id:";
    
    /**
     * Also a substring of LLDP_LOCAL_PORT_ID, so a contains test for this label matches a line
     * like 'Local Port id: Eth1/1' too.
     */
    public static String LLDP_PORT_ID = "Port id:";

    public static String LLDP_LOCAL_PORT_ID = "Local Port id:";
    
    public static String LLDP_PORT_DESC = "Port Description:";

    public static String LLDP_SYSTEM_NAME = "System Name:";
    
    public static String LLDP_SYSTEM_DESC = "System Description:";

    public static String LLDP_SYSTEM_CAPABILITIES = "System Capabilities:";

    public static String LLDP_ENABLED_CAPABILITIES = "Enabled Capabilities:";

    public static String LLDP_MANAGEMENT_ADDRESS = "Management Address:";

    public static String LLDP_VLAN_ID = "Vlan ID:";
    
    /*
     * Hardware module details from 'show hardware'
     */
    public static String CLEI_CODE = "CLEI code is";
    
    public static String FAN_SLOTS = "Fan Slots";

    /**
     * The trailing space is part of the label, so the text after it is the bare version value.
     */
    public static String HW_VERSION = "H/W version is ";

    public static String MANUFACTURE_DATE = "Manufacture Date is ";

    public static String MODEL_NUMBER = "Model number is ";

    /**
     * Prefix of MODULE_SLOTS and MODULE_TYPE, so a startsWith test on it also matches those lines.
     */
    public static String MODULE = "Module";

    public static String MODULE_SLOTS = "Module slots";

    public static String MODULE_TYPE = "Module type is : ";

    public static String PART_NUMBER = "Part Number is ";

    public static String PART_REVISION = "Part Revision is ";

    public static String POWERSUPPLY_SLOTS = "PowerSupply Slots";

    public static String RESET_REASON = "Reason:";

    public static String SERIAL_NUMBER = "Serial number is ";

    public static String SYSTEM_VERSION = "System version:";
    
    /*
     * Display mac-address table attributes
     */
    public static String DISP_MAC_ADDR = "disp_mac_addr";
    
    public static String DISP_VDC = "disp_vdc";
    
    public static String DISP_VLAN = "disp_vlan";
    
    public static String DISP_IS_STATIC = "disp_is_static";
    
    public static String DISP_PORT = "disp_port";
    
    public static String DISP_REMOTE_IP = "disp_remote_ip";
    
    public static String DISP_BP_NAME = "disp_bd_name";
    
    public static String INTF_OUT = "intf-out";
    
    public static String IP_ADDR_OUT = "ip-addr-out";
    
    public static String MAC = "mac";
}
