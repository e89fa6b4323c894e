/*
 * Wraps one CIM instance of a memory-mapped I/O range and exposes its properties as typed getters
 * and setters, plus a remote RequestStateChange call. The constructor decides which path the
 * instance takes. For a client whose toString text contains "WSManClient", typeConversion first
 * rebuilds the instance: it parses string-valued properties into their CIM types through the
 * private get helpers and rebuilds the object path with typed keys. An instance from any other
 * client is stored unchanged. Getters cast values read from the inherited mCimInstance, setters
 * reject null and hand name, CIM type and value to setPropertyValue, and requestStateChange
 * invokes the method through the inherited mWBEMClient.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every field here is a static constant. The instance, the client and the property plumbing all
 * come from CIMBase, and every accessor reads or writes through them.
 */
public class MemoryMappedIO extends CIMBase implements CIM_MemoryMappedIO
{
	// Class version.
	private static final String mClassVersion = "2.6.0";

	// Key property names.
	private static final String[] mKeys = new String[]
	{ "CSCreationClassName", "CSName", "CreationClassName", "StartingAddress" };

	// Constructor.
	public MemoryMappedIO( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		// A null client throws NullPointerException at the toString call below, if the base
		// constructor has not already failed on it.
		super( pWBEMClient, pCIMInstance );

		// Set CIMInstance.
		if ( pWBEMClient.toString().contains( "WSManClient" ) )
		{
			// Parses string-typed values into their CIM types and stores the derived instance
			// itself, so this branch needs no separate setCIMInstance call.
			typeConversion( pCIMInstance );
		}
		else
		{
			// Stored as received, so on this path a getter's cast works only if the client already
			// supplied values of the matching Java class, e.g. UnsignedInteger16 for EnabledState.
			setCIMInstance( pCIMInstance );
		}
	}

	//
	// CIM_Base overrides
	//
	/**
	 * From class Base:
	 * 
	 * Returns the class version.
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * From class Base:
	 * 
	 * @return Array of key property names.
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself, not a copy, so a caller that writes into it
		// changes the key names seen by every instance. The names and their order match the keys
		// that typeConversion places in the derived object path.
		return mKeys;
	}

	//
	// CIM_MemoryMappedIO overrides
	//
	// ///////////////////////////////////////////////////////////////////////
	// CSCreationClassName
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::CSCreationClassName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setCSCreationClassName( String pCSCreationClassName )
			throws IllegalArgumentException
	{
		// Every setter follows this pattern: null is refused with IllegalArgumentException before
		// setPropertyValue is reached, so no property can be set to null through these methods. An
		// empty string is accepted.
		if (pCSCreationClassName == null)
			throw new IllegalArgumentException();
		// Each setter pairs its value with the CIM type for that value's Java class: STRING_T with
		// String, UINT64_T with UnsignedInteger64, UINT16_T with UnsignedInteger16, BOOLEAN_T with
		// Boolean, DATETIME_T with CIMDateTime, and the array types with arrays.
		setPropertyValue( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
				pCSCreationClassName );
	}

	/**
	 * MemoryMappedIO::CSCreationClassName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getCSCreationClassName()
	{
        // Getters do no conversion; they cast whatever mCimInstance holds. A value of another Java
        // class throws ClassCastException, while a null value comes back as null.
        return (String) mCimInstance.getPropertyValue( CPN_CSCREATIONCLASSNAME );
	}

	// ///////////////////////////////////////////////////////////////////////
	// CSName
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::CSName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setCSName( String pCSName )
			throws IllegalArgumentException
	{
		if (pCSName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CSNAME, CIMDataType.STRING_T,
				pCSName );
	}

	/**
	 * MemoryMappedIO::CSName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getCSName()
	{
        return (String) mCimInstance.getPropertyValue( CPN_CSNAME );
	}

	// ///////////////////////////////////////////////////////////////////////
	// CreationClassName
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::CreationClassName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setCreationClassName( String pCreationClassName )
			throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName );
	}

	/**
	 * MemoryMappedIO::CreationClassName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getCreationClassName()
	{
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	// ///////////////////////////////////////////////////////////////////////
	// StartingAddress
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::StartingAddress<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setStartingAddress( UnsignedInteger64 pStartingAddress )
			throws IllegalArgumentException
	{
		if (pStartingAddress == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
				pStartingAddress );
	}

	/**
	 * MemoryMappedIO::StartingAddress<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger64 getStartingAddress()
	{
        // StartingAddress is both a plain property and the fourth key. On the WS-Man path
        // typeConversion builds both from the same parsed text, e.g. "4096" becomes
        // UnsignedInteger64 4096 in the property list and in the object path keys.
        return (UnsignedInteger64)mCimInstance
                .getPropertyValue( CPN_STARTINGADDRESS );
	}

	// ///////////////////////////////////////////////////////////////////////
	// EndingAddress
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::EndingAddress<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setEndingAddress( UnsignedInteger64 pEndingAddress )
			throws IllegalArgumentException
	{
		if (pEndingAddress == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ENDINGADDRESS, CIMDataType.UINT64_T,
				pEndingAddress );
	}

	/**
	 * MemoryMappedIO::EndingAddress<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger64 getEndingAddress()
	{
        return (UnsignedInteger64)mCimInstance
                .getPropertyValue( CPN_ENDINGADDRESS );
	}

	// ///////////////////////////////////////////////////////////////////////
	// MappedResource
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::MappedResource<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setMappedResource( UnsignedInteger16 pMappedResource )
			throws IllegalArgumentException
	{
		if (pMappedResource == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_MAPPEDRESOURCE, CIMDataType.UINT16_T,
				pMappedResource );
	}

	/**
	 * MemoryMappedIO::MappedResource<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16 getMappedResource()
	{
        return (UnsignedInteger16)mCimInstance
                .getPropertyValue( CPN_MAPPEDRESOURCE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// Shareable
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::Shareable<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setShareable( Boolean pShareable )
			throws IllegalArgumentException
	{
		// The parameter is a Boolean object, so the null check can apply; a primitive argument is
		// autoboxed and always passes it.
		if (pShareable == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_SHAREABLE, CIMDataType.BOOLEAN_T,
				pShareable );
	}

	/**
	 * MemoryMappedIO::Shareable<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public Boolean getShareable()
	{
        // On the WS-Man path this holds what getBooleanValue produced, so a string "yes" from the
        // server reads back here as false.
        return (Boolean) mCimInstance.getPropertyValue( CPN_SHAREABLE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// ImplementationInfo
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::ImplementationInfo<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setImplementationInfo( UnsignedInteger16 pImplementationInfo )
			throws IllegalArgumentException
	{
		if (pImplementationInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T,
				pImplementationInfo );
	}

	/**
	 * MemoryMappedIO::ImplementationInfo<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16 getImplementationInfo()
	{
        return (UnsignedInteger16)mCimInstance
                .getPropertyValue( CPN_IMPLEMENTATIONINFO );
	}

	// ///////////////////////////////////////////////////////////////////////
	// EnabledState
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::EnabledState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setEnabledState( UnsignedInteger16 pEnabledState )
			throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
				pEnabledState );
	}

	/**
	 * MemoryMappedIO::EnabledState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16 getEnabledState()
	{
        // On the WS-Man path the uint16 getters return what getUnsignedInteger16Value parsed. A
        // string that failed to parse was stored as null, so null here can mean an unparseable
        // value as well as a missing property.
        return (UnsignedInteger16)mCimInstance
                .getPropertyValue( CPN_ENABLEDSTATE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// OtherEnabledState
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::OtherEnabledState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setOtherEnabledState( String pOtherEnabledState )
			throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState );
	}

	/**
	 * MemoryMappedIO::OtherEnabledState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getOtherEnabledState()
	{
        // OtherEnabledState is in neither of typeConversion's lists, so on both paths it is
        // returned exactly as the client supplied it. A non-String value there would make this
        // cast throw.
        return (String)mCimInstance
                .getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// RequestedState
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::RequestedState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setRequestedState( UnsignedInteger16 pRequestedState )
			throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState );
	}

	/**
	 * MemoryMappedIO::RequestedState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16 getRequestedState()
	{
        return (UnsignedInteger16)mCimInstance
                .getPropertyValue( CPN_REQUESTEDSTATE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// EnabledDefault
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::EnabledDefault<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
			throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault );
	}

	/**
	 * MemoryMappedIO::EnabledDefault<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
        return (UnsignedInteger16)mCimInstance
                .getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	// ///////////////////////////////////////////////////////////////////////
	// TimeOfLastStateChange
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::TimeOfLastStateChange<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
			throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// Accepts any CIMDateTime, absolute or interval, while typeConversion only produces
		// CIMDateTimeAbsolute for this property. Either kind reads back through the getter's
		// CIMDateTime cast.
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange );
	}

	/**
	 * MemoryMappedIO::TimeOfLastStateChange<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
        return (CIMDateTime)mCimInstance
                .getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// InstallDate
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::InstallDate<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setInstallDate( CIMDateTime pInstallDate )
			throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T,
				pInstallDate );
	}

	/**
	 * MemoryMappedIO::InstallDate<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public CIMDateTime getInstallDate()
	{
        return (CIMDateTime)mCimInstance
                .getPropertyValue( CPN_INSTALLDATE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// Name
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::Name<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setName( String pName )
			throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T,
				pName );
	}

	/**
	 * MemoryMappedIO::Name<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getName()
	{
        // Name, like Caption, Description, ElementName, InstanceID and Status, stays out of
        // typeConversion, so it comes back exactly as delivered.
        return (String) mCimInstance.getPropertyValue( CPN_NAME );
	}

	// ///////////////////////////////////////////////////////////////////////
	// OperationalStatus
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::OperationalStatus<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
			throws IllegalArgumentException
	{
		// Only the array reference is checked; an empty array, or null elements inside it, are
		// passed on as they are.
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus );
	}

	/**
	 * MemoryMappedIO::OperationalStatus<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
        // On the WS-Man path this array comes from getUnsignedInteger16ArrValue, which returns
        // null rather than a partial array when any element fails to parse.
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	// ///////////////////////////////////////////////////////////////////////
	// StatusDescriptions
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::StatusDescriptions<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setStatusDescriptions( String[] pStatusDescriptions )
			throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions );
	}

	/**
	 * MemoryMappedIO::StatusDescriptions<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String[] getStatusDescriptions()
	{
        return (String[]) mCimInstance
                .getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	// ///////////////////////////////////////////////////////////////////////
	// Status
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::Status<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setStatus( String pStatus )
			throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T,
				pStatus );
	}

	/**
	 * MemoryMappedIO::Status<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getStatus()
	{
        return (String) mCimInstance.getPropertyValue( CPN_STATUS );
	}

	// ///////////////////////////////////////////////////////////////////////
	// HealthState
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::HealthState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setHealthState( UnsignedInteger16 pHealthState )
			throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T,
				pHealthState );
	}

	/**
	 * MemoryMappedIO::HealthState<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public UnsignedInteger16 getHealthState()
	{
        return (UnsignedInteger16)mCimInstance
                .getPropertyValue( CPN_HEALTHSTATE );
	}

	// ///////////////////////////////////////////////////////////////////////
	// InstanceID
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::InstanceID<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setInstanceID( String pInstanceID )
			throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T,
				pInstanceID );
	}

	/**
	 * MemoryMappedIO::InstanceID<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getInstanceID()
	{
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	// ///////////////////////////////////////////////////////////////////////
	// Caption
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::Caption<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setCaption( String pCaption )
			throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T,
				pCaption );
	}

	/**
	 * MemoryMappedIO::Caption<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getCaption()
	{
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	// ///////////////////////////////////////////////////////////////////////
	// Description
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::Description<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setDescription( String pDescription )
			throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T,
				pDescription );
	}

	/**
	 * MemoryMappedIO::Description<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getDescription()
	{
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	// ///////////////////////////////////////////////////////////////////////
	// ElementName
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * MemoryMappedIO::ElementName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public void setElementName( String pElementName )
			throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T,
				pElementName );
	}

	/**
	 * MemoryMappedIO::ElementName<br>
	 * Class version: 2.6.0<br>
	 */
	@Override
	public String getElementName()
	{
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	//
	// Methods
	//

	/**
	 * Provider initialization; does nothing.
	 */
	public void initialize( ProviderHandle pHandle )
			throws WBEMException
	{
	}

	//
	// Property names
	//
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	/**
	 * Every accessor and typeConversion look properties up by these exact strings, so each must
	 * spell the CIM property name as the server returns it. The first four names of this block are
	 * also written out as literals in mKeys.
	 */
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_MAPPEDRESOURCE = "MappedResource";
	private static final String CPN_SHAREABLE = "Shareable";
	private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Works in two derivations. First, the non-key properties that may arrive as strings are
	 * parsed by the get helpers and swapped into a temporary instance. Then the four keys are
	 * parsed the same way, a fresh object path is built from them, and the final instance is
	 * derived from that path and stored. Keys are parsed from the original pInstance, so their
	 * values do not depend on the first derivation. A property missing from pInstance, or failing
	 * to parse, becomes a property with a null value rather than an exception.
	 */
	private void typeConversion( CIMInstance pInstance )
	{
		// Convert any problematic typed properties prior to deriving the instance
		CIMProperty<?>[] propList = new CIMProperty<?>[]
		{
		      new CIMProperty<UnsignedInteger64>( CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
		      		getUnsignedInteger64Value( pInstance, CPN_STARTINGADDRESS ) ),
		      new CIMProperty<UnsignedInteger64>( CPN_ENDINGADDRESS, CIMDataType.UINT64_T,
		      		getUnsignedInteger64Value( pInstance, CPN_ENDINGADDRESS ) ),
		      new CIMProperty<UnsignedInteger16>( CPN_MAPPEDRESOURCE, CIMDataType.UINT16_T,
		      		getUnsignedInteger16Value( pInstance, CPN_MAPPEDRESOURCE ) ),
		      new CIMProperty<Boolean>(CPN_SHAREABLE, CIMDataType.BOOLEAN_T,
		      		getBooleanValue( pInstance, CPN_SHAREABLE ) ),
		      new CIMProperty<UnsignedInteger16>(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T,
		      		getUnsignedInteger16Value( pInstance, CPN_IMPLEMENTATIONINFO ) ),
		      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
		      		getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE ) ),
		      new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
		      		getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE ) ),
		      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
		      		getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT ) ),
		      new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
		      		getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
		      new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
		      		getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE ) ),
		      new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
		      		getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS ) ),
		      new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
		      		getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE ) ),
		      new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// Derive the temp instance with converted properties
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		// Convert any problematic typed key properties prior to deriving the instance
		propList = new CIMProperty<?>[]
				{
				      new CIMProperty<String>( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
				      		getStringValue( pInstance, CPN_CSCREATIONCLASSNAME ) ),
				      new CIMProperty<String>( CPN_CSNAME, CIMDataType.STRING_T,
					      		getStringValue( pInstance, CPN_CSNAME ) ),
					  new CIMProperty<String>( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						      		getStringValue( pInstance, CPN_CREATIONCLASSNAME ) ),
				      new CIMProperty<UnsignedInteger64>( CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
				      		getUnsignedInteger64Value( pInstance, CPN_STARTINGADDRESS ) )
				};

		// Establish new key properties
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the key list is replaced with the parsed values, in mKeys order.
		// Deriving from tempInst rather than pInstance keeps the properties converted in the first
		// step.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName() );

		// Derive final instance and set
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}

	//
	// Property 'get' helper methods -- these convert values that may arrive
	// as strings into the expected CIM types
	//

	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		// Starts as null so that a missing property, a null value and a failed cast all return
		// null.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );

	    if ( null != property )
	    {
		    try
		    {
			    // A value that is not a String, such as a UnsignedInteger64 key value, throws
			    // ClassCastException here; it is caught below and the method returns null.
			    propertyValue = (String)property.getValue();
		    }
		    catch ( Throwable th )
		    {
			    // A failure only prints a stack trace. The caller gets null, and typeConversion
			    // goes on with the remaining properties.
			    th.printStackTrace();
		    }
	    }
	    return propertyValue;
	}

	@SuppressWarnings ( "unchecked" )
	private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );

	    if ( null != property )
	    {
	    	// A value that is already of the target type is kept as is. Only other values go
	    	// through the string branch.
	    	if ( property.getValue() instanceof UnsignedInteger64 )
	   		{
	    		propertyValue = (UnsignedInteger64)property.getValue();
	    	}
	    	else
			{
			    try
			    {
				    // A non-String value, such as an UnsignedInteger32, throws ClassCastException
				    // here. A null value passes the cast as null and reaches the constructor.
				    String strValue = (String)property.getValue();
				    // Parses the text as a number, e.g. "4096" gives 4096. Non-numeric text, or a
				    // value outside the unsigned 64-bit range, throws.
				    propertyValue = new UnsignedInteger64( strValue );
			    }
			    catch ( Throwable th )
			    {
				    // The assignment in the try never happened, so propertyValue is still null
				    // when parsing fails; unlike the array helper, this one needs no reset.
				    th.printStackTrace();
			    }
			}
	    }
	    return propertyValue;
	}

	@SuppressWarnings ( "unchecked" )
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );

	    if ( null != property )
	    {
	    	// Same checks as the 64-bit helper, but the parsed value must fit in 16 unsigned bits.
	    	if ( property.getValue() instanceof UnsignedInteger16 )
	    	{
	    		propertyValue = (UnsignedInteger16)property.getValue();
	    	}
	    	else
			{
			    try
			    {
				    String strValue = (String)property.getValue();
				    // Range is 0 to 65535: "2" yields 2, while "70000" or "-1" throws, and the
				    // method returns null.
				    propertyValue = new UnsignedInteger16( strValue );
			    }
			    catch ( Throwable th )
			    {
				    th.printStackTrace();
			    }
			}
	    }
	    return propertyValue;
	}

	@SuppressWarnings ( "unchecked" )
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );

	    if ( null != property )
	    {
	    	if ( property.getValue() instanceof Boolean )
	    	{
	    		propertyValue = (Boolean)property.getValue();
	    	}
	    	else
			{
			    try
			    {
				    // Any other value type, e.g. an Integer 1, fails this cast, ends in the catch
				    // and gives a null result.
				    String strValue = (String)property.getValue();
				    // Boolean(String) gives true only for "true" in any letter case. So "TRUE"
				    // gives true, while "yes" or "1" give false. A null value gives null.
				    propertyValue = (null == strValue) ? null : new Boolean( strValue );
			    }
			    catch ( Throwable th )
			    {
				    th.printStackTrace();
			    }
		    }
	    }
	    return propertyValue;
	}

	@SuppressWarnings ( "unchecked" )
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );

	    if ( null != property )
	    {
	    	// Only absolute values are kept directly. A CIMDateTimeInterval is not an instance of
	    	// this class, so it reaches the String cast, fails there and yields null.
	    	if ( property.getValue() instanceof CIMDateTimeAbsolute )
	    	{
	    		propertyValue = (CIMDateTimeAbsolute)property.getValue();
	    	}
	    	else
			{
			    try
			    {
				    String strValue = (String)property.getValue();
				    // Parses CIM datetime text. Text not in the absolute form throws, and the
				    // caught failure leaves the result null.
				    propertyValue = new CIMDateTimeAbsolute( strValue );
			    }
			    catch ( Throwable th )
			    {
				    th.printStackTrace();
			    }
		    }
	    }
	    return propertyValue;
	}

	@SuppressWarnings ( "unchecked" )
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
	{
		// Inside the try this may be given a partly filled array, which is why the catch resets
		// it.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );

	    if ( null != property )
	    {
	    	// The test checks the array's runtime class, so an Object[] holding UnsignedInteger16
	    	// elements does not match. It then fails the String[] test and the String cast, and
	    	// ends as null.
	    	if ( property.getValue() instanceof UnsignedInteger16[] )
	    	{
	    		propertyValue = (UnsignedInteger16[])property.getValue();
	    	}
	    	else
			{
			    try
			    {
		    		// A String[] is parsed element by element. Any other value falls to the
		    		// single-string branch, where a non-String value makes the cast throw, so the
		    		// result is null.
		    		if ( property.getValue() instanceof String[] )
		    		{
				    	String[] strValueArr = (String[])property.getValue();
				    	if ( strValueArr != null )
				    	{
				    		// If an element fails to parse, the loop stops and the result is null; e.g.
				    		// {"2", "x", "5"} yields null.
				    		propertyValue = new UnsignedInteger16[strValueArr.length];
				    		for ( int ndx=0;ndx < propertyValue.length;ndx++ )
				    		{
				    			// An empty String[] skips this loop and yields an empty array, not
				    			// null.
				    			propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
				    		}
				    	}
		    		}
		    		else
		    		{
		    			String strValue = (String)property.getValue();
		    			// A lone string becomes a one-element array, e.g. "2" yields {2}. If it
		    			// fails to parse, the result is null.
		    			propertyValue = new UnsignedInteger16[1];
		    			propertyValue[0] = new UnsignedInteger16( strValue );
		    		}
			    }
			    catch ( Throwable th )
			    {
				    th.printStackTrace();
				    // Needed because propertyValue may already hold the array allocated above with
				    // only some slots filled. Resetting it keeps a half-parsed array from reaching
				    // typeConversion.
				    propertyValue = null;
			    }
		    }
	    }
	    return propertyValue;
	}

	//
	// CIMProvider 2.0 methods

	/**
	 * CIMProvider2 method RequestStateChange
	 */
	@Override
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
				CIMObjectPath pJob,
		        CIMDateTime pTimeoutPeriod )		
				throws WBEMException
	{
		// Sends RequestedState and TimeoutPeriod as input arguments to RequestStateChange on the
		// instance's object path. On the WS-Man path that path carries the typed keys built by
		// typeConversion.
		try
		{
	   		// Define method parameters
	   		CIMArgument<?>[] inParams = {
	   			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	   			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	   		};
	   		// Passed as null, so this method reads nothing from the call except its return value.
	   		CIMArgument<?>[] outParams = null;
	   		
	   		// Invoke the method on the server
	   		Object obj = null;
	   		obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );

	   		// A result of another class throws ClassCastException here, and the catch below turns
	   		// it into the same failure as a server error.
	   		return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// Every failure, whether a WBEMException from the server, a failed cast or a null
			// mCimInstance, is replaced by a new WBEMException with CIM_ERR_FAILED and no cause.
			// Callers therefore see the same code whatever went wrong.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
}
