package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.san.wo.DashBoardStateDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Manage the db access for DashboardDO.
 */
public class DashboardHandler {
    private static DashboardHandler _Instance = null;

    private Logger _Log = Logger.getLogger("fms");

    // INSERT SQL parameterized statement
    final static String INSERT_STMT = "INSERT INTO FLEX_DASHBOARD(USER_NAME, VIEW_NAME, DATA) VALUES(?,?,?) ";

    // DELETE SQL parameterized statement
    final static String DELETE_STMT = "DELETE FROM FLEX_DASHBOARD WHERE FLEX_DASHBOARD.USER_NAME = ? AND VIEW_NAME = ?";

    /**
     * Get singleton instance.
     * 
     * @return dashboard handler
     */
    public static DashboardHandler getInstance() {
        // Created on the first call and then shared by every caller.
        if (_Instance == null) {
            _Instance = new DashboardHandler();
        }
        return _Instance;
    }// end getInstance()

    /**
     * Private constructor
     */
    private DashboardHandler() {

    }// end constructor

    /**
     * Get the dashboard state of the given view for the user.
     * 
     * @param user
     *            the user owning the dashboard
     * @param view
     *            the view name
     * @return dashboard state
     */
    public DashBoardStateDO getDashboard(String user, String view) {
        // Establish the reply DO
        DashBoardStateDO dash = new DashBoardStateDO();
        dash.setUser(user);
        dash.setView(view);

        // When SQL cannot run, the reply carries only user and view, with data unset.
        if (!SQLLoader.canExecute()) {
            return dash;
        }

        // Allocate the resources
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        String sql = null;

        try {
            // Execute the query
            con = ConnectionManager.getConnection();
            // The query text is looked up by key through SQLLoader and is bound with user first,
            // then view.
            sql = SQLLoader.getSql("DashboardFlex.DASHBOARD_STATE_STMT");

            stmt = con.prepareStatement(sql);
            stmt.setString(1, user);
            stmt.setString(2, view);

            rs = SQLLoader.execute(stmt);

            // Retrieve the information
            while (rs.next()) {
                // If several rows match, the DATA of the last row wins; if none match, data stays
                // unset.
                dash.setData(rs.getString("DATA"));
            }

        }
        catch (SQLException ex) {
            // On failure, the partly filled reply is still returned.
            _Log.error("SQL Exception in DashboardHandler.getDashboard ", ex);

        }
        finally {
            // Cleanup the db resources
            if (rs != null) {
                DbUtil.close(rs);
            }
            if (stmt != null) {
                DbUtil.close(stmt);
            }
            if (con != null) {
                DbUtil.close(con);
            }
        }// end finally
        // "&lt;" is turned back into "<" both here and before storing, so callers get plain
        // markup. Null data is left alone. replaceAll treats the pattern as a regex, but this
        // pattern has no special characters.
        if(dash.getData()!=null)
        dash.setData(dash.getData().replaceAll("&lt;","<"));

        return dash;
    }// end getDashboard()

    /**
     * Set the dashboard data for the user.
     * 
     * 
     * @param user
     *            the user for sets the dashboard
     * @param dash
     *            the values to set
     * @return OperationStatusDO if successful
     */
    public OperationStatusDO setDashboard(String user, DashBoardStateDO dash) {

        // Establish the reply DO
        OperationStatusDO status = new OperationStatusDO();
        // Stays false unless both statements run without an SQLException.
        status.setStatus(false);

        if (!SQLLoader.canExecute()) {
            return status;
        }

        // Allocate the resources
        PreparedStatement stmt1 = null;
        PreparedStatement stmt2 = null;
        ResultSet rs = null;
        Connection con = null;

        // This changes the caller's dash object itself.
        if(dash.getData()!=null)
        dash.setData(dash.getData().replaceAll("&lt;","<"));

        try {
            // Execute the query
            con = ConnectionManager.getConnection();

            // Deleting before inserting replaces any stored row for this user and view. The row is
            // keyed by the user argument.
            stmt1 = con.prepareStatement(DELETE_STMT);

            stmt1.setString(1, user);
            stmt1.setString(2, dash.getView());
            SQLLoader.executeUpdate(stmt1);

            stmt2 = con.prepareStatement(INSERT_STMT);

            stmt2.setString(1, user);
            stmt2.setString(2, dash.getView());
            stmt2.setString(3, dash.getData());
            SQLLoader.executeUpdate(stmt2);

            status.setStatus(true);

        }
        catch (SQLException ex) {
            _Log.error("SQL Exception in DashboardHandler.setDashboard ", ex);
            // The finally block still closes the resources before this return.
            return status;
        }
        finally {
            // Cleanup the db resources
            if (rs != null) {
                DbUtil.close(rs);
            }
            if (stmt1 != null) {
                DbUtil.close(stmt1);
            }
            if (stmt2 != null) {
                DbUtil.close(stmt2);
            }
            if (con != null) {
                DbUtil.close(con);
            }
        }// end finally

        return status;
    }// end setDashboard

}// end class DashboardHandler
