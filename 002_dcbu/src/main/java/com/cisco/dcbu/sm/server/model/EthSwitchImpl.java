/*
 * Keeps the server-side model of one discovered Ethernet switch, wrapping an EthSwitchBase that
 * holds its attributes while this class adds change events, caches, SNMP access and database
 * persistence. Many setters compare the new value with the one in the base and, only on a real
 * change, store it and call propertyChanged, sometimes also updating LAN caches, VLAN-to-switch
 * links or the derived FCoE capability. Ports are cached by ifindex and, once they have a database
 * id, by DBID; FEXes are cached by fex id and VPC end points by VPC id, in concurrent maps that
 * the port, channel and FEX methods keep in step with the base. An SNMP peer is built on demand
 * from the management addresses, IPv4 first, using the switch's credential or one borrowed from
 * its discovery seed, and a failed build marks the switch unmanageable. Rows of ethswitch and its
 * link tables are written by binding parameters in the exact column order of the SQL constants and
 * read back by fixed column position in loadDBRecord.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.DumpIf;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.FexBase;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.type.IpKey;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Model object for one Ethernet switch; getBaseObject and getBase hand out the same EthSwitchBase,
 * so code that works on the shared base type sees the values this class writes.
 */
public class EthSwitchImpl extends AbstractModelObjectImpl implements SwitchIf,
		EthNodeIf, DumpIf, EthDBObjectIf {

	/**
	 * Logger on the fms.model category; the debug branches below check isDebuggable before
	 * building their messages and attach a new Exception so the log shows the calling stack.
	 */
	static final TraceLogger _Tracer = new TraceLogger(
			Logger.getLogger("fms.model"), false, false, false, false);

	public static final String TableName = "ethswitch";

	/**
	 * Lists 56 columns with 56 placeholders; setupInsertStatement binds them strictly in this
	 * order, so adding, removing or moving a column here needs the same change there and in
	 * setupUpdateStatement.
	 */
	public static final String InsertSQL = "insert into ethswitch"
			+ "(id, license_id, ip_address, type, is_manageable, unmanageable_cause, num_ports, global_device_id, device_id, "
			+ "capability, vtp_mgmt_domain, vlan_list, sys_name, sys_contact, sys_location, sys_uptime, "
			+ "version, is_present, serial_number, last_update_time, last_scan_time, sys_description, "
			+ "vendor, model_name, is_vdc, vdc_id, vdc_mac, vdc_name, default_vdc_mac, vdc_state, fcoe_capable, fcoe_enabled, "
			+ "cpu_usage, mem_usage, is_fex, fex_id, fex_enabled, disc_status, disc_descr, lanswitch_classid, "
			+ "num_1g_port, num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, num_40g_port, num_100g_port, sign, lic_details, is_fwsm, is_deep_disc, l_report, features_string, primary_ip, secondary_ip ) "
			+ "values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";

	public static final String DeleteSQL = "delete from ethswitch where id=?";

	/**
	 * Sets 55 columns and keys the row by id in the final placeholder; setupUpdateStatement binds
	 * the values in this order and the DBID last.
	 */
	public static final String UpdateSQL = "update ethswitch set "
			+ "license_id=?, ip_address=?, type=?, is_manageable=?, "
			+ "unmanageable_cause=?, num_ports=?, global_device_id=?, device_id=?, "
			+ "capability=?, vtp_mgmt_domain=?, vlan_list=?, sys_name=?, sys_contact=?, sys_location=?, "
			+ "sys_uptime=?, version=?, is_present=?, serial_number=?, last_update_time=?, "
			+ "last_scan_time=?, sys_description=?, vendor=?, model_name=?, is_vdc=?, "
			+ "vdc_id=?, vdc_mac=?, vdc_name=?, default_vdc_mac=?, vdc_state=?, fcoe_capable=?, fcoe_enabled=?, "
			+ "cpu_usage=?, mem_usage=?, is_fex=?, fex_id=?, fex_enabled=?, disc_status=?, disc_descr=?, lanswitch_classid=?, "
			+ "num_1g_port=?, num_2g_port=?, num_4g_port=?, num_8g_port=?, num_10g_port=?, "
			+ "num_16g_port=?, num_40g_port=?, num_100g_port=?, sign=?, lic_details=?, is_fwsm=?, is_deep_disc=?, "
			+ "l_report=?, features_string=?, primary_ip=?, secondary_ip=? where id=?";

	/**
	 * Selects 55 columns that loadDBRecord reads by position, column 1 being id and column 55
	 * secondary_ip. l_report is written by insert and update but is not selected here, so
	 * features_string sits at position 53 in this query.
	 */
	public static final String QuerySQL = "select "
			+ "id, license_id, ip_address, type, is_manageable, unmanageable_cause, num_ports, global_device_id, device_id, "
			+ "capability, vtp_mgmt_domain, vlan_list, sys_name, sys_contact, sys_location, sys_uptime, "
			+ "version, is_present, serial_number, last_update_time, last_scan_time, sys_description, vendor,  model_name, "
			+ "is_vdc, vdc_id, vdc_mac, vdc_name, default_vdc_mac, vdc_state, fcoe_capable, fcoe_enabled, "
			+ "cpu_usage, mem_usage, is_fex, fex_id, fex_enabled, disc_status, disc_descr, lanswitch_classid, num_1g_port, "
			+ "num_2g_port, num_4g_port, num_8g_port, num_10g_port, num_16g_port, num_40g_port, num_100g_port, "
			+ "sign, lic_details, is_fwsm, is_deep_disc, features_string, primary_ip, secondary_ip "
			+ "from ethswitch";

	/**
	 * Narrows the base select to switches linked to one LAN through lanswitch_map; the only
	 * parameter is the LAN's DBID.
	 */
	public static final String QuerySQL_ByLanDBID = QuerySQL
			+ " where ethswitch.id in (select ethsw.id from lanswitch_map lsm, ethswitch ethsw where ethsw.id=lsm.id and lsm.lan_id=?)";

	public static final String QuerySQL_ByDBID = QuerySQL
			+ " where ethswitch.id=?";

	/**
	 * Used by checkPreexistRecord: parameter 1 is the device id and parameter 2 the raw IP bytes;
	 * result column 1 is the row id and column 2 is_deep_disc.
	 */
	public static final String QuerySQL_ByDeviceIdOrIp = "select id, is_deep_disc from ethswitch where ethswitch.device_id=? or ethswitch.ip_address=?";

	/**
	 * Returns the stored management addresses of one switch as raw bytes in column 1, which
	 * loadFromDB and querySwitchByDbId turn back into InetAddress objects.
	 */
	public static final String QuerySQL_MgmtAddrBySwitchDBID = "select mgmt_address, mgmt_type from switch_mgmt_address where switch_id=?";

	/**
	 * The lanswitch_map statements link a switch row id to a LAN id together with its last update
	 * and scan times.
	 */
	public static final String InsertLanSQL = "insert into lanswitch_map(id, lan_id, last_update_time, last_scan_time) values(?,?,?,?) ";

	public static final String DeleteLanSQL_BySwitchDBID = "delete from lanswitch_map where id=?";

	public static final String UpdateLanSQL = "update lanswitch_map set last_update_time=?, last_scan_time=? where id=? and lan_id=? ";

	public static final String QueryLanSQL_DBIDBySwitchDBIDLanDBID = "select id from lanswitch_map where id=? and lan_id=?";

	public static final String VlanTableName = "ethswitch_vlan";

	public static final String QueryVlanSQL_DBIDBySwitchVlanDBID = "select id from ethswitch_vlan where ethswitch_id=? and vlan_id=?";

	public static final String InsertVlanSQL = "insert into ethswitch_vlan (ethswitch_id, vlan_id, last_update_time) values(?,?,?) ";

	public static final String DeleteVlanSQL_BySwitchDBID = "delete from ethswitch_vlan where ethswitch_id=?";

	public static final String UpdateVlanSQL = "update ethswitch_vlan set last_update_time=? where ethswitch_id=? and vlan_id=? ";

	/**
	 * The vlan_id column holds VLAN database ids; loadAssocVlansFromDB maps each one back to a
	 * VLAN id through the LAN before storing it on the switch.
	 */
	public static final String QueryVlanSQL_VlanDBIDBySwitchDBID = "select vlan_id from ethswitch_vlan where ethswitch_id=?";

	// switch-fex association table
	public static final String EthSwitchFexTableName = "ethswitch_fex";

	public static final String QueryFexSQL_DBIDBySwitchFexDBID = "select id from switch_fex where switch_id=? and fex_id=?";

	public static final String InsertFexSQL = "insert into ethswitch_fex (switch_id, fex_id, last_update_time) values(?,?,?) ";

	public static final String DeleteFexSQL_BySwitchDBID = "delete from ethswitch_fex where switch_id=?";

	public static final String UpdateFexSQL = "update ethswitch_fex set last_update_time=? where switch_id=? and fex_id=? ";

	/**
	 * Returns the database ids of the FEX rows linked to one switch; loadAssocFexesFromDB resolves
	 * each id through the LAN's switch lookup by DBID.
	 */
	public static final String QueryFexSQL_FexDBIDBySwitchDBID = "select fex_id from ethswitch_fex where switch_id=?";

	/**
	 * With the two queries below, lets loadLanSwitchClassIdFomDB find instanceclassid by MAC
	 * address, by chassis serial number, or by management IP limited to rows whose class type is
	 * virtual.
	 */
	public static final String QuerySQL_LanSwitchClassIdBySwitchMac = "select ne.instanceclassid from abstractnetworkelement ne  where ne.macaddress = ?";

	// LanSwitch is identified by the chassis serial
	public static final String QuerySQL_LanSwitchClassIdBySwitchSerial = "select ne.instanceclassid from abstractnetworkelement ne, chassis c  where ne.chassis_id = c.hardware_id and c.serialnumber = ?";

	public static final String QuerySQL_LanSwitchClassIdBySwitchIpVirtual = "select ne.instanceclassid from abstractnetworkelement ne  where ne.mgmtipaddress = ? and ne.class_type = 'virtual'";

	/**
	 * Holds the persisted attributes of the switch; the setters here read the old value from it,
	 * write the new one and then fire the change event, and most getters simply delegate to it.
	 */
	protected EthSwitchBase _base;

	/**
	 * Set by checkFCoECard from the inventory card list and read through hasFCoECard by
	 * updateFCoECapable and dump.
	 */
	protected boolean _hasFCoECard = false;

	private boolean _assignLicenseTried = false;

	/**
	 * Discovery status, its description and the LAN switch class id live in this class rather than
	 * the base and are written to disc_status, disc_descr and lanswitch_classid; the class id
	 * stays -1 until a load or lookup sets it.
	 */
	protected int _discStatus = 0;

	protected String _discDescr = null;

	protected long _lanswitchClassId = -1;

	/**
	 * Parsed version, rebuilt by setVersion and by loadDBRecord; null until one of them has run.
	 */
	protected SwitchVersion _swVersion = null;

	private int _numLicFeatures;

	/**
	 * The client address and user name are transient, so Java serialization leaves them out; this
	 * class only stores and returns them.
	 */
	private transient InetAddress _clientIp = null;

	private transient String _userName = null;

	/**
	 * Main port cache keyed by ifindex; addEthPort and createPort lock this map for their
	 * lookup-then-insert steps, and the stored port count follows its size.
	 */
	protected final transient ConcurrentHashMap<Integer, EthPortImpl> _ethPortsByIfindex = new ConcurrentHashMap<>();

	/**
	 * FEX cache keyed by numeric fex id, kept in step with the fex keys held by the base through
	 * addFex, removeFex and setFexes.
	 */
	protected final transient ConcurrentHashMap<Integer, FexImpl> _fexsByIfindex = new ConcurrentHashMap<>();

	/**
	 * Current SNMP peer; null until asyncCreateAndSetPeer succeeds, and null again after resetPeer
	 * or a failed rebuild.
	 */
	protected transient SnmpPeer _peer;

	/**
	 * Credential used to build the peer; unlike the peer it is not transient. When it is null,
	 * asyncCreatePeer copies the discovery seed's credential into it.
	 */
	protected SnmpUser _credential;

	/**
	 * Bitmask of discovery flags; bit i is printed as DISC_FLAGS[i] by getDiscFlagsInString and
	 * toDiscFlagString.
	 */
	protected transient int _discFlags = 0;

	protected transient boolean _reachable = true;

	protected transient boolean _continueProbe = false;

	protected transient boolean _deepDisc = false;

	public long _entLastChangeTime = -1;

	/**
	 * Kept separate from the last_update_time column, which insert and update fill with the
	 * current time instead of this value.
	 */
	protected long _lastUpdateTime = 0;

	/**
	 * Second port index keyed by database id; addEthPort fills it only for ports whose DBID is
	 * nonzero and removeEthPort removes from it.
	 */
	protected final transient ConcurrentHashMap<Long, EthPortImpl> _ethPortsByDBID = new ConcurrentHashMap<>();

	/**
	 * VPC end points keyed by their VPC id, so adding a second end point with the same id replaces
	 * the first.
	 */
	protected final transient ConcurrentHashMap<Integer, VpcEndPoint> _vpcEndPoints = new ConcurrentHashMap<>();

	/**
	 * While true, removeEthPort skips the LAN removal event for ports that were no longer in the
	 * cache.
	 */
	protected transient boolean _switchBeingRemoved = false;

	protected EthSwitchImpl() {
	}

	/**
	 * Builds the base from the chassis serial key and the IP address the switch was found at.
	 */
	public EthSwitchImpl(SerialNumKey swPK, InetAddress swIp) {
		_base = new EthSwitchBase<SerialNumKey>(swPK, swIp);
	}

	protected EthSwitchImpl(VdcPK swPK, InetAddress swIp) {

	}

	@Override
	public BaseModelObject getBaseObject() {
		return _base;
	}

	public EthSwitchBase getBase() {
		return _base;
	}

	@Override
	public PKIf getSwitchPK() {
		return _base.getSwitchPK();
	}

	@Override
	public IpKey getNodeKey() {
		return _base.getNodeKey();
	}

	@Override
	public SerialNumKey getChassisKey() {
		return _base.getChassisKey();
	}

	/**
	 * Not supported for ethernet objects.
	 */
	@Override
	public FabricImpl getFabric() {
		throw new UnsupportedOperationException(
				"Invalid call for ethernet objects");
	}

	/**
	 * Gets the Lan, retrieved directly from the DCManager.
	 */
	@Override
	public LanImpl getLan() {
		return DCManager.getInstance().getLan();
	}

	/**
	 * Returns the previous presence value whether or not it changed; the change event and the
	 * debug trace with stack happen only when the value actually flips.
	 */
	@Override
	public boolean setPresent(boolean isPresent) {
		boolean oldValue = _base.isPresent();
		if (oldValue != isPresent) {
			_base.setPresent(isPresent);
			propertyChanged((short) 1025, oldValue,
					_base.isPresent());
			if (_Tracer.isDebuggable()) {
				_Tracer.log(Level.DEBUG, "EthSwitchImpl trace setPresent"
						+ ": old=" + oldValue + "-->new=" + isPresent
						+ " for " + print(false, true), new Exception(
						"TraceLogger"));
			}
		}
		return oldValue;
	}

	@Override
	public InetAddress[] getManagementAddresses() {
		return _base.getManagementAddresses();
	}

	/**
	 * The new array counts as unchanged when it has as many entries as the stored list and each
	 * entry is already stored, regardless of order: stored {A,B} with new {B,A} is no change, new
	 * {A,C} is a change. A null array is a change only when the stored value is not null.
	 */
	public void setManagementAddresses(InetAddress[] newAddrs, boolean createPeer) {
		InetAddress[] oldAddrs = _base.getManagementAddresses();
		InetAddress oldAddrInUse = this.getInetAddress();

		boolean changed = false;
		if (newAddrs != null) {
			if (getBase().getNumOfMgmtAddrs() == newAddrs.length) {
				for (InetAddress addr : newAddrs) {
					if (!getBase().containsMgmtAddr(addr)) {
						changed = true;
						break;
					}
				}
			} else {
				changed = true;
			}
		} else {
			changed = (newAddrs != oldAddrs);
		}

		// On a change the base list, the event and the LAN's address cache are all updated before
		// any peer rebuild, so the rebuild works from the new addresses.
		if (changed) {
			_base.setManagementAddresses(newAddrs);
			propertyChanged((short) 1040, oldAddrs,
					_base.getManagementAddresses());

			// update cache
			getLan().checkAndUpdateCacheByMgmtAddrs(this, oldAddrs, newAddrs);

			// A new peer is built only when the caller asks and there is no address in use, the
			// switch is unmanageable, or the address in use is missing from the new list; a peer
			// on a still-listed address is kept.
			if (createPeer
					&& (oldAddrInUse == null || !isManageable() || !_base
										.containsMgmtAddr(oldAddrInUse)))
				createAndSetPeer();
		}
	}

	/**
	 * Gets the switch ip address.
	 */
	@Override
	public String getIpAddress() {
		return _base.getIpAddress();
	}

	@Override
	public InetAddress getInetAddress() {
		return _base.getInetAddress();
	}

	/**
	 * Compares with GenUtil.equals, so null to null fires nothing; asyncCreateAndSetPeer calls it
	 * with the new peer's address or with null after a failure.
	 */
	protected void setManagementAddressInUse(InetAddress newAddr) {
		if (!GenUtil.equals(_base.getInetAddress(), newAddr)) {
			InetAddress oldAddr = _base.getInetAddress();
			_base.setManagementAddressInUse(newAddr);

			propertyChanged((short) 1041, oldAddr, newAddr);
		}
	}

	public boolean isManageable() {
		return _base.isManageable();
	}

	/**
	 * Flag and cause are handled separately: the flag fires an event only when it flips, while a
	 * new cause is always stored but reported only when not null, so clearing the cause is silent.
	 */
	public void setManageable(boolean isManageable, String cause) {
		if (_base.isManageable() ^ isManageable) {
			_base.setManageable(isManageable);

			propertyChanged((short) 1038, !isManageable,
					isManageable);
		}

		if (!GenUtil.equals(_base.getUnmanageableCause(), cause)) {
			_base.setUnmanageableCause(cause);

			// Note: only reports when there is a cause
			if (cause != null) {
				propertyChanged((short) 1039, null, cause);
			}
		}
	}

	public String getUnmanageableCause() {
		return _base.getUnmanageableCause();
	}

	/**
	 * True only when the stored cause is exactly the string timeout.
	 */
	public boolean isManageTimeOut() {
		String str = _base.getUnmanageableCause();
		if (str != null && str.equals("timeout"))
			return true;
		return false;
	}

	/**
	 * Null or empty identifiers are ignored. Each sub-identifier is narrowed to a byte for
	 * storage, while the last one, kept as an int, becomes the model type: {1, 2, 3, 42} stores
	 * four bytes and calls setModelType(42), which fires its own event.
	 */
	@Override
	public void setSysObjectID(int[] objectId) {
		if (objectId == null || objectId.length == 0)
			return;

		byte[] objId = new byte[objectId.length];
		for (int i = 0; i < objectId.length; i++)
			objId[i] = (byte) objectId[i];
		_base.setSysObjectId(objId);

		// the last sub-identifier is the model type
		int modelType = objectId[objectId.length - 1];
		setModelType(modelType);
	}

	/**
	 * When LanImpl.CdpTrimDomain is on the domain is trimmed before the comparison, so a name
	 * differing only in its domain counts as unchanged. On a change the LAN's name cache is given
	 * both old and new names.
	 */
	@Override
	public void setSysName(String newSysName) {
		if (LanImpl.CdpTrimDomain && newSysName != null) {
			newSysName = GenUtil.trimDomain(newSysName);
		}

		String oldSysName = _base.getSysName();
		if (!GenUtil.equals(oldSysName, newSysName)) {
			_base.setSysName(newSysName);

			propertyChanged((short) 1027, oldSysName, newSysName);

			// update cache
			getLan().checkAndUpdateCacheBySysname(this, oldSysName, newSysName);
		}

	}

	/**
	 * Descriptions of 255 characters or more are cut to their first 253 characters before the
	 * comparison, so a 300-character text is stored as 253 characters and a 254-character one is
	 * stored whole.
	 */
	@Override
	public void setSysDescr(String newSysDescr) {
		String newStr = newSysDescr;
		if (newSysDescr != null && newSysDescr.length() >= 255)
			newStr = newSysDescr.substring(0, 253);

		String oldSysDescr = _base.getSysDescr();
		if (!GenUtil.equals(oldSysDescr, newStr)) {
			_base.setSysDescr(newStr);

			propertyChanged((short) 1052, oldSysDescr, newStr);
		}

	}

	@Override
	public void setSysLocation(String newSysLocation) {
		String oldSysLocation = _base.getSysLocation();
		if (!GenUtil.equals(oldSysLocation, newSysLocation)) {
			_base.setSysLocation(newSysLocation);

			propertyChanged((short) 1029, oldSysLocation,
					newSysLocation);
		}

	}

	public void setSysCpuUsage(int usage) {
		int oldValue = _base.getSysCpuUsage();
		if (usage != oldValue) {
			_base.setSysCpuUsage(usage);
		}
	}

	public void setSysMemoryUsage(int usage) {
		int oldValue = _base.getSysMemoryUsage();
		if (usage != oldValue) {
			_base.setSysMemoryUsage(usage);
		}
	}

	/**
	 * Zero and unchanged readings are ignored; otherwise the base's system and switch uptime both
	 * take the value, which SNMP reports in hundredths of a second.
	 */
	@Override
	public void setSysUpTime(long upTime) {
		long oldTime = _base.getSysUpTime();
		if (upTime != 0 && upTime != oldTime) {
			_base.setSysUpTime(upTime);
			_base.setSwitchUpTime(upTime);
			// determine if a switch was rebooted
			// note the upTime from snmp is 1/100 of a second
			if (Math.abs(_base.getSysUpTime() - upTime) > ((_peer != null) ? _peer
					.getTimeout() / 10
					: 1000)) {
				final long newBootTime = upTime == 0 ? 0
						: (System.currentTimeMillis() - (upTime * 10));
				setSysLastBootTime(newBootTime);
				setSwitchLastBootTime(newBootTime);
			}
		}
	}

	/**
	 * Small differences are ignored so repeated uptime readings do not keep firing events: with
	 * 1,000,000 ms stored, 1,003,000 is skipped (3,000 ms apart) and 1,006,000 is stored and
	 * reported.
	 */
	public void setSysLastBootTime(final long time) {

		long oldTime = _base.getSysLastBootTime();
		// diff by more than 5 seconds
		if (Math.abs(oldTime - time) > 5000L) {
			_base.setSysLastBootTime(time);
			propertyChanged((short) 1030,
					Long.valueOf(oldTime), Long.valueOf(time));
		}
	}

	/**
	 * Same five-second rule as setSysLastBootTime, applied to the switch boot time and reported
	 * with its own event id.
	 */
	public void setSwitchLastBootTime(long time) {
		long oldTime = _base.getSwitchLastBootTime();
		// diff by more than 5 seconds
		if (Math.abs(oldTime - time) > 5000L) {
			_base.setSwitchLastBootTime(time);
			propertyChanged((short) 1069, Long.valueOf(oldTime),
						Long.valueOf(time));
		}
	}

	public long getSwitchUpTime() {
		return _base.getSwitchUpTime();
	}

	/**
	 * Returns the chassis key held before the call. A missing key always leads to the set; the
	 * event carries serial strings, with null as the old value when there was no key.
	 */
	@Override
	public SerialNumKey setSerialNumber(String serialNum) {
		SerialNumKey oldValue = _base.getChassisKey();
		if (oldValue == null || !GenUtil.equals(oldValue._serialNum, serialNum)) {
			_base.setSerialNumber(serialNum);

			propertyChanged((short) 1032, oldValue == null ? null : oldValue._serialNum,
					_base.getChassisKey()._serialNum);

		}
		return oldValue;
	}

	@Override
	public void setSysContact(String newSysContact) {
		String oldSysContact = _base.getSysContact();
		if (!GenUtil.equals(oldSysContact, newSysContact)) {
			_base.setSysContact(newSysContact);

			propertyChanged((short) 1028, oldSysContact,
					newSysContact);
		}

	}

	/**
	 * The telnet, SSH and CDP setters share one pattern: XOR with the stored flag detects a flip,
	 * and the event reports the negation of the new value as the old one.
	 */
	public void setTelnetEnabled(boolean b) {
		if (b ^ _base.isTelnetEnabled()) {
			_base.setTelnetEnabled(b);

			propertyChanged((short) 1055, !b, b);

		}
	}

	public void setSSHEnabled(boolean b) {
		if (b ^ _base.isSSHEnabled()) {
			_base.setSSHEnabled(b);

			propertyChanged((short) 1057, !b, b);

		}
	}

	@Override
	public void setCdpEnabled(boolean b) {
		if (b ^ _base.isCdpEnabled()) {
			_base.setCdpEnabled(b);

			propertyChanged((short) 1058, !b, b);

		}
	}

	@Override
	public boolean isCdpEnabled() {
		return _base.isCdpEnabled();
	}

	/**
	 * Gets the object name.
	 */
	@Override
	public String getName() {
		// Falls back in order through explicit name, system name, the peer's string form, the IP
		// address, the global device id and finally the switch key; empty strings count as missing
		// for the first two.
		String name = _base.getName();
		if (name != null && name.length() != 0)
			return name;
		name = _base.getSysName();
		if (name != null && name.length() != 0)
			return name;
		else if (_peer != null)
			return _peer.toString();
		else if (_base.getIpAddress() != null)
			return _base.getIpAddress();
		else if (getGlobalDeviceId() != null)
			return getGlobalDeviceId();
		else
			return String.valueOf(getSwitchPK());
	}

	/**
	 * The raw text goes through parseVersion first. If SwitchVersion rejects it with
	 * NumberFormatException, the base version and the event are left alone, yet FCoE capability is
	 * still recomputed for FCoE platform types because that step lies outside the try.
	 */
	@Override
	public void setVersion(String rawVersion) {
		String newVersion = parseVersion(rawVersion);
		String oldVersion = _base.getVersion();
		if (!GenUtil.equals(oldVersion, newVersion)) {
			try {
				_swVersion = new SwitchVersion(newVersion);
				_base.setVersion(newVersion);

				propertyChanged((short) 1031, oldVersion,
						newVersion);
			} catch (NumberFormatException e) {
				_Tracer.log(Level.WARN, "Invalid version: " + e.getMessage());
			}

			if (PlatformType.isTypeOf(_base.getPlatformType(),
					PlatformType.FCOE)) {
				updateFCoECapable();
			}
		}
	}

	@Override
	public String getVersion() {
		return _base.getVersion();
	}

	public SwitchVersion getSwVersion() {
		return _swVersion;
	}

	@Override
	public long getSysUpTime() {
		return _base.getSysUpTime();
	}

	/**
	 * Sets the switch Vendor.
	 * 
	 * @param vendor
	 *            The vendor to set.
	 */
	@Override
	public void setVendor(String vendor) {
		String old = _base.getVendor();
		if (vendor != old) {
			_base.setVendor(vendor);
		}
	}

	@Override
	public void setPlatform(String name) {
		_base.setPlatformName(name);
	}

	public void setPlatformType(PlatformType type) {
		_base.setPlatformType(type);

	}

	@Override
	public void setModelType(int newType) {
		int oldType = _base.getModelType();
		if (oldType != newType) {
			_base.setModelType(newType);

			propertyChanged((short) 1035, (Integer) oldType,
					(Integer) newType);
		}
	}

	@Override
	public void setModelName(String newModel) {
		String oldModel = _base.getModelName();
		if (!GenUtil.equals(oldModel, newModel)) {
			_base.setModelName(newModel);

			propertyChanged((short) 1036, oldModel, newModel);
		}

	}

	/**
	 * Gets the model name.
	 */
	@Override
	public String getModelName() {
		return _base.getModelName();
	}

	/**
	 * Returns a model-specific index offset that accounts for counts starting
	 * at different values.
	 */
	@Override
	public int getModuleIndexOffset() {
		return _base.getModuleIndexOffset();
	}

	public void setLicenseViolation(boolean violation) {
		if (_base.isLicenseViolation() != violation) {
			_base.setLicenseViolation(violation);

			propertyChanged((short) 1050, !violation, violation);

		}
	}

	public boolean isTrapRegistered() {
		return _base.isTrapRegistered();
	}

	@Override
	public void setTrapRegistered(boolean b) {
		if (b ^ _base.isTrapRegistered()) {
			_base.setTrapRegistered(b);

			propertyChanged((short) 1048, !b, b);

		}
	}

	public void setSyslogRegistered(boolean b) {
		if (b ^ _base.isSyslogRegistered()) {
			_base.setSyslogRegistered(b);

			propertyChanged((short) 1049, !b, b);

		}
	}

	/**
	 * Null is ignored, so a stored device id can't be cleared here. After a real change, a missing
	 * system name is derived from the id by GenUtil.getSysName and set through setSysName, which
	 * fires its own event and cache update.
	 */
	@Override
	public void setDeviceId(String newId) {
		if (LanImpl.CdpTrimDomain && newId != null) {
			newId = GenUtil.trimDomain(newId);
		}

		String oldId = _base.getDeviceId();
		if (newId != null && !GenUtil.equals(oldId, newId)) {
			_base.setDeviceId(newId);

			propertyChanged((short) 1060, oldId, newId);

			// fill in the sys name from the device id when it is missing
			if (_base.getSysName() == null) {
				String sysName = GenUtil.getSysName(newId);
				if (sysName != null) {
					setSysName(sysName);
				}
			}
		}
	}

	@Override
	public String getDeviceId() {
		return _base.getDeviceId();
	}

	@Override
	public void setGlobalDeviceId(String newId) {
		String oldId = _base.getGlobalDeviceId();
		if (!GenUtil.equals(oldId, newId)) {
			_base.setGlobalDeviceId(newId);

			propertyChanged((short) 1059, oldId, newId);

		}

	}

	/**
	 * Gets the Global Device ID.
	 * 
	 * @return String the global device id of this switch
	 */
	public String getGlobalDeviceId() {
		return _base.getGlobalDeviceId();
	}

	@Override
	public PlatformType getPlatformType() {
		return _base.getPlatformType();
	}

	public long getLastUpdateTime() {
		return _lastUpdateTime;
	}

	public void setLastUpdateTime(long updateTime) {
		_lastUpdateTime = updateTime;
	}

	/**
	 * On a change the card at the new physical index is marked active before the card at the old
	 * index is marked inactive; cards the inventory can't find are skipped. Returns true only when
	 * the index changed.
	 */
	public boolean setActiveSupPhyIndex(int newPhyIndex) {
		int oldPhyIndex = _base.getActiveSupPhysicalIndex();
		if (oldPhyIndex != newPhyIndex) {
			_base.setActiveSupPhysicalIndex(newPhyIndex);
			Card activeCard = InventoryManager.getInstance()
					.findCardByPhysicalIndex(getSwitchPK(), newPhyIndex);
			if (activeCard != null) {
				activeCard.setActive(true);
			}
			Card preActiveCard = InventoryManager.getInstance()
					.findCardByPhysicalIndex(getSwitchPK(), oldPhyIndex);
			if (preActiveCard != null) {
				preActiveCard.setActive(false);
			}

			propertyChanged((short) 1042, (Integer) oldPhyIndex,
					(Integer) newPhyIndex);
			return true;
		}
		return false;
	}

	/**
	 * The standby index, the active slot and the module offset are stored without an event, while
	 * setStandbySupSlot fires one; the boolean setters return whether the value changed.
	 */
	public boolean setStandbySupPhyIndex(int newPhyIndex) {
		int oldPhyIndex = _base.getStandbySupPhysicalIndex();
		if (oldPhyIndex != newPhyIndex) {
			_base.setStandbySupPhysicalIndex(newPhyIndex);
			return true;
		}
		return false;
	}

	public boolean setActiveSupSlot(int slot) {
		int oldSlot = _base.getActiveSupSlot();
		if (oldSlot != slot) {
			_base.setActiveSupSlot(slot);
			return true;
		}
		return false;
	}

	public boolean setStandbySupSlot(int slot) {
		int oldSlot = _base.getStandbySupSlot();
		if (oldSlot != slot) {
			_base.setStandbySupSlot(slot);

			propertyChanged((short) 1043, (Integer) oldSlot,
					(Integer) slot);

			return true;
		}
		return false;
	}

	public void setModuleIndexOffset(int offset) {
		int oldOffset = _base.getModuleIndexOffset();
		if (oldOffset != offset) {
			_base.setModuleIndexOffset(offset);
		}
	}

	/**
	 * The base setter returns the previous status, so reading the old value and storing the new
	 * one happen in a single call; setStandbySupState works the same way.
	 */
	public void setConnUnitStatus(int newStatus) {
		int oldStatus = _base.setConnUnitStatus(newStatus);
		if (oldStatus != newStatus) {
			propertyChanged((short) 1045,
					(Integer) oldStatus, (Integer) newStatus);
		}
	}

	public void setActiveSupState(int newState) {
		_base.setActiveSupState(newState);
	}

	public void setStandbySupState(int newState) {
		int oldState = _base.setStandbySupState(newState);
		if (oldState != newState) {
			propertyChanged((short) 1044,
					(Integer) oldState, (Integer) newState);
		}
	}

	/**
	 * Takes the text after the Version marker up to the next comma, trimmed: a raw value of Foo
	 * Software, Version 1.2(3), RELEASE gives 1.2(3). The offsets 8 and 16 skip the marker word
	 * and its following space. For one vendor string an Interim version marker is tried first;
	 * without a marker, or with an empty slice, the raw text is kept.
	 */
	protected String parseVersion(String rawVersion) {
		String retVersion = rawVersion;

		if (_base.getVendor() != null && _base.getVendor().equals("Cisco")) {
			int pos1 = rawVersion.indexOf("Interim version");
			if (pos1 != -1) {
				pos1 = pos1 + 16;
			} else {
				pos1 = rawVersion.indexOf("Version");
				if (pos1 != -1)
					pos1 = pos1 + 8;
			}
			if (pos1 != -1) {
				int pos2 = rawVersion.indexOf(',', pos1);
				String version = rawVersion.substring(pos1,
						pos2 != -1 ? pos2 : rawVersion.length()).trim();
				if (version != null && version.length() != 0)
					retVersion = version;
			}
		} else {
			int pos1 = rawVersion.indexOf("Version");
			if (pos1 != -1)
				pos1 = pos1 + 8;
			if (pos1 != -1) {
				int pos2 = rawVersion.indexOf(',', pos1);
				String version = rawVersion.substring(pos1,
						pos2 != -1 ? pos2 : rawVersion.length()).trim();
				if (version != null && version.length() != 0)
					retVersion = version;
			}
		}
		// Results of 254 characters or more are cut to 253 characters.
		if (retVersion.length() >= 254)
			retVersion = retVersion.substring(0, 253);
		return retVersion;
	}

	public boolean isFwsm() {
		return _base.isFwsm();
	}

	public boolean isN5K() {
		return _base.isN5K();
	}

	// narrows the N5K check by the model name
	public boolean isN5K5() {
		// Requires both the base family check and a model name matching one of the listed prefixes
		// or exact names; a null model name gives false.
		String modelName = getModelName();
		if (modelName == null)
			return false;
		return _base.isN5K() && ((modelName.startsWith("N5K-C55")
				|| modelName.startsWith("N5K-C56")
				|| modelName.equals("Nexus5548") || modelName
					.equals("Nexus5596"))
				|| modelName.equals("Nexus 5596"));
	}

	public boolean isN3K5() {
		String modelName = getModelName();
		if (modelName == null)
			return false;
		return _base.isN3K() && modelName.startsWith("N3K-C35");
	}

	public boolean isN6K() {
		return _base.isN6K();
	}

	/**
	 * Only true has an effect; false leaves the platform type as it is, so loading a false is_fwsm
	 * column keeps a type already derived from the model name.
	 */
	public void setFwsm(boolean fwsm) {
		if (fwsm) {
			_base.setPlatformType(PlatformType.FWSM);
		}
	}

	@Override
	public boolean isReachable() {
		return _reachable;
	}

	@Override
	public void setReachable(boolean reachable) {
		_reachable = reachable;
	}

	public boolean isDeepDisc() {
		return _deepDisc;
	}

	public void setDeepDisc(boolean deepDisc) {
		_deepDisc = deepDisc;
	}

	/**
	 * Arrays whose length differs from AbstractSwitchBase.NUM_FEATURES are ignored; the first
	 * differing element leads to one store and one event carrying the old and new arrays.
	 */
	@Override
	public void setFeatureFlags(boolean[] flags) {
		if (flags == null || flags.length != AbstractSwitchBase.NUM_FEATURES)
			return;

		boolean[] oldValue = getBase().getFeatureFlags();
		boolean changed = false;
		for (int i = 0; i < flags.length; i++) {
			if (oldValue[i] != flags[i]) {
				changed = true;
				break;
			}
		}

		if (changed) {
			getBase().setFeatureFlags(flags);

			propertyChanged((short) 1046, oldValue, flags);
		}
	}

	public boolean isAssignedLicenseTried() {
		return _assignLicenseTried;
	}

	public void setAssignedLicenseTried(boolean b) {
		_assignLicenseTried = b;
	}

	public SwitchLicenseDetails getLicenseDetails() {
		return _base.getLicenseDetails();
	}

	public void setLicenseDetails(SwitchLicenseDetails licDetails) {
		_base.setLicenseDetails(licDetails);
	}

	public InetAddress getClientIp() {
		return _clientIp;
	}

	public void setClientIp(InetAddress _clientIp) {
		this._clientIp = _clientIp;
	}

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String _userName) {
		this._userName = _userName;
	}

	/**
	 * Some families qualify outright, while the three in the inner group qualify only when the
	 * base reports an FCoE-capable version.
	 */
	public boolean supportPortVlans() {
		boolean support = _base.isCAT()
				|| _base.isMDS()
				|| _base.isNuovaFamily()
				|| ((_base.isN4K() || _base.isN7K() || _base.isN9K()) && _base
				.isFCoECapableVersion());
		return support;
	}

	/**
	 * Null is ignored, but an empty list clears a non-empty set. Sizes are compared first and then
	 * each new id is checked for membership, so the same ids in another order count as no change.
	 */
	public void setVlans(ArrayList<Short> vlanIds) {

		if (vlanIds == null)
			return;

		boolean hasChange = (_base.getNumVlans() != vlanIds.size());
		if (!hasChange) {
			for (int i = 0; i < vlanIds.size(); i++) {
				if (!_base.containVlan(vlanIds.get(i))) {
					hasChange = true;
					break;
				}
			}
		}

		if (!hasChange)
			return;

		// The old ids are read before the base is replaced so the event and the unlink loop see
		// them. Old links are removed before new ones are added, so a VLAN present in both lists
		// ends up linked to this switch.
		List<Short> oldValue = _base.getVlans();
		_base.setVlans(vlanIds);

		propertyChanged((short) 1061, (Serializable) oldValue,
				(Serializable) _base.getVlans());
		if (_Tracer.isDebuggable()) {
			_Tracer.log(Level.DEBUG, _base.print(false, true)
					+ "--EthSwitchImpl trace setVlans:old=" + oldValue
					+ "-->new=" + _base.getVlans(), new Exception(
					"TraceLogger"));
		}

		// update the vlan to switch mapping
		for (short vlanId : oldValue) {
			VlanImpl vlan = getLan().findVlanById(vlanId);
			if (vlan != null)
				vlan.removeSwitch(this);
		}
		for (short vlanId : vlanIds) {
			VlanImpl vlan = getLan().findVlanById(vlanId);
			if (vlan != null)
				vlan.addSwitch(this);
		}
	}

	/**
	 * Returns early on an id already held; the event and the VLAN link follow only when the base
	 * reports the add took place. removeVlan mirrors this with the unlink.
	 */
	public void addVlan(short vlanId) {
		if (_base.containVlan(vlanId))
			return;

		List<Short> oldValue = _base.getVlans();
		if (_base.addVlan(vlanId)) {
			propertyChanged((short) 1061, (Serializable) oldValue,
					(Serializable) _base.getVlans());
			if (_Tracer.isDebuggable()) {
				_Tracer.log(Level.DEBUG, _base.print(false, true)
						+ "--EthSwitchImpl trace addVlan:" + vlanId + "--old="
						+ oldValue + "-->new=" + _base.getVlans(), new Exception(
						"TraceLogger"));
			}

			// update the vlan to switch mapping
			VlanImpl vlan = getLan().findVlanById(vlanId);
			if (vlan != null)
				vlan.addSwitch(this);
		}
	}

	public void removeVlan(short vlanId) {
		if (!_base.containVlan(vlanId))
			return;

		List<Short> oldValue = _base.getVlans();
		if (_base.removeVlan(vlanId)) {

			propertyChanged((short) 1061, (Serializable) oldValue,
					(Serializable) _base.getVlans());
			if (_Tracer.isDebuggable()) {
				_Tracer.log(Level.DEBUG, _base.print(false, true)
						+ "--EthSwitchImpl trace removeVlan:" + vlanId
						+ "--old=" + oldValue + "-->new=" + _base.getVlans(),
						new Exception("TraceLogger"));
			}

			// update the vlan to switch mapping
			VlanImpl vlan = getLan().findVlanById(vlanId);
			if (vlan != null)
				vlan.removeSwitch(this);
		}

	}

	/**
	 * Does nothing when no VLANs are held; otherwise unlinks this switch from each VLAN it held
	 * that the LAN still knows.
	 */
	public void clearVlans() {
		if (_base.getNumVlans() == 0)
			return;

		List<Short> oldValue = _base.getVlans();
		_base.clearVlans();

		propertyChanged((short) 1061, (Serializable) oldValue,
				(Serializable) _base.getVlans());

		// update the vlan to switch mapping
		for (short vlanId : oldValue) {
			VlanImpl vlan = getLan().findVlanById(vlanId);
			if (vlan != null)
				vlan.removeSwitch(this);
		}
	}

	@Override
	public List<Short> getVlanIds() {
		return _base.getVlans();
	}

	/**
	 * Unlike most setters here it stores and fires the event without comparing old and new values.
	 */
	@Override
	public void setVtpMgmtDomain(byte[] newDomains) {
		byte[] oldDomains = _base.getVtpMgmtDomain();
		_base.setVtpMgmtDomain(newDomains);

		propertyChanged((short) 1062, oldDomains, newDomains);

	}

	/**
	 * Rejects negative ifindexes and names that are empty or don't start with a letter; the event
	 * fires only when the base reports that the mapping changed.
	 */
	public void updateCatIfMapping(int ifindex, String ifname) {
		if (ifindex < 0 || ifname == null || ifname.length() == 0
				|| !Character.isLetter(ifname.charAt(0)))
			return;
		HashMap<String, String> oldMapping = getBase().getIfMappingTable();
		if (getBase().updateIfMapping(ifindex, ifname)) {
			propertyChanged((short) 1063, oldMapping,
						getBase().getIfMappingTable());
		}
	}

	/**
	 * A null or empty table is ignored, so this can't be used to clear the mapping.
	 */
	public void updateCatIfMappingTable(HashMap<String, String> newMapping) {
		if (newMapping == null || newMapping.size() == 0)
			return;
		HashMap<String, String> oldMapping = getBase().getIfMappingTable();
		if (getBase().updateIfMappingTable(newMapping)) {
			propertyChanged((short) 1063, oldMapping,
						getBase().getIfMappingTable());
		}
	}

	/**
	 * Rejects null and ports whose switch key differs from this switch. The map lock makes the
	 * lookup, insert and count update one step against concurrent addEthPort or createPort calls.
	 */
	public boolean addEthPort(EthPortImpl ethPort) {
		if (ethPort == null)
			return false;
		if (!ethPort.getSwitchPK().equals(getSwitchPK()))
			return false;

		synchronized (_ethPortsByIfindex) {
			EthPortImpl oldValue = _ethPortsByIfindex.get(ethPort.getIfIndex());
			_ethPortsByIfindex.put(ethPort.getIfIndex(), ethPort);

			// update stats after adding new port
			this.updateNumEthPorts();

			// populate it into DBID ethport table if it's loaded from db
			if (ethPort.getDBID() != 0)
				_ethPortsByDBID.put(ethPort.getDBID(), ethPort);

			// The LAN hears about the port when it is new or replaces a different object at the
			// same ifindex; adding the same object again returns false with no LAN call.
			if (oldValue == null || oldValue != ethPort) {
				getLan().modelObjectAdded(ethPort);
				return true;
			} else
				return false;
		}
	}

	/**
	 * Get-or-create under the same lock as addEthPort; a new port takes its name and physical flag
	 * from the base's interface mapping. Unlike addEthPort it neither updates the port count,
	 * fills the DBID map nor calls the LAN.
	 */
	public EthPortImpl createPort(int ifindex) {
		EthPortImpl port = null;
		synchronized (_ethPortsByIfindex) {
			port = _ethPortsByIfindex.get(ifindex);
			if (port == null) {
				port = new EthPortImpl(this, ifindex);
				port.setIfname(ifIndexToName(ifindex));
				port.setPhysical(_base.isIfPhysical(ifindex));
				_ethPortsByIfindex.put(ifindex, port);
			}
		}
		return port;
	}

	/**
	 * Returns the removed port, or null when no port had that ifindex or the object overload
	 * reported no removal.
	 */
	public EthPortImpl removeEthPort(int ifindex, boolean purgeDB) {
		EthPortImpl ethPort = findEthPort(ifindex);
		return removeEthPort(ethPort, purgeDB) ? ethPort : null;
	}

	/**
	 * Runs without the map lock. The LAN removal event goes out when the port was cached, and also
	 * for an uncached port unless the switch is being removed. A purge failure is logged, not
	 * thrown, so the result only tells whether the port was in the cache.
	 */
	public boolean removeEthPort(EthPortImpl ethPort, boolean purgeDB) {
		if (ethPort == null)
			return false;
		if (!this.getSwitchPK().equals(ethPort.getSwitchPK()))
			return false;

		boolean removed = (_ethPortsByIfindex.remove(ethPort.getIfIndex()) != null);

		if (ethPort.getDBID() != 0)
			_ethPortsByDBID.remove(ethPort.getDBID());
		if (removed || !_switchBeingRemoved)
			getLan().modelObjectRemoved(ethPort.getPK());
		if (purgeDB) {
			try {
				LanPersistentManager.getInstance().purgeEthPort(this.getLan(),
						ethPort);
			} catch (Exception e) {
				_Tracer.log(Level.WARN, this
						+ " purge failed on eth port:" + ethPort, e);
			}
		}
		return removed;
	}

	public void setBeingRemoved(boolean flag) {
		_switchBeingRemoved = flag;
	}

	public ArrayList<EthPortImpl> getAllPorts() {
		ArrayList<EthPortImpl> ports = new ArrayList<EthPortImpl>(
				_ethPortsByIfindex.values());
		return ports;
	}

	public EthPortImpl findEthPort(int ifindex) {
		return _ethPortsByIfindex.get(ifindex);
	}

	/**
	 * Scans each cached port; several ports may share a name, so a list is returned, empty when
	 * none match.
	 */
	public ArrayList<EthPortImpl> findEthPort(String ifName) {
		ArrayList<EthPortImpl> ports = getAllPorts();
		ArrayList<EthPortImpl> foundPorts = new ArrayList<EthPortImpl>();
		for (EthPortImpl port : ports) {
			if (port.getIfname() != null && port.getIfname().equals(ifName)) {
				foundPorts.add(port);
			}
		}
		return foundPorts;
	}

	public void setNumEthPorts(int ethPorts) {
		int oldValue = _base.getNumEthPorts();
		if (oldValue != ethPorts) {
			_base.setNumEthPorts(ethPorts);
			propertyChanged((short) 1064, oldValue,
					_base.getNumEthPorts());

		}
	}

	/**
	 * The stored count follows the cache size: after 48 addEthPort calls with distinct ifindexes
	 * it becomes 48, and the event fires only when the count moves.
	 */
	public void updateNumEthPorts() {
		this.setNumEthPorts(_ethPortsByIfindex.size());
	}

	/**
	 * Returns the cached ifindexes sorted ascending, which is the order dump prints ports in.
	 */
	public int[] getIfindexes() {
		// sorted ifindexes
		ArrayList<Integer> ifindexList = new ArrayList<Integer>(
				_ethPortsByIfindex.keySet());
		Collections.sort(ifindexList);

		int[] ifindexAry = new int[ifindexList.size()];
		for (int i = 0; i < ifindexAry.length; i++)
			ifindexAry[i] = ifindexList.get(i).intValue();
		return ifindexAry;
	}

	@Override
	public String ifIndexToName(int ifIndex) {
		return _base.ifIndexToName(ifIndex);
	}

	public int ifNameToIndex(String ifName) {
		return _base.nameToIfIndex(ifName);
	}

	public List<EthPortImpl> getEthPorts() {
		return new ArrayList<EthPortImpl>(_ethPortsByIfindex.values());
	}

	public int getNum1gPort() {
		return _base.getNum1gPorts();
	}

	/**
	 * The per-speed port counters only update the base; none of them fires an event.
	 */
	public void setNum1gPorts(int num1gPorts) {
		if (_base.getNum1gPorts() != num1gPorts) {
			Integer oldValue = new Integer(_base.getNum1gPorts());
			_base.setNum1gPorts(num1gPorts);

		}
	}

	public int getNum2gPort() {
		return _base.getNum2gPorts();
	}

	public void setNum2gPorts(int num2gPorts) {
		if (_base.getNum2gPorts() != num2gPorts) {
			Integer oldValue = new Integer(_base.getNum2gPorts());
			_base.setNum2gPorts(num2gPorts);

		}
	}

	public int getNum4gPort() {
		return _base.getNum4gPorts();
	}

	public void setNum4gPorts(int num4gPorts) {
		if (_base.getNum4gPorts() != num4gPorts) {
			Integer oldValue = new Integer(_base.getNum4gPorts());
			_base.setNum4gPorts(num4gPorts);

		}
	}

	public int getNum8gPort() {
		return _base.getNum8gPorts();
	}

	public void setNum8gPorts(int num8gPorts) {
		if (_base.getNum8gPorts() != num8gPorts) {
			Integer oldValue = new Integer(_base.getNum8gPorts());
			_base.setNum8gPorts(num8gPorts);

		}
	}

	public int getNum10gPort() {
		return _base.getNum10gPorts();
	}

	public void setNum10gPorts(int num10gPorts) {
		if (_base.getNum10gPorts() != num10gPorts) {
			Integer oldValue = new Integer(_base.getNum10gPorts());
			_base.setNum10gPorts(num10gPorts);

		}
	}

	public int getNum16gPort() {
		return _base.getNum16gPorts();
	}

	public void setNum16gPorts(int num16gPorts) {
		if (_base.getNum16gPorts() != num16gPorts) {
			Integer oldValue = new Integer(_base.getNum16gPorts());
			_base.setNum16gPorts(num16gPorts);

		}
	}

	public int getNum40gPort() {
		return _base.getNum40gPorts();
	}

	public void setNum40gPorts(int num40gPorts) {
		if (_base.getNum40gPorts() != num40gPorts) {
			Integer oldValue = new Integer(_base.getNum40gPorts());
			_base.setNum40gPorts(num40gPorts);

		}
	}

	public int getNum100gPort() {
		return _base.getNum100gPorts();
	}

	public void setNum100gPorts(int num100gPorts) {
		if (_base.getNum100gPorts() != num100gPorts) {
			Integer oldValue = new Integer(_base.getNum100gPorts());
			_base.setNum100gPorts(num100gPorts);

		}
	}

	public int getNumLicensedFeatures() {
		return _numLicFeatures;
	}

	public void setNumLicensedFeatures(int num) {
		_numLicFeatures = num;
	}

	/**
	 * Accepts only a channel parent and a non-channel child. A child already in a channel is
	 * detached from its old parent first, so moving it doesn't leave it listed under two parents;
	 * then the parent records the child and the child records the parent's ifindex.
	 */
	public void addChildPort(EthPortImpl channelPort, EthPortImpl childPort) {
		if (channelPort == null || childPort == null
				|| !channelPort.getBase().isChannel()
				|| childPort.getBase().isChannel()) {
			_Tracer.log(Level.DEBUG, this
					+ " cannot add child port to channel:" + channelPort
					+ "," + childPort);
			return;
		}
		int childIfindex = childPort.getIfIndex();
		if (childPort.getBase().isChild()) {
			EthPortImpl oldParent = findEthPort(childPort.getBase()
						.getChannelIfindex());
			if (oldParent != null)
				oldParent.removeChild(childIfindex);
		}
		channelPort.addChild(childIfindex);
		childPort.setChannelIfindex(channelPort.getIfIndex());
	}

	/**
	 * Missing ports are created through DCManager and added with addEthPort, which also informs
	 * the LAN; the channel flags are then forced, true for the parent and false for the child, so
	 * the checks in the object overload pass.
	 */
	public void addChildPort(int channelIfindex, int childIfindex) {
		EthPortImpl channelPort = findEthPort(channelIfindex);
		EthPortImpl childPort = findEthPort(childIfindex);

		if (channelPort == null) {
			channelPort = DCManager.getInstance().createEthPort(this,
					channelIfindex);
			addEthPort(channelPort);
		}
		channelPort.setChannel(true);

		if (childPort == null) {
			childPort = DCManager.getInstance().createEthPort(this,
					childIfindex);
			addEthPort(childPort);
		}
		childPort.setChannel(false);

		addChildPort(channelPort, childPort);
	}

	/**
	 * Same checks as addChildPort; the child's parent ifindex is reset through its base.
	 */
	public void removeChildPort(EthPortImpl channelPort, EthPortImpl childPort) {
		if (channelPort == null || childPort == null
				|| !channelPort.getBase().isChannel()
				|| childPort.getBase().isChannel()) {
			_Tracer.log(Level.DEBUG, this
					+ " cannot remove child port to channel:" + channelPort
					+ "," + childPort);
			return;
		}
		int childIfindex = childPort.getIfIndex();
		channelPort.removeChild(childIfindex);
		childPort.getBase().resetChannelIfindex();
	}

	/**
	 * Does nothing when either ifindex is not in the cache.
	 */
	public void removeChildPort(int channelIfindex, int childIfindex) {
		EthPortImpl channelPort = findEthPort(channelIfindex);
		EthPortImpl childPort = findEthPort(childIfindex);
		if (channelPort == null || childPort == null)
			return;
		removeChildPort(channelPort, childPort);
	}

	/**
	 * Both channel lists scan the whole port cache; the capacity of 5 only sizes the list at
	 * first.
	 */
	public List<Integer> getChannelIfindexes() {
		List<Integer> channels = new ArrayList<Integer>(5);
		for (EthPortImpl ethport : _ethPortsByIfindex.values()) {
			if (ethport.getBase().isChannel())
				channels.add(Integer.valueOf(ethport.getIfIndex()));
		}
		return channels;
	}

	public List<EthPortImpl> getChannelEthPorts() {
		List<EthPortImpl> channelPorts = new ArrayList<EthPortImpl>(5);
		for (EthPortImpl ethport : _ethPortsByIfindex.values()) {
			if (ethport.getBase().isChannel())
				channelPorts.add(ethport);
		}
		return channelPorts;
	}

	/**
	 * A parent ifindex of zero or below means the child is in no channel. A parent that is missing
	 * or not flagged as a channel is logged at debug level and null is returned.
	 */
	public EthPortImpl findChannelPortByChild(int childIfindex) {
		EthPortImpl childPort = findEthPort(childIfindex);
		if (childPort == null)
			return null;
		int parentIfindex = childPort.getBase().getChannelIfindex();
		if (parentIfindex <= 0)
			return null;
		EthPortImpl channelPort = findEthPort(parentIfindex);

		if (channelPort != null && channelPort.getBase().isChannel())
			return channelPort;

		_Tracer.log(Level.DEBUG, this
				+ " cannot find channel port for " + childPort + ","
				+ channelPort);
		return null;
	}

	@Override
	public boolean isVdc() {
		return _base.isVdcObject();
	}

	@Override
	public void setVdc(boolean isVdc) {
	}

	@Override
	public void setVdcFCoECapability(short capability) {
	}

	@Override
	public boolean isFCoEEnabled() {
		return _base.isFcoeEnabled();
	}

	/**
	 * Stores the change as the FCOE feature flag, fires the feature-flags event with old and new
	 * arrays, then recomputes FCoE capability.
	 */
	@Override
	public void setFCoEEnabled(boolean enabled) {
		if (_base.isFcoeEnabled() == enabled)
			return;

		boolean[] oldValue = _base.getFeatureFlags();
		_base.setFeatureFlag(AbstractSwitchBase.Feature.FCOE, enabled);

		propertyChanged((short) 1046, oldValue,
					_base.getFeatureFlags());

		updateFCoECapable();
	}

	@Override
	public boolean isFCoECapableVersion() {
		return _base.isFCoECapableVersion();
	}

	/**
	 * A missing stored status always counts as a change; a change triggers a capability recompute.
	 */
	@Override
	public void setFCoEFeatureSetStatus(int status) {
		AbstractSwitchBase.FeatureStatus oldValue = _base.getFCoFeatureSetStatus();
		if (oldValue == null || oldValue.value() != status) {
			_base.setFCoEFeatureSetStatus(status);
			updateFCoECapable();
		}
	}

	/**
	 * An enabled feature makes the switch capable outright. Otherwise the version check decides,
	 * narrowed by family: isN7K needs a VDC with FCoE installed, FCoE allowed and an FCoE card;
	 * isNuovaFamily keeps the version result; isCAT is never capable; isMDS needs FCoE installed
	 * and a card; other families keep the version result. The event fires only when the result
	 * differs from the stored one.
	 */
	public void updateFCoECapable() {
		boolean oldValue = _base.isFCoECapable();
		boolean fcoeCapable = _base.isFcoeEnabled();
		if (!fcoeCapable) {
			fcoeCapable = _base.isFCoECapableVersion();
			if (fcoeCapable) {
				if (_base.isN7K()) {
					if (_base.isVdc()) {
						fcoeCapable = (_base.hasFCoEInstalled()
								&& ((VdcBase) _base).isFCoEAllowed() && hasFCoECard());
					} else {
						fcoeCapable = false;
					}
				} else if (_base.isNuovaFamily()) {
					// keep the version-based value
				} else if (_base.isCAT()) {
					// not supported
					fcoeCapable = false;
				} else if (_base.isMDS()) {
					fcoeCapable = (_base.hasFCoEInstalled() && hasFCoECard());
				}
			}
		}

		if (oldValue != fcoeCapable) {
			_base.setFCoECapable(fcoeCapable);

			propertyChanged((short) 1066, oldValue,
					_base.isFCoECapable());
		}
	}

	/**
	 * Rebuilds the per-slot card-type array from the inventory while looking for any FCoE-capable
	 * card. Slot ids above zero are shifted down by one, so slots 0 and 1 both land at index 0;
	 * with 4 front slots a card in slot 3 lands at index 2 and one in slot 5 is skipped.
	 */
	public void checkFCoECard() {
		boolean oldValue = _hasFCoECard;

		List<Card> cards = InventoryManager.getInstance().findCards(getPK());
		// Without a card list the card flag is cleared but the stored card types stay as they
		// were.
		if (cards == null) {
			_hasFCoECard = false;
		} else {
			_hasFCoECard = false;

			int[] cardTypes = new int[FRUConstants.getNumFrontSlots(getBase()
					.getModelType())];
			for (int i = 0; i < cardTypes.length; i++)
				cardTypes[i] = 0;

			for (Card card : cards) {
				int slot = card.getSlotId();
				if (slot > 0)
					slot = slot - 1;
				if (slot >= cardTypes.length)
					continue;
				cardTypes[slot] = card.getType();
				if (FRUConstants.isFCoECapableCardType(card.getType())) {
					_hasFCoECard = true;
				}
			}

			// card types are only set when the cards were found
			setCardTypes(cardTypes);
		}

		// Capability is recomputed only when the card flag flipped, since it is the only input
		// this method changes.
		if (oldValue != _hasFCoECard) {
			updateFCoECapable();
		}
	}

	/**
	 * A stored array that is null or of another length always counts as a change; otherwise the
	 * elements are compared one by one and the first difference decides.
	 */
	public void setCardTypes(int[] cardTypes) {
		if (cardTypes == null)
			return;

		int[] oldValue = _base.getCardTypeInSlots();
		boolean changed = (oldValue == null || cardTypes.length != oldValue.length);
		if (!changed) {
			for (int i = 0; i < cardTypes.length; i++) {
				if (oldValue[i] != cardTypes[i]) {
					changed = true;
					break;
				}
			}
		}

		if (changed) {
			_base.setCardTypeInSlots(cardTypes);

			propertyChanged((short) 1037, oldValue,
					_base.getCardTypeInSlots());
		}
	}

	private boolean hasFCoECard() {
		return _hasFCoECard;
	}

	/**
	 * True only when a discovery seed exists for this switch key and that seed reports itself
	 * manageable.
	 */
	protected boolean hasManageableSeed() {
		CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(
				getSwitchPK());
		return seed != null && seed.isManageable();
	}

	@Override
	public boolean isFexEnabled() {
		return _base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX);
	}

	/**
	 * Same pattern as setFCoEEnabled with the FEX flag, but without a capability recompute.
	 */
	@Override
	public void setFexEnabled(boolean enabled) {
		if (isFexEnabled() == enabled)
			return;

		boolean[] oldValue = _base.getFeatureFlags();
		_base.setFeatureFlag(AbstractSwitchBase.Feature.FEX, enabled);

		propertyChanged((short) 1046, oldValue,
					_base.getFeatureFlags());
	}

	@Override
	public boolean isFexCapableVersion() {
		return _base.isFexCapableVersion();
	}

	/**
	 * Stores a changed or first status without firing an event.
	 */
	@Override
	public void setFexFeatureSetStatus(int status) {
		AbstractSwitchBase.FeatureStatus oldValue = _base.getFexFeatureSetStatus();
		if (oldValue == null || oldValue.value() != status) {
			_base.setFexFeatureSetStatus(status);
		}
	}

	/**
	 * Membership is judged by the fex keys in the base, while the cache is keyed by numeric fex
	 * id; returns false for null or a key already present.
	 */
	public boolean addFex(FexImpl fex) {
		if (fex != null && !_base.containsFex(fex.getFexPK())) {
			_base.addFex(fex.getFexPK());
			_fexsByIfindex.put(fex.getBase().getFexId(), fex);
			return true;
		} else
			return false;
	}

	public boolean removeFex(FexImpl fex) {
		if (fex != null && _base.containsFex(fex.getFexPK())) {
			_base.removeFex(fex.getFexPK());
			// The two-argument remove drops the cache entry only while it still maps to this fex
			// object.
			_fexsByIfindex.remove(fex.getBase().getFexId(), fex);
			return true;
		} else
			return false;
	}

	/**
	 * Null is ignored. The same size with every key already known leaves everything untouched;
	 * otherwise both the base key list and the cache are rebuilt from the new list.
	 */
	public void setFexes(List<FexImpl> fexList) {
		if (fexList == null)
			return;
		boolean changed = (fexList.size() != _base.getNumOfFex());
		if (!changed) {
			for (FexImpl fex : fexList) {
				if (!_base.containsFex(fex.getFexPK())) {
					changed = true;
					break;
				}
			}
		}
		if (!changed)
			return;

		_base.clearFexes();
		_fexsByIfindex.clear();
		for (FexImpl fex : fexList) {
			_base.addFex(fex.getFexPK());
			_fexsByIfindex.put(fex.getBase().getFexId(), fex);
		}
	}

	public void clearFexes() {
		_base.clearFexes();
		_fexsByIfindex.clear();
	}

	public List<FexImpl> getFexes() {
		return new ArrayList<FexImpl>(_fexsByIfindex.values());
	}

	public int getNumFex() {
		return getBase().getNumOfFex();
	}

	/**
	 * Call after a fex's id has changed: the entry under the old id is dropped and the fex is
	 * stored under its current id.
	 */
	public void updateFexId(int oldId, FexImpl fex) {
		_fexsByIfindex.remove(oldId);
		_fexsByIfindex.put(fex.getBase().getFexId(), fex);
	}

	public FexImpl findFexById(int fexId) {
		return _fexsByIfindex.get(fexId);
	}

	/**
	 * Searches the cache values rather than the keys, so the object is found even if its id
	 * changed without updateFexId.
	 */
	public boolean containsFex(FexImpl fex) {
		return _fexsByIfindex.values().contains(fex);
	}

	// for track during disc, flags can be added/removed,
	// also reset for rediscovery
	@Override
	public void setDiscFlag(int type) {
		// OR sets bits and AND with the complement clears them: setting flag 4 on flags 1 gives 5,
		// and then clearing 1 gives 4. setDiscFlags below replaces the whole mask.
		_discFlags = _discFlags | (type);
	}

	@Override
	public void resetDiscFlag(int type) {
		_discFlags = _discFlags & (~type);
	}

	@Override
	public boolean isDiscFlagSet(int type) {
		return (_discFlags & type) != 0;
	}

	@Override
	public void setDiscFlags(int types) {
		_discFlags = types;
	}

	/**
	 * Tests the mask as a signed int greater than zero.
	 */
	public boolean hasDiscFlags() {
		return _discFlags > 0;
	}

	public int getDiscFlags() {
		return _discFlags;
	}

	/**
	 * Names each set bit by its position in DISC_FLAGS, joined with a bar: flags 5 (bits 0 and 2)
	 * give DISC_FLAGS[0]|DISC_FLAGS[2]| with a trailing bar.
	 */
	@Override
	public String getDiscFlagsInString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < DISC_FLAGS.length; i++) {
			if (isDiscFlagSet(1 << i))
				sb.append(DISC_FLAGS[i]).append("|");
		}
		return sb.toString();
	}

	// clears the cached ports and fexes of this switch
	public void cleanCache() {
		// Empties the ifindex port map and the fex cache; the DBID port map, the fex keys held by
		// the base and the stored port count are left as they are.
		_ethPortsByIfindex.clear();
		_fexsByIfindex.clear();

	}

	public int getSwitchDiscStatus() {
		return _discStatus;
	}

	public void setSwitchDiscStatus(int status) {
		_discStatus = status;
	}

	public String getSwitchDiscDescr() {
		return _discDescr;
	}

	public void setSwitchDiscDescr(String descr) {
		_discDescr = descr;
	}

	public long getLanSwitchClassId() {
		return _lanswitchClassId;
	}

	public void setLanSwitchClassId(long classId) {
		_lanswitchClassId = classId;
	}

	public void handleDisconnection() {
	}

	/**
	 * Null is ignored. On a real change the current peer is unregistered and dropped before a new
	 * one is built with the new credential; that build can still fail and mark the switch
	 * unmanageable.
	 */
	public void setCredential(SnmpUser user) throws SnmpException {
		if (user == null)
			return;

		if (!GenUtil.equals(_credential, user)) {
			_credential = user;

			if (_peer != null) {
				SnmpPeer.removeServerPeer(_peer, true);
				_peer = null;
			}
			createAndSetPeer();
		}
	}

	/**
	 * Stores a changed credential without touching the peer, so an existing peer keeps the
	 * previous credential until something rebuilds it.
	 */
	public void setCredentialNoPeer(SnmpUser user) {
		if (user == null) {
			return;
		}
		if (!GenUtil.equals(_credential, user)) {
			_credential = user;
		}
	}

	public SnmpUser getCredential() {
		return _credential;
	}

	public boolean isPeerCreated() {
		return _peer != null;
	}

	/**
	 * Builds the peer on first use in the calling thread; the result stays null when no address or
	 * credential is available or each address failed.
	 */
	@Override
	public SnmpPeer getPeer() {
		if (_peer == null) {
			// may still be null if peer creation fails
			asyncCreateAndSetPeer();
		}
		return _peer;
	}

	public SnmpPeer getPeerWithoutCreate() {
		return _peer;
	}

	/**
	 * Runs asyncCreateAndSetPeer directly in the calling thread.
	 */
	public void createAndSetPeer() {
		asyncCreateAndSetPeer();
	}

	/**
	 * Same steps as the overload with no arguments, except that usePrefer is passed to
	 * ServiceUtil.createSnmpPeer in place of SnmpSession._PreferTcp.
	 */
	protected SnmpPeer asyncCreatePeer(boolean usePrefer) throws SnmpException {

		InetAddress[] addrs = _base.getManagementAddresses();
		SnmpPeer peer = null;
		if (addrs == null || addrs.length == 0)
			throw new SnmpException("noMgmtAddr");

		InetAddress[] sortedAddrs = new InetAddress[addrs.length];
		int v4Idx = 0;
		int v6Idx = addrs.length - 1;
		for (InetAddress addr : addrs) {
			if (addr instanceof Inet4Address) {
				sortedAddrs[v4Idx++] = addr;
			} else {
				sortedAddrs[v6Idx--] = addr;
			}
		}

		CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(
				getSwitchPK());
		if (seed == null) {
			for (InetAddress addr : sortedAddrs) {
				seed = DCManager.getInstance().findTaskBySwIp(addr);
				if (seed != null)
					break;
			}
		}
		if (seed != null && _credential == null)
			_credential = seed.getCredential();

		if (_credential == null)
			throw new SnmpException("noMgmtUser");

		for (InetAddress addr : sortedAddrs) {
			if (!IpUtil.isValidMgmtAddress(addr))
				continue;

			try {
				peer = ServiceUtil.createSnmpPeer(addr, _credential, DCManager
						.getInstance().getSnmpSession(), usePrefer);

				if (seed != null) {
					peer.setTimeout(seed.getBase().getPeerTimeout());
					peer.setRetries(seed.getBase().getPeerRetries());
				}
				return peer;

			} catch (Exception ex) {
				if (_Tracer.isDebuggable()) {
					_Tracer.log(Level.DEBUG, addr
							+ " cannot create peer with "
							+ _credential.getSecurityName(), ex);
				}
			}
		}
		return peer;
	}

	/**
	 * Throws SnmpException when there are no management addresses or no credential can be found;
	 * otherwise returns the first peer that could be built, or null when each address failed or
	 * was not a valid management address.
	 */
	protected SnmpPeer asyncCreatePeer() throws SnmpException {
		InetAddress[] addrs = _base.getManagementAddresses();
		SnmpPeer peer = null;
		if (addrs == null || addrs.length == 0)
			throw new SnmpException("noMgmtAddr");

		// IPv4 addresses fill the array from the front in their given order and other addresses
		// from the back in reverse: [v6a, v4a, v6b, v4b] becomes [v4a, v4b, v6b, v6a], so IPv4
		// peers are tried first.
		InetAddress[] sortedAddrs = new InetAddress[addrs.length];
		int v4Idx = 0;
		int v6Idx = addrs.length - 1;
		for (InetAddress addr : addrs) {
			if (addr instanceof Inet4Address) {
				sortedAddrs[v4Idx++] = addr;
			} else {
				sortedAddrs[v6Idx--] = addr;
			}
		}

		// The discovery seed is looked up by switch key, then by each address in sorted order; its
		// credential is adopted only when the switch has none, and its timeout and retries are
		// copied onto the new peer.
		CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(
				getSwitchPK());
		if (seed == null) {
			for (InetAddress addr : sortedAddrs) {
				seed = DCManager.getInstance().findTaskBySwIp(addr);
				if (seed != null)
					break;
			}
		}
		if (seed != null && _credential == null)
			_credential = seed.getCredential();

		if (_credential == null)
			throw new SnmpException("noMgmtUser");

		for (InetAddress addr : sortedAddrs) {
			if (!IpUtil.isValidMgmtAddress(addr))
				continue;

			try {
				peer = ServiceUtil.createSnmpPeer(addr, _credential, DCManager
						.getInstance().getSnmpSession(),
						SnmpSession._PreferTcp);

				if (seed != null) {
					peer.setTimeout(seed.getBase().getPeerTimeout());
					peer.setRetries(seed.getBase().getPeerRetries());
				}
				return peer;

			} catch (Exception ex) {
				if (_Tracer.isDebuggable()) {
					_Tracer.log(Level.DEBUG, addr
							+ " cannot create peer with "
							+ _credential.getSecurityName(), ex);
				}
			}
		}
		return peer;
	}

	/**
	 * The old peer is unregistered before the outcome is applied. On success the new peer becomes
	 * current, its address becomes the address in use and it is registered. On failure the switch
	 * is marked unmanageable with the exception text as cause, or nonMgmtPeer when the build
	 * returned null without throwing.
	 */
	protected void asyncCreateAndSetPeer() {
		SnmpPeer newPeer = null;
		Exception err = null;

		try {
			newPeer = asyncCreatePeer();
		} catch (Exception ex) {
			err = ex;
		}

		SnmpPeer oldPeer = _peer;
		if (oldPeer != null)
			SnmpPeer.removeServerPeer(oldPeer, true);

		if (newPeer != null) {
			_peer = newPeer;
			setManagementAddressInUse(_peer.getAddress());
			SnmpPeer.addServerPeer(newPeer);
		} else {
			_peer = null;
			setManagementAddressInUse(null);
			setManageable(false,
					(err == null) ? "nonMgmtPeer" : err.getMessage());
		}
	}

	/**
	 * Calls both SnmpPeer.removePeer and SnmpPeer.removeServerPeer before clearing the field; the
	 * credential is kept for a later rebuild.
	 */
	public void resetPeer() {
		if (_peer != null) {
			SnmpPeer.removePeer(_peer);

			SnmpPeer.removeServerPeer(_peer, true);
			_peer = null;
		}
	}

	@Override
	public boolean hasPeer() {
		return (_peer != null);
	}

	protected void testVPN() {
	}

	@Override
	public String toString() {
		return print(false, true);
	}

	/**
	 * Gets the spaces for indenting the specified level.
	 * 
	 * @param level
	 *            the level of indentation desired.
	 */
	@Override
	public String indent(int level) {
		// Clamps the level into LIL: -1 gives LIL[0] and any level past the end gives the last
		// entry.
		if (level < 0)
			return LIL[0];
		if (level >= LIL.length)
			return LIL[LIL.length - 1];
		return LIL[level];
	}

	/**
	 * Starts from the base dump, adds the FCoE summary, license details, port dumps in ifindex
	 * order when inDetail is set, the LAN and VLAN lines, and ends with the discovery flags.
	 */
	@Override
	public String dump(boolean inDetail, int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(getBase().dump(inDetail, level));

		if (!_base.isCAT()) {
			// The FCoE summary is skipped when isCAT is true; its VdcImpl cast runs only when
			// isVdc is true because of the short-circuit OR.
			StringBuilder fcoeSb = new StringBuilder();
			fcoeSb.append("FcoeCapable: ").append(_base.isFCoECapable())
					.append(", VersionCapable=")
					.append(isFCoECapableVersion())
					.append(", FeatureSetCapable=")
					.append(_base.getFCoFeatureSetStatus())
					.append(", HasFcoeCard=").append(hasFCoECard())
					.append(", FcoeVdcAllowed=")
					.append(!isVdc() || ((VdcImpl) this).getBase().isFCoEAllowed())
					.append(indent(level + 1));

			// The summary goes just before the SysUpTime text when that text appears after
			// position 0, otherwise at the end.
			int pos = sb.indexOf("SysUpTime");
			if (pos > 0)
				sb.insert(pos, fcoeSb.toString());
			else
				sb.append(fcoeSb.toString());
		}

		SwitchLicenseDetails licDetails = _base.getLicenseDetails();
		if (licDetails != null)
			sb.append(FabricImpl.LIL[level + 1]).append(licDetails.toString());

		if (inDetail) {
			sb.append(indent(level + 1)).append("Num of Ethernet Ports: ")
					.append(getBase().getNumEthPorts());
			int[] ifindexes = getIfindexes();
			for (int ifindex : ifindexes) {
				EthPortImpl port = _ethPortsByIfindex.get(ifindex);
				if (port != null) {
					sb.append(port.getBase().dump(true, level + 2));
				}
			}
		}

		LanImpl lan = getLan();
		if (lan != null) {
			sb.append(indent(level + 1)).append("LanPK=").append(lan.getPK());
			sb.append(indent(level + 1)).append(_base.getNumVlans())
					.append(" VLANs discovered");
			if (_base.getNumVlans() > 0)
				sb.append(": ").append(_base.getVlanIdsAsString());
		}

		sb.append(indent(level + 1)).append("Discovery Flags: ")
				.append(SwitchImpl.toDiscFlagString(_discFlags));
		return sb.toString();
	}

	/**
	 * print and getPrintString return the same text; the discovery flags are added only when
	 * inDetail is set.
	 */
	@Override
	public String print(boolean inDetail, boolean withDecor) {
		return getBase().print(inDetail, withDecor)
				+ (inDetail ? " DiscFlags:"
						+ SwitchImpl.toDiscFlagString(_discFlags) : "");
	}

	@Override
	public String getPrintString(boolean inDetail, boolean withDecor) {
		return getBase().print(inDetail, withDecor)
				+ (inDetail ? " DiscFlags:"
						+ SwitchImpl.toDiscFlagString(_discFlags) : "");
	}

	/**
	 * Space-separated form of getDiscFlagsInString that takes the mask as an argument: flags 6
	 * give DISC_FLAGS[1] and DISC_FLAGS[2].
	 */
	public static String toDiscFlagString(int flags) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < DISC_FLAGS.length; i++) {
			if (((flags >> i) & 1) != 0)
				sb.append(DISC_FLAGS[i]).append(" ");
		}
		return sb.toString();
	}

	/**
	 * Besides storing the id, passes the switch to the LAN's addEthSwitchDBID, and
	 * loadAssocFexesFromDB later finds switches through the LAN's findEthSwitchByDBID.
	 */
	@Override
	public void setDBID(long dbid) {
		super.setDBID(dbid);

		getLan().addEthSwitchDBID(this);
	}

	@Override
	public String getDBTableName() {
		return TableName;
	}

	public static String getInsertSqlStr() {
		return InsertSQL;
	}

	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}

	// looks up a pre-existing record by device id or ip address
	@Override
	public void checkPreexistRecord(Connection con) throws SQLException {
		// Only the first matching row is used: its id becomes this switch's DBID, and a true
		// is_deep_disc turns deep discovery on but never off. Errors are logged and swallowed,
		// leaving the DBID as it was.
		if (getBase() == null)
			return;

		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = getCheckExistanceStatement(con);

			setupCheckExistenceStatement(stat);

			rs = stat.executeQuery();
			if (rs.next()) {
				// assumption: only one pre-existing record found
				setDBID(rs.getLong(1));

				if (rs.getBoolean(2) && !this.isDeepDisc())
					this.setDeepDisc(true);
			}

		} catch (Exception ex) {
			_Tracer.log(Level.WARN, "Ethswitch checkPreexistRecord failed", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

	/**
	 * A switch with no DBID first tries to adopt an existing row matched by device id or IP; only
	 * if none matches does it draw a new id from Sequence and prepare an insert. Skipping the
	 * lookup would insert a second row for a switch already stored.
	 */
	@Override
	public PreparedStatement getUpdateSql(Connection con) throws SQLException {
		if (getDBID() == 0)
			checkPreexistRecord(con);

		PreparedStatement stat = null;
		if (getDBID() == 0) {
			setDBID(Sequence.getSequence().getPK());
			stat = con.prepareStatement(getInsertSqlStr());
			setupInsertStatement(stat);
		} else {
			stat = con.prepareStatement(getUpdateSqlStr());
			setupUpdateStatement(stat);
		}
		return stat;
	}

	@Override
	public PreparedStatement getCheckExistanceStatement(Connection con)
			throws SQLException {
		return con.prepareStatement(QuerySQL_ByDeviceIdOrIp);
	}

	@Override
	public PreparedStatement getInsertStatement(Connection con)
			throws SQLException {
		return con.prepareStatement(getInsertSqlStr());
	}

	@Override
	public PreparedStatement getUpdateStatement(Connection con)
			throws SQLException {
		return con.prepareStatement(getUpdateSqlStr());
	}

	/**
	 * Missing values are replaced so both parameters are always bound: the device id defaults to
	 * the string Unknown and the address to an empty byte array.
	 */
	@Override
	public void setupCheckExistenceStatement(PreparedStatement stat)
			throws SQLException {
		if (stat == null)
			return;

		String deviceId = "Unknown";
		byte[] ipBytes = new byte[0];
		if (getDeviceId() != null)
			deviceId = getDeviceId();
		if (getInetAddress() != null)
			ipBytes = getInetAddress().getAddress();

		stat.setString(1, deviceId);
		stat.setBytes(2, ipBytes);

	}

	// maps the lan switch class id indexed by ip, mac or serial
	public void loadLanSwitchClassIdFomDB(Connection con) throws SQLException {

		// Picks one of three lookups by switch kind, stores the first class id returned and stops;
		// any error is swallowed and leaves the stored id unchanged.
		PreparedStatement queryClassIdStat = null;
		ResultSet rs = null;

		try {
			if (_base.isN1KV() || _base.isN1K1()) {
				queryClassIdStat = con
						.prepareStatement(QuerySQL_LanSwitchClassIdBySwitchIpVirtual);
				// we pass the VSM's ip address
				queryClassIdStat.setString(1, _base.getIpAddress());
			} else if (this instanceof VdcImpl || _base.isN9K()
					|| _base.isN7K() || _base.isN5K() || _base.isN6K()
					|| _base.isN3K() || _base.isN1K()) {
				// virtual switches are identified by their vdc mac address
				VdcImpl vdc = (VdcImpl) this;

				MacAddress vdcMac = vdc.getBase().getVdcPK()._macAddr;

				String macAddr = vdcMac.toString();
				queryClassIdStat = con
						.prepareStatement(QuerySQL_LanSwitchClassIdBySwitchMac);
				queryClassIdStat.setString(1, macAddr);
			} else {
				queryClassIdStat = con
						.prepareStatement(QuerySQL_LanSwitchClassIdBySwitchSerial);
				queryClassIdStat.setString(1, _base.getSerialNumber());
			}

			rs = queryClassIdStat.executeQuery();

			while (rs.next()) {
				try {
					setLanSwitchClassId(rs.getLong(1));
					break; // we don't expect more than one
				} catch (Exception ex) {
					// we ignore the error
				}
			}
		} catch (Exception ex) {
			// we ignore the error...
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			DbUtil.close(queryClassIdStat);
		}

		return;
	}

	/**
	 * Binds the 56 InsertSQL parameters in column order, advancing i after each; a missing or
	 * extra bind shifts every later value into the wrong column. The sys_uptime column receives
	 * the last boot time, which loadDBRecord reads back into the boot time.
	 */
	@Override
	public void setupInsertStatement(PreparedStatement stat)
			throws SQLException {
		if (stat == null || getBase() == null)
			return;

		int i = 1;
		stat.setLong(i++, getDBID());
		stat.setNull(i++, java.sql.Types.INTEGER); // license_id

		// The address in use by the peer is preferred over the base IP; with neither, ip_address
		// is written as NULL.
		if (_base.getManagementAddressInUse() != null)
			stat.setBytes(i++, _base.getManagementAddressInUse().getAddress()); // ip_address
		else if (_base.getInetAddress() != null)
			stat.setBytes(i++, _base.getInetAddress().getAddress());
		else
			stat.setNull(i++, java.sql.Types.BINARY);

		stat.setInt(i++, _base.getModelType());

		stat.setBoolean(i++, isManageable()); // is_manageable
		stat.setString(i++, getUnmanageableCause()); // unmanageable_cause
		stat.setInt(i++, _base.getNumPorts()); // num_ports

		// global_device_id
		stat.setString(i++, _base.getGlobalDeviceId());

		// in case of non CDP device, device_id may be empty;
		// use the global device id instead
		if (_base.getDeviceId() != null)
			stat.setString(i++, _base.getDeviceId()); // device_id
		else
			stat.setString(i++, _base.getGlobalDeviceId());

		stat.setNull(i++, java.sql.Types.BINARY); // capability

		stat.setBytes(i++, _base.getVtpMgmtDomain()); // vtp_mgmt_domain
		stat.setString(i++, _base.getVlanIdsAsString()); // vlan_list
		stat.setString(i++, _base.getSysName()); // sys_name
		stat.setString(i++, _base.getSysContact()); // sys_contact
		stat.setString(i++, _base.getSysLocation()); // sys_location
		stat.setLong(i++, _base.getSysLastBootTime()); // sys_uptime
		stat.setString(i++, _base.getVersion()); // version
		stat.setBoolean(i++, isPresent()); // is_present
		
		// A serial containing n/a is written as NULL, which makes loadDBRecord fall back to the IP
		// or device id when it rebuilds the chassis key.
		String serialNum = _base.getSerialNumber();
		if (serialNum.indexOf("n/a") >= 0) {
			stat.setString(i++, null);
		} else {
			stat.setString(i++, serialNum); // serial_number
		}
		
		// last_update_time
		stat.setTimestamp(i++, new java.sql.Timestamp(
				System.currentTimeMillis()));

		stat.setLong(i++, getLastScanTime()); // last_scan_time
		stat.setString(i++, _base.getSysDescr()); // sys_description
		stat.setString(i++, _base.getVendor()); // vendor
		stat.setString(i++, _base.getModelName()); // model_name

		stat.setBoolean(i++, isVdc()); // is_vdc
		// A VdcImpl fills the six VDC columns, with vdc_state left NULL and fcoe_capable holding
		// the VDC's FCoE capability; other switches write NULL to all six, so both branches bind
		// the same number of parameters.
		if (this instanceof VdcImpl) {
			VdcImpl vdc = (VdcImpl) this;

			stat.setInt(i++, vdc.getBase().getVdcPK()._id); // vdc_id
			stat.setString(i++, vdc.getBase().getVdcPK()._macAddr.toString()); // vdc_mac
			stat.setString(i++, vdc.getBase().getVdcPK().getName()); // vdc_name
			stat.setBytes(i++, vdc.getBase().getParentMacAddress().getBytes()); // default_vdc_mac
			stat.setNull(i++, java.sql.Types.INTEGER);
			stat.setInt(i++, vdc.getBase().getFCoECapability());
		} else {
			stat.setNull(i++, java.sql.Types.INTEGER); // vdc_id
			stat.setNull(i++, java.sql.Types.VARCHAR); // vdc_mac
			stat.setNull(i++, java.sql.Types.VARCHAR); // vdc_name
			stat.setNull(i++, java.sql.Types.BINARY); // default_vdc_mac
			stat.setNull(i++, java.sql.Types.INTEGER); // vdc_state
			stat.setNull(i++, java.sql.Types.INTEGER); // fcoe_capable
		}
		stat.setBoolean(i++, _base.isFcoeEnabled()); // fcoe_enabled
		stat.setInt(i++, _base.getSysCpuUsage()); // cpu_usage
		stat.setInt(i++, _base.getSysMemoryUsage()); // mem_usage
		stat.setBoolean(i++, _base.isFex()); // is_fex
		if (_base.isFex())
			stat.setInt(i++, ((FexBase) _base).getFexId()); // fex_id
		else
			stat.setInt(i++, -1); // fex_id
		stat.setBoolean(i++, _base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX)); // fex_enabled

		// Discovery Status and Descr / Exception...

		stat.setInt(i++, _discStatus);
		if (_discDescr != null) {
			stat.setString(i++, _discDescr);
		} else {
			stat.setNull(i++, java.sql.Types.VARCHAR);
		}
		stat.setLong(i++, _lanswitchClassId);

		stat.setInt(i++, _base.getNum1gPorts());
		stat.setInt(i++, _base.getNum2gPorts());
		stat.setInt(i++, _base.getNum4gPorts());
		stat.setInt(i++, _base.getNum8gPorts());
		stat.setInt(i++, _base.getNum10gPorts());
		stat.setInt(i++, _base.getNum16gPorts());
		stat.setInt(i++, _base.getNum40gPorts());
		stat.setInt(i++, _base.getNum100gPorts());

		// The sign is an empty string when there are no license details. If the sign or the
		// encoded details throw, the error is logged and what was computed so far is written: a
		// null sign if the sign call failed, otherwise the sign with empty details.
		String sign = null;
		String licDetails = "";

		try {
			sign = _base.getLicenseDetails() == null ? "" : _base
					.getLicenseDetails().getSign();
			licDetails = FileLicensingHelper
					.processLicDetailStringForDB(_base);
		} catch (Exception e) {
			_Tracer.log(Level.ERROR,
					"Unable to encrypt switch license details for DB, switch will show as unlicensed - "
							+ _base, e);
		}

		stat
				.setString(i++, sign);
		stat.setString(i++, licDetails);
		stat.setBoolean(i++, _base.isFwsm());
		stat.setBoolean(i++, isDeepDisc());
		// l_report
		stat.setBoolean(i++,
				_base.getLicenseDetails() == null ? false : _base
						.getLicenseDetails().isLicensed());
		stat.setString(i++, _base.getFeatureFlagsDB());

		stat.setString(i++, _base.getPrimaryIp());
		stat.setString(i++, _base.getSecondaryIp());
	}

	/**
	 * Same binding order as setupInsertStatement without the leading id; the DBID goes into the
	 * last parameter for the WHERE clause, so the two methods must change together.
	 */
	@Override
	public void setupUpdateStatement(PreparedStatement stat)
			throws SQLException {
		if (stat == null || getBase() == null)
			return;

		int i = 1;
		stat.setNull(i++, java.sql.Types.INTEGER); // license_id

		if (_base.getManagementAddressInUse() != null)
			stat.setBytes(i++, _base.getManagementAddressInUse().getAddress()); // ip_address
		else if (_base.getInetAddress() != null)
			stat.setBytes(i++, _base.getInetAddress().getAddress());
		else
			stat.setNull(i++, java.sql.Types.BINARY);

		stat.setInt(i++, _base.getModelType());

		stat.setBoolean(i++, isManageable()); // is_manageable
		stat.setString(i++, getUnmanageableCause()); // unmanageable_cause
		stat.setInt(i++, _base.getNumPorts()); // num_ports

		// global_device_id
		stat.setString(i++, _base.getGlobalDeviceId());

		// in case of non CDP device, device_id may be empty;
		// use the global device id instead
		if (_base.getDeviceId() != null)
			stat.setString(i++, _base.getDeviceId()); // device_id
		else
			stat.setString(i++, _base.getGlobalDeviceId());

		stat.setNull(i++, java.sql.Types.BINARY); // capability

		stat.setBytes(i++, _base.getVtpMgmtDomain()); // vtp_mgmt_domain
		stat.setString(i++, _base.getVlanIdsAsString()); // vlan_list
		stat.setString(i++, _base.getSysName()); // sys_name
		stat.setString(i++, _base.getSysContact()); // sys_contact
		stat.setString(i++, _base.getSysLocation()); // sys_location
		stat.setLong(i++, _base.getSysLastBootTime()); // sys_uptime
		stat.setString(i++, _base.getVersion()); // version
		stat.setBoolean(i++, isPresent()); // is_present
		
		String serialNum = _base.getSerialNumber();
		if (serialNum.indexOf("n/a") >= 0) {
			stat.setString(i++, null); // serial_number
		} else {
			stat.setString(i++, serialNum); // serial_number
		}
		
		// last_update_time
		stat.setTimestamp(i++, new java.sql.Timestamp(
				System.currentTimeMillis()));

		stat.setLong(i++, getLastScanTime()); // last_scan_time
		stat.setString(i++, _base.getSysDescr()); // sys_description
		stat.setString(i++, _base.getVendor()); // vendor
		stat.setString(i++, _base.getModelName()); // model_name

		stat.setBoolean(i++, isVdc()); // is_vdc
		if (this instanceof VdcImpl) {
			VdcImpl vdc = (VdcImpl) this;

			stat.setInt(i++, vdc.getBase().getVdcPK()._id); // vdc_id
			stat.setString(i++, vdc.getBase().getVdcPK()._macAddr.toString()); // vdc_mac
			stat.setString(i++, vdc.getBase().getVdcPK().getName()); // vdc_name
			stat.setBytes(i++, vdc.getBase().getParentMacAddress().getBytes()); // default_vdc_mac
			stat.setNull(i++, java.sql.Types.INTEGER);
			stat.setInt(i++, vdc.getBase().getFCoECapability());
		} else {
			stat.setNull(i++, java.sql.Types.INTEGER); // vdc_id
			stat.setNull(i++, java.sql.Types.VARCHAR); // vdc_mac
			stat.setNull(i++, java.sql.Types.VARCHAR); // vdc_name
			stat.setNull(i++, java.sql.Types.BINARY); // default_vdc_mac
			stat.setNull(i++, java.sql.Types.INTEGER); // vdc_state
			stat.setNull(i++, java.sql.Types.INTEGER); // fcoe_capable
		}
		stat.setBoolean(i++, _base.isFcoeEnabled()); // fcoe_enabled
		stat.setInt(i++, _base.getSysCpuUsage()); // cpu_usage
		stat.setInt(i++, _base.getSysMemoryUsage()); // mem_usage

		stat.setBoolean(i++, _base.isFex()); // is_fex
		if (_base.isFex())
			stat.setInt(i++, ((FexBase) _base).getFexId()); // fex_id
		else
			stat.setInt(i++, -1); // fex_id
		stat.setBoolean(i++, _base.isFeatureEnabled(AbstractSwitchBase.Feature.FEX)); // fex_enabled

		// Discovery Status and Descr / Exception...

		stat.setInt(i++, _discStatus);
		if (_discDescr != null) {
			stat.setString(i++, _discDescr);
		} else {
			stat.setNull(i++, java.sql.Types.VARCHAR);
		}
		stat.setLong(i++, _lanswitchClassId);

		stat.setInt(i++, _base.getNum1gPorts());
		stat.setInt(i++, _base.getNum2gPorts());
		stat.setInt(i++, _base.getNum4gPorts());
		stat.setInt(i++, _base.getNum8gPorts());
		stat.setInt(i++, _base.getNum10gPorts());
		stat.setInt(i++, _base.getNum16gPorts());
		stat.setInt(i++, _base.getNum40gPorts());
		stat.setInt(i++, _base.getNum100gPorts());

		String sign = null;
		String licDetails = "";

		try {
			sign = _base.getLicenseDetails() == null ? "" : _base
					.getLicenseDetails().getSign();
			licDetails = FileLicensingHelper
					.processLicDetailStringForDB(_base);
		} catch (Exception e) {
			_Tracer.log(Level.ERROR,
					"Unable to encrypt switch license details for DB, switch will show as unlicensed - "
							+ _base, e);
		}

		stat
				.setString(i++, sign);
		stat.setString(i++, licDetails);
		stat.setBoolean(i++, _base.isFwsm());
		stat.setBoolean(i++, isDeepDisc());
		// l_report
		stat.setBoolean(i++,
				_base.getLicenseDetails() == null ? false : _base
						.getLicenseDetails().isLicensed());
		stat.setString(i++, _base.getFeatureFlagsDB());
		stat.setString(i++, _base.getPrimaryIp());
		stat.setString(i++, _base.getSecondaryIp());

		stat.setLong(i++, getDBID());
	}

	@Override
	public void flushed() {
		getBase().setFlushed(true);
	}

	/**
	 * Loads the LAN's switch rows, then for each switch its management addresses, VLAN links and,
	 * for non-FEX switches, its FEX links, and adds it to the LAN. Addresses are set with
	 * createPeer false, so loading opens no SNMP sessions. Any exception is logged and null
	 * returned, with the statements and connection closed.
	 */
	public static ArrayList loadFromDB(LanImpl lan) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement queryStat = null;
		PreparedStatement queryAddrStat = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		try {
			queryStat = con.prepareStatement(QuerySQL_ByLanDBID);
			queryStat.setLong(1, lan.getDBID());
			rs1 = queryStat.executeQuery();
			ArrayList<EthSwitchImpl> list = loadDBRecord(rs1, lan);

			queryAddrStat = con
					.prepareStatement(QuerySQL_MgmtAddrBySwitchDBID);
			// One prepared address statement is reused across switches; its result set is closed
			// after each switch, and a bad address row or query failure only leaves that switch
			// without addresses.
			for (EthSwitchImpl ethSw : list) {
				ArrayList<InetAddress> ips = new ArrayList<InetAddress>();
				queryAddrStat.setLong(1, ethSw.getDBID());

				try {
					rs2 = queryAddrStat.executeQuery();
					while (rs2.next()) {
						try {
							InetAddress ip = InetAddress.getByAddress(rs2
									.getBytes(1));
							ips.add(ip);
						} catch (Exception ex) {
						}
					}
				} catch (Exception ex) {

				} finally {
					if (rs2 != null)
						DbUtil.close(rs2);
				}

				// set management addresses
				if (ips.size() > 0) {
					InetAddress[] addrs = new InetAddress[ips.size()];
					for (int j = 0; j < ips.size(); j++)
						addrs[j] = ips.get(j);
					ethSw.setManagementAddresses(addrs, false);
				}

				// load all vlans
				loadAssocVlansFromDB(ethSw);
				
				// if it's a fex switch, then don't try to load connected fexes
				if (!ethSw.getBase().isFex())
					loadAssocFexesFromDB(ethSw);

				// populate into lan
				lan.addEthSwitch(ethSw, false);
			}
			return list;
		} catch (Exception ex) {
			_Tracer.log(Level.WARN, lan + " load ethswitch from DB failed", ex);
			return null;
		} finally {
			DbUtil.close(rs1);
			DbUtil.close(queryStat);
			DbUtil.close(queryAddrStat);
			DbUtil.close(con);
		}
	}

	/**
	 * Reads rows by the column positions of QuerySQL. The chassis key comes from the serial when
	 * it has no n/a, else from the IP's text form, else from the device id; a row with none of
	 * them is skipped.
	 */
	public static ArrayList<EthSwitchImpl> loadDBRecord(ResultSet rs,
			LanImpl lan) throws SQLException {
		ArrayList<EthSwitchImpl> list = new ArrayList<EthSwitchImpl>();
		while (rs.next()) {
			InetAddress swIp = null;
			try {
				byte[] b = rs.getBytes(3);
				if (b != null)
					swIp = InetAddress.getByAddress(b);
			} catch (UnknownHostException ex) {
				_Tracer.log(Level.DEBUG, " EthSwitchImpl load ethsw ip failed",
						ex);
			}

			EthSwitchImpl ethSw = null;
			SerialNumKey chassisKey = null;

			String serialNum = rs.getString(19);
			String deviceId = rs.getString(9);

			if (serialNum != null && serialNum.indexOf("n/a") < 0) {
				chassisKey = new SerialNumKey(serialNum);
			} else if (swIp != null) {
				chassisKey = new SerialNumKey(swIp.getHostAddress());
			} else if (deviceId != null) {
				chassisKey = new SerialNumKey(deviceId);
			} else {
				continue;
			}

			boolean isVdc = rs.getBoolean(25);
			boolean isFex = rs.getBoolean(35);
			String sysName = rs.getString(13);

			// VDC rows without a vdc_mac are skipped; the VDC key is built from the chassis key,
			// the VDC MAC and the VDC id, and column 31 restores the VDC's FCoE capability.
			if (isVdc) {
				int vdcId = rs.getInt(26);
				String vdcMacStr = rs.getString(27);
				if (vdcMacStr == null)
					continue;
				MacAddress vdcMac = new MacAddress(vdcMacStr);
				String vdcName = rs.getString(28);
				MacAddress defaultVdcMac = new MacAddress(rs.getBytes(29));
				int vdcFCoeCapability = rs.getInt(31);
				VdcPK vdcKey = new VdcPK(chassisKey, vdcMac, vdcId);
				vdcKey.setName(vdcName);
				ethSw = DCManager.getInstance().createEthSwitch(lan, vdcKey,
						sysName, swIp);
				((VdcImpl) ethSw).setParentMacAddress(defaultVdcMac);
				((VdcImpl) ethSw).setVdcFCoECapability((short) vdcFCoeCapability);
			} else if (isFex) {
				int fexId = rs.getInt(36);
				ethSw = DCManager.getInstance().createFex(lan, chassisKey,
						fexId);
			} else {
				ethSw = DCManager.getInstance().createEthSwitch(lan,
						chassisKey, sysName, swIp);
			}
			// A null from the DCManager factories skips the row.
			if (ethSw == null)
				continue;

			// Most values go straight into the base so loading fires no change events; setDBID
			// also registers the switch with the LAN's DBID index.
			ethSw.setDBID(rs.getLong(1));
			ethSw._base.setModelType(rs.getInt(4));
			ethSw._base.setManageable(rs.getBoolean(5));
			ethSw._base.setUnmanageableCause(rs.getString(6));
			ethSw._base.setNumEthPorts(rs.getInt(7));
			ethSw._base.setGlobalDeviceId(rs.getString(8));
			ethSw._base.setDeviceId(deviceId);
			ethSw._base.setVtpMgmtDomain(rs.getBytes(11));

			ethSw._base.setSysName(sysName);
			if (ethSw instanceof FexImpl) {
				((FexImpl) ethSw).setName(sysName);
			}
			ethSw._base.setSysContact(rs.getString(14));
			ethSw._base.setSysLocation(rs.getString(15));
			ethSw._base.setSysLastBootTime(rs.getLong(16));

			ethSw._base.setVersion(rs.getString(17));
			ethSw._swVersion = new SwitchVersion(rs.getString(17));
			ethSw._base.setPresent(rs.getBoolean(18));
			ethSw._base.setLastScanTime(rs.getLong(21));
			ethSw._base.setSysDescr(rs.getString(22));
			ethSw._base.setVendor(rs.getString(23));
			ethSw._base.setModelName(rs.getString(24));

			// The platform type is derived from the model name and set only when it is known, so
			// UNKNOWN never overwrites a type set by the factory.
			PlatformType platform = PlatformType.getTypeByDeviceKey(rs
					.getString(24));
			if (platform != PlatformType.UNKNOWN)
				ethSw.setPlatformType(platform);

			// FCoE and FEX enablement go through the public setters, so they fire their events and
			// FCoE capability is recomputed during the load.
			ethSw.setFCoEEnabled(rs.getBoolean(32));
			ethSw._base.setSysCpuUsage(rs.getInt(33));
			ethSw._base.setSysMemoryUsage(rs.getInt(34));

			ethSw.setFexEnabled(rs.getBoolean(37));
			ethSw.setSwitchDiscStatus(rs.getInt(38));
			ethSw.setSwitchDiscDescr(rs.getString(39));
			ethSw.setLanSwitchClassId(rs.getInt(40));

			ethSw.setNum1gPorts(rs.getInt(41));
			ethSw.setNum2gPorts(rs.getInt(42));
			ethSw.setNum4gPorts(rs.getInt(43));
			ethSw.setNum8gPorts(rs.getInt(44));
			ethSw.setNum10gPorts(rs.getInt(45));
			ethSw.setNum16gPorts(rs.getInt(46));
			ethSw.setNum40gPorts(rs.getInt(47));
			ethSw.setNum100gPorts(rs.getInt(48));

			// Columns 49 and 50 hold the license sign and the encoded license details written by
			// the insert and update statements.
			FileLicensingHelper.handleLicenseDecodingFromDBValue(ethSw._base,
					rs.getString(49), rs.getString(50));

			ethSw.setFwsm(rs.getBoolean(51));
			ethSw.setDeepDisc(rs.getBoolean(52));
			ethSw._base.setFeatureFlagsDB(rs.getString(53));

			ethSw._base.setPrimaryIp(rs.getString(54));
			ethSw._base.setSecondaryIp(rs.getString(55));
			list.add(ethSw);
		}
		return list;
	}

	/**
	 * Same steps as loadFromDB for the single row with the given database id; returns null when no
	 * row exists or anything fails, after logging the failure.
	 */
	public static EthSwitchImpl querySwitchByDbId(LanImpl lan, long dbId)
			throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement queryStat = null;
		ResultSet rs1 = null;
		PreparedStatement queryAddrStat = null;
		ResultSet rs2 = null;

		try {
			queryStat = con.prepareStatement(QuerySQL_ByDBID);
			queryStat.setLong(1, dbId);
			rs1 = queryStat.executeQuery();
			List<EthSwitchImpl> list = loadDBRecord(rs1, lan);
			if (list == null || list.size() == 0)
				return null;

			EthSwitchImpl ethSw = list.get(0);
			queryAddrStat = con
					.prepareStatement(QuerySQL_MgmtAddrBySwitchDBID);

			queryAddrStat.setLong(1, ethSw.getDBID());
			rs2 = queryAddrStat.executeQuery();
			ArrayList<InetAddress> ips = new ArrayList<>();

			while (rs2.next()) {
				try {
					InetAddress ip1 = InetAddress.getByAddress(rs2.getBytes(1));
					ips.add(ip1);
				} catch (Exception ex) {
				}
			}

			// set management addresses
			if (ips.size() > 0) {
				InetAddress[] addrs = new InetAddress[ips.size()];
				for (int j = 0; j < ips.size(); j++)
					addrs[j] = ips.get(j);
				ethSw.setManagementAddresses(addrs, false);
			}

			// load all vlans
			loadAssocVlansFromDB(ethSw);

			// if it's a fex switch, then don't try to load connected fexes
			if (!ethSw.getBase().isFex())
				loadAssocFexesFromDB(ethSw);

			// populate into lan
			lan.addEthSwitch(ethSw, false);

			return ethSw;
		} catch (Exception ex) {
			_Tracer.log(Level.WARN, lan + " querySwitchByDbId failed:" + dbId,
					ex);
		} finally {
			DbUtil.close(rs1);
			DbUtil.close(rs2);
			DbUtil.close(queryStat);
			DbUtil.close(queryAddrStat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Reads the VLAN database ids linked to the switch, keeps those the LAN knows as VLAN ids and
	 * stores them on the base directly, without an event, before linking the switch to each VLAN.
	 * Returns null on failure.
	 */
	public static ArrayList loadAssocVlansFromDB(EthSwitchImpl ethSw)
			throws SQLException {
		if (ethSw == null)
			return null;

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;

		ArrayList<Short> vlanIds = new ArrayList<Short>();
		LanImpl lan = ethSw.getLan();

		try {
			stat = con.prepareStatement(QueryVlanSQL_VlanDBIDBySwitchDBID);
			stat.setLong(1, ethSw.getDBID());
			rs = stat.executeQuery();
			while (rs.next()) {
				long vlanDBID = rs.getLong(1);
				VlanImpl vlan = lan.findVlanByDBID(vlanDBID);
				if (vlan == null)
					continue;
				vlanIds.add(vlan.getVlanPK()._id);
			}
			ethSw._base.setVlans(vlanIds);

			// update vlan to switch mapping
			for (short vid : vlanIds) {
				VlanImpl vlan = lan.findVlanById(vid);
				if (vlan != null)
					vlan.addSwitch(ethSw);
			}
			return vlanIds;
		} catch (Exception ex) {
			_Tracer.log(Level.WARN, ethSw + " loadAssocVlansFromDB failed", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Resolves each linked FEX database id through the LAN's switch lookup and hands the found
	 * FEXes to setFexes; ids the LAN does not know are skipped. Returns null on failure.
	 */
	public static ArrayList<FexImpl> loadAssocFexesFromDB(
			EthSwitchImpl ethSw) throws SQLException {
		if (ethSw == null)
			return null;

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;

		ArrayList<FexImpl> fexList = new ArrayList<FexImpl>();
		LanImpl lan = ethSw.getLan();
		try {
			stat = con.prepareStatement(QueryFexSQL_FexDBIDBySwitchDBID);
			stat.setLong(1, ethSw.getDBID());
			rs = stat.executeQuery();
			while (rs.next()) {
				long fexDBID = rs.getLong(1);
				FexImpl fex = (FexImpl) lan.findEthSwitchByDBID(fexDBID);
				if (fex == null)
					continue;
				fexList.add(fex);
			}
			ethSw.setFexes(fexList);
			return fexList;
		} catch (Exception ex) {
			_Tracer.log(Level.WARN, ethSw + " loadAssocFexesFromDB failed", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Adding an end point whose VPC id is already present replaces the stored one; removal goes by
	 * VPC id only.
	 */
	public void addVpcEndPoint(VpcEndPoint vpcEndPoint) {
		_vpcEndPoints.put(vpcEndPoint.getVpcID(), vpcEndPoint);
	}

	public void removeVpcEndPoint(VpcEndPoint vpcEndPoint) {
		_vpcEndPoints.remove(vpcEndPoint.getVpcID());
	}

	/**
	 * Returns the live map, so callers see and can change the switch's end points directly.
	 */
	public ConcurrentHashMap<Integer, VpcEndPoint> getVpcEndPoints() {
		return this._vpcEndPoints;
	}

	public VpcEndPoint getVpcEndPoint(int vpcId) {
		return this._vpcEndPoints.get(vpcId);
	}
}
