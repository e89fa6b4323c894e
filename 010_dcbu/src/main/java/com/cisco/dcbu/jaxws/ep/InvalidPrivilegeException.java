/*
 * Web-service fault for a missing privilege, carrying a fixed message, a numeric code, an optional
 * detail text, a reason derived from a wrapped cause, and the privilege name. JAXB reads the
 * fields directly because of the FIELD access type.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised for invalid privilege issue.
 * The privilege indicates the name of missing privilege.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="InvalidPrivilegeException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.InvalidPrivilegeExceptionBean")
public class InvalidPrivilegeException extends Exception implements FaultInfo {

	/**
	 * Constructor
	 */
	public InvalidPrivilegeException(){
		super(ErrMsg);
	}

	public InvalidPrivilegeException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public InvalidPrivilegeException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// The reason is built as class name, colon, message, e.g. java.io.IOException:denied; with
		// a null cause it stays null.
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
	 * Return the privilege
	 * @return 
	 */
	public String getPrivilege() {
		return privilege;
	}

	/**
	 * Set the privilege
	 * @param privilege
	 */
	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	/**
	 * The literal 102 matches FaultInfo.InvalidPrivilege (AuthFailure 100 + 2).
	 */
	private static final int ErrCode = 102;
	private static final String ErrMsg = "Invalid Privilege";
	
	private String privilege;
	/**
	 * The field initializer runs before each constructor body, so every instance starts with code
	 * 102 until setCode changes it.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
