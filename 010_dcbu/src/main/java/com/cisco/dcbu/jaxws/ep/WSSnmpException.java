package com.cisco.dcbu.jaxws.ep;

import com.cisco.dcbu.lib.snmp.SnmpException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * WS exception raised for SNMP communication issues.
 * If the original exception is timeout, the corresponding flag property
 *  will be set. Same case for unmanageability. 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="SnmpException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.SnmpExceptionBean")
public class WSSnmpException extends Exception implements FaultInfo{
	/**
	 * Resolves to 400 (SanServiceError 300 + 100).
	 */
	public static final int ErrCode = SnmpError;
	public static final String ErrMsg = "SNMP query has error/failed";
	/**
	 * Constructor
	 */
	public WSSnmpException(){
		super(ErrMsg);
	}

	public WSSnmpException(SnmpException snmpE){
		// Delegates to the String constructor, so detail gets the SNMP message while getMessage()
		// stays ErrMsg. This path sets no cause and no reason. A null snmpE throws
		// NullPointerException here.
		this(snmpE.getMessage());
		this.timeout = snmpE.isTimeOut();
		this.unmanageable = snmpE.isUnmanageableError();
	}
	
	public WSSnmpException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public WSSnmpException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// reason is built only when cause is non-null, as "className:message". Otherwise it stays
		// null.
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
	 * Return whether the query is timeout.
	 * @return true if query failed due to timeout, otherwise false.
	 */
	public boolean isTimeout() {
		return timeout;
	}


	/**
	 * Set the timeout flag.
	 * @param isTimeOut
	 */
	public void setTimeout(boolean isTimeOut) {
		this.timeout = isTimeOut;
	}


	/**
	 * Return whether the devices is unmanageable.
	 * @return true if the device is unmanageable, otherwise false.
	 */
	public boolean isUnmanageable() {
		return unmanageable;
	}


	/**
	 * Set the unmanageable flag
	 * @param isUnmanageable
	 */
	public void setUnmanageable(boolean isUnmanageable) {
		this.unmanageable = isUnmanageable;
	}

	/**
	 * Both flags default to false. They are set only by the SnmpException constructor or by their
	 * setters.
	 */
	private boolean timeout;
	private boolean unmanageable;
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
