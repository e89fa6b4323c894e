/*
 * Wraps a CIM association instance that links a database (Antecedent) to a file (Dependent), and
 * exposes both references as typed CIMObjectPath accessors. The constructor decides how the
 * instance is stored. A WS-Management client's instance first goes through typeConversion, which
 * rebuilds both reference values and the object path keys using getCIMObjectPathValue. Any other
 * client's instance is stored as it is. Getters read mCimInstance, so they see whichever instance
 * the constructor stored.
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

public class DatabaseControlFile extends CIMBase implements CIM_DatabaseControlFile {

	private static final String mClassVersion = "2.10";

	/**
	 * Both references are keys, so these names match the two properties that typeConversion puts
	 * into the rebuilt object path.
	 */
	private static final String[] mKeys = { "Antecedent","Dependent" };
	
// Names of properties - ported from CIM Schema
	 private static final String CPN_ANTECEDENT = "Antecedent";
	 private static final String CPN_DEPENDENT = "Dependent";
	
	public DatabaseControlFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Management clients may deliver property values as strings; convert them to typed values
		if (pWBEMClient.toString().contains("WSManClient")) { 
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


	/**
	 * Antecedent (ref CIM_CommonDatabase)
	 * Qualifiers:
	 * 		Key;
	 * 		Description: The database associated with the control file.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException { 
		// A null reference is refused before anything is written, so the stored value stays
		// unchanged.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT,  new CIMDataType("CIM_CommonDatabase"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() { 
		// The cast expects a CIMObjectPath. After typeConversion the value is either one or null,
		// if the raw value could not be parsed.
		return ((CIMObjectPath)(mCimInstance.getPropertyValue(CPN_ANTECEDENT)));
	}
	
	
	/**
	 * Dependent (ref CIM_LogicalFile)
	 * Qualifiers:
	 * 		Key;
	 * 		Description: The files that compose the database.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT,  new CIMDataType("CIM_LogicalFile"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return ((CIMObjectPath)(mCimInstance.getPropertyValue(CPN_DEPENDENT)));
	}

	
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    
	private void typeConversion(CIMInstance pInstance) {
		// (1.1) - derivedInstance
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalFile"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		// First step: a copy of the instance with both reference properties replaced by their
		// typed forms.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		// (1.2) - derivedInstance + Object Path
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalFile"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps the original scheme, host, port, namespace, class name and XML schema name, and
		// swaps only the key properties for the typed ones.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

		// Putting the rebuilt path on the typed copy makes the instance's properties and its path
		// keys agree.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

    
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		// A missing property gives null. A value that is neither a CIMObjectPath nor a parseable
		// String also gives null, after the caught exception is printed.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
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
