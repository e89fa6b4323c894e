/*
 * Declares the property contract for a Kerberos ticket CIM element through paired setters and
 * getters. Identity strings sit next to the service and remote-side names, a numeric ticket type,
 * and the Issued and Expires timestamps. The interface does not check that Expires falls after
 * Issued, so any ordering rule is left to implementations or callers.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_KerberosTicket extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();

	void setServiceCreationClassName(String serviceCreationClassName) throws IllegalArgumentException;
	String getServiceCreationClassName();

	void setServiceName(String serviceName) throws IllegalArgumentException;
	String getServiceName();

	void setAccessesService(String accessesService) throws IllegalArgumentException;
	String getAccessesService();

	void setRemoteID(String remoteID) throws IllegalArgumentException;
	String getRemoteID();

	/**
	 * TicketType is an UnsignedInteger16 code in the range 0 to 65535; this interface does not say
	 * what each value means.
	 */
	void setTicketType(UnsignedInteger16 ticketType) throws IllegalArgumentException;
	UnsignedInteger16 getTicketType();

	/**
	 * Issued and Expires both use CIMDateTime. Because that type can also hold an interval,
	 * callers comparing the two should confirm that both are absolute times.
	 */
	void setIssued(CIMDateTime issued) throws IllegalArgumentException;
	CIMDateTime getIssued();

	void setExpires(CIMDateTime expires) throws IllegalArgumentException;
	CIMDateTime getExpires();

	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

}
