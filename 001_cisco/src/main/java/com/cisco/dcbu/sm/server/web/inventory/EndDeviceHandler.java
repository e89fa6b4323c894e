/*
 * Reads switch, port, end-port, link and host tables over JDBC to build three inventory views: a
 * per-switch interface table, "connected to" text for a set of switch port ids, and paged,
 * filtered lists of SAN end devices with a matching count. The interface table is built in stages.
 * The first query creates one row per port in a map keyed by if index, and each later query looks
 * up those rows to fill in VSAN or VLAN, neighbor and port-channel cells. The end-device list and
 * count pick their statement the same way (VSAN, group, fabric or unscoped) and append filter and
 * sort SQL taken from two maps filled at construction. Print and export wrap one page of that list
 * in a report.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.util.WebUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Shared handler reached through getInstance; between calls it holds only the two lookup maps,
 * which the constructor fills once.
 */
public class EndDeviceHandler {
    /**
     * Created by the first getInstance call and reused on every later call.
     */
    private static EndDeviceHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");
    /**
     * Maps a sort field name from the client to an ORDER BY clause; a field that is not a key here
     * produces no sort clause.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();
    /**
     * Maps a column-filter field name to a SQL fragment that ends in its comparison operator;
     * WebUtil.getColFilterSql reads it when building the filter suffix.
     */
    private Map<String, String> _FilterHash = new HashMap<String, String>();
    /**
     * Compared with the stored if_type so that, on a port of this type, the end device's status
     * replaces the port's own status.
     */
    public static int FIBRE_CHANNEL_IFTYPE = 56;
    
	/**
	 * Builds the instance and its lookup maps on first use, then returns the same object each
	 * time.
	 */
	public static EndDeviceHandler getInstance() {
        if(_Instance == null)
            _Instance = new EndDeviceHandler();    
        return _Instance;
    }
    
    /**
     * Private, so instances come only from getInstance; the lookup maps are filled here, before
     * any query can read them.
     */
    private EndDeviceHandler() {
        initSqlSuffix();
    }
	
    /**
     * Builds the interface table of one switch, chosen by the filter's switch id and network type
     * "SAN" or "LAN"; any other type returns only the column header. Each row is a 26-entry string
     * array: 0 running index, 1 if index, 2 name, 3 description, 4 status, 5 speed, 8 VSAN or VLAN
     * list, 9 to 11 connected-to name, id and type, 12 port-channel members, 20 raw speed, 22
     * alias, 23 port row id, 24 end port id, 25 far interface name.
     */
    public DBEntryDO getInterfaceListBySwitch(DbFilterDO dbFilter) throws Exception {
        long switchDBId = dbFilter.getSwitchDbId();
        String networkType = dbFilter.getNetworkType();
        
        DBEntryDO dto = new DBEntryDO();
        // Only the first 13 positions have header names; the remaining positions of each row array
        // carry values such as raw speed, ids and alias, which callers read by position.
        dto.setColumn(new String[] {"Index", "IF index", "Name", "Description","Oper Status" , "Speed", "WWN", "Port Group", "VSAN", "Connected To", "ConnectedToID", "ConnectedToType", "PortChannelMembers"});
        
        
        Connection con = null;
        PreparedStatement stmt = null;
        String sql = null;
         
        // Every stage after the first finds its row here by if index, so a port receives later
        // data only if the first query of its branch returned it.
        HashMap<Integer, DBRowDO> interfacesMap = new HashMap<Integer, DBRowDO>();
        HashMap<String, Integer> lanIfNameIfIndexMap = new HashMap<String, Integer>();//for interface name, ifindex mapping since host links connect to ifname
        int curIdx = 0;
        
        try {
            con = ConnectionManager.getConnection();
            // SAN branch: port rows first, then port channels, logged-in end ports, ISLs, attached
            // end ports and NPV links, with each later stage overwriting cells written by earlier
            // ones.
            if("SAN".equals(networkType)) {
	            sql = "SELECT  SP.if_index, SP.DISPLAY_NAME, SP.IF_DESCR, SP.STATUS," +
	            		" SP.IF_SPEED, SP.WWN, SP.PORT_GROUP, SP.if_operstatus," +
	            		" SP.if_type, SP.IS_VFC, SP.VFC_BIND_TYPE," +
	            		" SP.vfc_bind_ifindex, SP.ficon_address, SP.IF_ALIAS, SP.id" +
	            		" FROM SWITCH_PORT SP WHERE SP.SWITCH_ID =? ORDER BY SP.if_index";
	            
	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            stmt.setLong(1, switchDBId);
	            ResultSet rs = SQLLoader.execute(stmt);
	            
	            
	            String ifName,ifDesc,index, operStatusCause;
	            int ifIndex, portGroup, pg, module, operCause,ficonAddress, ifType;
	            long speed,ifDbId;
	            byte[] pwwn;
	            String[] data;
	            curIdx = 0;
	            
	            // One pass per port of the switch in if index order, which is also the order the
	            // running index numbers follow.
	            while(rs.next()) {
	                ifIndex = rs.getInt(1);
	                ifName = rs.getString(2);
	                ifDesc = rs.getString(3);
	                operCause = rs.getInt(4);
	                speed = rs.getLong(5);
	                pwwn = rs.getBytes(6);
	                portGroup = rs.getInt(7);
	                rs.getInt(8);
	                rs.getInt(9);
	                ficonAddress = rs.getInt(13);
	                String ifAlias = rs.getString(14);
	                ifDbId = rs.getLong(15);
	                
	                // The stored port group packs two numbers; e.g. 305 gives module 3 and group
	                // 5, shown as "5", while 300 gives group 0, shown as blank.
	                module = portGroup/100;
	                pg = portGroup % 100;
	                String pgString = "";
	                if(pg > 0)
	                    pgString = pg+"";
	                
	                // A negative speed shows "n/a", zero shows "auto", and any other value is
	                // formatted by DisplayUtil.formatSpeed.
	                String speedStr = (speed<0) ? "n/a" : (speed == 0) ? "auto" : DisplayUtil.formatSpeed(speed);
	                // A cause of 0 shows "n/a", 2 shows "ok", and any other value becomes text
	                // through MibVariableFormat.toCauseString.
	                operStatusCause = "n/a";
	                if(operCause != 0)
	                	operStatusCause = ((operCause != 2) ? MibVariableFormat.toCauseString(operCause) : "ok");
	                // One-based position in query order, e.g. the third port read gets "3"; this
	                // is not the if index.
	                index = (curIdx + 1)+"";
	                DBRowDO row = new DBRowDO();
	                // Positions 6, 7 and 21 hold the WWN as hex, the port group and the FICON
	                // address; positions 8 to 12 and 24 to 25 start empty and are filled by the
	                // later stages.
	                data = new String[]{
	                    index,""+ifIndex, ifName, ifDesc, 
	                    operStatusCause, speedStr, SnmpString.toHexString(pwwn),  pgString,
	                    "", "", "", "", "", "", "", "", "", "", "", "", ""+speed,
	                    ""+ficonAddress, ifAlias, ""+ifDbId, "", ""
	                };
	                row.setEntry(data);
	                // The map keeps one row per if index, so a repeated index replaces the earlier
	                // row.
	                interfacesMap.put(ifIndex,row);
	                curIdx++;
	            }
	            //get port-channel members info and add it to the ConnectedTo column of member links
	            sql = "SELECT  SP1.if_name, SP1.if_index, SP2.if_index, SP2.if_name  FROM SWITCH_PORT SP1, " +
	            		"SWITCH_PORT SP2 WHERE SP1.SWITCH_ID =? AND (SP1.CHANNEL_ID = SP2.ID)";
	            // The previous result set and statement are closed before the variables are
	            // reused; all stages share the one connection.
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            stmt.setLong(1, switchDBId);
	            rs = SQLLoader.execute(stmt);
	            
	            
	            String memberIfName, channelIfName;
	            int memberIfIndex, channelIfIndex;
	            curIdx = 0;
	            
	            // SP1 is the member port and SP2 the channel it belongs to, so one row comes back
	            // for each member.
	            while(rs.next()) {
	                memberIfName = rs.getString(1);
	                memberIfIndex = rs.getInt(2);
	                channelIfIndex = rs.getInt(3);
	                channelIfName = rs.getString(4);
	                
	                //add port channel membership
	                DBRowDO row = interfacesMap.get(channelIfIndex);
	                data = row.getEntry(); 
	                // Members accumulate on the channel row: the first gives "Portchannel
	                // member(s): fc1/1" and the next makes it "Portchannel member(s): fc1/1,
	                // fc1/2".
	                data[12] = (data[12] != "") ? data[12]+", "+memberIfName : "Portchannel member(s): "+ memberIfName;
	               
	                //add port channel to the member
	                DBRowDO memberRow = interfacesMap.get(memberIfIndex);
                    String[] memberData = memberRow.getEntry();
                    // The member's connected-to cell points to its channel instead of a device,
                    // and its type cell marks it as a channel member.
                    memberData[9] = "See "+ channelIfName;
                    memberData[11] = "PORT_CHANNEL";
	            }
	            
	            long vsanId,enclosureDbId,endPortId,connToSwitchId,lastScanTime;
	            int enclosureType;
	       
	            boolean isPresent;
	            String enclosureName, connToSwitchName,connToInterfaceIfName;
	                     
	            //get information about flogi devices
	            sql = "SELECT  SP.IF_INDEX,VSAN.VSAN_ID,ENC.NAME,ENC.IP_ADDRESS," +
	            		"NPORTS.ALIAS,NPORTS.WWN,INFO.FCID,NPORTS.OPER_STATUS_CAUSE, " +
	            		"NPORTS.FC4_FEATURES, NPORTS.IS_PRESENT, SWITCH.SYS_NAME," +
	            		" ENC.ENC_TYPE, ENC.ID, SWITCH.TYPE," +
	            		"NPORTS.NAME, NPORTS.LAST_SCAN_TIME, NPORTS.VFC_BINDTO, SP.ID," +
	            		" SP.IS_CHANNEL, SP.CHANNEL_ID, SP2.IF_index, SP.if_type, NPORTS.ID FROM VSAN_ENDPORT_INFO INFO,END_PORT NPORTS,ENCLOSURE ENC,SWITCH_PORT SP LEFT OUTER JOIN SWITCH_PORT SP2 ON (SP.CHANNEL_ID = SP2.IF_index), " +
	            		"VSAN, SWITCH, FABRIC WHERE (SP.SWITCH_ID = SWITCH.ID) AND (INFO.VSAN_ID = VSAN.ID)" +
	            		" AND (NPORTS.ID = INFO.ENDPORT_ID) AND (ENC.ID = NPORTS.ENCLOSURE_ID) " +
	            		"AND (SP.ID = NPORTS.SWITCH_PORT_ID) " +
	            		"AND (NPORTS.FABRIC_ID = FABRIC.ID)" +
	            		" AND (SP.switch_id=?)";
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            
	            stmt.setLong(1, switchDBId);
	            rs = SQLLoader.execute(stmt);
	            int status;
	            
	            // A port with end ports in several VSANs returns one row per VSAN, so the last row
	            // read sets the VSAN and enclosure cells.
	            while(rs.next()) {
	            	ifIndex = rs.getInt(1);
	                vsanId = rs.getInt(2);
	                enclosureName = rs.getString(3);
	                rs.getString(5);
	                rs.getBytes(6);
	                status = rs.getInt(8);
	                isPresent = rs.getBoolean(10);
	                rs.getString(11);
	                enclosureType = rs.getInt(12);
	                enclosureDbId = rs.getLong(13);
	                lastScanTime = rs.getLong(16);
	                rs.getString(17);
	                rs.getLong(18);
	                rs.getBoolean(19);
	                rs.getLong(20);
	                rs.getInt(21);
	                ifType = rs.getInt(22);
	                endPortId = rs.getLong(23);
	                
	                // Status text comes from DisplayUtil.getEndPortStatus and is based on
	                // presence, stored cause and last scan time.
	                operStatusCause = DisplayUtil.getEndPortStatus(isPresent, status, lastScanTime);
	                DBRowDO row = interfacesMap.get(ifIndex);
	                data = row.getEntry();
	                
	                if(ifType == FIBRE_CHANNEL_IFTYPE) //device connects to the fc interface directly, so the oper status comes from the end device
	                	data[4] = operStatusCause;
	               
	                data[8] = ""+vsanId;
	                data[9] = enclosureName;
	                data[10] = ""+enclosureDbId;
	                
	                // Enclosure type 47 is labeled HOST and 0 STORAGE; any other type keeps
	                // whatever the type cell already held.
	                if(enclosureType == 47) {
	                    data[11] = "HOST";
	               } else if(enclosureType == 0) {
	                    data[11] = "STORAGE";
	               }
	                // Stored in a column without a header name so the row can be tied to its end
	                // port record.
	                data[24] = ""+endPortId;
	                
	                row.setEntry(data);
	                interfacesMap.put(ifIndex, row);
	            }   
	            
	            // The rows are handed to the DTO again after each later stage, so the latest call
	            // reflects every update made up to that point.
	            dto.setRow(interfacesMap.values().toArray(new DBRowDO[]{}));
	
	            IslHandler.getInstance();
	            // ISL id, held as a string key, mapped to the list of VSAN ids on that ISL; it
	            // fills the VSAN cell of link ports below.
	            Hashtable info = IslHandler.getVsanIslInfo();
	            
	            
	            // Loaded by key from SQLLoader; both placeholders take this switch id and the
	            // columns below are read by position.
	            String sqlString = SQLLoader.getSqlStmt("EndDeviceHandler.SAN_ISL_CONN_TO_STMT");
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sqlString,
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, switchDBId);
				stmt.setLong(2, switchDBId);
	           
	            rs = SQLLoader.execute(stmt);
	           
	            // Per link row: column 1 is the local if index, 2 and 4 are far switch ids, 3 is
	            // the far switch name, 5 the far interface name and 11 the ISL id.
	            while(rs.next()) {
	            	ifIndex = rs.getInt(1);
	            	connToSwitchId = rs.getLong(2);
	            	connToSwitchName = rs.getString(3);
	            	long connSwitchDbId = rs.getLong(4);
	            	connToInterfaceIfName = rs.getString(5); // if name
	            	
	            	isPresent = rs.getBoolean(7);
	            	
	            	status = rs.getInt(8);
	            	lastScanTime = rs.getLong(9);
	            	rs.getInt(10);
	            	Long islId = rs.getLong(11);
	            	// The ISL id is turned into a string because the VSAN table returned by
	            	// getVsanIslInfo is looked up with string keys here.
	            	ArrayList vsans = (ArrayList)info.get(islId + "");
	                operStatusCause = DisplayUtil.getEndPortStatus(isPresent, status, lastScanTime);
	                DBRowDO row = interfacesMap.get(ifIndex);
	                data = row.getEntry();    
	                
	                IslHandler.getInstance();
	                // Joins the link's VSAN ids with commas, replacing any VSAN written by the
	                // end-port stage.
	                data[8] = IslHandler.convertArrayListToString(vsans, ",");
	                // A negative far switch id leaves the connected-to cells unchanged; otherwise
	                // they name the far switch and interface and the type is SAN.
	                if(connToSwitchId >= 0) {
	                    data[9] = connToSwitchName;
	                    data[10] = connSwitchDbId+"";
	                    data[11] = "SAN";
	                    data[25] = connToInterfaceIfName;
	                }
	                
	                row.setEntry(data);
	                interfacesMap.put(ifIndex, row);
	            }
	            
	            dto.setRow(interfacesMap.values().toArray(new DBRowDO[]{}));
	            
	            //get info about host endports connected to fc port of switch.
	            
	            sql = "SELECT end_port.id, end_port.name, enclosure_id, enc_type, enclosure.name,  " +
	            		"switch_port.if_index, switch_port.if_type " +
	            		"FROM SWITCH, SWITCH_PORT, END_PORT, enclosure where " +
	            		"SWITCH_PORT.switch_id = ? AND " +
	            		"end_port.switch_port_id = switch_port.id AND " +
	            		"switch.id = switch_port.switch_id AND " +
	            		"end_port.enclosure_id = enclosure.id";
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            stmt.setLong(1, switchDBId);
	            rs = SQLLoader.execute(stmt);
	            String endPortName;
	            while(rs.next()) {
	            	endPortId = rs.getLong(1);
	            	endPortName = rs.getString(2);
	            	enclosureDbId = rs.getLong(3);
	            	enclosureType = rs.getInt(4);
	            	enclosureName = rs.getString(5);
	            	ifIndex = rs.getInt(6);
	            	ifType = rs.getInt(7);
	            	
	            	DBRowDO row = interfacesMap.get(ifIndex);
	            	data = row.getEntry();
	            	if(ifType == FIBRE_CHANNEL_IFTYPE) {
	            	}
            		// These writes come after the ISL stage, so an end port on a port replaces an
            		// ISL neighbor already written there; position 25 receives the end port name.
            		data[9] = enclosureName;
                    data[10] = enclosureDbId+"";
                    if(enclosureType == 47) {
	                    data[11] = "HOST";
	               } else if(enclosureType == 0) {
	                    data[11] = "STORAGE";
	               }
                    data[24] = endPortId+"";
                    data[25] = endPortName;
                    
	            	row.setEntry(data);
	            	interfacesMap.put(ifIndex, row);
	            }
	            
	            dto.setRow(interfacesMap.values().toArray(new DBRowDO[]{}));
	            
	            
	            //get NPV link info and add it to the Connected To column
	            
                try {  
                    IslHandler.getInstance();
                    // NPV link id mapped to the list of VSAN ids on that link.
                    HashMap<Long, ArrayList<Integer>> npvLinkInfo = IslHandler.getVsanNPVLInfo();
    	            String npvSqlString = SQLLoader.getSqlStmt("NpvLinkAction.NPV_LINK_STMT");
    	            DbUtil.close(rs);
    	            DbUtil.close(stmt);
    	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, npvSqlString, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    	            stmt.setLong(1, switchDBId);
    				stmt.setLong(2, switchDBId);
    				// Both placeholders are bound to this switch id; columns are read by position
    				// below, with column 1 being the local port's if index.
    				rs = SQLLoader.execute(stmt);
    				
    				while(rs.next()) {
    					ifIndex = rs.getInt(1); //port index of the switch port that is on switch that shows interfaces
    					connToInterfaceIfName = rs.getString(2);
    					Long connSwitchDbId = rs.getLong(3);
    					connToSwitchName = rs.getString(4);
    					Long linkId = rs.getLong(5);
    					isPresent = rs.getBoolean(6);
    	            	status = rs.getInt(7);
    	            	lastScanTime = rs.getLong(8);
    	            	ArrayList<Integer> vsans = npvLinkInfo.get(linkId);
    	            	operStatusCause = DisplayUtil.getEndPortStatus(isPresent, status, lastScanTime);
    	                
    	                DBRowDO row = interfacesMap.get(ifIndex);
    	                data = row.getEntry();

    	                IslHandler.getInstance();
    	                data[8] = IslHandler.convertArrayListToString(vsans, ",");
    	                
    	                // Same rule as for ISLs: only a non-negative far switch id replaces the
    	                // connected-to cells, which are labeled SAN.
    	                if(connSwitchDbId >= 0) {
    	                    data[9] = connToSwitchName;
    	                    data[10] = connSwitchDbId+"";
    	                    data[11] = "SAN";
    	                    data[25] = connToInterfaceIfName;
    	                }
    	                
    	                row.setEntry(data);
    	                interfacesMap.put(ifIndex, row);
    				}
    	            
    	            dto.setRow(interfacesMap.values().toArray(new DBRowDO[]{}));
	            } catch (Exception ex) {
	            	_Log.error("NPV link query: " + ex);
	            }
	          
            } else if ("LAN".equals(networkType)) {
            	// The VLAN list comes from the ethernet switch row, so every port of the switch
            	// shows the same list.
            	sql = "SELECT if_index, if_name, if_descr, status, if_adminstatus, if_speed, ethsw.vlan_list, "
            		+ "ethsw.sys_name, if_type, oper_status_cause, if_alias, ethswitch_port.id, ethswitch_port.port_mode, ethswitch_port.if_status_reason FROM " +
            		"ethswitch_port, ethswitch ethsw WHERE ethsw.ID = ethswitch_port.switch_id AND ethsw.ID =? ORDER BY if_index";
            	stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            stmt.setLong(1, switchDBId);
	            ResultSet rs = SQLLoader.execute(stmt);
	            
	            String ifName,ifDesc,index,switchName = "";
	            int ifIndex,  operStatus;
	            long speed,ifDbId;
	            String[] data;
	            curIdx = 0;
	            
	            while(rs.next()) {
	            	ifIndex = rs.getInt(1);
	            	ifName = rs.getString(2);
	            	ifDesc = rs.getString(3);
	            	operStatus = rs.getInt(4);
	            	rs.getInt(5);
	            	speed = rs.getLong(6);
	            	String vlanList = rs.getString(7);
	            	switchName = rs.getString(8);
	            	rs.getInt(9);
	            	rs.getInt(10);
	            	String ifAlias = rs.getString(11);
	            	ifDbId = rs.getLong(12);
	                String portMode = rs.getString(13);
	                String statusReason = rs.getString(14);
	               
	            	String speedStr = (speed<0) ? "n/a" : (speed == 0) ? "auto" : DisplayUtil.formatSpeed(speed);
	            	String operStatusCause = statusReason;
	            	// An oper status of 1 shows "ok"; any other value shows the stored
	            	// if_status_reason text as read, which can be null.
	            	if(operStatus == 1)
	            		operStatusCause = "ok";
	            	index = (curIdx + 1)+"";
	            	DBRowDO  row = new DBRowDO();
	            	// Position 8 holds the VLAN list, 13 the port mode, and 21 is "-1" where SAN
	            	// rows keep the FICON address.
	            	data = new String[]{
	                    index,""+ifIndex, ifName, ifDesc,
	                        operStatusCause, speedStr, "",  "", 
	                        vlanList, "", "", "", "", portMode, "", "", "", "", "", "", ""+speed,
	                        "-1",ifAlias, ""+ifDbId, "", ""
	                };
	                row.setEntry(data);
	                interfacesMap.put(ifIndex,row);
	                // Host rows below name a port only by interface name, so this map turns that
	                // name back into an if index.
	                lanIfNameIfIndexMap.put(ifName, Integer.valueOf(ifIndex));
	                curIdx++;
                }
	            dto.setRow(interfacesMap.values().toArray(new DBRowDO[]{}));
	            
	            //get port-channel members info and add it to the PortChannelMembers column of the channel
	            sql = "SELECT DISTINCT SP1.if_name, SP2.if_index  FROM ETHSWITCH_PORT SP1, ETHSWITCH_PORT SP2 " +
	            		"WHERE SP1.SWITCH_ID =? AND (SP1.CHANNEL_ID = SP2.if_index)";
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            stmt.setLong(1, switchDBId);
	            rs = SQLLoader.execute(stmt);
	            
				String memberIfName;
				int channelIfIndex;
				curIdx = 0;

				while (rs.next()) {
					memberIfName = rs.getString(1);
					channelIfIndex = rs.getInt(2);
					// Non-positive channel indexes and channels missing from the map are skipped
					// rather than looked up.
					if (channelIfIndex > 0) {
						DBRowDO row = interfacesMap.get(Integer.valueOf(channelIfIndex));
						if (row != null) {
							data = row.getEntry();
							data[12] = (data[12] != "") ? data[12] + ", " + memberIfName
									: "Portchannel member(s): " + memberIfName;
						}
					}
				}
	            
	           //get info about LAN links
	            String sqlString = SQLLoader.getSqlStmt("EndDeviceHandler.LAN_ISL_CONN_TO_STMT");
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sqlString,
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, switchDBId);
				stmt.setLong(2, switchDBId);
				rs = SQLLoader.execute(stmt);
	           
	            String connToSwitchName, connToInterfaceIfName;
	            boolean isPresent;
	            long lastScanTime;
	            
	            String operStatusCause = null;
	            while(rs.next()) {
	            	ifIndex = rs.getInt(1);
	            	Long connSwitchDbId = rs.getLong(2);
	            	connToSwitchName = rs.getString(3);
	            	connToInterfaceIfName = rs.getString(4); // if name
	            	isPresent = rs.getBoolean(5);
	                rs.getInt(6);
	                lastScanTime = rs.getLong(7);
	                
	                operStatusCause = null;
	                // For a link that is not present, the status becomes "Link not connected, "
	                // followed by the last scan time read as epoch milliseconds and formatted as
	                // hour:minute month/day/year zone; kk prints hours 1 to 24.
	                if(!isPresent) {
	                    SimpleDateFormat dateFmt = new SimpleDateFormat("kk:mm MM/dd/yyyy z ");
	                    String tstamp = dateFmt.format(Long.valueOf(lastScanTime));
	                    operStatusCause = "Link not connected, " + tstamp;
	                }

	                DBRowDO row = interfacesMap.get(ifIndex);
	                data = row.getEntry();  
	                // When the link is present, the status set from the port row is kept.
	                if(operStatusCause != null)
	                    data[4] = operStatusCause;
	                
	                // A negative far switch id leaves the connected-to cells as they are;
	                // otherwise they name the far switch and interface, typed LAN.
	                if(connSwitchDbId >= 0) {
	                    data[9] = connToSwitchName;
	                    data[10] = connSwitchDbId+"";
	                    data[11] = "LAN";
	                    data[25] = connToInterfaceIfName;
	                }
	                
	                row.setEntry(data);
	                interfacesMap.put(ifIndex, row);
	            }  
	            
	            //get info about hosts connected to lan switch
	            sql = "SELECT h.id, h.name, h.enclosure_id, l.eth_ifname FROM host h, host_map m, lan_host l " +
	            		"where h.id=m.host_id and m.lanhost_id=l.id AND l.eth_switch_id = ?";
	            DbUtil.close(rs);
	            DbUtil.close(stmt);
	            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	            stmt.setLong(1, switchDBId);
	            rs = SQLLoader.execute(stmt);
	            long endPortId;
	            String enclosureName;
	            int enclosureDbId;
	            
	            while(rs.next()) {
	            	endPortId = rs.getLong(1);
	            	enclosureName = rs.getString(2);
	            	enclosureDbId = rs.getInt(3);
	            	ifName = rs.getString(4);
	            	//find LAN ifindex using ifName
	            	if(lanIfNameIfIndexMap.containsKey(ifName)) {
	            		ifIndex = lanIfNameIfIndexMap.get(ifName).intValue();
	            		DBRowDO row = interfacesMap.get(Integer.valueOf(ifIndex));
	            		data = row.getEntry();
	            		
	            		// The host name goes into both the connected-to cell and position 25,
	            		// because no separate host-side interface name is read.
	            		data[9] = enclosureName;
	                    data[10] = enclosureDbId+"";
	                    data[11] = "HOST";
	                    data[24] = endPortId+"";
	                    data[25] = enclosureName;
	                    
	            		row.setEntry(data);
	            		interfacesMap.put(ifIndex, row);
	            	}
	            }
	            
	            dto.setRow(interfacesMap.values().toArray(new DBRowDO[]{}));
	            
            }

       
		} catch (SQLException ex) {
			// Logged, then rethrown to the caller; other exception types pass up without being
			// logged here.
			_Log.error(ex);
			throw ex;
		} finally {
			// The finally block runs on success and on failure, so the connection goes back to
			// ConnectionManager either way.
			DbUtil.close(stmt);
			ConnectionManager.returnConnection(con);
		}
		
        // The rows come from a HashMap and are in no fixed order until this sort; Arrays.asList
        // writes through to the array it wraps, so the array from getRows is reordered in place by
        // DBRowDO's natural ordering.
        Collections.sort(Arrays.asList(dto.getRows()));
        return dto;
    }
    
    /**
     * For each switch port id key that has a SAN neighbor, replaces its value with
     * "name(interface)"; keys with no match keep the caller's value, and no keys are added.
     */
    public void populateSanConnectTo(Map<Long, String> connHash) { 
    	Set<Long> keySet = connHash.keySet();
    	String idStr = "";
    	for(Long id : keySet) {
    		idStr += " " +id+",";
    	}
    	
    	// Example: keys 7 and 9 build " 7, 9," and dropping the last character gives " 7, 9". An
    	// empty map leaves an empty string, and substring(0, -1) then throws
    	// StringIndexOutOfBoundsException, so at least one key is required.
    	idStr = idStr.substring(0, idStr.length() - 1);
    	//populate connected-to info
		getSanIslConnectToInfo(connHash, idStr);
		getSanNpvLnkConnectToInfo(connHash, idStr);
		getSanEPConnectToInfo(connHash, idStr);
		
    }
   
    
    /**
     * Gives a port with an attached end port the enclosure name followed by the end port name in
     * parentheses. It opens its own connection, logs any error as a warning, and on error leaves
     * the map holding what it had.
     */
    private void getSanEPConnectToInfo(Map<Long, String> connHash, String idStr) {
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        
        try {
        	con = ConnectionManager.getConnection();
    		  
    		// The id list is placed into the SQL text rather than bound, so no parameters are set
    		// before execution.
    		sql = "SELECT switch_port.id, end_port.name, enclosure.name " +
    				" FROM SWITCH, SWITCH_PORT, END_PORT, enclosure " +
    				" where switch_port.id in ("+idStr+" ) and end_port.switch_port_id = switch_port.id AND switch.id = switch_port.switch_id " +
    				" AND end_port.enclosure_id = enclosure.id";
    		        	
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            long spId;
            String epName, enclName;
            
            while(rs.next()) {
                spId = rs.getLong(1);
                epName = rs.getString(2);
                enclName = rs.getString(3);
                 
                // Only ports already in the map are updated; ids returned by the query that are
                // not keys are ignored.
                if(connHash.containsKey(spId)) {
                	connHash.put(spId, enclName + "(" + epName + ")");
                }
            }
            
		} catch(Exception ex) {
				_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
    }
    
    /**
     * For NPV links, names the switch and interface at the other end of the link from each
     * requested port, with the same warning-only error handling.
     */
    private void getSanNpvLnkConnectToInfo(Map<Long, String> connHash, String idStr) {
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
       
        
        try {
        	con = ConnectionManager.getConnection();
    		  
    		// First half: requested ports on the NPV side get the core switch's F port. Second
    		// half: requested ports on the core side get the NPV switch's port. Column 5 is the
    		// requested port id in both halves, and the join with VSAN_NPVL_INFO returns only
    		// links that have VSAN rows.
    		sql = "\tselect DISTINCT LINK.np_port_index, SP.IF_NAME, SWITCH.id, SWITCH.sys_name, SP2.ID " +
    				" from NPV_LINK LINK, SWITCH_PORT SP,  SWITCH, VSAN_NPVL_INFO INFO, switch_port sp2 " +
    				"where (LINK.f_port_index=SP.IF_INDEX  AND SP.switch_id = LINK.core_switch_id AND" +
    				" SWITCH.id = SP.switch_id AND LINK.ID=INFO.npvl_id AND" +
    				" SP2.SWITCH_ID= LINK.np_switch_id AND  SP2.IF_INDEX=LINK.np_port_index AND SP2.ID IN ("+idStr+"))  " +
    				" UNION  " +
    				" select DISTINCT LINK.F_port_index, SP.IF_NAME, SWITCH.id, SWITCH.sys_name, SP2.ID " +
    				" from NPV_LINK LINK, SWITCH_PORT SP,  SWITCH, VSAN_NPVL_INFO INFO, switch_port sp2 " +
    				"where (LINK.np_port_index=SP.IF_INDEX  " +
    				" AND SP.switch_id = LINK.np_switch_id AND SWITCH.id = SP.switch_id AND " +
    				"LINK.ID=INFO.npvl_id AND SP2.SWITCH_ID = LINK.CORE_SWITCH_ID AND " +
    				" SP2.IF_INDEX=LINK.F_PORT_INDEX AND SP2.ID IN ("+idStr+")) ";
        	
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            long spId,connToSwitchId;
            String connToInterfaceIfName,connToSwitchName;
            
            while(rs.next()) {
                connToInterfaceIfName = rs.getString(2);
                connToSwitchId = rs.getLong(3);
                connToSwitchName = rs.getString(4);
                spId = rs.getLong(5);
                // A negative far switch id leaves the entry untouched, matching the rule used in
                // the interface table.
                if(connToSwitchId >= 0) {
                     if(connHash.containsKey(spId)) {
                     	connHash.put(spId, connToSwitchName + "(" + connToInterfaceIfName + ")");
                     }
                }
            }
            
		} catch(Exception ex) {
				_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
    }
    
    /**
     * Finds the switch and interface at the far end of each ISL on a requested port; each half of
     * the UNION takes the ISL from one end, so a port matches whether it is stored as port1 or
     * port2.
     */
    private void getSanIslConnectToInfo(Map<Long, String> connHash, String idStr) {
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
       
        
        try {
        	con = ConnectionManager.getConnection();
    		  
    		// Joining VSAN_ISL_INFO gives one row per VSAN on the ISL, and each row writes the
    		// same text; an ISL with no VSAN rows is not returned.
    		sql = "(SELECT  SP1.ID, SWITCH.ID, SWITCH.SYS_NAME, SWITCH.ID, SP2.IF_NAME, VSAN.vsan_id, " +
    				" ISL.is_present, ISL.oper_status_cause, ISL.last_scan_time, SP1.if_type, ISL.ID  " +
    				" FROM SWITCH, SWITCH_PORT SP1, SWITCH_PORT SP2, ISL, VSAN_ISL_INFO INFO , VSAN " +
    				" WHERE ISL.port1_id = SP1.ID AND  INFO.isl_id=ISL.ID AND VSAN.ID = INFO.vsan_id " +
    				"AND SP1.id in ("+idStr+") AND ISL.port2_id = SP2.ID AND SP2.SWITCH_ID = SWITCH.ID) " +
    				" UNION " +
    				" (SELECT  SP1.ID, SWITCH.ID, SWITCH.SYS_NAME, SWITCH.ID, SP2.IF_NAME, VSAN.vsan_id, " +
    				" ISL.is_present, ISL.oper_status_cause, ISL.last_scan_time, SP1.if_type, ISL.ID " +
    				" FROM SWITCH, SWITCH_PORT SP1, SWITCH_PORT SP2, ISL, VSAN_ISL_INFO INFO , VSAN " +
    				" WHERE ISL.port2_id = SP1.ID AND  INFO.isl_id=ISL.ID AND VSAN.ID = INFO.vsan_id " +
    				"AND SP1.id in ("+idStr+") AND ISL.port1_id = SP2.ID AND SP2.SWITCH_ID = SWITCH.ID)";
        	
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            long spId,connToSwitchId;
            String connToInterfaceIfName,connToSwitchName;
            
            
            while(rs.next()) {
            	spId = rs.getLong(1);
            	connToSwitchId = rs.getLong(2);
            	connToSwitchName = rs.getString(3);
            	connToInterfaceIfName = rs.getString(5); // if name
            	
                if(connToSwitchId >= 0) {
	                if(connHash.containsKey(spId)) {
                    	connHash.put(spId, connToSwitchName + "(" + connToInterfaceIfName + ")");
                    }
                }
            }
            
		} catch(Exception ex) {
				_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
    }
    
    /**
     * LAN counterpart of populateSanConnectTo: ethernet ISLs first, then hosts, so a host match
     * replaces an ISL match. The key-list rules are the same, including the need for at least one
     * key.
     */
    public void populateLanConnectTo(Map<Long, String> connHash) { 
    	Set<Long> keySet = connHash.keySet();
    	String idStr = "";
    	for(Long id : keySet) {
    		idStr += " " +id+",";
    	}
    	
    	// Drops the trailing comma; an empty map makes substring throw, as in
    	// populateSanConnectTo.
    	idStr = idStr.substring(0, idStr.length() - 1);
    	//populate connected-to info
    	getLanIslConnectToInfo(connHash, idStr);
    	getLanEPConnectToInfo(connHash, idStr);
    	
    }
    
    /**
     * For ethernet ports with a mapped host, the value is the host name followed by the lan_host
     * interface name in parentheses; errors are logged as warnings.
     */
    private void getLanEPConnectToInfo(Map<Long, String> connHash, String idStr) {
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        
        try {
        	con = ConnectionManager.getConnection();
    		  
    		sql = "SELECT l.ethswitch_port_id,  h.name, l.eth_ifname " +
    				" FROM host h, host_map m, lan_host l " +
    				"where h.id=m.host_id and m.lanhost_id=l.id  AND l.ethswitch_port_id in ("+idStr+")";
    		        	
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            long spId;
            String connToSwitchName, connToInterfaceIfName;
            
            while(rs.next()) {
                spId = rs.getLong(1);
                connToSwitchName = rs.getString(2);
                connToInterfaceIfName = rs.getString(3);
                 
                if(connHash.containsKey(spId)) {
                	connHash.put(spId, connToSwitchName + "(" + connToInterfaceIfName + ")");
                }
            }
            
		} catch(Exception ex) {
				_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
    }
    
    /**
     * Ethernet ISLs matched from either end; the value is the far switch name followed by the far
     * interface name in parentheses.
     */
    private void getLanIslConnectToInfo(Map<Long, String> connHash, String idStr) {
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
       
        
        try {
        	con = ConnectionManager.getConnection();
    		  
    		sql = " (SELECT  SP1.ID, SWITCH.ID, SWITCH.SYS_NAME, SP2.IF_NAME " +
    				"  FROM ETHSWITCH SWITCH, ETHSWITCH_PORT SP1, ETHSWITCH_PORT SP2, ETHISL ISL " +
    				" WHERE ISL.port1_id = SP1.ID AND ISL.port2_id = SP2.ID AND SP2.SWITCH_ID = SWITCH.ID AND " +
    				"SP1.ID IN ("+idStr+") ) " +
    				" UNION " +
    				" (SELECT  SP1.ID, SWITCH.ID, SWITCH.SYS_NAME, SP2.IF_NAME  "+
    				" FROM ETHSWITCH SWITCH, ETHSWITCH_PORT SP1, ETHSWITCH_PORT SP2, ETHISL ISL  "+
    				" WHERE ISL.port2_id = SP1.ID AND ISL.port1_id = SP2.ID AND SP2.SWITCH_ID = SWITCH.ID AND " +
    				"SP1.ID IN ("+idStr+") ) ";
        	
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            long spId,connToSwitchId;
            String connToInterfaceIfName,connToSwitchName;
           
            
            while(rs.next()) {
            	spId = rs.getLong(1);
            	connToSwitchId = rs.getLong(2);
            	connToSwitchName = rs.getString(3);
            	connToInterfaceIfName = rs.getString(4); // if name
            	
            	if(connToSwitchId >= 0) {
                    if(connHash.containsKey(spId)) {
                    	connHash.put(spId, connToSwitchName + "(" + connToInterfaceIfName + ")");
                    }
                }
            }
            
		} catch(Exception ex) {
				_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
    }
    
    /**
     * Returns one page of end devices for a client filter by building the SQL suffix and passing
     * the scope ids to the long-argument overload.
     */
    public ArrayList<EndPortDO> getEndDeviceList(DbFilterDO dbFilter, String edType, String edStatus, int startIdx, int recordSize){
        // The column filter is built from _FilterHash by WebUtil; a null result or the text "null"
        // means no filter.
        String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash);
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        // A sort is added only when the field is a key of _Name2SqlHash; e.g. field "Name" with
        // type "desc" gives " ORDER BY NPORTS.ALIAS desc", and an unknown direction leaves just
        // the ORDER BY.
        String sortSqlSuffix = _Name2SqlHash.containsKey(dbFilter.getSortField()) ? _Name2SqlHash.get(dbFilter.getSortField())+sortDirection(dbFilter.getSortType()) : null;
        
        if(colFilterSqlSuffix == null || colFilterSqlSuffix.equals("null"))
            colFilterSqlSuffix = "";
        if(sortSqlSuffix == null || sortSqlSuffix.equals("null"))
            sortSqlSuffix = "";
        
		String switchFilterSuffix = "";
		// A switch id of -1 or less adds no switch condition, so devices on all switches are
		// included.
		if (dbFilter.getSwitchDbId() > -1) {
			switchFilterSuffix = " AND (SWITCH.ID =" + dbFilter.getSwitchDbId() + ")";
		}
        //filters are appended in this order, with the sort clause last
        String sqlSuffix = groupFabricFilterSqlSuffix + switchFilterSuffix + colFilterSqlSuffix + sortSqlSuffix;
        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupDbId = dbFilter.getGroupId();
        return getEndDeviceList(vsanDbId, fabricDbId, groupDbId, edType, edStatus, startIdx, recordSize, sqlSuffix);
    }
    
    /**
     * Looks up one end port by its id with the unscoped statement and no type or status filter; at
     * most 31 rows come back.
     */
    public ArrayList<EndPortDO> getEndDeviceList(long endDeviceId){
        //condition only for the given endport
        String sqlSuffix = " AND NPORTS.ID ="+endDeviceId;
        return getEndDeviceList(-1L, -1L, -1L, "All", "All", 0, 31, sqlSuffix);    
    }
    
    /**
     * Runs the scoped end-device query, skips startIdx rows, classifies each end port and keeps
     * those that pass the type and status filters until recordSize are kept. Any exception is
     * logged as a warning and the rows gathered so far are returned, so an empty list can also
     * mean an error.
     */
    public ArrayList<EndPortDO> getEndDeviceList(long vsanDbId, long fabricDbId, long groupDbId,
                                                 String edType, String edStatus, int startIdx, int recordSize, String sqlSuffix){
        ArrayList<EndPortDO> resultList = new ArrayList<EndPortDO>();
        
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        try{
            con = ConnectionManager.getConnection();
            // Scope choice: a VSAN id takes priority and binds fabric then VSAN. Otherwise a
            // fabric with a group uses a group statement bound to the group id, a fabric alone
            // binds the fabric id, and with no fabric the unscoped statement takes no parameters.
            if(vsanDbId != -1) {
                sql = SQLLoader.getSqlStmt("EndDeviceAction.VSAN_STMT");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else {
                if(fabricDbId != -1) {
                    if(groupDbId != -1) {
                       // Group type 1 selects the switch-group statement; any other type selects
                       // the port-group statement.
                       int groupType = DisplayUtil.getGroupType(con, groupDbId);
                       if(groupType == 1) {
                           sql = SQLLoader.getSqlStmt("EndDeviceAction.SWITCH_GROUP_STMT");
                       } else {      
                           sql = SQLLoader.getSqlStmt("EndDeviceAction.NX_PORT_GROUP_STMT");
                       }
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, groupDbId);
                    } else {
                        sql = SQLLoader.getSqlStmt("EndDeviceAction.FABRIC_STMT");
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, fabricDbId);
                    }
                } else {     
                    sql = SQLLoader.getSqlStmt("EndDeviceAction.STMT");
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                }
            }
            rs = SQLLoader.execute(stmt);
            
            //move the cursor to startIdx of the array
            if(startIdx == 0) {}
            else
                rs.absolute(startIdx);
            
            String fabric, enclosure, switchName, portDesc, ifName;
            EndPortDO epDo;
            int encType, operStatus, flags, fcid, portGroup;
            boolean isPresent, k;
            long speed, enclDbId, lastScanTime;
            
            byte[] b2;
            int curIdx = 0;
            // Column positions follow the loaded statements; columns not needed here are never
            // read.
            while(rs.next()) {
                fabric = rs.getString(1);
                int vsanId = rs.getInt(2);
                enclosure = rs.getString(3);
                String alias = rs.getString(5);
                b2 = rs.getBytes(6);
                fcid = rs.getInt(7);
                operStatus = rs.getInt(9);
                flags = rs.getInt(10);
                isPresent = rs.getBoolean(11);
                switchName = rs.getString(12); 
                encType = rs.getInt(13);
                portGroup = rs.getInt(14);
                speed = rs.getLong(15);
                enclDbId = rs.getLong(16);
                portDesc = rs.getString(18);
                lastScanTime = rs.getLong(20);
                rs.getString(21);
                ifName = rs.getString(23);
                
                // The type filter runs first; rows failing it are not classified and do not count
                // toward the page.
                k = isType(flags, encType, edType, b2, portGroup);
                if(k) {
                	// FICON CUP ports show the fixed interface name sup-fc0.
                	if(SQLLoader.isFiconCup(flags)) {
	                  	ifName = "sup-fc0";
                	}
                    WwnVendor wwnVendor = null;
                    String endDeviceType = null;
                    // Classification order is target flag, host flag, unknown storage, unknown
                    // host. For storage, the WWN vendor's type bits decide: bit 2 gives Disk and
                    // bit 4 gives Tape; e.g. type 6 has bit 2 set and shows Disk.
                    if(SQLLoader.isTarget(flags)) {
                        wwnVendor = WwnDictionary.getWwnVendor(b2);
                        if(wwnVendor != null) {
                            if( (wwnVendor.getType() & 2) == 2)
                                endDeviceType = "Disk";
                            else if( (wwnVendor.getType() & 4) == 4 )
                                endDeviceType = "Tape";
                            else
                                endDeviceType = "Unknown storage";
                        } else
                            endDeviceType = "Unknown storage";
                    } else if(SQLLoader.isHost(flags)) {
                        endDeviceType = "Host";
                    } else if(SQLLoader.isUnknownStorage(flags, b2)) {
                        wwnVendor = WwnDictionary.getWwnVendor(b2);
                        if(wwnVendor != null) {
                            if( (wwnVendor.getType() & 2) == 2)
                                endDeviceType = "Disk";
                            else if( (wwnVendor.getType() & 4) == 4 )
                                endDeviceType = "Tape";
                        } else
                            endDeviceType = "Unknown storage";
                    } else if(SQLLoader.isUnknownHost(flags, b2)) {
                        endDeviceType = "Host";
                    }
                    epDo = new EndPortDO();
                    epDo.setFabricName(fabric);
                    epDo.setVsanId(vsanId+"");
                    epDo.setEnclosure(enclosure);
                    epDo.setDisplayName(alias);
                    epDo.setNetwork("SAN");
                    epDo.setPortWwn(SnmpString.toHexString(b2));
                    epDo.setFcIdStr(DisplayUtil.getFormattedFcId(fcid));
                    epDo.setEnclDbId(enclDbId);
                    // The interface shows as the switch name plus the port name, or the port name
                    // alone when the switch name is null.
                    if(switchName != null)
                        epDo.setIfName(switchName +" "+ ifName);
                    else
                        epDo.setIfName(ifName);
                    epDo.setEndDeviceType(endDeviceType);
                    epDo.setPortDesc(portDesc == null ? "" : portDesc);
                    epDo.setSpeedStr((speed<0) ? "n/a" : (speed == 0) ? "auto" : DisplayUtil.formatSpeed(speed));
                    epDo.setOperStatusCause(DisplayUtil.getEndPortStatus(isPresent, operStatus, lastScanTime));
                    // Position in the full result; e.g. the first row kept after startIdx 20 gets
                    // 21, and rows dropped by the filters do not advance it.
                    epDo.setIndex(curIdx+startIdx+1);
                    epDo.setupMapping();
                    // The status filter tests the computed status text through
                    // SQLLoader.isKeywordPresent.
                    if(SQLLoader.isKeywordPresent(epDo.getOperStatusCause(), edStatus)) { 
                        resultList.add(epDo);
                        // Stops after recordSize kept rows, except when the status filter is
                        // "Warning" in any case; then the loop reads to the end and the list can
                        // exceed recordSize.
                        if((++curIdx >= recordSize) && ((edStatus == null) ||
                            (edStatus!=null && !(edStatus.equalsIgnoreCase("Warning"))))) 
                            break;
                    }
                }
            }   
        } catch(Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        return resultList;
    }
    
    
    /**
     * Counts the end devices the list query would keep for the same filter, without paging; on
     * error it logs a warning and returns the count reached so far.
     */
    public int getEndDevicesDataLength(DbFilterDO dbFilter, String edType, String edStatus){
        int dataLength = 0;
        String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash);
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        String sortSqlSuffix = _Name2SqlHash.containsKey(dbFilter.getSortField()) ? _Name2SqlHash.get(dbFilter.getSortField())+sortDirection(dbFilter.getSortType()) : null;
        String sqlSuffx = colFilterSqlSuffix + (sortSqlSuffix==null?"":sortSqlSuffix);
        sqlSuffx = "";
 		// The final suffix is the switch condition, then the group fabric filter, the column
 		// filter and the sort, in that order.
 		if (dbFilter.getSwitchDbId() > -1) {
 			sqlSuffx = " AND (SWITCH.ID =" + dbFilter.getSwitchDbId() + ")";
 		}
        if(colFilterSqlSuffix == null || colFilterSqlSuffix.equals("null"))
            colFilterSqlSuffix = "";
        if(sortSqlSuffix == null || sortSqlSuffix.equals("null"))
            sortSqlSuffix = "";
        sqlSuffx += groupFabricFilterSqlSuffix+colFilterSqlSuffix+sortSqlSuffix;
        
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        try{
            con = ConnectionManager.getConnection();
            long vsanDbId = dbFilter.getVsanDbId();
            long fabricDbId = dbFilter.getFabricDbId();
            long groupDbId = dbFilter.getGroupId();
            // A null status or type filter counts as "All".
            if(edStatus == null)
                edStatus = "All";
            if(edType == null)
                edType = "All";
            if(vsanDbId != -1) {
                sql = SQLLoader.getSqlStmt("EndDeviceAction.VSAN_STMT");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffx, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else {
                // Any non-negative fabric id counts as set here.
                if(fabricDbId >= 0){
                    if(groupDbId != -1) {
                       int groupType = DisplayUtil.getGroupType(con, groupDbId);
                       if(groupType == 1) {
                           sql = SQLLoader.getSqlStmt("EndDeviceAction.SWITCH_GROUP_STMT");
                       } else {      
                           sql = SQLLoader.getSqlStmt("EndDeviceAction.NX_PORT_GROUP_STMT");
                       }
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffx, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, groupDbId);
                    } else {
                        sql = SQLLoader.getSqlStmt("EndDeviceAction.FABRIC_STMT");
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffx, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, fabricDbId);
                    }
                } else {     
                    sql = SQLLoader.getSqlStmt("EndDeviceAction.STMT");
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sqlSuffx, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                }
            }
            rs = SQLLoader.execute(stmt);
            
            byte[] b2;
            EndPortDO epDo;
            int encType, operStatus, flags, portGroup;
            boolean isPresent, k;
            long lastScanTime;
           
            // With a type or status filter, each row is classified as in getEndDeviceList, but
            // with no recordSize limit and no special case for "Warning".
            if(!edStatus.equalsIgnoreCase("All") || !edType.equalsIgnoreCase("All")) {
	            while(rs.next()) {
	                b2 = rs.getBytes(6);
	                operStatus = rs.getInt(9);
	                flags = rs.getInt(10);
	                isPresent = rs.getBoolean(11);
	                encType = rs.getInt(13);
	                portGroup = rs.getInt(14);
	                lastScanTime = rs.getLong(20);
	                
	                k = isType(flags, encType, edType, b2, portGroup);
	                
	                if(k) {
	                    epDo = new EndPortDO();
	                    epDo.setOperStatusCause(DisplayUtil.getEndPortStatus(isPresent, operStatus, lastScanTime));
	                    if(SQLLoader.isKeywordPresent(epDo.getOperStatusCause(), edStatus))
	                        dataLength++;
	                }
	            }
            } else {
                //no filtering needed, so the row count of the result set is the total
                rs.last();       
    			// Example: a result of 57 rows leaves the cursor on row 57 and getRow returns 57;
    			// an empty result leaves getRow at 0.
    			dataLength = rs.getRow();
            }
        } catch(Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        return dataLength;
    }
    
    
    /**
     * Only ASC or DESC pass through, in any case and with surrounding spaces trimmed; e.g. " Desc
     * " gives "Desc", while null or any other text gives "" and adds no direction.
     */
    private static String sortDirection(String sortType) {
        if (sortType == null)
            return "";
        String direction = sortType.trim();
        if ("ASC".equalsIgnoreCase(direction) || "DESC".equalsIgnoreCase(direction))
            return direction;
        return "";
    }
    
    /**
     * Returns whether an end port fits the requested type filter; null or "All" accept every port,
     * and an unrecognized type accepts none. The checks run in order, so a port flagged both
     * target and host fails "Hosts" at the target check and "Storage" at the host check.
     */
    private static boolean isType(int flags, int encType, String type, byte[] wwn, int pg) {
        //filtering
    	if (type == null || type.equalsIgnoreCase("All")) 
            return true;
        else {
            if("Hosts".equalsIgnoreCase(type)) { //Host
               if(SQLLoader.isTarget(flags))
                    return false; 
               if(SQLLoader.isHost(flags) || SQLLoader.isFicon(flags) || SQLLoader.isUnknownHost(flags,wwn)) {
                   return true;
                }
            } else if(type.equalsIgnoreCase("Host Enclosures")) { //Host Enclosures
               // "Host Enclosures" depends only on the enclosure type being 47.
               if(encType == 47)
                   return true;
            } else if("Storage".equalsIgnoreCase(type)) { //Storage
            	if(SQLLoader.isHost(flags))
                    return false;
            	if(SQLLoader.isTarget(flags) || SQLLoader.isUnknownStorage(flags,wwn)) {
                   return true;
                }
            } else if(type.equalsIgnoreCase("Storage Enclosures")) { //Storage Enclosures
               // "Storage Enclosures" accepts any enclosure type other than 47 and 31, provided
               // the port is not FICON.
               if(encType != 47 && encType != 31 && !SQLLoader.isFicon(flags))
                   return true;
            } else if(type.equalsIgnoreCase("Port Groups")) {
            	// "Port Groups" accepts any positive group number.
            	if(pg > 0)
                    return true;   
            }
        }
        return false;

    }
    
    
    
    /**
     * Lowercase and capitalized field names map to the same ORDER BY, each ending in a space so
     * that a direction can follow; the filter fragments end in an operator that awaits a value.
     */
    private void initSqlSuffix(){
        _Name2SqlHash.put("displayName"," ORDER BY NPORTS.ALIAS ");
        _Name2SqlHash.put("Name"," ORDER BY NPORTS.ALIAS ");
        _Name2SqlHash.put("enclosure"," ORDER BY ENC.NAME ");
        _Name2SqlHash.put("Enclosure"," ORDER BY ENC.NAME ");
        _FilterHash.put("displayName", " NPORTS.ALIAS like ");
        _FilterHash.put("enclosure", " ENC.NAME like ");
        _FilterHash.put("vsanId", " vsan.vsan_id = ");
    }
    
    public static void main(String[] args) {
        new DbFilterDO(-1L,-1L, "Name","DESC");
    }
    
    /**
     * Builds a print report titled "End Devices" from one page of getEndDeviceList, right-aligning
     * the VSAN and Speed columns; the column headers are passed through as given.
     */
    public String printEndDeviceTable(DbFilterDO dbFilter, String edType, String edStatus, int startIdx, int recordSize, String[] columnHeader){
        ArrayList<EndPortDO> rstList =  getInstance().getEndDeviceList(dbFilter, edType, edStatus, startIdx, recordSize);
        HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
        columnAlignment.put("VSAN", HorizontalAlign.RIGHT);
        columnAlignment.put("Speed",HorizontalAlign.RIGHT);
        
        return JasperPrintGenerator.getInstance().generatePrintReport("End Devices", columnHeader, columnAlignment, rstList);
    }
    
    /**
     * Takes the same page of end devices and renders it as an Excel report, without a column
     * alignment map.
     */
    public String exportEndDeviceTable(DbFilterDO dbFilter, String edType, String edStatus, int startIdx, int recordSize,String[] columnHeader){
        ArrayList<EndPortDO> rstList = getInstance().getEndDeviceList(dbFilter, edType, edStatus, startIdx, recordSize);
        return JasperPrintGenerator.getInstance().generateExcelReport("End Devices", columnHeader, rstList);
    }
}
