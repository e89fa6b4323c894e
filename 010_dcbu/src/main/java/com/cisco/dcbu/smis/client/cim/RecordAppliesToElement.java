package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a CIM_RecordAppliesToElement association. Antecedent refers to a CIM_RecordForLog and
 * Dependent to a CIM_ManagedElement, and both are keys.
 */
public class RecordAppliesToElement 
	extends
		CIMBase
	implements
		CIM_RecordAppliesToElement
{
    private final static String mClassVersion = "2.9.0";

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    /**
     * The order matches keyProps in typeConversion, which rebuilds the object path from the same
     * two names.
     */
    private final static String [] mKeys = new String[]
    {
        CPN_ANTECEDENT,
        CPN_DEPENDENT,
    };

/**
 * RecordAppliesToElement constructor.
 * @param Supplied WBEM client use to access CIM server.
 * @param Supplied instance of CIM_RecordAppliesToElement.
 */
public RecordAppliesToElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
{
	super(pWBEMClient, pCIMInstance);
    // A WS-Man client can return references as strings, so they are parsed into CIMObjectPath
    // values. Any other client keeps the instance unchanged.
    if (pWBEMClient.toString().contains("WSManClient")) {
    	typeConversion(pCIMInstance);
    } else
    	setCIMInstance(pCIMInstance);
}

/**
 * Gets class version.
 * @return The class version.
 */
public String getClassVersion()
{
    return mClassVersion;
}

/**
 * Gets array of key property names.
 * @return Array of key property names.
 */
public String [] getKeyPropertyNames()
{
    return mKeys;
}

/**
 * Sets Antecedent property.
 * @param The new value.
 */
public void setAntecedent(CIMObjectPath pAntecedent)
	throws
		IllegalArgumentException
{
    // Null is rejected, so a reference cannot be cleared through this setter.
    if (pAntecedent == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RecordForLog"), pAntecedent);
}

/**
 * Gets Antecedent property.
 * @return The property value.
 */
public CIMObjectPath getAntecedent()
{
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
}

/**
 * Sets Dependent property.
 * @param The new value.
 */
public void setDependent(CIMObjectPath pDependent)
	throws
		IllegalArgumentException
{
    if (pDependent == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
}

/**
 * Gets Dependent property.
 * @return The property value.
 */
public CIMObjectPath getDependent()
{
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
}


/**
 * Initializes provider after it has been loaded but before it is used.
 * @param Reference to provider handle.
 */
public void initialize(ProviderHandle pHandle)
	throws
		WBEMException
{
}

//---------------------------------------------------------------------------
// FOR internal use NOT part of public API
//---------------------------------------------------------------------------
private void typeConversion(CIMInstance pInstance)
{
	// Both references are rebuilt with their target class names. A reference that cannot be parsed
	// ends up as a null-valued property.
	CIMProperty <?> propList[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RecordForLog"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// Both properties are keys, so the same two typed references also become the key bindings of
	// the new object path.
	CIMProperty <?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RecordForLog"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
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

	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns null when the property is missing or unparsable, with the failure printed. An existing
 * CIMObjectPath is returned as is, and any other value is cast to String and parsed.
 */
private CIMObjectPath getCIMObjectPathValue(CIMInstance pInst, String pPropName)
{
	 CIMObjectPath propertyValue = null;
	 CIMProperty<?> property = pInst.getProperty(pPropName);
	 if (null != property)
     {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) (property.getValue());
			} else {
	       try {
				String strValue = (String) (property.getValue());

				propertyValue = new CIMObjectPath(strValue);
	       } catch(Throwable t) {
	    	   t.printStackTrace();
	       }
			}
     }
	 return propertyValue;
}
}
