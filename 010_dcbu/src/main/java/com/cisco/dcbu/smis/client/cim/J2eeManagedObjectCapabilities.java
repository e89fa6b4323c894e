/*
 * Wraps a CIM instance describing the capabilities of a J2EE managed object, giving typed access
 * to its InstanceID, names, caption, description and three Boolean flags. As with
 * J2eeManagedObject, the constructor either stores the instance as given or, for a client whose
 * toString() contains WSManClient, rebuilds it through typeConversion. That rebuild turns the
 * flags into Boolean values and keys the object path only by InstanceID. Getters and setters then
 * read and write that stored instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class J2eeManagedObjectCapabilities extends CIMBase implements CIM_J2eeManagedObjectCapabilities
{
   private static final String mClassVersion = "2.8.0";
   /**
    * Key names for getKeyPropertyNames. The same shared array is returned to every caller, and
    * InstanceID is the only key typeConversion places in the rebuilt path.
    */
   private static final String mKeys[] = new String[] { "InstanceID" };

   // CIMPropertyNames
   
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_STATEMANAGEABLE = "StateManageable";
   private static final String CPN_STATISTICSPROVIDER = "StatisticsProvider";
   private static final String CPN_EVENTPROVIDER = "EventProvider";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";


   /**
    * The client's toString() text alone decides between converting the instance and storing it
    * unchanged.
    */
   @SuppressWarnings("versionIntfImplementsVersion") //$NON-NLS-1$
   public J2eeManagedObjectCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      if ( pWBEMClient.toString().contains("WSManClient") )
      {
         typeConversion(pCIMInstance);
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }
   }

   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames()
   {
      return(mKeys);
   }

   
   //****************************************************************
   // Derived from CIM_J2eeManagedObjectCapabilities

   public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException
   {
      if (pInstanceID == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID()
   {
      return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
   }

   public void setElementName(String pElementName)
      throws IllegalArgumentException
   {
      if (pElementName == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName()
   {
      return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
   }

   public void setStateManageable(Boolean pStateManageable)
      throws IllegalArgumentException
   {
      // Every setter here throws IllegalArgumentException on null before writing through the
      // inherited setPropertyValue.
      if (pStateManageable == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_STATEMANAGEABLE, CIMDataType.BOOLEAN_T, pStateManageable);
   }

   public Boolean getStateManageable()
   {
      // The Boolean getters cast directly, so a flag still held as a String, which happens when no
      // conversion ran, throws ClassCastException.
      return((Boolean)mCimInstance.getPropertyValue(CPN_STATEMANAGEABLE));
   }

   public void setStatisticsProvider(Boolean pStatisticsProvider)
      throws IllegalArgumentException
   {
      if (pStatisticsProvider == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_STATISTICSPROVIDER, CIMDataType.BOOLEAN_T, pStatisticsProvider);
   }

   public Boolean getStatisticsProvider()
   {
      return((Boolean)mCimInstance.getPropertyValue(CPN_STATISTICSPROVIDER));
   }

   public void setEventProvider(Boolean pEventProvider)
      throws IllegalArgumentException
   {
      if (pEventProvider == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_EVENTPROVIDER, CIMDataType.BOOLEAN_T, pEventProvider);
   }

   public Boolean getEventProvider()
   {
      return((Boolean)mCimInstance.getPropertyValue(CPN_EVENTPROVIDER));
   }

   public void setCaption(String pCaption)
      throws IllegalArgumentException
   {
      if (pCaption == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption()
   {
      return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
   }

   public void setDescription(String pDescription)
      throws IllegalArgumentException
   {
      if (pDescription == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription()
   {
      return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
   }


   /**
    * Performs no setup; the handle is ignored.
    */
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }

   private void typeConversion(CIMInstance pInstance)
   {
      // Only the three flags are converted; other properties keep their received values. A flag
      // that is absent or cannot be read becomes a property with a null value.
      CIMProperty<?>[] propList = new CIMProperty[] { 
         new CIMProperty<>(CPN_STATEMANAGEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STATEMANAGEABLE))
         ,new CIMProperty<>(CPN_STATISTICSPROVIDER, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STATISTICSPROVIDER))
         ,new CIMProperty<>(CPN_EVENTPROVIDER, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EVENTPROVIDER))
     };

      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // The rebuilt path keeps every part of the received path except its keys, which are reduced
      // to InstanceID read as a String, or null if it cannot be read that way.
      CIMProperty<?>[] keyProps = new CIMProperty[] {
         new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
      };

      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName()
      );

      setCIMInstance(tempInst.deriveInstance(derivedOP));

   } //typeConversion


   /**
    * Casts the value to String, or returns null when the property is absent or holds another type;
    * the cast failure is only printed.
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

      return (propertyValue);
   }

   /**
    * Keeps an existing Boolean, otherwise reads the value as a String. A non-String value fails
    * the cast inside the try and leaves null.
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
               // Boolean's String constructor yields true only for "true" in any letter case.
               // "TRUE" gives true, "yes" or "1" gives false, and a null string stays null.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }

      return (propertyValue);
   }


}
