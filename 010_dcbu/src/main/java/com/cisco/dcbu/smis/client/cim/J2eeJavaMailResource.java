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
 *<pre><p>
 * This is a class-definition interface file for CIM_J2eeJavaMailResource class, its properties,
 *  and methods.
 *</p></pre>
 */
public class J2eeJavaMailResource
    extends CIMBase
        implements CIM_J2eeJavaMailResource
{

    /* VERSION OF THE CLASS */
    private static final String mClassVersion = "2.8.0";

    /* KEY PROPERTY NAMES */
    private static final String[] mKeys = {"InstanceID"};

    /** PROPERTY NAMES */
    private static final String CPN_INSTANCEID = "InstanceID";
    /**
     * These names are used verbatim as property lookup keys on the CIM instance. They must match
     * the CIM class property names exactly, including case, or reads return nothing and writes
     * create a different property.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_SHAREABLE = "Shareable";
    private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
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
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor for the CPD.
     * @param pWBEMClient - WBEM client object
     * @param pCIMInstance - CIM Instance object
     */
    public J2eeJavaMailResource(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        // The superclass gets the raw instance first. Whichever branch runs below, setCIMInstance
        // is called afterwards, so on the WS-Management path the getters and requestStateChange
        // see the converted instance.
        super(pWBEMClient, pCIMInstance);
        // Values from a WS-Management client can arrive as strings instead of CIM types, so those
        // instances are rebuilt with typed properties before being stored. Instances from any
        // other client are stored as received. The test looks only at the client's toString text,
        // so a client whose string form lacks "WSManClient" skips the conversion. A null client
        // throws NullPointerException here unless the superclass constructor has already failed on
        // it.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
        setCIMInstance(pCIMInstance);
    }
    /**
     * Method used to return the version of this client class definition. It is used to identify
     *  differences in implementation as new versions of classes are produced.
     * @return <code>String</code>
     */
    public String getClassVersion()
    {
        return mClassVersion;
    } //getClassVersion

    /**
     * Method used to get the value of the key property names of the CIM Object.
     * @return <code>String</code> key property names.
     */
    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself. A caller that changes an element changes the key
        // names seen by every instance of this class.
        return mKeys;
    } //getKeyPropertyNames

    /**
    * Method used to set the InstanceID the managed object.</br>
    *   <li>    The InstanceID is an opaque, unique id of an CIM instance.</li>
    *   <li>    To ensure uniqueness within the NameSpace, the value of
    *                 InstanceID should be constructed using the following
    *                 'preferred' algorithm: CIM:Provider.DeviceID
    *                 where CIM: is the concatenation of the three letters CIM
    *                 with the colon.</li>
    *   <li>    Within the scope of the instantiating Namespace, CIM: is used
    *                 to ensure uniqueness. Provider is the providers code letter
    *                 followed by a colon ':' and the vendors proper model name
    *                 (e.g. XXX calls this product 'Matrix')
    * @param <code>String</code> instance id.
    * @throws <code>IllegalArgumentException</code> when instance id passed is null.
    */
    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
    {
        // Every setter in this class rejects null with IllegalArgumentException before touching
        // the instance, so no property can be cleared through a setter.
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        // The declared CIM type must fit the Java type of the value. STRING_T goes with String,
        // UINT16_T with UnsignedInteger16, BOOLEAN_T with Boolean, DATETIME_T with CIMDateTime,
        // and the array types with the matching arrays.
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    } //setInstanceID

    /**
    * Method used to get the InstanceID the managed object.</br>
    *   <li>    The InstanceID is an opaque, unique id of an CIM instance.</li>
    *   <li>    To ensure uniqueness within the NameSpace, the value of
    *                 InstanceID should be constructed using the following
    *                 'preferred' algorithm: CIM:Provider.DeviceID
    *                 where CIM: is the concatenation of the three letters CIM
    *                 with the colon.</li>
    *   <li>    Within the scope of the instantiating Namespace, CIM: is used
    *                 to ensure uniqueness. Provider is the providers code letter
    *                 followed by a colon ':' and the vendors proper model name
    *                 (e.g. XXX calls this product 'Matrix')
    * @return <code>String</code> instance id.
    */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    } //getInstanceID

    /**
    * Method used to set the A human-readable name for the type of CoreResource.
    Name has the same semantics as the Name property
    in CIM_MediaAccessDevice. The value is written into JNDI
    tree when the resource is bound.
    * @param <code>String</code> name.
    * @throws <code>IllegalArgumentException</code> when name passed is null.
    */
    public void setName(final String pName) throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    } //setName

    /**
    * Method used to get the A human-readable name for the type of CoreResource.
    Name has the same semantics as the Name property
    in CIM_MediaAccessDevice. The value is written into JNDI
    tree when the resource is bound.
    * @return <code>String</code> name.
    */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    } //getName

    /**
    * Method used to set the Boolean that indicates whether java:comp/env resources
    can be shared with other java:comp/env namespaces.  This
    property overrides the "sharable" attribute in the
    application.xml and ejb-jar.xml descriptors in the EJB
    container.  *Used by CM to store results of EnableConnectionSharing
    ConnectionFactoryResource to true means the java:comp/env resource can be
    shared with other java:comp/env namespaces.
    * @param <code>Boolean</code> shareable.
    * @throws <code>IllegalArgumentException</code> when shareable passed is null.
    */
    public void setShareable(final Boolean pShareable) throws IllegalArgumentException
    {
        if (pShareable == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SHAREABLE,CIMDataType.BOOLEAN_T,pShareable);
    } //setShareable

    /**
    * Method used to get the Boolean that indicates whether java:comp/env resources
    can be shared with other java:comp/env namespaces.  This
    property overrides the "sharable" attribute in the
    application.xml and ejb-jar.xml descriptors in the EJB
    container.  *Used by CM to store results of EnableConnectionSharing
    ConnectionFactoryResource to true means the java:comp/env resource can be
    shared with other java:comp/env namespaces.
    * @return <code>Boolean</code> shareable.
    */
    public Boolean getShareable()
    {
        // Getters cast the stored value directly, so they rely on the instance already holding the
        // right Java type. On a WS-Management instance only typeConversion ensures this. A
        // property left there as an unconverted string would throw ClassCastException at the cast.
        return (Boolean)mCimInstance.getPropertyValue(CPN_SHAREABLE);
    } //getShareable

    /**
    * Method used to set the Implementation Information. If the implementation
    and copyright of the instrumented mail server is known
    then it should be recorded here in the form:
    "(weblogic|websphere 3|tomcat 4xx|jboss 3.0)+: Copyright (c) 2002 Oracle".
    * @param <code>UnsignedInteger16</code> implementationInfo.
    * @throws <code>IllegalArgumentException</code> when implementationInfo passed is null.
    */
    public void setImplementationInfo(final UnsignedInteger16 pImplementationInfo) throws IllegalArgumentException
    {
        if (pImplementationInfo == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IMPLEMENTATIONINFO,CIMDataType.UINT16_T,pImplementationInfo);
    } //setImplementationInfo

    /**
    * Method used to get the Implementation Information. If the implementation
    and copyright of the instrumented mail server is known
    then it should be recorded here in the form:
    "(weblogic|websphere 3|tomcat 4xx|jboss 3.0)+: Copyright (c) 2002 Oracle".
    * @return <code>UnsignedInteger16</code> implementationInfo.
    */
    public UnsignedInteger16 getImplementationInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
    } //getImplementationInfo

    /**
    * Method used to set the EnabledState is an integer enumeration that
    indicates the enabled and disabled states of an element. It
    can also indicate the transitions between these
    requested states. For example, shutting down (value=4)
    and starting (value=10) are transient states
    between enabled and disabled.
    The following text briefly summarizes the various enabled
    and disabled states:
    Enabled (2) indicates that the element is or could be
    executing commands, will process any queued commands, and
    queues new requests.
    Disabled (3) indicates that the element will not
    execute commands and will drop any new requests.
    Shutting Down (4) indicates that the element is in the
    process of going to a Disabled state.
    Not Applicable (5) indicates the element does not
    support being enabled or disabled.
    Enabled but Offline (6) indicates that the element
    might be completing commands, and will drop any new
    requests.
    Test (7) indicates that the element is in a test
    state different from Enabled.
    Deferred (8) indicates that the element might be
    completing commands, but will queue any new requests.
    Quiesce (9) indicates that the element is enabled
    but in a restricted mode.
    Starting (10) indicates that the element
    is in the process of going to an Enabled state. New
    requests are queued.
    * @param <code>UnsignedInteger16</code> enabledState.
    * @throws <code>IllegalArgumentException</code> when enabledState passed is null.
    */
    public void setEnabledState(final UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
    } //setEnabledState

    /**
    * Method used to get the EnabledState is an integer enumeration that
    indicates the enabled and disabled states of an element. It
    can also indicate the transitions between these
    requested states. For example, shutting down (value=4)
    and starting (value=10) are transient states
    between enabled and disabled.
    The following text briefly summarizes the various enabled
    and disabled states:
    Enabled (2) indicates that the element is or could be
    executing commands, will process any queued commands, and
    queues new requests.
    Disabled (3) indicates that the element will not
    execute commands and will drop any new requests.
    Shutting Down (4) indicates that the element is in the
    process of going to a Disabled state.
    Not Applicable (5) indicates the element does not
    support being enabled or disabled.
    Enabled but Offline (6) indicates that the element
    might be completing commands, and will drop any new
    requests.
    Test (7) indicates that the element is in a test
    state different from Enabled.
    Deferred (8) indicates that the element might be
    completing commands, but will queue any new requests.
    Quiesce (9) indicates that the element is enabled
    but in a restricted mode.
    Starting (10) indicates that the element
    is in the process of going to an Enabled state. New
    requests are queued.
    * @return <code>UnsignedInteger16</code> enabledState.
    */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    } //getEnabledState

    /**
    * Method used to set the OtherEnabledState is a string describing the state of
    the Enabled Logical Element when the EnabledState
    property is set to (1), "Other". When the EnabledState
    property is any value other than (1), the OtherEnabledState
    string is empty ("").
    * @param <code>String</code> otherEnabledState.
    * @throws <code>IllegalArgumentException</code> when otherEnabledState passed is null.
    */
    public void setOtherEnabledState(final String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
    } //setOtherEnabledState

    /**
    * Method used to get the OtherEnabledState is a string describing the state of
    the Enabled Logical Element when the EnabledState
    property is set to (1), "Other". When the EnabledState
    property is any value other than (1), the OtherEnabledState
    string is empty ("").
    * @return <code>String</code> otherEnabledState.
    */
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    } //getOtherEnabledState

    /**
    * Method used to set the Requested state is an integer enumeration that
    indicates the last requested or desired enabled or
    disabled state for the Element. The actual state of
    the Element is represented by EnabledState.
    State changes can be requested through values of the
    RequestStateChange() method: Enabled (2), Disabled (3)
    and Shut Down (4). The distinction between the current
    state being determined by states 6 through 10, like
    "Quiesce", and a specifically-requested state is that
    requested states are persistent, while current states
    are usually transient.
    If the value is (5), "No Change", RequestedState has
    not been set since the last reset. NOTE: values in the
    range 0..32767 are reserved to represent DMTF-defined
    states. Values in the range 32768..65535 are available
    to represent vendor-defined states.
    * @param <code>UnsignedInteger16</code> requestedState.
    * @throws <code>IllegalArgumentException</code> when requestedState passed is null.
    */
    public void setRequestedState(final UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
    } //setRequestedState

    /**
    * Method used to get the Requested state is an integer enumeration that
    indicates the last requested or desired enabled or
    disabled state for the Element. The actual state of
    the Element is represented by EnabledState.
    State changes can be requested through values of the
    RequestStateChange() method: Enabled (2), Disabled (3)
    and Shut Down (4). The distinction between the current
    state being determined by states 6 through 10, like
    "Quiesce", and a specifically-requested state is that
    requested states are persistent, while current states
    are usually transient.
    If the value is (5), "No Change", RequestedState has
    not been set since the last reset. NOTE: values in the
    range 0..32767 are reserved to represent DMTF-defined
    states. Values in the range 32768..65535 are available
    to represent vendor-defined states.
    * @return <code>UnsignedInteger16</code> requestedState.
    */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    } //getRequestedState

    /**
    * Method used to set the Default enabled state is an integer enumeration
    indicating the default requested enabled state of the
    element, when the element was first installed or if reset
    to the factory defaults.
    Enabled (2) is typically the configured default
    value for an element
    Disabled (3) indicates the element should be
    explicitly enabled, after it is powered on.
    Not Applicable (5) indicates that a default value is
    undefined or not applicable. This value is not valid
    for some Elements.
    Values in the range 1..32767 are reserved to represent
    DMTF-defined states.
    Values in the range 32768..65535 are available to
    represent vendor-defined states.
    * @param <code>UnsignedInteger16</code> enabledDefault.
    * @throws <code>IllegalArgumentException</code> when enabledDefault passed is null.
    */
    public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
    } //setEnabledDefault

    /**
    * Method used to get the Default enabled state is an integer enumeration
    indicating the default requested enabled state of the
    element, when the element was first installed or if reset
    to the factory defaults.
    Enabled (2) is typically the configured default
    value for an element
    Disabled (3) indicates the element should be
    explicitly enabled, after it is powered on.
    Not Applicable (5) indicates that a default value is
    undefined or not applicable. This value is not valid
    for some Elements.
    Values in the range 1..32767 are reserved to represent
    DMTF-defined states.
    Values in the range 32768..65535 are available to
    represent vendor-defined states.
    * @return <code>UnsignedInteger16</code> enabledDefault.
    */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    } //getEnabledDefault

    /**
    * Method used to set the Last state change is a timestamp indicating when
    of LastStateChange the last state change occurred.
    * @param <code>CIMDateTime</code> timeOfLastStateChange.
    * @throws <code>IllegalArgumentException</code> when timeOfLastStateChange passed is null.
    */
    public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
    } //setTimeOfLastStateChange

    /**
    * Method used to get the Last state change is a timestamp indicating when
    of LastStateChange the last state change occurred.
    * @return <code>CIMDateTime</code> timeOfLastStateChange.
    */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // On converted instances this property holds a CIMDateTimeAbsolute, which is a
        // CIMDateTime, so the cast holds. It is null when the received string could not be parsed.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    } //getTimeOfLastStateChange

    /**
    * Method used to set the Install Date indicates when the element was last installed. A
    value of all 0s indicates that installation time is
    unknown or unspecified.
    * @param <code>CIMDateTime</code> installDate.
    * @throws <code>IllegalArgumentException</code> when installDate passed is null.
    */
    public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
    } //setInstallDate

    /**
    * Method used to get the Install Date indicates when the element was last installed. A
    value of all 0s indicates that installation time is
    unknown or unspecified.
    * @return <code>CIMDateTime</code> installDate.
    */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    } //getInstallDate

    /**
    * Method used to set the OperationalStatus property indicates the current status
    of the element. Various operational
    and non-operational statuses are defined. Operational
    statuses are: "Unknown" (0), "Other" (1)",
    "OK" (2), "Degraded" (3) and "Stressed" (4) types.
    States that represent a non-Ok condition are:
    "Predictive Failure" (5), "Error" (6),
    "NonRecoverable Error" (7) and "Starting" (8),
    "Stopping" (9) or "Stopped" (10). "Dormant" 11 indicates
    that the managed element is inactive or quiesced.
    "Completed" 12 indicates the element has completed
    its operation. An additional value,
    "Supporting Entity In Error" (13), indicates that this
    element might not be OK because another dependent
    Element is in error.
    * @param <code>UnsignedInteger16[]</code> operationalStatus.
    * @throws <code>IllegalArgumentException</code> when operationalStatus passed is null.
    */
    public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
    } //setOperationalStatus

    /**
    * Method used to get the OperationalStatus property indicates the current status
    of the element. Various operational
    and non-operational statuses are defined. Operational
    statuses are: "Unknown" (0), "Other" (1)",
    "OK" (2), "Degraded" (3) and "Stressed" (4) types.
    States that represent a non-Ok condition are:
    "Predictive Failure" (5), "Error" (6),
    "NonRecoverable Error" (7) and "Starting" (8),
    "Stopping" (9) or "Stopped" (10). "Dormant" 11 indicates
    that the managed element is inactive or quiesced.
    "Completed" 12 indicates the element has completed
    its operation. An additional value,
    "Supporting Entity In Error" (13), indicates that this
    element might not be OK because another dependent
    Element is in error.
    * @return <code>UnsignedInteger16[]</code> operationalStatus.
    */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // The array comes back as stored. On a converted instance, the whole value is null if an
        // element failed to parse or the conversion failed before the array was made.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    } //getOperationalStatus

    /**
    * Method used to set the StatusDescriptions is an array of free-form strings
    status of the Element. description the current operational
    Note that the Status array should
    provide further information or elaborate on the "OK"
    status. If "OK", the first array element should be a
    "+" and can be followed by a clarification of
    why the status is deemed OK, for example, "+All
    Processors Online". If the OperationalStatus is
    "Degraded" or "Error", the first array element should
    be a "!", followed by the reason for the non-OK
    status, for example, "!One Processor Offline". The
    OperationalStatus string follows this syntax
    (and brief descriptions are provided):
    *     (["+" | "-" | "!"] + OperationalStatusString)+
    Where the prefixes "+", "-" and "!" denote the
    following: "+" - Indicates that there has been an
    change in the StatusDescription string with respect
    to the last report. "-" - Indicates that the
    description remains the same as the last report.
   * @param <code>String[]</code> statusDescriptions.
    * @throws <code>IllegalArgumentException</code> when statusDescriptions passed is null.
    */
    public void setStatusDescriptions(final String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
    } //setStatusDescriptions

    /**
    * Method used to get the StatusDescriptions is an array of free-form strings
    status of the Element. description the current operational
    Note that the Status array should
    provide further information or elaborate on the "OK"
    status. If "OK", the first array element should be a
    "+" and can be followed by a clarification of
    why the status is deemed OK, for example, "+All
    Processors Online". If the OperationalStatus is
    "Degraded" or "Error", the first array element should
    be a "!", followed by the reason for the non-OK
    status, for example, "!One Processor Offline". The
    OperationalStatus string follows this syntax
    (and brief descriptions are provided):
    *     (["+" | "-" | "!"] + OperationalStatusString)+
    Where the prefixes "+", "-" and "!" denote the
    following: "+" - Indicates that there has been an
    change in the StatusDescription string with respect
    to the last report. "-" - Indicates that the
    description remains the same as the last report.
   * @return <code>String[]</code> statusDescriptions.
    */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    } //getStatusDescriptions

    /**
    * Method used to set the Status is a string indicating the current status
    of the element. This is a less specific
    Status. Various operational and non-operational
    statuses can be defined. Operational statuses
    are "OK", "Degraded", and "Pred Fail"
    (an element may be functioning, but predicting
    a failure in the near future). Non-operational
    statuses can also be specified.
    These are "Error", "Starting", "Stopping",
    "Service", "Stressed", "NonRecover", "No Contact",
    and "Lost Comm".
    * @param <code>String</code> status.
    * @throws <code>IllegalArgumentException</code> when status passed is null.
    */
    public void setStatus(final String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
    } //setStatus

    /**
    * Method used to get the Status is a string indicating the current status
    of the element. This is a less specific
    Status. Various operational and non-operational
    statuses can be defined. Operational statuses
    are "OK", "Degraded", and "Pred Fail"
    (an element may be functioning, but predicting
    a failure in the near future). Non-operational
    statuses can also be specified.
    These are "Error", "Starting", "Stopping",
    "Service", "Stressed", "NonRecover", "No Contact",
    and "Lost Comm".
    * @return <code>String</code> status.
    */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    } //getStatus

    /**
    * Method used to set the HealthState property is an enumeration indicating the
    health of the managed element. Values are (per CIM
    Schema 2.4):
    "Unknown" (0)
    "OK" (5)
    "Degraded/Warning" (10)
    "Minor failure" (15)
    "Major failure" (20)
    "Critical failure" (25)
    "Non-recoverable/Fatal" (30)
    Note that the consideration of 'what is OK','what is degraded'
    etc. should be judged by the provider -- no single algorithm
    can be naively applied to the availability of a resource, so we
    must 'empower' the provider to attempt to implement this.
    * @param <code>UnsignedInteger16</code> healthState.
    * @throws <code>IllegalArgumentException</code> when healthState passed is null.
    */
    public void setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
    } //setHealthState

    /**
    * Method used to get the HealthState property is an enumeration indicating the
    health of the managed element. Values are (per CIM
    Schema 2.4):
    "Unknown" (0)
    "OK" (5)
    "Degraded/Warning" (10)
    "Minor failure" (15)
    "Major failure" (20)
    "Critical failure" (25)
    "Non-recoverable/Fatal" (30)
    Note that the consideration of 'what is OK','what is degraded'
    etc. should be judged by the provider -- no single algorithm
    can be naively applied to the availability of a resource, so we
    must 'empower' the provider to attempt to implement this.
    * @return <code>UnsignedInteger16</code> healthState.
    */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    } //getHealthState

    /**
    * Method used to set the Caption is a short textual description (one-line
    string) of the object.
    * @param <code>String</code> caption.
    * @throws <code>IllegalArgumentException</code> when caption passed is null.
    */
    public void setCaption(final String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    } //setCaption

    /**
    * Method used to get the Caption is a short textual description (one-line
    string) of the object.
    * @return <code>String</code> caption.
    */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    } //getCaption

    /**
    * Method used to set the The Description property provides a textual description
    of the object.
    * @param <code>String</code> description.
    * @throws <code>IllegalArgumentException</code> when description passed is null.
    */
    public void setDescription(final String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    } //setDescription

    /**
    * Method used to get the The Description property provides a textual description
    of the object.
    * @return <code>String</code> description.
    */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    } //getDescription

    /**
    * Method used to set the ElementName is a user-friendly name for the object.
    This property allows each instance to define a
    user-friendly name in addition to its key properties,
    identity data, and description information.
    Note that the value of ElementName should not be
    assumed to be unique.
    * @param <code>String</code> elementName.
    * @throws <code>IllegalArgumentException</code> when elementName passed is null.
    */
    public void setElementName(final String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    } //setElementName

    /**
    * Method used to get the ElementName is a user-friendly name for the object.
    This property allows each instance to define a
    user-friendly name in addition to its key properties,
    identity data, and description information.
    Note that the value of ElementName should not be
    assumed to be unique.
    * @return <code>String</code> elementName.
    */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    } //getElementName

    /**
     * Initialize the provider handle
     */
    public void initialize(final ProviderHandle pHandle) throws WBEMException
    {

    }

    /**
     * Rebuilds the received instance so its non-string properties hold the Java types the getters
     * cast to; for example, an EnabledState of "2" becomes UnsignedInteger16 2. Properties not
     * listed, such as Name or Caption, keep whatever values the instance already had. A property
     * that is absent or fails to convert is still put in, with a null value, so the derived
     * instance always carries all ten entries.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty[] propList = new CIMProperty[]{
        new CIMProperty(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_SHAREABLE)),
        new CIMProperty(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_IMPLEMENTATIONINFO)),
        new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
        new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
        new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
        new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
        new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
        new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
        new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
        new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // deriveInstance replaces properties of the same name, adds missing ones and leaves the
        // rest untouched. It returns a new instance; pInstance itself is not changed.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The object path is rebuilt with InstanceID, typed as a string, as its only key. If the
        // received instance has no InstanceID, or its value is not a String, the key value is
        // null.
        CIMProperty<?>[] keyProps = {new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied unchanged from the
        // received path; only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        // The path is applied after the properties, so the stored instance carries both the typed
        // properties and the rebuilt key.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is missing or its value is not a String. The resulting
     * ClassCastException is printed and swallowed, not thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * A Boolean value is taken as is. Otherwise the value is read as a string: "true" in any
     * letter case gives true, and any other text, such as "yes" or "1", gives false. The result is
     * null when the property is missing, its value is null, or its value is neither Boolean nor
     * String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * An UnsignedInteger16 value is taken as is; otherwise the value is parsed as a decimal
     * string, for example "5" gives 5. The conversion fails on text that is not a number, on a
     * value outside 0..65535, or on a value of another type. The exception is printed and null is
     * returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A CIMDateTimeAbsolute value is taken as is; otherwise the string is parsed as an absolute
     * CIM date-time. A string not in that form, including an interval, fails to parse, and the
     * property ends up null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes. A typed array is returned as is, a String array is converted element
     * by element, and a single string becomes a one-element array. For example, {"2","3"} gives
     * [2, 3] and "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // Any value that is neither an UnsignedInteger16 array nor a String array
                    // falls through to the single-string branch.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If element ndx fails to parse, the result is null. For example, {"2","x","3"}
                            // gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A value of some other type, such as an Integer array, fails this cast.
                        // Nothing is assigned, so the result stays null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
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
    * <p>Method used to perform defined operation on the object.</p>
    *  <pre><p>This method overrides the request state change() method of the parent class.</p></pre>
    *
    * @param  pRequestedState the new requested state.
    * @param  pJob new instance of job CIM Object
    * @param  pTimeoutPeriod time out period
    * @return <code>UnsignedInteger32</code>  return code from CIM Method invocation,
    *
    * @exception <code>WBEMException</code> with the ID of the exception.
    */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        // Every Throwable from the call or the cast becomes a WBEMException with CIM_ERR_FAILED,
        // including a WBEMException that carried a more specific code. The original cause is not
        // attached, so callers cannot tell failures apart.
        try{
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
            // A null result from the server is returned as null. A result of any type other than
            // UnsignedInteger32 throws ClassCastException here, which the catch below turns into
            // CIM_ERR_FAILED.
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}//J2eeJavaMailResource class
