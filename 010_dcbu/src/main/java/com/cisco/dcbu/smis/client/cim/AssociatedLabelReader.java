/*
 * Represents a CIM association from a CIM_LabelReader (Antecedent) to a CIM_LogicalDevice
 * (Dependent), with getters and setters for the two reference keys. Construction picks the stored
 * form once. A WS-Man client's instance goes through typeConversion, which calls
 * getCIMObjectPathValue for each reference. It then derives a new instance with object-path-typed
 * properties and matching path keys. Any other client's instance is kept unchanged, and later
 * reads and writes go through the inherited mCimInstance.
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

public class AssociatedLabelReader extends CIMBase implements CIM_AssociatedLabelReader {
    private final static String mClassVersion = "2.6.0";
    /**
     * The order matches keyProps in typeConversion, and each setter refuses a null key.
     */
    private final static String[] mKeys = {"Antecedent","Dependent",};

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    public AssociatedLabelReader( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        super(pWBEMClient, pCIMInstance);
        // Only WS-Man clients, detected by their toString text, need conversion, since their
        // references can come back as strings rather than CIMObjectPath values.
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

        // The class-name CIMDataType marks the value as a reference to CIM_LabelReader.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // Returns null when the property is absent. For WS-Man instances the cast holds because
        // typeConversion stored paths.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @throws IllegalArgumentException If a property is set as a key and the value is null.
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    
    public void initialize( ProviderHandle pHandle )
            throws WBEMException {
    }
    
    private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		CIMProperty<?> propName = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		propList[0] = propName;
		CIMProperty<?> propSlotNumber = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT));
		propList[1] = propSlotNumber;

		// A reference that failed to convert is carried here as null rather than stopping
		// construction.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),getCIMObjectPathValue(pInstance,CPN_DEPENDENT));

		// Get CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema are copied from the original path;
		// only the keys change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(), op
						.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * A string value is parsed with new CIMObjectPath(String). A missing property returns null,
	 * and a cast or parse failure is printed and also returns null.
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
