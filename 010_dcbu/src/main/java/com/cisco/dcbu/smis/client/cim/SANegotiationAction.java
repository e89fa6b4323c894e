/*
 * Wraps one CIM instance of an SA negotiation action and gives typed setters and getters for its
 * numeric, boolean, string and string-array properties. Each setter rejects null and passes the
 * property name, CIM type and value to the inherited setPropertyValue. Each getter casts the raw
 * value it reads from mCimInstance. When the client's string form contains "WSManClient", the
 * constructor first rebuilds the instance so that values arriving as strings get their CIM types
 * and the object path carries the six key properties, which the getters' casts then rely on.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SANegotiationAction extends CIMBase implements CIM_SANegotiationAction
{
  private static final String mClassVersion = "2.8.0";
  /**
   * Key property names reported by getKeyPropertyNames; typeConversion builds the object path keys
   * from the same six names in the same order.
   */
  private static final String mKeys[] = 
  {
    "SystemCreationClassName",
    "SystemName",
    "PolicyRuleCreationClassName",
    "PolicyRuleName",
    "CreationClassName",
    "PolicyActionName",
  };

  // SA Negotiation Step
  private static final String CPN_MINLIFETIMESECONDS = "MinLifetimeSeconds";
  private static final String CPN_IDLEDURATIONSECONDS = "IdleDurationSeconds";
  private static final String CPN_MINLIFETIMEKILOBYTES = "MinLifetimeKilobytes";
  private static final String CPN_DOPACKETLOGGING = "DoPacketLogging";

  // Action
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
  private static final String CPN_POLICYRULENAME = "PolicyRuleName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
  private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
  private static final String CPN_COMMONNAME = "CommonName";
  private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";

  // ManagedElement
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";
  
  public SANegotiationAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);

    // Only the client's toString text decides this; any other client passes the instance to
    // setCIMInstance unchanged. The superclass constructor has already received the raw instance
    // before either branch runs.
    if (pWBEMClient.toString().contains("WSManClient")) 
      typeConversion(pCIMInstance);
    else
      setCIMInstance(pCIMInstance);
  }

  // Overrides
  public String getClassVersion() { return mClassVersion; }
  public String[] getKeyPropertyNames() { return mKeys; }
  /**
   * Does nothing; the handle is ignored.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException { }

  // SANegotiationStep
  public void setMinLifetimeSeconds(UnsignedInteger64 pMinLifetimeSeconds)
      throws IllegalArgumentException
  {
    // Null is refused with an IllegalArgumentException that has no message. Every setter below
    // runs the same check before calling setPropertyValue, so none of these methods can set a
    // property to null.
    if (pMinLifetimeSeconds == null) throw new IllegalArgumentException();
    // UINT64_T gives the CIM type to setPropertyValue; the two lifetime properties and the idle
    // duration all use it.
    setPropertyValue(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, pMinLifetimeSeconds);
  }

  public UnsignedInteger64 getMinLifetimeSeconds()
  {
    // The cast expects an UnsignedInteger64 or null, and getPropertyValue gives null when the
    // property is absent. A string value in the instance would throw ClassCastException here,
    // which is why WS-Man instances go through typeConversion first.
    return (UnsignedInteger64) mCimInstance.getPropertyValue("MinLifetimeSeconds");
  }

  public void setIdleDurationSeconds(UnsignedInteger64 pIdleDurationSeconds)
      throws IllegalArgumentException
  {
    if (pIdleDurationSeconds == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
  }

  public UnsignedInteger64 getIdleDurationSeconds()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue("IdleDurationSeconds");
  }

  public void setMinLifetimeKilobytes(UnsignedInteger64 pMinLifetimeKilobytes)
      throws IllegalArgumentException
  {
    if (pMinLifetimeKilobytes == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMinLifetimeKilobytes);
  }

  public UnsignedInteger64 getMinLifetimeKilobytes()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue("MinLifetimeKilobytes");
  }

  public void setDoPacketLogging(Boolean pDoPacketLogging)
      throws IllegalArgumentException
  {
    if (pDoPacketLogging == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
  }

  public Boolean getDoPacketLogging()
  {
    return (Boolean) mCimInstance.getPropertyValue("DoPacketLogging");
  }

  // PolicyAction
  public void setSystemCreationClassName(String pSystemCreationClassName)
      throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  public String getSystemCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue("SystemCreationClassName");
  }

  public void setSystemName(String pSystemName)
      throws IllegalArgumentException
  {
    if (pSystemName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName()
  {
    return (String) mCimInstance.getPropertyValue("SystemName");
  }

  public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName)
      throws IllegalArgumentException
  {
    if (pPolicyRuleCreationClassName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
  }

  public String getPolicyRuleCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue("PolicyRuleCreationClassName");
  }

  public void setPolicyRuleName(String pPolicyRuleName)
      throws IllegalArgumentException
  {
    if (pPolicyRuleName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
  }

  public String getPolicyRuleName()
  {
    return (String) mCimInstance.getPropertyValue("PolicyRuleName");
  }

  public void setCreationClassName(String pCreationClassName)
      throws IllegalArgumentException
  {
    if (pCreationClassName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  public String getCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue("CreationClassName");
  }

  public void setPolicyActionName(String pPolicyActionName)
      throws IllegalArgumentException
  {
    if (pPolicyActionName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
  }

  public String getPolicyActionName()
  {
    return (String) mCimInstance.getPropertyValue("PolicyActionName");
  }

  public void setDoActionLogging(Boolean pDoActionLogging)
      throws IllegalArgumentException
  {
    if (pDoActionLogging == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
  }

  public Boolean getDoActionLogging()
  {
    return (Boolean) mCimInstance.getPropertyValue("DoActionLogging");
  }

  public void setCommonName(String pCommonName)
      throws IllegalArgumentException
  {
    if (pCommonName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
  }

  public String getCommonName()
  {
    return (String) mCimInstance.getPropertyValue("CommonName");
  }

  public void setPolicyKeywords(String[] pPolicyKeywords)
      throws IllegalArgumentException
  {
    // Only the array reference is checked; null elements inside the array are passed on as they
    // are.
    if (pPolicyKeywords == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
  }

  public String[] getPolicyKeywords()
  {
    return (String[]) mCimInstance.getPropertyValue("PolicyKeywords");
  }

  // ManagedElement
  public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException
  {
    if (pInstanceID == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
    return (String) mCimInstance.getPropertyValue("InstanceID");
  }

  public void setCaption(String pCaption)
      throws IllegalArgumentException
  {
    if (pCaption == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
    return (String) mCimInstance.getPropertyValue("Caption");
  }

  public void setDescription(String pDescription)
      throws IllegalArgumentException
  {
    if (pDescription == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue("Description");
  }

  public void setElementName(String pElementName)
      throws IllegalArgumentException
  {
    if (pElementName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue("ElementName");
  }

  // Type conversion from String values to corresponding data types.
  private void typeConversion(CIMInstance pInstance) {

      // Only the non-string and string-array properties need converting; scalar string properties
      // keep their values from pInstance. A value that cannot be converted is stored as null in the
      // derived instance.
      CIMProperty<?>[] propList = new CIMProperty<?>[] {
			  new CIMProperty<UnsignedInteger64>(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINLIFETIMESECONDS)),
			  new CIMProperty<UnsignedInteger64>(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_IDLEDURATIONSECONDS)),
			  new CIMProperty<UnsignedInteger64>(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINLIFETIMEKILOBYTES)),
			  new CIMProperty<Boolean>(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOPACKETLOGGING)),
			  new CIMProperty<Boolean>(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
			  new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
	  }; 

	  //Set the values of the properties in the derived instance.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
 		  
      // Key values are read again from the original pInstance as plain strings. A missing key, or
      // a key with a non-string value, becomes a null-valued key property and does not stop the
      // conversion.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				  new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				  new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				  new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
				  new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
				  new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				  new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYACTIONNAME)),
			  }; 
 		  	      
      //Copy only the modified key properties into instancepath.Copy other attributes into the instance path as is
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and XML schema name come from the original path.
      // Only the key list is replaced, so whatever keys the original path held give way to these
      // six.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
 		  
 	  // Attaches the rebuilt path to the instance that already holds the converted values;
 	  // setCIMInstance receives this result, not pInstance.
 	  tempInst = tempInst.deriveInstance(derivedOP);
   	  setCIMInstance(tempInst);
 	     
   }  
  
  /**
   * Returns the value unchanged when it is already an UnsignedInteger64, and otherwise parses it
   * as a string; for example "3600" gives 3600. A missing property gives null, and so does any
   * value that fails the cast or the parse, such as "abc" or a Long.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
	  
	  UnsignedInteger64 propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);	        
	        if(null != property) {
	        	if(property.getValue() instanceof UnsignedInteger64){
	        		propertyValue = (UnsignedInteger64)property.getValue();
	        	}else {
	        		try {
						String strValue = (String)property.getValue();					
						// UnsignedInteger64 accepts only 0 through 2^64-1, so a string such as
						// "-5" fails here as well as a non-numeric one.
						propertyValue = new UnsignedInteger64(strValue);
					} catch (Throwable th) {
						// The failure is only printed to standard error; the caller then sees null
						// and puts a null-valued property into the derived instance.
						th.printStackTrace();
					}
	        	}
	        }
	 	return propertyValue;
	 
  }
  
  /**
   * Returns null when the property is missing, holds a null value, or its value is neither a
   * Boolean nor a String.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
	  
	  Boolean propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);	        
	        if(null != property) {
	        	// A value that is already a Boolean is kept as it is, so only other values reach
	        	// the string parse below.
	        	if(property.getValue() instanceof Boolean){
	        		propertyValue = (Boolean)property.getValue();
	        	}else {
	        		try {
						String strValue = (String)property.getValue();					
						// new Boolean(String) is true only for "true" in any letter case. So "TRUE"
						// gives true, while "yes" or "1" give false. A null value gives null.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);
					} catch (Throwable th) {
						// A non-String value, for example an Integer, fails the cast and lands
						// here, which leaves the result null.
						th.printStackTrace();
					}
	        	}
	        }
	 	return propertyValue;
	 
  }
  /**
   * Returns the value cast to String, or null when the property is absent or has no value. A
   * non-string value such as an UnsignedInteger64 fails the cast, is printed, and also gives null.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
	  
	  String propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);	        
	        if(null != property) {
        		try {
					
					propertyValue = (String)property.getValue();
					
				} catch (Throwable th) {
					th.printStackTrace();
				}
	        	
	        }
	 	return propertyValue;
	 
  }
}
