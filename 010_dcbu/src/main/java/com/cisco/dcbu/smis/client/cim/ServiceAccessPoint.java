/*
 * Wraps a CIM service access point instance so callers can read and write its standard properties
 * through typed getters and setters, and invoke its RequestStateChange method over a WBEMClient.
 * The constructor decides how the instance is stored: instances from a WS-Management client go
 * through typeConversion, which rebuilds typed property values and a typed object path from values
 * that may arrive as strings, while instances from other clients are stored unchanged. Every
 * getter casts straight out of mCimInstance, so the getters rely on that conversion having
 * produced the expected Java types. The private get*Value helpers turn a missing or unconvertible
 * value into null after printing the stack trace.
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

/**
 * WBEM client class for WBEM class ServiceAccessPoint.
 */
public class ServiceAccessPoint extends CIMBase
    implements CIM_ServiceAccessPoint
{
    /**
     * Class version string, returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * Key properties that identify an instance; typeConversion rebuilds the object path from these
     * same four names, so the two places must change together.
     */
    private static final String mKeys[] = { "SystemCreationClassName",  "SystemName",  "CreationClassName",  "Name",  };
    /**
     * Property names used to look values up in mCimInstance by name, so each must match the CIM
     * property name exactly.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    /**
     * Non-key properties start here; typeConversion retypes only the uint16, uint16 array,
     * datetime and string array ones, while plain strings such as OtherEnabledState keep their
     * incoming values.
     */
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
     * The client must be non-null, because its toString text decides which of the two storage
     * paths the instance takes.
     */
    public ServiceAccessPoint(WBEMClient cc, CIMInstance ci)
    {
        super(cc, ci);

        // if WSManClient, use attributes from instance w/ expected types and also set correct objectPath
        // otherwise, use CIMInstance and CIMObjectPath as is
        if (cc.toString().contains("WSManClient")) {
            // The WS-Management path is chosen only when the client's toString contains
            // WSManClient; without this conversion, values delivered as strings would make the
            // uint16, datetime and array getters throw ClassCastException.
            typeConversion(ci);
        }
        else {
            // Other clients are trusted to deliver values already typed per the schema, so the
            // instance and its path are stored without change.
            setCIMInstance(ci);  // use CIMInstance and CIMObjectPath as is
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns the static array itself, shared by all instances, so callers must not modify its
     * elements.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Each setter rejects null with IllegalArgumentException before anything reaches the base
     * class, then hands the value and its CIM data type to setPropertyValue; the same pattern
     * repeats for every property below.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException {
        if (systemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, systemCreationClassName);
    }
    
    /**
     * Each getter casts the raw value and yields null when the property is absent; a value of
     * another Java type raises ClassCastException instead.
     */
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String systemName) throws IllegalArgumentException {
        if (systemName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, systemName);
    }
    
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException {
        if (creationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, creationClassName);
    }
    
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(String name) throws IllegalArgumentException {
        if (name == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, name);
    }
    
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * UnsignedInteger16 only holds 0 to 65535, so any range check happens when the caller builds
     * the value, not here.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException {
        if (enabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, enabledState);
    }
    
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException {
        if (otherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, otherEnabledState);
    }
    
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException {
        if (requestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, requestedState);
    }
    
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException {
        if (enabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, enabledDefault);
    }
    
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, even though typeConversion only ever produces
     * CIMDateTimeAbsolute for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException {
        if (timeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, timeOfLastStateChange);
    }
    
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException {
        if (installDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate);
    }
    
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * A zero-length array is accepted; only null is rejected.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException {
        if (operationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, operationalStatus);
    }
    
    /**
     * After typeConversion, a single string delivered by the server shows up here as a one-element
     * array.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException {
        if (statusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, statusDescriptions);
    }
    
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String status) throws IllegalArgumentException {
        if (status == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, status);
    }
    
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException {
        if (healthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState);
    }
    
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String instanceID) throws IllegalArgumentException {
        if (instanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, instanceID);
    }
    
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String caption) throws IllegalArgumentException {
        if (caption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, caption);
    }
    
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String description) throws IllegalArgumentException {
        if (description == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, description);
    }
    
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String elementName) throws IllegalArgumentException {
        if (elementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, elementName);
    }
    
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

     // CIM_ServiceAccessPoint methods

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
        throws WBEMException
    {
        try {
            // Input arguments are RequestedState and TimeoutPeriod, both typed explicitly so the
            // server receives uint16 and datetime rather than inferred types.
            CIMArgument[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, RequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod),
            };
            CIMArgument[] outParams = null;  // outParams not used
            Object obj = null;
            // The call targets the object path of mCimInstance, which after typeConversion is the
            // rebuilt path with string-typed keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
            // A return value of another type fails this cast, and the catch below then reports it
            // as a WBEMException.
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t) {
            // Any Throwable, from the call or the cast, is replaced by a WBEMException with
            // CIM_ERR_FAILED, so callers see only that code and not the original cause.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

     /**
      * Empty body, so calling it changes neither the instance nor the client.
      */
     public void initialize(ProviderHandle ph)
        throws WBEMException
    {
    }

    /**
     * Retrieve properties from CIMInstance in order to convert types and set them in derived instance.
     * 
     * This is necessary with WS-Man client so properties contain correct value type which match
     * respective datatypes form the MOF schema.
     * 
     * Use default type conversion for not specified properties. 
     */
    private void typeConversion(CIMInstance ci) {
        //-----------------------------------------
	    // Set the 1st CIMInstance to hold properties
        // using correct value type
	    //-----------------------------------------
        CIMProperty<?>[] propList = 
        {
    		// Add CIMProperty<Integer>- uint16
    		new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
    			getUnsignedInteger16Value(ci, CPN_ENABLEDSTATE)),

    		// Add CIMProperty<Integer>- uint16
    		new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
    			getUnsignedInteger16Value(ci, CPN_REQUESTEDSTATE)),

    		// Add CIMProperty<Integer>- uint16
    		new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
    			getUnsignedInteger16Value(ci, CPN_ENABLEDDEFAULT)),

    		// Add CIMProperty<CIMDateTimeAbsolute>- datetime
		    new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
    		    getCIMDateTimeAbsoluteValue(ci, CPN_TIMEOFLASTSTATECHANGE)),

    		// Add CIMProperty<CIMDateTimeAbsolute>- datetime
		    new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
    		    getCIMDateTimeAbsoluteValue(ci, CPN_INSTALLDATE)),

    		// Add CIMProperty<Integer>- uint16[]
    		new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
    			getUnsignedInteger16ArrValue(ci, CPN_OPERATIONALSTATUS)),

    		// Add CIMProperty<Integer>- uint16
    		new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
    			getUnsignedInteger16Value(ci, CPN_HEALTHSTATE)),

    		// Add CIMProperty<String[]>- string[]
    		new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(ci, CPN_STATUSDESCRIPTIONS)),
        };

	    // Add the list of properties to the CIMInstance
    	CIMInstance tempInst = ci.deriveInstance(propList);

	    // ----------------------------------
	    // Set the 2nd CIMInstance to hold KeyBindings
	    // using correct value type per MOF schema Key 
	    // qualifiers.
	    // ----------------------------------
        CIMProperty<?>[] keyProps = 
	    {
	        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, 
                CIMDataType.STRING_T, getStringValue(ci, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, 
                CIMDataType.STRING_T, getStringValue(ci, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, 
                CIMDataType.STRING_T, getStringValue(ci, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_NAME, 
                CIMDataType.STRING_T, getStringValue(ci, CPN_NAME)),
        };

        // Set the CIMObjectPath with its key properties
    	CIMObjectPath op = ci.getObjectPath();

    	// The new path copies scheme, host, port, namespace, class name and schema name from the
    	// incoming path and swaps in keyProps, so only the key values change type; keys missing
    	// from ci become null-valued key properties. The following deriveInstance attaches this
    	// path to the retyped properties, and setCIMInstance stores that result as the wrapped
    	// instance.
    	CIMObjectPath derivedOP = new CIMObjectPath(
    			op.getScheme(), 
    			op.getHost(), 
    			op.getPort(), 
    			op.getNamespace(), 
    			op.getObjectName(), 
    			keyProps, 
    			op.getXmlSchemaName());


        // Set the CIMInstance with its properties and objectpath
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Yields null when the property is missing; a non-string value makes the cast fail, which is
     * printed and also leaves null.
     */
    private String getStringValue(CIMInstance ci, String propertyName) {
    	String propertyValue = null;
    	
        CIMProperty<?> property = ci.getProperty(propertyName);
        
        if (null != property) {
        	try {
        	    propertyValue = (String) property.getValue();
        	}
        	catch (Throwable t) {
        		t.printStackTrace();
        	}
        }
            
    	return propertyValue;
    }
    
    /**
     * Accepts an UnsignedInteger16 as it is or a string to parse; for example "2" gives 2, while
     * "70000" exceeds 65535 and "abc" is not a number, so both print a stack trace and return
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance ci, String propertyName) {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = ci.getProperty(propertyName);
        
        if (null != property) {
            // could be a UnsignedInteger16 or a String
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                // try the conversion
                try {
                    // A value that is neither UnsignedInteger16 nor String fails this cast, which
                    // the catch absorbs just like a parse failure.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return propertyValue;
    }    
    
    /**
     * Same pattern as the uint16 helper: an existing CIMDateTimeAbsolute is kept, and a string
     * goes to the CIMDateTimeAbsolute constructor, which expects the CIM datetime text form.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance ci, String propertyName) {
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = ci.getProperty(propertyName);
            
        if (null != property) {
            // could be a CIMDateTimeAbsolute or a String
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                // try the conversion
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable t) {
                    // Any string the constructor rejects is printed here and the property ends up
                    // null instead of stopping the conversion.
                    t.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    
    /**
     * Handles three shapes: a typed array is returned unchanged, a String[] such as {"2", "5"}
     * becomes [2, 5], and a lone string "2" becomes the one-element array [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance ci, String propertyName) {
        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = ci.getProperty(propertyName);
        
        if (null != property) {
            // could be a UnsignedInteger16[], a String[] or a String
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                // try the conversion
                try {
                    // The String[] test comes before the single-string fallback because a String[]
                    // cast to String would fail.
                    if (property.getValue() instanceof String[]) {
                        // convert each element of String[] to an UnsignedInteger16
                        String[] strValueArr = (String[]) property.getValue();
                        
                        if (strValueArr != null) {
                            // The result has exactly the same length as the input, so an empty
                            // String[] gives an empty UnsignedInteger16 array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx=0; ndx<propertyValue.length; ++ndx) {
                                // convert the element to UnsignedInteger16 and store it in the new array 
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // must be a String, convert to UnsignedInteger16 and set the 1st element
                        String strValue = (String) property.getValue();
                        
                        // A scalar string is wrapped as a one-element array so the property still
                        // matches the uint16 array type declared in typeConversion.
                        propertyValue = new UnsignedInteger16[1]; 
                        propertyValue[0] = new UnsignedInteger16(strValue);                        
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // One bad element, for example {"2", "x"}, throws during the loop; resetting
                    // to null discards the partly filled array so the property never holds a mix
                    // of values and nulls.
                    propertyValue = null;
                }
            }
        }
        
        // Null here means the property was absent or some part of it could not be converted;
        // typeConversion stores that null under the uint16 array type.
        return propertyValue;
    }
    
}
