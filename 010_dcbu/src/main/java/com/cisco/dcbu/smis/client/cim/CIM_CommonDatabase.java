/*
 * Declares a client contract for a database element whose properties are typed setter and getter
 * pairs. These mix strings, CIMDateTime times, unsigned 16- and 32-bit numbers, and arrays for
 * status values. Every setter is declared to throw IllegalArgumentException. The one operation,
 * requestStateChange, is declared to throw WBEMException and returns an UnsignedInteger32.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CommonDatabase extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setDatabaseVersion(String value) throws IllegalArgumentException;

	public String getDatabaseVersion();

	/**
	 * CIMDateTime admits both absolute and interval forms, and the signature does not restrict
	 * which one is stored here.
	 */
	public void setLastBackup(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getLastBackup();

	/**
	 * UnsignedInteger32 covers 0 to 4294967295. The size amount therefore cannot be negative or
	 * exceed that bound, while SizeUnits is a separate 16-bit property.
	 */
	public void setSizeAllocated(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getSizeAllocated();

	public void setSizeUnits(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getSizeUnits();

	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String value) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	/**
	 * Several 16-bit codes can be held at once; the array is passed and returned whole, not edited
	 * element by element.
	 */
	public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] value) throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String value) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * Same three-argument signature as the other requestStateChange declarations in this package,
	 * so a generic state-change caller works here unchanged.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
			CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
