/*
 * Wraps an association that links a diagnostic test to a diagnostic setting, with getters and
 * setters for its two references, Element and Setting, that read from and write to the held
 * instance. The constructor checks whether the connection's text form contains "WSManClient": if
 * so, typeConversion rebuilds the instance so both references and the object path keys hold
 * CIMObjectPath values; otherwise the given instance is stored as is. Setters reject null with
 * IllegalArgumentException before writing.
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

public class DiagnosticSettingForTest extends CIMBase implements
		CIM_DiagnosticSettingForTest {
	private static final String mClassVersion = "2.9.0";
	/**
	 * Both references together form the key, matching the key properties that typeConversion puts
	 * into the rebuilt object path.
	 */
	private static final String[] mKeys = { "Element", "Setting" };

	private static final String CPN_ELEMENT = "Element";
	private static final String CPN_SETTING = "Setting";

	public DiagnosticSettingForTest(WBEMClient mConn, CIMInstance pCIMInstance) {
		super(mConn, pCIMInstance);
		//WS-Man clients may deliver property values that need type conversion
		if(mConn.toString().contains("WSManClient"))
			this.typeConversion(pCIMInstance);
		else
			this.setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/** The Test */
	public void setElement(CIMObjectPath pElement)
			throws IllegalArgumentException {
		if (pElement == null) {
			throw new IllegalArgumentException();
		}
		// This is a reference type naming the class the path must point to, the same type
		// typeConversion gives this property.
		setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_DiagnosticTest"), pElement);
	}

	/** The Test */
	public CIMObjectPath getElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
	}

	/** The test setting */
	public void setSetting(CIMObjectPath pSetting)
			throws IllegalArgumentException {
		if (pSetting == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SETTING, new CIMDataType("CIM_DiagnosticSetting"), pSetting);
	}

	/** The test setting */
	public CIMObjectPath getSetting() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SETTING);
	}

	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
    private void typeConversion(CIMInstance pCIMInstance) {
    	//convert reference properties that may arrive as strings
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty<CIMObjectPath>(CPN_ELEMENT,new CIMDataType("CIM_DiagnosticTest"),
            		getCIMObjectPathValue(pCIMInstance, CPN_ELEMENT)),
        	new CIMProperty<CIMObjectPath>(CPN_SETTING,new CIMDataType("CIM_DiagnosticSetting"),
            		getCIMObjectPathValue(pCIMInstance, CPN_SETTING))
        };
        CIMInstance tempInst = pCIMInstance.deriveInstance(propList);
        // The key values are parsed again from the source instance rather than taken from
        // tempInst, so a reference that failed to parse is also a null key here.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
        	new CIMProperty<CIMObjectPath>(CPN_ELEMENT,new CIMDataType("CIM_DiagnosticTest"),
            		getCIMObjectPathValue(pCIMInstance, CPN_ELEMENT)),
        	new CIMProperty<CIMObjectPath>(CPN_SETTING,new CIMDataType("CIM_DiagnosticSetting"),
            		getCIMObjectPathValue(pCIMInstance, CPN_SETTING))
        };
        CIMObjectPath op = pCIMInstance.getObjectPath();
        // Every part of the new path except its keys is copied from the incoming object path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pCIMInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropName);
		if (null != property) {
			
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
			
				try {
	
					// If the value is neither a CIMObjectPath nor a String, this cast throws; the
					// catch then leaves the result null, as it does for text that the
					// CIMObjectPath constructor rejects.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
	
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return (propertyValue);
	}

}
