/*
 * Web-service fault for a server that cannot be reached, using fault code 202 (WebServiceError 200
 * + 2) and the fixed message Server is unreachable. The server address is held separately from
 * detail and reason. It stays null until setServerAddr is called, since no constructor takes it.
 */
package com.cisco.dcbu.jaxws.ep;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.ws.WebFault;

/**
 * LAN service exception raised for un reachable issue.
 * The serverAddr indicates the address of unreachable server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name="UnreachableServerException", 
			faultBean="com.cisco.dcbu.jaxws.wo.fault.UnreachableServerExceptionBean")
public class UnreachableServerException extends Exception implements FaultInfo {
		
	/**
	 * Constructor
	 */
	public UnreachableServerException(){
		super(ErrMsg);
	}

	public UnreachableServerException(String detail){
		super(ErrMsg);
		this.detail = detail;
	}

	public UnreachableServerException(String detail, Throwable cause){
		super(ErrMsg, cause);
		this.detail = detail;
		// With a cause, reason becomes its class name, a colon and its message, for example
		// java.net.ConnectException:Connection refused; otherwise reason is null.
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
	 * Return the server address
	 * @return server address
	 */
	public String getServerAddr() {
		return serverAddr;
	}


	/**
	 * Set the server address
	 * @param server address
	 */
	public void setServerAddr(String serverAddr) {
		this.serverAddr = serverAddr;
	}


	private static final int ErrCode = UnreachableServer;
	private static final String ErrMsg = "Server is unreachable";
	
	
	private String serverAddr;
	/**
	 * Initialized to ErrCode before any constructor body runs, so all three constructors yield
	 * code 202.
	 */
	protected int code = ErrCode;
	protected String detail;
	protected String reason;
}
