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

/*********************************************************************
 *
 *  Class(generated):	ObjectManager
 *  @version:			2.8.0	
 *	Description:		Manages a system instance and is the root for
				all non-registry related information in a product.
				Note that the definitions of System, ObjectManager,
				and Product are a 1:1:1 association. They are just
				defined as separate classes to allow for future
				growth and/or to capture different scoping info.
 *
 ****/
public class ObjectManager
	extends CIMBase
	implements CIM_ObjectManager
{
	private static final String mClassVersion = "2.8.0";
	/**
	 * Callers must set these before the instance can be created. getKeyPropertyNames returns this
	 * same static array on every call, so a change made to it by any caller is seen by every
	 * caller.
	 */
	private static final String[] mKeys = { "Name",
    "SystemCreationClassName",
    "SystemName",
    "CreationClassName"
};

	private final static String CPN_GATHERSTATISTICALDATA = "GatherStatisticalData";
	private final static String CPN_NAME = "Name";
	private final static String CPN_ELEMENTNAME = "ElementName";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private final static String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private final static String CPN_STARTMODE = "StartMode";
	private final static String CPN_STARTED = "Started";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";

	//Constructors
	public ObjectManager( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super( pWBEMClient, pCIMInstance);
		// A client whose toString contains "WSManClient" gets its instance rebuilt with typed
		// values, since values from that path may arrive as strings and the typed getters below
		// cast without converting. Any other client's instance is stored as given. This is a plain
		// substring match, so a client class renamed without that text falls back to the
		// unconverted path.
		if (pWBEMClient.toString().contains("WSManClient"))
		    typeConversion(pCIMInstance);
		else
		    setCIMInstance(pCIMInstance);
	}

	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	//These are the keys that must be set before the instance can be created.
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

//Property Set/Get methods

///////////////////////////////////////////////
    //Property: 	GatherStatisticalData
    ///Type: 		Boolean
//	Required:		false
//	Propagated:	false
    //Description:	Control for enable/disable of gathering statistics

	@Override
	public void setGatherStatisticalData( Boolean pGatherStatisticalData ) 
		throws IllegalArgumentException
	{
		// Null is always rejected with an IllegalArgumentException that has no message. None of
		// these setters can clear a property; every setter below follows the same rule.
		if( pGatherStatisticalData == null )
		{
			throw new IllegalArgumentException();
		}

		// The CIM type is given explicitly, so the stored value and its declared type always agree
		// for values written through these setters.
		setPropertyValue(CPN_GATHERSTATISTICALDATA, CIMDataType.BOOLEAN_T, pGatherStatisticalData);
	}

	@Override
	public Boolean getGatherStatisticalData()
	{
		Boolean ret;

		// The value is cast without conversion. A value stored as a string, which typeConversion
		// exists to prevent, would throw ClassCastException here. Every getter below works the
		// same way.
		ret = (Boolean)mCimInstance.getPropertyValue(CPN_GATHERSTATISTICALDATA);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	Name
    ///Type: 		String
//	Required:		true
//	Propagated:	false
    //Description:	Subclass defined string identifying this instance.

	@Override
	public void setName( String pName ) 
		throws IllegalArgumentException
	{
		if( pName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_NAME);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	ElementName
    ///Type: 		String
//	Required:		true
//	Propagated:	false
    //Description:	A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information. 
//Note that the Name property of ManagedSystemElement is also defined as a user-friendly name. But, it is often subclassed to be a combination of the key properties of the element. In that case, Name for an instance of CIM_DiskDrive may be "Fred" while ElementName is "My Disk Drive". 
    //Note that this property can be specified by users and administrators to provide a friendly name to the ManagedElement. The Name property defined in the CIM Schema does not provide this capability.

	@Override
	public void setElementName( String pElementName ) 
		throws IllegalArgumentException
	{
		if( pElementName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	Description
    ///Type: 		String
//	Required:		true
//	Propagated:	false
    //Description:	Provides a textual description of the object.

	@Override
	public void setDescription( String pDescription ) 
		throws IllegalArgumentException
	{
		if( pDescription == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	SystemCreationClassName
    ///Type: 		String
//	Required:		true
//	Propagated:	false
    //Description:	Key property: CreationClassName (qualified Name) of the Product that this FC object is associated with.Key property: CreationClassName (qualified Name) of the system that this  object is associated with.

	@Override
	public void setSystemCreationClassName( String pSystemCreationClassName ) 
		throws IllegalArgumentException
	{
		if( pSystemCreationClassName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	SystemName
    ///Type: 		String
//	Required:		true
//	Propagated:	false
    //Description:	Key property: Name of this FC object. something that allows FC elements to be distinguished within this system.Key property: Name of the system to which this  object belongs, something that allows elements to be distinguished within this system.

	@Override
	public void setSystemName( String pSystemName ) 
		throws IllegalArgumentException
	{
		if( pSystemName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	CreationClassName
    ///Type: 		String
//	Required:		true
//	Propagated:	false
    //Description:	Name of the Management Server that this FC object is associated with.

	@Override
	public void setCreationClassName( String pCreationClassName ) 
		throws IllegalArgumentException
	{
		if( pCreationClassName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	PrimaryOwnerName
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	The name of the primary system owner.  The system owner is the main user of the system.

	@Override
	public void setPrimaryOwnerName( String pPrimaryOwnerName ) 
		throws IllegalArgumentException
	{
		if( pPrimaryOwnerName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	@Override
	public String getPrimaryOwnerName()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	PrimaryOwnerContact
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	Contact information for the primary system owner.  String contains phone number, e-mail address, etc.

	@Override
	public void setPrimaryOwnerContact( String pPrimaryOwnerContact ) 
		throws IllegalArgumentException
	{
		if( pPrimaryOwnerContact == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	@Override
	public String getPrimaryOwnerContact()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	StartMode
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	"Auto" indicates that the MSE is started automatically at system startup. "Manual" indicates that the MSE is not started automatically at startup. "Disabled" indicates that the MSE is not allowed to be started.

	@Override
	public void setStartMode( String pStartMode ) 
		throws IllegalArgumentException
	{
		if( pStartMode == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	@Override
	public String getStartMode()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	Started
    ///Type: 		Boolean
//	Required:		false
//	Propagated:	false
    //Description:	Indicates that the MSE has been started.

	@Override
	public void setStarted( Boolean pStarted ) 
		throws IllegalArgumentException
	{
		if( pStarted == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	@Override
	public Boolean getStarted()
	{
		Boolean ret;

		ret = (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	EnabledState
    ///Type: 		UnsignedInteger16
//	Required:		false
//	Propagated:	false
    //Description:	Indicates the enabled and disabled states of an element.
	//	Property values:
 	//	   Enabled = 2
 	//	   Disabled = 3 -- any requests other than a request to enable will be rejected
 	//	   The enabling or disabling of management capabilities can represent aspects of security, licensing, or other mechanisms available to constrain these capabilities to a particular group of users.
	//	Note that this is not to be confused with the HealthState, OperationalStatus and StatusDescriptions properties, which indicate the operational status of the element.

	@Override
	public void setEnabledState( UnsignedInteger16 pEnabledState ) 
		throws IllegalArgumentException
	{
		if( pEnabledState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState()
	{
		UnsignedInteger16 ret;

		ret = (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	OtherEnabledState
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	A string describing the enabled or disabled state when EnabledState is set to 1 ("Other").

	@Override
	public void setOtherEnabledState( String pOtherEnabledState ) 
		throws IllegalArgumentException
	{
		if( pOtherEnabledState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	RequestedState
    ///Type: 		UnsignedInteger16
//	Required:		false
//	Propagated:	false
    //Description:	An enumerated integer that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested. The actual state of the element is represented by EnabledState. Note that this is a read only property. This may differ from the last requested state specified through the RequestStateChange() method. In addition, the last requested state will not be persisted across resets, which implies that after a power cycle, this property may revert to si12 state.
	//	EnabledStates 1, 8, 9, 10, and 11 have corresponding
    //values that are identically defined in the RequestedState property; they indicate that the element no longer has RequestedState support.

	@Override
	public void setRequestedState( UnsignedInteger16 pRequestedState ) 
		throws IllegalArgumentException
	{
		if( pRequestedState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState()
	{
		UnsignedInteger16 ret;

		ret = (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	EnabledDefault
    ///Type: 		UnsignedInteger16
//	Required:		false
//	Propagated:	false
    //Description:	An enumerated integer indicating the default for the element's enabled or disabled state after power cycling, reset, etc. Values are identical to the EnabledState enumeration except that this property does not apply to disabling, taking offline, or pausing of the EnabledLogicalElement. See the Description of EnabledState for its enumerated values.

	@Override
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) 
		throws IllegalArgumentException
	{
		if( pEnabledDefault == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		UnsignedInteger16 ret;

		ret = (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	TimeOfLastStateChange
    ///Type: 		CIMDateTime
//	Required:		false
//	Propagated:	false
    //Description:	Indicates that the date/time of the last state change (i.e., changes to the EnabledState, RequestedState, OperationalStatus and SecondaryOperationalStatus properties).

	@Override
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) 
		throws IllegalArgumentException
	{
		if( pTimeOfLastStateChange == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		CIMDateTime ret;

		ret = (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	InstallDate
    ///Type: 		CIMDateTime
//	Required:		false
//	Propagated:	false
    //Description:	A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.

	@Override
	public void setInstallDate( CIMDateTime pInstallDate ) 
		throws IllegalArgumentException
	{
		if( pInstallDate == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate()
	{
		CIMDateTime ret;

		ret = (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	OperationalStatus
    ///Type: 		UnsignedInteger16Arr
//	Required:		false
//	Propagated:	false
    //Description:	Indicates the current status(es) of the element. Various operational status are defined. Many of the enumeration's values are self- explanatory. Most of the status values are defined in ManagedSystemElement. Note that the ""Stressed"", ""Predictive Failure"", ""Supporting Entity In Error"" and ""In Service"" values, are all considered to be operational states of not only the subject element, but also of its supporting or contained (dependent) ManagedSystemElement objects.

	@Override
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) 
		throws IllegalArgumentException
	{
		if( pOperationalStatus == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		UnsignedInteger16[] ret;

		ret = (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	StatusDescriptions
    ///Type: 		StringArr
//	Required:		false
//	Propagated:	false
    //Description:	Strings describing the various OperationalStatus array values. This array shall have the same cardinality as the OperationalStatus array. OperationalStatusarray values with insufficient information or that are not represented in the Values property defined in this class may provide a string entry of ""Unknown"" in the corresponding entry of this array.

	@Override
	public void setStatusDescriptions( String[] pStatusDescriptions ) 
		throws IllegalArgumentException
	{
		if( pStatusDescriptions == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions()
	{
		String[] ret;

		ret = (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	Status
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	A string indicating the current status of the object. Various operational and non- operational statuses can be defined. The values of this property are ""OK"", ""Error"", ""Degraded"", ""Unknown"", ""Pred Fail"", ""Starting"", ""Stopping"", ""Service"", ""Stressed"", ""NonRecover"", ""No Contact"", ""Lost Comm"".  Some values are defined in ManagedSystemElement.

	@Override
	public void setStatus( String pStatus ) 
		throws IllegalArgumentException
	{
		if( pStatus == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_STATUS);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	HealthState
    ///Type: 		UnsignedInteger16
//	Required:		false
//	Propagated:	false
    //Description:	Indicates the current health of the element. This attribute expresses the health of the element but not necessarily that of its subcomponents. The possible values are 0 to 30, where 5 means ""OK"", 10 means ""Degraded/Warning"", 20 means ""Major Failure""(the element is non-functional and recovery might not be possible), and 25 means ""Critical Failure"" (the element is non-functional and recovery might not be possible).

	@Override
	public void setHealthState( UnsignedInteger16 pHealthState ) 
		throws IllegalArgumentException
	{
		if( pHealthState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState()
	{
		UnsignedInteger16 ret;

		ret = (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	InstanceID
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	Part of the scoped identity for a RegisteredExtent that indentifies a persisted value. That value emulates a ManagedSystemElement.Name or ManagedSystemElement.Name that uniquely identifies this object within a particular system and classname.

	@Override
	public void setInstanceID( String pInstanceID ) 
		throws IllegalArgumentException
	{
		if( pInstanceID == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
		return ret;
	}	
///////////////////////////////////////////////
    //Property: 	Caption
    ///Type: 		String
//	Required:		false
//	Propagated:	false
    //Description:	The Caption property is a short textual description (one- line string) of the object.

	@Override
	public void setCaption( String pCaption ) 
		throws IllegalArgumentException
	{
		if( pCaption == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption()
	{
		String ret;

		ret = (String)mCimInstance.getPropertyValue(CPN_CAPTION);
		return ret;
	}	


//Method(s):
    /**
     * Method:	initialize
     * 
     */
    public void initialize(	ProviderHandle pHandle ) 
    				throws WBEMException
    {
    }

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * for instances whose values arrive as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
	    
	    // Only the Boolean, uint16, uint16 array, datetime and string array properties are rebuilt
	    // here. String properties already have the type the getters cast to, so they are carried
	    // over unchanged from pInstance. A value that fails to parse becomes null rather than an
	    // error, so a bad field never stops construction.
	    CIMProperty<?>[] propList = {
	            new CIMProperty<Boolean>(CPN_GATHERSTATISTICALDATA, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_GATHERSTATISTICALDATA)),
	            new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
	            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
	            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
	            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
	            new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
	            new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
	            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
	    
	    };
	    // deriveInstance keeps the original object path. The key properties on the path are
	    // rebuilt separately below.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // The key values are read from pInstance, not tempInst. This gives the same result because
	    // none of the key properties are among the converted ones. The order of these four entries
	    // matches mKeys.
	    CIMProperty<?>[] keyProps = {
	            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
	            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
	            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
	            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
	        };
	    CIMObjectPath op = pInstance.getObjectPath();
	    // Every part of the original path is kept except its keys, which are replaced by the
	    // String-typed key properties built above.
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
	    
	    // The converted properties and the rebuilt path are stored together in one call, so the
	    // instance never holds only one of the two.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	    
	}

	/**
     * Reads a Boolean property, parsing it from a string if needed.
     * 
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        // If the property is absent, the result is null. If a value is present but is neither a
        // Boolean nor a String, the cast fails, the stack trace is printed, and null is returned.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Boolean(String) yields true only for "true" in any letter case; "yes", "1" or
                    // a misspelling all yield false. A property that is present but has a null
                    // value yields null here.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a String property.
     * 
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A non-String value fails this cast and is returned as null after printing the
                // stack trace. An absent property also gives null.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Reads an UnsignedInteger16 property, parsing it from a string if needed.
     * 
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
                    // UnsignedInteger16 only holds 0 to 65535. A string such as "70000", "-1" or
                    // "2.0" throws, and the result stays null. A present property whose value is
                    // null takes this branch too and also ends as null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Reads a CIMDateTimeAbsolute property, parsing it from a string if needed.
     * 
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
                    // The string must be in the CIM datetime format that CIMDateTimeAbsolute
                    // parses. Any other text leaves the result null. The field types above are
                    // CIMDateTime, of which this is the absolute subtype, so the value can be
                    // passed to those properties directly.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads an UnsignedInteger16 array property, parsing it from a string
     * array or a single string if needed.
     * 
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Three forms are accepted: a typed array, a String array converted element by
            // element, or a single String wrapped in a one-element array. For example, "2" becomes
            // an array of one value, 2.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // If any element fails to parse, the result is null. For example,
                            // {"2","x","5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Any value that is not a String array lands here, including a null value,
                        // which gives null.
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


//SMIS2-Methods:
@Override
public UnsignedInteger32  startService()
			throws WBEMException
{
    try{
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;

        Object obj = null;

            // No input arguments are sent, and no output arguments are read back. The only result
            // is the method's return value.
            obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "StartService",
                inParams,
                outParams);

		// The return value must be an UnsignedInteger32. Any other type fails this cast and is
		// reported through the catch below.
		return (UnsignedInteger32)obj;
    } catch ( Throwable t ){
        // Every failure, including a ClassCastException on the result and a WBEMException from the
        // call, is replaced by CIM_ERR_FAILED. The original status and cause are not kept, so
        // callers cannot tell one failure from another.
        throw new WBEMException( WBEMException.CIM_ERR_FAILED );
    }
}

@Override
public UnsignedInteger32  stopService()
			throws WBEMException
{
    try{
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;

        Object obj = null;

            // Same pattern as startService: no arguments in either direction, and the return value
            // is cast to UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "StopService",
                inParams,
                outParams);

		return (UnsignedInteger32)obj;
    } catch ( Throwable t ){
        // As in startService, every failure becomes CIM_ERR_FAILED and the original cause is
        // dropped.
        throw new WBEMException( WBEMException.CIM_ERR_FAILED );
    }
}

@Override
public UnsignedInteger32  requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException
{
    try{
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        };
        CIMArgument<?>[] outParams = null;

        Object obj = null;

            obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "RequestStateChange",
                inParams,
                outParams);

		// As with startService, a return value of any other type fails this cast and becomes
		// CIM_ERR_FAILED below.
		return (UnsignedInteger32)obj;
    } catch ( Throwable t ){
        throw new WBEMException( WBEMException.CIM_ERR_FAILED );
    }
}


}
