/*
 * Wraps a CIM association instance keyed on two references: Antecedent, a CIM_TemperatureSensor,
 * and Dependent, a CIM_PhysicalPackage. It exposes both through typed accessors over the instance
 * held by CIMBase. For a client whose toString contains WSManClient, the constructor calls
 * typeConversion, which replaces the instance with a copy whose reference values and path keys are
 * parsed into CIMObjectPath. For any other client the received instance is stored directly, and
 * all later reads and writes go to the stored instance.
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

public class PackageTempSensor extends CIMBase implements CIM_PackageTempSensor {

	private static final String mClassVersion = "2.7.0";
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	public PackageTempSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			//WSMan client instances need their property values converted to the typed form
			typeConversion(pCIMInstance);
        } else {
			// Non-WSMan instances are stored without type checks, so the getters depend on the
			// references already being CIMObjectPath values.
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
	 * Null throws instead of being stored, so once set, the Antecedent cannot be emptied through
	 * this class.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (null == pAntecedent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_TemperatureSensor"), pAntecedent);
	}

	/**
	 * The cast fails with ClassCastException if the stored Antecedent is not a CIMObjectPath.
	 */
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (null == pDependent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	private void typeConversion (CIMInstance pInstance) {
        //Rebuild the properties with values converted to CIMObjectPath
        CIMProperty<?>[] propList = {   new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_TemperatureSensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        // The derived copy is an intermediate step. Its path is replaced below, so that the
        // property values and the key values in the path end up agreeing.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // mKeys and this array name the same two properties, and the new path takes its keys only
        // from this array.
        CIMProperty<?>[] keyProps = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_TemperatureSensor"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        //Use the converted key values in the object path as well
        setCIMInstance(tempInst.deriveInstance(derivedOP));


    }

	/**
	 * The try covers both the String cast and the parse. Because it catches Throwable, any
	 * failure, including an Error, ends as a printed stack trace and a null result.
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
