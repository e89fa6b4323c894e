/*
 * Checked web service fault for discovery failures. The exception message is always ErrMsg, detail
 * holds the caller's text, reason is built from a cause, and code starts at ErrCode and can be
 * reset.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * Web service exception raised when a discovery task cannot be created or run.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="DiscoveryException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.DiscoveryExceptionBean")
public class DiscoveryException extends Exception implements FaultInfo {

	/**
	 * DiscoveryError is not declared here, so it comes from the FaultInfo interface.
	 */
	public static final int ErrCode = DiscoveryError;
	public static final String ErrMsg = "Discovery has error/failed";

	public DiscoveryException(){
		super(ErrMsg);
	}

	public DiscoveryException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public DiscoveryException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// A cause java.io.IOException with message "timeout" gives the reason
		// "java.io.IOException:timeout". A null cause leaves reason null.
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
	 * Field initializers run before each constructor body, so every instance starts with this
	 * code.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
