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
 * Typed view over an OSPFService CIMInstance. Setters reject null before writing. Getters cast the
 * raw property value, so they return null for an absent property and throw ClassCastException if
 * the stored value has another type.
 */
public class OSPFService extends CIMBase implements CIM_OSPFService 
{
    /**
     * Class version
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * Key Properties Names
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name", };
    /**
     * OSPFService CPN
     */
    private static final String CPN_RUNNINGMOSPF = "RunningMOSPF";
    private static final String CPN_ISINTERAREAMULTICASTFORWARDER = "IsInterAreaMulticastForwarder";
    private static final String CPN_ISINTERASMULTICASTFORWARDER = "IsInterAsMulticastForwarder";
    private static final String CPN_EXITOVERFLOWINTERVAL = "ExitOverflowInterval";
    private static final String CPN_RFC1583COMPATIBILITY = "RFC1583Compatibility";
    /**
     * RouterID is a string property and is left out of typeConversion.
     */
    private static final String CPN_ROUTERID = "RouterID";
    private static final String CPN_ALGORITHMTYPE = "AlgorithmType";
    /**
     * Service CPN
     */
    private static final String CPN_KEYWORDS = "Keywords";
    private static final String CPN_SERVICEURL = "ServiceURL";
    private static final String CPN_STARTUPCONDITIONS = "StartupConditions";
    private static final String CPN_STARTUPPARAMETERS = "StartupParameters";

    /**
     * Inherited properties
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME =  "SystemCreationClassName";
    /**
     * The first four inherited names are the key properties. They are rebuilt into the object path
     * by typeConversion.
     */
    private static final String CPN_SYSTEMNAME =  "SystemName";
    private static final String CPN_CREATIONCLASSNAME =  "CreationClassName";
    private static final String CPN_NAME =  "Name";
    private static final String CPN_PRIMARYOWNERNAME =  "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT =  "PrimaryOwnerContact";
    private static final String CPN_STARTMODE =  "StartMode";
    private static final String CPN_STARTED =  "Started";
    private static final String CPN_ENABLEDSTATE =  "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE =  "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE =  "RequestedState";
    private static final String CPN_ENABLEDDEFAULT =  "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE =  "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE =  "InstallDate";
    private static final String CPN_OPERATIONALSTATUS =  "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS =  "StatusDescriptions";
    private static final String CPN_STATUS =  "Status";
    private static final String CPN_HEALTHSTATE =  "HealthState";
    /**
     * ManagedElement CPN
     */
    private static final String CPN_INSTANCEID =  "InstanceID";
    private static final String CPN_CAPTION =  "Caption";
    private static final String CPN_DESCRIPTION =  "Description";
    private static final String CPN_ELEMENTNAME =  "ElementName";

    /**
     * Constructor for OSPFService
     * @param pWBEMClient connection
     * @param pCIMInstance instance
     */
    public OSPFService (
    	WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	// The superclass receives the unconverted instance first. The branch below then decides
    	// which instance is finally kept.
    	super(pWBEMClient, pCIMInstance);
        // The client kind is detected only by its toString text. Instances from a client whose
        // text contains "WSManClient" go through typeConversion, so the typed getters can cast
        // safely. If the text changes, conversion is silently skipped.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Other clients' instances are stored as received. Getters then cast whatever the
            // server delivered, and a string-valued property would throw ClassCastException on
            // read.
            setCIMInstance(pCIMInstance);
        }
    }

	/**
     * Pseudo Static class version
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion ()
	{
	    // The same constant is returned for every instance, whatever instance is wrapped.
	    return mClassVersion;
	} 

	/**
     * Returns key property names
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames ()
    {
	    // The same static array is returned to every caller. Writing into it changes the key names
	    // reported for all instances.
	    return mKeys;
    }

    /**
     * Set the value of property RunningMOSPF 
     * @param pRunningMOSPF RunningMOSPF 
     * @exception throws IllegalArgumentException when pRunningMOSPF is null
     */
    @Override
    public void setRunningMOSPF (Boolean pRunningMOSPF)
        throws IllegalArgumentException
    {
    	// A null argument is rejected before any write, so this API cannot clear a property to
    	// null. The same rule holds for every setter below.
    	if(null == pRunningMOSPF) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_RUNNINGMOSPF, CIMDataType.BOOLEAN_T, pRunningMOSPF);
    }
    /**
     * Get value of property RunningMOSPF 
     * @return RunningMOSPF
     */
    @Override
    public Boolean getRunningMOSPF ()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_RUNNINGMOSPF);
    }

    /**
     * Set the value of property IsInterAreaMulticastForwarder 
     * @param pIsInterAreaMulticastForwarder IsInterAreaMulticastForwarder 
     * @exception throws IllegalArgumentException when pIsInterAreaMulticastForwarder is null
     */
    @Override
    public void setIsInterAreaMulticastForwarder (Boolean pIsInterAreaMulticastForwarder)
        throws IllegalArgumentException
    {
    	if(null == pIsInterAreaMulticastForwarder) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ISINTERAREAMULTICASTFORWARDER, CIMDataType.BOOLEAN_T, pIsInterAreaMulticastForwarder);
    }
    /**
     * Get value of property IsInterAreaMulticastForwarder 
     * @return IsInterAreaMulticastForwarder
     */
    @Override
    public Boolean getIsInterAreaMulticastForwarder ()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISINTERAREAMULTICASTFORWARDER);
    }

    /**
     * Set the value of property IsInterAsMulticastForwarder 
     * @param pIsInterAsMulticastForwarder IsInterAsMulticastForwarder 
     * @exception throws IllegalArgumentException when pIsInterAsMulticastForwarder is null
     */
    @Override
    public void setIsInterAsMulticastForwarder (Boolean pIsInterAsMulticastForwarder)
        throws IllegalArgumentException
    {
    	if(null == pIsInterAsMulticastForwarder) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ISINTERASMULTICASTFORWARDER, CIMDataType.BOOLEAN_T, pIsInterAsMulticastForwarder);
    }
    /**
     * Get value of property IsInterAsMulticastForwarder 
     * @return IsInterAsMulticastForwarder
     */
    @Override
    public Boolean getIsInterAsMulticastForwarder ()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISINTERASMULTICASTFORWARDER);
    }

    /**
     * Set the value of property ExitOverflowInterval 
     * @param pExitOverflowInterval ExitOverflowInterval 
     * @exception throws IllegalArgumentException when pExitOverflowInterval is null
     */
    @Override
    public void setExitOverflowInterval (UnsignedInteger32 pExitOverflowInterval)
        throws IllegalArgumentException
    {
    	if(null == pExitOverflowInterval) {throw new IllegalArgumentException();}
        // The value is stored as UINT32, matching the type produced by typeConversion for this
        // property.
        setPropertyValue(CPN_EXITOVERFLOWINTERVAL, CIMDataType.UINT32_T, pExitOverflowInterval);
    }
    /**
     * Get value of property ExitOverflowInterval 
     * @return ExitOverflowInterval
     */
    @Override
    public UnsignedInteger32 getExitOverflowInterval ()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_EXITOVERFLOWINTERVAL);
    }

    /**
     * Set the value of property RFC1583Compatibility 
     * @param pRFC1583Compatibility RFC1583Compatibility 
     * @exception throws IllegalArgumentException when pRFC1583Compatibility is null
     */
    @Override
    public void setRFC1583Compatibility (Boolean pRFC1583Compatibility)
        throws IllegalArgumentException
    {
    	if(null == pRFC1583Compatibility) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_RFC1583COMPATIBILITY, CIMDataType.BOOLEAN_T, pRFC1583Compatibility);
    }
    /**
     * Get value of property RFC1583Compatibility 
     * @return RFC1583Compatibility
     */
    @Override
    public Boolean getRFC1583Compatibility ()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_RFC1583COMPATIBILITY);
    }

    /**
     * Set the value of property RouterID 
     * @param pRouterID RouterID 
     * @exception throws IllegalArgumentException when pRouterID is null
     */
    @Override
    public void setRouterID (String pRouterID)
        throws IllegalArgumentException
    {
    	if(null == pRouterID) {throw new IllegalArgumentException();}
        // RouterID is not in typeConversion's list, so whatever type the server sent is kept. The
        // String cast in the getter relies on it being text.
        setPropertyValue(CPN_ROUTERID, CIMDataType.STRING_T, pRouterID);
    }
    /**
     * Get value of property RouterID 
     * @return RouterID
     */
    @Override
    public String getRouterID ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ROUTERID);
    }

    /**
     * Set the value of property AlgorithmType 
     * @param pAlgorithmType AlgorithmType 
     * @exception throws IllegalArgumentException when pAlgorithmType is null
     */
    @Override
    public void setAlgorithmType (UnsignedInteger16 pAlgorithmType)
        throws IllegalArgumentException
    {
    	if(null == pAlgorithmType) {throw new IllegalArgumentException();}
        // Stored as UINT16, the same type typeConversion gives this property. The enabled and
        // health state setters follow the same pairing.
        setPropertyValue(CPN_ALGORITHMTYPE, CIMDataType.UINT16_T, pAlgorithmType);
    }
    /**
     * Get value of property AlgorithmType 
     * @return AlgorithmType
     */
    @Override
    public UnsignedInteger16 getAlgorithmType ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALGORITHMTYPE);
    }

    /**
     * Set the value of property Keywords 
     * @param pKeywords Keywords 
     * @exception throws IllegalArgumentException when pKeywords is null
     */
    @Override
    public void setKeywords (String[] pKeywords)
        throws IllegalArgumentException
    {
    	if(null == pKeywords) {throw new IllegalArgumentException();}
        // The array is rejected only when null. An empty array is accepted and stored.
        setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
    }
    /**
     * Get value of property Keywords 
     * @return Keywords
     */
    @Override
    public String[] getKeywords ()
    {
        // The cast succeeds only when the instance holds a String[]. It is null when the property
        // is absent.
        return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
    }

    /**
     * Set the value of property ServiceURL 
     * @param pServiceURL ServiceURL 
     * @exception throws IllegalArgumentException when pServiceURL is null
     */
    @Override
    public void setServiceURL (String pServiceURL)
        throws IllegalArgumentException
    {
    	if(null == pServiceURL) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
    }
    /**
     * Get value of property ServiceURL 
     * @return ServiceURL
     */
    @Override
    public String getServiceURL ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
    }

    /**
     * Set the value of property StartupConditions 
     * @param pStartupConditions StartupConditions 
     * @exception throws IllegalArgumentException when pStartupConditions is null
     */
    @Override
    public void setStartupConditions (String[] pStartupConditions)
        throws IllegalArgumentException
    {
    	if(null == pStartupConditions) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
    }
    /**
     * Get value of property StartupConditions 
     * @return StartupConditions
     */
    @Override
    public String[] getStartupConditions ()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
    }

    /**
     * Set the value of property StartupParameters 
     * @param pStartupParameters StartupParameters 
     * @exception throws IllegalArgumentException when pStartupParameters is null
     */
    @Override
    public void setStartupParameters (String[] pStartupParameters)
        throws IllegalArgumentException
    {
    	if(null == pStartupParameters) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
    }
    /**
     * Get value of property StartupParameters 
     * @return StartupParameters
     */
    @Override
    public String[] getStartupParameters ()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
    }

    /**
     * Set the value of property SystemCreationClassName 
     * @param pSystemCreationClassName SystemCreationClassName 
     * @exception throws IllegalArgumentException when pSystemCreationClassName is null
     */
    @Override
    public void setSystemCreationClassName (String pSystemCreationClassName)
        throws IllegalArgumentException
    {
    	if(null == pSystemCreationClassName) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    /**
     * Get value of property SystemCreationClassName 
     * @return SystemCreationClassName
     */
    @Override
    public String getSystemCreationClassName ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Set the value of property SystemName 
     * @param pSystemName SystemName 
     * @exception throws IllegalArgumentException when pSystemName is null
     */
    @Override
    public void setSystemName (String pSystemName)
        throws IllegalArgumentException
    {
    	if(null == pSystemName) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    /**
     * Get value of property SystemName 
     * @return SystemName
     */
    @Override
    public String getSystemName ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Set the value of property CreationClassName 
     * @param pCreationClassName CreationClassName 
     * @exception throws IllegalArgumentException when pCreationClassName is null
     */
    @Override
    public void setCreationClassName (String pCreationClassName)
        throws IllegalArgumentException
    {
    	if(null == pCreationClassName) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    /**
     * Get value of property CreationClassName 
     * @return CreationClassName
     */
    @Override
    public String getCreationClassName ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the value of property Name 
     * @param pName Name 
     * @exception throws IllegalArgumentException when pName is null
     */
    @Override
    public void setName (String pName)
        throws IllegalArgumentException
    {
    	if(null == pName) {throw new IllegalArgumentException();}
        // Name is one of the keys in mKeys. Changing it through this setter is not reflected in
        // the object path rebuilt by typeConversion.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    /**
     * Get value of property Name 
     * @return Name
     */
    @Override
    public String getName ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the value of property PrimaryOwnerName 
     * @param pPrimaryOwnerName PrimaryOwnerName 
     * @exception throws IllegalArgumentException when pPrimaryOwnerName is null
     */
    @Override
    public void setPrimaryOwnerName (String pPrimaryOwnerName)
        throws IllegalArgumentException
    {
    	if(null == pPrimaryOwnerName) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }
    /**
     * Get value of property PrimaryOwnerName 
     * @return PrimaryOwnerName
     */
    @Override
    public String getPrimaryOwnerName ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Set the value of property PrimaryOwnerContact 
     * @param pPrimaryOwnerContact PrimaryOwnerContact 
     * @exception throws IllegalArgumentException when pPrimaryOwnerContact is null
     */
    @Override
    public void setPrimaryOwnerContact (String pPrimaryOwnerContact)
        throws IllegalArgumentException
    {
    	if(null == pPrimaryOwnerContact) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }
    /**
     * Get value of property PrimaryOwnerContact 
     * @return PrimaryOwnerContact
     */
    @Override
    public String getPrimaryOwnerContact ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Set the value of property StartMode 
     * @param pStartMode StartMode 
     * @exception throws IllegalArgumentException when pStartMode is null
     */
    @Override
    public void setStartMode (String pStartMode)
        throws IllegalArgumentException
    {
    	if(null == pStartMode) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }
    /**
     * Get value of property StartMode 
     * @return StartMode
     */
    @Override
    public String getStartMode ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Set the value of property Started 
     * @param pStarted Started 
     * @exception throws IllegalArgumentException when pStarted is null
     */
    @Override
    public void setStarted (Boolean pStarted)
        throws IllegalArgumentException
    {
    	if(null == pStarted) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }
    /**
     * Get value of property Started 
     * @return Started
     */
    @Override
    public Boolean getStarted ()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Set the value of property EnabledState 
     * @param pEnabledState EnabledState 
     * @exception throws IllegalArgumentException when pEnabledState is null
     */
    @Override
    public void setEnabledState (UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
    	if(null == pEnabledState) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    /**
     * Get value of property EnabledState 
     * @return EnabledState
     */
    @Override
    public UnsignedInteger16 getEnabledState ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Set the value of property OtherEnabledState 
     * @param pOtherEnabledState OtherEnabledState 
     * @exception throws IllegalArgumentException when pOtherEnabledState is null
     */
    @Override
    public void setOtherEnabledState (String pOtherEnabledState)
        throws IllegalArgumentException
    {
    	if(null == pOtherEnabledState) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    /**
     * Get value of property OtherEnabledState 
     * @return OtherEnabledState
     */
    @Override
    public String getOtherEnabledState ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Set the value of property RequestedState 
     * @param pRequestedState RequestedState 
     * @exception throws IllegalArgumentException when pRequestedState is null
     */
    @Override
    public void setRequestedState (UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
    	if(null == pRequestedState) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    /**
     * Get value of property RequestedState 
     * @return RequestedState
     */
    @Override
    public UnsignedInteger16 getRequestedState ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Set the value of property EnabledDefault 
     * @param pEnabledDefault EnabledDefault 
     * @exception throws IllegalArgumentException when pEnabledDefault is null
     */
    @Override
    public void setEnabledDefault (UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
    	if(null == pEnabledDefault) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    /**
     * Get value of property EnabledDefault 
     * @return EnabledDefault
     */
    @Override
    public UnsignedInteger16 getEnabledDefault ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Set the value of property TimeOfLastStateChange 
     * @param pTimeOfLastStateChange TimeOfLastStateChange 
     * @exception throws IllegalArgumentException when pTimeOfLastStateChange is null
     */
    @Override
    public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
    	if(null == pTimeOfLastStateChange) {throw new IllegalArgumentException();}
        // Any CIMDateTime is accepted here. typeConversion only ever produces CIMDateTimeAbsolute
        // for this property, so a value read after conversion is absolute.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    /**
     * Get value of property TimeOfLastStateChange 
     * @return TimeOfLastStateChange
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange ()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Set the value of property InstallDate 
     * @param pInstallDate InstallDate 
     * @exception throws IllegalArgumentException when pInstallDate is null
     */
    @Override
    public void setInstallDate (CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
    	if(null == pInstallDate) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    /**
     * Get value of property InstallDate 
     * @return InstallDate
     */
    @Override
    public CIMDateTime getInstallDate ()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the value of property OperationalStatus 
     * @param pOperationalStatus OperationalStatus 
     * @exception throws IllegalArgumentException when pOperationalStatus is null
     */
    @Override
    public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
    	if(null == pOperationalStatus) {throw new IllegalArgumentException();}
        // The array is stored as UINT16_ARRAY. An empty array passes the null check.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    /**
     * Get value of property OperationalStatus 
     * @return OperationalStatus
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus ()
    {
        // After WS-Man conversion this is null when some source strings failed to parse.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the value of property StatusDescriptions 
     * @param pStatusDescriptions StatusDescriptions 
     * @exception throws IllegalArgumentException when pStatusDescriptions is null
     */
    @Override
    public void setStatusDescriptions (String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
    	if(null == pStatusDescriptions) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    /**
     * Get value of property StatusDescriptions 
     * @return StatusDescriptions
     */
    @Override
    public String[] getStatusDescriptions ()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the value of property Status 
     * @param pStatus Status 
     * @exception throws IllegalArgumentException when pStatus is null
     */
    @Override
    public void setStatus (String pStatus)
        throws IllegalArgumentException
    {
    	if(null == pStatus) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    /**
     * Get value of property Status 
     * @return Status
     */
    @Override
    public String getStatus ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the value of property HealthState 
     * @param pHealthState HealthState 
     * @exception throws IllegalArgumentException when pHealthState is null
     */
    @Override
    public void setHealthState (UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
    	if(null == pHealthState) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    /**
     * Get value of property HealthState 
     * @return HealthState
     */
    @Override
    public UnsignedInteger16 getHealthState ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the value of property InstanceID 
     * @param pInstanceID InstanceID 
     * @exception throws IllegalArgumentException when pInstanceID is null
     */
    @Override
    public void setInstanceID (String pInstanceID)
        throws IllegalArgumentException
    {
    	if(null == pInstanceID) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    /**
     * Get value of property InstanceID 
     * @return InstanceID
     */
    @Override
    public String getInstanceID ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of property Caption 
     * @param pCaption Caption 
     * @exception throws IllegalArgumentException when pCaption is null
     */
    @Override
    public void setCaption (String pCaption)
        throws IllegalArgumentException
    {
    	if(null == pCaption) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    /**
     * Get value of property Caption 
     * @return Caption
     */
    @Override
    public String getCaption ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of property Description 
     * @param pDescription Description 
     * @exception throws IllegalArgumentException when pDescription is null
     */
    @Override
    public void setDescription (String pDescription)
        throws IllegalArgumentException
    {
    	if(null == pDescription) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    /**
     * Get value of property Description 
     * @return Description
     */
    @Override
    public String getDescription ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the value of property ElementName 
     * @param pElementName ElementName 
     * @exception throws IllegalArgumentException when pElementName is null
     */
    @Override
    public void setElementName (String pElementName)
        throws IllegalArgumentException
    {
    	if(null == pElementName) {throw new IllegalArgumentException();}
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    /**
     * Get value of property ElementName 
     * @return ElementName
     */
    @Override
    public String getElementName ()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	/**
	 * The body is empty, so calling this has no effect on the wrapped instance or the connection.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}
	
    /**
     * Convert all the CIM Properties to standard CIM Datatype.
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance) {
    	// Only convert non String properties.
    	
    	CIMProperty<?>[] propList = {
    			new CIMProperty<Boolean>(CPN_RUNNINGMOSPF, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RUNNINGMOSPF)),
    	    	new CIMProperty<Boolean>(CPN_ISINTERAREAMULTICASTFORWARDER, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISINTERAREAMULTICASTFORWARDER)),
    	    	new CIMProperty<Boolean>(CPN_ISINTERASMULTICASTFORWARDER, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISINTERASMULTICASTFORWARDER)),
    	    	new CIMProperty<UnsignedInteger32>(CPN_EXITOVERFLOWINTERVAL, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_EXITOVERFLOWINTERVAL)),
    	    	new CIMProperty<Boolean>(CPN_RFC1583COMPATIBILITY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RFC1583COMPATIBILITY)),
    	    	new CIMProperty<UnsignedInteger16>(CPN_ALGORITHMTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ALGORITHMTYPE)),
    	    	new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
    	    	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
    	    	new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
    	    	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
    	    	new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
    	    	new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
    	    	new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    	    	new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
    	    	new CIMProperty<String[]>(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
    	    	new CIMProperty<String[]>(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
    	    	new CIMProperty<String[]>(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
    	    	new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    			    	
    	};
        
    	// Only the typed properties in propList are replaced or added. String properties such as
    	// RouterID are carried over from pInstance unchanged. A property missing from pInstance is
    	// still added, with a null value.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are read again as plain strings, in the same order as mKeys. The object path
        // then carries keys that match the instance properties. A key whose value is not a String
        // ends up null here.
        CIMProperty<?>[] keyProps = {
    			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		    	new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		    	new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		    	new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
    	};
        CIMObjectPath op  = pInstance.getObjectPath();
        // Everything but the keys is copied from the incoming path, so the rebuilt path still
        // addresses the same host, namespace and class.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path must be applied after the properties are derived. Deriving from pInstance
        // instead of tempInst would drop the converted values. startService, stopService and
        // requestStateChange all use this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    
    /**
     * Reads a property as Boolean whether the instance holds a Boolean or its text form. It returns
     * null when the property is absent, its value is null, or conversion throws.
     */
    private Boolean getBooleanValue( CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty( pPropName);
    	if( null != property) {
    		if( property.getValue() instanceof Boolean) {
    			propertyValue = (Boolean) property.getValue(); 
    		} else {
    			// If value is in string
    			try {
    				String strValue = (String) property.getValue();
    				// The Boolean(String) constructor is true only for "true" in any case. "TRUE"
    				// gives true, while "yes" or "1" give false. A null value reads as null.
    				propertyValue = (null == strValue) ? null : new Boolean( strValue);
    			} catch( Throwable th) {
    				// The failure is only printed. The caller receives null and cannot tell a bad
    				// value from an absent property.
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Accepts an UnsignedInteger32 or its decimal text. Text outside 0 to 4294967295, non-numeric
     * text, a null value or another type is caught and logged, and the result is null. For
     * example, "4294967296" yields null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName) {
    	UnsignedInteger32 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty( pPropName);
    	if( null != property) {
    		if( property.getValue() instanceof UnsignedInteger32) {
    			propertyValue = (UnsignedInteger32) property.getValue(); 
    		} else {
    			// If value is in string
    			try {
    				String strValue = (String) property.getValue();
    				// A null value reaches this constructor when the property exists without a
    				// value. The parse then throws, which is caught and yields null.
    				propertyValue = new UnsignedInteger32( strValue);
    			} catch( Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Same rule as the 32-bit reader, with the range 0 to 65535. "65535" converts and "65536"
     * yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty( pPropName);
    	if( null != property) {
    		if( property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue(); 
    		} else {
    			// If value is in string
    			try {
    				String strValue = (String) property.getValue();
    				propertyValue = new UnsignedInteger16( strValue);
    			} catch( Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Used only for key properties. A value of any non-String type fails the cast and is returned
     * as null after the stack trace is printed.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty( pPropName);
    	if( null != property) {
    		try {
    			propertyValue = (String) property.getValue();
    		} catch( Throwable th) {
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Text must be in CIM datetime form for CIMDateTimeAbsolute to accept it. Malformed text or a
     * non-string value gives null. Interval values are not accepted.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty( pPropName);
    	if( null != property) {
    		if( property.getValue() instanceof CIMDateTimeAbsolute) {
    			propertyValue = (CIMDateTimeAbsolute) property.getValue(); 
    		} else {
    			// If value is in string
    			try {
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute( strValue);
    			} catch( Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty( pPropName);
    	if( null != property) {
    		if( property.getValue() instanceof UnsignedInteger16[]) {
    			propertyValue = (UnsignedInteger16[]) property.getValue(); 
    		} else {
    			// If value is in string
    			try {
    				// A String[] value is converted element by element. Any other non-typed value
    				// is treated as a single string and wrapped in a one-element array, so "2"
    				// yields [2]. A value that is neither kind fails the cast and yields null.
    				if( property.getValue() instanceof String[]) {
        				String[] strValueArr = (String[]) property.getValue();
        				if( strValueArr != null) {
        					propertyValue = new UnsignedInteger16[ strValueArr.length];
        					for( int ndx=0; ndx < propertyValue.length; ndx++) {
        						// Each element must fit 0 to 65535. An element such as "70000"
        						// throws, and the result is null.
        						propertyValue[ndx] = new UnsignedInteger16( strValueArr[ ndx]);
        					}
        				}
        			} else {
	    				String strValue = (String) property.getValue();
	    				propertyValue = new UnsignedInteger16[1];
	    				propertyValue[0] = new UnsignedInteger16( strValue);
        			}
    			} catch( Throwable th) {
    				th.printStackTrace();
    				propertyValue = null;
    			}
    		}
    	}
    	return propertyValue;
    }

	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		// This stays null only on paths that throw, so a normal return always carries the server's
		// result.
		UnsignedInteger32 ret = null;
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Both argument arrays are null, so the method is invoked with no input parameters and
			// no output arguments are collected. The return value must be an UnsignedInteger32 or
			// the cast throws.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			ret = (UnsignedInteger32) obj;
		} catch (Throwable t){
			// Every failure, including a transport error or a failed cast, is reported as the same
			// CIM_ERR_FAILED. The original throwable is not attached.
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
		return ret;
	}

	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		UnsignedInteger32 ret = null;
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Same calling pattern as startService: no arguments are sent, and the result must
			// cast to UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			ret = (UnsignedInteger32) obj;
		} catch (Throwable t){
			// All failures collapse to CIM_ERR_FAILED here as well, with no cause attached.
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
		return ret;
	}

	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, 
			CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		UnsignedInteger32 ret = null;
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			ret = (UnsignedInteger32) obj;
		} catch (Throwable t){
			// As with the other method calls, any failure is rethrown as a bare CIM_ERR_FAILED.
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
		return ret;
	}
}
