/*
 * Wraps one CIM instance of an SNMP trap target and exposes its properties through typed getters
 * and setters, plus a call to the server's RequestStateChange method. The constructor decides how
 * the instance is stored. An instance from a client whose string form contains WSManClient goes
 * through typeConversion, which turns string-valued numeric, date and array properties into their
 * CIM types and rebuilds the object path from the four key properties. Instances from any other
 * client are stored as received. Every getter reads mCimInstance directly and casts the value, and
 * every setter rejects null before passing the property name, CIM type and value to the inherited
 * setPropertyValue.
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

public class SNMPTrapTarget extends CIMBase implements CIM_SNMPTrapTarget {

    /**
     * Returned unchanged by getClassVersion; nothing in this class compares or parses it.
     */
    private static final String mClassVersion = "2.7.0";
    
    /**
     * Names of the four key properties, in the order getKeyPropertyNames reports them.
     * typeConversion builds the object path keys from the same four names in the same order, so a
     * change to this list has to be made there as well.
     */
    private static final String[] mKeys = { "SystemCreationClassName",
                                            "SystemName",
                                            "CreationClassName",
                                            "Name" };
    
    /**
     * CIM property names used to look up values on mCimInstance, to name the values passed to
     * setPropertyValue, and to build the typed properties in typeConversion. Each must match the
     * server's property name exactly, because a misspelled name makes its getter miss the
     * property.
     */
    private static final String CPN_ACCESSINFO = "AccessInfo";
    private static final String CPN_PORTPROTOCOL = "PortProtocol";
    private static final String CPN_PORTINFO = "PortInfo";
    private static final String CPN_NOTIFICATIONMESSAGE = "NotificationMessage";
    private static final String CPN_SNMPVERSION = "SNMPVersion";
    private static final String CPN_COMMUNITYSTRING = "CommunityString";
    private static final String CPN_OTHERPROTOCOLDESCRIPTION = "OtherProtocolDescription";
    private static final String CPN_INFOFORMAT = "InfoFormat";
    private static final String CPN_OTHERINFOFORMATDESCRIPTION = "OtherInfoFormatDescription";
    private static final String CPN_ACCESSCONTEXT = "AccessContext";
    private static final String CPN_OTHERACCESSCONTEXT = "OtherAccessContext";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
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
     * The raw instance goes to the base constructor first and is then replaced. The client test is
     * a substring match on the client's toString, so a client whose string form lacks the text
     * WSManClient is handled like any other client and its values are kept untouched.
     */
    public SNMPTrapTarget(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

        super(pWBEMClient, pCIMInstance);
        
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call, so exactly one of the two
            // branches stores the instance.
            typeConversion(pCIMInstance);
        }
        else {
            // The instance is stored as received. The getters then rely on the client having
            // already delivered typed values; otherwise their casts fail with ClassCastException.
            setCIMInstance(pCIMInstance);
        }
        
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the static mKeys array, so every instance reports the same four names in the same
     * order.
     */
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    /**
     * Like every setter in this class, a null argument is refused with an IllegalArgumentException
     * that carries no message, before any state is touched. A non-null value goes to the inherited
     * setPropertyValue together with STRING_T.
     */
    @Override
    public void setAccessInfo(String pAccessInfo) throws IllegalArgumentException {
        
        if (pAccessInfo == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ACCESSINFO, CIMDataType.STRING_T, pAccessInfo);

    }

    @Override
    public String getAccessInfo() {

        // Casts whatever mCimInstance holds under AccessInfo; a value of another type stored there
        // raises ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_ACCESSINFO);
    
    }

    /**
     * The UINT16 setters take an UnsignedInteger16, so the 0 to 65535 range is enforced when the
     * caller builds the value, not here.
     */
    @Override
    public void setPortProtocol(UnsignedInteger16 pPortProtocol) throws IllegalArgumentException {
        
        if (pPortProtocol == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_PORTPROTOCOL, CIMDataType.UINT16_T, pPortProtocol);

    }

    @Override
    public UnsignedInteger16 getPortProtocol() {

        // After typeConversion this holds either the parsed UnsignedInteger16 or null when the
        // string could not be parsed. For a non-WS-Man client it is whatever the client delivered.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PORTPROTOCOL);
    
    }

    @Override
    public void setPortInfo(String pPortInfo) throws IllegalArgumentException {
        
        if (pPortInfo == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_PORTINFO, CIMDataType.STRING_T, pPortInfo);

    }

    @Override
    public String getPortInfo() {

        return (String) mCimInstance.getPropertyValue(CPN_PORTINFO);
    
    }

    @Override
    public void setNotificationMessage(UnsignedInteger16 pNotificationMessage) throws IllegalArgumentException {
        
        if (pNotificationMessage == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_NOTIFICATIONMESSAGE, CIMDataType.UINT16_T, pNotificationMessage);

    }

    @Override
    public UnsignedInteger16 getNotificationMessage() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NOTIFICATIONMESSAGE);
    
    }

    @Override
    public void setSNMPVersion(UnsignedInteger16 pSNMPVersion) throws IllegalArgumentException {
        
        if (pSNMPVersion == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SNMPVERSION, CIMDataType.UINT16_T, pSNMPVersion);

    }

    @Override
    public UnsignedInteger16 getSNMPVersion() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SNMPVERSION);
    
    }

    /**
     * The value is passed as given. An empty string passes the null check.
     */
    @Override
    public void setCommunityString(String pCommunityString) throws IllegalArgumentException {
        
        if (pCommunityString == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_COMMUNITYSTRING, CIMDataType.STRING_T, pCommunityString);

    }

    @Override
    public String getCommunityString() {

        return (String) mCimInstance.getPropertyValue(CPN_COMMUNITYSTRING);
    
    }

    @Override
    public void setOtherProtocolDescription(String pOtherProtocolDescription) throws IllegalArgumentException {
        
        if (pOtherProtocolDescription == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_OTHERPROTOCOLDESCRIPTION, CIMDataType.STRING_T, pOtherProtocolDescription);

    }

    @Override
    public String getOtherProtocolDescription() {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERPROTOCOLDESCRIPTION);
    
    }

    @Override
    public void setInfoFormat(UnsignedInteger16 pInfoFormat) throws IllegalArgumentException {
        
        if (pInfoFormat == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_INFOFORMAT, CIMDataType.UINT16_T, pInfoFormat);

    }

    @Override
    public UnsignedInteger16 getInfoFormat() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INFOFORMAT);
    
    }

    @Override
    public void setOtherInfoFormatDescription(String pOtherInfoFormatDescription) throws IllegalArgumentException {
        if (pOtherInfoFormatDescription == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_OTHERINFOFORMATDESCRIPTION, CIMDataType.STRING_T, pOtherInfoFormatDescription);

    }

    @Override
    public String getOtherInfoFormatDescription() {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERINFOFORMATDESCRIPTION);
    
    }

    @Override
    public void setAccessContext(UnsignedInteger16 pAccessContext) throws IllegalArgumentException {
        if (pAccessContext == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ACCESSCONTEXT, CIMDataType.UINT16_T, pAccessContext);

    }

    @Override
    public UnsignedInteger16 getAccessContext() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSCONTEXT);
    
    }

    @Override
    public void setOtherAccessContext(String pOtherAccessContext) throws IllegalArgumentException {
        if (pOtherAccessContext == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_OTHERACCESSCONTEXT, CIMDataType.STRING_T, pOtherAccessContext);

    }

    @Override
    public String getOtherAccessContext() {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERACCESSCONTEXT);
    
    }

    /**
     * SystemCreationClassName is one of the four mKeys names. typeConversion reads it from the
     * instance's properties when it rebuilds the object path, while this setter passes it through
     * setPropertyValue like any other property.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);

    }

    @Override
    public String getSystemCreationClassName() {

        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);

    }

    @Override
    public String getSystemName() {

        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    
    }

    /**
     * CreationClassName is also a key name in mKeys. It is handled here the same way as a non-key
     * property.
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);

    }

    @Override
    public String getCreationClassName() {

        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    
    }

    /**
     * Name is the last of the four key names; typeConversion places it last in the rebuilt path as
     * well.
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);

    }

    @Override
    public String getName() {

        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);

    }

    @Override
    public UnsignedInteger16 getEnabledState() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);

    }

    @Override
    public String getOtherEnabledState() {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    
    }

    /**
     * Sets the RequestedState property through setPropertyValue. Asking the server for a state
     * change goes through requestStateChange instead, which sends the requested state as a method
     * argument.
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);

    }

    @Override
    public UnsignedInteger16 getRequestedState() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);

    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    
    }

    /**
     * Accepts any CIMDateTime, whether interval or absolute, whereas typeConversion produces only
     * CIMDateTimeAbsolute for this property.
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);

    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {

        // Declared as CIMDateTime, so the CIMDateTimeAbsolute built by typeConversion is returned
        // through the supertype.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);

    }

    @Override
    public CIMDateTime getInstallDate() {

        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    
    }

    /**
     * Only a null array is refused. An empty array, or one with null elements, passes to
     * setPropertyValue as given.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);

    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {

        // On the WS-Man path this may be an array parsed from a string array, a one-element array
        // parsed from a single string, or null if any element failed to parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    
    }

    /**
     * The same null-only check as the other array setter: element contents are not inspected.
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);

    }

    @Override
    public String[] getStatusDescriptions() {

        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);

    }

    @Override
    public String getStatus() {

        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    
    }

    /**
     * HealthState is one of the UINT16 properties that typeConversion parses from a string for
     * WS-Man clients.
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);

    }

    @Override
    public UnsignedInteger16 getHealthState() {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    
    }

    /**
     * InstanceID is not among the properties typeConversion builds, so no string-to-type step is
     * applied to it on either path.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

    }

    @Override
    public String getInstanceID() {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

    }

    @Override
    public String getCaption() {

        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

    }

    @Override
    public String getDescription() {

        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

    }

    @Override
    public String getElementName() {

        // typeConversion builds no property for ElementName, so the value is read without any
        // conversion step.
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    
    }

    /**
     * The body is empty, so calling this neither reads pHandle nor changes the wrapped instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        
    }
    
    /**
     * The two derivations run in order: the typed properties are applied first, then the rebuilt
     * object path is applied to that result, and only the final instance is stored, so
     * mCimInstance carries both changes. A property that is missing or fails to parse becomes a
     * typed property with a null value rather than an error; for example, a PortProtocol of "x"
     * yields a null UINT16 PortProtocol.
     */
    private void typeConversion(CIMInstance pInstance) {

        
        /**
         * Rebuilds the instance with typed property values for clients
         * that return numeric and date properties as strings.
         */
        
        // Convert the numeric and date properties to their CIM types
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_PORTPROTOCOL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTPROTOCOL)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_NOTIFICATIONMESSAGE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NOTIFICATIONMESSAGE)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_SNMPVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SNMPVERSION)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_INFOFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INFOFORMAT)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_ACCESSCONTEXT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSCONTEXT)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<javax.cim.CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<javax.cim.CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<javax.cim.UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        
        // Derive a new instance from current instance using propList
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now get all keys and build a new ObjectPath
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };
        // The keys come from the instance's own properties, not from this path's existing keys.
        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // original path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath  derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());

        // The final instance is derived from tempInst rather than from pInstance, so the typed
        // properties are kept together with the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value as it is when the client already typed it, parses it when it is a String,
     * and returns null when the property is missing or parsing fails. For example, "8" becomes
     * UnsignedInteger16 8, while "70000" is past the 65535 limit, so the constructor throws, the
     * stack trace is printed and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else {
                // Try to get it as String
                try {
                    String strValue = null;
                    // A value of another type, such as an Integer, fails this cast with
                    // ClassCastException, which the catch below absorbs.
                    strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) {
                    // Catching Throwable turns every failure, errors included, into a null result
                    // after the stack trace is printed to standard error.
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Unlike the typed helpers, no conversion is tried. A String is returned, and any other value
     * type fails the cast, is caught, and yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }      
        return propertyValue; 
    }
 
    /**
     * Same shape as getUnsignedInteger16Value. A CIMDateTimeAbsolute is kept, a String is parsed
     * by the CIMDateTimeAbsolute constructor from CIM datetime text, and anything else yields
     * null. A CIMDateTimeInterval value, for example, is neither type, so the String cast fails
     * and the result is null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else {
                // Try to get it as String
                try {
                    String strValue = null;
                    strValue = (String)property.getValue();
                    // A string that is not in the CIM datetime text form makes this constructor
                    // throw, and the catch below leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Accepts three shapes: an UnsignedInteger16 array is returned as it is, a String array is
     * parsed element by element, and a single String becomes a one-element array. For example,
     * {"2","5"} gives {2, 5} and "3" gives {3}. A missing property gives null without any parsing.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else {
                // Try to get it as String
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = null;
                        strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If one element fails to parse, the catch below makes the result null.
                            // For example, {"2","x","5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++ ) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // Reached for any value that is neither array type. A non-String value
                        // fails the cast here and is caught below.
                        String strValue = null;
                        strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);                        
                    }
                }
                catch (Throwable th) {
                    th.printStackTrace();
                    // The array may already be allocated and partly filled when an element fails.
                    // Resetting it here prevents the caller from receiving an array with null
                    // entries in place of the failed and remaining elements.
                    propertyValue = null;
                }
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Sends RequestedState and TimeoutPeriod as input arguments to the extrinsic method
     * RequestStateChange on the stored instance's object path, and returns the method's return
     * value cast to UnsignedInteger32. Any Throwable, whether a WBEMException from the client or a
     * ClassCastException from the cast, is replaced by a new WBEMException with CIM_ERR_FAILED, so
     * the caller sees only that code and not the original cause.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try {
            CIMArgument<?>[] inParams = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            
            // The object path is read at call time, so after typeConversion it is the rebuilt path
            // whose keys were taken from the instance's properties.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // A null return from invokeMethod passes this cast and is returned as null.
            return (UnsignedInteger32)obj;
        }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
