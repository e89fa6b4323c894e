package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemDO;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Class to save a SMI-S Storage System to the database. Will invoke objects to save its components.
 * @see com.cisco.dcbu.storage.model.StorageSystem
 */
public class StorageSystemHelper {

	static Logger _Logger = LogManager.getLogger("fms.smis");

    private static final String storageSystemInsertSql =
        "INSERT INTO SMIS_STORAGE_SYSTEM (ID, PROVIDER_DB_ID, " +
        "SYSTEM_NAME, STORAGE_TYPE, VENDOR," +
        "VERSION, MODEL, SERIAL_NUMBER, PART_NUMBER, LAST_UPDATED) " +
        "VALUES (?,?,?,?,?, ?,?,?,?,?)";

    private static final String storageSystemUpdateSql =
            "UPDATE SMIS_STORAGE_SYSTEM SET " +
            "PROVIDER_DB_ID=?, " +
            "SYSTEM_NAME=?, " +
            "STORAGE_TYPE=?, " +
            "VENDOR=?," +
            "VERSION=?, " +
            "MODEL=?, " +
            "SERIAL_NUMBER=?, " +
            "PART_NUMBER=?, " +
            "LAST_UPDATED=? " +
            " WHERE ID=?";

    private static final String storageSystemCheckSql =
            "SELECT ID FROM SMIS_STORAGE_SYSTEM WHERE PROVIDER_DB_ID=? AND SYSTEM_NAME=? AND SERIAL_NUMBER=?";

    private static final String storageSystemListSql =
        "SELECT ID, SYSTEM_NAME, STORAGE_TYPE, VENDOR, VERSION," +
        " MODEL, SERIAL_NUMBER, PART_NUMBER FROM SMIS_STORAGE_SYSTEM";

    private static final String storageSystemSql =
        "SELECT SYSTEM_NAME, STORAGE_TYPE, VENDOR, VERSION, MODEL," +
        " SERIAL_NUMBER, PART_NUMBER, LAST_UPDATED " +
        "FROM SMIS_STORAGE_SYSTEM WHERE ID=?";

    private static final String lastDiscoveryTimeSql =
            "SELECT SMIS_PROVIDER.LAST_UPDATED FROM SMIS_PROVIDER, SMIS_STORAGE_SYSTEM " +
            "where SMIS_PROVIDER.ID = SMIS_STORAGE_SYSTEM.PROVIDER_DB_ID AND SMIS_STORAGE_SYSTEM.ID=?";

    private static final String getProviderSql =
            "SELECT PROVIDER_DB_ID FROM SMIS_STORAGE_SYSTEM WHERE ID=?";

    /**
     * Unlike the check above, this ignores the provider. Any row with the same vendor and serial
     * number counts, whichever provider stored it.
     */
    private static final String duplicateStorageSystemCheckSql =
            "SELECT ID FROM SMIS_STORAGE_SYSTEM WHERE VENDOR=? AND SERIAL_NUMBER=?";

    /**
     * Add or update a storage System in the database. Will invoke helpers to
     * save components of the system.
     * @param con database connection
     * @param provider Provider that discovered it
     * @param sys Storage System to save
     * @throws SQLException if there is an error saving the system
     */
    public static void persist(Connection con, Provider provider, StorageSystem sys)
    	throws SQLException {

    	// A null connection or system is silently ignored. Provider is not checked, but it must be
    	// non-null because its ID is read while the statements are set up.
    	if(con == null || sys == null){
    		return;
        }

    	PreparedStatement insertStat = null;
    	PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
    	try{
    		insertStat = con.prepareStatement(storageSystemInsertSql);
            updateStat = con.prepareStatement(storageSystemUpdateSql);

            // This runs only for a system without an ID. The lookup matches provider, system name
            // and serial number, so the same array from the same provider maps onto its earlier
            // row.
            if (sys.getDBID() == 0) {
                checkStat = con.prepareStatement(storageSystemCheckSql);
                setupCheckExistenceStatement(provider, sys, checkStat);
                SMISHelper.checkPreexistRecord(sys, checkStat);
            }

            // The ID is tested again rather than using else, so an ID filled in by the existence
            // check above moves the system onto the update branch.
            if (sys.getDBID() == 0) { // Add

                // run sanity check for this storage system
                if (StorageSystemHelper.foundSystemSanity(con, sys)) {
                    return;
                }

                sys.setDBID(Sequence.getSequence().getPK(con));
                setupInsertStatement(provider, sys, insertStat);
                insertStat.addBatch();
            } else if (sys.isModified() || sys.isPresent()) {
                // update the information from this storage system
                setupUpdateStatement(provider, sys, updateStat);
                // The update runs at once, not in the batch. Zero rows means the ID points at no
                // row, so a fresh key is drawn and the system is inserted instead.
                int rowsUpdated = updateStat.executeUpdate();
                if (rowsUpdated < 1) { // no record found lets add it.
                    sys.setDBID(Sequence.getSequence().getPK());
                    setupInsertStatement(provider, sys, insertStat);
                    insertStat.addBatch();
                }
            }

    		// These flags are set before the batch runs. If executeBatch throws, the exception
    		// propagates, the present and modified flags are left as they were, and no component
    		// helper runs.
    		sys.setFlushed(true);
    		// This runs even when nothing was added. It is then an empty batch, which happens
    		// whenever the update path found its row.
    		insertStat.executeBatch();
            sys.clearModified();
            // Present is cleared after every persist, whichever branch was taken.
            sys.setPresent(false); // always reset present


            // Each helper has its own try block, so a failure in one is logged and the rest still
            // run. The three mapping helpers come last, after the helpers for the hosts, LUNs,
            // disks and pools they pair.
            try {
                ComponentSystemHelper.persistSystemComponents(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting Components ", e);
            }

            try {
                StorageProcessorHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting Storage Processors", e);
            }

            try {
                LunHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting Luns", e);
            }

            try {
                FilerVolumeHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting FilerVolumes", e);
            }

            try {
                HostHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting Hosts", e);
            }

            try {
                HostPortHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting HostPorts", e);
            }

            try {
                PoolHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting Pools", e);
            }
            try {
                DiskHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting Disks", e);
            }

            try {
                StoragePortHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting StoragePorts", e);
            }

            try {
                HostLunMapHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting HostLunMappings", e);
            }

            try {
                DiskLunMapHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting DiskLunMappings", e);
            }
            try {
                DiskPoolMapHelper.persist(con, sys);
            } catch (Exception e) {
                _Logger.error("Exception persisting DiskPoolMappings", e);
            }
        } finally{
    		DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            // checkStat is still null when the system arrived with an ID.
            DbUtil.close(checkStat);
    	}
    }

    /**
	 * Setup a statement for inserting a Storage System
	 * @param provider Provider that discovered it
	 * @param sys the StorageSystem to save
	 * @param stat the insert statement
	 * @throws SQLException if there is a problem setting the parameters
	 */
	public static void setupInsertStatement(Provider provider, StorageSystem sys,
                                            PreparedStatement stat)
    	throws SQLException {

    	// A null statement leaves all parameters unset and does not throw.
    	if(stat == null){
    		return;
        }

    	// Parameter order must follow the column list of the insert SQL exactly, ten values from
    	// ID to LAST_UPDATED.
    	int i = 1;

    	stat.setLong(i++, sys.getDBID());
        stat.setLong(i++, provider.getDBID());
        stat.setString(i++, sys.get_pKey()._name);

        // The array is stored as its Arrays.toString text, so two entries a and b become "[a, b]"
        // and a null array becomes the string "null".
        stat.setString(i++, Arrays.toString(sys.get_storageType()));
        stat.setString(i++, sys.get_vendor());
        stat.setString(i++, sys.get_version());
        stat.setString(i++, sys.get_model());
        stat.setString(i++, sys.get_serialNumber());
        stat.setString(i++, sys.get_partNumber());
        // LAST_UPDATED is the provider's last update time, not the current clock. The provider
        // join in getTime and the cleanup comparison depend on that.
        stat.setTimestamp(i++, provider.getLastUpdated());
    }

    /**
     * Setup a statement for updating a Storage System
     * @param provider Provider that discovered it
     * @param sys the StorageSystem to save
     * @param stat the update statement
     * @throws SQLException if there is a problem setting the parameters
     */
    public static void setupUpdateStatement(Provider provider, StorageSystem sys,
                                            PreparedStatement stat)
        throws SQLException {

        if(stat == null){
            return;
        }

        // The SET columns come first and the row ID is bound last, as parameter 10, to match the
        // WHERE clause.
        int i = 1;

        stat.setLong(i++, provider.getDBID());
        stat.setString(i++, sys.get_pKey()._name);

        stat.setString(i++, Arrays.toString(sys.get_storageType()));
        stat.setString(i++, sys.get_vendor());
        stat.setString(i++, sys.get_version());
        stat.setString(i++, sys.get_model());
        stat.setString(i++, sys.get_serialNumber());
        stat.setString(i++, sys.get_partNumber());
        stat.setTimestamp(i++, provider.getLastUpdated());
        // This is the WHERE ID value; it must stay the final parameter.
        stat.setLong(i++, sys.getDBID());
    }
    /**
     * Generate a list of all the storage systems.
     * @param con database connection
     * @return an array of SMISSystem objects
     */
    public static SMISSystemDO[] getList(Connection con){
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList<SMISSystemDO> ssl = new ArrayList<SMISSystemDO>();
        try {
            getStat = con.prepareStatement(storageSystemListSql);
            rs = SQLLoader.execute(getStat);
            while(rs.next()){
                SMISSystemDO ssd = new SMISSystemDO();
                ssd.setDbid(rs.getLong(1));
                ssd.setName(rs.getString(2));
                ssd.setStorageType(rs.getString(3));
                ssd.setVendor(rs.getString(4));
                ssd.setVersion(rs.getString(5));
                ssd.setModel(rs.getString(6));
                ssd.setSerialNumber(rs.getString(7));
                ssd.setPartNumber(rs.getString(8));
                ssl.add(ssd);
            }
        } catch (SQLException e) {
            _Logger.error("Error requesting list of SMIS Storage Systems", e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISSystemDO[0]);
    }

    /**
     * Generate a list of all the storage systems as nav items
     * @param con database connection
     * @return an array of SMISNavItemDO objects
     */
    public static SMISNavItemDO[] getNavList(Connection con){
        PreparedStatement getStat = null;
        ResultSet rs = null;
        ArrayList<SMISNavItemDO> ssl = new ArrayList<SMISNavItemDO>();
        try {
            getStat = con.prepareStatement(storageSystemListSql);
            rs = SQLLoader.execute(getStat);
            while(rs.next()){
                SMISNavItemDO ssd = new SMISNavItemDO();
                ssd.setDbid(rs.getLong(1));
                ssd.setLabel(rs.getString(2));
                ssl.add(ssd);
            }
        } catch (SQLException e) {
            _Logger.error("Error requesting list of SMIS Storage Systems (nav items)", e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssl.toArray(new SMISNavItemDO[0]);
    }

    /**
     * Generate information about a specified storage system.
     * @param con database connection
     * @param dbId of system to fetch
     * @return a SMISSystemDO
     */
    public static SMISSystemDO get(Connection con, long dbId) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        SMISSystemDO ssd = null;
        try {
            getStat = con.prepareStatement(storageSystemSql);
            getStat.setLong(1, dbId);
            rs = SQLLoader.execute(getStat);
            // IDs are expected to be unique. If several rows came back, the last one would win. No
            // row leaves the result null.
            while(rs.next()){
                ssd = new SMISSystemDO();
                ssd.setDbid(dbId);
                ssd.setName(rs.getString(1));
                ssd.setStorageType(rs.getString(2));
                ssd.setVendor(rs.getString(3));
                ssd.setVersion(rs.getString(4));
                ssd.setModel(rs.getString(5));
                ssd.setSerialNumber(rs.getString(6));
                ssd.setPartNumber(rs.getString(7));
                // LAST_UPDATED must be non-null here. A null timestamp would throw
                // NullPointerException, which this method does not catch.
                ssd.setLastSeen(rs.getTimestamp(8).toString());
            }
        } catch (SQLException e) {
            _Logger.error("Error requesting SMIS Storage System with DBID "+dbId, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return ssd;
    }

    /**
     * Query the last update time of the provider that discovered/updated a particular system
     * @param con database connection
     * @param dbId of system to fetch
     * @return the last time the system was updated/discovered
     */
    public static Timestamp getTime(Connection con, long dbId) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        Timestamp t = null;
        try {
            getStat = con.prepareStatement(lastDiscoveryTimeSql);
            getStat.setLong(1, dbId);
            rs = SQLLoader.execute(getStat);
            while(rs.next()){
                t = rs.getTimestamp(1);
            }
        } catch (SQLException e) {
            _Logger.error("Error requesting update time for SMIS Storage System "+dbId, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        // Null when the system or its provider row is absent, or when the query failed.
        return t;
    }

    /**
     * Setup check Existence Statement. This Stmt is used to check if a certain record
     * was inserted before
     *
     * @param prov the provider
     * @param sys the storage system
     * @param stat the prepared statement
     * @throws SQLException if there is a problem setting the parameters
     */
    public static void setupCheckExistenceStatement(Provider prov, StorageSystem sys, PreparedStatement stat)
            throws SQLException {
        if (stat == null) {
            return;
        }
        // The binding order is provider ID, system name, serial number, as in the check SQL.
        stat.setLong(1, prov.getDBID());
        stat.setString(2, sys.get_pKey()._name);
        stat.setString(3, sys.get_serialNumber());
    }

    /**
     * Get the provider db id that discovered a given storage system db id
     * @param con database connection
     * @param dbId of storage system
     * @return the DbId of the provider that discovered the specified storage system
     */

    public static long getProviderDbIdForSystem(Connection con, long dbId) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        // -1 is returned when no row matches or the query fails. Callers must treat it as not
        // found.
        long value = -1;
        try {
            getStat = con.prepareStatement(getProviderSql);
            getStat.setLong(1, dbId);
            rs = SQLLoader.execute(getStat);
            while(rs.next()){
                value = rs.getLong(1);
            }
        } catch (SQLException e) {
            _Logger.error("Error looking up provider DB ID for SMIS Storage System "+dbId, e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return value;
    }

    /**
     * Check whether a storage system was inserted before, multiple providers providing information
     * about the same SN issue. The check is made simply on the vendor field and serialNumber field
     * @param con database connection
     * @param sys System to check for duplicates
     * @return true if a system with the same vendor and serial number already exists
     */
    public static boolean foundSystemSanity(Connection con, StorageSystem sys) {
        PreparedStatement getStat = null;
        ResultSet rs = null;
        boolean found = false;
        try {
            getStat = con.prepareStatement(duplicateStorageSystemCheckSql);
            getStat.setString(1, sys.get_vendor());
            getStat.setString(2, sys.get_serialNumber());
            rs = SQLLoader.execute(getStat);
            // Every matching row is logged, so one system can produce several log lines. Any
            // single row is enough to report a duplicate.
            while(rs.next()) {
                found = true;
                long id = rs.getLong(1);
                _Logger.error("SMI-S Storage System " + sys.get_pKey()._name +
                        " previously discovered as " + id + " skipping add.");
            }
        } catch (SQLException e) {
            // A failed query reports no duplicate, so persist goes on to insert.
            _Logger.error("Error during SMIS System sanity check", e);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(getStat);
        }
        return found;
    }

    /**
     * Clean up the components of a system that was not updated by a provider
     * @param con database connection
     * @param sys System that is not updated
     * @param expired time errors earlier than this time are expired
     */
    public static void cleanup(Connection con, StorageSystem sys, Timestamp expired) {

        // sys and expired must be non-null. Both are dereferenced without a check.
        _Logger.info("Cleaning up " + sys.toString());

        Timestamp ts = getTime(con, sys.getDBID());
        // A null time, from a missing row or a failed query, skips all component cleanup.
        if (ts != null) {
            // When the provider's last update is earlier than expired, the method returns before
            // any component helper runs. Component cleanup only happens for systems whose provider
            // was updated at or after expired.
            if (ts.getTime() < expired.getTime()) {
                _Logger.info("System last updated: " + ts + " - removing.");
                return;
            }

            // These run in the same order as in persist, with the mapping helpers last. Each has
            // its own try block, so one failure does not stop the remaining cleanups.
            try {
                ComponentSystemHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in Component cleanup ", e);
            }

            try {
                StorageProcessorHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in Storage Processor cleanup", e);
            }

            try {
                LunHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in Lun cleanup", e);
            }

            try {
                FilerVolumeHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in FilerVolume cleanup", e);
            }

            try {
                HostHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in Host cleanup", e);
            }

            try {
                HostPortHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in HostPort cleanup", e);
            }

            try {
                PoolHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in Pool cleanup", e);
            }

            try {
                DiskHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in Disk cleanup", e);
            }

            try {
                StoragePortHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in StoragePort cleanup", e);
            }

            try {
                HostLunMapHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in HostLunMapping cleanup", e);
            }

            try {
                DiskLunMapHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in DiskLunMapping cleanup", e);
            }
            try {
                DiskPoolMapHelper.cleanup(con, sys, expired);
            } catch (Exception e) {
                _Logger.error("Exception in DiskPoolMapping cleanup", e);
            }
        }
    }

}
