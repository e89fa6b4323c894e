/*
 * Wraps one CIM instance of a person record keyed by PRSUniqueName and exposes typed getters and
 * setters over its named properties. The constructor picks the path by client: when the client's
 * text form contains "WSManClient", typeConversion rebuilds the instance so the two UINT8
 * properties and the key carry their declared CIM types; otherwise the instance is stored as
 * given. Every setter refuses null, then passes the property name, CIM type and value to the base
 * class's setPropertyValue, while every getter reads mCimInstance and casts to the type its setter
 * writes.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Person extends CIMBase implements PRS_Person {
  /**
   * The client must be non-null because its toString is read to choose the path. The base
   * constructor receives the raw instance first, and either branch then replaces it through
   * setCIMInstance.
   */
  public Person(WBEMClient wbemClient, CIMInstance cimInstance) {
    super(wbemClient, cimInstance);
    // A substring test on the client's text form, not a type check, selects the branch; only the
    // converting branch changes property types.
    if(wbemClient.toString().contains("WSManClient"))
      typeConversion(cimInstance);
    else {
      // Call base object method.
      setCIMInstance(cimInstance);
    }
  }

  private static final String mClassVersion = "2.6.0";

  /**
   * Must stay in step with keyProps in typeConversion, which rebuilds the object path from this
   * single key.
   */
  private static final String[] mKeys = {"PRSUniqueName"};

  /**
   * Each CPN_ constant is the exact CIM property name used both to read mCimInstance and to write
   * through setPropertyValue, so changing one changes which property is touched.
   */
  private static final String CPN_FIRSTNAME = "FirstName";
  private static final String CPN_LASTNAME = "LastName";
  private static final String CPN_SALUTATION = "Salutation";
  private static final String CPN_TITLE = "Title";
  private static final String CPN_CONTACTTYPE = "ContactType";
  private static final String CPN_COMMUNICATIONMODE = "CommunicationMode";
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
    // Returns the same static array on every call rather than a copy, so writing into it changes
    // the key list seen by every Person.
    return mKeys;
  }

  public void setFirstName(final String pFirstName) throws IllegalArgumentException {
    // Null is rejected before anything is written, so a refused call leaves the instance
    // unchanged; the same guard opens every setter below.
    if (pFirstName == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_FIRSTNAME, CIMDataType.STRING_T, pFirstName);
  }

  public String getFirstName() {
    // Returns null when the property is absent or unset; a stored value of another type fails the
    // cast with ClassCastException.
    return (String) mCimInstance.getPropertyValue(CPN_FIRSTNAME);
  }

  public void setLastName(final String pLastName) throws IllegalArgumentException {
    if (pLastName == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_LASTNAME, CIMDataType.STRING_T, pLastName);
  }

  public String getLastName() {
    return (String) mCimInstance.getPropertyValue(CPN_LASTNAME);
  }

  public void setSalutation(final String pSalutation) throws IllegalArgumentException {
    if (pSalutation == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SALUTATION, CIMDataType.STRING_T, pSalutation);
  }

  public String getSalutation() {
    return (String) mCimInstance.getPropertyValue(CPN_SALUTATION);
  }

  public void setTitle(final String pTitle) throws IllegalArgumentException {
    if (pTitle == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TITLE, CIMDataType.STRING_T, pTitle);
  }

  public String getTitle() {
    return (String) mCimInstance.getPropertyValue(CPN_TITLE);
  }

  public void setContactType(final String pContactType) throws IllegalArgumentException {
    if (pContactType == null) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CONTACTTYPE, CIMDataType.STRING_T, pContactType);
  }

  public String getContactType() {
    return (String) mCimInstance.getPropertyValue(CPN_CONTACTTYPE);
  }

  public void setCommunicationMode(final UnsignedInteger8 pCommunicationMode) throws IllegalArgumentException {
    if (pCommunicationMode == null) {
        throw new IllegalArgumentException();
    }
    // Written as UINT8, so the value lies in 0 to 255, the range the UnsignedInteger8 type itself
    // bounds.
    setPropertyValue(CPN_COMMUNICATIONMODE, CIMDataType.UINT8_T, pCommunicationMode);
  }

  public UnsignedInteger8 getCommunicationMode() {
    // On the WSMan path this property was rebuilt as UnsignedInteger8, so the cast holds; a
    // missing or unparseable source value comes back null.
    return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_COMMUNICATIONMODE);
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
      new CIMProperty(CPN_COMMUNICATIONMODE, CIMDataType.UINT8_T,
        this.getUnsignedInteger8Value(cimInst, CPN_COMMUNICATIONMODE)),
      new CIMProperty(CPN_DIRTYFLAG, CIMDataType.UINT8_T, this.getUnsignedInteger8Value(cimInst, CPN_DIRTYFLAG))
    };
    // Only CommunicationMode and DirtyFlag are listed, as the string properties need no
    // conversion; either listed value is null when its source property is missing or could not be
    // parsed.
    CIMInstance tempInst = cimInst.deriveInstance(propList);

    // Type Conversion for Key Properties
    CIMProperty<?>[] keyProps =
    {
      new CIMProperty(CPN_PRSUNIQUENAME, CIMDataType.STRING_T,
        this.getStringValue(cimInst, CPN_PRSUNIQUENAME))
    };

    // The path is rebuilt with keyProps as its only key, copying scheme, host, port, namespace,
    // class name and XML schema name from the original path.
    CIMObjectPath op = cimInst.getObjectPath();
    CIMObjectPath derivedOP =
      new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
        keyProps, op.getXmlSchemaName());
    // The new path is applied to tempInst, not cimInst, so the converted UINT8 values are kept in
    // the instance that setCIMInstance then stores.
    cimInst = tempInst.deriveInstance(derivedOP);
    this.setCIMInstance(cimInst);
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
        // Example: a WSMan reply holding the String "3" fails this test and is parsed to
        // UnsignedInteger8 3; an already typed value is used as is.
        if(property.getValue() instanceof UnsignedInteger8)
          propertyValue = (UnsignedInteger8) property.getValue();
        else {
          // A value that is neither UnsignedInteger8 nor String makes this cast throw, and a null
          // value or text such as "300" (above 255) or "abc" makes the constructor throw; each
          // lands in the catch.
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger8(strValue);
        }
      } catch(Throwable t) {
        // The failure is only printed; propertyValue stays null, so the caller gets null instead
        // of an exception.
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
        // A non-String value throws ClassCastException here, which is printed and leaves the
        // result null.
        propertyValue = (String) property.getValue();
      } catch(Throwable t) {
        t.printStackTrace();
      }
    }
    return propertyValue;
  }
}
