/*
 * Models an NPV link between a core switch, on the F port side, and an edge switch, on the NP port
 * side, as a specialised Isl. The link-specific state lives in an NpvLinkBase that is held next to
 * the superclass's base object. The two endpoint switches are looked up lazily from WWN keys
 * through whichever container is set (data center, SAN or fabric) and cached in the inherited
 * _switch1 and _switch2 fields. Port channel members are stored as ifIndex pairs and are expanded
 * either into ChannelMemberNpvLink objects or into text. Status, alarm and tooltip text are built
 * from the base's oper status cause, member counts, VSAN membership and trunk flag.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.model.AbstractFcLinkBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NpvLink extends Isl implements FcLinkIf, Cloneable {

    /**
     * Refers to the same object as the superclass's base model object when that object is an
     * NpvLinkBase, and is null otherwise; every link-specific getter reads through it.
     */
    protected NpvLinkBase _npvLinkBase;

    /**
     * Each constructor leaves _npvLinkBase null when the base object is not an NpvLinkBase. The
     * three constructors differ only in which container they pass to the superclass, and that
     * container later decides how the endpoint switches are resolved.
     */
    public NpvLink(AbstractFcLinkBase baseModelObject, Fabric fab) {
        super(baseModelObject, fab);
        if (baseModelObject instanceof NpvLinkBase) {
            _npvLinkBase = (NpvLinkBase) baseModelObject;
        }
    }

    public NpvLink(AbstractFcLinkBase baseModelObject, Fabric fab, DataCenter dataCenter) {
        super(baseModelObject, fab, dataCenter);
        if (baseModelObject instanceof NpvLinkBase) {
            _npvLinkBase = (NpvLinkBase) baseModelObject;
        }
    }

    public NpvLink(AbstractFcLinkBase baseModelObject, Fabric fab, San san) {
        super(baseModelObject, fab, san);
        if (baseModelObject instanceof NpvLinkBase) {
            _npvLinkBase = (NpvLinkBase) baseModelObject;
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isNpvLink() {
        return true;
    }

    public WwnKey getCoreSwitchPK() {
        return _npvLinkBase.getCoreSwitchPK();
    }

    /**
     * The generic link API treats side 1 as the core switch with its F port, and side 2 as the
     * edge switch with its NP port.
     */
    public WwnKey getSwitch1PK() {
        return getCoreSwitchPK();
    }

    /**
     * Resolves the switch only while _switch1 is null, then caches it. A data center takes
     * precedence over a SAN, and a SAN over a fabric. If none of them is set, or the lookup finds
     * nothing, the method returns null and tries again on the next call.
     */
    public Switch getCoreSwitch() {
        if ((_switch1 == null) && (getDataCenter() != null)) {
            WwnKey wwnKey = _npvLinkBase.getCoreSwitchPK();
            _switch1 = getDataCenter().findSwitchByPK(wwnKey);
        } else if ((_switch1 == null) && (getSan() != null)) {
            WwnKey wwnKey = _npvLinkBase.getCoreSwitchPK();
            _switch1 = getSan().findSwitchByPKInRestrictedTopology(wwnKey);
        } else if ((_switch1 == null) && (getFabric() != null)) {
            WwnKey wwnKey = _npvLinkBase.getCoreSwitchPK();
            _switch1 = getFabric().findSwitchByPK(wwnKey);
        }
        return _switch1;
    }

    public String getPCMemberLinksAsString() {
        return getPCMemberLinksAsString(false);
    }

    public String getPCMemberLinksAsString(boolean swap) {
        return getPCMemberLinksAsString(swap, -1);
    }

    /**
     * Each child is an ifIndex pair rendered as "a <-> b" with pairs separated by ", ". A null
     * child list returns null, while an empty list returns "". With the default width of -1 no
     * line breaks are inserted.
     */
    public String getPCMemberLinksAsString(boolean swap, int eachSideLength) {
        List<int[]> children = _npvLinkBase.getChildren();
        if (children == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int length = 0; // runner for break lines
        for (int i = 0; i < children.size(); i++) {
            int[] pair = children.get(i);
            // When swap is true the second element of each pair is printed first, so the members
            // follow the same side order as toString(swap).
            String str = IfIndexUtil.ifIndexToName(pair[swap ? 1 : 0]);
            String str2 = IfIndexUtil.ifIndexToName(pair[swap ? 0 : 1]);
            // Only widths above 20 enable wrapping. In that case the entries at index 3 and index
            // 6 start on a new line.
            if (eachSideLength > 20) { // minimum length to use "extected logic"
                length += str.length() + str2.length() + 5 + 2; // 5 is size of " <-> " 2 is size of ", "
                // break at 3rd and 6th entry
                if ((i == 3) || (i == 6)) {
                    sb.append("\n" + str).append(" <-> ").append(str2).append(", ");
                    length = str.length() + str2.length() + 5 + 2; // reset length
                } else
                    sb.append(str).append(" <-> ").append(str2).append(", ");
            } else
                sb.append(str).append(" <-> ").append(str2).append(", ");
        }
        // Strips the trailing ", " that the loop leaves after the last pair. For an empty buffer
        // the condition is false and the buffer stays empty.
        if ((sb.length() > 2) && (sb.charAt(sb.length() - 2) == ',')) {
            sb.setLength(sb.length() - 2);
        }
        return sb.toString();
    }

    /**
     * Builds one ChannelMemberNpvLink per child pair, with this link as parent, in child order; a
     * null child list gives null.
     */
    public List<NpvLink> getPCMemberLinksAsNpvLink() {
        List<int[]> children = _npvLinkBase.getChildren();
        if (children == null) {
            return null;
        }
        List<NpvLink> links = new HashedArrayList<NpvLink>(children.size());
        for (int[] ifs : children) {
            ChannelMemberNpvLink mem = new ChannelMemberNpvLink(ifs[0], ifs[1], this);
            links.add(mem);
            // The member's NP port key reuses the switch key of this link's NP port, with the
            // second element of the pair as the port index.
            mem.setNpPortPK(new SwitchIntKey(_npvLinkBase.getNpPortPK()._swPK, ifs[1]));
        }
        return links;
    }

    public List<AbstractFcLink> getPCMemberLinks() {
        List<int[]> children = _npvLinkBase.getChildren();
        if (children == null) {
            return null;
        }
        List<AbstractFcLink> links = new HashedArrayList<AbstractFcLink>(children.size());
        for (int[] ifs : children) {
            ChannelMemberNpvLink mem = new ChannelMemberNpvLink(ifs[0], ifs[1], this);
            links.add(mem);
            mem.setNpPortPK(new SwitchIntKey(_npvLinkBase.getNpPortPK()._swPK, ifs[1]));
        }
        return links;
    }

    public java.util.List<int[]> getChildren() {
        return _npvLinkBase.getChildren();
    }

    public boolean isTrunk() {
        return _npvLinkBase.isTrunk();
    }

    public int getChildCount() {
        return _npvLinkBase.getChildCount();
    }

    /**
     * The property change fires only when the new list is a different object from the old one; the
     * contents of the two lists are not compared.
     */
    void setChildren(List<int[]> children) {
        List<int[]> old = getChildren();
        if (old != children) {
            _npvLinkBase.setChildren(children);
            this.addPropertyChangeEvent(new PropertyChangeEvent(this, "children", old, children));
        }
    }

    public SwitchIntKey getFPortPK() {
        return _npvLinkBase.getFPortPK();
    }

    public Wwn getFPortWwn() {
        return _npvLinkBase.getFPortWwn();
    }

    public WwnKey getEdgeSwitchPK() {
        return _npvLinkBase.getEdgeSwitchPK();
    }

    public WwnKey getSwitch2PK() {
        return getEdgeSwitchPK();
    }

    public Switch getEdgeSwitch() {
        if ((_switch2 == null) && (getDataCenter() != null)) {
            WwnKey wwnKey = _npvLinkBase.getEdgeSwitchPK();
            _switch2 = getDataCenter().findSwitchByPK(wwnKey);
        } else if ((_switch2 == null) && (getSan() != null)) {
            WwnKey wwnKey = _npvLinkBase.getEdgeSwitchPK();
            _switch2 = getSan().findSwitchByPKInRestrictedTopology(wwnKey);
        } else if ((_switch2 == null) && (getFabric() != null)) {
            WwnKey wwnKey = _npvLinkBase.getEdgeSwitchPK();
            _switch2 = getFabric().findSwitchByPK(wwnKey);
        }

        return _switch2;
    }

    /**
     * The link is a minor alarm when the cause is 108, when the link is present but its port
     * channel is degraded, or when the cause is any value other than 2. Only cause 2 with no
     * degradation returns false, and that is the case in which getStatus reports "ok".
     */
    public boolean isMinorAlarm() {
        if (_npvLinkBase.getOperStatusCause() == 108) {
            return true;
        }
        if ((isPresent()) && (_npvLinkBase.hasPCdegraded())) { // OperStatus is ok, but some members are down
            return true;
        }
        if (_npvLinkBase.getOperStatusCause() != 2) {
            return true;
        }
        return false;
    }

    /**
     * The checks run in the same order as in isMinorAlarm, so the status text always matches the
     * alarm state. An absent link reports only the time it was last seen.
     */
    public String getStatus() {
        if (!isPresent()) {
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(_baseModelObject.getLastScanTime()));
        }
        if (_npvLinkBase.getOperStatusCause() == 108)
            return "Trunk Not Fully Active";
        if ((isPresent()) && (_npvLinkBase.hasPCdegraded())) {
            int childrenSize = 0;
            List<int[]> children = _npvLinkBase.getChildren();
            if (children != null) {
                childrenSize = children.size();
            }
            // The configured member count minus the members currently listed; for example 4
            // configured and 3 listed gives "1 member(s) down".
            return (_npvLinkBase.getConfigChildCount() - childrenSize) + " member(s) down";
        }
        if (_npvLinkBase.getOperStatusCause() != 2) {
            return MibVariableFormat.toCauseString(_npvLinkBase.getOperStatusCause()) + " " + SnmpTimeticks.getDateFormat().format(new Date(_npvLinkBase.getLastScanTime()));
        }
        return "ok";
    }

    public boolean isMemberOfVsan(Vsan vsan) {
        return _npvLinkBase.isMemberOfVsan((short) vsan.getVsanId());
    }

    public int getFPortIfIndex() {
        return _npvLinkBase.getFPortIfIndex();
    }

    public int getNpPortIfIndex() {
        return _npvLinkBase.getNpPortIfIndex();
    }

    public String getFPortIfname() {
        // MDS core switches name the F port themselves; for any other core switch the local
        // model-type-based naming below is used.
        if (getCoreSwitch().isMDS()) {
            return getCoreSwitch().ifIndexToName(_npvLinkBase.getFPortIfIndex());
        } else {
            return ifIndexToName(getCoreSwitch(), _npvLinkBase.getFPortIfIndex());
        }
    }

    public String getFPortDisplayName() {
        return (getCoreSwitch().ifIndexToDisplayName(_npvLinkBase.getFPortIfIndex()));
    }

    public String getNpPortIfname() {
        return getEdgeSwitch().ifIndexToName(_npvLinkBase.getNpPortIfIndex());
    }

    public String getNpPortDisplayName() {
        return (getEdgeSwitch().ifIndexToDisplayName(_npvLinkBase.getNpPortIfIndex()));
    }

    /**
     * Re-resolves the edge switch only if one was already cached, using the switch part of the new
     * key. If _switch2 is still null, the next getEdgeSwitch call resolves it instead.
     */
    public void setNpPortPK(SwitchIntKey portPK) {
        _npvLinkBase.setNpPortPK(portPK);
        if ((_switch2 != null) && (getDataCenter() != null)) {
            _switch2 = getDataCenter().findSwitchByPK(portPK._swPK);
        } else if ((_switch2 != null) && (getSan() != null)) {
            _switch2 = getSan().findSwitchByPKInRestrictedTopology(portPK._swPK);
        } else if ((_switch2 != null) && (getFabric() != null)) {
            _switch2 = getFabric().findSwitchByPK(portPK._swPK);
        }
    }

    public void setNpPortWwn(Wwn npWwn) {
        _npvLinkBase.setNpPortWwn(npWwn);
    }

    public void setAutoCreated(boolean autoCreated) {
        _npvLinkBase.setAutoCreated(autoCreated);

    }

    /**
     * Only model type 529 gets interface names. For that model, index 0 or 15 becomes "fcip0" or
     * "fcip15", and any other index becomes "fc" plus the number, so 3 becomes "fc3". Every other
     * model returns the bare decimal index.
     */
    String ifIndexToName(Switch sw, int ifIndex) {
        if (sw.getModelType() == 529) {
            if ((ifIndex == 0) || (ifIndex == 15)) {
                return "fcip" + ifIndex;
            }
            return "fc" + ifIndex;

        }
        return Integer.toString(ifIndex);

    }

    public String getName() {
        return getCoreSwitch().getName() + ',' + getFPortDisplayName() + " <-> " + getEdgeSwitch().getName() + ',' + getNpPortDisplayName();
    }

    public String toString() {
        return toString(false);
    }

    public String getDetails(boolean swap) {
        return toString(swap);
    }

    /**
     * Builds the endpoints, then optional speed and status, then port channel members, then VSANs,
     * then the link type. The separators become newlines when the text is long or when members are
     * listed.
     */
    public String toString(boolean swap) {
        StringBuilder sb = new StringBuilder();
        boolean lineBreak = false;
        if (swap) {
            sb.append(getEdgeSwitch().getName()).append(',').append(getNpPortDisplayName()).append(" <-> ").append(getCoreSwitch().getName()).append(',').append(getFPortDisplayName());
        } else {
            sb.append(getCoreSwitch().getName()).append(',').append(getFPortDisplayName()).append(" <-> ").append(getEdgeSwitch().getName()).append(',').append(getNpPortDisplayName());
        }

        if (getSpeed() != 0) {
            // The speed is divided by 1,000,000 before being formatted, so a speed of
            // 8,000,000,000 is passed in as 8000.
            sb.append(", " + MibVariableFormat.highSpeed(getSpeed() / 1000000));
        }

        if (!isPresent() || isMinorAlarm()) {
            sb.append(", " + getStatus());
        }
        // adding vsan info
        String vsans = null;
        // If reading the VSAN string throws, for example because it is null, the VSAN text becomes
        // empty and the length check is skipped, so lineBreak stays false unless members are
        // listed.
        try {
            vsans = _npvLinkBase.getVsansAsString();
            lineBreak = sb.length() + vsans.length() > Switch.TooltipLineLength;
        } catch (Exception ex) {
            vsans = "";
        }
        //adding port channel members
        if (_npvLinkBase.getChildren() != null) {
            // Member pairs go on their own line and use the same swap order as the endpoints.
            // Listing them always switches the later separators to newlines.
            sb.append("\n");
            sb.append(getPCMemberLinksAsString(swap, Switch.TooltipLineLength));
            lineBreak = true;
        }

        if (lineBreak) {
            sb.append("\n");
        } else {
            sb.append(", ");
        }
        // More than one VSAN gives the label "VSANs:". Otherwise the label is "VSAN ", preceded by
        // "TE, " when the oper mode is 12.
        if (_npvLinkBase.getNumVsans() > 1) {
            sb.append("VSANs:");
        } else {
            switch (_npvLinkBase.getOperMode()) {
                case 12:
                    sb.append("TE, ");
            }
            sb.append("VSAN ");
        }
        // VSAN text longer than 100 characters is cut to its first 100 characters.
        if (vsans.length() > 100) {
            sb.append(vsans.substring(0, 100));
        } else {
            sb.append(vsans);
        }

        if (lineBreak) {
            sb.append("\n");
        } else {
            sb.append(", ");
        }

        if (_npvLinkBase.isTrunk())
            sb.append("[TF/TNP Link]");
        else
            sb.append("[NP Link]");

        return sb.toString();
    }

    public String getAdditionalDetailsForDisplay() {
        StringBuilder sbAdd = new StringBuilder();

        if (_npvLinkBase.isTrunk())
            sbAdd.append("[TF/TNP Link]");
        else
            sbAdd.append("[NP Link]");

        return sbAdd.toString();
    }

    public Vsan getVsan() {
        return getCoreSwitch().getVsan(_npvLinkBase.getVsanId());
    }

    public Vsan[] getVsans() {
        if (_npvLinkBase == null) {
            return null;
        }
        // Returns null once destroy has cleared _npvLinkBase. Otherwise each VSAN id is looked up
        // on the core switch, and ids with no VSAN, VSANs without a fabric, and repeats are
        // skipped, so the array can hold fewer entries than getNumVsans.
        int numVsans = getNumVsans();
        ArrayList<Vsan> vsans = new HashedArrayList<Vsan>(numVsans);
        List<Short> vsanIds = _npvLinkBase.getVsanMembership();
        // vsan in npvlink belongs to the other side; hence needs to be pulled out from
        // the appropriate 'left side' fabric.
        Switch sw = getSwitch1();
        for (short vid : vsanIds) {
            Vsan vsan = sw.getVsan(vid);
            if (vsan != null && (vsan.getFabric() != null) && !vsans.contains(vsan)) {
                vsans.add(vsan);
            }
        }
        return vsans.toArray(new Vsan[vsans.size()]);
    }

    /**
     * Clears the base's VSAN membership before dropping the reference, then lets the superclass
     * finish tearing down.
     */
    public void destroy() {
        if (_npvLinkBase != null) {
            _npvLinkBase.clearVsanMembership();
        }

        _npvLinkBase = null;
        super.destroy();
    }

    /**
     * Compares the stored count with the new value and fires "configChildCount" only when they
     * differ, so setting the same count again raises no event.
     */
    public void setConfigChildCount(short count) {
        int old = getConfigChildCount();
        if (old != count) {
            _npvLinkBase.setConfigChildCount(count);
            addPropertyChangeEvent(new PropertyChangeEvent(this, "configChildCount", new Integer(old), new Integer(count)));
        }
    }

    public short getConfigChildCount() {
        return _npvLinkBase.getConfigChildCount();
    }

    public int getIfIndex1() {
        return getFPortIfIndex();
    }

    public String getIfIndex1Name() {
        return getFPortIfname();
    }

    public int getIfIndex2() {
        return getNpPortIfIndex();
    }

    public String getIfIndex2Name() {
        return getNpPortIfname();
    }

    public Switch getSwitch1() {
        return getCoreSwitch();
    }

    public Switch getSwitch2() {
        return getEdgeSwitch();
    }

    public boolean isFCIP() {
        return false;
    }

    public NpvLinkBase getNpvLinkBase() {
        return _npvLinkBase;
    }

    /**
     * Keeps _npvLinkBase in step with the new base object, and resets it to null when that object
     * is not an NpvLinkBase.
     */
    public void setBaseModelObject(BaseModelObject baseModelObject) {
        super.setBaseModelObject(baseModelObject);
        if (baseModelObject instanceof NpvLinkBase) {
            _npvLinkBase = (NpvLinkBase) baseModelObject;

        } else
            _npvLinkBase = null;
    }
}
