/*
 * Wraps one CIM instance of a database-system class for a WBEM client, exposing each of its
 * properties through a typed getter and a null-rejecting setter, plus three extrinsic methods
 * invoked on the server through the instance's object path. The constructor decides how the
 * instance is stored. When the client's string form contains "WSManClient", the instance goes
 * through typeConversion, which rebuilds numeric, datetime and array properties and the two key
 * properties with proper CIM types. Any other client's instance is stored unchanged. After
 * construction every getter reads mCimInstance and every setter writes through setPropertyValue,
 * and the invoke methods take their target object path from that same stored instance.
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

public class DatabaseSystem extends CIMBase implements CIM_DatabaseSystem 
{
    /**
     * Version string of the CIM class this wrapper models, handed out unchanged by
     * getClassVersion.
     */
    private static final String mClassVersion               = "2.7.0";

    /**
     * Names of the key properties; typeConversion rebuilds the object path from exactly these two,
     * so adding a key here also needs a matching entry in its keyProps array. getKeyPropertyNames
     * returns this array itself rather than a copy, so callers must not write into it.
     */
    private static final String [] mKeys                    =
                                          {
                                          "CreationClassName",
                                          "Name",
                                          };

	/**
	 * Property names used to look values up on the CIM instance; each getter, setter and
	 * typeConversion entry finds its value by one of these strings, so each must match the
	 * server's property name.
	 */
	private static final String CPN_DISTRIBUTION                  = "Distribution";
	private static final String CPN_ENABLEDSTATE                  = "EnabledState";
	private static final String CPN_STARTUPTIME                   = "StartupTime";
	private static final String CPN_SERVINGSTATUS                 = "ServingStatus";
	private static final String CPN_LASTSERVINGSTATUSUPDATE       = "LastServingStatusUpdate";
	private static final String CPN_CREATIONCLASSNAME             = "CreationClassName";
	private static final String CPN_NAME                          = "Name";
	private static final String CPN_NAMEFORMAT                    = "NameFormat";
	private static final String CPN_PRIMARYOWNERNAME              = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT           = "PrimaryOwnerContact";
	private static final String CPN_ROLES                         = "Roles";
	private static final String CPN_OTHERIDENTIFYINGINFO          = "OtherIdentifyingInfo";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS       = "IdentifyingDescriptions";
	private static final String CPN_OTHERENABLEDSTATE             = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE                = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT                = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE         = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE                   = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS             = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS            = "StatusDescriptions";
	private static final String CPN_STATUS                        = "Status";
	private static final String CPN_HEALTHSTATE                   = "HealthState";
	private static final String CPN_INSTANCEID                    = "InstanceID";
	private static final String CPN_CAPTION                       = "Caption";
	private static final String CPN_DESCRIPTION                   = "Description";
	private static final String CPN_ELEMENTNAME                   = "ElementName";

    /**
     * Java requires the super call first; the instance is then set again through setCIMInstance on
     * both branches, as a converted copy when the client's string form names a WS-Man client and
     * as given otherwise.
     */
    public DatabaseSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text, so a client whose string form
        // lacks "WSManClient" has its instance stored without any type conversion.
        if(pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        }
        else
        	setCIMInstance(pCIMInstance);
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

	/**
	 * Every setter follows this pattern: a null argument is rejected with IllegalArgumentException
	 * before anything is written, then the value goes to setPropertyValue with the CIM type
	 * matching its Java type, here UINT16_T for UnsignedInteger16.
	 */
	public void setDistribution(UnsignedInteger16 pDistribution) throws IllegalArgumentException
	{
	    if (pDistribution == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_DISTRIBUTION, CIMDataType.UINT16_T, pDistribution);
	}

	/**
	 * Every getter casts the stored property value straight to the declared Java type; if the
	 * instance holds that value under another type, for instance a string left unconverted on the
	 * non-WS-Man path, the cast throws ClassCastException.
	 */
	public UnsignedInteger16 getDistribution()
	{
	    return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_DISTRIBUTION));
	}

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
	    return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	/**
	 * Datetime setters accept any CIMDateTime, absolute or interval, and store it as DATETIME_T,
	 * whereas typeConversion only ever produces CIMDateTimeAbsolute values for these properties.
	 */
	public void setStartupTime(CIMDateTime pStartupTime) throws IllegalArgumentException
	{
	    if (pStartupTime == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_STARTUPTIME, CIMDataType.DATETIME_T, pStartupTime);
	}

	public CIMDateTime getStartupTime()
	{
	    return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_STARTUPTIME));
	}

	public void setServingStatus(UnsignedInteger16 pServingStatus) throws IllegalArgumentException
	{
	    if (pServingStatus == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_SERVINGSTATUS, CIMDataType.UINT16_T, pServingStatus);
	}

	public UnsignedInteger16 getServingStatus()
	{
	    return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_SERVINGSTATUS));
	}

	public void setLastServingStatusUpdate(CIMDateTime pLastServingStatusUpdate) throws IllegalArgumentException
	{
	    if (pLastServingStatusUpdate == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T, pLastServingStatusUpdate);
	}

	public CIMDateTime getLastServingStatusUpdate()
	{
	    return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_LASTSERVINGSTATUSUPDATE));
	}

	/**
	 * CreationClassName and Name are the two key properties listed in mKeys and rebuilt as string
	 * keys of the object path by typeConversion.
	 */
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
	    return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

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
	    return (String)(mCimInstance.getPropertyValue(CPN_NAME));
	}

	public void setNameFormat(String pNameFormat) throws IllegalArgumentException
	{
	    if (pNameFormat == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	public String getNameFormat()
	{
	    return (String)(mCimInstance.getPropertyValue(CPN_NAMEFORMAT));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
	}

	/**
	 * Array setters reject only a null array; this method does not inspect the elements, so an
	 * empty array or one holding null entries is passed on as is.
	 */
	public void setRoles(String[] pRoles) throws IllegalArgumentException
	{
	    if (pRoles == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
	}

	public String[] getRoles()
	{
	    return (String[])(mCimInstance.getPropertyValue(CPN_ROLES));
	}

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
	    if (pOtherIdentifyingInfo == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo()
	{
	    return (String[])(mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
	    if (pIdentifyingDescriptions == null)
	    {
	        throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions()
	{
	    return (String[])(mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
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
	    return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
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
	    return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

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
	    return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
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
	    return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	/**
	 * OperationalStatus is the one UINT16 array property; on the WS-Man path it is rebuilt by
	 * getUnsignedInteger16ArrValue, which can also turn a single string into a one-element array.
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
	    return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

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
	    return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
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
	    return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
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
	    return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
    
    /**
     * Builds a typed copy of pInstance for WS-Man clients, whose property values may arrive as
     * strings. Each listed property is re-read through a helper that keeps an already typed value,
     * parses a string, or yields null when the property is absent or unparseable, and the new
     * properties are applied with deriveInstance. Scalar string properties such as Caption or
     * NameFormat are not listed. Finally the object path is rebuilt with string keys, attached to
     * the derived instance, and the result is stored with setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
    	// A property that is missing or fails to parse still gets an entry here, carrying a null
    	// value of its declared type, rather than being left out.
    	CIMProperty<?>[] propList = new CIMProperty[] {
    			new CIMProperty<UnsignedInteger16>(CPN_DISTRIBUTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_DISTRIBUTION)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
    			new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTUPTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_STARTUPTIME)),
    			
    			new CIMProperty<UnsignedInteger16>(CPN_SERVINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SERVINGSTATUS)),
    			new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_LASTSERVINGSTATUSUPDATE)),
    			
    			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
    			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
    			
    			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
    			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    			
    			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
    			new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
    			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
    			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
    			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
    		};
    	
    	// The result is derived once more below with the rebuilt object path, so only the
    	// properties set here carry over from this step.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// Key values are taken as plain strings in the same order as mKeys; a key that is missing
    	// or not held as a String becomes a null key value in the path.
    	CIMProperty<?>[] keyProps = new CIMProperty[] {
    			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
    			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
    	};
    	
    	// Every part of the original path except its keys is copied, so the stored instance keeps
    	// the same scheme, host, port, namespace and class name that the invoke methods later send
    	// requests to.
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(
    			op.getScheme(), 
    			op.getHost(), 
    			op.getPort(), 
    			op.getNamespace(), 
    			op.getObjectName(), 
    			keyProps, 
    			op.getXmlSchemaName());
    	
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the property as UnsignedInteger16: a typed value is returned as is, a string is
     * parsed, so "5" gives 5, and a missing property gives null. A non-numeric string, a value
     * outside 0 to 65535 such as "70000", or a value of some other type throws inside the try, has
     * its stack trace printed and leaves the result null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance,String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue();
    		} else {
    			try {
    				String strValue = (String) property.getValue();
        			propertyValue = new UnsignedInteger16(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Same pattern for datetimes: an existing CIMDateTimeAbsolute is kept, a string is parsed by
     * the CIMDateTimeAbsolute constructor, and a missing property or any cast or parse failure
     * yields null after the stack trace is printed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance,String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMDateTimeAbsolute) {
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		} else {
    			try {
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * No conversion is attempted for strings: a String value is returned as is, while a value of
     * any other type fails the cast, is printed and gives null.
     */
    private String getStringValue (CIMInstance pInstance,String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		try {
    			propertyValue = (String) property.getValue();
    		} catch (Throwable th) {
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Accepts three shapes. An UnsignedInteger16 array is returned unchanged, a String array is
     * parsed element by element, and any other value is cast to a single String and wrapped in a
     * one-element array. For example {"2", "5"} becomes [2, 5] and "2" becomes [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16[]) {
    			propertyValue = (UnsignedInteger16[]) property.getValue();
    		} else {
    			try {
                    if(property.getValue() instanceof String[]) 
                    {  // check whether the object type is single value or array 
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null ) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx =0;ndx < propertyValue.length;ndx++) {
                                propertyValue[ndx]= new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                        
                    }else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0]=new UnsignedInteger16(strValue);
                    }
    			} catch (Throwable th) {
    				th.printStackTrace();
    				// Resetting on failure keeps a partly filled array from being returned: with
    				// {"2", "x"} element 0 is already set when "x" fails, and the caller gets null
    				// instead of [2, null].
    				propertyValue = null;
    			}
    		}
    	}
    	return propertyValue;
    }
    

    /**
     * Invokes StartApplication on the server against the stored instance's object path with no
     * input parameters, and returns the method's return value cast to UnsignedInteger16. Any
     * Throwable, whether a WBEMException from the client or a ClassCastException from that cast,
     * is replaced by a new WBEMException carrying only CIM_ERR_FAILED, so callers cannot tell the
     * causes apart.
     */
    public UnsignedInteger16 startApplication() throws WBEMException
    {
    	try
    	{
        CIMArgument<?>[] inParams = null; // Input parameters
        // With a null output array no output arguments can be handed back to the caller; only the
        // method's return value is used.
        CIMArgument<?>[] outParams = null; // Output parameters

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartApplication", inParams, outParams);
			return (UnsignedInteger16) obj;
    	
    	}catch(Throwable t){
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }


    /**
     * Works like startApplication but calls StopApplication, with the same null parameter arrays,
     * the same UnsignedInteger16 return cast and the same mapping of every failure to
     * CIM_ERR_FAILED.
     */
    public UnsignedInteger16 stopApplication() throws WBEMException
    {
    	try
    	{
	        CIMArgument<?>[] inParams = null; // Input parameters
	        CIMArgument<?>[] outParams = null; // Output parameters
	
				
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopApplication", inParams, outParams);
				return (UnsignedInteger16) obj;
	    	}catch(Throwable t){
	    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    	}
    }


    /**
     * Sends RequestedState and TimeoutPeriod as the input arguments of RequestStateChange on the
     * stored object path and returns the result cast to UnsignedInteger32; any failure, including
     * a result of another type, becomes a WBEMException with CIM_ERR_FAILED as in
     * startApplication.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
    	try
    	{
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        }; // Input parameters
        CIMArgument<?>[] outParams = null; // Output parameters

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
    	}catch(Throwable t){
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

}
