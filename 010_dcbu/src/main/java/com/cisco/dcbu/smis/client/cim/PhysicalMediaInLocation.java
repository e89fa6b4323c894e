package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <code>PhysicalMediaInLocation</code> is a derived representation of a <code>CIM_PhysicalMediaInLocation</code>.
 * <p>
 */
public class PhysicalMediaInLocation extends CIMBase implements CIM_PhysicalMediaInLocation {

    /**
     * Version string returned by getClassVersion; it is held here, not read from the instance.
     */
    private static final String mClassVersion = "2.6.0";
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_ORIENTATION = "Orientation";
    private static final String CPN_TIMEOFLASTPLACEMENT = "TimeOfLastPlacement";
    /**
     * Key names in the same order as the key properties built in typeConversion.
     * getKeyPropertyNames hands out this shared static array itself, so callers must not modify
     * it.
     */
    private static final String[] mKeys = {
        CPN_ANTECEDENT, CPN_DEPENDENT
    };

    /**
     * Constructs a <code>PhysicalMediaInLocation</code> wrapping a <code>CIM_PhysicalMediaInLocation</code>.
     *
     * @param pWBEMClient Client the instance belongs to; a WSMan client triggers type conversion.
     * @param pCIMInstance Instance of <code>CIM_PhysicalMediaInLocation</code>.
     */
    public PhysicalMediaInLocation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the raw instance. Both branches below then call setCIMInstance,
        // so the stored instance is always set after the superclass constructor has run.
        super(pWBEMClient, pCIMInstance);

        // The client kind is detected only by its toString text. Any client whose string contains
        // "WSManClient" gets its values converted. Every other client's instance is stored exactly
        // as received.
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
        // The array is returned as is, not copied.
        return mKeys;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#setAntecedent(javax.cim.CIMObjectPath)
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Setters reject null, so a property cannot be cleared through them. Getters can still
        // return null when conversion left a value unset.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        // The reference class name must match the one used in typeConversion, or the two paths
        // give the property different types.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageMediaLocation"), pAntecedent);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#getAntecedent()
     */
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#setDependent(javax.cim.CIMObjectPath)
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), pDependent);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#getDependent()
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#setOrientation(javax.cim.UnsignedInteger16)
     */
    public void setOrientation(UnsignedInteger16 pOrientation) throws IllegalArgumentException {
        if (pOrientation == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ORIENTATION, CIMDataType.UINT16_T, pOrientation);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#getOrientation()
     */
    public UnsignedInteger16 getOrientation() {
        // The cast assumes an UnsignedInteger16. On the non-WSMan path the instance is stored
        // unconverted, so another stored type fails here with ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORIENTATION);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#setTimeOfLastPlacement(javax.cim.CIMDateTime)
     */
    public void setTimeOfLastPlacement(CIMDateTime pTimeOfLastPlacement) throws IllegalArgumentException {
        if (pTimeOfLastPlacement == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTPLACEMENT, CIMDataType.DATETIME_T, pTimeOfLastPlacement);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMediaInLocation#getTimeOfLastPlacement()
     */
    public CIMDateTime getTimeOfLastPlacement() {
        // Conversion stores a CIMDateTimeAbsolute, which is a CIMDateTime, so this cast holds for
        // converted instances.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTPLACEMENT);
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
        // All four properties are rebuilt with their specific CIM types. A value that cannot be
        // converted becomes null instead of aborting construction.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ANTECEDENT,
                            new CIMDataType("CIM_StorageMediaLocation"),
                            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,
                            new CIMDataType("CIM_PhysicalMedia"),
                            getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            new CIMProperty(CPN_ORIENTATION,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_ORIENTATION)),
            new CIMProperty(CPN_TIMEOFLASTPLACEMENT,
                            CIMDataType.DATETIME_T,
                            getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTPLACEMENT))
        };
        // The typed properties go onto a derived instance, which is stored in place of pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys are built again from pInstance so the object path carries the typed values too, not
        // only the properties. Each string is parsed a second time here. These entries must stay
        // in step with mKeys.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_ANTECEDENT,
                            new CIMDataType("CIM_StorageMediaLocation"),
                            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,
                            new CIMDataType("CIM_PhysicalMedia"),
                            getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the original path;
        // only the keys change.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                                     op.getPort(), op.getNamespace(),
                                                     op.getObjectName(),
                                                     (CIMProperty[])keyProps, op.getXmlSchemaName() );

        // Properties are derived first and the path second, so the stored instance carries both.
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
        // Returns null when the property is absent, and also when the conversion below fails.
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else { // otherwise the value is expected as a string - convert it to the appropriate type here
                // A value that is neither a path nor a String fails the cast. Like a parse
                // failure, it is caught here and yields null.
                try {
                    String strValue = (String)property.getValue();

                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) {
                    // Failures go only to the stack trace output; callers see null and are not
                    // told why.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Returns <code>UnsignedInteger16</code> representation of given property name.  Retrieves the named property
     * and returns its value as type <code>UnsignedInteger16</code>.
     * 
     * @param pInstance <code>CIMInstance</code> that contains requested property.
     * @param pPropName Name of requested property.
     * 
     * @return <code>UnsignedInteger16</code> representation of requested property.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else { // otherwise the value is expected as a string - convert it to the appropriate type here
                try {
                    String strValue = (String)property.getValue();

                    // A number outside 0 to 65535, for example "70000", is rejected, and the
                    // result stays null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Returns <code>CIMDateTimeAbsolute</code> representation of given property name.  Retrieves the named property
     * and returns its value as type <code>CIMDateTimeAbsolute</code>.
     * 
     * @param pInstance <code>CIMInstance</code> that contains requested property.
     * @param pPropName Name of requested property.
     * 
     * @return <code>CIMDateTimeAbsolute</code> representation of requested property.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else { // otherwise the value is expected as a string - convert it to the appropriate type here
                try {
                    String strValue = (String)property.getValue();

                    // Only the absolute date-time form is accepted; any string this constructor
                    // rejects leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
