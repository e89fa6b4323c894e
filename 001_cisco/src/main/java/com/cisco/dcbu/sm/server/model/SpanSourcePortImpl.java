/*
 * Maps one SPAN source port, an interface index and a direction held in a SpanSourcePortBase, onto
 * a span_source_port row linked to its SpanSessionImpl through session_id. getUpdateSql builds an
 * INSERT or an UPDATE, first adopting the id of an existing row with the same session id and
 * interface index when this object has no id yet. loadFromDB reads all rows of one session and
 * sets each object's session.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.SpanSourcePortBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

public final class SpanSourcePortImpl extends AbstractDBObjectImpl
{
	final SpanSourcePortBase _base;
	SpanSessionImpl _session;

	final static String QuerySQLBySessionId = "select id, if_index, direction, session_id, last_update_time " +
						"from span_source_port " +
						"where session_id=?";

	final static String QuerySQLBySessionIdIfIndex = "select id, if_index, direction, session_id, last_update_time " +
						"from span_source_port " +
						"where session_id=? and if_index=?";

	final static String InsertSQL = "insert into span_source_port(" +
						"id,if_index, direction, session_id, last_update_time) " +
						"values(?,?,?,?,?)";

	final static String UpdateSQL = "update span_source_port set " +
						"if_index=?, direction=?, session_id=?, last_update_time=? " +
						"where id=?";

	final static String TableName = "span_source_port";

	/**
	 * Keeps the session without adding this port to the session's list; setSession links both
	 * sides.
	 */
	public SpanSourcePortImpl(SpanSourcePortBase base, SpanSessionImpl session)
	{
		_base = base;
		_session = session;
	}

	public SpanSourcePortImpl(int index, int direction, SpanSessionImpl session)
	{
		_base = new SpanSourcePortBase(index, direction);
		_session = session;
	}

	public SpanSourcePortImpl(SpanSourcePortBase base)
	{
		_base = base;
		_session = null;
	}

	/**
	 * Sets the session and appends this port to its list; the session must not be null, and each
	 * repeated call appends again.
	 */
	public void setSession(SpanSessionImpl session)
	{
		_session = session;
		_session.addSpanSourcePort(this);
	}

	/**
	 * Adopts the id of a row with the same session id and interface index; an SQLException is
	 * printed and swallowed, so a failed lookup leaves DBID 0 and getUpdateSql then inserts.
	 */
	void checkPreexistRecord(Connection con) throws SQLException
	{
		PreparedStatement stat = con.prepareStatement(QuerySQLBySessionIdIfIndex);

		ResultSet rs = null;

		try
		{
			stat.setLong(1, _session.getDBID());
			stat.setInt(2, _base.getIfIndex());

			rs = stat.executeQuery();
			if(rs.next())
			{
				setDBID(rs.getLong(1));
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			if (stat != null)
			{
				stat.close();
			}
		}
	}

	/**
	 * DBID 0 means unsaved and leads to the lookup, then to a new Sequence key and an INSERT if
	 * nothing matched; otherwise an UPDATE keyed on the DBID. Both branches write the session's
	 * DBID as session_id, so the session must already carry its database id.
	 */
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
	{
		if(getDBID()==0)
		{
			checkPreexistRecord(con);
		}

		if(getDBID()==0)
		{
			setDBID(Sequence.getSequence().getPK());
			PreparedStatement stat = con.prepareStatement(InsertSQL);

			stat.setLong(1, getDBID());
			stat.setInt(2, _base.getIfIndex());
			stat.setInt(3, _base.getDirection());
			stat.setLong(4, _session.getDBID());
			stat.setTimestamp(5, new Timestamp(System.currentTimeMillis()));

			return stat;
		}
		else
		{
			PreparedStatement stat = con.prepareStatement(UpdateSQL);

			stat.setInt(1, _base.getIfIndex());
			stat.setInt(2, _base.getDirection());
			stat.setLong(3, _session.getDBID());
			stat.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
			stat.setLong(5, getDBID());

			return stat;
		}
	}

	public String getDBTableName()
	{
		return TableName;
	}

	/**
	 * Uses its own connection and closes it in every case; on SQLException it prints the trace and
	 * returns null instead of a list.
	 */
	public static ArrayList loadFromDB(SpanSessionImpl sess) throws SQLException
	{
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		ArrayList al = null;

		try
		{
			stat = con.prepareStatement( QuerySQLBySessionId );
			stat.setLong(1, sess.getDBID());
			rs = stat.executeQuery();
			al = loadDBRecord(rs);
			//backfill db object
			Iterator it = al.iterator();
			while(it.hasNext())
			{
				SpanSourcePortImpl ssp = (SpanSourcePortImpl)it.next();
				ssp._session = sess;
			}
			return al;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Column 2 is the interface index and column 3 the direction, matching the select lists;
	 * session_id is not read, so loadFromDB fills _session afterwards.
	 */
	public static ArrayList loadDBRecord(ResultSet rs) throws SQLException
	{
		ArrayList al = new ArrayList();

		while(rs.next())
		{
			SpanSourcePortBase base = new SpanSourcePortBase(
				rs.getInt(2),   //if index
				rs.getInt(3)    //direction
			);

			SpanSourcePortImpl ssp = new SpanSourcePortImpl(base);

			ssp.setDBID(rs.getLong(1));

			al.add(ssp);
		}
		return al;
	}
}
