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
 * Typed wrapper around one CIM_MemoryResource instance. Every getter casts the stored value to a
 * fixed Java type, so each property must be stored with the type its setter or typeConversion
 * uses, or the getter throws ClassCastException.
 */
public class MemoryResource extends CIMBase implements CIM_MemoryResource {
    private static final String   mClassVersion = "2.6.0";
    /**
     * The order and names must match keyProps in typeConversion, which rebuilds the object path
     * from these four properties.
     */
    private static final String[] mKeys         = new String[] {"CSCreationClassName", "CSName",
        "CreationClassName", "StartingAddress",};

    private static final String CPN_CSCREATIONCLASSNAME                 = "CSCreationClassName";
    private static final String CPN_CSNAME                              = "CSName";
    private static final String CPN_CREATIONCLASSNAME                   = "CreationClassName";
    private static final String CPN_STARTINGADDRESS                     = "StartingAddress";
    private static final String CPN_ENDINGADDRESS                       = "EndingAddress";
    private static final String CPN_MAPPEDRESOURCE                      = "MappedResource";
    private static final String CPN_SHAREABLE                           = "Shareable";
    private static final String CPN_IMPLEMENTATIONINFO                  = "ImplementationInfo";
    private static final String CPN_ENABLEDSTATE                        = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE                   = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE                      = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT                      = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE               = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE                         = "InstallDate";
    private static final String CPN_NAME                                = "Name";
    private static final String CPN_OPERATIONALSTATUS                   = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS                  = "StatusDescriptions";
    private static final String CPN_STATUS                              = "Status";
    private static final String CPN_HEALTHSTATE                         = "HealthState";
    private static final String CPN_INSTANCEID                          = "InstanceID";
    private static final String CPN_CAPTION                             = "Caption";
    private static final String CPN_DESCRIPTION                         = "Description";
    private static final String CPN_ELEMENTNAME                         = "ElementName";

    /**
     * This is the standard constructor with two parameters
     * 
     * @param pWBEMClient the client pointer
     * @param pCIMInstance containing this CIM_MemoryResource
     */

    public MemoryResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // super must run first, as Java requires. The instance it receives is then replaced by
        // setCIMInstance in either branch below.
        super(pWBEMClient, pCIMInstance);
        // The client class is detected by its name. For a client whose name contains
        // "WSManClient", values may arrive as strings, and typeConversion rebuilds them as the
        // typed values the getters cast to. For any other client the instance is stored unchanged.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Get This Class's Version.
     * 
     * @see CIMBase#getClassVersion()
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Get the key property names list for this instance.
     * 
     * @return array containing the key property names.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Set the property "CSCreationClassName"
     * 
     * @param pCSCreationClassName
     * @throws IllegalArgumentException If pCSCreationClassName == null
     */
    public void setCSCreationClassName (String pCSCreationClassName) throws IllegalArgumentException {
        // Setters reject null, so a property can be cleared to null only through typeConversion
        // and never through a setter.
        if (pCSCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }
    /** @return the property "CSCreationClassName" */
    public String getCSCreationClassName () {
        // Returns null when the property is absent or was converted to null, so callers must check
        // before use.
        return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    /**
     * Set the property "CSName"
     * 
     * @param pCSName
     * @throws IllegalArgumentException If pCSName == null
     */
    public void setCSName (String pCSName) throws IllegalArgumentException {
        if (pCSName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }
    /** @return the property "CSName" */
    public String getCSName () {
        return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    /**
     * Set the property "CreationClassName"
     * 
     * @param pCreationClassName
     * @throws IllegalArgumentException If pCreationClassName == null
     */
    public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    /** @return the property "CreationClassName" */
    public String getCreationClassName () {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the property "StartingAddress"
     * 
     * @param pStartingAddress
     * @throws IllegalArgumentException If pStartingAddress == null
     */
    public void setStartingAddress (UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
        if (pStartingAddress == null)
            throw new IllegalArgumentException();
        // StartingAddress is a key. Changing it changes the property value only, not the key in
        // the stored object path.
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
    }
    /** @return the property "StartingAddress" */
    public UnsignedInteger64 getStartingAddress () {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
    }

    /**
     * Set the property "EndingAddress"
     * 
     * @param pEndingAddress
     * @throws IllegalArgumentException If pEndingAddress == null
     */
    public void setEndingAddress (UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
        if (pEndingAddress == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
    }
    /** @return the property "EndingAddress" */
    public UnsignedInteger64 getEndingAddress () {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
    }

    /**
     * Set the property "MappedResource"
     * 
     * @param pMappedResource
     * @throws IllegalArgumentException If pMappedResource == null
     */
    public void setMappedResource (UnsignedInteger16 pMappedResource) throws IllegalArgumentException {
        if (pMappedResource == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAPPEDRESOURCE, CIMDataType.UINT16_T, pMappedResource);
    }
    /** @return the property "MappedResource" */
    public UnsignedInteger16 getMappedResource () {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAPPEDRESOURCE);
    }

    /**
     * Set the property "Shareable"
     * 
     * @param pShareable
     * @throws IllegalArgumentException If pShareable == null
     */
    public void setShareable (Boolean pShareable) throws IllegalArgumentException {
        if (pShareable == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
    }
    /** @return the property "Shareable" */
    public Boolean getShareable () {
        return (Boolean)mCimInstance.getPropertyValue(CPN_SHAREABLE);
    }

    /**
     * Set the property "ImplementationInfo"
     * 
     * @param pImplementationInfo
     * @throws IllegalArgumentException If pImplementationInfo == null
     */
    public void setImplementationInfo (UnsignedInteger16 pImplementationInfo) throws IllegalArgumentException {
        if (pImplementationInfo == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
    }
    /** @return the property "ImplementationInfo" */
    public UnsignedInteger16 getImplementationInfo () {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
    }

    /**
     * Set the property "EnabledState"
     * 
     * @param pEnabledState
     * @throws IllegalArgumentException If pEnabledState == null
     */
    public void setEnabledState (UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    /** @return the property "EnabledState" */
    public UnsignedInteger16 getEnabledState () {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Set the property "OtherEnabledState"
     * 
     * @param pOtherEnabledState
     * @throws IllegalArgumentException If pOtherEnabledState == null
     */
    public void setOtherEnabledState (String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    /** @return the property "OtherEnabledState" */
    public String getOtherEnabledState () {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Set the property "RequestedState"
     * 
     * @param pRequestedState
     * @throws IllegalArgumentException If pRequestedState == null
     */
    public void setRequestedState (UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    /** @return the property "RequestedState" */
    public UnsignedInteger16 getRequestedState () {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Set the property "EnabledDefault"
     * 
     * @param pEnabledDefault
     * @throws IllegalArgumentException If pEnabledDefault == null
     */
    public void setEnabledDefault (UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    /** @return the property "EnabledDefault" */
    public UnsignedInteger16 getEnabledDefault () {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Set the property "TimeOfLastStateChange"
     * 
     * @param pTimeOfLastStateChange
     * @throws IllegalArgumentException If pTimeOfLastStateChange == null
     */
    public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    /** @return the property "TimeOfLastStateChange" */
    public CIMDateTime getTimeOfLastStateChange () {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Set the property "InstallDate"
     * 
     * @param pInstallDate
     * @throws IllegalArgumentException If pInstallDate == null
     */
    public void setInstallDate (CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    /** @return the property "InstallDate" */
    public CIMDateTime getInstallDate () {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the property "Name"
     * 
     * @param pName
     * @throws IllegalArgumentException If pName == null
     */
    public void setName (String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    /** @return the property "Name" */
    public String getName () {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the property "OperationalStatus"
     * 
     * @param pOperationalStatus
     * @throws IllegalArgumentException If pOperationalStatus == null
     */
    public void setOperationalStatus (UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    /** @return the property "OperationalStatus" */
    public UnsignedInteger16[] getOperationalStatus () {
        // The value is an array, and setOperationalStatus stores the caller's array as passed.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the property "StatusDescriptions"
     * 
     * @param pStatusDescriptions
     * @throws IllegalArgumentException If pStatusDescriptions == null
     */
    public void setStatusDescriptions (String pStatusDescriptions[]) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    /** @return the property "StatusDescriptions" */
    public String[] getStatusDescriptions () {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the property "Status"
     * 
     * @param pStatus
     * @throws IllegalArgumentException If pStatus == null
     */
    public void setStatus (String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    /** @return the property "Status" */
    public String getStatus () {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the property "HealthState"
     * 
     * @param pHealthState
     * @throws IllegalArgumentException If pHealthState == null
     */
    public void setHealthState (UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    /** @return the property "HealthState" */
    public UnsignedInteger16 getHealthState () {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the property "InstanceID"
     * 
     * @param pInstanceID
     * @throws IllegalArgumentException If pInstanceID == null
     */
    public void setInstanceID (String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    /** @return the property "InstanceID" */
    public String getInstanceID () {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the property "Caption"
     * 
     * @param pCaption
     * @throws IllegalArgumentException If pCaption == null
     */
    public void setCaption (String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    /** @return the property "Caption" */
    public String getCaption () {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the property "Description"
     * 
     * @param pDescription
     * @throws IllegalArgumentException If pDescription == null
     */
    public void setDescription (String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    /** @return the property "Description" */
    public String getDescription () {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the property "ElementName"
     * 
     * @param pElementName
     * @throws IllegalArgumentException If pElementName == null
     */
    public void setElementName (String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    /** @return the property "ElementName" */
    public String getElementName () {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Initialize this class.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // Nothing to do yet.
    }

    // Method type conversions from generic to XML type
    private void typeConversion(CIMInstance pInstance) {
        // Only the non-string and string-array properties are listed. deriveInstance updates listed
        // properties and keeps the rest, so string properties such as Name and Caption carry over
        // from pInstance as they are. A property missing from pInstance, or one whose conversion
        // fails, is written here with a null value.
        CIMProperty<?>[] propList =
          {
            new CIMProperty(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
            new CIMProperty(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
            new CIMProperty(CPN_MAPPEDRESOURCE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MAPPEDRESOURCE)),
            new CIMProperty(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHAREABLE)),
            new CIMProperty(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
          };

        // tempInst holds the converted properties but still carries the original object path,
        // whose keys may still hold string values. The path is rebuilt below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // These must be the same names as mKeys. StartingAddress is the only non-string key, so it
        // is converted again here so the path key has the same UINT64 type as the property.
        CIMProperty[] keyProps =
          {
            new CIMProperty(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
            new CIMProperty(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS))
          };

        // Get the object path element and derive a new object.
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything except the keys is copied from the original path, so scheme, host, port,
        // namespace, class name and schema stay the same. Only the key values change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
          op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The stored instance gets both the converted properties and the converted key path. Later
        // calls such as requestStateChange use this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // Utility methods for type conversion
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // Returns null when the property is absent. A value that is not a String fails the cast,
        // prints a stack trace and also gives null.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
            propertyValue = (String)property.getValue();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        }

        return(propertyValue);
    }

    /**
     * A value that is already UnsignedInteger64 is used as is. Otherwise it must be a decimal
     * string within 0 to 2^64-1. For example, "4096" gives 4096, while "-1" or "abc" fails, prints
     * a stack trace and returns null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                String strValue = (String)property.getValue();
                 propertyValue = new UnsignedInteger64(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
        }
            }
        }

        return(propertyValue);
    }

    /**
     * Same pattern as the 64-bit helper, with range 0 to 65535. For example, "2" gives 2, while
     * "70000" fails and returns null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                String strValue = (String)property.getValue();
                 propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * A string goes through new Boolean(String), which gives true only for "true" in any letter
     * case. Any other string, such as "yes" or "1", gives false rather than null. Null is returned
     * when the property is absent, or its value is null or not a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                String strValue = (String)property.getValue();
                propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * A string must be in the fixed CIM absolute datetime format. A string that cannot be parsed
     * as an absolute datetime fails here, prints a stack trace and returns null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                String strValue = (String)property.getValue();
                propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * Accepts three forms: a typed array is used directly, a String[] is converted element by
     * element, and a single String becomes a one-element array. For example, {"2", "5"} gives [2,
     * 5], and "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    if(property.getValue() instanceof String[]) {
                        String strValueArr[] = (String[])property.getValue();
                        if (strValueArr != null)  {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A scalar string is wrapped because OperationalStatus is stored as
                        // UINT16_ARRAY_T. Returning a bare UnsignedInteger16 would break the array
                        // cast in getOperationalStatus.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch(Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }

        return(propertyValue);
    }

    /**
     * Invokes RequestStateChange on the path of the stored instance. The result is expected to be
     * an UnsignedInteger32.
     */
    public UnsignedInteger32 requestStateChange (
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
                    throws WBEMException
    {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                "RequestStateChange",inParams,outParams);

            // A non-UnsignedInteger32 result fails this cast and is reported through the catch
            // below like any other failure.
            return((UnsignedInteger32)obj);
        } catch(Throwable t) {
            // Every failure, including ones that are not WBEMExceptions, reaches the caller as
            // CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
