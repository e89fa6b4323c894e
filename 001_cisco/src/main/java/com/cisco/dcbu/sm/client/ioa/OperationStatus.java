package com.cisco.dcbu.sm.client.ioa;

import java.io.Serializable;

/**
 * Mutable status and description pair. A new instance reports Failure until a status is set.
 */
public class OperationStatus implements Serializable {
	OperationStatusEnum status;
	String description;
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public OperationStatus() {
	}

	/**
	 * @return the status, or Failure if none is set
	 */
	public OperationStatusEnum getStatus() {
		// An unset status reads as Failure, so an operation that never finished is never reported
		// as Success.
		if (status == null) return OperationStatusEnum.Failure;
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(OperationStatusEnum status) {
		this.status = status;
	}
	
	public void set(OperationStatusEnum status, String description) {
		this.status = status;
		this.description = description;
	}
	

}
