/*
 * Wraps a CIM association instance whose Antecedent refers to a CIM_Slot and whose Dependent
 * refers to a CIM_PhysicalPackage, with typed getters and setters over the instance CIMBase keeps.
 * The constructor inspects the client. If its toString contains WSManClient, the instance goes
 * through typeConversion, which rebuilds the property values and object path keys as
 * CIMObjectPath. Any other client's instance is kept as given.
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

public class PackageInSlot extends CIMBase implements CIM_PackageInSlot {

	private static final String mClassVersion = "2.6.0";
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	public PackageInSlot(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Detection is a substring test on the client's toString, so only clients whose text
		// contains WSManClient get the conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			//WSMan client instances need their property values converted to the typed form
			typeConversion(pCIMInstance);
        } else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * A null argument throws before anything is written. Otherwise the value is tagged with
	 * CIM_Slot as its reference class.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (null == pAntecedent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (null == pDependent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), pDependent);
	}

	/**
	 * The stored Dependent is cast to CIMObjectPath, so a value of any other type makes this throw
	 * ClassCastException.
	 */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Each key is converted twice, once for the property array and once for the key array, giving
	 * independent CIMProperty objects with equal values. The new path keeps every other part of
	 * the original path, and that original path must not be null.
	 */
	private void typeConversion (CIMInstance pInstance) {
        //Rebuild the properties with values converted to CIMObjectPath
        CIMProperty<?>[] propList = {   new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Slot"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        //Use the converted key values in the object path as well
        setCIMInstance(tempInst.deriveInstance(derivedOP));


    }

	/**
	 * A String holding valid object path text becomes a parsed CIMObjectPath. An Integer value
	 * fails the String cast, prints its stack trace and yields null, and a missing property also
	 * yields null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
                if (property.getValue() instanceof CIMObjectPath) {
                        propertyValue = (CIMObjectPath) property.getValue();
                } else {
                        try {
                        String strValue = (String) property.getValue();
                        propertyValue = new CIMObjectPath(strValue);
                        } catch (Throwable th) {
                        	th.printStackTrace();
                        }
                }
        }
        return propertyValue;

    }
}
