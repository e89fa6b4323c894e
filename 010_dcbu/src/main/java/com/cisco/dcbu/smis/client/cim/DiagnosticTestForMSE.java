/*
 * Wraps one CIM association instance that links a diagnostic test to a managed system element,
 * exposing its two reference keys and two further properties through typed getters and setters.
 * The constructor hands the raw instance to the base class. When the client's toString contains
 * WSManClient, it then passes the instance through typeConversion, which rebuilds every property
 * and the object path with typed values parsed from strings; any other client keeps the instance
 * as received. Getters read the base class's mCimInstance and setters write through
 * setPropertyValue, so both act on whichever instance the constructor installed.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DiagnosticTestForMSE extends CIMBase implements
        CIM_DiagnosticTestForMSE {
    private static final String mClassVersion = "2.9.0";

    /**
     * Key names returned by getKeyPropertyNames; they match the two reference properties that
     * typeConversion places into the object path.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT =
        "Antecedent";

    private static final String CPN_DEPENDENT =
        "Dependent";

    private static final String CPN_ESTIMATEDTIMEOFPERFORMING =
        "EstimatedTimeOfPerforming";

    private static final String CPN_ISEXCLUSIVEFORMSE =
        "IsExclusiveForMSE";

    /**
     * Only the text of the client's toString decides the branch, so pWBEMClient must not be null.
     * typeConversion must run after super because it ends in setCIMInstance, replacing the
     * instance the base constructor received.
     */
    public DiagnosticTestForMSE(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    //
    // CIMBase implements
    //
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, not a copy, so writing into the result changes
        // the key names for every instance of this class.
        return mKeys;
    }

    //
    // CIM_DiagnosticTestForMSE implements
    //
    public void setAntecedent(CIMObjectPath pAntecedent)
            throws IllegalArgumentException {
        // Null is rejected here and in the other three setters, so no property can be cleared
        // through them.
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }

        // The reference type is given by class name and matches the type typeConversion gives this
        // property, so set and converted values agree.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
                "CIM_DiagnosticTest"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // The cast expects a CIMObjectPath; typeConversion guarantees that for WSManClient, while
        // other clients rely on the value as delivered.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent)
            throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType(
                "CIM_ManagedSystemElement"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void setEstimatedTimeOfPerforming(UnsignedInteger32 pEstimatedTimeOfPerforming)
            throws IllegalArgumentException {
        if (null == pEstimatedTimeOfPerforming) {
            throw new IllegalArgumentException();
        }

        // UINT32_T is the same type typeConversion assigns to this property.
        setPropertyValue(CPN_ESTIMATEDTIMEOFPERFORMING, CIMDataType.UINT32_T,
                pEstimatedTimeOfPerforming);
    }

    public UnsignedInteger32 getEstimatedTimeOfPerforming() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ESTIMATEDTIMEOFPERFORMING);
    }

    public void setIsExclusiveForMSE(Boolean pIsExclusiveForMSE)
            throws IllegalArgumentException {
        if (null == pIsExclusiveForMSE) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ISEXCLUSIVEFORMSE, CIMDataType.BOOLEAN_T,
                pIsExclusiveForMSE);
    }

    public Boolean getIsExclusiveForMSE() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISEXCLUSIVEFORMSE);
    }

    //
    // Provider hook; nothing to initialize
    //
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    //
    // Private methods
    //
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        // Builds the four properties with fixed types; a value that is missing or fails to parse
        // becomes a null-valued property rather than aborting construction.
        CIMProperty<?>[] propList = new CIMProperty[4];
        propList[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_ANTECEDENT));
        propList[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType(
                "CIM_ManagedSystemElement"), getCIMObjectPathValue(pInstance,
                CPN_DEPENDENT));
        propList[2] = new CIMProperty(CPN_ESTIMATEDTIMEOFPERFORMING, CIMDataType.UINT32_T,
                getUnsignedInteger32Value(pInstance, CPN_ESTIMATEDTIMEOFPERFORMING));
        propList[3] = new CIMProperty(CPN_ISEXCLUSIVEFORMSE, CIMDataType.BOOLEAN_T, getBooleanValue(
                pInstance, CPN_ISEXCLUSIVEFORMSE));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are parsed a second time from pInstance rather than reused from propList, so
        // a failing parse prints its stack trace twice.
        CIMProperty<?>[] keyProps = new CIMProperty[2];

        keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_ANTECEDENT));
        keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType(
                "CIM_ManagedSystemElement"), getCIMObjectPathValue(pInstance,
                CPN_DEPENDENT));

        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and schema name are copied from the incoming
        // path, so the new path differs only in carrying the two typed reference keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty<String>[]) keyProps,
                op.getXmlSchemaName());

        // The path is attached last, so the installed instance has both the typed properties and
        // the typed keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged when it is already a CIMObjectPath; otherwise it casts the value
     * to String and parses it as a path. A missing property gives null, and so does any Throwable,
     * such as a ClassCastException for a non-string value or a parse error, after its stack trace
     * is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
            String pPropName) {

        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof javax.cim.CIMObjectPath) {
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

    /**
     * Follows the same three cases as getCIMObjectPathValue, parsing strings as decimal numbers.
     * For example, "4294967295" parses, while "4294967296" or "-1" lies outside the unsigned
     * 32-bit range, is rejected by the constructor, is caught, and yields null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof javax.cim.UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new javax.cim.UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A Boolean value is returned as is and a string is converted. A missing property gives null,
     * as does a value that is neither Boolean nor String, whose ClassCastException is caught.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof java.lang.Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Any string other than "true" in any letter case gives Boolean.FALSE rather
                    // than null; a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
