/*
 * Declares the code, detail and reason accessors that every web-service fault in this package
 * implements, plus the numeric fault codes they report.
 */
package com.cisco.dcbu.jaxws.ep;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Interface to define the code/detail pair of exceptions 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FaultInfo")
public interface FaultInfo extends Serializable {

	public int getCode();

	public void setCode(int code);

	public String getDetail();

	public void setDetail(String detail);

	public String getReason();
	public void setReason(String reasonDetail);

	/**
	 * Codes are grouped in blocks of 100 per area, each base derived from the previous one:
	 * authentication 100 to 103, web service 200 to 202, SAN 300 to 304, SNMP 400, discovery 500;
	 * a new code belongs inside its area's block.
	 */
	public static final int AuthFailure 		= 100;
	public static final int InvalidCredential 	= AuthFailure + 1;
	public static final int InvalidPrivilege 	= AuthFailure + 2;
	public static final int InvalidToken 		= AuthFailure + 3;

	public static final int WebServiceError 	= AuthFailure+100;
	public static final int InvalidArgument 	= WebServiceError + 1;
	public static final int UnreachableServer  	= WebServiceError + 2;

	public static final int SanServiceError 	= WebServiceError+100;
	public static final int InvalidKey 		 	= SanServiceError + 1;
	public static final int SanNotFound			= SanServiceError + 2;
	public static final int UnmanagedFabric  	= SanServiceError + 3;
	public static final int UnlicensedFabric  	= SanServiceError + 4;
	
	public static final int SnmpError 	        = SanServiceError+100;

	public static final int DiscoveryError 		= SnmpError+100;
}
