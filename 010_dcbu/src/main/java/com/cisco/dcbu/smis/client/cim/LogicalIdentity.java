/*
 * Wraps one CIM instance that relates two managed elements through the reference properties
 * SystemElement and SameElement, which are also its only keys. A client whose toString contains
 * "WSManClient" triggers typeConversion, which turns both references into CIMObjectPath values and
 * rebuilds the object path from them; instances from other clients are stored unchanged. Setters
 * reject null, and getters cast the stored value.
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

public class LogicalIdentity extends CIMBase implements CIM_LogicalIdentity
{
	private static final String mClassVersion = "2.10.0";
	
	// this string array is used to store the key names of classes that require key bindings
	private static final String[] mKeys = new String[]{"SystemElement", "SameElement" };
	
	private static final String CPN_SYSTEMELEMENT = "SystemElement";
	private static final String CPN_SAMEELEMENT = "SameElement";

	/*
	 * Leave this constructor public
	 */
	public LogicalIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException
	{
		if (pSystemElement == null)
			throw new IllegalArgumentException();
		// A reference is typed as CIMDataType("CIM_ManagedElement"), a reference type naming that
		// class, the same type typeConversion uses for both properties.
		setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), pSystemElement);
	}

	public CIMObjectPath getSystemElement()
	{
		// After conversion this is null when the source string could not be parsed into a path.
		return (CIMObjectPath)mCimInstance.getPropertyValue("SystemElement");
	}

	public void setSameElement(CIMObjectPath pSameElement) throws IllegalArgumentException
	{
		if (pSameElement == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SAMEELEMENT, new CIMDataType("CIM_ManagedElement"), pSameElement);
	}

	public CIMObjectPath getSameElement()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue("SameElement");
	}


	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}
	
    /**
     * Each reference is read twice, once for the properties and once for the path keys, so each
     * string is parsed twice; both results come from the same source value, so properties and keys
     * agree.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMObjectPath>(
                		CPN_SYSTEMELEMENT,
                		new CIMDataType("CIM_ManagedElement"),
                		getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
                new CIMProperty<CIMObjectPath>(
                		CPN_SAMEELEMENT,
                		new CIMDataType("CIM_ManagedElement"),
                		getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT))
            };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = { 
                new CIMProperty<CIMObjectPath>(
                	CPN_SYSTEMELEMENT, 
                	new CIMDataType("CIM_ManagedElement"), 
                	getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
                new CIMProperty<CIMObjectPath>(
                	CPN_SAMEELEMENT, 
                	new CIMDataType("CIM_ManagedElement"), 
                	getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT))
           		};

		// The new path keeps every part of the original except the keys, which become the two
		// converted references.
		CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
        		keyProps, op.getXmlSchemaName());

        // Save this type-converted instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * An existing CIMObjectPath is returned as is; a string is parsed by the CIMObjectPath(String)
     * constructor, and a string it rejects, or a value of another type, gives null after the stack
     * trace is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if (property.getValue() instanceof CIMObjectPath) {
        		propertyValue = (CIMObjectPath)property.getValue();
        	} else {
        		try {
        			String strValue = (String) property.getValue();
        			propertyValue = new CIMObjectPath(strValue);
        		}
        		catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }

}
