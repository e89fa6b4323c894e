/*
 * Unchecked web service fault for bad arguments, so callers need not declare it. It keeps ErrMsg
 * as its message, the caller's text in detail, a summary of the cause in reason, and a code that
 * can be reset.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * Web service exception raised for an invalid argument, such as an unknown key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="InvalidArgumentException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.InvalidArgumentExceptionBean")
public class InvalidArgumentException extends RuntimeException implements FaultInfo {

	/**
	 * InvalidArgument is not declared here, so it comes from the FaultInfo interface.
	 */
	public static final int ErrCode = InvalidArgument;
	public static final String ErrMsg = "Invalid argument";

	public InvalidArgumentException(){
		super(ErrMsg);
	}

	public InvalidArgumentException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public InvalidArgumentException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// String concatenation prints "null" for a missing message, so a cause new
		// IllegalStateException() gives "java.lang.IllegalStateException:null".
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
	 * Every instance starts with ErrCode, whichever constructor ran, until setCode replaces it.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
