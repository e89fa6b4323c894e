/*
 * Web-service fault raised when requested SAN objects are missing. Its Throwable message is the
 * same fixed text for every constructor, while the caller-specific text goes in detail and the
 * wrapped cause's class and message go in reason.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised when SAN objects cannot be found.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="SanNotFoundException", 
		faultBean="com.cisco.dcbu.jaxws.wo.fault.SanNotFoundExceptionBean")
public class SanNotFoundException extends Exception implements FaultInfo {
		
	/**
	 * Constructor
	 */
	public SanNotFoundException(){
		super(ErrMsg);
	}

	public SanNotFoundException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public SanNotFoundException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// Without a cause, reason remains null; with one it reads like java.sql.SQLException:no
		// rows.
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
	 * Resolves to 302: SanServiceError 300 plus 2.
	 */
	private static final int ErrCode = SanNotFound;
	private static final String ErrMsg = "Cannot Found SAN Objects";
	
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
