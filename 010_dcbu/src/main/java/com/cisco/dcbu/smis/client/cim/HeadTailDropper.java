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
 * Java Proxy class for CIM Class: HeadTailDropper
 */


public class HeadTailDropper extends CIMBase implements CIM_HeadTailDropper
{
    private static final String mClassVersion = "2.7.0";

    /**
     * These names are used both to look up properties and to name the properties rebuilt in
     * typeConversion. They must match the property names the server returns.
     */
    private static final String CPN_QUEUETHRESHOLD = "QueueThreshold";
    private static final String CPN_DROPPERTYPE = "DropperType";
    private static final String CPN_OTHERDROPPERTYPE = "OtherDropperType";
    private static final String CPN_ALWAYSDROP = "AlwaysDrop";
    private static final String CPN_DROPFROM = "DropFrom";
    private static final String CPN_DROPSTARTMETRIC = "DropStartMetric";
    private static final String CPN_DROPMAINTAINMETRIC = "DropMaintainMetric";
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
     * This key order is also the order of the keys in the object path built in typeConversion.
     * getKeyPropertyNames hands out this same static array, so a caller that writes into it
     * changes the key names seen by every instance.
     */
    private static final String[] mKeys = {CPN_SYSTEMCREATIONCLASSNAME,CPN_SYSTEMNAME,CPN_CREATIONCLASSNAME,CPN_NAME};

    /**
     * Constructs an instance of HeadTailDropper
     *
     * @param pWBEMClient - instance of the WBEMClient implementation used to create this object
     * @param pCIMInstance - instance of the CIMInstance
     */
    public HeadTailDropper(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The client type is recognised only by its toString text containing "WSManClient". Any
        // other client skips the conversion, and its values reach the getters as it supplied them.
        // There a String value fails the getter's cast with ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance (pCIMInstance);
    }

    /** Returns the class version
     * @return 2.7.0 */
    public String getClassVersion()
    {
        return mClassVersion;
    }


    /** Returns the key names
     * @return {@link String}[]
     */
    public String[] getKeyPropertyNames()
    {
        // This is the shared static array, not a copy; callers must treat it as read-only.
        return mKeys;
    }

    /** 
     * Setter method for QueueThreshold
     * @param pQueueThreshold The queue size threshold (in cells) at which 
     * frames become available for dropping.
     */
    public void setQueueThreshold ( UnsignedInteger32 pQueueThreshold)
    throws IllegalArgumentException
    {
        // Null is rejected before anything is stored, so a setter cannot be used to clear a
        // property. The same rule holds for every setter in this class.
        if (pQueueThreshold == null)
            throw new IllegalArgumentException();
        // Stored as UINT32. UnsignedInteger32 only holds 0..4294967295, so no out-of-range value
        // can reach this point.
        setPropertyValue(CPN_QUEUETHRESHOLD, CIMDataType.UINT32_T, pQueueThreshold);
    }

    /** 
     * Getter method for QueueThreshold
     * @return value of QueueThreshold
     */
    public UnsignedInteger32 getQueueThreshold()
    {
        // Returns null when the instance has no QueueThreshold property. With a WS-Management
        // client it is also null when the text could not be converted at construction.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_QUEUETHRESHOLD);
    }

    /** 
     * Setter method for DropperType
     * @param pDropperType By set time the head-tail dropper can be enabled.
     */
    public void setDropperType ( UnsignedInteger16 pDropperType)
    throws IllegalArgumentException
    {
        if (pDropperType == null)
            throw new IllegalArgumentException();
        // Stored as UINT16. UnsignedInteger16 only holds 0..65535.
        setPropertyValue(CPN_DROPPERTYPE, CIMDataType.UINT16_T, pDropperType);
    }

    /** 
     * Getter method for DropperType
     * @return value of DropperType
     */
    public UnsignedInteger16 getDropperType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DROPPERTYPE);
    }

    /** 
     * Setter method for OtherDropperType
     * @param pOtherDropperType The head-tail dropper can be enabled at set time. This attribute identifies other 
     * dropper operations.
     */
    public void setOtherDropperType ( String pOtherDropperType)
    throws IllegalArgumentException
    {
        if (pOtherDropperType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERDROPPERTYPE, CIMDataType.STRING_T, pOtherDropperType);
    }

    /** 
     * Getter method for OtherDropperType
     * @return value of OtherDropperType
     */
    public String getOtherDropperType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERDROPPERTYPE);
    }

    /** 
     * Setter method for AlwaysDrop
     * @param pAlwaysDrop This provides an absolute drop probability.  The actual 
     * minimum probability of drop is the product of (100 minus the AlwaysDrop 
     * percentage) and the StartProbability percentage.
     */
    public void setAlwaysDrop ( UnsignedInteger16 pAlwaysDrop)
    throws IllegalArgumentException
    {
        if (pAlwaysDrop == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ALWAYSDROP, CIMDataType.UINT16_T, pAlwaysDrop);
    }

    /** 
     * Getter method for AlwaysDrop
     * @return value of AlwaysDrop
     */
    public UnsignedInteger16 getAlwaysDrop()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALWAYSDROP);
    }

    /** 
     * Setter method for DropFrom
     * @param pDropFrom The head-tail dropper transmissions from head, tail, or random starting point. This attribute 
     * controls this behavior.
     */
    public void setDropFrom ( UnsignedInteger16 pDropFrom)
    throws IllegalArgumentException
    {
        if (pDropFrom == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DROPFROM, CIMDataType.UINT16_T, pDropFrom);
    }

    /** 
     * Getter method for DropFrom
     * @return value of DropFrom
     */
    public UnsignedInteger16 getDropFrom()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DROPFROM);
    }

    /** 
     * Setter method for DropStartMetric
     * @param pDropStartMetric The head-tail dropper can be enabled on a port based on queue length , congestion, or 
     * IP ECN of traffic passing through the queue. This attribute sets the enable 
     * metric.
     */
    public void setDropStartMetric ( UnsignedInteger16 pDropStartMetric)
    throws IllegalArgumentException
    {
        if (pDropStartMetric == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DROPSTARTMETRIC, CIMDataType.UINT16_T, pDropStartMetric);
    }

    /** 
     * Getter method for DropStartMetric
     * @return value of DropStartMetric
     */
    public UnsignedInteger16 getDropStartMetric()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DROPSTARTMETRIC);
    }

    /** 
     * Setter method for DropMaintainMetric
     * @param pDropMaintainMetric The head-tail dropper can be maintained on a port based on queue length, congestion, 
     * or IP ECN of traffic passing through the queue. This attribute sets 
     * the maintain metric.
     */
    public void setDropMaintainMetric ( UnsignedInteger16 pDropMaintainMetric)
    throws IllegalArgumentException
    {
        if (pDropMaintainMetric == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DROPMAINTAINMETRIC, CIMDataType.UINT16_T, pDropMaintainMetric);
    }

    /** 
     * Getter method for DropMaintainMetric
     * @return value of DropMaintainMetric
     */
    public UnsignedInteger16 getDropMaintainMetric()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DROPMAINTAINMETRIC);
    }

    /** 
     * Setter method for Enabled
     * @param pEnabled This Boolean identifies enabled or disabled status of a port 
     * based on enable and maintain point settings.
     */
    public void setEnabled ( Boolean pEnabled)
    throws IllegalArgumentException
    {
        if (pEnabled == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
    }

    /** 
     * Getter method for Enabled
     * @return value of Enabled
     */
    public Boolean getEnabled()
    {
        // With a WS-Management client, text other than "true" in any case arrives here as false,
        // and a null value comes back as null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_ENABLED);
    }

    /** 
     * Setter method for SystemCreationClassName
     * @param pSystemCreationClassName The CreationClassName of the scoping System.
     */
    public void setSystemCreationClassName ( String pSystemCreationClassName)
    throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /** 
     * Getter method for SystemCreationClassName
     * @return value of SystemCreationClassName
     */
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /** 
     * Setter method for SystemName
     * @param pSystemName The Name of the scoping System.
     */
    public void setSystemName ( String pSystemName)
    throws IllegalArgumentException
    {
        if (pSystemName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /** 
     * Getter method for SystemName
     * @return value of SystemName
     */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /** 
     * Setter method for CreationClassName
     * @param pCreationClassName CreationClassName indicates the name of the class or the subclass used in the 
     * creation of an instance. When used with the other key properties of this 
     * class, this property allows all instances of this class and its subclasses to 
     * be uniquely identified.
     */
    public void setCreationClassName ( String pCreationClassName)
    throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /** 
     * Getter method for CreationClassName
     * @return value of CreationClassName
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /** 
     * Setter method for Name
     * @param pName The scoped name of this object.
     */
    public void setName ( String pName)
    throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /** 
     * Getter method for Name
     * @return value of Name
     */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /** 
     * Setter method for PrimaryOwnerName
     * @param pPrimaryOwnerName The name of the primary system owner.
     */
    public void setPrimaryOwnerName ( String pPrimaryOwnerName)
    throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /** 
     * Getter method for PrimaryOwnerName
     * @return value of PrimaryOwnerName
     */
    public String getPrimaryOwnerName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /** 
     * Setter method for PrimaryOwnerContact
     * @param pPrimaryOwnerContact The primary system owner's contact information.
     */
    public void setPrimaryOwnerContact ( String pPrimaryOwnerContact)
    throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /** 
     * Getter method for PrimaryOwnerContact
     * @return value of PrimaryOwnerContact
     */
    public String getPrimaryOwnerContact()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /** 
     * Setter method for StartMode
     * @param pStartMode Startup mode for the service.
     */
    public void setStartMode ( String pStartMode)
    throws IllegalArgumentException
    {
        if (pStartMode == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /** 
     * Getter method for StartMode
     * @return value of StartMode
     */
    public String getStartMode()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /** 
     * Setter method for Started
     * @param pStarted Indicates the started state of the service.
     */
    public void setStarted ( Boolean pStarted)
    throws IllegalArgumentException
    {
        if (pStarted == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /** 
     * Getter method for Started
     * @return value of Started
     */
    public Boolean getStarted()
    {
        // With a WS-Management client, Started follows the same text-to-Boolean rule as Enabled.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /** 
     * Setter method for EnabledState
     * @param pEnabledState EnabledState is an integer enumeration that indicates the enabled and 
     * disabled states of an element. It can also indicate the transitions between 
     * these requested states. For example, shutting down (value=4) and starting 
     * (value=10) are transient states between enabled and disabled.
     */
    public void setEnabledState ( UnsignedInteger16 pEnabledState)
    throws IllegalArgumentException
    {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /** 
     * Getter method for EnabledState
     * @return value of EnabledState
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /** 
     * Setter method for OtherEnabledState
     * @param pOtherEnabledState A string describing the current enabled and disabled states of an 
     * element. See EnabledState for a more detailed explanation.
     */
    public void setOtherEnabledState ( String pOtherEnabledState)
    throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /** 
     * Getter method for OtherEnabledState
     * @return value of OtherEnabledState
     */
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /** 
     * Setter method for RequestedState
     * @param pRequestedState RequestedState is an integer enumeration that indicates the last 
     * requested or desired enabled or disabled state. Setting the property to a 
     * value of 12 (“Not Applicable”) means that no request has been made. 
     * Note that the value of the RequestedState property does not survive a reset. 
     * After the object is recp_Acreated, the property's value becomes 12 ("Not 
     * Applicable").
     */
    public void setRequestedState ( UnsignedInteger16 pRequestedState)
    throws IllegalArgumentException
    {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /** 
     * Getter method for RequestedState
     * @return value of RequestedState
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /** 
     * Setter method for EnabledDefault
     * @param pEnabledDefault Denotes the enabled and disabled States for invocation upon reset or 
     * powering on.
     */
    public void setEnabledDefault ( UnsignedInteger16 pEnabledDefault)
    throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /** 
     * Getter method for EnabledDefault
     * @return value of EnabledDefault
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /** 
     * Setter method for TimeOfLastStateChange
     * @param pTimeOfLastStateChange As an interval value, interpreted as the difference between the time the 
     * property values were recorded and midnight, January 1, 2000. As a real time 
     * value, the latest time that any property of the object was 'recp_Achanged'.
     */
    public void setTimeOfLastStateChange ( CIMDateTime pTimeOfLastStateChange)
    throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /** 
     * Getter method for TimeOfLastStateChange
     * @return value of TimeOfLastStateChange
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // With a WS-Management client this holds a CIMDateTimeAbsolute, or null when the source
        // text was not an absolute datetime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /** 
     * Setter method for InstallDate
     * @param pInstallDate A datetime value indicating when the object was installed. A lack of a 
     * value does not indicate that the object is not installed.
     */
    public void setInstallDate ( CIMDateTime pInstallDate)
    throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /** 
     * Getter method for InstallDate
     * @return value of InstallDate
     */
    public CIMDateTime getInstallDate()
    {
        // With a WS-Management client, InstallDate follows the same conversion rule as
        // TimeOfLastStateChange.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /** 
     * Setter method for OperationalStatus
     * @param pOperationalStatus Indicates the current statuses of the element. Various operational 
     * statuses are defined. Many of the enumeration's values are self-explanatory. 
     * However a few are not and are described here as they are used with the 
     * respective enumeration:
     * “Completed“ indicates the previous operation has completed.
     * “Power Mode” indicates that the element has additional power model 
     * information contained in the Associated PowerManagementService 
     * association.
     * “Dormant” indicates that the element is inactive or quiesced.
     * “Relocating” indicates that the element is being relocated.
     */
    public void setOperationalStatus ( UnsignedInteger16[] pOperationalStatus)
    throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        // The array is passed on as given; an empty array is accepted because only null is
        // rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /** 
     * Getter method for OperationalStatus
     * @return value of OperationalStatus
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // With a WS-Management client this may be the one-element array built from a single
        // string.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /** 
     * Setter method for StatusDescriptions
     * @param pStatusDescriptions Strings describing the various OperationalStatus array values.
     */
    public void setStatusDescriptions ( String[] pStatusDescriptions)
    throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /** 
     * Getter method for StatusDescriptions
     * @return value of StatusDescriptions
     */
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /** 
     * Setter method for Status
     * @param pStatus A string indicating the current status of the object. Various operational and 
     * non-operational statuses can be defined. Operational statuses are: "OK", 
     * "Degraded", and "Pred Fail" (an element, such as a SMART-enabled hard 
     * drive, may be functioning properly but predicting a failure in the near future). 
     * Non-operational statuses can also be specified. These are: "Error", "Starting", 
     * "Stopping", and "Service". The latter, "Service", could apply during mirror-resilvering 
     * of a disk, reload of a user permissions list, or other administrative work. 
     * Not all such work is on-line, yet the managed element is neither "OK" 
     * nor in one of the other states.
     */
    public void setStatus ( String pStatus)
    throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /** 
     * Getter method for Status
     * @return value of Status
     */
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /** 
     * Setter method for HealthState
     * @param pHealthState Indicates the current health of the element. Values are described below:
     * “Unknown” indicates the implementation cannot report on HealthState at this 
     * time. “OK” indicates the element is fully functional and is operating within normal 
     * operational parameters and without error. This does not indicate the element 
     * is not operating optimally or that user intervention is not required. For example, 
     * a disk drive that con_Atains blocks which have been revectored by the 
     * disk's firmware has an “OK” status because all data can be accessed, yet it 
     * should be replaced. Also, “Dormant” resources are “OK” in that they are not 
     * known to be in an error condition, and are operating within their desired parameters. 
     * “Degraded / Warning” indicates the element is functional and may be 
     * predicting failure, operating with less than the full functionality of which it is 
     * capable, or requiring service. Examples would be a disk drive with many defects 
     * but still able to provide its capacity to store and retrieve data, or a lower 
     * power state (like 802.11 standby or hibernation) that is expected to succeed in 
     * coming online. “Major failure” indicates the element has failed. It is not operating 
     * in any capacity. For example, the server will not power on, or a disk can 
     * not spin up, or a batch job cannot be started due to security constraints.
     * “Critical failure” indicates the element has completely failed, and recovery is 
     * not possible. All functionality provided by this element has been lost. A CIM_LogicalDisk 
     * object in this state is not readable or writeable; a NIC can not send cp_Ansmit or 
     * receive packets; a server is not powered on; and the service is not available and 
     * all data is lost, etc.
     * “Non-recoverable error” indicates the element has encountered a major 
     * failure and the failure cannot be repaired via a “Repair” method invocation on 
     * this element.
     */
    public void setHealthState ( UnsignedInteger16 pHealthState)
    throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /** 
     * Getter method for HealthState
     * @return value of HealthState
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /** 
     * Setter method for InstanceID
     * @param pInstanceID Within the scope of the instantiating Namespace, InstanceID opaquely and 
     * uniquely identifies an instance of this class. In order to ensure uniqueness within 
     * the NameSpace, the value of InstanceID should be constructed using the following 
     * “preferred” algorithm: 
     * <OrgID>:<LocalID> 
     * Where <OrgID> and <LocalID> are separated by a colon ':', and where <OrgID> 
     * must include a copyrighted, trademarked or otherwise unique name that is owned 
     * by the business entity creating/defining the InstanceID, or is a registered 
     * ID that is assigned to the business entity by a recognized global authority. (This 
     * is similar to the <Schema Name>_<Class Name> structure of Schema class 
     * names.) In addition, to ensure uniqueness <OrgID> must not contain a colon 
     * (':'). When using this algorithm, the first colon to appear in InstanceID must 
     * appear between <OrgID> and <LocalID>. 
     * <LocalID> is chosen by the business entity and should not be re-used to identify 
     * different underlying (real-world) elements. If the above “preferred” algorithm 
     * is not used, the property should be set to a value that does not contain a colon, 
     * to ensure uniqueness within the NameSpace. If uniqueness is not desired within 
     * the NameSpace, (i.e. if a global identifier is desired), ensure uniqueness by 
     * constructing the value using the “preferred” algorithm, preceding it with the text 
     * that matches the NameSpace, and following it with a unique identifier. The 
     * uniqueness will be of the form: 
     * Namespace1.Namespace 2.Namespace 3.Indication:OrgID:LocalID ... 
     * In practice, if 2 Indications are owned by different business entities, the (possibly) 
     * recog_Anized name (ex. _IBM_) is supplied and used as a prefix.
     */
    public void setInstanceID ( String pInstanceID)
    throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /** 
     * Getter method for InstanceID
     * @return value of InstanceID
     */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /** 
     * Setter method for Caption
     * @param pCaption The Caption property is a short textual description (one- line string) of 
     * the object.
     */
    public void setCaption ( String pCaption)
    throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /** 
     * Getter method for Caption
     * @return value of Caption
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /** 
     * Setter method for Description
     * @param pDescription The Description property provides a textual description of the object.
     */
    public void setDescription ( String pDescription)
    throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /** 
     * Getter method for Description
     * @return value of Description
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /** 
     * Setter method for ElementName
     * @param pElementName A user-friendly name for the object. This property allows each instance 
     * to define a user-friendly name in addition to its key properties, identity data, and 
     * description information. 
     * Note that the Name property of ManagedSystemElement is also defined as a 
     * user-friendly name. But, it is often subclassed to be a Key. It is not reasonable 
     * that the same property can convey both identity and a user-friendly name, without 
     * being count-errored. This is why ElementName is created.
     */
    public void setElementName ( String pElementName)
    throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /** 
     * Getter method for ElementName
     * @return value of ElementName
     */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * No work is done here; the object needs nothing beyond what the constructor sets up.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance) {

        // Only these non-string and string-array properties are rebuilt with their declared CIM
        // types. Each helper returns null when the property is absent or cannot be converted. A bad
        // value therefore becomes a null-valued property instead of an exception from the
        // constructor.
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger32>(CPN_QUEUETHRESHOLD, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_QUEUETHRESHOLD)),
                new CIMProperty<UnsignedInteger16>(CPN_DROPPERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPPERTYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_ALWAYSDROP, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ALWAYSDROP)),
                new CIMProperty<UnsignedInteger16>(CPN_DROPFROM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPFROM)),
                new CIMProperty<UnsignedInteger16>(CPN_DROPSTARTMETRIC, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPSTARTMETRIC)),
                new CIMProperty<UnsignedInteger16>(CPN_DROPMAINTAINMETRIC, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DROPMAINTAINMETRIC)),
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

        // This first derived instance carries the converted properties. Its object path is
        // replaced in the next steps.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from the instance's own properties, not from the incoming object
        // path, in the same order as mKeys. A key property missing from the instance gives a null
        // key value in the new path.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };

        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path. This keeps method calls such as startService aimed at the same server and
        // class. Only the keys are rebuilt.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // From here on, the getters and the method calls below work on this derived instance.
        setCIMInstance (tempInst.deriveInstance(derivedOP));
    }

    /**
     * Converts one property to UnsignedInteger32. A value already of that type is returned as is,
     * and text is parsed as a decimal number in 0..4294967295. A missing property, a null value,
     * non-numeric text, out-of-range text such as "4294967296", or a value of another type all
     * give null. Every failure except a missing property also prints a stack trace.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                // The cast sits inside the try, so a value of an unexpected type such as a Long
                // becomes null here rather than escaping the constructor.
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
     * Same rules as getUnsignedInteger32Value, with the range 0..65535. Text such as "65536" or
     * "-1" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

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
     * Text is converted with new Boolean(String), which gives true only for "true" in any letter
     * case. "1", "yes" or an empty string all give false. A property that is present but has a null
     * value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof Boolean)
            {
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
     * A String or null value is returned as is. Any other type fails the cast, prints a stack
     * trace and returns null.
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


    /**
     * A CIMDateTimeAbsolute value is returned as is. Text is parsed as an absolute CIM datetime. A
     * CIMDateTimeInterval object, interval text or other malformed text gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {



        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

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
     * A value that is already UnsignedInteger16[] is returned as is. Otherwise it goes through the
     * string conversions below, and any failure prints a stack trace.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {

                    // If WSMAN client is used then this routine is required for type conversion.
                    // In WSMAN the type con_Ahange from unsignedshort[] to String[]
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single string is wrapped as a one-element array, so "2" becomes [2]. A
                        // value that is neither a String nor a String[] fails the cast here and is
                        // caught below.
                        String strValue = (String) property.getValue();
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
     * The StartService method places the Service in the started state.
          @return Object - If 0 then completed with No Error. If 1 then not supported. 
     If 2 then Unknown or Unspecified error. If 3 then Cannot complete within 
     Timeout Period. If 4 then Failed. If 5 then Invalid Parameter. If 6 then In 
     Use. 
  
     */
    public UnsignedInteger32 startService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // No input arguments are sent. The returned code follows the table in the method
            // comment, where 0 means completed with no error.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32 ) obj;
        }
        catch ( Throwable t ) {
            // Every failure becomes a plain CIM_ERR_FAILED, and the original cause and its error
            // code are not kept. That includes a transport error, an error reported by the server,
            // or a return value that is not an UnsignedInteger32. A null return passes the cast
            // and is returned as null.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

    }


    /**
     * The StopService method places the Service in the stopped state.
      
      @return Object - If 0 then completed with No Error. If 1 then not supported. 
     If 2 then Unknown or Unspecified error. If 3 then Cannot complete within 
     Timeout Period. If 4 then Failed. If 5 then Invalid Parameter. If 6 then In 
     Use. 
     */
    public UnsignedInteger32 stopService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // No input arguments are sent. The returned code follows the table in the method
            // comment, where 0 means completed with no error.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32 ) obj;
        }
        catch ( Throwable t ) {
            // Same failure rule as startService: every error is reported only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

    }


    /**
     * RequestStateChange is called by the user or administrator to request 
     * that the state of the element change to the value in the Recp_Aquested 
     * state parameter. The method returns immediately after the request 
     * has been initiated. It will not wait until the element's state actually 
     * transitions to the requested state.
     @param pRequestedState The parameter RequestedState is an integer enumeration that 
     valueMapEnd 
     @param pJob Reference to the job (can be null if the task is complete).
     @param pTimeoutPeriod A timeout period that specifies the maximum amount of time 
     valueMapEnd Producing this parameter is deprecated in lieu of using the base RequestedState 
     property that is part of EnabledLogicalElement
     @return Object - An enumerated value that describes the status of the request 
     (pos=0,ValueMap={0,1,2,3,4,5,6,4096,4097,4098,4099,4100,4101,4102},Values={Com 
     pleted with No Error,Not Supported,Unknown,Timeout,Failed,Invalid Paramet 
     er,In Use,Transition Started,Transition Not Applicable,Transition State M 
     achine Failure,Timeout value Not Supported,Busy,Target Mode Not Support 
     ed,Job Started}). 
  
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32 ) obj;
        }
        catch ( Throwable t ) {
            // Same failure rule as startService. The return code values are listed in the method
            // comment, including 4096 for Job Started.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

    }

}
