/*
 * Wraps a CIM instance describing a policy repository, exposes its named properties through typed
 * getters and setters, and offers one server method call. The constructor checks the client's
 * string form. A WS-Man client triggers typeConversion, which parses string-valued numeric,
 * datetime and array properties into their CIM types and rebuilds the object path from
 * CreationClassName and Name. Any other client's instance is stored as received. Getters cast
 * values read from mCimInstance, setters reject null before calling setPropertyValue, and
 * requestStateChange invokes RequestStateChange on the instance's current object path.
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

public class PolicyRepository extends CIMBase implements CIM_PolicyRepository {

    private static final String mClassVersion = "2.7.0";

    /**
     * These two string properties are the ones typeConversion reads to build the keys of the
     * rebuilt object path.
     */
    private static final String mKeys[] = new String[] {
                                                        "CreationClassName",
                                                        "Name"
                                                        };

    //------------------------------------------------
    // Properties
    //------------------------------------------------
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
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

    //------------------------------------------------
    // Construction
    //------------------------------------------------
    public PolicyRepository(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	super(pWBEMClient, pCIMInstance);
    	// Only a client whose toString contains WSManClient gets conversion; the getters below
    	// that cast to UnsignedInteger16, CIMDateTime or arrays depend on it for those clients.
    	if(pWBEMClient.toString().contains("WSManClient"))
    	{
    		typeConversion(pCIMInstance);
    	}
    	else
    	{
    		setCIMInstance(pCIMInstance);
    	}
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public String getClassVersion()
    {
        return mClassVersion;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public String[] getKeyPropertyNames()
    {
        // Returns the one static array shared by every instance, not a copy, so a caller writing
        // into it changes the key names seen everywhere.
        return mKeys;
    }

    //====================================================================================================
    // Properties
    //====================================================================================================
	public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
        // Every setter here rejects null with an IllegalArgumentException that carries no message,
        // so a property cannot be cleared to null through these methods.
        if (pNameFormat == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	public String getNameFormat() {
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setRoles(String[] pRoles) throws IllegalArgumentException {
        if (pRoles == null)
            throw new IllegalArgumentException();
        // Passing STRING_ARRAY_T keeps Roles typed as a CIM string array, the same type
        // typeConversion gives this property when it rebuilds it.
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
	}

	public String[] getRoles() {
        // For WS-Man clients this value was rebuilt during construction; for other clients the
        // cast relies on the client having delivered a String[].
        return (String[])mCimInstance.getPropertyValue(CPN_ROLES);
	}

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * The cast assumes an UnsignedInteger16 is stored; typeConversion ensures that for WS-Man
	 * clients when the value parses, and otherwise stores null, which the cast passes through.
	 */
	public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        // This only writes the property locally; requestStateChange sends its own argument to the
        // server and does not touch this property.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
        // DATETIME_T accepts any CIMDateTime, but for WS-Man clients typeConversion stores only a
        // CIMDateTimeAbsolute or null here, and this cast accepts both.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
        // For WS-Man clients a single string such as "2" has been turned into the one-element
        // array {2}, so the result is a typed array or null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
        // Status is a plain string and typeConversion does not rebuild it, so for WS-Man clients
        // it comes back exactly as received.
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
        // InstanceID plays no part in the rebuilt object path, which uses only CreationClassName
        // and Name.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so supplying a provider handle has no effect on this wrapper.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Only the seven non-string and four string-array properties are rebuilt here. Scalar string
	 * properties keep whatever the incoming instance holds. A property that is missing, or that
	 * cannot be parsed, goes into the list with a null value.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		//Non-string properties converted to their CIM types for a temporary instance
		CIMProperty<?> propList[] = {new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
																		getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
									 
									 new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
										getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
									 
									 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
										getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
									 
									 new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
										getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
									 
									 new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
										getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
									 
									 new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
										getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
									 
									 new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
										getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
									 new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
									 new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
									 new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
									 new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
		
		// The derived copy carries the converted properties, but its object path is still the
		// incoming one until the final deriveInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//Key properties for the derived object path
		CIMProperty<?> keyProps[] = {new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
																getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
									 new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, 
											 					getStringValue(pInstance, CPN_NAME))
									};
		
		// The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema name
		// of the incoming one and replaces only the key list. requestStateChange later invokes its
		// method on this path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
													keyProps, op.getXmlSchemaName());
		
		// Only this last derived instance, which holds both the converted properties and the
		// rebuilt keys, is handed to setCIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// A missing property gives null. A value that is not a String, such as a number, fails the
		// cast, prints a trace and also gives null, and that null then becomes a key value.
		if( null != property )
		{
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}		
		return propertyValue;
	}

	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A typed value passes through. Otherwise the value is cast to String and parsed: "5"
			// gives 5, while "70000" or "-1" lies outside the unsigned 16-bit range, so the
			// constructor throws, a trace is printed and null is returned.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// A value of any other non-string type fails this cast and ends in the same
					// catch with a null result.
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
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A value already of type CIMDateTimeAbsolute passes through; anything else is cast to
			// String and parsed as a CIM datetime string. A CIMDateTimeInterval or another
			// non-string type fails the cast, and a malformed string fails the parse, so both
			// print a trace and give null.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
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
	
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A typed array passes through unchanged, without being parsed or copied here.
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// A String[] is parsed element by element, so {"2","3"} becomes {2,3}, and an
					// empty array gives an empty result.
					if(property.getValue() instanceof String[])
					{
						String strValueArr[] = (String[])property.getValue();
						if(null != strValueArr)
						{
							// If one element fails to parse, the result is null: {"2","x","3"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int i=0; i<propertyValue.length; i++)
								propertyValue[i] = new UnsignedInteger16(strValueArr[i]);
						}
					}
					else
					{
						// A single string value becomes a one-element array
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						// For example, "7" gives {7}; a value that is neither a string nor an
						// array fails the String cast and reaches the catch.
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// The reset matters because the array is filled in order: with {"2","x","3"},
					// element 0 already holds 2 when "x" throws, and without it a partly filled
					// array would be returned.
					propertyValue = null;
				}
			}
		}		
		return propertyValue;
	}

	
    //====================================================================================================
	// Methods
	//====================================================================================================
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
        try
        {
            // The argument names and CIM types must match the parameters of the server's
            // RequestStateChange method; the result is cast to UnsignedInteger32 as the method's
            // return value.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
               
            Object obj = null;
            
            // Invoke the method on this instance's object path
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
                                           inParams, outParams);
            
            // Return the method return value
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t)
        {
            // Any failure is reported as CIM_ERR_FAILED with no cause attached, so callers cannot
            // see the server's own error code. This includes a WBEMException from the server and a
            // return value that is not an UnsignedInteger32.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

}
