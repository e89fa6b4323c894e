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
 * Wraps one CIM_LANSegment instance held in mCimInstance. Getters read from it and setters write
 * through setPropertyValue, so each getter's cast holds only if the instance set by the
 * constructor stores the matching Java type.
 */
public class LANSegment extends CIMBase implements CIM_LANSegment {

  /* CIM Class version                                                */
  private static final String mClassVersion = "2.7.0";

  /* CIM property names                                               */
  private static final String CPN_LANID = "LANID";
  /**
   * These strings are the lookup names into the instance. A misspelt name makes its getter return
   * null instead of failing loudly.
   */
  private static final String CPN_LANTYPE = "LANType";
  private static final String CPN_OTHERLANTYPE = "OtherLANType";
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_NETWORKTYPE = "NetworkType";
  private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
  private static final String CPN_COLLECTIONID = "CollectionID";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /* Key names that identify an instance from this CIM class          */
  private static final String[] mKeys = {
    CPN_SYSTEMCREATIONCLASSNAME,
    CPN_SYSTEMNAME,
    CPN_CREATIONCLASSNAME,
    CPN_NAME
  };

  /**
   * Constructor
   * 
   * @param pWBEMClient
   * @param pCIMInstance
   */
  public LANSegment(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // The base constructor runs first with the raw instance. The branch below then calls
    // setCIMInstance with either that same instance or a converted copy, and all accessors go
    // through whichever one was set last.
    super(pWBEMClient, pCIMInstance);
    
    // The client counts as WSMan only when its toString text contains "WSManClient". Every other
    // client keeps the instance exactly as received. A null client throws NullPointerException
    // here.
    if (pWBEMClient.toString().contains("WSManClient")) {
        // Rebuilds the instance so LANType and NetworkType hold UnsignedInteger16 values and the
        // object path carries the four string keys. Without it, the casts in getLANType and
        // getNetworkType would throw ClassCastException whenever those values are held as strings.
        typeConversion(pCIMInstance);
      } else {
        setCIMInstance(pCIMInstance);
      }
  }

  /**
   * Gets the current version of the CIM class
   * 
   * @return this CIM class's current version
   */
  public String getClassVersion() {
    // This is a fixed constant; it is not read from the instance or from the server.
    return mClassVersion;
  }

  /**
   * Get an array of key property names that identitfy a single instance for this CIM class
   * 
   * @return the array of key property names
   */
  public String[] getKeyPropertyNames() {
    // The shared static array itself is returned, so a caller that writes into it changes the key
    // list for every LANSegment. Its order matches the key properties rebuilt in typeConversion.
    return mKeys;
  }

  /**
   * LANID
   * 
   * class = CIM_LANSegment
   * 
   * type = string
   * required = false
   * key = false
   * 
   * LANID shall be a label by which the LANSegment can be references and identified. 
   * For example, if IEEE 802.3/802.3x are utilized in the Segment, LANID MAY be the MAC or station address.
   *
   * @param pLANID new value for LANID  
   * @exception IllegalArgumentException if pLANID is null
   */
  public void setLANID(String pLANID) throws IllegalArgumentException {
    // Null is rejected before anything is written, so none of the setters in this class can clear
    // a property.
    if (pLANID == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_LANID, CIMDataType.STRING_T, pLANID);
  }
  
  /**
   * LANID
   * 
   * class = CIM_LANSegment
   * 
   * type = string
   * required = false
   * key = false
   * 
   * LANID shall be a label by which the LANSegment can be references and identified. 
   * For example, if IEEE 802.3/802.3x are utilized in the Segment, LANID MAY be the MAC or station address.
   *
   * @return String value for LANID
   */

  public String getLANID() {
    // The cast assumes the stored value is a String. The result is null when the property is
    // absent or unset, and a ClassCastException is thrown if the instance holds another type. The
    // other getters follow the same rule with their own types.
    return (String)mCimInstance.getPropertyValue(CPN_LANID);
  }
  
  /**
   * LANType
   * 
   * class = CIM_LANSegment
   * 
   * type = uint16
   * required = false
   * key = false
   * 
   * Values: {Unknown, Other, Ethernet 802.3 DIX, 
   * Ethernet 802.3, Token Ring, FDDI, ATM, Localtalk, 
   * Fibre Channel, Hippi, ISO 802x, IBM SNA, Self-DESIGN, 
   * System Network Architecture} {Other}
   * 
   * LANType provides enumerated values for specifying the IEEE 802.x, ISO, or proprietary LAN technology.
   * 
   * value_map class = CIM_LANSegment
   * 
   * bad = 0
   * bad = 1
   * bad = 2: Unsupported
   * bad = 3: Unsupported
   * bad = 6: Unsupported
   * bad = 8: Unsupported
   * bad = 9: Unsupported
   * bad = 10: Unsupported
   * bad = 11: Unsupported
   * bad = 13: Unsupported
   * bad = 14: Unsupported
   * bad = 15: Unsupported
   * bad = 16: Unsupported
   * bad = 17: Unsupported
   * string = in range: 4,5: Unknown,Other:
   * ""
   * "NotSupported"
   * ""
   * ""
   * ""
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * ""
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   *
   * @param pLANType new value for LANType  
   * @exception IllegalArgumentException if pLANType is null
   */
  public void setLANType(UnsignedInteger16 pLANType) throws IllegalArgumentException {
    // Only null is rejected. Any value in 0..65535 is passed on, including those the value map
    // above lists as unsupported.
    if (pLANType == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_LANTYPE, CIMDataType.UINT16_T, pLANType);
  }
  
  /**
   * LANType
   * 
   * class = CIM_LANSegment
   * 
   * type = uint16
   * required = false
   * key = false
   * 
   * Values: {Unknown, Other, Ethernet 802.3 DIX, 
   * Ethernet 802.3, Token Ring, FDDI, ATM, Localtalk, 
   * Fibre Channel, Hippi, ISO 802x, IBM SNA, Self-DESIGN, 
   * System Network Architecture} {Other}
   * 
   * LANType provides enumerated values for specifying the IEEE 802.x, ISO, or proprietary LAN technology.
   * 
   * value_map class = CIM_LANSegment
   * 
   * bad = 0
   * bad = 1
   * bad = 2: Unsupported
   * bad = 3: Unsupported
   * bad = 6: Unsupported
   * bad = 8: Unsupported
   * bad = 9: Unsupported
   * bad = 10: Unsupported
   * bad = 11: Unsupported
   * bad = 13: Unsupported
   * bad = 14: Unsupported
   * bad = 15: Unsupported
   * bad = 16: Unsupported
   * bad = 17: Unsupported
   * string = in range: 4,5: Unknown,Other:
   * ""
   * "NotSupported"
   * ""
   * ""
   * ""
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * ""
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   * "NotSupported"
   *
   * @return UnsignedInteger16 value for LANType
   */
  public UnsignedInteger16 getLANType() {
    // On the WSMan path this cast is backed by typeConversion, which leaves either an
    // UnsignedInteger16 or null. On any other path, the client is relied on to deliver the value
    // already typed.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LANTYPE);
  }
  
  /**
   * OtherLANType
   * 
   * class = CIM_LANSegment
   * 
   * type = string
   * required = false
   * key = false
   * 
   * A string describing the LANType, used when the integer value of LANType is 
   * set to 1, Other.
   * 
   * @param pOtherLANType new value for OtherLANType  
   * @exception IllegalArgumentException if pOtherLANType is null
   */
  public void setOtherLANType(String pOtherLANType) throws IllegalArgumentException {
    if (pOtherLANType == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_OTHERLANTYPE, CIMDataType.STRING_T, pOtherLANType);
  }
  
  /**
   * OtherLANType
   * 
   * class = CIM_LANSegment
   * 
   * type = string
   * required = false
   * key = false
   * 
   * A string describing the LANType, used when the integer value of LANType is 
   * set to 1, Other.
   * 
   * @return String value for OtherLANType
   */

  public String getOtherLANType() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERLANTYPE);
  }
  
  /**
   * SystemCreationClassName
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The scoping System's CreationClassName.
   * 
   * @param pSystemCreationClassName new value for SystemCreationClassName  
   * @exception IllegalArgumentException if pSystemCreationClassName is null
   */
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
    if (pSystemCreationClassName == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }
  
  /**
   * SystemCreationClassName
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The scoping System's CreationClassName.
   * 
   * @return String value for SystemCreationClassName
   */

  public String getSystemCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }
  
  /**
   * SystemName
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The scoping System's Name.
   * 
   * override = SystemName
   * 
   * @param pSystemName new value for SystemName  
   * @exception IllegalArgumentException if pSystemName is null
   */
  public void setSystemName(String pSystemName) throws IllegalArgumentException {
    if (pSystemName == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }
  
  /**
   * SystemName
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The scoping System's Name.
   * 
   * override = SystemName
   * 
   * @return String value for SystemName
   */

  public String getSystemName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }
  
  /**
   * CreationClassName
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The ComputerSystem object's CreationClassName.
   * 
   * @param pCreationClassName new value for CreationClassName  
   * @exception IllegalArgumentException if pCreationClassName is null
   */
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    if (pCreationClassName == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }
  
  /**
   * CreationClassName
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The ComputerSystem object's CreationClassName.
   * 
   * @return String value for CreationClassName
   */

  public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }
  
  /**
   * Name
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The name by which this object is identified.
   * 
   * override = Name
   * 
   * @param pName new value for Name  
   * @exception IllegalArgumentException if pName is null
   */
  public void setName(String pName) throws IllegalArgumentException {
    if (pName == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }
  
  /**
   * Name
   * 
   * class = CIM_ManagedSystemElement
   * 
   * type = string
   * required = true
   * key = true
   * 
   * The name by which this object is identified.
   * 
   * override = Name
   * 
   * @return String value for Name
   */

  public String getName() {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }
  
  /**
   * NetworkType
   * 
   * class = CIM_Network
   * 
   * type = uint16
   * required = true
   * key = true
   * 
   * Values: {Unknown, Other, WAN, LAN} {Unknown}
   * 
   * Indicates the type of network.
   * 
   * value_map class = CIM_Network
   * 
   * string = in range: 1: Other
   * string = WAN
   * string = LAN
   *
   * @param pNetworkType new value for NetworkType  
   * @exception IllegalArgumentException if pNetworkType is null
   */
  public void setNetworkType(UnsignedInteger16 pNetworkType) throws IllegalArgumentException {
    if (pNetworkType == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_NETWORKTYPE, CIMDataType.UINT16_T, pNetworkType);
  }
  
  /**
   * NetworkType
   * 
   * class = CIM_Network
   * 
   * type = uint16
   * required = true
   * key = true
   * 
   * Values: {Unknown, Other, WAN, LAN} {Unknown}
   * 
   * Indicates the type of network.
   * 
   * value_map class = CIM_Network
   * 
   * string = in range: 1: Other
   * string = WAN
   * string = LAN
   *
   * @return UnsignedInteger16 value for NetworkType
   */
  public UnsignedInteger16 getNetworkType() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NETWORKTYPE);
  }
  
  /**
   * OtherTypeDescription
   * 
   * class = CIM_Network
   * 
   * type = string
   * required = false
   * key = false
   * 
   * A string describing the Type, used when the integer value specified in 
   * Network's Type property is set to 1, Other.
   * 
   * @param pOtherTypeDescription new value for OtherTypeDescription  
   * @exception IllegalArgumentException if pOtherTypeDescription is null
   */
  public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
    if (pOtherTypeDescription == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
  }
  
  /**
   * OtherTypeDescription
   * 
   * class = CIM_Network
   * 
   * type = string
   * required = false
   * key = false
   * 
   * A string describing the Type, used when the integer value specified in 
   * Network's Type property is set to 1, Other.
   * 
   * @return String value for OtherTypeDescription
   */

  public String getOtherTypeDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
  }
  
  /**
   * CollectionID
   * 
   * class = CIM_Collection
   * 
   * type = string
   * required = true
   * key = true
   * 
   * A label for this Collection.
   * 
   * @param pCollectionID new value for CollectionID  
   * @exception IllegalArgumentException if pCollectionID is null
   */
  public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
    if (pCollectionID == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
  }
  
  /**
   * CollectionID
   * 
   * class = CIM_Collection
   * 
   * type = string
   * required = true
   * key = true
   * 
   * A label for this Collection.
   * 
   * @return String value for CollectionID
   */

  public String getCollectionID() {
    return (String)mCimInstance.getPropertyValue(CPN_COLLECTIONID);
  }
  
  /**
   * InstanceID
   * 
   * class = CIM_Collection
   * 
   * type = string
   * required = true
   * key = true
   * 
   * A string that identifies this Collection.
   * 
   * @param pInstanceID new value for InstanceID  
   * @exception IllegalArgumentException if pInstanceID is null
   */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (pInstanceID == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  
  /**
   * InstanceID
   * 
   * class = CIM_Collection
   * 
   * type = string
   * required = true
   * key = true
   * 
   * A string that identifies this Collection.
   * 
   * @return String value for InstanceID
   */

  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }
  
  /**
   * Caption
   * 
   * class = CIM_ManagedElement
   * 
   * type = string
   * required = false
   * key = false
   * 
   * The Caption property is a short textual description (one- line string) of the 
   * object.
   * override = Caption
   * 
   * @param pCaption new value for Caption  
   * @exception IllegalArgumentException if pCaption is null
   */
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (pCaption == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
  
  /**
   * Caption
   * 
   * class = CIM_ManagedElement
   * 
   * type = string
   * required = false
   * key = false
   * 
   * The Caption property is a short textual description (one- line string) of the 
   * object.
   * override = Caption
   * 
   * @return String value for Caption
   */

  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }
  
  /**
   * Description
   * 
   * class = CIM_ManagedElement
   * 
   * type = string
   * required = false
   * key = false
   * 
   * The Description property provides a textual description of the object.
   * 
   * @param pDescription new value for Description  
   * @exception IllegalArgumentException if pDescription is null
   */
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if (pDescription == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
  
  /**
   * Description
   * 
   * class = CIM_ManagedElement
   * 
   * type = string
   * required = false
   * key = false
   * 
   * The Description property provides a textual description of the object.
   * 
   * @return String value for Description
   */

  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }
  
  /**
   * ElementName
   * 
   * class = CIM_ManagedElement
   * 
   * type = string
   * required = false
   * key = false
   * 
   * A user-friendly name for the object.
   * 
   * @param pElementName new value for ElementName  
   * @exception IllegalArgumentException if pElementName is null
   */
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if (pElementName == null) {
        throw new IllegalArgumentException();
      }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
  
  /**
   * ElementName
   * 
   * class = CIM_ManagedElement
   * 
   * type = string
   * required = false
   * key = false
   * 
   * A user-friendly name for the object.
   * 
   * @return String value for ElementName
   */

  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }
  

  /**
   * Initialize tasks when an instance of this class is realized
   * 
   * @param pHandle
   * @throws WBEMException
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {}
  
    
 // Workaround for WSMan - Start
  private void typeConversion(CIMInstance pInstance)
  {		  
	  // Only the two uint16 properties are retyped; string properties keep the values the instance
	  // supplied. A value that cannot be converted becomes null rather than aborting construction.
	  javax.cim.CIMProperty<?>[] propList = new javax.cim.CIMProperty<?>[] {  
			  new javax.cim.CIMProperty<Object>(CPN_LANTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_LANTYPE)) 
			  ,new javax.cim.CIMProperty<Object>(CPN_NETWORKTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_NETWORKTYPE))
		};	  
		// deriveInstance returns a new instance in which these two properties replace the
		// same-named ones, or are added if absent. pInstance itself is left as it was, so the
		// object path and key values below are still read from the original.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//key<string> = SystemCreationClassName:  - CIMObjectPath
		javax.cim.CIMProperty<?>[] keyProps = new javax.cim.CIMProperty<?>[] {  
		  new javax.cim.CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)) 
			  ,new javax.cim.CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME))
  			  ,new javax.cim.CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME))
			  ,new javax.cim.CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
		};  
	  
		// Only the keys change: scheme, host, port, namespace, class name and XML schema name are
		// copied unchanged. The keys are replaced by the four string-typed ones built above, in
		// mKeys order. A key property missing from the instance becomes a key with a null value.
		CIMObjectPath op = pInstance.getObjectPath();			
		
		CIMObjectPath derivedOP = new CIMObjectPath(	op.getScheme(),
														op.getHost(),
														op.getPort(),
														op.getNamespace(),												
														op.getObjectName(),
														keyProps,
														op.getXmlSchemaName());
	  
		// The path is attached last and to tempInst, because deriveInstance with a path returns
		// yet another copy. This way the instance handed to setCIMInstance keeps the retyped
		// properties and also carries the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

  }
  
  /**
   * Returns the property as UnsignedInteger16, whether it is already typed or held as a decimal
   * string. For example, "42" becomes 42, while "70000" is outside 0..65535 and yields null. A
   * missing property also yields null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance ,String pPropName)
  {
	  UnsignedInteger16 propertyValue = null;		
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property)
	  {
		  if(property.getValue() instanceof UnsignedInteger16)
		  {
			  propertyValue = (UnsignedInteger16)property.getValue();
		  }
		  else
		  {
			  // Any value that is not already UnsignedInteger16 is assumed to be a String. A value
			  // of some other type fails the cast, and that failure, like a failed parse, is
			  // caught and leaves the result null.
			  try
			  {
				  String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
			  }
			  catch(Throwable th)
			  {
					// The error goes only to standard error. The caller gets null and construction
					// carries on with that property unset.
					th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * Reads a property as a String for the rebuilt key path. It returns null when the property is
   * absent, and also when its value is not a String, because the failed cast is caught.
   */
  private String getStringValue(CIMInstance pInstance ,String pPropName)
  {
	  String propertyValue = null;		
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property)
	  {
		  try
		  {
			  propertyValue = (String) property.getValue();
		  }
		  catch(Throwable th)
		  {
				th.printStackTrace();
		  }
	
	  }
	  return propertyValue;// Workaround for WSMan - End
  }


}
