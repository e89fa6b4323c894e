/*
 * Represents an association instance keyed by two references: Antecedent, pointing to a
 * CIM_Credential, and Dependent, pointing to a CIM_UsersAccess. The constructor stores the
 * instance through CIMBase, except for clients whose toString contains "WSManClient". Those go
 * through typeConversion, which uses getCIMObjectPathValue to turn each reference into a
 * CIMObjectPath and sets the results both as instance properties and as keys of a rebuilt object
 * path. Setters refuse null and write with a reference type naming the referenced class, while
 * getters cast the stored value to CIMObjectPath.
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

public class UsersCredential extends CIMBase implements CIM_UsersCredential {
  private static final String mClassVersion = "2.8.0";

  
  // Key properties of this class
  
  private static final String[] mKeys = {"Antecedent","Dependent"};
  
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";
  

  
  // Constructor
  
  public UsersCredential(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    
    // WS-Man clients get their instance rebuilt with typed values
    if(pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
        
  }


  
  // Class level related methods
  
  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    // The key names match, in order, the two references that typeConversion places on the rebuilt
    // object path.
    return mKeys;
  }

  
  // Each property has set/get

  
  // Antecedent property
  @Override
  public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
    if (pAntecedent == null) {
      throw new IllegalArgumentException();
    }
    
    // The reference type names CIM_Credential, matching typeConversion, so the cast in
    // getAntecedent succeeds for paths written here.
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Credential"), pAntecedent);
  }
  
  @Override
  public CIMObjectPath getAntecedent() {
    // Gives null when Antecedent is missing. A stored value that is not a CIMObjectPath throws
    // ClassCastException.
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }
  
  
  // Dependent property
  @Override
  public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
    if (pDependent == null) {
      throw new IllegalArgumentException();
    }
    
    // Dependent keeps the CIM_UsersAccess reference type used in typeConversion, so both writers
    // of this property agree on its type.
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), pDependent);
  }
  
  @Override
  public CIMObjectPath getDependent( ) {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
  }
  

  // No initialization code needed for this class.
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }


  // Rebuilds the instance and its object path with the references converted to CIMObjectPath values.
  private void typeConversion(CIMInstance pInstance) {
    // Each reference is converted on its own. A reference that cannot be converted is passed on
    // with a null value instead of stopping construction.
    CIMProperty<?> properties[] = new CIMProperty[]{    
      new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Credential"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    };
    
    CIMInstance tempInst = pInstance.deriveInstance(properties);
    
    // New CIMProperty objects are created for the path, so getCIMObjectPathValue runs four times
    // in total, parsing each reference once for the instance and once for the key list.
    properties = new CIMProperty[]{
      new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Credential"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    };
    
    CIMObjectPath keysOP = pInstance.getObjectPath();
    CIMObjectPath newPath = new CIMObjectPath(keysOP.getScheme(),
        keysOP.getHost(), keysOP.getPort(), keysOP.getNamespace(), 
        keysOP.getObjectName(), properties, keysOP.getXmlSchemaName());
    
    // The rebuilt path replaces the old one on the instance that already holds the converted
    // references, and that result is the instance stored.
    setCIMInstance(tempInst.deriveInstance(newPath));
    
        
  }

  /**
   * A CIMObjectPath value passes through unchanged. Any other value is cast to String and parsed
   * into a path, and a failed cast or parse prints the stack trace and returns null.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    
    if(null != property) {
      
      if(property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new CIMObjectPath(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
      
    }
    
    return propertyValue;
    
  }

}
