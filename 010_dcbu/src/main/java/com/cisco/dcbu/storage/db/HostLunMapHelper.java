/*
 * Stores and reads the host-to-LUN mappings of a storage system in SMIS_HOST_LUN_MAP. persist
 * walks each host of a storage system and the host ports already stored for it, resolves the LUN
 * and host-port database ids, and updates or batch-inserts each mapping before resetting the
 * model's modified and present flags. The three list methods run a join query, turn each row into
 * a SMISHostLunMappingDO, mark it present against a caller-supplied time, and, when all fabrics
 * are licensed, correlate both WWNs with end ports in the SAN model and name the enforced zones
 * that hold both ends. cleanup deletes rows whose LAST_UPDATED is older than an expiry time.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISHostLunMappingDO;
import com.cisco.dcbu.jaxws.san.wo.SMISHostPortDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.zone.ZoneService;
import com.cisco.dcbu.storage.discovery.MappingUtility;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostLunMapping;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HostLunMapHelper {
    /**
     * Shared by every method here; all messages go to the "fms.smis" category.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");
    
    /**
     * The twelve placeholders are bound by setupInsertStatement in this exact column order, and
     * the row id is supplied by the caller from Sequence rather than generated by the database.
     */
    private static final String insertSql =
    		  "INSERT INTO SMIS_HOST_LUN_MAP (ID, SYSTEM_DB_ID, HOST_PORT_DB_ID, LUN_DB_ID, HOST_LUN_ID, READABLE_HOST_NAME, " +
    		  "TARGET_PWWN, LUN_ID, ADAPTER_NAME, LUN_ACCESS, ACCESS_PRIV_GRANTED, LAST_UPDATED) " +
    		  "VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?)";
    
    /**
     * The row id is the last placeholder, after the eleven column values; setupUpdateStatement
     * binds in the same order.
     */
    private static final String updateSql =
    		 "UPDATE SMIS_HOST_LUN_MAP SET " +
    		  "SYSTEM_DB_ID=?, HOST_PORT_DB_ID=?, LUN_DB_ID=?, HOST_LUN_ID=?, READABLE_HOST_NAME=?, " +
    		  "TARGET_PWWN=?, LUN_ID=?, ADAPTER_NAME=?, LUN_ACCESS=?, ACCESS_PRIV_GRANTED=?, " + 
    		  "LAST_UPDATED=?  WHERE ID=?";

    /**
     * Finds an existing row by system, host port, target WWN and LUN database id; persist uses it
     * only for mappings that do not yet carry a database id.
     */
    private static final String checkSql = "SELECT ID FROM SMIS_HOST_LUN_MAP WHERE SYSTEM_DB_ID=? AND HOST_PORT_DB_ID=? AND TARGET_PWWN=? AND LUN_DB_ID=?";

    /**
     * Eleven columns read by position in getList and getListByStoragePort; the second parameter is
     * the LUN database id, and hosts are reached through SMIS_HOST_PORT.
     */
    private static final String getListByLUNSql =
    		  "SELECT SMIS_HOST_LUN_MAP.ID, SMIS_HOST.HOST_NAME, SMIS_HOST_LUN_MAP.READABLE_HOST_NAME, " +
    		  "SMIS_HOST_PORT.HOST_PWWN, SMIS_HOST_LUN_MAP.TARGET_PWWN, SMIS_HOST_LUN_MAP.LUN_ID, " +
    		  "SMIS_HOST_LUN_MAP.HOST_LUN_ID, SMIS_HOST_LUN_MAP.LUN_ACCESS, SMIS_HOST_LUN_MAP.ACCESS_PRIV_GRANTED, " +
    		  "SMIS_HOST_LUN_MAP.ADAPTER_NAME, SMIS_HOST_LUN_MAP.LAST_UPDATED " +
    		  "FROM SMIS_HOST, SMIS_HOST_PORT, SMIS_HOST_LUN_MAP " + 
	        "WHERE SMIS_HOST_LUN_MAP.SYSTEM_DB_ID=? AND SMIS_HOST_LUN_MAP.LUN_DB_ID=? AND SMIS_HOST_LUN_MAP.HOST_PORT_DB_ID=SMIS_HOST_PORT.ID AND SMIS_HOST_PORT.HOST_DB_ID=SMIS_HOST.ID  " +
	        "ORDER BY SMIS_HOST.HOST_NAME ASC";

    /**
     * Same columns and order as the LUN query; the second parameter is the host database id,
     * matched against SMIS_HOST_PORT.HOST_DB_ID.
     */
    private static final String getListByHostSql =
    		  "SELECT SMIS_HOST_LUN_MAP.ID, SMIS_HOST.HOST_NAME, SMIS_HOST_LUN_MAP.READABLE_HOST_NAME, " +
    		  "SMIS_HOST_PORT.HOST_PWWN, SMIS_HOST_LUN_MAP.TARGET_PWWN, SMIS_HOST_LUN_MAP.LUN_ID, " +
    		  "SMIS_HOST_LUN_MAP.HOST_LUN_ID, SMIS_HOST_LUN_MAP.LUN_ACCESS, SMIS_HOST_LUN_MAP.ACCESS_PRIV_GRANTED, " +
			  "SMIS_HOST_LUN_MAP.ADAPTER_NAME, SMIS_HOST_LUN_MAP.LAST_UPDATED " +
    		  "FROM SMIS_HOST, SMIS_HOST_PORT, SMIS_HOST_LUN_MAP " +
	        "WHERE SMIS_HOST_LUN_MAP.SYSTEM_DB_ID=? AND SMIS_HOST_PORT.HOST_DB_ID=? AND SMIS_HOST_LUN_MAP.HOST_PORT_DB_ID=SMIS_HOST_PORT.ID AND SMIS_HOST_PORT.HOST_DB_ID=SMIS_HOST.ID " +
	        "ORDER BY SMIS_HOST.HOST_NAME ASC";

    /**
     * Same columns again, but the second parameter is the target port WWN string, so it is bound
     * with setString in getListByStoragePort instead of going through getList, which binds a long.
     */
    private static final String getListByStorageSql =       
  		  "SELECT SMIS_HOST_LUN_MAP.ID, SMIS_HOST.HOST_NAME, SMIS_HOST_LUN_MAP.READABLE_HOST_NAME, " +
  		  "SMIS_HOST_PORT.HOST_PWWN, SMIS_HOST_LUN_MAP.TARGET_PWWN, SMIS_HOST_LUN_MAP.LUN_ID, " +
  		  "SMIS_HOST_LUN_MAP.HOST_LUN_ID, SMIS_HOST_LUN_MAP.LUN_ACCESS, SMIS_HOST_LUN_MAP.ACCESS_PRIV_GRANTED, " +
			  "SMIS_HOST_LUN_MAP.ADAPTER_NAME, SMIS_HOST_LUN_MAP.LAST_UPDATED " +
  		  "FROM SMIS_HOST, SMIS_HOST_PORT, SMIS_HOST_LUN_MAP " +
	      "WHERE SMIS_HOST_LUN_MAP.SYSTEM_DB_ID=? AND SMIS_HOST_LUN_MAP.TARGET_PWWN=? AND SMIS_HOST_LUN_MAP.HOST_PORT_DB_ID=SMIS_HOST_PORT.ID AND SMIS_HOST_PORT.HOST_DB_ID=SMIS_HOST.ID  " +
	      "ORDER BY SMIS_HOST.HOST_NAME ASC";
    
    /**
     * Returns id, host LUN id and LAST_UPDATED for every row of one system; cleanup reads these
     * three columns by position.
     */
    private static final String getTimeListSql = "SELECT ID, HOST_LUN_ID, LAST_UPDATED FROM SMIS_HOST_LUN_MAP WHERE SYSTEM_DB_ID=?";

    private static final String cleanupSql = "DELETE FROM SMIS_HOST_LUN_MAP WHERE ID=?";

    /**
     * Null connection or storage system returns without touching the database. Updates are
     * executed one at a time as they are met, while inserts are queued and sent in one batch after
     * all hosts are walked. SQLExceptions propagate to the caller, and all three statements are
     * closed in the finally block either way.
     */
    public static void persist(Connection con, StorageSystem storageSystem) throws SQLException {
        if (con == null || storageSystem == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        try {
            insertStat = con.prepareStatement(insertSql);
            updateStat = con.prepareStatement(updateSql);
            for (Host host : storageSystem.get_hosts()) {
            	// Ports come from the database for this system and host, so a mapping is written
            	// only when its host WWN matches a host port row that is already stored.
            	SMISHostPortDO[] hostPortList = HostPortHelper.getList(con, storageSystem.getDBID(), host.getDBID(), null);
            	for(SMISHostPortDO hostPort : hostPortList) {
            		String hostWwn = hostPort.getHostWwn();
                    // Ports with no mapping list in the model are skipped.
                    if (host.get_hostLunMap(hostWwn) == null) {
                        continue;
                    }
            		Iterator<HostLunMapping> iter = host.get_hostLunMap(hostWwn).iterator();
            		while(iter.hasNext()){
                        HostLunMapping obj = iter.next();
                        long systemDbId = storageSystem.getDBID();
                        // The LUN is looked up in the in-memory storage system first; only on a
                        // miss is the database queried, and the miss is logged as a warning.
                        Lun lun = storageSystem.get_lun(obj.get_lunId(), null);
                    	long lunDbId = 0;
                    	if (lun != null) {
                    		lunDbId = lun.getDBID();
                    	}else{
                    		lunDbId = LunHelper.getDbId(systemDbId, obj.get_lunId(), con);
                    		_Logger.warn("Cache lookup failed for lun "+obj.get_lunId());
                    	}
                        long hportDbId = hostPort.getDbId();
                        // A host port or LUN database id of 0 means the lookup failed; the mapping
                        // is skipped without being written or marked flushed.
                        if (hportDbId == 0) {
                        	_Logger.debug("HPort Lookup failed bailing on this one");
                        	_Logger.debug("HML lists host as "+obj.get_hostName());
                        	_Logger.debug("HML lists lunID as "+obj.get_lunId());
                        	_Logger.debug("HML lists wwn as "+hostWwn);
                        	continue;
                        }
                        if (lunDbId == 0) {
                        	_Logger.debug("Lun Lookup failed bailing on this one");
                        	_Logger.debug("HML lists host as "+obj.get_hostName());
                        	_Logger.debug("HML lists lunID as "+obj.get_lunId());
                        	_Logger.debug("HML lists wwn as "+hostWwn);
                        	continue;
                        }
                        if (obj.getDBID() == 0) {
                        	// checkSql run when we dont have a dbid on the HLMap obj.
                        	DbUtil.close(checkStat);
                        	checkStat = con.prepareStatement(checkSql);
                        	// checkPreexistRecord runs the bound check query against obj; the test
                        	// that follows reads getDBID() again, so whatever id that call leaves
                        	// on obj decides between insert and update.
                        	setupCheckExistenceStatement(systemDbId, hportDbId, lunDbId, obj, checkStat );
                        	SMISHelper.checkPreexistRecord(obj, checkStat);
                        } 
                        boolean insertNew = false;
                        if (obj.getDBID() == 0) {
                            // insertSql carries the id explicitly, so a new key is taken from
                            // Sequence before binding and the in-memory mapping keeps it for later
                            // updates.
                            obj.setDBID(Sequence.getSequence().getPK());
                            setupInsertStatement(systemDbId, hportDbId, lunDbId, obj, insertStat);
                            insertStat.addBatch();
                        } else {
                            // Rows that already have an id are rewritten only when modified or
                            // present; otherwise LAST_UPDATED is left alone, the row ages, and
                            // cleanup can later remove it once it is older than the expiry time.
                            if (obj.isModified() || obj.isPresent()) {
                                setupUpdateStatement(systemDbId, hportDbId, lunDbId, obj, updateStat);
                                int updCnt = updateStat.executeUpdate();
                                // An update count below 1 means no row with that id exists any
                                // more, so the mapping gets a fresh id and is queued for insert
                                // instead.
                                if (updCnt < 1) {
                                    insertNew = true;
                                }
                            }
                            if (insertNew == true) {
                                obj.setDBID(Sequence.getSequence().getPK());
                                setupInsertStatement(systemDbId, hportDbId, lunDbId, obj, insertStat);
                                insertStat.addBatch();
                            }
                        }
                        // Every mapping that gets past the two id checks is marked flushed,
                        // whether it was inserted, updated or left untouched.
                        obj.setFlushed(true);
            		}
            	}
            }
            // Queued inserts are sent only here; an exception earlier in the loop leaves them
            // unsent, while updates executed before it have already been issued.
            insertStat.executeBatch();
            // Second pass resets modified and present on every mapping listed under the host's
            // get_strgHwids, so the next persist rewrites only mappings flagged again in between.
            for (Host host : storageSystem.get_hosts()) {
                for (String hostWwn:host.get_strgHwids()) {
                    if (host.get_hostLunMap(hostWwn) == null) {
                        continue;
                    }
                    for (HostLunMapping obj : host.get_hostLunMap(hostWwn)) {
                        obj.clearModified();
                        obj.setPresent(false);
                    }
                }
            }
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }
    
    /**
     * Binds all twelve insertSql parameters; a null statement is ignored. LAST_UPDATED is stamped
     * with the current time, which is what the list methods' present test and cleanup's expiry
     * compare against.
     */
    public static void setupInsertStatement(long systemDbId, long hostportDbId, long lunDbId, HostLunMapping obj, PreparedStatement stat)
            throws SQLException {
        if (stat == null) {
            return;
        }
        int i = 1;
        stat.setLong(i++, obj.getDBID());
        stat.setLong(i++, systemDbId);
        stat.setLong(i++, hostportDbId);
        stat.setLong(i++, lunDbId);
        stat.setString(i++, obj.get_hostLunId());
        stat.setString(i++, obj.get_readableHost());
        stat.setString(i++, obj.get_targetWwn());
        stat.setString(i++, obj.get_lunId());
        stat.setString(i++, obj.get_adapterName());
        stat.setInt(i++, obj.get_lunAccess());
        stat.setBoolean(i++, obj.is_accessPrivGranted());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }
    
    /**
     * Binds the same eleven values as an insert, minus the id, then the id last for the WHERE
     * clause; LAST_UPDATED is refreshed to now on every update.
     */
    public static void setupUpdateStatement(long systemDbId, long hostportDbId, long lunDbId, HostLunMapping obj, PreparedStatement stat)
            throws SQLException {
        if (stat == null) {
            return;
        }
        int i = 1;
        stat.setLong(i++, systemDbId);
        stat.setLong(i++, hostportDbId);
        stat.setLong(i++, lunDbId);
        stat.setString(i++, obj.get_hostLunId());
        stat.setString(i++, obj.get_readableHost());
        stat.setString(i++, obj.get_targetWwn());
        stat.setString(i++, obj.get_lunId());
        stat.setString(i++, obj.get_adapterName());
        stat.setInt(i++, obj.get_lunAccess());
        stat.setBoolean(i++, obj.is_accessPrivGranted());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, obj.getDBID());
    }

    /**
     * Binds the four checkSql parameters by position; the target WWN is bound as a string because
     * the column holds text.
     */
    public static void setupCheckExistenceStatement(long systemDbId, long hostportDbId, long lunDbId, HostLunMapping obj, PreparedStatement stat)
            throws SQLException {
        if (stat == null) {
            return;
        }
        stat.setLong(1, systemDbId);
        stat.setLong(2, hostportDbId);
        stat.setString(3, obj.get_targetWwn());
        stat.setLong(4, lunDbId);
    }
    
    /**
     * Lists mappings of one LUN; the LUN database id fills the second parameter of the shared
     * getList.
     */
    public static SMISHostLunMappingDO[] getListByLun(Connection con, long systemDbId, long lunDbId, Timestamp time) {
        return getList(con,systemDbId,lunDbId,time,getListByLUNSql);
    }

    
	/**
	 * Collects enforced zones that contain both the host and target end ports. The first pass
	 * walks regular zones in each VSAN the host belongs to, matching members by resolved WWN (type
	 * 1) or by device alias (type 10). The second pass walks the IVR zones of the host's fabric,
	 * counting a member only when its IVR VSAN id is one the host or target belongs to. Only the
	 * host's fabric is consulted.
	 */
	private static ArrayList<ZoneBase> getZones(EndPortImpl hImpl,
			EndPortImpl tImpl) {
		ArrayList<ZoneBase> zonedList = new ArrayList<ZoneBase>();
		// The fabric comes from the host's fabric key; getList calls this only when both end ports
		// were found with a non-null fabric key.
		FabricImpl fabricImpl = SanManager.getInstance().findFabric(hImpl.getFabricPK());
		
	    // Aliases are read once and reused for alias members in both passes; a null alias never
	    // matches.
	    String hostAlias = hImpl.getDeviceAlias();
	    String targetAlias = tImpl.getDeviceAlias();
	    
		// Only the host's VSAN membership drives this pass, so a regular zone counts only if found
		// in a VSAN the host belongs to.
		for(short j : hImpl.getVsanMembership()){
			FabricBase fabricBase = fabricImpl.getFabricBase(hImpl.getVsanMembership());
			if (fabricBase == null) {
				continue;
			}
			// findVsan can return several VSAN objects for one id; each one's enforced zones are
			// scanned.
			VsanImpl[] vsanList = fabricImpl.findVsan(j);

			if (vsanList == null) {
				continue;
			}

			for (VsanImpl vsanImpl : vsanList) {
				ZoneBase[] zoneList = vsanImpl.getEnforcedZones();

				if (zoneList == null) {
					continue;
				}

				for (ZoneBase zone : zoneList) {
					// Flags start false for each zone. The else-if means one member sets at most
					// one of them, so host and target must be matched by different members.
					boolean zoneHasHost = false;
					boolean zoneHasTarget = false;
					Array memberList = zone.getMembers();
					if(memberList != null) {
						for (int k = 0; k < memberList.size(); k++) {
							/*
							 * For non-Alias zones, just compare the wwns.
							 */
							ZoneMemberBase zmb = (ZoneMemberBase) (memberList.elementAt(k));
							if(zmb.getType() == 1) {
								// Type 1 members are resolved to a WWN through getZoneMemberWwn; a
								// member that resolves to no end port is skipped.
								Wwn memWwn = getZoneMemberWwn(zmb, (VsanBase) vsanImpl.getBaseObject(),fabricBase);
								if (memWwn == null) {
									continue;
								}
								
								if(memWwn.equals(hImpl.getBase().getPortWwn())) {
									zoneHasHost = true;
								} else if(memWwn.equals(tImpl.getBase().getPortWwn())) {
									zoneHasTarget = true;
								}
							} 
							/*
							 * Member Type 10 is DEVICE_ALIAS. In this case, just compare
							 * the alias names.
							 */
							else if(zmb.getType() == 10) {
								// Alias members compare their id, turned into a String, with the
								// host alias first and then the target alias.
								String deviceAlias = new String(zmb.getId());
								if(hostAlias != null && hostAlias.equals(deviceAlias)) {
									zoneHasHost = true;
								} else if(targetAlias != null && targetAlias.equals(deviceAlias)) {
									zoneHasTarget = true;
								}
							}
							// The zone is added as soon as both ends are seen, and the break stops
							// the member scan so the same zone is not added twice in this VSAN.
							if(zoneHasHost && zoneHasTarget) {
								zonedList.add(zone);
								break;
							}
						}
					}
				}
			}
		}
		
		// Check IVR zones
		ZoneBase[] ivrZoneList = fabricImpl.getIvrEnforcedZones();
		
	    // Null or empty IVR zone lists skip the second pass.
	    if(ivrZoneList != null && ivrZoneList.length > 0) {
	    	for(ZoneBase zone: ivrZoneList){
	    		boolean zoneHasHost = false;
	    		boolean zoneHasTarget = false;
	    		Array memberList = zone.getMembers();
	    		if(memberList != null){
	    			for (int k = 0; k < memberList.size(); k++) {
	    				if(zoneHasHost && zoneHasTarget) {
	    					zonedList.add(zone);
	    					break;
	    				}
	    				ZoneMemberBase zmb = (ZoneMemberBase) (memberList.elementAt(k));
	    				String deviceAlias = new String(zmb.getId());
	    				for(short hvsan : hImpl.getVsanMembership()){
	    					if(hvsan == zmb.getIvrVsanId()){
	    						if(zmb.getType() == 1){
	    							// Unlike the regular pass, an IVR type 1 member's id is turned
	    							// straight into a Wwn instead of being resolved through
	    							// ZoneService.
	    							Wwn memWwn = new Wwn(zmb.getId());
		    						if(memWwn != null){
		    							if(hImpl.getBase().getPortWwn().equals(memWwn)){
		    								zoneHasHost = true;
		    								// Once the host is found the loop over the host's
		    								// VSANs ends; the target is then checked against the
		    								// same member.
		    								break;
		    							}
		    						} 
	    						} else if(zmb.getType() == 10) {
									if(hostAlias != null && hostAlias.equals(deviceAlias)) {
										zoneHasHost = true;
									}
	    						}
	    					}
	    				}
	    				for(short tvsan : tImpl.getVsanMembership()){
	    					if(tvsan == zmb.getIvrVsanId()){
	    						if(zmb.getType() == 1){
	    							Wwn memWwn = new Wwn(zmb.getId());
		    						if(memWwn != null){
		    							if(tImpl.getBase().getPortWwn().equals(memWwn)){
		    								zoneHasTarget = true;
		    								break;
		    							}
		    						} 
	    						} else if(zmb.getType() == 10) {
									if(targetAlias != null && targetAlias.equals(deviceAlias)) {
										zoneHasTarget = true;
									}
	    						}
	    					}
	    				}
	    				// The zone is added once both ends are found and the member scan stops.
	    				if(zoneHasHost && zoneHasTarget) {
	    					zonedList.add(zone);
	    					break;
	    				}
	    			}
	    		}
	    	}
		}
		return zonedList;
	}
	
	/**
	 * Resolves one zone member to a port WWN. Types in the first group are looked up as a single
	 * end port; types in the second group return the WWN of the first non-null port in the
	 * attached list. Example: an attached list of [null, portA, portB] yields portA's WWN, so such
	 * a member matches the host or target only through that first port. Unlisted types return
	 * null.
	 */
	private static Wwn getZoneMemberWwn(ZoneMemberBase mem, VsanBase vsan,FabricBase fa)  {
        EndPortBase epb;
        switch (mem.getType()) {
        // Member types looked up as a single end port
        case 1:
        case 3:
        case 5:
        case 10:
        case 11:
        case 12:
            epb = ZoneService.getEndPort(mem.getType(), mem.getId(), vsan, fa);
            if (epb != null) {
                Wwn epbWwn = epb.getPortWwn();
                return epbWwn;
            }
            break;
        // Member types looked up through the attached end ports
        case 2:
        case 4:
        case 6:
        case 7:
        case 8:
        case 9:
            ArrayList endportList = ZoneService.getAttachedEndPorts(fa, mem.getType(), mem.getId(), vsan);
            if (endportList != null) {
                for (int i = 0; i < endportList.size(); i++) {
                    epb = (EndPortBase) endportList.get(i);
                    if (epb != null) {
                        Wwn epbWwn = epb.getPortWwn();
                        return epbWwn;
                    }
                }
            }
            break;
        default:
        }
        // Null is returned when no end port is found or the type is not listed; getZones skips
        // such members.
        return null;
    }
	
    /**
     * Lists mappings of one host; the host database id fills the second parameter of the shared
     * getList.
     */
    public static SMISHostLunMappingDO[] getListByHost(Connection con, long systemDbId, long hostDbId, Timestamp time) {
    	return getList(con, systemDbId, hostDbId, time, getListByHostSql);
    }
    
    /**
     * Runs getSql with the system id and a long parent id as its two parameters and builds one
     * object per row in the column order of the three select statements. time must not be null and
     * each row needs a LAST_UPDATED value, since both are dereferenced. SQL and class-loading
     * errors are logged and not rethrown; rows read before the error are still returned, and the
     * result is never null.
     */
    public static SMISHostLunMappingDO[] getList(Connection con, long systemDbId, long parentDbId, Timestamp time, String getSql) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
    	// Caches the zone text per host-target WWN pair for this call only, so getZones runs once
    	// for each distinct pair.
    	HashMap<String, String> zonemap = new HashMap<String, String>();
    	// Licensing is read once per call; when not licensed, fabric names are still set but
    	// interface details and zone correlation are skipped.
    	boolean isLicensed = FileLicensingHelper.getInstance().areAllFabricsLicensed();
    	if(!isLicensed){
    		_Logger.trace("SMI-S Skipping correlation due to license issue.");
    	}
        ArrayList<SMISHostLunMappingDO> ssl = new ArrayList<SMISHostLunMappingDO>();
        try {
            getStat = con.prepareStatement(getSql);
            getStat.setLong(1, systemDbId);
            getStat.setLong(2, parentDbId);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISHostLunMappingDO obj = new SMISHostLunMappingDO();
                obj.setDbId(rs.getLong(i++));
                obj.setHostName(rs.getString(i++));
                obj.setReadableHostName(rs.getString(i++));
                obj.setHostWwn(rs.getString(i++));
                obj.setTargetWwn(rs.getString(i++));
                obj.setLunId(rs.getString(i++));
                obj.setHostLunId(rs.getString(i++));
                // The stored integer access value is translated by MappingUtility into the text
                // form the object carries.
                obj.setLunAccess(MappingUtility.getLunAccessMapping(rs.getInt(i++)));
                obj.setAccessPrivGranted(rs.getBoolean(i++));
                obj.setAdapterName(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                // Present means updated strictly after time. Example: with time 10:00, a row
                // stamped 10:05 is present and one stamped exactly 10:00 is not.
                if (t.after(time)) {
                    obj.setPresent(true);
                } else {
                    obj.setPresent(false);
                }
                boolean hasHost = false;
                boolean hasTarget = false;
                Wwn hwwn = new Wwn(obj.getHostWwn());
                EndPortImpl hImpl = SanManager.getInstance().findEndPort(hwwn);
                // The host WWN is looked up in the in-memory SAN model; an end port without a
                // fabric key is treated as not found.
                if(hImpl != null && hImpl.getFabricPK() != null){
                	obj.setFabric(hImpl.getFabricPK().getName());
                	if(isLicensed){
                		hasHost = true;
                		obj.setHostInterface(hImpl.getSwitch().getName() + "-"
                        		+ hImpl.getIfName());
                		obj.setHostSwitchInfDbId(hImpl.getIfDbId());
                		obj.setHostSwitchInfIfIdx(hImpl.getIfIndex());
                		obj.setHostSwitchDbId(hImpl.getSwitch().getDBID());
                		if(hImpl.getEnclosure() != null){
                			obj.setHostEnclosureDbId(hImpl.getEnclosure().getDBID());
                			// When the port sits in an enclosure, the enclosure name replaces the
                			// host name read from the database.
                			obj.setHostName(hImpl.getEnclosure().getEnclosureName());
                		} 
                	}
                }
                
                Wwn twwn = new Wwn(obj.getTargetWwn());
                EndPortImpl tImpl = SanManager.getInstance().findEndPort(twwn);
                if(tImpl != null && tImpl.getFabricPK() != null){
                	// When both ends are found, the target's fabric name overwrites the host's.
                	obj.setFabric(tImpl.getFabricPK().getName());
                	if(isLicensed){
                		hasTarget = true;
                		obj.setTargetInterface(tImpl.getSwitch().getName() + "-"
                        		+ tImpl.getIfName());
                		obj.setTargetSwitchInfDbId(tImpl.getIfDbId());
                		obj.setTargetSwitchInfIfIdx(tImpl.getIfIndex());
                		obj.setTargetSwitchDbId(tImpl.getSwitch().getDBID());
                		if(tImpl.getEnclosure() != null){
                			obj.setTargetEnclosureDbId(tImpl.getEnclosure().getDBID());
                			obj.setTargetName(tImpl.getEnclosure().getEnclosureName());
                		}
                	}
                }
                // Zones are computed only when both ends were correlated. Example: the first row
                // for pair A-B computes "z1,z2" and caches it; a later row for A-B reuses the
                // text, and zoned is true because it is not the "Not Zoned!" sentinel.
                if(hasHost && hasTarget){
                	String keyString = obj.getHostWwn()+"-"+obj.getTargetWwn();
                	if(zonemap.containsKey(keyString)){
                		obj.setZoned(!"Not Zoned!".equals(zonemap.get(keyString)));
                		obj.setZones(zonemap.get(keyString));
                	} else {
                		ArrayList<ZoneBase> zonedList = getZones(hImpl, tImpl);
                		obj.setZoned(!zonedList.isEmpty());
 
                		if (!zonedList.isEmpty()) {
							// Zone names are joined with commas in the order getZones found them.
							StringBuffer sb = new StringBuffer();
							for (ZoneBase zone : zonedList) {
								if (sb.length() > 0 ) {
								    sb.append(",");
								}
								sb.append(zone.getName());
							}
							obj.setZones(sb.toString());
							zonemap.put(keyString, obj.getZones());
						} else {
							obj.setZones("Not Zoned!");
							zonemap.put(keyString, obj.getZones());
						}
                	}
                } else if(!isLicensed){
                	obj.setZones("Unlicensed Fabric");
                }
                ssl.add(obj);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting HostLun list for system " + systemDbId, e);
        } catch (ExceptionInInitializerError e1) {
            _Logger.error("HLM init error", e1);
        } catch (NoClassDefFoundError e2) {
            _Logger.error("HLM init error", e2);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISHostLunMappingDO[0]);
    }
    
    /**
     * Same row building, presence test, licensing and zone caching as getList, but the second
     * parameter is the target WWN string. Unlike getList, it does not fill the switch interface
     * database id or interface index for either end.
     */
    public static SMISHostLunMappingDO[] getListByStoragePort(Connection con, long systemDbId, String storagewwn, Timestamp time) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
    	HashMap<String, String> zonemap = new HashMap<String, String>();
    	boolean isLicensed = FileLicensingHelper.getInstance().areAllFabricsLicensed();
    	if(!isLicensed){
    		_Logger.trace("SMI-S Skipping correlation due to license issue.");
    	}
        ArrayList<SMISHostLunMappingDO> ssl = new ArrayList<SMISHostLunMappingDO>();
        try {
            getStat = con.prepareStatement(getListByStorageSql);
            getStat.setLong(1, systemDbId);
            getStat.setString(2, storagewwn);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                int i = 1;
                SMISHostLunMappingDO obj = new SMISHostLunMappingDO();
                obj.setDbId(rs.getLong(i++));
                obj.setHostName(rs.getString(i++));
                obj.setReadableHostName(rs.getString(i++));
                obj.setHostWwn(rs.getString(i++));
                obj.setTargetWwn(rs.getString(i++));
                obj.setLunId(rs.getString(i++));
                obj.setHostLunId(rs.getString(i++));
                obj.setLunAccess(MappingUtility.getLunAccessMapping(rs.getInt(i++)));
                obj.setAccessPrivGranted(rs.getBoolean(i++));
                obj.setAdapterName(rs.getString(i++));
                Timestamp t = rs.getTimestamp(i++);
                obj.setLastSeen(t.toString());
                if (t.after(time)) {
                    obj.setPresent(true);
                } else {
                    obj.setPresent(false);
                }
                boolean hasHost = false;
                boolean hasTarget = false;
                Wwn hwwn = new Wwn(obj.getHostWwn());
                EndPortImpl hImpl = SanManager.getInstance().findEndPort(hwwn);
                if(hImpl != null && hImpl.getFabricPK() != null){
                	obj.setFabric(hImpl.getFabricPK().getName());
                	if(isLicensed){
                		hasHost = true;
                		obj.setHostInterface(hImpl.getSwitch().getName() + "-"
                        		+ hImpl.getIfName());
                		obj.setHostSwitchDbId(hImpl.getSwitch().getDBID());
                		if(hImpl.getEnclosure() != null){
                			obj.setHostEnclosureDbId(hImpl.getEnclosure().getDBID());
                			obj.setHostName(hImpl.getEnclosure().getEnclosureName());
                		}
                	}
                }
                
                Wwn twwn = new Wwn(obj.getTargetWwn());
                EndPortImpl tImpl = SanManager.getInstance().findEndPort(twwn);
                if(tImpl != null && tImpl.getFabricPK() != null){
                	obj.setFabric(tImpl.getFabricPK().getName());
                	if(isLicensed){
                		hasTarget = true;
                		obj.setTargetInterface(tImpl.getSwitch().getName() + "-"
                        		+ tImpl.getIfName());
                		obj.setTargetSwitchDbId(tImpl.getSwitch().getDBID());
                		if(tImpl.getEnclosure() != null){
                			obj.setTargetEnclosureDbId(tImpl.getEnclosure().getDBID());
                			obj.setTargetName(tImpl.getEnclosure().getEnclosureName());
                		}
                	}
                }
                if(hasHost && hasTarget){
                	String keyString = obj.getHostWwn()+"-"+obj.getTargetWwn();
                	if(zonemap.containsKey(keyString)){
                		obj.setZoned(!"Not Zoned!".equals(zonemap.get(keyString)));
                		obj.setZones(zonemap.get(keyString));
                	} else {
                		ArrayList<ZoneBase> zonedList = getZones(hImpl, tImpl);
                		obj.setZoned(!zonedList.isEmpty());
 
                		if (!zonedList.isEmpty()) {
							StringBuffer sb = new StringBuffer();
							for (ZoneBase zone : zonedList) {
								if (sb.length() > 0 ) {
								    sb.append(",");
								}
								sb.append(zone.getName());
							}
							obj.setZones(sb.toString());
							zonemap.put(keyString, obj.getZones());
						} else {
							obj.setZones("Not Zoned!");
							zonemap.put(keyString, obj.getZones());
						}
                	}
                } else if(!isLicensed){
                	obj.setZones("Unlicensed Fabric");
                }
                ssl.add(obj);
            }
        } catch (SQLException e) {
            _Logger.error("Exception getting HostLun list for system " + systemDbId, e);
        } catch (ExceptionInInitializerError e1) {
            _Logger.error("HLM init error ", e1);
        } catch (NoClassDefFoundError e2) {
            _Logger.error("HLM init error ", e2);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISHostLunMappingDO[0]);
    }
    
    /**
     * Reads every row of the system and batches a delete for each whose LAST_UPDATED is strictly
     * older than expired. Example: with expired at 12:00, a row stamped 11:59 is deleted and one
     * stamped 12:00 is kept. All deletes go in one batch; SQLExceptions are logged, not rethrown,
     * and a null sys or expired is not guarded.
     */
    public static void cleanup(Connection con, StorageSystem sys, Timestamp expired) {
        PreparedStatement getStat = null;
        PreparedStatement cleanStat = null;
        ResultSet rs = null;
        try {
            getStat = con.prepareStatement(getTimeListSql);
            getStat.setLong(1, sys.getDBID());
            cleanStat = con.prepareStatement(cleanupSql);
            rs = SQLLoader.execute(getStat);
            while (rs.next()) {
                long dbid = rs.getLong(1);
                // The second column is the host LUN id, used only in the log message.
                String name = rs.getString(2);
                Timestamp ts = rs.getTimestamp(3);
                if (ts.getTime() < expired.getTime()) {
                    _Logger.info("HostLunMap w/ hostLunId " + name + " has timestamp " + ts + " cleaning out.");
                    cleanStat.setLong(1, dbid);
                    cleanStat.addBatch();
                }
            }
            cleanStat.executeBatch();
        } catch (SQLException e) {
            _Logger.error("Exception during cleanup for system " + sys.getDBID(), e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
            DbUtil.close(cleanStat);
        }
    }
    
}
