/*
 * Persists the membership of one switch in one fabric as a row of fabric_switch_info keyed by the
 * pair of their database IDs. getUpdateSql chooses insert or update: while this object's DBID is
 * zero it queries for an existing row for the pair, and if one is found it sets a placeholder DBID
 * so an update refreshing last_update_time is prepared instead of an insert. The static loadFromDB
 * and loadDBRecord go the other way, reading the switch IDs stored for a fabric and attaching each
 * matching switch the fabric already holds. The static SQL getters expose the same statements that
 * the setup methods bind.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class FabricSwitchImpl
    extends AbstractDBObjectImpl {
    /**
     * The parameter is matched against fabric.id, which is also the join column. Only column
     * 2 (switch_id) is read by loadDBRecord.
     */
    static final String QuerySQLByFabricId = "select fabric_switch_info.fabric_id, "
        + "fabric_switch_info.switch_id from fabric_switch_info, fabric "
        + "where fabric.id = ? and fabric_switch_info.fabric_id = fabric.id";

    /**
     * Parameters are fabric ID then switch ID, the order setupCheckExistenceStatement binds.
     */
    static final String QuerySQLByFabricIdSwitchId = "select fabric_id, switch_id from "
        + "fabric_switch_info where fabric_id=? and switch_id=?";

    /**
     * Bound by setupInsertStatement in this order: fabric ID, switch ID, current time.
     */
    static final String InsertSQL = "insert into fabric_switch_info"
        + "(fabric_id, switch_id, last_update_time) values(?,?,?)";

    /**
     * Unlike the insert, the timestamp comes first and the key pair last, matching
     * setupUpdateStatement.
     */
    static final String UpdateSQL = "update fabric_switch_info set "
        + "last_update_time=? where fabric_id=? and switch_id=?";

    static final String TableName = "fabric_switch_info";

    /**
     * Never null, as the constructor enforces; the DBIDs of this fabric and switch are bound as
     * the row key in every statement.
     */
    final FabricImpl _fabric;
    final SwitchImpl _sw;

    public FabricSwitchImpl(FabricImpl fabric, SwitchImpl sw)
        throws IllegalArgumentException {
        if ( fabric == null || sw == null) {
            throw new IllegalArgumentException("Null fabric or switch is not allowed");
        }
        _fabric = fabric;
        _sw = sw;
    }

    void checkPreexistRecord(Connection con)
        throws SQLException {
        // An error preparing the statement reaches the caller, but errors while binding or running
        // it are printed and swallowed, leaving the DBID at zero so getUpdateSql then inserts.
        PreparedStatement stat = con.prepareStatement(QuerySQLByFabricIdSwitchId);
        ResultSet rs = null;

        try {
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();

            if (rs.next()) {
                // The value only has to be nonzero so that getUpdateSql takes the update branch.
                setDBID(1L); //dummy
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * @see AbstractDBObjectImpl#getUpdateSql
     */
    public PreparedStatement getUpdateSql(Connection con)
        throws DBException, SQLException {
        PreparedStatement stat;

        // The database is queried only while the object is not yet known to be stored; once the
        // DBID is nonzero, later calls go straight to an update.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }

        // Tested again because checkPreexistRecord may have just set the DBID.
        if (getDBID() == 0) {
            // A fresh sequence value marks the object as stored; the insert statement itself does
            // not write it.
            setDBID(Sequence.getSequence().getPK());
            stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);

            return stat;
        }

        stat = con.prepareStatement(UpdateSQL);
        setupUpdateStatement(stat);

        return stat;
    }

    /**
     * @see AbstractDBObjectImpl#getDBTableName()
     */
    public String getDBTableName() {
        return TableName;
    }

    /**
     * Uses and closes its own connection; SQL errors are printed, not rethrown, so the fabric may
     * end up with no switches added.
     */
    public static void loadFromDB(FabricImpl fImpl) throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement(QuerySQLByFabricId);
            // Binds the fabric's own DBID, matched against fabric.id.
            stat.setLong(1, fImpl.getDBID());
            rs = stat.executeQuery();
            loadDBRecord(rs, fImpl);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * A null fabric returns without reading the result set; a switch ID that findSwitchByDbId
     * cannot resolve is skipped, so only switches already known to the fabric are added.
     */
    public static void loadDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException {
        if (fImpl == null) {
            return;
        }

        while (rs.next()) {
            SwitchImpl swImpl = fImpl.findSwitchByDbId(rs.getLong(2));

            if (swImpl != null) {
                fImpl.addSwitch(swImpl);
            }
        }

    }

    /**
     * Returns the same SQL the instance methods use, so a caller can prepare it once and bind each
     * object with setupInsertStatement.
     */
    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static String getCheckExistenceSqlStr() {
        return QuerySQLByFabricIdSwitchId;
    }

    /**
     * A null statement is ignored; the timestamp is the time of binding, not of execution.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setLong(1, _fabric.getDBID());
        stat.setLong(2, _sw.getDBID());
        stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
    }

    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
        stat.setLong(2, _fabric.getDBID());
        stat.setLong(3, _sw.getDBID());
    }

    public void setupCheckExistenceStatement(PreparedStatement stat)
        throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setLong(1, _fabric.getDBID());
        stat.setLong(2, _sw.getDBID());
    }

}
