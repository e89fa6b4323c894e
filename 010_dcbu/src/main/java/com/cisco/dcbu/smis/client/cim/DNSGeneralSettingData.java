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

/**
 * Contains the network stack settings for DNS that apply to the system
 * rather than to individual IP Interfaces. Note that the settings in this
 * class apply only to systems that support DNS. Other systems (for
 * example, those that implement Internet Naming Service) would require
 * subclasses of Setting Data.
 */
public class DNSGeneralSettingData extends CIMBase implements CIM_DNSGeneralSettingData {
  private static final String mClassVersion = "2.14.0";

  /**
   * InstanceID is the only key, and typeConversion builds the object path with exactly this one
   * key.
   */
  private static final String[] mKeys = {
    "InstanceID",
  };

  /**
   * These names are used verbatim as CIM property names. A misspelled name makes its getter return
   * null.
   */
  private static final String CPN_ADDRESSORIGIN = "AddressOrigin";
  private static final String CPN_APPENDPRIMARYSUFFIXES = "AppendPrimarySuffixes";
  private static final String CPN_APPENDPARENTSUFFIXES = "AppendParentSuffixes";
  private static final String CPN_DNSSUFFIXESTOAPPEND = "DNSSuffixesToAppend";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";

  public DNSGeneralSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // for a WSManClient the property values are converted to their CIM types first
    if ((pWBEMClient.toString()).contains("WSManClient")){
      // The test is a case-sensitive substring match on the client's toString(). Any other client
      // keeps the instance exactly as received.
      typeConversion(pCIMInstance);
    }else{
      // Both branches end in setCIMInstance, so the held instance is either the converted copy or
      // the one passed in.
      setCIMInstance(pCIMInstance);
    }
  }
  
  // ----------------------------------------------------------------
  // Property vector management methods
  // ----------------------------------------------------------------
  public String getClassVersion() {
    return mClassVersion;
  }
  public String[] getKeyPropertyNames() {
    // This returns the shared static array itself, so writing into it changes the key list for
    // every instance.
    return mKeys;
  }
  // ----------------------------------------------------------------
  // Get/Set property methods
  // ----------------------------------------------------------------
 /**
   * [Required] Indicates the origin of the IP address. The values 9
   * (BOOTP ) and 10 (Static) have been deprecated and SHOULD not be
   * used.
   * 
   * @param pAddressOrigin - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setAddressOrigin(UnsignedInteger16 pAddressOrigin) throws IllegalArgumentException {
    // Null is rejected before anything is written, so setters cannot clear a property.
    if (null == pAddressOrigin) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, pAddressOrigin);
  }
  /**
   * [Required] Indicates the origin of the IP address. The values 9
   * (BOOTP ) and 10 (Static) have been deprecated and SHOULD not be
   * used.
   * 
   * @return The value of the property.
   */
  public UnsignedInteger16 getAddressOrigin() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADDRESSORIGIN);
  }
  /**
   * Boolean indicating whether the fully qualified primary suffixes
   * for this interface should be appended to those retrieved from
   * DHCP. See RFC 1035 Name Conventions. The default is 'true'.
   * 
   * @param pAppendPrimarySuffixes - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setAppendPrimarySuffixes(Boolean pAppendPrimarySuffixes) throws IllegalArgumentException {
    if (null == pAppendPrimarySuffixes) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_APPENDPRIMARYSUFFIXES, CIMDataType.BOOLEAN_T, pAppendPrimarySuffixes);
  }
  /**
   * Boolean indicating whether the fully qualified primary suffixes
   * for this interface should be appended to those retrieved from
   * DHCP. See RFC 1035 Name Conventions. The default is 'true'.
   * 
   * @return The value of the property.
   */
  public Boolean getAppendPrimarySuffixes() {
    // Under WSMan this is a Boolean or null. Untyped text other than "true" reads back as false.
    return (Boolean)mCimInstance.getPropertyValue(CPN_APPENDPRIMARYSUFFIXES);
  }
  /**
   * Boolean indicating whether the parent suffixes of the primary
   * suffixes for this interface should be appended to those retrieved
   * from DHCP. See RFC 1035 Name Conventions. The default is 'false'.
   * 
   * @param pAppendParentSuffixes - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setAppendParentSuffixes(Boolean pAppendParentSuffixes) throws IllegalArgumentException {
    if (null == pAppendParentSuffixes) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_APPENDPARENTSUFFIXES, CIMDataType.BOOLEAN_T, pAppendParentSuffixes);
  }
  /**
   * Boolean indicating whether the parent suffixes of the primary
   * suffixes for this interface should be appended to those retrieved
   * from DHCP. See RFC 1035 Name Conventions. The default is 'false'.
   * 
   * @return The value of the property.
   */
  public Boolean getAppendParentSuffixes() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_APPENDPARENTSUFFIXES);
  }
  /**
   * List of DNS suffixes to be appended to this interface.
   * 
   * @param pDNSSuffixesToAppend - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setDNSSuffixesToAppend(String[] pDNSSuffixesToAppend) throws IllegalArgumentException {
    if (null == pDNSSuffixesToAppend) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DNSSUFFIXESTOAPPEND, CIMDataType.STRING_ARRAY_T, pDNSSuffixesToAppend);
  }
  /**
   * List of DNS suffixes to be appended to this interface.
   * 
   * @return The value of the property.
   */
  public String[] getDNSSuffixesToAppend() {
    return (String[])mCimInstance.getPropertyValue(CPN_DNSSUFFIXESTOAPPEND);
  }
  /**
   * [Required] Uniquely identifies this DNS settings Instance. In
   * order to ensure uniqueness within the NameSpace, the value of
   * InstanceID SHOULD be constructed using the following 'preferred'
   * algorithm: <OrgID>:<LocalID> Where OrgID and LocalID are separated
   * by a colon ':', and where <OrgID> MUST include a copyrighted,
   * trademarked or otherwise unique name that is owned by the business
   * entity that is creating or defining the InstanceID, or that is a
   * registered ID that is assigned to the business entity by a
   * recognized global authority. (This is similar to the <Schema
   * Name>_<Class Name> structure of Schema class names.) In addition,
   * to ensure uniqueness <OrgID> MUST NOT contain a colon (:). When
   * using this algorithm, the first colon to appear in InstanceID MUST
   * appear between <OrgID> and <LocalID>. <LocalID> is chosen by the
   * business entity and SHOULD not be re-used to identify different
   * underlying (real-world) elements. If the above 'preferred'
   * algorithm is not used, the defining entity MUST assure that the
   * resultant InstanceID is not re-used across any InstanceIDs produced
   * by this or other providers for this instance's NameSpace. For
   * DMTF defined instances, the 'preferred' algorithm MUST be used with
   * the <OrgID> set to 'CIM'.
   * 
   * @param pInstanceID - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (null == pInstanceID) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  /**
   * [Required] Uniquely identifies this DNS settings Instance. In
   * order to ensure uniqueness within the NameSpace, the value of
   * InstanceID SHOULD be constructed using the following 'preferred'
   * algorithm: <OrgID>:<LocalID> Where OrgID and LocalID are separated
   * by a colon ':', and where <OrgID> MUST include a copyrighted,
   * trademarked or otherwise unique name that is owned by the business
   * entity that is creating or defining the InstanceID, or that is a
   * registered ID that is assigned to the business entity by a
   * recognized global authority. (This is similar to the <Schema
   * Name>_<Class Name> structure of Schema class names.) In addition,
   * to ensure uniqueness <OrgID> MUST NOT contain a colon (:). When
   * using this algorithm, the first colon to appear in InstanceID MUST
   * appear between <OrgID> and <LocalID>. <LocalID> is chosen by the
   * business entity and SHOULD not be re-used to identify different
   * underlying (real-world) elements. If the above 'preferred'
   * algorithm is not used, the defining entity MUST assure that the
   * resultant InstanceID is not re-used across any InstanceIDs produced
   * by this or other providers for this instance's NameSpace. For
   * DMTF defined instances, the 'preferred' algorithm MUST be used with
   * the <OrgID> set to 'CIM'.
   * 
   * @return The identification of the instance.
   */
  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }
  /**
   * A user-friendly name for the object. This property allows each
   * instance to define a user-friendly name in addition to its key
   * properties, identity data and description information. Note that
   * the name does not have to be unique within a namespace.
   * 
   * @param pElementName - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if (null == pElementName) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
  /**
   * A user-friendly name for the object. This property allows each
   * instance to define a user-friendly name in addition to its key
   * properties, identity data and description information. Note that
   * the name does not have to be unique within a namespace.
   * 
   * @return The value of the property.
   */
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }
  /**
   * A short description of the object—a one-line string
   * 
   * @param pCaption - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (null == pCaption) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
  /**
   * A short description of the object—a one-line string
   * 
   * @return The value of the property.
   */
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }
  /**
   * The Description property is a free-form string describing as (more
   * or less) succinctly as possible the object represented by this
   * instance. Note that the Description property is not unlike the
   * Caption or ElementName property, and MAY, in fact, be duplicative
   * or redundant. The primary reason for the Description property is to
   * provide a description which a client MAY retrieve and display for
   * its users. (For example, a tree- structured browsing user interface
   * could have a ToolTip display for each node valued with the
   * instance's Description.) For example, an instance of FooBar MAY
   * have a Caption value of ‘FooBar’s Identification' (or 'Foo'), a
   * Description of ‘The (FooBar) capability that provides unique
   * identification of the resource represented by the instance
   * possessing this Caption', and an ElementName of
   * ‘Identification'. A good guide to the intention and content of the
   * description property is the classes' Description Qualifier value.
   * 
   * @param pDescription - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if (null == pDescription) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
  /**
   * The Description property is a free-form string describing as (more
   * or less) succinctly as possible the object represented by this
   * instance. Note that the Description property is not unlike the
   * Caption or ElementName property, and MAY, in fact, be duplicative
   * or redundant. The primary reason for the Description property is to
   * provide a description which a client MAY retrieve and display for
   * its users. (For example, a tree- structured browsing user interface
   * could have a ToolTip display for each node valued with the
   * instance's Description.) For example, an instance of FooBar MAY
   * have a Caption value of ‘FooBar’s Identification' (or 'Foo'), a
   * Description of ‘The (FooBar) capability that provides unique
   * identification of the resource represented by the instance
   * possessing this Caption', and an ElementName of
   * ‘Identification'. A good guide to the intention and content of the
   * description property is the classes' Description Qualifier value.
   * 
   * @return The value of the property.
   */
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }
  // ----------------------------------------------------------------
  // Provider method stubs.
  // ----------------------------------------------------------------
  /**
   * Provider initialization; does nothing here.
   * @throws WBEMException  The provider threw a WBEM exception.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }
  // converts untyped property values of the instance into their CIM types
  private void typeConversion(CIMInstance pInstance){
    CIMProperty<?>[] propList = {
       new CIMProperty(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ADDRESSORIGIN))
      ,new CIMProperty(CPN_APPENDPRIMARYSUFFIXES, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_APPENDPRIMARYSUFFIXES))
      ,new CIMProperty(CPN_APPENDPARENTSUFFIXES, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_APPENDPARENTSUFFIXES))
      ,new CIMProperty(CPN_DNSSUFFIXESTOAPPEND, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DNSSUFFIXESTOAPPEND))
    };

    // deriveInstance returns a new instance in which these four properties replace any of the same
    // name and are added if missing; pInstance is left unchanged. A property whose conversion gave
    // null is still written with a null value. The string properties are not listed and keep
    // whatever value type arrived.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // re-create op so the types are correct
    CIMProperty<?>[] keyProps = {
       new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))
    };

    CIMObjectPath op = pInstance.getObjectPath();
    // The new path keeps scheme, host, port, namespace, class name and XML schema name, but its
    // keys are only the string-typed InstanceID, matching mKeys. A missing or non-String
    // InstanceID leaves this key null.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort()
                                               ,op.getNamespace(),op.getObjectName()
                                               ,keyProps,op.getXmlSchemaName());
    
    // Properties are derived first and the path second, so the held instance has both the
    // converted values and the rebuilt key.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  // get Unsigned Integer16 Value from CIMInstance
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger16 propertyValue = null;
    // A property missing from the instance gives null without any parsing.
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16)property.getValue();
      } else {
        try {
          // value is not typed, so parse it as a string
          String strValue = (String)property.getValue();
          // Only decimal text from 0 to 65535 parses. For example "10" gives 10, while "65536",
          // "abc" or a non-String value is caught below and gives null.
          propertyValue =new UnsignedInteger16(strValue);
        } catch (Throwable th) {
          // Catching Throwable means a bad value never stops construction. The failure is only
          // printed to standard error, and the property ends up null.
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  // get Boolean Value from CIMInstance
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
    Boolean propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof Boolean) {
        propertyValue = (Boolean)property.getValue();
      } else {
        try {
          // value is not typed, so parse it as a string
          String strValue = (String)property.getValue();
          // new Boolean(String) never throws on text. It gives true only for "true" in any letter
          // case and false for everything else, so "TRUE" gives true while "yes" and "1" give
          // false. A present property whose value is null gives null, as does a value of some
          // other type, which fails the cast.
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  // get String Value from CIMInstance
  private String getStringValue(CIMInstance pInstance, String pPropName){
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      try {
        // A value that is not a String fails this cast and is caught, so the rebuilt key gets a
        // null InstanceID.
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
}
