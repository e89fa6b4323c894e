/*
 * Wraps one CIM_PhysicalTape instance so callers can read and write its properties as typed Java
 * values instead of doing raw CIM lookups. The constructor passes the instance to CIMBase, then
 * chooses a path from the client's toString text. If that text contains WSManClient,
 * typeConversion rebuilds every non-string property and both string arrays into their declared CIM
 * types, from either an already typed value or its text, and rebuilds the object path from the two
 * key properties. For any other client, the instance is stored as given. After that, each getter
 * casts the value held in the inherited mCimInstance to the declared Java type. Each setter
 * rejects null and hands the property name, CIM data type and value to the inherited
 * setPropertyValue. The private get...Value helpers catch conversion failures, print a stack trace
 * and yield null instead of passing the failure on.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Java wrapper for CIM_PhysicalTape CIM Class
 */
public class PhysicalTape extends CIMBase implements CIM_PhysicalTape
{
  /**
   * Returned unchanged by getClassVersion; no other code in this class reads it.
   */
  private static final String mClassVersion = "2.6.0"; 

  /**
   * Key property names of the class, returned by getKeyPropertyNames. typeConversion copies these
   * same two names, Tag and CreationClassName, into the rebuilt object path, so a change to this
   * list needs the matching change to keyProps there.
   */
  @SuppressWarnings("serial")
  private static final String mKeys[] = new String []
    {
      "Tag",
      "CreationClassName",
    };

  /**
   * Property names as they appear in the CIM instance. Each one is shared by its getter, its
   * setter and, for typed properties and the string arrays, typeConversion, so editing a constant
   * changes the property that all of them read and write.
   */
  private static final String CPN_TAPELENGTH = "TapeLength";
  private static final String CPN_UNLOADANYWHERE = "UnloadAnywhere";
  private static final String CPN_CAPACITY = "Capacity";
  private static final String CPN_MEDIATYPE = "MediaType";
  private static final String CPN_MEDIADESCRIPTION = "MediaDescription";
  private static final String CPN_WRITEPROTECTON = "WriteProtectOn";
  private static final String CPN_CLEANERMEDIA = "CleanerMedia";
  private static final String CPN_MEDIASIZE = "MediaSize";
  private static final String CPN_MAXMOUNTS = "MaxMounts";
  private static final String CPN_MOUNTCOUNT = "MountCount";
  private static final String CPN_DUALSIDED = "DualSided";
  private static final String CPN_PHYSICALLABELS = "PhysicalLabels";
  private static final String CPN_LABELSTATES = "LabelStates";
  private static final String CPN_LABELFORMATS = "LabelFormats";
  private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount";
  private static final String CPN_TOTALMOUNTTIME = "TotalMountTime";
  private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
  private static final String CPN_REMOVABLE = "Removable";
  private static final String CPN_REPLACEABLE = "Replaceable";
  private static final String CPN_HOTSWAPPABLE = "HotSwappable";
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
   * super receives ci before the branch runs, and the branch then decides which instance the
   * wrapper ends up holding. The test is a plain substring match on wbemClient.toString(), so a
   * null client throws NullPointerException here.
   */
  public PhysicalTape(WBEMClient wbemClient, CIMInstance ci)
  {
    super(wbemClient, ci);
    if(wbemClient.toString().contains("WSManClient"))
    {
      // On the conversion path the stored instance is a derived instance with typed values and a
      // rebuilt object path; it is not ci itself.
      typeConversion(ci);
    }
    else
    {
      // For any other client ci is stored as received, so the getters cast whatever Java types
      // that client put into it.
      setCIMInstance(ci);
    }
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Returns the static array itself, not a copy, so writing into the returned array changes the
   * key list for every PhysicalTape.
   */
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }
  

  /**
   * Same pattern as every setter below. A null value throws IllegalArgumentException with no
   * message before anything is written, so these methods can never clear a property. Otherwise the
   * name, the declared CIM type (REAL32 here) and the value go to the inherited setPropertyValue.
   */
  public void setTapeLength(Float value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_TAPELENGTH,CIMDataType.REAL32_T, value);
  }

  /**
   * Same pattern as every getter below: the value is read from the inherited mCimInstance and
   * cast. If the instance holds a different Java type, for example a String left by a client that
   * skipped conversion, the cast throws ClassCastException. A property the instance lacks comes
   * back as null.
   */
  public Float getTapeLength()
  {
    return (Float)mCimInstance.getPropertyValue(CPN_TAPELENGTH);
  }

  public void setUnloadAnywhere(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_UNLOADANYWHERE,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getUnloadAnywhere()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_UNLOADANYWHERE);
  }

  /**
   * UnsignedInteger64 covers 0 to 2^64-1. That range is enforced when the caller builds the value,
   * and no bound is checked in this setter.
   */
  public void setCapacity(UnsignedInteger64 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CAPACITY,CIMDataType.UINT64_T, value);
  }

  public UnsignedInteger64 getCapacity()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CAPACITY);
  }

  /**
   * Takes the raw 16-bit code as given; no check is made that the code is one the class defines.
   */
  public void setMediaType(UnsignedInteger16 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MEDIATYPE,CIMDataType.UINT16_T, value);
  }

  public UnsignedInteger16 getMediaType()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MEDIATYPE);
  }

  public void setMediaDescription(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MEDIADESCRIPTION,CIMDataType.STRING_T, value);
  }

  public String getMediaDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_MEDIADESCRIPTION);
  }

  public void setWriteProtectOn(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_WRITEPROTECTON,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getWriteProtectOn()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_WRITEPROTECTON);
  }

  public void setCleanerMedia(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CLEANERMEDIA,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getCleanerMedia()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_CLEANERMEDIA);
  }

  public void setMediaSize(Float value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MEDIASIZE,CIMDataType.REAL32_T, value);
  }

  public Float getMediaSize()
  {
    return (Float)mCimInstance.getPropertyValue(CPN_MEDIASIZE);
  }

  /**
   * MaxMounts and MountCount are independent properties; nothing in this class checks one against
   * the other.
   */
  public void setMaxMounts(UnsignedInteger64 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MAXMOUNTS,CIMDataType.UINT64_T, value);
  }

  public UnsignedInteger64 getMaxMounts()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXMOUNTS);
  }

  public void setMountCount(UnsignedInteger64 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MOUNTCOUNT,CIMDataType.UINT64_T, value);
  }

  public UnsignedInteger64 getMountCount()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
  }

  public void setDualSided(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DUALSIDED,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getDualSided()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_DUALSIDED);
  }

  /**
   * Array setters check only the array reference. Null elements inside a non-null array pass
   * through unchanged.
   */
  public void setPhysicalLabels(String[] value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_PHYSICALLABELS,CIMDataType.STRING_ARRAY_T, value);
  }

  /**
   * PhysicalLabels is one of the two string arrays that typeConversion rebuilds through
   * getStringArrValue.
   */
  public String[] getPhysicalLabels()
  {
    return (String[])mCimInstance.getPropertyValue(CPN_PHYSICALLABELS);
  }

  /**
   * LabelStates and LabelFormats are separate arrays; nothing here keeps their lengths equal to
   * PhysicalLabels or to each other.
   */
  public void setLabelStates(UnsignedInteger16[] value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_LABELSTATES,CIMDataType.UINT16_ARRAY_T, value);
  }

  public UnsignedInteger16[] getLabelStates()
  {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_LABELSTATES);
  }

  public void setLabelFormats(UnsignedInteger16[] value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_LABELFORMATS,CIMDataType.UINT16_ARRAY_T, value);
  }

  public UnsignedInteger16[] getLabelFormats()
  {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_LABELFORMATS);
  }

  /**
   * Accepts any CIMDateTime, while typeConversion builds only CIMDateTimeAbsolute values for the
   * three datetime properties.
   */
  public void setTimeOfLastMount(CIMDateTime value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_TIMEOFLASTMOUNT,CIMDataType.DATETIME_T, value);
  }

  /**
   * On the conversion path this returns the CIMDateTimeAbsolute built by
   * getCIMDateTimeAbsoluteValue, or null when the text did not parse.
   */
  public CIMDateTime getTimeOfLastMount()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
  }

  /**
   * UINT64 like Capacity, so the value must already be an UnsignedInteger64 and no unit conversion
   * takes place here.
   */
  public void setTotalMountTime(UnsignedInteger64 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_TOTALMOUNTTIME,CIMDataType.UINT64_T, value);
  }

  public UnsignedInteger64 getTotalMountTime()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
  }

  public void setRemovalConditions(UnsignedInteger16 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_REMOVALCONDITIONS,CIMDataType.UINT16_T, value);
  }

  public UnsignedInteger16 getRemovalConditions()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
  }

  public void setRemovable(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_REMOVABLE,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getRemovable()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_REMOVABLE);
  }

  public void setReplaceable(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_REPLACEABLE,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getReplaceable()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_REPLACEABLE);
  }

  public void setHotSwappable(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_HOTSWAPPABLE,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getHotSwappable()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
  }

  /**
   * Tag is one of the two key properties in mKeys, yet this setter writes it like any other
   * property. The method itself never touches the object path that typeConversion built from the
   * earlier Tag value.
   */
  public void setTag(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_TAG,CIMDataType.STRING_T, value);
  }

  public String getTag()
  {
    return (String)mCimInstance.getPropertyValue(CPN_TAG);
  }

  public void setDescription(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T, value);
  }

  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
   * Second key property. As with setTag, the method writes only the property value and leaves the
   * object path alone.
   */
  public void setCreationClassName(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, value);
  }

  public String getCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  public void setElementName(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T, value);
  }

  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void setManufacturer(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MANUFACTURER,CIMDataType.STRING_T, value);
  }

  public String getManufacturer()
  {
    return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER);
  }

  public void setModel(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MODEL,CIMDataType.STRING_T, value);
  }

  public String getModel()
  {
    return (String)mCimInstance.getPropertyValue(CPN_MODEL);
  }

  public void setSKU(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SKU,CIMDataType.STRING_T, value);
  }

  public String getSKU()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SKU);
  }

  public void setSerialNumber(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SERIALNUMBER,CIMDataType.STRING_T, value);
  }

  public String getSerialNumber()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
  }

  public void setVersion(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_VERSION,CIMDataType.STRING_T, value);
  }

  public String getVersion()
  {
    return (String)mCimInstance.getPropertyValue(CPN_VERSION);
  }

  public void setPartNumber(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_PARTNUMBER,CIMDataType.STRING_T, value);
  }

  public String getPartNumber()
  {
    return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER);
  }

  public void setOtherIdentifyingInfo(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_T, value);
  }

  public String getOtherIdentifyingInfo()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
  }

  public void setPoweredOn(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_POWEREDON,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getPoweredOn()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON);
  }

  public void setManufactureDate(CIMDateTime value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MANUFACTUREDATE,CIMDataType.DATETIME_T, value);
  }

  public CIMDateTime getManufactureDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
  }

  public void setVendorEquipmentType(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_VENDOREQUIPMENTTYPE,CIMDataType.STRING_T, value);
  }

  public String getVendorEquipmentType()
  {
    return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
  }

  public void setUserTracking(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_USERTRACKING,CIMDataType.STRING_T, value);
  }

  public String getUserTracking()
  {
    return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING);
  }

  public void setCanBeFRUed(Boolean value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CANBEFRUED,CIMDataType.BOOLEAN_T, value);
  }

  public Boolean getCanBeFRUed()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED);
  }

  public void setInstallDate(CIMDateTime value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T, value);
  }

  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setName(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_NAME,CIMDataType.STRING_T, value);
  }

  public String getName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
   * UINT16 array like LabelStates. On the conversion path a single text value in the received
   * instance has already become a one-element array.
   */
  public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, value);
  }

  public UnsignedInteger16[] getOperationalStatus()
  {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  /**
   * Second string array rebuilt by typeConversion; the setter itself only checks the array
   * reference for null.
   */
  public void setStatusDescriptions(String[] value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T, value);
  }

  public String[] getStatusDescriptions()
  {
    return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  /**
   * Scalar string property. Because it is absent from typeConversion's list, its value is whatever
   * the received instance held.
   */
  public void setStatus(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_STATUS,CIMDataType.STRING_T, value);
  }

  public String getStatus()
  {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  /**
   * Single UINT16 code. A received value that was a plain String has been converted by
   * getUnsignedInteger16Value on the conversion path.
   */
  public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T, value);
  }

  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  public void setInstanceID(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T, value);
  }

  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String value) throws IllegalArgumentException
  {
    if(value == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T, value);
  }

  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }


  /**
   * Always returns success (i.e. no exceptions thrown). You don't need to 
   * call this method.
   */
  public void initialize(ProviderHandle handle) throws WBEMException
  {
  }
  
  /**
   * Builds the replacement instance in two steps. First deriveInstance merges the rebuilt typed
   * properties into a copy of pInstance; then a second deriveInstance on that result swaps in the
   * new object path, so the final instance carries both. When a property's value does not convert,
   * its helper returns null, and the property is then set with a null value of its declared type;
   * no exception reaches the constructor.
   */
  private void typeConversion(CIMInstance pInstance)
  {
    CIMInstance tempInst = null;
    
    // Lists every non-string property of the class plus the two string arrays, each paired with
    // the same CIM type its setter uses, so any converted non-null value matches the Java type its
    // getter casts to.
    CIMProperty<?>[] propList = new CIMProperty<?>[]
                                {
        new CIMProperty<Float>(CPN_TAPELENGTH 
              ,CIMDataType.REAL32_T              , getFloatValue(pInstance, CPN_TAPELENGTH )),        
        new CIMProperty<Boolean>(CPN_UNLOADANYWHERE 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_UNLOADANYWHERE )),        
        new CIMProperty<UnsignedInteger64>(CPN_CAPACITY 
              ,CIMDataType.UINT64_T              , getUnsignedInteger64Value(pInstance, CPN_CAPACITY )),        
        new CIMProperty<UnsignedInteger16>(CPN_MEDIATYPE 
              ,CIMDataType.UINT16_T              , getUnsignedInteger16Value(pInstance, CPN_MEDIATYPE )),        
        new CIMProperty<Boolean>(CPN_WRITEPROTECTON 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_WRITEPROTECTON )),        
        new CIMProperty<Boolean>(CPN_CLEANERMEDIA 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_CLEANERMEDIA )),        
        new CIMProperty<Float>(CPN_MEDIASIZE 
              ,CIMDataType.REAL32_T              , getFloatValue(pInstance, CPN_MEDIASIZE )),        
        new CIMProperty<UnsignedInteger64>(CPN_MAXMOUNTS 
              ,CIMDataType.UINT64_T              , getUnsignedInteger64Value(pInstance, CPN_MAXMOUNTS )),        
        new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT 
              ,CIMDataType.UINT64_T              , getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT )),        
        new CIMProperty<Boolean>(CPN_DUALSIDED 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_DUALSIDED )),        
        new CIMProperty<UnsignedInteger16[]>(CPN_LABELSTATES 
              ,CIMDataType.UINT16_ARRAY_T              , getUnsignedInteger16ArrValue(pInstance, CPN_LABELSTATES )),        
        new CIMProperty<UnsignedInteger16[]>(CPN_LABELFORMATS 
              ,CIMDataType.UINT16_ARRAY_T              , getUnsignedInteger16ArrValue(pInstance, CPN_LABELFORMATS )),        
        new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTMOUNT 
              ,CIMDataType.DATETIME_T              , getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT )),        
        new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME 
              ,CIMDataType.UINT64_T              , getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME )),        
        new CIMProperty<UnsignedInteger16>(CPN_REMOVALCONDITIONS 
              ,CIMDataType.UINT16_T              , getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS )),        
        new CIMProperty<Boolean>(CPN_REMOVABLE 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_REMOVABLE )),        
        new CIMProperty<Boolean>(CPN_REPLACEABLE 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_REPLACEABLE )),        
        new CIMProperty<Boolean>(CPN_HOTSWAPPABLE 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_HOTSWAPPABLE )),        
        new CIMProperty<Boolean>(CPN_POWEREDON 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_POWEREDON )),        
        new CIMProperty<CIMDateTime>(CPN_MANUFACTUREDATE 
              ,CIMDataType.DATETIME_T              , getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE )),        
        new CIMProperty<Boolean>(CPN_CANBEFRUED 
              ,CIMDataType.BOOLEAN_T              , getBooleanValue(pInstance, CPN_CANBEFRUED )),        
        new CIMProperty<CIMDateTime>(CPN_INSTALLDATE 
              ,CIMDataType.DATETIME_T              , getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE )),        
        new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS 
              ,CIMDataType.UINT16_ARRAY_T              , getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS )),        
        new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE 
              ,CIMDataType.UINT16_T              , getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE )),
        new CIMProperty<String[]>(CPN_PHYSICALLABELS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PHYSICALLABELS)),
        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                                };
    
    // deriveInstance puts the rebuilt typed properties into a new instance. The scalar string
    // properties are not in propList, so their values carry over from pInstance
    // unconverted.
    tempInst = pInstance.deriveInstance(propList);
    
    // Only the two key properties go into the new path. Their values are read as plain strings
    // from pInstance, so a key whose value is not a String becomes null here.
    CIMProperty<?>[] keyProps = {
                                   new CIMProperty<String>(CPN_TAG,CIMDataType.STRING_T,
                                      getStringValue(pInstance, CPN_TAG)),        
                                   new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,
                                      getStringValue(pInstance, CPN_CREATIONCLASSNAME))
                                };
    
    CIMObjectPath op = pInstance.getObjectPath();
    
    // Every other part of the original path is copied unchanged: scheme, host, port, namespace,
    // class name and XML schema name. Only the key list differs.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                                                op.getObjectName(), keyProps, op.getXmlSchemaName());
    
    // Takes the converted properties from tempInst and derivedOP as its path; only this final
    // instance is stored on the wrapper.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
    
  /**
   * Produces a Float in one of three ways. A Float is returned as is. A String is parsed, so
   * "12.5" gives 12.5f. Anything else fails. An absent property gives null without any trace. Text
   * that does not parse, such as "abc", a null value, or a value of another type, such as a
   * Double, throws inside the try, prints a stack trace and gives null.
   */
  private Float getFloatValue(CIMInstance pInstance, String pPropName)
  {
    Float propertyValue = null;
    // getProperty gives null for a name the instance lacks, and that case skips straight to
    // returning null.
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
          // The Float constructor parses like Float.parseFloat, so "1e3" gives 1000.0f,
          // surrounding whitespace is ignored and a null string throws NullPointerException.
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
   * Same shape as getFloatValue. A non-Boolean, non-String value, such as an Integer, fails the
   * String cast, prints a stack trace and gives null.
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
          // new Boolean(String) never fails: any text other than "true" in any letter case becomes
          // FALSE, so "yes" or "1" read back as false. A null value gives null.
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
   * An UnsignedInteger64 value is returned as is. A String goes to the UnsignedInteger64
   * constructor, so "4096" gives 4096, while text the constructor rejects, for example "-1", which
   * is below the lower bound of 0, lands in the catch and gives null. A value of any other type
   * fails the String cast and also gives null.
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
          String strValue = (String)property.getValue();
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
   * Same shape for UINT16, whose range is 0 to 65535: "65535" converts, while "65536" or "-1" is
   * rejected by the constructor, caught, and gives null.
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
          String strValue = (String)property.getValue();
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
   * Accepts three shapes. A ready UnsignedInteger16[] is returned as is. A String[] is converted
   * element by element, so {"2","3"} gives [2, 3]. Any other value is treated as one string, so
   * "5" gives [5]. A scalar UnsignedInteger16 takes the one-string branch, fails the String cast
   * and gives null.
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
            String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null)
            {
              // A bad element makes the whole result null. For example, {"2","x","3"} yields null.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              // Each element goes through the UnsignedInteger16 constructor, so the 0 to 65535
              // range applies per element; an empty String[] gives an empty array.
              for (int ndx=0; ndx< propertyValue.length; ndx++)
              {
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          }
          else
          {
            // a single string value becomes a one-element array
            String strValue = (String)property.getValue();
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        }
        catch (Throwable th)
        {
          th.printStackTrace();
          // The array was already allocated before the failing element, so without this reset the
          // caller would receive an array whose remaining slots are null.
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }

  /**
   * Returns the CIMDateTimeAbsolute subtype rather than CIMDateTime. A String is parsed by the
   * CIMDateTimeAbsolute constructor, which expects the CIM datetime text form. Text in another
   * form, or a value already held as another CIMDateTime type such as an interval, ends in the
   * catch and gives null.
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
   * No conversion is attempted. A String value is returned, a value of any other type fails the
   * cast and gives null after printing a stack trace, and an absent property gives null silently.
   * In this class it is used only for the two key values in typeConversion.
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
}
