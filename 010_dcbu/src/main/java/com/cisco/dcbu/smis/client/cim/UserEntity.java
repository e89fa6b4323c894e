/*
 * Wraps a CIM instance carrying InstanceID, Caption, Description and ElementName behind typed
 * string accessors. The constructor hands the raw instance to CIMBase and then picks one of two
 * paths from the client's toString text: WS-Man clients go through typeConversion, while other
 * clients have the instance stored as given. Setters reject null and write through the base
 * class's setPropertyValue with a string type. Getters cast the value read from mCimInstance.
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

public class UserEntity extends CIMBase implements CIM_UserEntity {
  private static final String mClassVersion = "2.6.0";

  
  // All properties of this class
  
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  
  // Constructor
  
  public UserEntity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // The base class is built first, so setCIMInstance, whether called directly or through
    // typeConversion, always runs on a fully constructed base.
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


  
  // Each property has set/get
  
  
  // InstanceID property
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    // A null argument throws before anything is written. This method therefore never sets the
    // property to null, and the same rule holds for every setter here.
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  
  @Override
  public String getInstanceID() {
    // Yields null when the instance has no InstanceID property. A stored value of a type other
    // than String throws ClassCastException at this cast.
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }
  
  
  // Caption property
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
  
  @Override
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }
  
  
  // Description property
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
  
  @Override
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }
  
  
  // ElementName property
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
  
  @Override
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }
  

  // No initialization code needed for this class.
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

  // Rebuilds the instance and its object path; this class has no typed or key properties to convert.
  private void typeConversion(CIMInstance pInstance) {
    
    // Because the array is empty, deriveInstance keeps every property value, so only the object
    // path changes below.
    CIMProperty<?> properties[] = new CIMProperty[]{
    };
    
    CIMInstance tempInst = pInstance.deriveInstance(properties);
    
    properties = new CIMProperty[]{
    };
    
    CIMObjectPath keysOP = pInstance.getObjectPath();
    // The new path copies the scheme, host, port, namespace, object name and XML schema name from
    // the incoming path. It is built with the empty array, so it carries no key properties.
    CIMObjectPath newPath = new CIMObjectPath(keysOP.getScheme(),
        keysOP.getHost(), keysOP.getPort(), keysOP.getNamespace(), 
        keysOP.getObjectName(), properties, keysOP.getXmlSchemaName());
    
    setCIMInstance(tempInst.deriveInstance(newPath));
    
  }

  
}
