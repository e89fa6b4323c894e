/*
 * Records one vPC inconsistency and its repair outcome. The three-argument constructor describes a
 * domain-level problem between two network elements and sets global, while the two-argument one
 * ties the record to a single endpoint's instance class id and leaves both element ids at 0. Each
 * record starts as INCONSISTENT; callers later move it to another status and may attach a failure
 * reason and instance name through setters.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO;

public class VpcInconsistencyState {

	private VpcInconsistencyStatus inconsistencyStatus = null;

	private int primaryNeId;
	private int secondaryNeId;
	private String vpcInstanceName;
	private int vpcInstanceClassId;
	private String failureReason;
	private boolean global = false;
	private VpcDO vpcDO = null;


	public VpcDO getVpcDO() {
		return vpcDO;
	}

	public void setVpcDO(VpcDO vpcDO) {
		this.vpcDO = vpcDO;
	}

	/**
	 * Has no setter, so the constructor chosen fixes whether a record is global.
	 */
	public boolean isGlobal() {
		return global;
	}

	// Domain-level (global) inconsistency between a peer pair.
	public VpcInconsistencyState(int primaryNeId, int secondaryNeId, VpcDO vpcDO) {
		// Status, vpcDO, the global flag and the primary and secondary ids are set here.
		this.inconsistencyStatus = VpcInconsistencyStatus.INCONSISTENT;
		this.primaryNeId = primaryNeId;
		this.secondaryNeId = secondaryNeId;
		this.vpcDO = vpcDO;
		this.global = true;
	}

	/**
	 * Per-endpoint record: global stays false and primaryNeId and secondaryNeId stay 0 until set.
	 */
	public VpcInconsistencyState(int vpcInstanceClassId, VpcDO vpcDO) {
		this.inconsistencyStatus = VpcInconsistencyStatus.INCONSISTENT;
		this.vpcDO = vpcDO;
		this.vpcInstanceClassId = vpcInstanceClassId;
	}

	public VpcInconsistencyStatus getInconsistencyStatus() {
		return inconsistencyStatus;
	}
	public void setInconsistencyStatus(
			VpcInconsistencyStatus inconsistencyStatus) {
		this.inconsistencyStatus = inconsistencyStatus;
	}
	public int getPrimaryNeId() {
		return primaryNeId;
	}
	public void setPrimaryNeId(int primaryNeId) {
		this.primaryNeId = primaryNeId;
	}
	public int getSecondaryNeId() {
		return secondaryNeId;
	}
	public void setSecondaryNeId(int secondaryNeId) {
		this.secondaryNeId = secondaryNeId;
	}
	public String getVpcInstanceName() {
		return vpcInstanceName;
	}
	public void setVpcInstanceName(String vpcInstanceName) {
		this.vpcInstanceName = vpcInstanceName;
	}
	public int getVpcInstanceClassId() {
		return vpcInstanceClassId;
	}
	public void setVpcInstanceClassId(int vpcInstanceClassId) {
		this.vpcInstanceClassId = vpcInstanceClassId;
	}

	public String getFailureReason() {
		return failureReason;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

}
