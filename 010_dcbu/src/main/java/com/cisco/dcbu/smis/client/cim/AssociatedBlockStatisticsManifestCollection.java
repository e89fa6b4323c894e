/*
 * Wraps a CIM association instance with two reference keys, Statistics and ManifestCollection,
 * typed as CIM_StatisticsCollection and CIM_BlockStatisticsManifestCollection, read and written as
 * CIMObjectPath values. The constructor branches on the client. If its toString contains
 * WSManClient, typeConversion derives a new instance whose two properties and object path keys are
 * typed paths, with getCIMObjectPathValue parsing any reference given as text. Otherwise the
 * received instance is passed to setCIMInstance as is. The getters read the inherited mCimInstance
 * and cast to CIMObjectPath, so they depend on the stored references being typed paths.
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

public class AssociatedBlockStatisticsManifestCollection extends CIMBase
        implements CIM_AssociatedBlockStatisticsManifestCollection {

    private static final String mClassVersion = "2.10.0";
    /**
     * The two keys are exactly the two reference properties. getKeyPropertyNames returns this
     * shared array itself, so any change through it affects all instances.
     */
    private static final String[] mKeys = {"Statistics", "ManifestCollection"};

    private static final String CPN_STATISTICS = "Statistics";

    private static final String CPN_MANIFESTCOLLECTION = "ManifestCollection";

    /**
     * Create a AssociatedBlockStatisticsManifestCollection.
     * 
     * @param pWBEMClient
     *            the WBEM client.
     * @param pCIMInstance
     *            the underlying CIMInstance.
     */
    public AssociatedBlockStatisticsManifestCollection(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Detection rests only on the toString text. A client that does not mention WSManClient
        // gets no conversion, so a reference held as a string would make the getter casts throw
        // ClassCastException.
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
     * Set the value of the Statistics Property.
     * 
     * @param pStatistics
     *            the ObjectPath.
     */
    @Override
    public void setStatistics(CIMObjectPath pStatistics)
            throws IllegalArgumentException {
        // A null argument throws IllegalArgumentException, and the property is left as it was.
        if (pStatistics == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATISTICS, new CIMDataType(
                "CIM_StatisticsCollection"), pStatistics);
    }

    /**
     * Get the value of the Statistics Property.
     * 
     * @return the ObjectPath.
     */
    @Override
    public CIMObjectPath getStatistics() {
        // The cast throws ClassCastException if the value stored under Statistics is not a
        // CIMObjectPath.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATISTICS);
    }

    /**
     * Set the value of the ManifestCollection Property.
     * 
     * @param pManifestCollection
     *            the ObjectPath.
     */
    @Override
    public void setManifestCollection(CIMObjectPath pManifestCollection)
            throws IllegalArgumentException {
        if (pManifestCollection == null)
            throw new IllegalArgumentException();
        // The data type names the referenced class, matching the type used for this key in
        // typeConversion.
        setPropertyValue(CPN_MANIFESTCOLLECTION, new CIMDataType(
                "CIM_BlockStatisticsManifestCollection"), pManifestCollection);
    }

    /**
     * Get the value of the ManifestCollection Property.
     * 
     * @return the ObjectPath.
     */
    @Override
    public CIMObjectPath getManifestCollection() {
        // The same cast rule applies: a non-path value throws ClassCastException.
        return (CIMObjectPath) mCimInstance
                .getPropertyValue(CPN_MANIFESTCOLLECTION);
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
        // The rebuilt properties use the same names and reference types as the setters, so the
        // converted instance reads back through the getters.
        CIMProperty<?>[] propList = new CIMProperty[] {
                new CIMProperty(CPN_STATISTICS, new CIMDataType(
                        "CIM_StatisticsCollection"), getCIMObjectPathValue(
                        pInstance, CPN_STATISTICS)),
                new CIMProperty(CPN_MANIFESTCOLLECTION, new CIMDataType(
                        "CIM_BlockStatisticsManifestCollection"),
                        getCIMObjectPathValue(pInstance, CPN_MANIFESTCOLLECTION)),

        };

        // The properties are replaced before the path is derived, and the path step starts from
        // tempInst, so both changes end up in the final instance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Each value is fetched again rather than reused from propList, so a text reference is
        // parsed twice and an error prints twice.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty(CPN_STATISTICS, new CIMDataType(
                        "CIM_StatisticsCollection"), getCIMObjectPathValue(
                        pInstance, CPN_STATISTICS)),
                new CIMProperty(CPN_MANIFESTCOLLECTION, new CIMDataType(
                        "CIM_BlockStatisticsManifestCollection"),
                        getCIMObjectPathValue(pInstance, CPN_MANIFESTCOLLECTION))

        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Everything but the keys is copied from the received path: scheme, host, port, namespace,
        // class name and XML schema name.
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
            // An existing CIMObjectPath is returned as is. Any other value is treated as the text
            // of a path and parsed with the string constructor.
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath) property.getValue();
            else {
                try {
                    // A value that is not a String fails this cast with ClassCastException. Every
                    // Throwable here is caught and printed, and null is kept as the result.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Null means the property was missing or could not be converted, and typeConversion stores
        // that null in both the property and the key.
        return propertyValue;
    }
}
