/*
 * Represents one member of a zone or alias and turns it into SNMP rows and display text. The
 * constructor turns a missing LUN into an empty one, may promote the format to its LUN variant,
 * and fixes the display name once. buildNewMemberVarBind then writes a create row whose index and
 * column names depend on whether the VSAN id is -1 (IVR tables) or a real VSAN. The equality
 * methods compare at different depths: member value, value plus IVR attributes, row position, or
 * value plus parent. Discovery goes through a CommandHandler, with a flag that chooses the
 * enforced member tables.
 */
package com.cisco.dcbu.lib.mds.zm;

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

	public static final String[] ZONE_MEMBER_NUMBER_VARS = {"zoneEnforcedZoneMemberNumber", "zoneMemberNumber"};

	public static final String[] IVR_ZONE_MEMBER_NUMBER_VARS = {"civrZoneEnforcedZoneNumber", "civrZoneMemberNumber"};

	/**
	 * Indexed by ZONE_FORMAT, ZONE_ID and ZONE_LUNID; the five-entry IVR arrays add the AFID and
	 * VSAN columns at positions 3 and 4, so array order must stay in step with those constants.
	 */
	public static final String[] ZONE_MEMBER_VARS = {"zoneMemberFormat", "zoneMemberID", "zoneMemberLunID"};

	public static final int[] ZONE_MEMBER_ROW_STATUS_OID = MibNode.get("zoneMemberRowStatus").getOid();

	public static final String[] IVR_ZONE_MEMBER_VARS = {"civrZoneMemberType", "civrZoneMemberID", "civrZoneMemberLunID", "civrZoneMemberAFId", "civrZoneMemberVsan"};

	public static final String[] ENF_ZONE_MEMBER_VARS = {"zoneEnforcedZoneMemberFormat", "zoneEnforcedZoneMemberID", "zoneEnforcedZoneMemberLunID"};

	public static final String[] IVR_ENF_ZONE_MEMBER_VARS = {"civrZoneEnforcedZoneMemberType", "civrZoneEnforcedZoneMemberID", "civrZoneEnforcedZoneMemberLunID", "civrZoneEnforcedZoneMemberAFId", "civrZoneEnforcedZoneMemberVsan"};

	public static final int[] IVR_ZONE_MEMBER_ROW_STATUS_OID = MibNode.get("civrZoneMemberRowStatus").getOid();
	
	/**
	 * Column positions within the *_VARS arrays; IVR_ZONE_FAID and IVR_ZONE_VSANID are valid only
	 * for the five-entry IVR arrays.
	 */
	public static final int ZONE_FORMAT = 0;
	public static final int ZONE_ID = 1;
	public static final int ZONE_LUNID = 2;
	public static final int IVR_ZONE_VSANID = 4;
	public static final int IVR_ZONE_FAID = 3;
	
	/**
	 * Kept in parentType and, for rows with a positive VSAN, sent as the second index component.
	 */
	public static final int ZONE_TYPE_PARENT = 1;
	public static final int ALIAS_TYPE_PARENT = 2;
	
	
	protected int parentType;
	protected int parentIndex;
	protected int memFormat;
	/**
	 * Raw member identifier whose layout depends on memFormat, for example 8 bytes for a named WWN
	 * or 12 and 5 bytes for the two interface formats.
	 */
	protected byte[] memId; 
	/**
	 * Never null after construction, because an absent LUN becomes an empty array.
	 */
	protected byte[] memLunId; 
	protected String displayName;
	/**
	 * IVR-only attributes: sent only on the IVR table and compared by equals only when zoneVsanId
	 * is -1.
	 */
	protected int ivrVsanIndex;
	
	protected int afid;
	
	/**
	 * Example: frmt WWN_FORMAT (1) with a two-byte lnId ends up as WWN_LUN_FORMAT (11), and the
	 * display name uses the promoted format. The byte arrays are stored by reference, so later
	 * changes to them do not refresh displayName.
	 */
	public ZoneMember(int vsanId, int index,int parType, int prtId, int frmt, byte[] theId, byte[] lnId, int ivrFaId, int ivrVId) {
		this.zoneVsanId = vsanId;
		parentType = parType;
		this.parentIndex = prtId;
		this.zoneIndex = index;
		this.memFormat = frmt;
		this.memId = theId;
		// Turning null into an empty array lets hasLun and the LUN checks read length without a
		// null test.
		this.memLunId = lnId == null?new byte[0]:lnId;
		this.type = 3;
		this.afid = ivrFaId;
		this.ivrVsanIndex =ivrVId;
		this.zoneVsanId = vsanId;
		// A member carrying a LUN is promoted to the matching "+LUN" format
		if ((memLunId != null) && (memLunId.length > 0)){
			if (memFormat == ZoneMemberFormat.WWN_FORMAT){
				memFormat = ZoneMemberFormat.WWN_LUN_FORMAT;
			} else if (memFormat == ZoneMemberFormat.FCID_FORMAT){
				memFormat = ZoneMemberFormat.FCID_LUN_FORMAT;
			}			
		}
		this.displayName = ZoneMember.getZoneMemberName(zoneVsanId, memFormat, memId, memLunId).toString();
	}
	
	public boolean isZoneParent(){
		return parentType==ZONE_TYPE_PARENT;
	}
	
	public boolean isAliasParent(){
		return parentType==ALIAS_TYPE_PARENT;
	}
	
	public int getParentType(){
		return parentType;
	}
	
	public String getFormatName() {
	    return ZoneMemberFormat.getTypeName(memFormat);
	}

	public int getParentIndex() {
		return parentIndex;
	}
	
	public int getMemFormat(){
		return memFormat;
	}

	public byte[] getMemLunId() {
		return memLunId;
	}

	public byte[] getMemId() {
		return memId;
	}

	public int getIvrVsanIndex() {
		return ivrVsanIndex;
	}

	public int getAfid() {
		return afid;
	}


	/**
	 * A positive VSAN gives the four-part index vsan.parentType.parentIndex.zoneIndex; zero or -1
	 * (IVR) gives only parentIndex.zoneIndex. Example: VSAN 10, zone parent 5, member 2 gives {10,
	 * 1, 5, 2}.
	 */
	private int[] getSnmpIndex(int vsanId) {
		if(vsanId>0) {
			return new int[] {vsanId, parentType, parentIndex, zoneIndex};
		} else {
			return new int[] {parentIndex, zoneIndex};
		}
	}

	
	@Override
	public int[] getSnmpIndex() {
		return getSnmpIndex(zoneVsanId);
	}

	@Override
	public String toString() {
		return displayName;
	}
	
	

	protected boolean hasLun() {
		return memLunId.length > 0;
	}
	
	/**
	 * Copies the value attributes into a new member under another parent and position; both byte
	 * arrays are shared with this instance.
	 */
	public ZoneMember cloneMember(int index,int parenType,  int parentId) {
		return new ZoneMember(zoneVsanId,index,parenType,parentId, memFormat, memId,memLunId, afid, ivrVsanIndex);
	}
	
	public void buildNewMemberVarBind(VarBindList vbLst,ZoneCapability cap) {
		buildNewMemberVarBind(vbLst,zoneVsanId,cap);
	}

	/**
	 * A vsanId of -1 selects the IVR column names and row status OID. Row status 4 is createAndGo
	 * in the SNMPv2 RowStatus convention, so the row is created by the same set. LUN formats are
	 * sent as their base format because the LUN travels in its own column, which is added only
	 * when the switch supports LUN zoning and a LUN exists.
	 */
	public void buildNewMemberVarBind(VarBindList vbLst,int vsanId, ZoneCapability cap) {
		String[] vars = vsanId==-1?IVR_ZONE_MEMBER_VARS:ZONE_MEMBER_VARS;
		int[] rowIndex = getSnmpIndex(vsanId);
		vbLst.add(getRowStatusOid(vsanId==-1), rowIndex, new SnmpInt(4));
		int format = ZoneMemberFormat.translateToSnmpFormat(this.memFormat, vsanId);
		vbLst.add(MibNode.get(vars[ZoneMember.ZONE_FORMAT]).getOid(), rowIndex, new SnmpInt(format));
		vbLst.add(MibNode.get(vars[ZoneMember.ZONE_ID]).getOid(), rowIndex, new SnmpString(memId));
		if (cap.isLunZoningSupported() && memLunId != null && memLunId.length > 0){
		    vbLst.add(MibNode.get(vars[ZoneMember.ZONE_LUNID]).getOid(), rowIndex, new SnmpString(memLunId));
		}
		if(vsanId==-1) {
			// The AFID column is left out when the capability is missing or the AFID equals 1.
			if (cap.isNatAutoTopoAfidSupported() && afid != 1)
				vbLst.add(MibNode.get(vars[ZoneMember.IVR_ZONE_FAID]).getOid(), rowIndex, new SnmpUnsignedInt(afid));
			vbLst.add(MibNode.get(vars[ZoneMember.IVR_ZONE_VSANID]).getOid(), rowIndex,	new SnmpInt(ivrVsanIndex));

		}
	}
	/**
	 * Delegates to the handler with the enforced flag false; discoverEnforced is the same with
	 * true.
	 */
	public static ArrayList discover(CommandHandler handler, ArrayList members) throws SnmpException {
		return handler.discoverMembers(false,members);
	}

	public static ArrayList discoverEnforced(CommandHandler handler, ArrayList members) throws SnmpException {
		return handler.discoverMembers(true,members);
	}

	@Override
	public int[] getRowStatusOid(boolean isIvr) {
		return isIvr?ZoneMember.IVR_ZONE_MEMBER_ROW_STATUS_OID:ZoneMember.ZONE_MEMBER_ROW_STATUS_OID;
	}

	/**
	 * Value equality from equalsIgnoreIvr, plus matching IVR VSAN index and AFID for IVR members
	 * (zoneVsanId -1). Parent and row index are not compared, so members in different zones can be
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(this==obj)
				return true;
		if(obj==null || !(obj instanceof ZoneMember))
			return false;
		return equalsIgnoreIvr(obj) && (this.zoneVsanId!=-1 || this.ivrVsanIndex==((ZoneMember)obj).ivrVsanIndex&& this.afid==((ZoneMember)obj).afid);
	}
	
	/**
	 * Compares format, id bytes and LUN bytes. DID, FCID and FCID+LUN members must also share the
	 * VSAN, while other formats match across VSANs.
	 */
	public boolean equalsIgnoreIvr(Object obj) {
		if(this==obj)
			return true;
		if(obj instanceof ZoneMember) {
			ZoneMember target = (ZoneMember)obj;
			if (target.memFormat==memFormat&&
				SnmpString.equals(target.memId, memId)&&
				SnmpString.equals(target.memLunId, memLunId)){
				if (memFormat==ZoneMemberFormat.DID_FORMAT||memFormat==ZoneMemberFormat.FCID_FORMAT||memFormat==ZoneMemberFormat.FCID_LUN_FORMAT)
					return target.getZoneVsanId()==zoneVsanId;
				return true;
			}
			
		}
		return false;
	}
	
/**
 * Compares only the row position (parent, parent type, member index and VSAN), not the member
 * value.
 */
public boolean equalsSnmpIndex(Object obj) {
	if(this==obj)
		return true;
	if(obj instanceof ZoneMember) {
		ZoneMember target = (ZoneMember)obj;
		if(target.parentIndex==parentIndex && target.parentType==parentType 
			&& target.zoneIndex==zoneIndex && target.zoneVsanId==zoneVsanId)
			return true;
	}
	return false;
}
/**
 * Requires equals plus the same parent type and parent index.
 */
public boolean attributeEquals(Object obj) {
	if(this==obj)
		return true;
	if(obj instanceof ZoneMember) {
		ZoneMember target = (ZoneMember)obj;
		if(equals(target) && target.parentType==parentType &&target.parentIndex==parentIndex) {
			if(zoneVsanId==-1) {
				return target.afid==afid && target.ivrVsanIndex==ivrVsanIndex;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	return false;
}
	

	/**
	 * WWN and WWN+LUN ids of exactly 8 bytes are looked up in WwnDictionary; other WWN lengths
	 * print raw and return early, without the LUN suffix. Formats with no case leave only the LUN
	 * suffix, if there is one.
	 */
	public static StringBuffer getZoneMemberName(int vsanId, int format, byte[] id, byte[] lunId) {
		StringBuffer sb = new StringBuffer();
		SnmpString memberId = new SnmpString(id);
		
		switch (format) {
		case ZoneMemberFormat.WWN_FORMAT:
		case ZoneMemberFormat.WWN_LUN_FORMAT:
			if (8 == id.length){
				sb.append(WwnDictionary.get(id));
			}else{
				sb.append(memberId);
				return sb;				
			}
			break;
		case ZoneMemberFormat.DID_FORMAT:
		case ZoneMemberFormat.FPORT_FORMAT:
		case ZoneMemberFormat.IF_FORMAT:
		case ZoneMemberFormat.DID_IF_FORMAT:
			sb.append(ZoneMemberFormat.getSwitchPort(format, id));
			break;
		case ZoneMemberFormat.FCID_FORMAT:
		case ZoneMemberFormat.FCID_LUN_FORMAT:
			sb.append(SnmpFcAddressId.toHexString(id));
			break;
		case ZoneMemberFormat.ISCSI_FORMAT:
			sb.append(memberId.toString());
			break;
		case ZoneMemberFormat.PORT_IP_FORMAT:
		case ZoneMemberFormat.PORT_IP_V6_FORMAT:
			// Example: an 8-byte id splits into a 4-byte IPv4 address and a 4-byte mask, printed
			// as address/mask in dotted form; a 20-byte id gives a 16-byte IPv6 address and a
			// 4-byte prefix.
			byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
			byte[] address = addMsk[0];
			sb.append(SnmpIpAddress.toString(address));
			if(addMsk[1]!=null) {
				byte[] mask = addMsk[1];
				int prefix = 0;
				if(address.length==16) {
					prefix = SnmpIntList.bytesToInt(mask, 0);
				}
				// For IPv6, /prefix is appended only below 128, so a /128 prints as the bare
				// address.
				sb.append((address.length==16)?(prefix<128?"/"+Integer.toString(prefix):""):("/"+SnmpIpAddress.toString(mask)));
			}
			
			break;
		case ZoneMemberFormat.DEVICE_ALIAS_FORMAT:
			sb.append(memberId);
			break;
		default:
			break;
		}

		// The LUN suffix is formatted by MibVariableFormat from the raw LUN bytes.
		if ((null != lunId) && (lunId.length > 0)) {
			sb.append(", LUN " + MibVariableFormat.ciscoExtScsiIntrDiscLunNumber(new SnmpString(lunId)));
		}
		return sb;
	}
	
}
