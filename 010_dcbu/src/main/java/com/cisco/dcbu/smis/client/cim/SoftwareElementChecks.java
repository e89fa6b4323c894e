/*
 * Wraps a CIM instance that links a software element to a check, exposing two reference keys and a
 * 16-bit phase through typed getters and setters that reject null. The constructor decides once
 * how the instance is stored. For a client whose string form contains "WSManClient", it runs
 * typeConversion, which reads each property through the two value helpers, turns string values
 * into CIMObjectPath or UnsignedInteger16, and rebuilds both the instance and its object path. For
 * any other client the instance is kept as given. The getters read whatever that step stored, so a
 * value the helpers could not convert comes back as null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Java class for CIM_SoftwareElementChecks.
 */
public class SoftwareElementChecks extends CIMBase implements CIM_SoftwareElementChecks {

	private static final String mClassVersion = "2.6.0";
	/**
	 * These are the keys reported by getKeyPropertyNames, and typeConversion puts the same two
	 * into the rebuilt object path, while Phase stays an ordinary property.
	 */
	private static final String[] mKeys = {"Element", "Check"};

	private static final String CPN_ELEMENT = "Element";
	private static final String CPN_CHECK = "Check";
	private static final String CPN_PHASE = "Phase";

	
    /**
     * The choice rests on a substring of the client's toString, and both branches end by handing
     * an instance to setCIMInstance.
     */
    public SoftwareElementChecks(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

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
	

	//----------------------- CIM_SoftwareElementChecks -----------------------
	
	public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
		// Null is rejected, so a setter can replace a value but never clear it.
		if(pElement==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_SoftwareElement"), pElement);
	}
	
	/**
	 * The cast throws ClassCastException if the stored value is not a CIMObjectPath; only the
	 * WSMan branch converts values first.
	 */
	public CIMObjectPath getElement() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
	}

	public void setCheck(CIMObjectPath pCheck) throws IllegalArgumentException {
		if(pCheck==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHECK, new CIMDataType("CIM_Check"), pCheck);
	}
	
	public CIMObjectPath getCheck() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_CHECK);
	}

	public void setPhase(UnsignedInteger16 pPhase) throws IllegalArgumentException {
		if(pPhase==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PHASE, CIMDataType.UINT16_T, pPhase);
	}
	
	public UnsignedInteger16 getPhase() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PHASE);
	}


	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}


    /**
     * Rebuilds the instance with typed property values and key properties,
     * for clients that may deliver the values as strings.
     */
    private void typeConversion(CIMInstance pInstance) {

        // A value that cannot be converted leaves its property null instead of aborting; for
        // example, a Phase of "3" becomes UnsignedInteger16 3.
        CIMProperty<?> propList[] = {
            new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_SoftwareElement"),
                            getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
            new CIMProperty(CPN_CHECK, new CIMDataType("CIM_Check"),
                            getCIMObjectPathValue(pInstance, CPN_CHECK)),
            new CIMProperty(CPN_PHASE, CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_PHASE))
        };

        // deriveInstance returns a new instance, and pInstance itself is left unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Only Element and Check become path keys, matching mKeys; the helpers run again, so
        // string values are parsed twice.
        CIMProperty<?> keyProps[] = {
            new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_SoftwareElement"),
                            getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
            new CIMProperty(CPN_CHECK, new CIMDataType("CIM_Check"),
                            getCIMObjectPathValue(pInstance, CPN_CHECK))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // incoming path, and only the key bindings change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * This method returns a CIMObjectPath value, given a CIM Instance and the
     * name of the CIMProperty.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A non-string value makes this cast throw, and the catch treats that like a
                    // parse failure, giving null.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * This method returns a UnsignedInteger16 value, given a CIM Instance and the
     * name of the CIMProperty.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // UnsignedInteger16 accepts 0 to 65535, so "65535" converts while "70000"
                    // throws and ends as null through the catch.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
