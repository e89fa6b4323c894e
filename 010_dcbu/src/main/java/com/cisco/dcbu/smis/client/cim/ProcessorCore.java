/*
 * Wraps a CIM instance describing a processor core, giving typed getters and setters over its
 * properties and a call to the server method RequestStateChange. The constructor decides what gets
 * stored. For a client whose string form contains WSManClient it runs typeConversion, which
 * rebuilds typed property values and the key-bearing object path from the delivered instance. Any
 * other client's instance is stored as given. Every setter refuses null and writes through
 * setPropertyValue from CIMBase, while every getter reads mCimInstance and casts to its declared
 * type; requestStateChange addresses the object path of whichever instance was stored at
 * construction.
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

public class ProcessorCore extends CIMBase implements CIM_ProcessorCore {

    private static final String mClassVersion = "2.19.0";
    /**
     * Key property names for this class; they must match the key properties rebuilt in
     * typeConversion, where InstanceID alone goes into the derived object path. The same array
     * object is returned by every getKeyPropertyNames call.
     */
    private static final String[] mKeys = { "InstanceID" };

    /**
     * Property name constants shared by the getters, setters and typeConversion, so a property
     * name is spelled in one place only.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_COREENABLEDSTATE = "CoreEnabledState";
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

    /**
     * The base constructor runs first with the raw instance, and the branch then decides what is
     * stored: either the converted copy or the original. The client is recognised only by its
     * toString text, so a client whose string form lacks WSManClient skips conversion even if its
     * values arrive as strings.
     */
    public ProcessorCore(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
    		super(pWBEMClient, pCIMInstance);
    		if (pWBEMClient.toString().contains("WSManClient"))
    			typeConversion(pCIMInstance);
    		else
    			setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each setter follows the same rule: null is refused with an IllegalArgumentException before
     * any write, so these methods cannot clear a property, and the value is stored with the CIM
     * type that matches its getter's cast.
     */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Each getter casts the stored value to its declared type and returns null when the property
     * is absent or was left null by typeConversion.
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCoreEnabledState(UnsignedInteger16 pCoreEnabledState)
        throws IllegalArgumentException
    {
        if (pCoreEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COREENABLEDSTATE, CIMDataType.UINT16_T, pCoreEnabledState);
    }

    public UnsignedInteger16 getCoreEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COREENABLEDSTATE);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName)
        throws IllegalArgumentException
    {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus)
        throws IllegalArgumentException
    {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle)
        throws javax.wbem.WBEMException
    {
    }

    /**
     * Builds the typed copy in two steps. First, deriveInstance with propList returns an instance
     * whose listed properties are replaced by typed ones. Second, deriveInstance swaps in an
     * object path rebuilt from the original scheme, host, port, namespace, class name and schema
     * name, with InstanceID taken from the instance's own property. The second step matters
     * because requestStateChange addresses the server through this path.
     */
    private void typeConversion(CIMInstance pInstance){
        // Only the uint16, datetime, uint16-array and string-array properties are rebuilt. Scalar
        // string properties such as Name and Caption stay as delivered. A property that cannot be
        // read or parsed ends up null here rather than keeping its original string.
        CIMProperty<?>[] propList =
        {
    			new CIMProperty<UnsignedInteger16>(CPN_COREENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COREENABLEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
    			new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
    			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
    			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
    			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key list is filled from the instance body rather than copied from op, so a missing
        // or non-String InstanceID yields a key whose value is null.
        CIMProperty<?>[] keyProps =
        {
        	new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value as a String, or null when the property is missing, its value is null, or
     * its value is not a String, in which case the ClassCastException is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		try{
    			propertyValue = (String) property.getValue();
    		}catch (Throwable th){
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }

    /**
     * Keeps a value that is already an UnsignedInteger16; otherwise it reads the value as a String
     * and parses it. For example "5" becomes 5, while "70000" is above the 0 to 65535 range and
     * fails to parse. Non-numeric text and a null value also fail, and all of these yield null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		if (property.getValue() instanceof UnsignedInteger16) 
    			propertyValue = (UnsignedInteger16)property.getValue(); 
    		else{
    			try{
    				String strValue = (String) property.getValue();
    				propertyValue =  new UnsignedInteger16(strValue);
    			}catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * An existing CIMDateTimeAbsolute is kept, and a String is parsed by the CIMDateTimeAbsolute
     * constructor. Text that is not a valid absolute datetime gives null. So does a non-String
     * value such as an interval object, because its cast to String fails.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		if (property.getValue() instanceof CIMDateTimeAbsolute) 
    			propertyValue = (CIMDateTimeAbsolute)property.getValue(); 
    		else{
    			try{
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			}catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Accepts three shapes: an UnsignedInteger16 array is kept, a String array is parsed element
     * by element, and a single String becomes a one-element array. For {"2","5"} the result is [2,
     * 5], and "2" gives [2]. If any element fails, as in {"2","x"}, the catch discards the partial
     * array and returns null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		if (property.getValue() instanceof UnsignedInteger16[]) 
    			propertyValue = (UnsignedInteger16[])property.getValue();
    		else{
    			try{
    				if(property.getValue() instanceof String[]){
						String [] strValueArr = (String []) property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
    				}else{
    					String strValue = (String)property.getValue();
    					propertyValue = new UnsignedInteger16[1];
    					propertyValue[0] = new UnsignedInteger16(strValue);
    				}    				
    			}
				catch (Throwable th){
    				th.printStackTrace();
    				propertyValue = null;
    			}
    		}
    	}
    	return propertyValue;
    }

	/**
	 * Sends RequestedState and TimeoutPeriod as in-parameters to RequestStateChange on the stored
	 * instance's object path, then casts the returned value to UnsignedInteger32. Any failure,
	 * including a return value of another type, is replaced by a WBEMException with
	 * CIM_ERR_FAILED, so the caller does not see the original exception or its message.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {

		UnsignedInteger32 ret;
		
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			ret = (UnsignedInteger32) obj;
			
		}catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return ret;
	}
}
