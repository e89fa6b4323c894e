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

/**
 * Typed wrapper around a CIM_FormattedIndicationSubscription instance. Every getter reads from
 * mCimInstance and every setter writes through setPropertyValue, so the wrapped instance is the
 * only state.
 */
public class FormattedIndicationSubscription extends CIMBase implements CIM_FormattedIndicationSubscription {

    /**
     * This method is used to get the version of the class
     * 
     * @return Version of the class
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Reported by getClassVersion. It is a constant and is not read from the server.
     */
    private static final String mClassVersion = "2.10.0";
    
    /**
     * This method is used to get all the key properties of the class
     * 
     * @return String[] List of keys name 
     */
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Filter and Handler form the key. typeConversion builds the object path from these same two
     * names, so the list and that code must change together.
     */
    private static final String[] mKeys = {
        "Filter",
        "Handler", 
    };

    private static final String CPN_TEXTFORMATOWNINGENTITY = "TextFormatOwningEntity";
    private static final String CPN_TEXTFORMATID = "TextFormatID";
    private static final String CPN_TEXTFORMAT = "TextFormat";
    private static final String CPN_TEXTFORMATPARAMETERS = "TextFormatParameters";
    private static final String CPN_FILTER = "Filter";
    private static final String CPN_HANDLER = "Handler";
    private static final String CPN_ONFATALERRORPOLICY = "OnFatalErrorPolicy";
    private static final String CPN_OTHERONFATALERRORPOLICY = "OtherOnFatalErrorPolicy";
    private static final String CPN_FAILURETRIGGERTIMEINTERVAL = "FailureTriggerTimeInterval";
    private static final String CPN_SUBSCRIPTIONSTATE = "SubscriptionState";
    private static final String CPN_OTHERSUBSCRIPTIONSTATE = "OtherSubscriptionState";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_SUBSCRIPTIONDURATION = "SubscriptionDuration";
    private static final String CPN_SUBSCRIPTIONSTARTTIME = "SubscriptionStartTime";
    private static final String CPN_SUBSCRIPTIONTIMEREMAINING = "SubscriptionTimeRemaining";
    private static final String CPN_REPEATNOTIFICATIONPOLICY = "RepeatNotificationPolicy";
    private static final String CPN_OTHERREPEATNOTIFICATIONPOLICY = "OtherRepeatNotificationPolicy";
    private static final String CPN_REPEATNOTIFICATIONINTERVAL = "RepeatNotificationInterval";
    private static final String CPN_REPEATNOTIFICATIONGAP = "RepeatNotificationGap";
    private static final String CPN_REPEATNOTIFICATIONCOUNT = "RepeatNotificationCount";

    /**
     * Wraps the given instance; for WS-Man clients the property values are
     * first converted to their CIM types.
     */
    public FormattedIndicationSubscription(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected by its toString text, so a WS-Man client whose toString
        // lacks "WSManClient" skips conversion and keeps its values as delivered. The super call
        // already received the raw instance; the branch below then replaces or re-sets it.
        if(pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }else{
            setCIMInstance(pCIMInstance);
        }
        
    }
    /**
     * This method is used to set the TextFormatOwningEntity property.
     * 
     * @param String
     */
    @Override
    public void setTextFormatOwningEntity(String pTextFormatOwningEntity) throws IllegalArgumentException {
        // Null is rejected here, as in every setter of this class, so a property cannot be cleared
        // through these setters; the exception carries no message.
        if ( pTextFormatOwningEntity == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TEXTFORMATOWNINGENTITY, CIMDataType.STRING_T, pTextFormatOwningEntity);
    }

    /**
     * This method is used to get the TextFormatOwningEntity property.
     * 
     * @return String
     */
    @Override
    public String getTextFormatOwningEntity() {
        // Returns null when the instance has no such property. A stored value of another type
        // fails the cast with ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_TEXTFORMATOWNINGENTITY);
    }

    /**
     * This method is used to set the TextFormatID property.
     * 
     * @param String
     */
    @Override
    public void setTextFormatID(String pTextFormatID) throws IllegalArgumentException {
        if ( pTextFormatID == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TEXTFORMATID, CIMDataType.STRING_T, pTextFormatID);
    }

    /**
     * This method is used to get the TextFormatID property.
     * 
     * @return String
     */
    @Override
    public String getTextFormatID() {
        return (String)mCimInstance.getPropertyValue(CPN_TEXTFORMATID);
    }

    /**
     * This method is used to set the TextFormat property.
     * 
     * @param String
     */
    @Override
    public void setTextFormat(String pTextFormat) throws IllegalArgumentException {
        if ( pTextFormat == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TEXTFORMAT, CIMDataType.STRING_T, pTextFormat);
    }

    /**
     * This method is used to get the TextFormat property.
     * 
     * @return String
     */
    @Override
    public String getTextFormat() {
        return (String)mCimInstance.getPropertyValue(CPN_TEXTFORMAT);
    }

    /**
     * This method is used to set the TextFormatParameters property.
     * 
     * @param String[]
     */
    @Override
    public void setTextFormatParameters(String[] pTextFormatParameters) throws IllegalArgumentException {
        if ( pTextFormatParameters == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TEXTFORMATPARAMETERS, CIMDataType.STRING_ARRAY_T, pTextFormatParameters);
    }

    /**
     * This method is used to get the TextFormatParameters property.
     * 
     * @return String[]
     */
    @Override
    public String[] getTextFormatParameters() {
        // Returns null when the property is absent.
        return (String[])mCimInstance.getPropertyValue(CPN_TEXTFORMATPARAMETERS);
    }

    /**
     * This method is used to set the Filter property.
     * 
     * @param CIMObjectPath
     */
    @Override
    public void setFilter(CIMObjectPath pFilter) throws IllegalArgumentException {
        if ( pFilter == null) {
        throw new IllegalArgumentException();
        }
        // The reference type names the class the path must point to, here CIM_IndicationFilter.
        // typeConversion uses the same type name, so both places must change together.
        setPropertyValue( CPN_FILTER, new CIMDataType("CIM_IndicationFilter"), pFilter);
    }

    /**
     * This method is used to get the Filter property.
     * 
     * @return CIMObjectPath
     */
    @Override
    public CIMObjectPath getFilter() {
        // For WS-Man instances this is the CIMObjectPath made in typeConversion, or null if the
        // delivered string could not be parsed.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_FILTER);
    }

    /**
     * This method is used to set the Handler property.
     * 
     * @param CIMObjectPath
     */
    @Override
    public void setHandler(CIMObjectPath pHandler) throws IllegalArgumentException {
        if ( pHandler == null) {
        throw new IllegalArgumentException();
        }
        // Typed as a reference to CIM_ListenerDestination, matching the type used in
        // typeConversion.
        setPropertyValue( CPN_HANDLER, new CIMDataType("CIM_ListenerDestination"), pHandler);
    }

    /**
     * This method is used to get the Handler property.
     * 
     * @return CIMObjectPath
     */
    @Override
    public CIMObjectPath getHandler() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_HANDLER);
    }

    /**
     * This method is used to set the OnFatalErrorPolicy property.
     * 
     * @param UnsignedInteger16
     */
    @Override
    public void setOnFatalErrorPolicy(UnsignedInteger16 pOnFatalErrorPolicy) throws IllegalArgumentException {
        if ( pOnFatalErrorPolicy == null) {
        throw new IllegalArgumentException();
        }
        // The value is stored as uint16, so the setter cannot hold a number outside 0..65535.
        setPropertyValue( CPN_ONFATALERRORPOLICY, CIMDataType.UINT16_T, pOnFatalErrorPolicy);
    }

    /**
     * This method is used to get the OnFatalErrorPolicy property.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getOnFatalErrorPolicy() {
        // Returns null when the property is absent or its WS-Man string failed to convert. Callers
        // must check for null before unboxing.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ONFATALERRORPOLICY);
    }

    /**
     * This method is used to set the OtherOnFatalErrorPolicy property.
     * 
     * @param String
     */
    @Override
    public void setOtherOnFatalErrorPolicy(String pOtherOnFatalErrorPolicy) throws IllegalArgumentException {
        if ( pOtherOnFatalErrorPolicy == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERONFATALERRORPOLICY, CIMDataType.STRING_T, pOtherOnFatalErrorPolicy);
    }

    /**
     * This method is used to get the OtherOnFatalErrorPolicy property.
     * 
     * @return String
     */
    @Override
    public String getOtherOnFatalErrorPolicy() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERONFATALERRORPOLICY);
    }

    /**
     * This method is used to set the FailureTriggerTimeInterval property.
     * 
     * @param UnsignedInteger64
     */
    @Override
    public void setFailureTriggerTimeInterval(UnsignedInteger64 pFailureTriggerTimeInterval) throws IllegalArgumentException {
        if ( pFailureTriggerTimeInterval == null) {
        throw new IllegalArgumentException();
        }
        // The value is stored as uint64. An UnsignedInteger64 cannot be negative, so a negative
        // value fails when it is built, before this setter is reached.
        setPropertyValue( CPN_FAILURETRIGGERTIMEINTERVAL, CIMDataType.UINT64_T, pFailureTriggerTimeInterval);
    }

    /**
     * This method is used to get the FailureTriggerTimeInterval property.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getFailureTriggerTimeInterval() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FAILURETRIGGERTIMEINTERVAL);
    }

    /**
     * This method is used to set the SubscriptionState property.
     * 
     * @param UnsignedInteger16
     */
    @Override
    public void setSubscriptionState(UnsignedInteger16 pSubscriptionState) throws IllegalArgumentException {
        if ( pSubscriptionState == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SUBSCRIPTIONSTATE, CIMDataType.UINT16_T, pSubscriptionState);
    }

    /**
     * This method is used to get the SubscriptionState property.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getSubscriptionState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONSTATE);
    }

    /**
     * This method is used to set the OtherSubscriptionState property.
     * 
     * @param String
     */
    @Override
    public void setOtherSubscriptionState(String pOtherSubscriptionState) throws IllegalArgumentException {
        if ( pOtherSubscriptionState == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERSUBSCRIPTIONSTATE, CIMDataType.STRING_T, pOtherSubscriptionState);
    }

    /**
     * This method is used to get the OtherSubscriptionState property.
     * 
     * @return String
     */
    @Override
    public String getOtherSubscriptionState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERSUBSCRIPTIONSTATE);
    }

    /**
     * This method is used to set the TimeOfLastStateChange property.
     * 
     * @param CIMDateTime
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if ( pTimeOfLastStateChange == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * This method is used to get the TimeOfLastStateChange property.
     * 
     * @return CIMDateTime
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // Holds a CIMDateTimeAbsolute after WS-Man conversion; other clients may supply any
        // CIMDateTime.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * This method is used to set the SubscriptionDuration property.
     * 
     * @param UnsignedInteger64
     */
    @Override
    public void setSubscriptionDuration(UnsignedInteger64 pSubscriptionDuration) throws IllegalArgumentException {
        if ( pSubscriptionDuration == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SUBSCRIPTIONDURATION, CIMDataType.UINT64_T, pSubscriptionDuration);
    }

    /**
     * This method is used to get the SubscriptionDuration property.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getSubscriptionDuration() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONDURATION);
    }

    /**
     * This method is used to set the SubscriptionStartTime property.
     * 
     * @param CIMDateTime
     */
    @Override
    public void setSubscriptionStartTime(CIMDateTime pSubscriptionStartTime) throws IllegalArgumentException {
        if ( pSubscriptionStartTime == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SUBSCRIPTIONSTARTTIME, CIMDataType.DATETIME_T, pSubscriptionStartTime);
    }

    /**
     * This method is used to get the SubscriptionStartTime property.
     * 
     * @return CIMDateTime
     */
    @Override
    public CIMDateTime getSubscriptionStartTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONSTARTTIME);
    }

    /**
     * This method is used to set the SubscriptionTimeRemaining property.
     * 
     * @param UnsignedInteger64
     */
    @Override
    public void setSubscriptionTimeRemaining(UnsignedInteger64 pSubscriptionTimeRemaining) throws IllegalArgumentException {
        if ( pSubscriptionTimeRemaining == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SUBSCRIPTIONTIMEREMAINING, CIMDataType.UINT64_T, pSubscriptionTimeRemaining);
    }

    /**
     * This method is used to get the SubscriptionTimeRemaining property.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getSubscriptionTimeRemaining() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONTIMEREMAINING);
    }

    /**
     * This method is used to set the RepeatNotificationPolicy property.
     * 
     * @param UnsignedInteger16
     */
    @Override
    public void setRepeatNotificationPolicy(UnsignedInteger16 pRepeatNotificationPolicy) throws IllegalArgumentException {
        if ( pRepeatNotificationPolicy == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REPEATNOTIFICATIONPOLICY, CIMDataType.UINT16_T, pRepeatNotificationPolicy);
    }

    /**
     * This method is used to get the RepeatNotificationPolicy property.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getRepeatNotificationPolicy() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONPOLICY);
    }

    /**
     * This method is used to set the OtherRepeatNotificationPolicy property.
     * 
     * @param String
     */
    @Override
    public void setOtherRepeatNotificationPolicy(String pOtherRepeatNotificationPolicy) throws IllegalArgumentException {
        if ( pOtherRepeatNotificationPolicy == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERREPEATNOTIFICATIONPOLICY, CIMDataType.STRING_T, pOtherRepeatNotificationPolicy);
    }

    /**
     * This method is used to get the OtherRepeatNotificationPolicy property.
     * 
     * @return String
     */
    @Override
    public String getOtherRepeatNotificationPolicy() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERREPEATNOTIFICATIONPOLICY);
    }

    /**
     * This method is used to set the RepeatNotificationInterval property.
     * 
     * @param UnsignedInteger64
     */
    @Override
    public void setRepeatNotificationInterval(UnsignedInteger64 pRepeatNotificationInterval) throws IllegalArgumentException {
        if ( pRepeatNotificationInterval == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REPEATNOTIFICATIONINTERVAL, CIMDataType.UINT64_T, pRepeatNotificationInterval);
    }

    /**
     * This method is used to get the RepeatNotificationInterval property.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getRepeatNotificationInterval() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONINTERVAL);
    }

    /**
     * This method is used to set the RepeatNotificationGap property.
     * 
     * @param UnsignedInteger64
     */
    @Override
    public void setRepeatNotificationGap(UnsignedInteger64 pRepeatNotificationGap) throws IllegalArgumentException {
        if ( pRepeatNotificationGap == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REPEATNOTIFICATIONGAP, CIMDataType.UINT64_T, pRepeatNotificationGap);
    }

    /**
     * This method is used to get the RepeatNotificationGap property.
     * 
     * @return UnsignedInteger64
     */
    @Override
    public UnsignedInteger64 getRepeatNotificationGap() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONGAP);
    }

    /**
     * This method is used to set the RepeatNotificationCount property.
     * 
     * @param UnsignedInteger16
     */
    @Override
    public void setRepeatNotificationCount(UnsignedInteger16 pRepeatNotificationCount) throws IllegalArgumentException {
        if ( pRepeatNotificationCount == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REPEATNOTIFICATIONCOUNT, CIMDataType.UINT16_T, pRepeatNotificationCount);
    }

    /**
     * This method is used to get the RepeatNotificationCount property.
     * 
     * @return UnsignedInteger16
     */
    @Override
    public UnsignedInteger16 getRepeatNotificationCount() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONCOUNT);
    }
    
    /**
     * This method is used to initialize the class
     * 
     * @param ProviderHandle
     */ 
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    /**
     * Rebuilds the instance so the reference, unsigned integer and datetime properties hold typed
     * values instead of strings, and TextFormatParameters an array. The string properties
     * (TextFormat and the Other* ones) are not listed and stay as delivered. A property that is
     * absent or fails to convert is listed with a null value.
     */
    private void typeConversion(CIMInstance pInstance){
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_FILTER, new CIMDataType("CIM_IndicationFilter"), getCIMObjectPathValue(pInstance, CPN_FILTER)),
            new CIMProperty<>(CPN_HANDLER, new CIMDataType("CIM_ListenerDestination"), getCIMObjectPathValue(pInstance, CPN_HANDLER)),
            new CIMProperty<>(CPN_ONFATALERRORPOLICY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ONFATALERRORPOLICY)),
            new CIMProperty<>(CPN_FAILURETRIGGERTIMEINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FAILURETRIGGERTIMEINTERVAL)),
            new CIMProperty<>(CPN_SUBSCRIPTIONSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SUBSCRIPTIONSTATE)),
            new CIMProperty<>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<>(CPN_SUBSCRIPTIONDURATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUBSCRIPTIONDURATION)),
            new CIMProperty<>(CPN_SUBSCRIPTIONSTARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_SUBSCRIPTIONSTARTTIME)),
            new CIMProperty<>(CPN_SUBSCRIPTIONTIMEREMAINING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUBSCRIPTIONTIMEREMAINING)),
            new CIMProperty<>(CPN_REPEATNOTIFICATIONPOLICY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REPEATNOTIFICATIONPOLICY)),
            new CIMProperty<>(CPN_REPEATNOTIFICATIONINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REPEATNOTIFICATIONINTERVAL)),
            new CIMProperty<>(CPN_REPEATNOTIFICATIONGAP, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REPEATNOTIFICATIONGAP)),
            new CIMProperty<>(CPN_REPEATNOTIFICATIONCOUNT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REPEATNOTIFICATIONCOUNT)),
            new CIMProperty<String[]>(CPN_TEXTFORMATPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TEXTFORMATPARAMETERS)),
        };
        // Derive an instance carrying the converted properties.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Create a new objectPath
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_FILTER, new CIMDataType("CIM_IndicationFilter"), getCIMObjectPathValue(pInstance, CPN_FILTER)),
            new CIMProperty<>(CPN_HANDLER, new CIMDataType("CIM_ListenerDestination"), getCIMObjectPathValue(pInstance, CPN_HANDLER)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // The object path is rebuilt with typed Filter and Handler keys, which must stay in step
        // with mKeys. Scheme, host, port, namespace, class name and schema name are kept from the
        // incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Derive the instance with the new objectPath.
        CIMInstance derivedInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(derivedInst);
    }
    /**
     * Returns the value as a CIMObjectPath. An absent property gives null. A non-reference value
     * is cast to String and parsed. Any failure in that cast or parse is caught, its stack trace
     * is printed, and null is returned, so callers never see the exception.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
                CIMObjectPath propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property){
                    if(property.getValue() instanceof CIMObjectPath){
                        propertyValue = (CIMObjectPath) property.getValue();
                    }else{
                        try{
                           String strValue = (String) property.getValue(); 
                           propertyValue = new CIMObjectPath(strValue);
                        }catch(Throwable th){
                            th.printStackTrace();
                        }
                        
                    }
                }
                
                return propertyValue;
    }
    /**
     * Same contract as getCIMObjectPathValue, for uint16. A string outside 0..65535, for example
     * "70000", or a non-numeric string fails to parse and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
                UnsignedInteger16 propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property){
                    if(property.getValue() instanceof UnsignedInteger16){
                        propertyValue = (UnsignedInteger16) property.getValue();
                    }else{
                        try{
                           String strValue = (String) property.getValue(); 
                           propertyValue = new UnsignedInteger16(strValue);
                        }catch(Throwable th){
                            th.printStackTrace();
                        }
                        
                    }
                }
                
                return propertyValue;
    }
        /**
         * Same contract as getCIMObjectPathValue, for uint64. The accepted string range is
         * 0..18446744073709551615; anything else yields null.
         */
        private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
                UnsignedInteger64 propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property){
                    if(property.getValue() instanceof UnsignedInteger64){
                        propertyValue = (UnsignedInteger64) property.getValue();
                    }else{
                        try{
                           String strValue = (String) property.getValue(); 
                           propertyValue = new UnsignedInteger64(strValue);
                        }catch(Throwable th){
                            th.printStackTrace();
                        }
                        
                    }
                }
                
                return propertyValue;
    }
    
    /**
     * Same contract as getCIMObjectPathValue. Only absolute datetimes are produced here, so an
     * interval string yields null rather than a CIMDateTimeInterval.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
                CIMDateTimeAbsolute propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property){
                    if(property.getValue() instanceof CIMDateTimeAbsolute){
                        propertyValue = (CIMDateTimeAbsolute) property.getValue();
                    }else{
                        try{
                           String strValue = (String) property.getValue(); 
                           propertyValue = new CIMDateTimeAbsolute(strValue);
                        }catch(Throwable th){
                            th.printStackTrace();
                        }
                        
                    }
                }
                
                return propertyValue;
    }
}
