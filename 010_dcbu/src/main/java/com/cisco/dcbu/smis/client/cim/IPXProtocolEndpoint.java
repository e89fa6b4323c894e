/*
 * Wraps one CIM instance of an IPX protocol endpoint, giving typed Java getters and setters for
 * its properties and a way to call RequestStateChange on the server. The constructor decides how
 * the instance is stored. If the client's toString text names a WS-Man client, typeConversion
 * first turns string values into unsigned integers, integer arrays, date-times and string arrays,
 * and rebuilds the object path from the four key properties. Otherwise the instance is stored as
 * given. Every getter reads the inherited mCimInstance and casts the value, and every setter
 * rejects null before passing a typed value to setPropertyValue. The conversion helpers turn any
 * failure into a null value after printing a stack trace.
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
 * Implements CIM_IPXProtocolEndpoint on top of CIMBase. The inherited members used below
 * (mCimInstance, mWBEMClient, setCIMInstance, setPropertyValue, getStringArrValue) come from
 * CIMBase or its ancestors.
 */
public class IPXProtocolEndpoint
extends CIMBase
implements CIM_IPXProtocolEndpoint {

    /**
     * Fixed version string returned by getClassVersion, the same for every instance.
     */
    private static final String	mClassVersion = "2.8.0";
    /**
     * Key property names, the same four in the same order that typeConversion puts into the
     * rebuilt object path. getKeyPropertyNames returns this static array itself, so all instances
     * share one array object.
     */
    private static final String[] mKeys = new String[] { "Name", "SystemCreationClassName", "SystemName", "CreationClassName" };

    // For Property Name
    private static final String CPN_ADDRESS                  = "Address";
    /**
     * The strings below are the CIM property names that both the getters and setters look up by
     * name, so each must match the property name the server uses.
     */
    private static final String CPN_PROTOCOLIFTYPE           = "ProtocolIFType";

    private static final String CPN_DESCRIPTION              = "Description";
    private static final String CPN_OPERATIONALSTATUS        = "OperationalStatus";

    private static final String CPN_ENABLEDSTATE             = "EnabledState";
    private static final String CPN_TIMEOFLASTSTATECHANGE    = "TimeOfLastStateChange";

    private static final String CPN_NAME                     = "Name";
    private static final String CPN_NAMEFORMAT               = "NameFormat";

    private static final String CPN_PROTOCOLTYPE             = "ProtocolType";
    private static final String CPN_OTHERTYPEDESCRIPTION     = "OtherTypeDescription";

    /**
     * These two, together with Name and CreationClassName, are the key properties listed in mKeys.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME  = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME               = "SystemName";

    private static final String CPN_CREATIONCLASSNAME        = "CreationClassName";
    private static final String CPN_OTHERENABLEDSTATE        = "OtherEnabledState";

    private static final String CPN_REQUESTEDSTATE           = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT           = "EnabledDefault";

    private static final String CPN_INSTALLDATE              = "InstallDate";
    private static final String CPN_STATUSDESCRIPTIONS       = "StatusDescriptions";

    private static final String CPN_STATUS                   = "Status";
    private static final String CPN_HEALTHSTATE              = "HealthState";

    private static final String CPN_INSTANCEID               = "InstanceID";
    private static final String CPN_CAPTION                  = "Caption";
    private static final String CPN_ELEMENTNAME              = "ElementName";

    public IPXProtocolEndpoint( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );

        // WS-Man clients deliver property values as strings, so convert them to CIM types.
        if( pWBEMClient.toString().contains("WSManClient") == true )
        {
            // Detection relies only on the client's toString text. The derived instance that
            // typeConversion builds is what gets stored, not pCIMInstance itself.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Values are stored here as the client delivered them, so the getters' casts hold only
            // if the server sent typed values. A string where a UINT16 is expected would make that
            // getter throw ClassCastException.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setAddress(java.lang.String)
     */
    public void setAddress(String pAddress) throws IllegalArgumentException {
        // Each setter follows this pattern: a null argument is rejected with an
        // IllegalArgumentException that has no message, before anything is written, so the stored
        // value stays as it was. None of these setters can clear a property to null.
        if (pAddress == null) {
            throw new IllegalArgumentException();
        }
        // The CIMDataType passed with each value must agree with the Java type of that value, here
        // STRING_T for a String.
        setPropertyValue(CPN_ADDRESS, CIMDataType.STRING_T, pAddress);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getAddress()
     */
    public String getAddress() {
        // Getters cast whatever the instance holds. getPropertyValue yields null when the instance
        // has no property of that name, so a missing property reads as null.
        return (String)mCimInstance.getPropertyValue(CPN_ADDRESS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setProtocolIFType(javax.cim.UnsignedInteger16)
     */
    public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException {
        if( pProtocolIFType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getProtocolIFType()
     */
    public UnsignedInteger16 getProtocolIFType() {
        // For WS-Man instances this value is an UnsignedInteger16 or null. typeConversion replaces
        // the property with a UINT16 one even when the source lacked it.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setDescription(java.lang.String)
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if( pDescription == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getDescription()
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setOperationalStatus(javax.cim.UnsignedInteger16[])
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if( pOperationalStatus == null ) {
            throw new IllegalArgumentException();
        }
        // UINT16_ARRAY_T pairs with the UnsignedInteger16[] argument. An empty array is accepted;
        // only null is refused.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getOperationalStatus()
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // For WS-Man instances, getUnsignedInteger16ArrValue widens a single string value to a
        // one-element array, so callers get an array even when the server sent one value.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setEnabledState(javax.cim.UnsignedInteger16)
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if( pEnabledState  == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getEnabledState()
     */
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setTimeOfLastStateChange(javax.cim.CIMDateTime)
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if( pTimeOfLastStateChange == null ) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, but typeConversion only ever produces the absolute
        // form, so date-times read over WS-Man are CIMDateTimeAbsolute objects.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getTimeOfLastStateChange()
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // Returns null when WS-Man conversion could not parse the delivered string.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setName(java.lang.String)
     */
    public void setName(String pName) throws IllegalArgumentException {
        if( pName == null ) {
            throw new IllegalArgumentException();
        }
        // Name is one of the four keys in mKeys, so its value also identifies the instance in the
        // object path that typeConversion builds.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getName()
     */
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setNameFormat(java.lang.String)
     */
    public void setNameFormat(String pNameFormat ) throws IllegalArgumentException {
        if( pNameFormat == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getNameFormat()
     */
    public String getNameFormat() {
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setProtocolType(javax.cim.UnsignedInteger16)
     */
    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {
        if( pProtocolType == null ) {
            throw new IllegalArgumentException();
        }
        // For WS-Man instances, ProtocolType is parsed from a decimal string like the other UINT16
        // properties; for example "11" becomes UnsignedInteger16 11.
        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getProtocolType()
     */
    public UnsignedInteger16 getProtocolType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setOtherTypeDescription(java.lang.String)
     */
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
        if( pOtherTypeDescription == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getOtherTypeDescription()
     */
    public String getOtherTypeDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setSystemCreationClassName(java.lang.String)
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if( pSystemCreationClassName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getSystemCreationClassName()
     */
    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setSystemName(java.lang.String)
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if( pSystemName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getSystemName()
     */
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setCreationClassName(java.lang.String)
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if( pCreationClassName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getCreationClassName()
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setOtherEnabledState(java.lang.String)
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if( pOtherEnabledState == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getOtherEnabledState()
     */
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setRequestedState(javax.cim.UnsignedInteger16)
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if( pRequestedState == null ) {
            throw new IllegalArgumentException();
        }
        // This writes the RequestedState property. requestStateChange sends a RequestedState
        // argument to the server's method separately.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getRequestedState()
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setEnabledDefault(javax.cim.UnsignedInteger16)
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if( pEnabledDefault == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getEnabledDefault()
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setInstallDate(javax.cim.CIMDateTime)
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if( pInstallDate == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getInstallDate()
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setStatusDescriptions(java.lang.String[])
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if( pStatusDescriptions == null ) {
            throw new IllegalArgumentException();
        }
        // For WS-Man instances, typeConversion rebuilds this property through getStringArrValue.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getStatusDescriptions()
     */
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setStatus(java.lang.String)
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if( pStatus == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getStatus()
     */
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setHealthState(javax.cim.UnsignedInteger16)
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if( pHealthState == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getHealthState()
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setInstanceID(java.lang.String)
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if( pInstanceID == null ) {
            throw new IllegalArgumentException();
        }
        // InstanceID and the other plain string properties (Address, Description, Caption,
        // ElementName and the rest) are not touched by typeConversion. They keep the form the
        // client delivered.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getInstanceID()
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setCaption(java.lang.String)
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if( pCaption == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getCaption()
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#setElementName(java.lang.String)
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if( pElementName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#getElementName()
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does no setup; the provider handle is accepted and ignored, and no WBEMException is raised.
     */
    public void initialize(ProviderHandle pHandle)
    throws WBEMException
    {
    }

    /**
     * Builds the stored instance for WS-Man clients in two steps. First the converted non-key
     * properties go into a derived copy, then that copy gets an object path rebuilt from the key
     * values. Each listed property is created even when the source lacks it or conversion fails,
     * and then exists with a null value. Properties not listed keep their delivered form. For
     * example, HealthState "5" becomes UnsignedInteger16 5, and an InstallDate string that is not
     * a valid absolute CIM date-time becomes null.
     */
    private void typeConversion( CIMInstance pInstance )
    {
        // Arrange the property list for conversion.
        CIMProperty<?> propList[] = {
            new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // Derive an instance carrying the converted properties.
        CIMInstance tempInst = pInstance.deriveInstance( propList );

        // Key values are read as plain strings. If a key's value is not a String, getStringValue
        // catches the error and that key enters the path as null.
        CIMProperty<?> keyProps[] = {
            new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
            new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty( CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        };

        // Get object path.
        CIMObjectPath op = pInstance.getObjectPath();

        // Derive new object path.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The new path is applied to tempInst, not pInstance, so the converted properties from the
        // first step are kept. Deriving from pInstance here would lose them.
        setCIMInstance( tempInst.deriveInstance( derivedOP ));
    }

    /**
     * Fetch UnsignedInteger16 Value
     * @param pInstance instance to read from
     * @param pPropName property name
     * @return the converted value, or null if absent or not convertible
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        // Stays null unless the property exists and its value can be converted.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            // A value that is already an UnsignedInteger16 is passed through unchanged, so
            // already-typed values are left as they are.
            if( property.getValue() instanceof UnsignedInteger16 )
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    // Any other type reaches this cast. A non-String such as an UnsignedInteger32
                    // throws ClassCastException, and the catch turns that into a null result.
                    String strValue = (String)property.getValue();
                    // Parses the string as a decimal number. Text such as "abc", or a value
                    // outside 0 to 65535 such as "70000", throws NumberFormatException and the
                    // result is null.
                    propertyValue = new UnsignedInteger16( strValue );
                }
                catch( Throwable th )
                {
                    // Every Throwable, errors included, is swallowed here after the trace is
                    // printed. The caller learns that conversion failed only from the null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Fetch UnsignedInteger16 Array Value
     * @param pInstance instance to read from
     * @param pPropName property name
     * @return the converted array, or null if absent or not convertible
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16[] )
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                	// A string array is converted element by element, so {"2", "6"} becomes [2,
                	// 6].
                	if( property.getValue() instanceof String[] )
                	{
                	   	String[] strValueArr = (String[])property.getValue();
	                	if( strValueArr != null )
	                	{
	                		propertyValue = new UnsignedInteger16[ strValueArr.length ];
	                		for( int ndx=0; ndx < propertyValue.length; ++ndx )
	                		{
	                			propertyValue[ ndx ] = new UnsignedInteger16( strValueArr[ ndx ]);
	                		} 
	                	}
                	}
                	else
                	{
	                    // Any other value is treated as a single string and wrapped in a
	                    // one-element array, so "2" becomes [2]. A non-String value fails the cast
	                    // and goes to the catch.
	                    String strValue = (String)property.getValue();
	                    propertyValue = new UnsignedInteger16[1];
	                    propertyValue[0] = new UnsignedInteger16( strValue );
                	}
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                    // The reset is needed because a failure partway through the loop leaves a
                    // partly filled array. Without it, {"2", "x"} would return as [2, null]
                    // instead of null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Return CIMDateTimeAbsolute Value
     * @param pInstance instance to read from
     * @param pPropName property name
     * @return the converted value, or null if absent or not convertible
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            // Absolute date-times pass through. An interval CIMDateTime is not a
            // CIMDateTimeAbsolute, so it goes to the string branch, fails the cast there, and the
            // result is null.
            if( property.getValue() instanceof CIMDateTimeAbsolute )
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The string must be in the absolute CIM date-time form; any other text throws
                    // and yields null.
                    propertyValue = new CIMDateTimeAbsolute( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns String Value
     * @param pInstance instance to read from
     * @param pPropName property name
     * @return the string value, or null if absent or not a string
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            try
            {
                // A non-String value throws ClassCastException here and yields null. A null value
                // passes the cast and is returned as null.
                propertyValue = (String)property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_IPXProtocolEndpoint#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
     */
    @SuppressWarnings("unchecked")
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
        {
            // The argument names must match the server method's parameter names. Unlike the
            // setters, these values are sent without a null check.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // No output arguments are requested, so null is passed where the output array goes.
            CIMArgument<UnsignedInteger32>[] outParams = null;
            Object obj = null;

            // Invoke the extrinsic method on the instance.
            obj = mWBEMClient.invokeMethod(
                    mCimInstance.getObjectPath(),
                    "RequestStateChange",
                    inParams,
                    outParams
            );

            // The method's return value is expected to be an UnsignedInteger32. Any other type
            // throws ClassCastException, which the catch below converts.
            return (UnsignedInteger32)obj;
        }
        catch( Throwable t )
        {
            // Every failure, including a WBEMException from invokeMethod itself, is replaced by a
            // new CIM_ERR_FAILED exception. The server's own error code and message are not passed
            // on.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }
}
