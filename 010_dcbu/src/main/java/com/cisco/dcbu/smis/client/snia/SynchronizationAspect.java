/*
 * Wraps one CIM instance of the synchronization-aspect class and reads and writes its fourteen
 * named properties through typed getters and setters. The constructor chooses how the instance is
 * stored. For a client whose string form contains "WSManClient", it runs typeConversion, which
 * turns the eight non-string properties into their CIM types using the private get...Value helpers
 * and rebuilds the object path with InstanceID as its only key. An instance from any other client
 * is stored unchanged. Getters read mCimInstance and cast the value, while setters reject null and
 * pass the value with its CIM type to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The synchronization aspect of a storage system, exposing the properties of
 * a SNIA_SynchronizationAspect instance.
 */
public class SynchronizationAspect extends CIMBase implements SNIA_SynchronizationAspect {
	private static final String mClassVersion = "2.19.0";

	/**
	 * Key names reported by getKeyPropertyNames; the single name here matches the single key that
	 * typeConversion puts into the rebuilt object path.
	 */
	private static final String[] mKeys = { "InstanceID" };

	// Property Names
	private static final String CPN_CONSISTENCYENABLED = "ConsistencyEnabled";

	private static final String CPN_CONSISTENCYTYPE = "ConsistencyType";

	private static final String CPN_COPYMETHODOLOGY = "CopyMethodology";

	private static final String CPN_COPYSTATUS = "CopyStatus";

	private static final String CPN_SOURCEELEMENT = "SourceElement";

	private static final String CPN_SYNCTYPE = "SyncType";

	/**
	 * WhenPointInTime is the only datetime property: its setter accepts any CIMDateTime, while
	 * typeConversion stores only the absolute form.
	 */
	private static final String CPN_WHENPOINTINTIME = "WhenPointInTime";

	private static final String CPN_CHANGEABLETYPE = "ChangeableType";

	private static final String CPN_CONFIGURATIONNAME = "ConfigurationName";

	private static final String CPN_ELEMENTNAME = "ElementName";

	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_CAPTION = "Caption";

	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Generation is the only 64-bit property, typed UINT64 both in its setter and in
	 * typeConversion.
	 */
	private static final String CPN_GENERATION = "Generation";

	public SynchronizationAspect(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch tests the client's toString text, not its class. On that path typeConversion
		// accepts values that are already typed or are strings and parses the strings; on the
		// other path values are kept exactly as the instance holds them.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Like every setter in this class, a null argument throws IllegalArgumentException before
	 * setPropertyValue runs, so no setter can clear a property to null.
	 */
	public void setConsistencyEnabled(final Boolean pConsistencyEnabled)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pConsistencyEnabled == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CONSISTENCYENABLED, CIMDataType.BOOLEAN_T, pConsistencyEnabled);
	}

	public Boolean getConsistencyEnabled() {
		// Like every getter here, this returns null when the property is absent or unset;
		// otherwise the stored value must already have the Java type named in the cast.
		return ((Boolean) mCimInstance.getPropertyValue(CPN_CONSISTENCYENABLED));
	}

	public void setConsistencyType(final UnsignedInteger16 pConsistencyType)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pConsistencyType == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CONSISTENCYTYPE, CIMDataType.UINT16_T, pConsistencyType);
	}

	public UnsignedInteger16 getConsistencyType() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONSISTENCYTYPE));
	}

	public void setCopyMethodology(final UnsignedInteger16 pCopyMethodology)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pCopyMethodology == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_COPYMETHODOLOGY, CIMDataType.UINT16_T, pCopyMethodology);
	}

	public UnsignedInteger16 getCopyMethodology() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYMETHODOLOGY));
	}

	public void setCopyStatus(final UnsignedInteger16 pCopyStatus)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pCopyStatus == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_COPYSTATUS, CIMDataType.UINT16_T, pCopyStatus);
	}

	public UnsignedInteger16 getCopyStatus() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYSTATUS));
	}

	public void setSourceElement(final String pSourceElement) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pSourceElement == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SOURCEELEMENT, CIMDataType.STRING_T, pSourceElement);
	}

	public String getSourceElement() {
		return ((String) mCimInstance.getPropertyValue(CPN_SOURCEELEMENT));
	}

	public void setSyncType(final UnsignedInteger16 pSyncType) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pSyncType == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYNCTYPE, CIMDataType.UINT16_T, pSyncType);
	}

	public UnsignedInteger16 getSyncType() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SYNCTYPE));
	}

	public void setWhenPointInTime(final CIMDateTime pWhenPointInTime)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pWhenPointInTime == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_WHENPOINTINTIME, CIMDataType.DATETIME_T, pWhenPointInTime);
	}

	public CIMDateTime getWhenPointInTime() {
		// After typeConversion the stored value is a CIMDateTimeAbsolute, a subclass of
		// CIMDateTime, so this cast holds on that path too.
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENPOINTINTIME));
	}

	public void setChangeableType(final UnsignedInteger16 pChangeableType)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pChangeableType == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType);
	}

	public UnsignedInteger16 getChangeableType() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CHANGEABLETYPE));
	}

	public void setConfigurationName(final String pConfigurationName)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pConfigurationName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CONFIGURATIONNAME, CIMDataType.STRING_T, pConfigurationName);
	}

	public String getConfigurationName() {
		return ((String) mCimInstance.getPropertyValue(CPN_CONFIGURATIONNAME));
	}

	public void setElementName(final String pElementName) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(final String pCaption) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(final String pDescription) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setGeneration(final UnsignedInteger64 pGeneration)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pGeneration == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}

	public UnsignedInteger64 getGeneration() {
		return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION));
	}

	public void initialize(final ProviderHandle pHandle) throws WBEMException {
		// intentionally empty
	}

	/**
	 * Called only from the constructor. SourceElement, ConfigurationName, ElementName, Caption and
	 * Description are not in propList and keep the values pInstance holds, while InstanceID goes
	 * only into the path keys. A helper that cannot read or parse a value returns null, and that
	 * null is passed to deriveInstance as the property's value.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// convert the typed properties and store them in an array
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<Boolean>(CPN_CONSISTENCYENABLED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_CONSISTENCYENABLED)),
				new CIMProperty<UnsignedInteger16>(CPN_CONSISTENCYTYPE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_CONSISTENCYTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_COPYMETHODOLOGY,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_COPYMETHODOLOGY)),
				new CIMProperty<UnsignedInteger16>(CPN_COPYSTATUS,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_COPYSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_SYNCTYPE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_SYNCTYPE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_WHENPOINTINTIME,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_WHENPOINTINTIME)),
				new CIMProperty<UnsignedInteger16>(CPN_CHANGEABLETYPE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_CHANGEABLETYPE)),
				new CIMProperty<UnsignedInteger64>(CPN_GENERATION,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_GENERATION)) };
		// override with array
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// assign key property

		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(
				CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,
						CPN_INSTANCEID)) };
		// The path comes from pInstance, not tempInst. The new path keeps its scheme, host, port,
		// namespace, class name and XML schema name, but its key list becomes just InstanceID, so
		// any other keys the source path had are dropped.
		CIMObjectPath op = pInstance.getObjectPath();
		// override key properties
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());
		// Deriving the path from tempInst, after the properties, lets the stored instance carry
		// both the typed property values and the rebuilt key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, its value is null, or it is neither a Boolean nor a
	 * String. A string becomes true only when it equals "true" ignoring case, so "yes" and "1" give
	 * false.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof java.lang.Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				// we need to convert
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// Every helper catches failures this way, so no conversion error reaches the
					// constructor; the stack trace goes to standard error and the helper returns
					// null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A value that is already an UnsignedInteger16 is returned as is; otherwise it is parsed as a
	 * decimal string. For example, "42" gives 42, while "70000" (above 65535), "-1", "abc" or a
	 * non-String value each throw inside the try and yield null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				// we need to convert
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
	 * Only an absolute datetime passes the instanceof test. A CIMDateTimeInterval fails the String
	 * cast and gives null. A string is parsed by the CIMDateTimeAbsolute constructor, and any
	 * parse error also gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				// we need to convert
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
	 * No conversion is done here: a non-String value, such as an object path, throws
	 * ClassCastException and null is returned. For InstanceID, that null becomes the key value in
	 * the rebuilt path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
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
	 * Same pattern as the 16-bit helper, over the range 0 to 2^64-1. For example, "0" and
	 * "18446744073709551615" parse, while "18446744073709551616" or "-5" throw and give null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				// we need to convert
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
