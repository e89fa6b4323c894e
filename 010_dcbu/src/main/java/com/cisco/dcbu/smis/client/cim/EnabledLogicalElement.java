/*
 * Wraps one CIM_EnabledLogicalElement instance, held in mCimInstance, and exposes its properties
 * through typed getters and setters, plus a call to the RequestStateChange method. The constructor
 * decides how that instance is stored. If the client's toString names WSManClient, typeConversion
 * first rebuilds the numeric, datetime and array properties from their string forms into CIM
 * types, so the getters' casts can succeed. Otherwise the instance is stored as given. Setters
 * refuse null and hand name, CIM type and value to setPropertyValue, while getters read straight
 * from mCimInstance and cast the result.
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
 * Single concrete class for CIM_EnabledLogicalElement.
 */
public class EnabledLogicalElement extends CIMBase implements
		CIM_EnabledLogicalElement
{

	/**
	 * Constant returned by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.17.0";

	// Property Names
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Instances read through a WS-Man client get their property values
	 * converted to CIM types first.
	 */
	public EnabledLogicalElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The branch depends only on the client's toString text; both paths end in setCIMInstance,
		// which replaces the instance that every getter reads from.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException
	{
		// Null is refused before anything is stored, so setPropertyValue never sees a null value;
		// every setter in this class repeats the same guard.
		if(pEnabledState != null)
		{
			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
					pEnabledState);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public UnsignedInteger16 getEnabledState()
	{
		// getPropertyValue gives null when the property is absent; a value of another Java type,
		// such as a WS-Man string left unconverted, makes this cast throw ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException
	{
		if(pOtherEnabledState != null)
		{
			// Only null is refused here, so an empty string is stored as a real value.
			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
					pOtherEnabledState);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException
	{
		if(pRequestedState != null)
		{
			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
					pRequestedState);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException
	{
		if(pEnabledDefault != null)
		{
			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
					pEnabledDefault);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException
	{
		if(pTimeOfLastStateChange != null)
		{
			// DATETIME_T accepts any CIMDateTime, absolute or interval; the getter casts to the
			// common supertype, so either kind reads back without error.
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
					pTimeOfLastStateChange);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException
	{
		if(pInstallDate != null)
		{
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
					pInstallDate);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if(pName != null)
		{
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException
	{
		if(pOperationalStatus != null)
		{
			// Only a null array is refused, so an empty array is stored as an empty status list.
			setPropertyValue(CPN_OPERATIONALSTATUS,
					CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		// After a WS-Man conversion this is the array built by getUnsignedInteger16ArrValue, or
		// null if conversion failed.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException
	{
		if(pStatusDescriptions != null)
		{
			setPropertyValue(CPN_STATUSDESCRIPTIONS,
					CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if(pStatus != null)
		{
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException
	{
		if(pHealthState != null)
		{
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
					pHealthState);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException
	{
		if(pInstanceID != null)
		{
			// Changing InstanceID this way updates the property only; the object path built in
			// typeConversion keeps the keys it was given.
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption != null)
		{
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException
	{
		if(pDescription != null)
		{
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
					pDescription);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException
	{
		if(pElementName != null)
		{
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
					pElementName);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElement
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

/**
 * The body is empty, so calling it changes nothing in the wrapped instance.
 */
public void initialize(ProviderHandle pHandle) throws javax.wbem.WBEMException
{

}
	


	/**
	 * Converts string-typed property values into their CIM types and derives
	 * a new instance and object path from them.
	 */
 	private void typeConversion(CIMInstance pInstance)
	{
		// Only these seven non-string properties and StatusDescriptions are rebuilt with CIM types.
		// A property missing from the source instance still gets an entry here, with a null value.
		CIMProperty[] propList =
				{
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),

				};
		// CIMInstance is immutable, so pInstance is left as it was and its object path below still
		// comes from the unconverted source.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name, keys and schema name come from the original
		// path, so the rebuilt path still names the same instance.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), op.getKeys(), op.getXmlSchemaName());
		// Only this last instance, with converted values and the rebuilt path, is stored; tempInst
		// is not kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns a typed value unchanged or parses a String; "3" gives 3, while "70000", "abc", a
	 * null string or a non-String value throws inside the try, has its trace printed and leaves
	 * null, as does an absent property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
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
	 * An interval value is not CIMDateTimeAbsolute, so it falls into the String cast, fails, and
	 * gives null; a String is parsed by the CIMDateTimeAbsolute constructor and any rejection also
	 * gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
			String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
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
	 * Accepts three shapes: a typed array is returned as is, a String array is converted element
	 * by element, and a lone String becomes a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String strValueArr[] = (String[]) property.getValue();
						if(strValueArr != null)
						{
							// If an element fails, the caller gets null. Example: {"2","x","5"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Elements are converted in order into an array of the same length, so
							// {"2","5"} gives [2, 5].
							for(int ndx=0;ndx<propertyValue.length;ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
					// A lone String becomes a single-element array, for example "2" gives [2].
					String strValue = (String) property.getValue();
					// An unparsable single value gives null.
					propertyValue = new UnsignedInteger16[1];
					propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					th.printStackTrace();
					// Setting null here drops a partly filled array, so callers never get an array
					// with null slots left by a failed parse.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Sends the state change to the server for the currently wrapped instance and returns the
	 * method's return value.
	 */
	public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState,CIMObjectPath pJob,CIMDateTime pTimeoutPeriod) throws WBEMException {
		try
		{
			// Only RequestedState and TimeoutPeriod are sent, in that order; a null pTimeoutPeriod
			// is still sent, as an argument with a null value.
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument[] outParams = null;
			Object obj = null;
			// The target is the path of the stored instance, so after a WS-Man conversion the
			// rebuilt path from typeConversion is used.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
			// A return value of any type other than UnsignedInteger32 fails this cast and ends in
			// the generic failure below.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every Throwable, including a WBEMException from invokeMethod with its own code, is
			// replaced by a new WBEMException with CIM_ERR_FAILED and no cause attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
