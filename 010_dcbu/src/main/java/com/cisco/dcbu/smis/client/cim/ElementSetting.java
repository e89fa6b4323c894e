/*
 * Wraps a CIM association instance whose two keys, Element and Setting, are references, and gives
 * typed access to them. The constructor keeps the instance as received unless the client's
 * toString() contains "WSManClient". In that case typeConversion rebuilds it so both references,
 * as properties and as object path keys, hold CIMObjectPath values rather than strings. Setters
 * reject null and pass the value, with its referenced class, to the inherited setPropertyValue.
 * Getters cast values read from the inherited mCimInstance.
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

public class ElementSetting extends CIMBase implements CIM_ElementSetting {
    /*
     * Constants
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * Same order as the keys typeConversion puts into the rebuilt object path.
     */
    private static final String[] mKeys = {"Element", "Setting"};

    /*
     * Create constants that reference the class's property names
     */
    private static final String CPN_ELEMENT = "Element";
    private static final String CPN_SETTING = "Setting";

    /*
     * constructor
     */
    public ElementSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /*
     * getClassVersion
     */
    @Override
    public String getClassVersion() {
        return(mClassVersion);
    }

    /*
     * getKeyPropertyNames
     */
    @Override
    public String[] getKeyPropertyNames() {
        return(mKeys);
    }


    /*
     * Element
     */
    @Override
    public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
        if (pElement == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_ManagedSystemElement"), pElement);
    }

    @Override
    public CIMObjectPath getElement() {
        // Throws ClassCastException if Element is still stored as a string, which is why the
        // WSManClient branch converts it first.
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT));
    }


    /*
     * Setting
     */
    @Override
    public void setSetting(CIMObjectPath pSetting) throws IllegalArgumentException {
        if (pSetting == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SETTING, new CIMDataType("CIM_Setting"), pSetting);
    }

    @Override
    public CIMObjectPath getSetting() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_SETTING));
    }
    
    /**
     * initialize
     */
    public void initialize(ProviderHandle prHandle) throws WBEMException {
    }

    /*
     * type conversion is needed to convert string back into CIMObjectPath here
     */
    private void typeConversion(CIMInstance pInstance) {
        String elementTypeName = "CIM_ManagedSystemElement";
        String settingTypeName = "CIM_Setting";        
        
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ELEMENT,  new CIMDataType(elementTypeName), getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
            new CIMProperty(CPN_SETTING,     new CIMDataType(settingTypeName),    getCIMObjectPathValue(pInstance, CPN_SETTING))
        };
        // Derives a copy in which these two properties replace the received ones; any other
        // properties of pInstance carry over.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys parse the references a second time instead of reusing propList, and a failed
        // parse gives a null key value here too.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_ELEMENT,  new CIMDataType(elementTypeName), getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
            new CIMProperty(CPN_SETTING,  new CIMDataType(settingTypeName), getCIMObjectPathValue(pInstance, CPN_SETTING))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps scheme, host, port, namespace, class name and XML schema name of the received path
        // and swaps in only the typed keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
            op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A missing property gives null, a value that is already a CIMObjectPath is returned
            // unchanged, and anything else is treated as path text.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A non-string value fails the cast and malformed text fails here; either
                    // Throwable is printed and null is returned, so the constructor never sees it.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }    
}
