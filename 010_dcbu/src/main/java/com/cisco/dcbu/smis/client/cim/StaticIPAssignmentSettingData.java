/*
 * Wraps a CIM static IP assignment setting instance and exposes its properties through typed
 * getters and setters. The constructor picks how the instance is stored. If the client's toString
 * contains "WSManClient", typeConversion rebuilds it so that AddressOrigin becomes an
 * UnsignedInteger16 and InstanceID becomes the sole string key of the object path. For any other
 * client the instance is stored as given. Each setter rejects null with IllegalArgumentException
 * before calling the inherited setPropertyValue, and each getter reads mCimInstance and casts the
 * value to its declared type.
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

public class StaticIPAssignmentSettingData extends CIMBase implements
    CIM_StaticIPAssignmentSettingData
{
  private static final String mClassVersion = "2.14.0";
  /**
   * InstanceID is the only key reported, and it is the single key that typeConversion places in
   * the rebuilt object path.
   */
  private static final String[] mKeys = {"InstanceID"
                                        };

  private static final String CPN_ADDRESSORIGIN = "AddressOrigin";
  private static final String CPN_IPV4ADDRESS = "IPv4Address";
  private static final String CPN_SUBNETMASK = "SubnetMask";
  private static final String CPN_GATEWAYIPV4ADDRESS = "GatewayIPv4Address";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";

  public StaticIPAssignmentSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The client kind is detected from its string form alone. A client whose toString lacks
    // "WSManClient" skips conversion, so its property values keep whatever Java types that client
    // produced.
    if (pWBEMClient.toString().contains("WSManClient"))
      typeConversion(pCIMInstance);
    else
      setCIMInstance(pCIMInstance);
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }

  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  public void setAddressOrigin(UnsignedInteger16 pAddressOrigin)
      throws IllegalArgumentException
  {
    // The null check throws before the instance is touched, so these setters can never set a
    // property to null. Every setter below has the same guard.
    if (pAddressOrigin == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, pAddressOrigin);
  }

  public UnsignedInteger16 getAddressOrigin()
  {
    // Returns null when the instance has no AddressOrigin property, because getPropertyValue
    // yields null for an unknown name.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSORIGIN);
  }

  public void setIPv4Address(String pIPv4Address) throws IllegalArgumentException
  {
    if (pIPv4Address == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_IPV4ADDRESS, CIMDataType.STRING_T, pIPv4Address);
  }

  public String getIPv4Address()
  {
    return (String) mCimInstance.getPropertyValue(CPN_IPV4ADDRESS);
  }

  public void setSubnetMask(String pSubnetMask) throws IllegalArgumentException
  {
    if (pSubnetMask == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SUBNETMASK, CIMDataType.STRING_T, pSubnetMask);
  }

  public String getSubnetMask()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SUBNETMASK);
  }

  public void setGatewayIPv4Address(String pGatewayIPv4Address)
      throws IllegalArgumentException
  {
    if (pGatewayIPv4Address == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_GATEWAYIPV4ADDRESS, CIMDataType.STRING_T,
      pGatewayIPv4Address);
  }

  public String getGatewayIPv4Address()
  {
    return (String) mCimInstance.getPropertyValue(CPN_GATEWAYIPV4ADDRESS);
  }

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  // Rebuilds the instance with typed property and key values for WS-Man clients.
  private void typeConversion(CIMInstance pInstance) {
    // Only AddressOrigin needs a type change. deriveInstance replaces that one property and keeps
    // the others, so a string "3" ends up stored as UnsignedInteger16 3.
    CIMProperty[] propList = { new CIMProperty(CPN_ADDRESSORIGIN, 
        CIMDataType.UINT16_T, 
        getUnsignedInteger16Value(pInstance, CPN_ADDRESSORIGIN))};

    CIMInstance tempInst = pInstance.deriveInstance(propList);

    CIMProperty[] keyProps = { new CIMProperty(CPN_INSTANCEID, 
        CIMDataType.STRING_T, 
        getStringValue(pInstance, CPN_INSTANCEID)) };

    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and schema name are copied from the original path.
    // The keys are replaced by the typed InstanceID, which is null if that property is missing or
    // not a String.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
        op.getNamespace(), op.getObjectName(), 
        keyProps, op.getXmlSchemaName());
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);

    // A missing property gives null instead of an exception, so typeConversion still builds
    // AddressOrigin, with a null value.
    if(null != property){
      if(property.getValue() instanceof UnsignedInteger16){
        propertyValue = (UnsignedInteger16)property.getValue();
      }else{ //Not an uint16 assume String.
        // If the value is not a String, the cast throws. A String that does not parse, such as
        // "abc", also throws. In both cases the exception is caught, its stack trace is printed,
        // and null is returned.
        try{
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        }catch(Throwable th){
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);

    if(null != property){
      // A non-String value makes the cast throw; it is caught and printed, and null is returned.
      try{
        propertyValue = (String)property.getValue();

      }catch(Throwable th){
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
}
