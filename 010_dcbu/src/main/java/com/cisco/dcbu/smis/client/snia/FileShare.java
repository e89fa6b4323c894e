package com.cisco.dcbu.smis.client.snia;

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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper around one CIMInstance of the FileShare class: each property has a getter that
 * reads the held instance and a setter that rejects null, and WS-Man results are converted to CIM
 * types when the object is built.
 */
public class FileShare extends CIMBase implements SNIA_FileShare {
    /**
     * Reported by getClassVersion; keep it in step with the property set this class exposes.
     */
    private static final  String    mClassVersion     = "2.23.0";

    /**
     * Must match the single key that typeConversion puts into the rebuilt object path, or the keys
     * reported here and the keys in the path disagree.
     */
    private static final  String[]  mKeys = { "InstanceID" };

    /**
     * These names are matched exactly against the instance's property names, so a change in
     * spelling or case makes that property read as absent.
     */
    private static final  String     CPN_CAPTION                  = "Caption";
    private static final  String     CPN_DESCRIPTION              = "Description";
    private static final  String     CPN_ELEMENTNAME              = "ElementName";
    private static final  String     CPN_GENERATION               = "Generation";
    private static final  String     CPN_INSTALLDATE              = "InstallDate";
    private static final  String     CPN_OPERATIONALSTATUS        = "OperationalStatus";
    private static final  String     CPN_STATUSDESCRIPTIONS       = "StatusDescriptions";
    private static final  String     CPN_STATUS                   = "Status";
    private static final  String     CPN_HEALTHSTATE              = "HealthState";
    private static final  String     CPN_COMMUNICATIONSTATUS      = "CommunicationStatus";
    private static final  String     CPN_DETAILEDSTATUS           = "DetailedStatus";
    private static final  String     CPN_OPERATINGSTATUS          = "OperatingStatus";
    private static final  String     CPN_PRIMARYSTATUS            = "PrimaryStatus";
    private static final  String     CPN_ENABLEDSTATE             = "EnabledState";
    private static final  String     CPN_OTHERENABLEDSTATE        = "OtherEnabledState";
    private static final  String     CPN_REQUESTEDSTATE           = "RequestedState";
    private static final  String     CPN_ENABLEDDEFAULT           = "EnabledDefault";
    private static final  String     CPN_TIMEOFLASTSTATECHANGE    = "TimeOfLastStateChange";
    private static final  String     CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
    private static final  String     CPN_TRANSITIONINGTOSTATE     = "TransitioningToState";
    /**
     * InstanceID is both an ordinary property and the only key of the object path built in
     * typeConversion.
     */
    private static final  String     CPN_INSTANCEID               = "InstanceID";
    private static final  String     CPN_SHARINGDIRECTORY         = "SharingDirectory";
    private static final  String     CPN_NAME                     = "Name";
    private static final  String     CPN_PATHNAMESEPARATORSTRING  = "PathNameSeparatorString";

    /**
     * The client kind is chosen here, once. A WS-Man instance is converted before it is stored, so
     * later getters can cast property values to their CIM types.
     */
    public FileShare(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The only test is whether the client's toString text contains "WSManClient"; any client
        // whose text differs takes the unconverted path.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion stores its own result through setCIMInstance, so this branch needs no
            // separate store.
            typeConversion(pCIMInstance);
        } else {
            // Other clients are taken to deliver typed values already, so the instance is stored
            // as it came.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of the CIM class implemented by this class.
     *
     * @return The CIM version as a String.
     */
    @Override
    public String getClassVersion () {
        // Returns the shared constant "2.23.0".
        return mClassVersion;
    }

    /**
     * Determines the properties of this class that are keys.
     *
     * @return Array of property names.
     */
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static key array itself, shared by every instance; callers must not write
        // into it.
        return mKeys;
    }

    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        // Each setter throws IllegalArgumentException on null before anything is stored, so a
        // property cannot be cleared through these setters.
        if (pCaption == null) { throw new IllegalArgumentException (); }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    @Override
    public String getCaption () {
        // Each getter casts whatever value the held instance carries for the name. It returns null
        // when the property is missing or has no value, and throws ClassCastException if the
        // stored value has a different type.
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * The Description property provides a textual description of the object.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) { throw new IllegalArgumentException (); }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * The Description property provides a textual description of the object.
     */
    @Override
    public String getDescription () {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * A user-friendly name for the object.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) { throw new IllegalArgumentException (); }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * A user-friendly name for the object.
     */
    @Override
    public String getElementName () {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * An integer indicating the version number of the file.
     */
    @Override
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
        if (pGeneration == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    /**
     * An integer indicating the version number of the file.
     */
    @Override
    public UnsignedInteger64 getGeneration() {
        // On the WS-Man path this value was already converted from text. If the text could not be
        // parsed, the value is null.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    /**
     * A datetime value indicating when the object was installed. A lack of a
     * value does NOT indicate that the object is not installed.
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * A datetime value indicating when the object was installed. A lack of a
     * value does NOT indicate that the object is not installed.
     */
    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Indicates the current statuses of the element. Various operational and
     * non-operational statuses can be defined. Operational statuses are "OK",
     * "Degraded", "Stressed", "Predictive Failure", "Error", "Non-Recoverable
     * Error", "Starting", and "Stopping". The latter four statuses are
     * self-explanatory and indicate that the element is in the process of being
     * enabled or disabled. The "OK" status can be used to indicate that the
     * element is functioning normally. The "Degraded" status means the element
     * is functioning below normal, but still operational. The "Stressed" status
     * represents elements that are functioning in a stressed condition, such as
     * working beyond operational limits. The "Predictive Failure" status is
     * used for components that are still functioning normally but predicting a
     * failure in the near future. An "Error" status means that the element is
     * in an Error condition. For non-recoverable errors, the "Non-Recoverable
     * Error" status should be used. For all error conditions, an associated
     * procedure is expected to be documented for bringing the element back into
     * an operational state (e.g., a Recovery procedure). The "No Contact" and
     * "Lost Communication" statuses indicate that the monitoring hardware/
     * software cannot communicate with the element. Note that this does not
     * imply anything about the element's status or that of its underlying
     * hardware. Finally, the "Stopped" status is used to indicate that the
     * Element has been completely shutdown, while the "Aborted" status represents
     * the state where it has shutdown and cannot be automatically restarted or
     * recovered.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Indicates the current statuses of the element. Various operational and
     * non-operational statuses can be defined. Operational statuses are "OK",
     * "Degraded", "Stressed", "Predictive Failure", "Error", "Non-Recoverable
     * Error", "Starting", and "Stopping". The latter four statuses are
     * self-explanatory and indicate that the element is in the process of being
     * enabled or disabled. The "OK" status can be used to indicate that the
     * element is functioning normally. The "Degraded" status means the element
     * is functioning below normal, but still operational. The "Stressed" status
     * represents elements that are functioning in a stressed condition, such as
     * working beyond operational limits. The "Predictive Failure" status is
     * used for components that are still functioning normally but predicting a
     * failure in the near future. An "Error" status means that the element is
     * in an Error condition. For non-recoverable errors, the "Non-Recoverable
     * Error" status should be used. For all error conditions, an associated
     * procedure is expected to be documented for bringing the element back into
     * an operational state (e.g., a Recovery procedure). The "No Contact" and
     * "Lost Communication" statuses indicate that the monitoring hardware/
     * software cannot communicate with the element. Note that this does not
     * imply anything about the element's status or that of its underlying
     * hardware. Finally, the "Stopped" status is used to indicate that the
     * Element has been completely shutdown, while the "Aborted" status represents
     * the state where it has shutdown and cannot be automatically restarted or
     * recovered.
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * A textual description corresponding to the OperationalStatus property.
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * A textual description corresponding to the OperationalStatus property.
     */
    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * This parameter is one of several that indicate the current status or
     * operating condition of the element. It is a pre-dates the introduction of
     * the OperationalStatus array (refer to OperationalStatus for more details).
     * The possible values for this parameter are not identical to the valid
     * values for OperationalStatus. In order to maintain backwards compatibility,
     * the Status parameter should report and contain data consistent with
     * OperationalStatus[0] parameter. Hence, either Status or OperationalStatus
     * should be instantiated and reported, but only one of these two parameters
     * should be instantiated.
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * This parameter is one of several that indicate the current status or
     * operating condition of the element. It is a pre-dates the introduction of
     * the OperationalStatus array (refer to OperationalStatus for more details).
     * The possible values for this parameter are not identical to the valid
     * values for OperationalStatus. In order to maintain backwards compatibility,
     * the Status parameter should report and contain data consistent with
     * OperationalStatus[0] parameter. Hence, either Status or OperationalStatus
     * should be instantiated and reported, but only one of these two parameters
     * should be instantiated.
     */
    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * This attribute indicates the current health of the element. This
     * attribute expresses the health of the element but not necessarily that of
     * its subcomponents. The possible values are 0 to 30, where 5 means Health
     * is N/A , 0 means health is unknown and 1-4, 10-25 are for normal
     * operating conditions, and 30 is for failure/critical conditions. See the
     * Values property for the textual definitions. The "strength" of the
     * condition is indicated by a larger value. For example, "Minor failure" =
     * 15 and "Major failure" = 20.
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * This attribute indicates the current health of the element. This
     * attribute expresses the health of the element but not necessarily that of
     * its subcomponents. The possible values are 0 to 30, where 5 means Health
     * is N/A , 0 means health is unknown and 1-4, 10-25 are for normal
     * operating conditions, and 30 is for failure/critical conditions. See the
     * Values property for the textual definitions. The "strength" of the
     * condition is indicated by a larger value. For example, "Minor failure" =
     * 15 and "Major failure" = 20.
     */
    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * This property indicates the current status of the element when it is
     * possible to manage the element via an out-of-band/sideband network
     * connection such as through a Service Processor.
     */
    @Override
    public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException {
        if (pCommunicationStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
    }

    /**
     * This property indicates the current status of the element when it is
     * possible to manage the element via an out-of-band/sideband network
     * connection such as through a Service Processor.
     */
    @Override
    public UnsignedInteger16 getCommunicationStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
    }

    /**
     * The DetailedStatus property provides a detailed status for an element
     * when its management accessibility is normal - as indicated by the
     * CommunicationStatus property. However, the DetailedStatus is independent
     * of the in-band status. It can vary from the actual OperationalStatus
     * which reflects the in-band status due to restrictions on the message
     * usage or access via out-of-band paths. A value of "1" (Not Specified)
     * indicates that detailed status information is not available. "2" (None)
     * indicates that although in-band access using the OperationalStatus
     * property has failed, no additional status is available. A value of "3"
     * (General Failure) indicates the element has failed. For more detailed
     * error information user the PrimaryStatus property. "4" (Degraded)
     * indicates that the element is working beyond operational limits, but is
     * still functional. Stressed (5) is used for an element beyond maximum
     * operational limits and predicted to be close to failure, while "6"
     * (Predictive Failure) is used for elements still functioning but
     * predicting failure in the near future. The "Error" value (7) indicates an
     * error condition for which no additional information is available. The
     * "Non-Recoverable Error" value (8) is used when a more general, non-element
     * specific message is applicable, or a vendor-specific ExtendedDetailedStatus
     * can be applied. Values starting at 15, are used to provide more specific
     * information regarding the "Stopped" state. The "Stopped" state indicates
     * that a product's services have been stopped. For example, this may include
     * a Boot Service running in the OS that is still able to communicate with
     * remote clients for a short period. A value of "15" represents the case
     * that the product is stopped but communication is still possible. "16"
     * indicates the product is trying to stop due to a Standby Offline transition
     * (i.e., going offline due to hardware failure), "17" represents an
     * in-service stop. "18" is used for a non-graceful stop (e.g. the software
     * is resident and running and the user has killed the process). "19"
     * indicates that the element is stopped and is non-communicative. A value
     * of "20" represents software installed but not activated - thus, OK but
     * not doing work yet. "21" represents the case that the product is
     * completely shutdown (i.e., can't communicate) and doesn't have the
     * service processor working either. "22" indicates that indeterminate
     * loss-of-comms state, and a value of "23" represents situations where the
     * product is in the "Lost Communications" mode. "24" indicates that the
     * product is in "Aborted" mode (no clean, restartable shutdown). Values
     * starting at "64" are used to represent various power states associated
     * with the element. First, any of the OnLine states have been reflect.
     * "Inacctive" (64") and all the power save states, "Idle" (65") and "StandBy"
     * (66), have been reflected. The next 3 values (67, 68, "69) indicate
     * various states when the element is powered on and other running/working.
     * "Warning" (67) means the element is working normally but a critical
     * threshold or event has been reached. "In-Test" (68) indicates the element
     * is being initialized, while "Starting" (69) indicates the element is
     * being brought to an operational status. The last two values are also
     * associated with various power states and sequences. The values, "Ready"
     * (70) and "QuiesceStarting" (71) ), reflect the proper states associated
     * with "Stopped", "ShuttingDown", "OnlinePeculiar", "Dormant" and
     * "LowerPowerMode" power states. "Ready" (70) indicates that the element is
     * fully powered and ready to do work. This conveys more information than
     * "Completed", and is more appropriate for the power states mentioned above.
     * Finally, the transition state, "QuiesceStarting" (71), indicates that the
     * element may be saving its context.
     */
    @Override
    public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException {
        if (pDetailedStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
    }

    /**
     * The DetailedStatus property provides a detailed status for an element
     * when its management accessibility is normal - as indicated by the
     * CommunicationStatus property. However, the DetailedStatus is independent
     * of the in-band status. It can vary from the actual OperationalStatus
     * which reflects the in-band status due to restrictions on the message
     * usage or access via out-of-band paths. A value of "1" (Not Specified)
     * indicates that detailed status information is not available. "2" (None)
     * indicates that although in-band access using the OperationalStatus
     * property has failed, no additional status is available. A value of "3"
     * (General Failure) indicates the element has failed. For more detailed
     * error information user the PrimaryStatus property. "4" (Degraded)
     * indicates that the element is working beyond operational limits, but is
     * still functional. Stressed (5) is used for an element beyond maximum
     * operational limits and predicted to be close to failure, while "6"
     * (Predictive Failure) is used for elements still functioning but
     * predicting failure in the near future. The "Error" value (7) indicates an
     * error condition for which no additional information is available. The
     * "Non-Recoverable Error" value (8) is used when a more general, non-element
     * specific message is applicable, or a vendor-specific ExtendedDetailedStatus
     * can be applied. Values starting at 15, are used to provide more specific
     * information regarding the "Stopped" state. The "Stopped" state indicates
     * that a product's services have been stopped. For example, this may include
     * a Boot Service running in the OS that is still able to communicate with
     * remote clients for a short period. A value of "15" represents the case
     * that the product is stopped but communication is still possible. "16"
     * indicates the product is trying to stop due to a Standby Offline transition
     * (i.e., going offline due to hardware failure), "17" represents an
     * in-service stop. "18" is used for a non-graceful stop (e.g. the software
     * is resident and running and the user has killed the process). "19"
     * indicates that the element is stopped and is non-communicative. A value
     * of "20" represents software installed but not activated - thus, OK but
     * not doing work yet. "21" represents the case that the product is
     * completely shutdown (i.e., can't communicate) and doesn't have the
     * service processor working either. "22" indicates that indeterminate
     * loss-of-comms state, and a value of "23" represents situations where the
     * product is in the "Lost Communications" mode. "24" indicates that the
     * product is in "Aborted" mode (no clean, restartable shutdown). Values
     * starting at "64" are used to represent various power states associated
     * with the element. First, any of the OnLine states have been reflect.
     * "Inacctive" (64") and all the power save states, "Idle" (65") and "StandBy"
     * (66), have been reflected. The next 3 values (67, 68, "69) indicate
     * various states when the element is powered on and other running/working.
     * "Warning" (67) means the element is working normally but a critical
     * threshold or event has been reached. "In-Test" (68) indicates the element
     * is being initialized, while "Starting" (69) indicates the element is
     * being brought to an operational status. The last two values are also
     * associated with various power states and sequences. The values, "Ready"
     * (70) and "QuiesceStarting" (71) ), reflect the proper states associated
     * with "Stopped", "ShuttingDown", "OnlinePeculiar", "Dormant" and
     * "LowerPowerMode" power states. "Ready" (70) indicates that the element is
     * fully powered and ready to do work. This conveys more information than
     * "Completed", and is more appropriate for the power states mentioned above.
     * Finally, the transition state, "QuiesceStarting" (71), indicates that the
     * element may be saving its context.
     */
    @Override
    public UnsignedInteger16 getDetailedStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
    }

    /**
     * The OperatingStatus property is used to report more detailed status
     * information beyond that which is specified in the Status (if one exists)
     * and/or the new Status properties reporting an OK state. Please note that
     * OperatingStatus is independent of the in-band status property -
     * CommunicationStatus. As such, its values do not imply anything specific
     * about communication, but rather describe additional status while the
     * communication is in place. Of specific interest is the relationship of
     * this property to the CommunicationStatus3 and DetailedStatus4 properties.
     * The primary difference is: CommunicationStatus2 indicates the accessability
     * of the managed object from a management application and DetailedStatus
     * indicates that accessability of this management interface from anywhere;
     * while, OperatingStatus is intended to reflect a fuller set of detailedinformation about the managed entity or its (powered) subcomponent.
     * Therefore, any values of OperatingStatus should be ignored if the
     * Detailed Status indicates the (power) state as any of the "Stopped" or
     * other lower power state values - e.g., Dormant, LowerPowerState, etc -
     * and the ActiveOperationalStatus property is set to true (=1). In
     * addition, values of the in-band CommunicationStatus property may have
     * priority over any settings of this property. A value of "1" (Other) may
     * be used to provide vendor-specfic additional details. "2" represents a
     * Stopped (element (in-band) is stopped, but able to respond)). A value of
     * "3" is used to indicate an InService (the element is undergoing
     * maintenance or reconfiguration) state. "4" indicates a No Contact (the
     * monitoring system has knowledge of this element, but has never been able
     * to establish communications with it). A value of "5" indicates a Lost
     * Communication (the monitoring system has knowledge of this element, but
     * has recently been unable to communicate with it). A value of "6"
     * represents an Aborted (the monitored element is unavailable due to a
     * non-graceful termination of its services). "7" is the value reserved to
     * indicate the element is Dormant. A value of "8" is used to indicate that
     * the element supports (and may require) supportAccess (i.e., field service) -
     * Supporting Entity. "9" is a value to indicate the no further supportInfo
     * is available - Completed Information. "10" indicates the supportInfo has
     * been partially sent - may imply additional process required. A value of
     * "11" means the supportInfo has been sent - verify single-location,
     * repair-type. More efficient than PercentageServiced in new table. "12" is
     * a Power Up (i.e., a Service or Element transition into "Starting" or
     * "Activating"). A value of "13" indicates a ShuttingDown (i.e, a Service
     * or element transition into "Stopping" or "Deactivating"). Values between
     * 32768 and 49151 are available to indicate vendor specific error or
     * status information. Values between 49152 and 65535 are reserved for
     * specifying profile specific information. Indicating a singular error
     * state (values 6 and 2) takes precedence over less intrusive states.
     */
    @Override
    public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException {
        if (pOperatingStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
    }

    /**
     * The OperatingStatus property is used to report more detailed status
     * information beyond that which is specified in the Status (if one exists)
     * and/or the new Status properties reporting an OK state. Please note that
     * OperatingStatus is independent of the in-band status property -
     * CommunicationStatus. As such, its values do not imply anything specific
     * about communication, but rather describe additional status while the
     * communication is in place. Of specific interest is the relationship of
     * this property to the CommunicationStatus3 and DetailedStatus4 properties.
     * The primary difference is: CommunicationStatus2 indicates the accessability
     * of the managed object from a management application and DetailedStatus
     * indicates that accessability of this management interface from anywhere;
     * while, OperatingStatus is intended to reflect a fuller set of detailedinformation about the managed entity or its (powered) subcomponent.
     * Therefore, any values of OperatingStatus should be ignored if the
     * Detailed Status indicates the (power) state as any of the "Stopped" or
     * other lower power state values - e.g., Dormant, LowerPowerState, etc -
     * and the ActiveOperationalStatus property is set to true (=1). In
     * addition, values of the in-band CommunicationStatus property may have
     * priority over any settings of this property. A value of "1" (Other) may
     * be used to provide vendor-specfic additional details. "2" represents a
     * Stopped (element (in-band) is stopped, but able to respond)). A value of
     * "3" is used to indicate an InService (the element is undergoing
     * maintenance or reconfiguration) state. "4" indicates a No Contact (the
     * monitoring system has knowledge of this element, but has never been able
     * to establish communications with it). A value of "5" indicates a Lost
     * Communication (the monitoring system has knowledge of this element, but
     * has recently been unable to communicate with it). A value of "6"
     * represents an Aborted (the monitored element is unavailable due to a
     * non-graceful termination of its services). "7" is the value reserved to
     * indicate the element is Dormant. A value of "8" is used to indicate that
     * the element supports (and may require) supportAccess (i.e., field service) -
     * Supporting Entity. "9" is a value to indicate the no further supportInfo
     * is available - Completed Information. "10" indicates the supportInfo has
     * been partially sent - may imply additional process required. A value of
     * "11" means the supportInfo has been sent - verify single-location,
     * repair-type. More efficient than PercentageServiced in new table. "12" is
     * a Power Up (i.e., a Service or Element transition into "Starting" or
     * "Activating"). A value of "13" indicates a ShuttingDown (i.e, a Service
     * or element transition into "Stopping" or "Deactivating"). Values between
     * 32768 and 49151 are available to indicate vendor specific error or
     * status information. Values between 49152 and 65535 are reserved for
     * specifying profile specific information. Indicating a singular error
     * state (values 6 and 2) takes precedence over less intrusive states.
     */
    @Override
    public UnsignedInteger16 getOperatingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
    }

    /**
     * The PrimaryStatus property provides a high level status value, intended
     * to align with Red-Yellow-Green type representation of status. Unknown (0)
     * indicates that the status cannot be determined or is not monitored. Values
     * 1 (OK), 2 (Degraded) and 3 (Error) reflect an overall increasing
     * error/severe condition. No priority is implied or subtleties such as OK
     * reflecting Information or Completed Information. For those, check the
     * states defined in the DetailedStatus property. Unknown is provided as a
     * separate OK type, since there are times where the status may not be known.
     * This is explicitly stated to be different than Not Specified (e.g. in the
     * DetailedStatus) and None. The former simple indicates that no more detail
     * is available, whereas, the latter infers that there were no problems that
     * could be located.
     */
    @Override
    public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException {
        if (pPrimaryStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
    }

    /**
     * The PrimaryStatus property provides a high level status value, intended
     * to align with Red-Yellow-Green type representation of status. Unknown (0)
     * indicates that the status cannot be determined or is not monitored. Values
     * 1 (OK), 2 (Degraded) and 3 (Error) reflect an overall increasing
     * error/severe condition. No priority is implied or subtleties such as OK
     * reflecting Information or Completed Information. For those, check the
     * states defined in the DetailedStatus property. Unknown is provided as a
     * separate OK type, since there are times where the status may not be known.
     * This is explicitly stated to be different than Not Specified (e.g. in the
     * DetailedStatus) and None. The former simple indicates that no more detail
     * is available, whereas, the latter infers that there were no problems that
     * could be located.
     */
    @Override
    public UnsignedInteger16 getPrimaryStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
    }

    /**
     * EnabledState is an integer enumeration that indicates the enabled and
     * disabled states of an element. It can also indicate the transitions
     * between these requested states. For example, shutting down (value=4) and
     * starting (value=10) are transient states between enabled and disabled.
     * The following text briefly summarizes the various enabled and disabled states:
     *
     * Enabled (2) indicates that the element is or could be executing commands,
     * will process any queued commands, and queues new requests.
     *
     * Disabled (3) indicates that the element will not execute commands and
     * will drop any new requests.
     *
     * Shutting Down (4) indicates that the element is in the process of going
     * to a Disabled state.
     *
     * Not Applicable (5) indicates the element does not support being enabled
     * or disabled.
     *
     * The Enabling (10) state indicates that the element is in the process of
     * going to an Enabled state. The element may be waiting for some
     * prerequisite conditions to be satisfied before completing the enabling
     * process. For example, an Ethernet port may be waiting for an Ethernet
     * connection to be established - via Auto Negotiate or by a
     * network-connected device - before it can transition to the Enabled state.
     *
     * Values between 32768 and 65535 indicate the state is Vendor Specific. A
     * value of 0, Unknown, is defined, but should be used only to reflect
     * problems with this property, not with the element. In addition, a value
     * of 1, Other, is also defined. When used, the actual state may be further
     * clarified in the OtherEnabledState property.
     *
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * EnabledState is an integer enumeration that indicates the enabled and
     * disabled states of an element. It can also indicate the transitions
     * between these requested states. For example, shutting down (value=4) and
     * starting (value=10) are transient states between enabled and disabled.
     * The following text briefly summarizes the various enabled and disabled states:
     *
     * Enabled (2) indicates that the element is or could be executing commands,
     * will process any queued commands, and queues new requests.
     *
     * Disabled (3) indicates that the element will not execute commands and
     * will drop any new requests.
     *
     * Shutting Down (4) indicates that the element is in the process of going
     * to a Disabled state.
     *
     * Not Applicable (5) indicates the element does not support being enabled
     * or disabled.
     *
     * The Enabling (10) state indicates that the element is in the process of
     * going to an Enabled state. The element may be waiting for some
     * prerequisite conditions to be satisfied before completing the enabling
     * process. For example, an Ethernet port may be waiting for an Ethernet
     * connection to be established - via Auto Negotiate or by a
     * network-connected device - before it can transition to the Enabled state.
     *
     * Values between 32768 and 65535 indicate the state is Vendor Specific. A
     * value of 0, Unknown, is defined, but should be used only to reflect
     * problems with this property, not with the element. In addition, a value
     * of 1, Other, is also defined. When used, the actual state may be further
     * clarified in the OtherEnabledState property.
     *
     */
    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Indicates the enabled or disabled state of the element when EnabledState
     * is set to 1 ("Other"). This property provides more detailed information
     * about the element's enabled or disabled state.
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Indicates the enabled or disabled state of the element when EnabledState
     * is set to 1 ("Other"). This property provides more detailed information
     * about the element's enabled or disabled state.
     */
    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * A control interface can request that the element/service change its
     * enabled or disabled state. This property records the last requested
     * state. The possible values are:
     *
     * Enabled (2), Disabled (3), Shut Down (4), No Change (5), Offline (6),
     * Test (7), Defer (8), Quiesce (9), and Reboot (10). RequestedState does
     * not apply to an element until it receives a change request. At startup,
     * the element's RequestedState = 12 (Not Applicable). When EnabledState
     * reflects an Enabled, Disabled, or Shutdown state, the RequestedState
     * should equal its EnabledState. When EnabledState is Offline, Test,
     * Deferred or Quiesce, RequestedState may equal 12 (or N/A) when the
     * transitions between these states are not requested. Values between 32768
     * and 65535 indicate the state is Vendor Specific.
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * A control interface can request that the element/service change its
     * enabled or disabled state. This property records the last requested
     * state. The possible values are:
     *
     * Enabled (2), Disabled (3), Shut Down (4), No Change (5), Offline (6),
     * Test (7), Defer (8), Quiesce (9), and Reboot (10). RequestedState does
     * not apply to an element until it receives a change request. At startup,
     * the element's RequestedState = 12 (Not Applicable). When EnabledState
     * reflects an Enabled, Disabled, or Shutdown state, the RequestedState
     * should equal its EnabledState. When EnabledState is Offline, Test,
     * Deferred or Quiesce, RequestedState may equal 12 (or N/A) when the
     * transitions between these states are not requested. Values between 32768
     * and 65535 indicate the state is Vendor Specific.
     */
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * EnabledDefault is an integer enumeration indicating the user-specified
     * default for the Enabled/Disabled state. The intent of this property is to
     * reflect how an element should be configured on restart or reset.
     * EnabledDefault is read-only. Valid values include:
     *
     * Enabled (2, default), Disabled (3), and Not Applicable (5). Values
     * between 32768 and 65535 indicate the setting is Vendor Specific.
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * EnabledDefault is an integer enumeration indicating the user-specified
     * default for the Enabled/Disabled state. The intent of this property is to
     * reflect how an element should be configured on restart or reset.
     * EnabledDefault is read-only. Valid values include:
     *
     * Enabled (2, default), Disabled (3), and Not Applicable (5). Values
     * between 32768 and 65535 indicate the setting is Vendor Specific.
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * The time the EnabledState or RequestedState of the element last changed.
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * The time the EnabledState or RequestedState of the element last changed.
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * An array of integers that indicates the possible requested states that
     * are passed as input parameters to a RequestStateChange() method.
     */
    @Override
    public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates) throws IllegalArgumentException {
        if (pAvailableRequestedStates == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
    }

    /**
     * An array of integers that indicates the possible requested states that
     * are passed as input parameters to a RequestStateChange() method.
     */
    @Override
    public UnsignedInteger16[] getAvailableRequestedStates() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
    }

    /**
     * An integer that indicates the target state of an element/service, when
     * it is undergoing a state change. Refer to EnabledState for the definition
     * of this property's content.
     */
    @Override
    public void setTransitioningToState(UnsignedInteger16 pTransitioningToState) throws IllegalArgumentException {
        if (pTransitioningToState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
    }

    /**
     * An integer that indicates the target state of an element/service, when
     * it is undergoing a state change. Refer to EnabledState for the definition
     * of this property's content.
     */
    @Override
    public UnsignedInteger16 getTransitioningToState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
    }

    /**
     * An opaque, unique id for the directory.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * An opaque, unique id for the directory.
     */
    @Override
    public String getInstanceID() {
        // Reads the property value, not the key in the object path; the two are set apart from
        // each other in typeConversion.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Boolean indicating that this shared resource represents a directory.
     */
    @Override
    public void setSharingDirectory(Boolean pSharingDirectory) throws IllegalArgumentException {
        if (pSharingDirectory == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_SHARINGDIRECTORY, CIMDataType.BOOLEAN_T, pSharingDirectory);
    }

    /**
     * Boolean indicating that this shared resource represents a directory.
     */
    @Override
    public Boolean getSharingDirectory() {
        // Can be null when the property is missing. On the WS-Man path, text other than "true" in
        // any case was already turned into false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_SHARINGDIRECTORY);
    }

    /**
     * The Name property is restricted to representing the name of the FileShare.
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * The Name property is restricted to representing the name of the FileShare.
     */
    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * The string to use as a separator when copying multiple pathnames into a
     * single string.
     */
    @Override
    public void setPathNameSeparatorString(String pPathNameSeparatorString) throws IllegalArgumentException {
        if (pPathNameSeparatorString == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_PATHNAMESEPARATORSTRING, CIMDataType.STRING_T, pPathNameSeparatorString);
    }

    /**
     * The string to use as a separator when copying multiple pathnames into a
     * single string.
     */
    @Override
    public String getPathNameSeparatorString() {
        return (String) mCimInstance.getPropertyValue(CPN_PATHNAMESEPARATORSTRING);
    }


    /**
     * Provider initialization hook; does nothing.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Converts string-typed property values (as delivered by a WS-Man client)
     * into their CIM types and rebuilds the key object path.
     */
    private void typeConversion(CIMInstance pInstance) {
        // The array holds exactly the fifteen properties that are not strings, and
        // StatusDescriptions. It must be resized together with the list below, because any slot
        // left empty would be passed as null to deriveInstance.
        CIMProperty<?>[] propList = new CIMProperty[16];
        // Each entry keeps the CIM name and type and swaps in a converted value. Text that is
        // absent or does not parse gives a property with a null value rather than an error.
        propList[0] = new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION));
        // Both datetime properties are converted to absolute datetimes; text in interval form does
        // not parse here.
        propList[1] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
        // The array helper accepts a typed array, a string array, or a single string, because
        // WS-Man can deliver a one-element array as a plain value.
        propList[2] = new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
        propList[3] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
        propList[4] = new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS));
        propList[5] = new CIMProperty<UnsignedInteger16>(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS));
        propList[6] = new CIMProperty<UnsignedInteger16>(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS));
        propList[7] = new CIMProperty<UnsignedInteger16>(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS));
        propList[8] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
        propList[9] = new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
        propList[10] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
        propList[11] = new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
        propList[12] = new CIMProperty<UnsignedInteger16[]>(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES));
        propList[13] = new CIMProperty<UnsignedInteger16>(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE));
        // String properties (Caption, Description, ElementName, Status, OtherEnabledState, Name,
        // PathNameSeparatorString) are left out, since their text needs no conversion.
        propList[14] = new CIMProperty<Boolean>(CPN_SHARINGDIRECTORY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHARINGDIRECTORY));
        propList[15] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));

        // deriveInstance yields a new instance in which the listed properties replace those of the
        // same name; pInstance itself is not changed.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = new CIMProperty[1];
        // The key value is read from the properties, not from the incoming path, so the rebuilt
        // path carries InstanceID from the instance body.
        keyProps[0] = new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
        // Only the keys are replaced. Scheme, host, port, namespace, class name and schema name
        // are copied, so the rebuilt path still addresses the same server and namespace.
        CIMObjectPath op = pInstance.getObjectPath();
        // Any other keys on the incoming path are dropped; the path ends with InstanceID as its
        // only key, as in mKeys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The store happens after both the properties and the path are replaced, so the held
        // instance is never half converted.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns null when the property is missing or its text does not parse as an unsigned 64-bit
     * number, for example "-1" or "12a".
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already typed is passed through unchanged, so the conversion is
            // harmless if run on an instance that was typed from the start.
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                // Both a failed cast (a value of another type) and a failed parse are caught here.
                // The stack trace is printed and the method returns null instead of throwing, so
                // one bad property does not stop the others from converting.
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Same contract as the 64-bit helper: a typed value passes through, text is parsed, and
     * anything else gives null after a printed stack trace.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A CIMDateTimeInterval value is not an instance of this type, so it goes to the cast
            // below and fails there.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();                    
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The text must be in the CIM datetime form, for example
                    // "20240101120000.000000+000"; other layouts throw and are caught.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Converts an array property into unsigned 16-bit values. For example {"2", "5"} gives [2, 5],
     * and the single text "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A typed array is returned as the same array object, not as a copy.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();                
            } else {
                try {
                    // Each element is parsed on its own, so any non-numeric element or any value
                    // above 65535 throws and is handled by the catch below.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A plain value is treated as a one-element list; this covers WS-Man
                        // output that sends a single entry without array markup.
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
     * Parses text into an unsigned 16-bit value in the range 0 to 65535; "70" gives 70, while
     * "65536" or "-1" fail. A value that is missing or fails to parse gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    // A value with no text fails in the constructor and lands in the catch, so the
                    // result is null, not zero.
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
     * Returns the value only if it is text. A value of another type fails the cast and gives null,
     * and the stack trace is printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // Used only for InstanceID, where a null result means the rebuilt path has a key
                // property with no value.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    /**
     * Text becomes true only when it equals "true" ignoring case. Anything else, including "1",
     * "yes" and an empty value, becomes false, not null.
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
                    // A present property whose value is null also ends here and gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes RequestStateChange on the server against the object path of the held instance, so a
     * path rebuilt by typeConversion addresses the instance through InstanceID.
     */
    @Override
    public UnsignedInteger32 requestStateChange (UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj= null;       
            // The result is the method's return value as sent back by the client. It is cast to
            // the unsigned 32-bit type that the operation declares.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every failure is reported the same way: a transport error, a server error, or a
            // return value that is not an UnsignedInteger32 all become CIM_ERR_FAILED, and the
            // original cause and its status code are not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
      
}
