/*
 * Wraps one CIM card instance fetched through a WBEM client, offering a typed getter and a
 * null-rejecting setter for each property, and invoking two extrinsic methods on the server. The
 * constructor picks one of two paths. When the client's string form contains "WSManClient",
 * typeConversion rebuilds the instance so that non-string properties carry their CIM types and the
 * object path carries the two key properties. Otherwise the instance is stored as given. Getters
 * and setters then work on the stored instance held by the base class through mCimInstance and
 * setPropertyValue, while the private get*Value helpers each read one property, falling back to
 * parsing a string and returning null on failure.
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

public class Card extends CIMBase implements CIM_Card {

	/**
	 * Returned unchanged by getClassVersion, and nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.8.0";

	/**
	 * Key property names returned by getKeyPropertyNames. typeConversion builds its object-path
	 * keys from the same two names, Tag and CreationClassName, so a change here must be matched
	 * there.
	 */
	private static final String[] mKeys = {"Tag","CreationClassName"};

	/**
	 * Each CPN_ constant is the exact property name shared by the matching getter, setter and
	 * typeConversion entry. Lookups are by this string, so all three places must use the constant
	 * rather than a literal.
	 */
	private static final String CPN_HOSTINGBOARD = "HostingBoard";

	private static final String CPN_SLOTLAYOUT = "SlotLayout";

	private static final String CPN_REQUIRESDAUGHTERBOARD = "RequiresDaughterBoard";

	private static final String CPN_SPECIALREQUIREMENTS = "SpecialRequirements";

	private static final String CPN_REQUIREMENTSDESCRIPTION = "RequirementsDescription";

	private static final String CPN_OPERATINGVOLTAGES = "OperatingVoltages";

	private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";

	private static final String CPN_REMOVABLE = "Removable";

	private static final String CPN_REPLACEABLE = "Replaceable";

	private static final String CPN_HOTSWAPPABLE = "HotSwappable";

	private static final String CPN_HEIGHT = "Height";

	private static final String CPN_DEPTH = "Depth";

	private static final String CPN_WIDTH = "Width";

	private static final String CPN_WEIGHT = "Weight";

	private static final String CPN_PACKAGETYPE = "PackageType";

	private static final String CPN_OTHERPACKAGETYPE = "OtherPackageType";

	private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";

	private static final String CPN_TAG = "Tag";

	private static final String CPN_DESCRIPTION = "Description";

	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

	private static final String CPN_ELEMENTNAME = "ElementName";

	private static final String CPN_MANUFACTURER = "Manufacturer";

	private static final String CPN_MODEL = "Model";

	private static final String CPN_SKU = "SKU";

	private static final String CPN_SERIALNUMBER = "SerialNumber";

	private static final String CPN_VERSION = "Version";

	private static final String CPN_PARTNUMBER = "PartNumber";

	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

	private static final String CPN_POWEREDON = "PoweredOn";

	private static final String CPN_MANUFACTUREDATE = "ManufactureDate";

	private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";

	private static final String CPN_USERTRACKING = "UserTracking";

	private static final String CPN_CANBEFRUED = "CanBeFRUed";

	private static final String CPN_INSTALLDATE = "InstallDate";

	private static final String CPN_NAME = "Name";

	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	private static final String CPN_STATUS = "Status";

	private static final String CPN_HEALTHSTATE = "HealthState";

	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_CAPTION = "Caption";

	/**
	 * The instance is handed to super first and then stored again by one of the two branches. On
	 * the WS-Man branch the stored object is the rebuilt copy, not pCIMInstance itself.
	 */
	public Card(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client counts as WS-Man only by its toString text containing "WSManClient". A client
		// whose string form lacks that text takes the plain path, and its property values are then
		// cast by the getters exactly as received.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else 
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: a null argument is rejected before setPropertyValue is
	 * reached, so these setters can never clear a property. The CIMDataType passed must agree with
	 * the getter's cast, here BOOLEAN_T with Boolean.
	 */
	public void setHostingBoard(Boolean pHostingBoard) throws IllegalArgumentException {
		if (pHostingBoard == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HOSTINGBOARD, CIMDataType.BOOLEAN_T, pHostingBoard);
	}

	/**
	 * Every getter casts the raw property value. On the WS-Man path typeConversion has already
	 * given non-string properties their typed values. On the other path a value of another class,
	 * such as a String here, makes the cast throw ClassCastException.
	 */
	public Boolean getHostingBoard() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_HOSTINGBOARD);
	}

	public void setSlotLayout(String pSlotLayout) throws IllegalArgumentException {
		if (pSlotLayout == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SLOTLAYOUT, CIMDataType.STRING_T, pSlotLayout);
	}

	public String getSlotLayout() {
		return (String) mCimInstance.getPropertyValue(CPN_SLOTLAYOUT);
	}

	public void setRequiresDaughterBoard(Boolean pRequiresDaughterBoard) throws IllegalArgumentException {
		if (pRequiresDaughterBoard == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUIRESDAUGHTERBOARD, CIMDataType.BOOLEAN_T, pRequiresDaughterBoard);
	}

	public Boolean getRequiresDaughterBoard() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_REQUIRESDAUGHTERBOARD);
	}

	public void setSpecialRequirements(Boolean pSpecialRequirements) throws IllegalArgumentException {
		if (pSpecialRequirements == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPECIALREQUIREMENTS, CIMDataType.BOOLEAN_T, pSpecialRequirements);
	}

	public Boolean getSpecialRequirements() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SPECIALREQUIREMENTS);
	}

	public void setRequirementsDescription(String pRequirementsDescription) throws IllegalArgumentException {
		if (pRequirementsDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUIREMENTSDESCRIPTION, CIMDataType.STRING_T, pRequirementsDescription);
	}

	public String getRequirementsDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_REQUIREMENTSDESCRIPTION);
	}

	/**
	 * Voltages are signed 16-bit, SINT16_ARRAY_T with Short[]. This differs from the unsigned
	 * UINT16 properties such as RemovalConditions, so the two must not be mixed when adding
	 * properties.
	 */
	public void setOperatingVoltages(Short[] pOperatingVoltages) throws IllegalArgumentException {
		if (pOperatingVoltages == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATINGVOLTAGES, CIMDataType.SINT16_ARRAY_T, pOperatingVoltages);
	}

	public Short[] getOperatingVoltages() {
		return (Short[]) mCimInstance.getPropertyValue(CPN_OPERATINGVOLTAGES);
	}

	/**
	 * RemovalConditions, PackageType and HealthState are UINT16 scalars. On the WS-Man path their
	 * string form must be a decimal from 0 to 65535, or the stored value becomes null.
	 */
	public void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException {
		if (pRemovalConditions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, pRemovalConditions);
	}

	public UnsignedInteger16 getRemovalConditions() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
	}

	public void setRemovable(Boolean pRemovable) throws IllegalArgumentException {
		if (pRemovable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, pRemovable);
	}

	public Boolean getRemovable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_REMOVABLE);
	}

	public void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException {
		if (pReplaceable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, pReplaceable);
	}

	public Boolean getReplaceable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_REPLACEABLE);
	}

	public void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException {
		if (pHotSwappable == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, pHotSwappable);
	}

	public Boolean getHotSwappable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
	}

	public void setHeight(Float pHeight) throws IllegalArgumentException {
		if (pHeight == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEIGHT, CIMDataType.REAL32_T, pHeight);
	}

	public Float getHeight() {
		return (Float) mCimInstance.getPropertyValue(CPN_HEIGHT);
	}

	public void setDepth(Float pDepth) throws IllegalArgumentException {
		if (pDepth == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPTH, CIMDataType.REAL32_T, pDepth);
	}

	public Float getDepth() {
		return (Float) mCimInstance.getPropertyValue(CPN_DEPTH);
	}

	public void setWidth(Float pWidth) throws IllegalArgumentException {
		if (pWidth == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_WIDTH, CIMDataType.REAL32_T, pWidth);
	}

	public Float getWidth() {
		return (Float) mCimInstance.getPropertyValue(CPN_WIDTH);
	}

	public void setWeight(Float pWeight) throws IllegalArgumentException {
		if (pWeight == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_WEIGHT, CIMDataType.REAL32_T, pWeight);
	}

	public Float getWeight() {
		return (Float) mCimInstance.getPropertyValue(CPN_WEIGHT);
	}

	public void setPackageType(UnsignedInteger16 pPackageType) throws IllegalArgumentException {
		if (pPackageType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PACKAGETYPE, CIMDataType.UINT16_T, pPackageType);
	}

	public UnsignedInteger16 getPackageType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGETYPE);
	}

	public void setOtherPackageType(String pOtherPackageType) throws IllegalArgumentException {
		if (pOtherPackageType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, pOtherPackageType);
	}

	public String getOtherPackageType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE);
	}

	public void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException {
		if (pVendorCompatibilityStrings == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, pVendorCompatibilityStrings);
	}

	public String[] getVendorCompatibilityStrings() {
		return (String[]) mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
	}

	public void setTag(String pTag) throws IllegalArgumentException {
		if (pTag == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
	}

	public String getTag() {
		return (String) mCimInstance.getPropertyValue(CPN_TAG);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void setManufacturer(String pManufacturer) throws IllegalArgumentException {
		if (pManufacturer == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
	}

	public String getManufacturer() {
		return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	}

	public void setModel(String pModel) throws IllegalArgumentException {
		if (pModel == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
	}

	public String getModel() {
		return (String) mCimInstance.getPropertyValue(CPN_MODEL);
	}

	public void setSKU(String pSKU) throws IllegalArgumentException {
		if (pSKU == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
	}

	public String getSKU() {
		return (String) mCimInstance.getPropertyValue(CPN_SKU);
	}

	public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException {
		if (pSerialNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
	}

	public String getSerialNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	}

	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	public void setPartNumber(String pPartNumber) throws IllegalArgumentException {
		if (pPartNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
	}

	public String getPartNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_PARTNUMBER);
	}

	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
	}

	public String getOtherIdentifyingInfo() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException {
		if (pPoweredOn == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
	}

	public Boolean getPoweredOn() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWEREDON);
	}

	public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException {
		if (pManufactureDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
	}

	/**
	 * On the WS-Man path the stored value is a CIMDateTimeAbsolute, which this cast to its
	 * superclass CIMDateTime accepts.
	 */
	public CIMDateTime getManufactureDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
	}

	public void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException {
		if (pVendorEquipmentType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
	}

	public String getVendorEquipmentType() {
		return (String) mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
	}

	public void setUserTracking(String pUserTracking) throws IllegalArgumentException {
		if (pUserTracking == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
	}

	public String getUserTracking() {
		return (String) mCimInstance.getPropertyValue(CPN_USERTRACKING);
	}

	public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException {
		if (pCanBeFRUed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
	}

	public Boolean getCanBeFRUed() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CANBEFRUED);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * On the WS-Man path a single string value received for this array has already been turned
	 * into a one-element array by getUnsignedInteger16ArrValue, so callers always see an array or
	 * null.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Empty, so this class does nothing with the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// WS-Man clients may deliver non-string properties as strings; rebuild the instance with typed values.
	private void typeConversion(CIMInstance pInstance) {
		// Only the non-string and string-array properties are listed. Each is rebuilt with its
		// declared CIM type and a value converted from whatever was received. A property absent
		// from the input still gets an entry here, typed, with a null value. A new non-string
		// property needs an entry here too, since its getter casts to the typed class.
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>(CPN_HOSTINGBOARD, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HOSTINGBOARD)),
				new CIMProperty<Boolean>(CPN_REQUIRESDAUGHTERBOARD, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REQUIRESDAUGHTERBOARD)),
				new CIMProperty<Boolean>(CPN_SPECIALREQUIREMENTS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SPECIALREQUIREMENTS)),
				new CIMProperty<Short[]>(CPN_OPERATINGVOLTAGES, CIMDataType.SINT16_ARRAY_T, getShortArrValue(pInstance, CPN_OPERATINGVOLTAGES)),
				new CIMProperty<UnsignedInteger16>(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS)),
				new CIMProperty<Boolean>(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REMOVABLE)),
				new CIMProperty<Boolean>(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPLACEABLE)),
				new CIMProperty<Boolean>(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HOTSWAPPABLE)),
				new CIMProperty<Float>(CPN_HEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_HEIGHT)),
				new CIMProperty<Float>(CPN_DEPTH, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_DEPTH)),
				new CIMProperty<Float>(CPN_WIDTH, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_WIDTH)),
				new CIMProperty<Float>(CPN_WEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_WEIGHT)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGETYPE)),
				new CIMProperty<Boolean>(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWEREDON)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),
				new CIMProperty<Boolean>(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANBEFRUED)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance with a property array returns a new instance in which these typed
		// properties replace the same-named ones of pInstance. Properties not listed, the plain
		// strings, carry over as received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are rebuilt as typed strings. A key absent from pInstance, or one whose value
		// is not a String, ends up here with a null value.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
		};

		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the received path and swaps in only the key properties.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The rebuilt path is attached to the already converted copy. The stored instance
		// therefore carries both the typed properties and the rebuilt keys, and neither step alone
		// would give both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value that is already a Boolean is returned unchanged, and a missing property returns null
	 * without reaching the parse.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			}else{
				try {
					String strValue = (String) property.getValue();	
					// new Boolean(String) is true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" and "1" give false. A property present with a null value
					// yields null, as does a value of some other type, where the String cast
					// throws.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch (Throwable th) {
					// Failures are printed and swallowed, so the caller sees only the null left in
					// propertyValue.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A Short[] value is returned as is. Otherwise a String[] is parsed element by element, and
	 * any other value is handled as one string.
	 */
	private Short[] getShortArrValue(CIMInstance pInstance, String pPropName) {
		Short[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Short[]) {
				propertyValue = (Short[]) property.getValue();
			}else{
				try{
					if (property.getValue() instanceof String[]) {
						String [] strValueArr = (String[]) property.getValue();	
						if (strValueArr != null) {
							// A failure part way through returns null. Example: {"12","x","7"}
							// gives null.
							propertyValue = new Short[strValueArr.length];
							for (int ndx=0;ndx<propertyValue.length;ndx++) {
								// Each element is parsed in decimal and must lie between -32768
								// and 32767. For example, {"10","40000"} throws on the second
								// element, and the whole result becomes null.
								propertyValue[ndx] = new Short(strValueArr[ndx]);
							}
						}
					}else{
						String strValue = (String) property.getValue();	
						// An unparsable or null value returns null, while a bare "5" becomes {5}.
						propertyValue = new Short[1];
						propertyValue[0] = new Short(strValue);
					}
				}catch (Throwable th) {
					th.printStackTrace();
					// Resetting here discards a partly filled array, so a caller never receives an
					// array with trailing null elements.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A value that is neither UnsignedInteger16 nor String fails the String cast and yields null.
	 * A string outside 0 to 65535, such as "-1", is rejected by the constructor and also yields
	 * null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}else{
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Parsing goes through Float's string constructor, which accepts forms such as "2.5", "1e3"
	 * and surrounding spaces. "2,5" fails and yields null, and so does a null value.
	 */
	private Float getFloatValue(CIMInstance pInstance, String pPropName) {
		Float propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Float) {
				propertyValue = (Float) property.getValue();
			}else{
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new Float(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Unlike the other helpers, this one does no parsing. The value is only cast, so a non-string
	 * value is printed and becomes null. It is used only for the two key properties.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();	
			}catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * An absolute datetime is kept as received, and a string is parsed as a CIM datetime. A string
	 * not in that form yields null. A value of any other type, including another CIMDateTime kind,
	 * fails the String cast and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}else{
				try {
					String strValue = (String) property.getValue();	
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Mirrors getShortArrValue with unsigned 16-bit elements. An UnsignedInteger16[] value is
	 * passed through untouched.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}else{
				try{
					if (property.getValue() instanceof String[]) {
						String [] strValueArr = (String[]) property.getValue();	
						if (strValueArr != null) {
							// As with the Short array, a failure part way through returns null.
							// Example: {"2","70000"} gives null, since 70000 is above 65535.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0;ndx<propertyValue.length;ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						String strValue = (String) property.getValue();	
						// An unparsable or null single value returns null, and "3" becomes {3}.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the ConnectorPower method on this card.
	 * 
	 * @return The value returned by the method invocation.
	 */
	public UnsignedInteger32 connectorPower(CIMObjectPath pConnector, Boolean pPoweredOn) throws WBEMException {
		// Connector is sent as a reference typed by the class name in pConnector's own path, and
		// PoweredOn as a plain boolean.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<CIMObjectPath>("Connector", new CIMDataType(pConnector.getObjectName()), pConnector),
				new CIMArgument<Boolean>("PoweredOn", CIMDataType.BOOLEAN_T, pPoweredOn)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The method runs against this card's own object path. outParams is null, so no output
			// arguments are collected and only the return value is used.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ConnectorPower", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Any failure is replaced by a CIM_ERR_FAILED WBEMException that carries no original
			// cause. This covers a null pConnector, a server error, or a return value that is not
			// an UnsignedInteger32, so callers cannot tell these cases apart.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes IsCompatible on this card's path with pElementToCheck passed as a reference typed by
	 * its own class name, and returns the raw UnsignedInteger32 result. A null argument, a
	 * non-UnsignedInteger32 result or any other failure surfaces as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call reads no output arguments. Only the return value is used.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"IsCompatible", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
