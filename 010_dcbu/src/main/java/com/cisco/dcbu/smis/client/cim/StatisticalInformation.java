/*
 * Wraps a CIM statistical information instance with string accessors for Name, InstanceID,
 * Caption, Description and ElementName. If the client's toString contains "WSManClient", the
 * constructor routes the instance through typeConversion. That method copies the instance with its
 * properties unchanged and rebuilds the object path from the original keys. For other clients the
 * instance is stored as given. Setters reject null with IllegalArgumentException before calling
 * setPropertyValue, and getters cast the stored value to String.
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

public class StatisticalInformation extends CIMBase implements
    CIM_StatisticalInformation
{
  private static final String mClassVersion = "2.6.0";

  private static final String CPN_NAME = "Name";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  public StatisticalInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // Every property here is a String, so the WS-Man path does no value parsing for this class.
    if (pWBEMClient.toString().contains("WSManClient"))
      typeConversion(pCIMInstance);
    else
      setCIMInstance(pCIMInstance);
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }

  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName()
  {
    // Returns null if the instance has no Name property.
    return (String) mCimInstance.getPropertyValue(CPN_NAME);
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

  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  // Rebuilds the instance for WS-Man clients; this class has no typed or key properties to convert.
  private void typeConversion(CIMInstance pInstance)
  {
    // With an empty array, deriveInstance replaces nothing, so the copy has exactly the original
    // properties and no value changes type.
    CIMProperty[] propList = new CIMProperty[0];

    CIMInstance tempInst = pInstance.deriveInstance(propList);

    CIMObjectPath op = pInstance.getObjectPath();
    // The keys are taken as they are from the original path, so any key values keep whatever types
    // the client gave them.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
        op.getNamespace(), op.getObjectName(), 
        op.getKeys(), op.getXmlSchemaName());
    // The stored instance is the derived copy with the rebuilt path, not the instance passed to
    // the constructor.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
}
