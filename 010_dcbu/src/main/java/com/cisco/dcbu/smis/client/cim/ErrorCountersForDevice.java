/*
 * Wraps a CIM association instance that links a device error-counts statistics object (Stats) to a
 * logical device (Element), with both held as object-path references. The constructor takes one of
 * two paths based on the client: for a WS-Management client it rebuilds the instance with typed
 * reference keys, and for any other client it stores the instance as given. Setters reject null
 * and then store the value through the inherited setPropertyValue. Getters cast the stored values
 * back to object paths.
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

public class ErrorCountersForDevice extends CIMBase implements CIM_ErrorCountersForDevice
{

    private static final String mClassVersion = "2.10.0";
    private static final String[] mKeys = {"Stats", "Element"};

    private static final String CPN_STATS = "Stats";
    private static final String CPN_ELEMENT = "Element";

    public ErrorCountersForDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
       super(pWBEMClient, pCIMInstance);
       // The client is detected by a substring of its toString text, not by its type.
       if (pWBEMClient.toString().contains("WSManClient")) {
           typeConversion(pCIMInstance);
       }
       else {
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
        if (pStats == null)
            throw new IllegalArgumentException();
        // The declared reference class gives the property its reference type, so the stored value
        // is typed whichever constructor path was taken.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_DeviceErrorCounts"), pStats);
    }

    @Override
    public CIMObjectPath getStats() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
    }

    @Override
    public void setElement(CIMObjectPath pElement)
            throws IllegalArgumentException
    {
        if (pElement == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_LogicalDevice"), pElement);
    }

    @Override
    public CIMObjectPath getElement()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    private void typeConversion(CIMInstance pInstance) {
        // The values arrive as object paths or as strings, and both kinds end up as typed
        // CIMObjectPath references here.
        CIMProperty<?>[] propList = {
          new CIMProperty("Stats",
                  new CIMDataType("CIM_DeviceErrorCounts"),
                  this.getCIMObjectPathValue(pInstance, "Stats")),
          new CIMProperty("Element",
                  new CIMDataType("CIM_LogicalDevice"),
                  this.getCIMObjectPathValue(pInstance, "Element"))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key list uses the same converted values, so the keys in the object path match the
        // instance properties.
        CIMProperty<?>[] keyProps = {
                new CIMProperty("Stats",
                        new CIMDataType("CIM_DeviceErrorCounts"),
                        this.getCIMObjectPathValue(pInstance, "Stats")),
                new CIMProperty("Element",
                        new CIMDataType("CIM_LogicalDevice"),
                        this.getCIMObjectPathValue(pInstance, "Element"))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied from the incoming
        // path, and only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        // Properties are derived first and the object path second, so the final instance carries
        // both converted sets.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or when conversion throws. Existing object paths
     * are passed through unchanged, other values are cast to String and parsed, and any failure is
     * printed and then swallowed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
                                                String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
