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
This class represent CIM_MarkerService Class in which request all properties,
no role/result name required.

*/

public class MarkerService
    extends CIMBase
    implements CIM_MarkerService
{
    //----------------------------------------------------------------------
    // Private Members
    private static final String mClassVersion = "2.6.0";
    
    /**
     * The order here matches the key properties built in typeConversion for the derived object
     * path.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };
    
        
    /**
     * These names must match the CIM property names exactly. The four key names must also stay
     * equal to the entries in mKeys.
     */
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
    

    
    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    /** 
	Constructs a MarkerService instance which can be used to invoke methods on
	MarkerService instance. It is assumed that the MarkerService instance
	should have been already created to use this constructor.
	@param pWBEMClient Instance of WBEMClient to retrieve MarkerService Object
	@param pCIMInstance Input CIMInstance, which is used to create the MarkerService 
	object instance
	*/
    public MarkerService( WBEMClient pWBEMClient,
                                    CIMInstance pCIMInstance )
    {
        super ( pWBEMClient, pCIMInstance );
        
//      WBEMClient has better support from getting type information from source, but,
//      WSManClient has no capability to get type from MOF file or other sources,
//      So the WSMan client side has to do type conversion here for each property defined in object model
        if (pWBEMClient.toString().contains("WSManClient")) {
            // pWBEMClient must not be null, since its toString picks the branch.
            typeConversion(pCIMInstance);
        } else {
            // On this branch the instance is stored as received, so every getter's cast relies on
            // the client already returning the declared Java types.
            setCIMInstance (pCIMInstance);
        }
    }
    
    //----------------------------------------------------------------------
    // Interface Implementation
    //----------------------------------------------------------------------
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
        Returns an array of String object which represents the primary keys for
        this Class.
        
        @return Array of String object which represents the primary keys for
        this Class.
    */
    public String[ ] getKeyPropertyNames() {
        return mKeys;
    }
    
    //---------------------------------------------------------------------
    /**  
    Boolean indicating whether it is enabled.
     
    @param      pEnabled
                Input value for enable property
    @throws		IllegalArgumentException if value is null
    */
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
        // Each setter rejects only null, with an IllegalArgumentException that has no message.
        // Values are otherwise stored unchecked, so a property cannot be cleared through these
        // setters.
        if (pEnabled == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled );
	}

	//----------------------------------------------------------------------
	/**
	Boolean indicating whether it is enabled.
	
	@return		return enabled
	*/
	public Boolean getEnabled() {
		// Returns null if the property is absent. A value of another type, possible when the
		// instance was not converted, makes the cast throw ClassCastException.
		return ( Boolean )mCimInstance.getPropertyValue(CPN_ENABLED);
	}

	//----------------------------------------------------------------------
	 /**  
    A string representing the creation class of the scoping system.
     
    @param      pSystemCreationClassName
                Input pSystemCreationClassName
    @throws		IllegalArgumentException if value is null
    */
	public void setSystemCreationClassName(String pSystemCreationClassName)	throws IllegalArgumentException {
        if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	//----------------------------------------------------------------------
	/**
	A string representing the creation class of the scoping system.
	
	@return		return system creation class name
	*/
	public String getSystemCreationClassName() {
		return ( String )mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	//----------------------------------------------------------------------
	 /**  
    A string representing the name of the scoping system.
     
    @param      pSystemName
                Input pSystemName
    @throws		IllegalArgumentException if value is null
    */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	//----------------------------------------------------------------------
	/**
	A string representing the name of the scoping system.
	
	@return		return system name
	*/
	public String getSystemName() {
		return ( String )mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	//----------------------------------------------------------------------
	 /**  
    A string representing the creation class of the object
     
    @param      pCreationClassName
                Input pCreationClassName
    @throws		IllegalArgumentException if value is null
    */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	//----------------------------------------------------------------------
	/**
	A string representing the creation class of the object
	
	@return		return creation class name
	*/
	public String getCreationClassName() {
		return ( String )mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	//----------------------------------------------------------------------
	 /**  
    A desc string representing the name of the object
     
    @param      pName
                Input pName
    @throws		IllegalArgumentException if value is null
    */
	public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	//----------------------------------------------------------------------
	/**
	A desc string representing the name of the object
	
	@return		return name
	*/
	public String getName() {
		return ( String )mCimInstance.getPropertyValue(CPN_NAME);
	}

	//----------------------------------------------------------------------
	 /**  
    Name of the primary system owner. The system owner is the primary user of the system
     
    @param      pPrimaryOwnerName
                Input pPrimaryOwnerName
    @throws		IllegalArgumentException if value is null
    */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	//----------------------------------------------------------------------
	/**
	Name of the primary system owner. The system owner is the primary user of the system
	
	@return		return primary owner name
	*/
	public String getPrimaryOwnerName() {
		return ( String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	//----------------------------------------------------------------------
	 /**  
    Contact information for the primary system owner. This value can be unknown 
     
    @param      pPrimaryOwnerContact
                Input pPrimaryOwnerContact
    @throws		IllegalArgumentException if value is null
    */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	//----------------------------------------------------------------------
	/**
	Contact information for the primary system owner. This value can be unknown 
	
	@return		return PrimaryOwnerContact
	*/
	public String getPrimaryOwnerContact() {
		return ( String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	//----------------------------------------------------------------------
	 /**  
    the startup policy that is set for exported services that belong to the system
     
    @param      pStartMode
                Input pStartMode
    @throws		IllegalArgumentException if value is null
    */
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}

	//----------------------------------------------------------------------
	/**
	the startup policy that is set for exported services that belong to the system
	
	@return		return StartMode
	*/
	public String getStartMode() {
		return ( String )mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	//----------------------------------------------------------------------
	 /**  
    This indicates whether the service is started. 
     
    @param      pStarted
                Input pStarted
    @throws		IllegalArgumentException if value is null
    */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}

	//----------------------------------------------------------------------
	/**
	This indicates whether the service is started. 
	
	@return		return Started
	*/
	public Boolean getStarted() {
		return ( Boolean )mCimInstance.getPropertyValue(CPN_STARTED);
	}

	//----------------------------------------------------------------------
	 /**  
    Indicates the enabled and disabled states of an element
     
    @param      pEnabledState
                Input pEnabledState
    @throws		IllegalArgumentException if value is null
    */
	public void setEnabledState(UnsignedInteger16 pEnabledState)	throws IllegalArgumentException {
        if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		// The UINT16 type already bounds the value to 0 to 65535. No check is made against the
		// defined state codes.
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	//----------------------------------------------------------------------
	/**
	Indicates the enabled and disabled states of an element
	
	@return		return EnabledState
	*/
	public UnsignedInteger16 getEnabledState() {
		return ( UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	//----------------------------------------------------------------------
	 /**  
    A string that describes the enabled and disabled states of an element when the EnabledState property is set to 1 (Other). 
     
    @param      pOtherEnabledState
                Input pOtherEnabledState
    @throws		IllegalArgumentException if value is null
    */
	public void setOtherEnabledState(String pOtherEnabledState)	throws IllegalArgumentException {
        if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	//----------------------------------------------------------------------
	/**
	A string that describes the enabled and disabled states of an element when the EnabledState property is set to 1 (Other)
	
	@return		return OtherEnabledState
	*/
	public String getOtherEnabledState() {
		return ( String )mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	//----------------------------------------------------------------------
	 /**  
    Indicates the last requested or desired enabled or disabled state of an element. 
     
    @param      pRequestedState
                Input pRequestedState
    @throws		IllegalArgumentException if value is null
    */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	//----------------------------------------------------------------------
	/**
	Indicates the last requested or desired enabled or disabled state of an element
	
	@return		return RequestedState
	*/
	public UnsignedInteger16 getRequestedState() {
		return ( UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	//----------------------------------------------------------------------
	 /**  
    The default enabled or disabled state of an element  
     
    @param      pEnabledDefault
                Input pEnabledDefault
    @throws		IllegalArgumentException if value is null
    */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	//----------------------------------------------------------------------
	/**
	The default enabled or disabled state of an element  
	
	@return		return Enabledefaultstate
	*/
	public UnsignedInteger16 getEnabledDefault() {
		return ( UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	//----------------------------------------------------------------------
	 /**  
    The date or time when the state of an element last changed.
     
    @param      pTimeOfLastStateChange
                Input return pTimeOfLastStateChange
    @throws		IllegalArgumentException if value is null
    */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		// DATETIME_T accepts both absolute and interval values, while typeConversion only ever
		// produces absolute ones.
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	//----------------------------------------------------------------------
	/**
	The date or time when the state of an element last changed.
	
	@return		return TimeOfLastStateChange
	*/
	public CIMDateTime getTimeOfLastStateChange() {
		// After conversion this holds a CIMDateTimeAbsolute or null.
		return ( CIMDateTime )mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	//----------------------------------------------------------------------
	 /**  
    A datetime value indicating when the object was installed.
     
    @param      pInstallDate
                Input return pInstallDate
    @throws		IllegalArgumentException if value is null
    */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	//----------------------------------------------------------------------
	/**
	A datetime value indicating when the object was installed.
	
	@return		return InstallDate
	*/
	public CIMDateTime getInstallDate() {
		return ( CIMDateTime )mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	//----------------------------------------------------------------------
	 /**  
    Indicates the current statuses of the element values 0 Unknown 1 Other 2 ok 3 Degraded 4 Stressed 5 Predictive Failure 6 Error 7 Non-Recoverable Error 8 Starting 9 Stopping 10 Stopped 11 Inservice 12 No Contact, 13 Lost Communication 14 Aborted, 15 Dormant, 16 Supporting Entity in Error, 17 Completed, 18 Power Mode
     
    @param      pOperationalStatus
                Input return pOperationalStatus
    @throws		IllegalArgumentException if value is null
    */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)	throws IllegalArgumentException {
        if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		// Only a null array is rejected. An empty array or null elements are passed through.
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	//----------------------------------------------------------------------
	/**
	Indicates the current statuses of the element values 0 Unknown 1 Other 2 ok 3 Degraded 4 Stressed 5 Predictive Failure 6 Error 7 Non-Recoverable Error 8 Starting 9 Stopping 10 Stopped 11 Inservice 12 No Contact, 13 Lost Communication 14 Aborted, 15 Dormant, 16 Supporting Entity in Error, 17 Completed, 18 Power Mode
	
	@return		return OperationalStatus
	*/
	public UnsignedInteger16[] getOperationalStatus() {
		// After conversion the array is null if parsing failed.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	//----------------------------------------------------------------------
	 /**  
    Strings that describe the various OperationalStatus array values, 1 Other string, this is used only when operationalStatus value is other
     
    @param      pStatusDescriptions
                Input return pStatusDescriptions
    @throws		IllegalArgumentException if value is null
    */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	//----------------------------------------------------------------------
	/**
	Strings that describe the various OperationalStatus array values, 1 Other string, this is used only when operationalStatus value is other
	
	@return		return StatusDescription
	*/
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	//----------------------------------------------------------------------
	 /**  
    indicates the current statuses of the element.
     
    @param      pStatus
                Input return pStatus
    @throws		IllegalArgumentException if value is null
    */
	public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	//----------------------------------------------------------------------
	/**
	indicates the current statuses of the element.
	
	@return		return Status
	*/
	public String getStatus() {
		return ( String )mCimInstance.getPropertyValue(CPN_STATUS);
	}

	//----------------------------------------------------------------------
	 /**  
    indicates the current health of the element. 
     
    @param      pHealthState
                Input return pHealthState
    @throws		IllegalArgumentException if value is null
    */
	public void setHealthState(UnsignedInteger16 pHealthState)	throws IllegalArgumentException {
        if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	//----------------------------------------------------------------------
	/**
	indicates the current health of the element. 
	
	@return		return HealthState
	*/
	public UnsignedInteger16 getHealthState() {
		// After conversion this is null when the property was missing or its text could not be
		// parsed as a 16-bit unsigned value.
		return ( UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	//----------------------------------------------------------------------
	 /**  
    Instance ID Like,1234ABCD1234ABCD1234ABCD1234ABCD!~!Win32_LogicalHost_Env1.HostName="A2B2Host".Name="logicalhost" 
     
    @param      pInstanceID
                Input return pInstanceID
    @throws		IllegalArgumentException if value is null
    */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	//----------------------------------------------------------------------
	/**
	Instance ID Like,1234ABCD1234ABCD1234ABCD1234ABCD!~!Win32_LogicalHost_Env1.HostName="A2B2Host".Name="logicalhost" 
	
	@return		return InstanceID
	*/
	public String getInstanceID() {
		return ( String )mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	//----------------------------------------------------------------------
	 /**  
    A short description string. such as MyEnclosure
     
    @param      pCaption
                Input return pCaption
    @throws		IllegalArgumentException if value is null
    */
	public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	//----------------------------------------------------------------------
	/**
	A short description string. such as MyEnclosure
	
	@return		return Caption
	*/
	public String getCaption() {
		return ( String )mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	//----------------------------------------------------------------------
	 /**  
    Description of the object. such as MyEnclosure is a SC Array enclosure that can hold up to 15 disks and can be part of a VNX or Clariion
     
    @param      pDescription
                Input return pDescription
    @throws		IllegalArgumentException if value is null
    */
	public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	//----------------------------------------------------------------------
	/**
	Description of the object. such as MyEnclosure is a SC Array enclosure that can hold up to 15 disks and can be part of a VNX or Clariion
	
	@return		return Description
	*/
	public String getDescription() {
		return ( String )mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	//----------------------------------------------------------------------
	 /**  
    A user friendly name for the object. This name can be changed. such as MyEnclosure
     
    @param      pElementName
                Input return pElementName
    @throws		IllegalArgumentException if value is null
    */
	public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	//----------------------------------------------------------------------
	/**
	A user friendly name for the object. This name can be changed. such as MyEnclosure
	
	@return		return ElementName
	*/
	public String getElementName() {
		return ( String )mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    //----------------------------------------------------------------------
    /**
    Accepts a ProviderHandle; no initialization is performed.
    
    @param      pHandle
                Instance of ProviderHandle
	@throws		WBEMException declared for provider compatibility
    */
    public void initialize( ProviderHandle pHandle ) 
        throws WBEMException {
    }
    
    //
 	// Private Methods
 	//
    
    /**
     * This method is used to set all properties with correct CIM type at one time
     * Once the caller calls this method, it's assumed that all properties are set
     * as required condition
     * @param pInstance
     */
 	private void typeConversion (CIMInstance pInstance) {
 	    CIMProperty<?>[] propList = { 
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
 	    // Construct a temp instance from original instance, then set correct typed properties to the temp 
 	    CIMInstance tempInst = pInstance.deriveInstance(propList);
 	    // create key properties for object path with correct CIM type
         CIMProperty<?>[] keyProps = {
             new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
             new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
             new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
             new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
         };
         
         // The key values are read again from pInstance, not from tempInst, and placed in mKeys
         // order. Scheme, host, port, namespace, class name and schema name are carried over, and
         // only the keys are replaced by STRING-typed ones. The instance must already carry an
         // object path. pInstance itself is not changed; each deriveInstance call yields a new
         // instance, and only the last one is stored.
         CIMObjectPath op = pInstance.getObjectPath();
         // replace OP with correct key property list
         CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName() );
         // get the final instance with correct CIM type and correct object path and set it as property
         setCIMInstance(tempInst.deriveInstance(derivedOP));
 	}
 	//This method  returns Boolean property (single value) from given property name.
 	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
 	    Boolean propertyValue = null;
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ) {
            // A missing property returns null, which typeConversion stores as a null BOOLEAN_T
            // value.
            if ( property.getValue() instanceof Boolean )
                propertyValue = (Boolean)property.getValue();
            else {
                // Boolean(String) gives TRUE only for "true" in any letter case. "1" and "yes" give
                // FALSE, and a present property with no value reads as null. A value that is neither
                // Boolean nor String fails the cast and leaves null.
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
 	 
 	/** This method returns String property (single value) 
 	 * from given property name.
 	 */
 	private String getStringValue(CIMInstance pInstance, String pPropName) {
 	    String propertyValue = null;
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
 	    if ( null != property ) {
 	        // A value that is not a String, such as a number, fails the cast. The failure is
 	        // printed and the result is null, not the value's text.
 	        try {
 	            propertyValue = (String)property.getValue();
 	        } catch (Throwable th) {
 	            th.printStackTrace();
 	        }
 	    }
 	    return propertyValue;
 	 }
 	
 	/** This method returns UnsignedInteger16 property (single value) 
 	 * from given property name.
 	 */
 	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
 	    UnsignedInteger16 propertyValue = null;
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
 	    if ( null != property ) {
 	        if ( property.getValue() instanceof UnsignedInteger16 )
 	            propertyValue = (UnsignedInteger16)property.getValue();
 	        else {
 	            // Only a String is parsed. A string outside 0 to 65535 or with non-digits fails
 	            // construction and leaves null; for example "7" gives 7, and "70000" or "-1" give
 	            // null.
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
 	
 	/** This method returns CIMDateTimeAbsolute property (single value) 
 	 * from given property name.
 	 */
 	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
 	    CIMDateTimeAbsolute propertyValue = null;
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
 	    if ( null != property ) {
 	        if ( property.getValue() instanceof CIMDateTimeAbsolute )
 	            propertyValue = (CIMDateTimeAbsolute)property.getValue();
 	        else {
 	            // Only a String in the DMTF datetime form is parsed. A CIMDateTimeInterval value
 	            // is not a CIMDateTimeAbsolute and not a String, so it fails the cast and yields
 	            // null.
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
 	
 	/** This method returns UnsignedInteger16 array property 
 	 * from given property name.
 	 */
 	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
 	    UnsignedInteger16[] propertyValue = null;
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
 	    if ( null != property ) {
 	        // A missing property returns null, not an empty array.
 	        if ( property.getValue() instanceof UnsignedInteger16[] )
 	            propertyValue = (UnsignedInteger16[])property.getValue();
 	        else {
 	            try {
 	                // Each element is parsed in order. If one element fails, the result is null:
 	                // {"2","x","3"} gives null.
 	                if ( property.getValue() instanceof String[]) {
     	                String[] strValueArr = (String[])property.getValue();
     	                if ( strValueArr != null ) {
     	                    propertyValue = new UnsignedInteger16[strValueArr.length];
     	                    for ( int ndx = 0; ndx < propertyValue.length; ndx++) {
     	                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
     	                    }
     	                }
 	                }
 	                else {
 	                    // A single string becomes a one-element array, so "2" gives [2]. A present
 	                    // property whose value is null also takes this branch: its parse fails,
 	                    // leaving null.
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
 	  * Invokes the extrinsic StartService method on this instance's object path with no input
 	  * arguments.
 	  */
 	 public UnsignedInteger32 startService()
      throws
          WBEMException
     {   
         // Every failure, including a non-UnsignedInteger32 return that fails the cast, is
         // reported as CIM_ERR_FAILED, and the original cause is not attached.
         try {
     
            // Initialize input and output parameters, if required.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            
            // execute the method
            obj  = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
                                             "StartService",
                                             inParams,
                                             outParams );
            
            // get return value of the method
            return ( UnsignedInteger32 ) obj;
        }
        catch ( Throwable t ) {
            // A null return from invokeMethod passes the cast and is returned as null, not thrown.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }       
     }     

	 
 	 /**
 	  * Invokes StopService on this instance's object path. Return and failure handling are the
 	  * same as in startService.
 	  */
 	 public UnsignedInteger32 stopService()
      throws
          WBEMException
     {   
         try {
     
            // Initialize input and output parameters, if required.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            
            // execute the method
            obj  = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
                                             "StopService",
                                             inParams,
                                             outParams );
            
            // get return value of the method
            return ( UnsignedInteger32 ) obj;
        }
        catch ( Throwable t ) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }       
     }     

	 
 	 /**
 	  * Invokes RequestStateChange on this instance's object path. Any failure becomes
 	  * CIM_ERR_FAILED, and a null result is returned as null.
 	  */
 	 public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
 	                                          CIMObjectPath pJob,
 	                                          CIMDateTime pTimeoutPeriod)
      throws
          WBEMException
     {   
         try {
     
            // Initialize input and output parameters, if required.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            
            // execute the method
            obj  = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
                                             "RequestStateChange",
                                             inParams,
                                             outParams );
            
            // get return value of the method
            return ( UnsignedInteger32 ) obj;
        }
        catch ( Throwable t ) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }       
     }     

 	
 	
 }
