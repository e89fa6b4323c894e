/*
 * Wraps a CIM association instance that links two elements through object-path references, and
 * gives typed access to those two references, which are also its keys. The constructor picks one
 * of two paths. For a client whose text form names WSManClient, typeConversion reads each
 * reference through getCIMObjectPathValue, parsing text into a CIMObjectPath where needed. It then
 * rebuilds both the property values and the key bindings of the object path before installing the
 * instance. For any other client the instance is installed as received. The getters and setters
 * then read the inherited mCimInstance and write through setPropertyValue.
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

public class Spared extends CIMBase implements CIM_Spared{

	private static final String mClassVersion = "2.10.0";
	/**
	 * Same names and order as the key bindings built in typeConversion; getKeyPropertyNames
	 * returns this one array on every call.
	 */
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	public Spared(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is decided only by text in its toString, so a WS-Man client whose string
		// lacks WSManClient would keep untyped values.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
		    setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
	    return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException{
	    // Null is refused before the instance changes, so a reference cannot be cleared through
	    // this setter.
	    if(pAntecedent == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), pAntecedent);

	}

	public CIMObjectPath getAntecedent() {
	    // Casts the stored value; after typeConversion a reference that failed to parse is stored
	    // as null, so this can return null.
	    return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));

	}

	public void setDependent(CIMObjectPath pDependent)  throws IllegalArgumentException{
	    if(pDependent == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);

	}

	public CIMObjectPath getDependent() {
	    return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));

	}

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";


	// Rebuilds the instance with typed property values, since WS-Man may deliver them as strings.
	private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?> propList[] = {

                         new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                         new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
               };

		CIMInstance tempInst =
                pInstance.deriveInstance(propList);
       CIMProperty<?> keyProps[] = {

                         new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                         new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                };
        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps the received path's scheme, host, port, namespace, class name and schema, but
        // swaps in the two parsed references as key bindings.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName()
                                                    );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

	/**
	 * An existing CIMObjectPath is returned unchanged; otherwise the value is cast to String and
	 * parsed by the CIMObjectPath(String) constructor. A missing property gives null. A non-string
	 * value or a failed parse is printed to standard error and also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null!=property) {
	        if (property.getValue() instanceof CIMObjectPath) {
                 propertyValue = (CIMObjectPath)property.getValue();
	        } else {

                try {
                    String strValue = (String)property.getValue();
		            propertyValue = new CIMObjectPath (strValue);
				} catch (Throwable th) {
                    th.printStackTrace();
                }
	        }
	    }
		return propertyValue;
	}
}
