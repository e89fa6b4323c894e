/*
 * Wraps one CIM instance of BGP endpoint statistics behind typed getters and setters, each tied to
 * a property-name constant. The constructor picks how the instance is stored: when the client's
 * text form contains "WSManClient", typeConversion rebuilds it so that values which may arrive as
 * strings are parsed into UnsignedInteger32, UnsignedInteger8[], CIMDateTimeAbsolute,
 * CIMDateTimeInterval or String. Otherwise the instance is passed to setCIMInstance as given.
 * Getters read values back from the inherited mCimInstance and cast them. resetSelectedStats calls
 * an extrinsic method on that instance's object path through mWBEMClient.
 */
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Class to wrap the CIM_BGPEndpointStatistics underlying class.
 */
public class BGPEndpointStatistics extends CIMBase implements CIM_BGPEndpointStatistics {

    /**
     * The version of the class recognized by this client
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * The list of properties used for the key of this class
     */
    private static final String[] mKeys = { "InstanceID" };

    /**
     * The wrapper constructor.
     * @param pWBEMClient The WBEM client to use for intrinsics
     * @param pCIMInstance The underlying CIMInstance
     */
    public BGPEndpointStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass gets the raw instance first, and the stored instance is then chosen
        // below. Calling toString on the client means a null client throws NullPointerException
        // here.
        super(pWBEMClient, pCIMInstance);
        // The client type is found by searching its toString text, so any client whose text lacks
        // "WSManClient" takes the pass-through branch, even if it returns string-typed values.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // The WSMan branch stores only the rebuilt, typed instance, so later getter casts
            // match the classes that the conversion helpers produced.
            typeConversion(pCIMInstance);
        } else {
            // Other clients are taken to return typed values already, so the instance is stored
            // unchanged and no parsing takes place.
            setCIMInstance(pCIMInstance);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion() {
        // A fixed string that is the same for every instance.
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames() {
        // This returns the shared static array itself, not a copy, so writing into the result
        // changes the key list seen by every instance of this class.
        return mKeys;
    }

    /**
     * The constant representing the InUpdates CIM property name.
     */
    private static final String CPN_INUPDATES = "InUpdates";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setInUpdates( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setInUpdates(UnsignedInteger32 pInUpdates) throws IllegalArgumentException {
        // A null argument is rejected before anything is written, so the stored value is never
        // cleared through this setter. The exception has no message.
        if (pInUpdates == null) { throw new IllegalArgumentException(); }
        // The value is stored with the CIM type uint32, the same type that typeConversion gives
        // this property and that the getter casts to.
        setPropertyValue(CPN_INUPDATES, CIMDataType.UINT32_T, pInUpdates);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getInUpdates()
     */
    @Override
    public UnsignedInteger32 getInUpdates() {
        // This returns whatever the stored instance holds under this name. A value of another
        // class makes the cast throw ClassCastException.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INUPDATES);
    }
    
    /**
     * The constant representing the OutUpdates CIM property name.
     */
    private static final String CPN_OUTUPDATES = "OutUpdates";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setOutUpdates( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setOutUpdates(UnsignedInteger32 pOutUpdates) throws IllegalArgumentException {
        // Same null rule as the other setters: null throws IllegalArgumentException and leaves the
        // stored property unchanged.
        if (pOutUpdates == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OUTUPDATES, CIMDataType.UINT32_T, pOutUpdates);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getOutUpdates()
     */
    @Override
    public UnsignedInteger32 getOutUpdates() {
        // On the WSMan path this value was parsed from a string in typeConversion, and it is null
        // if that parse failed or the property was absent.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_OUTUPDATES);
    }
    
    /**
     * The constant representing the InTotalMessages CIM property name.
     */
    private static final String CPN_INTOTALMESSAGES = "InTotalMessages";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setInTotalMessages( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setInTotalMessages(UnsignedInteger32 pInTotalMessages) throws IllegalArgumentException {
        // Rejects null before writing, as every setter here does.
        if (pInTotalMessages == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INTOTALMESSAGES, CIMDataType.UINT32_T, pInTotalMessages);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getInTotalMessages()
     */
    @Override
    public UnsignedInteger32 getInTotalMessages() {
        // The cast assumes uint32, which holds because typeConversion and setInTotalMessages both
        // use UINT32_T for this name.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INTOTALMESSAGES);
    }
    
    /**
     * The constant representing the OutTotalMessages CIM property name.
     */
    private static final String CPN_OUTTOTALMESSAGES = "OutTotalMessages";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setOutTotalMessages( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setOutTotalMessages(UnsignedInteger32 pOutTotalMessages) throws IllegalArgumentException {
        // Rejects null before writing.
        if (pOutTotalMessages == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OUTTOTALMESSAGES, CIMDataType.UINT32_T, pOutTotalMessages);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getOutTotalMessages()
     */
    @Override
    public UnsignedInteger32 getOutTotalMessages() {
        // Returns null when the WSMan conversion could not parse the source value.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_OUTTOTALMESSAGES);
    }
    
    /**
     * The constant representing the LastError CIM property name.
     */
    private static final String CPN_LASTERROR = "LastError";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setLastError( javax.cim.UnsignedInteger8[])
     */
    @Override
    public void setLastError(UnsignedInteger8[] pLastError) throws IllegalArgumentException {
        // A null array is rejected, but an empty array or one with null elements is passed on
        // unchecked.
        if (pLastError == null) { throw new IllegalArgumentException(); }
        // The value is stored as a uint8 array, the only array-typed property in this class.
        setPropertyValue(CPN_LASTERROR, CIMDataType.UINT8_ARRAY_T, pLastError);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getLastError()
     */
    @Override
    public UnsignedInteger8[] getLastError() {
        // The stored value is cast to UnsignedInteger8[]. After WSMan conversion a single string
        // value shows up here as a one-element array.
        return (UnsignedInteger8[])mCimInstance.getPropertyValue(CPN_LASTERROR);
    }
    
    /**
     * The constant representing the FsmEstablishedTransitions CIM property name.
     */
    private static final String CPN_FSMESTABLISHEDTRANSITIONS = "FsmEstablishedTransitions";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setFsmEstablishedTransitions( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setFsmEstablishedTransitions(UnsignedInteger32 pFsmEstablishedTransitions) throws IllegalArgumentException {
        // Rejects null before writing.
        if (pFsmEstablishedTransitions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_FSMESTABLISHEDTRANSITIONS, CIMDataType.UINT32_T, pFsmEstablishedTransitions);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getFsmEstablishedTransitions()
     */
    @Override
    public UnsignedInteger32 getFsmEstablishedTransitions() {
        // Casts to UnsignedInteger32, matching the UINT32_T type used when storing and converting
        // this property.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FSMESTABLISHEDTRANSITIONS);
    }
    
    /**
     * The constant representing the FsmEstablishedTime CIM property name.
     */
    private static final String CPN_FSMESTABLISHEDTIME = "FsmEstablishedTime";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setFsmEstablishedTime( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setFsmEstablishedTime(UnsignedInteger32 pFsmEstablishedTime) throws IllegalArgumentException {
        // Rejects null before writing.
        if (pFsmEstablishedTime == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_FSMESTABLISHEDTIME, CIMDataType.UINT32_T, pFsmEstablishedTime);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getFsmEstablishedTime()
     */
    @Override
    public UnsignedInteger32 getFsmEstablishedTime() {
        // Null when the property is absent or its WSMan string was not a valid unsigned 32-bit
        // number.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FSMESTABLISHEDTIME);
    }
    
    /**
     * The constant representing the InUpdateElapsedTime CIM property name.
     */
    private static final String CPN_INUPDATEELAPSEDTIME = "InUpdateElapsedTime";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setInUpdateElapsedTime( javax.cim.UnsignedInteger32)
     */
    @Override
    public void setInUpdateElapsedTime(UnsignedInteger32 pInUpdateElapsedTime) throws IllegalArgumentException {
        // Rejects null before writing.
        if (pInUpdateElapsedTime == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INUPDATEELAPSEDTIME, CIMDataType.UINT32_T, pInUpdateElapsedTime);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getInUpdateElapsedTime()
     */
    @Override
    public UnsignedInteger32 getInUpdateElapsedTime() {
        // Returns the stored uint32 value, or null after a failed WSMan parse.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INUPDATEELAPSEDTIME);
    }
    
    /**
     * The constant representing the InstanceID CIM property name.
     */
    private static final String CPN_INSTANCEID = "InstanceID";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setInstanceID( java.lang.String)
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Rejects null before writing. This sets the property value of the single key named in
        // mKeys.
        if (pInstanceID == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getInstanceID()
     */
    @Override
    public String getInstanceID() {
        // On the WSMan path this value is also copied into the key list of the rebuilt object
        // path.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    /**
     * The constant representing the ElementName CIM property name.
     */
    private static final String CPN_ELEMENTNAME = "ElementName";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setElementName( java.lang.String)
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        // Rejects null before writing.
        if (pElementName == null) { throw new IllegalArgumentException(); }
        // ElementName is not listed in typeConversion, so the WSMan path never converts it. Only
        // this setter types it explicitly as a string.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getElementName()
     */
    @Override
    public String getElementName() {
        // The cast to String matches how string properties are returned, whichever branch the
        // constructor took.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    /**
     * The constant representing the StartStatisticTime CIM property name.
     */
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setStartStatisticTime( javax.cim.CIMDateTime)
     */
    @Override
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
        // Any CIMDateTime is accepted here, absolute or interval, although typeConversion parses
        // this property only as an absolute date-time.
        if (pStartStatisticTime == null) { throw new IllegalArgumentException(); }
        // Stored with the datetime CIM type, which covers both absolute and interval values.
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getStartStatisticTime()
     */
    @Override
    public CIMDateTime getStartStatisticTime() {
        // After WSMan conversion the result is a CIMDateTimeAbsolute, or null if the source string
        // did not parse as an absolute value.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }
    
    /**
     * The constant representing the StatisticTime CIM property name.
     */
    private static final String CPN_STATISTICTIME = "StatisticTime";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setStatisticTime( javax.cim.CIMDateTime)
     */
    @Override
    public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
        // Rejects null before writing. As with StartStatisticTime, the value can be either kind of
        // CIMDateTime.
        if (pStatisticTime == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getStatisticTime()
     */
    @Override
    public CIMDateTime getStatisticTime() {
        // Returns the absolute date-time built by typeConversion on the WSMan path.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }
    
    /**
     * The constant representing the SampleInterval CIM property name.
     */
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setSampleInterval( javax.cim.CIMDateTime)
     */
    @Override
    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        // Rejects null before writing. Unlike the two timestamps, typeConversion parses this
        // property as an interval.
        if (pSampleInterval == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getSampleInterval()
     */
    @Override
    public CIMDateTime getSampleInterval() {
        // After WSMan conversion the result is a CIMDateTimeInterval, or null if the source string
        // was not in interval form.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }
    
    /**
     * The constant representing the Caption CIM property name.
     */
    private static final String CPN_CAPTION = "Caption";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setCaption( java.lang.String)
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        // Rejects null before writing. Caption is not converted by typeConversion.
        if (pCaption == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getCaption()
     */
    @Override
    public String getCaption() {
        // Returns the stored string. It is not validated or parsed anywhere in this class.
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    /**
     * The constant representing the Description CIM property name.
     */
    private static final String CPN_DESCRIPTION = "Description";


    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#setDescription( java.lang.String)
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        // Rejects null before writing. Description is not converted by typeConversion.
        if (pDescription == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_BGPEndpointStatistics#getDescription()
     */
    @Override
    public String getDescription() {
        // Returns the stored string as is.
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Provider initialization hook; nothing to do here.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Internal method to map values returned by WSMan 
     * into properly typed CIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name with a helper that yields a typed value or null. A
        // missing or unparsable source value therefore becomes a property with a null value rather
        // than an error.
        CIMProperty<?>[] propList=new CIMProperty<?>[] {
                new CIMProperty(CPN_INUPDATES, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_INUPDATES)),
                new CIMProperty(CPN_OUTUPDATES, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_OUTUPDATES)),
                new CIMProperty(CPN_INTOTALMESSAGES, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_INTOTALMESSAGES)),
                new CIMProperty(CPN_OUTTOTALMESSAGES, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_OUTTOTALMESSAGES)),
                new CIMProperty(CPN_LASTERROR, CIMDataType.UINT8_ARRAY_T,getUnsignedInteger8ArrValue(pInstance, CPN_LASTERROR)),
                new CIMProperty(CPN_FSMESTABLISHEDTRANSITIONS, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_FSMESTABLISHEDTRANSITIONS)),
                new CIMProperty(CPN_FSMESTABLISHEDTIME, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_FSMESTABLISHEDTIME)),
                new CIMProperty(CPN_INUPDATEELAPSEDTIME, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_INUPDATEELAPSEDTIME)),
                new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))};
        // The derived instance takes the typed properties in place of the string-typed ones from
        // the source instance.
        CIMInstance tempInst=pInstance.deriveInstance(propList); 
        // The key list holds only InstanceID, matching mKeys, so the rebuilt path identifies the
        // instance by that single key.
        CIMProperty<?>[] keyProps=new CIMProperty<?>[] {
                new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,getStringValue(pInstance, CPN_INSTANCEID))
        };
        // The source path supplies the scheme, host, port, namespace, class name and XML schema
        // name, which are copied unchanged.
        CIMObjectPath op=pInstance.getObjectPath();
        // Only the keys change: the path gets the converted InstanceID, so later calls such as
        // resetSelectedStats address the instance with a typed key.
        CIMObjectPath derivedOP=new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The converted properties and the new path are joined into one instance, and only that
        // instance is stored on the WSMan path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Convenience method for type conversion
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName){
        // The result starts as null and is set only after a successful cast or parse, so a failure
        // leaves it null.
        UnsignedInteger32 propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            // An already typed value is reused as is, with no parsing.
            if (property.getValue() instanceof UnsignedInteger32){
                propertyValue=(UnsignedInteger32)property.getValue();
            }else{
            try{
                // A non-string value makes this cast throw, and a null value makes the constructor
                // below throw. The catch handles both, and the method returns null.
                String strValue=(String) property.getValue();
                // Example: "42" gives UnsignedInteger32 42. "abc" or "-1" fails to parse or is out
                // of range, the error is printed, and null is returned.
                propertyValue=new UnsignedInteger32(strValue);
            }catch(Throwable th){th.printStackTrace();}
            }
        }
        return propertyValue;
    }
    
    /**
     * Convenience method for type conversion
     */
    private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance,String pPropName){
        // Starts as null. Unlike the scalar helpers, the catch below sets it back to null so that
        // a partly filled array is never returned.
        UnsignedInteger8[] propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            // A value already typed as a uint8 array is returned unchanged.
            if (property.getValue() instanceof UnsignedInteger8[]){
                propertyValue=(UnsignedInteger8[])property.getValue();
            }else{
            try{
                // A string array is parsed element by element into an array of the same length.
                if (property.getValue() instanceof String[]){
                    String[] strValueArr=(String[]) property.getValue();
                    if (strValueArr!=null){
                        propertyValue=new UnsignedInteger8[strValueArr.length];
                        // If one element fails to parse, the exception leaves the loop early and
                        // the result is null. For example, {"1","x","3"} gives null.
                        for (int ndx=0;ndx<propertyValue.length;ndx++){
                            // Each element must fit an unsigned 8-bit value, so "255" parses but
                            // "256" throws and makes the whole result null.
                            propertyValue[ndx]=new UnsignedInteger8(strValueArr[ndx]);
                        }
                    }
                }
                else{
                    // Any other value is cast to a single string, and a non-string value throws
                    // here and is caught.
                    String strValue=(String) property.getValue();
                    // A single string is wrapped in a one-element array, so "7" gives [7].
                    propertyValue=new UnsignedInteger8[1];
                    propertyValue[0]=new UnsignedInteger8(strValue);
                }
            }catch(Throwable th){th.printStackTrace(); propertyValue = null;}
            }
        }
        // The result is null when the property is absent, when a value is null, or when any parse
        // or cast failed.
        return propertyValue;
    }
    
    /**
     * Convenience method for type conversion
     */
    private String getStringValue(CIMInstance pInstance,String pPropName){
        // The result starts as null and is returned unchanged when the property is absent.
        String propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            try{
                // There is no type check before the cast, so a non-string value throws
                // ClassCastException, which is printed, and the method returns null.
                propertyValue=(String)property.getValue();
            }catch(Throwable th){th.printStackTrace();}
        }
        return propertyValue;
    }
    
    /**
     * Convenience method for type conversion
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){
        // Starts as null. It becomes a value only through a successful reuse or parse.
        CIMDateTimeAbsolute propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            // A value that is already an absolute date-time is reused without parsing.
            if (property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue=(CIMDateTimeAbsolute)property.getValue();
            }else{
            try{
                String strValue=(String) property.getValue();
                // The string must be in CIM absolute date-time form. An interval-form string or a
                // non-string value fails, is printed, and gives null.
                propertyValue=new CIMDateTimeAbsolute(strValue);
            }catch(Throwable th){th.printStackTrace();}
            }
        }
        return propertyValue;
    }

    /**
     * The interval counterpart of getCIMDateTimeAbsoluteValue. It reuses a CIMDateTimeInterval or
     * parses a string, and gives null if the property is absent or the parse fails.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance,String pPropName){
        CIMDateTimeInterval propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            if (property.getValue() instanceof CIMDateTimeInterval){
                propertyValue=(CIMDateTimeInterval)property.getValue();
            }else{
            try{
                String strValue=(String) property.getValue();
                // Only interval-form strings parse here, so an absolute timestamp string fails and
                // gives null.
                propertyValue=new CIMDateTimeInterval(strValue);
            }catch(Throwable th){th.printStackTrace();}
            }
        }
        return propertyValue;
    }
      /*
       * The ResetSelectedStats method for the BGPEndpointStatistics class. 
       * @params Valid BGP statistic names
       */

      @Override
      public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException
      {
          try {
              // The caller's array is passed as the single SelectedStatistics argument without a
              // null or content check. The server decides which names are valid.
              CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
              // Output parameters are passed as null, so no output arguments are collected and
              // only the method's return value is used.
              CIMArgument<?>[] outParams = null;
              Object obj = null;
          // The call targets the object path of the stored instance, which on the WSMan path is
          // the rebuilt path keyed by the converted InstanceID.
          obj = mWBEMClient.invokeMethod(
              mCimInstance.getObjectPath(),
              "ResetSelectedStats",
               inParams,
               outParams);
          // The return value is expected to be uint32. Any other class fails the cast, and the
          // catch below turns that into a WBEMException.
          return (UnsignedInteger32)obj;
          }catch (Throwable t) {
        	  // Every failure, including WBEMExceptions from invokeMethod and cast errors, is
        	  // rethrown as a plain CIM_ERR_FAILED. The original error code and cause are not
        	  // kept.
        	  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
      }
    
}
