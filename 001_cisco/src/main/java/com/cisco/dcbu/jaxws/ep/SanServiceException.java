/*
 * Checked web service fault for failed SAN service operations. It carries ErrMsg as its message,
 * detail from the caller, a reason taken from a cause, and a code that can be reset.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised when a SAN service operation fails; the detail says why.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="SanServiceException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.SanServiceExceptionBean")
public class SanServiceException extends Exception implements FaultInfo {

	/**
	 * SanServiceError is not declared here, so it comes from the FaultInfo interface.
	 */
	public static final int ErrCode = SanServiceError;
	public static final String ErrMsg = "SAN service has error/failed";

	public SanServiceException(){
		super(ErrMsg);
	}

	public SanServiceException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public SanServiceException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// A cause java.sql.SQLException with message "locked" gives the reason
		// "java.sql.SQLException:locked". A null cause leaves reason null.
		if(cause != null)
			this.reason = cause.getClass().getName()+":"+cause.getMessage();
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Every instance starts with ErrCode until setCode replaces it.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
