/*
 * Wraps a CIM association instance that links an activity to a contact through two reference
 * properties, Antecedent and Dependent, which together form the key. The constructor sends
 * instances from a client whose string form contains "WSManClient" through typeConversion, which
 * turns both references into CIMObjectPath values and rebuilds the object path from them. All
 * other instances are stored unchanged. Setters refuse null and store each path with a reference
 * type naming its target class; getters cast the stored value to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ActivityContact extends CIMBase implements PRS_ActivityContact {
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references are keys, so one association instance is identified by the pair of endpoints
     * it links.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    
    public ActivityContact(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }
        // new CIMDataType with a class name builds a reference type to PRS_Activity, the same type
        // typeConversion assigns, so both routes store Antecedent alike.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Activity"), pAntecedent);
    }
    
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Contact"), pDependent);
    }
    
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Replaces both properties with reference-typed CIMObjectPath values, then rebuilds the object
     * path with the same two values as keys. getCIMObjectPathValue runs twice for each property,
     * once for the property and once for the key, and each call parses independently. Deriving the
     * path from tempInst keeps the retyped properties.
     */
    private void typeConversion(CIMInstance pInstance) {
    	// convert types in cim instance to match class definition
    	CIMProperty<?>[] propList = {
			new CIMProperty<javax.cim.CIMObjectPath>("Antecedent", new CIMDataType("PRS_Activity"), getCIMObjectPathValue(pInstance, "Antecedent")),
			new CIMProperty<javax.cim.CIMObjectPath>("Dependent", new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, "Dependent"))
		};
    	
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	CIMProperty<?>[] keyProps = {
    		new CIMProperty<javax.cim.CIMObjectPath>("Antecedent", new CIMDataType("PRS_Activity"), getCIMObjectPathValue(pInstance, "Antecedent")),
    		new CIMProperty<javax.cim.CIMObjectPath>("Dependent", new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, "Dependent"))
    	};
    	
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * An existing CIMObjectPath is returned as is; a String is parsed by the CIMObjectPath(String)
     * constructor. A missing property gives null. A non-String value, or a String the constructor
     * rejects, is printed and also gives null, which leaves both that reference and its key null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	
    	if (null != property){
    		if (property.getValue() instanceof CIMObjectPath){
    			propertyValue = (CIMObjectPath) property.getValue();
    		} else {
    			try {
    				String strValue =  (String) (property.getValue());
    		    	propertyValue = new CIMObjectPath(strValue);
    			} catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
    }
}
