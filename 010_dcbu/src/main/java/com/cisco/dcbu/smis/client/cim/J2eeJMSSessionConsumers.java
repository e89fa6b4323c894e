package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <p>
 * Wrapper around a CIM_J2eeJMSSessionConsumers instance.
 * </p>
 */

// CHECKSTYLE:OFF
@SuppressWarnings("unused")
public class J2eeJMSSessionConsumers
   extends CIMBase
   implements CIM_J2eeJMSSessionConsumers
// CHECKSTYLE:ON
   {
   /**
    * Internal attribute to remember the CIM class version this was
    * generated from.
    */
   private static final String mClassVersion = "2.8.0"; // $NON-NLS-1$

   /**
    * Internal attribute that holds the names of the key properties.
    */
   private static final String[] mKeys =
      { "Stats", "RelatedStats" }; // $NON-NLS-1$

   /**
    * Stats and RelatedStats are both references and together form the key (see mKeys). Description
    * is the only plain value.
    */
   private static final String CPN_STATS = "Stats"; // $NON-NLS-1$
   private static final String CPN_RELATEDSTATS = "RelatedStats"; // $NON-NLS-1$
   private static final String CPN_DESCRIPTION = "Description"; // $NON-NLS-1$

   /**
    * <p>
    * Create a new instance wrapper.
    * </p>
    *
    * @param pWBEMClient
    *           The client being used by the provider invoking us.
    * @param pCIMInstance
    *           The CIMInstance to wrap.
    */
   public J2eeJMSSessionConsumers(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
      {
      super(pWBEMClient, pCIMInstance);

      // If the caller of this constructor is WSManClient, then it requires
      // to do some typecasting/conversions.
      if (pWBEMClient.toString().contains("WSManClient")) // $NON-NLS-1$
         {
         // The same toString() check as in the other wrappers selects rebuilding. Every other
         // client's instance is used unchanged.
         typeConversion(pCIMInstance);
         }
      else
         {
         // Set the input CIM instance as the CIM instance is for this CIMBase.
         setCIMInstance(pCIMInstance);
         }
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#getClassVersion()
    */
   @Override
   public String getClassVersion()
      {
      return mClassVersion;
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#getKeyPropertyNames()
    */
   @Override
   public String[] getKeyPropertyNames()
      {
      return mKeys;
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#setStats(javax.cim.CIMObjectPath)
    */
   @Override
   public void setStats(final CIMObjectPath pStats)
         throws IllegalArgumentException
      {
      // Null is rejected, so neither key reference can be cleared through the setters.
      if (pStats ==null)
         {
         throw new IllegalArgumentException();
         }
      // The reference type is named by its target class. typeConversion builds the same types from
      // the same class names, so the two must be changed together.
      setPropertyValue(CPN_STATS, new CIMDataType("CIM_J2eeJMSSessionStats"), pStats); // $NON-NLS-1$
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#getStats()
    */
   @Override
   public CIMObjectPath getStats()
      {
      // The getters return null when the reference or its value is absent. They rely on the stored
      // value being a CIMObjectPath, which typeConversion ensures for WS-Management instances.
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#setRelatedStats(javax.cim.CIMObjectPath)
    */
   @Override
   public void setRelatedStats(final CIMObjectPath pRelatedStats)
         throws IllegalArgumentException
      {
      if (pRelatedStats ==null)
         {
         throw new IllegalArgumentException();
         }
      setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeJMSConsumerStats"), pRelatedStats); // $NON-NLS-1$
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#getRelatedStats()
    */
   @Override
   public CIMObjectPath getRelatedStats()
      {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#setDescription(java.lang.String)
    */
   @Override
   public void setDescription(final String pDescription)
         throws IllegalArgumentException
      {
      if (pDescription ==null)
         {
         throw new IllegalArgumentException();
         }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
      }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeJMSSessionConsumers#getDescription()
    */
   @Override
   public String getDescription()
      {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
      }

   /**
    * <p>Does nothing for this wrapper.</p>
    *
    * @param pHandle The provider handle.
    * @throws WBEMException never thrown here.
    */
   public void initialize(final ProviderHandle pHandle)
         throws WBEMException
      {
      }

   /**
    * <p>The WSManClient requires us to do some typecasting from the
    * input CIMinstance to generate a new CIMInstance.</p>
    *
    * @param pInstance CIMInstance returned by the WSMANClient.
    */
   @SuppressWarnings("unchecked")
   private void typeConversion(final CIMInstance pInstance)
      {
      // Only the two references are rebuilt as typed values. Description keeps whatever the
      // incoming instance carried, and a reference that fails conversion is stored as null.
      CIMProperty<?>[] propList = {
            new CIMProperty(CPN_STATS,
                  new CIMDataType("CIM_J2eeJMSSessionStats"),
                  getCIMObjectPathValue(pInstance, CPN_STATS)),
            new CIMProperty(CPN_RELATEDSTATS,
                  new CIMDataType("CIM_J2eeJMSConsumerStats"),
                  getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)) };

      // Create the CIMInstance with the above-mentioned properties.
      CIMInstance tempInst = pInstance.deriveInstance(propList);


      // Now create the object path for the above-mentioned CIMInstance.
      CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_STATS,
                  new CIMDataType("CIM_J2eeJMSSessionStats"),
                  getCIMObjectPathValue(pInstance, CPN_STATS)),
            new CIMProperty(CPN_RELATEDSTATS,
                  new CIMDataType("CIM_J2eeJMSConsumerStats"),
                  getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS))};

      // The new path keeps the incoming scheme, host, port, namespace, class name and XML schema
      // name, with both references as its keys. The key properties are separate objects from those
      // above but are read from the same source, so both always hold equal values.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
            op.getHost(), op.getPort(), op.getNamespace(),
            op.getObjectName(), keyProps, op.getXmlSchemaName());

      // Set the newly-created CIMInstance for this CIMBase.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
      }

   /**
    * <p>Returns the CIMObjectPath value of the input property name from the input
    * CIMInstance.</p>
    *
    * @param pInstance The CIMInstance from which value needs to be retrieved.
    * @param pPropName The input property name for which value needs to be retrieved.
    * @return CIMObjectPath value of the input property name coming from the input instance.
    * <p> Returns null if the input property is not present.</p>
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
      {
      CIMObjectPath propertyValue = null;
      // Retrieve the input property from the given instance.
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      // Check if the retrieved property is not null.
      if (null != property)
         {
         // Check if the value has CIMObjectPath type else do Str->CIMObjectPath conversion
         if (property.getValue() instanceof CIMObjectPath)
            {
            // A value already holding an object path is used as is. Only other values go through
            // string parsing.
            propertyValue = (CIMObjectPath) property.getValue();
            }
         else
            {
            try
               {
               String strValue = (String) property.getValue();
               // Text that cannot be parsed as an object path is caught and printed, leaving the
               // result null. The null then becomes the stored reference and also a key value in
               // the rebuilt path.
               propertyValue = new CIMObjectPath(strValue);
               }
            catch (Throwable e)
               {
               // Print the stack trace if the typecasting or the getValue() fails.
               e.printStackTrace();
               }
            }
         }
      return propertyValue;
      }
   }
