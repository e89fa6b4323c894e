/*
 * Wraps a CIM instance keyed by two object-path properties: Antecedent, a reference to
 * PRS_ServiceIncident, and Dependent, a reference to PRS_Contact. When the client's toString
 * contains "WSManClient", construction rebuilds the instance in typeConversion before storing it
 * through setCIMInstance. That rebuild parses string references into CIMObjectPath values with
 * getCIMObjectPathValue and reuses them as both property values and object-path keys. Accessors
 * then work on the inherited mCimInstance, with setters rejecting null.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ServiceProvider extends CIMBase implements PRS_ServiceProvider
{
   private static final String mClassVersion = "2.6.0";
   /**
    * Lists the key names in the same order, Antecedent then Dependent, that typeConversion uses
    * for the keys of the rebuilt object path.
    */
   private static final String[] mKeys       = {ServiceProvider.CPN_ANTECEDENT,ServiceProvider.CPN_DEPENDENT };

   // Constructors
   public ServiceProvider( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
   {
       super( pWBEMClient, pCIMInstance );

       // If instance is retrieved using wsman, then some of the properties need
       // to be typeconverted since wsman returns CIMDataType.STRING_T for embedded objects 
       if( pWBEMClient.toString().contains("WSManClient") )
       {
          this.typeConversion(pCIMInstance);
       }
       else
       {
          // Clients whose toString lacks "WSManClient" keep the instance exactly as received, with
          // no parsing of reference values.
          this.setCIMInstance(pCIMInstance);
       }
   } // ctor

   public String getClassVersion()
   {
       return mClassVersion;
   } // getClassVersion

   public String[] getKeyPropertyNames()
   {
       return mKeys;
   } // getKeyPropertyNames

   //--------------------------
   // Property name and getters/setters

   // Property name: Antecedent
   private static final String CPN_ANTECEDENT = "Antecedent";

   public void setAntecedent( CIMObjectPath pAntecedent) throws IllegalArgumentException
   {
       if (pAntecedent == null)
       {
           // A null reference is refused here with IllegalArgumentException rather than being
           // written into the instance, so this setter cannot clear the property.
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_ANTECEDENT, new CIMDataType("PRS_ServiceIncident"), pAntecedent );
   } // setAntecedent

   public CIMObjectPath getAntecedent()
   {
       return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_ANTECEDENT );
   } // getAntecedent

   // Property name: Dependent
   private static final String CPN_DEPENDENT = "Dependent";

   public void setDependent( CIMObjectPath pDependent) throws IllegalArgumentException
   {
       if (pDependent == null)
       {
           throw new IllegalArgumentException();
       }
       // Uses a reference type to PRS_Contact, the same type typeConversion gives Dependent.
       setPropertyValue( CPN_DEPENDENT, new CIMDataType("PRS_Contact"), pDependent );
   } // setDependent

   public CIMObjectPath getDependent()
   {
       // The cast throws ClassCastException when the stored Dependent value is something other
       // than a CIMObjectPath, such as a String.
       return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_DEPENDENT );
   } // getDependent

   //--------------------------

   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   } // initialize
 
   private void typeConversion(CIMInstance pInstance)
   {
       // Each value comes from getCIMObjectPathValue, so a missing or unparsable reference becomes
       // a property with a null value here instead of an exception.
       CIMProperty<?>[] propList = new CIMProperty< ? >[] {
           new CIMProperty( CPN_ANTECEDENT, 
                                 new CIMDataType("PRS_ServiceIncident"), 
                                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),                               
           new CIMProperty( CPN_DEPENDENT, 
                                 new CIMDataType("PRS_Contact"), 
                                 getCIMObjectPathValue(pInstance,CPN_DEPENDENT))                               
       };
       CIMInstance tempInst = pInstance.deriveInstance(propList);

       // Same names, types and converted values as propList, built again so the rebuilt path has
       // typed keys. This makes getCIMObjectPathValue run twice per property.
       CIMProperty<?>[] keyProps = new CIMProperty< ? >[] { 
           new CIMProperty( CPN_ANTECEDENT, 
                                 new CIMDataType("PRS_ServiceIncident"), 
                                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),                               
           new CIMProperty( CPN_DEPENDENT, 
                                 new CIMDataType("PRS_Contact"), 
                                 getCIMObjectPathValue(pInstance,CPN_DEPENDENT))                               
       };

       CIMObjectPath op = pInstance.getObjectPath();
   
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                                                op.getObjectName(), keyProps, op.getXmlSchemaName());
   
       // The new path is attached to tempInst, not pInstance, so the stored instance keeps the
       // converted property values from the first derivation as well as the new keys.
       this.setCIMInstance(tempInst.deriveInstance(derivedOP));  
   }
   
      /**
    * Retrieves the CIMObjectPath property of pPropName from the pInstance.
    * 
    * @param pInstance CIMInstance specifying the instance
    * @param pPropName Property name 
    * @return CIMObjectPath value of the pPropName property. null value for property that 
    *                       does not have a value.
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
   {
     CIMObjectPath propertyValue = null;
     CIMProperty< ?> property = pInstance.getProperty(pPropName);
    
     if( null != property)
     {
        if( property.getValue() instanceof CIMObjectPath )
        {
           propertyValue = (CIMObjectPath) property.getValue();
        }
        else
        {
           try
           {
                String strValue = (String)property.getValue();
                // The CIMObjectPath String constructor parses the text form of a path. Text it
                // cannot parse throws, is caught below, and leaves the result null.
                propertyValue = new CIMObjectPath(strValue);
           }
           catch ( Throwable th )
           {
                th.printStackTrace();
           }
        }
     }
     
     return propertyValue;
   }
} // ServiceProvider
