/*
 * Holds the SQL text for the port-mapping view: a count query and a row query over the interfaces
 * of managed virtual network elements, a fragment that drops port-profile interface types, and
 * spanning-tree queries per interface. The spanning-tree strings carry a {0} placeholder that
 * callers must fill before execution.
 */
package com.cisco.dcbu.sm.server.web.portmapper;

public class Constants {
    
    /**
     * Uses the same from list, joins and where filters as portMappingInfo, so its count equals
     * that query's row count; change the two together.
     */
    public static String portMappingCount = "select  count(*) from abstractnetworkelement ane  LEFT JOIN abstractnetworkelementstatus anestatus on anestatus.instanceclassid=ane.abstractnetwelementstatus_id, networkinterface ni "
        +
        "LEFT JOIN sfpstatus sfp on ni.sfpstatus_id=sfp.instanceclassid "
        +
        "LEFT JOIN networkinterfacestatus operstauts on ni.networkintfstatus_id=operstauts.instanceclassid  "
        +
        "LEFT JOIN portstatus portstauts on ni.portstatus_id=portstauts.instanceclassid  "
        +
        "where ni.abstractnetworkelement_id=ane.instanceclassid and ni.class_type!='uplinkni' and ni.instancestate = 0 "
        +
        "and ni.class_type!='csea' and  ni.class_type!='sanpcni' and  ni.class_type!='fcni' and  ni.class_type!='vfni' "
        +
        "and ane.class_type='virtual' "
        +
        "and anestatus.mgmtstate=1 "
        +
        "and ane.hostname!='??_??'";
    
    /**
     * The select list fixes the column positions in each row: seventeen columns from ni.name to
     * operationalstatus. The LEFT JOINs keep interfaces that have no SFP, operational or port
     * status row, and those columns are then null.
     */
    public static String portMappingInfo = "select ni.name,ni.description,ni.instanceclassid,ane.hostname,ane.protocol,ane.defaultvdc,ni.snimode,ni.allowedvlans,"
        +
        "ni.allowedvlansforpvlantrunk,operstauts.speed,ni.class_type,portstauts.duplex,ni.macaddressburntin,ni.ipaddressprefix,ni.adminstatus,sfp.serialnumber,operstauts.operationalstatus from "
        +
        "abstractnetworkelement ane  LEFT JOIN abstractnetworkelementstatus anestatus on anestatus.instanceclassid=ane.abstractnetwelementstatus_id,"
        +
        "networkinterface ni "
        +
        "LEFT JOIN sfpstatus sfp on ni.sfpstatus_id=sfp.instanceclassid  "
        +
        "LEFT JOIN networkinterfacestatus operstauts on ni.networkintfstatus_id=operstauts.instanceclassid  "
        +
        "LEFT JOIN portstatus portstauts on ni.portstatus_id=portstauts.instanceclassid  "
        +
        "where ni.abstractnetworkelement_id=ane.instanceclassid and ni.instancestate = 0 "
        +
        "and ni.class_type!='uplinkni'  and ni.class_type!='csea' and  ni.class_type!='sanpcni' and  ni.class_type!='fcni' and  ni.class_type!='vfni' "
        +
        "and ane.class_type='virtual' "
        +
        "and anestatus.mgmtstate=1 "
        + "and ane.hostname!='??_??'";
    
    /**
     * Begins with a space and an and, so it can be appended straight onto either query above; it
     * excludes nine port-profile class types.
     */
    public static String excludePortProfile=" and ni.class_type!='spp' and  ni.class_type!='secpp' and  ni.class_type!='vspp' and  ni.class_type!='tpp' and  ni.class_type!='vpp' "
        +
        "and  ni.class_type!='rspp' and  ni.class_type!='recpp' and  ni.class_type!='rpp' and  ni.class_type!='lpp' ";
    
    /**
     * {0} takes a comma-separated list of interface ids, and grouping returns each interface id
     * once, however many MST setting rows it has.
     */
    public static String mstSettingOnInterface="select networkinterface_id from stpnetworkintfsettingformst where networkinterface_id in ({0}) group by networkinterface_id";
    
    /**
     * Same check against the per-VLAN setting table.
     */
    public static String pvstSettingOnInterface="select networkinterface_id from stpnetworkintfsettingforvlan where networkinterface_id in ({0}) group by networkinterface_id";
    
    /**
     * {0} is a single interface id; seven status columns come first, then the MST instance id and
     * the mapped VLANs.
     */
    public static String portMappingMst="select status.priority,status.state,status.linktype,status.role,status.cost,status.boundaryport,status.prestandardport,stpSetting.instanceId,stpSetting.vlansmapped from "+
        "stpnetworkintfsettingformst mst "+
        "LEFT JOIN stpnetworkinterfacestatus status on status.instanceClassId=mst.stp_network_intf_status_id "+
        " LEFT JOIN stpsetting stpSetting on stpSetting.instanceclassid=mst.mstsetting_id "+
        " where networkinterface_id={0}";
    
    /**
     * Same seven status columns as the MST query, with the VLAN id last.
     */
    public static String portMappingPvst="select status.priority,status.state,status.linktype,status.role,status.cost,status.boundaryport,status.prestandardport,vlanref.vlanid from "+
        "stpnetworkintfsettingforvlan vlan "+
        " LEFT JOIN  stpnetworkinterfacestatus status on status.instanceClassId=vlan.stp_network_intf_status_id "+
        " LEFT JOIN  vlan vlanref on vlanref.instanceclassid=vlan.vlan_id "+
        " where networkinterface_id={0}";
    
    /**
     * Counts the rows portMappingMst would return, using identical joins and filter.
     */
    public static String portMappingMstCount="select count(*) from stpnetworkintfsettingformst mst LEFT JOIN stpnetworkinterfacestatus status on status.instanceClassId=mst.stp_network_intf_status_id "+
        " LEFT JOIN stpsetting stpSetting on stpSetting.instanceclassid=mst.mstsetting_id "+
        " where networkinterface_id={0}";
    
    public static String portMappingPvstCount="select count(*) from stpnetworkintfsettingforvlan vlan "+
        " LEFT JOIN  stpnetworkinterfacestatus status on status.instanceClassId=vlan.stp_network_intf_status_id "+
        " LEFT JOIN  vlan vlanref on vlanref.instanceclassid=vlan.vlan_id "+
        " where networkinterface_id={0}";
}
