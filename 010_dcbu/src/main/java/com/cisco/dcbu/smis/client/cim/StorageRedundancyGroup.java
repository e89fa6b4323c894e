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
 * Typed wrapper around one CIM_StorageRedundancyGroup instance. Each property has a getter that
 * casts the stored value and a setter that writes it with an explicit CIM type.
 */
public class StorageRedundancyGroup extends CIMBase implements CIM_StorageRedundancyGroup {

    @SuppressWarnings("unused")
   private static final String mClassVersion = "2.13.0"; 
   /**
    * These are the key properties used to build the unique identifier. typeConversion rebuilds
    * exactly these two in the object path, so the two lists must change together.
    */
   private static final String[] mKeys = new String[]{"CreationClassName", "Name"};  
   /**
    * These names are the lookup keys in the CIM instance and must match the CIM property names
    * exactly, including case.
    */
   private static final String CPN_TYPEOFALGORITHM = "TypeOfAlgorithm";
   private static final String CPN_STORAGEREDUNDANCY = "StorageRedundancy";
   private static final String CPN_ISSTRIPED = "IsStriped";
   private static final String CPN_ISCONCATENATED = "IsConcatenated";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_REDUNDANCYSTATUS = "RedundancyStatus";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";
   
   /**
    * Constructor
    *
    * @param pWBEMClient - WBEM client associated with this object
    * @param pCIMInstance - Representation of the object (CIM instance)
    */
   public StorageRedundancyGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      // Call the common constructor
      super(pWBEMClient, pCIMInstance);
      // Branching on the client's toString() text means only a client whose string contains
      // "WSManClient" gets typed conversion. The helpers below turn String values into
      // UnsignedInteger16, Boolean and datetime objects so the typed getters' casts succeed.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
         // Do the type conversion needed.
         typeConversion(pCIMInstance);
      }
      else
      {
         // Any other client's instance is stored unchanged, so its property values must already
         // have the CIM types the getters cast to.
         setCIMInstance(pCIMInstance);
      }
   }

   /**
    * Abstract method implementation - Retrieve the Class Version
    * 
    * @param n/a
    * @return String - The CIM class version
    */
   public String getClassVersion()
   {
      // Return the class version
      return mClassVersion;
   }

   /**
    * Abstract method implementation - Retrieve the Key Property Names
    * 
    * @param n/a
    * @return String[] - The array of property names used in building a Unique Identifier (UUID)
    */
   public String[] getKeyPropertyNames()
   {
      // Return the key property names
      return mKeys;
   }

   /**
    * Set the TypeOfAlgorithm property for this instance
    *
    * @param pTypeOfAlgorithm - TypeOfAlgorithm property value
    */
   public void setTypeOfAlgorithm(UnsignedInteger16 pTypeOfAlgorithm) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pTypeOfAlgorithm == null) {
         // Null is rejected, so no setter in this class can clear a property. Every setter below
         // follows the same rule.
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_TYPEOFALGORITHM, CIMDataType.UINT16_T, pTypeOfAlgorithm);
   }

   /**
    * Retrieve the TypeOfAlgorithm property for this instance
    *
    * @param n/a
    * @return UnsignedInteger16 - The TypeOfAlgorithm value
    */
   public UnsignedInteger16 getTypeOfAlgorithm() {
 
      // Property value (UnsignedInteger16)
      UnsignedInteger16 zValue = (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TYPEOFALGORITHM);

      // Returns null when the instance has no such property. Throws ClassCastException if the
      // stored value is not an UnsignedInteger16; the WS-Man conversion exists to avoid that.
      // Every getter below behaves the same way for its own type.
      return zValue;
   }
  
   /**
    * Set the StorageRedundancy property for this instance
    *
    * @param pStorageRedundancy - StorageRedundancy property value
    */
   public void setStorageRedundancy(UnsignedInteger16 pStorageRedundancy) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pStorageRedundancy == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_STORAGEREDUNDANCY, CIMDataType.UINT16_T, pStorageRedundancy);
   }

   /**
    * Retrieve the StorageRedundancy property for this instance
    *
    * @param n/a
    * @return UnsignedInteger16 - The StorageRedundancy value
    */
   public UnsignedInteger16 getStorageRedundancy() {
 
      // Property value (UnsignedInteger16)
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STORAGEREDUNDANCY);
   }
  
   /**
    * Set the IsStriped property for this instance
    *
    * @param pIsStriped - IsStriped property value
    */
   public void setIsStriped(Boolean pIsStriped) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pIsStriped == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_ISSTRIPED, CIMDataType.BOOLEAN_T, pIsStriped);
   }

   /**
    * Retrieve the IsStriped property for this instance
    *
    * @param n/a
    * @return Boolean - The IsStriped value
    */
   public Boolean getIsStriped() {
 
      // Property value (Boolean)
      return (Boolean)mCimInstance.getPropertyValue(CPN_ISSTRIPED);
   }
  
   /**
    * Set the IsConcatenated property for this instance
    *
    * @param pIsConcatenated - IsConcatenated property value
    */
   public void setIsConcatenated(Boolean pIsConcatenated) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pIsConcatenated == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_ISCONCATENATED, CIMDataType.BOOLEAN_T, pIsConcatenated);
   }

   /**
    * Retrieve the IsConcatenated property for this instance
    *
    * @param n/a
    * @return Boolean - The IsConcatenated value
    */
   public Boolean getIsConcatenated() {
 
      // Property value (Boolean)
      return (Boolean)mCimInstance.getPropertyValue(CPN_ISCONCATENATED);
   }
  
   /**
    * Set the CreationClassName property for this instance
    *
    * @param pCreationClassName - CreationClassName property value
    */
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pCreationClassName == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Retrieve the CreationClassName property for this instance
    *
    * @param n/a
    * @return String - The CreationClassName value
    */
   public String getCreationClassName() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
   
   /**
    * Set the Name property for this instance
    *
    * @param pName - Name property value
    */
   public void setName(String pName) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pName == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**
    * Retrieve the Name property for this instance
    *
    * @param n/a
    * @return String - The Name value
    */
   public String getName() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }
  
   /**
    * Set the RedundancyStatus property for this instance
    *
    * @param pRedundancyStatus - RedundancyStatus property value
    */
   public void setRedundancyStatus(UnsignedInteger16 pRedundancyStatus) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pRedundancyStatus == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, pRedundancyStatus);
   }

   /**
    * Retrieve the RedundancyStatus property for this instance
    *
    * @param n/a
    * @return UnsignedInteger16 - The RedundancyStatus value
    */
   public UnsignedInteger16 getRedundancyStatus() {
 
      // Property value (UnsignedInteger16)
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REDUNDANCYSTATUS);
   }
  
   /**
    * Set the InstallDate property for this instance
    *
    * @param pInstallDate - InstallDate property value
    */
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pInstallDate == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * Retrieve the InstallDate property for this instance
    *
    * @param n/a
    * @return CIMDateTime - The InstallDate value
    */
   public CIMDateTime getInstallDate() {
 
      // Property value (CIMDateTime)
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }
  
   /**
    * Set the OperationalStatus property for this instance
    *
    * @param pOperationalStatus - OperationalStatus property value
    */
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Retrieve the OperationalStatus property for this instance
    *
    * @param n/a
    * @return UnsignedInteger16\[\] - The OperationalStatus value
    */
   public UnsignedInteger16[] getOperationalStatus() {
 
      // Property value (UnsignedInteger16\[\])
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }
  
   /**
    * Set the StatusDescriptions property for this instance
    *
    * @param pStatusDescriptions - StatusDescriptions property value
    */
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * Retrieve the StatusDescriptions property for this instance
    *
    * @param n/a
    * @return String\[\] - The StatusDescriptions value
    */
   public String[] getStatusDescriptions() {
 
      // Property value (String\[\])
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }
  
   /**
    * Set the Status property for this instance
    *
    * @param pStatus - Status property value
    */
   public void setStatus(String pStatus) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pStatus == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /**
    * Retrieve the Status property for this instance
    *
    * @param n/a
    * @return String - The Status value
    */
   public String getStatus() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }
  
   /**
    * Set the HealthState property for this instance
    *
    * @param pHealthState - HealthState property value
    */
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pHealthState == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * Retrieve the HealthState property for this instance
    *
    * @param n/a
    * @return UnsignedInteger16 - The HealthState value
    */
   public UnsignedInteger16 getHealthState() {
 
      // Property value (UnsignedInteger16)
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }
  
   /**
    * Set the InstanceID property for this instance
    *
    * @param pInstanceID - InstanceID property value
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Retrieve the InstanceID property for this instance
    *
    * @param n/a
    * @return String - The InstanceID value
    */
   public String getInstanceID() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
  
   /**
    * Set the Caption property for this instance
    *
    * @param pCaption - Caption property value
    */
   public void setCaption(String pCaption) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Retrieve the Caption property for this instance
    *
    * @param n/a
    * @return String - The Caption value
    */
   public String getCaption() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }
  
   /**
    * Set the Description property for this instance
    *
    * @param pDescription - Description property value
    */
   public void setDescription(String pDescription) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Retrieve the Description property for this instance
    *
    * @param n/a
    * @return String - The Description value
    */
   public String getDescription() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
  
   /**
    * Set the ElementName property for this instance
    *
    * @param pElementName - ElementName property value
    */
   public void setElementName(String pElementName) throws IllegalArgumentException {
 
      // Validate the passed in parameter values
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }

      // Set the property value
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Retrieve the ElementName property for this instance
    *
    * @param n/a
    * @return String - The ElementName value
    */
   public String getElementName() {
 
      // Property value (String)
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
  
   /**
    * Initialize method (does nothing)
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   
   /**
    * Rebuilds the instance in two steps, and the order matters. First the eight non-string
    * properties and StatusDescriptions are replaced with correctly typed values. Then the result
    * gets a new object path. Scalar string properties other than the keys keep whatever came in.
    * A property whose helper returns null is still rebuilt, with a null value.
    */
   private void typeConversion(CIMInstance pInstance)
   {

      // Rebuild the non-string and string-array properties with their proper CIM data types
      CIMProperty<?>[] propList = new CIMProperty<?>[]{

         // TYPE: uint16
         new CIMProperty(CPN_TYPEOFALGORITHM, CIMDataType.UINT16_T,
                         getUnsignedInteger16Value(pInstance,
                                                   CPN_TYPEOFALGORITHM)),

         // TYPE: uint16
         new CIMProperty(CPN_STORAGEREDUNDANCY, CIMDataType.UINT16_T,
                         getUnsignedInteger16Value(pInstance,
                                                   CPN_STORAGEREDUNDANCY)),

         // TYPE: boolean
         new CIMProperty(CPN_ISSTRIPED, CIMDataType.BOOLEAN_T,
                         getBooleanValue(pInstance, CPN_ISSTRIPED)),

         // TYPE: boolean
         new CIMProperty(CPN_ISCONCATENATED, CIMDataType.BOOLEAN_T,
                         getBooleanValue(pInstance, CPN_ISCONCATENATED)),

         // TYPE: uint16
         new CIMProperty(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T,
                         getUnsignedInteger16Value(pInstance,
                                                   CPN_REDUNDANCYSTATUS)),

         // TYPE: datetime
         new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                         getCIMDateTimeAbsoluteValue(pInstance,
                                                     CPN_INSTALLDATE)),

         // TYPE: uint16
         new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                         getUnsignedInteger16ArrValue(pInstance,
                                                      CPN_OPERATIONALSTATUS)),

         // TYPE: uint16
         new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                         getUnsignedInteger16Value(pInstance,
                                                   CPN_HEALTHSTATE)),

         // TYPE: string
         new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

      };
      
      // Create the 'tempProperties' CIM instance
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Get the object path properties list
      CIMProperty<?>[] keyProps = new CIMProperty<?>[]{

         // TYPE: string  
         new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                         getStringValue(pInstance, CPN_CREATIONCLASSNAME)),

         // TYPE: string  
         new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
                         getStringValue(pInstance, CPN_NAME))

      };

      // Scheme, host, port, namespace, class name and XML schema name are copied. Only the key
      // properties are swapped for the rebuilt CreationClassName and Name, the same pair as mKeys.
      CIMObjectPath op = pInstance.getObjectPath();

      // Set object path property list
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                  op.getHost(),
                                                  op.getPort(),
                                                  op.getNamespace(),
                                                  op.getObjectName(),
                                                  keyProps,
                                                  op.getXmlSchemaName()
                                                 );

      // Derive the desired CIM instance to be used for retrieving properties
      // (uses the object path list derived above)
      setCIMInstance(tempInst.deriveInstance(derivedOP));

   }
   
   /**
    * An UnsignedInteger16 is returned as is, and a String is parsed. Example: "5" becomes 5. An
    * absent property gives null. A non-String value, a non-numeric string or one outside the
    * unsigned 16-bit range is caught here and also gives null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
                                                       String pPropName)
   {
      // Stays null for an absent property or a failed conversion. CIMProperty accepts that as the
      // value.
      UnsignedInteger16 propertyValue = null;

      // Get property value
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if(null != property)
      {
         if(property.getValue() instanceof UnsignedInteger16)
         {
            // Grab the property value
            propertyValue = (UnsignedInteger16) property.getValue();
         }
         else
         {
            // Every Throwable is printed and swallowed, so the caller only ever sees null, never
            // an exception.
            try{
               // Get property value
               String strValue = (String) property.getValue();

               // Create the value
               propertyValue = new UnsignedInteger16(strValue);
            }catch(Throwable th){
               th.printStackTrace();
            }
         }
      }

      // Return the value
      return propertyValue;
   }

   /**
    * A Boolean is returned as is, and a String goes through new Boolean(String). That yields TRUE
    * only for "true" in any case, so "yes" or "1" becomes FALSE rather than failing. Only a value
    * of another type ends in the catch and null.
    */
   private Boolean getBooleanValue(CIMInstance pInstance,
                                   String pPropName)
   {
      Boolean propertyValue = null;

      // Get property value
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if(null != property)
      {
         if(property.getValue() instanceof Boolean)
         {
            // Grab the property value
            propertyValue = (Boolean) property.getValue();
         }
         else
         {
            try{
               // Get property value
               String strValue = (String) property.getValue();

               // Create the value
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            }catch(Throwable th){
               th.printStackTrace();
            }
         }
      }

      // Return the value
      return propertyValue;
   }

   /**
    * No parsing is done here. A non-String value fails the cast and comes back as null. These
    * results feed the object path keys in typeConversion.
    */
   private String getStringValue(CIMInstance pInstance,
                                 String pPropName)
   {
      String propertyValue = null;

      // Get property value
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if(null != property)
      {
         try{
            // Get property value
            propertyValue = (String) property.getValue();
         }catch(Throwable th){
            th.printStackTrace();
         }
      }

      // Return the value
      return propertyValue;
   }

   /**
    * A CIMDateTimeAbsolute is returned as is, and a String is parsed as a CIM absolute datetime.
    * Any other value, including a CIMDateTimeInterval, fails the String cast and yields null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                           String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;

      // Get property value
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if(null != property)
      {
         if(property.getValue() instanceof CIMDateTimeAbsolute)
         {
            // Grab the property value
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         }
         else
         {
            try{
               // Get property value
               String strValue = (String) property.getValue();

               // Create the value
               propertyValue = new CIMDateTimeAbsolute(strValue);
            }catch(Throwable th){
               th.printStackTrace();
            }
         }
      }

      // Return the value
      return propertyValue;
   }

   /**
    * Accepts three shapes. An UnsignedInteger16[] is returned as is. A String[] is parsed element
    * by element, so {"2", "6"} becomes [2, 6]. A lone String is wrapped as a one-element array.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                            String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;

      // Get property value
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if(null != property)
      {
         if(property.getValue() instanceof UnsignedInteger16[])
         {
            // Grab the property value (UnsignedInteger16 array)
            propertyValue = (UnsignedInteger16[]) property.getValue();
         }
         else
         {
            try{
               if(property.getValue() instanceof String[])
               {
                  // Get property value
                  String strValueArr[] = (String[]) property.getValue();

                  // Build the value array
                  if(strValueArr != null)
                  {
                     // The array is sized from the input, so an empty string array gives an empty
                     // result rather than null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for(int ndx=0; ndx < propertyValue.length; ndx++)
                     {
                        // Indices line up one to one with the string array, so the order of the
                        // status values is kept.
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }
               else
               {
                  // Get property value
                  String strValue = (String) property.getValue();
   
                  // Create the value
                  propertyValue = new UnsignedInteger16[1];
                  // A single scalar string, as a one-item list may arrive, is treated as a
                  // one-element array. For example "2" becomes [2].
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            }catch(Throwable th){
               th.printStackTrace();
               propertyValue = null;
            }
         }
      }

      // Return the value
      return propertyValue;
   }
}
