package com.cisco.dcbu.smis.client.cim;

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
 * @version 2.6.0
 *
 */
public class TapeDrive extends CIMBase implements CIM_TapeDrive {
    private static final String mClassVersion = "2.6.0";
    /**
     * The order and spelling must match the key properties rebuilt in typeConversion and the CPN_
     * constants for the same names.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

	/**
	 * Each CPN_ name is used both to look up a property and to create it, so it must match the
	 * property name in the instance exactly.
	 */
	private static final String CPN_EOTWARNINGZONESIZE = "EOTWarningZoneSize";
	
	private static final String CPN_MAXPARTITIONCOUNT = "MaxPartitionCount";
	
	private static final String CPN_PADDING = "Padding";
	
	private static final String CPN_MAXREWINDTIME = "MaxRewindTime";
	
	private static final String CPN_CAPABILITIES = "Capabilities";
	
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
	
	private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
	
	private static final String CPN_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported";
	
	private static final String CPN_MAXMEDIASIZE = "MaxMediaSize";
	
	private static final String CPN_DEFAULTBLOCKSIZE = "DefaultBlockSize";
	
	private static final String CPN_MAXBLOCKSIZE = "MaxBlockSize";
	
	private static final String CPN_MINBLOCKSIZE = "MinBlockSize";
	
	private static final String CPN_NEEDSCLEANING = "NeedsCleaning";
	
	private static final String CPN_MEDIAISLOCKED = "MediaIsLocked";
	
	private static final String CPN_SECURITY = "Security";
	
	private static final String CPN_LASTCLEANED = "LastCleaned";
	
	private static final String CPN_MAXACCESSTIME = "MaxAccessTime";
	
	private static final String CPN_UNCOMPRESSEDDATARATE = "UncompressedDataRate";
	
	private static final String CPN_LOADTIME = "LoadTime";
	
	private static final String CPN_UNLOADTIME = "UnloadTime";
	
	private static final String CPN_MOUNTCOUNT = "MountCount";
	
	private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount";
	
	private static final String CPN_TOTALMOUNTTIME = "TotalMountTime";
	
	private static final String CPN_UNITSDESCRIPTION = "UnitsDescription";
	
	private static final String CPN_MAXUNITSBEFORECLEANING = "MaxUnitsBeforeCleaning";
	
	private static final String CPN_UNITSUSED = "UnitsUsed";
	
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	
	private static final String CPN_SYSTEMNAME = "SystemName";
	
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	
	private static final String CPN_DEVICEID = "DeviceID";
	
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	
	private static final String CPN_AVAILABILITY = "Availability";
	
	private static final String CPN_STATUSINFO = "StatusInfo";
	
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	
	private static final String CPN_INSTALLDATE = "InstallDate";
	
	private static final String CPN_NAME = "Name";
	
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	
	private static final String CPN_STATUS = "Status";
	
	private static final String CPN_HEALTHSTATE = "HealthState";
	
	private static final String CPN_INSTANCEID = "InstanceID";
	
	private static final String CPN_CAPTION = "Caption";
	
	private static final String CPN_DESCRIPTION = "Description";
	
	private static final String CPN_ELEMENTNAME = "ElementName";


    /**
     * Constructor
     *
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public TapeDrive( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        // The base class receives the raw instance first. The branch below then hands either a
        // converted copy or the same instance to setCIMInstance, so the getters see the result of
        // that branch. The check depends on the client's toString containing "WSManClient"; any
        // other client skips conversion.
        super(pWBEMClient, pCIMInstance);
        // WS-Management clients deliver property values as strings, so convert them to CIM types
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself. Changing an element would change the key names
	 * reported for every TapeDrive.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}



	/**
	 * Set the EOTWarningZoneSize property.
	 *
	 * @param pEOTWarningZoneSize - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setEOTWarningZoneSize( UnsignedInteger32 pEOTWarningZoneSize ) throws IllegalArgumentException {
		// Null is rejected before anything is stored, so a property cannot be cleared through this
		// or any other setter in the class. The explicit CIM type given to setPropertyValue must
		// match the type that typeConversion assigns to the same property.
		if ( pEOTWarningZoneSize == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_EOTWARNINGZONESIZE, CIMDataType.UINT32_T, pEOTWarningZoneSize);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger32 - the desired property value.
     */
	public UnsignedInteger32 getEOTWarningZoneSize() {
		// The cast assumes the stored value is an UnsignedInteger32. For WS-Management clients,
		// typeConversion arranges this, and a string it could not parse comes back here as null.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_EOTWARNINGZONESIZE);
	}



	/**
	 * Set the MaxPartitionCount property.
	 *
	 * @param pMaxPartitionCount - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxPartitionCount( UnsignedInteger32 pMaxPartitionCount ) throws IllegalArgumentException {
		if ( pMaxPartitionCount == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXPARTITIONCOUNT, CIMDataType.UINT32_T, pMaxPartitionCount);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger32 - the desired property value.
     */
	public UnsignedInteger32 getMaxPartitionCount() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXPARTITIONCOUNT);
	}



	/**
	 * Set the Padding property.
	 *
	 * @param pPadding - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setPadding( UnsignedInteger32 pPadding ) throws IllegalArgumentException {
		if ( pPadding == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_PADDING, CIMDataType.UINT32_T, pPadding);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger32 - the desired property value.
     */
	public UnsignedInteger32 getPadding() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PADDING);
	}



	/**
	 * Set the MaxRewindTime property.
	 *
	 * @param pMaxRewindTime - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxRewindTime( UnsignedInteger64 pMaxRewindTime ) throws IllegalArgumentException {
		if ( pMaxRewindTime == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXREWINDTIME, CIMDataType.UINT64_T, pMaxRewindTime);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMaxRewindTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXREWINDTIME);
	}



	/**
	 * Set the Capabilities property.
	 *
	 * @param pCapabilities - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setCapabilities( UnsignedInteger16 pCapabilities[] ) throws IllegalArgumentException {
		// Only the array reference is checked. An empty array is accepted, and null elements are
		// not rejected.
		if ( pCapabilities == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}



    /**
     * Return the desired property.
     *
     * @return Array of UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16[] getCapabilities() {
		// After typeConversion, a single string value may already have been turned into a
		// one-element array.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}



	/**
	 * Set the CapabilityDescriptions property.
	 *
	 * @param pCapabilityDescriptions - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setCapabilityDescriptions( String pCapabilityDescriptions[] ) throws IllegalArgumentException {
		if ( pCapabilityDescriptions == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}



    /**
     * Return the desired property.
     *
     * @return Array of String - the desired property value.
     */
	public String[] getCapabilityDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}



	/**
	 * Set the ErrorMethodology property.
	 *
	 * @param pErrorMethodology - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setErrorMethodology( String pErrorMethodology ) throws IllegalArgumentException {
		if ( pErrorMethodology == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getErrorMethodology() {
		// String properties are not converted by typeConversion, so this returns the value exactly
		// as delivered.
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}



	/**
	 * Set the CompressionMethod property.
	 *
	 * @param pCompressionMethod - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setCompressionMethod( String pCompressionMethod ) throws IllegalArgumentException {
		if ( pCompressionMethod == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getCompressionMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}



	/**
	 * Set the NumberOfMediaSupported property.
	 *
	 * @param pNumberOfMediaSupported - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setNumberOfMediaSupported( UnsignedInteger32 pNumberOfMediaSupported ) throws IllegalArgumentException {
		if ( pNumberOfMediaSupported == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger32 - the desired property value.
     */
	public UnsignedInteger32 getNumberOfMediaSupported() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
	}



	/**
	 * Set the MaxMediaSize property.
	 *
	 * @param pMaxMediaSize - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxMediaSize( UnsignedInteger64 pMaxMediaSize ) throws IllegalArgumentException {
		if ( pMaxMediaSize == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMaxMediaSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
	}



	/**
	 * Set the DefaultBlockSize property.
	 *
	 * @param pDefaultBlockSize - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setDefaultBlockSize( UnsignedInteger64 pDefaultBlockSize ) throws IllegalArgumentException {
		if ( pDefaultBlockSize == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getDefaultBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
	}



	/**
	 * Set the MaxBlockSize property.
	 *
	 * @param pMaxBlockSize - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxBlockSize( UnsignedInteger64 pMaxBlockSize ) throws IllegalArgumentException {
		if ( pMaxBlockSize == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMaxBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
	}



	/**
	 * Set the MinBlockSize property.
	 *
	 * @param pMinBlockSize - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMinBlockSize( UnsignedInteger64 pMinBlockSize ) throws IllegalArgumentException {
		if ( pMinBlockSize == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMinBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
	}



	/**
	 * Set the NeedsCleaning property.
	 *
	 * @param pNeedsCleaning - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setNeedsCleaning( Boolean pNeedsCleaning ) throws IllegalArgumentException {
		if ( pNeedsCleaning == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
	}



    /**
     * Return the desired property.
     *
     * @return Boolean - the desired property value.
     */
	public Boolean getNeedsCleaning() {
		// For a WS-Management client, a delivered string other than "true" in any case reads back
		// as false, not null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
	}



	/**
	 * Set the MediaIsLocked property.
	 *
	 * @param pMediaIsLocked - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMediaIsLocked( Boolean pMediaIsLocked ) throws IllegalArgumentException {
		if ( pMediaIsLocked == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
	}



    /**
     * Return the desired property.
     *
     * @return Boolean - the desired property value.
     */
	public Boolean getMediaIsLocked() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
	}



	/**
	 * Set the Security property.
	 *
	 * @param pSecurity - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setSecurity( UnsignedInteger16 pSecurity ) throws IllegalArgumentException {
		if ( pSecurity == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getSecurity() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
	}



	/**
	 * Set the LastCleaned property.
	 *
	 * @param pLastCleaned - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setLastCleaned( CIMDateTime pLastCleaned ) throws IllegalArgumentException {
		if ( pLastCleaned == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
	}



    /**
     * Return the desired property.
     *
     * @return CIMDateTime - the desired property value.
     */
	public CIMDateTime getLastCleaned() {
		// After typeConversion the value is a CIMDateTimeAbsolute, a subtype of CIMDateTime, so
		// this cast holds.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTCLEANED);
	}



	/**
	 * Set the MaxAccessTime property.
	 *
	 * @param pMaxAccessTime - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxAccessTime( UnsignedInteger64 pMaxAccessTime ) throws IllegalArgumentException {
		if ( pMaxAccessTime == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMaxAccessTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
	}



	/**
	 * Set the UncompressedDataRate property.
	 *
	 * @param pUncompressedDataRate - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setUncompressedDataRate( UnsignedInteger32 pUncompressedDataRate ) throws IllegalArgumentException {
		if ( pUncompressedDataRate == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger32 - the desired property value.
     */
	public UnsignedInteger32 getUncompressedDataRate() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
	}



	/**
	 * Set the LoadTime property.
	 *
	 * @param pLoadTime - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setLoadTime( UnsignedInteger64 pLoadTime ) throws IllegalArgumentException {
		if ( pLoadTime == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getLoadTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADTIME);
	}



	/**
	 * Set the UnloadTime property.
	 *
	 * @param pUnloadTime - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setUnloadTime( UnsignedInteger64 pUnloadTime ) throws IllegalArgumentException {
		if ( pUnloadTime == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getUnloadTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNLOADTIME);
	}



	/**
	 * Set the MountCount property.
	 *
	 * @param pMountCount - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMountCount( UnsignedInteger64 pMountCount ) throws IllegalArgumentException {
		if ( pMountCount == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMountCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
	}



	/**
	 * Set the TimeOfLastMount property.
	 *
	 * @param pTimeOfLastMount - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setTimeOfLastMount( CIMDateTime pTimeOfLastMount ) throws IllegalArgumentException {
		if ( pTimeOfLastMount == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
	}



    /**
     * Return the desired property.
     *
     * @return CIMDateTime - the desired property value.
     */
	public CIMDateTime getTimeOfLastMount() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
	}



	/**
	 * Set the TotalMountTime property.
	 *
	 * @param pTotalMountTime - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setTotalMountTime( UnsignedInteger64 pTotalMountTime ) throws IllegalArgumentException {
		if ( pTotalMountTime == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getTotalMountTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
	}



	/**
	 * Set the UnitsDescription property.
	 *
	 * @param pUnitsDescription - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setUnitsDescription( String pUnitsDescription ) throws IllegalArgumentException {
		if ( pUnitsDescription == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getUnitsDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
	}



	/**
	 * Set the MaxUnitsBeforeCleaning property.
	 *
	 * @param pMaxUnitsBeforeCleaning - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxUnitsBeforeCleaning( UnsignedInteger64 pMaxUnitsBeforeCleaning ) throws IllegalArgumentException {
		if ( pMaxUnitsBeforeCleaning == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMaxUnitsBeforeCleaning() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
	}



	/**
	 * Set the UnitsUsed property.
	 *
	 * @param pUnitsUsed - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setUnitsUsed( UnsignedInteger64 pUnitsUsed ) throws IllegalArgumentException {
		if ( pUnitsUsed == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getUnitsUsed() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSUSED);
	}



	/**
	 * Set the SystemCreationClassName property.
	 *
	 * @param pSystemCreationClassName - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException {
		// SystemCreationClassName is one of the four keys in mKeys. Under WS-Management,
		// typeConversion also places it in the object path.
		if ( pSystemCreationClassName == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}



	/**
	 * Set the SystemName property.
	 *
	 * @param pSystemName - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setSystemName( String pSystemName ) throws IllegalArgumentException {
		// SystemName is one of the four keys in mKeys.
		if ( pSystemName == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}



	/**
	 * Set the CreationClassName property.
	 *
	 * @param pCreationClassName - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException {
		// CreationClassName is one of the four keys in mKeys.
		if ( pCreationClassName == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}



	/**
	 * Set the DeviceID property.
	 *
	 * @param pDeviceID - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setDeviceID( String pDeviceID ) throws IllegalArgumentException {
		// DeviceID is one of the four keys in mKeys.
		if ( pDeviceID == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}



	/**
	 * Set the PowerManagementSupported property.
	 *
	 * @param pPowerManagementSupported - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setPowerManagementSupported( Boolean pPowerManagementSupported ) throws IllegalArgumentException {
		if ( pPowerManagementSupported == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}



    /**
     * Return the desired property.
     *
     * @return Boolean - the desired property value.
     */
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}



	/**
	 * Set the PowerManagementCapabilities property.
	 *
	 * @param pPowerManagementCapabilities - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setPowerManagementCapabilities( UnsignedInteger16 pPowerManagementCapabilities[] ) throws IllegalArgumentException {
		if ( pPowerManagementCapabilities == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}



    /**
     * Return the desired property.
     *
     * @return Array of UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}



	/**
	 * Set the Availability property.
	 *
	 * @param pAvailability - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setAvailability( UnsignedInteger16 pAvailability ) throws IllegalArgumentException {
		if ( pAvailability == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}



	/**
	 * Set the StatusInfo property.
	 *
	 * @param pStatusInfo - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setStatusInfo( UnsignedInteger16 pStatusInfo ) throws IllegalArgumentException {
		if ( pStatusInfo == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}



	/**
	 * Set the LastErrorCode property.
	 *
	 * @param pLastErrorCode - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setLastErrorCode( UnsignedInteger32 pLastErrorCode ) throws IllegalArgumentException {
		if ( pLastErrorCode == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger32 - the desired property value.
     */
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}



	/**
	 * Set the ErrorDescription property.
	 *
	 * @param pErrorDescription - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setErrorDescription( String pErrorDescription ) throws IllegalArgumentException {
		if ( pErrorDescription == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}



	/**
	 * Set the ErrorCleared property.
	 *
	 * @param pErrorCleared - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setErrorCleared( Boolean pErrorCleared ) throws IllegalArgumentException {
		if ( pErrorCleared == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}



    /**
     * Return the desired property.
     *
     * @return Boolean - the desired property value.
     */
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}



	/**
	 * Set the OtherIdentifyingInfo property.
	 *
	 * @param pOtherIdentifyingInfo - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setOtherIdentifyingInfo( String pOtherIdentifyingInfo[] ) throws IllegalArgumentException {
		if ( pOtherIdentifyingInfo == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}



    /**
     * Return the desired property.
     *
     * @return Array of String - the desired property value.
     */
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}



	/**
	 * Set the PowerOnHours property.
	 *
	 * @param pPowerOnHours - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setPowerOnHours( UnsignedInteger64 pPowerOnHours ) throws IllegalArgumentException {
		if ( pPowerOnHours == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}



	/**
	 * Set the TotalPowerOnHours property.
	 *
	 * @param pTotalPowerOnHours - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setTotalPowerOnHours( UnsignedInteger64 pTotalPowerOnHours ) throws IllegalArgumentException {
		if ( pTotalPowerOnHours == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}



	/**
	 * Set the IdentifyingDescriptions property.
	 *
	 * @param pIdentifyingDescriptions - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setIdentifyingDescriptions( String pIdentifyingDescriptions[] ) throws IllegalArgumentException {
		if ( pIdentifyingDescriptions == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}



    /**
     * Return the desired property.
     *
     * @return Array of String - the desired property value.
     */
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}



	/**
	 * Set the AdditionalAvailability property.
	 *
	 * @param pAdditionalAvailability - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setAdditionalAvailability( UnsignedInteger16 pAdditionalAvailability[] ) throws IllegalArgumentException {
		if ( pAdditionalAvailability == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}



    /**
     * Return the desired property.
     *
     * @return Array of UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}



	/**
	 * Set the MaxQuiesceTime property.
	 *
	 * @param pMaxQuiesceTime - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setMaxQuiesceTime( UnsignedInteger64 pMaxQuiesceTime ) throws IllegalArgumentException {
		if ( pMaxQuiesceTime == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger64 - the desired property value.
     */
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}



	/**
	 * Set the EnabledState property.
	 *
	 * @param pEnabledState - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException {
		if ( pEnabledState == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}



	/**
	 * Set the OtherEnabledState property.
	 *
	 * @param pOtherEnabledState - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException {
		if ( pOtherEnabledState == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}



	/**
	 * Set the RequestedState property.
	 *
	 * @param pRequestedState - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException {
		if ( pRequestedState == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}



	/**
	 * Set the EnabledDefault property.
	 *
	 * @param pEnabledDefault - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException {
		if ( pEnabledDefault == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}



	/**
	 * Set the TimeOfLastStateChange property.
	 *
	 * @param pTimeOfLastStateChange - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException {
		if ( pTimeOfLastStateChange == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}



    /**
     * Return the desired property.
     *
     * @return CIMDateTime - the desired property value.
     */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}



	/**
	 * Set the InstallDate property.
	 *
	 * @param pInstallDate - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException {
		if ( pInstallDate == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}



    /**
     * Return the desired property.
     *
     * @return CIMDateTime - the desired property value.
     */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}



	/**
	 * Set the Name property.
	 *
	 * @param pName - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setName( String pName ) throws IllegalArgumentException {
		if ( pName == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}



	/**
	 * Set the OperationalStatus property.
	 *
	 * @param pOperationalStatus - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setOperationalStatus( UnsignedInteger16 pOperationalStatus[] ) throws IllegalArgumentException {
		if ( pOperationalStatus == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}



    /**
     * Return the desired property.
     *
     * @return Array of UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16[] getOperationalStatus() {
		// OperationalStatus accepts the same three delivered forms as Capabilities: a typed array,
		// a string array, or a single string.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}



	/**
	 * Set the StatusDescriptions property.
	 *
	 * @param pStatusDescriptions - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setStatusDescriptions( String pStatusDescriptions[] ) throws IllegalArgumentException {
		if ( pStatusDescriptions == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}



    /**
     * Return the desired property.
     *
     * @return Array of String - the desired property value.
     */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}



	/**
	 * Set the Status property.
	 *
	 * @param pStatus - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setStatus( String pStatus ) throws IllegalArgumentException {
		if ( pStatus == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}



	/**
	 * Set the HealthState property.
	 *
	 * @param pHealthState - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException {
		if ( pHealthState == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}



    /**
     * Return the desired property.
     *
     * @return UnsignedInteger16 - the desired property value.
     */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}



	/**
	 * Set the InstanceID property.
	 *
	 * @param pInstanceID - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
		if ( pInstanceID == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}



	/**
	 * Set the Caption property.
	 *
	 * @param pCaption - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setCaption( String pCaption ) throws IllegalArgumentException {
		if ( pCaption == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}



	/**
	 * Set the Description property.
	 *
	 * @param pDescription - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setDescription( String pDescription ) throws IllegalArgumentException {
		if ( pDescription == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}



	/**
	 * Set the ElementName property.
	 *
	 * @param pElementName - the new property value.
	 * @throws IllegalArgumentException
	 */
	public void setElementName( String pElementName ) throws IllegalArgumentException {
		if ( pElementName == null )
		    throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}



    /**
     * Return the desired property.
     *
     * @return String - the desired property value.
     */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}


	/**
	 * Converts an instance whose values arrived as strings into one with the CIM types that this
	 * class's getters cast to. Values that are already typed pass through unchanged. A value that
	 * cannot be parsed becomes null instead of failing construction, so a bad field shows up later
	 * as a null from its getter.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Lists every numeric, boolean, datetime, uint16-array and string-array property with the
		// CIM type its getter expects. Scalar string properties, such as ErrorMethodology, need no
		// parsing and are not listed. A new non-string property in this class needs an entry here
		// too, with the same CIMDataType its setter uses. A property absent from pInstance still
		// gets an entry, with a null value.
		CIMProperty<?> propList[] = new CIMProperty<?>[] {
			new CIMProperty(CPN_EOTWARNINGZONESIZE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_EOTWARNINGZONESIZE)),
			new CIMProperty(CPN_MAXPARTITIONCOUNT, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_MAXPARTITIONCOUNT)),
			new CIMProperty(CPN_PADDING, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_PADDING)),
			new CIMProperty(CPN_MAXREWINDTIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXREWINDTIME)),
			new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_CAPABILITIES)),
			new CIMProperty(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_NUMBEROFMEDIASUPPORTED)),
			new CIMProperty(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXMEDIASIZE)),
			new CIMProperty(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_DEFAULTBLOCKSIZE)),
			new CIMProperty(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXBLOCKSIZE)),
			new CIMProperty(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MINBLOCKSIZE)),
			new CIMProperty(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_NEEDSCLEANING)),
			new CIMProperty(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_MEDIAISLOCKED)),
			new CIMProperty(CPN_SECURITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_SECURITY)),
			new CIMProperty(CPN_LASTCLEANED, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_LASTCLEANED)),
			new CIMProperty(CPN_MAXACCESSTIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXACCESSTIME)),
			new CIMProperty(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_UNCOMPRESSEDDATARATE)),
			new CIMProperty(CPN_LOADTIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_LOADTIME)),
			new CIMProperty(CPN_UNLOADTIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_UNLOADTIME)),
			new CIMProperty(CPN_MOUNTCOUNT, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MOUNTCOUNT)),
			new CIMProperty(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTMOUNT)),
			new CIMProperty(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALMOUNTTIME)),
			new CIMProperty(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXUNITSBEFORECLEANING)),
			new CIMProperty(CPN_UNITSUSED, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_UNITSUSED)),
			new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
			new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
			new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
			new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ERRORCLEARED)),
			new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
			new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
			new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
			new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The keys are handled in a second step because they must appear in the object path as
		// well as among the properties.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Rebuilds the four key properties as STRING_T in the same order as mKeys. A key absent
		// from the delivered instance is kept as a key with a null value, not dropped.
		CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
			new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Copies every part of the original path except the keys: scheme, host, port, namespace,
		// class name and XML schema name. The derived instance therefore still addresses the same
		// object on the same server.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

	    // Only this final instance, with converted values and the rebuilt path, is passed on.
	    // deriveInstance returns new instances, so pInstance keeps its string values.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns null when the property is absent and the value itself when it is already an
	 * UnsignedInteger32. Otherwise the value is taken as a string and parsed. UnsignedInteger32
	 * holds 0 to 4294967295, so "4294967296", "-1" or "abc" fail. A value of some other non-string
	 * type fails the String cast in the same way. Any such failure is printed and null is
	 * returned.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// An absent property yields null, which becomes a null-valued property in the converted
		// instance.
		if(null != property) {
			// Checking for the typed value first lets instances from clients that already deliver
			// CIM types through unchanged.
			if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Same rules as getUnsignedInteger32Value with the range 0 to 18446744073709551615, so
	 * "18446744073709551616" fails and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Accepts three forms. A typed UnsignedInteger16 array is returned as is. A String array is
	 * converted element by element in order, so {"2", "10"} becomes [2, 10]. A single String
	 * becomes a one-element array, so "2" becomes [2]. Every element must lie between 0 and 65535.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else{
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0 ; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Parses with the Boolean(String) constructor, which yields true only for "true" in any letter
	 * case. "TRUE" gives true, while "yes", "1" and "false" all give false. Unlike the numeric
	 * converters, an unrecognised string therefore never turns into null here.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Same rules as getUnsignedInteger32Value with the range 0 to 65535, so "65536" or "-1" fails
	 * and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * The string must be a datetime that CIMDateTimeAbsolute accepts. Anything it rejects is
	 * printed and yields null. The result is a CIMDateTimeAbsolute, which the CIMDateTime getters
	 * can cast to CIMDateTime.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * No parsing takes place. A value that is not a String fails the cast, is printed, and yields
	 * null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	
	/**
	 * Any failure, including a return value that is not an UnsignedInteger32, is reported as
	 * WBEMException with code 1 (CIM_ERR_FAILED). The original exception is not attached.
	 */
	public UnsignedInteger32 lockMedia( Boolean pLock ) throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Lock", CIMDataType.BOOLEAN_T, pLock) };
	    	// With outParams null, the only result returned to the caller is the method's return
	    	// value.
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            // Invokes on the path of the current instance. After typeConversion this is the path
            // carrying the rebuilt keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Code 1 is CIM_ERR_FAILED. Callers cannot tell a transport error from a bad result
            // type by the code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia: the return value is cast to UnsignedInteger32, and
	 * any failure becomes WBEMException(CIM_ERR_FAILED).
	 */
	public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = { new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
	    			new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "Reset".
	 */
	public UnsignedInteger32 reset() throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = null;
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "EnableDevice".
	 */
	public UnsignedInteger32 enableDevice( Boolean pEnabled ) throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "OnlineDevice".
	 */
	public UnsignedInteger32 onlineDevice( Boolean pOnline ) throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "QuiesceDevice".
	 */
	public UnsignedInteger32 quiesceDevice( Boolean pQuiesce ) throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "SaveProperties".
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = null;
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "RestoreProperties".
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = null;
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same pattern as lockMedia for the CIM method "RequestStateChange".
	 */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) throws WBEMException {
	    try {
	    	CIMArgument<?>[] inParams = { new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	    			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
	    	CIMArgument<?>[] outParams = null;
            Object obj =null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

}
