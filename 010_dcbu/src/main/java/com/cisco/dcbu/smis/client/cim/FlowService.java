/*
 * Wraps one CIM instance of a flow service so that its properties can be read and written with
 * Java types, and so that its StartService, StopService and RequestStateChange methods can be
 * called through a WBEM client. The constructor takes one of two paths. For a client whose string
 * form contains WSManClient, typeConversion rebuilds the instance so that selected properties and
 * the four key values in the object path carry typed values. Any other client gets the instance as
 * given. After that, the getters cast values read from mCimInstance, the setters pass each value
 * with its CIM type to setPropertyValue, and the three method calls send mCimInstance's object
 * path to mWBEMClient.invokeMethod.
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

/**
 * Client-side wrapper for a FlowService CIM instance. Gives access to the
 * service properties, including the EnabledState, RequestedState and
 * EnabledDefault facilities, and to the StartService, StopService and
 * RequestStateChange methods.
 */
public class FlowService extends CIMBase implements CIM_FlowService {

    /** CIM class version as <b>2.7.0</b>. */
    private static final String mClassVersion = "2.7.0";

    /**
     * Names of the four key properties, in the same order that typeConversion uses to rebuild them
     * into the object path. getKeyPropertyNames hands out this static array itself, so a change
     * any caller makes to it is seen by every FlowService.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};

    // Class Property Names
    /** String class property for <b>FlowID</b>. */
    private static final String CPN_FLOWID = "FlowID";
    /** String class property for <b>SystemCreationClassName</b>. */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    /** String class property for <b>SystemName</b>. */
    private static final String CPN_SYSTEMNAME = "SystemName";
    /** String class property for <b>CreationClassName</b>. */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    /** String class property for <b>Name</b>. */
    private static final String CPN_NAME = "Name";
    /** String class property for <b>PrimaryOwnerName</b>. */
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    /** String class property for <b>PrimaryOwnerContact</b>. */
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    /** String class property for <b>StartMode</b>. */
    private static final String CPN_STARTMODE = "StartMode";
    /** Boolean class property for <b>Started</b>. */
    private static final String CPN_STARTED = "Started";
    /** UnsignedInteger16 class property for <b>EnabledState</b>. */
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    /** String class property for <b>OtherEnabledState</b>. */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    /** UnsignedInteger16 class property for <b>RequestedState</b>. */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    /** UnsignedInteger16 class property for <b>EnabledDefault</b>. */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    /** CIMDateTime class property for <b>TimeOfLastStateChange</b>. */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    /** CIMDateTime class property for <b>InstallDate</b>. */
    private static final String CPN_INSTALLDATE = "InstallDate";
    /** UnsignedInteger16[] class property for <b>OperationalStatus</b>. */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    /** String[] class property for <b>StatusDescriptions</b>. */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    /** String class property for <b>Status</b>. */
    private static final String CPN_STATUS = "Status";
    /** UnsignedInteger16 class property for <b>HealthState</b>. */
    private static final String CPN_HEALTHSTATE = "HealthState";
    /** String class property for <b>InstanceID</b>. */
    private static final String CPN_INSTANCEID = "InstanceID";
    /** String class property for <b>Caption</b>. */
    private static final String CPN_CAPTION = "Caption";
    /** String class property for <b>Description</b>. */
    private static final String CPN_DESCRIPTION = "Description";
    /** String class property for <b>ElementName</b>. */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor
     *
     * @param      pWBEMClient The connection to device
     * @param      pCIMInstance The CIM instance
     */
    public FlowService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base constructor runs first and receives the raw instance. The instance chosen below
        // is passed to setCIMInstance only after that.
        super(pWBEMClient, pCIMInstance);
        // The choice rests only on the client's toString text containing WSManClient, so the
        // client must not be null here. With any other client the instance goes to setCIMInstance
        // unchanged and no property is retyped.
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * @see CIM_FlowService#getClassVersion()
     */
    public String getClassVersion() {
        // A fixed constant, the same for every instance, not a value read from the server.
        return mClassVersion;
    }

    /**
     * @see CIM_FlowService#getKeyPropertyNames()
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared mKeys array, not a copy.
        return mKeys;
    }

    /**
     * Sets the FlowID
     */ 
    public void setFlowID(String pFlowID) throws IllegalArgumentException {
        // Every setter in this class rejects null with an IllegalArgumentException that has no
        // message, so no property can be cleared to null through these methods. A non-null value
        // goes to setPropertyValue together with the CIM type that matches the Java parameter
        // type.
        if (pFlowID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_FLOWID, CIMDataType.STRING_T, pFlowID);
    }

    /**
     * Gets the FlowID
     */ 
    public String getFlowID() {
        // Getters cast the stored value directly, so a value of another type throws
        // ClassCastException. For WS-Man clients only the nine properties converted in
        // typeConversion are retyped.
        return (String) mCimInstance.getPropertyValue(CPN_FLOWID);
    }

    /**
     * Sets the SystemCreationClassName
     */ 
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // SystemCreationClassName is one of the four keys in mKeys. For WS-Man clients
        // typeConversion also copies its value into the rebuilt object path.
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName
     */ 
    public String getSystemCreationClassName() {
        // CIMInstance.getPropertyValue gives null when the property is absent, so each String
        // getter returns null for a property the instance does not carry.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the SystemName
     */ 
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName
     */ 
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the CreationClassName
     */ 
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the CreationClassName
     */ 
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the Name
     */ 
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the Name
     */ 
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the PrimaryOwnerName
     */ 
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Gets the PrimaryOwnerName
     */ 
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Sets the PrimaryOwnerContact
     */ 
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Gets the PrimaryOwnerContact
     */ 
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Sets the StartMode
     */ 
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * Gets the StartMode
     */ 
    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Sets the Started
     */ 
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }
        // Stored as BOOLEAN_T, so it reads back through getStarted with no conversion.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * Gets the Started
     */ 
    public Boolean getStarted() {
        // Under WS-Man this holds what getBooleanValue produced. That is null when Started was
        // missing or its value was neither a Boolean nor a String.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Sets the EnabledState
     */ 
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // UINT16_T matches the UnsignedInteger16 parameter, which by construction holds 0 to
        // 65535.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Gets the EnabledState
     */ 
    public UnsignedInteger16 getEnabledState() {
        // For WS-Man clients this value was parsed from text in typeConversion. A text value of
        // "2" reads back as UnsignedInteger16 2, and text that could not be parsed reads back as
        // null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the OtherEnabledState
     */ 
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Gets the OtherEnabledState
     */ 
    public String getOtherEnabledState() {
        // OtherEnabledState is not among the retyped properties, so the client must already
        // deliver it as a String.
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the RequestedState
     */ 
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Gets the RequestedState
     */ 
    public UnsignedInteger16 getRequestedState() {
        // Retyped under WS-Man in the same way as EnabledState. Text such as "70000" lies outside
        // the unsigned 16-bit range, so it fails to parse and reads back as null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the EnabledDefault
     */ 
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Gets the EnabledDefault
     */ 
    public UnsignedInteger16 getEnabledDefault() {
        // Retyped under WS-Man by getUnsignedInteger16Value, like EnabledState and RequestedState.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the TimeOfLastStateChange
     */ 
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        // The parameter type is the common CIMDateTime base, so both an absolute time and an
        // interval are accepted and stored as DATETIME_T.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Gets the TimeOfLastStateChange
     */ 
    public CIMDateTime getTimeOfLastStateChange() {
        // Under WS-Man this holds a CIMDateTimeAbsolute built from the text value. It is null if
        // the text was not in CIM datetime form or the value was of another type, such as an
        // interval.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the InstallDate
     */ 
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets the InstallDate
     */ 
    public CIMDateTime getInstallDate() {
        // Converted under WS-Man in the same way as TimeOfLastStateChange, so the same null cases
        // apply.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the OperationalStatus
     */ 
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // The whole array is stored as one UINT16_ARRAY_T value. An empty array passes the null
        // check and is stored as it is.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Gets the OperationalStatus
     */ 
    public UnsignedInteger16[] getOperationalStatus() {
        // After WS-Man conversion the array is null if an element failed to parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the StatusDescriptions
     */ 
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        // An empty array passes the null check and is stored as an empty STRING_ARRAY_T value.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Gets the StatusDescriptions
     */ 
    public String[] getStatusDescriptions() {
        // Under WS-Man this value is the one typeConversion obtained from getStringArrValue for
        // StatusDescriptions.
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the Status
     */ 
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets the Status
     */ 
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the HealthState
     */ 
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        // Stored as UINT16_T, the same type that typeConversion gives HealthState for WS-Man
        // clients.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets the HealthState
     */ 
    public UnsignedInteger16 getHealthState() {
        // Retyped under WS-Man by getUnsignedInteger16Value, so text that cannot be parsed reads
        // back as null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the InstanceID
     */ 
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID
     */ 
    public String getInstanceID() {
        // InstanceID is neither a key in mKeys nor retyped under WS-Man, so it comes back exactly
        // as the client delivered it.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the Caption
     */ 
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption
     */ 
    public String getCaption() {
        // Not retyped under WS-Man, so the client must deliver it as a String.
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the Description
     */ 
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description
     */ 
    public String getDescription() {
        // Returns null when Description is absent from the instance.
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the ElementName
     */ 
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName
     */ 
    public String getElementName() {
        // Like the other String getters, returns null when ElementName is absent from the
        // instance.
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing. pHandle is never read, and no state of this class depends on this call.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /*
     * Converts ws-man generated CIMProperty String Type values of the instance
     * to it's format specific types and sets the derived instance
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only these eight properties and StatusDescriptions get typed values. All other properties
        // keep whatever value the client delivered.
        CIMProperty<?>[] propList =
        {
         new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
         new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
         new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
         new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
         new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
         new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
         new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
         new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
         new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // deriveInstance returns a new instance in which the nine typed properties replace those
        // of the same name. A converter that found no value still yields its property, with a null
        // value. For example, a missing HealthState reads back later as null instead of failing.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Code to Override the CIMObjectPath String values to their format specific types
        CIMProperty<?>[] keyProps = {new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                                                          getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                                           new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                                                           getStringValue(pInstance, CPN_SYSTEMNAME)),
                                           new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                                                           getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                           new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
                                                           getStringValue(pInstance, CPN_NAME))
        };
        // Every part of the old path except its keys is carried over, so the rebuilt path still
        // names the same scheme, host, port, namespace, class and XML schema.
        CIMObjectPath op = pInstance.getObjectPath();
        // The four String key properties replace the old path's keys, in the order of mKeys. A key
        // whose value was not a String gets null from getStringValue. The final deriveInstance
        // attaches this path to the already retyped tempInst, so the instance handed to
        // setCIMInstance carries both changes.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // End of Code to Override the CIMObjectPath

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the property's value as a String. It returns null when the property is absent, when
     * its value is null, or when the value has another type. In that last case the
     * ClassCastException is printed to standard error and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
          try{
              propertyValue = (String)property.getValue();
            }
            catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Keeps a value already typed Boolean. Any other value is treated as text. A value of a type
     * other than String fails the cast, is printed, and gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof Boolean)
                propertyValue = (Boolean) property.getValue();
            else{
                try{
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives true only for "true" in any case. "1" or "yes" give
                    // false, and a property whose value is null gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Keeps an UnsignedInteger16 as it is and parses anything else as text. For example, "2" gives
     * 2, while "-1", "70000" or "abc" throw inside the constructor, are printed, and give null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof UnsignedInteger16)
                propertyValue = (UnsignedInteger16) property.getValue();
            else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Keeps a CIMDateTimeAbsolute as it is and otherwise parses the text with the
     * CIMDateTimeAbsolute constructor. Text not in CIM datetime form, or a value of another type
     * such as an interval, is caught, printed, and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an UnsignedInteger16 array, kept as it is; a String array, parsed
     * element by element; and a single String, turned into a one-element array, so "3" gives {3}.
     * A value of any other type fails the String cast in the else branch and gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof UnsignedInteger16[])
                propertyValue = (UnsignedInteger16[]) property.getValue();
            else{
                try{
                    // Each element of a String[] is parsed in turn. If one element fails, the catch
                    // sets the result to null. For example, {"2", "x", "5"} gives null.
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0 ; ndx < propertyValue.length ; ndx++)
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    }
                    else{
                        // A scalar text value reaches this branch, so a provider that sends
                        // OperationalStatus as one string still yields an array.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th){
                    th.printStackTrace();
                    // The reset is needed because the array may already have been allocated and
                    // partly filled when an element failed. Without it a half-built array would be
                    // returned.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    //Method Definitions

    public UnsignedInteger32 startService()
        throws WBEMException
    {
        try
        {
            final CIMArgument<?>[] inParams = null;
            final CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The call targets mCimInstance's object path, which for WS-Man clients is the path
            // rebuilt in typeConversion. StartService is sent no input arguments, so both argument
            // arrays are null.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "StartService",
                                           inParams, outParams);

            // A null return value passes the cast and is returned as null. A result of another
            // type throws ClassCastException, which the catch below turns into CIM_ERR_FAILED.
            return ((UnsignedInteger32) obj);
        }
        catch (Throwable t)
        {
        }

        // Reached only when something inside the try threw. The original exception, including any
        // WBEMException from the server, is replaced by a plain CIM_ERR_FAILED, so its cause and
        // message do not reach the caller.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }

    public UnsignedInteger32 stopService()
        throws WBEMException
    {
        try
        {
            final CIMArgument<?>[] inParams = null;
            final CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Same call shape as startService, with only the method name changed. It targets the
            // same object path and sends no input arguments.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "StopService",
                                           inParams, outParams);

            return ((UnsignedInteger32) obj);
        }
        catch (Throwable t)
        {
        }

        // As in startService, any failure, whether from the server or from the cast, reaches the
        // caller only as CIM_ERR_FAILED.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
        throws WBEMException
    {
        try
        {
            // Only RequestedState and TimeoutPeriod are sent, in this order, each tagged with its
            // CIM type. Unlike the property setters, this method does not reject null arguments;
            // they are packed as null values.
            final CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            final CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Invoked on the same object path as the other two methods. The server receives the
            // two input arguments built above.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                           "RequestStateChange",
                                           inParams, outParams);

            return ((UnsignedInteger32) obj);
        }
        catch (Throwable t)
        {
        }

        // Any failure during the call or the cast surfaces only as CIM_ERR_FAILED, as in the other
        // two method wrappers.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
}
