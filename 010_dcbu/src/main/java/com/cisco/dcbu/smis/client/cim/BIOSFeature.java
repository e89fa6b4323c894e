/*
 * Wraps a CIM instance describing one BIOS feature and gives typed getters and setters for its
 * properties. The constructor chooses a path by the client's text. When that text contains
 * "WSManClient", typeConversion turns values that may arrive as strings into UINT16, UINT16 array
 * and datetime properties, and rebuilds the object path from the five key properties. An instance
 * from any other client is stored unchanged. Setters refuse null and pass the property name, its
 * CIM type and the value to the inherited setPropertyValue, while getters read the inherited
 * mCimInstance and cast.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class represents an individual setting or capability available to the
 * BIOS running on a platform.
 */
public class BIOSFeature extends CIMBase implements CIM_BIOSFeature {
	/**
	 * Returned unchanged by getClassVersion; no other code here reads it.
	 */
	private static final String mClassVersion = "2.6.0"; //$NON-NLS-1$

	/**
	 * The key property names: { "IdentifyingNumber", "ProductName", "Vendor",
	 * "Version", "Name" }.
	 */
	private static final String[] mKeys = new String[] { "IdentifyingNumber", "ProductName", "Vendor", "Version", "Name" }; //$NON-NLS-1$

	/** Identifies the property Characteristics. */
	private static final String CPN_CHARACTERISTICS = "Characteristics"; //$NON-NLS-1$

	/**
	 * Identifies the property CharacteristicDescriptions.
	 */
	private static final String CPN_CHARACTERISTICDESCRIPTIONS = "CharacteristicDescriptions"; //$NON-NLS-1$

	/** Identifies the property IdentifyingNumber. */
	private static final String CPN_IDENTIFYINGNUMBER = "IdentifyingNumber"; //$NON-NLS-1$

	/** Identifies the property ProductName. */
	private static final String CPN_PRODUCTNAME = "ProductName"; //$NON-NLS-1$

	/** Identifies the property Vendor. */
	private static final String CPN_VENDOR = "Vendor"; //$NON-NLS-1$

	/** Identifies the property Version. */
	private static final String CPN_VERSION = "Version"; //$NON-NLS-1$

	/** Identifies the property Name. */
	private static final String CPN_NAME = "Name"; //$NON-NLS-1$

	/** Identifies the property InstallDate. */
	private static final String CPN_INSTALLDATE = "InstallDate"; //$NON-NLS-1$

	/**
	 * Identifies the property OperationalStatus.
	 */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; //$NON-NLS-1$

	/**
	 * Identifies the property StatusDescriptions.
	 */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; //$NON-NLS-1$

	/** Identifies the property Status. */
	private static final String CPN_STATUS = "Status"; //$NON-NLS-1$

	/** Identifies the property HealthState. */
	private static final String CPN_HEALTHSTATE = "HealthState"; //$NON-NLS-1$

	/** Identifies the property InstanceID. */
	private static final String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-1$

	/** Identifies the property Caption. */
	private static final String CPN_CAPTION = "Caption"; //$NON-NLS-1$

	/** Identifies the property Description. */
	private static final String CPN_DESCRIPTION = "Description"; //$NON-NLS-1$

	/** Identifies the property ElementName. */
	private static final String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-1$

	/** Constructor. */
	public BIOSFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the instance before any conversion. The branch below then calls
		// setCIMInstance with either the converted copy or the original, so on the WS-Man path the
		// last instance handed to setCIMInstance is the converted one.
		super(pWBEMClient, pCIMInstance);
		// The test looks only at the client's toString text. pWBEMClient must therefore not be
		// null, since calling toString on null throws NullPointerException. A client whose text
		// lacks "WSManClient" skips conversion whatever types its values have.
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			// On this path values keep whatever types the instance already carries, so each getter
			// cast relies on the instance holding the declared CIM types.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get class version.
	 * 
	 * @return Class version.
	 */
	public String getClassVersion() {
		// Same fixed string for every instance, independent of the wrapped CIM instance.
		return mClassVersion;
	}

	/**
	 * Get key property names.
	 * 
	 * @return Key property names.
	 */
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, not a copy, so a caller that writes into it
		// changes the key list seen by every instance. Its five names, in this order, are the keys
		// typeConversion puts into the object path.
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setCharacteristics(UnsignedInteger16[])
	 */
	public void setCharacteristics(UnsignedInteger16[] pCharacteristics)
			throws IllegalArgumentException {
		// Null is refused here and in every setter below, so no setter can clear a property. The
		// value goes to setPropertyValue tagged as a UINT16 array.
		if (pCharacteristics == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T, pCharacteristics);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getCharacteristics()
	 */
	public UnsignedInteger16[] getCharacteristics() {
		// After typeConversion this value is an UnsignedInteger16 array or null, so the cast
		// holds. A value of any other type, such as a String array on an unconverted instance,
		// makes the cast throw ClassCastException.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_CHARACTERISTICS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setCharacteristicDescriptions(String[])
	 */
	public void setCharacteristicDescriptions(String[] pCharacteristicDescriptions)
			throws IllegalArgumentException {
		if (pCharacteristicDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// Stored as a STRING array; typeConversion rebuilds this property through
		// getStringArrValue rather than keeping it as delivered.
		setPropertyValue(CPN_CHARACTERISTICDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCharacteristicDescriptions);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getCharacteristicDescriptions()
	 */
	public String[] getCharacteristicDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_CHARACTERISTICDESCRIPTIONS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setIdentifyingNumber(String)
	 */
	public void setIdentifyingNumber(String pIdentifyingNumber)
			throws IllegalArgumentException {
		if (pIdentifyingNumber == null) {
			throw new IllegalArgumentException();
		}
		// IdentifyingNumber is the first of the five key names in mKeys; typeConversion reads it
		// with getStringValue when building the object path.
		setPropertyValue(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, pIdentifyingNumber);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getIdentifyingNumber()
	 */
	public String getIdentifyingNumber() {
		// The scalar string properties are not rebuilt by typeConversion, so this returns the
		// value delivered with the instance, or null when the property is absent.
		return (String) mCimInstance.getPropertyValue(CPN_IDENTIFYINGNUMBER);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setProductName(String)
	 */
	public void setProductName(String pProductName)
			throws IllegalArgumentException {
		if (pProductName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRODUCTNAME, CIMDataType.STRING_T, pProductName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getProductName()
	 */
	public String getProductName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRODUCTNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setVendor(String)
	 */
	public void setVendor(String pVendor) throws IllegalArgumentException {
		if (pVendor == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDOR, CIMDataType.STRING_T, pVendor);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getVendor()
	 */
	public String getVendor() {
		return (String) mCimInstance.getPropertyValue(CPN_VENDOR);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setVersion(String)
	 */
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getVersion()
	 */
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setName(String)
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getName()
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setInstallDate(CIMDateTime)
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		// Any CIMDateTime is accepted here, absolute or interval, while typeConversion only ever
		// produces a CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getInstallDate()
	 */
	public CIMDateTime getInstallDate() {
		// The cast to the common type CIMDateTime succeeds for both absolute and interval values.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setOperationalStatus(UnsignedInteger16[])
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// OperationalStatus has the same shape as Characteristics. On the WS-Man path it comes
		// from getUnsignedInteger16ArrValue, so a single string value there ends up as a
		// one-element array.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getOperationalStatus()
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setStatusDescriptions(String[])
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getStatusDescriptions()
	 */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setStatus(String)
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		// Status stays a plain string and is not touched by typeConversion.
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getStatus()
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setHealthState(UnsignedInteger16)
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		// HealthState is the only scalar UINT16 property here; on the WS-Man path it comes from
		// getUnsignedInteger16Value.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getHealthState()
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setInstanceID(String)
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		// InstanceID is not among the five names in mKeys, so it plays no part in the object path
		// typeConversion builds.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getInstanceID()
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setCaption(String)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getCaption()
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setDescription(String)
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getDescription()
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#setElementName(String)
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeature#getElementName()
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Initialize the instance.
	 * 
	 * @param pHandle
	 *            Provider handle
	 * 
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts the string-typed property values of a WS-Man instance into
	 * their CIM types and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Only the four non-string properties and the two string arrays are rebuilt. The scalar
		// string properties keep the values delivered with the instance. A property that is absent
		// or fails to convert is passed with a null value rather than skipped.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16[]>(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CHARACTERISTICS)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_CHARACTERISTICDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CHARACTERISTICDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance returns a new instance carrying these six typed properties and leaves
		// pInstance as it was. The remaining properties, including the five keys, keep the values
		// delivered with the instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values are read again from pInstance, not from tempInst, in the same order as
		// mKeys. getStringValue yields null for a key whose value is not a String.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IDENTIFYINGNUMBER)),
				new CIMProperty<String>(CPN_PRODUCTNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTNAME)),
				new CIMProperty<String>(CPN_VENDOR, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VENDOR)),
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		// Only the key list changes: scheme, host, port, namespace, class name and XML schema name
		// are copied from the original path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(), 
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		// The new path is attached to tempInst, not pInstance, so the result keeps both the typed
		// properties and the rebuilt keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Builds a UINT16 array from one of three value shapes. An UnsignedInteger16 array is returned
	 * as is, and a String array is parsed element by element. Any other value is read as a single
	 * string and becomes a one-element array. For example, {"2","3"} gives [2, 3] and "5" gives
	 * [5]. An absent property gives null without printing anything.
	 */
	@SuppressWarnings("unchecked")
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A property whose value is null fails both instanceof tests and reaches the
			// single-string case below.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else {
				try {
					if (property.getValue() instanceof String[]) {
						// The unchecked cast itself checks nothing; the instanceof test above is
						// what ensures the value really is a String array.
						CIMProperty<String[]> prop = (CIMProperty<String[]>) property;
						String strValue[] = prop.getValue();
						if (strValue != null) {
							// A failure part way through gives null: {"2","x"} gives null.
							propertyValue = new UnsignedInteger16[strValue.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValue[ndx]);
							}
						}
					}
					else {
						// If the value is neither a String array nor a String, such as an Integer,
						// reading it into strValue throws ClassCastException, which the catch
						// turns into null.
						CIMProperty<String> prop = (CIMProperty<String>) property;
						String strValue = prop.getValue();
						
						propertyValue = new UnsignedInteger16[1];
						// The text must parse as a number from 0 to 65535. For example, "70000" or
						// "abc" makes the constructor throw, and the result becomes null.
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					// Conversion errors are printed and swallowed so that one bad value cannot
					// stop construction. The caller gets null.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Returns the property's value when it is a String. A value of another type throws
	 * ClassCastException when assigned to propertyValue, and the catch leaves null. An absent
	 * property also gives null.
	 */
	@SuppressWarnings("unchecked")
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				CIMProperty<String> prop = (CIMProperty<String>) property;
				propertyValue = prop.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Gives a CIMDateTimeAbsolute either as delivered or parsed from a string value. An unparsable
	 * string prints a stack trace and gives null. So does a value of another type, such as a
	 * CIMDateTimeInterval, because assigning it to a String throws.
	 */
	@SuppressWarnings("unchecked")
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else {
				try {
					CIMProperty<String> prop = (CIMProperty<String>) property;
					String strValue = prop.getValue();
					
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}

		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern for a scalar UINT16: an UnsignedInteger16 value is returned as is, and any
	 * other value is read as text and parsed. So "12" gives 12, while "abc" or "70000" prints a
	 * stack trace and gives null.
	 */
	@SuppressWarnings("unchecked")
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					CIMProperty<String> prop = (CIMProperty<String>) property;
					String strValue = prop.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
}
