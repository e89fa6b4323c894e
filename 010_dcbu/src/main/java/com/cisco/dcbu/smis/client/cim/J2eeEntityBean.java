/*
 * Wraps one CIM instance of a J2EE entity bean and exposes its key and status properties as typed
 * getters and setters, plus calls to the StartService, StopService and RequestStateChange methods
 * through the same WBEM client. The constructor picks the path: when the client's string form
 * contains "WSManClient", typeConversion rebuilds the incoming instance, parsing string-valued
 * properties into Boolean, UnsignedInteger16, datetime and array types and rebuilding the object
 * path keys; otherwise the instance is stored unchanged. Every getter casts the stored property
 * value to its declared Java type, so values must already carry those types when read. Setters
 * reject null and pass each value with its CIM data type to the inherited setPropertyValue.
 * Helpers such as getUnsignedInteger16Value print parse failures and leave that property null
 * rather than throwing.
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

public class J2eeEntityBean extends CIMBase implements CIM_J2eeEntityBean
{
    /**
     * Schema version handed back by getClassVersion; nothing in this class compares it with the
     * server's class definition.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * Key property names, in the same order as the keys typeConversion rebuilds into the object
     * path.
     */
    private static final String [] mKeys = {
                "Name","SystemCreationClassName","SystemName","CreationClassName"};

    // Key Property Names
    private static final String CPN_NAME = "Name";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    // Simple Property Names
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";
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
     * Java requires the super call first; the branch after it decides whether the instance is
     * stored as received or after string-to-type conversion. The test matches the client's
     * toString text, so any client whose string form contains "WSManClient" anywhere takes the
     * conversion path.
     */
    public J2eeEntityBean(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        if ( pWBEMClient.toString().contains("WSManClient")){
            // typeConversion ends by calling setCIMInstance itself, so each branch stores the
            // instance exactly once.
            typeConversion(pCIMInstance);
        } else 
        setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the key list
     * seen by every instance.
     */
    @Override
    public String [] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Every setter here follows one pattern: a null argument raises IllegalArgumentException with
     * no message before anything is stored, and a non-null value goes to setPropertyValue with a
     * CIM type that matches the cast in the paired getter, here STRING_T. Keep the two in step
     * when changing a property's type.
     */
    @Override
    public void setName(final String pName) throws IllegalArgumentException
    {
        if(pName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Reads straight from the stored instance; a null value comes back as null, and a stored value
     * that is not a String makes the cast throw ClassCastException.
     */
    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException
    {
        if(pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(final String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setPrimaryOwnerName(final String pPrimaryOwnerName) throws IllegalArgumentException
    {
        if(pPrimaryOwnerName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    @Override
    public String getPrimaryOwnerName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    @Override
    public void setPrimaryOwnerContact(final String pPrimaryOwnerContact) throws IllegalArgumentException
    {
        if(pPrimaryOwnerContact == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    @Override
    public void setStartMode(final String pStartMode) throws IllegalArgumentException
    {
        if(pStartMode == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    @Override
    public String getStartMode()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Uses BOOLEAN_T; getStarted casts to Boolean, the same type getBooleanValue produces for
     * WSMan instances.
     */
    @Override
    public void setStarted(final Boolean pStarted) throws IllegalArgumentException
    {
        if(pStarted == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    @Override
    public Boolean getStarted()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * EnabledState, RequestedState, EnabledDefault and HealthState all travel as UINT16_T and are
     * read back as UnsignedInteger16; on the WSMan path each is filled through
     * getUnsignedInteger16Value.
     */
    @Override
    public void setEnabledState(final UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if(pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(final String pOtherEnabledState) throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(final UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if(pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * typeConversion stores a CIMDateTimeAbsolute here, a CIMDateTime subtype, so this cast
     * accepts it; a WSMan value that failed to parse reads back as null.
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if(pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Only null is rejected; an empty array is accepted and stored.
     */
    @Override
    public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * On the WSMan path this array may have been built from a String[] or from a single string
     * wrapped into a one-element array.
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Uses STRING_ARRAY_T; on the WSMan path the value is re-read through getStringArrValue before
     * any getter runs.
     */
    @Override
    public void setStatusDescriptions(final String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(final String pStatus) throws IllegalArgumentException
    {
        if(pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if(pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * InstanceID is neither a key nor one of the re-typed properties, so after typeConversion it
     * keeps the value the incoming instance carried.
     */
    @Override
    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(final String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(final String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(final String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	/**
	 * The body is empty, so a call with any handle, null included, has no effect.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	
	}
	/**
	 * Works in two derivations: first nine non-string properties are re-typed into a new instance,
	 * then that instance is re-derived with an object path whose four keys are rebuilt as STRING_T
	 * values read from pInstance. Scheme, host, port, namespace, class name and XML schema name
	 * are copied from the original path. A listed property that is absent from pInstance or fails
	 * to parse is still included, with a null value. String-only properties such as Caption are
	 * not listed and keep their incoming values.
	 */
	private void typeConversion(CIMInstance pInstance){
        
        // Replace current property value(s) with the corresponding property
        // value's spawned from the WSMan instance. 
        CIMProperty<?> propList[] = { new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
                new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue  (
                        pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                        pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
                        pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
        // tempInst still carries pInstance's object path; only the second derivation below
        // replaces it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        
	    // Key properties from the WSMan instances need to be replaced with
        // spawned key properties in the derived instance object path.
        CIMProperty<?> keyProps[] = {new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME)),
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(            pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME)),
                new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue (pInstance, CPN_CREATIONCLASSNAME)) };
        // Store the instance in this object replacing any previously
        // set instance.
        CIMObjectPath op = pInstance.getObjectPath();
        // keyProps follows the order of mKeys; a key that is missing or not a String ends up in
        // the path with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath
            (op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
             op.getObjectName(), keyProps, op.getXmlSchemaName());

        // From here on, getters read the re-typed properties and method calls target the path with
        // the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));    	

   }
    /**
     * Returns the value only when it is a String: a missing property skips the try, and a
     * non-String value throws ClassCastException inside it, which is printed and swallowed,
     * leaving null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
            try {
                propertyValue = (String) property.getValue();
               
            }catch(Throwable th){
               th.printStackTrace();
            }
        }
           return(propertyValue); 
    }
    /**
     * Returns a Boolean as is, or parses a string. Only "true" in any letter case gives TRUE; any
     * other string gives FALSE. A present property with a null value yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
            if ( property.getValue() instanceof Boolean ){
                propertyValue = (Boolean) property.getValue();
            } else {
                // A value that is neither Boolean nor String, such as an Integer, fails the String
                // cast; the catch prints it and the method returns null.
                try {
                    String strValue = (String) property.getValue();
                        propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return (propertyValue);
    }
    /**
     * An UnsignedInteger16 passes through and a String is parsed. A non-numeric string or one
     * outside 0..65535, such as "on" or "70000", makes the constructor throw, and the result stays
     * null because the assignment never happens.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
            // check it's already an UnsignedInteger16
            if ( property.getValue() instanceof UnsignedInteger16 ){
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    // create a new UnsignedInteger16 property value from string
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return (propertyValue);
    }    
    /**
     * Accepts an existing CIMDateTimeAbsolute or parses a string. An interval-typed CIMDateTime or
     * any other non-String value fails the cast and yields null, as does a string the constructor
     * rejects.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
            // check it's already a CIMDateTimeAbsolute

            if ( property.getValue() instanceof CIMDateTimeAbsolute ){
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // create a new CIMDateTimeAbsolute property value from string

                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return (propertyValue);
        
    }
    /**
     * Accepts three shapes: an UnsignedInteger16[] as is, a String[] parsed element by element, or
     * a single String wrapped into a one-element array, so "3" gives {3}. Unlike the scalar
     * helpers, the catch resets the result to null, which discards a partly filled array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
            if ( property.getValue() instanceof UnsignedInteger16[] ){
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]){
                        String[] strValueArr = (String[]) property.getValue();
                        if ( strValueArr != null){
                            // If one element fails to parse, the result is null. For example, {"2","x","5"}
                            // gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // The output is sized from the input, so {"2","5"} yields two elements
                            // in the same order; an empty String[] yields an empty array, not
                            // null.
                            for (int ndx=0; ndx<propertyValue.length;ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }catch(Throwable th){
                    th.printStackTrace();
                    propertyValue = null;
                }
        }        
    }
        return(propertyValue);
    }
    /**
     * Invokes the StartService method on the stored instance's object path with no input arguments
     * and a null output array. The result is cast to UnsignedInteger32. Any failure, including a
     * result of another type, is reported as a new WBEMException carrying only CIM_ERR_FAILED.
     */
    @Override
	public UnsignedInteger32 startService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            
            // mCimInstance is read at call time, so for a WSMan client the call targets the path
            // with the keys rebuilt by typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                "StartService", inParams, outParams);
    
            return (UnsignedInteger32 )obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);		
            }
    }
    /**
     * Has the same shape as startService but targets StopService; a returned object that is not an
     * UnsignedInteger32 also ends as CIM_ERR_FAILED.
     */
    @Override
	public UnsignedInteger32 stopService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
               "StopService", inParams, outParams);    
            return (UnsignedInteger32 )obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);        
        }
    }

    /**
     * pRequestedState and pTimeoutPeriod are wrapped without a null check, so a null timeout is
     * sent as a null-valued argument.
     */
    @Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
            CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)	
        throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            // The call passes RequestedState and TimeoutPeriod as input parameters. pJob, an OUT
            // parameter, is not sent.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
               "RequestStateChange", inParams, outParams);    
            // As in the other method calls, a failed cast here and every exception above end as
            // CIM_ERR_FAILED.
            return (UnsignedInteger32 )obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);        
        }
    }
  
 }
