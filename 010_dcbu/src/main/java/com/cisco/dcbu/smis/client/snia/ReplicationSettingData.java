/*
 * Wraps one CIM instance and gives typed get and set access to seventeen named properties: each
 * setter rejects null and then writes through the inherited setPropertyValue, and each getter
 * casts what mCimInstance holds for that name. The constructor chooses between two paths from the
 * client's toString text. For a client whose text contains "WSManClient", typeConversion turns
 * possibly string-valued properties into typed CIM values and rebuilds the object path keyed by
 * InstanceID alone. Otherwise the instance is stored as received. The private get*Value helpers
 * accept a value that already has the target type or a String to parse, and yield null when the
 * property is absent or conversion fails.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents CIM_ReplicationSettingData
 */

public class ReplicationSettingData extends CIMBase implements SNIA_ReplicationSettingData
{
	/**
	 * property names:
	 */
	private static final String CPN_CAPTION = "Caption";
	/**
	 * Each constant must match the CIM property name exactly, because setters, getters and
	 * typeConversion all look properties up by this text.
	 */
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_GENERATION = "Generation";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CONFIGURATIONNAME = "ConfigurationName";
	private static final String CPN_CHANGEABLETYPE = "ChangeableType";
	private static final String CPN_PAIRING = "Pairing";
	private static final String CPN_UNEQUALGROUPSACTION = "UnequalGroupsAction";
	private static final String CPN_DESIREDCOPYMETHODOLOGY = "DesiredCopyMethodology";
	private static final String CPN_TARGETELEMENTSUPPLIER = "TargetElementSupplier";
	private static final String CPN_THINPROVISIONINGPOLICY = "ThinProvisioningPolicy";
	private static final String CPN_CONSISTENTPOINTINTIME = "ConsistentPointInTime";
	private static final String CPN_DELTAUPDATEINTERVAL = "DeltaUpdateInterval";
	private static final String CPN_MULTIHOP = "Multihop";
	private static final String CPN_ONGROUPORLISTERROR = "OnGroupOrListError";
	private static final String CPN_COPYPRIORITY = "CopyPriority";

	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.18.0";
	/**
	 * The single key; typeConversion builds the rebuilt object path from this same property, so
	 * the two must stay in step if keys change.
	 */
	private static final String[] mKeys = {"InstanceID"};

	/**
	 *	Constructor.
	 *	@param pWBEMClient
	 *	@param pCIMInstance - CIM Instance of ReplicationSettingData
	 */
	public ReplicationSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass must be built first in Java, so the client-type branch can only run after
		// it and then replaces the instance with setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected by its string form; any client whose toString includes this
		// text takes the conversion path, all others keep the instance untouched.
		if( pWBEMClient.toString().contains("WSManClient") )
		{
			// Conversion stores its own derived instance, so the raw pCIMInstance is not what
			// later getters read on this path.
			typeConversion(pCIMInstance);
		}
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * Get version of Class
	 * @return string containing version, ie "2.18.0"
	 */
	public String getClassVersion()
	{
		// Always the fixed text "2.18.0", whatever version the wrapped instance reports.
		return mClassVersion;
	}

	/**
	 * Get Key Property names.  Note: key names begin with an upper case
	 * character, per DMTF documentation.
	 * @return array of keys defining this instance
	 */
	public String[] getKeyPropertyNames()
	{
		// Hands back the shared static array itself, not a copy, so every instance returns the
		// same object.
		return mKeys;
	}

	/**
	 * set
	 * Caption
	 * @param pCaption CimString
	 * @throws IllegalArgumentException
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		// Null is refused before any write, so a failed call leaves the stored value as it was.
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		// The CIM type is passed with the value so the property is written as a string type.
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * get
	 * Caption
	 * @return String
	 */
	public String getCaption()
	{
		// The property is read from mCimInstance and cast to String; the cast assumes the stored
		// value has that type.
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * set
	 * Description
	 * @param pDescription CimString
	 * @throws IllegalArgumentException
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * get
	 * Description
	 * @return String
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * set
	 * Generation
	 * @param pGeneration Uint64
	 * @throws IllegalArgumentException
	 */
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
	{
		if(pGeneration == null)
		{
			throw new IllegalArgumentException();
		}
		// Written with the UINT64 type tag; the argument must already be an UnsignedInteger64, no
		// string parsing happens here.
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}

	/**
	 * get
	 * Generation
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getGeneration()
	{
		// On the WS-Man path typeConversion has already turned a textual Generation such as "7"
		// into UnsignedInteger64 7, so this cast matches.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION);
	}



	/**
	 * set
	 * InstanceID
	 * @param pInstanceID CimString
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * get
	 * InstanceID
	 * @return String
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * set
	 * ElementName
	 * @param pElementName CimString
	 * @throws IllegalArgumentException
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * get
	 * ElementName
	 * @return String
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * set
	 * ConfigurationName
	 * @param pConfigurationName CimString
	 * @throws IllegalArgumentException
	 */
	public void setConfigurationName(String pConfigurationName) throws IllegalArgumentException
	{
		if(pConfigurationName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONFIGURATIONNAME, CIMDataType.STRING_T, pConfigurationName);
	}

	/**
	 * get
	 * ConfigurationName
	 * @return String
	 */
	public String getConfigurationName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CONFIGURATIONNAME);
	}

	/**
	 * set
	 * ChangeableType
	 * @param pChangeableType Uint16
	 * @throws IllegalArgumentException
	 */
	public void setChangeableType(UnsignedInteger16 pChangeableType) throws IllegalArgumentException
	{
		if(pChangeableType == null)
		{
			throw new IllegalArgumentException();
		}
		// All uint16 setters follow this pattern: null is rejected, then the value goes in with
		// the UINT16 type tag.
		setPropertyValue(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType);
	}

	/**
	 * get
	 * ChangeableType
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getChangeableType()
	{
		// On the WS-Man path this value came from getUnsignedInteger16Value, so text like "2"
		// reaches this getter as UnsignedInteger16 2.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CHANGEABLETYPE);
	}

	/**
	 * set
	 * Pairing
	 * @param pPairing Uint16
	 * @throws IllegalArgumentException
	 */
	public void setPairing(UnsignedInteger16 pPairing) throws IllegalArgumentException
	{
		if(pPairing == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PAIRING, CIMDataType.UINT16_T, pPairing);
	}

	/**
	 * get
	 * Pairing
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getPairing()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PAIRING);
	}

	/**
	 * set
	 * UnequalGroupsAction
	 * @param pUnequalGroupsAction Uint16
	 * @throws IllegalArgumentException
	 */
	public void setUnequalGroupsAction(UnsignedInteger16 pUnequalGroupsAction) throws IllegalArgumentException
	{
		if(pUnequalGroupsAction == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_UNEQUALGROUPSACTION, CIMDataType.UINT16_T, pUnequalGroupsAction);
	}

	/**
	 * get
	 * UnequalGroupsAction
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getUnequalGroupsAction()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_UNEQUALGROUPSACTION);
	}

	/**
	 * set
	 * DesiredCopyMethodology
	 * @param pDesiredCopyMethodology Uint16
	 * @throws IllegalArgumentException
	 */
	public void setDesiredCopyMethodology(UnsignedInteger16 pDesiredCopyMethodology) throws IllegalArgumentException
	{
		if(pDesiredCopyMethodology == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESIREDCOPYMETHODOLOGY, CIMDataType.UINT16_T, pDesiredCopyMethodology);
	}

	/**
	 * get
	 * DesiredCopyMethodology
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getDesiredCopyMethodology()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DESIREDCOPYMETHODOLOGY);
	}

	/**
	 * set
	 * TargetElementSupplier
	 * @param pTargetElementSupplier Uint16
	 * @throws IllegalArgumentException
	 */
	public void setTargetElementSupplier(UnsignedInteger16 pTargetElementSupplier) throws IllegalArgumentException
	{
		if(pTargetElementSupplier == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETELEMENTSUPPLIER, CIMDataType.UINT16_T, pTargetElementSupplier);
	}

	/**
	 * get
	 * TargetElementSupplier
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getTargetElementSupplier()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETELEMENTSUPPLIER);
	}

	/**
	 * set
	 * ThinProvisioningPolicy
	 * @param pThinProvisioningPolicy Uint16
	 * @throws IllegalArgumentException
	 */
	public void setThinProvisioningPolicy(UnsignedInteger16 pThinProvisioningPolicy) throws IllegalArgumentException
	{
		if(pThinProvisioningPolicy == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_THINPROVISIONINGPOLICY, CIMDataType.UINT16_T, pThinProvisioningPolicy);
	}

	/**
	 * get
	 * ThinProvisioningPolicy
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getThinProvisioningPolicy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_THINPROVISIONINGPOLICY);
	}

	/**
	 * set
	 * ConsistentPointInTime
	 * @param pConsistentPointInTime Boolean
	 * @throws IllegalArgumentException
	 */
	public void setConsistentPointInTime(Boolean pConsistentPointInTime) throws IllegalArgumentException
	{
		if(pConsistentPointInTime == null)
		{
			throw new IllegalArgumentException();
		}
		// Stored with the BOOLEAN type tag; the wrapper object is passed as is.
		setPropertyValue(CPN_CONSISTENTPOINTINTIME, CIMDataType.BOOLEAN_T, pConsistentPointInTime);
	}

	/**
	 * get
	 * ConsistentPointInTime
	 * @return Boolean
	 */
	public Boolean getConsistentPointInTime()
	{
		// On the WS-Man path this was produced by getBooleanValue, where text other than "true" in
		// any case became FALSE.
		return (Boolean)mCimInstance.getPropertyValue(CPN_CONSISTENTPOINTINTIME);
	}

	/**
	 * set
	 * DeltaUpdateInterval
	 * @param pDeltaUpdateInterval CimDateTime
	 * @throws IllegalArgumentException
	 */
	public void setDeltaUpdateInterval(CIMDateTime pDeltaUpdateInterval) throws IllegalArgumentException
	{
		if(pDeltaUpdateInterval == null)
		{
			throw new IllegalArgumentException();
		}
		// Any CIMDateTime is accepted here, while typeConversion stores a CIMDateTimeInterval
		// under the same DATETIME type tag.
		setPropertyValue(CPN_DELTAUPDATEINTERVAL, CIMDataType.DATETIME_T, pDeltaUpdateInterval);
	}

	/**
	 * get
	 * DeltaUpdateInterval
	 * @return CIMDateTime
	 */
	public CIMDateTime getDeltaUpdateInterval()
	{
		// A CIMDateTimeInterval stored by typeConversion passes this cast because it is a
		// CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_DELTAUPDATEINTERVAL);
	}

	/**
	 * set
	 * Multihop
	 * @param pMultihop Uint16
	 * @throws IllegalArgumentException
	 */
	public void setMultihop(UnsignedInteger16 pMultihop) throws IllegalArgumentException
	{
		if(pMultihop == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MULTIHOP, CIMDataType.UINT16_T, pMultihop);
	}

	/**
	 * get
	 * Multihop
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getMultihop()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MULTIHOP);
	}

	/**
	 * set
	 * OnGroupOrListError
	 * @param pOnGroupOrListError Uint16
	 * @throws IllegalArgumentException
	 */
	public void setOnGroupOrListError(UnsignedInteger16 pOnGroupOrListError) throws IllegalArgumentException
	{
		if(pOnGroupOrListError == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ONGROUPORLISTERROR, CIMDataType.UINT16_T, pOnGroupOrListError);
	}

	/**
	 * get
	 * OnGroupOrListError
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getOnGroupOrListError()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ONGROUPORLISTERROR);
	}

	/**
	 * set
	 * CopyPriority
	 * @param pCopyPriority Uint16
	 * @throws IllegalArgumentException
	 */
	public void setCopyPriority(UnsignedInteger16 pCopyPriority) throws IllegalArgumentException
	{
		if(pCopyPriority == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COPYPRIORITY, CIMDataType.UINT16_T, pCopyPriority);
	}

	/**
	 * get
	 * CopyPriority
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getCopyPriority()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COPYPRIORITY);
	}

	/**
	 * Initialize after instantiation
	 * @param pHandle - ProviderHandle contains
	 * 		   WBEMClientConnection for querying and associations, logger, actualClassName
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Builds the typed replacement instance in two steps: first the converted properties, then a
	 * new object path, and only the final result is stored.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Covers twelve of the property names; Caption, Description, ElementName and
		// ConfigurationName are not listed and InstanceID is handled as a key below. An absent or
		// unconvertible property gives a CIMProperty whose value is null.
		CIMProperty[] propList =
				{
			new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
			new CIMProperty(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHANGEABLETYPE)),
			new CIMProperty(CPN_PAIRING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PAIRING)),
			new CIMProperty(CPN_UNEQUALGROUPSACTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_UNEQUALGROUPSACTION)),
			new CIMProperty(CPN_DESIREDCOPYMETHODOLOGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DESIREDCOPYMETHODOLOGY)),
			new CIMProperty(CPN_TARGETELEMENTSUPPLIER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETELEMENTSUPPLIER)),
			new CIMProperty(CPN_THINPROVISIONINGPOLICY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_THINPROVISIONINGPOLICY)),
			new CIMProperty(CPN_CONSISTENTPOINTINTIME, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CONSISTENTPOINTINTIME)),
			new CIMProperty(CPN_DELTAUPDATEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_DELTAUPDATEINTERVAL)),
			new CIMProperty(CPN_MULTIHOP, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MULTIHOP)),
			new CIMProperty(CPN_ONGROUPORLISTERROR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ONGROUPORLISTERROR)),
			new CIMProperty(CPN_COPYPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYPRIORITY)),
				};

		// Derived from pInstance so the converted properties are applied to a copy built from the
		// received instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Only InstanceID goes into the path keys, matching mKeys; its value is read as a String
		// with no parsing.
		CIMProperty[] keyProps =
		{
			new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};
		// Scheme, host, port, namespace, object name and XML schema name are copied from this path
		// so only the keys change.
		CIMObjectPath op = pInstance.getObjectPath();
		@SuppressWarnings("deprecation")
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,
			op.getXmlSchemaName());
		// The path is applied to tempInst, not pInstance, so the typed values from the first step
		// are kept in what is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns the value as is when it is already an UnsignedInteger64, else treats it as text to
	 * parse; for example "1024" becomes UnsignedInteger64 1024.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,  String pPropName)
	{
		UnsignedInteger64 propertyValue = null;

		CIMProperty property = pInstance.getProperty(pPropName);
		// A property missing from the instance skips all conversion and yields null.
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger64 )

			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				// A value that is neither UnsignedInteger64 nor String fails the cast, and text
				// the constructor rejects, such as "-1" or "abc", throws; both land in the catch.
				try
				{
					String strValue =  (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch( Throwable th)
				{
					// The failure is only printed, not rethrown, so the caller receives null and
					// typeConversion goes on with the remaining properties.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Used only for the InstanceID key; a non-String value fails the cast and the method returns
	 * null after printing the trace.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			try
			{
				propertyValue =  (String)property.getValue();
			}
			catch( Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Same shape as the 64-bit helper with a narrower range: "65535" converts, while "65536" or
	 * "-1" throws in the constructor and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,  String pPropName)
	{
		UnsignedInteger16 propertyValue = null;

		CIMProperty property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A value that already has the target type is passed through without any parsing.
			if( property.getValue() instanceof UnsignedInteger16 )

			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue =  (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance,  String pPropName)
	{
		Boolean propertyValue = null;

		// A missing property returns null, which differs from text that merely fails to read as
		// "true".
		CIMProperty property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A value already typed Boolean is returned as is; only String values go through the
			// parsing branch below.
			if( property.getValue() instanceof Boolean )

			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue =  (String)property.getValue();
					// new Boolean(String) never throws. Only "true" in any letter case gives TRUE,
					// while "1" and "yes" give FALSE, never null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance,  String pPropName)
	{
		CIMDateTimeInterval propertyValue = null;

		// An absent property yields null without any parsing attempt.
		CIMProperty property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A CIMDateTime that is not a CIMDateTimeInterval is not taken here. It then fails the
			// String cast below and comes back as null.
			if( property.getValue() instanceof CIMDateTimeInterval )
			{
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}
			else
			{
				try
				{
					String strValue =  (String)property.getValue();
					// Only interval text is accepted. Text the constructor cannot parse
					// is caught and yields null.
					propertyValue = new CIMDateTimeInterval(strValue);
				}
				catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		// Null here means the property was absent, had an unusable type, or held text that could
		// not be parsed.
		return propertyValue;
	}
}
