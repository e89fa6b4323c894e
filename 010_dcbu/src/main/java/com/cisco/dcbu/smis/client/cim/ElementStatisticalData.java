/*
 * Wraps a CIM association instance that links a managed element to its statistical data; the two
 * references, ManagedElement and Stats, are its keys. The constructor stores the instance as
 * received. When the client's toString() contains "WSManClient", typeConversion first parses
 * string references into CIMObjectPath, both in the properties and in the object path keys.
 * Setters reject null and pass the value, with its referenced class, to the inherited
 * setPropertyValue. Getters cast values from the inherited mCimInstance.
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

public class ElementStatisticalData extends CIMBase implements CIM_ElementStatisticalData {
    /*
     * Constants
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * Same order as the keys built for the rebuilt object path.
     */
    private static final String[] mKeys = {"ManagedElement", "Stats"};

    /*
     * Create constants that reference the class's property names
     */
    private static final String CPN_MANAGEDELEMENT = "ManagedElement";
    private static final String CPN_STATS = "Stats";

    /*
     * constructor
     */
    public ElementStatisticalData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
     * ManagedElement
     */
    @Override
    public void setManagedElement(CIMObjectPath pManagedElement) throws IllegalArgumentException {
        if (pManagedElement == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pManagedElement);
    }

    @Override
    public CIMObjectPath getManagedElement() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT));
    }

    /*
     * Stats
     */
    @Override
    public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
        if (pStats == null)
            throw new IllegalArgumentException();

        // typeConversion gives Stats the same referenced class, so both routes store it alike.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_StatisticalData"), pStats);
    }

    @Override
    public CIMObjectPath getStats() {
        // A Stats value still held as a string would make this cast throw ClassCastException.
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS));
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
        String resourceTypeName = "CIM_ManagedElement";
        String statsTypeName = "CIM_StatisticalData";        
        
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_MANAGEDELEMENT,  new CIMDataType(resourceTypeName), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
            new CIMProperty(CPN_STATS,     new CIMDataType(statsTypeName),    getCIMObjectPathValue(pInstance, CPN_STATS))
        };
        // Derives a copy where both references are replaced by their parsed forms; other
        // properties of pInstance carry over.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys parse the references a second time, and a failed parse leaves a null key value.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_MANAGEDELEMENT,  new CIMDataType(resourceTypeName), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
            new CIMProperty(CPN_STATS,     new CIMDataType(statsTypeName),    getCIMObjectPathValue(pInstance, CPN_STATS))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; scheme, host, port, namespace, class and XML schema name come from
        // the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
            op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // Applying the path after the property swap leaves typed values in both places.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A missing property gives null, an existing path is returned as is, and anything else
            // is parsed as path text.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A failed cast or parse is printed and null is returned, so the constructor
                    // never sees the exception.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
