/*
 * Wraps a CIM instance describing a CIM-XML indication handler. It exposes the Destination
 * property plus the same common handler properties, through typed accessors backed by the instance
 * the inherited base class holds. On construction, a client whose string form contains
 * "WSManClient" sends the instance through typeConversion, which turns PersistenceType into uint16
 * and rebuilds the object path from the four string key properties. Any other client's instance is
 * stored unchanged. Each setter refuses null and writes its value with an explicit CIM type, and
 * each getter casts the stored value back to the Java type it declares.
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

public class IndicationHandlerCIMXML  extends CIMBase  implements CIM_IndicationHandlerCIMXML {
  private static final String mClassVersion = "2.8.0";
  /**
   * Names of the four key properties, listed in the order typeConversion places them in the
   * rebuilt path; getKeyPropertyNames hands out this same array.
   */
  private static final String[] mKeys  = new String[] {
    "SystemCreationClassName",
    "SystemName",
    "CreationClassName",
    "Name",
  };
  /**
   * Destination is the one property this class has beyond those in IndicationHandler; like the
   * others, it is read and written as a string.
   */
  private static final String CPN_DESTINATION = "Destination";
  private static final String CPN_OWNER = "Owner";
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_PERSISTENCETYPE = "PersistenceType";
  private static final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Once the base constructor has run, exactly one setCIMInstance call happens: with the converted
   * copy on the WS-Man path, or with pCIMInstance itself otherwise.
   */
  public IndicationHandlerCIMXML(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // The choice depends only on the text of the client's toString, so any client whose text lacks
    // "WSManClient" skips conversion.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  } 

  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  @Override
  public void setDestination(String pDestination) throws IllegalArgumentException  {
    if (pDestination == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_DESTINATION, CIMDataType.STRING_T, pDestination);
  }

  @Override
  public String getDestination() {
    // The value is cast to String, so a stored value of another type makes this throw
    // ClassCastException.
    return (String)mCimInstance.getPropertyValue(CPN_DESTINATION);
  }

  @Override
  public void setOwner(String pOwner) throws IllegalArgumentException  {
    if (pOwner == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_OWNER, CIMDataType.STRING_T, pOwner);
  }

  @Override
  public String getOwner() {
    return (String)mCimInstance.getPropertyValue(CPN_OWNER);
  }

  @Override
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException  {
    if (pSystemCreationClassName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  @Override
  public String getSystemCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  @Override
  public void setSystemName(String pSystemName) throws IllegalArgumentException  {
    if (pSystemName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  @Override
  public String getSystemName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException  {
    if (pCreationClassName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  @Override
  public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  @Override
  public void setName(String pName) throws IllegalArgumentException  {
    if (pName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  @Override
  public String getName() {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  @Override
  public void setPersistenceType(UnsignedInteger16 pPersistenceType) throws IllegalArgumentException  {
    if (pPersistenceType == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);
  }

  @Override
  public UnsignedInteger16 getPersistenceType() {
    // After typeConversion this holds an UnsignedInteger16 or null, because that method writes no
    // other kind of value for PersistenceType.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
  }

  @Override
  public void setOtherPersistenceType(String pOtherPersistenceType) throws IllegalArgumentException  {
    if (pOtherPersistenceType == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);
  }

  @Override
  public String getOtherPersistenceType() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
  }

  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException  {
    if (pInstanceID == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  @Override
  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException  {
    if (pCaption == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  @Override
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException  {
    if (pDescription == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  @Override
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException  {
    if (pElementName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  @Override
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }



  /**
   * The body does nothing, so calling it has no effect on the held instance.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

  // wsman integration
  private void typeConversion(CIMInstance pInstance) {
    // The first derivation swaps in a uint16 PersistenceType and keeps the rest of pInstance's
    // properties. A missing or unparsable source value leaves the property null.
    CIMProperty<?>[] propList =
          new CIMProperty<?>[] {
            new CIMProperty<Object>(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_PERSISTENCETYPE))
        };
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    
    // Keys come straight from pInstance. Since tempInst differs only in PersistenceType, they
    // match what tempInst holds. Absent keys become null-valued entries instead of failing.
    CIMProperty<?>[] keyProps =
      new CIMProperty<?>[] {
        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
    };

    CIMObjectPath op = pInstance.getObjectPath();
    // The new path keeps every part of the old one except the keys, which are replaced by the
    // string-typed list built above.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
        op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    
    // Deriving from tempInst rather than pInstance keeps the converted PersistenceType while
    // attaching the new path; this is the only instance stored.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Yields the property's value as a String, or null if the property is missing. A value of
   * another type also yields null, after its ClassCastException is caught and the stack trace
   * printed.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    
    if (null != property) {
      try {
        propertyValue = (String) property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  private javax.cim.UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    javax.cim.UnsignedInteger16 propertyValue = null;
    
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    
    if (null != property) {
      // An UnsignedInteger16 value is returned directly. Anything else is assumed to be text and
      // parsed; for example, "5" gives UnsignedInteger16 5.
      if (property.getValue() instanceof javax.cim.UnsignedInteger16) {
        propertyValue = (javax.cim.UnsignedInteger16)property.getValue();
      } else {
        // A non-String value or text that is not a number from 0 to 65535 throws inside this
        // block; the exception is printed and null is returned.
        try {
          String strValue = (String) property.getValue();
          propertyValue = new javax.cim.UnsignedInteger16(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
      
    }
    return propertyValue;
  }
}
