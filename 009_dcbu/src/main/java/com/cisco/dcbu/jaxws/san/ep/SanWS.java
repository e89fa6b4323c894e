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
    		FabricBase base = fab.getFabricBase();
    		if (base == null) {
    			throw new SanNotFoundException("Fabrc Base Not Found");
    		}
    		FabricDO fabric = new FabricDO(base);
    		return fabric;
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
			
			FabricBase base = fab.getFabricBase();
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
			
			FabricDO fabric = new FabricDO(fab.getFabricBase());
			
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

			SwitchDO[] result = (SwitchDO[]) SwitchDO.clone(aSwitches);		 
			 		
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
	
		
	
}
