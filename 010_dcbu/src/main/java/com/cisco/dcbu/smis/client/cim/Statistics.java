/*
 * Wraps an association instance whose two keys, Stats and Element, are object-path references,
 * with a typed getter and setter for each. For a client whose toString contains WSManClient, the
 * constructor calls typeConversion, which turns each reference into a CIMObjectPath, parsing it
 * when it arrives as a string. It then rebuilds both the instance properties and the keys of the
 * instance's own object path from those paths. Any other client has the instance stored unchanged.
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

public class Statistics extends CIMBase implements CIM_Statistics {

    private final static String mClassVersion = "2.6.0";
    /**
     * Both references are keys, so typeConversion puts both into the rebuilt object path as well
     * as into the instance properties.
     */
    private final static String mKeys[] = {"Stats", "Element"};
    private static final String CPN_STATS = "Stats";
    private static final String CPN_ELEMENT = "Element";

    /**
     * Constructor
     * 
     * @param pWBEMClient - The client
     * @param pCIMInstance - The instance
     */
    public Statistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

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

    @Override
    public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
        if (pStats == null) {
            throw new IllegalArgumentException();
        }
        // The string-argument CIMDataType constructor creates a reference type naming the
        // referenced class, here CIM_StatisticalInformation; setElement does the same with
        // CIM_ManagedElement.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_StatisticalInformation"), pStats);
    }

    @Override
    public CIMObjectPath getStats() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
    }

    @Override
    public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
        if (pElement == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_ManagedElement"), pElement);
    }

    @Override
    public CIMObjectPath getElement() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
    }

    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {

    }

    /**
     * Rebuilds the instance with typed reference values, since WS-Man clients
     * may deliver them as strings.
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        // Each reference is built twice, here and again for keyProps, so getCIMObjectPathValue
        // parses each string twice and a parse failure is printed twice. Both copies hold equal
        // paths.
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType(
                        "CIM_StatisticalInformation"), getCIMObjectPathValue(pInstance, CPN_STATS)),
                new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_ManagedElement"),
                        getCIMObjectPathValue(pInstance, CPN_ELEMENT))
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {
                new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType(
                        "CIM_StatisticalInformation"), getCIMObjectPathValue(pInstance, CPN_STATS)),
                new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_ManagedElement"),
                        getCIMObjectPathValue(pInstance, CPN_ELEMENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();

        // Only the keys differ from the original path; every other part of it is carried over.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Passes an existing CIMObjectPath through and parses a string with the CIMObjectPath string
     * constructor. Returns null when the property is absent or the value cannot be cast or parsed,
     * printing the stack trace.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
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
}
