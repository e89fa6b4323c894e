/*
 * Wraps a CIM association instance linking two chassis, with typed getters and setters for its two
 * reference keys, Antecedent and Dependent, both references to CIM_Chassis. When the client's
 * toString contains "WSManClient", the constructor runs typeConversion, which turns string values
 * into object paths and rebuilds the instance's object path from those two keys. For other clients
 * the instance is kept as given. The getters cast whatever the stored instance holds.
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

public class Docked extends CIMBase implements CIM_Docked {

	private static final String mClassVersion = "2.6.0";

	/**
	 * Both keys are chassis references, in the same order as the key list typeConversion builds;
	 * getKeyPropertyNames returns this shared array itself.
	 */
	private static final String[] mKeys = { 
		"Antecedent",
		"Dependent"
	};
	
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	public Docked(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
		
		super(pWBEMClient, pCIMInstance);
		// Detection uses only the client's string form; exactly one branch sets the instance the
		// accessors later read.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.Docked#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return(mClassVersion);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.Docked#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return(mKeys);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.Docked#setAntecedent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected before the inherited setPropertyValue; both setters use the CIM_Chassis
		// reference type and differ only in the property they write.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Chassis"), pAntecedent);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.Docked#getAntecedent()
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		// The cast works when the value is a CIMObjectPath, as typeConversion ensures for WS-Man
		// clients; an absent property yields null.
		return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.Docked#setDependent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Chassis"), pDependent);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.Docked#getDependent()
	 */
	@Override
	public CIMObjectPath getDependent() {
		return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
	}

	/**
	 * Empty body, so calling it has no effect on this object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	/**
	 * Rebuilds the instance with properly typed values when the client is a WS-Man client.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create property list
		CIMProperty<?>[] propList = { 
				new CIMProperty<Object>(CPN_ANTECEDENT,
						new CIMDataType("CIM_Chassis"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT,
						new CIMDataType("CIM_Chassis"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		// create new instance
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// create object path list
		CIMProperty<?>[] keyProps = { 
				new CIMProperty<Object>(CPN_ANTECEDENT,
						new CIMDataType("CIM_Chassis"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT,
						new CIMDataType("CIM_Chassis"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		// create new object path with key list
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps scheme, host, port, namespace, class name and XML schema name from
		// the original path but replaces its keys with the converted Antecedent and Dependent
		// references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Only the instance derived from tempInst with the rebuilt path is stored, so both its
		// properties and its path hold object paths.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * A value that is already a CIMObjectPath is returned as it is; otherwise it is treated as a
	 * string and a path is built from it. An absent property gives null, and a non-string value or
	 * a string the constructor rejects is caught and printed, giving null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = ((CIMObjectPath) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
