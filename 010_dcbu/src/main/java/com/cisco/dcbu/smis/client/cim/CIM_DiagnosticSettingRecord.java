/*
 * Declares getter and setter pairs for a record of diagnostic test settings. Each property is
 * typed with a javax.cim value class, so unsigned CIM widths are kept on the Java side. Interface
 * methods are implicitly public and abstract, so the abstract modifier changes nothing, and
 * storage is left to implementations. Every setter declares the unchecked
 * IllegalArgumentException, which callers are not forced to catch.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

/**
 * The settings required to run a Diagnostic Test.
 */
public interface CIM_DiagnosticSettingRecord extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * HaltOnError and QuickMode use the Boolean wrapper rather than boolean, so null is a third
	 * value alongside true and false. Callers that unbox a getter result must check for null
	 * first.
	 */
	abstract void setHaltOnError(Boolean haltOnError)
		throws IllegalArgumentException;
		
	abstract Boolean getHaltOnError();
	abstract void setQuickMode(Boolean quickMode)
		throws IllegalArgumentException;
		
	abstract Boolean getQuickMode();
	/**
	 * UnsignedInteger8 holds 0 to 255, so a coverage value such as 200 still fits the type. These
	 * signatures set no tighter bound.
	 */
	abstract void setPercentOfTestCoverage(UnsignedInteger8 percentOfTestCoverage)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger8 getPercentOfTestCoverage();
	/**
	 * LoopControlParameter and LoopControl are separate arrays of different element types, and
	 * nothing in these signatures ties their lengths or order together.
	 */
	abstract void setLoopControlParameter(String[] loopControlParameter)
		throws IllegalArgumentException;
		
	abstract String[] getLoopControlParameter();
	abstract void setLoopControl(UnsignedInteger16[] loopControl)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getLoopControl();
	abstract void setOtherLoopControlDescriptions(String[] otherLoopControlDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getOtherLoopControlDescriptions();
	/**
	 * UnsignedInteger32 spans 0 to 4294967295, which is wider than Java int. A value above
	 * 2147483647 survives only if it is read through longValue(), not intValue().
	 */
	abstract void setResultPersistence(UnsignedInteger32 resultPersistence)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger32 getResultPersistence();
	abstract void setLogOptions(UnsignedInteger16[] logOptions)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getLogOptions();
	abstract void setOtherLogOptionsDescriptions(String[] otherLogOptionsDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getOtherLogOptionsDescriptions();
	abstract void setLogStorage(UnsignedInteger16[] logStorage)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getLogStorage();
	abstract void setOtherLogStorageDescriptions(String[] otherLogStorageDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getOtherLogStorageDescriptions();
	abstract void setVerbosityLevel(UnsignedInteger16[] verbosityLevel)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getVerbosityLevel();
	abstract void setInstanceID(String instanceID)
		throws IllegalArgumentException;
		
	abstract String getInstanceID();
	abstract void setServiceName(String serviceName)
		throws IllegalArgumentException;
		
	abstract String getServiceName();
	abstract void setManagedElementName(String managedElementName)
		throws IllegalArgumentException;
		
	abstract String getManagedElementName();
	/**
	 * ExpirationDate and CreationTimeStamp are CIMDateTime values. CIMDateTime can hold either an
	 * absolute time or an interval, and the type alone does not say which one a given value is.
	 */
	abstract void setExpirationDate(CIMDateTime expirationDate)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getExpirationDate();
	abstract void setRecordType(UnsignedInteger16 recordType)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getRecordType();
	abstract void setOtherRecordTypeDescription(String otherRecordTypeDescription)
		throws IllegalArgumentException;
		
	abstract String getOtherRecordTypeDescription();
	abstract void setCreationTimeStamp(CIMDateTime creationTimeStamp)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getCreationTimeStamp();
	abstract void setRecordFormat(String recordFormat)
		throws IllegalArgumentException;
		
	abstract String getRecordFormat();
	abstract void setRecordData(String recordData)
		throws IllegalArgumentException;
		
	abstract String getRecordData();
	abstract void setLocale(String locale)
		throws IllegalArgumentException;
		
	abstract String getLocale();
	abstract void setCaption(String caption)
		throws IllegalArgumentException;
		
	abstract String getCaption();
	abstract void setDescription(String description)
		throws IllegalArgumentException;
		
	abstract String getDescription();
	abstract void setElementName(String elementName)
		throws IllegalArgumentException;
		
	abstract String getElementName();
}
