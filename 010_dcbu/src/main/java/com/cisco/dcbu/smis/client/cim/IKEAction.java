/*
 * Wraps one CIM instance describing an IKE action and exposes each of its properties through a
 * typed getter and setter. The constructor picks a path from the client's toString text: for a
 * WS-Man client, typeConversion rebuilds the instance so that values read as strings carry UINT16,
 * UINT64, Boolean or string-array types, and rebuilds the object path from the six key properties;
 * for any other client the instance is kept as given. Setters reject null and write through the
 * inherited setPropertyValue, while getters read the inherited mCimInstance and cast the value to
 * the declared type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class IKEAction extends CIMBase implements CIM_IKEAction{
	private static final String mClassVersion = "2.8.0";
    private static final String CPN_EXCHANGEMODE = "ExchangeMode";
    private static final String CPN_USEIKEIDENTITYTYPE = "UseIKEIdentityType";
    private static final String CPN_VENDORID = "VendorID";
    private static final String CPN_AGGRESSIVEMODEGROUPID = "AggressiveModeGroupID";
    private static final String CPN_MINLIFETIMESECONDS = "MinLifetimeSeconds";
    private static final String CPN_IDLEDURATIONSECONDS = "IdleDurationSeconds";
    private static final String CPN_MINLIFETIMEKILOBYTES = "MinLifetimeKilobytes";
    private static final String CPN_DOPACKETLOGGING = "DoPacketLogging";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
    private static final String CPN_POLICYRULENAME = "PolicyRuleName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
    private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
    private static final String CPN_COMMONNAME = "CommonName";
    private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * Lists the six key properties in the same order as the key array that typeConversion builds
	 * for the object path, so a key added to one list needs adding to the other.
	 */
	private static final String[] mKeys = { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_POLICYRULECREATIONCLASSNAME, CPN_POLICYRULENAME, CPN_CREATIONCLASSNAME, CPN_POLICYACTIONNAME };
    public IKEAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
    	super(pWBEMClient, pCIMInstance);
    	// Any client whose toString text contains this substring takes the conversion path. The
    	// client must be non-null, since toString is called on it.
    	if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// For other clients the instance is stored as given, so getters see whatever value
			// types the client returned, and a getter's cast fails if those types differ.
			setCIMInstance(pCIMInstance);
		}
    }
    
  public String getClassVersion(){
  	return mClassVersion;
  }
  public String[] getKeyPropertyNames(){
  	// The same static array object is returned on every call, so a caller that writes into it
  	// changes the key list seen by every instance.
  	return mKeys;
  }
    /**
     * Null is rejected before anything is written, so no setter here can clear a property. The
     * value is stored with the UINT16 CIM type.
     */
    public void setExchangeMode(UnsignedInteger16 pExchangeMode) throws IllegalArgumentException {
    	if (pExchangeMode == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_EXCHANGEMODE, CIMDataType.UINT16_T, pExchangeMode);
    }
    public UnsignedInteger16 getExchangeMode(){
    	// Casts whatever the instance holds. A value of another type, such as a string left by an
    	// unconverted instance, makes this throw ClassCastException.
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXCHANGEMODE);
    }
    
    public void setUseIKEIdentityType(UnsignedInteger16 pUseIKEIdentityType) throws IllegalArgumentException {
    	if (pUseIKEIdentityType == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_USEIKEIDENTITYTYPE, CIMDataType.UINT16_T, pUseIKEIdentityType);
    }
    public UnsignedInteger16 getUseIKEIdentityType(){
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USEIKEIDENTITYTYPE);
    }
    
    public void setVendorID(String pVendorID) throws IllegalArgumentException {
    	if (pVendorID == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }
    public String getVendorID(){
    	return (String) mCimInstance.getPropertyValue(CPN_VENDORID);
    }
    
    public void setAggressiveModeGroupID(UnsignedInteger16 pAggressiveModeGroupID) throws IllegalArgumentException {
    	if (pAggressiveModeGroupID == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_AGGRESSIVEMODEGROUPID, CIMDataType.UINT16_T, pAggressiveModeGroupID);
    }
    public UnsignedInteger16 getAggressiveModeGroupID(){
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AGGRESSIVEMODEGROUPID);
    }
    
    /**
     * Stored with the UINT64 CIM type, as are the idle-duration and kilobyte setters below.
     */
    public void setMinLifetimeSeconds(UnsignedInteger64 pMinLifetimeSeconds) throws IllegalArgumentException {
    	if (pMinLifetimeSeconds == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, pMinLifetimeSeconds);
    }
    public UnsignedInteger64 getMinLifetimeSeconds(){
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINLIFETIMESECONDS);
    }
    
    public void setIdleDurationSeconds(UnsignedInteger64 pIdleDurationSeconds) throws IllegalArgumentException {
    	if (pIdleDurationSeconds == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
    }
    public UnsignedInteger64 getIdleDurationSeconds(){
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_IDLEDURATIONSECONDS);
    }
    
    public void setMinLifetimeKilobytes(UnsignedInteger64 pMinLifetimeKilobytes) throws IllegalArgumentException {
    	if (pMinLifetimeKilobytes == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMinLifetimeKilobytes);
    }
    public UnsignedInteger64 getMinLifetimeKilobytes(){
    	return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINLIFETIMEKILOBYTES);
    }
    
    /**
     * Stored with the BOOLEAN CIM type. The wrapper object is required here, since null is
     * refused.
     */
    public void setDoPacketLogging(Boolean pDoPacketLogging) throws IllegalArgumentException {
    	if (pDoPacketLogging == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
    }
    public Boolean getDoPacketLogging(){
    	return (Boolean) mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
    }
    
    /**
     * SystemCreationClassName is the first of the six key properties in mKeys.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
    	if (pSystemCreationClassName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    public String getSystemCreationClassName(){
    	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
    	if (pSystemName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    public String getSystemName(){
    	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    
    public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
    	if (pPolicyRuleCreationClassName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }
    public String getPolicyRuleCreationClassName(){
    	return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }
    
    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
    	if (pPolicyRuleName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }
    public String getPolicyRuleName(){
    	return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }
    
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    	if (pCreationClassName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    public String getCreationClassName(){
    	return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException {
    	if (pPolicyActionName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
    }
    public String getPolicyActionName(){
    	return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
    }
    
    public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException {
    	if (pDoActionLogging == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
    }
    public Boolean getDoActionLogging(){
    	return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
    }
    
    public void setCommonName(String pCommonName) throws IllegalArgumentException {
    	if (pCommonName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }
    public String getCommonName(){
    	return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }
    
    /**
     * Stored with the string-array CIM type. An empty array passes the null check and is written.
     */
    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
    	if (pPolicyKeywords == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }
    public String[] getPolicyKeywords(){
    	// Returns the stored value as a String array, so a value held as a single string would
    	// fail this cast.
    	return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }
    
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    	if (pInstanceID == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID(){
    	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    public void setCaption(String pCaption) throws IllegalArgumentException {
    	if (pCaption == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption(){
    	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    public void setDescription(String pDescription) throws IllegalArgumentException {
    	if (pDescription == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription(){
    	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    public void setElementName(String pElementName) throws IllegalArgumentException {
    	if (pElementName == null) throw new IllegalArgumentException();
    	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName(){
    	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    /**
     * Does nothing with the handle. The wrapper is usable as soon as the constructor returns.
     */
    public void initialize ( ProviderHandle pHandle ) throws WBEMException{

    }
    
    /**
     * Runs in two steps. First it rebuilds the nine non-string properties with their CIM types.
     * Then it rebuilds the object path with the six string keys. Each value is read from the
     * incoming instance through the helpers below, so a missing or unparsable value becomes a
     * null-valued property rather than an exception.
     */
    private void typeConversion(CIMInstance pInstance) {
		// Convert all non-String property values.
		CIMProperty<?> propList[] = {
			new CIMProperty<UnsignedInteger16>(CPN_EXCHANGEMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_EXCHANGEMODE)),
			new CIMProperty<UnsignedInteger16>(CPN_USEIKEIDENTITYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_USEIKEIDENTITYTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_AGGRESSIVEMODEGROUPID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AGGRESSIVEMODEGROUPID)),
			new CIMProperty<UnsignedInteger64>(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MINLIFETIMESECONDS)),
			new CIMProperty<UnsignedInteger64>(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_IDLEDURATIONSECONDS)),
			new CIMProperty<UnsignedInteger64>(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MINLIFETIMEKILOBYTES)),
			new CIMProperty<Boolean>(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_DOPACKETLOGGING)),
			new CIMProperty<Boolean>(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_DOACTIONLOGGING)),
			new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
		};
		// Derives a new instance carrying these nine rebuilt properties. String-valued non-key
		// properties such as VendorID and Caption are not in the list and are not rebuilt.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Convert string key properties as well.
		CIMProperty<?> keyProps[] = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_POLICYRULECREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_POLICYRULENAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_POLICYACTIONNAME)),
		};
    // Key values come from the instance's own properties, not from the keys of its current path. A
    // key property the instance lacks therefore becomes a null-valued key.
    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from the
    // original path. Only the key list is replaced.
    CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
    			(CIMProperty[]) keyProps, op.getXmlSchemaName() );
    // The path is applied to the already converted instance. Storing only one of the two derived
    // instances would lose either the typed properties or the rebuilt keys.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
		return;
	}
    
    /**
     * Returns the value unchanged when it is already an UnsignedInteger16. Otherwise it treats the
     * value as a string and parses it, so "500" becomes 500. A property the instance lacks yields
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue();
    		} else {
    			try {
	    			// A value that is neither UnsignedInteger16 nor String, such as an Integer,
	    			// fails this cast. The catch turns that into a null result.
	    			String strValue = (String) property.getValue();
	    			// The allowed range is 0 to 65535, so "70000", "-1" or "abc" throw inside the
	    			// constructor and leave the result null.
	    			propertyValue = new UnsignedInteger16(strValue);
    			} catch (Throwable th) {
		    		// Any failure, Errors included, is only printed to standard error. The
		    		// converted instance then holds null for this property and construction
		    		// carries on.
		    		th.printStackTrace();
		    	}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Same steps as the 16-bit helper, but for UnsignedInteger64. Values already of that type are
     * returned unchanged, and strings are parsed.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger64) {
    			propertyValue = (UnsignedInteger64) property.getValue();
    		} else {
    			try {
	    			String strValue = (String) property.getValue();
	    			// Parsing accepts 0 to 18446744073709551615. A negative or non-numeric string
	    			// throws here and the result stays null.
	    			propertyValue = new UnsignedInteger64(strValue);
    			} catch (Throwable th) {
		    		// As in the 16-bit helper, the failure is printed and swallowed, so the
		    		// property ends up null.
		    		th.printStackTrace();
		    	}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Passes a Boolean through unchanged and otherwise reads the value as a string. A property the
     * instance lacks yields null, and a non-string value ends in the catch below with a null
     * result.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof Boolean) {
    			propertyValue = (Boolean) property.getValue();
    		} else {
    			try {
	    			String strValue = (String) property.getValue();
	    			// Any string other than "true", in any letter case, yields false rather than
	    			// null, and a null value yields null. For example, "yes" and "1" both become
	    			// false.
	    			propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			} catch (Throwable th) {
		    		th.printStackTrace();
		    	}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Does no parsing: a String value is returned as is, and any other value type fails the cast,
     * which the catch turns into null. It is used only for the six key properties when the object
     * path is rebuilt.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
			try {
				// A null value passes the cast and is returned as null, giving a null-valued key
				// in the derived path.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
	    		th.printStackTrace();
	    	}
    	}
    	return propertyValue;
    }

}
