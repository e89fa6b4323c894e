/*
 * Declares a client contract for a CIM service element that exposes its properties as typed setter
 * and getter pairs. It adds five operations that each return an UnsignedInteger32 and are declared
 * to throw WBEMException. Every setter is declared to throw IllegalArgumentException. Two of the
 * operations take a CIMObjectPath that names the node to act on. Two take no arguments. The fifth,
 * requestStateChange, has the same signature as in the SAP contract, so callers can treat state
 * changes alike across both.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ClusteringService extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setSystemCreationClassName(String value) throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String value) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String value) throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	public void setPrimaryOwnerName(String value) throws IllegalArgumentException;

	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String value) throws IllegalArgumentException;

	public String getPrimaryOwnerContact();

	public void setStartMode(String value) throws IllegalArgumentException;

	public String getStartMode();

	/**
	 * Started is typed as the Boolean wrapper, not the boolean primitive, so the signature also
	 * admits null, which a primitive could not carry.
	 */
	public void setStarted(Boolean value) throws IllegalArgumentException;

	public Boolean getStarted();

	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String value) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	/**
	 * EnabledDefault shares the UnsignedInteger16 type with EnabledState and RequestedState, so a
	 * value read from one can be passed to another's setter without conversion.
	 */
	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] value) throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String value) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * The node is identified by a CIMObjectPath rather than a local object. The UnsignedInteger32
	 * return reports the outcome as a number, not as a Java object.
	 */
	public UnsignedInteger32 addNode(CIMObjectPath node) throws WBEMException;

	/**
	 * Mirrors addNode in signature, so the same CIMObjectPath can be used to add a node and later
	 * to evict it.
	 */
	public UnsignedInteger32 evictNode(CIMObjectPath node) throws WBEMException;

	/**
	 * Takes no arguments; like stopService, it acts on the element itself and reports through an
	 * UnsignedInteger32 or a WBEMException.
	 */
	public UnsignedInteger32 startService() throws WBEMException;

	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Its signature matches the other requestStateChange declarations in this package, which lets
	 * generic callers use it the same way.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
			CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
