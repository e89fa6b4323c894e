/*
 * Supplies the SQL text that the vPC views run against the inventory and statistics tables: a
 * listing of vPC endpoints with their consistency flags, a configuration report for a chosen
 * endpoint pair, spanning-tree VLAN and MST lookups for one network element, and interface
 * utilization over several time windows. The class holds only static strings and no logic; a
 * caller picks a string, fills in its placeholders and runs it. The endpoint queries start from
 * VpcEndPoint and reach other tables through left outer joins, so an endpoint missing a related
 * row still returns, with nulls in those columns. Column aliases are the names row readers must
 * ask for.
 */
package com.cisco.dcbu.sm.server.web.vpc;

/**
 * SQL used by the vPC views. {0}/{1} are positional parameters; upper-case
 * tokens such as PORTCHANNEL_ID, INTERFACE_NAME and SWITCH_NAME are replaced
 * textually before the query is run.
 */
public class Constants {
	/**
	 * Lists every vPC endpoint that has a network element, with its switch, port channel,
	 * peer-link port channel, both consistency flags, domain id and role. The NeighborEndPointsCol
	 * join yields one row per neighbor entry, so a port channel seen by two access port channels
	 * appears twice, and one with none appears once with null access columns. The last join reads
	 * the endpoint referenced by VPC_ID from the same table to expose its name as
	 * vpc_instancename. Rows are sorted by role.
	 */
	public static String vpcinconsistentquery = "select "
			+ "cvpc.instanceClassId as ep_instanceClassId, "
			+ " cvpc.vpcId as ep_vpcId,"
			+ "cvpc.instanceName as ep_instanceName, "
			+ "cvpc.VPCENDPOINTSTATUS_ID as ep_VPCENDPOINTSTATUS_ID,"
			+ "cvpc.ABSTRACTNETWORKELEMENT_ID as ep_ABSTRACTNETWORKELEMENT_ID,"
			+ "cvpc.CLASS_TYPE as ep_CLASS_TYPE,"
			+ "vpcEndPoint.instanceName as vpc_instancename,"
			+ "cvpc.VPC_ID as ep_VPC_ID, "
			+ "cvpc.VPCPORTCHANNEL_ID as ep_VPCPORTCHANNEL_ID,"
			+ "ane.hostName as ep_hostName,"
			+ "ane.licensedstate as ep_licensedstate,"
			+ "ane.mgmtipaddress as ep_ipaddress,"
			+ "anestatus.mgmtstate as ep_mgmtstate,"
			+ "vpc_poch.instanceClassId as vpc_poch_instanceClassId,"
			+ "vpc_poch.name as vpc_poch,"
			+ "vpc_peer_link_poch.instanceClassId as vpc_pl_poch_instanceClassId,"
			+ "vpc_peer_link_poch.name as vpc_pl_poch,"
			+ "vpcendpointsstatus.isconsistent as vpc_isconsistent,"
			+ "vpcPeerLinkStatus.isconsistent as vpc_pl_isconsistent,"
			+ "neighborEndPoints.elt as neighbour_poch,"
			+ "access_poch.instanceClassId as access_poch_instanceClassId,"
			+ "access_poch.name as access_po_name,"
			+ "access_ane.hostName as access_ane,"
			+ "vpcdomain.domainid as ep_domain_Id, "
			+ "vpcrolestatus.role as ep_vpc_role "
			+ "from VpcEndPoint cvpc "
			+ "left outer join AbstractNetworkElement ane on cvpc.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId "
			+ "left outer join AbstractNetworkElementstatus anestatus on anestatus.instanceClassId=ane.abstractnetwelementstatus_id "
			+ "left outer join NetworkInterface vpc_poch on cvpc.VPCPORTCHANNEL_ID=vpc_poch.instanceClassId "
			+ "left outer join NetworkInterface vpc_peer_link_poch on cvpc.VPCPEERLINKENDPOINT_ID=vpc_peer_link_poch.instanceClassId "
			+ "left outer join VpcPeerLinkStatus vpcPeerLinkStatus on vpc_peer_link_poch.VPC_PEER_LINK_STATUS_ID=vpcPeerLinkStatus.instanceClassId "
			+ "left outer join VpcEndPointStatus vpcendpointsstatus on cvpc.VPCENDPOINTSTATUS_ID=vpcendpointsstatus.instanceClassId "
			+ "left outer join NeighborEndPointsCol neighborEndPoints on  vpc_poch.instanceClassId=neighborEndPoints.NETWORKINTERFACE_ID "
			+ "left outer join NetworkInterface access_poch on neighborEndPoints.elt=access_poch.instanceClassId "
			+ "left outer join AbstractNetworkElement access_ane on access_poch.ABSTRACTNETWORKELEMENT_ID=access_ane.instanceClassId "
			+ "left outer join VpcDomain vpcdomain on vpcdomain.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId "
			+ "left outer join Vpcrolestatus vpcrolestatus on vpcdomain.vpcrolestatus_id=vpcrolestatus.instanceClassId "
			+ "left outer join VpcEndPoint vpcEndPoint on vpcEndPoint.instanceClassId=cvpc.VPC_ID "
			+ "where cvpc.ABSTRACTNETWORKELEMENT_ID is not null order by ep_vpc_role";
	
	/**
	 * Reads the configuration of up to two endpoints, whose instance class ids replace {0} and
	 * {1}, for side-by-side comparison: port channel, STP link and global settings, domain
	 * parameters and one access and one native VLAN id. Although the VLAN tables are left joined,
	 * the where clause requires vlantype 1 on the access join and 3 on the native join, so an
	 * endpoint lacking either membership row returns nothing. Both joins read the same membership
	 * table independently, so two type-1 rows and one type-3 row give two result rows.
	 */
	public static String vpcinconsistentreport =  "select " +	
			"cvpc.instanceClassId , " +
			"cvpc.vpcId, " +
			"cvpc.VPCENDPOINTSTATUS_ID, " +
			"cvpc.ABSTRACTNETWORKELEMENT_ID , " +
			"cvpc.VPC_ID, " +
			"cvpc.VPCPORTCHANNEL_ID, " +
			"accessvlanid.vlanid as vlan_access_id," +
			"nativevlanid.vlanid as vlan_native_id," +
			"ane.hostName, " +
			"ane.protocol as stp_global_protocol, " +
			"ane.portType as stp_global_porttype, " +
			"ane.instanceclassid as ane_instanceclassid, " +
			"ane.loopGuardEnabled as stp_global_loopGuardEnabled, " +
			"ane.bpduFilterEnabled as stp_global_bpduFilterEnabled, " +			
			"ane.bpduGuardEnabled as stp_global_bpduGuardEnabled, " +
			"ane.pathCost as stp_global_pathCost, " +
			"ane.bridgeAssuranceEnabled as stp_bridgeAssuranceEnabled, " +
			"vpc_poch.instanceClassId as vpc_poch_instanceClassId, " +
			"vpc_poch.name as vpc_poch, "+
			"vpc_poch.stplinksetting_id as stplinksettingId, "+
			"stplinksetting.porttype as stp_porttype, "+
			"stplinksetting.simulatepvst as simulatepvst, "+
			"stplinksetting.guardenabled as stp_guardenabled, "+
		    "vpc_poch.description as vpc_poch_desc, " +
		    "vpc_poch.sniMode as vpc_poch_Mode, "+
		    "vpc_poch.bandwidth as vpc_poch_bandwidth, "+
		    "vpc_poch.delay as vpc_poch_delay, "+
		    "vpc_poch.mtu as vpc_poch_mtu, "+
		    "vpc_poch.allowedVlans as vpc_poch_allowed_vlans, "+
            "vpc_poch.speedConfigured as vpc_poch_speedConfigured, "+
            "vpc_poch.duplexconfigured as vpc_poch_duplexconfigured, "+
			"vpc_poch.protocol as vpc_poch_protocol, "+
			"vpc_poch.txFlowControlConfigured as vpc_poch_txFlCntlCfg, "+
			"vpc_poch.rxFlowControlConfigured as vpc_poch_rxFlCntlCfg, "+
			"vpc_peer_link_poch.instanceClassId as vpc_pl_poch_instCId, "+
			"vpc_peer_link_poch.name as vpc_peerlink_poch, "+
			"vpcdomain.domainid as vpc_domainId, "+
			"vpcdomain.systemmacaddress as domain_mac_address, "+
			"vpcdomain.systempriority as domain_systempriority, "+
			"vpcdomain.excludeinterfacevlans as domain_excludeinterfacevlans, "+
			"vpcdomain.udpport as domain_udpport, "+
			"vpcdomain.vpcdomaininterval as domain_vpcdomaininterval, "+
			"vpcdomain.timeout as domain_vpctimeout "+
			"from VpcEndPoint cvpc " +
            "left outer join "+
                "AbstractNetworkElement ane on cvpc.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId " +
            "left outer join "+
                "NetworkInterface vpc_poch on cvpc.VPCPORTCHANNEL_ID=vpc_poch.instanceClassId " +
            "left outer join "+
                "NetworkInterface vpc_peer_link_poch on cvpc.VPCPEERLINKENDPOINT_ID=vpc_peer_link_poch.instanceClassId " +
            "left outer join "+
                "VpcDomain vpcdomain on vpcdomain.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId " +
            "left outer join "+
                "StpLinkSetting stplinksetting on vpc_poch.stplinksetting_id=stplinksetting.instanceClassId " +
            "left outer join "+
                "switchednetwintfbelongstovlan accessvlan on vpc_poch.instanceClassId=accessvlan.switchednetworkinterface_id " +
            "left outer join "+
                "switchednetwintfbelongstovlan nativevlan on vpc_poch.instanceClassId=nativevlan.switchednetworkinterface_id " +
            "left outer join "+
                "vlan accessvlanid on accessvlan.vlan_id = accessvlanid.instanceclassid " +
            "left outer join "+
                "vlan nativevlanid on nativevlan.vlan_id = nativevlanid.instanceclassid " +
            "where ((cvpc.instanceClassId = {0} or cvpc.instanceClassId = {1}) and accessvlan.vlantype = 1 and nativevlan.vlantype =3) ";

	
	/**
	 * Returns the VLAN ids of element {0} whose per-VLAN STP setting, reached through
	 * vlan.pvstsetting_id, has stpenabled true. Testing stpsetting in the where clause drops VLANs
	 * with no setting row as well as disabled ones; an unknown element id returns no rows.
	 */
	public static String STPENABLEDVLANS = "select vlan.vlanid from abstractnetworkelement ane " +
			"left outer join " +
				"vlan vlan on vlan.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId " +
			"left outer join " +
				"stpsetting stpsetting on stpsetting.instanceclassid=vlan.pvstsetting_id " +
			"where ane.instanceclassid = {0} and stpsetting.stpenabled = true ";
	
	/**
	 * Returns one row per STP setting of element {0} that has a non-null vlansmapped value, with
	 * its id and instance id; settings without mapped VLANs are skipped.
	 */
	public static String MSTVLANS = "select stpsetting.instanceclassid,stpsetting.instanceid,stpsetting.vlansmapped from abstractnetworkelement ane " 
			+ "left outer join stpsetting stpsetting on stpsetting.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId "
			+ "where ane.instanceclassid = {0} and stpsetting.vlansmapped is not null";
	
	/**
	 * Because the MST global setting is left joined and not filtered, an element with no such
	 * setting still yields one row of nulls, while an element id that matches nothing yields no
	 * row.
	 */
	public static String MSTGLOBALPROPERTIES = "select mstgs.simulatepvst,mstgs.name,mstgs.revision from abstractnetworkelement ane " 
	+ "left outer join mstglobalsetting mstgs on ane.mstglobalsetting_id=mstgs.instanceClassId "
	+ "where ane.instanceclassid = {0}";
	
	/**
	 * Selects the endpoint fields the utilization view needs, with the join chain of
	 * vpcinconsistentquery minus the management status join. With no order by, row order is up to
	 * the database, and the neighbor join can again give several rows per endpoint.
	 */
	public static String VPC_UTIL_SQL = "select cvpc.vpcId as vpcId,cvpc.ABSTRACTNETWORKELEMENT_ID as networkElementId,cvpc.VPCPORTCHANNEL_ID as portchannelId,"
			+ "cvpc.instanceName as ep_instanceName,"
			+ "cvpc.VPC_ID as ep_vpcId,"
			+ "ane.hostName as hostName,"
			+ "ane.licensedstate as licensedState,"
			+ "vpc_poch.name as vpcPortchannel,"
			+ "vpcendpointsstatus.isconsistent as vpc_isconsistent,"
			+ "vpcPeerLinkStatus.isconsistent as vpc_peerlink_isconsistent,"
			+ "access_poch.name as access_po_name,"
			+ "access_ane.hostName as access_ane,"
			+ "vpcdomain.domainid as vpcDomainId,"
			+ " vpcrolestatus.role as vpcRole from VpcEndPoint cvpc "
			+ "left outer join AbstractNetworkElement ane on cvpc.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId "
			+ "left outer join NetworkInterface vpc_poch on cvpc.VPCPORTCHANNEL_ID=vpc_poch.instanceClassId "
			+ "left outer join NetworkInterface vpc_peer_link_poch on cvpc.VPCPEERLINKENDPOINT_ID=vpc_peer_link_poch.instanceClassId "
			+ "left outer join VpcPeerLinkStatus vpcPeerLinkStatus on vpc_peer_link_poch.VPC_PEER_LINK_STATUS_ID=vpcPeerLinkStatus.instanceClassId "
			+ "left outer join VpcEndPointStatus vpcendpointsstatus on cvpc.VPCENDPOINTSTATUS_ID=vpcendpointsstatus.instanceClassId "
			+ "left outer join NeighborEndPointsCol neighborEndPoints on  vpc_poch.instanceClassId=neighborEndPoints.NETWORKINTERFACE_ID "
			+ "left outer join NetworkInterface access_poch on neighborEndPoints.elt=access_poch.instanceClassId "
			+ "left outer join AbstractNetworkElement access_ane on access_poch.ABSTRACTNETWORKELEMENT_ID=access_ane.instanceClassId "
			+ "left outer join VpcDomain vpcdomain on vpcdomain.ABSTRACTNETWORKELEMENT_ID=ane.instanceClassId "
			+ "left outer join Vpcrolestatus vpcrolestatus on vpcdomain.vpcrolestatus_id=vpcrolestatus.instanceClassId "
			+ "left outer join VpcEndPoint vpcEndPoint on vpcEndPoint.instanceClassId=cvpc.VPC_ID "
			+ "where cvpc.ABSTRACTNETWORKELEMENT_ID is not null";

	/**
	 * Column set and row order come from the vpc_info relation itself, so readers must match its
	 * definition.
	 */
	public static String VPC_INFO_SQL = "select * from vpc_info";
	/**
	 * Lists the members of one port channel with their switch host names through implicit inner
	 * joins, so a member appears only if its interface, element and port-channel setting rows all
	 * exist. PORTCHANNEL_ID is not quoted, so the replacement text lands directly in the
	 * comparison and must be a value the id column accepts, such as 42.
	 */
	public static String PORTCHANNEL_MEM_INTF_SQL = "select ni.name as name, ni.instanceclassid as instanceId, ni.instancename as instanceName, ne.hostname as hostName, si.SWTCHEDETHERCHANLNETWINTF_ID from networkinterface ni, abstractnetworkelement ne,  switchedetherchannelprtsetting si where ni.instanceclassid=si.SWITCHEDNETWORKINTERFACE_ID and si.SWTCHEDETHERCHANLNETWINTF_ID = PORTCHANNEL_ID and ne.instanceclassid=ni.ABSTRACTNETWORKELEMENT_ID";
	/**
	 * INTERFACE_NAME and SWITCH_NAME sit inside quotes, so substituted values become string
	 * literals. A statistics row matches when the port is either its source or its destination, so
	 * one port can return several rows; the LAN tables add lanId and drop switches with no LAN
	 * mapping.
	 */
	public static String INTERFACE_24HOURS_UTIL_SQL = "select eth.sys_name, sp.if_name, sp.if_speed as intfSpeed, s.avg_rx as avgRx, s.avg_tx as avgTx, s.max_rx as maxRx, s.max_tx as maxTx, s.total_rxtx, s.rrd_file as rrdFile, lan.lan_id  as lanId from statistics s, ethswitch_port sp, ethswitch eth, LANSWITCH_MAP lsm, LAN where eth.id=sp.switch_id and ( sp.id=s.src_id or sp.id=s.dest_id) and  sp.if_name = 'INTERFACE_NAME' and eth.sys_name = 'SWITCH_NAME' and lsm.id = eth.id and lsm.lan_id = lan.id";	
	/**
	 * Same as the 24-hour query but reads the last_week columns into the same aliases, so one row
	 * reader serves every window.
	 */
	public static String INTERFACE_WEEK_UTIL_SQL = "select eth.sys_name, sp.if_name, sp.if_speed as intfSpeed, s.last_week_avg_rx as avgRx, s.last_week_avg_tx as avgTx, s.last_week_max_rx as maxRx, s.last_week_max_tx as maxTx, s.total_rxtx, s.rrd_file as rrdFile, lan.lan_id  as lanId from statistics s, ethswitch_port sp, ethswitch eth, LANSWITCH_MAP lsm, LAN where eth.id=sp.switch_id and ( sp.id=s.src_id or sp.id=s.dest_id) and  sp.if_name = 'INTERFACE_NAME' and eth.sys_name = 'SWITCH_NAME' and lsm.id = eth.id and lsm.lan_id = lan.id";
	/**
	 * Month variant, reading the last_month columns.
	 */
	public static String INTERFACE_MONTH_UTIL_SQL = "select eth.sys_name, sp.if_name, sp.if_speed as intfSpeed, s.last_month_avg_rx as avgRx, s.last_month_avg_tx as avgTx, s.last_month_max_rx as maxRx, s.last_month_max_tx as maxTx, s.total_rxtx, s.rrd_file as rrdFile, lan.lan_id  as lanId from statistics s, ethswitch_port sp, ethswitch eth, LANSWITCH_MAP lsm, LAN where eth.id=sp.switch_id and ( sp.id=s.src_id or sp.id=s.dest_id) and  sp.if_name = 'INTERFACE_NAME' and eth.sys_name = 'SWITCH_NAME' and lsm.id = eth.id and lsm.lan_id = lan.id";
	/**
	 * Year variant, reading the last_year columns.
	 */
	public static String INTERFACE_YEAR_UTIL_SQL = "select eth.sys_name, sp.if_name, sp.if_speed as intfSpeed, s.last_year_avg_rx as avgRx, s.last_year_avg_tx as avgTx, s.last_year_max_rx as maxRx, s.last_year_max_tx as maxTx, s.total_rxtx, s.rrd_file as rrdFile, lan.lan_id  as lanId from statistics s, ethswitch_port sp, ethswitch eth, LANSWITCH_MAP lsm, LAN where eth.id=sp.switch_id and ( sp.id=s.src_id or sp.id=s.dest_id) and  sp.if_name = 'INTERFACE_NAME' and eth.sys_name = 'SWITCH_NAME' and lsm.id = eth.id and lsm.lan_id = lan.id";
}
