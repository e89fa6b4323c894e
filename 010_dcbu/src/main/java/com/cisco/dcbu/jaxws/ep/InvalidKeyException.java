/*
 * Fault the SAN services throw when no object matches a key. Each of the three constructors sets
 * the message to ErrMsg; the two-argument form also chains the cause and records it in reason.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised when an object cannot be found by its key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="InvalidKeyException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.InvalidKeyExceptionBean")
public class InvalidKeyException extends Exception implements FaultInfo {

	/**
	 * Constructor
	 */
	public InvalidKeyException(){
		super(ErrMsg);
	}

	public InvalidKeyException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	/**
	 * With a cause, reason joins its class name and message with a colon: new
	 * IllegalStateException("closed") gives java.lang.IllegalStateException:closed. With a null
	 * cause, reason stays null.
	 */
	public InvalidKeyException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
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
	 * Private here, so callers see the code only through getCode, which returns ErrCode unless
	 * setCode changed it.
	 */
	private static final int ErrCode = InvalidKey;
	private static final String ErrMsg = "Invalid Key";
	
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
