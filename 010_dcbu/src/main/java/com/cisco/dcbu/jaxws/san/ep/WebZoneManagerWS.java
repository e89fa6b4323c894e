/*
 * Exposes SAN zoning operations as a SOAP web service. Nearly every method resolves a per-fabric
 * WebZoneRif through WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID) and forwards the request
 * to it. Zoning edits work on a server-side cache named by an int key: createEmptyDataCahe and the
 * populate methods return that key, and the read, create, delete and add methods take it back as
 * cacheKey. commitData and activateDeactivateZoneSet start pushing changes, and the status methods
 * are polled by key or run id for the outcome. getVsans and getSwitchesInVSAN read the database
 * directly through the two SQL strings, while the enclosure, port-mapping and CLI-generation
 * methods call PolicyBasedZoning statically. No state is kept between calls apart from the keys
 * and ids the client carries. Failures surface in one of three ways, depending on the method: a
 * thrown SanServiceException, an OperationStatusDO whose status is false, or a default value such
 * as an empty array, 0, false or 2.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;
import com.cisco.dcbu.jaxws.san.wo.zone.EdiZoneDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfEndDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfSwitchZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfZnZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEndPortDataDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnHstPortStgPortListDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnSwitchDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsanDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.sm.common.rif.WebZoneRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.facade.WebZoneManagerImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.zone.PolicyBasedZoning;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * A stateless session bean published with RPC/literal binding under the context root and URL
 * pattern given here, with messages passing through the handler chain named in the XML file.
 * Because it is stateless, any instance may serve any request, so each method resolves its rif
 * again and takes the cache key or run id as an argument. buildOperDO, used by the delete and add
 * methods, comes from ZoneManagerWSBase.
 */
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "WebZoneManager", serviceName = "WebZoneManagerService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.WebZoneManagerSEI")
@Stateless
@WebContext(
        contextRoot = "/WebZoneManagerWSService",
        urlPattern = "/WebZoneManagerWS")
public class WebZoneManagerWS extends ZoneManagerWSBase implements WebZoneManagerSEI {

    /**
     * Shared by every method. Most catch blocks log only the exception message. getVsans,
     * getSwitchesInVSAN and updateEnhancedZoneProp pass the exception object to warn, so log4j
     * also records its stack trace.
     */
    static Logger _Logger = LogManager.getLogger("fms.ws");

    /**
     * Lists the VSANs of one fabric (the single placeholder is the fabric id) joined to their
     * principal switch and ordered by vsan_id. A VSAN whose PRINCIPAL_SW_ID matches no SWITCH row
     * is dropped by the inner join. getVsans reads columns by position, so the select order is a
     * contract: 1 id, 2 name, 3 vsan_id, 4 PRINCIPAL_SW_ID, 5 is_up, 6 ENF_ZONESET_NAME, 7
     * activate time, 8 sys_name, 9 is_disjoint, 10 ip_address, 11 is_mds, 12 is_managable.
     * Inserting or reordering a column shifts every later index.
     */
    static String vsanFabQuery =
            "select v.id, v.name, v.vsan_id, v.PRINCIPAL_SW_ID,v.is_up,"
                    + "v.ENF_ZONESET_NAME,v.ENF_ZONESET_ACTIVATE_TIME ,sw.sys_name, v.is_disjoint, sw.ip_address, sw.is_mds, sw.is_managable "
                    + "FROM VSAN v, SWITCH sw WHERE sw.id=v.PRINCIPAL_SW_ID AND v.fabric_id=? ORDER BY v.vsan_id";
    /**
     * Lists the distinct switches that have a vsan_domain_info row for the VSAN whose database id
     * binds the single placeholder. These are left-joined to the switches that appear as
     * np_switch_id in npv_link. getSwitchesInVSAN reads these positions: 1 swbid, 2 sys_name, 3
     * is_managable, 4 is_mds, 5 ip_address, 6 wwn, 7 npid, 8 npname. Because of the left join,
     * npid is NULL for a switch with no npv_link row and equals the switch's own id otherwise.
     * Since the query uses select *, adding a column to either subquery changes these positions.
     */
    static String switchForVsan =
            "select * from (select DISTINCT sw.id AS swbid, sw.sys_name, sw.is_managable, sw.is_mds, sw.ip_address, sw.wwn FROM  vsan_domain_info vd, " +
                    "switch sw where vd.vsan_id=? AND sw.id=vd.switch_id ORDER BY sw.sys_name ) swb left join "
                    + "(select DISTINCT sw.id AS npid, sw.sys_name as npname FROM   switch sw, npv_link np where sw.id=np.np_switch_id ) npsw on npsw.npid=swb.swbid ";

    /**
     * <p>Return type is <code>int</code>
     *
     * @param fabricDBID
     * @param vsanId
     * @param switchWWN
     * @return <code>int</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "createEmptyDataCahe")
    @WebResult(name = "result", partName = "result")
    public int createEmptyDataCahe(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN) throws SanServiceException {
        int dbKey = -1;
        try {
            // The rif is resolved from fabricDBID on every call. If no rif can be obtained, the
            // exception falls into the catch below and reaches the client as SanServiceException.
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // The returned key names a new, empty working cache for this switch WWN and VSAN. It
            // is the same kind of int key the other methods take as cacheKey, and clearCacheKey
            // removes it.
            dbKey = rif.createEmptyCache(switchWWN, vsanId);
            return dbKey;
        } catch (Exception ex) {
            // Only the message is carried into SanServiceException, so the client sees neither the
            // original exception type nor its cause.
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     * <p>Return type is <code>String[]</code>
     *
     * @return <code>String[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getwizardZoneCache")
    @WebResult(name = "result", partName = "result")
    public String[] getwizardZoneCache() throws SanServiceException {
        int dbKey = -1;
        try {
            // Visits every fabric known to GlobalFabricManager and asks each fabric's rif for its
            // wizard cache dump. A failure on any one fabric aborts the whole call with
            // SanServiceException.
            List<FabricPK> pkList = GlobalFabricManager.getInstance().getAllFabricPKs();
            if (pkList != null && pkList.size() > 0) {
               // One slot per fabric, in the order getAllFabricPKs returns them.
               String[] cachList = new String[pkList.size()];
                for (int i = 0; i < pkList.size(); i++) {
                    long fDbId = pkList.get(i).id;
                    WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fDbId);
                    // Each entry is one text line. For fabric id 7 and dump text D, it reads
                    // "Fabric:7  D" with two spaces after the id, followed by a newline.
                    cachList[i] = "Fabric:" + fDbId + "  " + rif.getAllWizardZoneCacheData() + "\n";
                }
                return cachList;
            }
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
        // Reached only when there are no fabrics, meaning a null or empty list. The result is then
        // a one-element array holding an empty string, not an empty array.
        return new String[]{""};
    }

    /**
     * <p>Return type is <code>void</code>
     *
     * @param cacheKey
     * @param fabricDBID
     * @throws SanServiceException
     */
    @WebMethod(operationName = "clearCacheKey")
    @WebResult(name = "result", partName = "result")
    public void clearCacheKey(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException {

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Removes the cached working data stored under cacheKey. The rif is chosen by
            // fabricDBID alone, so the key is looked up only in that fabric's rif.
            rif.removeCachedObject(cacheKey);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     * <p>Return type is <code>OperationStatusDO</code>
     *
     * @param fabricDBID
     * @return <code>OperationStatusDO</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "showAllCache")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO showAllCache(
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException {
        // Unlike most cache methods, this one reports failures in the returned object instead of
        // throwing. On success the status is true and the description holds the rif's cache
        // listing. On failure the description holds the exception message and the status finishes
        // as false.
        OperationStatusDO retV = new OperationStatusDO();

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            retV.setStatus(true);
            // The description field carries the rif's text listing of its caches, not an error
            // text.
            retV.setDescription(rif.showAllCache());
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(true);
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }
        return retV;
    }

    /**
     * <p>Return type is <code>Object[]</code>
     *
     * @param cacheKey
     * @param fabricDBID
     * @return object array contains operation status and whether the local active zoneset is modified
     * @throws SanServiceException
     */
    @WebMethod(operationName = "isLocalActiveZonesetModified")
    @WebResult(name = "result", partName = "result")
    public Object[] isLocalActiveZonesetModified(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException {
        // The answer is a two-element array {OperationStatusDO, Boolean}. On failure the flag
        // stays false, so the status element must be checked before a false flag is trusted.
        OperationStatusDO retV = new OperationStatusDO();
        boolean isMod = false;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            isMod = rif.isLocalActiveZonesetModified(cacheKey);
            retV.setStatus(true);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }

        // isMod is autoboxed to Boolean so it fits the Object array.
        return new Object[]{retV, isMod};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param vsanId
     * @param switchWWN
     * @return object array contains operation status and cacheKey of Zoning data
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "populateZoneDB")
    @WebResult(name = "result", partName = "result")
    public Object[] populateZoneDB(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)
            throws SanServiceException {
        // dbKey stays -1 if the first rif call fails, and that value is what the client receives
        // next to a false status.
        OperationStatusDO retV = new OperationStatusDO();
        int dbKey = -1;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // populateZoneSetData takes the caller's cacheKey and returns the key it actually
            // filled. The three calls after it use that returned dbKey, not cacheKey, so zones,
            // aliases and the zoning mode all land in the same cache as the zonesets. The keys
            // returned by the zone and alias calls are not used; only dbKey from this step is sent
            // back.
            dbKey = rif.populateZoneSetData(cacheKey, switchWWN, vsanId);
            rif.populateZoneData(dbKey, switchWWN, vsanId);
            rif.populatefcAliasData(dbKey, switchWWN, vsanId);
            rif.refreshZoningMode(dbKey);//refresh zoning mode each time db is populated
            retV.setStatus(true);
        } catch (Exception ex) {
            // If a later step fails, dbKey already holds a valid key. The client then gets a real
            // key with status false, and the cache may hold zonesets but not zones or aliases.
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }
        return new Object[]{retV, dbKey};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param vsanId
     * @param switchWWN
     * @return object array contains operation status and cacheKey of Zoneset data
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "populateZoneSets")
    @WebResult(name = "result", partName = "result")
    public Object[] populateZoneSets(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)
            throws SanServiceException {

        OperationStatusDO retV = new OperationStatusDO();
        int dbKey = -1;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Loads only zoneset data. The key returned by the rif, which may differ from
            // cacheKey, is the one handed back.
            dbKey = rif.populateZoneSetData(cacheKey, switchWWN, vsanId);
            retV.setStatus(true);
            // additionalState is 1 when rif.isLocalActiveZonesetModified reports true for the new
            // key, and 2 when it reports false. The create, delete and add methods below set it
            // the same way after each change.
            retV.setAdditionalState(rif.isLocalActiveZonesetModified(dbKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }

        return new Object[]{retV, dbKey};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param vsanId
     * @param switchWWN
     * @return object array contains operation status and cacheKey of Zone data
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "populateZones")
    @WebResult(name = "result", partName = "result")
    public Object[] populateZones(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)
            throws SanServiceException {

        OperationStatusDO retV = new OperationStatusDO();
        int dbKey = -1;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Loads only zone data into the cache. Zonesets and aliases are loaded by their own
            // populate methods or all together by populateZoneDB.
            dbKey = rif.populateZoneData(cacheKey, switchWWN, vsanId);
            retV.setStatus(true);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }

        return new Object[]{retV, dbKey};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param vsanId
     * @param switchWWN
     * @return object array contains operation status and cacheKey of FCAlias data
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "populateFcAliases")
    @WebResult(name = "result", partName = "result")
    public Object[] populateFcAliases(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)
            throws SanServiceException {

        OperationStatusDO retV = new OperationStatusDO();
        int dbKey = -1;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Loads only fc-alias data. Like the other populate methods, it returns {status, key},
            // and the key stays -1 if the rif call throws.
            dbKey = rif.populatefcAliasData(cacheKey, switchWWN, vsanId);
            retV.setStatus(true);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }

        return new Object[]{retV, dbKey};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return  object array contains operation status and WebConfSwitchZoneModeDO about zoning mode
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "updateZoneMode")
    @WebResult(name = "result", partName = "result")
    public Object[] updateZoneMode(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO retV = new OperationStatusDO();
        WebConfSwitchZoneModeDO mode = new WebConfSwitchZoneModeDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // refreshZoningMode reads the zoning mode again for the cache under cacheKey and
            // returns it. The answer is {status, mode}, where mode is the default-constructed
            // object if the refresh failed.
            mode = rif.refreshZoningMode(cacheKey);
            retV.setStatus(true);
            retV.setDescription("");
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }

        return new Object[]{retV, mode};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getZoneMode")
    @WebResult(name = "result", partName = "result")
    public WebConfSwitchZoneModeDO getZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException  {
        OperationStatusDO retV = new OperationStatusDO();
        WebConfSwitchZoneModeDO mode = new WebConfSwitchZoneModeDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Same refresh as updateZoneMode, but only the mode is returned. On failure the error
            // is logged and the default-constructed WebConfSwitchZoneModeDO goes back, so a
            // failure shows up only in the log.
            mode = rif.refreshZoningMode(cacheKey);
            retV.setStatus(true);
            retV.setDescription("");
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }

        return mode;
    }   
    
    /**
     *
     * @param fabricDBID
     * @return
     * @throws SanServiceException
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getVsans")
    @WebResult(name = "result", partName = "result")
    public WebZnVsanDO[] getVsans(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException, InvalidArgumentException {

        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        // Collects one WebZnVsanDO per result row, in vsan_id order.
        ArrayList<WebZnVsanDO> vDoLst = new ArrayList<WebZnVsanDO>();

            try {
                // The connection, statement and result set are all closed in the finally block, in
                // reverse order of opening, whether or not the loop throws.
                con = ConnectionManager.getConnection();

                stat = con.prepareStatement(vsanFabQuery);
                // The fabric id binds the only placeholder of vsanFabQuery.
                stat.setLong(1, fabricDBID);
                rs = stat.executeQuery();

                // Each row is one VSAN with its principal switch. A fabric with no VSANs skips the
                // loop, and the result is an empty array.
                while (rs.next()) {
                    WebZnVsanDO vDo = new WebZnVsanDO();
                    // Columns are read by position: 1 database id, 6 enforced zoneset name, 2
                    // name, 3 VSAN number, 4 principal switch id, 8 principal switch name, and 9
                    // is_disjoint, which is stored as isSegmented.
                    vDo.DBID = rs.getLong(1);
                    vDo.actZnst = rs.getString(6);
                    vDo.name = rs.getString(2);
                    vDo.vsanIndex = rs.getInt(3);
                    vDo.principalSwDBID = rs.getLong(4);
                    vDo.prinswName = rs.getString(8);
                    vDo.isSegmented = rs.getBoolean(9);
                    // fabDBID is copied from the argument, not from a column.
                    vDo.fabDBID = fabricDBID;

                    // The name read above is replaced with a display form. For example, name
                    // "VSAN0010" on a segmented VSAN whose principal switch is "sw-a" becomes
                    // "VSAN0010(segmented@sw-a)". An unsegmented VSAN keeps its plain name.
                    vDo.name = rs.getString(2) + (vDo.isSegmented ? "(segmented@" + vDo.prinswName + ")" : "");
                    // Raw address bytes from column 10. They are turned into text with
                    // SnmpIpAddress only if the array is non-null and non-empty.
                    byte swIpAddress[] = rs.getBytes(10);

                    rs.getBoolean(11);
                    rs.getBoolean(12);
                    // The object is added to the list before updateZoneSwitchProperties runs. That
                    // call receives the same instance, so anything it sets on vDo still appears in
                    // the returned array.
                    vDoLst.add(vDo);

                    // A VSAN with no principal switch address is still returned, just without the
                    // switch-property update, and an error is logged.
                    if (swIpAddress != null && swIpAddress.length > 0) {
                        PolicyBasedZoning.updateZoneSwitchProperties(
                                (new SnmpIpAddress(swIpAddress)).toString(), vDo);
                    } else {
                        _Logger.error("WebZoneManagerWS getVsans: Principal Switch IP for VSAN " + vDo.name + " is null");
                    }
                }

            } catch (SQLException e) {
                // SQL and SNMP errors are both rethrown as SanServiceException. Any other
                // exception leaves the method unwrapped, though the finally block still closes the
                // resources.
                _Logger.warn("WebZoneManagerWS getVsans: caught exception", e);
                throw new SanServiceException(e.getMessage());
            } catch (SnmpException ee) {
                _Logger.warn("WebZoneManagerWS getVsans: caught exception", ee);
                throw new SanServiceException(ee.getMessage());
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stat);
                DbUtil.close(con);
            }

        return vDoLst.toArray(new WebZnVsanDO[vDoLst.size()]);
    }

    /**
     * 
     * @param swIpAddress
     * @param vDo
     * @param fabricDBID
     * @return
     * @throws SanServiceException
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "updateEnhancedZoneProp")
    @WebResult(name = "result", partName = "result")
    public WebZnVsanDO updateEnhancedZoneProp(
            @WebParam(name = "swIpAddress", partName = "swIpAddress") String swIpAddress,
            @WebParam(name = "vDo", partName = "vDo") WebZnVsanDO vDo,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException, InvalidArgumentException {

        try {
            // Runs the same switch-property update that getVsans applies per row, but for a
            // caller-supplied address and VSAN object, and returns that same object. Any failure,
            // checked or not, becomes SanServiceException.
            PolicyBasedZoning.updateZoneSwitchProperties(swIpAddress, vDo);
        } catch (Exception e) {
            _Logger.warn("WebZoneManagerWS updateEnhancedZoneProp: caught exception", e);
            throw new SanServiceException(e.getMessage());
        }

        return vDo;
    }

    /**
     *
     * @param fabricDBID
     * @param vsanDBID
     * @return
     * @throws SanServiceException
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getSwitchesInVSAN")
    @WebResult(name = "result", partName = "result")
    public WebZnSwitchDO[] getSwitchesInVSAN(
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "vsanDBID", partName = "vsanDBID") long vsanDBID)
            throws SanServiceException, InvalidArgumentException {

        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        ArrayList<WebZnSwitchDO> vDoLst = new ArrayList<WebZnSwitchDO>();

            try {
                con = ConnectionManager.getConnection();

                stat = con.prepareStatement(switchForVsan);
                // The parameter is the VSAN's database id, matched against
                // vsan_domain_info.vsan_id, not the VSAN number.
                stat.setLong(1, vsanDBID);
                rs = stat.executeQuery();

                // One row per switch in the VSAN's domain list. DISTINCT in the subquery keeps a
                // switch to one row even when it has several domain rows.
                while (rs.next()) {
                    WebZnSwitchDO vDo = new WebZnSwitchDO();
                    vDo.DBID = rs.getLong(1);
                    
                    byte sWWN[] = rs.getBytes(6);
                    // A null wwn column gives an empty string instead of a hex WWN.
                    vDo.swWWN = sWWN != null ? new Wwn(sWWN).toHexString(true) : "";
                    vDo.sys_name = rs.getString(2);
                    
                    byte ipAdd[] = rs.getBytes(5);
                    // The address follows the same rule: null bytes give an empty string.
                    vDo.ipAddress = ipAdd != null ? new SnmpIpAddress(ipAdd).toString() : "";
                    
                    boolean isManageble = rs.getBoolean(3);
                    boolean isMDS = rs.getBoolean(4);
                    boolean isNPV = false;
                    // a non-null NPV link id marks the switch as an NPV core
                    rs.getLong(7);
                    // wasNull reports on the most recent getter, so it must come right after the
                    // getLong on column 7. getLong alone returns 0 for NULL and cannot tell the
                    // two cases apart.
                    if (!rs.wasNull()) {
                        isNPV = true;
                    }
                    // Only switches flagged both is_mds and is_managable, and with no npv_link
                    // row, are returned. For example, a manageable switch that appears as
                    // np_switch_id is dropped. The filter runs after every column is read, so each
                    // row still has its WWN and address converted.
                    if (isMDS && isManageble && !isNPV) {
                        vDoLst.add(vDo);
                    }


                }

            } catch (SQLException e) {
                _Logger.warn("WebZoneManagerWS getSwitchesInVSAN: caught exception", e);
                throw new SanServiceException(e.getMessage());
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stat);
                DbUtil.close(con);
            }
        // Rows keep the query's order. The array is empty when no switch passes the filter.
        return vDoLst.toArray(new WebZnSwitchDO[vDoLst.size()]);
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getZoneSets")
    @WebResult(name = "result", partName = "result")
    public ZoneSetDO[] getZoneSets(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException  {

        // Starts as an empty array, so an empty zoneset list yields zero elements.
        ZoneSetDO[] zonesetDo = new ZoneSetDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            ArrayList zonesets = rif.getZoneSets(cacheKey);
            // The active zoneset name is fetched once, before the loop, from the same cache key.
            String actZnst = rif.getActiveZoneset(cacheKey);
            if (zonesets != null && zonesets.size() > 0) {
                zonesetDo = new ZoneSetDO[zonesets.size()];
            }
            
            for (int i=0; i<zonesets.size(); i++) {
                ZoneSet zn = (ZoneSet) zonesets.get(i);
                ZoneSetDO znDo = new ZoneSetDO();
                znDo.setIndex(zn.getZoneIndex());
                znDo.setName(zn.getZoneName());
                znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
                // Exact, case-sensitive match on name. With a null active name, every zoneset is
                // reported inactive.
                znDo.setActive(actZnst != null ? actZnst.equals(zn.getZoneName()) :  false);
                zonesetDo[i] = znDo;
            }
             
            if(zonesetDo.length > 1) {
                // Sorting uses ZoneSetDO's natural ordering, so the returned order can differ from
                // the rif's. A single element needs no sort.
                Arrays.sort(zonesetDo);
            }
            return zonesetDo;
            
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            // Any failure, including a ClassCastException when the list holds something other than
            // ZoneSet, becomes SanServiceException.
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param fcaliasName
     * @return
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getFCAliasesOfZone")
    @WebResult(name = "result", partName = "result")
    public AliasDO[] getFCAliasesOfZone(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "fcaliasName", partName = "fcaliasName") String fcaliasName)
            throws SanServiceException {

        AliasDO[] aliasDo = new AliasDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // fabricDBID is passed to the rif as well as used to choose it.
            ArrayList aliases = rif.getFCAliasesOfZone(cacheKey, fabricDBID, fcaliasName);

            // The array is sized only when the list has elements. Otherwise the initial empty
            // array stands.
            if (aliases != null && aliases.size() > 0) {
                aliasDo = new AliasDO[aliases.size()];
            }

            for (int i = 0; i < aliases.size(); i++) {
                // Each ZoneAlias becomes an AliasDO with index, name and last-modified time.
                // Unlike getZoneSets, the result is not sorted.
                ZoneAlias zn = (ZoneAlias) aliases.get(i);
                AliasDO znDo = new AliasDO();
                znDo.setIndex(zn.getZoneIndex());
                znDo.setName(zn.getZoneName());
                znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
                aliasDo[i] = znDo;
            }
            return aliasDo;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param zoneName
     * @return
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getMembersOfZone")
    @WebResult(name = "result", partName = "result")
    public WebConfZnZoneMemberDO[] getMembersOfZone(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "zoneName", partName = "zoneName") String zoneName)
            throws SanServiceException {

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            ArrayList zonemems = rif.getMemberOfZone(cacheKey, fabricDBID, zoneName);
            // The rif's list is expected to hold WebConfZnZoneMemberDO objects already. toArray
            // with a typed array throws ArrayStoreException for any other element type, and that
            // exception is caught and rethrown as SanServiceException.
            return (WebConfZnZoneMemberDO[]) zonemems.toArray(new WebConfZnZoneMemberDO[zonemems.size()]);

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param fcaliasName
     * @return
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getMembersOfFCAlias")
    @WebResult(name = "result", partName = "result")
    public WebConfZnZoneMemberDO[] getMembersOfFCAlias(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "fcaliasName", partName = "fcaliasName") String fcaliasName)
            throws SanServiceException {

        ArrayList zoneMemDoLst = new ArrayList();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            ArrayList zonemems = rif.getMemberOfFCAlias(cacheKey, fabricDBID, fcaliasName);
            // Same conversion as getMembersOfZone, for the members of an fc-alias.
            return (WebConfZnZoneMemberDO[]) zonemems.toArray(new WebConfZnZoneMemberDO[zonemems.size()]);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());

        }
    }

    /**
     * Converts ZoneMember objects to ZoneMemberDO, keeping only those whose parent type is 2. It
     * applies the same field mapping as buildZoneMembersList, but sets no display name and returns
     * a raw list instead of an array.
     */
    private ArrayList buildZoneMemberDOList(ArrayList zonemems) {
        ArrayList zoneMemDoLst = new ArrayList();
        // Walks the input in order, so the members it keeps stay in their relative order.
        for (int i = 0; i < zonemems.size(); i++) {
            ZoneMember zm = (ZoneMember) zonemems.get(i);
            if (zm.getParentType() == 2) {
                ZoneMemberDO znDo = new ZoneMemberDO();

                znDo.setId(zm.getMemId());
                znDo.setAfid(zm.getAfid());
                znDo.setIvrVid(zm.getIvrVsanIndex());
                znDo.setParentIndex(zm.getParentIndex());
                znDo.setParentType(zm.getParentType());
                znDo.setMemLunId(zm.getMemLunId());
                znDo.setType(zm.getMemFormat());

                if (zm.getMemFormat() == 1) {
                    // Only members of format 1 get a pWwn, built from the member id. For other
                    // formats, pWwn is not set here.
                    znDo.setpWwn(new WwnDO(zm.getMemId()));
                }

                znDo.setIndex(zm.getZoneIndex());
                zoneMemDoLst.add(znDo);
            }

        }
        return zoneMemDoLst;
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @param zonesetName
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getZoneSetZones")
    @WebResult(name = "result", partName = "result")
    public ZoneDO[] getZoneSetZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
            @WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName)
            throws SanServiceException {

        ZoneDO[] zoneDo = new ZoneDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Zones of the named zoneset in the cache for cacheKey. A null or empty list returns
            // an empty array.
            ArrayList zones = rif.getZoneSetZones(cacheKey, zonesetName);
            if (zones != null && zones.size() > 0) {
                zoneDo = new ZoneDO[zones.size()];

                for (int i = 0; i < zones.size(); i++) {
                    Zone zn = (Zone) zones.get(i);
                    ZoneDO ret = new ZoneDO();

                    // Each Zone is copied field by field: index, name, last-modified time,
                    // read-only and broadcast flags, QoS flag and priority, and VSAN id.
                    ret.setIndex( zn.getZoneIndex());
                    ret.setName(zn.getZoneName());
                    ret.setZoneLastModtime(zn.getLastModifiedAsLong());

                    ret.setReadonly(zn.isReadOnly());
                    ret.setBroadcast(zn.isBroadcast());

                    ret.setQos(zn.isQos());
                    ret.setQosPriority(zn.getQosPriority());
                    ret.setVsanId(zn.getZoneVsanId());
                    zoneDo[i] = ret;
                }

                if(zoneDo.length > 1) {
                    // Sorted by ZoneDO's natural ordering before return, only when there are two
                    // or more zones.
                    Arrays.sort(zoneDo);
                }
                
            }
            return zoneDo;

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getZones")
    @WebResult(name = "result", partName = "result")
    public EdiZoneDO[] getZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        EdiZoneDO[] zoneDo = new EdiZoneDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // All zones in the cache, not limited to one zoneset.
            ArrayList zones = rif.getZones(cacheKey);
            if (zones != null && zones.size() > 0) {
                zoneDo = new EdiZoneDO[zones.size()];

                for (int i = 0; i < zones.size(); i++) {
                    Zone zn = (Zone) zones.get(i);
                    EdiZoneDO ret = new EdiZoneDO();

                    // Only index and name are copied into EdiZoneDO, a lighter form than the
                    // ZoneDO used by getZoneSetZones.
                    ret.setIndex(zn.getZoneIndex());
                    ret.setName(zn.getZoneName());
                  
                    zoneDo[i] = ret;
                }

                if(zoneDo.length > 1) {
                    // Sorted by EdiZoneDO's natural ordering when there is more than one element.
                    Arrays.sort(zoneDo);
                }
                
            }
            return zoneDo;

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getFcAliases")
    @WebResult(name = "result", partName = "result")
    public AliasDO[] getFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        // Starts as null, not as an empty array. When the rif returns an empty list, the loop does
        // nothing and null is returned.
        AliasDO[] aliasDo = null;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            ArrayList aliases = rif.getFcAliases(cacheKey);
            if (aliases != null && aliases.size() > 0) {
                aliasDo = new AliasDO[aliases.size()];
            }

            for (int i = 0; i < aliases.size(); i++) {
                ZoneAlias zn = (ZoneAlias) aliases.get(i);
                AliasDO znDo = new AliasDO();
                znDo.setIndex(zn.getZoneIndex());
                znDo.setName(zn.getZoneName());
                znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
                // Maps index, name and last-modified time, as in getFCAliasesOfZone, and keeps the
                // rif's order.
                aliasDo[i] = znDo;
            }
            return aliasDo;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param aliasName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getAliasMembers")
    @WebResult(name = "result", partName = "result")
    public ZoneMemberDO[] getAliasMembers(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "aliasName", partName = "aliasName") String aliasName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // The boolean selects alias lookup (false) or zone lookup (true, as in
            // getZoneMembers). The same builder then converts the members.
            ArrayList zonemems = rif.getZoneOrAliasMembers(cacheKey, aliasName, false);
            return buildZoneMembersList(zonemems);

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     * Turns the rif's ZoneMember list into a ZoneMemberDO array, keeping only members whose parent
     * type is 2 and adding a display name. A null list gives an empty array.
     */
    private ZoneMemberDO[] buildZoneMembersList(ArrayList zonemems)
            throws SanServiceException {

        ArrayList zoneMemDoLst = new ArrayList();
        try {
            if (zonemems != null) {
                for (int i = 0; i < zonemems.size(); i++) {
                    ZoneMember zm = (ZoneMember) zonemems.get(i);

                    // Members whose parent type is not 2 are dropped, so the array can be shorter
                    // than the rif list.
                    if (zm.getParentType() == 2) {
                        ZoneMemberDO znDo = new ZoneMemberDO();

                        znDo.setId(zm.getMemId());
                        znDo.setAfid(zm.getAfid());
                        znDo.setIvrVid(zm.getIvrVsanIndex());
                        znDo.setParentIndex(zm.getParentIndex());
                        znDo.setParentType(zm.getParentType());
                        znDo.setMemLunId(zm.getMemLunId());
                        znDo.setType(zm.getMemFormat());

                        // A pWwn is built from the member id only for format 1.
                        if (zm.getMemFormat() == 1) {
                            znDo.setpWwn(new WwnDO(zm.getMemId()));
                        }

                        znDo.setIndex(zm.getZoneIndex());
                        // displayName is whatever ZoneMember.toString produces for this member.
                        znDo.setDisplayName(zm.toString());
                        zoneMemDoLst.add(znDo);

                    }

                }
            }

        } catch (Exception ex) {
            // Conversion errors, such as a wrong element type, become SanServiceException. The
            // calling web method catches it and rewraps it with the same message.
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
        return (ZoneMemberDO[]) zoneMemDoLst.toArray(new ZoneMemberDO[zoneMemDoLst.size()]);
    }

    /**
     *
     * @param cacheKey
     * @param zoneName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getZoneMembers")
    @WebResult(name = "result", partName = "result")
    public ZoneMemberDO[] getZoneMembers(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // true requests zone members. getAliasMembers passes false for the alias case.
            ArrayList zonemems = rif.getZoneOrAliasMembers(cacheKey, zoneName, true);
            return buildZoneMembersList(zonemems);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     *
     * @param cacheKey
     * @param zoneSetName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getAvailableZonesToAddToZoneset")
    @WebResult(name = "result", partName = "result")
    public Object[] getAvailableZonesToAddToZoneset(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO retV = new OperationStatusDO();

        ZoneDO[] zoneDo = null;
        String[] zoneNames = null;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // The rif returns the candidate zones for the named zoneset as an Object array.
            Object[] zones = rif.getAvailableZonesToAddToZoneset(cacheKey, zoneSetName);
            if (zones != null && zones.length > 0) {
               // Sorted in place by the elements' natural ordering before conversion, so zoneNames
               // comes out in that order.
               Arrays.sort(zones);
                zoneDo = new ZoneDO[zones.length];
                zoneNames = new String[zones.length];
                for (int i = 0; i < zones.length; i++) {
                    // Each element is cast to Zone. Any other type raises ClassCastException,
                    // which is reported as status false.
                    Zone zn = (Zone) zones[i];
                    ZoneDO ret = new ZoneDO();

                    ret.setIndex(zn.getZoneIndex());
                    ret.setName(zn.getZoneName());
                    ret.setZoneLastModtime(zn.getLastModifiedAsLong());

                    ret.setReadonly(zn.isReadOnly());
                    ret.setBroadcast(zn.isBroadcast());

                    ret.setQos(zn.isQos());
                    ret.setQosPriority(zn.getQosPriority());
                    ret.setVsanId(zn.getZoneVsanId());
                    zoneDo[i] = ret;
                    // The name array runs parallel to zoneDo: index i of both refers to the same
                    // zone.
                    zoneNames[i]=  zn.getZoneName();
                }
            }
             retV.setStatus(true);
             retV.setDescription("Created Zoneset "+zoneSetName+" successfully");
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            retV.setStatus(false);
            retV.setDescription(ex.getMessage());
        }
        // The answer is {status, names}. names is null when there are no candidates or when the
        // rif call fails.
        return new Object[]{retV, zoneNames};
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getCommitStatus")
    @WebResult(name = "result", partName = "result")
    public int getCommitStatus(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Passes through the rif's commit status code for cacheKey.
            return rif.getCommitStatus(cacheKey);
        } catch (Exception ex) {

            _Logger.error(ex.getMessage());
            // Never throws. Any failure is logged and reported as status code 2.
            return 2;
        }

    }

    /**
     *
     * @param id
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getCLICommitStatus")
    @WebResult(name = "result", partName = "result")
    public Object[] getCLICommitStatus(
            @WebParam(name = "id", partName = "id") int id,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        // The result layout is {finished, noError, text}, starting from {false, true, ""}.
        Object[] out = {false, true, ""};
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            boolean isInitFinished = rif.isCliCmdFinished(id, fabricDBID);
            out[0] = isInitFinished;
            // Until the run reports finished, the defaults go back with only element 0 updated,
            // and no output text is fetched.
            if (!isInitFinished) {
                return out;

            }
            // obb[0] is the output text and obb[1] a Boolean finished flag. obb[1] is unboxed, so
            // a null there throws and ends up in the catch.
            Object obb[] = rif.getCLICommitStatus(id, fabricDBID);
            out[2] = obb[0];
            boolean isFinished = (Boolean) obb[1];
            // The output counts as clean only if its lower-cased text contains none of "invalid",
            // "error" or "fail". For example, "Zone commit failed on switch" contains "fail", so
            // noError is false.
            boolean isNoError = out[2].toString().toLowerCase().indexOf("invalid") == -1 && out[2].toString().toLowerCase().indexOf("error") == -1 && out[2].toString().toLowerCase().indexOf("fail") == -1;
            out[1] = isNoError;

            // Output with an error word makes element 0 true whatever the rif's finished flag
            // says. Clean output takes the rif's flag.
            out[0] = isNoError ? isFinished : true;
        } catch (Exception e) {
            _Logger.error(e.getMessage());
            // Failures are reported as {true, false, message}, that is, finished with an error,
            // instead of being thrown.
            out[0] = true;
            out[1] = false;
            out[2] = e.getMessage();
        }
        return out;
    }

    /**
     * getActivationDeactivationStatus
     * @param cacheKey
     * @param activate
     * @param fabricDBID
     * @return status array from the zoning server, or {2, error description} on failure
     * @throws SanServiceException     */
    @WebMethod(operationName = "getActivationDeactivationStatus")
    @WebResult(name = "result", partName = "result")
    public Object[] getActivationDeactivationStatus(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "activate", partName = "activate") boolean activate,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // The rif's status array is returned unchanged. activate is passed straight through.
            return rif.getActivationDeactivationStatus(cacheKey, activate);

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            // Never throws. Failures return {2, message}, using the same code 2 that
            // getCommitStatus returns on failure.
            return new Object[]{2, ex.getMessage()};
        }
    }

    /**
     *
     * @param cacheKey
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "commitData")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO commitData(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        boolean zsDo = false;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Starts the commit of the cached changes for cacheKey. Status true here means only
            // that the rif call returned without throwing, so the outcome has to be checked
            // through a status method.
            zsDo = rif.commitZoneData(cacheKey);
            ret.setStatus(true);
            ret.setDescription("Commit Action initiated Please check status.");
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }
        return ret;

    }

    /**
     *
     * @param cacheKey
     * @param activate
     * @param zoneSetName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "activateDeactivateZoneSet")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO activateDeactivateZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "activate", partName = "activate") boolean activate,
            @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        boolean zsDo = false;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // activate chooses between activating and deactivating the named zoneset, and the same
            // flag picks the word Activation or Deactivation in the description. As with
            // commitData, status true only means the rif call did not throw.
            zsDo = rif.activateDeactivateZoneSet(cacheKey, zoneSetName, activate);
            ret.setStatus(true);
            ret.setDescription("Zoneset " + zoneSetName + (activate ? " Activation" : " Deactivation") + "started. Please check status.");
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }
        return ret;

    }

    /**
     *
     * @param cacheKey
     * @param zoneSetName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "createZoneSet")
    @WebResult(name = "result", partName = "result")
    public Object[] createZoneSet(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        ZoneSetDO zsDo = null;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Adds the zoneset to the cached data for cacheKey. The answer is {status, ZoneSetDO},
            // with null in place of the DO if the rif throws.
            zsDo = rif.createZoneSet(cacheKey, zoneSetName);
            ret.setStatus(true);
            ret.setDescription("Created Zoneset " + zoneSetName + " successfully");
            // The modified flag is read after the change, so it takes the new zoneset into
            // account.
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return new Object[]{ret, zsDo};
    }

    /**
     *
     * @param cacheKey
     * @param zoneName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "createZone")
    @WebResult(name = "result", partName = "result")
    public Object[] createZone(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        ZoneDO zsDo = null;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Same shape as createZoneSet, for a zone. The ZoneDO is null on failure.
            zsDo = rif.createZone(cacheKey, zoneName);
            ret.setStatus(true);
            ret.setDescription("Created Zoneset " + zoneName + " successfully");
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return new Object[]{ret, zsDo};
    }

    /**
     *
     * @param cacheKey
     * @param fcAliasName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "createFcAlias")
    @WebResult(name = "result", partName = "result")
    public Object[] createFcAlias(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fcAliasName", partName = "fcAliasName") String fcAliasName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        AliasDO zsDo = null;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Same shape again, for an fc-alias. The AliasDO is null on failure.
            zsDo = rif.createFcAlias(cacheKey, fcAliasName);
            ret.setStatus(true);
            ret.setDescription("Created Zoneset " + fcAliasName + " successfully");
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return new Object[]{ret, zsDo};
    }

    /**
     *
     * @param cacheKey
     * @param zoneSetNames
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteZonesets")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZonesets(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneSetName", partName = "zoneSetName") String[] zoneSetNames,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Deletes every named zoneset in one rif call. buildOperDO receives the rif's result
            // array together with ret, and additionalState is set after that call.
            buildOperDO(rif.deleteZoneSets(cacheKey, zoneSetNames), ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param zones
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteZones")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZones(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zone", partName = "zone") String[] zones,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Batch delete of zones, reported the same way as deleteZonesets.
            buildOperDO(rif.deleteZones(cacheKey, zones), ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param fcAlias
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteFcAliases")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteFcAliases(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "fcAlias", partName = "fcAlias") String[] fcAlias,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Batch delete of fc-aliases, reported the same way as the other delete methods.
            buildOperDO(rif.deletefcAliases(cacheKey, fcAlias), ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param memberIndex
     * @param fcaliases
     * @param zoneName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteAliasAndZoneMember")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteAliasAndZoneMember(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
            @WebParam(name = "fcaliases", partName = "fcaliases") String fcaliases[],
            @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Each half runs only when its array is non-null and non-empty. With both arrays
            // empty, nothing is called and the default ret is returned.
            if (memberIndex != null && memberIndex.length > 0) {
                // Members are removed first, by index. If that call throws, the alias removal
                // below is skipped.
                buildOperDO(rif.deleteMemberFromZone(cacheKey, memberIndex, zoneName), ret);
            }
            if (fcaliases != null && fcaliases.length > 0) {
                // Both calls write into the same ret, so after both run it holds whatever the
                // second buildOperDO left. This path passes true as the last argument, while
                // deleteFCAliasFromZone passes false. No additionalState is set here.
                buildOperDO(rif.deleteFCAliasFromZone(cacheKey, fcaliases, zoneName, true), ret);
            }
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param memberIndex
     * @param zoneName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteZoneMember")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZoneMember(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
            @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Removes members by index from the named zone. Unlike deleteAliasMember, it does not
            // set additionalState.
            buildOperDO(rif.deleteMemberFromZone(cacheKey, memberIndex, zoneName), ret);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param memberIndex
     * @param alias
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteAliasMember")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteAliasMember(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
            @WebParam(name = "alias", partName = "alias") String alias,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Removes members by index from the named fc-alias, then refreshes additionalState.
            buildOperDO(rif.deleteMemberFromAlias(cacheKey, memberIndex, alias), ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param zoneName
     * @param zonesetName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteZoneFromZoneset")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZoneFromZoneset(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneName", partName = "zoneName") String[] zoneName,
            @WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Removes each named zone from the one zoneset, then refreshes additionalState.
            buildOperDO(rif.deleteZoneFromZoneset(cacheKey, zoneName, zonesetName), ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }

        return ret;
    }

    /**
     *
     * @param cacheKey
     * @param vsanId
     * @param filterDo
     * @param startIndex
     * @param recordSize
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getAvailableEndPorts")
    @WebResult(name = "result", partName = "result")
    public WebConfEndDeviceDO[] getAvailableEndPorts(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "filterDo", partName = "filterDo") DbFilterDO filterDo,
            @WebParam(name = "startIndex", partName = "startIndex") int startIndex,
            @WebParam(name = "recordSize", partName = "recordSize") int recordSize,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {

        WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // One page of candidate end ports for the VSAN, filtered by filterDo. startIndex and
            // recordSize go to the rif unchanged.
            eDo = rif.getAvailableEndPorts(cacheKey, fabricDBID, vsanId, filterDo, startIndex, recordSize);

        } catch (Exception ex) {
            // Errors are only logged. The caller receives an empty array, the same as when nothing
            // matches.
            _Logger.error(ex.getMessage());
        }
        return eDo;
    }

    /**
     *
     * @param cacheKey
     * @param vsanId
     * @param filterDo
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getAvailableEndPortsSize")
    @WebResult(name = "result", partName = "result")
    public int getAvailableEndPortsSize(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "filterDo", partName = "filterDo") DbFilterDO filterDo,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        int numEports = 0;

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Count for the same cacheKey, vsanId and filterDo, without paging arguments. It is 0
            // on failure, which is also the value for an empty result.
            numEports = rif.getAvailableEndPortsSize(cacheKey, fabricDBID, vsanId, filterDo);

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return numEports;
    }

    /**
     *
     * @param cacheKey
     * @param vsanId
     * @param filterDo
     * @param startIndex
     * @param recordSize
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getAvailableDeviceAliase")
    @WebResult(name = "result", partName = "result")
    public WebConfEndDeviceDO[] getAvailableDeviceAliase(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "filterDo", partName = "filterDo") DbFilterDO filterDo,
            @WebParam(name = "startIndex", partName = "startIndex") int startIndex,
            @WebParam(name = "recordSize", partName = "recordSize") int recordSize,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Device-alias counterpart of getAvailableEndPorts, paged the same way and returning
            // an empty array on failure.
            eDo = rif.getAvailableDeviceAlias(cacheKey, fabricDBID, vsanId, filterDo, startIndex, recordSize);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());

        }
        return eDo;
    }

    /**
     *
     * @param cacheKey
     * @param vsanId
     * @param filterDo
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "getAvailableDeviceAliasSize")
    @WebResult(name = "result", partName = "result")
    public int getAvailableDeviceAliasSize(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
            @WebParam(name = "filterDo", partName = "filterDo") DbFilterDO filterDo,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        int avlDas = 0;
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Count for the same filter as getAvailableDeviceAliase, and 0 on failure.
            avlDas = rif.getAvailableDeviceAliasSize(cacheKey, fabricDBID, vsanId, filterDo);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return avlDas;
    }

    /**
     *
     * @param cacheKey
     * @param devType
     * @param parentType
     * @param memType
     * @param memId
     * @param parent
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "addMemberIdsToAbstratZone")
    @WebResult(name = "result", partName = "result")
    public Object[] addMemberIdsToAbstratZone(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "devType", partName = "devType") int[] devType,
            @WebParam(name = "parentType", partName = "parentType") int parentType,
            @WebParam(name = "memType", partName = "memType") int[] memType,
            @WebParam(name = "memId", partName = "memId") String[] memId,
            @WebParam(name = "parent", partName = "parent") String parent,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        WebConfZnZoneMemberDO[] zndo = new WebConfZnZoneMemberDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // memType is an array here, while addDevicesToAbstratZone passes a single memType.
            // Both pass fabricDBID through to the rif.
            Object[] obb = rif.addMemberIdsToAbstratZone(cacheKey, devType, parentType, memType, memId, parent, fabricDBID);
            buildOperDO(obb, ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
            // The rif result must have at least four elements. Element 3, when non-null, is the
            // array of member objects sent back; otherwise an empty array goes back. A shorter
            // result throws inside the try and is reported as status false.
            if (obb[3] != null) {
               zndo =  (WebConfZnZoneMemberDO[]) obb[3];
            }

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }
        // The answer is {status, members}. The status is filled by buildOperDO before
        // additionalState is set.
        return new Object[]{ret, zndo};
    }

    /**
     *
     * @param cacheKey
     * @param devType
     * @param parentType
     * @param memType
     * @param memId
     * @param parent
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "addDevicesToAbstratZone")
    @WebResult(name = "result", partName = "result")
    public Object[] addDevicesToAbstratZone(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "devType", partName = "devType") int[] devType,
            @WebParam(name = "parentType", partName = "parentType") int parentType,
            @WebParam(name = "memType", partName = "memType") int memType,
            @WebParam(name = "memId", partName = "memId") String[] memId,
            @WebParam(name = "parent", partName = "parent") String parent,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        WebConfZnZoneMemberDO[] zndo = new WebConfZnZoneMemberDO[0];
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Same flow as addMemberIdsToAbstratZone, but with one member type for all ids.
            // Element 3 of the rif result again supplies the returned members.
            Object[] obb = rif.addDevicesToAbstratZone(cacheKey, devType, parentType, memType, memId, parent, fabricDBID);
            buildOperDO(obb, ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
            if (obb[3] != null) {
               zndo =  (WebConfZnZoneMemberDO[]) obb[3];
            }

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }
        return new Object[]{ret, zndo};
    }

    /**
     *
     * @param cacheKey
     * @param zoneName
     * @param zonesetName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "addZonesToZoneset")
    @WebResult(name = "result", partName = "result")
    public Object[] addZonesToZoneset(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "zoneName", partName = "zoneName") String[] zoneName,
            @WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        ZoneDO[] zndo = null;
            try {
                WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
                // Adds the named zones to the zoneset in the cache. Element 3 of the rif result,
                // if non-null, holds the Zone objects to report back.
                Object[] obb = rif.addZonesToZoneset(cacheKey, zoneName, zonesetName);
                buildOperDO(obb, ret);
                ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);
                if (obb[3] == null) {
                    zndo = new ZoneDO[0];
                } else {
                    // Each Zone is converted with the same field mapping as getZoneSetZones, but
                    // the result is not sorted.
                    Zone[] zs = (Zone[]) obb[3];
                    zndo = new ZoneDO[zs.length];
                    for (int i = 0; i < zs.length; i++) {
                        ZoneDO zd = new ZoneDO();

                        zd.setIndex(zs[i].getZoneIndex());

                        zd.setName(zs[i].getZoneName());
                        zd.setZoneLastModtime(zs[i].getLastModifiedAsLong());

                        zd.setReadonly(zs[i].isReadOnly());
                        zd.setBroadcast(zs[i].isBroadcast());

                        zd.setQos(zs[i].isQos());
                        zd.setQosPriority(zs[i].getQosPriority());
                        zd.setVsanId(zs[i].getZoneVsanId());
                        zndo[i] = zd;
                    }

                }

            } catch (Exception ex) {
                _Logger.error(ex.getMessage());
                ret.setStatus(false);
                ret.setDescription(ex.getMessage());
            }

         // zndo is an empty array when element 3 is null. It is null if the failure happens before
         // it is assigned.
         return new Object[]{ret, zndo};
    }

    /**
     *
     * @param cacheKey
     * @param alias
     * @param zoneName
     * @param fabricDBID
     * @return
     * @throws SanServiceException 
     */
    @WebMethod(operationName = "deleteFCAliasFromZone")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteFCAliasFromZone(
            @WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
            @WebParam(name = "alias", partName = "alias") String[] alias,
            @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();

        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Removes the named fc-aliases from the zone, passing false as the last argument where
            // deleteAliasAndZoneMember passes true, then refreshes additionalState.
            buildOperDO(rif.deleteFCAliasFromZone(cacheKey, alias, zoneName, false), ret);
            ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey) ? 1 : 2);

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
        }
        return ret;
    }

    
    /**
     * getUnzonedEnclosureHosts
     *
     * @return <code>WebZnEnclosureDO[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getUnzonedEnclosureHosts")
    @WebResult(name = "result", partName = "result")
    public WebZnEnclosureDO[] getUnzonedEnclosureHosts() throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        WebZnEnclosureDO[] encs = new WebZnEnclosureDO[0];
        try {
            // A null result from PolicyBasedZoning becomes an empty array. On an exception the
            // initial empty array is returned and the error is only logged, so this method never
            // sends a fault to the client.
            encs = PolicyBasedZoning.getUnzonedHostEnclosures();
            if (encs == null) {
                encs = new WebZnEnclosureDO[0];
            }
            ret.setStatus(true);
        } catch (Exception ex) {
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
            _Logger.error(ex.getMessage());
        }
        return encs;
    }

    /**
     * getAllEnclosureHosts
     *
     * @return <code>WebZnEnclosureDO[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getAllEnclosureHosts")
    @WebResult(name = "result", partName = "result")
    public WebZnEnclosureDO[] getAllEnclosureHosts() throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        WebZnEnclosureDO[] encs = new WebZnEnclosureDO[0];
        try {
            // Same null and error handling as getUnzonedEnclosureHosts, over the host enclosures
            // in the order PolicyBasedZoning returns them.
            encs = PolicyBasedZoning.buildHostEnclosuresSortedByUnzonedAndZoned();
            if (encs == null) {
                encs = new WebZnEnclosureDO[0];
            }
            ret.setStatus(true);
        } catch (Exception ex) {
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
            _Logger.error(ex.getMessage());
        }
        return encs;
    }

    /**
     * getEligibleStorageEnclosuresForHostEnclosure
     *
     * @param hostDBID
     * @return <code>WebZnEnclosureDO[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getEligibleStorageEnclosuresForHostEnclosure")
    @WebResult(name = "result", partName = "result")
    public WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(
            @WebParam(name = "hostDBID", partName = "hostDBID") long hostDBID) throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        WebZnEnclosureDO[] encs = new WebZnEnclosureDO[0];
        try {
            // Storage enclosures that PolicyBasedZoning returns for the given host enclosure id.
            // Null and failures both give an empty array.
            encs = PolicyBasedZoning.getEligibleStorageEnclosuresForHostEnclosure(hostDBID);
            if (encs == null) {
                encs = new WebZnEnclosureDO[0];
            }
            ret.setStatus(true);
        } catch (Exception ex) {
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
            _Logger.error(ex.getMessage());
        }
        return encs;
    }

    /**
     * generateCLICmds
     *
     * @param portPairData
     * @return <code>WebZnVsancliDO[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "generateCLICmds")
    @WebResult(name = "result", partName = "result")
    public WebZnVsancliDO[] generateCLICmds(
            @WebParam(name = "portPairData", partName = "portPairData") WebZnEndPortDataDO[][] portPairData)
            throws SanServiceException {

        ArrayList<WebZnVsancliDO> vsanLst = new ArrayList<WebZnVsancliDO>();
        try {
            // portPairData is passed through as a two-dimensional array. The returned list is
            // copied into a typed array, which is empty when the list is empty.
            vsanLst = PolicyBasedZoning.generateCLICmds(portPairData);
        } catch (Exception e) {
            // Unlike the other methods, this one also prints the stack trace to standard error
            // before rethrowing as SanServiceException.
            e.printStackTrace();
            _Logger.error(e.getMessage());
            throw new SanServiceException(e.getMessage());
        }
        return (WebZnVsancliDO[]) vsanLst.toArray(new WebZnVsancliDO[0]);
    }

    /**
     * runCLIForZoning
     *
     * @param cliData
     * @return <code>int</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "runCLIForZoning")
    @WebResult(name = "result", partName = "result")
    public int runCLIForZoning(
            @WebParam(name = "cliData", partName = "cliData") WebZnVsancliDO cliData)
            throws SanServiceException {
        try {
            // The fabric comes from cliData itself, so a null cliData fails here with a
            // NullPointerException that is rethrown as SanServiceException.
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(cliData.fabricDBID);
            // Returns the rif's int result unchanged.
            return rif.createRunCLIForZoning(cliData);

        } catch (Exception e) {
            _Logger.error(e.getMessage());
            throw new SanServiceException(e.getMessage());

        }
    }

    /**
     * runActivationCommitCmds
     *
     * @param cliData
     * @return <code>int</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "runActivationCommitCmds")
    @WebResult(name = "result", partName = "result")
    public int runActivationCommitCmds(
            @WebParam(name = "cliData", partName = "cliData") WebZnVsancliDO cliData)
            throws SanServiceException {
        try {
            // Same fabric lookup from cliData and same error wrapping as runCLIForZoning.
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(cliData.fabricDBID);
            return rif.runActivationCommitCmds(cliData);
        } catch (Exception e) {
            _Logger.error(e.getMessage());
            throw new SanServiceException(e.getMessage());
        }
    }

    /**
     * cleanupCliRunID
     *
     * @param id
     * @param fabricDBID
     * @return <code>boolean</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "cleanupCliRunID")
    @WebResult(name = "result", partName = "result")
    public boolean cleanupCliRunID(
            @WebParam(name = "id", partName = "id") int id,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // Returns the rif's answer. Any failure is logged and reported as false instead of
            // being thrown.
            return rif.cleanupCliRunID(id);
        } catch (Exception e) {
            _Logger.error(e.getMessage());
            return false;
        }
    }

    /**
     * getCLIResultForZoning
     *
     * @param id
     * @param fabricDBID
     * @return <code>Object[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getCLIResultForZoning")
    @WebResult(name = "result", partName = "result")
    public Object[] getCLIResultForZoning(
            @WebParam(name = "id", partName = "id") int id,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        // Same {finished, noError, text} layout as getCLICommitStatus, but finished starts as
        // true. noError stays true on success because no error words are checked here.
        Object[] out = {true, true, ""};
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            // The finished flag comes from the same rif check that getCLICommitStatus uses.
            boolean isInitFinished = rif.isCliCmdFinished(id, fabricDBID);
            out[0] = isInitFinished;
            // The text is fetched whether or not the run has finished, so output is returned even
            // while element 0 is false.
            out[2] = rif.getCLIResultForZoning(id, fabricDBID);

        } catch (Exception e) {
            _Logger.error(e.getMessage());
            // A failure reports {true, false, message}.
            out[0] = true;
            out[1] = false;
            out[2] = e.getMessage();
        }
        return out;
    }

    /**
     * getZoneActDeact
     *
     * @param id
     * @param fabricDBID
     * @return <code>Object[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getZoneActDeact")
    @WebResult(name = "result", partName = "result")
    public Object[] getZoneActDeact(
            @WebParam(name = "id", partName = "id") int id,
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
            throws SanServiceException {
        // Same layout as getCLICommitStatus, starting at {false, true, ""}.
        Object[] out = {false, true, ""};
        try {
            WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
            boolean isInitFinished = rif.isCliCmdFinished(id, fabricDBID);
            out[0] = isInitFinished;
            // The CLI output is fetched before the finished check, so it is returned in both
            // branches.
            String cliout = rif.getCLIResultForZoning(id, fabricDBID);
            if (!isInitFinished) {
                out[2] = cliout;
            } else {
                // Once the run has finished, the rif's activation/deactivation text is appended
                // directly after the CLI output with no separator.
                out[2] = cliout + rif.getZoneActDeact(id, fabricDBID);
            }

        } catch (Exception e) {
            _Logger.error(e.getMessage());
            // A failure again gives {true, false, message}.
            out[0] = true;
            out[1] = false;
            out[2] = e.getMessage();
        }
        return out;
    }

    /**
     * getHost2StoragePortsMapping
     *
     * @param hostDBID
     * @param stgDBID
     * @return <code>WebZnHstPortStgPortListDO[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getHost2StoragePortsMapping")
    @WebResult(name = "result", partName = "result")
    public WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(
            @WebParam(name = "hostDBID", partName = "hostDBID") long hostDBID,
            @WebParam(name = "stgDBID", partName = "stgDBID") long stgDBID) throws SanServiceException {
        OperationStatusDO ret = new OperationStatusDO();
        WebZnHstPortStgPortListDO[] encs = new WebZnHstPortStgPortListDO[0];
        try {
            // Port mapping between one host and one storage enclosure, both given by database id.
            // A null result or an exception both give an empty array, and the exception is only
            // logged.
            encs = PolicyBasedZoning.getHost2StoragePortsMapping(hostDBID, stgDBID);
            if (encs == null) {
                encs = new WebZnHstPortStgPortListDO[0];
            }
            ret.setStatus(true);
        } catch (Exception ex) {
            ret.setStatus(false);
            ret.setDescription(ex.getMessage());
            _Logger.error(ex.getMessage());
        }
        return encs;
    }
    
    public static void main(String[] arg) {
    }

    /**
     * updateDeviceAliasState
     *
     * @param fabricDBID
     * @return <code>String[]</code>
     * @throws SanServiceException
     */
    @WebMethod(operationName = "updateDeviceAliasState")
    @WebResult(name = "result", partName = "result")
    public String[] updateDeviceAliasState(
            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException {

        WebZnHstPortStgPortListDO[] encs = new WebZnHstPortStgPortListDO[0];
        try {
            // Device-alias state strings for the fabric. Every list element must be a String, or
            // the copy to a String array throws and is caught.
            ArrayList daState = PolicyBasedZoning.getDeviceAliasState(fabricDBID);
            if (daState != null && daState.size() > 0) {
                return (String[]) daState.toArray(new String[0]);
            }
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        // An empty array for a null or empty list and for any failure.
        return new String[0];
    }
}
