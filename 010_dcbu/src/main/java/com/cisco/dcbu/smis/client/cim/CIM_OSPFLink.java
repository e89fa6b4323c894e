/*
 * Declares the client-side contract for an OSPF link. It has getter/setter pairs for link type,
 * hello and dead intervals, multicast forwarding, connectivity status and identity text, plus
 * read-only class version and key-name accessors, and declares no WBEMException-throwing method.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_OSPFLink extends CIMBaseInterface
{
	public String getClassVersion();
	
	public String[] getKeyPropertyNames();
	
	public void setLinkType(UnsignedInteger16 linkType) throws IllegalArgumentException;
	public UnsignedInteger16 getLinkType();	
	
	/**
	 * HelloInterval and RouterDeadInterval are independent UnsignedInteger32 setters. Nothing here
	 * keeps the dead interval longer than the hello interval, so the caller must keep that
	 * relation.
	 */
	public void setHelloInterval(UnsignedInteger32 helloInterval) throws IllegalArgumentException;
	public UnsignedInteger32 getHelloInterval();	
	
	public void setRouterDeadInterval(UnsignedInteger32 routerDeadInterval) throws IllegalArgumentException;
	public UnsignedInteger32 getRouterDeadInterval();	
	
	public void setMulticastForwarding(UnsignedInteger16 multicastForwarding) throws IllegalArgumentException;
	public UnsignedInteger16 getMulticastForwarding();	
	
	public void setConnectivityStatus(UnsignedInteger16 connectivityStatus) throws IllegalArgumentException;
	public UnsignedInteger16 getConnectivityStatus();	
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();	
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();	
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();	
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	
}
