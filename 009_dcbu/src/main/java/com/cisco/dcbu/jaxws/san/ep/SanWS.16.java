package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.Log4jUtil;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.PortLogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.em.AlertNotifier;
import com.cisco.dcbu.sm.server.event.EmcCallHomeHandler;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.admin.AdminServiceHandler;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

/**
 * SAN web service endpoint.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot="/SanWSService", urlPattern="/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name="San",
            serviceName="SanService",
            endpointInterface="com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI
{
    static Logger logger = LogManager.getLogger("fms.ws");
    
    // WebMethods
    public @WebResult(name="result", partName="result") @WebMethod(operationName="testForwarding")
    DBEntryDO testForwarding(String fabricKey, String[] excludedSwList, String smtpServer, boolean isForwardingTesting)
    		throws SanServiceException
    {
    		final int SWITCH_NAME = 0;
    		final int SWITCH_IP = 1;
    		final int LOCATION = 2;
    		final int CONTACT = 3;
    		final int MODEL = 4;
    		final int STATUS = 5;
    		final int TRAP_REGISTER = 6;
    		final int VERSION = 7;
    		final int DELAY = 8;

			final String callhomePropertyDir = "server.callhome.xmlDir";
 
			DBEntryDO result = new DBEntryDO();
			result.setColumn(new String[] {"SwitchName", "SwitchIP", "SMTP Server Status", "Location", "model", "Contact", "Status"});
			List<DBRowDO> rlist = new ArrayList();
			
			HashMap resultDetail = new HashMap();
			Logger _emcCallhomelog = null;
			String timestamp = Long.toString(System.currentTimeMillis());
			StringBuffer name = new StringBuffer();
			name.append(ClientCache.getInstallLocation() + "logs" + File.separator);
			name.append("web_emccallhome_");
			name.append(".log");
			
			_emcCallhomelog = Log4jUtil.createNewLog(timestamp, name.toString(), "ALL", "15M", 20);
			_emcCallhomelog.debug("=============================================================");

			HashMap excludedSws = null;
			FabricPK fpk = null;
			
			try 
			{
				excludedSws = parseList(excludedSwList);
			} catch(Exception ex) 
			{
				_emcCallhomelog.debug("parseExcludedSwList error: " + ex.getMessage());
				return new DBEntryDO(1, "parseExcludedSwList error: " + ex.getMessage());
			}

			try 
			{
				fpk = new FabricPK(Integer.parseInt(fabricKey));
			} catch(Exception ex) 
			{
				_emcCallhomelog.debug("Wrong fabric key: " + ex.getMessage());
				return new DBEntryDO(1, "Wrong fabric key: " + ex.getMessage());
			}

			boolean isSmtpServerOK = true;
			if (smtpServer != null && smtpServer.length() > 0)
			{
				final int DEFAULT_TFTP_PORT = 25;
				Socket sock = null;
				try {
					InetAddress addr = InetAddress.getByName(smtpServer);
					sock = new Socket(addr, DEFAULT_TFTP_PORT);
				} catch (Exception e) {
					isSmtpServerOK = false;
				} finally {
					try {
						if (sock != null) sock.close();
					} catch (Exception ex1){};
				}
			}

			if (isSmtpServerOK == false)
			{
				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", "false", "", "", "", ""});
				rlist.add(row);
			
				result.setRow((DBRowDO[]) rlist.toArray(new DBRowDO[0]));
				return result;
			}

			if (isForwardingTesting == true && (LicenseManager.getInstance().isFmLicensed(fpk) == false))
			{
				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", "FabricNotLicensed", "", "", "", ""});
				rlist.add(row);
			
				result.setRow((DBRowDO[]) rlist.toArray(new DBRowDO[0]));
				return result;
			}

				String xmlDir = System.getProperty(callhomePropertyDir, "logs");
				String xmlFilePath =  ClientCache.getInstallLocation() + xmlDir;

				File xmldir = new File(xmlFilePath);
			if (xmldir.exists() == false)
			{
				StringBuffer sb = new StringBuffer(callhomePropertyDir);
				sb.append(" ");
				sb.append(xmlFilePath);		
				sb.append(" does not exist");

				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", sb.toString(), "", "", "", ""});
				rlist.add(row);

				result.setRow((DBRowDO[]) rlist.toArray(new DBRowDO[0]));
				return result;
			}
			
			boolean turnOnEventLogAll = false, failedToTurnOnEventLogAll = false;

			if (isForwardingTesting == true)
			{
				final String[] keys = new String[] { "events.log.all" };
				DBEntryDO serverProperties = AdminServiceHandler.getInstance().getServerProperties(keys);
				if (
					(serverProperties != null) && 
					(serverProperties.getRows().length > 0) &&
					(serverProperties.getRows()[0].getEntry()[0].equals("events.log.all"))
					)
				{
					boolean isEventLogAllOn = serverProperties.getRows()[0].getEntry()[1].equals("true")?true:false;
					_emcCallhomelog.debug ("Event.log.all server properties = " + serverProperties.getRows()[0].getEntry()[1]);
					if (isEventLogAllOn == false)
					{
						try {
							ServerPropertyUtil.updateServerProperty(keys, new String[]{"true"}, false);
							turnOnEventLogAll = true;
							_emcCallhomelog.debug ("Set Event.log.all server properties to TRUE");
						}
						catch(Exception ex) {
							_emcCallhomelog.debug ("failed to set Event.log.all server properties to TRUE");
							failedToTurnOnEventLogAll = true;
						}
					}
				}
			}

			if (failedToTurnOnEventLogAll == true)
			{
				DBRowDO row = new DBRowDO();
				row.setEntry(new String[] {"", "", "FailToTurnOnEventLogAll", "", "", "", ""});
				rlist.add(row);
			
				result.setRow((DBRowDO[]) rlist.toArray(new DBRowDO[0]));
				return result;
			}

			FabricImpl fabric = SanManager.getInstance().findFabric(fpk);
			ArrayList<SnmpPeer> peerList = new ArrayList<SnmpPeer>();

			if (fabric != null)
			{
				String location;
				SwitchImpl[] sws = fabric.getSwitches();

				for (int k = 0; k < sws.length; k ++) 
				{
					location = sws[k].getBase().getSysLocation();

					if (excludedSws != null && (excludedSws.get(new Long(sws[k].getDBID()))) != null) 
					{
						continue;
					}

					if (sws[k].getBase().isMdsFamilyType()
							|| sws[k].getBase().isN7K()
							|| (sws[k].getBase().isN5K() && !sws[k].getBase().isUCS()))
					{
						String contact = sws[k].getBase().getSysContact();
						String swModel = sws[k].getBase().getModelName();
						String delayTrap = sws[k].getBase().isDelayLinkEnabled()?"true":"false";
						String swIP = sws[k].getBase().getIpAddress();
						String version = sws[k].getBase().getVersion();
						String[] swDetail = new String[] {sws[k].getName(), swIP, location, contact, swModel, "", "", version, delayTrap};
						_emcCallhomelog.debug("Switch " + swDetail[SWITCH_NAME] + "/IP " + swDetail[SWITCH_IP] + " /Location " + swDetail[LOCATION] + " /Contact " + swDetail[CONTACT] + " /model " + swDetail[MODEL] + " /Version " + swDetail[VERSION] +" /delayTrap" + swDetail[DELAY]);

						if (sws[k].isPeerCreated() && sws[k].isManageableMDS()) {
							peerList.add(sws[k].getPeer());
						} else {
							swDetail[STATUS] = "Unmanageable";
							_emcCallhomelog.debug("switch " + swDetail[0] + ": switch unmanageable");
						}

						resultDetail.put(sws[k].getBase().getInetAddress(), swDetail);		
					}
				}

				SnmpPeer[] peers = (SnmpPeer[])peerList.toArray(new SnmpPeer[peerList.size()]);

				try
				{
					//check TRAP_REGISTER
					InetAddress seedSwIp = com.cisco.dcbu.sm.server.model.GlobalFabricManager.getInstance().getSeedSwitchAddress(fpk);
						if (seedSwIp == null)
						{
							_emcCallhomelog.debug("Failed to verify if trap registered for all switches: cannot find seedSwIP");
						return new DBEntryDO(1, "Failed to verify if trap registered for all switches: cannot find seedSwIP");
						}
					EMRif em = ClusterProcessor.getInstance().getEMByPK(fpk);
						if (em == null)
						{
							_emcCallhomelog.debug("Failed to verify if trap registered for all switches: em null");
							return new DBEntryDO(1, "Failed to verify if trap registered for all switches: em null");
						}

					String seed = InetAddress.getByAddress(seedSwIp.getAddress()).getHostAddress();
					Object[][] status = em.getSourceState (seed);
						if (status != null)
						{
							for(int k = 0; k < status.length; k ++)
							{
								InetAddress device = null;
								if (status[k][0] == null)
								{
									_emcCallhomelog.debug("em.getSourceState(" + seed + "), device null: [" + k + "][0]= null");
									continue;
								}

								device = (java.net.InetAddress) status[k][0];
								if (device != null)
								{
									String[] swDetail = (String[]) resultDetail.get(device);
									if (swDetail != null)
									{
										_emcCallhomelog.debug("switch " + swDetail[SWITCH_NAME] + ".....");

										if (status[k][1] == null) {
											_emcCallhomelog.debug("em.getSourceState(" + seed + "), swDetail not found for [" + k + "][0] device");
											swDetail[TRAP_REGISTER] = "n/a(possibly snmp timedout)";
										}
										else {
											Boolean receivedTrap = (Boolean) status[k][1];
											swDetail[TRAP_REGISTER] = receivedTrap.booleanValue() ? "true" : "false";
											_emcCallhomelog.debug("switch " + swDetail[SWITCH_NAME] + ": register trap? " + swDetail[TRAP_REGISTER]);
										}
									}
									else
									{
										_emcCallhomelog.debug("em.getSourceState(" + seed + "), swDetail not found for [" + k + "][0] device");
									}
								}
							} //for
						}
						else
						{
							_emcCallhomelog.debug("em.getSourceState(" + seed + ") null");
						}
				}
				catch(Exception ex)
				{
					_emcCallhomelog.debug("Failed to verify event registration, e=" + ex);
					return new DBEntryDO(1, "Failed to validate if trap register for all the switches: " + ex.getMessage());
				}

				EmcCallHomeHandler.getInstance().setOptionalLogger(_emcCallhomelog);
				AlertNotifier.getInstance().setOptionalLogger(_emcCallhomelog);
				for (int i = 0; i < peers.length; i++) 
				{
					String[] swDetail = (String[])resultDetail.get(peers[i].getAddress());
					if (swDetail != null)
					{
						if (isSmtpServerOK && swDetail[TRAP_REGISTER].equals ("true")) 
						{
							try 
							{
								runCLICmd(peers[i], getCmd(swDetail[VERSION]), _emcCallhomelog);
								swDetail[STATUS] = swDetail[DELAY].equals ("true")?
												  "Successfully executed CLI trap test command - check email":
												  "Successfully executed CLI trap test command - check email (delayed traps not enabled)";
							} 
							catch (Exception ex) 
							{
								swDetail[STATUS] = "CLI failed - " + ex.getMessage();
							}
						} 		  			
						else 
						{
							swDetail[STATUS] = "Not registered for traps";
						}

						_emcCallhomelog.debug("Switch " + swDetail[SWITCH_NAME] + " status :" + swDetail[STATUS]);
					}
				} //for

				for (Iterator results = resultDetail.values().iterator(); results.hasNext();) 
				{
					String[] detail = (String[]) results.next();
					
					DBRowDO row = new DBRowDO();
					row.setEntry(new String[] {detail[0], detail[1], isSmtpServerOK? "true":"false", detail[2], detail[3], detail[4], detail[5]});
					rlist.add(row);
				}

				result.setRow((DBRowDO[]) rlist.toArray(new DBRowDO[0]));

				// wait 10 sec before clearing the optional logger
				try {
					Thread.sleep(10000);
				} catch(Exception ex) {
					_emcCallhomelog.debug("Thread sleep ex=" + ex);
				}
				finally {
					EmcCallHomeHandler.getInstance().setOptionalLogger(null);
					AlertNotifier.getInstance().setOptionalLogger(null);
					_emcCallhomelog.debug("stop logger on EmcCallHomeHandler & AlertNotifier");

					if (turnOnEventLogAll)
					{
						try {
							final String[] keys = new String[] { "events.log.all" };
							ServerPropertyUtil.updateServerProperty(keys, new String[]{"false"}, false);
							turnOnEventLogAll = true;
							_emcCallhomelog.debug ("Set Event.log.all server properties back to FALSE");
						}
						catch(Exception ex) {
							_emcCallhomelog.debug ("failed to set Event.log.all server properties back to FALSE");
							failedToTurnOnEventLogAll = true;
						}
					}
				}
			}
			else
			{
							_emcCallhomelog.debug("Failed to verify if trap registered for all switches: em null");
				return new DBEntryDO(1, "Failed to verify if trap registered for all switches: em null");
			}
			return result;
    }

    
    // WebMethods
    public @WebResult(name="result", partName="result") @WebMethod(operationName="removeForwarder")
    CallResultDO removeForwarder(boolean isLAN, String id, FabricKeyDO fpk, String serverIpaddress)
    		throws SanServiceException
    {
    	try {
    		EMRif em = null;
    		if (isLAN) {
    			em = ClusterProcessor.getInstance().getEMByServerIp(serverIpaddress);
    		} else {
    			FabricPK pk = new FabricPK(fpk.getFid());
    			em = ClusterProcessor.getInstance().getEMByPK(pk);
    		}
    		em.removeEventForward(Long.parseLong(id));
    	} catch (Exception e) {
    		logger.warn("SanWS caught exception in removeForwarder():", e);
    		return new CallResultDO(1, "Failed to remove Forwarder: " + e.getMessage());
    	}
    	
    	return new CallResultDO();
    }

    // WebMethods
    public @WebResult(name="result", partName="result") @WebMethod(operationName="addForwarder")
    CallResultDO addForwarder(boolean isLAN, FabricKeyDO fpk, 
    						  String vsanScope, String method, 
    						  String address, String strSeverity, String eventType, 
    						  String eventSubType, String facility, String syslogType,
    						  String desRegx, String serverIpaddress, String portGroupIdStr)
    		throws SanServiceException
    {
    	try {
    		if (eventType.equals("All Traps") || eventType.equals("All") ) {
    			eventType="All Events";
    		}

    		int type = method.equals("E-Mail") ? 2 : 1;    	
    		int severity = Severity.stringOf(strSeverity).getValue();
    		int portGroupId = (portGroupIdStr == null) ? -1 : Integer.parseInt(portGroupIdStr);
    		EMRif em = null;
    		
    		Long fid = new Long(-1);
    		Long grpId = new Long(-1);
    		
    		// Check for LAN-Management is included, so that EMC/CallHome forwarder can be added
    		// for per-port group level.
    		if (isLAN || portGroupId != -1) {
    			em = ClusterProcessor.getInstance().getEMByServerIp(serverIpaddress);
    			if (isLAN) {
    				grpId = new Long(fpk.getFid());
    			}
    		} else {
        		FabricPK pk = new FabricPK(fpk.getFid());
        		em = ClusterProcessor.getInstance().getEMByPK(pk);
        		fid = new Long(fpk.getFid());
    		}
    		
    		if (em == null) {
    			return new CallResultDO(1, "Cannot find EventMgr instance");
    		}
    		LogEventType eventTypeObj = LogEventType.valueOfByString(eventType);
    		PortLogEventType eventSubTypeObj = PortLogEventType.valueOfByString(eventSubType);
    		
    		if (eventTypeObj == null || eventSubTypeObj == null) {
    			return new CallResultDO(1, "wrong event type or event subtype");
    		}
    		
    		em.addEventForward(type, address, eventTypeObj,
    				eventSubTypeObj.value(), fid.longValue(), vsanScope, severity, grpId.intValue(), 
    				isLAN ? 1 : 0, facility,syslogType, desRegx, portGroupId);

    	} catch (Exception e) {
    		logger.warn("SanWS caught exception in addForwarder():", e);
    		return new CallResultDO(1, "Failed to add forwarder: " + e.getMessage());
    	}
    	
    	return new CallResultDO();
    }
    
    private String getCmd(String version)
    {
    	String cmd = "";
		final SwitchVersion devVersion = new SwitchVersion("4.0(0)");
    	SwitchVersion targetVersion = new SwitchVersion(version);

    	if (targetVersion.lessThan(devVersion))
    		cmd = "test pfm test-SNMP-trap fan";
    	else
    		cmd = "test pfm snmp test-trap fan";

		return cmd;
    }

    private String runCLICmd(SnmpPeer peer, String cmd, Logger log) throws Exception
    {
    	Vsh vsh = null;
    	String result = "";
    	log.debug("runCLICmd swip=" + peer.getAddress().getHostAddress() + " user=" + peer.getUserName() + " cmd=" + cmd);
    		
        try {
        	try {
        		vsh = Vsh.get(null, peer, false);

        	} catch (Exception exAuth) {
                throw new Exception("Bad credentials");
        	}

            Vsh.put(vsh);
            
        	if (vsh == null) {
        		log.debug(peer.getAddress().getHostAddress() + ": vsh.get() null");
        		throw new Exception("Bad credentials");
        	}
        	
            String command = cmd.toString().trim();
            vsh.send(command + "\n");

            // Removing the echo of the CLI command that will take place.
            vsh.readPrompt();
            String output = vsh.getReply();
            
            if (output.equals("")) {
            	if (log != null) {
            		log.debug(peer.getAddress().getHostAddress() + ": send error, no output");
            	}
                throw new Exception("send error, no output");
            }
            
            output = stripFooter(output);
            output = stripHeader(output);

            if (output.indexOf("invalid") != -1) {
            	if (log != null) {
            		log.debug(peer.getAddress().getHostAddress() + ": Bad syntax");
            	}
                throw new Exception("Bad syntax");
            }

            result = output;

            if (vsh != null) {
            	Vsh.close();
            }
            
        } catch(Exception ex) {
        	log.debug(peer.getAddress().getHostAddress() + ": ex=" + ex);
            throw new Exception(ex.getMessage());
        } finally {
        	if (vsh != null)
        	{
            	Vsh.put(vsh);
        	}
        }
    	return result;
    }
    
    private String stripFooter(String input) {
    	if(input == null)
    		return input;

        StringTokenizer st = new StringTokenizer(input, "\n");
        String newOutput = "";

        int totalLines = st.countTokens();
        int i = 0; 
        while(st.hasMoreTokens()) {
            String currToken = st.nextToken();
            if(!((i == totalLines-1) || currToken.trim().equals(""))) {
                newOutput += currToken + "\n";
            }
            i++;
        }

        return newOutput;
    }

}
