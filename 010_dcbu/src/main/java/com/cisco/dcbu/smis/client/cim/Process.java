/*
 * Wraps one CIMInstance and exposes its properties (Handle, Priority, KernelModeTime,
 * OperationalStatus and others) as typed getters and null-rejecting setters, plus one server call,
 * RequestStateChange. The constructor chooses how the instance is stored. For a client whose
 * string form contains WSManClient, typeConversion rebuilds the instance so its numeric, date and
 * array values carry their CIM Java types, and gives it a new object path built from the six key
 * properties. Any other instance is stored unchanged. Getters read the inherited mCimInstance and
 * cast. requestStateChange invokes the server method on that instance's object path. The private
 * conversion helpers return null, rather than throw, when a property is missing or cannot be
 * parsed.
 */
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
 * State lives in the inherited mCimInstance and mWBEMClient. Every getter and requestStateChange
 * works on whatever instance setCIMInstance last stored, from either the constructor or
 * typeConversion.
 */
public class Process extends CIMBase implements CIM_Process
{
    /**
     * Returned as is by getClassVersion, and read nowhere else in this class.
     */
    final private static String mClassVersion= "2.10.0";
    /**
     * Same names, in the same order, as the keyProps that typeConversion puts in the derived
     * object path. getKeyPropertyNames hands out this same static array, not a copy, so a caller
     * that writes into it changes it for every instance.
     */
    final private static String [] mKeys= { "CSCreationClassName", 
                                            "CSName", 
                                            "OSCreationClassName", 
                                            "OSName", 
                                            "CreationClassName", 
                                            "Handle" };

    // Property symbolic constants
    final private static String CPN_CSCREATIONCLASSNAME= "CSCreationClassName", 
                                CPN_CSNAME= "CSName", 
                                CPN_OSCREATIONCLASSNAME= "OSCreationClassName", 
                                CPN_OSNAME= "OSName", 
                                CPN_CREATIONCLASSNAME= "CreationClassName", 
                                CPN_HANDLE= "Handle", 
                                CPN_NAME= "Name", 
                                CPN_PRIORITY= "Priority", 
                                CPN_EXECUTIONSTATE= "ExecutionState", 
                                CPN_OTHEREXECUTIONDESCRIPTION= "OtherExecutionDescription", 
                                CPN_CREATIONDATE= "CreationDate", 
                                CPN_TERMINATIONDATE= "TerminationDate", 
                                CPN_KERNELMODETIME= "KernelModeTime", 
                                CPN_USERMODETIME= "UserModeTime", 
                                CPN_WORKINGSETSIZE= "WorkingSetSize", 
                                CPN_ENABLEDSTATE= "EnabledState", 
                                CPN_OTHERENABLEDSTATE= "OtherEnabledState", 
                                CPN_REQUESTEDSTATE= "RequestedState", 
                                CPN_ENABLEDDEFAULT= "EnabledDefault", 
                                CPN_TIMEOFLASTSTATECHANGE= "TimeOfLastStateChange", 
                                CPN_INSTALLDATE= "InstallDate", 
                                CPN_OPERATIONALSTATUS= "OperationalStatus", 
                                CPN_STATUSDESCRIPTIONS= "StatusDescriptions", 
                                CPN_STATUS= "Status", 
                                CPN_HEALTHSTATE= "HealthState", 
                                CPN_INSTANCEID= "InstanceID", 
                                CPN_CAPTION= "Caption", 
                                CPN_DESCRIPTION= "Description", 
                                CPN_ELEMENTNAME= "ElementName";


    /**
     * pWBEMClient must not be null, because toString() is called on it to pick the storage path.
     */
    public Process( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super( pWBEMClient, pCIMInstance);

        // For WS-Man clients the property values are converted to their
        // CIM types; otherwise the instance is used as it is.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion stores a derived copy through setCIMInstance, so from here on the
            // getters see converted values and the new object path, not pInstance as it was
            // received.
            typeConversion(pCIMInstance);
        }
        else
        {
            // On this path no value is checked or converted. If the server sends a property in
            // another Java type, for example a String for Priority, the matching getter's cast
            // throws ClassCastException.
            setCIMInstance(pCIMInstance);
        }
    }

    // --- inherited from abstract base class CIMBase ...
    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

      //Available Property Setters and Getters...
      //Setters throw IllegalArgumentException if passed argument is null

    public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
    {
        // Every setter in this class has this shape. A null argument is refused with
        // IllegalArgumentException before anything is written; otherwise the property name, its
        // CIM type and the value go to the inherited setPropertyValue. So these setters cannot set
        // a property to null.
        if (pCSCreationClassName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    public String getCSCreationClassName()
    {
        // Every getter in this class has this shape. It reads straight from mCimInstance and
        // casts. A property that is absent or holds null gives null, and a value of another class
        // makes the cast throw ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    public void setCSName(String pCSName) throws IllegalArgumentException
    {
        if (pCSName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    public String getCSName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    public void setOSCreationClassName(String pOSCreationClassName) throws IllegalArgumentException
    {
        if (pOSCreationClassName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_OSCREATIONCLASSNAME, CIMDataType.STRING_T, pOSCreationClassName);
    }

    public String getOSCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OSCREATIONCLASSNAME);
    }

    public void setOSName(String pOSName) throws IllegalArgumentException
    {
        if (pOSName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_OSNAME, CIMDataType.STRING_T, pOSName);
    }

    public String getOSName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OSNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setHandle(String pHandle) throws IllegalArgumentException
    {
        if (pHandle == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_HANDLE, CIMDataType.STRING_T, pHandle);
    }

    public String getHandle()
    {
        // Handle is one of the six key properties, so under WS-Man its text also goes into the key
        // list of the object path that requestStateChange targets.
        return (String)mCimInstance.getPropertyValue(CPN_HANDLE);
    }

    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPriority(UnsignedInteger32 pPriority) throws IllegalArgumentException
    {
        if (pPriority == null)throw new IllegalArgumentException();
        // The CIM type passed with each value follows its Java class: UINT32_T with
        // UnsignedInteger32, UINT16_T with UnsignedInteger16, UINT64_T with UnsignedInteger64,
        // DATETIME_T with CIMDateTime.
        setPropertyValue(CPN_PRIORITY, CIMDataType.UINT32_T, pPriority);
    }

    public UnsignedInteger32 getPriority()
    {
        // After a WS-Man conversion Priority holds an UnsignedInteger32 or null, so this cast
        // succeeds. A received text "5", for example, is stored as UnsignedInteger32 5.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PRIORITY);
    }

    public void setExecutionState(UnsignedInteger16 pExecutionState) throws IllegalArgumentException
    {
        if (pExecutionState == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_EXECUTIONSTATE, CIMDataType.UINT16_T, pExecutionState);
    }

    public UnsignedInteger16 getExecutionState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXECUTIONSTATE);
    }

    public void setOtherExecutionDescription(String pOtherExecutionDescription) throws IllegalArgumentException
    {
        if (pOtherExecutionDescription == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHEREXECUTIONDESCRIPTION, CIMDataType.STRING_T, pOtherExecutionDescription);
    }

    public String getOtherExecutionDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHEREXECUTIONDESCRIPTION);
    }

    public void setCreationDate(CIMDateTime pCreationDate) throws IllegalArgumentException
    {
        if (pCreationDate == null)throw new IllegalArgumentException();
        // Any CIMDateTime is accepted here, while a WS-Man conversion only ever stores
        // CIMDateTimeAbsolute values for this property.
        setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
    }

    public CIMDateTime getCreationDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CREATIONDATE);
    }

    public void setTerminationDate(CIMDateTime pTerminationDate) throws IllegalArgumentException
    {
        if (pTerminationDate == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_TERMINATIONDATE, CIMDataType.DATETIME_T, pTerminationDate);
    }

    public CIMDateTime getTerminationDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TERMINATIONDATE);
    }

    public void setKernelModeTime(UnsignedInteger64 pKernelModeTime) throws IllegalArgumentException
    {
        if (pKernelModeTime == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_KERNELMODETIME, CIMDataType.UINT64_T, pKernelModeTime);
    }

    public UnsignedInteger64 getKernelModeTime()
    {
        // Under WS-Man this holds the text received, parsed as an unsigned 64-bit value. For
        // example, "123456789012" becomes UnsignedInteger64 123456789012, and unparsable text
        // leaves null.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_KERNELMODETIME);
    }

    public void setUserModeTime(UnsignedInteger64 pUserModeTime) throws IllegalArgumentException
    {
        if (pUserModeTime == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_USERMODETIME, CIMDataType.UINT64_T, pUserModeTime);
    }

    public UnsignedInteger64 getUserModeTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_USERMODETIME);
    }

    public void setWorkingSetSize(UnsignedInteger64 pWorkingSetSize) throws IllegalArgumentException
    {
        if (pWorkingSetSize == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_WORKINGSETSIZE, CIMDataType.UINT64_T, pWorkingSetSize);
    }

    public UnsignedInteger64 getWorkingSetSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_WORKINGSETSIZE);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)throw new IllegalArgumentException();
        // Only the array reference is checked for null. Its elements are not checked, so an array
        // holding null entries is passed on.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        // After a WS-Man conversion, a single string value received for this property shows up
        // here as a one-element array. A value that failed to parse shows up as null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
        // Under WS-Man this array comes from getStringArrValue during typeConversion. Otherwise it
        // is whatever the server sent.
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
        // Status is a scalar string and is not in typeConversion's property list, so no conversion
        // rebuilds it. A non-String value here would make this cast throw.
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        // InstanceID is not among the key names, so setting it does not take part in the object
        // path that typeConversion builds.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    //====================================================================================
    public void initialize(ProviderHandle pHandle) throws WBEMException {}
    //====================================================================================
    private void typeConversion (CIMInstance pInstance)
    {
        // Create new CIMInstance with converted properties
        CIMProperty<?>[] propList = { new CIMProperty(CPN_PRIORITY, CIMDataType.UINT32_T, 
                                             getUnsignedInteger32Value(pInstance, CPN_PRIORITY)),
                                      new CIMProperty(CPN_EXECUTIONSTATE, CIMDataType.UINT16_T, 
                                             getUnsignedInteger16Value(pInstance, CPN_EXECUTIONSTATE)),
                                      new CIMProperty(CPN_CREATIONDATE, CIMDataType.DATETIME_T, 
                                             getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
                                      new CIMProperty(CPN_TERMINATIONDATE, CIMDataType.DATETIME_T, 
                                             getCIMDateTimeAbsoluteValue(pInstance, CPN_TERMINATIONDATE)),
                                      new CIMProperty(CPN_KERNELMODETIME, CIMDataType.UINT64_T, 
                                             getUnsignedInteger64Value(pInstance, CPN_KERNELMODETIME)),
                                      new CIMProperty(CPN_USERMODETIME, CIMDataType.UINT64_T, 
                                             getUnsignedInteger64Value(pInstance, CPN_USERMODETIME)),
                                      new CIMProperty(CPN_WORKINGSETSIZE, CIMDataType.UINT64_T, 
                                             getUnsignedInteger64Value(pInstance, CPN_WORKINGSETSIZE)),
                                      new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
                                             getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                                      new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
                                             getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                                      new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
                                             getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                                      new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
                                             getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                                      new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
                                             getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                      new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
                                             getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                      new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
                                             getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                                      new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
        // Only the non-string and string-array properties are listed. The scalar string properties
        // need no conversion. A property that is missing or fails to parse goes in with a null value
        // rather than stopping construction.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // create new CIMObjectPath and add it to the converted CIMInstance
        CIMProperty<?>[] keyProps = { new CIMProperty<String>( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, 
                                             getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
                                      new CIMProperty<String>( CPN_CSNAME, CIMDataType.STRING_T, 
                                             getStringValue(pInstance, CPN_CSNAME)),
                                      new CIMProperty<String>( CPN_OSCREATIONCLASSNAME, CIMDataType.STRING_T, 
                                             getStringValue(pInstance, CPN_OSCREATIONCLASSNAME)),
                                      new CIMProperty<String>( CPN_OSNAME, CIMDataType.STRING_T, 
                                             getStringValue(pInstance, CPN_OSNAME)),
                                      new CIMProperty<String>( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
                                             getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                      new CIMProperty<String>( CPN_HANDLE, CIMDataType.STRING_T, 
                                             getStringValue(pInstance, CPN_HANDLE)) };
        // The new path keeps the received path's scheme, host, port, namespace, class name and XML
        // schema name. Only its keys are replaced, by the six key properties read with
        // getStringValue; a key that is missing or not a String gets a null value.
        CIMObjectPath op = pInstance.getObjectPath();
        // The key properties are passed in the same order as mKeys: CSCreationClassName, CSName,
        // OSCreationClassName, OSName, CreationClassName, Handle.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                                                     op.getHost(),
                                                     op.getPort(),
                                                     op.getNamespace(),
                                                     op.getObjectName(),
                                                     (CIMProperty[])keyProps,
                                                     op.getXmlSchemaName());
        // The steps run in this order. Property values are replaced first to give tempInst, then
        // the object path is swapped, and only that final instance is stored. Storing tempInst
        // alone would keep the received path and its untyped keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    //====================================================================================
    private String getStringValue( final CIMInstance pInstance, 
                                   final String pPropName)
    {
        // Stays null, and is returned as null, when the property is absent or its value cannot be
        // cast to String.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try {
                // A value that is already typed, such as an UnsignedInteger16, makes this cast
                // throw ClassCastException. That is caught below, so the key gets null instead of
                // a converted text.
                propertyValue = (String)property.getValue(); 
            } catch( Throwable th ) {
                // printStackTrace writes to standard error. Nothing is thrown to typeConversion,
                // which goes on building the path.
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    //====================================================================================
    private UnsignedInteger32 getUnsignedInteger32Value( final CIMInstance pInstance, 
                                                         final String pPropName)
    {
        // Returns the value as it is if it already has the target type. Otherwise it reads the
        // value as text and parses it, and null is the result for a missing property or any
        // failure.
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // This check lets non-WS-Man-style values pass without re-parsing. Only values of
            // another class reach the String cast below.
            if (property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue(); 
            }
            else
            {
                try {
                    // Text such as "abc", a negative number or anything above 4294967295 makes the
                    // constructor throw. A value that is neither String nor UnsignedInteger32
                    // fails at the cast. Either way the catch leaves null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    //====================================================================================
    private UnsignedInteger16 getUnsignedInteger16Value( final CIMInstance pInstance, 
                                                         final String pPropName)
    {
        // Same steps as the 32-bit helper, with range 0 to 65535. For example, "7" becomes 7,
        // while "70000" is out of range, is caught, and gives null.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue(); 
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // Used for ExecutionState, EnabledState, RequestedState, EnabledDefault and
                    // HealthState, so any of them can end up null after conversion without the
                    // constructor failing.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    //====================================================================================
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( final CIMInstance pInstance, 
                                                             final String pPropName)
    {
        // Returns the value as it is if it is already a CIMDateTimeAbsolute. Otherwise it parses
        // it as text in the CIM datetime string form; text not in that form makes the constructor
        // throw, and the result is null.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue(); 
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // Only the absolute form is built here, so CreationDate, TerminationDate,
                    // TimeOfLastStateChange and InstallDate are always stored as
                    // CIMDateTimeAbsolute or null after conversion.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    //====================================================================================
    private UnsignedInteger64 getUnsignedInteger64Value( final CIMInstance pInstance, 
                                                         final String pPropName)
    {
        // Same steps for unsigned 64-bit values, range 0 to 18446744073709551615. Used for
        // KernelModeTime, UserModeTime and WorkingSetSize.
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue(); 
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // A value past the 64-bit range, or non-numeric text, makes this throw. The
                    // catch prints it and leaves null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    //====================================================================================
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( final CIMInstance pInstance, 
                                                              final String pPropName)
    {
        // Accepts three value shapes: an UnsignedInteger16 array returned as is, a String array
        // converted element by element, or a single String wrapped into a one-element array.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue(); 
            }
            else
            {
                try {
                    // The String array case is checked before the scalar case because casting a
                    // String array to String would throw and lose the whole value.
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null)
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Each element is parsed in order. For example, {"2","5"} becomes [2,
                            // 5]. One bad element, such as "x" in {"2","x"}, throws out of the
                            // loop, and the catch turns the whole result into null, not a partial
                            // array.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // Scalar fallback. For example, "3" becomes [3]. A value of any other
                        // class, such as an Integer array, fails this cast and ends in the catch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch( Throwable th ) {
                    // A failure while parsing is printed and swallowed. The caller gets null
                    // instead of an exception.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    //====================================================================================
    // --- inherited from interface CIM_Process ...
    public UnsignedInteger32 requestStateChange( final UnsignedInteger16 pRequestedState, 
                                                 final CIMObjectPath pJob, 
                                                 final CIMDateTime pTimeoutPeriod)
        throws WBEMException
    {
        // The returned UnsignedInteger32 is whatever the server's RequestStateChange returned. No
        // out-parameters are read back.
        try
        {
            // The argument names must match the server method's parameter names. RequestedState is
            // sent as UINT16 and TimeoutPeriod as DATETIME, in that order.
            CIMArgument [] inParams = {
                new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument [] outParams = null;
            Object obj= null;
            
            // The target is the object path of the stored instance. Under WS-Man that is the path
            // typeConversion rebuilt from the key properties, so null keys there reach the server
            // as they are.
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), 
                                            "RequestStateChange", 
                                            inParams, 
                                            outParams);
            // A return value of any other class makes this cast throw ClassCastException, which
            // the catch below also handles.
            return (UnsignedInteger32)obj;
        }
        catch( Throwable t)
        {
            // Every failure reaches the caller as a new WBEMException with code CIM_ERR_FAILED.
            // This includes a WBEMException from invokeMethod, a failed cast, or a runtime error;
            // the original exception is not attached.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED);
        }
    }

}

// EOF Process.java
