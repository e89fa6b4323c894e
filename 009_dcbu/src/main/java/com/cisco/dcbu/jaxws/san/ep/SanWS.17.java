package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.wo.AdminShallowDiscoverDO;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZonePolicyDO;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.flash.FileSystemModel;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.CdpDiscoveryStatusEnum;
import com.cisco.dcbu.sm.server.discovery.CdpShallow;
import com.cisco.dcbu.sm.server.model.ChannelMemberNpvl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.admin.FederationServer;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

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

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(
    name = "San",
    serviceName = "SanService",
    endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {
    static String fedQuery = "select p.lsvr_id, p.IP_ADDR, p.STATUS from PHYSICAL_LOGICSVR p";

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
                System.out.println("Here");
            }
        } catch (Exception ex) {
            System.out.println("here");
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

    static Logger logger = LogManager.getLogger("fms.ws");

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
