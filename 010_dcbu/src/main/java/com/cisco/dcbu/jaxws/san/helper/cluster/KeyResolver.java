/*
 * Maps SAN objects (fabrics, switches, enclosures, HBAs, VSANs, LAN seed tasks) to the address
 * string of the cluster server that owns them. Most lookups run one SQL query on a connection from
 * ConnectionManager to find a fabric or LAN id. They then hand that id to
 * ClusterMapping.qIPStrfromFID. getFabricsByServer goes the other way, from a server address to
 * its fabric ids through qFIdsFromIP. The getServerIpBy* methods are built on the matching
 * getFabricBy* queries. Each method opens and closes its own connection, statement and result set,
 * so calls share no JDBC state, only the singleton and its ClusterMapping reference.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.SerialNumKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.entity.EntityHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

import javax.persistence.EntityManager;

/**
 * Resolves keys to the address of the web service server responsible for them.
 */
public class KeyResolver {
    
    /**
     * Eager singleton created when the class is initialized, so the instance field initializers
     * below (entity manager and cluster map) run at that moment for this instance.
     */
    private static final KeyResolver self = new KeyResolver();
    
    /**
     * Protected rather than private, so subclasses can be instantiated; getInstance still returns
     * only the static instance.
     */
    protected KeyResolver(){ }
    
    /**
     * Instantiate <code>KeyResolver</code>
     * @return singleton instance of this class
     */
    public static KeyResolver getInstance(){
        return self;
    }
    
    protected EntityManager em = EntityHelper.createEntityManager();
    /**
     * Id-to-server mapping used by most lookups below; a few methods call
     * ClusterMapping.getInstance() directly instead of this field.
     */
    protected ClusterMapping map = ClusterMapping.getInstance();

    /**
     * Return a web service server address for a <code>FabricKeyDO</code>
     * @param key
     * @return <code>String</code> server IP address
     * @throws Exception
     */
    public String get(FabricKeyDO key) throws Exception {
        String server;
        
        // No database access here: the fabric id carried in the key goes straight to the cluster
        // mapping.
        server = map.qIPStrfromFID(key.getFid());
        return server;
    }
    
    /**
     * Return a web service server address for a <code>WwnKeyDO</code>
     * @param key
     * @return <code>String</code> server IP address
     * @throws Exception
     */
    public String get(WwnKeyDO key) throws Exception {
        String server;
        // Converts the transport WWN to the library Wwn so its raw bytes can be bound to the
        // binary SWITCH.WWN column.
        Wwn wwn = key.getWwn().toWwn();

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // -1 means no switch was found. It stays -1 when the query returns no rows, and only a
        // positive FID is resolved below, so an unknown WWN returns null.
        int fid = -1;
        
        try {
            String sql = "SELECT FID FROM FABRIC f, SWITCH s WHERE s.FABRIC_ID=f.id" +
                " AND s.WWN = ?";

            stmt = con.prepareStatement(sql);
            stmt.setBytes(1, wwn.getValue());
            rs = stmt.executeQuery();
            // If several rows match, only the first row returned is used.
            if(rs.next()) {
                fid = rs.getInt("FID");
            }
            
        } finally {
            // Closed in finally so the connection is released even when the query throws; the
            // order is statement, result set, connection, as in every lookup here.
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        server = null;
        if(fid > 0) {
            server = map.qIPStrfromFID(fid);
        }
        return server;
    }

    /**
     * Return a web service server address for a <code>SerialNumKeyDO</code>
     * @param key
     * @return <code>String</code> server IP address
     * @throws Exception
     */
    public String get(SerialNumKeyDO key) throws Exception {
        String server;

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int fid = -1;
        
        try {
            // Joins the LAN switch map to SWITCH by id; the value read is a LAN_ID, and it is
            // still passed to qIPStrfromFID below.
            String sql = "SELECT LAN_ID FROM LANSWITCH_MAP map, SWITCH sw WHERE map.id=sw.id" +
                " AND sw.serial_number=?";

            stmt = con.prepareStatement(sql);
            // setObject lets the driver choose the SQL type from the Java type of the serial
            // number.
            stmt.setObject(1, key.getSerialNum());
            rs = stmt.executeQuery();
            if(rs.next()) {
                fid = rs.getInt("LAN_ID");
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        server = null;
        if(fid > 0) {
            server = map.qIPStrfromFID(fid);
        }
        return server;
    }

    /**
     * Use the database to resolve FabricKeyDO to switches wwn.
     * @param key
     * @throws SQLException 
     */
    public WwnKeyDO[] getSwitchesByFabricKey(FabricKeyDO key) throws SQLException {
        // A null key yields null, while an existing fabric with no switches yields an empty array.
        if(key == null) {
            return null;
        }
        String sql = "Select WWN FROM SWITCH s, FABRIC f WHERE s.FABRIC_ID = f.id  and f.FID=?";
        /**
         * Open the connection
         * Execute the query
         * Close the connection and return
         */
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        Vector<WwnKeyDO> keys = new Vector<WwnKeyDO>();
        try {
            // If connection() returns null, no query runs and an empty array is returned.
            con = connection();
            if(con != null) {
                try {
                    stmt = con.prepareStatement(sql);
                    stmt.setInt(1, key.getFid()); 
                    rs = stmt.executeQuery();
                    while(rs.next()) {
                        byte[] wwn = rs.getBytes("WWN");
                        WwnKeyDO k = new WwnKeyDO(new WwnDO(wwn));
                        keys.add(k);
                    }
                } catch(SQLException e) {
                    e.printStackTrace();
                } finally {
                    DbUtil.close(stmt);
                    DbUtil.close(rs);
                }
            }
        } finally {
            DbUtil.close(con);
        }
        return keys.toArray(new WwnKeyDO[0]);
    }

    /**
     * @param ip
     * @return FabricKeyDO[]
     * @throws UnknownHostException 
     * @throws SQLException 
     */
    public FabricKeyDO[] getFabricsByServer(String ip) throws UnknownHostException, SQLException {
        // A null address yields null rather than an empty array.
        if(ip == null) {
            return null;
        }
        String sql = "Select NAME FROM FABRIC WHERE FID = ?";
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = connection();
        // getByName accepts a literal address or a host name; a name may trigger a DNS lookup, and
        // UnknownHostException is thrown if it cannot be resolved.
        InetAddress addr = InetAddress.getByName(ip);
        List<Integer> fids = map.qFIdsFromIP(addr);
        String name;
        // One key per fabric id that the cluster map assigns to this server, in the map's order.
        // Example: fids [3, 7] where FABRIC has a row only for FID 3 yields [(3, name of 3), (7,
        // null)].
        FabricKeyDO[] keys = new FabricKeyDO[fids.size()];
        try {
            for(int i = 0; i < keys.length; i++) {
                name = null;
                if(con != null) {
                    try {
                        // A new statement for each fid on the same connection; it and its result
                        // set are closed at the end of each pass, so only one is open at a time.
                        stmt = con.prepareStatement(sql);
                        stmt.setInt(1, fids.get(i)); 
                        rs = stmt.executeQuery();
                        if(rs.next()) {
                            name = rs.getString("NAME");
                        }
                    } catch(SQLException e) {
                        e.printStackTrace();
                    } finally {
                        DbUtil.close(stmt);
                        DbUtil.close(rs);
                    }
                }
                // The key is built even when the name lookup failed or found nothing, so every fid
                // from the map appears in the result.
                keys[i] = new FabricKeyDO(fids.get(i), name);
            }
        } finally {
            DbUtil.close(con);
        }
        return keys;
    }

    public FabricKeyDO getFabricByEnclosureKey(NameKeyDO key) throws SQLException {
        if(key == null) {
            return null;
        }
        // Goes from the enclosure, by name, to its end ports and on to their fabric. If the ports
        // lie in several fabrics, only the fabric of the first row returned is reported.
        String sql = "SELECT f.FID, f.NAME FROM FABRIC f, END_PORT ep, ENCLOSURE en where ep.enclosure_id=en.id and f.id=ep.fabric_id and en.name = ?";
        /**
         * Open the connection
         * Execute the query
         * Close the connection and return
         */
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        FabricKeyDO fab = null;
        try {
            // SQL errors are not caught in this method; they reach the caller after the finally
            // block closes the resources.
            con = connection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key.getName());
            rs = stmt.executeQuery();
            if(rs.next()) {
                int fid = rs.getInt("FID");
                String name = rs.getString("NAME");
                fab = new FabricKeyDO(fid, name); 
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        return fab;
    }

    public FabricKeyDO getFabricByEnclosurePWwn(WwnDO key) throws SQLException {
        if(key == null) {
            return null;
        }
        // Same join as getFabricByEnclosureKey, but the enclosure is matched by its WWN bytes.
        String sql = "SELECT f.FID, f.NAME FROM FABRIC f, END_PORT ep, ENCLOSURE en where ep.enclosure_id=en.id and f.id=ep.fabric_id and en.wwn = ?";
        /**
         * Open the connection
         * Execute the query
         * Close the connection and return
         */
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        FabricKeyDO fab = null;
        Wwn wwn = new Wwn(key.getValue());
        try {
            con = connection();
            stmt = con.prepareStatement(sql);
            stmt.setBytes(1, wwn.getValue());
            rs = stmt.executeQuery();
            if(rs.next()) {
                int fid = rs.getInt("FID");
                String name = rs.getString("NAME");
                fab = new FabricKeyDO(fid, name); 
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        return fab;
    }

    public FabricKeyDO getFabricByHbaHWwn(WwnDO key) throws SQLException {
        if(key == null) {
            return null;
        }
        // Adds HBA to the join: the HBA WWN finds its enclosure, and that enclosure's end ports
        // give the fabric.
        String sql = "SELECT f.FID, f.NAME FROM FABRIC f, END_PORT ep, ENCLOSURE en, HBA h " +
        "where ep.enclosure_id=en.id and f.id=ep.fabric_id and h.enclosure_id=en.id and h.wwn = ?";
        /**
         * Open the connection
         * Execute the query
         * Close the connection and return
         */
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        FabricKeyDO fab = null;
        Wwn wwn = new Wwn(key.getValue());
        try {
            con = connection();
            stmt = con.prepareStatement(sql);
            stmt.setBytes(1, wwn.getValue());
            rs = stmt.executeQuery();
            if(rs.next()) {
                int fid = rs.getInt("FID");
                String name = rs.getString("NAME");
                fab = new FabricKeyDO(fid, name); 
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        return fab;
    }
    
    
    public String getServerIpByEnclosureKey(NameKeyDO key) throws SQLException, UnknownHostException {
        if(key == null) {
            return null;
        }
        // Two steps: fabric lookup by enclosure name, then fabric id to server; null when the key
        // is null or no fabric matches.
        FabricKeyDO fab = getFabricByEnclosureKey(key);
        if(fab != null) {
            return ClusterMapping.getInstance().qIPStrfromFID(fab.getFid());
        }
        return null;
    }

    public String getServerIpByEnclosurePWwn(WwnDO key) throws SQLException, UnknownHostException {
        if(key == null) {
            return null;
        }
        FabricKeyDO fab = getFabricByEnclosurePWwn(key);
        if(fab != null) {
            return ClusterMapping.getInstance().qIPStrfromFID(fab.getFid());
        }
        return null;
    }

    public String getServerIpByHbaHWwn(WwnDO key) throws SQLException, UnknownHostException {
        if(key == null) {
            return null;
        }
        FabricKeyDO fab = getFabricByHbaHWwn(key);
        if(fab != null) {
            return ClusterMapping.getInstance().qIPStrfromFID(fab.getFid());
        }
        return null;
    }
    
    public String getServerIpByVsanKey(VsanKeyDO key) throws SQLException, UnknownHostException {
        if(key == null) {
            return null;
        }
        // Both the VSAN number and the principal switch WWN must match for a row to be found.
        String sql = "SELECT FID FROM FABRIC f, VSAN v WHERE f.ID=v.FABRIC_ID AND " +
            "v.VSAN_ID=? and v.PRINCIPAL_SWWN=?";
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        int fid = -1;
        try {
            Wwn wwn = new Wwn(key.getPSwitchWwn().getValue());
            con = connection(); 
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, key.getVsanID());
            stmt.setBytes(2, wwn.getValue());
            rs = stmt.executeQuery();
            if(rs.next()) {
                fid = rs.getInt("FID");
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        String server = null;
        // Here a FID of 0 is still resolved, while the other lookups require FID > 0; -1 still
        // means no row was found.
        if(fid >= 0) {
            server = ClusterMapping.getInstance().qIPStrfromFID(fid); 
        }
        return server;
    }
    
    public String getServerBySwitchIP(String ip) throws UnknownHostException, SQLException {
        // IP_ADDRESS is matched against the raw address bytes from InetAddress.getAddress(), 4
        // bytes for IPv4 or 16 for IPv6.
        String sql = "SELECT FID FROM SWITCH s, FABRIC f WHERE s.FABRIC_ID=F.ID AND IP_ADDRESS=?";
        /**
         * Open the connection
         * Execute the query
         * Close the connection and return
         */
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        String server = null;
        
        try {
            con = connection();
            // Resolving inside the try means the connection opened above is closed even when the
            // host name cannot be resolved.
            InetAddress addr = InetAddress.getByName(ip);
            int fid = -1;
            stmt = con.prepareStatement(sql);
            stmt.setBytes(1, addr.getAddress());
            rs = stmt.executeQuery();
            if(rs.next()) {
                fid = rs.getInt("FID");
            }
            if(fid > 0) {
                server = map.qIPStrfromFID(fid);
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }

        return server;
    }
    
    public String getServerByTaskId(long taskId) throws UnknownHostException, SQLException {
        // The task id is a CDP_SEED row id; the LAN_ID of its LAN is passed to the same
        // id-to-server mapping that is used for fabrics.
        String sql = "SELECT l.LAN_ID FROM LAN l, CDP_SEED c WHERE c.LAN_ID=l.ID and c.ID=?";
        /**
         * Open the connection
         * Execute the query
         * Close the connection and return
         */
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        String server = null;
        
        try {
            con = connection();
            long lanId = -1;
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, taskId);
            rs = stmt.executeQuery();
            if(rs.next()) {
                // Column 1 is l.LAN_ID; a positive value is needed for the lookup below.
                lanId = rs.getLong(1);
            }
            if(lanId > 0) {
                server = map.qIPStrfromFID(lanId);
            }
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }

        return server;
    }

    /**
     * Closes in the same order the lookups use: statement, then result set, then connection.
     */
    public void close(Statement stmt, ResultSet rs, Connection con) {
        DbUtil.close(stmt);
        DbUtil.close(rs);
        DbUtil.close(con);
    }
    
    /**
     * The query methods, apart from the WWN-key and serial-number-key get overloads, take their
     * connection from here, so a subclass can override it to supply another connection.
     */
    public Connection connection() throws SQLException {
        return ConnectionManager.getConnection();
    }
}
