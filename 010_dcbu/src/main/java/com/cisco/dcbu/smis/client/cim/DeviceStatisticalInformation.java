/*
 * Wraps one CIM_DeviceStatisticalInformation instance obtained through a WBEM client and exposes
 * its string properties through paired getters and setters. The constructor decides how the
 * instance is stored. When the client's text form contains "WSManClient", typeConversion rebuilds
 * the object path so each of the six key properties is typed as a string; any other client keeps
 * the instance as given. Setters reject null and pass the value to setPropertyValue with STRING_T.
 * Getters read the same property names straight from mCimInstance and cast the result to String,
 * so each getter relies on the stored instance holding a string value for that name.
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

/**
 * CIM_DeviceStatisticalInformation
 */
public class DeviceStatisticalInformation extends CIMBase
  implements CIM_DeviceStatisticalInformation

{
  /**
   * Returned by getClassVersion as fixed text; it is not read from the instance.
   */
  private static final String mClassVersion = "2.6.0";
  /**
   * Key property names returned by getKeyPropertyNames; typeConversion writes the same six names,
   * in the same order, into the rebuilt object path. The array itself is returned, so a caller
   * that changes an entry changes it for every instance of this class.
   */
  private static final String[] mKeys = new String[]{"SystemCreationClassName", "SystemName", "DeviceCreationClassName", "DeviceID", "CreationClassName", "Name"};

  /**
   * Property names shared by the setters, getters and typeConversion; the first six repeat the
   * entries of mKeys, so renaming a key means changing both places.
   */
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
  private static final String CPN_DEVICEID = "DeviceID";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";


  public DeviceStatisticalInformation(WBEMClient pWBEMClient,
    CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The transport is detected from the client's toString text, not from its type. A client whose
    // text contains WSManClient gets its instance rebuilt with typed keys; any other client's
    // instance is stored unchanged.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    }
    else {  
      setCIMInstance(pCIMInstance);
    }
  }

  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }


  @Override
  public void setSystemCreationClassName(String pSystemCreationClassName)
    throws IllegalArgumentException
  {
    // Every setter in this class throws IllegalArgumentException on null before touching the
    // instance, so no property can be cleared through these setters.
    if (pSystemCreationClassName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  @Override
  public String getSystemCreationClassName()
  {
    // The cast assumes the stored value is a String; a value of another type would raise
    // ClassCastException here.
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  @Override
  public void setSystemName(String pSystemName)
    throws IllegalArgumentException
  {
    if (pSystemName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  @Override
  public String getSystemName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  @Override
  public void setDeviceCreationClassName(String pDeviceCreationClassName)
    throws IllegalArgumentException
  {
    if (pDeviceCreationClassName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
  }

  @Override
  public String getDeviceCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DEVICECREATIONCLASSNAME);
  }

  @Override
  public void setDeviceID(String pDeviceID)
    throws IllegalArgumentException
  {
    if (pDeviceID == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
  }

  @Override
  public String getDeviceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
  }

  @Override
  public void setCreationClassName(String pCreationClassName)
    throws IllegalArgumentException
  {
    if (pCreationClassName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  @Override
  public String getCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  @Override
  public void setName(String pName)
    throws IllegalArgumentException
  {
    if (pName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  @Override
  public String getName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  @Override
  public void setInstanceID(String pInstanceID)
    throws IllegalArgumentException
  {
    if (pInstanceID == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  @Override
  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  @Override
  public void setCaption(String pCaption)
    throws IllegalArgumentException
  {
    if (pCaption == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  @Override
  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  @Override
  public void setDescription(String pDescription)
    throws IllegalArgumentException
  {
    if (pDescription == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  @Override
  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  @Override
  public void setElementName(String pElementName)
     throws IllegalArgumentException
   {
     if (pElementName == null)
       throw new IllegalArgumentException();

     setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
   }

   @Override
   public String getElementName()
   {
   	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   public void initialize(ProviderHandle pHandle)
            throws WBEMException
            {
            }


   /**
    * This method rebuilds an instance received through a WSMAN client with typed key properties
    * @param pInstance - CIMInstance object from which conversion need to be done
    */
   private void typeConversion (CIMInstance pInstance){
       // An empty property array is passed, so the first derived instance adds or replaces no
       // properties; only the object path changes in the later step.
       CIMProperty<?> propList[] = new CIMProperty[0];
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       // Each key is rebuilt as a STRING_T property from the incoming value. A key that is
       // missing, or cannot be read as a String, becomes a null-valued key instead of stopping the
       // rebuild. For example, an incoming DeviceID of "port1" goes into the path as a
       // string-typed key named DeviceID with value "port1".
       CIMProperty<?> keyProps[] = new CIMProperty[]{new CIMProperty(DeviceStatisticalInformation.CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, DeviceStatisticalInformation.CPN_SYSTEMCREATIONCLASSNAME)),
                                                     new CIMProperty(DeviceStatisticalInformation.CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, DeviceStatisticalInformation.CPN_SYSTEMNAME)),
                                                     new CIMProperty(DeviceStatisticalInformation.CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, DeviceStatisticalInformation.CPN_DEVICECREATIONCLASSNAME)),
                                                     new CIMProperty(DeviceStatisticalInformation.CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, DeviceStatisticalInformation.CPN_DEVICEID)),
                                                     new CIMProperty(DeviceStatisticalInformation.CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, DeviceStatisticalInformation.CPN_CREATIONCLASSNAME)),
                                                     new CIMProperty(DeviceStatisticalInformation.CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, DeviceStatisticalInformation.CPN_NAME))};
       CIMObjectPath op = pInstance.getObjectPath();
       // Scheme, host, port, namespace, class name and schema name are copied from the original
       // path; only the key list is replaced by the six typed keys.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
       // The stored instance is the copy that carries the new path, so later getters read from it
       // and not from pInstance.
       setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * This method is used to get the string value of CIM property.
    * @param pInstance
    * @param pPropName
    * @return the property value, or null if it is missing or cannot be read as a string
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
        try {
            // A value that is not a String throws ClassCastException here; the catch prints the
            // stack trace and the method returns null.
            propertyValue = (String)property.getValue();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    return propertyValue;
}

}
