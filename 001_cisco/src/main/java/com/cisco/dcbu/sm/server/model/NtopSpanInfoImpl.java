/*
 * Persists the link between an ntop endpoint, a span port and the Ethernet name carried in a
 * SpanInfo as one row of ntop_span_info. A row is identified by the pair of parent database ids,
 * which are read from the parent objects each time a statement is bound, not when this object is
 * built. getUpdateSql follows the same flow as the other model objects. When no id is set, it
 * looks the row up by that pair, then returns a bound insert with a new key or a bound update.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.SpanInfo;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class NtopSpanInfoImpl 
	extends AbstractDBObjectImpl
{
	/**
	 * Parent objects whose database ids become the span_port_id and ntop_id columns.
	 */
	private SpanPortImpl _sport;
	private NtopImpl _ntop;
	/**
	 * Supplies only the Ethernet name column.
	 */
	private SpanInfo _sInfo;
	
	public NtopSpanInfoImpl (SpanPortImpl sp, NtopImpl ntop, SpanInfo sInfo) {
		_sport = sp;
		_ntop = ntop;
		_sInfo = sInfo;
	}
    
    static final String QuerySQLByNtopSpanId =
        "select id, ntop_id, span_port_id,eth_name from ntop_span_info where ntop_id=? and span_port_id=?";

    static final String InsertSQL =
        "insert into ntop_span_info(id, ntop_id, span_port_id, eth_name,last_update_time) values(?,?,?,?,?)"; 
    
    static final String UpdateSQL =
        "update ntop_span_info set ntop_id=?, span_port_id=?, eth_name=?, last_update_time=? where id=?";                                                                                                                        ;

    static final String TableName = "ntop_span_info";
    void checkPreexistRecord (Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement (QuerySQLByNtopSpanId);
        ResultSet rs = null;
        try {
        	// When either parent is missing, the lookup is skipped and the id stays as it was. The
        	// finally block still closes the already prepared statement on this early return.
        	if (_sport == null || _ntop == null) {
        		return;
        	}
        	setupCheckExistenceStatement (stat);
        	rs = stat.executeQuery();
        	// Only the first matching row's id is adopted.
        	if (rs.next()) {
                long dbid = rs.getLong (1);
                setDBID (dbid);
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            DbUtil.close (rs);
            DbUtil.close (stat);
        }
    }
    
    public PreparedStatement getUpdateSql(Connection con)
    	throws DBException, SQLException 
    {
        // A zero id means "not yet known": the lookup may fill it in before the insert-or-update
        // decision below.
        if (getDBID() == 0) {
            checkPreexistRecord (con);
        }
        
        
        if (getDBID() == 0) { // We do not have a DBID. Have to create a new entry in db.
            // A fresh key is drawn only on the insert path, before binding, because
            // setupInsertStatement writes it as parameter 1.
            setDBID (Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement (InsertSQL);
            setupInsertStatement (stat);
            return stat;
        }
        else { // We already have a DBID. Just update the db row
            PreparedStatement stat = con.prepareStatement (UpdateSQL);
            setupUpdateStatement (stat);
            return stat;
        }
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
        return QuerySQLByNtopSpanId;
    }
    
    public void setupInsertStatement (PreparedStatement stat)
        throws SQLException
    {
        if (stat == null) {
            return;
        }

        // Positions follow InsertSQL: own id, ntop id, span port id, Ethernet name, then the
        // current time.
        stat.setLong (1,getDBID());
        stat.setLong(2, _ntop.getDBID());
        stat.setLong(3, _sport.getDBID());
        stat.setString(4,_sInfo._ntopEth);
        stat.setTimestamp(5, new Timestamp (System.currentTimeMillis()));     
    }
    
    public void setupUpdateStatement (PreparedStatement stat)
        throws SQLException
    {
        if (stat == null) {
            return;
        }

        // The own id is bound last because it is the where-clause parameter of UpdateSQL.
        stat.setLong (1, _ntop.getDBID());
        stat.setLong(2, _sport.getDBID());
        stat.setString(3,_sInfo._ntopEth);
        stat.setTimestamp(4, new Timestamp (System.currentTimeMillis()));
        stat.setLong (5,getDBID());
    }

    public void setupCheckExistenceStatement(PreparedStatement stat) 
    	throws SQLException
    {
        if (stat == null) {
            return;
        }
  
        // Binds the ntop id first and the span port id second, matching the order of the where
        // clause in QuerySQLByNtopSpanId.
        stat.setLong (1, _ntop.getDBID());
        stat.setLong(2, _sport.getDBID());
    }

}
