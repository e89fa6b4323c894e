/*
 * Wraps a CIM association instance that links an administrative-distance object (Antecedent) to a
 * BGP service (Dependent), both held as object-path references. The constructor picks one of two
 * paths. For a WS-Management client, typeConversion rebuilds the incoming instance, parsing text
 * references into CIMObjectPath values both in the properties and in the keys of the object path,
 * and then stores the result. For any other client the instance is stored as received. The typed
 * getters and setters then read and write that stored instance through the CIMBase members.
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

public class BGPAdminDistance extends CIMBase implements CIM_BGPAdminDistance {
	private final static String mClassVersion = "2.6.0";
	/**
	 * Both references form the key, so Antecedent and Dependent appear both as properties and in
	 * the rebuilt object path.
	 */
	private final static String[] mKeys = { "Antecedent", "Dependent", };
	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";

	public BGPAdminDistance(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests on the client's toString text containing WSManClient; a client whose
		// toString lacks that text skips conversion even if its values arrive as text.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	
	@Override
	public String getClassVersion() { return mClassVersion; }
	@Override
	public String[] getKeyPropertyNames() { return mKeys; }

	@Override
	public void setAntecedent( 
			CIMObjectPath pAntecedent) throws IllegalArgumentException 
	{
		if(pAntecedent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AdministrativeDistance"), pAntecedent);
	}
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	@Override
	public void setDependent( 
			CIMObjectPath pDependent) throws IllegalArgumentException 
	{
		if(pDependent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPService"), pDependent);
	}
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = {
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_AdministrativeDistance"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_BGPService"),getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = {
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_AdministrativeDistance"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_BGPService"),getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				
		};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),
			op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * A value that is neither a CIMObjectPath nor a String fails the cast, and the catch turns any
	 * failure into a printed stack trace and a null result, so construction continues with a null
	 * reference.
	 */
	private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if( null != property ) {
			if (property.getValue() instanceof CIMObjectPath ) {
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
