/*
 * Web-service fault reported when a fabric lacks a license, with fault code 304 (SanServiceError
 * 300 + 4) and a fixed message. Besides the FaultInfo detail and reason it carries the affected
 * fabric's key. Only setFabricKey fills that key, so it is null unless a caller sets it.
 */
package com.cisco.dcbu.jaxws.ep;

import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised for unlicensed fabric issue.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="UnlicensedFabricException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.UnlicensedFabricExceptionBean")
public class UnlicensedFabricException extends Exception implements FaultInfo {

		
	/**
	 * Constructor
	 */
	public UnlicensedFabricException(){
		super(ErrMsg);
	}

	public UnlicensedFabricException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public UnlicensedFabricException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// The reason joins the cause's class name and message with a colon; a null cause leaves
		// reason null while detail is still stored.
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
	 * Return the fabric key
	 * @return the fabric key object
	 */
	public FabricKeyDO getFabricKey() {
		return fabricKey;
	}


	/**
	 * Set the fabric key
	 * @param fabric key
	 */
	public void setFabricKey(FabricKeyDO fabricKey) {
		this.fabricKey = fabricKey;
	}


	private static final int ErrCode = UnlicensedFabric;
	private static final String ErrMsg = "Fabric is not licensed";
	
	private FabricKeyDO fabricKey;
	/**
	 * Each instance starts at code 304; setCode can overwrite it, and getCode returns whatever
	 * value is current.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
