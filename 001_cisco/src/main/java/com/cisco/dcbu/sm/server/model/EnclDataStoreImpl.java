/*
 * Persists the link between one enclosure and one datastore as a row of enc_datastore_info, keyed
 * by the DB ids of the two objects. getUpdateSql checks whether the pair already exists: if it
 * does, only last_update_time is refreshed; otherwise the pair is inserted. Both objects must
 * already have DB ids, because every statement binds them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class EnclDataStoreImpl extends AbstractDBObjectImpl {

	/**
	 * Lists every enclosure and datastore pair whose enclosure belongs to the given fabric id,
	 * joining through the enclosure table.
	 */
	static final String QuerySQLByFabricId = "select enc_datastore_info.enclosure_id, enc_datastore_info.datastore_id from enc_datastore_info, enclosure where enclosure.fabric_id = ? and enc_datastore_info.enclosure_id = enclosure.id";
	static final String QuerySQLByEnclIdDataStoreId = "select enclosure_id, datastore_id from enc_datastore_info where enclosure_id=? and datastore_id=?";
	static final String InsertSQL = "insert into enc_datastore_info(enclosure_id, datastore_id, last_update_time) values(?,?,?)";
	static final String UpdateSQL = "update enc_datastore_info set last_update_time=? where enclosure_id=? and datastore_id=?";

	static final String TableName = "enc_datastore_info";
	
	final EnclosureImpl _encl;
	final DataStoreImpl _datastore;

	public EnclDataStoreImpl(EnclosureImpl encl, DataStoreImpl datastore) throws IllegalArgumentException {
		if (encl == null || datastore == null)
			throw new IllegalArgumentException("Null Encl or DataStore is not allowed");
		_encl = encl;
		_datastore = datastore;
	}

	/*
	 * This ID is not part of the DB table primary keys; only
	 * the existence of this record in the DB matters.
	 * setDBID() just sets it to some non-zero value.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
		// The statement is prepared outside the try block, so a failure to prepare it propagates
		// to the caller, while a query failure is only printed and leaves the DBID unchanged.
		PreparedStatement stat;
		stat = con.prepareStatement(QuerySQLByEnclIdDataStoreId);
		ResultSet rs = null;
		try {
			setupCheckExistenceStatement(stat );
			rs = stat.executeQuery();
			if (rs.next()) {
				setDBID(1);
			}
		}catch(SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs); DbUtil.close(stat);
		}
	}

	/**
	 * New pairs draw a Sequence id only to make the DBID non-zero, so later calls take the update
	 * path without querying again; the id itself is never written to the table.
	 */
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		PreparedStatement stat;
		if (getDBID() == 0) {
			checkPreexistRecord(con);
		}
		if (getDBID() == 0) {
			// save new record
			setDBID(Sequence.getSequence().getPK());
			stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
			return stat;
		}
		// update
		stat = con.prepareStatement(UpdateSQL);
		setupUpdateStatement(stat);
		return stat;
	}

	public String getDBTableName() {
		return TableName;
	}

	public static String getInsertSqlStr() {
		return InsertSQL;
	}

	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}

	public static String getCheckExistenceSqlStr() {
		return QuerySQLByEnclIdDataStoreId;
	}

	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;

		stat.setLong(1, _encl.getDBID());
		stat.setLong(2, _datastore.getDBID());
		stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
	}

	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;

		stat.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
		stat.setLong(2, _encl.getDBID());
		stat.setLong(3, _datastore.getDBID());
	}

	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;

		stat.setLong(1, _encl.getDBID());
		stat.setLong(2, _datastore.getDBID());
	}

	/**
	 * Two links are equal when both their enclosures and their datastores are equal, whatever
	 * their DBIDs.
	 */
	@Override
	public boolean equals(Object x) {
		if (x == this) {
			return true;
		}
		if (x == null || !(x instanceof EnclDataStoreImpl)) {
			return false;
		}

		return ((EnclDataStoreImpl)x)._encl.equals(_encl) &&  ((EnclDataStoreImpl)x)._datastore.equals(_datastore);
	}
}
