package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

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

/******************************************************************************
This class acts as both the in-memory representation of the remote resource, 
as well as the interface to said resource.

Interface for CIM_PhysicalMemory, version 2.18.0
Class definition(from the MOF file) follows: 
 /**
   The storage capacity of a Physical Memory device such as RAM, ROM, Flash 
   memory, etc. It is a passive (storage) Packaging subclass of the more 
   general class CIM_PhysicalElement, which represents the Physical 
   Componentry of a System.
 */
public class PhysicalMemory 
  extends CIMBase 
  implements CIM_PhysicalMemory
{

  /**
    This is the classversion we were built with.
  */
  private static final String mClassVersion = "2.18.0";

  /**
    The key properties.
  */
  private static final String [] mKeys =
  {
    "Tag",
    "CreationClassName",
  };

  //Property names
  private static final String CPN_FORMFACTOR = "FormFactor";
  private static final String CPN_MEMORYTYPE = "MemoryType";
  private static final String CPN_TOTALWIDTH = "TotalWidth";
  private static final String CPN_DATAWIDTH = "DataWidth";
  private static final String CPN_SPEED = "Speed";
  private static final String CPN_CAPACITY = "Capacity";
  private static final String CPN_BANKLABEL = "BankLabel";
  private static final String CPN_POSITIONINROW = "PositionInRow";
  private static final String CPN_INTERLEAVEPOSITION = "InterleavePosition";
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


  public PhysicalMemory(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    // toString() is called on the client right after this, so pWBEMClient must not be null.
    super(pWBEMClient, pCIMInstance);
    // WSMan instances carry their values as strings, so they are converted to CIM types before
    // being stored. The client is recognised only by "WSManClient" appearing in its toString()
    // text, so renaming that client class or changing its toString() silently sends its instances
    // down the unconverted branch.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
    Returns the classversion we were built with.

    @return The classversion in "[M].[m].[u]"
  */
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
    Get the "key" properties of this class.

    @return The "key" properties.
  */
  public String [] getKeyPropertyNames()
  {
    // This returns the shared static array itself, so a caller writing into it changes the key
    // names seen by every instance.
    return mKeys;
  }

  /* 
    property CIM_PhysicalMemory[].FormFactor
    Access: Read In Memory
    Description:
    Enumeration indicating the physical form factor of the memory card.
    Type: UnsignedInteger16
  */
  public void setFormFactor(UnsignedInteger16 pFormFactor)
       
      throws IllegalArgumentException
  {
    // Null is rejected before anything is written, so a property cannot be cleared through these
    // setters. The same rule holds for every setter in this class.
    if (pFormFactor == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_FORMFACTOR, 
      CIMDataType.UINT16_T, pFormFactor);
  }
       
  public UnsignedInteger16 getFormFactor()
  {
    // The cast assumes the instance already holds the CIM type. For WSMan instances this holds for
    // the properties converted in typeConversion, and a missing or unconvertible value reads as
    // null.
    return (UnsignedInteger16)mCimInstance.getPropertyValue("FormFactor");
  }



  /* 
    property CIM_PhysicalMemory[].MemoryType
    Access: Read In Memory
    Description:
    Enumeration indicating the type of memory contained in the mermory 
    device.
    Type: UnsignedInteger16
  */
  public void setMemoryType(UnsignedInteger16 pMemoryType)
       
      throws IllegalArgumentException
  {
    if (pMemoryType == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_MEMORYTYPE, 
      CIMDataType.UINT16_T, pMemoryType);
  }
       
  public UnsignedInteger16 getMemoryType()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue("MemoryType");
  }



  /* 
    property CIM_PhysicalMemory[].TotalWidth
    Access: Read In Memory
    Description:
    Total width, in bits, of the memory. If no error correction is 
    provided, this value should equal "DataWidth".
    Type: UnsignedInteger16
  */
  public void setTotalWidth(UnsignedInteger16 pTotalWidth)
       
      throws IllegalArgumentException
  {
    if (pTotalWidth == null)
    {
      throw new IllegalArgumentException(); 
    }

    // With error correction, for example 64 data bits plus 8 check bits, TotalWidth is 72 and
    // DataWidth is 64. Nothing here checks the two widths against each other.
    setPropertyValue(CPN_TOTALWIDTH, 
      CIMDataType.UINT16_T, pTotalWidth);
  }
       
  public UnsignedInteger16 getTotalWidth()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue("TotalWidth");
  }



  /* 
    property CIM_PhysicalMemory[].DataWidth
    Access: Read In Memory
    Description:
    Data width, in bits, of the memory.
    Type: UnsignedInteger16
  */
  public void setDataWidth(UnsignedInteger16 pDataWidth)
       
      throws IllegalArgumentException
  {
    if (pDataWidth == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_DATAWIDTH, 
      CIMDataType.UINT16_T, pDataWidth);
  }
       
  public UnsignedInteger16 getDataWidth()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue("DataWidth");
  }



  /* 
    property CIM_PhysicalMemory[].Speed
    Access: Read In Memory
    Description:
    Speed, in nanoseconds, of the memory.
    Type: UnsignedInteger32
  */
  public void setSpeed(UnsignedInteger32 pSpeed)
       
      throws IllegalArgumentException
  {
    if (pSpeed == null)
    {
      throw new IllegalArgumentException(); 
    }

    // Speed is in nanoseconds and must fit UnsignedInteger32, so a value of 10 means 10 ns.
    setPropertyValue(CPN_SPEED, 
      CIMDataType.UINT32_T, pSpeed);
  }
       
  public UnsignedInteger32 getSpeed()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue("Speed");
  }



  /* 
    property CIM_PhysicalMemory[].Capacity
    Access: Read In Memory
    Description:
    Capacity, in bytes, of the memory.
    Type: UnsignedInteger64
  */
  public void setCapacity(UnsignedInteger64 pCapacity)
       
      throws IllegalArgumentException
  {
    if (pCapacity == null)
    {
      throw new IllegalArgumentException(); 
    }

    // Capacity is in bytes. A 16 GiB module is 17179869184, which needs the 64-bit type.
    setPropertyValue(CPN_CAPACITY, 
      CIMDataType.UINT64_T, pCapacity);
  }
       
  public UnsignedInteger64 getCapacity()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue("Capacity");
  }



  /* 
    property CIM_PhysicalMemory[].BankLabel
    Access: Read In Memory
    Description:
    A string identifying the physically labeled bank where the memory is 
    located.
    Type: String
  */
  public void setBankLabel(String pBankLabel)
       
      throws IllegalArgumentException
  {
    if (pBankLabel == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_BANKLABEL, 
      CIMDataType.STRING_T, pBankLabel);
  }
       
  public String getBankLabel()
  {
    return (String)mCimInstance.getPropertyValue("BankLabel");
  }



  /* 
    property CIM_PhysicalMemory[].PositionInRow
    Access: Read In Memory
    Description:
    For those Memory architectures where multiple devices are located in a 
    "row", the position of the device is identified by this numeric 
    attribute.
    Type: UnsignedInteger32
  */
  public void setPositionInRow(UnsignedInteger32 pPositionInRow)
       
      throws IllegalArgumentException
  {
    if (pPositionInRow == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_POSITIONINROW, 
      CIMDataType.UINT32_T, pPositionInRow);
  }
       
  public UnsignedInteger32 getPositionInRow()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue("PositionInRow");
  }



  /* 
    property CIM_PhysicalMemory[].InterleavePosition
    Access: Read In Memory
    Description:
    For those Memory architectures where multiple devices are located in a 
    "row" with a number of "INTERLEAVES", the position of the device in an 
    INTERLEAVE is identified by this numeric attribute. For non-
    interleaved devices, set this property to 0. Non-zero values for this 
    property indicate the INTERLEAVE position, while identifying the 
    physical device is accomplished through the PositionInRow property.
    Type: UnsignedInteger32
  */
  public void setInterleavePosition(UnsignedInteger32 pInterleavePosition)
       
      throws IllegalArgumentException
  {
    if (pInterleavePosition == null)
    {
      throw new IllegalArgumentException(); 
    }

    // Zero means non-interleaved, but the setter accepts any UnsignedInteger32 without checking it
    // against PositionInRow.
    setPropertyValue(CPN_INTERLEAVEPOSITION, 
      CIMDataType.UINT32_T, pInterleavePosition);
  }
       
  public UnsignedInteger32 getInterleavePosition()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue("InterleavePosition");
  }



  /* 
    property CIM_PhysicalMemory[].RemovalConditions
    Access: Read In Memory
    Description:
    This value defines any special precautions and requirements that need 
    to be adhered to when removing this memory device.
    Type: UnsignedInteger16
  */
  public void setRemovalConditions(UnsignedInteger16 pRemovalConditions)
       
      throws IllegalArgumentException
  {
    if (pRemovalConditions == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_REMOVALCONDITIONS, 
      CIMDataType.UINT16_T, pRemovalConditions);
  }
       
  public UnsignedInteger16 getRemovalConditions()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue("RemovalConditions");
  }



  /* 
    property CIM_PhysicalMemory[].Removable
    Access: Read In Memory
    Description:
    Removable indicates whether the element can be physically removed 
    while the managed system is running.
    Type: Boolean
  */
  public void setRemovable(Boolean pRemovable)
       
      throws IllegalArgumentException
  {
    if (pRemovable == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_REMOVABLE, 
      CIMDataType.BOOLEAN_T, pRemovable);
  }
       
  public Boolean getRemovable()
  {
    return (Boolean)mCimInstance.getPropertyValue("Removable");
  }



  /* 
    property CIM_PhysicalMemory[].Replaceable
    Access: Read In Memory
    Description:
    Replaceable indicates whether the element can be physically replaced 
    with a physically different element.
    Type: Boolean
  */
  public void setReplaceable(Boolean pReplaceable)
       
      throws IllegalArgumentException
  {
    if (pReplaceable == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_REPLACEABLE, 
      CIMDataType.BOOLEAN_T, pReplaceable);
  }
       
  public Boolean getReplaceable()
  {
    return (Boolean)mCimInstance.getPropertyValue("Replaceable");
  }



  /* 
    property CIM_PhysicalMemory[].HotSwappable
    Access: Read In Memory
    Description:
    HotSwappable indicates whether the element can be physically replaced 
    while the managed system is running.
    Type: Boolean
  */
  public void setHotSwappable(Boolean pHotSwappable)
       
      throws IllegalArgumentException
  {
    if (pHotSwappable == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_HOTSWAPPABLE, 
      CIMDataType.BOOLEAN_T, pHotSwappable);
  }
       
  public Boolean getHotSwappable()
  {
    return (Boolean)mCimInstance.getPropertyValue("HotSwappable");
  }



  /* 
    property CIM_PhysicalMemory[].Tag
    Access: Read/Write
    Description:
    Uniquely identifies a packaged PhysicalElement.
    Type: String
    Qualifiers: 
    Key  
  */
  public void setTag(String pTag)
       
      throws IllegalArgumentException
  {
    if (pTag == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_TAG, 
      CIMDataType.STRING_T, pTag);
  }
       
  public String getTag()
  {
    return (String)mCimInstance.getPropertyValue("Tag");
  }



  /* 
    property CIM_PhysicalMemory[].Description
    Access: Read In Memory
    Description:
    The Description property provides a textual description of the object.
    Type: String
  */
  public void setDescription(String pDescription)
       
      throws IllegalArgumentException
  {
    if (pDescription == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_DESCRIPTION, 
      CIMDataType.STRING_T, pDescription);
  }
       
  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue("Description");
  }



  /* 
    property CIM_PhysicalMemory[].CreationClassName
    Access: Read In Memory
    Description:
    CreationClassName indicates the name of the class or the subclass used 
    in the creation of an instance. When used with the other key 
    properties of this class, this property allows all instances of this 
    class and its subclasses to be uniquely identified.
    Type: String
    Qualifiers: 
    Key  
  */
  public void setCreationClassName(String pCreationClassName)
       
      throws IllegalArgumentException
  {
    if (pCreationClassName == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_CREATIONCLASSNAME, 
      CIMDataType.STRING_T, pCreationClassName);
  }
       
  public String getCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue("CreationClassName");
  }



  /* 
    property CIM_PhysicalMemory[].ElementName
    Access: Read In Memory
    Description:
    A user-friendly name for the object. This property allows each 
    instance to define a user-friendly name in addition to its key 
    properties, identity data, and description information.
    Type: String
  */
  public void setElementName(String pElementName)
       
      throws IllegalArgumentException
  {
    if (pElementName == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_ELEMENTNAME, 
      CIMDataType.STRING_T, pElementName);
  }
       
  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue("ElementName");
  }



  /* 
    property CIM_PhysicalMemory[].Manufacturer
    Access: Read/Write
    Description:
    The name of the organization responsible for producing the 
    PhysicalElement.
    Type: String
  */
  public void setManufacturer(String pManufacturer)
       
      throws IllegalArgumentException
  {
    if (pManufacturer == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_MANUFACTURER, 
      CIMDataType.STRING_T, pManufacturer);
  }
       
  public String getManufacturer()
  {
    return (String)mCimInstance.getPropertyValue("Manufacturer");
  }



  /* 
    property CIM_PhysicalMemory[].Model
    Access: Read/Write
    Description:
    The name by which the PhysicalElement is generally known.
    Type: String
  */
  public void setModel(String pModel)
       
      throws IllegalArgumentException
  {
    if (pModel == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_MODEL, 
      CIMDataType.STRING_T, pModel);
  }
       
  public String getModel()
  {
    return (String)mCimInstance.getPropertyValue("Model");
  }



  /* 
    property CIM_PhysicalMemory[].SKU
    Access: Read/Write
    Description:
    The stock keeping unit number for this PhysicalElement.
    Type: String
  */
  public void setSKU(String pSKU)
       
      throws IllegalArgumentException
  {
    if (pSKU == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_SKU, 
      CIMDataType.STRING_T, pSKU);
  }
       
  public String getSKU()
  {
    return (String)mCimInstance.getPropertyValue("SKU");
  }



  /* 
    property CIM_PhysicalMemory[].SerialNumber
    Access: Read/Write
    Description:
    A manufacturer-allocated number used to identify the Physical Element.
    Type: String
  */
  public void setSerialNumber(String pSerialNumber)
       
      throws IllegalArgumentException
  {
    if (pSerialNumber == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_SERIALNUMBER, 
      CIMDataType.STRING_T, pSerialNumber);
  }
       
  public String getSerialNumber()
  {
    return (String)mCimInstance.getPropertyValue("SerialNumber");
  }



  /* 
    property CIM_PhysicalMemory[].Version
    Access: Read/Write
    Description:
    A string indicating the version of the physical element.
    Type: String
  */
  public void setVersion(String pVersion)
       
      throws IllegalArgumentException
  {
    if (pVersion == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_VERSION, 
      CIMDataType.STRING_T, pVersion);
  }
       
  public String getVersion()
  {
    return (String)mCimInstance.getPropertyValue("Version");
  }



  /* 
    property CIM_PhysicalMemory[].PartNumber
    Access: Read/Write
    Description:
    The part number assigned by the organization that is responsible for 
    producing or manufacturing the PhysicalElement.
    Type: String
  */
  public void setPartNumber(String pPartNumber)
       
      throws IllegalArgumentException
  {
    if (pPartNumber == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_PARTNUMBER, 
      CIMDataType.STRING_T, pPartNumber);
  }
       
  public String getPartNumber()
  {
    return (String)mCimInstance.getPropertyValue("PartNumber");
  }



  /* 
    property CIM_PhysicalMemory[].OtherIdentifyingInfo
    Access: Read/Write
    Description:
    OtherIdentifyingInfo captures additional data, beyond manufacturer, 
    model, serial number, and asset tag, which could be used to identify a 
    physical element. One example might be bar code data.
    Type: String
  */
  public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo)
       
      throws IllegalArgumentException
  {
    if (pOtherIdentifyingInfo == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, 
      CIMDataType.STRING_T, pOtherIdentifyingInfo);
  }
       
  public String getOtherIdentifyingInfo()
  {
    return (String)mCimInstance.getPropertyValue("OtherIdentifyingInfo");
  }



  /* 
    property CIM_PhysicalMemory[].PoweredOn
    Access: Read In Memory
    Description:
    Indicates whether or not the PhysicalElement is powered on.
    Type: Boolean
  */
  public void setPoweredOn(Boolean pPoweredOn)
       
      throws IllegalArgumentException
  {
    if (pPoweredOn == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_POWEREDON, 
      CIMDataType.BOOLEAN_T, pPoweredOn);
  }
       
  public Boolean getPoweredOn()
  {
    return (Boolean)mCimInstance.getPropertyValue("PoweredOn");
  }



  /* 
    property CIM_PhysicalMemory[].ManufactureDate
    Access: Read/Write
    Description:
    The manufacture date of the Physical Element.
    Type: CIMDateTime
  */
  public void setManufactureDate(CIMDateTime pManufactureDate)
       
      throws IllegalArgumentException
  {
    if (pManufactureDate == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_MANUFACTUREDATE, 
      CIMDataType.DATETIME_T, pManufactureDate);
  }
       
  public CIMDateTime getManufactureDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue("ManufactureDate");
  }



  /* 
    property CIM_PhysicalMemory[].VendorEquipmentType
    Access: Read/Write
    Description:
    A vendor-specific description of any special requirements for the 
    specific device field, configured with the FRU.
    Type: String
  */
  public void setVendorEquipmentType(String pVendorEquipmentType)
       
      throws IllegalArgumentException
  {
    if (pVendorEquipmentType == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_VENDOREQUIPMENTTYPE, 
      CIMDataType.STRING_T, pVendorEquipmentType);
  }
       
  public String getVendorEquipmentType()
  {
    return (String)mCimInstance.getPropertyValue("VendorEquipmentType");
  }



  /* 
    property CIM_PhysicalMemory[].UserTracking
    Access: Read/Write
    Description:
    A free-form string describing the users being tracked.
    Type: String
  */
  public void setUserTracking(String pUserTracking)
       
      throws IllegalArgumentException
  {
    if (pUserTracking == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_USERTRACKING, 
      CIMDataType.STRING_T, pUserTracking);
  }
       
  public String getUserTracking()
  {
    return (String)mCimInstance.getPropertyValue("UserTracking");
  }



  /* 
    property CIM_PhysicalMemory[].CanBeFRUed
    Access: Read/Write
    Description:
    Indicates whether the element can be replaced "In the field", or must 
    be returned to a repair facility.
    Type: Boolean
  */
  public void setCanBeFRUed(Boolean pCanBeFRUed)
       
      throws IllegalArgumentException
  {
    if (pCanBeFRUed == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_CANBEFRUED, 
      CIMDataType.BOOLEAN_T, pCanBeFRUed);
  }
       
  public Boolean getCanBeFRUed()
  {
    return (Boolean)mCimInstance.getPropertyValue("CanBeFRUed");
  }



  /* 
    property CIM_PhysicalMemory[].InstallDate
    Access: Read In Memory
    Description:
    A datetime value indicating when the object was installed. A lack of a 
    value does not indicate that the object is not installed.
    Type: CIMDateTime
  */
  public void setInstallDate(CIMDateTime pInstallDate)
       
      throws IllegalArgumentException
  {
    if (pInstallDate == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_INSTALLDATE, 
      CIMDataType.DATETIME_T, pInstallDate);
  }
       
  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue("InstallDate");
  }



  /* 
    property CIM_PhysicalMemory[].Name
    Access: Read In Memory
    Description:
    The name of the Physical Element.
    Type: String
  */
  public void setName(String pName)
       
      throws IllegalArgumentException
  {
    if (pName == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_NAME, 
      CIMDataType.STRING_T, pName);
  }
       
  public String getName()
  {
    return (String)mCimInstance.getPropertyValue("Name");
  }



  /* 
    property CIM_PhysicalMemory[].OperationalStatus
    Access: Read In Memory
    Description:
    Indicates the current statuses of the element.
    Type: UnsignedInteger16 ARRAY
  */
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
       
      throws IllegalArgumentException
  {
    if (pOperationalStatus == null)
    {
      throw new IllegalArgumentException(); 
    }

    // The array is stored as UINT16_ARRAY_T. An empty array is accepted, and only null is refused.
    setPropertyValue(CPN_OPERATIONALSTATUS, 
      CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }
       
  public UnsignedInteger16[] getOperationalStatus()
  {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue("OperationalStatus");
  }



  /* 
    property CIM_PhysicalMemory[].StatusDescriptions
    Access: Read In Memory
    Description:
    Strings describing the various OperationalStatus array values of the 
    Element.
    Type: String ARRAY
  */
  public void setStatusDescriptions(String[] pStatusDescriptions)
       
      throws IllegalArgumentException
  {
    if (pStatusDescriptions == null)
    {
      throw new IllegalArgumentException(); 
    }

    // Entries are meant to line up with OperationalStatus by index, but nothing here checks that
    // the two arrays have the same length.
    setPropertyValue(CPN_STATUSDESCRIPTIONS, 
      CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }
       
  public String[] getStatusDescriptions()
  {
    return (String[])mCimInstance.getPropertyValue("StatusDescriptions");
  }



  /* 
    property CIM_PhysicalMemory[].Status
    Access: Read In Memory
    Description:
    A string indicating the current status of the object.
    Type: String
  */
  public void setStatus(String pStatus)
       
      throws IllegalArgumentException
  {
    if (pStatus == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_STATUS, 
      CIMDataType.STRING_T, pStatus);
  }
       
  public String getStatus()
  {
    return (String)mCimInstance.getPropertyValue("Status");
  }



  /* 
    property CIM_PhysicalMemory[].HealthState
    Access: Read In Memory
    Description:
    Indicates the current health of the element.
    Type: UnsignedInteger16
  */
  public void setHealthState(UnsignedInteger16 pHealthState)
       
      throws IllegalArgumentException
  {
    if (pHealthState == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_HEALTHSTATE, 
      CIMDataType.UINT16_T, pHealthState);
  }
       
  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue("HealthState");
  }



  /* 
    property CIM_PhysicalMemory[].InstanceID
    Access: Read In Memory
    Description:
    Within the scope of the instantiating Namespace, InstanceID opaquely 
    and uniquely identifies an instance of this class.
    Type: String
  */
  public void setInstanceID(String pInstanceID)
       
      throws IllegalArgumentException
  {
    if (pInstanceID == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_INSTANCEID, 
      CIMDataType.STRING_T, pInstanceID);
  }
       
  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue("InstanceID");
  }



  /* 
    property CIM_PhysicalMemory[].Caption
    Access: Read/Write
    Description:
    The caption of this object.
    Type: String
  */
  public void setCaption(String pCaption)
       
      throws IllegalArgumentException
  {
    if (pCaption == null)
    {
      throw new IllegalArgumentException(); 
    }

    setPropertyValue(CPN_CAPTION, 
      CIMDataType.STRING_T, pCaption);
  }
       
  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue("Caption");
  }


  public void initialize(ProviderHandle pHandle)
    throws WBEMException
  {
  }

    /**
   * Converts the string-typed property values of the given instance
   * (as delivered by WSManClient) to their CIM types and sets the
   * result as this object's instance.
   *
   * @param pInstance The instance to convert.
   */
  private void typeConversion(final CIMInstance pInstance)
  {
    // Only the non-string and string-array properties listed here are converted. String
    // properties such as Description or Name keep the values already present in pInstance. A new
    // non-string property must be added both here and to its getter's cast, or its getter will
    // meet a string.
    final CIMProperty<?> [] propList = new CIMProperty[] {
      new CIMProperty(CPN_FORMFACTOR, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_FORMFACTOR)),
      new CIMProperty(CPN_MEMORYTYPE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_MEMORYTYPE)),
      new CIMProperty(CPN_TOTALWIDTH, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TOTALWIDTH)),
      new CIMProperty(CPN_DATAWIDTH, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAWIDTH)),
      new CIMProperty(CPN_SPEED, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_SPEED)),
      new CIMProperty(CPN_CAPACITY, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_CAPACITY)),
      new CIMProperty(CPN_POSITIONINROW, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_POSITIONINROW)),
      new CIMProperty(CPN_INTERLEAVEPOSITION, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_INTERLEAVEPOSITION)),
      new CIMProperty(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REMOVALCONDITIONS)),
      new CIMProperty(CPN_REMOVABLE, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_REMOVABLE)),
      new CIMProperty(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_REPLACEABLE)),
      new CIMProperty(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_HOTSWAPPABLE)),
      new CIMProperty(CPN_POWEREDON, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWEREDON)),
      new CIMProperty(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_MANUFACTUREDATE)),
      new CIMProperty(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_CANBEFRUED)),
      new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
      new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
      new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
      new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
    };
    // The converted properties are applied first, and the rebuilt path is attached to that result
    // afterwards. Both steps are needed for the stored instance to carry typed values and typed
    // keys together.
    final CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Key values are taken from the instance's own properties, not from its object path. These two
    // names must stay in step with mKeys. A key property missing from the instance gives a key
    // with a null value.
    final CIMProperty<?> [] keyProps = new CIMProperty[] {
      new CIMProperty(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance,CPN_TAG)),
      new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
    };
    // The incoming instance is assumed to carry an object path; a null path would throw on the
    // next line.
    final CIMObjectPath op = pInstance.getObjectPath();
    // The path keeps its scheme, host, port, namespace, class name and schema name from the
    // original, but its keys are replaced by the two built above.
    final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
    op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

    // This replaces whatever instance the superclass constructor was given with the converted one.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
    UnsignedInteger16 propertyValue = null;
    final CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16)property.getValue();
      } else {
        try {
          // A non-string value fails this cast, and an empty, non-numeric or out-of-range string
          // fails the constructor. UnsignedInteger16 holds 0 to 65535, so "8" gives 8 while
          // "70000" or "-1" gives null.
          final String strValue = (String)property.getValue();
          propertyValue =  new UnsignedInteger16(strValue);
        } catch (Throwable th) {
          // Conversion failures are only printed, never rethrown. The constructor still completes,
          // and the affected property simply reads as null.
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  private UnsignedInteger32 getUnsignedInteger32Value(final CIMInstance pInstance, final String pPropName) {
    UnsignedInteger32 propertyValue = null;
    final CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger32) {
        propertyValue = (UnsignedInteger32)property.getValue();
      } else {
        try {
          // This follows the same rules as the 16-bit helper, with a range of 0 to 4294967295. A
          // value outside that range, or a non-string value, yields null.
          final String strValue = (String)property.getValue();
          propertyValue =  new UnsignedInteger32(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  private UnsignedInteger64 getUnsignedInteger64Value(final CIMInstance pInstance, final String pPropName) {
    UnsignedInteger64 propertyValue = null;
    final CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger64) {
        propertyValue = (UnsignedInteger64)property.getValue();
      } else {
        try {
          // UnsignedInteger64 covers 0 to 18446744073709551615. That is why a capacity such as
          // "17179869184" (16 GiB) parses here even though it exceeds the int range.
          final String strValue = (String)property.getValue();
          propertyValue =  new UnsignedInteger64(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
    // Null is returned when the property is absent from the instance or its value is null.
    Boolean propertyValue = null;
    final CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof Boolean) {
        propertyValue = (Boolean)property.getValue();
      } else {
        try {
          final String strValue = (String)property.getValue();
          // Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true, while
          // "1" and "yes" give false. A null value gives null.
          propertyValue =  (null == strValue) ? null : new Boolean(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }

    }
    return propertyValue;
  }
  private String getStringValue(final CIMInstance pInstance, final String pPropName) {
    // Like the other helpers, this returns null when the property is absent.
    String propertyValue = null;
    final CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      try {
        // A non-string value throws ClassCastException here, which is caught, so the key or
        // property becomes null.
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    final CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
       propertyValue = (CIMDateTimeAbsolute)property.getValue();
     } else {
       try {
         // The string must be in CIM absolute datetime form. An interval string, or any other
         // text, makes the constructor throw, and the result is null.
         final String strValue = (String)property.getValue();
         propertyValue =  new CIMDateTimeAbsolute(strValue);
       } catch (Throwable th) {
        th.printStackTrace();
       }
     }
    }
    return propertyValue;
  }


private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, final String pPropName) {
  UnsignedInteger16[] propertyValue = null;

  final CIMProperty<?> property = pInstance.getProperty(pPropName);
  if (null != property) {
    // Values that already have the target type are passed through unchanged. This lets the same
    // helpers handle instances that were typed on arrival.
    if (property.getValue() instanceof UnsignedInteger16[]) {
      propertyValue = (UnsignedInteger16[])property.getValue();
    } else {
      try {
        // The value may be a typed array, a String array or a single string. For a String array,
        // one unparsable element makes the result null. For example, {"2","x","3"} gives null.
        if( property.getValue() instanceof String [])
        {
          final String[] strValueArr = (String[])property.getValue();
          if(strValueArr != null)
          {
            // An empty String array gives an empty result array, not null.
            propertyValue = new UnsignedInteger16[strValueArr.length];
            for( int  ndx = 0;  ndx <  propertyValue.length ; ndx++)
            {
              propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
            }
          }
        } else {
          // A single scalar string is wrapped in a one-element array, so "2" becomes {2}. A value
          // that is neither a String nor a String array fails this cast, and the result stays
          // null.
          final String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger16 [1];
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

}
