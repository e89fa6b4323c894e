/*
 * Wraps a CIM boot service instance so callers can read and write its properties through typed
 * getters and setters and call its extrinsic methods on the server. The constructor picks one of
 * two paths. For a client whose toString contains WSManClient, typeConversion rebuilds the
 * instance with parsed, typed values and an object path keyed by the four key properties. For any
 * other client the instance is stored as given. Getters cast values from the inherited
 * mCimInstance, setters pass values to setPropertyValue with a fixed CIM data type, and each
 * extrinsic method is invoked on the stored instance's object path, with any failure rethrown as a
 * WBEMException carrying CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BootService extends CIMBase implements CIM_BootService {

    /**
     * Fixed schema version string that getClassVersion reports for every instance; it is a literal
     * and is never read from the server.
     */
    private static final String mClassVersion = "2.19.0";

    /**
     * These names serve as lookup keys in getters and setters and as the names of the properties
     * rebuilt by typeConversion, so a wrong spelling makes the lookup miss and leaves the property
     * unset or unconverted.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * The key properties in the order getKeyPropertyNames reports them; typeConversion builds the
     * object path keys from the same four names in the same order, so both lists must change
     * together.
     */
    private static final String[] mKeys = {
            CPN_SYSTEMCREATIONCLASSNAME,
            CPN_SYSTEMNAME,
            CPN_CREATIONCLASSNAME,
            CPN_NAME };

    /**
     * The super call runs first with the raw instance, and the branch then decides which instance
     * ends up stored. The path is chosen only from the client's toString text: on the WS-Man path,
     * typeConversion parses property values into their declared CIM types before storing the
     * result.
     */
    public BootService(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
		// Any client whose toString contains this substring takes the conversion path; if the text
		// does not contain it, the instance is stored unconverted without any error.
		boolean isWSManClient = pWBEMClient.toString().contains("WSManClient");
        if (isWSManClient) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }   
	
	public String getClassVersion() {

        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {

        return mKeys;
    }

    /**
     * Like every setter below, a null argument is rejected with IllegalArgumentException before
     * anything is written, so no property can be cleared through these setters; the value goes to
     * setPropertyValue tagged STRING_T.
     */
    public void setSystemCreationClassName(final String pSystemCreationClassName)
            throws IllegalArgumentException {

        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {

        // Like every getter below, the stored value is cast straight to the declared type, so a
        // value held as another Java type throws ClassCastException here rather than being
        // converted.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(final String pSystemName) throws IllegalArgumentException {

        if (pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {

        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(final String pCreationClassName)
            throws IllegalArgumentException {

        if (pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {

        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(final String pName) throws IllegalArgumentException {

        if (pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {

        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPrimaryOwnerName(final String pPrimaryOwnerName)
            throws IllegalArgumentException {

        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {

        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(final String pPrimaryOwnerContact)
            throws IllegalArgumentException {

        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {

        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    public void setStartMode(final String pStartMode) throws IllegalArgumentException {

        if (pStartMode == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    public String getStartMode() {

        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Taking a boxed Boolean lets null be rejected. The value is stored as BOOLEAN_T, the same
     * type getBooleanValue produces for this property on the WS-Man path.
     */
    public void setStarted(final Boolean pStarted) throws IllegalArgumentException {

        if (pStarted == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    public Boolean getStarted() {

        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * UINT16 values must already be UnsignedInteger16, whose range is 0 to 65535. On the WS-Man
     * path, the same property is instead parsed from text by getUnsignedInteger16Value.
     */
    public void setEnabledState(final UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {

        if (pEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(final String pOtherEnabledState)
            throws IllegalArgumentException {

        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(final UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {

        if (pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {

        if (pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, while typeConversion only yields CIMDateTimeAbsolute for this
     * property. On the WS-Man path, an interval value in the source fails the String cast there
     * and becomes null.
     */
    public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {

        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {

        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException {

        if (pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {

        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * The whole array is stored under UINT16_ARRAY_T; an empty array passes the null check and is
     * stored as is.
     */
    public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {

        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {

        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Stored as STRING_ARRAY_T; typeConversion rebuilds this property with getStringArrValue, so
     * it is the one array of strings converted on the WS-Man path.
     */
    public void setStatusDescriptions(final String[] pStatusDescriptions)
            throws IllegalArgumentException {

        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {

        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(final String pStatus) throws IllegalArgumentException {

        if (pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {

        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(final UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {

        if (pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {

        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(final String pCaption) throws IllegalArgumentException {

        if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {

        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(final String pDescription) throws IllegalArgumentException {

        if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {

        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(final String pElementName) throws IllegalArgumentException {

        if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {

        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(final ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Builds the stored instance in two derivation steps. First, the listed non-key properties are
     * replaced with parsed, typed values. Then an object path is attached whose keys are the four
     * string key properties. Each helper below catches its own failures and returns null, so an
     * unparsable value ends as a null property rather than a failed construction.
     */
    private void typeConversion(CIMInstance pInstance) {

        // Only Boolean, UINT16, datetime and array properties are listed; plain string properties
        // such as Caption or Description need no parsing and are not rebuilt here.
        final CIMProperty<?>[] propList = {
                new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_STARTED)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                        CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
                                CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // deriveInstance returns a new instance carrying the typed values; the second step builds
        // on tempInst so these values survive into the stored result.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from pInstance, not tempInst. This gives the same result because
        // none of these four names appear in propList.
        final CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(
                        pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,
                        CPN_NAME)) };

        // Scheme, host, port, namespace, class name and XML schema name are copied from the source
        // path, so only the key set changes and keyProps replaces the source path's own keys.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Deriving from tempInst keeps the converted values and swaps in derivedOP; the extrinsic
        // methods later invoke on the object path of the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Casts the raw value to String. A missing property gives null, and a non-String value raises
     * ClassCastException, which is printed and also yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts a real Boolean or its string form. Any non-Boolean value goes through new
     * Boolean(String), which yields TRUE only for "true" in any letter case. So "yes" and "1"
     * become FALSE, not null. A missing property, a present property with a null value, or a
     * value that is neither Boolean nor String, gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Uses an UnsignedInteger16 value as is; otherwise the value is treated as text and parsed.
     * For example "5" gives 5, while "70000" is outside 0 to 65535 and "abc" is not a number, so
     * both print a stack trace and give null. A missing property also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reuses an existing CIMDateTimeAbsolute; otherwise the text is parsed by the
     * CIMDateTimeAbsolute constructor. A parse failure, or a value that is neither text nor
     * absolute, leaves null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: a ready UnsignedInteger16 array, a String array parsed element by
     * element, or a single String wrapped in a one-element array. For example {"2","5"} gives [2,
     * 5] and "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // An empty String array gives an empty UnsignedInteger16 array, not
                            // null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The reset is needed because the array is allocated before the elements are
                    // parsed; without it, {"2","x"} would return [2, null] instead of null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /*
     * Inherited Methods
     */
   
    public UnsignedInteger32 createBootConfigSetting(
            final CIMObjectPath pStartingBootConfig,
            final CIMObjectPath pScopingComputerSystem, final CIMObjectPath pNewBootConfig,
            final CIMObjectPath pJob)
            throws WBEMException {

        // Any Throwable raised inside, including a WBEMException with a specific status from the
        // server or a failed cast of the result, reaches the caller only as a new WBEMException
        // with CIM_ERR_FAILED, and the original cause is not attached. The same wrapping is used
        // in every extrinsic method below.
        try {
			
            // Each reference argument gets a CIMDataType built from a class name, marking it as a
            // reference to a CIM_BootConfigSetting or CIM_ComputerSystem object.
            CIMArgument<?>[] inParams = {
                new CIMArgument<CIMObjectPath>("StartingBootConfig", new CIMDataType("CIM_BootConfigSetting"), pStartingBootConfig),
                new CIMArgument<CIMObjectPath>("ScopingComputerSystem", new CIMDataType("CIM_ComputerSystem"), pScopingComputerSystem)
            };
            CIMArgument<?>[] outParams = null; 

            Object obj = null;
            // The method runs against the stored instance's object path, which on the WS-Man path
            // is the one rebuilt by typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "CreateBootConfigSetting", inParams, outParams);

			// The server's return value is cast to UnsignedInteger32. Any other type raises
			// ClassCastException, which the catch reports as CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
       
	    } catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }
    }

	
    public UnsignedInteger32 setBootConfigRole(
            final CIMObjectPath pBootConfigSetting,
            final UnsignedInteger16 pRole, final CIMObjectPath pJob)
            throws WBEMException {

        try {
			
		    // Role is sent as UINT16, so the caller must already supply the numeric role as
		    // UnsignedInteger16.
		    CIMArgument<?>[] inParams = {
                new CIMArgument<CIMObjectPath>("BootConfigSetting", new CIMDataType("CIM_BootConfigSetting"), pBootConfigSetting),
                new CIMArgument<UnsignedInteger16>("Role", CIMDataType.UINT16_T, pRole)
            };
            CIMArgument<?>[] outParams = null; 

            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "SetBootConfigRole", inParams, outParams);
         
            return (UnsignedInteger32)obj;

		} catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); } 
    }

	
    public UnsignedInteger32 setBootConfigUsage(
            final CIMObjectPath pBootConfigSetting,
            final CIMObjectPath pScopingComputerSystem,
            final UnsignedInteger16 pRole, final CIMObjectPath pJob)
            throws WBEMException {
 
		try {
			
            // Sends the arguments of both previous calls together: the setting reference, the
            // scoping system reference and the role. The argument names must match the server's
            // method signature exactly.
            CIMArgument<?>[] inParams = {
                new CIMArgument<CIMObjectPath>("BootConfigSetting", new CIMDataType("CIM_BootConfigSetting"), pBootConfigSetting),
                new CIMArgument<CIMObjectPath>("ScopingComputerSystem", new CIMDataType("CIM_ComputerSystem"), pScopingComputerSystem),
                new CIMArgument<UnsignedInteger16>("Role", CIMDataType.UINT16_T, pRole)
            };
            CIMArgument<?>[] outParams = null; 

            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "SetBootConfigUsage", inParams, outParams);

            return (UnsignedInteger32)obj;

        } catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }

    }

	
    public UnsignedInteger32 applyBootConfigSetting(
            final CIMObjectPath pScopingComputerSystem,
            final CIMObjectPath pApplyBootConfig, final CIMObjectPath pJob)
            throws WBEMException {

        try {
			
            // The argument array lists the scoping system before the setting. CIM method arguments
            // travel with their names, so this order need not match other methods.
            CIMArgument<?>[] inParams = {
                new CIMArgument<CIMObjectPath>("ScopingComputerSystem", new CIMDataType("CIM_ComputerSystem"), pScopingComputerSystem),
                new CIMArgument<CIMObjectPath>("ApplyBootConfig", new CIMDataType("CIM_BootConfigSetting"), pApplyBootConfig)
            };
            CIMArgument<?>[] outParams = null; 

            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "ApplyBootConfigSetting", inParams, outParams);
                                   
			return (UnsignedInteger32)obj;
    
		} catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }
    }

	
    public UnsignedInteger32 startService() throws WBEMException {

		try {
			
            // StartService takes no input arguments, so a null array is passed, and the result
            // code is returned as the server sent it.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null; 
            
			Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "StartService", inParams, outParams);
			
			return (UnsignedInteger32)obj;
        
		} catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }
    
	}

	
    public UnsignedInteger32 stopService() throws WBEMException {

		try {
			
            // Same shape as startService, invoking StopService with no input arguments on the
            // stored object path.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null; 
            
			Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "StopService", inParams, outParams);
			
			return (UnsignedInteger32)obj;
        
		} catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }

    }

	
    public UnsignedInteger32 requestStateChange(
            final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob,
            final CIMDateTime pTimeoutPeriod) throws WBEMException {

		try {
			
            // RequestedState goes as UINT16 and TimeoutPeriod as DATETIME. Neither value is
            // checked here, so a null argument is sent inside its CIMArgument as is.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null; 
            
			Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "RequestStateChange", inParams, outParams);

           // The UnsignedInteger32 result comes straight from invokeMethod; a failed cast is
           // reported as CIM_ERR_FAILED like any other error.
           return (UnsignedInteger32)obj;
                                       
		} catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }
    }
	
}
