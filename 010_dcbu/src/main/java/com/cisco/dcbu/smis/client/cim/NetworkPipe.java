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
 * Typed wrapper over a CIM_NetworkPipe instance. Property reads and writes go through the
 * CIMInstance held by CIMBase, so every getter reflects whatever instance the constructor or a
 * setter last installed.
 */
public class NetworkPipe extends CIMBase implements CIM_NetworkPipe {


	private static final String mClassVersion = "2.19.0";
	/**
	 * Must match the key properties that typeConversion places in the rebuilt object path, which
	 * here is InstanceID alone.
	 */
	private static final String [] mKeys = { "InstanceID" };

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_DIRECTIONALITY = "Directionality";
	private static final String CPN_AGGREGATIONBEHAVIOR = "AggregationBehavior";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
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
	 * Constructs a NetworkPipe object based on the supplied parameters.
	 * @param pWBEMClient WBEMClient implementation that exposes the provider
	 * @param pCIMInstance CimInstance on which this object will be based
	 */
	public NetworkPipe(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);

                // A client is treated as WS-Man when its toString contains "WSManClient". Only
                // such clients get property values re-typed; any other client's instance is
                // installed unchanged.
                if(pWBEMClient.toString().contains("WSManClient"))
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
	 * Sets the value of the 'InstanceID' property.
	 *
	 * @param pInstanceID New value for the 'InstanceID' property.
	 * @throws IllegalArgumentException The pInstanceID parameter is {@code null}
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Gets the value of the 'InstanceID' property.
	 *
	 * @return The value of the 'InstanceID' property.
	 */
	public String getInstanceID() {
		// Returns null when the property is absent, or when WS-Man conversion could not parse it.
		// The cast throws ClassCastException if the instance holds a value of another type.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the value of the 'Directionality' property.
	 *
	 * @param pDirectionality New value for the 'Directionality' property.
	 * @throws IllegalArgumentException The pDirectionality parameter is {@code null}
	 */
	public void setDirectionality(UnsignedInteger16 pDirectionality) throws IllegalArgumentException {
		if(pDirectionality == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DIRECTIONALITY, CIMDataType.UINT16_T, pDirectionality);
	}

	/**
	 * Gets the value of the 'Directionality' property.
	 *
	 * @return The value of the 'Directionality' property.
	 */
	public UnsignedInteger16 getDirectionality() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTIONALITY);
	}

	/**
	 * Sets the value of the 'AggregationBehavior' property.
	 *
	 * @param pAggregationBehavior New value for the 'AggregationBehavior' property.
	 * @throws IllegalArgumentException The pAggregationBehavior parameter is {@code null}
	 */
	public void setAggregationBehavior(UnsignedInteger16 pAggregationBehavior) throws IllegalArgumentException {
		if(pAggregationBehavior == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_AGGREGATIONBEHAVIOR, CIMDataType.UINT16_T, pAggregationBehavior);
	}

	/**
	 * Gets the value of the 'AggregationBehavior' property.
	 *
	 * @return The value of the 'AggregationBehavior' property.
	 */
	public UnsignedInteger16 getAggregationBehavior() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AGGREGATIONBEHAVIOR);
	}

	/**
	 * Sets the value of the 'EnabledState' property.
	 *
	 * @param pEnabledState New value for the 'EnabledState' property.
	 * @throws IllegalArgumentException The pEnabledState parameter is {@code null}
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if(pEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Gets the value of the 'EnabledState' property.
	 *
	 * @return The value of the 'EnabledState' property.
	 */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets the value of the 'RequestedState' property.
	 *
	 * @param pRequestedState New value for the 'RequestedState' property.
	 * @throws IllegalArgumentException The pRequestedState parameter is {@code null}
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if(pRequestedState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Gets the value of the 'RequestedState' property.
	 *
	 * @return The value of the 'RequestedState' property.
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets the value of the 'OtherEnabledState' property.
	 *
	 * @param pOtherEnabledState New value for the 'OtherEnabledState' property.
	 * @throws IllegalArgumentException The pOtherEnabledState parameter is {@code null}
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if(pOtherEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Gets the value of the 'OtherEnabledState' property.
	 *
	 * @return The value of the 'OtherEnabledState' property.
	 */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets the value of the 'EnabledDefault' property.
	 *
	 * @param pEnabledDefault New value for the 'EnabledDefault' property.
	 * @throws IllegalArgumentException The pEnabledDefault parameter is {@code null}
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if(pEnabledDefault == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Gets the value of the 'EnabledDefault' property.
	 *
	 * @return The value of the 'EnabledDefault' property.
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets the value of the 'TimeOfLastStateChange' property.
	 *
	 * @param pTimeOfLastStateChange New value for the 'TimeOfLastStateChange' property.
	 * @throws IllegalArgumentException The pTimeOfLastStateChange parameter is {@code null}
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if(pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Gets the value of the 'TimeOfLastStateChange' property.
	 *
	 * @return The value of the 'TimeOfLastStateChange' property.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets the value of the 'InstallDate' property.
	 *
	 * @param pInstallDate New value for the 'InstallDate' property.
	 * @throws IllegalArgumentException The pInstallDate parameter is {@code null}
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if(pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Gets the value of the 'InstallDate' property.
	 *
	 * @return The value of the 'InstallDate' property.
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets the value of the 'Name' property.
	 *
	 * @param pName New value for the 'Name' property.
	 * @throws IllegalArgumentException The pName parameter is {@code null}
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Gets the value of the 'Name' property.
	 *
	 * @return The value of the 'Name' property.
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets the value of the 'OperationalStatus' property.
	 *
	 * @param pOperationalStatus New value for the 'OperationalStatus' property.
	 * @throws IllegalArgumentException The pOperationalStatus parameter is {@code null}
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if(pOperationalStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Gets the value of the 'OperationalStatus' property.
	 *
	 * @return The value of the 'OperationalStatus' property.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16 []) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets the value of the 'StatusDescriptions' property.
	 *
	 * @param pStatusDescriptions New value for the 'StatusDescriptions' property.
	 * @throws IllegalArgumentException The pStatusDescriptions parameter is {@code null}
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if(pStatusDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Gets the value of the 'StatusDescriptions' property.
	 *
	 * @return The value of the 'StatusDescriptions' property.
	 */
	public String[] getStatusDescriptions() {
		return (String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets the value of the 'Status' property.
	 *
	 * @param pStatus New value for the 'Status' property.
	 * @throws IllegalArgumentException The pStatus parameter is {@code null}
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if(pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Gets the value of the 'Status' property.
	 *
	 * @return The value of the 'Status' property.
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets the value of the 'HealthState' property.
	 *
	 * @param pHealthState New value for the 'HealthState' property.
	 * @throws IllegalArgumentException The pHealthState parameter is {@code null}
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if(pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Gets the value of the 'HealthState' property.
	 *
	 * @return The value of the 'HealthState' property.
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets the value of the 'Caption' property.
	 *
	 * @param pCaption New value for the 'Caption' property.
	 * @throws IllegalArgumentException The pCaption parameter is {@code null}
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Gets the value of the 'Caption' property.
	 *
	 * @return The value of the 'Caption' property.
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the value of the 'Description' property.
	 *
	 * @param pDescription New value for the 'Description' property.
	 * @throws IllegalArgumentException The pDescription parameter is {@code null}
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Gets the value of the 'Description' property.
	 *
	 * @return The value of the 'Description' property.
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the value of the 'ElementName' property.
	 *
	 * @param pElementName New value for the 'ElementName' property.
	 * @throws IllegalArgumentException The pElementName parameter is {@code null}
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Gets the value of the 'ElementName' property.
	 *
	 * @return The value of the 'ElementName' property.
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Intentionally empty.
	 */
	public void initialize(ProviderHandle pProvider) throws WBEMException {
	}

        // Rebuilds the instance with typed property values and key path, as WS-Man may deliver values as strings.
        private void typeConversion(CIMInstance inst)
        {
            // Only non-string and string-array properties are rebuilt here, because scalar string
            // ones such as Name or Caption need no conversion. A property whose value could not be
            // converted is still added with its declared type and a null value.
            CIMProperty<?> [] props = new CIMProperty[] {
                        new CIMProperty(CPN_DIRECTIONALITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_DIRECTIONALITY)),
                        new CIMProperty(CPN_AGGREGATIONBEHAVIOR,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_AGGREGATIONBEHAVIOR)),
                        new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_ENABLEDSTATE)),
                        new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_REQUESTEDSTATE)),
                        new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_ENABLEDDEFAULT)),
                        new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(inst,CPN_TIMEOFLASTSTATECHANGE)),
                        new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(inst,CPN_INSTALLDATE)),
                        new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(inst,CPN_OPERATIONALSTATUS)),
                        new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_HEALTHSTATE)),
                        new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(inst, CPN_STATUSDESCRIPTIONS))
                    };
            // Properties are replaced first so the key path attached afterwards sits on the
            // converted instance.
            CIMInstance tempInst = inst.deriveInstance(props);
            
            // The key list is rebuilt so the object path carries a typed InstanceID key. Keep it
            // in step with mKeys.
            CIMProperty<?> [] keys = new CIMProperty[] {
                        new CIMProperty(CPN_INSTANCEID,CIMDataType.STRING_T,getStringValue(inst,CPN_INSTANCEID))
                    };
            CIMObjectPath op = inst.getObjectPath();
            // Scheme, host, port, namespace, class name and schema name are copied from the
            // delivered path. Only the keys are replaced.
            CIMObjectPath newop = new CIMObjectPath(op.getScheme(),
                    op.getHost(),
                    op.getPort(),
                    op.getNamespace(),
                    op.getObjectName(),
                    keys,
                    op.getXmlSchemaName());
            // The instance is installed only after both the property and key rebuilds. Getters
            // never see a half-converted instance.
            setCIMInstance(tempInst.deriveInstance(newop));
        }
    /**
     * Returns null when the property is absent or its value is not a String. The
     * ClassCastException is caught and only its stack trace printed.
     */
    private String getStringValue(CIMInstance inst, String tv)
    {
        String val = null;
        CIMProperty<?> p = (CIMProperty<?>) inst.getProperty(tv);
        if (null != p) {
            try
            {
                val = (String) p.getValue();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        return val;
    }
    /**
     * Accepts a value already typed as UnsignedInteger16, or a String holding a decimal number.
     * Anything else yields null with a printed stack trace.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance i,String name)
    {
        UnsignedInteger16 val = null;
        CIMProperty<?> p = (CIMProperty<?>) i.getProperty(name);
    
        if (null != p) {
            // Values from a client that already delivers typed data pass through unchanged.
            if(p.getValue() instanceof javax.cim.UnsignedInteger16)
                val = (javax.cim.UnsignedInteger16) p.getValue();
            else {
    
                try {
    
                    String tempStr = (String) p.getValue();
                    // For example "2" becomes 2. "70000" is outside the unsigned 16-bit range
                    // 0..65535, so the constructor throws and the result stays null.
                    val = new UnsignedInteger16(tempStr);
    
                } catch (Throwable t) {
    
                    // Conversion failure is swallowed so one bad property does not abort building
                    // the whole object.
                    t.printStackTrace();
                }
            }
        }
        return val;
    }
    /**
     * Accepts a value already typed as CIMDateTimeAbsolute, or a String in CIM absolute datetime
     * form. A string the constructor rejects yields null with a printed stack trace.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance i_temp, String name)
    {
        CIMDateTimeAbsolute val = null;
        CIMProperty<?> p = (CIMProperty<?>) i_temp.getProperty(name);
    
        if (null != p) {
            if(p.getValue() instanceof javax.cim.CIMDateTimeAbsolute)
                val = (javax.cim.CIMDateTimeAbsolute) p.getValue();
            else {
    
                try {
    
                    String tempStr = (String) p.getValue();
                    // A datetime interval string is not an absolute datetime, so it is rejected
                    // here and the property ends up null.
                    val = new CIMDateTimeAbsolute(tempStr);
    
                } catch (Throwable t) {
    
                    t.printStackTrace();
                }
            }
        }
        return val;
    }
    /**
     * Accepts a typed UnsignedInteger16 array, a String array converted element by element, or a
     * single String.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance i_temp, String name)
    {
        UnsignedInteger16[] val = null;
        CIMProperty<?> p = (CIMProperty<?>) i_temp.getProperty(name);
        if (null != p) {
            if(p.getValue() instanceof javax.cim.UnsignedInteger16[])
                val = (javax.cim.UnsignedInteger16[]) p.getValue();
            else {
                
                try {
                    
                    // WS-Man may deliver a multi-valued property as a String array. For example
                    // {"2","6"} becomes [2, 6].
                    if(p.getValue() instanceof java.lang.String[]) {
                        String strarr[] = (String[]) p.getValue();
                        if(strarr!= null){
                            val = new javax.cim.UnsignedInteger16[strarr.length];
                            for(int i=0;i<val.length;i++) {
                                val[i] = new UnsignedInteger16(strarr[i]);
                            }
                        }
                    } else {
                        // A single String is treated as a one-element array. For example "2"
                        // becomes [2].
                        String temp = (String) p.getValue();
                        val = new javax.cim.UnsignedInteger16[1];
                        val[0] = new UnsignedInteger16(temp);
                    }
                } catch (Throwable t) {
    
                    t.printStackTrace();
                    val = null;
                }
            }
        }
        return val;
    }
	/**
	 * Invokes the extrinsic RequestStateChange method on this instance's object path and returns
	 * its result as UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 inParamRequestedState,
	        CIMObjectPath inParamJob, CIMDateTime inParamTimeoutPeriod)
	        throws WBEMException {
	    
	    try {

	        CIMArgument []cimargs = {
	        	new CIMArgument("RequestedState", CIMDataType.UINT16_T, inParamRequestedState),
	        	new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, inParamTimeoutPeriod)
	        };
	        CIMArgument []cimargsOut = null;
	        Object obj = null;
	        obj = this.mWBEMClient.invokeMethod(this.mCimInstance
	                .getObjectPath(), "RequestStateChange",
	                cimargs, cimargsOut);
	        // The return value must be an UnsignedInteger32. Any other type throws
	        // ClassCastException, which the handler below converts.
	        return (UnsignedInteger32) obj;

	    } catch (Throwable t) {
	        
	        // Every failure, whether client error, cast error or runtime exception, surfaces to
	        // callers as a WBEMException with CIM_ERR_FAILED.
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	    
	}
        
}
