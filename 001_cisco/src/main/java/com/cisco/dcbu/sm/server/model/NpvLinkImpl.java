package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.NpvSwitchIntKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.event.EventBuilder;
import com.cisco.dcbu.sm.server.event.EventFormatType;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Model object for an NPV link.
 * <p>
 * The NP port of an NPV edge switch forms a <code>FcLinkIf</code> with the F port
 * of an NPV core switch.
 *
 * @see NpvLinkBase
 */
public class NpvLinkImpl extends AbstractModelObjectImpl implements FcLinkIf {

    /** Query for the link ID by F and NP port WWNs */
    static final String QuerySQLByWwn = "select id from npv_link where f_wwn=? and np_wwn=?";

    /** The base object */
    private final NpvLinkBase _base;

    /** The NPV core switch */
    private SwitchImpl _coresw;

    /** The NPV edge switch */
    private SwitchImpl _edgesw;

    /** Constructor */
    public NpvLinkImpl(SwitchImpl coresw, int fportIfIndex, Wwn fwwn) {
        // The F-port key combines the core switch PK with the F-port ifIndex. The edge switch
        // stays null until setNpPort is called, so every method that reads _edgesw needs that call
        // first.
        NpvSwitchIntKey pkey = new NpvSwitchIntKey(coresw.getSwitchPK(), fportIfIndex);
        _base = new NpvLinkBase(pkey, fwwn);
        _coresw = coresw;
    }

    /** Returns the composite PK of F Port
     * @return SwitchIntKey
     */
    public SwitchIntKey getFPortPK() {
        return _base.getFPortPK();
    }

    @Override
    public BaseModelObject getBaseObject() {
        return _base;
    }

    public NpvLinkBase getBase() {
        return _base;
    }

    @Override
    public FabricImpl getFabric() {
        // The fabric is always taken from the core switch, so this works before the NP port is
        // set.
        return _coresw.getFabric();
    }

    @Override
    public boolean setPresent(boolean isPresent) {
        // This returns the previous presence, not the new one. A property event fires only when
        // presence actually flips.
        boolean wasPresent = _base.isPresent();
        if (wasPresent != isPresent) {
            _base.setPresent(isPresent);
            propertyChanged((short) 3073, wasPresent, isPresent);
            // The cause is reset only on a down-to-up transition. setOperStatusCause calls back
            // into setPresent, but presence is already true at that point, so the nested call sees
            // no change and the recursion stops.
            if (isPresent &&
                    (getOperStatusCause() == 11 ||
                            getOperStatusCause() == 12 ||
                            getOperStatusCause() == 7)) {
                // set to a known good state; should be corrected to actual cause if necessary
                setOperStatusCause(2);
            }
        }
        return wasPresent;
    }

    public void setPresent(boolean isPresent, int cause) {
        // Order matters here. setOperStatusCause re-derives presence from the cause, so the cause
        // decides the final state. A down call whose cause is 2 or 108 ends up present.
        setPresent(isPresent);
        setOperStatusCause(isPresent ? 2 : cause);
    }

    @Override
    public void setConfigChildCount(short newCount) {
        short oldCount = _base.getConfigChildCount();
        if (oldCount != newCount) {
            _base.setConfigChildCount(newCount);
            propertyChanged((short) 3079, Short.valueOf(oldCount), Short.valueOf(newCount));
        }
    }

    @Override
    public void setPortChannelAutoCreated(boolean b) {
        if (_base.isAutoCreated() != b) {
            _base.setAutoCreated(b);
            // The event fires only on a real change, so the old value is always the inverse of b.
            propertyChanged((short) 3082, !b, b);
        }
    }

    /** The NPV Core switch (F port side).
     * @return SwitchImpl
     */
    public SwitchImpl getCoreSwitch() {
        return _coresw;
    }

    /** Returns the list of {1st switch ifIndex, 2nd switch ifIndex} pairs.
     * @return List
     */
    @Override
    public List<int[]> getChildren() {
        return _base.getChildren();
    }

    /** Returns the composite PK of NP port.
     * @return SwitchIntKey
     */
    public SwitchIntKey getNpPortPK() {
        return _base.getNpPortPK();
    }

    /** Sets the NP port
     * @param edgesw
     * @param ifindex
     * @param npWwn
     */
    public void setNpPort(SwitchImpl edgesw, int ifindex, Wwn npWwn) {
        // The edge switch is replaced on every call, even when the NP key is unchanged.
        this._edgesw = edgesw;

        // set NP port PK and WWN
        SwitchIntKey newKey = new SwitchIntKey(edgesw.getSwitchPK(), ifindex);
        SwitchIntKey oldKey = _base.getNpPortPK();
        // The NP WWN is updated only together with a key change. A call with the same switch and
        // ifIndex but a different WWN keeps the old WWN.
        if (! GenUtil.equals(oldKey, newKey)) {
            _base.setNpPortPK(newKey);
            propertyChanged((short) 3077, oldKey, newKey);
            Wwn oldnpWwn = _base.getNpPortWwn();
            _base.setNpPortWwn(npWwn);
            propertyChanged((short) 3078, oldnpWwn, npWwn);
        }
    }

    /** Returns the edge switch maintaining the NP port. Null if not set.
     * @return SwitchImpl
     */
    public SwitchImpl getEdgeSwitch() {
        return _edgesw;
    }

    /** Returns the ifIndex of the F port.
     * @return int
     */
    public int getFPortIfIndex() {
        return _base.getFPortIfIndex();
    }

    /** Returns the ifIndex of the NP port.
     * @return int
     */
    public int getNpPortIfIndex() {
        return _base.getNpPortIfIndex();
    }

    /** Returns the ifname of the F port
     * @return String
     */
    public String getFPortIfname() {
        return _coresw.ifIndexToName(_base.getFPortIfIndex());
    }

    /** Returns the ifname of the NP port
     * @return String
     */
    public String getNpPortIfname() {
        return _edgesw.ifIndexToName(_base.getNpPortIfIndex());
    }

    /** Returns the display name of the F port, or its ifname if the port is not found
     * @return String
     */
    public String printFPort() {
        FcPortImpl fport = getFabric().findSwitchPortByKey(getFPortPK());
        // This falls back to the F-port ifname when the fabric has no port under this key.
        return (fport != null) ? fport.getBase().getDisplayName() : getFPortIfname();
    }

    /** Returns the display name of the NP port, or its ifname if the port is not found
     * @return String
     */
    public String printNpPort() {
        // This falls back to the NP-port ifname, which requires the edge switch to be set.
        FcPortImpl npport = getFabric().findSwitchPortByKey(getNpPortPK());
        return (npport != null) ? npport.getBase().getDisplayName() : getNpPortIfname();
    }

    /** Returns the name and ifIndex of the F port.
     * <p>
     * The ifIndex is wrapped in parentheses if formatIfIndex is true.
     * The ifIndex format is determined by useDecimal and useHex.
     *
     * @param formatIfIndex
     * @param useDecimal
     * @param useHex
     * @return String
     */

    public String dumpFPort(boolean formatIfIndex, boolean useDecimal, boolean useHex) {
        FcPortImpl fport = getFabric().findSwitchPortByKey(getFPortPK());
        return ((fport != null) ? fport.getBase().getDisplayName() : getFPortIfname())
            + dumpIfindexNum(getFPortIfIndex(), formatIfIndex, useDecimal, useHex);
    }

    /** Returns the name and ifIndex of the NP port.
     * @see #dumpFPort(boolean, boolean, boolean)
     * @param formatIfIndex
     * @param useDecimal
     * @param useHex
     * @return String
     */
    public String dumpNpPort(boolean formatIfIndex, boolean useDecimal, boolean useHex) {
        FcPortImpl npport = getFabric().findSwitchPortByKey(getNpPortPK());
        return ((npport != null) ? npport.getBase().getDisplayName() : getNpPortIfname())
            + dumpIfindexNum(getNpPortIfIndex(), formatIfIndex, useDecimal, useHex);
    }

    /** Returns ifIndex in decimal and/or in hex format.
     * @param ifindex
     * @param formatIfIndex
     * @param useDecimal
     * @param useHex
     * @return String
     */
    public String dumpIfindexNum(int ifindex, boolean formatIfIndex, boolean useDecimal, boolean useHex) {
        // If neither format is requested, this returns an empty string, with no parentheses even
        // when formatIfIndex is true.
        if (!useDecimal && !useHex) return "";
        StringBuilder sb = new StringBuilder();
        // For example, ifindex 4096 with all three flags set gives "(4096/0x1000)". With only
        // useHex set it gives "(0x1000)".
        sb.append(formatIfIndex ? "(" : "").append(useDecimal ? ifindex : "")
        .append((useDecimal && useHex) ? "/" : "")
        .append(useHex ? ("0x" + Integer.toHexString(ifindex)) : "")
        .append(formatIfIndex ? ")" : "");
        return sb.toString();
    }

    /** Returns the operational mode of the F/NP port.
     * <p>
     *
     * @return int
     */
    public int getOperMode() {
        return _base.getOperMode();
    }

    public void setOperMode(short operMode) {
        if (_base.getOperMode() != operMode) {
            short oldMode = _base.getOperMode();
            _base.setOperMode(operMode);
            propertyChanged((short) 3081, Short.valueOf(oldMode), Short.valueOf(operMode));
        }
    }

    @Override
    public boolean isTrunk() {
        return _base.isTrunk();
    }

    /** Returns the operational status cause of the source switch port.
     * @return int
     * @see FcLinkIf
     */
    public int getOperStatusCause() {
        return _base.getOperStatusCause();
    }

    public void setOperStatusCause(int operStatusCause) {
        // The event fires only when the cause changes. The base keeps the cause as a short, so the
        // new value is cast to short for the event.
        if (_base.getOperStatusCause() != operStatusCause) {
            short oldOperStatusCause = _base.getOperStatusCause();
            _base.setOperStatusCause(operStatusCause);
            propertyChanged((short) 3074, Short.valueOf(oldOperStatusCause), Short.valueOf((short) operStatusCause));
        }
        // and update the status
        setPresent(operStatusCause == 2 ||
                operStatusCause == 108);
    }

    /** Returns the FC connector type of the source switch port.
     * @return short
     */
    public short getFcConnectorType() {
        return _base.getFcConnectorType();
    }

    public void setFcConnectorType(short connType) {
        // Negative connector types are rejected before any state changes.
        if (connType < 0)
            throw new IllegalArgumentException("Invalid FC connector type:" + connType);
        if (_base.getFcConnectorType() != connType) {
            Short oldFcConnType = _base.getFcConnectorType();
            _base.setFcConnectorType(connType);
            propertyChanged((short) 2062, oldFcConnType, connType);
        }
    }

    /** Returns the link speed of the source switch port.
     * @return long
     */
    public long getSpeed() {
        return _base.getSpeed();
    }

    public void setSpeed(long speed) {
        if (_base.getSpeed() != speed) {
            Long oldSpeed = new Long(_base.getSpeed());
            _base.setSpeed(speed);
            propertyChanged((short) 3075, oldSpeed, new Long(speed));
        }
    }

    /** Returns the VSAN ID of the source switch port.
     * @return short
     */
    public short getVsanId() {
        return _base.getVsanId();
    }

    public short[] getVsanIds() {
        return _base.getVsanIds();
    }

    public List<Short> getVsanMembership() {
        return _base.getVsanMembership();
    }

    public VsanImpl getVsan() {
        short vid = _base.getVsanId();
        // VSAN id 0 means no VSAN, and gives null.
        return (vid != 0) ? _coresw.getVsan(vid) : null;
    }

    public VsanImpl getVsan(short vid) {
        return _coresw.getVsan(vid);
    }

    public int getNumVsans() {
        return _base.getNumVsans();
    }

    public void addVsan(int vsanId) {
        // The membership is copied before the add so that the event carries distinct before and
        // after values.
        List<Short> oldVsanIds = new ArrayList<Short>(_base.getVsanMembership());
        if (_base.addVsan((short)vsanId)) {
            propertyChanged((short) 3076, (Serializable) oldVsanIds, (Serializable) _base.getVsanMembership());
            // This applies only while present with cause 11. Adding a VSAN resets the cause to 2,
            // which also keeps presence true through setOperStatusCause.
            if (isPresent() && getOperStatusCause() == 11) {
                // a VSAN was added, so reset the cause to up
                setOperStatusCause(2);
            }
        }
    }

    public void removeVsan(int vsanId) {
        List<Short> oldVsanIds = new ArrayList<Short>(_base.getVsanMembership());
        if (_base.removeVsan((short)vsanId)) {
            propertyChanged((short) 3076, (Serializable) oldVsanIds, (Serializable) _base.getVsanMembership());
        }
    }

    public boolean isMemberOfVsan(int vsanId) {
        return _base.isMemberOfVsan((short)vsanId);
    }

    public Wwn getFPortWwn() {
        return _base.getFPortWwn();
    }

    public Wwn getNpPortWwn() {
        return _base.getNpPortWwn();
    }

    @Override
    public SwitchIntKey getSwitch1IntKey() {
        return getFPortPK();
    }

    @Override
    public SwitchIntKey getSwitch2IntKey() {
        return getNpPortPK();
    }

    @Override
    public SwitchImpl getSwitch1() {
        return _coresw;
    }

    @Override
    public SwitchImpl getSwitch2() {
        return _edgesw;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // FcLinkIf implementation
    /////////////////////////////////////////////////////////////////////////////////
    @Override
    public String getIfIndex1Name() {
        return _coresw.ifIndexToName(_base.getFPortIfIndex());
    }

    @Override
    public String getIfIndex2Name() {
        return _edgesw.ifIndexToName(_base.getNpPortIfIndex());
    }

    @Override
    public int getIfIndex1() {
        return _base.getFPortIfIndex();
    }

    @Override
    public int getIfIndex2() {
        return _base.getNpPortIfIndex();
    }

    @Override
    public SwitchImpl getNbrSwitch(WwnKey swPK) {
        // Passing the core switch PK returns the edge switch and vice versa. An unrelated PK
        // returns null.
        if (_base.getCoreSwitchPK().equals(swPK)) {
            return _edgesw;
        } else if (_base.getEdgeSwitchPK().equals(swPK)) {
            return _coresw;
        }
        return null;
    }

    @Override
    public int getNbrIfIndex(WwnKey swPK) {
        // This returns the ifIndex on the side opposite swPK, or 0 when swPK matches neither
        // switch.
        if (_base.getCoreSwitchPK().equals(swPK)) {
            return _base.getNpPortIfIndex();
        } else if (_base.getEdgeSwitchPK().equals(swPK)) {
            return _base.getFPortIfIndex();
        }
        return 0;
    }

    public void setLastScanTime(long time) {
        _base.setLastScanTime(time);
    }

    @Override
    public boolean isPortChannel() {
        // both ends must be MDS interfaces of ifIndex type 4
        return _coresw.isMDS() && _edgesw != null && _edgesw.isMDS() &&
                IfIndexUtil.getType(getIfIndex1())  == 4 &&
                IfIndexUtil.getType(getIfIndex2())  == 4;
    }

    @Override
    public void setChildren(List<int[]> children) {
        // The old list is captured before replacement so that it can be reported in the event.
        List<int[]> oldValue = _base.getChildren();
        _base.setChildren(children);

        // even if actual child count is the same, still need to report property change
        // just in case the active children changes

        boolean changed = ((oldValue == null ? 0 : oldValue.size())
                != _base.getChildCount());
        if (! changed){
            if (_base.getChildCount() != 0) {
                for (int i = 0; i < _base.getChildCount(); i++) {
                    // This is reached only when the sizes are equal and nonzero, so oldValue is
                    // non-null here. Pairs are compared by position, so a reordering also counts
                    // as a change.
                    int[] oldPair = oldValue.get(i);
                    int[] newPair = children.get(i);
                    if ((oldPair[0] != newPair[0]) ||
                            (oldPair[1] != newPair[1])) {
                        changed = true;
                        break;
                    }
                }
            } else {
                // Both the old and new lists are empty, so no event fires.
                changed = false;
            }
        }

        if (changed) {
            propertyChanged((short) 3080, (Serializable) oldValue, (Serializable) _base.getChildren());
        }
    }

    public List<ChannelMemberNpvl> getPCMemberLinks() {
        // This returns null when no children were ever set, and an empty list when the children
        // list is empty.
        if (_base.getChildren() == null) {
            return null;
        } else {
            ArrayList<ChannelMemberNpvl> links = new ArrayList<ChannelMemberNpvl>();
            for (int[] ifs : _base.getChildren()) {
                // Each member pairs a core-side ifIndex (ifs[0]) with an edge-side ifIndex
                // (ifs[1]) and refers back to this link.
                ChannelMemberNpvl mem = new ChannelMemberNpvl(getSwitch1(), getSwitch2(), ifs[0], ifs[1], this);
                links.add(mem);
            }
            return links;
        }
    }

    public String getPCMemberLinksAsString() {
        List<int[]> children = _base.getChildren();
        // Null and empty children both give "".
        if (children == null || children.size() < 1) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            // The output looks like "fc1/1, fc1/2 <-> fc2/1, fc2/2", with core names on the left
            // and edge names on the right.
            for (int[] pair : children) {
                sb.append(_coresw.ifIndexToName(pair[0])).append(", ");
            }
            // This drops the trailing ", " left by the core-side loop.
            if (sb.length() > 2)
                sb.setLength(sb.length() - 2);

            sb.append(" <-> ");
            for (int[] pair : children) {
                sb.append(_edgesw.ifIndexToName(pair[1])).append(", ");
            }
            // This drops the trailing ", " after the last edge-side name.
            if (sb.charAt(sb.length() - 2) == ',')
                sb.setLength(sb.length() - 2);

            return sb.toString();
        }
    }

    /** Returns the simplified description of this link.
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (_coresw != null && _edgesw != null) {
            sb.append(_coresw.getName()).append(',').append(dumpFPort(true, false, true)).append(" <-> ")
                    .append(_edgesw.getName()).append(", ").append(dumpNpPort(true, false, true));
        } else {    // not completed yet
            sb.append("NPV Link not complete: ");
            if (_coresw != null)
                sb.append(_coresw.getName()).append(',').append(dumpFPort(true, false, true)).append(" <-> ");
            if (_edgesw != null)
                sb.append(_edgesw.getName()).append(',').append(dumpNpPort(true, false, true));
        }

        // show status if link is down
        if (! isPresent()) {
            // The status is appended only while the link is down.
            sb.append(", " + getStatus());
        }

        if (_base.getNumVsans() > 0) {
            // With several VSANs only the list is shown. With a single VSAN, trunking modes 17 and
            // 18 add a TF/TNP marker.
            if (_base.getNumVsans() > 1) {
                sb.append(", VSANs:");
            } else {
                // oper modes 17 and 18 are trunking F/NP
                if (_base.getOperMode() == 17 ||
                        _base.getOperMode() == 18) {
                    sb.append(", TF/TNP");
                }
                sb.append(", VSAN ");
            }

            String vsans = null;
            // A failure while formatting the VSAN list yields an empty list instead of breaking
            // toString.
            try {
                vsans = _base.getVsansAsString();
            } catch (Exception ex) {
                vsans = "";
            }

            // The VSAN text is cut to its first 80 characters.
            if (vsans.length() > 80) {
                sb.append(vsans.substring(0, 80));
            } else {
                sb.append(vsans);
            }
        }
        sb.append(" ");

        // Port-channel members are listed only when children were set, even if the list is empty.
        if (_base.getChildren() != null) {
            sb.append(" ");
            sb.append(getPCMemberLinksAsString());
        }

        return sb.toString();
    }

    public String getEventDesc(LogEventType eveType) throws Exception {
        return getEventDesc(eveType, false);
    }
    public String getEventDesc(LogEventType eveType, boolean needreason) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Both switches must be set; otherwise this throws instead of producing a partial
        // description.
        if (_coresw != null && _edgesw != null) {
            String desc = sb.append(_coresw.getName()).append(',')
                    .append(printFPort()).append(" <-> ")
                    .append(_edgesw.getName()).append(", ")
                    .append(printNpPort())
                    .toString();
            String vsans = _base.getVsansAsString();
        // With needreason, the event text also carries Up/Down and the cause string. Without it,
        // only the link and VSANs are included.
        if(needreason){
            String state = "";
            if (isPresent()){
                state = "Up";
            } else {
                state = "Down";
            }
            String reason = MibVariableFormat.toCauseString(getOperStatusCause());
            return EventBuilder.formatString(EventFormatType.NPLINK, desc, "", vsans, state,reason, eveType);
        }else{
            return EventBuilder.formatString(EventFormatType.NPLINK, desc,"", vsans, eveType);
        }
        } else {    // not completed yet
            throw new Exception("NP Link not complete. ");
        }
    }

    /** Returns the simplified description of this link.
     * @return String
     */
    public String toPrintString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NP Link: ");
        if (_coresw != null && _edgesw != null) {
            sb.append(_coresw.getName()).append(',').append(dumpFPort(true, false, true)).append(" <-> ")
            .append(_edgesw.getName()).append(", ").append(dumpNpPort(true, false, true));
        } else {    // not completed yet
            sb.append("NPV Link not complete: ");
            if (_coresw != null)
                sb.append(_coresw.getName()).append(',').append(dumpFPort(true, false, true)).append(" <-> ");
            if (_edgesw != null)
                sb.append(_edgesw.getName()).append(',').append(dumpNpPort(true, false, true));
        }

        if (_base.getNumVsans() > 0) {
            if (_base.getNumVsans() > 1) {
                sb.append(", VSANs:");
            } else {
                // oper modes 17 and 18 are trunking F/NP
                if (_base.getOperMode() == 17 ||
                        _base.getOperMode() == 18) {
                    sb.append(", TF/TNP");
                }
                sb.append(", VSAN ");
            }

            String vsans = null;
            try {
                vsans = _base.getVsansAsString();
            } catch (Exception ex) {
                vsans = "";
            }

            if (vsans.length() > 80) {
                sb.append(vsans.substring(0, 80));
            } else {
                sb.append(vsans);
            }
        }
        // Unlike toString, this always shows the state and reason, whether the link is up or down.
        if(isPresent()){
            sb.append(", State:Up");
        }else{
            sb.append(", State:Down");
        }

        sb.append(", Reason:").append(MibVariableFormat.toCauseString(getOperStatusCause())).append(" ");

        return sb.toString();
    }

    /** Dumps this object to string.
     * @param level
     * @return String
     */
    public String dump(int level) {
        StringBuilder sb = new StringBuilder();
        if (_coresw != null && _edgesw != null) {
            // level + 1 must also be a valid index into FabricImpl.LIL, because nested lines are
            // indented one level deeper.
            sb.append(FabricImpl.LIL[level]).append("NPV Link: ")
            .append(_coresw.getName()).append(',').append(dumpFPort(true, true, true)).append(" <-> ")
            .append(_edgesw.getName()).append(',').append(dumpNpPort(true, true, true))
            .append(FabricImpl.LIL[level + 1]).append("F WWN: ").append(_base.getFPortWwn())
            .append(FabricImpl.LIL[level + 1]).append("NP WWN: ").append(_base.getNpPortWwn())
            .append(FabricImpl.LIL[level + 1]).append("Status: ");
            sb.append(isPresent() ? "up" : "down");
        } else {    // not completed yet
            sb.append(FabricImpl.LIL[level]).append("NPV Link not complete: ");
            if (_coresw != null)
                sb.append(_coresw.getName()).append(',').append(dumpFPort(true, true, true)).append(" <-> ");
            if (_edgesw != null)
                sb.append(_edgesw.getName()).append(',').append(dumpNpPort(true, true, true));
        }
        // The cause line is shown only when the cause is not 2.
        if (_base.getOperStatusCause() != 2) {
            sb.append(FabricImpl.LIL[level+1]).append("OperStatusCause: ")
            .append(MibVariableFormat.toCauseString(_base.getOperStatusCause()));
        }
        sb.append(FabricImpl.LIL[level+1]).append("Speed: ").append(_base.getSpeed()).append(" bps");
        sb.append(FabricImpl.LIL[level+1]).append("ConnectorType: ").append(getFcConnectorType());

        sb.append(FabricImpl.LIL[level+1]).append("Vsans: ").append(getVsanId());

        String vsans = null;
        try {
            vsans = _base.getVsansAsString();
        } catch (Exception ex) {
            vsans = "";
        }
        sb.append(vsans);

        sb.append(FabricImpl.LIL[level+1]).append("isPortChannel: ").append(isPortChannel());

        List<int[]> children = _base.getChildren();
        // Member lines read _coresw and _edgesw, so both must be set whenever children exist.
        if (children != null && children.size() > 0) {
            sb.append(FabricImpl.LIL[level+1]).append("autoCreated: ").append(_base.isAutoCreated());

            sb.append(FabricImpl.LIL[level+1]).append(_coresw.getName()).append(", ").append(getIfIndex1Name()).append(" <-> ");
            for (int i = 0; i < children.size(); i++) {
                int[] pair = _base.getChildren().get(i);
                if (i != 0) sb.append(", ");
                sb.append(_coresw.ifIndexToName(pair[0]));
            }

            sb.append(FabricImpl.LIL[level+1]).append(_edgesw.getName()).append(", ").append(getIfIndex2Name()).append(" <-> ");
            for (int i = 0; i < children.size(); i++) {
                int[] pair = children.get(i);
                if (i != 0) sb.append(", ");
                sb.append(_edgesw.ifIndexToName(pair[1]));
            }
        }
        sb.append(FabricImpl.LIL[level+1]).append("operMode: ");
        // Modes 2 and 17 get names. Every other mode is printed as its number.
        if (_base.getOperMode() == 2) {
            sb.append("FPort/NPPort");
        } else if (_base.getOperMode() == 17) {
            sb.append("TFPort/TNPPort");
        } else {
            sb.append(_base.getOperMode());
        }
        sb.append(FabricImpl.LIL[level+1]).append("isTrunk: ").append(isTrunk());
        return sb.toString();
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Database support
    /////////////////////////////////////////////////////////////////////////////////

    @Override
    public String getDBTableName() {
        return "";
    }

    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        return null;
    }

    /** Returns the SQL string used to test existence of this NP link in database
     * by base properties: F and NP WWNs.
     *
     * @return String
     */
    public static String getCheckExistenceByWwnSqlStr() {
        return QuerySQLByWwn;
    }

    /** Sets the prepared statement parameters to test the existence of this link in database
     * by base properties (F and NP WWNs).
     * <p>
     * See <code>getCheckExistenceByWwnSqlStr</code> for the query.
     *
     * @param stat
     * @throws SQLException
     * @see #getCheckExistenceByWwnSqlStr()
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
        // A null statement is ignored, with no parameters set.
        if (stat == null) return;

        // The parameter order follows QuerySQLByWwn: 1 is the F-port WWN and 2 is the NP-port WWN.
        // Both WWNs must be set.
        stat.setBytes(1, getFPortWwn().getValue());
        stat.setBytes(2, getNpPortWwn().getValue());
    }
}
