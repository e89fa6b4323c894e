package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.ObjectNotFoundException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SMISComponentDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskLunMappingDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskPoolMappingDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskRowDO;
import com.cisco.dcbu.jaxws.san.wo.SMISFilerVolumeDO;
import com.cisco.dcbu.jaxws.san.wo.SMISHostDO;
import com.cisco.dcbu.jaxws.san.wo.SMISHostLunMappingDO;
import com.cisco.dcbu.jaxws.san.wo.SMISHostPortDO;
import com.cisco.dcbu.jaxws.san.wo.SMISLunDO;
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolListDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPortDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProcessorDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderListDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemNavDO;
import com.cisco.dcbu.jaxws.wo.CapacitySmisDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.ProviderPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.web.dashboard.CapacityMgrHandler;
import com.cisco.dcbu.storage.db.ComponentSystemHelper;
import com.cisco.dcbu.storage.db.DiskHelper;
import com.cisco.dcbu.storage.db.DiskLunMapHelper;
import com.cisco.dcbu.storage.db.DiskPoolMapHelper;
import com.cisco.dcbu.storage.db.FilerVolumeHelper;
import com.cisco.dcbu.storage.db.HostHelper;
import com.cisco.dcbu.storage.db.HostLunMapHelper;
import com.cisco.dcbu.storage.db.HostPortHelper;
import com.cisco.dcbu.storage.db.LunHelper;
import com.cisco.dcbu.storage.db.PoolHelper;
import com.cisco.dcbu.storage.db.ProviderHelper;
import com.cisco.dcbu.storage.db.SMISHandler;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.db.StoragePortHelper;
import com.cisco.dcbu.storage.db.StorageProcessorHelper;
import com.cisco.dcbu.storage.db.StorageSystemHelper;
import com.cisco.dcbu.storage.discovery.SSLHandler;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.storage.model.Provider;

import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.WebServiceContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * This Service Endpoint enables you to: 
 * <li>Add a SMI-S provider into Storage Manager</li>
 * <li>Remove a SMI-S provider from Storage Manager</li>
 * <li>Update registration and polling properties for a SMI-S provider</li>
 * <li>Check SSL communication with a SMI-S provider</li>
 * <li>Get the status of a SMI discovery worker thread</li>
 * <li>Trigger demand discovery for a SMI-S provider</li>
 * <li>Retrieve discovered storage system elements</li>
 */
@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/StorageWSService", urlPattern = "/StorageWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name = "Storage", serviceName = "StorageService",
			endpointInterface = "com.cisco.dcbu.jaxws.san.ep.StorageSEI")
@Stateless
public class StorageWS implements StorageSEI {

    static Logger logger = LogManager.getLogger("fms.ws");
    
    @Resource
    private WebServiceContext context;

    /**
     * Retrieves configuration and runtime info about all SMI-S providers
     * currently configured
     * 
     * @return (&lt;SMISProviderListDO&gt;) - array of provider data
     */
    @Override
    @WebMethod(operationName = "getSmisProviders")
    @WebResult(name = "result", partName = "result")
    public SMISProviderListDO getSmisProviders() {

	// alist is left empty if the provider query throws; the SQLException is logged, not rethrown.
	SMISProviderDO[] alist = null;
	Connection con = null;
	SMISProviderListDO res = null;

	logger.info("getSmisProviders - req");

	try {
	    con = ConnectionManager.getConnection();
	    alist = ProviderHelper.getList(con);
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	    alist = new SMISProviderDO[0];
	} finally {
	    DbUtil.close(con);
	}

	// Each provider is mapped through the cluster table to the server that owns it. The lookup key
	// is the provider id.
	for (SMISProviderDO prov : alist) {
	    try {
		String serverIp = ClusterMapping.getInstance().qIPStrfromFID(prov.getProvId());
		prov.setFmServer(serverIp);
	    } catch (UnknownHostException e) {
		prov.setStatus("Unknown");
	    } catch (SQLException e) {
		prov.setStatus("Unknown");
	    }
	}

	res = new SMISProviderListDO();
	res.setProviderList(alist);

	return res;
    }

    /**
     * Determines if the SMI discovery worker thread for this SMI-S Provider has
     * been spawned (i.e. its running or has been stopped)
     * 
     * @param provider
     *            - input param
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - CallResultDO result codes - 0 means a worker
     *         exists and the message holds its status, -1 means offline
     */
    @Override
    @WebMethod(operationName = "getWorkerStatus")
    @WebResult(name = "result", partName = "result")
    public CallResultDO getWorkerStatus(SMISProviderDO provider, String fmServer) {
	// Every branch below overwrites this default, so callers only ever see 0 with the worker's
	// description or -1 with "Offline".
	CallResultDO res = new CallResultDO(-1, "Unknown");

	// The password is passed empty because this call only asks for the status of an existing
	// worker. The database id is copied across as well.
	Provider obj = new Provider(new ProviderPK(provider.getProvId()), provider.getNs(), provider.getInteropns(),
		provider.getUrl(), provider.getUsername(), "", provider.getPort(), provider.isSecure(),
		provider.getVendor());
	obj.setDBID(provider.getDbId());

	StorageImpl impl = SMISHandler.getInstance().getStorageImplForProvider(obj);
	// A provider can have a StorageImpl but no worker. That case reports "Offline" the same as
	// having no impl at all.
	if (impl != null && impl.getWorker() != null) {
	    res.setResultMessage(impl.getWorker().getStatusDescr());
	    res.setResultStatus(0);
	} else {
	    res.setResultMessage("Offline");
	    res.setResultStatus(-1);
	}
	logger.debug("getWorkerStatus - " + provider.getUrl() + " status " + res.getResultMessage());
	return res;
    }

    /**
     * Triggers a demand discovery job for the specified provider
     * 
     * @param provider
     *            - input param
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - result of the demand discovery request
     */
    @Override
    @WebMethod(operationName = "demandDiscoverProvider")
    @WebResult(name = "result", partName = "result")
    public CallResultDO demandDiscoverSmisProvider(SMISProviderDO provider, String fmServer) {

	Provider obj = new Provider(new ProviderPK(provider.getProvId()), provider.getNs(), provider.getInteropns(),
		provider.getUrl(), provider.getUsername(), "", provider.getPort(), provider.isSecure(),
		provider.getVendor());
	obj.setDBID(provider.getDbId());

	// The handler's CallResultDO is returned unchanged, so its status codes are the ones this
	// operation reports.
	CallResultDO res = SMISHandler.getInstance().demandDiscoverProvider(obj);

	return res;
    }

    /**
     * Checks to see if the given provider is accessible
     * 
     * @param provider
     *            - input param
     * @param password
     *            - user's password (optional)
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - CallResultDO result codes - 0 means success,
     *         anything else has failed
     */
    @Override
    @WebMethod(operationName = "secureCheckSmisProvider")
    @WebResult(name = "result", partName = "result")
    public CallResultDO secureCheckSmisProvider(SMISProviderDO provider, String password, String fmServer) {

	// Only the URL and port take part in the SSL check. The password and fmServer are not sent.
	CallResultDO check = SSLHandler.getInstance().check(provider.getUrl(), provider.getPort());
	return check;
    }

    /**
     * Adds the given provider
     * 
     * @param provider
     *            - input param
     * @param password
     *            - user's password (optional)
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - CallResultDO result codes - 0 means success,
     *         anything else means not added
     */
    @Override
    @WebMethod(operationName = "addSmisProvider")
    @WebResult(name = "result", partName = "result")
    public CallResultDO addSmisProvider(SMISProviderDO provider, String password, String fmServer) {
	Connection con = null;
	CallResultDO res = new CallResultDO();
	logger.info("addSmisProvider - req ");

	// Secure providers must pass the SSL check before any licence or database work is done. A
	// non-zero check result is handed back to the caller as is.
	if (provider.isSecure()) {
	    res = SSLHandler.getInstance().check(provider.getUrl(), provider.getPort());
	    if (res.getResultStatus() != 0)
		return res;
	}

	// Check if we have at least one valid license first
	boolean licenseFound = FileLicensingHelper.getInstance().hasAtLeastOneLicenseFileInstalled();
	// An installed licence file is enough. Without one, any fabric whose licence id is non-zero
	// counts as licensed, and the scan stops at the first such fabric.
	if (licenseFound == false) {
	    // We don't have a license file installed. So check if any
	    // fabric has a license to use SMI-S discovery
	    GlobalFabricManager globalFM = GlobalFabricManager.getInstance();
	    List<FabricPK> fabPKs = globalFM.getAllFabricPKs();
	    for (FabricPK fabricPK : fabPKs) {
		int fabricLicenseId = globalFM.getFabricLicenseId(fabricPK);
		if (fabricLicenseId != 0) {
		    licenseFound = true;
		    break;
		}
	    }
	}
	// With no licence file and no licensed fabric (including the case of no fabrics at all), the
	// provider is refused with -1.
	if (licenseFound == false) {
	    res.setResultStatus(-1);
	    res.setResultMessage("You must have at least one valid license to use SMI-S discovery.");
	    return res;
	}

	// Unlike the other operations, the caller's password goes into the Provider here, and no
	// database id is copied.
	Provider obj = new Provider(new ProviderPK(provider.getProvId()), provider.getNs(), provider.getInteropns(),
		provider.getUrl(), provider.getUsername(), password, provider.getPort(), provider.isSecure(),
		provider.getVendor());

	try {
	    con = ConnectionManager.getConnection();
	    // The handler's result replaces res entirely, so any earlier SSL check result is not
	    // merged into it.
	    res = SMISHandler.getInstance().addProvider(con, obj);
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	    // A database failure is reported as -1 with the exception text. The return inside catch
	    // still runs finally, so the connection is closed.
	    res.setResultStatus(-1);
	    res.setResultMessage(e.getMessage());
	    return res;
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	return res;
    }

    /**
     * Updates the given provider
     * 
     * @param provider
     *            - input param
     * @param password
     *            - user's password (optional)
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - CallResultDO result codes - 0 means success,
     *         anything else means not updated
     */
    @Override
    @WebMethod(operationName = "updateSmisProvider")
    @WebResult(name = "result", partName = "result")
    public CallResultDO updateSmisProvider(SMISProviderDO provider, String password, String fmServer) {
	Connection con = null;
	CallResultDO res = new CallResultDO();
	logger.info("updateSmisProvider - req");

	Provider obj = new Provider(new ProviderPK(provider.getProvId()), provider.getNs(), provider.getInteropns(),
		provider.getUrl(), provider.getUsername(), password, provider.getPort(), provider.isSecure(),
		provider.getVendor());
	obj.setDBID(provider.getDbId());
	try {
	    con = ConnectionManager.getConnection();
	    // fmServer is only passed on here, to the handler's update. The other provider operations
	    // do not use it.
	    res = SMISHandler.getInstance().updateProvider(con, obj, fmServer);
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	    res.setResultStatus(-1);
	    res.setResultMessage(e.getMessage());
	    return res;
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	return res;
    }

    /**
     * Removes provider from Storage Manager
     * 
     * @param provider
     *            - input param
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - CallResultDO result codes - 0 means success,
     *         anything else means not removed
     */
    @Override
    @WebMethod(operationName = "removeSmisProvider")
    @WebResult(name = "result", partName = "result")
    public CallResultDO removeSmisProvider(SMISProviderDO provider, String fmServer) {
	Connection con = null;
	CallResultDO res = new CallResultDO();
	logger.info("removeSmisProvider - req");

	// The literal "blank" fills the password slot because removal does not take one from the
	// caller.
	Provider obj = new Provider(new ProviderPK(provider.getProvId()), provider.getNs(), provider.getInteropns(),
		provider.getUrl(), provider.getUsername(), "blank", provider.getPort(), provider.isSecure(),
		provider.getVendor());
	obj.setDBID(provider.getDbId());
	try {
	    con = ConnectionManager.getConnection();
	    res = SMISHandler.getInstance().removeProvider(con, obj);
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	    res.setResultStatus(-1);
	    res.setResultMessage(e.getMessage());
	    return res;
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	return res;
    }

    /**
     * Removes storage discovered for provider from Storage Manager
     * 
     * @param provider
     *            - input param
     * @param fmServer
     *            - interface ip address (10.1.1.45)
     * @return (CallResultDO) - CallResultDO result codes - 0 means success,
     *         anything else means not removed
     */
    @Override
    @WebMethod(operationName = "cleanupSmisProvider")
    @WebResult(name = "result", partName = "result")
    public CallResultDO cleanupSmisProvider(SMISProviderDO provider, String fmServer) {
	Connection con = null;
	CallResultDO res = new CallResultDO();
	logger.info("cleanupSmisProvider - req");

	// As in remove, the password slot holds "blank". Only the provider's discovered storage is
	// cleaned up; removing the provider itself is left to removeSmisProvider.
	Provider obj = new Provider(new ProviderPK(provider.getProvId()), provider.getNs(), provider.getInteropns(),
		provider.getUrl(), provider.getUsername(), "blank", provider.getPort(), provider.isSecure(),
		provider.getVendor());
	obj.setDBID(provider.getDbId());
	try {
	    con = ConnectionManager.getConnection();
	    res = SMISHandler.getInstance().cleanupProvider(con, obj);
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	    res.setResultStatus(-1);
	    res.setResultMessage(e.getMessage());
	    return res;
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	return res;
    }

    /**
     * Retrieves the navigation list and list of known storage systems
     * 
     * @param navType
     *            - input param
     * @param dbid
     *            - storage systems id (database id)
     * @return (SMISSystemNavDO) - one storage systems navigation object
     */
    @Override
    @WebMethod(operationName = "getStorageSystemNav")
    @WebResult(name = "result", partName = "result")
    public SMISSystemNavDO getStorageSystemNav(String navType, long dbid) {

	SMISSystemNavDO sysNav = new SMISSystemNavDO();

	// The licensed flag and server time are filled in even when the database calls fail, so
	// callers always get both.
	boolean isLicensed = FileLicensingHelper.getInstance().areAllFabricsLicensed();
	sysNav.setLicensed(isLicensed);

	// A null navType is stored and queried as "NONE".
	if (navType == null)
	    navType = "NONE";
	sysNav.setNavType(navType);

	Connection con = null;
	try {
	    con = ConnectionManager.getConnection();
	    SMISNavItemDO[] sysList = SMISHandler.getInstance().getStorageSystemList(con);
	    sysNav.setSystemList(sysList);

	    // default to first system that we find
	    if (dbid == 0 && sysList != null && sysList.length > 0)
		dbid = sysList[0].getDbid();

	    sysNav.setSystem(SMISHandler.getInstance().getStorageSystemSummary(con, dbid));
	    sysNav.setNavList(SMISHandler.getInstance().getStorageSystemNav(con, navType, dbid));
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	// report the server's current time
	sysNav.setServerTimeNow(System.currentTimeMillis());

	return sysNav;
    }

    /**
     * Retrieves the list of top-level elements known for the selected storage
     * system
     * 
     * @param navType
     *            - input param
     * @param dbid
     *            - storage systems id (database id)
     * @return (SMISSystemNavDO) - one storage systems navigation object
     */
    @Override
    @WebMethod(operationName = "getStorageSystemElement")
    @WebResult(name = "result", partName = "result")
    public SMISSystemNavDO getStorageSystemElement(String navType, long dbid) {

	SMISSystemNavDO sysNav = new SMISSystemNavDO();

	boolean isLicensed = FileLicensingHelper.getInstance().areAllFabricsLicensed();
	sysNav.setLicensed(isLicensed);

	if (navType == null)
	    navType = "NONE";
	sysNav.setNavType(navType);

	Connection con = null;
	try {
	    con = ConnectionManager.getConnection();
	    SMISNavItemDO[] sysList = SMISHandler.getInstance().getStorageSystemList(con);
	    sysNav.setSystemList(sysList);

	    // default to first system that we find
	    if (dbid == 0 && sysList != null && sysList.length > 0)
		dbid = sysList[0].getDbid();

	    // Unlike getStorageSystemNav, no system summary is loaded here, only the system list and
	    // the navigation list.
	    sysNav.setNavList(SMISHandler.getInstance().getStorageSystemNav(con, navType, dbid));
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	logger.info("getStorageSystemElement - returning list of " + sysNav.getNavList().length);

	// report the server's current time
	sysNav.setServerTimeNow(System.currentTimeMillis());

	return sysNav;
    }

    /**
     * 
     * Given the storage systems and storage component id
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - storage component identifier
     * 
     * @return (SMISComponentDO) - various properties of a storage component
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getComponent")
    @WebResult(name = "result", partName = "result")
    public SMISComponentDO getComponent(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISComponentDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    // The system's timestamp is read once and handed to every helper below, so each part of
	    // the result is queried against the same time value.
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = ComponentSystemHelper.get(con, dbid, systemTime);
	    // The disk list is only loaded when the component exists.
	    if (obj != null)
		obj.setDiskList(DiskHelper.getDiskList(con, dbid, systemTime));
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	// A database error also leaves obj null, so callers see it as ObjectNotFoundException.
	if (obj == null) {
		logger.warn("Cannot get component by dbid: " + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Component lookup failed.");
	}

	return obj;
    }

    /**
     * Given storage systems id and disk id and return disk properties
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - disk identifier
     * 
     * @return (SMISDiskDO) - various properties of a disk
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getDisk")
    @WebResult(name = "result", partName = "result")
    public SMISDiskDO getDisk(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISDiskDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = DiskHelper.get(con, dbid, systemTime);
	    if (obj != null) {
		// The LUN mappings are the base list. Pool mappings are merged into it below, matched by
		// pool name.
		ArrayList<SMISDiskLunMappingDO> mapList = DiskLunMapHelper.getListByDisk(con, systemDbId, dbid, systemTime);

		SMISDiskPoolMappingDO[] poolList = DiskPoolMapHelper.getListByDisk(con, systemDbId, dbid, systemTime);
		if (poolList != null) {
		    for (SMISDiskPoolMappingDO pool : poolList) {
			boolean marked = false;
			for (SMISDiskLunMappingDO map : mapList) {
			    // Every LUN mapping in a matching pool gets the pool's id, not just the first one
			    // found.
			    if (SMISHelper.equals(pool.getPoolName(), map.getPoolName())) {
				map.setPoolDbId(pool.getPoolDbId());
				marked = true;
			    }
			}
			// A pool with no LUN mapping on this disk is still listed, as a row with only pool
			// fields set. For example, LUN rows in pools A, A, B and pool mappings A, C give the
			// two A rows A's id, leave B as is, and append a row for C, for 4 rows in all.
			if (!marked) {
			    SMISDiskLunMappingDO poolOnly = new SMISDiskLunMappingDO();
			    poolOnly.setLastSeen(pool.getLastSeen());
			    poolOnly.setPoolDbId(pool.getPoolDbId());
			    poolOnly.setPoolName(pool.getPoolName());
			    poolOnly.setPresent(pool.isPresent());
			    mapList.add(poolOnly);
			}
		    }
		    // The LUN list is only set when pool mappings were returned. With a null pool list,
		    // lunList is left unset even if LUN mappings exist.
		    obj.setLunList(mapList.toArray(new SMISDiskLunMappingDO[0]));
		}
	    }
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	if (obj == null) {
		logger.error("Cannot get disk by dbid: " + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Disk lookup failed.");
	}

	return obj;
    }

    /**
     * Given the storage systems id and lun id and return lun properties
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - lun identifier
     * 
     * @return (SMISLunDO) - various properties of a lun
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getLun")
    @WebResult(name = "result", partName = "result")
    public SMISLunDO getLun(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISLunDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = LunHelper.get(con, dbid, systemTime);
	    if (obj != null) {
		// Host mappings are only loaded for a LUN that was found.
		SMISHostLunMappingDO[] hlm = HostLunMapHelper.getListByLun(con, systemDbId, dbid, systemTime);
		obj.setHostLunMappingList(hlm);
	    }
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	if (obj == null) { 
		logger.error("Cannot get Lun by dbid: " + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Lun lookup failed.");
	}
	return obj;
    }

    /**
     * Given the storage systems id and host id, return the host properties
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - host identifier
     * 
     * @return (SMISHostDO) - various properties of a host
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getHost")
    @WebResult(name = "result", partName = "result")
    public SMISHostDO getHost(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISHostDO obj = null;
	SMISHostPortDO[] hostPortList;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = HostHelper.get(con, dbid, systemTime);
	    if (obj != null) {

		SMISHostLunMappingDO[] hlmList = HostLunMapHelper.getListByHost(con, systemDbId, dbid, systemTime);
		obj.setHostLunMappingList(hlmList);
		
		hostPortList = HostPortHelper.getList(con, systemDbId, dbid, systemTime);
		// Enrichment below runs only when all fabrics are licensed. Otherwise the ports go back
		// with just their stored data.
		if (hostPortList != null) { 
			boolean isLicensed = FileLicensingHelper.getInstance().areAllFabricsLicensed();
			if (isLicensed) {
				// enrich host ports with fabric data for ports known to the SAN
				for (SMISHostPortDO hp : hostPortList) {
					Wwn hwwn = null;
					try {
						// A host id that does not parse as a WWN, such as an iSCSI name, is left
						// without fabric data.
						hwwn = new Wwn(hp.getHostWwn());
					} catch (NumberFormatException e) {
						// could be IQN or iSCSI...
					}
					if (hwwn != null) {
						EndPortImpl hImpl = SanManager.getInstance().findEndPort(hwwn);
						// Only end ports that the SAN model knows and that belong to a fabric are
						// enriched.
						if (hImpl != null && hImpl.getFabricPK() != null) {
							hp.setFabric(hImpl.getFabricPK().getName());
							// The interface is formatted as switch name, dash, interface name, for
							// example "sw1-fc1/3".
							hp.setHostInterface(hImpl.getSwitch().getName() + "-" + hImpl.getIfName());
							hp.setHostSwitchDbId(hImpl.getSwitch().getDBID());
							// When the port has an enclosure, the enclosure's name replaces the
							// host name on that port.
							if (hImpl.getEnclosure() != null) {
								hp.setHostEnclosureDbId(hImpl.getEnclosure().getDBID());
								hp.setHostName(hImpl.getEnclosure().getEnclosureName());
							}
						}
					}
				}
			}
		}
		// The port list is set even when the helper returned null.
		obj.setPortList(hostPortList);
	    }
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	if (obj == null) {
		// Unlike the other lookups, this message gives only the host dbid and not systemDbId.
		logger.error("Cannot get Host by dbid:" + dbid);
		throw new ObjectNotFoundException("Host lookup failed.");
	}

	return obj;
    }

    /**
     * Given the storage systems id and surrogate key from the database, this
     * web service call returns the properties of the filer volumes matching the
     * supplied id.
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - filer volume identifier
     * 
     * @return (SMISFilerVolumeDO) - filer volumes properties
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getFilerVolume")
    @WebResult(name = "result", partName = "result")
    public SMISFilerVolumeDO getFilerVolume(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISFilerVolumeDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    // Filer volumes carry no child lists, so this is the only lookup.
	    obj = FilerVolumeHelper.get(con, dbid, systemTime);
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	if (obj == null) { 
		logger.error("Cannot get FilerVolume by dbid: " + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Filer Volume lookup failed.");
	}

	return obj;
    }

    /**
     * Given storage systems id and surrogate key from the database, this web
     * service call returns the properties of the pool matching the supplied id
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - pool identifier
     * 
     * @return (SMISPoolDO)
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getPool")
    @WebResult(name = "result", partName = "result")
    public SMISPoolDO getPool(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISPoolDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = PoolHelper.get(con, dbid, systemTime);
	    if (obj != null) {
		// LUNs are matched to the pool by its name, while disks are matched by its database id.
		SMISLunDO[] lunList = LunHelper.getListByPool(con, systemDbId, obj.getName(), systemTime);
		obj.setLunList(lunList);
		SMISDiskRowDO[] diskList = DiskHelper.getDiskListByPool(con, systemDbId, obj.getDbId(), systemTime);
		obj.setDiskList(diskList);
	    }
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	// A database error also surfaces here as a lookup failure.
	if (obj == null) { 
		logger.error("Cannot get Pool by dbid:" + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Pool Lookup Failed.");
	}
	return obj;
    }

    /**
     * Given the storage systems id, return the pools properties
     * 
     * @param systemDbId
     *            - storage system identifier
     * 
     * @return (SMISPoolListDO)
     */
    @Override
    @WebMethod(operationName = "getPoolList")
    @WebResult(name = "result", partName = "result")
    public SMISPoolListDO getPoolList(long systemDbId) {

	Connection con = null;
	// This call never throws. On a database error it returns the list object with no pool list
	// set.
	SMISPoolListDO obj = new SMISPoolListDO();

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj.setpoolList(PoolHelper.getList(con, systemDbId, systemTime));
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}

	return obj;
    }

    /**
     * Given storage systems id and storage processors id, return processors
     * properties
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - storage processors identifier
     * 
     * @return (SMISProcessorDO)
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getProcessor")
    @WebResult(name = "result", partName = "result")
    public SMISProcessorDO getProcessor(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISProcessorDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = StorageProcessorHelper.get(con, dbid, systemTime);
	    if (obj != null) {
		// The port list is only loaded for a processor that was found.
		obj.setPortList(StoragePortHelper.getListByProcessor(con, systemDbId, dbid, systemTime));
	    }
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	if (obj == null) {
		logger.error("Cannot get processor by dbid: " + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Processor lookup failed.");
	}

	return obj;
    }

    /**
     * Given the storage systems id, return the ports properties
     * 
     * @param systemDbId
     *            - storage system identifier
     * @param dbid
     *            - ports database identifier
     * 
     * @return (SMISPortDO)
     * @throws ObjectNotFoundException 
     */
    @Override
    @WebMethod(operationName = "getPort")
    @WebResult(name = "result", partName = "result")
    public SMISPortDO getPort(long systemDbId, long dbid) throws ObjectNotFoundException {

	Connection con = null;
	SMISPortDO obj = null;

	try {
	    con = ConnectionManager.getConnection();
	    Timestamp systemTime = StorageSystemHelper.getTime(con, systemDbId);

	    obj = StoragePortHelper.get(con, dbid, systemTime);
	    // Host-LUN mappings are only loaded for a port with a non-empty network address. The query
	    // itself is keyed on the permanent address.
	    if (obj != null && obj.getNetworkAddress() != null && obj.getNetworkAddress().length() > 0) {
		SMISHostLunMappingDO[] hostLunMappingList = HostLunMapHelper.getListByStoragePort(con, systemDbId,
			obj.getPermAddress(), systemTime);
		obj.setHostLunMappingList(hostLunMappingList);
	    }
	} catch (SQLException e) {
	    logger.error("SQL Exception", e);
	} finally {
	    if (con != null)
		DbUtil.close(con);
	}
	if (obj == null) {
		logger.error("Cannot get port by dbid: " + dbid + " for systemDbId: " + systemDbId);
		throw new ObjectNotFoundException("Port lookup failed.");
	}

	return obj;
    }
    
    /**
     * getCapacitySmisById
     * 
     * @param dbId
     *            - Object dbId
     * @param type
     *            - Object type
     */
    @Override
    @WebMethod(operationName = "getCapacitySmisById")
    @WebResult(name = "result", partName = "result")
    public CapacitySmisDO[] getCapacitySmisById(long dbId, int type) {

	ArrayList<CapacitySmisDO> capstats = CapacityMgrHandler.getInstance().getCapacitySmisById(dbId, type);

	// Callers get an array in every case, of length 0 when there are no capacity rows.
	CapacitySmisDO[] result = capstats.size() != 0 ? capstats.toArray(new CapacitySmisDO[capstats.size()])
		: new CapacitySmisDO[0];

	return result;
    }

}
