/*
 * Queries a UCS system over the CLI transport inherited from CliAdapter, sending one fixed show
 * command per method and parsing the text reply. Each method returns null when there is no
 * transport or the reply is blank, logs the command's duration at debug level, and rethrows any
 * exception from the transport. getClusterState returns the raw reply and getVersion a single
 * value cut from it. getFabricInterconnect builds one network element for each record that has an
 * ID, and getSystem builds one cluster object from its name, IP and mode lines.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.common.model.UcsNetworkElementBase;

import java.util.ArrayList;
import java.util.List;

public class UcsAdapter extends CliAdapter 
{

	/**
	 * Constructor
	 * 
	 * @param host
	 * @param userName
	 * @param password
	 * @throws Exception
	 */
    public UcsAdapter(String host, String userName, String password) throws Exception {
        super(host, userName, password);
    }
    

    
    /**
     * Returns the reply exactly as the transport gave it, untrimmed, or null if it is blank.
     */
    public String getClusterState() throws Exception {
        String result = null;
        if (transport == null) {
            return result;
        }
        
        try {
            long startTime = System.currentTimeMillis();
            String resp = transport.send(CliCommands.SHOW_UCS_CLUSTER_STATE);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                logger.debug("getClusterState command took "+(sendTime-startTime)+"ms");
            }
            
            if (resp != null && !resp.trim().equals("")) {
                result = resp;
            }
        
        } catch (Exception e) {
            throw e;
        }
        
        return result;
    }
    
    /**
     * Returns null when the word "version" does not occur in the reply.
     */
    public String getVersion() throws Exception {
        String result = null;
        if (transport == null) {
            return result;
        }
        
        try {
            long startTime = System.currentTimeMillis();
            String resp = transport.send(CliCommands.SHOW_UCS_VERSION);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                logger.debug("getUcsVersion command took "+(sendTime-startTime)+"ms");
            }
            
            if (resp != null && !resp.trim().equals("") && resp.indexOf("version") >= 0) {
                // Takes the text after the first "version" plus one character, assumed to be the
                // colon; "version: 4.1(3b)\n" yields "4.1(3b)".
                result = resp.substring(resp.indexOf("version")+"version:".length()).trim();
            }
        
        } catch (Exception e) {
            throw e;
        }
        
        return result;
    }
    
    /**
     * Returns null when there is no reply or no records, and an empty list when records exist but
     * none carries an ID.
     */
    public List<UcsNetworkElementBase> getFabricInterconnect() throws Exception {
        List<UcsNetworkElementBase> result = null;

        if (transport == null) {
            return result;
        }
        
        try {
            long startTime = System.currentTimeMillis();
            String resp = transport.send(CliCommands.SHOW_UCS_FABRIC_INTERCONNECT);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                logger.debug("getFabricInterconnect command took "+(sendTime-startTime)+"ms");
            }
            
            if (resp != null && !resp.trim().equals("")) {
                // Each record is then parsed line by line for its ID, OOB address and PID.
                List<String> records = CliUtil.getRecords(resp, " ID:");
                
                if (records != null && !records.isEmpty()) {
                    result = new ArrayList<UcsNetworkElementBase>();
                    
                    for (String s : records) {
                        List<String> lines = CliUtil.getLines(s);
                        String neid = null;
                        String neip = null;
                        String model = null;
                        
                        for (String l : lines) {
                            // Each line is tested against all three markers, and a later matching
                            // line overwrites an earlier value.
                            if (l.indexOf(" ID:") >= 0) {
                                neid = CliUtil.getValue(l.trim(), " ID:");
                            }
                            if (l.indexOf("OOB IP Addr:") >= 0) {
                                neip = CliUtil.getValue(l.trim(), "OOB IP Addr:");
                            }
                            if (l.indexOf("PID:") >= 0) {
                                model = CliUtil.getValue(l.trim(), "PID:");
                            }
                        }
                        
                        // Records without a non-blank ID are skipped; the address and model may
                        // still be null, and the first constructor argument is always empty.
                        if (neid != null && !neid.trim().equals("")) {
                            UcsNetworkElementBase ne = new UcsNetworkElementBase("", neid, neip, model);
                            result.add(ne);
                        }
                    }
                } // end if
            }
            
        } catch (Exception e) {
            throw e;
        }
                
        return result;
    }
    
    
    /**
     * Returns null when there is no Mode line, even if a name or address was found.
     */
    public UcsClusterBase getSystem() throws Exception {
        UcsClusterBase result = null;
        
        if (transport == null) {
            return result;
        }
        
        try {
            long startTime = System.currentTimeMillis();
            String resp = transport.send(CliCommands.SHOW_UCS_SYSTEM);
            long sendTime = System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                logger.debug("getFabricInterconnect command took "+(sendTime-startTime)+"ms");
            }
            
            if (resp != null && !resp.trim().equals("")) {
                String name = null;
                String ipAddr = null;
                String mode = null;
                List<String> lines = CliUtil.getLines(resp);
                
                for (String l : lines) {
                    // These are substring matches, so any line containing "Name:" or "Mode:"
                    // counts and the last such line wins.
                    if (l.indexOf("Name:") >= 0) {
                        name = CliUtil.getValue(l.trim(), "Name:");
                    }
                    
                    if (l.indexOf("System IP Address:") >= 0) {
                        ipAddr = CliUtil.getValue(l.trim(), "System IP Address:");
                    }
                    
                    if (l.indexOf("Mode:") >= 0) {
                        mode = CliUtil.getValue(l.trim(), "Mode:");
                    }
                }
                
                if (mode != null) {
                    boolean cluster = false;
                    // Only a mode of "Cluster", in any letter case, marks the system as clustered;
                    // every other mode gives false.
                    if (mode.trim().equalsIgnoreCase("Cluster")) {
                        cluster = true;
                    }
                    
                    result = new UcsClusterBase("", ipAddr, name, cluster);
                }
            }
            
        } catch (Exception e) {
            throw e;
        }
        
        return result;
    }
}
