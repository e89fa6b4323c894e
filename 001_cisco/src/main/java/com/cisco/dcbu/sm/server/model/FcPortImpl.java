/*
 * Wraps one FC port's property holder (FcPortBase) with change reporting and storage in the
 * switch_port table. Each property setter compares the new value with the stored one and, only on
 * a difference, stores it and calls propertyChanged with a numeric property code and the old and
 * new values; setChannel and setChannelID instead flag the base as modified. getUpdateSql chooses
 * between insert and update by first looking up an existing row by switch database id and ifIndex,
 * then binds a prepared statement whose parameter order must match InsertSQL or UpdateSQL. The
 * static loaders run a select, turn each row into a port through loadDBRecord by fixed column
 * position, and close their own connection, statement and result set.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.PortIf;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Server side FC port model object implementation. It wraps an FcPortBase,
 * reports changed properties and persists the port in the switch_port table.
 * <p>
 * Provide static methods for loading database records into objects of this
 * class.
 */
public final class FcPortImpl extends AbstractModelObjectImpl implements PortIf<SwitchIntKey, WwnKey> {
    /**
     * Fetches every port of every switch whose fabric_id matches; loadDBRecord reads the result by
     * column position, so this select list order (id first, if_index second, switch_id third,
     * through if_alias at 24) must not change.
     */
    static final String QuerySQLBySwitchFabricId = "select sp.id, sp.if_index, sp.switch_id, sp.is_hub, sp.is_channel, "
	    + "sp.channel_id, sp.wwn, sp.if_speed, sp.if_name, sp.parent, sp.port_group, sp.slot, sp.if_conntype, "
	    + "sp.if_descr, sp.is_vfc, sp.vfc_bind_type, sp.vfc_bind_ifindex, sp.vfc_bind_mac," + " sp.display_name, "
	    + "sp.is_physical, sp.if_operstatus, sp.ficon_address, sp.if_adminstatus, sp.if_alias "

	    + "from switch_port sp, switch where switch.fabric_id=? and sp.switch_id=switch.id";

    /**
     * Returns only the row id for a switch database id and ifIndex; shared by the pre-existence
     * check and getSwitchPort.
     */
    static final String QuerySQLBySwIntKey = "select id from switch_port where switch_id=? and if_index=?";

    /**
     * Same 24 columns in the same order as the fabric query, but selected by switch WWN and
     * ifIndex; several switch rows may carry the same WWN, so more than one port row can come
     * back, ordered by switch id.
     */
    static final String QuerySQLBySwWwnIfIndex = "select sp.id, sp.if_index, sp.switch_id, sp.is_hub, sp.is_channel, "
	    + "sp.channel_id, sp.wwn, sp.if_speed, sp.if_name, sp.parent, sp.port_group, sp.slot,  " +
	    "sp.if_conntype "
	    + ", sp.if_descr, sp.is_vfc, sp.vfc_bind_type, "
	    + "sp.vfc_bind_ifindex, sp.vfc_bind_mac," + " sp.display_name, "
	    + "sp.is_physical, sp.if_operstatus, sp.ficon_address, sp.if_adminstatus, sp.if_alias "

	    + "from switch_port sp, switch where switch.wwn=? and sp.switch_id=switch.id and if_index=? order by switch.id";

    /**
     * Thirty columns and thirty placeholders; setupInsertStatement binds them strictly by
     * position, so adding a column means adding a placeholder and a bind at the matching index.
     */
    static final String InsertSQL = "insert into switch_port(id, if_index, switch_id, is_hub, is_channel, "
	    + "channel_id, wwn, port_group, slot, if_speed, if_name, last_update_time, status, if_type,"
	    + " parent, sme_state, ioa_state, cluster_id, if_conntype, if_descr, is_vfc, vfc_bind_type, "
	    + "vfc_bind_ifindex, vfc_bind_mac, display_name, " +
	    "is_physical, if_operstatus, ficon_address, if_adminstatus, if_alias) "
	    + "values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,?)";

    /**
     * Twenty-nine SET placeholders followed by the row id as parameter 30; setupUpdateStatement
     * binds in this exact order.
     */
    static final String UpdateSQL = "update switch_port set if_index=?, switch_id=?, is_hub=?, is_channel=?, "
	    + "channel_id=?, wwn=?, port_group=?, slot=?, if_speed=?,if_name=?, last_update_time=?, status=?, if_type=?, parent=?, "
	    + "sme_state=?, ioa_state=?, cluster_id=?, if_conntype=?, "
	    + "if_descr=?, is_vfc=?, vfc_bind_type=?, vfc_bind_ifindex=?,"
	    + " vfc_bind_mac=?, display_name=?, " +
	    "is_physical=?, if_operstatus=?, ficon_address=?, if_adminstatus=?, if_alias=? where id=?";

    static final String DeleteSQL = "delete from switch_port  where id=?";

    static final String TableName = "switch_port";

    /**
     * Shared by all instances; used to warn when a loaded row cannot be tied to a switch.
     */
    static Logger _Logger = LogManager.getLogger("fms.disc");

    /**
     * Holds every port property except the channel flag, channel id, switch id, slot and port
     * group, which live in fields of this class.
     */
    private FcPortBase _base;

    /**
     * Owning switch; stays unset for ports built from a switch WWN, in which case switch_id is
     * written as NULL and the interface name is not derived.
     */
    SwitchImpl _sw;

    boolean _isChannel;

    /**
     * Cached port group; 0 means not yet known, so getPortGroup recomputes it on each call until a
     * nonzero value is computed or loaded.
     */
    private int _portGroup;

    /**
     * Cached slot number, with the same rule that 0 means not yet known.
     */
    private int _slot;

    /**
     * Database id of the containing channel, written as channel_id; set from the row on load or
     * through setChannelID.
     */
    long _chanDbId;

    /**
     * Switch row id read from column 3 on load; loadFromDB uses it to find and attach the
     * SwitchImpl.
     */
    long _switchDbId;

    /**
     * Builds a fresh port for a switch: the key is the switch's key plus ifIndex, and the
     * interface name and physical flag are asked of the switch, so sw must not be null. Values go
     * straight into the base, so no property change is reported here.
     */
    public FcPortImpl(SwitchImpl sw, int ifindex, long ifSpeed, boolean isChannel, short connType) {
	super();
	_portGroup = 0;
	_slot = 0;
	_base = new FcPortBase(sw.getSwitchPK(), ifindex);
	_sw = sw;
	_isChannel = isChannel;
	_base.setIfSpeed(ifSpeed);
	_base.setFcConnectorType(connType);
	_base.setIfname(sw.ifIndexToName(ifindex));
	_base.setPhysical(sw.getBase().isIfPhysical(ifindex));
    }

    /**
     * Wraps an existing base as is; slot and port group start at 0 and are worked out on first
     * use.
     */
    public FcPortImpl(SwitchImpl sw, FcPortBase base, boolean isChannel) {
	_base = base;
	_sw = sw;
	_isChannel = isChannel;
    }

    /**
     * Private ctor. Only used in static member functions.
     */
    private FcPortImpl() {
    }

    @Override
    public WwnKey getSwitchPK() {
	return _base.getSwitchPK();
    }

    @Override
    public SwitchIntKey getSwitchPortPK() {
	return _base.getSwitchPortPK();
    }

    public FcPortBase getBase() {
	return _base;
    }

    /******** Methods from BaseModelObject *********************************/
    @Override
    public BaseModelObject getBaseObject() {
	return _base;
    }

    /**
     * Delegates to the owning switch, so it needs _sw set.
     */
    @Override
    public FabricImpl getFabric() {
	return _sw.getFabric();
    }

    /**
     * Set the presence state of this FcPort and return previous
     * existence/presence state.
     * 
     * @param isPresent
     *            true if the object is present in the real-time fabric.
     * @return previous present state.
     */
    @Override
    public boolean setPresent(boolean isPresent) {
	// Reports code 2049 only on a real change; the old and new booleans are boxed for
	// propertyChanged.
	boolean wasPresent = _base.isPresent();
	if (wasPresent != isPresent) {
	    _base.setPresent(isPresent);
	    propertyChanged((short) 2049, wasPresent, isPresent);
	}
	return wasPresent;
    }

    public long getChannelID() {
	return _chanDbId;
    }

    public SwitchImpl getSwitch() {
	return _sw;
    }

    @Override
    public int getIfIndex() {
	return _base.getIfIndex();
    }

    @Override
    public String getIfname() {
	// Fills the name lazily from the switch on first read when it was never set, as for ports
	// loaded from the database, whose if_name column is not read.
	if (_base.getIfname() == null && _sw != null) {
	    _base.setIfname(_sw.ifIndexToName(_base.getIfIndex()));
	}
	return _base.getIfname();
    }

    public void setIfname(String ifname) {
	// GenUtil.equals lets null-to-null count as no change while null-to-value does; the old value
	// is captured before overwriting so the event carries both.
	if (!GenUtil.equals(ifname, _base.getIfname())) {
	    String oldname = _base.getIfname();
	    _base.setIfname(ifname);
	    propertyChanged((short) 2050, oldname, ifname);
	}
    }

    public void setIfAlias(String ifAlias) {
	if (!GenUtil.equals(ifAlias, _base.getIfAlias())) {
	    String oldValue = _base.getIfAlias();
	    _base.setIfAlias(ifAlias);
	    propertyChanged((short) 2076, oldValue, ifAlias);
	}
    }

    public int getIfType() {
	return _base.getIfType();
    }

    public void setIfType(int ifType) {
	if (_base.getIfType() != ifType) {
	    Integer oldType = new Integer(_base.getIfType());
	    _base.setIfType(ifType);
	    propertyChanged((short) 2051, oldType, new Integer(ifType));
	}
    }

    public void setFcIfPortType(int fcType){
		int oldValue = _base.getFcIfPortType();
		if(oldValue != fcType)
		{
			_base.setFcIfPortType(fcType);
			propertyChanged((short) 2079, new Integer(oldValue), new Integer(fcType));
		}
    }

    public long getIfSpeed() {
	return _base.getIfSpeed();
    }

    public void setIfSpeed(long ifSpeed) {
	if (_base.getIfSpeed() != ifSpeed) {
	    long oldSpeed = _base.getIfSpeed();
	    _base.setIfSpeed(ifSpeed);
	    propertyChanged((short) 2052, new Long(oldSpeed), new Long(ifSpeed));
	}
    }

    public int getParent() {
	return _base.getParent();
    }

    public void setParent(int parent) {
	if (_base.getParent() != parent) {
	    Integer oldParent = new Integer(_base.getParent());
	    _base.setParent(parent);
	    propertyChanged((short) 2053, oldParent, new Integer(parent));
	}
    }

    public String getIfDescr() {
	return _base.getIfDescr();
    }

    public void setIfDescr(String ifDescr) {
	if (!GenUtil.equals(ifDescr, _base.getIfDescr())) {
	    String oldDescr = _base.getIfDescr();
	    _base.setIfDescr(ifDescr);
	    propertyChanged((short) 2063, oldDescr, ifDescr);
	}
    }

    public Wwn getFWwn() {
	return _base.getFWwn();
    }

    public void setFWwn(Wwn wwn) {
	if (!GenUtil.equals(wwn, _base.getFWwn())) {
	    Wwn oldWwn = _base.getFWwn();
	    _base.setFWwn(wwn);
	    propertyChanged((short) 2054, oldWwn, wwn);
	}
    }

    @Override
    public int getIfOperMode() {
	return _base.getIfOperMode();
    }

    public void setIfOperMode(int mode) {
	if (_base.getIfOperMode() != mode) {
	    Integer oldMode = new Integer(_base.getIfOperMode());
	    _base.setIfOperMode(mode);
	    propertyChanged((short) 2055, oldMode, new Integer(mode));
	}
    }

    public short getOperStatusCause() {
	return _base.getOperStatusCause();
    }

    public void setOperStatusCause(short operStatusCause) {
	short oldValue = _base.getOperStatusCause();
	if (oldValue != operStatusCause) {
	    _base.setOperStatusCause(operStatusCause);
	    propertyChanged((short) 2056, new Short(oldValue), new Short(operStatusCause));
	}
    }

    public short getIfOperStatus() {
	return _base.getIfOPerStatus();
    }

    public void setIfOperStatus(int ifOperStatus) {
	if (_base.getIfOPerStatus() != ifOperStatus) {
	    Short oldIfOperStatus = new Short(_base.getIfOPerStatus());
	    _base.setIfOperStatus((short) ifOperStatus);
	    propertyChanged((short) 2078, oldIfOperStatus, new Short((short) ifOperStatus));
	}
    }

    public int getFcspMode() {
	return _base.getFcspMode();
    }

    public int getFcspEspMode() {
	return _base.getFcspEspMode();
    }

    public short getFcConnectorType() {
	return _base.getFcConnectorType();
    }

    public void setFcConnectorType(short connType) {
	// Negative connector types are rejected before any comparison, so nothing is stored or
	// reported for them; zero and positive values take the usual compare-then-report path.
	if (connType < 0) {
	    throw new IllegalArgumentException("Invalid FC connector type:" + connType);
	}
	if (_base.getFcConnectorType() != connType) {
	    Short oldFcConnType = _base.getFcConnectorType();
	    _base.setFcConnectorType(connType);
	    propertyChanged((short) 2062, oldFcConnType, connType);
	}
    }

    public byte getTrunkMode() {
	return _base.getTrunkMode();
    }

    public void setTrunkMode(byte mode) {
	if (mode != _base.getTrunkMode()) {
	    Byte oldMode = new Byte(_base.getTrunkMode());
	    _base.setTrunkMode(mode);
	    propertyChanged((short) 2057, oldMode, new Byte(mode));
	}
    }

    /**
     * FICON address (byte) of the port.
     */
    public int getFiconAddress() {
	return _base.getFiconAddress();
    }

    /**
     * Set the Ficon address of the port.
     * 
     * @param ficonAddr
     *            FICON address for the port.
     */
    public void setFiconAddress(int ficonAddr) {
	if (ficonAddr != _base.getFiconAddress()) {
	    Integer oldAddr = new Integer(_base.getFiconAddress());
	    _base.setFiconAddress(ficonAddr);
	    propertyChanged((short) 2058, oldAddr, new Integer(ficonAddr));
	}
    }

    public MacAddress getIfPhysicalAddress() {
	return _base.getIfPhysicalAddress();
    }

    public void setIfPhysicalAddress(MacAddress newAddr) {
	MacAddress oldAddr = _base.getIfPhysicalAddress();
	if (!GenUtil.equals(newAddr, oldAddr)) {
	    _base.setIfPhysicalAddress(newAddr);
	    propertyChanged((short) 2066, oldAddr, newAddr);
	}
    }

    public void setIpAddress(String ipAddr) {
	String oldValue = _base.getIpAddress();
	if (!GenUtil.equals(oldValue, ipAddr)) {
	    _base.setIpAddress(ipAddr);
	    propertyChanged((short) 2075, oldValue, ipAddr);
	}
    }

    public void setVfcBindType(short bindType) {
	short oldValue = _base.getVfcBindType();
	if (bindType != oldValue) {
	    _base.setVfcBindType(bindType);
	    // The new value in the event is read back from the base after the set rather than taken
	    // from the argument, as in the three bind setters below.
	    propertyChanged((short) 2069, oldValue, _base.getVfcBindType());
	}
    }

    public void setVfcBindMacAddress(MacAddress mac) {
	MacAddress oldValue = _base.getVfcBindMacAddress();
	if (!GenUtil.equals(mac, oldValue)) {
	    _base.setVfcBindMacAddress(mac);
	    propertyChanged((short) 2070, oldValue, _base.getVfcBindMacAddress());
	}
    }

    public void setVfcBindIfindex(int ifindex) {
	int oldValue = _base.getVfcBindIfindex();
	if (oldValue != ifindex) {
	    _base.setVfcBindIfindex(ifindex);
	    propertyChanged((short) 2077, oldValue, _base.getVfcBindIfindex());
	}
    }

    public void setVFCBindTo(String bindTo) {
	String oldValue = _base.getVFCBindTo();
	if (!GenUtil.equals(oldValue, bindTo)) {
	    _base.setVFCBindTo(bindTo);
	    propertyChanged((short) 2073, oldValue, _base.getVFCBindTo());
	}
    }

    public void setClusterId(String clusterId) {
	if (!GenUtil.equals(clusterId, _base.getClusterId())) {
	    String oldId = _base.getClusterId();
	    _base.setClusterId(clusterId);
	    propertyChanged((short) 2061, oldId, clusterId);
	}
    }

    public short getSMEState() {
	return _base.getSMEState();
    }

    public void setSMEState(short state) {
	if (_base.getSMEState() != state) {
	    Short oldState = new Short(_base.getSMEState());
	    _base.setSMEState(state);
	    propertyChanged((short) 2060, oldState, new Short(state));
	}
    }

    public short getIOAState() {
	return _base.getIOAState();
    }

    public void setIOAState(short state) {
	if (_base.getIOAState() != state) {
	    Short oldState = new Short(_base.getIOAState());
	    _base.setIOAState(state);
	    propertyChanged((short) 2064, oldState, new Short(state));
	}
    }

    /******** Other methods ************************************/

    /**
     * Set the 'channel' flag which indicates is this port is a channel port.
     * 
     * @param isChannel
     *            true indicates it is a channel port.
     */
    public void setChannel(boolean isChannel) {
	// Unlike the property setters this sends no change event; it only flags the base as modified.
	if (_isChannel != isChannel) {
	    _base.setModified(true);
	    _isChannel = isChannel;
	}
    }

    public int getSlot() {
	// A slot loaded from the slot column or computed before is returned as is.
	if (_slot != 0) {
	    return _slot;
	}
	// Slot is the card index from IfIndexUtil plus one, so a card index of 2 gives slot 3; the
	// result is cached in _slot.
	_slot = IfIndexUtil.ifIndex2Card(getIfIndex()) + 1;

	return _slot;
    }

    /**
     * Set the object ID of the containing channel.
     * 
     * @param channelId
     *            object ID of the containing channel.
     */
    public void setChannelID(long channelId) {
	// Like setChannel, a change here only flags the base as modified and fires no event.
	if (_chanDbId != channelId) {
	    _chanDbId = channelId;
	    _base.setModified(true);
	}
    }

    /**
     * Returns a group ID the port belongs to. The ports of a card are grouped
     * by a fixed number of ports per group that depends on the module type.
     * 
     * @return the port group ID
     */
    int getPortGroup() {
	// A nonzero group, loaded from the port_group column or computed earlier, is reused without
	// touching the inventory.
	if (_portGroup != 0) {
	    return _portGroup;
	}

	// Port groups are only computed for switches that report isMDS; for others, or with no switch,
	// the result is 0 and nothing is cached.
	if (getSwitch() == null || !getSwitch().isMDS()) {
	    return 0;
	}

	int cardType = IfIndexUtil.getType(getIfIndex());

	// not fc, return 0
	if (cardType != 1) {
	    return 0;
	}

	int portIndex = IfIndexUtil.ifIndex2Port(getIfIndex());
	// The card index is shifted by one here, as in getSlot, so the inventory lookup uses the slot
	// number.
	int cardIndex = IfIndexUtil.ifIndex2Card(getIfIndex()) + 1;

	try {
	    Card card = InventoryManager.getInstance().findCard(_sw.getSwitchPK(), cardIndex);

	    // With no card in inventory the cached value, still 0 at this point, is returned, so the
	    // next call tries again.
	    if (card == null) {
		return _portGroup;
	    }

	    // Group ids start at slot times 100 plus one; for example slot 2 gives a base of 201.
	    int base = 100 * (cardIndex) + 1;

	    int moduleType = card.getType();

	    // The module type picks the group size: 6, 12, 3, 4 or 8 ports per group. For slot 2, port
	    // index 13 and a 12-port type, 201 + 13/12 gives group 202; with a 6-port type, 201 + 13/6
	    // gives 203. A module type not listed leaves the group at 0, so it is recomputed next
	    // time.
	    if (moduleType == 30 || moduleType == 41 || moduleType == 43 || moduleType == 39) {
		_portGroup = base + portIndex / 6;
	    } else if (moduleType == 31 || moduleType == 42) {
		_portGroup = base + portIndex / 12;
	    } else if (moduleType == 46 || moduleType == 29) {
		_portGroup = base + portIndex / 3;
	    } else if (moduleType == 51 || moduleType == 49 || moduleType == 61 || moduleType == 68) {
		_portGroup = base + portIndex / 4;
	    } else if (moduleType == 53) {
		_portGroup = base + portIndex / 8;
	    } else if (moduleType == 54) {
		_portGroup = base + portIndex / 4;
	    }
	} catch (ArrayIndexOutOfBoundsException ex) {
	    // An out-of-range index during the lookup is handled like a missing card: the cached
	    // value, normally 0, is returned.
	    return _portGroup;
	}
	return _portGroup;
    }

    /***** searching from database for an existing switch port record. *******/
    void checkPreexistRecord(Connection con) throws SQLException {
	PreparedStatement stat = null;
	ResultSet rs = null;

	// Without a switch there is no database id to search by, so the port keeps its current id,
	// which for getUpdateSql means 0 and an insert.
	try {
	    if (_sw == null) {
		return;
	    }
	    stat = con.prepareStatement(QuerySQLBySwIntKey);
	    setupCheckExistenceStatement(stat);

	    rs = stat.executeQuery();

	    // Only the first match is taken; adopting its id turns the later write into an update of
	    // that row instead of a new insert.
	    if (rs.next())
		setDBID(rs.getLong(1));

	} catch (SQLException ex) {
	    // ignore and treat as no existing record
	    ex.printStackTrace();
	    return;
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	}
    }

    /**
     * Returns a prepared statement with all parameters bound but not executed; the caller must
     * execute and close it. A port whose id is 0 is first matched against an existing row by
     * switch and ifIndex.
     */
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
	if (getDBID() == 0) // check the port is in db
	    checkPreexistRecord(con);

	PreparedStatement stat = null;

	if (getDBID() == 0) // not found in db, insert new record.
	{
	    // The new id from Sequence is stored before binding, since setupInsertStatement writes
	    // getDBID() as parameter 1 and later writes then take the update path.
	    setDBID(Sequence.getSequence().getPK());
	    stat = con.prepareStatement(InsertSQL);
	    setupInsertStatement(stat);
	    return stat;
	}

	// update db with old object ID
	stat = con.prepareStatement(UpdateSQL);
	// The id is nonzero here, either set earlier or found by checkPreexistRecord, and is bound as
	// the WHERE id parameter.
	setupUpdateStatement(stat);
	return stat;
    }

    @Override
    public String getDBTableName() {
	return TableName;
    }

    /**
     * @return Can return 0 or more FcPortImpl's. Return null if failed.
     */
    public static List<FcPortImpl> searchFromDBBySwitchWwnIfIndex(byte[] wwn, int ifIndex) throws SQLException {
	// Opens its own connection and closes it in finally. A null fabric with a non-null wwn makes
	// loadDBRecord build each port's key from that WWN, and _sw stays unset on these ports. An SQL
	// error yields null rather than an exception, and no matching row yields an empty list.
	Connection con = ConnectionManager.getConnection();
	PreparedStatement stat = null;
	ResultSet rs = null;
	try {
	    stat = con.prepareStatement(QuerySQLBySwWwnIfIndex);
	    stat.setBytes(1, wwn);
	    stat.setInt(2, ifIndex);
	    rs = stat.executeQuery();
	    return loadDBRecord(rs, null, wwn);
	} catch (SQLException ex) {
	    return null;
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	    DbUtil.close(con);
	}
    }

    /**
     * Load all FcPortImpl objects belonging to the given fabric from the
     * database and add them to the fabric.
     * 
     * @param fImpl
     *            fabric object to associate with all loaded FcPortImpl object.
     * @return a list of FcPortImpl objects, or null if the fabric is null or
     *         the query failed.
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
	// A null fabric returns null before any connection is taken.
	if (fImpl == null) {
	    return null;
	}

	Connection con = ConnectionManager.getConnection();
	PreparedStatement stat = null;
	ResultSet rs = null;

	try {
	    stat = con.prepareStatement(QuerySQLBySwitchFabricId);
	    stat.setLong(1, fImpl.getDBID());
	    rs = stat.executeQuery();
	    // With a fabric given, loadDBRecord has already dropped rows whose switch id is not in the
	    // fabric, so each returned port had its switch found.
	    ArrayList al = loadDBRecord(rs, fImpl, null);

	    for (int i = al.size() - 1; i >= 0; i--) {
		// Each port gets its SwitchImpl attached and is registered with the fabric; the returned
		// list holds the same objects, so callers see _sw set.
		FcPortImpl spImpl = (FcPortImpl) al.get(i);
		SwitchImpl swImpl = fImpl.findSwitchByDbId(spImpl._switchDbId);
		if (swImpl != null) {
		    spImpl._sw = swImpl;
		}
		fImpl.addSwitchPort(spImpl);
	    }
	    return al;
	} catch (SQLException ex) {
	    ex.printStackTrace();
	    // SQL errors are printed and turned into a null result; the connection is still closed in
	    // finally.
	    return null;
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	    DbUtil.close(con);
	}
    }

    /**
     * Looks up only the row id for a switch database id and ifIndex; 0 means no row. Unlike the
     * other loaders it prints and rethrows SQL errors.
     */
    public static long getSwitchPort(long switchId, int ifIndex) throws SQLException {
	Connection con = ConnectionManager.getConnection();
	PreparedStatement stat = null;
	ResultSet rs = null;
	long switchPort = 0;
	try {
	    stat = con.prepareStatement(QuerySQLBySwIntKey);
	    stat.setLong(1, switchId);
	    stat.setInt(2, ifIndex);
	    rs = stat.executeQuery();
	    if (rs.next()) {
		switchPort = rs.getLong(1);
	    }
	    return switchPort;
	} catch (SQLException ex) {
	    ex.printStackTrace();
	    throw ex;
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	    DbUtil.close(con);
	}
    }

    /**
     * Turns each row into a port using fixed column positions from the select lists. The fabric,
     * when given, supplies the switch key; otherwise the switch WWN does. Rows with neither, or
     * whose switch is not in the fabric, are skipped with a warning. Values go straight into the
     * base, so no change events fire.
     */
    static ArrayList<FcPortImpl> loadDBRecord(ResultSet rs, FabricImpl fImpl, byte[] switchwwn) throws SQLException {
	ArrayList<FcPortImpl> al = new ArrayList<FcPortImpl>();

	while (rs.next()) {
	    FcPortImpl spImpl = new FcPortImpl();
	    // Column 1 is the row id and column 3 the switch id; columns 4, 7, 9, 10 and 15 are
	    // selected but not read here.
	    spImpl.setDBID(rs.getLong(1));
	    spImpl._switchDbId = rs.getLong(3);

	    if (fImpl != null) {
		SwitchImpl sw = fImpl.findSwitchByDbId(spImpl._switchDbId);
		if (sw == null) {
		    _Logger.warn("FcPortImpl.loadFromDb Can not find switch using DBid" + spImpl._switchDbId);
		    continue;
		}
		spImpl._base = new FcPortBase(sw.getSwitchPK(), rs.getInt(2));
	    } else if (switchwwn != null) {
		spImpl._base = new FcPortBase(new WwnKey(new Wwn(switchwwn)), rs.getInt(2));
	    } else {
		_Logger.warn("FcPortImpl.loadFromDb switchwwn is null");
		continue;
	    }

	    spImpl._isChannel = rs.getBoolean(5);

	    spImpl._chanDbId = rs.getLong(6);

	    spImpl._base.setIfSpeed(rs.getLong(8));
	    // Stored port group and slot become the cached values, so getPortGroup and getSlot return
	    // them without recomputing when they are nonzero.
	    spImpl._portGroup = rs.getInt(11);
	    spImpl._slot = rs.getInt(12);
	    spImpl._base.setFcConnectorType(rs.getShort(13));
	    spImpl._base.setIfDescr(rs.getString(14));
	    // vfc_bind_type is read as an int and narrowed to short for the base setter.
	    spImpl._base.setVfcBindType((short) rs.getInt(16));
	    spImpl._base.setVfcBindIfindex(rs.getInt(17));
	    byte[] macBytes = rs.getBytes(18);
	    // only a 6-byte value is a valid MAC address
	    if (macBytes != null && macBytes.length == 6) {
		spImpl._base.setVfcBindMacAddress(new MacAddress(macBytes));
	    } else {
		spImpl._base.setVfcBindMacAddress(null);
	    }
	    spImpl._base.setDisplayName(rs.getString(19));
	    spImpl._base.setPhysical(rs.getBoolean(20));
	    spImpl._base.setIfOperStatus(rs.getShort(21));
	    spImpl._base.setFiconAddress(rs.getInt(22));
	    spImpl._base.setIfAdminStatus(rs.getShort(23));
	    spImpl._base.setIfAlias(rs.getString(24));

	    al.add(spImpl);
	}
	return al;
    }

    public static String getInsertSqlStr() {
	return InsertSQL;
    }

    public static String getDeleteSqlStr() {
	return DeleteSQL;
    }

    public static String getUpdateSqlStr() {
	return UpdateSQL;
    }

    public static String getCheckExistenceSqlStr() {
	return QuerySQLBySwIntKey;
    }

    /**
     * Binds all 30 insert parameters in column order; a null statement is ignored. Port group and
     * slot are computed now if not cached, and the name may be derived from the switch, so binding
     * can reach the inventory and the switch.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
	if (stat == null) {
	    return;
	}

	stat.setLong(1, getDBID());
	stat.setInt(2, _base.getIfIndex());
	if (_sw != null) {
	    stat.setLong(3, _sw.getDBID());
	} else {
	    // A port with no owning switch stores NULL in switch_id.
	    stat.setNull(3, Types.INTEGER);
	}
	stat.setBoolean(4, false); // is_hub is always false
	stat.setBoolean(5, _isChannel);
	stat.setLong(6, _chanDbId);
	// The port WWN is stored as raw bytes, or NULL when unset.
	if (_base.getFWwn() != null) {
	    stat.setBytes(7, _base.getFWwn().getValue());
	} else {
	    stat.setNull(7, Types.BINARY);
	}
	stat.setInt(8, getPortGroup());
	stat.setInt(9, getSlot());
	stat.setLong(10, _base.getIfSpeed());
	stat.setString(11, getIfname());
	// last_update_time is the moment of binding, not of any property change.
	stat.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
	// The status column receives the operational status cause, while if_operstatus at parameter 27
	// receives the operational status itself.
	stat.setShort(13, _base.getIfOperStatusCause());
	stat.setInt(14, _base.getIfType());
	stat.setInt(15, _base.getParent());
	stat.setShort(16, _base.getSMEState());
	stat.setShort(17, _base.getIOAState());
	if (_base.getClusterId() != null) {
	    stat.setString(18, _base.getClusterId());
	} else {
	    stat.setNull(18, Types.VARCHAR);
	}
	stat.setShort(19, _base.getFcConnectorType());
	stat.setString(20, getIfDescr());
	if (getSwitch() != null) {
	    // The is_vfc flag is computed by the base from the switch's base object, or from null when
	    // there is no switch.
	    stat.setBoolean(21, _base.isVfc(getSwitch().getBase()));
	} else {
	    stat.setBoolean(21, _base.isVfc(null));
	}
	stat.setInt(22, _base.getVfcBindType());
	stat.setInt(23, _base.getVfcBindIfindex());

	// The MAC is written as bytes or NULL; loadDBRecord reads back only 6-byte values.
	if (_base.getVfcBindMacAddress() != null) {
	    stat.setBytes(24, _base.getVfcBindMacAddress().getBytes());
	} else {
	    stat.setBytes(24, null);
	}
	stat.setString(25, _base.getDisplayName());

	stat.setBoolean(26, _base.isPhysical());
	stat.setShort(27, _base.getIfOPerStatus());
	stat.setInt(28, _base.getFiconAddress());
	stat.setShort(29, _base.getIfAdminStatus());
	stat.setString(30, _base.getIfAlias());
    }

    /**
     * Binds the same values as the insert, each one position lower because the id moves from first
     * place to parameter 30, the WHERE clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
	if (stat == null) {
	    return;
	}

	stat.setInt(1, _base.getIfIndex());
	if (_sw != null) {
	    stat.setLong(2, _sw.getDBID());
	} else {
	    stat.setNull(2, Types.INTEGER);
	}
	stat.setBoolean(3, false); // is_hub is always false
	stat.setBoolean(4, _isChannel);
	stat.setLong(5, _chanDbId);
	if (_base.getFWwn() != null) {
	    stat.setBytes(6, _base.getFWwn().getValue());
	} else {
	    stat.setNull(6, Types.BINARY);
	}
	stat.setInt(7, getPortGroup());
	stat.setInt(8, getSlot());
	stat.setLong(9, _base.getIfSpeed());
	stat.setString(10, getIfname());
	stat.setTimestamp(11, new Timestamp(System.currentTimeMillis()));
	stat.setShort(12, _base.getIfOperStatusCause());
	stat.setInt(13, _base.getIfType());
	stat.setInt(14, _base.getParent());
	stat.setShort(15, _base.getSMEState());
	stat.setShort(16, _base.getIOAState());
	if (_base.getClusterId() != null) {
	    stat.setString(17, _base.getClusterId());
	} else {
	    stat.setNull(17, Types.VARCHAR);
	}
	stat.setShort(18, _base.getFcConnectorType());
	stat.setString(19, getIfDescr());
	if (getSwitch() != null) {
	    stat.setBoolean(20, _base.isVfc(getSwitch().getBase()));
	} else {
	    stat.setBoolean(20, _base.isVfc(null));
	}
	stat.setInt(21, _base.getVfcBindType());
	stat.setInt(22, _base.getVfcBindIfindex());

	if (_base.getVfcBindMacAddress() != null) {
	    stat.setBytes(23, _base.getVfcBindMacAddress().getBytes());
	} else {
	    stat.setBytes(23, null);
	}
	stat.setString(24, _base.getDisplayName());

	stat.setBoolean(25, _base.isPhysical());
	stat.setShort(26, _base.getIfOPerStatus());
	stat.setInt(27, _base.getFiconAddress());
	stat.setShort(28, _base.getIfAdminStatus());
	stat.setString(29, _base.getIfAlias());

	stat.setLong(30, getDBID());
    }

    /**
     * Binds switch database id and ifIndex for QuerySQLBySwIntKey; _sw is read without a null
     * check, so a switch must be attached, as checkPreexistRecord ensures before calling.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
	if (stat == null) {
	    return;
	}
	stat.setLong(1, _sw.getDBID());
	stat.setInt(2, _base.getIfIndex());
    }

    /**
     * Command-line probe: prints the row id found for a fixed switch id and ifIndex, or 0 when
     * absent, and prints the stack trace on an SQL error.
     */
    public static void main(String[] args) {

	try {
	    long srcId = getSwitchPort(40, 16830464);
	    System.out.println(srcId);
	} catch (SQLException e) {
	    e.printStackTrace();
	}

    }

}
