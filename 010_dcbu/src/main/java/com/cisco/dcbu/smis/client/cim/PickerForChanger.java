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
 * <code>PickerForChanger</code> is a derived representation of a <code>CIM_PickerForChanger</code>.
 * <p>
 */
public class PickerForChanger extends CIMBase implements CIM_PickerForChanger {

    /**
     * Version string returned by getClassVersion; it is held here, not read from the instance.
     */
    private static final String mClassVersion = "2.6.0";
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    /**
     * Key names in the same order as the key properties in typeConversion. The shared static array
     * is returned directly by getKeyPropertyNames.
     */
    private static final String[] mKeys = {
        CPN_ANTECEDENT, CPN_DEPENDENT
    };

    /**
     * Constructs a <code>PickerForChanger</code> wrapping a <code>CIM_PickerForChanger</code>.
     *
     * @param pWBEMClient Client the instance belongs to; a WSMan client triggers type conversion.
     * @param pCIMInstance Instance of <code>CIM_PickerForChanger</code>.
     */
    public PickerForChanger(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The client kind is detected only by its toString text. Only clients whose string
        // contains "WSManClient" have their references converted.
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_PickerForChanger#setAntecedent(javax.cim.CIMObjectPath)
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Setters reject null, so a reference cannot be cleared through them.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        // The reference class name must match the one used in typeConversion.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PickerElement"), pAntecedent);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PickerForChanger#getAntecedent()
     */
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PickerForChanger#setDependent(javax.cim.CIMObjectPath)
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ChangerDevice"), pDependent);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PickerForChanger#getDependent()
     */
    public CIMObjectPath getDependent() {
        // Null when conversion could not produce a path for this property.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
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
            new CIMProperty(CPN_ANTECEDENT,
                            new CIMDataType("CIM_PickerElement"),
                            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,
                            new CIMDataType("CIM_ChangerDevice"),
                            getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The same values are built again so the object path keys also carry typed references.
        // Each string is parsed a second time.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_ANTECEDENT,
                            new CIMDataType("CIM_PickerElement"),
                            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,
                            new CIMDataType("CIM_ChangerDevice"),
                            getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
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
