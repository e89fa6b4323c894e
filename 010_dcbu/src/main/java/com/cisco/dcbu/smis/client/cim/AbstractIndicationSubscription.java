/*
 * Wraps a CIM indication-subscription instance held by the CIMBase parent and exposes each of its
 * properties through a typed getter and a setter that rejects null. The constructor decides how
 * the instance is stored. For a client whose toString contains "WSManClient", typeConversion
 * rebuilds every numeric, datetime and reference property, plus the Filter and Handler keys of the
 * object path, into javax.cim types using four private parse helpers. Instances from other clients
 * are stored unchanged. Getters read the inherited mCimInstance and cast the value, so they rely
 * on the stored values already having the expected Java types.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AbstractIndicationSubscription extends CIMBase
     implements CIM_AbstractIndicationSubscription
{

    
    
    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = 
        "2.16.0" ;
    /**
     * getKeyPropertyNames hands back this same array, and typeConversion rebuilds the object path
     * from exactly these two properties.
     */
    private static final String[] mKeys = 
        new String[] 
        {
            "Filter",
            "Handler",
            
        } ;
    
    /**
     * These name constants are shared by the accessors and by typeConversion, so reads, writes and
     * conversion all use the same CIM property names.
     */
    private static final String CPN_FILTER =
        "Filter" ;
    private static final String CPN_HANDLER =
        "Handler" ;
    private static final String CPN_ONFATALERRORPOLICY =
        "OnFatalErrorPolicy" ;
    private static final String CPN_OTHERONFATALERRORPOLICY =
        "OtherOnFatalErrorPolicy" ;
    private static final String CPN_FAILURETRIGGERTIMEINTERVAL =
        "FailureTriggerTimeInterval" ;
    private static final String CPN_SUBSCRIPTIONSTATE =
        "SubscriptionState" ;
    private static final String CPN_OTHERSUBSCRIPTIONSTATE =
        "OtherSubscriptionState" ;
    private static final String CPN_TIMEOFLASTSTATECHANGE =
        "TimeOfLastStateChange" ;
    private static final String CPN_SUBSCRIPTIONDURATION =
        "SubscriptionDuration" ;
    private static final String CPN_SUBSCRIPTIONSTARTTIME =
        "SubscriptionStartTime" ;
    private static final String CPN_SUBSCRIPTIONTIMEREMAINING =
        "SubscriptionTimeRemaining" ;
    private static final String CPN_REPEATNOTIFICATIONPOLICY =
        "RepeatNotificationPolicy" ;
    private static final String CPN_OTHERREPEATNOTIFICATIONPOLICY =
        "OtherRepeatNotificationPolicy" ;
    private static final String CPN_REPEATNOTIFICATIONINTERVAL =
        "RepeatNotificationInterval" ;
    private static final String CPN_REPEATNOTIFICATIONGAP =
        "RepeatNotificationGap" ;
    private static final String CPN_REPEATNOTIFICATIONCOUNT =
        "RepeatNotificationCount" ;
    
public 
AbstractIndicationSubscription // Constructor
    ( final WBEMClient        pWBEMClient   // in, req, this is the CIM Client instance
    , final CIMInstance       pCIMInstance  // in, req, CIMInstance used to create
                                            //     this instance
    )
{
    // The parent is first built with the raw instance. The branch below then replaces the stored
    // instance, either with a converted copy or with the instance itself.
    super(pWBEMClient, pCIMInstance) ;
            // The client type is detected only by text in its toString. A client whose toString
            // lacks "WSManClient" takes the unconverted branch, so any string-valued numeric or
            // reference properties stay strings.
            if (pWBEMClient.toString().contains("WSManClient")) {
                typeConversion(pCIMInstance);
            } else {
                setCIMInstance(pCIMInstance) ;
            }
        }

    
public String 
getClassVersion ()
{
    return mClassVersion ;
}
    
public String [] 
getKeyPropertyNames ()
{
    return mKeys ;
}
    
public void 
setFilter 
    ( final CIMObjectPath  pFilter
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pFilter == null)
    {
        // Null is rejected before anything is stored, so a setter never writes a null value; the
        // exception carries no message.
        throw new IllegalArgumentException() ;
    }
    // A reference property needs a CIMDataType naming the referenced class rather than a
    // predefined constant. typeConversion uses the same class name, so set and converted values
    // carry matching types.
    CIMDataType objType = 
        new CIMDataType("CIM_ManagedElement") ;
    setPropertyValue (
                     CPN_FILTER,
                     objType,
                     pFilter) ;
}


public CIMObjectPath 
getFilter 
    (
    )
{
    // Returns null when the property is absent or has no value. If the value is held as another
    // Java type, such as an unconverted string, the cast throws ClassCastException.
    return (CIMObjectPath) mCimInstance.getPropertyValue (
                                               CPN_FILTER) ;
}

public void 
setHandler 
    ( final CIMObjectPath  pHandler
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pHandler == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Handler references CIM_ListenerDestination, matching the type typeConversion gives it.
    CIMDataType objType = 
        new CIMDataType("CIM_ListenerDestination") ;
    setPropertyValue (
                     CPN_HANDLER,
                     objType,
                     pHandler) ;
}


public CIMObjectPath 
getHandler 
    (
    )
{
    return (CIMObjectPath) mCimInstance.getPropertyValue (
                                               CPN_HANDLER) ;
}

public void 
setOnFatalErrorPolicy 
    ( final UnsignedInteger16  pOnFatalErrorPolicy
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pOnFatalErrorPolicy == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Numeric properties pair a predefined CIMDataType constant with its javax.cim wrapper:
    // UINT16_T with UnsignedInteger16 here.
    setPropertyValue (
                     CPN_ONFATALERRORPOLICY,
                     CIMDataType.UINT16_T,
                     pOnFatalErrorPolicy) ;
}


public UnsignedInteger16 
getOnFatalErrorPolicy 
    (
    )
{
    return (UnsignedInteger16) mCimInstance.getPropertyValue (
                                               CPN_ONFATALERRORPOLICY) ;
}

public void 
setOtherOnFatalErrorPolicy 
    ( final String  pOtherOnFatalErrorPolicy
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pOtherOnFatalErrorPolicy == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_OTHERONFATALERRORPOLICY,
                     CIMDataType.STRING_T,
                     pOtherOnFatalErrorPolicy) ;
}


public String 
getOtherOnFatalErrorPolicy 
    (
    )
{
    // The three string properties are not rebuilt by typeConversion, so this getter sees the value
    // in whatever form the client delivered it.
    return (String) mCimInstance.getPropertyValue (
                                               CPN_OTHERONFATALERRORPOLICY) ;
}

public void 
setFailureTriggerTimeInterval 
    ( final UnsignedInteger64  pFailureTriggerTimeInterval
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pFailureTriggerTimeInterval == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Time intervals are 64-bit: UINT64_T with UnsignedInteger64, which holds 0 to 2^64-1.
    setPropertyValue (
                     CPN_FAILURETRIGGERTIMEINTERVAL,
                     CIMDataType.UINT64_T,
                     pFailureTriggerTimeInterval) ;
}


public UnsignedInteger64 
getFailureTriggerTimeInterval 
    (
    )
{
    return (UnsignedInteger64) mCimInstance.getPropertyValue (
                                               CPN_FAILURETRIGGERTIMEINTERVAL) ;
}

public void 
setSubscriptionState 
    ( final UnsignedInteger16  pSubscriptionState
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pSubscriptionState == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_SUBSCRIPTIONSTATE,
                     CIMDataType.UINT16_T,
                     pSubscriptionState) ;
}


public UnsignedInteger16 
getSubscriptionState 
    (
    )
{
    return (UnsignedInteger16) mCimInstance.getPropertyValue (
                                               CPN_SUBSCRIPTIONSTATE) ;
}

public void 
setOtherSubscriptionState 
    ( final String  pOtherSubscriptionState
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pOtherSubscriptionState == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_OTHERSUBSCRIPTIONSTATE,
                     CIMDataType.STRING_T,
                     pOtherSubscriptionState) ;
}


public String 
getOtherSubscriptionState 
    (
    )
{
    return (String) mCimInstance.getPropertyValue (
                                               CPN_OTHERSUBSCRIPTIONSTATE) ;
}

public void 
setTimeOfLastStateChange 
    ( final CIMDateTime  pTimeOfLastStateChange
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pTimeOfLastStateChange == null)
    {
        throw new IllegalArgumentException() ;
    }
    // DATETIME_T accepts any CIMDateTime, whereas typeConversion only ever produces the absolute
    // form.
    setPropertyValue (
                     CPN_TIMEOFLASTSTATECHANGE,
                     CIMDataType.DATETIME_T,
                     pTimeOfLastStateChange) ;
}


public CIMDateTime 
getTimeOfLastStateChange 
    (
    )
{
    // The cast also succeeds for converted values, because CIMDateTimeAbsolute is a subtype of
    // CIMDateTime.
    return (CIMDateTime) mCimInstance.getPropertyValue (
                                               CPN_TIMEOFLASTSTATECHANGE) ;
}

public void 
setSubscriptionDuration 
    ( final UnsignedInteger64  pSubscriptionDuration
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pSubscriptionDuration == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_SUBSCRIPTIONDURATION,
                     CIMDataType.UINT64_T,
                     pSubscriptionDuration) ;
}


public UnsignedInteger64 
getSubscriptionDuration 
    (
    )
{
    return (UnsignedInteger64) mCimInstance.getPropertyValue (
                                               CPN_SUBSCRIPTIONDURATION) ;
}

public void 
setSubscriptionStartTime 
    ( final CIMDateTime  pSubscriptionStartTime
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pSubscriptionStartTime == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_SUBSCRIPTIONSTARTTIME,
                     CIMDataType.DATETIME_T,
                     pSubscriptionStartTime) ;
}


public CIMDateTime 
getSubscriptionStartTime 
    (
    )
{
    return (CIMDateTime) mCimInstance.getPropertyValue (
                                               CPN_SUBSCRIPTIONSTARTTIME) ;
}

public void 
setSubscriptionTimeRemaining 
    ( final UnsignedInteger64  pSubscriptionTimeRemaining
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pSubscriptionTimeRemaining == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_SUBSCRIPTIONTIMEREMAINING,
                     CIMDataType.UINT64_T,
                     pSubscriptionTimeRemaining) ;
}


public UnsignedInteger64 
getSubscriptionTimeRemaining 
    (
    )
{
    return (UnsignedInteger64) mCimInstance.getPropertyValue (
                                               CPN_SUBSCRIPTIONTIMEREMAINING) ;
}

public void 
setRepeatNotificationPolicy 
    ( final UnsignedInteger16  pRepeatNotificationPolicy
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pRepeatNotificationPolicy == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_REPEATNOTIFICATIONPOLICY,
                     CIMDataType.UINT16_T,
                     pRepeatNotificationPolicy) ;
}


public UnsignedInteger16 
getRepeatNotificationPolicy 
    (
    )
{
    return (UnsignedInteger16) mCimInstance.getPropertyValue (
                                               CPN_REPEATNOTIFICATIONPOLICY) ;
}

public void 
setOtherRepeatNotificationPolicy 
    ( final String  pOtherRepeatNotificationPolicy
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pOtherRepeatNotificationPolicy == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_OTHERREPEATNOTIFICATIONPOLICY,
                     CIMDataType.STRING_T,
                     pOtherRepeatNotificationPolicy) ;
}


public String 
getOtherRepeatNotificationPolicy 
    (
    )
{
    return (String) mCimInstance.getPropertyValue (
                                               CPN_OTHERREPEATNOTIFICATIONPOLICY) ;
}

public void 
setRepeatNotificationInterval 
    ( final UnsignedInteger64  pRepeatNotificationInterval
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pRepeatNotificationInterval == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Stored with the same UINT64_T type that typeConversion gives this property.
    setPropertyValue (
                     CPN_REPEATNOTIFICATIONINTERVAL,
                     CIMDataType.UINT64_T,
                     pRepeatNotificationInterval) ;
}


public UnsignedInteger64 
getRepeatNotificationInterval 
    (
    )
{
    return (UnsignedInteger64) mCimInstance.getPropertyValue (
                                               CPN_REPEATNOTIFICATIONINTERVAL) ;
}

public void 
setRepeatNotificationGap 
    ( final UnsignedInteger64  pRepeatNotificationGap
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pRepeatNotificationGap == null)
    {
        throw new IllegalArgumentException() ;
    }
    setPropertyValue (
                     CPN_REPEATNOTIFICATIONGAP,
                     CIMDataType.UINT64_T,
                     pRepeatNotificationGap) ;
}


public UnsignedInteger64 
getRepeatNotificationGap 
    (
    )
{
    return (UnsignedInteger64) mCimInstance.getPropertyValue (
                                               CPN_REPEATNOTIFICATIONGAP) ;
}

public void 
setRepeatNotificationCount 
    ( final UnsignedInteger16  pRepeatNotificationCount
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pRepeatNotificationCount == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Stored as UINT16_T, the same type typeConversion gives this property, so set and converted
    // values agree.
    setPropertyValue (
                     CPN_REPEATNOTIFICATIONCOUNT,
                     CIMDataType.UINT16_T,
                     pRepeatNotificationCount) ;
}


public UnsignedInteger16 
getRepeatNotificationCount 
    (
    )
{
    return (UnsignedInteger16) mCimInstance.getPropertyValue (
                                               CPN_REPEATNOTIFICATIONCOUNT) ;
}

/**
 * The body is empty, so calling it has no effect and never throws WBEMException.
 */
public void 
initialize 
    ( final ProviderHandle        pHandle
    ) throws WBEMException
{
}



/**
 * Rebuilds the instance with typed values for a WS-Management client. The properties are replaced
 * first, then the object path is rebuilt with typed keys. The result is stored through
 * setCIMInstance.
 */
private void typeConversion(CIMInstance pInstance) {
// The array has thirteen entries, one for each non-string property. A helper returns null when the
// source property is absent or cannot be parsed, so that entry is still present but carries a null
// value.
CIMProperty<?>[] propList = new CIMProperty[]{
			new CIMProperty(CPN_FILTER, new CIMDataType (
                                                     "CIM_ManagedElement"),
        getCIMObjectPathValue(pInstance, CPN_FILTER)),
		new CIMProperty(CPN_HANDLER, new CIMDataType (
                                                     "CIM_ListenerDestination"),
        getCIMObjectPathValue(pInstance, CPN_HANDLER)),
		new CIMProperty(CPN_ONFATALERRORPOLICY, CIMDataType.UINT16_T,
        getUnsignedInteger16Value(pInstance, CPN_ONFATALERRORPOLICY)),
		new CIMProperty(CPN_FAILURETRIGGERTIMEINTERVAL, CIMDataType.UINT64_T,
        getUnsignedInteger64Value(pInstance, CPN_FAILURETRIGGERTIMEINTERVAL)),
		new CIMProperty(CPN_SUBSCRIPTIONSTATE, CIMDataType.UINT16_T,
        getUnsignedInteger16Value(pInstance, CPN_SUBSCRIPTIONSTATE)),
		new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
		new CIMProperty(CPN_SUBSCRIPTIONDURATION, CIMDataType.UINT64_T,
        getUnsignedInteger64Value(pInstance, CPN_SUBSCRIPTIONDURATION)),
		new CIMProperty(CPN_SUBSCRIPTIONSTARTTIME, CIMDataType.DATETIME_T,
        getCIMDateTimeAbsoluteValue(pInstance, CPN_SUBSCRIPTIONSTARTTIME)),
		new CIMProperty(CPN_SUBSCRIPTIONTIMEREMAINING, CIMDataType.UINT64_T,
        getUnsignedInteger64Value(pInstance, CPN_SUBSCRIPTIONTIMEREMAINING)),
		new CIMProperty(CPN_REPEATNOTIFICATIONPOLICY, CIMDataType.UINT16_T,
        getUnsignedInteger16Value(pInstance, CPN_REPEATNOTIFICATIONPOLICY)),
		new CIMProperty(CPN_REPEATNOTIFICATIONINTERVAL, CIMDataType.UINT64_T,
        getUnsignedInteger64Value(pInstance, CPN_REPEATNOTIFICATIONINTERVAL)),
		new CIMProperty(CPN_REPEATNOTIFICATIONGAP, CIMDataType.UINT64_T,
        getUnsignedInteger64Value(pInstance, CPN_REPEATNOTIFICATIONGAP)),
		new CIMProperty(CPN_REPEATNOTIFICATIONCOUNT, CIMDataType.UINT16_T,
        getUnsignedInteger16Value(pInstance, CPN_REPEATNOTIFICATIONCOUNT))
		};

	// Properties are derived before the path so that the final deriveInstance call starts from an
	// instance that already holds the converted values.
	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// The keys are parsed a second time by calling the helper again. A key string that fails to
	// parse therefore prints two stack traces and yields null in both places.
	CIMProperty<?>[] keyProps = new CIMProperty[]{
		new CIMProperty(CPN_FILTER, new CIMDataType (
                                                     "CIM_ManagedElement"),
        getCIMObjectPathValue(pInstance, CPN_FILTER)),
		new CIMProperty(CPN_HANDLER, new CIMDataType (
                                                     "CIM_ListenerDestination"),
        getCIMObjectPathValue(pInstance, CPN_HANDLER))
		};
	CIMObjectPath op = pInstance.getObjectPath();
	// Every part of the original path is kept except the keys, which become the typed Filter and
	// Handler references. For example, a Filter key delivered as a path string comes back as a
	// CIMObjectPath.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	// The path is derived from tempInst, not pInstance, so both the converted properties and the
	// new path survive.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns null if the property is absent. A value that is already a CIMObjectPath is passed
 * through unchanged; otherwise the value is treated as a string and parsed into a path.
 */
private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)  {

	CIMObjectPath propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property) {
		if(property.getValue() instanceof CIMObjectPath)
			propertyValue = (CIMObjectPath)property.getValue();
		else {
			try {
				String strValue = (String)property.getValue();
				propertyValue = new CIMObjectPath(strValue);
			} catch (Throwable th) {
				// Any Throwable is printed and swallowed, including a ClassCastException from a
				// value that is neither a path nor a string. The property then ends up null
				// instead of the constructor failing.
				th.printStackTrace();
			}
		}
	}
	return propertyValue;
}

/**
 * Parses string values into the 0 to 65535 range. For example, "5" becomes 5, while "70000" makes
 * UnsignedInteger16 throw, which is caught, so null is returned.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)  {

	UnsignedInteger16 propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property) {
		if(property.getValue() instanceof UnsignedInteger16)
			propertyValue = (UnsignedInteger16)property.getValue();
		else {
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

/**
 * Same pattern for 64-bit values. For example, "-1" is out of range, the constructor throws, and
 * null is returned.
 */
private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)  {

	UnsignedInteger64 propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property) {
		if(property.getValue() instanceof UnsignedInteger64)
			propertyValue = (UnsignedInteger64)property.getValue();
		else {
			try {
				String strValue = (String)property.getValue();
				propertyValue = new UnsignedInteger64(strValue);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}
	return propertyValue;
}

/**
 * A string that is not in the absolute CIM datetime format makes CIMDateTimeAbsolute throw, so
 * null is returned.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)  {

	CIMDateTimeAbsolute propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property) {
		if(property.getValue() instanceof CIMDateTimeAbsolute)
			propertyValue = (CIMDateTimeAbsolute)property.getValue();
		else {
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
}

// End AbstractIndicationSubscription.java
