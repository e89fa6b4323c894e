/*
 * Looks up one fabric by its key on a worker thread and builds a DBRowDO row that describes the
 * fabric's settings and its SNMP credentials. To use it, construct the thread with a FabricPK,
 * start it, wait for it to finish (for example with join), and then read getRow. process works
 * through a chain of lookups: it finds the server IP for the key, then the server object for that
 * IP, then the fabric from that server. Each failure in the chain becomes a SanNotFoundException.
 * Once the fabric is found, process adds the persistence, manageability, federation host name and
 * SNMP user details as a fixed-order string array.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FabricFindThread extends Thread {
	/**
	 * Holds the result of run. It stays null until run completes, and it also stays null if
	 * process threw or returned null.
	 */
	DBRowDO _row = null;
	FabricPK _fpk;
	static Logger 		_logger         = LogManager.getLogger("fms.ws");
	public FabricFindThread(FabricPK pk) {
		_fpk = pk;
	}
	@Override
	public void run() {
		try {
			// run cannot throw checked exceptions, so they are only printed here. Callers can
			// detect a failure only by getRow returning null.
			_row = process(_fpk );
		} catch (SanNotFoundException e) {
			e.printStackTrace();
		} catch (SanServiceException e) {
			e.printStackTrace();
		}
		
	}
	
    /**
     * Can be called directly without starting the thread. Called that way, it returns the row and
     * leaves _row untouched.
     */
    public DBRowDO process(FabricPK fpk) throws SanServiceException,
            SanNotFoundException {
        try {
            FabricBase fab = null;
            FMServerRif fmServer = null;
            DBRowDO row = new DBRowDO();
            String fmServerIP = "";
            
            // If this lookup throws, the warning is the only trace. fmServerIP then keeps its
            // initial empty string, which passes the null check below.
            try {
                fmServerIP = ClusterProcessor.getInstance()
                        .getServerIpByPK(fpk);
            } catch (Exception ex) {
                _logger.warn("SanWS getFabricWithSnmpCredentail() caught exception in getServerIpByPK(), ex :", ex);
            }
            if (fmServerIP == null) {
                _logger.warn("SanWS getFabricWithSnmpCredentail(), fmServerIP null");
                throw new SanNotFoundException("Cannot find fmserverIP");
            }
            
            try {
                fmServer = ClusterProcessor.getInstance().getFmsByIp(fmServerIP);
            } catch (SanNotFoundException ex) {
                _logger.warn("SanWS getFabricWithSnmpCredentail() caught exception in getFmsByIp(), ex :", ex);
                throw ex;
            } catch (Exception ex) {
                _logger.warn("SanWS getFabricWithSnmpCredentail() caught exception in getFmsByIp(), ex :", ex);
                throw new SanNotFoundException();
            }
            if (fmServer == null) {
                _logger.warn("SanWS getFabricWithSnmpCredentail(), fmServer null");
                throw new SanNotFoundException("Cannot find fmserver");
            }
            
            try {
                fab = fmServer.getFabricByKey(fpk);
            } catch (Exception ex) {
                _logger.warn("SanWS getFabricWithSnmpCredentail() caught exception in getFabricByKey(), ex :", ex);
                throw new SanNotFoundException();
            }
            // A fabric that has no seed switch key is rejected as not found, just like a missing
            // fabric. The two cases differ only in their log line and message.
            if (fab == null || fab.getSeedSwitchPK() == null) {
                if (fab == null) {
                    _logger.warn("SanWS getFabricWithSnmpCredentail() fab == null");
                    throw new SanNotFoundException("Cammpt foind fabric");
                } else {
                    _logger.warn("SanWS getFabricWithSnmpCredentail() fab SeedSwitchPK() == null");
                    throw new SanNotFoundException("Cannot find fabric by seedSwitch");
                }
            }
            
            // The fabric counts as federated only when the cluster mapping lists more than one
            // server IP. For example, a list with one IP gives false, and the last column becomes
            // "-". A failed query also leaves this false.
            boolean isFederation = false;
            try {
                List<String> serverList = ClusterMapping.getInstance().qALlIPStrings();
                // Check if any other servers exists
                isFederation = (serverList != null && serverList.size() > 1);
            } catch (Exception ex) {
                _logger.warn("SanWS getFabricWithSnmpCredentail() failed on qALlIPStrings(), default to federation false");
            }
            if (isFederation == false) {
                fmServerIP = "-";   // No FMServerIP
            } else {
                try {
                    // Replaces the IP with its host name. If an UnknownHostException is thrown,
                    // the raw IP string is kept.
                    fmServerIP = InetAddress.getByName(fmServerIP).getHostName();
                } catch (UnknownHostException ex) {
                    _logger.warn("SanWS getFabricWithSnmpCredentail() failed to getHostName on fmServerIP: " + fmServerIP); 
                }
            }
            
            SnmpUserOpt opt = null;
            // When no user exists for the fabric, opt stays null and the three SNMP columns below
            // are null.
            SnmpUser user = GlobalFabricManager.getInstance().getUserByFabricPK(
                    fpk);
            if (user != null) {
                opt = SnmpUserOpt.convertToSnmpUserOpt(user);
                SnmpV3AuthTypeDO.getType(opt.getSnmpV3Security());
            }
            // The Date constructor treats the value as epoch milliseconds, and toString formats it
            // in the JVM default time zone.
            String lastUpdate = new Date(fab.getLastUpdateTime()).toString();
            String isPersistent = "false";
            try {
                isPersistent = GlobalFabricManager.getInstance().isFabricPersistent(fpk) ? "true" : "false";
            } catch (Exception ex) {
                _logger.warn("SanWS getFabricWithSnmpCredentail() isFabricPersistent() failed, fpk: " + fpk);
            }
            // Column order is fixed: name, included VSANs, excluded VSANs, manageable, persistent,
            // FC alias, licensed, SNMP user name, v3 flag, auth type, seed switch IP, last update,
            // fid, server. The user name column holds "****" for users that are not v3.
            // isFabricManageable is called outside any try block, so an exception from it reaches
            // the Throwable handler and process returns null.
            row.setEntry(new String[] {
                    fpk.getName(),
                    fab.getIncludedVsanList(),
                    fab.getExcludedVsanList(),
                    GlobalFabricManager.getInstance().isFabricManageable(fpk) ? "true" : "false",
                    isPersistent,
                    fab.useFcAlias() ? "true" : "false",
                    fab.isLicensed() ? "true" : "false",
                    opt == null ? null : opt.isV3() ? opt.getUsername()
                            : "****",
                    opt == null ? null
                            : opt.isV3() ? "true" : "false",
                    opt == null ? null
                            : SnmpV3AuthTypeDO.getType(opt.getSnmpV3Security()).toString(),
                    fab.getSeedSwitchIP() == null ? ""
                            : fab.getSeedSwitchIP().getHostAddress(), lastUpdate,
                    Integer.toString(fpk.get_fid()), fmServerIP });
            return row;
        } catch (SanNotFoundException e) {
            _logger.warn("Found Exception In process " + e);
            throw e;
        } catch (Throwable e) {
            _logger.warn("Found Exception in process" + e);
            return null;
        }
    }
	/**
	 * Returns the row set by run, or null if run has not finished or failed.
	 */
	public DBRowDO getRow(){
		return _row;
	}

	
}
