/*
 * Models a CIM association tying a CIM_Memory (Antecedent) to a CIM_LogicalElement (Dependent),
 * with typed access to both references. The constructor runs once per wrapper and chooses how to
 * store the instance. When the client's string form names WSManClient, typeConversion converts
 * each reference through getCIMObjectPathValue and derives an instance whose properties and path
 * keys hold CIMObjectPath values. Otherwise the instance is stored untouched. The getters and
 * setters share the inherited mCimInstance.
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

public class AssociatedMemory extends CIMBase implements CIM_AssociatedMemory {
    private final static String mClassVersion = "2.8.0";
    /**
     * These are the two keys, so null is rejected by both setters.
     */
    private final static String[] mKeys = {"Antecedent","Dependent",};

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    public AssociatedMemory( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        super(pWBEMClient, pCIMInstance);
        // The conversion runs only for WS-Man, where references may be delivered as strings that
        // the getters' casts would not accept.
        if(pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }
        else{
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
     * @throws IllegalArgumentException If a property is set as a key and the value is null.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        // The reference type names CIM_Memory as the class the path must point to.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // A missing property yields null instead of an exception.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @throws IllegalArgumentException If a property is set as a key and the value is null.
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    
    public void initialize( ProviderHandle pHandle )
            throws WBEMException {
    }
    
    private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		CIMProperty<?> propName = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		propList[0] = propName;
		CIMProperty<?> propSlotNumber = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT));
		propList[1] = propSlotNumber;

		// Two derivations are needed: this one replaces the property values, and the one below
		// replaces the object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// These keys reuse the converted values so the instance's path keys match its properties.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_Memory"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"),getCIMObjectPathValue(pInstance,CPN_DEPENDENT));

		// Get CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(), op
						.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * The lookup falls back in order: no property gives null, a CIMObjectPath value is returned as
	 * is, and anything else is treated as a string to parse. A cast or parse failure is printed
	 * and leaves null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMObjectPath ){
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
