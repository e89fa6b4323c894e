/*
 * Wraps one CIM instance of an SNMP community string and exposes each of its properties through a
 * typed getter and a setter. The constructor either stores the instance as given or, for a client
 * whose string form contains "WSManClient", rebuilds it first. The rebuild turns numeric, datetime
 * and string-array values that may arrive as text into the typed CIM values the getters cast to,
 * and rebuilds the object path from the four key properties. Getters read the base class's
 * mCimInstance; setters reject null and pass the value with its CIM type to the base class.
 * requestStateChange invokes RequestStateChange on the wrapped instance's object path through the
 * base class's client.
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
 * Thinwrapper class to provide acccess to SNMPCommunityString properties
 */
public class SNMPCommunityString extends CIMBase implements CIM_SNMPCommunityString
{
	
	/**
	 * This value captures the version of this class as maintained on the provider and header files.
	 */
	private final static String mClassVersion = "2.7.0";
	
	/**
	 * The list key details of the Array data type
	 */
	private final static String mKeys[] = {
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};
	
	/**
	 * Property name
	 */
	private final static String CPN_COMMUNITYSTRING = "CommunityString";
	
	/**
	 * Property name
	 */
	private final static String CPN_TYPEOFACCESS = "TypeOfAccess";
	
	/**
	 * Property name
	 */
	private final static String CPN_LOGICALENTITIESACCESSED = "LogicalEntitiesAccessed";
	
	/**
	 * Property name
	 */
	private final static String CPN_LOGICALENTITIESDESCRIPTIONS = "LogicalEntitiesDescriptions";
	
	/**
	 * Property name
	 */
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	
	/**
	 * Property name
	 */
	private final static String CPN_SYSTEMNAME = "SystemName";
	
	/**
	 * Property name
	 */
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	
	/**
	 * Property name
	 */
	private final static String CPN_NAME = "Name";
	
	/**
	 * Property name
	 */
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	
	/**
	 * Property name
	 */
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	
	/**
	 * Property name
	 */
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	
	/**
	 * Property name
	 */
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	
	/**
	 * Property name
	 */
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	
	/**
	 * Property name
	 */
	private final static String CPN_INSTALLDATE = "InstallDate";
	
	/**
	 * Property name
	 */
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	
	/**
	 * Property name
	 */
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	
	/**
	 * Property name
	 */
	private final static String CPN_STATUS = "Status";
	
	/**
	 * Property name
	 */
	private final static String CPN_HEALTHSTATE = "HealthState";
	
	/**
	 * Property name
	 */
	private final static String CPN_INSTANCEID = "InstanceID";
	
	/**
	 * Property name
	 */
	private final static String CPN_CAPTION = "Caption";
	
	/**
	 * Property name
	 */
	private final static String CPN_DESCRIPTION = "Description";
	
	/**
	 * Property name
	 */
	private final static String CPN_ELEMENTNAME = "ElementName";
	
	
	// -----------------------------------------------------------------------
	//  Constructor
	// -----------------------------------------------------------------------	
	
	public SNMPCommunityString(WBEMClient pWBEMClient,
	                       CIMInstance pCIMInstance)
	{
		// Java requires the base constructor to run first, so it receives the raw instance; the
		// branch below then decides which instance is finally stored through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected from the text of its toString. A client whose string form
		// lacks "WSManClient" takes the else branch and keeps the values as received, and a null
		// client throws NullPointerException here.
		if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else    
            setCIMInstance(pCIMInstance);
	}
	
	// -----------------------------------------------------------------------
	//  getClassVersion
	// -----------------------------------------------------------------------	

	@Override
	public String getClassVersion()
	{
		 // The same constant is returned for every instance; it is not read from the provider.
		 return mClassVersion;
	}
	
	// -----------------------------------------------------------------------
	//  getKeyPropertyNames
	// -----------------------------------------------------------------------	

	@Override
	public String[] getKeyPropertyNames()
	{
		 // The same static array is returned on every call and is shared by all instances; its
		 // four names are the properties typeConversion copies into the rebuilt object path.
		 return mKeys;
	}
	
	// -----------------------------------------------------------------------
	//  Accessor Methods
	// -----------------------------------------------------------------------	

	/* CommunityString property*/
	public void setCommunityString(String pCommunityString)
	    throws IllegalArgumentException 
	{
	    // Null is refused here, before it reaches the base class; an empty string is passed on.
	    if (pCommunityString == null)
	        throw new IllegalArgumentException();
	    // The CIM type given here must agree with the cast in the paired getter: STRING_T pairs
	    // with the (String) cast in getCommunityString.
	    setPropertyValue(CPN_COMMUNITYSTRING, CIMDataType.STRING_T, pCommunityString);
	}

	/**
	 * No conversion happens here. Null comes back when the property is absent, and a value held as
	 * anything but a String throws ClassCastException.
	 */
	public String getCommunityString()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_COMMUNITYSTRING);
	}

	/* TypeOfAccess property*/
	public void setTypeOfAccess(UnsignedInteger16 pTypeOfAccess)
	    throws IllegalArgumentException 
	{
	    if (pTypeOfAccess == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_TYPEOFACCESS, CIMDataType.UINT16_T, pTypeOfAccess);
	}

	/**
	 * On the WS-Man path this value was parsed by getUnsignedInteger16Value, so text "3" reads
	 * back as UnsignedInteger16 3 and unparsable text reads back as null.
	 */
	public UnsignedInteger16 getTypeOfAccess()
	{
	    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFACCESS);
	}

	/* LogicalEntitiesAccessed property*/
	public void setLogicalEntitiesAccessed(String[] pLogicalEntitiesAccessed)
	    throws IllegalArgumentException 
	{
	    if (pLogicalEntitiesAccessed == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_LOGICALENTITIESACCESSED, CIMDataType.STRING_ARRAY_T, pLogicalEntitiesAccessed);
	}

	/**
	 * On the WS-Man path this property was rebuilt with STRING_ARRAY_T. On the other path, a
	 * stored value that is not a String[] makes this cast throw ClassCastException.
	 */
	public String[] getLogicalEntitiesAccessed()
	{
	    return (String[]) mCimInstance.getPropertyValue(CPN_LOGICALENTITIESACCESSED);
	}

	/* LogicalEntitiesDescriptions property*/
	public void setLogicalEntitiesDescriptions(String[] pLogicalEntitiesDescriptions)
	    throws IllegalArgumentException 
	{
	    if (pLogicalEntitiesDescriptions == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_LOGICALENTITIESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pLogicalEntitiesDescriptions);
	}

	public String[] getLogicalEntitiesDescriptions()
	{
	    return (String[]) mCimInstance.getPropertyValue(CPN_LOGICALENTITIESDESCRIPTIONS);
	}

	/* SystemCreationClassName property*/
	public void setSystemCreationClassName(String pSystemCreationClassName)
	    throws IllegalArgumentException 
	{
	    if (pSystemCreationClassName == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * This is one of the four key properties; on the WS-Man path it is not parsed but read as a
	 * String and copied into the rebuilt object path.
	 */
	public String getSystemCreationClassName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/* SystemName property*/
	public void setSystemName(String pSystemName)
	    throws IllegalArgumentException 
	{
	    if (pSystemName == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/* CreationClassName property*/
	public void setCreationClassName(String pCreationClassName)
	    throws IllegalArgumentException 
	{
	    if (pCreationClassName == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/* Name property*/
	public void setName(String pName)
	    throws IllegalArgumentException 
	{
	    if (pName == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Name is the last entry of mKeys. A non-String value becomes a null key in the rebuilt path
	 * through getStringValue, but it makes this cast throw.
	 */
	public String getName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/* EnabledState property*/
	public void setEnabledState(UnsignedInteger16 pEnabledState)
	    throws IllegalArgumentException 
	{
	    if (pEnabledState == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Like TypeOfAccess, this value is parsed on the WS-Man path, where the text "2" becomes
	 * UnsignedInteger16 2.
	 */
	public UnsignedInteger16 getEnabledState()
	{
	    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/* OtherEnabledState property*/
	public void setOtherEnabledState(String pOtherEnabledState)
	    throws IllegalArgumentException 
	{
	    if (pOtherEnabledState == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/* RequestedState property*/
	public void setRequestedState(UnsignedInteger16 pRequestedState)
	    throws IllegalArgumentException 
	{
	    if (pRequestedState == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
	    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/* EnabledDefault property*/
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
	    throws IllegalArgumentException 
	{
	    if (pEnabledDefault == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
	    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/* TimeOfLastStateChange property*/
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
	    throws IllegalArgumentException 
	{
	    if (pTimeOfLastStateChange == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * The WS-Man path stores a CIMDateTimeAbsolute, a subtype of CIMDateTime, so this cast holds.
	 * An interval value on that path was already turned into null by getCIMDateTimeAbsoluteValue.
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
	    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/* InstallDate property*/
	public void setInstallDate(CIMDateTime pInstallDate)
	    throws IllegalArgumentException 
	{
	    if (pInstallDate == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * InstallDate goes through the same datetime conversion as TimeOfLastStateChange.
	 */
	public CIMDateTime getInstallDate()
	{
	    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/* OperationalStatus property*/
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	    throws IllegalArgumentException 
	{
	    if (pOperationalStatus == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
	    // For WS-Man clients this may be the array built by typeConversion, or null after a failed
	    // parse.
	    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/* StatusDescriptions property*/
	public void setStatusDescriptions(String[] pStatusDescriptions)
	    throws IllegalArgumentException 
	{
	    if (pStatusDescriptions == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
	    return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/* Status property*/
	public void setStatus(String pStatus)
	    throws IllegalArgumentException 
	{
	    if (pStatus == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/* HealthState property*/
	public void setHealthState(UnsignedInteger16 pHealthState)
	    throws IllegalArgumentException 
	{
	    if (pHealthState == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
	    // HealthState is rebuilt the same way as TypeOfAccess: "5" becomes 5, while "abc" becomes
	    // null with a printed stack trace.
	    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/* InstanceID property*/
	public void setInstanceID(String pInstanceID)
	    throws IllegalArgumentException 
	{
	    if (pInstanceID == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/* Caption property*/
	public void setCaption(String pCaption)
	    throws IllegalArgumentException 
	{
	    if (pCaption == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/* Description property*/
	public void setDescription(String pDescription)
	    throws IllegalArgumentException 
	{
	    if (pDescription == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/* ElementName property*/
	public void setElementName(String pElementName)
	    throws IllegalArgumentException 
	{
	    if (pElementName == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
	    // ElementName is a plain string that typeConversion leaves as it arrived, as are
	    // CommunityString, OtherEnabledState, Status, InstanceID, Caption and Description.
	    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	// -----------------------------------------------------------------------
	//  Miscellaneous Methods
	// -----------------------------------------------------------------------
	
	/**
	 * This method just needs to be here for now...
	 */	
	public void initialize(ProviderHandle pProviderHandle)
	throws WBEMException
	{
	}
	/**
	 * The work runs in two derivations: first the typed properties replace the received ones, then
	 * the object path is swapped for one rebuilt from the keys. The result of the second
	 * derivation is what gets stored.
	 */
	private void typeConversion(CIMInstance pInstance)
    {
        // Only the numeric, datetime and string-array properties are rebuilt here. The helpers
        // below accept a value that already has the right type, or a string to parse. A property
        // they cannot read or parse gets a null value; it is not dropped.
        CIMProperty propList[] = {new CIMProperty(CPN_TYPEOFACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_TYPEOFACCESS)),new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),new CIMProperty(CPN_LOGICALENTITIESACCESSED, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOGICALENTITIESACCESSED)),new CIMProperty(CPN_LOGICALENTITIESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOGICALENTITIESDESCRIPTIONS)),new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
        // deriveInstance yields a new instance with the listed properties updated, and pInstance
        // itself is left as it was; the path is still the original one at this point.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read as plain strings. A key that is absent or not a String gets a null
        // value in the new path instead of failing the constructor.
        CIMProperty keyProps[] = {new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))};
        CIMObjectPath op =  pInstance.getObjectPath();
        // Scheme, host, port, namespace, object name and XML schema name are all carried over, so
        // only the key set differs from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Both the typed properties and the new path reach the stored instance only because the
        // path derivation starts from tempInst, not from pInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns null when the property is absent. It returns an UnsignedInteger16 value as is, and
     * parses any other value as text.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            Object value = property.getValue(); 
            if(value instanceof UnsignedInteger16)
            {
                  propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try {
                    // A value of another type, such as UnsignedInteger32, fails this cast. Text
                    // outside 0 to 65535, such as "70000", fails the constructor. Either way the
                    // catch leaves null.
                    String strValue = (String) property.getValue(); 
                    propertyValue =  new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // The failure is only printed to standard error; it never reaches the
                    // constructor, which therefore succeeds with a null property.
                    th.printStackTrace();
                }
            }       
            
        }
        return propertyValue; 
    }
    /**
     * Returns the String value, or null when the property is absent or its value is not a String,
     * in which case the ClassCastException is printed.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName)
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try {
                propertyValue =  (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }   
            
        }
        return propertyValue; 
    }
    /**
     * Same pattern as getUnsignedInteger16Value: an absolute datetime passes through, and text
     * must be in a form the CIMDateTimeAbsolute constructor accepts.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            Object value = property.getValue(); 
            if(value instanceof CIMDateTimeAbsolute)
            {
                  propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try {
                    String strValue = (String) property.getValue(); 
                    // A CIMDateTimeInterval value is not an instance of CIMDateTimeAbsolute, so it
                    // reaches the String cast above, fails there and ends as null.
                    propertyValue =  new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }       
            
        }
        return propertyValue; 
    }
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            Object value = property.getValue(); 
            // An array that is already typed is returned as the same reference.
            if(value instanceof UnsignedInteger16[])
            {
                  propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try {
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if( strValueArr != null)
                        {
                            // If one element fails to parse, the catch below makes the result null.
                            propertyValue =  new UnsignedInteger16[strValueArr.length];
                            // Each element is parsed in order, so {"2","5"} becomes [2, 5].
                            for( int ndx = 0; ndx < propertyValue.length; ++ndx)
                                propertyValue[ndx] =  new UnsignedInteger16(strValueArr[ndx]);
                        }
                    }
                    else
                    {
                        // Any other value is cast to String. A value that is not a String, or text
                        // that fails to parse, yields null.
                        String strValue = (String) property.getValue();
                        // Single text is wrapped as a one-element array, so "2" becomes [2].
                        propertyValue =  new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                    
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Without this reset, a failure part way through the loop would return the
                    // array allocated above with its remaining slots null.
                    propertyValue = null;
                }
            }       
            
        }
        return propertyValue; 
    }
	/**
	 * The methods listed below are proxied to the provider level implementation	 	 
	 */

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		// This stays null if invokeMethod returns null, and then the method returns null without
		// an exception.
		UnsignedInteger32 rci = null;
		
		try
		{
			// Only these two input arguments are sent; a null TimeoutPeriod is passed as a null
			// argument value.
			CIMArgument inParams[] = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument outParams[] = null;
		
			Object obj  = null;
			
			// The call targets the stored instance's object path, which on the WS-Man path is the
			// one rebuilt with the four key values.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
											"RequestStateChange",
											inParams,
											outParams);		
		
			// A return value that is not an UnsignedInteger32 throws ClassCastException here, and
			// the catch below turns it into a WBEMException.
			rci = (UnsignedInteger32) obj;
		}
		
		catch(Throwable t) 
        {
            // Every failure, including a WBEMException thrown by invokeMethod itself, reaches
            // callers only as CIM_ERR_FAILED with no further detail.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

		
		return rci;
	}

		

}
