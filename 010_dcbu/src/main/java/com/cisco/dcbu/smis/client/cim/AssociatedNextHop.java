/*
 * Holds a CIM association from a CIM_RemoteServiceAccessPoint (Antecedent) to a CIM_NextHopRoute
 * (Dependent) and gives getters and setters for both references. On construction, an instance from
 * a WS-Man client passes through typeConversion. That method resolves each reference with
 * getCIMObjectPathValue and derives a copy with path-typed properties and a path whose keys carry
 * the same values. Instances from other clients are stored directly. Every accessor afterwards
 * uses the inherited mCimInstance.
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

public class AssociatedNextHop extends CIMBase implements CIM_AssociatedNextHop {
    private final static String mClassVersion = "2.7.0";
    /**
     * Both entries are key properties, hence the null checks in the setters.
     */
    private final static String[] mKeys = {"Antecedent","Dependent",};

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    public AssociatedNextHop( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        super(pWBEMClient, pCIMInstance);
        // WS-Man is recognised only by the client's toString text. Its references may arrive as
        // strings, so they are normalised to CIMObjectPath before storing.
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

        // The data type is a reference to CIM_RemoteServiceAccessPoint, built from that class
        // name.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // Null when the property is absent. The cast expects a path, which conversion ensures for
        // WS-Man instances.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @throws IllegalArgumentException If a property is set as a key and the value is null.
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_NextHopRoute"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    
    public void initialize( ProviderHandle pHandle )
            throws WBEMException {
    }
    
    private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		CIMProperty<?> propName = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		propList[0] = propName;
		CIMProperty<?> propSlotNumber = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_NextHopRoute"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT));
		propList[1] = propSlotNumber;

		// Any reference that could not be resolved becomes a null-valued property here.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_RemoteServiceAccessPoint"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_NextHopRoute"),getCIMObjectPathValue(pInstance,CPN_DEPENDENT));

		// Get CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything from the original path except its keys is carried over, so host, namespace
		// and class name stay the same.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(), op
						.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * If the property is missing, null is returned. A non-path value is cast to String and parsed.
	 * Any error is printed and null is returned, so a bad reference never stops the constructor.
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
