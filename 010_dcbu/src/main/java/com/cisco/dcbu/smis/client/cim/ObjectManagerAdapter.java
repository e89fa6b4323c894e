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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ObjectManagerAdapter extends CIMBase
        implements
            CIM_ObjectManagerAdapter {
    private static final String mClassVersion = "2.8.0";
    /**
     * Key property order, matching the key bindings built in typeConversion.
     */
    private static final String []mKeys = {"Name","SystemCreationClassName","SystemName","CreationClassName"};
    private static final String CPN_NAME = "Name";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_HANDLE = "Handle";
    private static final String CPN_ADAPTERTYPE = "AdapterType";
    private static final String CPN_OTHERADAPTERTYPEDESCRIPTION = "OtherAdapterTypeDescription";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";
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
    /**
     * Wraps a CIM instance of this adapter class. The client type decides whether the instance is
     * stored as given or first has its typed properties converted.
     */
    public ObjectManagerAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance) { 
        super(pWBEMClient,pCIMInstance); 
        // WS-Man clients may deliver property values as strings, so convert them to CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // Instances from other clients are stored unchanged, so their values must already have
            // the CIM types the getters cast to.
            setCIMInstance(pCIMInstance); 
        }        
    }
    /**
    Returns the version of the MOF file associated with this class.
    
    @return version number string in the format "M.N.U".
    */
    public String getClassVersion() {
        return mClassVersion;
    }
    /**
     * Returns an array of property names that must be set on the input parameter pCIMInstance
     * when this object is instantiated.
     */
    public String [] getKeyPropertyNames() {
        // Returns the shared static array itself, not a copy. Callers must not modify it, or every
        // instance sees the change.
        return mKeys;
    }
    /**
     * Sets a string that uniquely identifies the Adapter.
     */
    public void setName(String pName) throws IllegalArgumentException {
        // Null is rejected before the instance is touched, so a failed call leaves the property
        // unchanged. Every setter below follows the same rule.
        if(pName==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T,pName);
    }
    /**
     * Gets a string that uniquely identifies the Adapter.
     */
    public String getName() {
        // Returns null when the property is absent. A value of another type throws
        // ClassCastException. Every getter below follows the same rule.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    /**
     * Sets a user friendly alias for this object.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,pElementName);
    }
    /**
     * Gets a user friendly alias for this object.
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    /**
     * Sets a handle string.
     */
    public void setHandle(String pHandle) throws IllegalArgumentException {
        if(pHandle==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HANDLE, CIMDataType.STRING_T,pHandle);
    }
    /**
     * Gets a handle string.
     */
    public String getHandle() {
        return (String)mCimInstance.getPropertyValue(CPN_HANDLE);
    }
    /**
     * Sets an enum value that represents the AdapterType of this Adapter instance.
     */
    public void setAdapterType(UnsignedInteger16 pAdapterType) throws IllegalArgumentException {
        if(pAdapterType==null) throw new IllegalArgumentException();
        // Stored as uint16, so the value ranges from 0 to 65535.
        setPropertyValue(CPN_ADAPTERTYPE, CIMDataType.UINT16_T,pAdapterType);
    }
    /**
     * Gets an enum value that represents the AdapterType of this Adapter instance.
     */
    public UnsignedInteger16 getAdapterType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADAPTERTYPE);
    }
    /**
     * Sets a string that represents the description for the AdapterType.
     */
    public void setOtherAdapterTypeDescription(String pOtherAdapterTypeDescription) throws IllegalArgumentException {
        if(pOtherAdapterTypeDescription==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERADAPTERTYPEDESCRIPTION, CIMDataType.STRING_T,pOtherAdapterTypeDescription);
    }
    /**
     * Gets a string that represents the description for the AdapterType.
     */
    public String getOtherAdapterTypeDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERADAPTERTYPEDESCRIPTION);
    }
    /**
     * Sets the value of the scoping System's CreationClassName.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if(pSystemCreationClassName==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,pSystemCreationClassName);
    }
    /**
     * Gets the value of the scoping System's CreationClassName.
     */
    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    /**
     * Sets the value of the scoping System's Name.
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if(pSystemName==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T,pSystemName);
    }
    /**
     * Gets the value of the scoping System's Name.
     */
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    /**
     * Sets the CreationClassName property.
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if(pCreationClassName==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,pCreationClassName);
    }
    /**
     * Gets the CreationClassName property.
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    /**
     * Sets the name of the primary system owner.
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if(pPrimaryOwnerName==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,pPrimaryOwnerName);
    }
    /**
     * Gets the name of the primary system owner.
     */
    public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }
    /**
     * Sets the primary owner's contact information.
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if(pPrimaryOwnerContact==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,pPrimaryOwnerContact);
    }
    /**
     * Gets the primary owner's contact information.
     */
    public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }
    /**
     * Sets a string that represents the startup mode for the Adapter instance.
     */
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if(pStartMode==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T,pStartMode);
    }
    /**
     * Gets a string that represents the startup mode for the Adapter instance.
     */
    public String getStartMode() {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }
    /**
     * Sets a boolean that indicates whether or not the Adapter has been started.
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if(pStarted==null) throw new IllegalArgumentException();
        // Stored as a CIM boolean. A Boolean built from a non-"true" string in typeConversion
        // reads back as false.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T,pStarted);
    }
    /**
     * Gets a boolean that indicates whether or not the Adapter has been started.
     */
    public Boolean getStarted() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }
    /**
     * Sets the enabled state and represents the Adapter's enabled state.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if(pEnabledState==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,pEnabledState);
    }
    /**
     * Gets the enabled state and represents the Adapter's enabled state.
     */
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    /**
     * Sets a string that represents the other enabled state for the Adapter instance.
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if(pOtherEnabledState==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,pOtherEnabledState);
    }
    /**
     * Gets a string that represents the other enabled state for the Adapter instance.
     */
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    /**
     * Sets the requested state of the Adapter instance.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if(pRequestedState==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,pRequestedState);
    }
    /**
     * Gets the requested state of the Adapter instance.
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    /**
     * Sets the default enabled state.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if(pEnabledDefault==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,pEnabledDefault);
    }
    /**
     * Gets the default enabled state.
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
    /**
     * Sets the time the enabled state of the Adapter instance changed.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if(pTimeOfLastStateChange==null) throw new IllegalArgumentException();
        // Stored as a CIM datetime. The WS-Man path produces a CIMDateTimeAbsolute for this
        // property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,pTimeOfLastStateChange);
    }
    /**
     * Gets the time the enabled state of the Adapter instance changed.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    /**
     * Sets the date the Adapter instance was installed.
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if(pInstallDate==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,pInstallDate);
    }
    /**
     * Gets the date the Adapter instance was installed.
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    /**
     * Sets the current operational status for the Adapter instance.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if(pOperationalStatus==null) throw new IllegalArgumentException();
        // Stored as a uint16 array. An empty array is accepted; only null is rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
    }
    /**
     * Gets the current operational status for the Adapter instance.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // After WS-Man conversion, a single string value reads back as a one-element array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    /**
     * Sets the description(s) of the operational status of the Adapter instance.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if(pStatusDescriptions==null) throw new IllegalArgumentException();
        // Stored as a string array. An empty array is accepted; only null is rejected.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
    }
    /**
     * Gets the description(s) of the operational status of the Adapter instance.
     */
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    /**
     * Sets the string that indicates the operational status.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if(pStatus==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T,pStatus);
    }
    /**
     * Gets the string that indicates the operational status.
     */
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
    /**
     * Sets the current health state.
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if(pHealthState==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,pHealthState);
    }
    /**
     * Gets the current health state.
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    /**
     * Sets the unique ID of the Adapter instance.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,pInstanceID);
    }
    /**
     * Gets the unique ID of the Adapter instance.
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    /**
     * Sets the Caption property.  Caption is a one-line, human-readable description of the object instance.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T,pCaption);
    }
    /**
     * Gets the Caption property.  Caption is a one-line, human-readable description of the object instance.
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    /**
     * Sets the Description property.  Description is a human-readable description of the object instance.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription==null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,pDescription);
    }
    /**
     * Gets the Description property.  Description is a human-readable description of the object instance.
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Rebuilds the instance so that properties which may arrive as strings carry their CIM types.
     * Each listed property replaces the same-named one in the derived instance, and a property
     * that could not be read or converted is set with a null value.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only these ten typed properties are converted. Every other property keeps whatever
        // value and type the client delivered, so the getters for string properties depend on
        // those values already being strings.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ADAPTERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADAPTERTYPE)),
            new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
            };
        
        // The converted properties go into an intermediate instance, and the object path is
        // replaced afterwards. Properties not listed here are carried over from pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key properties are re-read as strings, in the same order as mKeys, so the object
        // path carries plain string keys whatever form the client used.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path. Only the key bindings are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Both constructor branches end in setCIMInstance, so mCimInstance is set once
        // construction finishes.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent or its value is not a String. The
     * ClassCastException is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }        
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Returns null when the property is absent, when its value is neither an UnsignedInteger16 nor
     * a String, or when the text does not parse. Failures are printed, never thrown. For example,
     * "5" gives 5, while "70000" (above 65535) or "abc" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A null value fails this instanceof test, so it falls through to the string branch.
            // The parse then fails and the result stays null.
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Values that are already Boolean are kept. Strings are parsed by Boolean(String), so "TRUE"
     * and "true" give true and any other text gives false. A present property whose value is null
     * gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Accepts a CIMDateTimeAbsolute or a string in the CIM datetime text form. Text that does not
     * parse, or a non-string value, is printed and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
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
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Accepts an UnsignedInteger16 array, a String array, or a single String. For example,
     * {"2","3"} gives [2,3] and "2" gives [2]. If any element fails to parse, the whole result is
     * null, not a partial array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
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
                try
                {                
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null)
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else                
                    {
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        
        return propertyValue;
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ObjectManagerAdapter#startService()
     */
    public UnsignedInteger32  startService() throws WBEMException
    {
        
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The method's return value is expected to be an UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams );

            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ObjectManagerAdapter#stopService()
     */
    public UnsignedInteger32  stopService() throws WBEMException
    {
        
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The method's return value is expected to be an UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams );

            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    
    }

    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ObjectManagerAdapter#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
            CIMObjectPath pJob,  CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The method's return value is expected to be an UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );

            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    
    }

    
}
