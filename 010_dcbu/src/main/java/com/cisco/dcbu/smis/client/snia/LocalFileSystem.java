/*
 * Wraps one CIM local file system instance and exposes its properties through typed getters and
 * setters, plus two method calls sent through the WBEM client. The constructor decides how the
 * instance is stored. For a client whose toString contains "WSManClient", typeConversion rebuilds
 * it so numeric, boolean, datetime and string-array properties and the four keys carry typed
 * values. For any other client it is stored as received. Getters cast values read from
 * mCimInstance, and setters reject null before calling setPropertyValue. requestStateChange and
 * getFileProperties invoke methods on the stored instance's object path and report any failure as
 * CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Uses the inherited mWBEMClient and mCimInstance: every accessor reads or writes mCimInstance,
 * and both method calls combine mWBEMClient with mCimInstance's object path. The constructor
 * passes both to super and then stores the instance either through typeConversion or through
 * setCIMInstance.
 */
public class LocalFileSystem extends CIMBase implements SNIA_LocalFileSystem {
	/**
	 * Returned by getClassVersion; it is a fixed constant and is never read from the wrapped
	 * instance or from the server.
	 */
	private static final String mClassVersion = "2.23.0";
	/**
	 * Key property names, in the same order typeConversion uses when it rebuilds the object path
	 * from the CPN_ key constants; getKeyPropertyNames hands out this array itself.
	 */
	private static final String[] mKeys = {"CSCreationClassName", "CSName", "CreationClassName", "Name"};

	/**
	 * Each getter, setter and conversion call looks its property up by one of these exact strings,
	 * so changing a value changes which property all of them touch together.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_GENERATION = "Generation";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";
	private static final String CPN_DETAILEDSTATUS = "DetailedStatus";
	private static final String CPN_OPERATINGSTATUS = "OperatingStatus";
	private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
	private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState";
	/**
	 * These four names repeat the entries of mKeys; typeConversion builds the object path from
	 * these constants while getKeyPropertyNames reports mKeys, so the two lists must stay in step.
	 */
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_ROOT = "Root";
	private static final String CPN_BLOCKSIZE = "BlockSize";
	private static final String CPN_FILESYSTEMSIZE = "FileSystemSize";
	private static final String CPN_AVAILABLESPACE = "AvailableSpace";
	private static final String CPN_READONLY = "ReadOnly";
	private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
	private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
	private static final String CPN_CASESENSITIVE = "CaseSensitive";
	private static final String CPN_CASEPRESERVED = "CasePreserved";
	private static final String CPN_CODESET = "CodeSet";
	private static final String CPN_MAXFILENAMELENGTH = "MaxFileNameLength";
	private static final String CPN_CLUSTERSIZE = "ClusterSize";
	private static final String CPN_FILESYSTEMTYPE = "FileSystemType";
	private static final String CPN_PERSISTENCETYPE = "PersistenceType";
	private static final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";
	private static final String CPN_NUMBEROFFILES = "NumberOfFiles";
	private static final String CPN_ISFIXEDSIZE = "IsFixedSize";
	private static final String CPN_RESIZEINCREMENT = "ResizeIncrement";
	private static final String CPN_PATHNAMESEPARATORSTRING = "PathNameSeparatorString";
	private static final String CPN_LOCALACCESSDEFINITIONREQUIRED = "LocalAccessDefinitionRequired";
	private static final String CPN_DIRECTORYSERVICEUSAGE = "DirectoryServiceUsage";
	private static final String CPN_MULTIPLEDISKSSUPPORTED = "MultipleDisksSupported";

	/**
	 * The client must not be null, because its toString is called right after super runs. For a
	 * WSMan client, a null pCIMInstance fails inside typeConversion at its first property lookup.
	 */
	public LocalFileSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected by text, not by class. Only a client whose toString contains
		// "WSManClient" gets typeConversion, which turns text such as "4096" into typed values.
		// Any other client's instance is stored unchanged, so typed getters work only if the
		// server already sent the declared types.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			super.setCIMInstance(pCIMInstance);
	}

	/**
	 * Overrides CIMBase; the value is the same for every LocalFileSystem object, whatever instance
	 * it wraps.
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String [] getKeyPropertyNames() {
		// Returns the shared static array itself, not a copy, so a caller that changes an element
		// changes the key list seen by every LocalFileSystem.
		return mKeys;
	}

	// Properties

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setInstanceID(java.lang.String)
	 */
	public void setInstanceID(java.lang.String pInstanceID) 
	throws IllegalArgumentException {
		// Every setter follows this pattern: a null argument throws IllegalArgumentException
		// before setPropertyValue runs, so a rejected call leaves the instance as it was. None of
		// these setters can clear a property to null.
		if(pInstanceID==null) 
			throw new IllegalArgumentException();

		// setPropertyValue receives the name, the CIM type and the value together. The type passed
		// must agree with the cast in the matching getter, here STRING_T with String; a mismatch
		// would show up later as a ClassCastException in the getter.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getInstanceID()
	 */
	public java.lang.String getInstanceID() {
		// InstanceID is not in typeConversion's lists, so for both client kinds this returns the
		// value as received. The cast throws ClassCastException if that value is not a String,
		// while a null value simply comes back as null.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCaption(java.lang.String)
	 */
	public void setCaption(java.lang.String pCaption) 
	throws IllegalArgumentException {
		if(pCaption==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCaption()
	 */
	public java.lang.String getCaption() {
		// Caption, like Description, ElementName and Status, is left untouched by typeConversion;
		// the getter is a plain cast of whatever mCimInstance holds.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setDescription(java.lang.String)
	 */
	public void setDescription(java.lang.String pDescription) 
	throws IllegalArgumentException {
		if(pDescription==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getDescription()
	 */
	public java.lang.String getDescription() {
		// Plain cast with no conversion step; a missing or empty value is returned as it is
		// stored.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setElementName(java.lang.String)
	 */
	public void setElementName(java.lang.String pElementName) 
	throws IllegalArgumentException {
		if(pElementName==null) 
			throw new IllegalArgumentException();

		// ElementName is stored as STRING_T with no length or content check; an empty string is
		// accepted because only null is rejected.
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getElementName()
	 */
	public java.lang.String getElementName() {
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setGeneration(javax.cim.UnsignedInteger64)
	 */
	public void setGeneration(javax.cim.UnsignedInteger64 pGeneration) 
	throws IllegalArgumentException {
		if(pGeneration==null) 
			throw new IllegalArgumentException();

		// Stored as UINT64_T. After a WSMan conversion the value is an UnsignedInteger64 parsed
		// from text, e.g. "7" becomes 7, or null if parsing failed.
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getGeneration()
	 */
	public javax.cim.UnsignedInteger64 getGeneration() {
		// Returns null when conversion failed or the property had no value, so callers must test
		// for null before calling methods such as longValue on the result.
		return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setInstallDate(javax.cim.CIMDateTime)
	 */
	public void setInstallDate(javax.cim.CIMDateTime pInstallDate) 
	throws IllegalArgumentException {
		if(pInstallDate==null) 
			throw new IllegalArgumentException();

		// DATETIME_T accepts any CIMDateTime, absolute or interval, while typeConversion only ever
		// produces CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getInstallDate()
	 */
	public javax.cim.CIMDateTime getInstallDate() {
		// The cast to CIMDateTime also accepts the CIMDateTimeAbsolute built by
		// getCIMDateTimeAbsoluteValue, since that class extends CIMDateTime.
		return (javax.cim.CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 */
	public void setOperationalStatus(javax.cim.UnsignedInteger16[] pOperationalStatus) 
	throws IllegalArgumentException {
		if(pOperationalStatus==null) 
			throw new IllegalArgumentException();

		// Array properties use UINT16_ARRAY_T. The null check covers only the array reference;
		// null elements inside it are not checked here.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getOperationalStatus()
	 */
	public javax.cim.UnsignedInteger16[] getOperationalStatus() {
		// After a WSMan conversion a single string such as "2" arrives as the one-element array
		// [2], and an empty string array as an empty array. An element that fails to parse makes
		// the whole value null.
		return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setStatusDescriptions(java.lang.String[])
	 */
	public void setStatusDescriptions(java.lang.String[] pStatusDescriptions) 
	throws IllegalArgumentException {
		if(pStatusDescriptions==null) 
			throw new IllegalArgumentException();

		// StatusDescriptions is the only string-array property; it is stored as STRING_ARRAY_T,
		// matching the String[] cast in the getter.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getStatusDescriptions()
	 */
	public java.lang.String[] getStatusDescriptions() {
		// Among the non-key conversions, this is the only property passed through
		// getStringArrValue. The cast to String[] throws ClassCastException if some other array
		// type is stored.
		return (java.lang.String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setStatus(java.lang.String)
	 */
	public void setStatus(java.lang.String pStatus) 
	throws IllegalArgumentException {
		if(pStatus==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getStatus()
	 */
	public java.lang.String getStatus() {
		// Status is a free string, unlike the numeric status properties that follow, so it needs
		// no parsing in either direction.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setHealthState(javax.cim.UnsignedInteger16)
	 */
	public void setHealthState(javax.cim.UnsignedInteger16 pHealthState) 
	throws IllegalArgumentException {
		if(pHealthState==null) 
			throw new IllegalArgumentException();

		// Each UINT16 state setter from here on stores an UnsignedInteger16 under its own name. No
		// allowed-value check is made beyond the 0 to 65535 range that UnsignedInteger16 itself
		// enforces.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getHealthState()
	 */
	public javax.cim.UnsignedInteger16 getHealthState() {
		// A WSMan value such as "5" becomes UnsignedInteger16 5. Non-numeric or out-of-range text
		// is rejected by the UnsignedInteger16 constructor, and the property is then left null.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCommunicationStatus(javax.cim.UnsignedInteger16)
	 */
	public void setCommunicationStatus(javax.cim.UnsignedInteger16 pCommunicationStatus) 
	throws IllegalArgumentException {
		if(pCommunicationStatus==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCommunicationStatus()
	 */
	public javax.cim.UnsignedInteger16 getCommunicationStatus() {
		// Converted by getUnsignedInteger16Value like HealthState, so the same null-on-bad-text
		// rule applies to this getter.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setDetailedStatus(javax.cim.UnsignedInteger16)
	 */
	public void setDetailedStatus(javax.cim.UnsignedInteger16 pDetailedStatus) 
	throws IllegalArgumentException {
		if(pDetailedStatus==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getDetailedStatus()
	 */
	public javax.cim.UnsignedInteger16 getDetailedStatus() {
		// Null here can mean either that the server sent no value or that its text failed to
		// parse; the getter cannot tell the two apart.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setOperatingStatus(javax.cim.UnsignedInteger16)
	 */
	public void setOperatingStatus(javax.cim.UnsignedInteger16 pOperatingStatus) 
	throws IllegalArgumentException {
		if(pOperatingStatus==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getOperatingStatus()
	 */
	public javax.cim.UnsignedInteger16 getOperatingStatus() {
		// Same conversion and cast path as the other 16-bit status getters; an already typed
		// UnsignedInteger16 from the server passes through unchanged.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setPrimaryStatus(javax.cim.UnsignedInteger16)
	 */
	public void setPrimaryStatus(javax.cim.UnsignedInteger16 pPrimaryStatus) 
	throws IllegalArgumentException {
		if(pPrimaryStatus==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getPrimaryStatus()
	 */
	public javax.cim.UnsignedInteger16 getPrimaryStatus() {
		// Reads the converted value; for a client that is not WSMan, a string stored under this
		// name makes the cast throw ClassCastException.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setEnabledState(javax.cim.UnsignedInteger16)
	 */
	public void setEnabledState(javax.cim.UnsignedInteger16 pEnabledState) 
	throws IllegalArgumentException {
		if(pEnabledState==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getEnabledState()
	 */
	public javax.cim.UnsignedInteger16 getEnabledState() {
		// EnabledState is converted to UnsignedInteger16, while OtherEnabledState next to it stays
		// a raw string.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setOtherEnabledState(java.lang.String)
	 */
	public void setOtherEnabledState(java.lang.String pOtherEnabledState) 
	throws IllegalArgumentException {
		if(pOtherEnabledState==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getOtherEnabledState()
	 */
	public java.lang.String getOtherEnabledState() {
		// Not converted by typeConversion; any value is returned as received, and a non-String
		// value throws ClassCastException here.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setRequestedState(javax.cim.UnsignedInteger16)
	 */
	public void setRequestedState(javax.cim.UnsignedInteger16 pRequestedState) 
	throws IllegalArgumentException {
		if(pRequestedState==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getRequestedState()
	 */
	public javax.cim.UnsignedInteger16 getRequestedState() {
		// This is only the stored property. requestStateChange below sends its own argument and
		// neither reads nor updates this property.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setEnabledDefault(javax.cim.UnsignedInteger16)
	 */
	public void setEnabledDefault(javax.cim.UnsignedInteger16 pEnabledDefault) 
	throws IllegalArgumentException {
		if(pEnabledDefault==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getEnabledDefault()
	 */
	public javax.cim.UnsignedInteger16 getEnabledDefault() {
		// Converted the same way as RequestedState; a missing property yields null rather than a
		// default state.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setTimeOfLastStateChange(javax.cim.CIMDateTime)
	 */
	public void setTimeOfLastStateChange(javax.cim.CIMDateTime pTimeOfLastStateChange) 
	throws IllegalArgumentException {
		if(pTimeOfLastStateChange==null) 
			throw new IllegalArgumentException();

		// Uses DATETIME_T like InstallDate; both are the only datetime properties, and both go
		// through getCIMDateTimeAbsoluteValue during conversion.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getTimeOfLastStateChange()
	 */
	public javax.cim.CIMDateTime getTimeOfLastStateChange() {
		// A WSMan datetime string that CIMDateTimeAbsolute cannot parse leaves this null, with the
		// stack trace printed during construction.
		return (javax.cim.CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setAvailableRequestedStates(javax.cim.UnsignedInteger16[])
	 */
	public void setAvailableRequestedStates(javax.cim.UnsignedInteger16[] pAvailableRequestedStates) 
	throws IllegalArgumentException {
		if(pAvailableRequestedStates==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getAvailableRequestedStates()
	 */
	public javax.cim.UnsignedInteger16[] getAvailableRequestedStates() {
		// Converted by the same array helper as OperationalStatus and CodeSet, so the one-element
		// wrapping and null-on-error rules apply here too.
		return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setTransitioningToState(javax.cim.UnsignedInteger16)
	 */
	public void setTransitioningToState(javax.cim.UnsignedInteger16 pTransitioningToState) 
	throws IllegalArgumentException {
		if(pTransitioningToState==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getTransitioningToState()
	 */
	public javax.cim.UnsignedInteger16 getTransitioningToState() {
		// One more 16-bit state value; it is converted independently of EnabledState, so the two
		// can differ in whether they are null.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCSCreationClassName(java.lang.String)
	 */
	public void setCSCreationClassName(java.lang.String pCSCreationClassName) 
	throws IllegalArgumentException {
		if(pCSCreationClassName==null) 
			throw new IllegalArgumentException();

		// CSCreationClassName is one of the four keys; typeConversion copies its value into the
		// rebuilt object path as a String.
		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCSCreationClassName()
	 */
	public java.lang.String getCSCreationClassName() {
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCSName(java.lang.String)
	 */
	public void setCSName(java.lang.String pCSName) 
	throws IllegalArgumentException {
		if(pCSName==null) 
			throw new IllegalArgumentException();

		// CSName is another key. During conversion a non-String value for it fails the cast in
		// getStringValue and goes into the object path as null.
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCSName()
	 */
	public java.lang.String getCSName() {
		// After conversion the key values exist both as instance properties and in the rebuilt
		// path. Both are read from the same source instance, so they start equal when the received
		// value is a String.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_CSNAME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCreationClassName(java.lang.String)
	 */
	public void setCreationClassName(java.lang.String pCreationClassName) 
	throws IllegalArgumentException {
		if(pCreationClassName==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCreationClassName()
	 */
	public java.lang.String getCreationClassName() {
		// Key property read from the instance's properties, not from its object path; the two can
		// hold different values if the received value was not a String.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setName(java.lang.String)
	 */
	public void setName(java.lang.String pName) 
	throws IllegalArgumentException {
		if(pName==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getName()
	 */
	public java.lang.String getName() {
		// Name is the last key in mKeys and in the rebuilt path; the getter returns the property
		// value, not the path key.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setRoot(java.lang.String)
	 */
	public void setRoot(java.lang.String pRoot) 
	throws IllegalArgumentException {
		if(pRoot==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ROOT, CIMDataType.STRING_T, pRoot);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getRoot()
	 */
	public java.lang.String getRoot() {
		// Root is a plain string property, not a key, and is left as received by typeConversion.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_ROOT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setBlockSize(javax.cim.UnsignedInteger64)
	 */
	public void setBlockSize(javax.cim.UnsignedInteger64 pBlockSize) 
	throws IllegalArgumentException {
		if(pBlockSize==null) 
			throw new IllegalArgumentException();

		// BlockSize, FileSystemSize, AvailableSpace, NumberOfFiles and ResizeIncrement are all
		// stored as UINT64_T and converted by getUnsignedInteger64Value.
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getBlockSize()
	 */
	public javax.cim.UnsignedInteger64 getBlockSize() {
		return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setFileSystemSize(javax.cim.UnsignedInteger64)
	 */
	public void setFileSystemSize(javax.cim.UnsignedInteger64 pFileSystemSize) 
	throws IllegalArgumentException {
		if(pFileSystemSize==null) 
			throw new IllegalArgumentException();

		// No consistency check is made across properties; for example, FileSystemSize is not
		// compared with BlockSize or AvailableSpace.
		setPropertyValue(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, pFileSystemSize);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getFileSystemSize()
	 */
	public javax.cim.UnsignedInteger64 getFileSystemSize() {
		return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FILESYSTEMSIZE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setAvailableSpace(javax.cim.UnsignedInteger64)
	 */
	public void setAvailableSpace(javax.cim.UnsignedInteger64 pAvailableSpace) 
	throws IllegalArgumentException {
		if(pAvailableSpace==null) 
			throw new IllegalArgumentException();

		// AvailableSpace is stored independently, so a value larger than FileSystemSize is
		// accepted.
		setPropertyValue(CPN_AVAILABLESPACE, CIMDataType.UINT64_T, pAvailableSpace);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getAvailableSpace()
	 */
	public javax.cim.UnsignedInteger64 getAvailableSpace() {
		return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_AVAILABLESPACE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setReadOnly(java.lang.Boolean)
	 */
	public void setReadOnly(java.lang.Boolean pReadOnly) 
	throws IllegalArgumentException {
		if(pReadOnly==null) 
			throw new IllegalArgumentException();

		// Boolean properties use BOOLEAN_T with no further check.
		setPropertyValue(CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getReadOnly()
	 */
	public java.lang.Boolean getReadOnly() {
		// After a WSMan conversion, false can also mean the server sent text other than "true" in
		// some letter case, because the conversion turns such text into false rather than null.
		return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_READONLY);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setEncryptionMethod(java.lang.String)
	 */
	public void setEncryptionMethod(java.lang.String pEncryptionMethod) 
	throws IllegalArgumentException {
		if(pEncryptionMethod==null) 
			throw new IllegalArgumentException();

		// EncryptionMethod and CompressionMethod are plain strings and are not converted.
		setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getEncryptionMethod()
	 */
	public java.lang.String getEncryptionMethod() {
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCompressionMethod(java.lang.String)
	 */
	public void setCompressionMethod(java.lang.String pCompressionMethod) 
	throws IllegalArgumentException {
		if(pCompressionMethod==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCompressionMethod()
	 */
	public java.lang.String getCompressionMethod() {
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCaseSensitive(java.lang.Boolean)
	 */
	public void setCaseSensitive(java.lang.Boolean pCaseSensitive) 
	throws IllegalArgumentException {
		if(pCaseSensitive==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, pCaseSensitive);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCaseSensitive()
	 */
	public java.lang.Boolean getCaseSensitive() {
		// Converted by getBooleanValue like ReadOnly; null means the property was absent, held
		// null, or held a type other than Boolean or String.
		return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_CASESENSITIVE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCasePreserved(java.lang.Boolean)
	 */
	public void setCasePreserved(java.lang.Boolean pCasePreserved) 
	throws IllegalArgumentException {
		if(pCasePreserved==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, pCasePreserved);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCasePreserved()
	 */
	public java.lang.Boolean getCasePreserved() {
		return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_CASEPRESERVED);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setCodeSet(javax.cim.UnsignedInteger16[])
	 */
	public void setCodeSet(javax.cim.UnsignedInteger16[] pCodeSet) 
	throws IllegalArgumentException {
		if(pCodeSet==null) 
			throw new IllegalArgumentException();

		// CodeSet is the third UINT16 array property; an empty array is accepted, since only a
		// null array is rejected.
		setPropertyValue(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getCodeSet()
	 */
	public javax.cim.UnsignedInteger16[] getCodeSet() {
		return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CODESET);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setMaxFileNameLength(javax.cim.UnsignedInteger32)
	 */
	public void setMaxFileNameLength(javax.cim.UnsignedInteger32 pMaxFileNameLength) 
	throws IllegalArgumentException {
		if(pMaxFileNameLength==null) 
			throw new IllegalArgumentException();

		// MaxFileNameLength and ClusterSize are the only 32-bit properties. They go through
		// getUnsignedInteger32Value, so "255" becomes UnsignedInteger32 255.
		setPropertyValue(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, pMaxFileNameLength);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getMaxFileNameLength()
	 */
	public javax.cim.UnsignedInteger32 getMaxFileNameLength() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXFILENAMELENGTH);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setClusterSize(javax.cim.UnsignedInteger32)
	 */
	public void setClusterSize(javax.cim.UnsignedInteger32 pClusterSize) 
	throws IllegalArgumentException {
		if(pClusterSize==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getClusterSize()
	 */
	public javax.cim.UnsignedInteger32 getClusterSize() {
		// Returns null when the text did not parse as an unsigned 32-bit value during conversion.
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CLUSTERSIZE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setFileSystemType(java.lang.String)
	 */
	public void setFileSystemType(java.lang.String pFileSystemType) 
	throws IllegalArgumentException {
		if(pFileSystemType==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FILESYSTEMTYPE, CIMDataType.STRING_T, pFileSystemType);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getFileSystemType()
	 */
	public java.lang.String getFileSystemType() {
		// FileSystemType is a plain string, not converted; it is distinct from the numeric
		// PersistenceType.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_FILESYSTEMTYPE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setPersistenceType(javax.cim.UnsignedInteger16)
	 */
	public void setPersistenceType(javax.cim.UnsignedInteger16 pPersistenceType) 
	throws IllegalArgumentException {
		if(pPersistenceType==null) 
			throw new IllegalArgumentException();

		// Stored as UnsignedInteger16; OtherPersistenceType below holds free text alongside it.
		setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getPersistenceType()
	 */
	public javax.cim.UnsignedInteger16 getPersistenceType() {
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setOtherPersistenceType(java.lang.String)
	 */
	public void setOtherPersistenceType(java.lang.String pOtherPersistenceType) 
	throws IllegalArgumentException {
		if(pOtherPersistenceType==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getOtherPersistenceType()
	 */
	public java.lang.String getOtherPersistenceType() {
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setNumberOfFiles(javax.cim.UnsignedInteger64)
	 */
	public void setNumberOfFiles(javax.cim.UnsignedInteger64 pNumberOfFiles) 
	throws IllegalArgumentException {
		if(pNumberOfFiles==null) 
			throw new IllegalArgumentException();

		// Stored as UINT64_T; during a WSMan conversion, text such as "1200" becomes
		// UnsignedInteger64 1200.
		setPropertyValue(CPN_NUMBEROFFILES, CIMDataType.UINT64_T, pNumberOfFiles);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getNumberOfFiles()
	 */
	public javax.cim.UnsignedInteger64 getNumberOfFiles() {
		return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFFILES);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setIsFixedSize(javax.cim.UnsignedInteger16)
	 */
	public void setIsFixedSize(javax.cim.UnsignedInteger16 pIsFixedSize) 
	throws IllegalArgumentException {
		if(pIsFixedSize==null) 
			throw new IllegalArgumentException();

		// IsFixedSize is stored as UnsignedInteger16, not Boolean, so it is converted by the
		// 16-bit helper. Text such as "true" fails that parse and leaves the property null.
		setPropertyValue(CPN_ISFIXEDSIZE, CIMDataType.UINT16_T, pIsFixedSize);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getIsFixedSize()
	 */
	public javax.cim.UnsignedInteger16 getIsFixedSize() {
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISFIXEDSIZE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setResizeIncrement(javax.cim.UnsignedInteger64)
	 */
	public void setResizeIncrement(javax.cim.UnsignedInteger64 pResizeIncrement) 
	throws IllegalArgumentException {
		if(pResizeIncrement==null) 
			throw new IllegalArgumentException();

		// Same 64-bit storage and conversion as BlockSize.
		setPropertyValue(CPN_RESIZEINCREMENT, CIMDataType.UINT64_T, pResizeIncrement);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getResizeIncrement()
	 */
	public javax.cim.UnsignedInteger64 getResizeIncrement() {
		return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RESIZEINCREMENT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setPathNameSeparatorString(java.lang.String)
	 */
	public void setPathNameSeparatorString(java.lang.String pPathNameSeparatorString) 
	throws IllegalArgumentException {
		if(pPathNameSeparatorString==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PATHNAMESEPARATORSTRING, CIMDataType.STRING_T, pPathNameSeparatorString);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getPathNameSeparatorString()
	 */
	public java.lang.String getPathNameSeparatorString() {
		// Not converted; a separator string such as "/" is returned exactly as received.
		return (java.lang.String)mCimInstance.getPropertyValue(CPN_PATHNAMESEPARATORSTRING);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setLocalAccessDefinitionRequired(javax.cim.UnsignedInteger16)
	 */
	public void setLocalAccessDefinitionRequired(javax.cim.UnsignedInteger16 pLocalAccessDefinitionRequired) 
	throws IllegalArgumentException {
		if(pLocalAccessDefinitionRequired==null) 
			throw new IllegalArgumentException();

		// LocalAccessDefinitionRequired, DirectoryServiceUsage and MultipleDisksSupported are
		// 16-bit values converted by getUnsignedInteger16Value.
		setPropertyValue(CPN_LOCALACCESSDEFINITIONREQUIRED, CIMDataType.UINT16_T, pLocalAccessDefinitionRequired);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getLocalAccessDefinitionRequired()
	 */
	public javax.cim.UnsignedInteger16 getLocalAccessDefinitionRequired() {
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCALACCESSDEFINITIONREQUIRED);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setDirectoryServiceUsage(javax.cim.UnsignedInteger16)
	 */
	public void setDirectoryServiceUsage(javax.cim.UnsignedInteger16 pDirectoryServiceUsage) 
	throws IllegalArgumentException {
		if(pDirectoryServiceUsage==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DIRECTORYSERVICEUSAGE, CIMDataType.UINT16_T, pDirectoryServiceUsage);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getDirectoryServiceUsage()
	 */
	public javax.cim.UnsignedInteger16 getDirectoryServiceUsage() {
		// Null means the property was missing or its text failed to parse during conversion.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTORYSERVICEUSAGE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#setMultipleDisksSupported(javax.cim.UnsignedInteger16)
	 */
	public void setMultipleDisksSupported(javax.cim.UnsignedInteger16 pMultipleDisksSupported) 
	throws IllegalArgumentException {
		if(pMultipleDisksSupported==null) 
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MULTIPLEDISKSSUPPORTED, CIMDataType.UINT16_T, pMultipleDisksSupported);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getMultipleDisksSupported()
	 */
	public javax.cim.UnsignedInteger16 getMultipleDisksSupported() {
		// Last of the typed getters; the same cast rule applies, so unconverted string data from a
		// client that is not WSMan throws ClassCastException.
		return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MULTIPLEDISKSSUPPORTED);
	}



	/**
	 * The body is empty: nothing is prepared here, and all data this class reads comes from the
	 * instance stored by the constructor or changed through the setters.
	 */
	public void initialize(ProviderHandle handle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance so its numeric, boolean, datetime and string-array properties and its
	 * key path carry typed CIM values instead of strings. Each helper below returns null for a
	 * property that is missing or fails to convert, so one bad value never aborts the whole
	 * conversion; it only leaves that property null.
	 */
	private  void typeConversion(CIMInstance pInstance) {

		// Non-key values that need typeConversion.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger64>(CPN_GENERATION,
						CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_GENERATION)),

						new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
								CIMDataType.DATETIME_T, 
								getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),

								new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
										CIMDataType.UINT16_ARRAY_T, 
										getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),

										new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
												CIMDataType.UINT16_T, 
												getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),

												new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONSTATUS,
														CIMDataType.UINT16_T, 
														getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),

														new CIMProperty<UnsignedInteger16>(CPN_DETAILEDSTATUS,
																CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),

																new CIMProperty<UnsignedInteger16>(CPN_OPERATINGSTATUS,
																		CIMDataType.UINT16_T, 
																		getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),

																		new CIMProperty<UnsignedInteger16>(CPN_PRIMARYSTATUS,
																				CIMDataType.UINT16_T, 
																				getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),

																				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
																						CIMDataType.UINT16_T, 
																						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),

																						new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
																								CIMDataType.UINT16_T, 
																								getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),

																								new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
																										CIMDataType.UINT16_T, 
																										getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),

																										new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
																												CIMDataType.DATETIME_T, 
																												getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),

																												new CIMProperty<UnsignedInteger16[]>(CPN_AVAILABLEREQUESTEDSTATES,
																														CIMDataType.UINT16_ARRAY_T, 
																														getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES)),

																														new CIMProperty<UnsignedInteger16>(CPN_TRANSITIONINGTOSTATE,
																																CIMDataType.UINT16_T, 
																																getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE)),

																																new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,
																																		CIMDataType.UINT64_T, 
																																		getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),

																																		new CIMProperty<UnsignedInteger64>(CPN_FILESYSTEMSIZE,
																																				CIMDataType.UINT64_T, 
																																				getUnsignedInteger64Value(pInstance, CPN_FILESYSTEMSIZE)),

																																				new CIMProperty<UnsignedInteger64>(CPN_AVAILABLESPACE,
																																						CIMDataType.UINT64_T, 
																																						getUnsignedInteger64Value(pInstance, CPN_AVAILABLESPACE)),

																																						new CIMProperty<Boolean>(CPN_READONLY,
																																								CIMDataType.BOOLEAN_T, 
																																								getBooleanValue(pInstance, CPN_READONLY)),

																																								new CIMProperty<Boolean>(CPN_CASESENSITIVE,
																																										CIMDataType.BOOLEAN_T, 
																																										getBooleanValue(pInstance, CPN_CASESENSITIVE)),

																																										new CIMProperty<Boolean>(CPN_CASEPRESERVED,
																																												CIMDataType.BOOLEAN_T, 
																																												getBooleanValue(pInstance, CPN_CASEPRESERVED)),

																																												new CIMProperty<UnsignedInteger16[]>(CPN_CODESET,
																																														CIMDataType.UINT16_ARRAY_T, 
																																														getUnsignedInteger16ArrValue(pInstance, CPN_CODESET)),

																																														new CIMProperty<UnsignedInteger32>(CPN_MAXFILENAMELENGTH,
																																																CIMDataType.UINT32_T, 
																																																getUnsignedInteger32Value(pInstance, CPN_MAXFILENAMELENGTH)),

																																																new CIMProperty<UnsignedInteger32>(CPN_CLUSTERSIZE,
																																																		CIMDataType.UINT32_T, 
																																																		getUnsignedInteger32Value(pInstance, CPN_CLUSTERSIZE)),

																																																		new CIMProperty<UnsignedInteger16>(CPN_PERSISTENCETYPE,
																																																				CIMDataType.UINT16_T, 
																																																				getUnsignedInteger16Value(pInstance, CPN_PERSISTENCETYPE)),

																																																				new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFFILES,
																																																						CIMDataType.UINT64_T, 
																																																						getUnsignedInteger64Value(pInstance, CPN_NUMBEROFFILES)),

																																																						new CIMProperty<UnsignedInteger16>(CPN_ISFIXEDSIZE,
																																																								CIMDataType.UINT16_T, 
																																																								getUnsignedInteger16Value(pInstance, CPN_ISFIXEDSIZE)),

																																																								new CIMProperty<UnsignedInteger64>(CPN_RESIZEINCREMENT,
																																																										CIMDataType.UINT64_T, 
																																																										getUnsignedInteger64Value(pInstance, CPN_RESIZEINCREMENT)),

																																																										new CIMProperty<UnsignedInteger16>(CPN_LOCALACCESSDEFINITIONREQUIRED,
																																																												CIMDataType.UINT16_T, 
																																																												getUnsignedInteger16Value(pInstance, CPN_LOCALACCESSDEFINITIONREQUIRED)),

																																																												new CIMProperty<UnsignedInteger16>(CPN_DIRECTORYSERVICEUSAGE,
																																																														CIMDataType.UINT16_T, 
																																																														getUnsignedInteger16Value(pInstance, CPN_DIRECTORYSERVICEUSAGE)),

																																																														new CIMProperty<UnsignedInteger16>(CPN_MULTIPLEDISKSSUPPORTED,
																																																																CIMDataType.UINT16_T, 
																																																																getUnsignedInteger16Value(pInstance, CPN_MULTIPLEDISKSSUPPORTED)),

				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS,
						CIMDataType.STRING_ARRAY_T,
						getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

		};
		// deriveInstance returns a new CIMInstance and leaves pInstance unchanged, which is why
		// the original object path can still be read from pInstance below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values that need typeConversion.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_CSCREATIONCLASSNAME,
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
						new CIMProperty<String>(CPN_CSNAME,
								CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_CSNAME)),
								new CIMProperty<String>(CPN_CREATIONCLASSNAME,
										CIMDataType.STRING_T, 
										getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
										new CIMProperty<String>(CPN_NAME,
												CIMDataType.STRING_T, 
												getStringValue(pInstance, CPN_NAME)),
		};
		// The original path supplies everything except the keys; only its key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, object name and XML schema name are copied, and keyProps
		// replaces the key list. A key whose value failed to convert therefore appears in the new
		// path with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		// The path is applied to tempInst, not to pInstance, so the converted properties and the
		// new path end up in one stored instance; reversing the order would drop one of the two
		// changes.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value that is already an UnsignedInteger64 is returned unchanged; anything else is cast to
	 * String and parsed, e.g. "1073741824" gives that number. A failed cast or a failed parse is
	 * caught, and the result stays null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;

		// A property missing from the instance skips the whole lookup and leaves the result null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger64 ) 
				propertyValue = (UnsignedInteger64)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// The stack trace is printed and the method carries on; callers only ever see
					// a null result, never the exception itself.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Text is passed to the CIMDateTimeAbsolute string constructor. Anything it rejects, or a
	 * value that is neither a datetime nor a String, leaves the result null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ) 
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16 array is returned as is; a String array is parsed
	 * element by element; anything else is cast to one String and wrapped in a one-element array,
	 * e.g. "3" gives [3]. An empty String array gives an empty array, not null.
	 */
	private javax.cim.UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof javax.cim.UnsignedInteger16[] ) 
				propertyValue = (UnsignedInteger16[])property.getValue();
			else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// The result array is assigned before parsing starts. If one element
							// fails to parse, the catch sets the result to null, so ["2","x","3"]
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else {
						// This branch also receives a null value, because a null reference fails
						// the String[] instanceof test; it then reaches the parse with null text.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset also covers the one-element branch, where the array is created
					// before its single slot is parsed. Without it, an array holding null would be
					// returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern as the 64-bit helper, but for 16-bit values: a typed value passes through, text
	 * is parsed, and any failure yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16 ) 
				propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used only for the four key properties. There is no parsing: a String passes through, and any
	 * other type fails the cast, giving null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the property as a Boolean. A string becomes true only when it equals "true" ignoring
	 * case, so "TRUE" gives true, while "yes" or "1" give false, not null. Null is returned when
	 * the property is absent, holds null, or holds a type other than Boolean or String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		// Used for ReadOnly, CaseSensitive and CasePreserved during conversion.
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof Boolean ) 
				propertyValue = (Boolean)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// A null string is mapped to null explicitly, so only non-null text goes
					// through the Boolean string constructor.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern as the 16-bit helper; text outside the unsigned 32-bit range fails the parse
	 * and leaves null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger32 ) 
				propertyValue = (UnsignedInteger32)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
	 */
	public javax.cim.UnsignedInteger32 requestStateChange(javax.cim.UnsignedInteger16 pRequestedState, javax.cim.CIMObjectPath pJob, javax.cim.CIMDateTime pTimeoutPeriod) 
	throws WBEMException {
		// pTimeoutPeriod and pRequestedState are not checked for null, so a null value is sent as
		// a null argument.
		try {
			// The call sends RequestedState and TimeoutPeriod as input arguments; Job is an output
			// parameter and is not sent. No output arguments are collected.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// The call targets the stored instance's object path; after a WSMan conversion, that
			// is the rebuilt path with String keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
					"RequestStateChange", inParams, outParams);
			// The method's return value is cast to UnsignedInteger32. A null return value comes
			// back as null, while a value of another type throws ClassCastException and is
			// reported through the catch below.
			return (javax.cim.UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// Every failure, including a WBEMException thrown by invokeMethod, is replaced by a
			// new WBEMException carrying only CIM_ERR_FAILED, so the original error code and
			// message do not reach the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.snia.SNIA_LocalFileSystem#getFileProperties(java.lang.String, java.lang.String, javax.cim.UnsignedInteger64, java.lang.String[])
	 */
	public javax.cim.UnsignedInteger32 getFileProperties(java.lang.String pDirectoryName, java.lang.String pHandle, javax.cim.UnsignedInteger64 pNumberOfFiles, java.lang.String pFileRecs[])	
	throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// Sent to the stored instance's object path, like requestStateChange, with null input
			// and output argument arrays.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
					"GetFileProperties", inParams, outParams);
			// As in requestStateChange, a null return value yields null, and any type other than
			// UnsignedInteger32 fails here.
			return (javax.cim.UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// Collapses every error, including exceptions from the cast, into CIM_ERR_FAILED with
			// no cause attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
