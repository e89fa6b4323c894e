/*
 * Wraps one CIM instance of an association whose two keys, Antecedent and Dependent, are object
 * paths typed as CIM_LabelReader and CIM_PickerElement. The constructor either stores the instance
 * as given, or, for a client whose string form contains WSManClient, rebuilds it through
 * typeConversion. That method uses getCIMObjectPathValue to turn each reference into a
 * CIMObjectPath. Setters reject null and write through the inherited setPropertyValue, and getters
 * cast whatever value the instance holds.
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

public class PickerLabelReader extends CIMBase implements CIM_PickerLabelReader {

	private static final String mClassVersion = "2.6.0";
	/**
	 * Both association references form the key, and typeConversion rebuilds the object path with
	 * exactly these two bindings.
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent",};
	
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	/**
	 * Constructor.
	 */
	public PickerLabelReader(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// instances obtained through a WSManClient need their property values converted to the proper types
		if( pWBEMClient.toString().contains("WSManClient")){
			// The instance handed to super is replaced here by a derived copy whose two references
			// are CIMObjectPath objects rather than their string forms.
			this.typeConversion(pCIMInstance);
		} else {
			// Any client other than WSMan keeps the instance unchanged.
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
		if(null == pAntecedent) throw new IllegalArgumentException();
		// Uses the same reference type, CIM_LabelReader, that typeConversion assigns to this
		// property, so set and converted values carry one type.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType( "CIM_LabelReader"), pAntecedent );
	}

	@Override
	public CIMObjectPath getAntecedent() {
		
		// The cast is unchecked, so a stored value of any type other than CIMObjectPath throws
		// ClassCastException.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if(null == pDependent) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType( "CIM_PickerElement"), pDependent );
	}

	@Override
	public CIMObjectPath getDependent() {
		
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// rebuilds the instance with typed property values and typed key bindings
    private void typeConversion(CIMInstance pInstance) {

        // fix property list with proper type
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PickerElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        // deriveInstance returns a new instance, so pInstance itself is left as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // fix keybindings and object path
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_LabelReader"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PickerElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path copies scheme, host, port, namespace, class name and schema name from the
        // original and swaps in the two typed reference keys. The second deriveInstance attaches
        // it.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        tempInst = tempInst.deriveInstance(derivedOP);       
        this.setCIMInstance(tempInst);
    }
    
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {

    	CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// A value already of type CIMObjectPath passes through, and anything else is treated
        	// as the string form of a path.
        	if(property.getValue()instanceof CIMObjectPath){
        		propertyValue = (CIMObjectPath)property.getValue();
        	}else{
        		try {
        			String strValue;
        			strValue = (String)property.getValue();
        			propertyValue = new CIMObjectPath(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
}
