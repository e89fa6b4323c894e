/*
 * Wraps one CIM association instance that links a J2EE server (GroupComponent) to a J2EE resource
 * (PartComponent); both values are object path references. Like J2eeResourceAdapterModule, the
 * constructor rebuilds the instance through typeConversion when the client's string form contains
 * "WSManClient", parsing each reference from text, and otherwise stores it unchanged. Setters
 * refuse null and getters cast the stored value back.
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

public class J2eeResourceOnServer extends CIMBase implements CIM_J2eeResourceOnServer {

  private static final String mClassVersion = "2.8.0";

  /**
   * Both references are keys, so typeConversion puts the same parsed paths into both the instance
   * properties and the object path.
   */
  private static final String[] mKeys = {"GroupComponent", "PartComponent"};


  private static final String CPN_GROUPCOMPONENT = "GroupComponent";

  private static final String CPN_PARTCOMPONENT = "PartComponent";



  public J2eeResourceOnServer(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // WS-Man clients deliver untyped values, so the instance has to be rebuilt with proper types
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }


  public String getClassVersion() {
    return mClassVersion;
  }


  public String[] getKeyPropertyNames() {
    return mKeys;
  }


  public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
    if (pGroupComponent == null) {
      throw new IllegalArgumentException();
    }
    // Declared as a reference to CIM_J2eeServer; setPartComponent uses CIM_J2eeResource the same
    // way, matching the types typeConversion assigns.
    setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeServer"), pGroupComponent);
  }


  public CIMObjectPath getGroupComponent() {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
  }


  public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
    if (pPartComponent == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeResource"), pPartComponent);
  }


  public CIMObjectPath getPartComponent() {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
  }




  public void initialize(ProviderHandle pHandle) throws WBEMException {

  }

  // Rebuilds the instance and its object path with the references converted to object paths
  private void typeConversion(CIMInstance pInstance) {
    CIMProperty[] propList = {
      new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)) ,
      new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeResource"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) ,
    };

    CIMInstance tempInst = pInstance.deriveInstance(propList);
    // Each reference is parsed a second time here, giving an equal but separate CIMObjectPath for
    // the key.
    CIMProperty[] keyProps = {
      new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)) ,
      new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeResource"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) ,
    };
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * A CIMObjectPath passes through; otherwise the value is cast to String and parsed as an object
   * path. A missing property, non-String value or unparsable text leaves null, so the rebuilt key
   * can be null.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath)property.getValue();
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
