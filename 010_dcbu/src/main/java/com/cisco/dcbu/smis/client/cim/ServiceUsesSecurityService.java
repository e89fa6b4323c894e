/*
 * Wraps one CIM instance of an association that links a security service (Antecedent, typed
 * CIM_SecurityService) to a service that uses it (Dependent, typed CIM_Service). It has typed
 * getters and setters for the two references plus TypeOfDependency and RestartService. The
 * constructor picks which instance to keep. For a WS-Management client it first runs
 * typeConversion, which uses the three private value helpers to turn string values into typed ones
 * and rebuilds the object path keys. For any other client it keeps the instance as given, and the
 * getters read the kept instance and cast its values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ServiceUsesSecurityService extends CIMBase implements CIM_ServiceUsesSecurityService { 
	private static final String mClassVersion = "2.6.0"; 
	/**
	 * Key property names, in the same order that typeConversion puts them into the rebuilt object
	 * path.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" }; 
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
	private static final String CPN_RESTARTSERVICE = "RestartService";

	public ServiceUsesSecurityService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// WS-Management clients may deliver property values as strings, so convert them to typed values
		if (pWBEMClient.toString().contains("WSManClient")) {
    		typeConversion(pCIMInstance);
    	}
    	else {
    		setCIMInstance(pCIMInstance);
    	}
	}

	public String getClassVersion() { return mClassVersion; }

	public String[] getKeyPropertyNames() { return mKeys; }

	/**
	 * Each setter rejects null with IllegalArgumentException before writing, so a property cannot
	 * be cleared through these methods. The reference setters tag the value with the class named
	 * in the association's role.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SecurityService"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
	    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Service"), pDependent);
	}

	public CIMObjectPath getDependent() {
	    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency) throws IllegalArgumentException {
		if (pTypeOfDependency == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, pTypeOfDependency);
	}

	public UnsignedInteger16 getTypeOfDependency() {
	    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFDEPENDENCY);
	}

	public void setRestartService(Boolean pRestartService) throws IllegalArgumentException {
		if (pRestartService == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, pRestartService);
	}

	public Boolean getRestartService() {
	    return (Boolean) mCimInstance.getPropertyValue(CPN_RESTARTSERVICE);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Builds typed copies of all four properties and derives a new instance from them. It then
	 * gives that instance an object path whose keys are the converted Antecedent and Dependent
	 * references instead of the incoming keys. Scheme, host, port, namespace, class name and
	 * schema name are carried over from the incoming path. A property that is absent or fails to
	 * convert is still included, with a null value.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = 
		{		
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SecurityService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)),
				new CIMProperty(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RESTARTSERVICE)),
		};
		
		// This instance has the typed properties but still the incoming path; the path is replaced
		// below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values are converted a second time by the same helper, so they equal the
		// Antecedent and Dependent values placed in propList.
		CIMProperty<?>[] keyProps =
		{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SecurityService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An existing CIMObjectPath value is returned unchanged; any other value is cast to String and
	 * parsed with the CIMObjectPath(String) constructor. A missing property gives null. A failed
	 * cast or parse is printed and also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		@SuppressWarnings("unchecked")
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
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
	
	/**
	 * Same pattern for uint16: an UnsignedInteger16 value is returned unchanged, and a string such
	 * as "3" is parsed into 3. A string that cannot be parsed as a uint16, for example "abc",
	 * throws inside the try and leaves the result null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		@SuppressWarnings("unchecked")
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Boolean(String) is true only for "true" in any letter case. Strings such as "yes" or "1" give
	 * false, and a null string gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		@SuppressWarnings("unchecked")
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
