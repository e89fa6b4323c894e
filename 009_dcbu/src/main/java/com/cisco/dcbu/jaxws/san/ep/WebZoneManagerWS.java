/*
 * Publishes SAN zoning operations as an RPC/literal SOAP endpoint. Most operations look up a
 * per-fabric remote interface with WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID) and hand the
 * work to it. Two operations read VSANs and switches straight from the database, and the wizard
 * operations call PolicyBasedZoning statically. An editing session is named by an int cache key
 * that createEmptyDataCahe or a populate call returns. Reads, edits, commit and activation take
 * that key together with the fabric id, and clearCacheKey releases it. Failures are either logged
 * and rethrown as SanServiceException or folded into an OperationStatusDO with status false,
 * depending on the operation.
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
import java.util.Comparator;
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
 * Container wiring. The service is a stateless EJB, so the container may serve any call from any
 * pooled instance. That is why the only fields are static. Cached zoning state lives behind the
 * remote interface, keyed by cacheKey, and the rest comes from the database. Requests and
 * responses pass through the handler chain named in the relative XML file before reaching these
 * methods, and the endpoint is mounted under the context root and URL pattern given in WebContext.
 */
@WebService(
        serviceName = "WebZoneManagerService",
        name = "WebZoneManager",
        endpointInterface = "com.cisco.dcbu.jaxws.san.ep.WebZoneManagerSEI"
     )
@SOAPBinding(
        style = SOAPBinding.Style.RPC,
    use = SOAPBinding.Use.LITERAL
     )
@HandlerChain(
        file = "../../ep/fms-jaxws-handlers.xml"
    )
@WebContext(
              contextRoot="/WebZoneManagerWSService",
              urlPattern = "/WebZoneManagerWS"
   )
@Stateless
public class
WebZoneManagerWS extends ZoneManagerWSBase implements WebZoneManagerSEI{
	
	/**
	 * One logger category serves every operation here. Most catch blocks log only ex.getMessage(),
	 * so the stack trace reaches this log only in getVsans and getSwitchesInVSAN, which pass the
	 * exception itself.
	 */
	static Logger _Logger = LogManager.getLogger("fms.ws");
	/**
	 * Lists the VSANs of one fabric, with the parameter bound to the fabric's database id, joined
	 * to each VSAN's principal switch. The inner join drops any VSAN whose PRINCIPAL_SW_ID has no
	 * SWITCH row. Rows come back ordered by VSAN number. getVsans reads the columns by position,
	 * so the select list order must not change: 1 id, 2 name, 3 vsan_id, 4 principal switch id, 6
	 * enforced zoneset name, 8 principal switch name, 9 is_disjoint.
	 */
	static String vsanFabQuery =
		"select v.id, v.name, v.vsan_id, v.PRINCIPAL_SW_ID,v.is_up,v.ENF_ZONESET_NAME,v.ENF_ZONESET_ACTIVATE_TIME ,sw.sys_name, v.is_disjoint "
		+"FROM VSAN v, SWITCH sw WHERE sw.id=v.PRINCIPAL_SW_ID AND v.fabric_id=? ORDER BY v.vsan_id";
	/**
	 * Lists the switches that have domain info in one VSAN. The parameter is the VSAN's database
	 * id, not its VSAN number. DISTINCT collapses a switch that appears several times in
	 * vsan_domain_info into one row, and rows are sorted by switch name. getSwitchesInVSAN reads
	 * by position: 1 id, 2 sys_name, 3 is_managable, 4 is_mds, 5 ip_address bytes, 6 wwn bytes.
	 */
	static String switchForVsan =
		"select DISTINCT sw.id, sw.sys_name, sw.is_managable, sw.is_mds, sw.ip_address, sw.wwn "
		+"FROM  vsan_domain_info vd, switch sw where vd.vsan_id=? AND sw.id=vd.switch_id ORDER BY sw.sys_name";
	
	
	@Override
	@WebMethod(operationName = "createEmptyDataCahe")
    @WebResult(name = "result", partName = "result")
	public int createEmptyDataCahe(@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
    		@WebParam(name = "vsanId", partName = "vsanId")int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN")String switchWWN) throws SanServiceException{
		     // Opens a new, empty zoning cache for one switch and VSAN on the fabric's remote
		     // interface and returns its key. Later calls on the same fabricDBID use that key. The
		     // -1 start value never reaches the caller, because any failure is rethrown as
		     // SanServiceException before the return.
		     int dbKey = -1;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);

			dbKey = rif.createEmptyCache(switchWWN, vsanId);
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
		return dbKey ; 
	};
	@Override
	@WebMethod(operationName = "getwizardZoneCache")
    @WebResult(name = "result", partName = "result")
	public String[] getwizardZoneCache( ) throws SanServiceException{
		     // Builds one diagnostic line per fabric that GlobalFabricManager knows, in the order
		     // of its list. Each entry is "Fabric:<id>  " plus the remote cache dump and a
		     // newline. For fabrics 3 and 7 the result has two strings, the first starting
		     // "Fabric:3  ". With no fabrics the result is a one-element array holding "", not an
		     // empty array. A failure on any single fabric aborts the whole call with
		     // SanServiceException.
		     int dbKey = -1;
		try{
			List<FabricPK> pkList = GlobalFabricManager.getInstance().getAllFabricPKs();
			if(pkList!=null && pkList.size()>0){
				String cachList[] = new String[pkList.size()];
				for(int i=0;i<pkList.size();i++){
					long fDbId= pkList.get(i).id;
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fDbId);
					cachList[i]="Fabric:"+fDbId+"  "+ rif.getAllWizardZoneCacheData()+'\n';
				}
				return cachList;
			}else{
				return new String[]{""};
			}
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
		 
	};
	
	
	@Override
	@WebMethod(operationName = "clearCacheKey")
    @WebResult(name = "result", partName = "result")
	public void clearCacheKey(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		     
		// Releases the server-side working copy for cacheKey on that fabric. After this the key
		// must not be passed to the read or edit operations again. Failures are rethrown rather
		// than reported in a status object.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			rif.removeCachedObject(cacheKey);
			return  ;
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
		 
	};
	
	@Override
	@WebMethod(operationName = "showAllCache")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO showAllCache(@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		     
		 // Returns the remote cache dump as the description of a status object. Failures are
		 // logged and reported as status false with the exception message, so callers check
		 // getStatus() instead of catching an exception.
		 OperationStatusDO retV =new OperationStatusDO();  
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			retV.setStatus(true);
			retV.setDescription( rif.showAllCache());
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			retV.setStatus(true);
			retV.setStatus(false);
			retV.setDescription( ex.getMessage());
		}
		return retV ; 
	};
	
	
	@Override
	@WebMethod(operationName = "isLocalActiveZonesetModified")
    @WebResult(name = "result", partName = "result")
	public Object[] isLocalActiveZonesetModified(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		 	 
		 // Returns a pair {status, Boolean}. When the remote call fails, the Boolean keeps its
		 // start value of false, so element 1 is meaningful only when element 0 reports status
		 // true.
		 OperationStatusDO retV =new OperationStatusDO();  
		 boolean isMod=false;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			isMod = rif.isLocalActiveZonesetModified(cacheKey);
			retV.setStatus(true);
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			retV.setStatus(false);
			retV.setDescription( ex.getMessage());
		}
		return new Object[]{retV,isMod} ; 
	};
	
	

	
	@WebMethod(operationName = "populateZoneDB")
    @WebResult(name = "result", partName = "result")
	public Object[] populateZoneDB(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			      @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,@WebParam(name = "vsanId", partName = "vsanId")int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN")String switchWWN) throws SanServiceException{
		 	 
		 OperationStatusDO retV =new OperationStatusDO();  
		 int dbKey=-1;
		// Fills one cache in four remote steps. The zoneset step turns the incoming cacheKey into
		// dbKey, and the zone, fc alias and zoning-mode steps must then use dbKey, not cacheKey,
		// so the order cannot be rearranged. Only dbKey is returned. If populateZoneSetData yields
		// 12 and populateZoneData then throws, the caller gets {status false, 12}, so the key can
		// come back with a failed status. The key is -1 only if the first step failed.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			dbKey  = rif.populateZoneSetData(cacheKey,switchWWN, vsanId);
			int zoneKey = rif.populateZoneData(dbKey, switchWWN, vsanId);
			int aliasKey= rif.populatefcAliasData(dbKey, switchWWN, vsanId);
			WebConfSwitchZoneModeDO mode = rif.refreshZoningMode(dbKey);
			retV.setStatus(true);
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			retV.setStatus(false);
			retV.setDescription( ex.getMessage());
		}
		return new Object[]{retV,dbKey} ; 
	};
	
	
	
	@Override
	@WebMethod(operationName = "populateZoneSets")
    @WebResult(name = "result", partName = "result")
	public Object[] populateZoneSets(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,@WebParam(name = "vsanId", partName = "vsanId")int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN")String switchWWN) throws SanServiceException{
		        	 
				 // Fills only the zoneset part of the cache. The result is the pair {status, key}.
				 // The key stays -1 when the remote call throws before returning, and the status
				 // description then carries the message.
				 OperationStatusDO retV =new OperationStatusDO();  
				 int dbKey=-1;
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
					dbKey  = rif.populateZoneSetData(cacheKey,switchWWN, vsanId);
					retV.setStatus(true);
					// additionalState follows a convention used by every edit call here: 1 means
					// the local copy of the active zoneset differs, 2 means it does not. It is
					// checked against the returned dbKey, not against the incoming cacheKey.
					retV.setAdditionalState(rif.isLocalActiveZonesetModified(dbKey)? 1: 2);
				}catch(Exception ex){
					_Logger.error(ex.getMessage());
					retV.setStatus(false);
					retV.setDescription( ex.getMessage());
				}
				return new Object[]{retV,dbKey} ; 
			}
		
	
	@Override
	@WebMethod(operationName = "populateZones")
    @WebResult(name = "result", partName = "result")
	public Object[] populateZones(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
			                        @WebParam(name = "vsanId", partName = "vsanId")int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN")String switchWWN) throws SanServiceException{
		        	 
				 // Fills only the zone part of the cache and returns {status, key}. The key is
				 // whatever populateZoneData hands back for cacheKey, or -1 if it threw. Unlike
				 // populateZoneSets, this step does not set additionalState.
				 OperationStatusDO retV =new OperationStatusDO();  
				 int dbKey=-1;
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
					dbKey  = rif.populateZoneData(cacheKey,switchWWN, vsanId);
					retV.setStatus(true);
				}catch(Exception ex){
					_Logger.error(ex.getMessage());
					retV.setStatus(false);
					retV.setDescription( ex.getMessage());
				}
				return new Object[]{retV,dbKey} ; 
			}
	
	
	@Override
	@WebMethod(operationName = "populateFcAliases")
    @WebResult(name = "result", partName = "result")
	public Object[] populateFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
			                    @WebParam(name = "vsanId", partName = "vsanId")int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN")String switchWWN) throws SanServiceException{
		        	 
				 // Fills only the fc alias part of the cache, in the same {status, key} shape as
				 // populateZones. The key is -1 when the remote call fails.
				 OperationStatusDO retV =new OperationStatusDO();  
				 int dbKey=-1;
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
					dbKey  = rif.populatefcAliasData(cacheKey,switchWWN, vsanId);
					retV.setStatus(true);
				}catch(Exception ex){
					_Logger.error(ex.getMessage());
					retV.setStatus(false);
					retV.setDescription( ex.getMessage());
				}
				return new Object[]{retV,dbKey} ; 
			}
	
	@Override
	@WebMethod(operationName = "updateZoneMode")
	@WebResult(name = "result", partName = "result")
	public Object[] updateZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			                        @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

		// Re-reads the zoning mode for the switch behind cacheKey. The result is the pair {status,
		// mode}. On failure the mode is the default-constructed WebConfSwitchZoneModeDO created
		// above, so callers must check status before using its fields.
		OperationStatusDO retV =new OperationStatusDO();  
		WebConfSwitchZoneModeDO mode = new WebConfSwitchZoneModeDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			mode = rif.refreshZoningMode(cacheKey);
			retV.setStatus(true);
			retV.setDescription("");
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			retV.setStatus(false);
			retV.setDescription( ex.getMessage());
		}
		return new Object[]{retV,mode} ; 
	} 
	
	
	@Override
	@WebMethod(operationName = "getZoneMode")
	@WebResult(name = "result", partName = "result")
	public WebConfSwitchZoneModeDO getZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

		// Performs the same refresh as updateZoneMode but returns only the mode object. A failure
		// is logged and yields the default-constructed mode, so the caller cannot tell a failure
		// apart from a mode whose fields are at their defaults.
		OperationStatusDO retV =new OperationStatusDO();  
		WebConfSwitchZoneModeDO mode = new WebConfSwitchZoneModeDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			mode = rif.refreshZoningMode(cacheKey);
			retV.setStatus(true);
			retV.setDescription("");
		}catch(Exception ex){
			_Logger.error(ex.getMessage());
			retV.setStatus(false);
			retV.setDescription( ex.getMessage());
		}
		return mode ; 
	} 
	
		
	@Override
	@WebMethod(operationName = "getVsans")
	@WebResult(name = "result", partName = "result")
	public WebZnVsanDO[] getVsans(@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException, InvalidArgumentException {
		// Reads VSANs with plain JDBC instead of the remote interface, so no cache key is
		// involved. The finally block closes the result set, statement and connection in that
		// order on both the success and the error path.
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnVsanDO> vDoLst = new ArrayList<WebZnVsanDO>();
		try{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(vsanFabQuery);
			stat.setLong(1, fabricDBID);
			rs = stat.executeQuery();

			while (rs.next()) {
				WebZnVsanDO vDo=new WebZnVsanDO();
			    vDo.DBID=rs.getLong(1);
			    vDo.actZnst=rs.getString(6);
			    vDo.name=rs.getString(2);
			    vDo.vsanIndex=rs.getInt(3);
			    vDo.principalSwDBID=rs.getLong(4);
			    vDo.prinswName =rs.getString(8);
			    vDo.isSegmented=rs.getBoolean(9);
			    // Overwrites the name set from column 2 a few lines above. It must run after
			    // isSegmented is read from column 9. For name "v10", is_disjoint true and
			    // principal switch "sw1", the result is "v10(segmented@sw1)". A VSAN that is not
			    // disjoint keeps the bare name.
			    vDo.name=rs.getString(2) +( vDo.isSegmented ?"(segmented@"+vDo.prinswName+")":"");
			    vDoLst.add(vDo);
			}
		}catch (SQLException e) {
			_Logger.warn("WebZoneManagerWS getVsans: caught exception", e);
			throw new SanServiceException(e.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		// A fabric with no matching VSAN rows yields a zero-length array, never null.
		return vDoLst.toArray(new WebZnVsanDO[vDoLst.size()]);
	}
	
	
	@Override
	@WebMethod(operationName = "getSwitchesInVSAN")
	@WebResult(name = "result", partName = "result")
	public WebZnSwitchDO[] getSwitchesInVSAN(@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,@WebParam(name = "vsanDBID", partName = "vsanDBID")long vsanDBID) throws SanServiceException, InvalidArgumentException {
		// Binds only vsanDBID into the query. The object for each row is built before the filter
		// below decides whether it is kept.
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnSwitchDO> vDoLst = new ArrayList<WebZnSwitchDO>();
		try{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(switchForVsan);
			stat.setLong(1, vsanDBID);
			rs = stat.executeQuery();

			while (rs.next()) {
				WebZnSwitchDO vDo=new WebZnSwitchDO();
			    vDo.DBID=rs.getLong(1);
			    byte[] sWWN=rs.getBytes(6);
			    // The WWN column is converted from raw bytes to a hex string with
			    // Wwn.toHexString(true). A NULL column gives the empty string instead of an
			    // exception.
			    vDo.swWWN= sWWN!=null? new Wwn(sWWN).toHexString(true):"";
			    vDo.sys_name=rs.getString(2);
			    byte[] ipAdd=rs.getBytes(5);
			    // The IP column is raw address bytes, rendered through SnmpIpAddress.toString(). A
			    // NULL column gives the empty string.
			    vDo.ipAddress=ipAdd !=null?new SnmpIpAddress(ipAdd).toString():"";
			    boolean isManageble = rs.getBoolean(3);
			    boolean isMDS = rs.getBoolean(4);
			    // Keeps a switch only when both is_managable and is_mds are true. A switch failing
			    // either flag is dropped silently, so the array can be shorter than the row count,
			    // or empty.
			    if(isMDS&& isManageble)vDoLst.add(vDo);
			}
		}catch (SQLException e) {
			_Logger.warn("WebZoneManagerWS getSwitchesInVSAN: caught exception", e);
			throw new SanServiceException(e.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return vDoLst.toArray(new WebZnSwitchDO[vDoLst.size()]);
	}
	

	
    @Override
	@WebMethod(operationName = "getZoneSets")
    @WebResult(name = "result", partName = "result")
    public ZoneSetDO[] getZoneSets(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
    	
    	// Converts the remote ZoneSet list into ZoneSetDO objects, copying index, name and
    	// last-modified time. An empty list leaves the zero-length array created here. Each
    	// element is cast to ZoneSet, so an element of another type throws ClassCastException,
    	// which is wrapped in SanServiceException.
    	ZoneSetDO[] zonesetDo = new ZoneSetDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
		
			ArrayList zonesets = rif.getZoneSets(cacheKey);
			if(zonesets!=null && zonesets.size()>0 ) zonesetDo= new ZoneSetDO[zonesets.size()];
			for(int i=0;i<zonesets.size();i++){
				ZoneSet zn = (ZoneSet) zonesets.get(i);
				ZoneSetDO znDo = new ZoneSetDO();
				znDo.setIndex(zn.getZoneIndex());
				znDo.setName(zn.getZoneName());
				znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
				zonesetDo[i] = znDo;
			}
			
			// Arrays.sort on an Object array uses the elements' natural ordering, so ZoneSetDO
			// must be Comparable or the sort throws. Arrays of length 0 or 1 skip the sort.
			if(zonesetDo.length>1)Arrays.sort(zonesetDo);
			return  zonesetDo;
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
       }
	
	@Override
	@WebMethod(operationName = "getFCAliasesOfZone")
    @WebResult(name = "result", partName = "result")
    public AliasDO[]  getFCAliasesOfZone(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
    		@WebParam(name = "fcaliasName", partName = "fcaliasName")String fcaliasName) throws SanServiceException{
		// fabricDBID is passed both to pick the remote interface and again as an argument of the
		// remote lookup. The ZoneAlias results keep the order the remote side returns, because no
		// sort is applied, unlike getZoneSets.
		AliasDO[] aliasDo = new AliasDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList aliases = rif.getFCAliasesOfZone(cacheKey,fabricDBID, fcaliasName);
			if(aliases!=null && aliases.size()>0 ) aliasDo = new AliasDO[aliases.size()];
			for(int i=0;i<aliases.size();i++){
				ZoneAlias zn = (ZoneAlias) aliases.get(i);
				AliasDO znDo = new AliasDO();
				znDo.setIndex(zn.getZoneIndex());
				znDo.setName(zn.getZoneName());
				znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
				aliasDo[i] = znDo;
			}
			return  aliasDo;
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
       }
	
	
	@Override
	@WebMethod(operationName = "getMembersOfZone")
    @WebResult(name = "result", partName = "result")
	public WebConfZnZoneMemberDO[] getMembersOfZone( @WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
			@WebParam(name = "zoneName", partName = "zoneName")String zoneName) throws SanServiceException{
		// The remote list already holds WebConfZnZoneMemberDO objects and is copied into a typed
		// array unchanged. An element of another type makes toArray throw ArrayStoreException,
		// which reaches the caller as SanServiceException.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList zonemems = rif.getMemberOfZone(cacheKey,fabricDBID, zoneName);
			return  (WebConfZnZoneMemberDO[]) zonemems.toArray(new WebConfZnZoneMemberDO[zonemems.size()]);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
	}
	
	@Override
	@WebMethod(operationName = "getMembersOfFCAlias")
    @WebResult(name = "result", partName = "result")
	public WebConfZnZoneMemberDO[] getMembersOfFCAlias( @WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
			@WebParam(name = "fcaliasName", partName = "fcaliasName")String fcaliasName) throws SanServiceException{
		// Same conversion as getMembersOfZone, but the members come from the fc alias named
		// fcaliasName. The local zoneMemDoLst is never filled, and the array comes only from the
		// remote list.
		ArrayList zoneMemDoLst = new ArrayList();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList zonemems = rif.getMemberOfFCAlias(cacheKey,fabricDBID, fcaliasName);
			return  (WebConfZnZoneMemberDO[]) zonemems.toArray(new WebConfZnZoneMemberDO[zonemems.size()]);
	
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
	}
	
	
	private ArrayList buildZoneMemberDOList(ArrayList zonemems){
		ArrayList zoneMemDoLst = new ArrayList();
		for(int i=0;i<zonemems.size();i++){
			ZoneMember zm = (ZoneMember) zonemems.get(i);
			if(zm.getParentType()!=2) continue;
			ZoneMemberDO znDo = new ZoneMemberDO();
			znDo.setId(zm.getMemId());
			znDo.setAfid(zm.getAfid());
			znDo.setIvrVid(zm.getIvrVsanIndex());
			znDo.setParentIndex(zm.getParentIndex());
			znDo.setParentType(zm.getParentType());
			znDo.setMemLunId(zm.getMemLunId());
			znDo.setType(zm.getMemFormat());
			// format 1: member id is a port WWN
			if(zm.getMemFormat()==1) {
				znDo.setpWwn(new WwnDO(zm.getMemId()));
			}
			znDo.setIndex(zm.getZoneIndex());
			zoneMemDoLst.add(znDo);
		}	
		return zoneMemDoLst;
		
	}
	
	
	@Override
	@WebMethod(operationName = "getZoneSetZones")
    @WebResult(name = "result", partName = "result")
  public ZoneDO[] getZoneSetZones(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID,
		  @WebParam(name = "zonesetName", partName = "zonesetName")String zonesetName) throws SanServiceException {
	    // Maps each remote Zone to a full ZoneDO, copying index, name, time, read-only, broadcast,
	    // QoS flag and priority, and VSAN id. The array is sorted in ZoneDO natural order when it
	    // has more than one entry. A null or empty remote list gives a zero-length array.
	    ZoneDO[] zoneDo = new ZoneDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList zones = rif.getZoneSetZones(cacheKey,zonesetName);
			if(zones!=null && zones.size()>0 ){
				zoneDo = new ZoneDO[zones.size()];
				for(int i=0;i<zones.size();i++){
					Zone zn = (Zone) zones.get(i);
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
				}
				if(zoneDo.length>1)Arrays.sort(zoneDo);
			}
		
			return zoneDo;
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
	}
	
	@Override
	@WebMethod(operationName = "getZones")
    @WebResult(name = "result", partName = "result")
	public EdiZoneDO[] getZones( @WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Unlike getZoneSetZones, this builds the lighter EdiZoneDO with only index and name. The
		// sort compares names with Comparator.comparing, so a zone with a null name makes the sort
		// throw NullPointerException, which surfaces as SanServiceException.
		EdiZoneDO[] zoneDo = new EdiZoneDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList zones = rif.getZones(cacheKey);
			if(zones!=null && zones.size()>0 ){
				zoneDo = new EdiZoneDO[zones.size()];
				for(int i=0;i<zones.size();i++){
					Zone zn = (Zone) zones.get(i);
					EdiZoneDO ret = new EdiZoneDO();
					ret.setIndex(zn.getZoneIndex());
					ret.setName(zn.getZoneName());
					zoneDo[i] = ret;
				}
				if(zoneDo.length>1)Arrays.sort(zoneDo, Comparator.comparing(EdiZoneDO::getName));
			}
			return zoneDo;
		
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}

    }
	
	
	@Override
	@WebMethod(operationName = "getFcAliases")
    @WebResult(name = "result", partName = "result")
  public AliasDO[] getFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
			// The start value here is null, not an empty array. An empty remote list therefore
			// returns null to the caller, while a null list fails inside the loop and is rethrown
			// as SanServiceException. The aliases keep remote order, with no sort applied.
			AliasDO[] aliasDo = null;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList aliases = rif.getFcAliases(cacheKey);
			if(aliases!=null && aliases.size()>0 ) aliasDo = new  AliasDO[aliases.size()];
			for(int i=0;i<aliases.size();i++){
				ZoneAlias zn = (ZoneAlias) aliases.get(i);
				AliasDO znDo = new AliasDO();
				znDo.setIndex(zn.getZoneIndex());
				znDo.setName(zn.getZoneName());
				znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
				aliasDo[i] = znDo;
			}
			return aliasDo;
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}

   }
	
	
	@Override
	@WebMethod(operationName = "getAliasMembers")
    @WebResult(name = "result", partName = "result")
public ZoneMemberDO[] getAliasMembers(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "aliasName", partName = "aliasName")String aliasName
		, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Uses the same remote lookup as getZoneMembers, with false as the third argument where
		// getZoneMembers passes true. The conversion is shared through buildZoneMembersList.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			ArrayList zonemems = rif.getZoneOrAliasMembers(cacheKey,aliasName,false);
			return buildZoneMembersList(zonemems);
	
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			throw new SanServiceException(ex.getMessage());
		}
		}

/**
 * Keeps only members whose parent type is 2 and converts each to a ZoneMemberDO. A port WWN is set
 * for format-1 members, and the display name comes from the member's own toString(). For three
 * members with parent types 2, 1 and 2 the result has two entries, in list order. A null list
 * gives a zero-length array, and a non-ZoneMember element is wrapped into SanServiceException.
 */
private ZoneMemberDO[] buildZoneMembersList(ArrayList zonemems) throws SanServiceException{
	ArrayList zoneMemDoLst = new ArrayList();
	try{
		if(zonemems!=null){
			for(int i=0;i<zonemems.size();i++){
				ZoneMember zm = (ZoneMember) zonemems.get(i);
				if(zm.getParentType()!=2) continue;
				ZoneMemberDO znDo = new ZoneMemberDO();
				znDo.setId(zm.getMemId());
				znDo.setAfid(zm.getAfid());
				znDo.setIvrVid(zm.getIvrVsanIndex());
				znDo.setParentIndex(zm.getParentIndex());
				znDo.setParentType(zm.getParentType());
				znDo.setMemLunId(zm.getMemLunId());
				znDo.setType(zm.getMemFormat());
				// format 1: member id is a port WWN
				if(zm.getMemFormat()==1) {
					znDo.setpWwn(new WwnDO(zm.getMemId()));
				}
				znDo.setIndex(zm.getZoneIndex());
				znDo.setDisplayName(zm.toString());
				zoneMemDoLst.add(znDo);
			}
		}
	}catch (Exception ex) {
		_Logger.error(ex.getMessage());
		throw new SanServiceException(ex.getMessage());
	}
	
	return (ZoneMemberDO[]) zoneMemDoLst.toArray(new ZoneMemberDO[zoneMemDoLst.size()]);
}

@Override
@WebMethod(operationName = "getZoneMembers")
@WebResult(name = "result", partName = "result")
public ZoneMemberDO[] getZoneMembers(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "zoneName", partName = "zoneName")String zoneName,
		@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

	// Same path as getAliasMembers, with true as the third argument, so zone members rather than
	// alias members come back through buildZoneMembersList.
	try{
		WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
		ArrayList zonemems = rif.getZoneOrAliasMembers(cacheKey,zoneName,true);
		return buildZoneMembersList(zonemems);

	}catch (Exception ex) {
		_Logger.error(ex.getMessage());
		throw new SanServiceException(ex.getMessage());
	}
}

	



	@Override
	@WebMethod(operationName = "getAvailableZonesToAddToZoneset")
    @WebResult(name = "result", partName = "result")
	public Object[] getAvailableZonesToAddToZoneset(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "zoneSetName", partName = "zoneSetName")String zoneSetName, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		 OperationStatusDO retV =new OperationStatusDO();  
		 ZoneDO[] zoneDo = null;
		 String[] zoneNames= null;
		try{
			// The remote result is sorted in place by Zone natural ordering before conversion, so
			// the returned names follow that order. Only zoneNames goes back to the caller, as
			// {status, names}. When the remote side returns null or no zones, the names element is
			// null, not an empty array.
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			Object[] zones = rif.getAvailableZonesToAddToZoneset(cacheKey,zoneSetName);
			if(zones!=null && zones.length>0 ){
				Arrays.sort(zones);
				zoneDo = new ZoneDO[zones.length];
				zoneNames = new String[zones.length];
				for(int i=0;i<zones.length;i++){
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
					zoneNames[i] =zn.getZoneName();
				}
			}

			retV.setStatus(true);
			retV.setDescription("Created Zoneset "+ zoneSetName +" successfully");
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			retV.setStatus(false);
			retV.setDescription(ex.getMessage());
		}
		return new Object[]{retV,zoneNames} ; 
	}
	
	
	
	
	@Override
	@WebMethod(operationName = "getCommitStatus")
    @WebResult(name = "result", partName = "result")
	public int getCommitStatus(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Pass-through for the commit started by commitData with the same cacheKey. Callers poll
		// it until the commit finishes. The failure value is returned, not thrown.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
           return rif.getCommitStatus(cacheKey);

		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			// 2: commit failed
			return 2;
		}
	}
	
	@Override
	@WebMethod(operationName = "getActivationDeactivationStatus")
    @WebResult(name = "result", partName = "result")
	public Object[] getActivationDeactivationStatus(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "activate", partName = "activate")boolean activate, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Pass-through of the remote status array for an activation or deactivation started by
		// activateDeactivateZoneSet. The activate flag must match the one used to start it. On
		// failure the caller gets {2, message}, the same code getCommitStatus returns on failure.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
           return rif.getActivationDeactivationStatus(cacheKey, activate);

		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			return new Object[]{2, ex.getMessage()};
		}
	}
	
	@Override
	@WebMethod(operationName = "commitData")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO commitData(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

				// Starts a commit of the cached edits for cacheKey. Status true only means the
				// remote call returned without an exception. The outcome is read by polling
				// getCommitStatus with the same key, as the description text tells the user.
				OperationStatusDO ret = new OperationStatusDO();
				boolean zsDo = false;  
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			       zsDo = rif.commitZoneData(cacheKey);
					ret.setStatus(true);
					ret.setDescription("Commit Action initiated Please check status.");
		
				}catch (Exception ex) {
					_Logger.error(ex.getMessage());
					ret.setStatus(false);
					ret.setDescription(ex.getMessage());
				}
		return ret;
	}

	
	@Override
	@WebMethod(operationName = "activateDeactivateZoneSet")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO activateDeactivateZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "activate", partName = "activate")boolean activate, @WebParam(name = "zoneSetName", partName = "zoneSetName")String zoneSetName,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

				// Starts activating or deactivating zoneSetName from the cache. As with
				// commitData, status true only means the request was accepted. The result is
				// polled through getActivationDeactivationStatus with the same cacheKey and
				// activate flag.
				OperationStatusDO ret = new OperationStatusDO();
				boolean zsDo = false;  
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			       zsDo = rif.activateDeactivateZoneSet(cacheKey,zoneSetName, activate);
					ret.setStatus(true);
					ret.setDescription("Zoneset "+zoneSetName+(activate?" Activation":" Deactivation") +"started. Please check status.");
		
				}catch (Exception ex) {
					_Logger.error(ex.getMessage());
					ret.setStatus(false);
					ret.setDescription(ex.getMessage());
				}
		return ret;
	}
		

	
	@Override
	@WebMethod(operationName = "createZoneSet")
    @WebResult(name = "result", partName = "result")
	 public Object[] createZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "zoneSetName", partName = "zoneSetName")String zoneSetName,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

				// Adds a new zoneset to the cache and returns {status, ZoneSetDO}. The object is
				// null when creation fails. After a successful create, additionalState is set from
				// the same cacheKey the edit used.
				OperationStatusDO ret = new OperationStatusDO();
				ZoneSetDO zsDo = null;  
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			       zsDo = rif.createZoneSet(cacheKey, zoneSetName);
					ret.setStatus(true);
					ret.setDescription("Created Zoneset "+zoneSetName +" successfully");
					ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
				}catch (Exception ex) {
					_Logger.error(ex.getMessage());
					ret.setStatus(false);
					ret.setDescription(ex.getMessage());
				}
		return new Object[]{ret,zsDo};
	}
		
	@Override
   @WebMethod(operationName = "createZone")
   @WebResult(name = "result", partName = "result")
    public Object[] createZone(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "zoneName", partName = "zoneName")String zoneName,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

				// Adds a zone to the cache and returns {status, ZoneDO}, with the ZoneDO null on
				// failure. additionalState is refreshed after the edit by the same convention as
				// createZoneSet.
				OperationStatusDO ret = new OperationStatusDO();
				ZoneDO zsDo =null; 
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			       zsDo = rif.createZone(cacheKey,zoneName);
					ret.setStatus(true);
					ret.setDescription("Created Zoneset "+zoneName +" successfully");
					ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
				}catch (Exception ex) {
					_Logger.error(ex.getMessage());
					ret.setStatus(false);
					ret.setDescription(ex.getMessage());
				}
		return new Object[]{ret,zsDo};
	}
		

	@Override
	@WebMethod(operationName = "createFcAlias")
    @WebResult(name = "result", partName = "result")
	public Object[] createFcAlias(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "fcAliasName", partName = "fcAliasName")String fcAliasName,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

				// Adds an fc alias to the cache and returns {status, AliasDO}, with the AliasDO
				// null on failure. additionalState is refreshed afterwards by the same convention
				// as the other create operations.
				OperationStatusDO ret = new OperationStatusDO();
				AliasDO zsDo =null; 
				try{
					WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			       zsDo = rif.createFcAlias(cacheKey,fcAliasName);
					ret.setStatus(true);
					ret.setDescription("Created Zoneset "+fcAliasName +" successfully");
					ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		
				}catch (Exception ex) {
					_Logger.error(ex.getMessage());
					ret.setStatus(false);
					ret.setDescription(ex.getMessage());
				}
		return new Object[]{ret,zsDo};
	}
		
	

	
	
	
	@Override
	@WebMethod(operationName = "deleteZonesets")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZonesets(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "zoneSetName", partName = "zoneSetName")String[] zoneSetNames,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// The remote delete result is turned into the returned status by buildOperDO, inherited
		// from ZoneManagerWSBase. additionalState is read only after the delete, so it reflects
		// the cache after the zonesets are gone.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);

			 buildOperDO(rif.deleteZoneSets(cacheKey,zoneSetNames), ret);
			 ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;
	}
	
	
	@Override
	@WebMethod(operationName = "deleteZones")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZones(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "zone", partName = "zone")String[] zones, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Same shape as deleteZonesets, for zones. The result is converted by buildOperDO, and the
		// modified flag is read after the delete.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);

			 buildOperDO(rif.deleteZones(cacheKey,zones), ret);
			 ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;
	}
	
	
	@Override
	@WebMethod(operationName = "deleteFcAliases")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "fcAlias", partName = "fcAlias")String[] fcAlias, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Same shape as deleteZonesets, for fc aliases. The result is converted by buildOperDO,
		// and the modified flag is read after the delete.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			 buildOperDO(rif.deletefcAliases(cacheKey,fcAlias), ret);
			 ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
return ret;
	}
	
	
	
	
	@Override
	@WebMethod(operationName = "deleteAliasAndZoneMember")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteAliasAndZoneMember(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "memberIndex", partName = "memberIndex")int[] memberIndex,
			@WebParam(name = "fcaliases", partName = "fcaliases")String[] fcaliases,@WebParam(name = "zoneName", partName = "zoneName")String zoneName,@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Runs up to two removals on the same zone. Member indexes are removed first, then fc
		// aliases, and each is skipped when its array is null or empty. Both write into the same
		// ret through buildOperDO, so how two outcomes combine depends on that method. With both
		// arrays empty, the status object is returned as constructed. This operation does not set
		// additionalState.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			if(memberIndex!=null && memberIndex.length>0){
				buildOperDO(rif.deleteMemberFromZone(cacheKey,memberIndex,zoneName), ret);
			}
			
			if(fcaliases!=null && fcaliases.length>0){
				buildOperDO(rif.deleteFCAliasFromZone(cacheKey,fcaliases,zoneName), ret);
			}
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;
		}

	
	@Override
	@WebMethod(operationName = "deleteZoneMember")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZoneMember(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "memberIndex", partName = "memberIndex")int[] memberIndex,
			@WebParam(name = "zoneName", partName = "zoneName")String zoneName, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Passes memberIndex straight to the remote side with no empty check, unlike
		// deleteAliasAndZoneMember. It does not set additionalState.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
				buildOperDO(rif.deleteMemberFromZone(cacheKey,memberIndex,zoneName), ret);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;
		}
	
	
	@Override
	@WebMethod(operationName = "deleteAliasMember")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteAliasMember( @WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "memberIndex", partName = "memberIndex")int[] memberIndex,
			@WebParam(name = "alias", partName = "alias")String alias, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Removes members by index from an fc alias, then refreshes additionalState from the same
		// cacheKey after the edit.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
				buildOperDO(rif.deleteMemberFromAlias(cacheKey,memberIndex,alias), ret);
				ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;
		}
	
	
	@Override
	@WebMethod(operationName = "deleteZoneFromZoneset")
    @WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZoneFromZoneset(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,@WebParam(name = "zoneName", partName = "zoneName")String[] zoneName,
			@WebParam(name = "zonesetName", partName = "zonesetName")String zonesetName, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Removes the named zones from one zoneset in the cache. It converts the result with
		// buildOperDO and then refreshes additionalState.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
				buildOperDO(rif.deleteZoneFromZoneset(cacheKey,zoneName,zonesetName), ret);
				ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;

		} 
	
	@Override
	@WebMethod(operationName = "getAvailableEndPorts")
    @WebResult(name = "result", partName = "result")
	public WebConfEndDeviceDO[] getAvailableEndPorts(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "vsanId", partName = "vsanId")int vsanId,
			@WebParam(name = "filterDo", partName = "filterDo")DbFilterDO filterDo, @WebParam(name = "startIndex", partName = "startIndex")int startIndex,
			@WebParam(name = "recordSize", partName = "recordSize")int recordSize, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Returns one page of end ports that match filterDo, starting at startIndex with up to
		// recordSize entries. Callers use getAvailableEndPortsSize for the total count. Failures
		// are logged only and return a zero-length array, which looks the same as an empty page.
		WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
		
			 eDo = rif.getAvailableEndPorts(cacheKey,fabricDBID, vsanId, filterDo,startIndex,recordSize);

		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
		}
		return eDo;
		}
		
	@Override
	@WebMethod(operationName = "getAvailableEndPortsSize")
    @WebResult(name = "result", partName = "result")
	public int getAvailableEndPortsSize(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "vsanId", partName = "vsanId")int vsanId,
			@WebParam(name = "filterDo", partName = "filterDo")DbFilterDO filterDo, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Total count behind getAvailableEndPorts for the same cache, VSAN and filter. A failure
		// is logged and returns 0, which cannot be told apart from no matching ports.
		int numEports = 0;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			 numEports = rif.getAvailableEndPortsSize(cacheKey,fabricDBID, vsanId, filterDo);

		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
		}
		return numEports;
		}
	

	@Override
	@WebMethod(operationName = "getAvailableDeviceAliase")
    @WebResult(name = "result", partName = "result")
	public WebConfEndDeviceDO[] getAvailableDeviceAliase(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey, @WebParam(name = "vsanId", partName = "vsanId")int vsanId,
			@WebParam(name = "filterDo", partName = "filterDo")DbFilterDO filterDo, @WebParam(name = "startIndex", partName = "startIndex")int startIndex,
			@WebParam(name = "recordSize", partName = "recordSize")int recordSize, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Paged companion of getAvailableDeviceAliasSize, taking the same cache, VSAN and filter.
		// Failures are logged and return a zero-length array.
		WebConfEndDeviceDO[] eDo = new WebConfEndDeviceDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
		
			 eDo = rif.getAvailableDeviceAlias(cacheKey,fabricDBID, vsanId, filterDo,startIndex,recordSize);

		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
		}
		return eDo;
		}
		
	
	@Override
	@WebMethod(operationName = "getAvailableDeviceAliasSize")
    @WebResult(name = "result", partName = "result")
	public int getAvailableDeviceAliasSize(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "vsanId", partName = "vsanId")int vsanId,
			@WebParam(name = "filterDo", partName = "filterDo")DbFilterDO filterDo, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Count behind getAvailableDeviceAliase for the same arguments. A failure returns 0, like
		// getAvailableEndPortsSize.
		int avlDas = 0;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
			 avlDas = rif.getAvailableDeviceAliasSize(cacheKey,fabricDBID, vsanId, filterDo);

		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
		}
		return avlDas;
		}
	
	
	
	 
	
	@Override
	@WebMethod(operationName = "addMemberIdsToAbstratZone")
	@WebResult(name = "result", partName = "result")
	public Object[] addMemberIdsToAbstratZone(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "devType", partName = "devType")int[] devType,
			@WebParam(name = "parentType", partName = "parentType")int parentType,
			@WebParam(name = "memType", partName = "memType")int[] memType,
			@WebParam(name = "memId", partName = "memId")String[] memId,
			@WebParam(name = "parent", partName = "parent")String parent,
			@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

		// Adds members to a zone or alias named by parent, with one member type per memId entry.
		// addDevicesToAbstratZone instead applies one memType to all entries. The status comes
		// from buildOperDO before the member array is read. The caller gets {status, members}, and
		// the members are an empty array on any failure.
		OperationStatusDO ret = new OperationStatusDO();
		WebConfZnZoneMemberDO[] zndo = new WebConfZnZoneMemberDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);

			Object[] obb = rif.addMemberIdsToAbstratZone(cacheKey, devType, parentType, memType, memId, parent, fabricDBID);
			buildOperDO(obb, ret);
			ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
			// The remote result must hold at least four elements. The member array in obb[3] is
			// returned when it is non-null; otherwise the caller gets an empty array. A shorter
			// result throws ArrayIndexOutOfBoundsException, which is caught and reported as
			// status false.
			if (obb[3]!=null){
				zndo=(WebConfZnZoneMemberDO[]) obb[3];
			}
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return new Object[] { ret, zndo };
	}


	
	@Override
	@WebMethod(operationName = "addDevicesToAbstratZone")
	@WebResult(name = "result", partName = "result")
	public Object[] addDevicesToAbstratZone(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "devType", partName = "devType")int[] devType,
			@WebParam(name = "parentType", partName = "parentType")int parentType,
			@WebParam(name = "memType", partName = "memType")int memType,
			@WebParam(name = "memId", partName = "memId")String[] memId,
			@WebParam(name = "parent", partName = "parent")String parent,
			@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

		// Same flow as addMemberIdsToAbstratZone, except a single memType covers every memId
		// entry. The result also needs at least four elements, with the added members in element
		// 3, and is returned as {status, members}.
		OperationStatusDO ret = new OperationStatusDO();
		WebConfZnZoneMemberDO[] zndo = new WebConfZnZoneMemberDO[0];
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);

			Object[] obb = rif.addDevicesToAbstratZone(cacheKey, devType, parentType, memType, memId, parent, fabricDBID);
			buildOperDO(obb, ret);
			ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
			if (obb[3]!=null){
				zndo=(WebConfZnZoneMemberDO[]) obb[3];
			}
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return new Object[] { ret, zndo };
	}


	@Override
	@WebMethod(operationName = "addZonesToZoneset")
	@WebResult(name = "result", partName = "result")
	public Object[] addZonesToZoneset(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "zoneName", partName = "zoneName")String[] zoneName,
			@WebParam(name = "zonesetName", partName = "zonesetName")String zonesetName,
			@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

		// Adds existing zones to a zoneset in the cache. The Zone objects in element 3 of the
		// remote result are converted field by field into ZoneDO, keeping their order without
		// sorting. On any failure the zone element of the returned pair stays null.
		OperationStatusDO ret = new OperationStatusDO();
		ZoneDO[] zndo = null;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);
		    
			Object[] obb = rif.addZonesToZoneset(cacheKey, zoneName, zonesetName);
			buildOperDO(obb, ret);
			ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
			// obb[3] being null means there are no zones to return, so the caller gets an empty
			// ZoneDO array, never null. Otherwise obb[3] holds the added zones as a Zone[].
			if (obb[3]==null){
				zndo= new ZoneDO[0];
			}else{
				Zone[] zs=(Zone[]) obb[3];
				zndo=new ZoneDO[zs.length];
				for (int i=0;i<zs.length;i++){
					ZoneDO zd=new ZoneDO();
					zd.setIndex(zs[i].getZoneIndex());
					zd.setName(zs[i].getZoneName());
					zd.setZoneLastModtime(zs[i].getLastModifiedAsLong());
					zd.setReadonly(zs[i].isReadOnly());
					zd.setBroadcast(zs[i].isBroadcast());
					zd.setQos(zs[i].isQos());
					zd.setQosPriority(zs[i].getQosPriority());
					zd.setVsanId(zs[i].getZoneVsanId());
					zndo[i]=zd;
				}
			}
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return new Object[] { ret, zndo };
	}
	
	
	
	

	
	
	
	@Override
	@WebMethod(operationName = "deleteFCAliasFromZone")
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteFCAliasFromZone(@WebParam(name = "cacheKey", partName = "cacheKey")int cacheKey,
			@WebParam(name = "alias", partName = "alias")String[] alias,
			@WebParam(name = "zoneName", partName = "zoneName")String zoneName,
			@WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{

		// Removes fc aliases from a zone as a single step. Unlike the combined
		// deleteAliasAndZoneMember, it refreshes additionalState afterwards.
		OperationStatusDO ret = new OperationStatusDO();
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);

			buildOperDO(rif.deleteFCAliasFromZone(cacheKey, alias, zoneName), ret);
			ret.setAdditionalState(rif.isLocalActiveZonesetModified(cacheKey)? 1: 2);
		}catch (Exception ex) {
			_Logger.error(ex.getMessage());
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return ret;
	}
	
	
	
	
	
	///Wizzard related
	@Override
	@WebMethod(operationName = "getUnzonedEnclosureHosts")
	@WebResult(name = "result", partName = "result")
	public WebZnEnclosureDO[] getUnzonedEnclosureHosts() throws  SanServiceException{
		// Wizard calls bypass the per-fabric remote interface and the cache key and go straight to
		// PolicyBasedZoning. A null result becomes a zero-length array. Exceptions are logged and
		// also end in a zero-length array, so the caller never gets null or an exception.
		OperationStatusDO ret = new OperationStatusDO();
		WebZnEnclosureDO[] encs=new WebZnEnclosureDO[0];
		try {
			encs=PolicyBasedZoning.getUnzonedHostEnclosures();
			if (encs==null){
				encs=new WebZnEnclosureDO[0];
			}
			ret.setStatus(true);
		}catch(Exception ex){
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
			_Logger.error(ex.getMessage());
		}
		return encs;
	}

	@Override
	@WebMethod(operationName = "getAllEnclosureHosts")
	@WebResult(name = "result", partName = "result")
	public WebZnEnclosureDO[] getAllEnclosureHosts() throws  SanServiceException{
		// Same null and error handling as getUnzonedEnclosureHosts. The enclosure list is built by
		// PolicyBasedZoning, whose method name says unzoned hosts come before zoned ones.
		OperationStatusDO ret = new OperationStatusDO();
		WebZnEnclosureDO[] encs=new WebZnEnclosureDO[0];
		try {
			encs=PolicyBasedZoning.buildHostEnclosuresSortedByUnzonedAndZoned();
			if (encs==null){
				encs=new WebZnEnclosureDO[0];
			}
			ret.setStatus(true);
		}catch(Exception ex){
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
			_Logger.error(ex.getMessage());
		}
		return encs;
	}
	
	@Override
	@WebMethod(operationName = "getEligibleStorageEnclosuresForHostEnclosure")
	@WebResult(name = "result", partName = "result")
	public WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(@WebParam(name = "hostDBID", partName = "hostDBID")long hostDBID) throws  SanServiceException{
		// Looks up storage enclosures for the host enclosure with database id hostDBID. A null
		// result or any failure gives a zero-length array.
		OperationStatusDO ret = new OperationStatusDO();
		WebZnEnclosureDO[] encs=new WebZnEnclosureDO[0];
		try {
			encs=PolicyBasedZoning.getEligibleStorageEnclosuresForHostEnclosure( hostDBID);
			if (encs==null){
				encs=new WebZnEnclosureDO[0];
			}
			ret.setStatus(true);
		}catch(Exception ex){
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
			_Logger.error(ex.getMessage());
		}
		return encs;
	}
	
	@Override
	@WebMethod(operationName = "generateCLICmds")
	@WebResult(name = "result", partName = "result")
	public WebZnVsancliDO[] generateCLICmds(@WebParam(name = "portPairData", partName = "portPairData")WebZnEndPortDataDO[][] portPairData) throws  SanServiceException{
		// Turns host-to-storage port pairs into per-VSAN CLI command sets. Unlike the other wizard
		// calls, failures are printed to standard error, logged, and rethrown as
		// SanServiceException. toArray(new WebZnVsancliDO[0]) lets the list size the result array.
		ArrayList<WebZnVsancliDO> vsanLst= new ArrayList<WebZnVsancliDO>();
		try {
			vsanLst=PolicyBasedZoning.generateCLICmds(portPairData);
		}catch(Exception e){
			e.printStackTrace();
			_Logger.error(e.getMessage());
			throw new SanServiceException(e.getMessage());
		}
		return vsanLst.toArray(new WebZnVsancliDO[0]);
	}


	@Override
	@WebMethod(operationName = "runCLIForZoning")
	@WebResult(name = "result", partName = "result")
	public int runCLIForZoning(@WebParam(name = "cliData", partName = "cliData")WebZnVsancliDO cliData) throws  SanServiceException{
		// The fabric comes from cliData.fabricDBID, not from a separate parameter. The returned id
		// names the run for getCLIResultForZoning, getZoneActDeact and cleanupCliRunID on that
		// same fabric. A null cliData fails inside the try block and is rethrown as
		// SanServiceException.
		int id = -1;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(cliData.fabricDBID);				
			id = rif.createRunCLIForZoning(cliData);  
		}catch(Exception e){		    
			_Logger.error(e.getMessage());
			throw new SanServiceException(e.getMessage());
		}
		return id;		
	}	

	@Override
	@WebMethod(operationName = "runActivationCommitCmds")
	@WebResult(name = "result", partName = "result")
	public int runActivationCommitCmds(@WebParam(name = "cliData", partName = "cliData")WebZnVsancliDO cliData) throws  SanServiceException{
		// Same id scheme as runCLIForZoning, for the activation and commit commands. The id is
		// polled with getZoneActDeact and released with cleanupCliRunID.
		int id = -1;
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(cliData.fabricDBID);				
			id = rif.runActivationCommitCmds(cliData);  
		}catch(Exception e){		    
			_Logger.error(e.getMessage());
			throw new SanServiceException(e.getMessage());
		}
		return id;		
	}
	
	@Override
	@WebMethod(operationName = "cleanupCliRunID")
	@WebResult(name = "result", partName = "result")
	public boolean cleanupCliRunID(@WebParam(name = "id", partName = "id")int id, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Releases a CLI run id on the fabric. Any failure is logged and reported as false instead
		// of thrown.
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);				
			return rif.cleanupCliRunID(id);
		}	
		catch(Exception e){		    
			_Logger.error(e.getMessage());
			return false;
		}		
	}	
	

	@Override
	@WebMethod(operationName = "getCLIResultForZoning")
	@WebResult(name = "result", partName = "result")
	public Object[] getCLIResultForZoning(@WebParam(name = "id", partName = "id")int id, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Returns a triple {finished, ok, text}. On success, element 0 comes from the remote side,
		// element 1 stays true and element 2 holds the CLI output so far. On failure it becomes
		// {true, false, message}, so a polling caller sees the run as finished and stops.
		Object[] out = {true, true, ""};
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);				
			boolean isInitFinished=rif.isCliCmdFinished(id,fabricDBID);  
			out[0] = isInitFinished;
			out[2] = rif.getCLIResultForZoning(id, fabricDBID);
		}catch(Exception e){		    
			_Logger.error(e.getMessage());
			out[0] = true;
			out[1] = false;
			out[2] = e.getMessage();
		}
		return out;		
	}
	
	
	@Override
	@WebMethod(operationName = "getZoneActDeact")
	@WebResult(name = "result", partName = "result")
	public Object[] getZoneActDeact(@WebParam(name = "id", partName = "id")int id, @WebParam(name = "fabricDBID", partName = "fabricDBID")long fabricDBID) throws SanServiceException{
		// Starts as {false, true, ""}. While the run is not finished, element 2 holds only the CLI
		// output. Once finished, the activation or deactivation result is appended, so output "a"
		// and result "b" give "ab". On failure it is {true, false, message}, like
		// getCLIResultForZoning.
		Object[] out = {false, true, ""};
		try{
			WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif(fabricDBID);				
			boolean isInitFinished=rif.isCliCmdFinished(id,fabricDBID);  
			out[0] = isInitFinished;
			String cliout = rif.getCLIResultForZoning(id, fabricDBID);
			if (!isInitFinished) out[2] = cliout;
			else{				
				out[2] = cliout + rif.getZoneActDeact(id, fabricDBID) ;
			}
		}catch(Exception e){		    
			_Logger.error(e.getMessage());
			out[0] = true;
			out[1] = false;
			out[2] = e.getMessage();
		}
		return out;		
	}
	
	
	@Override
	@WebMethod(operationName = "getHost2StoragePortsMapping")
	@WebResult(name = "result", partName = "result")
	public WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(@WebParam(name = "hostDBID", partName = "hostDBID")long hostDBID,
			@WebParam(name = "stgDBID", partName = "stgDBID")long stgDBID) throws  SanServiceException{
		// Returns the host-port to storage-port pairs for one host enclosure and one storage
		// enclosure. A null result or any failure gives a zero-length array. Unlike the other
		// wizard calls, an exception here is not logged.
		OperationStatusDO ret = new OperationStatusDO();
		WebZnHstPortStgPortListDO[] encs=new WebZnHstPortStgPortListDO[0];
		try {
			encs=PolicyBasedZoning.getHost2StoragePortsMapping(hostDBID, stgDBID);
			if (encs==null){
				encs=new WebZnHstPortStgPortListDO[0];
			}
			ret.setStatus(true);
		}catch(Exception ex){
			ret.setStatus(false);
			ret.setDescription(ex.getMessage());
		}
		return encs;
	}



	public static void main(String[] arg){
		
	}
	
}
