/*
 * Wraps a CIM instance holding one measured metric value behind typed getters and setters. A
 * client whose toString contains WSManClient has its instance retyped by typeConversion, and any
 * other client's instance is stored unchanged. Retyping turns TimeStamp into an absolute CIM
 * datetime, Duration into a datetime interval and Volatile into a Boolean, and it rebuilds the
 * object path with InstanceID as its only key. Setters reject null and write through the inherited
 * setPropertyValue with a declared CIM type, while getters cast what the stored instance holds.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BaseMetricValue
    extends CIMBase
    implements CIM_BaseMetricValue
{
    private static final String mClassVersion = "2.19.0";
    /**
     * InstanceID is the one key; getKeyPropertyNames hands out this same static array on each
     * call.
     */
    private static final String[] mKeys = {
        "InstanceID"
    };
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_METRICDEFINITIONID = "MetricDefinitionId";
    private static final String CPN_MEASUREDELEMENTNAME = "MeasuredElementName";
    private static final String CPN_TIMESTAMP = "TimeStamp";
    private static final String CPN_DURATION = "Duration";
    private static final String CPN_METRICVALUE = "MetricValue";
    private static final String CPN_BREAKDOWNDIMENSION = "BreakdownDimension";
    private static final String CPN_BREAKDOWNVALUE = "BreakdownValue";
    private static final String CPN_VOLATILE = "Volatile";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    public BaseMetricValue ( final WBEMClient pWBEMClient,
                             final CIMInstance pCIMInstance )
    {
        super ( pWBEMClient,
                pCIMInstance );
        // The choice rests only on the client's toString text. For other clients, TimeStamp,
        // Duration and Volatile stay as they are in the given instance, so a String held there
        // makes getTimeStamp, getDuration or getVolatile throw ClassCastException.
        if ( pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance ( pCIMInstance );
        }

    }

    public String getClassVersion ()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames ()
    {
        return mKeys;
    }

    public void
    setInstanceID ( final String pInstanceID )
        throws IllegalArgumentException
    {
        if ( null == pInstanceID )
        {
            throw new IllegalArgumentException();
        }
        // Every setter here throws IllegalArgumentException on null before writing, so these calls
        // can't clear a property.
        setPropertyValue ( CPN_INSTANCEID,
                            CIMDataType.STRING_T,
                            pInstanceID );
    }
    public String getInstanceID ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_INSTANCEID );
    }
    public void
    setMetricDefinitionId ( final String pMetricDefinitionId )
        throws IllegalArgumentException
    {
        if ( null == pMetricDefinitionId )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_METRICDEFINITIONID,
                            CIMDataType.STRING_T,
                            pMetricDefinitionId );
    }
    public String getMetricDefinitionId ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_METRICDEFINITIONID );
    }
    public void
    setMeasuredElementName ( final String pMeasuredElementName )
        throws IllegalArgumentException
    {
        if ( null == pMeasuredElementName )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_MEASUREDELEMENTNAME,
                            CIMDataType.STRING_T,
                            pMeasuredElementName );
    }
    public String getMeasuredElementName ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_MEASUREDELEMENTNAME );
    }
    public void
    setTimeStamp ( final CIMDateTime pTimeStamp )
        throws IllegalArgumentException
    {
        if ( null == pTimeStamp )
        {
            throw new IllegalArgumentException();
        }
        // TimeStamp and Duration are both declared DATETIME. CIMDateTime covers both absolute and
        // interval values, so the setter does not check which kind it receives.
        setPropertyValue ( CPN_TIMESTAMP,
                            CIMDataType.DATETIME_T,
                            pTimeStamp );
    }
    public CIMDateTime getTimeStamp ()
    {
        return ( CIMDateTime ) mCimInstance.getPropertyValue ( CPN_TIMESTAMP );
    }
    public void
    setDuration ( final CIMDateTime pDuration )
        throws IllegalArgumentException
    {
        if ( null == pDuration )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_DURATION,
                            CIMDataType.DATETIME_T,
                            pDuration );
    }
    public CIMDateTime getDuration ()
    {
        return ( CIMDateTime ) mCimInstance.getPropertyValue ( CPN_DURATION );
    }
    public void
    setMetricValue ( final String pMetricValue )
        throws IllegalArgumentException
    {
        if ( null == pMetricValue )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_METRICVALUE,
                            CIMDataType.STRING_T,
                            pMetricValue );
    }
    public String getMetricValue ()
    {
        // MetricValue is kept as a string whatever the measured quantity; typeConversion leaves it
        // untouched.
        return ( String ) mCimInstance.getPropertyValue ( CPN_METRICVALUE );
    }
    public void setBreakdownDimension(final String pBreakdownDimension)
    	throws IllegalArgumentException
    {
        if(null == pBreakdownDimension) {
            throw new IllegalArgumentException();
        }
        // Unlike the definition's BreakdownDimensions array, this property is a single STRING.
        setPropertyValue(CPN_BREAKDOWNDIMENSION, CIMDataType.STRING_T, pBreakdownDimension);
    }
    public String getBreakdownDimension() {
        return (String)mCimInstance.getPropertyValue(CPN_BREAKDOWNDIMENSION);
    }
    public void
    setBreakdownValue ( final String pBreakdownValue )
        throws IllegalArgumentException
    {
        if ( null == pBreakdownValue )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_BREAKDOWNVALUE,
                            CIMDataType.STRING_T,
                            pBreakdownValue );
    }
    public String getBreakdownValue ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_BREAKDOWNVALUE );
    }
    public void
    setVolatile ( final Boolean pVolatile )
        throws IllegalArgumentException
    {
        if ( null == pVolatile )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_VOLATILE,
                            CIMDataType.BOOLEAN_T,
                            pVolatile );
    }
    public Boolean getVolatile ()
    {
    	// Gives null when Volatile was absent or when typeConversion could not turn its value into
    	// a Boolean.
    	return (Boolean)mCimInstance.getPropertyValue(CPN_VOLATILE);
    }
    public void
    setCaption ( final String pCaption )
        throws IllegalArgumentException
    {
        if ( null == pCaption )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_CAPTION,
                            CIMDataType.STRING_T,
                            pCaption );
    }
    public String getCaption ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_CAPTION );
    }
    public void
    setDescription ( final String pDescription )
        throws IllegalArgumentException
    {
        if ( null == pDescription )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_DESCRIPTION,
                            CIMDataType.STRING_T,
                            pDescription );
    }
    public String getDescription ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_DESCRIPTION );
    }
    public void
    setElementName ( final String pElementName )
        throws IllegalArgumentException
    {
        if ( null == pElementName )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_ELEMENTNAME,
                            CIMDataType.STRING_T,
                            pElementName );
    }
    public String getElementName ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_ELEMENTNAME );
    }



    /**
     * The body is empty: nothing is read from the handle and no state is set up.
     */
    public void initialize ( final ProviderHandle pHandle)
        throws WBEMException
    {
    }

    /**
     * Replaces only TimeStamp, Duration and Volatile with typed versions, leaving InstanceID,
     * MetricValue and the other string properties as they were. It then rebuilds the object path
     * with InstanceID as its only key. Each listed property is present in the derived instance
     * even when the incoming one lacked it or its text did not convert, holding null under its
     * declared type. The path step runs on the retyped instance so that both changes reach
     * setCIMInstance.
     */
    private void typeConversion(final CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_TIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMESTAMP)),
                new CIMProperty(CPN_DURATION, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_DURATION)),
                new CIMProperty(CPN_VOLATILE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_VOLATILE)),
                };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // InstanceID goes through getStringValue, so a missing or non-String value yields a key
        // whose value is null rather than an exception.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the scheme, host, port, namespace, class name and schema name are copied from the
        // incoming path; its keys are replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Gives the value as a String or null; a ClassCastException from a non-String value is caught,
     * printed and discarded.
     */
    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
    /**
     * Keeps an existing CIMDateTimeAbsolute. Otherwise it parses the string form, and anything
     * that doesn't parse as an absolute CIM datetime ends as null with a printed stack trace.
     * Duration goes through the interval helper instead.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Expects the 25-character DMTF datetime form: digits, a dot, microseconds and
                    // a signed UTC offset in minutes. An interval string, which ends in :000
                    // instead of an offset, fails here and gives null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                   th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Keeps an existing CIMDateTime. Otherwise it parses the string form as an interval, and
     * anything that doesn't parse ends as null with a printed stack trace.
     */
    private CIMDateTime getCIMDateTimeIntervalValue(final CIMInstance pInstance, final String pPropName) {
        CIMDateTime propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // Any CIMDateTime passes this check, so a Duration already typed as an absolute
            // datetime is kept as it is.
            if(property.getValue() instanceof CIMDateTime){
                propertyValue = (CIMDateTime)property.getValue();
            } else {
                try {
                    // A String in interval form, eight digits of days followed by hours, minutes,
                    // seconds, a dot, microseconds and :000, parses here. An absolute datetime
                    // string makes the constructor throw, which is caught and gives null.
                    propertyValue = new CIMDateTimeInterval((String)property.getValue());
                } catch (Throwable th) {
                   th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * An already typed Boolean is returned unchanged. Any text other than "true" in some letter
     * case, such as "1", converts to false rather than null.
     */
    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A present Volatile with a null value, an absent property or a non-String,
                    // non-Boolean value returns null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
