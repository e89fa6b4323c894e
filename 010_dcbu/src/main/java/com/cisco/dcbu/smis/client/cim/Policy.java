/*
 * Wraps one CIM policy instance, with typed getters and setters for its common name, keyword list
 * and descriptive strings. The constructor checks whether the client's string form contains
 * "WSManClient". If it does, typeConversion rebuilds the instance; otherwise the instance is
 * stored as received. Getters cast values read from mCimInstance, and setters reject null before
 * passing the name, the CIM type and the value to setPropertyValue.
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

public class Policy extends CIMBase implements CIM_Policy {
	
	/**
	 * Only read by getClassVersion.
	 */
	private static final String mClassVersion = "2.6.0";
	
	private static final String CPN_COMMONNAME = "CommonName";
	/**
	 * The only array-typed property, and the only one typeConversion rebuilds.
	 */
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * Stores either the rebuilt instance, on the WSMan path, or the instance as received.
	 */
	public Policy(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// if WSMan transport is used then convert the instance according to 
		// the CIM Model.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	};
	
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	public void setCommonName(String pCommonName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pCommonName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}
	
    public String getCommonName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }
    
	/**
	 * Only null is rejected; an empty array passes the check and goes to setPropertyValue.
	 */
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}
	
    public String[] getPolicyKeywords()
    {
    	// The cast throws ClassCastException if the stored value is not a String array.
    	return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }
    
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
    public String getInstanceID()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
    public String getCaption()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
    public String getDescription()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		/*
		 * Validate inputs...
		 */
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
    public String getElementName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		
	};

	/**
	 * Only PolicyKeywords is converted; the other properties keep the values they arrived with.
	 * The object path is rebuilt from the original's scheme, host, port, namespace, class name
	 * and XML schema name, with an empty key list.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// getStringArrValue comes from a supertype; its result, typed STRING_ARRAY_T, replaces the
		// PolicyKeywords property that arrived.
		CIMProperty<?> propList[] = {
			new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// With no keys, the rebuilt path names only the class, not one particular policy.
		CIMProperty<?> keyProps[] = {
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(), 
			op.getHost(), 
			op.getPort(), 
			op.getNamespace(), 
			op.getObjectName(), 
			keyProps, 
			op.getXmlSchemaName());
		// The instance is derived twice, first for the keyword property and then for the path, and
		// only the second result is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
    
}
