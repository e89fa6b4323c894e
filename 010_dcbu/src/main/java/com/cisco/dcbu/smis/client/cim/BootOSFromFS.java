/*
 * Wraps one CIM_BootOSFromFS association instance whose two keys are references: Antecedent to a
 * CIM_FileSystem and Dependent to a CIM_OperatingSystem. The constructor keeps the instance as
 * given unless the client's toString contains WSManClient. In that case typeConversion rebuilds
 * both properties and the object path with typed references. Setters reject null, and getters cast
 * the stored value to CIMObjectPath.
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
 * This class is the implementation of the CIM_BootOSFromFS class.
 *
 */
public class BootOSFromFS extends CIMBase implements CIM_BootOSFromFS {

	//-------------------------------------------------
	//	Constants
	//-------------------------------------------------

	/* Class version.
	 *
	 */
	private static final String mClassVersion = "2.6.0";

	/* Names of key properties.
	 *
	 */
	private static final String[] mKeys = new String[]{
		"Antecedent",
		"Dependent"
	};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	//-------------------------------------------------
	//	Constructors
	//-------------------------------------------------

	/**
	 * Constructor.
	 *
	 */
	public BootOSFromFS(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}


	//-------------------------------------------------
	//	Accessor Methods
	//-------------------------------------------------

	/**
	 * Return the value of mClassVersion.
	 *
	 */
	public String getClassVersion() {
		return(mClassVersion);
	}

	/**
	 * Return the value of mKeys.
	 *
	 */
	public String[] getKeyPropertyNames() {
		return(mKeys);
	}

	/**
	 * Set the value of Antecedent.
	 *
	 */
	public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if(pAntecedent == null) {
			throw(new IllegalArgumentException());
		}
		// The data type is a reference to CIM_FileSystem, the same type typeConversion gives this
		// property.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_FileSystem"), pAntecedent);
	}

	/**
	 * Get the value of Antecedent.
	 *
	 */
	public CIMObjectPath getAntecedent() {
		// A stored value of any other type fails here with ClassCastException.
		return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
	}

	/**
	 * Set the value of Dependent.
	 *
	 */
	public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException {
		if(pDependent == null) {
			throw(new IllegalArgumentException());
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_OperatingSystem"), pDependent);
	}

	/**
	 * Get the value of Dependent.
	 *
	 */
	public CIMObjectPath getDependent() {
		return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
	}

	//-------------------------------------------------
	//	Public Methods
	//-------------------------------------------------

	public void initialize(final ProviderHandle pHandle) throws WBEMException {

	}


	//-------------------------------------------------
	//	Private Methods
	//-------------------------------------------------

	/* Rebuilds the instance with typed reference properties and a key-based object path (used for WS-Man clients). */
	private void typeConversion(CIMInstance pInstance) {
		// Both references are re-read as CIMObjectPath values and given their reference types,
		// then written into the derived instance so its property values match the key path built
		// next.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_FileSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_OperatingSystem"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);		
		// The same two references form the key list of the new path; a missing or unparsable value
		// yields a null key value rather than an exception.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_FileSystem"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_OperatingSystem"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());				
		// The stored instance combines the retyped properties with a path that copies scheme,
		// host, port, namespace, class name and XML schema name from the original.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values already typed as references are used as they are; anything else is cast to
			// String and parsed by the CIMObjectPath string constructor.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				try {
					String strValue =  (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// A non-string value or a string the constructor rejects is printed and leaves
					// the result null, so callers get null instead of an exception.
					th.printStackTrace();	
				}
			}
		}
		return propertyValue;
	}
}
