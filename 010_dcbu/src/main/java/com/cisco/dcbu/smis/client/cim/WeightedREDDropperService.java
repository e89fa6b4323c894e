/*
 * Wraps one CIM instance together with the WBEM client it came from, and gives typed read and
 * write access to its named properties plus three server-side method calls. The constructor runs
 * first and picks how the instance is stored. For a client whose string form names WS-Man,
 * typeConversion rebuilds the instance so that text values become the CIM types the getters cast
 * to. Otherwise the instance is kept as delivered. Getters read the inherited mCimInstance field;
 * setters go through the inherited setPropertyValue. startService, stopService and
 * requestStateChange send an invokeMethod request through mWBEMClient to the stored instance's
 * object path.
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

public class WeightedREDDropperService extends CIMBase implements CIM_WeightedREDDropperService
{
	private static final String  mClassVersion = "2.7.0";

	/**
	 * Key property names, in the same order as the four key properties that typeConversion puts
	 * into the rebuilt object path.
	 */
	private static final String mKeys[] = {
	"SystemCreationClassName", 
	"SystemName", 
	"CreationClassName", 
	"Name", 
	};

	// Property Constants
	private static final String CPN_DROPMETRIC = "DropMetric";
	/**
	 * Each name is matched exactly against the instance's properties, so changing one changes what
	 * both the accessors and typeConversion read; a name the instance lacks makes the getter
	 * return null.
	 */
	private static final String CPN_OTHERDROPMETRIC = "OtherDropMetric";
	private static final String CPN_WEIGHT = "Weight";
	private static final String CPN_DROPPERTYPE = "DropperType";
	private static final String CPN_OTHERDROPPERTYPE = "OtherDropperType";
	private static final String CPN_ALWAYSDROP = "AlwaysDrop";
	private static final String CPN_DROPFROM = "DropFrom";
	private static final String CPN_DROPSTARTMETRIC = "DropStartMetric";
	private static final String CPN_DROPMAINTAINMETRIC = "DropMaintainMetric";
	private static final String CPN_ENABLED = "Enabled";
	/**
	 * These four key names repeat the entries of mKeys. typeConversion builds the object path from
	 * these constants, not from mKeys, so the two lists must be kept in step by hand.
	 */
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

	/** Constructor */
	public WeightedREDDropperService (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the client and the raw instance first; the branch below then
		// decides which instance object is actually stored.
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients need the property values converted to their CIM types
		if( ((Object)pWBEMClient).toString().contains( "WSManClient" ) )
		{
			// The converted instance replaces pCIMInstance, so values that arrived as text, such
			// as "3" for DropMetric, are held as UnsignedInteger16 and the getter casts succeed.
			typeConversion( pCIMInstance);
		}
		else
		{
			// For other clients the values are kept with the Java types the client delivered, and
			// each getter's cast relies on those types.
			setCIMInstance( pCIMInstance);
		}
	}

	// CIM_Base Implementation
	/** @return 2.7.0 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/** @return The key property names
	 * @see mKeys
	 */
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself, not a copy, so a caller that writes into it
		// changes the key list seen by every instance.
		return mKeys;
	}


    /** Set the value for the <tt>DropMetric</tt> property. */
    public void setDropMetric( UnsignedInteger16 pDropMetric )
        throws IllegalArgumentException
    {
        // Every setter here rejects null with an IllegalArgumentException that has no message, so
        // a property can't be cleared to null through these methods. Each setter passes its value
        // on with a fixed CIM type, UINT16 for this one.
        if( pDropMetric == null )
        {
            throw new IllegalArgumentException();
        }
        // The CIM type chosen here and the cast in the matching getter must name the same type;
        // changing only one of them would make a later read fail its cast.
        setPropertyValue( CPN_DROPMETRIC, CIMDataType.UINT16_T, pDropMetric );
    }

    /** Get the value for the <tt>DropMetric</tt> property. */
    public UnsignedInteger16 getDropMetric()
    {
        // Returns null when the instance has no such property or its value is null. If the value
        // were still a String, which typeConversion prevents for WS-Man clients, this cast would
        // throw ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DROPMETRIC );
    }

    /** Set the value for the <tt>OtherDropMetric</tt> property. */
    public void setOtherDropMetric( String pOtherDropMetric )
        throws IllegalArgumentException
    {
        if( pOtherDropMetric == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERDROPMETRIC, CIMDataType.STRING_T, pOtherDropMetric );
    }

    /** Get the value for the <tt>OtherDropMetric</tt> property. */
    public String getOtherDropMetric()
    {
        // This property is not in typeConversion's list, so the cast relies on the value already
        // being a String for every client.
        return (String)mCimInstance.getPropertyValue( CPN_OTHERDROPMETRIC );
    }

    /** Set the value for the <tt>Weight</tt> property. */
    public void setWeight( Float pWeight )
        throws IllegalArgumentException
    {
        if( pWeight == null )
        {
            throw new IllegalArgumentException();
        }
        // REAL32 is the CIM type paired with Java Float; getWeight and getFloatValue use the same
        // pairing.
        setPropertyValue( CPN_WEIGHT, CIMDataType.REAL32_T, pWeight );
    }

    /** Get the value for the <tt>Weight</tt> property. */
    public Float getWeight()
    {
        // For a WS-Man client a text value such as "0.25" has already been parsed to 0.25f by
        // getFloatValue. A value that failed to parse is stored as null and comes back here as
        // null.
        return (Float)mCimInstance.getPropertyValue( CPN_WEIGHT );
    }

    /** Set the value for the <tt>DropperType</tt> property. */
    public void setDropperType( UnsignedInteger16 pDropperType )
        throws IllegalArgumentException
    {
        if( pDropperType == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DROPPERTYPE, CIMDataType.UINT16_T, pDropperType );
    }

    /** Get the value for the <tt>DropperType</tt> property. */
    public UnsignedInteger16 getDropperType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DROPPERTYPE );
    }

    /** Set the value for the <tt>OtherDropperType</tt> property. */
    public void setOtherDropperType( String pOtherDropperType )
        throws IllegalArgumentException
    {
        if( pOtherDropperType == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERDROPPERTYPE, CIMDataType.STRING_T, pOtherDropperType );
    }

    /** Get the value for the <tt>OtherDropperType</tt> property. */
    public String getOtherDropperType()
    {
        return (String)mCimInstance.getPropertyValue( CPN_OTHERDROPPERTYPE );
    }

    /** Set the value for the <tt>AlwaysDrop</tt> property. */
    public void setAlwaysDrop( UnsignedInteger16 pAlwaysDrop )
        throws IllegalArgumentException
    {
        if( pAlwaysDrop == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ALWAYSDROP, CIMDataType.UINT16_T, pAlwaysDrop );
    }

    /** Get the value for the <tt>AlwaysDrop</tt> property. */
    public UnsignedInteger16 getAlwaysDrop()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ALWAYSDROP );
    }

    /** Set the value for the <tt>DropFrom</tt> property. */
    public void setDropFrom( UnsignedInteger16 pDropFrom )
        throws IllegalArgumentException
    {
        if( pDropFrom == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DROPFROM, CIMDataType.UINT16_T, pDropFrom );
    }

    /** Get the value for the <tt>DropFrom</tt> property. */
    public UnsignedInteger16 getDropFrom()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DROPFROM );
    }

    /** Set the value for the <tt>DropStartMetric</tt> property. */
    public void setDropStartMetric( UnsignedInteger16 pDropStartMetric )
        throws IllegalArgumentException
    {
        if( pDropStartMetric == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DROPSTARTMETRIC, CIMDataType.UINT16_T, pDropStartMetric );
    }

    /** Get the value for the <tt>DropStartMetric</tt> property. */
    public UnsignedInteger16 getDropStartMetric()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DROPSTARTMETRIC );
    }

    /** Set the value for the <tt>DropMaintainMetric</tt> property. */
    public void setDropMaintainMetric( UnsignedInteger16 pDropMaintainMetric )
        throws IllegalArgumentException
    {
        if( pDropMaintainMetric == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DROPMAINTAINMETRIC, CIMDataType.UINT16_T, pDropMaintainMetric );
    }

    /** Get the value for the <tt>DropMaintainMetric</tt> property. */
    public UnsignedInteger16 getDropMaintainMetric()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DROPMAINTAINMETRIC );
    }

    /** Set the value for the <tt>Enabled</tt> property. */
    public void setEnabled( Boolean pEnabled )
        throws IllegalArgumentException
    {
        if( pEnabled == null )
        {
            throw new IllegalArgumentException();
        }
        // Boolean values go in as BOOLEAN, the type getBooleanValue produces for WS-Man clients.
        setPropertyValue( CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled );
    }

    /** Get the value for the <tt>Enabled</tt> property. */
    public Boolean getEnabled()
    {
        return (Boolean)mCimInstance.getPropertyValue( CPN_ENABLED );
    }

    /** Set the value for the <tt>SystemCreationClassName</tt> property. */
    public void setSystemCreationClassName( String pSystemCreationClassName )
        throws IllegalArgumentException
    {
        if( pSystemCreationClassName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
    }

    /** Get the value for the <tt>SystemCreationClassName</tt> property. */
    public String getSystemCreationClassName()
    {
        // SystemCreationClassName is one of the four key properties, so under WS-Man its value is
        // also copied into the rebuilt object path.
        return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }

    /** Set the value for the <tt>SystemName</tt> property. */
    public void setSystemName( String pSystemName )
        throws IllegalArgumentException
    {
        if( pSystemName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
    }

    /** Get the value for the <tt>SystemName</tt> property. */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }

    /** Set the value for the <tt>CreationClassName</tt> property. */
    public void setCreationClassName( String pCreationClassName )
        throws IllegalArgumentException
    {
        if( pCreationClassName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }

    /** Get the value for the <tt>CreationClassName</tt> property. */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }

    /** Set the value for the <tt>Name</tt> property. */
    public void setName( String pName )
        throws IllegalArgumentException
    {
        if( pName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }

    /** Get the value for the <tt>Name</tt> property. */
    public String getName()
    {
        // Name is a key property. Under a WS-Man client, getStringValue supplies both this
        // property and the key in the object path that the three method calls use.
        return (String)mCimInstance.getPropertyValue( CPN_NAME );
    }

    /** Set the value for the <tt>PrimaryOwnerName</tt> property. */
    public void setPrimaryOwnerName( String pPrimaryOwnerName )
        throws IllegalArgumentException
    {
        if( pPrimaryOwnerName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
    }

    /** Get the value for the <tt>PrimaryOwnerName</tt> property. */
    public String getPrimaryOwnerName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
    }

    /** Set the value for the <tt>PrimaryOwnerContact</tt> property. */
    public void setPrimaryOwnerContact( String pPrimaryOwnerContact )
        throws IllegalArgumentException
    {
        if( pPrimaryOwnerContact == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
    }

    /** Get the value for the <tt>PrimaryOwnerContact</tt> property. */
    public String getPrimaryOwnerContact()
    {
        return (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
    }

    /** Set the value for the <tt>StartMode</tt> property. */
    public void setStartMode( String pStartMode )
        throws IllegalArgumentException
    {
        if( pStartMode == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
    }

    /** Get the value for the <tt>StartMode</tt> property. */
    public String getStartMode()
    {
        // StartMode is not converted by typeConversion, so like the other plain String properties
        // it is read exactly as delivered.
        return (String)mCimInstance.getPropertyValue( CPN_STARTMODE );
    }

    /** Set the value for the <tt>Started</tt> property. */
    public void setStarted( Boolean pStarted )
        throws IllegalArgumentException
    {
        if( pStarted == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
    }

    /** Get the value for the <tt>Started</tt> property. */
    public Boolean getStarted()
    {
        return (Boolean)mCimInstance.getPropertyValue( CPN_STARTED );
    }

    /** Set the value for the <tt>EnabledState</tt> property. */
    public void setEnabledState( UnsignedInteger16 pEnabledState )
        throws IllegalArgumentException
    {
        if( pEnabledState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
    }

    /** Get the value for the <tt>EnabledState</tt> property. */
    public UnsignedInteger16 getEnabledState()
    {
        // EnabledState, RequestedState and EnabledDefault are all converted to UnsignedInteger16
        // by typeConversion when the client is WS-Man.
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }

    /** Set the value for the <tt>OtherEnabledState</tt> property. */
    public void setOtherEnabledState( String pOtherEnabledState )
        throws IllegalArgumentException
    {
        if( pOtherEnabledState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
    }

    /** Get the value for the <tt>OtherEnabledState</tt> property. */
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }

    /** Set the value for the <tt>RequestedState</tt> property. */
    public void setRequestedState( UnsignedInteger16 pRequestedState )
        throws IllegalArgumentException
    {
        if( pRequestedState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
    }

    /** Get the value for the <tt>RequestedState</tt> property. */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }

    /** Set the value for the <tt>EnabledDefault</tt> property. */
    public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
        throws IllegalArgumentException
    {
        if( pEnabledDefault == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
    }

    /** Get the value for the <tt>EnabledDefault</tt> property. */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }

    /** Set the value for the <tt>TimeOfLastStateChange</tt> property. */
    public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
        throws IllegalArgumentException
    {
        if( pTimeOfLastStateChange == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }

    /** Get the value for the <tt>TimeOfLastStateChange</tt> property. */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The declared type is CIMDateTime. typeConversion stores a CIMDateTimeAbsolute, which is
        // a subclass, so the cast holds for converted values and also for an interval delivered by
        // a non-WS-Man client.
        return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }

    /** Set the value for the <tt>InstallDate</tt> property. */
    public void setInstallDate( CIMDateTime pInstallDate )
        throws IllegalArgumentException
    {
        if( pInstallDate == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
    }

    /** Get the value for the <tt>InstallDate</tt> property. */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }

    /** Set the value for the <tt>OperationalStatus</tt> property. */
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
        throws IllegalArgumentException
    {
        if( pOperationalStatus == null )
        {
            throw new IllegalArgumentException();
        }
        // Only a null array is rejected. An empty array or an array holding null elements is
        // passed on unchecked.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }

    /** Get the value for the <tt>OperationalStatus</tt> property. */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Under a WS-Man client a single text value such as "2" was turned into the one-element
        // array {2}, so callers can always expect an array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }

    /** Set the value for the <tt>StatusDescriptions</tt> property. */
    public void setStatusDescriptions( String[] pStatusDescriptions )
        throws IllegalArgumentException
    {
        if( pStatusDescriptions == null )
        {
            throw new IllegalArgumentException();
        }
        // String arrays need no parsing; under WS-Man getStringArrValue from the base class
        // supplies this value.
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }

    /** Get the value for the <tt>StatusDescriptions</tt> property. */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }

    /** Set the value for the <tt>Status</tt> property. */
    public void setStatus( String pStatus )
        throws IllegalArgumentException
    {
        if( pStatus == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
    }

    /** Get the value for the <tt>Status</tt> property. */
    public String getStatus()
    {
        // Status is read with no conversion for any client.
        return (String)mCimInstance.getPropertyValue( CPN_STATUS );
    }

    /** Set the value for the <tt>HealthState</tt> property. */
    public void setHealthState( UnsignedInteger16 pHealthState )
        throws IllegalArgumentException
    {
        if( pHealthState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
    }

    /** Get the value for the <tt>HealthState</tt> property. */
    public UnsignedInteger16 getHealthState()
    {
        // HealthState is converted to UnsignedInteger16 for WS-Man clients, like the other UINT16
        // scalars.
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }

    /** Set the value for the <tt>InstanceID</tt> property. */
    public void setInstanceID( String pInstanceID )
        throws IllegalArgumentException
    {
        if( pInstanceID == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    /** Get the value for the <tt>InstanceID</tt> property. */
    public String getInstanceID()
    {
        // InstanceID is not in typeConversion's list, so it is read as delivered.
        return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    /** Set the value for the <tt>Caption</tt> property. */
    public void setCaption( String pCaption )
        throws IllegalArgumentException
    {
        if( pCaption == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    /** Get the value for the <tt>Caption</tt> property. */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    /** Set the value for the <tt>Description</tt> property. */
    public void setDescription( String pDescription )
        throws IllegalArgumentException
    {
        if( pDescription == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    /** Get the value for the <tt>Description</tt> property. */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    /** Set the value for the <tt>ElementName</tt> property. */
    public void setElementName( String pElementName )
        throws IllegalArgumentException
    {
        if( pElementName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    /** Get the value for the <tt>ElementName</tt> property. */
    public String getElementName()
    {
        // ElementName, like Caption and Description, is read as a plain String with no conversion
        // for any client.
        return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }


	/**
	 * Has no body: it accepts any handle, including null, and never throws.
	 */
	public void initialize( ProviderHandle pProviderHandle ) throws WBEMException
	{
	}


	/**
	 * Runs in two steps. It first derives an instance whose listed properties hold values parsed
	 * from text. It then rebuilds the object path so its four keys carry the String values read
	 * from pCIMInstance. Each helper it calls catches its own failures and returns null, so one
	 * bad value leaves that property null but never stops the conversion.
	 */
	private void typeConversion( CIMInstance pCIMInstance )
	{
		CIMProperty<?> tempPropArr[];
		// Only properties whose CIM type is not a plain string are listed here. String properties
		// such as Caption or OtherDropMetric are carried through as they were received.
		tempPropArr = new CIMProperty<?>[]{
			new CIMProperty( CPN_DROPMETRIC , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_DROPMETRIC ) ),
			new CIMProperty( CPN_WEIGHT , CIMDataType.REAL32_T , getFloatValue( pCIMInstance, CPN_WEIGHT ) ),
			new CIMProperty( CPN_DROPPERTYPE , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_DROPPERTYPE ) ),
			new CIMProperty( CPN_ALWAYSDROP , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_ALWAYSDROP ) ),
			new CIMProperty( CPN_DROPFROM , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_DROPFROM ) ),
			new CIMProperty( CPN_DROPSTARTMETRIC , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_DROPSTARTMETRIC ) ),
			new CIMProperty( CPN_DROPMAINTAINMETRIC , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_DROPMAINTAINMETRIC ) ),
			new CIMProperty( CPN_ENABLED , CIMDataType.BOOLEAN_T , getBooleanValue( pCIMInstance, CPN_ENABLED ) ),
			new CIMProperty( CPN_STARTED , CIMDataType.BOOLEAN_T , getBooleanValue( pCIMInstance, CPN_STARTED ) ),
			new CIMProperty( CPN_ENABLEDSTATE , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_ENABLEDSTATE ) ),
			new CIMProperty( CPN_REQUESTEDSTATE , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_REQUESTEDSTATE ) ),
			new CIMProperty( CPN_ENABLEDDEFAULT , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_ENABLEDDEFAULT ) ),
			new CIMProperty( CPN_TIMEOFLASTSTATECHANGE , CIMDataType.DATETIME_T , getCIMDateTimeAbsoluteValue( pCIMInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
			new CIMProperty( CPN_INSTALLDATE , CIMDataType.DATETIME_T , getCIMDateTimeAbsoluteValue( pCIMInstance, CPN_INSTALLDATE ) ),
			new CIMProperty( CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T , getUnsignedInteger16ArrValue( pCIMInstance, CPN_OPERATIONALSTATUS ) ),
			new CIMProperty( CPN_HEALTHSTATE , CIMDataType.UINT16_T , getUnsignedInteger16Value( pCIMInstance, CPN_HEALTHSTATE ) ),
			new CIMProperty( CPN_STATUSDESCRIPTIONS , CIMDataType.STRING_ARRAY_T , getStringArrValue( pCIMInstance, CPN_STATUSDESCRIPTIONS ) ),

		};
		// The typed properties are merged into a new instance derived from pCIMInstance.
		// pCIMInstance itself is not modified.
		CIMInstance tempCIMInstance = pCIMInstance.deriveInstance( tempPropArr );

// The key values come from pCIMInstance, and getStringValue gives null for any key that is absent
// or not a String.
CIMProperty<?>[] tempCIMPropertyArr = null;
		tempCIMPropertyArr = new CIMProperty<?>[]{
			new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME , CIMDataType.STRING_T , getStringValue( pCIMInstance, CPN_SYSTEMCREATIONCLASSNAME ) ),
			new CIMProperty( CPN_SYSTEMNAME , CIMDataType.STRING_T , getStringValue( pCIMInstance, CPN_SYSTEMNAME ) ),
			new CIMProperty( CPN_CREATIONCLASSNAME , CIMDataType.STRING_T , getStringValue( pCIMInstance, CPN_CREATIONCLASSNAME ) ),
			new CIMProperty( CPN_NAME , CIMDataType.STRING_T , getStringValue( pCIMInstance, CPN_NAME ) ),
		};
		CIMObjectPath tempCIMObjectPath = pCIMInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path; only the key properties are replaced by the list built above.
		CIMObjectPath newCIMObjectPath = new CIMObjectPath( tempCIMObjectPath.getScheme(), tempCIMObjectPath.getHost(), tempCIMObjectPath.getPort(), tempCIMObjectPath.getNamespace(), tempCIMObjectPath.getObjectName(), tempCIMPropertyArr, tempCIMObjectPath.getXmlSchemaName() );
		// The path is applied to tempCIMInstance, not to pCIMInstance. Starting again from
		// pCIMInstance would discard the converted property values from the first step.
		tempCIMInstance = tempCIMInstance.deriveInstance( newCIMObjectPath );
		// From here on, both the getters and the method calls use this rebuilt instance and its
		// new object path.
		setCIMInstance( tempCIMInstance );
	}


	/**
	 * Returns the value as is if it is already an UnsignedInteger16; otherwise it parses it as
	 * text. For example "5" gives 5. A missing property gives null. Text that cannot be parsed, or
	 * a value outside 0 to 65535 such as "65536", throws inside the try and also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pCIMInstance, String pPropertyName )
	{
		UnsignedInteger16 retVal = null;
		CIMProperty<?> tempCIMProperty = pCIMInstance.getProperty( pPropertyName );
		if( null != tempCIMProperty )
		{
			// A null value fails this instanceof test and takes the parsing branch.
			if( tempCIMProperty.getValue() instanceof UnsignedInteger16 )
			{
				retVal = ( UnsignedInteger16 )tempCIMProperty.getValue();
			}
			else
			{
				try
				{
					// A value that is neither an UnsignedInteger16 nor a String, such as an
					// Integer, fails this cast with ClassCastException. The catch below turns that
					// into null.
					String tempString = ( String )tempCIMProperty.getValue();
					retVal = new UnsignedInteger16( tempString );
				}
				catch( Throwable t )
				{
					// The failure is only printed; the method returns null and the conversion of
					// the remaining properties goes on.
					t.printStackTrace();
				}
			}
		}
		return retVal;
	}

	/**
	 * Works the same way for Float. Text goes through Float's String constructor, so "1e3" gives
	 * 1000.0 and "abc" gives null after the caught exception.
	 */
	private Float getFloatValue( CIMInstance pCIMInstance, String pPropertyName )
	{
		Float retVal = null;
		CIMProperty<?> tempCIMProperty = pCIMInstance.getProperty( pPropertyName );
		if( null != tempCIMProperty )
		{
			if( tempCIMProperty.getValue() instanceof Float )
			{
				retVal = ( Float )tempCIMProperty.getValue();
			}
			else
			{
				try
				{
					String tempString = ( String )tempCIMProperty.getValue();
					retVal = new Float( tempString );
				}
				catch( Throwable t )
				{
					t.printStackTrace();
				}
			}
		}
		return retVal;
	}

	/**
	 * An existing Boolean is returned unchanged; any other value is treated as text.
	 */
	private Boolean getBooleanValue( CIMInstance pCIMInstance, String pPropertyName )
	{
		Boolean retVal = null;
		CIMProperty<?> tempCIMProperty = pCIMInstance.getProperty( pPropertyName );
		if( null != tempCIMProperty )
		{
			if( tempCIMProperty.getValue() instanceof Boolean )
			{
				retVal = ( Boolean )tempCIMProperty.getValue();
			}
			else
			{
				try
				{
					String tempString = ( String )tempCIMProperty.getValue();
					// new Boolean(String) never throws. It gives TRUE only for "true" in any letter
					// case, so "yes" and "1" give FALSE rather than null, and a null value gives
					// null. Only a value that is not a String fails the cast and yields null.
					retVal = (null == tempString) ? null : new Boolean( tempString );
				}
				catch( Throwable t )
				{
					t.printStackTrace();
				}
			}
		}
		return retVal;
	}

	/**
	 * Applies no parsing at all: a String is returned unchanged, a missing property gives null,
	 * and any other value type fails the cast and gives null.
	 */
	private String getStringValue( CIMInstance pCIMInstance, String pPropertyName )
	{
		String retVal = null;
		CIMProperty<?> tempCIMProperty = pCIMInstance.getProperty( pPropertyName );
		if( null != tempCIMProperty )
		{
			try
			{
				retVal = ( String )tempCIMProperty.getValue();
			}
			catch( Throwable t )
			{
				t.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * An existing CIMDateTimeAbsolute is returned unchanged. A String is parsed with the CIM
	 * datetime text format, and text in any form that constructor rejects gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pCIMInstance, String pPropertyName )
	{
		CIMDateTimeAbsolute retVal = null;
		CIMProperty<?> tempCIMProperty = pCIMInstance.getProperty( pPropertyName );
		if( null != tempCIMProperty )
		{
			if( tempCIMProperty.getValue() instanceof CIMDateTimeAbsolute )
			{
				retVal = ( CIMDateTimeAbsolute )tempCIMProperty.getValue();
			}
			else
			{
				try
				{
					String tempString = ( String )tempCIMProperty.getValue();
					retVal = new CIMDateTimeAbsolute( tempString );
				}
				catch( Throwable t )
				{
					t.printStackTrace();
				}
			}
		}
		return retVal;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16 array, a String array, or a single String. It
	 * returns an UnsignedInteger16 array in every successful case and null otherwise.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pCIMInstance, String pPropertyName )
	{
		UnsignedInteger16[] retVal = null;
		CIMProperty<?> tempCIMProperty = pCIMInstance.getProperty( pPropertyName );
		if( null != tempCIMProperty )
		{
			// An array that is already typed is returned as the same array object, without
			// copying.
			if( tempCIMProperty.getValue() instanceof UnsignedInteger16[] )
			{
				retVal = ( UnsignedInteger16[] )tempCIMProperty.getValue();
			}
			else
			{
				try
				{
					// A String array is converted element by element. If one element fails to
					// parse, the exception is caught and the result is null. For example,
					// {"2","x","5"} gives null.
					if( tempCIMProperty.getValue() instanceof String[] )
					{
						String[] tempStringArr = ( String[] )tempCIMProperty.getValue();
						if( tempStringArr != null )
						{
							retVal = new UnsignedInteger16[ tempStringArr.length ];
							for( int ndx=0; ndx < retVal.length; ndx++ )
							{
								retVal[ndx] = new UnsignedInteger16( tempStringArr[ndx] );
							}
						}
					}
					else
					{
						// A single String becomes a one-element array, so "2" gives {2}.
						String tempString = ( String )tempCIMProperty.getValue();
						retVal = new UnsignedInteger16[1];
						retVal[0] = new UnsignedInteger16( tempString );
					}
				}
				catch( Throwable t )
				{
					t.printStackTrace();
					// Clears the partly filled array that the loop may have left behind, so a
					// failed parse never returns an array with null holes.
					retVal = null;
				}
			}
		}
		return retVal;
	}
	
	 /**
	  * Calls the server's StartService method on the instance's current object path, with no input
	  * arguments. It returns the server's UnsignedInteger32 result.
	  */
	 public UnsignedInteger32 startService() throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] tempCIMArgumentInArr = null;
			CIMArgument<?>[] tempCIMArgumentOutArr = null;
			Object obj = null;
			// Both argument arrays are null, so no input parameters are sent and no output
			// parameters are collected.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StartService", tempCIMArgumentInArr, tempCIMArgumentOutArr );

			// If the server returns another type, this cast throws ClassCastException, which the
			// catch below turns into a WBEMException.
			return ( UnsignedInteger32 )obj;
		}
		catch( Throwable t )
		{
			// Any failure, including a WBEMException from the server, is replaced by a new
			// WBEMException with CIM_ERR_FAILED. The original error code and message do not reach
			// the caller.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
    /**
     * Mirrors startService exactly, except that the server method called is StopService.
     */
    public UnsignedInteger32 stopService() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] tempCIMArgumentInArr = null;
			CIMArgument<?>[] tempCIMArgumentOutArr = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StopService", tempCIMArgumentInArr, tempCIMArgumentOutArr );

			return ( UnsignedInteger32 )obj;
		}
		catch( Throwable t )
		{
			// As in startService, every failure is reported only as CIM_ERR_FAILED.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
    /**
     * Sends RequestedState and TimeoutPeriod as named input arguments to the server's
     * RequestStateChange method on the current object path, and returns the server's
     * UnsignedInteger32 result.
     */
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod )
	throws WBEMException 
	{
		try
		{
			// Each argument carries its CIM type explicitly, UINT16 and DATETIME, matching the
			// typed Java values passed in.
			CIMArgument<?>[] tempCIMArgumentInArr = new CIMArgument<?>[]{
				new CIMArgument<UnsignedInteger16>( "RequestedState", CIMDataType.UINT16_T, pRequestedState ),
				new CIMArgument<CIMDateTime>( "TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod ),
			};
			CIMArgument<?>[] tempCIMArgumentOutArr = null;
			Object obj = null;

			// The output argument array is null, so no output parameters returned by the server
			// are collected.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", tempCIMArgumentInArr,tempCIMArgumentOutArr);

			return ( UnsignedInteger32 )obj;		
		}
		catch( Throwable t )
		{
			// Every failure, including one raised while building the arguments, is reported only
			// as CIM_ERR_FAILED.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}


}
