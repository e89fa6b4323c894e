/*
 * Wraps a CIM instance keyed by Antecedent and Dependent, object paths typed as references to
 * PRS_ServiceIncident and PRS_Contact. The constructor hands the instance to CIMBase, then chooses
 * what to store. For a client whose toString contains "WSManClient", it runs typeConversion, which
 * converts string-valued references to CIMObjectPath through getCIMObjectPathValue and rebuilds
 * the object path from them. Any other client's instance is stored unchanged. Getters cast values
 * read from the inherited mCimInstance, and setters reject null before writing with a reference
 * type.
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

public class ServiceRequester extends CIMBase implements PRS_ServiceRequester
{
   private static final String mClassVersion = "2.6.0";
   /**
    * Qualified names allow this initializer to use constants declared later, and their literal
    * values are already in place when this line runs.
    */
   private static final String[] mKeys       = {ServiceRequester.CPN_ANTECEDENT,ServiceRequester.CPN_DEPENDENT };

   // Constructors
   public ServiceRequester( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
   {
       super( pWBEMClient, pCIMInstance );

       // If instance is retrieved using wsman, then some of the properties need
       // to be typeconverted since wsman returns CIMDataType.STRING_T for embedded objects 
       if( pWBEMClient.toString().contains("WSManClient") )
       {
          // typeConversion ends by calling setCIMInstance itself, so this branch does not need a
          // separate store.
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
       // Returns the static array itself, not a copy, so edits by a caller show up for all
       // instances.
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
           // Thrown before setPropertyValue runs, so a rejected call changes nothing in the
           // instance.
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
       // Dependent is written as a reference to PRS_Contact, the same class name typeConversion
       // uses for it.
       setPropertyValue( CPN_DEPENDENT, new CIMDataType("PRS_Contact"), pDependent );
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
       // Only Antecedent and Dependent are rebuilt, so any other property in pInstance passes
       // through deriveInstance unchanged.
       CIMProperty<?>[] propList = new CIMProperty< ? >[] {
           new CIMProperty( CPN_ANTECEDENT, 
                                 new CIMDataType("PRS_ServiceIncident"), 
                                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),                               
           new CIMProperty( CPN_DEPENDENT, 
                                 new CIMDataType("PRS_Contact"), 
                                 getCIMObjectPathValue(pInstance,CPN_DEPENDENT))                               
       };
       CIMInstance tempInst = pInstance.deriveInstance(propList);

       CIMProperty<?>[] keyProps = new CIMProperty< ? >[] { 
           new CIMProperty( CPN_ANTECEDENT, 
                                 new CIMDataType("PRS_ServiceIncident"), 
                                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),                               
           new CIMProperty( CPN_DEPENDENT, 
                                 new CIMDataType("PRS_Contact"), 
                                 getCIMObjectPathValue(pInstance,CPN_DEPENDENT))                               
       };

       CIMObjectPath op = pInstance.getObjectPath();
   
       // Only the key list differs from the original path; every other path component is copied
       // from op.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                                                op.getObjectName(), keyProps, op.getXmlSchemaName());
   
       // Two derivations run in order: the properties are replaced first, then the path on that
       // result. The stored instance therefore has typed values in both places.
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
        // A value that is already a CIMObjectPath is used as it stands, with no parsing.
        if( property.getValue() instanceof CIMObjectPath )
        {
           propertyValue = (CIMObjectPath) property.getValue();
        }
        else
        {
           try
           {
                // Any other value is taken as the string form of a path. A non-String value makes
                // this cast throw ClassCastException, which the catch below absorbs.
                String strValue = (String)property.getValue();
                propertyValue = new CIMObjectPath(strValue);
           }
           catch ( Throwable th )
           {
                // Catching Throwable turns every cast or parse failure into a null result plus a
                // printed stack trace, never an exception out of the constructor.
                th.printStackTrace();
           }
        }
     }
     
     return propertyValue;
   }

} // ServiceRequester
