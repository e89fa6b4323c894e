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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *
 * <br>-----------------------------------------------------------------
 * <br>This class represents the Volume Set
 * <br>-----------------------------------------------------------------
 *
 */
public class VolumeSet extends CIMBase implements CIM_VolumeSet {

    /** Class Version */
    private static final String mClassVersion = "2.7.0";

    /** List of key properties */
    private static final String [] mKeys = {
        VolumeSet.CPN_SYSTEMCREATIONCLASSNAME, VolumeSet.CPN_SYSTEMNAME, VolumeSet.CPN_CREATIONCLASSNAME, VolumeSet.CPN_DEVICEID
    };

    /** CIM property names */
    private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
    private static final String CPN_PSEXTENTSTRIPELENGTH = "PSExtentStripeLength";
    private static final String CPN_PSEXTENTINTERLEAVEDEPTH = "PSExtentInterleaveDepth";
    private static final String CPN_VOLUMESTATUS = "VolumeStatus";
    private static final String CPN_NAME = "Name";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_NAMENAMESPACE = "NameNamespace";
    private static final String CPN_DATAORGANIZATION = "DataOrganization";
    private static final String CPN_PURPOSE = "Purpose";
    private static final String CPN_ACCESS = "Access";
    private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
    private static final String CPN_BLOCKSIZE = "BlockSize";
    private static final String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";
    private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
    private static final String CPN_SEQUENTIALACCESS = "SequentialAccess";
    private static final String CPN_EXTENTSTATUS = "ExtentStatus";
    private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
    private static final String CPN_DATAREDUNDANCY = "DataRedundancy";
    private static final String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";
    private static final String CPN_DELTARESERVATION = "DeltaReservation";
    private static final String CPN_PRIMORDIAL = "Primordial";
    private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
    private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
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
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

	
	/**
	 * Constructor.
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */ 
    public VolumeSet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the instance exactly as delivered, before either branch below
        // runs.
        super(pWBEMClient, pCIMInstance);
        
    	// The branch depends only on the client's toString text containing "WSManClient". If a
    	// client's toString lacks that text, conversion is skipped and string values stay strings.
    	// The numeric, boolean and datetime getters would then throw ClassCastException on them.
    	if (pWBEMClient.toString().contains("WSManClient")) {
    		typeConversion(pCIMInstance);
        }
        else {
            // For every other client, the values are assumed to already have the Java types that
            // the getters cast to.
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        // The value is returned as stored, for every instance.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        // This returns the shared static array itself, not a copy. Writing into it changes the key
        // list for every VolumeSet. The order matches the key list built in typeConversion.
        return mKeys;
    }
    
    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property NumberOfBlocks.
     * <br>
     * @param pNumberOfBlocks property NumberOfBlocks.
     * <br>
     * @exception IllegalArgumentException if the pNumberOfBlocks is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks)
        throws IllegalArgumentException {
        // Null is rejected before anything is stored, so this setter cannot clear NumberOfBlocks.
        // The same rule holds for every setter in this class.
        if (pNumberOfBlocks == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T has to agree with the UnsignedInteger64 cast in getNumberOfBlocks. If one is
        // changed without the other, reading the value back fails.
        setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property NumberOfBlocks.
     * <br>
     * @return (required) Property NumberOfBlocks
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getNumberOfBlocks() {
        // The cast relies on the value being an UnsignedInteger64. On the WS-Man route,
        // typeConversion ensures that, or stores null if the text could not be parsed. On the
        // other route, it depends on what the client delivered.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
    }
    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property PSExtentStripeLength.
     * <br>
     * @param pPSExtentStripeLength property PSExtentStripeLength.
     * <br>
     * @exception IllegalArgumentException if the pPSExtentStripeLength is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPSExtentStripeLength(UnsignedInteger64 pPSExtentStripeLength)
        throws IllegalArgumentException {
        if (pPSExtentStripeLength == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T pairs with the UnsignedInteger64 cast in getPSExtentStripeLength.
        setPropertyValue(CPN_PSEXTENTSTRIPELENGTH, CIMDataType.UINT64_T, pPSExtentStripeLength);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property PSExtentStripeLength.
     * <br>
     * @return (required) Property PSExtentStripeLength
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getPSExtentStripeLength() {
        // This is null when the value was absent or could not be parsed on the WS-Man route.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PSEXTENTSTRIPELENGTH);
    }
    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property PSExtentInterleaveDepth.
     * <br>
     * @param pPSExtentInterleaveDepth property PSExtentInterleaveDepth.
     * <br>
     * @exception IllegalArgumentException if the pPSExtentInterleaveDepth is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPSExtentInterleaveDepth(UnsignedInteger64 pPSExtentInterleaveDepth)
        throws IllegalArgumentException {
        if (pPSExtentInterleaveDepth == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T pairs with the UnsignedInteger64 cast in getPSExtentInterleaveDepth.
        setPropertyValue(CPN_PSEXTENTINTERLEAVEDEPTH, CIMDataType.UINT64_T, pPSExtentInterleaveDepth);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property PSExtentInterleaveDepth.
     * <br>
     * @return (required) Property PSExtentInterleaveDepth
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getPSExtentInterleaveDepth() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PSEXTENTINTERLEAVEDEPTH);
    }
    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property VolumeStatus.
     * <br>
     * @param pVolumeStatus property VolumeStatus.
     * <br>
     * @exception IllegalArgumentException if the pVolumeStatus is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setVolumeStatus(UnsignedInteger16 pVolumeStatus)
        throws IllegalArgumentException {
        if (pVolumeStatus == null) {
            throw new IllegalArgumentException();
        }
            // UINT16_T pairs with the getter's UnsignedInteger16 cast. The type also limits values
            // to 0 through 65535.
            setPropertyValue(CPN_VOLUMESTATUS, CIMDataType.UINT16_T, pVolumeStatus);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property VolumeStatus.
     * <br>
     * @return (required) Property VolumeStatus
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getVolumeStatus() {
        // On the WS-Man route, a string outside 0 to 65535 has already become null here.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_VOLUMESTATUS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Name.
     * <br>
     * @param pName property Name.
     * <br>
     * @exception IllegalArgumentException if the pName is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setName(String pName)
        throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        // Name is not in the conversion list, so it is stored and read as a plain String on both
        // routes.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Name.
     * <br>
     * @return (required) Property Name
     * -----------------------------------------------------------------
     */
    @Override
    public String getName() {
        // Name is never converted. If the client delivered a non-String value, this cast throws
        // ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property NameFormat.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> Defines how Volume Name is generated.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pNameFormat property NameFormat.
     * <br>
     * @exception IllegalArgumentException if the pNameFormat is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setNameFormat(UnsignedInteger16 pNameFormat)
        throws IllegalArgumentException {
        if (pNameFormat == null) {
            throw new IllegalArgumentException();
        }
            // The value is stored without checking it against OtherNameFormat. The two are set
            // independently.
            setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property NameFormat.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> Defines how Volume Name is generated.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property NameFormat
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getNameFormat() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property NameNamespace.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The  naming/addressing scheme used to name the Volume.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pNameNamespace property NameNamespace.
     * <br>
     * @exception IllegalArgumentException if the pNameNamespace is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setNameNamespace(UnsignedInteger16 pNameNamespace)
        throws IllegalArgumentException {
        if (pNameNamespace == null) {
            throw new IllegalArgumentException();
        }
            // The value is stored without checking it against OtherNameNamespace.
            setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property NameNamespace.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The  naming/addressing scheme used to name the Volume.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property NameNamespace
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getNameNamespace() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property DataOrganization.
     * <br>
     * @param pDataOrganization property DataOrganization.
     * <br>
     * @exception IllegalArgumentException if the pDataOrganization is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setDataOrganization(UnsignedInteger16 pDataOrganization)
        throws IllegalArgumentException {
        if (pDataOrganization == null) {
            throw new IllegalArgumentException();
        }
            setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property DataOrganization.
     * <br>
     * @return (required) Property DataOrganization
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getDataOrganization() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Purpose.
     * <br>
     * @param pPurpose property Purpose.
     * <br>
     * @exception IllegalArgumentException if the pPurpose is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPurpose(String pPurpose)
        throws IllegalArgumentException {
        if (pPurpose == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Purpose.
     * <br>
     * @return (required) Property Purpose
     * -----------------------------------------------------------------
     */
    @Override
    public String getPurpose() {
        // Purpose is not in the conversion list and is read as delivered.
        return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Access.
     * <br>
     * @param pAccess property Access.
     * <br>
     * @exception IllegalArgumentException if the pAccess is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setAccess(UnsignedInteger16 pAccess)
        throws IllegalArgumentException {
        if (pAccess == null) {
            throw new IllegalArgumentException();
        }
            setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Access.
     * <br>
     * @return (required) Property Access
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getAccess() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property ErrorMethodology.
     * <br>
     * @param pErrorMethodology property ErrorMethodology.
     * <br>
     * @exception IllegalArgumentException if the pErrorMethodology is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setErrorMethodology(String pErrorMethodology)
        throws IllegalArgumentException {
        if (pErrorMethodology == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property ErrorMethodology.
     * <br>
     * @return (required) Property ErrorMethodology
     * -----------------------------------------------------------------
     */
    @Override
    public String getErrorMethodology() {
        // ErrorMethodology is not in the conversion list and is read as delivered.
        return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property BlockSize.
     * <br>
     * @param pBlockSize property BlockSize.
     * <br>
     * @exception IllegalArgumentException if the pBlockSize is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setBlockSize(UnsignedInteger64 pBlockSize)
        throws IllegalArgumentException {
        if (pBlockSize == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T pairs with the UnsignedInteger64 cast in getBlockSize.
        setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property BlockSize.
     * <br>
     * @return (required) Property BlockSize
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getBlockSize() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property ConsumableBlocks.
     * <br>
     * @param pConsumableBlocks property ConsumableBlocks.
     * <br>
     * @exception IllegalArgumentException if the pConsumableBlocks is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks)
        throws IllegalArgumentException {
        if (pConsumableBlocks == null) {
            throw new IllegalArgumentException();
        }
        // No relation to NumberOfBlocks or BlockSize is checked. Each value is stored
        // independently.
        setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property ConsumableBlocks.
     * <br>
     * @return (required) Property ConsumableBlocks
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getConsumableBlocks() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property IsBasedOnUnderlyingRedundancy.
     * <br>
     * @param pIsBasedOnUnderlyingRedundancy property IsBasedOnUnderlyingRedundancy.
     * <br>
     * @exception IllegalArgumentException if the pIsBasedOnUnderlyingRedundancy is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy)
        throws IllegalArgumentException {
        if (pIsBasedOnUnderlyingRedundancy == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property IsBasedOnUnderlyingRedundancy.
     * <br>
     * @return (required) Property IsBasedOnUnderlyingRedundancy
     * -----------------------------------------------------------------
     */
    @Override
    public Boolean getIsBasedOnUnderlyingRedundancy() {
        // On the WS-Man route, any string other than "true" in some letter case has already become
        // false, not null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property SequentialAccess.
     * <br>
     * @param pSequentialAccess property SequentialAccess.
     * <br>
     * @exception IllegalArgumentException if the pSequentialAccess is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setSequentialAccess(Boolean pSequentialAccess)
        throws IllegalArgumentException {
        if (pSequentialAccess == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property SequentialAccess.
     * <br>
     * @return (required) Property SequentialAccess
     * -----------------------------------------------------------------
     */
    @Override
    public Boolean getSequentialAccess() {
        // The same Boolean parsing rule applies: only "true", ignoring case, reads back as true.
        return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property ExtentStatus.
     * <br>
     * @param pExtentStatus property ExtentStatus.
     * <br>
     * @exception IllegalArgumentException if the pExtentStatus is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setExtentStatus(UnsignedInteger16[] pExtentStatus)
        throws IllegalArgumentException {
        if (pExtentStatus == null) {
            throw new IllegalArgumentException();
        }
        // A zero-length array passes the null check and is stored as an empty list.
        setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property ExtentStatus.
     * <br>
     * @return (required) Property ExtentStatus
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16[] getExtentStatus() {
        // On the WS-Man route, an element that failed to parse makes the returned array null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property NoSinglePointOfFailure.
     * <br>
     * @param pNoSinglePointOfFailure property NoSinglePointOfFailure.
     * <br>
     * @exception IllegalArgumentException if the pNoSinglePointOfFailure is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure)
        throws IllegalArgumentException {
        if (pNoSinglePointOfFailure == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property NoSinglePointOfFailure.
     * <br>
     * @return (required) Property NoSinglePointOfFailure
     * -----------------------------------------------------------------
     */
    @Override
    public Boolean getNoSinglePointOfFailure() {
        // On the WS-Man route, a null source value stays null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property DataRedundancy.
     * <br>
     * @param pDataRedundancy property DataRedundancy.
     * <br>
     * @exception IllegalArgumentException if the pDataRedundancy is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setDataRedundancy(UnsignedInteger16 pDataRedundancy)
        throws IllegalArgumentException {
        if (pDataRedundancy == null) {
            throw new IllegalArgumentException();
        }
            setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property DataRedundancy.
     * <br>
     * @return (required) Property DataRedundancy
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getDataRedundancy() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property PackageRedundancy.
     * <br>
     * @param pPackageRedundancy property PackageRedundancy.
     * <br>
     * @exception IllegalArgumentException if the pPackageRedundancy is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy)
        throws IllegalArgumentException {
        if (pPackageRedundancy == null) {
            throw new IllegalArgumentException();
        }
            setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property PackageRedundancy.
     * <br>
     * @return (required) Property PackageRedundancy
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getPackageRedundancy() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property DeltaReservation.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> Provides the "nominal" percentage of a Volume's ConsumableBlocks that are reserved for deltas, assuming that the Volume is used as a Target Element in an instance of ReplicaConsistencyGroup.
     * <br> If the Volume is not expected to participate in  ReplicaConsistencyGroups, then this property can be NULL or 0.  DeltaReservation can be interpreted to provide a recommended value for SpaceBeingReserved, in case Delta consumption monitoring is enabled (see the method  CreateReplicaMonitoring and the ReplicaMonitoring parameters for additional information)" .
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pDeltaReservation property DeltaReservation.
     * <br>
     * @exception IllegalArgumentException if the pDeltaReservation is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setDeltaReservation(UnsignedInteger8 pDeltaReservation)
        throws IllegalArgumentException {
        if (pDeltaReservation == null) {
            throw new IllegalArgumentException();
        }
        // UnsignedInteger8 limits the value to 0 through 255. Nothing here enforces a 0 to 100
        // percentage.
        setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property DeltaReservation.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> Provides the "nominal" percentage of a Volume's ConsumableBlocks that are reserved for deltas, assuming that the Volume is used as a Target Element in an instance of ReplicaConsistencyGroup.
     * <br> If the Volume is not expected to participate in  ReplicaConsistencyGroups, then this property can be NULL or 0.  DeltaReservation can be interpreted to provide a recommended value for SpaceBeingReserved, in case Delta consumption monitoring is enabled (see the method  CreateReplicaMonitoring and the ReplicaMonitoring parameters for additional information)" .
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property DeltaReservation
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger8 getDeltaReservation() {
        // On the WS-Man route, a string above 255 has already become null.
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Primordial.
     * <br>
     * @param pPrimordial property Primordial.
     * <br>
     * @exception IllegalArgumentException if the pPrimordial is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPrimordial(Boolean pPrimordial)
        throws IllegalArgumentException {
        if (pPrimordial == null) {
            throw new IllegalArgumentException();
        }
        // BOOLEAN_T pairs with the Boolean cast in getPrimordial.
        setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Primordial.
     * <br>
     * @return (required) Property Primordial
     * -----------------------------------------------------------------
     */
    @Override
    public Boolean getPrimordial() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property OtherNameNamespace.
     * <br>
     * @param pOtherNameNamespace property OtherNameNamespace.
     * <br>
     * @exception IllegalArgumentException if the pOtherNameNamespace is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setOtherNameNamespace(String pOtherNameNamespace)
        throws IllegalArgumentException {
        if (pOtherNameNamespace == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property OtherNameNamespace.
     * <br>
     * @return (required) Property OtherNameNamespace
     * -----------------------------------------------------------------
     */
    @Override
    public String getOtherNameNamespace() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property OtherNameFormat.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The format to be used when naming the Volume when <I>NameFormat = Other.</I>
     * <br>
     * @param pOtherNameFormat property OtherNameFormat.
     * <br>
     * @exception IllegalArgumentException if the pOtherNameFormat is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setOtherNameFormat(String pOtherNameFormat)
        throws IllegalArgumentException {
        if (pOtherNameFormat == null) {
            throw new IllegalArgumentException();
        }
        // The value is stored whatever NameFormat currently holds. Nothing here checks that
        // NameFormat is Other.
        setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property OtherNameFormat.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The format to be used when naming the Volume when <I>NameFormat = Other.</I>
     * <br>
     * @return (required) Property OtherNameFormat
     * -----------------------------------------------------------------
     */
    @Override
    public String getOtherNameFormat() {
        // OtherNameFormat is not in the conversion list and is read as delivered.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property SystemCreationClassName.
     * <br>
     * @param pSystemCreationClassName property SystemCreationClassName.
     * <br>
     * @exception IllegalArgumentException if the pSystemCreationClassName is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // This is one of the four keys in mKeys. On the WS-Man route, the object path was built
        // from the value held when the instance was received.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property SystemCreationClassName.
     * <br>
     * @return (required) Property SystemCreationClassName
     * -----------------------------------------------------------------
     */
    @Override
    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property SystemName.
     * <br>
     * @param pSystemName property SystemName.
     * <br>
     * @exception IllegalArgumentException if the pSystemName is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setSystemName(String pSystemName)
        throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        // This is a key property. The object path keys were taken from the instance's values when
        // it was received.
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property SystemName.
     * <br>
     * @return (required) Property SystemName
     * -----------------------------------------------------------------
     */
    @Override
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property CreationClassName.
     * <br>
     * @param pCreationClassName property CreationClassName.
     * <br>
     * @exception IllegalArgumentException if the pCreationClassName is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // This is a key property. The object path keys were taken from the instance's values when
        // it was received.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property CreationClassName.
     * <br>
     * @return (required) Property CreationClassName
     * -----------------------------------------------------------------
     */
    @Override
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property DeviceID.
     * <br>
     * @param pDeviceID property DeviceID.
     * <br>
     * @exception IllegalArgumentException if the pDeviceID is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setDeviceID(String pDeviceID)
        throws IllegalArgumentException {
        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }
        // This is a key property. The object path keys were taken from the instance's values when
        // it was received.
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property DeviceID.
     * <br>
     * @return (required) Property DeviceID
     * -----------------------------------------------------------------
     */
    @Override
    public String getDeviceID() {
        // Key properties are not in the conversion list, so the value is read as delivered. A
        // non-String value makes this cast throw.
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property PowerManagementSupported.
     * <br>
     * @param pPowerManagementSupported property PowerManagementSupported.
     * <br>
     * @exception IllegalArgumentException if the pPowerManagementSupported is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
        throws IllegalArgumentException {
        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property PowerManagementSupported.
     * <br>
     * @return (required) Property PowerManagementSupported
     * -----------------------------------------------------------------
     */
    @Override
    public Boolean getPowerManagementSupported() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property PowerManagementCapabilities.
     * <br>
     * @param pPowerManagementCapabilities property PowerManagementCapabilities.
     * <br>
     * @exception IllegalArgumentException if the pPowerManagementCapabilities is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
        throws IllegalArgumentException {
        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }
        // An empty array is accepted and stored as an empty list.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property PowerManagementCapabilities.
     * <br>
     * @return (required) Property PowerManagementCapabilities
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        // On the WS-Man route, a single string value has been wrapped into a one-element array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Availability.
     * <br>
     * @param pAvailability property Availability.
     * <br>
     * @exception IllegalArgumentException if the pAvailability is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setAvailability(UnsignedInteger16 pAvailability)
        throws IllegalArgumentException {
        if (pAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Availability.
     * <br>
     * @return (required) Property Availability
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property StatusInfo.
     * <br>
     * @param pStatusInfo property StatusInfo.
     * <br>
     * @exception IllegalArgumentException if the pStatusInfo is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo)
        throws IllegalArgumentException {
        if (pStatusInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property StatusInfo.
     * <br>
     * @return (required) Property StatusInfo
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property LastErrorCode.
     * <br>
     * @param pLastErrorCode property LastErrorCode.
     * <br>
     * @exception IllegalArgumentException if the pLastErrorCode is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
        throws IllegalArgumentException {
        if (pLastErrorCode == null) {
            throw new IllegalArgumentException();
        }
        // UINT32_T pairs with the UnsignedInteger32 cast. The type limits values to 0 through
        // 4294967295.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property LastErrorCode.
     * <br>
     * @return (required) Property LastErrorCode
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger32 getLastErrorCode() {
        // On the WS-Man route, a string outside the unsigned 32-bit range has already become null.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property ErrorDescription.
     * <br>
     * @param pErrorDescription property ErrorDescription.
     * <br>
     * @exception IllegalArgumentException if the pErrorDescription is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setErrorDescription(String pErrorDescription)
        throws IllegalArgumentException {
        if (pErrorDescription == null) {
            throw new IllegalArgumentException();
        }
        // ErrorDescription is not in the conversion list and is read as delivered.
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property ErrorDescription.
     * <br>
     * @return (required) Property ErrorDescription
     * -----------------------------------------------------------------
     */
    @Override
    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property ErrorCleared.
     * <br>
     * @param pErrorCleared property ErrorCleared.
     * <br>
     * @exception IllegalArgumentException if the pErrorCleared is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setErrorCleared(Boolean pErrorCleared)
        throws IllegalArgumentException {
        if (pErrorCleared == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property ErrorCleared.
     * <br>
     * @return (required) Property ErrorCleared
     * -----------------------------------------------------------------
     */
    @Override
    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property OtherIdentifyingInfo.
     * <br>
     * @param pOtherIdentifyingInfo property OtherIdentifyingInfo.
     * <br>
     * @exception IllegalArgumentException if the pOtherIdentifyingInfo is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
        throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        // STRING_ARRAY_T pairs with the String[] cast in the getter.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property OtherIdentifyingInfo.
     * <br>
     * @return (required) Property OtherIdentifyingInfo
     * -----------------------------------------------------------------
     */
    @Override
    public String[] getOtherIdentifyingInfo() {
        // A non-array value makes this cast throw.
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property PowerOnHours.
     * <br>
     * @param pPowerOnHours property PowerOnHours.
     * <br>
     * @exception IllegalArgumentException if the pPowerOnHours is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
        throws IllegalArgumentException {
        if (pPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property PowerOnHours.
     * <br>
     * @return (required) Property PowerOnHours
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property TotalPowerOnHours.
     * <br>
     * @param pTotalPowerOnHours property TotalPowerOnHours.
     * <br>
     * @exception IllegalArgumentException if the pTotalPowerOnHours is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
        throws IllegalArgumentException {
        if (pTotalPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        // No relation to PowerOnHours is checked. The two values are stored independently.
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property TotalPowerOnHours.
     * <br>
     * @return (required) Property TotalPowerOnHours
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property IdentifyingDescriptions.
     * <br>
     * @param pIdentifyingDescriptions property IdentifyingDescriptions.
     * <br>
     * @exception IllegalArgumentException if the pIdentifyingDescriptions is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
        throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property IdentifyingDescriptions.
     * <br>
     * @return (required) Property IdentifyingDescriptions
     * -----------------------------------------------------------------
     */
    @Override
    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property AdditionalAvailability.
     * <br>
     * @param pAdditionalAvailability property AdditionalAvailability.
     * <br>
     * @exception IllegalArgumentException if the pAdditionalAvailability is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
        throws IllegalArgumentException {
        if (pAdditionalAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property AdditionalAvailability.
     * <br>
     * @return (required) Property AdditionalAvailability
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16[] getAdditionalAvailability() {
        // On the WS-Man route, an unparsable element makes the whole value null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property MaxQuiesceTime.
     * <br>
     * @param pMaxQuiesceTime property MaxQuiesceTime.
     * <br>
     * @exception IllegalArgumentException if the pMaxQuiesceTime is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
        throws IllegalArgumentException {
        if (pMaxQuiesceTime == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T pairs with the UnsignedInteger64 cast in getMaxQuiesceTime.
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property MaxQuiesceTime.
     * <br>
     * @return (required) Property MaxQuiesceTime
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property EnabledState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>The last known enabled or disabled state of the Logical Element.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pEnabledState property EnabledState.
     * <br>
     * @exception IllegalArgumentException if the pEnabledState is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // UINT16_T pairs with the getter's cast. Nothing here checks OtherEnabledState or
        // RequestedState against it.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property EnabledState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>The last known enabled or disabled state of the Logical Element.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property EnabledState
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property OtherEnabledState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>A string describing the enabled or disabled state of the Logical Element when the Enabled State property is 1 ("Other").
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pOtherEnabledState property OtherEnabledState.
     * <br>
     * @exception IllegalArgumentException if the pOtherEnabledState is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // This string is stored whatever EnabledState holds. Nothing checks that EnabledState is
        // 1.
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property OtherEnabledState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>A string describing the enabled or disabled state of the Logical Element when the Enabled State property is 1 ("Other").
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property OtherEnabledState
     * -----------------------------------------------------------------
     */
    @Override
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property RequestedState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>The last requested or desired state for the Logical Element, irrespective of the mechanism through which it was requested.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pRequestedState property RequestedState.
     * <br>
     * @exception IllegalArgumentException if the pRequestedState is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        // Storing a RequestedState here only records a property value. requestStateChange below is
        // a separate call.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property RequestedState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>The last requested or desired state for the Logical Element, irrespective of the mechanism through which it was requested.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property RequestedState
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property EnabledDefault.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>An enumerated value indicating the default requested state of the element when it was initially installed in the system.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pEnabledDefault property EnabledDefault.
     * <br>
     * @exception IllegalArgumentException if the pEnabledDefault is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
            // UINT16_T pairs with the UnsignedInteger16 cast in getEnabledDefault.
            setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property EnabledDefault.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>An enumerated value indicating the default requested state of the element when it was initially installed in the system.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property EnabledDefault
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property TimeOfLastStateChange.
     * <br>
     * @param pTimeOfLastStateChange property TimeOfLastStateChange.
     * <br>
     * @exception IllegalArgumentException if the pTimeOfLastStateChange is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, interval values included.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property TimeOfLastStateChange.
     * <br>
     * @return (required) Property TimeOfLastStateChange
     * -----------------------------------------------------------------
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // On the WS-Man route, only an absolute datetime survives conversion. An interval becomes
        // null.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property InstallDate.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pInstallDate property InstallDate.
     * <br>
     * @exception IllegalArgumentException if the pInstallDate is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted, so an interval stored here will read back as an interval.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property InstallDate.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property InstallDate
     * -----------------------------------------------------------------
     */
    @Override
    public CIMDateTime getInstallDate() {
        // On the WS-Man route, the value is a CIMDateTimeAbsolute, which satisfies this cast, or
        // null if it could not be parsed.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property OperationalStatus.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>Indicates the current statuses of the element.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pOperationalStatus property OperationalStatus.
     * <br>
     * @exception IllegalArgumentException if the pOperationalStatus is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // No length is checked against StatusDescriptions. The two arrays are stored
        // independently.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property OperationalStatus.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>Indicates the current statuses of the element.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property OperationalStatus
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // On the WS-Man route, an unparsable element makes the whole value null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property StatusDescriptions.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>
     * <br>Strings describing the various OperationalStatus array values. Each entry in this array provides more detail about the corresponding element of the OperationalStatus array, and a particular StatusDescription should only be defined for the corresponding OperationalStatus entry where additional knowledge exists beyond that provided by the OperationalStatus value alone. As an example, if the OperationalStatus = 10 then the StatusDescription typically defines why the object is stopped (or stopping) and the possibility of restarting it, for example, "Disabled by User". If an array entry is not used (there is no additional information beyond OperationalStatus) then that StatusDescriptions array entry should contain a NULL value
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pStatusDescriptions property StatusDescriptions.
     * <br>
     * @exception IllegalArgumentException if the pStatusDescriptions is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        // The array length is not compared with OperationalStatus. Null entries inside the array
        // pass the null check.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property StatusDescriptions.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br>
     * <br>Strings describing the various OperationalStatus array values. Each entry in this array provides more detail about the corresponding element of the OperationalStatus array, and a particular StatusDescription should only be defined for the corresponding OperationalStatus entry where additional knowledge exists beyond that provided by the OperationalStatus value alone. As an example, if the OperationalStatus = 10 then the StatusDescription typically defines why the object is stopped (or stopping) and the possibility of restarting it, for example, "Disabled by User". If an array entry is not used (there is no additional information beyond OperationalStatus) then that StatusDescriptions array entry should contain a NULL value
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property StatusDescriptions
     * -----------------------------------------------------------------
     */
    @Override
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Status.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> A string indicating the current status of the object. Various operational and non-operational statuses may be defined. This property is deprecated in lieu of OperationalStatus, which includes the same semantic definition (and more) in a more typed form.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pStatus property Status.
     * <br>
     * @exception IllegalArgumentException if the pStatus is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setStatus(String pStatus)
        throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        // Status is not in the conversion list and is stored and read as a String on both routes.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Status.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> A string indicating the current status of the object. Various operational and non-operational statuses may be defined. This property is deprecated in lieu of OperationalStatus, which includes the same semantic definition (and more) in a more typed form.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property Status
     * -----------------------------------------------------------------
     */
    @Override
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property HealthState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> Indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pHealthState property HealthState.
     * <br>
     * @exception IllegalArgumentException if the pHealthState is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
            // UINT16_T pairs with the UnsignedInteger16 cast in getHealthState.
            setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property HealthState.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> Indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property HealthState
     * -----------------------------------------------------------------
     */
    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property InstanceID.
     * <br>
     * @param pInstanceID property InstanceID.
     * <br>
     * @exception IllegalArgumentException if the pInstanceID is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        // InstanceID is not one of the keys in mKeys, so it plays no part in the rebuilt object
        // path.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property InstanceID.
     * <br>
     * @return (required) Property InstanceID
     * -----------------------------------------------------------------
     */
    @Override
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Caption.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The Caption property is a short textual description (one- line string) of the object.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pCaption property Caption.
     * <br>
     * @exception IllegalArgumentException if the pCaption is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setCaption(String pCaption)
        throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        // Caption is not in the conversion list and is stored as given. No one-line check is made.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Caption.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The Caption property is a short textual description (one- line string) of the object.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property Caption
     * -----------------------------------------------------------------
     */
    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property Description.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The Description property is a free-form string defining the object.
     * <br>-----------------------------------------------------------------
     * <br>
     * @param pDescription property Description.
     * <br>
     * @exception IllegalArgumentException if the pDescription is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        // Description is not in the conversion list and is stored as given.
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property Description.
     * <br>
     * <br>-----------------------------------------------------------------
     * <br> The Description property is a free-form string defining the object.
     * <br>-----------------------------------------------------------------
     * <br>
     * @return (required) Property Description
     * -----------------------------------------------------------------
     */
    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Sets property ElementName.
     * <br>
     * @param pElementName property ElementName.
     * <br>
     * @exception IllegalArgumentException if the pElementName is null.
     * -----------------------------------------------------------------
     */
    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * {@inheritDoc}
     * -----------------------------------------------------------------
     * Get property ElementName.
     * <br>
     * @return (required) Property ElementName
     * -----------------------------------------------------------------
     */
    @Override
    public String getElementName() {
        // ElementName is not in the conversion list and is read as delivered.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    /**
     * -----------------------------------------------------------------
     * No additional initialization is specified for this class, at present
     * <br>-----------------------------------------------------------------
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException {
    }

    /**
     * Rebuilds the instance with typed property values, for clients that
     * deliver property values as strings.
     */
    private void typeConversion(CIMInstance pInstance) {
        // This list holds only the numeric, boolean, array and datetime properties. Name, Purpose,
        // ErrorMethodology, Caption, Description and the other scalar string properties are not in
        // it, and neither are the keys. Every entry is built even when the source property is
        // missing or cannot be parsed, and in that case its value is null.
        CIMProperty<?> propList[] = {
             new CIMProperty <UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
             new CIMProperty <UnsignedInteger64>(CPN_PSEXTENTSTRIPELENGTH, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PSEXTENTSTRIPELENGTH)),
             new CIMProperty <UnsignedInteger64>(CPN_PSEXTENTINTERLEAVEDEPTH, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PSEXTENTINTERLEAVEDEPTH)),
             new CIMProperty <UnsignedInteger16>(CPN_VOLUMESTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_VOLUMESTATUS)),
             new CIMProperty <UnsignedInteger16>(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
             new CIMProperty <UnsignedInteger16>(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
             new CIMProperty <UnsignedInteger16>(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
             new CIMProperty <UnsignedInteger16>(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
             new CIMProperty <UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
             new CIMProperty <UnsignedInteger64>(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
             new CIMProperty <Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
             new CIMProperty <Boolean>(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
             new CIMProperty <UnsignedInteger16[]>(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
             new CIMProperty <Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
             new CIMProperty <UnsignedInteger16>(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
             new CIMProperty <UnsignedInteger16>(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
             new CIMProperty <UnsignedInteger8>(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
             new CIMProperty <Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
             new CIMProperty <Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
             new CIMProperty <UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
             new CIMProperty <UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
             new CIMProperty <UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
             new CIMProperty <UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
             new CIMProperty <Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
             new CIMProperty <UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
             new CIMProperty <UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
             new CIMProperty <UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
             new CIMProperty <UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
             new CIMProperty <UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
             new CIMProperty <UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
             new CIMProperty <UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
             new CIMProperty <CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
             new CIMProperty <CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
             new CIMProperty <UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
             new CIMProperty <UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
             new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
             new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
             new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
         };

        // The typed values are applied first. The object path is swapped in a second derive step
        // on this result. If the path were derived from pInstance instead, the converted values
        // would be lost.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key values come from the instance's own properties, in the same order as mKeys, not
        // from the keys of the received path. A key property missing from the instance gives a key
        // with a null value. The extrinsic methods below invoke on whatever path is built here.
        CIMProperty<?> [] keyProps = {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))};

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the received path. Only the key list is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The instance handed over here carries both the converted values and the rebuilt path.
        // The typed getters cast exactly these values.
        setCIMInstance( tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the property as an UnsignedInteger64, reusing a value of that type or parsing a
     * decimal string. The accepted range is 0 to 18446744073709551615, so "18446744073709551616"
     * or "-1" fails. An absent property, a value of another type, or unparsable text all give
     * null. Nothing is thrown to the caller.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64)
                propertyValue = (UnsignedInteger64)property.getValue();
            else {
                try {
                    // A value that is neither UnsignedInteger64 nor String, for example an
                    // UnsignedInteger32, fails this cast. The catch turns that into null as well.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    // The trace goes to standard error and the method carries on. The caller sees
                    // only a null result, the same as for an absent property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same contract as the 64-bit helper, but with range 0 to 65535. For example, "65535" parses
     * and "65536" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
         UnsignedInteger16 propertyValue = null;
         CIMProperty<?> property = pInstance.getProperty(pPropName);
         if (null != property) {
             if (property.getValue() instanceof UnsignedInteger16)
                 propertyValue = (UnsignedInteger16)property.getValue();
             else {
                 try {

                     // Only a String reaches the constructor. Any other type fails this cast and
                     // gives null.
                     String strValue = (String) property.getValue();
                     propertyValue = new UnsignedInteger16(strValue);
                 } catch (Throwable th) {
                     // A parse failure is not rethrown. The property simply ends up with a null
                     // value in the conversion list.
                     th.printStackTrace();
                 }
             }
         }
         return propertyValue;
    }

    /**
     * Returns the property as a Boolean, reusing a Boolean value or parsing a String. new
     * Boolean(String) gives true only for "true" in any letter case. Every other string, such as
     * "1", "yes" or "true " with a trailing space, gives false rather than null. Null is returned
     * when the property is absent, its value is null, or it is neither Boolean nor String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean)
                propertyValue = (Boolean)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the property as an UnsignedInteger16 array and accepts three input shapes: an array
     * already typed, a String array, or a single String. An absent property, or a value of any
     * other type, gives null. A typed UnsignedInteger16 value that is not an array is not accepted
     * either: it fails the String cast in the last branch and also ends as null.
     */
    private UnsignedInteger16 [] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 [] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[])
                propertyValue = (UnsignedInteger16 []) property.getValue();
            else {
                try {
                    // Each string is parsed on its own, so {"2", "3"} becomes [2, 3] and an empty
                    // String array becomes an empty typed array. Each element must lie in 0 to
                    // 65535.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // If element k fails to parse, the catch sets the result to null. For
                            // example, {"2", "x", "3"} comes back as null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx)
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    } else {
                        // Any value that is not an array is treated as one string and wrapped in a
                        // one-element array, so "2" becomes [2]. A value of another type fails the
                        // cast, and the method returns null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same contract, but with range 0 to 255. For example, "255" parses and "256" gives null.
     * DeltaReservation is the only caller.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8)
                propertyValue = (UnsignedInteger8)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * No parsing happens here. A value that is not a String, for example an UnsignedInteger16,
     * fails the cast and gives null. This helper is used only for the four key properties that
     * build the object path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // The property is left as it is in the instance. Only the path key gets this
                // value.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Same contract, but with range 0 to 4294967295. LastErrorCode is the only caller.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32)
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

    /**
     * Returns the property as a CIMDateTimeAbsolute. A typed CIMDateTimeInterval is not accepted:
     * it fails the String cast and gives null. A string must be in absolute datetime form, so an
     * interval-formatted string is rejected and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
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

    // The extrinsic methods below that take parameters pass them to the CIM method as input arguments.
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // This call runs against the instance's current object path. On the WS-Man route, that
            // is the path rebuilt with keys taken from the instance's properties. The result must
            // be an UnsignedInteger32, otherwise the cast below ends in the catch.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every failure, including the cast of the result, reaches the caller as WBEMException
            // with code 1. The original exception and its message are not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 reset() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The result is cast to UnsignedInteger32. A result of any other type, or a null-free
            // failure during the call, is reported through the catch.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // The caller cannot tell a transport failure from a wrong result type, because both
            // arrive with code 1.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The pEnabled argument is sent to the server as the Enabled input argument.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // This is the same single failure code as the other extrinsic methods.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The pOnline argument is sent to the server as the Online input argument.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // This is the same single failure code as the other extrinsic methods.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The pQuiesce argument is sent to the server as the Quiesce input argument.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // This is the same single failure code as the other extrinsic methods.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The result is cast to UnsignedInteger32, so any other return type surfaces as
            // WBEMException(CIM_ERR_FAILED).
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The result is cast to UnsignedInteger32, so any other return type surfaces as
            // WBEMException(CIM_ERR_FAILED).
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // pRequestedState and pTimeoutPeriod are sent. Job is an output argument, so pJob is
            // not sent, and any job reference the server produces is not read back.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // This is the same single failure code as the other extrinsic methods.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
