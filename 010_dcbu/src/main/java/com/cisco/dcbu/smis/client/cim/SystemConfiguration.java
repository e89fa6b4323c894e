/*
 * Wraps one CIM instance held by CIMBase and exposes typed getters and null-rejecting setters over
 * eight named String properties. The constructor decides how the received instance is stored. When
 * the client's toString mentions WSManClient, typeConversion rebuilds the instance's object path
 * with String-typed key values read by getStringValue. Otherwise the instance is stored as
 * received. Getters read mCimInstance directly and setters go through the inherited
 * setPropertyValue, so both act on whichever instance the constructor stored.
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

public class SystemConfiguration extends CIMBase implements CIM_SystemConfiguration
{
  /**
   * Reported unchanged by getClassVersion; it does not depend on the received instance.
   */
  private static final String mClassVersion = "2.10.0";

  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Key names in the same order typeConversion uses when it builds the path keys.
   * getKeyPropertyNames hands out this shared static array itself, so callers must not modify it.
   */
  private static final String[] mKeys = {
      CPN_SYSTEMCREATIONCLASSNAME,
      CPN_SYSTEMNAME,
      CPN_CREATIONCLASSNAME,
      CPN_NAME};

  public SystemConfiguration(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The client kind is detected only from its toString text. A client whose string lacks
    // WSManClient skips the retyping branch, and its instance keeps the path exactly as received.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getClassVersion()
  {
    return(mClassVersion);
  }

  /**
   * {@inheritDoc}
   */
  public String[] getKeyPropertyNames()
  {
    return(mKeys);
  }

  /**
   * {@inheritDoc}
   */
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
    // A null argument is rejected before any write, so the stored instance stays unchanged. The
    // same check guards every setter in this class, and an empty string passes it.
    if (pSystemCreationClassName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  /**
   * {@inheritDoc}
   */
  public String getSystemCreationClassName()
  {
    // The cast only holds when the stored value is a String; a property the instance lacks gives
    // null here.
    return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
  }

  /**
   * {@inheritDoc}
   */
  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if (pSystemName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  /**
   * {@inheritDoc}
   */
  public String getSystemName()
  {
    return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
  }

  /**
   * {@inheritDoc}
   */
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if (pCreationClassName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  /**
   * {@inheritDoc}
   */
  public String getCreationClassName()
  {
    return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
  }

  /**
   * {@inheritDoc}
   */
  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  /**
   * {@inheritDoc}
   */
  public String getName()
  {
    return((String)mCimInstance.getPropertyValue(CPN_NAME));
  }

  /**
   * {@inheritDoc}
   */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
   * {@inheritDoc}
   */
  public String getInstanceID()
  {
    return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
  }

  /**
   * {@inheritDoc}
   */
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
   * {@inheritDoc}
   */
  public String getCaption()
  {
    return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
  }

  /**
   * {@inheritDoc}
   */
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
   * {@inheritDoc}
   */
  public String getDescription()
  {
    return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
  }

  /**
   * {@inheritDoc}
   */
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
   * {@inheritDoc}
   */
  public String getElementName()
  {
    return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
  }

  /**
   * Does nothing with the handle; no field of this class depends on it.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {}

  private void typeConversion(CIMInstance pInstance) {
    // An empty replacement list means no property is retyped. Caption, Description and the rest
    // keep their received values, and only the object path is rebuilt below.
    CIMProperty<?>    propList[] = new CIMProperty[0];
    CIMInstance       tempInst   = pInstance.deriveInstance(propList);

    //Fix key props in the instance object path
    CIMProperty<?>[] keyProps = new CIMProperty[] {
        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
   };

    // Scheme, host, port, namespace, class name and schema name are copied from the received path.
    // Only the keys are swapped for the four String-typed values, and a key that is missing or
    // does not hold a String becomes null there.
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                op.getHost(),
                                                op.getPort(),
                                                op.getNamespace(),
                                                op.getObjectName(),
                                                keyProps,
                                                op.getXmlSchemaName());

    // The stored instance is the derived one, so later getters and setters see the rebuilt path
    // rather than the one the server sent.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  private String getStringValue(CIMInstance pInstance, String pPropName) {
    // The result stays null when the property is absent or its value is not a String. In that case
    // the ClassCastException is caught and printed but not rethrown, so the conversion carries on
    // with a null key.
    String              propertyValue = null;
    CIMProperty<?>      property = pInstance.getProperty(pPropName);

    if (null != property) {
      try {
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
}
