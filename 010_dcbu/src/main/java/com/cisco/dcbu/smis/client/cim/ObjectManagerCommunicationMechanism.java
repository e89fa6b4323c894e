/*
 * Wraps a CIM instance that describes how an object manager communicates, with typed get and set
 * access to its properties and a call that asks the server to change its state. The constructor
 * takes one of two paths, chosen by the client's string form. If that text contains "WSManClient",
 * the instance goes through typeConversion, which uses the private get...Value helpers to rebuild
 * typed properties and string key values. Any other client's instance is stored as given. Every
 * getter reads the instance the base class holds as mCimInstance and casts the value. Every setter
 * rejects null and writes through setPropertyValue. requestStateChange invokes a method on that
 * stored instance's object path.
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

/**
 * Class ObjectManagerCommunicationMechanism
 *
 * Represents a communication mechanism supported by a CIM Object Manager.
 */
public class ObjectManagerCommunicationMechanism extends CIMBase implements CIM_ObjectManagerCommunicationMechanism {

    /**
     * Returned unchanged by getClassVersion. It is fixed text and is never read from the server.
     */
    private static final String mClassVersion = "2.13.0";
    /**
     * Key property names reported by getKeyPropertyNames. typeConversion rebuilds the object path
     * keys for these same four names in the same order, so a change here needs the matching change
     * there.
     */
    private static final String[] mKeys = {"SystemCreationClassName",
                                           "SystemName",
                                           "CreationClassName",
                                           "Name"};

    /**
     * Property names used by every lookup and write below. Lookups go by exact name, so a spelling
     * that differs from the server's gives the getter null and leaves the conversion helpers with
     * no property to convert.
     */
    private static final String CPN_COMMUNICATIONMECHANISM = "CommunicationMechanism";
	private static final String CPN_OTHERCOMMUNICATIONMECHANISMDESCRIPTION = "OtherCommunicationMechanismDescription";
    private static final String CPN_FUNCTIONALPROFILESSUPPORTED = "FunctionalProfilesSupported";
	private static final String CPN_FUNCTIONALPROFILEDESCRIPTIONS = "FunctionalProfileDescriptions";
	private static final String CPN_MULTIPLEOPERATIONSSUPPORTED = "MultipleOperationsSupported";
	private static final String CPN_AUTHENTICATIONMECHANISMSSUPPORTED = "AuthenticationMechanismsSupported";
	private static final String CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS = "AuthenticationMechanismDescriptions";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_ADVERTISETYPES = "AdvertiseTypes";
    private static final String CPN_ADVERTISETYPEDESCRIPTIONS = "AdvertiseTypeDescriptions";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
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
     * The base constructor runs first, then the client's toString text picks the path. A client
     * whose text contains "WSManClient" gets its instance rebuilt with typed values, because such
     * replies can carry numbers, flags and dates as strings. Any other client's instance is stored
     * unchanged, so its values reach the getters in whatever types that client produced.
     */
    public ObjectManagerCommunicationMechanism( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
        super( pWBEMClient, pCIMInstance );
        // This is a substring match on toString, so the choice depends only on the client's text
        // form, not on its Java type.
        if(pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion() {
        return( mClassVersion );
    }

    @Override
    public String[] getKeyPropertyNames() {
        return( mKeys );
    }

    @Override
    public void setCommunicationMechanism( UnsignedInteger16 pCommunicationMechanism ) throws IllegalArgumentException {
        // Each setter rejects null with IllegalArgumentException before writing, so no setter can
        // clear a property. The value goes to setPropertyValue together with the CIM type that the
        // matching getter later casts back to.
        if( pCommunicationMechanism == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_COMMUNICATIONMECHANISM, CIMDataType.UINT16_T, pCommunicationMechanism );
    }

    @Override
    public UnsignedInteger16 getCommunicationMechanism() {
        // Each getter reads the stored instance and casts the value. A property missing from the
        // instance gives null. A value of another Java type, such as a string that was not
        // converted, makes the cast throw ClassCastException.
        return((UnsignedInteger16) mCimInstance.getPropertyValue( CPN_COMMUNICATIONMECHANISM));
    }
    
    @Override
    public void setOtherCommunicationMechanismDescription( String pOtherCommunicationMechanismDescription ) throws IllegalArgumentException {
    	if( pOtherCommunicationMechanismDescription == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_OTHERCOMMUNICATIONMECHANISMDESCRIPTION, CIMDataType.STRING_T, pOtherCommunicationMechanismDescription );
    }
    
    @Override
    public String getOtherCommunicationMechanismDescription() {
    	return(( String ) mCimInstance.getPropertyValue( CPN_OTHERCOMMUNICATIONMECHANISMDESCRIPTION ));
    }

    @Override
    public void setFunctionalProfilesSupported( UnsignedInteger16[] pFunctionalProfilesSupported ) throws IllegalArgumentException {
        if( pFunctionalProfilesSupported == null ) throw( new IllegalArgumentException());
        // UINT16_ARRAY_T is passed so that the stored property keeps an array type matching the
        // UnsignedInteger16[] cast in the getter.
        setPropertyValue( CPN_FUNCTIONALPROFILESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pFunctionalProfilesSupported );
    }

    @Override
    public UnsignedInteger16[] getFunctionalProfilesSupported() {
        // On the WS-Management path this array came from getUnsignedInteger16ArrValue, so a reply
        // holding a single string has already become a one-element array here.
        return(( UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_FUNCTIONALPROFILESSUPPORTED ));
    }
    
    @Override
    public void setFunctionalProfileDescriptions( String[] pFunctionalProfileDescriptions ) throws IllegalArgumentException {
    	if( pFunctionalProfileDescriptions == null ) throw( new IllegalArgumentException());
    	setPropertyValue( CPN_FUNCTIONALPROFILEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pFunctionalProfileDescriptions );
    }
    
    @Override
    public String[] getFunctionalProfileDescriptions() {
    	// On the WS-Management path this value, like the other three description arrays, was
    	// rebuilt during construction through the base class's getStringArrValue.
    	return(( String[]) mCimInstance.getPropertyValue( CPN_FUNCTIONALPROFILEDESCRIPTIONS ));
    }
    
    @Override
    public void setMultipleOperationsSupported( Boolean pMultipleOperationsSupported ) throws IllegalArgumentException {
    	if( pMultipleOperationsSupported == null ) throw( new IllegalArgumentException());
    	setPropertyValue( CPN_MULTIPLEOPERATIONSSUPPORTED, CIMDataType.BOOLEAN_T, pMultipleOperationsSupported );
    }
    
    @Override
    public Boolean getMultipleOperationsSupported() {
    	// On the WS-Management path the value came from getBooleanValue. A reply of "TRUE" reads
    	// back as true, while a reply of "1" reads back as false.
    	return(( Boolean ) mCimInstance.getPropertyValue( CPN_MULTIPLEOPERATIONSSUPPORTED ));
    }
    
    @Override
    public void setAuthenticationMechanismsSupported( UnsignedInteger16[] pAuthenticationMechanismsSupported ) throws IllegalArgumentException {
    	if( pAuthenticationMechanismsSupported == null ) throw( new IllegalArgumentException());
    	setPropertyValue( CPN_AUTHENTICATIONMECHANISMSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pAuthenticationMechanismsSupported );
    }
    
    @Override
    public UnsignedInteger16[] getAuthenticationMechanismsSupported() {
    	// Rebuilt like FunctionalProfilesSupported: each string entry is parsed to
    	// UnsignedInteger16, so {"2","3"} reads back as [2, 3].
    	return(( UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_AUTHENTICATIONMECHANISMSSUPPORTED ));
    }
    
    @Override
    public void setAuthenticationMechanismDescriptions( String[] pAuthenticationMechanismDescriptions ) throws IllegalArgumentException {
    	if( pAuthenticationMechanismDescriptions == null ) throw( new IllegalArgumentException());
    	setPropertyValue( CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pAuthenticationMechanismDescriptions );
    }
    
    @Override
    public String[] getAuthenticationMechanismDescriptions() {
    	return(( String[]) mCimInstance.getPropertyValue( CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS ));
    }

    @Override
    public void setVersion( String pVersion ) throws IllegalArgumentException {
        if( pVersion == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_VERSION, CIMDataType.STRING_T, pVersion );
    }

    @Override
    public String getVersion() {
        return(( String ) mCimInstance.getPropertyValue( CPN_VERSION ));
    }

    @Override
    public void setAdvertiseTypes( UnsignedInteger16[] pAdvertiseTypes ) throws IllegalArgumentException {
        if( pAdvertiseTypes == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_ADVERTISETYPES, CIMDataType.UINT16_ARRAY_T, pAdvertiseTypes );
    }

    @Override
    public UnsignedInteger16[] getAdvertiseTypes() {
        return(( UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_ADVERTISETYPES ));
    }

    @Override
    public void setAdvertiseTypeDescriptions( String[] pAdvertiseTypeDescriptions ) throws IllegalArgumentException {
        if( pAdvertiseTypeDescriptions == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_ADVERTISETYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pAdvertiseTypeDescriptions );
    }

    @Override
    public String[] getAdvertiseTypeDescriptions() {
        return(( String[]) mCimInstance.getPropertyValue( CPN_ADVERTISETYPEDESCRIPTIONS ));
    }

    @Override
    public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException {
        if( pSystemCreationClassName == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
    }

    @Override
    public String getSystemCreationClassName() {
        // On the WS-Management path this value was read with getStringValue, and the same text was
        // copied into the object path keys.
        return(( String ) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME ));
    }

    @Override
    public void setSystemName( String pSystemName ) throws IllegalArgumentException {
        if( pSystemName == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
    }

    @Override
    public String getSystemName() {
        return(( String ) mCimInstance.getPropertyValue( CPN_SYSTEMNAME ));
    }

    @Override
    public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException {
        if( pCreationClassName == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }

    @Override
    public String getCreationClassName() {
        return(( String ) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME ));
    }

    @Override
    public void setName( String pName ) throws IllegalArgumentException {
        if( pName == null ) throw( new IllegalArgumentException());
        // Name is the last of the four key names. Together with the other three, it fills the keys
        // of the rebuilt object path in typeConversion.
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }

    @Override
    public String getName() {
        return(( String ) mCimInstance.getPropertyValue( CPN_NAME ));
    }
    
	@Override
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException {
        if( pEnabledState == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
        // After typeConversion, an EnabledState reply of "2" reads back as UnsignedInteger16 2.
        // With other clients it holds whatever type the client stored.
        return((UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE));
    }

    @Override
    public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException {
        if( pOtherEnabledState == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
    }

    @Override
    public String getOtherEnabledState() {
        return(( String ) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE ));
    }
    
	@Override
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException {
        if( pRequestedState == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
        // requestStateChange does not read this property. It sends the state value passed to it as
        // its own RequestedState argument.
        return(( UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE));
    }
    
	@Override
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException {
        if( pEnabledDefault == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return((UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT));
    }
    
	@Override
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException {
        if( pTimeOfLastStateChange == null ) throw( new IllegalArgumentException());
        // DATETIME_T is the one CIM datetime type, so both absolute and interval CIMDateTime
        // values pass through this setter.
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // After typeConversion this holds a CIMDateTimeAbsolute. The cast to CIMDateTime accepts
        // it because CIMDateTimeAbsolute is a subclass.
        return(( CIMDateTime ) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE ));
    }
    
	@Override
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException {
        if( pInstallDate == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
    }

    @Override
    public CIMDateTime getInstallDate() {
        return(( CIMDateTime ) mCimInstance.getPropertyValue( CPN_INSTALLDATE ));
    }
    
	@Override
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException {
        if( pOperationalStatus == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // Rebuilt through getUnsignedInteger16ArrValue on the WS-Management path. If any entry
        // failed to parse, the whole value is null here rather than a shorter array.
        return(( UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS ));
    }
    
	@Override
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException {
        if( pStatusDescriptions == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }

    @Override
    public String[] getStatusDescriptions() {
        return(( String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS ));
    }

    @Override
    public void setStatus( String pStatus ) throws IllegalArgumentException {
        if( pStatus == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
    }

    @Override
    public String getStatus() {
        return(( String ) mCimInstance.getPropertyValue( CPN_STATUS ));
    }
    
	@Override
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException {
        if( pHealthState == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        // Parsed like the other single UINT16 values, so a blank or non-numeric reply reads back
        // as null.
        return(( UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE));
    }
	
	@Override
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
        if( pInstanceID == null ) throw( new IllegalArgumentException());
        // InstanceID is not among the key names in mKeys, so it takes no part in the rebuilt
        // object path.
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    @Override
    public String getInstanceID() {
        return(( String ) mCimInstance.getPropertyValue( CPN_INSTANCEID ));
    }
    
	@Override
	public void setCaption( String pCaption ) throws IllegalArgumentException {
        if( pCaption == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    @Override
    public String getCaption() {
        return(( String ) mCimInstance.getPropertyValue( CPN_CAPTION ));
    }
	
	@Override
	public void setDescription( String pDescription ) throws IllegalArgumentException {
        if( pDescription == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    @Override
    public String getDescription() {
        return(( String ) mCimInstance.getPropertyValue( CPN_DESCRIPTION ));
    }
    
	@Override
	public void setElementName( String pElementName ) throws IllegalArgumentException {
        if( pElementName == null ) throw( new IllegalArgumentException());
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    @Override
    public String getElementName() {
        return(( String ) mCimInstance.getPropertyValue( CPN_ELEMENTNAME ));
    }
    
    /**
     * Does no setup. The state of this object comes only from the instance given to the
     * constructor.
     */
    public void initialize( ProviderHandle pHandle ) throws WBEMException {
    	return;
    }    

	/**
	 * A WS-Management reply can carry property values as plain strings. This rebuilds the instance
	 * with the numeric, boolean, datetime and string-array properties below in their CIM types, and
	 * rebuilds the object path keys as strings. Properties not listed here stay exactly as received,
	 * so the String getters see the raw values.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Sixteen typed properties, each built from the incoming instance through the helper for
		// its CIM type. A helper that finds no property, or cannot convert the value, yields null,
		// so the property is built with a null value of the stated type and construction does not
		// stop.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONMECHANISM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONMECHANISM)),
			new CIMProperty<UnsignedInteger16[]>(CPN_FUNCTIONALPROFILESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_FUNCTIONALPROFILESSUPPORTED)),
			new CIMProperty<Boolean>(CPN_MULTIPLEOPERATIONSSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MULTIPLEOPERATIONSSUPPORTED)),
			new CIMProperty<UnsignedInteger16[]>(CPN_AUTHENTICATIONMECHANISMSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AUTHENTICATIONMECHANISMSSUPPORTED)),
			new CIMProperty<UnsignedInteger16[]>(CPN_ADVERTISETYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADVERTISETYPES)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_FUNCTIONALPROFILEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FUNCTIONALPROFILEDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_ADVERTISETYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ADVERTISETYPEDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// Derive the new instance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read from the original pInstance, not from tempInst, and each is kept as
		// a string. A key the instance lacks, or one not held as a String, gives a null key value.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};

		// Every part of the original path except its keys is carried over, so the rebuilt path
		// still names the same host, port, namespace and class.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied after the properties and on tempInst, so the stored instance has
		// both the typed properties and the rebuilt keys. pInstance itself is not changed, because
		// each derive call returns a new instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as is when it already is an UnsignedInteger16, and otherwise treats it as
	 * text and parses it. "2" gives 2. "70000" (above the 65535 limit), "abc", or a non-string
	 * value that fails the cast each print a stack trace and give null. A missing property also
	 * gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// The property is a string, so we need to convert to UnsignedInteger16.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}

	/**
	 * Accepts three shapes of value. An UnsignedInteger16[] is returned as is. A String[] is
	 * parsed element by element. Any other value is treated as one string and wrapped in a
	 * one-element array. For example, {"2","5"} gives [2, 5] and "3" gives [3].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// The property is a string array, so we need to convert to UnsignedInteger16[].
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
		
						if (strValueArr != null) {
							// The array is allocated before any element is parsed, which is why
							// the catch below resets the result to null. Without that reset, one
							// bad element, as in {"2","x"}, would leave a half-filled array.
							propertyValue = new UnsignedInteger16[strValueArr.length];
		
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// The property is a string, so we need to convert to UnsignedInteger16[].
						String strValue = (String)property.getValue();
						// Reached for any value that is neither array type, including a null
						// value, because null fails both instanceof tests.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) { th.printStackTrace(); propertyValue = null; }
			}
		}
				
		return propertyValue;
	}

	/**
	 * Returns a Boolean value as is. A string is converted as the inline comment describes. A
	 * value that is neither Boolean nor String fails the cast, prints a stack trace and gives
	 * null, as does a missing property.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// The property is a string, so we need to convert to Boolean.
					String strValue = (String)property.getValue();
					// new Boolean(String) gives true only for "true" in any letter case, and any
					// other text gives false. For example, "TRUE" gives true, while "1" and "yes"
					// give false. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}
	
	/**
	 * Used here only for the four object path keys. A String value is returned as is. Any other
	 * type fails the cast, prints a stack trace and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) { th.printStackTrace(); }
		}
		
		return propertyValue;				
	}

	/**
	 * Returns a CIMDateTimeAbsolute as is, and parses a string with the CIMDateTimeAbsolute
	 * constructor, which expects the CIM datetime text form. Three cases give null: a string it
	 * cannot parse, a value of another type such as an interval object (which fails the String
	 * cast), or a missing property.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
				
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					// The property is a string, so we need to convert to CIMDateTimeAbsolute.
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}

	/**
	 * Invokes the RequestStateChange method on the object path of the stored instance, passing the
	 * requested state and timeout as typed arguments. It returns the method's result cast to
	 * UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 requestStateChange (UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// Only RequestedState and TimeoutPeriod are sent. A null pTimeoutPeriod is still sent,
			// as an argument holding null.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Any failure here, whether thrown by the client or by the cast of the returned value,
			// is replaced below by a new WBEMException with CIM_ERR_FAILED. The caller therefore
			// sees neither the original error code nor its message.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) { throw new WBEMException(WBEMException.CIM_ERR_FAILED); }
	} // requestStateChange
}
