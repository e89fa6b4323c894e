package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.EventEntityDO;
import com.cisco.dcbu.jaxws.san.wo.FabricDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.IndexBaseDO;
import com.cisco.dcbu.jaxws.san.wo.PmEntityBaseDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.IndexerBase;
import com.cisco.dcbu.sm.common.pm.PmEntityBase;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventEntity;
import com.cisco.dcbu.sm.server.event.EventUtil;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.Indexer;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.inventory.VsanHandler;
import com.cisco.dcbu.sm.server.web.inventory.ZoneHandler;
import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.UnreachableServerException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UserEntry;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.security.UserFabricImpl;
import com.cisco.dcbu.sm.server.web.util.WebUtil;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import javax.jws.WebResult;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import java.util.HashMap;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemUnitDO;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.IndexUtil;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.ZoneMemUnit;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;
import com.cisco.dcbu.sm.server.web.inventory.SearchHandler;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainDO;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import javax.jws.WebParam;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.wo.EthPortDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.jaxws.san.wo.FcSwitchCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.HbaDO;
import com.cisco.dcbu.jaxws.san.wo.PhyInterfaceDO;
import com.cisco.dcbu.jaxws.san.wo.PortChannelDO;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.LanObject;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.CdpDiscvHelper;
import com.cisco.dcbu.sm.server.facade.FlexCliImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.cisco.dcbu.jaxws.discv.wo.DiscTaskKeyDO;
import com.cisco.dcbu.jaxws.san.wo.KeyValueDO;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.server.discovery.CdpWorker;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.jaxws.wo.DbRowDOComparator;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import java.util.Date;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import java.util.HashSet;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.model.GlobalViManager;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.Log4jUtil;
import com.cisco.dcbu.sm.common.event.PortLogEventType;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.server.em.AlertNotifier;
import com.cisco.dcbu.sm.server.event.EmcCallHomeHandler;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.web.admin.AdminServiceHandler;
import java.io.File;
import java.net.Socket;
import java.util.StringTokenizer;
import com.cisco.dcbu.jaxws.san.wo.AdminShallowDiscoverDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.ZonePolicyDO;
import com.cisco.dcbu.lib.mds.flash.FileSystemModel;
import com.cisco.dcbu.sm.server.discovery.CdpDiscoveryStatusEnum;
import com.cisco.dcbu.sm.server.discovery.CdpShallow;
import com.cisco.dcbu.sm.server.model.ChannelMemberNpvl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.web.admin.FederationServer;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import java.io.IOException;

/**
 * SAN web service endpoint: lookups for fabrics, switches, neighbours,
 * events and performance data.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@WebContext(
			contextRoot = "/SanWSService",
			urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name = "San", serviceName = "SanService",
            endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {
		
	/**
	 * Inner joins across all five tables, so a fabric with no seed switch, no SNMP user or no
	 * logical-server mapping never appears. DISTINCT does not merge a fabric served by several
	 * physical servers, because PL.IP_ADDR and PL.STATUS differ, so such a fabric gives one row
	 * per server.
	 */
	final static String queryAllFabrics = 
		"SELECT DISTINCT"								+
			" FABRIC.FID"								+
			", FABRIC.NAME"								+
			", FABRIC.LAST_UPDATE_TIME"					+
			", SWITCH.SYS_NAME"							+
			",SWITCH.IP_ADDRESS"						+
			",FABRIC.IS_PERSISTENT"						+
			",FABRIC.IS_MANAGEABLE"						+
			",SNMPUSER.VERSION"							+
			",SNMPUSER.USER_NAME"						+
			",SNMPUSER.AUTH_PROTOCOL"					+
			",SNMPUSER.PRIV_PROTOCOL"					+
			", FABRIC.USE_GLOBAL_ALIAS"					+
			", FABRIC.LICENSE_ID"						+
			", FABRIC.VSANS_INCLUDED"					+
			",FABRIC.VSANS_EXCLUDED"					+
			", PL.IP_ADDR" 								+
			", PL.STATUS" 								+
			", SNMPUSER.AUTH_PASSWORD"					+
		" FROM " 										+
			"FABRIC"									+
			",SWITCH"	 								+
			", SNMPUSER" 								+
			", PHYSICAL_LOGICSVR PL"					+
			",LOGICSVR_FABRIC LF"						+
		" WHERE"										+
		" (FABRIC.SEED_SWITCH_ID=SWITCH.ID)"			+		
		" AND (FABRIC.FMUSER_ID=SNMPUSER.ID)"			+
		" AND (FABRIC.FID = LF.F_ID)" +
		" AND (LF.LSVR_ID = PL.LSVR_ID)" +
		" ORDER BY FABRIC.NAME ASC";
	
    /**
     * The single positional parameter is cdp_seed.id.
     */
    final static String queryEthSwitchByCdpSeedDbId_all = 
        "select ethswitch.ip_address, ethswitch.id, ethswitch.is_manageable"
      + " from ethswitch, ethswitch_seed, cdp_seed where"
      + " (ethswitch.id=ethswitch_seed.switch_id)"
      + " AND (ethswitch_seed.seed_id=cdp_seed.id)"
      + " AND (cdp_seed.id=?)";

    
	/**
	 * Inner joins to the group tables drop switches that have no group membership. A switch in two
	 * groups comes back twice.
	 */
	final static String queryEthSwitchByCdpSeedDbId = 
		"select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, " +
		"ethswitch.is_present, ethswitch.last_scan_time, ethswitch.unmanageable_cause, " +
		"ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, ethswitch.LAST_UPDATE_TIME, " +
		"ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, ethswitch.is_fex, " +
		"ethswitch.type, ethswitch.is_deep_disc, " +
		"gm.mem_dbid, gm.group_id, g.name "+
		"from ethswitch, ethswitch_seed, cdp_seed, nav_group_member gm, nav_groups g where" +
		" (ethswitch.id=ethswitch_seed.switch_id) AND (ethswitch_seed.seed_id=cdp_seed.id) " +
		"AND (cdp_seed.id=?) " +
		"and gm.mem_dbid=ethswitch.id " +
		" and g.id=gm.group_id";
	
	/**
	 * Same columns as queryEthSwitchByCdpSeedDbId without the group columns, so ungrouped switches
	 * are included and each switch appears once per seed link. There is no FWSM filter here,
	 * unlike queryEthSwitchByLan_4_FWSM.
	 */
	final static String queryEthSwitchByCdpSeedDbId_4_FWSM = 
		"select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, " +
		"ethswitch.is_present, ethswitch.last_scan_time, ethswitch.unmanageable_cause, " +
		"ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, ethswitch.LAST_UPDATE_TIME, " +
		"ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, ethswitch.is_fex, " +
		"ethswitch.type, ethswitch.is_deep_disc " +
		"from ethswitch, ethswitch_seed, cdp_seed where" +
		" (ethswitch.id=ethswitch_seed.switch_id) AND (ethswitch_seed.seed_id=cdp_seed.id) " +
		"AND (cdp_seed.id=?) " ;
	
	/**
	 * The parameter is lan.lan_id, not lan.id. The trailing cdp_seed.id column tells which seed
	 * found each row.
	 */
	final static String queryEthSwitchByLan = 
		"select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, " +
		"ethswitch.is_present, ethswitch.last_scan_time, ethswitch.unmanageable_cause, " +
		"ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, ethswitch.LAST_UPDATE_TIME, " +
		"ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, ethswitch.is_fex, " +
		"ethswitch.type, ethswitch.is_deep_disc, " +
		"gm.mem_dbid, gm.group_id, g.name, cdp_seed.id "+
		"from ethswitch, ethswitch_seed, cdp_seed, nav_group_member gm, nav_groups g, lan l where" +
		" (ethswitch.id=ethswitch_seed.switch_id) AND (ethswitch_seed.seed_id=cdp_seed.id) " +
		"AND l.id=cdp_seed.lan_id AND l.lan_id=? " +
		"and gm.mem_dbid=ethswitch.id " +
		" and g.id=gm.group_id";
	
	/**
	 * Only seeds with FWSM=true contribute, and there is no group join, so ungrouped switches are
	 * kept.
	 */
	final static String queryEthSwitchByLan_4_FWSM = 
		"select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, " +
		"ethswitch.is_present, ethswitch.last_scan_time, ethswitch.unmanageable_cause, " +
		"ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, ethswitch.LAST_UPDATE_TIME, " +
		"ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, ethswitch.is_fex, " +
		"ethswitch.type, ethswitch.is_deep_disc, cdp_seed.id "+
		"from ethswitch, ethswitch_seed, cdp_seed, lan l where" +
		" (ethswitch.id=ethswitch_seed.switch_id) AND (ethswitch_seed.seed_id=cdp_seed.id) " +
		"AND (cdp_seed.FWSM=true) " +
		"AND l.id=cdp_seed.lan_id AND l.lan_id=? " ;
	

	/**
	 * The LAN's lan_id is matched against LOGICSVR_FABRIC.F_ID, the same column FABRIC.FID is
	 * joined to in queryAllFabrics. Each seed yields one row per physical server of that mapping.
	 */
	static final String SQL_Query_CdpSeedsByLanId = "select cs.id," +
			" cs.lan_id," +
			" cs.inet_addr," +
			" cs.ip_range," +
			" cs.subnet," +
			" cs.mask," +
			" cs.cred_id," +
			" cs.max_hops," +
			" cs.last_update_time," +
			" cs.serial_number," +
			" cs.platform," +
			" cs.seed_type," +
			" cs.disc_state," +
			" cs.ip_list," +
			" cs.group_id," +
			" cs.create_time," +
			" cs.enable_pwd," +
			" cs.deep_taskid," +
			" cs.deep_updatetime," +
			" cs.manageable," +
			" cs.deep_desc," +
            " cs.FWSM," +
            " p.ip_addr," +
            " p.status" +
			" from cdp_seed cs," +
			" lan l," +
			" physical_logicsvr p," +
			" logicsvr_fabric lf" +
			" where l.lan_id=lf.f_id" +
			" and lf.lsvr_id=p.lsvr_id" +
			" and l.id=cs.lan_id" +
            " and l.lan_id=?";

    final static String queryEthSwIPByEthSwId = 
        "select ethswitch.ip_address, ethswitch.is_manageable " +
        "from ethswitch " +
        "where ethswitch.id=?";

    /**
     * This is only a prefix ending in "in (". Callers must append the id list and the closing
     * parenthesis before running it.
     */
    final static String queryEthSwitch4DeepDiscovery =
        "select ethswitch.id, ethswitch.sys_name, ethswitch.is_deep_disc, ethswitch.is_manageable, "+
        "ethswitch.is_fex, ethswitch.type "+
        "from ethswitch where ethswitch.id in (";
    
    final static String queryTask = 
              "select cdp_seed.cred_id, cdp_seed.manageable from cdp_seed where cdp_seed.id=?";

    static String fedQuery = "select p.lsvr_id, p.IP_ADDR, p.STATUS from PHYSICAL_LOGICSVR p";
    
	static Logger logger = LogManager.getLogger("fms.ws");
	private DiscoveryManager discovery = DiscoveryManager.getInstance();
    final static int DISC_TIMEOUT = 2;

    public static final String EMAIL = "E-Mail";
    
    public static final int TRAP_FORWARD = 1;
    public static final int EMAIL_FORWARD = 2;
    public static final String EVENTLOGALL_PROPERTIES = "events.log.all";
    
	/**
	 * A null fabric array from the manager is reported as not found, while an empty array returns
	 * an empty result. Fabrics are sorted by FabricImpl's natural ordering before conversion.
	 */
	@Override
    @WebMethod
    @Deprecated
    public FabricDO[] getFabrics() throws SanServiceException, SanNotFoundException {
		try {
			FabricDO[] ret = null;
			FabricImpl[] fabs = SanManager.getInstance().getFabrics();
			if (fabs == null) {
				throw new SanNotFoundException("Fabric Not Found");
			}
			
			if (fabs != null) {
				if (fabs.length > 0) {
					Arrays.sort(fabs);
				}
			}
			
			ret = new FabricDO[fabs.length];
			
			for (int i=0; i<fabs.length; i++) {
				FabricDO fab = new FabricDO(fabs[i]);
				ret[i] = fab;
			}
			
			if (ret.length != 0) 
				return ret;
			else
				return new FabricDO[0];
		} 
		catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFabrics():", e);
			throw e;
		}
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getFabrics():", e);			
			throw new SanServiceException("Cannot get fabrics", e);
		}
    }
	
	@Override
	@WebMethod
	@Deprecated
    public FabricDO getFabricByIP(String ipAddress) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
		    // Host names are accepted as well as literal addresses. A name that cannot be resolved
		    // throws, which ends up as SanServiceException.
		    InetAddress ip = InetAddress.getByName(ipAddress);
		    if (ip == null) {
		    	throw new InvalidArgumentException("Invalid IP Address:" + ipAddress);
		    }
		    
    		FabricImpl fab = SanManager.getInstance().findFabric(ip);
    		if (fab == null) {
    			throw new SanNotFoundException("Fabrc Not Found by IP");
    		}
    		// A fabric found without a base is treated as not found rather than returned empty.
    		FabricBase base = fab.getFabricBase(null);
    		if (base == null) {
    			throw new SanNotFoundException("Fabrc Base Not Found");
    		}
    		return new FabricDO(base);
		} 
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getFabricsByIP():", e);
			throw e;
		}
		catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFabricsByIP():", e);
			throw e;
		}		
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getFabricsByIP():", e);
			throw new SanServiceException("Cannot get fabric by ip:" + ipAddress, e);
		}
    }
	
	@Override
    @WebMethod
    public IndexBaseDO[] search(String queryField,  String queryValue) throws SanServiceException, InvalidArgumentException {
		// This method never throws to the caller. Any failure comes back as a one-element array
		// built from the exception message, so clients must tell an error entry from a real hit by
		// its content. An empty search map yields an empty array.
		try {
			Map<Integer, java.util.List<IndexerBase>> searchResultsMap = Indexer.getInstance().search(queryField, queryValue);
			List<IndexerBase> totalList = new ArrayList<IndexerBase>();
			// Results from all categories are flattened into one list, in the map's key iteration
			// order, and the category itself is dropped.
			Iterator<Integer> itr = searchResultsMap.keySet().iterator();
			while(itr.hasNext()) {
				Integer category = itr.next();
				List<IndexerBase> bases = searchResultsMap.get(category);
				totalList.addAll(bases);
			}
			
			IndexBaseDO[] results = new IndexBaseDO[totalList.size()];
			for(int i=0; i<totalList.size(); i++){
				results[i] = new IndexBaseDO(totalList.get(i));
			}
			
			return results;
		}
		catch (com.cisco.dcbu.jaxws.ep.InvalidArgumentException ex) {
			logger.warn("SanWS caught exception in search():", ex);
			return	new IndexBaseDO[] {new IndexBaseDO(ex.getMessage())};
		}	
		catch (com.cisco.dcbu.jaxws.ep.SanServiceException ex) {
			logger.warn("SanWS caught exception in search():", ex);
			return	new IndexBaseDO[] {new IndexBaseDO(ex.getMessage())};
		}	
		catch (Throwable e) {
			logger.warn("SanWS caught exception in search():", e);
			return	new IndexBaseDO[] {new IndexBaseDO(e.getMessage())};
		}	
	}
	
	
	@Override
	@WebMethod
	public PmEntityBaseDO getPmEntity(String id, String dstId, String name, int type) throws SanServiceException, InvalidArgumentException {
		try{
			// The PM facade takes type before name, the reverse of this method's parameter order.
			PmEntityBase base = PMImpl.getInstance().getPmEntity(id, dstId, type, name);
			return new PmEntityBaseDO(base);
		}
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getPmRecord():", e);
			throw e;
		}	
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getPmRecord():", e);
			// Only the message is carried over here; the cause is not attached.
			throw new SanServiceException("SanWS caught exception in getPmRecord():" + e.getMessage());
		}	
	}
	
	@Override
	@WebMethod
    public EventEntityDO getEvtEntity(String id) throws SanServiceException, InvalidArgumentException {
		try{
			// A null or non-numeric id fails in parseLong and is reported as SanServiceException,
			// not InvalidArgumentException.
			EventEntity base = EventUtil.getInstance().getEvtEntity(Long.parseLong(id));
			return new EventEntityDO(base);
		}
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getEvtEntity():", e);
			throw e;
		}	
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getEvtEntity():", e);
			throw new SanServiceException("SanWS caught exception in getEvtEntity():" + e.getMessage());
		}	
	}
	
	@Override
	@WebMethod
    public double[][] getPmChartData(String rrdFile,int pmType , int fid) throws SanServiceException, InvalidArgumentException {
		try{
			// A null file name is rejected before any cluster lookup. fid selects, through
			// FabricPK, the PM instance that owns the fabric.
			if(rrdFile==null)
				throw new InvalidArgumentException();
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new FabricPK(fid));
			return pmRif.getPmChartData(rrdFile, pmType);
		}
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getPmChartData():", e);
			throw e;
		}	
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getPmChartData():", e);
			throw new SanServiceException("SanWS caught exception in getPmChartData():" + e.getMessage());
		}	
	}
	
	@Override
	@WebMethod
	public FabricDO getFabricByKey(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			}
			
			FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
			if (fab == null) {
				throw new SanNotFoundException("Cannot find fabric by fabric key") ;
			}
			
			FabricBase base = fab.getFabricBase(null);
			if (base == null) {
				throw new SanNotFoundException("Cannot find fabric base");
			}
			FabricDO fabric = new FabricDO(base);
			
			// The seed switch name is optional and is filled in only when the fabric has a seed.
			SwitchImpl sw = fab.getSeed();
			if (sw != null)
				fabric.setSeedSwName(sw.toString());
			
			return fabric;
		}
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getFabricsByKey():", e);
			throw e;
		}
		catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFabricsByKey():", e);
			throw e;
		}		
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getFabricsByKey():", e);
			throw new SanServiceException("Cannot get fabric by fabric key:" + key, e);
		}
	}
	
	@Override
    @WebMethod
    public FabricDO getFabricBySwitchKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (swKey == null) {
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			}
			
			FabricImpl fab = SanManager.getInstance().findFabricBySwitchPK(swKey.toWwnKey(), null);
			if (fab == null) {
				throw new SanNotFoundException("Cannot find fabric by seed swkey");
			}
			
			FabricDO fabric = new FabricDO(fab.getFabricBase(null));
			
			return fabric;
		} 
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getFabricBySwitchKey():", e);
			throw e;
		}
		catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFabricBySwitchKey():", e);
			throw e;
		}
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getFabricBySwitchKey():", e);
			throw new SanServiceException("Cannot get fabric by switch key" + swKey, e);
		}
	}
	
	@Override
    @WebMethod
	public SwitchDO[] getSwitchesByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			}
			SwitchDO[] ret = null;
			// Only the fid of the key is used for the lookup.
			FabricPK pk = new FabricPK(key.getFid());
			
			SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
			// A null switch array means not found. An empty one returns an empty result.
			if (sw == null) {
				throw new SanNotFoundException("Swithces Not Found By Fabric");
			}
			
			ret = new SwitchDO[sw.length];
			for (int i=0;i<sw.length; i++) {
				ret[i] = new SwitchDO(sw[i]);
			}
			
			if (ret != null) 
				return ret;
			else
				return new SwitchDO[0];
		} 
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getSwitchesByFabric():", e);
			throw e;
		}
		catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFabricBySwitchKey():", e);
			throw e;
		}
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getSwitchesByFabric():", e);
			throw new SanServiceException("Cannot get fabric by fabric key:" + key, e);
		}
	}
	
	@Override
    @WebMethod
	public SwitchDO[] getNeighborSwitches(WwnKeyDO swKey, FabricKeyDO fKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (swKey == null) {
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			}
			
			// Only swKey is checked up front. fKey must be non-null, or the failure surfaces as
			// SanServiceException.
			SwitchImpl swImpl = SanManager.getInstance().findSwitch(swKey.toWwnKey(), new FabricPK(fKey.getFid()));
			if (swImpl == null) {
				throw new SanNotFoundException("Cannot find switch by swkey:" + swKey);
			}
			
			// No attached switches: return an empty array.
			SwitchImpl[] aSwitches = SanManager.getInstance().findAttachedSwitches(swImpl);
			if (aSwitches == null) 
				return new SwitchDO[0];			

			SwitchDO[] result = SwitchDO.clone(aSwitches);		 
			 		
			return result;
		} 
		catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getNeighborSwitches():", e);
			throw e;
		}
		catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getNeighborSwitches():", e);
			throw e;
		}
		catch (Throwable e) {
			logger.warn("SanWS caught exception in getNeighborSwitches():", e);
			throw new SanServiceException("Cannot get neightbor switches by switch key:" + swKey, e);
		}
	}
	
	
	@WebMethod
	@Override
	public SwitchNameDO[] getAllLanSwitchesForLanID(long lid) throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		try {
			List<SwitchDO> swLst =  SwitchHandler.getInstance().getLanSwitchList(lid);
			// Results follow SwitchDO's natural ordering, and the name array keeps that order.
			Collections.sort(swLst);
			SwitchDO[] swDo = swLst.toArray(new SwitchDO[swLst.size()]);
			if(swDo != null ){
				SwitchNameDO[] swNmDO = new SwitchNameDO[swDo.length];
				for (int i = 0; i < swDo.length; i++) {
					swNmDO[i] = new SwitchNameDO();
					swNmDO[i].name = swDo[i].getLogicalName();
					swNmDO[i].ipAddress = swDo[i].getIpAddress();
				    // The flag is inverted: a switch is licensed exactly when it has no license
				    // violation.
				    swNmDO[i].isLicensed = !swDo[i].isLicenseViolation();
				    swNmDO[i].isManageble = swDo[i].isManagable();
					WwnDO swWWN = swDo[i].getWwn();
					// A missing or blank WWN is sent as an empty byte array rather than null, so
					// the field is always set.
					swNmDO[i].wwn = ((swWWN == null || swWWN.toString().trim().length() == 0) ? new byte[0] : swWWN.toWwn().getValue());
					// Case-insensitive substring test: any model containing "ds" in any case,
					// anywhere in the string, sets isMds. A null model throws here, and the outer
					// catch turns that into SanServiceException.
					swNmDO[i].isMds = (swDo[i].getModel().toUpperCase().indexOf("DS") != -1) ? true : false;
					swNmDO[i].colId = lid;
					// The LAN id is narrowed to int for LanPK, so only its low 32 bits are used.
					java.util.List <CdpSeedBase> cdpSeeds = GlobalDCManager.getInstance().getCdpSeedsByLanPK(new LanPK((int)lid));
					// SNMPv3 is decided by the LAN's first CDP seed alone. A LAN with no seeds
					// reports false.
					swNmDO[i].isV3 = cdpSeeds.size() > 0 ? cdpSeeds.get(0).isSnmpV3() : false;
					swNmDO[i].isLanSwitch = true;	
					// isCat is true only when none of the five markers occur. Any model that sets
					// isMds therefore always has isCat false.
					swNmDO[i].isCat = (swDo[i].getModel().toUpperCase().indexOf("N7") == -1
										&& swDo[i].getModel().toUpperCase().indexOf("N5") == -1
										&& swDo[i].getModel().toUpperCase().indexOf("DS") == -1
										&& swDo[i].getModel().toUpperCase().indexOf("N2") == -1
										&& swDo[i].getModel().toUpperCase().indexOf("N4") == -1) ? true : false;  
				}				
				return swNmDO;
				
			}
			else
				return new SwitchNameDO[0];
			
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getAllLanSwitchesForLanID():", e);
			throw new com.cisco.dcbu.jaxws.ep.SanServiceException("Cannot get all switches for Lan",e);
		}
	}
	
		
	

    /**
     * Only the exception message is forwarded. The cause and stack trace are not kept or logged
     * here.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllLanSwitchesForGroupID(long gid) throws SanServiceException {
        try {
            return SwitchHandler.getInstance().getAllLanSwitchesForGroupID(gid);
        } catch(Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public SwitchNameDO[] getAllMdsQuailSwitchesForFabricID(int fid, boolean showQuail, boolean manageble) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			// A fid of 0 or below disables the fabric filter. manageble=false skips the
    			// manageability check. Non-MDS switches are always dropped, and type 0x202 is kept
    			// only when showQuail is true.
    			if (
	    			(fid <= 0 || fid == sw.colId) && 
	    			(!manageble || sw.isManageble) && 
	    			sw.isMds && 
	    			(showQuail || sw.type != 0x202))
    			{
    				swLst.add(sw);
    			}
    		}
        	// This relies on the natural ordering of SwitchNameDO, so callers get a stable order
        	// whatever order the handler returns.
        	Collections.sort(swLst);
        	return swLst.toArray(new SwitchNameDO[swLst.size()]);
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * This works like the fabric-id variant, but matches colDBId against a database id, and
     * manageability is always required.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricDBID(long fDbid, boolean showQuail) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			// An fDbid of 0 or below matches switches of every fabric.
    			if (
	    			(fDbid <= 0 || fDbid == sw.colDBId) && 
	    			sw.isManageble && sw.isMds && 
	    			(showQuail || sw.type != 0x202))
    			{
    				swLst.add(sw);
    			}
    		}
        	Collections.sort(swLst);
        	return swLst.toArray(new SwitchNameDO[swLst.size()]);
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * This is getAllMdsQuailSwitchesForFabricID with manageble forced to true.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricID(int fid, boolean showQuail) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			if (
	    			(fid <= 0 || fid == sw.colId) && 
	    			sw.isManageble && sw.isMds &&
	    			(showQuail || sw.type != 0x202))
    			{
    				swLst.add(sw);
    			}
    		}
        	Collections.sort(swLst);
        	return swLst.toArray(new SwitchNameDO[swLst.size()]);
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * The key selects the data source. See the branch comments below.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllManagebleMdsQuailSwitches(FabricKeyDO key, boolean showQuail) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		// With a key, switches come straight from the fabric model and are converted here. A
    		// null key falls back to the handler's cached list across all fabrics.
    		if (key != null) {
                FabricPK pk = new FabricPK(key.getFid());
                SwitchImpl[] switches = SanManager.getInstance().getSwitchesForFabric(pk);
                for (int i = 0; i < switches.length; i++) {
                    // Switches with a null or empty IP address are skipped before the showQuail
                    // check is applied.
                    if (switches[i].getIpAddress() != null && switches[i].getIpAddress().length() != 0)
                        if (showQuail || !switches[i].isQuail()) {
                            SwitchNameDO swdo = new SwitchNameDO(switches[i].getSysName(),
                                    switches[i].getIpAddress(), switches[i].getModelType());
                            swdo.wwn = switches[i].getWwn().getValue();
                            swdo.isMds = switches[i].isMDS();
                            // colId comes from the key, not the switch, because every switch here
                            // came from that fabric.
                            swdo.colId = key.getFid();
                            swdo.isManageble = switches[i].isManageable();
                            // This parses as (isManageble && peer != null) ? peer.isV3() : false.
                            // The null check runs before getPeer().isV3(), so unmanageable or
                            // peerless switches report false instead of throwing.
                            swdo.isV3 = swdo.isManageble && switches[i].getPeer() != null ? switches[i].getPeer().isV3()
                            		: false;
                            swLst.add(swdo);
                        }
                }
    		} else {
	    		// In this branch, type 0x202 plays the role that isQuail() plays in the keyed
	    		// branch.
	    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
	    		for (int i = 0; i < swAll.size(); i++) {
	    			SwitchNameDO sw = swAll.get(i);
	    			if (
		    			sw.isManageble && sw.isMds && 
		    			(showQuail || sw.type != 0x202))
	    			{
	    				swLst.add(sw);
	    			}
	    		}
    		}
        	// The sort covers both branches, so keyed and unkeyed calls return the same ordering.
        	Collections.sort(swLst);
        	return swLst.toArray(new SwitchNameDO[swLst.size()]);
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    @Override
    @WebMethod
    public SwitchNameDO[] getAllSanLanManagebleSwitches() throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			if (
	    			sw.isManageble && (sw.isMds || sw.isLanSwitch || sw.isN2K || sw.isN5KLan || sw.isN7KLan) && sw.ipAddress != null && !swLst.contains(sw))
    			{
    				swLst.add(sw);
    			}
    		}
        	Collections.sort(swLst);
        	return swLst.toArray(new SwitchNameDO[swLst.size()]);
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * A null key means all fabrics, and false hides type 0x202 switches.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getManagebleMdsSwitches() throws SanServiceException {
        return getAllManagebleMdsQuailSwitches(null, false);
    }

    /**
     * The full handler list is returned as is, with no filtering and no sorting.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getSwitches() throws SanServiceException {
		try {
			List<SwitchNameDO> swLst = SwitchHandler.getInstance().getAllSwitches();
			return swLst.toArray(new SwitchNameDO[swLst.size()]);
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * A null key is rejected as an invalid argument. A key with no matching switch raises
     * SanNotFoundException.
     */
    @Override
    @WebMethod
    public SwitchDO getSwitchByKey(WwnKeyDO swKey) throws com.cisco.dcbu.jaxws.ep.SanServiceException,
            com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            swKey.toWwnKey();
            // The lookup spans all fabrics. getSwitchByFabric restricts it to one fid.
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by swkey");
            }
            
            return new SwitchDO(sw);

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + swKey,
                    e);
        }
    }

    /**
     * This is the same as getSwitchByKey, but the search is limited to fabric fid.
     */
    @Override
    @WebMethod
    public SwitchDO getSwitchByFabric(WwnKeyDO swKey, int fid) throws com.cisco.dcbu.jaxws.ep.SanServiceException,
            com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            swKey.toWwnKey();
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey(), fid);
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by fabric");
            }
            
            return new SwitchDO(sw);

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + swKey,
                    e);
        }
    }

    /**
     * isLan selects the LAN switch table instead of the SAN one. Both take the same database id
     * and fid.
     */
    @Override
    @WebMethod
    public SwitchDO getSwitchByDbId(long swDbId, long fid, boolean isLan) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            // Database ids start at 1, so 0 and negative values are rejected before any lookup.
            if (swDbId < 1) {
                throw new InvalidArgumentException("Invalid switch key:" + swDbId);
            }
            
            if(isLan) {
                ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getLanSwitchList(swDbId, fid);
                // An empty list from the handler makes get(0) throw IndexOutOfBoundsException. The
                // Throwable catch reports that as SanServiceException, not as a not-found error.
                // Only the first match is returned.
                return switchList.get(0);
            }
            else {
                ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getSwitchList(swDbId, fid);
                return switchList.get(0);
            }

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchByDbId():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + swDbId,
                    e);
        }
    }

    /**
     * A null IP from the lookup is reported as not found. Other failures are wrapped with the name
     * in the message.
     */
    @Override
    @WebMethod
    @Deprecated
    public String getSwitchIPByName(String sysName) throws SanServiceException, SanNotFoundException {
        try {
            String ip = SanManager.getInstance().findSwitchIpBySysName(sysName);
            if (ip == null) {
                throw new SanNotFoundException("Couldn't get switchip by name");
            }
            return ip;

        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByName():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByName():", e);
            throw new SanServiceException("Cannot get switch IP by switch name:" + sysName,
                    e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public String getSwitchIPByKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            // The fabric is resolved first because the IP lookup needs both the switch key and its
            // fabric key.
            FabricPK fPk = SanHelper.findFabricBySwitch(swKey.toWwnKey());
            String ip = SanManager.getInstance().findSwitchIpByPK(swKey.toWwnKey(), fPk);
            if (ip == null) {
                throw new SanNotFoundException("Couldn't get switchip by key");
            }
            return ip;

        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByKey():", e);
            throw e;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByKey():", e);
            throw new SanServiceException("Cannot get switch IP by switch key:" + swKey,
                    e);
        }
    }

    /**
     * A missing fabric and a fabric whose VSAN array is null both raise SanNotFoundException. An
     * empty array gives an empty result.
     */
    @Override
    @WebMethod
    public com.cisco.dcbu.jaxws.san.wo.VsanDO[] getVsans(com.cisco.dcbu.jaxws.san.wo.FabricKeyDO key) 
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }       
        
            FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(key.getFid()));
            if (fabric == null) {
                throw new SanNotFoundException("Cannot find fabric by fabric key");
            }

            VsanImpl[] vsans = fabric.getVsans();
            if (vsans == null) {
                throw new SanNotFoundException(" Cannot find vsan for the given fabric");
            }
            
            VsanDO[] ret = new VsanDO[vsans.length];
            for (int i = 0; i < vsans.length; i++) {
            	// Each VSAN's base object is cast to VsanBase. A different type would throw
            	// ClassCastException, which is reported as SanServiceException.
            	ret[i] = new VsanDO((VsanBase)vsans[i].getBaseObject());
            }
            
            if(ret != null) {
            	return ret;
            } else {
            	return new VsanDO[0];
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getVsans():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getVsans():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getVsans():", e);
            throw new SanServiceException("Cannot get vsans by fabric key:" + key, e);
        }
    }

    @Override
    @WebMethod
    public VsanDO getVsan(VsanKeyDO key) 
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid vsan key:" + key);
            }       
            
            // The VSAN key is converted to the model's primary key before the lookup.
            VsanImpl vs = SanManager.getInstance().findVsan(key.toVsanPK());       
            if (vs == null) {
                throw new SanNotFoundException("Cannot find vsan by vsan key");
            }
            
            VsanDO vsan = new VsanDO((VsanBase)vs.getBaseObject());
            
            return vsan;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getVsan():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getVsan():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getVsan():", e);
            throw new SanServiceException("Cannot get vsan by vsan key:" + key, e);
        }
    }

    /**
     * Ids below 1 are invalid. An empty handler result surfaces as SanServiceException through
     * get(0).
     */
    @Override
    @WebMethod
    public VsanDO getVsanByDbId(long vsanDbId) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (vsanDbId < 1) {
                throw new InvalidArgumentException("Invalid vsan key:" + vsanDbId);
            }
            
            ArrayList<VsanDO> switchList = VsanHandler.getInstance().getVsanList(vsanDbId);
            return switchList.get(0);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getVsanByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getVsanByDbId():", e);
            throw new SanServiceException("Cannot get vsan by vsan dbid:" + vsanDbId, e);
        }
    }

    /**
     * Ids below 1 are invalid. Only the first ISL the handler returns is used, and an empty result
     * surfaces as SanServiceException.
     */
    @Override
    @WebMethod
    public IslDO getIslByDbId(long islDbId) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (islDbId < 1) {
                throw new InvalidArgumentException("Invalid isl key:" + islDbId);
            }
            
            ArrayList<IslDO> switchList = IslHandler.getInstance().getIslList(islDbId);
            return switchList.get(0);
            
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getIslByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getIslByDbId():", e);
            throw new SanServiceException("Cannot get isl by isl dbid:" + islDbId, e);
        }
    }

    /**
     * Ids below 1 are invalid. Only the first zone the handler returns is used.
     */
    @Override
    @WebMethod
    public ZoneDO getZoneByDbId(long zoneDbId) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (zoneDbId < 1) {
                throw new InvalidArgumentException("Invalid zone key:" + zoneDbId);
            }
            
            ArrayList<ZoneDO> switchList = ZoneHandler.getInstance().getZoneList(zoneDbId, false);
            return switchList.get(0);

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getZoneByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getZoneByDbId():", e);
            throw new SanServiceException("Cannot get zone by zone dbid:" + zoneDbId, e);
        }
    }

    /**
     * Only parentID is validated. zoneName is passed to the handler unchecked, and no match yields
     * an empty array.
     */
    @Override
    @WebMethod
    public ZoneDO[] getZoneListByZoneNameAndParentId(String zoneName, long parentID, boolean isivr) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (parentID < 1) {
                throw new InvalidArgumentException("Invalid zone parent DB ID:" + parentID);
            }
            
            ArrayList<ZoneDO> zoneList = ZoneHandler.getInstance().getZoneListByZoneNameAndParentId(zoneName, parentID, isivr);            
            ZoneDO[] retDO = new ZoneDO[zoneList.size()];
            for (int i = 0; i < zoneList.size(); i++) {
                retDO[i] = zoneList.get(i);
            }
            if(retDO != null) {
            	return retDO;
            } else {
            	return new ZoneDO[0];
            }

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getZoneListByZoneNameAndParentId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getZoneListByZoneNameAndParentId():", e);
            throw new SanServiceException("Cannot get zone by zone name:" + zoneName + ",and parentID:" + parentID, e);
        }
    }

    @Override
    @WebMethod
    public SwitchDO getSwitch(WwnDO wwn) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (wwn == null) {
                throw new InvalidArgumentException("Invalid switch wwn:" + wwn);
            }
            
            // The WWN is wrapped as a WwnKey so it can use the same cross-fabric lookup as
            // getSwitchByKey.
            WwnKey wwnKey = new WwnKey(wwn.toWwn());        
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by switch wwn");
            }
            return new SwitchDO(sw);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitch():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitch:", e);
            throw e;            
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitch:", e);
            throw new SanServiceException("Cannot get switch by switch wwn:" + wwn, e);
        }
        
    }

    @Override
    @WebMethod
    @Deprecated
     public IslDO getIsl(WwnDO key, int ifindex, int fid)
            throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch wwn:" + key);
            }
            // If no switch matches, swImpl is null and the next line throws NullPointerException.
            // That reaches the caller as SanServiceException, not SanNotFoundException.
            com.cisco.dcbu.sm.server.model.SwitchImpl swImpl = SanManager.getInstance().findSwitch(key.toWwn(), new FabricPK(fid));

            // The ISL is looked up inside the switch's own fabric by interface index. Only a null
            // ISL is reported as not found.
            FabricImpl fImpl = swImpl.getFabric();
            IslImpl islImpl = fImpl.findIsl(swImpl, ifindex);

            if (islImpl == null) {
                throw new SanNotFoundException("Unable to find isls");
            }

            return new IslDO(islImpl);

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getIsl():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getIsl:", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getIsl():", e);
            throw new SanServiceException("Cannot get Isl:", e);
        }
    }

	@Override
	@WebMethod
	public IslDO[] getIsls(VsanKeyDO key)
	throws SanServiceException, InvalidArgumentException,
	SanNotFoundException
	{
		try
		{
			if (key == null)
				throw new InvalidArgumentException("Invalid vsan key:" + key);

			VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
			if (vsan == null)
				throw new SanNotFoundException("Cannot find vsan by vsan key");

			List<IslImpl> iList = vsan.getIsls();
			
			// A null or empty ISL list is treated the same as a missing VSAN.
			if (iList == null || iList.size() == 0)
				throw new SanNotFoundException("Cannot get isls for vsan");

			// The array is sized to the list and filled in iteration order.
			IslDO[] isls = new IslDO[iList.size()];
			Iterator<IslImpl> itr = iList.iterator();
			int cnt = 0;
			while (itr.hasNext())
			{
				IslDO isl = new IslDO(itr.next());
				isls[cnt] = isl;
				++cnt;
			}
			
			if (isls != null)
			{
				return isls;
			}
			else
			{
				return new IslDO[0];
			}	
		}
		catch(InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in getIsls():", e);
			throw e;
		}
		catch(SanNotFoundException e)
		{
			logger.warn("SanWS caught exception in getIsls():", e);
			throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
		}
		catch(java.lang.Throwable e)
		{
			logger.warn("SanWS caught exception in getIsls():", e);
			throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
		}
	}

	@Override
    @WebMethod
    public IslDO[] getIslsWithPCMembers(VsanKeyDO key)
    throws SanServiceException, InvalidArgumentException,
            SanNotFoundException
    {
        try
        {
            if (key == null)
                throw new InvalidArgumentException("Invalid vsan key:" + key);

            VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
            if (vsan == null)
                throw new SanNotFoundException("Cannot find vsan by vsan key");

            List<IslImpl> iList = vsan.getIsls();
            if (iList == null || iList.size() == 0)
                throw new SanNotFoundException("Cannot get isls for vsan");

            ArrayList<IslDO> retList = new ArrayList<IslDO>();
            Iterator<IslImpl> itr = iList.iterator();
            while (itr.hasNext())
            {
                IslImpl islImpl = itr.next();
                IslDO isl = new IslDO(islImpl);
                // Only port-channel ISLs get a nested array of member links. Other ISLs are
                // returned without members.
                if (islImpl.isPortChannel())
                {
                    List<ChannelMemberIsl> memList = islImpl.getPCMemberLinks();
                    int cnt = 0;
                    IslDO[] isls  = new IslDO[memList.size()];
                    for (ChannelMemberIsl channelMemberIsl: memList)
                    {
                    (isls)[cnt] = new IslDO(channelMemberIsl);
                        ++cnt;
                    }
                    isl.setMemberIsl(isls);
                 
                }
                retList.add(isl);
            }
            if (retList.size() == 0)
                return new IslDO[0];
            else
                return retList.toArray(new IslDO[0]);
         
        }
        catch(InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getIsls():", e);
            throw e;
        }
        catch(SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getIsls():", e);
            throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
        }
        catch(java.lang.Throwable e)
        {
            logger.warn("SanWS caught exception in getIsls():", e);
            throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
        }
    }

	@Override
	@WebMethod(operationName="purgeFabric")
	@WebResult(name="result",partName="result")
	public CallResultDO purgeFabric(FabricKeyDO key)
	throws SanServiceException, InvalidArgumentException, SanNotFoundException
	{
		// Every failure, including a null key, is returned as a status 1 result. Nothing is thrown
		// to the caller.
		try
		{
			logger.info("SanWS purgeFabric... key " + key);
			if (key == null)
				throw new InvalidArgumentException("Invalid fabric key:" + key);

			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			if (fabric == null)
				throw new SanNotFoundException("Cannot find fabric by fabric key:" + key);
			logger.info("SanWS purgeFabric, calling purgeAll()...");
			fabric.purgeAll();
		}
		catch(InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in purgeFabric():", e);
			return new CallResultDO(1, "Failed to purge Fabric " + key + ": " + e.getMessage());
		}
		catch(SanNotFoundException e)
		{
			logger.warn("SanWS caught exception in purgeFabric():", e);
			return new CallResultDO(1, "Failed to purge Fabric " + key + ": " + e.getMessage());
		}
		catch(java.lang.Throwable e)
		{
			logger.warn("SanWS caught exception in purgeFabric():", e);
			return new CallResultDO(1, "Failed to purge Fabric " + key + ": " + e.getMessage());
		}
		
		logger.info("SanWS purgeFabric, DONE");
		// Default CallResultDO is the success result.
		return new CallResultDO();
	}

    @Override
    @WebMethod(operationName="purgeLanDownElements")
    @WebResult(name="result",partName="result")
    public CallResultDO purgeLanDownElements(FabricKeyDO key, String serverIpaddress)
    throws SanServiceException
    {
        try
        {
            logger.info("SanWS purgeLanDownElements... key/server " + key + "/" + serverIpaddress);

            // A null key purges the LAN held by DCManager directly. A non-null key goes through
            // FMServerImpl, using the key's fid as the LanPK.
            if (key == null)
            {
                LanImpl lan = DCManager.getInstance().getLan();

                if (lan == null)
                {    
                    logger.warn("LAN purge failed, key null, lan empty, server: " + serverIpaddress);
                    return new CallResultDO(1, "Failed to purge LAN, no LAN on server " + serverIpaddress);
                }
                lan.purgeAllDowns();
            }
            else
            {
                // The SSO token is built from the current user name and the server's own clock,
                // not the caller's.
                long systime = FMServerImpl.getInstance().getServerTime();
                String userName = IdentityManager.getInstance().getCurrentUsername();
                LanPK pk = new LanPK(key.getFid());
                FMServerImpl.getInstance().purgeLanDowns(pk, com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(userName, systime));
            }    
        }
        catch(Exception e)
        {
            logger.warn("SanWS caught exception in purgeLanDownElements():", e);
            logger.warn("LAN purge failed, key/server: " + key + "/" + serverIpaddress, e);
            return new CallResultDO(1, "Failed to purge LAN on server " + serverIpaddress + ": " + e.getMessage());
        }
        
        logger.info("SanWS purgeLanDownElements, DONE");
        return new CallResultDO();
    }

	@Override
	@WebMethod(operationName="discoverFabricInVsanWithServer")
	@WebResult(name="result",partName="result")
	public CallResultDO discoverFabricInVsanWithServer(String seed, SnmpCredentialDO userCredential, String vsans, String serverIpaddress, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		byte[] b = null;
		// Any parse failure becomes a status 1 result here. The NotInVsan variant instead throws
		// InvalidArgumentException, so the two entry points report bad VSAN strings differently.
		try {
			String vsanInput = SnmpLongList.toSortedString(vsans);
			b = SnmpBitmap.parse(vsanInput);

		}
		catch (Exception ex) {
			 return new CallResultDO(1, "Invalid Vsans");
		}
		
		// Expand the bitmap back into VSAN numbers. An empty selection is rejected here with
		// status 1 so it never reaches discovery as an empty filter.
		int[] vsanList = SnmpBitmap.valueOf(b, false);
		if ( vsanList.length == 0) {
			 return new CallResultDO(1, "Invalid Vsans");
		}
		
		return discoverFabricInVsan (seed, userCredential, vsanList, globalEnableNpvDiscovery);
	}

	@Override
	@WebMethod(operationName="discoverFabricInVsan")
	@WebResult(name="result",partName="result")
	public CallResultDO discoverFabricInVsan(String seed, SnmpCredentialDO userCredential, int[] vsans, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		return discoverFabric (seed, userCredential, vsans, null, false, globalEnableNpvDiscovery);
	}

    @Override
    @WebMethod(operationName="discoverFabricNotInVsanWithServer")
    @WebResult(name="result",partName="result")
    public CallResultDO discoverFabricNotInVsanWithServer(String seed, SnmpCredentialDO userCredential, String vsans, String serverIpaddress, String globalEnableNpvDiscovery)
    throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
    {
        byte[] b = null;
        // Only SnmpException is converted to InvalidArgumentException. Other exceptions from
        // parsing propagate to the caller unchanged.
        try {
            String vsanInput = SnmpLongList.toSortedString(vsans);
            b = SnmpBitmap.parse(vsanInput);
        }
        catch (SnmpException ex) {
            throw new InvalidArgumentException(ex.toString());
        }
        
        int[] vsanList = SnmpBitmap.valueOf(b, false);
        
        if ( vsanList.length == 0) {
             return new CallResultDO(1, "Invalid Vsans");
        }
        
        return discoverFabricNotInVsan (seed, userCredential, vsanList, globalEnableNpvDiscovery);
    }

    @Override
    @WebMethod(operationName="discoverFabricNotInVsan")
    @WebResult(name="result",partName="result")
    public CallResultDO discoverFabricNotInVsan(String seed, SnmpCredentialDO userCredential, int[] vsans, String globalEnableNpvDiscovery)
    throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
    {
        return discoverFabric (seed, userCredential, null, vsans, false, globalEnableNpvDiscovery);
    }

    @Override
    @WebMethod(operationName="discoverFabricWithServer")
    @WebResult(name="result",partName="result")
    public CallResultDO discoverFabricWithServer(String seed, SnmpCredentialDO userCredential, String serverIpaddress, String globalEnableNpvDiscovery)
    throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
    {
        return discoverFabric (seed, userCredential, null, null, false, globalEnableNpvDiscovery);
    }

	@Override
	@WebMethod(operationName="discoverFabric")
	@WebResult(name="result",partName="result")
	public CallResultDO discoverFabric(String seed, SnmpCredentialDO userCredential, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		return discoverFabric (seed, userCredential, null, null, false, globalEnableNpvDiscovery);
	}

	@Override
	@WebMethod
	public CallResultDO discoverFabricWithBrocade(String seed, SnmpCredentialDO userCredential, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		return discoverFabric (seed, userCredential, null, null, true, globalEnableNpvDiscovery);
	}

	private CallResultDO discoverFabric(String seed, SnmpCredentialDO userCredential, int[] inVsans, int[] exVsans, boolean brocadeSeed, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{

		logger.info("SanWS discoverFabric...");
		ArrayList includeVsans = new ArrayList();
		ArrayList excludeVsans = new ArrayList();
		String inVsanStr = null;
		String exVsanStr = null;
		
		if (inVsans != null) 
		{
			Collections.addAll(includeVsans, new int[][]{ inVsans });
	        StringBuffer sb = new StringBuffer();

		    // Join the VSAN numbers with commas and no trailing separator, e.g. {1, 5, 20} gives
		    // "1,5,20". An empty array gives "", and a null array leaves the string null.
		    for (int i=0; i<inVsans.length; i++) {
		    	sb.append (inVsans[i]);
		        if (i!=inVsans.length-1) sb.append(",");
		    }
		    inVsanStr = sb.toString();
		}
		if (exVsans != null) 
		{
			 Collections.addAll(excludeVsans, new int[][]{ exVsans });
	        StringBuffer sb = new StringBuffer();

		    for (int i=0; i<exVsans.length; i++) {
		    	sb.append (exVsans[i]);
		        if (i!=exVsans.length-1) sb.append(",");
		    }
		    exVsanStr = sb.toString();
		}
		
		try
		{
			// Missing credential or seed is thrown as InvalidArgumentException and rethrown by the
			// handler below. Later problems come back as status 1 results instead.
			if (userCredential == null)
				throw new InvalidArgumentException("Invalid user credential:" + userCredential);
			
			if (seed == null)
				throw new InvalidArgumentException("Invalid seed:" + seed);
			
			// getByName accepts a literal address or a host name. A host name may cost a lookup.
			// Failure to resolve returns status 1, not an exception.
			InetAddress seedIp = null;
			try {
				seedIp = InetAddress.getByName(seed);
			}
			catch (Exception ex) {
				return new CallResultDO(1, "Invalid seed address");
			}

			// SNMPv3 needs a username, a password of at least 8 characters and a protocol. For
			// example, a 7-character password is refused. Other credentials need only a community
			// string.
			if (userCredential.isV3()) {
				if (userCredential.getUsername() == null)
					return new CallResultDO(1, "Invalid username: null");
				if (userCredential.getV3Password() == null || userCredential.getV3Password().length() < 8)
					return new CallResultDO(1, "Invalid password: null or length < 8");
				if (userCredential.getV3Protocol() == null)
					return new CallResultDO(1, "Invalid v3 protocol: null");
			}
			else {
				if (userCredential.getV2Community() == null)
					return new CallResultDO(1, "Invalid community: null");
			}

			SnmpUserOpt userOpt = userCredential.toUserOpt();
			
			SnmpUser user =null;
			try {
				user = SessionImpl.convertSnmpUser(userOpt);
			}
			catch(Exception e) {
				return new CallResultDO(1, "Cannot get Snmp user from credentail");
			}
			
			if (user == null)
				return new CallResultDO(1, "Cannot get Snmp user from credentail");

            // Duplicate check is keyed on the seed plus the same include/exclude strings. A match
            // returns before any server property or SNMP state is touched.
            FabricPK fpk = GlobalFabricManager.getInstance().findFabricPK (seedIp, inVsanStr, exVsanStr);
            if (fpk != null)
                return new CallResultDO(1, "fabric already exists");

            // Update fabric.enableNpvDiscovery
            if (globalEnableNpvDiscovery.equals("true") || globalEnableNpvDiscovery.equals("false")) {

                try
                {
                    logger.info("DbAdminWS updateServerProperties, updateServerProperties...");
                    logger.info("SanWS discoverFabric, entering WebUtil.updateServerProperties to update fabric.enableNpvDiscovery " + globalEnableNpvDiscovery);
                    WebUtil.updateServerProperties(new String[] {"fabric.enableNpvDiscovery"}, new String[] {globalEnableNpvDiscovery});
                }
                catch(Exception ex)
                {
                    logger.warn("SanWS caught exception in discoverFabric(), set globalEnableNpvDiscovery property to " + globalEnableNpvDiscovery + ":", ex);
                }
            }
            
			FabricImpl fabric=null;
			try {
			// Order matters. Authenticate the SNMP user, then validate the seed switch, then open
			// the fabric. Each step that fails returns status 1 with its message.
			UserEntry.authenticate(user, seedIp);
			}

			catch(SnmpException e) {
				return new CallResultDO(1, "Cannot authenticate snmp user:" + user.getSecurityName()+seedIp + " " +e.getMessage());
			}
			
			
			try {
				SanManager.getInstance().validateSeedSwitch( seedIp, user);
			}
			catch(Exception ex) {
				return new CallResultDO(1, ex.getMessage());
			}
			
			try {

			
			// A Brocade seed uses the openFabric overload with the extra true flag. Both pass the
			// same VSAN filters.
			if (brocadeSeed) 
				fabric = SanManager.getInstance().openFabric (seedIp, user, true, inVsanStr, exVsanStr);
			else
				fabric = SanManager.getInstance().openFabric( seedIp, user, inVsanStr, exVsanStr);
			
			}
			
			catch(Exception e) {
				return new CallResultDO(1, "Cannot open fabric from snmp user:" + user.getSecurityName() +seedIp + " " +e.getMessage());
			}
			
			if ( fabric == null)
				return new CallResultDO(1, "Cannot open fabric from snmp user:" + user.getSecurityName() +seedIp);

			// Record the SNMP user for the current web user against the opened fabric. This is
			// reached only after openFabric returned a non-null fabric.
			UserFabricImpl.addSnmpUser (IdentityManager.getInstance().getCurrentUsername(), fabric.getPK(), user);

			String fabricName = fabric.getPK().toString();
			if ( fabricName == null) 
			{
				fabricName = "Fabric_" + fabric.getSeed().getInetAddress().getHostAddress().replace('.', '-');
			}

			// add timeout logic, max two mins
			int timeout = 120000;

			fabric.setClientIp (IdentityManager.getInstance().getClientIp());

			fabric.setFmUser(IdentityManager.getInstance().getCurrentUsername());

	        // Poll once a second until the fabric reports opened. A returned fabric alone is not
	        // success. timeout starts at 120000 and drops 1000 per pass, and the loop repeats
	        // while it stays >= 0. That gives 121 checks and 121 one-second sleeps, about two
	        // minutes, before falling through.
	        do 
	        {
	        	// The only path that returns the default (success) CallResultDO from discovery.
	        	if (SanManager.getInstance().isOpened(fabric.getPK())) 
	        	{
					logger.info("SanWS discoverFabric DONE");
					return new CallResultDO();
				}

	        	timeout = timeout - 1000;
	        	Thread.sleep(1000);
	        }

	        while (timeout >= 0);

	        // if exceed timeout and no fabric created, then return error
			if (SanManager.getInstance().findFabric(fabric.getPK())==null) 
			{
				// if the fabric holds exactly one switch and that switch has no VSANs, report an empty fabric
				if ((fabric.getSwitches() != null) && (fabric.getSwitches().length == 1))
				{
					// Reached only when, after the wait, findFabric no longer returns the fabric.
					// A lone switch with zero VSANs gets its own message.
					SwitchImpl sw = fabric.getSwitches()[0] == null ? null : fabric.getSwitches()[0];
					if (sw != null && sw.getNumVsans() == 0) 
					{
					        
						// report this discovery as a failure discovery
						return new CallResultDO(2, "Discovery terminated. No VSAN(s) configured. This is an empty fabric");
					}        
				}
				
	    		// Status 2 marks a discovery that was started but not confirmed within the wait.
	    		// Status 1 is used for requests rejected before or during openFabric.
	    		return new CallResultDO(2, "fabric empty");
			}
			else
	    		return new CallResultDO(2, "Discovery is taking longer than 2 minutes. \nPlease return later to check status in table.");

		}
		catch(InvalidArgumentException e)
		{
			// Declared checked exceptions are logged and rethrown as is. Anything else falls to
			// the Throwable handler and becomes a status 1 result.
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(InvalidCredentialException e)
		{
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(AuthFailureException e)
		{
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(SanServiceException e)
		{
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(java.lang.Throwable e)
		{
			// Any other failure is reported as a status 1 result, not thrown.
			logger.warn("SanWS caught exception in discoverFabric():", e);
			return new CallResultDO(1, "Cannot open fabric from snmp user:" + userCredential + "," + seed + " " +e.getMessage());
		}
	}

    @Override
    public boolean isDiscovered(String seedIp) throws SanServiceException, UnreachableServerException
    {
        try {
               ModelFacadeRif model = SessionHelper.getInstance().getModelFacade();

               // An unresolvable seed raises UnreachableServerException. Remote failures from the
               // model facade raise SanServiceException.
               InetAddress ip = InetAddress.getByName(seedIp);

               FabricPK fKey = model.findFabricByIpAddress(ip);

               if (fKey == null)
                   return false;

               String fabricName = model.getFabricName(fKey);
               if (fabricName != null) {
                   fabricName = fabricName.trim();
               }

               boolean isOpen = model.isFabricOpened(fKey);

               // Reported as discovered only when the fabric is found, opened and has a non-blank
               // name after trimming.
               if (!isOpen || fabricName == null || fabricName.length() <= 0) {
                   return false;
               }
               else {
                   return true;
               }

          } catch (UnknownHostException e) {
              String errMsg = "Seed " + seedIp + "not reachable: " + e.getMessage();
              logger.error(errMsg);
              throw new UnreachableServerException(errMsg);
          } catch (RemoteException e) {
              String errMsg = "Unable to find fabric by seed " + seedIp + ": " + e.getMessage();
              logger.error(errMsg);
              throw new SanServiceException(errMsg);
          } 
    }

	/**
	 * Puts a fabric under management and applies the requested persistence. Failures inside the
	 * work are returned as a CallResultDO with code 1; only argument errors and unexpected
	 * Throwables leave as SanServiceException.
	 */
	@Override
	@WebMethod
	public CallResultDO manageFabric(FabricKeyDO key, String persistent) throws
	SanServiceException, InvalidArgumentException {

		logger.info("SanWS manageFabric... key/persistent=" +key + '/' + persistent);

		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			}

			// The comparison is exact and case-sensitive: only "true" makes the fabric persistent,
			// so "TRUE" or "yes" count as not persistent.
			boolean isPersistent = persistent.equals("true");

			FabricPK pk = key.toDomain();
			FabricImpl fab = null;

			try {
				// A fabric that is already manageable is looked up rather than managed again, so
				// repeated calls do not re-run manageFabric.
				boolean isManaged = GlobalFabricManager.getInstance().isFabricManageable(pk);
				logger.info("SanWS manageFabric fabric currently isManaged ? " +isManaged);
				if (!isManaged) {
					logger.info("SanWS manageFabric !managed, SanManager.manageFabric()...");
					fab = SanManager.getInstance().manageFabric(pk);
				} else {
					logger.info("SanWS manageFabric managed,  SanManager.findFabric()...");
					fab = SanManager.getInstance().findFabric(pk);
				}


				// A null fabric is reported as a code 1 result, not thrown, and the persistence
				// step is never reached.
				if (fab == null) {
					logger.warn("SanWS manageFabric, " +pk.getName() + " return fabric " + key + " == null");
					return new CallResultDO(1, pk.getName() + " Cannot manage fabric");
				}
			}
			catch(Exception e) {
				logger.warn("SanWS manageFabric, " +pk.getName() + " Cannot manage fabric: " + key, e);
				return new CallResultDO(1, pk.getName() + " Cannot manage fabric:" + e.getMessage());
			}

			try {
				boolean isCurrPersistent = GlobalFabricManager.getInstance().isFabricPersistent(pk);
				logger.warn("SanWS manageFabric, isCurrPersistent ? " +isCurrPersistent);
				if (isCurrPersistent != isPersistent) {
					logger.warn("SanWS manageFabric, SanManager.persistFabric()...");
				}

				// persistFabric runs whether or not the flag already matches; the comparison above
				// only affects logging.
				SanManager.getInstance().persistFabric(fab, isPersistent);
			}
			catch(Exception e) {
				logger.warn("SanWS manageFabric, " +pk.getName() + " Cannot manage fabric: " + key, e);
				return new CallResultDO(1, pk.getName() + " Cannot manage fabric:" + e.getMessage());
			}

			logger.info("SanWS manageFabric DONE");
			return new CallResultDO();
		}
		catch (InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in manageFabric():" +key.toDomain().getName() + " " + key +  " " + e);
			throw new SanServiceException("Cannot manage fabric by fabric key " +key.toDomain().getName() + " :" + e.getMessage());
		}
		catch (Throwable e)
		{
			logger.warn("SanWS caught exception in manageFabric():" +key.toDomain().getName() + " " + key + " " + e);
			throw new SanServiceException("Cannot manage fabric by fabric key:" + key.toDomain().getName()+ " :" + e.getMessage());
		}
	}

	/**
	 * Stops managing a fabric. It is refused while performance monitoring still collects from it.
	 */
	@Override
	@WebMethod
	public CallResultDO unmanageFabric(FabricKeyDO key) throws
	SanServiceException, InvalidArgumentException {

		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key: null");
			}
			FabricPK pk = key.toDomain();

			try {
				// Collection membership is checked only while PM is running. A refused request
				// returns code 1 without calling unmanageFabric.
				if (PMImpl.getInstance().isRunning()) {
					if (FMServerImpl.getInstance().isFabricInPmCollection(pk)) {
						return new CallResultDO(1, "Cannot unmanage fabric: PM is collecting stats on "
								+ pk.getName() + ", please stop PM or remove this fabric from PM collection.");
					}
				}
				SanManager.getInstance().unmanageFabric(pk);
			}
			catch(Exception e) {
				return new CallResultDO(1,  pk.getName() + " Cannot unmanage fabric:" + key + " " + e.getMessage());
			}

			return new CallResultDO();
		}
		catch (InvalidArgumentException e)
		{
			if (key != null) {
				logger.warn("SanWS caught exception in unmanageFabric():" +key.toDomain().getName() + "  ," + e);
			} else {
				logger.warn("SanWS caught exception in unmanageFabric():" +e);
			}
			// Unlike manageFabric and moveFabric, an argument error is rethrown as is rather than
			// wrapped in SanServiceException.
			throw e;
		}
		catch (Throwable e)
		{
			logger.warn("SanWS caught exception in unmanageFabric(): " +key.toDomain().getName() + "  ," + e);
			throw new SanServiceException(key.toDomain().getName()+ " Cannot manage fabric by fabric key:" + key, e);
		}
	}

	//Method to check federation health or serverRif obtained from fabric ID.
	private CallResultDO[] checkSeverHealth4Move(FabricKeyDO[] keys, String newServerIpaddress) {
		// Returns null when every owning server passes the check. Otherwise it returns one code 1
		// entry per failure message, and the caller must not move anything.
		logger.info("SanWS checkSeverHealth4Move.... calling ClusterMapping to get ServerIP oldServers...");
		CallResultDO [] results = null; //Should return no results in case, check was successful.
		ArrayList<String> svrCheckResult = new ArrayList<String>();
		ArrayList<String> svrList = new ArrayList<String>();
		HashMap<String, FabricKeyDO> fedMap = new HashMap<String, FabricKeyDO>();
		//Check if federation with newServerIpAddress is fine
		for (FabricKeyDO key : keys) {
			logger.info("SanWS checkSeverHealth4Move.... check federation health for fabric/lan " +key);
			key.toDomain();
			String fmServerIP = null;
			try {
				fmServerIP = ClusterMapping.getInstance().qIPStrfromFID(key.getFid()); //server could be null
				// A fabric whose owner cannot be found or resolved is skipped here rather than
				// failing the check, so its server is not passed to the federation check.
				if (fmServerIP == null) {
					logger.info("SanWS checkSeverHealth4Move.... Failed to find serverIP(server possibly down) for fabric/lan " +key);
				} else {
					FMServerRif fmServer = ClusterProcessor.getInstance().getFmsByIp(fmServerIP);
					if (fmServer == null) {
						logger.info("SanWS checkSeverHealth4Move.... Failed to resove FMServerRif(server possibly down) for fabric/lan " +key);
					} else {
						// Each server IP is kept once, in first-seen order; for fabrics on servers
						// A, A, B, svrList becomes [A, B].
						if (fedMap.get(fmServerIP) == null) {
							fedMap.put(fmServerIP, key);
							svrList.add(fmServerIP);
						}
					}
				}
			}
			catch(Exception ex) {
				logger.info("SanWS checkSeverHealth4Move,  check federation health failed ex="+ex);
			}
		}

		if (svrCheckResult.size() != 0) {
			results = new CallResultDO[svrCheckResult.size()];
			int i = 0;
			for (String result : svrCheckResult) {
				results[i++] = new CallResultDO(1, result);
			}
			logger.info("SanWS checkSeverHealth4Move DONE failed on federation Health check upon finding serverIP");
			return results;
		}
		logger.info("SanWS checkSeverHealth4Move, calling checkFederationHealth4Move()...");
		// Each non-empty string returned becomes its own failure entry, so the result length
		// follows the messages, not the number of keys.
		String[] fedCheckResult = checkFederationHealth4Move(newServerIpaddress, svrList.toArray(new String[svrList.size()]));
		if (fedCheckResult != null && fedCheckResult.length > 0) {
			results = new CallResultDO[fedCheckResult.length];
			int i = 0;
			for (String result : fedCheckResult) {
				results[i++] = new CallResultDO(1, result);
			}
			logger.info("SanWS checkSeverHealth4Move DONE failed on federation Health check upon checkFederationHealth4Move()");
			return results;
		}
		logger.info("SanWS checkSeverHealth4Move DONE federation Health check, succeeded");
		return results;
	}

	/**
	 * Moves several fabrics to this server in one call. For each one it removes the fabric from
	 * its old server, then adds it here. The result has one entry per key, in key order.
	 */
	@Override
	@WebMethod
	public CallResultDO[] moveFabrics1Action(FabricKeyDO[] keys, String newServerIpaddress) throws
	SanServiceException, InvalidArgumentException {
		logger.info("SanWS moveFabric.... to newServerIpAddress=" +newServerIpaddress);
		if (keys == null) {
			throw new InvalidArgumentException("Invalid fabric key: null");
		}

		// The health check runs before any fabric is touched. A non-empty result is returned in
		// place of per-key results, and nothing is moved.
		CallResultDO [] results = checkSeverHealth4Move(keys, newServerIpaddress); //Should return no results in case, check was successful.
		if (results != null && results.length > 0) {
			return results;
		}

		results = new CallResultDO[keys.length];

		// The index starts at -1 and is advanced at the top of the loop, so every continue still
		// keeps results[i] aligned with keys[i].
		int i = -1;
		for (FabricKeyDO key : keys) {
			i++;
			logger.info("SanWS moveFabrics1Action.... move fabric " +key);
			FabricPK pk = key.toDomain();

			//Now get original server IP, using the fabric ID as obtained from the key
			//Calling ClusterMapping.qIPStrfromFID() could throw exception.
			String fmServerIP = null;
			FMServerRif fmServer = null;
			boolean isOldServerDown = false;
			try {
				fmServerIP = ClusterMapping.getInstance().qIPStrfromFID(keys[i].getFid()); //server could be null
				if (fmServerIP != null) {
					fmServer = ClusterProcessor.getInstance().getFmsByIp(fmServerIP);
					if (fmServer != null) {
						try {
							// The SSO token is stamped with the old server's own clock, not the
							// local one.
							long systime = fmServer.getServerTime();
							logger.info("SanWS moveFabrics1Action, calling FMServerImpl.moveFabric()...");

							String userName = IdentityManager.getInstance().getCurrentUsername();
							// Removal on the old server comes first. If it fails, the entry is
							// marked failed and the add below is skipped, so the fabric is not
							// also added here.
							fmServer.moveFabric(pk, true /*isRemove*/,com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(userName, systime));
							logger.info("SanWS moveFabrics1Action,  remove Fabric DONE, key " +key);
						} catch (InvalidArgumentException e) {
							results[i] = new CallResultDO(1, "failed to remove fabric, " + e.getMessage());
							logger.info("SanWS moveFabrics1Action,  failed to remove Fabric, ex=" +e);
							continue;
						} catch(Exception ex) {
							results[i] = new CallResultDO(1, "failed to remove fabric, " + ex.getMessage());
							logger.info("SanWS moveFabrics1Action,  failed to remove Fabric, ex=" +ex);
							continue;
						}
						logger.info("SanWS moveFabrics1Action,  remove Fabric DONE, key " +key);
					} else {
						//No serverRif: check whether the old server is down
						try {
							// With no remote handle, a status of 2 or 1 lets the move go ahead
							// without removal. Any other status fails this entry and skips the
							// add.
							int svrStatus = ClusterMapping.getInstance().getStatus(InetAddress.getByName(fmServerIP));
							if (svrStatus == 2 || svrStatus == 1) {
								isOldServerDown = true;
								logger.info("SanWS moveFabrics1Action,  failed to find serverRif for fabric " +key
										+ ", serverRif null, determined oldServer down, original server status " + svrStatus
								);
							} else {
								results[i] = new CallResultDO(1, "failed to contact original server " + fmServerIP +
										" (serverRif null, original server status " + svrStatus);
								logger.info("SanWS moveFabrics1Action, failed to contact original server " + fmServerIP
										+ " for fabric " +key
										+ " and the server is not in failOver state(serverRif null, original server status " + svrStatus);
								continue;
							}
						}
						catch(Exception ex) {
							results[i] = new CallResultDO(1, "failed to contact original server " + fmServerIP + " (serverRif null, ex=" + ex.getMessage());
							logger.info("SanWS moveFabrics1Action, failed to contact original server " + fmServerIP
									+ " for fabric " +key
									+ " (serverRif null, ex=" + ex.getMessage()   );
							continue;
						}
					}
				} else {
					// An owner IP that cannot be found is treated as a down server, and the add
					// still proceeds.
					isOldServerDown = true;
					logger.info("SanWS moveFabrics1Action,  failed to find server for fabric " +key + ", server null");
				}
			}
			catch(Exception ex) {
				// A failed lookup of the owner is likewise treated as a down server rather than
				// failing the entry.
				isOldServerDown = true;
				logger.info("SanWS moveFabrics1Action,  failed to find server for fabric " +key + ", " + ex);
			}

			try {
				SnmpUser snmpUser = FabricImpl.getSnmpUser(pk);
				logger.info("SanWS moveFabrics1Action Add fabric, found snmpUser " + snmpUser +",  calling SanManager.moveFabric()...");
				SanManager.getInstance().moveFabric(pk, snmpUser  /*snmpUser*/, false/* isRemove*/);
				logger.info("SanWS moveFabrics1Action Add Fabric DONE, key " +key);
			}
			catch(Exception ex) {
				results[i] = new CallResultDO(1, "failed to add fabric, " + ex.getMessage());
				logger.info("SanWS moveFabrics1Action,  failed to add Fabric, ex=" +ex);
				continue;
			}

			// Code 0 with a message marks a move that succeeded without removing the fabric from
			// the old server.
			results[i] = isOldServerDown ? new CallResultDO(0, "Original Server down") : new CallResultDO();

		}
		logger.info("SanWS moveFabrics1Action DONE,  newServerIpAddress = " + newServerIpaddress);
		return results;
	}

	/**
	 * Moves one fabric on this server. On add, the target must be reachable first, and the fabric
	 * can then be managed. On remove, the reachability check is skipped and snmpUser stays null.
	 */
	@Override
	@WebMethod
	public CallResultDO moveFabric(FabricKeyDO key, boolean isRemove,
			boolean isManaged, String newServerIpaddress) throws SanServiceException,
			InvalidArgumentException {

		logger.info("SanWS moveFabric.... key/isRmove/newServerIpAddress=" +key + "/" + isRemove + "/"  + newServerIpaddress);
		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			}

			FabricPK pk = key.toDomain();

			try {
				SnmpUser snmpUser = null;
				if (!isRemove) {
					//Make sure the new server can be reached before collecting the credentials
					try {
						FMServerRif fmServer = null;
						fmServer = ClusterProcessor.getInstance().getFmsByIp(newServerIpaddress);
						if (fmServer == null) {
							logger.warn("SanWS moveFabric() getFmsByIp() null");
							// This exception is caught just below and wrapped again, so the caller
							// sees the inner message inside the second one.
							throw new SanServiceException("Cannot move fabric by key " + pk + " : failed to reach " + newServerIpaddress + " ,null");
						}
					} catch (Exception ex) {
						logger.warn("SanWS moveFabric() caught exception in getFmsByIp(), ex :" , ex);
						throw new SanServiceException("Cannot move fabric by key " + pk + " : failed to reach " + newServerIpaddress + ", " + ex.getMessage());
					}

					String userName = IdentityManager.getInstance().getCurrentUsername();
					logger.info("SanWS moveFabric Add, found userName " + userName);
					// SNMP credentials are read only on the add path, after the target server has
					// been confirmed reachable.
					snmpUser = FabricImpl.getSnmpUser(pk);
					logger.info("SanWS moveFabric Add, found snmpUser " + snmpUser);
				}
				logger.info("SanWS moveFabric, calling SanManager moveFabric()...");
				SanManager.getInstance().moveFabric(pk, snmpUser, isRemove);
			}
			catch(Exception ex) {
				return new CallResultDO(1, pk.getName() + " Cannot move fabric: " + ex.getMessage());
			}

			try {
				if (!isRemove) {
					// Managing runs only when adding with isManaged set. A failure here returns
					// code 1, but the move above is not reverted.
					if (isManaged) {
						logger.info("SanWS moveFabric, calling SanManager manageFabric()...");
						SanManager.getInstance().manageFabric(pk);
					}
				}
			}
			catch(Exception ex) {
				return new CallResultDO(1, pk.getName() + " Cannot manage fabric: " + ex.getMessage());
			}

			return new CallResultDO();
		}
		catch (InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in moveFabric():" +key.toDomain().getName() + " " + key + " " + e);
			throw new SanServiceException("Cannot move fabric by fabric key " +key.toDomain().getName() + " :" + e.getMessage());
		}
		catch (Throwable e)
		{
			logger.warn("SanWS caught exception in moveFabric():" +key.toDomain().getName() + " " + key + " " + e);
			throw new SanServiceException("Cannot move fabric by fabric key:" + key.toDomain().getName()+ " :" + e.getMessage());
		}
	}

	/**
	 * LAN related  methods ...
	 */

	@Override
	@WebMethod
	public CallResultDO[] moveLanTasks1Action(String[] taskKeys, FabricKeyDO[] keys, String newServerIpaddress) throws
	SanServiceException, InvalidArgumentException {
		// Moves LAN tasks to this server. Task keys and fabric keys are paired by index, and only
		// up to the shorter array.
		logger.info("SanWS moveLanTasks1Action,  to newServerIpAddress = " + newServerIpaddress);
		logger.info("SanWS moveLanTasks1Action,  taskCt/keyCt = " + taskKeys.length + "/" + keys.length);
		// Every task key is parsed before anything moves, so a non-numeric key aborts the whole
		// call with nothing moved.
		for (int i=0; i < taskKeys.length && i < keys.length; i++) {
			new TaskKey(Long.parseLong(taskKeys[i]));
			logger.info("SanWS moveLanTasks1Action,  move taskKey/lanId = "  + taskKeys[i] + "/" + keys[i]);
		}

		// As for fabrics, a failed health check returns its own entries, and no task is moved.
		CallResultDO [] results = checkSeverHealth4Move(keys, newServerIpaddress); //Should return no results in case, check was successful.
		if (results != null && results.length > 0) {
			return results;
		}

		// The results are sized by taskKeys. If keys is shorter, the trailing slots stay null.
		results = new CallResultDO[taskKeys.length];

		boolean taskMoved = false;
		for (int i=0; i < taskKeys.length && i < keys.length; i++) {

			if (taskKeys[i] == null || keys[i] == null) {
				results[i] = new CallResultDO(1, "input null");
				continue;
			}

			String taskKey = taskKeys[i];
			TaskKey pk = new TaskKey(Long.parseLong(taskKey));
			logger.info("SanWS moveLanTasks1Action,  moving taskKey/lan " + taskKey + "/" +keys[i] + " ....");

			String fmServerIP = null;
			FMServerRif fmServer =  null;
			boolean isOldServerDown = false;
			try {
				fmServerIP = ClusterMapping.getInstance().qIPStrfromFID(keys[i].getFid());
				if (fmServerIP != null) {
					fmServer = ClusterProcessor.getInstance().getFmsByIp(fmServerIP);
					if (fmServer != null) {
						try {
							long systime = fmServer.getServerTime();

							String userName = IdentityManager.getInstance().getCurrentUsername();
							logger.info("SanWS moveLanTasks1Action, calling FmServerImpl.unhostTask()... "
									+", with userName " + userName);
							// The task is unhosted on the old server before being hosted here. If
							// that fails, the hostTask call below is skipped for this task.
							fmServer.unHostLanTask(pk, com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(userName,  systime));
						} catch (InvalidArgumentException e) {
							results[i] = new CallResultDO(1, "failed to remove task, " + e.getMessage());
							logger.info("SanWS moveLanTasks1Action,  failed to unhostTask, ex=" +e);
							continue;
						} catch(Exception ex) {
							results[i] = new CallResultDO(1, "failed to remove task, " + ex.getMessage());
							logger.info("SanWS moveLanTasks1Action,  failed to unhostTask, ex=" +ex);
							continue;
						}
						logger.info("SanWS moveLanTasks1Action,  unHostLanTask DONE, taskKey/lan " + taskKey + "/" +keys[i]);
					} else {
						//No serverRif: check whether the old server is down
						try {
							// The same status rule as for fabrics applies: 2 or 1 means the old
							// server is down and the move proceeds, while any other value fails
							// this task.
							int svrStatus = ClusterMapping.getInstance().getStatus(InetAddress.getByName(fmServerIP));
							if (svrStatus == 2 || svrStatus == 1) {
								isOldServerDown = true;
								logger.info("SanWS moveLanTasks1Action,  failed to find serverRif for taskKey " +taskKey
										+ ", serverRif null, determined oldServer down, original server status " + svrStatus
								);
							} else {
								results[i] = new CallResultDO(1, "failed to contact original server " + fmServerIP +
										" (serverRif null, original server status " + svrStatus);
								logger.info("SanWS moveLanTasks1Action, failed to contact original server " + fmServerIP
										+ " for taskKey " +taskKey
										+ " and the server is not in failOver state(serverRif null, original server status " + svrStatus);
								continue;
							}
						}
						catch(Exception ex) {
							results[i] = new CallResultDO(1, "failed to contact original server " + fmServerIP + " (serverRif null, ex=" + ex.getMessage());
							logger.info("SanWS moveLanTasks1Action, failed to contact original server " + fmServerIP
									+ " for taskKey " +taskKey
									+ " (serverRif null, ex=" + ex.getMessage()   );
							continue;
						}
					}
				} else {
					isOldServerDown = true;
					logger.info("SanWS moveLanTasks1Action,  failed to find server for taskKey " +taskKey + ", server null");
				}
			}
			catch(Exception ex) {
				isOldServerDown = true;
				logger.info("SanWS moveLanTasks1Action,  failed to find server for taskKey " +taskKey + ", " + ex);
			}

			try {

				logger.info("SanWS moveLanTasks1Action, calling DCManager hostTask..., PM restart will be handled there...");
				// Hosting happens on this server even when the old server could not be reached, as
				// long as it was judged down.
				DCManager.getInstance().hostTask(pk);
			}
			catch(Exception ex) {
				results[i] = new CallResultDO(1, "failed to add task, " + ex.getMessage());
				logger.info("SanWS moveLanTasks1Action,  failed to add task, ex=" +ex);
				continue;
			}
			logger.info("SanWS moveLanTasks1Action,  hostTask DONE, taskKey/lan " + taskKey + "/" +keys[i]);
			// Marks that at least one task was hosted, so the single LAN rediscovery below runs
			// only when something actually moved.
			taskMoved = true;
			results[i] =  isOldServerDown ? new CallResultDO(0, "Original Server down") : new CallResultDO();

		}

		if (taskMoved) {
			try {
				logger.info("SanWS moveLanTasks1Action --> DCManager.rediscoverLan()  with LAN_ONDEMAND_SHALLOW_ONLY ...");
				DCManager.getInstance().rediscoverLanforTaskMove();
				logger.info("SanWS moveLanTasks1Action rediscoverLan DONE");
			} catch (Exception e) {
				logger.warn("SanWS moveLanTasks1Action caught exception in rediscoverLan():" , e);
				// A rediscovery failure does not change the per-task entries. One extra failure
				// entry is appended instead, so three tasks yield four results.
				CallResultDO [] newResults = new CallResultDO[results.length + 1];
				System.arraycopy(results, 0, newResults, 0, results.length);
				// For a DiscoveryException the detail is reported in place of the exception
				// message.
				if (e instanceof DiscoveryException) {
					newResults[newResults.length-1] = new CallResultDO(1,
							"Failed to rediscover LAN at " + newServerIpaddress + ": " + ((DiscoveryException)e).getDetail());
					logger.info("SanWS moveLanTasks1Action rediscoverLan failed, " + ((DiscoveryException)e).getDetail());
				} else {
					newResults[newResults.length-1] = new CallResultDO(1,
							"Failed to rediscover LAN at " + newServerIpaddress + ": " +e.getMessage());
					logger.info("SanWS moveLanTasks1Action rediscoverLan failed, " + e);
				}
				return newResults;
			}
		}

		logger.info("moveLanTasks1Action DONE,  newServerIpAddress = " + newServerIpaddress);
		return results;
	}

    @Override
    @WebMethod
    public CallResultDO moveLanTask(String taskKey, FabricKeyDO key, boolean isRemove, boolean isManaged,
        String newServerIpaddress) throws SanServiceException, InvalidArgumentException {
        logger.info("moveLanTask,  taskKey/key/isRemove/newServerIpAddress = " + taskKey + "/" + key + "/" + isRemove +
                "/" + newServerIpaddress);
        // The key is parsed outside the try, so a non-numeric taskKey reaches the caller as a raw
        // NumberFormatException rather than a SanServiceException or a CallResultDO.
        TaskKey pk = new TaskKey(Long.parseLong(taskKey));
        try {
            // unhost this task
            if (isRemove) {
                // The target server is looked up only to check that it is reachable, and the
                // result is never used. The check must run before unhostTask so that the task is
                // not released when no server at newServerIpaddress can take it.
                try {
                    FMServerRif fmServer = null;
                    fmServer = ClusterProcessor.getInstance().getFmsByIp(newServerIpaddress);
                    if (fmServer == null) {
                        logger.warn("SanWS moveLanTask() getFmsByIp() null");
                        throw new SanServiceException("Cannot move LAN Task by key " + pk + " : failed to reach " +
                                newServerIpaddress + " ,null");
                    }
                } catch (Exception ex) {
                    logger.warn("SanWS moveLanTask() caught exception in getFmsByIp(), ex :", ex);
                    throw new SanServiceException("Cannot move LAN Task by key " + pk + " : failed to reach " +
                            newServerIpaddress + ", " + ex.getMessage());
                }
                logger.info("SanWS moveLanTask, calling DCManager unhostTask()...");
                DCManager.getInstance().unhostTask(pk);
            } else {
                // When not removing, the task is hosted on this server, and newServerIpaddress
                // plays no part.
                logger.info("SanWS moveLanTask, calling DCManager hostTask...");
                DCManager.getInstance().hostTask(pk);
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in moveLanTask():" + pk + " " + key + " " + e);
            throw new SanServiceException("Cannot move LAN Task by key " + pk + " :" + e.getMessage());
        } catch (Exception ex) {
            logger.warn("SanWS caught exception in moveLanTask():" + pk + " " + key + " " + ex);
            return new CallResultDO(1, pk + " Cannot move LAN Task: " + ex.getMessage());
        }
        logger.info("moveLanTask DONE,  taskKey/key/isRemove/newServerIpAddress = " + taskKey + "/" + key + "/" +
                isRemove + "/" + newServerIpaddress);
        // The no-argument CallResultDO is the success result.
        return new CallResultDO();
    }

    @Override
    @WebMethod
    @Deprecated
    public EndPortDO[] getEndports() throws SanServiceException, SanNotFoundException {
        try {
            EndPortImpl[] endports = SanManager.getInstance().getEndPorts();
            // An empty or null store is "not found". If end ports exist but none has a fabric, an
            // empty array is returned instead.
            if (endports == null || endports.length < 1) {
                throw new SanNotFoundException("Could get end ports");
            }
            ArrayList<EndPortDO> retEP = new ArrayList<EndPortDO>();
            for (int i = 0; i < endports.length; i++) {
                // End ports without a fabric key are skipped, and their switch interface key is
                // never read.
                if (endports[i].getFabricPK() != null) {
                    FcPortBase fcp = SanHelper.getSwitchPort(endports[i].getSwitchIntKey()._swPK,
                            endports[i].getSwitchIntKey()._index);
                    retEP.add(new EndPortDO(endports[i], fcp));
                }
            }
            if (retEP.size() == 0) {
                return new EndPortDO[0];
            }
            return retEP.toArray(new EndPortDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }
    }

    @Override
    @WebMethod
    public EndPortDO[] getEndportbyNwwn(WwnDO nWwn, boolean isHost, boolean isTarget) throws SanServiceException,
            InvalidArgumentException, SanNotFoundException {
        try {
            // InvalidArgumentException has no handler of its own in this method. The Throwable
            // handler below catches it, so it reaches the caller wrapped in a SanServiceException.
            if (nWwn == null) {
                throw new InvalidArgumentException("Invalid nWwn:" + nWwn);
            }
            EndPortImpl[] endports = SanManager.getInstance().getEndPorts();
            if (endports == null || endports.length < 1) {
                throw new SanNotFoundException("Cannot get end ports by NWWN");
            }
            ArrayList<EndPortDO> retEP = new ArrayList<EndPortDO>();
            for (int i = 0; i < endports.length; i++) {
                if (endports[i].getFabricPK() != null) {
                    // The switch port is looked up for every end port that has a fabric, before
                    // the WWN is compared.
                    FcPortBase fcp = SanHelper.getSwitchPort(endports[i].getSwitchIntKey()._swPK,
                            endports[i].getSwitchIntKey()._index);
                    // nWwn must be in exactly the form SnmpString.toHexString produces, since the
                    // match is a plain string equality. A null value in nWwn gives a
                    // NullPointerException, which is reported as SanServiceException.
                    if (nWwn.getValue().equals(SnmpString.toHexString(endports[i].getNodeWwn().getValue()))) {
                        // A port that is both host and target is reported as two separate entries
                        EndPortDO endPort = new EndPortDO(endports[i], fcp);
                        if (endPort.isHost() && endPort.isTarget()) {
                            endPort.setTarget(false);
                            EndPortDO strgEndPort = new EndPortDO(endports[i], fcp);
                            strgEndPort.setHost(false);
                            strgEndPort.setTarget(true);
                            // The flags only filter ports that are both host and target. If both
                            // flags are true or both are false, both entries are returned. A port
                            // with a single role is added whatever the flags say.
                            if (isHost && !isTarget) {
                                retEP.add(endPort);
                            } else if (!isHost && isTarget) {
                                retEP.add(strgEndPort);
                            } else {
                                retEP.add(endPort);
                                retEP.add(strgEndPort);
                            }
                        } else {
                            retEP.add(endPort);
                        }
                    }
                }
            }
            if (retEP.size() == 0) {
                return new EndPortDO[0];
            }
            return retEP.toArray(new EndPortDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }

    }

    @Override
    @WebMethod
    @Deprecated
    public EndPortDO[] getHostEndports() throws SanServiceException, SanNotFoundException {
        try {
            EndPortImpl[] endports = SanManager.getInstance().getEndPorts();
            if (endports == null || endports.length < 1) {
                throw new SanNotFoundException("Cannot get HostEndports");
            }
            ArrayList<EndPortDO> retEP = new ArrayList<EndPortDO>();
            for (int i = 0; i < endports.length; i++) {
                // Only ports that are attached to a fabric and report isIntiator are returned.
                if (endports[i].getFabricPK() != null && endports[i].isIntiator()) {
                    FcPortBase fcp = SanHelper.getSwitchPort(endports[i].getSwitchIntKey()._swPK,
                            endports[i].getSwitchIntKey()._index);
                    retEP.add(new EndPortDO(endports[i], fcp));
                }
            }
            if (retEP.size() == 0) {
                return new EndPortDO[0];
            }
            return retEP.toArray(new EndPortDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }
    }

    /**
     * A null key is rejected, a missing end port is reported as not found, and the port's switch
     * port is resolved from its switch interface key.
     */
    @Override
    @WebMethod
    public EndPortDO getEndPortByKey(WwnKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid endport key:" + key);
            }
            EndPortImpl ep = SanManager.getInstance().findEndPortByPK(key.toWwnKey());
            if (ep == null) {
                throw new SanNotFoundException("Unable to get endport by switchkey");
            }
            FcPortBase fcp = SanHelper.getSwitchPort(ep.getSwitchIntKey()._swPK, ep.getSwitchIntKey()._index);
            return new EndPortDO(ep, fcp);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw new SanServiceException("Cannot get endports by endport key:" + key, e);
        }
    }

    @Override
    @WebMethod
    public EndPortDO getEndPortByDbId(long dbId) throws SanServiceException, InvalidArgumentException {
        try {
            ArrayList<EndPortDO> endPortList = EndDeviceHandler.getInstance().getEndDeviceList(dbId);
            // An empty list gives IndexOutOfBoundsException and a null list gives
            // NullPointerException, and both surface as SanServiceException. When several entries
            // come back, only the first is returned.
            return endPortList.get(0);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw new SanServiceException("Cannot get endports by endport id:", e);
        }
    }

    @Override
    @WebMethod
    public EndPortDO[] getEndPortAttachedToSw(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        // A null key gives InvalidArgumentException and an unknown switch gives
        // SanNotFoundException. Both are rethrown unchanged.
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            SwitchImpl impl = SanHelper.findSwitch(swKey.toWwnKey());
            if (impl == null) {
                throw new SanNotFoundException("Cannot get endports attached to switch");
            }
            List<EndPortImpl> eps = SanManager.getInstance().findAttachedEndPorts(impl);
            // If the switch exists but the manager returns null, the result is an empty array, not
            // "not found".
            if (eps != null) {
                return EndPortDO.clone(eps);
            } else {
                return new EndPortDO[0];
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEndPortAttachedToSw():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndPortAttachedToSw():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndPortAttachedToSw():", e);
            throw new SanServiceException("Cannot get endports by switch key:" + swKey, e);
        }
    }

    @Override
    @WebMethod
    public ZoneMemUnitDO getZoneMemberByName(String zoneMemName, boolean isivr) throws SanServiceException,
            InvalidArgumentException {
        try {
            if (zoneMemName == null) {
                throw new InvalidArgumentException("Invalid zoneMemName");
            }
            ZoneMemUnit zoneMem = IndexUtil.getInstance().getZoneMemberByName(zoneMemName, isivr);
            if (zoneMem == null) {
                // The Throwable handler below catches this too, so the caller sees "Cannot run
                // getZoneMemberByName" with this exception as its cause.
                throw new SanServiceException("Cannot find zone member by name: " + zoneMemName);
            }
            return new ZoneMemUnitDO(zoneMem);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getZoneMemberByName():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getZoneMemberByName():", e);
            throw new SanServiceException("Cannot run getZoneMemberByName", e);
        }
    }

    @Override
    @WebMethod
    public void updateEndportEnclosure(WwnKeyDO endportKey, NameKeyDO enclosureKey) throws SanServiceException,
            InvalidArgumentException {
        try {
            if (endportKey == null || enclosureKey == null) {
                throw new InvalidArgumentException("Invalid enclosure update keys:" + endportKey + "," + enclosureKey);
            }
            SanManager.getInstance()
                    .updateEndPortEnclosure(endportKey.toWwnKey(), enclosureKey.toDomain());
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in updateEndportEnclosure():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in updateEndportEnclosure():", e);
            throw new SanServiceException("Cannot update enclosures by keys:" + endportKey + "," + enclosureKey, e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public EnclosureDO[] getEnclosures() throws SanServiceException, SanNotFoundException {
        try {
            EnclosureImpl[] ens = SanManager.getInstance().getEnclosures();
            // Only a null array counts as not found. An empty array is returned as it is.
            if (ens == null) {
                throw new SanNotFoundException("Couldn't get Enclosures");
            }
            EnclosureDO[] ret = new EnclosureDO[ens.length];
            for (int i = 0; i < ens.length; i++) {
                ret[i] = new EnclosureDO(ens[i]);
            }
            if (ret.length == 0) {
                return new EnclosureDO[0];
            } else {
                return ret;
            }
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosures():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosures():", e);
            throw new SanServiceException("Cannot get all enclosures", e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public EnclosureDO getEnclosureByName(String name) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (name == null) {
                throw new InvalidArgumentException("Invalid enclosure name:" + name);
            }
            // The name is trimmed before lookup, so surrounding whitespace is ignored. A blank
            // name is searched as an empty string.
            EnclosureImpl en = SanManager.getInstance().findEnclosureByName(name.trim());
            if (en == null) {
                throw new SanNotFoundException("Unable to get enclosure by name");
            }
            return new EnclosureDO(en);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByName():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosureByName():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByName():", e);
            throw new SanServiceException("Cannot get enclosure by name:" + name, e);
        }
    }

    @Override
    @WebMethod
    public EnclosureDO getEnclosureByDbId(long dbId) throws SanServiceException, InvalidArgumentException {
        try {
            // Zero is accepted and only negative ids are rejected. A null result from the search
            // is returned to the caller as it is, without a not-found fault.
            if (dbId < 0) {
                throw new InvalidArgumentException("Invalid enclosure db id :" + dbId);
            }
            return SearchHandler.getInstance().getEnclosureByDbId(dbId);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByDbId():", e);
            throw new SanServiceException("Cannot get enclosure by dbId:" + dbId, e);
        }
    }

    @Override
    @WebMethod
    public VmDO getVmByDbId(long dbId) throws SanServiceException, InvalidArgumentException {
        try {
            // Zero is accepted and only negative ids are rejected. A null VM from the search is
            // returned as it is.
            if (dbId < 0) {
                throw new InvalidArgumentException("Invalid Vm db id :" + dbId);
            }
            return SearchHandler.getInstance().getVmByDbId(dbId);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getVmByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getVmByDbId():", e);
            throw new SanServiceException("Cannot get vm by dbId:" + dbId, e);
        }
    }

    @Override
    @WebMethod
    public EnclosureDO getEnclosureByKey(NameKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid enclosure key:" + key);
            }
            // Only the name is taken from the key to build the lookup key.
            EnclosureImpl en = SanManager.getInstance().findEnclosureByPK(new NameKey(key.getName()));
            if (en == null) {
                throw new SanNotFoundException("Could not get enclosure by key");
            }
            return new EnclosureDO(en);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosureByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByKey():", e);
            throw new SanServiceException("Cannot get enclosure by key:" + key, e);
        }
    }

    @Override
    @WebMethod
    public EnclosureDO getEnclosureByPWwn(WwnDO wwn) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            // A WwnDO with no value is rejected here, before toWwn is called.
            if (wwn == null || wwn.getValue() == null) {
                throw new InvalidArgumentException("Invalid enclosure pwwn:" + wwn);
            }
            EnclosureImpl en = SanManager.getInstance().findEnclosureByPortWwn(wwn.toWwn());
            if (en == null) {
                throw new SanNotFoundException("Couldn't get enclosure by PWWN");
            }
            return new EnclosureDO(en);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByPWwn():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosureByPWwn():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByPWwn():", e);
            throw new SanServiceException("Cannot get enclosure by pwwn:" + wwn, e);
        }
    }

    @Override
    @WebMethod
    public void updateEnclosure(EnclosureDO value) throws SanServiceException, InvalidArgumentException {
        try {
            // Only the object and its key are checked. A null type makes value.getType().value()
            // throw, and that is reported as SanServiceException.
            if (value == null || value.getKey() == null) {
                throw new InvalidArgumentException("Invalid enclosure vaule:" + value);
            }
            NameKeyDO key = value.getKey();
            // The key supplies both the domain key and the name passed to the manager.
            SanManager.getInstance()
                    .updateEnclosure(key.toDomain(), key.getName(), value.getIpAddress(), value.getDmPath(),
                            value.getType().value(), value.getVendor(), value.getModel(), value.getVersion());
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in updateEnclosure():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in updateEnclosure():", e);
            throw new SanServiceException("Cannot update enclosure with:" + value, e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public EnclosureDO[] getHosts() throws SanServiceException, SanNotFoundException {
        try {
            FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
            if (fabrics == null) {
                throw new SanNotFoundException("Couldn't get fabrics");
            }
            ArrayList<EnclosureDO> retList = new ArrayList<EnclosureDO>();
            // Enclosures are not de-duplicated across fabrics. One returned by two fabrics appears
            // twice in the result.
            for (FabricImpl fabric : fabrics) {
                // enclosure type 1: hosts
                EnclosureImpl[] encls = fabric.getEnclosures(1);
                if (encls != null) {
                    for (EnclosureImpl encl : encls) {
                        retList.add(new EnclosureDO(encl));
                    }
                }
            }
            if (retList.size() == 0) {
                return new EnclosureDO[0];
            }
            return retList.toArray(new EnclosureDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getHosts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getHosts():", e);
            throw new SanServiceException("Cannot get all hosts", e);
        }
    }

	@Override
	@WebMethod
	public EnclosureDO[] getHost(VsanKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		// A null key is rejected. A missing VSAN or a null enclosure list gives
		// SanNotFoundException. An empty enclosure list gives an empty array.
		try {
			if (key == null)
				throw new InvalidArgumentException("Invalid host key:" + key);
			VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
			if (vsan == null)
				throw new SanNotFoundException("Couldnt get Vsan");
			ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
			if (encls == null)
				throw new SanNotFoundException("Couldn't get Host Enclosure by vsan");
			EnclosureDO[] ret = new EnclosureDO[encls.size()];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = new EnclosureDO(encls.get(i));
			}
			if (ret != null) {
				return ret;
			}
			return new EnclosureDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getHost():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getHost():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getHost():", e);
			throw new SanServiceException("Cannot get host by key:" + key, e);
		}
	}

	/**
	 * Concatenates the host enclosures of every VSAN in the fabric, in VSAN order. If no VSAN has
	 * any, the result is an empty array.
	 */
	@Override
	public EnclosureDO[] getHostByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			}
			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			if (fabric == null)
				throw new SanNotFoundException("couldn't get fabric");
			VsanImpl[] vsans = fabric.getVsans();
			ArrayList<EnclosureDO> ret = new ArrayList<EnclosureDO>();
			for (VsanImpl vsan : vsans) {
				ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
				for (EnclosureImpl encl : encls) {
					ret.add(new EnclosureDO(encl));
				}
			}
			if (ret.size() == 0) {
				return new EnclosureDO[0];
			}
			return ret.toArray(new EnclosureDO[0]);
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getHostByFabric():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getHostByFabric():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getHostByFabric():", e);
			// key cannot be null here: a null key throws InvalidArgumentException, which the first
			// catch clause handles, so key.getFid() is only reached with a non-null key.
			throw new SanServiceException("Cannot get hosts by fabric:" + key.getFid(), e);
		}
	}

	@Deprecated
	@Override
	public EnclosureDO[] getStorages() throws SanServiceException, SanNotFoundException {
		try {
			ArrayList<EnclosureDO> ret = new ArrayList<EnclosureDO>();
			FabricImpl fabrics[] = SanManager.getInstance().getFabrics();
			if(fabrics == null)
				throw new SanNotFoundException("Cannot get fabric");
			// Fabrics whose storage enclosure array is null contribute nothing; they do not cause
			// an error.
			for (FabricImpl fabric : fabrics) {
				// enclosure type 2: storage
				EnclosureImpl[] encls = fabric.getEnclosures(2);
				if (encls != null) {
					for (EnclosureImpl encl : encls) {
						ret.add(new EnclosureDO(encl));
					}
				}
			}
			if (ret.size() == 0) {
				return new EnclosureDO[0];
			}
			return ret.toArray(new EnclosureDO[0]);

		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getStorages():", e);
			throw e;
		}catch (Throwable e) {
			logger.warn("SanWS caught exception in getStorages():", e);
			throw new SanServiceException("Cannot get all storages", e);
		}
	}

	@Override
	public EnclosureDO[] getStorageByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			if(fabric == null)
				throw new SanNotFoundException("Couldn't get fabric");
			// enclosure type 2: storage
			EnclosureImpl[] encls = fabric.getEnclosures(2);
			// Here a null enclosure array is SanNotFoundException, unlike getStorages, which skips
			// such fabrics.
			if(encls == null)
				throw new SanNotFoundException("Couldn't get Enclosures By Fabric");
			EnclosureDO[] ret = new EnclosureDO[encls.length];
			for(int i = 0;i<ret.length;i++){
				ret[i] = new EnclosureDO(encls[i]);
			}
			if (ret != null) {
				return ret;
			}
			return new EnclosureDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getStoragesByFabric():", e);
			throw e;
		}catch(SanNotFoundException e){
			logger.warn("SanWS caught exception in getStorageByFabric():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getStorageByFabric():", e);
			throw new SanServiceException("Cannot get storages by fabric:" + key, e);
		}
	}

	/**
	 * Gets ports of hosts on a fabric
	 * 
	 * @return host ports
	 */
	@Override
	@WebMethod
	public EndPortDO[] getHostPorts(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException 
	{
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			ArrayList ePorts = fabric.getInitiators();
			// Unlike the other lookups, an empty initiator list is reported as
			// SanNotFoundException instead of an empty array.
			if(ePorts == null || ePorts.size() == 0)
				throw new SanNotFoundException("Cannot get HostPorts");
			EndPortDO[] eps = new EndPortDO[ePorts.size()];
			for (int i=0; i < eps.length; i++) {
                // The list is untyped; each element must be an EndPortImpl, otherwise the cast
                // fails and the call ends in SanServiceException.
                EndPortBase base = (EndPortBase)((EndPortImpl)ePorts.get(i)).getBaseObject();
                // The attached switch port is resolved from the end port's F-port key, using its
                // switch key and port index.
                FcPortBase fcp = SanHelper.getSwitchPort(base.getFPortPK()._swPK, base.getFPortPK()._index);
                eps[i] = new EndPortDO(base, fcp);
			}
			if (eps != null) {
				return eps;
			}
			return new EndPortDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getHostPorts():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getHostPorts():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getHostPorts():", e);
			throw new SanServiceException("Cannot get host ports by fabric:" + key, e);
		}
	}

	@Override
	public int getDomainId(WwnKeyDO swKey, short vsanId) throws SanServiceException, InvalidArgumentException{
		try {
			if (swKey == null) 
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			SwitchImpl sw;
			// A domain id of 0 or below counts as "not assigned in this fabric", and the search
			// moves to the next fabric.
			int domainId = 0;
			FabricPK fPks[] = SanManager.getInstance().getFabricPKs();
			for (FabricPK fPk : fPks) {
				sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
				if (sw == null) {
					continue;
				}
				// The first positive id wins. When several fabrics know the switch, the order
				// returned by getFabricPKs decides the result.
				domainId = sw.getDomainId(vsanId);
				if (domainId > 0) {
					return domainId;
				}
			}
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getDomainId():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getDomainId():", e);
			throw new SanServiceException("Cannot get domain id:" + swKey, e);
		}
		// Reached when no fabric yields a positive id, including when the fabric list is empty. No
		// cause is attached to this exception.
		throw new SanServiceException("Cannot get domain id:" + swKey);
	}

	/**
	 * Get vsan IP address
	 * @param swKey switch key
	 * @param vsanId vsan ID
	 * @return vsan IP address
	 */
	@Deprecated
	@Override
	public String getVsanIp(WwnKeyDO swKey, short vsanId) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (swKey == null) 
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			SwitchImpl sw;
			FabricPK fPk;
			FabricPK fPks[] = SanManager.getInstance().getFabricPKs();
			// only the first fabric is looked at
			for (FabricPK fabricPK : fPks) {
				fPk = fabricPK;
				sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
				InetAddress ip = sw.getVsanIp(vsanId);
				if (ip == null)
					throw new SanNotFoundException("Error getting vsan ip");
				// InetAddress.toString() returns the form "hostname/address", not the bare
				// address.
				return ip.toString();
			}
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw new SanServiceException("Cannot get VSAN IP:" + swKey, e);
		}
		// Reached only when getFabricPKs returns an empty array, because the loop always returns
		// or throws on its first pass.
		throw new SanServiceException("Cannot get VSAN IP:" + swKey);
	}

	/**
	 * Get vsan domains of a switch
	 * 
	 * @param swKey switch key
	 * @param fKey fabric key
	 * @return VsanDomainDO[] 
	 */
	@Override
	public VsanDomainDO[] getVsanDomains(WwnKeyDO swKey, FabricKeyDO fKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		VsanDomainDO[] retDomains = null;
		try {
			
			if (swKey == null) {
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			}
			if (fKey == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + fKey);
			}
			FabricPK fPk = new FabricPK(fKey.getFid());
			FabricImpl fab = SanManager.getInstance().findFabric(fPk);
			// A SanServiceException thrown here is not matched by the two specific catch clauses
			// below. The Throwable clause therefore catches it and wraps it in a second
			// SanServiceException.
			if (fab == null) {
				throw new SanServiceException("Unable to find fabric by the specified key");
			}
			SwitchImpl sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
			// An unknown switch is not an error here: retDomains stays null and the caller gets an
			// empty array.
			if (sw != null) {
				VsanDomain[] domains = sw.getVsanDomains();
				if (domains == null) 
					throw new SanNotFoundException("Unable to find vsan domain by switch");
				retDomains = new VsanDomainDO[domains.length];
				for (int i = 0; i < retDomains.length; i++) {
					retDomains[i] = new VsanDomainDO(domains[i]);
				}
			}		
		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw new SanServiceException("Cannot get VSAN IP:" + swKey, e);
		}
		if (retDomains == null) {
			return new VsanDomainDO[0];
		}
		return retDomains;
	}

	/**
	 * Get VsanDomainCapabilities
	 * @param swKey Key of switch to get vsanDomains
	 * @param fKey Key Id of fabric of Switch
	 * @return DO of vsanDomainCapabilities
	 */
	@Override
	public VsanDomainCapabilitiesDO[] getVsanDomainCapabilitiesBySwWwn(WwnKeyDO swKey, FabricKeyDO fKey)
		throws SanServiceException, InvalidArgumentException, SanNotFoundException 
	{
		VsanDomainCapabilitiesDO[] retDomains = null;
		try {
			if (swKey == null) {
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			}
			if (fKey == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + fKey);
			}
			FabricPK fPk = new FabricPK(fKey.getFid());
			FabricImpl fab = SanManager.getInstance().findFabric(fPk);
			// As in getVsanDomains, this exception reaches the Throwable clause and comes back
			// wrapped in another SanServiceException.
			if (fab == null) {
				throw new SanServiceException("Unable to find fabric by the specified key");
			}
			SwitchImpl sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
			// An unknown switch gives an empty array rather than SanNotFoundException.
			if (sw != null) {
				VsanDomain[] domains = sw.getVsanDomains();
				if (domains == null) {
					throw new SanNotFoundException("Couldn't get vsan domains from switch");
				}
				retDomains = new VsanDomainCapabilitiesDO[domains.length];
				for (int i = 0; i < retDomains.length; i++) {
					// Each entry pairs the switch's base object with one of its VSAN domains, so
					// the output has one element per domain, in the switch's order.
					retDomains[i] = new VsanDomainCapabilitiesDO(sw.getBase(),
							domains[i]);
				}
			}
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getVsanDomainCapabilitiesBySwWwn():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getVsanDomainCapabilitiesBySwWwn():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getVsanDomainCapabilitiesBySwWwn():", e);
			throw new SanServiceException("Cannot get VSAN Domains:" + swKey, e);
		}
		if (retDomains == null) {
			return new VsanDomainCapabilitiesDO[0];
		}
		return retDomains;
	}

	/**
	 * Get Alias in the specified fabric
	 * @param key FabricKeyDO
	 * @return Aliases
	 */
	@Override
	public AliasDO[] getAliases(@WebParam(name = "key", partName = "key") FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
			if (fab == null)
				throw new SanNotFoundException("Cannot find fabric by fabric key");
			AliasDO[] aliases = null;
			// A fabric with no device alias array yields an empty result, not an exception.
			FcPortAlias[] faliases = fab.getDeviceAliases();
			if (faliases == null) {
				aliases = null;
			} else {
				aliases = new AliasDO[faliases.length];
				for (int i = 0; i < faliases.length; i++) {
					aliases[i] = new AliasDO(faliases[i]);
				}
			}
			if (aliases != null) {
				return aliases;
			}
			return new AliasDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getAliases():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getAliases():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getAliases():", e);
			throw new SanServiceException("Cannot get fabric aliases by fabric key:" + key, e);
		}
	}

	/**
	 * Check whether FC aliases are used in the specified fabric
	 * @param key FabricKeyDO
	 * @return true if the fabric uses FC aliases
	 */
	@Override
	public boolean useFcAlias(@WebParam(name = "key", partName = "key") FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
			if (fab == null)
				throw new SanNotFoundException("Cannot find fabric by fabric key");
			// Only a missing fabric raises SanNotFoundException; otherwise the fabric's own flag
			// is returned as is.
			return fab.useFcAlias();
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in useFcAlias():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in useFcAlias():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in useFcAlias():", e);
			throw new SanServiceException("Cannot check use fcalias by fabric key:" + key, e);
		}
	}

	@Override
	public AliasDO[] getFCAliases(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		// not supported; always reports no aliases found
		throw new SanNotFoundException("Cannot get FcAliases");
		
	}

	/**
	 * Get FC Aliases in for specific Vsan
	 * @param key vsan key 
	 * @return Fc Aliases
	 */
	@Override
	public AliasDO[] getFCAliasesByVsan(VsanKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException 
	{
		try {
			if(key == null)
				throw new InvalidArgumentException("Invalid vsan key:" + key);	
			VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
			
			if(vsan == null)
				throw new SanNotFoundException("Unable to get FCAliases By Vsan");
			AliasDO[] aliases = null;

			// A null alias array from the VSAN yields an empty result, not an exception.
			FcPortAlias[] faliases =vsan.getFcAliases();
			if(faliases == null)
				aliases = null;
			else 
			{
				aliases = new AliasDO[faliases.length];
				for(int i=0 ;i< faliases.length; i++){
					aliases[i] = new AliasDO(faliases[i]);
				}
			}
			if (aliases != null) {
				return aliases;
			}
			return new AliasDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getFCAliasesByVsan():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFCAliasesByVsan():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getFCAliasesByVsan():", e);
			throw new SanServiceException("Cannot get fabric aliases by vsan key:" + key, e);
		}
	}

	/**
	 * Get CFS information of the specified fabric
	 * @param key fabric key
	 * @return CFS information of this fabric
	 */
	@Override
	public CfsFeatureOpDO[] getCFS(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null)
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricPK pk = new FabricPK(key.getFid());
			// A null switch array means the fabric is unknown. A fabric with zero switches returns
			// an empty array.
			SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
			if(sw == null)
				throw new SanNotFoundException("cannot get CFS information by fabric key");
			ArrayList<CfsFeatureOpDO> cfsFOps;
			ArrayList<CfsFeatureOpDO> retList = new ArrayList<CfsFeatureOpDO>();
			for(int i=0; i<sw.length; ++i) {
				// One query per switch, run one after another, with results appended in switch
				// order. A failure on any switch aborts the whole call with SanServiceException.
				cfsFOps = SnmpHelper.queryCFSFeatures(sw[i]);
				retList.addAll(cfsFOps);
			}
			if (retList.size() == 0) {
				return new CfsFeatureOpDO[0];
			}
			return retList.toArray(new CfsFeatureOpDO[0]);
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getCFS():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getCFS():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getCFS():", e);
			throw new SanServiceException("Cannot get CFS information by fabric key:" + key, e);
		}
	}

	/**
	 * Get CFS information of the specified switch
	 * @param key switch key
	 * @return CFS information of this switch
	 */
	@Override
	public CfsFeatureOpDO[] getCFSBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		try {
			if (key == null)
				throw new InvalidArgumentException("Invalid switch key:" + key);
			// The switch is looked up by WWN alone, without a fabric key. An unknown switch gives
			// an empty array rather than SanNotFoundException.
			SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
			if (sw != null) {
				ArrayList<CfsFeatureOpDO> retList = SnmpHelper.queryCFSFeatures(sw);
				return retList.toArray(new CfsFeatureOpDO[0]);
			}
			return new CfsFeatureOpDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getCFSBySwitch():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getCFSBySwitch():", e);
			throw new SanServiceException("Cannot get CFS information by switch key:" + key, e);
		}
	}

    @Override
    public FcPortDO[] getSwitchPorts(WwnKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            // A null result means the switch is not known. Callers then get SanNotFoundException
            // rather than an empty array.
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get port by switch key");
            }

            // Collect the switch ports
            ArrayList<FcPortDO> retList = new ArrayList<FcPortDO>();
            // This uses getPorts, so the result holds every port of the switch, not just FC ones.
            // Each DTO is built without the switch, unlike getFcPorts.
            List<FcPortBase> fcplist = sw.getPorts();
            for (FcPortBase fpb : fcplist) {
                FcPortDO fcpDO = new FcPortDO(fpb);
                retList.add(fcpDO);
            }
            // A switch with no ports gives an empty array, never null. The same holds for the
            // other list methods.
            if (retList.size() == 0) {
                return new FcPortDO[0];
            }
            return retList.toArray(new FcPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getSwitchPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getSwitchPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getSwitchPorts():", e);
            throw new SanServiceException("Cannot get port by switch key:" + key, e);
        }
    }

    /**
     * True only when the switch model reports IVR enabled. A null key gives
     * InvalidArgumentException, and an unknown switch gives SanServiceException.
     */
    @Override
    public boolean isIVREnabled(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                // A missing switch is reported as SanServiceException here, not
                // SanNotFoundException. The Throwable block below catches it and wraps it again,
                // so the fault carries the IVR status message with this one as its cause.
                throw new SanServiceException("Cannot find switch key:" + key);
            }
            return sw.isIvrEnabled();
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in isIVREnabled():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in isIVREnabled():", e);
            throw new SanServiceException("Cannot get IVR status for switch key:" + key, e);
        }
    }

    /**
     * Retrieve the switch's current date and time
     */
    @Override
    @WebMethod(operationName = "getSwitchDateAndTime")
    @WebResult(name = "result", partName = "result")
    public String getSwitchDateAndTime(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
                        throws WSSnmpException {
        try {
            // There is no key check here. Only SnmpException is turned into WSSnmpException, and
            // any other exception leaves the method unwrapped.
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            return SnmpHelper.querySwDateAndTime(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());
            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the device alias of a wwn in a fabric
     */
    @Override
    public AliasDO getAlias(@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fabricKey,
            @WebParam(name = "wwn", partName = "wwn") WwnDO wwn) throws SanServiceException,
            InvalidArgumentException, SanNotFoundException {
        try {
            if (fabricKey == null || wwn == null) {
                throw new InvalidArgumentException("Invalid alias key:" + fabricKey + "-" + wwn);
            }
            // The fabric is looked up by the domain form of the key. An unknown fabric gives null,
            // which is turned into SanNotFoundException below.
            FabricImpl fab = SanManager.getInstance().findFabric(fabricKey.toDomain());
            if (fab == null) {
                logger.warn("Cannot get fabric aliases by fabric key:" + fabricKey);
                throw new SanNotFoundException("Cannot get fabric alias by fabric key");
            }

            // Retrieve the fabric alias
            AliasDO alias = null;
            // The alias is matched by WWN within this one fabric only. The same WWN in another
            // fabric is not considered.
            FcPortAlias faliase = fab.findDeviceAliasByWwn(wwn.toWwn());
            if (faliase != null) {
                alias = new AliasDO(faliase);
            } else {
                logger.warn("Cannot get fabric alias by fabric key:" + fabricKey + " and wwn: " + wwn);
            }

            // Reaching this point with no alias means the WWN has no device alias in the fabric.
            // That case has already been logged above.
            if (alias == null) {
                throw new SanNotFoundException("Cannot get alias");
            }
            return alias;
        } catch (InvalidArgumentException e) {
            // Missing fabric or alias is rethrown as SanServiceException, not
            // SanNotFoundException. Callers of getAlias never see SanNotFoundException even though
            // the method declares it.
            logger.warn("SanWS caught exception in getAliases():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getAliases():", e);
            throw new SanServiceException("Cannot get fabric alias by fabric key:" + fabricKey + " and wwn: " + wwn, e);
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getAliases():", e);
            throw new SanServiceException("Cannot get fabric alias by fabric key:" + fabricKey + " and wwn: " + wwn, e);
        }
    }

    @Override
    public OperationStatusDO saveConfig(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
            throws SanServiceException, InvalidArgumentException {
        return new OperationStatusDO();
    }

    @Override
    public OperationStatusDO checkSaveConfigStatus(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
            throws SanServiceException, InvalidArgumentException {
        return new OperationStatusDO();
    }

    /**
     * Get all ethernet ports belong to a switch
     */
    @Override
    @WebMethod(operationName = "getEthPorts")
    @WebResult(name = "result", partName = "result")
    public EthPortDO[] getEthPorts(@WebParam(name = "key", partName = "key") WwnKeyDO key)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get ethernetports by switch key");
            }

            // Collect the ethernet ports
            ArrayList<EthPortDO> retList = new ArrayList<EthPortDO>();
            // The result keeps this order: gigabit, non-IPS, management, vEth, then iSCSI ports.
            // Nothing removes duplicates, so a port returned by two of these finders appears
            // twice.
            List<FcPortBase> ethplist = sw.findGigaEthPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findNonIPSEthPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findMgmtPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findVEthPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findIscsiPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            if (retList.size() == 0) {
                return new EthPortDO[0];
            }
            return retList.toArray(new EthPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEthPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEthPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEthPorts():", e);
            throw new SanServiceException("Cannot get ethernet ports by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName = "getEthPort")
    @WebResult(name = "result", partName = "result")
    public EthPortDO getEthPort(@WebParam(name = "ethPortKey", partName = "ethPortKey") SwitchIntKeyDO ethPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (ethPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + ethPortKey);
            }
            // The switch key comes from the raw swKey via a new Wwn. If that conversion throws,
            // the caller gets SanServiceException from the Throwable block, not
            // InvalidArgumentException.
            WwnKey wwnKey = new WwnKey(new Wwn(ethPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot get ethernetport by key");
            }

            // Look up the port by index and accept only ethernet-like interface types
            EthPortDO ethpDO = null;
            // The lookup uses the index from the key. A missing port gives null, which becomes
            // SanNotFoundException below.
            FcPortBase fpb = sw.findPort(ethPortKey.getIndex());
            // A port found at the index is accepted only if its ifType is one of the listed
            // values, or if the type encoded in its ifIndex is 28. That last test reads the
            // ifIndex, not the ifType. A port of any other type gets the same SanNotFoundException
            // as a missing index.
            if (fpb != null
                    && (fpb.getIfType() == 117
                            || fpb.getIfType() == 6
                            || fpb.getIfType() == 135
                            || fpb.getIfType() == 62 || IfIndexUtil.getType(fpb.getIfIndex()) == IfIndexUtil.VETH_TYPE)) {
                ethpDO = new EthPortDO(fpb);
            }
            if (ethpDO == null) {
                throw new SanNotFoundException("Cannot get ethernetport");
            }
            return ethpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEthPort():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEthPort():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEthPort():", e);
            throw new SanServiceException("Cannot get ethernet port by  key:" + ethPortKey, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcPorts")
    @WebResult(name = "result", partName = "result")
    public FcPortDO[] getFcPorts(@WebParam(name = "key", partName = "key") WwnKeyDO key)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get fcport by switch key");
            }

            // Collect the FC ports
            ArrayList<FcPortDO> retList = new ArrayList<FcPortDO>();
            List<FcPortBase> fcplist = sw.findFcPorts();
            for (FcPortBase fpb : fcplist) {
                // The switch is passed with each port so the DTO can use switch-level data.
                // getSwitchPorts and getFcipPorts build theirs from the port alone.
                FcPortDO fcpDO = new FcPortDO(fpb, sw);
                retList.add(fcpDO);
            }
            if (retList.size() == 0) {
                return new FcPortDO[0];
            }
            return retList.toArray(new FcPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPorts():", e);
            throw new SanServiceException("Cannot get FC ports by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcipPorts")
    @WebResult(name = "result", partName = "result")
    public FcPortDO[] getFcipPorts(@WebParam(name = "key", partName = "key") WwnKeyDO key)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get switch with the switch key");
            }

            // Collect the FCIP ports
            ArrayList<FcPortDO> retList = new ArrayList<FcPortDO>();
            // FCIP ports come from their own finder. Their DTOs are built from the port alone.
            List<FcPortBase> fcplist = sw.findFcipPorts();
            for (FcPortBase fpb : fcplist) {
                FcPortDO fcpDO = new FcPortDO(fpb);
                retList.add(fcpDO);
            }
            if (retList.size() == 0) {
                return new FcPortDO[0];
            }
            return retList.toArray(new FcPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcipPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcipPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcipPorts():", e);
            throw new SanServiceException("Cannot get FCIP ports by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcPort")
    @WebResult(name = "result", partName = "result")
    public FcPortDO getFcPort(@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find siwtch");
            }

            // Look up the port by index and accept only FC interfaces
            FcPortDO fcpDO = null;
            FcPortBase fpb = sw.findPort(fcPortKey.getIndex());
            // Only ifType 56 is accepted. Any other port at this index is reported as not found.
            if (fpb != null && fpb.getIfType() == 56) {
                // Built with the switch as well as the port, matching getFcPorts.
                fcpDO = new FcPortDO(fpb, sw);
            }
            if (fcpDO == null) {
                throw new SanNotFoundException("Cannot find fcport");
            }
            return fcpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPort():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPort():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPort():", e);
            throw new SanServiceException("Cannot get FC port by key:" + fcPortKey, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcipPort")
    @WebResult(name = "result", partName = "result")
    public FcPortDO getFcipPort(@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find switch");
            }

            // Look up the port by index and accept only FC interfaces named fcip*
            FcPortDO fcpDO = null;
            FcPortBase fpb = sw.findPort(fcPortKey.getIndex());
            // The type check runs before the name check, so only FC-type ports are tested for the
            // "fcip" prefix. A null interface name would throw and end in SanServiceException.
            if (fpb != null && fpb.getIfType() == 56 && fpb.getIfname().startsWith("fcip")) {
                // Built without the switch, unlike getFcPort, so the DTO gets only what the port
                // itself holds.
                fcpDO = new FcPortDO(fpb);
            }
            if (fcpDO == null) {
                throw new SanNotFoundException("Cannot get fcipports");
            }
            return fcpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcipPort():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcipPort():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcipPort():", e);
            throw new SanServiceException("Cannot get FCIP port by key:" + fcPortKey, e);
        }
    }

    /**
     * Returns one capabilities entry per FC port of the switch, or an empty array when it has
     * none.
     */
    @Override
    @WebMethod(operationName = "getFcPortCapabilitiesBySwitch")
    @WebResult(name = "result", partName = "result")
    public FcPortCapabilitiesDO[] getFcPortCapabilitiesBySwitch(
            @WebParam(name = "key", partName = "key") WwnKeyDO key) throws SanServiceException,
            InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch");
            }

            // Collect the capabilities of the FC ports
            ArrayList<FcPortCapabilitiesDO> retList = new ArrayList<FcPortCapabilitiesDO>();
            List<FcPortBase> fcplist = sw.findFcPorts();
            for (FcPortBase fpb : fcplist) {
                // Capabilities are built only for the ports findFcPorts returns, with the switch
                // passed alongside each port.
                FcPortCapabilitiesDO fcpDO = new FcPortCapabilitiesDO(fpb, sw);
                retList.add(fcpDO);
            }
            if (retList.size() == 0) {
                return new FcPortCapabilitiesDO[0];
            }
            return retList.toArray(new FcPortCapabilitiesDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilitiesBySwitch():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilitiesBySwitch():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPortCapabilitiesBySwitch():", e);
            throw new SanServiceException("Cannot get FC port capabilities by switch key:" + key, e);
        }
    }

    /**
     * Capabilities of the single port at the key's index on the key's switch.
     */
    @Override
    @WebMethod(operationName = "getFcPortCapabilities")
    @WebResult(name = "result", partName = "result")
    public FcPortCapabilitiesDO getFcPortCapabilities(
            @WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find switch");
            }

            // Look up the port by index
            FcPortCapabilitiesDO fcpDO = null;
            FcPortBase fpb = sw.findPort(fcPortKey.getIndex());
            // No type filter here, unlike getFcPort. Any port at the index gets a capabilities
            // object, and only an unknown index gives SanNotFoundException.
            if (fpb != null) {
                fcpDO = new FcPortCapabilitiesDO(fpb, sw);
            }
            if (fcpDO == null) {
                throw new SanNotFoundException("Cannot get fcport capabilities");
            }
            return fcpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilities():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilities():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPortCapabilities():", e);
            throw new SanServiceException("Cannot get FC ports capabilities by key:" + fcPortKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getFcSwitchCapabilitiesByFabric")
    @WebResult(name="result", partName="result")
    public FcSwitchCapabilitiesDO[] getFcSwitchCapabilitiesByFabric(
            @WebParam(name="key", partName="key") FabricKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if (key == null)
            {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }
            FcSwitchCapabilitiesDO[] ret = null;
            FabricPK pk = new FabricPK(key.getFid());
            SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
            // A null switch array means the fabric is unknown. An empty array is a success that
            // yields an empty result.
            if (sw == null)
            {
                throw new SanNotFoundException("Cannot find switch by fabric key");
            }
            // One capabilities object per switch, in the order getSwitchesForFabric returns them.
            ret = new FcSwitchCapabilitiesDO[sw.length];
            for(int i = 0; i < sw.length; i++)
            {
                ret[i] = new FcSwitchCapabilitiesDO(sw[i]);
            }
            return ret!=null?ret:new FcSwitchCapabilitiesDO[0];
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilitiesByFabric():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilitiesByFabric():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilitiesByFabric():", e);
            throw new SanServiceException("Cannot get switches by fabric key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName="getFcSwitchCapabilities")
    @WebResult(name="result", partName="result")
    public FcSwitchCapabilitiesDO getFcSwitchCapabilities(
            @WebParam(name="wwnKey", partName="wwnKey") WwnKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if (key == null)
            {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            key.toWwnKey();
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null)
            {
                throw new SanNotFoundException("Cannot find switch by switch key");
            }
            return new FcSwitchCapabilitiesDO(sw);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilities():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilities():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilities():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName="getHbasByVsan")
    @WebResult(name="result", partName="result")
    public HbaDO[] getHbasByVsan(
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey
        ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(vsanKey == null)
            {
                 throw new InvalidArgumentException("Invalid Vsan key:" + vsanKey);
            }

            VsanImpl vsan = SanManager.getInstance().findVsan(vsanKey.toVsanPK());
            if(vsan == null)
            {
                throw new SanNotFoundException("Cannot find vsan");
            }

            ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
            // A null enclosure list is reported as not found. An empty list gives an empty array.
            if(encls == null)
            {
                throw new SanNotFoundException("Cannot find host enclosure by vsan");
            }
            ArrayList<HbaDO> ret = new ArrayList<HbaDO>();
            Hba[] hbas;
            for(EnclosureImpl enc : encls)
            {
                hbas = enc.getHbas();
                if(hbas != null)
                {
                    for(Hba hba : hbas)
                    {
                        // HBAs without a serial number are left out of the result.
                        if(hba != null && hba.getSerialNumber() != null)
                            ret.add(new HbaDO(hba));
                    }
                }
            }
            // An empty result is sent as a zero-length array, never null.
            return ret.size()==0?new HbaDO[0]:ret.toArray(new HbaDO[0]);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw new SanServiceException("Cannot get hbas by vsan key:" + vsanKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getHba")
    @WebResult(name="result", partName="result")
    public HbaDO getHba(
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
        @WebParam(name="wwn", partName="wwn") WwnDO wwn
        ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(vsanKey == null)
            {
                 throw new InvalidArgumentException("Invalid Vsan key:" + vsanKey);
            }
            if(wwn == null)
            {
                 throw new InvalidArgumentException("Invalid hba key:" + wwn);
            }
            // The end port is resolved first, so an unknown WWN is reported as not found before
            // the VSAN key is looked at.
            EndPortImpl emImpl = SanManager.getInstance().findEndPort(wwn.toWwn());
            if(emImpl == null)
                throw new SanNotFoundException("cannot find endport");
            VsanImpl vsan = SanManager.getInstance().findVsan(vsanKey.toVsanPK());
            if(vsan == null)
            {
                throw new SanNotFoundException("cannot find vsan by vsan key");
            }

            ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
            if (encls == null)
            {
                throw new SanNotFoundException("cannot find host enclosure by vsan");
            }
            Hba[] hbas;
            for (EnclosureImpl enc : encls)
            {
                // Only enclosures that hold the end port found above are searched. The first HBA
                // whose WWN compares equal to the requested one is returned.
                if(enc.hasEndPort(emImpl))
                {

                    hbas = enc.getHbas();
                    if (hbas != null)
                    {
                        for (Hba hba : hbas)
                        {
                            if (0 == hba.getHbaWwn().compareTo(wwn.toWwn()))
                                return new HbaDO(hba);
                        }
                    }
                }
            }
            // Reached when no enclosure in the VSAN has an HBA with this WWN.
            throw new SanNotFoundException();
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw new SanServiceException("Cannot get hbas by vsan key:" + vsanKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getPortChannelsbySwitch")
    @WebResult(name="result", partName="result")
    public PortChannelDO[] getPortChannelsbySwitch(
        @WebParam(name="key", partName="key") WwnKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by switch key");
            }
            ArrayList<PortChannelDO> retList = new ArrayList<PortChannelDO>();
            ArrayList<PortChannelDO> pcs = SnmpHelper.queryPortChannels(sw);
            for (PortChannelDO pc : pcs) {
                // Trunked port channels keep whatever VSAN id SNMP reported. Non-trunked ones take
                // the first VSAN in the membership of the matching local port, and only when that
                // port's getIfType() is 56. Any further memberships are ignored.
                if(!pc.isTrunked())
                {
                    FcPortBase fpb = sw.findPort(pc.getIfIndex());
                    if(fpb != null && fpb.getIfType() == 56)
                    {
                        short[] vsans = fpb.getVsanMembership();
                        if(vsans != null && vsans.length > 0)
                            pc.setVsanId(vsans[0]);
                    }
                }
                // Every port channel is returned, whether or not a VSAN id could be filled in.
                retList.add(pc);
            }
            // As elsewhere, no port channels gives a zero-length array rather than null.
            return retList.size()==0?new PortChannelDO[0]:retList.toArray(new PortChannelDO[0]);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getPortChannelsbySwitch():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getPortChannelsbySwitch():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getPortChannelsbySwitch():", e);
            throw new SanServiceException("Cannot get PortChannels information by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName="getPortChannels")
    @WebResult(name="result", partName="result")
    public PortChannelDO[] getPortChannels(
        @WebParam(name="key", partName="key") FabricKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        // Declared outside the try so the catch block can name the switch whose query failed. That
        // catch ends the scan instead of rethrowing, so one unreachable switch does not fail the
        // whole fabric.
        int i=0;
        ArrayList<PortChannelDO> retList = null;
        SwitchImpl[] sw = null;
        try
        {
            if(key == null)
            {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }
            FabricPK pk = new FabricPK(key.getFid());
            sw = SanManager.getInstance().getSwitchesForFabric(pk);
            if(sw == null)
            {
                throw new SanNotFoundException("Cannot get switch with fabric key");
            }
            retList = new ArrayList<PortChannelDO>();
            for(i = 0; i < sw.length; i++)
            {
                // Each switch is queried over SNMP in turn. A failure here stops the loop at
                // sw[i].
                ArrayList<PortChannelDO> pcs = SnmpHelper.queryPortChannels(sw[i]);
                for (PortChannelDO pc : pcs) {
                    if(!pc.isTrunked())
                    {
                        FcPortBase fpb = sw[i].findPort(pc.getIfIndex());
                        if(fpb != null && fpb.getIfType() == 56)
                        {
                            short[] vsans = fpb.getVsanMembership();
                            if(vsans != null && vsans.length > 0)
                                pc.setVsanId(vsans[0]);
                        }
                    }
                    retList.add(pc);
                }


            }
            return retList.size()==0?new PortChannelDO[0]:retList.toArray(new PortChannelDO[0]);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getPortChannels():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getPortChannels():", e);
            throw e;
        }
        catch (Throwable e)
        {
            // a failing switch ends the scan; the port channels gathered so far are returned
            logger.warn("SanWS caught exception in getPortChannels() for :" + sw[i], e);
        }
        return retList.toArray(new PortChannelDO[0]);
    }

    @Override
    @WebMethod(operationName="getPortChannel")
    @WebResult(name="result", partName="result")
    public PortChannelDO getPortChannel(
        @WebParam(name="portKey", partName="portKey") SwitchIntKeyDO portKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(portKey == null)
            {
                 throw new InvalidArgumentException("Invalid switch interface key:" + portKey);
            }
            // The switch key is parsed into a WWN once. The same key is used for both the fabric
            // lookup and the switch lookup.
            WwnKey wwnKey = new WwnKey(new Wwn(portKey.getSwKey()));
            FabricPK fPK = SanHelper.findFabricBySwitch(wwnKey);
            // The switch's fabric must be known before the switch itself is looked up. If it is
            // not, the call fails as not found.
            FabricImpl fabric = SanManager.getInstance().findFabric(fPK);
            if(fabric == null)
            {
                throw new SanNotFoundException("Cannot find fabric by fabric key");
            }
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if(sw == null)
            {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("cannot find switch");
            }
            ArrayList<PortChannelDO> pcs = SnmpHelper.queryPortChannels(sw);
            PortChannelDO pc;
            // Port channels are matched on ifIndex, and the first match wins. The VSAN fill-in
            // below is done only for that one entry.
            for(Iterator iterator = pcs.iterator(); iterator.hasNext();)
            {
                pc = (PortChannelDO) iterator.next();
                if(pc.getIfIndex() == portKey.getIndex())
                {
                    if(!pc.isTrunked())
                    {
                        FcPortBase fpb = sw.findPort(pc.getIfIndex());
                        if(fpb != null && fpb.getIfType() == 56)
                        {
                            short[] vsans = fpb.getVsanMembership();
                            if(vsans != null && vsans.length > 0)
                                pc.setVsanId(vsans[0]);
                        }
                    }
                    return pc;
                }
            }
            throw new SanNotFoundException();
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getPortChannes():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getPortChannes():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getPortChannes():", e);
            throw new SanServiceException("Cannot get getPortChannel by key:" + portKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getVsanDomain")
    @WebResult(name="result", partName="result")
    public VsanDomainDO getVsanDomain(
        @WebParam(name="wwnKey", partName="wwnKey") WwnKeyDO wwnKey,
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(wwnKey == null)
            {
                throw new InvalidArgumentException("Invalid switch key:" + wwnKey);
            }
            VsanDomainDO retDomain = null;
            SwitchImpl sw = SanManager.getInstance().findSwitch(wwnKey.toWwnKey(), null);
            if(sw != null)
            {
                // The VSAN id is narrowed to a short. Values above 32767 wrap, so 70000 becomes
                // 70000 - 65536 = 4464.
                VsanDomain domain = sw.getVsanDomain(new Integer(vsanKey.getVsanID()).shortValue());
                if(domain != null)
                    retDomain = new VsanDomainDO(domain);
            }
            // A missing switch and a switch without a domain for this VSAN both end here as the
            // same not-found fault.
            if(retDomain == null)
            {
                throw new SanNotFoundException("Cannot fetch Vsan Domains");
            }
            return retDomain;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getVsanDomain():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getVsanDomain():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getVsanDomain():", e);
            throw new SanServiceException("Cannot get VSAN IP:" + wwnKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getVsanDomainCapabilities")
    @WebResult(name="result", partName="result")
    public VsanDomainCapabilitiesDO getVsanDomainCapabilities(
        @WebParam(name="wwnKey", partName="wwnKey") WwnKeyDO wwnKey,
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(wwnKey == null)
            {
                throw new InvalidArgumentException("Invalid switch key:" + wwnKey);
            }
            VsanDomainCapabilitiesDO retDomain = null;
            SwitchImpl sw = SanManager.getInstance().findSwitch(wwnKey.toWwnKey(), null);
            if(sw != null)
            {
                // Same short narrowing as in getVsanDomain. For example, 40000 becomes 40000 -
                // 65536 = -25536.
                VsanDomain domain = sw.getVsanDomain(new Integer(vsanKey.getVsanID()).shortValue());
                if(domain != null)
                    retDomain = new VsanDomainCapabilitiesDO(sw.getBase(), domain);
            }
            if(retDomain == null)
            {
                throw new SanNotFoundException("Cannot find vsan domain capabilities");
            }
            return retDomain;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getVsanDomainCapabilities():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getVsanDomainCapabilities():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getVsanDomainCapabilities():", e);
            throw new SanServiceException("Cannot get VSAN Doamin:" + wwnKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getPhysicalInterfaces")
    @WebResult(name="result", partName="result")
    public PhyInterfaceDO[] getPhysicalInterfaces(
            @WebParam(name="key", partName="key") WwnKeyDO key
    ) throws SanServiceException, InvalidArgumentException
    {
        try
        {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            WwnKey swkey = key.toWwnKey();
            return getSwitchPortsBySwitch(swkey);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception:", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's cards", e);
        }
    }

    /**
     * Rejections are returned as a CallResultDO with status 1 rather than thrown. Only exceptions
     * raised while comparing, checking or setting the name become SanServiceException.
     */
    @Override
    @WebMethod(operationName = "setFabricName")
    @WebResult(name = "result", partName = "result")
    public CallResultDO setFabricName(
        FabricKeyDO key,
        String newName) throws SanServiceException
    {
        if (newName == null)
        {
            return new CallResultDO(1, "Fabric name can not be blank");
        }
        FabricPK pk = new FabricPK(key.getFid());
        if (pk == null)
        {
            return new CallResultDO(1, "fabric doesn't exist");
        }
        FabricImpl fabric = SanManager.getInstance().findFabric(pk);
        if (fabric == null)
        {
            return new CallResultDO(1, "fabric doesn't exist");
        }
        try
        {
            // Renaming a fabric to its current name succeeds at once. Otherwise the duplicate-name
            // check below would reject the fabric's own name.
            if (fabric.getFabricName().equals(newName))
            {
                return new CallResultDO();
            }
            // Uniqueness is checked before the name is set, so a clash leaves the fabric
            // unchanged.
            boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(newName);
            if (alreadyExists)
            {
                return new CallResultDO(1, "A fabric already exist with that name.");
            }
            fabric.setFabricName(newName);
        }
        catch (Exception ex)
        {
            throw new SanServiceException(ex.getMessage(), ex);
        }
        return new CallResultDO();
    }

    /**
     * Sets the fabric's SNMP credentials, then manages the fabric; the error
     * messages of both steps are joined into one result.
     */
    @Override
    @WebMethod(operationName = "setFabricCredentialsAndManage")
    @WebResult(name="result", partName="result")
    public CallResultDO setFabricCredentialsAndManage(FabricKeyDO key, SnmpCredentialDO userCredential, String persistent)
            throws SanServiceException, InvalidArgumentException
    {
        logger.info("SanWS setFabricCredentialsAndManage...  key/persistent=" + key + '/' + persistent);
        // Both steps always run. The fabric is managed even when setting the credentials failed.
        CallResultDO result1 = setFabricCredentials(key, userCredential);
        CallResultDO result2 = manageFabric(key, persistent);
        StringBuffer sb = new StringBuffer();
        boolean isErr = false;
        if (result1.getResultStatus() != 0)
        {
            logger.info("SanWS setFabricCredentialsAndManage...  setCredentials failed, result=" + result1.getResultMessage());
            sb.append(result1.getResultMessage());
            isErr = true;
        }
        if (result2.getResultStatus() != 0)
        {
            logger.info("SanWS setFabricCredentialsAndManage...  manageFabric failed, result=" + result2.getResultMessage());
            // Messages are joined with a newline. Failures "A" and "B" give status 1 with "A\nB",
            // and a single failure gives just its own message.
            if (sb.length() > 0)
                sb.append("\n");
            sb.append(result2.getResultMessage());
            isErr = true;
        }
        // Status 1 if either step failed. Status 0 only when both succeeded.
        if (isErr)
        {
            logger.info("SanWS setFabricCredentialsAndManage...  DONE, failed err=" + sb.toString());
            return new CallResultDO(1, sb.toString());
        }
        logger.info("SanWS setFabricCredentialsAndManage...  DONE, succeed");
        return new CallResultDO();
    }

    /**
     * Set fabric credentials.
     */
    @Override
    @WebMethod(operationName = "setFabricCredentials")
    @WebResult(name="result", partName="result")
    public CallResultDO setFabricCredentials(FabricKeyDO key,
                                             SnmpCredentialDO userCredential)
            throws SanServiceException, InvalidArgumentException {
    	
    	logger.info("SanWS setFabricCredentials...  key="+key);

        FabricPK pk = new FabricPK(key.getFid());

        if (pk == null) {
            return new CallResultDO(1, pk.getName()
                    + " fabric doesn't exist");
        }
        FabricImpl fabric = SanManager.getInstance().findFabric(pk);
        if (fabric == null) {
            return new CallResultDO(1, pk.getName()
                    + " fabric doesn't exist");

        }

        // Credentials may only change on an unmanaged fabric; a managed one is left untouched and
        // code 1 is returned.
        if (fabric.isManaged()) {
            return new CallResultDO(1,
                    "Please unmanage fabric before changing credential");
        }

        // Only v3 credentials need a password of at least 8 characters; a 7-character one is
        // rejected. The v2 community is not checked.
        if (userCredential.isV3() &&
                (userCredential.getV3Password() == null || userCredential.getV3Password().length() < 8)) {
            return new CallResultDO(1,
                    "Invalid password: null or length < 8");
        }

        logger.info("SanWS setFabricCredentials...  user="+userCredential.getUsername());
        
        // getV3Protocol() must be non-null even for a v2 credential, because its value is read
        // unconditionally.
        SnmpUserOpt opt = new SnmpUserOpt(userCredential.getUsername(),
                userCredential.getV3Password(), userCredential.getV2Community(), 
                userCredential.getV3Protocol().value(), userCredential.isV3());
        SnmpUser user = SessionImpl.convertSnmpUser(opt);

        try {
            // A fabric with no switches has its credential written straight to the DB. Otherwise
            // authenticate runs first, and any exception from it skips setCredentials below.
            if (fabric.getSwitches().length==0) {
            	logger.info("SanWS setFabricCredentials fabric switch count==0, fabric.setDBCredentials...");
                fabric.setDBCredentials(user);
            } else {
            	logger.info("SanWS setFabricCredentials fabric switch count != 0, SecurityManager.authenticate...");
                com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(user, fabric);
            }

            logger.info("SanWS setFabricCredentials fabric.setCredentials...");
            fabric.setCredentials(user, true);
        } catch (Exception ex) {
            return new CallResultDO(1, key.toDomain()
                    .getName()
                    + " " + ex.getMessage());
        }
        logger.info("SanWS setFabricCredentials DONE");
        return new CallResultDO();
    }

    /**
     * Delete a fabric.
     */
    @Override
    @WebMethod(operationName = "deleteFabric")
    @WebResult(name="result", partName="result")
    public CallResultDO deleteFabric(@WebParam(name = "key", partName = "key")
                                     FabricKeyDO key,
            boolean removeFromPM) throws SanServiceException,
            InvalidArgumentException {

       logger.info("SanWS deleteFabric key="+key +"  removeFromPM="+removeFromPM);
       FabricPK pk = new FabricPK(key.getFid());
       if (pk != null) {
           boolean collected = false;
           try {
           	logger.info("SanWS deleteFabric check if PM collected...");
              collected = FMServerImpl.getInstance().isFabricInPmCollection(pk);
              logger.info("SanWS deleteFabric PM Collected "+collected);
           } catch(RemoteException ex){
              throw new SanServiceException(ex.getMessage(), ex);
           }
           boolean restartPM = false;
           // A fabric still in PM collection is refused unless the caller allows removal; nothing
           // is deleted in that case.
           if (collected) {
              if(!removeFromPM){
                  return new CallResultDO(1,
                      "Can not remove Fabric: " + pk + ", it is in PM collection. Remove it from PM collection first");
              }

              try {
                 FabricKeyDO[] keys = new FabricKeyDO[1];
                 keys[0] = key;
                 logger.info("SanWS deleteFabric removeCollections....  fabric "+key);
                 // Collections are removed, and PM restarted if asked, before the purge. Any
                 // failure here returns code 1 and leaves the fabric in place.
                 restartPM =  PerformanceHandler.getInstance().removeCollections(keys);
                 logger.info("SanWS deleteFabric restartPM ? "+restartPM);
                 if(restartPM) {
                     PMRif pm = PMImpl.getInstance();
                     pm.restart();
                 }
              } catch(Throwable e){
                 logger.info("SanWS caught exception in deleteFabric.removeCollections():", e);
                 return new CallResultDO(1,
                     "Can not remove Fabric: " + pk + " and failed to remove from PM collection.");
               }
           }
           try {
         	  logger.info("SanWS deleteFabric findFabric for "+pk +"...");
               FabricImpl fabric = SanManager.getInstance().findFabric(pk);
         	  logger.info("SanWS deleteFabric findFabric for "+pk +"...");
               // A fabric not found in memory is still purged from the DB, so deleting a DB-only
               // fabric succeeds.
               if (fabric != null) {
            	  logger.info("SanWS deleteFabric purgeFabric...");
                  SanManager.getInstance().purgeFabric(fabric);
               } else {
            	  logger.info("SanWS deleteFabric purgeFabricfromDB...");
                  SanManager.getInstance().purgeFabricfromDB(pk);
               }
           } catch (Exception ex) {
         	  logger.info("SanWS deleteFabric ex="+ex);
               return new CallResultDO(1, ex.getMessage());
           }
    	   logger.info("SanWS DONE deleteFabric");
           return new CallResultDO();
    	   
       } else {
    	   logger.info("SanWS deleteFabric pk NULL");
           return new CallResultDO(1,
               "Invalid fabric key " + pk);
       }    
    }

    /**
     * rediscover a fabric
     */
    @Override
    @WebMethod(operationName = "rediscoverFabric")
    @WebResult(name="result", partName="result")
    public CallResultDO rediscoverFabric(@WebParam(name = "key", partName = "key")
                                     FabricKeyDO key) throws SanServiceException
          {

       logger.info("SanWS rediscoverFabric key="+key);
       FabricPK pk = new FabricPK(key.getFid());
       if (pk != null) {
           try {
         	  logger.info("SanWS rediscoverFabric findFabric for "+pk +"...");

         	  // Errors from the on-demand rediscovery are returned as code 1 with the exception
         	  // message.
         	  SanManager.getInstance().rediscoverFabric(pk, DiscoveryType.FABRIC_ONDEMAND);
           } catch (Exception ex) {
         	  logger.info("SanWS rediscoverFabric ex="+ex);
               return new CallResultDO(1, ex.getMessage());
           }
    	   logger.info("SanWS DONE rediscoverFabric");
           return new CallResultDO();
    	   
       } else {
    	   logger.info("SanWS rediscoverFabric pk NULL");
           return new CallResultDO(1,
               "Invalid fabric key " + pk);
       }    
    }

    @Override
    @WebMethod(operationName = "getPhysicalInterface")
    @WebResult(name="result", partName="result")
    public PhyInterfaceDO getPhysicalInterface(@WebParam(name = "portKey", partName = "portKey")
                                           SwitchIntKeyDO portKey)
            throws SanServiceException,
                   InvalidArgumentException,
                   SanNotFoundException {

        // SanNotFoundException and InvalidArgumentException pass through unchanged; anything else
        // is wrapped as SanServiceException.
        try {
            if (portKey == null) {
                throw new InvalidArgumentException("Invalid switchInt key:" + portKey);
            }

            SwitchIntKey swPortKey = new SwitchIntKey(portKey.toWwnKey(), portKey.getIndex());
            return getSwitchPort(swPortKey);            
         } catch (SanNotFoundException e) {
             logger.warn("SanWS Caught exception", e);
             throw e;
         } catch (InvalidArgumentException e) {
             logger.warn("SanWS caught exception:", e);
             throw e;
         } catch (Throwable e) {
             logger.warn("SanWS caught exception:", e);
             throw new SanServiceException("Cannot get switch's cards", e);
         }
    }

    /**
     * Builds one port's inventory record. Internal ports and if types 10, 4 and 11 are reported as
     * not found.
     */
    private PhyInterfaceDO getSwitchPort(SwitchIntKey swPortKey) throws SanServiceException, SanNotFoundException {
        
        try {
          if(swPortKey == null){
             throw new SanNotFoundException("Cannot find switchportkey");
          }

          // findSwitch's result is used without a null check. An unknown switch therefore comes
          // out of the catch-all as SanServiceException, not SanNotFoundException.
          SwitchImpl sw = SanManager.getInstance().findSwitch(swPortKey.getSwitchKey(), null);
          FcPortBase port = sw.findPort(swPortKey.getIfindex());
          if (port == null) {
             throw new SanNotFoundException("Cannot find port");
          }
          
          if(port.isInternalPort()){
             throw new SanNotFoundException();
           }

          //handle only simi-static logical ports for now:
          int intType = IfIndexUtil.getType(port.getIfIndex());          
          if(intType == 10 || 
                intType == 4 || 
                intType == 11)
          {
              throw new SanNotFoundException();
           }

          PhyInterfaceDO invDO = new PhyInterfaceDO(port);
          
          // Serial number is the fWwn when present. Only if types 117, 6 and 5 fall back to the
          // physical address. Type 56, and any other type without an fWwn, leaves it unset.
          if(port.getIfType() == 56){
             if(port.getFWwn() != null){
                invDO.setSerialNumber(port.getFWwn().toString());
             }
          }else{ 
              if(port.getFWwn() != null){
                  invDO.setSerialNumber(port.getFWwn().toString());
              }else if(port.getIfType() == 117 ||
                       port.getIfType() == 6 ||
                       port.getIfType() == 5){
                
                 invDO.setSerialNumber(port.getIfPhysicalAddress().toString());
              }
          }
          
          // For type 5 the -1 here and the +1 below cancel, so the card looked up is
          // getActiveSupSlot() itself (e.g. 5 gives slot 4, then findCard(..., 5)). Other ports
          // look up ifIndex2Card(ifIndex)+1.
          int slot = -1;
          if(port.getIfType() == 5){
             slot = sw.getActiveSupSlot() -1;
          } else {
             slot = IfIndexUtil.ifIndex2Card(port.getIfIndex());    
          } 
          
          Card<WwnKey> card = InventoryManager.getInstance().findCard(swPortKey.getSwitchKey(), slot+1);
          // A missing card is not an error; model, part number, manufacturer and version are just
          // left unset.
          if(card != null){
              invDO.setModel(card.getModelName());
              invDO.setPartNumber(card.getAssetId());
              invDO.setManufacturer(card.getManufacturer());
              invDO.setVersion(card.getSoftwareRevision());
          } 
         
          return invDO;
       } catch (SanNotFoundException e) {
    	   logger.warn("Exception found in getSwitchPort");
           throw e;
       } catch (Throwable e) {
    	   logger.warn("Exception found in getSwitchPort");
           throw new SanServiceException("Exception found in getSwitchPort", e);
       }  
    }

    /**
     * Same filtering and enrichment as getSwitchPort, but excluded or null ports are skipped
     * instead of throwing. An unknown switch or a null port list throws SanNotFoundException,
     * while an empty list gives an empty array.
     */
    private PhyInterfaceDO[] getSwitchPortsBySwitch(WwnKey swKey)
            throws SanServiceException, SanNotFoundException {
        
        try{
           
           SwitchImpl sw = SanManager.getInstance().findSwitch(swKey, null);
           
           List<FcPortBase> invList = null;
           if(sw != null) {
              invList = sw.getPorts();
           }

           if (invList == null) {
              throw new SanNotFoundException();
           }
             
           ArrayList<PhyInterfaceDO> invDOs = new ArrayList<PhyInterfaceDO>();
           
           for(int i=0; i< invList.size(); i++){
              
              FcPortBase port = invList.get(i);
              
              if(port == null ) continue;
                 
              if(port.isInternalPort()){
                 continue;
              }
              
              //handle only simi-static logical ports for now:
              int intType = IfIndexUtil.getType(invList.get(i).getIfIndex());          
              if(intType == 10 || 
                 intType == 4 || 
                 intType == 11)
              {
                  continue;
              }
              
              PhyInterfaceDO invDO = new PhyInterfaceDO(port);
              
              if(port.getIfType() == 56){
                 if(port.getFWwn() != null){
                    invDO.setSerialNumber(port.getFWwn().toString());
                 }
              }else{ 
                  if(port.getFWwn() != null){
                      invDO.setSerialNumber(port.getFWwn().toString());
                  }else if(port.getIfType() == 117 ||
                           port.getIfType() == 6 ||
                           port.getIfType() == 5){
                    
                     invDO.setSerialNumber(port.getIfPhysicalAddress().toString());
                  }
              }  
              
              int slot = -1;
              if(port.getIfType() == 5){
                 slot = sw.getActiveSupSlot() -1;
              } else {
                  slot = IfIndexUtil.ifIndex2Card(invList.get(i).getIfIndex());    
              }
              
              Card<WwnKey> card = InventoryManager.getInstance().findCard(swKey, slot+1);
              if(card != null){
                  invDO.setModel(card.getModelName());
                  invDO.setPartNumber(card.getAssetId());
                  invDO.setManufacturer(card.getManufacturer());
                  invDO.setVersion(card.getSoftwareRevision());
              } 
              
              invDOs.add(invDO);
           }
           
           return invDOs.toArray( new PhyInterfaceDO[0]);
        }catch (SanNotFoundException e) {
      	   logger.warn("Exception found in getSwitchPortBySwitch "+e);
           throw e;
        }catch(Throwable e){
      	   logger.warn("Exception found in getSwitchPortBySwitch "+e);
           // Only the exception's text goes into the message; the cause is not attached.
           throw new SanServiceException("Exception Found in getSwitchPortBySwitch"+e);
        } 
     }

    /**
     * Only switches marked isDeepDisc are sent. If none are, an empty array is still passed to the
     * rediscovery.
     */
    private static CallResultDO discoverEthswitchesDeepOnly(CdpSeedImpl task) {
		List<EthSwitchImpl> sws = task.getDiscoveredEthSwitches();
		List<EthSwitchImpl> swsd = new ArrayList<EthSwitchImpl>();
		for (int i=0; i<sws.size(); i++) {
			EthSwitchImpl sw = sws.get(i);
			if (sw.isDeepDisc()) {
				swsd.add(sw);
			}
		}
		
		LanObject ethSwitches[] = new LanObject[swsd.size()];
		StringBuffer sb = new StringBuffer();
		// The log list has separators only between entries, e.g. three switches give "a, b, c".
		for (int i=0; i<ethSwitches.length; i++) {
			EthSwitchImpl sw = swsd.get(i);
			ethSwitches[i] = new LanObject();
			ethSwitches[i].setMgmtAddr(sw.getIpAddress());
			sb.append(sw.getIpAddress());
	      	if (i<ethSwitches.length-1) {
	      		sb.append(", ");
	      	}
		}
		
        try {
        	logger.info("rediscoverEthSw, --> DCManager.deepRediscoverForSelectedLanMembers() ...  for ethSwes = "+sb.toString());
			DCManager.getInstance().deepRediscoverForSelectedLanMembers(
					IdentityManager.getInstance().getCurrentUsername(), task.getTaskKey(), ethSwitches);
        	logger.info("rediscoverEthSw, finish DCManager.deepRediscoverForSelectedLanMembers() ...  for ethSwes = "+sb.toString());
        } catch(Exception e) {
    		logger.info("rediscoverEthSw, DCManager.deepRediscoverForSelectedLanMembers() exception thrown");
    		// A DiscoveryException reports its detail. A message containing "Connection refused"
    		// gets a hint that the LAN server may be down. Anything else reports the raw message.
    		if (e instanceof DiscoveryException) {
    			return new CallResultDO(1,
    					"Failed to rediscover LAN device: "
    							+ ((DiscoveryException) e).getDetail());
    		} else {
    			if (e.getMessage() != null
    					&& e.getMessage().contains("Connection refused")) {
    				return new CallResultDO(
    						1,
    						"Failed to rediscover LAN device:\n\n"
    								+ "LAN server might not be running.\n\n"
    								+ "Please start the LAN server and try rediscover the device.");
    			} else {
    				return new CallResultDO(1,
    						"Failed to rediscover LAN device: " + e.getMessage());
    			}
    		}
		}
        return new CallResultDO();        
	}

	/**
	 * Returns one row per active node with two columns: the name as reported and its resolved host
	 * name.
	 */
	@Override
    @WebMethod(operationName = "getActiveServerNodes")
    @WebResult(name="result", partName="result")
    public DBEntryDO getActiveServerNodes()
            throws SanServiceException {

       	logger.info("SanWS getActiveServerNodes....");
		try {
			List<String> list = ServerMonitor.getInstance().getActiveServerNodes();
			DBEntryDO dto = new DBEntryDO();
			List<DBRowDO> rList = new ArrayList<DBRowDO>();
			dto.setColumn(new String[]{"fmServer", "dnsName"});
			for(int i=0; i<list.size(); i++) {
				DBRowDO row = new DBRowDO();
				String dnsName = list.get(i);
               	logger.info("SanWS getActiveServerNodes,  dnsName="+dnsName);
				try {
					// A failed lookup keeps the reported name, so both columns are always filled.
					dnsName = InetAddress.getByName(dnsName).getHostName();
	               	logger.info("SanWS getActiveServerNodes,  dnsName.getHostName="+dnsName);
				} catch (UnknownHostException ex1) {
					logger.warn("SanWS getActiveServerNodes() failed to getHostName for fmserver:"+dnsName);
				}
				row.setEntry(new String[]{list.get(i), dnsName});
				rList.add(row);
			}
			dto.setRow(rList.toArray(new DBRowDO[0]));
            return dto;
		} catch (RemoteException ex) {
            // A RemoteException is returned as a DBEntryDO with code 1 rather than thrown.
            return new DBEntryDO(1,
            		"Fail to get all active server node: " + ex.getMessage() + " " + ex);
		}
    }

	/**
	 * Starts LAN discovery and waits for the task to be stored. With maxHop null or "noop", the
	 * seed is a comma-separated list of IPs. Otherwise it is one address, crawled up to maxHop
	 * hops.
	 */
	@Override
	@WebMethod(operationName = "discoverLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO discoverLan(String seed, boolean isFWSM, SnmpCredentialDO userCredential, String maxHop,
			String enablePwd, Long groupDbId, boolean isDeepDiscovery,String serverIpaddress) 
	{
		logger.info("discoverLan,  discoverLan seed = " + seed);
		if (userCredential == null) {
			throw new InvalidArgumentException("Invalid user credential:" + userCredential);
		}
		InetAddress seedIp = null;
		List<InetAddress> ipList = null;
		if (seed == null) {
			return new CallResultDO(1, "Invalid seed:" + seed);
		} else if (maxHop == null || maxHop.equals("noop")) {
			try {
				ipList = IpUtil.getIPListFromString(seed, ",");
			} catch (UnknownHostException seedEx) {
				return new CallResultDO(1, "Cannot resolve " + seedEx.getMessage() + " to InetAddress");
			} catch (Exception ex) {
				return new CallResultDO(1, "Failed to parse seed list: " + ex.getMessage());
			}
			// Each seed is checked against switches already known; a known seed rejects the whole
			// request before any discovery starts.
			for (InetAddress ip : ipList ) {
				boolean discovered = true;
				try {
					long swDBId = GlobalDCManager.getInstance().getSwitchDBIDBySwIP(ip, true);
					if (swDBId == -1) {
						discovered = false;
						continue;
					}
				} catch (Exception ex) {
					return new CallResultDO(1, "Failed to validate seeds: " + ex.getMessage());
				}
				if (discovered) {
					return new CallResultDO(1, ip.getHostAddress() + " has been discovered in LAN");
				}
			}
		}else{
			try {
				seedIp = InetAddress.getByName(seed);
			} catch (Exception ex) {
				return new CallResultDO(1, "Invalid seed address");
			}
			try {
				// A DB id of -1 means the switch is not known yet. Any other id means it was
				// already discovered, and the request is refused.
				long swDBId = GlobalDCManager.getInstance().getSwitchDBIDBySwIP(seedIp, true);
				if (swDBId != -1) {
					return new CallResultDO(1, seedIp.getHostAddress() + " has been discovered in LAN");
				}
			} catch (Exception ex) {
				return new CallResultDO(1, "Failed to validate seed: " + ex.getMessage());
			}
		}
		// FWSM requests always get v3 protocol type 0, whatever the caller sent. This runs before
		// the v3 checks, so that protocol is the one checked.
		if (isFWSM) {
			SnmpV3AuthTypeDO v3Protocol = SnmpV3AuthTypeDO.getType(0);
			userCredential.setV3Protocol(v3Protocol);
		}
		if (userCredential.isV3()) {
			if (userCredential.getUsername() == null) {
				return new CallResultDO(1, "Invalid username: null");
			}
			// A v3 password must be at least 8 characters; null fails the same check.
			if (userCredential.getV3Password() == null || userCredential.getV3Password().length() < 8) {
				return new CallResultDO(1, "Invalid password: null or length < 8");
			}
			if (userCredential.getV3Protocol() == null) {
				return new CallResultDO(1, "Invalid v3 protocol: null");
			}
		}else{
			if (userCredential.getV2Community() == null) {
				return new CallResultDO(1, "Invalid community: null");
			}
		}
		
		SnmpUserOpt userOpt = userCredential.toUserOpt();
		userOpt.setFwsm(isFWSM);
		try {
			LanImpl lan = null;

			CdpSeedImpl task = null;
			// An empty enable password is passed on as null.
			if (enablePwd.length() == 0) {
				enablePwd = null;
			}
			String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
			logger.info("discoverLan,  discoverLan seed = " + seed + "   -> DCManager.discoverLan()....");
			// This must use the same test as the seed parsing above. That test decides whether
			// ipList or seedIp was filled, and the other one is still null here.
			if (maxHop == null || maxHop.equals("noop")) {
				task = DCManager.getInstance().discoverLan(ipList , userOpt, enablePwd, groupDbId.longValue(), dcnmUser, isDeepDiscovery);
			} else {
				// A maxHop that is not an integer throws here and comes back as "open LAN failed"
				// through the catch below.
				task = DCManager.getInstance().discoverLan(seedIp, Integer.parseInt(maxHop), userOpt, enablePwd, groupDbId.longValue(),
					dcnmUser, isDeepDiscovery);
			}

			if (task != null) {
				lan = task.getLan();
			}
			// Polls once a second for up to about two minutes: the budget drops by 1000 ms per
			// pass and only goes below zero on the 121st pass. Code 2 marks a timeout, kept apart
			// from code 1 failures, because discovery may still finish later.
			int timeout = 120000;
			while (true) {
				if (GlobalDCManager.getInstance().isCdpSeedDBPersist(task.getTaskKey())) {
					logger.info("discoverLan,  discoverLan seed = " + seed + " done");
					return new CallResultDO();
				} else {
					timeout -= 1000;
					Thread.sleep(1000);
					if (timeout < 0) {
						return new CallResultDO(2, "LAN task is not finished due to timeout exceeding 2 minutes. LAN may still be in discovery.");
					}
				}
			}
		} catch (Exception ex) {
			logger.info("discoverLan failed, seed = " + seed + " ex =" + ex);
			// DiscoveryException carries its text in getDetail(), so that is used instead of
			// getMessage(). The handlers below do the same.
			if (ex instanceof DiscoveryException) {
				return new CallResultDO(1, "open LAN failed: " + ((DiscoveryException) ex).getDetail());
			} else {
				return new CallResultDO(1, "open LAN failed: " + ex.getMessage());
			}
		}
	}

	@Override
	@WebMethod(operationName = "setLanName")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setLanName(FabricKeyDO key, String newName) throws SanServiceException
	{
		// Only null is rejected here; an empty string is passed on to setLanName.
		if (newName == null) {
			return new CallResultDO(1, "LAN name can not be blank");
		}
		LanPK pk = new LanPK(key.getFid());
		try {
			// Only checks that the LAN exists. The result is ignored and any lookup error is
			// returned as the failure message.
			DCManager.getInstance().findLan(pk);
		} catch (Exception ex) {
			logger.warn("Caught exception from setLanName, getLan for :" + pk, ex);
			return new CallResultDO(1, ex.getMessage());
		}

		try {
			DCManager.getInstance().setLanName(pk, newName);
		} catch (Exception ex) {
			logger.warn("Caught exception from setLanName for :" + pk, ex);
			if (ex instanceof DiscoveryException) {
				return new CallResultDO(1, ((DiscoveryException) ex).getDetail());
			} else {
				return new CallResultDO(1, ex.getMessage());
			}
		}
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "manageLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO manageLan(FabricKeyDO key) throws SanServiceException
	{
		logger.warn("SanWS manageLan key :" + key);
		LanPK pk = new LanPK(key.getFid());
		try {
			LanImpl lan = DCManager.getInstance().findLan(pk);
			// manageLan() takes no key. It is called only when a LAN is found for pk, and
			// otherwise the call still reports success.
			if (lan != null) {
				DCManager.getInstance().manageLan();
			}
		} catch (Exception ex) {
			logger.warn("Caught exception from manageLan, openLan for :" + pk, ex);
			if (ex instanceof DiscoveryException) {
				return new CallResultDO(1, "failed to manage LAN: " + ((DiscoveryException) ex).getDetail());
			} else {
				return new CallResultDO(1, "failed to manage LAN: " + ex.getMessage());
			}
		}
		logger.warn("SanWS manageLan DONE");
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "unmanageLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO unmanageLan(FabricKeyDO key) throws SanServiceException
	{
		logger.warn("SanWS unmanageLan key = " + key);

		LanPK pk = new LanPK(key.getFid());
		try {
			LanImpl lan = DCManager.getInstance().findLan(pk);
			// As in manageLan, nothing happens when no LAN matches pk, and success is still
			// returned.
			if (lan != null) {
				DCManager.getInstance().unmanageLan();
			}

		} catch (Exception ex) {
			logger.warn("Caught exception from unmanageLan, closeLan for :" + pk, ex);
			if (ex instanceof DiscoveryException) {
				return new CallResultDO(1, "failed to unmanage LAN: " + ((DiscoveryException) ex).getDetail());
			} else {
				return new CallResultDO(1, "failed to unmanage LAN: " + ex.getMessage());
			}
		}
		logger.warn("SanWS unmanageLan key = " + key + " DONE");
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "connectSwitch")
	@WebResult(name = "result", partName = "result")
	public CallResultDO connectSwitch(String ipAddr, int sid, String uname, String pwd,long pid, boolean isLan) throws SanServiceException
	{
		CallResultDO rstDo = null;
		try {
			rstDo = FlexCliImpl.getInstance().connectSwitch(ipAddr, sid, uname, pwd,pid,isLan);
			// The result is tagged with the switch IP so callers can tell replies from different
			// switches apart.
			rstDo.setResultId(ipAddr);

		} catch (Exception ex) {
			logger.warn("Caught exception from connectSwitch for :", ex);
			// CLI calls report failure as -1, while the LAN calls use 1.
			rstDo = new CallResultDO(-1, ex.getMessage());
		}
		return rstDo;
	}

	@Override
	@WebMethod(operationName = "disConnectSwitch")
	@WebResult(name = "result", partName = "result")
	public CallResultDO disConnectSwitch(String ipAddr, int sid) throws SanServiceException
	{
		CallResultDO rstDo = null;
		try {
			rstDo = FlexCliImpl.getInstance().disConnectSwitch(ipAddr, sid);

		} catch (Exception ex) {
			logger.warn("Caught exception from connectSwitch for :", ex);
			// On failure the IP is passed to the result so the caller can still tell which switch
			// failed.
			rstDo = new CallResultDO(-1, ex.getMessage(), ipAddr);
		}
		return rstDo;
	}

	@Override
	@WebMethod(operationName = "runCliCmd")
	@WebResult(name = "result", partName = "result")
	public CallResultDO runCliCmd(String ipAddr, int sid, String cmdStr, int CmdType, int msgIdx) throws SanServiceException
	{
		CallResultDO rstDo = null;
		try {
			rstDo = FlexCliImpl.getInstance().runCliCmd(ipAddr, sid, cmdStr, CmdType, msgIdx);

		} catch (Exception ex) {
			logger.warn("Caught exception from runCliCmd for :", ex);
			rstDo = new CallResultDO(-1, ex.getMessage(), ipAddr);
		}
		return rstDo;
	}

	@Override
	@WebMethod(operationName = "fetchInterfaceData")
	@WebResult(name = "result", partName = "result")
	public void fetchInterfaceData(String ipAddr, boolean isScan) throws SanServiceException
	{
		// Start and end times are logged so the duration of the port scan can be read from the
		// log.
		logger.warn("CdpDiscvHelper.discoverAndPersistPorts for : " + ipAddr + " Start- " + System.currentTimeMillis());
		CdpDiscvHelper.discoverAndPersistPorts(ipAddr, isScan);
		logger.warn("CdpDiscvHelper.discoverAndPersistPorts for : " + ipAddr + " End- " + System.currentTimeMillis());


	}

	@Override
	@WebMethod(operationName = "getCliResult")
	@WebResult(name = "result", partName = "result")
	public CallResultDO getCliResult(String ipAddr, int sid, int strIdx) throws SanServiceException
	{
		CallResultDO rstDo = null;
		try {
			rstDo = FlexCliImpl.getInstance().getCliResult(ipAddr, sid, strIdx);
		} catch (Exception ex) {
			logger.warn("Caught exception from getCliResult for :", ex);
			rstDo = new CallResultDO(-1, ex.getMessage(), ipAddr);
		}
		return rstDo;
	}

	@Override
	@WebMethod(operationName = "getCliSwitches")
	@WebResult(name = "result", partName = "result")
	public SwitchDO[] getCliSwitches(DbFilterDO dbFilter) throws SanServiceException
	{
		try {
			List<SwitchDO> switchList = SwitchHandler.getInstance().getCliSwitches(dbFilter);
			List<SwitchDO> cliList = new ArrayList<SwitchDO>();
			for (int i = 0; i < switchList.size(); i++) {
				SwitchDO sDo = switchList.get(i);
				// Switches with a null or empty name are left out of the CLI list.
				if (sDo.getName() == null || sDo.getName().length() == 0) {
					continue;
				}
				cliList.add(switchList.get(i));
			}
			return cliList.toArray(new SwitchDO[0]);
		} catch (Exception ex) {
			logger.warn("Caught exception from cli switches for :", ex);
			throw new SanServiceException("Cannot get cli switches", ex);
		}
	}

	@Override
	@WebMethod(operationName = "manageCdpTask")
	@WebResult(name = "result", partName = "result")
	public CallResultDO manageCdpTask(String taskKey, FabricKeyDO key) throws SanServiceException
	{
		logger.info("manageCdpTask,  taskKey = " + taskKey);

		// A taskKey that is not a number throws here, outside the try, so the caller gets the
		// exception, not a result.
		TaskKey pk = new TaskKey(Long.parseLong(taskKey));
		try {
			logger.info("manageCdpTask --> DCManager.manageTask()....");
			// The task is managed before its deep-discovery part. unmanageCdpTask undoes these in
			// reverse order.
			DCManager.getInstance().manageTask(pk);
			logger.info("manageCdpTask --> DCManager.manageLanDeepDiscoveryTask()....");
			DCManager.getInstance().manageLanDeepDiscoveryTask(IdentityManager.getInstance().getCurrentUsername(), pk);
		} catch (Exception ex) {
			logger.warn("Caught exception from manageCdpTask for :" + pk, ex);
			if (ex instanceof DiscoveryException) {
				return new CallResultDO(1, ((DiscoveryException) ex).getDetail());
			} else if (ex.getMessage() != null && ex.getMessage().contains("Connection refused")) {
				return new CallResultDO(1, "LAN server might not be running.\nPlease start the LAN server and try manage the task.");
			} else {
				return new CallResultDO(1, ex.getMessage());
			}
		}
		logger.info("manageCdpTask DONE taskKey = " + taskKey);
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "unmanageCdpTask")
	@WebResult(name = "result", partName = "result")
	public CallResultDO unmanageCdpTask(String taskKey, FabricKeyDO key) throws SanServiceException
	{
		logger.info("unmanageCdpTask,  taskKey = " + taskKey);

		TaskKey pk = new TaskKey(Long.parseLong(taskKey));
		try {
			logger.info("unmanageCdpTask --> DCManager.unmanageLanDeepDiscoveryTask()....");
			// Deep discovery is stopped before the task itself is unmanaged, the reverse of
			// manageCdpTask.
			DCManager.getInstance().unManageLanDeepDiscoveryTask(IdentityManager.getInstance().getCurrentUsername(), pk);
			logger.info("unmanageCdpTask --> DCManager.unmanageTask()....");
			DCManager.getInstance().unmanageTask(pk);
		} catch (Exception ex) {
			logger.warn("Caught exception from unmanageCdpTask for :" + pk, ex);
			if (ex instanceof DiscoveryException) {
				return new CallResultDO(1, "Failed to unmanage CdpTask: " + ((DiscoveryException) ex).getDetail());
			} else if (ex.getMessage() != null && ex.getMessage().contains("Connection refused")) {
				return new CallResultDO(1, "Failed to unmanage CdpTask:\n\nLAN server might not be running.\nPlease start the LAN server and try unmanage the task.");
			} else {
				return new CallResultDO(1, "Failed to unmanage CdpTask: " + ex.getMessage());
			}
		}
		logger.info("unmanageCdpTask DONE taskKey = " + taskKey);
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "rediscoverEthSw")
	@WebResult(name = "result", partName = "result")
	public CallResultDO rediscoverEthSw(String taskKey, String ethSwIP, Long ethSwId)
	{
		return rediscoverEthSw_detail(taskKey, ethSwIP, ethSwId);
	}

	/**
	 * Static, so it can be called without this endpoint instance. The task must be manageable
	 * before anything else is done.
	 */
	public static CallResultDO rediscoverEthSw_detail(String taskKey, String ethSwIP, Long ethSwId)
	{
		logger.info("rediscoverEthSw, taskKey/ethSwIP/ethSwId = " + taskKey + "/" + ethSwIP + "/" + ethSwId);

		if (!isTaskManageable(Long.parseLong(taskKey))) {
			logger.info("rediscoverEthSw, taskKey/ethSwIP/ethSwId = " + taskKey + "/" + ethSwIP + "/" + ethSwId + ", Failed to rediscover LAN device, task unmanaged");
			return new CallResultDO(1, "Failed to rediscover LAN device, task unmanaged");
		}

		// The DB lookup runs only when no IP was supplied.
		if (ethSwIP!= null && !ethSwIP.equals("")) {
			// no need to get sw ip address                            
		}else{
			// no IP given: look it up in the DB by switch id
			Connection con     = null;
			PreparedStatement stat    = null;
			ResultSet         rs      = null;
			try {
				con = ConnectionManager.getConnection();
				String sqlstr =
					"select ethswitch.ip_address, ethswitch.is_manageable "+
					"from ethswitch where ethswitch.id=?";
				stat = con.prepareStatement(sqlstr );
				stat.setLong(1, ethSwId);
				rs = stat.executeQuery();
				ethSwIP = "";
				// If several rows match, the last non-null address wins.
				while (rs.next()) {
					// The address column holds raw address bytes, not text. getByAddress accepts
					// only 4 or 16 bytes and throws UnknownHostException for any other length.
					byte [] b1 = rs.getBytes(1);
					if(b1 != null) {
						try {
							ethSwIP = InetAddress.getByAddress(b1).getHostAddress();
						} catch (UnknownHostException ue) {
							logger.error("rediscoverEthSw failed to resolve ethSwIP from DB ",ue);
							return new CallResultDO(1, "Failed to rediscover LAN device/get IP for LAN device: " + ue.getMessage());
						}
					}
				}
				// Still empty here means no row was found or its address was null.
				if (ethSwIP.equals("")) {
					return new CallResultDO(1, "Failed to rediscover LAN device/No IP");					
				}
				
			} catch (SQLException ex) {
				logger.error("getEthSwitchByLanId", ex);
				return new CallResultDO(1, "Failed to rediscover LAN device/SQL error: " + ex.getMessage());
			} finally {
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con);
			}
		}
		
		
		TaskKey taskK = new TaskKey(Long.parseLong(taskKey));
		try {
			// The rediscover call takes an array of LAN objects. Here it holds one entry that
			// carries only the management address.
			LanObject [] ethSwitches = new LanObject[1];
			ethSwitches[0] = new LanObject();
			ethSwitches[0].setMgmtAddr(ethSwIP);

			// The switch is looked up by DB id even when an IP was passed in. No match means it is
			// still being discovered, so nothing is sent.
			EthSwitchImpl ethSw =  DCManager.getInstance().getLan().findEthSwitchByDBID(ethSwId);
			if (ethSw == null) {
				logger.info("rediscoverEthSw, DCManager.deepRediscoverForSelectedLanMembers() cannot find ethSwitchImpl for " + ethSwId + ", switch may still in discovery state");
				return new CallResultDO(1, "Failed to rediscover LAN device, switch may still in discovery state: " + ethSwIP + '/' + ethSwId);
			}
			
			// A switch without deep discovery is skipped, but the call still reports success.
			if (ethSw.isDeepDisc()) {
				logger.info("rediscoverEthSw, --> DCManager.deepRediscoverForSelectedLanMembers() ...  for ethSw = " + ethSwIP);
				DCManager.getInstance().deepRediscoverForSelectedLanMembers(IdentityManager.getInstance().getCurrentUsername(), taskK, ethSwitches);
				logger.info("rediscoverEthSw, finish DCManager.deepRediscoverForSelectedLanMembers() ...  for ethSw = " + ethSwIP);
			} else {
				logger.info("rediscoverEthSw, --> DCManager.deepRediscoverForSelectedLanMembers() ethSw " + ethSwId +" deepDiscovery False");
			}
		} catch (Exception e) {
			logger.info("rediscoverEthSw, DCManager.deepRediscoverForSelectedLanMembers() exception thrown");
			if (e instanceof DiscoveryException) {
				logger.info("rediscoverEthSw, DiscoveryException=" + ((DiscoveryException) e).getDetail());
				return new CallResultDO(1, "Failed to rediscover LAN device: " + ((DiscoveryException) e).getDetail());
			} else {
				logger.info("rediscoverEthSw, e=" + e.getMessage());
				if (e.getMessage() != null && e.getMessage().contains("Connection refused")) {
					return new CallResultDO(1, "Failed to rediscover LAN device:\n\nLAN server might not be running.\n\nPlease start the LAN server and try rediscover the device.");
				} else {
					return new CallResultDO(1, "Failed to rediscover LAN device: " + e.getMessage());
				}
			}
		}
		logger.info("rediscoverEthSw DONE");
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "setEthSw4DeepDiscovery")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setEthSw4DeepDiscovery(String taskKey, String cdpSeedDbId, String[] ethSwDbIdList,
			String serverIpaddress)
	{
		return setEthSw4DeepDiscovery_detail(taskKey, cdpSeedDbId, ethSwDbIdList, serverIpaddress);
	}

    /**
     * Limits deep discovery on a CDP seed to the listed switch DB ids. Only switches linked to the
     * seed through ethswitch_seed are looked up, so ids belonging to other seeds are dropped
     * without an error. If none match, setTask still receives an empty address list.
     */
    public static CallResultDO setEthSw4DeepDiscovery_detail(String taskKey, String cdpSeedDbId, String[] ethSwDbIdList, String serverIpaddress) {
        // A null or empty list is rejected before any database access.
        if (ethSwDbIdList == null || ethSwDbIdList.length == 0) {
            logger.info("setEthSw4DeepDiscovery ethSwDbIdList null or 0 length");
            return new CallResultDO(1, "Invalid EthSwList");
        }
        logger.info("setEthSw4DeepDiscovery taskKey/cdpSeedDbId "+ taskKey + " / " + cdpSeedDbId+"   sw ct="+ethSwDbIdList.length);
        List<InetAddress> swIpList = new ArrayList<InetAddress>();
        Connection con = null;
        PreparedStatement stat= null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            String sqlStr = "select ethswitch.ip_address, ethswitch.id, ethswitch.is_manageable from ethswitch, ethswitch_seed, cdp_seed where (ethswitch.id=ethswitch_seed.switch_id) AND (ethswitch_seed.seed_id=cdp_seed.id) AND (cdp_seed.id=?)";
            stat = con.prepareStatement(sqlStr);
            // cdpSeedDbId and every entry of ethSwDbIdList are parsed as decimal longs, such as
            // "42" giving 42.
            stat.setLong(1, Long.parseLong(cdpSeedDbId));
            rs = stat.executeQuery();
            while (rs.next()) {
                long swId = rs.getLong(2);
                // Column 1 holds the raw address bytes, not a dotted string.
                byte[] b1 = rs.getBytes(1);
                // Each row is checked against the whole list, so the work is rows times listed
                // ids.
                for (String dbId: ethSwDbIdList) {
                    if (swId == Long.parseLong(dbId)) {
                        logger.info("setEthSw4DeepDiscovery, find ip for swId " + swId);
                        try {
                            // getByAddress accepts only 4 or 16 bytes. Any other length throws
                            // UnknownHostException, and that switch is logged and skipped rather
                            // than failing the call.
                            swIpList.add(InetAddress.getByAddress(b1));
                        } catch (UnknownHostException ue) {
                            logger.error("setEthSw4DeepDiscovery failed to resolve ethSwIP from DB for swId " + swId, ue);
                        }
                        // Stops at the first match, so an id listed twice still adds its address
                        // only once.
                        break;
                    }
                }
            }
        } catch (SQLException ex) {
            logger.error("setEthSw4DeepDiscovery  ex ", ex);
            // A database error ends the call before the LAN task is touched; the finally block
            // still runs.
            return new CallResultDO(1, ex.getMessage());
        }
        finally {
            // Closed in reverse order of opening: result set, then statement, then connection.
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        logger.info("setEthSw4DeepDiscovery, ---> getLan(),  sw ct="+swIpList.size());

        LanImpl lan = DCManager.getInstance().getLan();
        if (lan != null) {
            CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(new TaskKey(Long.parseLong(taskKey)));
            if (taskImpl != null) {
                logger.info("setEthSw4DeepDiscovery,  --> DCManager.setTask().....");
                try {
                    DCManager.getInstance().setTask(taskImpl, swIpList);
                } catch (Exception ex) {
                    logger.info("setEthSw4DeepDiscovery, failed to setTask, ex ", ex);
                    // A DiscoveryException carries its text in getDetail(); other exceptions
                    // report getMessage().
                    if (ex instanceof DiscoveryException) {
                        logger.info("setEthSw4DeepDiscovery, failed to set EthSwitch Deep Discovery, DiscoveryEx= " + ((DiscoveryException) ex).getDetail());
                        return new CallResultDO(1, "Failed to EthSwitch Deep Discovery: " + ((DiscoveryException)ex).getDetail());
                    } else {
                        logger.info("setEthSw4DeepDiscovery, ex=" + ex.getMessage());
                        // A "Connection refused" message is turned into a hint that the LAN server
                        // is down. getMessage() may be null, hence the check.
                        if (ex.getMessage() != null && ex.getMessage().contains("Connection refused")) {
                            return new CallResultDO(1, "Failed to set EthSwitch Deep Discovery:\n\nLAN server might not be running.\n\nPlease start the LAN server and try Deep discover the device.");
                        } else {
                            logger.info("setEthSw4DeepDiscovery, failed to set EthSwitch Deep Discovery, ex= " + ex.getMessage());
                            return new CallResultDO(1, "Failed to set EthSwitch Deep Discovery: " + ex.getMessage());
                        }
                    }
                }
                logger.info("setEthSw4DeepDiscovery  DONE");
                return new CallResultDO();
            } else {
                logger.info("setEthSw4DeepDiscovery, cannot find LAN task, taskImpl=null");
                return new CallResultDO(1, "cannot find LAN task");
            }
        }
        else {
            logger.info("setEthSw4DeepDiscovery, cannot find LAN, lan=null");
            return new CallResultDO(1, "cannot find LAN");
        }

    }

    @WebMethod(operationName = "setCdpSeed")
    @WebResult(name = "result", partName = "result")
    @Override
    public  CallResultDO setCdpSeed(
            String seedIp, 
            String taskKey, 
    		String taskType,
            SnmpCredentialDO userCredential, 
            String maxHops, 
    		String subnet, 
    		String mask, 
    		String ipRange, 
    		String enablePwd,
    		Long groupDBID,
            String serverIpaddress) {
    	
        logger.info("setCdpSeed,  taskId/seedIp = " + seedIp + "/"+ taskKey);
    	try {
            SnmpUserOpt user = null;
            if (userCredential != null) {
                // SNMPv3 credentials need a password of at least 8 characters. No v2 entry is
                // checked here.
                if (userCredential.isV3() && ((userCredential.getV3Password() == null) || (userCredential.getV3Password().length() < 8))) {
                    return new CallResultDO(1, "Invalid password: null or length < 8");
                }
                // The protocol value is only read for v3; v2 passes -1.
                user = new SnmpUserOpt(userCredential.getUsername(), (userCredential.getV3Password()), userCredential.getV2Community(), userCredential.isV3() ? userCredential.getV3Protocol().value() : -1, userCredential.isV3());
            }
    		CdpSeedBase task = null;
    		DiscTaskType taskTypeV = DiscTaskType.getType(taskType);
    		
    		List<InetAddress> ipList = IpUtil.getIPListFromString(seedIp, ",");
    		
    		String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
    		
    		// A max-hop task seeds from the first address only, while other task types take the
    		// whole parsed list. This means seedIp must yield at least one address.
    		if (taskTypeV == DiscTaskType.LAN_MAXHOP)
    			task = new CdpSeedBase(new TaskKey(Long.parseLong(taskKey)), ipList.get(0), Integer.parseInt(maxHops), user, enablePwd, groupDBID, 0, dcnmUser, false);
    		else
    			task = new CdpSeedBase(new TaskKey(Long.parseLong(taskKey)), ipList, Integer.parseInt(maxHops), user, enablePwd, groupDBID, 0, dcnmUser, false);
    		
    		// The credential comparison is made before the manageable check, and its result is
    		// passed to setTask.
    		boolean credChange = DCManager.getInstance().setCredentialTest(task);
    		
    		LanImpl lan = DCManager.getInstance().getLan();
    		CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(new TaskKey(Long.parseLong(taskKey)));
    		// Credentials may only change while the task is unmanaged, so a manageable task is
    		// rejected before anything is written.
    		if (taskImpl.isManageable()) {
    			return new CallResultDO(1, "Please unmanage LAN task before changing credential");
    		}
    		
    		logger.info("setCdpSeed,  --> DCManager.changeLANCredentials()....."); 
    		// Credentials are pushed to the LAN side before the task is re-set locally.
    		DCManager.getInstance().changeLANCredentials(IdentityManager.getInstance().getCurrentUsername(), taskKey, userCredential, enablePwd);
    		logger.info("setCdpSeed,  --> DCManager.setTask().....");      		
    		DCManager.getInstance().setTask(task, credChange, false);
                    logger.info("setCdpSeed, DONE"); 
             
    		
    		
            return new CallResultDO();
        } catch (Exception e) {
            logger.warn("SanWS caught exception in modifyLan():", e);
            if (e instanceof DiscoveryException) {
                return new CallResultDO(1, "Failed to modify LAN cdp seed " + ((DiscoveryException)e).getDetail());
            }
            if (e.getMessage() != null && (e.getMessage().contains("Connection refused"))) {
                return new CallResultDO(1,
                                        "Failed to modify LAN cdp seed " + seedIp + ":\n\nLAN server might not be running.\n" +
                                        "Please start the LAN server and try modify the cdp seed.");
            }

            return new CallResultDO(1, "Failed to modify LAN cdp seed " + seedIp + ": " + e.getMessage());
        }
    }

    @WebMethod(operationName = "removeCdpSeed")
    @WebResult(name = "result", partName = "result")
    @Override
    public CallResultDO removeCdpSeed(String taskStr,
                                      String serverIpaddress) {
        try {
            if (taskStr == null) {
                return new CallResultDO(1, "Invalid lan task id:" + taskStr);
            }

            // A non-numeric id throws NumberFormatException, and the catch below turns it into a
            // failure result.
            long taskId = Long.parseLong(taskStr);
            logger.info("removeCdpSeed,  remove CdpTask taskId = "+ taskId+"   -> DCManager.removeLanTask....");

            // Check for PM
            List<KeyValueDO> monitoredEthSws = PerformanceHandler.getInstance().getMonitoredEthSw(taskId);
            // Read before the task is removed, so the restart decision reflects the switches
            // monitored under this task.
            boolean restartPM = monitoredEthSws.size() > 0;
            
            // The task is removed on the LAN side first, then from the local model.
            DCManager.getInstance().removeLanTask(IdentityManager.getInstance().getCurrentUsername(), taskId);

            logger.info("removeCdpSeed,  remove CdpTask taskId = "+ taskId+"   -> DCManager.removeTask....");
            TaskKey taskKey = new TaskKey(taskId);
            DCManager.getInstance().removeTask(taskKey, true);

            // Clean up LAN hosts
            HostImpl.cleanupLanHosts();
            
            logger.info("removeCdpSeed,  removeTask done, restartPM = " + restartPM);
            
            // Check PM
            if (restartPM) {
                PMRif pm = PMImpl.getInstance();
                pm.restart();
            }

            logger.info("removeCdpSeed,  DONE remove CdpTask taskId = "+ taskId);

            return new CallResultDO();
        } catch (Exception e) {
            logger.warn("SanWS caught exception in removeCdpSeed():", e);
            if (e instanceof DiscoveryException) {
                return new CallResultDO(1, "Failed to remove Cdp seed switch: " + ((DiscoveryException)e).getDetail());
            }
            if (e.getMessage() != null && (e.getMessage().contains("Connection refused"))) {
                return new CallResultDO(1,
                                        "Failed to remove Cdp seed switch:\n\nLAN server might not be running.\n" +
                                        "Please start the LAN server and try deleting the task.");
            }

            return new CallResultDO(1, "Failed to remove Cdp seed switch: " + e.getMessage());
        }
    }

    /**
     * Same SOAP operation name as the String overload, but it takes a structured key. It only
     * removes the local task, with no LAN-side removal, host cleanup or PM restart.
     */
    @WebMethod(operationName = "removeCdpSeed")
    @WebResult(name = "result", partName = "result")
    public CallResultDO removeCdpSeed(DiscTaskKeyDO taskKey,
                                      String serverIpaddress) {
        try {
            if (taskKey == null) {
                return new CallResultDO(1, "Invalid lan task key:" + taskKey);
            }

            DCManager.getInstance().removeTask(taskKey.toBase(), true);

            return new CallResultDO();
        } catch (Exception e) {
            logger.warn("SanWS caught exception in removeCdpSeed():", e);
            if (e instanceof DiscoveryException) {
                return new CallResultDO(1, "Failed to remove Cdp seed switch: " + ((DiscoveryException)e).getDetail());
            }

            return new CallResultDO(1, "Failed to remove Cdp seed switch: " + e.getMessage());
        }
    }

    @WebMethod(operationName = "removeEthSwitch")
    @WebResult(name = "result", partName = "result")
    @Override
    public CallResultDO removeEthSwitch(String switchIp,
                                        String serverIpaddress) {
        logger.info("removeEthSwitch, switchIp: "+  switchIp+"/serverIpaddress: " + serverIpaddress);
        try {
            if (switchIp == null) {
                logger.warn("removeEthSwitch, Invalid lan switch IP : " + switchIp);
                return new CallResultDO(1, "Invalid lan switch IP:" + switchIp);
            }
            
            LanImpl lan = DCManager.getInstance().getLan();
            if (lan != null) {
                // getByName performs a DNS lookup for a host name but not for a literal address.
                // An unresolvable name throws UnknownHostException, which the outer catch returns
                // as a failure.
                EthSwitchImpl ethSwitchImpl = lan.findEthSwitchByIp(InetAddress.getByName(switchIp));
                if (ethSwitchImpl != null) {
 					// Caller identity is stored on the switch before removal because the
 					// accounting entry below reads it back from the switch object.
 					InetAddress clientIp = IdentityManager.getInstance().getClientAddress();
 					String userName = IdentityManager.getInstance().getCurrentUsername();
 					ethSwitchImpl.setClientIp(clientIp);
 					ethSwitchImpl.setUserName(userName);

                    try {
                        // If only one sw in seed, just delete the seed task
                        CdpSeedImpl seed = lan.findCdpSeedFromNodePK(ethSwitchImpl.getPK());
                        // When this is the seed's only switch, the whole seed task is removed
                        // instead. That path also runs the PM check and host cleanup.
                        if ((seed != null) && (seed.getNumOfEthSwitches() == 1)) {
                            logger.info("removeEthSwitch, sw ct 1, removeCdpSeed()... " +switchIp);
                            return removeCdpSeed(Long.toString(seed.getTaskKey().getId()), serverIpaddress);
                        }

                        // remove deep device
                        if (ethSwitchImpl.isDeepDisc()) {
                            
                            String [] devices = new String[1]; 
                            devices[0] = ethSwitchImpl.getIpAddress();

                            logger.info("removeEthSwitch, isDeepDisc, removeDeepLANDevices()... " +switchIp);
                            DCManager.getInstance().removeDeepLANDevices(IdentityManager.getInstance().getCurrentUsername(), devices);
                        }

                    } catch (Exception e) {
                        logger.warn("SanWS caught exception in removeEthSwitch():", e);
                        if (e instanceof DiscoveryException) {
                            return new CallResultDO(1, "Failed to remove switch: " + ethSwitchImpl.getIpAddress() + " " + ((DiscoveryException)e).getDetail());
                        }

                        if (e.getMessage() != null && (e.getMessage().contains("Connection refused"))) {
                            return new CallResultDO(1,
                                                    "Failed to remove switch: " + ethSwitchImpl.getIpAddress() +
                                                    "\n\nLAN server might not be running.\n" +
                                                    "Please start the LAN server and try deleting the task.");
                        }

                        return new CallResultDO(1, "Failed to remove switch: " + ethSwitchImpl.getIpAddress() + " " + e.getMessage());
                    }

                    
                    

                    logger.info("removeEthSwitch, DCManager.getWorker()... " +switchIp);

                    CdpWorker cdpWorker = DCManager.getInstance().getLan().getWorker();
                    // Without a worker nothing is removed, so the switch stays in the model.
                    if (cdpWorker == null) {
                        logger.warn("removeEthSwitch, cannot find cdpworker for the switch: " + switchIp);
                        return new CallResultDO(1, "Failed to remove switch, cannot find cdpworkder for the switch: " + switchIp);
                    }

                    long grp = NavigationUtil.getInstance().getGroupIdBySw(ethSwitchImpl.getDBID());
                    // A group id of 0 or less falls back to group 2 for the accounting entry.
                    long group = (grp > 0)? grp: 2L;

                    // The node worker is stopped before the switch and its components leave the
                    // model.
                    cdpWorker.stopEthNodeWorker(ethSwitchImpl);
                    boolean removed = lan.removeEthSwitchAndComponents(ethSwitchImpl, true);

                    if (!removed) {                                
                        logger.warn("removeEthSwitch, failed to remove switch, lan.removeEthSwitchAndComponents : " + switchIp);
                        return new CallResultDO(1, "failed to remove switch : " + switchIp);

                    } 

                    // Remove PM Extra OID data if there are any
                    int deletedRows = PmExtraOidImpl.deletePMExtraOidBySWid(ethSwitchImpl.getDBID());
                    // PM is restarted only when extra-OID rows for this switch were actually
                    // deleted.
                    if (deletedRows > 0) {
                        PMRif pm = PMImpl.getInstance();
                        pm.restart();
                    }

                    // accounting for the switch 
                    if (ethSwitchImpl.getIpAddress() != null) {
                        ((EventControllerService)ServiceConfig.findService("Event Controller Service")).publishAccounting(
                                new SyslogEntry(
                                        ethSwitchImpl.getLan().getPK(),
                                        ethSwitchImpl.getClientIp(),
                                        ethSwitchImpl.getLan().getDBID(), 
                                        "DCNM-LAN", 
                                        LogEventType.LAN.toString(), 
                                        ethSwitchImpl.getUserName(),
                                        "LAN switch '" + switchIp + "' removed", 
                                        Severity.INFO.getValue(), 
                                        1, 
                                        group));
                    }
                    
                    logger.info("removeEthSwitch DONE " + switchIp);             
                    return new CallResultDO();

                }
                else {
                    // A switch still being discovered is not yet in the model, so it cannot be
                    // found by IP.
                    logger.warn("removeEthSwitch, cannot find EthSwitchImpl for the IP address: " + switchIp + ", switch may still in discovery state ");
                    return new CallResultDO(1, "Failed to remove switch, switch may still in discovery state: " + switchIp);
                }
            }
            else {
                logger.warn("removeEthSwitch, cannot find LAN, lan=null");
                return new CallResultDO(1, "Failed to remove switch, cannot find LAN");
            }

         }
         catch (Exception e) {
             logger.warn("SanWS caught exception in removeEthSwitch():", e);
             if (e instanceof DiscoveryException) {
                 return new CallResultDO(1, "Failed to remove switch: " + ((DiscoveryException)e).getDetail());
             }

             return new CallResultDO(1, "Failed to remove switch: " + e.getMessage());
         }
    }

    @WebMethod(operationName = "rediscoverLanTask")
    @WebResult(name = "result", partName = "result")
    @Override
    public CallResultDO rediscoverLanTask(String taskKey,
                                    String serverIpaddress)
    {
    	return rediscoverLanTask_detail(taskKey, serverIpaddress);
    }

    /**
     * Re-runs discovery for a LAN task, but only while the task is manageable.
     */
    public static CallResultDO rediscoverLanTask_detail(String taskKey,
            String serverIpaddress) {

		logger.info("rediscoverLanTask .....");

		// check if LAN task is manageable
		if (isTaskManageable(Long.parseLong(taskKey)) == false) {
			logger.info("rediscoverLanTask, failed to discover LAN Task "
					+ taskKey + ",  task unmanaged");
			return new CallResultDO(1, "Failed to rediscover LAN Task "
					+ taskKey + ",  task unmanaged");
		}

		CallResultDO result = null;
		LanImpl lan = DCManager.getInstance().getLan();
		if (lan != null) {
			CdpSeedImpl taskImpl = lan.findCdpSeedBySeedPK(new TaskKey(Long
					.parseLong(taskKey)));
			if (taskImpl != null) {
				logger.info("rediscoverLanTask,  --> DCManager.setTask()....."); 
				try {
					// The discovery call covers the whole LAN, and this flag is set on the chosen
					// seed first.
					taskImpl.setNeedDisc(true);
					DiscoveryManager.getInstance().discoverLan(lan,
							DiscoveryType.LAN_ONDEMAND);
				} catch (Exception ex) {
					logger.info("rediscoverLanTask, failed to discover lan task, ex ",
						ex);
					return new CallResultDO(1,
							"Failed to rediscover LAN Task at: "
									+ serverIpaddress + ": " + ex.getMessage());
				}
				logger.error("rediscoverLanTask  DONE");
				return (result == null) ? new CallResultDO() : result;
			} else {
				logger.info("rediscoverLanTask, cannot find LAN task, taskImpl=null");
				return new CallResultDO(1, "cannot find LAN task");
			}
		} else {
			logger.info("rediscoverLanTask, cannot find LAN, lan=null");
			return new CallResultDO(1, "cannot find LAN");
		}

	}

    @WebMethod(operationName = "rediscoverLan")
    @WebResult(name = "result", partName = "result")
    @Override
    public CallResultDO rediscoverLan(String serverIpaddress) {
        try {
            // Shallow-only on-demand discovery of the entire LAN; no task key is involved.
            logger.info("rediscoverLan --> DCManager.rediscoverLan()  with LAN_ONDEMAND_SHALLOW_ONLY ...");
            DCManager.getInstance().rediscoverLan(DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY);
            logger.info("rediscoverLan DONE");
            return new CallResultDO();
        } catch (Exception e) {
            logger.warn("SanWS caught exception in rediscoverLan():", e);
            if (e instanceof DiscoveryException) {
                return new CallResultDO(1, "Failed to rediscover LAN at " + serverIpaddress + ": " + ((DiscoveryException)e).getDetail());
            }

            return new CallResultDO(1, "Failed to rediscover LAN at " + serverIpaddress + ": " + e.getMessage());
        }
    }

	   /**
	    * Returns one key per LAN, in the order getAllLanPKs gives them; no LANs gives an empty
	    * array. Any failure is logged and rethrown as SanServiceException carrying only the text
	    * of the cause.
	    */
	   @Override
	    @WebMethod(operationName = "getFabricKeys4Lan")
	    @WebResult(name = "result", partName = "result")
	    public FabricKeyDO[] getFabricKeys4Lan() throws SanServiceException {
	        //get all lanPKs 
	        try {
	            List<LanPK> pks = GlobalDCManager.getInstance().getAllLanPKs();
	            FabricKeyDO[] keys = new FabricKeyDO[pks.size()];

	            for (int i = 0; i < pks.size(); i++) {
	                // Each LanPK is used directly as a FabricPK, so no conversion happens here.
	                FabricPK pk = pks.get(i);
	                keys[i] = new FabricKeyDO(pk);
	            }

	            return keys;
	        }
	        catch (Exception ex) {
	            logger.warn("SanWS caught exception in getFabricKeys4Lan():", ex);
	            throw new SanServiceException("Cannot get Fabric Keys for LAN:" + ex);
	        }
	    }

	   @Override
	    @WebMethod(operationName = "getEthSwitchByLAN")
	    @WebResult(name = "result", partName = "result")
	    public DBEntryDO getEthSwitchAll()
	           throws SanServiceException, InvalidArgumentException {
		   // -1 selects every LAN, and 0 keeps deep-discovered switches. The false is not used in
		   // this mode, because the all-LAN branch sets isFWSM itself on each pass.
		   return getEthSwitchByCdpSeedDbId_detail(-1, false, 0);//deepDiscoveredOption :0  show all 
	   }

	   @Override
	    @WebMethod(operationName = "getEthSwitchByCdpSeedDbId")
	    @WebResult(name = "result", partName = "result")
	    public DBEntryDO getEthSwitchByCdpSeedDbId(long cdpSeedDbId, boolean isFWSM, int deepDiscoveredOption)
	           throws SanServiceException, InvalidArgumentException {	   
	    // Only deepDiscoveredOption 1 drops deep-discovered rows; any other value keeps them all.
	    return getEthSwitchByCdpSeedDbId_detail(cdpSeedDbId, isFWSM, deepDiscoveredOption);//deepDiscoveredOption :0  show all , 1: only show non-deep discovered switch
	   }

	   /**
	    * 
	    * @param cdpSeedDbId:
	    *   if not -1, device list under this cdpSeed Task, database table cdp_seed
	    *   -1, all devices, in all cdp tasks
	    * @return the switch rows, sorted by switch name
	    * @throws SanServiceException if the database query fails
	    * @throws InvalidArgumentException
	    * 
	    * cdp_seed table:  field fwsm, for FWSM entries group ids are reported as 1 and the group name is empty,
	    *                  group_id/group_name, entry in table nav_group_member, field nav_group_member.mem_dbid is ethswitch id,  nav_group_member.group_id/nav_groups.id
	    */
	   public static DBEntryDO getEthSwitchByCdpSeedDbId_detail(long cdpSeedDbId, boolean isFWSM, int deepDiscoveredOption)
	           throws SanServiceException, InvalidArgumentException {

		   logger.info("getEthSwitchByLanId,  retrieve ethSwIP from DB for cdpSeedDbId = " + cdpSeedDbId);	  
		   
		   DBEntryDO dto = new DBEntryDO();
		   List<DBRowDO> rList = new ArrayList<DBRowDO>();
		   dto.setColumn(new String[] { "Switch", "Status", "groupMemDbId", "groupDbId", "groupName", "swIP", "swId",
		                                "discoverState", "discoverDesc","lastUpdate", "model", "location", "contact", 
		                                "ismanageable", "isFex", "isMDS", "isDeepDiscovered"});
	                                    			  // isManageable: true, false   isFex: true/false  isMDS: true/false                                 
		   
		   List<LanPK> lanList = new ArrayList<LanPK>();
		   
		   // All-LAN mode runs as a two-state loop. State 0 moves to the next LAN and runs the
		   // grouped non-FWSM query. State 1 runs the FWSM query on that same LAN and sets the
		   // state back to 0. Two LANs therefore take five passes: four queries and a final pass
		   // that ends the loop.
		   int nextLan_query_state = 0; 
		   // Starts at -1 because state 0 increments it before use, so the first LAN queried is
		   // index 0.
		   int nextLan = -1;
		   
		   boolean done = false;
		   
		   
		   while(done == false) {/*one loop, one query*/
			   Connection con = null;
			   PreparedStatement stat = null;
			   ResultSet rs = null;
			   String sqlStr = "";
			   
			   // The LAN list is fetched on the first pass only. If it comes back empty, the next
			   // pass fetches it again, but nextLan is then already at or past its size and the
			   // loop ends.
			   if((cdpSeedDbId == -1) && (lanList.size() == 0)) {
				   try{
					   logger.info("getEthSwitchByLanId getAllDevices --->  GlobalDCManager.getAllLanPKs()");  
					   lanList = GlobalDCManager.getInstance().getAllLanPKs();
					   nextLan_query_state = 0;
				   }catch(SQLException ex) {
					   logger.error("getEthSwitchByLanId getAllDevices ex=",  ex);
					   throw new SanServiceException(ex.getMessage());
				   }
			   } else {
				   if(cdpSeedDbId != -1) {
					   logger.info("getEthSwitchByLanId,  getDevices for cdpSeedDbId = " + cdpSeedDbId);
					   // With a single seed, done is set before the query, so the loop runs
					   // exactly one query and uses the caller's isFWSM as given.
					   done= true;
				   }				   
			   }
			   
			   
			   try{
				  // The connection is opened even on the pass that only ends the loop. The
				  // continue below still runs the finally block, so it is closed.
				  con = ConnectionManager.getConnection();
   
				  if(cdpSeedDbId == -1) {/*retrieve all ethSwIPs known by snmp-mgr from DB */
					   logger.info("getEthSwitchByLanId,  getAllDevices... isFWSM="+isFWSM);
					 
					   if(nextLan_query_state == 0) {
						   // In all-LAN mode this overwrites the caller's isFWSM. The row mapping
						   // below reads group columns and the seed id by position, so the flag
						   // must match the query that was prepared.
						   isFWSM = false;
						   nextLan++;
						   if((lanList == null) || (nextLan >= lanList.size())) {
							   logger.info("getEthSwitchByLanId,  getAllDevices done true, lanList null or exceed lanList.size()");
							   done = true;/*each LAN takes two passes of the while loop: non-FWSM query, then FWSM query*/
							   continue; 
						   } else {
							   logger.info("getEthSwitchByLanId,  getAllDevices on LAN " +  lanList.get(nextLan).getId() +" ,isFWSM="+isFWSM+" query...");
							   // Inner joins to nav_group_member and nav_groups leave out switches
							   // that have no group membership. cdp_seed.id is column 20 in this
							   // result.
							   sqlStr = "select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, ethswitch.is_present, "
									  + "ethswitch.last_scan_time, ethswitch.unmanageable_cause, ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, "    
									  + "ethswitch.LAST_UPDATE_TIME, ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, "
									  + "ethswitch.is_fex, ethswitch.type, ethswitch.is_deep_disc, "
									  + "gm.mem_dbid, gm.group_id, g.name, cdp_seed.id from "
									  + "ethswitch, ethswitch_seed, cdp_seed, nav_group_member gm, nav_groups g, lan l where (ethswitch.id=ethswitch_seed.switch_id) "
									  + "AND (ethswitch_seed.seed_id=cdp_seed.id) AND l.id=cdp_seed.lan_id AND l.lan_id=? and gm.mem_dbid=ethswitch.id  and g.id=gm.group_id";
							   stat = con.prepareStatement(sqlStr);
							   stat.setLong(1, lanList.get(nextLan).getId());	
							   nextLan_query_state = 1;
						   }
					   } else {
						   if(nextLan_query_state == 1) {
							   // The FWSM query has no group columns, so cdp_seed.id is column 17
							   // here. The rows get fixed group values of 1, 1 and "" instead.
							   isFWSM = true;
							   logger.info("getEthSwitchByLanId,  getAllDevices on LAN " +  lanList.get(nextLan).getId() +" ,isFWSM="+isFWSM+" query...");
							   //query FWSMs:
							   sqlStr = "select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, ethswitch.is_present, "
									  + "ethswitch.last_scan_time, ethswitch.unmanageable_cause, ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, "  
									  + "ethswitch.LAST_UPDATE_TIME, ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, "
									  + "ethswitch.is_fex, ethswitch.type, ethswitch.is_deep_disc, cdp_seed.id from "
									  + "ethswitch, ethswitch_seed, cdp_seed, lan l where (ethswitch.id=ethswitch_seed.switch_id) "
									  + "AND (ethswitch_seed.seed_id=cdp_seed.id) AND (cdp_seed.FWSM=true) AND l.id=cdp_seed.lan_id AND l.lan_id=? ";								 								   
							   stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(sqlStr));
							   stat.setLong(1, lanList.get(nextLan).getId());
							   nextLan_query_state = 0; 
						   }
					   }
			      } 
			   else {/* detail under one cdpSeed*/
				   logger.info("getEthSwitchByLanId,  getDevices for cdpSeedDbId = " + cdpSeedDbId +" ,isFWSM="+isFWSM+" query...");
				   // Same split as in all-LAN mode. The FWSM form has no group joins and stops at
				   // column 16, and the non-FWSM form adds group columns 17 to 19. Neither form
				   // returns the seed id.
				   sqlStr = isFWSM ? "select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, ethswitch.is_present, "
									+ "ethswitch.last_scan_time, ethswitch.unmanageable_cause, ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, "  
									+ "ethswitch.LAST_UPDATE_TIME, ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, "
									+ "ethswitch.is_fex, ethswitch.type, ethswitch.is_deep_disc from "
									+ "ethswitch, ethswitch_seed, cdp_seed where (ethswitch.id=ethswitch_seed.switch_id) "
									+ "AND (ethswitch_seed.seed_id=cdp_seed.id) AND (cdp_seed.id=?) " :
								    "select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, ethswitch.is_present, "
							        + "ethswitch.last_scan_time, ethswitch.unmanageable_cause, ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, "  
								     + "ethswitch.LAST_UPDATE_TIME, ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, "
								     + "ethswitch.is_fex, ethswitch.type, ethswitch.is_deep_disc, "
								     + "gm.mem_dbid, gm.group_id, g.name from "
								     + "ethswitch, ethswitch_seed, cdp_seed, nav_group_member gm, nav_groups g where (ethswitch.id=ethswitch_seed.switch_id) "
								     + "AND (ethswitch_seed.seed_id=cdp_seed.id) AND (cdp_seed.id=?) and gm.mem_dbid=ethswitch.id  and g.id=gm.group_id";								   								  
				   stat = con.prepareStatement(sqlStr);
				   stat.setLong(1, cdpSeedDbId);	
			  }
				 rs = stat.executeQuery();
			
					 while(rs.next()) {
						 // Column 16 (is_deep_disc) is at the same position in all four queries,
						 // so it can be read before the query type is known.
						 boolean isDeep_discovery = rs.getBoolean(16);
						 if((deepDiscoveredOption ==1)&& isDeep_discovery) {
							 continue;
						 }
						 else {				
							 DBRowDO row = new DBRowDO();
	                           
	                            String sysName = rs.getString(1); 
							    byte[] b1 = rs.getBytes(2);
							    String ethSwIP = "";
							    // The IP is stored as raw address bytes. A length other than 4 or
							    // 16 makes getByAddress throw, and the IP then stays "".
							    if(b1 != null){
							        try {
		                                ethSwIP = InetAddress.getByAddress(b1).getHostAddress();
		                            } catch (UnknownHostException ue) {
		                            	logger.error("getEthSwitchByLanId failed to resolve ethSwIP from DB ", ue);
		                            }   
							    }
							     	    								
							     boolean isManageable =  rs.getBoolean(3);
							     // These reads must stay behind the isFWSM test: columns 17 to 19
							     // do not exist in the FWSM result sets.
							     long groupMemDBId =  isFWSM? 1:rs.getLong(17);
							     long groupDBId =  isFWSM? 1:  rs.getLong(18);
							     String groupName =  isFWSM?"": rs.getString(19);
	
							     boolean isPresent = rs.getBoolean(4);
	                             
	                            long lastScanTime = rs.getLong(5);
	                            String unmanagableCause = rs.getString(6);
	                            long swId = rs.getLong(7);
	                            String status = getEthSwStatus(isPresent, lastScanTime, isManageable, ethSwIP, unmanagableCause);
	                                
	                                
	                                
	                            String swName = (sysName != null && sysName.length() > 0)
	                                      ? sysName + '/' + ethSwIP : ethSwIP;  
	                            logger.info("getEthSwitchByLanId,  got ethSwIP from DB : " + swName);
	                           
	                            
	                          /*discoverState*/ int discStateV = rs.getInt(8);
	                            DiscStateType discState = DiscStateType.getType(discStateV);
	                            String deepDiscDescp = rs.getString(9);
	                            Date lastUpdate  = rs.getTimestamp(10); 
	                            
	                            String model = rs.getString(11);
							    String location = rs.getString(12);
							    String contact = rs.getString(13);
	                            
	                            boolean isFex =  rs.getBoolean(14);
	                            int    type =    rs.getInt(15);	                                            
	                            boolean isMDS = FRUConstants.isMdsFamilyType(type);
	                            boolean isUCS = FRUConstants.isUCS(type);	                            
	                            // This stays null in single-seed mode, so the last row entry is
	                            // null there.
	                            Long csSeedDbId = null;
	                            if(cdpSeedDbId == -1) {
		 					        // The seed id column is 17 in the FWSM query and 20 in the
		 					        // grouped query; see the two LAN queries above.
		 					        csSeedDbId = isFWSM? rs.getLong(17) : rs.getLong(20);
		 					        logger.info("getLanWithCdpSeedSwitches_fromDB found CdpTasks DbId = "+csSeedDbId);
		 				        }
	                            
	                            logger.info("getEthSwitchByLanId,  retrieving ethSwIP from DB:  cdpSeedDbId/ethSwIP/swName/swId/ = "+ cdpSeedDbId +'/'+ ethSwIP + '/'+swName + '/'+swId);
	                            logger.info("getEthSwitchByLanId,  retrieving ethSwIP from DB:  isManageable/isPresent/unmanagableCause/statusString = "+ isManageable+'/'+isPresent + '/' + unmanagableCause + '/'+ status);
	                            logger.info("getEthSwitchByLanId,  retrieving ethSwIP from DB:  discStateV/discStateString/deepDiscDescp/lastUpdate/lastScanTime/ = "+ discStateV +'/'+ discState.toDisplayString()+'/'+ deepDiscDescp + '/'+lastUpdate+'/'+lastScanTime);
	                            logger.info("getEthSwitchByLanId,  retrieving ethSwIP from DB:  groupMemDBId/groupDBId/groupName = "+ groupMemDBId+'/'+groupDBId + '/'+groupName);
	                            logger.info("getEthSwitchByLanId,  retrieving ethSwIP from DB:  isFex/isMDS/isDeep_discovery = "+ isFex +'/'+ isMDS + '/'+isDeep_discovery);                        
							    
							    row.setEntry(new String[] { swName, status, Long.toString(groupMemDBId), Long.toString(groupDBId), groupName, ethSwIP, Long.toString(swId),
							    		                     discState.toDisplayString(), deepDiscDescp, lastUpdate.toString(), 
							    		                     model, location, contact, isManageable ? "true" : "false", isFex ? "true":"false", isMDS?"true":"false",
							    		                     isDeep_discovery?"true":"false", isUCS?"true":"false",
							    		                    (csSeedDbId == null)? null: csSeedDbId.toString()});
							    rList.add(row);
						 }
				   }/*while*/	
			     
			   }catch(SQLException ex) {
				   logger.error("getEthSwitchByLanId", ex);
				   throw new SanServiceException(ex.getMessage());
			   
			   }finally {
				        DbUtil.close(rs);
					    DbUtil.close(stat);
					    DbUtil.close(con); 
			   }
		   
		   }
		   
		   logger.info ("getEthSwitchByLanId,  DONE retrieve ethSwIP from DB for cdpSeedDbId = " + cdpSeedDbId);
		   
		   
		   // Rows from every pass are collected first and sorted once at the end, so FWSM and
		   // non-FWSM rows of all LANs end up interleaved by name.
		   Collections.sort(rList, new DbRowDOComparator(0)); // sort by SwName/EthSwIP
		   
		   dto.setRow(rList.toArray(new DBRowDO[0]));
		   return dto;
	}

	   /**
	    * Returns the manageable flag of the first matching cdp_seed row. A missing row or an SQL
	    * error gives false.
	    */
	   public static boolean isTaskManageable(Long taskKey) {
			logger.info("SanWS isTaskManageable... task "+ taskKey);
			Connection con = null;
			PreparedStatement stat = null;
			ResultSet rs = null;
					
		    try{
				   con = ConnectionManager.getConnection();
				   stat = con.prepareStatement("select cdp_seed.cred_id, cdp_seed.manageable from cdp_seed where cdp_seed.id=?");
				   stat.setLong(1, taskKey);			   						
					rs = stat.executeQuery();
					if(rs == null) {
 				       logger.warn("SanWS isTaskManageable  cannot load task from DB record, rs null");
 				       return false;
				    }
						
					while(rs.next()) {
 				  
					  boolean manageable = rs.getBoolean(2);
 				      
					  logger.info("SanWS isTaskManageable... task ismanaged = "+ manageable);
 				   
					  return manageable;
	    		 
			       }	
				   return false; 
		    } catch(SQLException ex) {
		    	logger.warn("SanWS isTaskManageable, sql ex="+ex.getMessage());
		    	return false; 
	
		    } finally {
			    DbUtil.close(rs);
		        DbUtil.close(stat);
			    DbUtil.close(con); 
		    }		    				
	     }

	   /**
	    * Returns true only when the task's credential loads and converts to an SnmpUserOpt that
	    * reports v3. A missing task, an SQL error or a failed conversion gives false.
	    */
	   public static boolean isTaskV3(Long taskKey) {
			logger.info("SanWS isTaskV3... task "+ taskKey);
			Connection con = null;
			PreparedStatement stat = null;
			ResultSet rs = null;
					
		    try{
				   con = ConnectionManager.getConnection();
				   
				   stat = con.prepareStatement("select cdp_seed.cred_id, cdp_seed.manageable from cdp_seed where cdp_seed.id=?");
				   stat.setLong(1, taskKey);			   						
					rs = stat.executeQuery();
					if(rs == null) {
 				       logger.warn("SanWS isTaskV3  cannot load credential from DB record, rs null");
 				       return false;
				    }
						
					while(rs.next()) {
 				  
					  // getLong returns 0 for a NULL cred_id, so such a task looks up credential
					  // id 0.
					  Long userDBId = rs.getLong(1);
 				       
					  SnmpUser credential = null;
 				      try{
 				    	  // A failed load is only logged. The loop then moves on to any further
 				    	  // row and finally returns false.
 				    	  credential = SnmpUserImpl.loadFromDB(userDBId);
 				      }catch(Exception ex) {
 				    	 logger.warn("SanWS isTaskV3  cannot load credential from DB record, ex=", ex);
 				      }
 				   
 				      SnmpUserOpt opt = null;
 				   
 				       if(credential != null) {
 					      opt = SnmpUserOpt.convertToSnmpUserOpt(credential);
 					      if (opt == null) {
 					    	 logger.warn("SanWS isTaskV3  opt null from SnmpUserOpt, userDbId="+userDBId);
 					      }
 					      return (opt == null)? false: opt.isV3();
 				       } else {
 				    	  logger.warn("SanWS isTaskV3  credentail null from SnmpUserImpl, userDbId="+userDBId);
 				       }
			
		      }	
		    } catch(SQLException ex) {
		    	logger.warn("SanWS isTaskV3, sql ex="+ex.getMessage());
		    	return false; 
		    
		    } finally {
			    DbUtil.close(rs);
		        DbUtil.close(stat);
			    DbUtil.close(con); 
		    }
		    logger.info("SanWS isTaskV3 DONE");
		    return false;
	     }

    /**
    *
    * @param ethSwitchDbIdList  list of ethSwitch database ids
    * @return ids of the ethSwitches that are not deep discovery candidates (already deep discovered, FEX or MDS)
    * @throws SanServiceException if the list is null, holds an invalid id or the query fails
    * @throws InvalidArgumentException
    */
	   public static String[] checkDiscoveryEthSwCandidates4List(String[] ethSwitchDbIdList)
          throws SanServiceException, InvalidArgumentException {
	   	
	   	// A null list is rejected. An empty array skips the query and returns an empty array.
	   	if(ethSwitchDbIdList == null) 	{
	   	    throw new SanServiceException("getDeepDiscoveryEthSwCandidates4List Failed: swith list null");
	   	     		
	   	}
	   	logger.info("getDeepDiscoveryEthSwCandidates4List... switch list length "+ ethSwitchDbIdList.length);
	   		   	
	     // The IN list is built by string concatenation. The prefix literal in the two length
	     // checks below must stay identical to this initial text, or the comma and closing logic
	     // breaks.
	     String query_statement = "select ethswitch.id, ethswitch.sys_name, ethswitch.is_deep_disc, ethswitch.is_manageable, ethswitch.is_fex, ethswitch.type from "
	   			              + "ethswitch where ethswitch.id in (";
	   	
	   	List<String> failSwList = new ArrayList<String>();
	 
	    Connection con = null;
	    PreparedStatement stat = null;
	    ResultSet rs = null;
	   	    
	   	for(String ethSw : ethSwitchDbIdList) {
            // A comma goes in only once at least one id has been appended after the prefix. For
            // example, ["12", " 7"] gives "... in (12,7)".
            if (query_statement.length() > "select ethswitch.id, ethswitch.sys_name, ethswitch.is_deep_disc, ethswitch.is_manageable, ethswitch.is_fex, ethswitch.type from ethswitch where ethswitch.id in (".length()) {
          	    query_statement+=",";
            }
            // only numeric ids go into the statement
            long ethSwDbId;
            try {
                // Each id is parsed to a long and the parsed number is appended, so only digits
                // and an optional sign enter the SQL. A null element becomes "null" and fails
                // here.
                ethSwDbId = Long.parseLong(String.valueOf(ethSw).trim());
            } catch (NumberFormatException ex) {
                // One bad id aborts the whole call before the database is touched.
                throw new SanServiceException("getDeepDiscoveryEthSwCandidates4List Failed: invalid switch id " + ethSw);
            }
       	    query_statement+=ethSwDbId;             	    
       	    logger.info("getDeepDiscoveryEthSwCandidates4List, ethSwitch "+ethSw);
         }
       
         // Still equal to the prefix length means no id was appended. In that case no query runs
         // and the result is empty.
         if (query_statement.length() > "select ethswitch.id, ethswitch.sys_name, ethswitch.is_deep_disc, ethswitch.is_manageable, ethswitch.is_fex, ethswitch.type from ethswitch where ethswitch.id in (".length()) {
             query_statement += ")";         
         	    
             try{        	    
              con = ConnectionManager.getConnection();
              stat = con.prepareStatement(query_statement);
              logger.info("getDeepDiscoveryEthSwCandidates4List, sql statement="+query_statement);
                
              rs = stat.executeQuery();                 
                
               // Ids with no matching ethswitch row appear in neither outcome; they are simply
               // absent from the result.
               while(rs.next()) {
            	 long swId  = rs.getLong(1);
            	 String name = rs.getString(2);
            	 boolean isDeep_discovery = rs.getBoolean(3);
            	 
            	 if(isDeep_discovery) { //already deep discovered
            		 failSwList.add(Long.toString(swId));
            		 logger.info("getDeepDiscoveryEthSwCandidates4List,  found ethSwIP deepDiscovery TRUE id/name = "+ swId +'/'+name);
                     continue;
            	 } 
 				  
            	 boolean isFex 	      = rs.getBoolean(5);
	             int    type 	      = rs.getInt(6);	                                            
	             boolean isMDS = FRUConstants.isMdsFamilyType(type);
	             
 				 boolean isManageable =  rs.getBoolean(4);
 				 // Manageability plays no part in the decision; it is only logged. A switch fails
 				 // if it is FEX, an MDS family type, or already deep discovered.
 				 boolean deep_desc_candidate = !isFex  &&  !isMDS;
 				 
 				 if(!deep_desc_candidate) {
 					failSwList.add(Long.toString(swId)); 
 					 logger.info("getDeepDiscoveryEthSwCandidates4List,  found ethSwIP deepDiscovery NOT candidate id/name/isManageable/type/isMDS/isFEX = "
 					+ swId +'/'+name+'/'+isManageable+'/'+type+'/'+isMDS+'/'+isFex);
 					
 					continue;
 				 }
        			
 				 logger.info("getDeepDiscoveryEthSwCandidates4List,  found ethSwIP deepDiscovery candidate id/name = "+ swId +'/'+name);    		
            	    				   						
         	 }/*while loop*/		     
           
     	  
             }catch(SQLException ex) {
         	 logger.warn("getDeepDiscoveryEthSwCandidates4List, ex="+ex.getMessage());
        	   
        	  throw new SanServiceException("getDeepDiscoveryEthSwCandidates4List Failed: "+ex.getMessage());
         
             }finally {
        	    DbUtil.close(rs);
   		        DbUtil.close(stat);
   			    DbUtil.close(con); 
             }            
         }
     
         logger.info("getDeepDiscoveryEthSwCandidates4List,  DONE, failed sw list length "+failSwList.size());   
         return failSwList.toArray(new String[0]);
    }

	/**
	 * Returns the ids of the ethernet switches found by the given CDP seed that
	 * are not yet deep discovered and are neither FEX nor MDS switches.
	 */
	public static String[] getDeepDiscoveryEthSwCandidates4Task(long cdpSeedDbId)
			throws SanServiceException, InvalidArgumentException {
		logger.info("getDeepDiscoveryEthSwCandidates4Task,  retrieve ethSwIP deepDiscovery candidate from DB for cdpSeedDbId = "
				+ cdpSeedDbId);
		List<String> swList = new ArrayList<String>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement("select ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_manageable, ethswitch.is_present, ethswitch.last_scan_time, ethswitch.unmanageable_cause, ethswitch.id, ethswitch.disc_status, ethswitch.deep_desc, ethswitch.LAST_UPDATE_TIME, ethswitch.model_name, ethswitch.sys_location, ethswitch.sys_contact, ethswitch.is_fex, ethswitch.type, ethswitch.is_deep_disc, gm.mem_dbid, gm.group_id, g.name from ethswitch, ethswitch_seed, cdp_seed, nav_group_member gm, nav_groups g where (ethswitch.id=ethswitch_seed.switch_id) AND (ethswitch_seed.seed_id=cdp_seed.id) AND (cdp_seed.id=?) and gm.mem_dbid=ethswitch.id  and g.id=gm.group_id");
			stat.setLong(1, cdpSeedDbId);
			rs = stat.executeQuery();
			while (rs.next()) {
				boolean isDeep_discovery = rs.getBoolean(16);
				if (isDeep_discovery) {
					continue;
				}
				boolean isFex = rs.getBoolean(14);
				int type = rs.getInt(15);
				boolean isMDS = FRUConstants.isMdsFamilyType(type);
				boolean isManageable = rs.getBoolean(3);
				boolean deep_desc_candidate = !isFex && !isMDS;
				if (!deep_desc_candidate) {
					continue;
				}
				long swId = rs.getLong(7);
				logger.info("getDeepDiscoveryEthSwCandidates4Task,  found ethSwIP deepDiscovery candidate swId/isManageable/type/isMDS/isFEX = "
						+ swId + '/' + isManageable + '/' + type + '/' + isMDS + '/' + isFex);
				swList.add(Long.toString(swId));
			}
		} catch (SQLException ex) {
			logger.error("getEthSwitchByLanId", ex);
			throw new SanServiceException(ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		logger.info("getDeepDiscoveryEthSwCandidates4Task,  DONE retrieve ethSwIP from DB for cdpSeedDbId = "
				+ cdpSeedDbId);
		return swList.toArray(new String[0]);
	}

	private static String getEthSwStatus(boolean isPresent, long lastScanTime,
			boolean isManagable, String ip, String unmanagableCause) {
		if (!isPresent) {
			return "last seen "
					+ SnmpTimeticks.getDateFormat().format(new Date(lastScanTime));
		}
		if (!isManagable) {
			if (ip != null && ip.length() != 0) {
				if (unmanagableCause != null) {
					return unmanagableCause;
				}
				return "UnmanagableCause not available";
			}
			return "No IP Address";
		}
		return "ok";
	}

	@Override
	@WebMethod(operationName = "getLanWithCdpSeedSwitches_fromDB")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLanWithCdpSeedSwitches_fromDB()
			throws SanServiceException {
		return getLanWithCdpSeedSwitches_fromDB_detail();
	}

	public static DBEntryDO getLanWithCdpSeedSwitches_fromDB_detail()
			throws SanServiceException {


		logger.info("getLanWithCdpSeedSwitches_fromDB...");

		DBEntryDO dto = new DBEntryDO();
		List<DBRowDO> rlist = new ArrayList<DBRowDO>();

		dto.setColumn(new String[] { "lanId", "lanName", "seedSwIP", "fmserver",
				"userName", "useV3", "v3Protocol", "maxHops", "subnet", "Mask",
				"ipRange", "status", "lanTaskKey", "fmServer", "fmServerIPString",
                "cdpSeedDBId", "discState","groupDBId","enablePwd","createTime","deepUpdateTime","deepTaskId","taskType","taskIPString","deepDiscDesc","deepUpdtTime","v3password"
                , "isFWSM", "serverOperStatus" 
		});

		boolean isFederation = false;
		try {
			List<String> serverList = ClusterMapping.getInstance()
					.qALlIPStrings();
			isFederation = (serverList != null) && (serverList.size() > 1);
		} catch (Exception ex) {
			logger.warn("SanWS getLanWithCdpSeedSwitches() failed on qALlIPStrings(), default to federation false");
		}


        // get the lists of lan and cdp seeds from db not from server memory 
        try{
                logger.info("getLanWithCdpSeedSwitches_fromDB --->  GlobalDCManager.getAllLanPKs()");
                    List<LanPK> list = GlobalDCManager.getInstance()
                        .getAllLanPKs();

			for (int i = 0; i < list.size(); ++i) {
				int fid = list.get(i)._fid;

				String fmServer = isFederation ? "" : "-";
				String fmServerIPString = ClusterMapping
						.getInstance()
						.qIPFromSId(
								ClusterSequence.getSequence().getServerId())
						.getHostAddress();
				if (isFederation) {
					try {
						fmServerIPString = GlobalDCManager.getInstance()
								.getServerForLan(list.get(i));
						try {
							InetAddress inet = InetAddress
									.getByName(fmServerIPString);
							fmServer = inet.getHostName();
						} catch (UnknownHostException ex1) {
							logger.warn("SanWS getLanWithCdpSeedSwitches() failed to getHostName for fmServer: "
									+ fmServerIPString);
						}
					} catch (Exception ex) {
						logger.warn(
								"SanWS getLanWithCdpSeedSwitches() caught exception in getServerForLan():",
								ex);
						if (fmServerIPString.equals("")
								|| (fmServerIPString == null)) {
							logger.warn("SanWS getLanWithCdpSeedSwitches() lan fmServer blank or null");
						}
					}
				}

				String lanName = list.get(i).getName();
				logger.info("getLanWithCdpSeedSwitches_fromDB found LAN = "
						+ lanName);

                
                // close the connection after the query no matter how the rest ends
                Connection con = null;
                PreparedStatement stat = null;
                ResultSet rs = null;


                String query = "select cs.id, cs.lan_id, cs.inet_addr, cs.ip_range, cs.subnet, cs.mask, cs.cred_id, cs.max_hops, cs.last_update_time, cs.serial_number, cs.platform, cs.seed_type, cs.disc_state, cs.ip_list, cs.group_id, cs.create_time, cs.enable_pwd, cs.deep_taskid, cs.deep_updatetime, cs.manageable, cs.deep_desc, cs.FWSM, p.ip_addr, p.status from cdp_seed cs, lan l, physical_logicsvr p, logicsvr_fabric lf where l.lan_id=lf.f_id and lf.lsvr_id=p.lsvr_id and l.id=cs.lan_id and l.lan_id=?";

                try{
                    con = ConnectionManager.getConnection();
                    stat = con.prepareStatement(query);

                         logger.info("getLanWithCdpSeedSwitches_fromDB retrieve CdpTasks for LanId = "
                                            + list.get(i).getId());
        
                    stat.setInt(1,list.get(i).getId()); 
                    rs = stat.executeQuery();
                        if ( rs != null ) {
                            while(rs.next()) {
                                Long csSeedDbId =   rs.getLong(1);
                                logger.info("getLanWithCdpSeedSwitches_fromDB found CdpTasks DbId = "
                                            + csSeedDbId);
        
                                TaskKey taskKey = new TaskKey(csSeedDbId.longValue());
        
                                rs.getLong(2);
                                HashSet<InetAddress> ipSet = new HashSet<InetAddress>();
                                byte[] b = rs.getBytes(3);
                                try {
                                    if (b != null) {
                                        ipSet.add(InetAddress.getByAddress(b));
                                    }
                                } catch (UnknownHostException ex) {
                                    logger.warn("SanWS getLanWithCdpSeedSwitches()  Cannot get cdp seed ip:" + Arrays.toString(b), ex);
                                }

                                String ipRange = rs.getString(4);
                                String subnet = rs.getString(5);
                                String mask = rs.getString(6);
                                Long userDBId = rs.getLong(7);
                                SnmpUser credential = null;
                                try {
                                    credential = SnmpUserImpl.loadFromDB(userDBId.longValue());
                                } catch (Exception ex) {
                                    logger.warn("SanWS getLanWithCdpSeedSwitches()  cannot load credential from DB record", ex);
                                }
                                SnmpUserOpt opt = null;
                                SnmpV3AuthTypeDO v3authType = null;
                                if (credential != null) {
                                    opt = SnmpUserOpt.convertToSnmpUserOpt(credential);
                                    v3authType = SnmpV3AuthTypeDO.getType(opt.getSnmpV3Security());
                                }
                                int maxHop = rs.getInt(8);
                                rs.getString(11);
                                DiscTaskType taskType = DiscTaskType.getType(rs.getInt(12));
                                DiscStateType discState = DiscStateType.getType(rs.getInt(13));
                                String deepDiscDescp = rs.getString(21);


                                String ipStr = rs.getString(14);
                                if (ipStr != null) {
                                    if ((ipStr != null) && (ipStr.length() > 0)) {
                                        List<InetAddress> iplist = IpUtil.getIPListFromString(ipStr, ",");
                                        if (iplist != null) {
                                            ipSet.addAll(iplist);
                                        }
                                    }
                                }
                                List<InetAddress> ipList = new ArrayList<InetAddress>(ipSet);
        
                                StringBuffer seedString = new StringBuffer();

                                for (InetAddress ip : ipList) {
                                    if (seedString.length() > 0) {
                                        seedString.append(", ");
                                    }
                                    seedString.append(ip.getHostAddress());
                                }

                                long groupDBID = rs.getLong(15);
                                Date createTime = new Date(rs.getLong(16));
                                String enablePwd = rs.getString(17);
                                Long deepTaskId = rs.getLong(18);
                                Date lastUpdate = rs.getTimestamp(9);

                                boolean manageable = rs.getBoolean(20);
                                boolean isFWSM = rs.getBoolean(22);
        
                                String ipRangeString = "";
                                String subnetString = "";
                                String maskString = "";
                                if ((ipRange != null) && (ipRange.trim().length() > 0)) {
                                    ipRangeString = ipRange;
                                } else if ((subnet != null)
                                        && (subnet.trim().length() > 0)) {
                                    subnetString = subnet;
                                    maskString = mask;
                                }

                                byte[] b2 = rs.getBytes(23);
                                int svrStatus = rs.getInt(24);
                                boolean isManagedOper = manageable;
                                if (isFederation && b2 != null) {
                                    try {
                                        String fmServerIP_fromDB = InetAddress
                                                .getByAddress(b2).getHostAddress();

                                        if (fmServerIP_fromDB.equals(fmServerIPString)
                                                && svrStatus != 0
                                                && svrStatus != 3) {
                                            // the server serving the lan is not in a serving state
                                            isManagedOper = false;
                                        }
                                    } catch (UnknownHostException ue) {
                                        logger.error(
                                                "getFabricWithSnmpCredentail_fromDB failed to resolve fmServerIP from DB ",
                                                ue);

                                    }

                                }
        
                                DBRowDO row = new DBRowDO();
                                logger.info("getLanWithCdpSeedSwitches_fromDB add CdpTasks taskDbId/fid/lanName/seed/fmServer/fmServerIPString = " 
                                        + csSeedDbId + "/" + fid + "/" + lanName + "/" + seedString.toString() + '/' + fmServer + '/' + fmServerIPString);
        
                                row.setEntry(new String[] {
                                        Integer.toString(fid),
                                        lanName,
                                        seedString.toString(),
                                        "",
                                        opt == null ? null : (opt.isV3() ? opt
                                                .getUsername() : opt
                                                .getCommunity()),
                                        opt == null ? null : (opt.isV3() ? "true"
                                                : "false"),
                                        opt == null ? null : v3authType.toString(),
                                        Integer.toString(maxHop), subnetString,
                                        maskString,
                                        ipRangeString,
                                        manageable ? "true" : "false",
                                        Long.toString(taskKey.getId()),
                                        fmServer,
                                        fmServerIPString,
                                        Long.toString(csSeedDbId),
                                        discState.toDisplayString(),
                                        Long.toString(groupDBID),
                                        enablePwd,
                                        createTime.toString(),
                                        lastUpdate.toString(),
                                        Long.toString(deepTaskId),
                                        taskType.toString(), 
                                        ipStr,
                                        deepDiscDescp,
                                        opt == null ? null : (opt.isV3() ? opt
                                                .getPassword() : null),
                                        isFWSM ? "true" : "false",
                                        isManagedOper ? "true" : "false"
                                });
                                rlist.add(row);
                            }
                        }
                }catch(SQLException ex){
                        logger.warn("SanWS getLanWithCdpSeedSwitches() getCdpSeedsByLanPK failed"
                                + list.get(i), ex);
                        throw(ex);
                } finally {
                        DbUtil.close(rs);
                        DbUtil.close(stat);
                        DbUtil.close(con);
                }
            }

        } catch (Exception ex) {
        }
        
         logger.info("getLanWithCdpSeedSwitches_fromDB DONE");

		Collections.sort(rlist, new DbRowDOComparator(2));
		dto.setRow(rlist.toArray(new DBRowDO[0]));

		return dto;
	}

	@Override
	@WebMethod(operationName = "getLanWithCdpSeedSwitches")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLanWithCdpSeedSwitches() throws SanServiceException {

		DBEntryDO dto = new DBEntryDO();
		List<DBRowDO> rlist = new ArrayList<DBRowDO>();

		dto.setColumn(new String[] { "lanId", "lanName", "seedSwIP", "fmserver",
				"userName", "useV3", "v3Protocol", "maxHops", "subnet", "Mask",
				"ipRange", "status", "seedKey", "fmServer" });

		boolean isFederation = false;
		try {
			List<String> serverList = ClusterMapping.getInstance()
					.qALlIPStrings();
			isFederation = (serverList != null) && (serverList.size() > 1);
		} catch (Exception ex) {
			logger.warn("SanWS getLanWithCdpSeedSwitches() failed on qALlIPStrings(), default to federation false");
		}

		try {

			List<LanPK> list = GlobalDCManager.getInstance()
					.getAllLanPKs();

			for (int i = 0; i < list.size(); ++i) {
				int fid = list.get(i)._fid;

				String fmServer = isFederation ? "" : "-";
				String fmServerIPString = ClusterMapping
						.getInstance()
						.qIPFromSId(
								ClusterSequence.getSequence().getServerId())
						.getHostAddress();
				if (isFederation) {
					try {
						fmServerIPString = GlobalDCManager.getInstance()
								.getServerForLan(list.get(i));
						try {
							InetAddress inet = InetAddress
									.getByName(fmServerIPString);
							fmServer = inet.getHostName();
						} catch (UnknownHostException ex1) {
							logger.warn("SanWS getLanWithCdpSeedSwitches() failed to getHostName for fmServer: "
									+ fmServerIPString);
						}
					} catch (Exception ex) {
						logger.warn(
								"SanWS getLanWithCdpSeedSwitches() caught exception in getServerForLan():",
								ex);
						if (fmServerIPString.equals("")
								|| (fmServerIPString == null)) {
							logger.warn("SanWS getLanWithCdpSeedSwitches() lan fmServer blank or null");
						}
					}
				}

				String lanName = list.get(i).getName();
				boolean isManaged = false;

				isManaged = GlobalDCManager.getInstance()
						.getLanManagedByLanPK(list.get(i));

				List<CdpSeedBase> seedSws = GlobalDCManager.getInstance()
						.getCdpSeedsByLanPK(list.get(i));

				for (int j = 0; j < seedSws.size(); ++j) {
					SnmpUser user = seedSws.get(j).getCredential();
					SnmpUserOpt opt = null;
					SnmpV3AuthTypeDO v3authType = null;
					if (user != null) {
						opt = SnmpUserOpt.convertToSnmpUserOpt(user);
						v3authType = SnmpV3AuthTypeDO.getType(opt
								.getSnmpV3Security());
					}
					DBRowDO row = new DBRowDO();

					row.setEntry(new String[] {
							Integer.toString(fid),
							lanName,
							seedSws.get(j).getSeedIp().getHostAddress(),
							"",
							opt == null ? null : (opt.isV3() ? opt.getUsername()
									: "****"),
							opt == null ? null : (opt.isV3() ? "true" : "false"),
							opt == null ? null : v3authType.toString(),
							Integer.toString(seedSws.get(j).getMaxHop()),
							seedSws.get(j).getSubnetStr() == null ? "" : seedSws
									.get(j).getSubnetStr(),
							seedSws.get(j).getMaskStr() == null ? "" : seedSws
									.get(j).getMaskStr(),
							seedSws.get(j).getIpRangeStr() == null ? "" : seedSws
									.get(j).getIpRangeStr(),
							isManaged ? "true" : "false",
							seedSws.get(j).getTaskKey().toString(), fmServer,
							fmServerIPString
					});
					rlist.add(row);
				}
			}

		} catch (Exception ex) {
			logger.warn("SanWS caught exception:", ex);
		}

		Collections.sort(rlist, new DbRowDOComparator(1));
		dto.setRow(rlist.toArray(new DBRowDO[0]));

		return dto;
	}

	@Override
	@WebMethod(operationName = "getFabricLicensedInfo")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getFabricLicensedInfo(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException {
		DBEntryDO dto = new DBEntryDO();
		List<DBRowDO> rList = new ArrayList<DBRowDO>();

		dto.setColumn(new String[] { "fabrickey", "Licensed" });

		DBRowDO row = new DBRowDO();
		FabricPK fpk = new FabricPK(key.getFid());
		row.setEntry(new String[] {
				Integer.toString(fpk.get_fid()),
				(LicenseManager.getInstance().isFmLicensed(fpk) ? "true"
						: "false") });
		rList.add(row);

		dto.setRow(rList.toArray(new DBRowDO[0]));
		return dto;
	}

	private boolean getLicenseStatus(int licenseStatusCode) {
		switch (licenseStatusCode) {
		case 0:
			return false;
		case 1:
			return false;
		case 2:
			return true;
		case 3:
			return true;
		default:
			return false;
		}
	}

    @Override
    @WebMethod(operationName = "getFabricWithSnmpCredentail_fromDB")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getFabricWithSnmpCredentail_fromDB()
        throws SanServiceException, InvalidArgumentException
    {
        logger.info("getFabricWithSnmpCredentail_fromDB...");
        DBEntryDO dto = new DBEntryDO();
        java.util.List<DBRowDO> rList = new ArrayList<DBRowDO>();

        dto.setColumn(new String[] {"fabricName", "includedList", "excludedList", "managed",
            "persistent", "useFcAlias", "licensed", "username", "useV3", "v3Protocol", "seedSwitch",
            "lastopen", "fabrickey", "fmServer", "serverOperStatus"});

        boolean isFederation = false;
        try {
            List<String> serverList = com.cisco.dcbu.sm.server.db.ClusterMapping.getInstance()
                .qALlIPStrings();
            if (serverList != null && serverList.size() > 1) {
                isFederation = true;
            }
        }
        catch (Exception ex) {
            logger.warn(
                "SanWS getFabricWithSnmpCredentail_fromDB on qALlIPStrings(), default to federation false");
        }

        java.sql.Connection con = null;
        java.sql.PreparedStatement stat = null;
        java.sql.ResultSet rs = null;

        try {
            con = com.cisco.dcbu.sm.server.db.ConnectionManager.getConnection();
            stat = con
                .prepareStatement("SELECT DISTINCT FABRIC.FID, FABRIC.NAME, FABRIC.LAST_UPDATE_TIME, "
                    + "SWITCH.SYS_NAME,SWITCH.IP_ADDRESS,FABRIC.IS_PERSISTENT,FABRIC.IS_MANAGEABLE,SNMPUSER.VERSION,"
                    + "SNMPUSER.USER_NAME,SNMPUSER.AUTH_PROTOCOL,SNMPUSER.PRIV_PROTOCOL, FABRIC.USE_GLOBAL_ALIAS, "
                    + "FABRIC.LICENSE_ID, FABRIC.VSANS_INCLUDED,FABRIC.VSANS_EXCLUDED, PL.IP_ADDR, PL.STATUS, "
                    + "SNMPUSER.AUTH_PASSWORD FROM FABRIC,SWITCH, SNMPUSER, PHYSICAL_LOGICSVR PL,LOGICSVR_FABRIC LF "
                    + "WHERE (FABRIC.SEED_SWITCH_ID=SWITCH.ID) AND (FABRIC.FMUSER_ID=SNMPUSER.ID) "
                    + "AND (FABRIC.FID = LF.F_ID) AND (LF.LSVR_ID = PL.LSVR_ID) ORDER BY FABRIC.NAME ASC");

            rs = stat.executeQuery();

            while (rs.next()) {

                final DBRowDO row = new DBRowDO();
                final long fid = rs.getLong(1);
                final String fabricName = rs.getString(2);
                final Date lastUpdate = rs.getTimestamp(3);
                rs.getString(4);
                final byte[] b1 = rs.getBytes(5);
                String seedSwIPHostAddress = "";
                if (b1 != null) {
                    try {
                        seedSwIPHostAddress = InetAddress.getByAddress(b1).getHostAddress();
                    }
                    catch (UnknownHostException ue) {
                        logger.error(
                            "getFabricWithSnmpCredentail_fromDB failed to resolve seedSwIP from DB ",
                            ue);
                    }
                }
                final boolean persist = rs.getBoolean(6);
                final boolean isManaged = rs.getBoolean(7);
                final boolean isV3 = rs.getInt(8) == 3;
                String user = "";
                try {
                    user = StringEncrypter.decryptString("DES", rs.getString(9));
                }
                catch (Exception userEx) {
                    logger.error(
                        "getFabricWithSnmpCredentail_fromDB failed to decrypt user from DB ",
                        userEx);
                }
                final int authProtocol = rs.getInt(10);
                final int privProtocol = rs.getInt(11);
                final String v3Protocol = SnmpV3AuthTypeDO
                    .getType(SnmpUserOpt.getSnmpV3SecurityVal(authProtocol, privProtocol))
                    .toString();
                String v3Password = rs.getString(18);
                // Get $useFCAlias from FABRIC.USE_GLOBAL_ALIAS
                final boolean isUseFCAlias = (!rs.getBoolean(12));
                // Get $license from FABRIC.LICENSE_ID
                final long license = rs.getLong(13);
                final boolean isLicensed = getLicenseStatus((int) license);
                // Get $vsanList (comma delimited string concat.) via
                // VSANS_INCLUDED and VSANS_EXCLUDED
                final String includedVSANList = rs.getString(14) == null
                        || rs.getString(14).equals("-1") ? "" : rs.getString(14);
                final String excludedVSANList = rs.getString(15) == null
                        || rs.getString(15).equals("-1") ? "" : rs.getString(15);
                final byte[] b2 = rs.getBytes(16);
                int svrStatus = rs.getInt(17);
                boolean isManagedOper = isManaged;
                if (svrStatus != 0 && svrStatus != 3) {
                    isManagedOper = false;
                }
                String fmServerIP = "";
                if (isFederation == false) {// non-federation case, tp avoid
                                            // empty on UI, just put something
                                            // that will not confuse the user.
                    fmServerIP = "-";
                }
                if (isFederation && b2 != null) {
                    try {
                        fmServerIP = InetAddress.getByAddress(b2).getHostName();
                    }
                    catch (UnknownHostException ue) {
                        logger.error(
                            "getFabricWithSnmpCredentail_fromDB failed to resolve fmServerIP from DB ",
                            ue);
                    }
                }

                logger.info(
                    "getFabricWithSnmpCredentail_fromDB add fabric fid/fabricName/isManaged/persist/isUseFCAlias/isLicensed/isV3/user/isManagedOper/fmServerIP = "
                        + fid
                        + '/'
                        + fabricName
                        + '/'
                        + isManaged
                        + '/'
                        + persist
                        + '/'
                        + isUseFCAlias
                        + '/'
                        + isLicensed
                        + '/'
                        + isV3
                        + '/'
                        + user + '/' + isManagedOper + '/' + fmServerIP);
                row.setEntry(new String[] {fabricName, includedVSANList, excludedVSANList,
                    isManaged ? "true" : "false", persist ? "true" : "false",
                    isUseFCAlias ? "true" : "false", isLicensed ? "true" : "false", user,
                    isV3 ? "true" : "false", isV3 ? v3Protocol : null,
                    seedSwIPHostAddress, lastUpdate.toString(), Long.toString(fid), fmServerIP,
                    isManagedOper ? "true" : "false", isV3 ? v3Password : ""});

                rList.add(row);
            }
        }
        catch (SQLException ex) {
            logger.error("getFabricWithSnmpCredentail_fromDB", ex);
            throw new SanServiceException(ex.getMessage());
        }
        finally {
            com.cisco.dcbu.sm.server.db.DbUtil.close(rs);
            com.cisco.dcbu.sm.server.db.DbUtil.close(stat);
            com.cisco.dcbu.sm.server.db.DbUtil.close(con);
        }

        java.util.Collections.sort(rList, new DbRowDOComparator(0));
        dto.setRow(rList.toArray(new DBRowDO[0]));
        return dto;
    }

    @Override
    @WebMethod(operationName = "getFabricWithSnmpCredentail")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getFabricWithSnmpCredentail()
        throws SanServiceException, InvalidArgumentException
    {
        DBEntryDO dto = new DBEntryDO();
        java.util.List<DBRowDO> rList = new ArrayList<DBRowDO>();

        dto.setColumn(new String[] {"fabricName", "includedList", "excludedList", "managed", "persistent",
            "useFcAlias", "licensed", "username", "useV3", "v3Protocol", "seedSwitch", "lastopen",
            "fabrickey", "fmServer"});
        final java.util.List<FabricPK> fabrics = GlobalFabricManager.getInstance()
            .getAllFabricPKs();

        // one lookup thread per fabric, then collect the rows once all have finished
        java.util.List<Thread> threadList = new java.util.ArrayList<Thread>();
        for (int i = 0; i < fabrics.size(); i++) {
            final FabricPK fpk = fabrics.get(i);
            FabricFindThread th = new FabricFindThread(fpk);
            threadList.add(th);
            th.start();
        }
        for (int i = 0; i < threadList.size(); i++) {
            FabricFindThread th = (FabricFindThread) threadList.get(i);
            try {
                th.join();
            }
            catch (Throwable e) {
                logger.error("getFabricWithSnmpCredentail", e);
            }
            if (th.getRow() != null) {
                rList.add(th.getRow());
            }
        }
        java.util.Collections.sort(rList, new DbRowDOComparator(0));
        dto.setRow(rList.toArray(new DBRowDO[0]));
        return dto;
    }

    @Override
    @WebMethod(operationName = "getVirtualCenters")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getVirtualCenters()
        throws SanServiceException
    {
        DBEntryDO dto = new DBEntryDO();
        java.util.List<DBRowDO> rlist = new ArrayList<DBRowDO>();
        dto.setColumn(new String[] {"ip", "userName", "ismanaged", "lastupdate", "fmServer", "fmServerString",
            "statusdescription"});
        try {
            final VirtualCenterBase[] vms = GlobalViManager.getInstance().getAllVCenters();
            boolean isFederation = false;
            try {
                List<String> serverList = com.cisco.dcbu.sm.server.db.ClusterMapping.getInstance()
                    .qALlIPStrings();
                if (serverList != null && serverList.size() > 1) {
                    isFederation = true;
                }
            }
            catch (Exception ex) {
                logger.warn(
                    "SanWS getVirtualCentersfailed on qALlIPStrings(), default to federation false");
            }
            for (int i = 0; vms != null && i < vms.length; i++) {
                String fmServer = "";
                String fmServerIPString = com.cisco.dcbu.sm.server.db.ClusterMapping.getInstance()
                    .qIPFromSId(
                        com.cisco.dcbu.sm.server.db.ClusterSequence.getSequence().getServerId())
                    .getHostAddress();

                if (isFederation) {
                    try {
                        fmServerIPString = GlobalViManager.getInstance().getServerForVCenter(
                            (VcenterPK) vms[i].getVcPK());
                        try {
                            fmServer = InetAddress.getByName(fmServerIPString).getHostName();
                        }
                        catch (UnknownHostException ex1) {
                            logger.warn(
                                "SanWS getVirtualCenters() failed to getHostName for fmServer: "
                                    + fmServerIPString);
                        }
                    }
                    catch (Exception ex) {
                        logger.warn("SanWS getVirtualCenters() caught exception in"
                            + " getServerForVCenter():", ex);
                        if (fmServerIPString.equals("") || fmServerIPString == null) {
                            logger.warn(
                                "SanWS getVirtualCenters() VMWare fmServer blank or null");
                        }
                    }
                }
                else { // non-federation, just avoid empty on UI, just put
                    // something that will not confuse the user.
                    fmServer = "-";
                }

                final DBRowDO row = new DBRowDO();
                String lastUpdate = new Date(vms[i].getLastUpdateTime()).toString();
                final String isManaged = vms[i].getManageState() ? "true" : "false";

                row.setEntry(new String[] {vms[i].getVcIP().getHostAddress(), vms[i].getUserName(), isManaged,
                    lastUpdate, fmServer, fmServerIPString, vms[i].getStatusDescription()});
                rlist.add(row);
            }
        }
        catch (Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
        java.util.Collections.sort(rlist, new DbRowDOComparator(0));
        dto.setRow(rlist.toArray(new DBRowDO[0]));

        return dto;
    }

    @Override
    @WebMethod(operationName = "addVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO addVirtualCenter(String vcIP, String username, String passwd,
        String fmServer)
    {

        if (username == null || passwd == null) {
            throw new InvalidArgumentException("Invalid user credential:" + username + ","
                + passwd);
        }
        if (vcIP == null) {
            return new CallResultDO(1, "Invalid IP:" + vcIP);
        }
        try {
            InetAddress.getByName(vcIP);
        }
        catch (Exception ex) {
            return new CallResultDO(1, "Invalid VMWare server address");
        }
        VirtualCenterImpl vc = null;
        try {
            vc = ViManager.getInstance().createVirtualCenter(InetAddress.getByName(vcIP), username,
                passwd);
        }
        catch (Exception ex) {
            return new CallResultDO(1, "open Virtual Center failed: "
                + ex.getMessage());
        }
        if (vc == null) {
            return new CallResultDO(1, "Cannot open virtual center from user:"
                + username + "," + vcIP);
        }
        else {
            try {
                int timeLeft = 120000;
                // don't wait for too long.
                while (timeLeft >= 0) {
                    if (ViManager.getInstance().isOpened(vc.getIpAddress())) {
                        break;
                    }
                    timeLeft -= 1000;
                    Thread.sleep(1000);
                }
                if (timeLeft < 0) {
                    return new CallResultDO(1,
                        "Cannot open virtual center timeout at 2 minutes. Virtual center may still be in discovery.");
                }
            }
            catch (Exception e) {
                return new CallResultDO(1,
                    "Cannot open virtual center from user:" + username + "," + vcIP);
            }
            return new CallResultDO();
        }
    }

    @Override
    @WebMethod(operationName = "updateVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO updateVirtualCenter(String vcIP, String username, String passwd,
        String status, String fmServer)
    {

        if (username != null && username.equals("noOp1"))
            username = null;
        if (passwd != null && passwd.equals("noOp2"))
            passwd = null;

        if (username != null && passwd == null) {
            throw new InvalidArgumentException("Invalid user credential:" + username + ","
                + passwd);
        }

        try {
            if (username != null) {
                ViManager.getInstance().updateVirtualCenter(InetAddress.getByName(vcIP), username,
                    passwd, false);
            }
            if (status != null) {
                if (status.equals("managed")) {
                    ViManager.getInstance().manageVirtualCenter(InetAddress.getByName(vcIP));
                }
                else if (status.equals("unmanaged")) {
                    ViManager.getInstance().unManageVirtualCenter(InetAddress.getByName(vcIP));
                }
            }
        }
        catch (Exception ex) {
            return new CallResultDO(1, "modify Virtual Center failed: "
                + ex.getMessage());
        }
        return new CallResultDO();
    }

    @Override
    @WebMethod(operationName = "removeVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO removeVirtualCenter(String vcIP, String fmServer)
    {

        if (vcIP == null) {
            throw new InvalidArgumentException("Invalid IP:" + vcIP);
        }
        try {
            ViManager.getInstance().removeVirtualCenter(InetAddress.getByName(vcIP));

        }
        catch (Exception ex) {
            return new CallResultDO(1, "remove Virtual Center failed: "
                + ex.getMessage());
        }
        return new CallResultDO();
    }

    @Override
    @WebMethod(operationName = "rediscoverVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO rediscoverVirtualCenter(String vcIP, String fmServer)
    {

        if (vcIP == null) {
            throw new InvalidArgumentException("Invalid IP:" + vcIP);
        }
        try {
            ViManager.getInstance().rediscoverVirtualCenter(InetAddress.getByName(vcIP));

        }
        catch (Exception ex) {
            return new CallResultDO(1, "rediscover Virtual Center failed: "
                + ex.getMessage());
        }
        return new CallResultDO();
    }

    @Override
    public void changeSwitchName(SwitchDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(new WwnKey(key.getWwn().toWwn()));
            if (sw == null) {
                throw new InvalidArgumentException("Failed to get switch by:"
                    + key.getSwWwn().toWwn());
            }
            int[] featureIdx = {0};
            SnmpHelper.setSwitchName(sw, featureIdx, key.getName());
            // cache the update
            sw.setSysName(key.getName());
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in changeSwitchName():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in changeSwitchName():", e);
            throw new SanServiceException("Failed to set new swtich name for switch key:"
                + key.getSwWwn().toWwn(), e);
        }
    }

    @Override
    public void disableFcPort(SwitchIntKeyDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(key.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanServiceException("Failed to get switch by:" + key.getSwKey());
            }
            int[] featureIdx = {
                key.getIndex()
            };

            // Call protocol layer to disable port
            SnmpHelper.setPortStatus(sw, featureIdx, false);

            // cache the update
            FcPortBase fpb = sw.findPort(key.getIndex());
            if (fpb != null) {
                fpb.setIfAdminStatus((short) 2);
                fpb.setIfOperStatus((short) 2);
            }
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in disableFcPort():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in disableFcPort():", e);
            throw new SanServiceException("Failed to disable port " + key.getIndex()
                + " for swtich name for switch key:" + key.getSwKey(), e);
        }
    }

    @Override
    public void enableFcPort(SwitchIntKeyDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(key.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanServiceException("Failed to get switch by:" + key.getSwKey());
            }
            int[] featureIdx = {
                key.getIndex()
            };

            // Call protocol layer to enable port
            SnmpHelper.setPortStatus(sw, featureIdx, true);

            // cache the update
            FcPortBase fpb = sw.findPort(key.getIndex());
            if (fpb != null) {
                fpb.setIfAdminStatus((short) 1);
                fpb.setIfOperStatus((short) 1);
            }
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in enableFcPort():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in enableFcPort():", e);
            throw new SanServiceException("Failed to enable port " + key.getIndex()
                + " for swtich name for switch key:" + key.getSwKey(), e);
        }
    }

    @Override
    public void setPortName(FcPortDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            }
            WwnKey wwnKey = new WwnKey(key.getSwWwn().toWwn());
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanServiceException("Failed to get switch by:"
                    + key.getSwWwn().getValue());
            }
            int[] featureIdx = {
                key.getIfIndex()
            };

            // Call protocol layer to change port name
            SnmpHelper.setPortName(sw, featureIdx, key.getIfAlias());

            // cache the update
            FcPortBase fpb = sw.findPort(key.getIfIndex());
            if (fpb != null) {
                fpb.setIfAlias(key.getIfAlias());
            }
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in setPortName():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in setPortName():", e);
            throw new SanServiceException("Failed to change port name " + key.getIfIndex()
                + " for swtich name for switch key:" + key.getSwWwn().getValue(), e);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // switch operations
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public void setPortSpeed(FcPortDO key) throws SanServiceException, InvalidArgumentException {
        try {
            if (key == null)
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            WwnKey wwnkey = new WwnKey(key.getSwWwn().toWwn());

            SwitchImpl sw = SanHelper.findSwitch(wwnkey);
            if (sw == null)
                throw new SanServiceException("Failed to get switch by:" + key.getSwWwn().getValue());

            // SnmpHelper takes an array of ifIndexes, so the single port is wrapped in a
            // one-element array.
            int[] idx = { key.getIfIndex() };
            // The switch is changed over SNMP first. The cached port is updated only if that call
            // returns without throwing, so a failed set leaves the cache unchanged.
            SnmpHelper.setPortSpeed(sw, idx, key.getFcIfAdminSpeed());

            FcPortBase fpb = sw.findPort(key.getIfIndex());
            // A port that is not in the cached switch model is skipped; the change on the switch
            // itself still stands.
            if (fpb != null) {
                fpb.setFcIfAdminSpeed(key.getFcIfAdminSpeed());
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in setPortSpeed():", e);
            throw e;
        } catch (Throwable t) {
            // Any other failure, including the SanServiceException thrown above for a missing
            // switch, is wrapped in a new SanServiceException with the cause attached.
            logger.warn("SanWS caught exception in setPortSpeed():", t);
            throw new SanServiceException("Failed to change port speed " + key.getIfIndex()
                    + " for swtich name for switch key:" + key.getSwWwn().getValue(), t);
        }

    }

    public void setPortType(FcPortDO key) throws SanServiceException, InvalidArgumentException {
        try {
            if (key == null)
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            WwnKey wwnkey = new WwnKey(key.getSwWwn().toWwn());

            SwitchImpl sw = SanHelper.findSwitch(wwnkey);
            if (sw == null)
                throw new SanServiceException("Failed to get switch by:" + key.getSwWwn().getValue());

            int[] idx = { key.getIfIndex() };
            SnmpHelper.setPortType(sw, idx, key.getFcIfAdminMode());

            FcPortBase fpb = sw.findPort(key.getIfIndex());
            if (fpb != null) {
                // The admin mode is narrowed to short for the cached model.
                fpb.setFcifAdminMode((short) key.getFcIfAdminMode());
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in setPortType():", e);
            throw e;
        } catch (Throwable t) {
            logger.warn("SanWS caught exception in setPortType():", t);
            throw new SanServiceException("Failed to change port type " + key.getIfIndex()
                    + " for swtich name for switch key:" + key.getSwWwn().getValue(), t);
        }

    }

    /**
     * This method and the switch operations below always throw, whatever the argument.
     */
    public void disableSwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void setSwitchPreferedDomainId(SwitchDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void setSwitchPrinPriority(SwitchDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void enableSwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void lockSwitchDomainId(SwitchDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    public void resetSwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        throw new SanServiceException("Operation not supported");
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Fabric operations
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public VsanDO getVsanByPrinwwn(WwnKeyDO key) throws SanServiceException, SanNotFoundException {
        VsanDO vsan = null;

        try {
            FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
            for (int i = 0; i < fabrics.length; i++) {
                // The first fabric that reports a vsan for this principal wwn decides the result.
                // If that vsan cannot be found, the call fails without checking the remaining
                // fabrics.
                VsanPK vsankey = fabrics[i].getVsanByPrinwwn(key.getWwn().toWwn());
                if (vsankey != null) {
                    VsanImpl vs = SanManager.getInstance().findVsan(vsankey);
                    if (vs == null)
                        throw new SanNotFoundException("Cannot find vsan");

                    vsan = new VsanDO((VsanBase) vs.getBaseObject());
                    return vsan;
                }
            }

            // This is also reached when there are no fabrics at all.
            throw new SanNotFoundException("Cannot find fabrics");
        } catch (SanNotFoundException e) {
            // SanNotFoundException is passed through unchanged. Every other failure is turned into
            // SanServiceException carrying only its text.
            logger.warn("Exception caught in getVsanByPrinwwn" + e);
            throw e;
        } catch (Throwable t) {
            logger.warn("Exception caught in getVsanByPrinwwn" + t);
            throw new SanServiceException("Exception caught in getVsanByPrinwwn" + t);
        }
    }

    public SwitchDO getSwitchByVsanPrinwwn(WwnKeyDO key) throws SanServiceException, SanNotFoundException {
        try {
            FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
            for (int i = 0; i < fabrics.length; i++) {
                // This uses the same lookup as getVsanByPrinwwn but returns the vsan's principal
                // switch.
                VsanPK vsankey = fabrics[i].getVsanByPrinwwn(key.getWwn().toWwn());
                if (vsankey != null) {
                    VsanImpl vs = SanManager.getInstance().findVsan(vsankey);
                    if (vs == null)
                        throw new SanNotFoundException("Cannot find vsan");

                    return new SwitchDO(vs.getPrincipalSwitch());
                }
            }

            throw new SanNotFoundException("Cannot find fabrics");
        } catch (SanNotFoundException e) {
            logger.warn("Exception caught in getSwitchByPrinwwn" + e);
            throw e;
        } catch (Throwable t) {
            logger.warn("Exception caught in getSwitchByPrinwwn" + t);
            throw new SanServiceException("Exception caught in getSwitchByPrinwwn" + t);
        }
    }

    // query the switch by vsan wwn
    public SwitchDO getSwitchbyVsanWwn(WwnKeyDO key) throws SanServiceException,
            SanNotFoundException {
        try {
            // for a Cisco wwn that is *not* a quail switch, the switch wwn is
            // calculated from the vsan wwn;
            // otherwise the vsan wwns of all switches are searched
            byte[] vwwn = key.getWwn().getValue().getBytes();
            // Only the first 8 bytes of the value's string bytes are used; a shorter value makes
            // the copy throw, which is reported as SanServiceException.
            if (WwnDictionary.isCiscoWwn(vwwn) && !WwnDictionary.isQuailWwn(vwwn)) {
                byte[] bswwn = new byte[8];
                System.arraycopy(vwwn, 0, bswwn, 0, 8);
                // The return value is ignored, and the derived switch wwn is read back from bswwn.
                WwnDictionary.vsanWwnToSwwn(bswwn);

                return getSwitch(new WwnDO(bswwn));
            }

            SwitchImpl sw;
            SwitchImpl[] sws = SanManager.getInstance().getSwitches();
            for (int i = 0; i < sws.length; i++) {
                sw = sws[i];

                short[] vsanids = sw.getVsanIds();
                // Switches that report no vsan ids are skipped, not treated as errors.
                if (vsanids == null || vsanids.length == 0)
                    continue;

                for (int j = 0; j < vsanids.length; j++) {
                    // Matching is by exact string equality with toHexString(true), so the
                    // requested value must use that same formatting. The first switch and vsan
                    // that match win.
                    if (sw.getVsanWwn(vsanids[j]).toHexString(true).equals(key.getWwn().getValue())) {
                        return new SwitchDO(sw);
                    }
                }
            }

            throw new SanNotFoundException("Cannot Find Switch");
        } catch (SanNotFoundException e) {
            logger.warn("Exception caught in getSwitcbyhVsanWwn" + e);
            throw e;
        } catch (Throwable t) {
            logger.warn("Exception caught in getSwitcbyhVsanWwn" + t);
            throw new SanServiceException("Exception caught in getSwitcbyhVsanWwn" + t);
        }

    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // private/protected methods
    // /////////////////////////////////////////////////////////////////////////////////////////////

    private HashMap parseList(String[] excludedSwList) throws Exception {
        // Callers get null, never an empty map, when there is nothing to exclude.
        if (excludedSwList == null || excludedSwList.length == 0)
            return null;

        HashMap list = new HashMap();
        for (int i = 0; i < excludedSwList.length; i++) {
            // Blank entries are ignored. Any other entry must parse as a long, or
            // NumberFormatException reaches the caller.
            if (excludedSwList[i].equals(""))
                continue;

            // Only the keys matter, and duplicate ids collapse into one entry. For example, {"12",
            // "", "12"} gives one key, 12.
            list.put(new Long(Long.parseLong(excludedSwList[i])), "");
        }

        // A list made only of blanks also yields null.
        if (list.size() == 0)
            list = null;

        return list;
    }

    // WebMethods
    public @WebResult(name="result", partName="result") @WebMethod(operationName="testForwarding")
    DBEntryDO testForwarding(String fabricKey, String[] excludedSwList, String smtpServer, boolean isForwardingTesting)
    		throws SanServiceException
    {
    		final int SWITCH_NAME = 0;
    		final int SWITCH_IP = 1;
    		final int LOCATION = 2;
    		final int CONTACT = 3;
    		final int MODEL = 4;
    		final int STATUS = 5;
    		final int TRAP_REGISTER = 6;
    		final int VERSION = 7;
    		final int DELAY = 8;

			final String callhomePropertyDir = "server.callhome.xmlDir";
 
			DBEntryDO result = new DBEntryDO();
			result.setColumn(new String[] {"SwitchName", "SwitchIP", "SMTP Server Status", "Location", "model", "Contact", "Status"});
			List<DBRowDO> rlist = new ArrayList();
			
			HashMap resultDetail = new HashMap();
			Logger _emcCallhomelog = null;
			String timestamp = Long.toString(System.currentTimeMillis());
			StringBuffer name = new StringBuffer();
			name.append(ClientCache.getInstallLocation() + "logs" + File.separator);
			name.append("web_emccallhome_");
			name.append(".log");
			
			_emcCallhomelog = Log4jUtil.createNewLog(timestamp, name.toString(), "ALL", "15M", 20);
			_emcCallhomelog.debug("=============================================================");

			HashMap excludedSws = null;
			FabricPK fpk = null;
			
			try 
			{
				excludedSws = parseList(excludedSwList);
			} catch(Exception ex) 
			{
				_emcCallhomelog.debug("parseExcludedSwList error: " + ex.getMessage());
				return new DBEntryDO(1, "parseExcludedSwList error: " + ex.getMessage());
			}

			try 
			{
				fpk = new FabricPK(Integer.parseInt(fabricKey));
			} catch(Exception ex) 
			{
				_emcCallhomelog.debug("Wrong fabric key: " + ex.getMessage());
				return new DBEntryDO(1, "Wrong fabric key: " + ex.getMessage());
			}

			boolean isSmtpServerOK = true;
			if (smtpServer != null && smtpServer.length() > 0)
			{
				final int DEFAULT_TFTP_PORT = 25;
				Socket sock = null;
				try {
					InetAddress addr = InetAddress.getByName(smtpServer);
					sock = new Socket(addr, DEFAULT_TFTP_PORT);
				} catch (Exception e) {
					isSmtpServerOK = false;
				} finally {
					try {
						if (sock != null) sock.close();
					} catch (Exception ex1){};
				}
			}

			if (isSmtpServerOK == false)
			{
				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", "false", "", "", "", ""});
				rlist.add(row);
			
				result.setRow(rlist.toArray(new DBRowDO[0]));
				return result;
			}

			if (isForwardingTesting == true && (LicenseManager.getInstance().isFmLicensed(fpk) == false))
			{
				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", "FabricNotLicensed", "", "", "", ""});
				rlist.add(row);
			
				result.setRow(rlist.toArray(new DBRowDO[0]));
				return result;
			}

				String xmlDir = System.getProperty(callhomePropertyDir, "logs");
				String xmlFilePath =  ClientCache.getInstallLocation() + xmlDir;

				File xmldir = new File(xmlFilePath);
			if (xmldir.exists() == false)
			{
				StringBuffer sb = new StringBuffer(callhomePropertyDir);
				sb.append(" ");
				sb.append(xmlFilePath);		
				sb.append(" does not exist");

				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", sb.toString(), "", "", "", ""});
				rlist.add(row);

				result.setRow(rlist.toArray(new DBRowDO[0]));
				return result;
			}
			
			boolean turnOnEventLogAll = false, failedToTurnOnEventLogAll = false;

			if (isForwardingTesting == true)
			{
				final String[] keys = new String[] { "events.log.all" };
				DBEntryDO serverProperties = AdminServiceHandler.getInstance().getServerProperties(keys);
				if (
					(serverProperties != null) && 
					(serverProperties.getRows().length > 0) &&
					(serverProperties.getRows()[0].getEntry()[0].equals("events.log.all"))
					)
				{
					boolean isEventLogAllOn = serverProperties.getRows()[0].getEntry()[1].equals("true")?true:false;
					_emcCallhomelog.debug ("Event.log.all server properties = " + serverProperties.getRows()[0].getEntry()[1]);
					if (isEventLogAllOn == false)
					{
						try {
							ServerPropertyUtil.updateServerProperty(keys, new String[]{"true"}, false);
							turnOnEventLogAll = true;
							_emcCallhomelog.debug ("Set Event.log.all server properties to TRUE");
						}
						catch(Exception ex) {
							_emcCallhomelog.debug ("failed to set Event.log.all server properties to TRUE");
							failedToTurnOnEventLogAll = true;
						}
					}
				}
			}

			if (failedToTurnOnEventLogAll == true)
			{
				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", "FailToTurnOnEventLogAll", "", "", "", ""});
				rlist.add(row);
			
				result.setRow(rlist.toArray(new DBRowDO[0]));
				return result;
			}

			FabricImpl fabric = SanManager.getInstance().findFabric(fpk);
			ArrayList<SnmpPeer> peerList = new ArrayList<SnmpPeer>();

			if (fabric != null)
			{
				String location;
				SwitchImpl[] sws = fabric.getSwitches();

				for (int k = 0; k < sws.length; k ++) 
				{
					location = sws[k].getBase().getSysLocation();

					if (excludedSws != null && (excludedSws.get(new Long(sws[k].getDBID()))) != null) 
					{
						continue;
					}

					if (sws[k].getBase().isMdsFamilyType()
							|| sws[k].getBase().isN7K()
							|| (sws[k].getBase().isN5K() && !sws[k].getBase().isUCS()))
					{
						String contact = sws[k].getBase().getSysContact();
						String swModel = sws[k].getBase().getModelName();
						String delayTrap = sws[k].getBase().isDelayLinkEnabled()?"true":"false";
						String swIP = sws[k].getBase().getIpAddress();
						String version = sws[k].getBase().getVersion();
						String[] swDetail = new String[] {sws[k].getName(), swIP, location, contact, swModel, "", "", version, delayTrap};
						_emcCallhomelog.debug("Switch " + swDetail[SWITCH_NAME] + "/IP " + swDetail[SWITCH_IP] + " /Location " + swDetail[LOCATION] + " /Contact " + swDetail[CONTACT] + " /model " + swDetail[MODEL] + " /Version " + swDetail[VERSION] +" /delayTrap" + swDetail[DELAY]);

						if (sws[k].isPeerCreated() && sws[k].isManageableMDS()) {
							peerList.add(sws[k].getPeer());
						} else {
							swDetail[STATUS] = "Unmanageable";
							_emcCallhomelog.debug("switch " + swDetail[0] + ": switch unmanageable");
						}

						resultDetail.put(sws[k].getBase().getInetAddress(), swDetail);		
					}
				}

				SnmpPeer[] peers = peerList.toArray(new SnmpPeer[peerList.size()]);

				try
				{
					//check TRAP_REGISTER
					InetAddress seedSwIp = com.cisco.dcbu.sm.server.model.GlobalFabricManager.getInstance().getSeedSwitchAddress(fpk);
						if (seedSwIp == null)
						{
							_emcCallhomelog.debug("Failed to verify if trap registered for all switches: cannot find seedSwIP");
						return new DBEntryDO(1, "Failed to verify if trap registered for all switches: cannot find seedSwIP");
						}
					EMRif em = ClusterProcessor.getInstance().getEMByPK(fpk);
						if (em == null)
						{
							_emcCallhomelog.debug("Failed to verify if trap registered for all switches: em null");
							return new DBEntryDO(1, "Failed to verify if trap registered for all switches: em null");
						}

					String seed = InetAddress.getByAddress(seedSwIp.getAddress()).getHostAddress();
					Object[][] status = em.getSourceState (seed);
						if (status != null)
						{
							for(int k = 0; k < status.length; k ++)
							{
								InetAddress device = null;
								if (status[k][0] == null)
								{
									_emcCallhomelog.debug("em.getSourceState(" + seed + "), device null: [" + k + "][0]= null");
									continue;
								}

								device = (java.net.InetAddress) status[k][0];
								if (device != null)
								{
									String[] swDetail = (String[]) resultDetail.get(device);
									if (swDetail != null)
									{
										_emcCallhomelog.debug("switch " + swDetail[SWITCH_NAME] + ".....");

										if (status[k][1] == null) {
											_emcCallhomelog.debug("em.getSourceState(" + seed + "), swDetail not found for [" + k + "][0] device");
											swDetail[TRAP_REGISTER] = "n/a(possibly snmp timedout)";
										}
										else {
											Boolean receivedTrap = (Boolean) status[k][1];
											swDetail[TRAP_REGISTER] = receivedTrap.booleanValue() ? "true" : "false";
											_emcCallhomelog.debug("switch " + swDetail[SWITCH_NAME] + ": register trap? " + swDetail[TRAP_REGISTER]);
										}
									}
									else
									{
										_emcCallhomelog.debug("em.getSourceState(" + seed + "), swDetail not found for [" + k + "][0] device");
									}
								}
							} //for
						}
						else
						{
							_emcCallhomelog.debug("em.getSourceState(" + seed + ") null");
						}
				}
				catch(Exception ex)
				{
					_emcCallhomelog.debug("Failed to verify event registration, e=" + ex);
					return new DBEntryDO(1, "Failed to validate if trap register for all the switches: " + ex.getMessage());
				}

				EmcCallHomeHandler.getInstance().setOptionalLogger(_emcCallhomelog);
				AlertNotifier.getInstance().setOptionalLogger(_emcCallhomelog);
				for (int i = 0; i < peers.length; i++) 
				{
					String[] swDetail = (String[])resultDetail.get(peers[i].getAddress());
					if (swDetail != null)
					{
						if (isSmtpServerOK && swDetail[TRAP_REGISTER].equals ("true")) 
						{
							try 
							{
								runCLICmd(peers[i], getCmd(swDetail[VERSION]), _emcCallhomelog);
								swDetail[STATUS] = swDetail[DELAY].equals ("true")?
												  "Successfully executed CLI trap test command - check email":
												  "Successfully executed CLI trap test command - check email (delayed traps not enabled)";
							} 
							catch (Exception ex) 
							{
								swDetail[STATUS] = "CLI failed - " + ex.getMessage();
							}
						} 		  			
						else 
						{
							swDetail[STATUS] = "Not registered for traps";
						}

						_emcCallhomelog.debug("Switch " + swDetail[SWITCH_NAME] + " status :" + swDetail[STATUS]);
					}
				} //for

				for (Iterator results = resultDetail.values().iterator(); results.hasNext();) 
				{
					String[] detail = (String[]) results.next();
					
					DBRowDO row = new DBRowDO();
					row.setEntry(new String[] {detail[0], detail[1], isSmtpServerOK? "true":"false", detail[2], detail[3], detail[4], detail[5]});
					rlist.add(row);
				}

				result.setRow(rlist.toArray(new DBRowDO[0]));

				// wait 10 sec before clearing the optional logger
				try {
					Thread.sleep(10000);
				} catch(Exception ex) {
					_emcCallhomelog.debug("Thread sleep ex=" + ex);
				}
				finally {
					EmcCallHomeHandler.getInstance().setOptionalLogger(null);
					AlertNotifier.getInstance().setOptionalLogger(null);
					_emcCallhomelog.debug("stop logger on EmcCallHomeHandler & AlertNotifier");

					if (turnOnEventLogAll)
					{
						try {
							final String[] keys = new String[] { "events.log.all" };
							ServerPropertyUtil.updateServerProperty(keys, new String[]{"false"}, false);
							turnOnEventLogAll = true;
							_emcCallhomelog.debug ("Set Event.log.all server properties back to FALSE");
						}
						catch(Exception ex) {
							_emcCallhomelog.debug ("failed to set Event.log.all server properties back to FALSE");
							failedToTurnOnEventLogAll = true;
						}
					}
				}
			}
			else
			{
							_emcCallhomelog.debug("Failed to verify if trap registered for all switches: em null");
				return new DBEntryDO(1, "Failed to verify if trap registered for all switches: em null");
			}
			return result;
    }

    // WebMethods
    public @WebResult(name="result", partName="result") @WebMethod(operationName="removeForwarder")
    CallResultDO removeForwarder(boolean isLAN, String id, FabricKeyDO fpk, String serverIpaddress)
    		throws SanServiceException
    {
    	try {
    		EMRif em = null;
    		if (isLAN) {
    			em = ClusterProcessor.getInstance().getEMByServerIp(serverIpaddress);
    		} else {
    			FabricPK pk = new FabricPK(fpk.getFid());
    			em = ClusterProcessor.getInstance().getEMByPK(pk);
    		}
    		em.removeEventForward(Long.parseLong(id));
    	} catch (Exception e) {
    		logger.warn("SanWS caught exception in removeForwarder():", e);
    		return new CallResultDO(1, "Failed to remove Forwarder: " + e.getMessage());
    	}
    	
    	return new CallResultDO();
    }

    // WebMethods
    public @WebResult(name="result", partName="result") @WebMethod(operationName="addForwarder")
    CallResultDO addForwarder(boolean isLAN, FabricKeyDO fpk, 
    						  String vsanScope, String method, 
    						  String address, String strSeverity, String eventType, 
    						  String eventSubType, String facility, String syslogType,
    						  String desRegx, String serverIpaddress, String portGroupIdStr)
    		throws SanServiceException
    {
    	try {
    		if (eventType.equals("All Traps") || eventType.equals("All") ) {
    			eventType="All Events";
    		}

    		int type = method.equals("E-Mail") ? 2 : 1;    	
    		int severity = Severity.stringOf(strSeverity).getValue();
    		int portGroupId = (portGroupIdStr == null) ? -1 : Integer.parseInt(portGroupIdStr);
    		EMRif em = null;
    		
    		Long fid = new Long(-1);
    		Long grpId = new Long(-1);
    		
    		// Check for LAN-Management is included, so that EMC/CallHome forwarder can be added
    		// for per-port group level.
    		if (isLAN || portGroupId != -1) {
    			em = ClusterProcessor.getInstance().getEMByServerIp(serverIpaddress);
    			if (isLAN) {
    				grpId = new Long(fpk.getFid());
    			}
    		} else {
        		FabricPK pk = new FabricPK(fpk.getFid());
        		em = ClusterProcessor.getInstance().getEMByPK(pk);
        		fid = new Long(fpk.getFid());
    		}
    		
    		if (em == null) {
    			return new CallResultDO(1, "Cannot find EventMgr instance");
    		}
    		LogEventType eventTypeObj = LogEventType.valueOfByString(eventType);
    		PortLogEventType eventSubTypeObj = PortLogEventType.valueOfByString(eventSubType);
    		
    		if (eventTypeObj == null || eventSubTypeObj == null) {
    			return new CallResultDO(1, "wrong event type or event subtype");
    		}
    		
    		em.addEventForward(type, address, eventTypeObj,
    				eventSubTypeObj.value(), fid.longValue(), vsanScope, severity, grpId.intValue(), 
    				isLAN ? 1 : 0, facility,syslogType, desRegx, portGroupId);

    	} catch (Exception e) {
    		logger.warn("SanWS caught exception in addForwarder():", e);
    		return new CallResultDO(1, "Failed to add forwarder: " + e.getMessage());
    	}
    	
    	return new CallResultDO();
    }

    private String getCmd(String version)
    {
    	String cmd = "";
		final SwitchVersion devVersion = new SwitchVersion("4.0(0)");
    	SwitchVersion targetVersion = new SwitchVersion(version);

    	if (targetVersion.lessThan(devVersion))
    		cmd = "test pfm test-SNMP-trap fan";
    	else
    		cmd = "test pfm snmp test-trap fan";

		return cmd;
    }

    private String runCLICmd(SnmpPeer peer, String cmd, Logger log) throws Exception
    {
    	Vsh vsh = null;
    	String result = "";
    	log.debug("runCLICmd swip=" + peer.getAddress().getHostAddress() + " user=" + peer.getUserName() + " cmd=" + cmd);
    		
        try {
        	try {
        		vsh = Vsh.get(null, peer, false);

        	} catch (Exception exAuth) {
                throw new Exception("Bad credentials");
        	}

            Vsh.put(vsh);
            
        	if (vsh == null) {
        		log.debug(peer.getAddress().getHostAddress() + ": vsh.get() null");
        		throw new Exception("Bad credentials");
        	}
        	
            String command = cmd.toString().trim();
            vsh.send(command + "\n");

            // Removing the echo of the CLI command that will take place.
            vsh.readPrompt();
            String output = vsh.getReply();
            
            if (output.equals("")) {
            	if (log != null) {
            		log.debug(peer.getAddress().getHostAddress() + ": send error, no output");
            	}
                throw new Exception("send error, no output");
            }
            
            output = stripFooter(output);
            output = stripHeader(output);

            if (output.indexOf("invalid") != -1) {
            	if (log != null) {
            		log.debug(peer.getAddress().getHostAddress() + ": Bad syntax");
            	}
                throw new Exception("Bad syntax");
            }

            result = output;

            if (vsh != null) {
            	Vsh.close();
            }
            
        } catch(Exception ex) {
        	log.debug(peer.getAddress().getHostAddress() + ": ex=" + ex);
            throw new Exception(ex.getMessage());
        } finally {
        	if (vsh != null)
        	{
            	Vsh.put(vsh);
        	}
        }
    	return result;
    }

    private String stripFooter(String input) {
    	if(input == null)
    		return input;

        StringTokenizer st = new StringTokenizer(input, "\n");
        String newOutput = "";

        int totalLines = st.countTokens();
        int i = 0; 
        while(st.hasMoreTokens()) {
            String currToken = st.nextToken();
            if(!((i == totalLines-1) || currToken.trim().equals(""))) {
                newOutput += currToken + "\n";
            }
            i++;
        }

        return newOutput;
    }

    private String stripHeader(String input) {
        if (input == null) {
            return input;
        }
        StringTokenizer st = new StringTokenizer(input, "\n");
        String newOutput = "";
        int i = 0;
        while (st.hasMoreTokens()) {
            String currToken = st.nextToken();
            if (i != 0 && !currToken.trim().equals("")) {
                newOutput += currToken + "\n";
            }
            i++;
        }
        return newOutput;
    }

    // check to make sure that eol status returns 0, if it is not, then
    // there are problems on the switch
    private boolean findProblem(Vsh vsh) throws IOException {
        vsh.send("show eol status \n");
        vsh.readPrompt();
        String swResult = vsh.getReply();
        String actualResult = FileSystemModel.stripFooter(swResult);
        actualResult = FileSystemModel.stripHeader(actualResult);
        return Integer.parseInt(actualResult.trim()) != 0;
    }

    @Override
    @WebMethod(operationName = "importTS")
    @WebResult(name = "result", partName = "result")
    public CallResultDO importTS(String certFile, String serverIPAddress) {
        String keytool = System.getProperty("java.home") + File.separator 
                + "bin" + File.separator 
                + "keytool";
        String trustStore = ClientCache.getJBossHome() + File.separator 
                + "server" + File.separator 
                + "fm" + File.separator 
                + "conf" + File.separator 
                + "fmtrust.jks";
        // each value is passed as its own argument so the file name cannot add options
        String[] cmd = { keytool,
                "-importcert", "-trustcacerts", "-keystore",
                trustStore,
                "-file",
                certFile };
        try {
            int rc = Runtime.getRuntime().exec(cmd).waitFor();
            if (rc != 0) {
                logger.warn("SanWS importTS keytool exited with code " + rc);
                return new CallResultDO(1, "Failed to import certificate, keytool exit code " + rc);
            }
        } catch (Exception ex) {
            logger.warn("SanWS caught exception in importTS():", ex);
            return new CallResultDO(1, "Failed to import certificate: " + ex.getMessage());
        }
        
        return (new CallResultDO());
    }

    @Override
    public NpvLinkDO[] getNpvLinks(FabricKeyDO key) 
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }
            FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
            if(fabric == null) {
                throw new SanNotFoundException("Couldn't find fabrics");
            }
            ArrayList<NpvLinkDO> ret = new ArrayList<NpvLinkDO>();
            NpvLinkImpl[] npvlinks = fabric.getNpvLinks();
            for (NpvLinkImpl npvlink : npvlinks) {
                NpvLinkDO nlnk = new NpvLinkDO(npvlink);
                ret.add(nlnk);
            }
            if (ret.size() == 0) {
                return new NpvLinkDO[] {};
            }
            return ret.toArray(new NpvLinkDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getNpvLinks():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getNpvLinks():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getNpvLinks():", e);
            throw new SanServiceException("Cannot get npvlinks by fabric:" + key.getFid(), e);
        }
    }

    @Override
    public NpvLinkDO[] getNpvLinksWithPCMembers(FabricKeyDO key) 
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }
            FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
            if(fabric == null) {
                throw new SanNotFoundException("Couldn't find fabrics");
            }
            ArrayList<NpvLinkDO> ret = new ArrayList<NpvLinkDO>();
            NpvLinkImpl[] npvlinks = fabric.getNpvLinks();
            for (NpvLinkImpl npvlink : npvlinks) {
                NpvLinkDO nlnk = new NpvLinkDO(npvlink);
                if(npvlink.isPortChannel()) {
                    List<ChannelMemberNpvl> memList = npvlink.getPCMemberLinks();
                    int cnt = 0;
                    NpvLinkDO[] nplinks = new NpvLinkDO[memList.size()];
                    for (ChannelMemberNpvl channelMemberNpvL : memList) {
                        NpvLinkDO memNpvlink = new NpvLinkDO(channelMemberNpvL);
                        memNpvlink.setVsanMembership(npvlink.getVsanMembership());
                        nplinks[cnt] = memNpvlink;
                        cnt++;
                    }
                    nlnk.setMemberNpvLink(nplinks);
                }
                ret.add(nlnk);
            }
            if (ret.size() == 0) {
                return new NpvLinkDO[] {};
            }
            return ret.toArray(new NpvLinkDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getNpvLinks():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getNpvLinks():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getNpvLinks():", e);
            throw new SanServiceException("Cannot get npvlinks by fabric:" + key.getFid(), e);
        }
    }

    @Override
    public NpvLinkDO getNpvLink(SwitchIntKeyDO npvLinkKey) 
            throws SanNotFoundException, SanServiceException {
        try {
            if (npvLinkKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + npvLinkKey);
            }
            
            WwnKey wwnKey = new WwnKey(new Wwn(npvLinkKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find switch");
            }
            SwitchIntKey key = new SwitchIntKey(npvLinkKey.toWwnKey(), npvLinkKey.getIndex());
            NpvLinkImpl impl = sw.getFabric().findNpvLink(key);
            if (impl == null) {
                throw new SanNotFoundException("Cannot find NPV Links");
            }

            return new NpvLinkDO(impl);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getNpvLink():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getNpvLink():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getNpvLink():", e);
            throw new SanServiceException("Cannot get npv Link by key:" + npvLinkKey, e);
        }
    }

    @Override
    @WebMethod(operationName = "shallowLanDiscover")
    @WebResult(name = "result", partName = "result")
	public AdminShallowDiscoverDO shallowLanDiscover(
            String seed, 
            SnmpCredentialDO userCredential, 
            int maxHop, 
            int secTimeout) {
        AdminShallowDiscoverDO disco = new AdminShallowDiscoverDO();
        logger.info("shallow lan discovery initiated for " + seed);
        SnmpUserOpt snmpUserOpt = userCredential.toUserOpt();
        ArrayList<String> ipList = null;
        try {
            ipList = IpUtil.getIPStringListFromString(seed, ",");
        }
        catch (Exception e) {
            logger.error("shallow lan discovery IP address parsing failed");
            disco.setStatus("The supplied list of IP addresses could not be parsed");
            return disco;
        }
        CdpShallow cdps = new CdpShallow(snmpUserOpt, maxHop, secTimeout);
        long start = System.currentTimeMillis();
        cdps.discover(ipList);
        while (!cdps.getStatus().equals(CdpDiscoveryStatusEnum.Complete)) {
            try {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                //do nothing
            }
        }
        long end = System.currentTimeMillis();
        long runtime = end - start;
        logger.debug("shallow lan discovery took " + (runtime/1000) + " seconds ");
        cdps.cleanup();
        disco.setNodes(cdps.getDisplayNodes());
        disco.setEdges(cdps.getDisplayEdges());
        disco.setHidden(cdps.getHiddenEdges());
        return disco;
	}

	@WebMethod(operationName = "checkFederationHealth4Move")
	@WebResult(name = "result", partName = "result")
	public String[] checkFederationHealth4Move(String targetSvr, String[] oldServerIPs) {
		logger.info("SanWS checkFederationHealth4Move... targetSvr " + targetSvr);
		for (String svr: oldServerIPs) {
			logger.info("SanWS checkFederationHealth4Move... oldServer " + svr);
		}
		int MAX_OUTSYNC = 10000;

		ArrayList<String> results = new ArrayList<String>();
		HashMap<String, FederationServer> fedMap = new HashMap<String, FederationServer>();
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		int sid, status;
		String ipaddr, hostname;
		byte[] addr;
		try {
			logger.info("SanWS checkFederationHealth4Move, get all servers from DB...");
			con = ConnectionManager.getConnection();
			String sql = fedQuery;
			stmt = con.prepareStatement(sql);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				sid    = rs.getInt(1);
				addr   = rs.getBytes(2);
				status = rs.getInt(3);
				InetAddress inetAddr = null;
				try {
					inetAddr = InetAddress.getByAddress(addr);
				} catch (UnknownHostException e) {
					logger.info("checkFederationHealth: " + "Skipped federation view addition due to ", e);
					continue;
				}
				ipaddr = inetAddr.getHostAddress();
				hostname = inetAddr.getHostName();
				FederationServer fed = fedMap.get(ipaddr);
				logger.info("SanWS checkFederationHealth4Move  server sid/ipaddr/name/status " + sid + '/' + ipaddr + '/' + hostname + '/' + status);

				if ( fed == null) {
					long localTime = -1;
					FMServerRif fmServer = null;
					try {
						fmServer = ClusterProcessor.getInstance().getFmsByIp(ipaddr);
						if (fmServer != null) {
							localTime = fmServer.getServerTime();
							logger.info("SanWS checkFederationHealth4Move  server localtime " + localTime);
						}
						else {
							logger.info("FederationHandler, failed to get fmServer localTime for " + ipaddr + " , fmServer null, failed to contact server");
						}
					} catch(Exception ex) {
						logger.info("FederationHandler, failed to get fmServer localTime for " + ipaddr + " , ex=" + ex);
					}
					
					fed = new FederationServer(hostname, ipaddr, localTime, status);
					fedMap.put(ipaddr, fed);	
				} 
			}
		} catch (SQLException ex) {
            	logger.info("SQL Exception in SanWS checkFederationHealth ", ex);
        } finally {
            if (rs != null) {
                DbUtil.close(rs);
            }
            if (stmt != null) {
                DbUtil.close(stmt);
            }
            if (con != null) {
            DbUtil.close(con);
            }
        }
		
		ArrayList<Long> localTimeList = new ArrayList<Long>();

		logger.info("SanWS checkFederationHealth4Move, checking targetSvr " + targetSvr );
		FederationServer fed = fedMap.get(targetSvr);
		if (fed == null) {
			results.add("target server " + targetSvr + " not found at federation server list");
			logger.info("SanWS checkFederationHealth4Move,  targetSvr not found at federation server list");
		} else if (fed.getStatus() != 0) {
			results.add("target server " + targetSvr + " status not RUNNING");
			logger.info("SanWS checkFederationHealth4Move, targetSvr status not Running");
		} else if ( fed.getLocalTime() == -1) {
			results.add("failed to get localTime for server " + targetSvr);
			logger.info("SanWS checkFederationHealth4Move, targetSvr failed to get localTime");
		} else {
			localTimeList.add(new Long(fed.getLocalTime()));
		}
		
		for (String oldSvr : oldServerIPs) {
			logger.info("SanWS checkFederationHealth4Move, checking " + oldSvr);
			fed = fedMap.get(oldSvr);
			if (fed == null) {
				results.add(oldSvr + " not found at federation server list");
				logger.info("SanWS checkFederationHealth4Move,  not found at federation server list for " + oldSvr);
			} else if ( fed.getLocalTime() == -1) {
				if (fed.getStatus() == 1 || fed.getStatus() == 2) {
					logger.info("SanWS checkFederationHealth4Move,   skip server " + oldSvr + " (server down) due to status " + fed.getStatus());
				} else {
					results.add("failed to get localTime for server " + oldSvr);
					logger.info("SanWS checkFederationHealth4Move,   failed to get localTime for " + oldSvr);
				}
			} else {
				localTimeList.add(new Long(fed.getLocalTime()));
			}
		}

		if (localTimeList.size() > 1 ) {
			Long[] localTimes  = localTimeList.toArray(new Long[localTimeList.size()]);
			Arrays.sort(localTimes);
			long max = localTimes[localTimes.length-1];
			long min = localTimes[0];
			logger.info("SanWS checkFederationHealth4Move,  localTime min/max " + min + '/' + max);
			logger.info("SanWS checkFederationHealth4Move,  localTimeString min " + SnmpTimeticks.getDateFormat().format(new Date(min)));
			logger.info("SanWS checkFederationHealth4Move,  localTimeString max " + SnmpTimeticks.getDateFormat().format(new Date(max)));

			if (max - min > MAX_OUTSYNC ) {
				results.add("Please keep server localTime difference < " + (10000/1000) + " sec");
			}
		}

		return results.toArray(new String[results.size()]);
	}

    public static void main(String[] args) {
        SanWS a = new SanWS();
        try {
            a.getFabrics();
            int i = 0;
        } catch (Exception ex) {
            
        }
        int i = 0;
    }

	@Override
	@WebMethod(operationName = "getZonePolicyData")
	@WebResult(name = "result", partName = "result")
	public ZonePolicyDO getZonePolicyData() throws SanServiceException,
			InvalidArgumentException {
		return null;
	}
}
