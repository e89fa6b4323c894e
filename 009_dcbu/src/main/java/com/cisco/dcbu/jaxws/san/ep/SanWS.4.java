package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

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
 * 
 * Implementation of web service endpoint interface
 */
@WebService(
		serviceName  = "SanService",
		name         = "San",
		endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {

	static Logger logger = LogManager.getLogger("fms.ws");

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
}
