/*
 * Wraps one CIM instance fetched from a WBEM server behind typed getters and setters, and invokes
 * the StartService, StopService and RequestStateChange methods on it. The constructor chooses how
 * the instance is stored. For a client whose toString contains "WSManClient", typeConversion first
 * turns string-valued properties into Boolean, unsigned 16-bit, datetime and array values and
 * rebuilds the object path's keys. For any other client, the instance is stored as given. The
 * getters then cast values read from the stored mCimInstance, and the setters refuse null and pass
 * each value, with its CIM type, to the inherited setPropertyValue.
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

public class J2eeModule
    extends  CIMBase
    implements  CIM_J2eeModule
{
    private final static String        mClassVersion   = "2.8.0";

    /**
     * Properties are looked up by exact name in the CIM instance, so each constant must match the
     * name the server uses; the same constants feed the setters, the getters and typeConversion.
     */
    private final static String        CPN_NAME                    = "Name";
    private final static String        CPN_DEPLOYMENTDESCRIPTOR    = "DeploymentDescriptor";
    private final static String        CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private final static String        CPN_SYSTEMNAME              = "SystemName";
    private final static String        CPN_CREATIONCLASSNAME       = "CreationClassName";
    private final static String        CPN_PRIMARYOWNERNAME        = "PrimaryOwnerName";
    private final static String        CPN_PRIMARYOWNERCONTACT     = "PrimaryOwnerContact";
    private final static String        CPN_STARTMODE               = "StartMode";
    private final static String        CPN_STARTED                 = "Started";
    private final static String        CPN_ENABLEDSTATE            = "EnabledState";
    private final static String        CPN_OTHERENABLEDSTATE       = "OtherEnabledState";
    private final static String        CPN_REQUESTEDSTATE          = "RequestedState";
    private final static String        CPN_ENABLEDDEFAULT          = "EnabledDefault";
    private final static String        CPN_TIMEOFLASTSTATECHANGE   = "TimeOfLastStateChange";
    private final static String        CPN_INSTALLDATE             = "InstallDate";
    private final static String        CPN_OPERATIONALSTATUS       = "OperationalStatus";
    private final static String        CPN_STATUSDESCRIPTIONS      = "StatusDescriptions";
    private final static String        CPN_STATUS                  = "Status";
    private final static String        CPN_HEALTHSTATE             = "HealthState";
    private final static String        CPN_INSTANCEID              = "InstanceID";
    private final static String        CPN_CAPTION                 = "Caption";
    private final static String        CPN_DESCRIPTION             = "Description";
    private final static String        CPN_ELEMENTNAME             = "ElementName";

    /**
     * Key names, in the same order as the keyProps array built in typeConversion;
     * getKeyPropertyNames hands back this one static array rather than a copy.
     */
    private final static String [] 	   mKeys            = { CPN_NAME, CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME };

    public J2eeModule(
          WBEMClient      pWBEMClient,
          CIMInstance     pCIMInstance )
    {
        // The base class receives the raw instance first; the branch below then decides which
        // instance ends up stored as the current one.
        super( pWBEMClient, pCIMInstance );
        // The client kind is detected from its toString text, not its class: any client whose
        // string form contains "WSManClient" gets its values converted, and every other client's
        // instance is kept exactly as the server returned it.
        if( pWBEMClient.toString().contains("WSManClient") ){
            typeConversion(pCIMInstance);
        }else{
            setCIMInstance( pCIMInstance );
        }
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getClassVersion()
     */
    public  String      getClassVersion()
    {
        return      (mClassVersion);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getKeyPropertyNames()
     */
    public  String []   getKeyPropertyNames()
    {
        return  (mKeys);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setName(java.lang.String)
     */
    public  void        setName( String pName )
        throws  IllegalArgumentException
    {
        // Every setter follows this pattern: null is refused with an IllegalArgumentException that
        // has no message, so a property can't be cleared through these methods, and the value is
        // handed to setPropertyValue along with the CIM type it must carry.
        if( pName == null )
        {
            throw  new IllegalArgumentException();
        }

        // STRING_T here; the type passed must agree with the Java value, for example BOOLEAN_T for
        // setStarted and UINT16_ARRAY_T for setOperationalStatus.
        setPropertyValue( CPN_NAME , CIMDataType.STRING_T, pName );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getName()
     */
    public  String      getName()
    {
        // Getters read the stored instance directly, so an absent or unset property comes back as
        // null rather than raising an error.
        return  (String)mCimInstance.getPropertyValue( CPN_NAME );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setDeploymentDescriptor(java.lang.String)
     */
    public  void        setDeploymentDescriptor( String pDeploymentDescriptor )
        throws  IllegalArgumentException
    {
        if( pDeploymentDescriptor == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_DEPLOYMENTDESCRIPTOR , CIMDataType.STRING_T, pDeploymentDescriptor );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getDeploymentDescriptor()
     */
    public  String      getDeploymentDescriptor()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_DEPLOYMENTDESCRIPTOR );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setSystemCreationClassName(String)
     */
    public  void        setSystemCreationClassName( String pSystemCreationClassName )
        throws  IllegalArgumentException
    {
        if( pSystemCreationClassName == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME , CIMDataType.STRING_T, pSystemCreationClassName );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getSystemCreationClassName()
     */
    public  String      getSystemCreationClassName()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setSystemName(String)
     */
    public  void        setSystemName( String pSystemName )
        throws  IllegalArgumentException
    {
        if( pSystemName == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_SYSTEMNAME , CIMDataType.STRING_T, pSystemName );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getSystemName()
     */
    public  String      getSystemName()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setCreationClassName(String)
     */
    public  void        setCreationClassName( String pCreationClassName )
        throws  IllegalArgumentException
    {
        if( pCreationClassName == null )
        {
            throw  new IllegalArgumentException();
        }

        // CreationClassName and the other three names in mKeys are written like any other property
        // here; typeConversion is the only place in this class that puts key values into the
        // object path.
        setPropertyValue( CPN_CREATIONCLASSNAME , CIMDataType.STRING_T, pCreationClassName );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getCreationClassName()
     */
    public  String      getCreationClassName()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setPrimaryOwnerName(java.lang.String)
     */
    public  void        setPrimaryOwnerName( String pPrimaryOwnerName )
        throws  IllegalArgumentException
    {
        if( pPrimaryOwnerName == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_PRIMARYOWNERNAME , CIMDataType.STRING_T, pPrimaryOwnerName );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getPrimaryOwnerName()
     */
    public  String      getPrimaryOwnerName()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setPrimaryOwnerContact(java.lang.String)
     */
    public  void        setPrimaryOwnerContact( String pPrimaryOwnerContact )
        throws  IllegalArgumentException
    {
        if( pPrimaryOwnerContact == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_PRIMARYOWNERCONTACT , CIMDataType.STRING_T, pPrimaryOwnerContact );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getPrimaryOwnerContact()
     */
    public  String      getPrimaryOwnerContact()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setStartMode(java.lang.String)
     */
    public  void        setStartMode( String pStartMode )
        throws  IllegalArgumentException
    {
        if( pStartMode == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_STARTMODE , CIMDataType.STRING_T, pStartMode );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getStartMode()
     */
    public  String      getStartMode()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_STARTMODE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setStarted(java.lang.Boolean)
     */
    public  void        setStarted( Boolean pStarted )
        throws  IllegalArgumentException
    {
        if( pStarted == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_STARTED , CIMDataType.BOOLEAN_T, pStarted );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getStarted()
     */
    public  Boolean     getStarted()
    {
        // Over WS-Man, Started is a Boolean here only because typeConversion replaced it; a string
        // value left in the instance would make this cast throw ClassCastException.
        return  (Boolean)mCimInstance.getPropertyValue( CPN_STARTED );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setEnabledState(javax.cim.UnsignedInteger16)
     */
    public  void        setEnabledState( UnsignedInteger16 pEnabledState )
        throws  IllegalArgumentException
    {
        if( pEnabledState == null )
        {
            throw  new IllegalArgumentException();
        }

        // UnsignedInteger16 holds only 0 to 65535, so range checking happens when the caller
        // builds the value, not in this setter.
        setPropertyValue( CPN_ENABLEDSTATE , CIMDataType.UINT16_T, pEnabledState );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getEnabledState()
     */
    public  UnsignedInteger16 getEnabledState()
    {
        return  (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setOtherEnabledState(java.lang.String)
     */
    public  void        setOtherEnabledState( String pOtherEnabledState )
        throws  IllegalArgumentException
    {
        if( pOtherEnabledState == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_OTHERENABLEDSTATE , CIMDataType.STRING_T, pOtherEnabledState );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getOtherEnabledState()
     */
    public  String       getOtherEnabledState()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setRequestedState(javax.cim.UnsignedInteger16)
     */
    public  void        setRequestedState( UnsignedInteger16 pRequestedState )
        throws  IllegalArgumentException
    {
        if( pRequestedState == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_REQUESTEDSTATE , CIMDataType.UINT16_T, pRequestedState );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getRequestedState()
     */
    public  UnsignedInteger16 getRequestedState()
    {
        return  (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setEnabledDefault(javax.cim.UnsignedInteger16)
     */
    public  void        setEnabledDefault( UnsignedInteger16 pEnabledDefault )
        throws  IllegalArgumentException
    {
        if( pEnabledDefault == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_ENABLEDDEFAULT , CIMDataType.UINT16_T, pEnabledDefault );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getEnabledDefault()
     */
    public  UnsignedInteger16 getEnabledDefault()
    {
        return  (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setTimeOfLastStateChange(javax.cim.CIMDateTime)
     */
    public  void        setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
        throws  IllegalArgumentException
    {
        if( pTimeOfLastStateChange == null )
        {
            throw  new IllegalArgumentException();
        }

        // DATETIME_T accepts any CIMDateTime, whereas typeConversion fills this property only
        // through getCIMDateTimeAbsoluteValue.
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE , CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getTimeOfLastStateChange()
     */
    public  CIMDateTime getTimeOfLastStateChange()
    {
        return  (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setInstallDate(javax.cim.CIMDateTime)
     */
    public  void        setInstallDate( CIMDateTime pInstallDate )
        throws  IllegalArgumentException
    {
        if( pInstallDate == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_INSTALLDATE , CIMDataType.DATETIME_T, pInstallDate );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getInstallDate()
     */
    public  CIMDateTime getInstallDate()
    {
        return  (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setOperationalStatus(javax.cim.UnsignedInteger16[])
     */
    public  void        setOperationalStatus( UnsignedInteger16 [] pOperationalStatus )
        throws  IllegalArgumentException
    {
        if( pOperationalStatus == null )
        {
            throw  new IllegalArgumentException();
        }

        // The whole array replaces the property; an empty array is accepted, and only a null array
        // is refused.
        setPropertyValue( CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getOperationalStatus()
     */
    public  UnsignedInteger16 [] getOperationalStatus()
    {
        // After WS-Man conversion, a status that arrived as a single string appears here as a
        // one-element array.
        return  (UnsignedInteger16 [])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setStatusDescriptions(java.lang.String[])
     */
    public  void        setStatusDescriptions( String [] pStatusDescriptions )
        throws  IllegalArgumentException
    {
        if( pStatusDescriptions == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_STATUSDESCRIPTIONS , CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getStatusDescriptions()
     */
    public  String []   getStatusDescriptions()
    {
        return  (String [])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setStatus(java.lang.String)
     */
    public  void        setStatus( String pStatus )
        throws  IllegalArgumentException
    {
        if( pStatus == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_STATUS , CIMDataType.STRING_T, pStatus );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getStatus()
     */
    public  String      getStatus()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_STATUS );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setHealthState(javax.cim.UnsignedInteger16)
     */
    public  void        setHealthState( UnsignedInteger16 pHealthState )
        throws  IllegalArgumentException
    {
        if( pHealthState == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_HEALTHSTATE , CIMDataType.UINT16_T, pHealthState );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getHealthState()
     */
    public  UnsignedInteger16 getHealthState()
    {
        return  (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setInstanceID(java.lang.String)
     */
    public  void        setInstanceID( String pInstanceID )
        throws  IllegalArgumentException
    {
        if( pInstanceID == null )
        {
            throw  new IllegalArgumentException();
        }

        // InstanceID is not one of the names in mKeys, so it is not among the key properties
        // typeConversion places in the object path.
        setPropertyValue( CPN_INSTANCEID , CIMDataType.STRING_T, pInstanceID );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getInstanceID()
     */
    public  String      getInstanceID()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setCaption(java.lang.String)
     */
    public  void        setCaption( String pCaption )
        throws  IllegalArgumentException
    {
        if( pCaption == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_CAPTION , CIMDataType.STRING_T, pCaption );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getCaption()
     */
    public  String      getCaption()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setDescription(java.lang.String)
     */
    public  void        setDescription( String pDescription )
        throws  IllegalArgumentException
    {
        if( pDescription == null )
        {
            throw  new IllegalArgumentException();
        }

        // Caption, Description and ElementName are plain strings outside both propList and
        // keyProps, so typeConversion leaves them as received.
        setPropertyValue( CPN_DESCRIPTION , CIMDataType.STRING_T, pDescription );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getDescription()
     */
    public  String      getDescription()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#setElementName(java.lang.String)
     */
    public  void        setElementName( String pElementName )
        throws  IllegalArgumentException
    {
        if( pElementName == null )
        {
            throw  new IllegalArgumentException();
        }

        setPropertyValue( CPN_ELEMENTNAME , CIMDataType.STRING_T, pElementName );
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeModule#getElementName()
     */
    public  String      getElementName()
    {
        return  (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    /**
     * Empty: the provider handle is accepted and no state is set up.
     */
    public  void    initialize( ProviderHandle pHandle )
        throws  WBEMException
    {
    }
    // Converts the string-typed values delivered over WS-Man into typed CIM values
    // and rebuilds the object path with typed key properties.
    private void typeConversion(CIMInstance pInstance) {
        // Only the eight non-string properties and StatusDescriptions need converting. String
        // properties arrive from WS-Man in their final type and are left as received.
        CIMProperty<?>[] propList = new CIMProperty[9];
        // Holds the instance with converted properties until the rebuilt object path is attached
        // at the end.
        CIMInstance tempInst = null;
        // Four slots, one per name in mKeys, filled in the same order.
        CIMProperty<?>[] keyProps =  new CIMProperty[4];

       // A property missing from the received instance, or one whose text fails to parse, is still
       // passed on here with a null value rather than skipped.
       propList[0] = new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
       propList[1] = new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
       propList[2] = new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
       propList[3] = new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
       // Both datetime properties are typed DATETIME_T but filled by getCIMDateTimeAbsoluteValue,
       // so only absolute datetime values are produced.
       propList[4] = new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
       propList[5] = new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
       // OperationalStatus is the only numeric array; its helper accepts a typed array, a string
       // array or a single string.
       propList[6] = new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
       propList[7] = new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
       propList[8] = new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
       // deriveInstance returns a new instance and leaves pInstance unchanged; at this point
       // tempInst still carries the original object path.
       tempInst = pInstance.deriveInstance(propList);

        // Key values go through getStringValue, so a key whose value is absent or not a String
        // becomes a key property with a null value in the rebuilt path.
        keyProps[0] = new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
        keyProps[1] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
        keyProps[2] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
        keyProps[3] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));

        CIMObjectPath op = pInstance.getObjectPath();
        // The new path keeps the original scheme, host, port, namespace, class name and XML schema
        // name, and replaces only the key properties with the ones built above.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),(CIMProperty[])keyProps, op.getXmlSchemaName());
        // The path is attached to tempInst rather than pInstance, because deriving from pInstance
        // would drop the converted properties; the result is what every getter reads.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Gives the value as a String, or null when the property is absent, its value is null, or the
     * value is some other type; a failed cast is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            try{
                propertyValue = (String)property.getValue();
            }catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    /**
     * Passes a Boolean through unchanged and parses a string otherwise; an absent property gives
     * null, and any other value type fails the cast, is printed, and also gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof Boolean){
                propertyValue = (Boolean)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives true only for "true" in any case. "yes" and "1" give
                    // false, and a null value gives null, so an unset Started reads as absent.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Passes a typed value through unchanged and otherwise parses decimal text: "5" becomes 5,
     * while "70000" or "abc" throws inside the try, is printed, and leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Passes an absolute datetime through unchanged and otherwise parses the CIM datetime text
     * with the CIMDateTimeAbsolute constructor; text the constructor rejects is printed and leaves
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Accepts three forms: a typed array, returned as is; a String array, parsed element by
     * element in order; or a single string, wrapped as one element, so "2" becomes {2}. An empty
     * String array gives an empty result array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property){
            if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            }else{
                try{
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null){
                            // If one element fails to parse, the result is null. For example,
                            // {"2","x","5"} returns null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx < propertyValue.length; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }else{
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }catch(Throwable th){
                    th.printStackTrace();
                    // The reset is needed because propertyValue already points at the partly
                    // filled array when a later element fails to parse.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

	public UnsignedInteger32 startService() throws WBEMException {
		Object obj = null;
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	        // Calls the method on the stored instance's object path with null argument arrays, so
	        // StartService is sent with no parameters and no output parameters are collected.
	        obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StartService",
	        		inParams,
	        		outParams );
			// The method's return value is cast to UnsignedInteger32; any failure, whether from
			// the server call or from this cast, is caught below and replaced by a WBEMException
			// with CIM_ERR_FAILED, so callers see no other code or message.
			return (UnsignedInteger32)obj;
		}catch(Throwable t ) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 stopService() throws WBEMException {
		Object obj = null;
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	        // Same call shape and error handling as startService, naming StopService instead.
	        obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StopService",
	        		inParams,
	        		outParams );
			return (UnsignedInteger32)obj;
		}catch(Throwable t ) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		Object obj = null;
		try{
			// Only RequestedState and TimeoutPeriod are sent, in that order, typed UINT16 and
			// DATETIME; a null timeout goes out as an argument with a null value.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
	        obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange",
	        		inParams,
	        		outParams );
			// Result handling matches startService: the return value is cast to UnsignedInteger32,
			// and every failure becomes CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}catch(Throwable t ) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
