/*
 * Wraps one association instance that links a service (Antecedent) to a protocol endpoint it
 * provides (Dependent). Both are held as object path references and both are keys. The constructor
 * stores the instance unchanged unless the client's string form contains "WSManClient". In that
 * case typeConversion turns string-valued references into CIMObjectPath values, both in the
 * properties and in the object path keys. Getters cast the stored values to CIMObjectPath, and
 * setters reject null and write references typed with the referenced class name.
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

public class ProvidesEndpoint extends CIMBase implements CIM_ProvidesEndpoint {
 
  private static final String mClassVersion = "2.10.0";
  
  /**
   * Both keys are references. typeConversion rebuilds the object path keys from these same two
   * names, so the two lists must match.
   */
  private static final String[] mKeys = {
    	"Antecedent",
    	"Dependent",
    	};
  
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";
  
  public ProvidesEndpoint( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
    super( pWBEMClient, pCIMInstance );
    String mClientClass = pWBEMClient.toString();
    if(mClientClass.contains("WSManClient")) {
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
  
  public void setAntecedent( CIMObjectPath pAntecedent )
      throws IllegalArgumentException {
  	if( pAntecedent == null ) {
  	  throw new IllegalArgumentException();
  	}
    // The data type is a reference to CIM_Service rather than a string, so the path is stored as a
    // reference property.
    setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_Service"), pAntecedent );
  }
  
  public CIMObjectPath getAntecedent() {
    return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_ANTECEDENT );
  }
  
  public void setDependent( CIMObjectPath pDependent )
      throws IllegalArgumentException {
  	if( pDependent == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_ProtocolEndpoint"), pDependent );
  }
  
  public CIMObjectPath getDependent() {
    return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_DEPENDENT );
  }
  
  public void initialize( ProviderHandle pHandle ) 
      throws WBEMException {
  }

  /**
   * Each reference is converted twice from the same received value, once for the instance
   * properties and once for the path keys. A reference that fails to parse is therefore null in
   * both places.
   */
  private void typeConversion(CIMInstance pInstance) { 
    //Soften typing for preventing class cast exceptions
    CIMProperty[] propList = new CIMProperty[] {
    	  new CIMProperty("Antecedent", new CIMDataType("CIM_Service"),
												getCIMObjectPathValue(pInstance,"Antecedent")),
				new CIMProperty("Dependent", new CIMDataType("CIM_ProtocolEndpoint"),
												getCIMObjectPathValue(pInstance,"Dependent")),
		};
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    //Build a new key properties list
    CIMProperty[] keyProps = new CIMProperty[] {
        new CIMProperty("Antecedent", new CIMDataType("CIM_Service"),
                         getCIMObjectPathValue(pInstance,"Antecedent")),
        new CIMProperty("Dependent", new CIMDataType("CIM_ProtocolEndpoint"),
                         getCIMObjectPathValue(pInstance,"Dependent"))
    };
    CIMObjectPath op = pInstance.getObjectPath();
    //Derive new object path with new key properties
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),
        op.getPort(),op.getNamespace(),op.getObjectName(),
        keyProps,op.getXmlSchemaName());
    //Set the CIM Instance
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  
  /**
   * An object path is returned as is, and a String is parsed by the CIMObjectPath string
   * constructor. A value of any other type, or text that fails to parse, prints a stack trace and
   * leaves the result null.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
        String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if(property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath) property.getValue();
      }
      else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new CIMObjectPath(strValue);
        } catch (Throwable th) {
        //ignore since it may not be a String
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
}
