/*
 * Wraps a CIM association instance between two CIM_LogicalDevice references, Antecedent and
 * Dependent, that also holds a 64-bit NegotiatedSpeed and a 32-bit NegotiatedDataWidth. Typed
 * getters and setters read and write these over the instance kept in CIMBase. When the client's
 * toString contains "WSManClient", the constructor runs typeConversion. That step derives an
 * instance with all four properties typed, and an object path whose keys are only the two
 * references. String values are converted by one helper per target type: getCIMObjectPathValue,
 * getUnsignedInteger64Value and getUnsignedInteger32Value. Other clients' instances are stored
 * unchanged. Setters reject null, and getters cast.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/***************************************************************
 * This is an association between two connected logical devices,
 * carrying the negotiated speed and data width of the connection.
 * class name: DeviceConnection
 */
public class DeviceConnection extends CIMBase implements CIM_DeviceConnection {

    /**
     * Handed back by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * Only the two references are keys; NegotiatedSpeed and NegotiatedDataWidth are ordinary
     * properties and are left out of the derived object path in typeConversion.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";
    private static final String CPN_NEGOTIATEDDATAWIDTH = "NegotiatedDataWidth";

    /***************************************************************
     * Constructor.
     * @param pWBEMClient WBEMClient
     * @param pCIMInstance CIMInstance
     ***************************************************************
     */
    public DeviceConnection
    (
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance
    ) {
        // The superclass gets the raw client and instance first; the branch below decides which
        // instance is finally held.
        super(pWBEMClient, pCIMInstance);

        if (pWBEMClient.toString().contains("WSManClient")) {
            // WSMan path: all four properties are converted to their declared types, and the path
            // keys are rebuilt from the two references.
            typeConversion(pCIMInstance);
        } else {
            // For other clients nothing is converted, so the numeric properties keep whatever type
            // the client supplied.
            setCIMInstance(pCIMInstance);
        }
    }

    /***************************************************************
     * Method getClassVersion.
     ***************************************************************
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion
    (
    ) {
        return mClassVersion;
    }

    /***************************************************************
     * Method getKeyPropertyNames.
     ***************************************************************
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames
    (
    ) {
        return mKeys;
    }

    /***************************************************************d
     * Method setAntecedent.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#setAntecedent(CIMObjectPath pValue)
     */
    @Override
    public void setAntecedent
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // A null reference is refused before setPropertyValue runs.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Both ends are declared as CIM_LogicalDevice references, the same type typeConversion
        // assigns.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalDevice"), pValue);
    }

    /***************************************************************
     * Method getAntecedent.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#getAntecedent()
     */
    @Override
    public CIMObjectPath getAntecedent
    (
    ) {
        // Casts the stored Antecedent; a non-path value, such as a string on the non-WSMan path,
        // throws ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /***************************************************************d
     * Method setDependent.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#setDependent(CIMObjectPath pValue)
     */
    @Override
    public void setDependent
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Null is rejected with nothing written.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pValue);
    }

    /***************************************************************
     * Method getDependent.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#getDependent()
     */
    @Override
    public CIMObjectPath getDependent
    (
    ) {
        // Same cast rule as getAntecedent.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /***************************************************************d
     * Method setNegotiatedSpeed.
     ***************************************************************
     * @param pValue UnsignedInteger64
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#setNegotiatedSpeed(UnsignedInteger64 pValue)
     */
    @Override
    public void setNegotiatedSpeed
    (
            UnsignedInteger64 pValue
    )
            throws IllegalArgumentException {
        // Null is refused, so clearing the speed through this setter is not possible.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Stored as uint64; UINT64_T matches the type typeConversion gives this property.
        setPropertyValue(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, pValue);
    }

    /***************************************************************
     * Method getNegotiatedSpeed.
     ***************************************************************
     * @return UnsignedInteger64
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#getNegotiatedSpeed()
     */
    @Override
    public UnsignedInteger64 getNegotiatedSpeed
    (
    ) {
        // If the held instance kept the speed in another form, for example a string from a
        // non-WSMan client, this cast throws ClassCastException.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATEDSPEED);
    }

    /***************************************************************d
     * Method setNegotiatedDataWidth.
     ***************************************************************
     * @param pValue UnsignedInteger32
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#setNegotiatedDataWidth(UnsignedInteger32 pValue)
     */
    @Override
    public void setNegotiatedDataWidth
    (
            UnsignedInteger32 pValue
    )
            throws IllegalArgumentException {
        // Null guard: the width is left as it was when this throws.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Declared uint32, consistent with the conversion in typeConversion.
        setPropertyValue(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T, pValue);
    }

    /***************************************************************
     * Method getNegotiatedDataWidth.
     ***************************************************************
     * @return UnsignedInteger32
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceConnection#getNegotiatedDataWidth()
     */
    @Override
    public UnsignedInteger32 getNegotiatedDataWidth
    (
    ) {
        // Cast of the stored width; a value not already an UnsignedInteger32 throws
        // ClassCastException.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NEGOTIATEDDATAWIDTH);
    }

    /**
     * No-op: the handle is ignored and no exception is raised.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    /**
     * Reached only from the constructor's WSMan branch; the final step installs the derived
     * instance through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // 1. on cimInstance's property value set them with proper CIMDataType(with values)
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_NEGOTIATEDSPEED)),
                new CIMProperty(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_NEGOTIATEDDATAWIDTH)),
        };
        // tempInst holds all four typed properties, and step 2 derives from it rather than
        // pInstance so they reach the final instance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // 2. cache proper value in embedded CIMObjectPath
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        // Only the keys change in the new path; scheme, host, port, namespace, class name and XML
        // schema name come from the original. Reference keys are parsed again by the second round
        // of getCIMObjectPathValue calls.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null for a missing property, the existing CIMObjectPath when the value already has
     * that type, or a path parsed from the string value.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A value that is neither a path nor a String throws ClassCastException here,
                    // handled by the catch below.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t) {
                    // Printed and swallowed: null is returned, and construction continues with a
                    // null-valued reference.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same three-way lookup for a uint64. For example, a string value "1000000000" becomes
     * UnsignedInteger64 1000000000, while an already typed value is returned as is.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // A string that is not an unsigned integer below 2^64, such as "-1" or "abc",
                    // makes the constructor throw, and the catch below turns that into null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable t) {
                    // Only the stack trace is printed; NegotiatedSpeed ends up null in the derived
                    // instance.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Uint32 counterpart. For example, "64" yields UnsignedInteger32 64, while "4294967296"
     * exceeds the 0..4294967295 range and produces null through the catch below.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    // Values that are neither UnsignedInteger32 nor String fail this cast with
                    // ClassCastException, caught below as well.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable t) {
                    // The failure is printed only, and NegotiatedDataWidth becomes null in the
                    // derived instance.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
