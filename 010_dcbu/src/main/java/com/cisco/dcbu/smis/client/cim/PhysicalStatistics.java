package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <code>PhysicalStatistics</code> is a derived representation of a <code>CIM_PhysicalStatistics</code>.
 * <p>
 */
public class PhysicalStatistics extends CIMBase implements CIM_PhysicalStatistics {

    /**
     * Version string returned by getClassVersion; it is held here, not read from the instance.
     */
    private static final String mClassVersion = "2.6.0";
    private static final String CPN_STATS = "Stats";
    private static final String CPN_ELEMENT = "Element";
    /**
     * Key names in the same order as the key properties in typeConversion. The shared static array
     * is returned directly by getKeyPropertyNames.
     */
    private static final String[] mKeys = {
        CPN_STATS, CPN_ELEMENT
    };

    /**
     * Constructs a <code>PhysicalStatistics</code> wrapping a <code>CIM_PhysicalStatistics</code>.
     *
     * @param pWBEMClient Client the instance belongs to; a WSMan client triggers type conversion.
     * @param pCIMInstance Instance of <code>CIM_PhysicalStatistics</code>.
     */
    public PhysicalStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The client kind is detected only by its toString text. Only clients whose string
        // contains "WSManClient" have their references converted from strings.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatistics#setStats(javax.cim.CIMObjectPath)
     */
    public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
        // Setters reject null, so a reference cannot be cleared through them.
        if (pStats == null) {
            throw new IllegalArgumentException();
        }
        // The reference class name must match the one used in typeConversion.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_PhysicalStatisticalInformation"), pStats);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatistics#getStats()
     */
    public CIMObjectPath getStats() {
        // Null when conversion could not produce a path for this property.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatistics#setElement(javax.cim.CIMObjectPath)
     */
    public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
        if (pElement == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_PhysicalElement"), pElement);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatistics#getElement()
     */
    public CIMObjectPath getElement() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
    }




    /**
     * Does nothing.
     * 
     * @param pHandle Provider handle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Converts generic property CIM types to specific CIM class types.
     * 
     * @param pInstance <code>CIMInstance</code> required to convert.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Both references are rebuilt as typed object paths. An unconvertible value becomes null
        // instead of aborting construction.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_STATS,
                            new CIMDataType("CIM_PhysicalStatisticalInformation"),
                            getCIMObjectPathValue(pInstance, CPN_STATS)),
            new CIMProperty(CPN_ELEMENT,
                            new CIMDataType("CIM_PhysicalElement"),
                            getCIMObjectPathValue(pInstance, CPN_ELEMENT))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The same values are built again so the object path keys also carry typed references.
        // Each string is parsed a second time.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_STATS,
                            new CIMDataType("CIM_PhysicalStatisticalInformation"),
                            getCIMObjectPathValue(pInstance, CPN_STATS)),
            new CIMProperty(CPN_ELEMENT,
                            new CIMDataType("CIM_PhysicalElement"),
                            getCIMObjectPathValue(pInstance, CPN_ELEMENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; every other part of the original path is kept.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                                     op.getPort(), op.getNamespace(),
                                                     op.getObjectName(),
                                                     (CIMProperty[])keyProps, op.getXmlSchemaName() );

        // Properties are derived first and the path second, so the stored instance has both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns <code>CIMObjectPath</code> representation of given property name.  Retrieves the named property
     * and returns its value as type <code>CIMObjectPath</code>.
     * 
     * @param pInstance <code>CIMInstance</code> that contains requested property.
     * @param pPropName Name of requested property.
     * 
     * @return <code>CIMObjectPath</code> representation of requested property.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        // Returns null when the property is absent or its value cannot be made into a path.
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else { // otherwise the value is expected as a string - convert it to the appropriate type here
                try {
                    String strValue = (String)property.getValue();

                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) {
                    // Failures go only to the stack trace output; callers see null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
