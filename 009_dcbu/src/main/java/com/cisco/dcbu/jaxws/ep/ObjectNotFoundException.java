/*
 * Fault thrown by the SAN services when a looked-up object does not exist. @WebFault binds it to
 * its fault bean; both constructors set the message to ErrMsg, while detail, reason and code hold
 * the data sent with the fault.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised when a looked-up object does not exist; the detail names it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="ObjectNotFoundException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.ObjectNotFoundExceptionBean")
public class ObjectNotFoundException extends Exception implements FaultInfo {

	public static final int ErrCode = SanNotFound;
	public static final String ErrMsg = "Cannot Found SAN Objects";

	public ObjectNotFoundException(){
		super(ErrMsg);
	}

	/**
	 * detail is where the name of the missing object goes; neither constructor fills reason, so it
	 * stays null until setReason is called.
	 */
	public ObjectNotFoundException(String detail){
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
	 * Starts at ErrCode (SanNotFound from FaultInfo); setCode can replace it for one instance.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
