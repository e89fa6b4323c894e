/*
 * Base for the per-service resolvers: its helpers pull a routing key out of the raw text of the
 * current SOAP request, not out of method arguments, map it to a server IP, and record that IP in
 * the server list that getServer returns. Lookups go through KeyResolver, ClusterMapping,
 * FMServerImpl or GlobalDCManager, depending on the key. The res overloads and the resBySwitchIP,
 * resByTaskId and resEnclosure/resHbaHWwn helpers replace the list with a single entry.
 * resFMServer, resProvId, resFabricId and the resLanSwitch helpers append to it instead. Each
 * helper catches its own exceptions, so a failed lookup leaves the list as it was.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.handler.RequestHandler;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.SerialNumKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.xml.soap.SOAPMessage;

class WSResolverBase {
    /**
     * Stays null until a helper finds a target. A replacing helper called after an appending one
     * discards the entries already added.
     */
    protected Vector<String> server = null;
    /**
     * Shared KeyResolver singleton used by the key-based lookups.
     */
    protected KeyResolver ks = KeyResolver.getInstance();
    
    public Vector<String> getServer() {
        return server;
    }

    /**
     * Takes the first tagName record and reads fid, name and fDbId from it. A missing numeric
     * field becomes -1, so a record with fid 5 and no fDbId gives FabricKeyDO(-1, 5, name). If
     * there is no record, the passed key is used, and it is null on the reflective path.
     */
    protected void res(FabricKeyDO key, String tagName) {
        try {
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);

            List<String> fkeys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (fkeys != null) {
                for (String fkey : fkeys) {
                    String fid = CliUtil.getTagValue(fkey, "fid");
                    String name = CliUtil.getTagValue(fkey, "name");
                    String fDbId = CliUtil.getTagValue(fkey, "fDbId");
                    
                    long dbid = fDbId != null ? Long.parseLong(fDbId) : -1;
                    int id = fid != null ? Integer.parseInt(fid) : -1;
                    key = new FabricKeyDO(dbid, id, name);
                    break;
                }
            }

            // A lookup that returns null leaves server unchanged rather than clearing it.
            if (key != null) {
                String svr = ks.get(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }

        } catch (Exception e) {
            // Parse errors, such as a non-numeric fid, end up here, and no server is set.
            e.printStackTrace();
        }
    }

    /**
     * Uses the value of the first wwn record nested inside the first tagName record. If nothing
     * matches, the passed key is kept.
     */
    protected void res(WwnKeyDO key, String tagName) {
        try {
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> wwnkeys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (wwnkeys != null) {
                for (String wwnkey : wwnkeys) {
                    List<String> wwns = CliUtil.getXmlRecords(wwnkey, "wwn");
                    for (String wwn : wwns) {
                        String value = CliUtil.getTagValue(wwn, "value");
                        WwnDO wwndo = new WwnDO(value);
                        key = new WwnKeyDO(wwndo);
                        break;
                    }
                    // Only the first outer record is ever examined.
                    break;
                }
            }
            if (key != null) {
                String svr = ks.get(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds the key from the serialNum element of the first tagName record and resolves it
     * through KeyResolver.get.
     */
    protected void res(SerialNumKeyDO key, String tagName) {
        try {
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> serNumKeys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (serNumKeys != null) {
                for (String serNumKey : serNumKeys) {
                    String sn = CliUtil.getTagValue(serNumKey, "serialNum");
                    key = new SerialNumKeyDO(sn);
                    break;
                }
            }
            if (key != null) {
                String svr = ks.get(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }        
    }    
    
    /**
     * Pairs the vsanID element (-1 if absent) with the WWN in the value element. Unlike the
     * overloads above, it resolves through getServerIpByVsanKey.
     */
    protected void res(VsanKeyDO key, String tagName) {
        try {
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> vsankeys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (vsankeys != null) {
                for (String vsankey : vsankeys) {
                    String vsanId = CliUtil.getTagValue(vsankey, "vsanID");
                    String pwwn = CliUtil.getTagValue(vsankey, "value");
                    WwnDO pwwndo = new WwnDO(pwwn);
                    int id = vsanId != null ? Integer.parseInt(vsanId) : -1;
                    key = new VsanKeyDO(id, pwwndo);
                    break;
                }
            }
            if (key != null) {
                String svr = ks.getServerIpByVsanKey(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }        
    }   
    
    /**
     * The switch IP is the text of the tagName element itself, not a child element. The ip
     * argument is only a fallback for when no record exists.
     */
    protected void resBySwitchIP(String ip, String tagName) {
        try {
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> keys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (keys != null) {
                for (String key : keys) {
                    ip = CliUtil.getTagValue(key, tagName);
                    break;
                }
            }
            if (ip != null) {
                String svr = ks.getServerBySwitchIP(ip);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Uses -1 as "no task id", so a request without the tag, or carrying -1, makes no lookup.
     */
    protected void resByTaskId(String tagName) {
        try {
            long taskid = -1;
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> keys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (keys != null) {
                for (String key : keys) {
                    String strid = CliUtil.getTagValue(key, tagName);
                    taskid = strid != null ? Long.parseLong(strid) : -1;
                    break;
                }
            }
            if (taskid != -1) {
                String svr = ks.getServerByTaskId(taskid);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Resolves an enclosure by the name element of the first tagName record. Without a record the
     * key stays null and nothing is looked up.
     */
    protected void resEnclosureKey(String tagName) {
        try {
            NameKeyDO key = null;
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> nkeys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (nkeys != null) {
                for (String nkey : nkeys) {
                    String name = CliUtil.getTagValue(nkey, "name");
                    key = new NameKeyDO(name);
                    break;
                }
            }
            if (key != null) {
                String svr = ks.getServerIpByEnclosureKey(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
    }
    
    /**
     * Same pattern as resEnclosureKey, but keyed by the WWN in the value element.
     */
    protected void resEnclosurePWwn(String tagName) {
        try {
            WwnDO key = null;
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> wwns = CliUtil.getXmlRecords(soapMsg, tagName);
            if (wwns != null) {
                for (String wwn : wwns) {
                    String value = CliUtil.getTagValue(wwn, "value");
                    key = new WwnDO(value);
                    break;
                }
            }
            if (key != null) {
                String svr = ks.getServerIpByEnclosurePWwn(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }         
    }
    
    /**
     * Like resEnclosurePWwn, except that the passed key is kept as the fallback when no record is
     * found.
     */
    protected void resHbaHWwn(WwnDO key, String tagName) {
        try {
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> wwns = CliUtil.getXmlRecords(soapMsg, tagName);
            if (wwns != null) {
                for (String wwn : wwns) {
                    String value = CliUtil.getTagValue(wwn, "value");
                    key = new WwnDO(value);
                    break;
                }
            }
            
            if (key != null) {
                String svr = ks.getServerIpByHbaHWwn(key);
                if (svr != null) {
                    server = new Vector<String>();
                    server.add(svr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }        
    }
    
    /**
     * Adds the fmServer IP from the request only when it differs from this node's own address. A
     * request aimed at the local server therefore adds nothing.
     */
    protected void resFMServer(String tagName) {
        try {
            String serverIp = null;
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> keys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (keys != null) {
                for (String key : keys) {
                    serverIp = CliUtil.getTagValue(key, tagName);
                    break;
                }
            }
            // This node's address comes from its cluster server id, mapped to an IP by
            // ClusterMapping. Any failure here skips the append.
            int serverId = ClusterSequence.getSequence().getServerId();
            String thisServerIp = "";
            thisServerIp = ClusterMapping.getInstance().qIPFromSId(serverId).getHostAddress();
            if (!thisServerIp.equals(serverIp)) {
                if (server == null) {
                    server = new Vector<String>();
                }
                server.add(serverIp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } 

    }
    
    /**
     * Only positive provider ids are routed, so a missing tag, -1 or 0 adds nothing. For provId 3,
     * the IP comes from ClusterMapping.qIPStrfromFID(3) and is appended.
     */
    protected void resProvId(String tagName) {
        try {
            int provid = -1;
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> keys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (keys != null) {
                for (String key : keys) {
                    String strid = CliUtil.getTagValue(key, tagName);
                    provid = strid != null ? Integer.parseInt(strid) : -1;
                    break;
                }
            }
            if (provid > 0) {
                String serverIp = ClusterMapping.getInstance().qIPStrfromFID(provid);
                if (server == null) {
                    server = new Vector<String>();
                }
                server.add(serverIp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Appends the server that FMServerImpl assigns to the given fabric id; only positive ids are
     * looked up. Exceptions are dropped without printing.
     */
    protected void resFabricId(String tagName) {
        int fabricId = -1;
        try {
            
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> keys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (keys != null) {
                for (String key : keys) {
                    String strid = CliUtil.getTagValue(key, tagName);
                    fabricId = strid != null ? Integer.parseInt(strid) : -1;
                    break;
                }
            }
            if (fabricId > 0) {
                FabricPK fpk = new FabricPK(fabricId);
                String serverIp = FMServerImpl.getInstance().getServerForFabric(fpk);
                if (server == null) {
                    server = new Vector<String>();
                }
                server.add(serverIp);
            }
        }
        catch (Exception ex) {
        }
        
    }
    
    /**
     * The report type is the tagLan value inside the first reportType record. Types 14 and 17 stop
     * routing entirely; any other value, including -1 when absent, goes on to the LAN-or-fabric
     * lookup.
     */
    protected void resLanSwitchDBIdOrFabricIDAndReportType(String tagName, String tagLan, String reportType) {
        
        int rptType = -1;
        
        try {
            
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> rptTpLst = CliUtil.getXmlRecords(soapMsg, reportType);
            if (rptTpLst != null) {
                for (String key : rptTpLst) {
                    String stridRptType = CliUtil.getTagValue(key, tagLan);
                    rptType = stridRptType != null ? Integer.parseInt(stridRptType) : -1;
                    break;
                }
            }
            
            if(rptType == 14 || rptType == 17)
                return;
 
            // Runs inside the same try block, so any exception it throws is swallowed here too.
            resLanSwitchDBIdOrFabricID( tagName,  tagLan);
        }
        catch (Exception ex) {
        }
        
    }
    
    /**
     * Appends the server for either a LAN switch or a fabric, chosen by the boolean in the first
     * tagLan element, which is false when absent.
     */
    protected void resLanSwitchDBIdOrFabricID(String tagName, String tagLan) {
        
        int fabricId = -1;
        long swDbID = -1;
        
        boolean isLan = false;
        
        String serverIp = null;
        try {
            
            SOAPMessage soapMessage = RequestHandler.getSoapMsg();
            String soapMsg = soapMessageToString(soapMessage);
            List<String> keysLan = CliUtil.getXmlRecords(soapMsg, tagLan);
            if (keysLan != null) {
                for (String key : keysLan) {
                    String stridLan = CliUtil.getTagValue(key, tagLan);
                    isLan = stridLan != null ? Boolean.parseBoolean(stridLan) : false;
                    break;
                }
            }
            
            // the id is a switch DB id for LAN requests, otherwise a fabric id
            List<String> keys = CliUtil.getXmlRecords(soapMsg, tagName);
            if (keys != null) {
                for (String key : keys) {
                    String strid = CliUtil.getTagValue(key, tagName);
                    if (isLan) {
                        swDbID = strid != null ? Long.parseLong(strid) : -1;
                        
                    } else {
                        fabricId = strid != null ? Integer.parseInt(strid) : -1;
                    }
                    break;
                }
            }
            // For example, isLan true with id 42 maps switch DB id 42 to its LAN DB id, then to
            // that LAN's server. The id must be positive on either path.
            if (isLan && swDbID > 0) {
                
                long lanId = GlobalDCManager.getInstance().getLanDBIDBySwitchDBID(swDbID);
                serverIp = GlobalDCManager.getInstance().getServerForLanDBID(lanId);
            } else if (!isLan && fabricId > 0) {
                  FabricPK fpk = new FabricPK(fabricId);
                  serverIp = FMServerImpl.getInstance().getServerForFabric(fpk);
                
                
            }
            // Blank or null results are not added, so server stays as it was.
            if (serverIp != null && serverIp.trim().length() > 0) {

                if (server == null) {
                    server = new Vector<String>();
                }
                server.add(serverIp);
            }
        }
        catch (Exception ex) {
        }
        
    }
    
    
  
    /**
     * Serializes the whole message into memory and decodes it with the platform default charset. A
     * null message, or a write failure, gives null.
     */
    public String soapMessageToString(SOAPMessage message) {
        String result = null;
        
        if (message != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                
                message.writeTo(baos);
                
                // Assigned only after writeTo succeeds, so a partial write never becomes the
                // result.
                result = baos.toString();
            } catch (Exception e) {
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
        
        return result;
    }
}
