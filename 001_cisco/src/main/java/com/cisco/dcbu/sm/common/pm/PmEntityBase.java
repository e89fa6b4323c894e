/*
 * Serializable holder for one monitored entity's identity and summary figures: its name, entity
 * type, PM category, RRD file, and its average, peak, combined, error and discard values, all kept
 * as strings. Neither constructor sets id or dstId, so callers set them afterwards through the
 * setters.
 */
package com.cisco.dcbu.sm.common.pm;

import java.io.Serializable;

public class PmEntityBase implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These PM category codes belong to pmType and are separate from the type codes in Constant,
	 * where 1 means ISL rather than end device.
	 */
	public static final int PM_END_DEVICE = 1; // the pm entity is a end device
	public static final int PM_FLOW = 2; // the pm entity is flow based
	public static final int PM_ISL = 3; // the pm entity is ISL

	int id;
	int dstId; // the ID of the destination (the other end for a flow or ISL)
	int type; // the type of the entity
	int pmType; // the type of the PM (PM_END_DEVICE, PM_ISL, PM_FLOW)
	String name = null;
	String rrdFile = null;
	String avgRx = null;
	String avgTx = null;
	String rxTx = null;
	String maxRx = null;
	String maxTx = null;
	String err = null;
	String discard = null;

	/**
	 * Leaves every string null and every int 0; all fields must then be filled through the
	 * setters.
	 */
	public PmEntityBase() {
	}

	/**
	 * type takes an entity type code, while pmType takes one of the PM_ constants above. Both are
	 * int, so mixing them up still compiles.
	 */
	public PmEntityBase(String name, int type, String rrdFile, String avgRx,
			String avgTx, String rxTx, String maxRx, String maxTx, String err,
			String discard, int pmType) {

		this.name = name;
		this.type = type;
		this.rrdFile = rrdFile;
		this.avgRx = avgRx;
		this.avgTx = avgTx;
		this.rxTx = rxTx;
		this.maxRx = maxRx;
		this.maxTx = maxTx;
		this.err = err;
		this.discard = discard;
		this.pmType = pmType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDstId() {
		return dstId;
	}

	public void setDstId(int dstId) {
		this.dstId = dstId;
	}

	public int getPmType() {
		return pmType;
	}

	public void setPmType(int pmType) {
		this.pmType = pmType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvgRx() {
		return avgRx;
	}

	public void setAvgRx(String avgRx) {
		this.avgRx = avgRx;
	}

	public String getAvgTx() {
		return avgTx;
	}

	public void setAvgTx(String avgTx) {
		this.avgTx = avgTx;
	}

	public String getRxTx() {
		return rxTx;
	}

	public void setRxTx(String rxTx) {
		this.rxTx = rxTx;
	}

	public String getMaxRx() {
		return maxRx;
	}

	public void setMaxRx(String maxRx) {
		this.maxRx = maxRx;
	}

	public String getMaxTx() {
		return maxTx;
	}

	public void setMaxTx(String maxTx) {
		this.maxTx = maxTx;
	}

	public String getRrdFile() {
		return rrdFile;
	}

	public void setRrdFile(String rrdFile) {
		this.rrdFile = rrdFile;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public String getDiscard() {
		return discard;
	}

	public void setDiscard(String discard) {
		this.discard = discard;
	}
}
