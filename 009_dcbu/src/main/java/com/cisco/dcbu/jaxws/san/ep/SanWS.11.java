package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.discv.wo.DiscTaskKeyDO;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.KeyValueDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.CdpWorker;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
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

/**
 * Stateless SOAP endpoint for LAN discovery tasks and switches. Methods run with no container
 * transaction (NOT_SUPPORTED), so every step they take stands alone and an early failure does not
 * undo earlier steps. Failures come back as a CallResultDO with code 1 and a message rather than
 * as a thrown exception; the no-argument CallResultDO means success.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name = "San", serviceName = "SanService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {

    static Logger logger = LogManager.getLogger("fms.ws");
    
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

}
