/*
 * Wraps a CIM_HardwareThread instance keyed by InstanceID, with typed get/set pairs for its
 * string, uint16, datetime and array properties and the extrinsic call requestStateChange. When
 * the client's toString contains "WSManClient", typeConversion uses per-type helpers to turn
 * string values into UnsignedInteger16, CIMDateTimeAbsolute and array values. It also rebuilds the
 * object path with a string InstanceID key. Other clients have the instance stored as given.
 * Setters reject null and pass name, CIM type and value to the inherited setPropertyValue, while
 * getters cast what mCimInstance holds. requestStateChange invokes through mWBEMClient on the
 * object path of mCimInstance.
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
 * @Description: Validates the simple data types in CIM_HardwareThread
 */
public class HardwareThread extends CIMBase implements CIM_HardwareThread
{   
    private static final String mClassVersion = "2.19.0";
    /**
     * The only key. getKeyPropertyNames returns this static array itself, shared by every
     * instance, and typeConversion rebuilds the path with InstanceID alone.
     */
    private static final String [] mKeys = new String[]{
                                        "InstanceID"
                                        };

    
    // Constant for accessing the CIMProperty directly
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public HardwareThread( WBEMClient pWBEMClient, CIMInstance pCIMInstance  )
    {
        super( pWBEMClient, pCIMInstance );
        // A client whose toString text contains WSManClient sends the instance through
        // typeConversion; anything else stores it unchanged.
        if(((pWBEMClient.toString()).contains("WSManClient"))){
            typeConversion(pCIMInstance);
        }else{
        setCIMInstance(pCIMInstance);
        }
    }
    
    // Version accessors
    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }
    
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    
    /**
     * UnsignedInteger16 already bounds the value to 0..65535, so the setter only checks for null.
     * It does not check which state codes are meaningful.
     */
    public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException
    {
        if (pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
    }
    
    public UnsignedInteger16 getEnabledState()
    {
        // Returns null if the property is absent. On the WSManClient path, a value that could not
        // be parsed is also null here.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    
    public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
    }
    
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    
    public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException
    {
        if (pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
    }
    
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    
    public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
    }
    
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    
    /**
     * Any CIMDateTime is accepted, absolute or interval, while typeConversion only produces
     * CIMDateTimeAbsolute for this property.
     */
    public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
    }
    
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The cast is to the CIMDateTime supertype, so absolute and interval values both read back
        // without error.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    
    public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
    }
    
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    
    public void setName( String pName ) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    }
    
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    
    /**
     * Only a null array is rejected. An empty array, or null elements inside one, reach
     * setPropertyValue unchanged.
     */
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
    }
    
    /**
     * A stored value that is not an UnsignedInteger16 array throws ClassCastException.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    
    public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
    }
    
    public String[] getStatusDescriptions()
    {
        // Returns null when absent. A value held as a single String instead of an array throws
        // ClassCastException.
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    
    public void setStatus( String pStatus ) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
    }
    
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    
    public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
    }
    
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    
    public void setCaption( String pCaption ) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }
    
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    
    public void setDescription( String pDescription ) throws IllegalArgumentException
    {
        // Same null-only check as every other setter here; the stored instance is untouched when
        // it throws.
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }
    
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    
    public void setElementName( String pElementName ) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }
    
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty body; the provider handle is ignored and no exception is thrown.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    

    
    /**
     * Retypes the seven non-string properties that the setters use: four uint16 values, two
     * datetimes and the uint16 array; StatusDescriptions becomes an array. String properties such
     * as Name, Status and OtherEnabledState stay as they arrive. A property that is absent or fails
     * to convert is listed with a null value.
     */
    private void typeConversion(CIMInstance pInstance){
        
        // Eight slots, one per assignment below. Adding a converted property means growing this
        // array, or an unassigned slot stays null in the list given to deriveInstance.
        CIMProperty<?>[] propList  = new CIMProperty<?>[8];
        propList[0] = new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
        propList[1] = new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
        propList[2] = new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
        propList[3] = new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
        propList[4] = new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
        propList[5] = new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
            getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
        propList[6] = new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
        propList[7] = new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
            getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
        // tempInst carries the retyped values; the second deriveInstance then attaches the rebuilt
        // path.
        CIMInstance tempInst =  pInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
        // Built with getStringValue, so a missing or non-string InstanceID becomes a null key
        // value instead of an error.
        keyProps[0] = new CIMProperty(CPN_INSTANCEID,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_INSTANCEID));
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the incoming path;
        // only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null for an absent property. A non-String value fails the cast, its stack trace is
     * printed and null is returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {

            try {

                propertyValue = (String) property.getValue();

            } catch (Throwable th) {

                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    
    /**
     * A value already typed UnsignedInteger16 is returned as is, and the string "2" parses to 2.
     * For "70000" (above 65535) or "-1" (below zero) the constructor throws, the trace is printed
     * and null comes back. A value of any other type fails the String cast the same way.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                
                propertyValue = (UnsignedInteger16) property.getValue();
                
            } else {

                try {

                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);

                } catch (Throwable th) {

                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    

    /**
     * Keeps a value already typed CIMDateTimeAbsolute; otherwise the value is cast to String and
     * parsed by the CIMDateTimeAbsolute constructor. A string it cannot parse, or a value that is
     * not a String, prints the stack trace and yields null. typeConversion then stores that as a
     * null datetime.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
                
            } else {

                try {

                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);

                } catch (Throwable th) {

                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    
    
    /**
     * Handles three shapes. An UnsignedInteger16 array is kept, the String array {"2", "3"}
     * becomes [2, 3], and the single String "2" becomes the one-element array [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                
                propertyValue = (UnsignedInteger16[]) property.getValue();
                
            } else {

                try {
                    if(property.getValue() instanceof String[]){
                        String [] strValueArr = (String[])property.getValue();
                        
                        if(strValueArr != null){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Elements are parsed in order. The first one that fails, such as "x"
                            // in {"2", "x"}, throws out of the loop.
                            for(int ndx=0;ndx<propertyValue.length;ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }else{
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue); 
                    }

                } catch (Throwable th) {

                    th.printStackTrace();
                    // Drops any partly filled array, so one bad element makes the whole result
                    // null instead of an array with null gaps.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }
    

    /**
     * Sends RequestedState and TimeoutPeriod to the extrinsic method RequestStateChange through
     * mWBEMClient, on the path of the stored instance. The method's return value comes back as
     * UnsignedInteger32.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
        CIMObjectPath pJob, 
        CIMDateTime pTimeoutPeriod)
        throws WBEMException
    {
        try {

            // Null arguments are not rejected here; each is wrapped as given with its CIM type.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
                    "RequestStateChange",
                    inParams,
                    outParams);

            // A return value of another type fails this cast inside the try, so it surfaces as the
            // WBEMException below.
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {

            // Every failure, including a WBEMException from invokeMethod itself, reaches the
            // caller as a new WBEMException with code CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
