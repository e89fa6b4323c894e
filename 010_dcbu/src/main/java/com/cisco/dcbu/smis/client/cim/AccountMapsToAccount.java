/*
 * Wraps one CIM association instance whose two keys, Antecedent and Dependent, are references
 * typed as CIM_Account, and exposes them as CIMObjectPath getters and setters. With a
 * WS-Management client, typeConversion turns references received as text into CIMObjectPath values
 * and rebuilds the object path with those two keys. An instance from any other client is stored as
 * given.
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

public class AccountMapsToAccount extends CIMBase implements CIM_AccountMapsToAccount  {
// class version
   private static final String mClassVersion = "2.6.0";

// key of the class
   private static final String   mKeys[] = { "Antecedent",
                                             "Dependent",
                                           };

// key/property names
   private static final String  CPN_ANTECEDENT = "Antecedent";
   private static final String  CPN_DEPENDENT  = "Dependent";

// constructors
   public AccountMapsToAccount(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);

      // The client kind is detected only from its toString text, so a WS-Management client whose
      // string form lacks "WSManClient" gets no conversion.
      if (pWBEMClient.toString().contains("WSManClient") ) {
         typeConversion(pCIMInstance);
      }
      else {
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
      if (pAntecedent == null) {
         throw new IllegalArgumentException();
      }
      // Both setters declare the value as a reference to CIM_Account, and null is refused before
      // anything is written.
      setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Account"), pAntecedent);
   }

   public CIMObjectPath getAntecedent() {
      // Without conversion, a reference stored as text fails this cast with ClassCastException.
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
   }

   public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
      if (pDependent == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Account"), pDependent);
   }

   public CIMObjectPath getDependent() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
   }

   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

   private void typeConversion(CIMInstance pInstance) {
      // Each reference is parsed from the input once for this list and again for the key list
      // below, giving two equal but separate path objects. A missing or unparsable reference
      // becomes null in both places.
      CIMProperty<?> [] propList = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Account"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
                                     new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Account"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
                                   };

      CIMInstance tempInst = pInstance.deriveInstance(propList);

      CIMProperty<?> [] keyProps = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Account"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
                                     new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Account"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
                                   };

      // Construct an object path with the keys and the cited instance to create a new instance
      CIMObjectPath op = pInstance.getObjectPath();
      // The new path's keys are the two references; scheme, host, port, namespace, class name and
      // schema name come from the received path.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                   op.getPort(), op.getNamespace(),
                                                   op.getObjectName(),
                                                   keyProps, op.getXmlSchemaName());


      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   // For CIMObjectPath
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
      CIMObjectPath propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {

         if ( property.getValue() instanceof CIMObjectPath ) {
            propertyValue = (CIMObjectPath)property.getValue();
         }
         else {
            try {
               String strValue = (String)property.getValue();
               // Text is parsed by the CIMObjectPath string constructor. Text it rejects, or a
               // value that is neither a path nor a String, is caught and printed and gives null.
               propertyValue = new CIMObjectPath(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }

      }

      return propertyValue;
   }


}
