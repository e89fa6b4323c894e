/*
 * Declares accessors for a diagnostics log's properties, covering record capacity and count, state
 * values and status. It also declares two operations, clearLog and requestStateChange, each
 * returning an UnsignedInteger32 and declaring the checked WBEMException. Property setters declare
 * only the unchecked IllegalArgumentException, so they can be called without a try block, while
 * the two operations cannot.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * The Diagnostics Log provides access for identifying the 
 * Diagnostic Test results stored in the Log.
 */
public interface CIM_DiagnosticsLog extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	abstract void setInstanceID(String instanceID)
		throws IllegalArgumentException;
		
	abstract String getInstanceID();
	/**
	 * MaxNumberOfRecords and CurrentNumberOfRecords are UnsignedInteger64 values, reaching
	 * 18446744073709551615, which is past Long.MAX_VALUE. With longValue(), a count of
	 * 9223372036854775808 wraps to -9223372036854775808, so compare counts through
	 * bigIntegerValue().
	 */
	abstract void setMaxNumberOfRecords(UnsignedInteger64 maxNumberOfRecords)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger64 getMaxNumberOfRecords();
	abstract void setCurrentNumberOfRecords(UnsignedInteger64 currentNumberOfRecords)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger64 getCurrentNumberOfRecords();
	/**
	 * OverwritePolicy and LogState are single UnsignedInteger16 codes from 0 to 65535. No narrower
	 * set of codes is declared.
	 */
	abstract void setOverwritePolicy(UnsignedInteger16 overwritePolicy)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getOverwritePolicy();
	abstract void setLogState(UnsignedInteger16 logState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getLogState();
	abstract void setEnabledState(UnsignedInteger16 enabledState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getEnabledState();
	abstract void setOtherEnabledState(String otherEnabledState)
		throws IllegalArgumentException;
		
	abstract String getOtherEnabledState();
	/**
	 * RequestedState has a plain setter here as well as the requestStateChange operation below,
	 * and only the operation declares WBEMException.
	 */
	abstract void setRequestedState(UnsignedInteger16 requestedState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getRequestedState();
	abstract void setEnabledDefault(UnsignedInteger16 enabledDefault)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getEnabledDefault();
	abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getTimeOfLastStateChange();
	abstract void setInstallDate(CIMDateTime installDate)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getInstallDate();
	abstract void setName(String name)
		throws IllegalArgumentException;
		
	abstract String getName();
	abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getOperationalStatus();
	abstract void setStatusDescriptions(String[] statusDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getStatusDescriptions();
	abstract void setStatus(String status)
		throws IllegalArgumentException;
		
	abstract String getStatus();
	abstract void setHealthState(UnsignedInteger16 healthState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getHealthState();
	abstract void setCaption(String caption)
		throws IllegalArgumentException;
		
	abstract String getCaption();
	abstract void setDescription(String description)
		throws IllegalArgumentException;
		
	abstract String getDescription();
	abstract void setElementName(String elementName)
		throws IllegalArgumentException;
		
	abstract String getElementName();
	/**
	 * clearLog takes no arguments. Whether CurrentNumberOfRecords reads differently afterwards
	 * depends on the implementation.
	 */
	abstract UnsignedInteger32 clearLog() throws WBEMException;
	abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
