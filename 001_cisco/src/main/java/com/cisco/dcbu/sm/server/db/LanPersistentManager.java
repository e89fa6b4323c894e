/*
 * Writes the in-memory model of a LAN (its vlans, Ethernet switches and fexes, ports, ISLs, seeds
 * and vPC pairs) to relational tables. It also sweeps rows a run did not re-stamp, purges objects
 * together with their dependants, and reloads LANs and seed tasks from the database. Entry points
 * such as persistLan and purgeLan take the LAN's lock through attemptLan, open a pooled connection
 * with auto-commit off and call the helpers in a fixed order on that one connection. They then
 * commit and, where they apply, fire notifications and postCommit; on SQLException they roll back
 * and rethrow. The helpers share three primitives: persistDBObjects for update-or-insert of object
 * rows, persistDBAssociations for stamping link rows, and persistMiscObject for the timestamped
 * Clean statements that compare last_update_time with the time stored on the LAN.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.security.RoleType;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.util.CircularBuffer;
import com.cisco.dcbu.sm.common.util.CircularBufferManager;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricInterConnect;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.VlanImpl;
import com.cisco.dcbu.sm.server.model.VpcImpl;
import com.cisco.dcbu.sm.server.model.VtepIpMap;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.vinci.rest.resources.CablePlan;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Apart from the singleton and the trace loggers it keeps no state. Methods that take a Connection
 * neither commit it nor close it, so the caller owns that transaction.
 */
public class LanPersistentManager
{
    /**
     * Shared trace logger on the fms.db log4j category; trace-level messages throughout are
     * guarded by isTraceable so their strings are only built when tracing is on.
     */
    public static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.db"), false, false, false, false);

    /**
     * Named ring buffer of recent persistence messages, obtained from the shared
     * CircularBufferManager; many methods write step markers here with logMessage so a run can be
     * followed without trace level.
     */
    public static CircularBuffer _cbLog = CircularBufferManager.getInstance().getCircularBuffer("lan_db", 2000);
    static
    {
        // Runs once at class load, after both static fields above are initialised, and hands the
        // buffer to the tracer.
        _Tracer.setCb(_cbLog);
    }

    static private LanPersistentManager _Instance = null;
    static public LanPersistentManager getInstance()
    {
        // Created on the first call; the private constructor below leaves this as the only way to
        // get an instance.
        if ( _Instance == null ) _Instance = new LanPersistentManager();
        return _Instance;
    }
    // do not allow to create instance from outside
    private LanPersistentManager()
    {
    }
    
    
    // Various SQL statement templates
    static int _PurgeTime = 2000;
	
	
    // purge/clean LAN's eth ports
    static final String SQL_Purge_EthPortsByLanDBID = "delete " +
    "from ethswitch_port " +
    "where ethswitch_port.id in " +
    "(select esp1.id " +
    "from ethswitch_port esp1, lanswitch_map lsm " +
    "where esp1.switch_id=lsm.id and lsm.lan_id=?)";
    
    /**
     * The Clean statements take two parameters, the lan DBID and a cutoff timestamp, and delete
     * only rows whose last_update_time is earlier than the cutoff. The Purge statements take just
     * an id and delete without a time test. persistMiscObject binds the two Clean parameters in
     * that order.
     */
    static final String SQL_Clean_EthPortsByLanDBID = "delete " +
    "from ethswitch_port " +
    "where ethswitch_port.id in " +
    "(select esp1.id " +
    "from ethswitch_port esp1, lanswitch_map lsm, lan l " +
    "where esp1.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and esp1.last_update_time < ?)";

    // purge/clean LAN's eth port vlans
    static final String SQL_Purge_EthPortVlansByLanDBID = "delete " +
    "from ethswitch_port_vlan " +
    "where ethswitch_port_vlan.port_id in " +
    "(select esp1.id " +
    "from ethswitch_port esp1, lanswitch_map lsm " +
    "where esp1.switch_id=lsm.id and lsm.lan_id=?)";
    
    /**
     * The subquery yields port ids that have at least one link row older than the cutoff, and the
     * outer delete then removes every link row of those ports; the switch-vlan, ISL-vlan and
     * switch-fex Clean statements follow the same shape by their own key.
     */
    static final String SQL_Clean_EthPortVlansByLanDBID = "delete " +
    "from ethswitch_port_vlan " +
    "where ethswitch_port_vlan.port_id in " +
    "(select epv1.port_id " +
    "from ethswitch_port_vlan epv1, ethswitch_port esp1, lanswitch_map lsm, lan l " +
    "where epv1.port_id=esp1.id and esp1.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and epv1.last_update_time < ?)";

    // purge a switch's ports
    static final String SQL_Purge_EthPortsBySwitchDBID = "delete from ethswitch_port where switch_id =?";
    
    /**
     * The nested select turns a switch DBID into its port ids, so this has to run before
     * SQL_Purge_EthPortsBySwitchDBID deletes those ports, as doPurgeEthSwitchAndComponents does.
     */
    static final String SQL_Purge_EthPortVlansBySwitchDBID = "delete " +
    "from ethswitch_port_vlan " +
    "where ethswitch_port_vlan.port_id in " +
    "(select ethswitch_port.id " +
    "from ethswitch_port " +
    "where switch_id =?)";        
    
    // Purge UCS Blades and UCS Blade Mgmt infs.
    static final String SQL_Purge_UcsBladesBySwitchDBID = "delete from ucs_blade where switch_id=?";
    /**
     * Blade rows are keyed by switch_id directly; doPurgeEthSwitchAndComponents runs both blade
     * deletes in each option branch.
     */
    static final String SQL_Purge_UcsBladeMgmtIfsBySwitchDBID = "delete from ucs_blade_mgmt_if where switch_id=?";
    
    // Query ethswitch db id by name
    static final String SQL_QueryEthSwitchBySysName = "select id from ethswitch where sys_name=?";  
    
    // Purge/persist the Fabric Interconnect Status
    static final String SQL_InsertFabricInterconnect = "insert into vinci_fabric_interconnect" +
    			"(ethswitch_id1, intf_name1, ethswitch_id2, intf_name2, status, last_update_time)" +
    			"values(?,?,?,?,?,?)";

    /**
     * Matches the switch on either side of an interconnect row, so both parameters get the same
     * switch DBID.
     */
    static final String SQL_DeleteFabricInterconnectBySwitchID = "delete from vinci_fabric_interconnect where ethswitch_id1=? or ethswitch_id2=?";    
    static final String SQL_SelectFabricInterconnectBySwitchID = "select * from vinci_fabric_interconnect where ethswitch_id1=? or ethswitch_id2=?";
    
    //Add switch id to the CablePlan status table, and also the role information into VinciSwitchRoleOverride table
    static final String SQL_SelectCablePlanStatusBySwitchID = "select * from cableplansyncstatus where ethswitch_id=?";
    /**
     * persistVinciCablePlanStatus keeps one status row per switch with this delete followed by
     * SQL_InsertCablePlanStatus.
     */
    static final String SQL_DeleteCablePlanStatusBySwitchID = "delete from cableplansyncstatus where ethswitch_id=?";
    static final String SQL_DeleteVinciSwitchRoleOverrideBySwitchID = "delete from VinciSwitchRoleOverride where ethswitch_id=?";
    
    static final String SQL_InsertCablePlanStatus = "insert into cableplansyncstatus" +
    "(ethswitch_id, syncstatus, statusreason, diffentries)" +
    "values(?,?,?,?)";
    
    /**
     * Reads the stored role and the user override flag for one switch; persistVinciSwitchRoleInfo
     * reads both columns by name.
     */
    static final String SQL_SelectRoleBySwitchID = "select role, override from vinciswitchroleoverride where ethswitch_id=?";
    
    static final String SQL_InsertVinciSwitchRoleOverride = "insert into vinciswitchroleoverride" +
    "(ethswitch_id, role, override)" +
    "values(?,?,?)";
    
    /**
     * Changes only the role; the override flag keeps its stored value.
     */
    static final String SQL_UpdateVinciSwitchRoleOverride = "update vinciswitchroleoverride set  role = ? where ethswitch_id=?";

    // Persist VxLan VTEP Map
    static final String SQL_DeleteVtepInfoBySwitchID = "delete from ethswitch_vtep where ethswitch_id = ?";

    /**
     * Rows are replaced as a whole set per switch: SQL_DeleteVtepInfoBySwitchID first, then one
     * insert per interface name and VTEP IP pair.
     */
    static final String SQL_InsertVtepInfo = "insert into ethswitch_vtep" +
    "(ethswitch_id, ifname, vtep_ip) " +
    "values (?, ?, ?)";

    // Lan-level ISL statements
    static final String SQL_Purge_EthIslsByLanDBID="delete " +
    "from ethisl " +
    "where ethisl.id in " +
    "(select eisl1.id " +
    "from  ethisl eisl1, ethswitch_port esp, lanswitch_map lsm " +
    "where eisl1.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=?)";

    /**
     * An ISL belongs to a lan only through its port1 side: port1 to its switch, switch to
     * lanswitch_map.
     */
    static final String SQL_Clean_EthIslsByLanDBID="delete " +
    "from ethisl " +
    "where ethisl.id in " +
    "(select eisl1.id " +
    "from ethisl eisl1, ethswitch_port esp, lanswitch_map lsm, lan l " +
    "where eisl1.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and eisl1.last_update_time < ?)";
    
    /**
     * Joins down to lanswitch_map through the ISL rows, so it has to run while those ISL rows
     * still exist.
     */
    static final String SQL_Purge_EthIslVlansByLanDBID="delete " +
    "from ethisl_vlan " +
    "where ethisl_vlan.isl_id in " +
    "(select elv1.isl_id " +
    "from ethisl_vlan elv1, ethisl el, ethswitch_port esp, lanswitch_map lsm " +
    "where elv1.isl_id=el.id and el.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=?)";

    static final String SQL_Clean_EthIslVlansByLanDBID="delete " +
    "from ethisl_vlan " +
    "where ethisl_vlan.isl_id in " +
    "(select elv1.isl_id " +
    "from ethisl_vlan elv1, ethisl el, ethswitch_port esp, lanswitch_map lsm, lan l " +
    "where elv1.isl_id=el.id and el.port1_id=esp.id and esp.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and elv1.last_update_time < ?)";

    
    
    // purge a switch's ISLs
    static final String SQL_Purge_EthIslsBySw1DBID="delete " +
    "from ethisl " +
    "where port1_id in " +
    "(select ethswitch_port.id " +
    "from ethswitch_port " +
    "where ethswitch_port.switch_id=?)";
    
    /**
     * Together with SQL_Purge_EthIslsBySw1DBID this removes ISLs with the switch on either end;
     * the vlan delete for each side has to run before the matching ISL delete because it finds
     * ISLs by their ports.
     */
    static final String SQL_Purge_EthIslsBySw2DBID="delete " +
    "from ethisl " +
    "where port2_id in " +
    "(select ethswitch_port.id " +
    "from ethswitch_port " +
    "where ethswitch_port.switch_id=?)";
    
    /**
     * Three levels of nesting: switch id to its port ids, port ids to ISLs on the port1 side, ISLs
     * to their vlan rows.
     */
    static final String SQL_Purge_EthIslVlansBySw1DBID="delete " +
    "from ethisl_vlan " +
    "where ethisl_vlan.isl_id in " +
    "(select ethisl.id " +
    "from ethisl " +
    "where ethisl.port1_id in " +
    "(select ethswitch_port.id " +
    "from ethswitch_port " +
    "where ethswitch_port.switch_id=?))";
    
    static final String SQL_Purge_EthIslVlansBySw2DBID="delete " +
    "from ethisl_vlan " +
    "where ethisl_vlan.isl_id in " +
    "(select ethisl.id " +
    "from ethisl " +
    "where ethisl.port2_id in " +
    "(select ethswitch_port.id " +
    "from ethswitch_port " +
    "where ethswitch_port.switch_id=?))";
    
    // Lan-level
    static final String SQL_Purge_EthSwitchsByLanDBID ="delete " +
    "from ethswitch " +
    "where ethswitch.id in " +
    "(select es1.id " +
    "from ethswitch es1 lanswitch_map lsm " +
    "where es1.id=lsm.id and lsm.lan_id=?)";
    
    /**
     * Membership comes from lanswitch_map rows with the given lan id, while the age test uses the
     * switch row's own last_update_time.
     */
    static final String SQL_Clean_EthSwitchsByLanDBID ="delete " +
    "from ethswitch " +
    "where ethswitch.id in " +
    "(select es1.id " +
    "from ethswitch es1, lanswitch_map lsm, lan l " +
    "where es1.id=lsm.id and lsm.lan_id=l.id and l.id=? and es1.last_update_time < ?)";
     
    /**
     * Removes every vPC pair that names the switch as primary or secondary; both parameters get
     * the same switch DBID.
     */
    static final String SQL_Purge_VpcBySwitchDBID="delete "+
    "from vpc_info "+
    "where primary_vpc_switch_id=? or secondary_vpc_switch_id=?";
    
    /**
     * A vPC pair belongs to a lan only through its primary switch.
     */
    static final String SQL_Clean_VpcByLanDBID="delete "+
    "from vpc_info "+
    "where vpc_info.id in (select vpc.id from vpc_info vpc,lanswitch_map lsm, lan l where vpc.primary_vpc_switch_id=lsm.id and " +
    "lsm.lan_id=l.id and l.id=? and vpc.last_update_time < ?)";

    /**
     * Takes no parameters, so it runs through cleanVpcInfo rather than persistMiscObject; it
     * deletes pairs where either switch id has no lanswitch_map row.
     */
    static final String SQL_Clean_Vpc="delete "+
    "from vpc_info "+
    "where (vpc_info.primary_vpc_switch_id not in (select id from lanswitch_map)) or (vpc_info.secondary_vpc_switch_id not in " +
    "(select id from lanswitch_map))";

    /**
     * lanswitch_map.id holds the switch DBID (see SQL_Purge_LanSwitchMapBySwitchDBID), so deleting
     * by lan_id detaches every switch of the lan.
     */
    static final String SQL_Purge_LanSwitchMapByLanDBID="delete "+
    "from lanswitch_map "+
    "where lan_id=?";

    static final String SQL_Clean_LanSwitchMapByLanDBID="delete "+
    "from lanswitch_map "+
    "where lanswitch_map.id in (select lsm1.id from lanswitch_map lsm1, lan l where lsm1.lan_id=l.id and l.id=? and lsm1.last_update_time < ?)";
    
    /**
     * Removes switch-seed links of manageable seeds whose cdp_seed row is older than the cutoff;
     * non-manageable seeds keep their links.
     */
    static final String SQL_Clean_SwitchSeedMapByLanDBID="delete "+
    "from ethswitch_seed "+
    "where ethswitch_seed.seed_id in (select cs.id from ethswitch_seed swseed, cdp_seed cs, lan l where cs.lan_id=l.id and l.id=? and cs.manageable=true and cs.last_update_time < ?)"; 
		
	
    static final String SQL_Purge_EthSwitchVlansByLanDBID="delete "+
    "from ethswitch_vlan "+
    "where ethswitch_vlan.ethswitch_id in "+
    "(select esv1.ethswitch_id from ethswitch_vlan esv1, lanswitch_map lsm where esv1.ethswitch_id=lsm.id and lsm.lan_id=?)";

    static final String SQL_Clean_EthSwitchVlansByLanDBID="delete "+
    "from ethswitch_vlan "+
    "where ethswitch_vlan.ethswitch_id in "+
    "(select esv1.ethswitch_id from ethswitch_vlan esv1, lanswitch_map lsm, lan l where esv1.ethswitch_id=lsm.id and lsm.lan_id=l.id and l.id=? and esv1.last_update_time < ?)";

    /**
     * Management addresses are replaced as a set: persistSwitchMgmtAddrs runs this delete before
     * any SQL_InsertSwitchMgmtAddr.
     */
    static final String SQL_Purge_SwitchMgmtAddrBySwitchDBID="delete "+
    "from switch_mgmt_address "+
    "where switch_id=?";

    static final String SQL_Purge_SwitchLicensesBySwitchDBID="delete "+
    "from license "+
    "where switch_id=?";

    static final String SQL_Purge_NavGroupMemberBySwitchDBID="delete "+
    "from nav_group_member "+
    "where mem_dbid=?";
    
    /**
     * mgmt_address holds the raw address bytes; persistSwitchMgmtAddrs binds mgmt_type as SQL
     * NULL.
     */
    static final String SQL_InsertSwitchMgmtAddr="insert into switch_mgmt_address "+
    "(switch_id, mgmt_address, mgmt_type, last_update_time) "+
    "values (?,?,?,?)";

    // remove an EthSwitch from the lan-switch map
    static final String SQL_Purge_LanSwitchMapBySwitchDBID="delete "+
    "from lanswitch_map "+
    "where id=?";

    // Lan-level fex statements
    static final String SQL_Purge_EthSwitchFexByLanDBID="delete "+
    "from ethswitch_fex "+
    "where ethswitch_fex.switch_id in "+
    "(select swf1.switch_id from ethswitch_fex swf1, lanswitch_map lsm where swf1.switch_id=lsm.id and lsm.lan_id=?)";

    static final String SQL_Clean_EthSwitchFexByLanDBID="delete "+
    "from ethswitch_fex "+
    "where ethswitch_fex.switch_id in "+
    "(select swf1.switch_id from ethswitch_fex swf1, lanswitch_map lsm, lan l where swf1.switch_id=lsm.id and lsm.lan_id=l.id and l.id=? and swf1.last_update_time < ?)";
    
    static final String SQL_Purge_CdpSeedByLanDBID="delete "+
    "from cdp_seed "+
    "where lan_id=?";
    
    /**
     * Only manageable seeds are swept by age; non-manageable seeds stay until purged by id.
     */
    static final String SQL_Clean_CdpSeedsByLanDBID="delete "+
    "from cdp_seed "+
    "where cdp_seed.id in (select cs1.id from cdp_seed cs1, lan l where cs1.lan_id=l.id and l.id=? and cs1.manageable=true and cs1.last_update_time < ?)";
		
	
    static final String SQL_Purge_SwitchSeedBySeedDBID="delete "+
    "from ethswitch_seed "+
    "where seed_id=?";

    static final String SQL_Purge_SwitchSeedBySwithDBID="delete "+
    "from ethswitch_seed "+
    "where switch_id=?";

    /**
     * Finds the credential row through cs.cred_id, so it has to run before the cdp_seed row itself
     * is deleted.
     */
    static final String SQL_Purge_SnmpUserBySeedDBID="delete "+
    "from snmpuser "+
    "where id in "+
    "(select su.id from snmpuser su, cdp_seed cs " +
    "where su.id=cs.cred_id and cs.id=?)";
    
    /**
     * Resolves vlan ids through vlan_lan, so it has to run before SQL_Purge_VlanLanByLanDBID, the
     * order doPurgeLanAndComponents keeps.
     */
    static final String SQL_Purge_VlanByLanDBID="delete "+
    "from cdp_vlan "+
    "where id in" +
    "(select v.id from cdp_vlan v, vlan_lan vl " +
    "where v.id=vl.vlan_id and vl.lan_id=?)";

    static final String SQL_Clean_VlansByLanDBID="delete "+
    "from cdp_vlan "+
    "where id in " +
    "(select v.id from cdp_vlan v, vlan_lan vl, lan l " +
    "where v.id = vl.vlan_id and cdp_vlan.lan_id=l.id and l.id=? and vl.last_update_time < ?)";

    static final String SQL_Purge_VlanLanByLanDBID="delete "+
    "from vlan_lan "+
    "where lan_id=?";
    
    /**
     * The outer delete matches on vlan_id alone, so a vlan whose link to this lan is stale loses
     * its vlan_lan rows for every lan.
     */
    static final String SQL_Clean_VlanLanByLanDBID="delete "+
    "from vlan_lan "+
    "where vlan_id in (select vl.vlan_id from vlan_lan vl, lan l where vl.lan_id = l.id and l.id=? and vl.last_update_time < ?)";
		
    static final String SQL_Purge_VlanByDBID="delete "+
    "from cdp_vlan "+
    "where id=?";
    
    /**
     * logicsvr_fabric.f_id is matched with the lan_id column of the lan row found by DBID, so this
     * has to run before SQL_Purge_LanByDBID removes that row.
     */
    static final String SQL_Purge_LanSvrByLanDBID="delete "+
    "from logicsvr_fabric "+
    "where f_id in (select l.lan_id from lan l where l.id=?)";

    static final String SQL_Purge_LanByDBID="delete "+
    "from lan "+
    "where id=?";
    
    /**
     * Returns id, if_index and if_name of one switch's ports stamped before the cutoff;
     * queryObsoletePorts reads the first two by position.
     */
    static final String QuerySQL_IfIndexBySwitchIdAndUpdateTime = "select id, if_index, if_name" +
    " from ethswitch_port" + 
    " where ethswitch_port.switch_id=?" + " and " + " ethswitch_port.last_update_time<?";

    /**
     * The table and column names below are spliced into dynamic SQL by persistDBAssociations and
     * purgeDBAssociations, so they must stay plain identifiers.
     */
    static final String TableName_VlanLan="vlan_lan";
    static final String ColName_VlanId="vlan_id";
    
    public static final String ColName_LanId="lan_id";
    
    static final String ColName_LastUpdateTime="last_Update_Time";

    static final String TableName_EthSwitchVlan="ethswitch_vlan";
    static final String ColName_EthSwitchId="ethswitch_id";


    static final String TableName_PortVlan="ethswitch_port_vlan";
    static final String ColName_PortId="port_id";
	
    static final String TableName_EthIslVlan="ethisl_vlan";
    static final String ColName_IslId="isl_id";
    
    /**
     * persistDBAssociations treats this table specially: a switch already linked under lan id -1
     * is not given a new lan link.
     */
    public static final String TableName_LanSwitchMap="lanswitch_map";
    public static final String ColName_Id="id";

    public static final String TableName_EthSwitchSeed="ethswitch_seed";
    public static final String ColName_SwitchId="switch_id";
    public static final String ColName_SeedId="seed_id";
    
    static final String TableName_EthSwitchFex="ethswitch_fex";
    static final String ColName_FexId="fex_id";

    /**
     * Chooses what a doPurge method removes: the object's own row and direct links, its dependent
     * components, or both. When the seed and lan purges recurse into their children they pass
     * ObjectAndComp whatever option they were given.
     */
    public static enum Option {
        ObjectOnly,
        CompOnly,
        ObjectAndComp;
        
        public boolean isObjectOnly() {
            return this == ObjectOnly;
        }
        public boolean includeComponents() {
            return this == CompOnly || this == ObjectAndComp;
        }
        public boolean includeObject() {
            return this == ObjectOnly || this == ObjectAndComp;
        }
    }
    
    private String prefix(LanImpl lan)
    {
    	// Builds the log tag from thread name, lan and DBID, for example worker-1-->lanA(42); a
    	// null lan gives a fixed tag, so catch blocks can still log when the lan was null.
    	if ( lan == null )
    		return "lan(null)"; 
    	else
    		return Thread.currentThread().getName() + "-->"+ lan + "(" + lan.getDBID()+")"; 
    }
    /**
     * persist generic DB object
     * @param con
     * @param dbo
     * @throws SQLException
     * @throws DBException 
     */
    public void persistDBObject(Connection con, DBObjectIf dbo)
    throws SQLException, DBException
    {
        // Update-first write of one object: getUpdateSql builds a statement from the object's
        // current state, and when it changes no row the DBID is reset to 0 and getUpdateSql is
        // called again for the new-row path. A null connection or object does nothing, and a null
        // first statement skips the write.
        if ( con == null || dbo == null )
            return;
        
        PreparedStatement ps=null, ps1=null;
        try
        {
            // update and if not exist, call update to create row
            ps= dbo.getUpdateSql(con);
            if ( ps != null )
            {
                ps.execute();
                // getUpdateCount after execute gives the rows changed by the first statement; 0
                // means no row carried the object's key.
                int count=ps.getUpdateCount();
                if ( count == 0 )
                {
                	if ( _Tracer.isTraceable() )
                	{
                		_Tracer.log(Level.TRACE, "update 0 count, insert object: "+dbo.getClass().getName());
                	}
                    // let the primary-id to be auto-generated
                    dbo.setDBID(0);
                    // The second statement is built only after the DBID reset, so the id from the
                    // object's earlier state is not used in it.
                    ps1= dbo.getUpdateSql(con);
                    ps1.execute();
                }
            }
            if ( _Tracer.isTraceable() )
            {
            	_Tracer.log(Level.TRACE, "LanPersistentManager done persistDBObject-"+dbo);
            }
        } finally
        {
            // Both statements are closed even when execute throws; ps1 stays null when the update
            // path matched a row.
            DbUtil.close(ps);
            DbUtil.close(ps1);
        }
    }
    
	
    public void persistDBObjects(List<EthDBObjectIf> ethObjs, Connection con)
    throws SQLException
    {
        // Writes a list of objects of one kind: the insert, update and existence-check statements
        // are all prepared from the first element, so every element must share its table and
        // statement layout. A null or empty list, or a null connection, returns without touching
        // the database.
        if ( con == null || ethObjs == null || ethObjs.size() == 0 )
            return;
        
        PreparedStatement insertStat=null, updateStat=null, checkStat=null;
        try
        {
            insertStat = ethObjs.get(0).getInsertStatement(con);
            updateStat = ethObjs.get(0).getUpdateStatement(con);
            checkStat = ethObjs.get(0).getCheckExistanceStatement(con);
            
            // Per object: a DBID of 0 triggers an existence check that may adopt the stored id.
            // Unknown objects are queued for insert; known ones are updated at once and fall back
            // to a queued insert when the update hits no row. Queued inserts run together after
            // the loop.
            for ( EthDBObjectIf dbo : ethObjs )
            {
            	try
            	{
                    if ( dbo instanceof EthSwitchImpl ) {
                        EthSwitchImpl ethSw = (EthSwitchImpl)dbo;
                        // Runs for every switch before any statement is bound for it, whatever its
                        // DBID.
                        ethSw.loadLanSwitchClassIdFomDB(con);
                    }
	                if ( dbo.getDBID() == 0 )
	                {
	                    // Binds this object's key into the shared check statement;
	                    // checkPreexistRecord then copies a stored id into the object and, for
	                    // switches, can raise the deep-discovery flag before the update is bound.
	                    dbo.setupCheckExistenceStatement(checkStat);
	                    
	                    // not in DB yet: batch an insert, otherwise fall through to update
	                    if ( !checkPreexistRecord(checkStat, dbo) )
	                    {
	                        if ( dbo instanceof CdpSeedImpl ) {
	                            CdpSeedImpl task = (CdpSeedImpl)dbo;
	                            // Seeds take their DBID from the task key id rather than the
	                            // sequence, so a seed's row id equals its task id.
	                            task.setDBID(task.getTaskKey().getId());
	                        } else {
	                            // Ids come from the application sequence, not the database, so the
	                            // id is known before the batch runs and later links in the same
	                            // transaction can use it.
	                            dbo.setDBID(Sequence.getSequence().getPK());
	                        }
	                        dbo.setupInsertStatement(insertStat);
	                        insertStat.addBatch();
	                        // flushed() is called as soon as the insert is queued; the row itself
	                        // only exists once executeBatch runs at the end of the method.
	                        dbo.flushed();
	                        continue;
	                    }
	                }
	                dbo.setupUpdateStatement(updateStat);
	                // Updates run one at a time rather than in a batch because the row count
	                // decides whether an insert is needed.
	                int count=updateStat.executeUpdate();
	                // count < 1 covers an object whose DBID matches no row, for example DBID 500
	                // after that row was removed: it gets a fresh id and is queued for insert.
	                if ( count < 1 )
	                {
	                    // nothing updated, need to reset the Id for insertion
	                    if ( dbo instanceof CdpSeedImpl ) {
	                        CdpSeedImpl task = (CdpSeedImpl)dbo;
	                        task.setDBID(task.getTaskKey().getId());
	                    } else {
	                        dbo.setDBID(Sequence.getSequence().getPK());
	                    }
	                    dbo.setupInsertStatement(insertStat);
	                    insertStat.addBatch();
	                }
	                dbo.flushed();
            	} catch ( SQLException sqlex ) {
            		// An SQL failure ends the whole call before executeBatch, so nothing queued so
            		// far is inserted and the caller's rollback undoes the updates already run.
            		_Tracer.log(Level.WARN, "LanPersistentManager persistDBObjects caught exception and rollback:"
            					+ dbo, sqlex);
            		throw sqlex;
            	} catch ( Exception ex ) {
            		// Any other failure skips only this object; the rest of the list is still
            		// written.
            		_Tracer.log(Level.WARN, "LanPersistentManager persistDBObjects caught exception and skip object:"
            					+ dbo, ex);
            		continue;
            	}
            }
            // All queued inserts run in one batch; a failing command in it surfaces as a
            // BatchUpdateException, a kind of SQLException, to the caller.
            insertStat.executeBatch();
            if ( _Tracer.isTraceable() )
            {
            	_Tracer.log(Level.TRACE, "LanPersistentManager done persistDBObjects-" + ethObjs.get(0).getClass().getName()
						+": " + (ethObjs==null?0:ethObjs.size()));
            }
        } finally
        {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }
	
    /**
     * persist the associations
     * @param tableName
     * @param id1
     * @param id2
     * @param dbo1s
     * @param dbo2
     * @param con
     * @throws SQLException
     */
    public void persistDBAssociations(String tableName, String id1, String id2,
    		                          List<EthDBObjectIf> dbo1s, DBObjectIf dbo2, Connection con)
    throws SQLException
    {
        // Keeps link rows (id1, id2, last_update_time) current for many dbo1 objects against one
        // dbo2: existing links get a new timestamp, missing ones are inserted in one batch.
        // Nothing happens when the list is empty or dbo2 is null or has no DBID.
        if ( dbo1s == null || dbo1s.size() == 0 || dbo2 == null || dbo2.getDBID() == 0 )
            return;
        
        // Names are concatenated into the SQL: vlan_lan, vlan_id and lan_id give insert into
        // vlan_lan(vlan_id, lan_id, last_update_time) values(?,?,?); only the two ids and the time
        // are bound.
        String insertSqlStr="insert into "+tableName+
            "("+id1+", "+id2+", last_update_time) values(?,?,?)";
        
        // now use dynamic sql statement
        String updateSqlStr="update "+tableName+" set last_update_time=? where "+id1+"=? and "+id2+"=?";
        
        String checkSqlStr="select "+id1+" from "+tableName+" where "+id1+"=? and "+id2+"=?";
        
        // generate and obtain the connection from pool
        boolean newConnection=(con == null);
        PreparedStatement insertStat=null, updateStat=null, checkStat=null;
        // One timestamp serves the whole call. When the caller set the lan's lastUpdateTime first,
        // as persistLan does, this time is not earlier than that cutoff, so links touched here
        // survive the Clean statements of the same run.
        Timestamp currTime=new Timestamp(System.currentTimeMillis());
        try
        {
            if (newConnection)
                con=ConnectionManager.getConnection();
            
            insertStat = con.prepareStatement(insertSqlStr);
            updateStat = con.prepareStatement(updateSqlStr);
            checkStat = con.prepareStatement(checkSqlStr);
            long dbo2DBID=dbo2.getDBID();
            for ( EthDBObjectIf dbo1 : dbo1s )
            {
            	// Objects that still have no DBID after their own lookup are skipped, so links
            	// only point at rows that exist.
            	try
            	{
    	            // for ones without dbid, fetch from db
    	            if ( dbo1.getDBID() == 0 )
    	                dbo1.checkPreexistRecord(con);
    	            
    	            // still not dbid, don't associate now
    	            if ( dbo1.getDBID() == 0 )
    	                continue;
		            
    	            // The check statement selects id1 for the pair of ids, so any returned row
    	            // means the link already exists.
    	            checkStat.setLong(1, dbo1.getDBID()); 
    	            checkStat.setLong(2, dbo2DBID); 
    	            if ( checkPreexistRecord(checkStat) )
    	            {
    	                // update an existing record
    	                updateStat.setTimestamp(1, currTime);
    	                updateStat.setLong(2, dbo1.getDBID()); 
    	                updateStat.setLong(3, dbo2DBID); 
    	                // When the timestamp update hits no row, control falls through to the
    	                // insert below instead of continuing.
    	                if ( updateStat.executeUpdate() > 0 )
    	                    continue;
    	            } else {
    	                // special checking for table lanswitch_map when lan_id == -1
    	                // in this case, if the ethsw already associates with a lan, don't add association
    	                if ( tableName.equals(TableName_LanSwitchMap) ) {
    	                    // Reuses the check statement with lan id -1: a switch already linked
    	                    // under -1 gets no second lan link. updateCdpSeedEthSwitchWithLan also
    	                    // uses -1 as the lan id when a seed is detached from its lan.
    	                    checkStat.setLong(1, dbo1.getDBID()); 
    	                    checkStat.setLong(2, -1); //LanId = -1
    	                    if ( checkPreexistRecord(checkStat) ) {
    	                        continue;
    	                    }
    	                }
    	            }
    	            
    	            // then just add to the batch to insert
    	            insertStat.setLong(1, dbo1.getDBID());
    	            insertStat.setLong(2, dbo2DBID); 
    	            insertStat.setTimestamp(3, currTime);
    	            insertStat.addBatch();
            	} catch ( SQLException sqlex ) {
            		// An SQL failure aborts before executeBatch, so no queued link of this call is
            		// written; other failures skip just this object.
            		_Tracer.log(Level.WARN, "LanPersistentManager persistDBAssociations caught exception and rollback:"
            					+ tableName, sqlex);
            		throw sqlex;
            	} catch ( Exception ex ) {
            		_Tracer.log(Level.WARN, "LanPersistentManager persistDBAssociations caught exception and skip object:"
            					+ tableName + ", "+ dbo1, ex);
            		continue;
            	}
            }
            // Runs even when nothing was queued; an empty batch writes nothing.
            insertStat.executeBatch();
            if (newConnection)
                con.commit();
            if ( _Tracer.isTraceable() )
            {
            	_Tracer.log(Level.TRACE, "LanPersistentManager done persistDBAssociations-" + tableName
						+" with "+id1+" to "+id2+" : " + (dbo1s==null?0:dbo1s.size()));
            }
        } finally
        {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
            if (newConnection)
                DbUtil.close(con);
        }
    }

    /**
     * execute a statement taking the lan DBID and a timestamp (lastUpdateTime or zero) as parameters
     * @param con
     * @param sql
     * @param useLastUpdateTime
     * @throws SQLException
     */
    public void persistMiscObject(LanImpl lan, Connection con, String sql, boolean useLastUpdateTime)
    throws SQLException
    {
        // Runs one Clean statement for a lan: parameter 1 is the lan DBID, parameter 2 the cutoff,
        // either the lan's lastUpdateTime or the epoch. With a null lan nothing is bound, so only
        // parameterless SQL can run that way.
        PreparedStatement ps=null;
        try
        {
            ps=con.prepareStatement(sql);
            if ( ps != null )
            {
            	if ( lan != null )
            	{
	                ps.setLong(1, lan.getDBID());
	                // With the epoch as cutoff only rows stamped before 1970 would match the <
	                // test, so false keeps rows written with real times.
	                if ( useLastUpdateTime )
	                    ps.setTimestamp(2, new Timestamp(lan.getLastUpdateTime()));
	                else
	                    ps.setTimestamp(2, new Timestamp(0)); // lastUpdateTime, use zero time
            	}
                ps.execute();
                int count=ps.getUpdateCount();
                if ( count != 0 )
                {
                	String str=sql;
                	// Cuts the SQL at the first where for the trace line: delete from ethisl where
                	// ... logs as delete from ethisl; SQL without where is logged in full.
                	int index=str.indexOf("where");
                	if ( index > 0 )
                		str=str.substring(0, index);
                    if ( _Tracer.isTraceable() )
                    {
                    	_Tracer.log(Level.TRACE, "LanPersistentManager "+"done persistMiscObject-"+str
								+" : " + count);
                    }
                }
            }
        } finally
        {
            DbUtil.close(ps);
        }
    }
    

    /**
     * check the first column (assume it is the dbid), if found, set to this dbo
     * @param obj
     * @param stat contains select statement and just add parameters
     * @throws SQLException
     */
    private void checkPreexistRecord(DBObjectIf obj, PreparedStatement stat)
    throws SQLException
    {
    	// Runs an already bound select and copies column 1 of the first row into obj as its DBID;
    	// with no row the DBID is left as it was.
    	if ( obj == null || stat == null )
    		return;
    	
        ResultSet rs=null;
        try
        {
            rs=stat.executeQuery();
            
            if ( rs.next() )
            {
                long id=rs.getLong(1);
                obj.setDBID(id);
            }
        } finally
        {
            DbUtil.close(rs);
        }
    }
    
    /**
     * check the first column (assume it is the dbid)
     * @return true - found
     * @throws SQLException
     */
    private boolean checkPreexistRecord(PreparedStatement stat)
    throws SQLException
    {
    	// Existence test only: true when the bound select returns any row, whatever it contains; a
    	// null statement counts as not found.
    	if ( stat == null )
    		return false;
    	
        ResultSet rs=null;
        try
        {
            rs=stat.executeQuery();
            if ( rs.next() )
            {
                return true;
            }
            return false;
        } finally
        {
            DbUtil.close(rs);
        }
    }

    /**
     * check the first column (assume it is the dbid) and set it
     * Also check the deepDisc column and update the swImpl
     * @return true - found
     * @throws SQLException
     */
    private boolean checkPreexistRecord(PreparedStatement stat, EthDBObjectIf dbo)
    throws SQLException
    {
        // Like the lookup above, but for switches that are not fexes it also reads column 2 as a
        // boolean, so the check statement of those types has to put the deep-discovery flag
        // second.
        if ( stat == null ) return false;

        ResultSet rs=null;
        try
        {
            rs=stat.executeQuery();
            if ( rs.next() )
            {
                long id=rs.getLong(1);
                dbo.setDBID(id);
                // This handles the side effect of DeepDiscovery
                // If DeepDiscovery modifies the ethSwitch objects, then while using the ethSwitch Object for
                // Persisting, it should not revert to the status of deepDisc Pollers where there was no deepDisc
                // performed. If the DB row has deepDisc set, set the switch's field to true as well
                if ( !(dbo instanceof FexImpl) && dbo instanceof EthSwitchImpl && rs.getBoolean(2) ) {// DeepDisc is true
                    // The flag is only raised here, never cleared: a stored true wins over an
                    // in-memory false, while a stored false leaves the in-memory value alone.
                    if ( !((EthSwitchImpl)dbo).isDeepDisc() )
                        ((EthSwitchImpl)dbo).setDeepDisc(true);
                }
                return true;
            }
            return false;
        } finally
        {
            DbUtil.close(rs);
        }
    }
    
    private boolean checkPreexistRecord(Connection con, EthDBObjectIf dbo)
    throws SQLException
    {
    	// Prepares the object's own check statement, binds its key and delegates, closing the
    	// statement afterwards; a null object gives false.
    	if ( dbo == null ) return false;

        PreparedStatement stat=null;
	    try
	    {
	    	stat=dbo.getCheckExistanceStatement(con);
	    	dbo.setupCheckExistenceStatement(stat);
	    
	    	return checkPreexistRecord(stat, dbo);
	    	
	    } finally
	    {
	    	DbUtil.close(stat);
	    }
    }
    
    // query the ports of a switch which were not updated since the given time
    private List<EthPortImpl> queryObsoletePorts(Connection con,
        									 EthSwitchImpl sw, Long timestamp)
    throws SQLException
    {
    	// Builds lightweight port objects for rows of sw older than timestamp, filling only
    	// switch, if_index and DBID, which is what purgeEthPorts needs since it deletes by DBID.
    	String sql=QuerySQL_IfIndexBySwitchIdAndUpdateTime;
    	
    	ResultSet rs=null; PreparedStatement stat=null;
        try
        {
        	stat=con.prepareStatement(sql);
        	stat.setLong(1, sw.getDBID());
            // timestamp is unboxed here, so a null cutoff throws NullPointerException.
            stat.setTimestamp(2, new Timestamp(timestamp.longValue()));
            rs=stat.executeQuery();
            List<EthPortImpl> obsPorts=new ArrayList<EthPortImpl>();
            while ( rs.next() )
            {
            	// if_index is the second column here
            	EthPortImpl p=new EthPortImpl(sw, rs.getInt(2));
            	p.setDBID(rs.getLong(1));
            	obsPorts.add(p);
            }
            return obsPorts;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }    	
    }
    
    public void persistLanCdpSeed(CdpSeedImpl seed)
    throws DBException, SQLException
    {
        Connection con=null;

        // A null seed is logged and ignored; otherwise the seed's lan is locked, its row
        // re-stamped, and the seed with its credential and switch links written in one
        // transaction.
        if ( seed == null ) {
        	_Tracer.log(Level.WARN, " cdp seed is null ");
            return;
        }
        LanImpl lan = seed.getLan();
        // hasLocked guards the finally block: the connection is closed and the lock released only
        // when attemptLan succeeded.
        boolean hasLocked = false;
        try
        {
        	// false means the lan is held elsewhere; the seed is then skipped with a warning and
        	// nothing is written.
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _Tracer.log(Level.INFO, prefix(lan) + " is persisting seed '"+seed+ "' at "+new Timestamp(startAt));
	            // Set before anything is written, so later age tests for this lan compare against
	            // the start of this run.
	            lan.setLastUpdateTime(startAt);
	            persistDBObject(con, lan);
	            
	            // Captured before persistCdpSeed because persisting gives the seed a DBID; only a
	            // seed that started at 0 counts as new and triggers notifyCdpSeedAdded after the
	            // commit.
	            boolean notify = (seed.getDBID()==0);
	            persistCdpSeed(lan, con, seed);
	            
	            con.commit();
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt)/1000;
	            _Tracer.log(Level.INFO, prefix(lan) + " done persisting seed '"+seed+ "' at "+new Timestamp(time)+", " 
	            			+dur+ " sec.");
	            
	            // only send notification when added
	            if ( notify )
	            	DCManager.getInstance().notifyCdpSeedAdded(seed);
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+" skip persisting seed '"+seed+"' : lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed failed and rollback", sqlex);
            // JDBC chains further causes, such as per-command batch failures, through
            // getNextException; the first of them is logged too.
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanCdpSeed caught exception", ex);
            // Non-SQL failures are wrapped as DBException carrying only the message text; the
            // stack trace is in the log line above.
            throw new DBException("persistLanCdpSeed caught exception for "+seed+": "+ex.getMessage());
        } finally
        {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        }
    } // end of persistLanCdpSeed()
    
    // persist all objects related to a lan, this is expensive
    // must be called out of any explicit transaction,
    // lock the LAN with for persisting, to prevent any discovery happening 
    public void persistLan(LanImpl lan)
    throws DBException, SQLException
    {
        // Full write of a lan under its lock in one transaction. Vlans go first so switch, port
        // and ISL vlan links can find vlan DBIDs; switches precede ports, ISLs and vPC pairs,
        // which need switch DBIDs; cleanLanObsoletes runs last so every row re-stamped in this run
        // survives the sweep.
        Connection con=null;
        boolean hasLocked = false;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _Tracer.log(Level.INFO, prefix(lan) + " is persisting lan at "+new Timestamp(startAt));
	            // This becomes the sweep cutoff for the run: rows this run does not re-stamp keep
	            // an older time and are deleted by cleanLanObsoletes.
	            lan.setLastUpdateTime(startAt);
	            persistDBObject(con, lan);
	            persistLanVlans(lan, con);
	            persistLanEthSwitches(lan, con);
	            persistLanEthPorts(lan, con);
	            persistLanEthIsls(lan, con, lan.getEthIsls());
	            // remember the new seeds for notification after commit
	            List<CdpSeedImpl> seeds=new ArrayList<CdpSeedImpl>();
	            // Seeds with DBID 0 are collected before persistLanCdpSeeds assigns ids, because
	            // afterwards new and existing seeds can no longer be told apart.
	            if ( lan.getCdpSeeds() != null )
		            for ( CdpSeedImpl e: lan.getCdpSeeds() )
		            	if ( e.getDBID() == 0 )
		            		seeds.add(e);
	            persistLanCdpSeeds(lan, con);
	            persistVpcInfo(lan,con);
	            cleanLanObsoletes(lan, con);
	            
	            // Notifications and postCommit run only after the commit, so listeners are not
	            // told about rows that could still be rolled back.
	            con.commit();
	            con.setAutoCommit(true);
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt)/1000;
	            _Tracer.log(Level.INFO, prefix(lan)+" done persisting lan at "+new Timestamp(time)+", in " +(time - startAt)+ "ms");
	            
	            // fire notifications
	            for ( CdpSeedImpl e : seeds )
	            	DCManager.getInstance().notifyCdpSeedAdded(e);
	
	            lan.postCommit();
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+" skip persisting lan: lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLan interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLan failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLan failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLan caught exception", ex);
            // Non-SQL failures are logged and the method returns normally, unlike
            // persistLanCdpSeed which wraps them in DBException.
            return;
        } finally
        {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        }
    }
    
   
    public void persistLanEthSwitch(LanImpl lan, List<EthSwitchImpl> ethSwList, List<EthSwitchImpl> ethSwNoChangeList)
    throws DBException, SQLException
    {
        // Partial write after a poll: switches in ethSwList get rows, links and ports rewritten;
        // switches in ethSwNoChangeList only get their own rows updated. The lan row and vlans are
        // written first. No lan sweep runs here; only obsolete ports and absent fexes found along
        // the way are deleted.
        Connection con=null;
        boolean hasLocked = false;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _cbLog.logMessage("LanPM is persisting ethswitch, size="+(ethSwList==null?0:ethSwList.size()) +
	                    '+'+(ethSwNoChangeList==null?0:ethSwNoChangeList.size()) 
	                    +" at "+new Timestamp(startAt));
	            lan.setLastUpdateTime(startAt);
	            
	            // always need to update lan timestamp
	            persistDBObject(con, lan);

	            persistLanVlans(lan, con);
	            
	            // Ports need their switches' DBIDs, so both calls use the same list and switches
	            // go first.
	            if ( ethSwList != null && ethSwList.size() > 0 ) {
		            persistLanEthSwitches(lan, con, ethSwList);
		            persistLanEthPorts(lan, con, ethSwList);
	            }
	            
	            // stat only changes of switches who needs no other update
	            if ( ethSwNoChangeList != null && ethSwNoChangeList.size() > 0 )
	                persistLanEthSwitchesStatsOnly(lan, con, ethSwNoChangeList);

	            con.commit();
	            con.setAutoCommit(true);
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt);
	            _cbLog.logMessage("LanPM finished persisting ethswitch at "+new Timestamp(time)+", " +dur+ " msec.");

	            lan.postCommit();
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+" skip persisting : lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLan interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLan failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLan failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLan caught exception", ex);
            return;
        } finally
        {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        }
    } // end of persistLanEthSwitch

    // this updates only the lan row itself
    public void persistLanOnly(LanImpl lan)
    throws DBException, SQLException
    {
        // Re-stamps and writes only the lan row under the lock; components and links are not
        // touched.
        Connection con=null;
        boolean hasLocked = false;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _Tracer.log(Level.INFO, prefix(lan)+" is persisting (Lan Only) at "+new Timestamp(startAt));
	            lan.setLastUpdateTime(startAt);
	            
	            persistDBObject(con, lan);
	            
	            con.commit();
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt)/1000;
	            _Tracer.log(Level.INFO, prefix(lan)+" done persisting (Lan Only) at "+new Timestamp(time)+", "+dur+ " sec.");
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+" skip persisting (Lan Only) : lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanOnly interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanOnly failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLanOnly failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanOnly caught exception", ex);
            return;
        } finally
        {
        	if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        }
    }

    // cleanup all obsoletes under the lan by batch sql
    public void cleanLanObsoletes(LanImpl lan, Connection con)
    throws SQLException
    {
    	// clean other objects with 1 sql statement
    	PersistentWrapperIf helper = PersistentHelper.getHelper();
    	// Apart from the SQL_Clean_Vpc step, each statement deletes rows of this lan stamped
    	// before lan.getLastUpdateTime(), so this must follow the run's writes in the same
    	// transaction. Link rows go before the objects they point to. Ports are not swept here;
    	// persistLanEthPorts removes them through queryObsoletePorts.
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthIslVlansByLanDBID), true);
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthIslsByLanDBID), true);
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthPortVlansByLanDBID), true);
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthSwitchVlansByLanDBID), true);
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthSwitchFexByLanDBID), true);
        persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_SwitchSeedMapByLanDBID), true);
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_EthSwitchsByLanDBID), true);
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VpcByLanDBID), true);
    	// Runs before SQL_Clean_LanSwitchMapByLanDBID, so it removes pairs whose switches were
    	// already absent from lanswitch_map when this sweep began.
    	cleanVpcInfo(con, helper.getQueryString(SQL_Clean_Vpc));
    	persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_LanSwitchMapByLanDBID), true);
        persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VlansByLanDBID), true);
        persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VlanLanByLanDBID), true);
    }

    /////////////////////////////////////////////////////////////////
    // Persist DB helper utilities. Persist EthSwitch, CdpSeed, and etc objects and their sub object
    /////////////////////////////////////////////////////////////////
    
    public void persistLanVlans(LanImpl lan, Connection con)
    throws SQLException
    {
    	// Writes all vlans of the lan and stamps their vlan_lan links; a null lan or vlan list
    	// does nothing, and an empty list reaches the helpers, which return at once.
    	if ( lan == null )
    		return;
    	
    	List<VlanImpl> vlans=lan.getVlans();
    	if ( vlans == null )
    		return;
    	
    	// persist created but not saved objects
    	List<EthDBObjectIf> ethObjs=new ArrayList<EthDBObjectIf>(vlans.size());

    	// Java generics are invariant, so a List<VlanImpl> cannot be passed where
    	// List<EthDBObjectIf> is expected; the loop copies into that type.
    	for ( VlanImpl vlan : vlans )
    	{
    		ethObjs.add(vlan);
    	}
    	// Afterwards each vlan that reached the database has a DBID, which the link below and the
    	// later switch and port links depend on.
    	persistDBObjects(ethObjs, con);
    	// then update the lan-vlan association
    	persistDBAssociations(TableName_VlanLan, ColName_VlanId,
    			ColName_LanId, ethObjs, lan, con);
    	if ( _Tracer.isTraceable() )
    	{
    		_Tracer.log(Level.TRACE, prefix(lan)+ " done persistVlans: " + vlans.size());
    	}
    }
    
    
    /**
     * persist the seed's credential as snmp user, then the seed itself
     * @param seed
     * @throws SQLException
     */
    public void persistCdpSeedSnmpUser(CdpSeedImpl seed)
    throws SQLException, DBException
    {
    	// Writes a seed's credential as an snmp user row and then the seed, on a connection it
    	// fetches and closes itself; no commit is issued here, and a null seed does nothing.
    	if ( seed == null )
    		return;
    	
        Connection con=null;
        PreparedStatement ps=null;
        SnmpUserImpl snmpUser=null;
        try
        {
            con=ConnectionManager.getConnection();
            // need to associate the credential first, create snmp user from the credential
            snmpUser=new SnmpUserImpl(seed.getCredential());
            ps = snmpUser.getUpdateSql(con);
            if ( ps != null ) {
                // When getUpdateSql yields a statement, the DBID is reset to 0 before
                // persistDBObject runs its own update-then-insert sequence.
                snmpUser.setDBID(0);
            }
            persistDBObject(con, snmpUser);
            // The seed row stores the user's DBID, so the user has to be written first.
            seed.setUserDBID(snmpUser.getDBID());
            List<EthDBObjectIf> ethObjs=new ArrayList<EthDBObjectIf>(1);
            ethObjs.add(seed);
            persistDBObjects(ethObjs, con);
        } catch ( IllegalArgumentException ex ) {
            _Tracer.log(Level.WARN, seed+" persist user credential failed: "+snmpUser, ex);
            // Invalid credential data surfaces as IllegalArgumentException, which is logged and
            // rethrown here; persistCdpSeed handles the same case by returning.
            throw ex;
        } finally
        {
            DbUtil.close(ps);
            DbUtil.close(con);
        }
    }
    
    public void persistLanCdpSeeds(LanImpl lan, Connection con)
    throws SQLException, DBException
    {
    	// Writes each seed of the lan through persistCdpSeed on the caller's transaction; a
    	// failure in one seed propagates, except an IllegalArgumentException, which persistCdpSeed
    	// absorbs.
    	if ( con == null || lan == null )
    		return;

    	List<CdpSeedImpl> seeds=lan.getCdpSeeds();
    	if ( seeds == null )
    		return;

    	for ( CdpSeedImpl seed : seeds )
    		this.persistCdpSeed(lan, con, seed);
        
        _Tracer.log(Level.INFO, prefix(lan)+" done persistCdpSeeds: " + seeds.size());
    }

    // persist a given cdp seed, by first persisting cred, and then the seed, then association with ethswitch
    public void persistCdpSeed(LanImpl lan, Connection con, CdpSeedImpl seed)
    throws DBException, SQLException
    {
        // Writes one seed in three steps on the caller's connection: its credential as an snmp
        // user, the seed row carrying that user's DBID, then ethswitch_seed links for the switches
        // listed in the seed's base.
        SnmpUserImpl snmpUser = null;
        PreparedStatement ps = null;
        try {
            // need to associate the credential first, create snmp user from the credential
            SnmpUser suser = seed.getCredential();
            // The credential object is changed in place: its role is set to admin before it is
            // stored; a null credential skips this.
            if (suser != null)
                suser.setRoleName(RoleType.ROLE_ADMIN.value());
            snmpUser=new SnmpUserImpl(suser);
            ps = snmpUser.getUpdateSql(con);
            if ( ps != null ) {
                snmpUser.setDBID(0);
            }
            persistDBObject(con, snmpUser);
            seed.setUserDBID(snmpUser.getDBID());
            List<EthDBObjectIf> eobjs=new ArrayList<EthDBObjectIf>();
            eobjs.add(seed);
            persistDBObjects(eobjs, con);
            
            // then update the ethswich-cdpseed association
            List<PKIf> swPKs=seed.getBase().getEthSwitches();
            if ( swPKs != null && swPKs.size() > 0 ) {
                List<EthDBObjectIf> dbos=new ArrayList<EthDBObjectIf>(swPKs.size());
                for ( PKIf swPK : swPKs ) {
                    // Switch keys are resolved through the lan; keys with no matching switch in
                    // memory are dropped rather than failing.
                    EthDBObjectIf dbo=lan.findEthSwitchByPK(swPK);
                    if ( dbo != null )
                        dbos.add(dbo);
                }
                // persist the associations
                persistDBAssociations(TableName_EthSwitchSeed, ColName_SwitchId, ColName_SeedId,
                                dbos, seed, con);
            }
            
            _cbLog.logMessage("Finished persistCdpSeed: " + seed);
        }catch ( IllegalArgumentException ex ) {
            _Tracer.log(Level.WARN, seed+" persist user credential failed: "+snmpUser, ex);
            // A credential error ends this seed quietly, leaving its switch links unwritten, so
            // persistLanCdpSeeds carries on with the next seed.
            return;
        } finally {
            DbUtil.close(ps);
        }
    } // end of persistCdpSeed()
    
    public void persistLanEthSwitches(LanImpl lan, Connection con)
    throws SQLException, DBException
    {
    	// Writes every switch of the lan with its fexes and links.
    	if ( con == null || lan == null )
    		return;
        persistLanEthSwitches(lan, con, lan.getEthSwitches());
    }

    private void persistLanEthSwitches(LanImpl lan, Connection con, List<EthSwitchImpl> sws) 
    throws SQLException, DBException
    {
        _Tracer.log(Level.INFO," Persisting persistLanEthSwitches");
    	// Writes switches and their present fexes, then per switch its management addresses, vlan,
    	// fex and seed links and the Vinci tables, then lanswitch_map links, and finally deletes
    	// fexes reported absent. Switches being removed are skipped throughout.
    	if ( con == null || lan == null )
    		return;
    	
        if ( sws == null ) {
        	return;
        }
        
        // create all switches including fexes and associate them with lan
        List<EthDBObjectIf> ethsws=new ArrayList<EthDBObjectIf>();
        List<EthDBObjectIf> fexsws=new ArrayList<EthDBObjectIf>();
        List<EthDBObjectIf> fexsToRemove=new ArrayList<EthDBObjectIf>();
        // The contains checks keep a fex that is listed under several parents from being queued
        // twice.
        for ( EthSwitchImpl sw : sws ) {
            if ( sw.isBeingRemoved() ) continue;
            ethsws.add(sw);
            List<FexImpl> fexes=sw.getFexes();
            if ( fexes != null ) {
                for ( FexImpl f : fexes ) {
                		// remove non-present devices from running persist so that
                		// vlans/subinfs etc. DB updates are skipped
                        if ( f.isPresent() && !fexsws.contains(f) ) {
                        	fexsws.add(f);
                        } else if ( !f.isPresent() && !fexsToRemove.contains(f) ) {
                            fexsToRemove.add(f);
                            // removeFex changes the switch's own fex list, which the fex links
                            // later in this method read.
                            sw.removeFex(f);
                        }
                }
            }
        }

        _cbLog.logMessage("persistLanEthSwitches: eth size="+ethsws.size()+", fex size="+fexsws.size());
        // Separate calls because persistDBObjects prepares its statements from the first element;
        // fexes are written in their own call after the switches.
        persistDBObjects(ethsws, con);
        persistDBObjects(fexsws, con);
        
        for ( EthSwitchImpl sw : sws ) {
            // do not persist removed switches
            if ( sw.isBeingRemoved() )
                continue;
            // handle fex later
            if ( sw instanceof FexImpl ) {
                continue;
            }
            _cbLog.logMessage("persistLanEthSwitches: now persisting ethsw "+ sw.getIpAddress());
            // ensure the ethswich to be saved
            if ( sw.getDBID() == 0 ) 
                 sw.checkPreexistRecord(con);
            // A switch whose row still cannot be found is skipped, since every link below needs
            // its DBID.
            if ( sw.getDBID() == 0 )
                continue;
            persistSwitchMgmtAddrs(sw, con);
            
            // now associate swtich and vlans
            List<Short> vlanIds=sw.getVlanIds();
            // vlan_id is the first link column and ethswitch_id the second, so the vlans are the
            // list side and the switch the single side; vlans without a DBID are dropped, which is
            // why persistLanVlans runs earlier.
            List<EthDBObjectIf> vlans=new ArrayList<EthDBObjectIf>(vlanIds.size());
            for ( short vlanId : vlanIds )
            {
            	VlanImpl vlan=lan.findVlanById(vlanId);
            	if ( vlan != null && vlan.getDBID() != 0 ) 
                {
            		vlans.add(vlan);
                }
            }
            // persist the associations
            persistDBAssociations(TableName_EthSwitchVlan, ColName_VlanId, ColName_EthSwitchId,
            					vlans, sw, con);
            // Here we will persist the vinci specific information- Fabric interconnect
            // and Cable plan status for each ethswitch and also the Switch Role info.
            try {
                // SQL errors from the Vinci writes are rethrown so the whole transaction rolls
                // back; any other exception is logged at trace level and the switch's remaining
                // steps still run.
                _cbLog.logMessage("now onto persisting vinci fabric");
				persistVinciFabricInterconnect(sw, con);
                _cbLog.logMessage("now onto persisting cable plan status");
				persistVinciCablePlanStatus(sw, con);
                _cbLog.logMessage("now onto persisting switch role info");
				persistVinciSwitchRoleInfo(sw, con);
			} catch (SQLException e) {
				_Tracer.log(Level.TRACE, "Exception in persisting some Vinci information:" + e);
				throw e;
			}catch (Exception e) {
				_Tracer.log(Level.TRACE, "Exception in persisting some Vinci information:" + e);
				//Supressed- Should not be a problem
			}
            //Persist the VTEPIP to IF maps
			try {
				// Same handling as the Vinci block: SQL errors abort the run, anything else is
				// logged and skipped.
				persistVxLanVtepMap(sw, con);
			} catch (SQLException e) {
				_Tracer.log(Level.TRACE, "Exception persisting VxLan VTEP information:" + e);
				throw e;
			}
			catch (Exception e) {
				_Tracer.log(Level.TRACE, "Exception in persisting Vxlan VTEP mapping information:" + e);
			}
			//Associate Fex devices to ethswitch
            List<FexImpl> fexList = sw.getFexes();
            // Copying into a List<EthDBObjectIf> matches the helper's signature; a switch with no
            // fexes gives an empty list and writes no links.
            List<EthDBObjectIf> fexes = new ArrayList<EthDBObjectIf>(fexList);
            persistDBAssociations(TableName_EthSwitchFex, ColName_FexId, ColName_SwitchId, fexes, sw, con);
            
            // also persist this ethswitch to cdpseed-switch associates
            List<EthDBObjectIf> dbos=new ArrayList<EthDBObjectIf>();
            dbos.add(sw);
            // A switch without a seed passes null, which persistDBAssociations ignores.
            persistDBAssociations(TableName_EthSwitchSeed, ColName_SwitchId,
                    ColName_SeedId, dbos, sw.getCdpSeed(), con);
        }
        _cbLog.logMessage("persistLanEthSwitches: finished persisting for all ethsw, persisting fexsw now");

        // Fexes get lanswitch_map links like switches, so the lan sweep treats both the same way.
        ethsws.addAll(fexsws);
        persistDBAssociations(TableName_LanSwitchMap, ColName_Id, ColName_LanId, ethsws, lan, con);
        
        // removed fexes: purge their rows, fex associations and navigation group members
        if ( fexsToRemove.size() > 0 ) {
        	// Rows, fex links and nav_group_member rows of absent fexes are deleted by DBID; fexes
        	// that never got a DBID are skipped by both helpers.
        	EthDBObjectIf[] dbos=new EthDBObjectIf[fexsToRemove.size()];
        	dbos = fexsToRemove.toArray(dbos);
            purgeDBObjects(dbos, true, con);
            purgeDBAssociations(TableName_EthSwitchFex, ColName_FexId, dbos, con);
            purgeDBAssociations("nav_group_member", "mem_dbid", dbos, con);
        }
        _cbLog.logMessage("persistLanEthSwitches: done persisting for all, size="+sws.size());
    }
    
	/*
	 * persisting the Switch's role information into the db
	 * Steps:
	 * 1: Check if entry exists for this switch in vinciswitchroleoverride table
	 * 2: If exist and the role is not overridden by user, update the role when the switch
	 *    reports leaf or spine and it differs from the stored one.
	 * 3: Else, create a new entry for this switch id along with override as false.
	 */
	 public void persistVinciSwitchRoleInfo(EthSwitchImpl sw, Connection con)  throws SQLException {
		 // A new switch gets its reported role with override false. Example: stored role null with
		 // override false and a switch reporting Spine compares unknown with Spine and updates to
		 // Spine; stored spine with a report of SPINE matches ignoring case and leaves the row as
		 // it is.
		 _Tracer.log(Level.DEBUG," Now in persistVinciSwitchRoleInfo" + " "+ sw);
		  ResultSet rs = null;
		  ResultSet rs2 = null;
		  PreparedStatement insertstat = null;
		  PreparedStatement querystat = null;
		  PreparedStatement updatestat = null;
		  try{
		    String role = sw.getSwitchRole();
		    String oldrole = null;
		    _Tracer.log(Level.DEBUG," The new switch role is:" + role);
		    querystat = con.prepareStatement(LanPersistentManager.SQL_SelectRoleBySwitchID);  
		    querystat.setLong(1, sw.getDBID());
		    rs = querystat.executeQuery();
		    if (rs.next()){
		      _Tracer.log(Level.DEBUG," The resultset already has entry for this switch:" + sw.getDBID());
		      // With the override flag set the stored role is left as it is, whatever the switch
		      // reports.
		      boolean override = rs.getBoolean("override");
		      oldrole = rs.getString("role");
		      // A blank stored role is compared as unknown, so any leaf or spine report replaces
		      // it.
		      if (oldrole == null || oldrole.length() == 0){
		        oldrole = "unknown";
		      }	    
		      if (!override){
		        if (role != null && role.trim() != null && (role.trim().equalsIgnoreCase("leaf") || 
		            role.trim().equalsIgnoreCase("spine"))){
		          if (role!=null && role.length()>0 && !oldrole.equalsIgnoreCase(role)){
		            //overwrite the entry in db with the role from switch
		            updatestat = con.prepareStatement(LanPersistentManager.SQL_UpdateVinciSwitchRoleOverride);
		            updatestat.setString(1, role);
		            updatestat.setLong(2, sw.getDBID());
		            updatestat.executeUpdate();
		          }
		        }
		      }
		    }
		    else{
		      _Tracer.log(Level.DEBUG," The resultset does not already have this :" + role);
		      insertstat = con.prepareStatement(LanPersistentManager.SQL_InsertVinciSwitchRoleOverride);
		      insertstat.setLong(1, sw.getDBID());
		      // The role is inserted as reported, including roles other than leaf or spine, or
		      // null.
		      insertstat.setString(2, role);
		      insertstat.setBoolean(3, false);
		      insertstat.executeUpdate();
		    }
		  }
		  catch (SQLException ex) 
		    { 
		      _Tracer.log(Level.WARN, "LanPersistentManager persistVinciSwitchRoleOverride caught exception as:"+ex);
		      // SQL errors are logged and rethrown into the caller's transaction.
		      throw ex;
		    }
		  finally
		    {
		      DbUtil.close(insertstat);
		      DbUtil.close(querystat);
		      DbUtil.close(updatestat);
		      DbUtil.close(rs);
		    }
		  }

	 /*
		 * persisting the Switch's Cable plan status into the db
		 * Steps:
		 * 1: Compare the cable plan of the device with the global cable plan entries for this switch
		 * 2: Delete the records of this switch in cableplansyncstatus table
		 * 3: Then add a new entry into the cableplansyncstatus table for this switch
		 * The CablePlan status is out of sync in all cases where the cableplan has no entries
		 * in the device or no entries in DCNM
		 */
	 public void persistVinciCablePlanStatus(EthSwitchImpl sw, Connection con)  throws SQLException {
		 // Every exception, including SQL errors rethrown by the inner handlers, ends in the outer
		 // catch below, which logs it, so this method does not pass failures on to its caller.
		 ResultSet rs = null;
		 ResultSet rs2 = null;
		 PreparedStatement deletestat = null;
		 PreparedStatement querystat = null;
		 PreparedStatement insertstat = null;
		 PreparedStatement selectstat = null;
		 PreparedStatement compstat = null;
		 try{
		   boolean cdpSyncState = true;
		   String cdpSyncStateReason = "Entries in Cableplan on DCNM are identical to the entries in the Cableplan imported on the Switch.";
		   String diffentries = "";
		   ArrayList<CablePlan> devcplist = sw.getCablePlanList();
		   ArrayList<CablePlan> dcnmcplist = new ArrayList<CablePlan>();
		   // An empty device list marks the switch out of sync and skips the global query; the
		   // global list then stays empty too, so the check below replaces this reason with the
		   // missing-plan text.
		   if (devcplist.size() == 0){
			   cdpSyncStateReason = "No Cableplan imported on device";
			   cdpSyncState = false;	  
		   }
		   
		   if (devcplist.size() > 0){
			   // Matches rows by the switch name on either end; rows with any null column are
			   // skipped, and the CablePlan objects get null for their second and fifth arguments.
			   String sql = "select srcswitch, srcinterface, destswitch, destinterface from cableplanglobaltable where srcswitch = ? or destswitch = ?";
			   try{
				   compstat = con.prepareStatement(sql);
				   compstat.setString(1, sw.getName());
				   compstat.setString(2, sw.getName());
				   rs = compstat.executeQuery();
			   }
			   catch (SQLException pex){
					_Tracer.log(Level.DEBUG,"exception while making the cableplan global query is: " + pex);
					throw pex;						 
			   }
			   try{
				   while (rs.next()){
					   String srcsw = rs.getString(1);
					   String srcif = rs.getString(2);
					   String destsw = rs.getString(3);
					   String destif = rs.getString(4);
					   if (srcsw == null || srcif == null || destsw == null || destif == null){
						   continue;
					   }
					   CablePlan cp = new CablePlan(srcsw, null, srcif, destsw, null, destif);
					   dcnmcplist.add(cp);				   
				   }
			   }
			   catch (SQLException pex){
					_Tracer.log(Level.DEBUG,"LanPersistentManager persistVinciCablePlan caught exception while getting cable plan objects:" + pex);
					throw pex;						 
			   }
			   finally
			   {
				   DbUtil.close(rs);
				   DbUtil.close(compstat);
			   }		   
		   }
		   if (dcnmcplist.size() == 0){
			   cdpSyncState = false;
			   cdpSyncStateReason = "Cableplan on DCNM is missing or has no entries for this Switch";
		   }
		   else{
			   // compare the cable plan of the device with the one on DCNM in both directions
			   ArrayList<CablePlan> copydevcplist = new ArrayList<CablePlan>();
			   // The copies leave both originals intact; removeAll uses CablePlan.equals. Example:
			   // device {A,B} and global {B,C} leave device extras [A] and global extras [C], so
			   // the status is out of sync and diffentries reads Extra entries on DCNM[C]Extra
			   // entries on device[A].
			   ArrayList<CablePlan> copydcnmcplist = new ArrayList<CablePlan>();
			   copydevcplist.addAll(devcplist);
			   copydcnmcplist.addAll(dcnmcplist);
			   copydevcplist.removeAll(dcnmcplist);
			   copydcnmcplist.removeAll(devcplist);
			   if (!copydevcplist.isEmpty() || !copydcnmcplist.isEmpty()){
				   cdpSyncState = false;
				   cdpSyncStateReason = "Some entries are mismatched between the Cableplan on DCNM and the Cableplan imported on the device";
				   diffentries = "Extra entries on DCNM" + copydcnmcplist + "Extra entries on device" + copydevcplist;
			   }
		   }
		   	//Anyway, delete all previous entries here for this swich id in cableplansyncstatus table.
		    deletestat = con.prepareStatement(LanPersistentManager.SQL_DeleteCablePlanStatusBySwitchID);
		    // The old row is removed even when the state is unchanged, so one row per switch
		    // remains after a successful call.
		    deletestat.setLong(1, sw.getDBID());
			try{
				deletestat.executeUpdate();
			}
			catch (SQLException pex){
						_Tracer.log(Level.DEBUG,"LanPersistentManager persistVinciCablePlan caught exception while deleting:" + pex);
						throw pex;						 
			}
			finally
      	    {
				 DbUtil.close(deletestat);
      	    }		
			try{
			    insertstat = con.prepareStatement(LanPersistentManager.SQL_InsertCablePlanStatus);
   
			    insertstat.setLong(1, sw.getDBID());
			    insertstat.setBoolean(2, cdpSyncState);
			    insertstat.setString(3, cdpSyncStateReason);
				insertstat.setString(4, diffentries);
				insertstat.executeUpdate();
			}
			catch (SQLException pex){
						_Tracer.log(Level.DEBUG,"LanPersistentManager persistVinciCablePlan caught exception while inserting object:" + pex);
						throw pex;						 
			}
			finally
      	    {
				 DbUtil.close(insertstat);
      	    }		
		  }
		  catch (Exception ex) 
		    { 
		      _Tracer.log(Level.WARN, "LanPersistentManager persistCablePlanStatus caught exception as:"+ex);
		    }
	 }

	 public void persistVxLanVtepMap(EthSwitchImpl sw, Connection con) throws SQLException {
		 ResultSet rs = null;
		 ResultSet rs2 = null;
		 PreparedStatement deletestat = null;
		 PreparedStatement querystat = null;
		 PreparedStatement insertstat = null;
		 PreparedStatement selectstat = null;
		 // Replaces the switch's ethswitch_vtep rows with its current interface-to-VTEP-IP pairs.
		 // An empty map returns before the delete, so stored rows stay when the switch reports
		 // none.
		 ArrayList<VtepIpMap> vteps = sw.getVtepIpMap();

         if (vteps.isEmpty())
           return;
         //Delete the entries in the DB				
		 deletestat = con.prepareStatement(LanPersistentManager.SQL_DeleteVtepInfoBySwitchID);
		 deletestat.setLong(1, sw.getDBID());
		 try {
			// SQL errors are logged and rethrown, unlike in persistVinciCablePlanStatus.
			deletestat.executeUpdate();
		 } catch (SQLException sqlex) {
			_Tracer.log(Level.DEBUG,"While always deleting, LanPersistentManager persistVxLanVtepMap caught exception while deleting object for id:" + sw.getDBID() + ": "  + sqlex);
			throw sqlex;
		 } finally {
			 DbUtil.close(deletestat);
	     }
			
		 //Insert the new returned entries
		 try {
			 insertstat = con.prepareStatement(LanPersistentManager.SQL_InsertVtepInfo);
			 // All pairs go into one batch under the switch DBID.
			 for (VtepIpMap vtep : vteps) {
				 String ifName = vtep.getIfName();
				 String vtepIp = vtep.getVtepIp();
			     insertstat.setLong(1, sw.getDBID());
				 insertstat.setString(2, ifName);
				 insertstat.setString(3, vtepIp);
				 insertstat.addBatch();
			 }
			 //Perform the batch update
			 insertstat.executeBatch();
		 } finally {
		   DbUtil.close(insertstat);
		   DbUtil.close(querystat);
		   DbUtil.close(rs);
		 }
	 }

	 public void persistVinciFabricInterconnect(EthSwitchImpl sw, Connection con)  throws SQLException {
		  ResultSet rs = null;
		  ResultSet rs2 = null;
		  PreparedStatement deletestat = null;
		  PreparedStatement querystat = null;
		  PreparedStatement insertstat = null;
		  PreparedStatement selectstat = null;
		    // Rewrites the interconnect rows keyed by local interface name. An empty map leaves
		    // stored rows alone; otherwise rows with the switch on either side are deleted and one
		    // row per interface is inserted, pointing at the remote switch found by sys_name.
		    ConcurrentHashMap<String, FabricInterConnect> fics = sw.getIfVinciFabricStatusMap();
		    if (!fics.isEmpty()){
		      //Delete the entries in the DB
		      deletestat = con.prepareStatement(LanPersistentManager.SQL_DeleteFabricInterconnectBySwitchID);
		      deletestat.setLong(1, sw.getDBID());
		      deletestat.setLong(2, sw.getDBID());
		      try{
		        deletestat.executeUpdate();
		      }
		      catch (SQLException sqlex){
		          _Tracer.log(Level.DEBUG,"While always deleting, LanPersistentManager persistVinciFabricInterconnect caught exception while deleting object for id:" + sw.getDBID() + ": " + sqlex);
		          throw sqlex;
		      }
		      finally{
		        DbUtil.close(deletestat);
		      }
		      //Insert the new returned entries
		      try{
		        Iterator keys = fics.keySet().iterator();
		    	insertstat  = con.prepareStatement(LanPersistentManager.SQL_InsertFabricInterconnect);
		    	// DB id of the remote switch
		    	Long ppos = 0L;	    	
		    	// ppos holds the remote switch DBID; it is reset to 0 after each insert, so an
		    	// interface whose remote name has no ethswitch row is skipped rather than reusing
		    	// the previous match.
		    	while(keys.hasNext()){
		          String ifname1 = (String) keys.next();
		          FabricInterConnect fic = fics.get(ifname1);
		          String rdname = fic.getRemoteDeviceName();
		          // look up the remote switch by its name
		          DbUtil.close(rs2);
		          // The previous lookup's result set and statement are closed before the next
		          // prepare, so only one lookup pair is open at a time.
		          DbUtil.close(querystat);
		          querystat = con.prepareStatement(LanPersistentManager.SQL_QueryEthSwitchBySysName);
		          querystat.setString(1, rdname);
		          rs2 = querystat.executeQuery();
		          // When several switches share the sys_name, the last row read wins.
		          while (rs2.next()){
		           ppos = rs2.getLong(1);
		          }
		          if (ppos > 0){
		            insertstat.setLong(1, sw.getDBID());
		            insertstat.setString(2, ifname1);
		            insertstat.setLong(3, ppos);
		            insertstat.setString(4, fic.getRemoteDevicePort());						
		            insertstat.setString(5, fic.getStatus());
		            // Each row gets the time it was queued, not one shared batch time.
		            insertstat.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
		            insertstat.addBatch();
		            ppos = 0L;
		          }
		        } 
		    	//Perform the batch update
		        insertstat.executeBatch();
		      }
		      finally{
		        DbUtil.close(insertstat);
		        DbUtil.close(querystat);
		        DbUtil.close(rs);
		        DbUtil.close(rs2);
		      }
		    }
		  }

    /**
     * batch insert of the new ports and batch update of the existing ports
     * @param newPorts
     * @param existingPorts
     * @param con
     * @throws SQLException
     */
    public void persistLanEthPortObjs(List<EthDBObjectIf> newPorts,
			List<EthDBObjectIf> existingPorts, Connection con)
			throws SQLException {
		// Batched write for ports the caller has already split: newPorts get fresh sequence ids
		// and one insert batch, existingPorts one update batch. Unlike persistDBObjects there is
		// no existence check and no insert fallback for updates that hit no row.
		PreparedStatement insertStat = null, updateStat = null;
		try {
			long startTime = System.currentTimeMillis();
			if (newPorts != null && !newPorts.isEmpty()) {
				// Statements are prepared from the first element, so each list must hold one port
				// type.
				insertStat = newPorts.get(0).getInsertStatement(con);

				for (EthDBObjectIf dbo : newPorts) {
					try {
						// Any id the port had is replaced, so a port belongs in newPorts only if
						// it has no row yet.
						dbo.setDBID(Sequence.getSequence().getPK());
						dbo.setupInsertStatement(insertStat);
						insertStat.addBatch();
						dbo.flushed();
					} catch (SQLException sqlex) {
						_Tracer.log(Level.WARN,
								"persistLanEthPortObjs: new port caught exception",
								sqlex);
						throw sqlex;
					} catch (Exception e) {
						_Tracer
								.log(
										Level.WARN,
										"persistLanEthPortObjs: new port caught exception and skip object:"
												+ dbo, e);
						continue;
					}
				}
				insertStat.executeBatch();
			}
			if (existingPorts != null && !existingPorts.isEmpty()) {
				updateStat = existingPorts.get(0).getUpdateStatement(con);
				for (EthDBObjectIf dbo : existingPorts) {
					try {
						dbo.setupUpdateStatement(updateStat);
						updateStat.addBatch();
						dbo.flushed();
					} catch (SQLException sqlex) {
						_Tracer
								.log(Level.WARN,
										"persistLanEthPortObjs: existing port caught exception",
										sqlex);
						throw sqlex;
					} catch (Exception e) {
						_Tracer
								.log(
										Level.WARN,
										"persistLanEthPortObjs: existing port caught exception and skip object:"
												+ dbo, e);
						continue;
					}
				}

				updateStat.executeBatch();
			}

			_Tracer.log(Level.DEBUG, "persistLanEthPortObjs finished in "
					+ (System.currentTimeMillis() - startTime) + "ms, "
					+ "added ports: " + newPorts.size()
					+ ", updated ports: " + existingPorts.size());
		} catch (SQLException sqlex) {
			_Tracer.log(Level.WARN,
					"LanPersistentManager persistLanEthPortObjs caught exception",
					sqlex);
			throw sqlex;
		} catch (Exception e) {
			// Non-SQL failures at this level are logged and ignored; SQL failures above are logged
			// and rethrown.
			_Tracer
					.log(
							Level.WARN,
							"LanPersistentManager persistLanEthPortObjs caught exception and ignore",
							e);
		} finally {
			DbUtil.close(updateStat);
			DbUtil.close(insertStat);
		}
	}

	// used by LPM when persisting lan only
    public void persistLanEthPorts(LanImpl lan, Connection con)
	throws SQLException
	{
		// Writes the ports of every switch of the lan.
		if ( con == null || lan == null )
			return;
		persistLanEthPorts(lan, con, lan.getEthSwitches());
	}
	
	public void persistLanEthPorts(LanImpl lan, Connection con, List<EthSwitchImpl> sws)
    throws SQLException
	{
		// Writes ports of the given switches, stamps their vlan links, then deletes ports of those
		// switches whose rows are older than the lan's lastUpdateTime. Fexes in the list are
		// handled like switches.
		if ( con != null && lan != null )
		{
			// now persist all ethernet ports from ethswitches not being removed
	        List<EthDBObjectIf> ethPorts=new ArrayList<EthDBObjectIf>();
			
			for ( EthSwitchImpl sw : sws )
			{
				// want to treat fex as regular ethswitch
				if ( sw.isBeingRemoved() )
					continue;
				
	            List<EthPortImpl> swEthPorts=sw.getEthPorts();
	            // if duplicated ifnames are there, then only add the first one
	            ArrayList ifnames= new ArrayList();
	            for ( EthPortImpl ethPort : swEthPorts ) {
	            	if ( !ifnames.contains(ethPort.getIfname().trim()) ) {
	            		ifnames.add(ethPort.getIfname().trim());
	            		// A speed of 0 is filled in through the lan before the check below; ports
	            		// whose speed is then -1 are not written.
	            		if ( ethPort.getIfSpeed() == 0)
	            			lan.setEthPortIfSpeed(sw, ethPort);
	            		if (ethPort.getIfSpeed() != -1) // skip ports with speed -1
	            			ethPorts.add(ethPort);
	            	}else {_cbLog.logMessage("persistLanEthPorts: found duplicated ifname "+ethPort);}
	            }
			}
			persistDBObjects(ethPorts, con);
			for ( EthDBObjectIf ethPort : ethPorts )
            {
				EthPortImpl ePort = (EthPortImpl)ethPort;
			    // Management ports get no vlan links.
			    if ( ePort.isMgmtPort() ) continue;
			    
			    // now associate vlans
                List<Short> vlanIds=ethPort.getVlanIds();
                List<EthDBObjectIf> vlans=new ArrayList<EthDBObjectIf>(vlanIds.size());
                for ( short vlanId : vlanIds )
                {
                	VlanImpl vlan=lan.findVlanById(vlanId);
                	if ( vlan != null && vlan.getDBID() != 0 ) 
                    {
                		vlans.add(vlan);
                    }
                }
                persistDBAssociations(TableName_PortVlan, ColName_VlanId,
                        ColName_PortId, vlans, ethPort, con);
            }
            
            // remove from db those ports which got dropped from dcnm
            List<EthPortImpl> obsoletePorts=new ArrayList<EthPortImpl>();
            // Uses lan.getLastUpdateTime() as the cutoff, so this runs after this run's ports were
            // written; switches being removed are queried as well.
            for ( EthSwitchImpl sw : sws ) {
                List<EthPortImpl> obPorts=queryObsoletePorts
                        (con, sw, lan.getLastUpdateTime());
                if ( obPorts.size() > 0 ) {
                    for ( EthPortImpl p : obPorts )
                        _cbLog.logMessage("Found obsolete port: "+ sw.getIpAddress()+"/"+
                            p.getIfname()+", dbid:"+p.getDBID());
                    obsoletePorts.addAll(obPorts);
                }
            }
            if ( obsoletePorts.size() > 0 ) {
                _Tracer.log(Level.INFO, "Found obsolete ports to remove, number="+obsoletePorts.size());
                // purgeEthPorts calls attemptLan and uses its own connection and commit, apart
                // from con.
                this.purgeEthPorts(lan, obsoletePorts.toArray(new EthPortImpl[0]));
            } else {
                _Tracer.log(Level.INFO, "Didn't find obsolete ports to remove");
            }

            if ( _Tracer.isTraceable() )
			{
				_Tracer.log(Level.TRACE, prefix(lan)+" done persistLanEthPorts:" 
						+ethPorts.size());
			}
		}
	}

    // persist the switch rows only, without their associations
	public void persistLanEthSwitchesStatsOnly(LanImpl lan, Connection con, List<EthSwitchImpl> sws)
    throws SQLException, DBException
    {
        // Rewrites only the switch and fex rows, without links, ports or Vinci tables; fexes go in
        // their own call because persistDBObjects prepares statements from the first element.
        if ( con == null || lan == null )
            return;
        if ( sws == null )
            return;
        
        _cbLog.logMessage("persistLanEthSwitchesStatsOnly: start persisting sw stats only");
        // persist switches and fexes separately
        List<EthDBObjectIf> ethsws=new ArrayList<EthDBObjectIf>(sws.size());
        List<EthDBObjectIf> fexsws=new ArrayList<EthDBObjectIf>(sws.size());
        for ( EthSwitchImpl sw : sws ) {
             if ( sw.isBeingRemoved() ) continue;
             if ( sw instanceof FexImpl ){ 
            	 fexsws.add(sw);
             }else{
            	 ethsws.add(sw);
             }
        }

        persistDBObjects(ethsws, con);
        persistDBObjects(fexsws, con);
        _cbLog.logMessage("persistLanEthSwitchesStatsOnly: done persisting, size="+sws.size());
    }
	
	public void persistLanEthPortOnly(LanImpl lan, EthPortImpl port)
	throws SQLException
	{
		// Writes one port row under the lan lock in its own transaction; no vlan links and no
		// sweep, and a busy lan means the port is skipped.
		if ( lan == null || port == null )
			return;
		
        Connection con=null;
        boolean hasLocked = false;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            List<EthDBObjectIf> ethPorts=new ArrayList<EthDBObjectIf>();
	            ethPorts.add(port);
	            persistDBObjects(ethPorts, con);
	            
	            con.commit();
	            con.setAutoCommit(true);
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+ " skip persistLanEthPortOnly : lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+ " persistLanEthPortOnly interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+ " persistLanEthPortOnly failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthPortOnly failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+ " persistLanEthPortOnly caught exception", ex);
            return;
        } finally
        {
        	if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        } 
	}

	
	public void persistLanVpcInfo(LanImpl lan) throws DBException, SQLException
	{
	    // Writes the lan's vPC pairs and removes stale ones in one locked transaction: pairs of
	    // this lan not re-stamped since lastUpdateTime, then pairs whose switches left
	    // lanswitch_map. lastUpdateTime is not changed here, so the cutoff is the start of the
	    // last run that set it.
	    PersistentWrapperIf helper = PersistentHelper.getHelper();
		Connection con=null;
        boolean hasLocked = false;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	            persistVpcInfo(lan,con);
				_Tracer.log(Level.DEBUG,prefix(lan) + "Now going to call persistMiscObjects for :" 
						+ LanPersistentManager.SQL_Clean_VpcByLanDBID);
	            persistMiscObject(lan, con, helper.getQueryString(SQL_Clean_VpcByLanDBID), true);
	            cleanVpcInfo(con, helper.getQueryString(SQL_Clean_Vpc));
	            con.commit();
	            con.setAutoCommit(true);
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+" skip persisting lan VPC info: lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanVpcInfo interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanVpcInfo failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLanVpcInfo failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanVpcInfo caught exception", ex);
            return;
        } finally
        {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        }
	}
	
	public void persistEthPorts(LanImpl lan, EthSwitchImpl sw, Connection con)
	throws SQLException
	{
		// Writes the ports of one switch without per-port existence checks: the known ports of the
		// whole lan are loaded once and matched by switch DBID and ifIndex.
		if ( con == null || lan == null )
			return;
	
		List<EthPortImpl> ethPortInDBs=EthPortImpl.loadSwitchIdAndIfIndexFromDB(lan);
        HashMap<Long, HashMap<Integer, EthPortImpl>> swMap =
            new HashMap<Long, HashMap<Integer, EthPortImpl>>();
        if ( ethPortInDBs != null ) {
            for ( EthPortImpl p : ethPortInDBs ) {
                // Example: rows (switch 7, ifIndex 101, id 500) and (7, 102, 501) give swMap {7:
                // {101: port 500, 102: port 501}}.
                HashMap<Integer, EthPortImpl> portsMap = swMap.get(p.getSwitch().getDBID());
                if (portsMap == null) {
                    portsMap = new HashMap<Integer, EthPortImpl>();
                    swMap.put(p.getSwitch().getDBID(), portsMap);
                }
                portsMap.put(p.getIfIndex(), p);
            }
        }
		// split the switch's ports into new ones and ones already in DB
        List<EthDBObjectIf> newEthPorts=new ArrayList<EthDBObjectIf>();
        List<EthDBObjectIf> ethPorts = new ArrayList<EthDBObjectIf>();
        Map<Integer, EthPortImpl> portsMap = swMap.get(sw.getDBID()); 
        List<EthPortImpl> swEthPorts=sw.getEthPorts();
        // With the map above, a memory port of switch 7 at ifIndex 101 and DBID 0 adopts 500 and
        // is updated, while ifIndex 103 counts as new. The speed -1 filter applies only to new
        // ports.
        for ( EthPortImpl ethPort : swEthPorts ) {
            if (portsMap == null) {
                if (ethPort.getIfSpeed() != -1) // skip ports with speed -1
                    newEthPorts.add(ethPort);
            }
            else {
                EthPortImpl p = portsMap.get(ethPort.getIfIndex());
                if (p == null) {
                    if (ethPort.getIfSpeed() != -1) // skip ports with speed -1
                        newEthPorts.add(ethPort);
                }
                else {
                    if (ethPort.getDBID() == 0)
                        ethPort.setDBID(p.getDBID());
                    ethPorts.add(ethPort);
                }
            }
        }
        this.persistLanEthPortObjs(newEthPorts, ethPorts, con);
		
        // Only the matched, existing ports get their vlan links stamped here; new ports are
        // inserted in this call without links.
        for ( EthDBObjectIf ethPort : ethPorts )
        {
			    EthPortImpl ePort = (EthPortImpl)ethPort;
			    if ( ePort.isMgmtPort() ) continue;
			    // now associate vlans
                List<Short> vlanIds=ethPort.getVlanIds();
                List<EthDBObjectIf> vlans=new ArrayList<EthDBObjectIf>(vlanIds.size());
                for ( short vlanId : vlanIds ) {  
                	VlanImpl vlan=lan.findVlanById(vlanId);
                	if ( vlan != null && vlan.getDBID() != 0 ) { 
                		vlans.add(vlan);
                    }
                }
                persistDBAssociations(TableName_PortVlan, ColName_VlanId,
                        ColName_PortId, vlans, ethPort, con);
        }
        if ( _Tracer.isTraceable() )
		{
			_Tracer.log(Level.TRACE, prefix(lan)+" done persistEthPorts:"+ethPorts.size());
		}
	}

	/*Persist Vpc Info into DB*/
	private void persistVpcInfo(LanImpl lan, Connection con) throws SQLException, DBException{
		// Walks every vPC pair of the lan, keyed first by ISL key and then by an Integer, and
		// writes each pair whose two switch DBIDs are known. A missing DBID is looked up in
		// DCManager by switch key and stored on the pair; a pair still missing one is only logged
		// and not written.
		if (con == null|| lan == null){
			return;
		}
	
		ConcurrentHashMap<EthIslPK, Map<Integer, VpcImpl>> vpcCol=lan.getAllVpcs();
		if ( vpcCol == null ) {
			return;
		}
		
		for (Iterator<EthIslPK> it = vpcCol.keySet().iterator(); it.hasNext();){
			Map<Integer, VpcImpl> vpcMap =  vpcCol.get(it.next());	
			for (Iterator<Integer> it2 = vpcMap.keySet().iterator(); it2.hasNext(); ){
				VpcImpl vpcImpl = vpcMap.get(it2.next());
				// resolve missing switch DB ids from the cached ethswitches,
				// the vpc row is only persisted when both are known
				if(vpcImpl.getPrimaryVpcSwDbID() == 0){
					EthSwitchImpl ethSwitchImpl = DCManager.getInstance().findEthSwitchBySwPK(vpcImpl.getPrimaryVpcSwPK());
					if(ethSwitchImpl != null)
						vpcImpl.setPrimaryVpcSwDbID(ethSwitchImpl.getDBID());
					else
						_Tracer.log(Level.WARN,"Unable to get ethSwitchImpl for the primary vPC SwPK: " + vpcImpl.getPrimaryVpcSwPK() +
								" SwDBID" + vpcImpl.getPrimaryVpcSwDbID());
				}
				
				if (vpcImpl.getSecondaryVpcSwDbID() == 0){
					EthSwitchImpl ethSwitchImpl = DCManager.getInstance().findEthSwitchBySwPK(vpcImpl.getSecondaryVpcSwPK());
					if(ethSwitchImpl != null)
						vpcImpl.setSecondaryVpcSwDbID(ethSwitchImpl.getDBID());
					else
						_Tracer.log(Level.WARN,"Unable to get ethSwitchImpl for the secondary vPC SwPK: " + vpcImpl.getSecondaryVpcSwPK() +
								" SwDBID" + vpcImpl.getSecondaryVpcSwDbID());
				}
				if(vpcImpl.getPrimaryVpcSwDbID() !=0 && vpcImpl.getSecondaryVpcSwDbID() != 0)
					persistDBObject(con, vpcImpl);
			}
		}
	}

	private void cleanVpcInfo(Connection con, String sqlString) throws SQLException{
		// Executes a parameterless statement on the caller's connection; a null connection is
		// logged and ignored.
		_Tracer.log(Level.TRACE,"Inside cleanVpcInfo() -> " + sqlString);
		if (con == null){
			_Tracer.log(Level.WARN,"cleanVpcInfo() -> DB connection null, returning!!!!");
			return;
		}
        PreparedStatement stat=null;
        try
        {
            stat = con.prepareStatement(sqlString);
            stat.execute();
        } catch(SQLException e)
        {
        		throw e;
        } finally
        {
            DbUtil.close(stat);
        }
	}
	
	public void persistLanEthIsls(LanImpl lan, List<EthIslImpl> ethIslList) 
	throws SQLException
	{
		Connection con=null;
		// Locked wrapper: re-stamps the lan row and writes the given ISLs in one transaction, then
		// calls postCommit.
		if ( lan == null )
			return;
		
		boolean hasLocked = false;
		try
		{
	        if ( lan.attemptLan() )
	        {
	        	hasLocked = true;
		        con=ConnectionManager.getConnection();
		        con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _cbLog.logMessage("LanPM is persisting ISLs at "+new Timestamp(startAt));
		        lan.setLastUpdateTime(startAt);
		        persistDBObject(con, lan);
		        persistLanEthIsls(lan, con, ethIslList);
		        con.commit();
	            con.setAutoCommit(true);
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt);
		        _cbLog.logMessage("LanPM finished persisting ISLs at "+new Timestamp(time)+", "+dur+" msec.");
	
		        lan.postCommit();
	        }
	        else
	        {
	            _Tracer.log(Level.WARN, prefix(lan)+" skip persisting : lan is busy");
	        }
		} catch ( InterruptedException ex )
		{
		    _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls interrupted", ex);
		    return;
		} catch ( SQLException sqlex ) {
		    if ( con != null )
		        con.rollback();
		    _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls failed and rollback", sqlex);
		    if ( sqlex != null && sqlex.getNextException() != null )
		           _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls failed, getNextSQLException", sqlex.getNextException());
		    throw sqlex;
		} catch ( Exception ex ) {
		    _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls caught exception", ex);
		    return;
		} finally
		{
		    if ( hasLocked )
		    {
		        DbUtil.close(con);
		        lan.releaseLan();
		    }
		}
	}
	
	public void persistLanEthIsls(LanImpl lan) throws SQLException {
		Connection con = null;
        boolean hasLocked = false;
		// Same as the list variant, using all ISLs the lan holds.
		if (lan == null)
			return;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _Tracer.log(Level.TRACE, "LanPM is persisting all ISLs at "+new Timestamp(startAt));
	            lan.setLastUpdateTime(startAt);
	            persistDBObject(con, lan);
	            persistLanEthIsls(lan, con, lan.getEthIsls());
	            con.commit();
	            con.setAutoCommit(true);
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt);
	            _Tracer.log(Level.TRACE, prefix(lan)+" finished persisting all ISLs at "
						+new Timestamp(time)+", "+dur+ " msec.");
	            
	            lan.postCommit();
        	}
        	else
        	{
	            _Tracer.log(Level.WARN, prefix(lan)+" skip persisting : lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthIsls caught exception", ex);
            return;
        } finally
        {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
        }
	}

	
    /*  
     * persist the given ISLs, their missing ports, port channel member ISLs and vlan associations;
     * stale ISLs on the same ports are deleted first.
     * isl=(port1isl2, port2isl1)
     */
    public void persistLanEthIsls(LanImpl lan, Connection con, List<EthIslImpl> isls) 
    throws SQLException
    {
        // delete old ISLs that use one of the ISL's ports with another peer port
        String cleanIslStr =  "delete from ethisl where "
                    + "(port1_id= ? and port2_id != ?) or (port1_id= ? and port2_id !=?) or "
                    + "(port2_id = ? and port1_id != ? ) or (port2_id = ? and port1_id != ?) ";
        // Per ISL: make sure both port objects exist, queue the stale-ISL delete, and add member
        // ISLs of port channels. After the deletes run, collected ports are written with their
        // vlan links, then all ISLs with theirs.
        if ( con == null || lan == null )
            return;

        if ( isls == null ) return;

        PreparedStatement oldislcleanstat = null;
        try
        {
        	// For an ISL with port ids 10 and 20, the bindings delete rows (10, x≠20), (20, x≠10),
        	// (x≠20, 10) and (x≠10, 20). This removes stale ISLs that reuse one of these ports with a
        	// different peer, while both (10,20) and (20,10) are kept.
        	oldislcleanstat = con.prepareStatement(cleanIslStr);

        	List<EthDBObjectIf> allIsls=new LinkedList<EthDBObjectIf>();
        	ArrayList<EthPortImpl> ethPorts = new ArrayList<EthPortImpl>(); //storage for the ports of the isls
        	for (EthIslImpl isl : isls) {
                // An ISL is skipped when either end switch is absent or being removed, so no port
                // or ISL row is written for it.
                if ( !isl.getSwitch1().isPresent() || isl.getSwitch1().isBeingRemoved()
                	 || !isl.getSwitch2().isPresent() || isl.getSwitch2().isBeingRemoved() ) {
                            
                    _Tracer.info("persistLanEthIsls: skip ISL because one of switch is not present: "+
                            isl);
                   	continue; 	
                }
                // then check if the ethisl does need ethports to be created
                addIslPorts(isl, ethPorts, con);
                // Bound after addIslPorts so getPort1 and getPort2 are set; the DBIDs are read at
                // this point, before the collected ports are written further down.
                oldislcleanstat.setLong(1, isl.getPort1().getDBID());
                oldislcleanstat.setLong(2, isl.getPort2().getDBID());
                oldislcleanstat.setLong(3, isl.getPort2().getDBID());
                oldislcleanstat.setLong(4, isl.getPort1().getDBID());
                oldislcleanstat.setLong(5, isl.getPort1().getDBID());
                oldislcleanstat.setLong(6, isl.getPort2().getDBID());
                oldislcleanstat.setLong(7, isl.getPort2().getDBID());
                oldislcleanstat.setLong(8, isl.getPort1().getDBID());
                
                oldislcleanstat.addBatch();
                isl.getIfIndex1Name();
                 
                allIsls.add(isl);
                
                // add the port channel member isls
                if (isl.isPortChannel()){
                // Each child pair holds two ifIndex values, one per switch; member ISLs take the
                // parent's base state through sync and are written with the parents, but get no
                // stale-ISL delete of their own.
                List<int[]> pairs = isl.getChildren();
                EthSwitchImpl sw1 = isl.getSwitch1();
                EthSwitchImpl sw2 = isl.getSwitch2();
                EthIslBase base = isl.getBase();
                
                if ( pairs != null && pairs.size() > 0 )
               	 for ( int[] pair : pairs ) {
                         EthIslImpl memIsl=new EthIslImpl(sw1, sw2, pair[0], pair[1]);
                         memIsl.setParent(isl);
                         memIsl.getBase().sync(base);
                         allIsls.add(memIsl);
                         addIslPorts(memIsl, ethPorts, con);
                         _cbLog.logMessage("Add port channel memisl:" + memIsl + " is port1 dbid:" + memIsl.getPort1() + " port 2 dbid:" + memIsl.getPort2());
                     }
                }
            } //end isl for loop here
        	// The queued deletes run as one batch before any port or ISL row is written.
        	oldislcleanstat.executeBatch();
            oldislcleanstat.clearBatch();
            if (ethPorts.size()>0){
            	_cbLog.logMessage("Added ethPorts size=" + ethPorts.size());
            	List<EthDBObjectIf> allPorts=new ArrayList<EthDBObjectIf>(ethPorts);
	            // Ports collected by addIslPorts are written and linked to their vlans before the
	            // ISLs, whose rows hold port1_id and port2_id.
	            persistDBObjects(allPorts, con);
            	for (EthDBObjectIf ethPort : allPorts) {
                    List<Short> vlanIds=ethPort.getVlanIds(); 
                    List<EthDBObjectIf> vlans=new ArrayList<EthDBObjectIf>(vlanIds.size());
                    for ( short vlanId : vlanIds ) {
                        VlanImpl vlan=lan.findVlanById(vlanId);
                        if ( vlan != null && vlan.getDBID() != 0 ) {
                            vlans.add(vlan);
                        }
                    }
                    // persist the associations
                    persistDBAssociations(TableName_PortVlan, ColName_VlanId,
                    		ColName_PortId, vlans, ethPort, con);
            	}
	            if ( _Tracer.isTraceable() )
	            {
	    			_Tracer.log(Level.TRACE, prefix(lan)+" done persistLanEthPorts:" 
	    					+ethPorts.size());
	            }
            }            
            //get isl object to persist
            persistDBObjects(allIsls, con);
            // Unlike the port links above, a vlan without a DBID is looked up here and passed on;
            // persistDBAssociations skips it if the lookup still found nothing.
            for (EthDBObjectIf isl : allIsls) { 
               List<Short> vlanIds=isl.getVlanIds(); 
               List<EthDBObjectIf> vlans=new ArrayList<EthDBObjectIf>(vlanIds.size());
               for ( short vlanId : vlanIds ) {
                  VlanImpl vlan=lan.findVlanById(vlanId);
                  if ( vlan != null ) {
                      if ( vlan.getDBID() == 0 )
                          vlan.checkPreexistRecord(con);
                      vlans.add(vlan);
                  }
               }
               // persist the associations
               persistDBAssociations(TableName_EthIslVlan, ColName_VlanId,
                                     ColName_IslId, vlans, isl, con);
            }
            if ( _Tracer.isTraceable() ) {
              		_Tracer.log(Level.TRACE, prefix(lan)+" "+" done persistLanEthIsls: "+allIsls.size());
            }
        } finally
        {
        	DbUtil.close(oldislcleanstat);
        }
    }

    public void persistSwitchMgmtAddrs(EthSwitchImpl sw, Connection con)
    throws SQLException
    {
    	// Replaces a switch's switch_mgmt_address rows: delete all, then one insert per non-null
    	// address with its raw bytes (4 for IPv4, 16 for IPv6) and one shared timestamp. A switch
    	// whose row cannot be found is left alone; a null address array only deletes.
    	if ( con == null || sw == null )
    		return;
        boolean newConnection=(con == null);
	    PreparedStatement deleteStat=null, insertStat=null;
	    InetAddress[] addrs = null;
	    try
	    {
	        // ensure the ethswich to be saved
            if ( sw.getDBID() == 0 )
                 sw.checkPreexistRecord(con);
            long swDBID = sw.getDBID();
	        // still no dbid, nothing to persist
	        if ( swDBID == 0 )
	            return;
	        
	    	Timestamp time=new Timestamp(System.currentTimeMillis());
	        deleteStat=con.prepareStatement(SQL_Purge_SwitchMgmtAddrBySwitchDBID);
	    	deleteStat.setLong(1, swDBID);
	        deleteStat.execute();
	        
	    	addrs=sw.getManagementAddresses();
	        if ( addrs != null )
	        {
	            insertStat=con.prepareStatement(SQL_InsertSwitchMgmtAddr);
	            for ( int i=0; i < addrs.length; i++ )
	            {
	            	if ( addrs[i] != null )
	            	{
		                insertStat.setLong(1, swDBID);
		                insertStat.setBytes(2, addrs[i].getAddress());
		                // mgmt_type is written as SQL NULL.
		                insertStat.setNull(3, 5);
		                insertStat.setTimestamp(4, time);
		                insertStat.execute();
	            	}
	            }
	        }

	        if ( _Tracer.isTraceable() )
	        {
	        	_Tracer.log(Level.TRACE, sw+" done persistSwitchMgmtAddrs: "+
	        			(addrs==null?0:addrs.length));
	        }
	    } finally
        {
            DbUtil.close(deleteStat);
            DbUtil.close(insertStat);
            if ( newConnection )
            	DbUtil.close(con);
        }
    }

    private void addIslPorts(EthIslImpl isl, List<EthPortImpl> ethPorts, Connection con) throws SQLException {
        
        // if an isl has no port inferred, then check and add the port to FMS
        EthSwitchImpl sw1 = isl.getSwitch1();
        // Makes sure both ends of an ISL have port objects and collects those that are not flushed
        // or have no row. Each end takes the ISL's port, else the switch's port with the ISL
        // ifIndex, else a new one from DCManager with speed, oper mode and vlans copied from the
        // ISL.
        EthSwitchImpl sw2 = isl.getSwitch2();
        EthPortImpl ethPort1=isl.getPort1(); 
        EthPortImpl ethPort2=isl.getPort2();

        if ( ethPort1 == null )
            ethPort1=sw1.findEthPort(isl.getIfIndex1());
        if ( ethPort1 == null ) {
            _Tracer.log(Level.WARN, "cannot find port1, Adding port instance for:"+
                            isl.getIfIndex1());
            ethPort1=DCManager.getInstance().createEthPort(sw1, isl.getIfIndex1());
            sw1.addEthPort(ethPort1);
            ethPort1.setIfSpeed(isl.getBase().getSpeed());
            ethPort1.setIfOperMode(isl.getOperMode());
            ethPort1.setVlans(isl.getBase().getVlans());
        }
        // take the interface name from the isl when it differs from the port's
        String ifname1=isl.getIfIndex1Name();
        // The ISL's interface name wins when it is non-empty, starts with a letter and differs
        // ignoring case: Ethernet1/5 renames a port called Eth1/5, while a name like 10105 is
        // ignored. Switches whose base reports isCAT also update their ifIndex-to-name mapping.
        if ( ifname1 != null && ifname1.length() > 0 && Character.isLetter(ifname1.charAt(0))
                && !GenUtil.equalsIgnoreCase(ifname1, ethPort1.getIfname()) ) {
            _Tracer.log(Level.WARN, "addIslPorts: mismatch ifname1: "+ifname1+"<-->"+ethPort1.getIfname());
            ethPort1.setIfname(ifname1);
            if ( sw1.getBase().isCAT() )
                sw1.updateCatIfMapping(ethPort1.getIfIndex(), ethPort1.getIfname());
        }
        // A flushed port is collected only when no row exists; checkPreexistRecord also copies the
        // stored DBID into it when one does.
        if ( !ethPort1.getBase().isFlushed() )
            ethPorts.add(ethPort1);
        else if ( !checkPreexistRecord(con, ethPort1) )
        {
            _cbLog.logMessage("addIslPorts: add missing port1: "+ethPort1);
            ethPorts.add(ethPort1);
        }
        
        if ( ethPort2 == null )
            ethPort2=sw2.findEthPort(isl.getIfIndex2());
        if ( ethPort2 == null ) {
            _Tracer.log(Level.WARN, "cannot find port2, Adding port instance for:"+
                            isl.getIfIndex2());
            ethPort2=DCManager.getInstance().createEthPort(sw2, isl.getIfIndex2());
            sw2.addEthPort(ethPort2);
            ethPort2.setIfSpeed(isl.getBase().getSpeed());
            ethPort2.setIfOperMode(isl.getOperMode());
            ethPort2.setVlans(isl.getBase().getVlans());
        }
        String ifname2=isl.getIfIndex2Name();
        if ( ifname2 != null && ifname2.length() > 0 && Character.isLetter(ifname2.charAt(0))
                && !GenUtil.equalsIgnoreCase(ifname2, ethPort2.getIfname()) ) {
            _Tracer.log(Level.WARN, "addIslPorts: mismatch ifname2: "+ifname2+"<-->"+ethPort2.getIfname());
            ethPort2.setIfname(ifname2);
            if ( sw2.getBase().isCAT() )
                sw2.updateCatIfMapping(ethPort2.getIfIndex(), ethPort2.getIfname());
        }
        if ( !ethPort2.getBase().isFlushed() )
            ethPorts.add(ethPort2);
        else if ( !checkPreexistRecord(con, ethPort2) )
        {
            _cbLog.logMessage("addIslPorts: add missing port2: "+ethPort2);
            ethPorts.add(ethPort2);
        }
        
        // set the ports of the isl if they were missing
        if ( isl.getPort1() == null || isl.getPort2() == null )
            isl.setSwitchPortImpl(ethPort1, ethPort2);
    }

    
    /////////////////////////////////////////////////////////////////
    // Purge APIs
    /////////////////////////////////////////////////////////////////

    private boolean allowPurge(LanImpl lan) {
    	// Purging is allowed only for a non-null lan whose getLanStatus is 6, 2 or 4; purgeLan
    	// throws when it is not, the seed and vlan purges just return.
    	if ( lan != null ) {
	    	int status = lan.getLanStatus();
	    	if ( status == 6 || status == 2 || status == 4 )
	    		return true;
    	}
    	return false;
    }
    
    public void doDeleteDBObject(long dbid, String tableName, Connection con)
    throws SQLException
    {
        // Deletes one row by id with plain SQL text; a DBID of 0 or a null table does nothing.
        // Example: 42 and cdp_seed give delete from cdp_seed where id=42.
        if ( dbid == 0 || tableName == null )
            return;
        
        Statement stat=null;
        try
        {
            String deleteSql="delete from "+tableName+
            " where "+ColName_Id+"="+dbid;
            stat = con.createStatement();
            stat.execute(deleteSql);
            
            if ( _Tracer.isTraceable() )
            {
            		_Tracer.log(Level.TRACE, "dbo("+dbid+") done doDeleteDBObject");
            }
        } finally
        {
            DbUtil.close(stat);
        }
    }

	private void purgeDBObjects(EthDBObjectIf[] ethObjs, boolean objectOnly,
			                     Connection con)
	throws SQLException
	{
		// Deletes the rows of the given objects by DBID in one batch; the table comes from the
		// first element, and null elements or DBID 0 are skipped.
		if ( ethObjs == null || ethObjs.length == 0 )
			return;
		
		// assume all objects are from same table!
		String purgeSqlStr="delete from "+ethObjs[0].getDBTableName()+" where "+
                                        ColName_Id+"=?";
	    PreparedStatement purgeStat=null;
		try
		{
			purgeStat = con.prepareStatement(purgeSqlStr);
			for ( EthDBObjectIf obj : ethObjs )
			{
				if ( obj == null || obj.getDBID() == 0 )
					continue;
				
				purgeStat.setLong(1, obj.getDBID());
				purgeStat.addBatch();
			}
			purgeStat.executeBatch();
            purgeStat.clearBatch();
            
	        if ( _Tracer.isTraceable() )
	        {
	        	_Tracer.log(Level.TRACE, "Done purgeDBObjects : "+
								Arrays.toString(ethObjs));
	        }
		} finally
		{
			DbUtil.close(purgeStat);
		}
    }

	
	public void purgeDBAssociations(String tableName, String id,
            						EthDBObjectIf[] dbos, Connection con)
    throws SQLException 
    {
        // Deletes from tableName every row whose id column equals one of the objects' DBIDs, in
        // one batch; objects with DBID 0 are skipped. Example: ethisl_vlan, isl_id and ISLs 31 and
        // 32 delete the vlan links of both.
        if ( dbos == null || dbos.length == 0 )
            return;
        
        String purgeSqlStr="delete from "+tableName+" where "+id+"=?";
        PreparedStatement purgeStat=null;
        try
        {
            purgeStat = con.prepareStatement(purgeSqlStr);
            for ( EthDBObjectIf dbo : dbos )
            {
                if ( dbo.getDBID() != 0 ) {
                    purgeStat.setLong(1, dbo.getDBID());
                    purgeStat.addBatch();
                }
            }
            purgeStat.executeBatch();
            purgeStat.clearBatch();

            if ( _Tracer.isTraceable() )
            {
            	_Tracer.log(Level.TRACE, "Done purgeDBAssociations from "+tableName+
                            " with "+id+" : "+Arrays.toString(dbos));
            }
        } finally
        {
            DbUtil.close(purgeStat);
        }
    }
    
	/**
	 * purge a LAN and all components in DB, incuding its derived CdpSeed,
	 * Ethswitches, ethports, etc 
	 * @param lan
	 * @throws SQLException
	 */
	public void purgeLan(LanImpl lan)
	throws SQLException
	{
		// Deletes a lan and everything under it in one locked transaction: its seeds and their
		// switches, its vlans, its server links and the lan row.
		if ( lan == null )
			return;
		
                String threadName=Thread.currentThread().getName();
		// Refuses with SQLException when allowPurge rejects the status, before any lock is taken.
		if ( !allowPurge(lan) ) {
			throw new SQLException(prefix(lan)+ " cannot purge LAN at current status:" + lan.getLanStatus());
		}
                
        boolean hasLocked = false; Connection con=null;
		if ( lan != null )
		{
			try
			{
		        if ( lan.attemptLan() )
		        {
		        	hasLocked = true;
		            con=ConnectionManager.getConnection();
		            con.setAutoCommit(false);
		
		            doPurgeLanAndComponents(lan.getDBID(), LanPersistentManager.Option.ObjectAndComp, con);
		            con.commit();
		            con.setAutoCommit(true);
		            if ( _Tracer.isTraceable() )
		            {
		            		_Tracer.log(Level.TRACE, prefix(lan) + " purgeLan done");
		            }
		        }
		        else
		        {
		        	_Tracer.log(Level.WARN, prefix(lan) + " purgeLan failed : " 
		        				+"DCNM is busy polling/discovering LAN");
		        }
			} catch ( InterruptedException ex )
			{
				_Tracer.log(Level.WARN, prefix(lan) + " purgeLan got interrupted", ex);
	            return;
			} catch ( SQLException ex )
			{
	            if ( con != null )
	                con.rollback();
	            _Tracer.log(Level.WARN, prefix(lan) + " purgeLan failedd and rollback", ex);
				throw ex;
			} finally
			{
	            if ( hasLocked )
	            {
	                DbUtil.close(con);
	                lan.releaseLan();
	            }
			}
		}
	}

	public void purgeCdpSeedAndComponents(LanImpl lan,
            CdpSeedImpl seed, Option option)
	throws SQLException
    {
		purgeCdpSeedAndComponents(lan, new CdpSeedImpl[]{seed}, option);
    }
    
    public void purgeCdpSeedAndComponents(LanImpl lan,
                                    CdpSeedImpl[] seeds, Option option)
    throws SQLException
    {
		// All seeds are purged in one transaction, so one SQL failure rolls back every seed in the
		// array; a status rejected by allowPurge returns silently.
		if ( lan == null || seeds == null )
			return;

		boolean hasLocked = false; 
	    if ( !allowPurge(lan) ) {
	    	return;
	    }

	    Connection con=null;
	    try
	    {
	        if ( lan.attemptLan() )
	        {
	        	hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);

                // Seeds with DBID 0 are ignored by doPurgeCdpSeedAndComponents.
                for ( CdpSeedImpl seed : seeds )
                    doPurgeCdpSeedAndComponents(seed.getDBID(), option, con);
	            con.commit();
	            con.setAutoCommit(true);
	            if ( _Tracer.isTraceable() )
	            {
	            		_Tracer.log(Level.TRACE, prefix(lan)+" purgeCdpSeedAndComponents done : "+
	            				"seeds="+seeds.length);
	            }
	        }
	        else
	        {
	        	_Tracer.log(Level.WARN, prefix(lan) + " purgeCdpSeedAndComponents failed : " 
	        				+"DCNM is busy polling/discovering LAN");
	        }
	    } catch ( InterruptedException ex )
	    {
	    	_Tracer.log(Level.WARN, prefix(lan) + " purgeCdpSeedAndComponents got interrupted : seeds=" +
	    					seeds, ex);
            return;
	    } catch ( SQLException ex )
	    {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan) + " purgeCdpSeedAndComponents failedd and rollback : seeds="
	    			 	+ Arrays.toString(seeds), ex);
	    	throw ex;
	    } finally
	    {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
	    }
    }

    public void purgeEthSwitchAndComponents(LanImpl lan,
            EthSwitchImpl sw, Option option)
	throws SQLException
    {
		purgeEthSwitchAndComponents(lan, new EthSwitchImpl[]{sw}, option);
    }
	
	/**
	 * purge switches and, depending on the option, their components
	 * @param lan
	 * @param sws
	 * @param option
	 * @throws SQLException
	 */
	public void purgeEthSwitchAndComponents(LanImpl lan,
						EthSwitchImpl[] sws, Option option)
	throws SQLException
	{
		// Purges each switch with the given option in one locked transaction; no allowPurge check
		// is made here.
		if ( lan == null || sws == null || sws.length == 0 )
			return;

		boolean hasLocked=false; 
	    Connection con=null;
	    try
	    {
	        if ( lan.attemptLan() )
	        {
	        	hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);

	            for ( EthSwitchImpl sw : sws )
	            	doPurgeEthSwitchAndComponents(sw.getDBID(), option, con);
	            con.commit();
	            con.setAutoCommit(true);
	            if ( _Tracer.isTraceable() ) {
	            		_Tracer.log(Level.TRACE, prefix(lan)+" purgeEthSwitchAndComponents done: "+
	            				"ethswitches="+sws.length);
	            }
	        }
	        else
	        {
	        	_Tracer.log(Level.WARN, prefix(lan) + " purgeEthSwitchAndComponents : " 
	        				+"DCNM is busy polling/discovering LAN");
	        }
	    } catch ( InterruptedException ex )
	    {
	    	_Tracer.log(Level.WARN, prefix(lan) + " purgeEthSwitchAndComponents got interrupted: ethswitches"+
							sws, ex);
            return;
	    } catch ( SQLException ex )
	    {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan) + " purgeEthSwitchAndComponents failedd and rollback: ethswitches="
					+ Arrays.toString(sws), ex);
	    	throw ex;
	    } finally
	    {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
	    }
	}
	
	/**
	 * purge a ISL, not ethswitch
	 * @param lan
	 * @param isl
	 * @throws SQLException
	 */
	public void purgeEthIsl(LanImpl lan, EthIslImpl isl)
	throws SQLException
	{
		if ( lan == null || isl == null )
			return;

		purgeEthIsls(lan, new EthIslImpl[]{isl});
	}
	
	public void purgeEthIsls(LanImpl lan, EthIslImpl[] isls)
	throws SQLException
	{
		// Deletes the ISLs' vlan links first and then the ISL rows, in one locked transaction.
		if ( lan == null || isls == null || isls.length == 0 )
			return;
	
		boolean hasLocked=false; 
	    Connection con=null;
	    try
	    {
	        if ( lan.attemptLan() )
	        {
	        	hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);

	            // still need the dbid to decide if purge
        	    purgeDBAssociations(TableName_EthIslVlan, ColName_IslId, isls, con);
	            purgeDBObjects(isls, false, con);
	            con.commit();
	            con.setAutoCommit(true);
	            if ( _Tracer.isTraceable() )
	            {
	            		_Tracer.log(Level.TRACE, prefix(lan)+" purgeEthIsls done: "+
	            				"ehisls="+isls.length);
	            }
	        }
	        else
	        {
	        	_Tracer.log(Level.WARN, prefix(lan)+" purgeEthIsls failed : " 
	        				+"DCNM is busy polling/discovering LAN");
	        }
	    } catch ( InterruptedException ex )
	    {
            _Tracer.log(Level.WARN, prefix(lan)+" purgeEthIsls got interrupted : ehisls="+Arrays.toString(isls), ex);
            return;
	    } catch ( SQLException ex )
	    {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" purgeEthIsls failedd and rollback:ehisls="+
	    			 	Arrays.toString(isls), ex);
	    	throw ex;
	    } finally
	    {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
	    }
	}

	public void purgeEthPort(LanImpl lan, EthPortImpl ethPort)
	throws SQLException
	{
		if ( lan == null || ethPort == null )
			return;

		purgeEthPorts(lan, new EthPortImpl[]{ethPort});
	}
	
	public void purgeEthPorts(LanImpl lan, EthPortImpl[] ethPorts)
	throws SQLException
	{
		// Deletes port vlan links and then the port rows in one locked transaction; ISLs on those
		// ports are not touched here.
		if ( lan == null || ethPorts == null || ethPorts.length == 0 )
			return;
	
		boolean hasLocked=false; 

	    Connection con=null;
	    try
	    {
	        if ( lan.attemptLan() )
	        {
	        	hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);

	            // still need the dbid to decide if purge
        	    purgeDBAssociations(TableName_PortVlan, ColName_PortId, ethPorts, con);
	            purgeDBObjects(ethPorts, false, con);
	            con.commit();
	            con.setAutoCommit(true);
	            if ( _Tracer.isTraceable() )
	            {
	            		_Tracer.log(Level.TRACE, prefix(lan)+" purgeEthPorts done: "+
	            				"ethports="+ethPorts.length);
	            }
	        }
	        else
	        {
	        	_Tracer.log(Level.WARN, prefix(lan)+" purgeEthPorts failed: "
	        				+"DCNM is busy polling/discovering LAN");
	        }
	    } catch ( InterruptedException ex )
	    {
            _Tracer.log(Level.WARN, prefix(lan)+" purgeEthPorts got interrupted: ethports" 
            			+Arrays.toString(ethPorts), ex);
            return;
	    } catch ( SQLException ex )
	    {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" purgeEthPorts failedd and rollback: ethports"+ 
            			Arrays.toString(ethPorts), ex);
	    	throw ex;
	    } finally
	    {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
	    }
	}

    
    // purge a vlan and its lan associations
	public void purgeVlan(LanImpl lan, VlanImpl vlan)
	throws SQLException
	{
		purgeVlan(lan, new VlanImpl[]{vlan});
	}
	
	// same as above for a list of vlans
	public void purgeVlan(LanImpl lan, VlanImpl[] vlans)
	throws SQLException
	{
		// Deletes the vlans' vlan_lan links, for every lan since they match by vlan_id, and then
		// the vlan rows, in one locked transaction.
		if ( lan == null || vlans == null )
			return;

		boolean hasLocked = false;
	    if ( !allowPurge(lan) ) {
	    	return;
	    }
	    
	    Connection con=null;
	    try
	    {
	        if ( lan.attemptLan() )
	        {
	        	hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);

	            // still need the dbid to decide if purge
        	    purgeDBAssociations(TableName_VlanLan, ColName_VlanId,
											vlans, con);
	            purgeDBObjects(vlans, false, con);
	            con.commit();
	            con.setAutoCommit(true);
	            if ( _Tracer.isTraceable() )
	            {
	            		_Tracer.log(Level.TRACE, prefix(lan)+" purgeVlans done: "+
	            				"vlans="+vlans.length);
	            }
	        }
	        else
	        {
	        	_Tracer.log(Level.WARN, prefix(lan)+" purgeVlans failed: vlans=" 
	        				+"DCNM is busy polling/discovering LAN");
	        }
	    } catch ( InterruptedException ex )
	    {
            _Tracer.log(Level.WARN, prefix(lan)+" purgeVlans got interrupted: vlans="+  
							Arrays.toString(vlans), ex);
            return;
	    } catch ( SQLException ex )
	    {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" purgeVlans failedd and rollback: vlans="+
	    			 	Arrays.toString(vlans), ex);
	    	throw ex;
	    } finally
	    {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
	    }
	}

	public void doPurgeEthSwitchAndComponents(long swDBID, 
								Option option, Connection con)
	throws SQLException
	{
    	// Deletes a switch by DBID on the caller's connection. Components: ISL vlan links and ISLs
    	// on both sides, vPC pairs, port vlan links and ports, the per-switch Vinci rows, its
    	// fexes recursively, blades, licenses, navigation membership and inventory. Object:
    	// addresses, vlan, fex, seed and lan links, blades, licenses, then the switch row.
    	if ( swDBID == 0 )
    		return;
    	
        PreparedStatement purgeEthIslStat1=null, purgeEthIslStat2=null;
    	PreparedStatement purgeEthSwitchPortStat=null, purgeEthIslVlanStat1=null,
    				purgeEthIslVlanStat2=null, purgeEthSwitchPortVlanStat=null;
    	PreparedStatement purgeEthSwitchMgmtAddrStat=null, purgeEthSwitchStat=null;
    	PreparedStatement purgeEthSwitchVlanStat=null, purgeEthSwitchFexStat=null;
    	PreparedStatement purgeEthSwitchSeedStat=null, purgeEthSwitchLanStat=null;
    	
    	PreparedStatement purgeVpcStat=null;
    	
    	PreparedStatement purgeUcsBladeStat=null;
    	PreparedStatement purgeUcsBladeMgmtIfStat=null;
    	
    	PreparedStatement purgeEthSwitchLicenseStat=null;
        PreparedStatement purgeNavGroupMemberStat=null;
    	PreparedStatement purgeCablePlanStatus = null;
		PreparedStatement purgeFabricInterConn = null;
		PreparedStatement purgeVinciSwitchRoleOverride = null;
		PreparedStatement purgeEthSwitchVtep = null;

    	
		try
		{
			// clean dependants
			if ( option.includeComponents() )
			{
		    	// Each ISL vlan delete precedes its ISL delete because it finds ISLs through the
		    	// port table; the ISL deletes precede the port delete for the same reason.
		    	purgeEthIslVlanStat1=con.prepareStatement(SQL_Purge_EthIslVlansBySw1DBID);
		    	purgeEthIslVlanStat1.setLong(1, swDBID);
		    	purgeEthIslVlanStat1.execute();
		    	
		        purgeEthIslStat1=con.prepareStatement(SQL_Purge_EthIslsBySw1DBID);
		    	purgeEthIslStat1.setLong(1, swDBID);
		        purgeEthIslStat1.execute();
				
		    	purgeEthIslVlanStat2=con.prepareStatement(SQL_Purge_EthIslVlansBySw2DBID);
		    	purgeEthIslVlanStat2.setLong(1, swDBID);
		    	purgeEthIslVlanStat2.execute();
		    				
		        purgeEthIslStat2=con.prepareStatement(SQL_Purge_EthIslsBySw2DBID);
		    	purgeEthIslStat2.setLong(1, swDBID);
		        purgeEthIslStat2.execute();
		        
		        purgeVpcStat=con.prepareStatement(SQL_Purge_VpcBySwitchDBID);
		        purgeVpcStat.setLong(1, swDBID);
		        purgeVpcStat.setLong(2, swDBID);
		        purgeVpcStat.execute();
		        
		    	purgeEthSwitchPortVlanStat=con.prepareStatement(SQL_Purge_EthPortVlansBySwitchDBID);
		    	purgeEthSwitchPortVlanStat.setLong(1, swDBID);
		    	purgeEthSwitchPortVlanStat.execute();
		    				
		    	purgeEthSwitchPortStat=con.prepareStatement(SQL_Purge_EthPortsBySwitchDBID);
		    	purgeEthSwitchPortStat.setLong(1, swDBID);
		    	purgeEthSwitchPortStat.execute();
		    	
		        //Purge the Fabric Interconnect Status, the cable plan sync status
		    	//and the switch role of this switch
		    	purgeFabricInterConn = con.prepareStatement(LanPersistentManager.SQL_DeleteFabricInterconnectBySwitchID);		    				
		    	purgeFabricInterConn.setLong(1, swDBID);
		    	purgeFabricInterConn.setLong(2, swDBID);
		    	purgeFabricInterConn.execute();
		    	
		    	purgeCablePlanStatus = con.prepareStatement(LanPersistentManager.SQL_DeleteCablePlanStatusBySwitchID);
		    	purgeCablePlanStatus.setLong(1, swDBID);
		    	purgeCablePlanStatus.execute();
		    	
		    	purgeVinciSwitchRoleOverride = con.prepareStatement(LanPersistentManager.SQL_DeleteVinciSwitchRoleOverrideBySwitchID);
		    	purgeVinciSwitchRoleOverride.setLong(1, swDBID);
		    	purgeVinciSwitchRoleOverride.execute();

		    	purgeEthSwitchVtep = con.prepareStatement(LanPersistentManager.SQL_DeleteVtepInfoBySwitchID);
		    	purgeEthSwitchVtep.setLong(1, swDBID);
		    	purgeEthSwitchVtep.execute();

		        // purge the fexes of this switch too
            	List<Long> fexDBIDs = GlobalDCManager.getInstance().querFexDBIDsBySwDBID(swDBID);
            	// Each fex of the switch is purged with the same option, so CompOnly leaves the
            	// fex rows in place as well.
            	for ( Long fexDBID : fexDBIDs )
            		doPurgeEthSwitchAndComponents(fexDBID, option, con);

            	purgeUcsBladeStat=con.prepareStatement(SQL_Purge_UcsBladesBySwitchDBID);
            	purgeUcsBladeStat.setLong(1, swDBID);
            	purgeUcsBladeStat.execute();
            	
            	purgeUcsBladeMgmtIfStat=con.prepareStatement(SQL_Purge_UcsBladeMgmtIfsBySwitchDBID);
            	purgeUcsBladeMgmtIfStat.setLong(1, swDBID);
            	purgeUcsBladeMgmtIfStat.execute();

            	// for remaining objects which might be leaked
            	purgeEthSwitchLicenseStat = con.prepareStatement(SQL_Purge_SwitchLicensesBySwitchDBID);
            	purgeEthSwitchLicenseStat.setLong(1, swDBID);
            	purgeEthSwitchLicenseStat.execute();
            	
            	NavigationUtil.getInstance().removeGroupMember(swDBID);

            	// cleanup Inventory table
            	InventoryPersistent.getInstance().purgeEthSwInventory(swDBID);

			}

			// purging object
			if ( option.includeObject() )
			{
		    	// With ObjectOnly the ports, ISLs and Vinci rows stay; only the switch row and its
		    	// direct links go.
		    	purgeEthSwitchMgmtAddrStat=con.
		    		prepareStatement(SQL_Purge_SwitchMgmtAddrBySwitchDBID);
		    	purgeEthSwitchMgmtAddrStat.setLong(1, swDBID);
		    	purgeEthSwitchMgmtAddrStat.execute();
		    				
		    	purgeEthSwitchVlanStat=con.
		    		prepareStatement("delete from ethswitch_vlan where ethswitch_id=?");
		    	purgeEthSwitchVlanStat.setLong(1, swDBID);
		    	purgeEthSwitchVlanStat.execute();
		    	
		    	// fex and seed
		    	purgeEthSwitchFexStat=con.
		    		prepareStatement("delete from ethswitch_fex where switch_id=?");
		    	purgeEthSwitchFexStat.setLong(1, swDBID);
		    	purgeEthSwitchFexStat.execute();
		    	
		    	purgeEthSwitchSeedStat=con.
		    		prepareStatement(SQL_Purge_SwitchSeedBySwithDBID);
		    	purgeEthSwitchSeedStat.setLong(1, swDBID);
		    	purgeEthSwitchSeedStat.execute();
		    	
		    	purgeEthSwitchLanStat=con.
		    		prepareStatement(SQL_Purge_LanSwitchMapBySwitchDBID);
		    	purgeEthSwitchLanStat.setLong(1, swDBID);
		    	purgeEthSwitchLanStat.execute();
		    	
            	// Blades and licenses are deleted here too, so ObjectOnly also clears them; with
            	// ObjectAndComp this second delete finds nothing left.
            	purgeUcsBladeStat=con.prepareStatement(SQL_Purge_UcsBladesBySwitchDBID);
            	purgeUcsBladeStat.setLong(1, swDBID);
            	purgeUcsBladeStat.execute();
            	
            	purgeUcsBladeMgmtIfStat=con.prepareStatement(SQL_Purge_UcsBladeMgmtIfsBySwitchDBID);
            	purgeUcsBladeMgmtIfStat.setLong(1, swDBID);
            	purgeUcsBladeMgmtIfStat.execute();
		    	
            	// for remaining objects which might be leaked
            	purgeEthSwitchLicenseStat = con.prepareStatement(SQL_Purge_SwitchLicensesBySwitchDBID);
            	purgeEthSwitchLicenseStat.setLong(1, swDBID);
            	purgeEthSwitchLicenseStat.execute();
            	
		    	// The switch row goes last, after every link that names it.
		    	purgeEthSwitchStat=con.
		    		prepareStatement("delete from ethswitch where id=?");
		    	purgeEthSwitchStat.setLong(1, swDBID);
		    	purgeEthSwitchStat.execute();
			}
			
			if ( _Tracer.isTraceable() )
			{
				_Tracer.log(Level.TRACE, "ethswitch("+swDBID+") doPurgeEthSwitchAndComponents done");
			}
		} finally
		{
			DbUtil.close(purgeEthIslStat1);
			DbUtil.close(purgeEthIslStat2);
			DbUtil.close(purgeEthSwitchPortStat);
			DbUtil.close(purgeEthIslVlanStat1);
			DbUtil.close(purgeEthIslVlanStat2);
			DbUtil.close(purgeEthSwitchPortVlanStat);
			DbUtil.close(purgeEthSwitchMgmtAddrStat);
			DbUtil.close(purgeEthSwitchStat);
			DbUtil.close(purgeEthSwitchSeedStat);
			DbUtil.close(purgeEthSwitchVlanStat);
			DbUtil.close(purgeEthSwitchFexStat);
			DbUtil.close(purgeEthSwitchLanStat);
			DbUtil.close(purgeVpcStat);
			DbUtil.close(purgeUcsBladeStat);
			DbUtil.close(purgeUcsBladeMgmtIfStat);
			DbUtil.close(purgeEthSwitchLicenseStat);
			DbUtil.close(purgeNavGroupMemberStat);
			DbUtil.close(purgeFabricInterConn);
			DbUtil.close(purgeVinciSwitchRoleOverride);
			DbUtil.close(purgeEthSwitchVtep);

		}
	}

    
    public void doPurgeCdpSeedAndComponents(long seedDBID, Option option, Connection con)
    throws SQLException
    {
    	// Deletes a seed by DBID on the caller's connection. Components: every switch linked to
    	// the seed, each with ObjectAndComp whatever the option. Object: the seed's snmp user when
    	// nothing else uses it, the switch links, then the cdp_seed row.
    	if ( seedDBID == 0 )
    		return;
    	
        PreparedStatement stat1=null, stat2=null;
        try
        {
            // clean dependants 
            if ( option.includeComponents() )
            {
            	//purge all ethswitch ids associated to this seed
                List<Long> swDBIDs = GlobalDCManager.getInstance().querySwDBIDsBySeedDBID(seedDBID);
                for ( Long l : swDBIDs ) {
                    long swDBID = l.longValue();
                    doPurgeEthSwitchAndComponents(swDBID, Option.ObjectAndComp, con);
                }
            }
            
            // purging the seed object
            if ( option.includeObject() )
            {
                // now need to cleanup the snmp user from credential table, 
                // if not mapped by other lan-credential or fabric-credential pairs 
                long snmpuserDbId = GlobalDCManager.getInstance().getSnmpUserDBIDByCdpSeedDBID(seedDBID);
                // -1 means no user was found. The user is deleted only when no fabric uses it and
                // this seed is its only user: a user shared by two seeds gives count 2 and is
                // kept.
                if (snmpuserDbId != -1){
                    List<FabricPK> fpks = GlobalFabricManager.getInstance().getFabricPKsBySnmpUserId(snmpuserDbId);
                    int  count = GlobalDCManager.getInstance().getCdpSeedCountBySnmpUserId(snmpuserDbId);
                    if ( fpks.size() == 0 && count == 1 ) {
                       // Runs while the cdp_seed row still exists, since the delete finds the user
                       // through cs.cred_id.
                       stat1= con.prepareStatement(SQL_Purge_SnmpUserBySeedDBID);
                       stat1.setLong(1, seedDBID);
                       stat1.execute();
                    }
                 }

            	// delete the mappers also
            	stat2= con.prepareStatement(SQL_Purge_SwitchSeedBySeedDBID);
            	stat2.setLong(1, seedDBID);
            	stat2.execute();
            	
                doDeleteDBObject(seedDBID, "cdp_seed", con);
            }

            if ( _Tracer.isTraceable() )
            {
            		_Tracer.log(Level.TRACE, "CdpSeed("+seedDBID+") done doPurgeCdpSeedAndComponents");
            }
        } finally
        {
            DbUtil.close(stat1);
            DbUtil.close(stat2);
        } 
    }
    
    public void doPurgeLanAndComponents(long lanDBID,
                   Option option, Connection con)
    throws SQLException
    {
    	// Deletes a lan by DBID on the caller's connection: its seeds with all their switches, its
    	// vlans and vlan_lan links, then its logicsvr_fabric links and the lan row.
    	if ( lanDBID == 0 )
    		return;
    	
        PreparedStatement purgeVlanStat=null, purgeVlanLanStat=null,
                          purgeLanStat=null, purgeLanSvrStat=null;
        
        try
        {
            // clean dependants 
            if ( option.includeComponents() )
            {
            	//purge all seeds associated to this lan
                List<Long> seedDBIDs = GlobalDCManager.getInstance().queryCdpSeedDBIDsByLanDBID(lanDBID);
                for ( Long l : seedDBIDs ) {
                    long seedDBID = l.longValue();
                    doPurgeCdpSeedAndComponents(seedDBID, Option.ObjectAndComp, con);
                }
                
		    	// --- clean VLANs
		    	purgeVlanStat=con.prepareStatement(SQL_Purge_VlanByLanDBID);
		    	// cdp_vlan rows are found through vlan_lan, so they are deleted before the
		    	// vlan_lan rows.
		    	purgeVlanStat.setLong(1, lanDBID);
		    	purgeVlanStat.execute();
		    	
		    	purgeVlanLanStat=con.prepareStatement(SQL_Purge_VlanLanByLanDBID);
		    	purgeVlanLanStat.setLong(1, lanDBID);
		    	purgeVlanLanStat.execute(); 
            }
            
            // purging object
            if ( option.includeObject() )
            {
		    	// Found through the lan row, so this has to precede the lan delete.
		    	purgeLanSvrStat=con.prepareStatement(SQL_Purge_LanSvrByLanDBID);
		    	purgeLanSvrStat.setLong(1, lanDBID);
		    	purgeLanSvrStat.execute();
		    	
		    	purgeLanStat=con.prepareStatement(SQL_Purge_LanByDBID);
		    	purgeLanStat.setLong(1, lanDBID);
		    	purgeLanStat.execute();
            }

            if ( _Tracer.isTraceable() )
            {
            		_Tracer.log(Level.TRACE, "LAN("+lanDBID+") done doPurgeLanAndComponents");
            }
        } finally
        {
            DbUtil.close(purgeVlanStat);
            DbUtil.close(purgeVlanLanStat);
            DbUtil.close(purgeLanStat);
            DbUtil.close(purgeLanSvrStat);
        }
    }
    /////////////////////////////////////////////////////////////////
    // end of purge APIs
    /////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////
    // Reload APIs
    /////////////////////////////////////////////////////////////////
    
    /**
     * load all persistent lans and reload their in memory objects,
     * a lan failing to reload is removed
     * 
     * @throws SQLException
     */
    public List<LanImpl> loadPersistentLanFromDB()
    throws SQLException
    {
    	String threadName=Thread.currentThread().getName();
    	// Loads every stored lan and fills each one's components and inventory under its lock; a
    	// lan whose lock is busy or whose reload throws is logged and removed through
    	// DCManager.removeLan, and a null load returns null.
    	List<LanImpl> list = LanImpl.loadLanFromDB();
    	if ( list == null )
    		return null;
        
    	Iterator<LanImpl> it = list.iterator();
    	LanImpl lan = null;
    	while ( it.hasNext() )
    	{
    		boolean hasLocked = false;
	    	try
	    	{
	    		lan= (LanImpl)it.next();

	    		// A busy lock is turned into an exception so it takes the same removal path as a
	    		// failed reload.
	    		if ( lan.attemptLan() ) {
	    			hasLocked = true;
					reloadLanComponents(lan);
					InventoryPersistent.getInstance().reload(lan);
	    			_Tracer.log(Level.INFO, prefix(lan) + " done loadPersistentLanFromDB");
	    		} else	    		
	    			throw new Exception("DCNM is busy persisting LAN "+lan);
				}catch ( Exception ex ) {
					_Tracer.log(Level.WARN, prefix(lan)+" loadPersistentLanFromDB failed and close the lan", ex);
					try
					{
						if ( lan != null && lan.getPK() != null )
							DCManager.getInstance().removeLan(lan.getPK(), false, false);
					} catch ( Exception smex )
					{
						_Tracer.log(Level.WARN, prefix(lan) + " cannot get from DB", smex);
					}
				} finally {
					if ( hasLocked )
						lan.releaseLan();
				}
	    	}
	    return list;
    }
    
	public LanImpl reloadLanComponents(LanImpl lan)
	throws SQLException, DBException
	{
		// Calls the static loaders in the order vlans, switches, seeds, ports, ISLs, then hosts
		// with no lan argument; the returned lists are used only for log lines and the given lan
		// is returned.
		long startTime = System.currentTimeMillis();
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.TRACE, prefix(lan)+" is reloading lan components at "+new Timestamp(startTime));
		
		ArrayList vlans = VlanImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.TRACE, prefix(lan)+" loaded vlans : "+(vlans==null?0:vlans.size()));

		ArrayList esws = EthSwitchImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.TRACE, prefix(lan)+" loaded ethswitches : "+ (esws==null?0:esws));
		
		ArrayList seeds = CdpSeedImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.TRACE, prefix(lan)+" loaded cdpseeds : "+(seeds==null?0:seeds.size()));
		
	    ArrayList espLists = EthPortImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.TRACE, prefix(lan)+" loaded ethports : "+(espLists==null?0:espLists.size()));
	
        ArrayList ethislList = EthIslImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.TRACE, prefix(lan)+" loaded ethisls : "+(ethislList==null?0:ethislList.size()));
		
		List<HostImpl> hostList = HostImpl.loadHostsFromDB();
		_Tracer.log(Level.INFO, prefix(lan)+" loaded hosts : "+(hostList==null?0:hostList.size()));
		
	    _Tracer.log(Level.TRACE, prefix(lan)+" done loading lan with "
	    			+ (System.currentTimeMillis()-startTime)+" ms");
	    return lan;
	}

	
	// ---------------- CDPSEED task DBO operations
	// reload the components of the seed task under the lan lock
	public void loadCdpSeedMiscFromDB(LanImpl lan, TaskKey taskKey)
            throws SQLException 
    {
		// Reloads a seed task's components under the lan lock, calling attemptLan with the lan's
		// current status, 3 and 2000, and passing the same status back to releaseLan. Failures are
		// logged and swallowed; a busy lock skips the reload silently.
		if ( lan == null || taskKey == null )
			return;
		int lanStatus = lan.getLanStatus();
		boolean hasLocker = false;
		try
		{
			// this may come from a different threadpool, so still use attempt-by-timeout
			if ( lan.attemptLan(lanStatus, 3, 2000) ) {
                hasLocker = true;
	    	 	reloadCdpSeedComponents(lan, taskKey);
			}
		} catch ( Exception ex )
		{
			_Tracer.log(Level.WARN, prefix(lan)+" task "+taskKey+" loadCdpSeedMiscFromDB failed", ex);
			return;
		} finally
		{
			if ( hasLocker )
				lan.releaseLan(lanStatus);
		}
	}
    
	// all associated eth switches and eth ports and isls and also cdpseed,
	public void reloadCdpSeedComponents(LanImpl lan, TaskKey taskKey)
	throws SQLException, DBException
	{
		// Like reloadLanComponents but without vlans and hosts, and with seeds limited to the one
		// task key.
		long startTime = System.currentTimeMillis();
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.INFO, prefix(lan)+" task "+taskKey+" is reloading Cdpseed components at "
					+new Timestamp(startTime));
	
		ArrayList esws = EthSwitchImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.INFO, prefix(lan)+" task "+taskKey+" loaded ethswitches : "
					+(esws==null?Integer.valueOf(0):esws));
		
		ArrayList seeds = CdpSeedImpl.loadFromDB(lan, taskKey);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.INFO, prefix(lan)+" task "+taskKey+" loaded cdpseeds : "+(seeds==null?0:seeds.size()));
	
		ArrayList espLists = EthPortImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.INFO, prefix(lan)+" task "+taskKey+" loaded ethports : "+(espLists==null?0:espLists.size()));
	
	    ArrayList ethislList = EthIslImpl.loadFromDB(lan);
		if ( _Tracer.isTraceable() )
			_Tracer.log(Level.INFO, prefix(lan)+" task "+taskKey+" loaded ethisls : "+(ethislList==null?0:ethislList.size()));
		
		_Tracer.log(Level.INFO, prefix(lan)+" task "+taskKey+" done loading Cdpseed components  with "
		    			+ (System.currentTimeMillis()-startTime)+" ms");
	}
	

	/**
	 * persist only the disc-status and desc, simple,
	 * 
	 * @throws DBException 
	 * @throws SQLException 
	 * 
	 */
	public void updateCdpTaskStatus(CdpSeedImpl task) throws DBException, SQLException
	{
		// Writes only disc_state and deep_desc of one seed row, selected by the task's DBID, on a
		// connection of its own, committing right away.
		String SQL_UPDATE_CDPTASK_STATUS="update cdp_seed set disc_state=?, deep_desc=? where id=?";

		Connection con=null;
	    PreparedStatement updateCdpSeedStat=null;
	    try
	    {
	        con=ConnectionManager.getConnection();
	        updateCdpSeedStat=con.prepareStatement(SQL_UPDATE_CDPTASK_STATUS);

	        updateCdpSeedStat.setInt(1, task.getDiscState().value());
	        updateCdpSeedStat.setString(2, task.getBase().getDeepDiscDescription());
	        updateCdpSeedStat.setLong(3, task.getDBID());
	        updateCdpSeedStat.executeUpdate();
	        con.commit();
	    } catch ( SQLException ex )
	    {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, "LAN("+task.getTaskKey()+") updateDeepDiscoveryTaskStatus failed", ex);
	        throw ex;
	    } finally
	    {
	        DbUtil.close(updateCdpSeedStat);
	        DbUtil.close(con);
	    } 
	}
	
	
	/**
	 * update the seed and its ethswitches with lan (to null or new lan)
	 * @param taskKey
	 * @param oldLanDBId
	 * @param lan
	 * @throws Exception 
	 */
	public void updateCdpSeedEthSwitchWithLan
        (TaskKey taskKey, long oldLanDBId, LanImpl lan) throws Exception
	{
		// Moves a seed task and its switches between lans: a null lan maps to id -1 and the task
		// is dropped from memory; otherwise its components are reloaded into the new lan and a
		// manageable seed is flagged for discovery with its switches marked managed.
		long newLanDBId = (lan == null ? -1 : lan.getDBID());

        // use taskKey but not DBID for task persisting
        GlobalDCManager.getInstance().updateCdpSeedWithLan(taskKey, newLanDBId);
        
		_Tracer.log(Level.INFO, "hostTask,  taskKey = " + taskKey +" -> updateEthSwitchWithLan()....");

        GlobalDCManager.getInstance().updateEthSwitchWithLan(taskKey, oldLanDBId, newLanDBId);

        if ( lan == null ) {
            DCManager.getInstance().removeTask(taskKey, false);
            return;
        } 
            
	    // reload the task components into the new lan
	    loadCdpSeedMiscFromDB(lan, taskKey);
	    
	    // mark a manageable seed and its switches as managed
	    CdpSeedImpl cdpTask = lan.findCdpSeedBySeedPK(taskKey);
	    if ( cdpTask != null && cdpTask.isManageable() )
	    {
	    	cdpTask.setNeedDisc(true);
            // The manageable flag is written through the task key, the same key used to find the
            // seed above.
            GlobalDCManager.getInstance().updateCdpSeedManageableBySeedPK(true, taskKey);
            
	    	List<EthSwitchImpl> ethsws = cdpTask.getDiscoveredEthSwitches();
			for ( EthSwitchImpl sw : ethsws ) {
				sw.setManageable(true, "Managed");
			}
	    }
	}
	
	/**
	 * update the discovery status of an EthSwitch
	 * @throws DBException 
	 * @throws SQLException 
	 * 
	 */

	public void updateEthSwitchDiscoveryStatus(LanObjectDO ethSwitch) throws DBException, SQLException{
            // Sets a switch's discovery state, details and lan class id, matching the row by
            // ip_address as raw address bytes; FULLMANAGE is written for deep-managed switches and
            // CDPMANAGE otherwise. A null object is logged and ignored.
            if(ethSwitch == null) {
                _Tracer.log(Level.WARN, "LanPersistentManager -> updateEthSwitchDiscoveryStatus() -> LanObjectDO is null, returning !!!");
                return;
            }
            
            String SQL_UPDATE_SWITCH_STATUS =  "update ethswitch set disc_status=?, deep_desc=?, lanswitch_classid=?, last_update_time=? where ip_address=?";           
            
            Connection con=null;
            PreparedStatement updateCdpSeedStat=null;
            try{
                con=ConnectionManager.getConnection();
                updateCdpSeedStat=con.prepareStatement(SQL_UPDATE_SWITCH_STATUS);
                
                if(ethSwitch.isDeepManaged()){
                    updateCdpSeedStat.setInt(1, DiscStateType.FULLMANAGE.value());
                } else {
                    updateCdpSeedStat.setInt(1, DiscStateType.CDPMANAGE.value());
                }
                updateCdpSeedStat.setString(2, ethSwitch.getStatusDetails());
                updateCdpSeedStat.setLong(3, ethSwitch.getLanClassId());
                updateCdpSeedStat.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                // InetAddress.getByName may resolve a host name; an unresolvable address is logged
                // and the update is skipped.
                updateCdpSeedStat.setBytes(5, InetAddress.getByName(ethSwitch.getMgmtAddr()).getAddress());
                
                updateCdpSeedStat.executeUpdate();
                con.commit();
            } catch (SQLException ex){
                if ( con != null )
                    con.rollback();
                _Tracer.log(Level.WARN, "updateEthSwitchDiscoveryStatus failed: ", ex);
                throw ex;
            } catch(UnknownHostException e){
                _Tracer.log(Level.WARN, "Unable to get InetAddress: ", e);
            } finally {
                DbUtil.close(updateCdpSeedStat);
                DbUtil.close(con);
            }
        }

	public void updateEthSwitchDiscoveryStatus(String[] switchIpAddresses, String deepDescription) throws DBException, SQLException{
            // Sets deep_desc and the time for each address, committing after every row, so after a
            // failure the rows already done stay committed and the remaining ones are not updated.
            if(switchIpAddresses == null) {
                _Tracer.log(Level.WARN, "LanPersistentManager -> updateEthSwitchDiscoveryStatus() -> switchIpAddresses is null, returning !!!");
                return;
            }
            
            String SQL_UPDATE_SWITCH_STATUS = "update ethswitch set deep_desc=?, last_update_time=? where ip_address=?";
            
            Connection con=null;
            PreparedStatement updateCdpSeedStat=null;
            try{
                con=ConnectionManager.getConnection();
                updateCdpSeedStat=con.prepareStatement(SQL_UPDATE_SWITCH_STATUS);
                
                for(int idx = 0; idx < switchIpAddresses.length; idx++){
                    updateCdpSeedStat.setString(1, deepDescription);
                    updateCdpSeedStat.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
                    updateCdpSeedStat.setBytes(3, InetAddress.getByName(switchIpAddresses[idx]).getAddress());
                    updateCdpSeedStat.executeUpdate();
                    con.commit();
                }
            } catch (SQLException ex){
                if ( con != null )
                    con.rollback();
                _Tracer.log(Level.WARN, "updateEthSwitchDiscoveryStatus failed: ", ex);
                throw ex;
            } catch(UnknownHostException e){
                _Tracer.log(Level.WARN, "Unable to get InetAddress: ", e);
            } finally {
                DbUtil.close(updateCdpSeedStat);
                DbUtil.close(con);
            }	    
        }
	
	public void updateEthSwitchDiscoveryStatus(List<EthSwitchImpl> ethSwitchImpl) throws DBException, SQLException{
            // Marks each switch as discovering: unmanageable_cause gets Discovering and deep_desc
            // is cleared, with one commit per switch.
            if(ethSwitchImpl == null) {
                _Tracer.log(Level.WARN, "LanPersistentManager -> updateEthSwitchDiscoveryStatus[discovering]-> ethSwitchImpl is null, returning !!!");
                return;
            }

            String SQL_UPDATE_SWITCH_STATUS = "update ethswitch set unmanageable_cause=?, deep_desc=?, last_update_time=? where ip_address=?";

            Connection con=null;
            PreparedStatement updateCdpSeedStat=null;
            try{
                con=ConnectionManager.getConnection();
                updateCdpSeedStat=con.prepareStatement(SQL_UPDATE_SWITCH_STATUS);
                String deepDescription = "Discovering";
                for(int idx = 0; idx < ethSwitchImpl.size(); idx++){
                    updateCdpSeedStat.setString(1, deepDescription);
                    updateCdpSeedStat.setString(2, "");
                    updateCdpSeedStat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
                    updateCdpSeedStat.setBytes(4, ((EthSwitchImpl)ethSwitchImpl.get(idx)).getInetAddress().getAddress());
                    updateCdpSeedStat.executeUpdate();
                    con.commit();
                }
            } catch (SQLException ex){
                if ( con != null )
                    con.rollback();
                _Tracer.log(Level.WARN, "updateEthSwitchDiscoveryStatus[discovering] failed: ", ex);
                throw ex;
            } finally {
                DbUtil.close(updateCdpSeedStat);
                DbUtil.close(con);
            }	    
        }

	
	/**
	 * persist a single EthSwitch with its seed, vlan, fex, lan associations and mgmt addresses
	 * @param ethsw
	 * @throws DBException 
	 * @throws SQLException 
	 */
	public void persistLanEthSwitch(EthSwitchImpl ethsw)
	throws DBException, SQLException
	{
		// Writes one switch and its links under the lan lock, committing after each step, so a
		// later failure rolls back only its own uncommitted step while earlier steps stay.
		if ( ethsw == null )
			return;
		
        Connection con=null;
        boolean hasLocker = false;
		LanImpl lan = ethsw.getLan();
        int lanStatus = 0;
        try
        {
        	// The status read here is passed both to attemptLan, together with 4 and 2000, and to
        	// releaseLan.
        	lanStatus = lan.getLanStatus();
        	if ( lan.attemptLan(lanStatus, 4, 2000) )
        	{
        		hasLocker = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);
	
	            long startAt = System.currentTimeMillis();
	            _Tracer.log(Level.INFO, "persisting ethswitch '"+ethsw+ "' at "+new Timestamp(startAt));
	            persistDBObject(con, ethsw);
		        con.commit();
                
	            // persistDBObject resets the DBID to 0 on its insert path, so the row is looked up
	            // again; without a DBID none of the links below can be written and the method
	            // stops.
	            if ( ethsw.getDBID() == 0 )
                     ethsw.checkPreexistRecord(con);
                if ( ethsw.getDBID() == 0 ) {
                   return;
                }
                
                // associate seed
		        List<EthDBObjectIf> dbos=new ArrayList<EthDBObjectIf>();
		        dbos.add(ethsw);
		        // The seed is found by the switch's address; a switch without a matching seed gets
		        // no seed link.
		        CdpSeedImpl seed = lan.findCdpSeedFromNodeIp(ethsw.getInetAddress());
		        if ( seed != null )
		        {
			        persistDBAssociations(TableName_EthSwitchSeed, ColName_SwitchId, ColName_SeedId,
			                dbos, seed, con);
		            con.commit();
		        }
        	    
        	    // now associate swtich and vlans
        	    List<Short> vlanIds=ethsw.getVlanIds();
		        List<EthDBObjectIf> vlans=new ArrayList<EthDBObjectIf>(vlanIds.size());
		        for ( short vlanId : vlanIds )
		        {
		        	VlanImpl vlan=lan.findVlanById(vlanId);
		        	if ( vlan != null && vlan.getDBID() != 0 ) 
		            {
		        		vlans.add(vlan);
		            }
		        }
		        // persist the associations
		        persistDBAssociations(TableName_EthSwitchVlan, ColName_VlanId, ColName_EthSwitchId,
		        					vlans, ethsw, con);
		        con.commit();
		        
		        // associate with fex
		        List<FexImpl> fexList = ethsw.getFexes();
		        List<EthDBObjectIf> fexes = new ArrayList<EthDBObjectIf>(fexList);
		        persistDBAssociations(TableName_EthSwitchFex, ColName_FexId, ColName_SwitchId, fexes, ethsw, con);
		        con.commit();
		        
		        // persist lanmap table
		        List<EthDBObjectIf> ethsws=new ArrayList<EthDBObjectIf>();
		        ethsws.add(ethsw);
		        persistDBAssociations(TableName_LanSwitchMap, ColName_Id, ColName_LanId, ethsws, lan, con);
	            con.commit();
	            
	            // persist mgmt addresses
	            persistSwitchMgmtAddrs(ethsw, con);
	            con.commit();
	            
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt)/1000;
	            _Tracer.log(Level.INFO, "done persisting ethswitch '"+ethsw+ 
	            			"' at "+new Timestamp(time)+", "+dur+ " sec.");
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+"skip persisting ethswitch '"+ethsw+"': lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, "persistLanEthswitch '"+ethsw+"' interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, "persistLanEthswitch '"+ethsw+"' failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, "persistLanEthswitch  '"+ethsw+"' failed, getNextSQLException", sqlex.getNextException());
	    	throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, "persistLanEthswitch  '"+ethsw+"' caught exception", ex);
            return;
        } finally
        {
            // Unlike the other entry points, the connection is closed here even when the lock was
            // not taken.
            DbUtil.close(con);
        	if ( hasLocker )
        		lan.releaseLan(lanStatus);
        }
	}

	public void persistLanEthswitchesOnly(CdpSeedImpl seed, List<EthDBObjectIf> ethsws)
    throws DBException, SQLException
    {
		// A group id of -1 writes only the switch rows, skipping the seed, lan and navigation
		// links.
		persistNewLanEthswitches(seed, ethsws, -1, false);
    }
    
    // persist the switches; with a group id also their seed, lan and navigation group associations
    public void persistNewLanEthswitches(CdpSeedImpl seed, List<EthDBObjectIf> ethsws, 
    		long groupId, boolean isFwsm)
    throws DBException, SQLException
    {
        Connection con=null;
        PreparedStatement stmt=null;
        // Writes newly found switches under the lan lock; with a group id other than -1 they are
        // also linked to the seed and the lan and, unless isFwsm, added to navigation group
        // groupId.
        LanImpl lan = seed.getLan();
        boolean hasLocked = false;
        try
        {
        	if ( lan.attemptLan() )
        	{
        		hasLocked = true;
	            con=ConnectionManager.getConnection();
	            con.setAutoCommit(false);

	            long startAt = System.currentTimeMillis();
	            _Tracer.log(Level.INFO, prefix(lan)+ " " +seed+ " is persisting eth switches at "+new Timestamp(startAt));
	            persistDBObjects(ethsws, con);

	            if ( groupId != -1 ) {
			        persistDBAssociations(TableName_EthSwitchSeed, ColName_SwitchId, ColName_SeedId,
                				ethsws, seed, con);
			        
			        persistDBAssociations(TableName_LanSwitchMap, ColName_Id, ColName_LanId, 
			        		            ethsws, lan, con);
			        
			        if ( !isFwsm)
			        {
				        // Member ids count up from the current index: index 10 and three switches
				        // give 11, 12 and 13. Each row holds that id, the switch DBID, the
				        // DISCOVERING text, the constant 4 and the group id, in the table's column
				        // order.
				        long dbId=NavigationUtil.getInstance().getCurGroupMemberIndex(con);
				        for ( EthDBObjectIf swobj : ethsws ) {
				            DbUtil.close(stmt);
		        			stmt=con.prepareStatement("insert into nav_group_member values(?,?,?,?,?)");
					    	stmt.setLong(1, ++dbId);
							stmt.setLong(2, swobj.getDBID());
							stmt.setString(3, DiscStatusType.DISCOVERING.toString());
							stmt.setInt(4, 4);
							stmt.setLong(5, groupId);
							stmt.execute();
				        }
			        }
	            }
	            con.commit();
	            
	            long time = System.currentTimeMillis();
	            long dur = (time - startAt)/1000;
	            _Tracer.log(Level.INFO, prefix(lan)+" "+seed+"  done persisting eth switches at "
	            			+new Timestamp(time)+", "+dur+ " sec.");
        	}
        	else
        	{
                _Tracer.log(Level.WARN, prefix(lan)+" "+seed+ " skip persisting eth switches : lan is busy");
        	}
        } catch ( InterruptedException ex )
        {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly interrupted", ex);
            return;
        } catch ( SQLException sqlex ) {
            if ( con != null )
                con.rollback();
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly failed and rollback", sqlex);
            if ( sqlex != null && sqlex.getNextException() != null )
                   _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly failed, getNextSQLException", sqlex.getNextException());
            throw sqlex;
        } catch ( Exception ex ) {
            _Tracer.log(Level.WARN, prefix(lan)+" persistLanEthSwitchesOnly caught exception", ex);
            return;
        } finally
        {
            if ( hasLocked )
            {
                DbUtil.close(con);
                lan.releaseLan();
            }
            // stmt is prepared once per switch with the previous one closed first, so only the
            // last one is still open here.
            if ( stmt != null )
                DbUtil.close(stmt);
        }
    } // end of persistNewLanEthswitches
    
};
