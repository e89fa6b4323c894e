/*
 * Wraps a CIM association instance that links a switch port (Antecedent) to a dynamic forwarding
 * entry (Dependent), with a getter and setter for each reference. A WS-Management client triggers
 * typeConversion, which turns string references into CIMObjectPath values and rebuilds the object
 * path with both references as keys. Any other client's instance is stored unchanged. The setters
 * reject null and store each reference with the reference type of the class it points to.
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

public class SwitchPortDynamicForwarding extends CIMBase implements CIM_SwitchPortDynamicForwarding {

	// Class version information
	private static final String mClassVersion = "2.7.0";

	/**
	 * Both properties are references, and together they form the key listed in mKeys.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	private static final String[] mKeys = {
		CPN_ANTECEDENT,
		CPN_DEPENDENT,
	};


	/**
	 * The detection matches the port class: a client whose toString contains WSManClient gets its
	 * instance retyped, and any other client's instance is stored as received.
	 */
	public SwitchPortDynamicForwarding(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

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
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {

		if(pAntecedent == null) {

			throw(new IllegalArgumentException());

		} else {

			// A CIMDataType built from a class name marks the value as a reference to
			// CIM_SwitchPort, the same type that typeConversion uses for this property.
			setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), (Object)pAntecedent);

		}

	}


	@Override
	public CIMObjectPath getAntecedent() {

		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);

	}


	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {

		if(pDependent == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_DynamicForwardingEntry"), (Object)pDependent);

		}

	}


	@Override
	public CIMObjectPath getDependent() {

		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);

	}


	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {

	}


	/*
	 * Rebuilds the instance with typed reference values, since a WS-Management
	 * client may deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Each reference is converted here for the properties and again, by a separate call, for
		// the path keys below, so each string is parsed twice.
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance , CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_DynamicForwardingEntry"), getCIMObjectPathValue(pInstance , CPN_DEPENDENT)),
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		//Reconstruct object path
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance , CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_DynamicForwardingEntry"), getCIMObjectPathValue(pInstance , CPN_DEPENDENT)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key list changes. A reference that failed to parse appears in the path as a
		// null key value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * A CIMObjectPath passes through, and a String is parsed with the CIMObjectPath(String)
	 * constructor. A missing property, a value of another type or text that fails to parse gives
	 * null, and in the last two cases the stack trace is printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
