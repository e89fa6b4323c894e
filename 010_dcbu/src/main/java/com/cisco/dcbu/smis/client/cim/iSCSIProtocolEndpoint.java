/*
 * Wraps one CIM instance that describes an iSCSI protocol endpoint and exposes its properties
 * through typed getters and setters, plus one remote method call. The constructor decides how the
 * instance is stored. When the client's toString mentions WSManClient, the instance first goes
 * through typeConversion, which rebuilds its numeric, date-time and array properties and its
 * object path with typed values. Any other instance is stored unchanged. Getters cast whatever
 * mCimInstance holds, and setters reject null and pass the value and its CIM data type to
 * setPropertyValue. requestStateChange calls RequestStateChange on the object path held by
 * mCimInstance, so it acts on whatever path the constructor stored.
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
 * Each getter casts the stored value to a fixed Java type. If an instance not from a WSManClient
 * holds, say, a String for Role, then getRole throws ClassCastException, because only WSManClient
 * instances are converted.
 */
public class iSCSIProtocolEndpoint
    extends CIMBase implements CIM_iSCSIProtocolEndpoint
{
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.11.0";
    /**
     * These are the same four properties that typeConversion reads as Strings to rebuild the
     * object path; the two lists must stay in step.
     */
    private static final String mKeys[] = {
        "Name",
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName"
    };

    /**
     * Property names used by the getters, setters and typeConversion helpers. typeConversion also
     * spells the same names as literals in its CIMProperty constructors, so renaming one constant
     * does not rename that literal.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_IDENTIFIER = "Identifier";
    private static final String CPN_ROLE = "Role";
    private static final String CPN_CONNECTIONTYPE = "ConnectionType";
    private static final String CPN_TARGETRELATIVEPORTNUMBER = "TargetRelativePortNumber";
    private static final String CPN_OTHERCONNECTIONTYPE = "OtherConnectionType";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_PROTOCOLTYPE = "ProtocolType";
    private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Both branches end in a call to setCIMInstance, so mCimInstance is set before any getter or
     * requestStateChange can run.
     */
    public iSCSIProtocolEndpoint(
        WBEMClient WBEMClient,
        CIMInstance cimInstance )
    {
        super( WBEMClient, cimInstance );
        /*
         * Instances from a WSManClient get their property values converted to CIM types here.
         */
        if( WBEMClient.toString().contains( "WSManClient" ) )
        {
            typeConversion( cimInstance );
        }
        else
        {
            // The instance is stored exactly as received, with no type checks, so its property
            // values keep whatever Java types the client produced.
            setCIMInstance( cimInstance );
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * The shared static array itself is returned, not a copy, so a caller that writes into it
     * changes the key names for every instance of this class.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Setters and Getters
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////


    public void setName( String pName )
        throws IllegalArgumentException
    {
        // Rejecting null here means a setter never clears a property; the value sent to
        // setPropertyValue is always a non-null String.
        if( pName == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }

    public String getName()
    {
        // The cast is unchecked until runtime: a non-String value under Name throws
        // ClassCastException here rather than returning null.
        return( String )mCimInstance.getPropertyValue( CPN_NAME );
    }
    public void setIdentifier( String pIdentifier )
        throws IllegalArgumentException
    {
        if( pIdentifier == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_IDENTIFIER, CIMDataType.STRING_T, pIdentifier );
    }

    public String getIdentifier()
    {
        return( String )mCimInstance.getPropertyValue( CPN_IDENTIFIER );
    }
    public void setRole( UnsignedInteger16 pRole )
        throws IllegalArgumentException
    {
        if( pRole == null ) throw new IllegalArgumentException( );

        // The value is tagged UINT16_T, the same type that typeConversion produces for Role, so
        // set and converted values agree.
        setPropertyValue( CPN_ROLE, CIMDataType.UINT16_T, pRole );
    }

    public UnsignedInteger16 getRole()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_ROLE );
    }
    public void setConnectionType( UnsignedInteger16 pConnectionType )
        throws IllegalArgumentException
    {
        if( pConnectionType == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_CONNECTIONTYPE, CIMDataType.UINT16_T, pConnectionType );
    }

    public UnsignedInteger16 getConnectionType()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_CONNECTIONTYPE );
    }
    /**
     * This is the only UnsignedInteger32 property; typeConversion reads it with
     * getUnsignedInteger32Value rather than the 16-bit helper.
     */
    public void setTargetRelativePortNumber( UnsignedInteger32 pTargetRelativePortNumber )
        throws IllegalArgumentException
    {
        if( pTargetRelativePortNumber == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_TARGETRELATIVEPORTNUMBER, CIMDataType.UINT32_T, pTargetRelativePortNumber );
    }

    public UnsignedInteger32 getTargetRelativePortNumber()
    {
        return( UnsignedInteger32 )mCimInstance.getPropertyValue( CPN_TARGETRELATIVEPORTNUMBER );
    }
    public void setOtherConnectionType( String pOtherConnectionType )
        throws IllegalArgumentException
    {
        if( pOtherConnectionType == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_OTHERCONNECTIONTYPE, CIMDataType.STRING_T, pOtherConnectionType );
    }

    public String getOtherConnectionType()
    {
        return( String )mCimInstance.getPropertyValue( CPN_OTHERCONNECTIONTYPE );
    }
    public void setDescription( String pDescription )
        throws IllegalArgumentException
    {
        if( pDescription == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    public String getDescription()
    {
        return( String )mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
        throws IllegalArgumentException
    {
        if( pOperationalStatus == null ) throw new IllegalArgumentException( );

        // The whole array is stored under UINT16_ARRAY_T; only the array reference is checked for
        // null, not its elements.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        // The value is returned as an array even when the WSMan value held a single status,
        // because getUnsignedInteger16ArrValue wraps a lone string into a one-element array.
        return( UnsignedInteger16[] )mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }
    public void setEnabledState( UnsignedInteger16 pEnabledState )
        throws IllegalArgumentException
    {
        if( pEnabledState == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
    }

    public UnsignedInteger16 getEnabledState()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }
    public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
        throws IllegalArgumentException
    {
        if( pTimeOfLastStateChange == null ) throw new IllegalArgumentException( );

        // Any CIMDateTime is accepted here, absolute or interval, whereas typeConversion keeps
        // only CIMDateTimeAbsolute values for this property.
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        // The getter is typed as the CIMDateTime base type, so it accepts both values
        // typeConversion produced and values set by the setter.
        return( CIMDateTime )mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }
    public void setNameFormat( String pNameFormat )
        throws IllegalArgumentException
    {
        if( pNameFormat == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat );
    }

    public String getNameFormat()
    {
        return( String )mCimInstance.getPropertyValue( CPN_NAMEFORMAT );
    }
    public void setProtocolType( UnsignedInteger16 pProtocolType )
        throws IllegalArgumentException
    {
        if( pProtocolType == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType );
    }

    public UnsignedInteger16 getProtocolType()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_PROTOCOLTYPE );
    }
    public void setProtocolIFType( UnsignedInteger16 pProtocolIFType )
        throws IllegalArgumentException
    {
        if( pProtocolIFType == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType );
    }

    public UnsignedInteger16 getProtocolIFType()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_PROTOCOLIFTYPE );
    }
    public void setOtherTypeDescription( String pOtherTypeDescription )
        throws IllegalArgumentException
    {
        if( pOtherTypeDescription == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription );
    }

    public String getOtherTypeDescription()
    {
        return( String )mCimInstance.getPropertyValue( CPN_OTHERTYPEDESCRIPTION );
    }
    public void setSystemCreationClassName( String pSystemCreationClassName )
        throws IllegalArgumentException
    {
        if( pSystemCreationClassName == null ) throw new IllegalArgumentException( );

        // This is a key property, and the new value goes through setPropertyValue like every other
        // setter.
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
    }

    public String getSystemCreationClassName()
    {
        return( String )mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }
    public void setSystemName( String pSystemName )
        throws IllegalArgumentException
    {
        if( pSystemName == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
    }

    public String getSystemName()
    {
        return( String )mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }
    public void setCreationClassName( String pCreationClassName )
        throws IllegalArgumentException
    {
        if( pCreationClassName == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }

    public String getCreationClassName()
    {
        return( String )mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }
    public void setOtherEnabledState( String pOtherEnabledState )
        throws IllegalArgumentException
    {
        if( pOtherEnabledState == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
    }

    public String getOtherEnabledState()
    {
        return( String )mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }
    public void setRequestedState( UnsignedInteger16 pRequestedState )
        throws IllegalArgumentException
    {
        if( pRequestedState == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
    }

    public UnsignedInteger16 getRequestedState()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }
    public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
        throws IllegalArgumentException
    {
        if( pEnabledDefault == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }
    public void setInstallDate( CIMDateTime pInstallDate )
        throws IllegalArgumentException
    {
        if( pInstallDate == null ) throw new IllegalArgumentException( );

        // Tagged DATETIME_T like TimeOfLastStateChange; typeConversion handles both date
        // properties with getCIMDateTimeAbsoluteValue.
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
    }

    public CIMDateTime getInstallDate()
    {
        return( CIMDateTime )mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }
    public void setStatusDescriptions( String[] pStatusDescriptions )
        throws IllegalArgumentException
    {
        if( pStatusDescriptions == null ) throw new IllegalArgumentException( );

        // Stored as STRING_ARRAY_T, the type typeConversion also uses for StatusDescriptions.
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }

    public String[] getStatusDescriptions()
    {
        return( String[] )mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }
    public void setStatus( String pStatus )
        throws IllegalArgumentException
    {
        if( pStatus == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
    }

    public String getStatus()
    {
        return( String )mCimInstance.getPropertyValue( CPN_STATUS );
    }
    public void setHealthState( UnsignedInteger16 pHealthState )
        throws IllegalArgumentException
    {
        if( pHealthState == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
    }

    public UnsignedInteger16 getHealthState()
    {
        return( UnsignedInteger16 )mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }
    public void setInstanceID( String pInstanceID )
        throws IllegalArgumentException
    {
        if( pInstanceID == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    public String getInstanceID()
    {
        return( String )mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }
    public void setCaption( String pCaption )
        throws IllegalArgumentException
    {
        if( pCaption == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    public String getCaption()
    {
        return( String )mCimInstance.getPropertyValue( CPN_CAPTION );
    }
    public void setElementName( String pElementName )
        throws IllegalArgumentException
    {
        if( pElementName == null ) throw new IllegalArgumentException( );

        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    public String getElementName()
    {
        return( String )mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // CIM Methods
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public void initialize( ProviderHandle providerHandle )
        throws WBEMException
    {
    }


    /**
     * Rebuilds the instance so that the twelve non-string properties hold real CIM types
     * (UnsignedInteger16, UnsignedInteger32, UnsignedInteger16[], CIMDateTimeAbsolute) and
     * StatusDescriptions a String[], whether they arrive already typed or as text. It then
     * rebuilds the object path from the four key properties. Any value that cannot be converted
     * becomes a null property value; no exception leaves this method.
     */
    private void typeConversion( CIMInstance cimInstance )
    {
        // The size must equal the number of entries filled below, 0 through 12. A larger array
        // would pass null elements to deriveInstance, and a smaller one would throw
        // ArrayIndexOutOfBoundsException.
        CIMProperty<?>[] propList = new CIMProperty[13];

        // Each typed value comes from a helper that returns null on a missing or unconvertible
        // value, so a bad Role yields a Role property with a null value rather than an exception.
        propList[0] = new CIMProperty<UnsignedInteger16>( "Role",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_ROLE ) );
        propList[1] = new CIMProperty<UnsignedInteger16>( "ConnectionType",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_CONNECTIONTYPE ) );
        propList[2] = new CIMProperty<UnsignedInteger32>( "TargetRelativePortNumber",
                                                         CIMDataType.UINT32_T,
                                                         getUnsignedInteger32Value( cimInstance,
                                                                                    CPN_TARGETRELATIVEPORTNUMBER ) );
        // OperationalStatus is the only array converted from numbers; its helper accepts a typed
        // array, a String array, or a single String.
        propList[3] = new CIMProperty<UnsignedInteger16[]>( "OperationalStatus",
                                                           CIMDataType.UINT16_ARRAY_T,
                                                           getUnsignedInteger16ArrValue( cimInstance,
                                                                                         CPN_OPERATIONALSTATUS ) );
        propList[4] = new CIMProperty<UnsignedInteger16>( "EnabledState",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_ENABLEDSTATE ) );
        // The date helpers keep only absolute date-times; an interval value fails the String cast
        // inside the helper and becomes null.
        propList[5] = new CIMProperty<CIMDateTimeAbsolute>( "TimeOfLastStateChange",
                                                           CIMDataType.DATETIME_T,
                                                           getCIMDateTimeAbsoluteValue( cimInstance,
                                                                                        CPN_TIMEOFLASTSTATECHANGE ) );
        propList[6] = new CIMProperty<UnsignedInteger16>( "ProtocolType",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_PROTOCOLTYPE ) );
        propList[7] = new CIMProperty<UnsignedInteger16>( "ProtocolIFType",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_PROTOCOLIFTYPE ) );
        propList[8] = new CIMProperty<UnsignedInteger16>( "RequestedState",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_REQUESTEDSTATE ) );
        propList[9] = new CIMProperty<UnsignedInteger16>( "EnabledDefault",
                                                         CIMDataType.UINT16_T,
                                                         getUnsignedInteger16Value( cimInstance,
                                                                                    CPN_ENABLEDDEFAULT ) );
        propList[10] = new CIMProperty<CIMDateTimeAbsolute>( "InstallDate",
                                                            CIMDataType.DATETIME_T,
                                                            getCIMDateTimeAbsoluteValue( cimInstance,
                                                                                         CPN_INSTALLDATE ) );
        propList[11] = new CIMProperty<UnsignedInteger16>( "HealthState",
                                                          CIMDataType.UINT16_T,
                                                          getUnsignedInteger16Value( cimInstance,
                                                                                     CPN_HEALTHSTATE ) );
        // StatusDescriptions is the only String property rebuilt here, so that it ends up typed as
        // a String array.
        propList[12] = new CIMProperty<String[]>( "StatusDescriptions",
                                                  CIMDataType.STRING_ARRAY_T,
                                                  getStringArrValue( cimInstance,
                                                                     CPN_STATUSDESCRIPTIONS ) );

        // deriveInstance returns a new instance and leaves cimInstance as received; the key values
        // below are still read from cimInstance, not tempInst.
        CIMInstance tempInst = cimInstance.deriveInstance( propList );

        // The four key properties here match mKeys in order, and the rebuilt object path uses them
        // as its keys.
        CIMProperty<?>[] keyProps = new CIMProperty[4];
        // A key whose value is not a String becomes a null key value in the path, because
        // getStringValue swallows the ClassCastException.
        keyProps[0] = new CIMProperty<String>( "Name",
                                               CIMDataType.STRING_T,
                                               getStringValue( cimInstance,
                                                               CPN_NAME ) );
        keyProps[1] = new CIMProperty<String>( "SystemCreationClassName",
                                               CIMDataType.STRING_T,
                                               getStringValue( cimInstance,
                                                               CPN_SYSTEMCREATIONCLASSNAME ) );
        keyProps[2] = new CIMProperty<String>( "SystemName",
                                               CIMDataType.STRING_T,
                                               getStringValue( cimInstance,
                                                               CPN_SYSTEMNAME ) );
        keyProps[3] = new CIMProperty<String>( "CreationClassName",
                                               CIMDataType.STRING_T,
                                               getStringValue( cimInstance,
                                                               CPN_CREATIONCLASSNAME ) );

        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path; only the keys are replaced.
        CIMObjectPath op = cimInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                                                     op.getHost(),
                                                     op.getPort(),
                                                     op.getNamespace(),
                                                     op.getObjectName(),
                                                     keyProps,
                                                     op.getXmlSchemaName() );

        // The typed properties and the rebuilt path are joined into one instance, so
        // requestStateChange later targets the path with String keys.
        setCIMInstance( tempInst.deriveInstance( derivedOP ) );
    }


    /**
     * Returns the property's value as a String, or null when the property is absent, holds null,
     * or holds a non-String value.
     */
    private String getStringValue( CIMInstance cimInstance,
                                          String propName )
    {
        String propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty( propName );

        if( null != property )
        {
            try
            {
                // A non-String value throws ClassCastException here; it is caught, its stack trace
                // is printed, and the method returns null.
                propertyValue = (String)property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Returns a typed value or null. For example, an already-typed 5 is returned as is, the text
     * "5" is parsed to 5, and "abc" fails and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance cimInstance,
                                                                String propName )
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty( propName );

        if( null != property )
        {
            // getValue is called again in each branch rather than kept in a local, so both
            // branches read the same property object.
            if( property.getValue() instanceof UnsignedInteger16 )
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            { 
                try
                {
                    // Any value that is not an UnsignedInteger16 is assumed to be text. A
                    // non-String value throws ClassCastException, and text the UnsignedInteger16
                    // constructor rejects throws as well; both are caught below.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                }
                catch( Throwable th )
                {
                    // propertyValue is assigned only after a successful parse, so on failure it is
                    // still null and no reset is needed.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * This follows the same steps as the 16-bit helper but parses into UnsignedInteger32. For
     * example, the text "3" becomes 3.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance cimInstance,
                                                                String propName )
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty( propName );

        if( null != property )
        {
            // An already-typed UnsignedInteger32 is passed through unchanged.
            if( property.getValue() instanceof UnsignedInteger32 )
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            { 
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Handles three input shapes. A typed array is returned as is, a String array such as
     * {"2","6"} becomes [2, 6], and a single String such as "2" becomes [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance cimInstance,
                                                                     String propName )
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty( propName );

        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16[] )
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            { 
                try
                {
                    // A String array is tested before the single-String cast, because casting an
                    // array to String would throw and lose the whole value.
                    if( property.getValue() instanceof String[] )
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if( strValueArr != null )
                        {
                            // The result array is the same length as the input; an empty String
                            // array gives an empty UnsignedInteger16 array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ )
                            {
                                // If any one element fails to parse, for example "x" in {"2","x"},
                                // an exception leaves the loop and the partly filled array is
                                // dropped in the catch below.
                                propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16( strValue );
                    }
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                    // Unlike the scalar helpers, propertyValue may already hold a partly filled
                    // array here, so it is reset to make any failure return null.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }


    /**
     * Returns an absolute date-time or null. A CIMDateTimeAbsolute passes through, and a String is
     * parsed by the CIMDateTimeAbsolute constructor.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance cimInstance,
                                                                     String propName )
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = cimInstance.getProperty( propName );

        if( null != property )
        {
            if( property.getValue() instanceof CIMDateTimeAbsolute )
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            { 
                try
                {
                    // A CIMDateTimeInterval value is neither a CIMDateTimeAbsolute nor a String,
                    // so this cast throws and the property ends up null.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }


    /**
     * Sends RequestedState and TimeoutPeriod as the method's input arguments. The result is the
     * method's return value as an UnsignedInteger32.
     */
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState,
                                                 CIMObjectPath job,
                                                 CIMDateTime timeoutPeriod )
        throws WBEMException
    {
        try
        {
            // Both arguments are passed as given, including null, because no null check is made
            // here.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>( "RequestedState", CIMDataType.UINT16_T, requestedState ),
                new CIMArgument<CIMDateTime>( "TimeoutPeriod", CIMDataType.DATETIME_T, timeoutPeriod ) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The method is invoked with the requested state and timeout as input arguments.
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
                                            "RequestStateChange",
                                            inParams,
                                            outParams );

            // A return value of any other type makes this cast throw ClassCastException, which the
            // catch below turns into a WBEMException.
            return( UnsignedInteger32 )obj;
        }
        catch( Throwable t)
        {
            // Any failure is reported as a generic WBEMException.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }
}
