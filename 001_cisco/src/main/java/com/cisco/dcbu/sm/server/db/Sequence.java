/*
 * Hands out numeric keys whose counters live in rows of the sequence table, one row per id: 1 for
 * general keys, 2 for SAN keys and 3 for fabric keys. General keys come from blocks of Increment
 * ids reserved in the database and then served from memory. SAN and fabric keys cost one database
 * round trip per call. Every public key getter is synchronized on the instance, so in-memory
 * counters and database updates stay in step.
 */
package com.cisco.dcbu.sm.server.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Hands out primary keys backed by the sequence table in the fm database.
 */
public class Sequence {

    /**
     * All three statements bind the value first and the id second, so updateDB can fill either the
     * insert or the update with the same parameter indexes.
     */
    static final String querySQL = "select id, value from sequence where id=?";
    static final String updateSQL = "update sequence set value=? where id=?";
    static final String insertSQL = "insert into sequence(value, id) values(?, ?)";
    private static Sequence _instance;

    protected static final int _Id = 1;
    /**
     * _value is the exclusive upper end of the reserved block and _curValue is the next key to
     * hand out; a refresh is needed once they meet.
     */
    protected long _value = 1;
    protected long _curValue = 1;

    protected static final int _SanId = 2;
    protected long _sanIdValue = 1;

    protected static final int _FabricId = 3;
    protected long _fabricIdValue = 1;

    protected static final int Increment = 100;//number of ids reserved per database refresh
    protected Connection con;
    static Logger _Logger = LogManager.getLogger("fms.db");

    protected Sequence() {
    }

    public int getID() {
        return _Id;
    }

    public long getValue() {
        return _value;
    }

    /**
     * Serves keys from memory until the block runs out. For example, if the database row holds
     * 500, a refresh sets _curValue to 500 and _value to 600 and writes 600 back, so this call and
     * the next 99 return 500 to 599 with no database access.
     */
    public synchronized long getPK() throws SQLException {
        if (_curValue >= _value)
            try {

                refreshFromDB(_Id);

            } catch (SQLException ex) {
                ex.printStackTrace();
                throw ex;
            }

        return _curValue++;
    }

    public synchronized long getPK(Connection con) throws SQLException {
        this.con = con;
        if (_curValue >= _value)
            try {

                refreshFromDB(_Id);

            } catch (SQLException ex) {
                ex.printStackTrace();
                throw ex;
            }

        return _curValue++;
    }

    /**
     * The refresh runs on the caller's connection without commit or rollback, so the reserved
     * block becomes durable only with the caller's transaction.
     */
    public synchronized long getEventPK(Connection conn) throws SQLException {
        if (_curValue >= _value)
            try {

                refreshFromDB(_Id, conn);

            } catch (SQLException ex) {
                ex.printStackTrace();
                throw ex;
            }

        return _curValue++;
    }

    /**
     * Refreshes on every call: a stored value of 41 becomes 42, is written back and is returned.
     * With no row, the in-memory value is inserted and returned unchanged.
     */
    public synchronized long getSanPK() throws SQLException {
        try {
            refreshFromDB(_SanId);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        }

        return _sanIdValue;
    }

    public synchronized long getFabricPK() throws SQLException {
        try {
            refreshFromDB(_FabricId);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        }

        return _fabricIdValue;
    }

    //LAN ids share the fabric sequence
    public long getLanPK() throws SQLException {
        return getFabricPK();
    }

    protected void setValue(long newValue) {
        _value = newValue;
    }

    /**
     * Creates a Sequence instance.
     * 
     * @return a Sequence instance.
     */
    public static Sequence getSequence() {
        // Both getSequence overloads return whatever ClusterSequence provides, not the plain
        // instance from getSimpleSequence.
        return ClusterSequence.getSequence();
    }

    /**
     * Creates a Sequence instance with the given Connection con.
     * 
     * @param con Connection for database access.
     * 
     * @return a Sequence instance.
     */
    public static Sequence getSequence(Connection con) {
        return ClusterSequence.getSequence(con);
    }

    /**
     * Creates a Sequence instance.
     * 
     * @return a Sequence instance.
     */
    public static Sequence getSimpleSequence() {
        if (_instance != null)
            return _instance;

        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        synchronized (Sequence.class) {
            if (_instance == null) {
                _instance = new Sequence();
                try {
                    _instance.refreshFromDB(_Id);
                } catch (SQLException ex) {
                    // The instance is still kept and returned after a failed first refresh.
                    // _curValue and _value are both 1, so the first getPK call tries the refresh
                    // again.
                    System.err.println("Sequence init error: " + ex);
                }
            }
        }
        return _instance;
    }

    protected long queryDB(Connection con, int id) throws SQLException {

        PreparedStatement stat = null;
        ResultSet rs = null;
        long result_value = 0;
        try {
            stat = con.prepareStatement(querySQL);
            stat.setInt(1, getModifiedId(id));
            rs = stat.executeQuery();

            // A missing row leaves the result at 0, which refreshFromDB treats as a signal to
            // insert a new row.
            if (rs.next())
                result_value = rs.getLong(2);
            rs.close();
            rs = null;
            stat.close();
            stat = null;
            return result_value;
        } catch (SQLException ex) {
            _Logger.error("Sequence.queryDB", ex);
            throw ex;
        } finally {
            DbUtil.close(stat);
            DbUtil.close(rs);
        }
    }

    protected void updateDB(Connection con, boolean insert, int id, long value) throws SQLException {
        PreparedStatement stat = null;
        try {
            stat = con.prepareStatement(insert ? insertSQL : updateSQL);
            stat.setLong(1, value);
            stat.setInt(2, getModifiedId(id));
            stat.executeUpdate();
            stat.close();
            stat = null;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            DbUtil.close(stat);
        }
    }

    protected void refreshFromDB(int id) throws SQLException {
        Connection con = null;
        try {
            if (con == null || con.isClosed())
                con = ConnectionManager.getConnection();
            // Autocommit is turned off so the read and the write commit or roll back together, and
            // no key block is recorded half way.
            con.setAutoCommit(false);
            refreshFromDB(id, con);
            con.commit();
            return;
        } catch (SQLException ex) {
            if (con != null)
                con.rollback();
            _Logger.error("Sequence refreshFrmomDB:", ex);
            throw ex;
        } catch (Throwable exce) {
            if (con != null)
                con.rollback();
            _Logger.error("Sequence refreshFrmomDB:", exce);
            // Non-SQL failures are wrapped so callers only have to handle SQLException.
            throw new SQLException(exce);
        } finally {
            DbUtil.close(con);
        }
    }

    protected void refreshFromDB(int id, Connection con) throws SQLException {
        boolean insert = true;
        long value;
        // A stored 0 is treated the same as a missing row, so that branch inserts rather than
        // updates.
        if ((value = queryDB(con, id)) != 0) {
            insert = false;
            switch (id) {
            case _Id:
                _curValue = value;
                value = _curValue + Increment;
                _value = value;
                break;
            case _SanId:
                _sanIdValue = value += 1;
                break;
            case _FabricId:
                _fabricIdValue = value += 1;
                break;
            default:
                break;
            }
        } else {
            switch (id) {
            case _Id:
                // For the first row ever, _value jumps from 1 to Increment and 100 is inserted
                // while _curValue stays at 1, so keys 1 to 99 are served before the next refresh.
                if (_value == 1) {
                    value = _value = Increment;
                } else
                    value = _value;
                break;
            case _SanId:
                value = _sanIdValue;
                break;
            case _FabricId:
                value = _fabricIdValue;
                break;
            default:
                break;

            }
        }
        updateDB(con, insert, id, value);
    }

    /**
     * Identity mapping here. Every query and update passes its id through this method, so a
     * subclass can override it to change which row is used.
     */
    protected int getModifiedId(int id) {
        return id;
    }

    public int getServerId() {
        return 0;
    }
}
