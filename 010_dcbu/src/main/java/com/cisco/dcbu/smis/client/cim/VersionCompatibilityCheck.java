package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class VersionCompatibilityCheck
    extends CIMBase
    implements CIM_VersionCompatibilityCheck
{
    private static final String mClassVersion = "2.6.0";

    /**
     * The order and names must match the key bindings built in typeConversion. These are the
     * properties that identify an instance in its object path.
     */
    private static final String[] mKeys = new String[] { "Name", "Version",
        "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem",
        "CheckID" };

    //
    // Property names
    //

    private static final String CPN_ALLOWDOWNVERSION = "AllowDownVersion";

    private static final String CPN_ALLOWMULTIPLEVERSIONS = "AllowMultipleVersions";

    private static final String CPN_REINSTALL = "Reinstall";

    private static final String CPN_NAME = "Name";

    private static final String CPN_VERSION = "Version";

    private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";

    private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";

    private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";

    private static final String CPN_CHECKID = "CheckID";

    private static final String CPN_CHECKMODE = "CheckMode";

    private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_DESCRIPTION = "Description";

    private static final String CPN_ELEMENTNAME = "ElementName";

    public VersionCompatibilityCheck(WBEMClient pWBEMClient,
        CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // When the client's toString contains "WSManClient", boolean and uint16 properties may
        // arrive as strings, so the instance is rebuilt with typed values; any other client's
        // instance is stored exactly as received.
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
    public void setAllowDownVersion(Boolean pAllowDownVersion)
        throws IllegalArgumentException {
        // Every setter rejects null before touching the instance, so a property can be changed
        // through these setters but never cleared.
        if (null == pAllowDownVersion) {
            throw new IllegalArgumentException();
        }

        // The declared CIM type is passed with each value so the property keeps its boolean type
        // regardless of how the instance was received.
        setPropertyValue(CPN_ALLOWDOWNVERSION, CIMDataType.BOOLEAN_T,
            pAllowDownVersion);
    }

    /**
     * This is the Boolean attribute is pertaining to version compatibility
     * check & Software Update operation to downgrade an installed package to a
     * version specified through this VersionCompatibilityCheck instance.
     *
     * If set to True, the design test should allow to downgrade to an existed
     * version specified if present on the system
     *
     * Otherwise, the design test should disallow the downgrade along with an
     * appropriate return status.
     */
    @Override
    public Boolean getAllowDownVersion() {
        // The cast assumes the value is Boolean. This holds after typeConversion for WSMan
        // clients, and for other clients whenever the server returns typed values.
        return (Boolean) mCimInstance
            .getPropertyValue(CPN_ALLOWDOWNVERSION);
    }

    @Override
    public void setAllowMultipleVersions(Boolean pAllowMultipleVersions)
        throws IllegalArgumentException {
        if (null == pAllowMultipleVersions) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ALLOWMULTIPLEVERSIONS, CIMDataType.BOOLEAN_T,
            pAllowMultipleVersions);
    }

    /**
     * This is the Boolean attribute is pertaining to version compatibility
     * check & multiversion isnatll operations.
     *
     * If multiple versions of an added SoftwareInstallation are installed in
     * the target system, then this attribute used as follows: If set to True,
     * the design test should allow all the versions to work togather and return
     * appropriate result code.
     *
     * Otherwise, the design test should work with only one of the versions and
     * i fit found then return all success or failure appropriately.
     */
    @Override
    public Boolean getAllowMultipleVersions() {
        return (Boolean) mCimInstance
            .getPropertyValue(CPN_ALLOWMULTIPLEVERSIONS);
    }

    @Override
    public void setReinstall(Boolean pReinstall)
        throws IllegalArgumentException {
        if (null == pReinstall) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REINSTALL, CIMDataType.BOOLEAN_T, pReinstall);
    }

    /**
     * This is the Boolean attribute used in version compatibility check to
     * verify the already installed version of same package to allow or disallow
     * re-installation of the same version again.
     *
     * This attrbiute takes precedance over AllowDownVersion and
     * AllowMultipleVersions attribiutes .
     *
     * If the version is not in same then only this should messed with the
     * menaing of the AllowDownVersion and AllowMultipleVersions.
     */
    @Override
    public Boolean getReinstall() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_REINSTALL);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (null == pName) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Key, AutomicString. Package name to be identified in the design or its
     * associated imports or exports.
     */
    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setVersion(String pVersion) throws IllegalArgumentException {
        if (null == pVersion) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    /**
     * Key, AutomicString. Package version to be identified in the design or its
     * associated imports or exports.
     */
    @Override
    public String getVersion() {
        return (String) mCimInstance.getPropertyValue(CPN_VERSION);
    }

    @Override
    public void setSoftwareElementState(
        UnsignedInteger16 pSoftwareElementState)
        throws IllegalArgumentException {
        if (null == pSoftwareElementState) {
            throw new IllegalArgumentException();
        }

        // SoftwareElementState is both a property and a key, so changing it here does not alter
        // the key binding already in the object path.
        setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,
            pSoftwareElementState);
    }

    /**
     * Key, AutomicUnit. State of an image/ package to be identified in design
     * or its associated imports or exports
     */
    @Override
    public UnsignedInteger16 getSoftwareElementState() {
        return (UnsignedInteger16) mCimInstance
            .getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
    }

    @Override
    public void setSoftwareElementID(String pSoftwareElementID)
        throws IllegalArgumentException {
        if (null == pSoftwareElementID) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T,
            pSoftwareElementID);
    }

    /**
     * Key, AutomicString. Package ID to be identified in the design or its
     * associated imports or exports
     */
    @Override
    public String getSoftwareElementID() {
        return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
    }

    @Override
    public void setTargetOperatingSystem(
        UnsignedInteger16 pTargetOperatingSystem)
        throws IllegalArgumentException {
        if (null == pTargetOperatingSystem) {
            throw new IllegalArgumentException();
        }

        // TargetOperatingSystem is also a key, and like SoftwareElementState it is written only to
        // the property, not to the path.
        setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
            pTargetOperatingSystem);
    }

    /**
     * Key, AutomicUnit. OperatingSystem of an image/ package to be identified
     * in the design or its associated imports or exports.
     */
    @Override
    public UnsignedInteger16 getTargetOperatingSystem() {
        return (UnsignedInteger16) mCimInstance
            .getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
    }

    @Override
    public void setCheckID(String pCheckID) throws IllegalArgumentException {
        if (null == pCheckID) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
    }

    /**
     * Key. Reference to an instance of the referenced InstaleCheckTest object.
     */
    @Override
    public String getCheckID() {
        return (String) mCimInstance.getPropertyValue(CPN_CHECKID);
    }

    @Override
    public void setCheckMode(Boolean pCheckMode)
        throws IllegalArgumentException {
        if (null == pCheckMode) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
    }

    /**
     * This mandatory Boolean attribute specifies whether checks are to be
     * performed (TRUE) or not (FALSE).
     */
    @Override
    public Boolean getCheckMode() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE);
    }

    @Override
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException {
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Within the scope of the instantiating Namespace, InstanceID opaquely and
     * uniquely identifies an instance of this class. In order to ensure
     * uniqueness, the values of InstanceID should be constructed using the
     * following 'preferred' algorithm: <OrganizationID>:<LocalID> Where
     * <OrganizationID> and <LocalID> are separated by a colon ':', and where
     * <OrganizationID> contains a copyrighted, trademarked or otherwise unique
     * name that is owned by the business entity that is creating/ defining the
     * InstanceID, or that is a registered ID that is assigned to the business
     * entity by a recognised global authority. (This is similar to the
     * <Schema Name>_<Class Name> structure of Schema class names.) In addition,
     * to ensure uniqueness <OrganizationID> must not contain a colon ':'. When
     * using this algorithm, the first colon to appear in InstanceID must appear
     * between <OrganizationID> and <LocalID>. <LocalID> is chosen by the
     * business entity and should not be re-used to identify different
     * underlying (real-world) elements. If the above 'preferred' algorithm is
     * not used, the defining entity must assure that the resulting SVProfileID
     * is not re-usable across any useful lifetime of SVProfileID. This
     * algorithm might be used to name multiple instances of this type that are
     * related by sharing the same namespace and <OrganizationID> values.
     */
    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * The Description property provides a textual description of the object.
     */
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * A user-friendly name for the object. This property allows each instance
     * to define a user- friendly name in addition to its key properties,
     * identity data, and description information. Note that the name of an
     * object SHOULD NOT be used as a property value in a derived class to
     * include the object's key properties.
     */
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /*
     * WSMan related methods 
     */

    private void typeConversion(CIMInstance pInstance) {
        // Only the six boolean and uint16 properties are rebuilt here; string-typed properties
        // already have the right Java type and are carried over unchanged by deriveInstance.
        CIMProperty<?> props[] = {
            new CIMProperty(
                CPN_ALLOWDOWNVERSION,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_ALLOWDOWNVERSION)),
            new CIMProperty(
                CPN_ALLOWMULTIPLEVERSIONS,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_ALLOWMULTIPLEVERSIONS)),
            new CIMProperty(
                CPN_REINSTALL,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_REINSTALL)),
            new CIMProperty(
                CPN_SOFTWAREELEMENTSTATE,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
            new CIMProperty(
                CPN_TARGETOPERATINGSYSTEM,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
            new CIMProperty(
                CPN_CHECKMODE,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_CHECKMODE))};
        CIMInstance tempInst = pInstance.deriveInstance(props);

        // This list must name the same properties as mKeys, so that the object path's key bindings
        // have the same typed values as the instance properties.
        CIMProperty<?> keyProps[] = {
            new CIMProperty(
                CPN_NAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_NAME)),
            new CIMProperty(
                CPN_VERSION,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_VERSION)),
            new CIMProperty(
                CPN_SOFTWAREELEMENTSTATE,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
            new CIMProperty(
                CPN_SOFTWAREELEMENTID,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
            new CIMProperty(
                CPN_TARGETOPERATINGSYSTEM,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
            new CIMProperty(
                CPN_CHECKID,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_CHECKID))};

        CIMObjectPath op = pInstance.getObjectPath();
        // Everything except the key bindings is copied from the received path, so the instance
        // still addresses the same namespace, host and class.
        CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName());

        // Properties are derived first and the path second, so the stored instance carries both
        // the converted values and the rebuilt key bindings.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // Helper methods to handle string value for boolean, UIn16 data types

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A property that is absent, or present with a null value, yields null.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) is true only for "true" in any letter case, so "yes" or
                    // "1" become FALSE rather than null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A non-String value fails this cast and yields null instead of stopping the
                // conversion of the other keys.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(
        CIMInstance pInstance,
        String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // The string must be a decimal in 0..65535. For example, "70000", "-1", "abc"
                    // or a null value throw NumberFormatException and leave the result null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    @Override
    public UnsignedInteger32 invoke() throws WBEMException {
        try {
            CIMArgument<?> inParams[] = null;

            CIMArgument<?> outParams[] = null;

            Object obj = null;
            // The method is called on the stored instance's path with no input arguments. The
            // result must be an UnsignedInteger32, because the cast below relies on it.
            obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "Invoke",
                inParams,
                outParams);

            return (UnsignedInteger32) obj;

        }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem)
        throws WBEMException {
        try {
            CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>(
                "TargetSystem",
                new CIMDataType(pTargetSystem.getObjectName()),
                pTargetSystem) };

            CIMArgument<?> outParams[] = null;

            Object obj = null;
            // The method is called on this instance's own path with the target system as its
            // input argument, and failures are reported like those of invoke.
            obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "InvokeOnSystem",
                inParams,
                outParams);

            return (UnsignedInteger32) obj;

        }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
