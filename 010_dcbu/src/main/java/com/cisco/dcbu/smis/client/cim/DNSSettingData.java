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

/* DNSSettingData Class */
public class DNSSettingData extends CIMBase implements CIM_DNSSettingData {

   // The current version of this class
   private static final String mClassVersion = "2.18.1";

   // The names of the key properties
   private static final String mKeys[] = { "InstanceID" };

   // The names of this class' properties
   private static final String CPN_ADDRESSORIGIN = "AddressOrigin";
   private static final String CPN_DOMAINNAME = "DomainName";
   private static final String CPN_REQUESTEDHOSTNAME = "RequestedHostname";
   private static final String CPN_USESUFFIXWHENREGISTERING = "UseSuffixWhenRegistering";
   private static final String CPN_REGISTERTHISCONNECTIONSADDRESS = "RegisterThisConnectionsAddress";
   private static final String CPN_DNSSERVERADDRESSES = "DNSServerAddresses";
   private static final String CPN_DHCPOPTIONSTOUSE = "DHCPOptionsToUse";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";

   /**
    * DNSSettingData Constructor
    */
   public DNSSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

      // The base class gets the instance exactly as received. For WSManClient the instance is then
      // replaced by the retyped copy that typeConversion builds.
      super(pWBEMClient, pCIMInstance);

      //Invoking typeConversion (internal method) for WSManClient
      if (pWBEMClient.toString().contains("WSManClient")){
         // WSManClient is recognised only by its toString text. Values from it may arrive as
         // strings, and the typed getters below cast without converting, so they need the retyped
         // copy.
         typeConversion(pCIMInstance);
      }
      else
         setCIMInstance(pCIMInstance);
   }

   /**
    * getClassVersion
    * @return Implemented version of this class.
    */
   public String getClassVersion() {
      return mClassVersion;
   }

   /**
    * getKeyPropertyNames
    * @return String array containing each key property name
    */
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * setAddressOrigin
    * @param pAddressOrigin - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setAddressOrigin(UnsignedInteger16
        pAddressOrigin) throws IllegalArgumentException {
      // Every setter rejects null, so a property cannot be cleared through these methods. The same
      // rule holds for the setters below.
      if (pAddressOrigin == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, pAddressOrigin);
   }

   /**
    * getAddressOrigin
    * @return The AddressOrigin property value.
    */
   public UnsignedInteger16 getAddressOrigin() {
      // This cast and the casts in the other getters assume the value already has the declared CIM
      // type. Values are typed either by the setters or, for WSManClient, by typeConversion.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSORIGIN);
   }

   /**
    * setDomainName
    * Domain name for this computer.
    * @param pDomainName - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setDomainName(String pDomainName) throws IllegalArgumentException {
      if (pDomainName == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_DOMAINNAME, CIMDataType.STRING_T, pDomainName);
   }

   /**
    * getDomainName
    * @return Domain name for this computer.
    */
   public String getDomainName() {
      return (String) mCimInstance.getPropertyValue(CPN_DOMAINNAME);
   }

   /**
    * setRequestedHostname
    * Hostname requested for this computer when it is registered in DNS.
    * @param pRequestedHostname - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setRequestedHostname(String pRequestedHostname) throws IllegalArgumentException {
      if (pRequestedHostname == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_REQUESTEDHOSTNAME, CIMDataType.STRING_T, pRequestedHostname);
   }

   /**
    * getRequestedHostname
    * @return Hostname requested for this computer when it is registered in DNS.
    */
   public String getRequestedHostname() {
      return (String) mCimInstance.getPropertyValue(CPN_REQUESTEDHOSTNAME);
   }

   /**
    * setUseSuffixWhenRegistering
    * Boolean indicating whether or not the computer's IP address should be registered in DNS using the full computer name with domain suffixes, instead of just the host name.
    * @param pUseSuffixWhenRegistering - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setUseSuffixWhenRegistering(Boolean
        pUseSuffixWhenRegistering) throws IllegalArgumentException {
      if (pUseSuffixWhenRegistering == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_USESUFFIXWHENREGISTERING, CIMDataType.BOOLEAN_T, pUseSuffixWhenRegistering);
   }

   /**
    * getUseSuffixWhenRegistering
    * @return Boolean indicating whether or not the computer's IP address should be registered in DNS using the full computer name with domain suffixes, instead of just the host name.
    */
   public Boolean getUseSuffixWhenRegistering() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_USESUFFIXWHENREGISTERING);
   }

   /**
    * setRegisterThisConnectionsAddress
    * Boolean indicating that the IP address should be registered for this computer. When FALSE, the IP address should not be registered.
    * @param pRegisterThisConnectionsAddress - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setRegisterThisConnectionsAddress(Boolean
        pRegisterThisConnectionsAddress) throws IllegalArgumentException {
      if (pRegisterThisConnectionsAddress == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_REGISTERTHISCONNECTIONSADDRESS, CIMDataType.BOOLEAN_T, pRegisterThisConnectionsAddress);
   }

   /**
    * getRegisterThisConnectionsAddress
    * @return Boolean indicating that the IP address should be registered for this computer. When FALSE, the IP address should not be registered.
    */
   public Boolean getRegisterThisConnectionsAddress() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_REGISTERTHISCONNECTIONSADDRESS);
   }

   /**
    * setDNSServerAddresses
    * Array of IP addresses for the DNS servers.
    * @param pDNSServerAddresses - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setDNSServerAddresses(String [] pDNSServerAddresses) throws IllegalArgumentException {
      if (pDNSServerAddresses == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_DNSSERVERADDRESSES, CIMDataType.STRING_ARRAY_T, pDNSServerAddresses);
   }

   /**
    * getDNSServerAddresses
    * @return Array of IP addresses for the DNS servers.
    */
   public String [] getDNSServerAddresses() {
      // The array is returned as the instance holds it. Code that changes its elements may also
      // change the instance's value.
      return (String []) mCimInstance.getPropertyValue(CPN_DNSSERVERADDRESSES);
   }

   /**
    * setDHCPOptionsToUse
    * An array of integers specifying DHCP options to use when resolving host name conflicts. Integers in the array specify specific DHCP fields that are to be used when resolving host name conflicts. For example, if this property contains 12 (hostname), 15 (domain name), and 81 (full name), then these fields are to be used when resolving host name conflicts.
    * @param pDHCPOptionsToUse - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setDHCPOptionsToUse(UnsignedInteger16 [] pDHCPOptionsToUse) throws IllegalArgumentException {
      if (pDHCPOptionsToUse == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_DHCPOPTIONSTOUSE, CIMDataType.UINT16_ARRAY_T, pDHCPOptionsToUse);
   }

   /**
    * getDHCPOptionsToUse
    * @return An array of integers specifying DHCP options to use when resolving host name conflicts. Integers in the array specify specific DHCP fields that are to be used when resolving host name conflicts. For example, if this property contains 12 (hostname), 15 (domain name), and 81 (full name), then these fields are to be used when resolving host name conflicts.
    */
   public UnsignedInteger16 [] getDHCPOptionsToUse() {
      return (UnsignedInteger16 []) mCimInstance.getPropertyValue(CPN_DHCPOPTIONSTOUSE);
   }

   /**
    * setInstanceID
    * An opaque, platform-unique ID.
    * @param pInstanceID - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * getInstanceID
    * @return An opaque, platform-unique ID.
    */
   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * setElementName
    * A user-friendly name for the object. This value, while not necessarily unique, might also be used as an index. However, doing so is not a good idea because of non-unique values. Client applications should assume that ElementName values are non-unique. This property is inherited from ManagedElement.
    * @param pElementName - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * getElementName
    * @return A user-friendly name for the object. This value, while not necessarily unique, might also be used as an index. However, doing so is not a good idea because of non-unique values. Client applications should assume that ElementName values are non-unique. This property is inherited from ManagedElement.
    */
   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * setCaption
    * The Caption property is a short textual description (one-line string) of the object.
    * @param pCaption - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * getCaption
    * @return The Caption property is a short textual description (one-line string) of the object.
    */
   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * setDescription
    * The Description property provides a textual description of the object.
    * @param pDescription - the value to set the property to.
    * @throws IllegalArgumentException
    */
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * getDescription
    * @return The Description property provides a textual description of the object.
    */
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * initialize
    * No initialization is needed for this managed object.
    */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
    }

  /** 
   *  typeConversion, makes necessary type conversions for instances received through WSManClient. 
   *  @param pInstance : CIMInstance.
   */
   private void typeConversion(CIMInstance pInstance){

      // Only these five properties are retyped. The string properties (DomainName,
      // RequestedHostname, InstanceID, ElementName, Caption, Description) keep their received
      // values, since the String getters can already read them. Any property whose value cannot be
      // converted is stored here as null.
      CIMProperty<?>[] propList = new CIMProperty<?>[] {new CIMProperty<UnsignedInteger16>(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSORIGIN)),
                                                        new CIMProperty<Boolean>(CPN_USESUFFIXWHENREGISTERING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USESUFFIXWHENREGISTERING)),
                                                        new CIMProperty<Boolean>(CPN_REGISTERTHISCONNECTIONSADDRESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REGISTERTHISCONNECTIONSADDRESS)),
                                                        new CIMProperty<UnsignedInteger16[]>(CPN_DHCPOPTIONSTOUSE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_DHCPOPTIONSTOUSE)),
                                                        new CIMProperty<String[]>(CPN_DNSSERVERADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DNSSERVERADDRESSES))
                                                       };
      // deriveInstance replaces the named properties in a copy. pInstance itself is left
      // unchanged.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // InstanceID is the only key, matching mKeys. If a key is added to mKeys, it must also be
      // added here, or the derived object path will lack it.
      CIMProperty<?>[] keyProps =  new CIMProperty<?>[] {new CIMProperty<String>(CPN_INSTANCEID ,  CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))
                                                       };
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and schema name are carried over. Only the key
      // list is rebuilt, so the path keys carry the same typed value as the instance.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // Runs after the property retyping so that the stored instance has both the typed properties
      // and the rebuilt path.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

  /** 
   *  getUnsignedInteger16Value.
   *  @return UnsignedInteger16 : property value.
   *  @param pInstance : CIMInstance
   *  @param pPropName : Property.
   */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){

      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property){
         if (property.getValue() instanceof UnsignedInteger16){
            propertyValue = (UnsignedInteger16)property.getValue();
         } else {
            // Interop WSManClient
            try{
               // A non-string value makes this cast fail. So does text that does not parse as an
               // unsigned 16-bit number, such as "abc". Either failure is caught and only printed,
               // and the property reads as null.
               String strValue = (String)property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            } catch(Throwable th){
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

  /** 
   *  getBooleanValue.
   *  @return Boolean : property value.
   *  @param pInstance : CIMInstance
   *  @param pPropName : Property.
   */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){

      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property){
         if (property.getValue() instanceof Boolean){
            propertyValue = (Boolean)property.getValue();
         } else {
            // Interop WSManClient
            try{
               String strValue = (String)property.getValue();
               // new Boolean(String) gives TRUE only for "true" in any letter case. Anything else
               // gives FALSE rather than null. A null value, or a value that is neither
               // Boolean nor String, ends up as null.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch(Throwable th){
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

  /** 
   *  getUnsignedInteger16ArrValue.
   *  @return UnsignedInteger16[] : property value.
   *  @param pInstance : CIMInstance
   *  @param pPropName : Property.
   */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){

      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property){
         if (property.getValue() instanceof UnsignedInteger16[]){
            propertyValue = (UnsignedInteger16[])property.getValue();
         } else {
            // Interop WSManClient
            try{
               if ( property.getValue() instanceof String[] ){
                  String[] strValueArr = (String[])property.getValue();
                  if (strValueArr != null){
                     // If one element fails, the catch below sets the result to null. For
                     // example, {"12", "x", "81"} yields null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for ( int ndx = 0; ndx < propertyValue.length; ndx++ ){
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }else {
                  // A lone string is accepted as a one-element array, so "15" becomes [15]. If it
                  // fails to parse, the result is null.
                  String strValue = (String)property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            } catch(Throwable th){
               th.printStackTrace();
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }
 
  /** 
   *  getStringValue.
   *  @return String : String property value.
   *  @param pInstance : CIMInstance
   *  @param pPropName : Property.
   */
   private String getStringValue(CIMInstance pInstance, String pPropName){

      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property){
         try{
            // A value that is not a String makes the cast fail. The failure is caught, and the
            // result stays null.
            propertyValue = (String)property.getValue();
         } catch(Throwable th){
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

}// end class
