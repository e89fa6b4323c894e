/*
 * Wraps one CIM instance whose properties describe a physical package: size, weight, removability,
 * identity and status. It gives typed get and set access to each property, keyed by the CPN_ name
 * constants. At construction, a client whose string form contains WSManClient has its instance
 * rebuilt by typeConversion. That step turns text values into the Java types the getters cast to,
 * and it rebuilds the object path from the Tag and CreationClassName properties. Any other
 * client's instance is handed to the base class unchanged. Setters refuse null and write through
 * the inherited setPropertyValue, and isCompatible invokes the IsCompatible method through the
 * inherited client.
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

public class PackageLocation extends CIMBase implements CIM_PackageLocation
{
	
	/**
	 * Returned by getClassVersion as a fixed constant; it is not read from the instance.
	 */
	private static final String mClassVersion = "2.8.0";
	
	/**
	 * Names the two key properties, Tag and CreationClassName, in that order. typeConversion
	 * rebuilds the object path from the same two properties, so a change to the key set has to be
	 * made in both places.
	 */
	private static final String[] mKeys =  
	{
	    PackageLocation.CPN_TAG,
	    PackageLocation.CPN_CREATIONCLASSNAME
	};
	    

	/**
	 * Each CPN_ constant is the exact CIM property name used for lookups by the getters, setters
	 * and typeConversion. A misspelled name makes the getter return null rather than fail, because
	 * the property is then simply not found.
	 */
	private final static String CPN_LOCATIONCOORDINATES = "LocationCoordinates";
	private final static String CPN_REMOVALCONDITIONS = "RemovalConditions";
	private final static String CPN_REMOVABLE = "Removable";
	private final static String CPN_REPLACEABLE = "Replaceable";
	private final static String CPN_HOTSWAPPABLE = "HotSwappable";
	private final static String CPN_HEIGHT = "Height";
	private final static String CPN_DEPTH = "Depth";
	private final static String CPN_WIDTH = "Width";
	private final static String CPN_WEIGHT = "Weight";
	private final static String CPN_PACKAGETYPE = "PackageType";
	private final static String CPN_OTHERPACKAGETYPE = "OtherPackageType";
	private final static String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
	private final static String CPN_TAG = "Tag";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_ELEMENTNAME = "ElementName";
	private final static String CPN_MANUFACTURER = "Manufacturer";
	private final static String CPN_MODEL = "Model";
	private final static String CPN_SKU = "SKU";
	private final static String CPN_SERIALNUMBER = "SerialNumber";
	private final static String CPN_VERSION = "Version";
	private final static String CPN_PARTNUMBER = "PartNumber";
	private final static String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private final static String CPN_POWEREDON = "PoweredOn";
	private final static String CPN_MANUFACTUREDATE = "ManufactureDate";
	private final static String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
	private final static String CPN_USERTRACKING = "UserTracking";
	private final static String CPN_CANBEFRUED = "CanBeFRUed";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_NAME = "Name";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";

	/**
	 * pWBEMClient must not be null, since its toString is called to choose the path. The base
	 * constructor runs first with the raw instance. Either the converted instance or the raw one
	 * is then set, so text values are replaced before any getter can run.
	 */
	public PackageLocation ( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the text of the client's toString. A client whose string form
		// lacks that marker gets no conversion, even if its values arrive as text.
		if( pWBEMClient.toString().contains("WSManClient") ) {
			typeConversion ( pCIMInstance );
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() 
	{ 
		return mClassVersion; 
	}

	/**
	 * Returns the same static array on every call.
	 */
	@Override
	public String[] getKeyPropertyNames() 
	{ 
		return mKeys; 
	}


	/**
	 * Every setter follows this pattern. A null is refused with IllegalArgumentException before
	 * anything is written, so no setter can clear a property. The value then goes to
	 * setPropertyValue with the CIM type matching its Java type, here STRING_T.
	 */
	@Override
	public void setLocationCoordinates(String pLocationCoordinates) throws IllegalArgumentException 
	{
		if (pLocationCoordinates == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_LOCATIONCOORDINATES, CIMDataType.STRING_T, pLocationCoordinates);
	}

	/**
	 * Every getter reads from the inherited mCimInstance and casts the result. It returns null
	 * when the property is missing or unset. The cast throws ClassCastException when the stored
	 * value has another Java type, for example text left unconverted because the client did not
	 * match.
	 */
	@Override
	public String getLocationCoordinates() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_LOCATIONCOORDINATES); }

	/**
	 * Stored as a 16-bit unsigned value, so it ranges from 0 to 65535 as UnsignedInteger16 allows.
	 */
	@Override
	public void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException 
	{
		if (pRemovalConditions == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, pRemovalConditions);
	}

	@Override
	public UnsignedInteger16 getRemovalConditions() 
	{ 
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS); }

	@Override
	public void setRemovable(Boolean pRemovable) throws IllegalArgumentException 
	{
		if (pRemovable == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_REMOVABLE, CIMDataType.BOOLEAN_T, pRemovable);
	}

	@Override
	public Boolean getRemovable() 
	{ 
		return (Boolean)mCimInstance.getPropertyValue(CPN_REMOVABLE); }

	@Override
	public void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException 
	{
		if (pReplaceable == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, pReplaceable);
	}

	@Override
	public Boolean getReplaceable() 
	{ 
		return (Boolean)mCimInstance.getPropertyValue(CPN_REPLACEABLE); }

	@Override
	public void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException 
	{
		if (pHotSwappable == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, pHotSwappable);
	}

	@Override
	public Boolean getHotSwappable() 
	{ 
		return (Boolean)mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE); }

	/**
	 * Float values are tagged REAL32_T; Height, Depth, Width and Weight all share this type.
	 */
	@Override
	public void setHeight(Float pHeight) throws IllegalArgumentException 
	{
		if (pHeight == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_HEIGHT, CIMDataType.REAL32_T, pHeight);
	}

	@Override
	public Float getHeight() 
	{ 
		return (Float)mCimInstance.getPropertyValue(CPN_HEIGHT); }

	@Override
	public void setDepth(Float pDepth) throws IllegalArgumentException 
	{
		if (pDepth == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_DEPTH, CIMDataType.REAL32_T, pDepth);
	}

	@Override
	public Float getDepth() 
	{ 
		return (Float)mCimInstance.getPropertyValue(CPN_DEPTH); }

	@Override
	public void setWidth(Float pWidth) throws IllegalArgumentException 
	{
		if (pWidth == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_WIDTH, CIMDataType.REAL32_T, pWidth);
	}

	@Override
	public Float getWidth() 
	{ 
		return (Float)mCimInstance.getPropertyValue(CPN_WIDTH); }

	@Override
	public void setWeight(Float pWeight) throws IllegalArgumentException 
	{
		if (pWeight == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_WEIGHT, CIMDataType.REAL32_T, pWeight);
	}

	@Override
	public Float getWeight() 
	{ 
		return (Float)mCimInstance.getPropertyValue(CPN_WEIGHT); }

	@Override
	public void setPackageType(UnsignedInteger16 pPackageType) throws IllegalArgumentException 
	{
		if (pPackageType == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_PACKAGETYPE, CIMDataType.UINT16_T, pPackageType);
	}

	@Override
	public UnsignedInteger16 getPackageType() 
	{ 
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGETYPE); }

	@Override
	public void setOtherPackageType(String pOtherPackageType) throws IllegalArgumentException 
	{
		if (pOtherPackageType == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, pOtherPackageType);
	}

	@Override
	public String getOtherPackageType() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE); }

	/**
	 * The whole array is passed as STRING_ARRAY_T. An empty array is accepted and only a null
	 * array is refused; the elements themselves are not checked.
	 */
	@Override
	public void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException 
	{
		if (pVendorCompatibilityStrings == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, pVendorCompatibilityStrings);
	}

	@Override
	public String[] getVendorCompatibilityStrings() 
	{ 
		return (String[])mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS); }

	/**
	 * Tag is one of the two key properties named in mKeys, together with CreationClassName.
	 */
	@Override
	public void setTag(String pTag) throws IllegalArgumentException 
	{
		if (pTag == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_TAG, CIMDataType.STRING_T, pTag);
	}

	@Override
	public String getTag() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_TAG); }

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException 
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION); }

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException 
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME); }

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException 
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME); }

	@Override
	public void setManufacturer(String pManufacturer) throws IllegalArgumentException 
	{
		if (pManufacturer == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
	}

	@Override
	public String getManufacturer() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER); }

	@Override
	public void setModel(String pModel) throws IllegalArgumentException 
	{
		if (pModel == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_MODEL, CIMDataType.STRING_T, pModel);
	}

	@Override
	public String getModel() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_MODEL); }

	@Override
    public void setSKU(String pSKU) throws IllegalArgumentException
	{
		if (pSKU == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_SKU, CIMDataType.STRING_T, pSKU);
	}
	
	@Override
	public String getSKU()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SKU);
	}

	@Override
	public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException 
	{
		if (pSerialNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
	}

	@Override
	public String getSerialNumber() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER); }

	@Override
	public void setVersion(String pVersion) throws IllegalArgumentException 
	{
		if (pVersion == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	@Override
	public String getVersion() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_VERSION); }

	@Override
	public void setPartNumber(String pPartNumber) throws IllegalArgumentException 
	{
		if (pPartNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
	}

	@Override
	public String getPartNumber() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER); }

	@Override
	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException 
	{
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
	}

	@Override
	public String getOtherIdentifyingInfo() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO); }

	@Override
	public void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException 
	{
		if (pPoweredOn == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
	}

	@Override
	public Boolean getPoweredOn() 
	{ 
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON); }

	/**
	 * Any CIMDateTime is accepted here, while typeConversion only ever produces
	 * CIMDateTimeAbsolute for this property. The getter returns the general type, so callers may
	 * need to test which subtype they hold.
	 */
	@Override
	public void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException 
	{
		if (pManufactureDate == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
	}

	@Override
	public CIMDateTime getManufactureDate() 
	{ 
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE); }

	@Override
	public void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException 
	{
		if (pVendorEquipmentType == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
	}

	@Override
	public String getVendorEquipmentType() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE); }

	@Override
	public void setUserTracking(String pUserTracking) throws IllegalArgumentException 
	{
		if (pUserTracking == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
	}

	@Override
	public String getUserTracking() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING); }

	@Override
	public void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException 
	{
		if (pCanBeFRUed == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
	}

	@Override
	public Boolean getCanBeFRUed() 
	{ 
		return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED); }

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException 
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() 
	{ 
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE); }

	@Override
	public void setName(String pName) throws IllegalArgumentException 
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_NAME); }

	/**
	 * The only array-of-numbers property here, tagged UINT16_ARRAY_T; typeConversion reads it with
	 * getUnsignedInteger16ArrValue.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException 
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() 
	{ 
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS); }

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException 
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() 
	{ 
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS); }

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException 
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_STATUS); }

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException 
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() 
	{ 
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE); }

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID); }

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException 
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() 
	{ 
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION); }
	
	/**
	 * The body is empty, so the handle is ignored and no WBEMException is raised.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
	
	 /**
	  * Builds a typed copy of the instance. Each non-string property, plus the two string arrays,
	  * is read through a helper that keeps values already of the right Java type and parses text
	  * into that type. Each value is paired with its CIM data type. Values that cannot be
	  * converted become null instead of stopping construction, because every helper catches its
	  * own failures.
	  */
	 private void typeConversion(CIMInstance pInstance)
	    {
	        // Scalar string properties other than the two keys are not listed, so they keep whatever
	        // value the source instance holds.
	        CIMProperty<?>[] propList = new CIMProperty[] {
	            new CIMProperty(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS)),
	            new CIMProperty(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REMOVABLE)),
	            new CIMProperty(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPLACEABLE)),
	            new CIMProperty(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HOTSWAPPABLE)),
	            new CIMProperty(CPN_HEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_HEIGHT)),
	            new CIMProperty(CPN_DEPTH, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_DEPTH)),
	            new CIMProperty(CPN_WIDTH, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_WIDTH)),
	            new CIMProperty(CPN_WEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_WEIGHT)),
	            new CIMProperty(CPN_PACKAGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGETYPE)),
	            new CIMProperty(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWEREDON)),
	            new CIMProperty(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),
	            new CIMProperty(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANBEFRUED)),
	            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
	            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	            new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
	            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
	        };        
	        // deriveInstance with a property array yields a new instance in which the listed
	        // properties carry the converted values; pInstance itself is immutable and is left as
	        // it was.
	        CIMInstance tempInst = pInstance.deriveInstance(propList);
	        // Key values are taken from the instance's own Tag and CreationClassName properties,
	        // not from the keys already in the incoming object path. An absent property gives a
	        // null key value.
	        CIMProperty<?>[] keyProps = new CIMProperty[] {
	                new CIMProperty(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
	                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
	        };
	        // Scheme, host, port, namespace, class name and XML schema name are all copied from
	        // the incoming path, so only the keys change.
	        CIMObjectPath op = pInstance.getObjectPath();
	        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	        // Properties are replaced first and the path second. The second deriveInstance is
	        // called on tempInst, not pInstance, so the converted properties survive into the
	        // final instance.
	        setCIMInstance(tempInst.deriveInstance(derivedOP));
	    }

	    /**
	     * Returns the value unchanged when it is already an UnsignedInteger16; otherwise the value
	     * is read as text and parsed, so "3" becomes UnsignedInteger16 3. A missing property gives
	     * null.
	     */
	    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	    {
	        UnsignedInteger16 propertyValue = null;        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        
	        if(null != property)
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
	                catch(Throwable th)
	                {
	                    // Any failure is only printed and leaves propertyValue null, so the
	                    // converted instance holds null for that property. Failures include a
	                    // value that is neither UnsignedInteger16 nor String (ClassCastException)
	                    // and text that does not parse or lies outside 0 to 65535.
	                    th.printStackTrace();
	                }
	            }
	        }    
	        
	        return propertyValue;
	    }
	    
	    /**
	     * Returns null when the property is absent or its value is null. A present value that is
	     * not a Boolean is read as text. It becomes TRUE only for "true" in any letter case. Any
	     * other text becomes FALSE rather than null.
	     */
	    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	    {
	        Boolean propertyValue = null;        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if(null != property)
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
	                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
	                }
	                catch(Throwable th)
	                {
	                    // Reached only through the ClassCastException thrown when the value is
	                    // neither Boolean nor String; the result is then null.
	                    th.printStackTrace();
	                }
	                
	            }
	        }        
	    
	        return propertyValue;
	    }

	    /**
	     * Passes a Float through and otherwise parses text with the Float constructor, so "12.5"
	     * gives 12.5f. A value held as Double or another Number type is not a String, so the cast
	     * fails and the result is null.
	     */
	    private Float getFloatValue(CIMInstance pInstance, String pPropName)
	    {
	        Float propertyValue = null;        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if(null != property)
	        {
	            if (property.getValue() instanceof Float)
	            {
	                propertyValue = (Float) property.getValue();
	            }
	            else
	            {
	                try
	                {
	                    String strValue = (String) property.getValue();
	                    propertyValue = new Float(strValue);
	                }
	                catch(Throwable th)
	                {
	                    // A null value also ends here, because parsing null text throws
	                    // NullPointerException. Unparsable text such as "n/a" ends here too, with
	                    // NumberFormatException. Both cases leave null.
	                    th.printStackTrace();
	                }                
	            }
	        }        
	    
	        return propertyValue;
	    }

	    /**
	     * Does no conversion: only a String value or null comes back, and a value of any other
	     * type fails the cast and yields null. It is used only for the two key properties.
	     */
	    private String getStringValue(CIMInstance pInstance, String pPropName)
	    {
	        String propertyValue = null;        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if(null != property)
	        {
	            try
	            {
	                propertyValue = (String) property.getValue();
	            }
	            catch(Throwable th)
	            {
	                th.printStackTrace();
	            }
	        }        
	    
	        return propertyValue;
	    }

	    /**
	     * Passes a CIMDateTimeAbsolute through and parses text into one. A CIMDateTimeInterval
	     * value is a CIMDateTime but neither absolute nor a String, so it fails the cast and
	     * yields null. Text not in CIM datetime form fails the constructor and also yields null.
	     */
	    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	    {
	        CIMDateTimeAbsolute propertyValue = null;        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if(null != property)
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
	                catch(Throwable th)
	                {
	                    th.printStackTrace();
	                }
	            }
	        }        
	    
	        return propertyValue;
	    }

	    /**
	     * Accepts three shapes of value. An UnsignedInteger16 array is returned as is. A String
	     * array is converted element by element, so {"2", "5"} becomes [2, 5], and a single String
	     * is wrapped, so "2" becomes [2]. A missing property gives null.
	     */
	    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	    {
	        UnsignedInteger16[] propertyValue = null;        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if(null != property)
	        {
	            if (property.getValue() instanceof UnsignedInteger16[])
	            {
	                propertyValue = (UnsignedInteger16[]) property.getValue();
	            }
	            else
	            {
	                try
	                {
	                    if (property.getValue() instanceof String[])
	                    {
	                        String[] strValueArr = (String[])property.getValue();
	                        if ( strValueArr != null )
	                        {
	                            propertyValue = new UnsignedInteger16[strValueArr.length];
	                            for ( int ndx = 0 ; ndx < propertyValue.length ; ndx++ )
	                            {
	                                // Each element is parsed like a scalar value; one bad element,
	                                // such as "x" in {"2", "x"}, ends the loop by throwing.
	                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	                            }
	                        }
	                    }
	                    else
	                    {
	                        // Any value that is not an array reaches this cast. A single
	                        // UnsignedInteger16, for example, throws here and ends as null.
	                        String strValue = (String) property.getValue();
	                        propertyValue = new UnsignedInteger16[1];
	                        propertyValue[0] = new UnsignedInteger16(strValue);
	                    }
	                }
	                catch(Throwable th)
	                {
	                    th.printStackTrace();
	                    // The reset is needed because the array was assigned before the loop.
	                    // Without it, a failure partway would return an array with null slots;
	                    // with it, any failure discards the whole value.
	                    propertyValue = null;
	                }
	            }
	        }      
	        
	        return propertyValue;
	    }

	    /**
	     * Passes pElementToCheck as a reference argument typed by its own class name, and returns
	     * the method's return value cast to UnsignedInteger32.
	     */
	    @Override
	    public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck) throws WBEMException
		{
			try
			{ 
				// new CIMDataType with a class name builds a reference type matching the object
				// path passed as the value. A null pElementToCheck fails here and is reported as
				// the generic error below.
				CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck) };
	    		// outParams stays null, so no output arguments are collected and only the return
	    		// value is used.
	    		CIMArgument<?>[] outParams = null;
	    		Object obj = null;
				// Calls the IsCompatible method on this instance's own object path with
				// ElementToCheck as input.
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "IsCompatible", inParams, outParams);
				return (UnsignedInteger32)obj;
			}
			catch( Throwable t )
			{
				// Every throwable becomes the same CIM_ERR_FAILED: a WBEMException from the
				// server, a null argument, or a return value that is not UnsignedInteger32.
				// Callers cannot tell these cases apart, and the cause is not attached.
				throw new WBEMException( WBEMException.CIM_ERR_FAILED );
			}
		}
}
