/*
 * Models one Ethernet link between two switch ports and keeps it in step with the ethisl and
 * ethisl_vlan tables. Link state lives in an EthIslBase, and the switch and port objects are held
 * as transient references. Setters compare old and new values and call propertyChanged only on a
 * real change; dump and print render the link as text. getUpdateSql looks up an existing row by
 * port pair when no DBID is set, then builds either an insert or an update statement. loadFromDB
 * reads a LAN's rows, loadDBRecord builds the links and attaches member links to their
 * port-channel parents, and each link's VLANs are then read from ethisl_vlan.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.DumpIf;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.IslIf;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * EthIslImpl
 * Ethernet Inter-Switch Link Implementation Model
 */
public class EthIslImpl extends AbstractModelObjectImpl implements IslIf<EthIslPK>, DumpIf, EthDBObjectIf {

	/**
	 * Shared by all instances. The setters build the DEBUG trace, with a new Exception to capture
	 * the call stack, only when isDebuggable() returns true.
	 */
	static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    static final String TableName = "ethisl";
    /**
     * Thirteen placeholders whose order must match the setLong/setInt calls in
     * setupInsertStatement. channel_id receives the parent link's DBID, or -1 when there is no
     * parent.
     */
    static final String InsertSQL =
        "insert into ethisl(id, port1_id, port2_id, oper_mode, is_present, last_update_time, last_scan_time," +
                            " is_channel, is_trunk, native_vlanid, access_vlanid, channel_id, is_fexisl)" +
        " values(?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
    static final String DeleteSQL =
        "delete from ethisl where id=?";
    /**
     * Same columns as the insert minus id, which comes last as the where parameter;
     * setupUpdateStatement sets it as its thirteenth value.
     */
    static final String UpdateSQL =
        "update ethisl set port1_id=?, port2_id=?, oper_mode=?, is_present=?, last_update_time=?," +
                         " last_scan_time=?, is_channel=?, is_trunk=?, native_vlanid=?, access_vlanid=?," +
                         " channel_id=?, is_fexisl=? where id=?";
    /**
     * loadDBRecord reads columns by position (2 and 3 are ports, 8 is_channel, 12 channel_id, 13
     * is_fexisl), so this column order must stay as written in both select statements.
     */
    static final String QuerySQL =
        "select id, port1_id, port2_id, oper_mode, is_present, last_update_time," +
                " last_scan_time, is_channel, is_trunk, native_vlanid, access_vlanid," +
                " channel_id, is_fexisl from ethisl";
    /**
     * Takes one parameter, the LAN's DBID. It keeps rows whose port1 belongs to a switch mapped to
     * that LAN through lanswitch_map.
     */
    static final String QuerySQL_ByLanDBID =
        "select id, port1_id, port2_id, oper_mode, is_present, last_update_time," +
                " last_scan_time, is_channel, is_trunk, native_vlanid, access_vlanid," +
                " channel_id, is_fexisl from ethisl where ethisl.port1_id in"+
                " (select eisl1.port1_id from ethisl eisl1, ethswitch_port esp "+
                " where eisl1.port1_id=esp.id and esp.id in"+
                " (select esp1.id from ethswitch_port esp1, lanswitch_map lsm where esp1.switch_id=lsm.id and lsm.lan_id=?))";
    /**
     * Matches a link stored in either direction: parameters 1 and 2 are port1 and port2, and
     * parameters 3 and 4 are the same ports swapped. A row saved as (B, A) is therefore found when
     * looking up (A, B).
     */
    static final String QuerySQL_ByPortDBIDs =
        "select id from ethisl where (port1_id=? and port2_id=?) or (port1_id=? and port2_id=?)";

    static final String VlanDBTableName = "ethisl_vlan";
    static final String InsertVlanSQL =
        "insert into ethisl_vlan (isl_id, vlan_id, last_update_time) values(?,?,?)";
    static final String DeleteVlanSQL_ByIslDBID =
        "delete ethisl_vlan where isl_id=?";
    static final String UpdateVlanSQL =
        "update ethisl_vlan set last_update_time=? where isl_id=? and vlan_id=?";
    /**
     * One parameter, the link's DBID. loadVlanDBRecord reads only the second column of the result.
     */
    static final String QueryVlanSQL_ByIslDBIDs =
        "select isl_id, vlan_id, last_update_time from ethisl_vlan where isl_id=?";
    static final String QueryVlanSQL_DBIDByIslVlanDBIDs =
        "select id from ethisl_vlan where isl_id=? and vlan_id=?";

    /**
     * Holds all persisted link state. The public constructor sets it; the protected no-argument
     * constructor leaves it null, so every getter that reads it fails until it is assigned.
     */
    protected EthIslBase _base = null;

    //transient maintained fields from base data
    protected EthSwitchImpl _sw1;
    protected EthSwitchImpl _sw2;
    /**
     * Filled by setSwitchPortImpl or loadDBRecord. The statement setup methods read their DBIDs,
     * so both must be set before getUpdateSql or any setup call.
     */
    protected EthPortImpl _port1;
    protected EthPortImpl _port2;

    //transient data structure for children-parent relationship
    protected EthIslImpl _parent = null; //for port-channel child ISL relation
    protected long _lastUpdateTime;

    protected EthIslImpl() {
        super();
    }

    /**
     * EthIslPK decides which switch is switch 1. The check then assigns _sw1 and _sw2 to match the
     * key rather than the argument order. For example, if the key puts sw2's PK first, _sw1
     * becomes sw2, so getSwitch1() and getSwitch1PK() always describe the same end.
     */
    public EthIslImpl(EthSwitchImpl sw1, EthSwitchImpl sw2, int ifIndex1, int ifIndex2) {
        EthIslPK pkey = new EthIslPK(sw1.getSwitchPK(), sw2.getSwitchPK(), ifIndex1, ifIndex2);
        _base = new EthIslBase(pkey);
        if (pkey.getSwitch1Key().equals(sw1.getSwitchPK())) {
            _sw1 = sw1;
            _sw2 = sw2;
        } else {
            _sw1 = sw2;
            _sw2 = sw1;
        }
    }

    public BaseModelObject getBaseObject() {
        return _base;
    }

    public EthIslBase getBase() {
        return _base;
    }

    /**
     * Always throws, because this link belongs to a LAN and has no fabric.
     */
    public FabricImpl getFabric() {
        throw new UnsupportedOperationException("Invalid call lan object");
    }

    public EthIslPK getIslPK() {
        return _base.getIslPK();
    }

    /**
     * Each port is placed by comparing its PK with the key, so callers may pass the ports in
     * either order. A null argument leaves its slot as it was. A first port that does not equal
     * _p1 goes to _port2 without being compared to _p2.
     */
    public void setSwitchPortImpl(EthPortImpl port1, EthPortImpl port2) {
        if (port1 != null) {
            if (_base.getIslPK()._p1.equals(port1.getPK()))
                _port1 = port1;
            else
                _port2 = port1;
        }
        if (port2 != null) {
            if (_base.getIslPK()._p2.equals(port2.getPK()))
                _port2 = port2;
            else
                _port1 = port2;
        }
    }
    public EthPortImpl getPort1() { return _port1; }
    public EthPortImpl getPort2() { return _port2; }

    public PKIf getSwitch1PK() { return _sw1.getPK(); }
    public PKIf getSwitch2PK() { return _sw2.getPK(); }
    public EthSwitchImpl getSwitch1() { return _sw1; }
    public EthSwitchImpl getSwitch2() { return _sw2; }

    public int getIfIndex1() { return _base.getIfIndex1(); }
    public int getIfIndex2() { return _base.getIfIndex2(); }
    public String getIfIndex1Name() { return _sw1.getBase().ifIndexToName(getIfIndex1()); };
    public String getIfIndex2Name() { return _sw2.getBase().ifIndexToName(getIfIndex2()); };

    public SwitchIntKeyIf getSwitch1IntKey() { return _base.getIslPK().getSwitchIntKey1(); }
    public SwitchIntKeyIf getSwitch2IntKey() { return _base.getIslPK().getSwitchIntKey2(); }

    /**
     * Returns the switch at the opposite end from swPK, or null when swPK matches neither end.
     */
    public EthSwitchImpl getNbrSwitch(PKIf swPK) {
        if (_base.getSwitch1PK().equals(swPK)) {
            return _sw2;
        }
        if (_base.getSwitch2PK().equals(swPK)) {
            return _sw1;
        }

        return null;
    }
    /**
     * Returns the ifIndex on the end opposite swPK, or 0 when swPK matches neither end.
     */
    public int getNbrIfIndex(PKIf swPK) {
        if (_base.getSwitch1PK().equals(swPK)) {
            return _base.getIfIndex2(); //nbr's ifindex
        }
        if (_base.getSwitch2PK().equals(swPK)) {
            return _base.getIfIndex1(); //nbr's ifindex
        }

        return 0;
    }

    public boolean isPresent() { return _base.isPresent(); }
    /**
     * Returns the previous presence value, not the new one. The change event and the trace are
     * emitted only on an actual transition.
     */
    public boolean setPresent(boolean isPresent) {
        boolean wasPresent = _base.isPresent();
        if (wasPresent != isPresent) {
            _base.setPresent(isPresent);
            propertyChanged((short) 1281, wasPresent, isPresent);
            if (_Tracer.isDebuggable())
                _Tracer.log(Level.DEBUG, "EthIslImpl trace setPresent:old=" +
                     wasPresent + "-->new=" +isPresent+ " for " + this.print(false, true), new Exception("TraceLogger"));
        }
        return wasPresent;
    }

    public int getOperMode() { return _base.getOperMode(); }
    /**
     * The old mode is boxed before the base is overwritten, so the event carries the true old
     * value.
     */
    public void setOperMode(int operMode) {
        if (_base.getOperMode() != operMode) {
            Integer oldMode = new Integer(_base.getOperMode());
            _base.setOperMode(operMode);
            propertyChanged((short) 1282, oldMode,
                    new Integer(operMode));
        }
    }

    public void setSpeed(long speed) {
        if (_base.getSpeed() != speed) {
            Long oldSpeed = new Long(_base.getSpeed());
            _base.setSpeed(speed);
            propertyChanged((short) 1288, oldSpeed, new Long(speed));
        }
    }
    public long getSpeed() { return _base.getSpeed(); }

    public boolean isPortChannel() { return _base.isPortChannel(); }
    /**
     * Reports with the same property code as the child-list methods below.
     */
    public void setPortChannel(boolean isChannel) {
        boolean oldValue = _base.isPortChannel();
        if (oldValue != isChannel) {
            _base.setPortChannel(isChannel);
            propertyChanged((short) 1298, oldValue, _base.isPortChannel());
        }
    }

    public int getChildCount() { return _base.getChildCount(); }
    public List<int[]> getChildren() { return _base.getChildren(); }
    public List<IntPair> getChildrenPairs() {
        return _base.getChildrenPairs();
    }
    public boolean containChild(PKIf sw1PK, PKIf sw2PK, int childIfindex1, int childIfindex2) {
        return _base.containChild(sw1PK, sw2PK, childIfindex1, childIfindex2);
    }
    /**
     * The old list is read before the base changes, and the event fires only when the base reports
     * that the children differ.
     */
    public void setChildren(PKIf sw1PK, PKIf sw2PK, List<int[]> children) {
        List<int[]> oldValue = _base.getChildren();
        if (_base.setChildren(sw1PK, sw2PK, children))
            propertyChanged((short) 1298, (Serializable)oldValue, (Serializable)_base.getChildren());
    }
    /**
     * Like setChildren: no event when the base reports no change, for example when the pair is
     * already present.
     */
    public void addChild(PKIf sw1PK, PKIf sw2PK, int childIfindex1, int childIfindex2) {
        List<int[]> oldValue = _base.getChildren();
        if (_base.addChild(sw1PK, sw2PK, childIfindex1, childIfindex2))
            propertyChanged((short) 1298, (Serializable)oldValue, (Serializable)_base.getChildren());
    }
    public void removeChild(PKIf sw1PK, PKIf sw2PK, int childIfindex1, int childIfindex2) {
        List<int[]> oldValue = _base.getChildren();
        if (_base.removeChild(sw1PK, sw2PK, childIfindex1, childIfindex2))
            propertyChanged((short) 1298, (Serializable)oldValue, (Serializable)_base.getChildren());
    }
    public void clearChildren() {
        List<int[]> oldValue = _base.getChildren();
        if (_base.clearChildren())
            propertyChanged((short) 1298, (Serializable)oldValue, (Serializable)_base.getChildren());
    }

    /**
     * The parent's DBID is what the setup methods write to channel_id; with no parent they write
     * -1.
     */
    public void setParent(EthIslImpl parent) {
        _parent = parent;
    }
    public EthIslImpl getParent() { return _parent; }

    public boolean isTrunk() { return _base.isTrunk(); }
    public void setTrunk(boolean trunk) {
        boolean oldValue = _base.isTrunk();
        if (oldValue != trunk) {
            _base.setTrunk(trunk);
            propertyChanged((short) 1300, oldValue, _base.isTrunk());
        }
    }
    public void setNativeVlan(short nativeVlan) {
        short oldValue = _base.getNativeVlan();
        if (oldValue != nativeVlan) {
            _base.setNativeVlan(nativeVlan);
            propertyChanged((short) 1296, oldValue, _base.getNativeVlan());
        }
    }
    public void setAccessVlan(short accessVlan) {
        short oldValue = _base.getAccessVlan();
        if (oldValue != accessVlan) {
            _base.setAccessVlan(accessVlan);
            propertyChanged((short) 1299, oldValue, _base.getAccessVlan());
        }
    }
    /**
     * The event and trace happen only when the base reports that the list actually changed.
     */
    public void setVlans(List<Short> vlanIds) {
        List<Short> oldVlans = _base.getVlans();
        if (_base.setVlans(vlanIds)) {
            propertyChanged((short) 1291, (Serializable)oldVlans,
                                                        (Serializable)_base.getVlans());
            if (_Tracer.isDebuggable())
                _Tracer.log(Level.DEBUG, "EthIslImpl trace setVlans: old=" + oldVlans+"-->new=" +_base.getVlans()+ " for " + _base.print(false, true), new Exception("TraceLogger"));
        }
    }
    /**
     * Checks containVlan first, so adding an ID already present changes nothing and sends no
     * event.
     */
    public void addVlan(short vlanId) {
        if (!_base.containVlan(vlanId)) {
            List<Short> oldVlans = _base.getVlans();
            _base.addVlan(vlanId);
            propertyChanged((short) 1291, (Serializable)oldVlans,
                                                       (Serializable)_base.getVlans());
            if (_Tracer.isDebuggable())
                _Tracer.log(Level.DEBUG, _base.print(false, true) + "--EthIslImpl trace addVlan:"+vlanId+"--old=" +oldVlans+"-->new=" +_base.getVlans(), new Exception("TraceLogger"));
        }
    }
    /**
     * Removing an ID that is not present is a no-op with no event.
     */
    public void removeVlan(short vlanId) {
        if (_base.containVlan(vlanId)) {
            List<Short> oldVlans = _base.getVlans();
            _base.removeVlan(vlanId);
            propertyChanged((short) 1291, (Serializable)oldVlans,
                                                       (Serializable)_base.getVlans());
            if (_Tracer.isDebuggable())
                _Tracer.log(Level.DEBUG, _base.print(false, true) + "--EthIslImpl trace removeVlan:"+vlanId+"--old=" +oldVlans+"-->new=" +_base.getVlans(), new Exception("TraceLogger"));
        }
    }
    /**
     * Same change-only event as setVlans, but with no trace.
     */
    public void cleanVlans() {
        List<Short> oldVlans = _base.getVlans();
        if (_base.clearVlans()) {
            propertyChanged((short) 1291, (Serializable)oldVlans,
                                                       (Serializable)_base.getVlans());
        }
    }

    public List<Short> getVlanIds() { return _base.getVlans(); }

    /**
     * A null argument is ignored, and an equal string is not written again. dump shows a non-empty
     * status as a Warning line.
     */
    public void setMatchStatus(String match) {
        if (match!=null && !match.equals(_base.getMatchStatus()))
            _base.setMatchStatus(match);
    }
    public void resetMatchStatus() {
        _base.resetMatchStatus();
    }

    public String indent(int level) { return _base.indent(level); }

    /**
     * Renders decimal and lower-case hex together. For example, 436207616 gives
     * "(436207616-0x1a000000)" with braces. A negative value prints its two's-complement hex, so
     * -1 gives "-1-0xffffffff".
     */
    public String dumpIfindexNum(int ifindex, boolean withBrace) {
        if (withBrace)
            return "(" + ifindex + "-0x" + Integer.toHexString(ifindex) + ")";
        else
            return ifindex + "-0x" + Integer.toHexString(ifindex);
    }
    /**
     * Each section starts with indent(level) or indent(level+1). Any exception while building is
     * logged at DEBUG, and the text built so far is still returned.
     */
    public String dump(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();
		try {
	        sb.append(indent(level)).append("Ethernet ISL: ").append(_sw1.getName()).append(',')
	        .append(_sw1.ifIndexToName(getIfIndex1())).append(dumpIfindexNum(getIfIndex1(), true))
	        .append(" <-> ").append(_sw2.getName()).append(',').append(_sw2.ifIndexToName(getIfIndex2()))
	        .append(dumpIfindexNum(getIfIndex2(), true));

	        sb.append(indent(level+1)).append("Status: ").append(isPresent()?"up":"down").append(", LastScanTime: "+(new Date(getLastScanTime())));
	        sb.append(indent(level+1)).append("Active Vlans: ").append(_base.getVlanIdsAsString());
	        if (inDetail) {
	            sb.append(indent(level+1)).append("OperMode: ").append(getOperMode());
	            sb.append(indent(level+1)).append("Speed: ").append(getSpeed()).append(" bps");
	            // -1 marks an unset VLAN and is shown as None.
	            sb.append(indent(level+1)).append("Access Vlan: ").append(_base.getAccessVlan()==-1?"None":String.valueOf(_base.getAccessVlan()));
	            sb.append(indent(level+1)).append("Native Vlan: ").append(_base.getNativeVlan()==-1?"None":String.valueOf(_base.getNativeVlan()));
	            sb.append(indent(level+1)).append("IsTrunk: ").append(isTrunk());
	            sb.append(indent(level+1)).append("IsChannel: ").append(isPortChannel());
	            // Splits each child pair into a side-1 list and a side-2 list. It prints side-1
	            // names, then "<->", then side-2 names. For example, children [5,7] and [6,8]
	            // print as name(5),name(6)<->name(7),name(8), with names taken from _sw1 and _sw2
	            // respectively.
	            if (isPortChannel() && getChildCount()>0) {
	                sb.append(indent(level+1)).append("Children: ");
	                List<int[]> chList = getChildren();
	                List<Integer> ch1List = new ArrayList<Integer>(chList.size());
	                List<Integer> ch2List = new ArrayList<Integer>(chList.size());
	                for (int[] pair :chList) {
	                    ch1List.add(pair[0]);
	                    ch2List.add(pair[1]);
	                }
	                for (int i=0; i < ch1List.size(); i++) {
	                        sb.append(_sw1.ifIndexToName(ch1List.get(i))).append(",");
	                }
	                // Removes only the trailing comma the loop just added, so the list does not
	                // end with a separator.
	                if (sb.charAt(sb.length()-1)==',') sb.deleteCharAt(sb.length()-1);
	                sb.append("<->");
	                for (int i=0; i < ch2List.size(); i++) {
	                        sb.append(_sw2.ifIndexToName(ch2List.get(i))).append(",");
	                }
	                if (sb.charAt(sb.length()-1)==',') sb.deleteCharAt(sb.length()-1);
	            }
	            if (_base.getMatchStatus()!=null && _base.getMatchStatus().length()>0)
	                sb.append(indent(level+1)).append("Warning:").append(_base.getMatchStatus());
	        }
		} catch (Exception e) {
			_Tracer.log(Level.DEBUG, "EthIsl cannot get dump string", e);
		}

        return sb.toString();
    }

    /**
     * With withDecor the text is wrapped as "EthIsl-...[" and closed with "]" at the end. Without
     * it, the endpoint part ends with ':'. An exception is logged at DEBUG and the partial text is
     * returned.
     */
    public String print(boolean inDetail, boolean withDecor) {
        StringBuilder sb = new StringBuilder();
		try {
	        if (withDecor) {
	            sb.append("EthIsl-").append(_sw1.getName()).append(",")
	              .append(_sw1.ifIndexToName(getIfIndex1())).append('(')
	              .append(getIfIndex1()).append(')').append("<->")
	              .append(_sw2.getName()).append(",").append(_sw2.ifIndexToName(getIfIndex2()))
	              .append('(').append(getIfIndex2()).append(')').append("[");
	        } else {
	            sb.append(_sw1.getName()).append(",")
	              .append(_sw1.ifIndexToName(getIfIndex1())).append('(')
	              .append(getIfIndex1()).append(')').append("<->")
	              .append(_sw2.getName()).append(",").append(_sw2.ifIndexToName(getIfIndex2()))
	              .append('(').append(getIfIndex2()).append(')').append(':');
	        }
	        sb.append(" ActiveVlans:").append(_base.getVlanIdsAsString()).append(" ");
	        // Same split-and-join of child pairs as in dump, printed inline.
	        if (isPortChannel() && getChildCount()>0) {
	            List<int[]> chList = getChildren();
	            List<Integer> ch1List = new ArrayList<Integer>(chList.size());
	            List<Integer> ch2List = new ArrayList<Integer>(chList.size());
	            for (int[] pair :chList) {
	                ch1List.add(pair[0]);
	                ch2List.add(pair[1]);
	            }
	            sb.append(getIfIndex1()).append("Children: ");
	            for (int i=0; i < ch1List.size(); i++) {
	                    sb.append(_sw1.ifIndexToName(ch1List.get(i))).append(",");
	            }
	            if (sb.charAt(sb.length()-1)==',') sb.deleteCharAt(sb.length()-1);
	            sb.append("<->");
	            for (int i=0; i < ch2List.size(); i++) {
	                    sb.append(_sw2.ifIndexToName(ch2List.get(i))).append(",");
	            }
	            if (sb.charAt(sb.length()-1)==',') sb.deleteCharAt(sb.length()-1);
	        }
	        if (inDetail) {
	            sb.append(", Status=").append(isPresent()?"up":"down").append(", LastScanTime=" + (new Date(getLastScanTime())));
	            sb.append(", OperMode=").append(getOperMode());
	            sb.append(", Speed=").append(getSpeed()).append(" bps");
	            sb.append(", AccessVlan=").append(_base.getAccessVlan()==-1?"None":String.valueOf(_base.getAccessVlan()));
	            sb.append(", NativeVlan=").append(_base.getNativeVlan()==-1?"None":String.valueOf(_base.getNativeVlan()));
	            sb.append(", IsTrunked=").append(_base.isTrunk());
	            sb.append(", IsChannel=").append(isPortChannel());
	        }
	        if (withDecor) sb.append("]");
		} catch (Exception e) {
			_Tracer.log(Level.DEBUG, "EthIsl cannot get print string", e);
		}
        return sb.toString();
    }

    /**
     * Short form with no detail and no decoration.
     */
    public String toString() {
        return print(false, false);
    }

    /********************************************************/
    /* Database Operation Support                           */
    /********************************************************/
    public void setDBID(long dbid) {
        // Also registers this link in the LAN's DBID index. Every DBID assignment, including those
        // made in getUpdateSql and during loading, therefore needs getLan() to be available.
        super.setDBID(dbid);
        getLan().addEthIslDBID(this);
    }
    public String getDBTableName() { return EthIslImpl.TableName; }
    public static String getInsertSqlStr() { return InsertSQL; }
    public static String getUpdateSqlStr() { return UpdateSQL; }
    public static String getCheckExistenceSqlStr() { return QuerySQL_ByPortDBIDs; }
    /**
     * If a row already exists for this port pair in either direction, its id becomes this link's
     * DBID. With no match the DBID is left as it was. An SQLException from the query is printed
     * and not rethrown.
     */
    public void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = con.prepareStatement(getCheckExistenceSqlStr());
        ResultSet rs = null;
        try {
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();
            if (rs.next()) {
                setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Chooses between insert and update. For example, a new link with DBID 0 and no matching row
     * gets a DBID from Sequence and an insert statement. If a row with id 42 is found, DBID
     * becomes 42 and an update statement with 42 as its last parameter is returned. The caller
     * owns the returned statement and must execute and close it.
     */
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        //use checkPreexistRecord(con) to determine if need insert or update
        if (getDBID()==0) { //check preexist record
            checkPreexistRecord(con);
        }

        if (getDBID()==0) {
            //new record
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(getInsertSqlStr());
            setupInsertStatement(stat);
            return stat;
        }
        PreparedStatement stat = con.prepareStatement(getUpdateSqlStr());
        setupUpdateStatement(stat);
        return stat;
    }
    public PreparedStatement getCheckExistanceStatement(Connection con) throws SQLException {
        return con.prepareStatement(getCheckExistenceSqlStr());
    }
    public PreparedStatement getInsertStatement(Connection con) throws SQLException {
        return con.prepareStatement(getInsertSqlStr());
    }
    public PreparedStatement getUpdateStatement(Connection con) throws SQLException {
        return con.prepareStatement(getUpdateSqlStr());
    }
    /**
     * Binds port1 and port2 and then the reversed pair, matching the OR in QuerySQL_ByPortDBIDs.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
        if (stat==null) return;
        stat.setLong(1, _port1.getDBID());
        stat.setLong(2, _port2.getDBID());
        stat.setLong(3, _port2.getDBID());
        stat.setLong(4, _port1.getDBID());
    }
    /**
     * Parameter order follows InsertSQL exactly. last_update_time is the current wall-clock time,
     * while last_scan_time is the stored long value.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat==null) return;
        int i = 1;
        stat.setLong(i++, getDBID());
        stat.setLong(i++, _port1.getDBID());
        stat.setLong(i++, _port2.getDBID());
        stat.setInt(i++, getOperMode());
        stat.setBoolean(i++, isPresent());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, getLastScanTime());
        stat.setBoolean(i++, _base.isPortChannel());
        stat.setBoolean(i++, _base.isTrunk());
        stat.setInt(i++, _base.getNativeVlan());
        stat.setInt(i++, _base.getAccessVlan());
        if (getParent()!=null) {
            stat.setLong(i++, getParent().getDBID());
        } else {
            // loadDBRecord treats only channel_id values above zero as a child reference, so -1
            // marks a top-level link.
            stat.setLong(i++, -1);
        }
        stat.setBoolean(i++, _base.isFexIsl());
    }
    /**
     * Same values as the insert without the leading id. The DBID is bound last for the where
     * clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat==null) return;
        int i = 1;
        stat.setLong(i++, _port1.getDBID());
        stat.setLong(i++, _port2.getDBID());
        stat.setInt(i++, getOperMode());
        stat.setBoolean(i++, isPresent());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, getLastScanTime());
        stat.setBoolean(i++, _base.isPortChannel());
        stat.setBoolean(i++, _base.isTrunk());
        stat.setInt(i++, _base.getNativeVlan());
        stat.setInt(i++, _base.getAccessVlan());
        if (getParent()!=null) {
            stat.setLong(i++, getParent().getDBID());
        } else {
            stat.setLong(i++, -1);
        }
        stat.setBoolean(i++, _base.isFexIsl());
        stat.setLong(i++, getDBID());
    }

    public void flushed() { getBase().setFlushed(true); }
    /**
     * loadFromDB
     * Load all ethisl records belonging to the given Lan from the database
     * @return EthIslImpl data objects if loading successfully, null for otherwise
     * @throws SQLException
     */
    public static ArrayList loadFromDB(LanImpl lan) throws SQLException{
        // Returns null both for a null LAN and for any failure, which is logged at WARN, and an
        // empty list when nothing matches. The connection, statement and result set are closed in
        // every case.
        if (lan==null) return null;

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQL_ByLanDBID);
            stat.setLong(1, lan.getDBID());
            rs = stat.executeQuery();
            //since we are associate mulitple vlans to an EthIsl, we need make sure that
            //all EthIsl has been read from db, before record their assoc vlans.
            ArrayList<EthIslImpl> list = loadDBRecord(rs, lan);
            // VLANs are loaded only after every link is built. Each call opens and closes its own
            // connection.
            for (EthIslImpl ethIsl : list) {
                loadAssocVlansFromDB(ethIsl);
            }
            return list;
        } catch (Exception ex) {
            _Tracer.log(Level.WARN, lan+ " load ethisl from DB failed", ex );
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return null;
    }
    /**
     * loadDBRecord
     * load EthIsl db record from given ResultSet and associate ISL to given LAN object
     * @param rs SQL ResultSet containing all fields of an EthIsl db table record
     * @param lan LanImpl where this EthIsl belong to, if lan is null, nothing is loaded
     * @return EthIslImpl objects loaded, an empty list if rs or lan is null
     * @throws SQLException
     */
    public static ArrayList<EthIslImpl> loadDBRecord(ResultSet rs, LanImpl lan) throws SQLException {
        // Builds top-level links from the rows and registers each in the LAN. Port-channel member
        // rows are not turned into objects; they are attached to their parent channel as child
        // pairs after all rows are read.
        if ((rs==null) || (lan==null))
            return new ArrayList<EthIslImpl>(0);

        ArrayList<EthIslImpl> list = new ArrayList<EthIslImpl>();
        HashMap<Long, EthIslImpl> channels = new HashMap<Long, EthIslImpl>();
        HashMap<IntPair,Long> children = new HashMap<IntPair, Long>();
        while (rs.next()) {
            EthPortImpl ethPort1 = EthPortImpl.queryEthPortByDbId(lan, rs.getLong(2));
            EthPortImpl ethPort2 = EthPortImpl.queryEthPortByDbId(lan, rs.getLong(3));
            // A row whose port DBIDs do not resolve in this LAN, or whose port has no switch, is
            // skipped silently.
            if (ethPort1 == null || ethPort2 == null || ethPort1.getSwitch() == null
                    || ethPort2.getSwitch() == null) {
                continue;
            }
            // A child need to add from parent domain
            long channelDBID = rs.getLong(12);
            // Records the member by its ifIndex pair under its parent's DBID. For example, a row
            // with channel_id 900 and ports at ifIndex 5 and 7 stores (5,7)->900, and the pair is
            // later added to the channel whose DBID is 900.
            if (channelDBID > 0) {
                children.put(new IntPair(ethPort1.getIfIndex(), ethPort2.getIfIndex()), channelDBID);
                continue;
            }
            EthIslImpl ethIsl = null;
            boolean isFexIsl = rs.getBoolean(13);
            // is_fexisl chooses the FexIslImpl subclass; otherwise a plain EthIslImpl is built.
            if (isFexIsl) {
                ethIsl = new FexIslImpl(ethPort1.getSwitch(), ethPort2.getSwitch(), ethPort1.getIfIndex(), ethPort2.getIfIndex());
            } else {
                ethIsl = new EthIslImpl(ethPort1.getSwitch(), ethPort2.getSwitch(), ethPort1.getIfIndex(), ethPort2.getIfIndex());
            }
            ethIsl.setDBID(rs.getLong(1));
            // Fields are written straight into _base, bypassing this class's setters, so loading
            // sends no change events.
            ethIsl._base.setOperMode((short) rs.getInt(4));
            ethIsl._base.setPresent(rs.getBoolean(5));
            ethIsl._base.setLastScanTime(rs.getLong(7));
            ethIsl._base.setTrunk(rs.getBoolean(9));
            ethIsl._base.setNativeVlan((short) rs.getInt(10));
            ethIsl._base.setAccessVlan((short) rs.getInt(11));
            boolean isChannel = rs.getBoolean(8);
            ethIsl._base.setPortChannel(isChannel);
            // Only links flagged is_channel can receive children. A member whose parent row is
            // missing or not flagged is dropped.
            if (isChannel) channels.put(ethIsl.getDBID(), ethIsl);

            ethIsl._port1 = ethPort1;
            ethIsl._port2 = ethPort2;
            lan.addEthIsl(ethIsl);
            list.add(ethIsl);
        }
        // Runs after the whole result set is read, so a member row may come before its parent row.
        for (Map.Entry<IntPair, Long> entry : children.entrySet()) {
            EthIslImpl channel = channels.get(entry.getValue());
            if (channel != null) {
                channel.getBase().addChild(entry.getKey());
            }
        }
        return list;
    }
    /**
     * Returns null for a null link or on an SQLException, which is logged at WARN. Otherwise it
     * returns the resolved VLAN IDs.
     */
    public static ArrayList loadAssocVlansFromDB(EthIslImpl ethIsl) throws SQLException{

        if (ethIsl==null) return null;

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryVlanSQL_ByIslDBIDs);
            stat.setLong(1, ethIsl.getDBID());

            rs = stat.executeQuery();
            return loadVlanDBRecord(rs, ethIsl);

        } catch (SQLException ex) {
            _Tracer.log(Level.WARN, ethIsl + " load eth isl vlans from DB failed", ex );
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return null;
    }
    /**
     * rs must be non-null because it is read directly. Each stored value is resolved as a VLAN
     * DBID through the LAN; values with no match are skipped. The resulting list, possibly empty,
     * goes through setVlans, which sends an event only if it differs from the current VLANs.
     */
    static ArrayList<Short> loadVlanDBRecord(ResultSet rs, EthIslImpl ethIsl) throws SQLException{
        if (ethIsl==null) return null;

        ArrayList<Short> vlanIds = new ArrayList<Short>();
        VlanImpl vlan;
        LanImpl lan = ethIsl.getLan();

        while (rs.next()) {
            // column 2 is vlan_id (column 1 is isl_id)
            long vlanDBID = rs.getLong(2);
            // Converts the stored database id into the VLAN's own ID from its PK, which is what
            // setVlans expects.
            vlan = lan.findVlanByDBID(vlanDBID);
            if (vlan==null) {
                continue;
            }
            vlanIds.add(vlan.getVlanPK()._id);
        }
        ethIsl.setVlans(vlanIds);
        return vlanIds;
    }


}
