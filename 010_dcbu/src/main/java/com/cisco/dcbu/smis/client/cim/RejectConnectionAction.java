/*
 * Wraps a CIMInstance of the RejectConnectionAction class with typed getters and setters over
 * thirteen named properties, six of which form the key. When the WBEMClient's toString contains
 * "WSManClient", the constructor runs typeConversion. That method retypes DoActionLogging to
 * Boolean, reads PolicyKeywords through getStringArrValue, and rebuilds the object path from the
 * six key values read as Strings. With any other client the instance is stored as received.
 * Getters cast values straight from mCimInstance, and setters refuse null and pass the value with
 * its CIMDataType to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class RejectConnectionAction extends CIMBase implements CIM_RejectConnectionAction
{
	private static final String mClassVersion = "2.8.0";
	/**
	 * Six keys, listed in the same order as the key properties typeConversion puts into the
	 * rebuilt object path; keeping both lists aligned keeps getKeyPropertyNames true to that path.
	 */
	private static final String[] mKeys = { "SystemCreationClassName","SystemName","PolicyRuleCreationClassName","PolicyRuleName","CreationClassName","PolicyActionName" };

	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
	/**
	 * DoActionLogging is the only Boolean property here, and the only scalar one typeConversion
	 * retypes.
	 */
	private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	/**
	 * InstanceID is an ordinary property in this class and takes no part in the object path.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public RejectConnectionAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
	
		// Same client test as in RegisteredSubProfile: the text of toString decides, so only
		// clients whose string contains WSManClient have their values retyped.
		if ( pWBEMClient.toString().contains("WSManClient") ) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion()
	{
		return(mClassVersion);
	}

	public String[] getKeyPropertyNames()
	{
		return(mKeys);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		// Null is refused before setPropertyValue is reached, here and in every setter below, so a
		// property cannot be cleared through them.
		if ( pSystemCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if ( pSystemName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName)
		throws IllegalArgumentException
	{
		if ( pPolicyRuleCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME));
	}

	public void setPolicyRuleName(String pPolicyRuleName)
		throws IllegalArgumentException
	{
		if ( pPolicyRuleName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME));
	}

	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if ( pCreationClassName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	public void setPolicyActionName(String pPolicyActionName)
		throws IllegalArgumentException
	{
		if ( pPolicyActionName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
	}

	public String getPolicyActionName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME));
	}

	public void setDoActionLogging(Boolean pDoActionLogging)
		throws IllegalArgumentException
	{
		if ( pDoActionLogging == null ) throw new IllegalArgumentException();
		// Passed as BOOLEAN_T, matching the Boolean cast in getDoActionLogging.
		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
	}

	public Boolean getDoActionLogging()
	{
		// After typeConversion this holds a Boolean or null; a value that arrived as a String on
		// the other client path would make this cast throw ClassCastException.
		return((Boolean)mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING));
	}

	public void setCommonName(String pCommonName)
		throws IllegalArgumentException
	{
		if ( pCommonName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_COMMONNAME));
	}

	public void setPolicyKeywords(String[] pPolicyKeywords)
		throws IllegalArgumentException
	{
		if ( pPolicyKeywords == null ) throw new IllegalArgumentException();
		// Stored with STRING_ARRAY_T to match the String[] cast in getPolicyKeywords.
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS));
	}

	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if ( pInstanceID == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if ( pCaption == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if ( pDescription == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if ( pElementName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/*
	 * =========================================================
	 * Custom methods.
	 * =========================================================
	 */
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

	/*
	 * =========================================================
	 * Internal methods.
	 * =========================================================
	 */
	/*
	 * Translate the EPR instance to its CIM counter part, the
	 * CIM_RejectConnectionAction instance.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
	    // create the RejectConnectionAction instance
	    CIMProperty<?>[] propList = {
			new CIMProperty<Boolean>(CPN_DOACTIONLOGGING,
		    	CIMDataType.BOOLEAN_T, 
		    	getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
			new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
	    };
	    // Only DoActionLogging and PolicyKeywords are retyped, and all other properties keep their
	    // received values and types. If the conversion yields null, the property is set with a null
	    // value.
	    CIMInstance tempInst = pInstance.deriveInstance( propList );

	    // set the Instance object path
	    CIMProperty<?>[] keyProps = {
	    	new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
		    		getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		    new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
		    		getStringValue(pInstance, CPN_SYSTEMNAME)),
		    new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T,
		    		getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
		    new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T,
			    	getStringValue(pInstance, CPN_POLICYRULENAME)),
		    new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
			    	getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		    new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T,
			    	getStringValue(pInstance, CPN_POLICYACTIONNAME))
	    };
		// Everything in the received path except its keys carries over: scheme, host, port,
		// namespace, class name and XML schema name.
		CIMObjectPath op = pInstance.getObjectPath();
		// Builds the path from the six keyProps in mKeys order; a key missing from pInstance, or
		// not a String, goes in with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
			op.getPort(), op.getNamespace(), op.getObjectName(), 
			keyProps, op.getXmlSchemaName());
	    
	    // Attaches the rebuilt path to tempInst, so the stored instance has both the retyped
	    // DoActionLogging and PolicyKeywords and the new keys.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/*
	 * Get the CIM instance property (String) value.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		// A name absent from the instance gives a null property, so the method returns null
		// without trying a cast.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	    
	    // string value
	    if ( null != property ) {
			try {
			    // Any value that is neither a String nor null, such as a Boolean, throws
			    // ClassCastException here; it is printed and null is returned.
			    propertyValue = (String)property.getValue();
	    	}
	    	catch(Throwable th) {
	    		th.printStackTrace();
	    	}
	    }
	    
	    // Null therefore stands for both a missing key property and one of the wrong type.
	    return propertyValue;
	}
	
	/*
	 * Get the CIM instance property (Boolean) value.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		
	  	// Lookup by name; an absent property skips every branch and returns null.
	  	CIMProperty<?> property = pInstance.getProperty(pPropName);
	  		  	
   	    if ( null != property ) {
	    	// safe to cast to Boolean? Then do it!
	    	if ( property.getValue() instanceof Boolean ) {
	    		// A Boolean value passes through as the same object, with no string handling.
	    		propertyValue = (Boolean)property.getValue();
	    	}
	    	else {
	    		// Otherwise the value goes through new Boolean(String), where only "true" in any
	    		// letter case gives TRUE. So "1" or "yes" give FALSE, and a null value gives null.
	    		// A non-String value throws ClassCastException, which is printed, and the result
	    		// stays null.
	    		try {
			    	// string to Boolean
					String strValue = (String)property.getValue();
				    // Example: "True" yields TRUE and "off" yields FALSE; the null test keeps a
				    // null string from becoming FALSE, since new Boolean(null) is false.
				    propertyValue = (null == strValue) ? null : new Boolean(strValue);
			    }
			    catch(Throwable th) {
			    	th.printStackTrace();
			    }
	    	}
	    }
	    
	    // Callers cannot tell an absent property from an unconvertible one, since both yield null.
	    return propertyValue;
	}
}
