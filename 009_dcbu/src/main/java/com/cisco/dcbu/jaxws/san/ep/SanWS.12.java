package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbRowDOComparator;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot="/SanWSService", urlPattern="/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name = "San", serviceName = "SanService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {
	   static Logger logger = LogManager.getLogger("fms.ws");
	   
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

}
