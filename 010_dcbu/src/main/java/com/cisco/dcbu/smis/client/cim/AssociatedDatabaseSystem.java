/*
 * Wraps a CIM association linking a CIM_DatabaseSystem (Antecedent) to a CIM_CommonDatabase
 * (Dependent), and exposes both references through getters and setters. The constructor fixes the
 * stored instance once. For a WS-Man client, typeConversion uses getCIMObjectPathValue to turn
 * each reference into a CIMObjectPath and rebuilds both the properties and the path keys.
 * Instances from other clients are stored as given. The accessors then work on the inherited
 * mCimInstance.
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

public class AssociatedDatabaseSystem extends CIMBase implements CIM_AssociatedDatabaseSystem {
    private final static String mClassVersion = "2.7.0";
    /**
     * Both names are keys, which is why each setter rejects null.
     */
    private final static String[] mKeys = {"Antecedent","Dependent",};

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    public AssociatedDatabaseSystem( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        super(pWBEMClient, pCIMInstance);
        // The client is recognised by its string form. A WS-Man instance may hold its references
        // as strings, and the getters' casts could not handle those unconverted.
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

        // A CIMDataType made from a class name is a reference type, so the value is stored as a
        // reference to CIM_DatabaseSystem.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_DatabaseSystem"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // Yields null if the property is absent or unset.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @throws IllegalArgumentException If a property is set as a key and the value is null.
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_CommonDatabase"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    
    public void initialize( ProviderHandle pHandle )
            throws WBEMException {
    }
    
    private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		CIMProperty<?> propName = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_DatabaseSystem"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		propList[0] = propName;
		CIMProperty<?> propSlotNumber = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT));
		propList[1] = propSlotNumber;

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		// The keys are rebuilt from the same converted values, so the object path agrees with the
		// properties instead of keeping the original key values.
		keyProps[0] = new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_DatabaseSystem"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_CommonDatabase"),getCIMObjectPathValue(pInstance,CPN_DEPENDENT));

		// Get CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(), op
						.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns null if the property is missing. A value that is not already a path is cast to
	 * String and parsed. Any failure, such as a non-string value, is printed and also gives null.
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
