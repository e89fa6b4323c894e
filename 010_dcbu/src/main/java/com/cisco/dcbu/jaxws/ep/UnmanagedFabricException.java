package com.cisco.dcbu.jaxws.ep;

import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * SAN service exception raised for unmanaged fabric issue.
 * The fabric key indicates the name of unmanaged fabric.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="UnmanagedFabricException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.UnmanagedFabricExceptionBean")
public class UnmanagedFabricException extends Exception implements FaultInfo {
		
	/**
	 * Constructor
	 */
	public UnmanagedFabricException(){
		// getMessage() is always ErrMsg. The unmanaged fabric is carried by fabricKey, not by the
		// message.
		super(ErrMsg);
	}

	public UnmanagedFabricException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public UnmanagedFabricException(String detail, Throwable cause){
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


	/**
	 * Resolves to 303 (SanServiceError 300 + 3).
	 */
	private static final int ErrCode = UnmanagedFabric;
	private static final String ErrMsg = "Fabric is not managed";
	
	
	/**
	 * Only setFabricKey fills this; every constructor leaves it null.
	 */
	private FabricKeyDO fabricKey;
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
