/*
 * Wraps one CIM computer-system instance fetched through a WBEM client, giving typed getters and
 * setters for its properties and calling two server-side methods on it. The constructor decides
 * what instance is stored. For a client whose `toString` contains "WSManClient", `typeConversion`
 * rebuilds the instance with the private converters so that values arriving as strings get their
 * CIM types. It also rebuilds the object path's keys. Any other client's instance is stored as
 * given. Getters cast the raw value from the inherited `mCimInstance`, and setters reject null
 * before delegating to the base class's `setPropertyValue`. `setPowerState` and
 * `requestStateChange` invoke on the stored instance's object path, so for WS-Management clients
 * they use the rebuilt keys.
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

public class ComputerSystem
    extends CIMBase
    implements CIM_ComputerSystem {
	/**
	 * Reported by `getClassVersion`; no other shown code reads it.
	 */
	private final static String mClassVersion = "2.16.0";

    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";

    /**
     * Key property names, CreationClassName then Name; `typeConversion` rebuilds the object path
     * keys from these same two properties.
     */
    private static final String mKeys[] = {
        CPN_CREATIONCLASSNAME, CPN_NAME
    };

    public ComputerSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class receives the raw instance first; the branch below then decides which
        // instance is finally stored through `setCIMInstance`.
        super(pWBEMClient, pCIMInstance);
		// WS-Management clients deliver typed properties as strings, so convert them first
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// `typeConversion` stores its derived instance itself, so no `setCIMInstance` call
			// follows here.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Non-WS-Management clients are taken to deliver values already typed, so the instance
			// is kept exactly as received.
			setCIMInstance(pCIMInstance);
		}
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        // Returns this same array object on every call, not a copy, so a caller that writes into
        // it changes what all instances report.
        return mKeys;
    }

    public void setNameFormat(String pNameFormat)
        throws IllegalArgumentException
    {
        // Setters reject null before touching the instance, so a property can never be set to null
        // through these methods; the value and its CIM type are written by the base class's
        // `setPropertyValue`.
        if(pNameFormat == null)
            throw new IllegalArgumentException();
        setPropertyValue("NameFormat", CIMDataType.STRING_T, pNameFormat);
    }

    public String getNameFormat()
    {
        // Getters cast the stored value directly; if the property holds another Java type, for
        // example a String left unconverted, the cast throws `ClassCastException`.
        return (String)mCimInstance.getPropertyValue("NameFormat");
    }

    public void setDedicated(UnsignedInteger16 pDedicated[])
        throws IllegalArgumentException
    {
        if(pDedicated == null)
            throw new IllegalArgumentException();
        // Array setters pass the caller's array with an array CIM type; only the array reference
        // is checked for null, not its elements.
        setPropertyValue("Dedicated", CIMDataType.UINT16_ARRAY_T, pDedicated);
    }

    public UnsignedInteger16[] getDedicated()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue("Dedicated");
    }

    public void setOtherDedicatedDescriptions(String pOtherDedicatedDescriptions[])
        throws IllegalArgumentException
    {
        if(pOtherDedicatedDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue("OtherDedicatedDescriptions", CIMDataType.STRING_ARRAY_T, pOtherDedicatedDescriptions);
    }

    public String[] getOtherDedicatedDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue("OtherDedicatedDescriptions");
    }

    public void setResetCapability(UnsignedInteger16 pResetCapability)
        throws IllegalArgumentException
    {
        if(pResetCapability == null)
            throw new IllegalArgumentException();
        setPropertyValue("ResetCapability", CIMDataType.UINT16_T, pResetCapability);
    }

    public UnsignedInteger16 getResetCapability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue("ResetCapability");
    }

    public void setPowerManagementCapabilities(UnsignedInteger16 pPowerManagementCapabilities[])
        throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();
        setPropertyValue("PowerManagementCapabilities", CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue("PowerManagementCapabilities");
    }

    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue("CreationClassName", CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue("CreationClassName");
    }

    public void setName(String pName)
        throws IllegalArgumentException
    {
        if(pName == null)
            throw new IllegalArgumentException();
        setPropertyValue("Name", CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        return (String)mCimInstance.getPropertyValue("Name");
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName)
        throws IllegalArgumentException
    {
        if(pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
        setPropertyValue("PrimaryOwnerName", CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName()
    {
        return (String)mCimInstance.getPropertyValue("PrimaryOwnerName");
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
        throws IllegalArgumentException
    {
        if(pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
        setPropertyValue("PrimaryOwnerContact", CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact()
    {
        return (String)mCimInstance.getPropertyValue("PrimaryOwnerContact");
    }

    public void setRoles(String pRoles[])
        throws IllegalArgumentException
    {
        if(pRoles == null)
            throw new IllegalArgumentException();
        setPropertyValue("Roles", CIMDataType.STRING_ARRAY_T, pRoles);
    }

    public String[] getRoles()
    {
        return (String[])mCimInstance.getPropertyValue("Roles");
    }

    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo[])
        throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
        setPropertyValue("OtherIdentifyingInfo", CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue("OtherIdentifyingInfo");
    }

    public void setIdentifyingDescriptions(String pIdentifyingDescriptions[])
        throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue("IdentifyingDescriptions", CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue("IdentifyingDescriptions");
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
        if(pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue("EnabledState", CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue("EnabledState");
    }

    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue("OtherEnabledState", CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue("OtherEnabledState");
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
        if(pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue("RequestedState", CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue("RequestedState");
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue("EnabledDefault", CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue("EnabledDefault");
    }

    /**
     * `CIMDateTime` covers both absolute and interval values, and either is accepted here, whereas
     * `typeConversion` only ever produces absolute values for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue("TimeOfLastStateChange", CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue("TimeOfLastStateChange");
    }

    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if(pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue("InstallDate", CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue("InstallDate");
    }

    public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[])
        throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue("OperationalStatus", CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue("OperationalStatus");
    }

    public void setStatusDescriptions(String pStatusDescriptions[])
        throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue("StatusDescriptions", CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue("StatusDescriptions");
    }

    public void setStatus(String pStatus)
        throws IllegalArgumentException
    {
        if(pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue("Status", CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue("Status");
    }

    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if(pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue("HealthState", CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue("HealthState");
    }

    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue("InstanceID");
    }

    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue("Caption");
    }

    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue("Description");
    }

    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue("ElementName");
    }

    /**
     * Empty body: no provider setup happens, so the object is usable directly after the
     * constructor returns.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }
	/**
	 * Must run on the instance as delivered by the WS-Management client, because every converter
	 * reads the original property values from `pInstance`, not from the stored instance.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Only the non-string and string-array properties are rebuilt here, each with its CIM type;
		// scalar string properties pass through unchanged. A property whose conversion fails or is
		// absent gets a null value.
		CIMProperty<?> propList[] = 
		{
			new CIMProperty("Dedicated", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "Dedicated")),
			new CIMProperty("ResetCapability", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ResetCapability")),
			new CIMProperty("PowerManagementCapabilities", CIMDataType.UINT16_ARRAY_T, 
									getUnsignedInteger16ArrValue(pInstance, "PowerManagementCapabilities")),
			new CIMProperty("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
			new CIMProperty("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState")),
			new CIMProperty("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),
			new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T, 
									getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
			new CIMProperty("InstallDate", CIMDataType.DATETIME_T, 
									getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
			new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T, 
									getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
			new CIMProperty("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
			new CIMProperty("OtherDedicatedDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OtherDedicatedDescriptions")),
			new CIMProperty("Roles", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Roles")),
			new CIMProperty("OtherIdentifyingInfo", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OtherIdentifyingInfo")),
			new CIMProperty("IdentifyingDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "IdentifyingDescriptions")),
			new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions")),
		};

		// `deriveInstance` with a property list returns a new instance in which these properties
		// are replaced or added while all other properties, including the scalar strings, are
		// carried over.
		CIMInstance tempInst = pInstance.deriveInstance(propList);		
		// The keys are rebuilt from the instance's own property values rather than taken from the
		// delivered path; a key that is absent or not a String ends up with a null value.
		CIMProperty<?> keyProps[] = 
		{
			new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
			new CIMProperty("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name")),
		};
		CIMObjectPath op = pInstance.getObjectPath();		
		// Copies scheme, host, port, namespace, class name and XML schema name unchanged from the
		// delivered path; only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The second derivation attaches the new path to the instance that already holds the
		// converted properties; the result becomes `mCimInstance`, which later getters and method
		// invocations use.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Accepts three shapes. A value that is already `UnsignedInteger16[]` passes through. A
	 * `String[]` is parsed element by element, for example {"2","3"} becomes {2,3}. Anything else
	 * is cast to a single String and wrapped in a one-element array, so "5" becomes {5}. An absent
	 * property returns null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);		
		if (null != property)
		{
			// `getValue` is called again for each test and cast; the value is read from the
			// unchanged `pInstance`, so each call sees the same object.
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
						if (null != strValueArr)
						{
							// The result array is allocated before parsing starts, so it already
							// holds partly filled content if a later element fails.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								// An element that is not a valid 16-bit unsigned number, such as
								// "abc" or "70000", makes the constructor throw, which abandons
								// the whole array, not just that element.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// This branch also handles values that are neither `String` nor
						// `String[]`; for those the cast throws and the catch below turns the
						// result into null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} 
				catch (Throwable th) 
				{
					th.printStackTrace();
					// The reset is needed because `propertyValue` may already point at a partly
					// filled array from the loop; without it, an array holding nulls after the bad
					// element would be returned.
					propertyValue = null;
				}				
			}
		}
		return propertyValue;
	}
	/**
	 * Scalar counterpart of the array converter. An existing `UnsignedInteger16` passes through;
	 * otherwise the value must be a String holding a number from 0 to 65535. An absent property or
	 * a failed conversion returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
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
				try 
				{
					String strValue = (String)property.getValue();
					// `propertyValue` is assigned only after the constructor succeeds, so on
					// failure it is still null and no reset is needed in the catch.
					propertyValue = new UnsignedInteger16(strValue);
				} 
				catch (Throwable th) 
				{
					// The failure is printed and swallowed, so the caller only sees a null value
					// for this property.
					th.printStackTrace();
				}				
			}
		}
		return propertyValue;
	}
	/**
	 * Performs no parsing, only a cast; a value of another type throws inside the try and yields
	 * null, as does an absent property.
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
			catch (Throwable th) 
			{
				th.printStackTrace();
			}				
		}
		return propertyValue;
		
	}
	/**
	 * An existing `CIMDateTimeAbsolute` passes through; otherwise the value must be a String in
	 * the absolute CIM datetime form the constructor accepts. An interval string, malformed text
	 * or non-String value throws, and the method returns null.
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
					// The constructor either builds the whole value or throws, so a failed parse
					// never leaves a partial result.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} 
				catch (Throwable th) 
				{
					th.printStackTrace();
				}				
			}
		}
		return propertyValue;		
	}
	
	/**
	 * Sends the two values as typed input arguments to the server method "SetPowerState" on the
	 * stored instance's object path. The method's return value is cast to `UnsignedInteger32`. Any
	 * `Throwable`, whether a server `WBEMException`, a failed cast or an exception from building
	 * the arguments, is replaced by a new `WBEMException` with `CIM_ERR_FAILED`, and the original
	 * cause is not attached.
	 */
	public javax.cim.UnsignedInteger32 setPowerState(javax.cim.UnsignedInteger32 PowerState, javax.cim.CIMDateTime Time)
	        throws javax.wbem.WBEMException
	    {
	        try
	        {
	            CIMArgument inParams[] = {
	            	new CIMArgument("PowerState", CIMDataType.UINT32_T, PowerState),
	            	new CIMArgument("Time", CIMDataType.DATETIME_T, Time)
	            };
	            // No output arguments are collected; only the method's return value reaches the
	            // caller.
	            CIMArgument outParams[] = null;
	            Object obj = null;
	                        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
	           	            return (UnsignedInteger32) obj;
	        }
	        catch(Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
	    }


	    /**
	     * Sends two input arguments, RequestedState and TimeoutPeriod, to "RequestStateChange" on
	     * the stored instance's object path. The return value is cast to `UnsignedInteger32`.
	     */
	    public javax.cim.UnsignedInteger32 requestStateChange(javax.cim.UnsignedInteger16 RequestedState, javax.cim.CIMObjectPath Job, javax.cim.CIMDateTime TimeoutPeriod)
	        throws javax.wbem.WBEMException
	    {
	        try
	        {
	            CIMArgument inParams[] = {
	            	new CIMArgument("RequestedState", CIMDataType.UINT16_T, RequestedState),
	            	new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
	            };
	            CIMArgument outParams[] = null;
	            Object obj = null;
	                        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	           	            return (UnsignedInteger32) obj;
	        }
	        catch(Throwable t)
	        {
	            // As in `setPowerState`, every failure, including a server error code, reaches the
	            // caller only as `CIM_ERR_FAILED`, so the specific server error is not visible to
	            // it.
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
	    }


}
