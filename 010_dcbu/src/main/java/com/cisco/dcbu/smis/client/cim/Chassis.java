/*
 * Wraps one CIM instance obtained through a WBEM client and exposes each of its properties as a
 * typed getter and a null-rejecting setter. The constructor decides how the instance is stored.
 * When the client's toString names a WSManClient, typeConversion first parses string-valued
 * properties into the Java types the getters cast to and rebuilds the object path keys from Tag
 * and CreationClassName. Otherwise the instance is stored as received. Setters pass a property
 * name, CIM data type and value to the inherited setPropertyValue, while getters read mCimInstance
 * by name and cast. isCompatible invokes the server-side IsCompatible method on the stored
 * instance's object path.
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

public class Chassis extends CIMBase implements CIM_Chassis 
{
	/**
	 * Returned unchanged by getClassVersion; nothing else in the class reads it, so it does not
	 * reflect anything reported by the server.
	 */
	private static final String mClassVersion = "2.14.0";
	/**
	 * The two key property names, in this order; typeConversion builds the keys of the derived
	 * object path from the same two properties, Tag first and CreationClassName second.
	 */
	private static final String[] mKeys = {"Tag", "CreationClassName"};
	
	/**
	 * Property names shared by the setters, the getters and typeConversion, so editing one string
	 * here changes every read, write and conversion of that property together.
	 */
	private static final String CPN_NUMBEROFPOWERCORDS = "NumberOfPowerCords";
	private static final String CPN_CURRENTREQUIREDORPRODUCED = "CurrentRequiredOrProduced";
	private static final String CPN_HEATGENERATION = "HeatGeneration";
	private static final String CPN_CHASSISTYPES = "ChassisTypes";
	private static final String CPN_TYPEDESCRIPTIONS = "TypeDescriptions";
	private static final String CPN_CHASSISPACKAGETYPE = "ChassisPackageType";
	private static final String CPN_CHASSISTYPEDESCRIPTION = "ChassisTypeDescription";
	private static final String CPN_MULTIPLESYSTEMSUPPORT = "MultipleSystemSupport";
	private static final String CPN_RACKMOUNTABLE = "RackMountable";
	private static final String CPN_CABLEMANAGEMENTSTRATEGY = "CableManagementStrategy";
	private static final String CPN_SERVICEPHILOSOPHY = "ServicePhilosophy";
	private static final String CPN_SERVICEDESCRIPTIONS = "ServiceDescriptions";
	private static final String CPN_LOCKPRESENT = "LockPresent";
	private static final String CPN_AUDIBLEALARM = "AudibleAlarm";
	private static final String CPN_VISIBLEALARM = "VisibleAlarm";
	private static final String CPN_SECURITYBREACH = "SecurityBreach";
	private static final String CPN_BREACHDESCRIPTION = "BreachDescription";
	private static final String CPN_ISLOCKED = "IsLocked";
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
	 * super receives the raw instance before the branch runs, and both branches then store an
	 * instance through setCIMInstance. The client must not be null, because toString is called on
	 * it. Detection is by substring, so any client whose toString contains WSManClient takes the
	 * conversion path.
	 */
	public Chassis (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// The conversion parses string values into the wrapper types the getters cast to; for
			// example a HeatGeneration value of "12" is stored as UnsignedInteger16 12, and an
			// unparseable one as null.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Instances from other clients are kept as received, so their values must already be
			// of the Java types the getters cast to, or those getters throw ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() 
	{
	   return mClassVersion;
	}

	/**
	 * Callers receive the shared static array itself, so they must treat it as read-only; writing
	 * into it would change the key list seen by every Chassis.
	 */
	public String[] getKeyPropertyNames() 
	{
	    return mKeys;
	}

	
	/**
	 * Setters share one pattern: a null argument throws IllegalArgumentException with no message
	 * before anything is written; otherwise the name, the CIM type (here UINT16) and the value go
	 * to the inherited setPropertyValue.
	 */
	public void setNumberOfPowerCords(UnsignedInteger16 pNumberOfPowerCords) throws IllegalArgumentException
	{
		if (pNumberOfPowerCords == null)
			throw new IllegalArgumentException();
			
		setPropertyValue(CPN_NUMBEROFPOWERCORDS, CIMDataType.UINT16_T,pNumberOfPowerCords);
	}
	
	/**
	 * Getters share one pattern: read the instance's value by name and cast it. A missing or null
	 * property yields null, and a value of another Java type throws ClassCastException; on the
	 * WS-Management path typeConversion stores either an UnsignedInteger16 or null here.
	 */
	public UnsignedInteger16 getNumberOfPowerCords()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NUMBEROFPOWERCORDS);
	}

	/**
	 * Signed 16-bit property, so the Java Short maps to SINT16_T rather than one of the unsigned
	 * wrapper types used elsewhere.
	 */
	public void setCurrentRequiredOrProduced(Short pCurrentRequiredOrProduced) throws IllegalArgumentException
	{
		if (pCurrentRequiredOrProduced == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CURRENTREQUIREDORPRODUCED, CIMDataType.SINT16_T, pCurrentRequiredOrProduced);
	}
	
	/**
	 * On the WS-Management path the value comes from getShortValue, so text outside the short
	 * range, such as "40000", arrives here as null.
	 */
	public Short getCurrentRequiredOrProduced()
	{
		return (Short)mCimInstance.getPropertyValue(CPN_CURRENTREQUIREDORPRODUCED);
	}

	public void setHeatGeneration(UnsignedInteger16 pHeatGeneration) throws IllegalArgumentException
	{
		if (pHeatGeneration == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_HEATGENERATION, CIMDataType.UINT16_T, pHeatGeneration);
	}
	
	public UnsignedInteger16 getHeatGeneration()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEATGENERATION);
	}

	/**
	 * Array setter: the whole array goes over with UINT16_ARRAY_T; an empty array passes the null
	 * check, because only a null reference is rejected.
	 */
	public void setChassisTypes(UnsignedInteger16[] pChassisTypes) throws IllegalArgumentException
	{
		if (pChassisTypes == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_CHASSISTYPES, CIMDataType.UINT16_ARRAY_T, pChassisTypes);
	}
	
	/**
	 * After conversion, a single string such as "17" received for this property reads here as the
	 * one-element array {17}.
	 */
	public UnsignedInteger16[] getChassisTypes()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CHASSISTYPES);
	}

	/**
	 * TypeDescriptions is listed in typeConversion with STRING_ARRAY_T, so on the WS-Management
	 * path its value is re-added through getStringArrValue rather than parsed.
	 */
	public void setTypeDescriptions(String[] pTypeDescriptions) throws IllegalArgumentException
	{
		if (pTypeDescriptions == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_TYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,pTypeDescriptions);
	}
	
	public String[] getTypeDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_TYPEDESCRIPTIONS);
	}

	/**
	 * Written as a raw UINT16 code; UnsignedInteger16 itself only holds 0 to 65535, and no further
	 * value check is made here.
	 */
	public void setChassisPackageType(UnsignedInteger16 pChassisPackageType) throws IllegalArgumentException
	{
		if (pChassisPackageType == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_CHASSISPACKAGETYPE,CIMDataType.UINT16_T, pChassisPackageType);
	}
	
	public UnsignedInteger16 getChassisPackageType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CHASSISPACKAGETYPE);
	}

	/**
	 * String properties use STRING_T; an empty string passes the null check and is handed over as
	 * is.
	 */
	public void setChassisTypeDescription(String pChassisTypeDescription) throws IllegalArgumentException
	{
		if (pChassisTypeDescription == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_CHASSISTYPEDESCRIPTION,CIMDataType.STRING_T,pChassisTypeDescription);
	}
	
	public String getChassisTypeDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CHASSISTYPEDESCRIPTION);
	}

	public void setMultipleSystemSupport(UnsignedInteger16 pMultipleSystemSupport) throws IllegalArgumentException
	{
		if (pMultipleSystemSupport == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_MULTIPLESYSTEMSUPPORT,CIMDataType.UINT16_T, pMultipleSystemSupport);
	}
	
	public UnsignedInteger16 getMultipleSystemSupport()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MULTIPLESYSTEMSUPPORT);
	}

	/**
	 * Same UINT16 pattern; after conversion, a value such as "-1" or "70000" from the server reads
	 * back through getRackMountable as null.
	 */
	public void setRackMountable(UnsignedInteger16 pRackMountable) throws IllegalArgumentException
	{
		if (pRackMountable == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_RACKMOUNTABLE,CIMDataType.UINT16_T, pRackMountable);
	}
	
	public UnsignedInteger16 getRackMountable()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RACKMOUNTABLE);
	}

	/**
	 * Scalar string property, so typeConversion has no entry for it.
	 */
	public void setCableManagementStrategy(String pCableManagementStrategy) throws IllegalArgumentException
	{
		if (pCableManagementStrategy == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_CABLEMANAGEMENTSTRATEGY, CIMDataType.STRING_T, pCableManagementStrategy);
	}
	
	public String getCableManagementStrategy()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CABLEMANAGEMENTSTRATEGY);
	}

	/**
	 * UINT16 array like ChassisTypes; on the WS-Management path a single bad element turns the
	 * whole array into null.
	 */
	public void setServicePhilosophy(UnsignedInteger16[] pServicePhilosophy) throws IllegalArgumentException
	{
		if (pServicePhilosophy == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_SERVICEPHILOSOPHY,CIMDataType.UINT16_ARRAY_T, pServicePhilosophy);
	}
	
	public UnsignedInteger16[] getServicePhilosophy()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SERVICEPHILOSOPHY);
	}

	public void setServiceDescriptions(String[] pServiceDescriptions) throws IllegalArgumentException
	{
		if (pServiceDescriptions == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_SERVICEDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pServiceDescriptions);
	}
	
	public String[] getServiceDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_SERVICEDESCRIPTIONS);
	}

	/**
	 * Boolean properties use BOOLEAN_T; because null is rejected, a setter can only write TRUE or
	 * FALSE and cannot clear the property.
	 */
	public void setLockPresent(Boolean pLockPresent) throws IllegalArgumentException
	{
		if (pLockPresent == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_LOCKPRESENT,CIMDataType.BOOLEAN_T, pLockPresent);
	}
	
	/**
	 * After conversion, any text other than "true" in some letter case reads here as FALSE, not
	 * null.
	 */
	public Boolean getLockPresent()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_LOCKPRESENT);
	}

	public void setAudibleAlarm(Boolean pAudibleAlarm) throws IllegalArgumentException
	{
		if (pAudibleAlarm == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_AUDIBLEALARM,CIMDataType.BOOLEAN_T, pAudibleAlarm);
	}
	
	public Boolean getAudibleAlarm()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_AUDIBLEALARM);
	}

	public void setVisibleAlarm(Boolean pVisibleAlarm) throws IllegalArgumentException
	{
		if (pVisibleAlarm == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, pVisibleAlarm);
	}
	
	public Boolean getVisibleAlarm()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_VISIBLEALARM);
	}

	/**
	 * Stored as a UINT16 code with no check against any set of allowed values.
	 */
	public void setSecurityBreach(UnsignedInteger16 pSecurityBreach) throws IllegalArgumentException
	{
		if (pSecurityBreach == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SECURITYBREACH,CIMDataType.UINT16_T, pSecurityBreach);
	}
	
	public UnsignedInteger16 getSecurityBreach()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SECURITYBREACH);
	}

	public void setBreachDescription(String pBreachDescription) throws IllegalArgumentException
	{
		if (pBreachDescription == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_BREACHDESCRIPTION,CIMDataType.STRING_T, pBreachDescription);
	}
	
	public String getBreachDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_BREACHDESCRIPTION);
	}

	/**
	 * Same Boolean pattern as LockPresent; only the property name differs.
	 */
	public void setIsLocked(Boolean pIsLocked) throws IllegalArgumentException
	{
		if (pIsLocked == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
	}
	
	public Boolean getIsLocked()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISLOCKED);
	}

	/**
	 * UINT16 code converted by getUnsignedInteger16Value on the WS-Management path, like the other
	 * scalar unsigned properties.
	 */
	public void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException
	{
		if (pRemovalConditions == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_REMOVALCONDITIONS,CIMDataType.UINT16_T,pRemovalConditions);
	}
	
	public UnsignedInteger16 getRemovalConditions()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
	}

	public void setRemovable(Boolean pRemovable) throws IllegalArgumentException
	{
		if (pRemovable == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_REMOVABLE,CIMDataType.BOOLEAN_T,pRemovable);
	}
	
	public Boolean getRemovable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_REMOVABLE);
	}

	public void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException
	{
		if (pReplaceable == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_REPLACEABLE,CIMDataType.BOOLEAN_T,pReplaceable);
	}
	
	public Boolean getReplaceable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_REPLACEABLE);
	}

	public void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException
	{
		if (pHotSwappable == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_HOTSWAPPABLE,CIMDataType.BOOLEAN_T,pHotSwappable);
	}
	
	public Boolean getHotSwappable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
	}

	/**
	 * Dimensions are REAL32 and take a Java Float; NaN and infinities are not null, so they pass
	 * the check unchanged.
	 */
	public void setHeight(Float pHeight) throws IllegalArgumentException
	{
		if (pHeight == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_HEIGHT, CIMDataType.REAL32_T, pHeight);
	}
	
	/**
	 * getFloatValue parses with Float's string constructor, so "2.5" arrives here as 2.5f and
	 * "abc" as null.
	 */
	public Float getHeight()
	{
		return (Float)mCimInstance.getPropertyValue(CPN_HEIGHT);
	}

	public void setDepth(Float pDepth) throws IllegalArgumentException
	{
		if (pDepth == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_DEPTH, CIMDataType.REAL32_T, pDepth);
	}
	
	public Float getDepth()
	{
		return (Float)mCimInstance.getPropertyValue(CPN_DEPTH);
	}

	public void setWidth(Float pWidth) throws IllegalArgumentException
	{
		if (pWidth == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_WIDTH, CIMDataType.REAL32_T, pWidth);
	}
	
	public Float getWidth()
	{
		return (Float)mCimInstance.getPropertyValue(CPN_WIDTH);
	}

	public void setWeight(Float pWeight) throws IllegalArgumentException
	{		
		if (pWeight == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_WEIGHT, CIMDataType.REAL32_T,pWeight);
	}
	
	public Float getWeight()
	{
		return (Float)mCimInstance.getPropertyValue(CPN_WEIGHT);
	}

	/**
	 * UINT16 code; OtherPackageType is written by its own setter and is not checked against this
	 * value.
	 */
	public void setPackageType(UnsignedInteger16 pPackageType) throws IllegalArgumentException
	{
		if (pPackageType == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_PACKAGETYPE, CIMDataType.UINT16_T, pPackageType);
	}
	
	public UnsignedInteger16 getPackageType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGETYPE);
	}

	public void setOtherPackageType(String pOtherPackageType) throws IllegalArgumentException
	{
		if (pOtherPackageType == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, pOtherPackageType);
	}
	
	public String getOtherPackageType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE);
	}

	/**
	 * String array written with STRING_ARRAY_T; on the WS-Management path it is carried through
	 * getStringArrValue like TypeDescriptions.
	 */
	public void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException
	{
		if (pVendorCompatibilityStrings == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS,CIMDataType.STRING_ARRAY_T,pVendorCompatibilityStrings);
	}
	
	public String[] getVendorCompatibilityStrings()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
	}

	/**
	 * Tag is the first key name in mKeys and, together with CreationClassName, forms the keys
	 * typeConversion places in the object path.
	 */
	public void setTag(String pTag) throws IllegalArgumentException
	{
		if (pTag == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_TAG,CIMDataType.STRING_T,pTag);
	}
	
	public String getTag()
	{
		return (String)mCimInstance.getPropertyValue(CPN_TAG);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}
	
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Second key property in mKeys; see setTag.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}
	
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void setManufacturer(String pManufacturer) throws IllegalArgumentException
	{
		if (pManufacturer == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_MANUFACTURER,CIMDataType.STRING_T,pManufacturer);
	}
	
	public String getManufacturer()
	{
		return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	}

	public void setModel(String pModel) throws IllegalArgumentException
	{
		if (pModel == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_MODEL,CIMDataType.STRING_T,pModel);
	}
	
	public String getModel()
	{
		return (String)mCimInstance.getPropertyValue(CPN_MODEL);
	}

	public void setSKU(String pSKU) throws IllegalArgumentException
	{
		if (pSKU == null)
			throw new IllegalArgumentException();		
		
		setPropertyValue(CPN_SKU,CIMDataType.STRING_T,pSKU);
	}
	
	public String getSKU()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SKU);
	}

	public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException
	{
		if (pSerialNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SERIALNUMBER,CIMDataType.STRING_T,pSerialNumber);
	}
	
	public String getSerialNumber()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	}

	public void setVersion(String pVersion) throws IllegalArgumentException
	{
		if (pVersion == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_VERSION,CIMDataType.STRING_T,pVersion);
	}
	
	public String getVersion()
	{
		return (String)mCimInstance.getPropertyValue(CPN_VERSION);
	}

	public void setPartNumber(String pPartNumber) throws IllegalArgumentException
	{
		if (pPartNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PARTNUMBER,CIMDataType.STRING_T,pPartNumber);
	}
	
	public String getPartNumber()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER);
	}

	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_T,pOtherIdentifyingInfo);
	}
	
	public String getOtherIdentifyingInfo()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Same Boolean pattern; after conversion, a null value received for PoweredOn reads here as
	 * null, not FALSE.
	 */
	public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException
	{
		if (pPoweredOn == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_POWEREDON,CIMDataType.BOOLEAN_T,pPoweredOn);
	}
	
	public Boolean getPoweredOn()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON);
	}

	/**
	 * This setter takes any CIMDateTime, including an interval, while typeConversion only ever
	 * stores a CIMDateTimeAbsolute or null for this property.
	 */
	public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException
	{
		if (pManufactureDate == null)
			throw new IllegalArgumentException();		

		setPropertyValue("ManufactureDate", CIMDataType.DATETIME_T, pManufactureDate);
	}
	
	/**
	 * Cast to the CIMDateTime base type, so both absolute and interval values read back without a
	 * ClassCastException.
	 */
	public CIMDateTime getManufactureDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
	}

	public void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException
	{
		if (pVendorEquipmentType == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
	}
	
	public String getVendorEquipmentType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
	}

	public void setUserTracking(String pUserTracking) throws IllegalArgumentException
	{
		if (pUserTracking == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
	}
	
	public String getUserTracking()
	{
		return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING);
	}

	public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException
	{
		if (pCanBeFRUed == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_CANBEFRUED,CIMDataType.BOOLEAN_T, pCanBeFRUed);
	}
	
	public Boolean getCanBeFRUed()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED);
	}

	/**
	 * Same datetime handling as ManufactureDate, both here and in typeConversion.
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_NAME,CIMDataType.STRING_T, pName);
	}
	
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * UINT16 array; on the WS-Management path a bad element such as "x" in {"2","x"} leaves the
	 * whole property null.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}		
	
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();		

		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Scalar string, distinct from the UINT16 array OperationalStatus and the string array
	 * StatusDescriptions.
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);	
	}
	
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Single UINT16 code; after conversion an unparseable value reads back through getHealthState
	 * as null.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	}
	
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * InstanceID is written as an ordinary string property; it is not one of the mKeys names used
	 * for the object path.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}
	
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}
	
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Calls the server method IsCompatible on this instance and returns its UINT32 result; any
	 * failure inside the call surfaces as a WBEMException.
	 */
	public UnsignedInteger32 isCompatible(
			CIMObjectPath pElementToCheck)	throws WBEMException {

		// The argument type is built from the checked path's class name, which makes it a
		// reference to that class. A null pElementToCheck throws NullPointerException here, before
		// the try, so that case is not turned into a WBEMException.
		CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck) };
		// No out-parameter array is supplied, so only the method's return value is used.
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		
		try {
			// The method is invoked on the object path of the currently stored instance.
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),"IsCompatible",inParams,outParams);
			
			// A return value that is not an UnsignedInteger32 throws ClassCastException inside the
			// try and so ends in the generic failure below.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// Every failure, including a WBEMException carrying its own code from the server, is
			// replaced by a new one with CIM_ERR_FAILED and no cause, so callers see only that one
			// code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
    /**
     * The body is empty: calling it has no effect and the handle is not used.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Builds a typed copy of a WS-Management instance, then stores it through setCIMInstance. Each
     * helper returns null when the property is missing or cannot be parsed, so a bad value becomes
     * a property with a null value rather than an exception. Only non-string and string-array
     * properties are listed here; scalar string properties are not converted by this method.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry pairs a name with its CIM type and a value from the matching helper, so the
        // declared type and the helper's return type must agree; for example UINT16_T goes with
        // getUnsignedInteger16Value and REAL32_T with getFloatValue.
        CIMProperty<?>[] propList = {
   		new CIMProperty("NumberOfPowerCords", CIMDataType.UINT16_T, 
   				getUnsignedInteger16Value(pInstance, CPN_NUMBEROFPOWERCORDS)), 
   		new CIMProperty("CurrentRequiredOrProduced", CIMDataType.SINT16_T, 
   				getShortValue(pInstance, CPN_CURRENTREQUIREDORPRODUCED)), 
   		new CIMProperty("HeatGeneration", CIMDataType.UINT16_T,
   				getUnsignedInteger16Value(pInstance, CPN_HEATGENERATION)), 
   		new CIMProperty("ChassisTypes", CIMDataType.UINT16_ARRAY_T,
				getUnsignedInteger16ArrValue(pInstance, CPN_CHASSISTYPES)), 
		new CIMProperty("ChassisPackageType", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_CHASSISPACKAGETYPE)), 
		new CIMProperty("MultipleSystemSupport", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_MULTIPLESYSTEMSUPPORT)), 
		new CIMProperty("RackMountable", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_RACKMOUNTABLE)), 
		new CIMProperty("ServicePhilosophy", CIMDataType.UINT16_ARRAY_T, 
				getUnsignedInteger16ArrValue(pInstance, CPN_SERVICEPHILOSOPHY)), 
		new CIMProperty("LockPresent", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_LOCKPRESENT)), 
		new CIMProperty("AudibleAlarm", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_AUDIBLEALARM)), 
		new CIMProperty("VisibleAlarm", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_VISIBLEALARM)), 
		new CIMProperty("SecurityBreach", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_SECURITYBREACH)), 
		new CIMProperty("IsLocked", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_ISLOCKED)), 
		new CIMProperty("RemovalConditions", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS)), 
		new CIMProperty("Removable", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_REMOVABLE)), 
		new CIMProperty("Replaceable", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_REPLACEABLE)), 
		new CIMProperty("HotSwappable", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_HOTSWAPPABLE)), 
		new CIMProperty("Height", CIMDataType.REAL32_T, 
				getFloatValue(pInstance, CPN_HEIGHT)), 
		new CIMProperty("Depth", CIMDataType.REAL32_T, 
				getFloatValue(pInstance, CPN_DEPTH)), 
		new CIMProperty("Width", CIMDataType.REAL32_T, 
				getFloatValue(pInstance, CPN_WIDTH)), 
		new CIMProperty("Weight", CIMDataType.REAL32_T, 
				getFloatValue(pInstance, CPN_WEIGHT)), 
		new CIMProperty("PackageType", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_PACKAGETYPE)), 
		new CIMProperty("PoweredOn", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_POWEREDON)), 
		new CIMProperty("ManufactureDate", CIMDataType.DATETIME_T, 
				getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)), 
		new CIMProperty("CanBeFRUed", CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_CANBEFRUED)), 
		new CIMProperty("InstallDate", CIMDataType.DATETIME_T, 
				getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
		new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T, 
				getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
		new CIMProperty("HealthState", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
		new CIMProperty(CPN_TYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TYPEDESCRIPTIONS)),
		new CIMProperty(CPN_SERVICEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SERVICEDESCRIPTIONS)),
		new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
		new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

        // Derives a new instance from the received one carrying these typed properties; the key
        // values just below are still read from pInstance, not from tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);


  		// Keys are rebuilt as strings from Tag and CreationClassName, matching mKeys; a missing or
  		// non-string key gives a key property with a null value rather than an exception.
  		CIMProperty<?>[] keyProps =
        {
   		new CIMProperty("Tag", CIMDataType.STRING_T, 
   				getStringValue(pInstance, CPN_TAG)), 
   		new CIMProperty("CreationClassName", CIMDataType.STRING_T, 
   				getStringValue(pInstance, CPN_CREATIONCLASSNAME))
        };

  		// Only the keys change: scheme, host, port, namespace, class name and XML schema name are
  		// all copied from the received path.
  		CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
            new CIMObjectPath(
            		op.getScheme(), op.getHost(), op.getPort(),
    				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The typed properties are derived first and the new path applied last, so the stored
        // instance carries both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    
    /**
     * Passes an UnsignedInteger16 through unchanged; any other value is cast to String and parsed.
     * "5" gives 5, while "70000" or "-1" fall outside 0 to 65535, make the constructor throw, and
     * give null. A non-String value fails the cast and also gives null; a missing property gives
     * null with nothing printed.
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
    	    		propertyValue = new UnsignedInteger16(strValue);
        		}
    	    	catch (Throwable th)
    	    	{
    	    		// Failures are only printed, so propertyValue stays at its initial null and
    	    		// the caller gets no exception.
    	    		th.printStackTrace();
    	    	}
    		}		
    	}
    	
		return propertyValue;
    }

    /**
     * Same scheme for signed 16-bit values: "-5" gives -5; "40000" exceeds Short.MAX_VALUE
     * (32767), so NumberFormatException gives null. A null value also makes the Short constructor
     * throw and gives null.
     */
    private Short getShortValue(CIMInstance pInstance, String pPropName)
    {
    	Short propertyValue = null; 
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof Short)
    		{
    			propertyValue = (Short)property.getValue();
    		}
    		else
    		{
        		try
        		{
    	    		String strValue = (String)property.getValue();
    	    		propertyValue = new Short(strValue);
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
     * Produces a UINT16 array from an UnsignedInteger16[], from a String[] parsed element by
     * element, or from a single String wrapped as one element; for example {"1","2"} becomes {1,
     * 2}, and "4" becomes {4}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null; 
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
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
        				if (strValueArr != null)
        				{
        					// If parsing fails at an element, the result is null. For example,
        					// {"2","x","3"} yields null.
        					propertyValue = new UnsignedInteger16[strValueArr.length];
        					for (int ndx = 0; ndx < propertyValue.length; ndx++)
        					{
        						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        					}
        				}
        			}
        			else
        			{
        				String strValue = (String)property.getValue();
        				// The single-string case works the same way. A string that does not parse
        				// returns null.
        				propertyValue = new UnsignedInteger16[1];
        				propertyValue[0] = new UnsignedInteger16(strValue);
        			}
        		}
    	    	catch (Throwable th)
    	    	{
    	    		th.printStackTrace();
    	    		// The reset is needed because the array may already be allocated and partly
    	    		// filled when an element fails; without it, a half-filled array with null
    	    		// slots would be returned.
    	    		propertyValue = null;
    	    	}
    		}		
    	}
    	
		return propertyValue;
    }

    /**
     * The Boolean(String) constructor never throws on content. "true" in any case gives TRUE; any
     * other text gives FALSE. So a present property with an unparseable value reads as FALSE, not
     * null. A null value, or a non-String, non-Boolean value, which reaches the catch, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null; 
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof Boolean)
    		{
    			propertyValue = (Boolean)property.getValue();
    		}
    		else
    		{
        		try
        		{
    	    		String strValue = (String)property.getValue();
    	    		// The null test matters: Boolean(String) maps null to false, so without it a
    	    		// null value would read as FALSE instead of null.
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
     * Float's String constructor trims surrounding whitespace and accepts forms such as "1e3"
     * (1000.0) and "NaN". "abc" throws NumberFormatException and a null string throws
     * NullPointerException; both are caught and give null.
     */
    private Float getFloatValue(CIMInstance pInstance, String pPropName)
    {
    	Float propertyValue = null; 
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof Float)
    		{
    			propertyValue = (Float)property.getValue();
    		}
    		else
    		{
        		try
        		{
    	    		String strValue = (String)property.getValue();
    	    		propertyValue = new Float(strValue);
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
     * Does no parsing: a String is returned as is, a null value gives null, and a value of any
     * other type fails the cast and gives null. It is used only for the two key properties in
     * typeConversion.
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
     * Passes a CIMDateTimeAbsolute through. A string is parsed in the CIM absolute datetime form
     * (yyyymmddhhmmss.mmmmmmsutc); a string in any other form makes the constructor throw, giving
     * null. A CIMDateTimeInterval value is not a String, so it fails the cast and also becomes
     * null.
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
}
