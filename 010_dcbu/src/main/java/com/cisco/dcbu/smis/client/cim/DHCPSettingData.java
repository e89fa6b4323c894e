package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Contains the network stack settings for DHCP.
 */
public class DHCPSettingData extends CIMBase implements CIM_DHCPSettingData {
  /**
   * Only getClassVersion returns this value; nothing else in the class reads it.
   */
  private static final String mClassVersion = "2.19.0";

  /**
   * InstanceID is the only key, and typeConversion rebuilds the object path with exactly this one
   * key; the two must stay in step.
   */
  private static final String[] mKeys = {
    "InstanceID",
  };

  /**
   * These names are used verbatim as CIM property names for lookup and update. A misspelled name
   * makes its getter return null.
   */
  private static final String CPN_ADDRESSORIGIN = "AddressOrigin";
  private static final String CPN_REQUESTEDIPV4ADDRESS = "RequestedIPv4Address";
  private static final String CPN_REQUESTEDLEASETIME = "RequestedLeaseTime";
  private static final String CPN_CLIENTIDENTIFIER = "ClientIdentifier";
  private static final String CPN_VENDORCLASSIDENTIFIER = "VendorClassIdentifier";
  private static final String CPN_REQUESTEDOPTIONS = "RequestedOptions";
  private static final String CPN_REQUIREDOPTIONS = "RequiredOptions";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";


  public DHCPSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // for a WSManClient the property values are converted to their CIM types first
    if ((pWBEMClient.toString()).contains("WSManClient")){
      // The test is a case-sensitive substring match on the client's toString(). Any client whose
      // text lacks "WSManClient" keeps the instance exactly as received.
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
   * [Required] An enumeration indicating how an IP address has been
   * associated with the Ethernet Port. The values10 Static8 and 9 BOOTP
   * have been deprecated and may no longer be supported.
   * 
   * @param pAddressOrigin - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setAddressOrigin(UnsignedInteger16 pAddressOrigin) throws IllegalArgumentException {
    // Null is rejected before anything is written, so no setter can clear a property. Getters can
    // still return null when the instance lacks the property or conversion failed.
    if (null == pAddressOrigin) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, pAddressOrigin);
  }
  /**
   * [Required] An enumeration indicating how an IP address has been
   * associated with the Ethernet Port. The values10 Static8 and 9 BOOTP
   * have been deprecated and may no longer be supported.
   * 
   * @return The value of the property.
   */
  public UnsignedInteger16 getAddressOrigin() {
    // Under WSMan, typeConversion leaves this value as UnsignedInteger16 or null. For other
    // clients, the cast depends on the type the instance arrived with.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADDRESSORIGIN);
  }
  /**
   * The client's requested IPv4 address. This is either a DHCPv4
   * Requested IP Address Option (Option 50:RFC 2132, Section 9.1) or a
   * BOOTPREQUEST.ciaddr or (in the case of a DHCPv4 Renewing or
   * Rebinding message) the client's IP address.
   * 
   * @param pRequestedIPv4Address - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setRequestedIPv4Address(String pRequestedIPv4Address) throws IllegalArgumentException {
    if (null == pRequestedIPv4Address) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDIPV4ADDRESS, CIMDataType.STRING_T, pRequestedIPv4Address);
  }
  /**
   * The client's requested IPv4 address. This is either a DHCPv4
   * Requested IP Address Option (Option 50:RFC 2132, Section 9.1) or a
   * BOOTPREQUEST.ciaddr or (in the case of a DHCPv4 Renewing or
   * Rebinding message) the client's IP address.
   * 
   * @return The value of the property.
   */
  public String getRequestedIPv4Address() {
    // RequestedIPv4Address is not converted in typeConversion, so this cast relies on the value
    // already being a String.
    return (String)mCimInstance.getPropertyValue(CPN_REQUESTEDIPV4ADDRESS);
  }
  /**
   * Time (in seconds) that the client suggests for lease limitation.
   * This is the DHCPv4 Requested Lease Time Option (Option 51:RFC
   * 2132, Section 9.2).
   * 
   * @param pRequestedLeaseTime - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setRequestedLeaseTime(UnsignedInteger32 pRequestedLeaseTime) throws IllegalArgumentException {
    if (null == pRequestedLeaseTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDLEASETIME, CIMDataType.UINT32_T, pRequestedLeaseTime);
  }
  /**
   * Time (in seconds) that the client suggests for lease limitation.
   * This is the DHCPv4 Requested Lease Time Option (Option 51:RFC
   * 2132, Section 9.2).
   * 
   * @return The value of the property.
   */
  public UnsignedInteger32 getRequestedLeaseTime() {
    // Under WSMan this is UnsignedInteger32 or null; an unparsable lease time reads back as null,
    // not zero.
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REQUESTEDLEASETIME);
  }
  /**
   * The optional client identifier. This is either the DHCPv4 Client
   * Identifier Option (Option 61:RFC 2132, Section 9.14) or the
   * DHCPv6 IAID ((RFC3633, Section 12)). The format of the
   * ClientIdentifier is specific to the DHCP or DHCPv6 standard.
   * 
   * @param pClientIdentifier - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setClientIdentifier(String pClientIdentifier) throws IllegalArgumentException {
    if (null == pClientIdentifier) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CLIENTIDENTIFIER, CIMDataType.STRING_T, pClientIdentifier);
  }
  /**
   * The optional client identifier. This is either the DHCPv4 Client
   * Identifier Option (Option 61:RFC 2132, Section 9.14) or the
   * DHCPv6 IAID ((RFC3633, Section 12)). The format of the
   * ClientIdentifier is specific to the DHCP or DHCPv6 standard.
   * 
   * @return The value of the property.
   */
  public String getClientIdentifier() {
    return (String)mCimInstance.getPropertyValue(CPN_CLIENTIDENTIFIER);
  }
  /**
   * The optional vendor class identifier. This is the DHCP Vendor Class
   * Identifier Option (Option 60:RFC 2132, Section 9.13).
   * 
   * @param pVendorClassIdentifier - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setVendorClassIdentifier(String pVendorClassIdentifier) throws IllegalArgumentException {
    if (null == pVendorClassIdentifier) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_VENDORCLASSIDENTIFIER, CIMDataType.STRING_T, pVendorClassIdentifier);
  }
  /**
   * The optional vendor class identifier. This is the DHCP Vendor Class
   * Identifier Option (Option 60:RFC 2132, Section 9.13).
   * 
   * @return The value of the property.
   */
  public String getVendorClassIdentifier() {
    return (String)mCimInstance.getPropertyValue(CPN_VENDORCLASSIDENTIFIER);
  }
  /**
   * An array of values used by the client to request additional
   * information to be returned by the DHCP server (in the DHCP Options
   * field). This is the DHCP Parameter Request List Option (Option 55:
   * RFC2132, Section 9.8).
   * 
   * @param pRequestedOptions - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setRequestedOptions(UnsignedInteger16[] pRequestedOptions) throws IllegalArgumentException {
    if (null == pRequestedOptions) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDOPTIONS, CIMDataType.UINT16_ARRAY_T, pRequestedOptions);
  }
  /**
   * An array of values used by the client to request additional
   * information to be returned by the DHCP server (in the DHCP Options
   * field). This is the DHCP Parameter Request List Option (Option 55:
   * RFC2132, Section 9.8).
   * 
   * @return The value of the property.
   */
  public UnsignedInteger16[] getRequestedOptions() {
    // After WSMan conversion this is a typed array, or null after a parse failure.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_REQUESTEDOPTIONS);
  }
  /**
   * An array of values used by the client to require additional
   * information to be returned by the DHCP server (in the DHCP Options
   * field). This is the DHCP Parameter Request List Option (Option 55:
   * RFC2132, Section 9.8).
   * 
   * @param pRequiredOptions - new value for the property.
   * @throws IllegalArgumentException Input argument cannot be null.
   */
  public void setRequiredOptions(UnsignedInteger16[] pRequiredOptions) throws IllegalArgumentException {
    if (null == pRequiredOptions) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUIREDOPTIONS, CIMDataType.UINT16_ARRAY_T, pRequiredOptions);
  }
  /**
   * An array of values used by the client to require additional
   * information to be returned by the DHCP server (in the DHCP Options
   * field). This is the DHCP Parameter Request List Option (Option 55:
   * RFC2132, Section 9.8).
   * 
   * @return The value of the property.
   */
  public UnsignedInteger16[] getRequiredOptions() {
    // RequiredOptions goes through the same array conversion, so the same failure and
    // single-value rules apply.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_REQUIREDOPTIONS);
  }
  /**
   * [Required] Uniquely identifies the network stack setting
   * instance. In order to ensure uniqueness within the NameSpace, the
   * value of InstanceID SHOULD be constructed using the following
   * 'preferred' algorithm: <OrgID>:<LocalID> Where OrgID and LocalID
   * are separated by a colon '~:~', and where <OrgID> MUST include a
   * copyrighted, trademarked or otherwise unique name that is owned by
   * the business entity that is creating or defining the InstanceID, or
   * that is a registered ID assigned to the business entity by a
   * recognized global authority. (This is similar to the
   * <Schema Name>_<Class Name> structure of Schema class names.) In
   * addition, to ensure uniqueness <OrgID> MUST NOT contain a colon
   * (~:). When using this algorithm, the first colon to appear in
   * InstanceID MUST appear between <OrgID> and <LocalID>. <LocalID> is
   * chosen by the business entity and SHOULD not be re-used to identify
   * different underlying (real-world) elements. If the above 'preferred'
   * algorithm is not used, the defining entity MUST assure that the
   * resultant InstanceID is not re-used across any InstanceIDs produced
   * by this or other providers for the NameSpace of this instance. For
   * DMTF defined instances, the 'preferred' algorithm MUST be used with
   * the <OrgID> set to CIM.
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
   * [Required] Uniquely identifies the network stack setting
   * instance. In order to ensure uniqueness within the NameSpace, the
   * value of InstanceID SHOULD be constructed using the following
   * 'preferred' algorithm: <OrgID>:<LocalID> Where OrgID and LocalID
   * are separated by a colon '~:~', and where <OrgID> MUST include a
   * copyrighted, trademarked or otherwise unique name that is owned by
   * the business entity that is creating or defining the InstanceID, or
   * that is a registered ID assigned to the business entity by a
   * recognized global authority. (This is similar to the
   * <Schema Name>_<Class Name> structure of Schema class names.) In
   * addition, to ensure uniqueness <OrgID> MUST NOT contain a colon
   * (~:). When using this algorithm, the first colon to appear in
   * InstanceID MUST appear between <OrgID> and <LocalID>. <LocalID> is
   * chosen by the business entity and SHOULD not be re-used to identify
   * different underlying (real-world) elements. If the above 'preferred'
   * algorithm is not used, the defining entity MUST assure that the
   * resultant InstanceID is not re-used across any InstanceIDs produced
   * by this or other providers for the NameSpace of this instance. For
   * DMTF defined instances, the 'preferred' algorithm MUST be used with
   * the <OrgID> set to CIM.
   * 
   * @return The identification of the instance.
   */
  public String getInstanceID() {
    // This reads the InstanceID property, which typeConversion does not touch; only the object
    // path key is rebuilt as a String.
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
   * have a Caption value of 'FooBar's Identification'' (or 'Foo'), a
   * Description of 'The (FooBar) capability that provides unique
   * identification of the resource represented by the instance
   * possessing this Caption', and an ElementName of
   * 'Identification'. A good guide to the intention and content of the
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
   * have a Caption value of 'FooBar's Identification'' (or 'Foo'), a
   * Description of 'The (FooBar) capability that provides unique
   * identification of the resource represented by the instance
   * possessing this Caption', and an ElementName of
   * 'Identification'. A good guide to the intention and content of the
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
      ,new CIMProperty(CPN_REQUESTEDLEASETIME, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_REQUESTEDLEASETIME))
      ,new CIMProperty(CPN_REQUESTEDOPTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_REQUESTEDOPTIONS))
      ,new CIMProperty(CPN_REQUIREDOPTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_REQUIREDOPTIONS))
    };

    // deriveInstance returns a new instance in which these four properties replace any of the same
    // name and are added if missing; pInstance itself is left unchanged. A property that failed to
    // convert is still written, with a null value. String properties such as RequestedIPv4Address,
    // ClientIdentifier and InstanceID are not in this list and keep whatever value type arrived.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // re-create op so the types are correct
    CIMProperty<?>[] keyProps = {
       new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))
    };

    CIMObjectPath op = pInstance.getObjectPath();
    // The new path keeps the scheme, host, port, namespace, class name and XML schema name of the
    // received path. It replaces all of that path's keys with the single string-typed InstanceID,
    // matching mKeys. If InstanceID is absent or not a String, this key carries a null value.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort()
                                               ,op.getNamespace(),op.getObjectName()
                                               ,keyProps,op.getXmlSchemaName());
    
    // Properties are derived first and the path second, so the held instance carries both the
    // converted values and the rebuilt key.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  // get Unsigned Integer16 Value from CIMInstance
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger16 propertyValue = null;
    // A property missing from the instance gives null without trying to parse anything.
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16)property.getValue();
      } else {
        try {
          // value is not typed, so parse it as a string
          String strValue = (String)property.getValue();
          // Only decimal text from 0 to 65535 parses. Anything else, or a value that is neither
          // UnsignedInteger16 nor String, is caught below and the method returns null. For example
          // "8" gives 8 and "65536" gives null.
          propertyValue = new UnsignedInteger16(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  // get Unsigned Integer32 Value from CIMInstance
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger32 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger32) {
        propertyValue = (UnsignedInteger32)property.getValue();
      } else {
        try {
          // value is not typed, so parse it as a string
          String strValue = (String)property.getValue();
          // The same rule applies with a 32-bit range, decimal 0 to 4294967295: "86400" gives
          // 86400, while "-1" or a non-String value gives null.
          propertyValue = new UnsignedInteger32(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  // get Unsigned Integer16 Array Value from CIMInstance
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[])property.getValue();
      } else {
        try {
          if (property.getValue() instanceof String[]){
          String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null){
              // If an element fails, the catch below leaves the result null. For example
              // {"1","x","3"} gives null. An empty String[] gives an empty array.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx = 0; ndx < propertyValue.length; ndx++){
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          }else{
            // single untyped value, so parse it as a string
            String strValue = (String)property.getValue();
            // A lone untyped value is wrapped as a one-element array, so "3" becomes [3].
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        } catch (Throwable th) {
          th.printStackTrace();
          propertyValue = null;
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
