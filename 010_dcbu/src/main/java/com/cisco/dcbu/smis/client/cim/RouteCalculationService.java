/*
 * Wraps one CIM instance of a route calculation service so callers can read and write its
 * properties as typed Java values and invoke its StartService, StopService and RequestStateChange
 * methods. The constructor decides how the instance is stored: for a WSMan client it first
 * rebuilds the instance with typeConversion, turning string-valued properties into UINT16,
 * boolean, datetime and array values and rebuilding the object path from the four key properties;
 * otherwise the instance is stored unchanged. Every getter and setter then works on the inherited
 * mCimInstance, and each method call is sent through the inherited mWBEMClient to that instance's
 * object path.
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
 * Holds the wrapped instance and client through CIMBase. Getters cast raw property values, so they
 * depend on the stored instance already holding typed values, which typeConversion supplies for
 * WSMan clients.
 */
public class RouteCalculationService extends CIMBase
	implements CIM_RouteCalculationService {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * Key property names, in the same order typeConversion uses to build the key properties of the
	 * derived object path. getKeyPropertyNames returns this shared array itself, so a caller that
	 * writes into it changes it for every instance.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
	/**
	 * Each CPN_ constant is used both as the name for reading a property from the instance and as
	 * the name for writing it back, so a misspelling would make a getter and its setter miss the
	 * real property.
	 */
	private static final String CPN_ROUTERID = "RouterID";
	private static final String CPN_ALGORITHMTYPE = "AlgorithmType";
	private static final String CPN_KEYWORDS = "Keywords";
	private static final String CPN_SERVICEURL = "ServiceURL";
	private static final String CPN_STARTUPCONDITIONS = "StartupConditions";
	private static final String CPN_STARTUPPARAMETERS = "StartupParameters";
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
	 * super receives the client and the original instance before the branch runs. The choice of
	 * branch depends only on the text that the client's toString returns.
	 */
	public RouteCalculationService (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// Only a WSMan client gets its property values converted to the typed CIM values.
		if(pWBEMClient.toString().contains("WSManClient")) {
		    // typeConversion ends by calling setCIMInstance with a derived copy, so in this branch
		    // the stored instance is not pCIMInstance itself.
		    typeConversion(pCIMInstance);
		} else {
            setCIMInstance(pCIMInstance);
		}
	}


	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	/**
	 * Each setter follows the same pattern: a null argument is rejected with
	 * IllegalArgumentException before anything changes, and the value is stored with the CIM data
	 * type named in the call through setPropertyValue from CIMBase.
	 */
	public void setRouterID( String pRouterID) throws IllegalArgumentException {
		if (pRouterID == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_ROUTERID, CIMDataType.STRING_T, pRouterID);
	}

	/**
	 * Each getter casts the raw property value to its declared type. A value of another Java type,
	 * such as a string that was never converted, makes the cast throw ClassCastException.
	 */
	public String getRouterID() {
		return (String) mCimInstance.getPropertyValue(CPN_ROUTERID);
	}
	public void setAlgorithmType( UnsignedInteger16 pAlgorithmType) throws IllegalArgumentException {
		if (pAlgorithmType == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_ALGORITHMTYPE, CIMDataType.UINT16_T, pAlgorithmType);
	}

	public UnsignedInteger16 getAlgorithmType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALGORITHMTYPE);
	}
	/**
	 * Only the array reference is checked for null. An empty array, or one that holds null
	 * elements, is accepted.
	 */
	public void setKeywords( String[] pKeywords) throws IllegalArgumentException {
		if (pKeywords == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
	}

	public String[] getKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
	}
	public void setServiceURL( String pServiceURL) throws IllegalArgumentException {
		if (pServiceURL == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
	}

	public String getServiceURL() {
		return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
	}
	public void setStartupConditions( String[] pStartupConditions) throws IllegalArgumentException {
		if (pStartupConditions == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
	}

	public String[] getStartupConditions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
	}
	public void setStartupParameters( String[] pStartupParameters) throws IllegalArgumentException {
		if (pStartupParameters == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
	}

	public String[] getStartupParameters() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
	}
	public void setSystemCreationClassName( String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	public void setSystemName( String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	public void setCreationClassName( String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	public void setName( String pName) throws IllegalArgumentException {
		if (pName == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	public void setPrimaryOwnerName( String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	public void setPrimaryOwnerContact( String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	public void setStartMode( String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	/**
	 * Takes the Boolean wrapper so that null can be detected and rejected. A primitive would have
	 * to be boxed anyway, since setPropertyValue takes an object.
	 */
	public void setStarted( Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}
	public void setEnabledState( UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	public void setOtherEnabledState( String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public void setRequestedState( UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Any CIMDateTime is accepted here, either absolute or interval, while typeConversion produces
	 * only CIMDateTimeAbsolute values for this property.
	 */
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	public void setInstallDate( CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * Stored as UINT16_ARRAY_T. For WSMan clients, a single string value is turned into a
	 * one-element array during conversion.
	 */
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	public void setStatusDescriptions( String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	public void setStatus( String pStatus) throws IllegalArgumentException {
		if (pStatus == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	public void setHealthState( UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	public void setInstanceID( String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setCaption( String pCaption) throws IllegalArgumentException {
		if (pCaption == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription( String pDescription) throws IllegalArgumentException {
		if (pDescription == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public void setElementName( String pElementName) throws IllegalArgumentException {
		if (pElementName == null)			throw new IllegalArgumentException();
		this.setPropertyValue (CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	/**
	 * Needed for provider functionality
	 * 
	 * @param pHandle
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Reads each listed property with a helper that keeps an already typed value or parses the
	 * string the client returned. For example, AlgorithmType returned as "3" becomes
	 * UnsignedInteger16 3. deriveInstance then replaces those properties on a copy of pInstance.
	 * The helpers print and swallow conversion errors, so this method never fails on bad values
	 * and leaves null in their place instead.
	 */
	private void typeConversion(CIMInstance pInstance) {

        // Only these properties are converted; scalar string properties keep whatever the client
        // returned. A property missing from pInstance, or one that fails to convert, is set here
        // with a null value.
        CIMProperty<?>[] propList = new CIMProperty[] {
               new CIMProperty(CPN_ALGORITHMTYPE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ALGORITHMTYPE)),
               new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_STARTED)),
               new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
               new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
               new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
               new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
               new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
               new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
               new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
               new CIMProperty(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
               new CIMProperty(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
               new CIMProperty(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
               new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        
        // Derive the CIMInstance
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Derive the proper CIMObject path to be set from CIM Instance.
        CIMProperty<?>[] keyProps = new CIMProperty[] { 
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME))
        };
        // The derived path keeps the scheme, host, port, namespace, class name and XML schema name
        // of the original path and replaces only its keys. The new keys are the four string values
        // read from pInstance, in the order of mKeys. A key property missing from the instance
        // becomes a key with a null value.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), (CIMProperty[])keyProps,op.getXmlSchemaName());		
		
		// Set the final CIM instance
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An UnsignedInteger16 value is returned as it is. Anything else is cast to String and parsed.
	 * For example, "65535" gives 65535, while "70000", "abc" or a non-string value throws inside
	 * the try, is printed, and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	    UnsignedInteger16 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property) {
	        if(property.getValue() instanceof UnsignedInteger16) {
	            propertyValue =  (UnsignedInteger16)property.getValue();
	        } else {
	                try {
    	             // A value that is neither UnsignedInteger16 nor String fails this cast with
    	             // ClassCastException, which the catch below turns into a null result.
    	             String strValue = (String)property.getValue();
    	             propertyValue = new UnsignedInteger16(strValue);
	                } catch(Throwable th) {
	                    th.printStackTrace();
	                }
	        }
	    }
	    return propertyValue;
	}
	
	/**
	 * No parsing happens here. A non-string value fails the cast and the result is null. The key
	 * properties built with this helper therefore carry either the original string or null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
	    String propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property) {
	        try {
	            propertyValue = (String)property.getValue();
	        } catch(Throwable th) {
	            th.printStackTrace();
	        }
	    }
	    return propertyValue;
	}
	
	
	/**
	 * A Boolean value is returned as it is. A string is read with the Boolean constructor, which
	 * gives true only for "true" in any letter case. So "TRUE" gives true, while "yes" or "1"
	 * gives false rather than null. A null string value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
	    Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
           if(property.getValue() instanceof Boolean) {
                    propertyValue =  (Boolean)property.getValue();
            } else {
                    try {
                       String strValue = (String)property.getValue();
                       propertyValue = (null == strValue) ? null : new Boolean(strValue);
                    } catch(Throwable th) {
                        th.printStackTrace();
                    }
            }
        }
        return propertyValue;
	}
	
	/**
	 * A string is parsed with the CIMDateTimeAbsolute constructor, which expects the CIM datetime
	 * string format. A string in another form, or a value of another type, is caught and gives
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
	    CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
           if(property.getValue() instanceof CIMDateTimeAbsolute) {
                    propertyValue =  (CIMDateTimeAbsolute)property.getValue();
            } else {
                    try {
                       String strValue = (String)property.getValue();
                       propertyValue = new CIMDateTimeAbsolute(strValue);
                    } catch(Throwable th) {
                        th.printStackTrace();
                    }
            }
        }
        return propertyValue;
	}
	
	/**
	 * Handles three shapes of value. An UnsignedInteger16 array is kept as it is, a String array
	 * is parsed element by element, and any other value is treated as one string.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
	     UnsignedInteger16[] propertyValue = null;
	     CIMProperty<?> property = pInstance.getProperty(pPropName);
	     if(null != property) {
	        if(property.getValue() instanceof UnsignedInteger16[]) {
	                propertyValue =  (UnsignedInteger16[])property.getValue();
	        } else {
	            try {
	                if(property.getValue() instanceof String[]) {
	                    String [] strValueArr = (String[])property.getValue();
	                    if(null != strValueArr) {
        	                // If an element fails to parse, the catch below makes the result null.
        	                // For example, {"2","x","5"} gives null.
        	                propertyValue = new UnsignedInteger16[strValueArr.length];
                            // The loop runs over the length of the source array, so an empty
                            // String array gives an empty UnsignedInteger16 array, not null.
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
	                } else {
	                    // A single string value becomes a one-element array.
                        String strValue = (String)property.getValue();
                        // A string that fails to parse also yields null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
	                }
	            } catch(Throwable th) {
	                th.printStackTrace();
	                // propertyValue already refers to a new, partly filled array when a parse
	                // fails, so it is cleared here to keep that array from being returned.
	                propertyValue = null;
	            }
	        }
	    }
	    return propertyValue;
	}
	
	
	/**
	 * Invokes StartService on the path of the stored instance with no input arguments and casts
	 * the returned object to UnsignedInteger32. Any Throwable, whether a WBEMException from the
	 * client or a ClassCastException from the cast, is replaced by a new WBEMException with
	 * CIM_ERR_FAILED that carries no cause.
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			UnsignedInteger32 res = null;
			Object obj = null;
			
		    // Uses the path of the current mCimInstance, so for a WSMan client this is the path
		    // rebuilt from the key values in typeConversion.
		    obj = this.mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),"StartService",inParams, outParams);
			res = (UnsignedInteger32) obj;
			
			return res;
		} catch(Throwable t) {
		    throw new WBEMException(WBEMException.CIM_ERR_FAILED);			
		}
	}
	
	/**
	 * Follows the same pattern as startService for the StopService method, including how it
	 * replaces any failure with CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			UnsignedInteger32 res = null;
			Object obj = null;
			
		obj = this.mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),"StopService",inParams, outParams);
			res = (UnsignedInteger32) obj;
			
			return res;
		} catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);          
        }
	}
	
	/**
	 * Sends RequestedState and TimeoutPeriod as named input arguments and casts the returned
	 * object to UnsignedInteger32. Any failure is rethrown as CIM_ERR_FAILED with no cause.
	 */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// Both arguments are built even when their values are null, so a null timeout is sent
			// as an argument with a null value rather than being left out.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			CIMArgument<?>[] outParams = null;
			
			UnsignedInteger32 res = null;
			Object obj = null;
			
		    obj = this.mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),"RequestStateChange",inParams, outParams);
			// The cast assumes the client returns an UnsignedInteger32 or null. Any other type
			// lands in the catch and becomes CIM_ERR_FAILED.
			res = (UnsignedInteger32) obj;
			  
			return res;
		} catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);          
        }
	}
	
}
