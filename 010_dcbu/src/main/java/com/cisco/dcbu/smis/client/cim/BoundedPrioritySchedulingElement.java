/*
 * Wraps one CIM instance and exposes seven of its properties as typed getters and setters keyed by
 * the CPN_ name constants. The constructor picks the instance that all later calls read through
 * the inherited mCimInstance. For a client whose toString contains "WSManClient", typeConversion
 * first rebuilds the instance so that WorkConserving, BandwidthBound and Priority hold Boolean,
 * UnsignedInteger32 and UnsignedInteger16 values and the object path is keyed by a String
 * InstanceID. Otherwise the instance is stored as received. Each setter rejects null before
 * calling the inherited setPropertyValue with the matching CIMDataType, and each getter casts the
 * stored value to its declared type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * @version 2.7.0
 * 
 */
@SuppressWarnings({"unchecked"})
public class BoundedPrioritySchedulingElement extends CIMBase implements  CIM_BoundedPrioritySchedulingElement
{
   // Returned unchanged by getClassVersion.
   private static final String mClassVersion = "2.7.0";
   
   // getKeyPropertyNames hands this same static array to every caller and every instance.
   private static final String[] mKeys = {"InstanceID"};
   
   // These strings are used both for lookups in the getters and for rebuilding properties in
   // typeConversion, so they must match the CIM property names exactly.
   private static final String CPN_WORKCONSERVING = "WorkConserving";
   private static final String CPN_BANDWIDTHBOUND = "BandwidthBound";
   private static final String CPN_PRIORITY       = "Priority";
   private static final String CPN_INSTANCEID     = "InstanceID";
   private static final String CPN_CAPTION        = "Caption";
   private static final String CPN_DESCRIPTION    = "Description";
   private static final String CPN_ELEMENTNAME    = "ElementName";
   
   /**
    * BoundedPrioritySchedulingElement constructor. Wraps a CIM
    * instance of "CIM_BoundedPrioritySchedulingElement" class.
    * 
    * @param pWBEMClient - client handle to CIMOM of remote host
    * @param pCIMInstance - the CIM instance to wrap
    */
   public BoundedPrioritySchedulingElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);  
      // The client type is detected only by a substring of its toString text, so a WS-Management
      // client whose text lacks "WSManClient" gets no conversion.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         // Values from this path may be strings. For example, a Priority of "5" becomes
         // UnsignedInteger16 5 before any getter runs.
         typeConversion(pCIMInstance);  // Type conversion needed when connected via the plug-in protocol
      }
      else
      {
         // No conversion here, so a getter whose property holds a value of another type fails its
         // cast with ClassCastException.
         setCIMInstance(pCIMInstance);
      }
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#getClassVersion()
    */
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#getKeyPropertyNames()
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setWorkConserving(Boolean)
    */
   public void setWorkConserving(Boolean pWorkConserving) 
      throws IllegalArgumentException
   {
      // The null check runs before setPropertyValue, so a rejected call leaves the wrapped
      // instance as it was.
      if (pWorkConserving == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, pWorkConserving);
   }
   
   /**
    * Get the value of WorkConserving property.
    *
    * @return Boolean value for WorkConserving.
    */
   public Boolean getWorkConserving()
   {
      // The cast succeeds only if the stored value is a Boolean, which typeConversion ensures on
      // the WSMan path.
      return (Boolean) mCimInstance.getPropertyValue(CPN_WORKCONSERVING);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setBandwidthBound(javax.cim.UnsignedInteger32)
    */
   public void setBandwidthBound(UnsignedInteger32 pBandwidthBound) 
      throws IllegalArgumentException
   {
      if (pBandwidthBound == null)
         throw new IllegalArgumentException();
         
      // UINT32_T must match the UnsignedInteger32 argument type, the same type that
      // getBandwidthBound casts back to.
      setPropertyValue(CPN_BANDWIDTHBOUND, CIMDataType.UINT32_T, pBandwidthBound);
   }
   
   /**
    * Get the value of BandwidthBound property.
    *
    * @return UnsignedInteger32 value for BandwidthBound.
    */
   public UnsignedInteger32 getBandwidthBound()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_BANDWIDTHBOUND);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setPriority(javax.cim.UnsignedInteger16)
    */
   public void setPriority(UnsignedInteger16 pPriority) 
      throws IllegalArgumentException
   {
      if (pPriority == null)
         throw new IllegalArgumentException();
         
      // UINT16_T pairs with UnsignedInteger16, the type that typeConversion produces for Priority.
      setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
   }
   
   /**
    * Get the value of Priority property.
    *
    * @return UnsignedInteger16 value for Priority.
    */
   public UnsignedInteger16 getPriority()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setInstanceID(java.lang.String)
    */
   public void setInstanceID(String pInstanceID) 
      throws IllegalArgumentException
   {
      if (pInstanceID == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }
   
   /**
    * Get the value of InstanceID property.
    *
    * @return String value for InstanceID.
    */
   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setCaption(java.lang.String)
    */
   public void setCaption(String pCaption) 
      throws IllegalArgumentException
   {
      if (pCaption == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }
   
   /**
    * Get the value of Caption property.
    *
    * @return String value for Caption.
    */
   public String getCaption()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setDescription(java.lang.String)
    */
   public void setDescription(String pDescription) 
      throws IllegalArgumentException
   {
      if (pDescription == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }
   
   /**
    * Get the value of Description property.
    *
    * @return String value for Description.
    */
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BoundedPrioritySchedulingElement#setElementName(java.lang.String)
    */
   public void setElementName(String pElementName) 
      throws IllegalArgumentException
   {
      if (pElementName == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
   
   /**
    * Get the value of ElementName property.
    *
    * @return String value for ElementName.
    */
   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
 
   /**
    * Not implemented
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException 
   {
   }

   /**
    * Type conversion of the instance attributes - When connecting via 
    *    the plug-in protocol WSmanClient, attributes may arrive as strings.  
    *    This function gets the attributes of specific types and 
    *    re-derives the instance.
    *    
    * @param pInstance - instance that has string typed properties
    */
   private void typeConversion(CIMInstance pInstance)
   {
      // Each helper returns null when the property is absent or cannot be converted, and the
      // CIMProperty is still built with that null value.
      CIMProperty<?> WorkConserving = new CIMProperty(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WORKCONSERVING));
      CIMProperty<?> BandwidthBound = new CIMProperty(CPN_BANDWIDTHBOUND, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BANDWIDTHBOUND));
      CIMProperty<?> Priority = new CIMProperty(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY));
      CIMProperty<?> InstanceID = new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
      CIMProperty<?>[] propList;

      // Only the three non-string properties are replaced here; Caption, Description and
      // ElementName keep whatever values they arrived with.
      propList = new CIMProperty[]{ WorkConserving, BandwidthBound, Priority };
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // InstanceID goes into the object path as its only key rather than into the property list.
      propList = new CIMProperty[]{ InstanceID };
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and schema name are copied from the original
      // path, and any other key properties that path held are not carried over.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
               op.getNamespace(), op.getObjectName(), (CIMProperty[]) propList, op.getXmlSchemaName());

      // The typed properties and the rebuilt path are combined into one instance, which becomes
      // the state every getter reads.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   // An existing Boolean is returned as is; any other value is parsed as text.
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
   {
      Boolean propertyValue = null;
      String strValue;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof Boolean)
         {
            propertyValue = (Boolean)property.getValue();
         }
         else
         {
            // Any failure, including a ClassCastException when the value is neither Boolean nor
            // String, is printed and leaves the result null.
            try 
            {
               strValue = (String)property.getValue();
               // A string yields true only for "true" in any letter case. "yes" or "1" give
               // false, not null; a null value gives null.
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

   // A String value is parsed as an unsigned 32-bit number. For example, "70000" yields 70000,
   // while "-1" throws inside the try, and the method then returns null.
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger32 propertyValue = null;
      String strValue;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger32)
         {
            propertyValue = (UnsignedInteger32)property.getValue();
         }
         else
         {
            try 
            {
               strValue = (String)property.getValue();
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

   // This parse has the narrower range 0 to 65535, so "70000", which is valid for BandwidthBound,
   // yields null here after its exception is printed.
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
      String strValue;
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
               strValue = (String)property.getValue();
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

   // A value that is not a String, such as a number, fails the cast; the caught exception is
   // printed and null is returned.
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

}
