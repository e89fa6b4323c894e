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
 * <p>
 * Wrapper around a CIM_J2eeJMSResource instance.
 * </p>
 */

// CHECKSTYLE:OFF
public class J2eeJMSResource
	extends CIMBase
	implements CIM_J2eeJMSResource
// CHECKSTYLE:ON
	{
	/**
	 * Internal attribute to remember the CIM class version this was
	 * generated from.
	 */
	private static final String mClassVersion = "2.8.0";                                                                                                                                                                             // $NON-NLS-1$

	/**
	 * Internal attribute that holds the names of the key properties.
	 */
	private static final String[] mKeys =
		{ "InstanceID" }; // $NON-NLS-1$

	/**
	 * These names are used both to read and write the wrapped instance and to rebuild it in
	 * typeConversion. They must match the CIM property names exactly, because a mismatch makes a
	 * getter return null.
	 */
	private static final String CPN_INSTANCEID = "InstanceID"; // $NON-NLS-1$
	private static final String CPN_NAME = "Name"; // $NON-NLS-1$
	private static final String CPN_SHAREABLE = "Shareable"; // $NON-NLS-1$
	private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo"; // $NON-NLS-1$
	private static final String CPN_ENABLEDSTATE = "EnabledState"; // $NON-NLS-1$
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState"; // $NON-NLS-1$
	private static final String CPN_REQUESTEDSTATE = "RequestedState"; // $NON-NLS-1$
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; // $NON-NLS-1$
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange"; // $NON-NLS-1$
	private static final String CPN_INSTALLDATE = "InstallDate"; // $NON-NLS-1$
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; // $NON-NLS-1$
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; // $NON-NLS-1$
	private static final String CPN_STATUS = "Status"; // $NON-NLS-1$
	private static final String CPN_HEALTHSTATE = "HealthState"; // $NON-NLS-1$
	private static final String CPN_CAPTION = "Caption"; // $NON-NLS-1$
	private static final String CPN_DESCRIPTION = "Description"; // $NON-NLS-1$
	private static final String CPN_ELEMENTNAME = "ElementName"; // $NON-NLS-1$

	/**
	 * <p>
	 * Create a new instance wrapper.
	 * </p>
	 *
	 * @param pWBEMClient
	 *            The client being used by the provider invoking us.
	 * @param pCIMInstance
	 *            The CIMInstance to wrap.
	 */
	public J2eeJMSResource(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
		{
		// The base class receives the raw instance first. The branch below then stores the
		// instance this wrapper actually uses, either unchanged or rebuilt with typed values.
		super(pWBEMClient, pCIMInstance);

		// If the caller of this constructor is WSManClient, then it requires
		// to do some typecasting/conversions.
		if (pWBEMClient.toString().contains("WSManClient")) // $NON-NLS-1$
			{
			// A WS-Management client is recognised only by "WSManClient" appearing in its
			// toString(). Values from that client may arrive as strings, so they are converted to
			// the declared CIM types before use. Instances from any other client are stored
			// exactly as given.
			typeConversion(pCIMInstance);
			}
		else
			{
			// Set the input CIM instance as the CIM instance is for this CIMBase.
			setCIMInstance(pCIMInstance);
			}
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getClassVersion()
	 */
	@Override
	public String getClassVersion()
		{
		return mClassVersion;
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames()
		{
		// Returns the shared static array itself, not a copy. A change made by one caller would be
		// seen by every instance, so callers must only read it.
		return mKeys;
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setInstanceID(java.lang.String)
	 */
	@Override
	public void setInstanceID(final String pInstanceID)
			throws IllegalArgumentException
		{
		// Every setter rejects null before touching the instance, so no property can be cleared to
		// null through these methods.
		if (pInstanceID == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getInstanceID()
	 */
	@Override
	public String getInstanceID()
		{
		// Every getter casts the stored value directly. It returns null when the property or its
		// value is absent. The cast holds only if the stored value has the declared type, which
		// typeConversion ensures for WS-Management instances.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setName(java.lang.String)
	 */
	@Override
	public void setName(final String pName)
			throws IllegalArgumentException
		{
		if (pName == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getName()
	 */
	@Override
	public String getName()
		{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setShareable(java.lang.Boolean)
	 */
	@Override
	public void setShareable(final Boolean pShareable)
			throws IllegalArgumentException
		{
		if (pShareable == null)
			{
			throw new IllegalArgumentException();
			}
		// Boolean properties are stored with BOOLEAN_T. Numeric ones use UINT16_T, dates
		// DATETIME_T and arrays the matching array type, the same pairs typeConversion uses.
		setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getShareable()
	 */
	@Override
	public Boolean getShareable()
		{
		return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setImplementationInfo(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setImplementationInfo(final UnsignedInteger16 pImplementationInfo)
			throws IllegalArgumentException
		{
		if (pImplementationInfo == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getImplementationInfo()
	 */
	@Override
	public UnsignedInteger16 getImplementationInfo()
		{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setEnabledState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setEnabledState(final UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException
		{
		if (pEnabledState == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getEnabledState()
	 */
	@Override
	public UnsignedInteger16 getEnabledState()
		{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setOtherEnabledState(java.lang.String)
	 */
	@Override
	public void setOtherEnabledState(final String pOtherEnabledState)
			throws IllegalArgumentException
		{
		if (pOtherEnabledState == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getOtherEnabledState()
	 */
	@Override
	public String getOtherEnabledState()
		{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setRequestedState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setRequestedState(final UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException
		{
		if (pRequestedState == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getRequestedState()
	 */
	@Override
	public UnsignedInteger16 getRequestedState()
		{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setEnabledDefault(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException
		{
		if (pEnabledDefault == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getEnabledDefault()
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault()
		{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setTimeOfLastStateChange(javax.cim.CIMDateTime)
	 */
	@Override
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException
		{
		if (pTimeOfLastStateChange == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getTimeOfLastStateChange()
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange()
		{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setInstallDate(javax.cim.CIMDateTime)
	 */
	@Override
	public void setInstallDate(final CIMDateTime pInstallDate)
			throws IllegalArgumentException
		{
		if (pInstallDate == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getInstallDate()
	 */
	@Override
	public CIMDateTime getInstallDate()
		{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 */
	@Override
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException
		{
		if (pOperationalStatus == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getOperationalStatus()
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus()
		{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setStatusDescriptions(java.lang.String[])
	 */
	@Override
	public void setStatusDescriptions(final String[] pStatusDescriptions)
			throws IllegalArgumentException
		{
		if (pStatusDescriptions == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getStatusDescriptions()
	 */
	@Override
	public String[] getStatusDescriptions()
		{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setStatus(java.lang.String)
	 */
	@Override
	public void setStatus(final String pStatus)
			throws IllegalArgumentException
		{
		if (pStatus == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getStatus()
	 */
	@Override
	public String getStatus()
		{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setHealthState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setHealthState(final UnsignedInteger16 pHealthState)
			throws IllegalArgumentException
		{
		if (pHealthState == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getHealthState()
	 */
	@Override
	public UnsignedInteger16 getHealthState()
		{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setCaption(java.lang.String)
	 */
	@Override
	public void setCaption(final String pCaption)
			throws IllegalArgumentException
		{
		if (pCaption == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getCaption()
	 */
	@Override
	public String getCaption()
		{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(final String pDescription)
			throws IllegalArgumentException
		{
		if (pDescription == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getDescription()
	 */
	@Override
	public String getDescription()
		{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#setElementName(java.lang.String)
	 */
	@Override
	public void setElementName(final String pElementName)
			throws IllegalArgumentException
		{
		if (pElementName == null)
			{
			throw new IllegalArgumentException();
			}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSResource#getElementName()
	 */
	@Override
	public String getElementName()
		{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
		}

	/**
	 * <p>Does nothing for this wrapper.</p>
	 *
	 * @param pHandle The provider handle.
	 * @throws WBEMException never thrown here.
	 */
	public void initialize(final ProviderHandle pHandle)
			throws WBEMException
		{
		}

	/**
	 * <p>The WSManClient requires us to do some typecasting from the
	 * input CIMinstance to generate a new CIMInstance.</p>
	 *
	 * @param pInstance CIMInstance returned by the WSMANClient.
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(final CIMInstance pInstance)
		{
		// Only the non-string properties and StatusDescriptions are rebuilt here. Name, Caption,
		// Description and the other strings keep the value the incoming instance carried. A
		// property that is absent, or whose conversion fails, is added with a null value.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_SHAREABLE, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_SHAREABLE)),
				new CIMProperty(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// Create the CIMInstance with the above-mentioned properties.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Now create the object path for the above-mentioned CIMInstance.
		CIMProperty<?>[] keyProps = { new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_INSTANCEID)) };

		// The rebuilt path keeps scheme, host, port, namespace, class name and XML schema name
		// from the incoming path. Its only key is InstanceID, typed as a string. If InstanceID
		// cannot be read as a String, the key value is null.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Set the newly-created CIMInstance for this CIMBase.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		}

	/**
	 * <p>Returns the String value of the input property name from the input
	 * CIMInstance.</p>
	 *
	 * @param pInstance The CIMInstance from which value needs to be retrieved.
	 * @param pPropName The input property name for which value needs to be retrieved.
	 * @return String value of the input property name coming from the input instance.
	 * <p> Returns null if the input property is not present.</p>
	 */
    private String getStringValue(CIMInstance pInstance, String pPropName)
		{
		// Null is returned both when the property is absent and when its value is not a String. In
		// the second case the failed cast is caught and its stack trace printed.
		String propertyValue = null;
		// Retrieve the input property from the given instance.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// Check if the retrieved property is not null.
		if (null != property)
			{
			try
				{
				propertyValue = (String) property.getValue();
				}
			catch (Throwable e)
				{
				// Print the stack trace if the typecasting or the getValue() fails.
				e.printStackTrace();
				}
			}
		return propertyValue;
		}

	/**
	 * <p>Returns the Boolean value of the input property name from the input
	 * CIMInstance.</p>
	 *
	 * @param pInstance The CIMInstance from which value needs to be retrieved.
	 * @param pPropName The input property name for which value needs to be retrieved.
	 * @return Boolean value of the input property name coming from the input instance.
	 * <p> Returns null if the input property is not present.</p>
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
		{
		Boolean propertyValue = null;
		// Retrieve the input property from the given instance.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// Check if the retrieved property is not null.
		if (null != property)
			{
			// Check if the value has Boolean type else do STR->Boolean conversion
			if (property.getValue() instanceof Boolean)
				{
				// A value that is already Boolean is used as is. Only non-Boolean values go
				// through string parsing.
				propertyValue = (Boolean) property.getValue();
				}
			else
				{
				try
					{
					String strValue = (String) property.getValue();
					// Boolean parsing gives true only for "true" in any letter case. For example,
					// "TRUE" gives true, while "yes" and "1" give false. A present property with
					// no value yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
					}
				catch (Throwable e)
					{
					// Print the stack trace if the typecasting or the getValue() fails.
					e.printStackTrace();
					}
				}
			}
		return propertyValue;
		}
	/**
	 * <p>Returns the UnsignedInteger16 value of the input property name from the input
	 * CIMInstance.</p>
	 *
	 * @param pInstance The CIMInstance from which value needs to be retrieved.
	 * @param pPropName The input property name for which value needs to be retrieved.
	 * @return UnsignedInteger16 value of the input property name coming from the input instance.
	 * <p> Returns null if the input property is not present.</p>
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
		{
		UnsignedInteger16 propertyValue = null;
		// Retrieve the input property from the given instance.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// Check if the retrieved property is not null.
		if (null != property)
			{
			// Check if the value has UnsignedInteger16 type else do STR->UnsignedInteger16 conversion
			if (property.getValue() instanceof UnsignedInteger16)
				{
				propertyValue = (UnsignedInteger16) property.getValue();
				}
			else
				{
				try
					{
					String strValue = (String) property.getValue();
					// Parsing accepts decimal text within 0 to 65535. For example, "5" gives 5,
					// while "70000", "abc" or a null value fail and leave the result null. The
					// failure is printed, not thrown.
					propertyValue = new UnsignedInteger16(strValue);
					}
				catch (Throwable e)
					{
					// Print the stack trace if the typecasting or the getValue() fails.
					e.printStackTrace();
					}
				}
			}
		return propertyValue;
		}

	/**
	 * <p>Returns the CIMDateTimeAbsolute value of the input property name from the input
	 * CIMInstance.</p>
	 *
	 * @param pInstance The CIMInstance from which value needs to be retrieved.
	 * @param pPropName The input property name for which value needs to be retrieved.
	 * @return CIMDateTimeAbsolute value of the input property name coming from the input instance.
	 * <p> Returns null if the input property is not present.</p>
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
		{
		CIMDateTimeAbsolute propertyValue = null;
		// Retrieve the input property from the given instance.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// Check if the retrieved property is not null.
		if (null != property)
			{
			// Check if the value has CIMDateTimeAbsolute type else do STR->CIMDateTimeAbsolute conversion
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
				}
			else
				{
				try
					{
					String strValue = (String) property.getValue();
					// The string must be in CIM datetime text form. Any text that cannot be parsed
					// is caught and leaves the result null, so a bad date never stops construction
					// of the wrapper.
					propertyValue = new CIMDateTimeAbsolute(strValue);
					}
				catch (Throwable e)
					{
					// Print the stack trace if the typecasting or the getValue() fails.
					e.printStackTrace();
					}
				}
			}
		return propertyValue;
		}

	/**
	 * <p>Returns the UnsignedInteger16 array value of the input property name from the input
	 * CIMInstance.</p>
	 *
	 * @param pInstance The CIMInstance from which value needs to be retrieved.
	 * @param pPropName The input property name for which value needs to be retrieved.
	 * @return UnsignedInteger16 array value of the input property name coming from the input instance.
	 * <p> Returns null if the input property is not present.</p>
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
		{
		UnsignedInteger16[] propertyValue = null;
		// Retrieve the input property from the given instance.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// Check if the retrieved property is not null.
		if (null != property)
			{
			// Check if the value has UnsignedInteger16 Array type else do STR[]->UnsignedInteger16 conversion
			if (property.getValue() instanceof UnsignedInteger16[])
				{
				propertyValue = (UnsignedInteger16 [])property.getValue();
				}
			else
				{
				try
					{
					// Three shapes are handled: a ready UnsignedInteger16 array, an array of
					// strings, or a single string. Any other value type fails the String cast
					// below and gives null.
					if (property.getValue() instanceof String[])
						{
						String[] strValueArr = (String[]) property.getValue();

						if (strValueArr != null)
							{
							// If one element fails, the loop stops and the result is null. For example,
							// {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
								{
								propertyValue[ndx]  = new UnsignedInteger16(strValueArr[ndx]);
								}
							}
						}
					else
						{
						// As the current value is not an array, convert it into an
						// array of size 1.
						String strValue = (String) property.getValue();
						// A single value becomes a one-element array. For example, "2" gives [2].
						// A present property with a null or unparsable value yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
						}

					}
				catch (Throwable e)
					{
					// Print the stack trace if the typecasting or the getValue() fails.
					e.printStackTrace();
					propertyValue = null;
					}
				}
			}
		return propertyValue;
		}

	/* ************************************************************************
	 * Extrinsic Methods
	 * ************************************************************************/

	/**
	 * <p>
	 * Delegate a command to a new state.
	 * </p>
	 *
	 * <pre>
	 *                          SYNOPSIS
	 *
	 * uint32 RequestStateChange(
	 *           uint16 RequestedState,  // IN
	 *           CIM_ConcreteJob Job,  // OUT
	 *           datetime TimeoutPeriod)  // IN
	 * </pre>
	 *
	 * <p>
	 * Invokes RequestStateChange on the wrapped instance, passing
	 * RequestedState and TimeoutPeriod.
	 * </p>
	 *
	 * @param pRequestedState
	 *            IN the requested state for the job.
	 * @param pJob
	 *            OUT the asynchronous job requested.
	 * @param pTimeoutPeriod
	 *            IN interval beginning at job submission acting as a mandatory
	 *            deadline.
	 * @return the return value of the generic method.
	 * @throws WBEMException
	 *             if the extrinsic method fails or cannot be invoked.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState,
	        final CIMObjectPath  pJob,
	        final CIMDateTime pTimeoutPeriod) throws WBEMException
	    {

	    	// Any Throwable raised here ends as a WBEMException with CIM_ERR_FAILED. That includes
	    	// a return value that is not an UnsignedInteger32, and the original cause is not
	    	// attached.
	    	try
	    	{
	    		// The call below sends pRequestedState and pTimeoutPeriod. pJob is OUT and
	    		// is not sent.
	    		CIMArgument<?>[] inParams = {
	    			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	    			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	    		};
	    		CIMArgument<?>[] outParams = null;
	    		// Holds the return value of the invoked method.
	    		Object obj = null;

	    		// Invoke the extrinsic method.
	    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
	    		        "RequestStateChange", inParams, outParams);

	    		// Return the method's return value.
	    		return (UnsignedInteger32) obj;
	    	}
	    	catch (Throwable t)
	    	{
	    		// Any failure is reported as a generic CIM failure below.
	    	}
	    	// This is reached only when the try block has thrown, because a successful call
	    	// returns from inside it.
	    	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
