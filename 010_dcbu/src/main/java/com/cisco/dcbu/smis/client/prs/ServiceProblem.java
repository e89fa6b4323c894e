/*
 * Wraps a CIM instance whose two key properties, Antecedent and Dependent, hold object paths typed
 * as references to PRS_ServiceIncident and PRS_Problem. The constructor passes the instance to
 * CIMBase and then calls setCIMInstance with one of two instances. If the client's toString
 * contains "WSManClient", it first rebuilds the instance in typeConversion, where
 * getCIMObjectPathValue turns string references into CIMObjectPath values that serve as both
 * property values and path keys. Otherwise it stores the instance as received. Getters read the
 * inherited mCimInstance, and setters refuse null before calling the inherited setPropertyValue.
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

public class ServiceProblem extends CIMBase implements PRS_ServiceProblem
{
   private static final String mClassVersion = "2.6.0";
   /**
    * The names are qualified because both constants are declared further down. As compile-time
    * String constants they already hold "Antecedent" and "Dependent" here, not null.
    */
   private static final String[] mKeys       = {ServiceProblem.CPN_ANTECEDENT,ServiceProblem.CPN_DEPENDENT };

   // Constructors
   public ServiceProblem( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
   {
       super( pWBEMClient, pCIMInstance );

       // If instance is retrieved using wsman, then some of the properties need
       // to be typeconverted since wsman returns CIMDataType.STRING_T for embedded objects 
       if( pWBEMClient.toString().contains("WSManClient") )
       {
          // This branch is reached only when the client's toString contains "WSManClient". A null
          // pWBEMClient can never get here, because the toString call on it throws
          // NullPointerException.
          this.typeConversion(pCIMInstance);
       }
       else
       {
          this.setCIMInstance(pCIMInstance);
       }
   } // ctor

   public String getClassVersion()
   {
       return mClassVersion;
   } // getClassVersion

   public String[] getKeyPropertyNames()
   {
       // Returns the shared static array itself, so a caller that writes into it changes the key
       // names every instance reports.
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
           throw new IllegalArgumentException();
       }
       // The String constructor of CIMDataType makes a reference type to the named class, so
       // Antecedent is written as a reference to PRS_ServiceIncident rather than as a plain
       // string.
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
       setPropertyValue( CPN_DEPENDENT, new CIMDataType("PRS_Problem"), pDependent );
   } // setDependent

   public CIMObjectPath getDependent()
   {
       return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_DEPENDENT );
   } // getDependent

   //--------------------------

   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   } // initialize
   
   private void typeConversion(CIMInstance pInstance)
   {
      CIMProperty<?>[] propList = new CIMProperty< ? >[] {
             new CIMProperty( CPN_ANTECEDENT, 
                                      new CIMDataType("PRS_ServiceIncident"), 
                                      getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
             new CIMProperty( CPN_DEPENDENT, 
                                      new CIMDataType("PRS_Problem"), 
                                      getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
                                                      
      };
      // deriveInstance returns a new instance in which these two properties replace those of the
      // same name. pInstance itself is not altered.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
         
      // A second array built from the same converted values lets the object path carry
      // CIMObjectPath keys too. getCIMObjectPathValue runs again here, so a value that failed to
      // parse above fails and prints a second time.
      CIMProperty<?>[] keyProps = new CIMProperty< ? >[] { 
             new CIMProperty( CPN_ANTECEDENT, 
                                      new CIMDataType("PRS_ServiceIncident"), 
                                      getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
             new CIMProperty( CPN_DEPENDENT, 
                                      new CIMDataType("PRS_Problem"), 
                                      getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
       };

   
      CIMObjectPath op = pInstance.getObjectPath();
      // Keeps the original scheme, host, port, namespace, class name and XML schema name, and
      // swaps in only the converted keys.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                                                  op.getObjectName(), keyProps, op.getXmlSchemaName());
   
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
                propertyValue = new CIMObjectPath(strValue);
           }
           catch ( Throwable th )
           {
                // Every Throwable is printed and swallowed, so the constructor keeps going and the
                // property ends up null. For example, an Integer value fails the String cast and
                // yields a null Antecedent.
                th.printStackTrace();
           }
        }
     }
     
     return propertyValue;
   }

} // ServiceProblem
