/*
 * Looks up one enclosure or one virtual machine by database id, each with a single parameterized
 * join, and fills a data object with typed fields plus parallel header and value arrays for
 * display. Each lookup opens its own connection from ConnectionManager and closes the result set,
 * statement and connection through DbUtil in finally. On any exception it logs a warning and still
 * returns the object, with whatever fields were set before the failure.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SearchHandler {
	private static SearchHandler _Instance = null;
	private Logger _Log = Logger.getLogger("fms");
	
	/**
	 * Creates the instance lazily on the first call and hands back that same object afterward.
	 */
	public static SearchHandler getInstance() {
		if (_Instance == null)
			_Instance = new SearchHandler();
		return _Instance;
	}
	
	private SearchHandler() {
	}
	
	public EnclosureDO getEnclosureByDbId(long enclDbId) {
		EnclosureDO enclDo = new EnclosureDO();
		List<String> enclMembers = new ArrayList<String>();
		
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// The join yields one row per end port of the enclosure, so an enclosure without end ports
		// produces no rows and every field stays unset.
		String sql = "select encl.name, encl.ip_address, ep.name from enclosure encl, end_port ep where encl.id = ep.enclosure_Id and encl.id = ?";
		
	
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, enclDbId);
			rs = stmt.executeQuery();
			
			String enclName = null;
			String enclIpStr = null;
			StringBuffer sb = new StringBuffer();
			
			// Name and IP are taken from the first row only because every row repeats them; each
			// row adds its port name to the members list and to a newline-separated string, so
			// ports a and b give "a", newline, "b".
			while (rs.next()) {
				enclName = (enclName == null ? rs.getString(1) : enclName);
				enclIpStr = (enclIpStr == null ? rs.getString(2) : enclIpStr);
				if (sb.length() > 0)
					sb.append("\n");				
				sb.append(rs.getString(3));
				enclMembers.add(rs.getString(3));
			}
			
			enclDo.setName(enclName);
			enclDo.setIpAddress(enclIpStr);
			enclDo.setMembers(enclMembers.toArray(new String[0]));
			
			enclDo.setDisplayHdrs(new String[] { "Name", "IP", "Member" });
			// With no rows the name stays null and the IP is shown as an empty string; the member
			// text is wrapped in italic HTML tags.
			enclDo.setDisplayValues(new String[] { enclName, enclIpStr == null ? "" : enclIpStr, "<i>"+sb.toString()+"</i>"});
			
			
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		
		return enclDo;
	}
	
	public VmDO getVmByDbId(long dbId) {
		VmDO vmDo = new VmDO();
		
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "select vm.name, vm.memory_size, vm.cpucount, vm.os_type, vm.ip_address, vhost.name  from vm, vhost where vm.vhost_id = vhost.id and vm.id = ?";
		
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, dbId);
			rs = stmt.executeQuery();
			
			// Only the first row is read; if no VM with this id joins to a vhost, the object keeps
			// its defaults and gets no display arrays.
			if (rs.next()) {
				String vmName = rs.getString(1);
				long vmMem = rs.getLong(2);
				int cpuCnt = rs.getInt(3);
				String osType = rs.getString(4);
				String ipStr = rs.getString(5);
				String vhost = rs.getString(6);

				vmDo.setName(vmName);
				vmDo.setMemSize(String.valueOf(vmMem));
				vmDo.setCpuCnt(cpuCnt);
				vmDo.setOsType(osType);
				vmDo.setIpAddress(ipStr);
				vmDo.setVhostName(vhost);
	
				vmDo.setDisplayHdrs(new String[] { "Name", "Memory", "CPU", "OS", "IP", "VHost" });
				vmDo.setDisplayValues(new String[] { vmName, String.valueOf(vmMem), String.valueOf(cpuCnt), osType, ipStr == null ? "" : ipStr, vhost });
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		
		return vmDo;
	}
	
	public static void main(String args[]) {
		SearchHandler.getInstance().getEnclosureByDbId(2157316300L);
	}
}
