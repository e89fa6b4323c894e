/*
 * Wraps a CIM association instance that links an access-control-information reference (Antecedent)
 * to an authorization-service reference (Dependent), with typed getters and setters that reject
 * null. If the client's string form names a WS-Man client, the constructor rebuilds the instance
 * so that both properties and the object path keys hold typed CIMObjectPath values. Otherwise it
 * stores the instance as given.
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

public class AuthorizedUse extends CIMBase implements CIM_AuthorizedUse {
	private final static String mClassVersion = "2.8.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String[] mKeys = new String[] {CPN_ANTECEDENT, CPN_DEPENDENT};
	
	public AuthorizedUse(WBEMClient wbemClient, CIMInstance cimInstance) {
		super(wbemClient, cimInstance);
		
		// The test matches the client's toString text, not its class.
		if (wbemClient.toString().contains("WSManClient"))
			typeConversion(cimInstance);
		else
			this.setCIMInstance(cimInstance);	
	}
	
	public String getClassVersion() {       
        return mClassVersion;
    }
	
    public String[] getKeyPropertyNames(){
        return mKeys;
    }
	
	public void setAntecedent (CIMObjectPath value) throws IllegalArgumentException {
		if (value == null) {
			throw new IllegalArgumentException ();
		}

		this.setPropertyValue (CPN_ANTECEDENT, new CIMDataType ("CIM_AccessControlInformation"), value);
	}
	
	public CIMObjectPath getAntecedent () {
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath, for
		// example a raw string.
		return (CIMObjectPath) mCimInstance.getPropertyValue (CPN_ANTECEDENT);
	}
	
	public void setDependent (CIMObjectPath value) throws IllegalArgumentException  {
		if (value == null) {
			throw new IllegalArgumentException ();
		}

		this.setPropertyValue (CPN_DEPENDENT, new CIMDataType ("CIM_AuthorizationService"), value);
	}
	
	public CIMObjectPath getDependent () {
		return (CIMObjectPath) mCimInstance.getPropertyValue (CPN_DEPENDENT);
	}
	
	public void initialize(ProviderHandle handle) throws WBEMException {		
	}
	
	private void typeConversion (CIMInstance cimInstance) {
		CIMProperty<?>[] propList =new CIMProperty[] {

				new CIMProperty (CPN_ANTECEDENT, new CIMDataType ("CIM_AccessControlInformation"),
						getCIMObjectPathValue (cimInstance, CPN_ANTECEDENT)),
				new CIMProperty (CPN_DEPENDENT, new CIMDataType ("CIM_AuthorizationService"),
								getCIMObjectPathValue (cimInstance, CPN_DEPENDENT)),
		};

				
		// The derived instance takes these two typed properties in place of the originals.
		CIMInstance tempInst = cimInstance.deriveInstance(propList);
		
		// The key properties are built again with the same converted values, so the rebuilt object
		// path keys match the instance properties.
		CIMProperty<?>[] keyProps =new CIMProperty[] {
				new CIMProperty (CPN_ANTECEDENT, new CIMDataType ("CIM_AccessControlInformation"),
						getCIMObjectPathValue (cimInstance, CPN_ANTECEDENT)),
				
				new CIMProperty (CPN_DEPENDENT, new CIMDataType ("CIM_AuthorizationService"),
						getCIMObjectPathValue (cimInstance, CPN_DEPENDENT)),
		};

		
		
		CIMObjectPath op = cimInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The instance is derived a second time to attach the rebuilt path; the parameter is
		// reassigned before it is stored.
		cimInstance = tempInst.deriveInstance(derivedOP);
		this.setCIMInstance(cimInstance);   
	}
	
	/**
	 * Returns null when the property is absent or its string value cannot be parsed. The failure
	 * is printed and swallowed, so the property ends up holding null.
	 */
	private CIMObjectPath getCIMObjectPathValue (CIMInstance cimInstance, String property) {
		CIMObjectPath val = null;
		CIMProperty<?> cimProp;
		if ((cimProp = cimInstance.getProperty(property)) != null) {
			if (cimProp.getValue() instanceof CIMObjectPath) {
				val = (CIMObjectPath)cimProp.getValue();
			}
			else {
				try {
					val = new CIMObjectPath ((String)cimProp.getValue());
				}
				catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		
		return val;	
	}	

}
