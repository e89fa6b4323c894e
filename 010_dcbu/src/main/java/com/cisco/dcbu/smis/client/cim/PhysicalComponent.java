/*
 * Wraps one CIM physical-component instance and exposes each of its properties through a typed
 * getter and setter keyed by a property-name constant. The constructor decides how the instance is
 * stored: for a WS-Man client it first passes through typeConversion, which uses the private
 * get...Value helpers to turn text values into UnsignedInteger16, Boolean, CIMDateTimeAbsolute or
 * array values and then rebuilds the object path from the Tag and CreationClassName keys. Setters
 * reject null and then pass the name, CIM data type and value to the inherited setPropertyValue.
 * Getters read the inherited mCimInstance and cast the stored value to the expected Java type.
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
 * Property names, CIM types and key names here must stay in step with typeConversion, which
 * rebuilds the values and the key list with the same constants.
 */
public class PhysicalComponent extends CIMBase implements
		CIM_PhysicalComponent {

	/**
	 * The instance is handed to super first, and then once more through either typeConversion or
	 * setCIMInstance, so the subclass decides which form of the instance is kept.
	 */
	public PhysicalComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The client type is detected only by a substring of its toString text. Any client whose
		// text lacks "WSManClient" keeps the incoming instance unchanged, so its values must
		// already carry the Java types the getters cast to.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
		
	}


	/**
	 * getClassVersion returns this fixed text whatever the instance holds.
	 */
	private final static String mClassVersion   = "2.8.0";
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	
	
	/**
	 * The same two names, in the same order, become the key properties of the object path that
	 * typeConversion builds. The static array itself is returned to callers, so a change made
	 * through it would be seen by every instance.
	 */
	private final static String[] mKeys = new String [] {
		"Tag",
		"CreationClassName"
	};
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	
	
	private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
	
	/**
	 * Every setter here follows this pattern. A null argument throws an IllegalArgumentException
	 * without a message, so none of these methods can clear a property.
	 */
	@Override 
	public void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException {
		if (pRemovalConditions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REMOVALCONDITIONS,CIMDataType.UINT16_T, pRemovalConditions);
	}
	
	@Override
	public UnsignedInteger16 getRemovalConditions() {
		// Every getter here casts whatever the instance holds under the name. A value of another
		// Java type, for example text left by an unconverted WS-Man response, fails the cast with
		// a ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
	}

	
	
	private static final String CPN_REMOVABLE = "Removable";
	
	@Override 
	public void setRemovable(Boolean pRemovable) throws IllegalArgumentException {
		if (pRemovable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REMOVABLE,CIMDataType.BOOLEAN_T, pRemovable);
	}
	
	@Override
	public Boolean getRemovable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_REMOVABLE);
	}

	
	
	private static final String CPN_REPLACEABLE = "Replaceable";
	
	@Override 
	public void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException {
		if (pReplaceable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REPLACEABLE,CIMDataType.BOOLEAN_T, pReplaceable);
	}
	
	@Override
	public Boolean getReplaceable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_REPLACEABLE);
	}

	
	
	private static final String CPN_HOTSWAPPABLE = "HotSwappable";
	
	@Override 
	public void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException {
		if (pHotSwappable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HOTSWAPPABLE,CIMDataType.BOOLEAN_T, pHotSwappable);
	}
	
	@Override
	public Boolean getHotSwappable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
	}

	
	
	private static final String CPN_TAG = "Tag";
	
	/**
	 * Tag is one of the two key properties in mKeys. Setting it goes through setPropertyValue like
	 * any other property.
	 */
	@Override 
	public void setTag(String pTag) throws IllegalArgumentException {
		if (pTag == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TAG,CIMDataType.STRING_T, pTag);
	}
	
	@Override
	public String getTag() {
		return (String) mCimInstance.getPropertyValue(CPN_TAG);
	}

	
	
	private static final String CPN_DESCRIPTION = "Description";
	
	@Override 
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	
	
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	
	@Override 
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, pCreationClassName);
	}
	
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	
	
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	@Override 
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	
	
	private static final String CPN_MANUFACTURER = "Manufacturer";
	
	@Override 
	public void setManufacturer(String pManufacturer) throws IllegalArgumentException {
		if (pManufacturer == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTURER,CIMDataType.STRING_T, pManufacturer);
	}
	
	@Override
	public String getManufacturer() {
		return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	}

	
	
	private static final String CPN_MODEL = "Model";
	
	@Override 
	public void setModel(String pModel) throws IllegalArgumentException {
		if (pModel == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODEL,CIMDataType.STRING_T, pModel);
	}
	
	@Override
	public String getModel() {
		return (String) mCimInstance.getPropertyValue(CPN_MODEL);
	}

	
	
	private static final String CPN_SKU = "SKU";
	
	@Override 
	public void setSKU(String pSKU) throws IllegalArgumentException {
		if (pSKU == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SKU,CIMDataType.STRING_T, pSKU);
	}
	
	@Override
	public String getSKU() {
		return (String) mCimInstance.getPropertyValue(CPN_SKU);
	}

	
	
	private static final String CPN_SERIALNUMBER = "SerialNumber";
	
	@Override 
	public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException {
		if (pSerialNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERIALNUMBER,CIMDataType.STRING_T, pSerialNumber);
	}
	
	@Override
	public String getSerialNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	}

	
	
	private static final String CPN_VERSION = "Version";
	
	@Override 
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION,CIMDataType.STRING_T, pVersion);
	}
	
	@Override
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	
	
	private static final String CPN_PARTNUMBER = "PartNumber";
	
	@Override 
	public void setPartNumber(String pPartNumber) throws IllegalArgumentException {
		if (pPartNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTNUMBER,CIMDataType.STRING_T, pPartNumber);
	}
	
	@Override
	public String getPartNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_PARTNUMBER);
	}

	
	
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	
	@Override 
	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_T, pOtherIdentifyingInfo);
	}
	
	@Override
	public String getOtherIdentifyingInfo() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	
	
	private static final String CPN_POWEREDON = "PoweredOn";
	
	@Override 
	public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException {
		if (pPoweredOn == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWEREDON,CIMDataType.BOOLEAN_T, pPoweredOn);
	}
	
	@Override
	public Boolean getPoweredOn() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWEREDON);
	}

	
	
	private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
	
	@Override 
	public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException {
		if (pManufactureDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTUREDATE,CIMDataType.DATETIME_T, pManufactureDate);
	}
	
	@Override
	public CIMDateTime getManufactureDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
	}

	
	
	private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
	
	@Override 
	public void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException {
		if (pVendorEquipmentType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDOREQUIPMENTTYPE,CIMDataType.STRING_T, pVendorEquipmentType);
	}
	
	@Override
	public String getVendorEquipmentType() {
		return (String) mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
	}

	
	
	private static final String CPN_USERTRACKING = "UserTracking";
	
	@Override 
	public void setUserTracking(String pUserTracking) throws IllegalArgumentException {
		if (pUserTracking == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERTRACKING,CIMDataType.STRING_T, pUserTracking);
	}
	
	@Override
	public String getUserTracking() {
		return (String) mCimInstance.getPropertyValue(CPN_USERTRACKING);
	}

	
	
	private static final String CPN_CANBEFRUED = "CanBeFRUed";
	
	@Override 
	public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException {
		if (pCanBeFRUed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CANBEFRUED,CIMDataType.BOOLEAN_T, pCanBeFRUed);
	}
	
	@Override
	public Boolean getCanBeFRUed() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CANBEFRUED);
	}

	
	
	private static final String CPN_INSTALLDATE = "InstallDate";
	
	@Override 
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T, pInstallDate);
	}
	
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	
	
	private static final String CPN_NAME = "Name";
	
	@Override 
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T, pName);
	}
	
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	
	
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	
	@Override 
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	
	
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	
	@Override 
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	
	
	private static final String CPN_STATUS = "Status";
	
	@Override 
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T, pStatus);
	}
	
	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	
	
	private static final String CPN_HEALTHSTATE = "HealthState";
	
	@Override 
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T, pHealthState);
	}
	
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	
	
	private static final String CPN_INSTANCEID = "InstanceID";
	
	@Override 
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	
	
	private static final String CPN_CAPTION = "Caption";
	
	@Override 
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	
	/**
	 * Does nothing, so the provider handle is neither kept nor used by this class.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException  {
	}
	

	// WSMAN delivers property values with lost types; rebuild the instance with the proper CIM types
	private void typeConversion(CIMInstance pInstance) {
		
		// Only the non-string and string-array properties are listed here. String properties keep
		// whatever value came in. A property that is missing or fails to convert is passed on with
		// a null value of its declared type.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS)),
				
				new CIMProperty<Boolean>(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REMOVABLE)),
				
				new CIMProperty<Boolean>(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPLACEABLE)),
				
				new CIMProperty<Boolean>(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HOTSWAPPABLE)),
				
				new CIMProperty<Boolean>(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWEREDON)),
				
				new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),
				
				new CIMProperty<Boolean>(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANBEFRUED)),
				
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		
		// The result is a separate instance carrying the converted values. pInstance is still read
		// below for the keys and the original path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are read as plain strings with the same literal names as mKeys. A missing key, or a
		// key whose value is not a String, ends up with a null value rather than an exception.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>("Tag", CIMDataType.STRING_T, getStringValue(pInstance, "Tag")),
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName"))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path, and only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
				 op.getHost(), 
				 op.getPort(), 
				 op.getNamespace(), 
				 op.getObjectName(),
				 keyProps,
				 op.getXmlSchemaName());
		
		
		// Properties are converted first and the path is attached last. Only this final instance,
		// with both changes, is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
		
	}
	
	/**
	 * A value that is already UnsignedInteger16 is returned as is. Otherwise the value is cast to
	 * String and parsed, so "5" gives 5. A non-text value, text such as "abc", or a number outside
	 * 0 to 65535 such as "70000" throws inside the try. The error is printed and null is returned.
	 * A missing property also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// attempt to convert to UnsignedInteger16 class
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
					
				} catch (Throwable th) {
					// in trouble
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A string never fails here. Boolean(String) yields true only for "true" in any letter case and
	 * false for any other text, so "yes" or "1" become false, not null. Null is returned when the
	 * property is missing, its value is null, or the value is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// attempt to convert to Boolean class
					String strValue = (String)property.getValue();
					// The explicit null test keeps a null value as null, because the
					// Boolean(String) constructor would turn null into false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
					
				} catch (Throwable th) {
					// in trouble
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * The value is only cast, never parsed. For example, an UnsignedInteger16 value fails the
	 * cast, the ClassCastException is printed, and null is returned.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				// attempt to convert to String class
				propertyValue = (String)property.getValue();
				
			} catch (Throwable th) {
				// in trouble
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * A value that is already CIMDateTimeAbsolute is kept. Otherwise it must be text in the CIM
	 * absolute date-time format accepted by the CIMDateTimeAbsolute(String) constructor. Text in
	 * any other format throws, and so does a stored interval value because it is not a String.
	 * Either failure is printed and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					// attempt to convert to CIMDateTimeAbsolute class
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
					
				} catch (Throwable th) {
					// in trouble
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Three shapes are accepted: an UnsignedInteger16[] is returned unchanged; a String[] is
	 * converted element by element; a single String becomes a one-element array. For example,
	 * {"2","5"} gives [2, 5], "2" gives [2], and an empty String[] gives an empty result.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// treat the value as a string array or a single string and convert to UnsignedInteger16 array.
					if (property.getValue() instanceof String[]) {
						// attempt to convert to String[] class
						String[] strValueArr = (String[])property.getValue();
						
						if (strValueArr != null) {
							// The result is sized to the input, so the element order of the text
							// array is kept in the converted array.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx < propertyValue.length; ndx++) {
								// One unparsable element, for example "x" in {"2","x"}, throws out
								// of the loop and abandons the whole array.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
						
					} else {
						// attempt to convert to String class
						String strValue = (String)property.getValue();
						
						// A single text value is wrapped in a one-element array, so callers always
						// get an array or null. A null value also reaches this branch, fails to
						// parse in the constructor, and yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// in trouble
					th.printStackTrace();
					// Clearing the result here ensures that an array filled only up to the failing
					// element is never returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
}
