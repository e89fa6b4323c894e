/*
 * ZoneMember holds one member of a zone or alias: its format, identifier bytes, optional LUN
 * bytes, parent type and index, and, for IVR zones, an AFID and IVR VSAN. The constructor upgrades
 * WWN and FCID formats to their LUN variants when LUN bytes are present, and it caches a display
 * name from getZoneMemberName that toString returns. buildNewMemberVarBind turns a member into
 * SNMP set bindings under the row index from getSnmpIndex. It picks the regular or IVR MIB columns
 * by whether the VSAN is -1. Discovery and modification are passed to a CommandHandler, and the
 * equals variants compare content, SNMP index or attributes.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

public class ZoneMember extends AbstractZone {
    // a zone member has a member number (the index of this MIB) which is linked to a zone object over a certain vsan
    public static final String[] ZONE_MEMBER_NUMBER_VARS = { "zoneEnforcedZoneMemberNumber", "zoneMemberNumber" };
    public static final String[] IVR_ZONE_MEMBER_NUMBER_VARS = { "civrZoneEnforcedZoneNumber", "civrZoneMemberNumber" };
    // a zone member is a simple table with row status: create/delete
    public static final String[] ZONE_MEMBER_VARS = { "zoneMemberFormat", "zoneMemberID", "zoneMemberLunID",
            "zoneMemberAttr" };
    /**
     * Resolved once from MibNode when the class loads; getRowStatusOid picks between this and the
     * IVR row status OID.
     */
    public static final int[] ZONE_MEMBER_ROW_STATUS_OID = MibNode.get("zoneMemberRowStatus").getOid();
    /**
     * buildNewMemberVarBind reads these by position: 0 format, 1 ID, 2 LUN, 3 AFID, 4 VSAN,
     * matching the ZONE_* and IVR_ZONE_* index constants.
     */
    public static final String[] IVR_ZONE_MEMBER_VARS = { "civrZoneMemberType", "civrZoneMemberID",
            "civrZoneMemberLunID", "civrZoneMemberAFId", "civrZoneMemberVsan" };
    public static final String[] ENF_ZONE_MEMBER_VARS = { "zoneEnforcedZoneMemberFormat", "zoneEnforcedZoneMemberID",
            "zoneEnforcedZoneMemberLunID" };
    public static final String[] IVR_ENF_ZONE_MEMBER_VARS = { "civrZoneEnforcedZoneMemberType",
            "civrZoneEnforcedZoneMemberID", "civrZoneEnforcedZoneMemberLunID", "civrZoneEnforcedZoneMemberAFId",
            "civrZoneEnforcedZoneMemberVsan" };
    public static final int[] IVR_ZONE_MEMBER_ROW_STATUS_OID = MibNode.get("civrZoneMemberRowStatus").getOid();

    // members for a user zone
    public static final int ZONE_FORMAT = 0;
    /**
     * Positions into the *_VARS arrays; buildNewMemberVarBind uses the same positions as literals,
     * and for ZONE_MEMBER_VARS position 3 is zoneMemberAttr, which carries the device type.
     */
    public static final int ZONE_ID = 1;
    public static final int ZONE_LUNID = 2;

    // members for a ivr zone: ivr zone consists of 5 variable ZONE_FORMAT, ZONE_ID, ZONE_LUNID, IVR_ZONE_FAID,
    // IVR_ZONE_VSANID
    public static final int IVR_ZONE_VSANID = 4;
    public static final int IVR_ZONE_FAID = 3;

    // zone type
    public static final int ZONE_TYPE_PARENT = 1;
    /**
     * The parent type is also the second element of the four-part SNMP row index built by
     * getSnmpIndex.
     */
    public static final int ALIAS_TYPE_PARENT = 2;
    // device type of a member, distinct from the parent types above
    public static final int ZONE_DEV_TYPE = 3;

    protected int parentType;
    protected int parentIndex;
    protected int memFormat;
    /**
     * Identifier bytes whose layout depends on memFormat, e.g. 8 bytes for a WWN or 1 byte domain
     * plus 4 byte interface index for DID_IF_FORMAT.
     */
    protected byte[] memId;
    /**
     * Never null after construction; an empty array means the member has no LUN.
     */
    protected byte[] memLunId;
    protected String displayName;
    /**
     * ivrVsanIndex and afid are only compared and written to SNMP when zoneVsanId is -1, i.e. for
     * IVR members.
     */
    protected int ivrVsanIndex;
    protected int afid;
    /**
     * -1 means no device type; in that case buildNewMemberVarBind never sends the zoneMemberAttr
     * column.
     */
    protected int devType;

    // user zone constructor
    public ZoneMember(int vsanId, int index, int parType, int prtId, int frmt, byte[] theId, byte[] lnId, int ivrFaId,
            int ivrVId) {
        // Delegates with device type -1, so members built this way carry no smart-zoning device
        // type.
        this(vsanId, index, parType, prtId, frmt, theId, lnId, ivrFaId, ivrVId, -1);
    }

    /**
     * Constructor with device type, vsanId -1 indicates ivr zone
     */
    public ZoneMember(int vsanId, int index, int parType, int prtId, int frmt, byte[] theId, byte[] lnId, int ivrFaId,
            int ivrVId, int deviceType) {
        super();
        this.zoneVsanId = vsanId;
        parentType = parType;
        parentIndex = prtId;
        this.zoneIndex = index;
        memFormat = frmt;
        memId = theId;
        // Replacing null with an empty array lets hasLun, equalsIgnoreIvr and
        // buildNewMemberVarBind rely on a non-null LUN.
        memLunId = (lnId == null) ? new byte[0] : lnId;
        // Same value as ZONE_DEV_TYPE.
        type = 3;
        afid = ivrFaId;
        ivrVsanIndex = ivrVId;
        zoneVsanId = vsanId;
        devType = deviceType;
        // Example: WWN_FORMAT 1 with a non-empty LUN becomes WWN_LUN_FORMAT 11, and
        // translateToSnmpFormat maps it back to 1 when writing to SNMP; other formats keep their
        // value even with a LUN.
        if (null != memLunId && memLunId.length > 0) {
            if (memFormat == ZoneMemberFormat.WWN_FORMAT) {
                memFormat = ZoneMemberFormat.WWN_LUN_FORMAT;
            } else if (memFormat == ZoneMemberFormat.FCID_FORMAT) {
                memFormat = ZoneMemberFormat.FCID_LUN_FORMAT;
            }
        }
        // Computed once from the normalized format, so toString keeps showing the values given at
        // construction.
        this.displayName = getZoneMemberName(zoneVsanId, memFormat, memId, memLunId).toString();
    }

    @Override
    public void buildTimeStampVarBind(VarBindList tmstmpVBL) {
    }

    public boolean isZoneParent() {
        return (parentType == ZONE_TYPE_PARENT);
    }

    public boolean isAliasParent() {
        return parentType == ALIAS_TYPE_PARENT;
    }

    public int getParentType() {
        return parentType;
    }

    public String getFormatName() {
        return ZoneMemberFormat.getTypeName(memFormat);
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public int getMemFormat() {
        return memFormat;
    }

    public byte[] getMemLunId() {
        return this.memLunId;
    }

    public int getDeviceType() {
        return this.devType;
    }

    public byte[] getMemId() {
        return this.memId;
    }

    public int getIvrVsanIndex() {
        return ivrVsanIndex;
    }

    public int getAfid() {
        return afid;
    }

    // build the zoning MIB index, it is instance dependent
    private int[] getSnmpIndex(int vsanId) {
        // A positive VSAN gives {vsan, parentType, parentIndex, memberIndex}, e.g. VSAN 10, zone
        // parent 5, member 2 gives {10, 1, 5, 2}; IVR's -1 or any other non-positive VSAN gives
        // just {parentIndex, memberIndex}.
        if (vsanId > 0) {
            return new int[] { vsanId, parentType, parentIndex, zoneIndex };
        } else {
            return new int[] { parentIndex, zoneIndex };
        }
    }

    @Override
    public int[] getSnmpIndex() {
        return getSnmpIndex(zoneVsanId);
    }

    public void setDeviceType(int type) {
        this.devType = type;
    }

    @Override
    public String toString() {
        return displayName;
    }

    protected boolean hasLun() {
        return memLunId.length > 0;
    }

    /**
     * Only the index and parent change; the memId and memLunId arrays are passed by reference and
     * therefore shared with the new member, and the constructor reruns format normalization and
     * display naming.
     */
    public ZoneMember cloneMember(int index, int parenType, int parentId) {
        return new ZoneMember(zoneVsanId, index, parenType, parentId, memFormat, memId, memLunId, afid, ivrVsanIndex,
                devType);
    }

    public void buildNewMemberVarBind(VarBindList vbLst, ZoneCapability cap) {
        buildNewMemberVarBind(vbLst, zoneVsanId, cap);
    }

    public void buildNewMemberVarBind(VarBindList vbLst, int vsanId, ZoneCapability cap) {
        // A VSAN of -1 selects the IVR columns and the IVR row status OID below.
        String[] vars = (vsanId == -1) ? IVR_ZONE_MEMBER_VARS : ZONE_MEMBER_VARS;
        int[] rowIndex = getSnmpIndex(vsanId);
        // new member has only one row status field
        vbLst.add(getRowStatusOid(vsanId == -1), rowIndex, new SnmpInt(4));
        // LUN meta formats are reduced to their base codes, e.g. FCID_LUN_FORMAT 12 is sent as
        // FCID_FORMAT 3.
        int format = ZoneMemberFormat.translateToSnmpFormat(memFormat, vsanId);

        vbLst.add(MibNode.get(vars[0]).getOid(), rowIndex, new SnmpInt(format));
        vbLst.add(MibNode.get(vars[1]).getOid(), rowIndex, new SnmpString(memId));
        // If the switch lacks LUN zoning support, the member is created without its LUN even when
        // one is held.
        if (cap.isLunZoningSupported() && memLunId != null && memLunId.length > 0) {
            vbLst.add(MibNode.get(vars[2]).getOid(), rowIndex, new SnmpString(memLunId));
        }
        if (vsanId == -1) {
            // An AFID of 1 is never sent, and neither is any AFID when the capability is missing.
            if (cap.isNatAutoTopoAfidSupported() && afid != 1) {// set it only if it's not default value
                vbLst.add(MibNode.get(vars[3]).getOid(), rowIndex, new SnmpUnsignedInt(afid));
            }
            // The IVR VSAN column is written for every IVR member, unlike the optional AFID.
            vbLst.add(MibNode.get(vars[4]).getOid(), rowIndex, new SnmpInt(ivrVsanIndex));
        } else if (cap.isSmartZoningSupported() && cap.isSmartZoningEnabled() && devType != -1) {
            // non-ivr zones only add the device type when smart zoning is enabled
            vbLst.add(MibNode.get(vars[3]).getOid(), rowIndex, new SnmpInt(devType));
        }
    }

    public static void modifyZoneMember(CommandHandler handler, ArrayList zoneMemberList, long sysUpTime)
            throws SnmpException {
        handler.modifyZoneMember(zoneMemberList, sysUpTime);
    }

    /**
     * Discover the normal zone members
     * 
     * @param handler
     * @param members
     * @return the zone members
     * @throws SnmpException
     */
    public static ArrayList discover(CommandHandler handler, ArrayList members) throws SnmpException {
        // The boolean given to the handler selects the enforced (true) or configured (false)
        // member tables, as in the other discovery methods.
        return handler.discoverMembers(false, members);
    }

    /**
     * Discover enforced zone members
     * 
     * @param handler
     * @param members
     * @return the enforced zone members
     * @throws SnmpException
     */
    public static ArrayList discoverEnforced(CommandHandler handler, ArrayList members) throws SnmpException {
        return handler.discoverMembers(true, members);
    }

    /**
     * Discover the zone members of one zone or alias
     * 
     * @param handler
     * @param members list the members are added to
     * @param az the zone or alias
     * @return members
     * @throws SnmpException
     */
    public static ArrayList discover(CommandHandler handler, ArrayList members, AbstractZone az) throws SnmpException {
        // Unlike discover(handler, members), the handler limits discovery to the members of the
        // given zone or alias.
        return handler.discoverMembersOfAliasOrZone(false, members, az);
    }

    /**
     * Discover the enforced zone members of one zone
     * 
     * @param handler
     * @param members list the members are added to
     * @param az the zone
     * @return members
     * @throws SnmpException
     */
    public static ArrayList discoverEnforced(CommandHandler handler, ArrayList members, AbstractZone az) throws SnmpException {
        return handler.discoverMembersOfAliasOrZone(true, members, az);
    }

    @Override
    public int[] getRowStatusOid(boolean isIvr) {
        return isIvr ? IVR_ZONE_MEMBER_ROW_STATUS_OID : ZONE_MEMBER_ROW_STATUS_OID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) // same java object
            return true;
        if (obj == null || !(obj instanceof ZoneMember))
            return false;
        // Since && binds tighter than ||, a non-IVR member needs only equalsIgnoreIvr, while an
        // IVR member (VSAN -1) must also match ivrVsanIndex and afid; parent and index are never
        // compared here.
        return equalsIgnoreIvr(obj) && (zoneVsanId != -1 || ivrVsanIndex == ((ZoneMember) obj).ivrVsanIndex
                && afid == ((ZoneMember) obj).afid);
    }

    public boolean equalsIgnoreIvr(Object obj) {
        if (this == obj) // same java object
            return true;
        if (obj instanceof ZoneMember) {
            ZoneMember target = (ZoneMember) obj;
            if (target.memFormat == memFormat && SnmpString.equals(target.memId, memId)
                    && SnmpString.equals(target.memLunId, memLunId)) {
                // For FCID, DID and FCID+LUN formats the VSAN must also match; other formats such
                // as WWN match across VSANs.
                if ((memFormat == ZoneMemberFormat.FCID_FORMAT) || (memFormat == ZoneMemberFormat.DID_FORMAT)
                        || (memFormat == ZoneMemberFormat.FCID_LUN_FORMAT)) {
                    return target.getZoneVsanId() == this.zoneVsanId;
                }
                return true;
            }
        }
        return false;
    }

    public boolean equalsSnmpIndex(Object obj) {
        if (this == obj) // same java object
            return true;
        if (obj instanceof ZoneMember) {
            ZoneMember target = (ZoneMember) obj;
            // Compares only the fields that make up the SNMP row index, so two members with
            // different identifiers can still be equal here.
            if (target.parentIndex == this.parentIndex && target.parentType == this.parentType
                    && target.zoneIndex == this.zoneIndex && target.zoneVsanId == this.zoneVsanId) {
                return true;
            }
        }
        return false;
    }

    public boolean attributeEquals(Object obj) {
        if (this == obj) // same java object
            return true;
        if (obj instanceof ZoneMember) {
            ZoneMember target = (ZoneMember) obj;
            // Adds a parent check to equals, so the same device under two different zones is not
            // attribute-equal.
            if (this.equals(target) && target.parentType == this.parentType && target.parentIndex == this.parentIndex) {
                if (zoneVsanId == -1) // ivr zone
                    return target.afid == afid && target.ivrVsanIndex == ivrVsanIndex;
                return true;
            }
        }
        return false;
    }

    /**
     * An unrecognized format, or a switch port that can't be decoded, leaves the name empty except
     * for any LUN suffix.
     */
    public static StringBuffer getZoneMemberName(int vsanId, int format, byte[] id, byte[] lunId) {
        StringBuffer sb = new StringBuffer();
        SnmpString memberId = new SnmpString(id);
        switch (format) {
            case ZoneMemberFormat.WWN_FORMAT:
            case ZoneMemberFormat.WWN_LUN_FORMAT:
                // A WWN that isn't 8 bytes is shown as hex without alias lookup, and the early
                // return skips the LUN suffix.
                if (8 != id.length) {
                    // wwn can't resolve, will display the hex string, but no alias name
                    sb.append(memberId);
                    return sb;
                }
                sb.append(WwnDictionary.getWwnAlias(id));
                break;
            case ZoneMemberFormat.DID_FORMAT:
            case ZoneMemberFormat.DID_IF_FORMAT: {
                Object[] ifMemberData = ZoneMemberFormat.getSwitchPort(format, id);
                if (ifMemberData == null) {
                    break;
                }
                // getSwitchPort returns {int[] ifIndex, byte[] domain}; masking with 0xFF turns a
                // domain byte 0xEF into 239 rather than -17, printed as "0xef".
                int interFaceIndex = ((int[]) ifMemberData[0])[0];
                int did = ((byte[]) ifMemberData[1])[0] & 0xFF;
                // domain id is shown as hex
                sb.append(IfIndexUtil.ifIndexToName(interFaceIndex) + " 0x" + Integer.toHexString(did));
                break;
            }
            case ZoneMemberFormat.FCID_FORMAT:
            case ZoneMemberFormat.FCID_LUN_FORMAT:
                sb.append(SnmpFcAddressId.toHexString(id));
                break;
            case ZoneMemberFormat.FPORT_FORMAT:
            case ZoneMemberFormat.IF_FORMAT: {
                Object[] ifMemberData = ZoneMemberFormat.getSwitchPort(format, id);
                if (ifMemberData == null) {
                    break;
                }
                int interFaceIndex = ((int[]) ifMemberData[0])[0];
                // For FPORT and IF formats the second element is the switch WWN, shown in hex
                // after the interface name.
                String swwN = SnmpString.toHexString((byte[]) ifMemberData[1]);
                sb.append(IfIndexUtil.ifIndexToName(interFaceIndex) + " " + swwN);
                break;
            }
            case ZoneMemberFormat.ISCSI_FORMAT:
                sb.append(memberId.toString());
                break;
            case ZoneMemberFormat.PORT_IP_FORMAT:
            case ZoneMemberFormat.PORT_IP_V6_FORMAT: {
                // The id is split by length: 4 or 8 bytes give an IPv4 address with an optional
                // 4-byte mask, and any other length gives a 16-byte address with the remaining
                // bytes as mask.
                byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
                byte[] address = addMsk[0];
                sb.append(SnmpIpAddress.toString(address));
                if (addMsk[1] != null) {
                    byte[] mask = addMsk[1];
                    int prefix = (address.length == 16) ? SnmpIntList.bytesToInt(mask, 0) : 0;
                    sb.append((address.length == 16) ? ((prefix < 128) ? ("/" + Integer.toString(prefix))
                                                                       : "") : ("/" + SnmpIpAddress.toString(mask)));
                }
                break;
            }
            case ZoneMemberFormat.DEVICE_ALIAS_FORMAT:
                sb.append(memberId);
                break;
        }
        // The LUN suffix is added for any format that reaches this point with a non-empty LUN.
        if (null != lunId && lunId.length > 0) {
            sb.append(", LUN " + MibVariableFormat.ciscoExtScsiIntrDiscLunNumber(new SnmpString(lunId)));
        }

        return sb;
    }
}
