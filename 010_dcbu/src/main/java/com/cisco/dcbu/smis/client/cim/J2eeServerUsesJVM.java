/*
 * Wraps a CIM dependency association in which the Antecedent references a CIM_J2eeJVM and the
 * Dependent references a CIM_J2eeServer. Typed accessors read and write the instance kept by the
 * base class. For clients whose toString contains "WSManClient", the constructor runs
 * typeConversion. That rebuilds the instance so both ends are reference-typed paths and also form
 * its object-path keys. Other clients' instances are stored unchanged.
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

public class J2eeServerUsesJVM extends CIMBase implements CIM_J2eeServerUsesJVM
{
	private static final String mClassVersion = "2.8.0";
	private static final String[] mKeys = {"Antecedent","Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructor
	 */
	public J2eeServerUsesJVM(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Matching on the client's string form selects the conversion path, where reference values
		// may arrive as strings.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

	/**
	 * Sets the value of the Antecedent.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if(pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The data type names CIM_J2eeJVM, so the Antecedent is stored as a reference to that
		// class.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeJVM"), pAntecedent);
	}
	
	/**
	 * Retrieves the value of Antecedent.
	 * 
	 * @return The value of Antecedent.
	 */
	@Override
	public CIMObjectPath getAntecedent(){
		// Throws ClassCastException if the stored value is a string left unconverted.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	/**
	 * Sets the value of the Dependent.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if(pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_J2eeServer"), pDependent);
	}
	
	/**
	 * Retrieves the value of Dependent.
	 * 
	 * @return The value of Dependent.
	 */
	@Override
	public CIMObjectPath getDependent(){
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * First derives an instance whose two properties carry parsed, reference-typed paths. Then it
	 * attaches an object path built from the original path's scheme, host, port, namespace, class
	 * name and schema name, with the converted references as keys. The getters and the instance's
	 * identity therefore agree on the same values.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeJVM"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The values are read from pInstance again rather than reused. A value that fails to parse
		// is null here as well as in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeJVM"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Produces a path for the named property: the value itself if it already is one, otherwise a
	 * path parsed from its string. The result is null for a missing property or a failed parse.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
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
