package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.LanObject;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.CdpDiscvHelper;
import com.cisco.dcbu.sm.server.facade.FlexCliImpl;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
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

//
// Implementation of SAN service
//
@Stateless
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name="San", 
		    serviceName="SanService",
	        endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public class SanWS implements SanSEI {

	/**
	 * All endpoint logging goes to the "fms.ws" category.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");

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
						break;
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

}
