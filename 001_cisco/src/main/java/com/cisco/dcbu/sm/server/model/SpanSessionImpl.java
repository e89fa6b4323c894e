/*
 * Maps a SPAN session, held as a SpanSessionBase with its owning SpanPortImpl and a list of
 * SpanSourcePortImpl children, onto the span_session table. getUpdateSql turns the object into an
 * INSERT or an UPDATE, and before that uses checkPreexistRecord to adopt the id of an existing row
 * with the same span port id and session id. loadFromDB reads every session row of one port
 * through loadDBRecord and then points each object at that port.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.SpanSessionBase;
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

public final class SpanSessionImpl extends AbstractDBObjectImpl
{
	final SpanSessionBase _base;
	SpanPortImpl _spanPort;
	/**
	 * Child source ports, filled through addSpanSourcePort or through the list that
	 * getSpanSourcePorts hands out; loadFromDB does not fill it.
	 */
	ArrayList _spanSourcePorts;

	final static String QuerySQLByPortIdSessionId = "select id, span_port_id, session_id, oper_status, " +
			"vsan_filter, vsan_source, last_update_time " +
			"from span_session where span_port_id=? and session_id=?";

	final static String QuerySQLByPortId = "select id, span_port_id, session_id, oper_status, " +
			"vsan_filter, vsan_source, last_update_time " +
			"from span_session where span_port_id=?";

	final static String InsertSQL = "insert into span_session(" +
			"id,span_port_id, session_id, oper_status, vsan_filter, vsan_source, last_update_time) " +
			"values(?,?,?,?,?, ?,?)";

	final static String UpdateSQL = "update span_session set " +
			"span_port_id=?, session_id=?, oper_status=?, " +
			"vsan_filter=?, vsan_source=?, " +
			"last_update_time=? " +
			"where id=?";

	final static String TableName = "span_session";

	/**
	 * Stores the port without calling ss.addSpanSession, so the port does not list this session;
	 * setSpanPort links both sides.
	 */
	public SpanSessionImpl(SpanSessionBase base, SpanPortImpl ss)
	{
		_base = base;
		_spanPort = ss;
		_spanSourcePorts = new ArrayList();
	}

	public SpanSessionImpl(SpanSessionBase base)
	{
		_base = base;
		_spanPort = null;
		_spanSourcePorts = new ArrayList();
	}

	public SpanSessionImpl(int sid, int status, String vsanFilter, String vsanSource)
	{
		_base = new SpanSessionBase(sid, status, vsanFilter, vsanSource);
		_spanPort = null;
		_spanSourcePorts = new ArrayList();
	}

	/**
	 * Links both directions, so calling it twice with the same port makes the port add this
	 * session twice.
	 */
	public void setSpanPort(SpanPortImpl ss)
	{
		_spanPort = ss;
		ss.addSpanSession(this);
	}

	public void addSpanSourcePort(SpanSourcePortImpl sp)
	{
		_spanSourcePorts.add(sp);
	}

	/**
	 * Finds the first element equal to sp with indexOf and removes it; a null argument or one not
	 * in the list returns null and leaves the list unchanged.
	 */
	public SpanSourcePortImpl removeSpanSourcePort(SpanSourcePortImpl sp)
	{
		if(sp==null) return null;
		int index = _spanSourcePorts.indexOf(sp);
		if(index==-1) return null;
		return (SpanSourcePortImpl)_spanSourcePorts.remove(index);
	}

	/**
	 * Returns the field itself, so adding or removing through the result changes this session's
	 * children.
	 */
	public ArrayList getSpanSourcePorts()
	{
		return _spanSourcePorts;
	}

	/**
	 * Adopts the id of a row with the same span port id and session id as this DBID; with no
	 * match, or when the query throws and the exception is printed and swallowed, the DBID stays
	 * unchanged.
	 */
	void checkPreexistRecord(Connection con) throws SQLException
	{
		PreparedStatement stat = con.prepareStatement(QuerySQLByPortIdSessionId);

		ResultSet rs = null;

		try
		{
			stat.setLong(1, _spanPort.getDBID());
			stat.setInt(2, _base.getSessionId());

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
	 * Returns an unexecuted statement for the caller to run and close. A DBID of 0 means unsaved:
	 * for example, a new session 3 on a port whose row for session 3 has id 42 gets DBID 42 and an
	 * UPDATE of row 42, while with no such row it takes the next Sequence key and an INSERT.
	 * _spanPort must be set in both branches, because its id is written as span_port_id.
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
			stat.setLong(2, _spanPort.getDBID());
			stat.setInt(3, _base.getSessionId());
			stat.setInt(4, _base.getStatus());
			stat.setString(5, _base.getVsanFilter());
			stat.setString(6, _base.getVsanSource());
			stat.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
			return stat;
		}
		else
		{
			PreparedStatement stat = con.prepareStatement(UpdateSQL);

			stat.setLong(1, _spanPort.getDBID());
			stat.setInt(2, _base.getSessionId());
			stat.setInt(3, _base.getStatus());
			stat.setString(4, _base.getVsanFilter());
			stat.setString(5, _base.getVsanSource());
			stat.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
			stat.setLong(7, getDBID());
			return stat;
		}
	}

	public String getDBTableName()
	{
		return TableName;
	}

	/**
	 * Opens and closes its own connection. Each loaded session gets _spanPort set directly,
	 * without addSpanSession. On SQLException the trace is printed and null is returned, so
	 * callers must handle null as well as an empty list.
	 */
	public static ArrayList loadFromDB(SpanPortImpl sp) throws SQLException
	{
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		ArrayList al = null;

		try
		{
			stat = con.prepareStatement( QuerySQLByPortId );
			stat.setLong(1, sp.getDBID());
			rs = stat.executeQuery();
			al = loadDBRecord(rs);

			Iterator it = al.iterator();
			while(it.hasNext())
			{
				SpanSessionImpl ss = (SpanSessionImpl)it.next();
				ss._spanPort = sp;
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
	 * Reads columns by position, matching the select lists: 1 is the id, 3 to 6 the session id,
	 * status, VSAN filter and VSAN source. span_port_id is not read, so the caller must set the
	 * port.
	 */
	public static ArrayList loadDBRecord(ResultSet rs) throws SQLException
	{
		ArrayList al = new ArrayList();

		while(rs.next())
		{
			SpanSessionBase base = new SpanSessionBase(
				rs.getInt(3),   //session id
				rs.getInt(4),   //status
				rs.getString(5),//vsan filter
				rs.getString(6) //vsan source
			);

			SpanSessionImpl ss = new SpanSessionImpl(base);

			ss.setDBID(rs.getLong(1));

			al.add(ss);
		}
		return al;
	}
}
