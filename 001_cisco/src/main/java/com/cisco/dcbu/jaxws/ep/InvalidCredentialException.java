/*
 * Checked web service fault for rejected credentials. It keeps ErrMsg as its message, the caller's
 * text in detail, a summary of the cause in reason and a code that can be reset. It also holds the
 * user name and password that callers set on it.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * Web service exception raised when a user name or password is not accepted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="InvalidCredentialException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.InvalidCredentialExceptionBean")
public class InvalidCredentialException extends Exception implements FaultInfo {

	/**
	 * InvalidCredential is not declared here, so it comes from the FaultInfo interface.
	 */
	public static final int ErrCode = InvalidCredential;
	public static final String ErrMsg = "Invalid credential";

	public InvalidCredentialException(){
		super(ErrMsg);
	}

	public InvalidCredentialException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public InvalidCredentialException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// A cause java.lang.SecurityException with message "denied" gives the reason
		// "java.lang.SecurityException:denied". With a null cause, reason stays null.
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
	 * The username and password fields are written only through these setters, and no constructor
	 * fills them.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Field initializers give every instance ErrCode before any constructor body runs.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
	protected String username;
	protected String password;
}
