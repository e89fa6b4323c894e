/*
 * Exposes a CIM instance keyed by CreationClassName, Name and ElementID through typed accessors,
 * together with four string properties and Biometric, an array of unsigned 16-bit values. The
 * constructor passes the raw instance to CIMBase. For clients whose toString contains
 * "WSManClient", it then runs typeConversion, which reads values through getStringValue and
 * getUnsignedInteger16ArrValue and rebuilds both the Biometric property and the key-bearing object
 * path. Other clients have the instance stored unchanged. Setters reject null before calling
 * setPropertyValue with the same CIM type that typeConversion uses, and getters cast what
 * mCimInstance returns.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class UsersAccess extends CIMBase implements CIM_UsersAccess {
  private static final String mClassVersion = "2.8.0";

  
  // Key properties of this class
  
  private static final String[] mKeys = {"CreationClassName","Name","ElementID"};
  
  /**
   * These three names are the ones listed in mKeys. typeConversion reads them as strings and
   * places them, in this order, on the rebuilt object path.
   */
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_ELEMENTID = "ElementID";
  
  // All other properties of this class
  
  private static final String CPN_BIOMETRIC = "Biometric";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  
  // Constructor
  
  public UsersAccess(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
    // Returns the static mKeys array itself. Its order matches the key properties that
    // typeConversion puts on the object path.
    return mKeys;
  }

  
  // Each property has set/get

  
  // CreationClassName property
  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    // A null argument throws before anything is written, so no key can be set to null through
    // these setters.
    if (pCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }
  
  @Override
  public String getCreationClassName( ) {
    // Returns null when the instance lacks the property. A non-String value throws
    // ClassCastException here.
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }
  
  
  // Name property
  @Override
  public void setName(String pName) throws IllegalArgumentException {
    if (pName == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }
  
  @Override
  public String getName( ) {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }
  
  
  // ElementID property
  @Override
  public void setElementID(String pElementID) throws IllegalArgumentException {
    if (pElementID == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_ELEMENTID, CIMDataType.STRING_T, pElementID);
  }
  
  @Override
  public String getElementID( ) {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTID);
  }
  
  
  // Biometric property
  @Override
  public void setBiometric(UnsignedInteger16[] pBiometric) throws IllegalArgumentException {
    if (pBiometric == null) {
      throw new IllegalArgumentException();
    }
    
    // Biometric is stored with UINT16_ARRAY_T, the same type typeConversion gives it, so the cast
    // in getBiometric holds for values set here.
    setPropertyValue(CPN_BIOMETRIC, CIMDataType.UINT16_ARRAY_T, pBiometric);
  }
  
  @Override
  public UnsignedInteger16[] getBiometric() {
    // On the non-WS-Man path the value is whatever the incoming instance held. If it is not an
    // UnsignedInteger16 array, this cast throws ClassCastException.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_BIOMETRIC);

  }
  

  // InstanceID property
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  
  @Override
  public String getInstanceID() {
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


  // Rebuilds the instance with typed Biometric values and an object path with typed key properties.
  private void typeConversion(CIMInstance pInstance) {
    // Only Biometric is replaced in the instance. The four string properties keep whatever values
    // the incoming instance held.
    CIMProperty<?> properties[] = new CIMProperty[]{
        new CIMProperty(CPN_BIOMETRIC, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_BIOMETRIC))
    };
    
    // If conversion returned null, Biometric is passed to deriveInstance with a null value rather
    // than being left out.
    CIMInstance tempInst = pInstance.deriveInstance(properties);
    
    // The array variable is reused for the key list. Each key is read from the original instance,
    // so a missing or non-String key becomes a null value on the path.
    properties = new CIMProperty[]{
      new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
      new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
      new CIMProperty(CPN_ELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ELEMENTID))  
    };
    
    CIMObjectPath keysOP = pInstance.getObjectPath();
    CIMObjectPath newPath = new CIMObjectPath(keysOP.getScheme(),
        keysOP.getHost(), keysOP.getPort(), keysOP.getNamespace(), 
        keysOP.getObjectName(), properties, keysOP.getXmlSchemaName());
    
    // The new path is attached to the instance that already holds the converted Biometric, and
    // only that combined instance is stored.
    setCIMInstance(tempInst.deriveInstance(newPath));
    
  }
  
  /**
   * Returns null when the property is absent, holds null, or holds a non-String value. In the last
   * case the ClassCastException is caught and its stack trace is printed.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null != property) {
      try {
        propertyValue = (String) property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    
    return propertyValue;
    
  }

  /**
   * Accepts three shapes. A typed array passes through unchanged. A string array is converted
   * element by element, for example {"3","65535"} becomes [3, 65535]. Any other value is cast to a
   * single String and becomes a one-element array, so "7" becomes [7]. An absent property or a
   * null value yields null.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    
    if(null != property) {
      
      // The typed-array check comes first, so values that already arrive as UnsignedInteger16[]
      // are returned without parsing.
      if(property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[]) property.getValue();
      } else {
        try {
          if(property.getValue() instanceof String[]) {
            String[] strValueArr = (String[]) property.getValue();
            if(strValueArr != null) {
              // If an element fails to parse, the exception is printed and null is returned.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                // Each element is parsed by the UnsignedInteger16 String constructor. For example,
                // given {"3","abc"}, the second element throws, so the partly filled array is
                // dropped and null is returned.
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]); 
              }
            }
          } else {
            String strValue = (String) property.getValue();
            
            // A String such as "7" becomes a one-element array. A value that is neither String[]
            // nor String fails the cast, and the catch returns null.
            propertyValue = new UnsignedInteger16[] { new UnsignedInteger16(strValue) };
          }
        } catch (Throwable th) {
          th.printStackTrace();
          // Resetting to null discards any array that the String[] branch had partly filled before
          // the failure.
          propertyValue = null;
        }
      }
    }
    
    return propertyValue;
    
  }
}
