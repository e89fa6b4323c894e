/*
 * Wraps a CIM association instance keyed by two references, Antecedent typed as CIM_Door and
 * Dependent typed as CIM_PhysicalElement. For a client whose toString contains "WSManClient", the
 * constructor passes the instance through typeConversion, which turns each reference into a
 * CIMObjectPath, whether it came as a path or as a string, and rebuilds the properties and the
 * object path's keys from those values. Any other client's instance is stored unchanged. Getters
 * cast the stored values to CIMObjectPath, and setters reject null.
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

public class DoorAccessToPhysicalElement extends CIMBase implements CIM_DoorAccessToPhysicalElement {

	/*
	 * *********************************************************************************
	 * 
	 * CLASS CONSTANTS
	 * 
	 * *********************************************************************************
	 */
    private static final String mClassVersion = "2.6.0";
    // @formatter:off
    private static final String[] mKeys = {
    	"Antecedent",
    	"Dependent"
    };
    // @formatter:on

	/*
	 * *********************************************************************************
	 * 
	 * INSTANCE CONSTANTS
	 * 
	 * *********************************************************************************
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/*
	 * *********************************************************************************
	 * 
	 * CONSTRUCTORS
	 * 
	 * *********************************************************************************
	 */
	public DoorAccessToPhysicalElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
        
        // Detection rests only on the client's toString text; without "WSManClient" no conversion
        // happens, so the references must already be CIMObjectPath values for the getters' casts
        // to hold.
        if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}		
	}

    /*
	 * *********************************************************************************
	 * 
	 * PUBLIC INTERFACE
	 * 
	 * *********************************************************************************
	 */    
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

	/*
	 * Antecedent
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Door"), pAntecedent);
	}	
	
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/*
	 * Dependent
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_PhysicalElement, the same class name typeConversion uses,
		// so the Dependent type agrees whichever route stored it.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalElement"), pDependent);
	}	
	
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    
    /*
	 * *********************************************************************************
	 * 
	 * PRIVATE INTERFACE
	 * 
	 * *********************************************************************************
	 */

    /**
	 * When using WSMan, some property (i.e. 'number' types) arrives as String. A Type Conversion is needed to ensure some
	 * properties are retrieved in the appropriate type.
	 * 
     * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
    	CIMObjectPath value1, value2;
    	CIMDataType ct1, ct2;
		// Each reference is converted through getCIMObjectPathValue; an unconvertible one is
		// stored as null in both the property and the key.
		value1 = getCIMObjectPathValue(pInstance, CPN_ANTECEDENT);
		ct1 = new CIMDataType("CIM_Door");
		value2 = getCIMObjectPathValue(pInstance, CPN_DEPENDENT);
		ct2 = new CIMDataType("CIM_PhysicalElement");
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, ct1, value1),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, ct2, value2),
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys call getCIMObjectPathValue afresh rather than reusing value1 and value2, so
		// each string is converted once more into its own path object.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, ct1, getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, ct2, getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		// Everything but the keys is copied from the received path: scheme, host, port, namespace,
		// class name and XML schema name.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());

		// The new path is applied to the retyped copy, and that copy alone is what setCIMInstance
		// receives.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null for a missing property, returns a CIMObjectPath value unchanged, and otherwise
	 * hands the value as text to the CIMObjectPath(String) constructor.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null == property)
			return propertyValue;
		
		if (property.getValue() instanceof CIMObjectPath) {
			propertyValue = (CIMObjectPath)property.getValue();	
		}
		else {
			// A non-String value breaks the cast and a string the constructor rejects throws; the
			// Throwable is printed and null comes back.
			try{
				String strValue = (String) property.getValue();
				propertyValue = new CIMObjectPath(strValue);
			}
			catch(Throwable th){
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
}
