/*
 * Maps a single zone member onto a row of the zone_member table. It also works out which end port
 * and which switch port that member refers to. getUpdateSql decides between insert and update: a
 * member with no database id is first looked up by zone and member id (plus LUNs when present),
 * and it only gets a new sequence key if no row matches. The insert and update statements store
 * the resolved end-port and switch-port ids and two computed display strings, so setEndPort() and
 * then setFcPort() should run before saving; setFcPort reads _ep for the end-port member types.
 * loadFromDB and loadDBRecord go the other way, building ZoneMemberBase objects from rows and
 * attaching them to the parent zone.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class ZoneMemberImpl extends AbstractDBObjectImpl {
    /**
     * Selects columns in this order: id, zone_id, type, member_id, lun_id, ivr_vsan_id, afid.
     */
    static final String QuerySQL = "select id, zone_id, type, member_id," + "lun_id,ivr_vsan_id,afid from zone_member";
    /**
     * Same column order as QuerySQL with cfs_region_id added as column 8. loadDBRecord reads
     * column 8, so it depends on this query and not QuerySQL.
     */
    static final String QuerySQLByZoneID = "select id, zone_id, type, member_id," + "lun_id,ivr_vsan_id,afid, cfs_region_id from zone_member where zone_id=?";
    static final String QueryByZoneIDMemberID = "select id, zone_id, type, member_id," + "lun_id,ivr_vsan_id,afid from zone_member where zone_id=? and member_id=?";

    /**
     * Used instead of the member-id-only check when the member has LUNs, so rows for the same
     * member with different LUN sets are kept apart.
     */
    static final String QueryByZoneIDMemberIDLunID = "select id, zone_id, type, member_id,"
            + "lun_id,ivr_vsan_id,afid from zone_member where zone_id=? and member_id=? and lun_id=?";

    /**
     * The thirteen placeholders are bound by setupInsertStatement in exactly this column order;
     * adding a column means changing both places.
     */
    static final String InsertSQL = "insert into zone_member(id, zone_id, type, member_id," + " lun_id, ivr_vsan_id, cfs_region_id, last_update_time,afid, endport_id, switchport_id, name, switch_int) values(?,?,?,?,?, ?,?,?,?,?"
            + ", ?,?,?)";
    /**
     * Placeholders 1 to 12 set the columns and 13 is the row id in the where clause, as bound by
     * setupUpdateStatement.
     */
    static final String UpdateSQL = "update zone_member set zone_id=?, type=?, member_id=?," + " lun_id=?, ivr_vsan_id=?, cfs_region_id=?, last_update_time=?" + " ,afid=?, endport_id=?, switchport_id=?, name=?, switch_int=?" + " where id=?";
    static final String TableName = "zone_member";

    /**
     * The member data that gets persisted; its type code selects every branch in the naming and
     * resolution methods below.
     */
    final ZoneMemberBase _zoneMember;
    final ZoneImpl _zoneImpl;

    /**
     * End port resolved by setEndPort. It stays null until then or when no match is found, and is
     * stored as -1 in endport_id.
     */
    private EndPortImpl _ep;
    /**
     * Switch port resolved by setFcPort. It stays null until then or on failure, and is stored as
     * -1 in switchport_id.
     */
    private FcPortImpl _sp;

    public void addLun(long lunNumber) {
        _zoneMember.addLun(lunNumber);
    }

    public ZoneMemberImpl(ZoneImpl zoneImpl, ZoneMemberBase zoneMember) {
        this._zoneImpl = zoneImpl;
        this._zoneMember = zoneMember;
    }

    /**
     * Gives this object the id of an existing row for the same zone and member, so a later save
     * updates it instead of adding a duplicate. If no row matches, the id stays 0.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        if (_zoneImpl == null || _zoneMember == null) {
            return;
        }

        PreparedStatement stat = null;
        ResultSet rs = null;
        // Which query is used depends on whether LUN ids are present. With LUNs, the LUN array is
        // part of the match key.
        byte[][] lunIDs = _zoneMember.getLunId();
        try {
            if (lunIDs == null) {
                stat = con.prepareStatement(QueryByZoneIDMemberID);
                setupCheckExistenceByMemberIdStatement(stat);
            } else {
                stat = con.prepareStatement(QueryByZoneIDMemberIDLunID);
                setupCheckExistenceByLunIdStatement(stat);
            }

            rs = stat.executeQuery();
            // Only the first matching row is used, even if several rows match.
            if (rs.next()) {
                setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            // A query failure is printed and swallowed, so the id stays 0 and the caller goes on
            // to insert.
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Returns a statement that is prepared and bound but not executed; running it is up to the
     * caller. Returns null when the zone or member is missing.
     */
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        if (_zoneImpl == null || _zoneMember == null) {
            return null;
        }

        // The lookup runs only for members that have never been saved or loaded with an id.
        // Skipping it would insert a second row for a member already in the table.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }

        VsanImpl vsan = null;

        // Still 0 after the lookup means no row matched, so a fresh key comes from the shared
        // sequence before the insert is bound.
        if (getDBID() == 0) {
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);

            return stat;
        }
        PreparedStatement stat = con.prepareStatement(UpdateSQL);
        setupUpdateStatement(stat);

        return stat;
    }

    @Override
    public String getDBTableName() {
        return TableName;
    }

    /**
     * Loads every member row for the zone's database id and also adds each member to the zone's
     * base object. On SQLException it returns null instead of throwing, and the connection is
     * always closed.
     */
    public static ArrayList loadFromDB(ZoneImpl zImpl) throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement(QuerySQLByZoneID);
            stat.setLong(1, zImpl.getDBID());
            rs = stat.executeQuery();

            // The returned list keeps row order.
            ArrayList al = loadDBRecord(rs);

            ZoneBase zone = zImpl.getBaseObject();
            // Members are added to the zone from the last row to the first, so the zone sees them
            // in reverse row order.
            for (int i = al.size() - 1; i >= 0; i--) {
                ZoneMemberBase zm = (ZoneMemberBase) al.get(i);
                zm.setParentZone(zone);

                zone.addMember(zm);
            }

            return al;
        } catch (SQLException ex) {
            return null;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * Needs the column layout of QuerySQLByZoneID, since it reads column 8 for the CFS region. An
     * empty result set gives an empty list.
     */
    public static ArrayList loadDBRecord(ResultSet rs) throws SQLException {
        ArrayList al = new ArrayList();
        ArrayList lunIds = new ArrayList();

        while (rs.next()) {
            // The parent zone is passed as null here and set later by loadFromDB. The IVR VSAN id
            // is narrowed to short.
            ZoneMemberBase zm = new ZoneMemberBase(null, rs.getInt(3), rs.getBytes(4), (short) rs.getLong(6), rs.getInt(8));

            // LUN ids are set only when the helper returns an array. Otherwise the member keeps
            // its default LUN state.
            long[] lids = PersistentHelper.getHelper().getLongArray(rs, 5);
            if (lids != null) {
                zm.setLunIds(lids);
            }

            // If reading afid fails, the error is ignored and the member keeps its default afid.
            try {
                zm.setAfid(rs.getInt(7));
            } catch (SQLException ex) {
            }

            al.add(zm);
        }

        return al;
    }

    /**
     * Builds a one-line text of the type name, the member id, the AFID when it is non-zero, and
     * the LUN count followed by each LUN.
     */
    public static String dump(ZoneMemberBase zmbr) {
        StringBuffer sb = new StringBuffer();
        // Type 5 ids are printed as text; all other types are printed as hex bytes.
        if (zmbr.getType() == 5) {
            sb.append(zmbr.getTypeName()).append(" ").append(new String(zmbr.getId()));
        } else {
            sb.append(zmbr.getTypeName()).append(" ").append(SnmpString.toHexString(zmbr.getId()));
        }

        if (zmbr.getAfid() != 0) {
            sb.append(" AFID: ").append(zmbr.getAfid());
        }

        int numLuns = zmbr.getNumLunIds();
        if (numLuns != 0) {
            long[] lunIds = zmbr.getLunIds();
            sb.append(", ").append(numLuns).append(" LUN(s): ");

            for (int i = 0; i < numLuns; i++) {
                // Each stored LUN is shown either as a hex LUN number or as its raw byte form,
                // depending on what ZoneMemberBase reports for that value.
                if (ZoneMemberBase.isLunNumber(lunIds[i]))
                    sb.append("0xx").append(Long.toHexString(ZoneMemberBase.getLunNumber(lunIds[i])));
                else
                    sb.append(SnmpString.toHexString(ZoneMemberBase.getByteLunArray(lunIds[i])));

                if (i != (numLuns - 1))
                    sb.append(", ");
            }
        }

        return sb.toString();
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static String getCheckExistenceByLunIdSqlStr() {
        return QueryByZoneIDMemberIDLunID;
    }

    public static String getCheckExistenceByMemberIdSqlStr() {
        return QueryByZoneIDMemberID;
    }

    /**
     * The name and switch interface strings are computed on every save from the current _ep and
     * _sp. If the ports have not been resolved yet, those columns get fallback text.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setLong(1, getDBID());
        stat.setLong(2, _zoneImpl.getDBID());
        stat.setInt(3, _zoneMember.getType());
        stat.setBytes(4, _zoneMember.getId());
        // The LUN array goes through PersistentHelper because storing an array depends on the
        // database.
        PersistentHelper.getHelper().setLongArray(stat, _zoneMember.getLunIds(), 5);
        stat.setLong(6, _zoneMember.getIvrVsanId());
        stat.setLong(7, _zoneMember.getCfsRegion());
        // Every save records the current time in last_update_time.
        stat.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
        stat.setInt(9, _zoneMember.getAfid());
        // -1 marks an unresolved end port or switch port, because the id column always needs a
        // value.
        stat.setLong(10, (_ep == null) ? -1 : _ep.getDBID());
        stat.setLong(11, (_sp == null) ? -1 : _sp.getDBID());
        stat.setString(12, getName());
        stat.setString(13, getZoneMemberSwitchInterface());
    }

    /**
     * Same values as setupInsertStatement with every index moved down by one, since the row id
     * goes into placeholder 13 for the where clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setLong(1, _zoneImpl.getDBID());
        stat.setInt(2, _zoneMember.getType());
        stat.setBytes(3, _zoneMember.getId());
        PersistentHelper.getHelper().setLongArray(stat, _zoneMember.getLunIds(), 4);
        stat.setLong(5, _zoneMember.getIvrVsanId());
        stat.setLong(6, _zoneMember.getCfsRegion());
        stat.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
        stat.setInt(8, _zoneMember.getAfid());
        stat.setLong(9, (_ep == null) ? -1 : _ep.getDBID());
        stat.setLong(10, (_sp == null) ? -1 : _sp.getDBID());
        stat.setString(11, getName());
        stat.setString(12, getZoneMemberSwitchInterface());
        stat.setLong(13, getDBID());
    }

    /**
     * Binds zone id, member id and LUN array in the parameter order of QueryByZoneIDMemberIDLunID.
     */
    public void setupCheckExistenceByLunIdStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setLong(1, _zoneImpl.getDBID());
        stat.setBytes(2, _zoneMember.getId());
        PersistentHelper.getHelper().setLongArray(stat, _zoneMember.getLunIds(), 3);
    }

    /**
     * Binds only zone id and member id, for members without LUNs.
     */
    public void setupCheckExistenceByMemberIdStatement(PreparedStatement stat) throws SQLException {
        if (stat == null) {
            return;
        }

        stat.setLong(1, _zoneImpl.getDBID());
        stat.setBytes(2, _zoneMember.getId());
    }

    /**
     * Builds a "switch interface" label from the resolved ports, for example a switch name or IP
     * followed by an interface name. It returns an empty string when the type is not handled or
     * the needed port is missing, and null when no fabric can be found.
     */
    public String getZoneMemberSwitchInterface() {

        VsanImpl vsan = _zoneImpl.getVsan();
        FabricImpl fabric = _zoneImpl.getFabric();
        // When the zone has no fabric, the VSAN's fabric is used instead.
        if (fabric == null) {
            fabric = vsan.getFabric();
        }

        if (fabric == null) {
            return null;
        }

        int vsanId = (vsan == null) ? -1 : (int) vsan.getId();
        int memberType = _zoneMember.getType();
        byte[] id = _zoneMember.getId();
        String memberName = DisplayUtil.getZoneMemberId(memberType, id);

        String name = "";
        // Type 2 uses the formatted member id directly. End-port types use _ep's switch and
        // interface, types 4 and 6 use _sp, and type 7 decodes the interface from the id bytes.
        switch (memberType) {
        case 2:
            name = memberName;
            break;
        case 1:
        case 3:
        case 10:
        case 11:
        case 12: {
            int switchIf = -1;
            SwitchImpl sw = null;
            int switchType = 0;
            String displayName = null;
            // With no end port, switchIf stays -1 and the label stays empty. If the end port has
            // no switch, the case ends with the label still empty.
            if (_ep != null) {
                switchIf = _ep.getIfIndex();
                sw = _ep.getSwitch();
                if (sw == null)
                    break;
                switchType = sw.getModelType();
                String ifname = _ep.getIfName();
                FcPortBase fPort = sw.findPort(switchIf);
                displayName = getDisplayName(fPort, ifname);
            }

            if (switchIf == -1) {
                break;
            }

            String ip = "";
            String sysName = null;
            if (sw != null) {
                if (sw.getBase() != null && sw.getBase().getInetAddress() != null)
                    ip = sw.getBase().getInetAddress().getHostAddress();
                sysName = sw.getName();
            }
            // The switch name is preferred; if it is null, the management IP is used, and that may
            // be an empty string.
            String tmpName = sysName != null ? sysName : ip;

            if (displayName != null) {
                name = tmpName + " " + displayName;
            } else {
                name = tmpName + " " + DisplayUtil.ifIndexToName(switchIf, switchType);
            }
            break;
        }
        case 4:
        case 6: {
            // Types 4 and 6 need a resolved switch port; without one, the label is empty.
            if (_sp == null) {
                break;
            }

            String displayName = null;

            SwitchImpl sw = _sp.getSwitch();
            String ip = "";
            String sysName = null;
            if (sw != null) {
                if (sw.getBase() != null && sw.getBase().getInetAddress() != null)
                    ip = sw.getBase().getInetAddress().getHostAddress();
                sysName = sw.getName();
            }
            String tmpName = sysName != null ? sysName : ip;

            int index = _sp.getIfIndex();
            // A null display name makes the code fall back to naming the interface from its
            // ifIndex.
            displayName = getDisplayName((FcPortBase) _sp.getBaseObject(), _sp.getIfname());

            if (displayName != null) {
                name = tmpName + " " + displayName;
            } else {
                name = tmpName + " " + IfIndexUtil.ifIndexToName(index);
            }
            break;
        }
        // Type 7 takes its interface from the member id bytes, not from _sp, but it still needs
        // _sp to find the switch IP.
        case 7: {
            if (_sp == null) {
                break;
            }
            SwitchImpl sw = _sp.getSwitch();
            String ip = null;
            if ((sw != null) && (sw.getBase() != null) && (sw.getBase().getInetAddress() != null)) {
                ip = sw.getBase().getInetAddress().getHostAddress();
            }

            // bytes 1..4 of the member id form the interface index
            int tmp = ((id[1] << 24) & 0xff000000) | ((id[2] << 16) & 0xff0000) | ((id[3] << 8) & 0xff00) | (id[4] & 0xff);
            // Each byte is masked before shifting because Java bytes are signed; an unmasked 0x80
            // would sign-extend and set every higher bit. For example, bytes 0x01 0x00 0x00 0x05
            // give 0x01000005.
            String fcid = IfIndexUtil.ifIndexToName(tmp);

            if (ip != null)
                name = ip + " " + fcid;
            else
                name = memberName;
            break;
        }
        default:
            break;
        }

        return name;
    }

    /**
     * Builds the name column from the member type, preferring names taken from the resolved ports
     * and falling back to text built from the member id. Returns null when no fabric is found and
     * an empty string in place of a null name.
     */
    public String getName() {

        VsanImpl vsan = _zoneImpl.getVsan();
        int vsanId = (vsan == null) ? -1 : (int) vsan.getId();
        int memberType = _zoneMember.getType();
        byte[] memberId = _zoneMember.getId();
        // The generic name from the library is the default. The type switch below overrides it for
        // the listed types.
        String name = ZoneMember.getZoneMemberName(vsanId, memberType, memberId, null).toString();

        FabricImpl fabric = _zoneImpl.getFabric();
        if (fabric == null) {
            fabric = vsan.getFabric();
        }

        if (fabric == null) {
            return null;
        }

        // Types 1 and 11 use the end port's WWN or alias, 2/4/6/7 use the switch and interface, 5
        // the id as text, 8 an address with optional mask, and 3/10/12 the alias only.
        switch (memberType) {

        case 1:
        case 11:
            if (_ep != null) {
                name = _ep.getPortWwn().toString();
                if (_ep.getAlias() != null && _ep.getAlias().trim().length() > 0)
                    name = _ep.getAlias();
            } else if (name == null || name.trim().length() == 0) {
                name = SnmpString.toHexString(memberId);
            }
            break;

        case 2:
        case 7: {
            SwitchImpl sw = (_sp == null) ? null : _sp.getSwitch();
            // Type 7 stores a full ifIndex starting at byte 1, while type 2 keeps a port number in
            // byte 1 alone.
            int ifIndex = (memberType == 7) ? ZoneMemberFormat.getIfFormatIfIndex(memberId, 1) : 0xff & memberId[1];
            String ifName = (memberType == 7) ? IfIndexUtil.ifIndexToName(ifIndex) : Integer.toString(ifIndex);
            if (null != sw) {
                name = sw + " port:" + ((memberType == 7) ? sw.ifIndexToName(ifIndex) : Integer.toString(ifIndex));
            } else {
                // With no switch, byte 0 is shown in hex before the port, so id {0x0a, 0x05} of
                // type 2 gives "0xa port:5".
                name = "0x" + Integer.toHexString(0xff & memberId[0]) + " port:" + ifName;
            }
            break;
        }

        case 4: {
            SwitchImpl sw = (_sp == null) ? null : _sp.getSwitch();
            if (sw != null) {
                // Type 4 ids are interface WWNs, mapped to an interface index through the switch's
                // configured WWN table.
                name = sw + " " + sw.getBase().ifWwn2IfIndex(memberId, IfIndexIf.FwwnInfo.Config);
            } else {
                name = SnmpString.toHexString(memberId);
            }
            break;
        }

        // The switch WWN and the ifIndex are both decoded from the id. The switch name comes from
        // _sp when available, otherwise from the WWN dictionary.
        case 6: {
            byte[] swWwn = ZoneMemberFormat.getIfFormatSwitchWwn(memberId);
            int ifIndex = ZoneMemberFormat.getIfFormatIfIndex(memberId, 0);
            if (_sp != null) {
                SwitchImpl sw = _sp.getSwitch();
                if (sw != null) {
                    name = sw + " " + sw.ifIndexToName(ifIndex);
                } else {
                    name = WwnDictionary.get(swWwn) + " " + IfIndexUtil.ifIndexToName(ifIndex);
                }
            } else {
                name = SnmpString.toHexString(memberId) + " " + IfIndexUtil.ifIndexToName(ifIndex);
            }
            break;
        }

        case 5:
            name = new String(memberId);
            break;

        case 10:
            if (_ep != null) {
                name = _ep.getAlias();
            }
            break;

        // The first four bytes are the address. If the id is longer, the next four bytes are a
        // mask and the name becomes "address/mask".
        case 8: {
            byte[] add = new byte[4];
            byte[] mask = new byte[4];

            System.arraycopy(memberId, 0, add, 0, 4);
            if (memberId.length > 4) {
                System.arraycopy(memberId, 4, mask, 0, 4);

                name = SnmpIpAddress.toString(add) + "/" + SnmpIpAddress.toString(mask);
            } else {
                name = SnmpIpAddress.toString(add);
            }
            break;
        }

        // Unlike types 1 and 11, these types show an empty name when there is no end port.
        case 3:
        case 12:
            name = "";
            if (_ep != null) {
                name = _ep.getAlias();
            }
            break;

        default:
            break;
        }

        // An alias that is null, or a generic name that printed as the text "null", is stored as
        // an empty string.
        if (name == null || name.equals("null")) {
            name = "";
        }

        return name;
    }

    public EndPortImpl getEndPort() {
        return _ep;
    }

    public void setEndPort(EndPortImpl ep) {
        this._ep = ep;
    }

    /**
     * Finds the end port for this member within the zone's fabric. It looks by port WWN, by FC id
     * within this VSAN, or by the id as text, depending on the type. It returns with _ep unchanged
     * when there is no fabric or the type is not one of these.
     */
    public void setEndPort() {
        VsanImpl vsan = _zoneImpl.getVsan();
        int vsanId = (vsan == null) ? -1 : (int) vsan.getId();
        int memberType = _zoneMember.getType();
        byte[] memberId = _zoneMember.getId();

        FabricImpl fabric = _zoneImpl.getFabric();
        if (fabric == null) {
            fabric = vsan.getFabric();
        }

        if (fabric == null) {
            return;
        }

        switch (memberType) {
        case 1:
        case 11:
            // Types 1 and 11 hold a port WWN in the member id.
            _ep = SanManager.getInstance().findEndPort(new Wwn(memberId), fabric.getPK());
            break;

        case 3:
        case 12: {
            // Types 3 and 12 hold an FC id. Every end port in the fabric is scanned and the first
            // one whose formatted FC id in this VSAN matches the id's hex form is used.
            EndPortImpl[] epList = SanManager.getInstance().findEndPorts(fabric.getPK());
            for (int i = 0; epList != null && i < epList.length; i++) {
                EndPortImpl endP = epList[i];

                int fcId = endP.getFcId(vsanId);
                if (DisplayUtil.getFormattedFcId(fcId).equals(SnmpFcAddressId.toHexString(memberId))) {
                    _ep = endP;
                    break;
                }
            }
            break;
        }

        case 10:
            // Type 10 ids are looked up as text.
            _ep = SanManager.getInstance().findEndPort(new String(memberId), fabric.getPK());
            break;

        default:
            break;
        }
    }

    public FcPortImpl getFcPort() {
        return _sp;
    }

    public void setFcPort(FcPortImpl sp) {
        this._sp = sp;
    }

    /**
     * Resolves the switch port. It must run after setEndPort, because the end-port types take the
     * switch port from _ep's F-port key. If no match is found, _sp is usually left unchanged,
     * although the type 2 and 7 branch sets it to null.
     */
    public void setFcPort() {

        FabricImpl fabric = _zoneImpl.getFabric();
        VsanImpl vsan = _zoneImpl.getVsan();
        if (fabric == null) {
            fabric = vsan.getFabric();
        }

        if (fabric == null) {
            return;
        }

        int vsanId = (vsan == null) ? -1 : (int) vsan.getId();

        int memberType = _zoneMember.getType();
        byte[] id = _zoneMember.getId();

        // These are the member types resolved through the end port. When _ep is null, _sp is not
        // changed.
        if ((memberType == 10) || (memberType == 1) || (memberType == 11) || (memberType == 3) || (memberType == 12)) {
            if (_ep != null) {
                SwitchIntKey fcPortKey = _ep.getFPortPK();
                if (fcPortKey != null) {
                    _sp = fabric.findSwitchPortByKey(fcPortKey);
                }
            }
        } else if (memberType == 2 || memberType == 7) {
            // Byte 0 is the domain id, used to find the switch within the VSAN. Without a VSAN or
            // a matching switch, _sp becomes null.
            SwitchImpl sw = (vsan == null) ? null : vsan.findSwitchByDomainId(0xff & id[0]);
            int ifIndex = (memberType == 7) ? ZoneMemberFormat.getIfFormatIfIndex(id, 1) : 0xff & id[1];
            _sp = (sw == null) ? null : fabric.findSwitchPortByKey(new SwitchIntKey(sw.getSwitchPK(), ifIndex));
        } else {
            // For the other types, the library returns a pair: interface indexes in slot 0 and
            // switch WWN bytes in slot 1. Either being missing ends resolution.
            Object[] swPort = ZoneMemberFormat.getSwitchPort(memberType, id);
            if (swPort == null || swPort[0] == null || swPort[1] == null) {
                return;
            }

            byte[] swWwn = (byte[]) swPort[1];
            // Only an 8-byte WWN is accepted for the switch lookup.
            if (swWwn.length != 8) {
                return;
            }

            Wwn fwwn = new Wwn(swWwn);
            SwitchImpl sw = SanManager.getInstance().findSwitch(new WwnKey(fwwn), fabric.getPK());
            if (sw == null) {
                return;
            }

            // Type 4 maps its interface WWN through the switch's configured table; the other types
            // take the first decoded interface index.
            int ifIndexS = (memberType == 4) ? sw.getBase().ifWwn2IfIndex(id, IfIndexIf.FwwnInfo.Config) : ((int[]) swPort[0])[0];

            _sp = fabric.findSwitchPortByKey(new SwitchIntKey(sw.getSwitchPK(), ifIndexS));
        }
    }

    /**
     * Returns null when the port or name is missing, so callers fall back to building the name
     * from the ifIndex.
     */
    private String getDisplayName(FcPortBase fPort, String ifname) {
        if (fPort == null || ifname == null)
            return null;

        // A port bound to a virtual FC interface is shown with the bound target in parentheses,
        // for example "name(target)".
        if (fPort.isVfcBound() && fPort.getVFCBindTo() != null) {
            return fPort.getIfname() + "(" + fPort.getVFCBindTo() + ")";
        } else {
            // Interface names that start with the FMFI type name are shown as "unknown".
            if (ifname.startsWith(IfIndexUtil.IfType.FMFI.getName())) {
                return "unknown";
            } else {
                return ifname;
            }
        }
    }
}
