/*
 * Wraps a CIM association instance that ties a printer (Antecedent) to a print queue (Dependent),
 * keyed on both references. At construction, a client whose string form contains "WSManClient"
 * sends the instance through typeConversion, which turns both references into CIMObjectPath values
 * in the properties and the path keys. Any other client's instance is kept as given. Setters
 * refuse null and go through setPropertyValue, and getters cast the stored values to
 * CIMObjectPath.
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

public class PrinterServicingQueue extends CIMBase implements CIM_PrinterServicingQueue {
    
    // CIMBase and Provider required attributes
    private static final String mClassVersion = "2.10.0";
    /**
     * The same static array is returned by getKeyPropertyNames, so changes made by callers are
     * shared by all instances.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    
    // InheritedCIM_PrinterServicingQueue generated attributes
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    
    public PrinterServicingQueue(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Printer"), pAntecedent);
    }
    
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        // CIM_PrintQueue here must agree with the Dependent type used in typeConversion.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PrintQueue"), pDependent);
    }

    public CIMObjectPath getDependent() {
        // Throws ClassCastException if the value was left as a String by the unconverted path.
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
		                        new CIMDataType("CIM_PrintQueue"), 
		                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    	};
    	// Replaces the two properties on a derived copy, and the object path keys are rebuilt
    	// separately below.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	// Each key value comes from a fresh helper call, so string references are parsed twice.
    	CIMProperty<?>[] keyProps = { 
	    		new CIMProperty(CPN_ANTECEDENT, 
	    				new CIMDataType("CIM_Printer"), 
	    				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	    		new CIMProperty(CPN_DEPENDENT, 
                        new CIMDataType("CIM_PrintQueue"), 
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
	    };
    	CIMObjectPath op = pInstance.getObjectPath();
    	// Only the keys differ from the source path, and every other part is copied over.
    	CIMObjectPath derivedOP = 
    	new CIMObjectPath(op.getScheme(),op.getHost(), op.getPort(), 
    		    op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    
    	// The instance kept by CIMBase carries both the converted properties and the converted
    	// keys.
    	setCIMInstance(tempInst.deriveInstance(derivedOP)); 
    }
    
    /**
     * Missing properties yield null. CIMObjectPath values pass through, and other values are cast
     * to String and parsed into a path.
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
