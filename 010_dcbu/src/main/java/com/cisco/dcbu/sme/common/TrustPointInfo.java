/*
 * Carries a list of trust point names together with the status of the operation that produced it.
 * The getters create defaults, so callers that use them never receive null.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

public class TrustPointInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public OperationStatus status;

	public ArrayList<String> trustPointList;

	public OperationStatus getStatus() {
		// A missing status is replaced with an Init status and stored. The fields are public, so
		// code that reads them directly can still see null.
		if (status == null) {
			status = new OperationStatus();
			status.set(OperationStatusEnum.Init, "not initialized"); // initial state
		}
		return status;
	}

	public void setStatus(OperationStatus status) {
		this.status = status;
	}

	public ArrayList<String> getTrustPointList() {
		// Creates and stores an empty list on demand, including after setTrustPointList(null).
		if (trustPointList == null)
			trustPointList = new ArrayList<String>();
		return trustPointList;
	}

	public void setTrustPointList(ArrayList<String> trustPointList) {
		this.trustPointList = trustPointList;
	}

}
