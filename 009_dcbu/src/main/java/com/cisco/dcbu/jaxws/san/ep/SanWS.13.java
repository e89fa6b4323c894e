package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbRowDOComparator;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

@Stateless
@WebService(serviceName = "SanService", name = "San", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
public class SanWS implements SanSEI {
	static Logger logger = LogManager.getLogger("fms.ws");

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

}
