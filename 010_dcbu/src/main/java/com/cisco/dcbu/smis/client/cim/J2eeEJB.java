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
 * An EJB in a J2EE system, backed by a CIM_J2eeEJB instance.
 *
 */

public class J2eeEJB extends CIMBase implements CIM_J2eeEJB {

    private static final String mClassVersion = "2.8.0";
    /**
     * The four key names of the class. typeConversion rebuilds the object path from exactly these
     * four, so a key added here must also be added to the keyProps list there.
     */
    private static final String[] mKeys = { 
        "Name",
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName" };

    private static final String CPN_NAME = "Name";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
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
     * Wraps a CIM_J2eeEJB instance. When the client's string form contains "WSManClient", property
     * values are taken to arrive as text and are converted to their CIM types before being stored.
     * An instance from any other client is stored unchanged. Both branches end by storing an
     * instance through setCIMInstance.
     */
    public J2eeEJB(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Fix CIMInstances from wsman
        if(pWBEMClient.toString().contains("WSManClient")) {
        	// Detection rests only on the client's toString text. A WSMan client whose string form
        	// lacks that word is treated as typed, and its text values then reach the typed
        	// getters, where the casts throw ClassCastException.
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of the class.
     *
     *    @return the version.
     */
    @Override
    public String getClassVersion() {

        return mClassVersion;
    }


    /**
     * Returns the key property names.
     *
     *    @return an array of the key property names.
     */
    @Override
    public String[] getKeyPropertyNames() {

        // Returns the shared static array itself, not a copy. A caller that writes into it changes
        // the key names seen by every instance.
        return mKeys;
    }


    /**
     * Sets the Name property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The inherited Name property is overridden to reflect that a 
     * unique name cannot be assigned to this component.
     *
     *PropertyName=Name
     *
     *@param pName the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setName (String pName) throws IllegalArgumentException {
        // Every setter rejects null before touching the instance, so no property can be cleared
        // through these methods. The CIM type named in each call must agree with the Java type its
        // getter casts to.
        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Returns the Name property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The inherited Name property is overridden to reflect that a 
     * unique name cannot be assigned to this component.
     *
     *PropertyName=Name
     *
     *@return the Name property.
     */
    @Override
    public String getName() {

        // Getters return null when the property is absent or holds no value.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the SystemCreationClassName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The CreationClassName of the scoping System.
     *
     *PropertyName=SystemCreationClassName
     *
     *@param pSystemCreationClassName the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Returns the SystemCreationClassName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The CreationClassName of the scoping System.
     *
     *PropertyName=SystemCreationClassName
     *
     *@return the SystemCreationClassName property.
     */
    @Override
    public String getSystemCreationClassName() {

        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the SystemName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The name of System scoping the J2eeEJB.
     *
     *PropertyName=SystemName
     *
     *@param pSystemName the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setSystemName (String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Returns the SystemName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The name of System scoping the J2eeEJB.
     *
     *PropertyName=SystemName
     *
     *@return the SystemName property.
     */
    @Override
    public String getSystemName() {

        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the CreationClassName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The CreationClassName.
     *
     *PropertyName=CreationClassName
     *
     *@param pCreationClassName the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Returns the CreationClassName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The CreationClassName.
     *
     *PropertyName=CreationClassName
     *
     *@return the CreationClassName property.
     */
    @Override
    public String getCreationClassName() {

        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the PrimaryOwnerName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The name of the primary system owner.
     *
     *PropertyName=PrimaryOwnerName
     *
     *@param pPrimaryOwnerName the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setPrimaryOwnerName (String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Returns the PrimaryOwnerName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The name of the primary system owner.
     *
     *PropertyName=PrimaryOwnerName
     *
     *@return the PrimaryOwnerName property.
     */
    @Override
    public String getPrimaryOwnerName() {

        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Sets the PrimaryOwnerContact property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The contact information for the primary system owner.
     *
     *PropertyName=PrimaryOwnerContact
     *
     *@param pPrimaryOwnerContact the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setPrimaryOwnerContact (String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Returns the PrimaryOwnerContact property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The contact information for the primary system owner.
     *
     *PropertyName=PrimaryOwnerContact
     *
     *@return the PrimaryOwnerContact property.
     */
    @Override
    public String getPrimaryOwnerContact() {

        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Sets the StartMode property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Start mode of the service. If "Manual", the Service can be started or activated by an external request or over a network.
     *
     *PropertyName=StartMode
     *
     *@param pStartMode the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setStartMode (String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * Returns the StartMode property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Start mode of the service. If "Manual", the Service can be started or activated by an external request or over a network.
     *
     *PropertyName=StartMode
     *
     *@return the StartMode property.
     */
    @Override
    public String getStartMode() {

        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Sets the Started property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * If true, the J2eeEJB has been started. This property is an historic state indicator. Any enabled state value may be found in concrete subclasses.
     *
     *PropertyName=Started
     *
     *@param pStarted the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setStarted (Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * Returns the Started property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * If true, the J2eeEJB has been started. This property is an historic state indicator. Any enabled state value may be found in concrete subclasses.
     *
     *PropertyName=Started
     *
     *@return the Started property.
     */
    @Override
    public Boolean getStarted() {

        // A String value here would make the cast throw ClassCastException. For WSMan clients the
        // text has already been turned into a Boolean by typeConversion.
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Sets the EnabledState property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Deprecated. Where this property was a duplication of the Status property, it had a set of enum values defined. Enabled, Disabled and Not Applicable are unknown states of the Status property, Unknown and Other are set to Unknown.
     *
     *PropertyName=EnabledState
     *
     *@param pEnabledState the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setEnabledState (UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }

        // Stored as UINT16, so the UnsignedInteger16 type itself limits the value to 0 through
        // 65535.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Returns the EnabledState property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Deprecated. Where this property was a duplication of the Status property, it had a set of enum values defined. Enabled, Disabled and Not Applicable are unknown states of the Status property, Unknown and Other are set to Unknown.
     *
     *PropertyName=EnabledState
     *
     *@return the EnabledState property.
     */
    @Override
    public UnsignedInteger16 getEnabledState() {

        // After a WSMan conversion this is null if the property was missing or its text was not a
        // number in the 16-bit unsigned range.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the OtherEnabledState property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Deprecated. This property was only valid when the EnabledState property was set to 1 ("Other").
     *
     *PropertyName=OtherEnabledState
     *
     *@param pOtherEnabledState the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setOtherEnabledState (String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Returns the OtherEnabledState property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Deprecated. This property was only valid when the EnabledState property was set to 1 ("Other").
     *
     *PropertyName=OtherEnabledState
     *
     *@return the OtherEnabledState property.
     */
    @Override
    public String getOtherEnabledState() {

        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the RequestedState property.
     *<p>
     *
     *The requested state is the last state that was requested either through 
     *<p>
     *RequestState or InvokeMethod with RequestedState as an Invoke Parameter.
     *
     *PropertyName=RequestedState
     *
     *@param pRequestedState the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setRequestedState (UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Returns the RequestedState property.
     *<p>
     *
     *The requested state is the last state that was requested either through 
     *<p>
     *RequestState or InvokeMethod with RequestedState as an Invoke Parameter.
     *
     *PropertyName=RequestedState
     *
     *@return the RequestedState property.
     */
    @Override
    public UnsignedInteger16 getRequestedState() {

        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the EnabledDefault property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The default state for this service when the System is installed.
     *
     *PropertyName=EnabledDefault
     *
     *@param pEnabledDefault the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setEnabledDefault (UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Returns the EnabledDefault property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The default state for this service when the System is installed.
     *
     *PropertyName=EnabledDefault
     *
     *@return the EnabledDefault property.
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {

        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the TimeOfLastStateChange property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The date or time when the state of J2eeEJB last changed.  If the state has not changed, the time the object was created or the current time can be used.
     *
     *PropertyName=TimeOfLastStateChange
     *
     *@param pTimeOfLastStateChange the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }

        // DATETIME_T takes either an absolute timestamp or an interval, since both are CIMDateTime
        // subclasses. The WSMan conversion only ever produces the absolute form.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Returns the TimeOfLastStateChange property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The date or time when the state of J2eeEJB last changed.  If the state has not changed, the time the object was created or the current time can be used.
     *
     *PropertyName=TimeOfLastStateChange
     *
     *@return the TimeOfLastStateChange property.
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {

        // A value that came through the WSMan conversion is a CIMDateTimeAbsolute. Callers that
        // need the subtype must check for it.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the InstallDate property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
     *
     *PropertyName=InstallDate
     *
     *@param pInstallDate the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setInstallDate (CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Returns the InstallDate property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
     *
     *PropertyName=InstallDate
     *
     *@return the InstallDate property.
     */
    @Override
    public CIMDateTime getInstallDate() {

        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the OperationalStatus property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Indicates the current statuses of the element.  Various operational statuses are defined. Many of the enum values are self-explanatory. However, a few are not and are described here in more detail. <br> "Stressed" indicates that the element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc. <br> "Predictive Failure" indicates that an element is functioning nominally but predicting a failure in the near future. <br> "In Service" describes an element being configured, maintained, cleaned, or otherwise administered. <br> "No Contact" indicates that the monitoring system had knowledge of this element in the past, but has never been able to establish contact. This element could be "Unavailable" or "Stopped", but it has never been successfully contacted by the managed system. <br> "Lost Communication" indicates that the managed system had previously been in contact with the this element, but is not currently reachable. This element should either be "Unknown" (the probable case), "Unavailable" or "Stopped". The difference between "Lost Communication" and "No Contact" is that in the "Lost Communication" state, the system has current information about the element - the object is "known" - but presently is not in communication with the element. In "No Contact", the managed system has never been in communication with the element.
     *
     *PropertyName=OperationalStatus
     *
     *@param pOperationalStatus the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }

        // An empty array is accepted and stored; only a null array is rejected. Elements are not
        // checked for null.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Returns the OperationalStatus property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Indicates the current statuses of the element.  Various operational statuses are defined. Many of the enum values are self-explanatory. However, a few are not and are described here in more detail. <br> "Stressed" indicates that the element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc. <br> "Predictive Failure" indicates that an element is functioning nominally but predicting a failure in the near future. <br> "In Service" describes an element being configured, maintained, cleaned, or otherwise administered. <br> "No Contact" indicates that the monitoring system had knowledge of this element in the past, but has never been able to establish contact. This element could be "Unavailable" or "Stopped", but it has never been successfully contacted by the managed system. <br> "Lost Communication" indicates that the managed system had previously been in contact with the this element, but is not currently reachable. This element should either be "Unknown" (the probable case), "Unavailable" or "Stopped". The difference between "Lost Communication" and "No Contact" is that in the "Lost Communication" state, the system has current information about the element - the object is "known" - but presently is not in communication with the element. In "No Contact", the managed system has never been in communication with the element.
     *
     *PropertyName=OperationalStatus
     *
     *@return the OperationalStatus property.
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {

        // After a WSMan conversion, the array is null if a source string could not be
        // parsed; getUnsignedInteger16ArrValue shows when.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the StatusDescriptions property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Strings describing the various OperationalStatus array elements and numerically corresponding to elements in that array.  These strings provide more detailed explanations for any 
     *<p>
     *element(s) of the OperationalStatus array that include "Not Available", "DMTF Reserved", "Vendor Reserved", or "Other".
     *
     *PropertyName=StatusDescriptions
     *
     *@param pStatusDescriptions the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setStatusDescriptions (String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }

        // Nothing here keeps its length in step with OperationalStatus.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Returns the StatusDescriptions property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Strings describing the various OperationalStatus array elements and numerically corresponding to elements in that array.  These strings provide more detailed explanations for any 
     *<p>
     *element(s) of the OperationalStatus array that include "Not Available", "DMTF Reserved", "Vendor Reserved", or "Other".
     *
     *PropertyName=StatusDescriptions
     *
     *@return the StatusDescriptions property.
     */
    @Override
    public String[] getStatusDescriptions() {

        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the Status property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * A string indicating the current status of the object.  Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded", and "Pred Fail" ("Pred Fail" would indicate that the observation is still functioning, but predicting failure in the near future). Non-operational statuses can also be specified. These are: "Stopping", "Stopped", "Starting", "Snooze", "In Test", "Supporting Entity in Error", "Dormant", "Non-Recoverable Error", "Delayed" and "Quiesced". The following are deprecated values: "Error", "Non-Recoverable Error" and "Starting".
     *
     *PropertyName=Status
     *
     *@param pStatus the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setStatus (String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Returns the Status property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * A string indicating the current status of the object.  Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded", and "Pred Fail" ("Pred Fail" would indicate that the observation is still functioning, but predicting failure in the near future). Non-operational statuses can also be specified. These are: "Stopping", "Stopped", "Starting", "Snooze", "In Test", "Supporting Entity in Error", "Dormant", "Non-Recoverable Error", "Delayed" and "Quiesced". The following are deprecated values: "Error", "Non-Recoverable Error" and "Starting".
     *
     *PropertyName=Status
     *
     *@return the Status property.
     */
    @Override
    public String getStatus() {

        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the HealthState property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Indicates the current health of the element.
     *
     *PropertyName=HealthState
     *
     *@param pHealthState the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setHealthState (UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Returns the HealthState property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * Indicates the current health of the element.
     *
     *PropertyName=HealthState
     *
     *@return the HealthState property.
     */
    @Override
    public UnsignedInteger16 getHealthState() {

        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the InstanceID property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * An InstanceID that MUST be unique within the System.
     *
     *PropertyName=InstanceID
     *
     *@param pInstanceID the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setInstanceID (String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        // InstanceID is not a key, so setting it leaves the object path untouched.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Returns the InstanceID property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * An InstanceID that MUST be unique within the System.
     *
     *PropertyName=InstanceID
     *
     *@return the InstanceID property.
     */
    @Override
    public String getInstanceID() {

        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the Caption property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The Caption property is a short textual description of the object.
     *
     *PropertyName=Caption
     *
     *@param pCaption the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setCaption (String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Returns the Caption property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The Caption property is a short textual description of the object.
     *
     *PropertyName=Caption
     *
     *@return the Caption property.
     */
    @Override
    public String getCaption() {

        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the Description property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The Description property provides a textual description of the object.
     *
     *PropertyName=Description
     *
     *@param pDescription the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setDescription (String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Returns the Description property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The Description property provides a textual description of the object.
     *
     *PropertyName=Description
     *
     *@return the Description property.
     */
    @Override
    public String getDescription() {

        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the ElementName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.  Note that the name does not have to be unique within a namespace; however, uniqueness is desirable.  Free-form string can be used, but it would be useful if this property was settable.
     *
     *PropertyName=ElementName
     *
     *@param pElementName the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setElementName (String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Returns the ElementName property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.  Note that the name does not have to be unique within a namespace; however, uniqueness is desirable.  Free-form string can be used, but it would be useful if this property was settable.
     *
     *PropertyName=ElementName
     *
     *@return the ElementName property.
     */
    @Override
    public String getElementName() {

        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     *
     * Initialize a CIM_J2eeEJB object through a handle to a provider.
     * This implementation does nothing.
     *
     * @param ph the provider handle.
     *
     * @exception WBEMException if operation could not be performed or
     *                      validated.
     *
     */
    public void initialize (ProviderHandle ph) throws WBEMException {
    }
    
    /**
     * Convert from String to Objects for WSMan.
     */
    private void typeConversion(CIMInstance pInstance) {
    	// Now create new CIMProperties from these, replacing the existing ones
    	CIMProperty<?> propList[] = { 
    		new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T,
    				this.getBooleanValue(pInstance, CPN_STARTED)),
    		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
    				this.getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
    		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
    				this.getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
    		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
    				this.getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
    		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
    				this.getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
    		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
    				this.getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
    		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
    				this.getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
    				this.getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
    		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    	};
    	
    	// Derive a temp CIMInstance to build off of
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Next - need to modify the object path/keys
    	CIMProperty<?> keyProps[] = { 
    		new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
    				this.getStringValue(pInstance, CPN_NAME)),
    		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
    				this.getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
    		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
    				this.getStringValue(pInstance, CPN_SYSTEMNAME)),
    		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
    				this.getStringValue(pInstance, CPN_CREATIONCLASSNAME))
    	};
    	
        // Properties listed in propList replace their text counterparts through deriveInstance.
        // String-valued properties not listed, such as Caption, carry over as delivered. A
        // converted value that is missing or unparsable becomes null, and the property stays
        // present with no value rather than being dropped. Keys are read only as Strings, so a key
        // that is absent or holds a non-String gets a null value in the rebuilt path.
        CIMObjectPath op = pInstance.getObjectPath();
        // Only scheme, host, port, namespace, class name and schema name are kept from the
        // original path. The keys come from keyProps. The path must be attached to tempInst rather
        // than pInstance, or the converted properties would be lost.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
        		op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Finally, make the final update
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the propertyValue from the CIMInstance, if it is a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	
    	// getProperty yields null for a name the instance does not carry, which leaves the result
    	// null.
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	if(null != property) {
    		try {
    			// A non-String value makes this cast throw. The exception is printed and
    			// swallowed, never thrown, and null is returned.
    			propertyValue = (String) property.getValue();
    		} catch(Throwable th) {
    			th.printStackTrace();
    			// The value is something other than String
    		}	
    	}
    	
    	return propertyValue;
    }
    
    /**
     * Returns the propertyValue from the CIMInstance, if it is a Boolean,
     * Boolean will be created from a String value if necessary.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	if(null != property) {
    		// A value already typed Boolean is used as is, so instances from typed clients pass
    		// through unchanged.
    		if(property.getValue() instanceof Boolean) {
    			propertyValue = (Boolean) property.getValue();
    		} else {
    			try {
    				String strValue = (String) property.getValue();
    				// Boolean(String) is true only for "true" in any letter case: "TRUE" gives
    				// true, while "yes" or "1" give false. A property with no value arrives here
    				// as a null String and yields null, so Started reads absent. A non-String
    				// value fails at the cast and leaves null.
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			} catch(Throwable th) {
    				th.printStackTrace();
    				// The value is something other than String
    			}	
    		}
    	}
    	
    	return propertyValue;
    }
    
    /**
     * Returns the propertyValue from the CIMInstance, if it is a UnsignedInteger16,
     * UnsignedInteger16 will be created from a String value if necessary.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	if(null != property) {
    		// An already typed value passes through untouched.
    		if(property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue();
    		} else {
    			try {
    				String strValue = (String) property.getValue();
    				// The text must be a decimal number from 0 to 65535. For example "3" gives 3,
    				// while "70000", "-1" or "abc" throw, are printed, and leave null.
    				propertyValue = new UnsignedInteger16(strValue);
    			} catch(Throwable th) {
    				th.printStackTrace();
    				// The value is something other than String
    			}
    		}
    	}
    	
    	return propertyValue;
    }
    
    /**
     * Returns the propertyValue from the CIMInstance, if it is a CIMDateTimeAbsolute,
     * CIMDateTimeAbsolute will be created from a String value if necessary.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
    	
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	if(null != property) {
    		if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		} else {
    			// The value is something other than CIMDateTimeAbsolute
    			try {
					String strValue = (String) property.getValue();
					// The text must be in absolute CIM datetime form. An interval string or any
					// other text throws, is printed, and leaves null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
    			} catch(Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
    }
    
    /**
     * Returns the propertyValue from the CIMInstance, if it is a UnsignedInteger16 Array,
     * UnsignedInteger16 Array will be created from a String Array value if necessary.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
    	
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	if(null != property) {
    		if(property.getValue() instanceof UnsignedInteger16[]) {
				// A typed array is returned as the same array object, so later changes to it show
				// in both instances.
				propertyValue = (UnsignedInteger16[]) property.getValue();
    		} else {
    			try {
    				// If not an Array... process as single string value.
    				if(property.getValue() instanceof String[]) {
	        			String[] strValueArr = (String[])property.getValue();
	        			if(strValueArr != null) {
		        			// A bad element stops the loop and the result is null: {"2","x","3"} gives
		        			// null. An empty String array gives an empty result.
		        			propertyValue = new UnsignedInteger16[strValueArr.length];
		        			for(int ndx = 0; ndx < propertyValue.length; ndx++) {
		        				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
		        			}
	        			}
    				} else {
	        			// Any other value is taken as a single string and wrapped in a one-element
	        			// array: "2" gives {2}. If that text fails to parse, or the value is not a
	        			// String, the result is null.
	        			String strValue = (String) property.getValue();
	        			propertyValue =  new UnsignedInteger16[1];
	        			propertyValue[0] = new UnsignedInteger16(strValue);
    				}
    			} catch(Throwable th) {
    				th.printStackTrace();
    				propertyValue = null;
    				// The value is something other than String
    			}
    		}
    	}
    	
    	return propertyValue;
    }
    

    //Start of custom section
    
    @Override
    public UnsignedInteger32 startService() throws WBEMException{
    	try{
    		// The extrinsic method is invoked on this instance's object path with no input or
    		// output arguments. Any failure, including a return value that is not an
    		// UnsignedInteger32, is rethrown as a bare CIM_ERR_FAILED, and the original cause and
    		// message are dropped. A null return passes the cast and is returned as null.
    		CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams = null;
    		return (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
    	}
    	catch(Throwable t){
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
    
    @Override
    public UnsignedInteger32 stopService() throws WBEMException{
    	try{
    		// Same pattern as startService: no arguments, and every failure collapses to
    		// CIM_ERR_FAILED without its cause.
    		CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams = null;
    		return (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
    	}
    	catch(Throwable t){
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
    
    @Override
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
    	try{
    		// Invokes RequestStateChange on this instance's path. A null result is returned as
    		// null, and any failure becomes CIM_ERR_FAILED without its cause.
    		CIMArgument<?>[] inParams = {
    		    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    		    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		CIMArgument<?>[] outParams = null;
    		return (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
    	}
    	catch(Throwable t){
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

}
