/*
 * Wraps a CIM association instance whose two keys, ManagedElement and Stats, are references typed
 * as CIM_ApplicationSystem and CIM_StatisticalRuntimeOverview, and exposes them as CIMObjectPath
 * getters and setters. The constructor picks how the instance is stored. When the client's
 * toString contains WSManClient, typeConversion first rebuilds both references and the path keys
 * as typed paths through getCIMObjectPathValue. For any other client the instance goes to
 * setCIMInstance unchanged. The getters then cast values read from the inherited mCimInstance, so
 * they rely on the references already being CIMObjectPath values.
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

public class AssociatedAppSystemOverviewStatistics extends CIMBase implements
        CIM_AssociatedAppSystemOverviewStatistics {

    private static final String mClassVersion = "2.8.0";
    /**
     * Key names match the two reference properties. getKeyPropertyNames returns this same static
     * array on every call, so a change made through it is seen by all instances.
     */
    private static final String[] mKeys = {"ManagedElement", "Stats"};

    private static final String CPN_MANAGEDELEMENT = "ManagedElement";

    private static final String CPN_STATS = "Stats";

    /**
     * Create a AssociatedAppSystemOverviewStatistics.
     * 
     * @param pWBEMClient
     *            the WBEM client.
     * @param pCIMInstance
     *            the underlying CIMInstance.
     */
    public AssociatedAppSystemOverviewStatistics(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client kind is judged only from the text of toString. Without WSManClient in that
        // text, conversion is skipped, so a reference held as a string stays a string and the
        // getters' casts would throw ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Setters and Getters
    /**
     * Set the value of the ManagedElement Property.
     * 
     * @param pManagedElement
     *            the ObjectPath.
     */
    @Override
    public void setManagedElement(CIMObjectPath pManagedElement)
            throws IllegalArgumentException {
        // Null is rejected before anything is written, so the property keeps its previous value.
        if (pManagedElement == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType(
                "CIM_ApplicationSystem"), pManagedElement);
    }

    /**
     * Get the value of the ManagedElement Property.
     * 
     * @return the ObjectPath.
     */
    @Override
    public CIMObjectPath getManagedElement() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath, for
        // example a string reference kept by a non-WSMan construction.
        return (CIMObjectPath) mCimInstance
                .getPropertyValue(CPN_MANAGEDELEMENT);
    }

    /**
     * Set the value of the Stats Property.
     * 
     * @param pStats
     *            the ObjectPath.
     */
    @Override
    public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
        if (pStats == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATS, new CIMDataType(
                "CIM_StatisticalRuntimeOverview"), pStats);
    }

    /**
     * Get the value of the Stats Property.
     * 
     * @return the ObjectPath.
     */
    @Override
    public CIMObjectPath getStats() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
    }

    /**
     * Initialize the provider.
     * 
     * @param pHandle
     *            ProviderHandle object
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    /*
     * Rebuilds the reference properties and the object path keys as typed
     * CIMObjectPath values for instances received through a WSMan client.
     */

    private void typeConversion(CIMInstance pInstance) {
        // Both properties are rebuilt with reference data types naming their target classes, so
        // the values read back are typed paths rather than text.
        CIMProperty<?>[] propList = new CIMProperty[] {
                new CIMProperty(CPN_MANAGEDELEMENT, new CIMDataType(
                        "CIM_ApplicationSystem"), getCIMObjectPathValue(
                        pInstance, CPN_MANAGEDELEMENT)),
                new CIMProperty(CPN_STATS, new CIMDataType(
                        "CIM_StatisticalRuntimeOverview"),
                        getCIMObjectPathValue(pInstance, CPN_STATS)),

        };

        // The properties are replaced first, and the path is derived from tempInst afterwards, so
        // the final instance keeps these typed values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // getCIMObjectPathValue runs a second time for each key, so a string value is parsed
        // twice, and a failing one prints two stack traces.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty(CPN_MANAGEDELEMENT, new CIMDataType(
                        "CIM_ApplicationSystem"), getCIMObjectPathValue(
                        pInstance, CPN_MANAGEDELEMENT)),
                new CIMProperty(CPN_STATS, new CIMDataType(
                        "CIM_StatisticalRuntimeOverview"),
                        getCIMObjectPathValue(pInstance, CPN_STATS))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change here. Scheme, host, port, namespace, class name and XML schema name
        // are copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
            String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already a path passes through. Any other value is taken as the text
            // form of a path and parsed.
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath) property.getValue();
            else {
                try {
                    // A non-string value makes this cast throw ClassCastException. That and any
                    // parse failure are caught, printed, and leave the result null.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Null results when the property is absent or conversion failed, and typeConversion then
        // stores that null as both property and key value.
        return propertyValue;
    }
}
