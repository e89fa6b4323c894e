/*
 * Reads one event by id, with its fabric and switch names, into an EventEntity whose severity is a
 * text label and whose host time is formatted text. getEvtEntity runs _EvtQueryById, reads the
 * columns by position and closes the result set, statement and connection through DbUtil.
 * getInstance lazily creates the one shared instance.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventUtil {
	private static EventUtil _Instance = null;

	/**
	 * The left joins still return events with no matching fabric or switch, giving null names. The
	 * column order here fixes the indexes that getEvtEntity reads.
	 */
	static String _EvtQueryById = "select source, switch.sys_name, severity, host_time, descr, fabric.name "
			+ "from events "
			+ "left join fabric on fabricid=fabric.id "
			+ "left join switch on switchid = switch.id "
			+ "where eventid = ?";

	/**
	 * Indexed by the stored severity, so only 0 to 7 map to a label. Any other value throws, and
	 * getEvtEntity rethrows that wrapped.
	 */
	static final String[] SEVERITY_LABELS = { "Emergency", "Alert", "Critical",
			"Error", "Warning", "Notice", "Info", "Debug" };

	public static EventUtil getInstance() {
		if (_Instance == null) {
			_Instance = new EventUtil();
		}
		return _Instance;
	}

	private EventUtil() {
		
	}

	public EventEntity getEvtEntity(long evtId) throws Exception {


		EventEntity base = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt = conn.prepareStatement(_EvtQueryById);
			pstmt.setLong(1, evtId);
			rs = pstmt.executeQuery();
			// Only the first row is read; with no match, base stays null and null is returned.
			if (rs.next()) {
				// read the event columns
				String source = rs.getString(1);
				String swName = rs.getString(2);
				int severity = rs.getInt(3);
				Date hostTime = rs.getTimestamp(4);
				String dscr = rs.getString(5);
				String fname = rs.getString(6);

				// create event entity
				base = new EventEntity(source, dscr,
						SEVERITY_LABELS[severity], getTimeDisplay(hostTime),
						swName == null ? "" : swName, fname == null ? "" : fname);

			}
		} catch (Exception ex) {
			throw new Exception(ex);
		}

		finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt);
			DbUtil.close(conn);
		}
		return base;  
	}


	public String getTimeDisplay(Date hostTime) {
		if (hostTime == null) {
			return "";
		}
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
		// output has minute precision in 24-hour form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd-HH:mm");
		return sdf.format(hostTime);
	}
	public static void main(String[] args) {
		try {
			EventUtil.getInstance().getEvtEntity(9099460L);
			int i =0;
		}
		catch (Exception ex) {
		}
	}
}
