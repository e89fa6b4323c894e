/*
 * Fault that a JAX-WS endpoint throws when a caller cannot be authenticated. The @WebFault
 * annotation binds it to its fault bean, and the code, detail and reason fields carry the fault's
 * data; the Java message is always ErrMsg.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * Web service exception raised when the caller cannot be authenticated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="AuthFailureException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.AuthFailureExceptionBean")
public class AuthFailureException extends Exception implements FaultInfo {

	public static final int ErrCode = AuthFailure;
	public static final String ErrMsg = "Authentication failed";

	public AuthFailureException(){
		super(ErrMsg);
	}

	/**
	 * The caller's text goes only into detail; the message stays ErrMsg.
	 */
	public AuthFailureException(String detail){
		super(ErrMsg);
		this.detail = detail;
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
	 * Starts at ErrCode (the FaultInfo constant AuthFailure); setCode can replace it for one
	 * instance.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
