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
 * This class used to handles the get/set operations of CIM_NonVolatileStorage object. <P>
 * 
 * The NonVolatileStorage subclasses StorageExtent (within the Core model) to
 * insert additional properties that describe and allow manipulation of non-
 * volatile storage. Examples include Flash memory or Battery-Backed up RAM <P>
 */
public class NonVolatileStorage extends CIMBase implements
        CIM_NonVolatileStorage {

    /**
     * CIM class version.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * The essential attributes/properties that serve as pointers to an
     * instance.
     */
    private static final String[] mKeys = {"SystemCreationClassName",
            "SystemName", "CreationClassName", "DeviceID"};

    /** CIM Property Names */
    private static final String CPN_ISWRITEABLE = "IsWriteable";
    /**
     * These names are used both to look up values on the incoming instance and to name the rebuilt
     * properties. They must match the CIM property names exactly, including letter case as the
     * instance reports it.
     */
    private static final String CPN_APPLICATIONWRITEABLE = "ApplicationWriteable";
    private static final String CPN_STARTADDRESSFORAPPLICATIONWRITE = "StartAddressForApplicationWrite";
    private static final String CPN_APPLICATIONWRITEABLESIZE = "ApplicationWriteableSize";
    private static final String CPN_VOLATILE = "Volatile";
    private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
    private static final String CPN_STARTINGADDRESS = "StartingAddress";
    private static final String CPN_ENDINGADDRESS = "EndingAddress";
    private static final String CPN_ERRORINFO = "ErrorInfo";
    private static final String CPN_OTHERERRORDESCRIPTION = "OtherErrorDescription";
    private static final String CPN_CORRECTABLEERROR = "CorrectableError";
    private static final String CPN_ERRORTIME = "ErrorTime";
    private static final String CPN_ERRORACCESS = "ErrorAccess";
    private static final String CPN_ERRORTRANSFERSIZE = "ErrorTransferSize";
    private static final String CPN_ERRORDATA = "ErrorData";
    private static final String CPN_ERRORDATAORDER = "ErrorDataOrder";
    private static final String CPN_ERRORADDRESS = "ErrorAddress";
    private static final String CPN_SYSTEMLEVELADDRESS = "SystemLevelAddress";
    private static final String CPN_ERRORRESOLUTION = "ErrorResolution";
    private static final String CPN_ADDITIONALERRORDATA = "AdditionalErrorData";
    private static final String CPN_DATAORGANIZATION = "DataOrganization";
    private static final String CPN_PURPOSE = "Purpose";
    private static final String CPN_ACCESS = "Access";
    private static final String CPN_BLOCKSIZE = "BlockSize";
    private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
    private static final String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";
    private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
    private static final String CPN_SEQUENTIALACCESS = "SequentialAccess";
    private static final String CPN_EXTENTSTATUS = "ExtentStatus";
    private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
    private static final String CPN_DATAREDUNDANCY = "DataRedundancy";
    private static final String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";
    private static final String CPN_DELTARESERVATION = "DeltaReservation";
    private static final String CPN_PRIMORDIAL = "Primordial";
    private static final String CPN_NAME = "Name";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_NAMENAMESPACE = "NameNamespace";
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
     * Constructor for NonVolatileStorage class.
     * 
     * @param pWBEMClient
     *            reference the WBEMClient instance from SMIS client instance
     * @param pCIMInstance
     *            reference the CIMInstance instance from CIM Instance.
     */
    public NonVolatileStorage(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The super constructor receives the raw instance first. Either branch below then replaces
        // it through setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client type is detected by its toString text. A client whose text contains
        // "WSManClient" gets its instance rebuilt with typed values. Any other client's instance
        // is stored as delivered, and the getters then cast its values directly.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /** get the CIM version number. */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * This returns the shared static array itself. A caller that changes an element changes the
     * key names for every instance of this class.
     */
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Set the value of IsWriteable for this Object.
     * 
     * @param pIsWriteable
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setIsWriteable(Boolean pIsWriteable)
            throws IllegalArgumentException {
        // Every setter in this class rejects null the same way, with an IllegalArgumentException
        // that has no message, so a property cannot be cleared through these setters.
        if (pIsWriteable == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ISWRITEABLE, CIMDataType.BOOLEAN_T, pIsWriteable);
    }

    /**
     * Get the values of IsWriteable for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getIsWriteable() {
        // Every getter in this class returns null when the property is absent. It throws
        // ClassCastException when the stored value is not of the cast type, for example a raw
        // string on an instance that was not type-converted.
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISWRITEABLE);
    }

    /**
     * Set the value of ApplicationWriteable for this Object.
     * 
     * @param pApplicationWriteable
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setApplicationWriteable(Boolean pApplicationWriteable)
            throws IllegalArgumentException {
        if (pApplicationWriteable == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_APPLICATIONWRITEABLE, CIMDataType.BOOLEAN_T,
                pApplicationWriteable);
    }

    /**
     * Get the values of ApplicationWriteable for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getApplicationWriteable() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_APPLICATIONWRITEABLE);
    }

    /**
     * Set the value of StartAddressForApplicationWrite for this Object.
     * 
     * @param pStartAddressForApplicationWrite
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setStartAddressForApplicationWrite(
            UnsignedInteger64 pStartAddressForApplicationWrite)
            throws IllegalArgumentException {
        if (pStartAddressForApplicationWrite == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTADDRESSFORAPPLICATIONWRITE,
                CIMDataType.UINT64_T, pStartAddressForApplicationWrite);
    }

    /**
     * Get the values of StartAddressForApplicationWrite for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getStartAddressForApplicationWrite() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_STARTADDRESSFORAPPLICATIONWRITE);
    }

    /**
     * Set the value of ApplicationWriteableSize for this Object.
     * 
     * @param pApplicationWriteableSize
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setApplicationWriteableSize(
            UnsignedInteger64 pApplicationWriteableSize)
            throws IllegalArgumentException {
        if (pApplicationWriteableSize == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_APPLICATIONWRITEABLESIZE, CIMDataType.UINT64_T,
                pApplicationWriteableSize);
    }

    /**
     * Get the values of ApplicationWriteableSize for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getApplicationWriteableSize() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_APPLICATIONWRITEABLESIZE);
    }

    /**
     * Set the value of Volatile for this Object.
     * 
     * @param pVolatile
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setVolatile(Boolean pVolatile) throws IllegalArgumentException {
        if (pVolatile == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VOLATILE, CIMDataType.BOOLEAN_T, pVolatile);
    }

    /**
     * Get the values of Volatile for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getVolatile() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_VOLATILE);
    }

    /**
     * Set the value of ErrorMethodology for this Object.
     * 
     * @param pErrorMethodology
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorMethodology(String pErrorMethodology)
            throws IllegalArgumentException {
        if (pErrorMethodology == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T,
                pErrorMethodology);
    }

    /**
     * Get the values of ErrorMethodology for this Object.
     * 
     * @return String
     */
    @Override
    public String getErrorMethodology() {
        return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
    }

    /**
     * Set the value of StartingAddress for this Object.
     * 
     * @param pStartingAddress
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setStartingAddress(UnsignedInteger64 pStartingAddress)
            throws IllegalArgumentException {
        if (pStartingAddress == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
                pStartingAddress);
    }

    /**
     * Get the values of StartingAddress for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getStartingAddress() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
    }

    /**
     * Set the value of EndingAddress for this Object.
     * 
     * @param pEndingAddress
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setEndingAddress(UnsignedInteger64 pEndingAddress)
            throws IllegalArgumentException {
        if (pEndingAddress == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
    }

    /**
     * Get the values of EndingAddress for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getEndingAddress() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
    }

    /**
     * Set the value of ErrorInfo for this Object.
     * 
     * @param pErrorInfo
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorInfo(UnsignedInteger16 pErrorInfo)
            throws IllegalArgumentException {
        if (pErrorInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORINFO, CIMDataType.UINT16_T, pErrorInfo);
    }

    /**
     * Get the values of ErrorInfo for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getErrorInfo() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ERRORINFO);
    }

    /**
     * Set the value of OtherErrorDescription for this Object.
     * 
     * @param pOtherErrorDescription
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setOtherErrorDescription(String pOtherErrorDescription)
            throws IllegalArgumentException {
        if (pOtherErrorDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERERRORDESCRIPTION, CIMDataType.STRING_T,
                pOtherErrorDescription);
    }

    /**
     * Get the values of OtherErrorDescription for this Object.
     * 
     * @return String
     */
    @Override
    public String getOtherErrorDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERERRORDESCRIPTION);
    }

    /**
     * Set the value of CorrectableError for this Object.
     * 
     * @param pCorrectableError
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setCorrectableError(Boolean pCorrectableError)
            throws IllegalArgumentException {
        if (pCorrectableError == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T,
                pCorrectableError);
    }

    /**
     * Get the values of CorrectableError for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getCorrectableError() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_CORRECTABLEERROR);
    }

    /**
     * Set the value of ErrorTime for this Object.
     * 
     * @param pErrorTime
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorTime(CIMDateTime pErrorTime)
            throws IllegalArgumentException {
        if (pErrorTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORTIME, CIMDataType.DATETIME_T, pErrorTime);
    }

    /**
     * Get the values of ErrorTime for this Object.
     * 
     * @return CIMDateTime
     */
    @Override
    public CIMDateTime getErrorTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ERRORTIME);
    }

    /**
     * Set the value of ErrorAccess for this Object.
     * 
     * @param pErrorAccess
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorAccess(UnsignedInteger16 pErrorAccess)
            throws IllegalArgumentException {
        if (pErrorAccess == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORACCESS, CIMDataType.UINT16_T, pErrorAccess);
    }

    /**
     * Get the values of ErrorAccess for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getErrorAccess() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ERRORACCESS);
    }

    /**
     * Set the value of ErrorTransferSize for this Object.
     * 
     * @param pErrorTransferSize
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorTransferSize(UnsignedInteger32 pErrorTransferSize)
            throws IllegalArgumentException {
        if (pErrorTransferSize == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T,
                pErrorTransferSize);
    }

    /**
     * Get the values of ErrorTransferSize for this Object.
     * 
     * @return UnsignedInteger32
     */
    @Override
    public UnsignedInteger32 getErrorTransferSize() {
        return (UnsignedInteger32) mCimInstance
                .getPropertyValue(CPN_ERRORTRANSFERSIZE);
    }

    /**
     * Set the value of ErrorData for this Object.
     * 
     * @param pErrorData
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorData(UnsignedInteger8[] pErrorData)
            throws IllegalArgumentException {
        if (pErrorData == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, pErrorData);
    }

    /**
     * Get the values of ErrorData for this Object.
     * 
     * @return UnsignedInteger8[]
     */
    @Override
    public UnsignedInteger8[] getErrorData() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_ERRORDATA);
    }

    /**
     * Set the value of ErrorDataOrder for this Object.
     * 
     * @param pErrorDataOrder
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorDataOrder(UnsignedInteger16 pErrorDataOrder)
            throws IllegalArgumentException {
        if (pErrorDataOrder == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, pErrorDataOrder);
    }

    /**
     * Get the values of ErrorDataOrder for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getErrorDataOrder() {
        return (UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_ERRORDATAORDER);
    }

    /**
     * Set the value of ErrorAddress for this Object.
     * 
     * @param pErrorAddress
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorAddress(UnsignedInteger64 pErrorAddress)
            throws IllegalArgumentException {
        if (pErrorAddress == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORADDRESS, CIMDataType.UINT64_T, pErrorAddress);
    }

    /**
     * Get the values of ErrorAddress for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getErrorAddress() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ERRORADDRESS);
    }

    /**
     * Set the value of SystemLevelAddress for this Object.
     * 
     * @param pSystemLevelAddress
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setSystemLevelAddress(Boolean pSystemLevelAddress)
            throws IllegalArgumentException {
        if (pSystemLevelAddress == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T,
                pSystemLevelAddress);
    }

    /**
     * Get the values of SystemLevelAddress for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getSystemLevelAddress() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_SYSTEMLEVELADDRESS);
    }

    /**
     * Set the value of ErrorResolution for this Object.
     * 
     * @param pErrorResolution
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorResolution(UnsignedInteger64 pErrorResolution)
            throws IllegalArgumentException {
        if (pErrorResolution == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T,
                pErrorResolution);
    }

    /**
     * Get the values of ErrorResolution for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getErrorResolution() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_ERRORRESOLUTION);
    }

    /**
     * Set the value of AdditionalErrorData for this Object.
     * 
     * @param pAdditionalErrorData
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setAdditionalErrorData(UnsignedInteger8[] pAdditionalErrorData)
            throws IllegalArgumentException {
        if (pAdditionalErrorData == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T,
                pAdditionalErrorData);
    }

    /**
     * Get the values of AdditionalErrorData for this Object.
     * 
     * @return UnsignedInteger8[]
     */
    @Override
    public UnsignedInteger8[] getAdditionalErrorData() {
        return (UnsignedInteger8[]) mCimInstance
                .getPropertyValue(CPN_ADDITIONALERRORDATA);
    }

    /**
     * Set the value of DataOrganization for this Object.
     * 
     * @param pDataOrganization
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setDataOrganization(UnsignedInteger16 pDataOrganization)
            throws IllegalArgumentException {
        if (pDataOrganization == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T,
                pDataOrganization);
    }

    /**
     * Get the values of DataOrganization for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getDataOrganization() {
        return (UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_DATAORGANIZATION);
    }

    /**
     * Set the value of Purpose for this Object.
     * 
     * @param pPurpose
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setPurpose(String pPurpose) throws IllegalArgumentException {
        if (pPurpose == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
    }

    /**
     * Get the values of Purpose for this Object.
     * 
     * @return String
     */
    @Override
    public String getPurpose() {
        return (String) mCimInstance.getPropertyValue(CPN_PURPOSE);
    }

    /**
     * Set the value of Access for this Object.
     * 
     * @param pAccess
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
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
     * Get the values of Access for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getAccess() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESS);
    }

    /**
     * Set the value of BlockSize for this Object.
     * 
     * @param pBlockSize
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setBlockSize(UnsignedInteger64 pBlockSize)
            throws IllegalArgumentException {
        if (pBlockSize == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
    }

    /**
     * Get the values of BlockSize for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getBlockSize() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
    }

    /**
     * Set the value of NumberOfBlocks for this Object.
     * 
     * @param pNumberOfBlocks
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks)
            throws IllegalArgumentException {
        if (pNumberOfBlocks == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
    }

    /**
     * Get the values of NumberOfBlocks for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getNumberOfBlocks() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_NUMBEROFBLOCKS);
    }

    /**
     * Set the value of ConsumableBlocks for this Object.
     * 
     * @param pConsumableBlocks
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks)
            throws IllegalArgumentException {
        if (pConsumableBlocks == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T,
                pConsumableBlocks);
    }

    /**
     * Get the values of ConsumableBlocks for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getConsumableBlocks() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_CONSUMABLEBLOCKS);
    }

    /**
     * Set the value of IsBasedOnUnderlyingRedundancy for this Object.
     * 
     * @param pIsBasedOnUnderlyingRedundancy
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setIsBasedOnUnderlyingRedundancy(
            Boolean pIsBasedOnUnderlyingRedundancy)
            throws IllegalArgumentException {
        if (pIsBasedOnUnderlyingRedundancy == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY,
                CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
    }

    /**
     * Get the values of IsBasedOnUnderlyingRedundancy for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getIsBasedOnUnderlyingRedundancy() {
        return (Boolean) mCimInstance
                .getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
    }

    /**
     * Set the value of SequentialAccess for this Object.
     * 
     * @param pSequentialAccess
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setSequentialAccess(Boolean pSequentialAccess)
            throws IllegalArgumentException {
        if (pSequentialAccess == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T,
                pSequentialAccess);
    }

    /**
     * Get the values of SequentialAccess for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getSequentialAccess() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
    }

    /**
     * Set the value of ExtentStatus for this Object.
     * 
     * @param pExtentStatus
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setExtentStatus(UnsignedInteger16[] pExtentStatus)
            throws IllegalArgumentException {
        if (pExtentStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T,
                pExtentStatus);
    }

    /**
     * Get the values of ExtentStatus for this Object.
     * 
     * @return UnsignedInteger16[]
     */
    @Override
    public UnsignedInteger16[] getExtentStatus() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_EXTENTSTATUS);
    }

    /**
     * Set the value of NoSinglePointOfFailure for this Object.
     * 
     * @param pNoSinglePointOfFailure
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure)
            throws IllegalArgumentException {
        if (pNoSinglePointOfFailure == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T,
                pNoSinglePointOfFailure);
    }

    /**
     * Get the values of NoSinglePointOfFailure for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getNoSinglePointOfFailure() {
        return (Boolean) mCimInstance
                .getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
    }

    /**
     * Set the value of DataRedundancy for this Object.
     * 
     * @param pDataRedundancy
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setDataRedundancy(UnsignedInteger16 pDataRedundancy)
            throws IllegalArgumentException {
        if (pDataRedundancy == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T,
                pDataRedundancy);
    }

    /**
     * Get the values of DataRedundancy for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getDataRedundancy() {
        return (UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_DATAREDUNDANCY);
    }

    /**
     * Set the value of PackageRedundancy for this Object.
     * 
     * @param pPackageRedundancy
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy)
            throws IllegalArgumentException {
        if (pPackageRedundancy == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T,
                pPackageRedundancy);
    }

    /**
     * Get the values of PackageRedundancy for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getPackageRedundancy() {
        return (UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_PACKAGEREDUNDANCY);
    }

    /**
     * Set the value of DeltaReservation for this Object.
     * 
     * @param pDeltaReservation
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setDeltaReservation(UnsignedInteger8 pDeltaReservation)
            throws IllegalArgumentException {
        if (pDeltaReservation == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T,
                pDeltaReservation);
    }

    /**
     * Get the values of DeltaReservation for this Object.
     * 
     * @return UnsignedInteger8
     */
    @Override
    public UnsignedInteger8 getDeltaReservation() {
        return (UnsignedInteger8) mCimInstance
                .getPropertyValue(CPN_DELTARESERVATION);
    }

    /**
     * Set the value of Primordial for this Object.
     * 
     * @param pPrimordial
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setPrimordial(Boolean pPrimordial)
            throws IllegalArgumentException {
        if (pPrimordial == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
    }

    /**
     * Get the values of Primordial for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getPrimordial() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
    }

    /**
     * Set the value of Name for this Object.
     * 
     * @param pName
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Get the values of Name for this Object.
     * 
     * @return String
     */
    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the value of NameFormat for this Object.
     * 
     * @param pNameFormat
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setNameFormat(UnsignedInteger16 pNameFormat)
            throws IllegalArgumentException {
        if (pNameFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
    }

    /**
     * Get the values of NameFormat for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getNameFormat() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    /**
     * Set the value of NameNamespace for this Object.
     * 
     * @param pNameNamespace
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setNameNamespace(UnsignedInteger16 pNameNamespace)
            throws IllegalArgumentException {
        if (pNameNamespace == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
    }

    /**
     * Get the values of NameNamespace for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getNameNamespace() {
        return (UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_NAMENAMESPACE);
    }

    /**
     * Set the value of OtherNameNamespace for this Object.
     * 
     * @param pOtherNameNamespace
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setOtherNameNamespace(String pOtherNameNamespace)
            throws IllegalArgumentException {
        if (pOtherNameNamespace == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T,
                pOtherNameNamespace);
    }

    /**
     * Get the values of OtherNameNamespace for this Object.
     * 
     * @return String
     */
    @Override
    public String getOtherNameNamespace() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
    }

    /**
     * Set the value of OtherNameFormat for this Object.
     * 
     * @param pOtherNameFormat
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setOtherNameFormat(String pOtherNameFormat)
            throws IllegalArgumentException {
        if (pOtherNameFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T,
                pOtherNameFormat);
    }

    /**
     * Get the values of OtherNameFormat for this Object.
     * 
     * @return String
     */
    @Override
    public String getOtherNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
    }

    /**
     * Set the value of SystemCreationClassName for this Object.
     * 
     * @param pSystemCreationClassName
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                pSystemCreationClassName);
    }

    /**
     * Get the values of SystemCreationClassName for this Object.
     * 
     * @return String
     */
    @Override
    public String getSystemCreationClassName() {
        return (String) mCimInstance
                .getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Set the value of SystemName for this Object.
     * 
     * @param pSystemName
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setSystemName(String pSystemName)
            throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Get the values of SystemName for this Object.
     * 
     * @return String
     */
    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Set the value of CreationClassName for this Object.
     * 
     * @param pCreationClassName
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                pCreationClassName);
    }

    /**
     * Get the values of CreationClassName for this Object.
     * 
     * @return String
     */
    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the value of DeviceID for this Object.
     * 
     * @param pDeviceID
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        // DeviceID is one of the key properties listed in mKeys.
        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Get the values of DeviceID for this Object.
     * 
     * @return String
     */
    @Override
    public String getDeviceID() {
        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Set the value of PowerManagementSupported for this Object.
     * 
     * @param pPowerManagementSupported
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
            throws IllegalArgumentException {
        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
                pPowerManagementSupported);
    }

    /**
     * Get the values of PowerManagementSupported for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getPowerManagementSupported() {
        return (Boolean) mCimInstance
                .getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Set the value of PowerManagementCapabilities for this Object.
     * 
     * @param pPowerManagementCapabilities
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setPowerManagementCapabilities(
            UnsignedInteger16[] pPowerManagementCapabilities)
            throws IllegalArgumentException {
        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Get the values of PowerManagementCapabilities for this Object.
     * 
     * @return UnsignedInteger16[]
     */
    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Set the value of Availability for this Object.
     * 
     * @param pAvailability
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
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
     * Get the values of Availability for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Set the value of StatusInfo for this Object.
     * 
     * @param pStatusInfo
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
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
     * Get the values of StatusInfo for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Set the value of LastErrorCode for this Object.
     * 
     * @param pLastErrorCode
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
            throws IllegalArgumentException {
        if (pLastErrorCode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Get the values of LastErrorCode for this Object.
     * 
     * @return UnsignedInteger32
     */
    @Override
    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32) mCimInstance
                .getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Set the value of ErrorDescription for this Object.
     * 
     * @param pErrorDescription
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setErrorDescription(String pErrorDescription)
            throws IllegalArgumentException {
        if (pErrorDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * Get the values of ErrorDescription for this Object.
     * 
     * @return String
     */
    @Override
    public String getErrorDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Set the value of ErrorCleared for this Object.
     * 
     * @param pErrorCleared
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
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
     * Get the values of ErrorCleared for this Object.
     * 
     * @return Boolean
     */
    @Override
    public Boolean getErrorCleared() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Set the value of OtherIdentifyingInfo for this Object.
     * 
     * @param pOtherIdentifyingInfo
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
            throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
                pOtherIdentifyingInfo);
    }

    /**
     * Get the values of OtherIdentifyingInfo for this Object.
     * 
     * @return String[]
     */
    @Override
    public String[] getOtherIdentifyingInfo() {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Set the value of PowerOnHours for this Object.
     * 
     * @param pPowerOnHours
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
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
     * Get the values of PowerOnHours for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Set the value of TotalPowerOnHours for this Object.
     * 
     * @param pTotalPowerOnHours
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
            throws IllegalArgumentException {
        if (pTotalPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * Get the values of TotalPowerOnHours for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Set the value of IdentifyingDescriptions for this Object.
     * 
     * @param pIdentifyingDescriptions
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
            throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pIdentifyingDescriptions);
    }

    /**
     * Get the values of IdentifyingDescriptions for this Object.
     * 
     * @return String[]
     */
    @Override
    public String[] getIdentifyingDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Set the value of AdditionalAvailability for this Object.
     * 
     * @param pAdditionalAvailability
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setAdditionalAvailability(
            UnsignedInteger16[] pAdditionalAvailability)
            throws IllegalArgumentException {
        if (pAdditionalAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                pAdditionalAvailability);
    }

    /**
     * Get the values of AdditionalAvailability for this Object.
     * 
     * @return UnsignedInteger16[]
     */
    @Override
    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Set the value of MaxQuiesceTime for this Object.
     * 
     * @param pMaxQuiesceTime
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
            throws IllegalArgumentException {
        if (pMaxQuiesceTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * Get the values of MaxQuiesceTime for this Object.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Set the value of EnabledState for this Object.
     * 
     * @param pEnabledState
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Get the values of EnabledState for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Set the value of OtherEnabledState for this Object.
     * 
     * @param pOtherEnabledState
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Get the values of OtherEnabledState for this Object.
     * 
     * @return String
     */
    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Set the value of RequestedState for this Object.
     * 
     * @param pRequestedState
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Get the values of RequestedState for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Set the value of EnabledDefault for this Object.
     * 
     * @param pEnabledDefault
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Get the values of EnabledDefault for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Set the value of TimeOfLastStateChange for this Object.
     * 
     * @param pTimeOfLastStateChange
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Get the values of TimeOfLastStateChange for this Object.
     * 
     * @return CIMDateTime
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Set the value of InstallDate for this Object.
     * 
     * @param pInstallDate
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Get the values of InstallDate for this Object.
     * 
     * @return CIMDateTime
     */
    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the value of OperationalStatus for this Object.
     * 
     * @param pOperationalStatus
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                pOperationalStatus);
    }

    /**
     * Get the values of OperationalStatus for this Object.
     * 
     * @return UnsignedInteger16[]
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the value of StatusDescriptions for this Object.
     * 
     * @param pStatusDescriptions
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pStatusDescriptions);
    }

    /**
     * Get the values of StatusDescriptions for this Object.
     * 
     * @return String[]
     */
    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the value of Status for this Object.
     * 
     * @param pStatus
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Get the values of Status for this Object.
     * 
     * @return String
     */
    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the value of HealthState for this Object.
     * 
     * @param pHealthState
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Get the values of HealthState for this Object.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the value of InstanceID for this Object.
     * 
     * @param pInstanceID
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get the values of InstanceID for this Object.
     * 
     * @return String
     */
    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of Caption for this Object.
     * 
     * @param pCaption
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get the values of Caption for this Object.
     * 
     * @return String
     */
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of Description for this Object.
     * 
     * @param pDescription
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
     */
    @Override
    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the values of Description for this Object.
     * 
     * @return String
     */
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the value of ElementName for this Object.
     * 
     * @param pElementName
     *            The property value
     * @throws IllegalArgumentException
     *             if the value is null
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
     * Get the values of ElementName for this Object.
     * 
     * @return String
     */
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Declared by the provider interface. It does nothing here.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Rebuilds the given instance with its non-string property values
     * converted to the types this class expects (a WS-Management client may
     * deliver them as strings), and derives the object path from the key
     * properties.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only the non-string and string-array properties are rebuilt here. String properties such
        // as Name, Purpose or ErrorMethodology are not listed and keep whatever value the incoming
        // instance holds.
        // A listed property that is absent or unparsable is rebuilt with a null value, so it now
        // exists on the instance even if the source lacked it.
        CIMProperty<?>[] propList =
                {
                        new CIMProperty<Boolean>(CPN_ISWRITEABLE,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_ISWRITEABLE)),
                        new CIMProperty<Boolean>(CPN_APPLICATIONWRITEABLE,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_APPLICATIONWRITEABLE)),
                        new CIMProperty<UnsignedInteger64>(
                                CPN_STARTADDRESSFORAPPLICATIONWRITE,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_STARTADDRESSFORAPPLICATIONWRITE)),
                        new CIMProperty<UnsignedInteger64>(
                                CPN_APPLICATIONWRITEABLESIZE,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_APPLICATIONWRITEABLESIZE)),
                        new CIMProperty<Boolean>(CPN_VOLATILE,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_VOLATILE)),
                        new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_STARTINGADDRESS)),
                        new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_ENDINGADDRESS)),
                        new CIMProperty<UnsignedInteger16>(CPN_ERRORINFO,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_ERRORINFO)),
                        new CIMProperty<Boolean>(CPN_CORRECTABLEERROR,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_CORRECTABLEERROR)),
                        new CIMProperty<CIMDateTimeAbsolute>(
                                CPN_ERRORTIME,
                                CIMDataType.DATETIME_T,
                                getCIMDateTimeAbsoluteValue(pInstance,
                                        CPN_ERRORTIME)),
                        new CIMProperty<UnsignedInteger16>(CPN_ERRORACCESS,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_ERRORACCESS)),
                        new CIMProperty<UnsignedInteger32>(
                                CPN_ERRORTRANSFERSIZE,
                                CIMDataType.UINT32_T,
                                getUnsignedInteger32Value(pInstance,
                                        CPN_ERRORTRANSFERSIZE)),
                        new CIMProperty<UnsignedInteger8[]>(CPN_ERRORDATA,
                                CIMDataType.UINT8_ARRAY_T,
                                getUnsignedInteger8ArrValue(pInstance,
                                        CPN_ERRORDATA)),
                        new CIMProperty<UnsignedInteger16>(
                                CPN_ERRORDATAORDER,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_ERRORDATAORDER)),
                        new CIMProperty<UnsignedInteger64>(CPN_ERRORADDRESS,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_ERRORADDRESS)),
                        new CIMProperty<Boolean>(CPN_SYSTEMLEVELADDRESS,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_SYSTEMLEVELADDRESS)),
                        new CIMProperty<UnsignedInteger64>(CPN_ERRORRESOLUTION,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_ERRORRESOLUTION)),
                        new CIMProperty<UnsignedInteger8[]>(
                                CPN_ADDITIONALERRORDATA,
                                CIMDataType.UINT8_ARRAY_T,
                                getUnsignedInteger8ArrValue(pInstance,
                                        CPN_ADDITIONALERRORDATA)),
                        new CIMProperty<UnsignedInteger16>(
                                CPN_DATAORGANIZATION,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_DATAORGANIZATION)),
                        new CIMProperty<UnsignedInteger16>(CPN_ACCESS,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
                        new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_BLOCKSIZE)),
                        new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_NUMBEROFBLOCKS)),
                        new CIMProperty<UnsignedInteger64>(
                                CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_CONSUMABLEBLOCKS)),
                        new CIMProperty<Boolean>(
                                CPN_ISBASEDONUNDERLYINGREDUNDANCY,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance,
                                        CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
                        new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_SEQUENTIALACCESS)),
                        new CIMProperty<UnsignedInteger16[]>(
                                CPN_EXTENTSTATUS,
                                CIMDataType.UINT16_ARRAY_T,
                                getUnsignedInteger16ArrValue(pInstance,
                                        CPN_EXTENTSTATUS)),
                        new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
                        new CIMProperty<UnsignedInteger16>(
                                CPN_DATAREDUNDANCY,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_DATAREDUNDANCY)),
                        new CIMProperty<UnsignedInteger16>(
                                CPN_PACKAGEREDUNDANCY,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_PACKAGEREDUNDANCY)),
                        new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION,
                                CIMDataType.UINT8_T,
                                getUnsignedInteger8Value(pInstance,
                                        CPN_DELTARESERVATION)),
                        new CIMProperty<Boolean>(CPN_PRIMORDIAL,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_PRIMORDIAL)),
                        new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_NAMEFORMAT)),
                        new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_NAMENAMESPACE)),
                        new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                        new CIMProperty<UnsignedInteger16[]>(
                                CPN_POWERMANAGEMENTCAPABILITIES,
                                CIMDataType.UINT16_ARRAY_T,
                                getUnsignedInteger16ArrValue(pInstance,
                                        CPN_POWERMANAGEMENTCAPABILITIES)),
                        new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_AVAILABILITY)),
                        new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_STATUSINFO)),
                        new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,
                                CIMDataType.UINT32_T,
                                getUnsignedInteger32Value(pInstance,
                                        CPN_LASTERRORCODE)),
                        new CIMProperty<Boolean>(CPN_ERRORCLEARED,
                                CIMDataType.BOOLEAN_T, getBooleanValue(
                                        pInstance, CPN_ERRORCLEARED)),
                        new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_POWERONHOURS)),
                        new CIMProperty<UnsignedInteger64>(
                                CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_TOTALPOWERONHOURS)),
                        new CIMProperty<UnsignedInteger16[]>(
                                CPN_ADDITIONALAVAILABILITY,
                                CIMDataType.UINT16_ARRAY_T,
                                getUnsignedInteger16ArrValue(pInstance,
                                        CPN_ADDITIONALAVAILABILITY)),
                        new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,
                                CIMDataType.UINT64_T,
                                getUnsignedInteger64Value(pInstance,
                                        CPN_MAXQUIESCETIME)),
                        new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_ENABLEDSTATE)),
                        new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_REQUESTEDSTATE)),
                        new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_ENABLEDDEFAULT)),
                        new CIMProperty<CIMDateTimeAbsolute>(
                                CPN_TIMEOFLASTSTATECHANGE,
                                CIMDataType.DATETIME_T,
                                getCIMDateTimeAbsoluteValue(pInstance,
                                        CPN_TIMEOFLASTSTATECHANGE)),
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                CIMDataType.DATETIME_T,
                                getCIMDateTimeAbsoluteValue(pInstance,
                                        CPN_INSTALLDATE)),
                        new CIMProperty<UnsignedInteger16[]>(
                                CPN_OPERATIONALSTATUS,
                                CIMDataType.UINT16_ARRAY_T,
                                getUnsignedInteger16ArrValue(pInstance,
                                        CPN_OPERATIONALSTATUS)),
                        new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                                CIMDataType.UINT16_T,
                                getUnsignedInteger16Value(pInstance,
                                        CPN_HEALTHSTATE)),
                        new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                        new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)), };

        // deriveInstance returns a new instance, and pInstance itself is left as it was. The
        // converted properties take the place of the same-named ones from the source.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The object path is rebuilt from the four key properties, in the same order as mKeys. A
        // key that is absent, or whose value is not a String, ends up in the path with a null
        // value.
        CIMProperty<?>[] keyProps =
                {
                        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
                                CIMDataType.STRING_T, getStringValue(pInstance,
                                        CPN_SYSTEMCREATIONCLASSNAME)),
                        new CIMProperty<String>(CPN_SYSTEMNAME,
                                CIMDataType.STRING_T, getStringValue(pInstance,
                                        CPN_SYSTEMNAME)),
                        new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                                CIMDataType.STRING_T, getStringValue(pInstance,
                                        CPN_CREATIONCLASSNAME)),
                        new CIMProperty<String>(CPN_DEVICEID,
                                CIMDataType.STRING_T, getStringValue(pInstance,
                                        CPN_DEVICEID)) };

        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // original path. Only the key bindings are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                        op.getNamespace(), op.getObjectName(),
                        (CIMProperty[]) keyProps, op.getXmlSchemaName());
        // The stored instance carries both the converted properties and the rebuilt path. The
        // getters in this class read from it, so their casts succeed for the listed properties.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as Boolean. The actual property type may or may not be the expected
     * type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return Boolean
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        // Returns null when the property is absent from the instance.
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                // If the value is not a Boolean, it is read as a String. A value of any other type
                // throws ClassCastException inside the try and leaves the result null.
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    String strValue = (String) property.getValue();
                    // Boolean(String) yields true only for "true" in any letter case; any other
                    // text yields false. A present property whose value is null yields null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as UnsignedInteger64. The actual property type may or may not be the
     * expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return UnsignedInteger64
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
            String pPropName) {
        // Returns null when the property is absent, when the value is neither an UnsignedInteger64
        // nor a String, or when the constructor rejects the string.
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as UnsignedInteger16. The actual property type may or may not be the
     * expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return UnsignedInteger16
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
            String pPropName) {
        // Returns null when the property is absent, when the value is neither an UnsignedInteger16
        // nor a String, or when the constructor rejects the string.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as CIMDateTimeAbsolute. The actual property type may or may not be the
     * expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return CIMDateTimeAbsolute
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance pInstance, String pPropName) {
        // Returns null when the property is absent, or when the value is neither a
        // CIMDateTimeAbsolute nor a string the absolute-date constructor accepts. An interval-form
        // datetime is therefore never produced here.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as UnsignedInteger32. The actual property type may or may not be the
     * expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return UnsignedInteger32
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
            String pPropName) {
        // Returns null when the property is absent, when the value is neither an UnsignedInteger32
        // nor a String, or when the constructor rejects the string.
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as UnsignedInteger8 array. The actual property type may or may not be
     * the expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return UnsignedInteger8[]
     */
    private UnsignedInteger8[] getUnsignedInteger8ArrValue(
            CIMInstance pInstance, String pPropName) {
        // Returns null when the property is absent. An already typed array is returned as is, with
        // no copy made.
        UnsignedInteger8[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8[]) {
                propertyValue = (UnsignedInteger8[]) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to create the object using a string value.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue =
                                    new UnsignedInteger8[strValueArr.length];
                            // If any element fails to parse, the catch below returns null.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] =
                                        new UnsignedInteger8(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        // A single string, not an array, becomes a one-element array. If the
                        // constructor rejects that string, null is returned.
                        propertyValue = new UnsignedInteger8[1];
                        propertyValue[0] = new UnsignedInteger8(strValue);
                    }
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                    propertyValue = null;
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as UnsignedInteger16 array. The actual property type may or may not be
     * the expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return UnsignedInteger16[]
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
            CIMInstance pInstance, String pPropName) {
        // Returns null when the property is absent. An already typed array is returned as is, with
        // no copy made.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue =
                                    new UnsignedInteger16[strValueArr.length];
                            // If any element fails to parse, the catch below returns null.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] =
                                        new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        // A single string, not an array, becomes a one-element array. If the
                        // constructor rejects that string, null is returned.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                    propertyValue = null;
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as UnsignedInteger8. The actual property type may or may not be the
     * expected type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return UnsignedInteger8
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,
            String pPropName) {
        // Returns null when the property is absent, when the value is neither an UnsignedInteger8
        // nor a String, or when the constructor rejects the string.
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8) property.getValue();
            } else {
                try {
                    // if it is not the expected type then
                    // try to creat the object using a string value.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                } catch (Throwable th) {
                    // can do nothing
                    th.printStackTrace();
                }
            } // end of property value converter.
        } // end of null check condition
        return propertyValue;
    }

    /**
     * Retrieves the specified property value from the given instance and return
     * it as String. The actual property type may or may not be the expected
     * type. Type conversion may be needed.
     * 
     * @param pInstance
     *            reference the CIM Instance.
     * @param pPropName
     *            specifies the property name.
     * @return String
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // No conversion is done. A non-String value throws ClassCastException, which is
                // caught, so the result is null.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                // can do nothing
                th.printStackTrace();
            }
        } // end of null check condition
        return propertyValue;
    }

    /**
     * The method is invoked by its CIM name on this instance's object path, so the string must
     * match the schema's method name exactly. The returned object is cast to UnsignedInteger32. A
     * result of any other type, like any failure from the client, is rethrown as a WBEMException
     * with CIM_ERR_FAILED, and the original cause is not attached.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
            CIMDateTime pTime) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState",
                            inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 reset() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset",
                            inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled)
            throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "EnableDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline)
            throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
            throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "SaveProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invoked by CIM method name on this instance's path. Any failure, including a
     * non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
