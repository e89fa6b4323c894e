package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Statistics for the JMS Connections in a J2EE Server. A UML Description of class 'J2eeJMSEndpointStats' follows:
 * <div> <p><br> <table border='0' width='94%'><tr> <td><strong>Version</strong></td><td>2.8.0
 * </td></tr><tr valign='top'><td nowrap><strong>Description</strong></td><td align='left'>
 * Statistics for the JMS Connections in a J2EE Server.<br>
 */
public class J2eeJMSEndpointStats
    extends CIMBase implements CIM_J2eeJMSEndpointStats {
    // Class Version number
    private static final String     mClassVersion   = "2.8.0";
    // SYS_LOW Class Member variables
    // Keys used to identify an instance
    private static final String[]   mKeys           = new String[] {
        "InstanceID" };
    // Property names
    private static final String CPN_EXPIREDMESSAGECOUNT = "ExpiredMessageCount";
    private static final String CPN_MESSAGECOUNT = "MessageCount";
    private static final String CPN_MESSAGEWAITTIME = "MessageWaitTime";
    private static final String CPN_MESSAGEWAITTIMEMAXTIME = "MessageWaitTimeMaxTime";
    private static final String CPN_MESSAGEWAITTIMEMINTIME = "MessageWaitTimeMinTime";
    private static final String CPN_MESSAGEWAITTIMETOTALTIME = "MessageWaitTimeTotalTime";
    private static final String CPN_PENDINGMESSAGECOUNT = "PendingMessageCount";
    /**
     * InstanceID is the only key property. typeConversion builds the object path from it alone.
     */
    private static final String CPN_INSTANCEID      = "InstanceID";
    private static final String CPN_ELEMENTNAME     = "ElementName";
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME   = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL  = "SampleInterval";
    private static final String CPN_CAPTION         = "Caption";
    private static final String CPN_DESCRIPTION     = "Description";
    // SYS_LOW Constructors
    public J2eeJMSEndpointStats( WBEMClient pWBEMClient , CIMInstance pCIMInstance ) {
        super( pWBEMClient , pCIMInstance );

        // WSMAN clients return property values as Strings, so convert them first
        if(pWBEMClient.toString().contains( "WSManClient" )){
            // WSMAN detection relies only on the client's toString() containing "WSManClient". If
            // a client reports a different string, the conversion is skipped and the getters'
            // casts will meet raw String values. A null client fails here with a
            // NullPointerException.
            typeConversion(pCIMInstance);
        }else{
            // Instances from other clients are kept exactly as received. Every getter therefore
            // assumes the server already sent UnsignedInteger64, CIMDateTime or String values.
            setCIMInstance( pCIMInstance );
        }
    }

    /*
     * ###########################################################################
     * ## SYS_HIGH Start of Spec published information
     * ###########################################################################
     */
    /**
     * The version from which this class, and it's top superclass, was implemented.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * The set of properties that form the key for the instances of this class.
     */
    public String[] getKeyPropertyNames() {
        // The same static array is returned on every call, so a change made to it by a caller is
        // seen by every instance of this class.
        return mKeys;
    }

    /**
     * The number of messages that expired.
     */
    public void setExpiredMessageCount( UnsignedInteger64 pExpiredMessageCount )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pExpiredMessageCount == null ) {
            // Null is rejected with no message, so a setter can never clear a property. Each
            // setter writes the value with a fixed CIM type that must match the type its getter
            // casts to.
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_EXPIREDMESSAGECOUNT,
                          CIMDataType.UINT64_T,
                          pExpiredMessageCount );
    }

    /**
     * The number of messages that expired.
     */
    public UnsignedInteger64 getExpiredMessageCount() {
        // This returns null when the property is absent. It throws ClassCastException if the
        // stored value is still a String, which can happen when a WSMAN instance was not
        // converted.
        return ( UnsignedInteger64 ) mCimInstance.getPropertyValue( CPN_EXPIREDMESSAGECOUNT );
    }

    /**
     * The number of messages were received for all consumers.
     */
    public void setMessageCount( UnsignedInteger64 pMessageCount )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pMessageCount == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_MESSAGECOUNT,
                          CIMDataType.UINT64_T,
                          pMessageCount );
    }

    /**
     * The number of messages were received for all consumers.
     */
    public UnsignedInteger64 getMessageCount() {
        return ( UnsignedInteger64 ) mCimInstance.getPropertyValue( CPN_MESSAGECOUNT );
    }

    /**
     * The time from message sending to consumer receiving.
     */
    public void setMessageWaitTime( CIMDateTime pMessageWaitTime )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pMessageWaitTime == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_MESSAGEWAITTIME,
                          CIMDataType.DATETIME_T,
                          pMessageWaitTime );
    }

    /**
     * The time from message sending to consumer receiving.
     */
    public CIMDateTime getMessageWaitTime() {
        // The cast is to CIMDateTime, so both the interval values produced by typeConversion and
        // values already typed by the server are accepted.
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_MESSAGEWAITTIME );
    }

    /**
     * The maximum time from message sending to consumer receiving.
     */
    public void setMessageWaitTimeMaxTime( CIMDateTime pMessageWaitTimeMaxTime )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pMessageWaitTimeMaxTime == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_MESSAGEWAITTIMEMAXTIME,
                          CIMDataType.DATETIME_T,
                          pMessageWaitTimeMaxTime );
    }

    /**
     * The maximum time from message sending to consumer receiving.
     */
    public CIMDateTime getMessageWaitTimeMaxTime() {
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_MESSAGEWAITTIMEMAXTIME );
    }

    /**
     * The minimum time from message sending to consumer receiving.
     */
    public void setMessageWaitTimeMinTime( CIMDateTime pMessageWaitTimeMinTime )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pMessageWaitTimeMinTime == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_MESSAGEWAITTIMEMINTIME,
                          CIMDataType.DATETIME_T,
                          pMessageWaitTimeMinTime );
    }

    /**
     * The minimum time from message sending to consumer receiving.
     */
    public CIMDateTime getMessageWaitTimeMinTime() {
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_MESSAGEWAITTIMEMINTIME );
    }

    /**
     * The sum of the time from message sending to consumer receiving.
     */
    public void setMessageWaitTimeTotalTime( CIMDateTime pMessageWaitTimeTotalTime )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pMessageWaitTimeTotalTime == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_MESSAGEWAITTIMETOTALTIME,
                          CIMDataType.DATETIME_T,
                          pMessageWaitTimeTotalTime );
    }

    /**
     * The sum of the time from message sending to consumer receiving.
     */
    public CIMDateTime getMessageWaitTimeTotalTime() {
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_MESSAGEWAITTIMETOTALTIME );
    }

    /**
     * The number of messages pending delivery.
     */
    public void setPendingMessageCount( UnsignedInteger64 pPendingMessageCount )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pPendingMessageCount == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_PENDINGMESSAGECOUNT,
                          CIMDataType.UINT64_T,
                          pPendingMessageCount );
    }

    /**
     * The number of messages pending delivery.
     */
    public UnsignedInteger64 getPendingMessageCount() {
        return ( UnsignedInteger64 ) mCimInstance.getPropertyValue( CPN_PENDINGMESSAGECOUNT );
    }

    /**
     * The InstanceID, within the scope of the System, is an opaque and unique string that identifies this instance of StatisticalData. Among other
     * uses, InstanceIDs (in combination with a ClassName and ElementName) enables the correlation of related instances of ManagedElement and
     * ManagedSystemElement based on analysis of the object names that live in the CIMOM.
     */
    public void setInstanceID( String pInstanceID )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pInstanceID == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_INSTANCEID,
                          CIMDataType.STRING_T,
                          pInstanceID );
    }

    /**
     * The InstanceID, within the scope of the System, is an opaque and unique string that identifies this instance of StatisticalData. Among other
     * uses, InstanceIDs (in combination with a ClassName and ElementName) enables the correlation of related instances of ManagedElement and
     * ManagedSystemElement based on analysis of the object names that live in the CIMOM.
     */
    public String getInstanceID() {
        // For WSMAN instances this returns the body value read during conversion, the same value
        // used as the object path key.
        return ( String ) mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    /**
     * Name of the key JMS Connection.
     */
    public void setElementName( String pElementName )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pElementName == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_ELEMENTNAME,
                          CIMDataType.STRING_T,
                          pElementName );
    }

    /**
     * Name of the key JMS Connection.
     */
    public String getElementName() {
        return ( String ) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    /**
     * The time at which the collection of statistics was begun.
     */
    public void setStartStatisticTime( CIMDateTime pStartStatisticTime )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pStartStatisticTime == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_STARTSTATISTICTIME,
                          CIMDataType.DATETIME_T,
                          pStartStatisticTime );
    }

    /**
     * The time at which the collection of statistics was begun.
     */
    public CIMDateTime getStartStatisticTime() {
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_STARTSTATISTICTIME );
    }

    /**
     * The time at which these statistics were taken.
     */
    public void setStatisticTime( CIMDateTime pStatisticTime )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pStatisticTime == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_STATISTICTIME,
                          CIMDataType.DATETIME_T,
                          pStatisticTime );
    }

    /**
     * The time at which these statistics were taken.
     */
    public CIMDateTime getStatisticTime() {
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_STATISTICTIME );
    }

    /**
     * The sampling interval or reporting interval. Zero if this interval is not defined.
     */
    public void setSampleInterval( CIMDateTime pSampleInterval )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pSampleInterval == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_SAMPLEINTERVAL,
                          CIMDataType.DATETIME_T,
                          pSampleInterval );
    }

    /**
     * The sampling interval or reporting interval. Zero if this interval is not defined.
     */
    public CIMDateTime getSampleInterval() {
        // Per the property's own description, a zero value means the interval is not defined; null
        // means the property is absent.
        return ( CIMDateTime ) mCimInstance.getPropertyValue( CPN_SAMPLEINTERVAL );
    }

    /**
     * The CIM standard Caption property.
     */
    public void setCaption( String pCaption )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pCaption == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_CAPTION,
                          CIMDataType.STRING_T,
                          pCaption );
    }

    /**
     * The CIM standard Caption property.
     */
    public String getCaption() {
        return ( String ) mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    /**
     * The CIM standard Description property.
     */
    public void setDescription( String pDescription )
            throws IllegalArgumentException {
        // Validate parameter(s)
        if ( pDescription == null ) {
            throw new IllegalArgumentException();
        }

        // Set Property
        setPropertyValue( CPN_DESCRIPTION,
                          CIMDataType.STRING_T,
                          pDescription );
    }

    /**
     * The CIM standard Description property.
     */
    public String getDescription() {
        return ( String ) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    /*
     * ################################################################
     * SYS_HIGH End of spec published information
     * ###############################################################
     */

    public void initialize( ProviderHandle pHandle )
            throws WBEMException {}

    /**
     * Method to handle the conversion of property types from String (as returned by WSMAN) to the proper types (i.e. UnsignedInteger64 to
     * UINT64_T). The method basically retrieves all the properties from the CIMInstance passed in, converts them to the proper type for the
     * Property by calling the get...Value methods and then resets the CIMInstance kept in mCimInstance.
     * 
     * @param pInstance
     *            -The instance to "copy"
     */
    private void typeConversion( CIMInstance pInstance ) {
        // Create arrays to store the CIMProperty objects
        CIMProperty[] propList =
            { new CIMProperty( CPN_EXPIREDMESSAGECOUNT,
                               CIMDataType.UINT64_T,
                               getUnsignedInteger64Value( pInstance , CPN_EXPIREDMESSAGECOUNT ) ) ,
                new CIMProperty( CPN_MESSAGECOUNT ,
                                 CIMDataType.UINT64_T,
                                 getUnsignedInteger64Value( pInstance , CPN_MESSAGECOUNT ) ) ,
                new CIMProperty( CPN_MESSAGEWAITTIME,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeIntervalValue( pInstance , CPN_MESSAGEWAITTIME ) ) ,
                new CIMProperty( CPN_MESSAGEWAITTIMEMAXTIME ,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeIntervalValue( pInstance , CPN_MESSAGEWAITTIMEMAXTIME ) ) ,
                new CIMProperty( CPN_MESSAGEWAITTIMEMINTIME ,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeIntervalValue( pInstance , CPN_MESSAGEWAITTIMEMINTIME ) ) ,
                new CIMProperty( CPN_MESSAGEWAITTIMETOTALTIME ,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeIntervalValue( pInstance , CPN_MESSAGEWAITTIMETOTALTIME ) ) ,
                new CIMProperty( CPN_PENDINGMESSAGECOUNT ,
                                 CIMDataType.UINT64_T,
                                 getUnsignedInteger64Value( pInstance , CPN_PENDINGMESSAGECOUNT ) ) ,
                new CIMProperty( CPN_STARTSTATISTICTIME,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeAbsoluteValue( pInstance , CPN_STARTSTATISTICTIME ) ) ,
                new CIMProperty( CPN_STATISTICTIME,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeAbsoluteValue( pInstance , CPN_STATISTICTIME ) ) ,
                new CIMProperty( CPN_SAMPLEINTERVAL ,
                                 CIMDataType.DATETIME_T,
                                 getCIMDateTimeIntervalValue( pInstance , CPN_SAMPLEINTERVAL ) ) };

        // Create instance and set with the corrected properties
        CIMInstance tempInst = pInstance.deriveInstance( propList );
        // Create arrays to store the CIMProperty prim key objects
        CIMProperty[] keyProps =
            { new CIMProperty( CPN_INSTANCEID,
                               CIMDataType.STRING_T,
                               getStringValue( pInstance , CPN_INSTANCEID ) ) };

        // Set the key properties into an object path
        CIMObjectPath op = pInstance.getObjectPath();
        // The object path is rebuilt with the same scheme, host, port, namespace, class name and
        // XML schema name, but its keys are replaced by a single InstanceID key. That value is
        // read from the instance body by a plain String cast, so if InstanceID is missing or not a
        // String, the key value is null.
        op =
            new CIMObjectPath ( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

        // Reset the CIMInstance used for getters and setters
        setCIMInstance( tempInst.deriveInstance( op ) );
    }

    /**
     * Method used by type conversion to get a property from the instance and then convert that property as a String to a UnsignedInteger64.
     * 
     * @param pInstance
     *            -Instance with the desired property
     * @param pPropName
     *            -Name of the property
     * @return The converted type UnsignedInteger64
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance ,
                                                         String pPropName ) {
        String strValue;
        // Set variable as null in case of exception thrown
        UnsignedInteger64 propertyValue = null;
        // Retrieve the indicated property from the CIMInstance
        CIMProperty property = pInstance.getProperty( pPropName );
        // If the property exists...
        if (null != property) {
            // Check if the value already has the proper type, if so return as is
            if (property.getValue() instanceof UnsignedInteger64) {
                // Values that already have the right type, such as those from a client that sends
                // typed data, pass through without parsing.
                propertyValue = ( UnsignedInteger64 ) property.getValue();
            } // If not then convert
            else {
                try {
                    // Attempt to  return the property value in the String passed in
                    strValue = ( String ) property.getValue();
                    // This parses a decimal string, so "42" becomes 42. The accepted range is 0 to
                    // 18446744073709551615. A negative or larger number throws, and a value that
                    // is not a String fails the cast above; both cases fall into the catch.
                    propertyValue = new UnsignedInteger64( strValue );
                }
                catch ( Throwable th ) {
                    // A failed conversion is only printed. The method still returns null, so the
                    // rebuilt instance carries a null value for this property and its getter
                    // returns null rather than throwing.
                    th.printStackTrace();
                }
            }
        }
        // Return the property value which was either set in the try block or left null
        return propertyValue;
    }

    /**
     * Method used by type conversion to get a property from the instance and then convert that property as a String to a CIMDateTimeAbsolute.
     * 
     * @param pInstance
     *            -Instance with the desired property
     * @param pPropName
     *            -Name of the property
     * @return The converted type CIMDateTimeAbsolute
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance ,
                                                     String pPropName ) {
        // Set variable as null in case of exception thrown
        CIMDateTimeAbsolute propertyValue = null;
        // Retrieve the indicated property from the CIMInstance
        CIMProperty property = pInstance.getProperty( pPropName );
        // If the property exists...
        if (null != property) {
            // Check if the value already has the proper type, if so return as is
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                // A value that is already a CIMDateTimeAbsolute is reused as is, with no
                // re-parsing.
                propertyValue = ( CIMDateTimeAbsolute ) property.getValue();
            } // If not then convert
            else {
                String strValue = null;
                try {
                    // Attempt to  return the property value in the String passed in
                    strValue = ( String ) property.getValue();
                    // Attempt to create and return the normal type
                    propertyValue = new CIMDateTimeAbsolute( strValue );
                }
                catch ( Throwable th ) {
                    // A string that is not in absolute CIM datetime form, or a value that is not a
                    // String, ends up here. The property is then left null in the rebuilt
                    // instance.
                    th.printStackTrace();
                }
            }
        }
        // Returns null when the property is absent or could not be converted, in the same way as
        // getUnsignedInteger64Value.
        return propertyValue;
    }

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue( CIMInstance pInstance ,
                                                     String pPropName ) {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty property = pInstance.getProperty( pPropName );
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = ( CIMDateTimeInterval ) property.getValue();
            } // If not then convert
            else {
                String strValue = null;
                try {
                    strValue = ( String ) property.getValue();
                    propertyValue = new CIMDateTimeInterval( strValue );
                }
                catch ( Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Method used by type conversion to get a property from the instance and then convert that property as a String to a String.
     * 
     * @param pInstance
     *            -Instance with the desired property
     * @param pPropName
     *            -Name of the property
     * @return The converted type String
     */
    private String getStringValue( CIMInstance pInstance ,
                                   String pPropName ) {
        String strValue = null;
        // Retrieve the indicated property from the CIMInstance
        CIMProperty property = pInstance.getProperty( pPropName );
        // If the property exists...
        if (null != property) {
            // No parsing is done here, only a cast. A non-String value prints a stack trace and
            // yields null.
            try {
                // Return the property value in the String passed in
                strValue = ( String ) property.getValue();
            }
            catch ( Throwable th ) {
                th.printStackTrace();
            }
        }
        // Return the property value which was either set in the try block or left null
        return strValue;
    }

/**
     * Method: CIM_J2eeJMSEndpointStats.GetStartTime()
     */
    public UnsignedInteger64 getStartTime()
        throws WBEMException {

        try {
            // Local variables

            CIMArgument[] inParams = null;
            // With a null output array, no output arguments are collected; only the method's
            // return value is used.
            CIMArgument[] outParams = null;
            UnsignedInteger64 ret = null;
            Object obj = null;
            // The call targets the object path of the current instance. For WSMAN clients, that is
            // the path rebuilt in typeConversion with only the InstanceID key.
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath() , 
                                            "GetStartTime" , 
                                            inParams , 
                                            outParams );
            // The server's return value must be an UnsignedInteger64 or null. Any other type fails
            // this cast and is reported as CIM_ERR_FAILED.
            ret = ( UnsignedInteger64 ) obj;
            return ret;
        }
        catch ( Throwable t ) {
            // Every failure is mapped to CIM_ERR_FAILED and the original exception is not
            // attached. This includes a WBEMException from invokeMethod that carries its own error
            // code, as well as a ClassCastException from an unexpected return type. Callers cannot
            // tell these cases apart.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }

/**
     * Method: CIM_J2eeJMSEndpointStats.GetLastSampleTime()
     */
    public UnsignedInteger64 getLastSampleTime()
        throws WBEMException {

        try {
            // Local variables

            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            UnsignedInteger64 ret = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath() , 
                                            "GetLastSampleTime" , 
                                            inParams , 
                                            outParams );
            // Same rule as getStartTime: a return value of any other type than UnsignedInteger64
            // surfaces as CIM_ERR_FAILED.
            ret = ( UnsignedInteger64 ) obj;
            return ret;
        }
        catch ( Throwable t ) {
            // The original cause and error code are discarded here as well.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }

/**
     * Method: CIM_J2eeJMSEndpointStats.ResetSelectedStats(SelectedStatistics)
     */
    public UnsignedInteger32 resetSelectedStats( String[] pSelectedStatistics )
        throws WBEMException {

        try {
            // Local variables

            CIMArgument[] inParams = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument[] outParams = null;

            UnsignedInteger32 ret = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath() , 
                                            "ResetSelectedStats" , 
                                            inParams , 
                                            outParams );
            // The return value must be an UnsignedInteger32, or null.
            ret = ( UnsignedInteger32 ) obj;
            return ret;
        }
        catch ( Throwable t ) {
            // Any failure, including one from the server, is reported only as CIM_ERR_FAILED.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }
}
