/*
 * Wraps a CIM association instance whose Antecedent refers to a CIM_PhysicalConnector and whose
 * Dependent refers to a CIM_PhysicalPackage, and gives typed getters and setters over the instance
 * kept by CIMBase. The constructor chooses the form of that instance. When the client's toString
 * contains WSManClient, typeConversion rebuilds it so that both references and the object path
 * keys hold CIMObjectPath values. Any other client's instance is stored unchanged. After
 * construction, the getters read the stored instance and the setters write to it.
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

public class PackageInConnector extends CIMBase implements CIM_PackageInConnector {

	private static final String mClassVersion = "2.18.0";
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	/**
	 * The base constructor gets the raw instance first. The branch then sets the stored instance
	 * again, either to the converted copy or to the argument itself.
	 */
	public PackageInConnector(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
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
	 * Null is rejected, so this setter can replace the reference but never clear it.
	 * CIM_PhysicalConnector is passed as the reference class of the value.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (null == pAntecedent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), pAntecedent);
	}

	/**
	 * The cast expects a CIMObjectPath, and a stored value of any other type throws
	 * ClassCastException.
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
	
	/**
	 * Builds two arrays from the same converted values. One replaces the properties on a derived
	 * copy. The other becomes the keys of a new path that copies scheme, host, port, namespace,
	 * class name and XML schema name from the original. The original path is dereferenced without
	 * a check, so the incoming instance must carry one.
	 */
	private void typeConversion (CIMInstance pInstance) {
        //Rebuild the properties with values converted to CIMObjectPath
        CIMProperty<?>[] propList = {   new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        //Use the converted key values in the object path as well
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
	
	/**
	 * A missing property gives null, and a CIMObjectPath value passes through; anything else is
	 * cast to String and parsed. A non-String value or a string the parser rejects is caught, its
	 * stack trace printed, and null returned, so a bad reference does not abort the constructor.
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
