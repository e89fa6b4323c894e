/*
 * Wraps one CIM instance of a deployed object and exposes its properties and three server-side
 * methods. The constructor decides whether to store the instance as given or first retype its
 * values through typeConversion. That second path is taken when the client's toString text
 * contains "WSManClient", since such clients deliver simple values as strings. Getters read from
 * the stored mCimInstance and cast the value. Setters reject null and pass the name, CIM type and
 * value to setPropertyValue. startService, stopService and requestStateChange call invokeMethod
 * against the stored instance's object path, so they target whatever instance the constructor or a
 * later setCIMInstance left in place.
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
 * Provides a binding of the CIM_J2eeDeployedObject interface to the CIM Schema.
 *
 * Keys: CreationClassName SystemCreationClassName SystemName Name
 */

public class J2eeDeployedObject extends CIMBase implements CIM_J2eeDeployedObject {
    
    /**
     * Version string handed back unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * Property names used both by the accessors and by typeConversion; lookups are by exact name,
     * so a spelling change here silently makes the matching getter return null.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_DEPLOYMENTDESCRIPTOR = "DeploymentDescriptor";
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
    private static final String CPN_ELEMENTNAME = "ElementName";
    
	//The values of this array are the programmatic names
	//of the properties that comprise the key for this class
    private static final String mKeys[] = {
        CPN_NAME, CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME };
    
    /**
     * super receives the raw instance first; the branch below then stores either that instance or
     * a retyped copy.
     */
    public J2eeDeployedObject(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Client type is detected by substring of toString, so any client whose text lacks
        // "WSManClient" keeps the instance's values exactly as received, strings included.
        if (pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }
    
    @Override
	public String getClassVersion() {
		return mClassVersion;
	}
	
    @Override
	public String[] getKeyPropertyNames() {
		// Returns the same static array on every call, ordered Name, SystemCreationClassName,
		// SystemName, CreationClassName, which differs from the order in the class comment.
		return mKeys;
	}


    //
    // Instance Managers : Setters , Getters
    //

    // Name
    public void setName(String pName) throws IllegalArgumentException {
    	// Every setter in this class throws IllegalArgumentException on null before touching the
    	// instance, so no property can be cleared to null through these methods.
    	if (pName == null)
    		throw new IllegalArgumentException();
        // The CIMDataType passed with each value declares the property's CIM type; it must agree
        // with the Java type given or the getter's cast will fail later.
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    }
    public String getName() {
       // Each getter casts the raw property value; if the server sent a different Java type (for
       // example a string left unconverted), the cast throws ClassCastException.
       return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    // DeploymentDescriptor
    public void setDeploymentDescriptor(String pDeploymentDescriptor) throws IllegalArgumentException {
    	if (pDeploymentDescriptor == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPLOYMENTDESCRIPTOR,CIMDataType.STRING_T,pDeploymentDescriptor);
    }
    public String getDeploymentDescriptor() {
       return (String) mCimInstance.getPropertyValue(CPN_DEPLOYMENTDESCRIPTOR);
    }

    // SystemCreationClassName
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
    	if (pSystemCreationClassName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
    }
    public String getSystemCreationClassName() {
       return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    // SystemName
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
    	if (pSystemName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
    }
    public String getSystemName() {
       return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    // CreationClassName
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    	if (pCreationClassName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
    }
    public String getCreationClassName() {
       return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    // PrimaryOwnerName
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
    	if (pPrimaryOwnerName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME,CIMDataType.STRING_T,pPrimaryOwnerName);
    }
    public String getPrimaryOwnerName() {
       return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    // PrimaryOwnerContact
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
    	if (pPrimaryOwnerContact == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT,CIMDataType.STRING_T,pPrimaryOwnerContact);
    }
    public String getPrimaryOwnerContact() {
       return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    // StartMode
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
    	if (pStartMode == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE,CIMDataType.STRING_T,pStartMode);
    }
    public String getStartMode() {
       return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    // Started
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
    	if (pStarted == null)
    		throw new IllegalArgumentException();
        // Stored as BOOLEAN_T; after WSMan conversion the stored value is a Boolean or null.
        setPropertyValue(CPN_STARTED,CIMDataType.BOOLEAN_T,pStarted);
    }
    public Boolean getStarted() {
       return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    // EnabledState
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
    	if (pEnabledState == null)
    		throw new IllegalArgumentException();
        // EnabledState, RequestedState, EnabledDefault and HealthState all use UINT16_T, matching
        // what typeConversion produces for them.
        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
    }
    public UnsignedInteger16 getEnabledState() {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    // OtherEnabledState
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
    	if (pOtherEnabledState == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
    }
    public String getOtherEnabledState() {
       return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    // RequestedState
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
    	if (pRequestedState == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
    }
    public UnsignedInteger16 getRequestedState() {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    // EnabledDefault
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
    	if (pEnabledDefault == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
    }
    public UnsignedInteger16 getEnabledDefault() {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    // TimeOfLastStateChange
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
    	if (pTimeOfLastStateChange == null)
    		throw new IllegalArgumentException();
        // Any CIMDateTime is accepted here, interval or absolute, whereas typeConversion yields
        // only absolute values for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
    }
    public CIMDateTime getTimeOfLastStateChange() {
       return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    // InstallDate
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
    	if (pInstallDate == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
    }
    public CIMDateTime getInstallDate() {
       return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    // OperationalStatus
    public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException {
    	if (pOperationalStatus == null)
    		throw new IllegalArgumentException();
        // Only the array reference is checked; null elements inside it pass through.
        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
    }
    public UnsignedInteger16[] getOperationalStatus() {
       // After WSMan conversion this is null if some source strings did not
       // parse.
       return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    // StatusDescriptions
    public void setStatusDescriptions(String pStatusDescriptions[]) throws IllegalArgumentException {
    	if (pStatusDescriptions == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
    }
    public String[] getStatusDescriptions() {
       // After WSMan conversion this comes from getStringArrValue, whose definition is not in this
       // class, so its null behaviour is not fixed here.
       return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    // Status
    public void setStatus(String pStatus) throws IllegalArgumentException {
    	if (pStatus == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
    }
    public String getStatus() {
       return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    // HealthState
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
    	if (pHealthState == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
    }
    public UnsignedInteger16 getHealthState() {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    // InstanceID
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    	if (pInstanceID == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }
    public String getInstanceID() {
       return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    // Caption
    public void setCaption(String pCaption) throws IllegalArgumentException {
    	if (pCaption == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }
    public String getCaption() {
       return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    // Description
    public void setDescription(String pDescription) throws IllegalArgumentException {
    	if (pDescription == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }
    public String getDescription() {
       return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    // ElementName
    public void setElementName(String pElementName) throws IllegalArgumentException {
    	if (pElementName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }
    public String getElementName() {
       return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }




    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {

    }
    /**
     * This method serves as a work around for the WSMan client's behavior
     * of presenting all simple values as strings.  It converts the values
     * in the instance to the types specified in the schema.  If the values
     * are already of the specified type, it leaves them alone.
     */
    private void typeConversion(CIMInstance pCimInstance) {
    	// Only these eight non-string properties and StatusDescriptions are retyped; other string
    	// properties keep the values they came with. A property missing from the input still
    	// appears here, with a null value, because each helper returns null when the property is
    	// absent or unparsable.
    	CIMProperty<?>[] propList = {
    		new CIMProperty<Boolean>(
    				CPN_STARTED, CIMDataType.BOOLEAN_T,
    				getBooleanValue(pCimInstance, CPN_STARTED)),
    		new CIMProperty<UnsignedInteger16>(
    				CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
    				getUnsignedInteger16Value(pCimInstance, CPN_ENABLEDSTATE)),
    		new CIMProperty<UnsignedInteger16>(
    				CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
    				getUnsignedInteger16Value(pCimInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(
					CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pCimInstance, CPN_ENABLEDDEFAULT)),    			
         	new CIMProperty<CIMDateTime>(
        			CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                	getCIMDateTimeAbsoluteValue(pCimInstance, CPN_TIMEOFLASTSTATECHANGE)),
         	new CIMProperty<CIMDateTime>(
            		CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                	getCIMDateTimeAbsoluteValue(pCimInstance, CPN_INSTALLDATE)),      
    		new CIMProperty<UnsignedInteger16[]>(
    				CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
    				getUnsignedInteger16ArrValue(pCimInstance, CPN_OPERATIONALSTATUS)),    		
    		new CIMProperty<UnsignedInteger16>(
    				CPN_HEALTHSTATE, CIMDataType.UINT16_T,
    				getUnsignedInteger16Value(pCimInstance, CPN_HEALTHSTATE)),
    		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_STATUSDESCRIPTIONS)),
       
    	};
    	
    	// deriveInstance returns a new instance in which the listed properties replace same-named
    	// ones or are added, leaving the caller's pCimInstance as it was.
    	CIMInstance tempInst = pCimInstance.deriveInstance(propList);
    	
    	// Key values are re-read from the instance's own properties rather than from the old
    	// path's keys; a key property missing from the instance becomes a null-valued key.
    	CIMProperty<?>[] keyProps = {
        		new CIMProperty<String>(
        				CPN_NAME, CIMDataType.STRING_T, getStringValue(pCimInstance, CPN_NAME)),
        		new CIMProperty<String>(
        				CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCimInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        		new CIMProperty<String>(
        				CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pCimInstance, CPN_SYSTEMNAME)),        				        				        				
        		new CIMProperty<String>(
        				CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCimInstance, CPN_CREATIONCLASSNAME)),
        };
        
        // Only the keys of the path change; scheme, host, port, namespace, class name and XML
        // schema name are copied from this original path.
        CIMObjectPath op = pCimInstance.getObjectPath();
        
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
        		keyProps , op.getXmlSchemaName());

        // Properties are retyped first and the path replaced second; the result becomes the
        // instance that getters and the invoke methods use, so server calls go to derivedOP.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
	

    /**
     * Returns the property's string value, or null when the property is absent or its value is not
     * a String; the ClassCastException in that case is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    		try {
    			propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
    	return propertyValue;
    }
    
    /**
     * A value already Boolean is kept; otherwise it is treated as text and parsed, and any failure
     * leaves null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    		if (property.getValue() instanceof Boolean)
    			propertyValue = (Boolean) property.getValue();
    		else
    			try {
    				// A non-String, non-Boolean value fails this cast, and the caught exception
    				// leaves the result null.
    				String strValue = (String) property.getValue();
    				// A value present but null passes the instanceof test as false and gives null here. The
    				// Boolean(String) constructor maps any text other than "true" (case ignored) to false,
    				// so "yes" becomes false.
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    	return propertyValue;
    }
    
    /**
     * A value already UnsignedInteger16 is kept; otherwise its text is parsed, so "42" gives 42,
     * while "70000" (above 65535) or "abc" throws, is caught, and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    		if (property.getValue() instanceof UnsignedInteger16)
    			propertyValue = (UnsignedInteger16) property.getValue();
    		else try {
    			String strValue = (String) property.getValue();
    			// The UnsignedInteger16(String) constructor enforces the range 0 to 65535 and
    			// throws NumberFormatException outside it.
    			propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th) {
                th.printStackTrace();
            }
    	return propertyValue;
    }
    
    /**
     * Only absolute datetimes survive: a CIMDateTimeInterval value fails the instanceof test, then
     * fails the String cast, and ends as null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    		if (property.getValue() instanceof CIMDateTimeAbsolute)
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		else
    			try {
    				String strValue = (String) property.getValue();
    				// Parses the CIM datetime text form; text in another format throws, is caught,
    				// and leaves null.
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    	return propertyValue;
    }    
    
    /**
     * Accepts three shapes: an UnsignedInteger16[] kept as is, a String[] parsed element by
     * element, and a single String wrapped as a one-element array, so "2" becomes {2}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    		if (property.getValue() instanceof UnsignedInteger16[])
    			propertyValue = (UnsignedInteger16[]) property.getValue();
            else {
    			try {
    				if (property.getValue() instanceof String[]) {
    					String[] strValueArr = (String[]) property.getValue();
    					if (strValueArr != null) {
    						// The result has the same length as the source, so an empty String[]
    						// yields an empty array rather than null.
    						propertyValue = new UnsignedInteger16[strValueArr.length];
    	    				// If one element fails to parse, the exception is caught and the result is null. For
    	    				// example, {"2","x","5"} yields null.
    	    				for(int ndx = 0; ndx < propertyValue.length; ndx++)
    	    					propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
    					}
    				} else {
    					String strValue = (String) property.getValue();
    					// A scalar value is promoted to an array of one element, since
    					// OperationalStatus is declared UINT16_ARRAY_T.
    					propertyValue = new UnsignedInteger16[1];    					
    					propertyValue[0] = new UnsignedInteger16(strValue);    					
    				}
    			} catch (Throwable th) {
    				th.printStackTrace();
    				// The array was assigned before the loop ran, so without this reset a failed
    				// parse would return a partly filled array with null entries instead of null.
    				propertyValue = null;
    			}
    	    }
    	return propertyValue;
    }

	/**
	 * Invokes StartService with no input arguments on the stored path and returns the server's
	 * result as an UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try {
            
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;            
            
            // Both argument arrays are null; the return value is the method's own result, not an
            // output parameter.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

            // A result that is null is returned as null; one of another type throws
            // ClassCastException, which the catch below converts.
            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
        	// Every failure, a server WBEMException or a cast error alike, becomes a fresh
        	// CIM_ERR_FAILED, so the original error code and cause are not passed on.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}  
	
	/**
	 * Same call pattern as startService, invoking StopService instead; errors are likewise reduced
	 * to CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
            
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;            
            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
	
	/**
	 * Sends a state-change request for the stored instance and returns the server's result code,
	 * with the same error handling as the two service methods.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
            
            // Argument names must match the server method's parameter names; a null pTimeoutPeriod
            // is still sent, as an argument whose value is null.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;            
            
            // The call carries pRequestedState and pTimeoutPeriod. pJob is an OUT parameter and is not
            // sent.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            // The result is cast directly, so a server that returns another numeric type triggers
            // CIM_ERR_FAILED through the catch.
            return (UnsignedInteger32) obj;
            
        } catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
	
	
}
