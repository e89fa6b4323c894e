/*
 * Wraps one CIM_PolicySet instance and offers a typed getter and setter for each of its nine
 * properties, such as the decision strategy, enabled state, roles and keywords. The constructor
 * passes the client and instance to CIMBase. It then either stores the instance unchanged or, for
 * a WS-Man client, runs typeConversion so that the two 16-bit numbers and two string arrays carry
 * proper CIM types while the object path keeps the server's keys. Each setter throws
 * IllegalArgumentException on null and stores through setPropertyValue with the matching
 * CIMDataType; each getter casts the value read from mCimInstance.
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

public class PolicySet extends CIMBase implements CIM_PolicySet {

  private static final String mClassVersion = "2.8.0"; // Version 2.8.0

  // Constructor
  public PolicySet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // Only the client's toString text decides the path: a string containing "WSManClient" triggers
    // conversion, and anything else keeps the instance untouched.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    }
    else {
      setCIMInstance(pCIMInstance);
    }
  }


  @Override
  public String getClassVersion() {
    return mClassVersion;
  }


  @Override
  public void setPolicyDecisionStrategy(UnsignedInteger16 pPolicyDecisionStrategy) throws IllegalArgumentException {
    // Null is refused with an exception that carries no message, so none of these setters can
    // clear a property.
    if (pPolicyDecisionStrategy == null) {
      throw new IllegalArgumentException();
    }
    // Stored as a CIM uint16, the same type typeConversion assigns, so getPolicyDecisionStrategy
    // can cast either kind of value alike.
    setPropertyValue(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, pPolicyDecisionStrategy);
  }


  @Override
  public UnsignedInteger16 getPolicyDecisionStrategy() {
    // After typeConversion the value is an UnsignedInteger16, or null when the server sent nothing
    // or an unparseable string.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POLICYDECISIONSTRATEGY);
  }


  @Override
  public void setPolicyRoles(String[] pPolicyRoles) throws IllegalArgumentException {
    if (pPolicyRoles == null) {
      throw new IllegalArgumentException();
    }
    // An empty array passes the null check and is stored as given.
    setPropertyValue(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, pPolicyRoles);
  }


  @Override
  public String[] getPolicyRoles() {
    return (String[]) mCimInstance.getPropertyValue(CPN_POLICYROLES);
  }


  @Override
  public void setEnabled(UnsignedInteger16 pEnabled) throws IllegalArgumentException {
    if (pEnabled == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLED, CIMDataType.UINT16_T, pEnabled);
  }


  @Override
  public UnsignedInteger16 getEnabled() {
    // Like the decision strategy, Enabled is converted under WS-Man, so this cast holds on both
    // client paths.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLED);
  }


  @Override
  public void setCommonName(String pCommonName) throws IllegalArgumentException {
    if (pCommonName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
  }


  @Override
  public String getCommonName() {
    // CommonName is not among the converted properties, so under WS-Man this returns whatever the
    // server sent, and the cast throws if that was not a String.
    return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
  }


  @Override
  public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
    if (pPolicyKeywords == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
  }


  @Override
  public String[] getPolicyKeywords() {
    return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
  }


  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }


  @Override
  public String getInstanceID() {
    // InstanceID keeps the server's original value and type on the WS-Man path, just like the
    // other plain string properties.
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }


  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }


  @Override
  public String getCaption() {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }


  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }


  @Override
  public String getDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }


  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }


  @Override
  public String getElementName() {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }


  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }


  /**
   * These names are used both to read mCimInstance and to name the rebuilt properties, so each
   * must match the server's CIM property name exactly.
   */
  private static final String CPN_POLICYDECISIONSTRATEGY = "PolicyDecisionStrategy";
  private static final String CPN_POLICYROLES = "PolicyRoles";
  private static final String CPN_ENABLED = "Enabled";
  private static final String CPN_COMMONNAME = "CommonName";
  private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";


  /**
   * All datatypes will be converted into their respective value types as this will be easy to work with user to make calls
   * against the cim server.
   * 
   * @param pInstance
   */
  private void typeConversion(CIMInstance pInstance) {
    // Build the converted instance
    CIMProperty<?>[] propList = { new CIMProperty<UnsignedInteger16>(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POLICYDECISIONSTRATEGY)),
        new CIMProperty<UnsignedInteger16>(CPN_ENABLED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLED)),
        new CIMProperty<String[]>(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYROLES)),
        new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)) };
    // Only PolicyDecisionStrategy, Enabled, PolicyRoles and PolicyKeywords are converted. The
    // other string properties keep whatever values and types the server sent.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Update the CIMObjectPath
    CIMObjectPath op = pInstance.getObjectPath();
    // The scheme, host, port, namespace, class name, keys and schema name are kept.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());

    // Return fully converted instance with proper CIMObjecPath
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }


  /**
   * Reads a uint16 property, parsing its string form when needed. For example, "3" becomes 3,
   * while "70000" or "abc" makes the UnsignedInteger16 constructor throw; that exception is caught
   * and null is returned.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    // A property the instance lacks leaves the result null.
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16) property.getValue();
      }
      else {
        // A value that is neither an UnsignedInteger16 nor a String fails this cast; the failure
        // is caught below, its trace printed, and null returned.
        try {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        }
        catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

}
