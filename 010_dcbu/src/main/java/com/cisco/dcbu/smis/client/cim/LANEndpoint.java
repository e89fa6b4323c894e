/*
 * Wraps one CIM LAN endpoint instance and gives it typed get/set pairs: getters read named
 * properties from the inherited mCimInstance, and setters write them through the inherited
 * setPropertyValue with a declared CIM type. The constructor chooses between two paths. Instances
 * from a WS-Management client carry untyped, mostly string values, so typeConversion rebuilds the
 * numeric, datetime and array properties and the key-bearing object path with real CIM types
 * before storing the instance. Instances from other clients are stored as received.
 * requestStateChange calls the RequestStateChange method on the stored instance's object path
 * through the inherited mWBEMClient.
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

public class LANEndpoint
    extends CIMBase
    implements CIM_LANEndpoint
{
    /**
     * Key property names reported by getKeyPropertyNames. typeConversion rebuilds the same four
     * names as typed keys of the derived object path, so a key added or removed here must also be
     * changed there.
     */
    private static final String[] mKeys = new String[] { "Name", "SystemCreationClassName", "SystemName",
        "CreationClassName" };

    /**
     * Each CPN_ constant is the exact CIM property name used both by the accessors and by
     * typeConversion. A typo in one would make a getter return null, because getPropertyValue
     * finds no such property.
     */
    private static final String CPN_LANID = "LANID";
    private static final String CPN_LANTYPE = "LANType";
    private static final String CPN_OTHERLANTYPE = "OtherLANType";
    private static final String CPN_MACADDRESS = "MACAddress";
    private static final String CPN_ALIASADDRESSES = "AliasAddresses";
    private static final String CPN_GROUPADDRESSES = "GroupAddresses";
    private static final String CPN_MAXDATASIZE = "MaxDataSize";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_NAME = "Name";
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
     * Constant returned by getClassVersion. No code in this class compares it against anything.
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * The base class receives the raw instance first. The branch below then decides which instance
     * is passed to setCIMInstance.
     */
    public LANEndpoint( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );

        // The client type is detected only by the text of its toString. Any client whose string
        // form contains "WSManClient" goes through type conversion, and any other client skips it.
        if( pWBEMClient.toString().contains( "WSManClient" ) )
        {
            // WS-Management values arrive untyped, so they are converted here. Without this step,
            // getters such as getLANType would try to cast a String to UnsignedInteger16.
            typeConversion( pCIMInstance );
        }
        else
        {
            // Instances from other clients are assumed to already carry typed values, so they are
            // stored without rebuilding.
            setCIMInstance( pCIMInstance );
        }
    }
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    @Override
    public void setLANID( String pLANID )
        throws java.lang.IllegalArgumentException
    {
        // Every setter in this class follows this pattern: a null argument is rejected with an
        // IllegalArgumentException that has no message, and no property is written.
        if( null == pLANID )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // The declared CIM type passed with each value must match the Java type of the argument,
        // here STRING_T for a String.
        setPropertyValue( CPN_LANID, CIMDataType.STRING_T, pLANID );
    }
    @Override
    public String getLANID()
    {
        // javax.cim getPropertyValue returns null when the instance has no property with this
        // name, so the getter returns null and the cast does not fail.
        return (  String  ) mCimInstance.getPropertyValue( CPN_LANID );
    }
    @Override
    public void setLANType( UnsignedInteger16 pLANType )
        throws java.lang.IllegalArgumentException
    {
        if( null == pLANType )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // UINT16_T pairs with UnsignedInteger16, which holds the range 0 to 65535.
        setPropertyValue( CPN_LANTYPE, CIMDataType.UINT16_T, pLANType );
    }
    @Override
    public UnsignedInteger16 getLANType()
    {
        // The cast relies on the stored value being an UnsignedInteger16. typeConversion ensures
        // this for WS-Management instances, and for other clients it depends on the instance as
        // received.
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_LANTYPE );
    }
    @Override
    public void setOtherLANType( String pOtherLANType )
        throws java.lang.IllegalArgumentException
    {
        if( null == pOtherLANType )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERLANTYPE, CIMDataType.STRING_T, pOtherLANType );
    }
    @Override
    public String getOtherLANType()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_OTHERLANTYPE );
    }
    @Override
    public void setMACAddress( String pMACAddress )
        throws java.lang.IllegalArgumentException
    {
        if( null == pMACAddress )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_MACADDRESS, CIMDataType.STRING_T, pMACAddress );
    }
    @Override
    public String getMACAddress()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_MACADDRESS );
    }
    @Override
    public void setAliasAddresses( String[] pAliasAddresses )
        throws java.lang.IllegalArgumentException
    {
        if( null == pAliasAddresses )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // Array properties use the matching array CIM type, STRING_ARRAY_T, together with a
        // String[] value. An empty array is accepted, because only null is rejected.
        setPropertyValue( CPN_ALIASADDRESSES, CIMDataType.STRING_ARRAY_T, pAliasAddresses );
    }
    @Override
    public String[] getAliasAddresses()
    {
        // The array returned is whatever object the instance holds; this method does not copy it.
        return (  String[]  ) mCimInstance.getPropertyValue( CPN_ALIASADDRESSES );
    }
    @Override
    public void setGroupAddresses( String[] pGroupAddresses )
        throws java.lang.IllegalArgumentException
    {
        if( null == pGroupAddresses )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_GROUPADDRESSES, CIMDataType.STRING_ARRAY_T, pGroupAddresses );
    }
    @Override
    public String[] getGroupAddresses()
    {
        return (  String[]  ) mCimInstance.getPropertyValue( CPN_GROUPADDRESSES );
    }
    @Override
    public void setMaxDataSize( UnsignedInteger32 pMaxDataSize )
        throws java.lang.IllegalArgumentException
    {
        if( null == pMaxDataSize )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // UINT32_T pairs with UnsignedInteger32, covering 0 to 4294967295.
        setPropertyValue( CPN_MAXDATASIZE, CIMDataType.UINT32_T, pMaxDataSize );
    }
    @Override
    public UnsignedInteger32 getMaxDataSize()
    {
        return (  UnsignedInteger32  ) mCimInstance.getPropertyValue( CPN_MAXDATASIZE );
    }
    @Override
    public void setDescription( String pDescription )
        throws java.lang.IllegalArgumentException
    {
        if( null == pDescription )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }
    @Override
    public String getDescription()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }
    @Override
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
        throws java.lang.IllegalArgumentException
    {
        if( null == pOperationalStatus )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // Operational status is a multi-valued property, so it needs UINT16_ARRAY_T rather than
        // UINT16_T.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (  UnsignedInteger16[]  ) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }
    @Override
    public void setEnabledState( UnsignedInteger16 pEnabledState )
        throws java.lang.IllegalArgumentException
    {
        if( null == pEnabledState )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
    }
    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }
    @Override
    public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
        throws java.lang.IllegalArgumentException
    {
        if( null == pTimeOfLastStateChange )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, whether it is absolute or an interval. typeConversion
        // itself only produces absolute values.
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // typeConversion stores a CIMDateTimeAbsolute, which is a CIMDateTime, so this cast
        // succeeds on converted instances.
        return (  CIMDateTime  ) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }
    @Override
    public void setName( String pName )
        throws java.lang.IllegalArgumentException
    {
        if( null == pName )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // Name is one of the key properties listed in mKeys.
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }
    @Override
    public String getName()
    {
        // Plain string properties such as this one are not rebuilt by typeConversion. On
        // WS-Management instances they keep whatever value arrived.
        return (  String  ) mCimInstance.getPropertyValue( CPN_NAME );
    }
    @Override
    public void setNameFormat( String pNameFormat )
        throws java.lang.IllegalArgumentException
    {
        if( null == pNameFormat )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat );
    }
    @Override
    public String getNameFormat()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_NAMEFORMAT );
    }
    @Override
    public void setProtocolType( UnsignedInteger16 pProtocolType )
        throws java.lang.IllegalArgumentException
    {
        if( null == pProtocolType )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType );
    }
    @Override
    public UnsignedInteger16 getProtocolType()
    {
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_PROTOCOLTYPE );
    }
    @Override
    public void setProtocolIFType( UnsignedInteger16 pProtocolIFType )
        throws java.lang.IllegalArgumentException
    {
        if( null == pProtocolIFType )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType );
    }
    @Override
    public UnsignedInteger16 getProtocolIFType()
    {
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_PROTOCOLIFTYPE );
    }
    @Override
    public void setOtherTypeDescription( String pOtherTypeDescription )
        throws java.lang.IllegalArgumentException
    {
        if( null == pOtherTypeDescription )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription );
    }
    @Override
    public String getOtherTypeDescription()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_OTHERTYPEDESCRIPTION );
    }
    @Override
    public void setSystemCreationClassName( String pSystemCreationClassName )
        throws java.lang.IllegalArgumentException
    {
        if( null == pSystemCreationClassName )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // SystemCreationClassName is a key property, as are SystemName and CreationClassName
        // below.
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
    }
    @Override
    public String getSystemCreationClassName()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }
    @Override
    public void setSystemName( String pSystemName )
        throws java.lang.IllegalArgumentException
    {
        if( null == pSystemName )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
    }
    @Override
    public String getSystemName()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }
    @Override
    public void setCreationClassName( String pCreationClassName )
        throws java.lang.IllegalArgumentException
    {
        if( null == pCreationClassName )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }
    @Override
    public String getCreationClassName()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }
    @Override
    public void setOtherEnabledState( String pOtherEnabledState )
        throws java.lang.IllegalArgumentException
    {
        if( null == pOtherEnabledState )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
    }
    @Override
    public String getOtherEnabledState()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }
    @Override
    public void setRequestedState( UnsignedInteger16 pRequestedState )
        throws java.lang.IllegalArgumentException
    {
        if( null == pRequestedState )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // RequestedState is stored as a property here. requestStateChange sends its own
        // RequestedState argument to the server and does not read this property.
        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
    }
    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }
    @Override
    public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
        throws java.lang.IllegalArgumentException
    {
        if( null == pEnabledDefault )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
    }
    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }
    @Override
    public void setInstallDate( CIMDateTime pInstallDate )
        throws java.lang.IllegalArgumentException
    {
        if( null == pInstallDate )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // Like TimeOfLastStateChange, InstallDate goes through getCIMDateTimeAbsoluteValue when a
        // WS-Management instance is converted.
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
    }
    @Override
    public CIMDateTime getInstallDate()
    {
        return (  CIMDateTime  ) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }
    @Override
    public void setStatusDescriptions( String[] pStatusDescriptions )
        throws java.lang.IllegalArgumentException
    {
        if( null == pStatusDescriptions )
        {
            throw new java.lang.IllegalArgumentException();
        }
        // Status descriptions, alias addresses and group addresses are the string-array properties
        // that typeConversion rebuilds through getStringArrValue.
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }
    @Override
    public String[] getStatusDescriptions()
    {
        return (  String[]  ) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }
    @Override
    public void setStatus( String pStatus )
        throws java.lang.IllegalArgumentException
    {
        if( null == pStatus )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
    }
    @Override
    public String getStatus()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_STATUS );
    }
    @Override
    public void setHealthState( UnsignedInteger16 pHealthState )
        throws java.lang.IllegalArgumentException
    {
        if( null == pHealthState )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
    }
    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (  UnsignedInteger16  ) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }
    @Override
    public void setInstanceID( String pInstanceID )
        throws java.lang.IllegalArgumentException
    {
        if( null == pInstanceID )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }
    @Override
    public String getInstanceID()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }
    @Override
    public void setCaption( String pCaption )
        throws java.lang.IllegalArgumentException
    {
        if( null == pCaption )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }
    @Override
    public String getCaption()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_CAPTION );
    }
    @Override
    public void setElementName( String pElementName )
        throws java.lang.IllegalArgumentException
    {
        if( null == pElementName )
        {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }
    @Override
    public String getElementName()
    {
        return (  String  ) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }
    public void initialize( ProviderHandle pHandle )
        throws WBEMException
    {
    }
    /**
     * The objects received from the WSMan listener are generic CIMProperties with no associated data type
     * This method unwinds that, building new typed CIMProperties and an overriding CIMInstance
     */
    private void typeConversion( CIMInstance pInstance )
    {
        // Only properties which need type conversion are rebuilt here
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] propList =
            new CIMProperty<?>[] { new CIMProperty( CPN_LANTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_LANTYPE ) ),
                new CIMProperty( CPN_MAXDATASIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance,
                    CPN_MAXDATASIZE ) ),
                new CIMProperty( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
                    pInstance, CPN_OPERATIONALSTATUS ) ),
                new CIMProperty( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,
                    CPN_ENABLEDSTATE ) ),
                new CIMProperty( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                    getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
                new CIMProperty( CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,
                    CPN_PROTOCOLTYPE ) ),
                new CIMProperty( CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,
                    CPN_PROTOCOLIFTYPE ) ),
                new CIMProperty( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,
                    CPN_REQUESTEDSTATE ) ),
                new CIMProperty( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,
                    CPN_ENABLEDDEFAULT ) ),
                new CIMProperty( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance,
                    CPN_INSTALLDATE ) ),
                new CIMProperty( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,
                    CPN_HEALTHSTATE ) ),
                new CIMProperty(CPN_ALIASADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ALIASADDRESSES)),
                new CIMProperty(CPN_GROUPADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_GROUPADDRESSES)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // deriveInstance with a property array returns a new instance in which these typed
        // properties replace the same-named untyped ones. Properties not in the list, such as
        // LANID, keep their original values. A helper that returned null leaves that property with
        // a null value.
        CIMInstance tempInst = pInstance.deriveInstance( propList );

        // The keys are rebuilt as typed STRING_T properties because the object path built below
        // carries its own key list, separate from the instance's properties. The values are read
        // from the original instance with getStringValue.
        CIMProperty<?>[] keyProps =
            new CIMProperty<?>[] { new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance,
                CPN_NAME ) ),
                new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance,
                    CPN_SYSTEMCREATIONCLASSNAME ) ),
                new CIMProperty( CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME ) ),
                new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance,
                    CPN_CREATIONCLASSNAME ) ) };
        // The path's other parts are taken from the incoming path, so only the key list differs in
        // the derived path.
        CIMObjectPath op = pInstance.getObjectPath();
        // The path is built from scheme, host, port, namespace, class name, typed keys and XML
        // schema name, all but the keys taken from op.
        CIMObjectPath derivedOP =
            new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName() );
        // The derivations must happen in this order. The typed properties are applied first, and
        // that result is re-derived with the new path, so the stored instance has both typed
        // properties and typed keys.
        setCIMInstance( tempInst.deriveInstance( derivedOP ) );
    }
    /**
     * Returns null when the property is absent. A value that is already an UnsignedInteger16 is
     * returned as it is, and any other value is cast to String and parsed. For example, "4" gives
     * 4, while a non-numeric string, a value outside 0 to 65535 such as "70000", or a non-String
     * value makes the parse or cast throw. That throw is printed and caught, so the method returns
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );

        if( null != property )
        {
            // getValue is called again for the cast and the parse rather than being held in a
            // local variable.
            if( property.getValue() instanceof UnsignedInteger16 )
            {
                propertyValue = (  UnsignedInteger16  ) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (  String  ) property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                }
                catch( Throwable th )
                {
                    // The exception is swallowed, so the caller sees only a null property value
                    // and construction continues.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Same scheme as getUnsignedInteger16Value, but the parsed range is 0 to 4294967295. For
     * example, "1500" becomes 1500, and "-1" fails and returns null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );

        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger32 )
            {
                propertyValue = (  UnsignedInteger32  ) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (  String  ) property.getValue();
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
     * Unlike the scalar helpers, this one accepts three input shapes: a typed UnsignedInteger16
     * array is passed through, a String array is parsed element by element, and a lone String is
     * wrapped into a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );

        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16[] )
            {
                propertyValue = (  UnsignedInteger16[]  ) property.getValue();
            }
            else
            {
                try
                {
                    if( property.getValue() instanceof String[] )
                    {
                        String[] strValueArr = (  String[]  ) property.getValue();
                        if( null != strValueArr )
                        {
                            // If one element fails to parse, the loop stops and the result is null. For
                            // example, {"2","x","5"} gives null. An empty String array gives an empty result.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ )
                            {
                                propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
                            }
                        }
                    }
                    else
                    {
                        // A single scalar string becomes a one-element array, so "2" gives {2}. A
                        // null value passes the cast, and the constructor's failure on it is
                        // caught, leaving null.
                        String strValue = (  String  ) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16( strValue );
                    }
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                    // This reset matters for the String array path, because the array was already
                    // allocated before the failing element was reached.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    /**
     * An existing CIMDateTimeAbsolute passes through unchanged. A string is parsed by the
     * CIMDateTimeAbsolute constructor, which throws on text that is not in CIM datetime form; in
     * that case, and when the property is absent, the result is null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );

        if( null != property )
        {
            if( property.getValue() instanceof CIMDateTimeAbsolute )
            {
                propertyValue = (  CIMDateTimeAbsolute  ) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (  String  ) property.getValue();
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
     * Performs only a cast and no parsing. A property whose value is not a String, for example a
     * String array, makes the cast throw, which is caught, so the result is null.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName )
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );

        if( null != property )
        {
            try
            {
                propertyValue = (  String  ) property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    /**
     * Sends RequestedState and TimeoutPeriod as the method's input arguments, targeting the object
     * path of the stored instance. The server's return value is cast to UnsignedInteger32. A null
     * pTimeoutPeriod is passed to the server as is, because this method does no null check.
     */
    @Override
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
        CIMDateTime pTimeoutPeriod )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // Null is passed as the output argument array, so no output parameters are collected
            // from the call.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
            // A return value of another type makes this cast throw, and the catch below handles it
            // like any other failure.
            return (  UnsignedInteger32  ) obj;
        }
        catch( Throwable t )
        {
            // Every Throwable, including a WBEMException raised by the server call, is replaced by
            // a new WBEMException with CIM_ERR_FAILED. Callers therefore cannot tell the failure
            // causes apart, and the original exception is not attached.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }
}
