/*
 * Represents one initiator-to-target pairing within a VSAN, plus its group name, optimisation
 * flags and status text. Identity and order come from the VSAN number and the two end devices,
 * which in turn compare by WWN and VSAN.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import java.io.Serializable;

public class Flow implements Serializable, Comparable<Flow>{
    private static final long serialVersionUID = 1L;
	private int vsanId;
	private EndDevice initiator;
	private EndDevice target;
	private String flowGroupName;
	private boolean useCompression;
	private boolean useTA;
	private boolean useWA;
	private String status;
	private String statusReason;
	private boolean intelligent;
	
	public boolean isIntelligent() {
		return intelligent;
	}
	public void setIntelligent(boolean intelligent) {
		this.intelligent = intelligent;
	}
	public EndDevice getInitiator() {
		return initiator;
	}
	public void setInitiator(EndDevice initiatorWwn) {
		this.initiator = initiatorWwn;
	}
	public EndDevice getTarget() {
		return target;
	}
	public void setTarget(EndDevice targetWwn) {
		this.target = targetWwn;
	}
	/**
	 * Needs both ends set. Flags a pairing whose direction cannot be told: both ends have unclear
	 * roles, or both are only initiators, or both are only targets. An only-initiator paired with
	 * an only-target is not ambiguous.
	 */
	public boolean isAmbiguous() {
		boolean ambiguous = false;
		if (getInitiator().isAmbiguous() && getTarget().isAmbiguous())
			ambiguous = true;
		if (getInitiator().isOnlyInitiator() && getTarget().isOnlyInitiator())
			ambiguous = true;
		if (getInitiator().isOnlyTarget() && getTarget().isOnlyTarget())
			ambiguous = true;

		return ambiguous;
	}
	public boolean isUseCompression() {
		return useCompression;
	}
	public void setUseCompression(boolean useCompression) {
		this.useCompression = useCompression;
	}
	public boolean isUseTA() {
		return useTA;
	}
	public void setUseTA(boolean useTA) {
		this.useTA = useTA;
	}
	public int getVsanId() {
		return vsanId;
	}
	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}
	public boolean isUseWA() {
		return useWA;
	}
	public void setUseWA(boolean useWA) {
		this.useWA = useWA;
	}

	/**
	 * Never returns null; a missing name reads as "".
	 */
	public String getFlowGroupName() {
		if (flowGroupName == null)
			return "";
		return flowGroupName;
	}
	public void setFlowGroupName(String flowGroupName) {
		this.flowGroupName = flowGroupName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusReason() {
		return statusReason;
	}
	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}

    
	/**
	 * Sorts by VSAN number first, then initiator, then target, so flows in one VSAN group
	 * together.
	 */
	public int compareTo(Flow o) {
		int c = Integer.compare(this.vsanId, o.vsanId);
		if (c == 0)
			c = this.initiator.compareTo(o.initiator);
		if (c == 0)
			c = this.target.compareTo(o.target);
		return c;
	}
	/**
	 * Uses the VSAN number alone; equal flows share it, so this agrees with equals, though all
	 * flows in one VSAN get the same hash.
	 */
	public int hashCode() {
		return vsanId;
	}
    public boolean equals(Object o) {
        if (o instanceof Flow) {
        	Flow f = (Flow) o;
        	if (f.vsanId != this.vsanId)
        		return false;
        	if (!f.initiator.equals(this.initiator))
        		return false;
        	if (!f.target.equals(this.target))
        		return false;
        	return true;
        }
        return false;
    }

}
