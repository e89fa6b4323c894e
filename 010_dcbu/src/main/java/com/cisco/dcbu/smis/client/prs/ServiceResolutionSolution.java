/*
 * Wraps a CIM instance whose keys are Antecedent, a reference to PRS_ServiceIncident, and
 * Dependent, a reference to PRS_Solution. After CIMBase receives the instance, the constructor
 * stores it through setCIMInstance either as given or, for a client whose toString contains
 * "WSManClient", after typeConversion. That method parses string references into CIMObjectPath
 * values and derives a new instance and object path carrying them. Getters cast values read from
 * the inherited mCimInstance, and setters reject null and write reference-typed values via
 * setPropertyValue.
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

public class ServiceResolutionSolution extends CIMBase implements PRS_ServiceResolutionSolution
{
   private static final String mClassVersion = "2.6.0";
   /**
    * Qualified references let this initializer name constants declared below, which are
    * compile-time String literals and so are never null here.
    */
   private static final String[] mKeys       = {ServiceResolutionSolution.CPN_ANTECEDENT,ServiceResolutionSolution.CPN_DEPENDENT };

   // Constructors
   public ServiceResolutionSolution( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
   {
       super( pWBEMClient, pCIMInstance );

       // If instance is retrieved using wsman, then some of the properties need
       // to be typeconverted since wsman returns CIMDataType.STRING_T for embedded objects 
       if( pWBEMClient.toString().contains("WSManClient") )
       {
          // Selected by a substring test on the client's toString, so only a client whose text
          // form contains "WSManClient" gets the conversion.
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
       // Gives out the shared static array directly, so writing into it alters the result for
       // every instance.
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
           // Null is refused with IllegalArgumentException before any write, so the instance is
           // left as it was.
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
       // Typed as a reference to PRS_Solution, matching the type typeConversion assigns to
       // Dependent.
       setPropertyValue( CPN_DEPENDENT, new CIMDataType("PRS_Solution"), pDependent );
   } // setDependent

   public CIMObjectPath getDependent()
   {
       // Throws ClassCastException if the stored Dependent is not a CIMObjectPath, such as an
       // unconverted String.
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
                                 new CIMDataType("PRS_Solution"), 
                                 getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
       };
       // Returns a new instance with both reference properties replaced by their converted values,
       // and pInstance is left untouched.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
          
       // Built from the same converted values as propList, so getCIMObjectPathValue parses each
       // reference a second time for the path keys.
       CIMProperty<?>[] keyProps = new CIMProperty< ? >[] {
          new CIMProperty( CPN_ANTECEDENT, 
                                       new CIMDataType("PRS_ServiceIncident"), 
                                       getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),                               
          new CIMProperty( CPN_DEPENDENT,
                                       new CIMDataType("PRS_Solution"), 
                                       getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
       };

    
       CIMObjectPath op = pInstance.getObjectPath();
       // Copies every component of the original path except the keys, which become the converted
       // Antecedent and Dependent.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                                                      op.getObjectName(), keyProps, op.getXmlSchemaName());
    
       // Attaches the new path to tempInst so the stored instance holds the converted values both
       // as properties and as path keys.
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
        // Already-typed values are kept as they are. Only other values go through the String parse
        // below.
        if( property.getValue() instanceof CIMObjectPath )
        {
           propertyValue = (CIMObjectPath) property.getValue();
        }
        else
        {
           try
           {
                String strValue = (String)property.getValue();
                // Parses the string form of a path. A parse failure, or a non-String value failing
                // the cast on the line above, is caught below and leaves the result null.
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

} // ServiceResolutionSolution
