/*
 * Serializable pair of an OperationStatusEnum and a description string; both start null until set.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Status and description pair returned by the SME requests.
 */
public class OperationStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields are package-private, so classes in this package can read and write them
	 * directly, not only through the accessors.
	 */
	OperationStatusEnum status;
	String description;

	public OperationStatus() {
	}

	public OperationStatusEnum getStatus() {
		return status;
	}

	public void setStatus(OperationStatusEnum status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void set(OperationStatusEnum status, String description) {
		this.status = status;
		this.description = description;
	}
}
