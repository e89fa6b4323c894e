/*
 * Gives typed access to the two reference properties, Antecedent and Dependent, of an association
 * CIM instance held in inherited CIMBase state; together they form its key. When the client's
 * toString mentions WSManClient, typeConversion parses string values into CIMObjectPath objects
 * with getCIMObjectPathValue. It sets them both as properties and as the object path keys, then
 * stores the rebuilt instance. Instances from other clients are stored unchanged. Setters reject
 * null and tag each reference with the class name it refers to.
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
 * This class extends the generic CIMBase class and implements the 
 * {@link CIM_IKESecretIsNamed} interface.
 */

public class IKESecretIsNamed extends CIMBase implements
		CIM_IKESecretIsNamed {

	private static final String Antecedent = "Antecedent";
	private static final String Dependent = "Dependent";

	private static final String mClassVersion = "2.6.0";
	private static final String[] mKeys = {
		Antecedent,
		Dependent,
	};

	/**
	 * Constructor with parameters
	 *  
	 * @param pWBEMClient the WBEM client used to perform operations
	 * @param pCIMInstance the CIM instance
	 */
	public IKESecretIsNamed(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);	
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;	
	}
	
	@Override
	public void setAntecedent( CIMObjectPath pAntecedent ) throws IllegalArgumentException {
		if( pAntecedent == null ) {
			throw new IllegalArgumentException();
		}
		// A CIMDataType built from a class name is a reference type. typeConversion uses the same
		// class names, so both paths type the property alike.
		setPropertyValue( Antecedent, new CIMDataType("CIM_SharedSecretService"), pAntecedent );
	}
	
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue( Antecedent );
	}
	
	@Override
	public void setDependent( CIMObjectPath pDependent ) throws IllegalArgumentException {
		if( pDependent == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( Dependent, new CIMDataType("CIM_NamedSharedIKESecret"), pDependent );
	}
	
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue( Dependent );
	}
	
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}
	
	//Converts property values received through a WSMan client into their CIM types and rebuilds the object path keys
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>(Antecedent, new CIMDataType("CIM_SharedSecretService"), getCIMObjectPathValue(pInstance, Antecedent)),
            new CIMProperty<CIMObjectPath>(Dependent, new CIMDataType("CIM_NamedSharedIKESecret"), getCIMObjectPathValue(pInstance, Dependent)),
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Calls getCIMObjectPathValue again rather than reusing propList, so each string value is
		// parsed twice and a failed parse prints two stack traces.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
            new CIMProperty<CIMObjectPath>(Antecedent, new CIMDataType("CIM_SharedSecretService"), getCIMObjectPathValue(pInstance, Antecedent)),
            new CIMProperty<CIMObjectPath>(Dependent, new CIMDataType("CIM_NamedSharedIKESecret"), getCIMObjectPathValue(pInstance, Dependent)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value that is already a CIMObjectPath is returned as is, and a string is parsed by the
	 * CIMObjectPath(String) constructor. Any failure, including a non-String value failing the
	 * cast, prints a stack trace and leaves null. That null then also becomes a null key in the
	 * rebuilt path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property  = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();	
			} else {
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
