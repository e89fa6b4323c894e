/*
 * Turns the name of a performance-monitoring RRD file, plus a numeric type code, into a PmConfig.
 * The PmConfig holds a display title, a description, a type code and a map from a switch address
 * to the SNMP OIDs polled there. The public findPmConfig() splits the stored file name according
 * to _type and passes the pieces to one of the package-private finders. Each finder opens a pooled
 * connection, runs the parameterized SQL constants, and closes result set, statement and
 * connection in finally. The finders catch lookup failures, print the message and return null, so
 * callers must treat null as not found; input parsed before a finder's try block can still throw.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the two constructor values; each finder opens and closes its own connection, so an
 * instance keeps no database resources between calls.
 */
public final class PmConfigUtil {
	
	/**
	 * Returns switch name, interface name and switch address for one port, keyed by switch WWN
	 * bytes and interface index; used by findGigePmConfig.
	 */
	static final String GigeQuerySQLByWwn = 
"select s.sys_name, sp.if_name, s.ip_address from switch_port sp, switch s where  s.wwn =? and sp.if_index=? and s.id=sp.switch_id";
	
	/**
	 * Matches an extra OID row by address text and OID name text, not by bytes, and returns its
	 * display name and switch name.
	 */
	static final String OtherQuerySQLByWwn = 
"select o.displayname, o.switchname  from PM_EXTRAOID o where  o.switchip =? and o.name = ?";
	
	static final String SwitchQuerySQLByWwn = 
"select o.sys_name, o.ip_address  from SWITCH o where  o.wwn =?";
	
	/**
	 * Read by position in findPmConfig(String,int,String,int): 1 port id, 2 raw speed, 3 switch
	 * name, 4 address bytes, 5 and 6 flags.
	 */
	static final String QuerySQLBySwitchWwnPortIndex = 
"select sp.id, sp.if_speed, s.sys_name, s.ip_address, s.is_managable, s.is_mds from switch s, switch_port sp where s.wwn = ? and sp.switch_id = s.id and sp.if_index = ?";
	
	/**
	 * Shared by the two-address etherisl finder and both single-port ether finders; column 2 is
	 * the raw speed and column 4 the interface name.
	 */
	static final String QuerySQLBySwitchIpPortIndex = 
"select sp.id, sp.if_speed, s.sys_name, sp.if_name from ethswitch s, ethswitch_port sp where s.ip_address = ? and sp.switch_id = s.id and sp.if_index = ?";
	
	/**
	 * Only interface indexes are bound: parameter 1 is a port on the ethswitch_fex.switch_id
	 * switch, parameter 2 a port on the fex_id switch. No address is bound. Columns 3-4 name the
	 * first port and 6-7 the second.
	 */
	static final String QuerySQLByCoreSwitchIfIndexFexPortIndex = 
"select sp1.id, sp1.if_speed, s1.sys_name, sp1.if_name, sp2.id, s2.sys_name, sp2.if_name from ethswitch s1, ethswitch_port sp1, ethswitch_fex ef, ethswitch s2, ethswitch_port sp2 where ef.switch_id=s1.id and ef.fex_id=s2.id and sp1.switch_id=s1.id and sp2.switch_id=s2.id and sp1.if_index=? and sp2.if_index=?";
	
	/**
	 * Finds the switch port an end port is attached to; column 4 is that port's ifIndex, which
	 * later becomes the OID suffix.
	 */
	static final String QuerySQLByEndPortWwn = 
"select ep.id, ep.name, s.sys_name, sp.if_index, sp.if_speed, s.ip_address from switch s, switch_port sp, end_port ep where ep.wwn = ? and ep.switch_port_id=sp.id and sp.switch_id = s.id";
	
	/**
	 * VSAN numbers come back sorted ascending, so descriptions list them in order.
	 */
	static final String VsanQuerySQLBySWPortId = 
"select vsan.vsan_id from isl, vsan, vsan_isl_info vii where isl.port1_id=? and vii.isl_id=isl.id and vii.vsan_id=vsan.id order by vsan.vsan_id";
	
	static final String VsanQuerySQLByEndPortId = 
"select vsan.vsan_id from vsan, vsan_endport_info vei where vei.endport_id=? and vei.vsan_id=vsan.id order by vsan.vsan_id";
	
	/**
	 * RRD file whose config is wanted; findPmConfig() parses it and every PmConfig built here
	 * carries it.
	 */
	private String _rrdFile;
	private int _type; // 1: isl

	public PmConfigUtil(String rrdFile, int type) {
		_rrdFile = rrdFile;
		_type = type;
	}
	
	/**
	 * Tries the regular etherisl lookup first. Because findRegularIslPmConfig turns every failure
	 * into null, a null here moves on to the fex lookup, whose result, possibly null, is returned.
	 */
	PmConfig findPmConfig(InetAddress ip1, int if1, InetAddress ip2, int if2) throws Exception {
		PmConfig config = null;
		try { // regular etherisl
			config = findRegularIslPmConfig(ip1, if1, ip2, if2);
		} catch (Exception ex) {
		}
		if (config == null) { // may be fex etherisl
			config = findFexIslPmConfig(ip1, if1, ip2, if2);
		}
		return config;
	}

	/**
	 * Runs one statement twice, once per side, only to name both ends. Only side 1's address and
	 * ifIndex reach the OID map, so counters are polled on one switch. Any failure returns null
	 * without printing.
	 */
	PmConfig findRegularIslPmConfig(InetAddress ip1, int if1, InetAddress ip2,
			int if2) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;
		java.sql.ResultSet rs = null;

		try {
			conn = ConnectionManager.getConnection();

			pstmt_s = conn.prepareStatement(QuerySQLBySwitchIpPortIndex);

			pstmt_s.setBytes(1, ip1.getAddress());
			pstmt_s.setInt(2, if1);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find etherisl information.");

			// Integer division of the raw column by 10, e.g. 1000000005 becomes 100000000.
			long speed = rs.getLong(2) / 10;
			String sw1Name = rs.getString(3);
			String ifName1 = rs.getString(4);
			rs.close();
			rs = null;

			// Rebinding the same prepared statement gives side 2's row in place of side 1's.
			pstmt_s.setBytes(1, ip2.getAddress());
			pstmt_s.setInt(2, if2);
			rs = pstmt_s.executeQuery();
			if (!rs.next())
				throw new Exception("Can not find etherisl information.");
			String sw2Name = rs.getString(3);
			String ifName2 = rs.getString(4);
			DbUtil.close(pstmt_s);
			DbUtil.close(rs);

			// Title has the form name1 ifName1 - name2 ifName2.
			final String title = sw1Name + " " + ifName1 + " - " + sw2Name
					+ " " + ifName2;
			rs.close();
			rs = null;

			Map<String, String[]> map = new HashMap<String, String[]>();
			map
					.put(
							ip1.getHostAddress(),
							new String[] {
									"1.3.6.1.2.1.31.1.1.1.6." + if1, // ifHCInOctets
									"1.3.6.1.2.1.31.1.1.1.10." + if1 } // ifHCOutOctets
					);
			// Empty description and type code 10.
			return new PmConfig(_rrdFile, title, "", 10, map);
		} catch (Exception ex) {
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}

	/**
	 * The link may be stored with either end as the switch_id side. The query therefore runs with
	 * (if1, if2) and, when no row comes back, with the indexes swapped. In the swapped case the
	 * column pairs are read into the opposite names, so the title still runs from side 1 to side
	 * 2.
	 */
	PmConfig findFexIslPmConfig(InetAddress ip1, int if1, InetAddress ip2,
			int if2) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;
		java.sql.ResultSet rs = null;

		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn
					.prepareStatement(QuerySQLByCoreSwitchIfIndexFexPortIndex);
			String sw1Name = null;
			String sw2Name = null;
			String ifName1 = null;
			String ifName2 = null;
			boolean tryOtherSide = false;

			// if1 is bound with setLong and if2 with setInt; both are compared against if_index.
			pstmt_s.setLong(1, if1);
			pstmt_s.setInt(2, if2);
			rs = pstmt_s.executeQuery();
			if (rs.next()) {
				long speed = rs.getLong(2) / 10;
				sw1Name = rs.getString(3);
				ifName1 = rs.getString(4);
				sw2Name = rs.getString(6);
				ifName2 = rs.getString(7);
			} else {
				tryOtherSide = true;
			}
			if (tryOtherSide) { // etherisl id1 can be in either side
				rs.close();
				rs = null;
				pstmt_s.setLong(1, if2);
				pstmt_s.setInt(2, if1);
				rs = pstmt_s.executeQuery();
				if (!rs.next())
					throw new Exception("Can not find fex etherisl information.");
				// In the swapped run, columns 3-4 describe the port for if2 and 6-7 the port for
				// if1.
				sw2Name = rs.getString(3);
				ifName2 = rs.getString(4);
				sw1Name = rs.getString(6);
				ifName1 = rs.getString(7);
			}

			final String title = sw1Name + " " + ifName1 + " - " + sw2Name
					+ " " + ifName2;
			rs.close();
			rs = null;

			// As in the regular case, the OIDs use only ip1 and if1.
			Map<String, String[]> map = new HashMap<String, String[]>();
			map
					.put(
							ip1.getHostAddress(),
							new String[] {
									"1.3.6.1.2.1.31.1.1.1.6." + if1, // ifHCInOctets
									"1.3.6.1.2.1.31.1.1.1.10." + if1 } // ifHCOutOctets
					);
			return new PmConfig(_rrdFile, title, "", 10, map);
		} catch (Exception ex) {
			System.out.println("PM findFexIslPmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}

	
	/**
	 * Single-port ether lookup giving type 11 with only the input-octet OID. findPmConfig() sends
	 * type 11 to findEthInfPmConfig, not here.
	 */
	PmConfig findPmConfig(InetAddress ip1, int if1) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;
		java.sql.ResultSet rs = null;

		try {
			conn = ConnectionManager.getConnection();

			pstmt_s = conn.prepareStatement(QuerySQLBySwitchIpPortIndex);

			pstmt_s.setBytes(1, ip1.getAddress());
			pstmt_s.setInt(2, if1);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find ether_intf information.");

			long speed = rs.getLong(2) / 10;
			String sw1Name = rs.getString(3);
			String ifName1 = rs.getString(4);
			rs.close();

			final String title = sw1Name + " " + ifName1;
			rs.close();
			rs = null;

			Map<String, String[]> map = new HashMap<String, String[]>();
			map.put(ip1.getHostAddress(), 
				new String[] {
						"1.3.6.1.2.1.31.1.1.1.6." + if1, // ifHCInOctets
				});
			return new PmConfig(_rrdFile, title, "", 11, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}
	
	
	/**
	 * Same lookup as the single-port findPmConfig above, but the map lists both the input and the
	 * output octet OIDs for the port.
	 */
	PmConfig findEthInfPmConfig(InetAddress ip1, int if1) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;
		java.sql.ResultSet rs = null;

		try {
			conn = ConnectionManager.getConnection();

			pstmt_s = conn.prepareStatement(QuerySQLBySwitchIpPortIndex);

			pstmt_s.setBytes(1, ip1.getAddress());
			pstmt_s.setInt(2, if1);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find ether_intf information.");

			long speed = rs.getLong(2) / 10;
			String sw1Name = rs.getString(3);
			String ifName1 = rs.getString(4);
			rs.close();

			// Title is switch name and interface name only, with an empty description.
			final String title = sw1Name + " " + ifName1;
			rs.close();
			rs = null;

			Map<String, String[]> map = new HashMap<String, String[]>();
			map
					.put(
							ip1.getHostAddress(),
							new String[] {
									"1.3.6.1.2.1.31.1.1.1.6." + if1, // ifHCInOctets
									"1.3.6.1.2.1.31.1.1.1.10." + if1 } // ifHCOutOctets
					);
			return new PmConfig(_rrdFile, title, "", 11, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}
	
	/**
	 * Link between two switches given as hex WWN strings. The first WWN alone decides whether
	 * colons are expected, and both strings are decoded with that setting, so both must share one
	 * format.
	 */
	PmConfig findPmConfig(String sw1Wwn, int if1, String sw2Wwn,
			int if2) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;

		boolean hasColon = (sw1Wwn != null && sw1Wwn.indexOf(':') >= 0);
		byte[] sw1 = SnmpString.fromHexString(sw1Wwn, hasColon);
		byte[] sw2 = SnmpString.fromHexString(sw2Wwn, hasColon);

		java.sql.ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();

			pstmt_s = conn.prepareStatement(QuerySQLBySwitchWwnPortIndex);
			StringBuffer vList = new StringBuffer("VSAN: ");

			pstmt_s.setBytes(1, sw1);
			pstmt_s.setInt(2, if1);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find isl information.");

			// Side 1's port id drives the VSAN query below, and its switch address keys the OID
			// map.
			long spId = rs.getLong(1);
			long speed = rs.getLong(2) / 10;
			String sw1Name = rs.getString(3);
			byte[] sw1IpAddr = rs.getBytes(4);
			rs.getBoolean(5);
			rs.getBoolean(6);
			rs.close();
			rs = null;

			pstmt_s.setBytes(1, sw2);
			pstmt_s.setInt(2, if2);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find isl information.");

			String sw2Name = rs.getString(3);
			rs.getBytes(4);
			rs.getBoolean(5);
			rs.getBoolean(6);

			DbUtil.close(pstmt_s);
			DbUtil.close(rs);
			// The first statement is closed before this one replaces it, so finally only has the
			// last statement left to close.
			pstmt_s = conn.prepareStatement(VsanQuerySQLBySWPortId);
			pstmt_s.setLong(1, spId);

			rs = pstmt_s.executeQuery();

			// Each VSAN gets a trailing ", ". VSANs 1 and 10 with a 2G speed give "VSAN: 1, 10,
			// Max Speed: 2.0G"; with no rows the result is "VSAN:  Max Speed: ...".
			while (rs.next()) {
				vList.append(rs.getInt(1) + ", ");
			}
			vList.append(" Max Speed: " + formatSpeed(speed));

			// Interface names come from IfIndexUtil decoding the ifIndex, not from the database.
			final String title = sw1Name + " " + IfIndexUtil.ifIndexToName(if1)
					+ " - " + sw2Name + " " + IfIndexUtil.ifIndexToName(if2);
			rs.close();
			rs = null;

			Map<String, String[]> map = new HashMap<String, String[]>();
			map
					.put(
							InetAddress.getByAddress(sw1IpAddr)
									.getHostAddress(),
							new String[] {
									"1.3.6.1.2.1.31.1.1.1.6." + if1, // ifHCInOctets
									"1.3.6.1.2.1.31.1.1.1.10." + if1 } // ifHCOutOctets
					);
			// Type code 1, whatever _type was.
			return new PmConfig(_rrdFile, title, vList.toString(), 1, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}

	/**
	 * Scales to G or M only above each threshold, checked with a strict greater-than. 2500000000
	 * gives "2.5G", exactly 1000000000 gives "1000.0M", and 1000000 or less stays a bare number.
	 */
	String formatSpeed(long speed) {
		String s;
		if (speed > 1000000000L) {
			double sd = speed / 1000000000.0;
			s = sd + "G"; 
		} else if (speed > 1000000) {
			double sd = speed / 1000000.0;
			s = sd + "M"; 
		} else {
			s = String.valueOf(speed);
		}
		return s;
	}
	
	/**
	 * One end port by WWN. type passes unchanged into PmConfig, which lets types 3 and 4 share
	 * this code.
	 */
	PmConfig findPmConfig(String epWwn, int type) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;

		boolean hasColon = (epWwn != null && epWwn.indexOf(':') >= 0);
		byte[] ep = SnmpString.fromHexString(epWwn, hasColon);

		java.sql.ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();

			pstmt_s = conn.prepareStatement(QuerySQLByEndPortWwn);
			String epAlias = null;
			StringBuffer vList = new StringBuffer("VSAN: ");

			pstmt_s.setBytes(1, ep);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find end port information.");

			long epId = rs.getLong(1);
			String epName = rs.getString(2);
			// The in-memory model's alias replaces the database name when it is non-null and
			// non-empty.
			EndPortImpl epImpl = SanManager.getInstance().findEndPortByWwn(new Wwn(ep));
			if (epImpl != null) {
				epAlias = epImpl.getAlias();
			}
			epName = ( epAlias != null && epAlias.length() > 0 )? epAlias : epName;
			String swName = rs.getString(3);
			int ifIndex = rs.getInt(4);
			long speed = rs.getLong(5) / 10;
			byte[] ipAddr = rs.getBytes(6);
			pstmt_s.close();
			rs.close();
			pstmt_s = null;

			pstmt_s = conn.prepareStatement(VsanQuerySQLByEndPortId);
			pstmt_s.setLong(1, epId);

			rs = pstmt_s.executeQuery();
			while (rs.next()) {
				vList.append(rs.getInt(1) + ", ");
			}
			// VSANs 5 and 7 on switch sw1 give "VSAN: 5, 7, sw1 <port name>, Max Speed: ...".
			vList.append(swName + " " + IfIndexUtil.ifIndexToName(ifIndex) +
					", Max Speed: " + formatSpeed(speed));

			Map<String, String[]> map = new HashMap<String, String[]>();
			map
					.put(
							InetAddress.getByAddress(ipAddr)
									.getHostAddress(),
							new String[] {
									"1.3.6.1.2.1.31.1.1.1.6." + ifIndex, // ifHCInOctets
									"1.3.6.1.2.1.31.1.1.1.10." + ifIndex } // ifHCOutOctets
					);

			// Title is the end port's name or alias.
			return new PmConfig(_rrdFile, epName, vList.toString(), type, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}

	/**
	 * Flow between two end ports. getConnection runs outside the try, so a failure there
	 * propagates instead of returning null. hasColon from the first WWN applies to both.
	 */
	PmConfig findPmConfig(String ep1Wwn, String ep2Wwn) throws Exception {
		java.sql.Connection conn = ConnectionManager.getConnection();

		java.sql.PreparedStatement pstmt_s = null;

		boolean hasColon = (ep1Wwn != null && ep1Wwn.indexOf(':') >= 0);
		byte[] ep1 = SnmpString.fromHexString(ep1Wwn, hasColon);
		byte[] ep2 = SnmpString.fromHexString(ep2Wwn, hasColon);

		java.sql.ResultSet rs = null;
		try {

			pstmt_s = conn.prepareStatement(QuerySQLByEndPortWwn);
			String ep1Alias = null;
			String ep2Alias = null;

			pstmt_s.setBytes(1, ep1);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find end port information.");

			String ep1Name = rs.getString(2);
			EndPortImpl epImpl = SanManager.getInstance().findEndPortByWwn(
					new Wwn(ep1));
			if (epImpl != null) {
				ep1Alias = epImpl.getAlias();
			}
			// Unlike the single end port case, any non-null alias is used, even an empty one.
			ep1Name = (ep1Alias != null) ? ep1Alias : ep1Name;
			// The ifIndex is read as text and appended directly as the OID suffix.
			String if1 = rs.getString(4); 
			byte[] sw1IpAddr = rs.getBytes(6);
			rs.close();
			rs = null;

			pstmt_s.setBytes(1, ep2);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find end port information.");

			String ep2Name = rs.getString(2);
			EndPortImpl epImpl2 = SanManager.getInstance().findEndPortByWwn(
					new Wwn(ep2));
			if (epImpl2 != null) {
				ep2Alias = epImpl2.getAlias();
			}
			ep2Name = (ep2Alias != null) ? ep2Alias : ep2Name;
			String if2 = rs.getString(4); 
			byte[] sw2IpAddr = rs.getBytes(6);

			// Out octets are polled at the first end port's switch and in octets at the second's.
			// When both switches share an address, the second put replaces the first map entry.
			Map<String, String[]> map = new HashMap<String, String[]>();
			map.put(
							InetAddress.getByAddress(sw1IpAddr)
							.getHostAddress(),
							new String[] {
									"1.3.6.1.2.1.31.1.1.1.10." + if1 } //ifHCOutOctets
					);
			map.put(
					InetAddress.getByAddress(sw2IpAddr)
					.getHostAddress(),
					new String[] {
							"1.3.6.1.2.1.31.1.1.1.6." + if2 } //ifHCInOctets
			);

			// Type 2 with a null description.
			return new PmConfig(_rrdFile, ep1Name + " -- " + ep2Name,
					null, 2, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}
	}

	
	
	/**
	 * ip and oid arrive with dashes as separators. Each dash in oid becomes a dot, and each dash
	 * in ip becomes "/." for the database match.
	 */
	PmConfig findEthOtherPmConfig(String ip, String oid) throws Exception {
		oid = oid.replace('-', '.');
		
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;

		String ipAddress = ip.replace("-", "/.");
		java.sql.ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(OtherQuerySQLByWwn);

			pstmt_s.setString(1, ipAddress);
			String oiddbName = oid;			
			// oid must contain ".rrd", and the part before it is the OID name, e.g. "x-y.rrd"
			// becomes "x.y". Without ".rrd", indexOf gives -1, substring throws, and the method
			// returns null.
			int index = oiddbName.indexOf(".rrd");
			oiddbName = oiddbName.substring(0, index);
			pstmt_s.setString(2, oiddbName);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find end port information.");

			String displayName = rs.getString(1);
			String sysName = rs.getString(2);

			// Description uses the unconverted ip text; the title uses switch name and display
			// name.
			StringBuffer vList = new StringBuffer(ip);
			vList.append(" "+displayName);

			Map<String, String[]> map = new HashMap<String, String[]>();
			// Keyed by the converted address string.
			map.put(ipAddress, new String[] { oiddbName });
			return new PmConfig(_rrdFile, sysName + " " 
					+ displayName, vList.toString(), 5, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}

	}
	
	/**
	 * Works in two steps. First it resolves a colon-free hex switch WWN to a name and address.
	 * Then it finds the extra OID row stored under that address in dotted text form.
	 */
	PmConfig findOtherPmConfig(String wwn, String oid) throws Exception {
		oid = oid.replace('-', '.');
		
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;

		byte[] ep = SnmpString.fromHexString(wwn, false);

		java.sql.ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(SwitchQuerySQLByWwn);

			pstmt_s.setBytes(1, ep);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find end port information.");

			String sysName = rs.getString(1);
			String ipAddress = InetAddress.getByAddress(rs.getBytes(2)).getHostAddress();
			
			// Closed before the statement variable is reused for the second query.
			DbUtil.close(pstmt_s);
			DbUtil.close(rs);
			
			pstmt_s = conn.prepareStatement(OtherQuerySQLByWwn);

			pstmt_s.setString(1, ipAddress);
			
			String oiddbName = oid;			
			int index = oiddbName.indexOf(".rrd");
			oiddbName = oiddbName.substring(0, index);
			pstmt_s.setString(2, oiddbName);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find end port information.");

			String displayName = rs.getString(1);

			StringBuffer vList = new StringBuffer(sysName);
			vList.append(" "+displayName);

			Map<String, String[]> map = new HashMap<String, String[]>();
			map.put(ipAddress, new String[] { oiddbName });
			// Title joins with ":", where the ether variant uses a space.
			return new PmConfig(_rrdFile, sysName + ":" 
					+ displayName, vList.toString(), 5, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}

	}
	
	/**
	 * ifIndexStr is parsed before the try, so a non-numeric value throws NumberFormatException to
	 * the caller instead of giving null.
	 */
	PmConfig findGigePmConfig(String wwn, String ifIndexStr) throws Exception {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt_s = null;

		byte[] ep = SnmpString.fromHexString(wwn, false);
		int ifIndex = Integer.parseInt(ifIndexStr);

		String ifName = "";
		String sysName = "";
		java.sql.ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			pstmt_s = conn.prepareStatement(GigeQuerySQLByWwn);

			pstmt_s.setBytes(1, ep);
			pstmt_s.setInt(2, ifIndex);

			rs = pstmt_s.executeQuery();

			if (!rs.next())
				throw new Exception("Can not find gige port information.");

			sysName = rs.getString(1);
			ifName = rs.getString(2);
			byte[] ipAddr = rs.getBytes(3);
			StringBuffer vList = new StringBuffer(sysName);
			vList.append(" "+ifName);

			Map<String, String[]> map = new HashMap<String, String[]>();
			map.put(InetAddress.getByAddress(ipAddr).getHostAddress(), new String[] {
							"1.3.6.1.2.1.31.1.1.1.6." + ifIndex, //ifHCInOctets
							"1.3.6.1.2.1.31.1.1.1.10." + ifIndex} //ifHCOutOctets
					);

			// Type 6, with title and description both built from switch name and interface name.
			return new PmConfig(_rrdFile, sysName + ":" + ifName, 
					vList.toString(), 6, map);
		} catch (Exception ex) {
			System.out.println("PM find PmConfig error: "+ex.getMessage());
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
			DbUtil.close(conn);
		}

	}
	
	/**
	 * Needs exactly three "_" tokens in the argument, not in the stored _rrdFile. The first two
	 * are end port WWNs and the third is ignored.
	 */
	public PmConfig findFlowWithDiffIPPmConfig(String rrdFile) throws Exception {
		String v[] = StringUtil.tokenize(rrdFile, "_");
		if (v.length != 3) {
			throw new Exception("pmconfig: wrong flow rrd file name "+_rrdFile);
		}
		return findPmConfig(v[0], v[1]);
	}
	
	public PmConfig findPmConfig() throws Exception {
		String v[];
		int if1, if2;
		InetAddress ip1, ip2;
		switch (_type) {
		case 1:
		case 8:
		case 9:
			// Names look like wwn1_if1_wwn2_if2.rrd. Everything from the first '.' is dropped, so
			// a name without '.' makes substring throw. Types 1, 8 and 9 all produce a PmConfig of
			// type 1.
			v = StringUtil.tokenize(_rrdFile.substring(0, _rrdFile.indexOf('.')),
					"_");
			if (v.length != 4) {
				throw new Exception("pmConfig: wrong isl rrd file name "+_rrdFile);
			}
			if1 = Integer.parseInt(v[1]);
			if2 = Integer.parseInt(v[3]);
			return findPmConfig(v[0], if1, v[2], if2);

		case 2:
			// Type 2 is not queried. Its config comes from the PmCollect._QueryByRrd map, keyed by
			// the full file name, and the stored definition is returned as it is.
			java.util.HashMap map =  PmCollect._QueryByRrd;
			Query obj = (Query) map.get(_rrdFile);
			if (obj != null) {
				return obj._def;				
			} else {
				throw new Exception("pmconifg: can not find rrd file :  "+_rrdFile+" in _QueryByRrd Hash");
			}

		case 3:
		case 4:
			v = new String[1];
			// The stem is one end port WWN; _type goes on as the PmConfig type.
			v[0] = _rrdFile.substring(0, _rrdFile.indexOf('.'));
			return findPmConfig(v[0], _type);
		case 5:
			// Splits the full name, so v[1] keeps the ".rrd" suffix that findOtherPmConfig strips.
			// A name with fewer than two tokens fails with an index error.
			v = StringUtil.tokenize(_rrdFile, "_");
			return findOtherPmConfig(v[0], v[1]);
		case 6: // the rrdfile name is gige: wwn_ifindex.rrd
			// Tokens are the switch WWN and the ifIndex text.
			v = StringUtil.tokenize(_rrdFile.substring(0, _rrdFile.indexOf('.')), "_");
			return findGigePmConfig(v[0], v[1]);
		
		case 10:
			v = StringUtil.tokenize(_rrdFile.substring(0, _rrdFile.indexOf('.')),
					"_");
			if (v.length != 4) {
				throw new Exception("pmConfig: wrong isl rrd file name "+_rrdFile);
			}
			if1 = Integer.parseInt(v[1]);
			if2 = Integer.parseInt(v[3]);
			 // Type 10 names write address dots as 'X'; they are turned back into dots before
			 // InetAddress.getByName.
			 ip1 = InetAddress.getByName(v[0].replace('X', '.'));
			 ip2 = InetAddress.getByName(v[2].replace('X', '.'));
			return findPmConfig(ip1, if1, ip2, if2);
		case 11:
			v = StringUtil.tokenize(_rrdFile.substring(0, _rrdFile.indexOf('.')),
					"_");
			// Only the first two tokens are used, so extra tokens pass here, unlike the four-token
			// check in the link cases.
			if (v.length < 2) {
				throw new Exception("pmConfig: wrong ether inf rrd file name "+_rrdFile);
			}
			if1 = Integer.parseInt(v[1]);
			 ip1 = InetAddress.getByName(v[0].replace('X', '.'));
			return findEthInfPmConfig(ip1, if1);
		case 15:
			// Both tokens are still dash-separated; findEthOtherPmConfig converts them.
			v = StringUtil.tokenize(_rrdFile, "_");
			return findEthOtherPmConfig(v[0], v[1]);
		default:
			// Codes 7, 12, 13, 14 and any value without a case throw.
			throw new Exception("pmconfig: invaid type of rrd file "+_rrdFile);
		}
	}
}
