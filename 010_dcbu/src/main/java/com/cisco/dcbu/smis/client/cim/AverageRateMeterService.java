/*
 * Wraps one CIM instance of an average-rate meter service as a Java object with null-checked
 * setters, casting getters and three wrappers that invoke the service's extrinsic methods through
 * the WBEM client. The constructor decides how the instance is stored. For a WS-Man client it
 * first runs the conversion helpers, which turn string-valued properties and key properties into
 * their CIM types and rebuild the object path; for any other client it stores the instance
 * unchanged. Getters then read the stored instance, and the method wrappers address its object
 * path, so each value must already have the Java type that its getter casts to.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AverageRateMeterService extends CIMBase implements CIM_AverageRateMeterService
{
	private static final String mClassVersion = "2.7.0";

	/**
	 * Key property names, in the same order as the keyProps array that typeConversion builds for
	 * the rebuilt object path.
	 */
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName","CreationClassName","Name" };

		/**
		 * Property-name constants used by the getter and setter pairs; typeConversion spells the
		 * same names as literals, so a renamed property must be changed in both places.
		 */
		private static final String CPN_AVERAGERATE = "AverageRate";
		private static final String CPN_DELTAINTERVAL = "DeltaInterval";
		private static final String CPN_METERTYPE = "MeterType";
		private static final String CPN_OTHERMETERTYPE = "OtherMeterType";
		private static final String CPN_CONFORMANCELEVELS = "ConformanceLevels";
		private static final String CPN_ENABLED = "Enabled";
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

		public AverageRateMeterService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
		{
			super(pWBEMClient, pCIMInstance);

			/* WS-Man clients may deliver property values as strings; convert them to their CIM types. */
			if (pWBEMClient.toString().contains("WSManClient"))
			{
				// The test matches the client's toString text, so only clients whose string form
				// contains that text get converted values; the helpers run on pInstance before
				// anything is stored.
				typeConversion(pCIMInstance);
			}
			else
			{
				// Without conversion the getters cast the stored values directly, so an
				// UnsignedInteger32 property delivered as a String would raise ClassCastException
				// in getAverageRate.
				this.setCIMInstance(pCIMInstance);
			}
		}

		/*************************************************************************************************/
		/**************************** Get*Property() API's from CIM MOF*************************************/
		/*************************************************************************************************/
		public String getClassVersion() {
			return mClassVersion;
		}

		public String[] getKeyPropertyNames()
		{
			// The same static array object is returned on every call, not a copy, so every
			// instance and caller shares it.
			return mKeys;
		}

		public void setAverageRate(UnsignedInteger32 pAverageRate) throws IllegalArgumentException
		{
			// Each setter rejects null with IllegalArgumentException before passing the value on,
			// so none of them can clear a property; the CIM type given matches the cast in the
			// paired getter.
			if (pAverageRate == null)
			{
				throw new IllegalArgumentException();
			}
			setPropertyValue(CPN_AVERAGERATE,	CIMDataType.UINT32_T,	pAverageRate);
		}

		public UnsignedInteger32 getAverageRate()
		{
			// Getters cast the raw value read from the instance, and a value of another Java type
			// raises ClassCastException here rather than being converted.
			return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_AVERAGERATE);
		}

		public void setDeltaInterval(UnsignedInteger64 pDeltaInterval) throws IllegalArgumentException
		{
			if (pDeltaInterval == null)
			{
				throw new IllegalArgumentException();
			}
			// UINT64_T admits 0 to 18446744073709551615, beyond the 32-bit range used for
			// AverageRate.
			setPropertyValue(CPN_DELTAINTERVAL,	CIMDataType.UINT64_T,	pDeltaInterval);
		}

		public UnsignedInteger64 getDeltaInterval()
		{
			return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DELTAINTERVAL);
		}

		public void setMeterType(UnsignedInteger16 pMeterType) throws IllegalArgumentException	
		{
			if (pMeterType == null)
			{
				throw new IllegalArgumentException();
			}
			setPropertyValue(CPN_METERTYPE,	CIMDataType.UINT16_T,	pMeterType);
		}

		public UnsignedInteger16 getMeterType()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_METERTYPE);
		}

		public void setOtherMeterType(String	pOtherMeterType) throws IllegalArgumentException	
		{
			if (pOtherMeterType == null)
			{
				throw new IllegalArgumentException();
			}
			// OtherMeterType is not in typeConversion's list, so for WS-Man clients its value
			// stays exactly as delivered.
			setPropertyValue(CPN_OTHERMETERTYPE,	CIMDataType.STRING_T,	pOtherMeterType);
		}

		public String getOtherMeterType()
		{
			return (String)mCimInstance.getPropertyValue(CPN_OTHERMETERTYPE);
		}

		public void setConformanceLevels(UnsignedInteger16 pConformanceLevels) throws IllegalArgumentException	
		{
			if (pConformanceLevels == null)
			{
				throw new IllegalArgumentException();
			}
			setPropertyValue(CPN_CONFORMANCELEVELS,	CIMDataType.UINT16_T,	pConformanceLevels);
		}

		public UnsignedInteger16 getConformanceLevels()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONFORMANCELEVELS);
		}

		public void setEnabled(Boolean pEnabled) throws IllegalArgumentException	
		{
			if(pEnabled == null)
			{
				throw new IllegalArgumentException();
			}

			// Boolean properties are stored as BOOLEAN_T; typeConversion produces the same type
			// for Enabled and Started from text.
			setPropertyValue(CPN_ENABLED,	CIMDataType.BOOLEAN_T,	pEnabled);
		}

		public Boolean getEnabled()
		{
			return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);
		}

		public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException	
		{
			if(pSystemCreationClassName == null)
			{
				throw new IllegalArgumentException();
			}
			// This is one of the four key properties listed in mKeys.
			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,	CIMDataType.STRING_T,	pSystemCreationClassName);
		}

		public String getSystemCreationClassName()
		{
			return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
		}

		public void setSystemName(String pSystemName) throws IllegalArgumentException
		{
			if(pSystemName == null){
				throw new IllegalArgumentException();	}

			setPropertyValue(CPN_SYSTEMNAME,	CIMDataType.STRING_T,	pSystemName);
		}

		public String getSystemName()
		{
			return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
		}

		public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException	
		{
			if(pCreationClassName == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_CREATIONCLASSNAME,	CIMDataType.STRING_T,	pCreationClassName);
		}

		public String getCreationClassName()
		{
			return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
		}

		public void setName(String pName) throws IllegalArgumentException
		{
			if(pName == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_NAME,	CIMDataType.STRING_T,	pName);
		}

		public String getName()
		{
			return (String)mCimInstance.getPropertyValue(CPN_NAME);
		}

		public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
		{
			if(pPrimaryOwnerName == null)
			{
				throw new IllegalArgumentException();
			}
			setPropertyValue(CPN_PRIMARYOWNERNAME,	CIMDataType.STRING_T,	pPrimaryOwnerName);
		}

		public String getPrimaryOwnerName()
		{
			return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
		}

		public void setPrimaryOwnerContact(String	pPrimaryOwnerContact) throws IllegalArgumentException
		{
			if(pPrimaryOwnerContact == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_PRIMARYOWNERCONTACT,	CIMDataType.STRING_T,	pPrimaryOwnerContact);
		}

		public String getPrimaryOwnerContact()
		{
			return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
		}

		public void setStartMode(String	pStartMode) throws IllegalArgumentException
		{
			if(pStartMode == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_STARTMODE,	CIMDataType.STRING_T,	pStartMode);
		}

		public String getStartMode()
		{
			return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
		}

		public void setStarted(Boolean pStarted) throws IllegalArgumentException
		{
			if(pStarted == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_STARTED,	CIMDataType.BOOLEAN_T,	pStarted);
		}

		public Boolean getStarted()
		{
			return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
		}

		public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
		{
			if(pEnabledState == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_ENABLEDSTATE,	CIMDataType.UINT16_T,	pEnabledState);
		}

		public UnsignedInteger16 getEnabledState()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
		}

		public void setOtherEnabledState(String	pOtherEnabledState) throws IllegalArgumentException
		{
			if(pOtherEnabledState == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_OTHERENABLEDSTATE,	CIMDataType.STRING_T,	pOtherEnabledState);
		}

		public String getOtherEnabledState()
		{
			return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
		}

		public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
		{
			if(pRequestedState == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_REQUESTEDSTATE,	CIMDataType.UINT16_T,	pRequestedState);
		}

		public UnsignedInteger16 getRequestedState()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
		}

		public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
		{
			if(pEnabledDefault == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_ENABLEDDEFAULT,	CIMDataType.UINT16_T,	pEnabledDefault);
		}

		public UnsignedInteger16 getEnabledDefault()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
		}

		public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException	
		{
			if(pTimeOfLastStateChange == null)
			{
				throw new IllegalArgumentException();
			}

			// Any CIMDateTime is accepted here, including an interval, while typeConversion only
			// ever produces CIMDateTimeAbsolute values for this property.
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,	CIMDataType.DATETIME_T,	pTimeOfLastStateChange);
		}

		public CIMDateTime getTimeOfLastStateChange()
		{
			// The cast to CIMDateTime also accepts the CIMDateTimeAbsolute values produced by
			// typeConversion, since that class extends CIMDateTime.
			return   (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
		}

		public void setInstallDate(CIMDateTime	pInstallDate) throws IllegalArgumentException
		{
			if(pInstallDate == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_INSTALLDATE,	CIMDataType.DATETIME_T,	pInstallDate);
		}

		public CIMDateTime getInstallDate()
		{
			return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
		}

		public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException	
		{
			if(pOperationalStatus == null)
			{
				throw new IllegalArgumentException();
			}

			// The array goes in as UINT16_ARRAY_T, the same type that getUnsignedInteger16ArrValue
			// yields during conversion.
			setPropertyValue(CPN_OPERATIONALSTATUS,	CIMDataType.UINT16_ARRAY_T,	pOperationalStatus);
		}

		public UnsignedInteger16[] getOperationalStatus()
		{
			return   (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
		}

		public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
		{
			if(pStatusDescriptions == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_STATUSDESCRIPTIONS,	CIMDataType.STRING_ARRAY_T,	pStatusDescriptions);
		}

		public String[] getStatusDescriptions()
		{
			return   (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
		}

		public void setStatus(String pStatus) throws IllegalArgumentException
		{
			if (pStatus == null)
			{
				throw new IllegalArgumentException();
			}

			// Status is a plain string property and is left untouched by typeConversion.
			setPropertyValue(CPN_STATUS,	CIMDataType.STRING_T,pStatus	);
		}

		public String getStatus()
		{
			return (String)mCimInstance.getPropertyValue(CPN_STATUS);
		}

		public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
		{
			if (pHealthState == null)
			{
				throw new IllegalArgumentException();
			}
			setPropertyValue(CPN_HEALTHSTATE,	CIMDataType.UINT16_T,	pHealthState);
		}

		public UnsignedInteger16 getHealthState()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
		}

		public void setInstanceID(String pInstanceID) throws IllegalArgumentException
		{
			if (pInstanceID == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_INSTANCEID,	CIMDataType.STRING_T,pInstanceID	);
		}

		public String getInstanceID()
		{
			return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
		}

		public void setCaption(String	pCaption) throws IllegalArgumentException
		{
			if (pCaption == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_CAPTION,	CIMDataType.STRING_T,pCaption	);
		}

		public String getCaption()
		{
			return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
		}

		public void setDescription(String	pDescription) throws IllegalArgumentException
		{
			if (pDescription == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_DESCRIPTION,	CIMDataType.STRING_T,pDescription	);
		}

		public String getDescription()
		{
			return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
		}

		public void setElementName(String	pElementName) throws IllegalArgumentException
		{
			if (pElementName == null)
			{
				throw new IllegalArgumentException();
			}

			setPropertyValue(CPN_ELEMENTNAME,	CIMDataType.STRING_T,pElementName	);
		}

		public String getElementName()
		{
			return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
		}

		/**
		 * The body is empty, so calling this changes no state; the constructor alone prepares the
		 * object.
		 */
		public void initialize(ProviderHandle pHandle) throws WBEMException
		{
			/* nothing to initialize */
		}

		/**
		 * Builds the local instance from pInstance, converting non-string property values
		 * and the key properties of the object path to their CIM types.
		 *
		 * @param pInstance instance whose property values may be given as strings
		 */
		private void typeConversion(CIMInstance pInstance)
		{
			// The listed properties are the non-string ones plus StatusDescriptions; each helper
			// gives null when the property is absent or its value cannot be converted, so the
			// derived instance may carry null values for them.
			CIMProperty<?>[] propList =
			{
					new CIMProperty<UnsignedInteger32>(
							"AverageRate",
							CIMDataType.UINT32_T,
							getUnsignedInteger32Value(pInstance, "AverageRate")),
					new CIMProperty<UnsignedInteger64>(
							"DeltaInterval",
							CIMDataType.UINT64_T,
							getUnsignedInteger64Value(pInstance, "DeltaInterval")),
					new CIMProperty<UnsignedInteger16>(
							"MeterType",
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, "MeterType")),
					new CIMProperty<UnsignedInteger16>(
							"ConformanceLevels",
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, "ConformanceLevels")),
					new CIMProperty<Boolean>(
							"Enabled",
							CIMDataType.BOOLEAN_T,
							getBooleanValue(pInstance, "Enabled")),
					new CIMProperty<Boolean>(
									"Started",
									CIMDataType.BOOLEAN_T,
									getBooleanValue(pInstance, "Started")),
					new CIMProperty<UnsignedInteger16>(
							"EnabledState",
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, "EnabledState")),
					new CIMProperty<UnsignedInteger16>(
							"RequestedState",
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, "RequestedState")),
					new CIMProperty<UnsignedInteger16>(
							"EnabledDefault",
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, "EnabledDefault")),
					new CIMProperty<CIMDateTimeAbsolute>(
							"TimeOfLastStateChange",
							CIMDataType.DATETIME_T,
							getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
					new CIMProperty<CIMDateTimeAbsolute>(
							"InstallDate",
							CIMDataType.DATETIME_T,
							getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
					new CIMProperty<UnsignedInteger16[]>(
							"OperationalStatus",
							CIMDataType.UINT16_ARRAY_T,
							getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
					new CIMProperty<UnsignedInteger16>(
							"HealthState",
							CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, "HealthState")),
					new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions")),
			};

			/* replace the converted properties; all others are kept as they are */
			CIMInstance tempInst = pInstance.deriveInstance(propList);

			// Key values are read from pInstance's properties, not from its existing object path;
			// a key property missing from the instance becomes a null key in the new path.
			CIMProperty<?>[] keyProps =
			{
					new CIMProperty<String>(
							"SystemCreationClassName",
							CIMDataType.STRING_T,
							getStringValue(pInstance, "SystemCreationClassName")),
					new CIMProperty<String>(
							"SystemName",
							CIMDataType.STRING_T,
							getStringValue(pInstance, "SystemName")),
					new CIMProperty<String>(
							"CreationClassName",
							CIMDataType.STRING_T,
							getStringValue(pInstance, "CreationClassName")),
					new CIMProperty<String>(
							"Name",
							CIMDataType.STRING_T,
							getStringValue(pInstance, "Name")),
			};

			/* rebuild the object path with typed key properties */
			CIMObjectPath op = pInstance.getObjectPath();
			// Everything but the keys is copied from the old path, so scheme, host, port,
			// namespace, class name and schema name stay the same.
			CIMObjectPath derivedOP = new CIMObjectPath(
					op.getScheme(),
					op.getHost(),
					op.getPort(),
					op.getNamespace(),
					op.getObjectName(),
					keyProps,
					op.getXmlSchemaName());

			// Deriving from tempInst keeps the converted property values while attaching the
			// rebuilt path; the result goes to setCIMInstance, the same call the non-WS-Man branch
			// makes.
			setCIMInstance(tempInst.deriveInstance(derivedOP));
		}

		/**
		 * Returns the property as UnsignedInteger32: an existing value passes through, a String is
		 * parsed, and an absent property gives null. For example "4096" becomes 4096, while "-1"
		 * or "5000000000" lie outside 0 to 4294967295, throw, and yield null once the stack trace
		 * is printed.
		 */
		private UnsignedInteger32  getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger32 propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				if(property.getValue() instanceof UnsignedInteger32)
				{
					propertyValue = (UnsignedInteger32)property.getValue();
				}
				else
				{
					try
					{
						// A value of any other Java type fails this cast; the ClassCastException
						// is caught below and the result stays null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger32(strValue);
					}
					catch(Throwable th)
					{
						// Failures are printed and not rethrown, so construction continues and the
						// property simply becomes null.
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

		/**
		 * Same pattern at 64 bits: "30000000000" parses here, although it would fail in the 32-bit
		 * helper.
		 */
		private UnsignedInteger64  getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger64 propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				if(property.getValue() instanceof UnsignedInteger64)
				{
					propertyValue = (UnsignedInteger64)property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger64(strValue);
					}
					catch(Throwable th)
					{
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

		/**
		 * Same pattern at 16 bits: "8" gives 8, but "70000" exceeds 65535, throws inside the try,
		 * and yields null.
		 */
		private UnsignedInteger16  getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger16 propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				if(property.getValue() instanceof UnsignedInteger16)
				{
					propertyValue = (UnsignedInteger16)property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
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

		private Boolean  getBooleanValue(CIMInstance pInstance, String pPropName)
		{
			Boolean propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			// Absent properties give null here, as do present properties whose value is null;
			// unrecognised text gives false.
			if(null != property)
			{
				if(property.getValue() instanceof Boolean)
				{
					propertyValue = (Boolean)property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
						// new Boolean(String) is true only for "true" in any letter case, so any
						// other text becomes false and is not an error. A property that is present
						// with a null value gives null.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);
					}
					catch(Throwable th)
					{
						// Only a value that is neither Boolean nor String gets here, through the
						// failed cast, leaving the result null.
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

		/**
		 * In this class it is called only for the key properties; a non-String value fails the
		 * cast and gives null instead of being turned into text.
		 */
		private String  getStringValue(CIMInstance pInstance, String pPropName)
		{
			String propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				try
				{
					propertyValue = (String)property.getValue();
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
			return propertyValue;
		}

		/**
		 * Parses text in CIM datetime form. Malformed text or text in interval form throws and
		 * yields null, as does an existing interval object, which is neither this type nor a
		 * String.
		 */
		private CIMDateTimeAbsolute  getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
		{
			CIMDateTimeAbsolute propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				if(property.getValue() instanceof CIMDateTimeAbsolute)
				{
					propertyValue = (CIMDateTimeAbsolute)property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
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

		/**
		 * Accepts three shapes: a ready UnsignedInteger16 array, a String array converted element
		 * by element, or one String wrapped into a one-element array.
		 */
		private UnsignedInteger16[]  getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger16[] propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				if(property.getValue() instanceof UnsignedInteger16[])
				{
					propertyValue = (UnsignedInteger16[])property.getValue();
				}
				else
				{
					try
					{
						if(property.getValue() instanceof String[])
						{
							String[] strValueArr = (String[])property.getValue();
							if(strValueArr != null)
							{
								propertyValue = new UnsignedInteger16[strValueArr.length];
								// Example: {"2", "5"} gives [2, 5]; the first element that fails
								// to parse throws out of the loop.
								for(int ndx = 0;ndx < propertyValue.length;ndx++)
								{
									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
								}
							}
						}
						else
						{
							// A lone String becomes a one-element array, so "2" gives [2]; a null
							// value also lands here, since instanceof is false for null, and then
							// fails to parse.
							String strValue = (String)property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
					}
					catch(Throwable th)
					{
						th.printStackTrace();
						// Resetting to null discards a partly filled array, so one bad element
						// makes the whole property null rather than leaving gaps.
						propertyValue = null;
					}
				}
			}
			return propertyValue;
		}

	/*************************************************************************************************/
	/****************************** CIM Methods from CIM MOF *****************************************/
	/*************************************************************************************************/
	public UnsignedInteger32 startService ( ) throws WBEMException
	{									
		try
		{
			// StartService takes no input arguments, so both argument arrays are left null.
			CIMArgument<?>[] inParams = null;	
			CIMArgument<?>[] outParams = null;		
			Object obj = null;		

			// The call targets the stored instance's object path, which for WS-Man clients is the
			// path rebuilt in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams,outParams);

			// A return value that is not an UnsignedInteger32 raises ClassCastException, which the
			// catch handles like any client failure.
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every Throwable, including a WBEMException from the client, is replaced by a new
			// one, so the caller sees CIM_ERR_FAILED whatever the cause.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ); 
		}
	}

	public UnsignedInteger32 stopService ( ) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;	
			CIMArgument<?>[] outParams = null;		
			Object obj = null;		

			// Same shape as startService; only the invoked method name differs.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams,outParams);

			return(UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ); 
		}
	}

	public UnsignedInteger32 requestStateChange (
			UnsignedInteger16 pRequestedState,	
			CIMObjectPath pJob,	
			CIMDateTime pTimeoutPeriod	)	throws WBEMException		{		
				try
				{
					// RequestedState and TimeoutPeriod are sent by name with the given values, and
					// a null value is passed on as it is.
					CIMArgument<?>[] inParams = {
						new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
						new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
					};	
					CIMArgument<?>[] outParams = null;		
					Object obj = null;		

					obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);

					// As in the other wrappers, the raw return object is cast, and a mismatch ends
					// in the catch below.
					return(UnsignedInteger32)obj;
				}
				catch(Throwable t)
				{
					throw new WBEMException( WBEMException.CIM_ERR_FAILED ); 
				}
	}
}
