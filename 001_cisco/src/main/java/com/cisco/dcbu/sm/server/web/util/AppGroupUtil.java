/*
 * Manages named port groups kept in the app_groups table, and their interface members kept in
 * app_group_member. Public methods hand back CallResultDO or DBEntryDO results rather than
 * throwing. New group ids and member ids are the current maximum id plus one, read just before the
 * insert. Creating groups and members, and deleting groups, run under one ReentrantLock on the
 * single shared instance. Selections arrive as colon-separated strings, while reads join members
 * to the SAN switch_port or LAN ethswitch_port tables, add connect-to text from EndDeviceHandler,
 * and render groups as XML nav nodes.
 */
package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public class AppGroupUtil {
	static final String _CreateGroupSQL = "insert into app_groups (id,name) values(?,?)";
	static final String _InsertGroupSQL = "insert into app_group_member (id,name) values(?,?)";
	/**
	 * Matched with LIKE, so % or _ in a name are treated as patterns when checking for a
	 * duplicate.
	 */
	static final String _GroupExistSQL = "select count(*) from app_groups where name like(?)";
	static final String _DeleteGroupSQL = "delete from app_groups where id = ?";
	static final String _GetAllGroupsSQL = "select id,name from app_groups order by name ASC ";
	/**
	 * getGroupMemberByNetwork reads these columns by position: 1 member id, 2 switch id, 3 switch
	 * name, 4 interface name, 5 port id, 7 type, 8 alias; column 6 is not read there.
	 */
	static final String _GetSanGroupMemberSQL = "select agm.id, sw.id, sw.sys_name, sp.if_name, sp.id, ag.name,agm.type,sp.if_alias from app_group_member agm, app_groups ag, switch sw, switch_port sp where agm.group_id = ag.id and sw.id=agm.switch_id and sp.id=agm.if_id and sp.switch_id = sw.id and ag.id = ? order by if_name ASC ";
	
	/**
	 * Same column layout as the SAN query, but over the LAN ethswitch tables, so both can feed
	 * getGroupMemberByNetwork.
	 */
	static final String _GetLanGroupMemberSQL = "select agm.id, sw.id, sw.sys_name, sp.if_name, sp.id, ag.name,agm.type,sp.if_alias  from app_group_member agm, app_groups ag, ethswitch sw, ethswitch_port sp  where agm.group_id = ag.id and sw.id=agm.switch_id and sp.id=agm.if_id  and sp.switch_id = sw.id and ag.id = ? order by if_name ASC";
	
	/**
	 * Returns if_id, switch_id and type in that order; getConnectToInfo and
	 * getPortGroupMemberInHash both read these columns by position.
	 */
	static final String _GetGroupMemberSQL = "select if_id,switch_id, type from app_group_member agm where agm.group_id=?";
	
	private static Logger _Logger = Logger.getLogger("fm.web");
	private static AppGroupUtil _Instance = null;
	/**
	 * Serializes the steps that read a maximum id and then insert, as well as group deletes, on
	 * the one instance that getInstance returns.
	 */
	private final ReentrantLock _Lock = new ReentrantLock();
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppGroupUtil getInstance(){
		if(_Instance == null){
			_Instance = new AppGroupUtil();
		}
		return _Instance;
	}
	
	private AppGroupUtil(){
		
	}
	
	/**
	 * Inserts one group row with the given id while holding the lock; any failure is logged and
	 * rethrown wrapped, so addNewGroup can turn it into status -2.
	 */
	private void addGrp2Db(long idx,String gName) throws Exception {
		Connection con =null;
		PreparedStatement pstmt = null;
		this._Lock.lock();
		try {
			con = ConnectionManager.getConnection();
			
			pstmt = con.prepareStatement(_CreateGroupSQL);
			pstmt.setLong(1, idx);
			pstmt.setString(2, gName);
			
			pstmt.execute();
			
		} catch(Exception ex) {
			_Logger.warn(ex.getMessage(),ex);	
			throw new Exception(ex);
		}finally{
			DbUtil.close(pstmt);
			DbUtil.close(con);
			this._Lock.unlock();
		}
	}
	
	/**
	 * Collects the distinct group ids that list this port on this switch with this member type (3
	 * for SAN, 4 otherwise, as updateGroupSelection writes them); a query error is logged and the
	 * ids read so far are returned, possibly none.
	 */
	public Set<Integer> getPortGroupId(long ifId,long memId,int type){
		String QUERY_GROUP_ID = "SELECT distinct GROUP_ID FROM APP_GROUP_MEMBER WHERE IF_ID=? and SWITCH_ID=? and type=?";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		HashSet<Integer> groupIds = new HashSet<Integer>();
		try
		{
			conn = ConnectionManager.getConnection();
			stmt = conn.prepareStatement( QUERY_GROUP_ID );
			stmt.setLong( 1, ifId );
			stmt.setLong( 2, memId );
			stmt.setInt( 3, type );
			rs = stmt.executeQuery();
			while( rs.next() ){
				int gid = rs.getInt(1);
				groupIds.add(gid);
			}	    
		}
		catch( Exception ex ){
			_Logger.warn(ex.getMessage());
		}
		finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(conn);
		}
		return groupIds;
	}
	
	/**
	 * Deletes only the app_groups row; on success the status is left untouched, and on failure it
	 * is -1 with the error text.
	 */
	public CallResultDO deleteGroup(int gId){
		CallResultDO rstDo = new CallResultDO();
		Connection con =null;
		PreparedStatement pstmt = null;
		this._Lock.lock();
		try {
			con = ConnectionManager.getConnection();
			
			pstmt = con.prepareStatement(_DeleteGroupSQL);
			pstmt.setInt(1, gId);
			pstmt.execute();
			
		} catch(Exception ex) {
			_Logger.warn(ex.getMessage(),ex);	
			rstDo.setResultStatus(-1);
			rstDo.setResultMessage(ex.getMessage());
			return rstDo;
		}finally{
			DbUtil.close(pstmt);
			DbUtil.close(con);
			this._Lock.unlock();
		}
		return rstDo;
	}
	
	/**
	 * Status is -1 when the name is taken and -2 when the insert fails; otherwise it carries the
	 * new group id.
	 */
	public CallResultDO addNewGroup(String gName){
		CallResultDO rstDo = new CallResultDO();
		if(validateGroupName(gName) == false){
			rstDo.setResultStatus(-1);
			rstDo.setResultMessage("The group name already exists, please pick another one.");
			return rstDo;
		}
		try{
			long curIndex = getCurGroupIndex();
			// Pre-increment stores max+1: a maximum of 7 gives group 8 and status 8, and an empty
			// table (index 0) gives group 1.
			addGrp2Db(++curIndex,gName);
			rstDo.setResultStatus((int)curIndex);
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(),ex);
			rstDo.setResultStatus(-2);
			rstDo.setResultMessage(ex.getMessage());
		}
		return rstDo;
	}
	
	/**
	 * True when no row matches the name; if the query fails it also returns true, so the caller
	 * goes on to insert.
	 */
	private boolean validateGroupName(String gName){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{			
			con = ConnectionManager.getConnection();
			
			stmt = con.prepareStatement(_GroupExistSQL);
			
			stmt.setString(1, gName);
			rs = stmt.executeQuery();
			
			int rstCnt = 0;
			while( rs.next() ){
				rstCnt = rs.getInt(1);
				break;
			}
			// count(*) yields exactly one row, so the loop reads only the first value.
			return (rstCnt<=0);
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(),ex);
		}
		finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return true;
	}
	
	/**
	 * Largest group id, or 0 when the table is empty or the query fails; errors are logged here,
	 * not thrown.
	 */
	private long getCurGroupIndex() throws Exception {
		long curIndex = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{			
			con = ConnectionManager.getConnection();
			
			stmt = con.prepareStatement("select id from app_groups where id=(select max(id) from app_groups)");
			
			rs = stmt.executeQuery();
			
			while( rs.next() ){
				curIndex = rs.getInt(1);
				break;
			}
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(),ex);
		}
		finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return curIndex;
	}
	
	/**
	 * Same as getCurGroupIndex, but for member rows; it is called under the lock in
	 * updateGroupSelection.
	 */
	private long getCurMemberIndex() throws Exception {
		long curIndex = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{			
			con = ConnectionManager.getConnection();
			
			stmt = con.prepareStatement("select id from app_group_member where id=(select max(id) from app_group_member)");
			
			rs = stmt.executeQuery();
			
			while( rs.next() ){
				curIndex = rs.getInt(1);
				break;
			}
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(),ex);
		}
		finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return curIndex;
	}
	
	/**
	 * Replaces the group's membership: existing member rows are deleted before the selection is
	 * inserted.
	 */
	public CallResultDO updateGroupSelection(int gIdx,String[] infSelection){
		return updateGroupSelection(gIdx,infSelection, true);
	}
	
	/**
	 * A negative group id is rejected with -1, so a failed addNewGroup status passed on by
	 * createGroupWithMember stops here. Duplicate strings in one selection are inserted once,
	 * tracked in selMap. A parse or SQL error on any entry stops the loop and returns -1.
	 */
	private CallResultDO updateGroupSelection(int gIdx,String[] infSelection, boolean cleanOldData){
		CallResultDO rstDo = new CallResultDO();
		if(gIdx < 0){
			rstDo.setResultStatus(-1);
			rstDo.setResultMessage("Fail to find group : "+gIdx);
			return rstDo;
		}
		
		this._Lock.lock();
		Connection con =null;
		PreparedStatement stmt = null;
		
		try {
			con = ConnectionManager.getConnection();
			if(cleanOldData == true){
				removeOldSelection(gIdx,con);			
			}
			Map<String, String> selMap = new HashMap<String, String>();
			
			// Read once, then incremented per inserted row: with a maximum of 10, two new
			// selections get ids 11 and 12.
			long curIdx = getCurMemberIndex();
			// each selection is "switchId:ifId:network[:ifIndex]"
			for(String infSel : infSelection){
				if(selMap.containsKey(infSel) == false){
					selMap.put(infSel, "");
					long swId = Long.parseLong(infSel.split(":")[0]);
					long ifId = getIfDbId(infSel);					
					String memTypeStr = infSel.split(":")[2];
					// "SAN" in any letter case becomes type 3; any other network text becomes 4,
					// which the readers show as LAN.
					int memType = memTypeStr.equalsIgnoreCase("SAN")?3:4;
					stmt = con.prepareStatement("insert into app_group_member(id, if_id, switch_id, group_id,type) values(?,?,?,?,?)");
					
					stmt.setLong(1, ++curIdx);
					stmt.setLong(2, ifId);
					stmt.setLong(3, swId);
					stmt.setInt(4, gIdx);
					stmt.setInt(5, memType);
					stmt.execute();
					DbUtil.close(stmt);
				}				
			}
		} catch(Exception ex) {
			_Logger.warn(ex.getMessage(),ex);	
			rstDo.setResultStatus(-1);
			rstDo.setResultMessage("Failed to update group member."); 
			return rstDo;
		}finally{
			DbUtil.close(stmt);
			DbUtil.close(con);
			this._Lock.unlock();
		}
		return rstDo;
	}
	
	/**
	 * A positive second field is used as the port id as it stands, e.g. "12:345:SAN" gives 345.
	 * Otherwise the fourth field, an interface index, is looked up in switch_port for SAN or
	 * ethswitch_port for other networks. If no row matches or the query fails, the parsed
	 * non-positive value is returned.
	 */
	private long getIfDbId(String infSel){
		long ifId = Long.parseLong(infSel.split(":")[1]);
		if(ifId > 0){
			return ifId;
		}
		long swId = Long.parseLong(infSel.split(":")[0]);
		long ifIdx = Long.parseLong(infSel.split(":")[3]);
		String memTypeStr = infSel.split(":")[2];
		String sql = null;
		if(memTypeStr.equalsIgnoreCase("SAN")){
			sql = "select id from switch_port where switch_id = ? and if_index = ?";
		}else{
			sql = "select id from ethswitch_port where switch_id = ? and if_index = ?";
		}
		
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{			
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			
			stmt.setLong(1, swId);
			stmt.setLong(2, ifIdx);
			
			rs = stmt.executeQuery();
			
			while( rs.next() ){
				ifId = rs.getLong(1);
				break;
			}
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(),ex);
		}
		finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return ifId;
	}
	
	/**
	 * Checks the name, creates the group, then fills it through the replacing path. On failure the
	 * negative status from addNewGroup becomes gId, which updateGroupSelection rejects.
	 */
	public CallResultDO createGroupWithMember(String gName,String[] infSelection){
		CallResultDO rstDo = new CallResultDO();
		if(validateGroupName(gName) == false){
			rstDo.setResultStatus(-1);
			rstDo.setResultMessage("Group:"+gName+" already exists.");
			return rstDo;
		}
		CallResultDO cDo = addNewGroup(gName);
		int gId = cDo.getResultStatus();
		
		rstDo = updateGroupSelection(gId,infSelection);
		return rstDo;
	}
	
	/**
	 * Adds only selections not already present, keeping existing members; matching compares whole
	 * strings against keys built as switchId:ifId:LAN or switchId:ifId:SAN.
	 */
	public CallResultDO insertGroupMember(int gId, String[] infSelection) {
		CallResultDO rstDo = new CallResultDO();
		Map<String, String> memHash = getPortGroupMemberInHash(gId);
		
		List<String> newInfs = new ArrayList<String>();	
		for(String infItm : infSelection){
			if(memHash.containsKey(infItm) == false){
				newInfs.add(infItm);
			}
		}
		rstDo = updateGroupSelection(gId, newInfs.toArray(new String[0]), false);
		return rstDo;
	}
	
	/**
	 * Deletes every member row of the group; errors are logged and rethrown with the message only,
	 * so updateGroupSelection reports -1.
	 */
	private void removeOldSelection(int gIdx,Connection con) throws Exception{
		PreparedStatement stmt = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("delete from app_group_member where group_id = ?");
			stmt.setInt(1, gIdx);
			
			stmt.execute();
			
		} catch(Exception ex) {
			_Logger.warn(ex.getMessage(),ex);	
			throw new Exception(ex.getMessage());
		}finally{
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
	}
			
	/**
	 * Returns [id, name] rows sorted by name; on a query error it logs and returns the rows read
	 * so far.
	 */
	public DBEntryDO getAllGroups(){
		DBEntryDO dto = new DBEntryDO();
		List<DBRowDO> rList = new ArrayList<DBRowDO>();
		dto.setColumn(new String[]{"id","name"});
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			
			stat = con.prepareStatement(_GetAllGroupsSQL);
			rs = stat.executeQuery();
			while(rs.next()){
				DBRowDO row = new DBRowDO();
				
				long groupDbId = rs.getLong(1);
				String groupName = rs.getString(2);
				
				row.setEntry(new String[]{Long.toString(groupDbId),groupName});
				rList.add(row);
			}
		} catch (Exception ex) {
			_Logger.error("get all Applicaiton groups",ex);
		} finally{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		dto.setRow(rList.toArray(new DBRowDO[0]));
		return dto;
	}
	
	/**
	 * Writes a "Port Groups" root node (type 5, not selectable) with one leaf per group (type 6).
	 * In each leaf, memId and memDbId both hold the group id. isBranch is true only when at least
	 * one group exists.
	 */
	public void appendPortGroupNav(StringBuffer groupNavInXml){
		DBEntryDO dto = getAllGroups();
		DBRowDO[] rows = dto.getRows();
		groupNavInXml.append("<group isBranch=\""+(rows.length >0?"true":"false")
				+"\" "+" name=\""+"Port Groups"+"\" state =\"unchecked"+"\" selectable= \"false\" memDbId=\""+-1+"\" type=\""+5+"\" "+">\n");
		for( DBRowDO row: dto.getRows() ){
			long gId = Long.parseLong(row.getEntry()[0]);
			String gName = row.getEntry()[1];
			groupNavInXml.append("<groupMember isBranch=\""+false+"\""
					+ "  name=\""+escapeXmlAttr(gName)+"\" state =\"unchecked "+"\""+" icon=\"portIcon\"  "+ " memId= \""+gId+"\" "+" selectable= \""+true+"\" memDbId=\""+gId+"\" type=\""+6+"\" />\n");
		}
		groupNavInXml.append("</group>");
	}
	
	/**
	 * Escapes the five predefined XML entities, so "R&D" becomes "R&amp;D". Null stays null.
	 */
	private static String escapeXmlAttr(String value){
		if(value == null){
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Builds nine-column rows with SAN members first, then LAN, each part sorted by interface
	 * name. connTo is looked up by port id in getConnectToInfo's map and is null when that map has
	 * no entry.
	 */
	public DBEntryDO getPortGroupMember(int gId){
		Map<Long, String> connMap = getConnectToInfo(gId);
		DBEntryDO dto = new DBEntryDO();
		List<DBRowDO> rList = new ArrayList<DBRowDO>();
		dto.setColumn(new String[]{"memId", "swId", "swName", "ifName", "ifId", "gId","connTo","type","desc"});
		getGroupMemberByNetwork(gId, connMap, rList, _GetSanGroupMemberSQL);
		
		getGroupMemberByNetwork(gId, connMap, rList, _GetLanGroupMemberSQL);
		
		dto.setRow(rList.toArray(new DBRowDO[0]));
		return dto;
	}
	
	/**
	 * Appends one row per result of the given SAN or LAN query to rList; type 4 is shown as LAN
	 * and any other type as SAN. A query error is logged and keeps any rows already added.
	 */
	private void getGroupMemberByNetwork(int gId, Map<Long, String> connMap,
			List<DBRowDO> rList,String sql) {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setInt(1, gId);
			rs = stmt.executeQuery();
			while(rs.next()){
				DBRowDO row = new DBRowDO();
				
				
				long grpMemId = rs.getLong(1);
				long swId = rs.getLong(2);
				String swName = rs.getString(3);
				String ifName = rs.getString(4);
				long ifId = rs.getLong(5);
				int type = rs.getInt(7);
				String ifDesc = rs.getString(8);
				String connTo = connMap.get(ifId);
				row.setEntry(new String[]{
							String.valueOf(grpMemId),
							String.valueOf(swId),
							swName,ifName,
							String.valueOf(ifId),
							String.valueOf(gId),
							connTo,
							(type == 4? "LAN" :"SAN"),
							ifDesc});
				rList.add(row);
			}
		} catch (Exception ex) {
			_Logger.error("Failed to get group member:"+gId,ex);
		} finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Splits the group's port ids by type (3 SAN, anything else LAN) and passes each non-empty map
	 * to its EndDeviceHandler call. It then merges both maps, so a port id found in both keeps the
	 * LAN value. On error it returns whatever was merged, possibly nothing.
	 */
	private Map<Long,String> getConnectToInfo(int gId){
		Map<Long, String> memHash = new HashMap<Long, String>();
		Map<Long, String> sanMemHash = new HashMap<Long, String>();
		Map<Long, String> lanMemHash = new HashMap<Long, String>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(_GetGroupMemberSQL);
			stmt.setInt(1, gId);
			rs = stmt.executeQuery();
			while(rs.next()){
				long spId = rs.getLong(1);
				int type = rs.getInt(3);
				if(type == 3){
					sanMemHash.put(spId, "");
				}else{
					lanMemHash.put(spId, "");
				}				
			}
			if(sanMemHash.isEmpty() == false){
				EndDeviceHandler.getInstance().populateSanConnectTo(sanMemHash);
			}
			if(lanMemHash.isEmpty() == false){
				EndDeviceHandler.getInstance().populateLanConnectTo(lanMemHash);
			}
			memHash.putAll(sanMemHash);
			memHash.putAll(lanMemHash);
		} catch (Exception ex) {
			_Logger.error("Failed to get group member:"+gId,ex);
		} finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return memHash;
	}

	/**
	 * Column 1 is if_id, so each key reads switchId:portId:network, matching the first three
	 * fields of a selection string; each value is the switch id.
	 */
	private Map<String,String> getPortGroupMemberInHash(int gId){
		Map<String,String> memHash = new HashMap<String, String>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(_GetGroupMemberSQL);
			stmt.setInt(1, gId);
			rs = stmt.executeQuery();
			while(rs.next()){
				long grpMemId = rs.getLong(1);
				long swId = rs.getLong(2);
				int type = rs.getInt(3);
				String network = (type == 4)?"LAN":"SAN";
				memHash.put(swId+":"+grpMemId+":"+network,swId+"");
			}
		} catch (Exception ex) {
			_Logger.error("Failed to get group member:"+gId,ex);
		} finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return memHash;
	}
	
	/**
	 * Deletes one member row by its id without taking the lock; a failure gives -1 and a message
	 * naming the id.
	 */
	public CallResultDO removeGroupMember(long memId){
		CallResultDO rstDo = new CallResultDO();
		Connection con = null;
		PreparedStatement stmt = null;
		
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("delete from app_group_member where id=?");
			stmt.setLong(1, memId);
			
			stmt.execute();
		} catch (Exception ex) {
			String errMsg="Failed to remove group member:"+memId;
			_Logger.error(errMsg,ex);
			rstDo.setResultStatus(-1);
			rstDo.setResultMessage(errMsg);
			return rstDo;
		} finally{
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return rstDo;
	}
	
	/**
	 * Prints the group ids found for one fixed port and switch with member type 3.
	 */
	public static void main(String[] args){
		Set<Integer> s = AppGroupUtil.getInstance().getPortGroupId(42806620,42802780,3);
		for(Integer i : s){
			System.out.println(i);
		}
	}

}
