/*
 * Wraps one CIM instance of a problem record keyed by PRSUniqueName, with typed accessors for its
 * likelihood, impact, flag and descriptive text. Construction routes WSMan clients through
 * typeConversion, which turns Likelihood and Impact into UINT16, DirtyFlag into UINT8 and the key
 * into a String, both as properties and in the object path; other clients' instances are stored
 * untouched. Setters refuse null and write through the base class's setPropertyValue with an
 * explicit CIM type, and getters cast mCimInstance values back to that same type.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Problem extends CIMBase implements PRS_Problem {
  /**
   * wbemClient must not be null, since its toString decides whether conversion runs; either branch
   * ends by handing an instance to setCIMInstance.
   */
  public Problem(WBEMClient wbemClient, CIMInstance cimInstance) {
    super(wbemClient, cimInstance);
    if(wbemClient.toString().contains("WSManClient"))
      typeConversion(cimInstance);
    else {
      // Call base object method.
      setCIMInstance(cimInstance);
    }
  }

  private static final String mClassVersion = "2.6.0";

  private static final String[] mKeys = {"PRSUniqueName"};

  /**
   * These names double as lookup keys in typeConversion and as write targets in the setters, so
   * each must match the CIM property name exactly.
   */
  private static final String CPN_LIKELIHOOD = "Likelihood";
  private static final String CPN_IMPACT = "Impact";
  private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
  private static final String CPN_DIRTYFLAG = "DirtyFlag";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Gets the class' version.<br>
   * Example:<br>
   * <pre>
   * System.out.println("Ver:" + getClassVersion());
   * <br>
   * Output:<br>
   * "2.6.0"
   * </pre>
   * @return the class' version
   */
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * Gets an array containing names of properties comprising of this class' key(s).<br>
   * Example:<br>
   * <pre>
   * String[] keys = getKeyPropertyNames();
   * for(int i = 0; i < keys.length; i++) {
   *   System.out.println("Key:" + keys[i]);
   * }
   * <br>
   * Output:<br>
   * "PRSUniqueName"
   * </pre>
   * @return an array containing names of properties comprising of this class' key(s)
   */
  public String[] getKeyPropertyNames() {
    // The returned array is the static field itself, shared across all Problem objects, so callers
    // should not write into it.
    return mKeys;
  }

  public void setLikelihood(final UnsignedInteger16 pLikelihood) throws IllegalArgumentException {
    // The null check comes first, so a rejected call never reaches setPropertyValue and leaves the
    // stored instance as it was.
    if (pLikelihood == null) {
        throw new IllegalArgumentException();
    }
    // UINT16 allows 0 to 65535; UnsignedInteger16 holds that range, so no further bounds check is
    // made here.
    setPropertyValue(CPN_LIKELIHOOD, CIMDataType.UINT16_T, pLikelihood);
  }

  public UnsignedInteger16 getLikelihood() {
    // After WSMan conversion this is UnsignedInteger16 or null; null also results when Likelihood
    // was absent or failed to parse.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LIKELIHOOD);
  }

  public void setImpact(final UnsignedInteger16 pImpact) throws IllegalArgumentException {
    if (pImpact == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_IMPACT, CIMDataType.UINT16_T, pImpact);
  }

  public UnsignedInteger16 getImpact() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPACT);
  }

  public void setPRSUniqueName(final String pPRSUniqueName) throws IllegalArgumentException {
    if (pPRSUniqueName == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
  }

  public String getPRSUniqueName() {
    return (String) mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
  }

  public void setDirtyFlag(final UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException {
    if (pDirtyFlag == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
  }

  public UnsignedInteger8 getDirtyFlag() {
    return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
  }

  public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
    if (pInstanceID == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID() {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(final String pCaption) throws IllegalArgumentException {
    if (pCaption == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption() {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(final String pDescription) throws IllegalArgumentException {
    if (pDescription == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(final String pElementName) throws IllegalArgumentException {
    if (pElementName == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName() {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

  /**
   * This API will perform type conversion for all required properties given a WSManClient is used to call this API.
   * @param cimInst CIMInstance
   */
  private void typeConversion(CIMInstance cimInst) {

    // Type Conversion for Non-key Properties
    CIMProperty<?>[] propList =
    {
      new CIMProperty(CPN_LIKELIHOOD, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(cimInst, CPN_LIKELIHOOD)),
      new CIMProperty(CPN_IMPACT, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(cimInst, CPN_IMPACT)),
      new CIMProperty(CPN_DIRTYFLAG, CIMDataType.UINT8_T, this.getUnsignedInteger8Value(cimInst, CPN_DIRTYFLAG))
    };
    // Three properties are converted here, the two UINT16 ones and DirtyFlag; the string
    // properties keep the form they arrived in.
    CIMInstance tempInst = cimInst.deriveInstance(propList);

    // Type Conversion for Key Properties
    CIMProperty<?>[] keyProps =
    {
      new CIMProperty(CPN_PRSUNIQUENAME, CIMDataType.STRING_T,
        this.getStringValue(cimInst, CPN_PRSUNIQUENAME))
    };

    // Only the key list differs from the original path; every other path component is copied so
    // the rebuilt path still names the same class and location.
    CIMObjectPath op = cimInst.getObjectPath();
    CIMObjectPath derivedOP =
      new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
        keyProps, op.getXmlSchemaName());
    // Deriving from tempInst rather than cimInst keeps the converted property values alongside the
    // rebuilt path.
    cimInst = tempInst.deriveInstance(derivedOP);
    this.setCIMInstance(cimInst);
  }

  /**
   * Gets a UnsignedInteger16 type property value from the passed in Instance.
   * @param cimInst
   * @param propName
   * @return UnsignedInteger16
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance cimInst, String propName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = cimInst.getProperty(propName);
    if(null != property) {
      try {
        // Example: Impact arriving as the String "40" is parsed to UnsignedInteger16 40, while
        // "70000" exceeds 65535 and fails in the constructor.
        if(property.getValue() instanceof UnsignedInteger16)
          propertyValue = (UnsignedInteger16) property.getValue();
        else {
          // A null value or a type other than String or UnsignedInteger16 throws here or in the
          // constructor below, ending in the catch.
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        }
      } catch(Throwable t) {
        // Errors are printed and swallowed; propertyValue keeps its initial null, which becomes
        // the property value in typeConversion.
        t.printStackTrace();
      }
    }
    return propertyValue;
  }

  /**
   * Gets a String type property value from the passed in Instance.
   * @param cimInst
   * @param propName
   * @return String Property Value
   */
  private String getStringValue(CIMInstance cimInst, String propName) {
    String propertyValue = null;
    CIMProperty<?> property = cimInst.getProperty(propName);
    if(null != property) {
      try {
        // Any value that is not a String makes this cast throw, and the result then stays null.
        propertyValue = (String) property.getValue();
      } catch(Throwable t) {
        t.printStackTrace();
      }
    }
    return propertyValue;
  }

  /**
   * Gets a UnsignedInteger8 type property value from the passed in Instance.
   * @param cimInst
   * @param propName
   * @return UnsignedInteger8
   */
  private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance cimInst, String propName) {
    UnsignedInteger8 propertyValue = null;
    CIMProperty<?> property = cimInst.getProperty(propName);
    if(null != property) {
      try {
        // Same pattern as the 16-bit helper but bounded to 0 to 255, so text such as "256" yields
        // null.
        if(property.getValue() instanceof UnsignedInteger8)
          propertyValue = (UnsignedInteger8) property.getValue();
        else {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger8(strValue);
        }
      } catch(Throwable t) {
        t.printStackTrace();
      }
    }
    return propertyValue;
  }
}
