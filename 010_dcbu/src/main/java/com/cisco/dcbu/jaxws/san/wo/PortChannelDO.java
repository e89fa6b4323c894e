/*
 * Describes one port channel on a switch as a JAXB value object and supplies the SNMP OID sets
 * used to poll it. OID holds ten port-channel column OIDs with no index. getOid returns the same
 * ten columns in the same order with a channel id attached. getOidbyIfIndex returns five
 * interface-level columns keyed by the channel's ifIndex. The model-based constructor fills only
 * identity, membership and trunk data. The status, time, mode, VSAN and forced fields keep their
 * Java defaults (null, false, 0) until a caller sets them through the setters.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortChannel")
public class PortChannelDO implements Serializable{

	/**
	 * Static fields are not bound by JAXB field access; XmlTransient marks this one explicitly as
	 * outside the XML. It is built once at class load, in the same column order as getOid, so
	 * results can be matched by position.
	 */
	@XmlTransient
	public static SnmpOID[] OID = {
		new SnmpOID (MibNode.get("portChannelIfIndex").getOid()),
		new SnmpOID (MibNode.get("portChannelAddType").getOid()),
		new SnmpOID (MibNode.get("portChannelMemberList").getOid()),
		new SnmpOID (MibNode.get("portChannelMemberOperStatus").getOid()),
		new SnmpOID (MibNode.get("portChannelLastActionStatus").getOid()),
		new SnmpOID (MibNode.get("portChannelLastActionStatusCause").getOid()),
		new SnmpOID (MibNode.get("portChannelLastActionTime").getOid()),
		new SnmpOID (MibNode.get("portChannelCreationTime").getOid()),
		new SnmpOID (MibNode.get("portChannelAdminChannelMode").getOid()),
		new SnmpOID (MibNode.get("portChannelOperChannelMode").getOid())
    };
	
	/**
	 * Each call makes a new ten-entry array, indexing every port-channel column by channelId.
	 * Reordering entries here, or in OID, breaks any positional match between the two.
	 */
	public static SnmpOID[] getOid(int channelId) {

		return new SnmpOID[] {
				new SnmpOID(MibNode.get("portChannelIfIndex").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelAddType").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelMemberList").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelMemberOperStatus").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelLastActionStatus").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelLastActionStatusCause").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelLastActionTime").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelCreationTime").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelAdminChannelMode").getOid(), channelId),
				new SnmpOID(MibNode.get("portChannelOperChannelMode").getOid(), channelId)
	    };

	}
	
	/**
	 * Indexed by the interface ifIndex rather than the channel id. It returns five entries in this
	 * order: FC operating mode, admin status, operational status, operational status cause, admin
	 * trunk mode.
	 */
	public static SnmpOID[] getOidbyIfIndex(int ifindex) {

		return new SnmpOID[] {
				new SnmpOID(MibNode.get("fcIfOperMode").getOid(), ifindex),
				new SnmpOID(MibNode.get("ifAdminStatus").getOid(), ifindex),
				new SnmpOID(MibNode.get("ifOperStatus").getOid(), ifindex),
				new SnmpOID(MibNode.get("fcIfOperStatusCause").getOid(), ifindex),
				new SnmpOID(MibNode.get("fcIfAdminTrunkMode").getOid(), ifindex)
	    };

	}
	
	protected WwnDO				swWwn;
	protected int               ifIndex;
	protected String 			ifName;
	/**
	 * Member list as supplied by the caller. It is stored by reference and may be null, because
	 * the constructor only assigns it.
	 */
	protected int[] members;
	protected boolean forced;
	protected String adminStatus;
	protected String operStatus;
	protected boolean trunked;
	/**
	 * A long, while getOid takes an int. The constructor reads this value from the FC port, not
	 * from the ISL.
	 */
	protected long              channelId;
	protected String 			creationTime;
	protected String 			lastActionTime;
	/**
	 * lastAction and lastActionTime are independent fields: a flag and a time string. Neither is
	 * set by the model-based constructor.
	 */
	protected boolean			lastAction;
	protected short vsanId;
	protected int pcAdminMode;
	protected int pcOperMode;
	
	public PortChannelDO(){
		
	}
	
	/**
	 * Dereferences isl, sw and fcp, so each must be non-null. Only the trunk flag comes from the
	 * ISL. The switch supplies just its WWN, and the port supplies ifIndex, name and channel id.
	 */
	public PortChannelDO(IslImpl isl, SwitchImpl sw, FcPortImpl fcp, int[] members){
		// Wraps the switch WWN in a new WwnDO so the serialized form uses the DO type.
		this.swWwn = new WwnDO(sw.getWwn());
		this.ifIndex = fcp.getIfIndex();
		this.ifName = fcp.getIfname();
		this.channelId = fcp.getChannelID();
		this.members = members;
		this.trunked = isl.isTrunk();
	}

	public WwnDO getSwWwn() {
		return swWwn;
	}

	public void setSwWwn(WwnDO swWwn) {
		this.swWwn = swWwn;
	}

	public int getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}

	public String getIfName() {
		return ifName;
	}

	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	public int[] getMembers() {
		return members;
	}

	public void setMembers(int[] members) {
		this.members = members;
	}

	public long getChannelId() {
		return channelId;
	}

	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}

	public boolean isTrunked() {
		return trunked;
	}

	public void setTrunked(boolean trunked) {
		this.trunked = trunked;
	}

	public boolean isForced() {
		return forced;
	}

	public void setForced(boolean forced) {
		this.forced = forced;
	}

	public boolean isLastAction() {
		return lastAction;
	}

	public void setLastAction(boolean lastAction) {
		this.lastAction = lastAction;
	}

	public String getAdminStatus() {
		return adminStatus;
	}

	public void setAdminStatus(String adminStatus) {
		this.adminStatus = adminStatus;
	}

	public String getOperStatus() {
		return operStatus;
	}

	public void setOperStatus(String operStatus) {
		this.operStatus = operStatus;
	}


	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getLastActionTime() {
		return lastActionTime;
	}

	public void setLastActionTime(String lastActionTime) {
		this.lastActionTime = lastActionTime;
	}

	public short getVsanId() {
		return vsanId;
	}

	public void setVsanId(short vsanId) {
		this.vsanId = vsanId;
	}

	public int getPcAdminMode() {
		return pcAdminMode;
	}

	public void setPcAdminMode(int pcAdminMode) {
		this.pcAdminMode = pcAdminMode;
	}

	public int getPcOperMode() {
		return pcOperMode;
	}

	public void setPcOperMode(int pcOperMode) {
		this.pcOperMode = pcOperMode;
	}

}
