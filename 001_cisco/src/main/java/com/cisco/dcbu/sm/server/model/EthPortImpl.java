package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.PortIf;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VdcSnIntKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EthPortImpl extends AbstractModelObjectImpl
		implements
			PortIf<SwitchIntKeyIf, PKIf>,
			EthDBObjectIf {

	/**
	 * Debug traces pass a new Exception so that the log records the calling stack.
	 */
	static final TraceLogger _Tracer = new TraceLogger(
			Logger.getLogger("fms.model"), false, false, false, false);

	final static String TableName = "ethswitch_port";
	/**
	 * Twenty-four placeholders. setupInsertStatement binds them by position in exactly this column
	 * order, so a column added here must be added there at the same place.
	 */
	final static String InsertSQL = "insert into "
			+ TableName
			+ "(id, if_index, switch_id, last_update_time, status, if_speed, if_name, if_type, if_descr, ip_addr, mtu, is_channel, channel_id, is_trunk, native_vlanid, access_vlanid, shared_mode, last_scan_time, if_alias, is_physical, oper_status_cause, if_adminstatus, port_mode, if_status_reason )values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)";
	final static String DeleteSQL = "delete from " + TableName + " where id=?";
	/**
	 * Twenty-three set columns, then the id in the where clause as parameter 24.
	 * setupUpdateStatement binds in this order.
	 */
	final static String UpdateSQL = "update " + TableName
			+ " set if_index=?, switch_id=?, last_update_time=?, status=?, if_speed=?, if_name=?, if_type=?, if_descr=?, ip_addr=?, mtu=?, is_channel=?, channel_id=?, is_trunk=?, native_vlanid=?, access_vlanid=?, shared_mode=?, last_scan_time=?, if_alias=?, is_physical=?, oper_status_cause=?, if_adminstatus=?, port_mode=?, if_status_reason=?" +
			" where id=?";
	/**
	 * loadDBRecord reads the result by column position, so the select order here must stay in step
	 * with it.
	 */
	final static String QuerySQL = "select id, if_index, switch_id, last_update_time, status, if_speed, if_name, if_type, if_descr, ip_addr, mtu, is_channel, channel_id, is_trunk, native_vlanid, access_vlanid, shared_mode, last_scan_time, if_alias, is_physical, oper_status_cause, if_adminstatus, port_mode, if_status_reason from "
			+ TableName;
	final static String QuerySQL_ByDBID = QuerySQL
			+ " where ethswitch_port.id=?";
	final static String QuerySQL_ByLanDBID = QuerySQL
			+ " where ethswitch_port.id in (select esp1.id from ethswitch_port esp1, lanswitch_map lsm where esp1.switch_id=lsm.id and lsm.lan_id=?)";
	final static String QuerySQL_SwitchIdAndIfIndexByLanDBID = "select id, switch_id, if_index from "
			+ TableName
			+ " where ethswitch_port.id in (select esp1.id from ethswitch_port esp1, lanswitch_map lsm where esp1.switch_id=lsm.id and lsm.lan_id=?)";
	final static String QuerySQL_DBIDBySwIntKey = "select id from "
			+ TableName + " where switch_id=? and if_index=?";
	final static String QuerySQL_DBIDBySwIpIfindex = "select sp.id from "
			+ TableName + " sp, "
			+ "ethswitch"
			+ " s where s.ip_address=? and s.id = sp.switch_id and sp.if_index=?";
	final static String QuerySQL_DBIDBySwIdIfName = "select sp.id from "
			+ TableName + " sp where sp.switch_id=? and sp.if_name=?";
	/**
	 * The port's switch_id here is a FEX id. The IP and FEX id are resolved through the parent
	 * switch's ethswitch_fex entries.
	 */
	final static String QuerySQL_DBIDBySwIpIfindexInternal = "select sp.id from "
			+ TableName
			+ " sp, "
			+ "ethswitch"
			+ " s, ethswitch_fex fex  where s.ip_address=? and s.id = fex.switch_id and fex.fex_id= sp.switch_id and sp.if_index=?";

	final static String VlanTableName = "ethswitch_port_vlan";
	final static String InsertVlanSQL = "insert into "
			+ VlanTableName
			+ "(port_id, vlan_id, last_update_time)  values(?,?,?)";
	final static String DeleteVlanSQL_ByPortDBID = "delete "
			+ VlanTableName + " where port_id=?";
	final static String UpdateVlanSQL = "update "
			+ VlanTableName
			+ " set last_update_time=? where port_id=? and vlan_id=?";
	/**
	 * vlan_id holds VLAN DBIDs. loadAssocVlansFromDB resolves them through the lan.
	 */
	final static String QueryVlanSQL_VlanDBIDByPortDBID = "select vlan_id from "
			+ VlanTableName + " where port_id=?";
	final static String QueryVlanSQL_DBIDByEthPortVlanDBID = "select id from "
			+ VlanTableName + " where port_id=? and vlan_id=?";

	/**
	 * Both fields are set by every constructor, and neither constructor accepts a null switch.
	 */
	private EthPortBase _base;
	private EthSwitchImpl _sw;

	/**
	 * Create an eth port object within the given switch. The switch can't be
	 * null
	 */
	public EthPortImpl(EthSwitchImpl sw, int ifIndex)
	{
		if (sw == null) {
			throw new IllegalArgumentException("Invalid arguments:" + sw + ","
					+ ifIndex);
		}

		// The key type must match the switch: a VDC switch gives a VdcPK, and any other switch
		// gives a SerialNumKey. The casts rely on getSwitchPK returning that type.
		if (sw.getBase().isVdcObject()) {
			_base = new EthPortBase((VdcPK) sw.getSwitchPK(), ifIndex);
		}
		else {
			_base = new EthPortBase((SerialNumKey) sw.getSwitchPK(), ifIndex);
		}
		// Set an initial physical value from the switch when the port is created.
		_base.setPhysical(sw.getBase().isIfPhysical(ifIndex));
		_sw = sw;
	}

	/**
	 * Create an eth port object within the given switch and base. The switch
	 * and base can't be null
	 */
	EthPortImpl(EthSwitchImpl sw, EthPortBase base)
	{
		if ((sw == null) || (base == null)) {
			throw new IllegalArgumentException("Invalid arguments:" + sw + ","
					+ base);
		}
		_base = base;
		_sw = sw;
	}

	public EthPortBase getBase()
	{
		return _base;
	}

	public BaseModelObject getBaseObject()
	{
		return _base;
	}

	/**
	 * Always throws. An ethernet port is not part of a fabric.
	 */
	public FabricImpl getFabric()
	{
		throw new UnsupportedOperationException(
				"Invalid call for ethernet object");
	}

	public PKIf getSwitchPK()
	{
		return _base.getSwitchPK();
	}

	public SwitchIntKeyIf getSwitchPortPK()
	{
		return _base.getSwitchPortPK();
	}

	/**
	 * Set the present status of this object.
	 */
	public boolean setPresent(boolean isPresent)
	{
		boolean wasPresent = _base.isPresent();
		if (wasPresent != isPresent) {
			_base.setPresent(isPresent);
			propertyChanged((short) 2049, wasPresent,
					isPresent);
		}
		return wasPresent;
	}

	public EthSwitchImpl getSwitch()
	{
		return _sw;
	}

	public int getIfIndex()
	{
		return _base.getIfIndex();
	}

	/**
	 * Get the interface name string.
	 */
	public String getIfname()
	{
		// The name is filled lazily from the switch on first read, and that fill raises a name
		// change event.
		if ((_base.getIfname() == null) && (_sw != null)) {
			setIfname(_sw.ifIndexToName(_base.getIfIndex()));
		}
		return _base.getIfname();
	}

	/**
	 * Set the ifname value for this object.
	 */
	public void setIfname(String ifname)
	{
		String oldname = _base.getIfname();
		if (!GenUtil.equals(ifname, oldname)) {
			_base.setIfname(ifname);
			propertyChanged((short) 2050, oldname,
					_base.getIfname());
		}
	}

	public int getIfOperMode()
	{
		return _base.getIfOperMode();
	}

	/**
	 * Set the interface operation mode.
	 */
	public void setIfOperMode(int mode)
	{
		if (_base.getIfOperMode() != mode) {
			Integer oldMode = new Integer(_base.getIfOperMode());
			_base.setIfOperMode(mode);
			propertyChanged((short) 2081, oldMode, new Integer(
					mode));
		}
	}

	public short getIfAdminStatus()
	{
		return _base.getIfAdminStatus();
	}

	/**
	 * Set the interface administrative status.
	 */
	public void setIfAdminStatus(short ifAdminStatus)
	{
		if (_base.getIfAdminStatus() != ifAdminStatus) {
			Short oldAdminStatus = new Short(_base.getIfAdminStatus());
			_base.setIfAdminStatus(ifAdminStatus);
			propertyChanged((short) 2080, oldAdminStatus,
					new Short(ifAdminStatus));
		}
	}

	/**
	 * Sets the interface operational status cause.
	 */
	public void setOperStatusCause(short operStatusCause)
	{
		short oldValue = _base.getOperStatusCause();
		if (oldValue != operStatusCause) {
			_base.setOperStatusCause(operStatusCause);
			propertyChanged((short) 2056, new Short(
					oldValue), new Short(operStatusCause));
		}
	}

	/**
	 * Set the interface type.
	 */
	public void setIfType(int ifType)
	{
		if (_base.getIfType() != ifType) {
			Integer oldType = new Integer(_base.getIfType());
			_base.setIfType(ifType);
			propertyChanged((short) 2051, oldType, new Integer(
					ifType));
		}
	}

	/**
	 * Get the interface speed.
	 */
	public long getIfSpeed()
	{
		return _base.getIfSpeed();
	}

	/**
	 * @return the operational status cause.
	 */
	public short getOperStatusCause()
	{
		return _base.getOperStatusCause();
	}

	/**
	 * Set the interface speed.
	 */
	public void setIfSpeed(long ifSpeed)
	{
		long oldSpeed = _base.getIfSpeed();
		if (oldSpeed != ifSpeed) {
			_base.setIfSpeed(ifSpeed);
			propertyChanged((short) 2052, new Long(oldSpeed),
					new Long(_base.getIfSpeed()));
		}
	}

	/**
	 * Set the interface description.
	 */
	public void setIfDescr(String newDescr)
	{
		String oldDescr = _base.getIfDescr();
		if (!GenUtil.equals(newDescr, oldDescr)) {
			_base.setIfDescr(newDescr);
			propertyChanged((short) 2063, oldDescr, newDescr);
		}
	}

	/**
	 * Set the interface alias.
	 * 
	 * @param newAlias
	 */
	public void setIfAlias(String newAlias)
	{
		String oldAlias = _base.getIfAlias();
		if (!GenUtil.equals(newAlias, oldAlias)) {
			_base.setIfAlias(newAlias);
			propertyChanged((short) 2076, oldAlias, newAlias);
		}
	}

	/**
	 * To set the interface MTU info.
	 */
	public void setIfMtu(int newMtu)
	{
		int oldMtu = _base.getIfMtu();
		if (oldMtu != newMtu) {
			_base.setIfMtu(newMtu);
			propertyChanged((short) 2065, oldMtu, newMtu);
		}
	}

	/**
	 * Set the interface ethernet physical address
	 */
	public void setIfPhysicalAddress(MacAddress newAddr)
	{
		MacAddress oldAddr = _base.getIfPhysicalAddress();
		if (!GenUtil.equals(newAddr, oldAddr)) {
			_base.setIfPhysicalAddress(newAddr);
			propertyChanged((short) 2066, oldAddr, newAddr);
		}
	}

	/**
	 * Set shared mode.
	 */
	public void setSharedMode(int mode)
	{
		int oldValue = _base.getSharedMode();
		if (oldValue != mode) {
			_base.setSharedMode(mode);
			propertyChanged((short) 2074, oldValue,
					_base.getSharedMode());
		}
	}

	/**
	 * Test whether this is an eth port interface, by the type encoded in the
	 * ifIndex.
	 */
	public boolean isEth()
	{
		return (IfIndexUtil.getType(getIfIndex()) == 2)
				|| (IfIndexUtil.getType(getIfIndex()) == 31);
	}

	/**
	 * Test whether this interface a physical interface?
	 */
	public boolean isPhysical()
	{
		return _base.isPhysical();
	}

	public void setPhysical(boolean isPhysical)
	{
		_base.setPhysical(isPhysical);
	}

	/**
	 * Test whether this interface a management interface?
	 */
	public boolean isMgmtPort()
	{
		return _base.isMgmtPort();
	}

	/**
	 * Set whether this interface is a port channel or not.
	 */
	public void setChannel(boolean isChannel)
	{
		boolean oldValue = _base.isChannel();
		if (oldValue != isChannel) {
			_base.setChannel(isChannel);
			// Reuses the child ports property code.
			propertyChanged((short) 2068, oldValue,
					getBase().isChannel());
		}
	}

	/**
	 * Set the ifindex of the channel this port belongs to.
	 */
	void setChannelIfindex(int ifindex)
	{
		int oldValue = getBase().getChannelIfindex();
		if (oldValue != ifindex) {
			_base.setChannelIfindex(ifindex);
			// Reuses the child ports property code.
			propertyChanged((short) 2068, oldValue,
					_base.getChannelIfindex());
		}

	}

	/**
	 * Reset the channel ifindex to default value.
	 */
	void resetChannelIfindex()
	{
		setChannelIfindex(-1);
	}

	/**
	 * Set the childern within the port channel
	 */
	void setChildren(ArrayList<Integer> children)
	{
		// A null list is ignored and does not clear the children. Use clearChildren for that.
		if (children == null) {
			return;
		}
		ArrayList<Integer> oldValue = _base.getChildren();
		boolean hasChange = (oldValue.size() != children.size());
		// Unlike setVlans, order matters here: [3, 4] against a stored [4, 3] counts as a change.
		if (!hasChange) {
			for (int i = 0; i < children.size(); i++) {
				if (!Objects.equals(oldValue.get(i), children.get(i))) {
					hasChange = true;
					break;

				}
			}
		}
		if (hasChange) {
			_base.setChildren(children);
			propertyChanged((short) 2068, oldValue, children);
		}
	}

	/**
	 * Add one child ifindex to child list of this ethport. It will check if child
	 * exists within the list first. If yes, it will return without change.
	 */
	void addChild(int ifindex)
	{
		if (_base.containChild(ifindex)) {
			return;
		}
		// The old list is captured before the base is changed, so the event carries the before and
		// after values.
		ArrayList<Integer> oldValue = _base.getChildren();
		if (_base.addChild(ifindex)) {
			propertyChanged((short) 2068, oldValue, _base
					.getChildren());
		}
	}

	/**
	 * Remove one child ifindex from child list of this ethport. It will check if
	 * child exists within the list first. If no, it will return without change.
	 */
	void removeChild(int ifindex)
	{
		if (!_base.containChild(ifindex)) {
			return;
		}
		ArrayList<Integer> oldValue = _base.getChildren();
		if (_base.removeChild(ifindex)) {
			propertyChanged((short) 2068, oldValue, _base
					.getChildren());
		}
	}
	
	/**
	 * Clear the childen within the port channel
	 */
	void clearChildren()
	{
		if (_base.getNumChildren() == 0){
			return;
		}
		ArrayList<Integer> oldValue = _base.getChildren();
		_base.setChildren(new ArrayList<Integer>());
		propertyChanged((short) 2068, oldValue, _base
				.getChildren());
		
	}

	/**
	 * Sets the vlanType for this interface.
	 * 
	 * @return - true if the vlanType has changed, false else
	 */
	public boolean setVlanType(int type)
	{
		// Returns whether the value changed. No property change event is raised for the VLAN type.
		int oldValue = _base.getVlanType();
		if (oldValue != type) {
			_base.setVlanType(type);
			// No event to notify for this change.
			return true;
		}
		return false;
	}

	/**
	 * Sets the vlanStatus for this interface.
	 * 
	 * @return - true if the vlanStatus has changed, false else
	 */
	public boolean setVlanStatus(int status)
	{
		int oldValue = _base.getVlanStatus();
		if (oldValue != status) {
			_base.setVlanStatus(status);
			// no event to notify about this change.
			return true;
		}
		return false;
	}

	/**
	 * Sets the nativeVlan for this interface.
	 * 
	 * @return - true if the nativeVlan has changed, false else
	 */
	public boolean setNativeVlan(short nativeVlan)
	{
		short oldValue = _base.getNativeVlan();
		if (oldValue != nativeVlan) {
			_base.setNativeVlan(nativeVlan);
			propertyChanged((short) 2072, new Short(
					oldValue), new Short(_base.getNativeVlan()));
			return true;
		}
		return false;
	}

	/**
	 * Sets the accessVlan for this interface.
	 * 
	 * @return - true if the accessVlan has changed, false else
	 */
	public boolean setAccessVlan(short accessVlan)
	{
		short oldValue = _base.getAccessVlan();
		if (oldValue != accessVlan) {
			_base.setAccessVlan(accessVlan);
			propertyChanged((short) 2071, new Short(
					oldValue), new Short(_base.getAccessVlan()));
			return true;
		}
		return false;
	}

	/**
	 * Sets the trunkMode for this interface.
	 * 
	 * @return - true if the trunkMode has changed, false else
	 */
	public boolean setTrunkMode(byte mode)
	{
		byte oldValue = _base.getTrunkMode();
		if (oldValue != mode) {
			_base.setTrunkMode(mode);
			propertyChanged((short) 2057,
					new Byte(oldValue), new Byte(_base.getTrunkMode()));
			return true;
		}
		return false;
	}

	/**
	 * Sets the vlans for this interface.
	 * 
	 * @return - true if any vlans associated with the interface have changed.
	 */
	public boolean setVlans(List<Short> vlanIds)
	{
		// A null list is ignored and does not clear the stored VLANs. Use clearVlans for that.
		if (vlanIds == null) {
			return false;
		}
		boolean hasChange = (_base.getNumVlans() != vlanIds.size());
		// Equal size plus containment of each new id counts as no change, so [10, 20] against a
		// stored [20, 10] fires no event.
		if (!hasChange) {
			// The order is ignored: a list in a different order is still the same.
			for (int i = 0; i < vlanIds.size(); i++) {
				if (!_base.containVlan(vlanIds.get(i))) {
					hasChange = true;
					break;
				}
			}
		}
		if (hasChange) {
			List<Short> oldValue = _base.getVlans();
			_base.setVlans(vlanIds);

			propertyChanged((short) 2067, (Serializable) oldValue, (Serializable) vlanIds);
			return true;
		}
		return false;
	}
	
	
	/**
	 * Add one vlan to vlanIds list of this ethport. It will check if vlan exists within the list
	 * first. If yes, it will return without change.
	 */
	public boolean addVlan(short vlanId)
	{
		if (_base.containVlan(vlanId)){
			return false;
		}
		List<Short> oldValue = _base.getVlans();
		if (_base.addVlan(vlanId)) {
			propertyChanged((short) 2067, (Serializable) oldValue, (Serializable) _base
					.getVlans());
			// The exception is built only when debug tracing is on.
			if (_Tracer.isDebuggable()) {
				_Tracer.log(Level.DEBUG, _base.print(false, true)
						+ "--EthPortImpl trace setVlans:old=" + oldValue + "-->new="
						+ _base.getVlans(), new Exception("TraceLogger"));
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Remove one vlan from vlanIds list of this ethport. It will check if vlan exists within the list
	 * first. If not, it will return without change.
	 */
	public boolean removeVlan(short vlanId)
	{
		if (!_base.containVlan(vlanId)){
			return false;
		}
		List<Short> oldValue = _base.getVlans();
		if (_base.removeVlan(vlanId)) {
			propertyChanged((short) 2067, (Serializable) oldValue, (Serializable) _base
					.getVlans());
			if (_Tracer.isDebuggable()) {
				_Tracer.log(Level.DEBUG, _base.print(false, true)
						+ "--EthPortImpl trace setVlans:old=" + oldValue + "-->new="
						+ _base.getVlans(), new Exception("TraceLogger"));
			}
			return true;
		}
		return false;
	}
	

	/**
	 * Get the list of virtual vlanIds which are associated with this ethernet port.
	 * 
	 * @return - vlan ids associated with the ethernet port.
	 */
	public List<Short> getVlanIds()
	{
		return _base.getVlans();
	}

	/**
	 * Clear the associated vlan list
	 */
	public void clearVlans()
	{
		if (_base.getNumVlans() == 0) {
			return;
		}
		List<Short> oldValue = _base.getVlans();
		_base.clearVlans();
		propertyChanged((short) 2067, (Serializable) oldValue, (Serializable) _base
				.getVlans());
	}

	/**
	 * Is this port in VDC?
	 */
	public boolean withinVdc()
	{
		return _base.getSwitchPortPK().withinVdc();
	}

	/**
	 * Get key of VDC port, must be within VDC, otherwise logs and returns null
	 */
	public VdcSnIntKey getVdcPortKey()
	{
		if (!withinVdc()) {
			_Tracer.log(Level.DEBUG,
					"Non-VDC eth port cannot get vdc switch port key:" + this);
			return null;
		}
		return (VdcSnIntKey) getSwitchPortPK();
	}

	/**
	 * Get the VDC key of this port. or null if not in VDC
	 */
	public VdcPK getVdcPK()
	{
		VdcSnIntKey vdcIntKey = getVdcPortKey();
		return (vdcIntKey != null) ? vdcIntKey.getSwitchKey() : null;
	}

	@Override
	public String toString()
	{
		return _base.print(true, true);
	}

	/**
	 * Compares this (newly discovered) port with the port as it was, reporting each changed
	 * property to the lan. A changed operational mode is also put in portOperModeChange under
	 * "switch name:interface name".
	 *
	 * @return true if any compared property differs
	 */
	public boolean differ(String swName, EthPortImpl old, HashMap<String, Integer> portOperModeChange)
	{
		DiffUtil diff = new DiffUtil(_base.getPK(), swName + ":" + getIfname());
		int diffStatus = 0;
		diffStatus += diff.compare(2050, "Ifname", getIfname(), old.getIfname());
		diffStatus += diff.compare(2051, "IfType", _base.getIfType(), old._base.getIfType());
		diffStatus += diff.compare(2052, "IfSpeed", getIfSpeed(), old.getIfSpeed());
		diffStatus += diff.compare(2063, "IfDescr", _base.getIfDescr(), old._base.getIfDescr());
		diffStatus += diff.compare(2076, "IfAlias", _base.getIfAlias(), old._base.getIfAlias());
		diffStatus += diff.compare(2065, "IfMtu", _base.getIfMtu(), old._base.getIfMtu());
		diffStatus += diff.compare(2080, "IfAdminStatus", getIfAdminStatus(), old.getIfAdminStatus());
		diffStatus += diff.compare(2056, "OperStatusCause", getOperStatusCause(), old.getOperStatusCause());
		diffStatus += diff.compare(2057, "TrunkMode", _base.getTrunkMode(), old._base.getTrunkMode());
		diffStatus += diff.compare(2071, "AccessVlan", _base.getAccessVlan(), old._base.getAccessVlan());
		diffStatus += diff.compare(2072, "NativeVlan", _base.getNativeVlan(), old._base.getNativeVlan());
		diffStatus += diff.compare(2067, "Vlans", new ArrayList<Short>(_base.getVlans()), new ArrayList<Short>(old._base.getVlans()));
		int operChange = diff.compare(2081, "IfOperMode", getIfOperMode(), old.getIfOperMode());
		if (operChange != 0 && portOperModeChange != null)
			portOperModeChange.put(swName + ":" + getIfname(), getIfOperMode());
		diffStatus += operChange;
		return diffStatus > 0;
	}

	/**
	 * Set the DBID and add the port to the lan DBID map.
	 */
	public void setDBID(long dbid)
	{
		// Every DBID assignment registers the port with the lan, including assignments made while
		// loading from DB and after a preexisting record is found.
		super.setDBID(dbid);
		getLan().addEthPortDBID(this);
	}

	public String getDBTableName()
	{
		return TableName;
	}

	public static String getInsertSqlStr()
	{
		return InsertSQL;
	}

	public static String getUpdateSqlStr()
	{
		return UpdateSQL;
	}

	public static String getCheckExistenceSqlStr()
	{
		return QuerySQL_DBIDBySwIntKey;
	}

	/**
	 * Check whether the record exists in DB. If exists, set the pk accordingly so
	 * do not create another in DB
	 * 
	 * @param con - database connection
	 * @throws SQLException - in case of DB error
	 */
	public void checkPreexistRecord(Connection con) throws SQLException
	{
		// Errors are logged, not thrown. The DBID then stays 0, and getUpdateSql treats the port
		// as new.
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			// Check if this object is valid object for db
			if (_sw == null) {
				return;
			}

			// check first
			stat = con.prepareStatement(QuerySQL_DBIDBySwIntKey);
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			if (rs.next()) {
				setDBID(rs.getLong(1));
			}
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, this + " checkPreexistRecord from DB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

	/**
	 * Build the insert or update statement for this port.
	 */
	@Override
	public PreparedStatement getUpdateSql(Connection con)
			throws DBException, SQLException
	{
		// No DBID known yet, look for an existing record.
		if (getDBID() == 0) {
			checkPreexistRecord(con);
		}

		// A zero DBID means the port has no row yet. checkPreexistRecord may already have set the
		// DBID from an existing (switch_id, if_index) row, and that case becomes an update rather
		// than a second insert.
		if (getDBID() == 0) {
			// Object not in DB yet, insert
			setDBID(Sequence.getSequence().getPK());

			PreparedStatement stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
			return stat;
		}
		else {
			// Object exists in DB, update
			PreparedStatement stat = con.prepareStatement(UpdateSQL);
			setupUpdateStatement(stat);
			return stat;
		}
	}

	public PreparedStatement getCheckExistanceStatement(Connection con)
			throws SQLException
	{
		return con.prepareStatement(getCheckExistenceSqlStr());
	}

	public PreparedStatement getInsertStatement(Connection con)
			throws SQLException
	{
		return con.prepareStatement(getInsertSqlStr());
	}

	public PreparedStatement getUpdateStatement(Connection con)
			throws SQLException
	{
		return con.prepareStatement(getUpdateSqlStr());
	}

	public void setupCheckExistenceStatement(PreparedStatement stat)
			throws SQLException
	{
		if (stat == null) {
			return;
		}

		// switch_id=? and if_index=?
		stat.setLong(1, _sw.getDBID());
		stat.setInt(2, _base.getIfIndex());
	}

	public void setupInsertStatement(PreparedStatement stat)
			throws SQLException
	{
		if (stat == null) {
			return;
		}
		//id, if_index, switch_id, last_update_time, status, if_speed, if_name, if_type, if_descr, ip_addr, mtu, is_channel, channel_id, is_trunk, native_vlanid, access_vlanid, shared_mode, last_scan_time, if_alias, is_physical, oper_status_cause, if_adminstatus, port_mode, if_status_reason
		int i = 1;
		stat.setLong(i++, getDBID());
		stat.setInt(i++, _base.getIfIndex());
		if (_sw != null) {
			stat.setLong(i++, _sw.getDBID());
		}
		else {
			// A port without a switch stores a null switch_id.
			stat.setNull(i++, Types.INTEGER);
		}
		stat.setTimestamp(i++, new java.sql.Timestamp(System.currentTimeMillis()));
		stat.setInt(i++, _base.getIfOperMode());
		stat.setLong(i++, _base.getIfSpeed());
		// getIfname fills a missing name from the switch and fires a name change event. The
		// fallbacks below are reached only when the switch yields no name or there is no switch.
		if (getIfname() != null) {
			stat.setString(i++, getIfname());
		}
		else {
			if (_sw != null) {
				stat.setString(i++, _sw.ifIndexToName(_base.getIfIndex()));
			}
			else {
				stat.setString(i++, IfIndexUtil.ifIndexToName(_base.getIfIndex()));
			}
		}
		stat.setInt(i++, _base.getIfType());
		stat.setString(i++, _base.getIfDescr());

		if (_base.getIfPhysicalAddress() != null) {
			stat.setString(i++, _base.getIfPhysicalAddress().toString());
		}
		else {
			stat.setNull(i++, Types.VARCHAR);
		}
		stat.setInt(i++, _base.getIfMtu());

		stat.setBoolean(i++, _base.isChannel());

		stat.setInt(i++, _base.getChannelIfindex());
		stat.setBoolean(i++, _base.isTrunked());
		stat.setInt(i++, _base.getNativeVlan());
		stat.setInt(i++, _base.getAccessVlan());
		stat.setInt(i++, _base.getSharedMode());
		stat.setLong(i++, getLastScanTime());
		stat.setString(i++, _base.getIfAlias());
		stat.setBoolean(i++, _base.isPhysical());
		stat.setShort(i++, _base.getIfOperStatusCause());
		stat.setShort(i++, _base.getIfAdminStatus());
		stat.setString(i++, _base.getPortMode());
		stat.setString(i++, _base.getIfStatusReason());
	}

	public void setupUpdateStatement(PreparedStatement stat)
			throws SQLException
	{
		if (stat == null) {
			return;
		}
		//if_index, switch_id, last_update_time, status, if_speed, if_name, if_type, if_descr, ip_addr, mtu, is_channel, channel_id, is_trunk, native_vlanid, access_vlanid, shared_mode, last_scan_time, if_alias, is_physical, oper_status_cause, if_adminstatus, port_mode, if_status_reason, id
		
		int i = 1;
		stat.setInt(i++, _base.getIfIndex());
		if (_sw != null) {
			stat.setLong(i++, _sw.getDBID());
		}
		else {
			stat.setNull(i++, Types.INTEGER);
		}
		stat.setTimestamp(i++, new java.sql.Timestamp(System.currentTimeMillis()));
		stat.setInt(i++, _base.getIfOperMode());
		stat.setLong(i++, _base.getIfSpeed());
		// getIfname has already asked the switch for a name, so this fallback repeats the same
		// lookup.
		stat.setString(i++, getIfname() != null ? getIfname()
				: _sw.ifIndexToName(_base.getIfIndex()));
		stat.setInt(i++, _base.getIfType());
		stat.setString(i++, _base.getIfDescr());

		if (_base.getIfPhysicalAddress() != null) {
			stat.setString(i++, _base.getIfPhysicalAddress().toString());
		}
		else {
			stat.setNull(i++, Types.VARCHAR);
		}
		stat.setInt(i++, _base.getIfMtu());

		stat.setBoolean(i++, _base.isChannel());

		stat.setInt(i++, _base.getChannelIfindex());
		stat.setBoolean(i++, _base.isTrunked());
		stat.setInt(i++, _base.getNativeVlan());
		stat.setInt(i++, _base.getAccessVlan());
		stat.setInt(i++, _base.getSharedMode());
		stat.setLong(i++, _base.getLastScanTime());
		stat.setString(i++, _base.getIfAlias());
		stat.setBoolean(i++, _base.isPhysical());
		stat.setShort(i++, _base.getIfOperStatusCause());
		stat.setShort(i++, _base.getIfAdminStatus());
		stat.setString(i++, _base.getPortMode());
		stat.setString(i++, _base.getIfStatusReason());

		// Update by pk
		stat.setLong(i++, getDBID());
	}

	/**
	 * Mark the object been flushed.
	 */
	public void flushed()
	{
		getBase().setFlushed(true);
	}

	/**
	 * Load the switch id and ifindex pairs in a lan from DB.
	 */
	public static List<EthPortImpl> loadSwitchIdAndIfIndexFromDB(LanImpl lan)
			throws SQLException
	{
		if (lan == null) {
			return null;
		}

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con
					.prepareStatement(QuerySQL_SwitchIdAndIfIndexByLanDBID);
			stat.setLong(1, lan.getDBID());

			rs = stat.executeQuery();

			List<EthPortImpl> list = new ArrayList<>();
			if (rs != null) {
				while (rs.next()) {
					long id = rs.getLong(1);
					long swId = rs.getLong(2);
					int ifIndex = rs.getInt(3);
					EthSwitchImpl sw = lan.findEthSwitchByDBID(swId);
					if (sw == null) {
						continue;
					}
					EthPortImpl ethport = new EthPortImpl(sw, ifIndex);
					ethport.setDBID(id);
					list.add(ethport);
				}
			}

			return list;
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, lan + " load eth port from DB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Load Ethernet port info from database
	 */
	public static ArrayList loadFromDB(LanImpl lan) throws SQLException
	{
		if (lan == null) {
			return null;
		}

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(QuerySQL_ByLanDBID);
			stat.setLong(1, lan.getDBID());

			rs = stat.executeQuery();
			ArrayList<EthPortImpl> list = loadDBRecord(rs, lan);

			// Second pass to load vlans and channels
			HashMap<Integer, EthPortImpl> channels = new HashMap<>();
			for (EthPortImpl ethPort : list) {
				// associated vlans
				loadAssocVlansFromDB(ethPort);

				if (ethPort._base.isChannel()) {
					// Hash the channel ports
					channels.put(ethPort.getIfIndex(), ethPort);
				}
			}

			// Channels against child
			for (EthPortImpl ethPort : list) {
				int channelId = ethPort._base.getChannelIfindex();
				// A channel ifindex below 1 means the port belongs to no channel.
				// resetChannelIfindex stores -1 for this.
				if (channelId < 1) {
					continue;
				}
				EthPortImpl channel = channels.get(channelId);
				if (channel == null) {
					continue;
				}
				// Children are added on the base directly, so loading raises no property change
				// events.
				channel._base.addChild(ethPort.getIfIndex());
			}

			return list;
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, lan + " load eth port from DB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * The rs rows must follow the QuerySQL column order. Rows whose switch cannot be found in the
	 * lan or in the DB are skipped with a warning. With a null lan, ethSw stays null and the
	 * constructor rejects it with IllegalArgumentException.
	 */
	static ArrayList<EthPortImpl> loadDBRecord(ResultSet rs, LanImpl lan)
			throws SQLException
	{
		ArrayList<EthPortImpl> list = new ArrayList<>();
		while (rs.next()) {
			long id = rs.getLong(1);
			EthSwitchImpl ethSw = null;
			if (lan != null) {
				// The switch DBID is column 3, and the ifindex used below is column 2.
				long swDbid = rs.getLong(3);
				ethSw = lan.findEthSwitchByDBID(swDbid);
				if (ethSw == null) {
					// Fall back to querying the switch from DB
					ethSw = EthSwitchImpl.querySwitchByDbId(lan, swDbid);
				}
				if (ethSw == null) {
					_Tracer.log(Level.WARN,
							"EthPortImpl.loadFromDb Can not find switch using dbid:"
									+ rs.getLong(3));
					continue;
				}
			}
			EthPortImpl ethPort = new EthPortImpl(ethSw, rs.getInt(2));
			// Fields are written to the base, not through the EthPortImpl setters, so no property
			// change events fire for loaded values.
			EthPortBase pbase = ethPort._base;
			// The port is registered in the lan DBID map before its remaining fields are filled
			// in.
			ethPort.setDBID(id);
			pbase.setIfOperMode(rs.getInt(5));
			pbase.setIfSpeed(rs.getLong(6));
			String ifname = rs.getString(7);
			pbase.setIfname(ifname);
			pbase.setIfType(rs.getInt(8));
			pbase.setIfDescr(rs.getString(9));

			MacAddress ip = null;
			try {
				// The ip_addr column holds the MacAddress text written by setupInsertStatement.
				// Text that cannot be parsed leaves the address null rather than failing the row.
				String ipText = rs.getString(10);
				if (ipText != null) {
					ip = new MacAddress(ipText);
				}
			}
			catch (Exception ex) {
				// Ignore
				if (_Tracer.isDebuggable()) {
					_Tracer.log(Level.DEBUG,
							ethPort + " load the ip address failed", ex);
				}
			}
			pbase.setIfPhysicalAddress(ip);
			pbase.setIfMtu(rs.getInt(11));

			pbase.setChannel(rs.getBoolean(12));
			int channelId = rs.getInt(13);
			pbase.setChannelIfindex(channelId);

			boolean isTrunk = rs.getBoolean(14);
			// The stored boolean maps back to a trunk mode: true becomes 1 and false becomes 2.
			pbase.setTrunkMode(isTrunk ? (byte) 1
					: (byte) 2);
			// The cast keeps only the low 16 bits, so stored values outside the short range wrap.
			pbase.setNativeVlan((short)rs.getInt(15));
			pbase.setAccessVlan((short)rs.getInt(16));

			pbase.setSharedMode(rs.getInt(17));

			// Keep the last scan time stored in the DB record.
			pbase.setLastScanTime(rs.getLong(18));

			pbase.setIfAlias(rs.getString(19));

			pbase.setPhysical(rs.getBoolean(20));

			pbase.setOperStatusCause(rs.getShort(21));
			pbase.setIfAdminStatus(rs.getShort(22));

			// Add to eth swich
			ethSw.addEthPort(ethPort);

			// For CAT, update the ifindex mapping from the stored name
			if (ethSw.getBase().isCAT() && pbase.getIfIndex() > 0){
				if (ifname != null && ifname.length() > 0){
					if (Character.isLetter(ifname.charAt(0))){
						ethSw._base.updateIfMapping(pbase.getIfIndex(), ifname);
					}
				}
			}
			list.add(ethPort);
		}
		return list;
	}

	public static EthPortImpl queryEthPortByDbId(LanImpl lan, long dbid)
			throws SQLException
	{
		if (lan == null) {
			return null;
		}

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(QuerySQL_ByDBID);
			stat.setLong(1, dbid);
			rs = stat.executeQuery();

			List<EthPortImpl> list = loadDBRecord(rs, lan);
			// An empty list also results when the row exists but its switch cannot be found.
			if (list == null || list.size() == 0) {
				return null;
			}
			return list.get(0);
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, lan + " query eth port from DBID failed:"
					+ dbid, ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}

	/**
	 * Query switch port DBID by switch IP and ifindex from database
	 */
	public static long queryDbIdBySwIpAndIfindex(InetAddress swIp, int ifindex)
			throws SQLException
	{
		Connection con = ConnectionManager.getConnection();
		PreparedStatement queryStat = null;
		ResultSet rss = null;
		try {

			queryStat = con.prepareStatement(QuerySQL_DBIDBySwIpIfindex);
			// The switch IP is matched as raw address bytes: 4 for IPv4, 16 for IPv6.
			queryStat.setBytes(1, swIp.getAddress());
			queryStat.setLong(2, ifindex);
			rss = queryStat.executeQuery();
			if (rss.next()) {
				long id = rss.getLong(1);
				return id;
			}
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, "query ethport DBID from swIp and ifindex failed:"
					+ swIp + "," + ifindex, ex);
		}
		finally {
			DbUtil.close(rss);
			DbUtil.close(queryStat);
			DbUtil.close(con);
		}
		
		// Negative ifindexes not found directly are looked up through the switch's FEX entries
		if (ifindex < 0 ){
			return queryDbIdBySwIpAndIfindexInternal(swIp, ifindex);
		}
		
		// -1 means no matching port, for both a missing row and a failed query.
		return -1;
	}

	/**
	 * Query switch port DBID by switch ID and ifname from database
	 */
	public static long queryDbIdBySwIdAndIfName(long swId, String ifName)
			throws SQLException
	{
		Connection con = ConnectionManager.getConnection();
		PreparedStatement queryStat = null;
		ResultSet rss = null;
		try {
			queryStat = con.prepareStatement(QuerySQL_DBIDBySwIdIfName);
			queryStat.setLong(1, swId);
			queryStat.setString(2, ifName);

			rss = queryStat.executeQuery();
			if (!rss.next()) {
				return -1;
			}

			long id = rss.getLong(1);
			return id;
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, "query ethport DBID from swIp and ifName failed:"
					+ swId + "," + ifName, ex);
		}
		finally {
			DbUtil.close(rss);
			DbUtil.close(queryStat);
			DbUtil.close(con);
		}
		return -1;
	}

	/**
	 * Query FEX switch port DBID by parent switch IP and ifindex from database
	 */
	public static long queryDbIdBySwIpAndIfindexInternal(InetAddress swIp, int ifindex)
			throws SQLException
	{
		Connection con = ConnectionManager.getConnection();
		PreparedStatement queryStat = null;
		ResultSet rss = null;
		try {

			queryStat = con.prepareStatement(QuerySQL_DBIDBySwIpIfindexInternal);
			queryStat.setBytes(1, swIp.getAddress());
			queryStat.setLong(2, ifindex);
			rss = queryStat.executeQuery();
			if (!rss.next()) {
				return -1;
			}

			long id = rss.getLong(1);
			return id;
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, "query ethport DBID from swIp and ifindex failed:"
					+ swIp + "," + ifindex, ex);
		}
		finally {
			DbUtil.close(rss);
			DbUtil.close(queryStat);
			DbUtil.close(con);
		}
		return -1;
	}

	/*
	 * Load the VLANs associated to this eth port from DB
	 */
	public static ArrayList loadAssocVlansFromDB(EthPortImpl ethPort)
			throws SQLException
	{
		if (ethPort == null) {
			return null;
		}

		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		ArrayList<Short> vlanIds = new ArrayList<>();

		LanImpl lan = ethPort.getLan();
		try {
			stat = con.prepareStatement(QueryVlanSQL_VlanDBIDByPortDBID);
			stat.setLong(1, ethPort.getDBID());

			rs = stat.executeQuery();
			while (rs.next()) {
				long vlanDBID = rs.getLong(1);
				// VLAN DBIDs that the lan does not know are dropped from the list without a
				// warning.
				VlanImpl vlan = lan.findVlanByDBID(vlanDBID);
				if (vlan == null) {
					continue;
				}
				vlanIds.add(Short.valueOf(vlan.getVlanPK()._id));
			}

			// The port's list is replaced without a property change event. On failure, null is
			// returned and the previous list stays as it was.
			ethPort.getBase().setVlans(vlanIds);

			return vlanIds;
		}
		catch (Exception ex) {
			_Tracer.log(Level.WARN, ethPort + " loadAssocVlansFromDB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}
}
