/*
 * Wraps a CIM instance describing a chip and gives each of its properties a typed get and set
 * pair, working on the instance held through the CIMBase parent. The constructor picks one of two
 * paths. When the client's string form names a WSMan client, typeConversion builds a copy whose
 * non-string values are parsed into UnsignedInteger16, Boolean, CIMDateTimeAbsolute and array
 * types, and whose object path is rebuilt with Tag and CreationClassName as keys. Otherwise the
 * instance is stored as given. The getters cast stored values straight to Java types, so for WSMan
 * data they rely on that conversion having run.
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
 * Getters read mCimInstance directly and setters go through setPropertyValue, so construction must
 * finish before any accessor is used.
 */
public class Chip
extends CIMBase
implements CIM_Chip
{
   /**
    * Version of this class, matching on the version of the corresponding CIM Class.
    */
   private static final String mClassVersion = "2.6.0";

   /**
    * Key properties that uniquely identify this class from all others.
    */
   private static final String[] mKeys =
   {
      "Tag",
      "CreationClassName"
   };

   /**
    * Constructor.
    * 
    * @param pWBEMClient User's connection to the cimserver.
    * @param pCIMInstance User's reference to the CIMInstance object.
    */
   public Chip(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // Java requires the super call first, so the parent receives the raw instance before the
      // branch below picks which form of the instance is kept.
      super(pWBEMClient, pCIMInstance);
      
      // The choice rests only on the client's toString text: any client whose string form contains
      // "WSManClient" takes the conversion path, and every other client keeps the instance
      // unchanged.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         // The helpers turn String values into the types the getters cast to; without this step a
         // getter such as getFormFactor would throw ClassCastException when it met a String value.
         this.typeConversion(pCIMInstance);
      }
      else
      {
         // Instances from other clients are stored unchanged, so their values must already carry
         // the types the getters cast to.
         this.setCIMInstance(pCIMInstance);
      }
   }

   /**
    * Indicates the version of the corresponding CIM Class on which this class is based.
    * 
    * @return String containing the version of the CIM class from which this class was built
    */
   public String getClassVersion()
   {
      // Returns the constant "2.6.0" held in mClassVersion.
      return (mClassVersion);
   }

   /**
    * Returns an array of the key property names of the managed object to reference.
    * 
    * @return Array of Strings containing the key properties that uniquely identify this class from all others.
    */
   public String[] getKeyPropertyNames()
   {
      // The two names equal CPN_TAG and CPN_CREATIONCLASSNAME, the same properties typeConversion
      // places into the rebuilt object path.
      return (mKeys);
   }

   
   /**
    * Each setter rejects null with IllegalArgumentException before touching the instance, then
    * passes the property name with its CIM type; UINT16_T here must agree with the
    * UnsignedInteger16 that getFormFactor casts back to.
    */
   public void setFormFactor(UnsignedInteger16 pFormFactor)
   throws IllegalArgumentException
   {
      if (pFormFactor == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_FORMFACTOR, CIMDataType.UINT16_T, pFormFactor);
   }

   /**
    * On the WSMan path a source string such as "3" has become UnsignedInteger16 3, while a missing
    * or unparsable value is stored as null and reads back as null.
    */
   public UnsignedInteger16 getFormFactor()
   {
      return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_FORMFACTOR));
   }


   /**
    * Same null check and UINT16_T typing as setFormFactor, so the getter's cast stays valid.
    */
   public void setRemovalConditions(UnsignedInteger16 pRemovalConditions)
   throws IllegalArgumentException
   {
      if (pRemovalConditions == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, pRemovalConditions);
   }

   public UnsignedInteger16 getRemovalConditions()
   {
      return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS));
   }


   /**
    * Only a non-null Boolean is accepted, so this setter cannot store a null value in place of
    * true or false.
    */
   public void setRemovable(Boolean pRemovable)
   throws IllegalArgumentException
   {
      if (pRemovable == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, pRemovable);
   }

   /**
    * For WSMan-built objects this is the result of getBooleanValue, so a property missing from the
    * source reads as null, not false.
    */
   public Boolean getRemovable()
   {
      return ((Boolean) mCimInstance.getPropertyValue(CPN_REMOVABLE));
   }


   public void setReplaceable(Boolean pReplaceable)
   throws IllegalArgumentException
   {
      if (pReplaceable == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, pReplaceable);
   }

   public Boolean getReplaceable()
   {
      return ((Boolean) mCimInstance.getPropertyValue(CPN_REPLACEABLE));
   }


   public void setHotSwappable(Boolean pHotSwappable)
   throws IllegalArgumentException
   {
      if (pHotSwappable == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, pHotSwappable);
   }

   public Boolean getHotSwappable()
   {
      return ((Boolean) mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE));
   }


   /**
    * Tag is one of the two key names in mKeys and one of the two values typeConversion copies into
    * the object path.
    */
   public void setTag(String pTag)
   throws IllegalArgumentException
   {
      if (pTag == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
   }

   /**
    * Tag is not in typeConversion's property list, so this returns the string the source instance
    * held, also for WSMan objects.
    */
   public String getTag()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_TAG));
   }


   public void setDescription(String pDescription)
   throws IllegalArgumentException
   {
      if (pDescription == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
   }


   /**
    * CreationClassName is the second key name in mKeys and is typed STRING_T like Tag.
    */
   public void setCreationClassName(String pCreationClassName)
   throws IllegalArgumentException
   {
      if (pCreationClassName == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Like getTag, this string is not converted by typeConversion and is read as the source
    * instance held it.
    */
   public String getCreationClassName()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
   }


   public void setElementName(String pElementName)
   throws IllegalArgumentException
   {
      if (pElementName == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * The String properties from here to getOtherIdentifyingInfo all follow one pattern: not
    * converted on the WSMan path, cast straight to String when read.
    */
   public String getElementName()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
   }


   public void setManufacturer(String pManufacturer)
   throws IllegalArgumentException
   {
      if (pManufacturer == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
   }

   public String getManufacturer()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_MANUFACTURER));
   }


   public void setModel(String pModel)
   throws IllegalArgumentException
   {
      if (pModel == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
   }

   public String getModel()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_MODEL));
   }


   public void setSKU(String pSKU)
   throws IllegalArgumentException
   {
      if (pSKU == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
   }

   public String getSKU()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_SKU));
   }


   public void setSerialNumber(String pSerialNumber)
   throws IllegalArgumentException
   {
      if (pSerialNumber == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
   }

   public String getSerialNumber()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER));
   }


   public void setVersion(String pVersion)
   throws IllegalArgumentException
   {
      if (pVersion == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
   }

   public String getVersion()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_VERSION));
   }


   public void setPartNumber(String pPartNumber)
   throws IllegalArgumentException
   {
      if (pPartNumber == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
   }

   public String getPartNumber()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_PARTNUMBER));
   }


   public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo)
   throws IllegalArgumentException
   {
      if (pOtherIdentifyingInfo == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
   }

   public String getOtherIdentifyingInfo()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
   }


   /**
    * Stored as BOOLEAN_T so that getPoweredOn's cast to Boolean matches what typeConversion also
    * produces.
    */
   public void setPoweredOn(Boolean pPoweredOn)
   throws IllegalArgumentException
   {
      if (pPoweredOn == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
   }

   public Boolean getPoweredOn()
   {
      return ((Boolean) mCimInstance.getPropertyValue(CPN_POWEREDON));
   }


   /**
    * Any CIMDateTime is accepted here, absolute or interval, and is stored typed as DATETIME_T.
    */
   public void setManufactureDate(CIMDateTime pManufactureDate)
   throws IllegalArgumentException
   {
      if (pManufactureDate == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
   }

   /**
    * typeConversion stores a CIMDateTimeAbsolute, which is a subclass of CIMDateTime, so this cast
    * also holds for converted instances.
    */
   public CIMDateTime getManufactureDate()
   {
      return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE));
   }


   public void setVendorEquipmentType(String pVendorEquipmentType)
   throws IllegalArgumentException
   {
      if (pVendorEquipmentType == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
   }

   public String getVendorEquipmentType()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE));
   }


   public void setUserTracking(String pUserTracking)
   throws IllegalArgumentException
   {
      if (pUserTracking == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
   }

   public String getUserTracking()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_USERTRACKING));
   }


   /**
    * Stored as BOOLEAN_T, matching the Boolean that typeConversion produces for CanBeFRUed through
    * getBooleanValue.
    */
   public void setCanBeFRUed(Boolean pCanBeFRUed)
   throws IllegalArgumentException
   {
      if (pCanBeFRUed == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
   }

   public Boolean getCanBeFRUed()
   {
      return ((Boolean) mCimInstance.getPropertyValue(CPN_CANBEFRUED));
   }


   public void setInstallDate(CIMDateTime pInstallDate)
   throws IllegalArgumentException
   {
      if (pInstallDate == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * As with getManufactureDate, a converted instance holds a CIMDateTimeAbsolute here, or null
    * when the source string could not be parsed.
    */
   public CIMDateTime getInstallDate()
   {
      return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
   }


   public void setName(String pName)
   throws IllegalArgumentException
   {
      if (pName == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_NAME));
   }


   /**
    * The whole array is stored under UINT16_ARRAY_T; an empty array passes the null check and is
    * stored as is.
    */
   public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[])
   throws IllegalArgumentException
   {
      if (pOperationalStatus == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * For WSMan objects a single source string such as "2" has been widened by
    * getUnsignedInteger16ArrValue to the one-element array {2}, so this reads as an array or null.
    */
   public UnsignedInteger16[] getOperationalStatus()
   {
      return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
   }


   /**
    * Only the array reference is checked for null; its elements are passed on unchecked.
    */
   public void setStatusDescriptions(String[] pStatusDescriptions)
   throws IllegalArgumentException
   {
      if (pStatusDescriptions == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * On the WSMan path this is the value typeConversion set through getStringArrValue, typed
    * STRING_ARRAY_T.
    */
   public String[] getStatusDescriptions()
   {
      return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
   }


   public void setStatus(String pStatus)
   throws IllegalArgumentException
   {
      if (pStatus == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
   }


   public void setHealthState(UnsignedInteger16 pHealthState)
   throws IllegalArgumentException
   {
      if (pHealthState == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * Converted the same way as FormFactor: a parsed UnsignedInteger16 on the WSMan path, or null
    * when parsing failed.
    */
   public UnsignedInteger16 getHealthState()
   {
      return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
   }


   public void setInstanceID(String pInstanceID)
   throws IllegalArgumentException
   {
      if (pInstanceID == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
   }


   public void setCaption(String pCaption)
   throws IllegalArgumentException
   {
      if (pCaption == null) throw (new IllegalArgumentException());

      this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption()
   {
      return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
   }
   
 
   
   
   /**
    * Property names shared by the setters, the getters and typeConversion. Renaming one changes
    * both the name read from WSMan data and the name the typed value is stored under.
    */
   private static final String CPN_FORMFACTOR = "FormFactor";
   private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
   private static final String CPN_REMOVABLE = "Removable";
   private static final String CPN_REPLACEABLE = "Replaceable";
   private static final String CPN_HOTSWAPPABLE = "HotSwappable";
   
   /**
    * These two carry the same names as mKeys and become the object-path keys in typeConversion.
    */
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
   /**
    * OperationalStatus is the only property here converted to an UnsignedInteger16 array;
    * StatusDescriptions is the only one typed as a String array.
    */
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";

   /** initialize()
    * Provider initialization hook; does nothing for this class.
    *
    * @param pHandle - ProviderHandle
    */
   public void initialize( ProviderHandle pHandle )throws WBEMException
   {
   }
   
   /**
    * Builds a copy of a WSMAN based CIMInstance with typed property values
    * and typed key properties in its object path.
    * @param pInstance - WSMAN based CIMInstance object
    */
   private void typeConversion(CIMInstance pInstance)
   {
      //Converting the non-string properties to typed CIMProperty objects
      CIMProperty<?>[] propList = new CIMProperty<?>[]
      {
         new CIMProperty<UnsignedInteger16>(CPN_FORMFACTOR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FORMFACTOR)),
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
         new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };
      
      // Only the non-string and string-array properties listed above are replaced. String
      // properties such as Name, Model and Status keep whatever values the original instance held.
      CIMInstance tempInst = pInstance.deriveInstance(propList);      
      
      //Updating Key Property to CIMInstance Object
      CIMProperty<?>[] keyProps = new CIMProperty<?>[]
      {
         new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
         new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
      };
      
      // The rebuilt path copies scheme, host, port, namespace, class name and XML schema name from
      // the source path and replaces only the keys. A missing Tag or CreationClassName gives a key
      // whose value is null.
      CIMObjectPath op = pInstance.getObjectPath();      
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
            op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
      
      // The path is attached to tempInst rather than pInstance, so the typed values from the first
      // derive are kept; each derive returns a new CIMInstance, and only this final one is stored.
      this.setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Utility method to get Converted UnsignedInteger16 Object from String
    * when Class uses WSMAN based CIMInstance Object
    * @param pInstance - WSMAN based CIMInstance object
    * @param pPropName - String - Property Name
    * @return - equivalent UnsignedInteger16 Object
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      // Starts as null, so an absent property and a failed parse both return null, which
      // typeConversion then stores as the property's value.
      UnsignedInteger16 propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // A value that already has the target type is returned unchanged, so running this on
         // already-typed data gives the same result.
         if (property.getValue() instanceof UnsignedInteger16)
         {
            propertyValue = (UnsignedInteger16) property.getValue();
         }
         else
         {
            try
            {
               // Any other value is read as a String: "12" gives UnsignedInteger16 12, while
               // "abc", "-1" or "70000" throw inside the try, and the result stays null.
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            }
            catch (Throwable th)
            {
               // The failure is only printed; the caller receives null and typeConversion goes on
               // with the remaining properties.
               th.printStackTrace();
            }
         }
      }
      
      return propertyValue;
   }

   /**
    * Utility method to get Boolean Object from String
    * when Class uses WSMAN based CIMInstance Object
    * @param pInstance - WSMAN based CIMInstance object
    * @param pPropName - String - Property Name
    * @return - equivalent Boolean Object
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
   {
      // Follows the same pattern as getUnsignedInteger16Value; see the inline comment below for
      // how strings become Boolean.
      Boolean propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // A Boolean is returned as is; a value of any other non-String type fails the cast below
         // and leaves null.
         if (property.getValue() instanceof Boolean)
         {
            propertyValue = (Boolean) property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // new Boolean(String) is true only for "true" in any letter case. Anything else,
               // including "yes" or "1", gives false rather than null; a null value gives null.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            }
            catch (Throwable th)
            {
               // Only a failed cast reaches here, since new Boolean(String) itself does not throw.
               th.printStackTrace();
            }
         }
      }
      
      return propertyValue;
   }

   /**
    * Utility method to get String Object 
    * @param pInstance - WSMAN based CIMInstance object
    * @param pPropName - String - Property Name
    * @return - String value
    */
   private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      // Called only for the two key properties Tag and CreationClassName when typeConversion
      // builds the object path.
      String propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         try
         {
            // A value that is not a String fails this cast with ClassCastException, which is
            // printed, and null is returned.
            propertyValue = (String) property.getValue();
         }
         catch (Throwable th)
         {
            th.printStackTrace();
         }
      }      
      
      return propertyValue;
   }
   
   /**
    * Utility method to get Converted CIMDateTimeAbsolute Object from String
    * @param pInstance - WSMAN based CIMInstance object
    * @param pPropName - String - Property Name
    * @return - equivalent CIMDateTimeAbsolute Object
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // An already typed CIMDateTimeAbsolute passes through unchanged, as in the other helpers.
         if (property.getValue() instanceof CIMDateTimeAbsolute)
         {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // The string must be in CIM datetime form; a string the CIMDateTimeAbsolute
               // constructor rejects, or a non-String value, leaves null.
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
    * Utility method to get Converted UnsignedInteger16[] Object from String[]
    * or from a single String
    * @param pInstance - WSMAN based CIMInstance object
    * @param pPropName - String - Property Name
    * @return - equivalent UnsignedInteger16[] Object
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // Three shapes are handled: an UnsignedInteger16[] passes through, a String[] is parsed
         // element by element, and anything else is read as one String.
         if (property.getValue() instanceof UnsignedInteger16[])
         {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         }
         else
         {
            try
            {
               // The String[] case must be tested before the single-String cast below, which would
               // otherwise throw ClassCastException on an array.
               if (property.getValue() instanceof String[])
               {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null)
                  {
                     // A failing element makes the result null. For example, {"2","x","6"}
                     // gives null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for (int ndx = 0; ndx < propertyValue.length; ndx++)
                     {
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }
               else
               {
                  // Example: "2" gives {2}. A single value is widened to an array so the result
                  // matches the UINT16_ARRAY_T type that typeConversion declares.
                  String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            }
            catch (Throwable th)
            {
               th.printStackTrace();
               // The array is allocated before the loop, so without this reset a partly filled
               // array with null slots would be returned.
               propertyValue = null;
            }
         }
      }
      
      // Returns null, the untouched array or a fully parsed array, never a partly filled one.
      return propertyValue;
   }
}
