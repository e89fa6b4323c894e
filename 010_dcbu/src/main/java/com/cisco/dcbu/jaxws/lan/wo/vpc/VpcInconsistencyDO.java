/*
 * Holds, side by side, the configuration values that the primary and secondary vPC peer each
 * report, so a caller can compare a primary_x field with its secondary_x twin. Every field is a
 * String that starts as null, meaning the value was not filled in. Both halves list the same
 * attributes in the same order: port-channel settings, vPC domain settings, spanning-tree
 * settings, then MST region settings. The class has no JAXB annotations and no methods, so callers
 * read and write the public fields directly.
 */
package com.cisco.dcbu.jaxws.lan.wo.vpc;

/**
 * Meta Data Object to represent Inconsistency in vPCs in union structure format
 *
 */

public class    VpcInconsistencyDO {
    /**
     * Interface and port-channel settings of the primary peer; numeric settings such as mtu or
     * speed are kept as text.
     */
    public String primary_channel_id    =null;
    public String primary_description   =null;
    public String primary_portMode      =null;
    public String primary_protocol      =null;
    public String primary_bandwidth     =null;
    public String primary_delay         =null;
    public String primary_speed         =null;
    public String primary_duplex        =null;
    public String primary_mtu           =null;
    public String primary_flowctrlRecv  =null;
    public String primary_flowctrlSend  =null;
    public String primary_accessVlan    =null;
    public String primary_allowedVlan   =null;
    public String primary_nativeVlan    =null;
    public String primary_stpPortType   =null;
    public String primary_stpPortGuard  =null;
    public String primary_simulatepvst  =null;
    /**
     * vPC domain-level settings of the primary peer, from the domain id through the timer values.
     */
    public String primary_domainId  =null;
  	public String primary_systemMacAddress  =null;
  	public String primary_systemPriority  =null;
  	public String primary_excludeInterfaceVlan  =null;
  	public String primary_udpPort  =null;
  	public String primary_interval  =null;
  	public String primary_timeout  =null;
  	//STP
  	public String primary_stp_protocol  =null;
  	public String primary_port_type  =null;
  	public String primary_bpdu_guard  =null;
  	public String primary_bpdu_filter  =null;
  	public String primary_path_cost  =null;
  	// bridge assurance
  	public String primary_bridge_assurance  =null;
  	public String primary_loop_guard  =null;
  	// vlans
  	public String primary_stp_enabled_vlans  =null;

  	//MST Stuff
  	public String primary_mst_vlans  =null;
  	public String primary_mst_gsimulatepvst  =null;
  	public String primary_mst_reg_name  =null;
  	public String primary_mst_reg_rev  =null;


    /**
     * Secondary peer block; each field here has a same-named primary_ counterpart, so adding an
     * attribute means adding both.
     */
    public String secondary_channel_id    =null;
    public String secondary_description   =null;
    public String secondary_portMode      =null;
    public String secondary_protocol      =null;
    public String secondary_bandwidth     =null;
    public String secondary_delay         =null;
    public String secondary_speed         =null;
    public String secondary_duplex        =null;
    public String secondary_mtu           =null;
    public String secondary_flowctrlRecv  =null;
    public String secondary_flowctrlSend  =null;
    public String secondary_accessVlan    =null;
    public String secondary_allowedVlan   =null;
    public String secondary_nativeVlan    =null;
    public String secondary_stpPortType   =null;
    public String secondary_stpPortGuard  =null;
    public String secondary_simulatepvst  =null;
    /**
     * Secondary vPC domain settings, matched one for one with the primary domain block.
     */
    public String secondary_domainId  =null;
  	public String secondary_systemMacAddress  =null;
  	public String secondary_systemPriority  =null;
  	public String secondary_excludeInterfaceVlan  =null;
  	public String secondary_udpPort  =null;
  	public String secondary_interval  =null;
  	public String secondary_timeout  =null;
  	//STP
  	public String secondary_stp_protocol  =null;
  	public String secondary_port_type  =null;
  	public String secondary_bpdu_guard  =null;
  	public String secondary_bpdu_filter  =null;
  	public String secondary_path_cost  =null;
  	// bridge assurance
  	public String secondary_bridge_assurance  =null;
  	public String secondary_loop_guard  =null;
  	// vlans
  	public String secondary_stp_enabled_vlans  =null;
  	//MST stuff
  	public String secondary_mst_vlans  =null;
  	public String secondary_mst_gsimulatepvst  =null;
  	public String secondary_mst_reg_name  =null;
  	public String secondary_mst_reg_rev  =null;
}
