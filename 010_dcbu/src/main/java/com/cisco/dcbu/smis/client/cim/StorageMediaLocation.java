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
 * Wraps one CIM instance and reads and writes its properties by name through the inherited
 * mCimInstance. Each setter's CIMDataType must match the cast in its getter and the entry in
 * typeConversion, or values written by one path will fail to cast in the other.
 */
public class StorageMediaLocation extends CIMBase implements CIM_StorageMediaLocation
{

  public StorageMediaLocation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);

    // The client is recognised only by its string form. Any client whose toString contains this
    // text takes the conversion path, and every other client keeps the instance exactly as
    // received.
    if (pWBEMClient.toString().contains("WSManClient"))
      typeConversion(pCIMInstance);
    else
      setCIMInstance(pCIMInstance);
  }

  private static final String mClassVersion = "2.8.0";
  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * These names and their order match keyProps in typeConversion, which rebuilds the object path
   * from these two properties. Keep the two lists in step when a key changes.
   */
  private static final String mKeys[] = new String[] {
    "Tag",
    "CreationClassName",
  };
  @Override
  public String []getKeyPropertyNames()
  {
    // The shared static array is returned as is, so a caller that writes into it changes the key
    // list for every instance of this class.
    return mKeys;
  }

  private static final String CPN_LOCATIONTYPE = "LocationType";
  //
  // Property Name: LocationType
  // Description:
  // Enumeration of media locations or locations of equipment that houses a moveable media. Iff the enumeration includes an OEM specific string for a vendor's proprietary
  // storage models (no matter whether it is standalone or integrated with vendor's library, the string should be using "X-ProductVendor" naming convention as the
  // section "6.8 Extensibility Labels" of DMTF common information model (CIM) standard does. Vendor extended label in this property should be unique and only be used
  // once even when there is more than one media location provided by the vendor. Standard Non-extensible label should not be used to identify exceptional media
  // location.
  // Prohibit any model specific information (e.g. model name, number, taxonomy), instead just use vendor's brand name only.
  //
  @Override
  public
  void setLocationType(UnsignedInteger16 pLocationType) throws IllegalArgumentException
  {
    // Every setter rejects null. A property can therefore be given a value through this class but
    // never cleared back to null.
    if (pLocationType == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_LOCATIONTYPE, CIMDataType.UINT16_T, pLocationType);
  }
  @Override
  public
  UnsignedInteger16 getLocationType()
  {
    // getPropertyValue gives null when the instance lacks the property. The cast throws
    // ClassCastException if the stored value is not an UnsignedInteger16, for example a string
    // left unconverted.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCATIONTYPE);
  }

  private static final String CPN_MEDIATYPESSUPPORTED = "MediaTypesSupported";
  //
  // Property Name: MediaTypesSupported
  // Description:
  // Enumeration of supported media types in the media locations.
  //
  @Override
  public
  void setMediaTypesSupported(UnsignedInteger16[] pMediaTypesSupported) throws IllegalArgumentException
  {
    if (pMediaTypesSupported == null)
    {
      throw new IllegalArgumentException();
    }
    // The array goes in with UINT16_ARRAY_T, so each element must already be an UnsignedInteger16.
    // No element is checked for null here.
    setPropertyValue(CPN_MEDIATYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pMediaTypesSupported);
  }
  @Override
  public
  UnsignedInteger16[] getMediaTypesSupported()
  {
    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_MEDIATYPESSUPPORTED));
  }

  private static final String CPN_MEDIASIZESSUPPORTED = "MediaSizesSupported";
  //
  // Property Name: MediaSizesSupported
  // Description:
  // An array including each media size (by diameter) supported in the media locations.
  //
  @Override
  public
  void setMediaSizesSupported(Float[] pMediaSizesSupported) throws IllegalArgumentException
  {
    if (pMediaSizesSupported == null)
    {
      throw new IllegalArgumentException();
    }
    // REAL32 maps to Float, so a Double[] or a double[] passed in its place will not match this
    // type.
    setPropertyValue(CPN_MEDIASIZESSUPPORTED, CIMDataType.REAL32_ARRAY_T, pMediaSizesSupported);
  }
  @Override
  public
  Float[] getMediaSizesSupported()
  {
    return ((Float[])mCimInstance.getPropertyValue(CPN_MEDIASIZESSUPPORTED));
  }

  private static final String CPN_MEDIACAPACITY = "MediaCapacity";
  //
  // Property Name: MediaCapacity
  // Description:
  // the capacity of media which can be stored by the media location
  //
  @Override
  public
  void setMediaCapacity(UnsignedInteger32 pMediaCapacity) throws IllegalArgumentException
  {
    if (pMediaCapacity == null)
    {
      throw new IllegalArgumentException();
    }
    // UINT32 values range from 0 to 4294967295 and are held as UnsignedInteger32, not int, so
    // values above 2147483647 fit.
    setPropertyValue(CPN_MEDIACAPACITY, CIMDataType.UINT32_T, pMediaCapacity);
  }
  @Override
  public
  UnsignedInteger32 getMediaCapacity()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MEDIACAPACITY);
  }

  private static final String CPN_TYPEDESCRIPTIONS = "TypeDescriptions";
  //
  // Property Name: TypeDescriptions
  // Description:
  // Detailed descriptions of the LocationType enumeration. See section 6.8 "Extensibility Labels" of DMTF CIM Standard for more information if
  // the registered label "in Use" or "Other" is specified in the array.
  //
  @Override
  public
  void setTypeDescriptions(String[] pTypeDescriptions) throws IllegalArgumentException
  {
    if (pTypeDescriptions == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pTypeDescriptions);
  }
  @Override
  public
  String[] getTypeDescriptions()
  {
    return ((String[])mCimInstance.getPropertyValue(CPN_TYPEDESCRIPTIONS));
  }

  private static final String CPN_LOCATIONCOORDINATES = "LocationCoordinates";
  //
  // Property Name: LocationCoordinates
  // Description:
  // If each moveable media can be accessed individually by robotic arm or operator by human, then this property indicates the location of
  // the moveable media within all the media locations provided by the device. If the media locations/positions are assumed to be in a grid,
  // then a three dimensional linear or polar coordinate system can be used for the positions. In case if a media location/slot is shared by
  // multiple devices, robotic library or its firmware has to remap and provide each device a unique coordinate.
  //
  @Override
  public
  void setLocationCoordinates(String pLocationCoordinates) throws IllegalArgumentException
  {
    if (pLocationCoordinates == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_LOCATIONCOORDINATES, CIMDataType.STRING_T, pLocationCoordinates);
  }
  @Override
  public
  String getLocationCoordinates()
  {
    return (String)mCimInstance.getPropertyValue(CPN_LOCATIONCOORDINATES);
  }

  private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
  //
  // Property Name: RemovalConditions
  // Description:
  // An integer enumeration indicating the conditions the media can be removed
  //
  @Override
  public
  void setRemovalConditions(UnsignedInteger16 pRemovalConditions) throws IllegalArgumentException
  {
    if (pRemovalConditions == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, pRemovalConditions);
  }
  @Override
  public
  UnsignedInteger16 getRemovalConditions()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
  }

  private static final String CPN_REMOVABLE = "Removable";
  //
  // Property Name: Removable
  // Description:
  // The moveable media can be removed from the media location/slot
  //
  @Override
  public
  void setRemovable(Boolean pRemovable) throws IllegalArgumentException
  {
    if (pRemovable == null)
    {
      throw new IllegalArgumentException();
    }
    // Boolean properties are stored as Boolean objects, which lets the getter return null for a
    // property the instance does not carry.
    setPropertyValue(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, pRemovable);
  }
  @Override
  public
  Boolean getRemovable()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_REMOVABLE);
  }

  private static final String CPN_REPLACEABLE = "Replaceable";
  //
  // Property Name: Replaceable
  // Description:
  // The moveable media inside the media location/slot may be replaced by other device/medium
  //
  @Override
  public
  void setReplaceable(Boolean pReplaceable) throws IllegalArgumentException
  {
    if (pReplaceable == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, pReplaceable);
  }
  @Override
  public
  Boolean getReplaceable()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_REPLACEABLE);
  }

  private static final String CPN_HOTSWAPPABLE = "HotSwappable";
  //
  // Property Name: HotSwappable
  // Description:
  // The moveable media inside the media location/slot may be removed while the containing device is still powered.
  //
  @Override
  public
  void setHotSwappable(Boolean pHotSwappable) throws IllegalArgumentException
  {
    if (pHotSwappable == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, pHotSwappable);
  }
  @Override
  public
  Boolean getHotSwappable()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
  }

  private static final String CPN_HEIGHT = "Height";
  //
  // Property Name: Height
  // Description:
  // The height (Z-dimension) of the moveable media container (for example, a storage media magazine, drawer, etc.) inside the media location
  // or those located adjacent to the media location. The number is in millimeter.
  //
  @Override
  public
  void setHeight(Float pHeight) throws IllegalArgumentException
  {
    if (pHeight == null)
    {
      throw new IllegalArgumentException();
    }
    // REAL32 is held as Float. The existing description gives the unit as millimeters, and no
    // conversion happens here.
    setPropertyValue(CPN_HEIGHT, CIMDataType.REAL32_T, pHeight);
  }
  @Override
  public
  Float getHeight()
  {
    return (Float)mCimInstance.getPropertyValue(CPN_HEIGHT);
  }

  private static final String CPN_DEPTH = "Depth";
  //
  // Property Name: Depth
  // Description:
  // The depth (Y-dimension) of the moveable media container (for example, a storage media magazine, drawer, etc.) inside the media location or
  // those located adjacent to the media location. The number is in millimeter.
  //
  @Override
  public
  void setDepth(Float pDepth) throws IllegalArgumentException
  {
    if (pDepth == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DEPTH, CIMDataType.REAL32_T, pDepth);
  }
  @Override
  public
  Float getDepth()
  {
    return (Float)mCimInstance.getPropertyValue(CPN_DEPTH);
  }

  private static final String CPN_WIDTH = "Width";
  //
  // Property Name: Width
  // Description:
  // The width (X-dimension) of the moveable media container (for example, a storage media magazine, drawer, etc.) inside the media location or
  // those located adjacent to the media location. The number is in millimeter.
  //
  @Override
  public
  void setWidth(Float pWidth) throws IllegalArgumentException
  {
    if (pWidth == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_WIDTH, CIMDataType.REAL32_T, pWidth);
  }
  @Override
  public
  Float getWidth()
  {
    return (Float)mCimInstance.getPropertyValue(CPN_WIDTH);
  }

  private static final String CPN_WEIGHT = "Weight";
  //
  // Property Name: Weight
  // Description:
  // The weight of the moveable media container (for example, a storage media magazine, drawer, etc.) inside the media location or
  // those located adjacent to the media location. The number is in kg.
  //
  @Override
  public
  void setWeight(Float pWeight) throws IllegalArgumentException
  {
    if (pWeight == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_WEIGHT, CIMDataType.REAL32_T, pWeight);
  }
  @Override
  public
  Float getWeight()
  {
    return (Float)mCimInstance.getPropertyValue(CPN_WEIGHT);
  }

  private static final String CPN_PACKAGETYPE = "PackageType";
  //
  // Property Name: PackageType
  // Description:
  // The physical package of moveable media. For media with multiple formating capability (e.g. 3.5" floppy disk), each format of a media is recognized as
  // a unique media of certain package type. If the package type is "Magazine", "RackMountable", "BladeEnclosure" or "Other", then the container is assumed
  // shared with other media of the same type. Specify "Other" in this value if any registered label of package type cannot be reused or extended for any
  // reason.
  //
  @Override
  public
  void setPackageType(UnsignedInteger16 pPackageType) throws IllegalArgumentException
  {
    if (pPackageType == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PACKAGETYPE, CIMDataType.UINT16_T, pPackageType);
  }
  @Override
  public
  UnsignedInteger16 getPackageType()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGETYPE);
  }

  private static final String CPN_OTHERPACKAGETYPE = "OtherPackageType";
  //
  // Property Name: OtherPackageType
  // Description:
  // A string describing the physical package other than those specified in the PackageType enumeration. If the registered label "Other" is specified
  // in the PackageType attribute, then OtherPackageType provides a free form description of the actual media package type. When the registered label
  // is not "Other", then this element must be null.
  //
  @Override
  public
  void setOtherPackageType(String pOtherPackageType) throws IllegalArgumentException
  {
    if (pOtherPackageType == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, pOtherPackageType);
  }
  @Override
  public
  String getOtherPackageType()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE);
  }

  private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
  //
  // Property Name: VendorCompatibilityStrings
  // Description:
  // An array of strings, where each string contains the make and model of a companion/specialized product that the storage media is compatible with.
  // These strings should be using "X-ProductVendor:Name" labeling format. If the storage media is qualified and used by the vendor's complete series
  // of products, then this string does not need to change even when vendor launches a new product in the subsequent months.
  //
  // More specifically, string should be using the structure "businessentity=Model_Number_or_specific_model_name(s)_if any" for both sides compatible.
  //
  @Override
  public
  void setVendorCompatibilityStrings(String[] pVendorCompatibilityStrings) throws IllegalArgumentException
  {
    if (pVendorCompatibilityStrings == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, pVendorCompatibilityStrings);
  }
  @Override
  public
  String[] getVendorCompatibilityStrings()
  {
    return ((String[])mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS));
  }

  private static final String CPN_TAG = "Tag";
  //
  // Property Name: Tag
  // Description:
  // Within the scope of the instantiating Namespace, Tag opaquely and uniquely identifies an instance of this class. In order to ensure
  // uniqueness within the namespace, the value of Tag SHOULD be constructed using the following "preferred" algorithm:
  //
  // <Vendor Id>:<Local ID>
  // where <Vendor ID> is a unique identifier for the company including name and other pertinent company information, and <Local ID> is a
  // vendor specific unique identifier.
  //
  // For example: XYZ Corporation would begin all of its Tag value with "XYZ:" followed by the vendor specific identifier.
  //
  @Override
  public
  void setTag(String pTag) throws IllegalArgumentException
  {
    if (pTag == null)
    {
      throw new IllegalArgumentException();
    }
    // Tag is one of the two keys in mKeys. Changing it on the instance does not rebuild the object
    // path; only typeConversion builds a path from the key properties.
    setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
  }
  @Override
  public
  String getTag()
  {
    return (String)mCimInstance.getPropertyValue(CPN_TAG);
  }

  private static final String CPN_DESCRIPTION = "Description";
  @Override
  public
  void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
  @Override
  public
  String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  @Override
  public
  void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if (pCreationClassName == null)
    {
      throw new IllegalArgumentException();
    }
    // CreationClassName is the second key in mKeys and has the same path behaviour as Tag.
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }
  @Override
  public
  String getCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  private static final String CPN_ELEMENTNAME = "ElementName";
  //
  // Property Name: ElementName
  // Description:
  // A user-friendly name for the object. ElementName can be same as Name.
  //
  @Override
  public
  void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
  @Override
  public
  String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  private static final String CPN_MANUFACTURER = "Manufacturer";
  @Override
  public
  void setManufacturer(String pManufacturer) throws IllegalArgumentException
  {
    if (pManufacturer == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
  }
  @Override
  public
  String getManufacturer()
  {
    return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER);
  }

  private static final String CPN_MODEL = "Model";
  @Override
  public
  void setModel(String pModel) throws IllegalArgumentException
  {
    if (pModel == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
  }
  @Override
  public
  String getModel()
  {
    return (String)mCimInstance.getPropertyValue(CPN_MODEL);
  }

  private static final String CPN_SKU = "SKU";
  @Override
  public
  void setSKU(String pSKU) throws IllegalArgumentException
  {
    if (pSKU == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
  }
  @Override
  public
  String getSKU()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SKU);
  }

  private static final String CPN_SERIALNUMBER = "SerialNumber";
  @Override
  public
  void setSerialNumber(String pSerialNumber) throws IllegalArgumentException
  {
    if (pSerialNumber == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
  }
  @Override
  public
  String getSerialNumber()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
  }

  private static final String CPN_VERSION = "Version";
  @Override
  public
  void setVersion(String pVersion) throws IllegalArgumentException
  {
    if (pVersion == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
  }
  @Override
  public
  String getVersion()
  {
    return (String)mCimInstance.getPropertyValue(CPN_VERSION);
  }

  private static final String CPN_PARTNUMBER = "PartNumber";
  @Override
  public
  void setPartNumber(String pPartNumber) throws IllegalArgumentException
  {
    if (pPartNumber == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
  }
  @Override
  public
  String getPartNumber()
  {
    return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER);
  }

  private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
  @Override
  public
  void setOtherIdentifyingInfo(String pOtherIdentifyingInfo) throws IllegalArgumentException
  {
    if (pOtherIdentifyingInfo == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
  }
  @Override
  public
  String getOtherIdentifyingInfo()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
  }

  private static final String CPN_POWEREDON = "PoweredOn";
  @Override
  public
  void setPoweredOn(Boolean pPoweredOn) throws IllegalArgumentException
  {
    if (pPoweredOn == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
  }
  @Override
  public
  Boolean getPoweredOn()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON);
  }

  private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
  //
  // Property Name: ManufactureDate
  // Description:
  // The date of the moveable media's manufacture.
  //
  @Override
  public
  void setManufactureDate(CIMDateTime pManufactureDate) throws IllegalArgumentException
  {
    if (pManufactureDate == null)
    {
      throw new IllegalArgumentException();
    }
    // Any CIMDateTime is accepted here, but typeConversion only ever produces CIMDateTimeAbsolute
    // for this property.
    setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
  }
  @Override
  public
  CIMDateTime getManufactureDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
  }

  private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
  //
  // Property Name: VendorEquipmentType
  // Description:
  // Vendor defined numbering to further classify and categorize types of removable media.
  //
  @Override
  public
  void setVendorEquipmentType(String pVendorEquipmentType) throws IllegalArgumentException
  {
    if (pVendorEquipmentType == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
  }
  @Override
  public
  String getVendorEquipmentType()
  {
    return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
  }

  private static final String CPN_USERTRACKING = "UserTracking";
  //
  // Property Name: UserTracking
  // Description:
  // The field can store any user-defined tracking information, such as a serial number, an asset tag number, or an equipment location. This information
  // is defined and maintained by the local administrator.
  //
  @Override
  public
  void setUserTracking(String pUserTracking) throws IllegalArgumentException
  {
    if (pUserTracking == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
  }
  @Override
  public
  String getUserTracking()
  {
    return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING);
  }

  private static final String CPN_CANBEFRUED = "CanBeFRUed";
  //
  // Property Name: CanBeFRUed
  // Description:
  // Boolean indicating whether this MediaLocation can be FRU'd.
  //
  @Override
  public
  void setCanBeFRUed(Boolean pCanBeFRUed) throws IllegalArgumentException
  {
    if (pCanBeFRUed == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
  }
  @Override
  public
  Boolean getCanBeFRUed()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED);
  }

  private static final String CPN_INSTALLDATE = "InstallDate";
  //
  // Property Name: InstallDate
  // Description:
  // InstallDate is the date the CIM_ManagedElement was installed. A date/time value indicates that the element was explicitly installed.
  //
  @Override
  public
  void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if (pInstallDate == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }
  @Override
  public
  CIMDateTime getInstallDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  private static final String CPN_NAME = "Name";
  //
  // Property Name: Name
  // Description:
  // The inherited Name is a free form string used as an alternate user-friendly identifier for the object, similar to the inherited ElementName,
  // but in this class it is defined as unique within the scope of the IG functional entity. Vendors SHOULD advertise this
  // label using Keys as an alternate interface to the ERM accessor methods.
  //
  // This property SHOULD be set permanently by the vendor and the vendor SHOULD NOT change this label through the ERM and SHOULD NOT provide an
  // ERM accessor method to modify this property override method.
  //
  @Override
  public
  void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }
  @Override
  public
  String getName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
  //
  // Property Name: OperationalStatus
  // Description:
  // Indicates the current statuses of the element.
  //
  // Various operational statuses are defined. Many of the statuses are self- explanatory.
  //
  @Override
  public
  void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
  {
    if (pOperationalStatus == null)
    {
      throw new IllegalArgumentException();
    }
    // The array is stored as given. Any pairing with StatusDescriptions by index is up to the
    // caller.
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }
  @Override
  public
  UnsignedInteger16[] getOperationalStatus()
  {
    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
  }

  private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
  //
  // Property Name: StatusDescriptions
  // Description:
  // Strings describing the various OperationalStatus array of self- explanatory strings, where each string indicates the status indicated by the
  // corresponding array entry in OperationalStatus. The Status property SHOULD be used to provide a string indication of status if descriptions
  // are not available, or for additional clarity.
  //
  @Override
  public
  void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
  {
    if (pStatusDescriptions == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }
  @Override
  public
  String[] getStatusDescriptions()
  {
    return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
  }

  private static final String CPN_STATUS = "Status";
  //
  // Property Name: Status
  // Description:
  // A free-form informative string used only when the OperationalStatus array indicates that the element's status is "OK", "Degraded", or "Error".
  //
  @Override
  public
  void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }
  @Override
  public
  String getStatus()
  {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  private static final String CPN_HEALTHSTATE = "HealthState";
  @Override
  public
  void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if (pHealthState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }
  @Override
  public
  UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  private static final String CPN_INSTANCEID = "InstanceID";
  //
  // Property Name: InstanceID
  // Description:
  // InstanceID hosts a valid Uniform Resource Identifier (URI), which identifies an arbitrary resource.
  //
  @Override
  public
  void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  @Override
  public
  String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  private static final String CPN_CAPTION = "Caption";
  //
  // Property Name: Caption
  // Description:
  // The inherited Caption is a short description of an object \u2013 a one liner.
  //
  @Override
  public
  void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
  @Override
  public
  String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

/**
 * Does nothing; this class is not a provider.
 */
  public void initialize(
      ProviderHandle ph) throws WBEMException
  {

  }

  /**
   * Converts the property values of a WS-Man instance, which may arrive as strings, to their CIM types
   * and rebuilds the object path from the key properties.
   *
   *  @param pInstance the instance to convert
   *
   */
  private void typeConversion (CIMInstance pInstance)
  {
    // Only properties with non-string or string-array CIM types are listed, because scalar string
    // values need no parsing. Each entry holds null when the property is missing or its text does
    // not parse.
    CIMProperty<?>[] propList = new CIMProperty[]
    {
                          new CIMProperty(CPN_LOCATIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_LOCATIONTYPE)),
                          new CIMProperty(CPN_MEDIATYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_MEDIATYPESSUPPORTED)),
                          new CIMProperty(CPN_MEDIASIZESSUPPORTED, CIMDataType.REAL32_ARRAY_T, getFloatArrValue(pInstance,CPN_MEDIASIZESSUPPORTED)),
                          new CIMProperty(CPN_MEDIACAPACITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_MEDIACAPACITY)),
                          new CIMProperty(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REMOVALCONDITIONS)),
                          new CIMProperty(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_REMOVABLE)),
                          new CIMProperty(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_REPLACEABLE)),
                          new CIMProperty(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_HOTSWAPPABLE)),
                          new CIMProperty(CPN_HEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance,CPN_HEIGHT)),
                          new CIMProperty(CPN_DEPTH, CIMDataType.REAL32_T, getFloatValue(pInstance,CPN_DEPTH)),
                          new CIMProperty(CPN_WIDTH, CIMDataType.REAL32_T, getFloatValue(pInstance,CPN_WIDTH)),
                          new CIMProperty(CPN_WEIGHT, CIMDataType.REAL32_T, getFloatValue(pInstance,CPN_WEIGHT)),
                          new CIMProperty(CPN_PACKAGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PACKAGETYPE)),
                          new CIMProperty(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWEREDON)),
                          new CIMProperty(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_MANUFACTUREDATE)),
                          new CIMProperty(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_CANBEFRUED)),
                          new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                          new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                          new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                          new CIMProperty(CPN_TYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TYPEDESCRIPTIONS)),
                          new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
                          new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    };

    // The typed values go into a new instance, and pInstance itself is left as it is.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Key values come from the instance's own Tag and CreationClassName properties, not from the
    // keys of the path that arrived. A missing key property gives a null key value.
    CIMProperty<?>[] keyProps =  new CIMProperty[]{
                    new CIMProperty(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance,CPN_TAG)),
                    new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME))
    };

    // Everything in the received path except its keys is kept: scheme, host, port, namespace,
    // class name and XML schema name.
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
        op.getHost(),
        op.getPort(),
        op.getNamespace(),
        op.getObjectName(),
        keyProps,
        op.getXmlSchemaName());

    // The path is derived from tempInst, not pInstance, so the typed values and the rebuilt keys
    // both end up in the stored instance.
    this.setCIMInstance(tempInst.deriveInstance(derivedOP));
  }


  /**
   * Returns the value unchanged if it is already typed, otherwise parses it as text. Null means
   * the property is absent, its value is null, or its text is not a number from 0 to 65535; for
   * example, "70000" gives null.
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
                // A value that is neither an UnsignedInteger16 nor a String fails this cast. The
                // failure is caught below and the result stays null.
                String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger16(strValue);

            }
            catch (Throwable th)
            {
                // Failures are printed and not rethrown, so one bad property never stops the
                // conversion of the others.
                th.printStackTrace();
            }
        }
    }
    return propertyValue;
  }

  /**
   * Three shapes are accepted: a typed array, a String array parsed element by element, or a
   * single String that becomes a one-element array. For example, "3" becomes [3].
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger16[] propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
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
                    String[] strValueArr = (String[]) property.getValue();
                    if (strValueArr != null)
                    {
                        // If element k fails to parse, the catch below makes the result null. For
                        // example, ["1","x","3"] gives null.
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        for (int ndx = 0; ndx < propertyValue.length; ndx++)
                        {
                            propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    }
                }
                else
                {
                    // Reached for a scalar value that is not a String array. A non-String value
                    // fails this cast and leaves the result null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16[1];
                    propertyValue[0] = new UnsignedInteger16(strValue);
                }

            }
            catch (Throwable th)
            {
                th.printStackTrace();
                propertyValue = null;
            }
        }
    }
    return propertyValue;
  }

  /**
   * Same three shapes as the UnsignedInteger16 array reader. A parse failure gives null here too.
   */
  private Float[] getFloatArrValue(CIMInstance pInstance, String pPropName)
  {
    Float[] propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
        if (property.getValue() instanceof Float[])
        {
            propertyValue = (Float[]) property.getValue();
        }
        else
        {
            try
            {
                if (property.getValue() instanceof String[])
                {
                    String[] strValueArr = (String[]) property.getValue();
                    if (strValueArr != null)
                    {
                        propertyValue = new Float[strValueArr.length];
                        for (int ndx = 0; ndx < propertyValue.length; ndx++)
                        {
                            // Float parsing accepts decimal and exponent forms. "3.5" gives 3.5,
                            // and "1e40" gives Infinity rather than an exception.
                            propertyValue[ndx] = new Float(strValueArr[ndx]);
                        }
                    }
                }
                else
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new Float[1];
                    propertyValue[0] = new Float(strValue);
                }

            }
            catch (Throwable th)
            {
                th.printStackTrace();
                propertyValue = null;
            }
        }
    }
    return propertyValue;
  }

  /**
   * Parses text into the range 0 to 4294967295. A negative or larger value, or text that is not a
   * number, leaves the result null.
   */
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger32 propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
        if (property.getValue() instanceof UnsignedInteger32)
        {
            propertyValue = (UnsignedInteger32) property.getValue();
        }
        else
        {
            try
            {
                String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger32(strValue);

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
   * Unlike the numeric readers, this one never fails on text. new Boolean(String) gives true only
   * for "true" in any letter case and false for any other text.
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
                String strValue = (String)property.getValue();
                // A present property whose value is null gives null, as an absent property does.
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
   * A present property whose value is null makes the Float constructor throw. The failure is
   * caught, so the result stays null.
   */
  private Float getFloatValue(CIMInstance pInstance, String pPropName)
  {
    Float propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
        if (property.getValue() instanceof Float)
        {
            propertyValue = (Float) property.getValue();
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
   * Any non-String value fails the cast and gives null. This is also how a key property of another
   * type ends up as a null key in the rebuilt path.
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
   * Text must be in the CIM absolute datetime form that CIMDateTimeAbsolute parses. Text in any
   * other form, or a CIM interval, leaves the result null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
  {
    CIMDateTimeAbsolute propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
        if (property.getValue() instanceof CIMDateTimeAbsolute)
        {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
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

  /**
   * Invokes the extrinsic method IsCompatible on this instance's object path and expects its
   * return value to be an UnsignedInteger32.
   */
  @Override
  public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck)
    throws WBEMException
  {
    try
    {
      CIMArgument<?>[] inParams = new CIMArgument<?>[] {
        new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck)
      };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"IsCompatible", inParams, outParams);
      // A return value of any other type throws ClassCastException here, and the catch below turns
      // that into a WBEMException.
      return (UnsignedInteger32)obj;
    }
    catch (Throwable t)
    {
      // Every failure, including a WBEMException from the client, is replaced by code 1,
      // CIM_ERR_FAILED, and the original cause is not attached.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED); // CIM_ERR_FAILED
    }
  }
}
