/*
 * Wraps a CIM association instance that links a CIM_VLAN to a CIM_VLANService through two
 * reference properties, Antecedent and Dependent, which are also its keys. Construction follows
 * the same rule as the VLAN wrapper. A client whose toString text contains WSManClient has its
 * instance rebuilt by typeConversion, so both references hold CIMObjectPath values and also sit on
 * the object path as keys; otherwise the instance is stored as given. Setters reject null and
 * store each reference typed to its target class, and getters cast the stored value back to a
 * path.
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

/**
 * This class is a wrapper class for class CIM_VLANFor.
 */
public class VLANFor extends CIMBase implements CIM_VLANFor
{
	
	private static final String mClassVersion = "2.8.0";
	
	private static final String[] mKeys = {"Antecedent","Dependent"};
	
	// PropertyNames
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
    
    public VLANFor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
	
	public void setAntecedent(CIMObjectPath pAntecedent)
	throws IllegalArgumentException
	{
		if (pAntecedent == null) throw new IllegalArgumentException();
		// The data type is a reference to the named class, so the stored property is a CIM_VLAN
		// reference rather than an untyped value.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent()
	{
		// The cast succeeds only when a path is stored, which the WSManClient path guarantees
		// unless the conversion produced null.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent)
	throws IllegalArgumentException
	{
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_VLANService"), pDependent);
	}
	
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	public void initialize(ProviderHandle pHandle)
	throws WBEMException 
	{
	}

    // Rebuilds the instance with typed reference values and key properties (values may arrive as strings).
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?> []propList = 
        {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_VLANService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), 
            
        };
        
        // Both references are converted again for the key array from the same source property, so
        // the instance property and the path key hold equal paths.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty<?> []keyProps = 
        {
        		new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_VLANService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), 
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the original path is kept except its keys, which become the two converted
        // references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    
    /**
     * Returns a typed path as is, and otherwise builds one from the value's text with the
     * CIMObjectPath string constructor. A missing property, a non-string value or text the
     * constructor rejects gives null after the trace is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof CIMObjectPath) {
                propertyValue=(CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    
	
}
