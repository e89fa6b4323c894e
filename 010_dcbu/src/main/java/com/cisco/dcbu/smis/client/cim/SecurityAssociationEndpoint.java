/*
 * Wraps one CIM security association endpoint instance and exposes each of its properties through
 * a typed getter and a null-rejecting setter. The constructor hands the instance to the base class
 * and then picks a path based on the client's text form. For a WS-Man client, typeConversion
 * rebuilds the instance so that numeric, date, boolean and array properties hold typed values, and
 * gives it an object path keyed by the four key properties. For any other client, the instance is
 * stored unchanged. requestStateChange sends the RequestStateChange method through the same
 * client, addressed by the stored instance's object path.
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
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This contains classes found in the smis client library for interfacing with
 * SecurityAssociationEndpoint CIM Classes.
 */
public class SecurityAssociationEndpoint extends CIMBase implements CIM_SecurityAssociationEndpoint
{
	/**
	 * Schema version string that getClassVersion reports for this wrapper.
	 */
	private static final String mClassVersion = "2.8.0";

    /** Property names. */
	private static final String CPN_INSTALLDATE = "InstallDate";
	/**
	 * Each constant is the exact CIM property name used both to read and write the stored instance
	 * and to rebuild it in typeConversion, so a change in spelling breaks both paths at once.
	 */
	private static final String CPN_LIFETIMESECONDS = "LifetimeSeconds";
	private static final String CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE = "RefreshThresholdSecondsPercentage";
	private static final String CPN_IDLEDURATIONSECONDS = "IdleDurationSeconds";
	private static final String CPN_LIFETIMEKILOBYTES = "LifetimeKilobytes";
	private static final String CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE = "RefreshThresholdKbytesPercentage";
	private static final String CPN_PACKETLOGGINGACTIVE = "PacketLoggingActive";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_PROTOCOLTYPE = "ProtocolType";
	private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/** Key Properties. */
	private static final String[] mKeys =
	{   CPN_NAME,
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME,
		CPN_CREATIONCLASSNAME
	};


	/**
	 * pWBEMClient must not be null, because its toString is called. super runs first in both
	 * branches, and each branch then calls setCIMInstance with either the converted instance or
	 * the original one.
	 */
	public SecurityAssociationEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		// The client kind is detected only by the substring "WSManClient" in toString's result, so
		// any client whose text form contains it gets the conversion path.
		if (pWBEMClient.toString().contains("WSManClient") == true)
		{
			// typeConversion ends by calling setCIMInstance with the rebuilt instance, so the
			// original pCIMInstance is not the one kept on this path.
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		// Every caller receives the same static array, which lists Name, SystemCreationClassName,
		// SystemName and CreationClassName. It must be treated as read-only, since writing into it
		// would change the key list for all instances.
		return mKeys;
	}
	/**
	 * Every setter follows this pattern. A null argument throws IllegalArgumentException with no
	 * message, so a property can't be cleared through these methods. Otherwise the value is
	 * written with an explicit CIM data type, here DATETIME_T, which must match the getter's cast.
	 */
	@Override
	public void setInstallDate (
		CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Every getter casts the stored value directly. On the WS-Man path, typeConversion has already
	 * converted it to this type. On the other path, the cast succeeds only if the server delivered
	 * the value already typed.
	 */
	@Override
	public CIMDateTime getInstallDate()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue (CPN_INSTALLDATE));
	}
	@Override
	public void setLifetimeSeconds (
		UnsignedInteger64 pLifetimeSeconds)
		throws IllegalArgumentException
	{
		if (pLifetimeSeconds == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, pLifetimeSeconds);
	}

	@Override
	public UnsignedInteger64 getLifetimeSeconds()
	{
		return ((UnsignedInteger64) mCimInstance.getPropertyValue (CPN_LIFETIMESECONDS));
	}
	@Override
	public void setRefreshThresholdSecondsPercentage (
		UnsignedInteger8 pRefreshThresholdSecondsPercentage)
		throws IllegalArgumentException
	{
		if (pRefreshThresholdSecondsPercentage == null)
		{
			throw (new IllegalArgumentException());
		}

		// UINT8_T is used here, so a percentage can hold only 0 to 255. UnsignedInteger8 cannot
		// hold anything outside that range.
		setPropertyValue (CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, CIMDataType.UINT8_T, pRefreshThresholdSecondsPercentage);
	}

	@Override
	public UnsignedInteger8 getRefreshThresholdSecondsPercentage()
	{
		return ((UnsignedInteger8) mCimInstance.getPropertyValue (CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE));
	}
	@Override
	public void setIdleDurationSeconds (
		UnsignedInteger64 pIdleDurationSeconds)
		throws IllegalArgumentException
	{
		if (pIdleDurationSeconds == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
	}

	@Override
	public UnsignedInteger64 getIdleDurationSeconds()
	{
		return ((UnsignedInteger64) mCimInstance.getPropertyValue (CPN_IDLEDURATIONSECONDS));
	}
	@Override
	public void setLifetimeKilobytes (
		UnsignedInteger64 pLifetimeKilobytes)
		throws IllegalArgumentException
	{
		if (pLifetimeKilobytes == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, pLifetimeKilobytes);
	}

	@Override
	public UnsignedInteger64 getLifetimeKilobytes()
	{
		return ((UnsignedInteger64) mCimInstance.getPropertyValue (CPN_LIFETIMEKILOBYTES));
	}
	@Override
	public void setRefreshThresholdKbytesPercentage (
		UnsignedInteger8 pRefreshThresholdKbytesPercentage)
		throws IllegalArgumentException
	{
		if (pRefreshThresholdKbytesPercentage == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE, CIMDataType.UINT8_T, pRefreshThresholdKbytesPercentage);
	}

	@Override
	public UnsignedInteger8 getRefreshThresholdKbytesPercentage()
	{
		return ((UnsignedInteger8) mCimInstance.getPropertyValue (CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE));
	}
	@Override
	public void setPacketLoggingActive (
		Boolean pPacketLoggingActive)
		throws IllegalArgumentException
	{
		if (pPacketLoggingActive == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_PACKETLOGGINGACTIVE, CIMDataType.BOOLEAN_T, pPacketLoggingActive);
	}

	@Override
	public Boolean getPacketLoggingActive()
	{
		return ((Boolean) mCimInstance.getPropertyValue (CPN_PACKETLOGGINGACTIVE));
	}
	@Override
	public void setDescription (
		String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_DESCRIPTION));
	}
	@Override
	public void setOperationalStatus (
		UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw (new IllegalArgumentException());
		}

		// An array property is written with UINT16_ARRAY_T. Its getter returns an array, which on
		// the WS-Man path may be one element long when the server sent a single value.
		setPropertyValue (CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue (CPN_OPERATIONALSTATUS));
	}
	@Override
	public void setEnabledState (
		UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue (CPN_ENABLEDSTATE));
	}
	@Override
	public void setTimeOfLastStateChange (
		CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue (CPN_TIMEOFLASTSTATECHANGE));
	}
	/**
	 * Name is one of the four keys that typeConversion copies into the object path used by
	 * requestStateChange.
	 */
	@Override
	public void setName (
		String pName)
		throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_NAME));
	}
	@Override
	public void setNameFormat (
		String pNameFormat)
		throws IllegalArgumentException
	{
		if (pNameFormat == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	@Override
	public String getNameFormat()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_NAMEFORMAT));
	}
	@Override
	public void setProtocolType (
		UnsignedInteger16 pProtocolType)
		throws IllegalArgumentException
	{
		if (pProtocolType == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
	}

	@Override
	public UnsignedInteger16 getProtocolType()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue (CPN_PROTOCOLTYPE));
	}
	@Override
	public void setProtocolIFType (
		UnsignedInteger16 pProtocolIFType)
		throws IllegalArgumentException
	{
		if (pProtocolIFType == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
	}

	@Override
	public UnsignedInteger16 getProtocolIFType()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue (CPN_PROTOCOLIFTYPE));
	}
	@Override
	public void setOtherTypeDescription (
		String pOtherTypeDescription)
		throws IllegalArgumentException
	{
		if (pOtherTypeDescription == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
	}

	@Override
	public String getOtherTypeDescription()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_OTHERTYPEDESCRIPTION));
	}
	@Override
	public void setSystemCreationClassName (
		String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_SYSTEMCREATIONCLASSNAME));
	}
	@Override
	public void setSystemName (
		String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_SYSTEMNAME));
	}
	@Override
	public void setCreationClassName (
		String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_CREATIONCLASSNAME));
	}
	@Override
	public void setOtherEnabledState (
		String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_OTHERENABLEDSTATE));
	}
	@Override
	public void setRequestedState (
		UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue (CPN_REQUESTEDSTATE));
	}
	@Override
	public void setEnabledDefault (
		UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue (CPN_ENABLEDDEFAULT));
	}
	@Override
	public void setStatusDescriptions (
		String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions()
	{
		return ((String[]) mCimInstance.getPropertyValue (CPN_STATUSDESCRIPTIONS));
	}
	@Override
	public void setStatus (
		String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_STATUS));
	}
	@Override
	public void setHealthState (
		UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue (CPN_HEALTHSTATE));
	}
	@Override
	public void setInstanceID (
		String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_INSTANCEID));
	}
	@Override
	public void setCaption (
		String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_CAPTION));
	}
	@Override
	public void setElementName (
		String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw (new IllegalArgumentException());
		}

		setPropertyValue (CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName()
	{
		return ((String) mCimInstance.getPropertyValue (CPN_ELEMENTNAME));
	}

	/**
	 * The body is empty, so a call has no effect and never throws the declared WBEMException.
	 */
	public void initialize (ProviderHandle pProviderHandle) throws WBEMException
	{
	}



	/* Rebuilds the instance with typed values, since WS-Man delivers property values as strings */
	private void typeConversion(CIMInstance pInstance)
	{

		// Every non-string property is converted here. A value that is absent or fails to parse
		// still produces a property, with a null value, rather than an error. Scalar string
		// properties need no conversion and are not listed.
		CIMProperty<?>[]props = { 
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger64>(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMESECONDS)),
			new CIMProperty<UnsignedInteger8>(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE)),
			new CIMProperty<UnsignedInteger64>(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_IDLEDURATIONSECONDS)),
			new CIMProperty<UnsignedInteger64>(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMEKILOBYTES)),
			new CIMProperty<UnsignedInteger8>(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE)),
			new CIMProperty<Boolean>(CPN_PACKETLOGGINGACTIVE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PACKETLOGGINGACTIVE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// The derived instance takes its values from props for the listed names, while string
		// properties such as Description and Caption keep the values they arrived with.
		CIMInstance tempInst = pInstance.deriveInstance(props);

		// Key values are read from the original instance, not from tempInst. A key that is missing
		// or not a String becomes a null-valued key.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME )),
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME )),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
		};

		// Only the keys of this path are replaced below. Scheme, host, port, namespace, class name
		// and schema name are carried over unchanged.
		CIMObjectPath op =  pInstance.getObjectPath();

		// With these rebuilt keys, the path names the object by its four key properties, whatever
		// keys the incoming path held.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());

		// The result must be derived from tempInst rather than pInstance. Deriving from pInstance
		// would keep the new path but drop every converted value.
		setCIMInstance(tempInst.deriveInstance(derivedOP));


	}
	/**
	 * Returns null when the property is absent or conversion fails. A value that is already typed
	 * passes through unchanged, and otherwise the value is cast to String and parsed. Any cast or
	 * parse error is printed and swallowed, so typeConversion always gets a value or null, never
	 * an exception.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			// instanceof is false for a null value, so a present but null property falls through
			// to the string branch.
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
	 * Same flow as the date helper, for 64-bit values. A string such as "-1" is outside the
	 * unsigned range and is rejected by the constructor, so the property ends up with a null value
	 * instead of stopping construction.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{

			if (property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);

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
	 * Same flow for 8-bit values. For example, "75" gives 75, while "300" exceeds 255, throws, and
	 * yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{

			if (property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();

					propertyValue = new UnsignedInteger8(strValue);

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
	 * Same lookup and pass-through as the other helpers. Parsing differs only in that text never
	 * fails, as the comment on the parse step explains.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{

			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();

					// This constructor never throws. "true" in any letter case gives true, while
					// any other text gives false. A PacketLoggingActive that is present but null
					// reads null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);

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
	 * Accepts three shapes of input. An already typed array passes through, a String array is
	 * parsed element by element, and a single String is wrapped into a one-element array, so "2"
	 * becomes [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			if (property.getValue() instanceof  UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					if (property.getValue() instanceof  String[])
					{
						String[] strValueArr = (String[]) property.getValue();

						if (strValueArr != null)
						{
							// The result array is allocated before parsing, so a failure partway
							// through leaves some slots filled and the rest null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}

					}
					else
					{
						// Used when the transport sends a one-element array as a plain value. Any
						// value that is neither a String array nor a String fails this cast and is
						// handled by the catch.
						String strValue = (String) property.getValue();

						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}

				}
				catch (Throwable th)
				{
					th.printStackTrace();
					// Resetting to null discards the partly filled array. For example, {"2","x"}
					// sets slot 0, throws on slot 1, and returns null rather than [2, null].
					propertyValue = null;
				}

			}
		}

		return propertyValue;
	}

	/**
	 * Same flow for scalar 16-bit values, which are used for EnabledState, ProtocolType,
	 * ProtocolIFType, RequestedState, EnabledDefault and HealthState.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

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
	 * No parsing takes place here. The value is only cast, so a key property holding a non-String
	 * value is printed and read as null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	/**
	 * Only RequestedState and TimeoutPeriod are sent as input arguments. The reply is cast to
	 * UnsignedInteger32 and returned.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			// With no output array supplied, no output parameters are collected, and only the
			// method's return value is used.
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			// The call is addressed by the stored instance's object path. On the WS-Man path, that
			// is the path rebuilt from the four key properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Any failure, including a WBEMException from the server or a failed cast of the
			// reply, is replaced by a new WBEMException with CIM_ERR_FAILED. Callers therefore
			// never see the original error code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


}
