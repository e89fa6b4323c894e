/*
 * Carries the outcome of an operation back to a web service caller. With field access JAXB writes
 * all three fields, so status and additionalState reach the XML even though the class has only
 * setters for them.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of a web service operation: whether it succeeded, a description and an additional state.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationStatus")
public class OperationStatusDO implements Serializable {
	protected boolean status;
	protected String description;
	/**
	 * Stays 0 when never set, as status stays false.
	 */
	protected int additionalState;

	public OperationStatusDO() {
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAdditionalState(int additionalState) {
		this.additionalState = additionalState;
	}
}
