/*
 * Wraps a CIM association instance whose two references, Antecedent and Dependent, are typed as
 * references to CIM_UnitOfWork and together make up the key. The constructor passes the instance
 * to CIMBase. When the client's string form contains "WSManClient", it then runs typeConversion,
 * so both references become CIMObjectPath values in the properties and in the object path keys.
 * Other clients keep the instance as received. Setters reject null before calling
 * setPropertyValue, and getters cast what mCimInstance holds.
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

public class SubUoW extends CIMBase implements CIM_SubUoW {
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String[] mKeys = {
		CPN_ANTECEDENT, 
		CPN_DEPENDENT
	};
	
	public SubUoW(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch depends only on the client's toString text, so any client whose string form
		// lacks that substring keeps whatever value types the server sent.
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
	
	public void setAntecedent(CIMObjectPath pAntecedent) 
		throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, 
			new CIMDataType("CIM_UnitOfWork"), 
			pAntecedent);
	}
	
	/**
	 * The cast expects a CIMObjectPath, which typeConversion supplies on the WS-Man path only when
	 * the value could be parsed.
	 */
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) 
		throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, 
			new CIMDataType("CIM_UnitOfWork"), 
			pDependent);
	}
	
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = { 
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key values come from a second call to getCIMObjectPathValue, so a string value is
		// parsed twice and an unparsable one prints two stack traces and leaves both the property
		// and the key null.
		CIMProperty<?>[] keyProps = { 
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the incoming
		// path; only the key properties are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(), 
			op.getHost(),
			op.getPort(), 
			op.getNamespace(), 
			op.getObjectName(), 
			keyProps,
			op.getXmlSchemaName()
		);

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent or its value cannot be turned into a path; a value
	 * that is already a CIMObjectPath is returned as is, and any Throwable from the cast or parse
	 * is printed and swallowed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					// The value arrives as a string; parse it into an object path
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
