/*
 * Holds a CIM instance linking a software element (Antecedent) to a service (Dependent), with both
 * references forming the key. For a client whose string form contains "WSManClient", the
 * constructor runs typeConversion. That method reads each reference through getCIMObjectPathValue,
 * parsing strings into CIMObjectPath, and stores a rebuilt instance with a matching key path. For
 * other clients the instance is stored untouched, and getters cast the stored values back out.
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
 * Java class for CIM_SoftwareElementServiceImplementation.
 */
public class SoftwareElementServiceImplementation extends CIMBase implements CIM_SoftwareElementServiceImplementation {

	private static final String mClassVersion = "2.6.0";
	/**
	 * These names match the key bindings written by typeConversion.
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	
    public SoftwareElementServiceImplementation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Only this substring of toString selects conversion.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	

	//----------------------- CIM_SoftwareElementServiceImplementation -----------------------
	
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected, so a reference cannot be cleared through this setter.
		if(pAntecedent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareElement"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent() {
        // Returns null after a failed conversion, and throws ClassCastException if a stored value
        // of another type was never converted.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if(pDependent==null) {
			throw new IllegalArgumentException();
		}
		// Dependent is typed here as a CIM_Service reference.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Service"), pDependent);
	}
	
	public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}


	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}


    /**
     * Rebuilds the instance with typed property values and key properties,
     * for clients that may deliver the values as strings.
     */
    private void typeConversion(CIMInstance pInstance) {

        // Strings are parsed here and again for the key list below, and an unparsable reference
        // becomes a property with a null value.
        CIMProperty<?> propList[] = {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareElement"),
                            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
                            getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        // deriveInstance yields a new instance, and pInstance keeps its original values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?> keyProps[] = {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareElement"),
                            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
                            getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key bindings differ from the incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());

        // Storing the instance derived from tempInst keeps the typed properties together with the
        // typed keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * This method returns a CIMObjectPath value, given a CIM Instance and the
     * name of the CIMProperty.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        // A missing property gives null without any parsing.
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Non-string values fail the cast above and malformed strings fail here; the
                    // catch prints the trace and null is returned.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
