/*
 * Wraps one association instance that links a JDBC resource (Dependent) to its data source
 * (Antecedent). Both ends are held as object-path references, and together they also form the key.
 * As with the resource wrapper, a client whose toString contains "WSManClient" triggers
 * typeConversion, which parses string references into CIMObjectPath values and rebuilds the
 * instance's path from them. Instances from other clients are stored as given.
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
 *  CIM_J2eeJDBCResourceUsesDataSource represents an association between the CIM_J2eeJDBCResource and the CIM_J2eeJDBCDataSource.
 */
public class J2eeJDBCResourceUsesDataSource extends CIMBase 
	implements CIM_J2eeJDBCResourceUsesDataSource
{
	private static final String mClassVersion = "2.8.0";
	/**
	 * Both references together form the key. The array is shared by all instances and must not be
	 * modified.
	 */
	private static final String[] mKeys = {"Dependent", "Antecedent"};
	
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_ANTECEDENT = "Antecedent";

	public J2eeJDBCResourceUsesDataSource(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
			
		if (pWBEMClient.toString().contains("WSManClient"))	{
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);			
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the key properties.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		// The reference type names the class at the far end, so Dependent is typed as a reference
		// to CIM_J2eeJDBCResource.
		setPropertyValue(CPN_DEPENDENT, 
				new CIMDataType("CIM_J2eeJDBCResource"), pDependent);		
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, 
				new CIMDataType("CIM_J2eeJDBCDataSource"), pAntecedent);		
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Converts property values delivered as strings by a WS-Man client into object paths.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList = {new CIMProperty(CPN_DEPENDENT, 
						new CIMDataType("CIM_J2eeJDBCResource"), 
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeJDBCDataSource"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))};
			
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The same two references are parsed again as path keys, so the path and the properties
		// carry equal values. A reference that fails to parse becomes a null key.
		CIMProperty<?>[] keyProps = {new CIMProperty(CPN_DEPENDENT, 
						new CIMDataType("CIM_J2eeJDBCResource"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
						new CIMProperty(CPN_ANTECEDENT, 
								new CIMDataType("CIM_J2eeJDBCDataSource"), 
								getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
						};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The path is set on the property-updated instance, so both changes are kept.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(
			CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A typed reference is kept and a string is parsed as an object path. A value of any
			// other type, or a string the parser rejects, leaves null.
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
