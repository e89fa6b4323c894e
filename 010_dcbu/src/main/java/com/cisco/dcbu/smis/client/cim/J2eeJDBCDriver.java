/*
 * Wraps one CIM instance held through the CIMBase parent and exposes typed getters and setters for
 * fifteen named properties, plus a RequestStateChange call made through the same WBEMClient. Each
 * setter rejects null before handing the value to setPropertyValue with a fixed CIM type. Each
 * getter reads mCimInstance and casts the raw value. When the client's toString contains
 * WSManClient, the constructor rebuilds the instance so string-typed values become
 * UnsignedInteger16, CIMDateTimeAbsolute or UInt16-array values, and it rebuilds the object path
 * with InstanceID as the only key. With any other client the instance is stored as given, so the
 * getters' casts rely on the client already delivering correctly typed values.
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
CIM_J2eeJDBCDriver implementation
*/
public class J2eeJDBCDriver extends CIMBase implements CIM_J2eeJDBCDriver {
	
	private static final String mClassVersion = "2.19.0";						
	/**
	 * Returned as-is by getKeyPropertyNames and matches the single key put into the object path
	 * that typeConversion rebuilds.
	 */
	private static final String[] mKeys = {"InstanceID"};						
	
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_NAME = "Name";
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
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * super must run first, because typeConversion and setCIMInstance both end by replacing the
	 * instance the parent holds.
	 */
	public J2eeJDBCDriver(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		super(pWBEMClient,pCIMInstance);
		
		// The client is detected by its toString text, not by its type, so a client whose string
		// form lacks WSManClient skips conversion even if it delivers string values.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else			
			setCIMInstance(pCIMInstance);
	}
	
	
@Override public String getClassVersion()
{
	return mClassVersion;
}
	
@Override public String[] getKeyPropertyNames()
{
	return mKeys;
}
	
/**
 * Every setter follows this pattern: null is refused with an IllegalArgumentException before
 * anything is written, so these methods cannot clear a property.
 */
public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
{
	if(pInstanceID == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

/**
 * Every getter casts the raw value, so a value stored with another Java type, such as a string
 * left unconverted, raises ClassCastException here rather than being converted.
 */
public String getInstanceID()
{
	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
}
	
public void setName(String pName) throws IllegalArgumentException 
{
	if(pName == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

public String getName()
{
	return (String) mCimInstance.getPropertyValue(CPN_NAME);
}
	
public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException 
{
	if(pEnabledState == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

public UnsignedInteger16 getEnabledState()
{
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
}
	
public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException 
{
	if(pOtherEnabledState == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

public String getOtherEnabledState()
{
	return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
}
	
public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException 
{
	if(pRequestedState == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

public UnsignedInteger16 getRequestedState()
{
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
}
	
public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException 
{
	if(pEnabledDefault == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

public UnsignedInteger16 getEnabledDefault()
{
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
}
	
public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException 
{
	if(pTimeOfLastStateChange == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

public CIMDateTime getTimeOfLastStateChange()
{
	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
}
	
public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException 
{
	if(pInstallDate == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

public CIMDateTime getInstallDate()
{
	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
}
	
/**
 * The array is passed on as given, and the null check does not inspect its elements.
 */
public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException 
{
	if(pOperationalStatus == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

public UnsignedInteger16[] getOperationalStatus()
{
	return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
}
	
public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException 
{
	if(pStatusDescriptions == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

public String[] getStatusDescriptions()
{
	return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
}
	
public void setStatus(String pStatus) throws IllegalArgumentException 
{
	if(pStatus == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

public String getStatus()
{
	return (String) mCimInstance.getPropertyValue(CPN_STATUS);
}
	
public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException 
{
	if(pHealthState == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

public UnsignedInteger16 getHealthState()
{
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
}
	
public void setCaption(String pCaption) throws IllegalArgumentException 
{
	if(pCaption == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

public String getCaption()
{
	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
}
	
public void setDescription(String pDescription) throws IllegalArgumentException 
{
	if(pDescription == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

public String getDescription()
{
	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
}
	
public void setElementName(String pElementName) throws IllegalArgumentException 
{
	if(pElementName == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

public String getElementName()
{
	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
}
	


/**
 * Empty, so calling it has no effect on this wrapper.
 */
public void initialize(ProviderHandle pHandle) throws WBEMException
{
}

private void typeConversion(CIMInstance pInstance)
{//Use to convert property value types in case of WSMAN clients.
    
	// Only these non-string properties and StatusDescriptions are converted, and other string
	// properties keep whatever the instance already holds. A value that cannot be converted
	// becomes null instead of failing the constructor.
	CIMProperty<?>[] propList = {
	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
	new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
	new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
	new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
	new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
	new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
	new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	};
	
		// The first derivation swaps in the converted property values. The second derivation,
		// further down, attaches the rebuilt path, and it uses tempInst so that the converted
		// values are kept.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// InstanceID is read with getStringValue, so if the key is missing or not a String, the
		// rebuilt path carries a null key value.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))
		};
	    
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the incoming
		// path, and only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
            keyProps, 
            op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns null when the property is absent, or when its value is not a String, because the failed
 * cast is caught and only its stack trace is printed.
 */
private String getStringValue(CIMInstance pInstance, String pPropName)
{
	String propertyValue = null;	
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property)
	{
		try {
			propertyValue = (String) property.getValue();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	return propertyValue;
}

/**
 * Returns the value unchanged if it is already an UnsignedInteger16. Otherwise it treats the value
 * as a decimal string, so "5" becomes 5, while "70000" (above 65535), "abc" or a non-String value
 * fails and yields null.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
{
UnsignedInteger16 propertyValue = null;	
CIMProperty<?> property = pInstance.getProperty(pPropName);
if (null != property)
{
	if (property.getValue() instanceof UnsignedInteger16)
		propertyValue = (UnsignedInteger16) property.getValue();
	else
		try {
			String strValue = (String) property.getValue();
			propertyValue = new UnsignedInteger16(strValue);
			
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	return propertyValue;
}

/**
 * Follows the same pattern as the UInt16 helper: an existing CIMDateTimeAbsolute is kept, and
 * anything else is cast to String and parsed by the CIMDateTimeAbsolute constructor, with any
 * failure giving null.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
{
	CIMDateTimeAbsolute propertyValue = null;	
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property)
	{
		if (property.getValue() instanceof CIMDateTimeAbsolute)
			propertyValue = (CIMDateTimeAbsolute) property.getValue();
		else
			try {
				String strValue = (String) property.getValue();
				propertyValue = new CIMDateTimeAbsolute(strValue);
			} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	return propertyValue;
}

/**
 * Accepts three shapes: a ready UnsignedInteger16 array, a String array converted element by
 * element (for example {"2","5"} becomes [2,5]), or a single String that becomes a one-element
 * array ("2" becomes [2]).
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
{
	UnsignedInteger16[] propertyValue = null;	
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property)
	{
		if (property.getValue() instanceof UnsignedInteger16[])
			propertyValue = (UnsignedInteger16[]) property.getValue();
		else
			try {
			if (property.getValue() instanceof String[]){
				String[] strValueArr = (String[]) property.getValue();
				if (strValueArr != null) {
					propertyValue = new UnsignedInteger16[strValueArr.length];
					for (int ndx=0; ndx<propertyValue.length; ndx++) {
						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					}	
				}
			}else{
				String strValue = (String) property.getValue();
				propertyValue = new UnsignedInteger16[1];
				propertyValue[0] = new UnsignedInteger16(strValue);
			}
			
			} catch (Throwable th) {
			th.printStackTrace();
			// Resetting here is needed because a failure partway through the loop would otherwise
			// return a partly filled array with null slots. For example, {"2","x"} returns null,
			// not [2,null].
			propertyValue = null;
		}
	}
	return propertyValue;
}

/**
 * The RequestedState and TimeoutPeriod arguments are sent; pJob is not among the arguments built
 * here. The method's return value is expected to be an UnsignedInteger32.
 */
public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
    Object obj = null;
    try
    {
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        };
        CIMArgument<?>[] outParams = null;

        // The call targets the path of the currently held instance, so it uses the rebuilt key
        // path when WSMan conversion ran.
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
        return (UnsignedInteger32)obj;
    }
    catch (Throwable t)
    {
        // Any failure surfaces to callers only as CIM_ERR_FAILED: a transport error, a server
        // error, or a result that isn't an UnsignedInteger32 and so fails the cast.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }

	}
	
}
