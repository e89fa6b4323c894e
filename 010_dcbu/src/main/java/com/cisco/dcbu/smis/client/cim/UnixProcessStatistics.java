/*
 * Wraps one CIM instance linking two objects through the Element and Stats references, both keys,
 * and exposes them through getters and setters. The constructor stores the instance as given
 * unless the client's string form contains "WSManClient". In that case typeConversion turns each
 * reference into a CIMObjectPath, places both in the property list and in the object path's keys,
 * and stores the result.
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

public class UnixProcessStatistics extends CIMBase implements CIM_UnixProcessStatistics {

    private static final String mClassVersion = "2.6.0";
    /**
     * Both references are keys, so typeConversion places each one in the property list and again
     * in the object path.
     */
    private static final String mKeys[] = {
        "Element",
        "Stats"
    };

    private static final String CPN_ELEMENT = "Element";
    private static final String CPN_STATS = "Stats";


    public UnixProcessStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // Depends only on the client's toString text; other clients keep the references in
        // whatever form they arrived.
        if (pWBEMClient.toString().contains("WSManClient")) {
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
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
        if (null == pElement) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_UnixProcess"), pElement);
    }

    @Override
    public CIMObjectPath getElement() {
        // Throws ClassCastException if the stored value is not a CIMObjectPath, for example text
        // left unconverted by the constructor.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
    }

    @Override
    public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
        if (null == pStats) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_UnixProcessStatisticalInformation"), pStats);
    }

    @Override
    public CIMObjectPath getStats() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {}
    
    // Rebuilds the instance with typed reference values for WS-Man clients.
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty[] propList = new CIMProperty[] {
            new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_UnixProcess"), getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
            new CIMProperty(CPN_STATS, new CIMDataType("CIM_UnixProcessStatisticalInformation"), getCIMObjectPathValue(pInstance, CPN_STATS))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The helper calls are repeated here, so each reference is read and, when needed, parsed a
        // second time for the key list.
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_UnixProcess"), getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
            new CIMProperty(CPN_STATS, new CIMDataType("CIM_UnixProcessStatisticalInformation"), getCIMObjectPathValue(pInstance, CPN_STATS)) };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
                                                    op.getHost(), 
                                                    op.getPort(), 
                                                    op.getNamespace(), 
                                                    op.getObjectName(), 
                                                    keyProps, 
                                                    op.getXmlSchemaName());

        // Deriving from tempInst keeps the converted references in the stored instance as well as
        // in its path.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value unchanged when it is already a CIMObjectPath, otherwise parses its text
     * with the CIMObjectPath constructor. A missing property, a non-String value or text the
     * constructor rejects yields null, with the stack trace printed on failure.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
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
