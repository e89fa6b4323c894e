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

/**
 * Typed view of one CIM_QueuingService instance. Getters read from the wrapped CIMInstance, and
 * setters write through setPropertyValue in CIMBase. The class is identified by the four key
 * properties in mKeys.
 */
public class QueuingService extends CIMBase implements CIM_QueuingService {

    private static final String mClassVersion = "2.7.0";
    /**
     * Key order is kept in step with the key list typeConversion builds for the object path.
     */
    private static final String[] mKeys = { 
        "SystemCreationClassName", // Key
        "SystemName", // Key
        "CreationClassName", // Key
        "Name" // Key
    };

    // Class Properties
    private static final String CPN_CURRENTQUEUEDEPTH = "CurrentQueueDepth";
    private static final String CPN_DEPTHUNITS = "DepthUnits";
    private static final String CPN_ENABLED = "Enabled";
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
     * Constructor for QueuingService - Constructor with 2 parameters -
     * WBEMClient and CIMInstance. The implementation of the construtor will
     * take care of mapping the CIMInstance properties to its CIMProperties
     * 
     * @param pWBEMClient -
     *            WBEMClient of CIM Server this object should be using
     * @param pCIMInstance -
     *            CIMInstance of the CIM Object
     * @pre Must provide non-null value for all the input parameters
     * @post Constructor creates a QueuingService, a Class that extends
     *       CIMBase and with all instance variables inherited from CIMBase
     *       class initialized
     */
    public QueuingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice depends only on the client's toString text. A client whose text lacks
        // "WSManClient" keeps its raw values, and the typed getters then cast them directly.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Non-WS-Management instances are stored unchanged. Their values are expected to
            // already hold the Java types the getters cast to.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of the MOF Class.
     * 
     * @return Class Version
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the Key Properties of the MOF Class
     * 
     * @return String[] The Key Properties
     */
    public String[] getKeyPropertyNames() {
        // The same array is returned on every call, so a change made by a caller is seen by all
        // instances.
        return mKeys;
    }

    /**
     * Every setter rejects null with IllegalArgumentException, so a property cannot be cleared
     * through these methods.
     */
    public void setCurrentQueueDepth(UnsignedInteger32 pCurrentQueueDepth) throws IllegalArgumentException {
        if (pCurrentQueueDepth == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CURRENTQUEUEDEPTH, CIMDataType.UINT32_T, pCurrentQueueDepth);
    }

    /**
     * Every getter returns null when the property is absent or has no value. A value of another
     * type, such as an unconverted string, throws ClassCastException.
     */
    public UnsignedInteger32 getCurrentQueueDepth() {
        // Create a temporary variable to hold the property value
        UnsignedInteger32 tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_CURRENTQUEUEDEPTH);
        if (cimProp != null) {
            tempProp = (UnsignedInteger32) cimProp;
        }
        return tempProp;
    }

    public void setDepthUnits(UnsignedInteger16 pDepthUnits) throws IllegalArgumentException {
        if (pDepthUnits == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPTHUNITS, CIMDataType.UINT16_T, pDepthUnits);
    }

    public UnsignedInteger16 getDepthUnits() {
        // Create a temporary variable to hold the property value
        UnsignedInteger16 tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_DEPTHUNITS);
        if (cimProp != null) {
            tempProp = (UnsignedInteger16) cimProp;
        }
        return tempProp;
    }

    public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
        if (pEnabled == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
    }

    public Boolean getEnabled() {
        // Create a temporary variable to hold the property value
        Boolean tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_ENABLED);
        if (cimProp != null) {
            tempProp = (Boolean) cimProp;
        }
        return tempProp;
    }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_NAME);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    public String getStartMode() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_STARTMODE);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    public Boolean getStarted() {
        // Create a temporary variable to hold the property value
        Boolean tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_STARTED);
        if (cimProp != null) {
            tempProp = (Boolean) cimProp;
        }
        return tempProp;
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        // Create a temporary variable to hold the property value
        UnsignedInteger16 tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
        if (cimProp != null) {
            tempProp = (UnsignedInteger16) cimProp;
        }
        return tempProp;
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        // Create a temporary variable to hold the property value
        UnsignedInteger16 tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
        if (cimProp != null) {
            tempProp = (UnsignedInteger16) cimProp;
        }
        return tempProp;
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        // Create a temporary variable to hold the property value
        UnsignedInteger16 tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
        if (cimProp != null) {
            tempProp = (UnsignedInteger16) cimProp;
        }
        return tempProp;
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * A converted value is always a CIMDateTimeAbsolute. An instance stored without conversion may
     * hold either datetime form, and both pass this cast.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // Create a temporary variable to hold the property value
        CIMDateTime tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
        if (cimProp != null) {
            tempProp = (CIMDateTime) cimProp;
        }
        return tempProp;
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        // Create a temporary variable to hold the property value
        CIMDateTime tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_INSTALLDATE);
        if (cimProp != null) {
            tempProp = (CIMDateTime) cimProp;
        }
        return tempProp;
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * The returned array is whatever the instance holds. For a converted String[] it is null after
     * a failed parse.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // Create a temporary variable to hold the property value
        UnsignedInteger16[] tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
        if (cimProp != null) {
            tempProp = (UnsignedInteger16[]) cimProp;
        }
        return tempProp;
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        // Create a temporary variable to hold the property value
        String[] tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
        if (cimProp != null) {
            tempProp = (String[]) cimProp;
        }
        return tempProp;
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_STATUS);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        // Create a temporary variable to hold the property value
        UnsignedInteger16 tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
        if (cimProp != null) {
            tempProp = (UnsignedInteger16) cimProp;
        }
        return tempProp;
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_INSTANCEID);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_CAPTION);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_DESCRIPTION);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        // Create a temporary variable to hold the property value
        String tempProp = null;
        // Use CIMInstance to retrieve the property
        Object cimProp = mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
        if (cimProp != null) {
            tempProp = (String) cimProp;
        }
        return tempProp;
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Builds the stored instance for a WS-Management client. The typed non-key properties are
     * parsed from strings into their CIM types, and the four keys are rebuilt into the object
     * path. Properties not listed here, such as Caption or PrimaryOwnerName, are not converted.
     */
    private void typeConversion(CIMInstance pInstance) {
        final CIMProperty<?> propList[] = {
            new CIMProperty<UnsignedInteger32>(CPN_CURRENTQUEUEDEPTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTQUEUEDEPTH)),
            new CIMProperty<UnsignedInteger16>(CPN_DEPTHUNITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DEPTHUNITS)),
            new CIMProperty<Boolean>(CPN_ENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED)),
            new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // This first derive replaces the listed properties with converted copies. An absent or
        // unparsable property is still added, with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Deriving Key propertes
        final CIMProperty<?> keyProps[] = {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        };
        // The new path keeps scheme, host, port, namespace, class name and schema of the old one.
        // Only the key list changes, built in the same order as mKeys.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is derived after the properties, so the stored instance carries both the
        // converted values and the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Parses one property as uint32 (0 to 4294967295). An absent property gives null. An existing
     * UnsignedInteger32 is returned as is. Otherwise the value is cast to String and parsed, so
     * "42" gives 42, while "-1", "4294967296", text, or a non-string value print a stack trace and
     * give null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same rules as the uint32 parse, with the range 0 to 65535: "70000" or "-1" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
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

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) is true only for "true" in any letter case. Any other
                    // text, including "1" or "yes", gives false rather than null; a null value
                    // gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
       return propertyValue;
    }

    /**
     * No parsing is done. A non-string value fails the cast, prints a stack trace and yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
       return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
           if (property.getValue() instanceof CIMDateTimeAbsolute) {
               propertyValue = (CIMDateTimeAbsolute) property.getValue();
           } else {
               try {
                   String strValue = (String) property.getValue();
                   // The string must be in the absolute CIM datetime form. An interval string or
                   // other text fails the parse, and the result is null.
                   propertyValue = new CIMDateTimeAbsolute(strValue);
               } catch (Throwable th) {
                   th.printStackTrace();
               }
           }
        }
       return propertyValue;
    }
    
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
           if (property.getValue() instanceof UnsignedInteger16[]) {
               propertyValue = (UnsignedInteger16[]) property.getValue();
           } else {
               try {
                   // Accepts three shapes: an UnsignedInteger16[] as is, a String[] converted
                   // element by element (an empty array gives an empty array), or a single String
                   // wrapped as a one-element array, so "5" becomes [5].
                   if (property.getValue() instanceof String[]) {
                       String[] strValueArr = (String[]) property.getValue();
                       if (strValueArr != null) {
                           propertyValue = new UnsignedInteger16[strValueArr.length];
                           // A failure on one element returns null: {"2", "x", "3"} gives null.
                           for (int ndx = 0; ndx < propertyValue.length; ndx ++) {
                              propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                           }
                       }
                   } else {
                       String strValue = (String) property.getValue();
                       propertyValue = new UnsignedInteger16[1];
                       propertyValue[0] =  new UnsignedInteger16(strValue);
                   }
               } catch (Throwable th) {
                   th.printStackTrace();
                   propertyValue = null;
               }
           }
        }
       return propertyValue;
    }

    /**
     * Calls StartService on the path of the stored instance. The result is the method's uint32
     * return value.
     */
    public UnsignedInteger32 startService() throws WBEMException {
        	
        try {
        /**
        Invokes StartService on the CIMInstance through the WBEMClient;
        no input parameters are passed.
        */
        	CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        /**
	         * Parameters :CIMObjectPath - CIM Object Path of the element, String - Name of the Method,
	         * CIMArgument[] - Input Parameter CIMArgument[] - Output Parameter
	         */
	        obj = this.mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams,
	                outParams);
	        // A null reply is returned as null. A reply of any other type fails the cast and
	        // surfaces as CIM_ERR_FAILED.
	        return (UnsignedInteger32) obj;
        } catch (Throwable t) {
           // Every failure, including runtime errors and the server's own WBEMException, is
           // replaced by a new CIM_ERR_FAILED exception with no cause attached.
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 stopService() throws WBEMException {
    	try {
        /**
        Invokes StopService on the CIMInstance through the WBEMClient;
        no input parameters are passed.
        */
           CIMArgument<?>[] inParams = null;
	       CIMArgument<?>[] outParams = null;
	       Object obj = null;
	       /**
	       * Parameters :CIMObjectPath - CIM Object Path of the element, String - Name of the Method,
	       * CIMArgument[] - Input Parameter CIMArgument[] - Output Parameter
	       */
	       obj = this.mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams,
	               outParams);
	       return (UnsignedInteger32) obj;
    	} catch (Throwable t) {
           // As in startService, any failure, including a reply that is not an UnsignedInteger32,
           // becomes a plain CIM_ERR_FAILED with no cause attached.
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * The call uses the path of the stored instance. Its result is the method's uint32 return
     * value, cast the same way as in startService.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
    	try {
        /**
        Invokes RequestStateChange on the CIMInstance through the WBEMClient;
        its input parameters are passed.
        */
        	CIMArgument<?>[] inParams = {
        	    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
        	    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        	};
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        /**
	         * Parameters :CIMObjectPath - CIM Object Path of the element, String - Name of the Method,
	         * CIMArgument[] - Input Parameter CIMArgument[] - Output Parameter
	         */
	        obj = this.mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
	                outParams);
	        return (UnsignedInteger32) obj;
    	} catch (Throwable t) {
           // Every failure is reported only as CIM_ERR_FAILED, with no cause attached.
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
