/*
 * Wraps a CIM association instance that links a printer (Antecedent) to a print job (Dependent),
 * with both references together forming the key. The constructor picks one of two paths. When the
 * client's string form contains "WSManClient", typeConversion rebuilds the instance so both
 * references are CIMObjectPath values, in the properties and in the object path keys. Otherwise
 * the instance is stored unchanged. Setters reject null and write through setPropertyValue, and
 * getters cast the stored values back to CIMObjectPath.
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

public class PrinterServicingJob extends CIMBase implements CIM_PrinterServicingJob {
    
    // CIMBase and Provider required attributes
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references make up the key. getKeyPropertyNames hands out this same static array, so a
     * caller that changes it changes it for every instance.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    
    // InheritedCIM_PrinterServicingJob generated attributes
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    
    public PrinterServicingJob(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // CIMBase required
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        // The reference type "CIM_Printer" must match the one typeConversion uses, or set and
        // converted properties would disagree in type.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Printer"), pAntecedent);
    }
    
    public CIMObjectPath getAntecedent() {
        // The cast throws ClassCastException if the stored value is still a String, which can
        // happen on the unconverted path.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        // The type here is CIM_PrintJob, the same type typeConversion gives Dependent.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PrintJob"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    // Rebuilds the reference properties and object path keys as CIMObjectPath values
    private void typeConversion(CIMInstance pInstance) {
    	CIMProperty<?>[] propList = { 
    		    new CIMProperty(CPN_ANTECEDENT, 
    		    				new CIMDataType("CIM_Printer"), 
    		    				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    		    new CIMProperty(CPN_DEPENDENT, 
		                        new CIMDataType("CIM_PrintJob"), 
		                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    	};
    	// deriveInstance swaps in the two rebuilt properties on a copy, but the copy's object path
    	// still holds the original keys, hence the second step below.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	// The helper runs again for each key, so a String reference is parsed a second time into a
    	// separate but equal path.
    	CIMProperty<?>[] keyProps = { 
	    		new CIMProperty(CPN_ANTECEDENT, 
	    				new CIMDataType("CIM_Printer"), 
	    				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	    		new CIMProperty(CPN_DEPENDENT, 
                        new CIMDataType("CIM_PrintJob"), 
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
	    };
    	CIMObjectPath op = pInstance.getObjectPath();
    	// Scheme, host, port, namespace, class name and schema are copied from the original path,
    	// and only the key list is replaced.
    	CIMObjectPath derivedOP = 
    	new CIMObjectPath(op.getScheme(),op.getHost(), op.getPort(), 
    		    op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    
    	setCIMInstance(tempInst.deriveInstance(derivedOP)); 
    }
    
    /**
     * Returns null when the property is absent. A value that is already a CIMObjectPath is
     * returned as is, and any other value is treated as a String and parsed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMObjectPath) {
    			propertyValue = (CIMObjectPath)property.getValue();
    		}
    		else {
    			try {
    				String strValue = (String)property.getValue();
    				propertyValue = new CIMObjectPath(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
		return propertyValue;
    }
}
