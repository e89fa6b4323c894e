/*
 * Wraps one CIM instance and exposes each of its properties through a typed get and set pair. Each
 * setter refuses null with IllegalArgumentException and passes the value, with its CIM data type,
 * to the inherited setPropertyValue. Each getter reads the property from the inherited
 * mCimInstance and casts it. The constructor chooses which instance to hold. When the client's
 * toString contains "WSManClient", the instance goes through typeConversion, which uses private
 * readers to turn string values into UINT64, boolean and string types and rebuilds the object
 * path. An instance from any other client is stored as given.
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

public class PreconfiguredTransportAction extends CIMBase implements CIM_PreconfiguredTransportAction 
{
    /**
     * Returned by getClassVersion and not read anywhere else in this class.
     */
    private static final String mClassVersion = "2.8.0";
    
    /**
     * Key property names, in the same order as the keyProps array that typeConversion builds for
     * the derived object path.
     */
    private static final String[] mKeys = { "SystemCreationClassName","SystemName","PolicyRuleCreationClassName","PolicyRuleName","CreationClassName","PolicyActionName", };
    
    /**
     * Property Names
     */
    private static final String CPN_LIFETIMEKILOBYTES = "LifetimeKilobytes";
    private static final String CPN_LIFETIMESECONDS = "LifetimeSeconds";
    private static final String CPN_DOPACKETLOGGING = "DoPacketLogging";
    
    /**
     * The six names from here through CPN_POLICYACTIONNAME are the key properties. typeConversion
     * reads their values as strings into the rebuilt object path.
     */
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
	 * The instance is handed to super first and then set again by one of the two branches below,
	 * so the branch decides what is stored last.
	 */
	public PreconfiguredTransportAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
        // Only the client's toString text is checked. A client whose string form lacks
        // "WSManClient" skips conversion, so its property values must already have the types the
        // getters cast to.
        if (pWBEMClient.toString().contains("WSManClient")){
         typeConversion(pCIMInstance);
        }else{
		setCIMInstance(pCIMInstance);
        }
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Methods to get and set property lifetimeKilobytes.
	 */
	public void setLifetimeKilobytes(UnsignedInteger64 pLifetimeKilobytes) throws IllegalArgumentException
	{
		// Null is refused before anything is stored, so none of these setters can clear a
		// property. The same check-then-set pattern repeats for every property below, differing
		// only in name and CIM type.
		if(pLifetimeKilobytes == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, pLifetimeKilobytes);
	}

	public UnsignedInteger64 getLifetimeKilobytes()
	{
		// The cast assumes an UnsignedInteger64. On the WSMan path, typeConversion leaves either
		// that type or null. On the other path, a value of another type throws ClassCastException
		// here.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIFETIMEKILOBYTES);
	}

	/**
	 * Methods to get and set property lifetimeSeconds.
	 */
	public void setLifetimeSeconds(UnsignedInteger64 pLifetimeSeconds) throws IllegalArgumentException
	{
		if(pLifetimeSeconds == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, pLifetimeSeconds);
	}

	public UnsignedInteger64 getLifetimeSeconds()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIFETIMESECONDS);
	}

	/**
	 * Methods to get and set property doPacketLogging.
	 */
	public void setDoPacketLogging(Boolean pDoPacketLogging) throws IllegalArgumentException
	{
		if(pDoPacketLogging == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
	}

	public Boolean getDoPacketLogging()
	{
		// Returns null when typeConversion could not read the value, so callers that unbox to
		// boolean must check for null first.
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
	}

	/**
	 * Methods to get and set property systemCreationClassName.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if(pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		// Key properties are not in typeConversion's property list, only in its rebuilt object
		// path, so this reads the instance's own value with the type it arrived with.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Methods to get and set property systemName.
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if(pSystemName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Methods to get and set property policyRuleCreationClassName.
	 */
	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException
	{
		if(pPolicyRuleCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	/**
	 * Methods to get and set property policyRuleName.
	 */
	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException
	{
		if(pPolicyRuleName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/**
	 * Methods to get and set property creationClassName.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if(pCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Methods to get and set property policyActionName.
	 */
	public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException
	{
		if(pPolicyActionName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
	}

	public String getPolicyActionName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
	}

	/**
	 * Methods to get and set property doActionLogging.
	 */
	public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException
	{
		if(pDoActionLogging == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
	}

	public Boolean getDoActionLogging()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
	}

	/**
	 * Methods to get and set property commonName.
	 */
	public void setCommonName(String pCommonName) throws IllegalArgumentException
	{
		if(pCommonName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/**
	 * Methods to get and set property policyKeywords.
	 */
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException
	{
		if(pPolicyKeywords == null)
			throw new IllegalArgumentException();
		
		// Only the array reference is checked; null elements inside it are passed on unchecked.
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords()
	{
		// On the WSMan path this array was produced by getStringArrValue, which is not defined in
		// this class.
		return ((String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS));
	}

	/**
	 * Methods to get and set property instanceID.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		// InstanceID, Caption, Description and ElementName are left out of typeConversion, so they
		// keep whatever type the instance arrived with.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Methods to get and set property caption.
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Methods to get and set property description.
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Methods to get and set property elementName.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	  // Rebuilds the instance with typed property and key values, which may arrive as strings
	  private void typeConversion(CIMInstance pInstance){
        // Only these five non-key properties are converted. A value that cannot be converted ends
        // up as a property with a null value rather than stopping construction.
        final CIMProperty<?>[] propList =
        {
                new CIMProperty<UnsignedInteger64>(PreconfiguredTransportAction.CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, PreconfiguredTransportAction.CPN_LIFETIMEKILOBYTES)),
                new CIMProperty<UnsignedInteger64>(PreconfiguredTransportAction.CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, PreconfiguredTransportAction.CPN_LIFETIMESECONDS)),
                new CIMProperty<Boolean>(PreconfiguredTransportAction.CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, PreconfiguredTransportAction.CPN_DOPACKETLOGGING)),
                new CIMProperty<Boolean>(PreconfiguredTransportAction.CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, PreconfiguredTransportAction.CPN_DOACTIONLOGGING)),
                new CIMProperty<String[]>(PreconfiguredTransportAction.CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, PreconfiguredTransportAction.CPN_POLICYKEYWORDS))
                
        };    
        // Derives a new instance from pInstance that carries the converted properties. The derived
        // instance, not pInstance, is the one the path is applied to below.
        final CIMInstance tempInst = pInstance.deriveInstance(propList);
                     
       // Key values are read as strings. A key whose value is not a String becomes null here
       // instead of stopping construction.
       final CIMProperty<?>[] keyProps =
        {
                    new CIMProperty<String>(PreconfiguredTransportAction.CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, PreconfiguredTransportAction.CPN_SYSTEMCREATIONCLASSNAME)),
                    new CIMProperty<String>(PreconfiguredTransportAction.CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, PreconfiguredTransportAction.CPN_SYSTEMNAME)),
                    new CIMProperty<String>(PreconfiguredTransportAction.CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, PreconfiguredTransportAction.CPN_POLICYRULECREATIONCLASSNAME)),
                    new CIMProperty<String>(PreconfiguredTransportAction.CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, PreconfiguredTransportAction.CPN_POLICYRULENAME)),
                    new CIMProperty<String>(PreconfiguredTransportAction.CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, PreconfiguredTransportAction.CPN_CREATIONCLASSNAME)),
                    new CIMProperty<String>(PreconfiguredTransportAction.CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, PreconfiguredTransportAction.CPN_POLICYACTIONNAME))
        };  
        // The new path keeps the original scheme, host, port, namespace, class name and XML schema
        // name, and replaces only the keys with the string-typed keyProps in mKeys order.
        final CIMObjectPath op = pInstance.getObjectPath();              
        final CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(), 
            op.getHost(), 
            op.getPort(), 
            op.getNamespace(),
            op.getObjectName(), 
            keyProps, 
            op.getXmlSchemaName());
                
              // The path is applied to tempInst rather than pInstance, so the stored instance
              // carries both the converted properties and the rebuilt keys.
              setCIMInstance(tempInst.deriveInstance(derivedOP));
    }   
    /**
     * Returns the value unchanged when it is already an UnsignedInteger64, and otherwise casts it
     * to String and parses it. For example, a WSMan value of "3600" becomes UnsignedInteger64
     * 3600. An absent property gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(final CIMInstance pInstance, final String pPropName)
    {  
        UnsignedInteger64 propertyValue = null;
        
        final CIMProperty<?> property = pInstance.getProperty(pPropName);                    
                     
        if (null != property)
        {               
            if (property.getValue() instanceof UnsignedInteger64)
            {                    
                propertyValue = (UnsignedInteger64) property.getValue();         
            }      
            else
            {
                try
                {
                    // A value that is neither UnsignedInteger64 nor String fails this cast. The
                    // catch below prints the trace and the method returns null.
                    final String strValue = (String)property.getValue();                              
                    propertyValue = new UnsignedInteger64(strValue);                
                }
                catch (Throwable th)
                {
                    // Every Throwable is caught, errors included, so construction goes on and the
                    // property ends up with a null value.
                    th.printStackTrace();
                }               
            }
        }          
        
        return propertyValue;
    }  
     /**
      * An absent property, or a property whose value is null, gives null.
      */
     private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName)
    {  
        Boolean propertyValue = null;
        
        final CIMProperty<?> property = pInstance.getProperty(pPropName);                    
                     
        if (null != property)
        {               
            if (property.getValue() instanceof Boolean)
            {                    
                propertyValue = (Boolean) property.getValue();              
            }      
            else
            {
                try
                {
                    final String strValue = (String)property.getValue();                              
                    // new Boolean(String) yields true only for "true" in any letter case. So
                    // "TRUE" gives true, while "yes" or "1" gives false rather than null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);                  
                }
                catch (Throwable th)
                {
                    // As in the UINT64 reader, a non-string value lands here and leaves the result
                    // null.
                    th.printStackTrace();
                }               
            }
        }          
        
        return propertyValue;
    } 
        /**
         * Reads a key value for the rebuilt path. A String is returned unchanged, and an absent
         * property or null value gives null. Any other type fails the cast, is caught, and also
         * gives null.
         */
        private String getStringValue(final CIMInstance pInstance, final String pPropName)
    {  
        String propertyValue = null;
        
        final CIMProperty<?> property = pInstance.getProperty(pPropName);                    
                     
        if (null != property)
        {               
            try
            {
                 propertyValue = (String) property.getValue();                             
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }               
            
        }          
        
        return propertyValue;
    }
}
