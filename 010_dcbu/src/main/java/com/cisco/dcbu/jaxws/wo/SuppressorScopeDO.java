/*
 * Carries the scope of a suppressor filter as fabric, LAN group and port group strings, together
 * with an error code and cause, so the same object can report a failure instead of a scope.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Do object to suppressor filter parameter
 *
 */
@XmlType(name="SuppressorScope")
@XmlAccessorType(XmlAccessType.FIELD)
public class SuppressorScopeDO implements Serializable {

	String fabrics;

	String lanGroup;

	String portGroup;
	
	/**
	 * Zero unless set by the error constructor or setErrCode; the no-arg constructor leaves it
	 * zero and errorCause null.
	 */
	int errCode = 0;
	
	String errorCause = null;

	public SuppressorScopeDO() {
		
	}
	
	/**
	 * Builds an error result in which the scope strings stay null.
	 */
	public SuppressorScopeDO(int err, String cause) {
		super();
		this.errCode = err;
		this.errorCause = cause;
	}

	public String getFabrics() {
		return fabrics;
	}

	public void setFabrics(String fabrics) {
		this.fabrics = fabrics;
	}

	public String getLanGroup() {
		return lanGroup;
	}

	public void setLanGroup(String lanGroup) {
		this.lanGroup = lanGroup;
	}

	public String getPortGroup() {
		return portGroup;
	}

	public void setPortGroup(String portGroup) {
		this.portGroup = portGroup;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrorCause() {
		return errorCause;
	}

	public void setErrorCause(String errorCause) {
		this.errorCause = errorCause;
	}
}
