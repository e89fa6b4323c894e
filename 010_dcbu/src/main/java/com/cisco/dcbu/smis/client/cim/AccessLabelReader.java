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
 * Represents CIM_AccessLabelReader
 */

public class AccessLabelReader extends CIMBase implements CIM_AccessLabelReader {

	/** Used to store the classversion of CIM_AccessLabelReader */
	private static final String CLASS_VERSION = "2.6.0";

	/**
	 * An array of properties that hold the key properties of CIM_AccessLabelReader.
	 */
	private static final String mKeys[] = {
		AccessLabelReader.CPN_ANTECEDENT,
    	AccessLabelReader.CPN_DEPENDENT };

	/**
	 * Class Constructor.
	 * 
	 * @param pWBEMClient a wbem client like CIMClient
	 * @param pCIMInstance a CIM Instance
	 */
	public AccessLabelReader(WBEMClient pWBEMClient,	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only a client whose string form contains "WSManClient" gets its references parsed. Any
		// other client's instance is stored as is, so its references must already be CIMObjectPath
		// values.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else			
			this.setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return CLASS_VERSION;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/******************************************************************************/
	// Class Properties
	/******************************************************************************/
	/** The name of the CIM Property Antecedent */
	private static final String CPN_ANTECEDENT = "Antecedent";

	/** The name of the CIM Property Dependent */
	private static final String CPN_DEPENDENT = "Dependent";

	/**	Set the contents of property Antecedent. */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_LabelReader. typeConversion builds this property with the
		// same class name.
		setPropertyValue(
			CPN_ANTECEDENT,
			new CIMDataType("CIM_LabelReader"),
			pAntecedent);
	}

	/**
	 *	Get the contents of property Antecedent.
	 */
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**	Set the contents of property Dependent. */
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_MediaAccessDevice, matching the type used in
		// typeConversion.
		setPropertyValue(
			CPN_DEPENDENT,
			new CIMDataType("CIM_MediaAccessDevice"),
			pDependent);
	}

	/**
	 *	Get the contents of property Dependent.
	 */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to initialize
		
	}

	/**
	 * Rebuilds the instance with typed reference values, since a WS-Man
	 * client may deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Both references are also the class's keys, so each one is parsed twice: once for the
		// instance properties and once for the object path.
		CIMProperty<?>[] propList = {new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
									new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_MediaAccessDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
									};
	 
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		CIMProperty<?>[] keyProps = {new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_MediaAccessDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
				};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced; scheme, host, port, namespace and class come from the
		// received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A CIMObjectPath value passes through; any other value is cast to String and parsed as an
	 * object path. A non-String value or an unparsable string is printed and yields null, which
	 * leaves both that property and that key null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
