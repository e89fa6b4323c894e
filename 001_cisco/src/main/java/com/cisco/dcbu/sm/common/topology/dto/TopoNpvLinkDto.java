/*
 * Builds a link data object from an NpvLinkBase, deriving the minor-alarm flag from the
 * operational status cause and copying its VSAN ids, while endpoint keys, names, port-channel and
 * status data are left for callers to fill through setters. Group membership is then judged from
 * the two endpoint keys.
 */
package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.PKIf;

public class TopoNpvLinkDto extends TopoLinkDto {

	private static final long serialVersionUID = 1L;
	
	protected boolean isFCIP = false;
	protected String ifIndex1Name = null;
	protected PKIf switch1PK = null;
	protected PKIf switch2PK = null;
	protected boolean isPortChannel = false;
	protected String status = null;
	protected String switch1Name = null;
	protected String switch2Name = null;
	protected String ifIndex2Name = null;
	protected String pcMemberLinksAsString = null;
	protected String pcMemberLinksAsStringSwap = null;
	
	/**
	 * A null base is passed on to the parent and skips all derivation here, leaving the alarm flag
	 * and VSAN ids as the parent left them.
	 */
	public TopoNpvLinkDto(NpvLinkBase npvLinkBase) {
		super(npvLinkBase);
		
		if (npvLinkBase != null) {
			// Only cause 2 clears the alarm: 108 sets it in this branch, and every other value,
			// say 5, sets it in the else branch.
			if (npvLinkBase.getOperStatusCause() == 108) {
				setMinorAlarm(true);
			}
			else {
				// Any cause other than "up" raises a minor alarm
				if (npvLinkBase.getOperStatusCause() != 2) {
					setMinorAlarm(true);
				}
				else {
					setMinorAlarm(false);
				}
			}
			
			setVsanIds(npvLinkBase.getVsanIds());
		}
	}
	
	public boolean isPortChannel() {
		return isPortChannel;
	}
	
	public void setPortChannel(boolean isPortChannel) {
		this.isPortChannel = isPortChannel;
	}
	
	public PKIf getSwitch1PK() {
		return switch1PK;
	}
	
	public void setSwitch1PK(PKIf ifPK) {
		this.switch1PK = ifPK;
	}
	
	public PKIf getSwitch2PK() {
		return switch2PK;
	}
	
	public void setSwitch2PK(PKIf ifPK) {
		this.switch2PK = ifPK;
	}
	
	public String getIfIndex1Name() {
		return ifIndex1Name;
	}
	
	public void setIfIndex1Name(String ifIndex1Name) {
		this.ifIndex1Name = ifIndex1Name;
	}
	
	public boolean isFCIP() {
		return isFCIP;
	}
	
	public void setFCIP(boolean isFCIP) {
		this.isFCIP = isFCIP;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getSwitch1Name() {
		return switch1Name;
	}

	public void setSwitch1Name(String switch1Name) {
		this.switch1Name = switch1Name;
	}

	public String getSwitch2Name() {
		return switch2Name;
	}

	public void setSwitch2Name(String switch2Name) {
		this.switch2Name = switch2Name;
	}

	public String getIfIndex2Name() {
		return ifIndex2Name;
	}

	public void setIfIndex2Name(String ifIndex2Name) {
		this.ifIndex2Name = ifIndex2Name;
	}

	public String getPcMemberLinksAsString() {
		return pcMemberLinksAsString;
	}

	public void setPcMemberLinksAsString(String pcMemberLinksAsString) {
		this.pcMemberLinksAsString = pcMemberLinksAsString;
	}

	public String getPcMemberLinksAsStringSwap() {
		return pcMemberLinksAsStringSwap;
	}

	public void setPcMemberLinksAsStringSwap(String pcMemberLinksAsStringSwap) {
		this.pcMemberLinksAsStringSwap = pcMemberLinksAsStringSwap;
	}

	/**
	 * True only when both endpoint keys are group members; a link from a member switch to a
	 * non-member, or a null group, gives false.
	 */
	public boolean isMemberOfGroup(GroupBase group) {
		if (group == null) {
			return false;
		}
		if (group.hasMember(getSwitch1PK()) && group.hasMember(getSwitch2PK())) {
			return true;
		}
		return false;
	}

} /* End of Class TopoNpvLinkDto */
