package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * The CIM_OSPFServiceCapabilities class supports extensions for
 * qualifying the ServiceCapabilities of the CIM_OSPFService class.
 * <p>
 * CIM_OSPFServiceCapabilities properties:
 * <ul>
 * <li>SupportNSSA</li>
 * <li>SupportOnDemand</li>
 * <li>SupportMOSPF</li>
 * <li>InstanceID</li>
 * <li>ElementName</li>
 * <li>Caption</li>
 * <li>Description</li>
 * </ul>
 *
 * CIM_OSPFServiceCapabilities methods:
 * <ul>
 * <li>public String getClassVersion();</li>
 * <li>public String[] getKeyPropertyNames();</li>
 * <li>public void setSupportNSSA(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getSupportNSSA();</li>
 * <li>public void setSupportOnDemand(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getSupportOnDemand();</li>
 * <li>public void setSupportMOSPF(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getSupportMOSPF();</li>
 * <li>public void setInstanceID(String) throws IllegalArgumentException;</li>
 * <li>public String getInstanceID();</li>
 * <li>public void setElementName(String) throws IllegalArgumentException;</li>
 * <li>public String getElementName();</li>
 * <li>public void setCaption(String) throws IllegalArgumentException;</li>
 * <li>public String getCaption();</li>
 * <li>public void setDescription(String) throws IllegalArgumentException;</li>
 * <li>public String getDescription();</li>
 * </ul>
 */
public interface CIM_OSPFServiceCapabilities extends CIMBaseInterface {
	/**
	 * Returns the version string of the CIM class that this interface maps.
	 */
	public String getClassVersion();
	/**
	 * Returns the names of the key properties whose values identify one capabilities instance.
	 */
	public String[] getKeyPropertyNames();
	/**
	 * The three Support flags use the Boolean wrapper, so each can be null as well as true or
	 * false. Unboxing null into boolean throws NullPointerException.
	 */
	public void setSupportNSSA(Boolean prop) throws IllegalArgumentException;
	public Boolean getSupportNSSA();
	public void setSupportOnDemand(Boolean prop) throws IllegalArgumentException;
	public Boolean getSupportOnDemand();
	public void setSupportMOSPF(Boolean prop) throws IllegalArgumentException;
	public Boolean getSupportMOSPF();
	/**
	 * InstanceID appears among this class's properties, unlike the service, which has SystemName,
	 * CreationClassName and Name.
	 */
	public void setInstanceID(String prop) throws IllegalArgumentException;
	public String getInstanceID();
	public void setElementName(String prop) throws IllegalArgumentException;
	public String getElementName();
	public void setCaption(String prop) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String prop) throws IllegalArgumentException;
	public String getDescription();
}
