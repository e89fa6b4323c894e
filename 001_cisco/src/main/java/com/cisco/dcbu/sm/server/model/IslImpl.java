/*
 * Models an inter-switch link between two switches in a fabric's in-memory state and stores it in
 * the isl table. Every attribute lives in one IslBase, and each setter writes there only when the
 * value differs, then reports old and new values through propertyChanged. Presence combines the
 * stored flag with per-side LSDB counters fed by incrementLsdb, and setOperStatusCause and
 * setPresent adjust each other. Port-channel members are kept as ifIndex pairs and expanded into
 * ChannelMemberIsl objects on demand. loadDBRecord rebuilds links from rows, while getUpdateSql
 * chooses insert or update and needs setSwitchPortImpl called first.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.IslIf;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.event.EventBuilder;
import com.cisco.dcbu.sm.server.event.EventFormatType;
import com.cisco.dcbu.sm.server.pm.PmMetaDataUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Serves both link interfaces from one IslBase; the ChannelMemberIsl subtype changes how isPresent
 * is judged and which channel columns are written.
 */
public class IslImpl extends AbstractModelObjectImpl implements FcLinkIf, IslIf<IslPK>
{
    static Logger				_Logger			  = LogManager.getLogger("fms.model");
    /**
     * loadDBRecord reads this select by position: if_index_1 and if_index_2 are 13 and 14, the
     * FICON addresses are 15 and 16, and fcsp_authenticated, esp_secured and esp_ready are 17 to
     * 19, so inserting a column shifts every later index.
     */
    static final String			QuerySQL		  = "select id, port1_id, port2_id, oper_mode, oper_status_cause, is_present, auto_created, oper_status_description, last_scan_time, channel_config_child_count, is_channelmember, channel_id, if_index_1, if_index_2, ficon_address_1, ficon_address_2, fcsp_authenticated, esp_secured, esp_ready from isl";
    /**
     * Matches the port pair in either direction, so a row stored as (A,B) is found for an object
     * whose ports are (B,A).
     */
    static final String			QuerySQLBySwitchPort	  = "select id from isl where (port1_id=? and port2_id=?) or (port1_id=? and port2_id=?)";
    /**
     * Has 22 placeholders, bound in column order by setupInsertStatement; unlike QuerySQL it also
     * writes channel_current_child_count, last_update_time and is_fcip.
     */
    static final String			InsertSQL		  = "insert into isl(id,port1_id,port2_id,oper_mode, oper_status_cause, is_present, auto_created, oper_status_description, last_scan_time, channel_config_child_count, channel_current_child_count, last_update_time,is_channelmember, channel_id, if_index_1, if_index_2, ficon_address_1, ficon_address_2, fcsp_authenticated, esp_secured, esp_ready, is_fcip) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)";
    /**
     * Has 21 set placeholders plus the id in the where clause as the 22nd, all bound by
     * setupUpdateStatement.
     */
    static final String			UpdateSQL		  = "update isl set port1_id=?, port2_id=?, oper_mode=?, oper_status_cause=?, is_present=?, auto_created=?, oper_status_description=?, last_scan_time=?, channel_config_child_count=?, channel_current_child_count=?, last_update_time=?, is_channelmember=?, channel_id=?, if_index_1=?, if_index_2=?, ficon_address_1=?, ficon_address_2=?, fcsp_authenticated=?, esp_secured=?, esp_ready=?, is_fcip=? where id=?";
    static final String			TableName		  = "isl";

    /**
     * Holds every persisted attribute; it is final, so the key built in the constructor stays with
     * the object.
     */
    private final IslBase		_base;
    
    /**
     * The constructor sets this to the switch that the key holds as its first endpoint, so it
     * pairs with getIfIndex1 and getSwitch1PK.
     */
    private SwitchImpl			_sw1;
    private SwitchImpl			_sw2;

    /**
     * Null until setSwitchPortImpl; the three statement binders read their DBIDs, while the dump
     * methods fall back to switch ifIndex names when they are null.
     */
    private FcPortImpl			_xePort1;
    private FcPortImpl			_xePort2;

    /**
     * Per-side counters raised by incrementLsdb and never loaded from the database; a non-member
     * link counts as present only when both are above zero.
     */
    private short				_lsdbCount1;
    private short				_lsdbCount2;

    public IslImpl(SwitchImpl sw1, SwitchImpl sw2, int ifIndex1, int ifIndex2)
    {
        // IslPK gets both switch keys and both ifIndexes; the check below then aligns the switch
        // fields with the key's first endpoint.
        IslPK pkey = new IslPK(sw1.getSwitchPK(),sw2.getSwitchPK(),ifIndex1,ifIndex2);
        
        _base = new IslBase(pkey);
        // Uses sw2's fabric only when sw1 has none.
        _base.setFabricPK(sw1.getFabricPK() == null ? sw2.getFabricPK() : sw1.getFabricPK());

        // If the key did not keep sw1 as its first endpoint, the switches are swapped, so _sw1 and
        // _sw2 always match the key's order.
        if (pkey._p1._swPK.equals(sw1.getSwitchPK()))
        {
            _sw1 = sw1;
            _sw2 = sw2;
        }
        else
        {
            _sw1 = sw2;
            _sw2 = sw1;
        }
    }
    
    /**
     * Keeps a known row id, so getUpdateSql skips the existence lookup and builds an update.
     */
    public IslImpl(SwitchImpl sw1, SwitchImpl sw2, int ifIndex1, int ifIndex2, long dbid) {
        this(sw1, sw2, ifIndex1, ifIndex2);
        setDBID(dbid);
    }
    
    @Override
    public IslPK getIslPK()
    {
        return _base.getIslPK();
    }

    @Override
    public BaseModelObject getBaseObject()
    {
        return _base;
    }

    public IslBase getBase() {
        return _base;
    }

    @Override
    public FabricImpl getFabric()
    {
        // The fabric object comes from switch 1 even when the base's fabric key was taken from
        // switch 2.
        return _sw1.getFabric();
    }

    /**
     * Must be called before getUpdateSql, because the binders read both ports' DBIDs.
     */
    public void setSwitchPortImpl(FcPortImpl xePort1, FcPortImpl xePort2)
    {
        _xePort1 = xePort1;
        _xePort2 = xePort2;
    }

    public FcPortImpl getPort1()
    {
        return _xePort1;
    }

    public FcPortImpl getPort2()
    {
        return _xePort2;
    }

    @Override
    public boolean isPresent()
    {
        // Example: a stored flag of true with counts 2 and 0 gives false for a normal link but
        // true for a ChannelMemberIsl, whose counters are not consulted.
        return (this instanceof ChannelMemberIsl) ? _base.isPresent() : (_base.isPresent() && _lsdbCount1 > 0 && _lsdbCount2 > 0);
    }

    @Override
    public boolean setPresent(boolean isPresent)
    {
        // Returns the previous stored flag, not the new one; an unchanged value fires no event and
        // leaves the cause alone.
        boolean wasPresent = _base.isPresent();
        if (wasPresent != isPresent)
        {
            _base.setPresent(isPresent);
            propertyChanged((short) 1281, wasPresent, isPresent);

            // Becoming present moves cause 11, 12 or 7 to 2; setOperStatusCause(2) then calls back
            // into setPresent(true), which finds no change and stops.
            if (isPresent
                    && (getOperStatusCause() == 11
                            || getOperStatusCause() == 12 || getOperStatusCause() == 7))
            {
                setOperStatusCause(2);
            }
            
            // The trace carries a fresh exception so the log shows which caller changed presence.
            if( _Logger.isTraceEnabled() )
				_Logger.trace("IslImpl trace setPresent: old=" + wasPresent + "-->new=" + isPresent + " for " + this, new Exception("TraceLogger"));
        }
        return wasPresent;
    }

    /**
     * The cause is set last and can override the flag: setPresent(true, 11) on a link with any
     * VSAN ends up not present, because setOperStatusCause(11) calls setPresent(false).
     */
    public void setPresent(boolean isPresent, int cause)
    {
        setPresent(isPresent);
        setOperStatusCause(cause);
    }

    @Override
    public PKIf getSwitch1PK()
    {
        return _sw1.getPK();
    }

    @Override
    public PKIf getSwitch2PK()
    {
        return _sw2.getPK();
    }

    @Override
    public SwitchImpl getSwitch1()
    {
        return _sw1;
    }

    @Override
    public SwitchImpl getSwitch2()
    {
        return _sw2;
    }

    @Override
    public int getIfIndex1()
    {
        return _base.getIfIndex1();
    }

    @Override
    public int getIfIndex2()
    {
        return _base.getIfIndex2();
    }

    @Override
    public String getIfIndex1Name()
    {
        // The switch turns the raw ifIndex into its interface name.
        return _sw1.ifIndexToName(_base.getIfIndex1());
    }

    @Override
    public String getIfIndex2Name()
    {
        return _sw2.ifIndexToName(_base.getIfIndex2());
    }

    public String dumpIfindex1(boolean withBrace, boolean withDecimal, boolean withHex)
    {
        // Prefers the port's display name when setSwitchPortImpl has supplied a port, then appends
        // the number part.
        return (_xePort1 != null ? _xePort1.getBase().getDisplayName() : getIfIndex1Name()) + dumpIfindexNum(getIfIndex1(), withBrace, withDecimal, withHex);
    }

    public String dumpIfindex2(boolean withBrace, boolean withDecimal, boolean withHex)
    {
        return (_xePort2 != null ? _xePort2.getBase().getDisplayName() : getIfIndex2Name()) + dumpIfindexNum(getIfIndex2(), withBrace, withDecimal, withHex);
    }

    /**
     * Example: ifindex 4096 with brace, decimal and hex gives "(4096/0x1000)"; with hex only it
     * gives "(0x1000)".
     */
    public String dumpIfindexNum(int ifindex, boolean withBrace, boolean withDecimal, boolean withHex)
    {
        // With neither decimal nor hex the result is empty, so the braces are dropped too.
        if (!withDecimal && !withHex)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        sb.append(withBrace ? "(" : "").append(withDecimal ? ifindex : "").append((withDecimal && withHex) ? "/" : "")
                .append(withHex ? "0x" + Integer.toHexString(ifindex) : "").append(withBrace ? ")" : "");

        return sb.toString();
    }

    @Override
    public SwitchIntKey getSwitch1IntKey()
    {
        return _base.getIslPK().getSwitchIntKey1();
    }

    @Override
    public SwitchIntKey getSwitch2IntKey()
    {
        return _base.getIslPK().getSwitchIntKey2();
    }

    @Override
    public SwitchImpl getNbrSwitch(WwnKey swPK)
    {
        // Returns the far end of the link for the given switch key; a key that matches neither
        // endpoint yields null.
        if (_base.getSwitch1PK().equals(swPK) )
        {
            return _sw2;
        }
        else if (_base.getSwitch2PK().equals(swPK))
        {
            return _sw1;
        }
        return null;
    }

    @Override
    public int getNbrIfIndex(WwnKey swPK)
    {
        // Gives the far end's ifIndex, or 0 when the key matches neither endpoint.
        if (_base.getSwitch1PK().equals(swPK) )
        {
            return _base.getIfIndex2();
        }
        else if (_base.getSwitch2PK().equals(swPK))
        {
            return _base.getIfIndex1();
        }
        return 0;
    }

    public int getOperMode()
    {
        return _base.getOperMode();
    }

    public void setOperMode(short operMode)
    {
        // Like the other setters, this fires propertyChanged only on a real change, with boxed old
        // and new values.
        if (_base.getOperMode() != operMode)
        {
            short oldMode = _base.getOperMode();

            _base.setOperMode(operMode);
            propertyChanged((short) 1282, new Short(oldMode), new Short(operMode));
        }
    }

    public int getOperStatusCause()
    {
        return _base.getOperStatusCause();
    }

    @Override
    public long getSpeed()
    {
    	return _base.getSpeed();
    }

    public String getSpeedStr()
    {
        long speedNum = _base.getSpeed();
        // Formatting of the bit-rate number is left to PmMetaDataUtil.
        return PmMetaDataUtil.formatData(speedNum);
    }

    public void setSpeed(long speed)
    {
        if (_base.getSpeed() != speed)
        {
            Long oldSpeed = new Long(_base.getSpeed());

            _base.setSpeed(speed);
            propertyChanged((short) 1288, oldSpeed, new Long(speed));
        }
    }

    public void setOperStatusCause(int operStatusCause)
    {
        // The event fires only on a change, but the presence check below runs on every call.
        if (_base.getOperStatusCause() != operStatusCause)
        {
            short oldOperStatusCause = _base.getOperStatusCause();

            _base.setOperStatusCause(operStatusCause);
            propertyChanged((short) 1283, new Short(oldOperStatusCause), new Short((short)operStatusCause));
        }

        // On a link carrying any VSAN the cause decides presence, and only 2 and 108 count as
        // present; with no VSANs presence is left alone.
        if (getNumVsans() > 0)
        {
            setPresent(operStatusCause == 2
                    || operStatusCause == 108);
        }
    }

    /**
     * Copies the cause from switch 1's port for ifIndex1, or failing that switch 2's port for
     * ifIndex2; if neither switch knows its port, the cause defaults to 2.
     */
    public void initOperStatusCause()
    {
        FcPortBase fcPort = _sw1.findPort(getIfIndex1());

        if (fcPort == null)
        {
            fcPort = _sw2.findPort(getIfIndex2());
        }

        if (fcPort == null)
        {
            setOperStatusCause(2);
        }
        else
        {
            setOperStatusCause(fcPort.getOperStatusCause());
        }
    }

    public boolean getEspReady()
    {
        return _base.getEspReady();
    }

    public void setEspReady(boolean espReady)
    {
        if (_base.getEspReady() != espReady)
        {
            boolean oldEspReady = _base.getEspReady();

            _base.setEspReady(espReady);
            propertyChanged((short) 1294, oldEspReady, espReady);
        }

    }

    public boolean getEspSecure()
    {
        return _base.getEspSecure();
    }

    public void setEspSecure(boolean espSecure)
    {
        if (_base.getEspSecure() != espSecure)
        {
            boolean oldEspSecure = _base.getEspSecure();

            _base.setEspSecure(espSecure);
            propertyChanged((short) 1293, oldEspSecure, espSecure);
        }
    }

    public boolean getFcspAuthenticated()
    {
        return _base.getFcspAuthenticated();
    }

    public void setFcspAuthenticated(boolean fcspAuthenticated)
    {
        if (_base.getFcspAuthenticated() != fcspAuthenticated)
        {
            boolean oldFcspAuthenticated = _base.getFcspAuthenticated();

            _base.setFcspAuthenticated(fcspAuthenticated);
            propertyChanged((short) 1292, oldFcspAuthenticated, fcspAuthenticated);
        }
    }

    public short getFcConnectorType()
    {
        return _base.getFcConnectorType();
    }

    public void setFcConnectorType(short connType)
    {
        // Negative types are rejected before any state changes.
        if (connType < 0)
        {
            throw new IllegalArgumentException("Invalid FC connector type:" + connType);
        }

        if (_base.getFcConnectorType() != connType)
        {
            Short oldFcConnType = _base.getFcConnectorType();

            _base.setFcConnectorType(connType);
            propertyChanged((short) 1290, oldFcConnType, connType);
        }
    }

    public int getNumVsans()
    {
        return _base.getNumVsans();
    }

    public void addVsan(int vsanId)
    {
        // The old list is copied before the change so the event's old value stays apart from the
        // live list passed as the new value.
        List<Short> oldVsanIds = new ArrayList<Short>(_base.getVsanMembership());

        if (_base.addVsan((short)vsanId))
        {
            propertyChanged((short) 1284, (Serializable) oldVsanIds, (Serializable) _base.getVsanMembership());

            // Adding a VSAN to a present link moves cause 11 to 2, which goes back through
            // setOperStatusCause and its presence check.
            if (isPresent() && getOperStatusCause() == 11)
            {
                setOperStatusCause(2);
            }
        }
    }

    public void removeVsan(int vsanId)
    {
        List<Short> oldVsanIds = new ArrayList<Short>(_base.getVsanMembership());

        // Nothing is reported when the base reports the VSAN was not removed.
        if (_base.removeVsan((short)vsanId))
        {
            propertyChanged((short) 1284, (Serializable) oldVsanIds, (Serializable) _base.getVsanMembership());
        }
    }

    public boolean isMemberOfVsan(int vsanId)
    {
        return _base.isMemberOfVsan((short)vsanId);
    }

    public void setFiconAddress(int ifIndex, int ficonAddr)
    {
        // Only a difference in the single value from getFiconAddresses, read before and after, is
        // reported.
        int old = _base.getFiconAddresses();

        _base.setFiconAddress(ifIndex, ficonAddr);

        if (old != _base.getFiconAddresses())
        {
            propertyChanged((short) 1289, new Integer(old), new Integer(_base.getFiconAddresses()));
        }
    }

    @Override
    public boolean isPortChannel()
    {
        // True only on MDS switches when IfIndexUtil gives type 4 for both ifIndexes.
        return _sw1.isMDS() && IfIndexUtil.getType(getIfIndex1()) == 4
                && IfIndexUtil.getType(getIfIndex2()) == 4;
    }

    @Override
    public void setPortChannelAutoCreated(boolean b) {
        if (_base.isAutoCreated() != b) {
            _base.setAutoCreated(b);
            // The old value is the negation of b, which holds because this branch runs only when
            // the stored flag differed.
            propertyChanged((short) 1285, !b, b);
        }
    }
    
    @Override
    public boolean isTrunk()
    {
        return _base.isTrunk();
    }

    public boolean isFcipPortChannel()
    {
        // Only the switch-1 ifIndex of the first member pair is checked; a port channel with no
        // recorded members is not FCIP.
        if (isPortChannel())
        {
            if (getChildren() != null && getChildren().size() > 0)
            {
                int[] ifIndeces = getChildren().get(0);

                return IfIndexUtil.getType(ifIndeces[0]) == 10;
            }
        }
        return false;
    }

    public boolean isFCIP()
    {
        // On MDS a link is FCIP when ifIndex1 has type 10 or it is an FCIP port channel; otherwise
        // only model type 529 with ifIndex1 of 0 or 15 qualifies.
        if( _sw1.isMDS() )
        	return IfIndexUtil.getType(getIfIndex1()) == 10 || isFcipPortChannel() ;
        else if( _sw1.getModelType() == 529 && ( getIfIndex1() == 0 ||  getIfIndex1() == 15)){
        	return true;
        }
        return false;
    }

    /**
     * Builds new ChannelMemberIsl objects on every call from the stored member pairs, so changes
     * to the returned links do not reach this link's state.
     */
    public List<ChannelMemberIsl> getPCMemberLinks()
    {
        // Returns null when no children were ever set, but an empty list when the set is empty.
        if (_base.getChildren() == null)
        {
            return null;
        }

        ArrayList<ChannelMemberIsl> links = new ArrayList<ChannelMemberIsl>();

        for (int[] ifs : _base.getChildren())
        {
            ChannelMemberIsl mem = new ChannelMemberIsl(getSwitch1(), getSwitch2(), ifs[0], ifs[1], this);
            PCMemberTrustSec pcTrustSec = _base.findTrustSecs(ifs);

            // A pair with no recorded TrustSec entry keeps the member's default flags.
            if (pcTrustSec != null)
            {
                mem.setFcspAuthenticated(pcTrustSec.getFcspAuthenticated());
                mem.setEspReady(pcTrustSec.getEspReady());
                mem.setEspSecure(pcTrustSec.getEspSecure());
            }

            FcPortBase port1 = getSwitch1().findPort(ifs[0]);
            FcPortBase port2 = getSwitch2().findPort(ifs[1]);

            // Speed and port objects are filled in only when both switches know their port, so a
            // member may lack ports and keep a zero speed.
            if (port1 != null && port2 != null)
            {
                mem.setSpeed(port1.getIfSpeed());
                mem.setSwitchPortImpl(new FcPortImpl(getSwitch1(), port1, true), new FcPortImpl(getSwitch2(), port2, true));
            }
            links.add(mem);
        }

        return links;
    }

    /**
     * Example: pairs (a1,b1) and (a2,b2) give "A1, A2 <-> B1, B2", where each name comes from the
     * owning switch's ifIndexToName.
     */
    public String getPCMemberLinksAsString()
    {
        List<int[]> children = _base.getChildren();
        if (children == null || children.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        for (int[] pair : children)
        {
            sb.append(_sw1.ifIndexToName(pair[0])).append(", ");
        }
        // Trims the last ", " from the switch-1 names before the separator is added.
        if (sb.length() > 2)
            sb.setLength(sb.length() - 2);

        sb.append(" <-> ");
        for (int[] pair : children)
        {
            sb.append(_sw2.ifIndexToName(pair[1])).append(", ");
        }
        // Checks the text rather than the length because the " <-> " part always precedes the
        // switch-2 names.
        if (sb.toString().endsWith(", "))
            sb.setLength(sb.length() - 2);

        return sb.toString();
    }

    public boolean hasPCdegraded()
    {
        return _base.hasPCdegraded();
    }

    @Override
    public int getChildCount()
    {
        return _base.getChildCount();
    }

    @Override
    public List<int[]> getChildren()
    {
        return _base.getChildren();
    }

    @Override
    public void setChildren(List<int[]> children)
    {
        // The old list is captured before the base is replaced, for both comparison and the event.
        List<int[]> oldValue = _base.getChildren();

        _base.setChildren(children);

        // Example: old [[1,2]] and new [[1,3]] have the same size, so the loop compares pairs,
        // finds a difference and fires property 1287.
        boolean changed = (oldValue == null ? 0 : oldValue.size()) != _base.getChildCount();

        if (!changed)
        {
            if (_base.getChildCount() != 0)
            {
                // Reaching here means the sizes match and are nonzero, so oldValue is not null and
                // both lists have getChildCount entries.
                for (int i = 0; i < _base.getChildCount(); i++)
                {
                    int[] a1 = oldValue.get(i);
                    int[] a2 = children.get(i);

                    if (a1[0] != a2[0] || a1[1] != a2[1])
                    {
                        changed = true;
                        break;
                    }
                }
            }
            else
            {
                changed = false;
            }
        }

        if (changed)
        {
            propertyChanged((short) 1287, (Serializable) oldValue, (Serializable) _base.getChildren());
        }
    }

    /**
     * Compares by count and then by containment, so a set with the same members in any order fires
     * nothing.
     */
    public void setPcMember(Set<IntPair> children)
    {
        boolean changed = getBase().getChildCount() != children.size();

        if (!changed)
        {
            for (IntPair c : children)
            {
                if (!getBase().containPcMember(c))
                {
                    changed = true;
                    break;
                }
            }

        }

        if (changed)
        {
            // Captured before setPcMembers so the event carries the previous member list.
            List<int[]> oldValue = getBase().getChildren();

            getBase().setPcMembers(children);
            propertyChanged((short) 1287, (Serializable) oldValue, (Serializable) _base.getChildren());
        }
    }

    public short getConfigChildCount()
    {
        return _base.getConfigChildCount();
    }

    @Override
    public void setConfigChildCount(short newCount)
    {
        short oldCount = _base.getConfigChildCount();

        if (oldCount != newCount)
        {
            _base.setConfigChildCount(newCount);
            propertyChanged((short) 1286, new Short(oldCount), new Short(newCount));
        }
    }

    public VsanImpl getVsan(short vid)
    {
        // Looks up the VSAN on switch 1 only.
        return _sw1.getVsan(vid);
    }

    public short[] getVsanIds()
    {
        return _base.getVsanIds();
    }
    
    public List<Short> getVsanMembership()
    {
    	return _base.getVsanMembership();
    }
    
    public String getVsansAsString()
    {
        return _base.getVsansAsString();
    }

    @Override
    public String getStatus()
    {
        // Example: a present link with 4 configured members and 3 current members, if degraded,
        // gives "1 member(s) down"; with counts 3 and 2 and no degradation it gives "lsdb mismatch
        // 3:2".
        if (isPresent())
        {
            if (_base.hasPCdegraded())
            {
                return getConfigChildCount() - getChildCount() + " member(s) down";
            }

            if (_lsdbCount1 != _lsdbCount2)
            {
                return "lsdb mismatch " + _lsdbCount1 + ':' + _lsdbCount2;
            }
        }
        else if (getOperStatusCause() != 2)
        {
            return MibVariableFormat.toCauseString(getOperStatusCause());
        }

        return super.getStatus();
    }

    public void resetLsdbCount()
    {
        // Copies side 2 onto side 1, clearing a mismatch without changing side 2.
        _lsdbCount1 = _lsdbCount2;
    }

    public short getLsdbCount1()
    {
        return _lsdbCount1;
    }

    public short getLsdbCount2()
    {
        return _lsdbCount2;
    }

    /**
     * Any switch other than _sw1 counts toward side 2; the counters are shorts, so an increment
     * past 32767 wraps negative and the link then reads as not present.
     */
    public void incrementLsdb(SwitchImpl sw)
    {
        if (sw.equals(_sw1))
        {
            _lsdbCount1++;
        }
        else
        {
            _lsdbCount2++;
        }
    }

    public boolean isLsdbMismatch()
    {
        return _lsdbCount1 != _lsdbCount2;
    }

    /**
     * trustSecs is read as [fcspAuthenticated, espReady, espSecure]; both new and changed entries
     * fire property 1295 with a null old value.
     */
    public PCMemberTrustSec createTrustSecs(int[] ifIndexpair, boolean[] trustSecs)
    {
        PCMemberTrustSec fa = _base.findTrustSecs(ifIndexpair);

        if (fa == null)
        {
            fa = new PCMemberTrustSec(ifIndexpair, trustSecs);
            _base.addTrustSec(ifIndexpair, fa);

            propertyChanged((short) 1295, null, fa);
        }
        else if (fa.getFcspAuthenticated() != trustSecs[0] || fa.getEspReady() != trustSecs[1]
                || fa.getEspSecure() != trustSecs[2])
        {
            _base.updateTrustSec(fa, trustSecs);

            propertyChanged((short) 1295, null, fa);
        }

        return fa;
    }

    public void removeTrustSecs(int[] ifIndexpair)
    {
        // An event fires only when an entry for the pair existed.
        PCMemberTrustSec fa = _base.removeTrustSecs(ifIndexpair);

        if (fa != null)
        {
            propertyChanged((short) 1295, fa, null);
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Shows hex ifIndexes only, without decimal.
        sb.append(_sw1.getName()).append(',').append(dumpIfindex1(true, false, true)).append(" <-> ").append(_sw2.getName()).append(", ").append(dumpIfindex2(true, false, true));

        // Status is added only for down or minor-alarm links.
        if (!isPresent() || isMinorAlarm())
            sb.append(", " + getStatus());

        if (_base.getNumVsans() > 0)
        {
            if (_base.getNumVsans() > 1)
            {
                sb.append(", VSANs:");
            }
            else
            {
        		// A single VSAN on a link in oper mode 12, which dump prints as TEPort, is
        		// labelled TE.
        		if (_base.getOperMode() == 12)
        			sb.append(", TE");
        		sb.append(", VSAN ");
            }
            String vsans= null;
            // A failure building the VSAN text is swallowed so the description can still be
            // printed.
            try{
            	vsans = _base.getVsansAsString();
            }catch(Exception ex){
            	vsans = "";
            }

            // VSAN text longer than 80 characters is cut to its first 80.
            if (vsans.length() > 80)
            {
                sb.append(vsans.substring(0, 80));
            }
            else
            {
                sb.append(vsans);
            }
        }
        
        sb.append(" ");
        // Member names are appended only when children were set; an empty set adds nothing after
        // the spaces.
        if (_base.getChildren() != null){
        	sb.append(" ").append(getPCMemberLinksAsString());
        }

        return sb.toString();
    }

    public String getEventDesc(LogEventType eveType) throws Exception {
    	return getEventDesc(eveType,true);
    }
    
    public String getEventDesc(LogEventType eveType,boolean needreason) throws Exception
    { 
        StringBuilder desc = new StringBuilder();
        
        // Uses plain ifIndex names rather than port display names, unlike toString.
        desc.append(_sw1.getName()).append(',').append(getIfIndex1Name()).append(" <-> ").append(_sw2.getName()).append(',')
                .append(getIfIndex2Name());
        String vsans= null;
        try{	
        	vsans = _base.getVsansAsString();
        }catch(Exception ex){
        	vsans = "";	
        }
        
        // State and reason come from the current presence and cause at the time of the call.
        if(needreason){
	    	String state = "";
	    	if(isPresent())
	    	    state = "Up";
	    	else 
	    	    state = "Down";
	    	    
	    	String reason = MibVariableFormat.toCauseString(getOperStatusCause());
	    	
	    	// The interface name is passed only for a port alarm on a port channel; other events
	    	// get an empty string.
	    	return EventBuilder.formatString(EventFormatType.ISL, desc.toString(), 
	    	        (eveType == LogEventType.PORT_ALARM && isPortChannel()) ? getIfIndex1Name(): "",
	    	                vsans,state,reason,eveType);
        }
        else {
        	// Without a reason the shorter formatString overload is used and state and cause are
        	// left out.
        	return EventBuilder.formatString(EventFormatType.ISL, desc.toString(), "", vsans,eveType);
        }
    }

    /**
     * The short form leaves out state and reason.
     */
    public String toStringShort()
    {
        return toPrintString(false);
    }

    public String toPrintString()
    {
        return toPrintString(true);
    }

    public String toPrintString(boolean needReason)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("ISL:");
        sb.append(_sw1.getName()).append(',').append(dumpIfindex1(true, false, true)).append(" <-> ").append(_sw2.getName())
                .append(',').append(dumpIfindex2(true, false, true));

        if (_base.getNumVsans() > 0)
        {
            if (_base.getNumVsans() > 1)
            {
                sb.append(", VSANs:");
            }
            else
            {
        		if (_base.getOperMode() == 12)
        			sb.append(", TE");
        		sb.append(", VSAN:");
            }
            
            String vsans= null;
            try{	
            	vsans = _base.getVsansAsString();
            }catch(Exception ex){
            	vsans = "";	
            }
            // The VSAN list is quoted here, unlike in toString.
            sb.append("'");
            if (vsans.length() > 80)
            {
                sb.append(vsans.substring(0, 80));
            }
            else
            {
                sb.append(vsans);
            }
            sb.append("'");
        }
        
        if(needReason){
	        if (!isPresent())
	        {
	            sb.append(", State:Down");
	        }
	        else
	        {
	            sb.append(", State:Up");
	        }
	
	        sb.append(", Reason:").append(MibVariableFormat.toCauseString(getOperStatusCause())).append(" ");
        }
        
        return sb.toString();
    }

    public String dump(int level)
    {
        StringBuilder sb = new StringBuilder();

        // Each line starts with the FabricImpl.LIL entry for its depth, so level + 1 must be a
        // valid index.
        sb.append(FabricImpl.LIL[level]).append("ISL: ").append(_sw1.getName()).append(',').append(dumpIfindex1(true, true, true))
                .append(" <-> ").append(_sw2.getName()).append(',').append(dumpIfindex2(true, true, true));

        sb.append(FabricImpl.LIL[level + 1]).append("Status: ");
        if (isPresent())
        {
            sb.append("up");

            // A present link whose port channel is degraded is shown as partially up.
            if (hasPCdegraded())
            {
                sb.append(" partially");
            }
        }
        else
        {
            sb.append("down");
        }

        // Cause 2 is not printed.
        if (_base.getOperStatusCause() != 2)
        {
            sb.append(FabricImpl.LIL[level + 1]).append("OperStatusCause: ");
        	sb.append(MibVariableFormat.toCauseString(_base.getOperStatusCause()));
        }

        sb.append(FabricImpl.LIL[level + 1]).append("Speed: ").append(_base.getSpeed()).append(" bps");
        sb.append(FabricImpl.LIL[level + 1]).append("ConnectorType: ").append(getFcConnectorType());
        sb.append(FabricImpl.LIL[level + 1]).append("isDWDMConnector: ").append(_base.isDWDM());
        sb.append(FabricImpl.LIL[level + 1]).append("Vsans: ");
        String vsans= null;
        try{
        	vsans = getVsansAsString();
        }catch(Exception ex){
        	vsans = "";	
        }
        sb.append(vsans);
        sb.append(FabricImpl.LIL[level + 1]).append("isPortChannel: ").append(isPortChannel());
        
        // On a port channel this section walks getChildren without a null check, so it relies on
        // members having been set.
        if (isPortChannel())
        {
            List<int[]> children = _base.getChildren();

            sb.append(FabricImpl.LIL[level + 1]).append("auotCreated: ").append(_base.isAutoCreated());

            sb.append(FabricImpl.LIL[level + 1]).append(_sw1.getName()).append(", ").append(dumpIfindex1(true, true, true))
                    .append(" <-> ");
            for (int i = 0; i < children.size(); i++)
            {
                int[] pair = _base.getChildren().get(i);
                if (i != 0)
                    sb.append(", ");
                sb.append(_sw1.ifIndexToName(pair[0]));
            }

            sb.append(FabricImpl.LIL[level + 1]).append(_sw2.getName()).append(", ").append(dumpIfindex2(true, true, true))
                    .append(" <-> ");
            for (int i = 0; i < children.size(); i++)
            {
                int[] pair = children.get(i);
                if (i != 0)
                    sb.append(", ");
                sb.append(_sw2.ifIndexToName(pair[1]));
            }
        }

        sb.append(FabricImpl.LIL[level + 1]).append("operMode: ");
        // Oper modes 4 and 12 get names and any other mode is printed as a number.
        if (_base.getOperMode() == 4)
        {
            sb.append("EPort");
        }
        else if (_base.getOperMode() == 12)
        {
            sb.append("TEPort");
        }
        else
        {
            sb.append(_base.getOperMode());
        }

        sb.append(FabricImpl.LIL[level + 1]).append("isTrunk: ").append(isTrunk());

        sb.append(FabricImpl.LIL[level + 1]).append("lsdbcount1: ").append(getLsdbCount1());
        sb.append(FabricImpl.LIL[level + 1]).append("isdbcount2: ").append(getLsdbCount2());
        sb.append(FabricImpl.LIL[level + 1]).append("isFCIP: ").append(isFCIP());
        sb.append(FabricImpl.LIL[level + 1]).append("isFcspAuthenticated: ").append(getFcspAuthenticated());
        sb.append(FabricImpl.LIL[level + 1]).append("isEspSecure: ").append(getEspSecure());
        sb.append(FabricImpl.LIL[level + 1]).append("isEspReady: ").append(getEspReady());

        // -1 from getFiconAddresses means no FICON address, and the line is left out.
        if (_base.getFiconAddresses() != -1)
        {
            sb.append(FabricImpl.LIL[level + 1]).append("FICON address: ").append(_base.getFiconAddress1()).append(" <-> ").append(_base.getFiconAddress2());
        }

        return sb.toString();
    }

    /**
     * Builds an event description from a key alone, for links that may no longer exist as objects;
     * a null key gives an empty string.
     */
    public static String getEventIslDesc(IslPK pk, LogEventType eveType) throws Exception {
        if(pk == null)
            return "";
        
        StringBuffer buf = new StringBuffer();
        FabricPK fpk = SanManager.getInstance().findFabricPK(pk);
        SwitchImpl sw1 = SanManager.getInstance().findSwitch(pk.getSwitchIntKey1()._swPK,fpk);
        // When a switch is not found, its WWN and raw ifIndex number are printed instead of its
        // name and interface name.
        if(sw1 != null)
            buf.append(sw1.getName()).append(',').append(sw1.ifIndexToName(pk._p1._index)).append(" <-> ");
        else
            buf.append(pk._p1._swPK._wwn.toString()).append(',').append(pk._p1._index).append(" <-> ");
        SwitchImpl sw2 = SanManager.getInstance().findSwitch(pk.getSwitchIntKey2()._swPK,fpk);
        if(sw2 != null)
            buf.append(sw2.getName()).append(',').append(sw2.ifIndexToName(pk._p2._index));
        else
            buf.append(pk._p2._swPK._wwn.toString()).append(',').append(pk._p2._index);

        return EventBuilder.formatString(EventFormatType.ISL,buf.toString(), "", "", "","",eveType);
    }

    /**
     * Adopts the id of an existing row for this port pair in either direction; on no match or a
     * query error the DBID stays 0.
     */
    void checkPreexistRecord(Connection con) throws SQLException
    {
        PreparedStatement stat = con.prepareStatement(getCheckExistenceSqlStr());
        ResultSet rs = null;
        
        try {
            setupCheckExistenceStatement(stat);
            rs = stat.executeQuery();
            if(rs.next())
                setDBID(rs.getLong(1));
        } catch(SQLException ex) {
            // Query errors are printed and swallowed, so getUpdateSql treats the link as new and
            // inserts it.
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }
    
    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        // A DBID of 0 means the row id is unknown, so the existing table is searched first to
        // avoid a duplicate row for the same ports.
        if(getDBID() == 0)
            checkPreexistRecord(con);
        
        if(getDBID() == 0)
        {
            // A new id is taken from the sequence before binding, because the insert writes it as
            // column 1.
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(getInsertSqlStr());
            setupInsertStatement(stat);
            // The caller owns the returned statement and must execute and close it.
            return stat;
        }
        else
        {
            PreparedStatement stat = con.prepareStatement(getUpdateSqlStr());
            setupUpdateStatement(stat);
            return stat;
        }
    }
    
    @Override
    public String getDBTableName()
    {
        return TableName;
    }
    
    /**
     * Opens its own connection and closes the result set, statement and connection in every case.
     */
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            stat = con.prepareStatement(QuerySQL);
            rs = stat.executeQuery();
            return loadDBRecord(rs, fImpl);
        } catch(SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        
        // Reached only after an SQLException, so callers get null rather than an empty list.
        return null;
    }
    
    /**
     * Turns each row into a link or a channel member; the values are written straight to the base,
     * so loading fires no change events.
     */
    public static ArrayList loadDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException {
        ArrayList al = new ArrayList();
        
        while(rs.next()) {
            FcPortImpl spImpl1 =  fImpl.findSwitchPortByDbId(rs.getLong(2));
            FcPortImpl spImpl2 =  fImpl.findSwitchPortByDbId(rs.getLong(3));
            
            // Rows whose ports or port switches are not in this fabric are skipped.
            if(spImpl1 == null || spImpl2 == null || 
                    spImpl1._sw == null || spImpl2._sw == null)
                continue;
            
            // 11 is_channelmember
            if(rs.getBoolean(11) == false) {
                // The stored id is kept, and ifIndexes come from the port objects rather than the
                // if_index columns.
                IslImpl islImpl = new IslImpl(spImpl1._sw, spImpl2._sw, 
                        spImpl1.getIfIndex(), spImpl2.getIfIndex(), rs.getLong(1));
                // Each link is registered with both endpoint switches as well as the fabric.
                spImpl1._sw.addChannelIsl(islImpl);
                spImpl2._sw.addChannelIsl(islImpl);
                
                // 4 oper_mode
                islImpl._base.setOperMode((short) rs.getInt(4));
                // 5 oper_status_cause
                islImpl._base.setOperStatusCause(rs.getInt(5));
                // 6 is_present
                islImpl._base.setPresent(rs.getBoolean(6));
                // 7 auto_created
                islImpl._base.setAutoCreated(rs.getBoolean(7));
                // 9 last_scan_time
                islImpl._base.setLastScanTime(rs.getLong(9));
                // 10 channel_config_child_count
                islImpl._base.setConfigChildCount((short) rs.getInt(10));
                // Speed and connector type come from port 1, not from the row.
                islImpl._base.setSpeed(spImpl1.getIfSpeed());
                islImpl._base.setFcConnectorType(spImpl1.getFcConnectorType());
                // Each FICON address is keyed by its own ifIndex column.
                islImpl._base.setFiconAddress(rs.getInt(13), rs.getInt(15));
                islImpl._base.setFiconAddress(rs.getInt(14), rs.getInt(16));
                islImpl._base.setFcspAuthenticated(rs.getBoolean(17));
                islImpl._base.setEspSecure(rs.getBoolean(18));
                islImpl._base.setEspReady(rs.getBoolean(19));
                al.add(islImpl);
                fImpl.addIsl(islImpl);
            } else {
                // A member row becomes an ifIndex pair attached to its parent through channel_id,
                // not an IslImpl.
                int[] ifs = new int[2];
                ifs[0] = spImpl1.getIfIndex();
                ifs[1] = spImpl2.getIfIndex();
                fImpl.addChannelMember(rs.getLong(12), ifs);
            }
        }
        
        return al;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }
    
    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }
    
    public static String getCheckExistenceSqlStr() {
        return QuerySQLBySwitchPort;
    }
    
    /**
     * A null statement makes this a no-op; otherwise both port objects must be set.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if(stat == null)
            return;
        
        stat.setLong(1, getDBID());
        stat.setLong(2, _xePort1.getDBID());
        stat.setLong(3, _xePort2.getDBID());
        stat.setInt(4, getOperMode());
        stat.setInt(5, getOperStatusCause());
        // Writes the combined presence, so a link lacking LSDB counts is stored as not present
        // even when its flag is set.
        stat.setBoolean(6, isPresent());
        stat.setBoolean(7, _base.isAutoCreated());
        stat.setNull(8, Types.VARCHAR);
        stat.setLong(9, getLastScanTime());
        stat.setInt(10, getConfigChildCount());
        stat.setInt(11, getChildCount());
        // The update time is the moment of binding, not of execution.
        stat.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
        boolean isChannelMember = (this instanceof ChannelMemberIsl);
        stat.setBoolean(13, isChannelMember);
        // A member stores its parent's DBID, and a plain link stores 0.
        stat.setLong(14, isChannelMember ? ((ChannelMemberIsl) this).getParent().getDBID() : 0);
        stat.setInt(15, _base.getIfIndex1());
        stat.setInt(16, _base.getIfIndex2());
        stat.setInt(17, _base.getFiconAddress1());
        stat.setInt(18, _base.getFiconAddress2());
        stat.setBoolean(19, getFcspAuthenticated());
        stat.setBoolean(20, getEspSecure());
        stat.setBoolean(21, getEspReady());
        stat.setBoolean(22, isFCIP());
    }
    
    /**
     * Binds the same values as the insert, minus the leading id, which goes last for the where
     * clause.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if(stat == null)
            return;
        
        stat.setLong(1, _xePort1.getDBID());
        stat.setLong(2, _xePort2.getDBID());
        stat.setInt(3, getOperMode());
        stat.setInt(4, getOperStatusCause());
        stat.setBoolean(5, isPresent());
        stat.setBoolean(6, _base.isAutoCreated());
        stat.setNull(7, Types.VARCHAR);
        stat.setLong(8, getLastScanTime());
        stat.setInt(9, getConfigChildCount());
        stat.setInt(10, getChildCount());
        stat.setTimestamp(11, new Timestamp(System.currentTimeMillis()));
        boolean isChannelMember = (this instanceof ChannelMemberIsl);
        stat.setBoolean(12, isChannelMember);
        stat.setLong(13, isChannelMember ? ((ChannelMemberIsl) this).getParent().getDBID() : 0);
        stat.setInt(14, _base.getIfIndex1());
        stat.setInt(15, _base.getIfIndex2());
        stat.setInt(16, _base.getFiconAddress1());
        stat.setInt(17, _base.getFiconAddress2());
        stat.setBoolean(18, getFcspAuthenticated());
        stat.setBoolean(19, getEspSecure());
        stat.setBoolean(20, getEspReady());
        stat.setBoolean(21, isFCIP());
        stat.setLong(22, getDBID());
    }
    
    /**
     * Placeholders 1 and 4 take the first port's DBID, and 2 and 3 the second's, as bound here.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
        // A null statement leaves nothing bound.
        if(stat == null)
            return;
        
        stat.setLong(1, _xePort1.getDBID());
        stat.setLong(3, _xePort2.getDBID());
        stat.setLong(2, _xePort2.getDBID());
        stat.setLong(4, _xePort1.getDBID());
    }
}
