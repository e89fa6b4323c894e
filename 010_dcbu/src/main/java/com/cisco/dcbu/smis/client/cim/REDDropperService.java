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
 * Client-side wrapper around one RED dropper service CIM instance. Getters read from mCimInstance,
 * and setters go through setPropertyValue with an explicit CIM type. The three service methods
 * invoke on the held instance's object path through mWBEMClient. With a WS-Man client, the
 * constructor first converts string-valued properties to typed ones.
 */
public class REDDropperService extends CIMBase implements CIM_REDDropperService
{
     private static final String mClassVersion = "2.7.0";

    /**
     * Key property names, in the same order that typeConversion builds its key bindings. Adding or
     * reordering a key here also needs the matching change there.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };

    /**
     * These names are used for reading, writing and converting alike. Changing one changes all
     * three for that property.
     */
    private static final String CPN_MINQUEUETHRESHOLD = "MinQueueThreshold";
    private static final String CPN_MAXQUEUETHRESHOLD = "MaxQueueThreshold";
    private static final String CPN_STARTPROBABILITY = "StartProbability";
    private static final String CPN_STOPPROBABILITY = "StopProbability";
    private static final String CPN_THRESHOLDUNITS = "ThresholdUnits";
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

    public REDDropperService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class is handed the unconverted instance first. The branch below then sets the
        // instance that the getters, setters and invoked methods actually work on.
        super(pWBEMClient, pCIMInstance);

        // Update the CIM instance as per provider type
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The branch is chosen from the client's toString text, so only a client whose string
            // form contains "WSManClient" gets its properties converted from strings to typed
            // values. Any other client takes the else branch and keeps the instance exactly as
            // received.
            typeConversion(pCIMInstance);
        }
        else
        {
            // No conversion happens on this path. Each getter's cast succeeds only if the provider
            // already delivered the property in the Java type that getter expects.
            setCIMInstance(pCIMInstance);
        }
    }


    public String getClassVersion() { return mClassVersion; }

    /**
     * Returns the shared static array itself, not a copy. A caller that writes into it changes the
     * key list for every instance.
     */
    public String[] getKeyPropertyNames() { return mKeys; }

    /**
     * <P> The minimum thresold of the REDDropper. </P>
     * 
     * @param  pMinQueueThreshold a UnsignedInteger32 object containing the minQueueThreshold value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setMinQueueThreshold(UnsignedInteger32 pMinQueueThreshold) throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so this setter cannot clear the property.
        // Every setter in this class follows the same rule. The value is not compared with
        // MaxQueueThreshold, so keeping minimum at or below maximum is up to the caller.
        if (pMinQueueThreshold == null)
            throw new IllegalArgumentException();

        // The CIM type passed here must stay UINT32_T. It matches the conversion in typeConversion
        // and the cast in the getter.
        setPropertyValue(CPN_MINQUEUETHRESHOLD, CIMDataType.UINT32_T, pMinQueueThreshold);
    }

    /**
     * <P> The minimum thresold of the REDDropper. </P>
     * 
     * @return A UnsignedInteger32 object containing the MinQueueThreshold value
     */
    public UnsignedInteger32 getMinQueueThreshold()
    {
        // A property whose value is null returns null. The cast assumes the value is already an
        // UnsignedInteger32. A value left as a String by a provider on the non-WS-Man path throws
        // ClassCastException here, and the same holds for every getter below.
        return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MINQUEUETHRESHOLD));
    }

    /**
     * <P> The maximum thresold of the REDDropper. </P>
     * 
     * @param  pMaxQueueThreshold a UnsignedInteger32 object containing the maxQueueThreshold value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setMaxQueueThreshold(UnsignedInteger32 pMaxQueueThreshold) throws IllegalArgumentException
    {
        // Not compared with MinQueueThreshold. Any value from 0 to 4294967295 is written as given.
        if (pMaxQueueThreshold == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXQUEUETHRESHOLD, CIMDataType.UINT32_T, pMaxQueueThreshold);
    }

    /**
     * <P> The maximum thresold of the REDDropper. </P>
     * 
     * @return A UnsignedInteger32 object containing the MaxQueueThreshold value
     */
    public UnsignedInteger32 getMaxQueueThreshold()
    {
        return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXQUEUETHRESHOLD));
    }

    /**
     * <P> The percentage probability at which packet dropping should commence. </P>
     * 
     * @param  pStartProbability a UnsignedInteger32 object containing the startProbability value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setStartProbability(UnsignedInteger32 pStartProbability) throws IllegalArgumentException
    {
        // Any value from 0 to 4294967295 is accepted. The setter does not limit it to the 0 to 100
        // range a percentage suggests, and does not compare it with StopProbability.
        if (pStartProbability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTPROBABILITY, CIMDataType.UINT32_T, pStartProbability);
    }

    /**
     * <P> The percentage probability at which packet dropping should commence. </P>
     * 
     * @return A UnsignedInteger32 object containing the StartProbability value
     */
    public UnsignedInteger32 getStartProbability()
    {
        return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_STARTPROBABILITY));
    }

    /**
     * <P> The percentage probability at which packet dropping should 
    stop. </P>
     * 
     * @param  pStopProbability a UnsignedInteger32 object containing the stopProbability value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setStopProbability(UnsignedInteger32 pStopProbability) throws IllegalArgumentException
    {
        // Same as StartProbability: there is no range check and no comparison with
        // StartProbability.
        if (pStopProbability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STOPPROBABILITY, CIMDataType.UINT32_T, pStopProbability);
    }

    /**
     * <P> The percentage probability at which packet dropping should 
    stop. </P>
     * 
     * @return A UnsignedInteger32 object containing the StopProbability value
     */
    public UnsignedInteger32 getStopProbability()
    {
        return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_STOPPROBABILITY));
    }

    /**
     * <P> The units of the RED Dropper&apos;s MinQueueThreshold and 
    MaxQueueThreshold. </P>
     * 
     * @param  pThresholdUnits a UnsignedInteger16 object containing the thresholdUnits value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setThresholdUnits(UnsignedInteger16 pThresholdUnits) throws IllegalArgumentException
    {
        // The value is written as given and is not checked against any list of units.
        if (pThresholdUnits == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_THRESHOLDUNITS, CIMDataType.UINT16_T, pThresholdUnits);
    }

    /**
     * <P> The units of the RED Dropper&apos;s MinQueueThreshold and 
    MaxQueueThreshold. </P>
     * 
     * @return A UnsignedInteger16 object containing the ThresholdUnits value
     */
    public UnsignedInteger16 getThresholdUnits()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_THRESHOLDUNITS));
    }

    /**
     * <P> The type of dropping that will be performed by this instance. </P>
     * 
     * @param  pDropperType a UnsignedInteger16 object containing the dropperType value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setDropperType(UnsignedInteger16 pDropperType) throws IllegalArgumentException
    {
        // The value is written as given. Setting the "Other" type does not set OtherDropperType,
        // which needs its own call.
        if (pDropperType == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DROPPERTYPE, CIMDataType.UINT16_T, pDropperType);
    }

    /**
     * <P> The type of dropping that will be performed by this instance. </P>
     * 
     * @return A UnsignedInteger16 object containing the DropperType value
     */
    public UnsignedInteger16 getDropperType()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPPERTYPE));
    }

    /**
     * <P> The frame-dropper descriptions string (see
 DroppingType and 
DroppingUnits) when the DroppingType is 
 &ldquo;Other&rdquo; (see Value frame-droppertype, below). This property 
MUST be null otherwise. </P>
     * 
     * @param  pOtherDropperType a String object containing the otherDropperType value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setOtherDropperType(String pOtherDropperType) throws IllegalArgumentException
    {
        if (pOtherDropperType == null)
            throw new IllegalArgumentException();

        // typeConversion does not touch this property, so it keeps whatever value the provider
        // delivered.
        setPropertyValue(CPN_OTHERDROPPERTYPE, CIMDataType.STRING_T, pOtherDropperType);
    }

    /**
     * <P> The frame-dropper descriptions string (see
 DroppingType and 
DroppingUnits) when the DroppingType is 
 &ldquo;Other&rdquo; (see Value frame-droppertype, below). This property 
MUST be null otherwise. </P>
     * 
     * @return A String object containing the OtherDropperType value
     */
    public String getOtherDropperType()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_OTHERDROPPERTYPE));
    }

    /**
     * <P> AlwaysDrop specifies whether all packets should be dropped, rather than just those that exceed the thresholds. This may be useful for specifying behavior required for preventing congestion. </P>
     * 
     * @param  pAlwaysDrop a UnsignedInteger16 object containing the alwaysDrop value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setAlwaysDrop(UnsignedInteger16 pAlwaysDrop) throws IllegalArgumentException
    {
        if (pAlwaysDrop == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ALWAYSDROP, CIMDataType.UINT16_T, pAlwaysDrop);
    }

    /**
     * <P> AlwaysDrop specifies whether all packets should be dropped, rather than just those that exceed the thresholds. This may be useful for specifying behavior required for preventing congestion. </P>
     * 
     * @return A UnsignedInteger16 object containing the AlwaysDrop value
     */
    public UnsignedInteger16 getAlwaysDrop()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ALWAYSDROP));
    }

    /**
     * <P> Indicates the end-point of the switch port that would be dropping traffic if the RED Dropper is enabled. This property is set to &ldquo;Source&rdquo; if the source end-point of the switch port is responsible for the drop metrics (i.e. MaxQueueThreshold is set to the amount of traffic forwarded by the outgoing switch port to this end-point which is exceeding thresholds). If this metric is set to &ldquo;Destination&rdquo; then the source end-point (outgoing switch port) of the link which connects this end-point (on its incoming port) will be dropping traffic as per the drop metrics specified in this REDDropper instance. </P>
     * 
     * @param  pDropFrom a UnsignedInteger16 object containing the dropFrom value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setDropFrom(UnsignedInteger16 pDropFrom) throws IllegalArgumentException
    {
        if (pDropFrom == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DROPFROM, CIMDataType.UINT16_T, pDropFrom);
    }

    /**
     * <P> Indicates the end-point of the switch port that would be dropping traffic if the RED Dropper is enabled. This property is set to &ldquo;Source&rdquo; if the source end-point of the switch port is responsible for the drop metrics (i.e. MaxQueueThreshold is set to the amount of traffic forwarded by the outgoing switch port to this end-point which is exceeding thresholds). If this metric is set to &ldquo;Destination&rdquo; then the source end-point (outgoing switch port) of the link which connects this end-point (on its incoming port) will be dropping traffic as per the drop metrics specified in this REDDropper instance. </P>
     * 
     * @return A UnsignedInteger16 object containing the DropFrom value
     */
    public UnsignedInteger16 getDropFrom()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPFROM));
    }

    /**
     * <P> This property is set to &ldquo;Queue&rdquo; when the MinQueueThreshold drop metric is determined by the size of the queue, &ldquo;Traffic Rate&rdquo; if the MinQueueThreshold drop metic is determined by traffic rate, &ldquo;Other&rdquo; if the metric is metric is some indicator not described by any of the established entries in this property&apos;s ValueMap, or &ldquo;Unknown&rdquo; if the value has not yet been learned. The dropping of traffic begins when the drop metric specified in this property exceeds the MinQueueThreshold specified in this instance. </P>
     * 
     * @param  pDropStartMetric a UnsignedInteger16 object containing the dropStartMetric value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setDropStartMetric(UnsignedInteger16 pDropStartMetric) throws IllegalArgumentException
    {
        if (pDropStartMetric == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DROPSTARTMETRIC, CIMDataType.UINT16_T, pDropStartMetric);
    }

    /**
     * <P> This property is set to &ldquo;Queue&rdquo; when the MinQueueThreshold drop metric is determined by the size of the queue, &ldquo;Traffic Rate&rdquo; if the MinQueueThreshold drop metic is determined by traffic rate, &ldquo;Other&rdquo; if the metric is metric is some indicator not described by any of the established entries in this property&apos;s ValueMap, or &ldquo;Unknown&rdquo; if the value has not yet been learned. The dropping of traffic begins when the drop metric specified in this property exceeds the MinQueueThreshold specified in this instance. </P>
     * 
     * @return A UnsignedInteger16 object containing the DropStartMetric value
     */
    public UnsignedInteger16 getDropStartMetric()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPSTARTMETRIC));
    }

    /**
     * <P> This property is set to &ldquo;Queue&rdquo; when the MaxQueueThreshold drop metric is determined by the size of the queue, &ldquo;Traffic Rate&rdquo; if the MaxQueueThreshold drop metic is determined by traffic rate, &ldquo;Other&rdquo; if the metric is metric is some indicator not described by any of the established entries in this property&apos;s ValueMap, or &ldquo;Unknown&rdquo; if the value has not yet been learned. The dropping of traffic continues unabataed when the drop metric specified in this property exceeds the MaxQueueThreshold specified in this instance. </P>
     * 
     * @param  pDropMaintainMetric a UnsignedInteger16 object containing the dropMaintainMetric value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setDropMaintainMetric(UnsignedInteger16 pDropMaintainMetric) throws IllegalArgumentException
    {
        if (pDropMaintainMetric == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DROPMAINTAINMETRIC, CIMDataType.UINT16_T, pDropMaintainMetric);
    }

    /**
     * <P> This property is set to &ldquo;Queue&rdquo; when the MaxQueueThreshold drop metric is determined by the size of the queue, &ldquo;Traffic Rate&rdquo; if the MaxQueueThreshold drop metic is determined by traffic rate, &ldquo;Other&rdquo; if the metric is metric is some indicator not described by any of the established entries in this property&apos;s ValueMap, or &ldquo;Unknown&rdquo; if the value has not yet been learned. The dropping of traffic continues unabataed when the drop metric specified in this property exceeds the MaxQueueThreshold specified in this instance. </P>
     * 
     * @return A UnsignedInteger16 object containing the DropMaintainMetric value
     */
    public UnsignedInteger16 getDropMaintainMetric()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DROPMAINTAINMETRIC));
    }

    /**
     * <P> Enabled is a boolean indicating whether the REDDropper is 
    enabled (True) or disabled (False). </P>
     * 
     * @param  pEnabled a Boolean object containing the enabled value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setEnabled(Boolean pEnabled) throws IllegalArgumentException
    {
        // Written as BOOLEAN_T. On the WS-Man path, getBooleanValue reads this property back from
        // strings, where only "true" in any letter case counts as true.
        if (pEnabled == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
    }

    /**
     * <P> Enabled is a boolean indicating whether the REDDropper is 
    enabled (True) or disabled (False). </P>
     * 
     * @return A Boolean object containing the Enabled value
     */
    public Boolean getEnabled()
    {
        return ((Boolean)mCimInstance.getPropertyValue(CPN_ENABLED));
    }

    /**
     * <P> The scoping System&apos;s CreationClassName. </P>
     * 
     * @param  pSystemCreationClassName a String object containing the systemCreationClassName value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        // This is a key property. Changing it updates the instance's property but not the key
        // bindings already in its object path, which is where the invoked methods send their
        // calls.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * <P> The scoping System&apos;s CreationClassName. </P>
     * 
     * @return A String object containing the SystemCreationClassName value
     */
    public String getSystemCreationClassName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
    }

    /**
     * <P> The scoping System&apos;s Name. </P>
     * 
     * @param  pSystemName a String object containing the systemName value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null)
            throw new IllegalArgumentException();

        // This is a key property. The object path used by the invoked methods keeps the key values
        // it was built with.
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * <P> The scoping System&apos;s Name. </P>
     * 
     * @return A String object containing the SystemName value
     */
    public String getSystemName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
    }

    /**
     * <P> CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified. </P>
     * 
     * @param  pCreationClassName a String object containing the creationClassName value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();

        // This is a key property. Its value here and in the object path's key bindings can differ
        // after a set.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * <P> CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified. </P>
     * 
     * @return A String object containing the CreationClassName value
     */
    public String getCreationClassName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
    }

    /**
     * <P> The chosen name of the REDDropper. </P>
     * 
     * @param  pName a String object containing the name value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();

        // This is a key property, and the same note about the object path applies.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * <P> The chosen name of the REDDropper. </P>
     * 
     * @return A String object containing the Name value
     */
    public String getName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_NAME));
    }

    /**
     * <P> The name of the primary system owner.  The system owner is the principle during system moves, adds, or changes. </P>
     * 
     * @param  pPrimaryOwnerName a String object containing the primaryOwnerName value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * <P> The name of the primary system owner.  The system owner is the principle during system moves, adds, or changes. </P>
     * 
     * @return A String object containing the PrimaryOwnerName value
     */
    public String getPrimaryOwnerName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
    }

    /**
     * <P> The primary system owner&apos;s contact information. </P>
     * 
     * @param  pPrimaryOwnerContact a String object containing the primaryOwnerContact value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * <P> The primary system owner&apos;s contact information. </P>
     * 
     * @return A String object containing the PrimaryOwnerContact value
     */
    public String getPrimaryOwnerContact()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
    }

    /**
     * <P> Start mode describes how or why the Service may be started. The Start method may only be invoked if StartMode is &ldquo;Manual&rdquo;. The StartService method must be invoked if StartMode is &ldquo;Automatic&rdquo;. </P>
     * 
     * @param  pStartMode a String object containing the startMode value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setStartMode(String pStartMode) throws IllegalArgumentException
    {
        if (pStartMode == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * <P> Start mode describes how or why the Service may be started. The Start method may only be invoked if StartMode is &ldquo;Manual&rdquo;. The StartService method must be invoked if StartMode is &ldquo;Automatic&rdquo;. </P>
     * 
     * @return A String object containing the StartMode value
     */
    public String getStartMode()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_STARTMODE));
    }

    /**
     * <P> Started is a boolean field that indicates that the service has been started. Its value may be true even when the Service&apos;s operational status is &ldquo;Stopping&rdquo;. This field is 
    deprecated in lieu of the Service.StartService() and 
    StopService() 
    methods defined for this service. </P>
     * 
     * @param  pStarted a Boolean object containing the started value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException
    {
        if (pStarted == null)
            throw new IllegalArgumentException();

        // Written as BOOLEAN_T. This property is independent of the state that startService and
        // stopService change on the server.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * <P> Started is a boolean field that indicates that the service has been started. Its value may be true even when the Service&apos;s operational status is &ldquo;Stopping&rdquo;. This field is 
    deprecated in lieu of the Service.StartService() and 
    StopService() 
    methods defined for this service. </P>
     * 
     * @return A Boolean object containing the Started value
     */
    public Boolean getStarted()
    {
        return ((Boolean)mCimInstance.getPropertyValue(CPN_STARTED));
    }

    /**
     * <P> EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also indicate the transitions between these requested states.
&ldquo;Shutting Down&rdquo; and Starting&rdquo; are transient states between enabled and disabled. The following text briefly summarizes the various enabled and disabled states:
 Enabled (2) indicates that the element is or could be executing commands, will process any queued commands, and queues new requests. 
 Disabled (3) indicates that the element will not execute commands and will drop any new requests. 
 Shutting Down (4) indicates that the element is in the process of going to a Disabled state. 
 Starting (10) indicates that the element is in the process of going to an Enabled state. New requests are queued. 
 Not Applicable (5) indicates the element does not support being enabled or disabled. 
 Enabled but Offline (6) indicates that the element might be completing commands, and will drop any new requests. 
 In Test (7) indicates that the element is in a test state. 
 Deferred (8) indicates that the element might be completing commands, but will queue any new requests. 
 Quiesce (9) indicates that the element is enabled but in a restricted mode. 
&ldquo;Not Applicable&rdquo; should be used if the element doesn&apos;t support being enabled or disabled (e.g., the Pipe 
    without a ServiceAccessPoint association). For an element becoming &ldquo;not Enabled&rdquo;, &ldquo;Shutting Down&rdquo; is used, for the reverse situation, &ldquo;Starting&rdquo; is used. If this EnabledState is used, the value for the desired RequestedState can only be &ldquo;Not Applicable&rdquo;. If this is a legacy element that supports only Enabled and Disabled 
    states, the ElementEnabledState association can be used to locate the Capabilities instance showing the supported values.
Refer to the Model Description for a more detailed explanation.</P>
     * 
     * @param  pEnabledState a UnsignedInteger16 object containing the enabledState value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        // The value is not checked against the enumeration described above. For example, 11 is
        // written as given.
        if (pEnabledState == null)
            throw new IllegalArgumentException();

        // Setting this only changes the local instance. A state change on the server goes through
        // requestStateChange.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * <P> EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also indicate the transitions between these requested states.
&ldquo;Shutting Down&rdquo; and Starting&rdquo; are transient states between enabled and disabled. The following text briefly summarizes the various enabled and disabled states:
 Enabled (2) indicates that the element is or could be executing commands, will process any queued commands, and queues new requests. 
 Disabled (3) indicates that the element will not execute commands and will drop any new requests. 
 Shutting Down (4) indicates that the element is in the process of going to a Disabled state. 
 Starting (10) indicates that the element is in the process of going to an Enabled state. New requests are queued. 
 Not Applicable (5) indicates the element does not support being enabled or disabled. 
 Enabled but Offline (6) indicates that the element might be completing commands, and will drop any new requests. 
 In Test (7) indicates that the element is in a test state. 
 Deferred (8) indicates that the element might be completing commands, but will queue any new requests. 
 Quiesce (9) indicates that the element is enabled but in a restricted mode. 
&ldquo;Not Applicable&rdquo; should be used if the element doesn&apos;t support being enabled or disabled (e.g., the Pipe 
    without a ServiceAccessPoint association). For an element becoming &ldquo;not Enabled&rdquo;, &ldquo;Shutting Down&rdquo; is used, for the reverse situation, &ldquo;Starting&rdquo; is used. If this EnabledState is used, the value for the desired RequestedState can only be &ldquo;Not Applicable&rdquo;. If this is a legacy element that supports only Enabled and Disabled 
    states, the ElementEnabledState association can be used to locate the Capabilities instance showing the supported values.
Refer to the Model Description for a more detailed explanation.</P>
     * 
     * @return A UnsignedInteger16 object containing the EnabledState value
     */
    public UnsignedInteger16 getEnabledState()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
    }

    /**
     * <P> A string describing the service&apos;s enabled state. This property shall be set when EnabledState has the value &ldquo;1&rdquo; (&ldquo;Other&rdquo;). This is the case when the element enabled state is defined by a non-DMTF standard. </P>
     * 
     * @param  pOtherEnabledState a String object containing the otherEnabledState value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * <P> A string describing the service&apos;s enabled state. This property shall be set when EnabledState has the value &ldquo;1&rdquo; (&ldquo;Other&rdquo;). This is the case when the element enabled state is defined by a non-DMTF standard. </P>
     * 
     * @return A String object containing the OtherEnabledState value
     */
    public String getOtherEnabledState()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
    }

    /**
     * <P> A requested EnabledState for the element. See the EnabledState property for detailed information. A value of &ldquo;Not Applicable&rdquo; should be prohibited for a requested state.
Refer to the Model Description for a more detailed explanation.</P>
     * 
     * @param  pRequestedState a UnsignedInteger16 object containing the requestedState value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
            throw new IllegalArgumentException();

        // The value is not checked. "Not Applicable" (5) is accepted here even though the
        // description above advises against it for a requested state.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * <P> A requested EnabledState for the element. See the EnabledState property for detailed information. A value of &ldquo;Not Applicable&rdquo; should be prohibited for a requested state.
Refer to the Model Description for a more detailed explanation.</P>
     * 
     * @return A UnsignedInteger16 object containing the RequestedState value
     */
    public UnsignedInteger16 getRequestedState()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
    }

    /**
     * <P> This property indicates the user&apos;s preferred default enabled value for this instance. </P>
     * 
     * @param  pEnabledDefault a UnsignedInteger16 object containing the enabledDefault value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * <P> This property indicates the user&apos;s preferred default enabled value for this instance. </P>
     * 
     * @return A UnsignedInteger16 object containing the EnabledDefault value
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
    }

    /**
     * <P> A timestamp indicating when the enabled state of the element last changed. </P>
     * 
     * @param  pTimeOfLastStateChange a CIMDateTime object containing the timeOfLastStateChange value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        // Accepts any CIMDateTime, including an interval. On the WS-Man path, typeConversion only
        // produces CIMDateTimeAbsolute for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * <P> A timestamp indicating when the enabled state of the element last changed. </P>
     * 
     * @return A CIMDateTime object containing the TimeOfLastStateChange value
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
    }

    /**
     * <P> A datetime value indicating when the object was installed.  A lack of a value does not indicate that the object is not installed. The property has been deprecated in lieu of the same information contained in the CreationClassName and Name properties of the First Class Citizen. This modification was made for semantic reasons. </P>
     * 
     * @param  pInstallDate a CIMDateTime object containing the installDate value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();

        // Accepts any CIMDateTime, including an interval, while the WS-Man conversion only yields
        // CIMDateTimeAbsolute or null.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * <P> A datetime value indicating when the object was installed.  A lack of a value does not indicate that the object is not installed. The property has been deprecated in lieu of the same information contained in the CreationClassName and Name properties of the First Class Citizen. This modification was made for semantic reasons. </P>
     * 
     * @return A CIMDateTime object containing the InstallDate value
     */
    public CIMDateTime getInstallDate()
    {
        return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
    }

    /**
     * <P> Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration&apos;s values are self-explanatory. However, a few are not and are described here in more detail.
&ldquo;Stressed&rdquo; indicates that the element is functioning, but needs attention. Examples of &ldquo;Stressed&rdquo; states are overload, overheated, high memory use, and so on. &ldquo;Predictive Failure&rdquo; indicates that an element is functioning 
    properly but predicting a failure in the near future. Examples include anticipating one or more components or subcomponents would fail soon, being nearly full (whether disk space, memory, and so on), and so on. &ldquo;In Service&rdquo; describes an element being configured, maintained, or otherwise administered. This 
    status could be used, for example, when installing an updated release of a Switching Service. At such a time, this Service might be unavailable for use and since others rely on its functionality, it might be appropriate to put them in &ldquo;Stopped&rdquo; or &ldquo;Aborted&rdquo; states. The use of the &ldquo;In Service&rdquo; value in the OperationalStatus property is one way of indicating that actions are being taken on the element, it is currently not operational, and this is supposed to be a temporary state. Additional information on the ongoing, maintenance activity may be specified using the StatusDescriptions property and/or a description provided in 
    the ElementMaintenance 
    association, which associates an activity described in a MaintenanceAction 
    with the ManagedSystemElement. A Service should be designed to return to its previous 
    state when &ldquo;In Service&rdquo; is completed. This implies that any underlying Services and Resources should be restored to their prior state.
Various operational statuses are defined for a ManagedSystemElement. In many cases, the explanations are self-explanatory. However, a few are not and are described here in more detail.
&ldquo;Stressed&rdquo; indicates that the element is functioning, but needs attention;
&ldquo;Stopping&rdquo; and &ldquo;Starting&rdquo; indicate the element is in the process of going to a stopped or started state, respectively.
&ldquo;Predictive Failure&rdquo; indicates that an element is functioning 
    properly but predicting a failure in the near future. &ldquo;In Service&rdquo; describes an element being configured, maintained, cleaned, or otherwise administered.
&ldquo;No Contact&rdquo; indicates that the monitoring system has knowledge of this element, but has never been able to establish communications with it.
&ldquo;Lost Communication&rdquo; indicates that the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable.
&ldquo;Stopped&rdquo; and &ldquo;Dormant&rdquo; indicate that the element has been stopped in an orderly fashion, whereas &ldquo;Aborted&rdquo; indicates that the element has been shutdown without regard for an orderly transition to this state.
&ldquo;Supporting Entity in Error&rdquo; does not apply to this element directly, but indicates that agents the element relies on (Services, underlying ComputerSystems, and so on) are in error. 
 Completed&rdquo; indicates the element has completed its operation. This value should be combined with either &ldquo;OK&rdquo;, &ldquo;Error&rdquo;, or &ldquo;Degraded&rdquo; so that a client can tell if the complete operation Completed&rdquo; with &ldquo;OK&rdquo; (passed), &ldquo;Completed&rdquo; with &ldquo;Error&rdquo; (failed), or &ldquo;Completed&rdquo; with &ldquo;Degraded&rdquo; (the operation finished, but it did not complete OK or did not report an error). Deprecated: The preferred approach is to explicitly indicate the failure with the &ldquo;Error&rdquo; value and optionally 
    indicate the partial completion of the operation using the PercentageComplete property of JobProcessingStatistics. Therefore, this value (8) is deprecated.
&ldquo;Power Mode&rdquo; is a special case. It indicates element is in a power save state, but unlike &ldquo;Stopped&rdquo;, the element still functions (although with possibly reduced capabilities). &ldquo;Power Mode&rdquo; takes on a specific Value when a particular Power Management algorithm is represented in the underlying instrumentation. The property, PowerManagementCapabilities, and the method, SetPowerState, in the associated PowerManagementService, allows instrumentation to achieve this representation.
 OK&rdquo; indicates the element is functioning normally. Like the &ldquo;Completed&rdquo; state described above, 
&ldquo;OK&rdquo; should be combined with a more specific state, such as &ldquo;Completed&rdquo; and use of NULL to indicate that nothing else is being qualified. Throughout the CIM Schema, &ldquo;OK&rdquo; should only be used when the operational status of the instance is unknown or not meaningful.
 Error&rdquo;, &ldquo;Degraded&rdquo;, and &ldquo;Non-recoverable 
    Error&rdquo; are self-explanatory as indicating error conditions.</P>
     * 
     * @param  pOperationalStatus a UnsignedInteger16 object containing the operationalStatus value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        // Only the array reference must be non-null. Its elements are not checked, and an empty
        // array is written as an empty list.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * <P> Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration&apos;s values are self-explanatory. However, a few are not and are described here in more detail.
&ldquo;Stressed&rdquo; indicates that the element is functioning, but needs attention. Examples of &ldquo;Stressed&rdquo; states are overload, overheated, high memory use, and so on. &ldquo;Predictive Failure&rdquo; indicates that an element is functioning 
    properly but predicting a failure in the near future. Examples include anticipating one or more components or subcomponents would fail soon, being nearly full (whether disk space, memory, and so on), and so on. &ldquo;In Service&rdquo; describes an element being configured, maintained, or otherwise administered. This 
    status could be used, for example, when installing an updated release of a Switching Service. At such a time, this Service might be unavailable for use and since others rely on its functionality, it might be appropriate to put them in &ldquo;Stopped&rdquo; or &ldquo;Aborted&rdquo; states. The use of the &ldquo;In Service&rdquo; value in the OperationalStatus property is one way of indicating that actions are being taken on the element, it is currently not operational, and this is supposed to be a temporary state. Additional information on the ongoing, maintenance activity may be specified using the StatusDescriptions property and/or a description provided in 
    the ElementMaintenance 
    association, which associates an activity described in a MaintenanceAction 
    with the ManagedSystemElement. A Service should be designed to return to its previous 
    state when &ldquo;In Service&rdquo; is completed. This implies that any underlying Services and Resources should be restored to their prior state.
Various operational statuses are defined for a ManagedSystemElement. In many cases, the explanations are self-explanatory. However, a few are not and are described here in more detail.
&ldquo;Stressed&rdquo; indicates that the element is functioning, but needs attention;
&ldquo;Stopping&rdquo; and &ldquo;Starting&rdquo; indicate the element is in the process of going to a stopped or started state, respectively.
&ldquo;Predictive Failure&rdquo; indicates that an element is functioning 
    properly but predicting a failure in the near future. &ldquo;In Service&rdquo; describes an element being configured, maintained, cleaned, or otherwise administered.
&ldquo;No Contact&rdquo; indicates that the monitoring system has knowledge of this element, but has never been able to establish communications with it.
&ldquo;Lost Communication&rdquo; indicates that the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable.
&ldquo;Stopped&rdquo; and &ldquo;Dormant&rdquo; indicate that the element has been stopped in an orderly fashion, whereas &ldquo;Aborted&rdquo; indicates that the element has been shutdown without regard for an orderly transition to this state.
&ldquo;Supporting Entity in Error&rdquo; does not apply to this element directly, but indicates that agents the element relies on (Services, underlying ComputerSystems, and so on) are in error. 
 Completed&rdquo; indicates the element has completed its operation. This value should be combined with either &ldquo;OK&rdquo;, &ldquo;Error&rdquo;, or &ldquo;Degraded&rdquo; so that a client can tell if the complete operation Completed&rdquo; with &ldquo;OK&rdquo; (passed), &ldquo;Completed&rdquo; with &ldquo;Error&rdquo; (failed), or &ldquo;Completed&rdquo; with &ldquo;Degraded&rdquo; (the operation finished, but it did not complete OK or did not report an error). Deprecated: The preferred approach is to explicitly indicate the failure with the &ldquo;Error&rdquo; value and optionally 
    indicate the partial completion of the operation using the PercentageComplete property of JobProcessingStatistics. Therefore, this value (8) is deprecated.
&ldquo;Power Mode&rdquo; is a special case. It indicates element is in a power save state, but unlike &ldquo;Stopped&rdquo;, the element still functions (although with possibly reduced capabilities). &ldquo;Power Mode&rdquo; takes on a specific Value when a particular Power Management algorithm is represented in the underlying instrumentation. The property, PowerManagementCapabilities, and the method, SetPowerState, in the associated PowerManagementService, allows instrumentation to achieve this representation.
 OK&rdquo; indicates the element is functioning normally. Like the &ldquo;Completed&rdquo; state described above, 
&ldquo;OK&rdquo; should be combined with a more specific state, such as &ldquo;Completed&rdquo; and use of NULL to indicate that nothing else is being qualified. Throughout the CIM Schema, &ldquo;OK&rdquo; should only be used when the operational status of the instance is unknown or not meaningful.
 Error&rdquo;, &ldquo;Degraded&rdquo;, and &ldquo;Non-recoverable 
    Error&rdquo; are self-explanatory as indicating error conditions.</P>
     * 
     * @return A UnsignedInteger16 object containing the OperationalStatus value
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Returns null when the property has no value. On the WS-Man path, a single status sent as
        // one string comes back as a one-element array.
        return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
    }

    /**
     * <P> Strings describing the various OperationalStatus values, beyond those defined in the CIM schema. This property allows a finer degree of granularity for the description of a managed element&apos;s health beyond the general OperationalStatus values. For example, if the OperationalStatus code is &ldquo;Other&rdquo; or &ldquo;Degraded&rdquo;, richer explanations can be provided here. These strings are short (64-characters or less), human-readable definitions of the statuses that can be displayed to a user, that assist in explaining a notification event. This property can contain &ldquo;freeform&rdquo; content. 
    However, CIM defines certain standard strings to indicate some common conditions.
Please refer to the Description of OperationalStatus for details and explanations of the standard strings defined.</P>
     * 
     * @param  pStatusDescriptions a String object containing the statusDescriptions value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        // Only the array reference is checked. Null elements and strings longer than 64 characters
        // are written as given.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * <P> Strings describing the various OperationalStatus values, beyond those defined in the CIM schema. This property allows a finer degree of granularity for the description of a managed element&apos;s health beyond the general OperationalStatus values. For example, if the OperationalStatus code is &ldquo;Other&rdquo; or &ldquo;Degraded&rdquo;, richer explanations can be provided here. These strings are short (64-characters or less), human-readable definitions of the statuses that can be displayed to a user, that assist in explaining a notification event. This property can contain &ldquo;freeform&rdquo; content. 
    However, CIM defines certain standard strings to indicate some common conditions.
Please refer to the Description of OperationalStatus for details and explanations of the standard strings defined.</P>
     * 
     * @return A String object containing the StatusDescriptions value
     */
    public String[] getStatusDescriptions()
    {
        return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }

    /**
     * <P> A string indicating the current status of the object. Various operational and non-operational statuses are defined. This property is deprecated in lieu of OperationalStatus which includes the same semantics in its enumeration.
The values are:
OK &ldquo;Degraded&rdquo; &ldquo;Error&rdquo; &ldquo;Unknown&rdquo; &ldquo;Pred Fail&rdquo; (an element is functioning 
    properly but predicting a failure in the near future) &ldquo;Starting&rdquo; (an element is in the process of going to an operable state) &ldquo;Stopping&rdquo; (an element is in the process of going to a stopped state) &ldquo;Service&rdquo; (an element is in service, and not accessible, while it is being configured, maintained, etc.) &ldquo;Stressed&rdquo; (an element 
    is functioning, but needs attention. Examples of &ldquo;Stressed&rdquo; states are overload, overheated, etc.) &ldquo;NonRecover&rdquo; (an element has encountered a non-recoverable error) &ldquo;No Contact&rdquo; (the monitoring system has knowledge of this element, but has never been able to establish communications with it) &ldquo;Lost Comm&rdquo; (the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable) &ldquo;Stopped&rdquo; (an element is 
    stopped). StatusInfo may be interpreted with Status in order to provide more information. For example
If Status is &ldquo;Starting&rdquo; then StatusInfo can take on one of the following values &ldquo;Other&rdquo; &ldquo;Completed&rdquo; &ldquo;Starting&rdquo; &ldquo;In Service&rdquo;
If Status is &ldquo;Stopping&rdquo; then StatusInfo can take on one of the following values &ldquo;Other&rdquo; &ldquo;Completed&rdquo; &ldquo;Stopping&rdquo; &ldquo;In Service&rdquo; &ldquo;Stopped&rdquo;
If Status is &ldquo;Service&rdquo; then StatusInfo can take on one of the following values &ldquo;Other&rdquo; &ldquo;Predicted Failure&rdquo; &ldquo;In Service&rdquo;</P>
     * 
     * @param  pStatus a String object containing the status value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();

        // Free text written as given. This value is not derived from OperationalStatus or kept in
        // step with it.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * <P> A string indicating the current status of the object. Various operational and non-operational statuses are defined. This property is deprecated in lieu of OperationalStatus which includes the same semantics in its enumeration.
The values are:
OK &ldquo;Degraded&rdquo; &ldquo;Error&rdquo; &ldquo;Unknown&rdquo; &ldquo;Pred Fail&rdquo; (an element is functioning 
    properly but predicting a failure in the near future) &ldquo;Starting&rdquo; (an element is in the process of going to an operable state) &ldquo;Stopping&rdquo; (an element is in the process of going to a stopped state) &ldquo;Service&rdquo; (an element is in service, and not accessible, while it is being configured, maintained, etc.) &ldquo;Stressed&rdquo; (an element 
    is functioning, but needs attention. Examples of &ldquo;Stressed&rdquo; states are overload, overheated, etc.) &ldquo;NonRecover&rdquo; (an element has encountered a non-recoverable error) &ldquo;No Contact&rdquo; (the monitoring system has knowledge of this element, but has never been able to establish communications with it) &ldquo;Lost Comm&rdquo; (the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable) &ldquo;Stopped&rdquo; (an element is 
    stopped). StatusInfo may be interpreted with Status in order to provide more information. For example
If Status is &ldquo;Starting&rdquo; then StatusInfo can take on one of the following values &ldquo;Other&rdquo; &ldquo;Completed&rdquo; &ldquo;Starting&rdquo; &ldquo;In Service&rdquo;
If Status is &ldquo;Stopping&rdquo; then StatusInfo can take on one of the following values &ldquo;Other&rdquo; &ldquo;Completed&rdquo; &ldquo;Stopping&rdquo; &ldquo;In Service&rdquo; &ldquo;Stopped&rdquo;
If Status is &ldquo;Service&rdquo; then StatusInfo can take on one of the following values &ldquo;Other&rdquo; &ldquo;Predicted Failure&rdquo; &ldquo;In Service&rdquo;</P>
     * 
     * @return A String object containing the Status value
     */
    public String getStatus()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
    }

    /**
     * <P> HealthState indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents. The possible values are 0 to 30, where 5 means right-in-the-middle-of-the-road. The case where the element does not implement or support health should be expressed as 0 (unknown). Values less than 5 indicate 
degrees of unhealthiness, and values greater than 5 indicate 
degrees of healthiness. Leave a gap between entries so that intermediate descriptions may be added in the future. Refer to the 
Model Description for more information.</P>
     * 
     * @param  pHealthState a UnsignedInteger16 object containing the healthState value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();

        // Values outside 0 to 30 are not rejected. Any value from 0 to 65535 is written as given.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * <P> HealthState indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents. The possible values are 0 to 30, where 5 means right-in-the-middle-of-the-road. The case where the element does not implement or support health should be expressed as 0 (unknown). Values less than 5 indicate 
degrees of unhealthiness, and values greater than 5 indicate 
degrees of healthiness. Leave a gap between entries so that intermediate descriptions may be added in the future. Refer to the 
Model Description for more information.</P>
     * 
     * @return A UnsignedInteger16 object containing the HealthState value
     */
    public UnsignedInteger16 getHealthState()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
    }

    /**
     * <P> A Policy is managed by using an InstanceID that uniquely identifies it within a System.  The scoping System is identified by the SystemCreationClassName and the SystemName properties.  This algorithm allows the same Policy to be referenced in multiple systems. 
A preferred algorithm for InstanceIDs is to concatenate the scoping System&apos;s Name and CreationClassName, a unique identifier, and then apply a correlatable or pseudo-random number strategy.  The uniqueness of the left-most portion of the InstanceID is maintained by the CreationClassName of the hosting System. </P>
     * 
     * @param  pInstanceID a String object containing the instanceID value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * <P> A Policy is managed by using an InstanceID that uniquely identifies it within a System.  The scoping System is identified by the SystemCreationClassName and the SystemName properties.  This algorithm allows the same Policy to be referenced in multiple systems. 
A preferred algorithm for InstanceIDs is to concatenate the scoping System&apos;s Name and CreationClassName, a unique identifier, and then apply a correlatable or pseudo-random number strategy.  The uniqueness of the left-most portion of the InstanceID is maintained by the CreationClassName of the hosting System. </P>
     * 
     * @return A String object containing the InstanceID value
     */
    public String getInstanceID()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    /**
     * <P> The Caption property is a short textual description (one- line string) of the object. </P>
     * 
     * @param  pCaption a String object containing the caption value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * <P> The Caption property is a short textual description (one- line string) of the object. </P>
     * 
     * @return A String object containing the Caption value
     */
    public String getCaption()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    /**
     * <P> The Description property provides a description of the object. </P>
     * 
     * @param  pDescription a String object containing the description value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * <P> The Description property provides a description of the object. </P>
     * 
     * @return A String object containing the Description value
     */
    public String getDescription()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    /**
     * <P> A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information. Note that the name of an object should not be assumed to represent an addressing handle for the element. Instead, the provider or GUI adaptation of this MOF should implement heuristics to create a valid handle based on the key properties of the instance.
Also, note that this property can be specified by an administrative user. </P>
     * 
     * @param  pElementName a String object containing the elementName value
     * @throws IllegalArgumentException if the value parameter is null
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * <P> A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information. Note that the name of an object should not be assumed to represent an addressing handle for the element. Instead, the provider or GUI adaptation of this MOF should implement heuristics to create a valid handle based on the key properties of the instance.
Also, note that this property can be specified by an administrative user. </P>
     * 
     * @return A String object containing the ElementName value
     */
    public String getElementName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    /**
     * <P> Does nothing; this object needs no initialization.</P>
     * 
     * @throws javax.wbem.WBEMException declared for implementations that can fail to initialize
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Rebuilds the instance with typed values for properties that may arrive as strings. It runs
     * only when the constructor sees a WS-Man client. Each listed property is read through a
     * helper that keeps a value already of the expected Java type and otherwise parses it from its
     * string form. A value that cannot be parsed becomes null instead of raising. Properties not
     * listed, such as Name, Caption or OtherDropperType, keep the value and type they
     * came with. pInstance is only read here. The rebuilt instance is what
     * setCIMInstance receives.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry pairs a property name with the same CIM type its setter passes and its getter
        // casts to. If a type changes here but not in the getter, reading that property throws
        // ClassCastException. A null returned by a helper is still added, as a property with a
        // null value.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty(CPN_MINQUEUETHRESHOLD,
                            CIMDataType.UINT32_T,
                            getUnsignedInteger32Value(pInstance, CPN_MINQUEUETHRESHOLD)),
            new CIMProperty(CPN_MAXQUEUETHRESHOLD,
                            CIMDataType.UINT32_T,
                            getUnsignedInteger32Value(pInstance, CPN_MAXQUEUETHRESHOLD)),
            new CIMProperty(CPN_STARTPROBABILITY,
                            CIMDataType.UINT32_T,
                            getUnsignedInteger32Value(pInstance, CPN_STARTPROBABILITY)),
            new CIMProperty(CPN_STOPPROBABILITY,
                            CIMDataType.UINT32_T,
                            getUnsignedInteger32Value(pInstance, CPN_STOPPROBABILITY)),
            new CIMProperty(CPN_THRESHOLDUNITS,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_THRESHOLDUNITS)),
            new CIMProperty(CPN_DROPPERTYPE,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_DROPPERTYPE)),
            new CIMProperty(CPN_ALWAYSDROP,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_ALWAYSDROP)),
            new CIMProperty(CPN_DROPFROM,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_DROPFROM)),
            new CIMProperty(CPN_DROPSTARTMETRIC,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_DROPSTARTMETRIC)),
            new CIMProperty(CPN_DROPMAINTAINMETRIC,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_DROPMAINTAINMETRIC)),
            new CIMProperty(CPN_ENABLED,
                            CIMDataType.BOOLEAN_T,
                            getBooleanValue(pInstance, CPN_ENABLED)),
            new CIMProperty(CPN_STARTED,
                            CIMDataType.BOOLEAN_T,
                            getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty(CPN_ENABLEDSTATE,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,
                            CIMDataType.DATETIME_T,
                            getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE,
                            CIMDataType.DATETIME_T,
                            getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS,
                            CIMDataType.UINT16_ARRAY_T,
                            getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE,
                            CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // Update the CIM Instance with new property values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The four key properties are rebuilt in the same order as mKeys, all as STRING_T.
        // getStringValue yields null for a key that is absent or not a String, and that key then
        // goes into the object path with a null value.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_NAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_NAME))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // incoming path. Only the key bindings are replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    (CIMProperty[])keyProps,
                                                    op.getXmlSchemaName());
        
        // deriveInstance returns a new instance that carries tempInst's properties under
        // derivedOP. That new instance, not pInstance, becomes the held one. Later StartService,
        // StopService and RequestStateChange calls are sent to derivedOP, which has the rebuilt
        // key bindings.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Converts one property to UnsignedInteger32, which holds 0 to 4294967295. A typed value is
     * kept, and a String is parsed. For example, "42" gives 42, while "-1" or "4294967296" throw,
     * print a stack trace and leave the result null. An absent property also gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        { 
            if (property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    // A value of another type, such as Long, fails this cast with
                    // ClassCastException. The catch below turns that into a null result.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th)
                {
                    // Failures are only printed to standard error. The caller gets null for both
                    // an unparsable value and an absent property and cannot tell the two apart.
                    th.printStackTrace();
                }
            }
        }

        // Also null when pInstance has no property of this name.
        return propertyValue;
    }

    /**
     * Converts one property to UnsignedInteger16, which holds 0 to 65535. For example, "7" gives
     * 7, while "65536" or "-1" throw inside the try and leave the result null. An absent property
     * also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        { 
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }

        }

        return propertyValue;
    }

    /**
     * Converts one property to Boolean. A Boolean value is kept as is. A String is parsed by new
     * Boolean, which gives true only for "true" in any letter case. A property present with a null
     * value gives null. A value of any other type fails the String cast and yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {   
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // For example, "TRUE" gives true, while "1", "yes" or "" give false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * A String value is taken as is, with no conversion. A value of any other type fails the cast
     * and yields null, so a key property delivered in another type becomes null in the rebuilt
     * object path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Keeps a CIMDateTimeAbsolute as is and otherwise parses the value's string form. A
     * CIMDateTimeInterval object fails the String cast, and a string in interval format fails the
     * CIMDateTimeAbsolute parse. Either way TimeOfLastStateChange or InstallDate is then set to
     * null by typeConversion.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {  
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }

        }

        return propertyValue;
    }

    /**
     * Accepts three forms. An UnsignedInteger16[] is kept as is. A String[] is converted element
     * by element. A single String is wrapped into a one-element array. So "2" becomes [2], {"2",
     * "3"} becomes [2, 3], and an empty String[] becomes an empty array, not null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // The same array object that the incoming property holds is placed into the new
            // property. It is not copied.
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    if ((property.getValue() instanceof String[]))
                    {
                        String[] strValueArr = (String[])property.getValue();

                        if (strValueArr != null)
                        {
                            // The result is sized to the input, so {"2", "3"} gives an array of
                            // length 2.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                // Each element must parse within 0 to 65535. A null or
                                // out-of-range element throws, and the loop ends in the catch
                                // below.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // This branch handles a single non-array value. A value that is neither
                        // String nor String[] fails this cast, and the result stays null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                    
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }
        /**
	 * <P> Start the Service. Invoking the StartService method multiple times will be
harmless. If the service is already started, then no action will be
taken and a zero return code returned.</P>
	 *
	 * @throws javax.wbem.WBEMException Wrapper exception for any unchecked platform-specific errors that occur while invoking the method implementation.
	 *
	 * @return 0, 1, 2 or 2+ Integer indicating the result of the method&apos;s
 execution.  The method return value should be 0 if the request was successfully executed, 
1 if the request is not supported, and some other value 
if any error occurred. In a subclass, the set of possible return codes could be specified, using a ValueMap 
qualifier on the method.  The strings to which the ValueMap contents are &apos;translated may also be specified in 
the subclass as a Values array qualifier.  The inability to submit the 
requested method for execution shall be indicated by raising a 
Wrapper exception.  Upon successful completion of invoking the method implementation, the response 
object shall include the return value, and all output parameters 
specified the signature of the method.
	 */
	 public UnsignedInteger32 startService() throws WBEMException
	 {
		 try
		 {
			// Both argument arrays are null, so StartService is invoked with no input parameters
			// and no output parameters are collected.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			// obj receives the method's return value. A null return comes back to the caller as
			// null, because casting null succeeds. Any type other than UnsignedInteger32 throws
			// ClassCastException inside the try.
			Object obj = null;

			// Invoke method
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

			// Return output
			return (UnsignedInteger32)(obj);
		 }
		 catch(Throwable t)
		 {
			// Every failure is replaced by a new WBEMException with CIM_ERR_FAILED, and the
			// original exception and its CIM error code are not kept. This covers a WBEMException
			// from the server, a connection error, and a return value that is not an
			// UnsignedInteger32.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	 }
	 /**
	 * <P> Stop the Service. Invoking the StopService method multiple times should be harmless. If the service is already stopped, then no action will be taken and a zero return code returned.</P>
	 *
	 * @throws javax.wbem.WBEMException Wrapper exception for any unchecked platform-specific errors that occur while invoking the method implementation.
	 *
	 * @return 0, 1, 2 or 2+ Integer indicating the result of the method&apos;s
 execution.  The method return value should be 0 if the request was successfully executed, 
1 if the request is not supported, and some other value 
if any error occurred. In a subclass, the set of possible return codes could be specified, using a ValueMap 
qualifier on the method.  The strings to which the ValueMap contents are &apos;translated may also be specified in 
the subclass as a Values array qualifier.  The inability to submit the 
requested method for execution shall be indicated by raising a 
Wrapper exception.  Upon successful completion of invoking the method implementation, the response 
object shall include the return value, and all output parameters 
specified the signature of the method.
	 */
	 public UnsignedInteger32 stopService() throws WBEMException
	 {
		 try
		 {
			// As in startService, StopService is invoked with no input parameters and no output
			// parameters are collected.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Invoke method
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

			// Return output
			return (UnsignedInteger32)(obj);
		 }
		 catch(Throwable t)
		 {
			// Any failure, including a bad return type, surfaces only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	 }
	 /**
	 * <P> Invokes the RequestStateChange method on this instance.</P>
	 *
	 * @throws javax.wbem.WBEMException if the method invocation fails.
	 *
	 * @return 0, 1, 2 or 2+ Integer indicating the result of the method&apos;s
 execution.  The method return value should be 0 if the request was successfully executed, 
1 if the request is not supported, and some other value 
if any error occurred.
	 */

	 public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	 {
		 try
		 {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Invoke method
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			// Return output
			return (UnsignedInteger32)(obj);
		 }
		 catch(Throwable t)
		 {
			// Failures are wrapped the same way as in startService, so the server's own error code
			// is not visible to the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
	 }
}
