/*
 * Wraps a CIM instance of an SNMP service for a WBEM client. Getters cast values out of the held
 * instance (the inherited mCimInstance). Setters reject null and write typed values through the
 * inherited setPropertyValue. When the client's toString contains "WSManClient", the constructor
 * runs typeConversion, which parses string-valued properties into Boolean, UnsignedInteger16,
 * date-time and array values and rebuilds the object path from the four key properties; for any
 * other client the instance is stored as given. startService, stopService and requestStateChange
 * call CIM methods on the held instance's object path and return the UnsignedInteger32 result.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SNMPService extends CIMBase implements CIM_SNMPService
{
    /**
     * Returned by getClassVersion; no code in this class compares or parses it.
     */
    private static final String	mClassVersion = "2.7.0";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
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
    private static final String CPN_ELEMENTNAME = "ElementName";
    /**
     * Key property names, in the same order that typeConversion uses when it builds the object
     * path from property values.
     */
    private static final String mKeys[] = {
            CPN_SYSTEMCREATIONCLASSNAME,
            CPN_SYSTEMNAME,
            CPN_CREATIONCLASSNAME,
            CPN_NAME};
    
    /**
     * The super call runs first, and then one of the two branches below sets the instance again,
     * so the stored instance is the converted one for a WSMan client.
     */
    public SNMPService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // The client type is detected by its toString text, not by its class, so any client whose
        // string form contains "WSManClient" takes the conversion path.
        if (pWBEMClient.toString().contains("WSManClient")){
        	// The conversion happens only once, here, and values written later through the setters
        	// are not converted again.
        	typeConversion(pCIMInstance);
        } else{
        	// No parsing is done on this path, so the typed getters only work if the instance
        	// already holds Boolean, UnsignedInteger16, CIMDateTime and array values.
        	setCIMInstance(pCIMInstance);
        }
    }
    
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Gives the four key names in mKeys: SystemCreationClassName, SystemName, CreationClassName
     * and Name.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Each setter below follows this pattern: it rejects a null argument with an
     * IllegalArgumentException that has no message, and otherwise passes the property name, its
     * CIM data type and the value to setPropertyValue.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Each getter below reads the named property from mCimInstance and casts it to the declared
     * type. The result is null when the stored value is null, and the cast throws
     * ClassCastException if the value has another Java type.
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Name is one of the key properties in mKeys, but this setter only writes the property value;
     * it does not rebuild the object path the way typeConversion does.
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    public void setStartMode(String pStartMode) throws IllegalArgumentException
    {
        if (pStartMode == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    public String getStartMode()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * The null check is needed because the parameter is a boxed Boolean, not a primitive.
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException
    {
        if (pStarted == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    public Boolean getStarted()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * UnsignedInteger16 values are paired with UINT16_T here, and the same pairing is used for the
     * other state and health setters.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Any CIMDateTime is accepted here, whereas typeConversion only produces CIMDateTimeAbsolute
     * values for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Only a null array is rejected; an empty array is accepted, and the elements are not checked
     * for null.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * The whole array is stored under STRING_ARRAY_T; as with the other array setter, only a null
     * array is rejected.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * The method body is empty, so calling it has no effect and it does not throw.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    /*
     * Convert CIM instance's property of String type to their appropriate default types.
     */ 
    private void typeConversion(CIMInstance pInstance){
    	
    	// Only the non-string and string-array properties are rebuilt here. Each one is added with
    	// its typed data type even when its value could not be read and came back as null. Caption,
    	// Description and the other scalar string properties are left as they came.
    	CIMProperty<?>[] propList = {
                new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
                new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // deriveInstance takes the original instance and gives a new one in which these nine
        // properties carry their typed values and the other properties keep the values they had.
        // pInstance itself is left unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key values are read from the instance's own properties, not from the keys of its
        // object path. A key property that is missing or not a String becomes a null key value.
        CIMProperty<?>[] keyProps = {new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        		new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        		new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        		new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        		};
    	// Only the key list is replaced. The scheme, host, port, namespace, object name and XML
    	// schema name are all copied from the original path.
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
    			op.getPort(), op.getNamespace(),
    			op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
    	// The path is applied to tempInst, not to pInstance, so the stored instance has both the
    	// typed properties and the rebuilt keys.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    	
    }
    
    // Get the String value of the property
    private String getStringValue(CIMInstance pInstance, String pPropName){
        // A missing property returns null, and a value that is not a String also ends as null,
        // because the failed cast is caught and only printed.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
        	try{
        		propertyValue = (String)property.getValue();
        	}catch(Throwable th){
        		th.printStackTrace();
        	}
        }
        return propertyValue;
    }
    
    // Convert the String value of the property to BooleanType
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
        	// A value that is already Boolean is returned unchanged, so instances that were typed
        	// by the server pass through without parsing.
        	if(property.getValue() instanceof Boolean)
        		propertyValue = (Boolean)property.getValue();
        	else{
        		try{                            
        			// A value that is neither Boolean nor String makes this cast fail; the catch
        			// prints the stack trace and the method returns null.
        			String strValue = (String)property.getValue();
                    // new Boolean(String) gives true only for "true" in any letter case. For
                    // example, "TRUE" gives true, but "1" and "yes" give false. A null value gives
                    // null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
            	}catch(Throwable th){
            		th.printStackTrace();
            	}        		
        	}
        	
        }
        return propertyValue;
    }
    
    // Convert String value of the property to UnsignedInteger16 value
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        // Gives null when the property is missing or when the conversion fails; it never throws.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
        	// A value that is already typed is reused as it is, so no parsing is done.
        	if(property.getValue() instanceof UnsignedInteger16)
        		propertyValue = (UnsignedInteger16)property.getValue();
        	else{ 
        		try{                            
                    String strValue = (String)property.getValue();
                    // The string is parsed as a number from 0 to 65535. For example, "5" gives 5,
                    // while "-1", "70000" or "abc" make the constructor throw, and the caught
                    // error leaves the result null.
                    propertyValue = new UnsignedInteger16(strValue);
            	}catch(Throwable th){
            		th.printStackTrace();
            	}        		
        	}
        }
        return propertyValue;
    }
    
    // Convert String value of the property to CIMDateTimeAbsolute value
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        // Follows the same pattern as the UnsignedInteger16 reader: a typed value is reused, a
        // string is parsed, and any failure gives null.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
        	if(property.getValue() instanceof CIMDateTimeAbsolute)
        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
        	else{
        		try{                            
                    String strValue = (String)property.getValue();
                    // The string must be in the absolute CIM datetime form. An interval string or
                    // any other text throws inside the constructor, the error is caught, and the
                    // property gets a null value.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
            	}catch(Throwable th){
            		th.printStackTrace();
            	}        		
        	}
        }
        return propertyValue;
    }
    
    // Convert String array values to UnsignedInteger16 array value
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        // This reader accepts three shapes: a typed array, a String array, or a single string.
        // Each shape ends as an UnsignedInteger16 array, or as null if the conversion fails.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
        	// A typed array is returned as the same array object, not as a copy.
        	if(property.getValue() instanceof UnsignedInteger16[])
        		propertyValue = (UnsignedInteger16[])property.getValue();
        	else{
        		try{
        			// Each element is parsed in order. For example, {"2","5"} gives [2, 5], and
        			// {"2","x"} throws on the second element.
        			if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                		if(strValueArr != null){
                    		// If an element fails, the catch below makes the result null. An empty
                    		// String[] gives an empty array.
                    		propertyValue = new UnsignedInteger16[strValueArr.length];
                    		for(int ndx=0;ndx < propertyValue.length;ndx++){
                    			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                    		}
                		}
        			}else{
        				// A scalar string is wrapped in a one-element array. For example, "2"
        				// gives [2], so the result still fits UINT16_ARRAY_T.
        				String strValue = (String)property.getValue();
                		// A bad string also yields null.
                		propertyValue = new UnsignedInteger16[1];
                    	propertyValue[0] = new UnsignedInteger16(strValue);
        			}
        		}catch(Throwable th){
        			th.printStackTrace();
        			// The array may already be partly filled when an element fails, so it is
        			// dropped and null is returned.
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }

    /**
     * Calls StartService on the held instance's object path with no input arguments.
     */
    public UnsignedInteger32 startService() throws WBEMException
    {
        try
        {
            CIMArgument<?> inParams[] = null;
            // Because the output array is null, no output arguments are collected; only the return
            // value is used.
            CIMArgument<?> outParams[] = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            // The server's return value is cast to UnsignedInteger32; if it has another type, the
            // cast throws and is handled by the catch below.
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
            // Any failure is replaced by CIM_ERR_FAILED, whether it is a WBEMException from the
            // server, a cast error, or a missing path. The original exception and its code are not
            // kept.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Works the same way as startService, but calls StopService; it also takes no inputs, collects
     * no outputs, and turns any failure into CIM_ERR_FAILED.
     */
    public UnsignedInteger32 stopService() throws WBEMException
    {
        try
        {
            CIMArgument<?> inParams[] = null;
            CIMArgument<?> outParams[] = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
        {
            // Two input arguments are built, RequestedState as UINT16_T and TimeoutPeriod as
            // DATETIME_T. Null values are passed through without any check.
            CIMArgument<?> inParams[] = {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)};
            CIMArgument<?> outParams[] = null;
            Object obj = null;
            // The call goes to the object path held at the time of the call, which for a WSMan
            // client is the path rebuilt by typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
            // As in the other two method calls, any failure is reported only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
