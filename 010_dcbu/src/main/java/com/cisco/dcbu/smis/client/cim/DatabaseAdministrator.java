/*
 * Wraps a CIM association instance whose only two properties, Antecedent and Dependent, are both
 * key references to other CIM objects. The setters reject null and store each path as a reference
 * typed to its target class, CIM_CommonDatabase or CIM_UserEntity. When the client's toString
 * contains "WSManClient", typeConversion parses both references from their string forms and
 * rebuilds the object path from them; other clients keep the instance as received.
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

public class DatabaseAdministrator extends CIMBase implements CIM_DatabaseAdministrator {
	/*
	 * Data members.
	 */
	private final static String mClassVersion = "2.7.0";

	/**
	 * Static constants [properties].
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * The two reference names are also the whole key set. typeConversion therefore uses the same
	 * two values for the instance properties and for the object path.
	 */
	private final static String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT };
	
	/*
	 * Constructors.
	 */
	public DatabaseAdministrator(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// As in the other wrappers, both branches end with setCIMInstance, either directly or at
		// the end of typeConversion.
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients deliver mistyped property values, so convert them
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/*
	 * Method - getClassVersion().
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/*
	 * Method - getKeyPropertyNames().
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/*
	 * Methods for handling the various CIM properties.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// new CIMDataType with a class name creates a reference type to that class, so Antecedent
		// must point to a CIM_CommonDatabase and Dependent to a CIM_UserEntity.
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_CommonDatabase"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UserEntity"), pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	/*
	 * Method - initialize().
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Each reference is resolved twice, once for propList and once for keyProps. An unparsable
	 * value therefore prints two stack traces and becomes null both in the instance and in the
	 * path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		/* 
		 * This is for the case of the client connecting via WS-Man. 
		 * Correct type mismatches of the received properties and rebuild
		 * the object path with properly typed key properties.
		 */
		CIMProperty<?> [] propList = new CIMProperty<?> [] {
				new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),				
				new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_UserEntity"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?> [] keyProps = new CIMProperty<?> [] {
				new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),				
				new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_UserEntity"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced; scheme, host, port, namespace, class name and XML schema
		// name are copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A missing property gives null. An existing CIMObjectPath value is returned as is. A String
	 * is parsed into a path. A value of any other type, or text the constructor rejects, is
	 * printed and gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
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
